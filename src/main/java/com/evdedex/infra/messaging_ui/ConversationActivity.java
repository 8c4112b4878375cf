package com.evdedex.infra.messaging_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;

/**
 * The conversation screen: a toolbar (back, end conversation) over the conversation of a brand.
 */
public class ConversationActivity extends AppCompatActivity {

    private static final String BRAND_ID = "brand_id";
    private static final String FRAGMENT_TAG = "conversation";

    private String brandId;

    public static Intent newIntent(Context context, String brandId) {
        return new Intent(context, ConversationActivity.class).putExtra(BRAND_ID, brandId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lpmessaging_ui_conversation_activity);
        brandId = getIntent().getStringExtra(BRAND_ID);
        Toolbar toolbar = findViewById(R.id.lpui_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.lp_conversation_title);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lpui_conversation_container, ConversationFragment.newInstance(brandId), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ForegroundService.getInstance().register(brandId);
    }

    @Override
    protected void onPause() {
        ForegroundService.getInstance().unregister(brandId);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lpmessaging_ui_conversation_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.lpui_menu_end_conversation) {
            ((ConversationFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG)).endConversation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
