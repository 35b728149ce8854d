/*
 * Looks up CENMAN_SEGURIDAD_SERVICIOS through one Oracle query on DUAL and exposes the open
 * ResultSet under the name CENMAN_EM_OT_VERIFY_SERV_EJECUTOR. The single row has the column
 * ID_SEG_SERVICIO: it is 1 when no row exists for the given COD_USUARIO and COD_ENTIDAD. Otherwise
 * it is the ID_SEG_SERVICIO of the row that also matches COD_ACCION and COD_SERVICIO, or null if
 * none matches. Arguments come from init or the two-argument execute, and each execute runs
 * prepare and then executeQuerys. The connection comes from the shared Pool unless setConnection
 * injects one.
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

public class CENMAN_EM_OT_VERIFY_SERV_EJECUTOR implements IExecutorMethod
{
    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Set only by setConnection; while it is true, the injected connection is used as is and is
     * never returned to the pool or set to null here.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    //  METHODS
    public Vector getMaxNumberOfRecords()
    {
        // One limit per query; the 0 here agrees with setMaxRows(0), meaning unlimited rows.
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add( 0, new Integer(0) );

        return vMaxNumberOfRecords;
    }

    /**
     * Stores only the method name and arguments, and ignores the user, profile and locale
     * parameters. The arguments must hold one block before the no-argument execute is called.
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
            // Returns any pooled connection before adopting the caller's one; this has no effect
            // once a connection has been injected.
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
        if ( strQueryName.equals("CENMAN_EM_OT_VERIFY_SERV_EJECUTOR") )
        {
            // This reads the [name, ResultSet] pair that executeQuerys placed at index 0, so it
            // works only after a successful execute.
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
            // On the pooled path, the old statement is closed and the connection returned first;
            // prepare then borrows a fresh connection for the new arguments.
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

        // The statement is closed before the connection is released, and either failure ends in a
        // single SQLException.
        if ( bError || ( ! closeConnections() ) )
        {
            throw new SQLException( this.strError );
        }
    }

    //  PRIVATE METHODS
    private void prepare( int nBrowseMode )
        throws SQLException, GcqsQuerySystemException
    {
        // One query means exactly one argument block; any other count fails with code 6 before a
        // connection is opened.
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
            "SELECT decode((select max(id_seg_servicio) " +
            "  \t \t\t from cenman_seguridad_servicios " +
            "  \t\t\t where COD_USUARIO = ? " +
            "  \t\t\t AND \t COD_ENTIDAD = ? " +
            "  \t\t\t ), " +
            "  \t \t\t null, " +
            "  \t\t\t 1, " +
            "  \t\t\t (SELECT ID_SEG_SERVICIO " +
            "  \t\t\t FROM CENMAN_SEGURIDAD_SERVICIOS " +
            "  \t\t\t WHERE COD_USUARIO = ? " +
            "  \t\t\t AND \t COD_ENTIDAD = ? " +
            "  \t\t\t AND \t COD_ACCION = ? " +
            "  \t\t\t AND \t COD_SERVICIO = ? " +
            "  \t\t\t ) " +
            "  \t\t\t ) AS ID_SEG_SERVICIO " +
            "  FROM DUAL",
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
        // A connection left from an earlier call is reused; a new one is borrowed from the pool
        // under "dbcenman" only when the field is null.
        this.conndbcenman = ( this.conndbcenman == null ) ? this.refPool.getConnection("dbcenman", "CENMAN_EM_OT_VERIFY_SERV_EJECUTOR") : this.conndbcenman;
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
        this.refPool.freeConnection("dbcenman", "CENMAN_EM_OT_VERIFY_SERV_EJECUTOR", this.conndbcenman);
                }
            }
            catch( Exception excp )
            {
                this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }

        // Done only for pooled connections, so the next openConnections borrows again.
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
            // 0 CENMAN_EM_OT_VERIFY_SERV_EJECUTOR
            Vector vQueryArgument;

            // 0
            vQueryArgument = (Vector)this.vArguments.get(0);
            // The block must hold exactly four Strings, in the order COD_USUARIO, COD_ENTIDAD,
            // COD_ACCION, COD_SERVICIO; any other size fails with code 1.
            if ( vQueryArgument.size() != 4 )
            {
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            this.ps.setString(1, (String)vQueryArgument.get(0));
            this.ps.setString(2, (String)vQueryArgument.get(1));
            // The user and entity filters appear in both subqueries, so the first two values are
            // bound twice: placeholders 1-2 feed max(), and 3-6 feed the inner select. A block [u,
            // e, a, s] binds u, e, u, e, a, s.
            this.ps.setString(3, (String)vQueryArgument.get(0));
            this.ps.setString(4, (String)vQueryArgument.get(1));
            this.ps.setString(5, (String)vQueryArgument.get(2));
            this.ps.setString(6, (String)vQueryArgument.get(3));

            // 0
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_OT_VERIFY_SERV_EJECUTOR");
            // The ResultSet is kept open and unread; closing ps in closeStatements also closes it,
            // so it must be consumed before that call.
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
            // Other failures, such as a ClassCastException from a block element that is not a
            // String, are reported as code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
