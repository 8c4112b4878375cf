/*
 * Holds integer values named for the fast-scroll thickness, margin and minimum range dimensions.
 */
package androidx.recyclerview;

public abstract class R$dimen {
    public static int fastscroll_default_thickness = 2131165468;
    public static int fastscroll_margin = 2131165469;
    public static int fastscroll_minimum_range = 2131165470;
}
