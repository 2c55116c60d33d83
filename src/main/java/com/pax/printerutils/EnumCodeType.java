/*
 * Selects the symbology createCode encodes: CODE_128 for BAR_CODE, QR otherwise.
 */
package com.pax.printerutils;

public enum EnumCodeType {
    BAR_CODE,QR_CODE;
}
