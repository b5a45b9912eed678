/*
 * Butter Knife binding for BaseCommListFrg1. It requires a SmartRefreshLayout and a RecyclerView
 * under the given ids in the source view and assigns them to the target. unbind clears them after
 * the parent has unbound.
 */
package com.landalix.team.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.landalix.team.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseCommListFrg1_ViewBinding<T extends BaseCommListFrg1> extends BaseCommFrg_ViewBinding<T> {
    public BaseCommListFrg1_ViewBinding(T target, View source) {
        super(target, source);

        target.mCommSmartRefresh = Utils.findRequiredViewAsType(source, R.id.id_refresh_smart, "field 'mCommSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.id_comment_recyclev, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind, which may clear this.target.
        T target = this.target;

        super.unbind();

        target.mCommSmartRefresh = null;
        target.mRecycleView = null;
    }
}
