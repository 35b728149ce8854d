/*
 * Holds a batch process's JDBC connection, session and resource bundle; the constructor sets all
 * three, and accessors read or replace each one.
 */
package com.cydenex.ocen.man.common.domain;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Holds the connection, session and resource bundle used by a batch process
 */
public class CenManBatchSessionObject{

    private Connection conn;
    private ResourceBundle bundle;
    private Session session;

    /**
     * Constructs the object
     */
    public CenManBatchSessionObject(Connection connAux, Session sessionAux, ResourceBundle bundleAux)
    {
        // The setters are final, so calling them from the constructor cannot reach a subclass
        // override.
        setConnection(connAux);
        setSession(sessionAux);
        setResourceBundle(bundleAux);
    }
    
    public final void setConnection(Connection connAux)
    {
        conn = connAux;
    }

    public final void setResourceBundle(ResourceBundle bundleAux)
    {
        bundle = bundleAux;
    }

    public final void setSession(Session sessionAux)
    {
        session = sessionAux;
    }

    public final Connection getConnection()
    {
        return conn;
    }

    public final ResourceBundle getResourceBundle()
    {
        return bundle;
    }
    
    public final Session getSession()
    {
        return session;
    }
}
