/*
 * Runs two read-only SQL queries for one delivery on a 'dbcencom' connection and returns their
 * ResultSets through the IExecutorMethod contract. The first query lists the quality-parameter
 * results of the earlier version together with contract limits. The second returns the delivery
 * row of that version beside the next version's values. Callers call init, then an execute
 * variant, read results through getResultSet or getResults, and finally call closeStatements. Each
 * execute closes the previous statements, checks the argument blocks, takes a connection from the
 * Pool unless setConnection supplied one, prepares both statements and binds two numbers per
 * query. The connection, statements, result vector and error buffer are instance fields shared by
 * all these steps, so each call on one instance overwrites the state left by the previous call.
 */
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
 * Represents a <code>Object</code> business query.
 *
 */

public class CENCMB_BUS_DEL_REGUL_DELIVERY implements IExecutorMethod {

  /**
   * Holds the buffer with error messages.
   */

  private String strError     = null;   // contains error messages

  /**
   * Holds the method's name to execute.
   */

  private String strMethodName = null;   // method name

  /**
   * Holds the value of the method arguments.
   */

  private Vector vArguments   = null;    // method arguments

  /**
   * Holds the value of the result set variable.
   */

  private Vector vResultSet   = null;     // query result set

  /**
   * Holds the flag to know if connection has been setting by user.
   */

  private boolean bSetConnection = false;   // TRUE if a connection has
                                           // been set, FALSE in other case

  /**
   * Holds the language in which queries will be executed.
   */

  private String strLanguageUser = null;

  // PreparedStatement pattern

  /**
   * Holds the prepared statement which executes a query.
   */

  private PreparedStatement psQuality     = null;

  /**
   * Holds the prepared statement which executes a query.
   */

  private PreparedStatement psDelivery     = null;

  // end of PreparedStatement pattern

  // pool

  /**
   * Holds the reference to have access to the connection pool.
   */

  private Pool refPool                = Pool.getInstance();

  // end of pool

  // Connections

  /**
   * Holds a 'dbcencom' connection.
   */

  private Connection conndbcencom    = null;

  /**
   * <code>init<code>.
   * This method will be called to initialize the state of the class.
   * A number of arguments is also set.
   */

  public void init(String strMethod,
                   Vector vArgumentValues,
                   long iUserId,
                   String strUserName,
                   long iProfileId,
                   String strLanguage,
                   String strCountry){

    // sets the method name and
    // methods arguments values

    strMethodName = strMethod;
    // only i18N
    strLanguageUser = strLanguage.toUpperCase();
    // The Vector is kept by reference. It must hold two inner Vectors, one per query, each with
    // two numeric Strings, as prepare and executeQuerys check. The toUpperCase call above throws
    // NullPointerException on a null language.
    vArguments = vArgumentValues;

  } // end of init

  /**
   * <code>setConnection<code>.
   * @param conn
   */

  public void setConnection(Connection conn) {

    // sets the connection to execute querys
    if(conn != null){

      // closes all connections
      closeConnections();
      // On the first call closeConnections ran while bSetConnection was still false, so any pooled
      // connection was handed back before being replaced. A null argument leaves everything
      // unchanged.
      conndbcencom = conn;
      // From now on openConnections and closeConnections skip the Pool, so the caller keeps
      // ownership of this connection and must close it. A later setConnection replaces it without
      // closing it.
      bSetConnection = true;

    }

  } // end of setConnection

  /**
   * <code>getMaxNumberOfRecords<code>.
   * @return Vector
   */

  public Vector getMaxNumberOfRecords() {

    // gets the maximum number of records to retrieve
    // for each query

    Vector vMaxNumberOfRecords = new Vector(2);

    // Index 0 belongs to the quality query and index 1 to the delivery query, the same order as
    // vResultSet.
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));

    // Zero matches the setMaxRows(0) value that prepare passes to both statements.
    return vMaxNumberOfRecords;

  } // end of getMaxNumberOfRecords

  /**
   * <code>getResultSet<code>.
   * @return ResultSet
   */

  public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException{

    // returns the ResultSet associated to querys result

    Vector vQueryResult;

    // Requires a successful execute first. Before that, vResultSet is null and this lookup throws
    // NullPointerException; a null name also throws here.
    if(strQueryName.equals("CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY")){

      // Each entry of vResultSet is a two-element Vector holding the query name and the ResultSet,
      // and executeQuerys always stores the quality query at index 0. The ResultSet returned stays
      // usable only until the next execute or closeStatements closes its statement.
      vQueryResult = (Vector)vResultSet.get(0);
      return (ResultSet)vQueryResult.get(1);

    }else if(strQueryName.equals("CENCMB_GET_DEL_REGUL_DELIVERY_QUERY")){

      // The delivery query is stored at index 1.
      vQueryResult = (Vector)vResultSet.get(1);
      return (ResultSet)vQueryResult.get(1);

    }else{

      // Any other name, including one that differs only in case, is reported with code 13 and the
      // name given.
      throw new NameNotFoundException((long) 13,
                                      strQueryName);

    }

  } // end of getResultSet

  /**
   * <code>execute<code>.
   * @return boolean
   */

  public boolean execute()
  throws GcqsQuerySystemException {

    // uses the default browse mode

    return execute(ResultSet.TYPE_FORWARD_ONLY);

  } // end of execute

  /**
   * <code>execute<code>.
   * @param nBrowseMode
   * @return boolean
   */

  public boolean execute(int nBrowseMode)
  throws GcqsQuerySystemException {

    // Reuses the method name and arguments stored by init. nBrowseMode is passed to
    // prepareStatement as the ResultSet type, so TYPE_SCROLL_INSENSITIVE asks for scrollable
    // results, while the default TYPE_FORWARD_ONLY allows only forward reading.
    try{

      // in case method has been called twice or more,
      // returned ResultSets and statements must be closed
      closeStatements();

      // prepares statements depending on the mode
      prepare(nBrowseMode);

      // executes querys
      return executeQuerys();

    }catch(GcqsQuerySystemException ex){

      // Errors raised in prepare and executeQuerys keep the codes set where they were raised, such
      // as 6 for a wrong number of argument blocks.
      throw ex;

    }catch(SQLException ex){

      // SQL failures from closing, connecting or preparing are wrapped with code -1 and the
      // exception's toString text, which starts with its class name.
      throw new GcqsQuerySystemException((long) -1,
                                         ex.toString());

    }

  } // end of execute

  /**
   * <code>execute<code>.
   * @param strMethod
   * @param vArgumentsParam
   * @return boolean
   */

  public boolean execute(String strMethod, Vector vArgumentsParam)
  throws GcqsQuerySystemException {

    // uses the default browse mode

    return execute(strMethod,
                   vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);

  } // end of execute

  /**
   * <code>execute<code>.
   * @param strMethod
   * @param vArgumentsParam
   * @param nBrowseMode
   * @return boolean
   */

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode)
  throws GcqsQuerySystemException {

    // Same flow as execute(int), except that the method name and arguments are replaced after the
    // old statements are closed. If that close throws, the previous arguments stay in place.
    try{

      // in case method has been called twice or more,
      // returned ResultSets and statements must be closed
      closeStatements();

      // sets the method name and
      // methods arguments values
      strMethodName = strMethod;
      // Stored by reference. prepare checks this Vector's size, so a wrong shape is reported only
      // after the old statements have already been closed.
      vArguments = vArgumentsParam;

      // prepares statements depending on the mode
      prepare(nBrowseMode);

      // executes querys
      return executeQuerys();

    }catch(GcqsQuerySystemException ex){

      throw ex;

    }catch(SQLException ex){

      throw new GcqsQuerySystemException((long) -1,
                                         ex.toString());

    }

  } // end of execute

  /**
   * <code>getResults<code>.
   * @return Vector
   */

  public Vector getResults()
  {

    // gets the results in a Vector

    return vResultSet;

  } // end of getResults

  /**
   * <code>closeStatements<code>.
   */

  public void closeStatements() throws SQLException{

    // closes all statements
    strError = new String();
    // bError lets both statements get a close attempt before anything is thrown. Messages from
    // both failures accumulate in strError, one per line.
    boolean bError = false;

    try{

      // The field is null on the first call and after a previous closeStatements, so a repeated
      // call skips the close.
      if(psQuality != null){

        // Closing the statement also closes the ResultSet it produced, so ResultSets previously
        // returned by getResultSet become unusable.
        psQuality.close();

      }

    }catch(SQLException sqlex){

      // Each entry has the form Msg=..., Error code=..., State=... ending in CRLF, so the final
      // exception reports every failure.
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                   + "\r\n");
      bError = true;

    }

    // sets to null
    psQuality = null;

    // The quality reference was dropped even if its close failed, so a later prepare always
    // creates a new statement.
    try{

    	// The delivery statement is handled the same way, whether or not the quality statement
    	// closed.
    	if(psDelivery != null){

        psDelivery.close();

      }

    }catch(SQLException sqlex){

      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                   + "\r\n");
      bError = true;

    }

    // sets to null
    psDelivery = null;

    // On any close error the connection is not returned here. It stays in conndbcencom until a
    // later closeConnections call, such as from the next execute or setConnection.
    if(bError){

      // Throws an SQLException containing all errors to the caller.

      throw(new SQLException(strError));

    }else{

      // Returns connections to the Pool.

      if(!closeConnections()){

        // closeConnections resets strError and refills it only with its own failure message before
        // returning false.
        throw(new SQLException(strError));

      }

    }

  } // end of closeStatements

  /**
   * Called only from the execute variants after closeStatements, so both statement fields are null
   * on entry. The order matters: the argument blocks are checked before a connection is taken, and
   * the connection must be open before either prepareStatement call.
   */
  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException{

    // checks the number of queries and number of queries arguments
    if(vArguments.size() != 2){

      // vArguments must hold exactly two blocks, one per query. For example, a Vector with one
      // inner Vector fails here with code 6 before any connection is taken.
      throw new GcqsQuerySystemException((long) 6,
                                         "Arguments blocks and number " +
                                         "queries do not match");

    }

    // opens all connections
    if(!openConnections()){

      // strError holds the pool's message here, and execute turns this SQLException into a
      // GcqsQuerySystemException with code -1.
      throw(new SQLException(strError));

    }

    // *****************
    // CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY
    // *****************

    String sQueryToken0 = "SELECT " +
                          "  CALIDAD_NUEVA.N_CALIDAD_RESULTADOS , " +
                          "  CALIDAD_NUEVA.OPTIMIST_LOCK , " +
                          "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , " +
                          "  CALIDAD_NUEVA.RESULTADO AS RESULTADO_NUEVA , " +
                          "  CENCMB_CALIDAD_RESULTADOS.RESULTADO , " +
                          "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , " +
                          "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS , " +
                          "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION , " +
                          "  (SELECT MAX(VAL_MAX) FROM CENCMB_CONT_CALIDAD CONTCAL " +
                          "  	WHERE CONTCAL.N_CONTRATOS_COMB IN ( " +
                          "   SELECT DECODE( " +
                          "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                          "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
                          "   NULL, (CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
                          "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                          "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') " +
                          "   ) AS N_CONTRATOS_COMB FROM DUAL " +
                          "  		) " +
                          "  	AND CONTCAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                          "  ) AS VAL_MAX, " +
                          "  (SELECT MAX(VAL_MIN) FROM CENCMB_CONT_CALIDAD CONTCAL " +
                          "  	WHERE CONTCAL.N_CONTRATOS_COMB IN ( " +
                          "   SELECT DECODE( " +
                          "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                          "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
                          "   NULL, (CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
                          "   (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
                          "    WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') " +
                          "   ) AS N_CONTRATOS_COMB FROM DUAL " +
                          "  		) " +
                          "  	AND CONTCAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                          "  ) AS VAL_MIN " +
                          "  FROM " +
                          "  CENCMB_CALIDAD_RESULTADOS , " +
                          "  CENCMB_CALIDAD_RESULTADOS CALIDAD_NUEVA , " +
                          "  CENCMB_UNIDAD_SUMIN , " +
                          "  CENCMB_ENTREGAS ENTREGA_ACTUAL , " +
                          "  CENCMB_MARCOS_ENTREGA , " +
                          "  CENCMB_PARAM_TEST_CALIDAD " +
                          "  WHERE " +
                          "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=? " +
                          "  AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=? - 1 " +
                          "  AND CALIDAD_NUEVA.N_ENTREGAS ( + ) =CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS " +
                          "  AND CALIDAD_NUEVA.COD_VERSION ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_VERSION + 1 " +
                          "  AND CALIDAD_NUEVA.COD_PARAMETRO ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                          "  AND ENTREGA_ACTUAL.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS " +
                          "  AND ENTREGA_ACTUAL.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION " +
                          "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENTREGA_ACTUAL.N_UNIDAD_SUMIN " +
                          "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=ENTREGA_ACTUAL.N_MARCOS_ENTREGA " +
                          "  AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT " +
                          "  AND CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
                          "  ORDER BY " +
                          "  CENCMB_PARAM_TEST_CALIDAD.ORDEN";

    // The query above takes the quality results of delivery N_ENTREGAS = first bind and
    // COD_VERSION = second bind minus 1. It left-joins (Oracle (+) syntax) the same parameter at
    // the following version as CALIDAD_NUEVA. VAL_MAX and VAL_MIN come from CENCMB_CONT_CALIDAD
    // for the contract that DECODE picks: the 'CC' concept contract of the delivery frame when one
    // exists, otherwise the supply unit's contract. With binds 1234 and 5, the version 4 rows are
    // listed, paired with version 5 rows when present, and sorted by ORDEN.
    sQueryToken0 = replaceLanguage(sQueryToken0,
                                   "LAN_i18N",
                                   strLanguageUser);

    // nBrowseMode sets the ResultSet type, while concurrency is fixed to read-only, so rows cannot
    // be updated through the returned ResultSet.
    psQuality = conndbcencom.prepareStatement(sQueryToken0,
                                              nBrowseMode,
                                              ResultSet.CONCUR_READ_ONLY);
    // JDBC treats 0 as no limit on the number of rows returned.
    psQuality.setMaxRows(0);

    // *****************
    // CENCMB_GET_DEL_REGUL_DELIVERY_QUERY
    // *****************
    
    String sQueryToken1 = 
    		"SELECT " +
    		"  DISTINCT CENCMB_ENTREGAS.N_ENTREGAS , " +
    		"  CENCMB_ENTREGAS.COD_VERSION+1 AS COD_VERSION , " +
    		"  CENCMB_ENTREGAS.COD_ESTADO , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_ALBARAN , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_ENTREGA , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_EXIST , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_PEN_ENT , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_PEN_PER , " +
    		"  CENCMB_ENTREGAS.CANTIDAD_REFER , " +
    		"  ENTREGA_NUEVA.CANTIDAD_ALBARAN AS ALBARAN_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_ENTREGA AS ENTREGA_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_ENT_PAGO AS ENT_PAGO_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_EXIST AS EXIST_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_PEN_ENT AS PEN_ENT_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_PEN_LOTE AS PEN_LOTE_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_PEN_PER AS PEN_PER_NUEVA , " +
    		"  ENTREGA_NUEVA.CANTIDAD_REFER AS REFER_NUEVA , " +
    		"  CENCMB_ENTREGAS.COD_ALMACEN , " +
    		"  CENCMB_ENTREGAS.COD_ELEM_ALMAC , " +
    		"  CENCMB_ENTREGAS.COD_MEDIO_ENT , " +
    		"  CENCMB_ENTREGAS.COD_REFERENCIA , " +
    		"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
    		"  CENCMB_ENTREGAS.COD_TIPO_CALIDAD , " +
    		"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
    		"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , " +
    		"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
    		"  CENCMB_ENTREGAS.COD_TERM_EN_ENT , " +
    		"  CENCMB_ENTREGAS.COD_TERM_EN_CON , " +
    		"  CENCMB_ENTREGAS.COD_UNIDAD_EXIST , " +
    		"  CENCMB_ENTREGAS.CONTABILIZADA , " +
    		"  CENCMB_ENTREGAS.FACTOR_CONV_ENT , " +
    		"  CENCMB_ENTREGAS.FACTOR_CONV_EXIST , " +
    		"  ENTREGA_NUEVA.FACTOR_CONV_ENT AS CONV_ENT_NUEVA , " +
    		"  ENTREGA_NUEVA.FACTOR_CONV_EXIST AS CONV_EXIST_NUEVA , " +
    		"  CENCMB_ENTREGAS.FEC_ALTA , " +
    		"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , " +
    		"  CENCMB_ENTREGAS.FEC_REGUL , " +
    		"  CENCMB_ENTREGAS.FECHA_AUTORIZACION , " +
    		"  CENCMB_ENTREGAS.FECHA_ALBARAN , " +
    		"  CENCMB_ENTREGAS.FECHA_FACTURACION , " +
    		"  CENCMB_ENTREGAS.FECHA_RECALCULO , " +
    		"  ENTREGA_NUEVA.FEC_ALTA AS FEC_ALTA_NUEVA , " +
    		"  ENTREGA_NUEVA.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA_NUEVA , " +
    		"  ENTREGA_NUEVA.FEC_REGUL AS FEC_REGUL_NUEVA , " +
    		"  ENTREGA_NUEVA.FECHA_AUTORIZACION AS FECHA_AUTORIZACION_NUEVA , " +
    		"  ENTREGA_NUEVA.FECHA_ALBARAN AS FECHA_ALBARAN_NUEVA , " +
    		"  ENTREGA_NUEVA.FECHA_FACTURACION AS FECHA_FACTURACION_NUEVA , " +
    		"  ENTREGA_NUEVA.FECHA_RECALCULO AS FECHA_RECALCULO_NUEVA , " +
    		"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA , " +
    		"  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
    		"  CENCMB_ENTREGAS.N_COMPR_PAGO , " +
    		"  CENCMB_ENTREGAS.N_CONT_SERVICIOS , " +
    		"  CENCMB_ENTREGAS.N_CONCEPTOS_MARCO, " +
    		"  CENCMB_ENTREGAS.N_ENTREGAS_LOTE , " +
    		"  CENCMB_ENTREGAS.N_MARCOS_ENTREGA , " +
    		"  CENCMB_ENTREGAS.N_PETICIONES_COMB , " +
    		"  CENCMB_ENTREGAS.N_PREFACTURAS , " +
    		"  CENCMB_ENTREGAS.N_SUMIN , " +
    		"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN , " +
    		"  CENCMB_ENTREGAS.OPTIMIST_LOCK , " +
    		"  ENTREGA_NUEVA.OPTIMIST_LOCK AS OPTIMIST_LOCK_NUEVA , " +
    		"  CENCMB_ENTREGAS.PUNTO_ENTREGA , " +
    		"  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
    		"  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN , " +
    		"  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
    		"  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " +
    		"  DECODE( " +
    		"  	(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.N_CONTRATOS_COMB FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS N_CONTRATOS_COMB, " +
    		"  CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
    		"  CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
    		"  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
    		"  CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO , " +
    		"  CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS , " +
    		"  CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA , " +
    		"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL , " +
    		"  CENCMB_MARCOS_ENTREGA.NUM_NODO , " +
    		"  DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL ) AS N_TEST_CALIDAD , " +
    		"  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
    		"  CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO_PETICION , " +
    		"  DECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO , " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.VALOR_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS VALOR_RANGO, " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.COD_TIPO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS COD_TIPO_RANGO, " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.MODO_CONT_ENT FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS MODO_CONT_ENT, " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.MEDIDA_CANT_DENTRO_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS MEDIDA_CANT_DENTRO_RANGO, " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.MED_CANT_SUP_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS MED_CANT_SUP_RANGO, " +
    		"  DECODE( " +
    		"  	(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC'), " +
    		"  	NULL, " +
    		"  	(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONT_ENTREGAS CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB), " +
    		"  	(SELECT CCOMB.MED_CANT_INF_RANGO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_ENTREGAS CCOMB " +
    		"  	 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    		"  		 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB AND CM.COD_TIPO_CONCEPTO = 'CC') " +
    		"  ) AS MED_CANT_INF_RANGO, " +
    		"  CENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE , " +
    		"  CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK AS OPTIMIST_LOCK_LOTE , " +
    		"  CENCMB_HISTORICOS.OBSERVACIONES , " +
    		"  CENCMB_PETICIONES_COMB.TIPO_SOLICITUD , " +
    		"  ENTREGA_NUEVA.AUTOMATICO , " +
    		"  (SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO " +
    		"  WHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO " + 
    		"  FROM " +
    		"  CENCMB_ENTREGAS , " +
    		"  CENCMB_ENTREGAS ENTREGA_NUEVA , " +
    		"  CENCMB_UNIDAD_SUMIN , " +
    		"  CENCMB_MARCOS_ENTREGA , " +
    		"  CENCMB_CONT_SERVICIOS , " +
    		"  CENCMB_PETICIONES_COMB , " +
    		"  CENCMB_ENTREGAS_LOTES , " +
    		"  CENCMB_HISTORICOS " +
    		"  WHERE " +
    		"  CENCMB_ENTREGAS.N_ENTREGAS=? " +
    		"  AND CENCMB_ENTREGAS.COD_VERSION=? - 1 " +
    		"  AND ENTREGA_NUEVA.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS " + 
    		"  AND ENTREGA_NUEVA.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION + 1 " + 
    		"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " + 
    		"  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " + 
    		"  AND "+   
    		"   (CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL OR " +  
    		"   (CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NOT NULL " +  
    		"  	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_ENTREGAS.N_CONT_SERVICIOS) " +   
    		"   ) " +  
    		"  AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB " + 
    		"  AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE " + 
    		"  AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL " + 
    		"  AND CENCMB_HISTORICOS.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS " + 
    		"  AND CENCMB_HISTORICOS.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION+1 " + 
    		"  AND CENCMB_HISTORICOS.COD_ESTADO ( + ) =CENCMB_ENTREGAS.COD_ESTADO";

    // Selects the delivery at version second bind minus 1 and reports COD_VERSION as that version
    // plus 1. The *_NUEVA columns carry the following version's quantities, dates, factors and
    // lock through an outer join. The contract columns (N_CONTRATOS_COMB, VALOR_RANGO,
    // COD_TIPO_RANGO and the three range measures) use the same DECODE rule as the quality query.
    // N_TEST_CALIDAD comes from N_COD_TEST_ENT for movement 'ENT' and from N_COD_TEST_EXP for
    // 'EXP'; any other movement gives null.
    sQueryToken1 = replaceLanguage(sQueryToken1,
                                   "LAN_i18N",
                                   strLanguageUser);

    // Prepared on the same connection as psQuality, so both queries run through one Connection.
    psDelivery = conndbcencom.prepareStatement(sQueryToken1,
                                                   nBrowseMode,
                                                   ResultSet.CONCUR_READ_ONLY);
    // No row limit, as for the quality query.
    psDelivery.setMaxRows(0);

  } // end of prepare

  /**
   * Replaces every literal occurrence of aOldPattern in aInput with aNewPattern, scanning left to
   * right without regular expressions. Null arguments throw NullPointerException. Example: ('A
   * LAN_i18N B LAN_i18N', 'LAN_i18N', 'ES') gives 'A ES B ES'.
   */
  public static String replaceLanguage (String aInput,
                                        String aOldPattern,
                                        String aNewPattern){

    // Without this guard, indexOf with an empty pattern would match at startIdx every time and
    // startIdx would never advance, so the loop would never end.
    if (aOldPattern.equals("")) {

      return aInput;

    }

    // The result is built piece by piece, and aInput itself is never modified.
    StringBuffer result = new StringBuffer();

    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;

    // Matches do not overlap. For 'aaa' with pattern 'aa' and replacement 'X', the match at 0
    // moves startIdx to 2, no further match exists, and the result is 'Xa'.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){

      // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );

      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length() ;

    }

    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );

    // With no match the loop body never runs and the result equals aInput.
    return result.toString();

  } // end of replaceLanguage
  
  /**
   * Returns false instead of throwing, so prepare can raise one SQLException carrying strError. A
   * connection set through setConnection is never touched here.
   */
  private boolean openConnections(){

    boolean bOk = true;

    // Cleared so the message reflects only this attempt.
    strError = new String();

    // opens all connections
    if(!bSetConnection){

      // opens a single connection
      try{

        // A connection still held from an earlier call, such as one kept after a failed
        // closeStatements, is reused rather than fetched again.
        if(conndbcencom == null){

          // Uses the pool name 'dbcencom' plus this class name as the caller tag; closeConnections
          // passes the same pair to freeConnection.
          conndbcencom = refPool.getConnection("dbcencom",
                                               "CENCMB_BUS_DEL_REGUL_DELIVERY");

        }

      }catch(Exception excp){

        // Any exception from the pool, checked or runtime, is reduced to its message.
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;

      }

    }

    return bOk;

  } // end of openConnections

  /**
   * Called from setConnection before a caller connection is adopted, and from closeStatements
   * after both statements closed. It acts only on connections taken from the Pool.
   */
  private boolean closeConnections(){

    boolean bOk = true;

    // Resetting strError here means the later throw in closeStatements carries only this method's
    // message.
    strError = new String();

    // closes all connections
    if(!bSetConnection){

      // closes a single connection
      try{

        // Nothing is freed when no connection was opened, for example on the first execute.
        if(conndbcencom != null){

          refPool.freeConnection("dbcencom",
                                 "CENCMB_BUS_DEL_REGUL_DELIVERY",
                                 conndbcencom);

        }

      }catch(Exception excp){

        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;

      }

      // Cleared even when freeConnection failed, so the next openConnections asks the Pool for a
      // new connection instead of reusing this one.
      conndbcencom = null;

    }

    return bOk;

  } // end of closeConnections

  /**
   * Binds and runs both prepared statements in order, quality first and then delivery, and stores
   * the results only after both succeed. Exceptions map to codes: 1 for a wrong argument count, -1
   * for SQL errors, and -2 for anything else, such as a non-numeric or non-String argument.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{

    Vector vResultSetAux;
    Vector vResultSetQuery;
    Vector vQueryArgument;

    try{

      // Built locally and assigned to vResultSet only at the end, so a failure partway leaves
      // vResultSet as it was before this call.
      vResultSetAux = new Vector(2);

      // executes CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY query
      vQueryArgument = (Vector)vArguments.get(0);

      // Each block must carry exactly two values: the delivery number and the version bound into
      // 'COD_VERSION=? - 1'.
      if(vQueryArgument.size() != 2){

        throw new GcqsQuerySystemException((long) 1,
                                           "Invalid number of arguments");

      }

      // Parsed as a Double and then truncated to long, so '1234' gives 1234 and '5.9' gives 5. A
      // non-numeric String throws NumberFormatException, which is reported as code -2.
      psQuality.setLong(1,
                        ((new Double((String)vQueryArgument.get(0))).longValue()));
      // With a second value of 5, the query reads version 4 and pairs it with version 5.
      psQuality.setLong(2,
                        ((new Double((String)vQueryArgument.get(1))).longValue()));

      vResultSetQuery = new Vector(2);

      // The name is stored at index 0 beside the ResultSet at index 1, and getResultSet relies on
      // this layout.
      vResultSetQuery.add(0,"CENCMB_GET_DEL_REGUL_DELIVERY_QUALITY_QUERY");
      // Runs before the delivery block is checked, so a bad second block leaves this ResultSet
      // open until the next closeStatements.
      vResultSetQuery.add(1,psQuality.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);

      // executes CENCMB_GET_DEL_REGUL_DELIVERY_QUERY query
      vQueryArgument = (Vector)vArguments.get(1);

      // Applies the same two-value check to the delivery query's block.
      if(vQueryArgument.size() != 2){

        throw new GcqsQuerySystemException((long) 1,
                                           "Invalid number of arguments");

      }

      // Uses the same Double-to-long conversion as the quality query.
      psDelivery.setLong(1,
                             ((new Double((String)vQueryArgument.get(0))).longValue()));
      psDelivery.setLong(2,
                             ((new Double((String)vQueryArgument.get(1))).longValue()));

      vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENCMB_GET_DEL_REGUL_DELIVERY_QUERY");
      // This ResultSet stays valid only until psDelivery is closed by the next execute or
      // closeStatements.
      vResultSetQuery.add(1,psDelivery.executeQuery());

      vResultSetAux.add(1,vResultSetQuery);

      // assigns the array of results
      vResultSet = vResultSetAux;

      // Returns only true; every failure is signaled by an exception instead.
      return true;

    }catch(SQLException sqlex){

      // SQL errors from binding or executing become code -1.
      throw new GcqsQuerySystemException((long) -1,
                                         sqlex.toString());

    }catch(GcqsQuerySystemException ex){

      // The argument-count error keeps code 1 instead of falling into the generic handler below.
      throw ex;

    }catch(Exception ex){

      // Covers NumberFormatException, ClassCastException from a non-Vector block or a non-String
      // value, and similar runtime failures, all reported as code -2.
      throw new GcqsQuerySystemException((long) -2,
                                         ex.toString());

    }

  } // end of executeQuerys

}
