/*
 * Routes a view click to the ScanCardFragment it was built with: kind 0 calls onScanButtonClick
 * and any other kind calls openSaveCardFragment, each receiving the clicked view.
 */
package app.scancard.listeners;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment;

/**
 * Click listener that forwards to the ScanCardFragment handler selected by {@code kind}.
 */
public final class ScanCardClickListener
implements View.OnClickListener {
    public final ScanCardFragment fragment;
    /**
     * Fixed at construction. Only 0 is distinguished; every other value behaves the same.
     */
    public final int kind;

    public ScanCardClickListener(ScanCardFragment scanCardFragment, int kind) {
        this.kind = kind;
        this.fragment = scanCardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                ScanCardFragment.openSaveCardFragment(this.fragment, view);
                return;
            }
            case 0: 
        }
        ScanCardFragment.onScanButtonClick(this.fragment, view);
    }
}
