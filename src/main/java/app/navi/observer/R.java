package app.navi.observer;

/**
 * The drawables the navigation code in this package draws routes with: the app's drawables of the
 * same names (plain solid placeholders in res/drawable-nodpi).
 */
public final class R {
    public static final class drawable {
        public static final int navi_map_gps_locked = com.bratanix.mdc4public.R.drawable.navi_map_gps_locked;
        public static final int road_texture_arrow = com.bratanix.mdc4public.R.drawable.road_texture_arrow;
        public static final int road_texture_black = com.bratanix.mdc4public.R.drawable.road_texture_black;
        public static final int road_texture_blue = com.bratanix.mdc4public.R.drawable.road_texture_blue;
        public static final int road_texture_clear = com.bratanix.mdc4public.R.drawable.road_texture_clear;
        public static final int road_texture_clear_point = com.bratanix.mdc4public.R.drawable.road_texture_clear_point;
        public static final int road_texture_congestion = com.bratanix.mdc4public.R.drawable.road_texture_congestion;
        public static final int road_texture_direction = com.bratanix.mdc4public.R.drawable.road_texture_direction;
        public static final int road_texture_dotted_arrow = com.bratanix.mdc4public.R.drawable.road_texture_dotted_arrow;
        public static final int road_texture_jam = com.bratanix.mdc4public.R.drawable.road_texture_jam;
        public static final int road_texture_slow = com.bratanix.mdc4public.R.drawable.road_texture_slow;
        public static final int road_texture_start = com.bratanix.mdc4public.R.drawable.road_texture_start;
        public static final int road_texture_unknown = com.bratanix.mdc4public.R.drawable.road_texture_unknown;
        public static final int route_direction_distance = com.bratanix.mdc4public.R.drawable.route_direction_distance;
        public static final int route_direction_time = com.bratanix.mdc4public.R.drawable.route_direction_time;
        public static final int route_direction_traffic = com.bratanix.mdc4public.R.drawable.route_direction_traffic;
    }
}
