/*
 * Click listener set up by CheapListLoader when it builds the list from cached JSON. It saves the
 * list page on the host tab's stack, then opens and records a detail page for the tapped
 * promotion.
 */
package com.calneren.handle.info.cheap;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.Promotion;

class CheapListItemClick implements AdapterView.OnItemClickListener {
    final CheapListLoader loader;

    CheapListItemClick(CheapListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.loader.page.host.pageStack.push(this.loader.page.page);
        // Reads items when the click happens, so after a refresh the position indexes the newest
        // list.
        CheapDetailPage detailPage = new CheapDetailPage(this.loader.page.host, (Promotion) this.loader.page.items.get(position));
        detailPage.show();
        this.loader.page.host.currentPage = detailPage.page;
    }
}
