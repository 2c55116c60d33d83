package cn.com.lornelix;

import android.text.TextUtils;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * 压缩工具 (zip4j)
 */
public class ZipUtils {

    /**
     * 压缩文件或文件夹
     *
     * @param src          要压缩的文件或文件夹
     * @param dest         压缩文件路径; 为空时放在 src 旁边, 名为 src + ".zip"
     * @param isCreateDir  压缩文件夹时是否在包内保留该文件夹
     * @param passwd       密码, 为空则不加密
     * @return 压缩文件路径, 失败返回null
     */
    public static String zip(String src, String dest, boolean isCreateDir, String passwd) throws ZipException {
        File srcFile = new File(src);
        // A missing source gives null. Failures inside zip4j are thrown as ZipException instead.
        if (!srcFile.exists()) {
            return null;
        }
        if (TextUtils.isEmpty(dest)) {
            // The path is absolute, so a relative src resolves against the working directory.
            // Example: src "/data/logs" gives "/data/logs.zip".
            dest = srcFile.getAbsolutePath() + ".zip";
        }
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        if (!TextUtils.isEmpty(passwd)) {
            parameters.setEncryptFiles(true);
            // This is standard zip encryption, not AES. It applies only when the password is
            // non-empty.
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(passwd.toCharArray());
        }
        ZipFile zipFile = new ZipFile(dest);
        if (srcFile.isDirectory()) {
            if (isCreateDir) {
                zipFile.addFolder(srcFile, parameters);
            } else {
                // Children go in at the top level of the archive. An empty or unreadable folder
                // adds nothing, yet dest is still returned.
                File[] subFiles = srcFile.listFiles();
                if (subFiles != null) {
                    for (File f : subFiles) {
                        if (f.isDirectory()) {
                            zipFile.addFolder(f, parameters);
                        } else {
                            zipFile.addFile(f, parameters);
                        }
                    }
                }
            }
        } else {
            zipFile.addFile(srcFile, parameters);
        }
        return dest;
    }
}
