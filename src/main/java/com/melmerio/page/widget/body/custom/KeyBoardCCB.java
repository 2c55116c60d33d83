/*
 * Renders a 5-by-3 PIN keypad whose ten digit keys are laid out in a random order chosen once in
 * init, and collects the digits a user taps. onSizeChanged builds the key rectangles from the view
 * size. onDraw paints keys, labels and a masked display cell from those rectangles and the current
 * digit count. onTouchEvent maps the finger-up point back to a key, accumulates digits in KEYVALUE
 * and inputCount capped at keyLen, and reports each key to the OnKeyBoardClickListener, which must
 * be set before taps are recorded. The enter key hands the collected digits to onEnter and clears
 * them; delete and cancel clear them without submitting.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;

public class KeyBoardCCB extends View implements IKeyBoard{

	private Paint paint;
	private RectF[] keyRectFs;
	private RectF[] keyIn;
	private RectF amountRectFs;
	private RectF textRectFs;
	/**
	 * The grid is rows x cell = 15 cells; indices 0 and 1 share the double-width display
	 * rectangle, so only 14 areas are distinct.
	 */
	private int countBtn = 15;
	private int rows =5;
	private int cell =3;
	private int textSize;
	private int textMsgSize;
	/**
	 * Subtracted from textSize for word labels and the display cell, which are drawn smaller than
	 * digits.
	 */
	private int textSizeEX = 10;
	private float height;
	private float width;
	/**
	 * 1-based key number from the last touch: 0 when the point hit no key, -1 between gestures.
	 */
	private int down;
	/**
	 * Maximum number of digits kept; extra taps are truncated in onTouchEvent.
	 */
	private int keyLen =6;
	private int bright;
	private int dark;
	private int black;
	private OnKeyBoardClickListener mListener;
	
	/**
	 * Permutation of 0-9 from getRandomNum; number[0] labels key 14 and number[k] for k 1-9 labels
	 * key k+3, and onDraw and onTouchEvent must use this same mapping.
	 */
	private int[] number;
	private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
	/**
	 * Decoded per instance at construction from the hex constant above via
	 * CommonConvert.hexStringToByte and BitmapFactory; drawn on key 3.
	 */
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
	
	private final String KEY_CLEAR = "<";
	private final String KEY_DEL = "C";
	private final String KEY_ENTER = "确认";
	private final String KEY_CANCEL = "取消";
	
	
	/**
	 * Digits entered so far, in tap order; cleared by delete, cancel and enter.
	 */
	private String KEYVALUE ="";
	/**
	 * Number of digits entered, shown as asterisks; the touch handler keeps it equal to KEYVALUE's
	 * length.
	 */
	private int inputCount =0;
	private String amount = "";
	
	
	private String dispMsg ="";
	
	private int gmin =0 ,gmax =0;
	
	private Context gContext =null;
	
	/*
	 * 标识是否显示密码框
	 */
	private boolean dispPwdBox =true;
	
	/*
	 * 标识是否显示金额
	 */
	private boolean dispAmount =true;
	
	/*
	 * 标识是否显示密码提示信息
	 */
	private boolean dispPwdInfo =true;
	
	
	public KeyBoardCCB(Context context) {
		super(context);
		this.gContext = context;
		init();
	}
	
	public KeyBoardCCB(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gContext = context;
		init();
		
	}

	public KeyBoardCCB(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.gContext = context;
		init();
		
	}
	
	public int getKeyLen() {
		return keyLen;
	}

	@Override
	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
		// Reallocates keyIn with one slot per digit; the new cap applies from the next digit tap,
		// since truncation runs in onTouchEvent.
		keyIn = new RectF[keyLen];
	}
	
	public String getDispMsg() {
		return dispMsg;
	}

	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	
	public boolean isDispAmount() {
		return dispAmount;
	}

	@Override
	public void setDispAmount(boolean dispAmount) {
		this.dispAmount = dispAmount;
	}
	
	
	public boolean isDispPwdInfo() {
		return dispPwdInfo;
	}

	public void setDispPwdInfo(boolean dispPwdInfo) {
		this.dispPwdInfo = dispPwdInfo;
	}

	public boolean isDispPwdBox() {
		return dispPwdBox;
	}

	@Override
	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}

	public String getAmount() {
		return amount;
	}
	
	@Override
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * Static, so a size set through setWidthHeight applies to every instance of this view.
	 */
	private static int BWScreenWidth =0;
	private static int BWScreenHeight =0;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// When either override is nonzero both replace the measured size, so setting only one
		// forces the other dimension to 0.
		if ((BWScreenWidth != 0) || (BWScreenHeight != 0)) {

			int nWidth = BWScreenWidth;
			int nHeight = BWScreenHeight;
		
			setMeasuredDimension(nWidth, nHeight);
		}
	}
		
		/**
		 * Only stores the values; they take effect at the next measure pass.
		 */
		public void setWidthHeight(int w ,int h){
			BWScreenHeight = h;
			BWScreenWidth = w;
		}
		
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		width = w;
		float btnWidth = (width - 100) / keyLen - 10;
		int offsetY =  0;
		
		super.onSizeChanged(w, h, oldw, oldh);
		
		height =  h;
		// Text height is a tenth of the view, half a row: for h = 500 each of the 5 rows is 100 px
		// and textSize is 50.
		textSize  = (int) (height / 10);
		
		// 前两格合并为一个双宽的输入显示区
		for (int i = 0 ; i<countBtn ;i++){
			// Indices 0 and 1 both get the rectangle from (0,0) two columns wide and one row high.
			// Other cells use column i % cell and row i / cell (integer division): for i = 5 on a
			// 300x500 view, left 200, top 100, right 300, bottom 200.
			if(i == 0 || i == 1  )
				keyRectFs[i] = new RectF((0 % cell) * width / cell,
					((0) / cell) * height / rows + offsetY, ((0 % cell) + 1)
					* width / cell * 2, ((cell + (0)) / cell) * height / rows + offsetY);
			else
			keyRectFs[i] = new RectF((i % cell) * width / cell, (i / cell)
					* height / rows + offsetY, ((i % cell) + 1) * width / cell,
					((cell + i) / cell) * height / rows + offsetY);
		}
		
	}

	/**
	 * Called by every constructor; the digit order is drawn once here, so the layout stays fixed
	 * for the life of the view instance.
	 */
	private void init() {
		 paint = new Paint();
		// 抗锯齿
		paint.setAntiAlias(true);
		
		paint.setTypeface(Typeface.MONOSPACE);
		
		down =-1;
				
		keyRectFs = new RectF[countBtn];
		
		keyIn = new RectF[keyLen];
				
		bright = Color.parseColor("#f8f7fa");
		dark = Color.parseColor("#939393");
		black  = Color.parseColor("#000000");
		
		KEYVALUE = "";
		inputCount  =0;
		number = getRandomNum(); 
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		canvas.drawColor(bright);
		// Loops over 1-based key numbers, so keyRectFs is indexed with i - 1; keys 1 and 2 share a
		// rectangle and key 2, drawn second, paints over key 1.
		for (int i = 1; i <= countBtn; i++) {
			
			switch (i) {
			// Only the enter key (15) gets the blue fill, and later a white label.
			case 15:
				paint.setStyle(Style.FILL);
			    paint.setColor(Color.parseColor("#2144f4"));
			  	canvas.drawRect(keyRectFs[i - 1], paint);
				break;
						
			default:
				paint.setStyle(Style.FILL);
				paint.setColor(Color.parseColor("#ffffff"));
			  	canvas.drawRect(keyRectFs[i - 1], paint);
				break;
			}
			
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.parseColor("#939393"));
			canvas.drawRect(keyRectFs[i - 1], paint);
			
		  //设置文字颜色
			if(i == 15) {
				paint.setColor(Color.parseColor("#ffffff"));
			} else {
				paint.setColor(black);
				
			}
			
			// Keys 4 to 12 show number[1] to number[9]; onTouchEvent reads the same entries for
			// these keys.
			if (i>3 && i<=12) {
				drawText(canvas, String.valueOf(number[i-3]), keyRectFs[i - 1], textSize);
			}
			
			
			if (i==3) {
				// drawBitmap takes its font metrics from the paint, whose text size at this point
				// was last set by key 2's smaller label.
				drawBitmap(canvas,delBitmap,keyRectFs[i-1],textSize);
			}
			
			if (i==13) {
				drawText(canvas, KEY_CANCEL, keyRectFs[i - 1], textSize-textSizeEX);
			}else
			if (i==14) {
				drawText(canvas, String.valueOf(number[0]), keyRectFs[i - 1], textSize);
			}
			else
				if (i==15) {
					drawText(canvas, KEY_ENTER, keyRectFs[i - 1], textSize-textSizeEX);
				}
			else
				if (i==2) {				
					// Shows the prompt when nothing is entered, otherwise one asterisk per digit,
					// e.g. three digits give "***"; the digits themselves are never drawn.
					if (inputCount == 0 || (inputCount >keyLen )) {
						drawText(canvas, "请输入密码", keyRectFs[i - 1], textSize-textSizeEX);
					}else{
						String mPin="";
						for(int j=1;j<=inputCount;j++){
							mPin += "*";						
						}
						drawText(canvas, mPin, keyRectFs[i - 1], textSize-textSizeEX);				
					}
					
				}
		}
		
	}

	/**
	 * Centers text horizontally via Align.CENTER and vertically through the baseline: for a rect
	 * from 100 to 200 with metrics top -40 and bottom 10, baseline = (100 - 10 - 40) / 2 + 100 +
	 * 40 = 165, so the glyph box spans 125 to 175, centered at 150.
	 */
	private void drawText(Canvas canvas, String text, RectF re, int size) {
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.CENTER);
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int baseline = (int) ((re.bottom - re.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 + re.top - fontMetrics.top);
		canvas.drawText(text, re.centerX(), baseline, paint);
	}
	
	/**
	 * Centers the bitmap horizontally and puts its bottom edge on the baseline drawText would use
	 * in the same rectangle, with metrics from the paint's current text size.
	 */
	private void drawBitmap(Canvas canvas, Bitmap b, RectF re, int size) {
		int picH = b.getHeight();
		int picW = b.getWidth();
		
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int baseline = (int) ((re.bottom - re.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 + re.top - fontMetrics.top); 
		float center = re.centerX()-picW/2;
		canvas.drawBitmap(b, center, baseline-picH, paint);	}
	
	
	  
	/**
	 * Returns the 1-based number of the first rectangle strictly containing the point, or 0 when
	 * none does, including points exactly on a key border; the shared display rectangle always
	 * yields 1.
	 */
	private int getTouchRect(float x, float y) {

		int keyNum = 0;
		for (int i = 0; i < keyRectFs.length; i++) {
			if ((x > keyRectFs[i].left) && (y < keyRectFs[i].bottom)
					&& (x < keyRectFs[i].right) && (y > keyRectFs[i].top)) {
				keyNum = i + 1;
				break;
			}
		}
		return keyNum;
	}
		
	   @Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x = event.getX();
		float y = event.getY();
		String keyValue ="";
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = getTouchRect(x, y);
			invalidate();

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			down = getTouchRect(x, y);
			// With no listener set, taps are ignored entirely, including storing digits.
			if (down != 0 && mListener != null) {
				switch (down) {
				
				case 4:
					keyValue = String.valueOf(number[1]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;
				case 5:
					keyValue = String.valueOf(number[2]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;
					
				case 6:
					keyValue = String.valueOf(number[3]);
					inputCount++;
					KEYVALUE +=keyValue;	
					mListener.onKeyClick(inputCount);
					break;
					
				case 7:
					keyValue = String.valueOf(number[4]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;

				case 8:
					keyValue = String.valueOf(number[5]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;

				case 9:
					keyValue = String.valueOf(number[6]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;

				case 10:
					keyValue = String.valueOf(number[7]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;
					
				case 11:
					keyValue = String.valueOf(number[8]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;
					
				case 12:
					keyValue = String.valueOf(number[9]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
					break;
					
				// Key 3 clears every entered digit at once rather than only the last one, and
				// reports "<" to the listener without calling onKeyClick.
				case 3:
					keyValue = KEY_CLEAR;
					inputCount=0;
					KEYVALUE="";
					break;
					
				// Like the other digit keys, this case calls onKeyClick.
				case 14:
					keyValue = String.valueOf(number[0]);
					inputCount++;
					KEYVALUE +=keyValue;
					mListener.onKeyClick(inputCount);
				break;
				
				// Cancel clears input and notifies onCancel; keyValue stays empty, so
				// onKeyBoardClick below receives "".
				case 13:
					inputCount=0;
					KEYVALUE="";
					mListener.onCancel();
				break;

				}
				
				// Digits past keyLen are dropped: with keyLen 6, a seventh tap makes inputCount 7,
				// already passed to onKeyClick, then this resets it to 6 and cuts KEYVALUE back to
				// its first 6 digits.
				if(inputCount > keyLen){
					inputCount = keyLen;
					KEYVALUE = KEYVALUE.substring(0, keyLen);
				}
				
				// Called for every key hit, with an empty string for keys 1, 2 and 15, which set
				// no value.
				mListener.onKeyBoardClick(this, keyValue);
				
				// Order matters: onEnter receives KEYVALUE before it is cleared, and release() has
				// already cleared the amount.
				if (down == 15) {
					inputCount = 0;
					release();
					mListener.onEnter(KEYVALUE);
					KEYVALUE = "";
				}
			}
			// Reset after every release so the next gesture starts with no key.
			down = -1;
			invalidate();
		}
		return true;
	}
	   
		@Override
		public void enter(){
			mListener.onEnter(KEYVALUE);
		}
	

		@Override
		public void setOnKeyBoardListener(OnKeyBoardClickListener l) {
			mListener = l;
		}
		
	
	/**
	 * 创建不重复的包含0-9的随机排列
	 * @return	数组
	 */
	private int[] getRandomNum(){
		
		SecureRandom random = new SecureRandom();
		boolean flag = false;
		boolean flag0 = true;
		int val;
		// Unfilled slots hold the default 0, so a drawn 0 always looks already present; the flag0
		// branch is the only way 0 is placed, by leaving its slot untouched.
		int[] num = new int[10];
		for(int i=0 ; i<10 ; i++){
			boolean searching = true;
			while(searching){
				val = random.nextInt(10);
				// 首次抽到0时,该位置保留数组默认值0并结束本位置的抽取
				if(val == 0 && (flag0)){
						flag0 = false;
						searching = false;
				}
				//判断是否已存在
				for(int tmp : num){
					//如果存在当前数字则跳出循环并重新生成一个随机数
					if(val == tmp){
						flag = false;
						break ;
					}else{
						flag = true;
						continue;
					}
				}
				// A nonzero unused value is stored; otherwise the draw repeats. Example: draws 3,
				// then 3 and 0 give num[0] = 3 and leave num[1] = 0; any later 0 matches an
				// unfilled slot and is redrawn.
				if(flag){
					num[i] = val;
					break;
				}
			
			}
					
		}
		return num;
	}
	
	/**
	 * Called on enter before onEnter; clears the amount and turns off dispAmount.
	 */
	private void release() {
		dispAmount=false;
		amount = "";
	}
	
	
}
