// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

import com.oracle.solaris.rad.client.RadError;

/**
 * A failed member of a stand-in provider: the RadError code of the reply and, for OBJECT, the
 * error value that the binding's @AttributeError declares.
 */
public class Fault extends RuntimeException {

	final RadError error_;
	final Object payload_;

	public Fault(RadError error, String message) {
		this(error, message, null);
	}

	public Fault(RadError error, String message, Object payload) {
		super(message);
		error_ = error;
		payload_ = payload;
	}

	/** An OBJECT error carrying payload. */
	public static Fault object(String message, Object payload) {
		return new Fault(RadError.OBJECT, message, payload);
	}
}
