// Stand-in for the XUI library (not served): which MaterialDialog button was pressed (the values
// the code uses).
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
  POSITIVE
}
