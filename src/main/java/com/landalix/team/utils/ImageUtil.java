/*
 * Maps small integer codes to badge drawables or Chinese display labels, normalizes stored image
 * references into absolute URLs, splits comma lists and decodes bitmaps at half size. Each static
 * method stands alone with no shared state, though SPUtils.addSps runs team icon paths through
 * getRurl before saving them.
 */
package com.landalix.team.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.landalix.team.R;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ImageUtil {
    /**
     * 根据类型设置对应的徽章背景，未知类型隐藏
     */
    public static void setImg(ImageView img, int stars) {
        // Codes 0 and 3 share one drawable, and any other value hides the view. A known code never
        // sets the view visible again, so a reused view hidden by an earlier unknown code stays
        // hidden.
        switch (stars) {
            case 0:
            case 3:
                img.setBackgroundResource(R.drawable.ic_rule_3);
                break;
            case 5:
                img.setBackgroundResource(R.drawable.ic_rule_5);
                break;
            case 7:
                img.setBackgroundResource(R.drawable.ic_rule_7);
                break;
            case 11:
                img.setBackgroundResource(R.drawable.ic_rule_11);
                break;
            default:
                img.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据类型设置对应的徽章图片，未知类型隐藏
     */
    public static void setImg1(ImageView img, int stars) {
        // Uses the same code-to-badge mapping as setImg, but sets the view's image content instead
        // of its background.
        switch (stars) {
            case 0:
            case 3:
                img.setImageResource(R.drawable.ic_rule_3);
                break;
            case 5:
                img.setImageResource(R.drawable.ic_rule_5);
                break;
            case 7:
                img.setImageResource(R.drawable.ic_rule_7);
                break;
            case 11:
                img.setImageResource(R.drawable.ic_rule_11);
                break;
            default:
                img.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any value containing "http" passes through unchanged. Otherwise backslashes and one leading
     * and one trailing quote are stripped, and only a JSON object gets the host prefix, so a bare
     * "a.png" comes back without a host.
     */
    public static String getRurl(String rurl) {
        if (TextUtils.isEmpty(rurl)) {
            return "";
        }
        if (rurl.contains("http")) {
            return rurl;
        }
        // Example: the raw text "{\"1\":\"x.jpg\"}" loses its backslashes and outer quotes to
        // become {"1":"x.jpg"}. Key "2" is absent, so the result is the host prefix followed by
        // "x.jpg".
        rurl = rurl.replace("\\", "");
        if (rurl.startsWith("\"")) {
            rurl = rurl.substring(1, rurl.length());
        }
        if (rurl.endsWith("\"")) {
            rurl = rurl.substring(0, rurl.length() - 1);
        }
        // JSON form: prefer key "2", fall back to key "1"
        if (rurl.startsWith("{")) {
            Gson gson = new Gson();
            HashMap gsonMap = gson.fromJson(rurl, HashMap.class);
            String src = (String) gsonMap.get("2");
            if (src == null) {
                src = (String) gsonMap.get("1");
            }
            rurl = "http://www.pitch-media.example/" + src;
        }
        return rurl;
    }

    /**
     * Does no unescaping: any non-empty value lacking "http" just gets the host prefix, so "a.png"
     * becomes the prefix plus "a.png".
     */
    public static String getRurl1(String rurl) {
        if (TextUtils.isEmpty(rurl)) {
            return "";
        }
        if (rurl.contains("http")) {
            return rurl;
        }

        return "http://www.pitch-media.example/" + rurl;

    }

    /**
     * 将逗号分隔的字符串拆分为列表
     */
    public static List<String> returnLikeNum(String likeNum) {
        // Always returns a new mutable list, which is empty for empty input. String.split drops
        // trailing empty pieces, so "1,2," yields [1, 2], while ",1" keeps a leading empty string.
        List<String> likeNumList = new ArrayList<>();
        if (StringUtils.isEmpty(likeNum)) {
            return likeNumList;
        }
        if (likeNum.contains(",")) {
            likeNumList.addAll(Arrays.asList(likeNum.split(",")));
        } else {
            likeNumList.add(likeNum);
        }
        return likeNumList;
    }

    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image bounds into options. inSampleSize is then fixed at
        // 2 whatever size was measured, so a 4000x3000 image decodes to about 2000x1500.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 2;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static String returnAcrate(int acrate) {
        String acrateStr = "";
        // Codes 1 to 3 map to once, twice and three or more times a week. Any other value,
        // including 0, reads as irregular.
        switch (acrate) {
            case 1:
                acrateStr = "每周1次";
                break;
            case 2:
                acrateStr = "每周2次";
                break;
            case 3:
                acrateStr = "每周3次及以上";
                break;
            default:
                acrateStr = "不定期";
                break;
        }
        return acrateStr;
    }

    /**
     * 设置队伍的级别
     */
    public static String returnKind(int grade) {
        String gradeStr = "";
        // Codes 1 to 3 map to three team tier labels, and every other value maps to "unknown".
        switch (grade) {
            case 1:
                gradeStr = "豪门";
                break;
            case 2:
                gradeStr = "正规军";
                break;
            case 3:
                gradeStr = "草根族";
                break;
            default:
                gradeStr = "未知";
                break;
        }
        return gradeStr;
    }

    public static String setPos(int type) {
        // Codes 1 to 4 map to forward, midfield, defence and goalkeeper, and anything else maps to
        // "none yet".
        if (type == 1) {
            return "前场";
        } else if (type == 2) {
            return "中场";
        } else if (type == 3) {
            return "后场";
        } else if (type == 4) {
            return "门将";
        }
        return "暂无";
    }

    public static String setSex(int sex) {
        // Code 1 is male, 2 is female and any other value is unknown.
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        } else {
            return "未知";
        }
    }

    public static String setStatus(int status) {
        // Code 1 is approved and 2 is rejected. Every other value, including 0, reads as pending
        // review.
        if (status == 1) {
            return "审核通过";
        } else if (status == 2) {
            return "审核不通过";
        } else {
            return "待审核";
        }
    }


}
