package json.reader;

import hprose.io.unserialize.ValueReader;

import java.math.BigInteger;

import static json.reader.JsonReaderHelper.io;

/**
 * Reads the digits after a number tag, parsed by hprose's ValueReader.
 */
public final class NumberParser {

	public static int readInt(JsonReader json) {
		return io(() -> ValueReader.readInt(json));
	}

	public static long readLong(JsonReader json) {
		return io(() -> ValueReader.readLong(json));
	}

	public static long readLongUntil(JsonReader json, int tag) {
		return io(() -> ValueReader.readLong(json, tag));
	}

	/**
	 * The digits of a long tag, which may not fit a long.
	 */
	public static BigInteger readLongValue(JsonReader json) {
		return io(() -> ValueReader.readBigInteger(json));
	}

	public static double readDouble(JsonReader json) {
		return io(() -> ValueReader.readDouble(json));
	}

	public static double readInfinity(JsonReader json) {
		return io(() -> ValueReader.readInfinity(json));
	}

	/**
	 * The one character after a 'u' tag.
	 */
	public static String readNumberString(JsonReader json) {
		return io(() -> ValueReader.readUTF8Char(json));
	}
}
