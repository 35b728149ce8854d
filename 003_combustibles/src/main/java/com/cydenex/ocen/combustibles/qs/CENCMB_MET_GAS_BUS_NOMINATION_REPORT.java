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

/* ---------------------------------------
 ---------- Method CENCMB_MET_GAS_BUS_NOMINATION_REPORT ----------
 --------------------------------------- */
public class CENCMB_MET_GAS_BUS_NOMINATION_REPORT implements IExecutorMethod	{


	  //Reference to the Pool
	  private Pool refPool = Pool.getInstance();
	  /**
	   * Holds the messages from the last open, close or statement close. Each of those resets it,
	   * so it only describes the most recent call.
	   */
	  private String strError;
	  private String strMethodName;
	  /**
	   * Expected to hold two Vectors, one argument block per query, in the same order as ps0 and
	   * ps1.
	   */
	  private Vector vArguments;
	  /**
	   * Two entries, each a Vector of [query name, ResultSet]. It is null until executeQuerys
	   * first completes.
	   */
	  private Vector vResultSet;
	  /**
	   * Once true, the connection belongs to the caller: openConnections and closeConnections then
	   * neither take from nor return to the pool.
	   */
	  private boolean bSetConnection;

	  /**
	   * Either a pool connection taken under "dbcencom" or the one passed to setConnection.
	   */
	  private Connection conndbcencom;
	  // statements  of the queries included in method CENCMB_MET_GAS_BUS_NOMINATION_REPORT
	  private PreparedStatement ps0;
	  /**
	   * Both statements are rebuilt on every prepare and share the single connection above.
	   */
	  private PreparedStatement ps1;

	  /** CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      ** Init method                                                           *<br>
   *      ** This method reads the information of this method execution           *<br>
   *      *************************************************************************<br>
   *
   * @param strMethod of type String
   * @param vArgumentValues of type Vector
   * @param lUserId of type long
   * @param strUserName of type String
   * @param lProfileId of type long
   * @param strLanguage of type String
   * @param strCountry of type String
   */
	/* -------------------- Init Method -----------------------
	 =========================================
	 Init Method
	 This method only inits the global vars
	 ========================================= */
	  public void  init(String strMethod, Vector vArgumentValues,
	           long lUserId, String strUserName, long lProfileId,
	           String strLanguage, String strCountry)
	  {
	     //Inits the method
	     strMethodName = strMethod;
	     //the arguments
	     vArguments = vArgumentValues;

	  }

	  /** Method setConnection of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      ** setConnection method                                                  *<br>
   *      ** This method sets the nested connection                                *<br>
   *      *************************************************************************<br>
   *
   * @param conn of type Connection
   */

	/* ----------------- setConnection Method -----------------
	 =========================================
	 setConnection Method
	 ========================================= */
	  public void setConnection(Connection conn)
	  {
	   // Close active connections before setting it
	   if (conn!=null)
	   {
	      // Runs while bSetConnection is still false, so a pool connection this object already
	      // holds goes back to the pool before the caller's connection replaces it. A null conn is
	      // ignored and changes nothing.
	      closeConnections();
	      conndbcencom = conn;
	      bSetConnection = true;
	   }
	  }

	  /* -------------------- getMaxNumberOfRecords --------------
	 =========================================
	 getMaxNumberOfRecords
	 This methods returns for each query,
	 the integer value of the maximum number
	 of records that we want to get
	 ========================================= */
	  public Vector getMaxNumberOfRecords ()
	  {
		  // One entry per query, in result order. A value of 0 means no row limit, matching the
		  // setMaxRows(0) calls in prepare.
		  Vector vMaxNumberOfRecords  = new Vector(2);
	    vMaxNumberOfRecords.add(0,new Integer(0));
	    vMaxNumberOfRecords.add(1,new Integer(0));

	    return vMaxNumberOfRecords  ;
	  }

	  /** IExecutorMethod.getResultSet(String) of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      ** Returns the result set of the given query name                        *<br>
   *      *************************************************************************<br>
   *
   * @param strQueryName of type String
   */
	  public ResultSet  getResultSet(String strQueryName)
	  throws NameNotFoundException
	  {
		  // Checks where the query name exists
				if (strQueryName.equals("CENCMB_QRY_GAS_GET_NOM_REPORT_DATA"))
				           return (ResultSet) ( (Vector)vResultSet.get(0)) .get(1);
				// Positions 0 and 1 follow the order executeQuerys fills vResultSet. execute must
				// have completed first, or vResultSet is still null.
				if (strQueryName.equals("CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL"))
				           return (ResultSet) ( (Vector)vResultSet.get(1)) .get(1);
				  // Any other name, including a different letter case, is reported with code 13.
				  throw new NameNotFoundException( 13L, strQueryName);
	  }
	  

	  /** IExecutorMethod.execute() of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      ** Executes the method                                                   *<br>
   *      ** This method executes all queries of the method                        *<br>
   *      *************************************************************************<br>
   *
   * @return the method result (boolean)
   * @exception GcqsQuerySystemException<br>
   * @see IExecutorMethod
   */

	  /* -------------------- Execute Method -----------------------
	 =========================================
	 Execute Method
	 Executes method queries
	 ========================================= */
	  public boolean execute() throws GcqsQuerySystemException
	  {

	      // Forward-only is the default. Callers that need to scroll the results use execute(int)
	      // with a scrollable type.
	      return execute(ResultSet.TYPE_FORWARD_ONLY);

	  }

	  /** IExecutorMethod.execute(int) of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
	   *      *************************************************************************<br>
	   *      ** Executes the method                                                   *<br>
	   *      ** This method executes all queries of the method                        *<br>
	   *      *************************************************************************<br>
	   *
	   * @return the method result (boolean)
	   * @exception GcqsQuerySystemException<br>
	   * @see IExecutorMethod
	   * @param nBrowseMode of type int
	   */
	  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	  {

	     // Runs on the arguments stored by init. Like the three-argument overload, it closes
	     // earlier statements first.
	     try{
	       // close statements if exists
	       closeStatements();

	       // Open all prepareStatements
	       prepare(nBrowseMode);

	       return executeQuerys();

	     }
	     catch(GcqsQuerySystemException ex)
	     {
	        // Rethrown as is so its own code is kept. Only driver errors are wrapped below.
	        throw ex;
	     }
	     catch(java.sql.SQLException ex)
	     {
	        // Driver errors reach callers with code -1 and the driver's text.
	        throw new GcqsQuerySystemException(-1, ex.toString());
	     }

	  }

	  /** IExecutorMethod.execute(String, Vector) of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      ** Executes the method                                                   *<br>
   *      ** This method executes all query of the method                          *<br>
   *      *************************************************************************<br>
   *
   * @param strMethod of type String
   * @param vArgumentsParam of type Vector
   * @return the method result (boolean)
   * @exception GcqsQuerySystemException<br>
   * @see IExecutorMethod
   */

	  /* -------------------- Execute Method ----------------------
	 =========================================
	 Execute Method
	 Inits the method and execute the method
	 ========================================= */
	  public boolean execute(String strMethod, Vector vArgumentsParam)
	  throws GcqsQuerySystemException
	  {
	    // Forward-only is the default, as in execute().
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	  }

	  /** IExecutorMethod.execute(String, Vector, int) of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
	   *      *************************************************************************<br>
	   *      ** Executes the method                                                   *<br>
	   *      ** This method executes all query of the method                          *<br>
	   *      *************************************************************************<br>
	   *
	   * @param strMethod of type String
	   * @param vArgumentsParam of type Vector
	   * @return the method result (boolean)
	   * @exception GcqsQuerySystemException<br>
	   * @see IExecutorMethod
	   * @param nBrowseMode of type int
	   */
	  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	  throws GcqsQuerySystemException
	  {
	    // closeStatements also gives a pool connection back, so prepare takes a fresh one. A
	    // caller-supplied connection is left open by both steps.
	    try{

	      // close statements if exists
	      closeStatements();

	      // Inits the method
	      strMethodName = strMethod;

	      // Fills the arguments
	      vArguments = vArgumentsParam;

	      // Open all prepareStatements
	      prepare(nBrowseMode);

	      // Reads the strMethodName and vArguments assigned just above.
	      return executeQuerys();

	    }

	    // catches GcqsQuerySystemExcep exception
	    catch(GcqsQuerySystemException ex)
	    {
	      throw ex;
	    }
	    catch(java.sql.SQLException ex)
	    {
	      throw new GcqsQuerySystemException(-1, ex.toString());
	    }

	  }

	  /** IExecutorMethod.getResults() of CENCMB_MET_GAS_BUS_NOMINATION_REPORT
   *      *************************************************************************<br>
   *      * This method returns results sets of the method                        *<br>
   *      *************************************************************************<br>
   *
   * @return all  resulset of queries executed
   * @see IExecutorMethod
   */

	  /* ---------------------- GetResults method -----------------
	 =========================================
	 GetResults
	 ========================================= */
	   public Vector  getResults()
	   {
	     // returns the result sets generated by the execution of queries
	     return vResultSet;
	   }


	  /* ---------------------- CloseStatments --------------------------
	 =========================================
	 Closes the prepare statements created
	 ========================================= */
	  public void closeStatements()
	  throws java.sql.SQLException
	  {

	     // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed.
	     // Both references are nulled either way.
	     boolean bError = false;
	     // clears the global error string
	     strError = new String();

	     // close the prepare statments created
	     try
	     {
	        if(ps0 != null) ps0.close();
	     }
	     catch (java.sql.SQLException sqlex)
	     {
	        // One line per failing statement, in the form "Msg=..., Error code=...,
	        // State=...\r\n".
	        strError = strError + "Msg=" + sqlex.getMessage() +
	             ", Error code=" + sqlex.getErrorCode() +
	             ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	     }
	     // assigns null to statement
	     ps0 = null;

	     // close the prepare statments created
	     try
	     {
	        if(ps1 != null) ps1.close();
	     }
	     catch (java.sql.SQLException sqlex)
	     {
	        strError = strError + "Msg=" + sqlex.getMessage() +
	             ", Error code=" + sqlex.getErrorCode() +
	             ", State=" + sqlex.getSQLState() + "\r\n";
	        bError = true;
	     }
	     // assigns null to statement
	     ps1 = null;


	     // closes open connections
	     if(bError == true || closeConnections() == false)
	     {
	        // Because of the short circuit, closeConnections only runs when both statements closed
	        // without error. The message then holds either the statement errors or the pool error,
	        // never both.
	        throw new java.sql.SQLException(strError);
	     }
	  }

	  /* ------------------------------------------------------
	 =========================================
	 Creates all prepare statements needed by
	 all queries.
	 ========================================= */
	  private void prepare(int nBrowseMode)
	  throws java.sql.SQLException,
	         GcqsQuerySystemException
	  {

	    // blocks and queries don't match
	    if(vArguments.size() != 2)
	    {
	       // The argument vector must have exactly one block per query. Any other count is
	       // reported with code 6 before any connection is opened.
	       throw new GcqsQuerySystemException(6, "Arguments blocks" +
	                 " and number queries do not match");
	    }

	    // open connections
	    if(openConnections() == false)
	    {
	      // strError carries the pool's message from openConnections.
	      throw new java.sql.SQLException(strError);
	    }

	    
	    // Placeholder 1 is the request key. Placeholders 2 to 9 come in pairs, NVL(COD_IDIOMA, ?)
	    // = ?, and all receive the same language. With language "ES", a row whose COD_IDIOMA is
	    // null becomes "ES" and matches, a row with "ES" matches, and a row with "EN" is dropped.
	    ps0 = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.COD_PETICION ,   "+
	  		  "\tCENCMB_PETICIONES_COMB.FEC_INICIO ,   "+
	  		  "\tCENCMB_PETICIONES_COMB.FEC_FIN ,   "+
	  		  "\tCENCMB_PETICIONES_COMB.COD_ESTADO ,   "+
	  		  "\tCENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS PERIODICIDAD ,   "+
	  		  "\tCENBDT_V_ENO.DESCRIPCION AS DES_ESTADO ,   "+
	  		  "\tCENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS ,   "+
	  		  "\tCENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC,   "+
	  		  "\tCENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL,   "+
	  		  "\tCENBDT_V_PE3.DESCRIPCION AS DES_TIPO_PER_INC , \t   "+
	  		  "\tCENBDT_V_PR3.DESCRIPCION AS DES_TIPO_PER_DETALL ,   "+
	  		  "\tCENBDT_V_COMBUSTIBLES.DESCRIPCION AS DES_COMBUSTIBLE ,   "+
	  		  "\tCENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION AS COD_U_SUMIN_AGRUP ,\t\t\t   "+
	  		  "\tCENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION AS DES_U_SUMIN_AGRUP ,   "+
	  		  "\tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD,   "+
	  		  "\tCENCMB_PETICIONES_COMB.CANTIDAD_TOTAL   "+
	  		  "FROM CENCMB_PETICIONES_COMB ,   "+
	  		  "\tCENCMB_CONT_SOLICITUDES,   "+
	  		  "\tCENBDT_V_ENO,   "+
	  		  "\tCENBDT_V_PE3,   "+
	  		  "\tCENBDT_V_PR3,   "+
	  		  "\tCENCMB_UNIDAD_SUMIN_AGRUP,   "+
	  		  "\tCENBDT_V_COMBUSTIBLES   "+
	  		  "WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   "+
	  		  "AND\tCENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   "+
	  		  "AND CENBDT_V_ENO.CODIGO = CENCMB_PETICIONES_COMB.COD_ESTADO   "+
	  		  "AND NVL(CENBDT_V_ENO.COD_IDIOMA, ? )=?   "+
	  		  "AND CENBDT_V_PE3.CODIGO = CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC   "+
	  		  "AND NVL(CENBDT_V_PE3.COD_IDIOMA, ? )=?   "+
	  		  "AND CENBDT_V_PR3.CODIGO = CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL   "+
	  		  "AND NVL(CENBDT_V_PR3.COD_IDIOMA, ? )=?   "+
	  		  "AND CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP   "+
	  		  "AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE   "+
	  		  "AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? )=?",nBrowseMode,  ResultSet.CONCUR_READ_ONLY );
	    
	    // Zero means no row limit, consistent with getMaxNumberOfRecords.
	    ps0.setMaxRows( 0 );
	    
	    // Placeholder 1 selects the unversioned periods of a request (N_PETIC_COMB_VERSION IS
	    // NULL). Placeholder 2 selects the periods of one version. UNION ALL keeps every row of
	    // both branches, and the outer ORDER BY sorts them together by delivery date, then hour.
	    // DECODE returns VALOR_PROGRAMADO or VALOR_NOMINADO when TIPO_SOLICITUD equals the
	    // matching global constant, and 0 otherwise.
	    ps1 = conndbcencom.prepareStatement(
	    		"(   "+
	    		  "SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   "+
	    		  "CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   "+
	    		  "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   "+
	    		  "CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   "+
	    		  "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   "+
	    		  "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   "+
	    		  "CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   "+
	    		  "CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   "+
	    		  "CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   "+
	    		  "CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION,   "+
	    		  "CENCMB_CONS_PREVISTO_NOM.CONSUMO_PREVISTO AS CONSUMO_PREVISTO,   "+
	    		  "DECODE(CENCMB_PETICIONES_COMB.TIPO_SOLICITUD,   "+
	    		  "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_programming_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_PROGRAMADO,   "+
	    		  "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_NOMINADO, 0) AS VALOR,   "+
	    		  "CENCMB_CONS_PREVISTO_NOM.COD_GRUPO AS COD_GRUPO   "+
	    		  "FROM CENCMB_PETICIONES_COMB, CENCMB_PETIC_COMB_PER, CENCMB_CONS_PREVISTO_NOM   "+
	    		  "WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   "+
	    		  "AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   "+
	    		  "AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL   "+
	    		  "AND CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   "+
	    		  "UNION ALL   "+
	    		  "SELECT   "+
	    		  "CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   "+
	    		  "CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,   "+
	    		  "CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   "+
	    		  "CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   "+
	    		  "CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   "+
	    		  "CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   "+
	    		  "CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   "+
	    		  "CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   "+
	    		  "CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   "+
	    		  "CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   "+
	    		  "CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION,   "+
	    		  "CENCMB_CONS_PREVISTO_NOM.CONSUMO_PREVISTO AS CONSUMO_PREVISTO,   "+
	    		  "DECODE(CENCMB_PETICIONES_COMB.TIPO_SOLICITUD,   "+
	    		  "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_programming_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_PROGRAMADO,   "+
	    		  "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code'), CENCMB_CONS_PREVISTO_NOM.VALOR_NOMINADO, 0) AS VALOR,   "+
	    		  "CENCMB_CONS_PREVISTO_NOM.COD_GRUPO AS COD_GRUPO   "+
	    		  "FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION, CENCMB_CONS_PREVISTO_NOM   "+
	    		  "WHERE   "+
	    		  "CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   "+
	    		  "AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   "+
	    		  "AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION   "+
	    		  "AND CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   "+
	    		  ")   "+
	    		  "ORDER BY FEC_ENTREGA , HORA_ENTREGA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	    
	    // Zero means no row limit, as for ps0.
	    ps1.setMaxRows(0);
	  }


	  /* ------------------ openConnections ---------------------------
	 =========================================
	 Open all connections
	 ========================================*/
	  private boolean openConnections()
	  {

	    // Only asks the pool when no caller connection was set and no pool connection is already
	    // held, so repeated calls reuse one connection. Any exception from the pool becomes false
	    // plus a message in strError.
	    boolean bOK = true;

	    // initates string error
	    strError = new String();

	    // if connections weren't set, open connections
	    if(bSetConnection == false)
	    {

	      // opens  connection for dbcencom
	      try
	      {
	         // A connection still held from an earlier prepare is reused instead of taking a
	         // second one.
	         if (conndbcencom == null)
	          conndbcencom = refPool.getConnection("dbcencom",
	             "CENCMB_MET_GAS_BUS_NOMINATION_REPORT");


	      }
	      catch(Exception excp)
	      {
	        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	        bOK = false;
	      }

	   }

	   return bOK;

	  }

	  /* ------------------ closeConnections --------------------------
	 =========================================
	 Close all connections open
	 ========================================*/
	  private boolean closeConnections()
	  {

	    // Only pool connections are returned here. A caller-supplied connection is never freed or
	    // nulled.
	    boolean bOK = true;

	    // initates string error
	    strError = new String();

	    // if connections weren't set, close connections
	    if(bSetConnection == false)
	    {

	      // close connection of dbcencom
	      try
	      {
	         // The reference is nulled even when freeing fails, so a later open asks the pool
	         // again.
	         if (conndbcencom != null)
	         refPool.freeConnection("dbcencom",
	                  "CENCMB_MET_GAS_BUS_NOMINATION_REPORT",conndbcencom);


	      }
	      catch(Exception excp)
	      {
	        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	        bOK = false;
	      }

	      // assign to null
	      conndbcencom = null;
	    }

	   return bOK;

	  }

	  /* ------------------ ExecuteQuerys-----------------------------
	 ========================================
	 Executes method queries
	 ========================================*/
	  private boolean executeQuerys() throws GcqsQuerySystemException
	  {
	     try
	     {

	       // saves local result sets fetched
	       Vector vResultSetAux = new Vector(2);

	       // temp vars
	       Vector vQueryArgument = new Vector();
	       Vector vResultSetQuery = new Vector(2);
	       Vector vQueryArgument1 = new Vector();
	       Vector vResultSetQuery1 = new Vector(2);

	      // executes all queries included in the method
	      // invalid arguments format
	      vQueryArgument = (Vector)vArguments.get(0);
	      // Block 0 must hold exactly two strings: the request key and the language. The key is
	      // parsed through Double and truncated to long, so "12" and "12.9" both bind as 12, and
	      // "1e3" binds as 1000.
	      if(vQueryArgument.size() != 2)
	      {
	        // Code 1 marks a block of the wrong size. Because it is rethrown unchanged further
	        // down, the code survives.
	        throw new GcqsQuerySystemException(1,
	                 "Invalid number of arguments");
	      }
	      // Fills the arguments of CENCMB_QRY_GAS_GET_NOM_REPORT_DATA
	      // gets the value of the arguments
	      // argument number 0
	      ps0.setLong(1 ,  (new Double((String) vQueryArgument.get(0)))  .longValue( )  );
	      // argument number 1
	      ps0.setString(2 ,  (String) vQueryArgument.get(1)  );
	      // argument number 2
	      ps0.setString(3 ,  (String) vQueryArgument.get(1)  );
	      // argument number 3
	      ps0.setString(4 ,  (String) vQueryArgument.get(1)  );
	      // argument number 4
	      ps0.setString(5 ,  (String) vQueryArgument.get(1)  );
	      // argument number 5
	      ps0.setString(6 ,  (String) vQueryArgument.get(1)  );
	      // argument number 6
	      ps0.setString(7 ,  (String) vQueryArgument.get(1)  );
	      // argument number 7
	      ps0.setString(8 ,  (String) vQueryArgument.get(1)  );
	      // argument number 8
	      ps0.setString(9 ,  (String) vQueryArgument.get(1)  );

	      // The name at index 0 must equal the one getResultSet compares against.
	      vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_NOM_REPORT_DATA"  );
	      vResultSetQuery.add(1 , ps0.executeQuery()  );


	      // adds resultset to the vector
	      vResultSetAux.add(0, vResultSetQuery);

	      vQueryArgument1 = (Vector)vArguments.get(1);
	      // Block 1 must hold exactly two numeric strings: the request key for the unversioned
	      // branch and the version key for the versioned branch. Both are parsed through Double
	      // and truncated, like block 0's key.
	      if(vQueryArgument1.size() != 2)
	      {
	        throw new GcqsQuerySystemException(1,
	                 "Invalid number of arguments");
	      }
	      // Fills the arguments of CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL
	      // gets the value of the arguments
	      // argument number 0
	      ps1.setLong(1 ,  (new Double((String) vQueryArgument1.get(0)))  .longValue( )  );
	      // argument number 1
	      ps1.setLong(2 ,  (new Double((String) vQueryArgument1.get(1)))  .longValue( )  );

	      
	      vResultSetQuery1.add(0, "CENCMB_QRY_GAS_GET_REQ_QUANTITY_DETAIL"  );
	      // vResultSet is replaced only after both queries ran. A failure in either query leaves
	      // the previous results visible through getResults.
	      vResultSetQuery1.add(1 , ps1.executeQuery()  );


	      // adds resultset to the vector
	      vResultSetAux.add(1, vResultSetQuery1);

	      // Assigns the result set read to the global vect
	      vResultSet = vResultSetAux;

	       // Always true on return. Every failure surfaces as an exception instead.
	       return true;

	     }

	     catch(SQLException sqlex)
	     {
	       // Driver errors while binding or executing become code -1.
	       throw new GcqsQuerySystemException(-1, sqlex.toString());
	     }
	     // passes throw the System Exception
	     catch(GcqsQuerySystemException ex)
	     {
	       // Caught before the generic handler, so code 1 is not turned into -2.
	       throw ex;
	     }
	     catch(Exception ex)
	     {
	       // Anything else becomes code -2, for example a NumberFormatException from a non-numeric
	       // key or a ClassCastException from an argument that is not a String.
	       throw new GcqsQuerySystemException(-2, ex.toString());
	     }


	  }

	}
