/*
 * Click listener set up when the network result creates the category adapter. It opens a
 * HealthArticleListPage named after the tapped category and pushes the previous current page.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.NewsItem;

class HealthCategoryOpen implements AdapterView.OnItemClickListener {
    final HealthListLoader loader;

    HealthCategoryOpen(HealthListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter shows this same list, so position picks the tapped category.
        NewsItem category = (NewsItem) this.loader.page.items.get(position);
        String categoryId = category.id;
        String title = category.title;
        this.loader.page.host.pageStack.push(this.loader.page.host.currentPage);
        HealthArticleListPage articleListPage = new HealthArticleListPage(this.loader.page.host, title, categoryId);
        articleListPage.show();
        this.loader.page.host.currentPage = articleListPage.page;
    }
}
