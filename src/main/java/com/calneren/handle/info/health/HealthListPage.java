/*
 * Top page of health information. Once its view exists, it finds the list and progress views and
 * starts a HealthListLoader for the category list. The loader fills the items and adapter fields
 * that the category click listeners read.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.HealthAdapter;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class HealthListPage extends BasePage {
    ListView listView;
    List items;
    HealthAdapter adapter;
    ProgressBar progressBar;

    public HealthListPage(BaseTab host) {
        super(host, R.layout.inf_health, R.string.inf_health_info);
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);

        this.listView = (ListView) v.findViewById(R.id.list);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progress);

        // The views are found first because the loader writes to listView and uses progressBar.
        // The URL also keys the cache.
        HealthListLoader task = new HealthListLoader(this, getActivity(), this.progressBar, "http://api.example/api.php?type=articleCategory");
        task.execute();
    }

    @Override
    public void onHide() {
        System.gc();
    }
}
