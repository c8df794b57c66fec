/*
 * Tests record marking by reading hand-built fragment bytes and by round-tripping values written
 * through the output side. twoRecords builds a fresh stream for each test, so every test starts at
 * the first byte. Reading stops with -1 at each record's end until skipRecord moves on to the next
 * record.
 */
package com.oracle.solaris.rad.encodings.xdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class RecordMarkingTest {

	/* Record one: "abc" in a first fragment and "de" in the last; record two: "f". */
	private static RecordMarkingInputStream twoRecords() {
		// Each fragment starts with a four-byte header. The top bit (0x80 in the first byte) marks
		// a record's last fragment and the other bits hold the length, so 0,0,0,3 opens a
		// three-byte fragment that is not the last, and 0x80,0,0,2 opens a two-byte last one.
		return new RecordMarkingInputStream(new ByteArrayInputStream(new byte[] {
		    0, 0, 0, 3, 'a', 'b', 'c', (byte)0x80, 0, 0, 2, 'd', 'e',
		    (byte)0x80, 0, 0, 1, 'f' }));
	}

	@Test
	public void recordReadsWholeAcrossFragmentsThenEnds() throws IOException {
		RecordMarkingInputStream in = twoRecords();
		assertArrayEquals("abcde".getBytes(), in.readAllBytes());
		// Here -1 marks the end of the record, not of the stream; the next record is still there
		// after skipRecord.
		assertEquals(-1, in.read());
		in.skipRecord();
		assertEquals('f', in.read());
		assertEquals(-1, in.read());
	}

	@Test
	public void skipRecordLeavesTheNextRecordIntact() throws IOException {
		RecordMarkingInputStream in = twoRecords();
		assertEquals('a', in.read());
		// Skipping from the middle of a record discards the rest of it, "bc" and "de", across the
		// fragment boundary.
		in.skipRecord();
		assertEquals('f', in.read());
	}

	@Test
	public void endOfRecordWritesOneLastFragment() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		RecordMarkingOutputStream out = new RecordMarkingOutputStream(bytes);
		new XDROutputStream(out).putString("hi").putInteger(7);
		out.endOfRecord(true);
		// This second call has nothing written since the first, so it yields an empty record that
		// the reader sees as an immediate -1.
		out.endOfRecord(false);
		RecordMarkingInputStream in = new RecordMarkingInputStream(
		    new ByteArrayInputStream(bytes.toByteArray()));
		XDRInputStream xdr = new XDRInputStream(in);
		assertEquals("hi", xdr.getString());
		assertEquals(7, xdr.getInteger());
		assertEquals(-1, in.read());
		in.skipRecord();
		assertEquals("the empty record", -1, in.read());
	}
}
