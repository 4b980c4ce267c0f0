package com.velvador.ui.widget.xlistview;

import android.view.View;

import com.velvador.R;

/**
 * Base of the adapters' row holders: deleteView is the SlideItemView's delete button, or null
 * for a row that is not a SlideItemView.
 */
public class ViewHolderBase {
	public View deleteView;

	public ViewHolderBase(View view) {
		// Relies on SlideItemView giving its button the id R.id.delete.
		deleteView = view.findViewById(R.id.delete);
	}
}
