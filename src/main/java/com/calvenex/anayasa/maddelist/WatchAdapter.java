/*
 * Draws each article as a row showing its number and title, and opens MaddeDetay with all five
 * fields when the row is tapped. getFilter returns one shared Filter: its performFiltering runs on
 * a worker thread against the snapshot, and its publishResults replaces the visible rows on the
 * main thread.
 */
package com.calvenex.anayasa.maddelist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenex.anayasa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over article rows, filterable by article number or by part and chapter code.
 * dataList is the list on screen and the filter rewrites it in place; exampleListFull is the
 * unfiltered snapshot every query starts from.
 */
public class WatchAdapter extends BaseAdapter implements Filterable {

    List<Watch> dataList;
    List<Watch> exampleListFull;
    private final LayoutInflater inflater;

    public WatchAdapter(Context context, List<Watch> dataList) {
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        // The snapshot is taken once, at construction, so later changes to the caller's list do
        // not reach it; dataList stays the caller's own list object.
        exampleListFull = new ArrayList<>(dataList);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView maddeno, maddebaslik;
        LinearLayout tikla;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        // Rows are read from dataList, which the filter may have shortened, so position counts
        // within the filtered list.
        final Watch watch = dataList.get(position);
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when the row
        // is first inflated.
        if (vi == null) {
            vi = inflater.inflate(R.layout.watch_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.maddeno = vi.findViewById(R.id.maddeno);
            viewHolder.maddebaslik = vi.findViewById(R.id.maddebaslik);
            viewHolder.tikla = vi.findViewById(R.id.maddetikla);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        viewHolder.maddeno.setText(watch.getMaddeno());
        viewHolder.maddebaslik.setText(watch.getBaslik());
        // A new listener is set on every bind, so a recycled row opens the article it now shows,
        // not the one it was first made for.
        viewHolder.tikla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MaddeDetay.class);
                intent.putExtra("MaddeNo", watch.getMaddeno());
                intent.putExtra("Baslik", watch.getBaslik());
                intent.putExtra("Detay", watch.getDetay());
                intent.putExtra("Gerekce", watch.getGerekce());
                intent.putExtra("IcDetay", watch.getIcdetay());
                v.getContext().startActivity(intent);
            }
        });
        return vi;
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Watch> filteredList = new ArrayList<>();

            // An empty query restores the full list; otherwise the article number or the part and
            // chapter code must equal the query.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Only surrounding spaces are dropped; case and inner text must match exactly, so
                // " 12 " finds article 12 but "ii0" does not find "II0".
                String filterPattern = constraint.toString().trim();
                for (Watch item : exampleListFull) {
                    // Whole-string equality, not prefix matching: "1" finds only rows whose number
                    // or code is exactly "1", never article 12.
                    if (filterPattern.equals(item.getMaddeno()) || filterPattern.equals(item.getIcdetay())) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // dataList is emptied and refilled rather than replaced, so the list object given to
            // the constructor now holds the filtered rows, while exampleListFull still holds them
            // all.
            dataList.clear();
            dataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
