/*
 * Runs three read-only Oracle report queries over fuel consumption ratios for one company, ratio
 * type and date, and hands back their open result sets by query name. A caller calls init,
 * optionally setConnection, then an execute overload. Execute closes any earlier statements, and
 * prepare checks the three argument blocks, opens a pooled connection unless one was supplied,
 * binds each block into its SQL template and prepares ps0, ps1 and ps2. executeQuerys then runs
 * them in that order and stores [name, ResultSet] pairs in vResultSet, which getResultSet and
 * getResults read until the next execute or closeStatements closes the statements behind them.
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

/**
 * Each instance keeps its own connection, statements and results between calls, so every execute
 * replaces the results of the one before it.
 */
public class CENCMB_REPORT_IC_ANEXO_I implements IExecutorMethod {

  //Attributes
  private String strError = null;
  private String strMethodName = null;
  /**
   * Three argument blocks, one Vector per statement in the order ps0, ps1, ps2; prepare rejects
   * anything but exactly three blocks holding 10, 9 and 5 elements.
   */
  private Vector vArguments = null;
  /**
   * Stays null until the first executeQuerys that completes; afterwards it holds three Vectors of
   * [query name, ResultSet] in statement order.
   */
  private Vector vResultSet = null;

  /**
   * Set once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so closing it is up to the caller.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init and passed to replaceLanguage as the text that takes the place of LAN_i18N
   * in each query.
   */
  private String strLanguageUser = null;

  //Query string objects
  private PreparedStatement ps0 = null;
  /**
   * ps0, ps1 and ps2 hold the consumption, quality and fuel-list statements; prepare creates them,
   * executeQuerys runs them, closeStatements closes and nulls them.
   */
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;

  /**
   * Connections are taken from and returned to this pool under the name "dbcencom", tagged with
   * this class name.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pooled connection from openConnections or one handed in through setConnection,
   * depending on bSetConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Initialization method: actions to carry out before execution of queries
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    // A null language throws NullPointerException here.
    this.strLanguageUser = strLanguage.toUpperCase();
    // The caller's Vector is kept by reference, so later changes to it are seen by the next
    // execute().
    this.vArguments = vArgumentValues;
  }

  /** Given openning of connection externally, set it externally too    */
  public void setConnection(Connection conn) {
    // A null connection is ignored and whatever connection was held stays in place.
    if (conn != null) {
      // Runs while bSetConnection is still false, so a pooled connection held so far goes back to
      // the pool before the external one replaces it.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Define a v.rdo. name specific for the CEN_Query_MaxRows declaration;
   * if none, CEN_Query_MaxRows will be ignored even if found.
   * The v.rdo will be the position [0,..,n] in this vector,
   * considering that the result vector has the same order 
   * that vZonaServicios in the Java QuerySystem declaration
   *
   */
  public Vector getMaxNumberOfRecords() {
    // One entry per statement, in the same order as the result vector, each set to 0.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0) );
    vMaxNumberOfRecords.add(1, new Integer(0) );
    vMaxNumberOfRecords.add(2, new Integer(0) );
    return vMaxNumberOfRecords ;
  }

  /**
   * getResultSet
   *
   * @param strQueryName String
   * @return ResultSet
   * @throws NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Needs a prior successful execute: while vResultSet is null the get call throws
    // NullPointerException, as does a null query name.
    if (strQueryName.equals("CENCMB_REPORT_IC_CONSUMPTION_QUERY"))
      return (ResultSet)(( (Vector) vResultSet.get(0)).get(1)) ;
    if (strQueryName.equals("CENCMB_REPORT_IC_QUALITY_CONSUMPTION_QUERY"))
      return (ResultSet)(( (Vector) vResultSet.get(1)).get(1)) ;
    if (strQueryName.equals("CENCMB_REPORT_IC_GET_FUELS"))
      return (ResultSet)(( (Vector) vResultSet.get(2)).get(1)) ;

    // Any name other than the three stored by executeQuerys ends here with code 13.
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Traditional query execution, with the method and arguments stored locally
   * @throws GcqsQuerySystemException
   * @return boolean true if no error
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Traditional query execution, with the method and arguments stored locally
   * @throws GcqsQuerySystemException
   * @return boolean true if no error
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first also frees the pooled connection; if any close fails it throws, the run
      // stops before prepare and the error comes back as code -1.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // SQLExceptions from closing, opening the connection or preparing a statement are all
      // reported as code -1 with their text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }  
    
  /**
   * Replacement execution, when calls are reused, and method and arguments are sent as params
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean true if no error
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    // Same forward-only default as execute().
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Same flow as execute(int), except that the method name and argument blocks given here replace
   * the stored ones before prepare reads them.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      // Kept in the field, so a later argument-less execute() runs again with these blocks.
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * Only the persistent object can have access to the recordset to show
   * @return Vector
   */
  public Vector getResults() {
    // Returns the live vector itself; its result sets stop being usable once their statements are
    // closed, since JDBC closes a ResultSet along with its Statement.
    return vResultSet;
  }

  /**
   * Closes all three statements and then the pooled connection, collecting every failure instead
   * of stopping at the first one.
   */
  public void closeStatements() throws SQLException {
    boolean bError = false;
    // Error text starts empty on each call and gathers one line per failed close.
    strError = new String();
    try {
      // Each close sits in its own try so that one failing statement does not leave the others
      // open.
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so the next prepare starts from fresh statements.
    ps0 = null;
    try {
      if (ps1 != null) {
        ps1.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try {
      if (ps2 != null) {
        ps2.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    // Copied because closeConnections resets strError to an empty string before recording its own
    // failure.
    String strStatementError = strError;
    boolean bConnOk = closeConnections();
    // Throws only after every close has been tried; the message joins the statement errors with
    // the connection error.
    if (bError || !bConnOk)
      throw new SQLException(strStatementError + strError);
  }


  //Private methods

  /**
   *
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // sQueryToken0 becomes the consumption query: per centre, group, element, unit and fuel type
    // it sums CANTIDAD_TOTAL_CONSUMO. The inner CENTRAL_FUEL_GROUP finds elements of the given
    // type keys whose grandparent is the centre and takes the minimum subtype characteristic, with
    // missing values counted as '0'. When that minimum is 0, the DECODEs blank the subtype and
    // fuel code so that all subtypes merge into one row. An aggregation level of 1 matches any
    // subtype; level 2 requires the NA subtype to equal the detail subtype.
    String sQueryToken0 = null;
    // sQueryToken1 becomes the quality query: per centre, group, fuel and test parameter, it
    // averages CAL_RATIO.VALOR weighted by consumption times humidity factor. For example,
    // consumptions 100 and 300 with factors 1 and 0.9 and values 10 and 20 give (10·100 + 20·270)
    // / 370 ≈ 17.30. FACTOR_HUMEDAD averages only factors other than 1, weighted by consumption,
    // so here 0.9·300 / 300 = 0.9; when every factor is 1 both sums are 0, each is replaced by 1
    // and the result is 1.
    String sQueryToken1 = null;
    // sQueryToken2 becomes the fuel list: the distinct fuels in the ratios, named by the INF
    // record, else by the subtype description, else by the type description. It keeps only INF
    // rows on elements reached by walking from the company's element up through its parents, since
    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL follows each row to its parent.
    String sQueryToken2 = null;

    // One argument block per statement.
    if (vArguments.size() != 3)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // On failure strError already holds the pool's message, which the SQLException carries.
    if (!openConnections())
      throw new SQLException(strError);

//    01  Declaraci¢n query 1
    sQueryToken0 = "SELECT   " + 
    "	V_EMPRESA.NOM_EMPRESA AS DES_EMPRESA,   " +
    "	RATIO.COD_CENTRAL,   " +
    "	CENTRAL_FUEL_GROUP.NOM_FUNCIONAL AS DES_CENTRAL,   " +
    "	CENTRAL_FUEL_GROUP.NUM_CENTRAL AS NUM_CENTRAL,   " +
    "	RATIO_GRUPO.COD_GRUPO,   " +
    "	V_ELEM.COD_FUNCIONAL,   " +
    "	NA.COD_UNIDAD_CON,   " +
    "	RATIO_DET.COD_TIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,RATIO_DET.COD_SUBTIPO_COMBUSTIBLE) AS COD_SUBTIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,COMB.CODIGO) AS N_COMBUSTIBLE,   " +
    "	SUM(RATIO_DET.CANTIDAD_TOTAL_CONSUMO) AS CANTIDAD_CONSUMO   " +
    "FROM   " +
    "	CENCMB_RATIOS_CONSUMO RATIO,   " +
    "	CENCMB_RATIOS_CONSUMO_GRUPO RATIO_GRUPO,   " +
    "	CENCMB_DET_RATIOS_CONSUMO RATIO_DET,   " + 
    "	CENBDE_V_ELEMENTOS V_ELEM,   " +
    "	CENCMB_DATOS_NIVEL_AGR NA,   " +
    "	CENBDT_V_TIPO_COMBUSTIBLE V_TIPO,   " +
    "	CENBDT_V_INFOFI_NOAGRUP_COMB COMB,   " +
    "	(   " +
    "	SELECT   " +
    "		CENTRAL.ID_SECUENCIAL_ELEMENTOS,   " +
    "		CENTRAL.NOM_FUNCIONAL,   " +
    "		CARACT_TIPO.VALOR_CARACTERISTICA AS COD_TIPO_COMBUSTIBLE,   " +
    "		MIN(NVL(CARACT_SUBTIPO.VALOR_CARACTERISTICA, '0')) AS MIN_SUBTIPO_COMBUSTIBLE,   " +
    "		MIN((SELECT CARACT_NUM_CENTRAL.VALOR_CARACTERISTICA FROM   " +
    "			 CENBDE_V_VALOR_CARAC_TIPO CARACT_NUM_CENTRAL, CENBDT_V_REF_COD_PARAM RPARAM_NUM   " +
    "		 WHERE 	RPARAM_NUM.COD_CLAVE = ?   " +
    "		 AND CARACT_NUM_CENTRAL.ID_SECUENCIAL_INVENTARIO = CENTRAL.ID_SECUENCIAL_INVENTARIO   " +
    "		 AND TO_CHAR(CARACT_NUM_CENTRAL.ID_TIPO_RESTO) = RPARAM_NUM.CODIGO)) AS NUM_CENTRAL   " +
    "	FROM   " +
    "		CENBDT_V_REF_COD_PARAM RPARAM,   " +
    "		CENBDT_V_REF_COD_PARAM RCARACT_TIPO,   " +
    "		CENBDT_V_REF_COD_PARAM RCARACT_SUBTIPO,   " +
    "		CENBDE_V_ELEMENTOS V_ELEM,   " +
    "		CENBDE_V_ELEMENTOS ALMACEN ,   " +
    "		CENBDE_V_ELEMENTOS CENTRAL ,   " +
    "		CENBDE_V_VALOR_CARAC_TIPO CARACT_TIPO,   " +
    "		CENBDE_V_VALOR_CARAC_TIPO CARACT_SUBTIPO   " +
    "	WHERE   " +
    "		 RPARAM.COD_CLAVE IN (? )   " +
    "	AND V_ELEM.COD_TIPO_ELEMENTO = RPARAM.CODIGO   " +
    "	AND V_ELEM.ID_SECUENCIAL_EMPRESA = ?   " +
    "	AND ALMACEN.COD_FUNCIONAL = V_ELEM.COD_FUNCIONAL_PADRE   " +
    "	AND CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE   " +
    "	AND (? = 0 OR CENTRAL.ID_SECUENCIAL_ELEMENTOS IN (? ) )   " +
    "	AND RCARACT_SUBTIPO.COD_CLAVE IN ( ? )   " +
    "	AND TO_CHAR(CARACT_SUBTIPO.ID_TIPO_RESTO) = RCARACT_SUBTIPO.CODIGO   " +
    "	AND CARACT_SUBTIPO.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   " +
    "	AND RCARACT_TIPO.COD_CLAVE IN ( ? )   " +
    "	AND TO_CHAR(CARACT_TIPO.ID_TIPO_RESTO) = RCARACT_TIPO.CODIGO   " +
    "	AND CARACT_TIPO.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   " +
    "	GROUP BY   " +
    "		 CENTRAL.ID_SECUENCIAL_ELEMENTOS,   " +
    "		 CENTRAL.NOM_FUNCIONAL,   " +
    "		 CARACT_TIPO.VALOR_CARACTERISTICA	) CENTRAL_FUEL_GROUP,   " +
    "	CENBDE_EMPRESA V_EMPRESA   " +
    "WHERE   " +
    "	RATIO.COD_EMPRESA = ?   " +
    "	AND RATIO.COD_TIPO_RATIO = ?   " +
    "	AND RATIO.FEC_RATIO = TO_DATE(? ,'YYYY-MM-DD')   " +
    "	AND (? = 0 OR RATIO.COD_CENTRAL IN ( ? ))   " +
    "	AND RATIO_GRUPO.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
    "	AND RATIO_DET.N_RATIOS_CONSUMO_GRUPO = RATIO_GRUPO.N_RATIOS_CONSUMO_GRUPO   " +
    "	AND TO_NUMBER(COMB.CODIGO (+)) = RATIO_DET.N_COMBUSTIBLE   " +
    "	AND CENTRAL_FUEL_GROUP.COD_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND CENTRAL_FUEL_GROUP.ID_SECUENCIAL_ELEMENTOS = RATIO.COD_CENTRAL   " +
    "	AND V_ELEM.ID_SECUENCIAL_ELEMENTOS = RATIO_GRUPO.COD_GRUPO   " +
    "	AND V_EMPRESA.COD_EMPRESA = ?   " +
    "	AND NA.COD_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND V_TIPO.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE   " +
    "	AND (V_TIPO.NIVEL_AGREGACION = 1 OR   " +
    "		(V_TIPO.NIVEL_AGREGACION = 2 AND NA.COD_SUBTIPO_COMBUSTIBLE = RATIO_DET.COD_SUBTIPO_COMBUSTIBLE))   " +
    "GROUP BY   " +
    "	V_EMPRESA.NOM_EMPRESA,   " +
    "	RATIO.COD_CENTRAL,   " +
    "	CENTRAL_FUEL_GROUP.NOM_FUNCIONAL,   " +
    "	CENTRAL_FUEL_GROUP.NUM_CENTRAL,   " +
    "	RATIO_GRUPO.COD_GRUPO,   " +
    "	V_ELEM.COD_FUNCIONAL,   " +
    "	NA.COD_UNIDAD_CON,    " +
    "	RATIO_DET.COD_TIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,RATIO_DET.COD_SUBTIPO_COMBUSTIBLE),   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,COMB.CODIGO)   " +
    "ORDER BY RATIO.COD_CENTRAL, RATIO_GRUPO.COD_GRUPO, RATIO_DET.COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE";

    //La transformaci¢n atiende a la traduccion de los registros del diccionario
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // Block 0 must hold 10 elements: scalar Strings at 0, 5, 6, 7 and 9, and String arrays at 1,
    // 2, 3, 4 and 8.
    Vector vQueryArgument = (Vector) vArguments.get(0);
    if (vQueryArgument.size() != 10)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    // Set before each cast, so that a ClassCastException can tell whether an array or a scalar was
    // expected at the failing position.
    boolean bArrayExpected = false;
    try {
      // Positions 0 to 12 follow, in order, the thirteen ? marks of the query; element 9, the
      // company, fills positions 2, 7 and 12, and element 7 fills both "? = 0" switches.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      bArrayExpected = false;
      ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 1);
      bArrayExpected = true;
      // Each array is checked for being empty before binding and rejected with code 19.
      if (( (String[]) vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
      bArrayExpected = false;
     ptSQL0.setArgument(2, (String) vQueryArgument.get(9), 1);
      bArrayExpected = false;
     // Element 7 is the switch of "? = 0 OR ... IN (?)": with "0" the centre list is bypassed, yet
     // arrays 2 and 8 must still be non-empty to pass the checks.
     ptSQL0.setArgument(3, (String) vQueryArgument.get(7), 1);
      bArrayExpected = true;
      if (( (String[]) vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(4, (String[]) vQueryArgument.get(2), 1);
      bArrayExpected = true;
      if (( (String[]) vQueryArgument.get(3)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(5, (String[]) vQueryArgument.get(3), 1);
      bArrayExpected = true;
      if (( (String[]) vQueryArgument.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(6, (String[]) vQueryArgument.get(4), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(7, (String) vQueryArgument.get(9), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(8, (String) vQueryArgument.get(5), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(9, (String) vQueryArgument.get(6), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(10, (String) vQueryArgument.get(7), 1);
      bArrayExpected = true;
      if (( (String[]) vQueryArgument.get(8)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(11, (String[]) vQueryArgument.get(8), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(12, (String) vQueryArgument.get(9), 1);
      //Ya se tienen preparadas las ld_sql con todas las sentencias SQL,
      //procedemos a generar las querys con los argumentos correspondientes.

      //Segun la query
      try {
        // The complete SQL is prepared with the caller's cursor type and read-only concurrency; a
        // NotEnoughArgumentsException from the template surfaces as an SQLException.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, 0 means no row limit.
        ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
       // Reports code 11 with "An array value" or code 12 with "A primitive value", according to
       // the flag set before the failing cast.
       throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

//    02  Query <CENCMB_REPORT_IC_QUALITY_CONSUMPTION_QUERY>
    sQueryToken1 = "SELECT   " + 
    "	RATIO.COD_CENTRAL,   " +
    "	RATIO_GRUPO.COD_GRUPO,   " +
    "	V_ELEM.COD_FUNCIONAL,   " +
    "	RATIO_DET.COD_TIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,RATIO_DET.COD_SUBTIPO_COMBUSTIBLE) AS COD_SUBTIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,COMB.CODIGO) AS N_COMBUSTIBLE,   " +
    "	MEDIDAS.COD_PARAM,   " +
    "	MEDIDAS.DES_MEDIDA,   " +
    "	MEDIDAS.ARV_UNIDAD,   " +
    "	DECODE ( SUM ( DECODE ( CAL_RATIO.VALOR , NULL , 0 , RATIO_DET.CANTIDAD_TOTAL_CONSUMO * CAL_RATIO.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CAL_RATIO.VALOR * RATIO_DET.CANTIDAD_TOTAL_CONSUMO * CAL_RATIO.FACTOR_HUMEDAD )   " +
    "	 / SUM ( DECODE ( CAL_RATIO.VALOR , NULL , 0 , RATIO_DET.CANTIDAD_TOTAL_CONSUMO * CAL_RATIO.FACTOR_HUMEDAD ) ) ) AS CANTIDAD_CONSUMO,  " +
    "  DECODE ( SUM ( DECODE ( CAL_RATIO.FACTOR_HUMEDAD , 1 , 0 , CAL_RATIO.FACTOR_HUMEDAD ) * RATIO_DET.CANTIDAD_TOTAL_CONSUMO ) , 0 , 1 , SUM ( DECODE ( CAL_RATIO.FACTOR_HUMEDAD , 1 , 0 , CAL_RATIO.FACTOR_HUMEDAD ) * RATIO_DET.CANTIDAD_TOTAL_CONSUMO ) ) " +
    "/ DECODE ( SUM ( DECODE ( CAL_RATIO.FACTOR_HUMEDAD , 1 , 0 , RATIO_DET.CANTIDAD_TOTAL_CONSUMO ) ) , 0 , 1 , SUM ( DECODE ( CAL_RATIO.FACTOR_HUMEDAD , 1 , 0 , RATIO_DET.CANTIDAD_TOTAL_CONSUMO ) ) ) AS FACTOR_HUMEDAD,   " +
    "	PARAM_TEST.ORDEN   " +
    "FROM   " +
    "	CENCMB_RATIOS_CONSUMO RATIO,   " +
    "	CENCMB_RATIOS_CONSUMO_GRUPO RATIO_GRUPO,   " +
    "	CENCMB_DET_RATIOS_CONSUMO RATIO_DET,   " +
    "	CENCMB_CALIDAD_RATIOS CAL_RATIO,   " +
    "	CENCMB_DATOS_NIVEL_AGR NA,   " +
    "	CENBDT_V_TIPO_COMBUSTIBLE V_TIPO,   " +
    "	CENBDT_V_INFOFI_NOAGRUP_COMB COMB,   " +
    "	CENCMB_TEST_CALIDAD_NIVEL_AGR CALIDAD_NA,   " +
    "	CENCMB_PARAM_TEST_CALIDAD PARAM_TEST,   " +
    "	CENBDM_V_MEDIDAS MEDIDAS,   " +
    "	CENBDE_V_ELEMENTOS V_ELEM,   " +
    "	(   " +
    "	SELECT   " +
    "		CENTRAL.ID_SECUENCIAL_ELEMENTOS,   " +
    "		CARACT_TIPO.VALOR_CARACTERISTICA AS COD_TIPO_COMBUSTIBLE,   " +
    "		MIN(NVL(CARACT_SUBTIPO.VALOR_CARACTERISTICA,'0')) AS MIN_SUBTIPO_COMBUSTIBLE   " +
    "	FROM   " +
    "		CENBDT_V_REF_COD_PARAM RPARAM,   " +
    "		CENBDT_V_REF_COD_PARAM RCARACT_TIPO,   " +
    "		CENBDT_V_REF_COD_PARAM RCARACT_SUBTIPO,   " +
    "		CENBDE_V_ELEMENTOS V_ELEM,   " +
    "		CENBDE_V_ELEMENTOS ALMACEN ,   " +
    "		CENBDE_V_ELEMENTOS CENTRAL ,   " +
    "		CENBDE_V_VALOR_CARAC_TIPO CARACT_TIPO,   " +
    "		CENBDE_V_VALOR_CARAC_TIPO CARACT_SUBTIPO   " +
    "	WHERE   " +
    "		 RPARAM.COD_CLAVE IN (? )   " +
    "	AND V_ELEM.COD_TIPO_ELEMENTO = RPARAM.CODIGO   " +
    "	AND V_ELEM.ID_SECUENCIAL_EMPRESA = ?   " +
    "	AND ALMACEN.COD_FUNCIONAL = V_ELEM.COD_FUNCIONAL_PADRE   " +
    "	AND CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE   " +
    "	AND (? = 0 OR CENTRAL.ID_SECUENCIAL_ELEMENTOS IN ( ? ))   " +
    "	AND RCARACT_SUBTIPO.COD_CLAVE IN ( ? )   " +
    "	AND TO_CHAR(CARACT_SUBTIPO.ID_TIPO_RESTO) = RCARACT_SUBTIPO.CODIGO   " +
    "	AND CARACT_SUBTIPO.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   " +
    "	AND RCARACT_TIPO.COD_CLAVE IN ( ? )   " +
    "	AND TO_CHAR(CARACT_TIPO.ID_TIPO_RESTO) = RCARACT_TIPO.CODIGO   " +
    "	AND CARACT_TIPO.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   " +
    "	GROUP BY   " +
    "		 CENTRAL.ID_SECUENCIAL_ELEMENTOS,   " +
    "		 CARACT_TIPO.VALOR_CARACTERISTICA	) CENTRAL_FUEL_GROUP	   " +
    "WHERE   " +
    "	RATIO.COD_EMPRESA = ?   " +
    "	AND RATIO.COD_TIPO_RATIO = ?   " +
    "	AND RATIO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')   " +
    "	AND (? = 0 OR RATIO.COD_CENTRAL IN ( ? ))   " +
    "	AND RATIO_GRUPO.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
    "	AND RATIO_DET.N_RATIOS_CONSUMO_GRUPO = RATIO_GRUPO.N_RATIOS_CONSUMO_GRUPO   " +
    "	AND TO_NUMBER(COMB.CODIGO (+)) = RATIO_DET.N_COMBUSTIBLE   " +
    "	AND CAL_RATIO.N_DET_RATIOS_CONSUMO (+) = RATIO_DET.N_DET_RATIOS_CONSUMO   " +
    "	AND CENTRAL_FUEL_GROUP.COD_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND TO_CHAR(CENTRAL_FUEL_GROUP.ID_SECUENCIAL_ELEMENTOS) = RATIO.COD_CENTRAL   " +
    "	AND NA.COD_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND V_TIPO.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE   " +
    "	AND (V_TIPO.NIVEL_AGREGACION = 1 OR   " +
    "		(V_TIPO.NIVEL_AGREGACION = 2 AND NA.COD_SUBTIPO_COMBUSTIBLE = RATIO_DET.COD_SUBTIPO_COMBUSTIBLE))   " +
    "	AND CALIDAD_NA.N_DATOS_NIVEL_AGR = NA.N_DATOS_NIVEL_AGR   " +
    "	AND CALIDAD_NA.COD_TIPO_TEST = ?   " +
    "	AND PARAM_TEST.N_TEST_CALIDAD = CALIDAD_NA.N_TEST_CALIDAD   " +
    "	AND (PARAM_TEST.COD_PARAMETRO = CAL_RATIO.COD_PARAMETRO OR CAL_RATIO.COD_PARAMETRO IS NULL)   " +
    "	AND MEDIDAS.COD_MEDIDA (+) = PARAM_TEST.COD_PARAMETRO   " +
    "	AND V_ELEM.ID_SECUENCIAL_ELEMENTOS = RATIO_GRUPO.COD_GRUPO   " + 
    "GROUP BY   " +
    "	RATIO.COD_CENTRAL,   " +
    "	RATIO_GRUPO.COD_GRUPO,   " +
    "	V_ELEM.COD_FUNCIONAL,   " +
    "	RATIO_DET.COD_TIPO_COMBUSTIBLE,   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,RATIO_DET.COD_SUBTIPO_COMBUSTIBLE),   " +
    "	DECODE(CENTRAL_FUEL_GROUP.MIN_SUBTIPO_COMBUSTIBLE,0,NULL,COMB.CODIGO),   " +
    "	MEDIDAS.COD_PARAM,   " +
    "	MEDIDAS.DES_MEDIDA,   " +
    "	MEDIDAS.ARV_UNIDAD,   " +
    "	PARAM_TEST.ORDEN   " +
    "ORDER BY COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, PARAM_TEST.ORDEN ASC";


    //La transformaci¢n atiende a la traduccion de los registros del diccionario
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    // Block 1 has the same layout as block 0 minus the first scalar; here element 3 is the
    // company, 6 the centre switch, 7 the centre list and 8 the test type.
    Vector vQueryArgument1 = (Vector) vArguments.get(1);
    if (vQueryArgument1.size() != 9)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    boolean bArrayExpected1 = false;
    try {
      // Positions 0 to 11 follow the twelve ? marks in order; elements 3, 6 and 7 are each bound
      // twice, into the inner centre group and into the outer ratio filter.
      PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
      bArrayExpected1 = true;
      if (( (String[]) vQueryArgument1.get(0)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(0, (String[]) vQueryArgument1.get(0), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(1, (String) vQueryArgument1.get(3), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(2, (String) vQueryArgument1.get(6), 1);
      bArrayExpected1 = true;
      if (( (String[]) vQueryArgument1.get(7)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(3, (String[]) vQueryArgument1.get(7), 1);
      bArrayExpected1 = true;
      if (( (String[]) vQueryArgument1.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(4, (String[]) vQueryArgument1.get(1), 1);
      bArrayExpected1 = true;
      if (( (String[]) vQueryArgument1.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(5, (String[]) vQueryArgument1.get(2), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(6, (String) vQueryArgument1.get(3), 1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(7, (String) vQueryArgument1.get(4), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(8, (String) vQueryArgument1.get(5), 0);
      bArrayExpected1 = false;
      ptSQL1.setArgument(9, (String) vQueryArgument1.get(6), 1);
      bArrayExpected1 = true;
      // Array 7 is checked again before its second binding, at position 10.
      if (( (String[]) vQueryArgument1.get(7)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(10, (String[]) vQueryArgument1.get(7), 1);
      bArrayExpected1 = false;
      // Binds CALIDAD_NA.COD_TIPO_TEST, the only placeholder without a counterpart in block 0.
      ptSQL1.setArgument(11, (String) vQueryArgument1.get(8), 0);
      //Ya se tienen preparadas las ld_sql con todas las sentencias SQL,
      //procedemos a generar las querys con los argumentos correspondientes.

      //Segun la query
      try {
        ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
       throw new GcqsQuerySystemException(bArrayExpected1 ? 11 : 12, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
    }

//    03  Query <CENCMB_REPORT_IC_GET_FUELS>
    sQueryToken2 = "SELECT DISTINCT   " + 
    "	 RATIO_DET.COD_TIPO_COMBUSTIBLE,   " +
    "	 RATIO_DET.COD_SUBTIPO_COMBUSTIBLE,   " +
    "	 COMB.CODIGO AS N_COMBUSTIBLE,   " +
    "	 DECODE(INF.NOMBRE_COMB_INF_OF,NULL,   " +
    "	 		DECODE(S.DESCRIPCION,NULL,T.DESCRIPCION ,S.DESCRIPCION)   " +
    "	 ,INF.NOMBRE_COMB_INF_OF) AS NOMBRE_COMB_INF_OF,   " +
    "	 INF.COD_COMB_INF_OF,   " +
    "	 RATIO.COD_CENTRAL   " +
    "FROM   " +
    "	CENCMB_RATIOS_CONSUMO RATIO,   " +
    "	CENCMB_RATIOS_CONSUMO_GRUPO RATIO_GRUPO,   " +
    "	CENCMB_DET_RATIOS_CONSUMO RATIO_DET,   " +
    "	CENBDT_V_TIPO_COMBUSTIBLE T,   " +
    "	CENBDT_V_SUBTIPO_COMBUSTIBLE S,   " +
    "	CENBDT_V_COMBUSTIBLES C,   " +
    "	CENBDT_V_INFOFI_NOAGRUP_COMB COMB,   " +
    "	CENCMB_INF_COMBUSTIBLES INF,   " +
    "	(   " +
    "	SELECT    " +
    "		 ID_SECUENCIAL_ELEMENTOS    " +
    "FROM   " +
    "	 (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
    "	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
    "	 START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
    "	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
    "	) ELEMENTOS   " +   
    "WHERE   " +
    "	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
    "	RATIO.COD_EMPRESA = ?   " +
    "	AND RATIO.COD_TIPO_RATIO = ?   " +
    "	AND RATIO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')   " +
    "	AND (? = 0 OR RATIO.COD_CENTRAL IN ( ? ))   " +
    "	AND RATIO_GRUPO.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   " +
    "	AND RATIO_DET.N_RATIOS_CONSUMO_GRUPO = RATIO_GRUPO.N_RATIOS_CONSUMO_GRUPO   " +
    "	AND TO_NUMBER(COMB.CODIGO (+)) = RATIO_DET.N_COMBUSTIBLE   " +
    "	AND T.N_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND S.N_TIPO_COMBUSTIBLE = RATIO_DET.COD_TIPO_COMBUSTIBLE   " +
    "	AND (S.N_SUBTIPO_COMBUSTIBLE = RATIO_DET.COD_SUBTIPO_COMBUSTIBLE OR RATIO_DET.COD_SUBTIPO_COMBUSTIBLE IS NULL)   " +
    "	AND C.N_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE   " +
    "	AND (C.N_COMBUSTIBLE = RATIO_DET.N_COMBUSTIBLE OR RATIO_DET.N_COMBUSTIBLE IS NULL)   " +
    "	AND INF.N_COMBUSTIBLE = C.N_COMBUSTIBLE";


    //La transformaci¢n atiende a la traduccion de los registros del diccionario
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    // Block 2 must hold 5 elements: company, ratio type, date, centre switch and the centre array.
    Vector vQueryArgument2 = (Vector) vArguments.get(2);
    if (vQueryArgument2.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    boolean bArrayExpected2 = false;
    try {
      // Positions 0 to 5 follow the six ? marks; element 0 fills both the START WITH company
      // lookup and RATIO.COD_EMPRESA.
      PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
      bArrayExpected2 = false;
      ptSQL2.setArgument(0, (String) vQueryArgument2.get(0), 1);
      bArrayExpected2 = false;
      ptSQL2.setArgument(1, (String) vQueryArgument2.get(0), 1);
      bArrayExpected2 = false;
      ptSQL2.setArgument(2, (String) vQueryArgument2.get(1), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(3, (String) vQueryArgument2.get(2), 0);
      bArrayExpected2 = false;
      ptSQL2.setArgument(4, (String) vQueryArgument2.get(3), 1);
      bArrayExpected2 = true;
      if (( (String[]) vQueryArgument2.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL2.setArgumentArray(5, (String[]) vQueryArgument2.get(4), 1);
      //Ya se tienen preparadas las ld_sql con todas las sentencias SQL,
      //procedemos a generar las querys con los argumentos correspondientes.

      //Segun la query
      try {
        ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
       throw new GcqsQuerySystemException(bArrayExpected2 ? 11 : 12, (bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Replaces every occurrence of aOldPattern, scanning left to right without overlaps. For
   * example, "A_LAN_i18N_B" with "LAN_i18N" and "ES" finds the match at 2, appends "A_" and "ES",
   * moves to 2 + 8 = 10, finds nothing more and appends "_B", giving "A_ES_B".
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // Without this guard indexOf("") would match at startIdx every time, startIdx would never
    // advance and the loop would not end.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Each match starts the next search just after itself, so replacement text that happens to
    // contain the pattern is never rescanned.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();

     }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }


  /**
   * Returns false with strError filled instead of throwing; prepare turns that into an
   * SQLException.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // An external connection is used as given and the pool is not touched.
    if (!bSetConnection) {
      try {
        // A connection kept from an earlier call is reused rather than taking a second one.
        if (conndbcencom == null) {
           conndbcencom = refPool.getConnection("dbcencom", "CENCMB_REPORT_IC_ANEXO_I");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    } 
    return bOk;
  }

  /**
   * Gives a pooled connection back and forgets it; an external connection is left open and kept.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
           refPool.freeConnection("dbcencom", "CENCMB_REPORT_IC_ANEXO_I", conndbcencom);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Runs ps0, ps1 and ps2 in that order and pairs each result with the query name that
   * getResultSet looks up.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results collect in a local vector first.
      Vector vResultSetAux = new Vector(3);
      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_REPORT_IC_CONSUMPTION_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_REPORT_IC_QUALITY_CONSUMPTION_QUERY");
      vResultSetQuery.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_REPORT_IC_GET_FUELS");
      vResultSetQuery.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);
      // Assigned only after all three queries succeed; if one fails, vResultSet keeps whatever it
      // held before.
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Database errors while running a query are reported as code -1.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      // Any other exception is reported as code -2 with its text.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
