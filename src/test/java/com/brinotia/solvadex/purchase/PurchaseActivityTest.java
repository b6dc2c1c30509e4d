/*
 * Starts PurchaseActivity through Robolectric's create, start and resume cycle and checks that the
 * purchase button is on screen and that the close button ends the activity. isFinishing is read
 * before the click, so the test shows that the close button, not start-up, finishes the page.
 */
package com.brinotia.solvadex.purchase;

import android.widget.TextView;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseActivityTest {

    @Test
    public void thePurchasePageShowsItsOfferAndCloses() {
        AppHost.install();
        PurchaseActivity page = Robolectric.setupActivity(PurchaseActivity.class);

        assertTrue(((TextView) page.findViewById(R.id.purchaseButton)).isShown());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.close_button).performClick();
        assertTrue(page.isFinishing());
    }
}
