/*
 * Links the on-screen keyboard to KeyApi: onEnter stores the entered text in the shared static
 * KEYVALUE and posts key 125, and onCancel posts 123, ending KeyApi's wait loops.
 */
package com.melmerio.trans.api;

import android.view.View;

import com.melmerio.page.widget.body.custom.OnKeyBoardClickListener;

public class KeyListener implements OnKeyBoardClickListener {
    public static String KEYVALUE = "";

    @Override
    public void onKeyBoardClick(View view, String value) {

    }

    @Override
    public void onKeyClick(int code) {

    }

    public String getKeyValue(){
        return KEYVALUE;
    }

    @Override
    public void onEnter(String value) {
        KEYVALUE = value;
        KeyApi.SetKey_Api(125);
    }

    @Override
    public void onCancel() {
        KeyApi.SetKey_Api(123);
    }


}
