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
 * Querysystem class that represents the querysystem CENCMB_INIT_LOADFORMAT sending
 * 2 query/ies to the server.<br>
 */
public class CENCMB_INIT_LOADFORMAT implements IExecutorMethod
{
    // Properties
    private String strError = null;
    private String strMethodName = null;
    /**
     * One inner Vector per query, in query order. Both of this class's blocks hold the company
     * number as a String.
     */
    private Vector vArguments = null;
    /**
     * Null until a run completes. Entry 0 is the formats pair and entry 1 the concepts pair, each
     * holding the query name and then its ResultSet.
     */
    private Vector vResultSet = null;
    // Conections and connection pool variables
    private boolean bSetConnection = false;
    // Used statements
    private PreparedStatement formatsStatement = null;
    private PreparedStatement conceptsStatement = null;
    // Connection pool
    private Pool refPool = Pool.getInstance();
    // DbConnections
    private Connection conndbcencom = null ;

    public CENCMB_INIT_LOADFORMAT()
    {
    }

    /**
     * Initializes the internal variables of the query system. The arguments
     * that this querysystem needs are: pcEmpresaActual, pcEmpresaActual.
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
        // A null connection is ignored. The pooled connection is released before bSetConnection is
        // set, because closeConnections is a no-op afterwards. From then on the caller owns the
        // connection, and it is never returned to the pool here.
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
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        // One entry per query, indexed like the result vector.
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet( String strQueryName)
        throws NameNotFoundException
    {
        // The indices follow the order used by executeQuerys. A null name, or a call before a
        // successful run, throws NullPointerException.
        if(strQueryName.equals("CENCMB_GET_LOADFORMAT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        // The first branch returns, so this if needs no else before it.
        if(strQueryName.equals("CENCMB_GET_CONCEPT_NAMES_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
     * Unlike the overload taking arguments, this one does not call closeStatements. Statements
     * from an earlier run are overwritten without being closed here.
     */
    public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
    {
        try
        {
            // Open resources
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged to keep its code. Only SQLException is wrapped, as -1.
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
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
        // Closing first releases both statements and any pooled connection. Closing a statement
        // also closes its ResultSet, so the previous run's results cannot be read afterwards. If
        // closing throws, the new method name and arguments are not stored.
        try
        {
            // We close all resources and reopen them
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
            // Each statement has its own try, so one failing close still lets the other be closed
            // and cleared, with every message appended to strError.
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
        // Statement for query CENCMB_GET_CONCEPT_NAMES_QUERY
        try
        {
            if ( conceptsStatement != null )
            {
                conceptsStatement.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n") ;
            bError = true ;
        }
        conceptsStatement = null;
        // The short-circuit OR calls closeConnections only when both statements closed cleanly.
        // That call resets strError.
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
        // The number of argument blocks must be exactly 2, one per query. A null vArguments, left
        // when init was skipped, throws NullPointerException.
        if (vArguments.size() != 2) 
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // The connection must be open before either statement is prepared. Both statements are
        // read-only, use nBrowseMode as the result set type, and have no row limit, since
        // setMaxRows(0) means none.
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
                "   CENCMB_FORMATOS.NOM_FORMATO",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // Set properties of the statement for the CENCMB_GET_LOADFORMAT_QUERY method
        formatsStatement.setMaxRows(0);
        // Statement for query CENCMB_GET_CONCEPT_NAMES_QUERY
        conceptsStatement = 
            conndbcencom.prepareStatement (
                "SELECT " +
                "  N_CONCEPTO , " +
                "  NOM_CONCEPTO , " +
                "  COD_PERIODICIDAD , " +
                "  COD_TIPO_CONCEPTO , " +
                "  COD_TIPO_INFORMACION , " +
                "  COD_AMBITO , " +
                "  COD_UNIDAD , " +
                "  COD_TERM_EN , " +
                "  TIPO_DEFINICION " +
                "  FROM " +
                "  CENCMB_CONCEPTOS " +
                 "  WHERE " +
                 "   ( COD_AMBITO='COM' OR " +
                "   COD_EMPRESA=? ) " +
                 "  ORDER BY NOM_CONCEPTO" ,
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // Set properties of the statement for the CENCMB_GET_CONCEPT_NAMES_QUERY method
        conceptsStatement.setMaxRows(0);
    }

    /**
     * Open database connections.
     * @return boolean True if no error occurs.
     */
    private boolean openConnections()
    {
        boolean bOk = true ;
        strError = new String();
        // Only a missing pooled connection is fetched, so re-preparing reuses it. Any pool
        // exception is turned into a false return, with its message in strError.
        if( bSetConnection == false ){
            try
            {
                // Open the required database connections
                if ( conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_LOADFORMAT");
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
        // A connection given through setConnection is left open here. The field is cleared even
        // when freeConnection fails, so a failed release is never retried.
        if( bSetConnection == false ){
            try
            {
                // Close all the opened database connections
                if ( conndbcencom != null )
                    // Call to release connection method
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_LOADFORMAT", conndbcencom);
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
            Vector vResultSetAux = new Vector(2);
            // Execute query CENCMB_GET_LOADFORMAT_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly one value, or code 1 is thrown.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            // The String is parsed as a double and truncated toward zero: "7" gives 7, "7.8" gives
            // 7. A non-numeric or null value ends as code -2.
            formatsStatement.setLong (
                1,
                // pcEmpresaActual
                new Double((String)vQueryArgument.get(0)).longValue()
                );
            // Add result set to the query vector
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_LOADFORMAT_QUERY");
            vResultSetQuery.add(1,formatsStatement.executeQuery());
            // If the second query fails, the formats ResultSet stays open on formatsStatement
            // until closeStatements runs.
            vResultSetAux.add(0,vResultSetQuery);
            // Execute query CENCMB_GET_CONCEPT_NAMES_QUERY
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            // This binds COD_EMPRESA in the concepts query. It returns rows with COD_AMBITO 'COM'
            // plus the given company's rows, ordered by NOM_CONCEPTO.
            conceptsStatement.setLong (
                1,
                // pcEmpresaActual
                new Double((String)vQueryArgument.get(0)).longValue()
                );
            // Add result set to the query vector
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_CONCEPT_NAMES_QUERY");
            vResultSetQuery1.add(1,conceptsStatement.executeQuery());
            // vResultSet is replaced only after both queries succeed, so a failed run keeps the
            // previous vector.
            vResultSetAux.add(1,vResultSetQuery1);
            // Add result Vector to main result
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Caught ahead of the generic handler so code 1 is not rewrapped as -2. An SQL failure
            // gives -1, and any other exception gives -2.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        // Reached only on success; failures are always thrown.
        return true;
    }
}
