/*
 * Runs three related monthly count queries against the "dbcenman" database and hands back their
 * result sets, through the IExecutorMethod contract. The caller first supplies arguments with
 * init, then calls execute. execute checks the three argument blocks, takes a pooled connection
 * unless one was given through setConnection, and prepares each query through PatternTemplateSQL.
 * It then runs all three and stores each ResultSet beside its query name in vResultSet, where
 * getResultSet and getResults find it. closeStatements closes the three statements and returns the
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Each instance holds one argument set, one connection and one set of results at a time, so an
 * instance should not be shared across concurrent executions.
 */
public class CENMAN_EM_GET_KPI_1 implements IExecutorMethod {

  /**
   * Error text from the last open, close or statement-close attempt; openConnections and
   * closeConnections reset it to an empty string before adding to it.
   */
  private String 			strError              = null;
  private String 			strMethodName         = null;
  /**
   * Outer Vector of exactly three inner Vectors, one argument block per query, in the order Cerr,
   * Canc, plain; prepare rejects any other size with code 6.
   */
  private Vector 			vArguments            = null;
  /**
   * Null until the first successful executeQuerys; afterwards three two-element Vectors, each
   * holding a query name at index 0 and its ResultSet at index 1.
   */
  private Vector 			vResultSet            = null;
  /**
   * True once a caller-supplied connection is in use; from then on openConnections and
   * closeConnections leave conndbcenman alone and never touch the pool.
   */
  private boolean       bSetConnection        = false;
  private String 			strLanguageUser       = null;
  /**
   * One prepared statement per query; prepare fills them, and closeStatements closes them and sets
   * them back to null.
   */
  private PreparedStatement psOtCerr           = null;
  private PreparedStatement psOtCanc           = null;
  private PreparedStatement psOt           = null;
  /**
   * Pool singleton obtained when the object is built, and used for both getConnection and
   * freeConnection.
   */
  private Pool  refPool = Pool.getInstance();
  /**
   * Either a pooled connection, which closeConnections gives back and clears, or the caller's
   * connection when bSetConnection is true.
   */
  private java.sql.Connection   conndbcenman = null;

  /**
   * Only the method name, the language and the argument Vector are kept; the user, profile and
   * country values are ignored. The Vector is stored by reference, so changes the caller makes
   * before execute are seen by prepare.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName   = strMethod;
    // strLanguage must not be null, because toUpperCase is called on it directly. The upper-case
    // value is what replaceLanguage puts in for the language token.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

	/**
	 * A null argument is ignored and leaves the current connection in place.
	 */
	public void setConnection(java.sql.Connection conn) {
 		if (conn != null) {
 			// Any pooled connection is given back before it is replaced. If a caller connection
 			// was already set, closeConnections does nothing, and the old reference is simply
 			// overwritten.
 			closeConnections();
 			conndbcenman = conn;
 			bSetConnection = true;
 		}
 	}  

  /**
   * Returns three Integer zeros, one for each query slot in the same order as the result Vector.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Looks up a result by query name, using the fixed slot order that executeQuerys builds: index 0
   * for Cerr, 1 for Canc, 2 for the plain count. It must be called only after a successful
   * execute, since vResultSet is null before then. Any other name throws NameNotFoundException
   * with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_QUERY_KPI_1_1")) {
			// Slot 0, element 1 is the ResultSet; element 0 holds the matching name string.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANC_QUERY_KPI_1_2")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_QUERY_1_3")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else {
			throw(new NameNotFoundException(13, strQueryName));
		}
  }

  /**
   * Forward-only is the default browse mode for the no-argument form.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Reuses the arguments from init. Errors already typed as GcqsQuerySystemException pass through
   * unchanged, while SQLExceptions from prepare are wrapped with code -1. A ClassCastException on
   * an outer block, or a null argument Vector, is not caught here and reaches the caller.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw (ex);
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Same as the three-argument form, using forward-only browsing.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

  /**
   * Runs the queries again with new arguments on the same instance. Statements from any earlier
   * run are closed first.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the old statements here also makes ResultSets from the previous run unusable,
      // because JDBC closes a statement's ResultSet with it. For a pooled connection, the
      // connection is given back here, and prepare then fetches one again.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw (ex);  
    }
    catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

	/**
	 * Returns the live internal Vector, not a copy; its ResultSets stay usable only until the next
	 * closeStatements.
	 */
	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * Each statement is closed in its own try block, so a failure on one does not stop the others
	 * from being closed. Each field is set to null whether or not its close succeeded.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		// strError was just reset, so the messages built below cover this call only.
		try {
    	if (psOtCerr != null) {
    		psOtCerr.close();
    	}
		}
		catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psOtCerr = null;
		try {
    	if (psOtCanc != null) {
    		psOtCanc.close();
    	}
		}
		catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psOtCanc = null;
		try {
    	if (psOt != null) {
    		psOt.close();
    	}
		}
		catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psOt = null;
		// Because || short-circuits, closeConnections runs only when all three statement closes
		// succeeded. If any close failed, or the connection could not be given back, an
		// SQLException is thrown.
		if ((bError) || (!closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
  }

  /**
   * Checks the argument layout, opens the connection, then builds and prepares the three
   * statements in a fixed order: Cerr, Canc, plain. If a later query fails validation, the
   * statements prepared before it stay in their fields until the next closeStatements.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    // Number of queries and arguments blocks must match
    if (vArguments.size() != 3) {
      throw (new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
    }

    // Open connections
    if (!openConnections()) {
      // openConnections leaves the pool's message in strError, and that message becomes the text
      // of this exception.
      throw new java.sql.SQLException(strError); // Cannot obtain a connection
    }

		// Query CENMAN_EM_GET_KPI_NUM_OT_CERR_QUERY_KPI_1_1
    String sQueryCerr = "WITH JERARQUIAS AS("+
"    SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
"    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
"   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
"   )"+
"   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
"   FROM("+
"    SELECT TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"    (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"    FROM"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL,FECHA_CAL_INI,FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,"+
"    (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"   ) FECHAS"+
"    WHERE ID_TIPO_TBJO = ?"+
"    AND FEC_CIERRE_OT >= FECHA_CAL_INI"+
"    AND FEC_CIERRE_OT <= FECHA_CAL_FIN"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"   GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI,FECHA_CAL_FIN"+
"    ) TODAS_LAS_OTS,"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"    (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO"+
"    WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"    AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
"    ) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"    ) ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"    (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"    END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"    WHERE ID_TIPO_TBJO = ?"+
"    AND FEC_CIERRE_OT >= FECHA_CAL_INI"+
"    AND FEC_CIERRE_OT <= FECHA_CAL_FIN"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"   GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"    ) OTS_BAJA_ADMINISTRATIVA"+
"    WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"    AND TODAS_LAS_OTS.ID_SECUENCIAL_ELEMENTOS = OTS_BAJA_ADMINISTRATIVA.ID_SECUENCIAL_ELEMENTOS (+)"+
"    UNION ALL"+
"    SELECT TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"    (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"    FROM"+
"    (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"    LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"    WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"    AND ID_TIPO_TBJO = ?"+
"    AND FEC_CIERRE_OT >= FECHA_CAL_INI"+
"    AND FEC_CIERRE_OT <= FECHA_CAL_FIN"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"    ) TODAS_LAS_OTS,"+
"    (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"    (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO"+
"    WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"    AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
"    ) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"    )ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"    (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"    END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"   AND FEC_CIERRE_OT >= FECHA_CAL_INI"+
"   AND FEC_CIERRE_OT <= FECHA_CAL_FIN"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ORDER BY MONTH_CAL"+
"    ) OTS_BAJA_ADMINISTRATIVA"+
"    WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"   )"+
"   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ORDER BY MONTH_CAL";
		// Replace i18N query arguments
    sQueryCerr = replaceLanguage(sQueryCerr, "LAN_i18N", strLanguageUser);

    // Number of arguments for this query must match
    Vector vQueryArgsCerr = (Vector)vArguments.get(0);
    // The Cerr block must hold exactly seven entries. Index 0 is the element id that the
    // JERARQUIAS walk starts from. Index 1 is a date in dd/mm/yyyy form, and index 4 is a date in
    // DDMMYYYY form, matching the TO_DATE formats in the SQL. Index 2 is the state code, index 3
    // is a String array for the COD_SERV_EJEC list, index 5 is the ID_TIPO_TBJO value and index 6
    // is the COD_TIPO_ELEMENTO value.
    if (vQueryArgsCerr.size() != 7) {
      throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
    }

    // Set to true just before each String[] cast and back to false just after it, so the
    // ClassCastException handler can tell which kind of value was wrong.
    boolean bArrayExpectedCerr = false;
    try {
      // JERARQUIAS holds the start element and every element below it, walking from COD_FUNCIONAL
      // to COD_FUNCIONAL_PADRE. Each NUM < 13 from CENBDT_SYS_NUM gives one month row. For
      // example, with NUM = 2, MONTH_CAL is the base date moved back 1 month and then forward 2,
      // so one month after the base date. The window opens 12 months back plus 2, which is 10
      // months before the base date, and closes at LAST_DAY of the MONTH_CAL month. Orders are
      // counted when FEC_CIERRE_OT falls inside the window.
      PatternTemplateSQL ptSqlCerr = new PatternTemplateSQL(sQueryCerr);
      bArrayExpectedCerr = false;
      // The placeholders are filled in the order they appear in the SQL text, from 0 to 30, so 31
      // in total. Indices 0 to 6 cover the JERARQUIAS start and the first branch's all-orders
      // count: three copies of the dd/mm/yyyy date, then type, state and service list. Only the
      // element id and ID_TIPO_TBJO are passed with a third argument of 1; all the others use 0.
      ptSqlCerr.setArgument(0, (String)vQueryArgsCerr.get(0), 1);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(1, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(2, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(3, (String)vQueryArgsCerr.get(1), 0);
			bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(4, (String)vQueryArgsCerr.get(5), 1);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(5, (String)vQueryArgsCerr.get(2), 0);
			// The first three values of this pattern (the dates, then type and state) are repeated
			// in four subqueries. The SQL subtracts a second count from the first count per
			// element and month. If the first count is 5 and the characteristic-filtered count is
			// 2, the row gives 5 - 2 = 3. When the (+) outer join finds no match, NVL gives 5 - 0
			// = 5.
			bArrayExpectedCerr = true;
			// An empty service list is rejected with code 19 before binding, so the IN clause
			// always gets at least one value.
			if (((String [])vQueryArgsCerr.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSqlCerr.setArgumentArray(6, (String [])vQueryArgsCerr.get(3), 0);
			bArrayExpectedCerr = false;
	    // Indices 7 and 8 belong to the filtered subquery's scalar lookup. COD_TIPO_ELEMENTO picks
	    // the ancestor elements, found by walking from COD_FUNCIONAL_PADRE upward, whose
	    // characteristic value is read. The DDMMYYYY date is the upper limit for that value.
	    ptSqlCerr.setArgument(7, (String)vQueryArgsCerr.get(6), 0);
      bArrayExpectedCerr = false;
			// The four dd/mm/yyyy copies that follow feed MONTH_CAL, both arms of the CASE that
			// clamps FECHA_CAL_INI to a fixed literal date, and FECHA_CAL_FIN.
			ptSqlCerr.setArgument(8, (String)vQueryArgsCerr.get(4), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(9, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(10, (String)vQueryArgsCerr.get(1), 0);
			bArrayExpectedCerr = false;
      ptSqlCerr.setArgument(11, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(12, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(13, (String)vQueryArgsCerr.get(5), 1);
			bArrayExpectedCerr = false;
			// Indices 16 to 30 repeat the same two-subquery pattern for the UNION ALL branch. That
			// branch covers orders with ID_AGRUPACION set and no direct element, linked to
			// JERARQUIAS through CENMAN_EM_OT_ELEMENTOS. It counts DISTINCT NUM_OT per month, so
			// an order linked to several elements in the hierarchy is counted once.
			ptSqlCerr.setArgument(14, (String)vQueryArgsCerr.get(2), 0);
			bArrayExpectedCerr = true;
			if (((String [])vQueryArgsCerr.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			ptSqlCerr.setArgumentArray(15, (String [])vQueryArgsCerr.get(3), 0);
			bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(16, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(17, (String)vQueryArgsCerr.get(1), 0);
			bArrayExpectedCerr = false;
      ptSqlCerr.setArgument(18, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(19, (String)vQueryArgsCerr.get(5), 1);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(20, (String)vQueryArgsCerr.get(2), 0);
			bArrayExpectedCerr = true;
			if (((String [])vQueryArgsCerr.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSqlCerr.setArgumentArray(21, (String [])vQueryArgsCerr.get(3), 0);
			bArrayExpectedCerr = false;
      ptSqlCerr.setArgument(22, (String)vQueryArgsCerr.get(6), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(23, (String)vQueryArgsCerr.get(4), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(24, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(25, (String)vQueryArgsCerr.get(1), 0);
      bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(26, (String)vQueryArgsCerr.get(1), 0);
			bArrayExpectedCerr = false;
      ptSqlCerr.setArgument(27, (String)vQueryArgsCerr.get(1), 0);
			bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(28, (String)vQueryArgsCerr.get(5), 1);
			bArrayExpectedCerr = false;
			ptSqlCerr.setArgument(29, (String)vQueryArgsCerr.get(2), 0);
			bArrayExpectedCerr = true;
			if (((String [])vQueryArgsCerr.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSqlCerr.setArgumentArray(30, (String [])vQueryArgsCerr.get(3), 0);
			try {
				// getCompleteForm throws NotEnoughArgumentsException if any placeholder was left
				// unbound; that exception is turned into an SQLException, which execute then wraps
				// with code -1.
				psOtCerr = conndbcenman.prepareStatement(ptSqlCerr.getCompleteForm());
    		// Under JDBC a limit of zero means no row limit.
    		psOtCerr.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}
    }
    catch (ClassCastException ex) {
      // Code 11 means a String[] was expected but something else was found; code 12 means a String
      // was expected. The code is chosen from whichever flag value was current when the cast
      // failed.
      throw (new GcqsQuerySystemException(bArrayExpectedCerr?11:12, (bArrayExpectedCerr?"An array value":"A primitive value") + " was expected"));
    }
		// Query CENMAN_EM_GET_KPI_NUM_OT_CANC_QUERY_KPI_1_2
    String sQueryCanc = "WITH JERARQUIAS AS("+
"    SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
"    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
"   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
"   )"+
"   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
"   FROM("+
"    SELECT TODAS_LAS_OTS.ID_SECUENCIAL_ELEMENTOS, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"    (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"    FROM"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL,FECHA_CAL_INI,FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, CENMAN_EM_OT_ESTADOS,"+
"    (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"    WHERE ID_TIPO_TBJO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT"+
"    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?"+
"    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= fecha_cal_ini AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= fecha_cal_fin"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI,FECHA_CAL_FIN"+
"    ) TODAS_LAS_OTS,"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"    (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO"+
"    WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"    AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
"    ) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"    ) ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"    (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"    END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"    WHERE ID_TIPO_TBJO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT"+
"    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?"+
"    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= fecha_cal_ini AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= fecha_cal_fin"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"    ) OTS_BAJA_ADMINISTRATIVA"+
"    WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"    AND TODAS_LAS_OTS.ID_SECUENCIAL_ELEMENTOS = OTS_BAJA_ADMINISTRATIVA.ID_SECUENCIAL_ELEMENTOS (+)"+
"    UNION ALL"+
"    SELECT TODAS_LAS_OTS.ID_SECUENCIAL_ELEMENTOS, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"    (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"    FROM"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, CENMAN_EM_OT_ESTADOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"    LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"    WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"    AND ID_TIPO_TBJO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT"+
"    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?"+
"    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= fecha_cal_ini AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= fecha_cal_fin"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"    ) TODAS_LAS_OTS,"+
"    (SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, CENMAN_EM_OT_ESTADOS,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"    (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO"+
"    WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"    AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"    )ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"    (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"    END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"    FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"    ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT"+
"    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?"+
"    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= fecha_cal_ini AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= fecha_cal_fin"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"   GROUP BY ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ORDER BY MONTH_CAL"+
"    ) OTS_BAJA_ADMINISTRATIVA"+
"    WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"    AND TODAS_LAS_OTS.ID_SECUENCIAL_ELEMENTOS = OTS_BAJA_ADMINISTRATIVA.ID_SECUENCIAL_ELEMENTOS (+)"+
"   )"+
"   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ORDER BY MONTH_CAL";
		// Replace i18N query arguments
    sQueryCanc = replaceLanguage(sQueryCanc, "LAN_i18N", strLanguageUser);

    // Number of arguments for this query must match
    Vector vQueryArgsCanc = (Vector)vArguments.get(1);
    // Canc takes the same seven-entry layout as Cerr, with the same meaning for each index.
    if (vQueryArgsCanc.size() != 7) {
      throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
    }

    boolean bArrayExpectedCanc = false;
    try {
      // The SQL has the same shape as Cerr, but orders are dated by a CENMAN_EM_OT_STATES row
      // whose FEC_ESTADO_TS falls in the month window, not by FEC_CIERRE_OT. Both branches also
      // group by element id, so in the grouped-order branch the DISTINCT count applies per
      // element. The result is 35 placeholders, numbered 0 to 34.
      PatternTemplateSQL ptSqlCanc = new PatternTemplateSQL(sQueryCanc);
      bArrayExpectedCanc = false;
      ptSqlCanc.setArgument(0, (String)vQueryArgsCanc.get(0), 1);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(1, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(2, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(3, (String)vQueryArgsCanc.get(1), 0);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(4, (String)vQueryArgsCanc.get(5), 1);
      bArrayExpectedCanc = false;
			// The same value, index 2, is bound twice: once to the order's own COD_ESTADO and once
			// to CENMAN_EM_OT_ESTADOS.COD_ESTADO.
			ptSqlCanc.setArgument(5, (String)vQueryArgsCanc.get(2), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(6, (String)vQueryArgsCanc.get(2), 0);
			bArrayExpectedCanc = true;
			if (((String [])vQueryArgsCanc.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			// The service list sits one index later than in Cerr because of the extra state
			// placeholder; each later index is shifted in the same way.
			ptSqlCanc.setArgumentArray(7, (String [])vQueryArgsCanc.get(3), 0);
			bArrayExpectedCanc = false;
	    // Indices 8 and 9 are the element type and DDMMYYYY date for the filtered subquery, the
	    // same as in Cerr.
	    ptSqlCanc.setArgument(8, (String)vQueryArgsCanc.get(6), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(9, (String)vQueryArgsCanc.get(4), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(10, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(11, (String)vQueryArgsCanc.get(1), 0);
			bArrayExpectedCanc = false;
      ptSqlCanc.setArgument(12, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(13, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(14, (String)vQueryArgsCanc.get(5), 1);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(15, (String)vQueryArgsCanc.get(2), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(16, (String)vQueryArgsCanc.get(2), 0);
			bArrayExpectedCanc = true;
			if (((String [])vQueryArgsCanc.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			// Indices 18 to 34 bind the UNION ALL branch for grouped orders, repeating the
			// seven-placeholder block twice, with the type and date lookup in between.
			ptSqlCanc.setArgumentArray(17, (String [])vQueryArgsCanc.get(3), 0);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(18, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(19, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(20, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(21, (String)vQueryArgsCanc.get(5), 1);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(22, (String)vQueryArgsCanc.get(2), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(23, (String)vQueryArgsCanc.get(2), 0);
			bArrayExpectedCanc = true;
			if (((String [])vQueryArgsCanc.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSqlCanc.setArgumentArray(24, (String [])vQueryArgsCanc.get(3), 0);
			bArrayExpectedCanc = false;
      ptSqlCanc.setArgument(25, (String)vQueryArgsCanc.get(6), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(26, (String)vQueryArgsCanc.get(4), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(27, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(28, (String)vQueryArgsCanc.get(1), 0);
      bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(29, (String)vQueryArgsCanc.get(1), 0);
			bArrayExpectedCanc = false;
      ptSqlCanc.setArgument(30, (String)vQueryArgsCanc.get(1), 0);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(31, (String)vQueryArgsCanc.get(5), 1);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(32, (String)vQueryArgsCanc.get(2), 0);
			bArrayExpectedCanc = false;
			ptSqlCanc.setArgument(33, (String)vQueryArgsCanc.get(2), 0);
			bArrayExpectedCanc = true;
			if (((String [])vQueryArgsCanc.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSqlCanc.setArgumentArray(34, (String [])vQueryArgsCanc.get(3), 0);
			try {
				// A failure while preparing here leaves psOtCerr already prepared; closeStatements
				// will clean it up later.
				psOtCanc = conndbcenman.prepareStatement(ptSqlCanc.getCompleteForm());
    		psOtCanc.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}
    }
    catch (ClassCastException ex) {
      throw (new GcqsQuerySystemException(bArrayExpectedCanc?11:12, (bArrayExpectedCanc?"An array value":"A primitive value") + " was expected"));
    }
		// Query CENMAN_EM_GET_KPI_NUM_OT_QUERY_1_3
    String sQuery = "WITH JERARQUIAS AS("+
"   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
"   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
"   )"+
"   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA"+
"   FROM"+
"   (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"   FROM"+
"   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,"+
"    (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"   FROM CENBDT_SYS_NUM WHERE NUM <13"+
"   ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?"+
"   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"   ) TODAS_LAS_OTS,"+
"   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
"   FROM CENMAN_EM_ORDEN_TRABAJO,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
"   ) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"   ) ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"   END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"   ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?"+
"   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"   ) OTS_BAJA_ADMINISTRATIVA"+
"   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
"   UNION ALL"+
"   SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN,"+
"   (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA"+
"   FROM"+
"   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,"+
"    (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"   FROM CENBDT_SYS_NUM WHERE NUM <13"+
"   ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?"+
"   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"   )TODAS_LAS_OTS,"+
"   (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
"   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,"+
"    (SELECT J.ID_SECUENCIAL_ELEMENTOS,"+
"   (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN"+
"   (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS )"+
"   AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%')"+
"   AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE(? ,'DDMMYYYY')"+
"   ) AS BAJA_ADMINISTRATIVA"+
"    FROM JERARQUIAS J"+
"   ) ELEMENTOS,"+
"   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,"+
"   (CASE"+
"   WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')"+
"    THEN TO_DATE('10012900','DDMMYYYY')"+
"    ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM)"+
"   END) AS FECHA_CAL_INI,"+
"   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN"+
"   FROM CENBDT_SYS_NUM WHERE NUM < 13"+
"   ) FECHAS"+
"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
"   AND ID_TIPO_TBJO = ?"+
"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ?"+
"   AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT"+
"    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
"    AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))"+
"   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"   ) OTS_BAJA_ADMINISTRATIVA"+
"   WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+)"+
"   AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+)"+
"   ORDER BY MONTH_CAL"+
"   ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
"   ORDER BY MONTH_CAL";
		// Replace i18N query arguments
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    // Number of arguments for this query must match
    Vector vQueryArgs = (Vector)vArguments.get(2);
    // The plain query needs exactly six entries. Its SQL fixes COD_TIPO_ELEMENTO as the literal
    // 'GRU', so there is no index 6. Index 4 is still the DDMMYYYY date.
    if (vQueryArgs.size() != 6) {
      throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
    }

    boolean bArrayExpected = false;
    try {
      // This query counts orders whose COD_ESTADO is different from the bound state (<> rather
      // than =) and whose FEC_GENERACION_TS lies in the month window. Counts are grouped by
      // ID_PLANTA instead of by element. The filtered-count subtraction and the UNION ALL of
      // direct and grouped orders work as in Cerr, across 29 placeholders numbered 0 to 28.
      PatternTemplateSQL ptSql = new PatternTemplateSQL(sQuery);
      bArrayExpected = false;
      ptSql.setArgument(0, (String)vQueryArgs.get(0), 1);
      bArrayExpected = false;
			ptSql.setArgument(1, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(2, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(3, (String)vQueryArgs.get(1), 0);
			bArrayExpected = false;
			ptSql.setArgument(4, (String)vQueryArgs.get(5), 1);
      bArrayExpected = false;
			// Index 5 binds the state code that orders must not have.
			ptSql.setArgument(5, (String)vQueryArgs.get(2), 0);
			bArrayExpected = true;
			if (((String [])vQueryArgs.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSql.setArgumentArray(6, (String [])vQueryArgs.get(3), 0);
			bArrayExpected = false;
	    // With no element-type placeholder, the DDMMYYYY date moves to index 7, and every later
	    // index is one lower than in Cerr.
	    ptSql.setArgument(7, (String)vQueryArgs.get(4), 0);
      bArrayExpected = false;
			ptSql.setArgument(8, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(9, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(10, (String)vQueryArgs.get(1), 0);
			bArrayExpected = false;
      ptSql.setArgument(11, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(12, (String)vQueryArgs.get(5), 1);
			bArrayExpected = false;
			ptSql.setArgument(13, (String)vQueryArgs.get(2), 0);
			bArrayExpected = true;
			if (((String [])vQueryArgs.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			ptSql.setArgumentArray(14, (String [])vQueryArgs.get(3), 0);
			bArrayExpected = false;
			ptSql.setArgument(15, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(16, (String)vQueryArgs.get(1), 0);
			bArrayExpected = false;
      ptSql.setArgument(17, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(18, (String)vQueryArgs.get(5), 1);
      bArrayExpected = false;
			ptSql.setArgument(19, (String)vQueryArgs.get(2), 0);
			bArrayExpected = true;
			if (((String [])vQueryArgs.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSql.setArgumentArray(20, (String [])vQueryArgs.get(3), 0);
			bArrayExpected = false;
      // Index 21 is the DDMMYYYY date for the second filtered subquery, directly after the grouped
      // branch's service list.
      ptSql.setArgument(21, (String)vQueryArgs.get(4), 0);
      bArrayExpected = false;
			ptSql.setArgument(22, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(23, (String)vQueryArgs.get(1), 0);
      bArrayExpected = false;
			ptSql.setArgument(24, (String)vQueryArgs.get(1), 0);
			bArrayExpected = false;
      ptSql.setArgument(25, (String)vQueryArgs.get(1), 0);
			bArrayExpected = false;
			ptSql.setArgument(26, (String)vQueryArgs.get(5), 1);
			bArrayExpected = false;
			ptSql.setArgument(27, (String)vQueryArgs.get(2), 0);
			bArrayExpected = true;
			if (((String [])vQueryArgs.get(3)).length == 0)  {
			  throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
      } 
			ptSql.setArgumentArray(28, (String [])vQueryArgs.get(3), 0);
			try {
				// This is the last statement prepared; once it succeeds, executeQuerys can run all
				// three.
				psOt = conndbcenman.prepareStatement(ptSql.getCompleteForm());
    		psOt.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new java.sql.SQLException(neaex.toString());
			}
    }
    catch (ClassCastException ex) {
      throw (new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected"));
    }
  }

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
	 * example, ("A_LAN_i18N_B", "LAN_i18N", "ES") finds the token at index 2, appends "A_" and
	 * then "ES", moves startIdx to 10 and appends the tail "_B", giving "A_ES_B".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// This check runs before the loop, because each pass moves startIdx forward by the
		// pattern's length.
		if (aOldPattern.equals("")) {
		  return aInput;
    }
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// The search starts after the last replaced text, so text that was just inserted is never
		// searched again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
	    result.append(aNewPattern);
		  startIdx = idxOld + aOldPattern.length();
    }
		// Adds the tail after the last match; when there is no match, this is the whole input.
		result.append(aInput.substring(startIdx));
		return result.toString();
  }

  /**
   * Returns false, with a message in strError, if the pool throws. The connection is fetched only
   * when none has been set by the caller and none is held already, so calling this twice does not
   * take two connections.
   */
  private boolean openConnections() {
    boolean bOk = true;
		strError = new String();
		// A connection supplied by the caller is never replaced from the pool.
		if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
        	// Obtain a connection
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_1");
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
		}
    return (bOk);
  }

	/**
	 * Gives a pooled connection back and clears the field, even when freeConnection throws, so the
	 * next openConnections fetches a new one. A connection supplied by the caller is left open and
	 * kept.
	 */
	private boolean closeConnections() {
    boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
        	// Return connection to the pool
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_1", conndbcenman);
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared outside the try, so a failed release still counts as released on this
      // side.
      conndbcenman = null;
    }
    return (bOk);
  }

  /**
   * Runs the three prepared statements in slot order. Each one must have been prepared by prepare
   * in this same execute call.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
  	try {
			// The results are built in a local Vector first, so vResultSet changes only after all
			// three queries succeed. If any query fails, the previous Vector stays in place.
			Vector vResultSetAux = new Vector(3);
			Vector vResultSetCerr = new Vector(2);
			vResultSetCerr.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CERR_QUERY_KPI_1_1");  
    	// Each pair holds the query name at index 0, the same string getResultSet matches on, and
    	// the ResultSet at index 1.
    	vResultSetCerr.add(1, psOtCerr.executeQuery());
    	vResultSetAux.add(0, vResultSetCerr);
			Vector vResultSetCanc = new Vector(2);
			vResultSetCanc.add(0, "CENMAN_EM_GET_KPI_NUM_OT_CANC_QUERY_KPI_1_2");  
    	vResultSetCanc.add(1, psOtCanc.executeQuery());
    	vResultSetAux.add(1, vResultSetCanc);
			Vector vResultSetOt = new Vector(2);
			vResultSetOt.add(0, "CENMAN_EM_GET_KPI_NUM_OT_QUERY_1_3");  
    	vResultSetOt.add(1, psOt.executeQuery());
    	vResultSetAux.add(2, vResultSetOt);
			// The whole set is published in one assignment, so getResultSet never sees a partly
			// filled result.
			vResultSet = vResultSetAux;
			return (true);
    }
    catch (java.sql.SQLException sqlex) {
      // Database errors become code -1.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      // Any other failure, such as a statement left null, becomes code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
