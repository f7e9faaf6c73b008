// Stands in for Material's MaterialCalendar: which selector shows (calendarSelector: 1 days, 2 years) and setSelector.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int calendarSelector = 1;

    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
