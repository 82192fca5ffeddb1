/*
 * Reads a URI from an 's'-tagged string, handing the conversion to UriConverter with URI as the
 * target. 'e' gives null and other tags go to the base readValue.
 */
package json.reader;

import json.codec.convert.UriConverter;

import java.lang.reflect.Type;
import java.net.URI;

public final class UriReader extends ValueReaderBase<URI> {
	public static final UriReader INSTANCE = new UriReader();

	@Override
	public URI readValue(final JsonReader reader, final int first, final Type type) {
		switch (first) {
			case 's':
				String str = JsonReaderHelper.readString(reader);
				return UriConverter.INSTANCE.convert(str, URI.class);
			case 'e':
				return null;
			default:
				super.readValue(reader, first, type);
				throw null;
		}
	}
}
