package com.jallania.zoom.nfc;

public final  class R {
    private R() {}

    public final static class string {
        private string() {}
        public static final int app_name = 0x7f120053;
    }
}
