// Stand-in for the maker's desktop utils library (not available).
package com.peasx.desktop.utils.xtra;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimes {

    public String getStrDate(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(millis));
    }
}
