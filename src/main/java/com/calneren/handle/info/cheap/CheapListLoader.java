/*
 * Fills a CheapListPage with promotions in two stages through the LoadTask hooks. onStart shows
 * any JSON cached for the URL, or the progress bar if there is none. fetch gets a fresh list from
 * DataLoader, and onResult puts it into the page's shared items and adapter fields. Whether
 * onResult reuses an adapter or creates one depends on whether onStart built one from the cache.
 */
package com.calneren.handle.info.cheap;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.calneren.adapter.NewCheapAdapter;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;
import com.calneren.db.dao.JsonCacheDao;

import java.util.List;

class CheapListLoader extends LoadTask {
    final CheapListPage page;

    CheapListLoader(CheapListPage page, Activity activity, ProgressBar loadProgress, String url) {
        super(activity, loadProgress, url);
        this.page = page;
    }

    @Override
    public void onStart(String url) {
        // Show cached content first, if any
        JsonCacheDao dao = new JsonCacheDao(this.page.getActivity());
        // The cache key is the full request URL. A null or empty string counts as a miss.
        String content = dao.queryContent(url);
        dao.close();

        if (!TextUtils.isEmpty(content)) {
            this.page.items = JsonParsers.parsePromotions(content);
            this.page.adapter = new NewCheapAdapter(this.page.getActivity(), this.page.items, this.page.listView);
            this.page.listView.setAdapter(this.page.adapter);
            this.page.listView.setOnItemClickListener(new CheapListItemClick(this));
        } else {
            showProgress();
        }
    }

    @Override
    public Object fetch(String url) {
        return DataLoader.getPromotions(this.page.getActivity(), url);
    }

    @Override
    public void onResult(Object data) {
        // Anything that is not a List, null included, is ignored, which leaves whatever onStart
        // showed in place.
        if (data != null && data instanceof List) {
            this.page.items = (List) data;
            if (this.page.adapter != null) {
                // Reusing the adapter keeps the click listener set from the cache path, and
                // notifyDataSetChanged redraws the rows from the new list.
                this.page.adapter.items = this.page.items;
                this.page.adapter.notifyDataSetChanged();
            } else {
                this.page.adapter = new NewCheapAdapter(this.page.getActivity(), this.page.items, this.page.listView);
                this.page.listView.setAdapter(this.page.adapter);
                this.page.listView.setOnItemClickListener(new CheapListItemOpen(this));
            }
        }
    }
}
