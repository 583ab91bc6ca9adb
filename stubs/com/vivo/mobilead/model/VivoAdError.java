// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): why an ad failed.
package com.vivo.mobilead.model;

public class VivoAdError {
    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
