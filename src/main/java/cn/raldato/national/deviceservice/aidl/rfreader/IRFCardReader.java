package cn.raldato.national.deviceservice.aidl.rfreader;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 射频读卡器设备的AIDL接口
 */
public interface IRFCardReader extends IInterface {

    /**
     * 寻卡
     *
     * @param cb 卡操作回调监听器
     */
    void waitCard(OnPassListener cb) throws RemoteException;

    /**
     * 停止寻卡
     */
    void stopWait() throws RemoteException;

    /**
     * 激活卡片
     * @param type {@link CardDriver CardDriver} 表示卡片驱动类型
     * @param atr 返回激活的卡片ATR
     * @return 激活结果
     */
    int activateCard(String type, byte[] atr) throws RemoteException;

    /**
     * 卡片复位下电
     */
    void halt() throws RemoteException;

    /**
     * 判断卡是否存在
     *
     * @return boolean
     */
    boolean isExist() throws RemoteException;

    /**
     * CPU卡APDU交互
     *
     * @param capdu 输入的c-apdu数据指令
     * @return 返回卡片的r-apdu报文
     */
    byte[] exchangeApdu(byte[] capdu) throws RemoteException;

    /**
     * 认证指定的密钥和块号对应的块
     *
     * @param mode  {@link KeyType KeyType} ,1-A KEY,2-B KEY
     * @param block 将要认证的块号
     * @param pkey  认证的密钥
     * @return 认证结果
     */
    int authBlock(int block, int mode, byte[] pkey) throws RemoteException;

    /**
     * 认证指定的密钥和扇区号对应的扇区
     *
     * @param mode  {@link KeyType KeyType} ,1-A KEY,2-B KEY
     * @param block 将要认证的扇区号索引
     * @param pkey  认证的密钥
     * @return 认证结果
     */
    int authSector(int block, int mode, byte[] pkey) throws RemoteException;

    /**
     * 读指定地址的数据块
     *
     * @param block 欲读的绝对块地址
     * @param pdata 返回读取得到的数据
     * @return 读取结果
     */
    int readBlock(int block, byte[] pdata) throws RemoteException;

    /**
     * 写指定地址数据
     *
     * @param block 块绝对地址
     * @param pdata 写入的数据
     * @return 写入结果
     */
    int writeBlock(int block, byte[] pdata) throws RemoteException;

    /**
     * 增值
     *
     * @param block 块绝对地址
     * @param pdata 增加的值
     * @return 操作结果
     */
    int increaseValue(int block, int pdata) throws RemoteException;

    /**
     * 减值
     *
     * @param block 块绝对地址
     * @param pdata 减少的值
     * @return 操作结果
     */
    int decreaseValue(int block, int pdata) throws RemoteException;

}
