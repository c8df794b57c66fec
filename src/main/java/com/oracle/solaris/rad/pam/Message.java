/*
 * One text paired with its style. RadPamHandler prints TEXT_INFO and ERROR_MSG texts, the latter
 * prefixed, and answers each other style with the next queued reply or an empty string.
 */
package com.oracle.solaris.rad.pam;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

@FeatureStability(Stability.PRIVATE)
public class Message {

    private MsgType style_;
    private String message_;

    public Message() { }

    public Message(MsgType style, String msg) {
        style_ = style;
        message_ = msg;
    }

    public MsgType getStyle() {
        return style_;
    }

    public String getMessage() {
        return message_;
    }

    public void setStyle(MsgType s) {
        style_ = s;
    }

    public void setMessage(String m) {
        message_ = m;
    }

}
