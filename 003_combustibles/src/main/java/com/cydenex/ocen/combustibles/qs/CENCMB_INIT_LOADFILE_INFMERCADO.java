package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Querysystem class that represents the querysystem CENCMB_INIT_LOADFILE_INFMERCADO sending
 * 1 query/ies to the server.<br>
 */
public class CENCMB_INIT_LOADFILE_INFMERCADO implements IExecutorMethod
{
    // Properties
    private String strError = null;
    private String strMethodName = null;
    /**
     * One inner Vector per query, in query order. This class expects exactly one block, holding
     * the company number as a String.
     */
    private Vector vArguments = null;
    /**
     * Stays null until a run completes. Each entry is a two-element Vector: the query name, then
     * its ResultSet.
     */
    private Vector vResultSet = null;
    // Conections and connection pool variables
    private boolean bSetConnection = false;
    // Used statements
    private PreparedStatement formatsStatement = null ;
    // Connection pool
    private Pool refPool = Pool.getInstance() ;
    // DbConnections
    private Connection conndbcencom = null ;

    public CENCMB_INIT_LOADFILE_INFMERCADO()
    {
    }

    /**
     * Initializes the internal variables of the query system. The arguments
     * that this querysystem needs are: pcEmpresaActual.
     * @param strMethod String method name to call.
     * @param vArgumentValues Vector indexed vector containing the query arguments .
     * @param lUserId long user identification to connect with the server.
     * @param strUserName String name of the user to connect to the server.
     * @param lProfileId long profile identification to connect with the server.
     * @param strLanguage String language for the connection with the server.
     * @param strCountry String country for the connecion with the server.
     */
    public void init( String strMethod,
        Vector  vArgumentValues,
        long    lUserId,
        String  strUserName,
        long    lProfileId,
        String  strLanguage,
        String  strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Sets the connection to this query system.
     * @param conn Connection connection to set to this query system.
     */
    public void setConnection( Connection conn)
    {
        // A null connection is ignored and pooling stays active. Any pooled connection is released
        // before the flag is set, because closeConnections does nothing once bSetConnection is
        // true. From then on the caller owns the connection, and this class never returns it to
        // the pool.
        if(conn!=null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * getMaxNumberOfRecords returns the maximum number of records for each query.
     * @return Vector indexed vector containing the maximum number of records (0 for each query).
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query, in the same order as the result vector.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * getResultSet returns the result set of the given query.
     * @param strQueryName String with the query name that you want to return
     * @return ResultSet JDBC result set
     */
    public ResultSet getResultSet( String strQueryName)
        throws NameNotFoundException
    {
        // Index 0 follows the order used by executeQuerys. A null name, or a call before a
        // successful run, throws NullPointerException.
        if(strQueryName.equals("CENCMB_GET_LOADFORMAT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw ( new NameNotFoundException(13L,strQueryName) );
    }

    /**
     * Executes the querysystem. It must call init to pass the
     * parameters to the querysystem.
     * @return boolean value. True if no exceptions raised.
     * @exception GcqsQuerySystemException if the query system encounters an error
     * executing the method execute.
     */
    public boolean execute()
      throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * This overload does not call closeStatements. Statements from an earlier run are replaced
     * without being closed here.
     */
    public boolean execute( int nBrowseMode)
      throws GcqsQuerySystemException
    {
        try
        {
            // Open resources
            prepare(nBrowseMode) ;
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so its error code survives. Only SQLException is wrapped, with
            // code -1.
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString()) ;
        }
    }

    /**
     * Executes the querysystem with the given method name and arguments.
     * @param strMethod String with the method name to execute in the querysystem.
     * @param vArgumentsParam List with all the query arguments indexed with the query index.
     * @return boolean value. True if no exceptions raised.
     * @exception GcqsQuerySystemException if the query system encounters an error
     * executing the method execute.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
    {
        // Closing first releases the old statements and any pooled connection. Closing a statement
        // also closes its ResultSet, so results from the previous run are unreadable afterwards.
        // If closing fails, the new arguments are not stored.
        try
        {
            // Cerramos y reabrimos todos los recursos previos
            closeStatements() ;
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex ;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString()) ;
        }
    }

    /**
     * getResults returns all intermediate results for each query.
     * @return Vector indexed vector containing all intermediate results.
     */
    public Vector getResults() {
    return vResultSet;
    }

    /**
     * closeStatements close the used Statements and opened resources.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false ;
        // Statement for query CENCMB_GET_LOADFORMAT_QUERY
        try
        {
            // Each statement is closed in its own try. A failure is appended to strError, and the
            // field is still cleared.
            if ( formatsStatement != null )
            {
                formatsStatement.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n") ;
            bError = true ;
        }
        formatsStatement = null;
        // Because of the short-circuit OR, closeConnections runs only when every statement closed
        // cleanly. When it does run, it resets strError.
        if ( bError || ( closeConnections() == false) )
            throw new SQLException(strError) ;
    }

    /**
     * prepare create all statements required to exeute the methods of that class.
     * @param nBrowseMode define the browse mode of the statement result sets. All the
     * possible values are define on the java.sql.ResultSet class.
     */
    private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException
    {
        // The number of argument blocks must equal the number of queries, here 1. A null
        // vArguments, left when init was skipped, throws NullPointerException.
        if (vArguments.size() != 1) 
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // The connection must exist before the statement is prepared. The statement is read-only,
        // uses nBrowseMode as its result set type, and has no row limit, because setMaxRows(0)
        // means no limit.
        if ( openConnections() == false )
            throw new SQLException(strError) ;
        // Statement for query CENCMB_GET_LOADFORMAT_QUERY
        formatsStatement = 
            conndbcencom.prepareStatement (
                "SELECT " +
                "   CENCMB_FORMATOS.N_FORMATO , " +
                "   CENCMB_FORMATOS.NOM_FORMATO , " +
                "   CENCMB_FORMATOS.COD_PERIODICIDAD , " +
                "   CENCMB_FORMATOS.OPTIMIST_LOCK " +
                "  FROM " +
                "   CENCMB_FORMATOS " +
                 "  WHERE " +
                "   N_EMPRESA=? " +
                 "  ORDER BY " +
                "   CENCMB_FORMATOS.NOM_FORMATO" ,
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // Set properties of the statement for the CENCMB_GET_LOADFORMAT_QUERY method
        formatsStatement.setMaxRows(0);
    }

    /**
     * Open database connections.
     * @return boolean True if no error occurs.
     */
    private boolean openConnections()
    {
        boolean bOk = true ;
        strError = new String();
        // Only a missing pooled connection is fetched, so repeated prepare calls reuse one
        // connection. Any pool exception becomes a false return, with its message in strError.
        if( bSetConnection == false ){
            try
            {
                // Open the required database connections
                if ( conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_LOADFILE_INFMERCADO");
            }
            catch (Exception excp)
            {
                strError += ("Msg="+excp.getMessage() + "\r\n") ;
                bOk = false ;
            }
        }
        return (bOk) ;
    }

    /**
     * Close database connections.
     * @return boolean True if no error occurs.
     */
    private boolean closeConnections()
    {
        boolean bOk = true ;
        strError = new String();
        // A connection passed to setConnection is never freed here. The field is cleared even if
        // freeConnection fails, so a failed release is not retried.
        if( bSetConnection == false ){
            try
            {
                // Close all the opened database connections
                if ( conndbcencom != null )
                    // Call to release connection method
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_LOADFILE_INFMERCADO", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += ("Msg="+excp.getMessage() + "\r\n") ;
                bOk = false ;
            }
            conndbcencom = null ;
        }
        return (bOk) ;
    }

    /**
     * Executes the querys and operations of the querysystem.
     * @return boolean True if no error occurs.
     */
    private boolean executeQuerys()
      throws GcqsQuerySystemException
    {
        Vector vQueryArgument;
        try
        {
            Vector vResultSetAux = new Vector(1);
            // Execute query CENCMB_GET_LOADFORMAT_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            // A wrong argument count gives code 1, an SQL failure -1, and any other exception -2.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, 
                    "Invalid number of arguments");
            // The String is parsed as a double and truncated toward zero: "12" gives 12, "12.9"
            // gives 12, "-3.5" gives -3. A non-numeric or null value is reported with code -2.
            formatsStatement.setLong (
                1,
                // pcEmpresaActual
                new Double((String)vQueryArgument.get(0)).longValue()
                );
            // Add result set to the query vector
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_LOADFORMAT_QUERY");
            vResultSetQuery.add(1,formatsStatement.executeQuery());
            // vResultSet is replaced only after the query ran, so a failing run leaves the
            // previous vector in place.
            vResultSetAux.add(0,vResultSetQuery);
            // Add result Vector to main result
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Caught ahead of the generic handler so code 1 is not turned into -2.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        // Reached only on success; every failure is thrown instead.
        return true;
    }
}
