package omni.neo.hk.datamanager;

public final class R {

    public static final class string {

        /* declare key values */
        public static final int app_name = 2131165365;
    }
}
