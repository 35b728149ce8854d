/*
 * Runs one parameterised query on the dbcenman connection and gives the caller a forward-only
 * ResultSet under the name CENMAN_EST_USO_MAN_NULO. Each execute call first closes any earlier
 * statement. prepare then checks the argument blocks, gets a pooled connection unless one was
 * injected through setConnection, and builds the statement, after which executeQuerys binds two
 * dates and runs it. The result is kept in vResultSet as a one-element Vector holding a name and
 * ResultSet pair, which getResultSet and getResults read back. The statement, connection and error
 * text are instance state, so one instance serves one run at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EST_USO_MAN_NULO
    implements IExecutorMethod
{
    /**
     * Collects the diagnostic text carried by the SQLException that closeStatements or prepare
     * throws; openConnections and closeConnections reset it to empty before adding their own
     * messages.
     */
    private String strError                     = null;
    private String strMethodName                = null;
    private Vector vArguments                   = null;
    private Vector vResultSet                   = null;
    /**
     * True once a caller supplies its own connection; from then on openConnections and
     * closeConnections leave the pool alone, and the caller is the one who closes that connection.
     */
    private boolean bSetConnection              = false;
    private PreparedStatement ps0               = null;
    private Pool refPool                         = Pool.getInstance();
    private Connection conndbcenman             = null;

    public CENMAN_EST_USO_MAN_NULO()
    {
    }

    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId, String strLanguage,
                      String strCountry )
    {
        this.strMethodName   = strMethod;
        this.vArguments      = vArgumentValues;
    }

    public void setConnection( java.sql.Connection conn )
    {
        // A null connection is ignored. Any pooled connection held so far is returned first,
        // because once bSetConnection is set closeConnections would no longer free it.
        if( conn != null )
        {
            this.closeConnections();
            this.conndbcenman  = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, 0 here, matching the setMaxRows(0) no-limit setting in prepare.
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        // Valid only after a successful execute, because vResultSet is null until then. The
        // ResultSet closes along with ps0 at the next execute or closeStatements, so read it
        // before either.
        if( strQueryName.equals( "CENMAN_EST_USO_MAN_NULO" ) )
            return (java.sql.ResultSet)( (Vector)this.vResultSet.get( 0 ) ).get( 1 );
        else
            throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute()
        throws isf.util.GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, passed to prepareStatement as the result-set type.
        return this.execute( 1003 );
    }

    public boolean execute( int nBrowseMode )
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and, in pooled use, returns the
            // connection, which prepare then fetches again.
            this.closeStatements();
            this.prepare( nBrowseMode );
            return this.executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( java.sql.SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public boolean execute( String strMethod,
                            Vector vArgumentsParam )
        throws isf.util.GcqsQuerySystemException
    {
        return this.execute( strMethod, vArgumentsParam, 1003 );
    }

    public boolean execute( String strMethod,
                            Vector vArgumentsParam,
                            int nBrowseMode )
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            this.closeStatements();
            this.strMethodName   = strMethod;
            this.vArguments      = vArgumentsParam;
            this.prepare( nBrowseMode );
            return this.executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( java.sql.SQLException ex )
        {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    public Vector getResults()
    {
        return this.vResultSet;
    }

    public void closeStatements()
        throws java.sql.SQLException
    {
        strError        = new String();
        boolean bError  = false;
        try
        {
            if( this.ps0 != null            ) this.ps0.close();
        }
        catch( SQLException  sqlex )
        {
            this.strError  += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps0           = null;
        // If ps0.close failed, the short-circuit skips closeConnections, so strError still holds
        // the close message when thrown; otherwise closeConnections resets strError and fills it
        // only on its own failure.
        if( !bError && this.closeConnections() )
            return;
        else
            throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode ) throws java.sql.SQLException,
                                                   isf.util.GcqsQuerySystemException
    {
        // The outer Vector holds one argument block per query. This class runs one query, so
        // anything but one block is rejected with code 6 before a connection is taken.
        if( this.vArguments.size() != 1 )
            throw new isf.util.GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        if( !this.openConnections() )
            throw new SQLException( strError );

        String strSQL  = null;
        strSQL  = new String(	""		) +
        		"SELECT cuenta ";

        // The outer select returns only cuenta, which is NULL, from the single row of dual. The
        // two date placeholders sit in the inner select list, so the statement still needs two
        // bound values.
        strSQL += " FROM (SELECT NULL AS cuenta";
        strSQL += ", ? ";
        strSQL += ", ? ";
        strSQL += " FROM dual)";

        ps0          = conndbcenman.prepareStatement( strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        this.ps0.setMaxRows( 0 ); // No limit of records to retrieve 
    }

    private boolean openConnections()
    {
        boolean bOk         = true;
        this.strError       = new String();

        if( !this.bSetConnection )
        {
            try
            {
                // A connection left open by an earlier run is reused rather than fetched again.
                if( this.conndbcenman == null )
                {
                    this.conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EST_USO_MAN_NULO" );
                }
            }
            catch( Exception excp  )
            {
                this.strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk   = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk             = true;
        this.strError           = new String();

        if( !this.bSetConnection )
        {
            try
            {
                if( this.conndbcenman != null  )
                {
                    refPool.freeConnection( "dbcenman", "CENMAN_EST_USO_MAN_NULO", this.conndbcenman );
                }
            }
            catch( Exception excp  )
            {
                this.strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk   = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool for a
            // fresh one.
            this.conndbcenman = null;

        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux  = new Vector( 1 );
            Vector vQueryArgument = (Vector)this.vArguments.get( 0 );

            // Each block must hold exactly two strings, the dates bound in order to parameters 1
            // and 2.
            if( vQueryArgument.size() != 2  )
                throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            // DateConverse turns the text into a java.util.Date whose millisecond value builds the
            // java.sql.Date. A conversion failure that is not an SQLException reaches the last
            // catch and becomes code -2.
            ps0.setDate( 1 , new Date( DateConverse.stringToDate( (String)vQueryArgument.get( 0 ) ).getTime() ) );     
            ps0.setDate( 2 , new Date( DateConverse.stringToDate( (String)vQueryArgument.get( 1 ) ).getTime() ) );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EST_USO_MAN_NULO" );
            // The query runs here, so a database error surfaces as code -1 and vResultSet keeps
            // its earlier Vector.
            vResultSetQuery.add( 1, this.ps0.executeQuery() );

            vResultSetAux.add( 0, vResultSetQuery );
            this.vResultSet  = vResultSetAux;
            return true;
        }
        catch( SQLException sqlex )
        {
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
        }
        catch( isf.util.GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( Exception ex )
        {
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
