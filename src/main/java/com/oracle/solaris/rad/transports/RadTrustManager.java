package com.oracle.solaris.rad.transports;

import javax.net.ssl.X509TrustManager;

/**
 * An application's own check of the TLS peer, handed to Connection.connectTLS.
 */
public interface RadTrustManager extends X509TrustManager {
}
