/*
 * Writes an OffsetDateTime compactly as date, time and nanos ended by 'Z', but only when its
 * offset is UTC and its year is 1..9999. Any other value is written as 's' plus its toString,
 * which keeps the offset.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class OffsetDateTimeWriter extends JsonWriterBase<OffsetDateTime> {
	public static final OffsetDateTimeWriter INSTANCE = new OffsetDateTimeWriter();

	@Override
	public final void write(final JsonWriter serializer, final OffsetDateTime time) throws IOException {
		super.write(serializer, time);
		final OutputStream sink = serializer.out;

		// only UTC values within years 1..9999 use the compact form
		if (!time.getOffset().equals(ZoneOffset.UTC)) {
			sink.write('s');
			JsonOutputHelper.writeString(sink, time.toString());
		} else {
			final int y = time.getYear();
			// Example: a UTC value in year 10000 still takes the string form.
			if (y > 9999 || y < 1) {
				sink.write('s');
				JsonOutputHelper.writeString(sink, time.toString());
			} else {
				JsonOutputHelper.writeDate(sink, y, time.getMonthValue(), time.getDayOfMonth());
				JsonOutputHelper.writeTime(sink, time.getHour(), time.getMinute(), time.getSecond(), 0, false, true);
				JsonOutputHelper.writeNanos(sink, time.getNano());
				// 'Z' marks the value as UTC, where the local-time writers end with ';'.
				sink.write('Z');
			}
		}
	}
}
