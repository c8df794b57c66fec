/*
 * Maps Java values to XDR and back by dispatching on the declared Java class. Primitives and their
 * boxes, the unsigned wrappers, strings, opaque bytes, dates, enums, names, lists, maps and
 * interfaces each have their own wire form, and every other class is a struct handled field by
 * field through reflection. writeData and readData recurse through list and map components and
 * struct fields, taking component classes from findComponentType on each field's generic type. A
 * struct whose first field is named discriminant_ is a union, where the enum discriminant's
 * ordinal chooses the one field that follows. The find methods locate binding methods by
 * reflection.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;
import com.oracle.solaris.rad.encodings.xdr.XDROutputStream;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Finds the binding methods behind attributes and methods, and encodes and decodes their values
 * in XDR: the Java class of a value, with the component classes of a List or Map, fixes its wire
 * form.
 */
public class Runtime {

	/**
	 * Added to a negative hyper decoded as BigInteger to restore its unsigned value, so a hyper of
	 * -1 becomes 2^64-1.
	 */
	private static final BigInteger TWO_64 = BigInteger.ONE.shiftLeft(64);

	/**
	 * The getter of an attribute: "get" or "is" followed by its name, without parameters.
	 */
	public static Method findAccessor(Interface iface, String attr)
	    throws NoSuchMethodException {
		// The name match is exact and case-sensitive, so attr must carry the capitalization used
		// in the method name; inherited public methods count too.
		for (Method m : iface.getClass().getMethods()) {
			if (m.getParameterCount() == 0 && (m.getName().equals("get" + attr)
			    || m.getName().equals("is" + attr)))
				return m;
		}
		// The message of the exception is the attribute name that had no getter.
		throw new NoSuchMethodException(attr);
	}

	public static Method findMutator(Interface iface, String name, Class<?> type)
	    throws NoSuchMethodException {
		// A setter is looked up like any one-parameter method of that name.
		return findInvoker(iface, name, new Class<?>[] { type });
	}

	/**
	 * The binding method of that name and parameter classes; null classes mean no parameters.
	 */
	public static Method findInvoker(Interface iface, String name, Class<?>[] types)
	    throws NoSuchMethodException {
		Class<?>[] params = (types == null) ? new Class<?>[0] : types;
		try {
			// An exact match on the parameter classes is tried first.
			return iface.getClass().getMethod(name, params);
		} catch (NoSuchMethodException e) {
			// This fallback takes the first public method with the same name and parameter count,
			// so a caller may pass a boxed class where the binding takes a primitive; if several
			// overloads share the count, whichever getMethods yields first is used.
			for (Method m : iface.getClass().getMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == params.length)
					return m;
			}
			// With no name-and-count match either, the exact-match failure is rethrown.
			throw e;
		}
	}

	/**
	 * The classes of a generic type's arguments (the element of a List, the key and value of a
	 * Map), or null for a plain class.
	 */
	public static Class<?>[] findComponentType(Type type) {
		if (!(type instanceof ParameterizedType))
			return null;
		Type[] args = ((ParameterizedType)type).getActualTypeArguments();
		Class<?>[] classes = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			Type t = args[i];
			// A nested generic argument keeps only its raw class: for Map<String, List<String>>
			// the value class is List, and the inner element class is lost.
			if (t instanceof ParameterizedType)
				t = ((ParameterizedType)t).getRawType();
			// Type variables and wildcards map to Object.
			classes[i] = (t instanceof Class) ? (Class<?>)t : Object.class;
		}
		return classes;
	}

	/**
	 * Throws rather than returning null, because a null class would pass isVoid and make a List or
	 * Map element silently encode as nothing.
	 */
	private static Class<?> component(Class<?>[] subtypes, int i) throws IOException {
		if (subtypes == null || subtypes.length <= i || subtypes[i] == null)
			throw new IOException("no component type");
		return subtypes[i];
	}

	/**
	 * A null type counts as void, so that value is neither written nor read.
	 */
	private static boolean isVoid(Class<?> type) {
		return type == null || type == void.class || type == Void.class;
	}

	/* The fields a struct carries: its superclasses' first, each in declaration order. */
	private static List<Field> structFields(Class<?> type) {
		// A LinkedList, since each class's fields are inserted at the front.
		List<Field> fields = new LinkedList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			List<Field> own = new ArrayList<Field>();
			for (Field f : c.getDeclaredFields()) {
				// Static and synthetic fields are not part of the wire form.
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					// Needed so private fields can be read and set.
					f.setAccessible(true);
					own.add(f);
				}
			}
			// The walk goes from subclass upward, so inserting at index 0 puts superclass fields
			// first: for B extends A, A's fields come before B's.
			fields.addAll(0, own);
		}
		return fields;
	}

	/* A union's fields: the discriminant first, and its arms in order after it. */
	private static boolean isUnion(List<Field> fields) {
		// Only the first field's name marks a union.
		return !fields.isEmpty() && fields.get(0).getName().equals("discriminant_");
	}

	public static void writeData(XDROutputStream out, Class<?> type,
	    Class<?>[] subtypes, Object value, boolean nullable) throws IOException {
		if (isVoid(type))
			return;
		// A nullable value carries a leading boolean, and false ends the value.
		if (nullable) {
			out.putBoolean(value != null);
			if (value == null)
				return;
		} else if (value == null) {
			throw new IOException("null value for a non-nullable " + type.getName());
		}

		if (type == Boolean.class || type == boolean.class) {
			out.putBoolean((Boolean)value);
		} else if (type == Integer.class || type == int.class) {
			out.putInteger((Integer)value);
		} else if (type == Long.class || type == long.class) {
			out.putHyper((Long)value);
		} else if (type == ADRUinteger.class) {
			// Sends the low 32 bits as a signed int: 4294967295 goes out as -1 and reads back
			// through ADRUinteger's mask as 4294967295.
			out.putInteger((int)((ADRUinteger)value).longValue());
		} else if (type == BigInteger.class) {
			// longValue keeps the low 64 bits, so 2^64-1 is sent as -1 and readData turns it back
			// with TWO_64.
			out.putHyper(((BigInteger)value).longValue());
		} else if (type == Float.class || type == float.class) {
			out.putFloat((Float)value);
		} else if (type == Double.class || type == double.class) {
			out.putDouble((Double)value);
		} else if (type == String.class) {
			out.putString((String)value);
		} else if (type == byte[].class) {
			out.putOpaque((byte[])value);
		} else if (type == Date.class) {
			Utils.writeTimeData(out, (Date)value);
		} else if (type.isEnum()) {
			// Enums travel as their ordinal, so the constants' declaration order fixes their wire
			// values.
			out.putInteger(((Enum<?>)value).ordinal());
		} else if (type == ADRName.class) {
			out.putString(value.toString());
		} else if (List.class.isAssignableFrom(type)) {
			List<?> list = (List<?>)value;
			// A count comes first, then the elements, none of which is nullable.
			out.putInteger(list.size());
			for (Object o : list)
				writeData(out, component(subtypes, 0), null, o, false);
		} else if (Map.class.isAssignableFrom(type)) {
			Map<?, ?> map = (Map<?, ?>)value;
			out.putInteger(map.size());
			for (Map.Entry<?, ?> e : map.entrySet()) {
				writeData(out, component(subtypes, 0), null, e.getKey(), false);
				writeData(out, component(subtypes, 1), null, e.getValue(), false);
			}
		} else if (Interface.class.isAssignableFrom(type)) {
			// An interface is sent as its object id alone.
			out.putHyper(((Interface)value).getID());
		} else {
			writeStruct(out, type, value);
		}
	}

	private static void writeStruct(XDROutputStream out, Class<?> type, Object value)
	    throws IOException {
		List<Field> fields = structFields(type);
		try {
			if (isUnion(fields)) {
				// The discriminant goes first, and its ordinal picks the arm: ordinal 0 writes the
				// field right after it, and ordinal 2 writes the third one after it. If an
				// @IsNullable discriminant is null, no arm follows.
				Enum<?> disc = (Enum<?>)writeField(out, fields.get(0), value);
				if (disc != null)
					writeField(out, fields.get(disc.ordinal() + 1), value);
				return;
			}
			for (Field f : fields)
				writeField(out, f, value);
		} catch (IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	private static Object writeField(XDROutputStream out, Field f, Object owner)
	    throws IOException, IllegalAccessException {
		Object v = f.get(owner);
		// Each field gets its component classes from its generic type and its nullability from
		// @IsNullable.
		writeData(out, f.getType(), findComponentType(f.getGenericType()), v,
		    f.isAnnotationPresent(IsNullable.class));
		return v;
	}

	public static Object readData(Connection conn, XDRInputStream in, Class<?> type,
	    Class<?>[] subtypes, boolean nullable) throws IOException {
		if (isVoid(type))
			return null;
		if (nullable && !in.getBoolean())
			return null;

		if (type == Boolean.class || type == boolean.class) {
			return in.getBoolean();
		} else if (type == Integer.class || type == int.class) {
			return in.getInteger();
		} else if (type == Long.class || type == long.class) {
			return in.getHyper();
		} else if (type == ADRUinteger.class) {
			// The constructor masks the sign-extended int back into 0 to 2^32-1.
			return new ADRUinteger(in.getInteger());
		} else if (type == BigInteger.class) {
			long v = in.getHyper();
			BigInteger b = BigInteger.valueOf(v);
			// A hyper of -1 yields 2^64-1, and non-negative values are unchanged.
			return (v < 0) ? b.add(TWO_64) : b;
		} else if (type == Float.class || type == float.class) {
			return in.getFloat();
		} else if (type == Double.class || type == double.class) {
			return in.getDouble();
		} else if (type == String.class) {
			return in.getString();
		} else if (type == byte[].class) {
			return in.getOpaque();
		} else if (type == Date.class) {
			return Utils.readTimeData(in);
		} else if (type.isEnum()) {
			int ordinal = in.getInteger();
			Object[] constants = type.getEnumConstants();
			// An ordinal outside the enum's constants is rejected rather than indexed.
			if (ordinal < 0 || ordinal >= constants.length)
				throw new IOException("bad value " + ordinal + " for " + type.getName());
			return constants[ordinal];
		} else if (type == ADRName.class) {
			return new ADRName(in.getString());
		} else if (List.class.isAssignableFrom(type)) {
			int count = in.getInteger();
			// Decoded lists are always ArrayList, so a field receiving one must be declared with a
			// type that ArrayList fits.
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < count; i++)
				list.add(readData(conn, in, component(subtypes, 0), null, false));
			return list;
		} else if (Map.class.isAssignableFrom(type)) {
			int count = in.getInteger();
			// A HashMap does not keep the wire order, and a repeated key keeps the later value.
			Map<Object, Object> map = new HashMap<Object, Object>();
			for (int i = 0; i < count; i++) {
				Object key = readData(conn, in, component(subtypes, 0), null, false);
				map.put(key, readData(conn, in, component(subtypes, 1), null, false));
			}
			return map;
		} else if (Interface.class.isAssignableFrom(type)) {
			long id = in.getHyper();
			try {
				// The id is turned into an object through the connection's cached-instance lookup,
				// and any failure there becomes an IOException.
				return conn.getCachedInstance(type, id);
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		return readStruct(conn, in, type);
	}

	private static Object readStruct(Connection conn, XDRInputStream in, Class<?> type)
	    throws IOException {
		List<Field> fields = structFields(type);
		try {
			// Struct classes need a no-argument constructor, which may be private.
			Constructor<?> cons = type.getDeclaredConstructor();
			cons.setAccessible(true);
			Object value = cons.newInstance();
			if (isUnion(fields)) {
				// Only the chosen arm is read, and every other arm keeps the value its constructor
				// gave it.
				Enum<?> disc = (Enum<?>)readField(conn, in, fields.get(0), value);
				if (disc != null)
					readField(conn, in, fields.get(disc.ordinal() + 1), value);
				return value;
			}
			for (Field f : fields)
				readField(conn, in, f, value);
			return value;
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	private static Object readField(Connection conn, XDRInputStream in, Field f, Object owner)
	    throws IOException, IllegalAccessException {
		Object v = readData(conn, in, f.getType(), findComponentType(f.getGenericType()),
		    f.isAnnotationPresent(IsNullable.class));
		f.set(owner, v);
		// The value is returned so readStruct can use a union's discriminant.
		return v;
	}
}
