/*
 * Static helpers for converting numbers between binary, ASCII decimal digits and packed BCD; doing
 * decimal add, subtract, increment and decrement on ASCII and BCD buffers with a carry or borrow
 * result; computing XOR checksums; running single DES and two-key triple DES on 8-byte blocks;
 * doing date arithmetic on BCD timestamps; and passing SM4 work to a native call. No state is kept
 * between calls: every method reads and writes only the arrays its caller passes in. Several
 * methods are built from the others: LongToBcd_Api formats the number as text with LongToAsc_Api
 * and then packs it with AscToBcd_Api. The ASCII arithmetic first measures digits with dat_asclen
 * and right-aligns them with dat_asc_pack_right. BcdSubDataTime_Api chains TurnBcdTimeToStry,
 * BcdToLong_Api, SecondCount and s32ToArry.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;

public class MathsApi
{
	private static final int		PARAMERROR	= 237;						//参数错误
	/**
	 * Returned by the arithmetic, XOR and date-difference methods when a buffer is null or, where
	 * checked, the length is not positive.
	 */
	private static final int		PARAMNULL	= 238;						//参数为NULL

	/**
	 * 功能:将u32转换成bcd
	 * 参数:[目的Bcd数组,要转换的变量,bcd数组长度]
	 * 返回:无
	*/
	public static void U32ToBcd(byte[] pBcd, int LData, int bcd_len)
	{
		// Fills bytes from the last one backward with two decimal digits each, tens in the high
		// nibble, so the least significant pair lands at the end. For example, 1234 with bcd_len 3
		// gives 0x00 0x12 0x34. Digits beyond bcd_len*2 are dropped.
		for (int i = bcd_len; i > 0; i--)
		{
			pBcd[i - 1] = (byte) ((((LData) % 100 % 100 / 10) << 4) | ((LData) % 100 % 10));
			LData /= 100;
		}
	}
	/**
	 * 功能:Asc转换成Bcd
	 * 参数:[编码后的Bcd数组,原Asc数组,需编码的Asc长度]
	 * 返回:无
	*/
	public static void AscToBcd_Api(byte[] target, byte[] para_source, int ascii_len)
	{
		// target must hold (ascii_len+1)/2 bytes. Hex letters are packed too, because aasc_to_bcd
		// maps 'A'-'F' and 'a'-'f', so "AB" becomes 0xAB.
		int source_cnt = 0;
		int bnRet = 0;
		int i;
		if (target == null || para_source == null)
		{
			return;
		}
		if (ascii_len < 0)
		{
			return;
		}
		// Two characters make one byte, the first going into the high nibble. For example, "123"
		// with length 3 gives 0x12 0x30.
		for (i = 0; i < ((ascii_len + 1) / 2); i++)
		{
			target[i] = (byte) (aasc_to_bcd(C.u8(para_source[source_cnt++])) << 4);
			// When ascii_len is odd, the last low nibble is set to 0 rather than read from past
			// the end of the input.
			bnRet = (source_cnt >= ascii_len) ? 0 : aasc_to_bcd(C.u8(para_source[source_cnt++]));
			target[i] |= bnRet;
		}
	}
	/**
	 * 功能:Bcd转换成Asc
	 * 参数:[编码后的Asc数组,原Bcd数组,需编码的Bcd长度]
	 * 返回:无
	*/
	public static void BcdToAsc_Api(byte[] pAsc, byte[] pBcd, int dlen)
	{
		// dlen counts output characters (nibbles), not input bytes. No terminator is written, so
		// pAsc needs exactly dlen bytes.
		if ((pBcd == null || pAsc == null) || dlen < 0)
			return;
		int i = 0;
		int j = 0;
		// Each full byte yields its high nibble and then its low nibble, as '0'-'9' or 'A'-'F'.
		for (i = 0; i < dlen / 2; i++)
		{
			pAsc[j] = (byte) ((C.u8(pBcd[i]) & 0xf0) >> 4);
			pAsc[j] = (byte) abcd_to_asc(C.u8(pAsc[j]));
			j++;
			pAsc[j] = (byte) (C.u8(pBcd[i]) & 0x0f);
			pAsc[j] = (byte) abcd_to_asc(C.u8(pAsc[j]));
			j++;
		}
		// An odd dlen takes only the high nibble of the next byte. For example, {0x12,0x3F} with
		// dlen 3 gives "123".
		if ((dlen % 2) != 0)
		{
			pAsc[j] = (byte) ((C.u8(pBcd[i]) & 0xf0) >> 4);
			pAsc[j] = (byte) abcd_to_asc(C.u8(pAsc[j]));
		}
	}
	/**
	 * 功能:long型转换成bcd
	 * 参数:[bcd的目的数据,long要换bcd的数据,bcd的长度]
	 * 返回:bcd的长度，参数错误返回0
	*/
	public static int LongToBcd_Api(byte[] pBcd, long LData, int bcd_len)
	{
		// Returns bcd_len once pBcd has been filled, or 0 when pBcd is null or bcd_len is
		// negative.
		if (pBcd != null && bcd_len >= 0)
		{
			byte[] temp;
			// 100 bytes comfortably holds the at most 19 digits of a non-negative long plus the
			// terminator that LongToAsc_Api writes.
			byte[] asc = new byte[100];
			temp = new byte[bcd_len * 2 + 1];
			ByteUtils.memset(asc, 0, asc.length);
			// temp is prefilled with '0' so that shorter numbers end up left-padded with zeros.
			ByteUtils.memset(temp, 0x30, bcd_len * 2);
			temp[bcd_len * 2] = 0;
			LongToAsc_Api(LData, asc);
			int len = ByteUtils.strlen(asc);
			// When the number has at least bcd_len*2 digits, only its leading bcd_len*2 digits are
			// packed. For example, 123456 with bcd_len 2 gives 0x12 0x34.
			if (len >= bcd_len * 2)
			{
				AscToBcd_Api(pBcd, asc, bcd_len * 2);
			}
			else
			{
				// Places the digits at the right end of the zero-filled temp. For example, 42 with
				// bcd_len 3 becomes "000042", which packs to 0x00 0x00 0x42.
				ByteUtils.strcpy(temp, (bcd_len * 2 - len), asc, 0, len);
				AscToBcd_Api(pBcd, temp, bcd_len * 2);
			}
		}
		else
		{
			bcd_len = 0;
		}
		return (bcd_len);
	}
	/**
	 * 功能:bcd转换成long型
	 * 参数:[bcd的源数据,bcd的长度]
	 * 返回:转换以后的long型数据
	*/
	public static long BcdToLong_Api(byte[] para_source, int bcd_len)
	{
		long result = 0;
		int cnt = 0;
		if (bcd_len <= 0 || para_source == null)
		{
			return (result);
		}
		// Each byte adds two decimal digits, most significant byte first. For example, {0x20,0x24}
		// gives 2024. Up to 9 bytes (18 digits) always fit in a long; longer input can wrap.
		while (bcd_len-- > 0)
		{
			result = result * 100 + bcd_to_byte(C.u8(para_source[cnt++]));
		}
		return (result);
	}
	/**
	 * 功能: long转换成asc
	 * 参数:[long要转换的数据,转换以后的数据指针]
	 * 返回:无
	*/
	public static void LongToAsc_Api(long nPara, byte[] pucOut)
	{
		if (pucOut == null)
			return;
		byte[] rl_tmp = new byte[20];
		int Len = 0;
		// Digits are produced least significant first into rl_tmp. Because the loop tests after
		// writing, 0 still yields "0".
		while (true)
		{
			rl_tmp[Len++] = (byte) (0x30 | (nPara % 10));
			nPara = nPara / 10;
			if(nPara == 0)
				break;
		}
		rl_tmp[Len] = 0;
		// Reverses the digits into pucOut, so 305 comes out as "305".
		for(int rl_i = 0; rl_i < Len;rl_i++){
			pucOut[rl_i] = rl_tmp[Len-1-rl_i];
		}
		// A zero byte follows the digits, so pucOut needs one byte more than the digit count,
		// which is at most 20 bytes for a non-negative long.
		pucOut[Len] = 0;
	}
	/**
	 * 功能: Asc转换成long
	 * 参数:[Asc源数据,最大长度]
	 * 返回:转换以后的long型数据
	*/
	public static long AscToLong_Api(byte[] pucOut, int plen)
	{
		long result = 0;
		if (pucOut == null)
			return (result);
		// Only the leading run of digits within plen is used, so "12A3" yields 12.
		int len = dat_asclen(pucOut, plen);
		for (int i = 0; i < len; i++)
		{
			// The low nibble of '0'..'9' is the digit value itself.
			result = result * 10 + dat_low4bit(C.u8(pucOut[i]));
		}
		return (result);
	}
	/**
	 * 功能: Asc加一。
	 * 参数:[Asc输入输出数据,长度]
	 * 返回:1溢出，0否则，参数错误返回PARAMNULL
	*/
	public static int AscInc_Api(byte[] asc, int asc_len)
	{
		if (asc == null || !(asc_len > 0))
		{
			return (PARAMNULL);
		}
		// Right-aligns the digits first so that the increment starts at the true last digit. For
		// example, {'4','2',x,x} with length 4 becomes "0042" when x are non-digits.
		dat_asc_pack_right(asc, asc_len);
		// Walks from the rightmost digit: a '9' wraps to '0' and the carry moves left, while any
		// other digit ends the call with 0. "999" becomes "000" and returns 1.
		while (asc_len-- != 0)
		{
			asc[asc_len]++;
			if (C.u8(asc[asc_len]) > '9')
				asc[asc_len] = (byte) 0x30;
			else
				return 0;
		}
		return 1;
	}
	/**
	 * 功能: Asc减一。
	 * 参数:[Asc输入输出数据，长度]
	 * 返回:1溢出，0否则，参数错误返回PARAMNULL
	*/
	public static int AscDec_Api(byte[] asc, int asc_len)
	{
		if (asc == null || !(asc_len > 0))
		{
			return (PARAMNULL);
		}
		// Same alignment as AscInc_Api. The loop below borrows leftward: "100" becomes "099" and
		// returns 0, while "000" becomes "999" and returns 1.
		dat_asc_pack_right(asc, asc_len);
		while (asc_len-- != 0)
		{
			asc[asc_len]--;
			if (C.u8(asc[asc_len]) < '0')
				asc[asc_len] = '9';
			else
				return 0;
		}
		return 1;
	}
	/**
	 * 功能: Bcd加一。
	 * 参数:[Bcd输入输出数据，长度]
	 * 返回:1溢出，0否则，参数错误返回PARAMNULL
	*/
	public static int BcdInc_Api(byte[] bcd, int bcd_len)
	{
		if (bcd == null || !(bcd_len > 0))
		{
			return (PARAMNULL);
		}
		// Increments a big-endian packed BCD number from its last byte. A byte only passes the
		// carry on when it wraps from 0x99 to 0x00.
		while (bcd_len-- != 0)
		{
			bcd[bcd_len]++;
			// A low nibble that reaches 0xA jumps to the next ten: 0x19+1 = 0x1A, then +6 gives
			// 0x20.
			if ((C.u8(bcd[bcd_len]) & 0x0f) > 0x09)
				bcd[bcd_len] += 0x06;
			// A high nibble above 9 can only come from 0x99+1: 0x9A plus 6 gives 0xA0, and adding
			// 0x60 wraps the byte to 0x00, so the loop continues to the next byte.
			if ((C.u8(bcd[bcd_len]) & 0xf0) > 0x90)
				bcd[bcd_len] += 0x60;
			else
				return 0;
		}
		return 1;
	}
	/**
	 * 功能: Bcd减一。
	 * 参数:[Bcd输入输出数据，长度]
	 * 返回:1溢出，0否则，参数错误返回PARAMNULL
	*/
	public static int BcdDec_Api(byte[] bcd, int bcd_len)
	{
		if (bcd == null || !(bcd_len > 0))
		{
			return (PARAMNULL);
		}
		// Decrements from the last byte. Only a byte that was 0x00 borrows from the byte before
		// it.
		while (bcd_len-- != 0)
		{
			bcd[bcd_len]--;
			// A low nibble that wraps to F is pulled back into decimal: 0x20-1 = 0x1F, then -6
			// gives 0x19.
			if ((C.u8(bcd[bcd_len]) & 0x0f) > 0x09)
				bcd[bcd_len] -= 0x06;
			// The only byte whose high nibble goes above 9 is 0x00-1 = 0xFF. Subtracting 6 gives
			// 0xF9, subtracting 0x60 gives 0x99, and the borrow continues.
			if ((C.u8(bcd[bcd_len]) & 0xf0) > 0x90)
				bcd[bcd_len] -= 0x60;
			else
				return 0;
		}
		return 1;
	}
	/**
	 * 功能: 将加数addend加到asc上，并将加后的结果存于asc中。
	 * 参数:[被加数输入源数据，加数输入数据，长度]
	 * 返回:1溢出，0否则，参数错误返回PARAMNULL
	*/
	public static int AscAdd_Api(byte[] asc, byte[] addend, int asc_len)
	{
		if (asc == null || addend == null || !(asc_len > 0))
		{
			return (PARAMNULL);
		}
		// carry holds 0xA0 plus the decimal carry (0 or 1), so that adding two ASCII digits wraps
		// the byte to their plain sum.
		int carry = 0xa0;
		int addvalue;
		int sum;
		dat_asc_pack_right(asc, asc_len);
		// The addend's digits are read from the end of its leading digit run, capped at asc_len.
		// Once they run out, '0' is used, so a short addend is aligned to the right of asc.
		int addlen = dat_asclen(addend, asc_len);
		while (asc_len-- != 0)
		{
			if (addlen != 0)
				addvalue = C.u8(addend[--addlen]);
			else
				addvalue = 0x30;
			// 0xa0 加上两个 '0' 恰为 0x100，截取低字节即得两位数字之和(含进位)
			sum = (addvalue + (carry + C.u8(asc[asc_len]))) & 0xff;
			// A digit sum of 10..19 becomes a packed value whose low nibble is the result digit.
			// For example, '7'+'5' gives 12, plus 6 is 0x12, and OR 0x30 stores '2' with a carry
			// of 1.
			if (sum > 9)
			{
				sum += 0x06;
				carry = 0xa1;
			}
			else
				carry = 0xa0;
			asc[asc_len] = (byte)(sum | 0x30);
		}
		// The final decimal carry. For example, "0095" plus "7" gives "0102" and returns 0.
		return (carry - 0xa0);
	}
	/**
	 * 功能: 将减数addend从asc中减除，并将减后的结果存于asc中。
	 * 参数:[被减数，减数，长度]
	 * 返回:1借位，0否则，参数错误返回PARAMNULL
	*/
	public static int AscSub_Api(byte[] asc, byte[] addend, int asc_len)
	{
		if (asc == null || addend == null || !(asc_len > 0))
		{
			return (PARAMNULL);
		}
		// carry is the borrow taken from the next digit to the left and is returned as 0 or 1.
		int carry = 0;
		int addvalue;
		int diff;
		dat_asc_pack_right(asc, asc_len);
		// As in AscAdd_Api, the subtrahend's digits are read right to left, and '0' is used once
		// they run out.
		int addlen = dat_asclen(addend, asc_len);
		while (asc_len-- != 0)
		{
			if (addlen != 0)
				addvalue = C.u8(addend[--addlen]);
			else
				addvalue = 0x30;
			diff = C.u8((byte)(C.u8(asc[asc_len]) - addvalue - carry));
			if (diff > C.u8(addend[addlen]))
			{
				diff -= 0xf6;
				carry = 1;
			}
			else
				carry = 0;
			asc[asc_len] = (byte)(diff | 0x30);
		}
		return (carry);
	}
	/**
	 * 功能: bcd相加，结果为bcd：f=u8(bcd+addend)
	 * 参数:[被加数，加数，长度]
	 * 返回:1进位，0否则，参数错误返回PARAMNULL
	*/
	public static int BcdAdd_Api(byte[] bcd, byte[] addend, int bcd_len)
	{
		if (bcd == null || addend == null || !(bcd_len > 0))
		{
			return (PARAMNULL);
		}
		// 每字节先加 0x66，便于判断两位数字是否进位
		int carry = 0x66;
		int sum;
		// Bytes are processed from the last (least significant) one. Both arrays are indexed
		// alike, so addend needs bcd_len bytes.
		while (bcd_len-- > 0)
		{
			sum = C.u8((byte)(C.u8(bcd[bcd_len]) + C.u8(addend[bcd_len]) + carry));
			// Defaults to 0x67, meaning a carry into the next byte. It is put back to 0x66 below
			// only when the high digit did not overflow.
			carry = 0x67;
			// Adding 6 to a digit pair that stays at or below 9 leaves the low nibble above the
			// original, so the 6 is taken back out. A real decimal carry wraps the nibble instead,
			// and the 6 stays.
			if ((dat_low4bit(sum)) > (dat_low4bit(C.u8(bcd[bcd_len]))))
			{
				sum -= 0x06;
			}
			// The same test for the high digit. For example, 0x15+0x27+0x66 = 0xA2: the low nibble
			// 2 is not above 5, so it is kept, and the high nibble A is above 1, so 0x60 is
			// removed, giving 0x42 with no carry.
			if ((dat_high4bit(sum)) > (dat_high4bit(C.u8(bcd[bcd_len]))))
			{
				sum -= 0x60;
				carry = 0x66;
			}
			bcd[bcd_len] = (byte)sum;
		}
		// 1 when the top byte overflowed. For example, 0x95+0x10 leaves 0x05 and returns 1.
		return (carry - 0x66);
	}
	/**
	 * 功能: bcd相减，结果为bcd：f=u8(bcd-addend)
	 * 参数:[被减数，减数，长度]
	 * 返回:1借位，0否则，参数错误返回PARAMNULL
	*/
	public static int BcdSub_Api(byte[] bcd, byte[] addend, int bcd_len)
	{
		if (bcd == null || addend == null || !(bcd_len > 0))
		{
			return (PARAMNULL);
		}
		// carry starts as the borrow from the previous byte and collects a 6 correction and a 0x60
		// correction for the current byte before being reduced back to 0 or 1.
		int carry = 0;
		while (bcd_len-- != 0)
		{
			// A low digit too small to subtract from borrows within the byte, so 6 is added to
			// bring the wrapped nibble back into 0..9.
			if ((C.u8(bcd[bcd_len]) & 0x0f) < ((C.u8(addend[bcd_len]) & 0x0f) + carry))
				carry += 6;
			// If the whole byte is too small, the byte borrows from the next one: 0x60 fixes the
			// high digit, and that amount later marks the borrow out.
			if (C.u8(bcd[bcd_len]) < (C.u8(addend[bcd_len]) + carry))
				carry += 0x60;
			bcd[bcd_len] = (byte)(C.u8(bcd[bcd_len]) - C.u8(addend[bcd_len]) - carry);
			// For example, 0x42-0x15 takes the low-digit correction only and gives 0x27 with no
			// borrow. 0x15-0x42 takes 0x60 and gives 0x73 (100-27) with a borrow of 1.
			carry = carry >= 0x60 ? 1 : 0;
		}
		return (carry);
	}
	/**
	 * 功能: 异或计算
	 * 参数:[输入数据，长度]
	 * 返回:结果的最低字节，参数错误返回PARAMNULL
	*/
	public static int XorCalc_Api(byte[] pIn, int len)
	{
		if (pIn == null) return (PARAMNULL);
		int cnt = 0;
		int result = 0;

		// Sign extension of negative bytes affects only the bits above the low byte, and those are
		// masked off when returning. For example, {0x12,0x34} gives 0x26, and len 0 gives 0.
		for (cnt = 0; cnt < len; cnt++)
			result = result ^ pIn[cnt];
		return (result & 0xff);
	}
	/**
	 * 功能: 异或计算
	 * 参数:[原始数据，偏移，偏移后的数据长度]
	 * 返回:结果的最低字节，参数错误返回PARAMNULL
	*/
	public static int XorCalc_Api(byte[] pIn, int offset, int in_len)
	{
		if (pIn == null) return (PARAMNULL);
		int cnt = 0;
		int result = 0;
		// XORs the in_len bytes that start at offset. Any in_len of 0 or less gives 0.
		for (cnt = offset; cnt < in_len + offset; cnt++)
			result = result ^ pIn[cnt];
		return (result & 0xff);
	}
	/**
	 * 功能: DES 加解密函数
	 * 参数:[输入数据，输出数据，密钥，模式(1加密，0解密)]
	 * 返回:无
	*/
	public static void DesCalc_Api(byte[] In, byte[] Out, byte[] Key, int Mode)
	{
		// Works on one 8-byte block at the start of In and writes it to the start of Out.
		DesCalc_Api(In, 0, Out, 0, Key, Mode);
	}
	/**
	 * Runs DES on the 8 bytes at In_offset, writing 8 bytes at Out_offset and using the first 8
	 * bytes of Key. Every bit is held as a separate 0/1 byte in the work arrays, most significant
	 * first. Out is written only at the very end, so In and Out may be the same array, which
	 * Des3Calc_Api relies on.
	 */
	public static void DesCalc_Api(byte[] In, int In_offset, byte[] Out, int Out_offset, byte[] Key, int Mode)
	{
		byte[] IP = new byte[64];									// 数据位：前32位L，后32位R
		byte[] CD = new byte[56];									// 密钥C、D两部分
		byte[] R = new byte[48];									// 扩展后的R
		byte[] E = new byte[48];									// 子密钥 / S盒输出
		byte[] Bits = new byte[64];									// 明文位
		byte[] Ri = new byte[32];
		byte[] IPR = new byte[64];									// 最终换位结果
		byte[] Kn = new byte[64];									// 密钥位
		int byt, m, i;

		// Eight substitution tables, each indexed as [row 0..3][column 0..15], consulted in the
		// S-box step of every round.
		byte[][] S1 = {
				{ 14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7 },
				{ 0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12, 11, 9, 5, 3, 8 },
				{ 4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0 },
				{ 15, 12, 8, 2, 4, 9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13 } };
		byte[][] S2 = {
				{ 15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10 },
				{ 3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1, 10, 6, 9, 11, 5 },
				{ 0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15 },
				{ 13, 8, 10, 1, 3, 15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9 } };
		byte[][] S3 = {
				{ 10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8 },
				{ 13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5, 14, 12, 11, 15, 1 },
				{ 13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7 },
				{ 1, 10, 13, 0, 6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12 } };
		byte[][] S4 = {
				{ 7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15 },
				{ 13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2, 12, 1, 10, 14, 9 },
				{ 10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4 },
				{ 3, 15, 0, 6, 10, 1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14 } };
		byte[][] S5 = {
				{ 2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9 },
				{ 14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15, 10, 3, 9, 8, 6 },
				{ 4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14 },
				{ 11, 8, 12, 7, 1, 14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3 } };
		byte[][] S6 = {
				{ 12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11 },
				{ 10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13, 14, 0, 11, 3, 8 },
				{ 9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6 },
				{ 4, 3, 2, 12, 9, 5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13 } };
		byte[][] S7 = {
				{ 4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1 },
				{ 13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5, 12, 2, 15, 8, 6 },
				{ 1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2 },
				{ 6, 11, 13, 8, 1, 4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12 } };
		byte[][] S8 = {
				{ 13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7 },
				{ 1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6, 11, 0, 14, 9, 2 },
				{ 7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8 },
				{ 2, 1, 14, 7, 4, 10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11 } };
		byte[] CL = { 1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1 };	// 循环位个数 
		// 0~15 每个数的4位二进制表示
		byte[] NibbleBits = {
				0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1,
				0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 1, 0, 0, 1, 1, 1,
				1, 0, 0, 0, 1, 0, 0, 1, 1, 0, 1, 0, 1, 0, 1, 1,
				1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 1 };

		// Any other Mode, or a null buffer, returns without touching Out.
		if (In == null || Out == null || Key == null || !(Mode == 0 || Mode == 1))
		{
			return;
		}

		// Spreads each key byte into 8 entries of Kn, most significant bit first. For example,
		// 0xA0 gives 1,0,1,0,0,0,0,0.
		for (int cnt = 0; cnt < 8; cnt++)
		{												// 设置密钥Key为Bits 
			m = Key[cnt] & 0xff;
			Kn[cnt * 8] = (byte)((byte)(m / 128) % 2);
			Kn[cnt * 8 + 1] = (byte)((m / 64) % 2);
			Kn[cnt * 8 + 2] = (byte)((m / 32) % 2);
			Kn[cnt * 8 + 3] = (byte)((m / 16) % 2);
			Kn[cnt * 8 + 4] = (byte)((m / 8) % 2);
			Kn[cnt * 8 + 5] = (byte)((m / 4) % 2);
			Kn[cnt * 8 + 6] = (byte)((m / 2) % 2);
			Kn[cnt * 8 + 7] = (byte)(m % 2);
		}
		// Spreads the 8 input bytes starting at In_offset into Bits in the same order.
		for (int cnt = 0; cnt < 8; cnt++)
		{						// 设置明文Str为Bits 
			m = (In[cnt + In_offset] & 0xff);
			Bits[cnt * 8] = (byte)((m / 128) % 2);
			Bits[cnt * 8 + 1] = (byte)((m / 64) % 2);
			Bits[cnt * 8 + 2] = (byte)((m / 32) % 2);
			Bits[cnt * 8 + 3] = (byte)((m / 16) % 2);
			Bits[cnt * 8 + 4] = (byte)((m / 8) % 2);
			Bits[cnt * 8 + 5] = (byte)((m / 4) % 2);
			Bits[cnt * 8 + 6] = (byte)((m / 2) % 2);
			Bits[cnt * 8 + 7] = (byte)(m % 2);
		}

		IP[0] = Bits[57];										// IP 置换 
		IP[1] = Bits[49];
		IP[2] = Bits[41];
		IP[3] = Bits[33];
		IP[4] = Bits[25];
		IP[5] = Bits[17];
		IP[6] = Bits[9];
		IP[7] = Bits[1];
		IP[8] = Bits[59];
		IP[9] = Bits[51];
		IP[10] = Bits[43];
		IP[11] = Bits[35];
		IP[12] = Bits[27];
		IP[13] = Bits[19];
		IP[14] = Bits[11];
		IP[15] = Bits[3];
		IP[16] = Bits[61];
		IP[17] = Bits[53];
		IP[18] = Bits[45];
		IP[19] = Bits[37];
		IP[20] = Bits[29];
		IP[21] = Bits[21];
		IP[22] = Bits[13];
		IP[23] = Bits[5];
		IP[24] = Bits[63];
		IP[25] = Bits[55];
		IP[26] = Bits[47];
		IP[27] = Bits[39];
		IP[28] = Bits[31];
		IP[29] = Bits[23];
		IP[30] = Bits[15];
		IP[31] = Bits[7];
		IP[32] = Bits[56];
		IP[33] = Bits[48];
		IP[34] = Bits[40];
		IP[35] = Bits[32];
		IP[36] = Bits[24];
		IP[37] = Bits[16];
		IP[38] = Bits[8];
		IP[39] = Bits[0];
		IP[40] = Bits[58];
		IP[41] = Bits[50];
		IP[42] = Bits[42];
		IP[43] = Bits[34];
		IP[44] = Bits[26];
		IP[45] = Bits[18];
		IP[46] = Bits[10];
		IP[47] = Bits[2];
		IP[48] = Bits[60];
		IP[49] = Bits[52];
		IP[50] = Bits[44];
		IP[51] = Bits[36];
		IP[52] = Bits[28];
		IP[53] = Bits[20];
		IP[54] = Bits[12];
		IP[55] = Bits[4];
		IP[56] = Bits[62];
		IP[57] = Bits[54];
		IP[58] = Bits[46];
		IP[59] = Bits[38];
		IP[60] = Bits[30];
		IP[61] = Bits[22];
		IP[62] = Bits[14];
		IP[63] = Bits[6];
		// Picks 56 of the 64 key bits, with C in entries 0-27 and D in entries 28-55. Key bits 7,
		// 15, …, 63, the lowest bit of each key byte, are never read.
		CD[0x0] = Kn[56];
		CD[0x1] = Kn[48];
		CD[0x2] = Kn[40];
		CD[0x3] = Kn[32];
		CD[0x4] = Kn[24];
		CD[0x5] = Kn[16];
		CD[0x6] = Kn[8];
		CD[0x7] = Kn[0];
		CD[0x8] = Kn[57];
		CD[0x9] = Kn[49];
		CD[0xA] = Kn[41];
		CD[0xB] = Kn[33];
		CD[0xC] = Kn[25];
		CD[0xD] = Kn[17];
		CD[0xE] = Kn[9];
		CD[0xF] = Kn[1];
		CD[0x10] = Kn[58];
		CD[0x11] = Kn[50];
		CD[0x12] = Kn[42];
		CD[0x13] = Kn[34];
		CD[0x14] = Kn[26];
		CD[0x15] = Kn[18];
		CD[0x16] = Kn[10];
		CD[0x17] = Kn[2];
		CD[0x18] = Kn[59];
		CD[0x19] = Kn[51];
		CD[0x1A] = Kn[43];
		CD[0x1B] = Kn[35];
		CD[0x1C] = Kn[62];
		CD[0x1D] = Kn[54];
		CD[0x1E] = Kn[46];
		CD[0x1F] = Kn[38];
		CD[0x20] = Kn[30];
		CD[0x21] = Kn[22];
		CD[0x22] = Kn[14];
		CD[0x23] = Kn[6];
		CD[0x24] = Kn[61];
		CD[0x25] = Kn[53];
		CD[0x26] = Kn[45];
		CD[0x27] = Kn[37];
		CD[0x28] = Kn[29];
		CD[0x29] = Kn[21];
		CD[0x2A] = Kn[13];
		CD[0x2B] = Kn[5];
		CD[0x2C] = Kn[60];
		CD[0x2D] = Kn[52];
		CD[0x2E] = Kn[44];
		CD[0x2F] = Kn[36];
		CD[0x30] = Kn[28];
		CD[0x31] = Kn[20];
		CD[0x32] = Kn[12];
		CD[0x33] = Kn[4];
		CD[0x34] = Kn[27];
		CD[0x35] = Kn[19];
		CD[0x36] = Kn[11];
		CD[0x37] = Kn[3];
		// 16 rounds. Each round turns the right half into the next left half and replaces the
		// right half with the left half XOR the round function output.
		for (int t = 1; t < 17; t++)
		{											// t 表示迭代次数 
			// The right half is saved before it is overwritten, because it becomes the new left
			// half.
			for (byte bi = 0; bi < 32; bi++)
			{												// 置换成Ri 
				Ri[bi] = IP[bi + 32];
			}
			// Expands 32 bits to 48: each 6-bit group repeats the edge bits of its neighbours,
			// wrapping from bit 31 to bit 0.
			R[0] = Ri[31];												// 扩展换位 
			R[1] = Ri[0];
			R[2] = Ri[1];
			R[3] = Ri[2];
			R[4] = Ri[3];
			R[5] = Ri[4];
			R[6] = Ri[3];
			R[7] = Ri[4];
			R[8] = Ri[5];
			R[9] = Ri[6];
			R[10] = Ri[7];
			R[11] = Ri[8];
			R[12] = Ri[7];
			R[13] = Ri[8];
			R[14] = Ri[9];
			R[15] = Ri[10];
			R[16] = Ri[11];
			R[17] = Ri[12];
			R[18] = Ri[11];
			R[19] = Ri[12];
			R[20] = Ri[13];
			R[21] = Ri[14];
			R[22] = Ri[15];
			R[23] = Ri[16];
			R[24] = Ri[15];
			R[25] = Ri[16];
			R[26] = Ri[17];
			R[27] = Ri[18];
			R[28] = Ri[19];
			R[29] = Ri[20];
			R[30] = Ri[19];
			R[31] = Ri[20];
			R[32] = Ri[21];
			R[33] = Ri[22];
			R[34] = Ri[23];
			R[35] = Ri[24];
			R[36] = Ri[23];
			R[37] = Ri[24];
			R[38] = Ri[25];
			R[39] = Ri[26];
			R[40] = Ri[27];
			R[41] = Ri[28];
			R[42] = Ri[27];
			R[43] = Ri[28];
			R[44] = Ri[29];
			R[45] = Ri[30];
			R[46] = Ri[31];
			R[47] = Ri[0];

			// For encryption, C and D are each rotated left by CL[t-1] before round t, so round 1
			// uses a 1-bit shift.
			if (Mode != 0)
			{										// 加密：密钥循环左移
				for (int cnti = 0; cnti < CL[t - 1]; cnti++)
				{
					// The bit leaving the front of each 28-bit half is put back at its end, and C
					// and D are rotated separately.
					byte and = CD[0];
					byte and2 = CD[28];
					for (i = 0; i < 27; i++)
					{
						CD[i] = CD[i + 1];
						CD[i + 28] = CD[i + 29];
					}
					CD[27] = and;
					CD[55] = and2;
				}

			}
			else if (t > 1)
			{										// 解密：密钥循环右移
				// For decryption, round 1 uses CD unrotated: the CL shifts add up to 28, so the
				// last encryption key equals the starting CD. Each later round rotates right by
				// CL[17-t] to step back one key. For example, round 2 undoes CL[15].
				for (int cnti = 0; cnti < CL[17 - t]; cnti++)
				{
					byte and = CD[27];
					byte and2 = CD[55];
					for (i = 27; i > 0; i--)
					{
						CD[i] = CD[i - 1];
						CD[i + 28] = CD[i + 27];
					}

					CD[0] = and;
					CD[28] = and2;
				}
			}
			// 压缩换位 
			E[0] = CD[0x0D];
			E[1] = CD[0x10];
			E[2] = CD[0x0A];
			E[3] = CD[0x17];
			E[4] = CD[0x00];
			E[5] = CD[0x04];
			E[6] = CD[0x02];
			E[7] = CD[0x1B];
			E[8] = CD[0x0E];
			E[9] = CD[0x05];
			E[10] = CD[0x14];
			E[11] = CD[0x09];
			E[12] = CD[0x16];
			E[13] = CD[0x12];
			E[14] = CD[0x0B];
			E[15] = CD[0x03];
			E[16] = CD[0x19];
			E[17] = CD[0x07];
			E[18] = CD[0x0F];
			E[19] = CD[0x06];
			E[20] = CD[0x1A];
			E[21] = CD[0x13];
			E[22] = CD[0x0C];
			E[23] = CD[0x01];
			E[24] = CD[0x28];
			E[25] = CD[0x33];
			E[26] = CD[0x1E];
			E[27] = CD[0x24];
			E[28] = CD[0x2E];
			E[29] = CD[0x36];
			E[30] = CD[0x1D];
			E[31] = CD[0x27];
			E[32] = CD[0x32];
			E[33] = CD[0x2C];
			E[34] = CD[0x20];
			E[35] = CD[0x2F];
			E[36] = CD[0x2B];
			E[37] = CD[0x30];
			E[38] = CD[0x26];
			E[39] = CD[0x37];
			E[40] = CD[0x21];
			E[41] = CD[0x34];
			E[42] = CD[0x2D];
			E[43] = CD[0x29];
			E[44] = CD[0x31];
			E[45] = CD[0x23];
			E[46] = CD[0x1C];
			E[47] = CD[0x1F];

			for (byte bi = 0; bi < 48; bi++)
			{					// 与密钥进行异或 
				R[bi] = (byte)(R[bi] ^ E[bi]);
			}
			// 进行S盒变换 
			int idx1 = R[0] * 2 + R[5];
			// In each 6-bit group, the first and last bits choose the row and the middle four bits
			// choose the column. For example, 1,0,1,1,0,1 gives row 3, column 6.
			int idx2 = ((R[1] * 2 + R[2]) * 2 + R[3]) * 2 + R[4];
			byt = S1[idx1][idx2];
			// Each NibbleBits entry holds four bits, so the table value times 4 is where its 4
			// output bits start.
			m = byt * 4;
			E[0] = NibbleBits[m + 0];
			E[1] = NibbleBits[m + 1];
			E[2] = NibbleBits[m + 2];
			E[3] = NibbleBits[m + 3];

			idx1 = R[6] * 2 + R[11];
			idx2 = ((R[7] * 2 + R[8]) * 2 + R[9]) * 2 + R[10];
			byt = S2[idx1][idx2];
			m = byt * 4;
			E[4] = NibbleBits[m + 0];
			E[5] = NibbleBits[m + 1];
			E[6] = NibbleBits[m + 2];
			E[7] = NibbleBits[m + 3];

			idx1 = R[12] * 2 + R[17];
			idx2 = ((R[13] * 2 + R[14]) * 2 + R[15]) * 2 + R[16];
			byt = S3[idx1][idx2];
			m = byt * 4;
			E[8] = NibbleBits[m + 0];
			E[9] = NibbleBits[m + 1];
			E[10] = NibbleBits[m + 2];
			E[11] = NibbleBits[m + 3];

			idx1 = R[18] * 2 + R[23];
			idx2 = ((R[19] * 2 + R[20]) * 2 + R[21]) * 2 + R[22];
			byt = S4[idx1][idx2];
			m = byt * 4;
			E[12] = NibbleBits[m + 0];
			E[13] = NibbleBits[m + 1];
			E[14] = NibbleBits[m + 2];
			E[15] = NibbleBits[m + 3];

			idx1 = R[24] * 2 + R[29];
			idx2 = ((R[25] * 2 + R[26]) * 2 + R[27]) * 2 + R[28];
			byt = S5[idx1][idx2];
			m = byt * 4;
			E[16] = NibbleBits[m + 0];
			E[17] = NibbleBits[m + 1];
			E[18] = NibbleBits[m + 2];
			E[19] = NibbleBits[m + 3];

			idx1 = R[30] * 2 + R[35];
			idx2 = ((R[31] * 2 + R[32]) * 2 + R[33]) * 2 + R[34];
			byt = S6[idx1][idx2];
			m = byt * 4;
			E[20] = NibbleBits[m + 0];
			E[21] = NibbleBits[m + 1];
			E[22] = NibbleBits[m + 2];
			E[23] = NibbleBits[m + 3];

			idx1 = R[36] * 2 + R[41];
			idx2 = ((R[37] * 2 + R[38]) * 2 + R[39]) * 2 + R[40];
			byt = S7[idx1][idx2];
			m = byt * 4;
			E[24] = NibbleBits[m + 0];
			E[25] = NibbleBits[m + 1];
			E[26] = NibbleBits[m + 2];
			E[27] = NibbleBits[m + 3];

			idx1 = R[42] * 2 + R[47];
			idx2 = ((R[43] * 2 + R[44]) * 2 + R[45]) * 2 + R[46];
			byt = S8[idx1][idx2];
			m = byt * 4;
			E[28] = NibbleBits[m + 0];
			E[29] = NibbleBits[m + 1];
			E[30] = NibbleBits[m + 2];
			E[31] = NibbleBits[m + 3];

			R[0] = E[15];												// P换位 
			R[1] = E[6];
			R[2] = E[19];
			R[3] = E[20];
			R[4] = E[28];
			R[5] = E[11];
			R[6] = E[27];
			R[7] = E[16];
			R[8] = E[0];
			R[9] = E[14];
			R[10] = E[22];
			R[11] = E[25];
			R[12] = E[4];
			R[13] = E[17];
			R[14] = E[30];
			R[15] = E[9];
			R[16] = E[1];
			R[17] = E[7];
			R[18] = E[23];
			R[19] = E[13];
			R[20] = E[31];
			R[21] = E[26];
			R[22] = E[2];
			R[23] = E[8];
			R[24] = E[18];
			R[25] = E[12];
			R[26] = E[29];
			R[27] = E[5];
			R[28] = E[21];
			R[29] = E[10];
			R[30] = E[3];
			R[31] = E[24];

			// The new right half is the old left half XOR the round output, and the saved Ri
			// becomes the new left half.
			for (byte bi = 0; bi < 32; bi++)
			{					// 对L和R进行异或 
				IP[bi + 32] = (byte)(IP[bi] ^ R[bi]);
				IP[bi] = Ri[bi];
			}

		}
		// The halves are swapped back after the last round, before the final permutation.
		for (byte bi = 0; bi < 32; bi++)
		{						// 将L和R对换 
			byte r = IP[bi];
			IP[bi] = IP[bi + 32];
			IP[bi + 32] = r;
		}
		IPR[0] = IP[39];											// 最终换位 
		IPR[1] = IP[7];
		IPR[2] = IP[47];
		IPR[3] = IP[15];
		IPR[4] = IP[55];
		IPR[5] = IP[23];
		IPR[6] = IP[63];
		IPR[7] = IP[31];
		IPR[8] = IP[38];
		IPR[9] = IP[6];
		IPR[10] = IP[46];
		IPR[11] = IP[14];
		IPR[12] = IP[54];
		IPR[13] = IP[22];
		IPR[14] = IP[62];
		IPR[15] = IP[30];
		IPR[16] = IP[37];
		IPR[17] = IP[5];
		IPR[18] = IP[45];
		IPR[19] = IP[13];
		IPR[20] = IP[53];
		IPR[21] = IP[21];
		IPR[22] = IP[61];
		IPR[23] = IP[29];
		IPR[24] = IP[36];
		IPR[25] = IP[4];
		IPR[26] = IP[44];
		IPR[27] = IP[12];
		IPR[28] = IP[52];
		IPR[29] = IP[20];
		IPR[30] = IP[60];
		IPR[31] = IP[28];
		IPR[32] = IP[35];
		IPR[33] = IP[3];
		IPR[34] = IP[43];
		IPR[35] = IP[11];
		IPR[36] = IP[51];
		IPR[37] = IP[19];
		IPR[38] = IP[59];
		IPR[39] = IP[27];
		IPR[40] = IP[34];
		IPR[41] = IP[2];
		IPR[42] = IP[42];
		IPR[43] = IP[10];
		IPR[44] = IP[50];
		IPR[45] = IP[18];
		IPR[46] = IP[58];
		IPR[47] = IP[26];
		IPR[48] = IP[33];
		IPR[49] = IP[1];
		IPR[50] = IP[41];
		IPR[51] = IP[9];
		IPR[52] = IP[49];
		IPR[53] = IP[17];
		IPR[54] = IP[57];
		IPR[55] = IP[25];
		IPR[56] = IP[32];
		IPR[57] = IP[0];
		IPR[58] = IP[40];
		IPR[59] = IP[8];
		IPR[60] = IP[48];
		IPR[61] = IP[16];
		IPR[62] = IP[56];
		IPR[63] = IP[24];
		i = 0;
		// Packs each 8 bits back into one byte at Out_offset, most significant first.
		for (byte bi = 0; bi < 8; bi++)
		{							// 将二进制位转换为16进制数 
			Out[bi + Out_offset] = 0;
			for (byte bj = 0; bj < 7; bj++)
			{
				// Doubling after each of the first seven bits shifts them into place, and the
				// eighth bit is added without shifting. For example, 1,0,1,0,0,0,0,0 gives 0xA0.
				// Only the low 8 bits are kept.
				Out[bi + Out_offset] = (byte)((Out[bi + Out_offset] + IPR[i + bj]) * 2);
			}
			Out[bi + Out_offset] = (byte)(Out[bi + Out_offset] + IPR[i + 7]);
			i = i + 8;
		}
	}

	/**
	 * 功能: TDES 加解密函数
	 * 参数:[输入数据，输出数据，16字节密钥，模式(1加密，0解密)]
	 * 返回:无
	*/
	public static void Des3Calc_Api(byte[] pIn, byte[] pOut, byte[] pKey, int Mode)
	{
		Des3Calc_Api(pIn, 0, pOut, 0, pKey, Mode);
	}
	/**
	 * Triple DES with K1 = key bytes 0-7 and K2 = key bytes 8-15. Mode 1 applies encrypt K1,
	 * decrypt K2, encrypt K1; Mode 0 applies decrypt, encrypt, decrypt with the same keys.
	 */
	public static void Des3Calc_Api(byte[] pIn, int pIn_offset, byte[] pOut, int pOut_offset, byte[] pKey, int Mode)
	{
		byte[] pKey1 = new byte[8];
		byte[] pKey2 = new byte[8];
		byte keylen = 8;
		if (pIn == null || pOut == null || pKey == null || !(Mode == 0 || Mode == 1))
		{
			return;
		}
		ByteUtils.memcpy(pKey1, pKey, keylen);
		// A key shorter than 16 bytes copies only the bytes that are present into pKey2, and the
		// rest stays zero. For example, a 12-byte key leaves the last 4 bytes of K2 at 0.
		keylen = (byte)(keylen >= pKey.length - 8 ? pKey.length - 8 : keylen);
		ByteUtils.memcpy(pKey2, 0, pKey, 8, keylen);
		DesCalc_Api(pIn, pIn_offset, pOut, pOut_offset, pKey1, Mode);
		// The second and third passes work in place on pOut. This relies on DesCalc_Api reading
		// all of its input before writing its output.
		DesCalc_Api(pOut, pOut_offset, pOut, pOut_offset, pKey2, (Mode > 0) ? 0 : 1);
		DesCalc_Api(pOut, pOut_offset, pOut, pOut_offset, pKey1, Mode);


	}
	/**
	 * 功能: 计算 ASC 数据缓冲中数值长度
	 * 参数:[原始数据，最大长度]
	 * 返回:当前数值缓冲长度
	*/
	public static int dat_asclen(byte[] pucData, int iMaxlen)
	{
		// Counts the leading ASCII digits, up to iMaxlen. For example, "12A" gives 2, and a buffer
		// that is all digits gives iMaxlen. pucData must not be null.
		int iLen = 0;
		while (iLen < iMaxlen)
		{
			if ((C.u8(pucData[iLen]) > (byte)0x39) || C.u8(pucData[iLen]) < (byte)0x30)
				break;										// 遇到非数字字符则提前结束
			iLen++;
		}
		return (iLen);
	}
	/**
	 * 功能: 将缓冲中的数值填充到最右对齐，右对齐方式采用 0x30 进行填充。
	 * 参数:[原始数据，缓冲长度]
	 * 返回:无
	*/
	public static void dat_asc_pack_right(byte[] pucData, int iMaxlen)
	{
		// Moves the leading digit run to the right end of the iMaxlen bytes and fills the freed
		// front with '0'. For example, {'4','2',0,0} becomes "0042". A buffer that is already all
		// digits is left as it is.
		int iDatacnt = dat_asclen(pucData, iMaxlen);
		if (iMaxlen != iDatacnt)
		{
			ByteUtils.memmove(pucData, iMaxlen - iDatacnt, 0, iDatacnt);
			ByteUtils.memset(pucData, '0', iMaxlen - iDatacnt);
		}
	}
	/**
	 * 功能: 将 2 个字节转换为 USHORT。
	 * 参数:[原始数据]
	 * 返回:转换以后的数据
	*/
	public static short byte2short(byte[] p_in_blk)
	{
		// Big-endian: byte 0 is the high byte. For example, {0x12,0x34} gives 0x1234, and values
		// of 0x8000 and above come out negative.
		short us_tmp = (short)((C.u8(p_in_blk[0])) << 8);
		us_tmp += C.u8(p_in_blk[1]);

		return (us_tmp);
	}
	/**
	 * 功能: 将 USHORT转换为 2字节。
	 * 参数:[输出数组，原始数据]
	 * 返回:无
	*/
	public static void short2byte(byte[] p_out_blk, int us_in_data)
	{
		// Writes the high byte to index 0 and the low byte to index 1. Bits above 16 are dropped,
		// so 0x1234 gives {0x12,0x34}.
		int temp = (int) (0x000000ff & us_in_data);
		p_out_blk[1] = (byte)temp;
		temp = (int) (0x0000ff00 & us_in_data);
		p_out_blk[0] = (byte) (temp >> 8);
	}

	/**
	 * 功能:获得 1字节数据的高 4 位数据
	 * 参数:[原始数据]
	 * 返回:转换以后的数据
	*/
	public static int dat_high4bit(int i_indata)
	{
		// For inputs 0..255 this is the top nibble. Larger inputs return more than 4 bits, for
		// example 0x123 gives 0x12.
		return (i_indata / 16);
	}
	/**
	 * 功能:获得 1字节数据的低 4 位数据
	 * 参数:[原始数据]
	 * 返回:转换以后的数据
	*/
	public static int dat_low4bit(int i_indata)
	{
		return (i_indata & 0xf);
	}
	/**
	 * 功能:将 1 字节：0~f转换为 asc 的值。
	 * 参数:[原始数据]
	 * 返回:转换以后的数据
	*/
	public static int abcd_to_asc(int bin_in)	//bcd 转换为 asc
	{
		// Uses only the low nibble: 0-9 become '0'-'9', and 10-15 become 'A'-'F', because 0x37+10
		// = 0x41.
		int bin_out = (bin_in & 0x0f);
		if (bin_out <= 9)
		{
			bin_out += 0x30;
		}
		else
		{
			bin_out += 0x37;
		}
		return (bin_out);
	}
	/**
	 * 功能:将 1 字节 asc 码转换为 0~f 的值。
	 * 参数:[原始数据]
	 * 返回:转换以后的数据
	*/
	private static int aasc_to_bcd(int ch_in)
	{
		// '0'-'9', 'A'-'F' and 'a'-'f' give 0-15. ':' through '?' also give 10-15, being read as
		// '0' plus offset. Any other character gives 0xF, so 'G' gives 15.
		int bcd_out = 0;

		if (ch_in >= 0x30 && ch_in <= 0x39)
		{
			bcd_out = (int)(ch_in - 0x30);
		}
		else if (ch_in >= 0x41 && ch_in <= 0x46)
		{
			bcd_out = (int)(ch_in - 0x41 + 10);
		}
		else if (ch_in >= 0x61 && ch_in <= 0x66)
		{
			bcd_out = (int)(ch_in - 0x61 + 10);
		}
		else if (ch_in > 0x39 && ch_in <= 0x3f)
		{
			bcd_out = (int)(ch_in - 0x30);
		}
		else
		{
			bcd_out = 0xf;
		}
		return (bcd_out);
	}
	/**
	 * 功能:将 1 字节：BCD码转换为十进制值。
	 * 参数:[原始数据]
	 * 返回:转换以后的值（0~99）
	*/
	public static int bcd_to_byte(int bcd_in)
	{												// bcd 转换为十进制
		int tmp;
		// The high nibble times 10 plus the low nibble: 0x59 gives 59. Nibbles above 9 are not
		// rejected, so 0xAB gives 111.
		tmp = (((int)bcd_in >> 4) & 0x0f) * 10 + ((int)bcd_in & 0x0f);

		return (tmp);
	}
	/**
	 * 功能:闰年判断
	 * 参数:[年份]
	 * 返回:true闰年，false平年
	*/
	public static boolean LeepYear(int year)
	{
		// Gregorian rule: 1900 is not a leap year, 2000 and 2024 are.
		return (((year % 4 == 0 && year % 100 != 0) || year % 400 == 0));
	}
	/**
	 * 功能:闰年判断
	 * 参数:[年份]
	 * 返回:1闰年，0平年
	*/
	public static int leapyear(int year)
	{
		// Same rule returning 1 or 0, which SecondCount uses directly as the row of its month
		// table.
		return (((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)?(byte)1:(byte)0);
	}
	/**
	 * 功能:累计日期到日期+时间秒数
	 * 参数:[输入的日期，输入的时间]
	 * 返回:日期时间的总秒数
	*/
	public static int SecondCount(DateUser date, TimeUser time)
	{
		int day_tal, year_tal = 0, leap_tal;
		// 下标1~12为各月天数
		int[][] ppomn = new int[2][];
		// Row 0 holds common-year month lengths and row 1 leap-year lengths. Index 0 is unused so
		// that month numbers index directly.
		ppomn[0] = new int[] { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		ppomn[1] = new int[] { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// year_tal is the number of complete years before this one, and it stays 0 for year 0.
		if (date.getYear() >= 1)
		{
			year_tal = date.getYear() - 1;
		}
		// Leap days in years 1..year-1, plus 365 per year. For 2024, year_tal 2023 gives 5 + 505 -
		// 20 = 490 leap days. The total is a fixed-origin count, useful only for differences.
		day_tal = year_tal / 400 + (year_tal / 4 - year_tal / 100) + date.getYear() * 365;
		leap_tal = leapyear(date.getYear());
		for (int i = 1; i < date.getMon(); i++)
		{
			day_tal += ppomn[leap_tal][i];
		}
		// For four-digit years the product exceeds the int range and wraps. Because int arithmetic
		// wraps modulo 2^32, the difference of two counts is still exact while the real gap is
		// under about 68 years.
		return (date.getDay() + day_tal) * 24 * 3600 + time.getHour() * 3600 + time.getMin() * 60 + time.getSec();
	}
	/**
	 * 功能:bcd的时间转换成整型
	 * 参数:[BCD时间(年2字节、月、日、时、分、秒)，输出的日期，输出的时间]
	 * 返回:无
	*/
	public static void TurnBcdTimeToStry(byte[] time_bcd_s, DateUser date, TimeUser time)
	{
		// Layout: bytes 0-1 hold the year as 4 BCD digits (0x20 0x24 means 2024), and bytes 2-6
		// hold month, day, hour, minute and second, one BCD byte each. At least 7 bytes are
		// needed.
		date.setYear((short)(long)BcdToLong_Api(time_bcd_s, 2));
		date.setMon((byte)(long)BcdToLong_Api(ByteUtils.subBytes(time_bcd_s, 2, 1), 1));
		date.setDay((byte)(long)BcdToLong_Api(ByteUtils.subBytes(time_bcd_s, 3, 1), 1));
		time.setHour((byte)(long)BcdToLong_Api(ByteUtils.subBytes(time_bcd_s, 4, 1), 1));
		time.setMin((byte)(long)BcdToLong_Api(ByteUtils.subBytes(time_bcd_s, 5, 1), 1));
		time.setSec((byte)(long)BcdToLong_Api(ByteUtils.subBytes(time_bcd_s, 6, 1), 1));
	}
	/**
	 * 功能:Bcd的日期相减
	 * 参数:[输入的起始日期，输入的结束日期，相差的秒数(绝对值)]
	 * 返回:0相等，1起始日期时间大，-1起始日期时间小，参数错误返回PARAMNULL
	*/
	public static int BcdSubDataTime_Api(byte[] StartTime, byte[] ToTime, byte[] BufReturn)
	{
		int startTimesec, ToTimesec;
		int signLook = 0; //正数1  负数-1
		int signBig = 0;
		DateUser passtime = new DateUser();
		TimeUser nowtime = new TimeUser();
		if (StartTime == null || ToTime == null || BufReturn == null) return (PARAMNULL);

		// Compares the first 7 bytes. The sign picks which count is subtracted from which, so that
		// BufReturn receives a non-negative difference.
		signBig = ByteUtils.memcmp(StartTime, ToTime, 7);
		if (signBig == 0)
		{
			// Identical timestamps write 0 seconds and return 0 without decoding.
			s32ToArry(BufReturn, 0);
			return (0);
		}
		// The same DateUser and TimeUser are reused for both timestamps. Each call sets all six
		// fields, and the first count is taken before the second decode.
		TurnBcdTimeToStry(StartTime, passtime, nowtime);
		startTimesec = (int)(long)SecondCount(passtime, nowtime);
		TurnBcdTimeToStry(ToTime, passtime, nowtime);
		ToTimesec = (int)(long)SecondCount(passtime, nowtime);
		// A negative comparison writes ToTime minus StartTime and returns -1; otherwise StartTime
		// minus ToTime is written and 1 is returned.
		if (signBig < 0)
		{
			s32ToArry(BufReturn, ToTimesec - startTimesec);
			signLook = -1; //返回数是负数!
		}
		else
		{
			s32ToArry(BufReturn, startTimesec - ToTimesec);
			signLook = 1;  //返回数是正数!
		}
		return (signLook);
	}
	//给4字节数组赋值一个有符号32位数(低位在前)
	public static void s32ToArry(byte[] u8array, int u32data)
	{
		// A null array or one shorter than 4 bytes is left untouched. The value is written
		// little-endian, so 90061 (1 day 1 h 1 min 1 s) gives 0xCD 0x5F 0x01 0x00.
		if (u8array == null || u8array.length < 4) return;
		int intswap = u32data;
		u8array[0] = (byte)intswap;
		u8array[1] = (byte)(intswap >> 8);
		u8array[2] = (byte)(intswap >> 16);
		u8array[3] = (byte)(intswap >> 24);
	}
	/**
	 * 功能: SM4 计算，由底层实现
	*/
	public static int Sm4Calc_Api(byte[] pIn, int inLen, byte[] pOut, byte[] pKey, int Mode)
	{
		// Passes all arguments to the native SM4 routine unchecked and returns its result as is.
		return JFun.Sm4Calc_jni(pIn, inLen, pOut, pKey, Mode);
	}
}
