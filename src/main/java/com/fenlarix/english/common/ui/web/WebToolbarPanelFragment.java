/*
 * The fragment keeps the title and orientation in fields so it can take them before its view
 * exists, then applies them in onViewCreated.
 */
package com.fenlarix.english.common.ui.web;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarix.component.web.WebToolbarFragment;
import com.fenlarix.english.common.R;

/**
 * The title bar above a web page: a back button and the page title, smaller when the page is
 * horizontal.
 */
public class WebToolbarPanelFragment extends WebToolbarFragment {
    public String title;
    public boolean horizontal;

    public static WebToolbarPanelFragment newInstance() {
        return new WebToolbarPanelFragment();
    }

    /**
     * Read only in onViewCreated, so it must be set before the view is created to change the text
     * size.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        View view = getView();
        // Before the view exists, the title waits in the field for onViewCreated.
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.en_co_fragment_web_toolbar_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontal ? 16 : 18);
        // The fragment itself is the listener; onClick tells the back icon apart by its id.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getActivity is null once the fragment is detached, and then the tap is ignored.
        if (v.getId() == R.id.iv_back && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
