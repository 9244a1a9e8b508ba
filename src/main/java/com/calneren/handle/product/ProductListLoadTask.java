/*
 * Loads the product list for a ProductListPage and fills the page's products, filtered list,
 * adapter and list view. onStart reads any cached JSON for the URL and, if some is found, builds
 * the adapter and list from it at once. onResult takes the list that fetch gets through
 * DataLoader, refilters it, and either swaps the adapter's items or creates the adapter when
 * nothing was cached. The list's click listener depends on which path created the adapter.
 */
package com.calneren.handle.product;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.calneren.adapter.ProductAdapter;
import com.calneren.net.DataLoader;
import com.calneren.net.JsonParsers;
import com.calneren.net.LoadTask;
import com.calneren.db.dao.JsonCacheDao;

import java.util.List;

class ProductListLoadTask extends LoadTask {
	final ProductListPage page;
	ProductListLoadTask(ProductListPage page,Activity activity,ProgressBar progressBar,String url) {
		super(activity,progressBar,url);
		this.page=page;
	}

	@Override
	public void onResult(Object object) {
		// A null or non-list result changes nothing, so any list already shown from the cache
		// stays.
		if ((null != object) && ((object instanceof List))) {
			page.products = ((List)object);

			page.filterProducts();

			// The adapter exists only when onStart built it from the cache; reusing it keeps the
			// list view's adapter and its click listener in place.
			if (null != page.adapter) {
				page.adapter.items = page.filteredProducts;

				page.adapter.notifyDataSetChanged();
			} else {
				page.adapter = new ProductAdapter(page.getActivity(),
                                        page.filteredProducts, page.listView);

				page.listView.setAdapter(page.adapter);

				page.listView
						.setOnItemClickListener(new ItemClickListener(this));
			}
		}
	}

	// Shows the cached list first; the progress bar only appears when nothing is cached.
	@Override
	public void onStart(final String url) {
		final JsonCacheDao dao = new JsonCacheDao(page.getActivity());

		final String json = dao.queryContent(url);

		dao.close();

		if (!TextUtils.isEmpty(json)) {
			page.products = JsonParsers.parseProducts(json);

			page.filterProducts();

			page.adapter = new ProductAdapter(
					page.getActivity(), page.filteredProducts,
                                page.listView);

			page.listView.setAdapter(page.adapter);

			page.listView
					.setOnItemClickListener(new CachedItemClickListener(this));
		} else {
			this.showProgress();
		}
	}

	@Override
	public Object fetch(String url) {
		return DataLoader.getProducts(page.getActivity(), url);
	}
}
