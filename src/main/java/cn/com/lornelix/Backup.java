/*
 * Backs up application data folders into a single zip archive and restores them from one, with the
 * pos service doing the copying in both directions. In backup(), each package folder under
 * data/data/ is copied into its own subfolder of the target path. That folder is then zipped to a
 * sibling .zip and deleted. In restore(), the archive is checked so that every entry stays inside
 * the archive's folder, then extracted. The extracted folder is copied back under data/data/, and
 * the archive and extracted folder are deleted. Both public methods lock on the instance and
 * report through the shared static ret.
 */
package cn.com.lornelix;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * pos应用管理类 应用备份与还原
 * **/
public class Backup {

    private static final String TAG = "backup";
    /**
     * Relative prefix with no leading slash; a package name is appended to it, so "com.demo.app"
     * gives "data/data/com.demo.app".
     */
    private static final String dataPath = "data/data/";//需要备份的应用路径；
    /**
     * Static, so it is shared by all instances, while the synchronized blocks lock only one
     * instance; every public call resets it to -1 first.
     */
    public static int ret = -1;
    private final PosManager posManager;

    protected Backup() {
        posManager = PosManager.create();
    }

    /**
     * 应用备份 备份成zip格式文件；
     * @param backupList 需要备份的apk包名列表；
     * @param backupPath 备份的zip文件
     * 如果backupPath为 /mnt/sdcard/backup/test 则备份的文件就是 /mnt/sdcard/backup/test.zip
     * 如果目录下文件，如果已存在相同文件，则会被重新生成的文件覆盖；
     * @return 成功  1 失败 -1
     * */
    public int backup(List<String> backupList, String backupPath) {
        // Reset first so that every early return below reports -1.
        ret = -1;
        String outPath = null;
        if (posManager == null) {
            Log.e(TAG, "pos服务构建初始化失败；");
            return ret;
        }
        if (backupList == null || backupList.size() == 0) {
            Log.e(TAG, "传递进来的列表为空，或者没有数据；");
            return ret;
        }
        // A non-empty path is also required by outPath(), which reads the path's last character.
        if (backupPath == null || backupPath.equals("")) {
            Log.e(TAG, "目标路径不能为空；");
            return ret;
        }
        synchronized (this) {
            // Sentinel: it stays -100 if the first copy throws before returning, and only 0 lets
            // the zip step run.
            int backRet = -100;
            try {
                StringBuilder srcPathBuilder = null;
                // Each package is copied into its own folder under backupPath; the first failed
                // copy ends the loop, and its return code stops the zip step.
                for (String str : backupList) {
                    // A fresh builder per package keeps one package's name from being added to the
                    // next.
                    srcPathBuilder = new StringBuilder(dataPath);
                    srcPathBuilder.append(str);
                    byte[] srcPath = srcPathBuilder.toString().getBytes();//需要备份的路径
                    // For example, "/mnt/sdcard/backup/test" and "com.demo.app" give
                    // "/mnt/sdcard/backup/test/com.demo.app".
                    outPath = outPath(backupPath, str);
                    byte[] output = outPath.getBytes();//备份的位置
                    Log.i(TAG, "srcPath : " + srcPathBuilder.toString() + "; outPath : " + outPath);
                    backRet = posManager
                            .backup(srcPath, output, 0);
                    Log.i(TAG, "return code : " + backRet);
                    if (backRet != 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1;
            }
            if (backRet == 0) {
                try {
                    // backupPath is zipped as backupPath.zip, with every package's copy. A null
                    // result from the zip helper counts as failure and returns before the folder
                    // is deleted.
                    if (ZipUtils.zip(backupPath, null, true, null) == null) {
                        ret = -1;
                        return ret;
                    }
                    // Success is reported only once the zip step has returned a non-null result.
                    ret = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    ret = -1;
                }
                // The work folder is removed whether zipping succeeded or threw, and a failed
                // delete does not change ret.
                try {
                    //删除文件夹；
                    deleteDir(new File(backupPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 应用还原
     * @param zipFilePath 需要还原的zip包，必须是全路径，比如备份文件保存在了  /mnt/sdcard/backup/test.zip
     * 如果文件都在一个目录，比如zip解压出来都是放在/data/data/下的文件，
     * 则路径输入 /mnt/sdcard/backup/test.zip
     * 这样可以很方便统一还原目录；
     * 还原成功后会删除zip文件以及zip解压后的文件；
     * @return 成功 1 ； 失败 -1
     * **/
    public int restore(String zipFilePath) {
        ret = -1;
        if (posManager == null) {
            Log.e(TAG, "pos服务构建初始化失败；");
            return ret;
        }
        if (zipFilePath == null || zipFilePath.equals("")) {
            Log.e(TAG, "目标路径不能为空；");
            return ret;
        }
        // This matches ".zip" anywhere in the path, not only as a suffix.
        if (!zipFilePath.contains(".zip")) {
            Log.e(TAG, "路径必须是zip格式文件；");
            return ret;
        }
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()) {
            Log.e(TAG, "压缩包文件不存在；");
            return ret;
        }
        if (zipFile.isDirectory()) {
            Log.e(TAG, "目标是一个文件夹；");
            return ret;
        }
        synchronized (this) {
            int restoreRet = -100;
            try {
                ZipFile zFile = new ZipFile(zipFilePath);// 首先创建ZipFile指向磁盘上的.zip文件
                // "/mnt/sdcard/backup/test.zip" splits into folder "/mnt/sdcard/backup" and name
                // "test.zip".
                int index = zipFilePath.lastIndexOf("/");
                if (index < 0) {//不合法;
                    ret = -1;
                    return ret;
                }
                String path = zipFilePath.substring(0, index);//压缩包所在的文件夹路径
                String zipDataPath_tmp = zipFilePath.substring(index + 1, zipFilePath.length());
                // split takes a regular expression, so the "." is escaped to match only itself;
                // tmp[0] is the folder name, e.g. "test.zip" gives "test".
                String[] tmp = zipDataPath_tmp.split("\\.zip");//文件夹名
                // A zip at the root such as "/test.zip" gives index 0 and an empty folder path,
                // which is rejected.
                if (path.length() <= 0) {
                    ret = -1;
                    return ret;
                }
                // This check runs before extractAll so that nothing is written when any entry
                // would land outside the folder.
                if (!entriesInside(zFile, path)) {
                    Log.e(TAG, "压缩包内文件路径不合法；");
                    ret = -1;
                    return ret;
                }
                //执行到这里说明传进来的路径合法，直接把zip包解压出来； 还原成功后删除；
                zFile.extractAll(path);// 提取所有的文件到指定目录
                // This expects the extracted content in a folder named after the archive, e.g.
                // "/mnt/sdcard/backup/test".
                byte[] srcPath = (path + File.separator + tmp[0]).getBytes();//需要恢复的路径
                StringBuilder output = new StringBuilder(dataPath);
                output.append(tmp[0]);
                // The target is the relative path "data/data/test" for "test.zip".
                byte[] outPath = output.toString().getBytes();//恢复的位置
                Log.i(TAG, "srcPath : " + (path + File.separator + tmp[0]) + "; outPath : " + output.toString());
                // The same service call as in backup(), with the extracted folder as source and
                // the data folder as target.
                restoreRet = posManager.backup(srcPath, outPath, 0);
            } catch (ZipException e) {
                e.printStackTrace();
                ret = -1;
            }
            // -100 here means a ZipException was thrown before the service call was made.
            if (restoreRet == -100) {//解压前面出错
                ret = -1;
                return ret;
            }
            // Any other non-zero result leaves ret at -1 and keeps the archive and extracted
            // files.
            if (restoreRet == 0) {
                try {
                    boolean delete = deleteDir(new File(zipFilePath));
                    // The text before ".zip" is the extracted folder, e.g.
                    // "/mnt/sdcard/backup/test".
                    String[] tmp = zipFilePath.split("\\.zip");
                    boolean delete2 = deleteDir(new File(tmp[0]));
                    Log.i(TAG, "delete1 ： " + delete + "  delete2 : " + delete2);
                    // Success is reported even if either delete returned false.
                    ret = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Resolves each entry name against the canonical destination and rejects names such as "../x"
     * that end up outside it. For example, "../x" under "/mnt/sdcard/backup" resolves to
     * "/mnt/sdcard/x". A null header list counts as inside.
     */
    private boolean entriesInside(ZipFile zFile, String destDir) throws ZipException {
        List headers = zFile.getFileHeaders();
        if (headers == null) {
            return true;
        }
        try {
            String base = new File(destDir).getCanonicalPath();
            // The trailing separator stops a sibling such as "/mnt/sdcard/backup2" from matching
            // "/mnt/sdcard/backup".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            for (Object obj : headers) {
                String name = ((FileHeader) obj).getFileName();
                String target = new File(base, name).getCanonicalPath();
                if (!target.equals(base) && !target.startsWith(prefix)) {
                    return false;
                }
            }
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as outside.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private String outPath(String backupPath, String pkgName) {
        // Takes the last character, so backupPath must not be empty.
        String lastNum = backupPath.substring(backupPath.length() - 1, backupPath.length());
        if (TextUtils.equals(lastNum, File.separator)) {//如果文件路径最后一位是  "/"
            backupPath += pkgName;
        } else {//如果文件路径最后一位不是 "/";
            backupPath += File.separator;
            backupPath += pkgName;
        }
        return backupPath;
    }

    /**
     * 递归删除文件
     * @param dir 需要删除的文件目录
     * @return true 删除成功 false 删除失败；
     * */
    private boolean deleteDir(File dir) {
        // A missing path counts as already deleted.
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {//目录         删除全部子目录        并删除
            String[] subs = dir.list();
            for (int i = 0; i < subs.length; i++) {
                boolean delete = deleteDir(new File(dir, subs[i]));
                // Stops at the first failed child, leaving the parent and any remaining children
                // in place.
                if (!delete) {//一旦某次删除有一个失败 则退出
                    return false;
                }
            }
        }
        // Removes the file, or the directory once it is empty.
        return dir.delete();
    }

}
