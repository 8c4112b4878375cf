/*
 * Checks that PlanInfoModel and PlanInfoModelGold read their JSON through Gson, including keys
 * that are not valid Java names. It also checks that writing each model to a Parcel and reading it
 * back through its CREATOR gives an equal object. roundTrip does the Parcel pass for all three
 * tests and fails if the reader leaves any written bytes unread.
 */
package com.rentatro.inc.lifeatwork.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.entities.login.nexgen.PlanInfoModelGold;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plan-info answer as the app reads it (Gson keys) and hands it to MainActivity (Parcel). */
@RunWith(RobolectricTestRunner.class)
public class PlanInfoModelTest {

    private static final String PLAN_INFO = "{\"status\":{\"code\":\"200\",\"message\":\"ok\"},\"response\":{"
            + "\"plans\":[{\"planType\":\"DC\",\"fa-icon\":\"piggy\",\"asofnowDate\":\"01/02/2026\","
            + "\"plan\":[{\"planName\":\"401k\",\"balance\":1250.5,\"planType\":\"DC\"}]}],"
            + "\"chatInfo\":[{\"@id\":\"c1\",\"lp-account-id\":\"12345\"}],"
            + "\"branding\":[{\"@id\":\"b1\",\"item\":\"Main\",\"value\":\"#112233\"},{\"@id\":\"b2\",\"item\":\"Link\",\"value\":\"#445566\"}]}}";

    private static <T> T roundTrip(android.os.Parcelable model, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start; without this the reader would begin after the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // A reader that skips or adds a field ends at a different position than dataSize, even
        // when the fields it did read look right.
        assertEquals("every byte written is read back", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void planInfoParsesAndSurvivesTheParcel() {
        PlanInfoModel model = new Gson().fromJson(PLAN_INFO, PlanInfoModel.class);
        assertEquals("12345", model.getResponse().getChatInfo().get(0).getLpAccountId());
        assertEquals("piggy", model.getResponse().getPlans().get(0).getFaIcon());

        PlanInfoModel copy = roundTrip(model, PlanInfoModel.CREATOR);
        // This depends on equals comparing contents; with identity equality the copy would never
        // match.
        assertEquals(model, copy);
        assertEquals("#445566", copy.getResponse().getBranding().get(1).getValue());
    }

    @Test
    public void absentPartsStayAbsentThroughTheParcel() {
        // A status-only answer. The missing response comes back as null, not as an empty object,
        // and the status still reads.
        PlanInfoModel copy = roundTrip(new Gson().fromJson("{\"status\":{\"code\":\"500\"}}", PlanInfoModel.class),
                PlanInfoModel.CREATOR);
        assertNull(copy.getResponse());
        assertEquals("500", copy.getStatus().getCode());
    }

    @Test
    public void goldPlanInfoKeepsItsIdsThroughTheParcel() {
        // The code is a number here, where PLAN_INFO sends a string.
        String json = "{\"status\":{\"code\":0},\"response\":{\"plans\":[{\"planType\":\"HQY\"}]}}";
        PlanInfoModelGold gold = new Gson().fromJson(json, PlanInfoModelGold.class);
        PlanInfoModelGold copy = roundTrip(gold, PlanInfoModelGold.CREATOR);
        assertEquals(gold, copy);
        assertEquals("HQY", copy.getResponse().getPlans().get(0).getPlanType());
    }
}
