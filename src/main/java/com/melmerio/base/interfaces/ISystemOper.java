package com.melmerio.base.interfaces;

/**
 * Result of a system operation (SystemApi.updateSystem_Api).
 */
public interface ISystemOper {
    /** ret: 0 成功, 其它失败 */
    public void onResult(int ret);
}
