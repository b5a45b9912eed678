package com.landalix.teampush;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int MyDialogStyle = 2131820763;
    }
}
