// Stand-in for the flask ColorPicker library (not served): the positive-button callback of the
// color picker dialog.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
  void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
