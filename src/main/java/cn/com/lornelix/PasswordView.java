/*
 * A bottom-docked PIN dialog whose digits are typed on a hardware pinpad, while the screen shows
 * only masks. The constructor builds the view, loads the pinpad's key layout into the keyboard
 * grid and starts pinpad input, then starts a polling thread. If any of these steps fails, it
 * cancels and reports through initError instead of showing. The polling thread posts status
 * messages to mHandler, which updates the shared mask array, calls the OnPasswordInputFinish
 * callbacks and refreshes the grid. Confirm, close, pinpad timeout and loss of window focus all go
 * through cancel, which stops the thread and ends pinpad input.
 */
package cn.com.lornelix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class PasswordView extends Dialog {
    private TextView tvPwd;
    private GridView gridView;
    private GridView gv_pwd_show;
    private ImageView ivCancel;
    private TextView tv_pwd_title;
    private String pwdTitle;
    // 输入边界
    int pwd_max;
    private int pwd_min;
    private EditText editText;

    Context context;
    private PasswordAdapter passwordAdapter;
    OnPasswordInputFinish pass;

    private PinInputListetn ICBCinputListetn;
    PosManager posManager = PosManager.create();
    Pinpad mPinpad = posManager.pinpad(null);
    private int whatBank = 0;
    public int ret = -1;
    public boolean btnOKIsPress = false;
    public boolean btnExitIsPress = false;
    private int showErrorCode = 0;
    public boolean isNoError = true;
    private ArrayList numberPwd = new ArrayList();
    private byte[] arryResponse;
    private boolean isPOSControl = false;
    /**
     * This counter of consecutive failed status polls is written by the polling thread.
     */
    int noRetOfgetInputStatus = 0;
    private boolean isDoCancelBefore = false;

    /**
     * This count follows the pinpad's keys and can rise above pwd_max. Keys beyond pwd_max are
     * counted but not masked.
     */
    int currectPassword = 0;//当前几位密码
    String[] testOfKeys;
    PasswordView$KeyShowAdapter keyShowAdapter;
    PasswordView$getInputStatus mThread;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
     * messages from the polling thread are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example with pwd_max 6 and a count of 6: arg1 7 masks nothing and calls no
                    // keys(), but the count becomes 7. A later delete (case 2) with arg1 6 only
                    // brings the count back to 6. Delete with arg1 5 then clears cell 5 and calls
                    // cancel(5).
                    if (currectPassword < msg.arg1) {
                        Log.d("currectPassword:", "" + currectPassword);
                        if (currectPassword < pwd_max) {
                            testOfKeys[currectPassword] = "*";
                            pass.keys(currectPassword + 1);
                        }
                        currectPassword++;
                    }
                    break;
                case 2:
                    if (currectPassword > msg.arg1) {
                        currectPassword--;
                        if (currectPassword < pwd_max) {
                            testOfKeys[currectPassword] = "";
                            pass.cancel(currectPassword);
                        }
                    }
                    break;
                case 3:
                    // The masks are wiped before cancel and confirm, so the display shows no
                    // digits after confirmation.
                    for (int i = 0; i < testOfKeys.length; i++) {
                        testOfKeys[i] = "";
                    }
                    currectPassword = 0;
                    // cancel ends pinpad input before the listener hears confirm. If endInput
                    // fails three times, cancel also queues message 6.
                    cancel();//直接确认
                    pass.confirm();
                    break;
                case 4:
                    cancel();
                    pass.exit();
                    break;
                case 5:
                    pass.seError();
                    Toast.makeText(context, "密码键盘出现异常,2秒后退出", Toast.LENGTH_SHORT).show();
                    // The two-second delay runs on its own thread so that the handler's thread is
                    // not blocked while the toast shows.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                cancel();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                case 6:
                    Toast.makeText(context, "屏幕退出接管失败，请等待超时", Toast.LENGTH_LONG).show();
                    pass.endInputFail();
                    break;
            }
            // This refresh runs after every message, including a what value that no case matches.
            keyShowAdapter.notifyDataSetChanged();
        }
    };


    /*
    底部密码输入对话框，由密码键盘接管输入，输入框显示的是*号。
     */
    public PasswordView(Context context, int pwd_max, OnPasswordInputFinish pass, String pwdTitle){
        super(context);
        this.context = context;
        this.pwd_max = pwd_max;
        this.pass = pass;
        this.pwdTitle = pwdTitle;

        // getNumberResource fills these ten bytes, and each byte becomes one entry of the
        // on-screen keyboard.
        arryResponse = new byte[10];
        // initView runs requestData. If that clears isNoError (error code 3), pinpad input is
        // never started.
        initView(context);

        if (isNoError) {
            // The pwd_max value chooses between two fixed start commands.
            if(pwd_max <= 6){
                ret = mPinpad.startInput(1, hexStringToByte("990200050000d00202023c0051007103"));
            }else{
                ret = mPinpad.startInput(1, hexStringToByte("390200050000d00202023c0051007703"));
            }
            // Only a return of 1 counts as success. A failure here reports error code 6, while a
            // failed key-layout read reports 3.
            if (ret != 1) {
                showErrorCode = 6;
                isNoError = false;
                Log.d("pinpadStartInput_ret:", "" + ret);
            } else {
                mThread = new PasswordView$getInputStatus(this);
                mThread.start();
            }
        }
        if (isNoError) {
            show();
            posManager.pinpadTimeoutCallback = new PosManager$PinpadTimeoutCallback() {
                @Override
                public void spaceTimeout() {
                    allTimeout();
                }

                @Override
                public void allTimeout() {
                    // mThread is non-null here, because isNoError can stay true only after
                    // startInput returned 1 and the thread was started.
                    mThread.setSuspend(true);
                    cancel();
                    pass.timeout();
                }
            };
            // The screen stays on while a PIN is being entered.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // On failure the dialog is never shown. initError receives the error code (3 or 6) and
            // the pinpad's return value.
            cancel();
            pass.initError(showErrorCode, ret);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the dialog's default handling.
                return false;
            }

        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView(Context context) {
        View view = View.inflate(context, MResource.getIdByName(context, "layout", "layout_popup_bottom"), null);

        tv_pwd_title = (TextView) view.findViewById(MResource.getIdByName(context, "id", "tv_pwd_title"));
        // The layout's own title text stays unless a non-empty title was passed in.
        if(pwdTitle != null && !pwdTitle.isEmpty() && !pwdTitle.equals("")) {
            tv_pwd_title.setText(pwdTitle);
        }

        gv_pwd_show = (GridView) view.findViewById(MResource.getIdByName(context, "id", "gv_pwd_show"));
        // The array has exactly pwd_max cells. A pwd_max of 0 gives an empty grid, and a negative
        // value makes the array allocation throw.
        testOfKeys = new String[pwd_max];
        keyShowAdapter = new PasswordView$KeyShowAdapter(this, context, testOfKeys);
        gv_pwd_show.setAdapter(keyShowAdapter);

        gridView = (GridView) view.findViewById(MResource.getIdByName(context, "id", "gv_keybord"));
        // setView calls requestData, which sets the adapter on gridView, so gridView must be
        // assigned before this line.
        setView();
        setCanceledOnTouchOutside(false);//当点击Dialog以外，不会隐藏Dialog
        setContentView(view);

    }

    private void setView() {
        requestData();
        Window window = getWindow();
        window.setWindowAnimations(MResource.getIdByName(context, "style", "dialogWindowAnim")); // 添加动画
        window.setBackgroundDrawableResource(MResource.getIdByName(context, "color", "vifrification"));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    private void requestData() {
        // The encrypt flag is 1 only for the key-layout request and is set back to 0 afterwards.
        PosManager.create().setEncrypt(1);
        ret = mPinpad.getNumberResource(this.arryResponse);
        PosManager.create().setEncrypt(0);
        if (ret != 1) {
            Log.d("pinpadInit_ret:", "" + ret);
            showErrorCode = 3;
            isNoError = false;

        } else {
            // Each response byte is boxed as an Integer and keeps its sign, so a byte above 0x7F
            // becomes a negative number.
            for (byte onePwdNum : this.arryResponse
                    ) {
                Log.d("arryResponse:", "" + onePwdNum);
                numberPwd.add(Integer.valueOf(onePwdNum));
            }
            adapterData();

        }

    }

    private void adapterData() {
        passwordAdapter = new PasswordAdapter(context, numberPwd);
        gridView.setAdapter(passwordAdapter);
    }

    private void addText(int position, boolean addText) {
        if (editText.getText().length() >= 0 && editText.getText().length() < pwd_max) {
            editText.getText().append(addText ? "*" : "");
            editText.setSelection(editText.getText().length());
        }
    }

    private void deleteText() {
        if (editText.getText().length() != 0) {
            editText.getText().delete(editText.getText().length() - 1, editText.getText().length());
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // The flag stops onWindowFocusChanged from cancelling and reporting loseFouce once cancel
        // has already run.
        isDoCancelBefore = true;
        if (mThread != null) {
            mThread.stopThread(true);
        }
        int i;
        // endInput is tried up to three times. i reaches 3 only if no attempt returned 1, and that
        // queues message 6.
        for(i=0;i<3;i++) {
            if(mPinpad.endInput() == 1){
                break;
            }
        }
        if(i==3){
            Message msg = Message.obtain();
            msg.what = 6;
            mHandler.sendMessage(msg);
        }

        Log.d("PasswordView", "cancel");

        System.gc();
        System.runFinalization();
    }


    //失去焦点时取消输入
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the first focus loss before any cancel triggers this path. Later focus changes only
        // reach the superclass.
        if (!hasFocus && !isDoCancelBefore) {
            isDoCancelBefore = true;
            cancel();
            pass.loseFouce();
        }

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 将16进制字符串转换为byte数组
     *
     */
    private static byte[] hexStringToByte(String hex) {
        // Two characters form one byte, high nibble first, and an odd trailing character is
        // ignored. For example, "3c" becomes "3C", which gives 3<<4 | 12 = 60. A character outside
        // 0-9 and A-F makes indexOf return -1.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toUpperCase().toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

    /**
     * Result callbacks. mHandler calls keys, cancel, confirm, exit, seError and endInputFail. The
     * constructor calls initError, the pinpad timeout calls timeout, and a focus loss calls
     * loseFouce.
     */
    public

    interface OnPasswordInputFinish {///这里是输入结果的回调
        //输完密码后点击确定按键
        public void confirm();
        //点击关闭按键
        public void exit();
        //初始化错误
        public void initError(int showErrorCode, int ret);
        //密码键盘异常
        public void seError();
        //按下删除键时调用
        public void cancel(int keyLength);
        //按键输入时调用
        public void keys(int keyLength);
        //失去焦点
        public void loseFouce();

        public void interceptEvent();
        //密码键盘超时
        public void timeout();
        //退出接管屏幕失败
        public void endInputFail();
    };
}
