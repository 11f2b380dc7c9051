/*
 * Builds one child row under a heading, showing an Info's title and caption. Tapping the row opens
 * MaddeListe with a filter code chosen from the caption text.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.maddelist.MaddeListe;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.feed_item)
public class InfoView {

    @ChildPosition
    private int mChildPosition;

    @ParentPosition
    private int mParentPosition;

    @View(R.id.titleTxt)
    private TextView titleTxt;

    @View(R.id.captionTxt)
    private TextView captionTxt;

    @View(R.id.itemclick)
    private LinearLayout tikla;

    private Context mContext;
    private Info mInfo;

    public InfoView(Context context, Info info) {
        mContext = context;
        mInfo = info;
    }

    @Resolve
    private void onResolved() {
        titleTxt.setText(mInfo.getTitle());
        captionTxt.setText(mInfo.getCaption());
        // Set again on each bind, replacing the previous listener so the tap always reads this
        // row's current Info.
        tikla.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // Only an exact caption match picks a code, for example "Yasama" gives "UB0"; any
                // other caption sends a null Filter.
                String isim= mInfo.getCaption().equals("Genel Hükümler")? "IB0" : mInfo.getCaption().equals("Kişinin Hakları ve Ödevleri")? "II0":mInfo.getCaption().equals("Sosyal ve Ekonomik Haklar ve Ödevler")? "IU0" :
                        mInfo.getCaption().equals("Siyasi Haklar ve Ödevler")? "ID0" : mInfo.getCaption().equals("Yasama")? "UB0" :
                                mInfo.getCaption().equals("Yürütme")? "UI0":  mInfo.getCaption().equals("Yargı")? "UU0":  mInfo.getCaption().equals("Mali Hükümler")? "DB0" :  mInfo.getCaption().equals("Ekonomik Hükümler")? "DI0" :null;

                // Starts the screen from the tapped view's context, not the stored mContext.
                Intent intent = new Intent(v.getContext(), MaddeListe.class);
                intent.putExtra("Filter", isim);
                v.getContext().startActivity(intent);
            }
        });
    }

}
