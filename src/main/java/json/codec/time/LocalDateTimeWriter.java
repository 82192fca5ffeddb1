/*
 * Writes a LocalDateTime either in a compact date, time and nanosecond form ended by ';', or, for
 * years outside 1..9999, as 's' followed by its ISO string.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDateTime;

public final class LocalDateTimeWriter extends JsonWriterBase<LocalDateTime> {
	public static final LocalDateTimeWriter INSTANCE = new LocalDateTimeWriter();

	@Override
	public final void write(final JsonWriter serializer, final LocalDateTime time) throws IOException {
		// Base-class handling runs before any of the value's own bytes are written.
		super.write(serializer, time);
		final OutputStream sink = serializer.out;

		final int y = time.getYear();
		// years outside 1..9999 are written as their ISO string
		if (y > 9999 || y < 1) {
			// Example: year 0 or year 10000 fails the range check, so 's' and the toString output
			// are written instead of the compact form.
			sink.write('s');
			JsonOutputHelper.writeString(sink, time.toString());
		} else {
			JsonOutputHelper.writeDate(sink, y, time.getMonthValue(), time.getDayOfMonth());
			JsonOutputHelper.writeTime(sink, time.getHour(), time.getMinute(), time.getSecond(), 0, false, true);
			// Nanos go out separately after the seconds, and ';' closes the compact form.
			JsonOutputHelper.writeNanos(sink, time.getNano());
			sink.write(';');
		}
	}
}
