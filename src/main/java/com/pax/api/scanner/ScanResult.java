package com.pax.api.scanner;

/**
 * One code read by the scanner: its format (e.g. "QR_CODE") and content.
 */
public class ScanResult {

	/**
	 * Null until setFormat runs; the format text is not checked against any list.
	 */
	private String format;
	private String content;

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
