/*
 * Fragment base whose helper stacks an optional title layout above a content layout in one
 * vertical container, then binds the fragment's annotated views against that container.
 */
package com.gardetix.yuer.yisheng.ui.base;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BasePageFragment extends Fragment {

    /**
     * 标题布局（-1为无）在上，内容布局在下，绑定控件后返回
     */
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, int titleLayout, int contentLayout) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Passing -1 skips the title, so the content layout becomes the container's only child.
        if (titleLayout != -1) {
            inflater.inflate(titleLayout, root, true);
        }
        inflater.inflate(contentLayout, root, true);
        // Binding runs after both inflations, so views from either layout can be found.
        ButterKnife.bind(this, root);
        return root;
    }
}
