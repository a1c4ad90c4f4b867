/*
 * Collects the key-value pairs from a URL's query and fragment into a Bundle, decoding both sides.
 * Fragment values overwrite query values with the same key, and a malformed URL yields an empty
 * Bundle.
 */
package oauth;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class ResponseParser
{
	public static Bundle parseQuery(String query)
	{
		Bundle b = new Bundle();
		if (query != null)
		{
			String[] parms = query.split("&");
			for (String parm : parms)
			{
				String[] pair = parm.split("=");
				// A segment without '=', or with an empty value, is skipped.
				if (pair.length < 2)
				{
					continue;
				}
				b.putString(URLDecoder.decode(pair[0]), URLDecoder.decode(pair[1]));
			}
		}
		return b;
	}

	public static Bundle parseUrl(String url)
	{
		try
		{
			URL u = new URL(url);
			Bundle b = parseQuery(u.getQuery());
			b.putAll(parseQuery(u.getRef()));
			return b;
		}
		catch (MalformedURLException e)
		{
			return new Bundle();
		}
	}
}
