/*
 * Turns the JSON actions of a click into typed action objects, in array order. Each entry is
 * handled on its own: a JSONException from a non-object entry, a missing "type" or an error while
 * reading one action is caught for that item only, so the rest still parse. Only publishText
 * actions receive the metadata array.
 */
package com.evdedex.lp_structured_content.data.parsers;

import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.actions.DatePickerAction;
import com.evdedex.lp_structured_content.data.model.actions.LinkAction;
import com.evdedex.lp_structured_content.data.model.actions.NavigateAction;
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction;
import com.evdedex.lp_structured_content.logger.SCLogHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "actions" array of an element's "click" object; an action of an unknown type or with
 * a missing field is logged and left out.
 */
public abstract class ActionParser {

    private static final String TAG = "ActionParser";

    public static List<BaseAction> parse(JSONArray actions, JSONArray metadata) {
        List<BaseAction> actionList = new ArrayList<>();
        // actions must not be null. An empty array gives an empty list.
        for (int i = 0; i < actions.length(); i++) {
            try {
                JSONObject action = actions.getJSONObject(i);
                String type = action.getString("type");
                // A switch on a String compares with equals, so types are case-sensitive: "Link"
                // falls to the default branch and is only logged.
                switch (type) {
                    case "link":
                        actionList.add(new LinkAction(action));
                        break;
                    case "navigate":
                        actionList.add(new NavigateAction(action));
                        break;
                    case "publishText":
                        actionList.add(new PublishTextAction(action, metadata));
                        break;
                    case "datePicker":
                        actionList.add(new DatePickerAction(action));
                        break;
                    default:
                        SCLogHandler.INSTANCE.w(TAG, "parse: unknown action type: " + type);
                }
            } catch (JSONException e) {
                SCLogHandler.INSTANCE.w(TAG, "parse: Error parsing action: " + e);
            }
        }
        return actionList;
    }
}
