/*
 * Turns hprose's ReferenceReader and DateTime calls into static methods that throw no checked
 * exceptions. Each method runs its call through io, which turns an IOException into an
 * UncheckedIOException that keeps the original as its cause. Callers must already have read the
 * tag, because each method reads only what follows it. Date and time results come wrapped in
 * DateValue, so a reader can pick the Java type it needs. The typed variants pass the target Type
 * on, so hprose can build the matching collection, map, array or object.
 */
package json.reader;

import hprose.io.unserialize.ReferenceReader;
import hprose.util.DateTime;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Reads the values that can be referenced later (strings, dates, bytes, UUIDs, lists, maps,
 * objects) after their tag, through hprose's ReferenceReader, which records each one in the
 * reader. An I/O error comes out as UncheckedIOException.
 */
public final class JsonReaderHelper {

	/**
	 * A call that may throw IOException, so lambdas over hprose calls can be passed to io, which
	 * java.util.function types would not allow.
	 */
	interface IoCall<T> {
		T call() throws IOException;
	}

	/**
	 * Package-private so the other json.reader classes, such as the readers and NumberParser,
	 * share the same wrapping.
	 */
	static <T> T io(IoCall<T> call) {
		try {
			return call.call();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A date or time value as the readers want it.
	 */
	public static final class DateValue {
		public final DateTime time;

		DateValue(DateTime time) {
			this.time = time;
		}

		/**
		 * A Calendar, returned as Object.
		 */
		public Object asObject() {
			return time.toCalendar();
		}

		/**
		 * asDate gives a java.util.Date and asSqlDate a java.sql.Date, each from a different
		 * DateTime conversion; asLong gives DateTime's long form.
		 */
		public Date asDate() {
			return time.toDateTime();
		}

		public java.sql.Date asSqlDate() {
			return time.toDate();
		}

		public long asLong() {
			return time.toLong();
		}
	}

	public static String readString(JsonReader json) {
		return io(() -> ReferenceReader.readString(json));
	}

	public static DateValue readDateValue(JsonReader json) {
		return new DateValue(io(() -> ReferenceReader.readDateTime(json)));
	}

	public static DateValue readTimeValue(JsonReader json) {
		return new DateValue(io(() -> ReferenceReader.readTime(json)));
	}

	public static byte[] readBytes(JsonReader json) {
		return io(() -> ReferenceReader.readBytes(json));
	}

	public static UUID readUuid(JsonReader json) {
		return io(() -> ReferenceReader.readUUID(json));
	}

	public static ArrayList readArray(JsonReader json) {
		return io(() -> ReferenceReader.readArrayList(json));
	}

	public static Map readMap(JsonReader json) {
		return io(() -> ReferenceReader.readHashMap(json));
	}

	public static Object readObject(JsonReader json) {
		return io(() -> ReferenceReader.readObject(json));
	}

	public static ArrayList readArrayList(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readArrayList(json, type));
	}

	public static Collection readCollection(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readCollection(json, type));
	}

	public static TreeSet readTreeSet(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readTreeSet(json, type));
	}

	public static Object readTypedArray(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readArray(json, type));
	}

	/**
	 * readObjectArray always gives Object[]. readTypedArray builds an array of the given type,
	 * which may be a primitive array, so its result is typed Object.
	 */
	public static Object[] readObjectArray(JsonReader json) {
		return io(() -> ReferenceReader.readArray(json));
	}

	public static char[][] readCharArrays(JsonReader json) {
		return io(() -> ReferenceReader.readCharsArray(json));
	}

	public static long[] readLongArray(JsonReader json) {
		return io(() -> ReferenceReader.readLongArray(json));
	}

	public static Date[] readDateArray(JsonReader json) {
		return io(() -> ReferenceReader.readDateTimeArray(json));
	}

	public static java.sql.Date[] readSqlDateArray(JsonReader json) {
		return io(() -> ReferenceReader.readDateArray(json));
	}

	public static UUID[] readUuidArray(JsonReader json) {
		return io(() -> ReferenceReader.readUUIDArray(json));
	}

	/**
	 * These three read a map body, an object body or a list body into a Map of the given type; the
	 * TreeMap variants below do the same into a TreeMap.
	 */
	public static Map readMapFromMap(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readMap(json, type));
	}

	public static Map readMapFromObject(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readObjectAsMap(json, type));
	}

	public static Map readMapFromArray(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readListAsMap(json, type));
	}

	public static TreeMap readTreeMapFromMap(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readTreeMap(json, type));
	}

	public static TreeMap readTreeMapFromObject(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readObjectAsTreeMap(json, type));
	}

	public static TreeMap readTreeMapFromArray(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readListAsTreeMap(json, type));
	}

	public static Object readTypedObject(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readObject(json, type));
	}

	/**
	 * Builds an object of the given type from a map body.
	 */
	public static Object readTypedMap(JsonReader json, Type type) {
		return io(() -> ReferenceReader.readMapAsObject(json, type));
	}
}
