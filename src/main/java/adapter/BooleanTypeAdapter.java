/*
 * Gson type adapter that reads a Boolean from a JSON boolean, null, number or string, and writes
 * it back as a plain JSON boolean or null.
 */
package adapter;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 *  解决布尔类型服务端返回了数字类型的情况，如 :0 = false 1 = true
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

	/**
	 * Null or empty gives false. "true" in any case gives true. "0" or "false" gives false. Any
	 * other text, such as "1" or "yes", gives true.
	 */
	public static boolean parseBoolean(String value) {
		return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || (!value.equals("0") && !value.equalsIgnoreCase("false")));
	}

	@Override
	public Boolean read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		switch (peek) {
		case BOOLEAN:
			return in.nextBoolean();
		case NULL:
			in.nextNull();
			return null;
		case NUMBER:
			return in.nextInt() == 0 ? Boolean.FALSE : Boolean.TRUE;
		case STRING:
			return parseBoolean(in.nextString());
		default:
			throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
		}
	}

	@Override
	public void write(JsonWriter out, Boolean value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.value(value);
	}
}
