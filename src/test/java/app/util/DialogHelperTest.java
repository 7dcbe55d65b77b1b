/*
 * Opens DialogHelper's purchase popup on a Robolectric activity and checks its texts. The
 * sub-content joins the term and a price with two decimals, or shows the price alone when the term
 * is null. A click on the exchange button reaches the handler with the clicked view, and the
 * handler can dismiss the popup.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void purchaseDialogShowsTermAndPriceAndReportsWhichButtonWasChosen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();

        BasePopupView popup = DialogHelper.INSTANCE.showPurchaseDialog(activity, "有效期：1年", 99.0, (view, p) -> {
            clicked.add(view.getId());
            p.dismiss();
            return null;
        });

        assertTrue(popup.isShow());
        // The double 99.0 is shown with two decimals, and two spaces separate the term from the
        // price.
        assertEquals("有效期：1年  价格：¥99.00", ((TextView) popup.findViewById(R.id.tvSubContent)).getText().toString());
        assertEquals("立即购买", ((TextView) popup.findViewById(R.id.tvCancel)).getText().toString());
        assertEquals("激活码兑换", ((TextView) popup.findViewById(R.id.tvDefine)).getText().toString());

        View exchange = popup.findViewById(R.id.slConfirm);
        exchange.performClick();
        // The handler ran once with the clicked view, and its dismiss call closed the popup.
        assertEquals(List.of(R.id.slConfirm), clicked);
        assertFalse(popup.isShow());
    }

    @Test
    public void purchaseDialogWithoutTermShowsOnlyThePrice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Here the price is passed as a string, and with a null term the sub-content starts
        // directly with the price.
        BasePopupView popup = DialogHelper.INSTANCE.showPurchaseDialog(activity, null, "49.00", (view, p) -> null);

        assertEquals("价格：¥49.00", ((TextView) popup.findViewById(R.id.tvSubContent)).getText().toString());
    }
}
