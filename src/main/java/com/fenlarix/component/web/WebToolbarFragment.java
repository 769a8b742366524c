/*
 * Abstract fragment base for a toolbar that handles view clicks and must accept a title text.
 */
package com.fenlarix.component.web;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class WebToolbarFragment extends Fragment implements View.OnClickListener {
    public abstract void setTitle(String title);
}
