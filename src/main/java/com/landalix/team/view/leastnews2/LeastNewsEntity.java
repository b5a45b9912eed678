/*
 * Holds one latest-news response as nine separately typed lists, which the presenter passes to the
 * fragment and the fragment merges into one sorted feed. Any list may be null: the fragment skips
 * null lists, so an absent category simply adds no items.
 */
package com.landalix.team.view.leastnews2;

import com.landalix.team.bean.GameBean;
import com.landalix.team.bean.MessageBean;
import com.landalix.team.bean.MessageTankBean2;
import com.landalix.team.bean.RecruitBean;
import com.landalix.team.bean.VideoPicBean;

import java.util.List;

/**
 * A plain holder with no logic: each getter returns the stored list itself, and each setter
 * replaces it.
 */
public class LeastNewsEntity {
    private List<RecruitBean> listRecruit;
    /**
     * Photos and videos share one bean type. In the fragment, the item's view type decides whether
     * a bean opens the picture or the video detail screen.
     */
    private List<VideoPicBean> listPhoto, listVideo;
    /**
     * Both game lists land in one tap branch. That branch reads the bean's game status, not which
     * list the item came from.
     */
    private List<GameBean> listGame5, listGame10;
    /**
     * The two message lists share one tap branch in the fragment.
     */
    private List<MessageBean> listMessage1;
    private List<MessageBean> listMessage2;
    /**
     * Tank items are opened by id in the fragment: the nested message's id and the item's own id.
     */
    private List<MessageTankBean2> listMessageTank1;
    private List<MessageTankBean2> listMessageTank2;

    public List<RecruitBean> getListRecruit() {
        return listRecruit;
    }

    public void setListRecruit(List<RecruitBean> listRecruit) {
        this.listRecruit = listRecruit;
    }

    public List<VideoPicBean> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(List<VideoPicBean> listPhoto) {
        this.listPhoto = listPhoto;
    }

    public List<VideoPicBean> getListVideo() {
        return listVideo;
    }

    public void setListVideo(List<VideoPicBean> listVideo) {
        this.listVideo = listVideo;
    }

    public List<GameBean> getListGame5() {
        return listGame5;
    }

    public void setListGame5(List<GameBean> listGame5) {
        this.listGame5 = listGame5;
    }

    public List<GameBean> getListGame10() {
        return listGame10;
    }

    public void setListGame10(List<GameBean> listGame10) {
        this.listGame10 = listGame10;
    }

    public List<MessageBean> getListMessage1() {
        return listMessage1;
    }

    public void setListMessage1(List<MessageBean> listMessage1) {
        this.listMessage1 = listMessage1;
    }

    public List<MessageBean> getListMessage2() {
        return listMessage2;
    }

    public void setListMessage2(List<MessageBean> listMessage2) {
        this.listMessage2 = listMessage2;
    }

    public List<MessageTankBean2> getListMessageTank1() {
        return listMessageTank1;
    }

    public void setListMessageTank1(List<MessageTankBean2> listMessageTank1) {
        this.listMessageTank1 = listMessageTank1;
    }

    public List<MessageTankBean2> getListMessageTank2() {
        return listMessageTank2;
    }

    public void setListMessageTank2(List<MessageTankBean2> listMessageTank2) {
        this.listMessageTank2 = listMessageTank2;
    }
}
