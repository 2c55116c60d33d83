/*
 * A low-priority background thread that polls the pinpad for input status about every 20 ms. It
 * turns each status into a Handler message on the owning PasswordView: 1 for a key entered, 2 for
 * a deletion, 3 for confirm, 4 for close and 5 for a stalled pinpad. Confirm, close and stall also
 * suspend the thread. setSuspend(true) parks the loop on the control lock until setSuspend(false)
 * notifies it. stopThread ends the loop at the next check at the top of the loop.
 */
package cn.com.lornelix;

import android.os.Message;
import android.os.Process;
import android.util.Log;

//轮询密码键盘输入状态的线程
class PasswordView$getInputStatus extends Thread {
    final PasswordView passwordView;
    private boolean suspend = false;
    private boolean _run = true;
    private String control = "";

    PasswordView$getInputStatus(PasswordView passwordview) {
        super();
        passwordView = passwordview;
    }

    public void setSuspend(boolean suspend) {
        //恢复时notify一下
        if (suspend == false) {
            synchronized (control) {
                control.notifyAll();
            }
        }

        this.suspend = suspend;
    }

    public boolean isSuspend() {
        return this.suspend;
    }

    /**
     * 停止线程
     *
     * @param stop
     */
    public void stopThread(boolean stop) {
        // The flag is read only at the top of the loop, so an iteration already in progress still
        // finishes its poll and its sleep.
        this._run = !stop;
    }

    @Override
    public void run() {

        Log.d("thread", "thread start");
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        while (true) {
            if (!this._run) {
                break;
            }
            synchronized (control) {
                // The thread waits only while suspended. After it wakes, the same iteration goes
                // straight on to poll the pinpad.
                if (suspend) {
                    try {
                        control.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The status reply is read by index: byte 8 (or byte 7 for confirm) holds the key
            // code, and byte 6 holds the pinpad's current key count.
            byte[] arryResponse = new byte[9];
            int ret = passwordView.mPinpad.getInputStatus(arryResponse);
            Log.d("receive_ret", "" + ret);

            if (ret == 1) {
                Log.d("receive_data", "" + arryResponse[8]);
                //如果回退键8调用
                if (arryResponse[8] == 8) {
                    passwordView.mThread.setSuspend(true);
                    Message closeMsg = Message.obtain();
                    closeMsg.what = 4;
                    passwordView.mHandler.sendMessage(closeMsg);
                }
                //如果确定键13调用
                else if (arryResponse[8] == 13 || arryResponse[7] == 13) {
                    passwordView.mThread.setSuspend(true);
                    Message confirmMsg = Message.obtain();
                    confirmMsg.what = 3;
                    passwordView.mHandler.sendMessage(confirmMsg);
                }
                //如果取消删除键27调用
                else if (arryResponse[8] == 27) {
                    Message keyMsg = Message.obtain();
                    keyMsg.what = 2;
                    // arg1 carries the pinpad's key count. The handler removes masks only while
                    // its own count is above this value.
                    keyMsg.arg1 = arryResponse[6];
                    passwordView.mHandler.sendMessage(keyMsg);
                } else {
                    Log.d("thread--->", "length = " + arryResponse[6]);
                    Message keyMsg = Message.obtain();
                    keyMsg.what = 1;
                    keyMsg.arg1 = arryResponse[6];
                    passwordView.mHandler.sendMessage(keyMsg);
                }

                // A successful poll resets the shared failure counter, so only consecutive
                // failures lead to the stall message.
                passwordView.noRetOfgetInputStatus = 0;
            } else {
                // The counter climbs by one per failed poll. With a starting value of 0, failures
                // 1 to 10 bring it to 10, and the 11th consecutive failure sends message 5 and
                // suspends the thread. The counter is not reset here.
                if (passwordView.noRetOfgetInputStatus == 10) {// 连续10次无返回值时提示退出
                    passwordView.mThread.setSuspend(true);
                    Message closeMsg = Message.obtain();
                    closeMsg.what = 5;
                    passwordView.mHandler.sendMessage(closeMsg);

                } else {
                    passwordView.noRetOfgetInputStatus += 1;
                }
            }

            try {
                // This pause sets the polling rate, about 50 polls per second plus the time each
                // call takes.
                sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
