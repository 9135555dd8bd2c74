package me.drakeet.uiview;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int radius = 2130968913;
		public static final int shape_type = 2130968950;
		public static final int alpha_pressed = 2130968616;
		public static final int color_pressed = 2130968677;
		public static final int ripple_color = 2130968927;
		public static final int ripple_duration = 2130968928;
		public static final int ripple_alpha = 2130968926;
		public static final int color_unpressed = 2130968678;
	}

	public static final class color {
		private color() {
		}

		public static final int ripple_color = 2131099777;
		public static final int color_pressed = 2131099694;
		public static final int transparent = 2131099796;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int ui_radius = 2131165361;
	}

	public static final class id {
		private id() {
		}

		public static final int rectangle = 2131296759;

		public static final int round = 2131296782;
	}

	public static final class style {
		private style() {
		}

		public static final int UIButton = 2131689804;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] UIButton = new int[]{2130968616, 2130968677, 2130968678, 2130968913, 2130968926,
				2130968927, 2130968928, 2130968950};
		public static final int UIButton_radius = 3;
		public static final int UIButton_shape_type = 7;
		public static final int UIButton_alpha_pressed = 0;
		public static final int UIButton_color_pressed = 1;
		public static final int UIButton_color_unpressed = 2;
		public static final int UIButton_ripple_alpha = 4;
		public static final int UIButton_ripple_color = 5;
		public static final int UIButton_ripple_duration = 6;
	}
}
