/*
 * Opens a detail page for a tapped row of the list built from cached JSON. The current page is
 * pushed onto the host's stack, a detail page for the filtered product at that position is shown,
 * and that page becomes the host's current page.
 */
package com.calneren.handle.product;

import android.view.View;
import android.widget.AdapterView;

import com.calneren.model.Product;

class CachedItemClickListener implements AdapterView.OnItemClickListener { CachedItemClickListener(ProductListLoadTask loadTask)
  {
    this.loadTask=loadTask;
  }

  final ProductListLoadTask loadTask;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,        long id)
  {
    loadTask.page.host.pageStack.push(this.loadTask.page.host.currentPage);

    ProductDetailPage detailPage = new ProductDetailPage(
        loadTask.page.host, (Product)this.loadTask.page.filteredProducts
            .get(position));

    detailPage.show();

    loadTask.page.host.currentPage = detailPage.page;
  }
}
