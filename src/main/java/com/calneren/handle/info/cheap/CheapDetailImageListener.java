/*
 * Receives the result of an asynchronous image load for a CheapDetailPage and shows it in that
 * page's image view. A null image leaves the progress bar spinning.
 */
package com.calneren.handle.info.cheap;

import android.graphics.Bitmap;
import android.view.View;

import com.calneren.image.ImageCallback;

class CheapDetailImageListener implements ImageCallback {
    final CheapDetailPage page;

    CheapDetailImageListener(CheapDetailPage page) {
        this.page = page;
    }

    @Override
    public void onImageLoaded(Bitmap image, String imageUrl) {
        // A failed load delivers null, so the placeholder stays as it was.
        if (image != null) {
            this.page.imageView.setImageBitmap(image);
            this.page.progressBar.setVisibility(View.GONE);
        }
    }
}
