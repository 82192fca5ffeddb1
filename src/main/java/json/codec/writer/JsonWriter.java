package json.codec.writer;

import hprose.io.serialize.Writer;

import java.io.OutputStream;

/**
 * What a JsonWriterBase writes to: the stream of the hprose Writer that is serializing, which
 * also keeps the references.
 */
public final class JsonWriter {
	public final Writer writer;
	public final OutputStream out;

	public JsonWriter(Writer writer) {
		this.writer = writer;
		this.out = writer.stream;
	}
}
