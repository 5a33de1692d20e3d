package com.mivatec.jq;

import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.col.MemoryStringCol;
import com.mivatec.jdb.col.StringCol;
import com.mivatec.jdb.kexception.KException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names to values. A lookup missing here goes on to the parent; the root frame has none. A Frame
 * stored under a name is a namespace.
 */
public class Frame {

	private final Frame parent;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Frame(Frame parent) {
		this.parent = parent;
	}

	public Frame getParent() {
		return parent;
	}

	/** @throws KException q's 'name error (the message is the name) when no frame up the chain holds it */
	public Object get(String name) {
		for (Frame f = this; f != null; f = f.parent) {
			if (f.values.containsKey(name)) {
				return f.values.get(name);
			}
		}
		throw new KException(name);
	}

	public void put(String name, Object value) {
		values.put(name, value);
	}

	/** @return this frame's own names as a dict of symbols to values, namespaces as nested dicts */
	public Mapp getMapp() {
		StringCol keys = new MemoryStringCol(values.size());
		Object[] vals = new Object[values.size()];
		int i = 0;
		for (Map.Entry<String, Object> e : values.entrySet()) {
			keys.set(i, e.getKey());
			vals[i++] = e.getValue() instanceof Frame ? ((Frame) e.getValue()).getMapp() : e.getValue();
		}
		return new MemoryMapp(keys, ColProvider.o(vals));
	}
}
