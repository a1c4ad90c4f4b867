/*
 * Reports whether the caller runs on the main looper, and creates a gt.story bound to that looper
 * with the value 10.
 */
package ht;

import android.os.Looper;

import gt.path_2;
import gt.shin_2;

public class story implements path_2 {

  public boolean IReader() {
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public shin_2 reading(gt.read read) {
    return new gt.story(read, Looper.getMainLooper(), 10);
  }
}
