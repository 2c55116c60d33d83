/*
 * Delivers queued device events to the listeners a PosManager holds. The message's what value
 * picks a case, and most cases follow a component field of the outer PosManager to its listener,
 * calling it only when every object on that path is non-null, so events for components never
 * created or without a listener are dropped. Handler runs all of this on the looper given to the
 * constructor, so listeners fire on that looper's thread, not on the thread that posted the event.
 */
package cn.com.lornelix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

class PosManager$EventHandler extends Handler {
    /**
     * PosManager's constructor passes itself for both outer and pm, so both fields point at the
     * same object.
     */
    final PosManager outer;
    private PosManager mPosManager;

    public PosManager$EventHandler(PosManager outer, PosManager pm, Looper looper) {
        super(looper);
        this.outer = outer;
        this.mPosManager = pm;
    }

    public void handleMessage(Message msg) {
        // A zero mNativeContext makes every message, whatever its code, be dropped with a warning
        // before any listener is reached.
        if (mPosManager.mNativeContext == 0) {
            Log.w("PosManager",
                    "posmanager went away with unhandled events");
            return;
        }

        // event codes match the private event constants declared in PosManager
        switch (msg.what) {
            // CONTACTLESS_CARD_INSERT (1); arg1 carries the card type handed to onCardInsert.
            case 1: {
                if (outer.mContactless != null) {
                    if (outer.mContactless.mCallback != null) {
                        int cardType = msg.arg1;
                        outer.mContactless.mCallback.onCardInsert(cardType);
                    }
                }
                break;
            }
            case 2: {
                if (outer.mContactless != null) {
                    if (outer.mContactless.mCallback != null) {
                        outer.mContactless.mCallback.onCollision();
                    }
                }
                break;
            }
            case 3: {
                if (outer.mContactless != null) {
                    if (outer.mContactless.mCallback != null) {
                        outer.mContactless.mCallback.onSearchTimeOut();
                    }
                }
                break;
            }
            // MAGIC_CARD_SWIPED (0x3005); 12306 below is MAGIC_CARD_SWIPE_ERROR (0x3012).
            case 12293: {
                if (outer.mMagcard != null) {
                    if (outer.mMagcard.mCallback != null) {
                        outer.mMagcard.mCallback.onCardSwiped();
                    }
                }
                break;
            }
            case 12306: {
                if (outer.mMagcard != null) {
                    if (outer.mMagcard.mCallback != null) {
                        outer.mMagcard.mCallback.onError();
                    }
                }
                break;
            }
            // PINPAD_SPACE_TIMEOUT (0x3009), then PINPAD_ALL_TIMEOUT (0x300A), go straight to the
            // public pinpadTimeoutCallback field, with no component object in between.
            case 12297: {
                if (outer.pinpadTimeoutCallback != null) {
                    outer.pinpadTimeoutCallback.spaceTimeout();
                }
                break;
            }
            case 12298: {
                if (outer.pinpadTimeoutCallback != null) {
                    outer.pinpadTimeoutCallback.allTimeout();
                }
                break;
            }
            // SMARTCARD_INSERT (0x3001) and SMARTCARD_REMOVE (0x3002); the power-on/off, TLK/TRK
            // and LED_BLINK_END codes declared in PosManager have no case here and reach the
            // default branch.
            case 12289: {
                if (outer.mSmartCard != null) {
                    if (outer.mSmartCard.mCallback != null) {
                        outer.mSmartCard.mCallback.onCardInsert();
                    }
                }
                break;
            }
            case 12290: {
                if (outer.mSmartCard != null) {
                    if (outer.mSmartCard.mCallback != null) {
                        outer.mSmartCard.mCallback.onCardRemove();
                    }
                }
                break;
            }
            // PRINTER_COMPLETE (11): onFinsh() runs first, then onError with arg1 as the status,
            // on every such event.
            case 11: {
                if (outer.mPrinter != null) {
                    if (outer.mPrinter.mCallBack != null) {
                        int status = msg.arg1;
                        outer.mPrinter.mCallBack.onFinsh();
                        outer.mPrinter.mCallBack.onError(status);
                    }
                }
                break;
            }
            // SERVICE_DIED (4): native_setup runs again with a new weak reference to the outer
            // PosManager; by the log text, the app must reopen its devices.
            case 4: {
                Log.w(
                        "PosManager",
                        "SE service died, client already reconnect to service automatic, but exclusive lose efficacy, so you should open devices again!");
                outer.native_setup(new WeakReference(outer));
                break;
            }
            default:
                Log.e("PosManager", "Unknown message type " + msg.what);
        }
    }
}
