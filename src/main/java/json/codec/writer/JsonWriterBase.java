package json.codec.writer;

import hprose.io.serialize.ReferenceSerializer;
import hprose.io.serialize.Writer;

import java.io.IOException;

/**
 * A writer for one type, registered with hprose through WriterRegistry. hprose writes a reference
 * for a value it has written before and calls serialize only for a new one.
 */
public abstract class JsonWriterBase<T> extends ReferenceSerializer<T> {

	@Override
	public final void serialize(Writer writer, T value) throws IOException {
		write(new JsonWriter(writer), value);
	}

	/**
	 * Records the value for later references; subclasses call it first, then write the value.
	 */
	public void write(JsonWriter serializer, T value) throws IOException {
		super.serialize(serializer.writer, value);
	}
}
