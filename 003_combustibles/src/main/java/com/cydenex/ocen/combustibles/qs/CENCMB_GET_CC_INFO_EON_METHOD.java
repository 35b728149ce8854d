/*
 * Runs two fixed SQL queries for one central and one accounting date over a JDBC connection and
 * hands back their open result sets under fixed query names. A client stores two argument blocks,
 * through init or the argument-taking execute. execute then calls prepare, which checks the block
 * count, gets a connection and builds both statements. It then calls executeQuerys, which binds
 * eight string values per block, runs both queries and publishes the pair of result sets. Whether
 * the connection is returned to the pool depends on connectionSet: a pooled one is freed by
 * closeConnections, and one passed to setConnection is left to the client. Failures reach the
 * caller as GcqsQuerySystemException with code 6, 1, -1 or -2.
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
 * Each execute prepares two fixed queries and runs them with one argument block each: block 0 for
 * the main query and block 1 for the without-cost query. Their result sets stay open until
 * closeStatements or the next execute, so they must be read before then.
 */
public class CENCMB_GET_CC_INFO_EON_METHOD implements IExecutorMethod 
{
  /** private members */

  /**
   * Error description.
   */
  private String errorText = null;

  /**
   * Stored method name.
   */
  private String methodName  = null;

  /**
   * Query arguments.
   */
  private Vector arguments   = null;

  /**
   * Query results.
   */
  private Vector resultSets = null;

  /* to avoid closing connections when executing querys from methods */
  private boolean connectionSet = false;

  /* prepared statements */
  private PreparedStatement mainStatement = null;
  /**
   * Stays null from closeStatements until the next prepare. Closing it also closes the result set
   * stored at index 1 of resultSets, as JDBC closes a statement's current result set with it.
   */
  private PreparedStatement withoutCostStatement = null;

  /* data base */
  private Pool pool = Pool.getInstance();
  /**
   * Filled either by openConnections from the pool (connectionSet false) or by setConnection
   * (connectionSet true). Only in the first case does closeConnections free it and set it back to
   * null.
   */
  private Connection connection = null;


  /**
   * Constructor method.
   */
  public CENCMB_GET_CC_INFO_EON_METHOD()
  {
  }

  /**
   * Initializes the object environment with the received parameters.
   * @param String -- method name
   * @param Vector -- vector with vectors of arguments
   * @param User ID number
   * @param User name
   * @param Profile code number
   * @param Language
   * @param Country
   * @see isf.domain.gcqs.IExecutorMethod#init
   */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, 
                    String strUserName, long lProfileId, String strLanguage, 
                    String strCountry)
  {
    // Only the method name and the argument blocks are kept; the user id, user name, profile,
    // language and country values are ignored. Nothing is checked here: prepare checks the block
    // count and executeQuerys checks each block's size when execute runs.
    methodName  = strMethod;
    // The caller's vector is stored by reference, so whatever it holds when execute runs is what
    // gets bound.
    arguments   = vArgumentValues;
  } 

  /**
   * Allows the client to set his own connection to the object, so it 
   * doesn't create a new connection. The connection can't be closed by methods, 
   * and it must be closed by the client.
   * @param Connection -- connection to the DB
   * @see isf.domain.gcqs.IExecutorMethod#setConnection
   */
  public void setConnection (Connection conn) 
  {
    // A null connection is ignored, which leaves the current connection and its ownership flag as
    // they were. Because of this, connection is never null while connectionSet is true.
    if(conn != null) {
      // Runs while connectionSet may still be false, so a connection taken earlier from the pool
      // is freed before being overwritten. On a second setConnection call the flag is already
      // true, so nothing is freed and the earlier client connection is simply replaced.
      closeConnections();
      connection = conn;
      // Nothing in this class sets the flag back to false. From here on, openConnections never
      // fetches from the pool and closeConnections never frees anything for the life of this
      // object.
      connectionSet = true;
    } 
  } 

  /**
   * Returns the maximum number of records the client can browse within the
   * first and last executed query.
   * If no query has been executed yet, or if neither the first executed query 
   * or the last one does not have a limit, returns 0 for both.
   * @return Vector
   *  |- Record #1  : maximum number of rows the client can browse in the first executed query.
   *  |- Record #2  : maximum number of rows the client can browse in the last executed query.
   *
   * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords
   */
  public Vector getMaxNumberOfRecords()
  {
    // The values do not depend on any query: both entries are Integer 0 before and after execute.
    // This matches the setMaxRows(0) calls in prepare, which leave both queries without a row
    // limit.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Returns the result set of the received query name.
   * @param Query name
   * @return ResultSet
   * @see isf.domain.gcqs.IExecutorMethod#getResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Matching is exact and case-sensitive. Each entry of resultSets is a two-element vector
    // holding the name at index 0 and the ResultSet at index 1, as built in executeQuerys.
    // resultSets stays null until an execute finishes, so one must succeed before this call.
    if(strQueryName.equals("CENCMB_GET_PURCHASES_CC_QUERY"))
      return (ResultSet) ((Vector)resultSets.get(0)).get(1);

    // The without-cost result set sits at index 1 because executeQuerys adds it second.
    if(strQueryName.equals("CENCMB_GET_PURCHASES_CC_WITHOUT_COST_QUERY"))
      return (ResultSet) ((Vector)resultSets.get(1)).get(1);

    // Any other name, including a differently cased one, raises NameNotFoundException with code 13
    // and the name that was asked for.
    throw new NameNotFoundException (13, strQueryName);
  } 

  /**
   * Executes all the queries contained in this method.
   * @return TRUE o FALSE
   * @exception GcqsQuerySystemException (error code, error description)
   * @see isf.domain.gcqs.IExecutorMethod#execute
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only is the default browse mode; execute(int) accepts another JDBC result set type
    // constant, such as a scrollable one, and passes it to both prepareStatement calls.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } 

  /**
   * Executes all the queries contained in this method.
   * @return TRUE o FALSE
   * @exception GcqsQuerySystemException (error code, error description)
   * @see isf.domain.gcqs.IExecutorMethod#execute(int)
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the method name and arguments stored earlier. Unlike the argument-taking form, it
      // does not call closeStatements first, so a pooled connection is kept and prepare closes the
      // old statements itself.
      prepare (nBrowseMode);
      // Returns true whenever no exception is thrown; a failure never comes back as false.
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Codes raised by prepare (6) and by executeQuerys (1, -1, -2) pass through unchanged.
      throw ex;
    }
    catch(SQLException ex) 
    {
      // SQLExceptions from prepare, such as a failed pool fetch rethrown from openConnections or a
      // failed prepareStatement, become code -1 carrying the exception text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Executes all the queries contained in this method.
   * @return TRUE o FALSE
   * @exception GcqsQuerySystemException (error code, error description)
   * @see isf.domain.gcqs.IExecutorMethod#execute
   */	
  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Uses the same forward-only default as execute().
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } 

  /**
   * Executes all the queries contained in this method.
   * @return TRUE o FALSE
   * @exception GcqsQuerySystemException (error code, error description)
   * @see isf.domain.gcqs.IExecutorMethod#execute(int)
   */	
  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // closeStatements also calls closeConnections when both closes succeed, so a pooled
      // connection is freed here and prepare fetches a fresh one; a client connection is kept. If
      // closing fails, its SQLException becomes code -1, and methodName and arguments keep their
      // old values because they are assigned only after this line.
      closeStatements();
      methodName = strMethod;
      // The new values replace those from init. A later no-argument execute therefore reruns with
      // these blocks.
      arguments  = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // Here code -1 can also come from closeStatements, carrying the collected close messages.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }                                         
  }

  /**
   * Returns all the results obtained in the method execution.
   * @return Vector (as many records as queries have been executed with each one of this records containing the 
   * following fields:
   *    |- Record #1  : complete query name.
   *    |- Record #2  : result set obtained in the query.
   * @see isf.domain.gcqs.IExecutorMethod#execute
   */
  public Vector getResults ()
  {
    // Returns the field itself rather than a copy. It is null before the first successful execute;
    // after that it holds two [query name, ResultSet] entries whose result sets close with their
    // statements.
    return resultSets;
  }

  /**
   * Closes all the statement created for the different queries.
   * @exception SQLException
   */
  public void closeStatements () throws SQLException
  {
    // Starts empty and gains one CRLF-ended line per failed close, with the driver message, vendor
    // error code and SQLState.
    errorText = new String();
    // A failure is recorded rather than thrown at once, so the second statement is still closed
    // when the first one fails.
    boolean bError = false;

    try
    {
      // Closing the statement also closes its result set, so readers of getResults or getResultSet
      // must finish before calling this.
      if(mainStatement != null) mainStatement.close();
    }
    catch(SQLException sqlex)
    {
      errorText += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even if close threw, so prepare and later calls never try to close the same
    // statement again.
    mainStatement = null;

    try
    {
      // Attempted whatever happened to the main statement.
      if(withoutCostStatement != null) withoutCostStatement.close();
    }
    catch(SQLException sqlex)
    {
      errorText += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared for the same reason as mainStatement above.
    withoutCostStatement = null;

    // Because of the short-circuit, closeConnections runs only when both statement closes
    // succeeded. In that case a failure message comes from the pool, since closeConnections resets
    // errorText. Swapping the two operands would change both whether the pooled connection is
    // freed and which text the SQLException carries.
    if(bError || !closeConnections()) throw new SQLException (errorText);
  }

  /**
   * Creates the statements of all the queries in this method and makes all 
   * the initial assignations to the parameters set by default.
   * @param Result set browse mode
   * @exception SQLException
   * @exception GcqsQuerySystemException
   */
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly two blocks are required, one per statement; a one-block vector fails here with code
    // 6 before any connection is opened. If arguments is still null (neither init nor the
    // argument-taking execute ran), the size call throws NullPointerException, which neither
    // execute catches.
    if(arguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // openConnections reports trouble by returning false and leaving the pool message in
    // errorText. It is raised here as an SQLException, which execute maps to code -1.
    if(!openConnections()) throw new SQLException (errorText);

    // Statements left by an earlier execute on this object are closed before being replaced.
    if(mainStatement != null) mainStatement.close();
    mainStatement = null;
    if(withoutCostStatement != null) withoutCostStatement.close();
    withoutCostStatement = null;

    // Builds the costed query. For the given date it joins the send configurations of one central,
    // optionally of one grouping type, with delivery frames, frame concepts, unit prices, their
    // links in CENCMB_CC_CONCEPTOS_MARCO and the central quantities. It keeps prices whose
    // accounting date equals the date and whose warehouse matches the configuration's, with NVL
    // mapping a missing warehouse to 0 on both sides. Its 15 placeholders, in text order, are:
    // currency code, default centre, parameter key, six company codes, grouping flag and type,
    // central, date, date, central.
    mainStatement = connection.prepareStatement(
	    "SELECT"+
            "    ENV.COD_TIPO_AGRUPACION,"+
            "    PRECIOS.COD_TIPO_COMBUSTIBLE,"+
            "    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,"+
            "    PRECIOS.N_COMBUSTIBLE,"+
            "    PRECIOS_MARCO.TIPO_FACTURACION,"+
            "    PRECIOS_MARCO.N_CC_CONCEPTOS_MARCO AS N_ENTIDAD,"+
            "    CONCAT(CONCAT(DECODE(NVL(TIPO_FACTURACION,''), '', '', DECODE(TIPO_FACTURACION, 'FA', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_PF'),"+
            "    DECODE(TIPO_FACTURACION, 'CP', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_CP'), ''))), '/'), PRECIOS_MARCO.N_CC_CONCEPTOS_MARCO) REFERENCIA,"+
            "    DECODE(NVL(TIPO_FACTURACION,''), '', '', DECODE(TIPO_FACTURACION, 'FA', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_PF'),"+
            "    DECODE(TIPO_FACTURACION, 'CP', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_CP'), ''))) COD_TIPO_DOCUMENTO,"+
            "    PRECIOS_MARCO.N_CONCEPTOS_MARCO,"+
            "    (SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M"+
            "    WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN AND"+
            "    PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,"+
            "    (SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO (+) = ? ) AS DS_MONEDA_DOC,"+
            "    (SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN) AS DES_US,"+
            "    1 AS CIERRE_MENSUAL,"+
            "    ("+
            "    SELECT CONTRATA.COD_EXTERNO"+
            "    FROM"+
            "    CENCMB_CONCEPTOS_MARCO CMARCO,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    CMARCO.N_CONCEPTOS_MARCO = PRECIOS_MARCO.N_CONCEPTOS_MARCO"+
            "    AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"+
            "    ) AS COD_PROVEEDOR_EXT,"+
            "    ("+
            "    SELECT CONTRATA.EMP_CIF"+
            "    FROM"+
            "    CENCMB_CONCEPTOS_MARCO CMARCO,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    CMARCO.N_CONCEPTOS_MARCO = PRECIOS_MARCO.N_CONCEPTOS_MARCO"+
            "    AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"+
            "    ) AS CIF_PROVEEDOR,"+
            "    DECODE(ABS(PRECIOS_MARCO.VALORACION_ECONOMICA), PRECIOS_MARCO.VALORACION_ECONOMICA, NULL, '-') AS SIGNO,"+
            "    ABS(PRECIOS_MARCO.VALORACION_ECONOMICA) AS IMPORTE,"+
            "    ABS(PRECIOS_MARCO.VALORACION_ECONOMICA) AS IMPORTE_DOC,"+
            "    1 AS TIPO_CAMBIO,"+
            "    (CC_CANTIDAD.CANTIDAD_REAL + CC_CANTIDAD.CANTIDAD_ESTIMADA) AS CANTIDAD,"+
            "    PRECIOS.COD_UNIDAD,"+
            "    DECODE(ENV.COD_ALMACEN, NULL, ? ,"+
            "    (SELECT CARACT.VALOR_CARACTERISTICA"+
            "    FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM"+
            "    WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN"+
            "    AND PARAM.COD_CLAVE = ?"+
            "    AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO"+
            "    AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))"+
            "    ) AS COD_CENTRO,"+
            "    DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
            "    DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',"+
            "    DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV"+
            "    WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',"+
            "    (SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
            "    (SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO"+
            "    AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)"+
            "    ),"+
            "   DECODE("+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1),"+
            "    NULL,"+
            "    (SELECT INF.COD_CONCEPTO_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO IS NULL"+
            "    AND ROWNUM = 1"+
            "    ),"+
            "    (SELECT INF.COD_CONCEPTO_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO ="+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1)"+
            "    AND ROWNUM = 1"+
            "    )"+
            "    )"+
            "    )"+
            "    ) AS COD_CONCEPTO,"+
            "    DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
            "    DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',"+
            "    DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV"+
            "    WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',"+
            "    (SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
            "    (SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
            "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV"+
            "    WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO"+
            "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO"+
            "    AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)"+
            "    ),"+
            "   DECODE("+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1),"+
            "    NULL,"+
            "    (SELECT INF.COD_MATERIAL_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO IS NULL"+
            "    AND ROWNUM = 1"+
            "    ),"+
            "    (SELECT INF.COD_MATERIAL_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO ="+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1)"+
            "    AND ROWNUM = 1"+
            "    )"+
            "    )"+
            "    )"+
            "    ) AS COD_MATERIAL,"+
            "   DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'CC',NULL,"+
            "    DECODE("+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1),"+
            "    NULL,"+
            "    (SELECT INF.COD_MATERIAL_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO IS NULL"+
            "    AND ROWNUM = 1"+
            "    ),"+
            "    (SELECT INF.COD_MATERIAL_SAP"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_INF_COMBUSTIBLES INF ,"+
            "    ("+
            "    SELECT"+
            "    ID_SECUENCIAL_ELEMENTOS"+
            "    FROM"+
            "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
            "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
            "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
            "    ) ELEMENTOS"+
            "    WHERE"+
            "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
            "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
            "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
            "    AND INF.FLAG_INTERGRUPO ="+
            "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
            "    FROM CENCMB_UNIDAD_SUMIN US,"+
            "    CENCMB_CONTRATOS_COMB CCOMB,"+
            "    CENCMB_CONTRATOS CC,"+
            "    CENBDT_V_SUMINISTRADORES CONTRATA"+
            "    WHERE"+
            "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
            "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
            "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
            "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
            "    AND ROWNUM = 1)"+
            "    AND ROWNUM = 1"+
            "    )"+
            "    )"+
            "    ) AS TEXTO,"+
            "    ENV.N_ENVIO_SISTEMA_ECONOMICO,"+
            "    ENV.COD_ALMACEN,"+
            "    ENV.COD_CENTRAL,"+
            "    PRECIOS.N_UNIDAD_SUMIN,"+
            "   (SELECT COD_TIPO_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN) DES_UD_SUMIN,"+
            "   DECODE(MARCO.COD_ALMACEN_EXPED, NULL, (SELECT CANTIDAD FROM CENCMB_SALDOS SALDOS WHERE SALDOS.COD_ALMACEN = (SELECT COD_ALMACEN_ENTREGAS FROM CENCMB_MARCOS_ENTREGA WHERE N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN_EXPED"+
            "    AND COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate'))) ,(SELECT CANTIDAD FROM CENCMB_SALDOS SALDOS WHERE SALDOS.COD_CENTRAL = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS"+
            "    WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = MARCO.COD_ALMACEN_EXPED))"+
            "    AND PRECIOS.COD_TIPO_COMBUSTIBLE = SALDOS.COD_TIPO_COMBUSTIBLE"+
            "    AND PRECIOS.COD_SUBTIPO_COMBUSTIBLE = SALDOS.COD_SUBTIPO_COMBUSTIBLE"+
            "    AND PRECIOS.N_COMBUSTIBLE = SALDOS.N_COMBUSTIBLE"+
            "    AND SALDOS.FECHA_RATIO = PRECIOS.FEC_CONTABLE)) CANT_EXIST_FINAL_ORIGEN"+
            "   FROM"+
            "    (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,"+
            "    ENV.MES,"+
            "    CFG.COD_CENTRAL,"+
            "    CFG.COD_ALMACEN,"+
            "    CFG.COD_TIPO_AGRUPACION"+
            "    FROM CENCMB_CONFIG_ENVIO_SIE CFG,"+
            "    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV"+
            "    WHERE"+
            "    (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )"+
            "    AND CFG.FLAG_ENVIO_SIST_ECON = 1"+
            "    AND CFG.COD_CENTRAL = ?"+
            "    AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE"+
            "    AND ENV.MES =TO_DATE(? ,'YYYY-MM-DD')) ENV,"+
            "    CENCMB_MARCOS_ENTREGA MARCO,"+
            "    CENCMB_CONCEPTOS_MARCO C_MARCO,"+
            "    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,"+
            "    CENCMB_CC_CONCEPTOS_MARCO PRECIOS_MARCO,"+
            "    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD"+
            "   WHERE"+
            "    PRECIOS.N_CC_PRECIOS_UNITARIOS = PRECIOS_MARCO.N_CC_PRECIOS_UNITARIOS"+
            "    AND TO_CHAR(PRECIOS.FEC_CONTABLE, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')"+
            "    AND PRECIOS.FEC_CONTABLE = TO_DATE(? , 'YYYY-MM-DD')"+
            "    AND PRECIOS_MARCO.COD_CENTRAL = ?"+
            "    AND PRECIOS_MARCO.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO"+
            "    AND CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS = PRECIOS.N_CC_PRECIOS_UNITARIOS"+
            "    AND CC_CANTIDAD.COD_CENTRAL = PRECIOS_MARCO.COD_CENTRAL"+
            "    AND CC_CANTIDAD.COD_ALMACEN = PRECIOS_MARCO.COD_ALMACEN"+
            "    AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA"+
            "    AND NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero is the JDBC value for no row limit. For SIGNO, IMPORTE and IMPORTE_DOC, a
    // VALORACION_ECONOMICA of -150 gives ABS 150, which differs from -150, so DECODE yields '-'
    // and both amounts are 150; for 150, SIGNO is NULL. REFERENCIA joins the scheme constant
    // chosen by TIPO_FACTURACION ('FA' uses CMB_CC_ESQUEMA_PF, 'CP' uses CMB_CC_ESQUEMA_CP) with
    // '/' and N_CC_CONCEPTOS_MARCO, so a scheme value S and id 42 give S/42. CANTIDAD is real plus
    // estimated quantity, so 120 and 30 give 150.
    mainStatement.setMaxRows(0);

    // Builds the query for the day's unit prices that have no link in CENCMB_CC_CONCEPTOS_MARCO
    // for the frame's concept. It is limited to frames whose delivery means equals the value of
    // the CMB_del_mean_belt constant. Billing type, entity, amounts and supplier fields are
    // literals ('FA', 0, NULL sign), and REFERENCIA is the PF scheme value alone. The placeholders
    // run as in the main query up to the grouping pair, then central, date, central, date.
    withoutCostStatement = connection.prepareStatement(
	    "SELECT"+
    "    ENV.COD_TIPO_AGRUPACION,"+
    "    PRECIOS.COD_TIPO_COMBUSTIBLE,"+
    "    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,"+
    "    PRECIOS.N_COMBUSTIBLE,"+
    "    'FA' AS TIPO_FACTURACION,"+
    "    0 AS N_ENTIDAD,"+
    "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_PF') REFERENCIA,"+
    "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_PF') COD_TIPO_DOCUMENTO,"+
    "    0 AS N_CONCEPTOS_MARCO,"+
    "    (SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M"+
    "    WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN AND"+
    "    PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,"+
    "    (SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO (+) = ? ) AS DS_MONEDA_DOC,"+
    "    (SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN) AS DES_US,"+
    "    1 AS CIERRE_MENSUAL,"+
    "    0 AS COD_PROVEEDOR_EXT,"+
    "    '' AS CIF_PROVEEDOR,"+
    "    NULL AS SIGNO,"+
    "    0 AS IMPORTE,"+
    "    0 AS IMPORTE_DOC,"+
    "    1 AS TIPO_CAMBIO,"+
    "    (CC_CANTIDAD.CANTIDAD_REAL + CC_CANTIDAD.CANTIDAD_ESTIMADA) AS CANTIDAD,"+
    "    PRECIOS.COD_UNIDAD,"+
    "    DECODE(ENV.COD_ALMACEN, NULL, ? ,"+
    "    (SELECT CARACT.VALOR_CARACTERISTICA"+
    "    FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM"+
    "    WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN"+
    "    AND PARAM.COD_CLAVE = ?"+
    "    AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO"+
    "    AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))"+
    "    ) AS COD_CENTRO,"+
    "    DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
    "    DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',"+
    "    DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV"+
    "    WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',"+
    "    (SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
    "    (SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO"+
    "    AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)"+
    "    ),"+
    "   DECODE("+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1),"+
    "    NULL,"+
    "    (SELECT INF.COD_CONCEPTO_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO IS NULL"+
    "    AND ROWNUM = 1"+
    "    ),"+
    "    (SELECT INF.COD_CONCEPTO_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO ="+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1)"+
    "    AND ROWNUM = 1"+
    "    )"+
    "    )"+
    "    )"+
    "    ) AS COD_CONCEPTO,"+
    "    DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
    "    DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',"+
    "    DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV"+
    "    WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',"+
    "    (SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"+
    "    (SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')"+
    "    FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV"+
    "    WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO"+
    "    AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO"+
    "    AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)"+
    "    ),"+
    "   DECODE("+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1),"+
    "    NULL,"+
    "    (SELECT INF.COD_MATERIAL_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO IS NULL"+
    "    AND ROWNUM = 1"+
    "    ),"+
    "    (SELECT INF.COD_MATERIAL_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO ="+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1)"+
    "    AND ROWNUM = 1"+
    "    )"+
    "    )"+
    "    )"+
    "    ) AS COD_MATERIAL,"+
    "   DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'CC',NULL,"+
    "    DECODE("+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1),"+
    "    NULL,"+
    "    (SELECT INF.COD_MATERIAL_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO IS NULL"+
    "    AND ROWNUM = 1"+
    "    ),"+
    "    (SELECT INF.COD_MATERIAL_SAP"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_INF_COMBUSTIBLES INF ,"+
    "    ("+
    "    SELECT"+
    "    ID_SECUENCIAL_ELEMENTOS"+
    "    FROM"+
    "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
    "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"+
    "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"+
    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
    "    ) ELEMENTOS"+
    "    WHERE"+
    "    INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+
    "    US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"+
    "    AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE"+
    "    AND INF.FLAG_INTERGRUPO ="+
    "    (SELECT CONTRATA.FLAG_INTERGRUPO"+
    "    FROM CENCMB_UNIDAD_SUMIN US,"+
    "    CENCMB_CONTRATOS_COMB CCOMB,"+
    "    CENCMB_CONTRATOS CC,"+
    "    CENBDT_V_SUMINISTRADORES CONTRATA"+
    "    WHERE"+
    "    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB"+
    "    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS"+
    "    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN"+
    "    AND ROWNUM = 1)"+
    "    AND ROWNUM = 1"+
    "    )"+
    "    )"+
    "    ) AS TEXTO,"+
    "    ENV.N_ENVIO_SISTEMA_ECONOMICO,"+
    "    ENV.COD_ALMACEN,"+
    "    ENV.COD_CENTRAL,"+
    "    PRECIOS.N_UNIDAD_SUMIN,"+
    "   (SELECT COD_TIPO_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN) DES_UD_SUMIN,"+
    "   DECODE(MARCO.COD_ALMACEN_EXPED, NULL, (SELECT CANTIDAD FROM CENCMB_SALDOS SALDOS WHERE SALDOS.COD_ALMACEN = (SELECT COD_ALMACEN_ENTREGAS FROM CENCMB_MARCOS_ENTREGA WHERE N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN_EXPED"+
    "    AND COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate'))) ,(SELECT CANTIDAD FROM CENCMB_SALDOS SALDOS WHERE SALDOS.COD_CENTRAL = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS"+
    "    WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = MARCO.COD_ALMACEN_EXPED))"+
    "    AND PRECIOS.COD_TIPO_COMBUSTIBLE = SALDOS.COD_TIPO_COMBUSTIBLE"+
    "    AND PRECIOS.COD_SUBTIPO_COMBUSTIBLE = SALDOS.COD_SUBTIPO_COMBUSTIBLE"+
    "    AND PRECIOS.N_COMBUSTIBLE = SALDOS.N_COMBUSTIBLE"+
    "    AND SALDOS.FECHA_RATIO = PRECIOS.FEC_CONTABLE)) CANT_EXIST_FINAL_ORIGEN"+
    "   FROM"+
    "    (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,"+
    "    ENV.MES,"+
    "    CFG.COD_CENTRAL,"+
    "    CFG.COD_ALMACEN,"+
    "    CFG.COD_TIPO_AGRUPACION"+
    "    FROM CENCMB_CONFIG_ENVIO_SIE CFG,"+
    "    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV"+
    "    WHERE"+
    "    (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )"+
    "    AND CFG.FLAG_ENVIO_SIST_ECON = 1"+
    "    AND CFG.COD_CENTRAL = ?"+
    "    AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE"+
    "    AND ENV.MES =TO_DATE(? ,'YYYY-MM-DD')) ENV,"+
    "    CENCMB_MARCOS_ENTREGA MARCO,"+
    "    CENCMB_CONCEPTOS_MARCO C_MARCO,"+
    "    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,"+
    "    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD"+
    "   WHERE"+
    "    CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS = PRECIOS.N_CC_PRECIOS_UNITARIOS"+
    "    AND CC_CANTIDAD.COD_CENTRAL = ?"+
    "    AND PRECIOS.N_CC_PRECIOS_UNITARIOS NOT IN (SELECT N_CC_PRECIOS_UNITARIOS FROM CENCMB_CC_CONCEPTOS_MARCO CM WHERE CM.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO)"+
    "    AND TO_CHAR(PRECIOS.FEC_CONTABLE, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')"+
    "    AND PRECIOS.FEC_CONTABLE = TO_DATE(? , 'YYYY-MM-DD')"+
    "    AND MARCO.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN"+
    "    AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA"+
    "    AND MARCO.COD_ALMACEN_ENTREGAS = CC_CANTIDAD.COD_ALMACEN"+
    "    AND NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)"+
    "    AND MARCO.N_MARCOS_ENTREGA IN"+
    "    (SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA_MEDIOS WHERE COD_MEDIO_ENT = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_mean_belt'))"

            ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // As above, zero means no row limit. In both queries, COD_CONCEPTO and COD_MATERIAL depend on
    // the frame concept type. 'LI' reads the free-service cost element by concept name. 'CS' does
    // the same when the service contract's payment condition is 'CON', and otherwise goes through
    // the contract's concepts. Any other type takes the fuel entry among the company's element and
    // its ancestors, which CONNECT BY reaches through parent codes. That entry must have no
    // intergroup flag when the supplier's flag is NULL, and must match the flag otherwise. TEXTO
    // is NULL for 'CC' and otherwise uses that last branch's material code.
    withoutCostStatement.setMaxRows(0);
  }

  /**
   * Wrapper method to open connections if necessary
   */
  private boolean openConnections ()
  {
    // Stays true unless fetching from the pool throws; a client connection is not checked here.
    boolean bOk = true;
    // Reset so the SQLException that prepare may raise carries only this attempt's message.
    errorText = new String();

    // setConnection sets the flag only with a non-null connection, so a client connection is used
    // as it stands.
    if(!connectionSet)
    {
      try
      {
        // A pooled connection already held is reused; a new one is fetched only when connection is
        // null, as on the first execute or after closeStatements freed it. The pool name and this
        // class's name are the same pair that closeConnections passes back when freeing.
        if(connection == null)
          connection = pool.getConnection ("dbcencom", "CENCMB_GET_CC_INFO_EON_METHOD");
      }
      catch(Exception excp)
      {
        // Any exception, checked or unchecked, becomes a false result with its message; prepare
        // decides to throw.
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        // The caller sees only this flag and errorText, not the original exception.
        bOk = false;
      }
    }
    return bOk;
  }

  /*
   * Wrapper method to close connections if necessary
   */
  private boolean closeConnections ()
  {
    // Stays true unless freeing the pooled connection throws.
    boolean bOk = true;
    // Resetting here drops any earlier text, but closeStatements calls this only when no statement
    // close failed, so no close message is lost.
    errorText = new String();

    // A client connection is never freed or forgotten here; the client has to close it.
    if(!connectionSet)
    {
      try
      {
        // A null connection, as after an earlier release, is skipped, so calling this twice frees
        // the connection only once.
        if(connection != null)
          pool.freeConnection ("dbcencom", "CENCMB_GET_CC_INFO_EON_METHOD", connection);
      }
      catch(Exception excp)
      {
        errorText += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing threw, so the next openConnections fetches a new connection
      // instead of reusing this one.
      connection = null;
    }
    // A false result makes closeStatements throw an SQLException with the pool message.
    return bOk;
  }

  /**
   * Executes the query contained in this method.
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try
    {
      // Results are gathered locally and assigned to resultSets only after both queries ran. If
      // anything fails midway, the previously published vector stays in place.
      Vector resultSetsAux = new Vector(2);
      Vector queryArgument;

      // Block 0 feeds the main statement and must be a Vector of exactly eight String values.
      queryArgument = (Vector)arguments.get(0);

      // A block of seven values, for example, fails here with code 1 before anything is bound.
      if(queryArgument.size() != 8) 
        throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 

      // Numeric values arrive as strings, are parsed as Double and then truncated to long: "12.9"
      // binds 12, "-3.5" binds -3 and "1e3" binds 1000. A non-numeric or null string, or an
      // element that is not a String, throws a runtime exception that the last catch turns into
      // code -2. Position 0 feeds the document currency lookup.
      mainStatement.setLong (1, (new Double((String)queryArgument.get(0))).longValue());
      // Position 1 is the COD_CENTRO value used when the configuration has no warehouse.
      mainStatement.setString(2, (String)queryArgument.get(1));
      // Position 2 is the key compared with COD_CLAVE when reading the warehouse characteristic.
      mainStatement.setString(3, (String)queryArgument.get(2));
      // Position 3 is the company code. It is bound six times because each of the six hierarchy
      // subqueries in COD_CONCEPTO, COD_MATERIAL and TEXTO has its own placeholder, and the string
      // is parsed again each time.
      mainStatement.setLong (4, (new Double((String)queryArgument.get(3))).longValue());
      mainStatement.setLong (5, (new Double((String)queryArgument.get(3))).longValue());
      mainStatement.setLong (6, (new Double((String)queryArgument.get(3))).longValue());
      mainStatement.setLong (7, (new Double((String)queryArgument.get(3))).longValue());
      mainStatement.setLong (8, (new Double((String)queryArgument.get(3))).longValue());
      mainStatement.setLong (9, (new Double((String)queryArgument.get(3))).longValue());
      // Position 4 is compared with 0. A value of 0 makes the grouping test true for every
      // configuration; any other value requires COD_TIPO_AGRUPACION to equal position 5. For
      // example, "0" with "X" keeps all groupings, while "1" with "X" keeps only grouping X.
      mainStatement.setLong (10, (new Double((String)queryArgument.get(4))).longValue());
      mainStatement.setString(11, (String)queryArgument.get(5));
      // In block 0, position 7 is the central. It is bound here for the configuration and again at
      // parameter 15 for the price-concept link.
      mainStatement.setLong (12, (new Double((String)queryArgument.get(7))).longValue());
      // In block 0, position 6 is the date string, which must fit the 'YYYY-MM-DD' mask. If it
      // does not, TO_DATE fails when the query runs and the error becomes code -1.
      mainStatement.setString(13, (String)queryArgument.get(6));
      // The same string fills the accounting-date test, so the send month and FEC_CONTABLE must
      // both equal that day.
      mainStatement.setString(14, (String)queryArgument.get(6));
      // Parameter 15 must equal parameter 12; both take position 7.
      mainStatement.setLong (15, (new Double((String)queryArgument.get(7))).longValue());

      // Each entry is a [name, result set] pair, the layout that getResultSet and getResults
      // readers expect.
      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENCMB_GET_PURCHASES_CC_QUERY");
      // The main query runs now, before block 1 has even been checked.
      resultSetQuery.add(1, (ResultSet)mainStatement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);

      // Block 1 has the same eight positions except that 6 is the central and 7 is the date, the
      // reverse of block 0, to follow the without-cost placeholder order.
      queryArgument = (Vector)arguments.get(1);

      // This size check runs after the main query has already executed; a wrongly sized block 1
      // throws code 1 and the main result set is not published.
      if(queryArgument.size() != 8) 
        throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 

      withoutCostStatement.setLong (1, (new Double((String)queryArgument.get(0))).longValue());
      withoutCostStatement.setString(2, (String)queryArgument.get(1));
      withoutCostStatement.setString(3, (String)queryArgument.get(2));
      withoutCostStatement.setLong (4, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (5, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (6, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (7, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (8, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (9, (new Double((String)queryArgument.get(3))).longValue());
      withoutCostStatement.setLong (10, (new Double((String)queryArgument.get(4))).longValue());
      withoutCostStatement.setString(11, (String)queryArgument.get(5));
      // Position 6 is the central, bound for the configuration and, at parameter 14, for
      // CC_CANTIDAD.COD_CENTRAL.
      withoutCostStatement.setLong (12, (new Double((String)queryArgument.get(6))).longValue());
      // Position 7 is the date string for the send month and, at parameter 15, for the accounting
      // date.
      withoutCostStatement.setString(13, (String)queryArgument.get(7));
      withoutCostStatement.setLong (14, (new Double((String)queryArgument.get(6))).longValue());
      withoutCostStatement.setString(15, (String)queryArgument.get(7));

      Vector resultSetQuery1 = new Vector(2);
      // This name is the one getResultSet matches to return index 1.
      resultSetQuery1.add(0, "CENCMB_GET_PURCHASES_CC_WITHOUT_COST_QUERY");
      resultSetQuery1.add(1, (ResultSet)withoutCostStatement.executeQuery());
      resultSetsAux.add(1, resultSetQuery1);

      // Both entries are published at once; getResultSet relies on index 0 being the main query
      // and index 1 the without-cost query.
      resultSets = resultSetsAux;
      // Only true is ever returned; every failure leaves through one of the catches below.
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQLExceptions from binding or executing, including date-mask errors, become code -1 with
      // the exception text.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Keeps code 1 from the size checks instead of letting the catch below rewrap it as -2.
      throw ex;
    }
    catch(Exception ex)   
    {
      // Parse, cast and null errors from reading the blocks become code -2, carrying the
      // exception's text.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
