/*
 * Opens GalleryAct for a tapped row. When the row's item is a Book, its id and title are passed as
 * the "id" and "title" extras; rows holding any other object do nothing.
 */
package com.calneren.handle.info.magazine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calneren.GalleryAct;
import com.calneren.model.Book;

class MagazineItemClickListener implements AdapterView.OnItemClickListener {

	final MonthPublishHandler handler;
	MagazineItemClickListener(MonthPublishHandler handler){
		super();
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Object bookObj = parent.getItemAtPosition(position);
		// The list can hold objects other than Book, so only a Book row starts the gallery.
		if(bookObj instanceof Book) {
			Book mag = (Book)bookObj;
			Bundle bundle = new Bundle();
			bundle.putString("id", mag.id);
			bundle.putString("title", mag.title);
			Intent intent = new Intent(handler.getActivity(), GalleryAct.class);
			intent.putExtras(bundle);
			handler.getActivity().startActivity(intent);
		}
	}
	
}
