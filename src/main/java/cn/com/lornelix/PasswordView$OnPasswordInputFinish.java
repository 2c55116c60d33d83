package cn.com.lornelix;

public

interface PasswordView$OnPasswordInputFinish {///这里是输入结果的回调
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
