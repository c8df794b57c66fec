package com.oracle.solaris.rad.zfsmgr;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.Stability;

import java.lang.reflect.Field;

@FeatureStability(Stability.PRIVATE)
public class SendSocketInfo {

    /**
     * Fields stay null after this constructor; only the setters enforce the null rules.
     */
    public SendSocketInfo () {
    }

    /**
     * Setters run in order, so a null socket or stream_info throws after token is already set on
     * the half-built object.
     */
    public SendSocketInfo (String token, String socket, SendStreamInfo stream_info) {
        setToken(token);
        setSocket(socket);
        setStream_info(stream_info);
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
     * Get method for property stream_info
     * @return stream_info property
     */
    public SendStreamInfo getStream_info() {
        return stream_info_;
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
        // token_ is marked IsNullable, so only socket and stream_info reject null.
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
        // The field is looked up by its exact name; renaming socket_ without updating this string
        // makes f null and the check throws NullPointerException on a null argument.
        if (socket == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        socket_ = socket;
    }

    /**
     * Set method for property stream_info
     * @param stream_info
     */
    public void setStream_info(SendStreamInfo stream_info) {
        Field f = null;
        try {
            f = this.getClass().getDeclaredField("stream_info_");
        } catch (NoSuchFieldException e) {
            /* This will not get executed. */
        }
        // stream_info_ lacks IsNullable, so a null stream_info throws IllegalArgumentException.
        if (stream_info == null && !f.isAnnotationPresent(IsNullable.class)) {
            throw new IllegalArgumentException();
        }
        stream_info_ = stream_info;
    }

    @IsNullable
    private String token_;

    private String socket_;

    private SendStreamInfo stream_info_;
}
