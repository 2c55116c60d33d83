/*
 * Base exception that holds shared code constants and helpers to classify error text from the RPC
 * layer. Text reporting no permission maps to 101, text reporting no support maps to 100, and
 * anything else maps to 99.
 */
package com.pax.api;

public class BaseException
  extends Exception
{
  public static final byte NO_SUPPORT_ERROR = 100;
  public static final byte CONN_ERROR = 99;
  public static final byte ERR_INVALID_ARGUMENT = 98;
  public static final byte NO_PERMISSION_ERROR = 101;
  
  public BaseException(String reason)
  {
    super(reason);
  }
  
  public static boolean isNoSupportMessage(String errInfo)
  {
    // Case-sensitive substring match against four markers. A null input returns false.
    return (errInfo != null) && ((errInfo.indexOf("NO SUPPORT") >= 0) || (errInfo.indexOf("no support") >= 0) || (errInfo.indexOf("RpcNoSupportException") >= 0) || (errInfo.indexOf("RPC NoSupport") >= 0));
  }
  
  public static boolean isNoPermissionMessage(String errInfo)
  {
    return (errInfo != null) && (errInfo.indexOf("NO PERMISSION") >= 0);
  }
  
  public static int searchMessage(String errInfo)
  {
    int errCode = 99;
    if (isNoSupportMessage(errInfo)) {
      errCode = 100;
    }
    // Checked after the no-support test, so text matching both, such as "NO SUPPORT, NO
    // PERMISSION", gives 101.
    if (isNoPermissionMessage(errInfo)) {
      errCode = 101;
    }
    return errCode;
  }
}
