/*
 * Runs one parameterised SQL query that lists the distinct CENMAN_ALMACEN_EMPRESA.COD_EMPRESA
 * values whose COD_ALMACEN matches rows of CENMAN_EM_OT_PETICION_MATERIAL with a given ID_OT, and
 * exposes the open ResultSet under the name CENMAN_EM_OT_STORES_MATERIAL_REQUEST_QUERY. Callers
 * store arguments through init or the two-argument execute. Each execute then runs prepare, which
 * checks the argument blocks, opens a connection and prepares the statement, followed by
 * executeQuerys, which binds the value and runs the query. The connection is borrowed from the
 * shared Pool unless one is injected through setConnection, and bSetConnection decides whether
 * closeStatements hands it back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_Stores_Material_Request implements IExecutorMethod
{
    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Becomes true once a caller-supplied connection is adopted; from then on openConnections and
     * closeConnections skip the pool, so this class never releases or clears that connection.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    //  METHODS
    public Vector getMaxNumberOfRecords()
    {
        // The single entry 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

    /**
     * Only the method name and the argument vector are kept; the user, profile and locale values
     * are ignored. The vector must already hold one block, itself a Vector, before a no-argument
     * execute is called.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection( Connection conn )
    {
        if ( conn != null )
        {
            // This runs before the swap so that a connection borrowed earlier from the pool is
            // returned instead of being overwritten; if a connection was already injected it does
            // nothing.
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getResults()
    {
        return this.vResultSet;
    }

    public ResultSet getResultSet( String strQueryName )
        throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_EM_OT_STORES_MATERIAL_REQUEST_QUERY") )
        {
            // vResultSet holds one pair, [query name, ResultSet], built in executeQuerys, and
            // element 1 is the open cursor; it exists only after a successful execute.
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute( int nBrowseMode )
        throws GcqsQuerySystemException
    {
        try
        {
            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public boolean execute( String strMethod, Vector vArgumentsParam )
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and, on the pooled path, returns the connection before
            // the new arguments are stored; prepare then borrows a connection again.
            closeStatements();

            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;

            prepare( nBrowseMode );

            return executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public void closeStatements()
        throws SQLException
    {
        this.strError = new String();
        boolean bError = false;

        // close ps'
        try
        {
            if ( this.ps != null )
            {
                this.ps.close();
            }
        }
        catch( java.sql.SQLException sqlex )
        {
            this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }

        this.ps = null;

        // The statement is released before the connection is freed, and a failure in either step
        // is raised as one SQLException.
        if ( bError || ( ! closeConnections() ) )
        {
            throw new SQLException( this.strError );
        }
    }

    //  PRIVATE METHODS
    private void prepare( int nBrowseMode )
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted because one query is run; a vector with two
        // blocks fails with code 6 before any connection is taken.
        if ( this.vArguments.size() != 1 )
        {
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        }

        if ( ! openConnections() )
        {
            throw new SQLException( this.strError );
        }


        // nBrowseMode is the result set type; the result set is read only
        this.ps = this.conndbcenman.prepareStatement(
            "SELECT DISTINCT " +
            "  CENMAN_ALMACEN_EMPRESA.COD_EMPRESA " +
            "  FROM " +
            "  CENMAN_ALMACEN_EMPRESA , " +
            "  CENMAN_EM_OT_PETICION_MATERIAL " +
            "  WHERE " +
            "  CENMAN_ALMACEN_EMPRESA.COD_ALMACEN = CENMAN_EM_OT_PETICION_MATERIAL.COD_ALMACEN " +
            "  AND CENMAN_EM_OT_PETICION_MATERIAL.ID_OT = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY );

        // Max number of records in all result set
        this.ps.setMaxRows( 0 );
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        if ( ! this.bSetConnection )
        {
            try
            {
        // A connection still held from an earlier call is reused rather than borrowing a second
        // one; each borrow and release passes the pool key "dbcenman" and this class name.
        this.conndbcenman = ( this.conndbcenman == null ) ? this.refPool.getConnection("dbcenman", "CENMAN_EM_OT_Stores_Material_Request") : this.conndbcenman;
            }
            catch( Exception excp )
            {
                this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        if ( ! this.bSetConnection )
        {
            try
            {
                if ( this.conndbcenman != null )
                {
        this.refPool.freeConnection("dbcenman", "CENMAN_EM_OT_Stores_Material_Request", this.conndbcenman);
                }
            }
            catch( Exception excp )
            {
                this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }

        // The field is cleared only on the pooled path, so the next openConnections borrows again.
        this.conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            // Arguments and queries
            // 0 CENMAN_EM_OT_STORES_MATERIAL_REQUEST_QUERY
            Vector vQueryArgument;

            // 0
            vQueryArgument = (Vector)this.vArguments.get(0);
            if ( vQueryArgument.size() != 1 )
            {
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }
            // The value arrives as a String, is parsed as a double and then truncated, so "42" and
            // "42.9" both bind 42; a non-numeric or null value raises an exception that is caught
            // below as code -2.
            this.ps.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );

            // 0
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_OT_STORES_MATERIAL_REQUEST_QUERY");
            // The ResultSet is stored unread and stays usable only until closeStatements closes
            // ps, because closing a JDBC statement also closes its result set.
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;

            return true;
        }
        catch( SQLException sqlex )
        {
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( Exception ex )
        {
            // Other failures, such as a ClassCastException when the block is not a Vector of
            // Strings, are reported with code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
