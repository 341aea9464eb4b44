// Stand-in for FlowTagLayout's OnInitSelectedPosition (com.hhl.library), written from the app's
// calls: an adapter that implements it says which tags start selected.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
