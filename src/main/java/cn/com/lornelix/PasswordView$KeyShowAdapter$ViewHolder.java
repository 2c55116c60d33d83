/*
 * Keeps a reference to the text view of one recycled masked-PIN grid cell, so the adapter does not
 * have to look it up again.
 */
package cn.com.lornelix;

import android.widget.TextView;

public class PasswordView$KeyShowAdapter$ViewHolder {
    final PasswordView$KeyShowAdapter adapter;
    public TextView tv_keys;

    public PasswordView$KeyShowAdapter$ViewHolder(PasswordView$KeyShowAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
