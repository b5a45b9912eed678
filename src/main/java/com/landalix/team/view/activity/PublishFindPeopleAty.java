/*
 * Screen for posting a recruiting notice. When the publish button is tapped, it requires a
 * non-blank title and then non-blank content (both trimmed), sends a public RecruitBean to
 * HomPresenter, and after the presenter reports back it shows success and closes two seconds
 * later.
 */
package com.landalix.team.view.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.presenter.HomPresenter;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public class PublishFindPeopleAty extends BaseCommAty {
    EditText mEditContent;
    EditText mEditTitle;

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_publish_find_people, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("发布招人");
    }

    @Override
    public void onClick(View view) {
        // Only the publish button is handled; clicks on other views do nothing.
        if (view.getId() == R.id.id_publish_btn) {
            String title = mEditTitle.getText().toString().trim();
            String content = mEditContent.getText().toString().trim();

            if (StringUtils.isEmpty(title)) {
                SVProgressHUD.showInfoWithStatus(aty, "请输入标题");
                return;
            }

            if (StringUtils.isEmpty(content)) {
                SVProgressHUD.showInfoWithStatus(aty, "请输入内容");
                return;
            }

            RecruitBean bean = new RecruitBean();
            bean.setTitle(title);
            bean.setContent(content);
            // Recruit posts are always sent as public (1); the screen offers no other choice.
            bean.setIsPublic(1);
            ((HomPresenter) presenter).saveOrUpdateRecruit(bean);
        }
    }

    @Override
    public <T> void updateViewWithTag(T entity) {
        SVProgressHUD.showSuccessWithStatus(aty, "发布成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
