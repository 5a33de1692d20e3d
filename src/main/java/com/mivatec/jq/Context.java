package com.mivatec.jq;

import com.mivatec.jdb.col.ColProvider;
import com.mivatec.jdb.col.Mapp;
import com.mivatec.jdb.col.MemoryMapp;
import com.mivatec.jdb.database.CType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What a running session knows about itself: its Qdb, its command line and its connections. This
 * program opens no connections, so the handle details are empty and .z.w is 0.
 */
public class Context {

	private final Qdb qdb;
	private final String[] dotzx;

	public Context(Qdb qdb, String[] dotzx) {
		this.qdb = qdb;
		this.dotzx = dotzx;
	}

	public void stderr(String msg) {
		System.err.println(msg);
	}

	public Qdb getQdb() {
		return qdb;
	}

	/**
	 * @param sizes true for .z.W (handle to sizes), false for .z.handles
	 * @return a dict of handle to details, empty as there are no connections
	 */
	public Mapp getHandleDetails(boolean sizes) {
		return new MemoryMapp(ColProvider.emptyCol(CType.INTEGER), ColProvider.emptyCol(CType.OBJECT));
	}

	/** @return .z.w, the handle of the current caller: 0 for the console */
	public int getDotzw() {
		return 0;
	}

	/** @return .z.x, the arguments after the options */
	public String[] getDotzx() {
		return dotzx;
	}

	/** @return .z.X, the whole command line as the process was started, or .z.x if unknown */
	public String[] getDotzX() {
		ProcessHandle.Info info = ProcessHandle.current().info();
		List<String> r = new ArrayList<>();
		info.command().ifPresent(r::add);
		info.arguments().ifPresent(a -> r.addAll(Arrays.asList(a)));
		return r.isEmpty() ? dotzx : r.toArray(new String[0]);
	}
}
