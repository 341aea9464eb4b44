// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): how a
// header or footer shows while dragged; only Scale is used.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
