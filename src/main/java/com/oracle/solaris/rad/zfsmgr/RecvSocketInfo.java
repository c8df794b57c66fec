package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

@FeatureStability(Stability.PRIVATE)
public class RecvSocketInfo {

    /**
     * The no-argument constructor leaves both fields null, bypassing the setter checks.
     */
    public RecvSocketInfo () {
    }

    public RecvSocketInfo (String token, String socket) {
        setToken(token);
        setSocket(socket);
    }

    /**
     * Get method for property token
     * @return token property
     */
    public String getToken() {
        return token_;
    }

    /**
     * Get method for property socket
     * @return socket property
     */
    public String getSocket() {
        return socket_;
    }

    /**
     * Set method for property token
     * @param token
     */
    public void setToken(String token) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("token_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // A null is accepted only when the field carries IsNullable; token_ does, so a null token
        // is stored as given.
        if (token == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        token_ = token;
    }

    /**
     * Set method for property socket
     * @param socket
     */
    public void setSocket(String socket) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("socket_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // socket_ has no IsNullable, so a null socket throws IllegalArgumentException, including
        // from the two-argument constructor.
        if (socket == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        socket_ = socket;
    }

    /**
     * This annotation is what lets setToken accept null; removing it makes null tokens throw.
     */
    @IsNullable
    private String token_;

    private String socket_;
}
