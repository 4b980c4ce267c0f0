// Stand-in for the Yuntongxun IM demo library: base of the demo's fragments, with the hooks
// FragmentPageDelegate routes to.
package com.yuntongxun.ecdemo.ui;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class CCPFragment extends Fragment {
    protected abstract int getLayoutId();

    /** The id of the view that holds the content; 0 for none. */
    protected int getContentId() {
        return 0;
    }

    protected void onContentViewAttach(View view) {
    }

    protected void onContentDetach() {
    }
}
