/*
 * Renders text as bitmaps for a printer 384 dots wide and passes each finished image to
 * PrinterApi.PrnLogo_Api. For languages 0 and 2, each character is drawn into a shared 384x80 line
 * buffer at a moving cursor. A newline, a wrap or the end of the string makes prnAddNewLine crop
 * the used area, align it, send it and reset the buffer. Other languages lay out the whole string
 * at once with StaticLayout. One shared instance holds the cursor, font sizes and paint, and each
 * rendering call changes the paint's text size.
 */
package com.melmerio.trans.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

class PrnStrToImage {
		/**
		 * Width of every line image and of the wrap width; the cursor is also clamped to it.
		 */
		public static final int MAX_WIGHT_POINT = 384;
		/**
		 * Height of the line buffer; glyphs are drawn bottom-aligned within it.
		 */
		public static final int MAX_HEIGHT_POINT = 80;
		/**
		 * Blank rows added below each emitted line.
		 */
		int	mLineSpace;
		/**
		 * Extra columns added after each glyph.
		 */
		int	mCharSpace;
		int	mLeftInside;
		/**
		 * 0 is left, 1 is center and any other value is right in prnAddNewLine; the StaticLayout
		 * path maps only 0, 1 and 2.
		 */
		int	mAlienType;

		Bitmap  mOneLineBitmap = null;
		/**
		 * Next free column in the line buffer.
		 */
		int mCurrentX;
		/**
		 * Height of the tallest glyph drawn on the current line.
		 */
		int mCurrentY;
		TextPaint mTextPaint = null;

		/**
		 * The requested sizes give the line height; mF_asc and mF_fon are possibly reduced sizes
		 * used for drawing.
		 */
		float mF_asc_real;
		float mF_fon_real;
		float mF_asc;
		float mF_fon;
		/**
		 * Scale factors are 1.0 or 1.5 and are set from the Style bits.
		 */
		float asc_x;
		float asc_y;
		float fon_x;
		float fon_y;
		Canvas mCanvas = null;

		/**
		 * True when "A" and "i" measure the same width; only then does chageFont shrink sizes.
		 */
		boolean mIsSameBold;
		int 	mLanguage;
		/**
		 * The colors are applied only when mConfig is not ALPHA_8, because in an alpha-only bitmap
		 * the paint's alpha alone marks ink.
		 */
		static int fclor = 0xFF000000;
		static int bclor = 0xFFFFFFFF;
		static private Bitmap.Config mConfig = Bitmap.Config.ALPHA_8;
		
		private PrnStrToImage()
		{
			mOneLineBitmap = null;
			mTextPaint = null;
			mCanvas = null;
			mAlienType = 0;
			mLeftInside = 0;
			mIsSameBold = false;
			mLanguage = 0;
			this.init();
		}
		
		private static PrnStrToImage mPrnStrToImage = null;		
			

		public static PrnStrToImage getInstance()
		{
			if(mPrnStrToImage == null)
				mPrnStrToImage = new PrnStrToImage();
			return mPrnStrToImage;
		}
		
		void init()
		{
			if(mOneLineBitmap == null)
				this.mOneLineBitmap = Bitmap.createBitmap(MAX_WIGHT_POINT, MAX_HEIGHT_POINT, mConfig);
			if(mCanvas == null)
				mCanvas = new Canvas(mOneLineBitmap);
			if(mTextPaint == null)
				mTextPaint = new TextPaint();
			// setTypeface must run before PrnFontSet because chageFont reads mIsSameBold.
			setTypeface(Typeface.createFromFile("/system/fonts/simsun.ttc"));
			this.PrnFontSet(24, 24, 0x0000);
			resetBitmap();
		}
		/**
		 * Returns the cursor to column 0 and the line height to 0; mLeftInside is not restored
		 * here.
		 */
		void resetBitmap()
		{
			this.mCurrentX = 0;
			this.mCurrentY = 0;
			if(mConfig != Bitmap.Config.ALPHA_8){
				mTextPaint.setColor(bclor);
				mCanvas.drawRect(new Rect(0, 0, MAX_WIGHT_POINT, MAX_HEIGHT_POINT), mTextPaint);
			}
			else{
				// In ALPHA_8 a filled rectangle would write full alpha, which is ink, so a fresh
				// transparent bitmap replaces the old one instead.
				if(mOneLineBitmap!=null && !mOneLineBitmap.isRecycled())
					mOneLineBitmap.recycle();
				mOneLineBitmap = Bitmap.createBitmap(MAX_WIGHT_POINT, MAX_HEIGHT_POINT, mConfig);
				mCanvas.setBitmap(mOneLineBitmap);
			}
		}
		
		public void setTypeface(Typeface t)
		{
			mTextPaint.setTypeface(t);
			float fipre = mTextPaint.measureText("A");
			float fiafter = mTextPaint.measureText("i");
			mIsSameBold = fipre ==  fiafter;
		}
		
		public void setAlignType(int AlignType)
		{
			mAlienType = AlignType;
		}
		
		/**
		 * Clamps the indent to 0..255 and moves the cursor to it.
		 */
		public void PrnLeftIndSet(short LeftIndents)
		{
			if (LeftIndents < 0)
				LeftIndents = 0;
			else if (LeftIndents > 255)
				LeftIndents = 255;

			mLeftInside = LeftIndents;
			mCurrentX = mLeftInside;
		}
		
		/**
		 * The first argument becomes the line spacing and the second the character spacing.
		 */
		public void PrnLineSpaceSet(short W_Line, int H_Space)
		{
			mCharSpace = H_Space;
			mLineSpace = W_Line;
		}
		
		public void setLanguage(int language)
		{
			mLanguage = language;
		}
		
		public int getLanguage()
		{
			return mLanguage;
		}
		
		/**
		 * Style bit 0 widens ASCII, bit 1 heightens ASCII, bit 4 widens other characters and bit 5
		 * heightens them; for example, 0x11 gives asc_x = fon_x = 1.5.
		 */
		public void PrnFontSet(int FontAsc, int FontChn, int Style)
		{
			mF_asc_real = FontAsc;
			mF_fon_real = FontChn;
			
			// The ASCII size shrinks until "A" is no wider than half the size rounded up; for 24
			// that limit is 12.
			mF_asc = this.chageFont(FontAsc, "A", (FontAsc+1)/2);
			mF_fon = this.chageFont(FontChn, "国", FontChn);

			int aAsc = (int)((Style >> 1) & 0x01);
			int aChn = (int)((Style >> 4) & 0x01);
			int bChn = (int)((Style >> 5) & 0x01);

			fon_x = fon_y = 1.0f;
			asc_x = asc_y = 1.0f;
			if ((Style&0x01) == 1)
				asc_x = 1.5f;
			if (aAsc == 1)
				asc_y = 1.5f;
			if (aChn == 1)
				fon_x = 1.5f;
			if (bChn == 1)
				fon_y = 1.5f;
		}
		
		/**
		 * Lowers the size one step at a time until str measures no wider than fix, and returns 0
		 * if the size falls below 1. When mIsSameBold is false, it returns font unchanged. For
		 * example, font 24 with fix 24 stays 24 as soon as the glyph is 24 or narrower.
		 */
		int chageFont(int font, String str, int fix)
		{
			int mfont = font;
			while(mIsSameBold)
			{
				mTextPaint.setTextSize(mfont);
				int thisfix = (int)mTextPaint.measureText(str);
				if(thisfix>fix)
				{
					mfont -=1;
					if(mfont < 1)
					{
						mfont = 0;
						break;
					}
				}
				else
					break;
			}
			return mfont;
		}
		
		/**
		 * Characters up to code 127 use the ASCII sizes and scales; all others use the second set.
		 */
		CHARIMAGE getCharImage(String str, int index)
		{
			String one_char = str.substring(index, index + 1);
			float del_x, del_y, font;
			if(one_char.charAt(0) <= 127 && one_char.charAt(0) >= -128)
			{
				del_x = asc_x;
				del_y = asc_y;
				font = mF_asc;
				mTextPaint.setTextSize(mF_asc_real);
			}
			else
			{
				del_x = fon_x;
				del_y = fon_y;
				font = mF_fon;
				mTextPaint.setTextSize(mF_fon_real);
			}
			Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();//字体高度
			// Full line height at the requested size, used below to stretch the glyph back.
			int fh_Font = fontMetricsInt.bottom - fontMetricsInt.top;

			mTextPaint.setTextSize(font);
			CHARIMAGE CharImage = new CHARIMAGE();
			
			Rect rc = new Rect();
			mTextPaint.getTextBounds(one_char, 0, 1, rc);
			
			float tempWight = mTextPaint.measureText(one_char);
			int fw_Font = (int)tempWight;
			Paint.FontMetricsInt fmInt= mTextPaint.getFontMetricsInt();
			// Distance from the top to the baseline at the drawing size.
			int fh_temp = -fmInt.top;
			int fh_Font_temp = fmInt.bottom - fmInt.top;

			Bitmap bitm = Bitmap.createBitmap(fw_Font, fh_Font_temp, mConfig);
			Canvas cvs = new Canvas(bitm);

			if(mConfig != Bitmap.Config.ALPHA_8)
				mTextPaint.setColor(fclor);

			mTextPaint.setTextScaleX(1.0f);
			// baseline lies one ascent below the top edge
			cvs.drawText(one_char, 0.0f, fh_temp, mTextPaint);
			mTextPaint.setTextScaleX(1.0f);
			// stretch the height back to that of the requested (unreduced) font size
			del_y = (float) fh_Font / fh_Font_temp * del_y;

			// Worked example: fh_Font 30, fh_Font_temp 24 and asc_y 1.5 give del_y 1.875, so y =
			// 45.
			CharImage.x = (int)(tempWight * del_x);
			CharImage.y = (int)(fh_Font_temp * del_y);

			Matrix mat = new Matrix(); // 缩放矩阵
			mat.postScale(del_x, del_y); // 长和宽放大缩小的比例
			// Makes a scaled, filtered copy; the unscaled temporary is recycled afterwards.
			CharImage.mbitMap = Bitmap.createBitmap(bitm, 0, 0, fw_Font, fh_Font_temp, mat, true);
			
			if(!bitm.isRecycled())
				bitm.recycle();
			return CharImage;
		}
		
		/**
		 * Works like getCharImage for a whole string and picks its settings from isAsc. Width is
		 * capped at 384, so longer text is cut on the right. getTextBounds needs str to be
		 * non-empty.
		 */
		CHARIMAGE getStrImage(String str, boolean isAsc)
		{
			float del_x, del_y, font;
			if(isAsc)
			{
				del_x = asc_x;
				del_y = asc_y;
				font = mF_asc;
				mTextPaint.setTextSize(mF_asc_real);
			}
			else
			{
				del_x = fon_x;
				del_y = fon_y;
				font = mF_fon;
				mTextPaint.setTextSize(mF_fon_real);
			}
			Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();//字体高度
			int fh_Font = fontMetricsInt.bottom - fontMetricsInt.top;

			mTextPaint.setTextSize(font);
			CHARIMAGE CharImage = new CHARIMAGE();
			
			Rect rc = new Rect();
			mTextPaint.getTextBounds(str, 0, 1, rc);
			
			float tempWight = mTextPaint.measureText(str);
			if(tempWight > MAX_WIGHT_POINT)
				tempWight = MAX_WIGHT_POINT;
			int fw_Font = (int)tempWight;
			
			Paint.FontMetricsInt fmInt= mTextPaint.getFontMetricsInt();
			int fh_temp = -fmInt.top;
			int fh_Font_temp = fmInt.bottom - fmInt.top;

			Bitmap bitm = Bitmap.createBitmap(fw_Font, fh_Font_temp, mConfig);
			Canvas cvs = new Canvas(bitm);

			if(mConfig != Bitmap.Config.ALPHA_8)
				mTextPaint.setColor(fclor);

			mTextPaint.setTextScaleX(1.0f);
			// baseline lies one ascent below the top edge
			cvs.drawText(str, 0.0f, fh_temp, mTextPaint);
			mTextPaint.setTextScaleX(1.0f);
			// stretch the height back to that of the requested (unreduced) font size
			del_y = (float) fh_Font / fh_Font_temp * del_y;
			CharImage.x = (int)(tempWight * del_x);
			CharImage.y = (int)(fh_Font_temp * del_y);

			Matrix mat = new Matrix(); // 缩放矩阵
			mat.postScale(del_x, del_y); // 长和宽放大缩小的比例
			CharImage.mbitMap = Bitmap.createBitmap(bitm, 0, 0, fw_Font, fh_Font_temp, mat, true);
			if(!bitm.isRecycled())
				bitm.recycle();
			return CharImage;
		}

		/**
		 * Returns 2 for a null or empty string or a leading NUL, otherwise 0.
		 */
		public int prnAddStr(String s, boolean Format)
		{
			int ret = 0;
			if (s == null || s.length() == 0) {
				return 2;
			}
			
			if (s.charAt(0) == 0x00) {
				return 2;
			}

			// With Format false, a glyph that does not fit returns 1 without being drawn, and the
			// loop goes on with the next character.
			if (mLanguage == 0 || mLanguage == 2) {
				for (int i = 0; i < s.length(); i++) {
					// An embedded NUL ends the text.
					if (s.charAt(i) == 0x00)
						break;
					String withDirection = s.substring(i, i+1);
					if(withDirection.contentEquals("\n")){
						prnAddNewLine();
					}
					else {
						// Whitespace other than a newline, such as a tab, is printed as one space
						// glyph.
						String trims = withDirection.trim();
						if(trims.length()==0)
							prnAddSpace(1, Format);
						else
						{
							CHARIMAGE charImage = getCharImage(trims, 0);
							prnAddCharImage(charImage, Format);
						}
					}
				}

				// Emits the last partial line.
				if (mCurrentX != 0)
					prnAddNewLine();
			}
			else {
				// Uses the ASCII drawing size for the whole layout.
				mTextPaint.setTextSize(mF_asc); //设置汉字字体
				Layout.Alignment gravity = Layout.Alignment.ALIGN_NORMAL;
				switch (mAlienType) {
				case 0:
					gravity = Layout.Alignment.ALIGN_NORMAL;
					break;
				case 1:
					gravity = Layout.Alignment.ALIGN_CENTER;
					break;
				case 2:
					gravity = Layout.Alignment.ALIGN_OPPOSITE;
					break;
				default:
					break;
				}
				// Wraps at 384 dots with 3 extra dots between lines.
				StaticLayout layout = new StaticLayout(s, mTextPaint, MAX_WIGHT_POINT, gravity, 1.0F, 3.0F, false);
				int layout_Height = layout.getHeight();
				// Three extra rows, filled by the translate below, form a top margin.
				Bitmap b = Bitmap.createBitmap(MAX_WIGHT_POINT, layout_Height + 3, mConfig);
				Canvas canvas = new Canvas(b);
				if(mConfig != Bitmap.Config.ALPHA_8){
					mTextPaint.setColor(bclor);
					canvas.drawRect(new Rect(0, 0, MAX_WIGHT_POINT, layout_Height), mTextPaint);
					mTextPaint.setColor(fclor);
				}
				canvas.translate(0, 3);
				layout.draw(canvas);
				PrinterApi.PrnLogo_Api(b);
			}
			
			return ret;
		}
		
		/**
		 * Copies the used bottom rows of the line buffer into a new bitmap placed by alignment,
		 * sends it and resets the buffer.
		 */
		int prnAddNewLine()
		{
			// 单行的宽度
			int x = mCurrentX;
			int y = mCurrentY;
			
			int AlienType = mAlienType;
			// An empty line still emits an image 8 columns wide, left-aligned.
			if(x == 0)
			{
				x = 8; //首行缩进不能为0，即至少缩进一个字符
				AlienType = 0;
			}
			
			// With no glyph drawn, the height comes from the larger of the two drawing sizes.
			if(y == 0)
			{
				y = this.prnGetOnlineHeight((mF_asc > mF_fon) ? mF_asc : mF_fon);
			}
			// Glyphs sit on the buffer's bottom, so the used rows start at 80 - y; y = 28 gives
			// 52.
			int fy = MAX_HEIGHT_POINT - y;  //去除无字部分的高度
			if(fy < 0)
				fy = 0;
			// Sets dbmx, the destination left edge; the next block sets the right edge bmx.
			int bx = x;
		    int bmx = 0;
		    int dbmx = 0;
		    if(AlienType == 0)
		    	bx = x;
		    else if(AlienType == 1)
		    {
		    	bx = (MAX_WIGHT_POINT - x)/2;
		    	dbmx = bx;
		    }
		    else
		    {
		    	bx = MAX_WIGHT_POINT - x;
		    	dbmx = bx;
		    }
		    // Center with x = 100 gives bx 142, so the bitmap is 242 wide with content in columns
		    // 142..241. Right-aligned gives bmx 384, and left-aligned gives bmx = x.
		    if(AlienType == 0)
		    {	
			    bx =0;
			    bmx = x + bx;
			}
			else if(AlienType == 1)
			{
			    bx =(MAX_WIGHT_POINT - x)/2;
			    bmx = x + bx;
			}
			else
			{
				bx = MAX_WIGHT_POINT - x;
				bmx = x + bx;
			}
			// The bottom mLineSpace rows stay blank.
			Bitmap bmp = Bitmap.createBitmap(bmx, y + mLineSpace, mConfig); //最终g字体的
			Canvas cvs = new Canvas(bmp);
			if(mConfig != Bitmap.Config.ALPHA_8){
				mTextPaint.setColor(bclor);
				cvs.drawRect(new Rect(0, 0, bmx,  y + mLineSpace), mTextPaint);
				mTextPaint.setColor(fclor);
			}
			Rect rs = new Rect(0, fy,  x, y + fy);
			Rect rd = new Rect(dbmx, 0, bmx, y);
			cvs.drawBitmap(mOneLineBitmap, rs, rd, mTextPaint);
			PrinterApi.PrnLogo_Api(bmp);
			bmp.recycle();
			resetBitmap();
			return 0;
		}
		
		/**
		 * Draws one space glyph through the normal glyph path, so it wraps the same way.
		 */
		int prnAddSpace(int sNum, boolean format)
		{
			CHARIMAGE charImage = getCharImage(" ", 0);
			prnAddCharImage(charImage, format);
			return 0;
		}
		
		/**
		 * Wraps first when the glyph would pass 384 and format is true; otherwise it returns 1 and
		 * draws nothing.
		 */
		int prnAddCharImage(CHARIMAGE charImage, boolean format)
		{
			int ret = 0;
			if(charImage.x + this.mCurrentX > MAX_WIGHT_POINT)
			{
				if(format)
					prnAddNewLine();
				else{
					return 1;
				}
			}
			
			// Bottom-aligns the glyph; one taller than 80 starts at row 0.
			int msy = MAX_HEIGHT_POINT-charImage.y; //超出高度的部分
			if(msy < 0)
				msy = 0; //高度相等
			Rect rs = new Rect(0, 0, charImage.x, charImage.y);
			Rect rd = new Rect(mCurrentX, msy, charImage.x, charImage.y);
			mCanvas.drawBitmap(charImage.mbitMap, mCurrentX, msy, mTextPaint);

			// The cursor advances by width plus spacing and is capped at 384.
			mCurrentX += charImage.x;
		    mCurrentX += mCharSpace;
		    if(mCurrentX>MAX_WIGHT_POINT)
		    	mCurrentX = MAX_WIGHT_POINT;
		    if(mCurrentY < charImage.y)
		    	mCurrentY = charImage.y;
			return ret;
		}
		
		/**
		 * Returns bottom minus top of the font metrics at the given size, and leaves the paint set
		 * to that size.
		 */
		int prnGetOnlineHeight(float font)
		{
			int FontHigehet = 0;
			String str = "国";
			mTextPaint.setTextSize(font);
			Rect rc = new Rect();
			mTextPaint.getTextBounds(str, 0, 1, rc);
			Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
			FontHigehet = 0 - fontMetricsInt.top;
			int  fh_Font1 = fontMetricsInt.bottom - fontMetricsInt.top;
			FontHigehet = fh_Font1;
			return FontHigehet;
		}
		
}
