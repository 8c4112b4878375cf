/*
 * Sorts plan details by plan number compared as text, so the order is lexicographic rather than
 * numeric.
 */
package com.rentatro.inc.lifeatwork.platform.home;

import com.rentatro.inc.lifeatwork.entities.login.PlanDetailsModel;

import java.util.Comparator;

public final class PlanComparator implements Comparator<PlanDetailsModel> {
    public int compare(PlanDetailsModel first, PlanDetailsModel second) {
        if (first != null && second != null) {
            String firstPlanNumber = String.valueOf(first.getPlanNumber());
            String secondPlanNumber = String.valueOf(second.getPlanNumber());
            // String comparison puts "10" before "9", because the first characters '1' and '9'
            // decide.
            return firstPlanNumber.compareTo(secondPlanNumber);
        } else {
            // A null on either side counts as equal.
            return 0;
        }
    }
}
