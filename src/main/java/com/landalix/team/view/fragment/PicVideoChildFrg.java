/*
 * Lists picture or video entries in a vertical RecyclerView. The tab index passed to returnSquare
 * selects which detail screen a tap opens, and httpRequest fills the list with placeholder
 * entries.
 */
package com.landalix.team.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.team.R;
import com.landalix.team.adapter.PicVideoAdp;
import com.landalix.team.base.BaseCommListFrg1;
import com.landalix.team.view.activity.LookPicDetailAty;
import com.landalix.team.view.activity.LookVideoDetailAty;

import java.util.ArrayList;
import java.util.List;

public class PicVideoChildFrg extends BaseCommListFrg1 {

    private PicVideoAdp mPicVideoAdp;
    private List<String> mPicVideos = new ArrayList<>();
    private int pos;

    public static PicVideoChildFrg returnSquare(int pos) {
        PicVideoChildFrg chieldFrg = new PicVideoChildFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        chieldFrg.setArguments(bundle);

        return chieldFrg;
    }

    @Override
    protected void init() {
        // A missing argument gives -1, which the click handler treats as the video case along with
        // every other non-zero value.
        pos = getArguments().getInt("pos", -1);

        mRecycleView.setLayoutManager(new LinearLayoutManager(frg));
        mRecycleView.setHasFixedSize(true);

        mPicVideoAdp = new PicVideoAdp(R.layout.item_look_pic_video, mPicVideos, pos);
        mRecycleView.setAdapter(mPicVideoAdp);


        mPicVideoAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tab 0 opens the picture detail screen, and any other value opens the video
                // screen. The tapped index is not passed on.
                if (pos == 0) {
                    showActivity(frg, LookPicDetailAty.class);
                } else {
                    showActivity(frg, LookVideoDetailAty.class);
                }
            }
        });


    }

    @Override
    protected void httpRequest(boolean loadMore) {
        // Each call appends twenty empty strings without clearing and ignores loadMore, so two
        // calls give forty entries.
        for (int i = 0; i < 20; i++) {
            mPicVideos.add("");
        }
        mPicVideoAdp.notifyDataSetChanged();
        hideAllListBottomView();

    }

}
