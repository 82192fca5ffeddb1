/*
 * Writes a LocalTime in compact form: hour, minute and second, then nanos, then ';'. Any LocalTime
 * fits this form, so unlike the date writers there is no string fallback.
 */
package json.codec.time;

import json.codec.writer.JsonOutputHelper;
import json.codec.writer.JsonWriter;
import json.codec.writer.JsonWriterBase;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalTime;

public final class LocalTimeWriter extends JsonWriterBase<LocalTime> {
	public static final LocalTimeWriter INSTANCE = new LocalTimeWriter();

	@Override
	public final void write(final JsonWriter serializer, final LocalTime time) throws IOException {
		super.write(serializer, time);
		final OutputStream sink = serializer.out;

		JsonOutputHelper.writeTime(sink, time.getHour(), time.getMinute(), time.getSecond(), 0, false, true);
		// Nanos follow the seconds as their own field.
		JsonOutputHelper.writeNanos(sink, time.getNano());
		sink.write(';');
	}
}
