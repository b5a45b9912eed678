/*
 * Full-screen image viewer that pages through a list of image URLs kept in StaticObjectUtils.
 * initView reads the start position and a type flag from the intent, attaches ViewPagerAdapter and
 * shows an "n/total" counter in the title, which onPageSelected keeps current. Each page loads its
 * URL with Glide into a zoomable PhotoView, and tapping the image closes the screen. A separate
 * path downloads mDownLoadPic: checkPermission asks for storage access, and once it is granted the
 * thread t decodes the URL into bitmap and posts message 111 to handler.
 */
package com.landalix.team.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landalix.team.R;
import com.landalix.team.base.BaseAty;
import com.landalix.team.utils.StaticObjectUtils;
import com.elvivia.lib_comview.utils.DensityUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 图片浏览
 */

public class ImageDetailsActivity extends BaseAty implements ViewPager.OnPageChangeListener {

    /**
     * URL fetched by thread t; it must be set before t starts, or the URL constructor throws.
     */
    private String mDownLoadPic;
    //viewpager
    private ViewPager viewPager;
    /** 图片地址列表 */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /** 页码指示器 */
    private TextView pageText;
    private ViewPagerAdapter adapter;

    /**
     * Written by thread t off the main thread once the download is decoded.
     */
    private Bitmap bitmap;
    /**
     * From "key_type", -1 when absent; the adapter checks only for 1.
     */
    private int mType;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.image_details, null, false));
    }
    @Override
    public void initView() {
        // The URLs come from StaticObjectUtils rather than the intent and replace the empty
        // initial list.
        imageUrls = StaticObjectUtils.getImageUrls();
        // Position defaults to 0; a position of 2 in a list of 5 shows "3/5".
        int position = getIntent().getIntExtra("image_position", 0);
        mType = getIntent().getIntExtra("key_type", -1);
        // The title view returned by setTitleText doubles as the page counter.
        pageText =setTitleText("");
        //实例化ViewPager， 为ViewPager添加适配器，设置监听器， 设置当前viewpager的页面
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(false);
        //初始化页码指示器
        pageText.setText((position + 1) + "/" + imageUrls.size());
    }

    public void checkPermission(){
        // Only the write permission is checked; if it is already granted the download starts at
        // once, otherwise both storage permissions are requested with code 120.
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            },120);
        }else{
            new Thread(t).start();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 120 is handled here and any other code goes to the superclass.
        if(requestCode==120){
            // Index 0 is the read permission, because results follow the order of the request.
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                new Thread(t).start();
            }else{
                // shouldShowRequestPermissionRationale returns false once the user has refused and
                // asked not to be asked again, so the explanatory dialog appears only in that
                // case.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    new AlertDialog.Builder(this)
                            .setMessage("改功能需要访问存储权限，不开启将无法正常工作!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                 }
            }
        }
        else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 页码选中监听
     */
    @Override
    public void onPageSelected(int position) {
        pageText.setText((position + 1) + "/" + imageUrls.size());
    }

    /**
     * Created on the main thread, so messages from t are handled there; case 111 currently takes
     * no action.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 111:
                    break;
            }
        }
    };
    /**
     * A Thread instance can start only once, so a second start of t throws
     * IllegalThreadStateException.
     */
    Thread t=new Thread(){
        @Override
        public void run() {
            try {
                // decodeStream returns null for data it cannot decode, so bitmap can be null even
                // when message 111 is sent.
                InputStream is=new URL(mDownLoadPic).openStream();
                bitmap= BitmapFactory.decodeStream(is);
                //通知图片已下载
                handler.sendEmptyMessage(111);
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    //创建适配器，继承PagerAdapter
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per URL; an empty list gives no pages and a counter of "1/0".
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page layout itself, so identity
            // comparison is enough.
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that scroll out of the pager's range are removed from the container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 加载的item页面
            View layout = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.zoom_image_layout, container, false);
            //创建photoView对象
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.zoom_image_view);
            //photoView使得图片可以触摸，放大，缩小
            photoView.enable();
            Button button= (Button) layout.findViewById(R.id.id_save_img);
            final String path;
            if(mType==1) {
                path=imageUrls.get(position);
            }else {
                path=imageUrls.get(position);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mType==1) {
                        BitmapFactory.decodeFile(path);
                    }
                }
            });
            // Glide shows a 10 percent thumbnail first, sizes the image to the screen, and caches
            // the source data on disk so reopening a page skips the download.
            Glide.with(ImageDetailsActivity.this)
                    .load(path)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .dontTransform()
                    .placeholder(R.color.white_alpha)
                    .override(DensityUtils.getScreenW(aty),DensityUtils.getScreenH(aty))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(photoView);
            //设置图片点击监听器
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The layout is added to the container and returned as the page key checked in
            // isViewFromObject.
            container.addView(layout);
            return layout;
        }
    }

}
