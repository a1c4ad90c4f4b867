/*
 * Pairs a string label with a zzalr value, and static getters read each field. The zzamj
 * constructor argument is not stored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzamj;

public final class LabeledValue {
   public final String label;
   public final zzalr value;

   public LabeledValue(String label, zzalr value, zzamj ignored) {
      this.label = label;
      this.value = value;
   }

   public static zzalr getValue(LabeledValue labeledValue) {
      return labeledValue.value;
   }

   public static String getLabel(LabeledValue labeledValue) {
      return labeledValue.label;
   }

}
