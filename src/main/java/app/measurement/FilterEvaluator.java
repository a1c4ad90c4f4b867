/*
 * Static helpers evaluate filter conditions and return a Boolean in which null means the condition
 * could not be evaluated, not false. String conditions go through evaluateString, which validates
 * the zzex predicate and normalises case before matchString compares. Numbers become BigDecimal
 * and are checked by compareDecimal against a zzeq comparison. xor applies an optional negation
 * and keeps null as null.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzex;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzlh;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
   public Boolean boolResult;

   public Boolean boolResult2;

   public Long longResult;

   public Long longResult2;

   public final String key;

   public final int type;

   public FilterEvaluator(String key, int type) {
      this.key = key;
      this.type = type;
   }

   /**
    * Type codes are read as type - 1 in the switch: 2 is a regular expression, 3 a prefix, 4 a
    * suffix, 5 a substring, 6 an exact match and 7 membership in outList, and any other code gives
    * null. Type 7 needs a non-empty list and every other type a non-null outString before anything
    * is compared.
    */
   public static Boolean matchString(String inString, int type, boolean caseSensitive, String outString, List<String> outList, String str2, zzeu logger) {
      if (type == 7) {
         if (outList != null && !outList.isEmpty()) {
         } else {
            return null;
         }
      } else if (outString == null) {
         return null;
      }

      String value = inString;
      // Case-insensitive matching uppercases the input with the English locale, except for regular
      // expressions, which keep the input and use flags instead. Callers must uppercase outString
      // and outList the same way.
      if (!caseSensitive && type != 2) {
         value = inString.toUpperCase(Locale.ENGLISH);
      }

      switch (type - 1) {
         case 1:
            if (str2 == null) {
               return null;
            }
            try {
               // Flags 66 combine CASE_INSENSITIVE and UNICODE_CASE and apply only when not
               // case-sensitive. matches() needs the whole input to match, so the pattern "ab"
               // fails on "abc".
               return Pattern.compile(str2, !caseSensitive ? 66 : 0).matcher(value).matches();
            } catch (PatternSyntaxException e) {
               if (logger != null) {
                  logger.final__3().reading("Invalid regular expression in REGEXP audience filter. expression", str2);
               }
               return null;
            }
         case 2:
            return value.startsWith(outString);
         case 3:
            return value.endsWith(outString);
         case 4:
            return value.contains(outString);
         case 5:
            return value.equals(outString);
         case 6:
            if (outList == null) {
               return null;
            }

            return outList.contains(value);
         default:
            return null;
      }
   }

   @VisibleForTesting
   public static Boolean xor(Boolean bool, boolean withNegation) {
      if (bool == null) {
         return null;
      } else {
         return bool.booleanValue() != withNegation;
      }
   }

   /**
    * Longs convert exactly, so they are compared with no tolerance.
    */
   public static Boolean evaluateLong(long l, zzeq comparison) {
      try {
         return compareDecimal(new BigDecimal(l), comparison, 0.0);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   @VisibleForTesting
   public static Boolean evaluateString(String inString, zzex predicate, zzeu logger) {
      Preconditions.checkNotNull(predicate);
      if (inString == null) {
         return null;
      } else if (predicate.melrario() && predicate.public__3() != 1) {
         if (predicate.public__3() == 7) {
            if (predicate.const__3() == 0) {
               return null;
            }
         } else if (!predicate.native__3()) {
            return null;
         }

         int matchType = predicate.public__3();
         boolean caseSensitive = predicate.while__3();
         String outString;
         // The target string is uppercased only for case-insensitive types that compare against it
         // directly; regular expressions rely on flags and type 7 ignores it.
         if (!caseSensitive && matchType != 2 && matchType != 7) {
            outString = predicate.super__3().toUpperCase(Locale.ENGLISH);
         } else {
            outString = predicate.super__3();
         }

         List<String> upper_values;
         List outList;
         if (predicate.const__3() == 0) {
            upper_values = null;
            outList = null;
         } else {
            outList = predicate.throw__3();
            upper_values = outList;
            // When case-insensitive, entries are uppercased into a new unmodifiable list and the
            // predicate's own list is left as it is. For example ["ab", "Cd"] becomes ["AB",
            // "CD"], and the input "cd" is uppercased to "CD" before contains.
            if (!caseSensitive) {
               upper_values = new ArrayList(outList.size());
               Iterator iterator = outList.iterator();

               while (iterator.hasNext()) {
                  String str = (String) iterator.next();
                  upper_values.add(str.toUpperCase(Locale.ENGLISH));
               }

               upper_values = Collections.unmodifiableList(upper_values);
            }
         }

         // Only regular-expression predicates pass the target as the pattern argument, and for
         // them it was not uppercased above.
         String outString2 = null;
         if (matchType == 2) {
            outString2 = outString;
         }

         return matchString(inString, matchType, caseSensitive, outString, upper_values, outString2, logger);
      } else {
         return null;
      }
   }

   /**
    * Doubles use their ulp as the tolerance, and compareDecimal applies it only to equality.
    */
   public static Boolean evaluateDouble(double d, zzeq comparison) {
      try {
         return compareDecimal(new BigDecimal(d), comparison, Math.ulp(d));
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * Strings rejected by zzlh.extends__3, or failing BigDecimal parsing, give null instead of
    * throwing.
    */
   public static Boolean evaluateNumeric(String inString, zzeq comparison) {
      if (!zzlh.extends__3(inString)) {
         return null;
      } else {
         try {
            Boolean result = compareDecimal(new BigDecimal(inString), comparison, 0.0);
            return result;
         } catch (NumberFormatException e) {
            return null;
         }
      }
   }

   @VisibleForTesting
   public static Boolean compareDecimal(BigDecimal decimal, zzeq comparison, double epsilon) {
      Preconditions.checkNotNull(comparison);
      if (comparison.import__3() && comparison.static__3() != 1) {
         if (comparison.static__3() == 5) {
            if (!comparison.return__3() || !comparison.public__3()) {
               return null;
            }
         } else if (!comparison.native__3()) {
            return null;
         }

         int comparisonType = comparison.static__3();
         BigDecimal parsedValue = null;
         BigDecimal noValue = null;
         BigDecimal lowerBound;
         BigDecimal compareValue;
         // Between reads its minimum from throw__3 and its maximum from super__3; every other type
         // reads its single operand from ff.
         if (comparison.static__3() == 5) {
            if (!zzlh.extends__3(comparison.throw__3()) || !zzlh.extends__3(comparison.super__3())) {
               return null;
            }

            try {
               BigDecimal parsedMin = new BigDecimal(comparison.throw__3());
               compareValue = new BigDecimal(comparison.super__3());
               lowerBound = parsedMin;
            } catch (NumberFormatException e) {
               return null;
            }
         } else {
            if (!zzlh.extends__3(comparison.ff())) {
               return null;
            }

            try {
               parsedValue = new BigDecimal(comparison.ff());
               lowerBound = noValue;
               compareValue = parsedValue;
            } catch (NumberFormatException e) {
               return null;
            }
         }

         if (comparisonType == 5) {
            if (lowerBound == null) {
               return null;
            }
         } else if (compareValue == null) {
            return null;
         }

         switch (comparisonType - 1) {
            case 1:
               return decimal.compareTo(compareValue) < 0;
            case 2:
               return decimal.compareTo(compareValue) > 0;
            case 3:
               // With a nonzero epsilon, equality becomes an open band of two epsilons on each
               // side: for compareValue 1 and epsilon 0.5, any value strictly between 0 and 2
               // counts as equal.
               if (epsilon != 0.0) {
                  return decimal.compareTo(compareValue.subtract((new BigDecimal(epsilon)).multiply(new BigDecimal(2)))) > 0 && decimal.compareTo(compareValue.add((new BigDecimal(epsilon)).multiply(new BigDecimal(2)))) < 0;
               }

               return decimal.compareTo(compareValue) == 0;
            case 4:
               // Between: lowerBound is the minimum, compareValue the maximum
               return lowerBound.compareTo(decimal) <= 0 && decimal.compareTo(compareValue) <= 0;
            default:
               return null;
         }
      } else {
         return null;
      }
   }

   public abstract int getType();

   public abstract boolean isInverted();

   public abstract boolean isValid();
}
