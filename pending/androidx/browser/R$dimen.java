/*
 * Holds integer values named for two browser-actions context-menu dimensions.
 */
package androidx.browser;

public abstract class R$dimen {
    public static int browser_actions_context_menu_max_width = 2131165376;
    public static int browser_actions_context_menu_min_padding = 2131165377;
}
