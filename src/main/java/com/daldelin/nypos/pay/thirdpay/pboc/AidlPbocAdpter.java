/*
 * Base PBOC listener whose callbacks do nothing but write one debug log line each, so a subclass
 * overrides only the events it handles. Because it extends PbocListenerStub, an instance can be
 * passed to the PBOC service as the transaction callback, as OnlyGetCardPan does with its
 * subclass.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.daldelin.pboc.aidl.PbocListenerStub;
import com.daldelin.pay.intent.PbocErrorIntent;

import java.util.List;

public class AidlPbocAdpter
  extends PbocListenerStub
{
  private static final String TAG = "AidlPocAdpter";
  
  /**
   * Logs under the literal tag string rather than TAG; both hold the same text, so changing only
   * TAG would leave the log tag as it is.
   */
  public void log(String paramString)
  {
    Log.d("AidlPocAdpter", paramString);
  }
  
  @Override
  public void onAARequestOnlineProcess(Intent paramIntent)
  {
    log("  onAARequestOnlineProcess");
  }
  
  @Override
  public void onConfirmCardInfo(Intent paramIntent)
    throws RemoteException
  {
    log("  onConfirmCardInfo");
  }
  
  @Override
  public void onConfirmCertInfo(String paramString1, String paramString2)
  {
    log("onConfirmCertInfo");
  }
  
  @Override
  public void onError(Intent paramIntent)
  {
    // The intent is wrapped in PbocErrorIntent to read its error code, which is appended right
    // after onError with no separator, e.g. code 12 logs as onError12.
    PbocErrorIntent localPbocErrorIntent = new PbocErrorIntent(paramIntent);
    log("onError" + localPbocErrorIntent.getErrorCode());
  }
  
  @Override
  public void onFindingCard(int paramInt, Intent paramIntent)
  {
    log("onFindingCard");
  }
  
  @Override
  public void onReadCardOfflineRecord(Intent paramIntent)
  {
    log("onReadCardOfflineRecord");
  }
  
  @Override
  public void onReadECBalance(Intent paramIntent)
  {
    log("onReadECBalance");
  }
  
  @Override
  public void onRequestAmount()
  {
    log("onRequestAmount");
  }
  
  @Override
  public void onRequestInputPIN(boolean paramBoolean, int paramInt)
  {
    log("onRequestInputPIN");
  }
  
  @Override
  public void onSelectApplication(List paramList)
  {
    log("onSelectApplication");
  }
  
  @Override
  public void onStartPBOC()
  {
    log(" onStartPBOC");
  }
  
  @Override
  public void onTransactionResult(int paramInt, Intent paramIntent)
  {
    log("onTransactionResult");
  }
}
