// Stand-in for the ODM serial port library com.odm.tty (A90S terminals; vendor jar, not on any registry).
package com.odm.tty;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A serial port by device path. The stand-in opens the path as a file when it exists (so a FIFO
 * or pty can stand for the port) and fails with -1 otherwise.
 */
public class TtyDevice {
    private final String path;
    private RandomAccessFile file;

    public TtyDevice(String path) {
        this.path = path;
    }

    public boolean isOpened() {
        return file != null;
    }

    public int ttyOpen() {
        if (file != null) {
            return 0;
        }
        if (!new File(path).exists()) {
            return -1;
        }
        try {
            file = new RandomAccessFile(path, "rw");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int ttyInit(int baud, int dataBits, int stopBits, int parity) {
        return file == null ? -1 : 0;
    }

    public int ttyWrite(byte[] data, int len) {
        if (file == null) {
            return -1;
        }
        try {
            file.write(data, 0, len);
            return len;
        } catch (IOException e) {
            return -1;
        }
    }

    public int ttyRead(byte[] buf, int offset, int len) {
        if (file == null) {
            return -1;
        }
        try {
            int n = file.read(buf, offset, len);
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            return -1;
        }
    }

    public void ttyClose() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // ignore
            }
            file = null;
        }
    }

    /** A positive handle while open, -1 otherwise. */
    public int getFd() {
        return file == null ? -1 : 1;
    }

    /** >0 when data can be read. */
    public int ttySelect(int fd) {
        if (file == null) {
            return -1;
        }
        try {
            return file.length() > file.getFilePointer() ? 1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
