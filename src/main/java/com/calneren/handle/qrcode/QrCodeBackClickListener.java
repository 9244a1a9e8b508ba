package com.calneren.handle.qrcode;

import android.view.View;

class QrCodeBackClickListener implements View.OnClickListener { QrCodeBackClickListener(QrCodePage paramQrCodePage)
  {
    page=paramQrCodePage;
  }

  final QrCodePage page;
  
  @Override
  public void onClick(View v) {
    page.host.goBack();
  }
}
