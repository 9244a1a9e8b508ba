/*
 * Detail page for one promotion. When its view is created, it fills in the title and content text
 * and then starts the image load. A ready bitmap is shown right here; otherwise
 * CheapDetailImageListener shows it later by writing to the package-visible imageView and
 * progressBar fields. Those fields are set before the load begins.
 */
package com.calneren.handle.info.cheap;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.model.Promotion;
import com.calneren.image.ImageLoader;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

public class CheapDetailPage extends BasePage {
    private Promotion item;
    private TextView titleView;
    private TextView contentView;
    private ImageLoader imageLoader;
    /**
     * Package-visible so the image listener can reach it after a delayed load.
     */
    ImageView imageView;
    ProgressBar progressBar;

    public CheapDetailPage(BaseTab host, Promotion item) {
        super(host, R.layout.inf_newcheap_detail, R.string.inf_cheaper_detail);
        this.item = item;
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);

        this.titleView = (TextView) v.findViewById(R.id.cheap_title);
        this.contentView = (TextView) v.findViewById(R.id.cheap_content);
        // These views must be found before loadImage runs, because the listener may use them as
        // soon as the image arrives.
        this.imageView = (ImageView) v.findViewById(R.id.cheap_img);
        this.progressBar = (ProgressBar) v.findViewById(R.id.cheap_img_pb);

        this.titleView.setText(this.item.title);
        this.contentView.setText(this.item.content);

        this.imageLoader = new ImageLoader();
        // A cached bitmap is returned at once; otherwise the listener receives it later
        Bitmap bitmap = this.imageLoader.loadImage(this.item.image, this.getActivity(), new CheapDetailImageListener(this));
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide() {
        // Asks the VM for a garbage collection, which the runtime may ignore. No view or loader
        // reference is released.
        System.gc();
    }
}
