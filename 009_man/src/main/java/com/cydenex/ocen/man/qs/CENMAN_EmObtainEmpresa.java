/*
 * Finds the company sequence id ID_SECUENCIAL_EMPRESA for one inventory sequence id in the
 * CENBDE_V_INVENTARIO view and returns at most one row under the name CENMAN_EM_OBTAIN_EMPRESA.
 * prepare checks that one argument block was given, gets the dbcenman connection and compiles the
 * statement with a one-row cap. executeQuerys then binds the inventory id and stores the ResultSet
 * in vResultSet. A connection passed to setConnection replaces pooled handling for the rest of the
 * instance's life.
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

public class CENMAN_EmObtainEmpresa
    implements IExecutorMethod
{
    /**
     * Rebuilt by each open or close step; its text is what the thrown SQLException carries when
     * one of them fails.
     */
    private String strError                     = null;
    private String strMethodName                = null;
    private Vector vArguments                   = null;
    /**
     * A Vector with one entry, itself a two-element Vector of query name and ResultSet.
     */
    private Vector vResultSet                   = null;
    private boolean bSetConnection              = false;
    private PreparedStatement ps0               = null;
    private Pool refPool                         = Pool.getInstance();
    private Connection conndbcenman             = null;

    public CENMAN_EmObtainEmpresa()
    {
    }

    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId, String strLanguage,
                      String strCountry )
    {
        // Storing the arguments here is what lets the no-argument execute run. Until init or an
        // execute with arguments sets vArguments, it is null and prepare fails on it.
        this.strMethodName   = strMethod;
        this.vArguments      = vArgumentValues;
    }

    public void setConnection( java.sql.Connection conn )
    {
        if( conn != null )
        {
            this.closeConnections();
            this.conndbcenman  = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // Reports 1, matching setMaxRows(1) in prepare, so callers can expect a single record.
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer( 1 ) );
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        if( strQueryName.equals( "CENMAN_EM_OBTAIN_EMPRESA" ) )
            return (java.sql.ResultSet)( (Vector)this.vResultSet.get( 0 ) ).get( 1 );
        else
            throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute()
        throws isf.util.GcqsQuerySystemException
    {
        // Defaults the result-set type to 1003, ResultSet.TYPE_FORWARD_ONLY; a scrollable type can
        // be passed through execute(int).
        return this.execute( 1003 );
    }

    public boolean execute( int nBrowseMode )
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            this.prepare( nBrowseMode );
            return this.executeQuerys();
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( java.sql.SQLException ex )
        {
            // SQL errors from prepare are rewrapped with code -1 and the driver text, while
            // GcqsQuerySystemException passes through untouched so its own code survives.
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
        // Callers that have finished with the result call this to close the statement and return a
        // pooled connection; an injected connection stays open.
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
        if( !bError && this.closeConnections() )
            return;
        else
            throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode ) throws java.sql.SQLException,
                                                   isf.util.GcqsQuerySystemException
    {
        // Exactly one block is allowed, because this class runs one query; otherwise code 6.
        if( this.vArguments.size() != 1 )
            throw new isf.util.GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        if( !this.openConnections() )
            throw new SQLException( strError );

        String strSQL  = null;
        // The single placeholder is the inventory sequence id, and setMaxRows(1) drops any rows
        // beyond the first.
        strSQL  = new String(	"SELECT ID_SECUENCIAL_EMPRESA FROM CENBDE_V_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = ?" );

        ps0          = conndbcenman.prepareStatement( strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        this.ps0.setMaxRows( 1 ); // At most 1 record expected
    }

    private boolean openConnections()
    {
        boolean bOk         = true;
        this.strError       = new String();

        if( !this.bSetConnection )
        {
            try
            {
                if( this.conndbcenman == null )
                {
                    // The pool is asked by pool name plus this class name, and freeConnection
                    // hands the connection back under the same pair.
                    this.conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EmObtainEmpresa" );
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
                    refPool.freeConnection( "dbcenman", "CENMAN_EmObtainEmpresa", this.conndbcenman );
                }
            }
            catch( Exception excp  )
            {
                this.strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk   = false;
            }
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

            // Exactly one value, the inventory id. For example, block {"1024"} binds 1024 to
            // parameter 1, while {"1024","7"} is rejected with code 1.
            if( vQueryArgument.size() != 1  )
                throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            // Parsing through Double accepts forms such as "1.0E3", which binds 1000, and
            // truncates fractions toward zero.
            ps0.setLong( 1 , (new java.lang.Double( (String)vQueryArgument.get( 0 ) )).longValue() );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EM_OBTAIN_EMPRESA" );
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
            // Catches everything else as code -2, such as NumberFormatException, or
            // ClassCastException when an argument is not a String.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
