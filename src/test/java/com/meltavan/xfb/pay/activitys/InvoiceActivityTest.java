/*
 * Tests invoicing from an order's details against the gateway server, with a fresh 30.00 cash
 * order collected in setUp for each test. openOrder, shared with OrderInfoActivityTest, builds the
 * order screen, and each screen it starts is built from the started intent. Each result is handed
 * back to the order by hand with receiveResult, since the built activities are not linked. The
 * first test issues a normal invoice through InvoiceActivity after a buyer lookup. The second
 * submits the electronic invoice's gateway page over HTTP, then reopens the order to read what the
 * gateway recorded.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForValue;
import static com.meltavan.xfb.pay.activitys.OrderInfoActivityTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import gateway.Gateway;
import gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Invoices: from an order's details, the buyer looked up by name, the invoice issued and shown on the order. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    /**
     * Set in setUp before each test; the order screen and the electronic invoice's URL both refer
     * to the order by this id.
     */
    private String orderId;

    @Before
    public void logInAndCollect() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // A new id per test ties each invoice to an order no earlier test has invoiced.
        orderId = StringUtil.getOrderid();
        PayApi.getInstance().prepayCash(orderId, "30.00", Gateway.SEED_ACCOUNT, "");
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void invoiceIsIssuedAndItsStateShowsOnTheOrder() {
        OrderInfoActivity order = openOrder(orderId);
        // A fresh, uninvoiced order shows its invoice action.
        assertTrue(order.findViewById(R.id.orders_detail_invoice_action).isShown());

        // The electronic invoice: the gateway's page for this order opens in ElectronicInvoiceActivity.
        order.findViewById(R.id.invoice_action_btc).performClick();
        // waitForValue polls until the order screen has started an activity for a result. The
        // electronic invoice's URL must name this order.
        ShadowActivity.IntentForResult h5 = waitForValue(() -> shadowOf(order).getNextStartedActivityForResult());
        assertEquals(ElectronicInvoiceActivity.class.getName(), h5.intent.getComponent().getClassName());
        assertTrue(h5.intent.getStringExtra("url").contains(orderId));

        order.findViewById(R.id.orders_detail_invoice_action).performClick();
        ShadowActivity.IntentForResult started = waitForValue(() -> shadowOf(order).getNextStartedActivityForResult());
        assertNotNull(started);
        assertEquals(InvoiceActivity.class.getName(), started.intent.getComponent().getClassName());

        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, started.intent).setup().get();
        // Nothing typed: the screen's own message.
        invoice.findViewById(R.id.btn_invoice_paste).performClick();
        // With nothing typed, the submit is refused on the screen itself with the incomplete-info
        // string.
        assertEquals(invoice.getString(R.string.invoice_info_incomplete), ShadowToast.getTextOfLatestToast());

        // The buyer by name: the gateway's known buyer fills the tax number.
        ((EditText) invoice.findViewById(R.id.edit_invocie_name)).setText("示例科技");
        // Tapping btn_clear_all with a partial name typed starts the buyer lookup. taxNumResults
        // stays null until the gateway answers, and its first hit holds the full name under enName
        // and the tax number under enTaxNum.
        invoice.findViewById(R.id.btn_clear_all).performClick();
        waitFor(() -> invoice.taxNumResults != null);
        assertEquals("示例科技有限公司", invoice.taxNumResults.get(0).get("enName"));
        ((EditText) invoice.findViewById(R.id.edit_invocie_name)).setText("示例科技有限公司");
        ((EditText) invoice.findViewById(R.id.edit_invocie_mobile)).setText(invoice.taxNumResults.get(0).get("enTaxNum"));
        invoice.findViewById(R.id.btn_invoice_paste).performClick();
        // The screen finishes only after the gateway accepts the invoice. Its RESULT_OK and result
        // intent go to the order as if the invoice screen had returned, and the order then turns
        // its invoice action off.
        waitFor(invoice::isFinishing);
        assertEquals(invoice.getString(R.string.invoice_submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        Intent result = shadowOf(invoice).getResultIntent();
        shadowOf(order).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertFalse(order.findViewById(R.id.orders_detail_invoice_action).isEnabled());

        // Opened again, the order carries its invoice: normal invoice issued, the action stays off.
        OrderInfoActivity again = openOrder(orderId);
        // The order is loaded again from the gateway, so the disabled action shows the invoice was
        // stored, not only the earlier screen's state.
        assertFalse(again.findViewById(R.id.orders_detail_invoice_action).isEnabled());
    }

    @Test
    public void electronicInvoiceIssuedOnItsPageShowsOnTheOrder() throws Exception {
        OrderInfoActivity order = openOrder(orderId);
        order.findViewById(R.id.invoice_action_btc).performClick();
        ShadowActivity.IntentForResult h5 = waitForValue(() -> shadowOf(order).getNextStartedActivityForResult());
        ElectronicInvoiceActivity page = Robolectric.buildActivity(ElectronicInvoiceActivity.class, h5.intent).setup().get();
        // The WebView's last loaded URL is the gateway's page for this order, and the test fetches
        // and posts it over HTTP the way a browser would.
        String url = shadowOf((WebView) page.findViewById(R.id.electronic_invoice_webview)).getLastLoadedUrl();

        // The page, as a browser shows and submits it: the order's amount and the form that issues the invoice.
        assertTrue(PaySdkActivityTest.get(url).contains("30.00 元"));
        // Posting a buyer name with an empty tax number issues the invoice, and the returned page
        // shows the issued state.
        assertTrue(PaySdkActivityTest.post(url, "invBuyerName", "张三", "invBuyerTaxNum", "").contains("已开票"));
        // The page's submit button finishes it with a result, handed to the order the same way as
        // the normal invoice's result.
        page.findViewById(R.id.electronic_invoice_submit).performClick();
        shadowOf(order).receiveResult(h5.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // Opened again, the order is invoiced: the invoice action is off, the electronic invoice's page stays.
        OrderInfoActivity again = openOrder(orderId);
        assertFalse(again.findViewById(R.id.orders_detail_invoice_action).isEnabled());
        assertTrue(again.findViewById(R.id.invoice_action_btc).isEnabled());
    }
}
