/*
 * Holds one step of the authentication exchange: its outcome type and the messages to show or
 * answer. RadPamHandler loops on getType and walks getMessages in order to build replies.
 */
package com.oracle.solaris.rad.pam;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.util.List;

@FeatureStability(Stability.PRIVATE)
public class Block {

    private BlockType type_;
    /**
     * Marked nullable, unlike type_.
     */
    @IsNullable
    private List<Message> messages_;

    public Block() { }

    public Block(BlockType type, List<Message> messages) {
        type_ = type;
        messages_ = messages;
    }

    public BlockType getType() {
        return type_;
    }

    public List<Message> getMessages() {
        return messages_;
    }

    public void setType(BlockType t) {
        type_ = t;
    }

    public void setMessages(List<Message> m) {
        messages_ = m;
    }

}
