/*
 * Static text helpers cover null and blank checks, regular-expression validation and a display
 * width that counts characters in the range U+0391 to U+FFE5 as two units. They also truncate,
 * wrap text to a pixel width with a Paint, URL-encode, read streams, write files, and format
 * titles, sizes, percentages and counts for display. Most helpers map null to an empty or default
 * value, though isDigits, isAlphaNumeric, isEmail and ipToLong need a non-null argument. Failures
 * are printed and the input or a default is returned instead of thrown. Many public names are
 * aliases over a few core methods such as defaultIfEmpty, orDefault, stripBookTitleMarks,
 * quoteTitle and maskMiddle.
 */
package pm;

import android.graphics.Paint;
import android.text.TextUtils;

import format.DecimalFormatFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class StringUtil {

    /** Whether text holds part; false when either is null. */
    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Because defaultIfEmpty is used, the word "null" in any case also becomes "", not only a null
     * reference.
     */
    public static String emptyIfNull(String text) {
        return defaultIfEmpty(text, "");
    }

    public static String addLeadingZero(String text) {
        // Texts of length 0 or 1 get a "0" in front, so "5" becomes "05" and "" becomes "0". A
        // null makes length() throw and is returned unchanged after the catch.
        try {
            if (text.length() <= 1)
                text = "0" + text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /** 保留首尾各三个字符，中间字符替换为 * **/
    public static String maskMiddle(String text) {
        if (isBlank(text)) return "";
        char[] chars = text.toCharArray();
        // Indexes 3 up to length - 4 are masked, so "abcdefgh" becomes "abc**fgh", and any text of
        // six characters or fewer is returned as is.
        for (int i = 3; i < (text.length() - 3); i ++)
            chars[i] = '*';
        text = String.valueOf(chars);
        return text;
    }

    /** 按中文计 2、其他计 1 累计宽度，返回宽度达到限定值时的字符位置 **/
    public static int indexAtWidth(String text, int width) {
        // The loop sums widths (2 for the U+0391 to U+FFE5 range, 1 otherwise) and returns the
        // index of the character whose width reaches width. For "ab中d" with width 4 that is index
        // 2. If the limit is never reached it returns 0, the same result as when the first
        // character reaches it.
        int index = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i ++) {
            if ((text.substring(i, i + 1).matches("[\u0391-\uffe5]")))
                count = count + 2;
            else count = count + 1;
            if (count >= width) {
                index = i;
                break;
            }
        }
        return index;
    }

    /** 数字字符串检查 **/
    public static Boolean isDigits(String text) {
        Boolean result = false;
        // The pattern needs at least one digit, so "" gives false.
        if (text.matches("^[0-9]+$")) result = true;
        return result;
    }
    /** 英文字符串检查 **/
    public static Boolean isAlphaNumeric(String text) {
        Boolean result = false;
        if (text.matches("^[A-Za-z0-9]+$")) result = true;
        return result;
    }
    /** 纯英文单词检查 **/
    public static boolean isWordOnly(String text) {
        boolean result = false;
        // The same test as isAlphaNumeric, but null gives false instead of throwing.
        if (text != null && text.matches("^[a-z0-9A-Z]+$")) result = true;
        return result;
    }
    /** 电子邮箱字符串检查 **/
    public static Boolean isEmail(String text) {
        Boolean result = false;
        // Accepts runs of letters and digits joined by single characters from the class [-|_.] and
        // ending in a letter or digit. After "@" come one or more labels, each with at most one
        // hyphenated part and a trailing dot, then a final label of two or more letters.
        if (text.matches("^([a-z0-9A-Z]+[-|_.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"))
            result = true;
        return result;
    }
    /**
     * 字符串非空检查
     * @param text ：要检查的字符串
     * @return Boolean，是否为空白字符串
     */
    public static boolean isBlank(String text) {
        // trim strips all characters up to U+0020, so text made only of spaces, tabs or newlines
        // counts as blank.
        return (text==null || text.trim().length()==0) ? true : false;
    }
    /**
     * 字符串为[none]检查
     * @param text ：要检查的字符串
     * @return Boolean，是否为[none]字符串
     */
    public static boolean isNoneWord(String text) {
        // Blank text also counts as the none word. Otherwise the match ignores case but nothing is
        // trimmed, so " none" gives false.
        return (isBlank(text)) ? isBlank(text) : text.equalsIgnoreCase("none");
    }
    /**
     * 字符串为[null]检查
     * @param text ：要检查的字符串
     * @return Boolean，是否为[null]字符串
     */
    public static boolean isNullWord(String text) {
        // Same shape as isNoneWord: blank text and "NULL" give true, while " null" gives false.
        return (isBlank(text)) ? isBlank(text) : text.equalsIgnoreCase("null");
    }
    /**
     * 字符串不为[null]检查
     * @param text ：要检查的字符串
     * @return Boolean，是否不为[null]字符串
     */
    public static boolean isNotNullWord(String text) {
        return !isNullWord(text);
    }
    /**
     * 字符串不为空和[null]检查
     * @param text ：要检查的字符串
     * @return Boolean，是否不为空和[null]字符串
     */
    public static boolean isNotNullOrNullWord(String text) {
        // Gives the same result as isNotNullWord, since isNullWord already treats blank text as
        // the null word.
        return !isNullWord(text);
    }
    /**
     * 电话号码检查
     * @param text ：要检查的字符串
     * @return Boolean，是否为电话号码
     */
    public static boolean isPhoneNumber(String text) {
        Boolean result = false;
        try {
            // Matches 11 characters: a three-character prefix from the 13, 15 and 18 groups, then
            // eight digits. A null text throws inside the try and yields false.
            String regex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            result = matcher.matches();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String quoteTitle(String text, boolean bookMarks) {
        // Existing marks are stripped before wrapping, so "《x》" with bookMarks true stays "《x》"
        // instead of doubling. Null or empty text gives "".
        return (TextUtils.isEmpty(text)) ? "" : ((bookMarks) ? ("\u300a" + stripBookTitleMarks(text) + "\u300b") : ("\"" + stripBookTitleMarks(text) + "\""));
    }


    /**
     * IP 地址转为 long 型地址
     * @param ip：IP 地址
     * @return long：IP 地址的长整型表示
     */
    public static long ipToLong(String ip) {
        // Each of the four dot-separated parts is shifted into its own byte, the first part
        // highest, giving a big-endian 32-bit value held in a long. Fewer than four parts, or a
        // part that is not a number, throws.
        ip = ip.replace(".", ",");
        String[] parts = ip.split(",");
        long result = Long.valueOf(parts[0]) << 24 | Long.valueOf(parts[1]) << 16 | Long.valueOf(parts[2]) << 8 | Long.valueOf(parts[3]);
        return result;
    }
    /**
     * 格式化时间字符串（年\月\日\时\分）
     * @param text ：要格式化的字符串
     * @return String，格式化后的字符串
     */
    public static String formatTimeParts(String text) {
        StringBuilder builder = new StringBuilder();
        try {
            if (isBlank(text))
                return null;
            // Words are split on single spaces. A word with "-" is read as date parts, one with
            // ":" as time parts, and any other word is dropped. For example, "1-5 8:3" becomes
            // "01-05 08:03", and the time part always gets a leading space, even with no date
            // before it.
            String[] words = text.split(" ");
            if (words.length > 0) {
                for (String word : words) {
                    if (word.indexOf("-") != -1) {
                        String[] dateParts = word.split("-");
                        for (int i = 0; i < dateParts.length; i ++) {
                            builder.append(addLeadingZero(dateParts[i]));
                            if (i < dateParts.length -1)
                                builder.append("-");
                        }
                    } else if (word.indexOf(":") != -1) {
                        builder.append(" ");
                        String[] timeParts = word.split(":");
                        for (int i = 0; i < timeParts.length; i ++) {
                            builder.append(addLeadingZero(timeParts[i]));
                            if (i < timeParts.length -1)
                                builder.append(":");
                        }
                    }
                }

            }
            return builder.toString();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 计算百分比，最高为 99，保留一位小数
     * @param total ：总量
     * @param progress ：进度量
     * @return double，百分比数值
     */
    public static double percentage(int total, int progress) {
        // The ratio is capped at 0.99 before scaling, so the result never exceeds 99.0. For
        // example, 1 of 3 gives 0.333…, then 33.33…, then 33.3 once the "0.0" format is parsed
        // back. Any failure in that step also gives 0.0.
        final double limit = 0.99;
        double result = 0.0;
        if (total == 0 ) {
            return result;
        }
        result = ((double) progress / (double) total);
        result = (result >= limit) ? limit : result;
        result *=100.0;
        try {
            result = Double.parseDouble(DecimalFormatFactory.decimalFormat("0.0").format(result));
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }
    /**
     * 字符串超出部分去掉
     * @param originalStr ：原始字符串
     * @param length ：允许长度
     * @return String，格式化后的字符串
     */
    public static String truncateNoSuffix(String originalStr, int length) {
        return truncateWithSuffix(originalStr, length, "");
    }
    /**
     * 字符串超出部分去掉并追加参照字符
     * @param originalStr ：原始字符串
     * @param length ：允许长度
     * @param quote ：追加字符
     * @return String，格式化后的字符串
     */
    public static String truncateWithSuffix(String originalStr, int length, String quote) {
        // The early return measures GBK bytes, while the loop counts any char above 256 as 2 and
        // the rest as 1. For "abcdef" with length 4 and quote "...", the loop keeps "abcd" and
        // returns "abcd...". A double-width char that moves the count from length - 1 to length +
        // 1 is still kept.
        if (byteLength(originalStr, "GBK") <= length) {
            return originalStr;
        }
        StringBuffer buffer = new StringBuffer(length);
        int count = 0;
        for (char c : originalStr.toCharArray()) {
            buffer.append(c);
            if (c > 256) {
                count += 2;
            } else {
                count++;
            }
            if (count >= length) {
                if (quote != null) {
                    buffer.append(quote);
                }
                break;
            }
        }
        return buffer.toString();
    }



    /**
     * 字符串中文字符串长度计算
     * @param text ：原始字符串
     * @return int，计算后的字符串长度
     */
    public static int textWidth(String text) {
        // Only characters in the U+0391 to U+FFE5 range add to the width, 2 each. So "ab中" gives 2
        // here, while getDisplayWidth also counts the other characters and gives 4.
        int width = 0;
        if (! isBlank(text))
            for (int i = 0; i < text.length(); i ++)
                if (text.substring(i, i + 1).matches("[\u0391-\uffe5]")) width += 2;
        return width;
    }
    /**
     * 字符串中文字符串长度计算
     * @param text ：原始字符串
     * @return int，计算后的字符串长度
     */
    public static int getDisplayWidth(String text) {
        int width = 0;
        if (!isBlank(text))
            for (int i = 0; i < text.length(); i ++)
                if (text.substring(i, i + 1).matches("[\u0391-\uffe5]")) {
                    width += 2;
                } else {
                    width += 1;
                }
        return width;
    }

    /**
     * 字符串是否全部为中文检查
     * @param text ：原始字符串
     * @return Boolean，检查后的字符串是否全为中文
     */
    public static Boolean isAllChinese(String text) {
        // Blank text returns true, since the loop never runs.
        Boolean result = true;
        if (!isBlank(text))
            for (int i = 0; i < text.length(); i ++)
                if (!text.substring(i, i + 1).matches("[\u0391-\uffe5]")) result = false;
        return result;
    }
    /**
     * 字符串是否存在中文检查
     * @param text ：原始字符串
     * @return Boolean，检查后的字符串是否存在中文
     */
    public static Boolean containsChinese(String text) {
        Boolean result = false;
        if (!isBlank(text))
            for (int i = 0; i < text.length(); i ++)
                if (text.substring(i, i + 1).matches("[\u0391-\uffe5]")) result = true;
        return result;
    }
    /**
     * 截取字符串
     * @param text ：原始字符串
     * @param search ：截取字符串
     * @param offset ：截取字符串起始位
     * @return String，截取后的字符串
     */
    public static String substringAfter(String text, String search, int offset) {
        String result = "";
        if (!isBlank(text)) {
            // offset counts from the start of the first match, so ("key=val", "=", 1) gives "val".
            // The result is "" when search is absent or the offset reaches the end.
            int index = text.indexOf(search);
            if (index != -1 && text.length() > index + offset) result = text.substring(index + offset);
        }
        return result;
    }
    /**
     * 字节数统计
     * @param text ：原始字符串
     * @param charsetName ：字符编码
     * @return int，统计数
     */
    public static int byteLength(String text, String charsetName) {
        int length = 0;
        if (text != null && text.length() != 0) {
            try {
                // An unknown charsetName throws inside the try, is printed and leaves the result
                // at 0, the same as for null or empty text.
                byte[] bytes = text.getBytes(charsetName);
                length = bytes.length;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return length;
    }

    /**
     * 字符编码
     * @param text ：原始字符串
     * @return String，编码字符串
     */
    public static String urlEncode(String text) {
        String result = text;
        if (! TextUtils.isEmpty(text)) {
            try {
                // The one-argument URLEncoder.encode uses the platform default encoding and form
                // encoding, so spaces become "+".
                result = URLEncoder.encode(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * 字符解码
     * @param text ：原始字符串
     * @return String，解码字符串
     */
    public static String urlDecode(String text) {
        String result = text;
        if (! TextUtils.isEmpty(text)) {
            try {
                // The one-argument decode turns "+" into a space. Malformed escapes throw, are
                // printed, and the original text is returned.
                result = URLDecoder.decode(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 空字符判断
     * @param text ：原始字符串
     * @param defaultValue ：原始字符串为空填入值
     * @return String，过滤后的字符串
     */
    public static String defaultIfEmpty(String text, String defaultValue) {
        // Besides null and empty, the word "null" in any case maps to defaultValue, while
        // whitespace-only text is kept.
        if (text == null || text.length() == 0 || "null".equalsIgnoreCase(text)) return defaultValue;
        return text;
    }
    /**
     * 空字符判断
     * @param text ：原始字符串
     * @param defaultValue ：原始字符串为空填入值
     * @return String，过滤后的字符串
     */
    public static String orDefault(String text, String defaultValue) {
        // Unlike defaultIfEmpty, this keeps the word "null".
        if (text == null || text.length() == 0) return defaultValue;
        return text;
    }
    /**
     * 空字符判断
     * @param aStr ：原始字符串
     * @return String，过滤后的字符串
     */
    public static String nullToEmpty(String aStr) {
        return orDefault(aStr, "");
    }
    /**
     * 去掉首尾空白，[null]字符串转为空字符串
     * @param text ：原始字符串
     * @return String，过滤后的字符串
     */
    public static String trimNullWord(String text) {
        // The "null" test is case-sensitive after trimming, so " null " gives "" but "NULL" is
        // returned trimmed.
        return (text == null || "null".equals(text.trim()) ? "" : text).trim();
    }
    /**
     * 去掉书名外括号
     * @param text ：原始字符串
     * @return String，过滤后的字符串
     */
    public static String stripBookTitleMarks(String text) {
        if (text == null) return "";
        // The CJK marks are removed only when both an opening and a closing one are present.
        // Otherwise the "<<" and ">>" pair is tried, and text with neither pair is returned
        // unchanged.
        if (text.contains("\u300a") && text.contains("\u300b")) {
            text = text.replaceAll("\u300a", "").replaceAll("\u300b", "");
        } else if (text.contains("<<") && text.contains(">>")) {
            text = text.replaceAll("<<", "").replaceAll(">>", "");
        }
        return text;
    }
    /**
     * 将读取到的输入流转为字符串
     * @param aIs ：输入流
     * @return String，流数据
     */
    public static String readStream(InputStream aIs) {
        // Lines are read with the default charset and rejoined with "\n", so "\r\n" endings become
        // "\n". The last "\n" is then removed, which also drops a trailing newline from the input.
        // The caller's stream is closed in the finally block.
        InputStreamReader isr = new InputStreamReader(aIs);
        BufferedReader br = new BufferedReader(isr);
        String aStr = "";
        StringBuilder aerror = new StringBuilder();
        try {
            while ((aStr = br.readLine()) != null) {
                aStr += "\n";
                aerror.append(aStr);
            }
            if (aerror.indexOf("\n") != -1 && aerror.lastIndexOf("\n") == aerror.length() - 1)
                aerror.delete(aerror.lastIndexOf("\n"), aerror.lastIndexOf("\n") + 1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                aIs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return aerror.toString();
    }
    /**
     * 将文件大小进行格式化
     * @param size ：文件大小数值
     * @return String，格式化后的数值
     */
    public static String formatSize(long size) {
        // Each step divides by 1024 with a shift, truncating, so 1536 gives "1K" and 1048575 gives
        // "1023K". G is the largest unit.
        String unit = "B";
        if (size >= 1024) {
            unit = "K";
            size = size >> 10;
            if (size >= 1024) {
                unit = "M";
                size = size >> 10;
                if (size >= 1024) {
                    unit = "G";
                    size = size >> 10;
                }
            }
        }
        return size + unit;
    }
    /**
     * 将字符串写入文件
     * @param file ：文件对象
     * @param content ：写入的数据
     */
    public static void writeFile(File file, String content) {
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing content and uses the default charset. Failures are
            // printed and the method returns normally.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.flush();
        } catch (Exception aerror) {
            aerror.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException aerror) {
                    aerror.printStackTrace();
                }
            }
        }
    }
    /**
     * 将字符串分行
     * @param paint ：画笔
     * @param text ：字符串
     * @param lineWidth ：行宽
     * @return ArrayList<String>，格式化后的行数组
     */
    public static ArrayList<String> wrapText(Paint paint, String text, int lineWidth) {
        ArrayList<String> lines = new ArrayList<>();
        // Per-character pixel widths come from getTextWidths, and the loop fills each line
        // greedily until the next character would pass lineWidth. A "\n" ends the current line, so
        // consecutive newlines yield empty lines.
        int length = (isBlank(text)) ? 0 : text.length();
        if (length == 0 || paint == null || lineWidth == 0)
            return lines;
        float[] aFloat = new float[length];
        float aSum = 0.0f;
        paint.getTextWidths(text, aFloat);
        StringBuilder aError = new StringBuilder();
        for (int i = 0; i < length; i ++) {
            if (text.charAt(i) == '\n') {
                lines.add(aError.toString());
                aError.setLength(0);
                aSum =0.0f;
            } else {
                // The length check lets a character wider than lineWidth sit on a line by itself;
                // without it the same index would be retried endlessly.
                if (aFloat[i] + aSum > lineWidth && aError.length() > 0) {
                    lines.add(aError.toString());
                    aError.setLength(0);
                    aSum =0.0f;
                    // 当前字符放到下一行重新处理
                    i--;
                    continue;
                }
                aError.append(text.charAt(i));
                aSum += aFloat[i];
            }
        }
        // The last unfinished line is added here, so a trailing "\n" adds no empty last line.
        if (aError.length() > 0){
            lines.add(aError.toString());
        }
        return lines;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The text, or defaultValue when it is null or empty. */
    public static String getNonNullStr(String text, String defaultValue) {
        return orDefault(text, defaultValue);
    }

    /** The text to show, or defaultValue when it is null, empty or the word "null". */
    public static String showTextNonNull(String text, String defaultValue) {
        return defaultIfEmpty(text, defaultValue);
    }

    /** The parts joined with no separator; null parts are skipped. */
    public static String join(String[] parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) builder.append(part);
            }
        }
        return builder.toString();
    }

    /** A book name without its title marks, used as a cover name. */
    public static String normalizePath(String name) {
        return stripBookTitleMarks(name);
    }

    /** The current path when it is set, else the stored one. */
    public static String resolvePath(String storedPath, String currentPath) {
        return isBlank(currentPath) ? storedPath : currentPath;
    }

    public static String formatBookName(String name) {
        return stripBookTitleMarks(name);
    }

    /** The name in book title marks when bookMarks is set, else in quotes. */
    public static String formatBookName(String name, boolean bookMarks) {
        return quoteTitle(name, bookMarks);
    }

    public static String formatTitle(String title) {
        return stripBookTitleMarks(title);
    }

    public static String formatText(String text) {
        return emptyIfNull(text);
    }

    public static String format(String text) {
        return emptyIfNull(text);
    }

    /**
     * Keeps the word "null", unlike format and formatText, which map it to "".
     */
    public static String toSafeString(String text) {
        return nullToEmpty(text);
    }

    /** A user name with its middle hidden. */
    public static String formatUserName(String name) {
        return maskMiddle(name);
    }

    /** A count such as "12345" shortened to "12.3K"; text that is no number is returned as is. */
    public static String formatCount(String count) {
        long value;
        try {
            // A null count becomes "", which fails to parse, so "" comes back from the catch. The
            // trim applies only to parsing, so unparsable text is returned untrimmed.
            value = Long.parseLong(emptyIfNull(count).trim());
        } catch (NumberFormatException e) {
            return emptyIfNull(count);
        }
        if (value < 1000) return String.valueOf(value);
        // Locale.US keeps "." as the decimal mark. %.1f rounds, so 999999 gives "1000.0K" and
        // 1000000 gives "1.0M", while negative values stay below 1000 and print as plain numbers.
        if (value < 1000000) return String.format(java.util.Locale.US, "%.1fK", value / 1000.0);
        return String.format(java.util.Locale.US, "%.1fM", value / 1000000.0);
    }
}
