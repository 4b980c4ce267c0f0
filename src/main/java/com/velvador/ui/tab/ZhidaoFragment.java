package com.velvador.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvador.R;

/**
 * Single-text fragment; tapping the text replaces it with a fixed string.
 */
public class ZhidaoFragment extends Fragment {

    private TextView testTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.main_tab1_fragment,
                container, false);
        testTextView = (TextView) view.findViewById(R.id.text_test);
        testTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testTextView.setText("点击了~~");
            }
        });

        return view;
    }

}
