package com.pelreno.xycard.uc;

public final class R {

	public static final class anim {
		public static final int change_in = 0x7f040000;
		public static final int change_out = 0x7f040001;
	}

	public static final class attr {
	}

	public static final class drawable {
		public static final int app_icon = 0x7f020000;
	}

	public static final class menu {
		public static final int activity_main = 0x7f070000;
	}

	public static final class id {
		public static final int menu_settings = 0x7f080000;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int errcode_cancel = 0x7f050004;
		public static final int errcode_denied = 0x7f050005;
		public static final int errcode_error = 0x7f050006;
		public static final int errcode_success = 0x7f050003;
		public static final int errcode_unknown = 0x7f050007;
		public static final int hello_world = 0x7f050002;
		public static final int menu_settings = 0x7f050001;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
	}
}
