/*
 * Builds Apache HttpClient instances whose https sockets come from a TLS SSLContext set up with
 * the platform's default trust managers. makeHttpClient registers plain sockets on port 80 and
 * this factory on port 443 under a thread-safe connection manager, using the browser-compatible
 * hostname verifier. If any step of that setup throws, it returns a DefaultHttpClient with default
 * settings, and the given params are not applied.
 */
package com.pelvivik.app.http.framework;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * 
 *SSl 协议访问类，处理https 
 */
public class SSLSocket extends SSLSocketFactory {
	SSLContext sslContext = SSLContext.getInstance("TLS");

	/**
	 * The truststore is handed to the superclass, but the sockets below come from sslContext. Its
	 * trust managers come from the system default store, because tmf is initialised with a null
	 * KeyStore.
	 */
	public SSLSocket(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		// use the system's default trusted certificates
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);

		sslContext.init(null, tmf.getTrustManagers(), null);
	}

	
	public static DefaultHttpClient makeHttpClient(HttpParams params) {  
        DefaultHttpClient ret = null;  
        try {  
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());  
            // Loading with a null stream and password creates an empty keystore, which is enough
            // for the superclass constructor.
            trustStore.load(null, null);  
            SSLSocketFactory sf = new SSLSocket(trustStore);  
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);  
            SchemeRegistry registry = new SchemeRegistry();  
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
            registry.register(new Scheme("https", sf, 443));  
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);  
            ret = new DefaultHttpClient(ccm, params);  
        } catch (Exception e) {  
            ret = new DefaultHttpClient();  
        }  
        return ret;  
    } 
	
	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from sslContext's factory, which the caller connects
		// later.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Wraps an already connected socket in TLS. If the certificate does not match host, verify
		// throws an IOException and the socket is never returned.
		javax.net.ssl.SSLSocket sslSocket = (javax.net.ssl.SSLSocket) sslContext.getSocketFactory()
				.createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

}
