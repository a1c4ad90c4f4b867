package oauth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A range of HTTP parameters that can be used for an OAuth request.
 * 
 */
public class ParamList
{

	public static final String AMPERSAND = "&";
	public static final String EMPTY = "";
	public static final String EQUALS = "=";
	public static final char QUESTION = '?';
	/**
	 * Insertion order is kept, and duplicate names are allowed.
	 */
	public final List<Param> params;

	/**
	 * Constructs an empty parameter list.
	 */
	public ParamList()
	{
		params = new ArrayList<Param>();
	}

	/**
	 * Constructs a parameter list from the given list.
	 */
	public ParamList(List<Param> list)
	{
		this.params = new ArrayList<Param>(list);
	}

	/**
	 * Constructs a parameter list from the given map.
	 */
	public ParamList(Map<String, String> map)
	{
		this();
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			params.add(new Param(entry.getKey(), entry.getValue()));
		}
	}

	public void add(String name, String value)
	{
		params.add(new Param(name, value));
	}

	public String appendTo(String baseUrl)
	{
		if (baseUrl == null)
		{
			throw new IllegalArgumentException("Cannot append to null URL");
		}
		String queryString = toQueryString();
		if (queryString.equals(EMPTY))
		{
			return baseUrl;
		}
		else
		{
			return baseUrl
					+ (baseUrl.indexOf(QUESTION) != -1 ? AMPERSAND : String.valueOf(QUESTION))
					+ queryString;
		}
	}

	public boolean contains(Param param)
	{
		return params.contains(param);
	}

	public String encode()
	{
		// Encodes the finished query string a second time, so '&' becomes %26, '=' becomes %3D and
		// each existing % becomes %25.
		return PercentCodec.encode(toQueryString());
	}

	public void parse(String queryString)
	{
		if (queryString != null && queryString.length() > 0)
		{
			for (String param : queryString.split(AMPERSAND))
			{
				// Only the text between the first and second '=' is kept, so "a=b=c" yields value
				// "b". An empty segment, as in "a=1&&b=2", adds a param with an empty name.
				String pair[] = param.split(EQUALS);
				String key = PercentCodec.decode(pair[0]);
				String value = pair.length > 1 ? PercentCodec.decode(pair[1]) : EMPTY;
				params.add(new Param(key, value));
			}
		}
	}

	/**
	 * Add all params in the given list to this list.
	 */
	public void addAll(ParamList list)
	{
		this.params.addAll(list.params);
	}

	/**
	 * Return a copy of this list with the parameters sorted.
	 * 
	 * @return sorted parameter list
	 */
	public ParamList sorted()
	{
		// The copy holds the same Param objects. Each Param's fields are final.
		ParamList result = new ParamList(params);
		Collections.sort(result.params);
		return result;
	}

	public String toQueryString()
	{
		if (params.size() == 0)
		{
			return EMPTY;
		}
		StringBuilder encodedParams = new StringBuilder();
		for (Param param : params)
		{
			encodedParams.append('&');
			encodedParams.append(param.toEncodedString());
		}
		// Drops the leading '&'; for example, [a=1, b=2] gives "a=1&b=2".
		return encodedParams.toString().substring(1);
	}

	public int size()
	{
		return this.params.size();
	}
}
