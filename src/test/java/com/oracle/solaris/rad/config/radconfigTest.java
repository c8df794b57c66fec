/*
 * Checks radconfig's null rules and its XDR form. The constructor and setters throw
 * IllegalArgumentException for null in a non-nullable field, such as debug or the fourth
 * constructor argument, and a value written with Runtime.writeData reads back with its null
 * modules still null.
 */
package com.oracle.solaris.rad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.client.Runtime;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;

public class radconfigTest {

	@Test
	public void nullIsKeptOnlyWhereTheFieldIsNullable() {
		radconfig config = new radconfig(null, null, true, 10L, 20L, 30L);
		assertNull(config.getModules());
		try {
			// The rejected setter must leave the old value in place, so isDebug still answers true
			// afterward.
			config.setDebug(null);
			fail("null debug accepted");
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(Boolean.TRUE, config.isDebug());
		try {
			new radconfig(List.of("/m"), null, false, null, 20L, 30L);
			fail("null timeout accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void travelsAsAStruct() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Runtime.writeData(new XDROutputStream(bytes), radconfig.class, null,
		    new radconfig(List.of("/usr/lib/rad"), null, false, 10L, 20L, 30L), false);
		radconfig back = (radconfig)Runtime.readData(null, new XDRInputStream(
		    new ByteArrayInputStream(bytes.toByteArray())), radconfig.class, null, false);
		// moduledir is the first constructor argument and modules the second, as these getters
		// show.
		assertEquals(List.of("/usr/lib/rad"), back.getModuledir());
		assertNull(back.getModules());
		assertEquals(Long.valueOf(30), back.getSession_timeout_max());
	}
}
