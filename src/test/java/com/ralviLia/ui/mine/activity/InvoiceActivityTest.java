/*
 * Drives InvoiceActivity for orders created with orderCourse2. The screen is opened with an
 * orderNo extra and an invoiceStatus flag that chooses between the editable form and the read-only
 * view. Each test logs in with its own phone, so orders(...).getJSONObject(0) is that test's
 * order. The paid case submits the form and checks that the title switches and the fields lock,
 * then reopens with the flag set and reads the stored values back. The other two tests check a
 * local required-field refusal and the server's refusal for an unpaid order.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invoice of a paid order; required fields; no invoice for an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest extends CoursesTestSupport {

    /**
     * As these tests use it, invoiceStatus false opens the form for entry and true opens the
     * stored invoice for reading.
     */
    private static InvoiceActivity open(String orderNo, boolean invoiceStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)
                .putExtra("orderNo", orderNo).putExtra("invoiceStatus", invoiceStatus);
        return Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
    }

    /**
     * Only the first three values vary between tests; the recipient, mobile and shipping address
     * are fixed.
     */
    private static void fill(InvoiceActivity screen, String invoice, String taxId, String email) {
        ((EditText) screen.findViewById(R.id.etInvoice)).setText(invoice);
        ((EditText) screen.findViewById(R.id.etTaxId)).setText(taxId);
        ((EditText) screen.findViewById(R.id.etEmailAddress)).setText(email);
        ((EditText) screen.findViewById(R.id.etAddressee)).setText("王芳");
        ((EditText) screen.findViewById(R.id.etMobile)).setText("13900000299");
        ((EditText) screen.findViewById(R.id.etShippingAddress)).setText("海口市龙华区");
    }

    private static String text(InvoiceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anInvoiceIsSubmittedAndReadBack() throws Exception {
        login("13900000291");
        String orderNo = orderCourse2().getString("orderNo");
        // The order is marked paid on the server before the form opens; the unpaid test shows that
        // saving is refused without this step.
        server.payOrder(orderNo);
        InvoiceActivity form = open(orderNo, false);
        assertEquals("填写开票信息", text(form, R.id.headTitle));

        fill(form, "海南示例科技有限公司", "91460000MA5T000000", "finance@example.com");
        form.findViewById(R.id.slSave).performClick();
        // The title change is the sign that saving succeeded; after it, etInvoice is disabled and
        // slSave is hidden.
        waitUntil(() -> "开票信息".equals(text(form, R.id.headTitle)));

        assertFalse(form.findViewById(R.id.etInvoice).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.slSave).getVisibility());
        // The order now reports invoiceStatus true in the listing the orders helper returns.
        assertTrue(orders(1).getJSONObject(0).getBoolean("invoiceStatus"));

        InvoiceActivity shown = open(orderNo, true);
        // The stored values arrive asynchronously, so the comparisons wait until the invoice title
        // field is non-empty.
        waitUntil(() -> text(shown, R.id.etInvoice).length() > 0);
        assertEquals("海南示例科技有限公司", text(shown, R.id.etInvoice));
        assertEquals("91460000MA5T000000", text(shown, R.id.etTaxId));
        assertEquals("finance@example.com", text(shown, R.id.etEmailAddress));
        assertEquals("海口市龙华区", text(shown, R.id.etShippingAddress));
        assertFalse(shown.findViewById(R.id.etTaxId).isEnabled());
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        login("13900000292");
        String orderNo = orderCourse2().getString("orderNo");
        server.payOrder(orderNo);
        InvoiceActivity form = open(orderNo, false);

        fill(form, "海南示例科技有限公司", "", "finance@example.com");
        form.findViewById(R.id.slSave).performClick();

        // The empty tax ID is caught locally: the toast is checked at once, and the field stays
        // editable.
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.etTaxId).isEnabled());
        // Fetching the invoice by order number returns a nonzero code, showing that nothing was
        // saved.
        assertNotEquals(0, call(cb -> BusinessAPI.okHttpGetInvoiceByOrderNo(cb, orderNo)).getInt("code"));
    }

    @Test
    public void anUnpaidOrderGetsNoInvoice() throws Exception {
        login("13900000293");
        String orderNo = orderCourse2().getString("orderNo");
        InvoiceActivity form = open(orderNo, false);

        fill(form, "海南示例科技有限公司", "91460000MA5T000000", "finance@example.com");
        form.findViewById(R.id.slSave).performClick();
        // The wait is for any toast, because this refusal comes back from the server rather than
        // from the click.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("订单未支付，不能开具发票", ShadowToast.getTextOfLatestToast());
        assertEquals("填写开票信息", text(form, R.id.headTitle));
        assertTrue(form.findViewById(R.id.etInvoice).isEnabled());
        // The order's invoiceStatus stays false after the refused save.
        assertFalse(orders(0).getJSONObject(0).getBoolean("invoiceStatus"));
    }
}
