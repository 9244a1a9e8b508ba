/*
 * Keeps ProductsTab in step with the function wheel: the new position indexes functions, its title
 * fills the label and its id becomes selectedFunctionId.
 */
package com.calneren.tabs;

import com.calneren.model.Tag;
import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;

class ProductFunctionWheelListener implements OnWheelChangedListener{
	final ProductsLoadTask owner;
	ProductFunctionWheelListener(ProductsLoadTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Tag tag = (Tag)owner.owner.functions.get(newValue);
		owner.owner.functionLabel.setText(tag.title);
		owner.owner.selectedFunctionId = tag.id;
	}
}
