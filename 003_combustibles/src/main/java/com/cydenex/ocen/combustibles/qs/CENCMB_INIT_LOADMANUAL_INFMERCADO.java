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
 * Querysystem class that represents the querysystem CENCMB_INIT_LOADMANUAL_INFMERCADO sending
 * 2 query/ies to the server.<br>
 */
public class CENCMB_INIT_LOADMANUAL_INFMERCADO implements IExecutorMethod
{
    // Properties
    private String strError = null;
    private String strMethodName = null;
    /**
     * One inner Vector per query, in query order. The first block holds the company number as a
     * String, and the second must be empty.
     */
    private Vector vArguments = null;
    /**
     * Null until a run completes. Entry 0 is the concepts pair and entry 1 the currency pair, each
     * holding the query name and then its ResultSet.
     */
    private Vector vResultSet = null;
    // Conections and connection pool variables
    private boolean bSetConnection = false;
    // Used statements
    private PreparedStatement conceptsStatement = null ;
    private PreparedStatement currencyStatement = null ;
    // Connection pool
    private Pool refPool = Pool.getInstance() ;
    // DbConnections
    private Connection conndbcencom = null ;

    public CENCMB_INIT_LOADMANUAL_INFMERCADO()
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
        // A null connection is ignored. Any pooled connection is freed before the flag is set,
        // because closeConnections does nothing afterwards. The caller then owns the connection,
        // and this class never returns it to the pool.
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
        Vector vMaxNumberOfRecords = new Vector(2);
        // One entry per query, in result vector order.
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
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
        // The indices follow the order in executeQuerys. A null name, or a call before a
        // successful run, throws NullPointerException.
        if(strQueryName.equals("CENCMB_GET_CONCEPT_NAMES_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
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
     * This overload skips closeStatements. Statements from a previous run are replaced without
     * being closed here.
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
            // Rethrown as is so its code is kept. Only SQLException becomes -1.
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
        // Closing first releases both statements and any pooled connection. This also closes their
        // ResultSets, so earlier results become unreadable. If closing throws, the new arguments
        // are not stored.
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
        // Statement for query CENCMB_GET_CONCEPT_NAMES_QUERY
        try
        {
            // Separate try blocks let the currency statement be closed even when this close fails,
            // with both messages appended to strError.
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
        // Statement for query CENCMB_GET_CONTRACT_CURRENCY_QUERY
        try
        {
            if ( currencyStatement != null )
            {
                currencyStatement.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n") ;
            bError = true ;
        }
        currencyStatement = null;
        // With the short-circuit OR, closeConnections is called only when both statements closed
        // cleanly. That call resets strError.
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
        // Two argument blocks are required, even though the currency query takes no parameter. A
        // null vArguments, left when init was skipped, throws NullPointerException.
        if (vArguments.size() != 2) 
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // The connection must be open before preparing. Both statements are read-only, use
        // nBrowseMode as the result set type, and have no row limit, since setMaxRows(0) means
        // none.
        if ( openConnections() == false )
            throw new SQLException(strError) ;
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
        // Statement for query CENCMB_GET_CONTRACT_CURRENCY_QUERY
        currencyStatement = 
            conndbcencom.prepareStatement (
                "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " +
                "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
                "FROM CENBDT_V_MONEDAS" ,
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // Set properties of the statement for the CENCMB_GET_CONTRACT_CURRENCY_QUERY method
        currencyStatement.setMaxRows(0);
    }

    /**
     * Open database connections.
     * @return boolean True if no error occurs.
     */
    private boolean openConnections()
    {
        boolean bOk = true ;
        strError = new String();
        // Only a missing pooled connection is fetched, so repeated prepare calls reuse it. A pool
        // exception becomes a false return, with its message in strError.
        if( bSetConnection == false ){
        try
        {
            // Open the required database connections
            if ( conndbcencom == null )
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_LOADMANUAL_INFMERCADO");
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
        // A connection from setConnection is never freed here. The field is cleared even if
        // freeConnection fails, so the release is not retried.
        if( bSetConnection == false ){
        try
        {
            // Close all the opened database connections
            if ( conndbcencom != null )
                // Call to release connection method
                refPool.freeConnection("dbcencom", "CENCMB_INIT_LOADMANUAL_INFMERCADO", conndbcencom);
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
            // Execute query CENCMB_GET_CONCEPT_NAMES_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            // The concepts block must hold exactly one value, or code 1 is thrown.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, 
                    "Invalid number of arguments");
            // This binds COD_EMPRESA, giving rows with COD_AMBITO 'COM' plus the company's own
            // rows. The String is parsed as a double and truncated toward zero: "5.6" gives 5. A
            // non-numeric or null value ends as code -2.
            conceptsStatement.setLong (
                1,
                // pcEmpresaActual
                new Double((String)vQueryArgument.get(0)).longValue()
                );
            // Add result set to the query vector
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_CONCEPT_NAMES_QUERY");
            vResultSetQuery.add(1,conceptsStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Execute query CENCMB_GET_CONTRACT_CURRENCY_QUERY (no arguments)
            vQueryArgument = (Vector)vArguments.get(1);
            // The currency query has no parameter, yet its block must be present and empty. A
            // non-empty block gives code 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, 
                    "Invalid number of arguments");
            // Add result set to the query vector
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery1.add(1,currencyStatement.executeQuery());
            // If the currency query fails, the concepts ResultSet stays open on its statement
            // until closeStatements runs.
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
            // Caught ahead of the generic handler so code 1 is not rewrapped as -2. SQL failures
            // give -1, and any other exception gives -2.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        // Reached only after both queries ran and vResultSet was replaced. Failures are thrown,
        // never returned as false.
        return true;
    }
}
