/*
 * On a tap, puts the page's product title, content and image into a Bundle under name, description
 * and picture. It stores the bundle as the activity's shareBundle and then calls login.
 */
package com.calneren.handle.product;

import android.os.Bundle;
import android.view.View;

class ShareClickListener implements View.OnClickListener { ShareClickListener(ProductDetailPage page)
  {
    this.page=page;
  }

final ProductDetailPage page;

  @Override
  public void onClick(View v)
  {
    Bundle bundle = new Bundle();
    bundle.putString("name", this.page.product.title);
    bundle.putString("description",this.page.product.content);
    bundle.putString("picture", this.page.product.image);

    // The bundle is stored before login is called, so it is already in place when login runs.
    this.page.getActivity().shareBundle = bundle;
    this.page.getActivity().login();
  }
}
