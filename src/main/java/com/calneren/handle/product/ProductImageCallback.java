/*
 * Receives the product image when the loader delivers it later. A non-null bitmap fills the detail
 * page's image view and hides its progress bar, while null leaves both as they were.
 */
package com.calneren.handle.product;

import android.graphics.Bitmap;
import android.view.View;

import com.calneren.image.ImageCallback;

class ProductImageCallback implements ImageCallback {
    ProductImageCallback(ProductDetailPage page){this.page=page;}

    final ProductDetailPage page;

    @Override
    public void onImageLoaded(Bitmap thumbnail, String imageUrl) {
        if (null != thumbnail) {
            this.page.image.setImageBitmap(thumbnail);
            this.page.imageProgress.setVisibility(View.GONE);
        }
    }
}
