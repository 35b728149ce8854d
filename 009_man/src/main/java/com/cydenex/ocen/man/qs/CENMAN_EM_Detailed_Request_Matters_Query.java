/*
 * Runs five read-only SQL queries that total hours, amounts and unit counts from several tables
 * for one request id, and hands back their open result sets by query name. Callers store five
 * argument blocks through init or through the execute overload that takes them, then call execute.
 * Execute closes the previous statements, prepares all five on the dbcenman connection and runs
 * them in a fixed order. Each result is stored as a two-element [query name, ResultSet] vector at
 * positions 0 to 4 of vResultSet, which getResultSet and getResults read. The connection is
 * borrowed from the shared pool and released by closeStatements, unless a caller supplied one
 * through setConnection; that one is never fetched or released here.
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

/**
 * Each execute closes and replaces the previous five statements, and closing a JDBC statement
 * closes its result set, so results from one run stay readable only until the next execute or
 * closeStatements call.
 */
public class CENMAN_EM_Detailed_Request_Matters_Query implements IExecutorMethod
{
	    /**
	     * Messages collected by closeStatements, openConnections and closeConnections. Each of
	     * them resets it to empty before adding, so it holds only the latest call's failures and
	     * becomes the text of the SQLException they lead to.
	     */
	    private String strError = null ;	
	    private String strMethodName = null ;
            /**
             * Must hold exactly five blocks, one per query in execution order. Each block is a
             * Vector of numeric Strings with one value, except block 2, which needs nine.
             */
            private Vector vArguments = null ;
		
	    /**
	     * Null until the first execute succeeds; afterwards it holds five [name, ResultSet] pairs
	     * in the order PREV_QUERY, PREV_QUERY_RYP, REAL_QUERY, UUOO_PREV_RYP, ADMIN_PREV_RYP.
	     */
	    private Vector vResultSet = null ;
		
            /**
             * True once a caller has supplied a connection; from then on openConnections never
             * borrows from the pool and closeConnections neither frees nor clears conndbcenman.
             */
            private boolean bSetConnection = false ;
		
	    private PreparedStatement psPrevQuery = null ;
		private PreparedStatement psPrevQueryRyp = null ;
	    private PreparedStatement psRealQuery = null ;
	    private PreparedStatement psUuooPrevRyp = null ;
	    private PreparedStatement psAdminPrevRyp = null ;
		
	    /**
	     * Pool that lends the dbcenman connection under this class's name whenever no caller
	     * connection is set.
	     */
	    private Pool refPool = Pool.getInstance() ;
	    private Connection conndbcenman = null ;
	
	    /**
	     * Only stores the method name and the argument blocks; nothing is prepared or run until
	     * execute() is called.
	     */
	    public void init(String strMethod,
			    Vector vArgumentValues,
			    long lUserId, 
			    String strUserName, 
			    long lProfileId, 
			    String strLanguage, 
			    String strCountry) 
	    {
		    strMethodName = strMethod ;
		    vArguments = vArgumentValues ;
	    }
	   
	    /**
	     * A null connection is ignored. Before the new one is taken, closeConnections returns any
	     * pool connection held so far. Once bSetConnection is true that call does nothing, so a
	     * connection set earlier is left for its caller to close.
	     */
	    public void setConnection(Connection conn)
	    {
		    if (conn != null)
		    {
			    closeConnections() ;
			    
			    conndbcenman = conn ;
		
			    bSetConnection = true;
		    }
	    }
	    
	    /**
	     * Returns five zeros, one per query, matching the five argument blocks prepare requires.
	     */
	    public Vector getMaxNumberOfRecords()
	    {
		    Vector vMaxNumberOfRecords = new Vector(5) ;
		    
		    vMaxNumberOfRecords.add(0, new Integer(0)) ;
		    vMaxNumberOfRecords.add(1, new Integer(0)) ;
			vMaxNumberOfRecords.add(2, new Integer(0)) ;
		    vMaxNumberOfRecords.add(3, new Integer(0)) ;
			vMaxNumberOfRecords.add(4, new Integer(0)) ;

		    return vMaxNumberOfRecords ;
	    }
	    
	    /**
	     * Maps each query name to its fixed position in vResultSet and returns element 1 of that
	     * pair; any other name raises NameNotFoundException. vResultSet is only assigned by a
	     * successful execute, so one must run first.
	     */
	    public ResultSet getResultSet(String strQueryName)
			    throws NameNotFoundException
	    {
		    if (strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY"))
		    {
			    return (ResultSet) (((Vector) vResultSet.get(0)).get(1)) ;
		    }
			else if (strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY_RYP"))
		    {
			    return (ResultSet) (((Vector) vResultSet.get(1)).get(1)) ;
		    }
		    else if (strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_REAL_QUERY"))
		    {
			    return (ResultSet) (((Vector) vResultSet.get(2)).get(1)) ;
		    }
		    else if (strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_UUOO_PREV_RYP"))
		    {
			    return (ResultSet) (((Vector) vResultSet.get(3)).get(1)) ;
		    }
			else if (strQueryName.equals("CENMAN_EM_DET_REQUEST_MATTERS_ADMIN_PREV_RYP"))
		    {
			    return (ResultSet) (((Vector) vResultSet.get(4)).get(1)) ;
		    }
		    else
		    {
				throw new NameNotFoundException(13, strQueryName);
		    }
	    }
	    
	    public boolean execute()
			    throws GcqsQuerySystemException 
	    {
		    // Runs with forward-only result sets.
		    return execute(ResultSet.TYPE_FORWARD_ONLY) ;
	    }
	    
	    /**
	     * Closing first drops the last run's statements and, for a pool connection, the connection
	     * itself, so prepare borrows a fresh one. Query errors from executeQuerys arrive as
	     * GcqsQuerySystemException and pass through unchanged; SQL errors from closing or
	     * preparing are wrapped with code -1 and the exception text.
	     */
	    public boolean execute(int nBrowseMode)
			    throws GcqsQuerySystemException 
	    {
		    try
		    {
			    closeStatements() ;
			    
			    prepare(nBrowseMode) ;
			    
			    return executeQuerys() ;
		    }
		    catch (GcqsQuerySystemException ex)
		    {
			    throw ex ;
		    }
		    catch (SQLException ex)
		    {
			    throw new GcqsQuerySystemException(-1, ex.toString()) ;	
		    }
	    }
	    
	    public boolean execute(String strMethod,
				    Vector vArgumentsParam) 
			    throws GcqsQuerySystemException  
	    {
		    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	    }
	    
	    /**
	     * Replaces the stored method name and arguments only after the old statements are closed,
	     * then follows the same prepare and run steps as execute(int).
	     */
	    public boolean execute(String strMethod,
				    Vector vArgumentsParam,
				    int nBrowseMode) 
			    throws GcqsQuerySystemException  
	    {
		    try
		    {
			    closeStatements() ;
			    
			    strMethodName = strMethod ;
			    vArguments = vArgumentsParam ;
			    
			    prepare(nBrowseMode) ;
			    
			    return executeQuerys() ;
		    }
		    catch (GcqsQuerySystemException ex)
		    {
			    throw ex ;
		    }
		    catch (SQLException ex)
		    {
			    throw new GcqsQuerySystemException(-1, ex.toString()) ;	
		    }
	    }
	    
	    /**
	     * Returns the field itself; its ResultSets belong to the current statements and close with
	     * them on the next execute or closeStatements.
	     */
	    public Vector getResults()
	    {
		    return vResultSet ;
	    }
	    
	    public void closeStatements()
			    throws SQLException
	    {
		    strError = new String() ;
		    
		    boolean bError = false ;
		    
		    // Each statement is closed in its own try so one failure does not stop the rest, and
		    // every reference is set to null even when its close throws.
		    try
		    {
			    if (psPrevQuery != null)
			    {
				    psPrevQuery.close() ;
			    }
		    }
		    catch (SQLException sqlex)
		    {
			    strError += "Msg=" + sqlex.getMessage() + 
						    ", Error code=" + sqlex.getErrorCode()  +
						    ", State=" + sqlex.getSQLState() + "\r\n" ;
			    bError = true ;
		    }
		    psPrevQuery = null ;
		    
			try
		    {
			    if (psPrevQueryRyp != null)
			    {
				    psPrevQueryRyp.close() ;
			    }
		    }
		    catch (SQLException sqlex)
		    {
			    strError += "Msg=" + sqlex.getMessage() + 
						    ", Error code=" + sqlex.getErrorCode()  +
						    ", State=" + sqlex.getSQLState() + "\r\n" ;
			    bError = true ;
		    }
		    psPrevQueryRyp = null ;
			
		    try
		    {
			    if (psRealQuery != null)
			    {
				    psRealQuery.close() ;
			    }
		    }
		    catch (SQLException sqlex)
		    {
			    strError += "Msg=" + sqlex.getMessage() + 
						    ", Error code=" + sqlex.getErrorCode()  +
						    ", State=" + sqlex.getSQLState() + "\r\n" ;
			    bError = true ;
		    }
		    psRealQuery = null ;
		    
			try
		    {
				if (psUuooPrevRyp != null)
				{
					psUuooPrevRyp.close() ;
				}
		    }
			 catch (SQLException sqlex)
		    {
			    strError += "Msg=" + sqlex.getMessage() + 
						    ", Error code=" + sqlex.getErrorCode()  +
						    ", State=" + sqlex.getSQLState() + "\r\n" ;
			    bError = true ;
		    }
	        psUuooPrevRyp = null ;
			
			try
		    {
				if (psAdminPrevRyp != null)
				{
					psAdminPrevRyp.close() ;
				}
		    }
			 catch (SQLException sqlex)
		    {
			    strError += "Msg=" + sqlex.getMessage() + 
						    ", Error code=" + sqlex.getErrorCode()  +
						    ", State=" + sqlex.getSQLState() + "\r\n" ;
			    bError = true ;
		    }
	        psAdminPrevRyp = null ;
			    
		    // Because of the short-circuit &&, closeConnections runs only when every statement
		    // closed. The exception text is then either the collected statement messages or, when
		    // only the release failed, the message closeConnections wrote after resetting
		    // strError.
		    if ((!bError) && (closeConnections()))
		    {
		    }
		    else
		    {
			    throw new SQLException(strError) ;
		    }
	    }
	
	    private void prepare(int nBrowseMode)
			    throws SQLException, GcqsQuerySystemException
	    {
		    // Five blocks are needed because five statements are bound; any other count fails with
		    // code 6 before a connection is touched.
		    if (vArguments.size() != 5)
		    {
			    throw new GcqsQuerySystemException(6, 
					    "Arguments blocks and number queries do not match") ;
		    }
		    // A pool failure becomes an SQLException carrying the message openConnections left in
		    // strError.
		    if (openConnections())
		    {
		    }
		    else
		    {
			    throw new SQLException(strError) ;
		    }
		
		    // Reads HORAS_PREV and IMP_PREV straight from the request row, but only while it has
		    // no ID_REVISION; a request with a revision yields no rows.
		    psPrevQuery = 
			    conndbcenman.prepareStatement(
					    "SELECT " +
					    "  CENMAN_PEDIDO.HORAS_PREV , " +
					    "  CENMAN_PEDIDO.IMP_PREV   " +
					    "FROM " +
					    "  CENMAN_PEDIDO   " +
					    "WHERE  " +
					    "  ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND  " +
					    "  ( CENMAN_PEDIDO.ID_REVISION IS NULL )", 
					    nBrowseMode, 
					    ResultSet.CONCUR_READ_ONLY) ;
			
		    // In JDBC a max row count of 0 means no row limit.
		    psPrevQuery.setMaxRows(0) ;
		    
			
	    	    // Only for a request with an ID_REVISION: for each of its work orders a correlated
	    	    // subquery totals one value, and the outer SUM adds those across orders. NVL
	    	    // around each outer SUM makes a request with no orders return 0 rather than null,
	    	    // and an aggregate without GROUP BY always gives one row. Materials and others
	    	    // count only COD_AMBITO 'EXTERNO' rows, priced as unit cost times planned
	    	    // quantity; for rows 10 x 3 and null x 5 the null product becomes 0, giving 30.
	    	    psPrevQueryRyp = 
			    conndbcenman.prepareStatement(
					    "SELECT " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) FROM   " +
						" CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_TANTO , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) FROM   " +
						" CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_TANTO , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) FROM   " +
						" CENMAN_EM_OT_PR_RRHH_ADMIN WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_ADMIN , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) FROM   " +
						" CENMAN_EM_OT_PR_ADMIN WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_ADMIN , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) FROM  " +
						"  CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS HORAS_UUOO , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) FROM    " +
						"CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS IMP_UUOO , " +
						"  NVL ( SUM ( ( SELECT SUM ( CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ) FROM " +
						"   CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = OT.ID_OT ) ) , 0 ) AS UNIDADES_UUOO , " +
						"  NVL ( SUM ( ( SELECT SUM ( NVL ( ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * " +
						"CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ) , 0 ) ) FROM     CENMAN_EM_OT_PR_MATERIAL " +
						"WHERE ID_OT = OT.ID_OT AND COD_AMBITO = 'EXTERNO' ) ) , 0 ) AS IMP_MATERIALES , " +
						"  NVL ( SUM ( ( SELECT SUM ( NVL ( ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) , 0 ) ) FROM   " +
						"  CENMAN_EM_OT_PR_OTROS WHERE ID_OT = OT.ID_OT AND COD_AMBITO = 'EXTERNO' ) ) , 0 ) AS IMP_OTROS   " +
						"FROM " +
						"  CENMAN_PEDIDO , " +
						"  CENMAN_EM_ORDEN_TRABAJO OT   " +
						"WHERE  " +
						"  ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND  " +
						"  ( CENMAN_PEDIDO.ID_REVISION IS NOT NULL ) AND  " +
						"  ( OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO )", 
					    nBrowseMode, 
					    ResultSet.CONCUR_READ_ONLY) ;
			
		    psPrevQueryRyp.setMaxRows(0) ;
		    
			
		    // Nine independent scalar subqueries selected FROM DUAL, so the result is always one
		    // row and each needs its own placeholder, bound in column order HORAS_TANTO,
		    // IMP_TANTO, HORAS_ADMIN, IMP_ADMIN, IMP_MATERIALES, IMP_OTROS, UNIDADES_UUOO,
		    // HORAS_UUOO, IMP_UUOO. Each one outer-joins the request's work orders to their parts
		    // and the part detail with Oracle (+) syntax and wraps its SUM in NVL, so a request
		    // with no parts reports 0. ID_REVISION is not checked here.
		    psRealQuery = 
			    conndbcenman.prepareStatement(
					    "SELECT   " +
					    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS HORAS_TANTO   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_TANTO_ALZADO ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO   " +
					    "\tWHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) ) AND   " +
					    "\t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    " +
					    "\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_TANTO    ,   " +

                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS IMP_TANTO   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_TANTO_ALZADO ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "WHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_TANTO    ,    " +

					"( SELECT    " +
					"\t\tNVL ( SUM ( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL ) , 0 ) AS NUM_HORAS   " +
					"\tFROM    " +
					"\tCENMAN_EM_PARTE_ADMIN ,   " +
					"\tCENMAN_EM_OT_PARTE_TRABAJO ,   " +
					"\tCENMAN_EM_ORDEN_TRABAJO   " +
					"\tWHERE    " +
					"\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) ) AND   " +
					"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND   " +
					"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_ADMIN    ,   " +


                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL ) , 0 ) AS IMP_ADMIN   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_ADMIN ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "CENMAN_EM_OT_PARTE_TRABAJO   " +
					    "\tWHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) ) AND   " +
					    " ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND   " +
					    " ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_ADMIN    ,   " +

                   " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS IMP_MATERIALES   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_MATERIAL ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "WHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) AND   " +
					    "\t CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO' ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_MATERIALES    ,   " +

                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS IMP_OTROS   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_OTROS ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "\tWHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_OTROS.ID_PARTE ( + ) ) AND   " +
					    "\t ( CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO' ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_OTROS    ,   " +


                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS UNIDADES_UUOO   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_UNIDADES_OBRA ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "WHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) UNIDADES_UUOO    ,   " +

                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS ) , 0 ) AS HORAS_UUOO   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_UNIDADES_OBRA ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "WHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) HORAS_UUOO    ,   " +

                    " ( SELECT   " +
					    "\tNVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO * CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) AS IMP_UUOO   " +
					    "\tFROM    " +
					    "\tCENMAN_EM_PARTE_UNIDADES_OBRA ,   " +
					    "\tCENMAN_EM_ORDEN_TRABAJO ,   " +
					    "\tCENMAN_EM_OT_PARTE_TRABAJO    " +
					    "WHERE    " +
					    "\t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ( + ) ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
					    "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ( + ) ) ) IMP_UUOO    " +
						"FROM DUAL",					    				    
					    nBrowseMode, 
					    ResultSet.CONCUR_READ_ONLY) ;
			
		    psRealQuery.setMaxRows(0) ;
		    
			
		    // Sums UUOO hours and amounts over a request's work orders when the request has an
		    // ID_REVISION. NVL sits inside SUM, so orders without UUOO rows add 0, but with no
		    // revision or no work orders the single row holds nulls, since SUM over no rows is
		    // null.
		    psUuooPrevRyp = 
			    conndbcenman.prepareStatement(
					    "SELECT " +
						"  SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) ) AS HORAS_UUOO , " +
					    "  SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL , 0 ) ) AS IMP_UUOO   " +
					    "FROM " +
					    "  CENMAN_PEDIDO , " +
					    "  CENMAN_EM_ORDEN_TRABAJO , " +
					    "  CENMAN_EM_OT_PR_TOTAL_UUOO   " +
					    "WHERE  " +
					    "  ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND  " +
					    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) ) AND  " +
					    "  ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND  " +
					    "  ( CENMAN_PEDIDO.ID_REVISION IS NOT NULL )", 
					    nBrowseMode, 
					    ResultSet.CONCUR_READ_ONLY) ;

			
		    psUuooPrevRyp.setMaxRows(0) ;
			
			
		    // Follows the UUOO query's pattern for the admin amount: null when no revised request
		    // with work orders matches, otherwise the sum with missing rows counted as 0.
		    psAdminPrevRyp = 
			    conndbcenman.prepareStatement(
					    "SELECT " +
					    "  SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) ) AS IMP_ADMIN   " +
					    "FROM " +
					    "  CENMAN_PEDIDO , " +
					    "  CENMAN_EM_ORDEN_TRABAJO , " +
					    "  CENMAN_EM_OT_PR_ADMIN   " +
					    "WHERE  " +
					    "  ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND  " +
					    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) ) AND  " +
					    "  ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND  " +
					    "  ( CENMAN_PEDIDO.ID_REVISION IS NOT NULL )", 
					    nBrowseMode, 
					    ResultSet.CONCUR_READ_ONLY) ;

			
		    psAdminPrevRyp.setMaxRows(0) ;
	    }
	
	    /**
	     * Borrows a pool connection only when no caller connection was set and none is held yet.
	     * Any exception is caught, its message put in strError and false returned, leaving
	     * conndbcenman as it was.
	     */
	    private boolean openConnections()
	    {
		    boolean bOk = true ;
		    
		    strError = new String() ;
					    
		    try
		    {
			    if (!bSetConnection)
			    {
				    if (conndbcenman == null)
				    {
					    conndbcenman =  
					     refPool.getConnection("dbcenman", 
					    		               "CENMAN_EM_Detailed_Request_Matters_Query") ;
				    }
			    }
		    }
		    catch (Exception excp)
		    {
			    strError += "Msg=" + excp.getMessage() + "\r\n" ;
			    bOk = false ;
		    }
		    
		    return bOk ;
	    }
	
	    /**
	     * Frees a pooled connection under the same pool name and owner label used to borrow it.
	     * The reference is cleared even when freeing throws, so a failed release is reported
	     * through false and strError and is not retried.
	     */
	    private boolean closeConnections()
	    {
		    boolean bOk = true ;
		    
		    strError = new String() ;
					    
		    if (!bSetConnection)
		    {
			    try
			    {
				    if (conndbcenman != null)
				    {
					    refPool.freeConnection("dbcenman", 
							    "CENMAN_EM_Detailed_Request_Matters_Query", 
							    conndbcenman) ;
				    }
			    }
			    catch (Exception excp)
			    {
				    strError += "Msg=" + excp.getMessage() + "\r\n" ;
				    bOk = false ;
			    }
			    
			    // A connection supplied through setConnection is kept open
			    conndbcenman = null ;
		    }
		    
		    return bOk ;
	    }
	   
	    /**
	     * Binds and runs the five statements in the order prepare built them, each from the
	     * argument block at the same index. Every value is parsed as a Double and truncated to
	     * long, so "42" and "42.9" both bind 42. A block of the wrong size ends in code 1, a
	     * non-numeric or non-String value in code -2 and an SQL error in code -1.
	     */
	    private boolean executeQuerys() 
			    throws GcqsQuerySystemException
	    {
		    try
		    {
			    Vector vResultSetAux = new Vector(5) ;
					
				Vector vQueryArgument = (Vector) vArguments.get(0) ;
					
				// Blocks 0, 1, 3 and 4 must each hold exactly one value, the request id for their
				// single placeholder.
				if (vQueryArgument.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
				}

				psPrevQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue()) ;

				// Name first, then ResultSet, which getResultSet reads through index 1.
				Vector vResultSetQuery = new Vector(2) ;
					
				vResultSetQuery.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY") ;
				vResultSetQuery.add(1, psPrevQuery.executeQuery()) ;
					
				vResultSetAux.add(0, vResultSetQuery) ;
				
				Vector vQueryArgument1 = (Vector) vArguments.get(1) ;
					
				if (vQueryArgument1.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
				}

				psPrevQueryRyp.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue()) ;

				Vector vResultSetQuery1 = new Vector(2) ;
					
				vResultSetQuery1.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_PREV_QUERY_RYP") ;
				vResultSetQuery1.add(1, psPrevQueryRyp.executeQuery()) ;
					
				vResultSetAux.add(1, vResultSetQuery1) ;
				
									
				Vector vQueryArgument2 = (Vector) vArguments.get(2) ;
					
				// Nine values, one per scalar subquery of the real-totals statement, in
				// placeholder order.
				if (vQueryArgument2.size() != 9)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
				}
					
				psRealQuery.setLong(1, new Double((String) vQueryArgument2.get(0)).longValue()) ;
				psRealQuery.setLong(2, new Double((String) vQueryArgument2.get(1)).longValue()) ;
				psRealQuery.setLong(3, new Double((String) vQueryArgument2.get(2)).longValue()) ;
				psRealQuery.setLong(4, new Double((String) vQueryArgument2.get(3)).longValue()) ;
				psRealQuery.setLong(5, new Double((String) vQueryArgument2.get(4)).longValue()) ;
				psRealQuery.setLong(6, new Double((String) vQueryArgument2.get(5)).longValue()) ;
				psRealQuery.setLong(7, new Double((String) vQueryArgument2.get(6)).longValue()) ;
				psRealQuery.setLong(8, new Double((String) vQueryArgument2.get(7)).longValue()) ;
				psRealQuery.setLong(9, new Double((String) vQueryArgument2.get(8)).longValue()) ;
					
				Vector vResultSetQuery2 = new Vector(2) ;
					
				vResultSetQuery2.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_REAL_QUERY") ;
				vResultSetQuery2.add(1, psRealQuery.executeQuery()) ;
					
				vResultSetAux.add(2, vResultSetQuery2) ;
										

				Vector vQueryArgument3 = (Vector) vArguments.get(3) ;
					
				if (vQueryArgument3.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
				}

				psUuooPrevRyp.setLong(1, new Double((String) vQueryArgument3.get(0)).longValue()) ;

				Vector vResultSetQuery3 = new Vector(2) ;
					
				vResultSetQuery3.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_UUOO_PREV_RYP") ;
				vResultSetQuery3.add(1, psUuooPrevRyp.executeQuery()) ;
					
				vResultSetAux.add(3, vResultSetQuery3) ;					


				Vector vQueryArgument4 = (Vector) vArguments.get(4) ;
					
				if (vQueryArgument4.size() != 1)
				{
					throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
				}

				psAdminPrevRyp.setLong(1, new Double((String) vQueryArgument4.get(0)).longValue()) ;

				Vector vResultSetQuery4 = new Vector(2) ;
					
				vResultSetQuery4.add(0, "CENMAN_EM_DET_REQUEST_MATTERS_ADMIN_PREV_RYP") ;
				vResultSetQuery4.add(1, psAdminPrevRyp.executeQuery()) ;

				vResultSetAux.add(4, vResultSetQuery4) ;	
				
				// Assigned only after all five queries ran, so a failure part-way leaves
				// vResultSet as it was; result sets already opened in this run stay open until the
				// next closeStatements.
				vResultSet = vResultSetAux ;
				
				return true ;
		    }
		    catch (SQLException sqlex)
		    {
			    throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		    }
		    catch (GcqsQuerySystemException ex)
		    {
			    throw ex ;
		    }
		    catch (Exception ex)
		    {
			    throw new GcqsQuerySystemException(-2, ex.toString()) ;	
		    }
	    }
	    
    }
