/*
 * Stores certificates and RSA private keys as named files in the secure element reached through
 * PosManager, and uses the stored keys for RSA encryption and decryption. Each item lives in its
 * own record file: a two-byte little-endian length followed by the data. Two index files, one for
 * certificates and one for keys, each hold a two-byte running total of stored bytes, a one-byte
 * entry count and fixed 128-byte name slots. The constructor loads both indexes into memory once.
 * Inject and delete edit the cached index and then write the whole index back, so the cache and
 * the files must stay in step.
 */
package cn.com.lornelix;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HSM {
    /**
     * Alias length limit; each index name slot is twice this, 128 bytes, and holds the full
     * prefixed file name.
     */
    public static final int HSM_MAX_ALIAS_NAME_LEN = 64;
    private static final String HSM_CERT_FILE_NAME_PREFIX = "HSM_CERT_";
    private static final String HSM_CERT_LIST_FILE_NAME_PREFIX = "HSM_LIST_CERT_";
    private static final String HSM_PRIVATE_KEY_FILE_NAME_PREFIX = "HSM_KEY_";
    private static final String HSM_PRIVATE_KEY_LIST_FILE_NAME_PREFIX = "HSM_LIST_KEY_";
    /**
     * Type codes that getHSMFileName turns into file names; the public key type has no case there
     * and yields a null name.
     */
    private static final int HSM_CERT_FILE_TYPE = 1;
    private static final int HSM_CERT_LIST_FILE_TYPE = 0;
    private static final int HSM_PRIVATE_KEY_LIST_FILE_TYPE = 3;
    private static final int HSM_PRIVATE_KEY_FILE_TYPE = 2;
    private static final int HSM_PUBLIC_KEY_FILE_TYPE = 4;
    /**
     * Upper bound on the byte count of a single generateRandom request.
     */
    private static final int MAX_DATA_LEN = 1024;
    private PosManager mPosManager;
    /**
     * Cached certificate index, 1027 bytes once loaded: bytes 0-1 are the total stored length,
     * byte 2 is the entry count, and 128-byte name slots start at offset 3.
     */
    private byte[] certListBuffer;
    /**
     * Cached key index, with the same layout in 2051 bytes.
     */
    private byte[] privateKeyListBuffer;

    public HSM() {
        // Loading both indexes here lets the inject and delete methods index into the buffers
        // without a null check.
        mPosManager = PosManager.create();
        getCertList();
        getPrivateKeyList();
    }

    public boolean isTampered() {
        int sec_status = mPosManager.get_se_status();
        // Only these three status values from the secure element count as tampered; any other
        // value reports false.
        return sec_status == 0x2002 || sec_status == 0x2004 || sec_status == 0x9009;
    }

    public byte[] generateRandom(int length) {
        byte[] buffer = null;
        if (length > MAX_DATA_LEN) {
            Log.e("HSM", "pls keep length <= 1024");
            return null;
        }
        Gm gm = mPosManager.gm();
        // The device interface is opened before each request; an open result of zero or below
        // returns null before any bytes are read.
        if (mPosManager.gm().open(null, 0) <= 0) {
            return null;
        }
        buffer = new byte[length];
        // A result of zero or below counts as failure and returns null rather than a partly filled
        // buffer.
        if (gm.getRand(length, buffer) <= 0) {
            return null;
        }
        return buffer;
    }

    public boolean injectPrivateKey(String keyAlias, byte[] keyData) {
        boolean ret = false;
        if (keyAlias.length() > HSM_MAX_ALIAS_NAME_LEN || keyData == null) {
            Log.e("HSM", "certAlias.length() > 64 || certData == null");
            return false;
        }
        // Capacity check: in the 2051-byte key index a count of 16 gives 16*128+3 = 2051, which is
        // not below the length, so at most 16 keys fit.
        if (privateKeyListBuffer[2] * HSM_MAX_ALIAS_NAME_LEN * 2 + 3 >= privateKeyListBuffer.length) {
            Log.e("HSM", "you can only inject " + (privateKeyListBuffer.length - 3) / (HSM_MAX_ALIAS_NAME_LEN * 2) + " cert");
            return false;
        }
        // Certificates and keys share one 10240-byte cap; the check adds the full new length even
        // when an existing record of the same alias will be replaced.
        int cerListLen = byteArr2Int(Arrays.copyOf(certListBuffer, 2));
        int privateKeyListLen = byteArr2Int(Arrays.copyOf(privateKeyListBuffer, 2));
        int total_len = cerListLen + privateKeyListLen + keyData.length;
        if (total_len > 10240) {
            Log.e("HSM", "total_len > 10240");
            return false;
        }
        byte[] lenBuffer = new byte[2];
        int writeOffset = 0;
        int originLen = 0;
        // Reads the length header of any existing record for this alias; a positive value marks a
        // replacement, which later adjusts the total and adds no new name slot.
        if (mPosManager.readFileFromSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), lenBuffer, writeOffset, 2) > 0) {
            originLen += byteArr2Int(lenBuffer);
        }
        // The record is the data plus the 2-byte header plus 128 zero bytes of padding; the header
        // stores the length low byte first, so 1217 bytes become {0xC1, 0x04}.
        byte[] writeBuffer = new byte[keyData.length + 2 + HSM_MAX_ALIAS_NAME_LEN * 2];
        Arrays.fill(writeBuffer, (byte) 0);
        System.arraycopy(int2byteArr(keyData.length), 0, writeBuffer, writeOffset, 2);
        writeOffset += 2;
        System.arraycopy(keyData, 0, writeBuffer, writeOffset, keyData.length);
        // writeOffset is reset to 0 because it is reused below as the index position where the
        // running total is stored.
        writeOffset = 0;
        int write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), writeBuffer, writeOffset, writeBuffer.length);
        // Only a negative write result aborts, and in that case the index is left unchanged.
        if (write_len < 0) {
            Log.e("HSM", "inject error " + write_len);
            return false;
        }
        // Running total: the new length is added and, for a replaced record, the old length is
        // removed, so a total of 500 with old 300 and new 400 becomes 600.
        privateKeyListLen += keyData.length;
        if (originLen > 0) {
            privateKeyListLen -= originLen;
        }
        System.arraycopy(int2byteArr(privateKeyListLen), 0, privateKeyListBuffer, writeOffset, 2);
        // A new alias takes the slot after the last used one, at offset 3 + count*128, and the
        // count byte is raised; the slot stores "HSM_KEY_" plus the alias, and getPrivateKeyList
        // strips the prefix again.
        if (originLen <= 0) {
            byte[] bytes = getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias).getBytes();
            System.arraycopy(bytes, 0, privateKeyListBuffer, writeOffset + 1 + 2 + privateKeyListBuffer[2] * HSM_MAX_ALIAS_NAME_LEN * 2, bytes.length);
            privateKeyListBuffer[2] = (byte) (privateKeyListBuffer[2] + 1);
        }
        // The whole index buffer is written back; true only when this write returns a positive
        // length, even though the record was already written.
        write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_PRIVATE_KEY_LIST_FILE_TYPE, null), privateKeyListBuffer, 0, privateKeyListBuffer.length);
        if (write_len > 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Generates an RSA pair of keysize bits and stores only the PKCS#8 encoding of the private key
     * under keyAlias; the public key is not stored.
     */
    public void generateKeyPair(String keyAlias, int keysize) throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(keysize);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        keyPair.getPublic();
        PrivateKey aPrivateKey = keyPair.getPrivate();
        injectPrivateKey(keyAlias, aPrivateKey.getEncoded());
    }

    public boolean deletePrivateKey(String keyAlias) {
        int temp_len = 0;
        byte[] lenBuffer = new byte[2];
        int len = 0;
        // A missing record or a zero length header returns false without touching the index.
        if (mPosManager.readFileFromSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), lenBuffer, 0, 2) > 0) {
            len += byteArr2Int(lenBuffer);
        }
        if (len <= 0) {
            Log.e("HSM", "no cert exist");
            return false;
        }
        // Overwrites the header and data, len + 2 bytes, with zeros, so the record's header then
        // reads as length zero.
        byte[] write_buf = new byte[len + 2];
        Arrays.fill(write_buf, (byte) 0);
        mPosManager.writeFileToSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), write_buf, 0, write_buf.length);
        // Removes the deleted record's length from the index's running total.
        temp_len = byteArr2Int(Arrays.copyOf(privateKeyListBuffer, 2));
        temp_len -= len;
        System.arraycopy(int2byteArr(temp_len), 0, privateKeyListBuffer, 0, 2);
        int index = 0;
        // getPrivateKeyList decodes the cached buffer here, so the names come from the same
        // in-memory index being edited.
        String[] keys = getPrivateKeyList();
        for (int i = 0; i < keys.length; i++) {
            // list entries have the file name prefix stripped
            if (keys[i].equals(keyAlias)) {
                index = i;
                break;
            }
            index = i;
        }
        // Shifts each slot after index down by one 128-byte slot; with count 3 and index 0, the
        // 256 bytes at offset 131 move to offset 3.
        System.arraycopy(privateKeyListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * (index + 1), privateKeyListBuffer, 3
                + HSM_MAX_ALIAS_NAME_LEN * 2 * index, HSM_MAX_ALIAS_NAME_LEN * 2 * (privateKeyListBuffer[2] - index - 1));
        // Zeros the last slot, now a duplicate, from 3+128*(count-1) up to 3+128*count, before the
        // count is lowered.
        Arrays.fill(privateKeyListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * (privateKeyListBuffer[2] - 1),
                3 + HSM_MAX_ALIAS_NAME_LEN * 2 * privateKeyListBuffer[2], (byte) 0);
        privateKeyListBuffer[2] = (byte) (privateKeyListBuffer[2] - 1);
        boolean ret = false;
        // The result depends only on the index write; the result of zeroing the record is not
        // checked.
        int write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_PRIVATE_KEY_LIST_FILE_TYPE, null),
                privateKeyListBuffer, 0, privateKeyListBuffer.length);
        if (write_len > 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Same steps as injectPrivateKey, applied to the certificate record and the certificate index.
     */
    public boolean injectCert(String certAlias, byte[] certData) {
        boolean ret = false;
        if (certAlias.length() > HSM_MAX_ALIAS_NAME_LEN || certData == null) {
            Log.e("HSM", "certAlias.length() > 64 || certData == null");
            return ret;
        }
        // At most 8 certificates fit: a count of 8 gives 8*128+3 = 1027, the full index length.
        if (certListBuffer[2] * HSM_MAX_ALIAS_NAME_LEN * 2 + 3 >= certListBuffer.length) {
            Log.e("HSM", "you can only inject " + (certListBuffer.length - 3) / (HSM_MAX_ALIAS_NAME_LEN * 2) + " cert");
            return ret;
        }
        int cerListLen = byteArr2Int(Arrays.copyOf(certListBuffer, 2));
        int privateKeyListLen = byteArr2Int(Arrays.copyOf(privateKeyListBuffer, 2));
        int total_len = cerListLen + privateKeyListLen + certData.length;
        if (total_len > 10240) {
            Log.e("HSM", "total_len > 10240");
            return ret;
        }
        byte[] lenBuffer = new byte[2];
        int writeOffset = 0;
        int originLen = 0;
        if (mPosManager.readFileFromSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), lenBuffer, writeOffset, 2) > 0) {
            originLen += byteArr2Int(lenBuffer);
        }
        byte[] writeBuffer = new byte[certData.length + 2 + HSM_MAX_ALIAS_NAME_LEN * 2];
        Arrays.fill(writeBuffer, (byte) 0);
        System.arraycopy(int2byteArr(certData.length), 0, writeBuffer, writeOffset, 2);
        writeOffset += 2;
        System.arraycopy(certData, 0, writeBuffer, writeOffset, certData.length);
        writeOffset = 0;
        int write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), writeBuffer, writeOffset, writeBuffer.length);
        if (write_len < 0) {
            Log.e("HSM", "inject error " + write_len);
            return ret;
        }
        cerListLen += certData.length;
        if (originLen > 0) {
            cerListLen -= originLen;
        }
        System.arraycopy(int2byteArr(cerListLen), 0, certListBuffer, writeOffset, 2);
        if (originLen <= 0) {
            byte[] bytes = getHSMFileName(HSM_CERT_FILE_TYPE, certAlias).getBytes();
            System.arraycopy(bytes, 0, certListBuffer, writeOffset + 1 + 2 + certListBuffer[2] * HSM_MAX_ALIAS_NAME_LEN * 2, bytes.length);
            certListBuffer[2] = (byte) (certListBuffer[2] + 1);
        }
        write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_CERT_LIST_FILE_TYPE, null), certListBuffer, 0, certListBuffer.length);
        if (write_len > 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * Mirrors deletePrivateKey for the certificate record and the certificate index.
     */
    public boolean deleteCert(String certAlias) {
        int temp_len = 0;
        byte[] lenBuffer = new byte[2];
        int len = 0;
        if (mPosManager.readFileFromSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), lenBuffer, 0, 2) > 0) {
            len += byteArr2Int(lenBuffer);
        }
        if (len <= 0) {
            Log.e("HSM", "no cert exist");
            return false;
        }
        byte[] write_buf = new byte[len + 2];
        Arrays.fill(write_buf, (byte) 0);
        mPosManager.writeFileToSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), write_buf, 0, write_buf.length);
        temp_len = byteArr2Int(Arrays.copyOf(certListBuffer, 2));
        temp_len -= len;
        System.arraycopy(int2byteArr(temp_len), 0, certListBuffer, 0, 2);
        int index = 0;
        String[] keys = getCertList();
        for (int i = 0; i < keys.length; i++) {
            // list entries have the file name prefix stripped
            if (keys[i].equals(certAlias)) {
                index = i;
                break;
            }
            index = i;
        }
        System.arraycopy(certListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * (index + 1), certListBuffer, 3
                + HSM_MAX_ALIAS_NAME_LEN * 2 * index, HSM_MAX_ALIAS_NAME_LEN * 2 * (certListBuffer[2] - index - 1));
        Arrays.fill(certListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * (certListBuffer[2] - 1),
                3 + HSM_MAX_ALIAS_NAME_LEN * 2 * certListBuffer[2], (byte) 0);
        certListBuffer[2] = (byte) (certListBuffer[2] - 1);
        boolean ret = false;
        int write_len = mPosManager.writeFileToSE(getHSMFileName(HSM_CERT_LIST_FILE_TYPE, null), certListBuffer, 0, certListBuffer.length);
        if (write_len > 0) {
            ret = true;
        }
        return ret;
    }

    public byte[] getCert(String certAlias) {
        byte[] cert = null;
        int length = 0;
        if (certAlias == null) {
            Log.e("HSM", "certAlias == null");
            return cert;
        }
        byte[] buffer = new byte[4096];
        int readoffset = 0;
        // The first read takes the two-byte length header; if it fails, length stays 0.
        int len = mPosManager.readFileFromSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), buffer, readoffset, 2);
        if (len > 0) {
            length = byteArr2Int(Arrays.copyOf(buffer, 2));
        }
        if (length < 0) {
            Log.e("HSM", "cert " + certAlias + " length == 0");
            return cert;
        }
        readoffset = 2;
        // The second read fetches length bytes at offset 2; the result is the first length bytes
        // of buffer, or null when this read returns zero or below.
        len = mPosManager.readFileFromSE(getHSMFileName(HSM_CERT_FILE_TYPE, certAlias), buffer, readoffset, length);
        if (len > 0) {
            cert = Arrays.copyOf(buffer, length);
        }
        return cert;
    }

    public String[] getCertList() {
        // Read from the secure element only on the first call; later calls decode the cached
        // buffer, which inject and delete keep current.
        if (certListBuffer == null) {
            // 2 length bytes, 1 count byte, 8 entries of 128 bytes
            certListBuffer = new byte[1027];
            Arrays.fill(certListBuffer, (byte) 0);
            mPosManager.readFileFromSE(getHSMFileName(HSM_CERT_LIST_FILE_TYPE, null), certListBuffer, 0, certListBuffer.length);
        }
        // The count byte sizes the array, so a zero count returns an empty array.
        String[] certs = new String[certListBuffer[2]];
        for (int i = 0; i < certListBuffer[2]; i++) {
            // Each name is read from its 128-byte slot with the default charset, trimmed of its
            // zero padding and stripped of the file name prefix.
            String alias = new String(certListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * i, HSM_MAX_ALIAS_NAME_LEN * 2);
            certs[i] = alias.trim().replace(HSM_CERT_FILE_NAME_PREFIX, "");
        }
        return certs;
    }

    public String[] getPrivateKeyList() {
        // Loaded once, like the certificate index, but with room for 16 slots.
        if (privateKeyListBuffer == null) {
            // 2 length bytes, 1 count byte, 16 entries of 128 bytes
            privateKeyListBuffer = new byte[2051];
            Arrays.fill(privateKeyListBuffer, (byte) 0);
            mPosManager.readFileFromSE(getHSMFileName(HSM_PRIVATE_KEY_LIST_FILE_TYPE, null), privateKeyListBuffer, 0, privateKeyListBuffer.length);
        }
        String[] keys = new String[privateKeyListBuffer[2]];
        for (int i = 0; i < privateKeyListBuffer[2]; i++) {
            String alias = new String(privateKeyListBuffer, 3 + HSM_MAX_ALIAS_NAME_LEN * 2 * i, HSM_MAX_ALIAS_NAME_LEN * 2);
            keys[i] = alias.trim().replace(HSM_PRIVATE_KEY_FILE_NAME_PREFIX, "");
        }
        return keys;
    }

    /**
     * Same two-step read as getCert, applied to the key record; private, so within this class only
     * encrypt and decrypt call it.
     */
    private byte[] getPrivateKey(String keyAlias) {
        byte[] key = null;
        int length = 0;
        if (keyAlias == null) {
            Log.e("HSM", "keyAlias == null");
            return key;
        }
        byte[] buffer = new byte[4096];
        int readoffset = 0;
        int len = mPosManager.readFileFromSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), buffer, readoffset, 2);
        if (len > 0) {
            length = byteArr2Int(Arrays.copyOf(buffer, 2));
        }
        if (length < 0) {
            Log.e("HSM", "key " + keyAlias + " length == 0");
            return key;
        }
        readoffset = 2;
        len = mPosManager.readFileFromSE(getHSMFileName(HSM_PRIVATE_KEY_FILE_TYPE, keyAlias), buffer, readoffset, length);
        if (len > 0) {
            key = Arrays.copyOf(buffer, length);
        }
        return key;
    }

    public byte[] encrypt(String alias, byte[] rawdata) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Loads the stored PKCS#8 bytes for alias; an unknown alias returns null before any cipher
        // is created.
        byte[] data = getPrivateKey(alias);
        if (data == null) {
            Log.e("HSM", "no such key");
            return null;
        }
        //通过PKCS#8编码的Key指令获得私钥对象
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(data);
        KeyFactory RSAKeyFactory = KeyFactory.getInstance("RSA");
        PrivateKey key = RSAKeyFactory.generatePrivate(pkcs8KeySpec);
        // RSA with PKCS#1 v1.5 padding under the private key, in one block; input too long for the
        // key size makes the cipher throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] output1 = cipher.update(rawdata);
        byte[] output2 = cipher.doFinal();
        // The result joins the update and doFinal outputs, or is null if either of them is null.
        if (output1 != null && output2 != null) {
            byte[] retdata = new byte[output1.length + output2.length];
            System.arraycopy(output1, 0, retdata, 0, output1.length);
            System.arraycopy(output2, 0, retdata, output1.length, output2.length);
            return retdata;
        } else {
            return null;
        }
    }

    /**
     * Runs the same key loading and cipher steps as encrypt, in decrypt mode, so it reverses data
     * encrypted with the matching public key.
     */
    public byte[] decrypt(String alias, byte[] rawdata) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = getPrivateKey(alias);
        if (data == null) {
            Log.e("HSM", "no such key");
            return null;
        }
        //通过PKCS#8编码的Key指令获得私钥对象
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(data);
        KeyFactory RSAKeyFactory = KeyFactory.getInstance("RSA");
        PrivateKey key = RSAKeyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] output1 = cipher.update(rawdata);
        byte[] output2 = cipher.doFinal();
        if (output1 != null && output2 != null) {
            byte[] retdata = new byte[output1.length + output2.length];
            System.arraycopy(output1, 0, retdata, 0, output1.length);
            System.arraycopy(output2, 0, retdata, output1.length, output2.length);
            return retdata;
        } else {
            return null;
        }
    }

    /**
     * Record types need a non-empty alias and give null otherwise; both index names end in the
     * digit 1, for example "HSM_LIST_KEY_1".
     */
    private String getHSMFileName(int fileType, String alias) {
        String fileName = null;
        switch (fileType) {
            case HSM_CERT_FILE_TYPE:
                if (alias != null && alias.length() > 0) {
                    fileName = HSM_CERT_FILE_NAME_PREFIX + alias;
                }
                break;
            case HSM_CERT_LIST_FILE_TYPE:
                fileName = HSM_CERT_LIST_FILE_NAME_PREFIX + 1;
                break;
            case HSM_PRIVATE_KEY_FILE_TYPE:
                if (alias != null && alias.length() > 0) {
                    fileName = HSM_PRIVATE_KEY_FILE_NAME_PREFIX + alias;
                }
                break;
            case HSM_PRIVATE_KEY_LIST_FILE_TYPE:
                fileName = HSM_PRIVATE_KEY_LIST_FILE_NAME_PREFIX + 1;
                break;
            default:
                break;
        }
        return fileName;
    }

    /**
     * Encodes 0..0xffff as two bytes, low byte first: 300 gives {44, 1}; any other value gives
     * null.
     */
    private byte[] int2byteArr(int value) {
        byte[] bytes = null;
        if (value > 0xffff || value < 0) {
            return bytes;
        }
        bytes = new byte[2];
        bytes[1] = (byte) (value < 0x100 ? 0 : (value / 0x100));
        value = value < 0x100 ? value : (value - bytes[1] * 0x100);
        bytes[0] = (byte) value;
        return bytes;
    }

    /**
     * Decodes bytes low byte first: {44, 1} gives 44 + 1*256 = 300; null or empty input gives -1.
     */
    private int byteArr2Int(byte[] byteArray) {
        int value = -1;
        if (byteArray == null || byteArray.length == 0) {
            return value;
        }

        value = (int) (byteArray[0] & 0xff);
        for (int i = 1; i < byteArray.length; i++) {
            value += (byteArray[1] & 0xFF) * Math.pow(256, i);
        }

        return value;
    }
}
