package json.codec.writer;

import java.io.IOException;

/**
 * Writes a value as the string its toString gives.
 */
public final class ToStringWriter extends JsonWriterBase<Object> {
	public static final ToStringWriter INSTANCE = new ToStringWriter();

	@Override
	public void write(JsonWriter serializer, Object value) throws IOException {
		super.write(serializer, value);
		serializer.out.write('s');
		JsonOutputHelper.writeString(serializer.out, value.toString());
	}
}
