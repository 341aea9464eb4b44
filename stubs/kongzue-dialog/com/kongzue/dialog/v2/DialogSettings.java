// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2.DialogSettings): the global dialog style; the
// stand-in's dialogs look the same whatever style is set.
package com.kongzue.dialog.v2;

public class DialogSettings {

    public static final int TYPE_IOS = 1;

    public static int type;
}
