package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 *
 * Holds the connection, session and resource bundle used by batch processes.
 * 
 */
public class CenMamBatchSessionObject {

	private Connection _conn;
	private ResourceBundle _bundle;
	private Session _session;

	/**
	 * The setters are final, so a subclass cannot change what the constructor calls. No argument
	 * is checked, and nulls are stored as given.
	 */
	public CenMamBatchSessionObject(Connection conn, Session session, ResourceBundle bundle) {
		this.setConnection(conn);
		this.setSession(session);
		this.setResourceBundle(bundle);
	}

	public final void setConnection(Connection conn) {
		this._conn = conn;
	}

	public final void setResourceBundle(ResourceBundle bundle) {
		this._bundle = bundle;
	}

	public final void setSession(Session session) {
		this._session = session;
	}

	/**
	 * Callers share this connection, so a commit through it applies to all of their pending work.
	 */
	public final Connection getConnection() {
		return this._conn;
	}

	public final ResourceBundle getResourceBundle() {
		return this._bundle;
	}

	public final Session getSession() {
		return this._session;
	}

	/**
	 * Returns a textual description of the content of this object.
	 * 
	 * @return Complete information about the object
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
}
