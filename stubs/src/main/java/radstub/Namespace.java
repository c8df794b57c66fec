// Stand-in rad daemon (stubs/): not the real daemon, which can't run here.
package radstub;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.EventMapping;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.Runtime;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.container.NSChange;
import com.oracle.solaris.rad.container.Update;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The stand-in's objects: each has an id, an ADR name, the binding class its name loads (which
 * gives the member types and the version served) and the provider that does the work.
 */
public class Namespace {

	/** One served object. */
	public static class Entry {
		final long id_;
		final ADRName name_;
		final Interface proto_;
		final Object provider_;

		Entry(long id, ADRName name, Object provider) {
			id_ = id;
			name_ = name;
			proto_ = name.getInterface();
			provider_ = provider;
		}

		Version version() {
			try {
				return (Version)proto_.getClass().getField("VERSION").get(null);
			} catch (ReflectiveOperationException e) {
				return proto_.getVersion();
			}
		}

		/** The binding class's mapping of an event to its payload class, or null. */
		Class<?>[] eventClasses(String event) {
			return proto_.getEventPayloadClass(event);
		}
	}

	private final Rad rad_;
	private final Map<Long, Entry> entries_ = new LinkedHashMap<Long, Entry>();
	private long next_ = 1;
	private Object container_;

	Namespace(Rad rad) {
		rad_ = rad;
	}

	/** The provider whose events announce objects entering and leaving. */
	void setContainer(Object container) {
		container_ = container;
	}

	/** Serve provider under the name "domain:type=T,key=value,..." and answer its id. */
	public long add(String name, Object provider) {
		ADRName adr = new ADRName(name);
		Entry e;
		synchronized (this) {
			e = new Entry(next_++, adr, provider);
			entries_.put(e.id_, e);
		}
		announce(NSChange.ADD, adr);
		return e.id_;
	}

	/** Stop serving every name of provider. */
	public void remove(Object provider) {
		List<Entry> gone = new ArrayList<Entry>();
		synchronized (this) {
			entries_.values().removeIf(e -> e.provider_ == provider && gone.add(e));
		}
		for (Entry e : gone)
			announce(NSChange.REMOVE, e.name_);
	}

	private void announce(NSChange change, ADRName name) {
		if (container_ != null)
			emit(container_, "updates", new Update(change, name));
	}

	synchronized Entry get(long id) {
		Entry e = entries_.get(id);
		if (e == null)
			throw new Fault(com.oracle.solaris.rad.client.RadError.NOTFOUND, "no object " + id);
		return e;
	}

	public synchronized List<Entry> entries() {
		return new ArrayList<Entry>(entries_.values());
	}

	/** The object of exactly that domain and keys whose major version matches and minor is served. */
	synchronized Entry lookup(String domain, Map<String, String> keys, int major, int minor) {
		for (Entry e : entries_.values()) {
			Version v = e.version();
			if (e.name_.getDomain().equals(domain) && e.name_.getKVPairs().equals(keys)
			    && v.major_ == major && minor <= v.minor_)
				return e;
		}
		return null;
	}

	/** The objects of the domain whose keys match every pattern pair; minor -1 is any minor. */
	synchronized List<Entry> list(String domain, List<String[]> pairs, int major, int minor,
	    boolean regex) {
		List<Entry> found = new ArrayList<Entry>();
		for (Entry e : entries_.values()) {
			Version v = e.version();
			if (!e.name_.getDomain().equals(domain) || v.major_ != major
			    || (minor != -1 && minor > v.minor_))
				continue;
			boolean match = true;
			for (String[] p : pairs) {
				String value = e.name_.getKVPairs().get(p[0]);
				match &= value != null && Pattern.matches(regex ? p[1] : glob(p[1]), value);
			}
			if (match)
				found.add(e);
		}
		return found;
	}

	/** A glob (* and ?) as a regular expression. */
	static String glob(String glob) {
		StringBuilder re = new StringBuilder();
		for (char c : glob.toCharArray()) {
			if (c == '*')
				re.append(".*");
			else if (c == '?')
				re.append('.');
			else
				re.append(Pattern.quote(String.valueOf(c)));
		}
		return re.toString();
	}

	/**
	 * The value a client reads for provider where the binding expects type: a binding object
	 * of the provider's id. Lists are converted element by element; other values pass as they are.
	 */
	public synchronized Object ref(Object value, Class<?> type) {
		if (value instanceof List) {
			List<Object> refs = new ArrayList<Object>();
			for (Object o : (List<?>)value)
				refs.add(ref(o, type));
			return refs;
		}
		if (value == null || value instanceof Interface || !Interface.class.isAssignableFrom(type))
			return value;
		for (Entry e : entries_.values()) {
			if (e.provider_ == value && type.isInstance(e.proto_)) {
				try {
					return e.proto_.getClass().getConstructor(Connection.class, long.class,
					    ADRName.class, Version.class).newInstance(null, e.id_, e.name_, e.version());
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException(ex);
				}
			}
		}
		throw new IllegalStateException("provider not served as " + type.getName());
	}

	/** The provider of the object with that id, for arguments that are object references. */
	Object provider(long id) {
		return get(id).provider_;
	}

	/** Send an event of provider's objects to every connection subscribed to it. */
	public void emit(Object provider, String event, Object payload) {
		for (Entry e : entries()) {
			Class<?>[] c;
			if (e.provider_ != provider || (c = e.eventClasses(event)) == null)
				continue;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				Runtime.writeData(new XDROutputStream(bytes), c[0], null, payload, false);
			} catch (IOException ex) {
				throw new IllegalStateException(ex);
			}
			for (Peer p : rad_.peers())
				p.event(e.id_, event, bytes.toByteArray());
		}
	}
}
