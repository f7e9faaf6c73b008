// Stands in for Material's MaterialCalendar: which selector shows (v0: 1 days, 2 years) and setSelector (W).
package com.google.android.material.datepicker;

public class k_2 {
    public int v0 = 1;

    public void W(int selector) {
        v0 = selector;
    }
}
