/*
 * Simulates drawing on the PaintView with down, move and up events and checks the stroke points
 * the pad records. slipOf presses confirm, builds SalesSlipActivity from the intent the click
 * started and checks that the image shown equals the PNG bytes in the "bitmap" extra. slipOf runs
 * again after clear, so an empty pad must still lead to a matching slip.
 */
package com.meltavan.xfb.pay.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.view.PaintView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pad keeps the strokes drawn on it and is saved into the sales slip, which shows the saved picture; cleared, it
 * keeps none. (Without native graphics the picture is blank whatever is drawn, so the strokes kept are what is checked.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /**
     * MotionEvent.obtain takes down time, event time, action, x, y and meta state; both times are
     * zero because only the coordinates matter. The event is recycled after dispatch to return it
     * to the pool.
     */
    private static void touch(View pad, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        pad.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps 确定 and returns the slip SalesSlipActivity shows, checking it is the saved drawing. */
    private static Bitmap slipOf(SignatureActivity signature) {
        signature.findViewById(R.id.confirm_button).performClick();
        // getNextStartedActivity removes the intent from the queue, so each slipOf call uses the
        // intent of its own confirm press.
        Intent next = shadowOf(signature).getNextStartedActivity();
        assertEquals(SalesSlipActivity.class.getName(), next.getComponent().getClassName());
        SalesSlipActivity slip = Robolectric.buildActivity(SalesSlipActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) slip.findViewById(R.id.iv_slip)).getDrawable()).getBitmap();
        byte[] png = next.getByteArrayExtra("bitmap");
        // Decoding the extra and comparing it with sameAs checks both size and pixels, so the slip
        // shows exactly the picture that was sent.
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
        return shown;
    }

    @Test
    public void drawnSignatureIsOnTheSlipAndClearEmptiesIt() {
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        // Runs the tasks queued on the main looper before the pad gets any touch events.
        shadowOf(Looper.getMainLooper()).idle();
        PaintView pad = signature.findViewById(R.id.paint_view);
        touch(pad, MotionEvent.ACTION_DOWN, 20, 20);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 60);
        touch(pad, MotionEvent.ACTION_UP, 200, 30);
        assertEquals(1, pad.getPath().getStrokes().size());
        // The one stroke holds the x, y pairs of all three events in order, (20,20), (120,60),
        // (200,30); a delta of 0 demands exact values.
        assertArrayEquals(new float[] {20, 20, 120, 60, 200, 30}, pad.getPath().getStrokes().get(0), 0);
        Bitmap slip = slipOf(signature);
        // The saved picture must be as wide as the pad.
        assertEquals(pad.getWidth(), slip.getWidth());

        signature.findViewById(R.id.clear_button).performClick();
        assertTrue(pad.getPath().getStrokes().isEmpty());
        // Called only for its checks: after clearing, confirm must still open the slip, and the
        // image shown must still match the extra.
        slipOf(signature);
    }
}
