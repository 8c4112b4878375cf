/*
 * Holds one integer value named for the view-tree lifecycle owner identifier.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131363050;
}
