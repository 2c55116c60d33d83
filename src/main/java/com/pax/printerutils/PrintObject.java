/*
 * Empty serializable type; getPrintBitmap has no branch for it, so such objects are skipped.
 */
package com.pax.printerutils;

import java.io.Serializable;

public class PrintObject implements Serializable {
}
