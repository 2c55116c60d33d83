/*
 * Exception that carries an integer code for failed 153-card operations in AT88SC153Manager, with
 * a fixed English message looked up from that code. Codes come from four sources. Negative values
 * are nonzero results of native calls. 98 marks arguments rejected before any call, 99 marks
 * transport failures, and 100 marks a device that lacks the function.
 */
package com.pax.api;

public class AT88SC153Exception extends Exception
{
  private static final long serialVersionID = 1L;
  public static final int CONN_ERROR = 99;
  public static final int ERR_INVALID_ARGUMENT = 98;
  /**
   * Declared as a byte, but it equals the int 100 that the constructors and the switch use, so
   * comparing it with exceptionCode still matches.
   */
  public static final byte NOT_SUPPORT_ERROR = 100;
  /**
   * The negative constants mirror nonzero native call results, and each has a message in
   * searchMessage(int).
   */
  public static final int AT88SC153_WR_NACK = -1;
  public static final int AT88SC153_RESET_ERROR = -2;
  public static final int AT88SC153_CARD_NOEXIST = -3;
  public static final int AT88SC153_CHANNEL_EEROR = -4;
  public static final int AT88SC153_ADDR_ROLL_ERR = -5;
  public static final int AT88SC153_SC_INDEX_ERR = -6;
  public static final int AT88SC153_POLL_ANSWER_ERR = -7;
  public static final int AT88SC153_CARD_NOACTIVED = -8;
  public static final int AT88SC153_VER_SC_ERR = -9;
  public static final int AT88SC153_ANTHEN_ERR = -10;
  public static final int AT88SC153_ZONE_NUM_ERR = -11;
  /**
   * Starts at 99, which the String constructor keeps unless the text reports no support.
   */
  public int exceptionCode = 99;
  
  public AT88SC153Exception(int errCode)
  {
    // An unlisted code gives an empty message, not null. For example, -9 gives "Password verify
    // failed".
    super(searchMessage(errCode));
    this.exceptionCode = errCode;
  }
  
  public AT88SC153Exception(String errInfo)
  {
    // The given text is not kept. Only whether it reports no support matters, and that picks
    // either the 100 message or the 99 message.
    super(searchMessage(errInfo));
    if (BaseException.isNoSupportMessage(errInfo)) {
      this.exceptionCode = 100;
    }
  }
  
  private static String searchMessage(int errorCode)
  {
    String message = "";
    switch (errorCode)
    {
      case 98: 
        message = "Invalid params";
        break;
      case 99: 
        message = "RPC I/O error";
        break;
      case -11: 
        message = "Zone num error";
        break;
      case -9: 
        message = "Password verify failed";
        break;
      case -3: 
        message = "Card not exist";
        break;
      case -8: 
        message = "Card is not actived";
        break;
      case -5: 
        message = "Address error";
        break;
      case -4: 
        message = "Channel error";
        break;
      case -6: 
        message = "Index error";
        break;
      case -10: 
        message = "Authentication vetify error";
        break;
      case -2: 
        message = "Reset error";
        break;
      case -7: 
        message = "Poll answer error";
        break;
      case -1: 
        message = "WR NACK error";
        break;
      case 100: 
        message = "Not Support for this device";
        break;
      default: 
        break;
    }
    return message;
  }
  
  private static String searchMessage(String errorInfo)
  {
    int errCode = 0;
    if (!BaseException.isNoSupportMessage(errorInfo)) {
      errCode = 99;
    } else {
      errCode = 100;
    }
    return searchMessage(errCode);
  }
}
