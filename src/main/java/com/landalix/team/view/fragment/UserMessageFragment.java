/*
 * Shows a consent dialog that the user cannot cancel, whose message carries two blue, tappable
 * links, and reports the user's choice. onCreateView drops the title bar and inflates the layout
 * once. onViewCreated builds the styled text and wires both buttons, and onStart sizes the window.
 * Link taps and the final choice go to the optional OnUserAgreementClickListener. Each button
 * first passes its choice to SPUtils under one fixed key, then notifies the listener and
 * dismisses.
 */
package com.landalix.team.view.fragment;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landalix.team.R;
import com.landalix.team.utils.SPUtils;

public class UserMessageFragment extends DialogFragment {

    /**
     * Cached root view, so a later onCreateView call returns the same inflated layout instead of
     * inflating again.
     */
    private View mView;
    private TextView content;
    private TextView disagree;
    private TextView agree;

    /**
     * Optional; every callback checks it for null, so without a listener the buttons still store
     * the choice and close the dialog.
     */
    private OnUserAgreementClickListener onUserAgreementClickListener;

    public void setOnUserAgreementClickListener(OnUserAgreementClickListener onUserAgreementClickListener) {
        this.onUserAgreementClickListener = onUserAgreementClickListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, and onCreateView runs
        // before DialogFragment sets it.
        Window window = getDialog().getWindow();
        if (window != null) {
            // 设置无标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        if(mView == null) {
            mView = inflater.inflate(R.layout.dialog_user_messages, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back press and outside touches no longer close the dialog; only the two buttons do.
        setCancelable(false);
        content = mView.findViewById(R.id.message_content);
        disagree = mView.findViewById(R.id.not_agree);
        agree = mView.findViewById(R.id.agree);
        // 使用 SpannableStringBuilder 构建带有可点击部分的文本
        SpannableStringBuilder ssb = new SpannableStringBuilder("请您务必审慎阅读、充分理解\u201C用户协议\u201D与\u201C隐私政策\u201D各条款，包括但不限于：为了向您提供位置定位、内容分享等服务，我们需要读取您的设备信息、图片视频等个人信息。您可以在\u201C设置\u201D中查看、变更、删除个人信息并管理您的授权。\n您可阅读");

        // 定义"用户协议"和"隐私政策"部分
        int uAgreementStart = ssb.length();
        // Each link's range is read from the builder length before and after its append. For
        // example, if the text so far is n chars, the 6-char bracketed title spans n to n+6.
        ssb.append("《用户协议》");
        int uAgreementEnd = ssb.length();
        ssb.append("和");

        int privacyStart = ssb.length();
        ssb.append("《隐私政策》");
        int privacyEnd = ssb.length();

        ssb.append("了解详细信息。如您同意，请点击\u201C同意\u201D开始接收我们的服务。");
        // Two color span objects are needed because setting one span instance a second time only
        // moves it to the new range.
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.BLUE);
        // 创建可点击的ClickableSpan
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(onUserAgreementClickListener != null) {
                    onUserAgreementClickListener.onAgreement();
                }
            }
        };

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(onUserAgreementClickListener != null) {
                    onUserAgreementClickListener.onPrivacy();
                }
            }
        };

        // 设置ClickableSpan
        ssb.setSpan(agreementClick, uAgreementStart, uAgreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyClick, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(blueSpan1, uAgreementStart, uAgreementEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(blueSpan2, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The movement method set next is what routes touches on the ClickableSpans to their
        // onClick; without it the links are inert.
        content.setText(ssb);
        // 使TextView可点击
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Stores false, reports false, then closes. dismissAllowingStateLoss avoids an exception
        // if the host state was already saved.
        disagree.setOnClickListener((view1) -> {
            SPUtils.saveBoolean("oil.agree_user_agreement", false);
            if(onUserAgreementClickListener != null) {
                onUserAgreementClickListener.onUserAgree(false);
            }
            dismissAllowingStateLoss();
        });


        // Same order as the disagree button, but with true.
        agree.setOnClickListener((view1) -> {
            SPUtils.saveBoolean("oil.agree_user_agreement", true);
            if(onUserAgreementClickListener != null) {
                onUserAgreementClickListener.onUserAgree(true);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 设置宽度和高度，可以根据需要调整
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 80% of the full display width, e.g. a 1080 px wide screen gives 864 px; the height
            // follows the content.
            layoutParams.width = (int)(Resources.getSystem().getDisplayMetrics().widthPixels * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * onAgreement and onPrivacy fire for the two link taps; onUserAgree fires once with the button
     * choice, just before dismissal.
     */
    public interface OnUserAgreementClickListener {
        void onAgreement();
        void onPrivacy();
        void onUserAgree(boolean isAgree);
    }
}
