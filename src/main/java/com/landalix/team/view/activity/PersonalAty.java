/*
 * Shows a player profile passed in through the launching intent under "key_model" and lets the
 * user edit it. The user can pick height, weight, preferred position and home district from wheel
 * pickers. savePerson checks the form and hands a fresh PlayerBean to UserPresenter.updatePlayer.
 * The presenter answers through the two updateViewWithTag overloads: one for a finished save, and
 * one with flag "0" for an uploaded avatar URL. An avatar comes from a photo dialog or the system
 * camera and is uploaded before saving, so mSaveCardPic holds its URL by the time the profile is
 * saved. If a screen opened with page 0 closes unsaved, it posts an EventBus event of type 101.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.UserPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.photo.PhotoInfo;
import com.elvivia.lib_comview.photo.SelectPhotosCallback;
import com.elvivia.lib_comview.photo.SelectPhotosManager;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.PictureUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */
public class PersonalAty extends BaseCommAty {
    ImageView mImgHead;
    TextView mTxtName;
    EditText mTxtNickName;
    TextView mTxtSex;
    TextView mTxtDate;
    TextView mTxtHeight;
    TextView mTxtWeight;
    EditText mTxtPos;
    TextView mTxtPlace;
    TextView mTxtHomeaddr;
    TextView mTxtJoin;
    TextView mTxtStatus;

    EditText mTxtQQ;
    EditText mTxtWx;
    TextView mTxtPhone;
    EditText mTxtMain;
    EditText mTxtIntorduce;

    /**
     * One-based position code, where 0 means nothing is chosen; picker index i is stored as i + 1,
     * and savePerson refuses to save while it is 0.
     */
    private int mPlace = 0;//位置选择的
    private OptionsPickerView mOptions;
    private OptionsPickerView mOptions1;
    /**
     * Order matters: the position picker shows these labels, and the row at index i becomes code i
     * + 1 in mPlace.
     */
    private String[] mPos = new String[]{"前场","中场","后场","门将"};

    private OptionsPickerView mOptions_addr;
    /**
     * The only home districts the address picker offers; initView shows a stored address only if
     * it matches one of these exactly.
     */
    private String[] mPos_addr = new String[]{"黄浦区", "徐汇区", "长宁区", "静安区", "普陀区", "虹口区", "杨浦区", "浦东新区", "闵行区", "宝山区", "嘉定区", "金山区", "松江区", "青浦区", "奉贤区", "崇明区"};

    /**
     * Filled in initView with heights "150" to "200" (51 entries) and weights "40" to "100" (61
     * entries); the pickers show these lists and write the chosen string back into the text views.
     */
    private List<String> mHeights = new ArrayList<>();
    private List<String> mWeights = new ArrayList<>();

    private PlayerBean mPlayers;
    /**
     * URL of the newly uploaded avatar, set by updateViewWithTag(data, "0"); if no avatar was
     * uploaded it stays null and is sent as null in the update body.
     */
    private String mSaveCardPic;
    /**
     * Set only after a successful save, just before finish, so onDestroy can tell a saved exit
     * from an unsaved one.
     */
    private boolean isSave;//用来更新个人信息的

    /**
     * Read from the intent extra "pos", and -1 when it is absent; onDestroy posts its event only
     * when this is 0.
     */
    private int mPage;

    @Override
    public View loadView(LayoutInflater layoutInflater, View view) {
        return super.loadView(layoutInflater, layoutInflater.inflate(R.layout.aty_personal, null, false));
    }

    @Override
    public void initPresenter() {
        presenter = new UserPresenter();
    }

    @Override
    public void initView() {
        // mPlayers must be present: every field fill below dereferences it without a null check.
        mPlayers = (PlayerBean) getIntent().getSerializableExtra("key_model");
        mPage = getIntent().getIntExtra("pos",-1);
        setTitleText("我的资料");
        setTitleRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePerson();
            }
        });

        ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl1(mPlayers.getIconUrl()), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
        mTxtName.setText(mPlayers.getName());
        mTxtNickName.setText(mPlayers.getNickname());
        mTxtSex.setText(ImageUtil.setSex(mPlayers.getGender()));
        mTxtDate.setText(TimeUtils.getDataTime("yyyy-MM-dd", mPlayers.getBirth()));
        mTxtHeight.setText(mPlayers.getHeight());
        mTxtWeight.setText(mPlayers.getWeight());
        mTxtPos.setText(mPlayers.getUniformNumber());

        mTxtPlace.setText(ImageUtil.setPos(mPlayers.getPosition()));
        // Any stored address outside mPos_addr, including null, is shown as the "暂无" placeholder
        // instead.
        if(Arrays.asList(mPos_addr).contains(mPlayers.getAddress())){
            mTxtHomeaddr.setText(mPlayers.getAddress());
        }else{
            mTxtHomeaddr.setText("暂无");
        }

        // Copying the stored position means that saving without opening the position picker keeps
        // the player's current position.
        mPlace = mPlayers.getPosition();

        mTxtJoin.setText(TimeUtils.getDataTime("yyyy-MM-dd", mPlayers.getModifyTime()));
        mTxtStatus.setText(ImageUtil.setStatus(mPlayers.getAuditStatus()));

        mTxtQQ.setText(mPlayers.getQq());
        mTxtWx.setText(mPlayers.getWechat());
        mTxtPhone.setText(mPlayers.getMobile());
        mTxtMain.setText(mPlayers.getPersonalPage());
        mTxtIntorduce.setText(mPlayers.getIntroduce());

        // These lists are appended to, not cleared, so they rely on initView running once per
        // activity.
        for (int i = 150; i <= 200; i++) {
            mHeights.add(i+"");
        }
        for (int i = 40; i <= 100; i++) {
            mWeights.add(i+"");
        }

        // The position and address pickers are built once here, but the height/weight picker is
        // rebuilt on every tap in onClick.
        chooseGameAddres();
        chooseHomeAddres();
    }

    /**
     * Reads every form field and checks them in a fixed order: name, height, weight, number,
     * address, position. The first failure shows a HUD message and returns without calling the
     * presenter. Nickname, QQ, WeChat, personal page and introduction are optional and may be
     * empty.
     */
    public void savePerson() {
        String name = mTxtName.getText().toString().trim();
        String nickname = mTxtNickName.getText().toString().trim();
        String height = mTxtHeight.getText().toString().trim();
        String weight = mTxtWeight.getText().toString().trim();
        String uniformNumber = mTxtPos.getText().toString().trim();

        String qq = mTxtQQ.getText().toString().trim();
        String wechat = mTxtWx.getText().toString().trim();
        String address = mTxtHomeaddr.getText().toString().trim();
        String personpage = mTxtMain.getText().toString().trim();
        String Introduce = mTxtIntorduce.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            SVProgressHUD.showInfoWithStatus(aty, "请输入姓名");
            return;
        }
        // A height of "0" counts as unselected, just like an empty one.
        if (StringUtils.isEmpty(height) || TextUtils.equals("0",height)) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择您的身高");
            return;
        }
        if (StringUtils.isEmpty(weight)) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择您的体重");
            return;
        }
        if (StringUtils.isEmpty(uniformNumber) ) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择您的场上号码");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择您的居住地");
            return;
        }
        if (mPlace == 0) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择您擅长的位置");
            return;
        }
        // A fresh bean, so fields this form does not set, such as gender, birth and mobile, keep
        // the bean's defaults in the request.
        PlayerBean body = new PlayerBean();
        body.setIconUrl(mSaveCardPic);
        body.setName(name);
        body.setNickname(nickname);
        body.setHeight(height);
        body.setWeight(weight);
        body.setUniformNumber(uniformNumber);
        body.setPosition(mPlace);
        body.setAddress(address);
        body.setQq(qq);
        body.setWechat(wechat);
        body.setPersonalPage(personpage);
        body.setIntroduce(Introduce);
        ((UserPresenter) presenter).updatePlayer(body);
    }

    public void chooseGameAddres(){
        //条件选择器初始化
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTxtPlace.setText(mPos[options1]);
                // Example: choosing the second row, index 1, shows mPos[1] and stores mPlace = 2.
                mPlace = options1 +1;
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择擅长位置")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    public void chooseHomeAddres(){
        //条件选择器初始化
        mOptions_addr = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTxtHomeaddr.setText(mPos_addr[options1]);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择居住地")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    /**
     * flag 1 sends the chosen row to mTxtHeight; any other value sends it to mTxtWeight. The
     * builder runs on every call because the listener captures flag. setSelectOptions(25) opens
     * the wheel on index 25: "175" for the height list (150 + 25) and "65" for the weight list (40
     * + 25).
     */
    public void chooseGameUser(final int flag){
        //条件选择器初始化
        mOptions1 = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(flag == 1){
                    mTxtHeight.setText(mHeights.get(options1));
                }else{
                    mTxtWeight.setText(mWeights.get(options1));
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)
                .setLabels("", "", "")
                .setCyclic(false, false, false)
                .setSelectOptions(25)
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }


    @Override
    public void onClick(View v) {
        // Each picker gets its data right before show, so whichever list matches the tapped row is
        // the one displayed.
        switch (v.getId()) {
            case R.id.id_player_head_img://头像
                checkPicturePermiss();
                break;
            case R.id.id_homeaddr_rela://居住地
                mOptions_addr.setPicker(Arrays.asList(mPos_addr));
                mOptions_addr.show();
                break;
            case R.id.id_player_height_txt://身高
                // chooseGameUser must come before setPicker, because it replaces mOptions1 with a
                // new picker bound to this flag.
                chooseGameUser(1);
                mOptions1.setPicker(mHeights);
                mOptions1.show();
                break;
            case R.id.id_player_weight_txt://体重
                chooseGameUser(2);
                mOptions1.setPicker(mWeights);
                mOptions1.show();
                break;
            case R.id.id_shanchang_rela://选择擅长位置
                mOptions.setPicker(Arrays.asList(mPos));
                mOptions.show();
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T data) {
        // Runs on a successful save. It marks the user as logged in and stores the returned player
        // through SPUtils.addSps. It sets isSave before finish, so that onDestroy skips its 101
        // event. It posts an event whose data is "key_data" so listeners can refresh.
        SPUtils.saveBoolean("user_islogin", true);
        isSave = true;
        ToastUtil.showToast(aty, "保存成功");
        SPUtils.addSps((PlayerBean) data);
        //更新缓存
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.data = "key_data";
        EventBus.getDefault().post(baseEvent);//发送更新消息
        finish();
    }

    @Override
    public <T> void updateViewWithTag(T data, String flag) {
        // Acts only on non-null data tagged "0"; the string is stored as the avatar URL that the
        // next save sends. The image is drawn inside runOnUiThread, so it runs on the main thread
        // whichever thread delivers the result.
        if (data != null && TextUtils.equals(flag, "0")) {
            mSaveCardPic = (String) data;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.setClrcleTwoImageByUrl(aty, ImageUtil.getRurl1(mSaveCardPic), R.drawable.ic_default_head, R.drawable.ic_default_head, mImgHead);
                }
            });
        }
    }

    private void checkPicturePermiss() {
        // If mayRequestPermission returns false, the flow continues in requestPermissionResult,
        // which opens the picker only when the permissions were granted.
        if (!mayRequestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
            return;
        selectPic();
    }

    @Override
    public void requestPermissionResult(boolean flag) {
        if (flag) selectPic();
    }

    public void selectPic() {
        // The dialog is asked for one photo, and only the first returned photo is uploaded.
        // Choosing the camera in the dialog leads to takePhotoByCamera instead.
        SelectPhotosManager.getInstance().showPicDialog(aty, 1, new SelectPhotosCallback() {
            @Override
            public void selectPhotosSucceed(int fool, List<PhotoInfo> photo) {
                if (photo != null) {
                    String url = photo.get(0).getPhotoPath();
                    ((UserPresenter) presenter).uploadFile(url, true, 0);
                }
            }

            @Override
            public void selectPhotosFail(int code, String msg) {
                ToastUtil.showToast(aty, msg);
            }

            @Override
            public void takePhoto() {
                takePhotoByCamera();
            }

            @Override
            public void startPermissionsActivity() {
            }
        });
    }

    //拍照返回地址写这里
    private String mCurrentPhotoPath;
    private File tempFile;

    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = simpleDateFormat.format(new Date());
        // Names the file from the current time to the second, inside PictureUtil's album
        // directory. new File only builds the path; the file exists on disk only after the camera
        // writes to it.
        String imageFileName = "ovu" + date + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(aty, "com.example.football.fileProvider", tempFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Request code 112 is matched in onActivityResult to pick up the photo written to
        // tempFile.
        startActivityForResult(imageCaptureIntent, 112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 returning result 101 closes this screen too.
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        } else if (requestCode == 112) {
            // Because createImageFile does not create the file, its existence shows whether the
            // camera actually saved a photo; a cancelled capture falls to the toast.
            if (tempFile.exists()) {
                String fileName = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(fileName)) {
                    ((UserPresenter) presenter).uploadFile(fileName, true, 0);
                }
            } else {
                ToastUtil.showToast(aty, "调用系统拍照失败");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation, so onActivityResult still finds tempFile
        // after the activity is rebuilt while the camera app is in front.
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
    protected void onDestroy() {
        super.onDestroy();
        // The type 101 event is sent only when this screen closes without a successful save and
        // was opened with page 0.
        if(!isSave && mPage == 0){
            BaseEvent baseEvent = new BaseEvent();
            baseEvent.type = 101;
            EventBus.getDefault().post(baseEvent);//发送更新消息
        }
    }
}
