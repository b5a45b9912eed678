/*
 * Edits a team's profile. The team comes in as a TeamBean extra, and its values fill the views.
 * Pickers set the activity frequency and team kind, and a gallery photo or a camera shot can
 * replace the cover image. On save, a newly chosen local image is first passed to the presenter's
 * uploadFile. Tag "0" in updateViewWithTag then stores the returned value as mRecordIcon and calls
 * updateInfo. Tag "1" writes the returned team into the cached player, posts an event and closes
 * the screen. initData separately loads the team's players, and the first player's contact details
 * are shown.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.base.EntityCache;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.elvivia.lib_comview.photo.PhotoInfo;
import com.elvivia.lib_comview.photo.SelectPhotosCallback;
import com.elvivia.lib_comview.photo.SelectPhotosManager;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.PictureUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamDescAty extends BaseCommAty {

    ImageView mImgTeam;
    TextView mTxtTeamName;
    ImageView mImgHeYing;
    EditText mTxtPlace;
    TextView mTxtTeamNum;
    TextView mTxtTeamPlayType;
    TextView mTxtName;
    TextView mTxtTime;
    TextView mTxtType;
    TextView mTxtPhone;
    TextView mTxtQQ;
    TextView mTxtWx;
    EditText mTxtDesc;

    /**
     * True once a local photo has been chosen and not yet uploaded. Tag "0" resets it to false.
     */
    private boolean isChangeIcon;
    private OptionsPickerView mOptions;
    /**
     * Picker entries map to frequency codes in chooseGame: indexes 0 to 2 become "1" to "3", and
     * index 3 becomes "9".
     */
    private String[] mAcRates = new String[]{"每周1次", "每周2次", "每周3次及以上", "不定期"};
    /**
     * These values are kept as strings because updateTeamInfo receives them as strings. Each one
     * starts from the TeamBean and changes through the pickers, the photo selection or updateInfo.
     */
    private String mAcrate,mKind,mRegion,mRecordIcon,mIntroduce,mCurrentPhotoPath;
    /**
     * A kind code is the picked index plus one, so the third entry gives "3".
     */
    private String[] mTypes = new String[]{"豪门","正规军","草根族"};
    private TeamBean mTeamBean;
    /**
     * The file the camera writes into. Its path is saved across activity recreation.
     */
    private File tempFile;

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        View view = inflater.inflate(R.layout.aty_team_desc, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        // The "key_model" extra is required, because every line below dereferences mTeamBean.
        mTeamBean = (TeamBean) getIntent().getSerializableExtra("key_model");
        setTitleText("球队资料修改");
        ImageUtils.showCircleImg(aty, ImageUtil.getRurl(mTeamBean.getIconUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, mImgTeam);
        mTxtTeamName.setText(mTeamBean.getTeamTitle());
        // mRecordIcon starts as the existing cover URL, so a save without a new photo sends the
        // current cover again.
        mRecordIcon = mTeamBean.getCoverUrl();
        ImageUtils.showCircleImg(aty, ImageUtil.getRurl1(mTeamBean.getCoverUrl()), R.drawable.ic_default_team_roll,
                R.drawable.ic_default_team_roll, mImgHeYing);
        mRegion = mTeamBean.getRegion();
        mTxtPlace.setText(mTeamBean.getRegion());
        // The numeric code becomes a string, so 2 becomes "2".
        mAcrate=mTeamBean.getAcRate()+"";
        mTxtTeamNum.setText(ImageUtil.returnAcrate(mTeamBean.getAcRate()));
        mKind=mTeamBean.getKind()+"";
        mTxtTeamPlayType.setText(ImageUtil.returnKind(mTeamBean.getKind()));
        mTxtType.setText(mTeamBean.getTeamType()+"人制");
        mIntroduce=mTeamBean.getIntroduce();
        // A non-empty introduction is rendered as HTML. Saving later sends the plain text of the
        // edit field.
        if (!StringUtils.isEmpty(mTeamBean.getIntroduce())){
            mTxtDesc.setText(Html.fromHtml(mTeamBean.getIntroduce()));
        }else {
            mTxtDesc.setText("");
        }

        setTitleRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("isChangeIcon=" + isChangeIcon);
                // Without a new photo, the save goes straight out. Otherwise only the upload
                // starts here, and the update itself waits for updateViewWithTag to receive tag
                // "0".
                if (!isChangeIcon) {
                    updateInfo();
                } else {
                    ((HomPresenter) presenter).uploadFile(mRecordIcon, true, 0);
                }
            }
        });

    }

    /**
     * Region and introduction are read from the edit fields at save time. Frequency, kind and icon
     * come from state set earlier.
     */
    private void updateInfo() {
        mRegion = mTxtPlace.getText().toString().trim();
        mIntroduce = mTxtDesc.getText().toString().trim();
        ((HomPresenter) presenter)
                .updateTeamInfo(mTeamBean.getId(), mRecordIcon, mRegion, mAcrate, mKind, mIntroduce);
    }


    /**
     * Builds a new picker on each call but does not fill or show it, so the caller must call
     * setPicker and show afterwards, as onClick does. flag 0 edits the frequency, and any other
     * value edits the kind.
     */
    public void chooseGame(final int flag, String text) {
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (flag == 0) {
                    // Example: picking index 1 stores "2", while picking index 3 ("不定期") stores
                    // "9" instead of "4".
                    if (options1 != 3) {
                        mAcrate = (options1 + 1) + "";
                    } else {
                        mAcrate = "9";
                    }
                    mTxtTeamNum.setText(ImageUtil.returnAcrate(Integer.parseInt(mAcrate)));
                } else {
                    mKind = (options1 + 1) + "";
                    mTxtTeamPlayType.setText(ImageUtil.returnKind(Integer.parseInt(mKind)));
                }
            }
        }).setCancelText("取消")// 取消按钮文字
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))// 取消按钮文字颜色
                .setSubmitText("确认")// 确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))// 确定按钮文字颜色
                .setTitleText(text).setTitleSize(16)//标题文字大小
                .setTitleColor(getResources().getColor(R.color.color_333333))// 标题文字颜色
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setLabels("", "", "").setCyclic(false, false, false).setSelectOptions(0)// 设置默认选中项
                .setDividerColor(getResources().getColor(R.color.color_main))// 设置分割线的颜色
                .setBgColor(getResources().getColor(R.color.white)).build();// 背景颜色
    }

    @Override
    public void initData() {
        ((HomPresenter) presenter).getPlayersByTeam(false, mTeamBean.getId(), 1, 20);
    }

    @Override
    public void onClick(View v) {
        // Each picker opens on entry 0 because of setSelectOptions(0), not on the team's current
        // value.
        switch (v.getId()) {
            case R.id.id_team_heying_img:
                checkPicturePermiss();
                break;
            case R.id.id_choose_type_rela:
                chooseGame(1, "请选择类型");
                mOptions.setPicker(Arrays.asList(mTypes));
                mOptions.show();
                break;
            case R.id.id_choose_play_num_rela:
                chooseGame(0, "请选择活动频率");
                mOptions.setPicker(Arrays.asList(mAcRates));
                mOptions.show();
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        // Tag "0" carries the upload result as a String, and tag "1" carries the updated TeamBean.
        // Tag "2" is accepted but does nothing.
        if (TextUtils.equals(tag, "0")) {
            mRecordIcon = (String) data;
            isChangeIcon = false;
            updateInfo();
        } else if (TextUtils.equals(tag, "1")) {
            TeamBean bean = (TeamBean) data;
            // The player cached under "player" gets the new team and is written back. The posted
            // event carries the bean so that other screens listening on EventBus can refresh.
            EntityCache cache = new EntityCache(aty, PlayerBean.class, "player");
            PlayerBean entity = (PlayerBean) cache.getEntity(PlayerBean.class);
            entity.setTeam(bean);
            cache.putEntity(entity);
            BaseEvent variable = new BaseEvent();
            variable.data = "更新球队";
            variable.model = bean;
            EventBus.getDefault().post(variable);
            finish();
        } else if (TextUtils.equals(tag, "2")) {
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean hasMore, String tag) {
        // A null result is ignored, and an empty list shows a toast. Only the first player's
        // details are shown, and they are set through runOnUiThread so the views change on the
        // main thread whichever thread delivered the data.
        if (data != null) {
            List<PlayerBean> list = (List<PlayerBean>) data;
            if (!list.isEmpty()) {
                final PlayerBean playerBean=list.get(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTxtName.setText(playerBean.getName());
                        mTxtTime.setText(TimeUtils.getDataTime("yyyy-MM-dd",playerBean.getCreateTime()));
                        mTxtPhone.setText(playerBean.getMobile());
                        mTxtQQ.setText(playerBean.getQq());
                        mTxtWx.setText(playerBean.getWechat());
                    }
                });
            } else {
                ToastUtil.showToast(aty, "该球队暂无队长信息");
            }
        }
    }


    private void checkPicturePermiss() {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When mayRequestPermission returns false, this method stops. Selection starts later only
        // if requestPermissionResult receives true.
        if (!mayRequestPermission(PERMISSIONS_STORAGE)) {
            return;
        } else {
            selectPic();
        }
    }

    @Override
    public void requestPermissionResult(boolean result) {
        if (result) {
            selectPic();
        }
    }

    public void selectPic() {
        // On success, the first photo's local path becomes mRecordIcon and isChangeIcon is set, so
        // the next save uploads it first. The dialog's camera option leads to takePhotoByCamera.
        SelectPhotosManager.getInstance().showPicDialog(aty, 1, new SelectPhotosCallback() {
            @Override
            public void selectPhotosSucceed(int requestCode, List<PhotoInfo> photos) {
                if (photos != null) {
                    PhotoInfo photoInfo = photos.get(0);
                    isChangeIcon = true;
                    mRecordIcon  = photoInfo.getPhotoPath();
                    ImageUtils.showCircleImg(aty, mRecordIcon, R.drawable.ic_default_team_roll,
                            R.drawable.ic_default_team_roll, mImgHeYing);
                }
            }

            @Override
            public void selectPhotosFail(int requestCode, String message) {
                ToastUtil.showToast(aty, message);
            }

            @Override
            public void startPermissionsActivity() {

            }

            @Override
            public void takePhoto() {
                takePhotoByCamera();
            }
        });
    }
    /*********************************拍照**********************************************************/

    //创建图片文件,用于保存拍照后的照片
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name comes from a per-second timestamp, so two shots within the same second get the
        // same file name. The file itself is not created here.
        String imageFileName = "ovu" + timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(),imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * On API 24 and above, a content URI from FileProvider with a read grant is passed, because a
     * file URI handed to another app is rejected there. Request code 112 is matched in
     * onActivityResult.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(aty, "com.example.football.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        this.startActivityForResult(intent, 112);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the path lets onActivityResult find the photo if the activity is recreated while
        // the camera app is open.
        if (tempFile != null) {
            outState.putString("temp_file", tempFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("temp_file");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 on request 100 closes this screen. For 112, success is judged by whether the
        // file exists and not by resultCode. A cancelled capture writes nothing, so it leads to
        // the toast.
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        }else if(requestCode == 112){
            if (tempFile.exists()) {
                isChangeIcon = true;
                mRecordIcon = tempFile.getAbsolutePath();
                ImageUtils.showCircleImg(aty, mRecordIcon, R.drawable.ic_default_team_roll,
                        R.drawable.ic_default_team_roll, mImgHeYing);
            }else {
                ToastUtil.showToast(aty,"调用系统拍照失败");
            }
        }
    }
}
