/*
 * Shows one player's profile, passed in as a serialized PlayerBean, together with a list of that
 * player's transfer history. initView fills the text fields from the bean, and initData asks
 * HomPresenter for the history, whose result comes back through updateViewWithTag into the list
 * adapter. The phone row shows only when the viewed player and the cached own player share a team
 * id.
 */
package com.landalix.team.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommFrg;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TransferLogBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.BusinessUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalFrg extends BaseCommFrg {

    MyListView mListV;

    ScrollView mScrollV;

    TextView mTxtName;

    TextView mTxtSex;

    TextView mTxtAddress;

    TextView mTxtHeight;

    TextView mTxtWeight;

    TextView mTxtNum;

    TextView mTxtPosition;

    TextView mTxtOut;

    TextView mTxtValue;

    TextView mTxtPhone;

    TextView mTxtQQ;

    TextView mTxtWx;

    TextView mTxtEmail;

    TextView mTxtMain;

    TextView mTxtIntroduce;

    RelativeLayout mViewPhone;

    private PlayerBean mPlayerBean;
    private List<TransferLogBean> mPersons = new ArrayList<>();
    private CommonAdapter<TransferLogBean> mPersonAdp;

    /**
     * Stores the model under "key_model", which initView reads back. Create the fragment through
     * this method, or getArguments will have no bean.
     */
    public static PersonalFrg returnSquare(PlayerBean model) {
        PersonalFrg pFrg = new PersonalFrg();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_model", model);
        pFrg.setArguments(bundle);

        return pFrg;
    }


    @Override
    public View loadView(LayoutInflater inflater, View viewCache) {
        viewCache = inflater.inflate(R.layout.frg_personal, null, false);
        return super.loadView(inflater, viewCache);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();

    }

    @Override
    public void initView() {
        // mPlayerBean must be set here before initData runs, because initData reads its id.
        mPlayerBean = (PlayerBean) getArguments().getSerializable("key_model");
        mPersonAdp = new CommonAdapter<TransferLogBean>(frg, mPersons, R.layout.item_personal) {
            @Override
            public void convert(ViewHolder helper, TransferLogBean item) {
                helper.setText(R.id.id_person_title_txt, item.getHistory());
            }


        };
        mListV.setAdapter(mPersonAdp);

        mTxtName.setText(mPlayerBean.getNickname());
        mTxtSex.setText(BusinessUtil.getGender(mPlayerBean.getGender()) + "");
        mTxtAddress.setText(mPlayerBean.getAddress());
        // Appends unit suffixes to raw values: height 180 becomes "180cm", weight becomes "kg",
        // activities become "次", and value is prefixed with "￥".
        mTxtHeight.setText(mPlayerBean.getHeight() + "cm");
        mTxtWeight.setText(mPlayerBean.getWeight() + "kg");
        mTxtNum.setText(BusinessUtil.getUniformNumber(mPlayerBean.getUniformNumber()));
        mTxtPosition.setText(BusinessUtil.getPosition(mPlayerBean.getPosition()));
        mTxtOut.setText(mPlayerBean.getAllActivites() + "次");
        mTxtValue.setText("￥" + mPlayerBean.getValue());

        // The logged-in player is read from the "player" cache. An empty cache falls back to a new
        // PlayerBean, whose team id then fails the null test below and hides the phone row.
        EntityCache<PlayerBean> cache = new EntityCache<>(frg, PlayerBean.class, "player");
        PlayerBean myPlayBean = (PlayerBean) cache.getEntity(PlayerBean.class);
        if (myPlayBean == null) {
            myPlayBean = new PlayerBean();
        }

        // Shows the mobile number only when both team ids are non-null and equal; otherwise the
        // whole phone row is set to GONE.
        if (mPlayerBean.getTeam().getId() != null && myPlayBean.getTeam().getId() != null && mPlayerBean.getTeam().getId().equals(myPlayBean.getTeam().getId())) {
            mTxtPhone.setText(mPlayerBean.getMobile());
        } else {
            mViewPhone.setVisibility(View.GONE);
        }


        mTxtQQ.setText(BusinessUtil.getQq(mPlayerBean.getQq()));
        mTxtWx.setText(BusinessUtil.getWechat(mPlayerBean.getWechat()));
        mTxtEmail.setText(BusinessUtil.getEmail(mPlayerBean.getEmail()));
        mTxtMain.setText(BusinessUtil.getPersonalPage(mPlayerBean.getPersonalPage()));
        mTxtIntroduce.setText(BusinessUtil.getIntroduce(mPlayerBean.getIntroduce()));


    }

    @Override
    public void initData() {

        ((HomPresenter) presenter).transferHistory(mPlayerBean.getId());
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        // A null result leaves the list unchanged. Otherwise the new data replaces the whole list,
        // and the ScrollView jumps back to the top after the list content changes.
        if (t != null) {
            List<TransferLogBean> datas = (List<TransferLogBean>) t;
            mPersons.clear();
            mPersons.addAll(datas);
            mPersonAdp.notifyDataSetChanged();

            mScrollV.scrollTo(0, 0);

            if (mPersons.isEmpty()) {

            }

        }

    }

}
