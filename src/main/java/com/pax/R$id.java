/*
 * Holds one static int view identifier, the field named test.
 */
package com.pax;

public final class R$id {
  public static int test = 2131034112;
}
