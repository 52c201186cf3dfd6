package com.alsalin.superwar.uc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int CustomVideoView=0x7f050003;
        public static final int PassBtn=0x7f050004;
        public static final int close=0x7f050002;
        public static final int crashText=0x7f050000;
        public static final int report=0x7f050001;
    }
    public static final class layout {
        public static final int crashhandler=0x7f030000;
        public static final int customvideoview=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int passBtn=0x7f040001;
        public static final int sure=0x7f040002;
        public static final int quitContext=0x7f040003;
        public static final int yes=0x7f040004;
        public static final int no=0x7f040005;
        public static final int bad_net=0x7f040006;
        public static final int quit=0x7f040007;
        public static final int set=0x7f040008;
        public static final int crash_title=0x7f040009;
        public static final int crashed=0x7f04000a;
        public static final int getting_log=0x7f04000b;
        public static final int get_log_failed=0x7f04000c;
        public static final int author_email=0x7f04000d;
        public static final int starting_email=0x7f04000e;
    }
}
