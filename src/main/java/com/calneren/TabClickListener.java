/*
 * Handles taps on the main screen's bottom tab bar. It restyles every tab cell so that only the
 * tapped one looks selected. It then hides the previous tab's content where that tab's controller
 * supports it, records the new selection and shows the tapped tab's controller.
 */
package com.calneren;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneren.ui.tab.TabEntry;

class TabClickListener implements AdapterView.OnItemClickListener
{

	final MainAct main;
	
	TabClickListener(MainAct main)
	{
		
		this.main = main;
		
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		
		// A tap on position 2 is acted on only when checkPlayServices returns true; otherwise
		// nothing changes and the old tab stays selected.
		if(position!=2 || main.checkPlayServices())
		{
			
			// Assumes the tab bar has one child view for each entry in tabItems, in the same
			// order.
			for(int i=0; i<main.tabItems.size(); i++)
			{
				
				View tabContainer = main.tabBar.getChildAt(i);
				TabEntry tabItem = (TabEntry) main.tabItems.get(i);
				ImageView icon = (ImageView) tabContainer.findViewById(R.id.tabbar_img);
				TextView text = (TextView) tabContainer.findViewById(R.id.tabbar_text);
				if(i!=position)
				{
					
					icon.setImageResource(tabItem.getNormalIcon());
					tabContainer.setBackgroundDrawable(null);
					text.setTextColor(Color.rgb(126, 126, 126));
					
				}
				else
				{
					
					icon.setImageResource(tabItem.getSelectedIcon());
					text.setTextColor(Color.WHITE);
					tabContainer.setBackgroundResource(R.drawable.tabbar_item_on_bg);
					
				}
				
			}
			
			// Only tabs 0, 3 and 4 get hideCurrent when they are left; leaving tab 1 or 2 hides
			// nothing here.
			if(main.selectedTab==0)
				main.tab1Controller.hideCurrent();
			else if(main.selectedTab==3)
				main.tab4Controller.hideCurrent();
			else if(main.selectedTab==4)
				main.tab5Controller.hideCurrent();
			// The old selectedTab must be read for hiding before it is overwritten here.
			main.selectedTab = position;
			main.showTab(main.selectedTab);
			
			if(position==0)
				main.tab1Controller.show();
			else if(position==1)
				main.tab2Controller.show();
			else if(position==2)
				main.tab3Controller.show();
			else if(position==3)
				main.tab4Controller.show();
			else if(position==4)
				main.tab5Controller.show();
			
			
		}
		
	}
	
	
}
