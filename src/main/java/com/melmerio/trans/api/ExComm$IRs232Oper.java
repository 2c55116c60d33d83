package com.melmerio.trans.api;

/**
 * Port supplied through setRs232Oper in place of UartOper.
 */
public interface ExComm$IRs232Oper {
    /**
     * Should not block
     * @return the number of bytes received
     */
    int portRecvs(byte[] buf, int len);

    /**
     * Should not block
     * @return the number of bytes sent
     */
    int portSends(byte[] buf, int len);
}
