package com.oracle.solaris.vp.panel.common.api.panels;

import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.AttributeError;
import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Interface;
import com.oracle.solaris.rad.client.IsNullable;
import com.oracle.solaris.rad.client.RadException;
import com.oracle.solaris.rad.client.Stability;
import com.oracle.solaris.rad.client.Version;
import com.oracle.solaris.rad.connect.Connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FeatureStability(Stability.PRIVATE)
public class Panel extends Interface {
	public static final String TYPE = "Panel";
	public static final String DOMAIN =
	    "com.oracle.solaris.vp.panel.common.api.panels";
	public static final int MAJOR = 1;
	public static final int MINOR = 0;

	public static final Version VERSION = new Version(MAJOR, MINOR);

	/**
	 * Shared mutable map; any change here alters the name of every Panel created afterwards.
	 */
	public static final Map<String, String> KVS =
	    new HashMap<String, String>();

	static
	{
		// The static block must run before any constructor so the name built from KVS always
		// carries type=Panel.
		KVS.put("type", TYPE);
	}

	public Panel() {
		// A detached instance with no connection and id -1, named only by domain and the type key,
		// for use as a lookup pattern rather than for invoking methods.
		super(null, -1, new ADRName(DOMAIN, KVS), VERSION);
	}

	public Panel(Connection _conn, long _id, ADRName _name,
	    Version _version) {
		super(_conn, _id, _name, _version);
	}

	/**
	 * Gets the custom panel description for the given panel name.
	 *
	 * @param name
	 *            custom panel name
	 * @param locale
	 *            the locale used to localize the panel (if <code>null</code> no
	 *            locale used)
	 *
	 * @return the custom panel as described by the <i>panels.xml</i>
	 *         descriptor
	 *
	 * @throws RadException if any error occurs
	 */
	@AttributeError(clazz = Void.class,
			cclazz = {Void.class, Void.class},
			is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
	public CustomPanel getPanel(String name, @IsNullable String locale)
			throws RadException {
		// The parameter types must match the remote method signature exactly, both String even
		// when locale is null.
		return (CustomPanel)invoke("getPanel",
				new Class<?>[] {String.class, String.class},
				new Object[] {name, locale});
	}

	/**
	 * Gets the resource identified by the given token.
	 *
	 * @param token
	 *            the token identifying the resource
	 * @return the resource in a byte array
	 * @throws RadException if any error occurs
	 */
	@AttributeError(clazz = Void.class,
			cclazz = {Void.class, Void.class},
			is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
	public byte[] getResource(byte[] token)
			throws RadException {
		// The token should come from a ResourceDescriptor returned by getPanel; the call returns
		// the raw resource bytes.
		return (byte[])invoke("getResource",
				new Class<?>[] {byte[].class},
				new Object[] {token});
	}

	/**
	 * Gets the custom panel names.
	 *
	 * @return the custom panel names
	 * @throws RadException if any error occurs
	 */
	@AttributeError(clazz = Void.class,
			cclazz = {Void.class, Void.class},
			is_nullable = false)
	@FeatureStability(Stability.PRIVATE)
	public List<String> getpanelNames()
			throws RadException {
		// Reads the remote panelNames attribute on each call; the result is not cached here.
		return (List<String>)getattr("panelNames");
	}

}
