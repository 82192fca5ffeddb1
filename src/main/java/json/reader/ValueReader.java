package json.reader;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Implementations switch on first, the value's tag character. type is the target type passed down
 * by the caller.
 */
public interface ValueReader<T> {
	T read(JsonReader json, int first, Type type) throws IOException;
}
