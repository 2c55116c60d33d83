/*
 * Barcode settings travel as one raw, public, untyped parameter Map.
 */
package com.pax.api.scanner;

import java.util.Map;

public class BarcodeParam {
	public Map paramMap;
}
