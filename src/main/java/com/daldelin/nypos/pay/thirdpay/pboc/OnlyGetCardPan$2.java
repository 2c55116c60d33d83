/*
 * PBOC callback for OnlyGetCardPan's transaction that turns service events into a card number or a
 * failure on the outer readerCardListener. A number comes from onConfirmCardInfo, a
 * magnetic-stripe onFindingCard, or the online-request result code; each of those paths stops the
 * transaction first or right after.
 */
package com.daldelin.nypos.pay.thirdpay.pboc;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.daldelin.pay.intent.CardNumberIntent;
import com.daldelin.pay.intent.CardPanIntent;
import com.daldelin.pay.intent.LowerCardPanIntent;
import com.daldelin.pay.intent.PbocErrorIntent;

class OnlyGetCardPan$2 extends AidlPbocAdpter {
    final OnlyGetCardPan outer;

    OnlyGetCardPan$2(OnlyGetCardPan onlyGetCardPan) {
        this.outer = onlyGetCardPan;
    }

    @Override
    public void onTransactionResult(int i, Intent intent) {
        Log.i("OnlyGetCardPan", "onTransactionResult：" + i);
        if (isQpboc(i, intent)) {
        }
    }

    /**
     * Returns true for the seven codes 64257 to 64263, each reported to the listener, and false
     * for any other; e.g. 64259 gives handlerReadCardFailed(64259, ...) and true.
     */
    private boolean isQpboc(int i, Intent intent) {
        boolean z = true;
        switch (i) {
            case 64257:
                Log.i("OnlyGetCardPan", "请求联机");
                if (intent != null) {
                    // Online request, as logged: the number is read from the intent through
                    // CardNumberIntent and passed on before the transaction is stopped.
                    CardNumberIntent cardNumberIntent = new CardNumberIntent(intent);
                    this.outer.readerCardListener.handlerReaderCardSuccess(cardNumberIntent.getPan());
                    this.outer.stopTransation();
                    break;
                } else {
                    // Without an intent there is no number to read, so failure code 1 is used
                    // instead of the result code, and the transaction is not stopped here.
                    this.outer.readerCardListener.handlerReadCardFailed(1, "返回数据为null");
                    break;
                }
            // Codes 64258 to 64263 all go to handlerReadCardFailed, with the result code itself as
            // the error code and the logged text as the message.
            case 64258:
                Log.i("OnlyGetCardPan", "交易拒绝");
                this.outer.readerCardListener.handlerReadCardFailed(i, "交易拒绝");
                return z;
            case 64259:
                Log.i("OnlyGetCardPan", "交易失败");
                this.outer.readerCardListener.handlerReadCardFailed(i, "交易失败");
                return z;
            case 64260:
                Log.i("OnlyGetCardPan", "交易批准");
                this.outer.readerCardListener.handlerReadCardFailed(i, "交易批准");
                return z;
            case 64261:
                Log.i("OnlyGetCardPan", "转接触卡");
                this.outer.readerCardListener.handlerReadCardFailed(i, "转接触卡");
                break;
            case 64262:
                Log.i("OnlyGetCardPan", "无应用");
                this.outer.readerCardListener.handlerReadCardFailed(i, "无应用");
                break;
            case 64263:
                Log.i("OnlyGetCardPan", "该卡非TYPE B/PRO卡");
                this.outer.readerCardListener.handlerReadCardFailed(i, "该卡非TYPE B/PRO卡");
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    public void onConfirmCardInfo(Intent intent) throws RemoteException {
        Log.i("OnlyGetCardPan", "  onConfirmCardInfo");
        // commit runs before the number is read, and the listener is told only after
        // stopTransation has run.
        this.outer.aidlPBOC.commit();
        CardPanIntent cardPanIntent = new CardPanIntent(intent);
        this.outer.stopTransation();
        this.outer.readerCardListener.handlerReaderCardSuccess(cardPanIntent.getPan());
    }

    @Override
    public void onError(Intent intent) {
        this.outer.stopTransation();
        PbocErrorIntent errorIntent = new PbocErrorIntent(intent);
        Log.i("OnlyGetCardPan", "onError=" + errorIntent.getErrorDescription() + ";" + "code=" + errorIntent.getErrorCode());
        // Error code 167 ends without any listener callback; every other code is reported with a
        // fixed retry message.
        if (errorIntent.getErrorCode() != 167) {
            this.outer.readerCardListener.handlerReadCardFailed(errorIntent.getErrorCode(), "卡号获取失败，请重试");
        }
    }

    @Override
    public void onFindingCard(int i, Intent intent) {
        // Only 258, logged as a magnetic card, yields a number here, via LowerCardPanIntent; IC
        // (259) and RF (260) only log and leave the transaction running.
        switch (i) {
            case 258:
                Log.i("OnlyGetCardPan", " onFindingCard: mag card");
                LowerCardPanIntent lowerCardPanIntent = new LowerCardPanIntent(intent);
                this.outer.stopTransation();
                this.outer.readerCardListener.handlerReaderCardSuccess(lowerCardPanIntent.getPan());
                return;
            case 259:
                Log.i("OnlyGetCardPan", " onFindingCard: IC card");
                return;
            case 260:
                Log.i("OnlyGetCardPan", " onFindingCard: RF card");
                return;
            default:
                return;
        }
    }
}
