/*
 * Click listener set up by CheapListLoader when the network result creates the adapter. It saves
 * the list page on the host tab's page stack and opens the tapped promotion.
 */
package com.calneren.handle.info.cheap;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.Promotion;

class CheapListItemOpen implements AdapterView.OnItemClickListener {
    final CheapListLoader loader;

    CheapListItemOpen(CheapListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.loader.page.host.pageStack.push(this.loader.page.page);
        // Position matches items because the adapter is given this same list.
        CheapDetailPage detailPage = new CheapDetailPage(this.loader.page.host, (Promotion) this.loader.page.items.get(position));
        detailPage.show();
        this.loader.page.host.currentPage = detailPage.page;
    }
}
