/*
 * Caches the views of one cell_income row, so StatementAdapter can rebind a recycled row without
 * repeated findViewById calls.
 */
package com.meltavan.xfb.pay.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class StatementViewHolder {
    ImageView iconView;
    TextView  nameView;
    TextView  statusView;
    TextView  dateView;
    TextView  countView;
    TextView  amountView;
    TextView  extraView;
    TextView  orderIdView;
    Button    actionButton;
    TextView  noteView;
}
