package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.pam.Authentication;
import com.oracle.solaris.rad.pam.Block;
import com.oracle.solaris.rad.pam.BlockType;
import com.oracle.solaris.rad.pam.Message;
import com.oracle.solaris.rad.pam.MsgType;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs a PAM login over a RAD connection and prints the server's informational and error messages
 * to standard output.
 */
public class RadPamHandler implements RadPamInterface {

    private Authentication hdl_;

    public RadPamHandler(Connection c) throws IOException {
        // The new Authentication only serves as a lookup template; calls go to the bound object
        // the connection returns.
        hdl_ = c.getObject(new Authentication());
    }

    public Authentication getAuth() {
        return hdl_;
    }

    public void login(String name, String pass) throws IOException {
        this.login(name, pass, null);
    }

    public void login(String name, String pass, String apass) throws IOException {
        Block blk;
        List<String> args;

        blk = hdl_.login(name, "login");
        args = new LinkedList();
        args.add(pass);
        if (apass != null)
            args.add(apass);

        // Each round answers the block's prompts in order with the queued replies (pass, then
        // apass; an empty reply once they run out) and gets the next block. An ERROR block ends
        // the login with an IOException. Prompt messages are not printed.
        while (blk.getType() != BlockType.SUCCESS) {
            if (blk.getType() == BlockType.ERROR)
                throw new IOException("Authentication Failed");
            List<String> replies = new LinkedList();
            for (Message msg : blk.getMessages()) {
                if (msg.getStyle() == MsgType.TEXT_INFO) {
                    System.out.println(msg.getMessage());
                } else if (msg.getStyle() == MsgType.ERROR_MSG) {
                    System.out.println(String.format("ERROR: %s", msg.getMessage()));
                } else {
                    replies.add(args.isEmpty() ? "" : args.remove(0));
                }
            }
            blk = hdl_.submit(replies);
        }

        // Reached only after a SUCCESS block.
        hdl_.complete();
    }

}
