/*
 * Declares the 21 operations shared by the service implementation in PedHandler$Stub and the
 * client proxy in PedHandler$Stub$Proxy. Sixteen return an int, three a boolean, one a String and
 * one nothing, and each can throw RemoteException when called across processes.
 */
package com.melmerio.appsdk.api.ped;

import android.os.IInterface;
import android.os.RemoteException;

public interface PedHandler extends IInterface {
    void PEDSetKeyType_Api(int keyType) throws RemoteException;
    int PEDWriteMKey_Api(int keyIndex, int keyLength, byte[] keyValue) throws RemoteException;
    int PEDWriteWKey_Api(int mkIndex, int wkIndex, int attr, byte[] keyValue) throws RemoteException;
    /**
     * mac is filled by the service. Across processes only its length is sent, and the filled bytes
     * are copied back into it.
     */
    int PEDMac_Api(int mode, int wkIndex, byte[] data, int dataLen, byte[] mac, int macLen) throws RemoteException;
    int PEDWriteIcBcKey_Api(byte[] kvc, int mkIndex, int usage, int length, int wkIndex, int reserved1, byte[] reserved2) throws RemoteException;
    int PEDWriteIcBcKeyWithType_Api(byte[] data, int mkIndex, int wkIndex, int length, int usage) throws RemoteException;
    int PEDDes_Api(int mode, int width, int keyIndex, byte[] in, int inlen, byte[] out) throws RemoteException;
    int PEDSavePinPadSn_Api(byte[] sn) throws RemoteException;
    /**
     * buff is output only, like out in PEDDes_Api and outdata in PEDDesCBC_Api.
     */
    int PEDReadPinPadSn_Api(byte[] buff) throws RemoteException;
    int PEDWriteKey_Api(int type, int index, byte[] data, int keyLen, int tlk, byte[] reserved) throws RemoteException;
    int PEDDesCBC_Api(int order, int type, int index, byte[] indata, int indatalen, byte[] iv, int ivlen, byte[] outdata) throws RemoteException;
    int PedSelectPlace_Api(String path) throws RemoteException;
    int PEDSnMacOnly_Api(byte[] sn, int snLen, byte[] mac, int macLen) throws RemoteException;
    int PEDWrite21Key_Api(int index, byte[] data) throws RemoteException;
    int PEDSetHdSoft_Api(int enable) throws RemoteException;
    int PEDGetHdSoft_Api() throws RemoteException;
    int PEDSetDesSmHdSoft_Api(int mode, int algorithm) throws RemoteException;
    boolean isKeyExist_Api(int keyType, int keyIndex) throws RemoteException;
    boolean PedEraseAll_Api() throws RemoteException;
    boolean PedErase_Api(int keyType, int keyIndex) throws RemoteException;
    String PEDGetLastError_Api() throws RemoteException;
}
