/*
 * Fills each row's title with one of two fixed labels, chosen by the type passed at construction.
 */
package com.landalix.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.team.R;

import java.util.List;

public class PicVideoAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type; // 0：图片；1：视频

    public PicVideoAdp(int layoutResId, List<String> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 0 picks the picture label; any other value, not only 1, picks the video label.
        if (type == 0) {
            helper.setText(R.id.id_video_title_txt, "图片标题");
        } else {
            helper.setText(R.id.id_video_title_txt, "视频标题");
        }
    }
}
