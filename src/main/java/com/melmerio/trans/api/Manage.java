/*
 * Holds application-management entry points that do nothing with their arguments. The three query
 * methods return 1 without writing into the buffers passed in, and SwitchApp_Api returns without
 * any effect.
 */
package com.melmerio.trans.api;

public class Manage {

	/*****************************************************************************
	*	获取当前应用名称（未实现，固定返回1）
	*****************************************************************************/
	public static int GetBeforAppName_Api(final byte[] cAppName)
	{
		return 1;
	}
	
	/*****************************************************************************
	*	获取下一个应用名称（未实现，固定返回1）
	*****************************************************************************/
	public static int GetNextAppNamelib(final byte[] cAppName)
	{
		return (1);
	}

	/*****************************************************************************
	*	获取所有应用信息（未实现，固定返回1）
	*****************************************************************************/
	public static int GetMulAppInfo_Api(byte[] szAppName , byte []appinfo)
	{
		// Neither szAppName nor appinfo is written, so both keep whatever the caller put in them.
		return 1;
	}
	/*****************************************************************************
	*	切换应用（未实现）
	*****************************************************************************/
	public static void SwitchApp_Api(final byte[] cNumber, byte[] num, int size)
	{
			
	}
	
}
