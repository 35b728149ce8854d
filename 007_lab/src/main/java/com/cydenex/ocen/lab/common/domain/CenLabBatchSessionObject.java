package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
* Session object for Lab module batch processes.
* This object provides connection, session and resource bundle objects to be shared in
* the process.
*/
public class CenLabBatchSessionObject {


  /**
   * Holds references only. This class never opens, commits or closes the connection, and null
   * values are kept as given.
   */
  private Connection conn;
  private ResourceBundle bundle;
  private Session session;

  /**
  * Constructor.
  *
  * @param conn Connection to the database
  * @param session Session of the process
  * @param bundle Resource bundle of the process
  */
  public CenLabBatchSessionObject(Connection conn, Session session, ResourceBundle bundle) {
    // The setters are final, so these constructor calls cannot run subclass code before
    // construction ends.
    setConnection(conn);
    setSession(session);
    setResourceBundle(bundle);
  }

  /**
  * For debug purpose.
  *
  * @return String Dumped DomainObject values.
  *
  */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  final public void setConnection(Connection conn) { this.conn = conn; }
  final public void setResourceBundle(ResourceBundle bundle) { this.bundle = bundle; }
  final public void setSession(Session session) { this.session = session; }

  final public Connection getConnection() { return this.conn; }
  final public ResourceBundle getResourceBundle() { return this.bundle; }
  final public Session getSession() { return this.session; }
    
}
