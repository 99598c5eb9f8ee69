package com.app.RecylerviewAnimation;

public final class R {
	public R() {
	}

	public static final class anim {
		public static final int item_animation_fall_down = 2130771982;
		public static final int item_animation_from_bottom = 2130771983;
		public static final int item_animation_from_left = 2130771985;
		public static final int item_animation_from_right = 2130771986;
		public static final int layout_animation_fall_down = 2130771988;
		public static final int layout_animation_from_bottom = 2130771989;
		public static final int layout_animation_from_left = 2130771992;
		public static final int layout_animation_from_right = 2130771993;
	}
}
