/*
 * Holds the two certificate index lists that Cert.getCertList() builds. The constructor and
 * setters store the arrays they are given without copying, and the getters return those same
 * arrays.
 */
package cn.com.lornelix;

public class CertList {
    private byte[] clientCertList = null;
    private byte[] acquirerCertList = null;

    public CertList(byte[] clientCertList, byte[] acquirerCertList) {
        this.clientCertList = clientCertList;
        this.acquirerCertList = acquirerCertList;
    }

    /**
     *
     * @return 返回终端证书列表
     */
    public byte[] getClientCertList() {
        return clientCertList;
    }

    /**
     * @Description 设置终端证书列表
     * @param clientFsBacklight
     */
    public void setClientCertList(byte[] clientFsBacklight) {
        this.clientCertList = clientFsBacklight;
    }

    /**
     * @Description 返回收单行证书列表
     * @return
     */
    public byte[] getAcquirerCertList() {
        return acquirerCertList;
    }

    /**
     * @Description 设置收单行证书列表
     * @param acquirerFsBacklight
     */
    public void setAcquirerCertList(byte[] acquirerFsBacklight) {
        this.acquirerCertList = acquirerFsBacklight;
    }
}
