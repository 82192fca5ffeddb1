package json.codec.convert;

import hprose.io.convert.URLConverter;

import java.lang.reflect.Type;
import java.net.URL;

/**
 * Turns text into a URL through hprose's URLConverter.
 */
public final class UrlConverter extends URLConverter {
	public static final UrlConverter INSTANCE = new UrlConverter();

	public URL convert(Object value, Type type) {
		return convertTo(value, type);
	}
}
