/*
 * Runs one parameterized report query against a connection from the "dbcencom" pool and exposes
 * its result set under a single query name. Arguments arrive through init or the three-argument
 * execute. prepare checks for exactly one block of seven values, binds them into a
 * PatternTemplateSQL and prepares the statement; executeQuerys then runs it and stores the result
 * in vResultSet. A pooled connection is borrowed unless setConnection supplied one, and
 * closeStatements releases the statement and any pooled connection. vResultSet stays null until an
 * execute succeeds, so getResultSet must follow a successful execute.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_ACCOUNT_REPORT_CC_MERMAS_METHOD implements IExecutorMethod {

  // class attributes
  private String        strError             = null;
  private String        strMethodName        = null;
  private Vector        vArguments           = null;
  /**
   * After a successful run, holds one element: a two-element vector of the query name and its open
   * ResultSet.
   */
  private Vector        vResultSet           = null;
  // executor fields
  private boolean       bSetConnection       = false;
  private PreparedStatement statement        = null;
  private Pool          refPool              = Pool.getInstance();
  /**
   * Either borrowed from refPool by openConnections or supplied by the caller; bSetConnection
   * records which, and only a borrowed one is ever returned to the pool.
   */
  private Connection    conndbcencom         = null;
  
  /**
   * Only the method name and argument vector are stored; user, profile, language and country
   * values are not kept by this class.
   */
  public void init(	String strMethod, 
  					Vector vArgumentValues,
  					long lUserId,
  					String strUserName,
  					long lProfileId,
  					String strLanguage,
  					String strCountry
  ) {
  	
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    
  }

  /**
   * closeConnections runs while bSetConnection is still false, so a connection previously borrowed
   * from the pool is freed before the caller's replaces it. A null argument changes nothing. Once
   * set, bSetConnection never returns to false, so this instance stops using the pool.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * One entry of 0, matching the setMaxRows(0) call in prepare, which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
  	Vector vMaxNumberOfRecords = new Vector(1);
  	vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public java.sql.ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
    
    // Returns the second element of the name/ResultSet pair built by executeQuerys; any other name
    // throws code 13.
    if (strQueryName.equals("CENCMB_ACCOUNT_REPORT_CC_MERMAS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Reuses arguments from init. Any SQLException from preparing is rewrapped with code -1, while
   * query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public boolean execute(	String strMethod, 
  							Vector vArgumentsParam
  ) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(	String strMethod, 
  							Vector vArgumentsParam, 
  							int nBrowseMode
  ) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement and any pooled connection before the
      // arguments are replaced; prepare then borrows a fresh connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * The statement is nulled even when its close fails. An SQLException is thrown if that close
   * failed or a pooled connection could not be freed.
   */
  public void closeStatements() throws SQLException {
  	
  	//		INITIALIZATIONS
  	strError = new String();
  	boolean bError = false;
  	
	//		CLOSE THE STATEMENT, KEEPING ANY ERROR MESSAGE
	try {
		if (statement != null)
			statement.close();
	} catch (SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	statement = null;
	
	//		THROW THE EXCEPTION
	if (bError || !closeConnections())
		throw new java.sql.SQLException(strError);
  	
  }
  
  // auxiliary methods
  
  private void prepare(	int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

	// variable to indicate if the PatternTemplateSQL was to treat an array argument.
	boolean bArrayExpected = false;  

	//		CHECK THE SIZE OF THE VECTOR BLOCKS
	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	
	//		CONNECTIONS
	if (!openConnections())
	   throw new SQLException(strError);
	    
	//		GET THE BLOCK FOR THE QUERY
	Vector vQueryArgument = (Vector) vArguments.get(0);
 
	//		CHECK THE SIZE OF THE ARGUMENTS
	if (vQueryArgument.size() != 7)
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   
	//		QUERYS
    try {
      
      // The fifteen placeholders are filled in order 0 to 14 from the seven-value block. Index 0
      // is a string array used for both IN lists (1, 3). Index 5 feeds the DECODE comparison, the
      // inner type filter and the outer MARCO.COD_TIPO_MARCO filter (0, 2, 13). Index 1 is a
      // YYYY-MM-DD date used five times (4, 5, 7, 8, 9). Index 2 is the company code in both UNION
      // branches (6, 10). Indices 3 and 4 are the two state codes (11, 12), and index 6 is the
      // delivery reference (14).
      PatternTemplateSQL template = new PatternTemplateSQL("SELECT " +
															   "   US.N_UNIDAD_SUMIN," +
															   "   MARCO.COD_TIPO_MARCO," +
															   "   EXIST.COD_ALMACEN," +
															   "   EXIST.FEC_CONTABLE AS FECHA," +
															   "   US.COD_TIPO_COMBUSTIBLE," +
															   "   US.COD_SUBTIPO_COMBUSTIBLE," +
															   "   US.N_COMBUSTIBLE," + 
															   "   SUM(( SELECT ENT.CANTIDAD_ENT_PAGO * PPR.VALOR_ESTIM" +
															   "   FROM CENCMB_PREVPAGO_REPARTO PPR" +
															   "   WHERE PPR.N_PREVIS_PAGO = PP.N_PREVIS_PAGO" +
															   "   AND PPR.COD_ALMACEN = ENT.COD_ALMACEN" +
															   "   AND TRUNC(PPR.MES,'MM') = TRUNC(ENT.FECHA_RECALCULO,'MM')" +
															   "   )) AS VAL_MERMAS," +
															   "   SUM(ENT.CANTIDAD_ENT_PAGO ) AS CANT_MERMAS," +
															   "   SUM(DECODE(MARCO.COD_TIPO_MARCO, ? , " +
															   "   (SELECT SUM(ENTEC.CANTIDAD_ENT_PAGO)" +
															   "   FROM CENCMB_ENTREGAS ENTEC" +
															   "   WHERE ENTEC.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA" +
															   "   AND ENTEC.COD_ESTADO IN (? ))" +
															   "   , " +
															   "   (SELECT SUM(ENTEC.CANTIDAD_ENT_PAGO)" +
															   "   FROM CENCMB_ENTREGAS ENTEC, CENCMB_MARCOS_ENTREGA MARCOEC" +
															   "   WHERE MARCOEC.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN" +
															   "   AND MARCOEC.COD_TIPO_MARCO = ?" +
															   "   AND ENTEC.N_MARCOS_ENTREGA = MARCOEC.N_MARCOS_ENTREGA" +
															   "   AND ENTEC.COD_ESTADO IN (? ))))" +
															   "   AS SUM_CANTIDAD_ENT" +
															   "  FROM " +
														   	   "   (SELECT DISTINCT FEC_CONTABLE, COD_ALMACEN, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA FROM " +
															   "   (" +
															   "   SELECT " +
															   "   PU.FEC_CONTABLE," +
															   "   CCCM.COD_ALMACEN," +
															   "   PU.N_UNIDAD_SUMIN," +
															   "   (SELECT CM.N_MARCOS_ENTREGA FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_CONCEPTOS_MARCO = CCCM.N_CONCEPTOS_MARCO) N_MARCOS_ENTREGA" +
															   "   FROM CENCMB_CC_PRECIOS_UNITARIOS PU, CENCMB_CC_CONCEPTOS_MARCO CCCM" +
															   "   WHERE " +
															   "   PU.FEC_CONTABLE <= ?" +
															   "   AND " +
															   "   PU.FEC_CONTABLE >= TRUNC(? ,'YYYY')" +
															   "   AND " +
															   "   PU.N_CC_PRECIOS_UNITARIOS = CCCM.N_CC_PRECIOS_UNITARIOS" +
															   "   AND " +
															   "   PU.COD_EMPRESA = ?" +
														   "  UNION ALL " +
															   "   SELECT " +
															   "   ? AS FEC_CONTABLE," +
															   "   ME.COD_ALMACEN_ENTREGAS," +
															   "   US.N_UNIDAD_SUMIN," +
															   "   ME.N_MARCOS_ENTREGA" +
															   "   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME" +
															   "   WHERE " +
															   "   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN" +
															   "   AND " +
															   "   US.FEC_CIERRE_FISICO BETWEEN ? AND LAST_DAY(? )" +
															   "   AND " +
															   "   US.COD_EMPRESA = ?" +
															   "   )) EXIST," +
															   "   CENCMB_UNIDAD_SUMIN US," +
															   "   CENCMB_PREVIS_PAGO PP," +
															   "   CENCMB_MARCOS_ENTREGA MARCO," +
															   "   CENCMB_ENTREGAS ENT" +
															   "  WHERE " +
															   "   US.N_UNIDAD_SUMIN = EXIST.N_UNIDAD_SUMIN" +
															   "   AND " +
															   "   ((US.COD_ESTADO = ? AND (TRUNC(US.FEC_CIERRE_FISICO,'MM') = (TRUNC(EXIST.FEC_CONTABLE,'MM'))))" +
															   "   OR (US.COD_ESTADO = ? AND (TRUNC(US.FEC_CIERRE_CONTABLE,'MM') = (TRUNC(EXIST.FEC_CONTABLE,'MM')))))" +
															   "   AND " + 
															   "   PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" + 
															   "   AND " +
															   "   MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN" +
															   "   AND " +
															   "   MARCO.N_MARCOS_ENTREGA = EXIST.N_MARCOS_ENTREGA" +
															   "   AND " +
															   "   (MARCO.COD_TIPO_MARCO = ? OR (MARCO.NUM_NIVEL = 2 AND MARCO.NUM_NODO = 1) )"+
															   "   AND " + 
															   "   ENT.COD_REFERENCIA(+) = ?" +
															   "   AND "+
															   "   ENT.COD_ALMACEN(+) = MARCO.COD_ALMACEN_ENTREGAS" +
															   "   AND " +
															   "   ENT.N_UNIDAD_SUMIN(+) = MARCO.N_UNIDAD_SUMIN" +
															   "   AND " +
															   "   ENT.FEC_REGUL IS NULL"+
															   "   AND" +
															   "   (TRUNC(ENT.FECHA_RECALCULO,'MM') = TRUNC(EXIST.FEC_CONTABLE,'MM') OR ENT.N_ENTREGAS IS NULL)" +
															   "  GROUP BY US.N_UNIDAD_SUMIN, MARCO.COD_TIPO_MARCO, EXIST.COD_ALMACEN, EXIST.FEC_CONTABLE," +
															   "   US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE" +
															   "  ORDER BY US.N_UNIDAD_SUMIN, MARCO.COD_TIPO_MARCO, EXIST.COD_ALMACEN, EXIST.FEC_CONTABLE," +
															   "   US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE");
	  
		// Set before each cast so that a ClassCastException from a wrong argument type reports
		// code 11 when an array was expected and 12 when a single string was.
		bArrayExpected = false;
		template.setArgument(0, (String) vQueryArgument.get(5), 0);
		bArrayExpected = true;
		
		// Empty arrays are rejected with code 19 before binding. The same check repeats before
		// placeholder 3 because the same array is bound twice.
		if (((String []) vQueryArgument.get(0)).length == 0)
			throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
		template.setArgumentArray(1, (String []) vQueryArgument.get(0), 0);
		
		bArrayExpected = false;
		template.setArgument(2, (String) vQueryArgument.get(5), 0);
		bArrayExpected = true;
		
		if (((String []) vQueryArgument.get(0)).length == 0)
			throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
		template.setArgumentArray(3, (String []) vQueryArgument.get(0), 0);
		
		bArrayExpected = false;
		// The date string is turned into a TO_DATE expression and passed with a third argument of
		// 1, while plain values use 0. With this date the first UNION branch takes price rows from
		// the first day of the date's year up to the date itself.
		template.setArgument(4, dateExpression((String) vQueryArgument.get(1)), 1);
		bArrayExpected = false;
		template.setArgument(5, dateExpression((String) vQueryArgument.get(1)), 1);
		bArrayExpected = false;
		template.setArgument(6, (String) vQueryArgument.get(2), 0);
		bArrayExpected = false;
		// Placeholders 7 to 9 make the second branch list supply units physically closed between
		// the date and the last day of its month, each labelled with the date as its FEC_CONTABLE.
		template.setArgument(7, dateExpression((String) vQueryArgument.get(1)), 1);
		bArrayExpected = false;
		template.setArgument(8, dateExpression((String) vQueryArgument.get(1)), 1);
		bArrayExpected = false;
		template.setArgument(9, dateExpression((String) vQueryArgument.get(1)), 1);
		bArrayExpected = false;
		template.setArgument(10, (String) vQueryArgument.get(2), 0);
		bArrayExpected = false;
		template.setArgument(11, (String) vQueryArgument.get(3), 0);
		bArrayExpected = false;
		template.setArgument(12, (String) vQueryArgument.get(4), 0);
		bArrayExpected = false;
		template.setArgument(13, (String) vQueryArgument.get(5), 0);
		bArrayExpected = false;
		template.setArgument(14, (String) vQueryArgument.get(6), 0);
		
		try {
		  // An unfilled placeholder surfaces as NotEnoughArgumentsException, which is rewrapped as
		  // SQLException so execute reports it with code -1.
		  statement = conndbcencom.prepareStatement(template.getCompleteForm());
	      statement.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
		  throw new SQLException(neaex.toString());
		}
		
		
    } catch (ClassCastException ex) {
      // The flag holds the state of the last cast attempted, which decides whether code 11 or code
      // 12 is reported.
      throw new GcqsQuerySystemException(
        bArrayExpected ? 11 : 12,
        (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }
  
  
  /**
   * Each single quote is doubled so the value stays inside the SQL literal; for example O'X
   * becomes TO_DATE('O''X', 'YYYY-MM-DD'). A null input becomes the text "null" through
   * String.valueOf, and the database then rejects that date when the query runs.
   */
  private static String dateExpression(String strDate) {
    String strValue = String.valueOf(strDate);
    StringBuffer sbExpression = new StringBuffer("TO_DATE('");
    for (int i = 0; i < strValue.length(); i++) {
      char c = strValue.charAt(i);
      if (c == '\'')
        sbExpression.append('\'');
      sbExpression.append(c);
    }
    sbExpression.append("', 'YYYY-MM-DD')");
    return sbExpression.toString();
  }
  
  
  /**
   * Borrows only when no caller connection was set and none is already held, so repeated
   * execute(int) calls reuse the same pooled connection. Failures are recorded in strError and
   * reported as false, and prepare turns that into an SQLException.
   */
  private boolean openConnections() {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {
      try {
        if (conndbcencom == null)
              conndbcencom = refPool.getConnection("dbcencom", "CENCMB_ACCOUNT_REPORT_CC_MERMAS_METHOD");

      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  
  /**
   * A borrowed connection is set to null even if freeing it fails, so the next openConnections
   * borrows again. A caller-supplied connection is neither freed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {
      try {
        if (conndbcencom != null)
              refPool.freeConnection("dbcencom", "CENCMB_ACCOUNT_REPORT_CC_MERMAS_METHOD", conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  
  
  /**
   * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
   * results in place. SQL failures map to code -1 and any other exception to -2; for example, a
   * null statement gives a NullPointerException and therefore code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      
	  //		QUERY 1
	  vResultSetQuery.add(0, "CENCMB_ACCOUNT_REPORT_CC_MERMAS_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
  
}
