/*
 * Wraps the pos service's certificate calls for the terminal's client trust root certificates and
 * acquirer certificates. Each read method passes a fixed buffer to the service and turns a
 * negative result into null. getCertList() packs both index lists into a CertList. The store
 * methods pass their arguments straight through and return the service's code unchanged.
 */
package cn.com.lornelix;

import java.util.Arrays;

public final class Cert {
    PosManager mPosManager;

    protected Cert() {
        mPosManager = PosManager.create();
    }

    /**
     * 读取终端证书列表
     * <p>
     */
    public CertList getCertList() {
        // Each index list can hold at most 256 entries.
        byte[] pClientTrustRootCertIndexList = new byte[256];
        byte[] pAcquirerCertIndexList = new byte[256];
        Integer pClientTrustRootCertSize = new Integer(0);
        Integer pAcquirerCertSize = new Integer(0);
        // The service reports each list's length through the two Integer objects, which are read
        // back below.
        int ret = mPosManager.certGetAllCertList(pClientTrustRootCertSize,
                pClientTrustRootCertIndexList, pAcquirerCertSize,
                pAcquirerCertIndexList);
        if (ret < 0) {
            return null;
        }

        // Each list is trimmed to its reported size, so a size of 3 keeps the first three index
        // bytes.
        return new CertList(Arrays.copyOfRange(pClientTrustRootCertIndexList,
                0, pClientTrustRootCertSize.intValue()),
                Arrays.copyOfRange(pAcquirerCertIndexList, 0,
                        pAcquirerCertSize.intValue()));
    }

    /**
     * 读取终端证书
     * <p>
     */
    public byte[] getClientTrustRootCert(int index) {
        byte[] pClientTrustRootCert = new byte[2048];
        // A failed read gives null; otherwise the full 2048-byte buffer is returned, with no actual
        // length.
        int ret = mPosManager.certGetClientTrustRootCert(index, pClientTrustRootCert);
        if (ret < 0) {
            return null;
        }
        return pClientTrustRootCert;
    }

    /**
     * 下载终端证书
     * <p>
     */
    public int storeClientTrustRootCert(int len, byte[] pClientTrustRootCert) {
        return mPosManager.certStoreClientTrustRootCert(len,
                pClientTrustRootCert);
    }

    /**
     * 读取收单行证书
     * <p>
     */
    public byte[] getAcquirerCert(int index) {
        byte[] pAcquirerCert = new byte[2048];
        // As above, a failed read gives null; otherwise the full 2048-byte buffer comes back.
        int ret = mPosManager.certGetAllAcquirerCert(index, pAcquirerCert);
        if (ret < 0) {
            return null;
        }
        return pAcquirerCert;
    }

    /**
     * 下载收单行证书
     * <p>
     */
    public int storeAcquirerCert(int index, byte[] pAcquirerCert) {
        return mPosManager.certStoreAcquirerCert(index, pAcquirerCert);
    }
}
