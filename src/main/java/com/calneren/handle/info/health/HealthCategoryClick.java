/*
 * Click listener set up when the category list is built from cached JSON. It reads the id and
 * title of the tapped NewsItem, saves the host's current page on the stack, and opens a
 * HealthArticleListPage for that category.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.NewsItem;

class HealthCategoryClick implements AdapterView.OnItemClickListener {
    final HealthListLoader loader;

    HealthCategoryClick(HealthListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // items is read at click time, so the position indexes whichever list was loaded last.
        NewsItem category = (NewsItem) this.loader.page.items.get(position);
        String categoryId = category.id;
        String title = category.title;
        this.loader.page.host.pageStack.push(this.loader.page.host.currentPage);
        HealthArticleListPage articleListPage = new HealthArticleListPage(this.loader.page.host, title, categoryId);
        articleListPage.show();
        this.loader.page.host.currentPage = articleListPage.page;
    }
}
