/*
 * Declares the Authentication accessor and both login forms; RadPamHandler's two-argument login
 * passes null as apass.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.pam.Authentication;

import java.io.IOException;

public interface RadPamInterface {

    public Authentication getAuth();

    public void login(String name, String pass) throws IOException;

    public void login(String name, String pass, String apass) throws IOException;

}
