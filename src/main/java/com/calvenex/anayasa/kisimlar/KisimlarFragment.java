/*
 * Inflates activity_detay, then in onActivityCreated fills its expandable view with one
 * HeadingView for each part from Utils.loadFeeds, followed by that part's InfoViews. The work runs
 * each time the activity is created, so a recreated fragment reads the feeds again from scratch.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenex.anayasa.R;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

/**
 * Fills the expandable list with the feeds from Utils.loadFeeds.
 */
public class KisimlarFragment extends Fragment {
    private Context mContext;
    private ExpandablePlaceHolderView mExpandableView;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private boolean mIsLoadingMore = false;
    private boolean mNoMoreToLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_detay, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Non-null here, since onCreateView always returns the inflated layout.
        View view = getView();
        mContext = view.getContext();
        mExpandableView = view.findViewById(R.id.expandableView2);



        // Order matters: each heading is added right before its own InfoViews so they attach as
        // its children.
        for (Feed feed: Utils.loadFeeds(getContext())) {
            // Besides the heading and caption text, the part's "var" or "yok" flag from getAlt
            // goes to the HeadingView.
            mExpandableView.addView(new HeadingView(getContext(), feed.getHeading(), feed.getCaption(), feed.getAlt()));
            for (Info info: feed.getInfoList()){
                mExpandableView.addView(new InfoView(getContext(), info));
            }
        }
    }
}
