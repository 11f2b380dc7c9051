/*
 * Builds one expandable heading row for a PlaceHolderView list, showing a heading and a second
 * text. The alt flag decides how the row acts: with "var" it is a normal parent whose arrow icon
 * follows expand and collapse, and with "yok" it shows a right arrow and a tap opens MaddeListe
 * instead of showing children. The library injects the annotated views, calls onResolved when the
 * row is bound and calls onExpand or onCollapse when the toggle view is tapped.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.maddelist.MaddeListe;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

@Layout(R.layout.feed_heading)
@Parent
@SingleTop
public class HeadingView {

    @ParentPosition
    private int mParentPosition;

    @View(R.id.headingTxt)
    private TextView headingTxt;

    @View(R.id.cas)
    private TextView casTxt;

    @View(R.id.toggleIcon)
    private ImageView toggleIcon;

    /**
     * Taps on this layout expand or collapse the heading; tikla below is bound to the same view.
     */
    @Toggle(R.id.toggleView)
    private LinearLayout toggleView;

    @View(R.id.toggleView)
    private LinearLayout tikla;

    private Context mContext;
    /**
     * malt holds the flag "var" or "yok" that picks the row's behaviour; other values leave the
     * layout's own icon and make expand and collapse do nothing.
     */
    private String mHeading,mcas,malt;

    public HeadingView(Context context, String heading, String cas, String alt) {
        mContext = context;
        mHeading = heading;
        mcas=cas;
        malt=alt;
    }

    @Resolve
    private void onResolved() {
        headingTxt.setText(mHeading);
        casTxt.setText(mcas);

        // Set on every bind, so a recycled row always gets the icon that matches its own flag.
        if (malt.equals("yok"))
        {

            toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.right));
        }
        else if (malt.equals("var")){

            toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp));
        }

    }

    @Expand
    private void onExpand() {
        // With "var" the children open and the arrow turns up; with "yok" the tap opens the list
        // screen instead and the heading closes again, so the next tap opens it too.
        if (malt.equals("var"))
        {

            toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp));
        }
        else if (malt.equals("yok")){

            goToMaddeler();
            toggleView.performClick();
        }
      }

    @Collapse
    private void onCollapse() {
        // Only "var" rows swap the icon here, so a "yok" row keeps its right arrow through the
        // collapse that onExpand triggers.
        if (malt.equals("var"))
        {

            toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp));
        }
    }

    private void goToMaddeler() {

        // Maps the exact heading text to a filter code, for example "BEŞİNCİ KISIM" gives "BES"; a
        // heading not in this chain yields null, which is passed on as the Filter extra.
        String isim= headingTxt.getText().equals("B A Ş L A N G I Ç")? "BAS" : headingTxt.getText().equals("BİRİNCİ KISIM")? "B00":headingTxt.getText().equals("BEŞİNCİ KISIM")?
                "BES" :  headingTxt.getText().equals("ALTINCI KISIM")? "ALTI" : headingTxt.getText().equals("YEDİNCİ KISIM")? "YEDI" :null;

        Intent intent = new Intent(mContext, MaddeListe.class);
        intent.putExtra("Filter", isim);
        mContext.startActivity(intent);
    }

}
