/*
 * Loads product functions and types for ProductsTab in two DataLoader calls, appending each
 * non-null list after the default entries. The value load returns carries nothing; onResult reads
 * the tab's lists instead. It builds a title array for each list, wraps them in wheel adapters,
 * shows the first titles and then attaches the wheel listeners.
 */
package com.calneren.tabs;

import android.app.Activity;

import com.calneren.net.DataLoader;
import com.calneren.net.DialogTask;
import com.calneren.model.Subject;
import com.calneren.model.Tag;
import com.calneren.ui.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

class ProductsLoadTask extends DialogTask {
	final ProductsTab owner;
	ProductsLoadTask(ProductsTab owner, Activity activity, String msg){
		super(activity, msg);
		this.owner = owner;
	}
	@Override
	public Object load() {
		
		List allFunctions = DataLoader.getTags(owner.activity, "http://shop.example/api.php?type=productFunctions");
		List allTypes = DataLoader.getSubjects(owner.activity, "http://shop.example/api.php?type=productTypes");
		// A null result leaves only the default entry in that list.
		if(allFunctions != null){
			owner.functions.addAll(allFunctions);
		}
		
		if(allTypes != null){
			owner.types.addAll(allTypes);
		}
		return new Object();
	}

	@Override
	public void onResult(Object ret) {
		owner.functionNames = new String[owner.functions.size()];
						
		owner.typeNames = new String[owner.types.size()];
		
		for(int i=0; i<owner.functions.size(); i++){
			Tag tag = (Tag)owner.functions.get(i);
			owner.functionNames[i] = tag.title;
		}
		
		for(int i=0; i<owner.types.size(); i++){
			Subject type = (Subject)owner.types.get(i);
			owner.typeNames[i] = type.title;
		}
		
		owner.functionAdapter = new ArrayWheelAdapter(owner.activity, owner.functionNames);
		owner.typeAdapter = new ArrayWheelAdapter(owner.activity, owner.typeNames);

		owner.functionWheel.setViewAdapter(owner.functionAdapter);
		owner.typeWheel.setViewAdapter(owner.typeAdapter);

		// Index 0 exists because loadDefaults ran before this task.
		owner.functionLabel.setText(owner.functionNames[0]);
		owner.typeLabel.setText(owner.typeNames[0]);
		// Listeners come after the adapters and index the same lists the names were built from.
		owner.functionWheel.addChangingListener(new ProductFunctionWheelListener(this));
		owner.typeWheel.addChangingListener(new ProductTypeWheelListener(this));
		
	}

}
