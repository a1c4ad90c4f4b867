// Part of the AppLovin MAX stand-in (com.applovin.mediation): the ad network is not rebuilt. Every
// ad unit loads at once from this stand-in, with no network and no revenue; showing an ad opens no
// screen, so it is reported displayed and then hidden. An ad that is shown before it has loaded
// fails to display through the listener.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public final class StandInAds {
    public static final String NETWORK_NAME = "stand-in";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static MaxAd newAd(String adUnitId, MaxAdFormat format, String placement, long requestLatencyMillis) {
        return new Ad(adUnitId, format, placement, requestLatencyMillis);
    }

    public static MaxError notReady(String adUnitId) {
        return new Error(-24, "No ad is loaded for ad unit " + adUnitId);
    }

    public static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return 0;
            }
        };
    }

    private static final class Ad implements MaxAd {
        private final String adUnitId;
        private final MaxAdFormat format;
        private final String placement;
        private final long requestLatencyMillis;
        private final MaxNativeAd nativeAd;

        Ad(String adUnitId, MaxAdFormat format, String placement, long requestLatencyMillis) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.placement = placement;
            this.requestLatencyMillis = requestLatencyMillis;
            this.nativeAd = format == MaxAdFormat.NATIVE ? new MaxNativeAd("", null, 1f) : null;
        }

        @Override
        public MaxAdFormat getFormat() {
            return format;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return NETWORK_NAME;
        }

        @Override
        public String getNetworkPlacement() {
            return adUnitId;
        }

        @Override
        public String getPlacement() {
            return placement;
        }

        @Override
        public String getDspId() {
            return null;
        }

        @Override
        public double getRevenue() {
            return 0;
        }

        @Override
        public String getRevenuePrecision() {
            return "undefined";
        }

        @Override
        public long getRequestLatencyMillis() {
            return requestLatencyMillis;
        }

        @Override
        public MaxNativeAd getNativeAd() {
            return nativeAd;
        }

        @Override
        public String toString() {
            return "MaxAd{format=" + format + ", adUnitId=" + adUnitId + ", network=" + NETWORK_NAME + "}";
        }
    }

    private static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getMediatedNetworkErrorCode() {
            return 0;
        }

        @Override
        public String getMediatedNetworkErrorMessage() {
            return "";
        }

        @Override
        public long getRequestLatencyMillis() {
            return 0;
        }

        @Override
        public Object getWaterfall() {
            return null;
        }

        @Override
        public String toString() {
            return "MaxError{code=" + code + ", message=" + message + "}";
        }
    }
}
