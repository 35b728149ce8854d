/*
 * Finds questionnaires, returning ID_CUESTIONARIO and ID_ENUMERADO, that belong to evaluations
 * whose state is not VISADO, filtered by a management node and a criterion, and exposes the rows
 * under the name CENMAN_EVAL_CUESTIONARIO_NO_VISADOS. execute calls prepare, which validates the
 * argument block, opens a pooled dbcenman connection or uses one injected by setConnection, and
 * compiles the SQL. It then calls executeQuerys to bind two numeric arguments and run the query.
 * The ResultSet stays tied to ps0 and the connection held by the instance, so it lives until the
 * next run or closeStatements.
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

public class CENMAN_EVAL_CuestionarioNoVisados
    implements IExecutorMethod
{
    private String strError                     = null;
    private String strMethodName                = null;
    private Vector vArguments                   = null;
    private Vector vResultSet                   = null;
    private boolean bSetConnection              = false;
    /**
     * A single statement per run, replaced by prepare and closed by closeStatements.
     */
    private PreparedStatement ps0               = null;
    private Pool refPool                         = Pool.getInstance();
    /**
     * Either a pooled connection fetched lazily by openConnections or one injected by
     * setConnection, as bSetConnection tells.
     */
    private Connection conndbcenman             = null;

    public CENMAN_EVAL_CuestionarioNoVisados()
    {
    }

    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId, String strLanguage,
                      String strCountry )
    {
        // Only the method name and arguments are kept; the user, profile and locale values are
        // ignored.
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
        // 0 for this single query means no row cap, as set by setMaxRows(0) in prepare.
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
        // Only CENMAN_EVAL_CUESTIONARIO_NO_VISADOS is accepted, not the class name. Any other name
        // throws code 13, and a null name throws NullPointerException.
        if( strQueryName.equals( "CENMAN_EVAL_CUESTIONARIO_NO_VISADOS" ) )
            return (java.sql.ResultSet)( (Vector)this.vResultSet.get( 0 ) ).get( 1 );
        else
            throw new NameNotFoundException( 13L, strQueryName );
    }

    public boolean execute()
        throws isf.util.GcqsQuerySystemException
    {
        return this.execute( 1003 );
    }

    public boolean execute( int nBrowseMode )
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Unlike the overload that takes arguments, this path does not call closeStatements
            // first. It goes straight to prepare with the arguments stored by init or by an
            // earlier execute.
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
            // The old statement and pooled connection are released before the new arguments are
            // stored. If that close fails, the SQLException becomes code -1 and the new arguments
            // are never stored.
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
        // Set to null even when close failed, so a later call does not try to close the same
        // statement again.
        this.ps0           = null;
        if( !bError && this.closeConnections() )
            return;
        else
            throw new SQLException( strError );
    }

    private void prepare( int nBrowseMode ) throws java.sql.SQLException,
                                                   isf.util.GcqsQuerySystemException
    {
        // Checked before openConnections, so a wrong argument shape never takes a pooled
        // connection.
        if( this.vArguments.size() != 1 )
            throw new isf.util.GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        if( !this.openConnections() )
            throw new SQLException( strError );

        String strSQL  = null;
        // Parameter 1 binds ID_NODO_GESTION and parameter 2 binds ID_CRITERIO; rows with
        // ID_ENUMERADO 0 are excluded.
        strSQL  = new String(	"SELECT CU.ID_CUESTIONARIO " +
        		", CU.ID_ENUMERADO " +
        		"  FROM" +
        		" CENMAN_EVAL_CUESTIONARIO CU" +
        		" , CENMAN_EVALUACION EV" +
        		"   WHERE CU.ID_EVALUACION = EV.ID_EVALUACION" +
        		"   AND EV.COD_ESTADO<>'VISADO'" +
        		"   AND ID_NODO_GESTION = ?" +
        		"   AND ID_CRITERIO = ?" +
        		"   AND CU.ID_ENUMERADO <> 0" );

        ps0          = conndbcenman.prepareStatement( strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        this.ps0.setMaxRows( 0 ); // No limit of records to retrieve 
    }

    private boolean openConnections()
    {
        boolean bOk         = true;
        this.strError       = new String();

        // With an injected connection the pool is never consulted and bOk stays true.
        if( !this.bSetConnection )
        {
            try
            {
                if( this.conndbcenman == null )
                {
                    this.conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EVAL_CuestionarioNoVisados" );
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

        // Injected connections are neither freed nor nulled here; their owner closes them.
        if( !this.bSetConnection )
        {
            try
            {
                if( this.conndbcenman != null  )
                {
                    refPool.freeConnection( "dbcenman", "CENMAN_EVAL_CuestionarioNoVisados", this.conndbcenman );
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

            if( vQueryArgument.size() != 2  )
                throw new isf.util.GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            // Each argument string is parsed as a double and truncated toward zero, so "15" binds
            // 15 and "15.9" also binds 15. A non-numeric or null string throws outside
            // SQLException and becomes code -2.
            ps0.setLong( 1 , (new java.lang.Double( (String)vQueryArgument.get( 0 ) )).longValue() );
            ps0.setLong( 2 , (new java.lang.Double( (String)vQueryArgument.get( 1 ) )).longValue() );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0, "CENMAN_EVAL_CUESTIONARIO_NO_VISADOS" );
            // The ResultSet is stored next to its lookup name, so getResultSet finds it at index 1
            // of the first pair.
            vResultSetQuery.add( 1, this.ps0.executeQuery() );

            vResultSetAux.add( 0, vResultSetQuery );
            // vResultSet is replaced only after the query succeeds, so after a failure it still
            // holds the earlier Vector.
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
