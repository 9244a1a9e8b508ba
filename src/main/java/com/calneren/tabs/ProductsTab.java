/*
 * Product search tab with two wheels, one for functions and one for types, each in a panel shown
 * when its label is tapped. bindViews seeds both lists with a default entry, then runs
 * ProductsLoadTask to add fetched entries and wire the wheels. The wheel listeners copy the chosen
 * title to the label and its id to the selected id fields. Submit stacks the current page and
 * opens a ProductListPage filtered by both ids.
 */
package com.calneren.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calneren.MainAct;
import com.calneren.R;
import com.calneren.handle.product.ProductListPage;
import com.calneren.model.Subject;
import com.calneren.model.Tag;
import com.calneren.ui.wheel.WheelView;
import com.calneren.ui.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductsTab extends BaseTab implements View.OnClickListener {

	Button submitButton;
	View bottomBar;
	TextView typeLabel;
	TextView functionLabel;
	
	WheelView typeWheel;
	WheelView functionWheel;
	
	ArrayWheelAdapter functionAdapter;
	ArrayWheelAdapter typeAdapter;

	
	View typePanel;
	View functionPanel; 
	
	/**
	 * Position i on a wheel is entry i here; entry 0 is the default from loadDefaults.
	 */
	List functions = new ArrayList();
	List types = new ArrayList();
	
	String[] functionNames;
	String[] typeNames;

	/**
	 * Start equal to the default entries' ids, so submitting before touching a wheel matches
	 * choosing entry 0.
	 */
	String selectedFunctionId = "";
	String selectedTypeId = "";
	
	public ProductsTab(MainAct activity, ViewGroup container) {
		super(activity, container, R.layout.products_tab, R.string.tab2);
	}
	
	/**
	 * Index 0 opens the function panel and 1 the type panel; any other value hides both. The
	 * chosen label gets the highlighted background and the other gets the plain one.
	 */
	private void showPanel(int index){
		this.functionPanel.setVisibility(View.GONE);
		this.typePanel.setVisibility(View.GONE);
		this.functionLabel.setBackgroundResource(R.drawable.spinner_shape);
		this.typeLabel.setBackgroundResource(R.drawable.spinner_shape);
		if(index == 0){
			this.functionLabel.setBackgroundResource(R.drawable.spinner_shape_on);
			this.functionPanel.setVisibility(View.VISIBLE);
		}else if(index == 1){
			this.typeLabel.setBackgroundResource(R.drawable.spinner_shape_on);
			this.typePanel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Must run before ProductsLoadTask so the default entry sits at index 0. It also keeps both
	 * name arrays non-empty for onResult.
	 */
	private void loadDefaults(){
		Tag tag = new Tag();
		tag.id = "";
		tag.title = "全部";
		this.functions.add(tag);
		
		Subject type = new Subject();
		type.id = "";
		type.title = "全部";
		this.types.add(type);
	}
	
	@Override
	public void onShow() {
		bottomBar.setBackgroundResource(R.drawable.ispr_bg);
	}
	
	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		bottomBar = view.findViewById(R.id.bottom_ly);

		functionLabel =  (TextView)view.findViewById(R.id.product_function);
		typeLabel = (TextView)view.findViewById(R.id.product_type);
		functionWheel = (WheelView)view.findViewById(R.id.functions);
		
		typeWheel = (WheelView)view.findViewById(R.id.types);
		submitButton = (Button)view.findViewById(R.id.submit);
		functionPanel = view.findViewById(R.id.select_1);
		typePanel = view.findViewById(R.id.select_2);
		
		this.functionLabel.setOnClickListener(this);
		this.typeLabel.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.loadDefaults();
		ProductsLoadTask loadTask = new ProductsLoadTask(this, activity, activity.getString(R.string.product_initing));
		loadTask.execute();
	}
	
	@Override
	public void onHide() {
		// Clearing the callback first lets the drawable drop its reference to the bar.
		bottomBar.getBackground().setCallback(null);
		bottomBar.setBackgroundDrawable(null);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.submit:
			pageStack.push(currentPage);
			ProductListPage products = new ProductListPage(this, this.selectedFunctionId, this.selectedTypeId);
			products.show();
			currentPage = products.page;
			break;
		case R.id.product_function:
			this.showPanel(0);
			break;
		case R.id.product_type:
			this.showPanel(1);
			break;
		default:
			break;
		}
	}

}
