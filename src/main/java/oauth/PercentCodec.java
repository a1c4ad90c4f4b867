/*
 * Percent-encodes and decodes strings in UTF-8. encode runs URLEncoder's form encoding and then
 * rewrites its output toward plain percent-encoding, so "a~b c" becomes "a%7Eb+c" and then
 * "a~b%20c".
 */
package oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PercentCodec
{
	/**
	 * "*", %2A
	 * "+", %20
	 * "%7E", "~"
	 */
	public static final Map<String, String> replacements;
	public static String charset = "UTF-8";

	static
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("*", "%2A");
		map.put("+", "%20");
		map.put("%7E", "~");
		replacements = Collections.unmodifiableMap(map);
	}

	public static String replaceLiteral(String value, String search, String replace)
	{
		// The search text is quoted so it matches literally. The replacement still treats '$' and
		// '\' as special, and none of the fixed replacements contain them.
		return value.replaceAll(Pattern.quote(search), replace);
	}

	public static String encode(String value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("Cannot encode null object");
		}
		// Stays empty if the charset is unsupported; decode likewise returns the empty string in
		// that case.
		String encoded = "";
		try
		{
			encoded = URLEncoder.encode(value, charset);
			// The three replacements never overlap, so HashMap's unordered iteration always gives
			// the same result.
			for (Map.Entry<String, String> entry : replacements.entrySet())
			{
				encoded = replaceLiteral(encoded, entry.getKey(), entry.getValue());
			}
		}
		catch (UnsupportedEncodingException ignored)
		{
		}
		return encoded;
	}

	public static String decode(String value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("Cannot decode null object");
		}

		try
		{
			return URLDecoder.decode(value, charset);
		}
		catch (UnsupportedEncodingException ignored)
		{
			return "";
		}
	}

}
