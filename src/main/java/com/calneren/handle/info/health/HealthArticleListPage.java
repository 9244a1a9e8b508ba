/*
 * Lists the articles of one health category under the title it was opened with. When its view is
 * created, it finds the list and progress views and starts a HealthArticleListLoader for the
 * category. The loader fills the package-visible items and adapter fields, which the article click
 * listeners read.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.HealthArticleAdapter;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.List;

public class HealthArticleListPage extends BasePage {
    ListView listView;
    List items;
    HealthArticleAdapter adapter;
    ProgressBar progressBar;
    /**
     * Category key taken from the tapped category item, used only to build the request URL.
     */
    String categoryId;

    public HealthArticleListPage(BaseTab host, String title, String categoryId) {
        // Takes the title as a string rather than a resource, because it comes from data.
        super(host, R.layout.inf_health, title);
        this.categoryId = categoryId;
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);

        this.listView = (ListView) v.findViewById(R.id.list);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progress);

        // categoryId is appended as given, so each category has its own cache entry keyed by the
        // full URL.
        HealthArticleListLoader task = new HealthArticleListLoader(this, getActivity(), this.progressBar, "http://api.example/api.php?type=articles&id=" + this.categoryId);
        task.execute();
    }

    @Override
    public void onHide() {
        System.gc();
    }
}
