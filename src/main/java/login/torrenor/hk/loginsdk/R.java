package login.torrenor.hk.loginsdk;

/**
 * générée automatiquement — inutile de la modifier manuellement
 */
public final class R {

	public static final class id {
		public static final int ndLoginWebView = 0x7f0e0082;
		public static final int ndWebView = 0x7f0e0081;
	}

	public static final class layout {
		public static final int activity_nd_change_password = 0x7f030020;
		public static final int activity_nd_login = 0x7f030021;
	}

	public static final class string {
		public static final int app_name = 0x7f0700b5;
		public static final int hello_blank_fragment = 0x7f07019b;
	}
}
