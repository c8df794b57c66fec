/*
 * Tests XDR encoding through the runtime: encode writes one value with Runtime.writeData into a
 * byte array, decode reads it back with Runtime.readData, and roundTrip chains the two. The cases
 * cover structs with nullable fields, unions carrying one arm, nested maps and lists, scalar
 * types, and nulls that must be refused.
 */
package com.oracle.solaris.rad.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.container.NSChange;
import com.oracle.solaris.rad.control.Control;
import com.oracle.solaris.rad.dlmgr.DLDict;
import com.oracle.solaris.rad.dlmgr.DLValue;
import com.oracle.solaris.rad.dlmgr.DLValueType;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;
import com.oracle.solaris.rad.errors.ErrorExists;
import com.oracle.solaris.rad.errors.Target;
import com.oracle.solaris.rad.kstat.Ksdata;
import com.oracle.solaris.rad.kstat.Ksdtype;
import com.oracle.solaris.rad.kstat.Kstat_named;
import com.oracle.solaris.rad.kstat.Kstype;
import com.oracle.solaris.rad.kstat.Ksvalue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RuntimeTest {

	/**
	 * sub gives component classes for a generic type, as { String.class } for a list of strings
	 * below, and is null for the other types here.
	 */
	static byte[] encode(Class<?> type, Class<?>[] sub, Object value, boolean nullable)
	    throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Runtime.writeData(new XDROutputStream(bytes), type, sub, value, nullable);
		return bytes.toByteArray();
	}

	static Object decode(byte[] bytes, Class<?> type, Class<?>[] sub, boolean nullable)
	    throws IOException {
		XDRInputStream in = new XDRInputStream(new ByteArrayInputStream(bytes));
		Object value = Runtime.readData(null, in, type, sub, nullable);
		// Reading one more byte must give end of stream, so a decoder that stops short of the
		// encoded length fails even when the value matches.
		assertEquals("every byte read", -1, in.read());
		return value;
	}

	static Object roundTrip(Class<?> type, Class<?>[] sub, Object value, boolean nullable)
	    throws IOException {
		return decode(encode(type, sub, value, nullable), type, sub, nullable);
	}

	@Test
	public void structCarriesSuperclassFieldsFirstAndNullableFields() throws IOException {
		// Expected bytes, word by word: 2 for ARGUMENT, 1 because the name is set, 2 for its
		// length, then 'a' and 'b' with two zero bytes padding the string to four.
		byte[] bytes = encode(ErrorExists.class, null, new ErrorExists(Target.ARGUMENT, "ab"), false);
		// enum ordinal, then the nullable name: present flag, length, padded bytes
		assertArrayEquals(new byte[] { 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 2, 'a', 'b', 0, 0 }, bytes);
		ErrorExists back = (ErrorExists)decode(bytes, ErrorExists.class, null, false);
		assertEquals(Target.ARGUMENT, back.getTarget());
		assertEquals("ab", back.getName());

		// A null name takes the absent path of the nullable field and must decode to null, not to
		// an empty string.
		back = (ErrorExists)roundTrip(ErrorExists.class, null, new ErrorExists(Target.OBJECT, null), false);
		assertEquals(Target.OBJECT, back.getTarget());
		assertNull(back.getName());
	}

	@Test
	public void unionCarriesOnlyTheArmOfItsDiscriminant() throws IOException {
		Ksvalue small = new Ksvalue(Ksdtype.INT32, null, 5, null, null, null, null, null, null);
		// Only the discriminant word and the one INT32 arm go on the wire, 4 + 4 = 8 bytes; the
		// null arms add nothing.
		assertEquals(8, encode(Ksvalue.class, null, small, false).length);

		// 4000000000 is above Integer.MAX_VALUE, so the UINT32 arm needs the unsigned ADRUinteger
		// to come back intact.
		Ksdata data = new Ksdata(Kstype.NAMED, null, List.of(
		    new Kstat_named("ncpus", new Ksvalue(Ksdtype.UINT32, null, null,
		    new ADRUinteger(4000000000L), null, null, null, null, null)),
		    new Kstat_named("label", new Ksvalue(Ksdtype.STRING, null, null, null, null,
		    null, null, null, "x")),
		    new Kstat_named("pi", new Ksvalue(Ksdtype.DOUBLE, null, null, null, null, null,
		    null, 3.5, null))), null, null, null, null);
		Ksdata back = (Ksdata)roundTrip(Ksdata.class, null, data, false);
		assertEquals(Kstype.NAMED, back.getDiscriminant());
		assertNull(back.getRAW());
		List<Kstat_named> named = back.getNAMED();
		assertEquals(4000000000L, named.get(0).getValue().getUINT32().longValue());
		assertEquals("x", named.get(1).getValue().getSTRING());
		assertEquals(Double.valueOf(3.5), named.get(2).getValue().getDOUBLE());
		assertNull(named.get(2).getValue().getSTRING());
	}

	@Test
	public void nestedMapsAndListsKeepTheirComponentTypes() throws IOException {
		// 18446744073709551615 is 2^64 - 1, so the ULONGS arm must keep all 64 bits unsigned.
		DLValue inner = new DLValue(DLValueType.ULONGS, null, null, null, null, null,
		    List.of(BigInteger.ONE, new BigInteger("18446744073709551615")), null, null, null, null);
		DLValue dict = new DLValue(DLValueType.DICTIONARY, null, null, null, null, null, null,
		    null, null, Map.of("mtu", inner), List.of(new DLDict(Map.of("on", new DLValue(
		    DLValueType.BOOLEAN, true, null, null, null, null, null, null, null, null, null)))));
		DLValue back = (DLValue)roundTrip(DLValue.class, null, dict, false);
		assertEquals(List.of(BigInteger.ONE, new BigInteger("18446744073709551615")),
		    back.getDval().get("mtu").getUllist());
		assertEquals(Boolean.TRUE, back.getDlist().get(0).getMap().get("on").isBval());
		assertNull(back.getSval());
	}

	@Test
	public void scalarsKeepTheirValues() throws IOException {
		assertEquals(new ADRUinteger(0xffffffffL), roundTrip(ADRUinteger.class, null,
		    new ADRUinteger(0xffffffffL), false));
		// 2^63 + 10 does not fit in a signed long, so the test fails if the BigInteger path keeps
		// only a signed 64-bit value.
		BigInteger big = BigInteger.ONE.shiftLeft(63).add(BigInteger.TEN);
		assertEquals(big, roundTrip(BigInteger.class, null, big, false));
		Date when = new Date(-1234567L);
		assertEquals(when, roundTrip(Date.class, null, when, false));
		assertEquals(NSChange.REMOVE, roundTrip(NSChange.class, null, NSChange.REMOVE, false));
		assertNull(roundTrip(Long.class, null, null, true));
		// The id value itself contains '=', so each pair must split on its first '=' only, giving
		// "a=b"; the domain and type pick the Control interface.
		ADRName name = (ADRName)roundTrip(ADRName.class, null,
		    new ADRName("com.oracle.solaris.rad.control:type=Control,id=a=b"), false);
		assertEquals("a=b", name.getKVPairs().get("id"));
		assertEquals(Control.class, name.getInterface().getClass());
	}

	@Test
	public void nullWhereNotNullableIsRefused() {
		try {
			encode(ErrorExists.class, null, new ErrorExists(null, "x"), false);
			fail("null enum field written");
		} catch (IOException expected) {
		}
		try {
			// Arrays.asList is used because List.of refuses null elements; a null element in a
			// non-nullable list must fail on write.
			encode(List.class, new Class<?>[] { String.class }, java.util.Arrays.asList("a", null), false);
			fail("null list element written");
		} catch (IOException expected) {
		}
	}
}
