package json.codec.convert;

import hprose.io.convert.URIConverter;

import java.lang.reflect.Type;
import java.net.URI;

/**
 * Turns text into a URI through hprose's URIConverter.
 */
public final class UriConverter extends URIConverter {
	public static final UriConverter INSTANCE = new UriConverter();

	public URI convert(Object value, Type type) {
		return convertTo(value, type);
	}
}
