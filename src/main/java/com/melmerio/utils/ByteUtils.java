package com.melmerio.utils;

import com.melmerio.base.interfaces.StructInterface;

public class ByteUtils {
	
	/** 16进制标识 */
	public static String HEXTAG = "/x";
	/** 存储着未被分割的字节数组 */
	public static byte[] TOKBUF = null;
	
	
	
	/**
	 * 比较字节数组a从第aindex位开始的数据与b从第bindex位开始的位数为count的数据 返回1表示a大
	 */
	public static int memcmp(byte[] a, int aindex, byte[] b, int bindex, int count) {
		// Both arrays are copied from their start index onward, so count must fit within both
		// remainders.
		return memcmp(subBytes(a, aindex), subBytes(b, bindex), count);
	}
	
	/**
	 * 比较字节数组a与字节数组b的前count个数据 a>b-->1; a = b--->0; a<b--->-1
	 * @param a
	 * @param b
	 * @param count
	 * @return
	 */
	public static int memcmp(byte[] a, byte[] b, int count) {
		// Bytes are compared as unsigned values, so 0x80 ranks above 0x7F. Only the case where
		// both arrays are null is handled; a single null array throws.
		if (a == null && b == null)
			return 0;
		for (int i = 0; i < count; i++) {
			if ((a[i] & 0x00ff) > (b[i] & 0x00ff))
				return 1;
			if ((a[i] & 0x00ff) < (b[i] & 0x00ff))
				return -1;
		}
		return 0;
	}
	
	/**
	 * 比较字节数组a与字符串hex前count个数据对应的字节数组 a>b-->1; a = b--->0; a<b--->-1
	 * @param a
	 * @param hex
	 * @param count
	 * @return
	 */
	public static int memcmpHex(byte[] a, String hex, int count) {
		if (a == null && hex == null)
			return 0;
		// The hex string is decoded once, and count must not exceed either array's length.
		byte[] b = CommonConvert.hexStringToByte(hex);
		for (int i = 0; i < count; i++) {
			if ((a[i] & 0x00ff) > (b[i] & 0x00ff))
				return 1;
			if ((a[i] & 0x00ff) < (b[i] & 0x00ff))
				return -1;
		}
		return 0;
	}

	/**
	 * 判断给定字节数组是否为空
	 * @param src
	 * @return true 空，false:非空
	 */
	public static boolean isByteEmpty(byte[] src) {
		// A null array, an empty array, or an array made only of zero bytes is all treated as
		// empty.
		if(src!=null) {
			int zeroCount = 0;
			for (int i = 0; i < src.length; i++) {
				if (src[i] == 0)
					zeroCount++;
			}
			if (zeroCount == src.length) {
				return true;
			}
			return false;
		} else {
			return true;
		}
		
	}

	/**
	 * 求字节数组的长度
	 * @param src
	 * @return
	 */
	public static int strlen(byte[] src) {
		// Returns the C-style length up to the first zero byte. For example, {0x41,0x42,0,0x43}
		// gives 2.
		int count = 0;
		// 判断如果src是空或只包含0，返回0
		if (isByteEmpty(src)) {
			return count;
		}
		// 判断src从某位开始有了0
		for (int i = 0; i < src.length; i++) {
			if (src[i] == 0)
				return i;
		}
		// src不包含0
		return src.length;
	}

	/**
	 * 求字节数组从第几位开始的长度
	 * @param src
	 * @param start 从第几位开始求长度
	 * @return
	 */
	public static int strlen(byte[] src, int start) {
		int count = 0;
		if (src == null)
			return count;

		// A start greater than src.length makes the sub-array size negative, which throws.
		byte[] temp = subBytes(src, start);
		// 判断如果src是空或只包含0，返回0
		if (isByteEmpty(temp)) {
			return count;
		}
		// 判断src从某位开始有了0
		for (int i = 0; i < temp.length; i++) {
			if (temp[i] == 0)
				return i;
		}
		// src不包含0
		return temp.length;
	}

	/**
	 * 将16进制字符串转为字节数组，并copy count个字节到dest
	 * @param dest 
	 * @param src 16进制字符串
	 * @param count
	 */
	public static void memcpyHex(byte[] dest, String src, int count) {
		if (dest == null || src == null)
			return;

		byte[] temp = CommonConvert.hexStringToByte(src);
		// Copies min(decoded length, count) bytes, so a short hex string leaves the rest of dest
		// unchanged.
		System.arraycopy(temp, 0, dest, 0, temp.length < count ? temp.length
				: count);
	}

	/**
	 * 将16进制字符串中的目的字符串转为源字符串拷贝count个字节到dest中
	 * @param dest
	 * @param src
	 * @param dst 目的字符串
	 * @param srt 源字符串
	 * @param count
	 */
	public static void memcpyHex(byte[] dest, String src, String dst,
			String srt, int count) {
		if (dest == null || src == null)
			return;

		src = StringUtils.replace(src, dst, srt);
		byte[] temp = CommonConvert.hexStringToByte(src);
		System.arraycopy(temp, 0, dest, 0, temp.length < count ? temp.length
				: count);

	}

	/**
	 * 求字节数组从第start位开始长度为count的子数组
	 * @param src
	 * @param start
	 * @param count
	 * @return
	 */
	public static byte[] subBytes(byte[] src, int start, int count) {
		if (src == null)
			return null;

		// There is no clamping: start + count past src.length throws.
		byte[] dest = new byte[count];
		for (int i = start; i < start + count; i++) {
			dest[i - start] = src[i];
		}

		return dest;
	}
	
	/**
	 * 求字节数组从第start位到最后一位的字节数组
	 * @param src
	 * @param start
	 * @return
	 */
	public static byte[] subBytes(byte[] src, int start) {
		if (src == null)
			return null;

		return subBytes(src, start, src.length - start);
	}

	/**
	 * 求字节数组从第start位开始长度为count的子字符串
	 * @param src
	 * @param start
	 * @param count
	 * @return
	 */
	public static String subBytesToString(byte[] src, int start, int count) {
		if (src != null) {
			byte[] realByte = new byte[count];
			for (int i = start; i < start + count; i++) {
				realByte[i - start] = src[i];
			}
			return new String(realByte);
		}

		return null;
	}
	
	/**
	 * 求字节数组从第start位开始直到最后位的子字符串
	 * @param src
	 * @param start
	 * @return
	 */
	public static String subBytesToString(byte[] src, int start) {
		return subBytesToString(src, start, src.length - start);
	}

	/**
	 * 两个字节数组的有效长度的比较
	 * @param a
	 * @param b
	 * @return 0 相同  -1 a小  1 a大
	 */
	public static int strcmp(byte[] a, byte[] b) {
		// 如果a和b都等于空，返回0;
		if (a == null && b == null)
			return 0;
		// 如果a为空，b不为空，返回-1，如果a不为空，b为空，返回1
		if (a == null && b != null)
			return -1;
		if (a != null && b == null)
			return 1;

		// Compares signed bytes up to the longer of the two C lengths. Stepping past the end of
		// the shorter array throws, and the catch ranks the longer one higher. For example, {1,2}
		// against {1,2,3} gives lengths 2 and 3; reading a[2] throws, so the result is -1.
		int alen = strlen(a), blen = strlen(b);
		int len = (alen > blen ? alen : blen);
		for (int i = 0; i < len; i++) {
			try {
				if (a[i] > b[i])
					return 1;
				else if (a[i] < b[i])
					return -1;
			} catch (Exception e) {
				if (alen > blen)
					return 1;
				else
					return -1;
			}
		}
		return 0;
	}
	
	/**
	 * 字节数组与字符串的比较
	 * @param a
	 * @param b
	 * @return 0 相同  -1 a小  1 a大
	 */
	public static int strcmp(byte[] a, String b) {
		return strcmp(a,CommonConvert.StringToBytes(b));
	}

	/**
	 * copy字节数组b中的count个字节到字节数组a中
	 * @param a
	 * @param b
	 * @param count
	 */
	public static void memcpy(byte[] a, byte[] b, int count) {
		if (a != null && b != null)
			System.arraycopy(b, 0, a, 0, count);
	}
	
	/**
	 * copy字节数组b中的所有字节到字节数组a中
	 * @param a
	 * @param b
	 */
	public static void memcpy(byte[] a, byte[] b) {
		if (a != null && b != null)
			memcpy(a, b, b.length);
	}
	
	/**
	 * copy字符串中的所有字节到字节数组a中
	 * @param a
	 * @param b
	 */
	public static void memcpy(byte[] a, String b) {
		if (a != null && b != null) {
			byte[] temp = CommonConvert.StringToBytes(b);
			System.arraycopy(temp, 0, a, 0, temp.length);
		}
	}
	
	/**
	 * copy字符串的前count个字节到字节数组a中
	 * @param a
	 * @param b
	 * @param count
	 */
	public static void memcpy(byte[] a, String b, int count) {
		if (a != null && b != null)
			System.arraycopy(CommonConvert.StringToBytes(b), 0, a, 0, count);
	}
	
	/**
	 * copy字节数组b中第bindex位开始的count个字节到字节数组a中的第aindex位开始的位置
	 * @param a
	 * @param aindex
	 * @param b
	 * @param bindex
	 * @param count
	 */
	public static void memcpy(byte[] a, int aindex, byte[] b, int bindex,int count) {
		if (a != null && b != null)
			System.arraycopy(b, bindex, a, aindex, count);
	}
	
	/**
	 * copy字符串b(含HEXTAG时按16进制解析)中第bindex位开始的count个字节到字节数组a中的第aindex位开始的位置
	 * @param a
	 * @param aindex
	 * @param b
	 * @param bindex
	 * @param count
	 */
	public static void memcpy(byte[] a, int aindex, String b, int bindex,
			int count) {
		if (a != null && b != null) {
			// When HEXTAG appears, every occurrence is removed and the rest is decoded as hex
			// before copying. Otherwise the platform-charset bytes are copied.
			if (b.indexOf(HEXTAG) >= 0)
				System.arraycopy(CommonConvert.hexStringToByte(StringUtils.replace(b,
						HEXTAG, "")), bindex, a, aindex, count);
			else
				System.arraycopy(b.getBytes(), bindex, a, aindex, count);
		}

	}
	
	/**
	 * 初始化a字节数组中第aindex位开始的count个字节为字符c
	 * @param a
	 * @param aindex
	 * @param c
	 * @param count
	 */
	public static void memset(byte[] a, int aindex, char c, int count) {
		if (a != null) {
			for (int i = aindex; i < aindex + count; i++) {
				a[i] = (byte) c;
			}
		}
	}
	
	/**
	 * 初始化a字节数组中第aindex位开始的count个字节为数值i
	 * @param a
	 * @param aindex
	 * @param i
	 * @param count
	 */
	public static void memset(byte[] a, int aindex, int i, int count) {
		if (a != null) {
			for (int j = aindex; j < aindex + count; j++) {
				a[j] = (byte) i;
			}
		}
	}
	
	/**
	 * 初始化a字节数组count个字节为字符c
	 * @param a
	 * @param c
	 * @param count
	 */
	public static void memset(byte[] a, char c, int count) {
		if (a != null) {
			for (int i = 0; i < count; i++) {
				a[i] = (byte) c;
			}
		}
	}
	
	/**
	 * 初始化a字节数组前count个字节为数值i
	 * @param a
	 * @param i
	 * @param count
	 */
	public static void memset(byte[] a, int i, int count) {
		if (a != null) {
			for (int j = 0; j < count; j++) {
				a[j] = (byte) i;
			}
		}

	}
	
	/**
	 * 字节数组中从第bindex个字节开始的count个字节移动到第aindex个字节的位置
	 * @param a
	 * @param aindex
	 * @param bindex
	 * @param count
	 */
	public static void memmove(byte[] a, int aindex, int bindex, int count) {
		if (a != null && aindex >= 0 && bindex >= 0 && count >= 0) {
			// Both ranges must fit inside the array. Copying through a temporary array keeps
			// overlapping ranges correct.
			if (((aindex > bindex) ? aindex : bindex) + count <= a.length) {
				byte[] newByte = new byte[count];
				memcpy(newByte, 0, a, bindex, count);
				memcpy(a, aindex, newByte, 0, count);
			}
		}
	}
	
	
	/**
	 * 拷贝b字节数组中的count个字节到a字节数组中
	 * @param a
	 * @param b
	 * @param count
	 */
	public static void strcpy(byte[] a, byte[] b, int count) {
		if (a != null && b != null)
			memcpy(a, b, count);
	}

	/**
	 * 拷贝b字节数组中有效长度字节到a字节数组中，直到遇到\0结束
	 * @param a
	 * @param b
	 */
	public static void strcpy(byte[] a, byte[] b) {
		if (a != null && b != null)
			strcpy(a, b, strlen(b));
	}

	/**
	 * 拷贝字符串b的前timeout个字节到a
	 * @param a
	 * @param b
	 * @param timeout
	 */
	public static void strcpy(byte[] a, String b, int timeout) {
		if (a != null && b != null)
			System.arraycopy(CommonConvert.StringToBytes(b), 0, a, 0, timeout);
	}
	
	/**
	 * 拷贝字符串b的所有字节到a
	 * @param a
	 * @param b
	 */
	public static void strcpy(byte[] a, String b) {
		if (a != null && b != null) {
			byte[] temp = CommonConvert.StringToBytes(b);
			System.arraycopy(temp, 0, a, 0, temp.length);
		}
	}
	
	/**
	 * 拷贝b字节数组中第bindex个字节开始的count个字节到a字节数组的第aindex个字节开始的位置
	 * @param a
	 * @param aindex 
	 * @param b
	 * @param bindex
	 * @param count
	 */

	public static void strcpy(byte[] a, int aindex, byte[] b, int bindex,
			int count) {
		if (a != null && b != null)
			memcpy(a, aindex, b, bindex, count);
	}

	/**
	 * 将字符串b的第bindex个字节开始的count个字节拷贝到字节数组a的第aindex个字节开始的位置
	 * @param a
	 * @param aindex
	 * @param b
	 * @param bindex
	 * @param count
	 */
	public static void strcpy(byte[] a, int aindex, String b, int bindex,
			int count) {
		if (a != null && b != null)
			memcpy(a, aindex, b, bindex, count);
	}

	/**
	 * 将字节数组b的有效长度字节追加到a字节数组的有效位末尾
	 * @param a
	 * @param b
	 */
	public static void strcat(byte[] a, byte[] b) {
		// Appends at a's C length and copies only up to b's first zero byte. No terminator is
		// written after the appended bytes.
		if (a != null && b != null)
			System.arraycopy(b, 0, a, strlen(a), strlen(b));
	}

	/**
	 * 将字符串b追加到a字节数组的有效位末尾
	 * @param a
	 * @param b
	 */
	public static void strcat(byte[] a, String b) {
		if (a != null && b != null) {
			int alen = strlen(a);
			System.arraycopy(CommonConvert.StringToBytes(b), 0, a, alen, 
					CommonConvert.StringToBytes(b).length);
		}
	}

	/**
	 * 实例化一个静态数组，数组包含的对象类型需要实现StructInterface
	 * StructInterface仿照C从结构体定义的编码
	 * @param structArray
	 * @return
	 */
	public static int initStructs(StructInterface[] structArray) {
		if (structArray != null) {
			for (int i = 0; i < structArray.length; i++) {
				try {
					structArray[i] = (StructInterface) Class.forName(
							structArray.getClass().getComponentType().getName())
							.newInstance();
				} catch (Exception e) {
					return 1;
				}
			}
		} else {
			return 1;
		}

		return 0;
	}
	
	/**
	 * 将实现 StructInterface的对象数组转为字节数组
	 * @param struct
	 * @return
	 */
	public static byte[] structsToBytes(StructInterface[] struct){
		if(struct == null)
			return null;
		
		// The element size is taken from the first struct and assumed for all of them. An empty
		// array throws here.
		byte[] newbyte = new byte[struct[0].size()* struct.length];
		
		int index = 0;
		for(int i = 0; i < struct.length; i++){
			StructInterface st = struct[i];
			byte[] rightByte = st.toBytes();
			
			memcpy(newbyte, index, rightByte, 0, rightByte.length);
			
			index += st.size();
		}
		
		return newbyte;
	}
	
	/**
	 * 将字节数组赋给结构体数组
	 * @param srcData
	 * @param struct
	 * @return
	 */
	public static int bytesToStructs(byte[] srcData , StructInterface[] struct) {
		if(srcData == null || struct == null)
			return 1;
		
		// Trailing bytes that do not fill a whole struct are ignored. For example, 10 bytes with a
		// size of 4 gives 2 structs.
		int len = srcData.length / struct[0].size();
		int index = 0;
		
		for(int i = 0; i < len; i++){
			StructInterface st = null;
			try{
				 // struct[i] must be non-null because its class supplies the new instance. The
				 // array must also hold at least len elements.
				 st = (StructInterface)(struct[i].getClass().newInstance());
			}catch (Exception e) {
				return 1;
			}

			byte[] rightByte = new byte[st.size()];
			memcpy(rightByte, 0, srcData, index, st.size());
			st.toBean(rightByte);
			struct[i] = st;
			index += st.size();
		}
		
		return 0;
	}

	/**
	 * 在字节数组a中搜索字符b，截取从该位置开始的子数组
	 * @param a
	 * @param b
	 * @return
	 */
	public static byte[] strchr(byte[] a, char b) {
		if (a != null) {
			for (int i = 0; i < a.length; i++) {
				if (a[i] == b) {
					return subBytes(a, i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 在字节数组a中搜索字符b，截取从该位置开始的子数组，并将该位置存储在c字节数组中
	 * @param a
	 * @param b
	 * @param c
	 * @return
	 */
	public static byte[] strchr(byte[] a, char b, byte[] c) {

		if (a != null) {
			for (int i = 0; i < a.length; i++) {
				if (a[i] == b) {
					// c receives the match index encoded by intToBytes, copied from offset 0.
					memcpy(c, CommonConvert.intToBytes(i));
					return subBytes(a, i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * 将字节数据b按delims中的字符分隔
	 * @param b
	 * @param delims
	 * @return
	 */
	public static byte[] strtok(byte[] b, String delims) {
		// The tokenizer keeps its state in the static TOKBUF, which all callers share. Pass a
		// buffer to start tokenizing, and pass null to continue from the remainder.
		if (b != null)
			TOKBUF = b;
		if (b != null || TOKBUF != null) {
			byte[] dest = null;
			boolean flag = false;
			int m;
			for (m = 0; m < TOKBUF.length && !flag; m++) {
				// 当m为0 的时候放过，是因为当第一个字符是 "="的时候，有可能就被当成空
				for (int n = 0; n < delims.length(); n++) {
					if (TOKBUF[m] == delims.charAt(n)) {
						// A delimiter at index 0 yields a one-byte token holding only that
						// delimiter. The check below then sets len to 0, and m-- followed by the
						// loop's m++ rescans index 0 of the shortened buffer, so leading
						// delimiters are skipped.
						int len = (m == 0 ? 1 : m);
						dest = subBytes(TOKBUF, 0, len);
						TOKBUF = subBytes(TOKBUF, len);
						while (true) {
							// 当截取的dest等于 "="时，就将TOKBUF的第一个字符去除，重新执行
							for (int j = 0; j < delims.length(); j++) {
								if (dest[0] == delims.charAt(j)) {
									m--;
									len = 0;
									break;
								}
							}
							break;

						}
						if (len != 0) {
							flag = true;
						}
						break;
					}
				}
			}

			// When no delimiter is found, the whole remainder is returned (null if it is empty)
			// and TOKBUF is cleared, so the next call with null returns null.
			if (!flag) {
				dest = TOKBUF.length > 0 ? TOKBUF : null;
				TOKBUF = null;
			}
			return dest;
		}

		return null;
	}

	/**
	 * 拷贝b字节数组中的count个字节到a字节数组中，遇到0后其余位置补0
	 * @param a
	 * @param b
	 * @param count
	 * @return
	 */
	public static byte[] strncpy(byte[] a, byte[] b, int count) {
		byte[] temp = null;
		if (a != null && b != null) {
			int len = b.length;
			if (count > a.length)
				return temp;
			boolean flag = false;
			for (int i = 0; i < count; i++) {
				// Once a zero byte is seen, the remaining positions up to count are zero-filled.
				// Returns null when count exceeds a.length.
				if (flag || b[i] == 0) {
					flag = true;
					a[i] = 0;
					continue;
				}
				a[i] = b[i];
			}
			return a;
		}
		return temp;
	}

	/**
	 * 判断给定字符是否是数字
	 * @param a
	 * @return
	 */
	public static boolean isdigit(byte a) {
		// Accepts only the ASCII digits '0' to '9'.
		if (a < 0x30 || a > 0x39)
			return false;
		return true;
	}

	/**
	 * 拼接两个字节数组
	 * @param head
	 * @param tail
	 * @return
	 */
	public static byte[] mergeByte(byte[] head,byte[] tail){		
		// When either input is null, the other array is returned itself rather than a copy.
		if(head == null) {
			return tail;
		} else {
			if(tail == null) {
				tail = head;
			} else {
				byte[] temp = new byte[head.length+tail.length];
				System.arraycopy(head, 0, temp, 0, head.length);
				System.arraycopy(tail, 0, temp, head.length, tail.length);
				tail = temp;
			}
			return tail;
		}

		
	}
	
	/**
	 * 得到字节数组中最大的数
	 * @param src
	 * @return
	 */
	public static int getMax(byte[] src) {
		// Bytes are signed here, so 0xFF counts as -1. An empty array throws.
		int max = src[0];
        for(int i = 1; i < src.length; i++) {
                if (src[i] > max)
                        max = src[i];
        }
        return max;
	}
}
