/*
 * Click listener set up when the network result creates the article adapter. It pushes the host's
 * current page onto the stack and shows the tapped article.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.Article;

class HealthArticleOpen implements AdapterView.OnItemClickListener {
    final HealthArticleListLoader loader;

    HealthArticleOpen(HealthArticleListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.loader.page.host.pageStack.push(this.loader.page.host.currentPage);
        // Position matches items because the adapter was built on this same list.
        HealthSectionPage articlePage = new HealthSectionPage(this.loader.page.host, (Article) this.loader.page.items.get(position));
        articlePage.show();
        this.loader.page.host.currentPage = articlePage.page;
    }
}
