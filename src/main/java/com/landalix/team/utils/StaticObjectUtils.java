package com.landalix.team.utils;

import java.util.ArrayList;

/**
 * Hands the image list to ImageDetailsActivity (too large for an Intent extra).
 */
public class StaticObjectUtils {
    private static ArrayList<String> imageUrls = new ArrayList<>();

    public static void setImageUrls(ArrayList<String> urls) {
        imageUrls = urls == null ? new ArrayList<String>() : urls;
    }

    public static ArrayList<String> getImageUrls() {
        return imageUrls;
    }
}
