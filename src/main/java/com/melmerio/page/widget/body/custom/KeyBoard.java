/*
 * Draws a numeric PIN pad on a canvas: a prompt row, an optional amount row, an optional row of
 * password boxes and a 4-by-3 grid of keys whose digits are shuffled once, with SecureRandom, when
 * the view is created. onSizeChanged derives every rectangle from the view width and height, and
 * onDraw paints them. onTouchEvent maps each finger lift to a key index and updates the entered
 * digits and the count of filled boxes. Digits are recorded and reported only when an
 * OnKeyBoardClickListener is set. The confirm key passes the collected string to onEnter and then
 * resets the input, the amount and the count.
 */
package com.melmerio.page.widget.body.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;

/**
 * 自定义键盘
 */
public class KeyBoard extends View implements IKeyBoard 
{
	/**外部传入屏幕宽高**/
	private static int BWScreenWidth = 0;
	/**
	 * Static, so a size set through setWidthHeight applies to every KeyBoard instance, not only
	 * the one it was called on.
	 */
	private static int BWScreenHeight = 0;
	
	private Paint paint;
	private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	/**
	 * Hex text turned into bytes and decoded once per instance into the bitmap that onDraw places
	 * on key 10.
	 */
	private byte[] delBuf = CommonConvert.hexStringToByte(delBitmapHex);
	private Bitmap delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);

	/**键、初始位置，顺序**/
	private RectF[] keyRectFs;
	/**
	 * Index of the touched key: -1 when idle, 0 for a touch outside every key, and 1 to 12 for a
	 * key, counted row by row from the top left.
	 */
	private int down;
	
	/**密码输入框属性：位置，宽高**/
	private RectF[] keyIn;
	/**
	 * View width, and the height left for the key grid after the rows above it are taken away;
	 * both are set in onSizeChanged.
	 */
	private float width;
	private float height;
	/**输入密码长度**/
	private int keyLen = 6;
	/**提示语、金额显示位置**/
	private RectF textRectFs;
	/**
	 * The prompt row spans 0 to dst and the amount row spans dst to 1.5 dst, where dst is the box
	 * size computed in onSizeChanged.
	 */
	private RectF amountRectFs;
	/**颜色，小字体大小（密码框，金额）**/
	private int white;
	private int gray;
	private int textSize;
	private int textMsgSize;
	private int black;
	/**密码值，显示随机键盘数字**/
	private String KEYVALUE = "";
	/**
	 * Shuffled digits 0 to 9: keys 1 to 9 show number[1] to number[9], and key 11 shows number[0].
	 */
	private int[] number;
	
	/**
	 * Key 10 reports this string, which onTouchEvent matches to drop the last digit.
	 */
	private final String KEY_CLEAR = "<";
	private final String KEY_DEL = "C";
	private final String KEY_ENTER = "确认";
	private final String KEY_CANCEL = "取消";
	
	/**已输入密码位数**/
	private int inputCount = 0;
	/**绘制显示的金额**/
	private String amount = "";
	/**提示语**/
	private String dispMsg = "";
	private int gmin = 0;
	private int gmax = 0;
	
	private Context gContext = null;
	/**按键个数**/
	private int countBtn = 12;
	/**行、列**/
	private int rows = 4;
	/**
	 * onSizeChanged places key i in column i % cell and row i / cell, so the 12 keys fill 4 rows
	 * of 3.
	 */
	private int cell = 3;
	/**是否显示密码框，显示金额**/
	private boolean dispPwdBox = true;
	private boolean dispAmount = true;
	/**是否显示最大最小长度**/
	private boolean dispPwdInfo = true;
	/**有按键，是否触发蜂鸣**/
	private boolean isBeep = false;
	/**
	 * Each constructor stores the context and runs init, so the shuffled layout and the empty
	 * input are fixed when the view is created.
	 */
	public KeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		gContext = context;
		init();
	}

	public KeyBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gContext = context;
		init();
	}

	public KeyBoard(Context context) {
		super(context);
		gContext = context;
		init();
	}
	public int getKeyLen() {
		return keyLen;
	}
	@Override
	public void setKeyLen(int keyLen) {
		// This reallocates the boxes. Once the view has a size, their rectangles are filled
		// again at once.
		this.keyLen = keyLen;
		this.keyIn = new RectF[keyLen];
		if (getWidth() > 0)
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
	}

	public String getDispMsg() {
		return dispMsg;
	}
	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	public boolean isBeep() {
		return isBeep;
	}

	public void setBeep(boolean isBeep) {
		this.isBeep = isBeep;
	}

	public boolean isDispAmount() {
		return dispAmount;
	}
	@Override
	public void setDispAmount(boolean dispAmount) {
		// dispAmount is read only in onSizeChanged, so the layout changes at the next size change.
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
		// The amount is drawn in the amount row at the next redraw when it is non-empty.
		this.amount = amount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// When either static size is non-zero, both replace the size measured by super.
		if(BWScreenWidth !=0 || BWScreenHeight != 0)
		{
			setMeasuredDimension(BWScreenWidth, BWScreenHeight);
		}
	}
	
	/**
	 * Only stores the sizes; they take effect at the next measure pass through onMeasure.
	 */
	public void setWidthHeight(int BWWidth ,int BWHeight)
	{
		BWScreenHeight =  BWHeight;
		BWScreenWidth = BWWidth;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 控制输出框与键盘间距
		this.width = w;
		// Worked example for w = 600 and keyLen = 6 with both rows shown: inner is 500, dst is
		// about 73.3, boxTop is 110 and then 183.3 with the amount row, and top = 183 + 73.3 +
		// 36.7 = 293, so the key grid gets h - 293 pixels.
		float inner = width - 100f;
		float dst = inner / keyLen - 10f;
		float boxTop = dst / 2f + dst;
		int top = (int) boxTop;
		
		if (dispAmount)
			boxTop += dst;
		
		if (dispPwdBox) // 是否显示密码输入框
			top = (int) ((int) boxTop + dst + dst / 2f);
		// top is where the key grid starts; without the password boxes it stays at 1.5 dst
		// whatever dispAmount is.
		this.height = h - top;
		
		super.onSizeChanged(w, h - top, oldw, oldh);
		// Key and message text sizes scale with the grid height: a 400 pixel grid gives 40 and 26.
		this.textSize = (int) (height / 10);
		textMsgSize = (int) (height / 15);
		textRectFs = new RectF(0f, 0f, width, dst);
		amountRectFs = new RectF(0, dst, width, dst / 2f + dst);
		
		
		// keyIn must already hold keyLen slots; setKeyLen reallocates it and lays the boxes out
		// again when the view already has a size.
		if (dispPwdBox) {
			for (int i = 0; i < keyLen; i++) {
				// Here i % keyLen is i and i / keyLen is 0, so all boxes share one row from boxTop
				// to boxTop + dst. Each box starts 10 pixels into its slot within a 50 pixel
				// margin, making it dst wide; at w = 600 the first box runs from 60 to 133.3.
				keyIn[i] = new RectF(inner * (i % keyLen) / keyLen + 50f + 10, dst * (i / keyLen)
						+ boxTop, inner * (i % keyLen + 1) / keyLen + 50f, dst * ((i + keyLen) / keyLen) + boxTop);
			}
		}
		
		for (int i = 0; i < countBtn; i++) {
			// (i + cell) / cell is the next row index, so each key is width/3 by height/4, shifted
			// down by top.
			keyRectFs[i] =  new RectF(
					width * (i % cell) / cell,
					height * (i / cell) / rows + top,
	 				width * (i % cell + 1) / cell,
					height * ((i + cell) / cell) / rows + top);
		}
	}
	/**
	 * Shuffles the digits and clears the input; the rectangle arrays are only allocated here, and
	 * their contents come from onSizeChanged.
	 */
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		down = -1;// 没有按键
		keyRectFs = new RectF[countBtn];
		keyIn = new RectF[keyLen];
		white = Color.parseColor("#f8f7fa");
		gray = Color.parseColor("#939393");
		black = Color.parseColor("#3b3b3b");
		KEYVALUE = "";
		inputCount = 0;
		number = getRandomNum();
	}

	@Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// Paints back to front: background, boxes, keys with labels, dots for the entered digits,
		// then the prompt and the amount in the top rows.
		canvas.drawColor(white);
		
		if(dispPwdBox)
		{// 输入密码框
			for (int i = 1; i <= keyLen; i++) 
			{
				paint.setStyle(Paint.Style.FILL);// 设置填满
				paint.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyIn[i - 1], paint);

				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.parseColor("#939393"));
				canvas.drawRect(keyIn[i - 1], paint);
			}
		}
		
		for (int i = 1; i <= countBtn; i++) 
		{
			// Keys 10 (delete) and 12 (confirm) get a slightly darker fill than the digit keys.
			if(i != 12 && i != 10) 
			{
				paint.setStyle(Paint.Style.FILL);// 设置填满
				paint.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyRectFs[i - 1], paint);
			}
			else
			{
				paint.setStyle(Paint.Style.FILL);// 设置填满
				paint.setColor(Color.parseColor("#f6f5fa"));
				canvas.drawRect(keyRectFs[i - 1], paint);
			}
			
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#939393"));
			canvas.drawRect(keyRectFs[i - 1], paint);
			
			paint.setColor(black);
			
			// Keys 1 to 9 show number[1] to number[9]; number[0] goes on key 11, in the middle of
			// the bottom row.
			if(i<=9) 
				drawText(canvas, number[i] + "", keyRectFs[i - 1], textSize);
			
			if(i == 10)//删除图标
				drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);
			else if(i == 11)
				drawText(canvas, number[0] + "", keyRectFs[i - 1], textSize);
			else if(i == 12) 
				drawText(canvas, "确定", keyRectFs[i - 1], textSize-2);

		}
		// 输入密码后绘制密码
		if (dispPwdBox && inputCount>0 && inputCount <= keyLen) 
		{
			// One dot per entered digit, filling the boxes from the left.
			for (int i = 1; i <= inputCount; i++) 
			{
				drawText(canvas, "●", keyIn[i - 1], textSize);
			}
		}
		
		if("".equals(dispMsg))
		{
			// An empty prompt is replaced by the default text, and that text is stored in dispMsg.
			dispMsg = "请输入密码";
		}
		
		drawText(canvas, dispMsg, textRectFs, textMsgSize);
		
		// 显示金额
		if (!"".equals(amount))
			drawText(canvas, amount, amountRectFs, textMsgSize);
	}
	
	// 画提示信息
	private void drawText(Canvas canvas, String text, RectF rectF, int textSize)
	{
		paint.setTextSize(textSize);			// 设置字体大小
		paint.setTextAlign(Paint.Align.CENTER);		// 设置文字居中
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// Centres the glyph box vertically: for a rect from 0 to 100 with top -40 and bottom 10,
		// (100 - 10 - 40) / 2 = 25, and the baseline is 25 + 40 = 65, so the glyphs span 25 to 75.
		int baseline = (int) (rectF.top + (rectF.bottom - rectF.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top);
		canvas.drawText(text, rectF.centerX(), baseline, paint);// 文本左右、上下居中
	}
	
	private void drawBitmap(Canvas canvas, Bitmap bt, RectF rectF, int textSize)
	{
		int btHeight = bt.getHeight();
		int btWidth = bt.getWidth();
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		// Uses the font metrics left in the paint by the last drawText call, so the icon's bottom
		// edge sits where text of that size would have its baseline, and half its width is
		// subtracted to centre it horizontally.
		int baseline = (int) (rectF.top + (rectF.bottom - rectF.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top);
		canvas.drawBitmap(bt, rectF.centerX()-btWidth/2, baseline-btHeight, paint);// 图标左右、上下居中
	}
	/**
	 *  判断点击的是哪一个按钮，返回按钮序号（从1开始），未命中返回0
	 */
	private int getTouchRect(float x, float y) {
		int index = 0;
		for (int i = 0; i < keyRectFs.length; i++) {
			// The comparisons are strict, so a point exactly on a key's edge belongs to no key and
			// returns 0.
			if (x > keyRectFs[i].left && y < keyRectFs[i].bottom
					&& x < keyRectFs[i].right && y > keyRectFs[i].top) {
				index = i + 1;
				break;
			}
		}
		return index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		
		// ACTION_DOWN only records the key for the redraw; input is handled on ACTION_UP, using
		// the key under the lift point, which may differ from the key first touched.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			down = getTouchRect(x, y);
			invalidate();
		
		} 
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			down = getTouchRect(x, y);
			if (down == 0) 
			{// 没有按键
			} 
			else 
			{
				if(isBeep)
				{
					// The beep comes before the listener check, so it sounds even when no listener
					// is set.
					SystemApi.Beep_Api(0);
				}
				if (mListener != null)
				{
					String key = "";

					// Digits 1 to 9 and digit 0 on key 11 report the new count through
					// onKeyClick.
					if(down >= 1 && down <= 9)
					{
						key = number[down] + "";
						inputCount++;
						mListener.onKeyClick(inputCount);
					}
					else if(down == 10)  //清除
					{
						key = "<";
						// Delete lowers the count but never below zero; the stored digits are
						// trimmed further down through KEY_CLEAR.
						if(inputCount > 0)
							inputCount--;
					}
					else if(down == 11) 
					{
						key = number[0] + "";
						inputCount++;	//输入0
						mListener.onKeyClick(inputCount);
					}

					if (KEY_DEL.equals(key))// 全部清除
					{
						KEYVALUE = "";
					} 
					else if (KEY_CLEAR.equals(key))// 清除一位
					{
						if(KEYVALUE.length()>0)
							KEYVALUE = KEYVALUE.substring(0, KEYVALUE.length()-1);
					}
					else if(down < 13)
					{
						// Digits are appended here; for key 12 the key string is still empty, so
						// KEYVALUE is unchanged.
						KEYVALUE = KEYVALUE + key;
					}
					
					// A press past the box count is undone: with keyLen 6 and six digits entered,
					// a seventh press leaves inputCount at 6 and cuts KEYVALUE back to its first
					// six characters.
					if(inputCount > keyLen)
					{
						inputCount = keyLen;
						KEYVALUE = KEYVALUE.substring(0, keyLen);
					}
					
					// Every key is reported here, including confirm with an empty key string,
					// before the confirm handling below.
					mListener.onKeyBoardClick(this, key);
					
					if (down == 12)
					{
						// Confirm clears the count and the amount before handing the digits to
						// onEnter, then empties the stored digits so the next entry starts fresh.
						inputCount = 0;
						release();
						mListener.onEnter(KEYVALUE);
						KEYVALUE = "";
					}
				}
			}
			
			// Returns to idle after every lift, whether or not it hit a key.
			down = -1;
			invalidate();
		} 
		// Consuming every event, ACTION_DOWN included, is what makes Android deliver the matching
		// ACTION_UP to this view.
		return true;
	}
	@Override
	public void enter() 
	{
		// Hands over the digits collected so far without clearing them or the box count, unlike
		// the confirm key; a listener must be set before this is called.
		mListener.onEnter(KEYVALUE);
	}
	private OnKeyBoardClickListener mListener;

	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener mListener) {
		this.mListener = mListener;
	}
	
	/**
	 * 生成0-9的随机排列，作为键盘数字布局
	 */
	private int[] getRandomNum() 
	{
		// Builds a permutation of 0 to 9. Slots start at 0, so 0 is placed by leaving a slot
		// untouched: the first time 0 is drawn, flag clears and the loop for that slot ends
		// without writing. Any other draw is written only if the array does not hold it yet;
		// repeats, and later zeros, which always match an untouched slot, are drawn again.
		SecureRandom rand = new SecureRandom();
	    int[] digits = new int[10];
	    // 0尚未放入（数组初始值即为0）
	    boolean flag = true;
	    boolean unique = false;
	    
	    for (int index = 0; index < 10; index++) 
	    {
	    	boolean b = true;
	    	while (b) 
	    	{
	    		int temp = rand.nextInt(10);
	    		if (temp == 0 && flag) 
	    		{
	    			// 当前位置保留初始值0
	    			flag = false;
	    			b = false;
	    		}
	    		for (int value : digits) 
	    		{
	    			if (temp == value) 
	    			{
	    				unique = false;
	    				break;
	    			}
	    			unique = true;
	    		}
	    		if (unique) 
	    		{
	    			digits[index] = temp;
	    			break;
	    		}
	    	}
	    }
	    return digits;
	}

	private void release() {
		// Called on confirm; it hides and empties the amount so onDraw skips it, while the amount
		// row keeps its space until onSizeChanged runs again.
		dispAmount = false;
		amount = "";
	}
}
