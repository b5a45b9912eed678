/*
 * Connects ChangeTeamAty to its layout. The constructor looks up the player name text and routes
 * clicks on the chooser row and the transfer button to target.onClick, and unbind undoes all of
 * it.
 */
package com.landalix.team.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty_ViewBinding;

public class ChangeTeamAty_ViewBinding<T extends ChangeTeamAty> extends BaseCommAty_ViewBinding<T> {

    public ChangeTeamAty_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTxtPlayer = Utils.findRequiredViewAsType(source, R.id.id_choose_player_txt, "field 'mTxtPlayer'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.id_choose_player_rela, "method 'onClick'");
        viewChoosePlayer = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // first one has been handled, so one quick double tap cannot open two pickers or two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_zhuan_btn, "method 'onClick'");
        viewZhuanBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the field and detaches both listeners so the views no longer hold the activity.
     */
    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();

        target.mTxtPlayer = null;
        viewChoosePlayer.setOnClickListener(null);
        viewChoosePlayer = null;
        viewZhuanBtn.setOnClickListener(null);
        viewZhuanBtn = null;
    }

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View viewChoosePlayer;
    private View viewZhuanBtn;
}
