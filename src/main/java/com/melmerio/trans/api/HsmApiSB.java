/*
 * Supplies the "A90S" backend that HsmApi dispatches to: every method ignores its arguments and
 * returns false or null. On that model, tamper checks therefore read as untampered and every key,
 * certificate, random and cryptographic request reports failure.
 */
package com.melmerio.trans.api;

class HsmApiSB {
	
	public static boolean isTampered_Api(){ return false; }
	
	public static byte[] generateRandom_Api(int len){ return null; }
	
	public static boolean injectPrivateKey_Api(String strNodeName, byte[] rBytes){ return false; }
	
	public static boolean generateKeyPair_Api(String strNodeName, int keyBit){ return false; }
	
	public static boolean deletePrivateKey_Api(String strNodeName){ return false; }
	
	public static boolean injectCert_Api(String strNodeName, byte[] rBytes){ return false; }
	
	public static boolean deleteCert_Api(String strNodeName){ return false; }
	
	public static byte[] getCert_Api(String strNodeName){ return null; }
	
	public static String[] getCertList_Api(){ return null; }
	
	public static String[] getPrivateKeyList_Api(){ return null; }
	
	public static byte[] encrypt_Api(String strNodeName, byte[] data){ return null; }
	
	public static byte[] decrypt_Api(String strNodeName, byte[] data){ return null; }
}
