/*
 * Singleton front end for the 1608 card that maps each public method onto one RpcNative call. Each
 * method checks its arguments and fails with code 98. It takes the RpcClient lock shared with
 * other code that synchronizes on it. A nonzero native result becomes an AT88SC1608Exception with
 * that code, an IOException becomes 99 after logging, and an UnsatisfiedLinkError becomes 100.
 * Results come back through arrays allocated here and filled by native code. The UZ and CZ read
 * and program pairs differ only in which native call they use.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class AT88SC1608Manager
{
  private static final String TAG = "AT88SC1608Manager";
  private RpcClient mRpcClient;
  private static AT88SC1608Manager uniqueInstance = null;
  
  /**
   * Obtains the shared RpcClient before registering. If that fails, the module is not enabled and
   * code 99 is thrown.
   */
  private AT88SC1608Manager()
    throws AT88SC1608Exception
  {
    try
    {
      this.mRpcClient = RpcClient.getInstance();
    }
    catch (PosSideException e)
    {
      e.printStackTrace();
      throw new AT88SC1608Exception(99);
    }
    RpcClient.setModuleEnabled(this, true);
  }
  
  public static AT88SC1608Manager getInstance()
    throws AT88SC1608Exception
  {
    // If construction throws, uniqueInstance stays null and a later call tries again.
    if (uniqueInstance == null) {
      uniqueInstance = new AT88SC1608Manager();
    }
    return uniqueInstance;
  }
  
  public byte[] openAT88SC1608(byte channel)
    throws AT88SC1608Exception
  {
    // The native call fills this 4-byte buffer, which is returned only on a 0 result.
    byte[] atr = new byte[4];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        // For example, a result of -4 becomes code -4 with the message "Channel error".
        int res = RpcNative.openCard(channel, atr);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
        return atr;
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        // An unlinked native method is reported as the not-supported code 100.
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void closeAT88SC1608(byte channel)
    throws AT88SC1608Exception
  {
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.closeCard(channel);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void setAT88SC1608UZA(byte channel, int uza)
    throws AT88SC1608Exception
  {
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        // uza is not checked here, so only the native result decides success.
        int res = RpcNative.setUza(channel, uza);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public byte[] readAT88SC1608UZ(byte channel, int addr, int len)
    throws AT88SC1608Exception
  {
    // The native read receives only the buffer, so len sets the byte count through the array size.
    // For example, len 32 reads into a new 32-byte array.
    if ((addr < 0) || (len <= 0)) {
      throw new AT88SC1608Exception(98);
    }
    byte[] readBuf = new byte[len];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.readUz(channel, addr, readBuf);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
        return readBuf;
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void progAT88SC1608UZ(byte channel, int addr, byte[] buf)
    throws AT88SC1608Exception
  {
    // programUz receives buf alone, so buf.length is the write count and must be at least 1.
    if ((addr < 0) || (buf == null) || (buf.length == 0)) {
      throw new AT88SC1608Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.programUz(channel, addr, buf);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public byte[] readAT88SC1608CZ(byte channel, int addr, int len)
    throws AT88SC1608Exception
  {
    // Same rules as readAT88SC1608UZ: the array size sets the number of bytes readCz fills.
    if ((addr < 0) || (len <= 0)) {
      throw new AT88SC1608Exception(98);
    }
    byte[] readBuf = new byte[len];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.readCz(channel, addr, readBuf);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
        return readBuf;
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void progAT88SC1608CZ(byte channel, int addr, byte[] byData)
    throws AT88SC1608Exception
  {
    // byData must be non-empty because its length is the only count programCz gets.
    if ((addr < 0) || (byData == null) || (byData.length == 0)) {
      throw new AT88SC1608Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.programCz(channel, addr, byData);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void verifyAT88SC1608SC(byte channel, int scRow, int lockStatus, byte[] scData)
    throws AT88SC1608Exception
  {
    // The security code must be exactly 3 bytes. scRow and lockStatus are passed through
    // unchecked.
    if ((scData == null) || (scData.length != 3)) {
      throw new AT88SC1608Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.verifySc(channel, scRow, lockStatus, scData);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void initAT88SC1608ATH(byte channel, byte[] ATH_ICC)
    throws AT88SC1608Exception
  {
    // ATH_ICC must be exactly 8 bytes. verifyAT88SC1608ATH applies the same rule.
    if ((ATH_ICC == null) || (ATH_ICC.length != 8)) {
      throw new AT88SC1608Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.initAth(channel, ATH_ICC);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public void verifyAT88SC1608ATH(byte channel, byte[] ATH_ICC)
    throws AT88SC1608Exception
  {
    if ((ATH_ICC == null) || (ATH_ICC.length != 8)) {
      throw new AT88SC1608Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.verifyAth(channel, ATH_ICC);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public byte readAT88SC1608FS(byte channel)
    throws AT88SC1608Exception
  {
    // One-byte buffer for the native call, whose byte is returned after the lock is released.
    byte[] fs = new byte[1];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.readFs(channel, fs);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
    return fs[0];
  }
  
  public void progAT88SC1608FS(byte channel)
    throws AT88SC1608Exception
  {
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        // Unlike the 153 version, this call takes no command byte, only the channel.
        int res = RpcNative.programFs(channel);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
  }
  
  public QInfo cryptoF2(byte[] ROM_H, byte[] RW_H, byte[] Ch)
    throws AT88SC1608Exception
  {
    // All three inputs must be non-null and exactly 8 bytes each, or code 98 is thrown before
    // locking.
    if ((ROM_H == null) || (ROM_H.length != 8) || (RW_H == null) || (RW_H.length != 8) || (Ch == null) || (Ch.length != 8)) {
      throw new AT88SC1608Exception(98);
    }
    // The QInfo arrays are pre-sized to 8 bytes so cryptoF2 writes both outputs in place.
    QInfo qInfo = new QInfo();
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.cryptoF2(ROM_H, RW_H, Ch, qInfo.Q1, qInfo.Q2);
        if (res != 0) {
          throw new AT88SC1608Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC1608Manager", e.getMessage());
        throw new AT88SC1608Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC1608Exception(100);
      }
    }
    return qInfo;
  }
  
  // Output of cryptoF2: two 8-byte result blocks
  public class QInfo
  {
    /**
     * The constructor replaces both nulls with new 8-byte arrays. Because QInfo is an inner class,
     * each instance is bound to a manager instance.
     */
    public byte[] Q1 = null;
    public byte[] Q2 = null;
    
    public QInfo()
    {
      this.Q1 = new byte[8];
      this.Q2 = new byte[8];
    }
  }
}
