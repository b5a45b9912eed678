/*
 * Edits the score of one game, passed in as a GameBean under "key_model", and submits it. scoreA
 * and scoreB start from the game's stored scores and change through the plus and minus buttons,
 * never going below zero. changeIconA redraws both counters after each change. Once the presenter
 * reports success, the screen waits two seconds, broadcasts "refresh" so PublishScoreAty reloads
 * its list, and closes.
 */
package com.landalix.team.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 录入比分二级页面
 */
public class PublishScoreChildAty extends BaseCommAty {

    @BindView(R.id.id_game_time_txt)
    TextView mTxtTime;

    @BindView(R.id.id_game_addr_txt)
    TextView mTxtAddress;

    @BindView(R.id.id_game_team_1_txt)
    TextView mTxtNameA;

    @BindView(R.id.id_game_team_2_txt)
    TextView mTxtNameB;

    @BindView(R.id.id_icon_1_img)
    ImageView mImgTeamA;

    @BindView(R.id.id_icon_2_img)
    ImageView mImgTeamB;

    @BindView(R.id.id_score_1_dec_img)
    ImageView mImgDecA;

    @BindView(R.id.id_score_2_dec_img)
    ImageView mImgDecB;

    @BindView(R.id.id_game_num_1_txt)
    TextView mTxtNumA;

    @BindView(R.id.id_game_num_2_txt)
    TextView mTxtNumB;


    private GameBean mGameBean;

    /**
     * Scores being edited; both stay at zero or above.
     */
    private int scoreA = 0, scoreB = 0;


    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        View view = inflater.inflate(R.layout.aty_publish_score_child, null, false);
        return super.loadView(inflater, view);
    }


    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("比分录入");
        // The caller must supply the game, since every later line reads from it.
        mGameBean = (GameBean) getIntent().getSerializableExtra("key_model");
        mTxtTime.setText("时间：" + TimeUtils.getDataTime("yyyy-MM-dd HH:mm", mGameBean.getBeginTime()));
        mTxtAddress.setText("地点：" + mGameBean.getAddress());

        TeamBean bean1 = mGameBean.getTeamA();
        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(bean1.getIconUrl()), R.drawable.ic_default_team,
                R.drawable.ic_default_team, mImgTeamA);
        mTxtNameA.setText(bean1.getTeamTitle());

        TeamBean bean2 = mGameBean.getTeamB();
        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl(bean2.getIconUrl()), R.drawable.ic_default_team,
                R.drawable.ic_default_team, mImgTeamB);
        mTxtNameB.setText(bean2.getTeamTitle());
        // An empty stored score counts as 0. Any other value must be a decimal integer string
        // because Integer.parseInt reads it, e.g. "3" starts the counter at 3.
        scoreA = StringUtils.isEmpty(mGameBean.getScoreA()) ? 0 : Integer.parseInt(mGameBean.getScoreA());
        scoreB = StringUtils.isEmpty(mGameBean.getScoreB()) ? 0 : Integer.parseInt(mGameBean.getScoreB());

        changeIconA();
    }

    /**
     * Redraws both teams at once, whichever score changed. Each minus icon is grey at 0 and active
     * above it, e.g. scores 2 and 0 give an active minus for A and a grey one for B.
     */
    private void changeIconA() {
        mImgDecA.setBackgroundResource(R.drawable.ic_jian_grey);
        mImgDecB.setBackgroundResource(R.drawable.ic_jian_grey);
        mTxtNumA.setText(scoreA + "");
        mTxtNumB.setText(scoreB + "");

        if (scoreA > 0)
            mImgDecA.setBackgroundResource(R.drawable.ic_jian);

        if (scoreB > 0)
            mImgDecB.setBackgroundResource(R.drawable.ic_jian);
    }

    @OnClick({R.id.id_score_1_img, R.id.id_score_1_add_img, R.id.id_score_1_dec_img, R.id.id_socre_2_img,
            R.id.id_score_2_add_img, R.id.id_score_2_dec_img, R.id.id_publish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_score_1_img: {
                TeamBean bean = mGameBean.getTeamA();
                Intent intent = new Intent(aty, TeamBoardAty.class);
                intent.putExtra("key_model", bean);
                showActivity(aty, intent);
            }
            break;
            case R.id.id_score_1_add_img:
                scoreA++;
                changeIconA();
                break;
            case R.id.id_score_1_dec_img:
                // Decrementing at 0 goes to -1 and is clamped straight back, so a tap on the grey
                // minus leaves the score at 0.
                scoreA--;
                if (scoreA <= 0)
                    scoreA = 0;
                changeIconA();
                break;
            case R.id.id_socre_2_img: {
                TeamBean bean = mGameBean.getTeamB();
                Intent intent = new Intent(aty, TeamBoardAty.class);
                intent.putExtra("key_model", bean);
                showActivity(aty, intent);
            }
            break;
            case R.id.id_score_2_add_img:
                scoreB++;
                changeIconA();
                break;
            case R.id.id_score_2_dec_img:
                scoreB--;
                if (scoreB <= 0)
                    scoreB = 0;
                changeIconA();
                break;
            // Scores are sent as strings together with the game id; the screen stays open until
            // the success callback.
            case R.id.id_publish_btn:
                ((HomPresenter) presenter).inputScore(mGameBean.getId(), scoreA + "", scoreB + "");
                break;
        }
    }


    @Override
    public <T> void updateViewWithTag(T t) {
        SVProgressHUD.showSuccessWithStatus(aty, "录入成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sent only after the 2000 ms delay, just before finish, so the list screen
                // reloads as this one closes.
                Intent intent = new Intent("android.intent.action.PublishScoreChildAty");
                intent.putExtra("data", "refresh");
                // The local broadcast reaches PublishScoreAty's receiver; sendBroadcast also sends
                // the same intent system-wide.
                LocalBroadcastManager.getInstance(aty).sendBroadcast(intent);
                sendBroadcast(intent);
                finish();
            }
        }, 2000);

    }
}
