// Stand-in for kongzue DialogV2 (com.kongzue.dialog.listener.OnMenuItemClickListener): a BottomMenu item picked.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
