// Stand-in for FlowTagLayout's OnTagSelectListener (com.hhl.library), written from the app's
// calls: told the selected positions, in order, after each tap on a tag.
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
