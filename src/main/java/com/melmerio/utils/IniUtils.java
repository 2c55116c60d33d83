/*
 * Reads and rewrites key/value entries in INI-style text files, either by scanning the file line
 * by line or through a cached IniProperties object. The scanning methods split each line at ';'
 * into data and comment, and track whether the current line lies under the wanted [section]
 * header. They then compare the part before '=' to the key, ignoring case. The setters rebuild the
 * whole file in memory and overwrite it only when the key is found. getIniValue and setIniValue
 * share the static conf, which is loaded on first use from whichever filename is passed first.
 */
package com.melmerio.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.regex.Pattern;

public class IniUtils {

	/**
	 * Shared parsed configuration; it stays null until load runs, and once set it is reused by
	 * every later call, whatever filename that call passes.
	 */
	private static IniProperties conf = null;

	/**
	 * 功能：修改 INI 文件中的内容
	 * 
	 * 参数：sections : 惟一分区 node : 被修改的节点名 value : 修改后的值
	 * 
	 * 返回：true or false
	 */

	public static boolean setValue(String file, String sections, String node,
			String value) throws IOException {
		// Returns true only after the matching key line has been replaced and the file rewritten;
		// if the key never appears under the section, the file is left untouched and false is
		// returned.
		boolean flag = true;
		// 打开文件
		BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
		// 将文件内容进行暂存
		String allLine = "";
		// 读取一行，读取的内容已经去掉回车换行符
		String oneLine = "";
		// 当前行是否处于sections下面
		boolean seted = false;
		try {
			while ((oneLine = bufferedReader.readLine()) != null) {
				// 分行读取，去掉前面和后面的空格
				// 放在数组中，第一个元素是数据，第二个元素是注释，如果有的话则加上;
				String[] s = oneLine.trim().split("[;]");
				String result = "";

				// Keeps the comment text after the first ';' so it can be re-appended to a
				// replaced line; for "port=80 ;web", result is ";web" and cs is "port=80 ".
				result = s.length > 1 ? ";" + s[1] : "";
				String cs = s[0];// 被分开的第一个内容
				// 判断是否是根节点，如果是则下面执行判断
				boolean isRoot = false;

				// Any bracketed line counts as a section header; seted is only recomputed on such
				// lines, so it stays true for every line after the wanted header until the next
				// header appears.
				isRoot = Pattern.compile("\\[\\s*.*\\s*\\]").matcher(cs)
						.matches();

				if (isRoot) {
					seted = Pattern.compile("\\[\\s*" + sections + "\\s*\\]")
							.matcher(cs).matches();
				}
				// 下面进入了判断都应该是sections下面
				if (seted) {
					// 被分开的第一个内容
					String houle = cs.trim();
					// 分等号
					String[] aaaa = houle.split("=");
					String rightcontentString = aaaa[0].trim();
					// Key comparison ignores case and surrounding spaces, so "Port=80" matches
					// node "port"; the rewritten line keeps the key as written in the file, giving
					// "Port = 8080 ;web" for value 8080.
					if (rightcontentString.equalsIgnoreCase(node)) {
						// 如果满足条件，则替换
						houle = rightcontentString + " = " + value + " "
								+ result;
						allLine = allLine + houle + "\r\n";
						// 直接将剩下的内容写进去
						String kong = "";
						// Lines after the replaced one are copied verbatim, while lines before it
						// were trimmed; every line is terminated with CRLF.
						while ((kong = (bufferedReader.readLine())) != null) {
							// 读取的数据没有回车换行，需要补上
							allLine = allLine + kong + "\r\n";
						}
						// The reader is closed before the FileWriter truncates the same file; the
						// finally block then closes it a second time.
						bufferedReader.close();
						BufferedWriter bufferedWriter = new BufferedWriter(
								new FileWriter(file, false));
						// 写进去
						bufferedWriter.write(allLine);
						bufferedWriter.flush();
						bufferedWriter.close();
						return flag;
					}
				}
				allLine = allLine + oneLine.trim() + "\r\n";
			}
		} finally {
			bufferedReader.close();
		}
		return false;
	}
	
	public static String getValue(String file, String section,
			String key, String def) throws IOException {
		// Falls back to def when the file has no such section or key; the first matching line ends
		// the scan.
		String value = def;
		/* 打开ini文件，使用BufferedReader读取一行字符串 */
		BufferedReader br = new BufferedReader(new FileReader(file));
		try {
			String s;
			boolean seted = false;
			while ((s = br.readLine()) != null) {
				String[] strings = (s.trim()).split("[;]");// 无论本行有没有注释都执行
				String cs = strings[0];
				/* 如果这行是根参数的话 */
				if (Pattern.compile("\\[\\s*.*\\s*\\]").matcher(cs).matches()) {
					seted = Pattern.compile("\\[\\s*" + section + "\\s*\\]")
							.matcher(cs).matches();
				}
				if (seted) {
					String s2 = cs.trim();// 去除前后的空格
					String[] as = s2.split("=");
					// split drops trailing empty strings, so both "key" and "key=" give one
					// element and yield an empty value rather than def.
					if(as.length == 1){
						//说明没有等号
						if (as[0].trim().equalsIgnoreCase(key)) {
							value = "";
							break;
						}					
					}else if(as.length == 2){
						if (as[0].trim().equalsIgnoreCase(key)) {
							value = as[1].trim();
							break;
						}
					}else if(as.length > 2){
						//如果含有两个以上的等号
						if (as[0].trim().equalsIgnoreCase(key)) {
							// With several '=' signs, everything after the first one is the value:
							// "url = a=b" returns "a=b".
							value = s2.substring(s2.indexOf("=") + 1).trim();
							break;					
						}						
					}
				}

			}
		} finally {
			br.close();
		}
		return value;
	}
	
	public static String getProfileString(String file, String section,
			String key, String def) throws IOException {
		// Same scan and same results as getValue, step for step.
		String value = def;
		/* 打开ini文件，使用BufferedReader读取一行字符串 */
		BufferedReader br = new BufferedReader(new FileReader(file));
		try {
			String s;
			boolean seted = false;
			while ((s = br.readLine()) != null) {
				String[] strings = (s.trim()).split("[;]");// 无论本行有没有注释都执行
				String cs = strings[0];
				/* 如果这行是根参数的话 */
				if (Pattern.compile("\\[\\s*.*\\s*\\]").matcher(cs).matches()) {
					seted = Pattern.compile("\\[\\s*" + section + "\\s*\\]")
							.matcher(cs).matches();
				}
				if (seted) {
					String s2 = cs.trim();// 去除前后的空格
					String[] as = s2.split("=");
					if(as.length == 1){
						//说明没有等号
						if (as[0].trim().equalsIgnoreCase(key)) {
							value = "";
							break;
						}					
					}else if(as.length == 2){
						if (as[0].trim().equalsIgnoreCase(key)) {
							value = as[1].trim();
							break;
						}
					}else if(as.length > 2){
						//如果含有两个以上的等号
						if (as[0].trim().equalsIgnoreCase(key)) {
							value = s2.substring(s2.indexOf("=") + 1).trim();
							break;					
						}						
					}
				}

			}
		} finally {
			br.close();
		}
		return value;
	}
	
	/**
	 * Behaves like setValue but declares no checked exception: any IOException or other failure is
	 * rethrown unchanged through sneakyThrow.
	 */
	public static boolean setProfileString(String file, String sections,
			String node, String value) {

		try {
			boolean flag = true;

			// 打开文件
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					file));

			// 将文件内容进行暂存
			String allLine = "";

			// 读取一行，读取的内容已经去掉回车换行符
			String oneLine = "";

			// 当前行是否处于sections下面
			boolean seted = false;
			try {
				while ((oneLine = bufferedReader.readLine()) != null) {

					// 分行读取，去掉前面和后面的空格

					// 放在数组中，第一个元素是数据，第二个元素是注释
					String[] s = oneLine.trim().split("[;]");
					// 如果有注释的话则加上;
					String result = "";
					if (s.length > 1) {
						result = ";" + s[1];
					} else {
						result = "";
					}
					String cs = s[0];// 被分开的第一个内容
					// 判断是否是根节点，如果是则下面执行判断
					boolean isRoot = false;

					isRoot = Pattern.compile("\\[\\s*.*\\s*\\]").matcher(cs)
							.matches();

					if (isRoot) {

						seted = Pattern.compile("\\[\\s*" + sections + "\\s*\\]").matcher(cs)
								.matches();
					}
					// 下面进入了判断都应该是sections下面
					if (seted) {

						// 被分开的第一个内容
						String houle = cs.trim();// 前后去空格
						// 分等号
						String[] aaaa = houle.split("=");

						String rightcontentString = aaaa[0].trim();
						if (rightcontentString.equalsIgnoreCase(node)) {
							// 如果满足条件，则替换
							// 替换之后写进文件，完了之后退出
							// 如果存在注释则保留

							houle = rightcontentString + " = " + value + " "
									+ result;
							allLine = allLine + houle + "\r\n";
							// 直接将剩下的内容写进去
							String kong = "";
							while ((kong = (bufferedReader.readLine())) != null) {
								// 读取的数据没有回车换行，需要补上
								allLine = allLine + kong + "\r\n";
							}
							bufferedReader.close();
							BufferedWriter bufferedWriter = new BufferedWriter(
									new FileWriter(file, false));
							// 写进去
							bufferedWriter.write(allLine);
							bufferedWriter.flush();
							bufferedWriter.close();
							return flag;

						}
					}
					allLine = allLine + oneLine.trim() + "\r\n";

				}
			} finally {

				bufferedReader.close();

			}

		} catch (Throwable throwable) {
			// sneakyThrow never returns; the throw keyword only lets the compiler treat this
			// branch as ending, so no return is needed after it.
			throw sneakyThrow(throwable);
		}
		return false;
	}

	/**
	 * 载入配置文件，如果不存在配置文件，创建一个
	 * @param filename
	 */
	public final static void load(String filename){
		try {
			// conf is assigned before any I/O, so if loading fails afterwards the error is only
			// printed and that object is kept; getIniValue and setIniValue will then not call load
			// again.
			conf = new IniProperties(true);
			File propertyFile = new File(filename);
			// Creates an empty file when none exists, so conf.load has something to read.
			if(!propertyFile.exists())
				propertyFile.createNewFile();			
			conf.load(propertyFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据key获取value
	 * @param filename 配置文件路径，仅在第一次调用类时有效
	 * @param section
	 * @param key
	 * @return
	 */
	public final static String getIniValue(String filename,String section,String key){		
		// filename only matters on the first call; afterwards the cached conf answers, regardless
		// of the path passed.
		if (conf == null)
			load(filename);
		return conf.get(section, key);
	}
	
	/**
	 * 设置key=value
	 * @param filename 配置文件路径，仅在第一次调用类时有效
	 * @param section
	 * @param key
	 * @param value
	 */
	public final static void setIniValue(String filename,String section,String key,String value){
		try {
				if (conf == null)
					load(filename);
				// A missing section is created first so set has a section to write into; the whole
				// configuration is then saved to this call's filename, which may differ from the
				// one it was loaded from.
				if ( ! conf.hasSection(section) )
					conf.addSection(section);
				conf.set(section, key, value);
				conf.save(filename);
			} catch (Exception e) {
				// Any failure, including a save error, is printed and swallowed, so the caller
				// gets no signal that the value was not stored.
				e.printStackTrace();
			}
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so the original exception object is
		// thrown as is, whether checked or not.
		throw (T) thrown;
	}
	
}
