package com.melmerio.emvcb;

public interface ISpecifyQPSHandle {

    /**
     * Callback table index for QPS output customisation. Any return value other than EMVR_OK or
     * EMVR_DATA leaves the default DOL tag output in force.
     */
    public static final int EMVCBF_INDEX = 21;
    /**
     * 指定QPS自定义输出，用户可以为每个input指定特定的标签输出，但是sDOLTagLst 每个tag总长度不能超过64个字节
     * sDOLTagLst 格式为 "\xDF\xEF\x00\x02" + 数据长度 + 数据value，
     * 如果不设置sDOLTagLst,则Input 缺省输出的标签为5A+5F24+5F34+57+5F33+9F1A+82+9F06+9F33+9F36+9F37+9F40+9F66+4F
     * @return
     *      返回EMVR_OK： 在sDOLTagLst指定要输出的标签，无需指定长度，SDK会根据pszParas自动判断长度
     *                    Demo:sDOLTagLst = "\xDF\xEF\x00\x06" + 0x5A + 0x08 + "6225500000010197" + 0x5F34 + 0x01 + 0x00 ;
     *                    SDK按sDOLTagLst指定的标签输出。
     *                    返回EMVR_DATA :EDC自行填充sDOLTagLst的标签数据，当前标签仅支持9F66，SDK不判断2个字节内容，
     *                    直接根据2个Byte数据来处理TTQ 的
     *                    需要实现，参考tlve_GetValue接口
     *                    case 0x4F:
     *                    memcpy(... sDOLTagLst, "\xDF\xEF\x00\x040x4F:...",2+4+AID len)
     *                    case 0x9F66:
     *		                {
     *			                BYTE sTTQ[2] = {0};
     *				            sTTQ[0] = 0x13;
     *				            sTTQ[1] = 0x91;
     *	                    	Memcpy(pszDataBuf, sTTQ, 2);
     *	                    	*punDataLen = 2;
     *		                }
     * 			        return EMVR_OK
     *
     *   返回其他值 ： 设置无效，则按 支持的合法DOL 标签输出
     *
     */
    public int onSpecifyQPSHandle();
}
