/*
 * Raises the detail page's quantity by one on each click, writes the new count to the cart store,
 * then shows it in the quantity field.
 */
package com.calneren.handle.product;

import android.view.View;

import com.calneren.store.CartStore;

class AddClickListener implements View.OnClickListener { AddClickListener(ProductDetailPage page)
  {
    this.page=page;
  }

final ProductDetailPage page;
  
  @Override
  public void onClick(View v)
  {
    page.quantity += 1;
    CartStore.setProductValue(page.getActivity(), page.product.id, page.quantity);
    page.quantityInput.setText(page.quantity + "");
  }
}
