/*
 * One View.OnClickListener class shared by several screens and chat view holders. Each instance
 * stores a target, a payload and an opcode. onClick forwards the target, the payload and the
 * clicked view to a static handler chosen by opcode. Because target and payload are untyped,
 * whoever creates the listener must pair them with the types that handler expects.
 */
package app.ui.clicks;

import android.view.View;

import com.rentatro.inc.lifeatwork.databinding.MfadevicecodeScreenBinding;
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEvent;
import com.rentatro.inc.lifeatwork.modules.lifeevents.LifeEventsAdapter;
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceCodeActivity;
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFormInvitationViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsCoBrowseViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerVoiceViewHolder;
import com.evdedex.messaging.model.CoBrowseMetadata;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int opcode;
    public final Object target;
    public final Object payload;

    public ClickDispatchListener(Object target, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Any opcode outside 0 to 5 reaches the AmsConsumerVoiceViewHolder handler.
        switch (this.opcode) {
            case 0:
                LifeEventsAdapter.onLifeEventClicked((LifeEventsAdapter) this.target, (LifeEvent) this.payload, v);
                break;
            case 1:
                // Here the target is the view binding and the payload is the activity, so the
                // owning object comes second.
                MFADeviceCodeActivity.onVerifyClicked((MfadevicecodeScreenBinding) this.target, (MFADeviceCodeActivity) this.payload, v);
                break;
            case 2:
                FeedbackFragment.d((FeedbackFragment) this.target, (View) this.payload, v);
                break;
            case 3:
                AmsAgentFormInvitationViewHolder.c((AmsAgentFormInvitationViewHolder) this.target, (String) this.payload, v);
                break;
            case 4:
                AmsCoBrowseViewHolder.e((AmsCoBrowseViewHolder) this.target, (CoBrowseMetadata) this.payload, v);
                break;
            case 5:
                // Unlike the other cases, the target here is a String, not an owning object.
                AmsCoBrowseViewHolder.c((String) this.target, (CoBrowseMetadata) this.payload, v);
                break;
            default:
                AmsConsumerVoiceViewHolder.f((AmsConsumerVoiceViewHolder) this.target, (String) this.payload, v);
                break;
        }
    }
}
