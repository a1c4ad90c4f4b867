/*
 * Resolves a key against the per-name map that zzfv.ff returns for its owner. It returns null both
 * when no map exists for this name and when the key is missing.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.zzfv;

import java.util.Map;

public final class ConfigLookup implements zzo {
   public final zzfv owner;
   public final String name;

   public ConfigLookup(zzfv owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   @Override
   public final String zza(String key) {
      // The map is fetched on every call rather than kept in a field here.
      Map values = (Map)zzfv.ff(this.owner).get(this.name);
      if (values != null && values.containsKey(key)) {
         return (String)values.get(key);
      } else {
         return null;
      }
   }
}
