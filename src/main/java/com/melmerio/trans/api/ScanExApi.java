package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;
import com.melmerio.utils.CommonConvert;

public class ScanExApi {
    public static int ScanOpenEx_Api() {
        return JFun.ScanOpenEx_jni();
    }

    public static int ScanCloseEx_Api() {
        return JFun.ScanCloseEx_jni();
    }

    public static int ScanGetDataEx_Api(byte[] strData, int nTimeOutMs) {
        return JFun.ScanGetDataEx_jni(strData, nTimeOutMs);
    }

    public static void ScanSetTypeEx_Api(int nType) {
        JFun.ScanSetTypeEx_jni(nType);
    }

    public static int ScanBcr39BmpEx_Api(String Bcr39Data, String szFileName) {
        return JFun.ScanBcr39BmpEx_jni(CommonConvert.StringToBytes(Bcr39Data + "\u0000"), CommonConvert.StringToBytes(szFileName + "\u0000"));
    }

    public static int ScanBcr128BmpEx_Api(String Bcr128Data, String szFileName) {
        return JFun.ScanBcr128BmpEx_jni(CommonConvert.StringToBytes(Bcr128Data + "\u0000"), CommonConvert.StringToBytes(szFileName + "\u0000"));
    }
}
