package com.veldatia.standin;

import javax.net.ssl.SSLContext;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: sets up the JDK's own TLS (SunJSSE) before any Robolectric sandbox exists.
 * Once Robolectric has put Conscrypt first, SunJSSE can no longer initialise in this JVM, and the
 * stand-in server started in-process by a test serves TLS with SunJSSE.
 */
public class TlsPrewarmListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(null, null, null);
        context.createSSLEngine();
    }
}
