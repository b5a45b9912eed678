/*
 * Looks up the required GridView with id id_publish_gridv in the inflated source view and assigns
 * it to the target fragment's mGridv. On unbind it clears that field and the target. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.landalix.team.view.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.team.R;

/**
 * Binds PublishFrg's grid of publish entries from the inflated layout.
 */
public class PublishFrg_ViewBinding<T extends PublishFrg> implements Unbinder {
    protected T target;

    public PublishFrg_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridv = Utils.findRequiredViewAsType(source, R.id.id_publish_gridv, "field 'mGridv'", GridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridv = null;

        this.target = null;
    }
}
