/*
 * Fragment that inflates layout_blank anew on each onCreateView and runs FinalActivity view
 * injection on it.
 */
package com.velvador.ui.tab.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvador.R;

import net.tsz.afinal.FinalActivity;

/***
 * 空白页面的Fragment。
 *
 */
public final class FragmentBlank extends Fragment {
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_blank, null);
		FinalActivity.initInjectedView(this, rootView);
		return rootView;
	}

}
