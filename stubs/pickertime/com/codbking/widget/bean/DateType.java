// Stand-in for the codbking PickTime DateType (com.codbking.widget.bean), written from the app's
// calls: which columns the DatePickDialog shows.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month, day */
    TYPE_YMD,
    /** hour, minute */
    TYPE_HM
}
