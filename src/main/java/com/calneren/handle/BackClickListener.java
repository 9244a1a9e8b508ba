/*
 * Sends taps on a page's back view to the hosting tab's goBack; BasePage attaches it in its title
 * bar setup.
 */
package com.calneren.handle;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BasePage page;

    BackClickListener(BasePage page) {
        this.page = page;
    }

    public void onClick(View view) {
        this.page.host.goBack();
    }
}
