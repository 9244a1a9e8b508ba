/*
 * Click listener set up when the article list is built from cached JSON. It pushes the host's
 * current page onto the stack and shows a HealthSectionPage for the tapped article, which then
 * becomes the current page.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.Article;

class HealthArticleClick implements AdapterView.OnItemClickListener {
    final HealthArticleListLoader loader;

    HealthArticleClick(HealthArticleListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.loader.page.host.pageStack.push(this.loader.page.host.currentPage);
        // items is read at click time, so the position always refers to the list currently held by
        // the page.
        HealthSectionPage articlePage = new HealthSectionPage(this.loader.page.host, (Article) this.loader.page.items.get(position));
        articlePage.show();
        this.loader.page.host.currentPage = articlePage.page;
    }
}
