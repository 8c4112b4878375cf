/*
 * Base for elements that can be clicked: on construction it reads an optional "click" object,
 * parses its "actions" array through ActionParser with the click-level metadata, and sorts the
 * resulting list so a publishText action comes first. The parsed list then decides the
 * accessibility role string, "link" or "button".
 */
package com.evdedex.lp_structured_content.data.model.elements;

import com.evdedex.lp_structured_content.data.model.actions.BaseAction;
import com.evdedex.lp_structured_content.data.model.actions.PublishTextAction;
import com.evdedex.lp_structured_content.data.parsers.ActionParser;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ActionableElement extends SimpleElement {

    /**
     * Stays null when the JSON has no click object or no actions array, so getActions can return
     * null.
     */
    private List<BaseAction> mActionList;

    private static Comparator<BaseAction> comparator = (o1, o2) -> compareActions(o1, o2);
    private JSONArray mMetadata;

    public ActionableElement(JSONObject jsonObj) {
        super(jsonObj);
        parseClick(jsonObj);
    }

    public List<BaseAction> getActions() {
        return mActionList;
    }

    /**
     * Link and navigate take precedence over publishText, so a list holding both reports "link"; a
     * null or empty list, or one with none of these types, reports an empty string.
     */
    public String getAccessibilityActionString() {
        String actionType = "";

        if (mActionList != null && mActionList.size() > 0) {
            if (containsElementType("link") || containsElementType("navigate")) {
                actionType = "link";
            } else if (containsElementType("publishText")) {
                actionType = "button";
            }
        }
        return actionType;
    }


    private void parseClick(JSONObject jsonObj) {
        JSONObject clickObj = jsonObj.optJSONObject("click");
        if (clickObj == null) {
            return;
        }

        //metadata is defined on the same level as the "actions" object
        mMetadata = clickObj.optJSONArray("metadata");

        // Metadata must be read before this call because parseActions passes mMetadata on to
        // ActionParser; reading it afterwards would hand the parser null.
        parseActions(clickObj);
    }

    private void parseActions(JSONObject clickObj) {
        JSONArray actionsArr = clickObj.optJSONArray("actions");
        if (actionsArr != null) {
            mActionList = ActionParser.parse(actionsArr, mMetadata);

            // Guards against a null result and skips sorting lists shorter than two.
            if (mActionList != null && mActionList.size() > 1) {
                Collections.sort(mActionList, comparator);
            }
        }
    }

    /***
     * If there are two actions defined - one publishText and one link/navigate
     * @return int
     */

    private static int compareActions(BaseAction action1, BaseAction action2) {
        // Returns -1 whenever the first argument is a publishText action and 0 otherwise, so a
        // list of one link and one publishText ends up with publishText first whichever order it
        // started in.
        int result = 0;
        if (action1 instanceof PublishTextAction) {
            result = -1;
        }
        return result;
    }

    private boolean containsElementType(String type) {
        // Matches each action's exact type string and stops at the first hit; both callers check
        // first that the list is non-null.
        for (int i = 0; i < mActionList.size(); i++) {
            if (mActionList.get(i).getType().equals(type))
                return true;
        }
        return false;
    }

    public JSONArray getMetadata() {
        return mMetadata;
    }
}
