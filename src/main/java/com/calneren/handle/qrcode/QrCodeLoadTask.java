/*
 * Sends the page's code to the server for a QrCodePage and shows the outcome. The scroll view is
 * made visible for every result. A PromotionResponse with success 1 fills the title, promotion and
 * code and is cached through saveCache. Any other success value shows the server's message, and a
 * null or unexpected result shows the error string.
 */
package com.calneren.handle.qrcode;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.net.DataLoader;
import com.calneren.net.LoadTask;
import com.calneren.model.PromotionResponse;

class QrCodeLoadTask extends LoadTask { QrCodeLoadTask(QrCodePage page,Activity activity,
      ProgressBar progressBar, String url)
  {
    super(activity,progressBar,url);
    this.page=page;
  }

  final QrCodePage page;
  @Override
  public void onResult(Object result) {
    this.page.scrollView.setVisibility(View.VISIBLE);

    if ((result != null) && ((result instanceof PromotionResponse))) {
      PromotionResponse response = (PromotionResponse) result;

      // Only a response with success 1 reaches saveCache, so failed responses are never cached.
      if (1 == response.success) {
        page.promotionTitle
            .setText(this.page.getActivity().getString(R.string.qr_getcode_promotion,
                response.promotionTitle));

        page.promotionText.setText(response.promotion);

        page.codeText.setText(page.getActivity().getString(R.string.qr_getcode_label) + response.code);

        this.page.saveCache(response);
      } else {
        page.codeText.setText(response.message);
      }
    } else {
      page.codeText.setText(page.getActivity().getString(R.string.qr_getcode_error));
    }
  }

  @Override
  public void onStart(String url) {
  }

  @Override
  public Object fetch(String url) {
    return DataLoader.getPromotionResponse(page.getActivity(), url);
  }
}
