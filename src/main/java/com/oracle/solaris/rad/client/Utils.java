/*
 * Converts Dates to and from the seconds-then-nanoseconds wire form, dropping any precision finer
 * than a millisecond.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;

import java.io.IOException;
import java.util.Date;

/**
 * Wire form of a time: hyper seconds since the epoch, then int nanoseconds.
 */
public class Utils {

	public static Date readTimeData(XDRInputStream is) throws IOException {
		long seconds = is.getHyper();
		int nanos = is.getInteger();
		return new Date(seconds * 1000 + nanos / 1000000);
	}

	public static void writeTimeData(XDROutputStream os, Date date) throws IOException {
		long millis = date.getTime();
		// floorDiv and floorMod keep the nanoseconds non-negative before the epoch, so -1500 ms
		// becomes -2 s and 500000000 ns.
		os.putHyper(Math.floorDiv(millis, 1000L)).putInteger((int)Math.floorMod(millis, 1000L) * 1000000);
	}
}
