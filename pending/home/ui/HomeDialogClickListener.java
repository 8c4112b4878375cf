/*
 * Click listener for the two buttons of a home screen banner dialog. Which handler runs is fixed
 * by which constructor built it. Both the dialog and the screen are passed to the handler.
 */
package home.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rentatro.inc.lifeatwork.modules.home.HomeScreen;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int kind;

    public final AlertDialog dialog;

    public final HomeScreen homeScreen;

    /**
     * Dialog-first argument order gives kind 1, which runs the enroll handler.
     */
    public HomeDialogClickListener(AlertDialog alertDialog, HomeScreen homeScreen) {
        this.kind = 1;
        this.dialog = alertDialog;
        this.homeScreen = homeScreen;
    }

    /**
     * Screen-first argument order gives kind 0, which runs the skip handler, so swapping the
     * arguments swaps the button's action.
     */
    public HomeDialogClickListener(HomeScreen homeScreen, AlertDialog alertDialog) {
        this.kind = 0;
        this.homeScreen = homeScreen;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        HomeScreen homeScreen = this.homeScreen;
        switch (this.kind) {
            case 0:
                HomeScreen.onAEBannerSkipClick(alertDialog, homeScreen, view);
                return;
            default:
                HomeScreen.onAEBannerEnrollClick(alertDialog, homeScreen, view);
                return;
        }
    }
}
