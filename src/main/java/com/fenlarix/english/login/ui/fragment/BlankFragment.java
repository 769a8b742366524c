/*
 * Shows a fixed layout and adds no behaviour of its own; inflate is called with false so that
 * attaching the view is left to the fragment manager.
 */
package com.fenlarix.english.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenlarix.english.login.R;

public class BlankFragment  extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.en_lo_fragment_blank, container, false);
    }
}
