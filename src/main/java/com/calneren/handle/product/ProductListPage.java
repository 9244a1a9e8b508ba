/*
 * Lists products filtered by a function string and a type string given at construction.
 * onViewCreated finds the list and progress views and starts a ProductListLoadTask. That task
 * stores the raw list in products, calls filterProducts to rebuild filteredProducts, and binds the
 * adapter. Item clicks index into filteredProducts, so it must be the same list the adapter shows.
 */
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
    /**
     * Unfiltered list as last set by ProductListLoadTask; it is null until then, and while it is
     * null filterProducts does nothing.
     */
    List products;

    ListView listView;

    String functionFilter;

    String typeFilter;

    ProductAdapter adapter;

    ProgressBar progressBar;

    /**
     * Replaced by a new list on each filterProducts call; the adapter and the item click listeners
     * read positions from it.
     */
    List filteredProducts;

    public ProductListPage(BaseTab host, String functionFilter, String typeFilter) {
        super(host, R.layout.products_list, R.string.tab2);

        this.functionFilter = functionFilter;

        this.typeFilter = typeFilter;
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
        // With no products, the previous filteredProducts is kept, and it may still be null.
        if (this.products == null) {
            return;
        }
        this.filteredProducts = new ArrayList();

        for (Iterator iterator = this.products.iterator(); iterator
                .hasNext();) {
            Product product = (Product) iterator.next();

            String productFunctions = product.functions;

            String productTypes = product.types;

            boolean functionFound = TextUtils.isEmpty(this.functionFilter);

            if (!functionFound) {
                if (!TextUtils.isEmpty(productFunctions)) {
                    // Pieces are compared exactly, without trimming. For functions "a,b" the
                    // filter "b" matches, but for "a, b" the piece " b" does not.
                    String[] functions = productFunctions.split(",");

                    for (String function : functions) {
                        if (function.equals(this.functionFilter)) {
                            functionFound = true;

                            break;
                        }
                    }
                }
            }

            boolean typeFound = TextUtils.isEmpty(this.typeFilter);

            if (!typeFound) {
                // A product with no types fails any non-empty type filter.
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

            if ((functionFound) && (typeFound))
                this.filteredProducts.add(product);
        }
    }

    
}
