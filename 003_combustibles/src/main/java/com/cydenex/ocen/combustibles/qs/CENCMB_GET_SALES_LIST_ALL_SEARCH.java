/*
 * Builds and runs two parameterised Oracle-style SQL searches on the dbcencom database. The first
 * returns delivery rows from CENCMB_ENTREGAS joined to their supply unit and delivery frame; the
 * second returns CENCMB_CALIDAD_RESULTADOS rows for deliveries passing similar filters. A caller
 * either calls init and then execute(), or passes a method name and argument vector to execute.
 * Both paths run prepare, which checks the two argument blocks, gets a connection, fills the SQL
 * templates through PatternTemplateSQL and prepares ps0 and ps1; executeQuerys then runs them and
 * stores each ResultSet under its query name for getResultSet and getResults. The connection comes
 * from the pool unless one was supplied through setConnection, and closeStatements closes both
 * statements and releases a pooled connection.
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

public class CENCMB_GET_SALES_LIST_ALL_SEARCH implements IExecutorMethod {
  /**
   * Collects messages from the last openConnections, closeConnections or closeStatements call;
   * each of these resets it first, and its text becomes the message of the SQLException they lead
   * to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly two Vectors, the argument blocks for query 0 (16 entries) and query 1 (20
   * entries); prepare rejects any other shape.
   */
  private Vector vArguments = null;
  /**
   * Set only by executeQuerys once both queries have run; elements 0 and 1 are each a two-entry
   * Vector of query name and ResultSet. It stays null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection receives a non-null connection and is never cleared, so from
   * then on openConnections and closeConnections leave the connection alone.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  /*
   *  Database connections
   */
  private Connection conndbcencom = null;

  
  public void init(
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry) {
    // strLanguage must be non-null because toUpperCase is called on it. The arguments are only
    // stored here and are checked when execute runs prepare.
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection)
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current one stays. For a non-null one, closeConnections
    // first returns a connection taken from the pool; if the current one was itself supplied here,
    // it is replaced without being closed.
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords() {
    // Returns two Integer zeros at positions 0 and 1, the same positions the two queries take in
    // the results.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Names map to fixed positions in vResultSet, 0 for the delivery query and 1 for the quality
    // query, so the order built in executeQuerys must stay in step. A successful execute must come
    // first, because vResultSet is null before it.
    if (strQueryName.equals("CENCMB_GET_SALES_LIST_SEARCH_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if (strQueryName.equals("CENCMB_GET_DEL_LIST_ALL_QUALITY_SEARCH_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }

    // Any other name fails with code 13.
    throw new NameNotFoundException(
      13L,
      strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
	    prepare(nBrowseMode);
	    return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
    	throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
        -1L,
        ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first drops the statements of a previous run, which under JDBC also closes their
      // result sets, and releases a pooled connection so that prepare takes it again. If a close
      // fails, the SQLException stops this call before prepare and becomes code -1.
      closeStatements();
      // The new name and arguments replace those given to init.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
    	throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
        -1L,
        ex.toString());
    }
  }
  
  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * Closes all statements kept open for the method.
   * 
   * @throws SQLException
   *                 If errors are encountered closing the statements of each
   *                 query.
   */
  public void closeStatements() throws SQLException {
    // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed; both
    // are nulled even when close throws.
    strError = new String();
    boolean bError = false;
    
    try {
      if (ps0 != null)
	ps0.close();
    } catch (SQLException sqlex) {
      strError +=
	"Msg=" +
          sqlex.getMessage() +
          ", Error code=" +
          sqlex.getErrorCode() +
      ", State=" +
      sqlex.getSQLState() +
      "\r\n";
      bError = true;
    }
    ps0 = null;
    
    try {
      if (ps1 != null)
	ps1.close();
    } catch (SQLException sqlex) {
      strError +=
	"Msg=" +
          sqlex.getMessage() +
          ", Error code=" +
          sqlex.getErrorCode() +
      ", State=" +
      sqlex.getSQLState() +
      "\r\n";
      bError = true;
    }
    ps1 = null;
    
    // Because || short-circuits, closeConnections runs only when both statements closed without
    // error, and the message then holds the statement errors. Otherwise, when closeConnections
    // fails, the message is the one it recorded, since it resets strError.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  
  /**
   * Prepares query 0 and then query 1 on the same connection. If query 1 fails, ps0 stays prepared
   * and the connection stays open until closeStatements.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    String sQueryToken0;
    String sQueryToken1;
    Vector vQueryArgument;
    Vector vQueryArgument1;
    PatternTemplateSQL ptSQL0;
    PatternTemplateSQL ptSQL1;
    
  /* 
    *    Get parameters data
    */
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(
	6L,
	"Arguments blocks and number queries do not match");
    
    // No statement can be prepared unless openConnections succeeds; its message becomes the
    // SQLException text.
    if (!openConnections())
      throw new SQLException(strError);

	  /*
	   * Query 0 definition
	   */
	  sQueryToken0 =
	    "SELECT DISTINCT   " +
		  "\t CENCMB_ENTREGAS.N_ENTREGAS,   " +
		  "\t CENCMB_MARCOS_ENTREGA.N_SUMIN,   " +
		  "\t CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   " +
		  "\t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   " +
		  "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   " +
		  "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   " +
		  "\t CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   " +
		  "\t CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   " +
		  "\t CENCMB_MARCOS_ENTREGA.COD_MARCO,   " +
		  "\t CENCMB_MARCOS_ENTREGA.NOM_MARCO,   " +
		  "\t CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   " +
		  "\t CENCMB_MARCOS_ENTREGA.NUM_NODO,   " +
		  "\t CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   " +
		  "\t CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   " +
		  "\t CENCMB_ENTREGAS.N_PETICIONES_COMB,   " +
		  "\t CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   " +
		  "\t CENCMB_ENTREGAS.N_COMBUSTIBLE,   " +
		  "\t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   " +
		  "\t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,   " +
	  "\t CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   " +
		  "\t CENCMB_ENTREGAS.COD_ESTADO,   " +
		  "\t CENCMB_ENTREGAS.N_ENTREGAS_LOTE,   " +
		  "\t DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',   " +
		  "\t DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',   " +
		  "\t\tCASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO   " +
		  "\t\tELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)   " +
		  "\t\t)), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,   " +
		  "\t CENCMB_ENTREGAS.COD_UNIDAD_ENT,   " +
		  "\t CENCMB_ENTREGAS.COD_TERM_EN_ENT,   " +
		  "\t CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,   " +
		  "\t CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,   " +
		  "\t CENCMB_ENTREGAS.FEC_REGUL,   " +
		  "\t (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   " +
		  "\t\tAND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,   " +
		  "\t CENCMB_ENTREGAS.FECHA_RECALCULO,   " +
		  "\t CENCMB_ENTREGAS.COD_ALMACEN,   " +
		  "\t CENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   " +
		  "\t CENCMB_ENTREGAS.CANTIDAD_ALBARAN, CENCMB_ENTREGAS.AUTOMATICO,   " +
		  "\t CENCMB_ENTREGAS.COD_ELEM_ALMAC,   " +
		  "\t CENCMB_ENTREGAS.ENTREGA_REPARTIDA,   " +
		  "\t CENCMB_ENTREGAS.N_CONSUMOS,   " +
		  "\t (SELECT COUNT (DISTINCT CENCMB_HISTORICOS.COD_ESTADO)   " +
		  "\t\tFROM CENCMB_HISTORICOS   " +
		  "\t\tWHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   " +
		  "\t\tAND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) AS NUM_ESTADOS,   " +
		  "\t (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB =   " +
		  "\t\t\t(SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " +
		  "\t\t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
		  "\t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS   " +
		  "   " +
		  "FROM   " +
		  "\t CENCMB_ENTREGAS,   " +
		  "\t CENCMB_UNIDAD_SUMIN,   " +
		  "\t CENCMB_MARCOS_ENTREGA   " +
		  "WHERE   " +
		  "\t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   " +
		  "\t AND ( ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')   " +
		  "\t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   " +
		  "\t OR ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE (? , 'YYYY-MM-DD')   " +
		  "\t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)   " +
		  "\t )   " +
		  "\t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   " +
		  "\t AND (? = 1 OR TO_CHAR(CENCMB_MARCOS_ENTREGA.N_SUMIN) IN (? ))    " +
		  "\t AND (   " +
		  "\t CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')   " +
		  "\t OR   " +
		  "\t ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? )   " +
		  "\t AND ? = 2)   " +
		  "\t )   " +
		  "\t AND CENCMB_ENTREGAS.COD_ESTADO IN (? )   " +
		  "\t AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   " +
		  "\t AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   " +
		  "\t AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " +
		  "\t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   " +
		  "\t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " +
		  "\t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " +
		  "\t AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";
  
	    // In the SQL above, CANTIDAD_ENTREGA is the plain CANTIDAD_ENT_PAGO unless the company's
	    // CONSULTA_ENTREGAS_FACTURACION parameter is 'S' and the mode value is not 1. In that case
	    // VIR or REC rows give 0, and other 'ENT' rows give the increase over the previous
	    // version, for example 120 at version 3 minus 100 at version 2 gives 20, while version 1
	    // gives the full 120. Other movement types give NULL. FEC_REGUL_V_1 is NULL for version 1,
	    // since no version 0 row exists. The replacement puts the user language in place of each
	    // LAN_i18N token.
	    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	    
	    /*
	     * Query 0 arguments
	     */
	    vQueryArgument = (Vector) vArguments.get(0);
	    
	    // The 16 entries fill 23 placeholders in SQL order. Index 0 and index 1 are each used
	    // twice, index 7 (company code) three times and index 8 (mode) four times.
	    if (vQueryArgument.size() != 16)
	      throw new GcqsQuerySystemException(
		  1L,
		  "Invalid number of arguments");
	    
	    // Records whether the cast about to run is to String[], so the catch below can report code
	    // 11 for a missing array and code 12 for a missing single value.
	    boolean bArrayExpected = false;
	    
	    try {
	      /*
	       *  Query 0 specific
	       */
	      ptSQL0 = new PatternTemplateSQL(sQueryToken0);
	      
	      //  Set Parameters
	       	bArrayExpected = false;
		// Slots 0 and 2, and later 14, take the company code at index 7; slot 1 passes index 8 to
		// the DECODE that picks the amount rule.
		ptSQL0.setArgument(0, (String) vQueryArgument.get(7), 1);
		bArrayExpected = false;
		ptSQL0.setArgument(1, (String) vQueryArgument.get(8), 1);
		bArrayExpected = false;
		ptSQL0.setArgument(2, (String) vQueryArgument.get(7), 1);
		bArrayExpected = false;
		// Slots 3 to 8 fill the date window twice, from index 0 (start day at midnight) and index
		// 1 (end day through 23:59:59). Index 8 picks the column: 1 filters FEC_HOR_ENTREGA_TS, 2
		// filters FECHA_RECALCULO, and any other value matches no rows.
		ptSQL0.setArgument(3, (String) vQueryArgument.get(0), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(4, (String) vQueryArgument.get(1), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(5, (String) vQueryArgument.get(8), 1);
		bArrayExpected = false;
		ptSQL0.setArgument(6, (String) vQueryArgument.get(0), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(7, (String) vQueryArgument.get(1), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(8, (String) vQueryArgument.get(8), 1);
		bArrayExpected = false;
		// Index 2 equal to 1 turns off the supply-unit filter; otherwise N_UNIDAD_SUMIN as text
		// must appear in the index 3 array. The array must still be non-empty (code 19), since the
		// check runs either way.
		ptSQL0.setArgument(9, (String) vQueryArgument.get(2), 1);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		ptSQL0.setArgumentArray(10, ((String[]) vQueryArgument.get(3)), 0);
		bArrayExpected = false;
		// Index 4 and the index 5 array do the same for the frame's N_SUMIN.
		ptSQL0.setArgument(11, (String) vQueryArgument.get(4), 1);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(5)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		ptSQL0.setArgumentArray(12, ((String[]) vQueryArgument.get(5)), 0);
		bArrayExpected = false;
		// Index 6 is the regularisation cutoff: a row passes when FEC_REGUL is null or not later
		// than it, or when the company parameter in slot 14 is 'S' and index 8 is 2.
		ptSQL0.setArgument(13, (String) vQueryArgument.get(6), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(14, (String) vQueryArgument.get(7), 1);
		bArrayExpected = false;
		ptSQL0.setArgument(15, (String) vQueryArgument.get(8), 1);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(9)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		// Index 9 lists the allowed COD_ESTADO values and index 10 is the single required movement
		// type.
		ptSQL0.setArgumentArray(16, ((String[]) vQueryArgument.get(9)), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(17, (String) vQueryArgument.get(10), 0);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		// Index 11 lists the fuel types. Index 12 is compared with the string '1', which turns off
		// the subtype list at index 13.
		ptSQL0.setArgumentArray(18, ((String[]) vQueryArgument.get(11)), 0);
		bArrayExpected = false;
		ptSQL0.setArgument(19, (String) vQueryArgument.get(12), 0);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		ptSQL0.setArgumentArray(20, ((String[]) vQueryArgument.get(13)), 0);
		bArrayExpected = false;
		// Index 14 equal to 1 turns off the N_COMBUSTIBLE list at index 15.
		ptSQL0.setArgument(21, (String) vQueryArgument.get(14), 1);
		bArrayExpected = true;
              if ( ((String[]) vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		ptSQL0.setArgumentArray(22, ((String[]) vQueryArgument.get(15)), 0);
		
	      try {
		//  Prepare Query Statement
		ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
		// Under JDBC a maximum of zero means no row limit.
		ps0.setMaxRows(0);
	      } catch (NotEnoughArgumentsException neaex) {
		// Unfilled template slots surface as an SQLException, which execute wraps with code -1.
		throw new SQLException(neaex.toString());
	      }
	    } catch (ClassCastException ex) {
	      throw new GcqsQuerySystemException(
		bArrayExpected ? 11L
        : 12L,
        (bArrayExpected ? "An array value" : "A primitive value")
          + " was expected");
	    }
	  
	    /*
	     *  Query 1 definition
	     */
	    sQueryToken1 =
		  "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_ENTREGAS,   CENCMB_UNIDAD_SUMIN   WHERE    (    (CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD')    AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   OR    (CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD')    AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)    )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   AND CENCMB_ENTREGAS.COD_ESTADO IN ( ? )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))\t   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";
  
	    // The quality query uses filters close to those of query 0 but has no company condition
	    // and no frame join. It reads N_SUMIN from CENCMB_ENTREGAS, has no parameter-based
	    // FEC_REGUL bypass, and adds warehouse, request and loading-port filters.
	    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
	    /*
	     *  Query 1 arguments
	     */
	    vQueryArgument1 = (Vector) vArguments.get(1);
	    // The 20 entries fill 24 placeholders. Index 0 and index 1 are each used twice, as are
	    // index 2 (the date mode here) and index 19.
	    if (vQueryArgument1.size() != 20)
	      	throw new GcqsQuerySystemException(
		  1L,
		  "Invalid number of arguments");
	      
	      boolean bArrayExpected1 = false;
	      
	      try {
		/*
		 *    Query 1 specific
		 */
		ptSQL1 = new PatternTemplateSQL(sQueryToken1);
		
		/* 
		 *      Set Parameters
		 */
                        bArrayExpected1 = false;
			// Slots 0 to 5 form the same start/end date window as in query 0, with index 2 as the
			// 1-or-2 column selector.
			ptSQL1.setArgument(0, (String) vQueryArgument1.get(0), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(1, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(2, (String) vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(3, (String) vQueryArgument1.get(0), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(4, (String) vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(5, (String) vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			// Index 3 with the index 4 array filters the supply unit, and index 5 with the index 6
			// array filters N_SUMIN; a value of 1 turns either filter off.
			ptSQL1.setArgument(6, (String) vQueryArgument1.get(3), 1);
			bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(7, ((String[]) vQueryArgument1.get(4)), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(8, (String) vQueryArgument1.get(5), 1);
			bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(9, ((String[]) vQueryArgument1.get(6)), 0);
              bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// The index 7 warehouse list always applies; index 8 equal to 1 also admits rows with
			// no warehouse. For example, ["A1"] with 0 returns only A1 rows, and with 1 it also
			// returns rows whose COD_ALMACEN is null.
			ptSQL1.setArgumentArray(10, ((String[]) vQueryArgument1.get(7)), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(11, (String) vQueryArgument1.get(8), 1);
			bArrayExpected1 = false;
			// Index 9 is the FEC_REGUL cutoff. Index 10 equal to 1 skips the request match;
			// otherwise N_PETICIONES_COMB must equal index 11.
			ptSQL1.setArgument(12, (String) vQueryArgument1.get(9), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(13, (String) vQueryArgument1.get(10), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(14, (String) vQueryArgument1.get(11), 0);
			bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Index 12 lists states and index 13 is the movement type. Index 14 lists fuel types,
			// index 15 '1' turns off the subtype list at index 16, and index 17 equal to 1 turns
			// off the fuel list at index 18.
			ptSQL1.setArgumentArray(15, ((String[]) vQueryArgument1.get(12)), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(16, (String) vQueryArgument1.get(13), 0);
			bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(17, ((String[]) vQueryArgument1.get(14)), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(18, (String) vQueryArgument1.get(15), 0);
			bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(16)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(19, ((String[]) vQueryArgument1.get(16)), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(20, (String) vQueryArgument1.get(17), 1);
                        bArrayExpected1 = true;
              if ( ((String[]) vQueryArgument1.get(18)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                        ptSQL1.setArgumentArray(21, ((String[]) vQueryArgument1.get(18)), 0);
                        bArrayExpected1 = false;
			// Index 19 fills both slots 22 and 23: a negative value such as -1 skips the port
			// filter, and 5 keeps only rows whose supply unit has COD_PUERTO_CARGA 5.
			ptSQL1.setArgument(22, (String) vQueryArgument1.get(19), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(23, (String) vQueryArgument1.get(19), 1);
		try {
			//  Prepare Query Statement
			ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
			ps1.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
		  throw new SQLException(neaex.toString());
		}
	      } catch (ClassCastException ex) {
		// Same code scheme as query 0: 11 when an array was expected, 12 when a single value was.
		throw new GcqsQuerySystemException(
		  bArrayExpected1 ? 11L
                : 12L,
                (bArrayExpected1 ? "An array value" : "A primitive value")
                  + " was expected");
	    }
  }


  /**
   * Replaces every non-overlapping occurrence from left to right, without rescanning inserted
   * text; for example, "xLAN_i18NyLAN_i18N" with "ES" gives "xESyES".
   */
  public static String replaceLanguage(
    String aInput,
    String aOldPattern,
    String aNewPattern) {
    // An empty pattern is matched by indexOf at every start position, so the loop would never
    // advance; the input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  /**
   *  Acquire and open the connections to the data bases of
   *  the method.
   *  
   * @return boolean
   *                 Returns true if the connections are opened and false if
   *         errors are encountered.
   *         If false, <tt>strError</tt> kept a message.
   */
  private boolean openConnections() {
    // The message is reset here, so any earlier text is lost before a new attempt.
    boolean bOk = true;
    strError = new String();
    
    // A connection supplied through setConnection is used as given; a pooled one is fetched only
    // when none is held, so it is reused across executes until closeConnections releases it.
    if (!bSetConnection) {
      /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
       *
       *      User defined
       *      DO NOT MODIFICATE THIS INFORMATION
       *
       * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
      try {
	if (conndbcencom == null)
	  conndbcencom =
	    refPool.getConnection(
              "dbcencom",
	      "CENCMB_GET_SALES_LIST_ALL_SEARCH");
	    } catch (Exception excp) {
	// Any exception from the pool is turned into a false return with its message, and prepare then
	// raises it as an SQLException.
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Close the connections to the data bases of the method that are open.
   * 
   * @return boolean
   *                 Returns true if the connections are closed and false if
   *         errors are encountered.
   *         If false, <tt>strError</tt> kept a message.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    
    // A supplied connection belongs to the caller and is not released here.
    if (!bSetConnection) {
      try {
	if (conndbcencom != null){//liberar la conexión
          refPool.freeConnection(
            "dbcencom",
	    "CENCMB_GET_SALES_LIST_ALL_SEARCH",
	    conndbcencom);
      } }  catch (Exception excp) {
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
      // Nulled even when freeing failed, so the next openConnections fetches a new pooled
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   *  Execute the queries ocurred during the execution of method.
   *  Create the result sets and assign them to the result set vectors.
   *  
   * @return boolean
   *                 True if the execution was done successfully; errors are
   *         thrown as <tt>GcqsQuerySystemException</tt>.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux;
    Vector vResultSetQuery;
    
    try {
      /*
       *  Query 0
       */
      vResultSetAux = new Vector(2);
      
      // Each entry pairs the query name with its ResultSet, the shape getResultSet indexes into.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SALES_LIST_SEARCH_QUERY");
      // Query 0 runs before query 1, and the positions 0 and 1 must match those used in
      // getResultSet.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      /*
       *  Query 1
       */
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_ALL_QUALITY_SEARCH_QUERY");
      vResultSetQuery.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      
      // Assigned only after both queries succeed, so a failure leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      // SQL errors become code -1 and any other exception becomes code -2.
      throw new GcqsQuerySystemException(
        -1L,
        sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(
          -2L,
          ex.toString());
    }
    // Only true is returned; failures are always thrown.
    return true;
  }
}
