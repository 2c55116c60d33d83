/*
 * Static int identifiers that let code refer to four drawable resources.
 */
package com.pax;

public final class R$drawable {
  public static int ic = 2130837504;
  public static int icon = 2130837505;
  public static int logo = 2130837506;
  public static int logo2 = 2130837507;
}
