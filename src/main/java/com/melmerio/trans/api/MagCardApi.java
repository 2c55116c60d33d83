/*
 * Routes each magnetic-stripe call to MagCardApiBY or MagCardApiSB by comparing PosType.model with
 * "A90Z" or "A90S", and returns that class's result unchanged. On any other model nothing is
 * called and a fixed default comes back instead.
 */
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.PosType;

public class MagCardApi {
	
	static final String TAG = "MAGAPI";
	
	
	/**
	 * 打开刷卡器_Api
	 * @return  int
	 */
	public static int MagOpen_Api(){
		// An unmatched model gets 1 here, as it does in close and swipe.
		int type = 1;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagOpen_Api();
		}else if(PosType.model.equals("A90S")){
			type = MagCardApiSB.MagOpen_Api();
		}
		return type;
	}
	/**
	 * 关闭磁条卡模块_Api
	 * @return int
	 */
	public static int MagClose_Api(){
		int type = 1;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagClose_Api();
		}else if(PosType.model.equals("A90S")){
			type = MagCardApiSB.MagClose_Api();
		}
		return type;
	}
	
	public static void MagReset_Api(){
		if(PosType.model.equals("A90Z")){
			MagCardApiBY.MagReset_Api();
		}else if(PosType.model.equals("A90S")){
			MagCardApiSB.MagReset_Api();
		}
	}
	
	/**
	 * 是否按刷卡_Api
	 * @return 判断是否按刷卡键
	 */
	public static int MagSwiped_Api(){
		int type = 1;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagSwiped_Api();
		}else if(PosType.model.equals("A90S")){
			type = MagCardApiSB.MagSwiped_Api();
		}
		return type;
	}
	
	/**
	 * 读取磁卡信息数据_Api
	 * @param iTk1
	 * @param iTk23
	 */
	public static int MagRead_Api(byte[] iTk1,byte[] iTk23){
		// Defaults to 0 rather than the 1 used by open, close and swipe, so an unmatched model
		// reports 0 here.
		int type = 0;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagRead_Api(iTk1, iTk23);
		}else if(PosType.model.equals("A90S")){
			type = MagCardApiSB.MagRead_Api(iTk1, iTk23);
		}
		return type;
	}

	/**
	 * 获取磁道数据包含错误信息标志_Api
	 * @param iTrackNo -磁道号
	 */
	public static int MagGetTradCode_Api(int iTrackNo){
		// Only "A90Z" is handled; on "A90S" this falls through to the 0 default.
		int type = 0;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagGetTradCode_Api(iTrackNo);
		}
		return type;
	}

	/**
	 * 用于设置是否校验LRC校验和_Api
	 * @param mode 是否校验
	 */
	public static int MagSetCheckLrc_Api(boolean mode){
		// Only "A90Z" is handled; on "A90S" this returns the default 1 without calling anything.
		int type = 1;
		if(PosType.model.equals("A90Z")){
			type = MagCardApiBY.MagSetCheckLrc_Api(mode);
		}
		return type;
	}
}
