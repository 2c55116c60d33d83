/*
 * Callbacks for PIN entry: each key press, an error code, the finished PIN block, or cancellation.
 */
package com.melmerio.trans.api;

public interface PedApiBY$OnPedKeyListener {
    public void onKeyClick(int keyValue);
    public void onError(int errCode);
    public void onSuccess(String pinBlock);
    public void onCancel();

}
