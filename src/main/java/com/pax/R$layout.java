/*
 * Holds one static int identifier, main, for a layout resource.
 */
package com.pax;

public final class R$layout {
  public static int main = 2130903040;
}
