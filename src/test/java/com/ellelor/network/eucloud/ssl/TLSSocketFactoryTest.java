package com.ellelor.network.eucloud.ssl;

import static org.junit.Assert.assertTrue;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EU cloud's TLS sockets, with the client certificate the cloud issued or without one. */
@RunWith(RobolectricTestRunner.class)
public class TLSSocketFactoryTest {

    /** The cloud issued no certificate (none is stored), yet the EU client's sockets are made. */
    @Test
    public void withoutAStoredCertificateTheSocketsAreStillMade() throws Exception {
        for (TLSSocketFactory factory : new TLSSocketFactory[]{new TLSSocketFactory("otp"), new TLSSocketFactory()}) {
            try (Socket socket = factory.createSocket()) {
                assertTrue(socket instanceof SSLSocket);
            }
        }
    }
}
