/*
 * Represents one query parameter as a name-value pair. Equality, hashing and ordering use both
 * fields, and compareTo sorts by name and then by value. toEncodedString percent-encodes each
 * side, so name "a b" with value "x*" becomes "a%20b=x%2A". Both fields must be non-null for these
 * methods.
 */
package oauth;

public class Param implements Comparable<Param>
{

	public final String name;
	public final String value;

	public Param(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	@Override
	public int hashCode()
	{
		return this.name.hashCode() + this.value.hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof Param))
		{
			return false;
		}

		Param other = (Param) obj;
		return other.name.equals(this.name) && other.value.equals(this.value);
	}

	@Override
	public int compareTo(Param that)
	{
		int nameComparison = this.name.compareTo(that.name);
		if (nameComparison == 0)
		{
			return this.value.compareTo(that.value);
		}
		else
		{
			return nameComparison;
		}
	}

	public String toEncodedString()
	{
		return PercentCodec.encode(name).concat("=").concat(PercentCodec.encode(value));
	}
}
