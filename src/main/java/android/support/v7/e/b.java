/*
 * Holds one public static int constant and has no other members.
 */
package android.support.v7.e;

public final class b {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361900;
}
