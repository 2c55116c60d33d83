/*
 * Singleton front end for the 153 card that turns each public operation into one RpcNative call.
 * Every method first checks its arguments and fails with code 98. It then holds the RpcClient lock
 * during the native call, so card calls are serialized with any other code that synchronizes on
 * that lock. A nonzero native result is thrown with that result as its code. An IOException is
 * logged and becomes 99, and an UnsatisfiedLinkError becomes 100. Outputs come back through arrays
 * that the method allocates and the native call fills.
 */
package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import java.io.IOException;

public class AT88SC153Manager
{
  private static final String TAG = "AT88SC153Manager";
  private RpcClient mRpcClient;
  private static AT88SC153Manager uniqueInstance = null;
  
  /**
   * Obtains the shared RpcClient first. If that fails, setModuleEnabled is never reached and the
   * caller sees code 99.
   */
  private AT88SC153Manager()
    throws AT88SC153Exception
  {
    try
    {
      this.mRpcClient = RpcClient.getInstance();
    }
    catch (PosSideException e)
    {
      e.printStackTrace();
      throw new AT88SC153Exception(99);
    }
    // Registers this manager with the client only after the client was obtained.
    RpcClient.setModuleEnabled(this, true);
  }
  
  public static AT88SC153Manager getInstance()
    throws AT88SC153Exception
  {
    // A failed construction leaves uniqueInstance null, so the next call tries to build the
    // instance again.
    if (uniqueInstance == null) {
      uniqueInstance = new AT88SC153Manager();
    }
    return uniqueInstance;
  }
  
  public byte[] openAT88SC153(byte channel)
    throws AT88SC153Exception
  {
    // The native call fills this 4-byte answer, which is returned only when the result is 0.
    byte[] atr = new byte[4];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        // For example, a result of -3 is thrown as code -3 with the message "Card not exist".
        int res = RpcNative.openCard153(channel, atr);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
        return atr;
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        // An unlinked native method is reported as code 100, the not-supported code.
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public void closeAT88SC153(byte channel)
    throws AT88SC153Exception
  {
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.closeCard153(channel);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public byte[] readAT88SC153EEPROM(byte channel, byte zone, int addr, int len)
    throws AT88SC153Exception
  {
    // Arguments are rejected before the lock is taken. len also sets the size of the returned
    // array, so reading 16 bytes from address 0 yields a new 16-byte array.
    if ((addr < 0) || (len <= 0)) {
      throw new AT88SC153Exception(98);
    }
    byte[] readBuf = new byte[len];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.readEeprom(channel, zone, addr, len, readBuf);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
        return readBuf;
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public void progAT88SC153EEPROM(byte channel, byte zone, int addr, byte[] buf)
    throws AT88SC153Exception
  {
    // The write length is taken from buf and passed next to it, so buf must be non-empty.
    if ((addr < 0) || (buf == null) || (buf.length == 0)) {
      throw new AT88SC153Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.programEeprom(channel, zone, addr, buf.length, buf);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public void verifyAT88SC153SC(byte channel, int scRow, int lockStatus, byte[] scData)
    throws AT88SC153Exception
  {
    // The security code must be exactly 3 bytes. scRow and lockStatus are passed through
    // unchecked.
    if ((scData == null) || (scData.length != 3)) {
      throw new AT88SC153Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.verifySc153(channel, scRow, lockStatus, scData);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public void initAT88SC153ATH(byte channel, byte[] initData)
    throws AT88SC153Exception
  {
    // The data must be exactly 8 bytes. The same rule applies to verifyAT88SC153ATH.
    if ((initData == null) || (initData.length != 8)) {
      throw new AT88SC153Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.initAth153(channel, initData);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public void verifyAT88SC153ATH(byte channel, byte[] verifyData)
    throws AT88SC153Exception
  {
    if ((verifyData == null) || (verifyData.length != 8)) {
      throw new AT88SC153Exception(98);
    }
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.verifyAth153(channel, verifyData);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public byte readAT88SC153FS(byte channel)
    throws AT88SC153Exception
  {
    // The native call fills this one-byte buffer, and its byte is returned after the lock is
    // released.
    byte[] fs = new byte[1];
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.readFs153(channel, fs);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
    return fs[0];
  }
  
  public void progAT88SC153FS(byte channel, byte cmd)
    throws AT88SC153Exception
  {
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        // cmd is passed through unchecked, so only the native result decides success.
        int res = RpcNative.programFs153(channel, cmd);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
  }
  
  public QInfo cryptoF2_153(byte[] ROM_H, byte[] RW_H, byte[] Ch)
    throws AT88SC153Exception
  {
    // All three inputs must be non-null and exactly 8 bytes long.
    if ((ROM_H == null) || (ROM_H.length != 8) || (RW_H == null) || (RW_H.length != 8) || (Ch == null) || (Ch.length != 8))
    {
      throw new AT88SC153Exception(98);
    }
    // The QInfo arrays are pre-sized to 8 bytes so the native call can write Q1 and Q2 in place.
    QInfo qInfo = new QInfo();
    synchronized (this.mRpcClient.lock)
    {
      try
      {
        int res = RpcNative.cryptoF2_153(ROM_H, RW_H, Ch, qInfo.Q1, qInfo.Q2);
        if (res != 0) {
          throw new AT88SC153Exception(res);
        }
      }
      catch (IOException e)
      {
        Log.e("AT88SC153Manager", e.getMessage());
        throw new AT88SC153Exception(99);
      }
      catch (UnsatisfiedLinkError e)
      {
        throw new AT88SC153Exception(100);
      }
    }
    return qInfo;
  }
  
  // Output of cryptoF2_153: two 8-byte result blocks
  public class QInfo
  {
    /**
     * The constructor replaces both null initializers with fresh 8-byte arrays. Because QInfo is
     * an inner class, each instance belongs to a manager instance.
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
