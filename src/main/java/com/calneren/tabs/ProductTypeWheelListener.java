/*
 * Keeps ProductsTab in step with the type wheel: the new position indexes types, its title fills
 * the label and its id becomes selectedTypeId.
 */
package com.calneren.tabs;

import com.calneren.model.Subject;
import com.calneren.ui.wheel.OnWheelChangedListener;
import com.calneren.ui.wheel.WheelView;

class ProductTypeWheelListener implements OnWheelChangedListener {
	final ProductsLoadTask owner;
	ProductTypeWheelListener(ProductsLoadTask owner){
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Subject type = (Subject)owner.owner.types.get(newValue);
		owner.owner.typeLabel.setText(type.title);
		owner.owner.selectedTypeId = type.id;
	}

}
