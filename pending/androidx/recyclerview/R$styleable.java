/*
 * Groups integer arrays named after styleable sets; for the RecyclerView array only, index fields
 * give the position of each named entry inside that array.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969246};
    public static int[] FontFamily = {2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969130, 2130969131, 2130969132, 2130969891};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    /**
     * Twelve entries; the RecyclerView_ index fields below cover positions 0 through 11 once each,
     * so reordering this array means renumbering them.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969263, 2130969586, 2130969650, 2130969661};
    /**
     * Each index is read against the RecyclerView array: clipToPadding = 1 selects its second
     * entry, and spanCount = 10 selects its eleventh.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
}
