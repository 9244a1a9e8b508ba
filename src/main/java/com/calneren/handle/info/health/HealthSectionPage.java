/*
 * Shows one article's title and content as plain text, and uses the article title as the page
 * title as well.
 */
package com.calneren.handle.info.health;

import android.view.View;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.Article;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

public class HealthSectionPage extends BasePage {
    private Article section;
    private TextView titleView;
    private TextView contentView;

    public HealthSectionPage(BaseTab host, Article section) {
        // section is read before the field is set, so a null article throws here in the
        // constructor.
        super(host, R.layout.inf_health_section_detail, section.title);
        this.section = section;
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);

        this.titleView = (TextView) v.findViewById(R.id.health_title);
        this.contentView = (TextView) v.findViewById(R.id.health_content);
        // Text is set once, when the view is created. Changing the article object later does not
        // update the page.
        this.titleView.setText(this.section.title);
        this.contentView.setText(this.section.content);
    }

    @Override
    public void onHide() {
        // Only asks the VM for garbage collection, which the runtime may ignore. The page still
        // holds its views and article.
        System.gc();
    }
}
