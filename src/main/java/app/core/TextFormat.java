/*
 * Renders a message as indented text through reflection over its declared no-argument methods.
 * format writes a "# " header, then printMessage finds repeated, map and singular fields by getter
 * naming patterns and turns their names into snake_case. It skips unset singular fields and hands
 * each value to printField. printField flattens lists and maps, quotes and escapes strings and
 * byte values, and recurses into nested messages with two more spaces of indent. Unknown fields
 * are appended at the end by the message's zzmo.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzkb;
import com.google.android.gms.internal.measurement.zzke;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormat {
    /**
     * The header has no trailing newline, because every field printed after it starts with its own
     * '\n'.
     */
    public static String format(zzll message, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("# ").append(str);
        printMessage(message, sb, 0);
        return sb.toString();
    }

    /**
     * i is the indent in spaces. Nested messages are printed with i + 2.
     */
    public static void printMessage(zzll message, StringBuilder sb, int i) {
        Map noArgMethods = new HashMap();
        Map allMethods = new HashMap();
        Set<String> getterNames = new TreeSet<String>();
        // Methods are keyed by name, so for an overloaded name only one Method is kept in each
        // map.
        for (Method method : message.getClass().getDeclaredMethods()) {
            allMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                noArgMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getterNames.add(method.getName());
                }
            }
        }
        // The TreeSet gives alphabetical order by getter name, and fields print in that order.
        for (String str : getterNames) {
            String substring = str.startsWith("get") ? str.substring(3) : str;
            Method getter;
            // Repeated fields: getTagsList gives "TagsList", which becomes the field name "tags".
            // Names ending in OrBuilderList, and a bare getList, fall through to the later checks.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                StringBuilder fieldName = new StringBuilder();
                fieldName.append(substring.substring(0, 1).toLowerCase());
                fieldName.append(substring.substring(1, substring.length() - 4));
                getter = (Method) noArgMethods.get(str);
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    printField(sb, i, toSnakeCase(fieldName.toString()), zzke.for__3(getter, message));
                    continue;
                }
            }
            // Map fields: getAttributesMap gives "attributes", but only if the getter is public,
            // not @Deprecated, and declared to return Map.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                StringBuilder fieldName = new StringBuilder();
                fieldName.append(substring.substring(0, 1).toLowerCase());
                fieldName.append(substring.substring(1, substring.length() - 3));
                getter = (Method) noArgMethods.get(str);
                if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                    printField(sb, i, toSnakeCase(fieldName.toString()), zzke.for__3(getter, message));
                    continue;
                }
            }
            // Singular fields need a matching set method. A getXBytes getter is skipped when getX
            // also exists, so getNameBytes is dropped when getName is present.
            Method setter = (Method) allMethods.get("set".concat(substring));
            if (setter != null && (!substring.endsWith("Bytes") || !noArgMethods.containsKey("get".concat(String.valueOf(substring.substring(0, substring.length() - 5)))))) {
                StringBuilder fieldName = new StringBuilder();
                fieldName.append(substring.substring(0, 1).toLowerCase());
                fieldName.append(substring.substring(1));
                getter = (Method) noArgMethods.get("get".concat(substring));
                Method hasMethod = (Method) noArgMethods.get("has".concat(substring));
                if (getter != null) {
                    Object value = zzke.for__3(getter, message);
                    // without a has-method, fields holding their default value are skipped
                    if (hasMethod == null) {
                        // Float and double compare raw bits, so 0.0f is skipped while -0.0f, whose
                        // bits are nonzero, is printed.
                        if (value instanceof Boolean) {
                            if (!((Boolean) value).booleanValue()) {
                                continue;
                            }
                        } else if (value instanceof Integer) {
                            if (((Integer) value).intValue() == 0) {
                                continue;
                            }
                        } else if (value instanceof Float) {
                            if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
                                continue;
                            }
                        } else if (value instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
                                continue;
                            }
                        } else if (value instanceof String) {
                            if (value.equals("")) {
                                continue;
                            }
                        } else if (value instanceof zzjd) {
                            if (value.equals(zzjd.path)) {
                                continue;
                            }
                        } else if (value instanceof zzll) {
                            // A message value is skipped when it is the same object its book()
                            // returns.
                            if (value == ((zzll) value).book()) {
                                continue;
                            }
                        } else if ((value instanceof Enum) && ((Enum) value).ordinal() == 0) {
                            continue;
                        }
                    } else if (!((Boolean) zzke.for__3(hasMethod, message)).booleanValue()) {
                        continue;
                    }
                    printField(sb, i, toSnakeCase(fieldName.toString()), value);
                }
            }
        }
        if (message instanceof zzkb) {
            zzkb extendable = (zzkb) message;
            // extendable messages are not printed; this fails with a NullPointerException
            throw null;
        }
        // Unknown fields are printed last, at the same indent as the message's fields.
        zzmo unknownFields = ((zzke) message).zzc;
        if (unknownFields != null) {
            unknownFields.path(sb, i);
        }
    }

    /**
     * Puts an underscore before each uppercase letter and lowercases it. For example, "fooBarId"
     * becomes "foo_bar_id" and "URL" becomes "_u_r_l".
     */
    public static final String toSnakeCase(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }

    public static final void printField(StringBuilder stringBuilder, int i, String str, Object obj) {
        // Each list element, and each map entry, is printed as its own field under the same name.
        if (obj instanceof List) {
            for (Object element : (List<?>) obj) {
                printField(stringBuilder, i, str, element);
            }
        } else if (obj instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                printField(stringBuilder, i, str, entry);
            }
        } else {
            // Each leaf starts on a new line indented i spaces. At i = 2, a count of 3 prints as
            // "\n  count: 3".
            stringBuilder.append('\n');
            for (int i2 = 0; i2 < i; i2++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(str);
            if (obj instanceof String) {
                stringBuilder.append(": \"");
                // Strings go through zzjd.public__3 and are escaped the same way as byte values,
                // then wrapped in double quotes.
                stringBuilder.append(TextEscaper.escapeBytes(zzjd.public__3((String) obj)));
                stringBuilder.append('\"');
            } else if (obj instanceof zzjd) {
                stringBuilder.append(": \"");
                stringBuilder.append(TextEscaper.escapeBytes((zzjd) obj));
                stringBuilder.append('\"');
            } else if (obj instanceof zzke) {
                stringBuilder.append(" {");
                // Nested messages get their own braces. Their fields are printed two spaces
                // deeper, and the closing brace lines up with the field name.
                printMessage((zzke) obj, stringBuilder, i + 2);
                stringBuilder.append("\n");
                for (int i3 = 0; i3 < i; i3++) {
                    stringBuilder.append(' ');
                }
                stringBuilder.append("}");
            } else if (obj instanceof Map.Entry) {
                stringBuilder.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                // Map entries print as a nested block holding a "key" and a "value" field.
                printField(stringBuilder, i + 2, "key", entry.getKey());
                printField(stringBuilder, i + 2, "value", entry.getValue());
                stringBuilder.append("\n");
                for (int i4 = 0; i4 < i; i4++) {
                    stringBuilder.append(' ');
                }
                stringBuilder.append("}");
            } else {
                // Any other value is printed with its toString, after ": ".
                stringBuilder.append(": ").append(obj);
            }
        }
    }
}
