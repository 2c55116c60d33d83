package com.pax.api;

import android.util.Log;

import device.rpc.RpcClient;
import device.rpc.RpcNative;

import com.pax.api.model.FILE_INFO;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Provides file operations on the terminal's file system.
 */
public class FileOperateManager {

	private static final String TAG = "FileOperateManager";

	// Open flags
	public static final int O_RDWR = 0x01;
	public static final int O_CREATE = 0x02;
	// Seek origins
	public static final int SEEK_CUR = 0x00;
	public static final int SEEK_SET = 0x01;
	public static final int SEEK_END = 0x02;

    private RpcClient mRpcClient = null;
    private static FileOperateManager uniqueInstance = null;
    
	private FileOperateManager() throws FileOperateException {
        try {
            this.mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new FileOperateException(e.getMessage());
        }
        RpcClient.setModuleEnabled(this, true);
    }
    
    /**
     * Get the unique instance of FileOperateManager
     * @return the unique instance of FileOperateManager
     * @throws FileOperateException
     */
    public static FileOperateManager getInstance() throws FileOperateException {
        // The lazy creation is not synchronised, so concurrent first calls may each construct an
        // instance.
        if (uniqueInstance == null) {
            uniqueInstance = new FileOperateManager();
        }
    
        return uniqueInstance;
    }

	/**
	 * Open file
	 * @param filename
	 * @param oflag
	 * @return fileid
	 * @throws FileOperateException
	 */
	public int open(String filename, int oflag)
			throws FileOperateException {
		int iRet = -1;
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null");
		// The native side takes a C string, so a terminating NUL is appended before encoding;
		// getBytes() uses the platform default charset.
		filename += '\0';
		byte[] filebyte = filename.getBytes();

		// Every call into RpcNative runs under the shared RpcClient lock, so calls from different
		// managers never interleave on the same channel.
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.open(filebyte, oflag);
				if(iRet < 0) {
					// On a negative result the code comes from getLastError(), which takes the
					// same lock again; this works because Java monitors are reentrant.
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				// An UnsatisfiedLinkError means the native call is not available on this device,
				// and it is reported as code 100.
				throw new FileOperateException((byte) 100);
			}
			return iRet;
		}
	}

	/**
	 * Read data
	 * @param fileid
	 * @param len
	 * @return data read
	 * @throws FileOperateException
	 */
	public byte[] read(int fileid, int len)
			throws FileOperateException {
		int iRet = -1;
		// The buffer is allocated before any call, so a negative len throws
		// NegativeArraySizeException rather than FileOperateException.
		byte[] data = new byte[len];
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.read(fileid, data, len);
				if(iRet < 0) {
					throw new FileOperateException(getLastError());
				}
				// Only the iRet bytes actually read are returned. At end of file iRet is 0 and the
				// result is an empty array; for example, len 512 with 40 bytes read returns 40
				// bytes.
				byte[] realData = new byte[iRet];
				System.arraycopy(data, 0, realData, 0, iRet);
				return realData;
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Write data to file
	 * @param fileid
	 * @param dat
	 * @return the bytes that be written
	 * @throws FileOperateException
	 */
    public int write(int fileid, byte[] dat)
            throws FileOperateException {
		int iRet = -1;
		if(dat == null)
			throw new FileOperateException((byte) 98, "dat cannot be null.");
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.write(fileid, dat, dat.length);
				if(iRet < 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
			return iRet;
		}
	}

	/**
	 * Close file
	 * @param fileid
	 * @throws FileOperateException
	 */
	public void close(int fileid)
		throws FileOperateException {
		int iRet = -1;
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.close(fileid);
				// Here only exactly 0 counts as success, while open, read and write accept any
				// non-negative value.
				if(iRet != 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Return the current offset of the file
	 * @param fileid
	 * @return the current offset of the file
	 * @throws FileOperateException
	 */
	public long tell(int fileid)
		throws FileOperateException {
		long iRet = -1;
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.tell(fileid);
				if(iRet < 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
			return iRet;
		}
	}

	/**
	 * Move the file pointer
	 * @param fileid
	 * @param offset
	 * @param whence
	 * @throws FileOperateException
	 */
	public void seek(int fileid, long offset, int whence)
		throws FileOperateException {
		int iRet = -1;
        // The offset is narrowed to int, so anything outside the int range wraps; for example,
        // 0x1_0000_0005L becomes 5.
        int iOffset = (int)offset;
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.seek(fileid, iOffset, whence);
				if(iRet != 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Query file size, in bytes
	 * @param filename
	 * @return the file size, in bytes
	 * @throws FileOperateException
	 */
	public int filesize(String filename)
			throws FileOperateException {
		int iRet = -1;
		if (filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.filesize(filebyte);
				if(iRet < 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				// Unlike the other methods, an I/O failure here is reported as code 99, and the
				// exception message is dropped.
				throw new FileOperateException((byte) 99);
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
			return iRet;
		}
	}

	/**
	 * Query free size
	 * @return the free size
	 * @throws FileOperateException
	 */
	public int freesize()
		throws FileOperateException {
		int iRet = -1;
		synchronized(mRpcClient.lock) {
			try {
				// The result is returned unchecked, so a negative value from the terminal reaches
				// the caller as is.
				iRet = RpcNative.freesize();
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
			return iRet;
		}
	}

	/**
	 * Truncate or extend a file to a specified length
	 * @param fileid
	 * @param length
	 * @throws FileOperateException
	 */
	public void truncate(int fileid, long length)
		throws FileOperateException {
		int iRet = -1;
		// As in seek, the length is narrowed to int before it is sent.
		int iLength = (int)length;
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.truncate(fileid, iLength);
				if(iRet != 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
     * Check if the file exists
     * @param filename
     * @return the result code reported by the terminal
     * @throws FileOperateException
     */
	public int fexist(String filename)
			throws FileOperateException {
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				// The raw result is passed through, and no error check is done here.
				return RpcNative.fexist(filebyte);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

    /**
     * Query file information
     * @return FILE INFORMATION STRUCT
     * @throws FileOperateException
     */
	public FILE_INFO[] getFileInfo()
		throws FileOperateException {
		// Room is reserved for 256 records, and the native call fills the serialised buffer sized
		// from one record.
		FILE_INFO[] data = new FILE_INFO[256];
		for (int i = 0; i < 256; i++) {
			data[i] = new FILE_INFO();
		}

		// The serialised size of an empty FILE_INFO sets the record stride. tmpSerial is then
		// reused as the read window for each record.
		byte[] tmpSerial = data[0].serialToBuffer();
		byte[] serial = new byte[tmpSerial.length * 256];
		Log.i(TAG, "Get FileInfo len:"+serial.length);
		int iRet = 0;
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.getFileInfo(serial);
				if(iRet < 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
		
		Log.i(TAG, "Get FileInfo ret:"+iRet);
		// iRet is the number of records filled. It must not exceed 256, or buffer.get() runs past
		// the end and throws BufferUnderflowException.
		FILE_INFO[] final_data = new FILE_INFO[iRet];
		for (int i = 0; i < iRet; i++) {
			final_data[i] = new FILE_INFO();
		}
		ByteBuffer buffer = ByteBuffer.wrap(serial);
		// The records are laid out back to back, so each get() moves forward one stride.
		for (int i = 0; i < iRet; i++) {
			buffer.get(tmpSerial);
			final_data[i].serialFromBuffer(tmpSerial);
		}

		return final_data;
	}

    /**
     * Delete file
     * @param filename
     * @throws FileOperateException
     */
	public void remove(String filename)
		throws FileOperateException {
		int iRet = -1;
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				iRet = RpcNative.remove(filebyte);
				if(iRet != 0) {
					throw new FileOperateException(getLastError());
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Load the given file on the terminal; a non-zero result is thrown as the error code
	 * @param filename
     * @throws FileOperateException
	 */
	public void fileToApp(String filename)
		throws FileOperateException {
		int iRet = -1;
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				// The result is cut to a byte and then thrown directly as the exception code.
				// getLastError() is not consulted.
				iRet = (byte)RpcNative.fileToApp(filebyte);
				if(iRet != 0) {
					throw new FileOperateException((byte)iRet);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Load the given file on the terminal; a non-zero result is thrown as the error code
	 * @param filename
     * @throws FileOperateException
	 */
	public void fileToMonitor(String filename)
		throws FileOperateException {
		int iRet = -1;
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				iRet = (byte)RpcNative.fileToMonitor(filebyte);
				if(iRet != 0) {
					throw new FileOperateException((byte)iRet);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Load parameters from the given file for the given application
	 * @param filename
	 * @param appname
	 * @param contactorcontactless
     * @throws FileOperateException
	 */
	public void fileToParam(String filename, String appname, int contactorcontactless)
		throws FileOperateException {
		int iRet = -1;
		if(filename == null)
			throw new FileOperateException((byte) 98, "filename cannot be null.");
		filename += '\0';
		byte[] filebyte = filename.getBytes();
		if(appname == null)
			throw new FileOperateException((byte) 98, "appname cannot be null.");
		appname += '\0';
		byte[] appnamebyte = appname.getBytes();
		synchronized(mRpcClient.lock) {
			try {
				iRet = (byte)RpcNative.fileToParam(filebyte, appnamebyte, contactorcontactless);
				if(iRet != 0) {
					throw new FileOperateException((byte)iRet);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

	/**
	 * Load font library from specified file
	 * @param filename
     * @throws FileOperateException
	 */
	public void fileToFont(String filename)
		throws FileOperateException {
		int iRet = -1;
		synchronized(mRpcClient.lock) {
			try {
				// Unlike the other name-taking methods, no null check is done, so a null
				// filename throws NullPointerException. Any result not listed below is treated
				// as success.
				iRet = (byte)RpcNative.fileToFont(filename.concat("\0").getBytes());
				if(iRet == -2) {
					throw new FileOperateException((byte)iRet, "File not exists");
				} else if(iRet == -12) {
					throw new FileOperateException((byte)iRet, "Parameters error");
				} else if(iRet == -13) {
					throw new FileOperateException((byte)iRet, "Invalid font file");
				} else if(iRet == -1) {
					throw new FileOperateException((byte)iRet, "Current application information error");
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}

    /**
     * Get the error code corresponding to the last file operation
     * @return the error code
     * @throws FileOperateException
     */
    public byte getLastError() throws FileOperateException {
    	synchronized(mRpcClient.lock) {
    		int error = -1;
    		try {
    			// Only the low byte of the native error is kept.
    			error = (byte)RpcNative.getLastError();
    		} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
    		return (byte)error;
    	}
	}

	/**
	 * Recycle file system space
	 * @param fsId
	 * @throws FileOperateException
	 */
	public void fsRecycle(int fsId)
		throws FileOperateException {
		synchronized(mRpcClient.lock) {
			try {
				RpcNative.fsRecycle(fsId);
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
				throw new FileOperateException(e.getMessage());
			} catch (UnsatisfiedLinkError e) {
				throw new FileOperateException((byte) 100);
			}
		}
	}
	
	@Override
    public void finalize() throws FileOperateException {
        try {
            if (this.mRpcClient != null) {
                System.out.println("FileOperateManager finalize()");
                // The module is unregistered before the client is finalized. Clearing
                // uniqueInstance lets a later getInstance() build a new manager.
                RpcClient.setModuleEnabled(this, false);
                this.mRpcClient.finalize();
                this.mRpcClient = null;
                uniqueInstance = null;
                super.finalize();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new FileOperateException(e.getMessage());
        }
    }
}
