/*
 * Lowers the detail page's quantity by one per click, then writes the count to the cart store and
 * shows it in the quantity field. Both steps run on every click, so a click at zero rewrites zero.
 */
package com.calneren.handle.product;

import android.view.View;

import com.calneren.store.CartStore;

class MinusClickListener implements View.OnClickListener { MinusClickListener(ProductDetailPage page)
  {
    this.page=page;
  }

final ProductDetailPage page;
  
  @Override
  public void onClick(View v)
  {
    // the quantity stops at zero
    if (page.quantity > 0) {
      page.quantity -= 1;
    }
    CartStore.setProductValue(page.getActivity(), page.product.id, page.quantity);
    page.quantityInput.setText(page.quantity + "");
  }
}
