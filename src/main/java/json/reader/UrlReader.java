/*
 * Reads a URL from an 's'-tagged string, handing the conversion to UrlConverter with URL as the
 * target. 'e' gives null and other tags go to the base readValue.
 */
package json.reader;

import json.codec.convert.UrlConverter;

import java.lang.reflect.Type;
import java.net.URL;

public final class UrlReader extends ValueReaderBase<URL> {
	public static final UrlReader INSTANCE = new UrlReader();

	@Override
	public URL readValue(final JsonReader reader, final int first, final Type type) {
		switch (first) {
			case 's':
				String str = JsonReaderHelper.readString(reader);
				return UrlConverter.INSTANCE.convert(str, URL.class);
			case 'e':
				return null;
			default:
				super.readValue(reader, first, type);
				throw null;
		}
	}
}
