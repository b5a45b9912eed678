package com.elvivia.lib_comview.view.baseadp;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter for list and grid views: each row is inflated from one layout and filled by
 * {@link #convert}. {@link #checkMap} keeps a multi-select state by position.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    protected SparseBooleanArray checkMap = new SparseBooleanArray();

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder helper, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /** Replaces the items and refreshes. */
    public void updateItems(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Toggles the check of one position; the caller refreshes. */
    public void setCheckAtPosition(int position) {
        checkMap.put(position, !checkMap.get(position, false));
    }

    /** Checks or clears every position and refreshes. */
    public void setCheckAtAll(boolean checked) {
        for (int i = 0; i < getCount(); i++) checkMap.put(i, checked);
        notifyDataSetChanged();
    }
}
