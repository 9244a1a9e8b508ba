/*
 * Loads health categories into a HealthListPage through the LoadTask hooks. onStart parses any
 * JSON cached for the URL into NewsItem entries, or shows the progress bar when nothing is cached.
 * fetch gets a fresh list from DataLoader, and onResult replaces the page's shared items. onResult
 * either refreshes the adapter built from the cache or creates one with its own click listener.
 */
package com.calneren.handle.info.health;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.calneren.adapter.HealthAdapter;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;
import com.calneren.db.dao.JsonCacheDao;

import java.util.List;

class HealthListLoader extends LoadTask {
    final HealthListPage page;

    HealthListLoader(HealthListPage page, Activity activity, ProgressBar loadProgress, String url) {
        super(activity, loadProgress, url);
        this.page = page;
    }

    @Override
    public void onStart(String url) {
        // Show cached content first, if any
        JsonCacheDao dao = new JsonCacheDao(this.page.getActivity());
        // Keyed by the full request URL. A null or empty string means nothing is cached.
        String content = dao.queryContent(url);
        dao.close();

        if (!TextUtils.isEmpty(content)) {
            this.page.items = JsonParsers.parseNewsItems(content);
            this.page.adapter = new HealthAdapter(this.page.getActivity(), this.page.items);
            this.page.listView.setAdapter(this.page.adapter);
            this.page.listView.setOnItemClickListener(new HealthCategoryClick(this));
        } else {
            showProgress();
        }
    }

    @Override
    public Object fetch(String url) {
        return DataLoader.getNewsItems(this.page.getActivity(), url);
    }

    @Override
    public void onResult(Object data) {
        // A failed or non-List result is ignored, leaving the cached categories or the progress
        // bar as they were.
        if (data != null && data instanceof List) {
            this.page.items = (List) data;
            if (this.page.adapter != null) {
                // Keeps the HealthCategoryClick listener from the cache path and redraws from the
                // new list.
                this.page.adapter.items = this.page.items;
                this.page.adapter.notifyDataSetChanged();
            } else {
                this.page.adapter = new HealthAdapter(this.page.getActivity(), this.page.items);
                this.page.listView.setAdapter(this.page.adapter);
                this.page.listView.setOnItemClickListener(new HealthCategoryOpen(this));
            }
        }
    }
}
