/*
 * Binds a list of BWatch items to rows of the detayli layout and lets the list be narrowed by a
 * text query. getView fills each row with the esas number, the karar number, the kavramlar or
 * detay text and a chamber label derived from kod. A tap on the row opens IctihatDetay with the
 * item's fields as extras. The filter matches against the snapshot taken in the constructor, and
 * publishResults swaps the result into dataList before notifying the list.
 */
package com.calvenex.anayasa.ictihat;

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
 * ListView adapter over BWatch rows, filterable by esas and karar number. dataList is the list on
 * screen and the filter rewrites it in place. exampleListFull is the unfiltered snapshot every
 * query starts from.
 */
public class BWatchAdapter extends BaseAdapter implements Filterable {


    Context context;
    List<BWatch> dataList;
    List<BWatch> exampleListFull;
    private static LayoutInflater inflater = null;
    String baslik;
    String kavram;
    String daire;
    String daire2;
    private View vi;
    private ViewHolder viewHolder;

    public BWatchAdapter(Context context, List<BWatch> dataList) {
        this.context = context;
        // The caller's list object itself is kept, so filtering later clears and refills that same
        // list.
        this.dataList = dataList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The snapshot is copied once here; items added to dataList afterwards are never seen by
        // the filter.
        exampleListFull = new ArrayList<>(dataList);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the BWatch; getView reads dataList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView maddebaslik, maddeno, maddetikla, maddedetay;
        LinearLayout tikla;
    }

    @Override
    public View getView(final int position, final View vi2, ViewGroup parent) {

        // vi and viewHolder are fields shared by all getView calls; each call overwrites them
        // before use.
        vi = vi2;

        final BWatch watch = dataList.get(position);

        // A recycled row already carries its ViewHolder as a tag, so findViewById runs only for
        // newly inflated rows.
        if (vi == null) {

            vi = inflater.inflate(R.layout.detayli, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.maddeno = vi.findViewById(R.id.esasno);
            viewHolder.maddebaslik = vi.findViewById(R.id.kararno);
            viewHolder.maddedetay = vi.findViewById(R.id.icbaslik);
            viewHolder.maddetikla = vi.findViewById(R.id.icdetay);
            viewHolder.tikla = vi.findViewById(R.id.maddetikla);

            vi.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) vi.getTag();
        }


        viewHolder.maddebaslik.setText(watch.getKararno());
        viewHolder.maddeno.setText(watch.getEsasno());

        // An empty kavramlar string falls back to showing detay in the same TextView.
        if (watch.getKavramlar().equals("")) {

            viewHolder.maddetikla.setText(watch.getDetay());

        } else {

            viewHolder.maddetikla.setText(watch.getKavramlar());

        }

        // Reset per row so a recycled view does not keep the previous label; kod 8 and 1 give
        // fixed names, 9 and 2 splice in the daire number, e.g. kod 9 with daire 3 gives Yargıtay
        // 3. Ceza Dairesi, and any other kod leaves null.
        daire = null;
        if (watch.getKod().equals("8"))
            daire = "Yargıtay Ceza Genel Kurulu";
        else if (watch.getKod().equals("9"))
            daire = "Yargıtay " + watch.getDaire() + ". Ceza Dairesi";
        else if (watch.getKod().equals("1"))
            daire = "Yargıtay Hukuk Genel Kurulu";
        else if (watch.getKod().equals("2"))
            daire = "Yargıtay " + watch.getDaire() + ". Hukuk Dairesi";


        viewHolder.maddedetay.setText(daire);
        viewHolder.tikla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recomputed at click time from the captured watch because the daire field holds
                // whatever row getView bound last.
                daire2 = null;
                if (watch.getKod().equals("8"))
                    daire2 = "Yargıtay Ceza Genel Kurulu";
                else if (watch.getKod().equals("9"))
                    daire2 = "Yargıtay " + watch.getDaire() + ". Ceza Dairesi";
                else if (watch.getKod().equals("1"))
                    daire2 = "Yargıtay Hukuk Genel Kurulu";
                else if (watch.getKod().equals("2"))
                    daire2 = "Yargıtay " + watch.getDaire() + ". Hukuk Dairesi";

                baslik = "Esas No: " + watch.getEsasno() + " Karar No: " + watch.getKararno();
                // Each hyphen becomes a line break after a leading space, e.g. A-B becomes a
                // space, A, a newline, then B.
                kavram = " " + watch.getKavramlar().replace("-", "\n");
                Intent intent = new Intent(v.getContext(), IctihatDetay.class);
                // Display-ready values go under DETAY, Daire, Bas and Kavramlar, while the
                // E-prefixed keys together with ESASNO, KARARNO and DAVAID carry the raw fields.
                intent.putExtra("DETAY", watch.getDetay());
                intent.putExtra("Daire", daire2);
                intent.putExtra("Bas", baslik);
                intent.putExtra("ESASNO", watch.getEsasno());
                intent.putExtra("KARARNO", watch.getKararno());
                intent.putExtra("Kavramlar", kavram);
                intent.putExtra("EDaire", watch.getDaire());
                intent.putExtra("EKavramlar", watch.getKavramlar());
                intent.putExtra("EKod", watch.getKod());
                intent.putExtra("EIlgili", watch.getIlgili());
                intent.putExtra("DAVAID", watch.getDavaid());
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
        int pos;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BWatch> filteredList = new ArrayList<>();

            // A null or empty query restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);

            } else {
                // A query of only spaces trims to an empty pattern, which every string contains,
                // so all items pass.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (BWatch item : exampleListFull) {

                    if (item.getDaire() != null) {
                        // A case-insensitive substring test on esasno or kararno, e.g. pattern
                        // 2019/ keeps an item whose esasno is 2019/45.
                        if (item.getEsasno().toLowerCase().contains(filterPattern) ||
                                item.getKararno().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    } else {
                        if (item.getEsasno().toLowerCase().contains(filterPattern) ||
                                item.getKararno().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }

                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering's background pass; clearing and
            // refilling dataList and then notifying redraws the rows.
            dataList.clear();
            dataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
