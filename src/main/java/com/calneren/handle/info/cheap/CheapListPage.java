/*
 * Page listing promotions. Once its view exists, it finds the list and progress views and starts a
 * CheapListLoader. The loader fills the package-visible items and adapter fields, which the item
 * click listeners read.
 */
package com.calneren.handle.info.cheap;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.NewCheapAdapter;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class CheapListPage extends BasePage {
    ListView listView;
    List items;
    NewCheapAdapter adapter;
    ProgressBar progressBar;

    public CheapListPage(BaseTab host) {
        super(host, R.layout.inf_newcheap, R.string.inf_new_cheaper);
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);

        this.listView = (ListView) v.findViewById(R.id.list);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progress);

        // The views are found first because the loader's hooks write to listView and use
        // progressBar. The URL also serves as the cache key.
        CheapListLoader task = new CheapListLoader(this, getActivity(), this.progressBar, "http://api.example/api.php?type=promotion");
        task.execute();
    }

    @Override
    public void onHide() {
        System.gc();
    }
}
