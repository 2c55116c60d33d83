/*
 * Opens a client SSL socket to a host using the certificate material in CertInfo. connect asks
 * createSSLSocket for a socket. That socket comes from the SSLContext built by getSSLContext.
 * getSSLContext loads an optional client keystore into a KeyManagerFactory for mutual
 * authentication. It takes trust from TrustCertInstall's keystore when a CA stream exists. The
 * returned socket starts unconnected, and connect then attaches it to the address with a 30-second
 * timeout. Every failure is logged and turned into a null result rather than thrown.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi.CertInfo;
import com.melmerio.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SSLconnect {

	
	private static final String CLIENT_KEY_MANAGER = "X509";
	private static final String CLIENT_AGREEMENT = "SSL";
	private static final String CLIENT_TRUST_MANAGER = "X509";
	
	/**
	 * Static, so it is shared by all instances; each connect that gets a socket from
	 * createSSLSocket overwrites it, even if the later connect call fails.
	 */
	public static Socket socket = null;
	private CertInfo mcertInfo;
	private Context mcontext;
	private OutputStream out = null;
	private InputStream in = null;
	public int errCode = 0;
	public String errMsg = "";
	public String zhujiMsg = "";
	public SSLconnect(CertInfo certInfo){
		mcertInfo = certInfo;
	}
	
	// 建立SSL连接，失败返回null
	public Socket connect(String ip,int port){
		try {
			 socket = createSSLSocket();
			 SocketAddress remoteAddr = new InetSocketAddress(ip,port);
			 // 30*1000 = 30000 ms; if the TCP connect does not finish in that time it throws, and
			 // the catch below turns this into a null return.
			 socket.connect(remoteAddr, 30*1000);
			 return socket;
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
		}
		// Reached for any failure: context building, address resolution, refused connection or
		// timeout.
		return null;
	}
	
	protected Socket createSSLSocket() throws IOException {  
		Socket socket = null;
	    SSLContext mSSLContext =  getSSLContext(); 
	    // getSSLContext reports failure only by returning null, so it is turned into an
	    // IOException here for connect's catch to handle.
	    if(mSSLContext == null)
	    	throw new IOException("导入证书失败");
	    // The no-argument createSocket gives an unconnected socket so that connect can pass its
	    // own address and timeout.
	    socket = mSSLContext.getSocketFactory().createSocket();  
	    return socket;
	}  
	  
	private SSLContext getSSLContext() {  
	    SSLContext sslContext = null;
	    try {  
	        sslContext = SSLContext.getInstance(CLIENT_AGREEMENT);  
	        TrustManagerFactory trustFactory = TrustManagerFactory  
	                .getInstance(CLIENT_TRUST_MANAGER);  
	        
	        KeyStore clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());  
	        KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());  
	        
	        
	        KeyManagerFactory keyManagerFactory = null;
	        // A null client stream means no client certificate; keyManagerFactory then stays null.
	        InputStream clientIn = mcertInfo.getClientInputStream();
	        if(clientIn != null){
	        	keyManagerFactory = KeyManagerFactory.getInstance(CLIENT_KEY_MANAGER); 
	        	// The same client key string is used both to load the keystore and to recover its
	        	// private keys; a null key passes null to both.
	        	clientKeyStore.load(clientIn, mcertInfo.getClientKey() == null ? null : mcertInfo.getClientKey().toCharArray());
	        	keyManagerFactory.init(clientKeyStore, mcertInfo.getClientKey() == null ? null : mcertInfo.getClientKey().toCharArray());
	        }
	        
	        // When a CA stream is supplied, trust comes from TrustCertInstall's keystore;
	        // otherwise the platform's default trust store is used.
	        trustFactory.init(mcertInfo.getCAInputStream() != null ? new TrustCertInstall(mcontext, mcertInfo).install() : (KeyStore) null);  

	        // Null key managers mean no client certificate is offered; the null SecureRandom lets
	        // SSLContext use its default source.
	        sslContext.init(keyManagerFactory == null ? null : keyManagerFactory.getKeyManagers(),  
	                trustFactory.getTrustManagers(), null);  
	        
	    } catch (Exception e) {  
	    	Log.writeLog(e);
	        e.printStackTrace(); 
	        // Any exception while loading keys or certificates makes the whole context unusable,
	        // so null is returned.
	        return null;
	    }  
	    return sslContext;  
	}
}
