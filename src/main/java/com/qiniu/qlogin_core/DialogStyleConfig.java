package com.qiniu.qlogin_core;

/**
 * Shows the login page as a dialog: its dim amount, size in dp, and place, at the bottom (x offset)
 * or in the centre (y offset).
 */
public class DialogStyleConfig {
   public float dialogDimAmount;
   public int dialogWidth;
   public int dialogHeight;
   public boolean isDialogBottom;
   public int dialogX;
   public int dialogY;
}
