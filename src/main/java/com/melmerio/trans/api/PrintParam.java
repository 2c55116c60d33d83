/*
 * Holds four public byte print settings; both font fields start at 24.
 */
package com.melmerio.trans.api;

class PrintParam 
{
	public byte Ascii;
	public byte CFont;
	public byte Zoom;
	public byte OneLineCharNum;

	public PrintParam()
	{
		Ascii = 24;
		CFont = 24;
		Zoom = 0;
		OneLineCharNum = 0;
	}
}
