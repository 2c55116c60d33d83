/*
 * Sends a firmware image to the pinpad through PosManager in numbered segments. updateSE sends a
 * start signal with the stream's available() length and waits five seconds. It then reads the
 * stream into a 4096-byte buffer. Each full buffer, and the partial buffer left at end of stream,
 * is sent with its CRC32 as an 8-byte little-endian value, retried up to three times. Once the
 * stream is exhausted and the buffer is empty, it sends the end signal. confirmUpdate is a
 * separate call that updateSE does not make.
 */
package cn.com.lornelix;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

public final class PosUpdate {
    private PosManager mPosManager = null;

    protected PosUpdate() {
        this.mPosManager = PosManager.create();
    }

    // 发送开始升级指令
    public int sendStartSignal(int nLength) {
        return this.mPosManager.posUpdateSendStartSignal(nLength);
    }

    // 分段发送升级包
    public int sendSystemBin(int nSegment, byte[] byteData, byte[] byteVerify) {

        return this.mPosManager.posUpdateSendSystemBin(nSegment, byteData,
                byteVerify);
    }

    // 发送结束升级指令
    public int sendEndSignal() {
        return this.mPosManager.posUpdateSendEndSignal();
    }

    // 确认升级指令
    public int confirmUpdate() {
        return this.mPosManager.posUpdateConfirmUpdate();
    }

    /**
     * @param streamNext 需要更新SE文件流
     * @return 返回值为0代表升级成功，负数代表升级失败
     * @throws IOException
     */
    public int updateSE(InputStream streamNext) throws IOException {
        boolean isResult = true;
        // The announced length is whatever available() reports at this moment, so for some streams
        // it may be an estimate rather than the full size.
        if (1 == sendStartSignal(streamNext.available())) {
            try {
                //发送起始指令后需等待一段时间再发数据
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            boolean isStart = true;
            streamNext.available();
            int index = 1;
            //缓冲区中已有的字节数
            int lastLen = 0;

            byte[] readBuffer = new byte[4096];

            while (isStart) {
                //本次读取的字节数
                int currLen = 0;
                /** reads up to byte.length bytes of data from the input stream into an array of bytes. */
                currLen = streamNext.read(readBuffer, lastLen, readBuffer.length - lastLen);

                if (currLen > 0) {
                    lastLen += currLen;
                }

                Log.d("len", currLen + "");
                // 缓冲区满4096字节时发送升级指令
                // 如果实际缓存区的长度不等于4096且流不再有数据，则最后一次发送数据到PinPad中
                if (lastLen == readBuffer.length || currLen == -1) {
                    //当缓冲区为空且流已读完时，也就是所有的数据已发送清空；发送结束指令，结束灌装
                    if (lastLen == 0 && currLen == -1) {
                        if (1 != sendEndSignal()) {
                            isResult = false;
                        }
                        isStart = false;
                    } else {
                        int nCurrentNumberSystemBin = index;
                        // The checksum covers exactly the lastLen bytes being sent, not the whole
                        // 4096-byte buffer.
                        CRC32 crc32 = new CRC32();
                        crc32.update(Arrays.copyOf(readBuffer, lastLen));
                        Log.d("crc32.getValue()", crc32.getValue() + "");
                        // 发送升级指令，当失败时尝试发送3次
                        boolean isUpdate = false;
                        for (int i = 0; i < 3; i++) {
                            if (1 == (sendSystemBin(nCurrentNumberSystemBin,
                                    Arrays.copyOf(readBuffer, lastLen),
                                    longToByte(crc32.getValue())))) {
                                isUpdate = true;
                                break;
                            }
                        }
                        // After three failed attempts the method returns -2 without sending the
                        // end signal.
                        if (!isUpdate) {
                            return -2;
                        }
                        index++;
                        //清空缓冲区
                        lastLen = 0;
                    }
                }
            }
        } else {
            return -1;
        }
        // The result is 0 on success, -1 if the start signal failed, -2 if a segment failed and -3
        // if the end signal failed.
        return isResult ? 0 : -3;
    }

    /**
     * long 转 byte 小端
     */
    private byte[] longToByte(long number) {
        // The buffer holds the lowest byte first. For example, 0x12345678 becomes 78 56 34 12
        // followed by four zero bytes.
        byte[] buffer = new byte[8];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = new Long(number & 0xff).byteValue();
            number = number >> 8;
        }
        return buffer;
    }
}
