/*
 * Groups the connection, session and error bundle of a batch run. toCenRqHeaderData turns them
 * into the CenRqHeaderData that header-based helpers such as CenBdiApuntesHelper.insertApunte
 * expect.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/*
* CenBdiBatchSessionObject.java
*
* Objeto que agrupa todos los objetos que se deberían recibir durante una sesión de batch 
*/

public class CenBdiBatchSessionObject {

	private Connection conn;
	private ResourceBundle bundle;
	private Session session;
	
	/**
	 * Creates a new CenBdiBatchSessionObject.
	 * 
	 */
	public CenBdiBatchSessionObject(Connection aConnection, Session aSession, ResourceBundle aBundle) {
		
		setConnection(aConnection);
		setSession(aSession);
		setResourceBundle(aBundle);
	}

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);

	}
	final public void setConnection(Connection aConn) {
		conn=aConn;
	}
	final public void setResourceBundle(ResourceBundle aBundle) {
		bundle=aBundle;
	}
	final public void setSession(Session aSession) {
		session=aSession;
	}

	final public Connection getConnection() {
		return conn;
	}	
	final public ResourceBundle getResourceBundle() {
		return bundle;
	}
	final public Session getSession() {
		return session;
	}
	
	/**
	 * Builds a new header on every call, passing on the same connection and bundle references and
	 * the session's user, profile, locale, session id and authority id. The session must be
	 * non-null or this throws NullPointerException.
	 */
	public CenRqHeaderData toCenRqHeaderData() {
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setConn(getConnection());
		rqHeader.setUser(getSession().getUser());
		rqHeader.setProfile(getSession().getProfile());
		rqHeader.setLanguage(getSession().getLanguage());
		rqHeader.setCountry(getSession().getCountry());
		rqHeader.setSessionId(getSession().getSessionId());
		rqHeader.setAuthorityId(getSession().getSessionAuthorityId());
		rqHeader.setErrBundle(getResourceBundle());
		return rqHeader;
	}
}
