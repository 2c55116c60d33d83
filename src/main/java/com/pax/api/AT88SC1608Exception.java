/*
 * Exception for 1608-card operations in AT88SC1608Manager that holds an integer code and a message
 * chosen from that code. Codes are negative native results, 98 for rejected arguments, 99 for
 * transport failures and 100 for missing support. Unlike the 153 exception, this one has no -11
 * entry. A third constructor lets the caller supply both the code and the text.
 */
package com.pax.api;

public class AT88SC1608Exception
  extends Exception
{
  private static final long serialVersionUID = 1L;
  public static final int CONN_ERROR = 99;
  public static final int ERR_INVALID_ARGUMENT = 98;
  /**
   * Declared as a byte, but it equals the int 100 used in the switch and the String constructor.
   */
  public static final byte NO_SUPPORT_ERROR = 100;
  public static final int AT88SC1608_WR_NACK = -1;
  public static final int AT88SC1608_RESET_ERR = -2;
  public static final int AT8SC1608_CARD_NOEXIST = -3;
  public static final int AT88SC1608_CHANNEL_ERR = -4;
  public static final int AT88SC1608_ADDR_ROLL_ERR = -5;
  public static final int AT88SC1608_SC_INDEX_ERR = -6;
  public static final int AT88SC1608_POLL_ANSWER_ERR = -7;
  public static final int AT88SC1608_CARD_NOACTIVED = -8;
  public static final int AT88SC1608_VER_SC_ERR = -9;
  public static final int AT88SC1608_AUTHEN_ERR = -10;
  /**
   * Starts at 99. Only the String constructor can leave it there, or set it to 100.
   */
  public int exceptionCode = 99;
  
  public AT88SC1608Exception(int errCode)
  {
    // A code outside the switch, such as -11, gives an empty message.
    super(searchMessage(errCode));
    this.exceptionCode = errCode;
  }
  
  /**
   * Uses errInfo word for word as the message and skips searchMessage entirely.
   */
  public AT88SC1608Exception(int errCode, String errInfo)
  {
    super(errInfo);
    this.exceptionCode = errCode;
  }
  
  public AT88SC1608Exception(String errInfo)
  {
    // The given text is dropped. The message becomes either "Not Support for this device" or "RPC
    // I/O error", depending on whether the text reports no support.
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
      case -9: 
        message = "Password verify failed";
        break;
      case 98: 
        message = "Invalid params";
        break;
      case 99: 
        message = "RPC I/O error";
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
        message = "Authentication verify failed";
        break;
      case -2: 
        message = "Reset failed";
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
