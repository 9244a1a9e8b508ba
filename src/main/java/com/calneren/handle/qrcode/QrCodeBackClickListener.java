/*
 * Sends the host tab back to its previous page when the QR code page's back button is clicked.
 */
package com.calneren.handle.qrcode;

import android.view.View;

class QrCodeBackClickListener implements View.OnClickListener { QrCodeBackClickListener(QrCodePage page)
  {
    this.page=page;
  }

  final QrCodePage page;
  
  @Override
  public void onClick(View v) {
    page.host.goBack();
  }
}
