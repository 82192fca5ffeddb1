package json.codec.writer;

import hprose.io.serialize.ValueWriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The hprose wire forms of dates, times and strings, written by hprose's ValueWriter.
 */
public final class JsonOutputHelper {

	public static void writeDate(OutputStream out, int year, int month, int day) throws IOException {
		ValueWriter.writeDate(out, year, month, day);
	}

	public static void writeTime(OutputStream out, int hour, int minute, int second, int millisecond,
			boolean ignoreZero, boolean ignoreMillisecond) throws IOException {
		ValueWriter.writeTime(out, hour, minute, second, millisecond, ignoreZero, ignoreMillisecond);
	}

	public static void writeNanos(OutputStream out, int nanosecond) throws IOException {
		ValueWriter.writeNano(out, nanosecond);
	}

	/**
	 * The length, then the text in quotes; the 's' tag is the caller's.
	 */
	public static void writeString(OutputStream out, String text) throws IOException {
		ValueWriter.write(out, text);
	}
}
