package device.rpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs the per-app backup archives into one file and unpacks them again (MiscSettings backup
 * and restore).
 */
public class ZipUtil {

    /**
     * Stores each file under its own name in zipPath; returns false when writing fails.
     */
    public static boolean zipFiles(List<String> files, String zipPath) {
        // Parent directories are made first. If mkdirs fails, opening the stream throws and false
        // is returned.
        File zipFile = new File(zipPath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            byte[] buf = new byte[8192];
            for (String path : files) {
                File f = new File(path);
                // Entries take only the base name. Two paths with the same file name give a
                // duplicate entry, ZipOutputStream throws ZipException, and false is returned.
                out.putNextEntry(new ZipEntry(f.getName()));
                InputStream in = new FileInputStream(f);
                try {
                    int n;
                    // read returns -1 at the end and, with a non-empty buffer, never returns 0.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written zip stays at zipPath.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unpacks zipPath into the directory parent; returns the paths written, or null on failure.
     */
    public static List<String> unzipFiles(String zipPath, String parent) {
        List<String> result = new ArrayList<String>();
        File dir = new File(parent);
        // The result of mkdirs is not checked; a missing directory makes the FileOutputStream
        // below throw.
        dir.mkdirs();
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the entry's base name is kept, so every file lands directly in dir. Entries
                // with the same base name overwrite each other, and the path is listed twice.
                File out = new File(dir, new File(entry.getName()).getName());
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
                result.add(out.getPath());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // Files written before the failure are left in place.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A failed delete is ignored, and missing paths are skipped without notice.
     */
    public static void deleteFiles(List<String> files) {
        for (String path : files) {
            new File(path).delete();
        }
    }
}
