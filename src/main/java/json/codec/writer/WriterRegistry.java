package json.codec.writer;

import hprose.io.serialize.SerializerFactory;

/**
 * Makes hprose's Writer use the given writer for every value of the type.
 */
public final class WriterRegistry {

	public static void register(Class<?> type, JsonWriterBase<?> writer) {
		SerializerFactory.register(type, writer);
	}
}
