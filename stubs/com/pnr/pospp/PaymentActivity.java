package com.pnr.pospp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the terminal's card payment app (HuiFu POS, host com.pnr.pospp), another program on the terminal that
 * the cashier starts with ACTION_VIEW payment://com.pnr.pospp/payment?...&ordAmt=(分)&merOrdId=... for a result.
 * It reads the card for the requested amount and answers at once: responseCode 00 with its own order (ordId) and
 * voucher when approved; declined with the card's response code when the amount is over what the stand-in's test
 * card may pay in one transaction (61), or the request has no amount or order (30, format error).
 */
public class PaymentActivity extends Activity {

    /** The most the stand-in's test card pays in one transaction, in 分 (1,000.00 元). */
    public static final long CARD_LIMIT_CENTS = 100000;

    private static int voucher = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, answer(getIntent().getData()));
        finish();
    }

    /** The payment app's reply to one payment request. */
    static Intent answer(Uri request) {
        Intent result = new Intent();
        String merOrdId = request == null ? null : request.getQueryParameter("merOrdId");
        long cents;
        try {
            cents = Long.parseLong(request.getQueryParameter("ordAmt"));
        } catch (RuntimeException e) {
            cents = -1;
        }
        result.putExtra("merOrdId", merOrdId);
        if (merOrdId == null || merOrdId.isEmpty() || cents <= 0) {
            result.putExtra("responseCode", "30");
            result.putExtra("message", "交易报文格式错误");
        } else if (cents > CARD_LIMIT_CENTS) {
            result.putExtra("responseCode", "61");
            result.putExtra("message", "超出金额限制");
        } else {
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            result.putExtra("responseCode", "00");
            result.putExtra("message", "交易成功");
            result.putExtra("ordId", "P" + now + String.format(Locale.CHINA, "%06d", voucher));
            result.putExtra("voucherNo", String.format(Locale.CHINA, "%06d", voucher++));
            result.putExtra("ordAmt", String.valueOf(cents));
        }
        return result;
    }
}
