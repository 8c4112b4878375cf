/*
 * Holds one integer value named for the RecyclerView style attribute.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130969580;
}
