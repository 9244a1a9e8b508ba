/*
 * Checks ProductListPage.filterProducts, which keeps, in their original order, the products whose
 * comma lists hold both the chosen function id and the chosen type id.
 */
package com.calneren.handle.product;

import static org.junit.Assert.assertEquals;

import com.calneren.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductFilterTest {

	private static Product product(String functions, String types) {
		final Product p = new Product();
		p.functions = functions;
		p.types = types;
		return p;
	}

	private static List filter(List products, String function, String type) {
		// The page is built with no context, because only the filter runs.
		final ProductListPage page = new ProductListPage(null, function, type);
		page.products = products;
		page.filterProducts();
		return page.filteredProducts;
	}

	/** Both comma lists must hold their id as a whole entry; an empty id matches every product. */
	@Test
	public void keepsProductsHoldingBothIds() {
		// b's function "13" must not match id "3". The product none has null lists and is kept
		// only when both ids are empty.
		final Product a = product("1,3", "2"), b = product("13", "1,2"), none = product(null, null);
		final List all = Arrays.asList(a, b, none);
		assertEquals(all, filter(all, "", ""));
		assertEquals(Arrays.asList(a), filter(all, "3", ""));
		assertEquals(Arrays.asList(a, b), filter(all, "", "2"));
		assertEquals(Arrays.asList(b), filter(all, "13", "1"));
		assertEquals(Collections.emptyList(), filter(all, "3", "1"));
	}
}
