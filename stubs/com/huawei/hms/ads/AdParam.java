// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
package com.huawei.hms.ads;

public final class AdParam {
    /** HMS error code for "no ad returned". */
    public static final int ERROR_CODE_NO_AD = 3;

    private AdParam() {
    }

    public static class Builder {
        public Builder setSupportTemplate(boolean support) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
