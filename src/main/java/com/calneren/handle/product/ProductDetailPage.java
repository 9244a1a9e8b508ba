/*
 * Shows one product's title, content, image and cart quantity, and connects the add, minus and
 * share buttons to listeners that read and change this page's package-private fields. All setup
 * happens in onViewCreated, in this order: views are looked up, the image is requested, then the
 * saved quantity is loaded before the quantity buttons get their listeners. Because of that order,
 * those listeners always start from the stored count. The image may come back at once or later
 * through ProductImageCallback, which fills the same image view and hides the same progress bar.
 */
package com.calneren.handle.product;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calneren.R;
import com.calneren.image.ImageLoader;
import com.calneren.model.Product;
import com.calneren.handle.BasePage;
import com.calneren.store.CartStore;
import com.calneren.tabs.BaseTab;

public class ProductDetailPage extends BasePage {

    /**
     * Current cart count for this product; it is loaded from CartStore in onViewCreated and
     * changed by AddClickListener and MinusClickListener.
     */
    int quantity;
    Product product;

    ImageView image;
    private TextView titleView;

    private TextView contentText;

    private ImageLoader imageLoader;

    Button shareButton;

    View addButton;

    View minusButton;

    EditText quantityInput;

    ProgressBar imageProgress;

    public ProductDetailPage(BaseTab host, Product product) {
        super(host, R.layout.product_detail, product.title);

        this.product = product;
    }

    @Override
    protected void onViewCreated(View layout) {
        super.onViewCreated(layout);

        this.shareButton = ((Button) layout.findViewById(R.id.share_btn));

        this.titleView = (TextView) layout.findViewById(R.id.text_title);
        this.contentText = (TextView) layout.findViewById(R.id.text_content);
        this.image = (ImageView) layout.findViewById(R.id.img);
        this.imageProgress = (ProgressBar) layout.findViewById(R.id.img_pb);

        this.titleView.setText(this.product.title);
        this.contentText.setText(this.product.content);

        this.imageLoader = new ImageLoader();

        // A non-null return is shown here at once; otherwise the progress bar stays until
        // ProductImageCallback receives a non-null bitmap.
        Bitmap thumbnail = imageLoader.loadImage(this.product.image,
                getActivity(), new ProductImageCallback(this));

        if (thumbnail != null) {
            image.setImageBitmap(thumbnail);

            this.imageProgress.setVisibility(View.GONE);
        }

        this.addButton = layout.findViewById(R.id.add_btn);
        this.minusButton = layout.findViewById(R.id.minus_btn);
        this.quantityInput = ((EditText) layout.findViewById(R.id.number));

        this.quantity = CartStore.getProductValue(getActivity(), this.product.id);
        this.quantityInput.setText(this.quantity + "");

        this.addButton.setOnClickListener(new AddClickListener(this));

        this.minusButton.setOnClickListener(new MinusClickListener(this));

        this.shareButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onHide() {
        System.gc();
    }

    @Override
    public void onShow() {
    }
}
