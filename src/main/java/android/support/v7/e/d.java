/*
 * Declares an int array of attribute values together with named index constants that pick single
 * entries out of that array.
 */
package android.support.v7.e;

public final class d {
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    /**
     * The index constants above address slots 0 to 4 here; for example, spanCount is 2, the third
     * slot.
     */
    public static final int[] RecyclerView = new int[]{16842948, 2130772117, 2130772118, 2130772119, 2130772120};
}
