package com.qiniu.qlogin_core;

/**
 * One privacy entry of the consent tip: its text, the colour it is shown in and the page it opens.
 */
public class Privacy {
   public final String text;
   public final int color;
   public final String url;

   public Privacy(String text, int color, String url) {
      this.text = text;
      this.color = color;
      this.url = url;
   }

   public final int len() {
      return this.text.length();
   }
}
