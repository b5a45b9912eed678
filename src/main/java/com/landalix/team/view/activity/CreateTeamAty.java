/*
 * Collects a new team's name, format, activity frequency and emblem, then asks HomPresenter to
 * register it. The emblem comes either from a server logo grid loaded in initData or from a
 * gallery or camera photo that is uploaded; each path sets mSaveTeamIcon. Picker rows are turned
 * into stored codes, with -1 meaning nothing chosen. The create button in the title bar validates
 * all four inputs, confirms in a dialog and sends a TeamBean. Presenter results return through
 * updateViewWithTag by tag: "1" for logos, "0" for the uploaded emblem, and "2" for the created
 * player, which is saved and broadcast before the screen ends.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.LogoBean;
import com.landalix.team.bean.PlayerBean;
import com.landalix.team.bean.TeamBean;
import com.landalix.team.code.BaseEvent;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.ImageUtil;
import com.landalix.team.utils.SPUtils;
import com.elvivia.lib_comview.photo.PhotoInfo;
import com.elvivia.lib_comview.photo.SelectPhotosCallback;
import com.elvivia.lib_comview.photo.SelectPhotosManager;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.ImageUtils;
import com.elvivia.lib_comview.utils.PictureUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateTeamAty extends BaseCommAty {

    /**
     * These five views are filled by CreateTeamAty_ViewBinding.
     */
    EditText mEditName;
    TextView mTxtTeamType;
    TextView mTxtPlayNum;
    ImageView mImgTeamIcon;
    MyGridView mGridv;
    private OptionsPickerView mOptions;

    /**
     * -1 until picked, then 3, 5, 7 or 11 from the format picker; createTeam will not go on while
     * it is -1.
     */
    private int mTeamType = -1;
    /**
     * -1 until picked; rows 0 to 2 store 1 to 3, and the last row stores 9.
     */
    private int mPlayNum = -1;

    private CommonAdapter<LogoBean> mLogosAdp;
    /**
     * Emblem value sent as the team's icon. It is set by a grid tap or by an upload result, and
     * createTeam requires it.
     */
    private String mSaveTeamIcon;
    private List<LogoBean> mLogos = new ArrayList<>();
    /**
     * Label arrays indexed by picker row. Their order must match the switch cases in
     * chooseGameUser, which turn the same row into a code.
     */
    private String[] mTeamTypes = new String[]{"赛制3", "赛制5", "赛制7", "赛制11"};
    private String[] mPlayNums = new String[]{"每周1次", "每周2次", "每周3次及以上", "不定期"};
    private String mCurrentPhotoPath;
    /**
     * Camera output file. It is saved and restored with the instance state, so the result for
     * request 112 can still find it if the activity is recreated while the camera is open.
     */
    private File tempFile;

    @Override
    public View loadView(LayoutInflater inflater, View container) {
        return super.loadView(inflater,inflater.inflate(R.layout.aty_create_team, null, false));
    }


    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("创建球队");
        // Fits four square cells with five px30 gaps across the screen width. If the screen is
        // 1080 px and px30 resolves to 30 px, itemW is (1080 - 150) / 4 = 232.
        int itemW = (DensityUtils.getScreenW(aty) - (int) getResources().getDimension(R.dimen.px30) * 5) / 4;
        ImageUtils.showRoundImg(aty, "", R.drawable.ic_default_team, R.drawable.ic_default_team, mImgTeamIcon);
        mLogosAdp = new CommonAdapter<LogoBean>(aty, mLogos, R.layout.layout_choose_logo) {
            @Override
            public void convert(ViewHolder holder, LogoBean bean) {
                // Forces each logo into a square of itemW on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemW, itemW);
                ImageView img = (ImageView) holder.getViewById(R.id.id_team_logo_img);
                img.setLayoutParams(params);
                ImageUtils.showRoundImg(aty, ImageUtil.getRurl(bean.getUrl()), R.drawable.ic_default_team, R.drawable.ic_default_team, img);
            }
        };
        mGridv.setAdapter(mLogosAdp);
        mGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mLogos, the same list the adapter draws, so the tapped logo's
                // url becomes the emblem and is shown in the header image.
                mSaveTeamIcon = mLogos.get(position).getUrl();
                ImageUtils.showRoundImg(aty, ImageUtil.getRurl(mSaveTeamIcon), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgTeamIcon);
            }
        });
        // Creation starts from the title bar button rather than from a view in the layout.
        setTitleRight("创建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTeam();
            }
        });
    }

    /**
     * Checks in a fixed order: name, format, frequency, then emblem. The first missing input shows
     * an info prompt and stops, so only a complete form reaches the confirmation dialog. The name
     * is trimmed before the check.
     */
    private void createTeam() {
        String teamName = mEditName.getText().toString().trim();
        if (StringUtils.isEmpty(teamName)) {
            SVProgressHUD.showInfoWithStatus(aty, "请输入球队名称");
            return;
        }
        if (mTeamType == -1) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择球队赛制");
            return;
        }
        if (mPlayNum == -1) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择活动频率");
            return;
        }
        if (StringUtils.isEmpty(mSaveTeamIcon)) {
            SVProgressHUD.showInfoWithStatus(aty, "请选择球队队徽");
            return;
        }
        showFight(teamName);

    }

    /**
     * On confirm the dialog is dismissed and a TeamBean is filled from the fields as they are at
     * that moment, then passed to registerTeam. Cancel only dismisses.
     */
    public void showFight(final String teamName) {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        ((TextView) view.findViewById(R.id.id_remind_content_txt)).setText("你确定创建吗？");
        final Dialog mDialog = DialogUtils.selfDialog(aty, view, true);
        view.findViewById(R.id.id_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                TeamBean team = new TeamBean();
                team.setTeamTitle(teamName);
                team.setTeamType(mTeamType);
                team.setAcRate(mPlayNum);
                team.setIconUrl(mSaveTeamIcon);
                team.setValue("0");
                ((HomPresenter) presenter).registerTeam(team);

            }
        });
        view.findViewById(R.id.id_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    @Override
    public void initData() {
        ((HomPresenter) presenter).getLogos();
    }

    /**
     * Rebuilds mOptions on every call because the listener captures flag: 1 means the format
     * picker and any other value means the frequency picker. The chosen row is turned into a code,
     * and its label is copied to the matching text view.
     */
    public void chooseGameUser(final int flag) {
        mOptions = new OptionsPickerView.Builder(aty, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsPick, int option2, int options3, View v) {
                if (flag == 1) {
                    switch (optionsPick) {
                        case 0:
                            // Format rows map to 3, 5, 7 and 11 in the order of mTeamTypes; for
                            // example, row 2 stores 7.
                            mTeamType = 3;
                            break;
                        case 1:
                            mTeamType = 5;
                            break;
                        case 2:
                            mTeamType = 7;
                            break;
                        case 3:
                            mTeamType = 11;
                            break;
                    }
                    mTxtTeamType.setText(mTeamTypes[optionsPick]);
                } else {
                    switch (optionsPick) {
                        case 0:
                        case 1:
                        case 2:
                            // Rows 0 to 2 map to 1 to 3, so row 1 stores 2; row 3 stores 9.
                            mPlayNum = optionsPick + 1;
                            break;
                        case 3:
                            mPlayNum = 9;
                            break;
                    }
                    mTxtPlayNum.setText(mPlayNums[optionsPick]);
                }


            }
        })
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.col_333_main_sel))
                .setSubmitText("确认").setSubmitColor(getResources().getColor(R.color.col_333_main_sel))
                .setTitleText("请选择")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLabels("", "", "")
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)//设置默认选中项
                .setDividerColor(getResources().getColor(R.color.color_main))
                .setBgColor(getResources().getColor(R.color.white))
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // chooseGameUser must run before setPicker and show, since it replaces mOptions with a
            // picker bound to this flag.
            case R.id.id_play_num_rela:
                chooseGameUser(2);
                mOptions.setPicker(Arrays.asList(mPlayNums));
                mOptions.show();
                break;
            // Tapping the emblem image starts the permission check that leads to photo selection.
            case R.id.id_team_icon_txt:
                checkPicturePermiss();
                break;
            case R.id.id_team_type_rela:
                chooseGameUser(1);
                mOptions.setPicker(Arrays.asList(mTeamTypes));
                mOptions.show();
                break;
        }
    }

    /**
     * Dispatches presenter results by tag; an unknown tag does nothing.
     */
    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        if (TextUtils.equals(tag, "1")) {
            List<LogoBean> logos = (List<LogoBean>) data;
            mLogos.clear();
            mLogos.addAll(logos);
            mLogosAdp.notifyDataSetChanged();
        } else if (TextUtils.equals(tag, "0")) {
            mSaveTeamIcon = (String) data;
            // Posted to the main thread so the image view is updated there, whichever thread
            // delivered the upload result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageUtils.showRoundImg(aty,
                            ImageUtil.getRurl1(mSaveTeamIcon), R.drawable.ic_default_team, R.drawable.ic_default_team, mImgTeamIcon);
                }
            });
        } else if (TextUtils.equals(tag, "2")) {
            PlayerBean player = (PlayerBean) data;
            // The new player is stored in preferences and posted in a BaseEvent so subscribers can
            // reload team data, and then the screen closes.
            SPUtils.addSps(player);
            BaseEvent baseEvent=new BaseEvent();
            baseEvent.data="刷新球队数据";
            baseEvent.model=player;
            EventBus.getDefault().post(baseEvent);
            finish();
        }
    }

    /**
     * Needs camera and both storage permissions. If mayRequestPermission returns false, the method
     * stops here, and selection resumes in requestPermissionResult when that reports success.
     */
    private void checkPicturePermiss() {
        String[] camera = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean isHasPer = mayRequestPermission(camera);
        if (!isHasPer) {
            return;
        }
        selectPic();
    }

    @Override
    public void requestPermissionResult(boolean isSucceed) {
        if (isSucceed) {
            selectPic();
        }
    }

    /**
     * Opens the photo dialog for a single photo. A gallery pick uploads the first photo's path, a
     * camera choice goes to takePhotoByCamera, and a failure shows its message as a toast.
     */
    public void selectPic() {
        SelectPhotosManager.getInstance().showPicDialog(aty, 1, new SelectPhotosCallback() {
            @Override
            public void selectPhotosSucceed(int codeValue, List<PhotoInfo> data) {
                if (data != null) {
                    String filePath = data.get(0).getPhotoPath();
                    ((HomPresenter) presenter).uploadFile(filePath, true, 0);
                }
            }

            @Override
            public void selectPhotosFail(int codeValue, String photos) {
                ToastUtil.showToast(aty,photos);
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

    /**
     * Only builds a path in the album directory with a time-stamped name (yyyyMMdd_HHmmss) and
     * records it; the file itself is written by the camera app.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "ovu" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The camera app writes the photo to EXTRA_OUTPUT. Request code 112 ties the capture to
     * onActivityResult, where tempFile is read back.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android N on the camera app gets a content:// URI instead of a file:// URI
            Uri photoUri = FileProvider.getUriForFile(aty, "com.example.football.fileProvider",
                    tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 112);
    }

    /**
     * Request 100 finishes this screen only when the result code is 101. Request 112 treats an
     * existing tempFile as a successful capture and uploads it the same way as a gallery photo; a
     * missing file shows a failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode == 101) {
                finish();
            }
        } else if (requestCode == 112) {
            if (tempFile != null && tempFile.exists()) {
                String thb = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(thb)) {
                    ((HomPresenter) presenter).uploadFile(thb, true, 0);
                }
            } else {
                ToastUtil.showToast(aty,"调用系统拍照失败");
            }
        }
    }

    /**
     * Stores the camera file path under "temp_file" so it survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("temp_file", tempFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The bundle lacks the key when no capture was started, and a null path leaves tempFile as
        // it is.
        String path = savedInstanceState.getString("temp_file");
        if (path != null) {
            tempFile = new File(path);
        }
    }

}
