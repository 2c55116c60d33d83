package com.pax.api;

/**
 * A card found by PiccManager.piccDetect: its type, serial number (uid), the length byte the
 * reader reported for it and the answer to select (ats).
 */
public class PiccCardInfo {

	private byte[] cardType;
	private byte[] serialInfo;
	private byte[] uidLen;
	private byte[] ats;

	public PiccCardInfo(byte[] cardType, byte[] serialInfo, byte[] uidLen, byte[] ats) {
		this.cardType = cardType;
		this.serialInfo = serialInfo;
		this.uidLen = uidLen;
		this.ats = ats;
	}

	public byte getCardType() {
		// Only the first byte is returned. A null or empty array throws.
		return cardType[0];
	}

	/**
	 * The arrays are returned as held, not copied.
	 */
	public byte[] getSerialInfo() {
		return serialInfo;
	}

	public byte[] getUidLen() {
		return uidLen;
	}

	public byte[] getAts() {
		return ats;
	}
}
