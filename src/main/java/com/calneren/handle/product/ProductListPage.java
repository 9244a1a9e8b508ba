package com.calneren.handle.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calneren.R;
import com.calneren.adapter.ProductAdapter;
import com.calneren.model.Product;
import com.calneren.handle.BasePage;
import com.calneren.tabs.BaseTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductListPage extends BasePage {
    List products;

    ListView listView;

    String typeFilter;

    String regionFilter;

    ProductAdapter adapter;

    ProgressBar progressBar;

    List filteredProducts;

    public ProductListPage(BaseTab host, String typeFilter, String regionFilter) {
        super(host, R.layout.products_list, R.string.tab2);

        this.typeFilter = typeFilter;

        this.regionFilter = regionFilter;
    }

    @Override
    protected void onViewCreated(View layout) {
        super.onViewCreated(layout);

        this.listView = ((ListView) layout.findViewById(R.id.list));

        this.progressBar = ((ProgressBar) layout.findViewById(R.id.progress));

        new ProductListLoadTask(this, getActivity(), this.progressBar,
                "http://api.shop.example/api.php?type=products").execute();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    // Keeps the products whose comma-separated lists contain both filters;
    // an empty filter matches every product.
    final void filterProducts() {
        if (this.products == null) {
            return;
        }
        this.filteredProducts = new ArrayList();

        for (Iterator localIterator = this.products.iterator(); localIterator
                .hasNext();) {
            Product product = (Product) localIterator.next();

            String productTypes = product.functions;

            String productRegions = product.types;

            boolean typeFound = TextUtils.isEmpty(this.typeFilter);

            if (!typeFound) {
                if (!TextUtils.isEmpty(productTypes)) {
                    String[] types = productTypes.split(",");

                    for (String type : types) {
                        if (type.equals(this.typeFilter)) {
                            typeFound = true;

                            break;
                        }
                    }
                }
            }

            boolean regionFound = TextUtils.isEmpty(this.regionFilter);

            if (!regionFound) {
                if (!TextUtils.isEmpty(productRegions)) {
                    String[] regions = productRegions.split(",");

                    for (String region : regions) {
                        if (region.equals(this.regionFilter)) {
                            regionFound = true;

                            break;
                        }
                    }
                }
            }

            if ((typeFound) && (regionFound))
                this.filteredProducts.add(product);
        }
    }

    
}
