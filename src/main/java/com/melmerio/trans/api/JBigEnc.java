package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.JFun;

/**
 * JBIG image coding of the printer logos, done by libA90JavahCore.
 */
public class JBigEnc {

	/**
	 * 解码JBIG数据
	 * @param pDatain 压缩数据
	 * @param len 数据长度
	 * @param pImgRtn 解出的图像
	 * @param rtnlen 图像长度 (4字节)
	 * @param rtnwidth 宽 (4字节)
	 * @param rtnheight 高 (4字节)
	 */
	public static void JBIGMemDecode_Api(byte[] pDatain, int len, byte[] pImgRtn, byte[] rtnlen, byte[] rtnwidth, byte[] rtnheight)
	{
		// rtnlen, rtnwidth and rtnheight are 4-byte output buffers filled by the native call.
		JFun.JBIGMemDecode_jni(pDatain, len, pImgRtn, rtnlen, rtnwidth, rtnheight);
	}

	/**
	 * 图像数据转位图
	 * @param output 位图
	 * @param input 图像数据
	 * @return 位图长度, 0 失败
	 */
	public static int ToMakeBimap_Api(byte[] output, byte[] input)
	{
		// The native call takes input first and output second, the reverse of this method.
		return JFun.ToMakeBimap_jni(input, output);
	}
}
