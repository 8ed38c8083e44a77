package com.google.android.gms.measurement.api;

public final class R {

    public static final class xml {
        public static final int ga_ad_services_config = 2132279310;

        private xml() {
        }
    }

    private R() {
    }
}
