/*
 * Maps drive-letter and relative file names onto device directories, then offers file operations
 * and a small INI editor that report status codes. ChangDir resolves every incoming name: "C:"
 * goes under the app directory, "S:" goes under the external card found when the class loads,
 * relative names go under the app data path, and absolute names pass through unchanged. Read,
 * write, rename, delete and size return 0 on success or a distinct code per failure. The profile
 * methods share one static map. load fills it from a GBK file, setValue and changeSection edit it,
 * and write saves it through SaveWholeFile_Api and then clears it, so each edit must be preceded
 * by load.
 */
package com.melmerio.trans.api;

import android.util.Log;

import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FileApi {
	/**
	 * Used only to encode the name handed to the native FileCRC32; the other methods pass names as
	 * Java strings.
	 */
	private static String FileNameEncoding = "UTF-8";
	/**
	 * 本地资源目录
	 */
	private static String gCurPath = null;
	private static String gSdPath = null;
	
	/**
	 * The loop keeps the last external path listed, so if two cards are mounted the second one
	 * wins; if none is found gSdPath stays null and every "S:" name resolves to null.
	 */
	static
	{
		gCurPath = getInnerSDCardPath();
		for(String pathStr:getExtSDCardPath()){
			gSdPath = pathStr;
		}
	}

	/**
	 * 获取SD卡路径
	 * @return
	 */
	private static String getInnerSDCardPath() {
		return GlobalConstants.CurAppDir;
	}

	/**
	 * 获取外置SD卡路径
	 * @return
	 */
	private static List<String> getExtSDCardPath()
	{
	    List<String> lResult = new ArrayList<String>();
	    try {
	        Runtime rt = Runtime.getRuntime();
	        // Each line of the shell "mount" output that contains "extSdCard" is split on single
	        // spaces, and its second field is taken as the mount point.
	        Process proc = rt.exec("mount");
	        InputStream is = proc.getInputStream();
	        InputStreamReader isr = new InputStreamReader(is);
	        BufferedReader br = new BufferedReader(isr);
	        String line;
	        while ((line = br.readLine()) != null) {
	            if (line.contains("extSdCard")) {
	                String [] arr = line.split(" ");
	                String path = arr[1];
	                File file = new File(path);
	                // Only mount points that exist as directories are kept.
	                if (file.isDirectory()) {
	                    lResult.add(path);
	                }
	            }
	        }
	        isr.close();
	    } catch (Exception e) {
	    }
	    return lResult;
	}
	
	
	public static String getAppPath() {
		return GlobalConstants.CurAppDir;
	}

	public static String getAppDataPath() {
		return GlobalConstants.CurAppDir;
	}
	public static String getPublicPath() {
		return GlobalConstants.CurAppDir;
	}
	public static String getFileNameEncoding() {
		return FileNameEncoding;
	}	
	public static void setFileNameEncoding(String fileNameEncoding) {
		FileNameEncoding = fileNameEncoding;
	}

	/**
	 * Returns the mapped path, or null when the name cannot be mapped. The name must have at least
	 * two characters, and drive forms need a third. For example, "C:\data\a.txt" becomes
	 * "C:/data/a.txt", and because charAt(2) is '/' the result is gCurPath + "/data/a.txt";
	 * "C:a.txt" gets a separator added and becomes gCurPath + "/a.txt".
	 */
	private static String ChangDir(String dir) {
		String strDir = null;
		if (null == dir) {
			return strDir;
		}

		dir = dir.trim();
		dir = dir.replace('\\', '/');
		
		if (dir.charAt(1) == ':') {
			switch (dir.charAt(0)) {
			case 'u':
			case 'U':
			case 's':
			case 'S':
				// 'u' and 'U' share this case group but break with strDir still null, so USB names
				// make callers return their unmapped-path code.
				if(dir.charAt(0) == 'u'||dir.charAt(0) == 'U'){
					// U盘路径不做映射
					break;
				}else{
					if (gSdPath == null) {
						// 本地目录没有相关的文件
						break;
					}
					strDir = gSdPath;
					if (dir.charAt(2) != '/') {
						strDir += "/";
					}
					strDir = strDir + dir.substring(2, dir.length());
					break;
				}

			case 'c':
			case 'C':
				strDir = gCurPath;
				if (dir.charAt(2) != '/') {
					strDir += File.separator;
				}
				strDir = strDir + dir.substring(2, dir.length());
				break;

			// Any other drive letter also yields null.
			default:

				break;
			}
		} else 
		{
			// A name without a leading '/' is relative, so "cfg/x.ini" becomes getAppDataPath() +
			// "/cfg/x.ini".
			if(dir.charAt(0) != '/')
			{
				strDir = getAppDataPath() + File.separator + dir;
			}else
			{
				strDir = dir;
			}
		}

		return strDir;
	}

	/**
	 * Only exists() is checked, so a directory also counts as present; any exception is logged and
	 * reported as absent.
	 */
	private static boolean fileIsExists(String strFile) {
		try {
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			 Log.e("123456", e.toString());
			return false;
		}

		return true;
	}

	
	/**
	 * \n 名    称: ReNameFile_Api \n 功    能: 重命名文件(能移动文件或目录) \n 参数说明:
	 * sFileName 源文件名 \n sNewFileName 新文件名 \n 返 回 值:=0,成功; !=0,失败 \n
	 */
	public static int ReNameFile_Api(String sFileName, String sNewFileName) {
		// Return codes: 1 for a null argument, 2 for an unmapped name, 3 when the source is
		// missing or the target already exists, 4 when renameTo fails, and 10 for an exception.
		int sta = 10;
		if((sFileName == null) || (sNewFileName == null)) 
		{
			sta = 1;
		}
		else
		{
			try {
				String pszFileName = ChangDir(sFileName);
				String pszNewFileName = ChangDir(sNewFileName);
				
				if ((null == pszFileName) || (null == pszNewFileName))
				{
		        	sta = 2;
				}
				else
				{
					// An existing target makes the rename fail with code 3 instead of overwriting
					// the target.
					if(fileIsExists(pszFileName) && !fileIsExists(pszNewFileName))
					{
						sta = Boolean.valueOf(new File(pszFileName).renameTo(new File(pszNewFileName))) ? 0 : 4;
					}
					else
					{
						sta = 3;
					}
				}

			} catch (Exception e) {
				com.melmerio.utils.Log.writeLog(e);
				sta = 10;
			}
		}
		

		return sta;
	}

	/**
	 * \n 名    称: ReadFile_Api \n 功    能: 读取文件内容 \n 参数说明: FileName 文件名 \n
	 * Offset 读取文件偏移量 \n pBuffer 用于存放接收到的内容,该空间由用户应用空间分配 \n
	 * Length 要读取的长度，返回时为实际读取的长度 \n 返 回 值:=0,成功; !=0,失败
	 * \n
	 */
	public static int ReadFile_Api(String sFileName, byte[] pBuffer, int dwOffset, byte[] dwLength)
	{
		// dwLength carries the requested length in and the bytes actually read out, converted
		// through C. Return codes: 1 for null or unmapped names, negative offsets and exceptions;
		// 3 for a missing file; 2 for an offset at or past the end.
		int sta = 1;
		if(sFileName == null)
		{
			sta = 1;
		}
		else
		{
			try {
				String pszFileName = ChangDir(sFileName);
		        if (null == pszFileName)
		        {
		        	sta = 1;
		        }
		        else
		        {
		            if (false == fileIsExists(pszFileName))
		            {
		            	sta = 3;
		            }
		            else
		            {
		            	if(dwOffset<0)
		            	{
		            		sta = 1;
		            	}
		            	else
		            	{
		            		File file = new File(pszFileName);
	            			RandomAccessFile accessFile = new RandomAccessFile(file, "r");
	            			if(dwOffset >= accessFile.length())
	            			{
	            				accessFile.close();
	            				sta = 2;
	            			}
	            			else
	            			{
	            				int len = C.lArry2int(dwLength);
	            				// Clamps the read to the end of the file: with a length of 100, an
	            				// offset of 90 and a request of 20, 110 >= 100 gives len = 10.
	            				if((dwOffset + len) >= accessFile.length())
	            				{
	            					len = (int) accessFile.length() - dwOffset;
	            				}
	            				
	            				accessFile.seek(dwOffset);
	            				// Bytes land at index 0 of pBuffer, so the buffer must hold at
	            				// least len bytes.
	            				int rdLen = accessFile.read(pBuffer, 0, len);
	            				accessFile.close();
	            				C.int2lArry(dwLength, rdLen);
	            				sta = 0;
	            			}
		            	}
		            }
		        }

			} catch (Exception e) {
				com.melmerio.utils.Log.writeLog(e);
				sta = 1;
			}
		}
		return sta;
	}

	
	/**
	 * \n 名    称: WriteFile_Api \n 功    能: 写文件内容 \n 参数说明: FileName 文件名 \n
	 * Offset 写文件偏移量 len 写文件个数 \n pBuffer 用于存要写入文件内容,该空间有用户应用分配 \n Length
	 * 要写入的内容的长度 \n 返 回 值:=0,成功; !=0,失败 \n
	 */
	public static int WriteFile_Api(String sFileName, byte[] pBuffer,
			int dwOffset, int dwLength)
	{
		 int sta = 1;
		if(sFileName == null)
		{
			sta = 1;
		}
		else
		{
			try {
				String pszFileName = ChangDir(sFileName);
				if (null == pszFileName)
				{
		        	sta = 1;
				}
				else
				{
					// A length of zero or less succeeds without creating or opening the file.
					if(dwLength <= 0)
					{
						sta = 0;
					}
					else
					{
						// Creates missing parent directories and an empty file, so the "rw" open
						// and the length check below apply to a real file.
						CreateAppFolder(pszFileName);
						File file = new File(pszFileName);
						RandomAccessFile accessFile = new RandomAccessFile(file, "rw");
						// The offset may equal the current length, which appends, but may not
						// exceed it: with a length of 10, offset 10 is accepted and offset 11
						// returns 2.
						if((dwOffset < 0) || (dwOffset > accessFile.length()))
						{
							accessFile.close();
							sta = 2;		
						}
						else
						{
							accessFile.seek(dwOffset);
							accessFile.write(pBuffer, 0, dwLength);
							// Forces the written bytes to storage before closing, so they are not
							// left only in buffers.
							accessFile.getFD().sync();
							accessFile.close();
							sta = 0;
						}
					}
					
				}

			} catch (Exception e) {
				com.melmerio.utils.Log.writeLog(e);
				sta = 1;
			}
		}
		return sta;
	}

	/**
	 * \n 名    称: SaveWholeFile_Api \n 功    能: 写整文件到文件系统 \n 参数说明: FileName
	 * 文件名 \n pBuffer 用于存要写入文件内容,该空间有用户应用分配 \n Length 文件大小 \n 返 回 值:=0,成功;
	 * !=0,失败 \n
	 */
	public static int SaveWholeFile_Api(String sFileName, byte[] pBuffer,
			int dwLength)
	{
		int iRet;
		// The delete result is overwritten. A missing file (code 3) does not stop the write, and
		// deleting first means no old bytes remain past the new length.
		iRet = DelFile_Api(sFileName);
		iRet = WriteFile_Api(sFileName,pBuffer, 0 , dwLength);
		return iRet;
	}

	/**
	 * \n 名    称: GetFileSize_Api \n 功    能: 获取文件长度 \n 参数说明: FileName 文件名 \n
	 * 返 回 值:文件长度 n >= 0 \n
	 */
	public static int GetFileSize_Api(String sFileName) {
		// Returns 0 for a null, unmapped or missing name and after any exception, so 0 does not
		// tell an empty file apart from a failure.
		int dwFileSize = 0;

		if(sFileName != null)
		{
			String pszFileName;
			try {
				pszFileName = ChangDir(sFileName);
				if (null == pszFileName) {
		            return dwFileSize;
		        }

		        if (false == fileIsExists(pszFileName)) {
		        	return dwFileSize;
		        }
		        dwFileSize = (int) new File(pszFileName).length();
			} catch (Exception e) {
				com.melmerio.utils.Log.writeLog(e);
			}
		}
		return dwFileSize;
	}

	/**
	 * \n 名    称: DelFile_Api \n 功    能: 删除指定文件 \n 参数说明: FileName 文件名
	 * \n 返 回 值:=0,成功; !=0,失败\n
	 */
	public static int DelFile_Api(String sFileName) {
		// Return codes: 1 for null, 2 for unmapped, 3 for missing, 10 for an exception, 0
		// otherwise.
		int iRet = 10;
		if(sFileName == null)
		{
			iRet = 1;
		}
		else
		{
			try {
				String pszFileName = ChangDir(sFileName);
				if (null == pszFileName)
				{
		        	iRet = 2;
				}
				else
				{
					if (false == fileIsExists(pszFileName))
					{
			        	iRet = 3;		
					}
					else
					{
						File file = new File(pszFileName);
						// Only regular files are removed; an existing directory is left in place
						// but still returns 0, and the boolean from delete is not checked.
						if (file.isFile()) {
					            file.delete();
						}
						iRet = 0;
					}
				}
			} catch (Exception e) {
	       	iRet = 10;
			}
		}
		
		return iRet;
	}

	/**
	 * \n 名    称: ReadAppShare_Api \n 功    能: 读共享内存(未实现，始终返回1) \n 参数说明: nIndex 共享内存索引号，从0开始 \n
	 * pBuffer 读缓冲区 \n nLen 读取长度 \n
	 */
	public static int ReadAppShare_Api(int nIndex, byte[] pBuffer, int nLen) {
		return 1;
	}

	/**
	 * \n 名    称: WriteAppShare_Api \n 功    能: 写共享内存(未实现，始终返回1) \n 参数说明: nIndex 共享内存索引号，从0开始
	 * \n pBuffer 写缓冲区 \n nLen 写长度 \n
	 */
	public static int WriteAppShare_Api(int nIndex, byte[] pBuffer, int nLen) {
		return 1;
	}
	
	/**
	 * \n 名    称: FileCRC32 \n 功    能: 计算文件CRC-32 \n 参数说明: FileName 文件名 \n
	 * 返 回 值:=0,成功; !=0,失败 \n
	 */
	public static int FileCRC32(String sFileName, int addr, byte[] pCRC32)
	{
		// The trailing "\0" gives the native side a NUL-terminated byte name. This name is not
		// mapped through ChangDir.
		return FileCRC32(CommonConvert.StringToBytes(sFileName + "\0", FileNameEncoding), addr, pCRC32);
	}
	
	private native static int FileCRC32(byte[] abFileName, int addr, byte[] pCRC32);

	/**
	 * Deletes a file, or a directory that is empty. In a non-empty directory, each child whose
	 * name contains "Debug" is deleted recursively as Log.LOG_PATH + "/" + name, and the directory
	 * itself is kept.
	 */
	public static int DeleteDebug_Api(String path) {
		try {
			File file = new File(path);
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {
					file.delete();
				} else {
					for (int i = 0; i < files.length; i++) {
						String filename = files[i].getName();
						if (filename.contains("Debug")) {
							DeleteDebug_Api(com.melmerio.utils.Log.LOG_PATH + "/"
									+ filename);
						}
					}
				}
			}
		} catch (Exception e) {
			com.melmerio.utils.Log.writeLog(e);
			return 1;
		}
		return 0;
	}
	
	/**
	 * Reads the raw path as GBK text, one list entry per line; any error returns null rather than
	 * a partial list.
	 */
	public static List ReadFileLine(String path)
	{
		List list = new ArrayList();
		String encoding="GBK";  //编码格式
		try {
			InputStream inputStream=new FileInputStream(path);
		InputStreamReader read = new InputStreamReader(inputStream,encoding);//考虑到编码格式
        BufferedReader bufferedReader = new BufferedReader(read);
        String lineTxt = null;
       
        StringBuffer allLine = new StringBuffer();
        while((lineTxt = bufferedReader.readLine()) != null){  
        	list.add(lineTxt);
        } 
        bufferedReader.close();

			
		} catch (Exception e)
		{
			com.melmerio.utils.Log.writeLog(e);
			list = null;
		}
		
		return list;
	}

	/**
	 * 
	 * @param path 路径
	 * 如果文件不存在，则创建其所在文件夹及该文件
	 */
	public static void CreateAppFolder(String path)
	{
		// Splits at the last '/', creates the parent directories, then creates an empty file. A
		// path without '/' creates nothing, and an existing path is left untouched.
		try {
			int index = 0;
			path.trim();
			Boolean flag = fileIsExists(path);
			if(flag == false)
			{
				 index = path.lastIndexOf("/");
				 if(index != -1)
				 {
					 String strRemoveFile = path.substring(0, index);
					 index++;
					 String strSaveFile = path.substring(index, path.length());
					 flag = Boolean.valueOf(new File(strRemoveFile).mkdirs());
					 flag = new File(path).createNewFile();
				 }
				 
			}
		} catch (Exception e) {
			com.melmerio.utils.Log.writeLog(e);
		}
	}

	/**
	 * Maps a section name to a Map of key to value. It is null until load runs and is reset to
	 * null by write, and the methods below dereference it without a null check.
	 */
	private static Map iniFile = null;
	private static String iniPath = null;
	/**
	 * 设置值
	 * 
	 * @param section
	 * @param key
	 * @param value
	 */
	public synchronized static void setValue(String section, String key, Object value) {
		if (section == null)
			return;

		Map innFile = (Map) iniFile.get(section);
		if (key == null) {
			if (innFile != null) {
				iniFile.remove(section);
			}
			return;
		} else if (value == null) {
			if (innFile != null) {
				for (Object obj : innFile.keySet()) {
					if (((String) obj).contentEquals(key)) {
						innFile.remove(obj);
						break;
					}
				}
			}
			return;
		}

		if (innFile == null) {
			innFile = new HashMap();
			iniFile.put(section, innFile);
		}

		innFile.put(key, value);
	}

	/**
	 * 获取值
	 * 
	 * @param section
	 * @param key
	 * @return
	 */
	public synchronized static Object getValue(String section, String key) {
		Map innFile = (Map) iniFile.get(section);
		if (innFile != null) {
			return innFile.get(key);
		} else
			return null;
	}

	/**
	 * 根据section获取其下所有的值
	 * 
	 * @param section
	 * @return
	 */
	public synchronized static Map getKeySet(String section) {
		return (Map) iniFile.get(section);
	}

	/**
	 * 将一个section重命名为另一个section
	 * 
	 * @param oldSection
	 * @param newSection
	 */
	public synchronized static void changeSection(String oldSection, String newSection) {
		Map innFile = (Map) iniFile.get(oldSection);
		if (innFile != null) {
			iniFile.remove(oldSection);
			iniFile.put(newSection, innFile);
		}
	}

	/**
	 * 从原文件中读取内容，并转换成Map类型
	 * 
	 * @param path
	 */
	public synchronized static void load(String path) {
		try {
			if (iniPath == null || path != iniPath) {
				iniPath = path;
				iniFile = new HashMap();
			}
			if (iniFile == null) {
				iniFile = new HashMap();
			}
			InputStream inputStream = new FileInputStream(path);
			InputStreamReader read = new InputStreamReader(inputStream,"GBK");//考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
           
            lineTxt = bufferedReader.readLine();
            String key;
            String value;
            String sec = null;
            Map firstLevel;
            while(lineTxt != null){  
            	lineTxt = lineTxt.trim();
            	// "[net]" gives section "net", and a header without ']' takes the rest of the
            	// line, so "[net" also gives "net". A repeated header replaces the earlier
            	// section's map with a new empty one.
            	if(lineTxt.startsWith("["))
            	{
            		firstLevel = new HashMap();
            		int secEnd = lineTxt.indexOf("]");
            		sec = lineTxt.substring(1, secEnd < 0 ? lineTxt.length() : secEnd);
            		if(sec != null)
            			iniFile.put(sec, firstLevel);
            	}else
            	{
            		// 跳过空行等不含"="的行
            		if(sec != null && lineTxt.indexOf("=") >= 0)
            		{
            			firstLevel = (Map) iniFile.get(sec);
            			key = lineTxt.substring(0, lineTxt.indexOf("="));
            			if(key != null)
            			{
            				key = key.trim();
            				value = lineTxt.substring(lineTxt.indexOf("=") + 1);
            				if(value != null)
            				{
            					value = value.trim();
            				}
            				firstLevel.put(key, value);
            			}
            			
            		}
            	}
            	
            	lineTxt = bufferedReader.readLine();
            } 
            bufferedReader.close();
		} catch (Exception e) {
			// A read error keeps whatever was parsed before it.
			e.printStackTrace();
		}
	}

	/**
	 * 写入文件
	 * 
	 * @param path
	 * @return
	 */
	public synchronized static int write(String path) {
		int sta = 0;
		StringBuilder sb = new StringBuilder("");
		Object key = null;
        Object firstKey = null;
        try {
            Iterator firstKeyIter = iniFile.keySet().iterator();
            while (firstKeyIter.hasNext()) {
                firstKey = firstKeyIter.next();
                sb.append("[").append(firstKey).append("]").append("\r\n");
                Map record = (Map) iniFile.get(firstKey);
                Iterator keyIter = record.keySet().iterator();
                while (keyIter.hasNext()) {
                    key = keyIter.next();
                    sb.append(key).append("=").append(record.get(key)).append("\r\n");
                }
            }
            
            String context = sb.toString();
            byte[] data = context.getBytes("GBK");
            // The path goes through ChangDir again inside SaveWholeFile_Api; a path that already
            // starts with '/' comes back unchanged.
            sta = SaveWholeFile_Api(path, data, data.length);

        } catch (Exception e) {
            e.printStackTrace();
            sta = 5;
        }
        
        // Clearing the shared state here means the next edit or lookup must call load first.
        iniFile = null;
        iniPath = null;
		return sta;
	}
	
	/**
	 * 从配置文件中读取指定section下key的值，不存在时使用默认值
	 */
	public static int GetPrivateProfileString_Api(String AppName, String KeyName, String DefaultString,byte[] ReturnedString,String filePath)
	{
		int ret;
		String path = ChangDir(filePath);
		String value = null;
	    
		if(path == null)
		{
			ret = 1;
		}
		else
		{
	        load(path);
	        value = (String) FileApi.getValue(AppName, KeyName);
	        if(value == null)
	        {
	        	if(DefaultString == null)
	        	{
	        		ret = 2;
	        	}
	        	else
	        	{
	        		value = DefaultString;
	        		ret = 0;
	        	}
	        }
	        else
	        {
	        	ret = 0;
	        }
	        
	        if(ret == 0)
	        {
	        	// The buffer is zeroed and at most length-1 bytes are copied, so the last byte
	        	// stays 0 as a terminator: an 8-byte buffer and a 10-byte value copy 7 bytes.
	        	ByteUtils.memset(ReturnedString, (byte)0, ReturnedString.length);
	        	try
		        {
					byte []tempvalue;
					tempvalue = value.getBytes("GBK");
					int rtvLen = ReturnedString.length - 1;
					if(tempvalue.length <= ReturnedString.length - 1)
					{
						rtvLen = tempvalue.length;
					}
					ByteUtils.memcpy(ReturnedString, tempvalue, rtvLen);
					ret = 0;
				} catch (Exception e) {
					e.printStackTrace();
					ret = 1;
				}
	        }

		}

		return ret;
	}
	
	public static int GetPrivateProfileSection_Api(String AppName, byte[] ReturnedString,String filePath)
	{
		int ret;
		String path = ChangDir(filePath);
		Map keySet = null;
	    
		if(path == null)
		{
			ret = 1;
			return ret;
		}
		else
		{
	        load(path);
	        keySet = (Map) FileApi.getKeySet(AppName);
	        if(keySet == null)
	        {
	        	ret = 2;
	        }
	        else
	        {
	        	ret = 0;
	        }
	        
	        if(ret == 0)
	        {
	        	String result = "";
	            for (Object obj : keySet.keySet()) {
	                result += (obj + "=" + keySet.get(obj) + "\n");
	            }
	        	ByteUtils.memset(ReturnedString, (byte)0, ReturnedString.length);
	        	try
		        {
					byte []tempvalue;
					tempvalue = result.getBytes("GBK");
					int rtvLen = ReturnedString.length - 1;
					if(tempvalue.length <= ReturnedString.length - 1)
					{
						rtvLen = tempvalue.length;
					}
					ByteUtils.memcpy(ReturnedString, tempvalue, rtvLen);
				} catch (Exception e) {
					e.printStackTrace();
					ret = 3;
				}
	        }

		}

		return ret;
	}
	
	public static int WritePrivateProfileString_Api(String AppName, String KeyName, String KeyValue,String filePath)
	{
		int ret = 0;
		String path = ChangDir(filePath);
	    
		if(path == null)
		{
			ret = 1;
			return ret;
		}
		else
		{
			load(path);
			setValue(AppName, KeyName, KeyValue);
			ret = write(path);
		}

		return ret;
	}
    
	public static int ChangePrivateProfileSectionName_Api(String strOldText, String strNewText,String filePath)
	{
		int ret = 0;
		String path = ChangDir(filePath);
	    
		if(path == null)
		{
			ret = 1;
			return ret;
		}
		else
		{
			load(path);
			changeSection(strOldText, strNewText);
			ret = write(path);
		}

		return ret;
	}
	

}
