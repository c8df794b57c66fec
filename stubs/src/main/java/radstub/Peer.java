// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

import com.oracle.solaris.rad.client.ADRPatternScheme;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.RadError;
import com.oracle.solaris.rad.client.Runtime;
import com.oracle.solaris.rad.client.Utils;
import com.oracle.solaris.rad.encodings.xdr.RecordMarkingInputStream;
import com.oracle.solaris.rad.encodings.xdr.RecordMarkingOutputStream;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One client connection of the stand-in: the handshake, then requests, each served on its own
 * thread so that a blocking call never holds up the others; replies and events share the output.
 */
public class Peer implements Runnable {

	private static final Logger log = Logger.getLogger("radstub");
	private static final ThreadLocal<Peer> CURRENT = new ThreadLocal<Peer>();
	private static final AtomicLong SEQUENCE = new AtomicLong();

	private static final int INVOKE = 0, GETATTR = 1, SETATTR = 2, LOOKUP = 3, LIST = 4,
	    SUB = 5, UNSUB = 6;

	private final Rad rad_;
	private final InputStream in_;
	private final OutputStream out_;
	private final Closeable closer_;
	private final ExecutorService pool_ = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "radstub request");
		t.setDaemon(true);
		return t;
	});
	private final Set<String> subscriptions_ = new HashSet<String>();
	private final Map<Object, Object> state_ = new HashMap<Object, Object>();
	private RecordMarkingOutputStream rmout_;
	private String locale_;
	private volatile String user_;

	Peer(Rad rad, InputStream in, OutputStream out, Closeable closer) {
		rad_ = rad;
		in_ = in;
		out_ = out;
		closer_ = closer;
	}

	/** The connection whose request this thread serves. */
	public static Peer current() {
		return CURRENT.get();
	}

	public String locale() {
		return locale_;
	}

	public String user() {
		return user_;
	}

	public void setUser(String user) {
		user_ = user;
	}

	/** This connection's own state for a provider, made on first use. */
	@SuppressWarnings("unchecked")
	public synchronized <T> T state(Object provider, Supplier<T> make) {
		return (T)state_.computeIfAbsent(provider, k -> make.get());
	}

	public void run() {
		rad_.join(this);
		try {
			handshake();
			RecordMarkingInputStream rmin = new RecordMarkingInputStream(in_);
			XDRInputStream in = new XDRInputStream(rmin);
			while (true) {
				long serial = in.getHyper();
				int op = in.getInteger();
				byte[] body = in.getOpaque();
				rmin.skipRecord();
				pool_.execute(() -> serve(serial, op, body));
			}
		} catch (IOException e) {
			log.fine("connection ends: " + e);
		} finally {
			close();
		}
	}

	public void close() {
		rad_.leave(this);
		pool_.shutdown();
		try {
			closer_.close();
		} catch (IOException e) {
			log.fine("close: " + e);
		}
	}

	private void handshake() throws IOException {
		out_.write(new byte[16]);
		new XDROutputStream(out_).putInteger(3).putInteger(3);
		out_.flush();
		DataInputStream in = new DataInputStream(in_);
		in.readFully(new byte[16]);
		int version = in.readInt();
		int encoding = in.readInt();
		byte[] locale = new byte[128];
		in.readFully(locale);
		int end = 0;
		while (end < locale.length && locale[end] != 0)
			end++;
		locale_ = new String(locale, 0, end, StandardCharsets.UTF_8);
		int status = (version != 3) ? 1 : (encoding != 0) ? 3 : 0;
		new XDROutputStream(out_).putInteger(status);
		out_.flush();
		if (status != 0)
			throw new IOException("handshake refused: version " + version + ", encoding " + encoding);
		rmout_ = new RecordMarkingOutputStream(out_);
		log.fine("connection open, locale " + locale_);
	}

	private synchronized void send(ByteArrayOutputStream record) {
		try {
			rmout_.write(record.toByteArray());
			rmout_.endOfRecord(true);
		} catch (IOException e) {
			log.fine("write failed: " + e);
		}
	}

	/** Send an event when this connection subscribed to it. */
	void event(long id, String event, byte[] payload) {
		synchronized (subscriptions_) {
			if (!subscriptions_.contains(id + "/" + event))
				return;
		}
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		try {
			XDROutputStream out = new XDROutputStream(record);
			out.putHyper(0).putHyper(id).putHyper(SEQUENCE.incrementAndGet());
			Utils.writeTimeData(out, new Date());
			out.putString(event).putOpaque(payload);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		send(record);
	}

	private static XDRInputStream xdr(byte[] bytes) {
		return new XDRInputStream(new ByteArrayInputStream(bytes));
	}

	private void serve(long serial, int op, byte[] body) {
		CURRENT.set(this);
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		XDROutputStream out = new XDROutputStream(payload);
		Method[] member = new Method[1];
		int status = 0;
		Runnable after = null;
		try {
			XDRInputStream in = xdr(body);
			switch (op) {
			case LOOKUP:
				lookup(in, out);
				break;
			case LIST:
				list(in, out);
				break;
			case SUB:
			case UNSUB:
				subscribe(in, op == SUB);
				break;
			default:
				after = call(op, in, out, member);
			}
		} catch (Fault f) {
			status = f.error_.toCode();
			payload.reset();
			log.fine("request " + serial + ": " + f.error_ + ": " + f.getMessage());
			if (f.error_ == RadError.OBJECT && member[0] != null)
				writeError(out, member[0], f.payload_);
		} catch (Exception e) {
			status = RadError.SYSTEM.toCode();
			payload.reset();
			log.log(Level.WARNING, "request " + serial + " failed", e);
		} finally {
			CURRENT.remove();
		}
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		try {
			new XDROutputStream(record).putHyper(serial).putInteger(status).putOpaque(payload);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		send(record);
		if (after != null)
			after.run();
	}

	private static void writeError(XDROutputStream out, Method member, Object payload) {
		AttributeError ae = member.getAnnotation(AttributeError.class);
		if (ae == null)
			return;
		try {
			Runtime.writeData(out, ae.clazz(), null, payload, ae.is_nullable());
		} catch (IOException e) {
			log.warning("error payload of " + member.getName() + " not written: " + e);
		}
	}

	private static Map<String, String> pairs(XDRInputStream in) throws IOException {
		Map<String, String> keys = new LinkedHashMap<String, String>();
		for (int n = in.getInteger(); n > 0; n--)
			keys.put(in.getString(), in.getString());
		return keys;
	}

	private void lookup(XDRInputStream in, XDROutputStream out) throws IOException {
		String domain = in.getString();
		Map<String, String> keys = pairs(in);
		Namespace.Entry e = rad_.namespace().lookup(domain, keys, in.getInteger(), in.getInteger());
		if (e == null)
			throw new Fault(RadError.NOTFOUND, domain + ":" + keys);
		out.putHyper(e.id_);
	}

	private void list(XDRInputStream in, XDROutputStream out) throws IOException {
		String domain = in.getString();
		List<String[]> pairs = new ArrayList<String[]>();
		for (int n = in.getInteger(); n > 0; n--)
			pairs.add(new String[] { in.getString(), in.getString() });
		int major = in.getInteger();
		int minor = in.getInteger();
		boolean regex = in.getInteger() == ADRPatternScheme.SC_REGEX.ordinal();
		List<Namespace.Entry> found = rad_.namespace().list(domain, pairs, major, minor, regex);
		out.putInteger(found.size());
		for (Namespace.Entry e : found) {
			out.putString(e.name_.getDomain());
			Map<String, String> keys = e.name_.getKVPairs();
			out.putInteger(keys.size());
			for (Map.Entry<String, String> k : keys.entrySet())
				out.putString(k.getKey()).putString(k.getValue());
		}
	}

	private void subscribe(XDRInputStream in, boolean on) throws IOException {
		Namespace.Entry e = rad_.namespace().get(in.getHyper());
		String event = in.getString();
		if (e.eventClasses(event) == null)
			throw new Fault(RadError.NOTFOUND, "no event " + event);
		synchronized (subscriptions_) {
			if (on)
				subscriptions_.add(e.id_ + "/" + event);
			else
				subscriptions_.remove(e.id_ + "/" + event);
		}
	}

	/* The binding's method of that name and parameter count. */
	private static Method binding(Interface proto, String name, int count) {
		for (Method m : proto.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == count
			    && m.getDeclaringClass() != Interface.class)
				return m;
		}
		throw new Fault(RadError.NOTFOUND, "no member " + name);
	}

	private static boolean nullable(Annotation[] annotations) {
		for (Annotation a : annotations) {
			if (a.annotationType() == IsNullable.class)
				return true;
		}
		return false;
	}

	private Runnable call(int op, XDRInputStream in, XDROutputStream out, Method[] member)
	    throws Exception {
		Namespace.Entry e = rad_.namespace().get(in.getHyper());
		String name = in.getString();
		Method m;
		Object[] args;
		String[] names;
		if (op == GETATTR) {
			try {
				m = Runtime.findAccessor(e.proto_, name);
			} catch (NoSuchMethodException ex) {
				throw new Fault(RadError.NOTFOUND, "no attribute " + name);
			}
			args = new Object[0];
			names = new String[] { "get" + name, "is" + name };
		} else if (op == SETATTR) {
			m = binding(e.proto_, "set" + name, 1);
			args = new Object[] { Runtime.readData(null, xdr(in.getOpaque()),
			    m.getParameterTypes()[0], Runtime.findComponentType(
			    m.getGenericParameterTypes()[0]), m.isAnnotationPresent(IsNullable.class)) };
			names = new String[] { "set" + name };
		} else {
			m = binding(e.proto_, name, in.getInteger());
			args = new Object[m.getParameterCount()];
			for (int i = 0; i < args.length; i++) {
				XDRInputStream arg = xdr(in.getOpaque());
				Class<?> type = m.getParameterTypes()[i];
				args[i] = Interface.class.isAssignableFrom(type)
				    ? rad_.namespace().provider(arg.getHyper())
				    : Runtime.readData(null, arg, type, Runtime.findComponentType(
				    m.getGenericParameterTypes()[i]), nullable(m.getParameterAnnotations()[i]));
			}
			names = new String[] { name };
		}
		member[0] = m;
		Object result = invoke(e.provider_, names, args);
		if (op == GETATTR || op == INVOKE) {
			Class<?> type = m.getReturnType();
			Class<?>[] sub = Runtime.findComponentType(m.getGenericReturnType());
			Class<?> refType = (sub != null && List.class.isAssignableFrom(type)) ? sub[0] : type;
			Runtime.writeData(out, type, sub, rad_.namespace().ref(result, refType),
			    m.isAnnotationPresent(IsNullable.class));
		}
		return (result instanceof AfterReply) ? ((AfterReply)result).action_ : null;
	}

	/* Call the provider's public method of one of those names and that parameter count. */
	private static Object invoke(Object provider, String[] names, Object[] args) throws Exception {
		for (Method pm : provider.getClass().getMethods()) {
			for (String n : names) {
				if (pm.getName().equalsIgnoreCase(n) && pm.getParameterCount() == args.length) {
					try {
						pm.setAccessible(true);
						return pm.invoke(provider, args);
					} catch (InvocationTargetException ex) {
						if (ex.getCause() instanceof Exception)
							throw (Exception)ex.getCause();
						throw ex;
					}
				}
			}
		}
		throw new Fault(RadError.NOTFOUND, "not provided: " + names[0]);
	}

	/** A void member's answer that runs its action once the reply is sent. */
	public static class AfterReply {
		final Runnable action_;

		public AfterReply(Runnable action) {
			action_ = action;
		}
	}
}
