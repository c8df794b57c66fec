/*
 * Base proxy holding a connection, an object id, an ADRName and a Version. Method calls and
 * attribute reads and writes go through the connection with this proxy as the target, and any
 * IOException becomes the unchecked RadObjectException. Reflection on the runtime class supplies
 * the stability, the event payload classes and new instances of the same class.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Connection;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class Interface implements ProxyInterface {

	private final Connection client_;
	private final long id_;
	private final ADRName name_;
	private final Version vers_;

	public Interface(Connection client, ADRName name, Version version) {
		this(client, -1, name, version);
	}

	public Interface(Connection client, long id, String name, Version version) {
		this(client, id, new ADRName(name), version);
	}

	public Interface(Connection client, String name, Version version) {
		this(client, -1, new ADRName(name), version);
	}

	public Interface(Connection client, long id, ADRName name, Version version) {
		this.client_ = client;
		this.id_ = id;
		this.name_ = name;
		this.vers_ = version;
	}

	@Override
	public String toString() {
		return name_.toString();
	}

	public Stability getStability() {
		// If the runtime class has no FeatureStability annotation, a is null and this throws
		// NullPointerException.
		FeatureStability a = getClass().getAnnotation(FeatureStability.class);
		return a.value();
	}

	public int getMajor() {
		return vers_.major_;
	}

	public int getMinor() {
		return vers_.minor_;
	}

	public ADRName getName() {
		return name_;
	}

	public Interface getInterface() {
		return this;
	}

	public Version getVersion() {
		return vers_;
	}

	public long getID() {
		return id_;
	}

	public Class<?>[] getEventPayloadClass(String event) {
		Class<?> clazz = this.getClass();
		EventMapping a = null;
		String[] names = null;
		Class<?>[] clazzes = null;
		Class<?>[] sclazzes = null;
		Class<?>[] vclazzes = null;
		if ((a = clazz.getAnnotation(EventMapping.class)) != null) {
			names = a.names();
			clazzes = a.clazzes();
			sclazzes = a.sclazzes();
			vclazzes = a.vclazzes();
			// The annotation's arrays are parallel: a match at names[i] returns index i of the
			// three class arrays, and the first match wins; null means no annotation or no match.
			for (int i = 0; i < names.length; ++i) {
				if (names[i].equals(event))
					return new Class<?>[] { clazzes[i], sclazzes[i], vclazzes[i] };
			}
		}
		return null;
	}

	public <T> T instanceOf(Connection client, long id, ADRName adrname, Version version) {
		Class<?>[] params = new Class<?>[] {
				Connection.class, long.class, ADRName.class, Version.class
		};
		try {
			// Needs a public (Connection, long, ADRName, Version) constructor on the runtime
			// class; any failure is printed to standard error and null is returned.
			Constructor<?> cons = getClass().getConstructor(params);
			@SuppressWarnings("unchecked")
			T obj = (T)cons.newInstance(client, id, adrname, version);
			return obj;
		} catch (Exception e) {
			System.err.println("Error: exception " + e.toString());
		}

		return null;
	}

	protected Object invoke(String method) {
		// Passes null classes and an empty argument array.
		return this.invoke(method, null);
	}

	protected Object invoke(String method, Class<?>[] classes, Object...objs) {
		try {
			return client_.invoke(this, method, classes, objs);
		} catch (IOException e) {
			throw new RadObjectException(e);
		}
	}
	
	protected void setattr(String property, Class<?> clazz, Object value) {
		try {
			client_.setter(this, property, clazz, value);
		} catch (IOException e) {
			throw new RadObjectException(e);
		}
	}
	
	protected Object getattr(String property) {
		try {
			return client_.getter(this, property);
		} catch (IOException e) {
			throw new RadObjectException(e);
		}
	}

}
