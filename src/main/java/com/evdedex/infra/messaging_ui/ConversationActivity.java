/*
 * The conversation screen for one brand, whose id arrives as an Intent extra. It hosts a
 * ConversationFragment under a fixed tag and turns the toolbar's menu taps into calls on that
 * fragment. It also tells ForegroundService which brand is in front, but only while the screen is
 * resumed. The urgency items are switched through onPrepareOptionsMenu, which runs again whenever
 * the fragment invalidates the menu after a conversation change.
 */
package com.evdedex.infra.messaging_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.messaging_ui.toolbar.ConversationToolBar;

/**
 * The conversation screen: a toolbar (back, the agent's name, and the menu: mark as urgent or
 * dismiss urgency, clear history, end conversation) over the conversation of a brand.
 */
public class ConversationActivity extends AppCompatActivity {

    /**
     * Intent extra key; newIntent writes it and onCreate reads it back.
     */
    private static final String BRAND_ID = "brand_id";
    /**
     * The tag is the only way conversation() finds the fragment, including after the activity is
     * recreated.
     */
    private static final String FRAGMENT_TAG = "conversation";

    private String brandId;

    /**
     * Callers build the screen's Intent here so that the brand id is always stored under BRAND_ID.
     */
    public static Intent newIntent(Context context, String brandId) {
        return new Intent(context, ConversationActivity.class).putExtra(BRAND_ID, brandId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lpmessaging_ui_conversation_activity);
        brandId = getIntent().getStringExtra(BRAND_ID);
        ConversationToolBar toolbar = findViewById(R.id.lpui_toolbar);
        setSupportActionBar(toolbar);
        // The action bar may be absent, so both display flags are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The fragment is added on first creation only; after a recreation the fragment manager
        // restores it under the same tag, and adding it again would give two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lpui_conversation_container, ConversationFragment.newInstance(brandId), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The brand is registered as in front from onResume to onPause, and onPause undoes it.
        ForegroundService.getInstance().register(brandId);
    }

    @Override
    protected void onPause() {
        // The brand is unregistered before super.onPause, the reverse order of onResume.
        ForegroundService.getInstance().unregister(brandId);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lpmessaging_ui_conversation_menu, menu);
        return true;
    }

    /**
     * Mark as urgent while the conversation is not urgent, else dismiss urgency.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With no fragment found the conversation counts as not urgent, so "mark as urgent" shows.
        boolean urgent = conversation() != null && conversation().isUrgent();
        menu.findItem(R.id.lpui_menu_mark_as_urgent).setVisible(!urgent);
        menu.findItem(R.id.lpui_menu_dismiss_urgency).setVisible(urgent);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu actions go to the fragment; any other item falls through to the superclass and
        // reports false unless that handles it.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // back closes a full image or co-browse page first
            if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
                // hasEnabledCallbacks is true while a callback is enabled, such as the fragment's
                // closeNested, so the dispatcher runs it instead of the screen closing.
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                finish();
            }
        } else if (id == R.id.lpui_menu_end_conversation) {
            conversation().endConversation();
        } else if (id == R.id.lpui_menu_mark_as_urgent || id == R.id.lpui_menu_dismiss_urgency) {
            // One call serves both items: true for "mark as urgent", false for "dismiss urgency".
            conversation().markAsUrgent(id == R.id.lpui_menu_mark_as_urgent);
        } else if (id == R.id.lpui_menu_clear_history) {
            conversation().clearHistory();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private ConversationFragment conversation() {
        // Null when no fragment carries the tag.
        return (ConversationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }
}
