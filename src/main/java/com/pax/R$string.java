/*
 * Maps string resource names to static int identifiers that code passes to resource lookups
 * instead of literal text. Each field is a public static int, and the fields are ordered by name,
 * uppercase before lowercase, not by value.
 */
package com.pax;

public final class R$string {
  public static int BUSY = 2130968583;
  public static int GRAY = 2130968580;
  public static int IDLE = 2130968581;
  public static int LOWLEVEL = 2130968584;
  public static int NOPAPER = 2130968587;
  public static int SPEED = 2130968585;
  public static int STATUS = 2130968588;
  public static int SUSPEND = 2130968586;
  public static int TOOHOT = 2130968582;
  public static int app_name = 2130968577;
  public static int hello = 2130968576;
  public static int hello_world = 2130968589;
  public static int menu_settings = 2130968579;
  public static int title_activity_main = 2130968590;
  public static int title_activity_pos_api_test = 2130968591;
  public static int title_activity_print_setting = 2130968578;
}
