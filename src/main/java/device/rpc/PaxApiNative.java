package device.rpc;

import java.io.IOException;

import java.io.UnsupportedEncodingException;

public class PaxApiNative {

	static {
		System.loadLibrary("paxapi");
		System.loadLibrary("monprnjni");
	}

	private static native byte I(byte[] serIn);

	public static byte invokeWithString(String ser_in, String charSetName) throws UnsupportedEncodingException {
		// Appends a NUL so the native side receives a C-style terminated string in the chosen
		// charset.
		ser_in += "\0";
		return I(ser_in.getBytes(charSetName));
	}

	private static native int a(int ser_in_len, byte[] ser_in,
			byte[] ser_out);

	public static int invokeWithStringGb2312(int ser_in_len, String ser_in,
			byte[] ser_out) throws UnsupportedEncodingException {
		// The NUL is appended but ser_in_len is passed through as given, so the caller decides
		// whether the terminator is counted.
		ser_in += "\0";
		// Encodes the string as GB2312. The caller's ser_out is passed through for the native call
		// to fill.
		return a(ser_in_len, ser_in.getBytes("gb2312"), ser_out);
	}

	public static native int K(byte[] in);

	public static native int a(int[] in, int[] out);

	public static native byte J(byte[] in);

	public static native byte SL();

	public static native int SP();

	public static native int SQ();

	public static native int SR();

	public static native int SS();

	public static native byte SN();

	public static native byte SO();

	public static native void a(byte operate_flag, byte state);

	public static native void b(byte flag, byte kbst);

	public static native void b(short operate_flag);

	public static native void c(short startchar);

	public static native void cb(int addr, int len);

	public static native void cc(int addr, int len);

	public static native void iQ(int addr);

	public static native void iR(int add);

	public static native int iS(int clean);

	public static native void SM();

	/*
	 * The readable names PrintManager calls (it comes from a build whose natives were not
	 * renamed). They resolve in the libraries loaded above; a call throws IOException when the
	 * terminal side reports an RPC failure.
	 */
	public static native int cashDrawerOpen();
	public static native int cashDrawerStatus();
	public static native void prnAttrSet(int attribute);
	public static native byte prnBitmap(byte[] req) throws IOException;
	public static native void prnClose() throws IOException;
	public static native void prnDoubleHeight(int leftoffset, int rightoffset);
	public static native void prnDoubleWidth(int leftoffset, int rightoffset);
	public static native void prnFontSet(byte fontStyle, byte fontType);
	public static native int prnGetDotLine();
	public static native int prnGetTemperature();
	public static native byte prnInit() throws IOException;
	public static native void prnLeftIndent(short leftIndent);
	public static native int prnSelectFont(int[] singlecode, int[] multicode);
	public static native int prnSelectFontByName(byte[] fontName);
	public static native void prnSetGray(int grayLevel);
	public static native void prnSpaceSet(byte WordSpace, byte RowSpace);
	public static native byte prnStart() throws IOException;
	public static native int prnStartCut(int cut_mode);
	public static native byte prnStatus();
	public static native void prnStep(short step);
}
