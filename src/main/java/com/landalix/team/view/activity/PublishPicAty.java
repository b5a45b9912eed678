/*
 * Lets the user pick up to three images from the gallery or camera, add a title and description,
 * choose between two audiences, and publish them. mPics is the shared list behind the grid
 * adapter, and the string "path" in it is a placeholder for the add cell rather than a file.
 * setPics keeps that placeholder last while fewer than three real images exist. Publishing checks
 * the input and hands the images to the presenter for upload. A tag "0" callback's comma-separated
 * URLs are turned into a PhoneGroupBean to save, and the screen closes two seconds after the tag
 * "1" callback.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.landalix.team.R;
import com.landalix.team.base.BaseCommAty;
import com.landalix.team.bean.PhoneGroupBean;
import com.landalix.team.bean.PhotoBean;
import com.landalix.team.presenter.HomPresenter;
import com.landalix.team.utils.SPUtils;
import com.landalix.team.utils.StaticObjectUtils;
import com.elvivia.lib_comview.photo.PhotoInfo;
import com.elvivia.lib_comview.photo.SelectPhotosCallback;
import com.elvivia.lib_comview.photo.SelectPhotosManager;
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
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 发布图片
 */
public class PublishPicAty extends BaseCommAty {

    @BindView(R.id.id_publish_gridv)
    MyGridView mGridv;

    @BindView(R.id.id_publish_title_edit)
    EditText mEditTitle;

    @BindView(R.id.id_publish_edit)
    EditText mEditDesc;

    @BindView(R.id.id_publish_gc_check)
    CheckBox mCheckGc;

    @BindView(R.id.id_publish_team_check)
    CheckBox mCheckTeam;

    @BindView(R.id.id_publish_btn)
    Button mButtonPublish;

    /**
     * Adapter over mPics; every change to mPics is followed by updateItems so the grid shows the
     * new list.
     */
    CommonAdapter<String> mPicAdp;

    /**
     * Image paths in display order, plus at most one "path" placeholder entry that stands for the
     * add cell.
     */
    private List<String> mPics = new ArrayList<>();

    /**
     * Audience sent as the view type of the saved group: 1 while mCheckGc is checked, 2 while
     * mCheckTeam is checked.
     */
    private int flag = 1;

    /**
     * Target file of the camera capture; kept across activity recreation through
     * onSaveInstanceState so the result handler can still find it.
     */
    private File tempFile;
    private String mCurrentPhotoPath;


    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        View view = inflater.inflate(R.layout.aty_publish_pic, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void initPresenter() {
        presenter = new HomPresenter();
    }

    @Override
    public void initView() {
        setTitleText("发布图片");
        // The two listeners keep exactly one box checked. CompoundButton only fires on a real
        // state change, so the cross calls stop after one hop: checking mCheckTeam sets flag 2 and
        // unchecks mCheckGc, whose listener sets flag 2 again and calls setChecked(true) on the
        // already checked team box, which fires nothing.
        mCheckGc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = 1;
                    mCheckTeam.setChecked(false);
                } else {
                    // With the team box hidden there is no other choice, so the uncheck is undone
                    // and flag stays 1.
                    if (mCheckTeam.getVisibility() != View.VISIBLE) {
                        mCheckGc.setChecked(true);
                        return;
                    }
                    flag = 2;
                    mCheckTeam.setChecked(true);
                }
            }
        });
        mCheckTeam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flag = 2;
                    mCheckGc.setChecked(false);
                } else {
                    flag = 1;
                    mCheckGc.setChecked(true);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without a stored team_id only the mCheckGc option is offered.
        if (StringUtils.isEmpty(SPUtils.get("team_id"))) {
            mCheckTeam.setVisibility(View.INVISIBLE);
            flag = 1;
            mCheckGc.setChecked(true);
        }
        // Starts the grid as just the add cell: an empty list becomes [path].
        mPics = setPics(mPics);
        mPicAdp = new CommonAdapter<String>(aty, mPics, R.layout.item_look_pic) {
            @Override
            public void convert(ViewHolder pHelper, String s) {
                ImageView mShowImg = pHelper.getViewById(R.id.id_show_pic_img);
                ImageView mDelImg = pHelper.getViewById(R.id.id_del_img);
                // The placeholder shows the add icon and has no delete button.
                if (TextUtils.equals("path", s)) {
                    mDelImg.setVisibility(View.GONE);
                    ImageUtils.showDrawableRoundImg(aty, R.drawable.ic_publish_add, mShowImg);
                } else {
                    mDelImg.setVisibility(View.VISIBLE);
                    ImageUtils.showRoundImg(aty, s, R.color.white_alpha, R.color.white_alpha, mShowImg);
                    mDelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes by the cell's position in the grid; setPics then puts the
                            // add cell back, e.g. [a, b, c] minus b gives [a, c, path].
                            mPics.remove(pHelper.getPosition());
                            mPics = setPics(mPics);
                            mPicAdp.updateItems(mPics);
                        }
                    });
                }
            }
        };
        mGridv.setAdapter(mPicAdp);
        mGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Works on a copy so removing the placeholder for the preview leaves mPics
                // unchanged; since the placeholder is last, index i still points at the tapped
                // image in the copy.
                ArrayList<String> mUrls = new ArrayList<>(mPics);
                if (TextUtils.equals("path", mUrls.get(i))) {
                    checkPicturePermiss();
                } else {
                    if (mUrls.contains("path"))
                        mUrls.remove("path");
                    StaticObjectUtils.setImageUrls(mUrls);
                    toDetailPreAct(i);
                }
            }
        });
    }

    /**
     * Opens the full-screen preview at the tapped index; the image list itself is handed over
     * through StaticObjectUtils just before this call.
     */
    private void toDetailPreAct(int position) {
        Intent intent = new Intent(aty, ImageDetailsActivity.class);
        intent.putExtra("image_position", position);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
    }

    // Keeps the "path" add placeholder last and caps the list at three entries
    private List<String> setPics(List<String> list) {
        // Under three entries the placeholder is added, or moved to the end: [] gives [path], and
        // [a, path, b] gives [a, b, path].
        if (list.size() < 3) {
            if (!list.contains("path")) {
                list.add("path");
            } else {
                list.remove("path");
                list.add("path");
            }
        } else if (list.size() > 3) {
            if (list.contains("path"))
                list.remove("path");
        } else {
            // Exactly three: a list holding the placeholder keeps it last, while three real images
            // leave no add cell at all.
            if (list.contains("path")) {
                list.remove("path");
                list.add("path");
            }
        }

        // The input list is changed in place, but the result is a new ArrayList, so callers
        // reassign mPics to it.
        List<String> m = list.subList(0, Math.min(list.size(), 3));
        List<String> pics = new ArrayList<>(m);
        return pics;
    }

    @OnClick(R.id.id_publish_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_publish_btn:
                // The placeholder is stripped so only real image paths are checked and uploaded.
                if (mPics.contains("path"))
                    mPics.remove("path");
                if (mPics.isEmpty()) {
                    SVProgressHUD.showInfoWithStatus(aty, "请选择图片上传");
                    // Puts the add cell back, leaving mPics as it was before the tap.
                    mPics.add("path");
                    return;
                }
                if (StringUtils.isEmpty(mEditTitle.getText().toString().trim())) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入标题");
                    // Failed validation re-adds the placeholder and refreshes the grid so the add
                    // cell stays available.
                    mPics = setPics(mPics);
                    mPicAdp.updateItems(mPics);
                    return;
                }
                if (StringUtils.isEmpty(mEditDesc.getText().toString().trim())) {
                    SVProgressHUD.showInfoWithStatus(aty, "请输入描述");
                    mPics = setPics(mPics);
                    mPicAdp.updateItems(mPics);
                    return;
                }
                mSaveP.clear();
                ((HomPresenter) presenter).uploadFiles(mPics, false);
                break;
        }
    }

    private List<String> mSaveP = new ArrayList<>();

    @Override
    public <T> void updateViewWithTag(T t, String str) {
        String id = (String) t;
        // Tag "0" carries the images as one comma-separated string in str. Each entry becomes a
        // PhotoBean with status 1 and its index as seq, e.g. "u1,u2" gives seq 0 and seq 1.
        if (TextUtils.equals("0", id)) {
            String img = str;
            String[] pics = img.split(",");
            PhoneGroupBean bean = new PhoneGroupBean();
            bean.setTitle(mEditTitle.getText().toString().trim());
            bean.setComment(mEditDesc.getText().toString());
            // Takes the audience chosen with the check boxes at save time.
            bean.setViewType(flag);
            List<PhotoBean> pss = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                PhotoBean pic = new PhotoBean();
                pic.setUrl(pics[i]);
                pic.setSeq(i);
                pic.setStatus(1);
                pss.add(pic);
            }

            bean.setPics(pss);

            ((HomPresenter) presenter).saveOrUpdatePhoto(bean);
        }

    }

    @Override
    public <T> void updateViewWithTag(T t) {
        String id = (String) t;
        // Tag "0" needs nothing here. Tag "1" shows the success message and closes the screen 2000
        // ms later, leaving the message visible until then.
        if (TextUtils.equals("0", id)) {
        } else if (TextUtils.equals("1", id)) {
            SVProgressHUD.showSuccessWithStatus(aty, "图片发布成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    private void checkPicturePermiss() {
        String[] permiss = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the permissions are not yet held, the picker opens only later from
        // requestPermissionResult, and only if every one is granted.
        if (!mayRequestPermission(permiss)) {
            return;
        }
        selectPic();
    }


    @Override
    public void requestPermissionResult(boolean isAllGranted) {
        if (isAllGranted) {
            selectPic();
        }
    }

    public void selectPic() {
        // The placeholder counts as one of the four, so the picker allows exactly the free slots:
        // [a, path] gives 2, bringing the total to three, and [path] gives 3.
        int maxCount = 4 - mPics.size();

        SelectPhotosManager.getInstance().showPicDialog(aty, maxCount, new SelectPhotosCallback() {
            @Override
            public void startPermissionsActivity() {

            }

            @Override
            public void selectPhotosSucceed(int type, List<PhotoInfo> photoInfos) {
                // New paths are appended after the placeholder; setPics then moves it last and
                // trims, e.g. [a, path] plus b and c becomes [a, b, c].
                if (photoInfos != null) {
                    for (int i = 0; i < photoInfos.size(); i++) {
                        String imgPath = photoInfos.get(i).getPhotoPath();
                        if (!StringUtils.isEmpty(imgPath)) {
                            mPics.add(mPics.size(), imgPath);
                        }
                    }
                    mPics = setPics(mPics);
                    mPicAdp.updateItems(mPics);
                }
            }

            @Override
            public void selectPhotosFail(int type, String errorInfo) {
                ToastUtil.showToast(aty, errorInfo);
            }

            @Override
            public void takePhoto() {
                takePhotoByCamera();
            }
        });
    }

    // 创建图片文件
    private File createImageFile() throws IOException {
        // Create an image file name
        Date time = new Date();
        // Names the capture by the current second, so two captures within the same second map to
        // the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String str = dateFormat.format(time);

        String imageTime = "ovu" + str + ".jpg";

        File image = new File(PictureUtil.getAlbumDir(), imageTime);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 启动系统相机
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI may not be passed to another app, so the camera gets a
        // FileProvider content URI with read permission granted; older versions take the plain
        // file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(aty, "com.example.football.fileProvider", tempFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Request code 112 is matched in onActivityResult.
        startActivityForResult(takePictureIntent, 112);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path in case the activity is recreated while the camera is in front;
        // onRestoreInstanceState rebuilds tempFile from it.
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
        if (requestCode == 112) {
            // The camera writes to tempFile, so the result is judged by whether that file exists,
            // not by resultCode or data. A new path goes through setPics like picked images do.
            if (tempFile.exists()) {
                String path = tempFile.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    mPics.add(mPics.size(), path);
                    mPics = setPics(mPics);
                    mPicAdp.updateItems(mPics);
                }
            } else {
                ToastUtil.showToast(aty, "调用系统拍照失败");
            }
        }
    }
}
