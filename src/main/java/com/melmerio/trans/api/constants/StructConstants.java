package com.melmerio.trans.api.constants;

import com.melmerio.trans.api.CommApi;
import com.melmerio.trans.api.struct.CommParaStruc;

/**
 * Structures shared by the trans api.
 */
public class StructConstants {
	/** 当前通讯参数, the same object as CommApi.G_CommParam */
	public static CommParaStruc G_CommPara = CommApi.G_CommParam;
}
