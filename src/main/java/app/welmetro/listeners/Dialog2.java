/*
 * Filters the screen's whole guide down to one day. doInBackground only fills found. onPostExecute
 * alone touches epgItems and the list views, replacing the items in one step.
 */
package app.welmetro.listeners;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.adapter.MixedAdapter;
import app.util.BaseAsyncTask;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import model.CategoryItem;
import model.EpgItem;

/**
 * Shows the catch-up programmes of one day: the channel's guide entries whose start falls on the
 * chosen day (its id is yyyy-MM-dd) become the screen's epgItems and fill its programme list.
 */
public final class Dialog2 extends BaseAsyncTask {
    public final CatchUpEpgActivity activity;
    public final CategoryItem day;
    public final ArrayList<EpgItem> found = new ArrayList<>();

    public Dialog2(CatchUpEpgActivity activity, CategoryItem day) {
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
    }

    @Override
    public String doInBackground() {
        try {
            // Each start is parsed with the screen's dateFormat, printed back as yyyy-MM-dd in the
            // default locale, and matched as text against day.id. A start on the chosen day gives
            // the same ten-character string and is kept.
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (EpgItem item : activity.epgList) {
                Date start = activity.dateFormat.parse(item.start);
                // A null parse result skips the item. A parse that throws ends the scan with "0",
                // and the items matched before it stay in found.
                if (start != null && dayFormat.format(start).equals(day.id)) {
                    found.add(item);
                }
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        // The returned status is not read here: epgItems becomes exactly found. An empty found
        // keeps the old adapter and reports no items through updateListVisibility(false).
        activity.epgItems.clear();
        activity.epgItems.addAll(found);
        if (!found.isEmpty()) {
            activity.recyclerView.setAdapter(new MixedAdapter(activity.store.is12Hour(), activity.epgItems, new EpgActivityHolder(activity)));
        }
        activity.updateListVisibility(!found.isEmpty());
    }
}
