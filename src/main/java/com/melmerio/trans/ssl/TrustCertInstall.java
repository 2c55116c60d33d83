/*
 * Builds the KeyStore of trusted CA certificates that SSLconnect uses for its TrustManagerFactory.
 * The constructor stores the CA password and calls init. If hasLoad is set, init reads a keystore
 * file; otherwise it creates an empty in-memory keystore. install then parses one X.509
 * certificate from CertInfo's CA stream and stores it under a fixed alias. It marks the store as
 * loaded and returns it, so later install calls return the same keystore without reading the
 * stream again. saveToFile can write the current keystore to a path, using the same password.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi.CertInfo;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class TrustCertInstall {
	
	//证书
	private String mytruststore = "/mnt/sdcard/keystore/mytruststore";
	/**
	 * Keystore file on external storage; only init's loading branch reads it.
	 */
	private File truststoreFile = new File(mytruststore);
	private KeyStore keystore = null;
	/**
	 * Collects alias names, from the loaded file or the one added by install.
	 */
	private List listAliase = new ArrayList();
	//证书密码
	private String trustPasswprd = null;
	private static final String TAG = "TrustCertInstall";
	
	private CertInfo mcertInfo;
	public TrustCertInstall(Context mContext,CertInfo certInfo){
		trustPasswprd = certInfo.getCAPassword();
		mcertInfo = certInfo;
		init();
	}
	/**
	 * Field initializers run before the constructor body, so hasLoad is still false when the
	 * constructor calls init, and init takes its empty-keystore branch.
	 */
	private boolean hasLoad = false;
	private void init(){
		if(hasLoad){
			//存在此文件  则加载进keystore
			FileInputStream fis = null;
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				 fis = new FileInputStream(truststoreFile);
				// A null password loads the file without checking its integrity.
				keystore.load(fis,trustPasswprd==null ? null : trustPasswprd.toCharArray());
				fis.close();
				// 设置此文件为已加载
				hasLoad = true;
				keystore.size();
				Enumeration aliases = keystore.aliases();
				if(aliases.hasMoreElements()){
				// One protection object is built and reused for every alias in the loop.
				KeyStore.PasswordProtection pp = new KeyStore.PasswordProtection(trustPasswprd != null ? trustPasswprd.toCharArray() : null);
					while(aliases.hasMoreElements()){
						
						String keyname = aliases.nextElement().toString();
							listAliase.add(keyname);
							KeyStore.Entry trustEntry = keystore.getEntry(keyname, pp);
							Log.writeLog("TrustCertInstallis trustEntry!");
							if(trustEntry instanceof KeyStore.TrustedCertificateEntry )
								Log.writeLog("TrustCertInstallis trustEntry!");
							
						
					}
				}else{
					// An empty keystore file leaves keystore loaded but listAliase empty.
					return ;
				}
				
				
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}finally{
				if(fis!=null){
					try {
						fis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with a null stream creates an empty keystore; setEntry in install throws
				// KeyStoreException on a keystore that was never loaded.
				keystore.load(null,null);
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
			
			
		}
		
	}
	
	public KeyStore install(){
		KeyStore ks = null;
		// Only the first install parses the CA stream; after that hasLoad short-circuits to the
		// stored keystore.
		if(!hasLoad){
			InputStream trust = null;
			trust = mcertInfo.getCAInputStream();
			
			try {
				CertificateFactory cAf = CertificateFactory.getInstance("X.509");
				X509Certificate ca = null;
				// Reads a single certificate from the stream; only the first certificate is used
				// if more are present.
				ca = (X509Certificate) cAf.generateCertificate(trust);
				KeyStore.TrustedCertificateEntry trustEntry = new KeyStore.TrustedCertificateEntry(ca);
				// Fixed alias, so setEntry replaces any earlier entry under that name; trusted
				// certificate entries take no protection parameter.
				keystore.setEntry("icbcCA", trustEntry, null);
				listAliase.add("icbcCA");
				
				hasLoad =true;
				ks = keystore;
			} catch (CertificateException e) {
				Log.writeLog(e);
				e.printStackTrace();
			} catch (KeyStoreException e) {
				Log.writeLog(e);
				e.printStackTrace();
			}finally {
				try {
					// Closes the CA stream after both success and failure, so CertInfo's stream is
					// used up by one install.
					trust.close();
				} catch (IOException e) {
					Log.writeLog(e);
					e.printStackTrace();
				}
			}
			
		}else{
			// 已生成有证书
			ks = keystore;
		}
		
		return ks;
	}
	/**
	 * Writes the keystore to the given path with the CA password. It returns the keystore on
	 * success and null if opening, storing or flushing fails.
	 */
	private KeyStore saveToFile(String mytruststorePath){
		
		//保存证书到文件
		FileOutputStream rootKeyOutputStream = null;
		try {
			rootKeyOutputStream = new FileOutputStream(mytruststorePath);
			// store needs a keystore that has been loaded, which init ensures whenever
			// KeyStore.getInstance succeeded.
			keystore.store(rootKeyOutputStream, trustPasswprd==null ? null : trustPasswprd.toCharArray());
			rootKeyOutputStream.flush();
			rootKeyOutputStream.close();
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		}finally{
			if(rootKeyOutputStream != null){
				try {
					rootKeyOutputStream.close();
				} catch (Exception e2) {
					Log.writeLog(e2);
					e2.printStackTrace();
				}
			}
		}
		
		return keystore;
	}
	
}
