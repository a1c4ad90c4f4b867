/*
 * Turns error callbacks into "_err" events with origin "auto". It uses the four-argument catch__3
 * with the action when the action is non-empty, and the three-argument this__3 otherwise.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzij;

public final class ErrorEventListener implements EventListener2 {
   public final zzij owner;

   public ErrorEventListener(zzij owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(String action, String origin, Bundle params) {
      if (!TextUtils.isEmpty(action)) {
         this.owner.catch__3("auto", "_err", params, action);
      } else {
         this.owner.this__3("auto", "_err", params);
      }

   }
}
