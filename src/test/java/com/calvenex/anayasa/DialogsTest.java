/*
 * Runs one shared routine against the article-number form in both of its hosts, the main menu's
 * dialog and the maddeara screen, and checks that the rating dialog opens this package's store
 * page.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvenex.anayasa.araclar.ExampleDialogFragment;
import com.calvenex.anayasa.araclar.maddeara;
import com.calvenex.anayasa.maddelist.MaddeListe;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTestBase {

    /** Types each number into the form and checks that only 12 opens the list, filtered by it. */
    private static void checkArticleSearch(EditText number) {
        // Empty and 346 are the two rejected cases: the first fails the empty check and the second
        // is one above the 345 limit.
        for (String wrong : new String[] {"", "346"}) {
            // Resetting first ensures that the toast read below came from this click.
            ShadowToast.reset();
            number.setText(wrong);
            number.getRootView().findViewById(R.id.onayla).performClick();
            assertEquals("Böyle bir madde yok.", toast());
            // started() takes the next started Intent, so null here shows that the rejected number
            // opened nothing.
            assertNull(started());
        }
        number.setText("12");
        number.getRootView().findViewById(R.id.onayla).performClick();
        Intent list = started();
        assertEquals(MaddeListe.class.getName(), list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("Filter"));
    }

    @Test
    public void articleDialogChecksTheNumber() {
        MainActivity main = start(MainActivity.class, null);
        // Tapping maddegt shows the search dialog; idle lets the fragment transaction run so the
        // dialog exists before it is read.
        main.findViewById(R.id.maddegt).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        checkArticleSearch((EditText) dialog.findViewById(R.id.editText1));
    }

    @Test
    public void articleScreenChecksTheNumber() {
        maddeara screen = start(maddeara.class, null);
        checkArticleSearch((EditText) screen.findViewById(R.id.editText1));
    }

    @Test
    public void rateOpensTheMarketPage() {
        MainActivity main = start(MainActivity.class, null);
        ExampleDialogFragment.newInstance(ExampleDialogFragment.Type.OYLA)
                .show(main.getSupportFragmentManager(), "oyla");
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.calvenex.anayasa", market.getDataString());
    }
}
