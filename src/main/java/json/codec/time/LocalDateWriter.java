/*
 * Writes a LocalDate as a compact date ended by ';' when its year is 1..9999, and otherwise as 's'
 * followed by its ISO string.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;

public final class LocalDateWriter extends JsonWriterBase<LocalDate> {
	public static final LocalDateWriter INSTANCE = new LocalDateWriter();

	@Override
	public final void write(final JsonWriter serializer, final LocalDate time) throws IOException {
		super.write(serializer, time);

		final OutputStream sink = serializer.out;
		final int y = time.getYear();

		// years outside 1..9999 are written as their ISO string
		if (y > 9999 || y < 1) {
			sink.write('s');
			JsonOutputHelper.writeString(sink, time.toString());
		} else {
			// Only year, month and day are written, with no time or nano part before the ';'.
			JsonOutputHelper.writeDate(sink, y, time.getMonthValue(), time.getDayOfMonth());
			sink.write(';');
		}
	}
}
