/*
 * Builds Response objects directly from bytes, with no daemon, to test how an error code maps to
 * an exception. response writes the code and an opaque payload with XDR and hands the bytes to the
 * Response constructor.
 */
package com.oracle.solaris.rad.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.client.RadError;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.RadExistsException;
import com.oracle.solaris.rad.client.RadIllegalException;
import com.oracle.solaris.rad.client.RadMismatchException;
import com.oracle.solaris.rad.client.RadNoMemoryException;
import com.oracle.solaris.rad.client.RadNotFoundException;
import com.oracle.solaris.rad.client.RadObjectException;
import com.oracle.solaris.rad.client.RadPrivilegeException;
import com.oracle.solaris.rad.client.RadSystemException;
import com.oracle.solaris.rad.client.Runtime;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;
import com.oracle.solaris.rad.errors.ErrorExists;
import com.oracle.solaris.rad.errors.Target;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Test;

public class ResponseTest {

	private static Response response(RadError error, ByteArrayOutputStream payload)
	    throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The reply is the numeric error code followed by the payload as opaque bytes, the order
		// in which Response reads them.
		new XDROutputStream(bytes).putInteger(error.toCode()).putOpaque(payload);
		return new Response(9, new XDRInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	public void eachErrorCodeRaisesItsOwnException() throws IOException {
		Map<RadError, Class<?>> expected = Map.of(
		    RadError.NOMEM, RadNoMemoryException.class,
		    RadError.NOTFOUND, RadNotFoundException.class,
		    RadError.PRIV, RadPrivilegeException.class,
		    RadError.SYSTEM, RadSystemException.class,
		    RadError.EXISTS, RadExistsException.class,
		    RadError.MISMATCH, RadMismatchException.class,
		    RadError.ILLEGAL, RadIllegalException.class);
		// Each listed code must raise exactly its own exception class, checked with assertSame so
		// that a subclass would not pass, and the exception must keep the error it came from.
		for (Map.Entry<RadError, Class<?>> e : expected.entrySet()) {
			Response r = response(e.getKey(), new ByteArrayOutputStream());
			try {
				r.throwException("failed");
				fail("no exception for " + e.getKey());
			} catch (RadException ex) {
				assertSame(e.getValue(), ex.getClass());
				assertEquals(e.getKey(), ex.getError());
			}
		}
		// OK raises nothing, and isSuccess answers true for it.
		assertTrue(response(RadError.OK, new ByteArrayOutputStream()).isSuccess());
	}

	@Test
	public void objectErrorCarriesItsDecodedPayload() throws IOException {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		// The payload is written nullable, matching the true passed to throwException, so the
		// reader expects the present flag first.
		Runtime.writeData(new XDROutputStream(payload), ErrorExists.class, null,
		    new ErrorExists(Target.FEATURE, "zone1"), true);
		Response r = response(RadError.OBJECT, payload);
		try {
			r.throwException(null, "failed", ErrorExists.class, null, true);
			fail("no exception");
		} catch (RadObjectException ex) {
			assertEquals(RadError.OBJECT, ex.getError());
			// The message is the given text after a fixed prefix for object-specific errors.
			assertEquals("object-specific error: failed", ex.getMessage());
			// getPayload gives the ErrorExists decoded with the class passed to throwException.
			ErrorExists error = (ErrorExists)ex.getPayload();
			assertEquals(Target.FEATURE, error.getTarget());
			assertEquals("zone1", error.getName());
		}
	}
}
