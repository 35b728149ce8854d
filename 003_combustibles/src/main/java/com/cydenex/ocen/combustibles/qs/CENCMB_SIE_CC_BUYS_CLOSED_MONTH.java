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

/** This class is the CENCMB_SIE_CC_BUYS_CLOSED_MONTH method;
 *  it implements the interface IExecutorMethod and runs the four report
 *  queries on the buys of a closed month.
 **/
public class CENCMB_SIE_CC_BUYS_CLOSED_MONTH implements IExecutorMethod {
  /* If something happens, it will be here. */
  private String strError = null;
  /* Name of the method. */
  private String strMethodName = null;
  /* Arguments of the queries. */
  private Vector vArguments = null;
  /* Results of the method. */
  private Vector vResultSet = null;
  /* Boolean that indicates if the connection is set. */
  private boolean bSetConnection = false;
  /* Locale of the user. */
  private String strLanguageUser = null;
  /* PreparedStatement's for the queries. */
  private PreparedStatement psSu, psCompras, psSumDesv, psSumPrefac = null;
  /* Class that manages the pool of connections. */
  private Pool refPool = Pool.getInstance();
  /* Connections to the database(s). */
  private Connection conndbcencom = null;

  /** Default constructor. **/
  public CENCMB_SIE_CC_BUYS_CLOSED_MONTH() {
  } // End constructor.


  /** Initializes the method with the arguments passed. It does not connect. **/
  public void init (String strMethod , Vector vArgumentValues,
                    long lUserId, String strUserName, long lProfileId,
                    String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null language throws a NullPointerException here. The value is stored in upper case, so
    // "es" becomes "ES".
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  } // init

  /** Sets the connection to the database.
   *   conn: Connection to be set.
   **/
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any connection taken from the pool is returned first, while bSetConnection is still false.
      // After this point open and close never touch the pool, and the caller owns the connection.
      // A null argument is ignored and nothing is changed.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  } // setConnection


  /** Returns the maximum number of records allowed for each of the queries. **/
  public Vector getMaxNumberOfRecords() {
    // There is one entry per query, in the same order as the argument blocks and the result slots.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    return vMaxNumberOfRecords;
 } // getMaxNumberOfRecords

  /** Returns the ResultSet of the results of a specific query.
   *   strQueryName: Name of the query wanted.
   **/
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    // Names map to fixed slots 0 to 3 of vResultSet. This requires a prior successful execute,
    // because vResultSet is null until then. An unknown name gives code 13.
    if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH")) {
      return (ResultSet)(((Vector)((vResultSet.get(0)))).get(1));
    } // End if

    if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH")) {
      return (ResultSet)(((Vector)((vResultSet.get(1)))).get(1));
    } // End if

    if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH")) {
      return (ResultSet)(((Vector)((vResultSet.get(2)))).get(1));
    } // End if

    if (strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH")) {
      return (ResultSet)(((Vector)((vResultSet.get(3)))).get(1));
    } // End if

    // Invalid name
    throw new NameNotFoundException(13L, strQueryName);
  } //getResultSet


  /** Executes the method and fills the internal attributes with the results,
   *  using the forward-only browse mode. **/
  public boolean execute() throws GcqsQuerySystemException  {
    // This overload keeps the current arguments; the old statements are closed first.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // End method execute.


  /** Execute the method by preparing the connections and PreparedStatements
   *  for the queries. It calls to "executeQuerys".
   *    nBrowseMode: Indicates the mode in which the queries are made (ex. forward only).
   **/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    boolean bSuccess = false;
    try {
      closeStatements();
      prepare(nBrowseMode);
      bSuccess = executeQuerys();
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (SQLException ex) {
      // SQL failures are reported as code -1. A GcqsQuerySystemException passes through unchanged
      // so that its own code is kept.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    return bSuccess;
  } // End method execute


  /** Execute the method by preparing the connections and PreparedStatements
   *  for the queries. It calls to "executeQuerys".
   *    strMethod: Name of the method to be execute.
   *    vArgumentsParam: Arguments of the method.
   **/
  public boolean execute(String strMethod , Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // End method execute


  /** Execute the method by preparing the connections and PreparedStatements
   *  for the queries. It calls to "executeQuerys".
   *     strMethod: Name of the method to be execute.
   *     vArgumentsParam: Arguments of the method.
   *     nBrowseMode: Indicates the mode in which the queries are made (ex. forward only).
   **/
  public boolean execute(String strMethod , Vector vArgumentsParam,
                         int nBrowseMode)
                         throws GcqsQuerySystemException {
    boolean bSuccess = false;
    try {
      // The statements from a previous run, and any pooled connection, are released before the new
      // arguments are prepared.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      bSuccess = executeQuerys();
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    return bSuccess;
  } // End method execute


  /** Return the results of the method. **/
  public Vector getResults() {
    return vResultSet;
  } // End method getResults


  /** Calls to the close method of the PreparedStatement's.
   *  It handles the connections also. **/
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      // Each statement is closed in its own try block and its field is set to null whatever the
      // result, so one failed close does not leave the others open. Errors are appended to
      // strError.
      if (psSu != null) {
        psSu.close();
      } // End if
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } // End catch block.
    psSu = null;

    try {
      if (psCompras != null) {
        psCompras.close();
      } // End if
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } // End catch block.
    psCompras = null;

    try {
      if (psSumDesv != null) {
        psSumDesv.close();
      } // End if
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } // End catch block.
    psSumDesv = null;

    try {
      if (psSumPrefac != null) {
        psSumPrefac.close();
      } // End if
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
          + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } // End catch block.
    psSumPrefac = null;

    // closeConnections runs even when one of the four closes failed. The SQLException carries the
    // collected messages and then the pool error.
    String strStatementError = strError;
    boolean bConnOk = closeConnections();
    if (bError || !bConnOk) {
      throw new SQLException(strStatementError + strError);
    } // End if
  } // End method closeStatements


  /** Prepares the PreparedStatement needed for each query.
   *  It handles the connections also. **/
  private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {
    /* OPEN CONNECTION AND CREATE QUERIES HERE */

  String sQuerySu = "SELECT   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON ,   MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO,   SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS,   MAX ( (SELECT COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_DATOS_NIVEL_AGR AGR ,   CENBDT_V_TIPO_COMBUSTIBLE TIP ,   CENCMB_HISTORICOS HIS   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND    (    VCUS.COSTE_ESTIMADO_PER <> 0    OR    (    MAR.NUM_NIVEL > 2    AND    US.COD_ESTADO = 'CER'    AND    HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    )   OR    ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01    )   AND   CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB   AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 1 )    OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) )   AND   AGR.COD_EMPRESA=US.COD_EMPRESA   AND   HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   HIS.COD_ESTADO=US.COD_ESTADO   GROUP BY   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   MAR.NUM_NIVEL ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON"
;
    sQuerySu = replaceLanguage(sQuerySu, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentsSu = null;
    // The block count is checked before a connection is taken from the pool. Exactly one argument
    // Vector is needed per query, in query order.
    if (vArguments.size() != 4)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);
    vQueryArgumentsSu = (Vector) vArguments.get(0);
    // Block 0 needs four elements because query Su also binds the upper bound of the history date
    // range. The other three blocks need only three.
    if (vQueryArgumentsSu.size() != 4)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


    boolean bArrayExpectedSu = false;
    try {
      PatternTemplateSQL ptSQLSu = new PatternTemplateSQL(sQuerySu);


 
       // Each flag is set before its cast, so a ClassCastException thrown by that cast maps to
       // code 11 when an array was expected and to code 12 when a String was expected.
       bArrayExpectedSu = false;
       // The four placeholders before the IN list are bound as central code, date, central code,
       // date. The ratio filter takes a 'PRO' ratio only when the CMB_FIND_RATIO_PRO_ACTIVATED
       // parameter is '1' and no 'FIR' ratio exists for the same central and date, so the subquery
       // needs the same pair again. Block 0 is ordered code, array, date, date, unlike the other
       // three blocks.
       ptSQLSu.setArgument(0, (String)vQueryArgumentsSu.get(0), 1);


 
       bArrayExpectedSu = false;
       ptSQLSu.setArgument(1, (String)vQueryArgumentsSu.get(2), 0);


 
       bArrayExpectedSu = false;
       ptSQLSu.setArgument(2, (String)vQueryArgumentsSu.get(0), 1);


 
       bArrayExpectedSu = false;
       ptSQLSu.setArgument(3, (String)vQueryArgumentsSu.get(2), 0);


 
       bArrayExpectedSu = true;
       // An empty array would leave the IN ( ? ) list with no values, so it is rejected with code
       // 19 before anything is bound.
       if (((String[])vQueryArgumentsSu.get(1)).length == 0) {
         throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
       } // End if
       ptSQLSu.setArgumentArray(4, (String [])vQueryArgumentsSu.get(1), 1);


 
       bArrayExpectedSu = false;
       // The date in element 2 is bound a third time, here as the lower bound of the
       // HIS.FEC_CAMBIO BETWEEN range, with element 3 as the upper bound. For example,
       // "2010-03-01" and "2010-03-31" select both the March ratio and the state changes made in
       // March.
       ptSQLSu.setArgument(5, (String)vQueryArgumentsSu.get(2), 0);


 
       bArrayExpectedSu = false;
       ptSQLSu.setArgument(6, (String)vQueryArgumentsSu.get(3), 0);



      try {
        psSu = conndbcencom.prepareStatement(ptSQLSu.getCompleteForm(), nBrowseMode,
                                             ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 means no row limit in JDBC. This matches the 0 returned for every query by
        // getMaxNumberOfRecords.
        psSu.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        // This converts the exception to a SQLException so that execute reports it as code -1,
        // like any database error.
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(
          (bArrayExpectedSu ? 11L : 12L),
          (bArrayExpectedSu ? "An array value" : "A primitive value") + " was expected");
    }  // End catch block.


    String sQueryCompras = "SELECT   US.N_UNIDAD_SUMIN ,   SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 ) ) AS COSTE_ESTIMADO_PER_REG ,   SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) AS COSTE_ESTIMADO_ACUM   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   GROUP BY   US.N_UNIDAD_SUMIN"
;
    sQueryCompras = replaceLanguage(sQueryCompras, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentsCompras = null;
    vQueryArgumentsCompras = (Vector) vArguments.get(1);
    if (vQueryArgumentsCompras.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


    boolean bArrayExpectedCompras = false;
    try {
      PatternTemplateSQL ptSQLCompras = new PatternTemplateSQL(sQueryCompras);


 
       bArrayExpectedCompras = false;
       // Blocks 1 to 3 hold code, date and array in that order, so the array sits at index 2 here
       // but at index 1 in block 0. Moving an element in one block does not move it in the others.
       ptSQLCompras.setArgument(0, (String)vQueryArgumentsCompras.get(0), 1);


 
       bArrayExpectedCompras = false;
       ptSQLCompras.setArgument(1, (String)vQueryArgumentsCompras.get(1), 0);


 
       bArrayExpectedCompras = false;
       ptSQLCompras.setArgument(2, (String)vQueryArgumentsCompras.get(0), 1);


 
       bArrayExpectedCompras = false;
       ptSQLCompras.setArgument(3, (String)vQueryArgumentsCompras.get(1), 0);


 
       bArrayExpectedCompras = true;
       if (((String[])vQueryArgumentsCompras.get(2)).length == 0) {
         throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
       } // End if
       ptSQLCompras.setArgumentArray(4, (String [])vQueryArgumentsCompras.get(2), 1);



      try {
        psCompras = conndbcencom.prepareStatement(ptSQLCompras.getCompleteForm(), nBrowseMode,
                                                  ResultSet.CONCUR_READ_ONLY);
        psCompras.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(
          (bArrayExpectedCompras ? 11L : 12L),
          (bArrayExpectedCompras ? "An array value" : "A primitive value") + " was expected");
    }  // End catch block.


    // The inner SELECT DISTINCT collapses the rows produced by several VCUS and MAR matches for
    // the same unit and deviation group. Each group's IMP_DESVIO is then added only once per unit
    // in the outer SUM.
    String sQuerySumDesv = "SELECT   \tN_UNIDAD_SUMIN ,   \tNOM_UD_SUMIN ,   \tCOD_TIPO_UD_SUMIN ,   \tCOD_ESTADO ,   \tTRANSITOS ,   \tCOD_FACTUR_REAL,   \tSUM ( IMP_DESVIO ) AS IMP_DESVIO   FROM    ( SELECT DISTINCT   \t \t\t US.N_UNIDAD_SUMIN ,   \t\t\t DES.N_GRUPO_DESVIOS ,   \t\t\t DES.IMP_DESVIO ,   \t\t\t US.NOM_UD_SUMIN ,   \t\t\t US.COD_TIPO_UD_SUMIN ,   \t\t\t US.COD_ESTADO ,   \t\t\t DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   \t\t\t CONT.COD_FACTUR_REAL   \tFROM   \t CENCMB_RATIOS_CONSUMO RAT ,   \t CENCMB_VALOR_COMPRA_US VCUS ,   \t CENCMB_UNIDAD_SUMIN US ,   \t CENCMB_MARCOS_ENTREGA MAR ,   \t CENCMB_CONTRATOS_COMB CONT ,   \t CENCMB_GRUPO_DESVIOS DES   \tWHERE   \tRAT.COD_CENTRAL=?   \tAND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND (RAT.COD_TIPO_RATIO='FIR'   \t\tOR (RAT.COD_TIPO_RATIO = 'PRO'   \t\t AND '1' = (SELECT C.COD_VALOR_PARAM   \t\t\t\t\t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t\t AND 0 = (SELECT COUNT(R2.FEC_RATIO)   \t\t\t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t\t\t WHERE R2.COD_CENTRAL = ?   \t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t\t\t\t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ) )   \t)   \tAND   \tVCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   \tAND MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   \tAND (   \t\t(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO')   \t\tOR   \t\t(US.COD_TIPO_UD_SUMIN='AL')   \t)   \tAND MAR.COD_TIPO_MARCO='EC'   \tAND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) \t\t   \tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   \tAND (   \t\t(US.COD_TIPO_UD_SUMIN='CO' AND CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB)   \t\tOR   \t\t(US.COD_TIPO_UD_SUMIN='AL' AND CONT.N_CONTRATOS_COMB IN   \t\t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'))   \t)   \tAND CONT.COD_FACTUR_REAL='FA'   \tAND DES.N_GRUPO_DESVIOS IN   \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT WHERE   \t\t\t PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   \t\t\t UNION ALL   \t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE   \t\t\t FACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN)   \tAND DES.COD_ESTADO='CON'   \tAND TRUNC ( DES.MES_CONTAB , 'MONTH' ) =RAT.FEC_RATIO )   GROUP BY   N_UNIDAD_SUMIN ,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   COD_ESTADO ,   TRANSITOS ,   COD_FACTUR_REAL"
;
    sQuerySumDesv = replaceLanguage(sQuerySumDesv, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentsSumDesv = null;
    vQueryArgumentsSumDesv = (Vector) vArguments.get(2);
    if (vQueryArgumentsSumDesv.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


    boolean bArrayExpectedSumDesv = false;
    try {
      PatternTemplateSQL ptSQLSumDesv = new PatternTemplateSQL(sQuerySumDesv);


 
       bArrayExpectedSumDesv = false;
       ptSQLSumDesv.setArgument(0, (String)vQueryArgumentsSumDesv.get(0), 1);


 
       bArrayExpectedSumDesv = false;
       ptSQLSumDesv.setArgument(1, (String)vQueryArgumentsSumDesv.get(1), 0);


 
       bArrayExpectedSumDesv = false;
       ptSQLSumDesv.setArgument(2, (String)vQueryArgumentsSumDesv.get(0), 1);


 
       bArrayExpectedSumDesv = false;
       ptSQLSumDesv.setArgument(3, (String)vQueryArgumentsSumDesv.get(1), 0);


 
       bArrayExpectedSumDesv = true;
       if (((String[])vQueryArgumentsSumDesv.get(2)).length == 0) {
         throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
       } // End if
       ptSQLSumDesv.setArgumentArray(4, (String [])vQueryArgumentsSumDesv.get(2), 1);



      try {
        psSumDesv = conndbcencom.prepareStatement(ptSQLSumDesv.getCompleteForm(), nBrowseMode,
                                                  ResultSet.CONCUR_READ_ONLY);
        psSumDesv.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(
          (bArrayExpectedSumDesv ? 11L : 12L),
          (bArrayExpectedSumDesv ? "An array value" : "A primitive value") + " was expected");
    }  // End catch block.


    String sQuerySumPrefac = "SELECT   \tUS.N_UNIDAD_SUMIN ,   \tSUM ( PREFACT.IMP_PREFACT2 ) AS SUMA_PREF2 ,   \tSUM ( PREFACT.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST   FROM   \tCENCMB_RATIOS_CONSUMO RAT ,   \tCENCMB_VALOR_COMPRA_US VCUS ,   \tCENCMB_UNIDAD_SUMIN US ,   \tCENCMB_MARCOS_ENTREGA MAR ,   \tCENCMB_CONTRATOS_COMB CONT ,   \tCENCMB_PREFACTURAS PREFACT   WHERE   \tRAT.COD_CENTRAL=?   \tAND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND (RAT.COD_TIPO_RATIO='FIR'   \t\tOR   \t\t(RAT.COD_TIPO_RATIO = 'PRO'   \t\t\t AND '1' = (SELECT C.COD_VALOR_PARAM   \t\t\t\t\t\t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t\t\t AND 0 = (SELECT COUNT(R2.FEC_RATIO)   \t\t\t\t\t\t\t\t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t\t\t\t WHERE R2.COD_CENTRAL = ?   \t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t\t\t\t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   \t)   \tAND VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   \tAND MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   \tAND (   \t\t(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO')   \t\tOR   \t\t(US.COD_TIPO_UD_SUMIN='AL')   \t)   \tAND MAR.COD_TIPO_MARCO='EC'   \tAND MAR.COD_ELEM_ALMAC_ENT IN ( ? )   \tAND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   \tAND (   \t\t(US.COD_TIPO_UD_SUMIN='CO' AND CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB)   \t\tOR   \t\t(US.COD_TIPO_UD_SUMIN='AL' AND CONT.N_CONTRATOS_COMB IN   \t\t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'))   \t)   \tAND CONT.COD_FACTUR_REAL='FA'   \tAND PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   \tAND PREFACT.COD_VERSION=1   \tAND PREFACT.COD_ESTADO='CON'   \tAND TRUNC ( PREFACT.FEC_HASTA , 'MONTH' ) =RAT.FEC_RATIO   GROUP BY   \tUS.N_UNIDAD_SUMIN"
;
    sQuerySumPrefac = replaceLanguage(sQuerySumPrefac, "LAN_i18N", strLanguageUser);
    Vector vQueryArgumentsSumPrefac = null;
    vQueryArgumentsSumPrefac = (Vector) vArguments.get(3);
    if (vQueryArgumentsSumPrefac.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


    boolean bArrayExpectedSumPrefac = false;
    try {
      PatternTemplateSQL ptSQLSumPrefac = new PatternTemplateSQL(sQuerySumPrefac);


 
       bArrayExpectedSumPrefac = false;
       ptSQLSumPrefac.setArgument(0, (String)vQueryArgumentsSumPrefac.get(0), 1);


 
       bArrayExpectedSumPrefac = false;
       ptSQLSumPrefac.setArgument(1, (String)vQueryArgumentsSumPrefac.get(1), 0);


 
       bArrayExpectedSumPrefac = false;
       ptSQLSumPrefac.setArgument(2, (String)vQueryArgumentsSumPrefac.get(0), 1);


 
       bArrayExpectedSumPrefac = false;
       ptSQLSumPrefac.setArgument(3, (String)vQueryArgumentsSumPrefac.get(1), 0);


 
       bArrayExpectedSumPrefac = true;
       if (((String[])vQueryArgumentsSumPrefac.get(2)).length == 0) {
         throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
       } // End if
       ptSQLSumPrefac.setArgumentArray(4, (String [])vQueryArgumentsSumPrefac.get(2), 1);



      try {
        psSumPrefac = conndbcencom.prepareStatement(ptSQLSumPrefac.getCompleteForm(), nBrowseMode,
                                                    ResultSet.CONCUR_READ_ONLY);
        psSumPrefac.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(
          (bArrayExpectedSumPrefac ? 11L : 12L),
          (bArrayExpectedSumPrefac ? "An array value" : "A primitive value") + " was expected");
    }  // End catch block.


  }  // End method prepare.



  /** Replaces all the occurrences of the pattern "aOldPattern" in the string "aInput"
   *  with the pattern "aNewPattern".
   *   aInput: Input string.
   *   aOldPattern: The old pattern to be replaced.
   *   aNewPattern: The new pattern which replaces all the appearances of aOldPattern in aInput.
   **/

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would be found at every index without moving startIdx forward.
    if (aOldPattern.equals("")) {
      return aInput; // prevent infinite loop
    }

    // Intermediate variables:
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    // The search resumes after the replaced text, so a replacement that contains the pattern is
    // not scanned again, and matches never overlap. For example, replacing "LAN_i18N" with "ES" in
    // "a_LAN_i18N_b" gives "a_ES_b", and replacing "aa" in "aaa" changes only the first pair.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // Copy characters from the input up to the old pattern:
      result.append(aInput.substring(startIdx, idxOld));

      // Append the new pattern to the result:
      result.append(aNewPattern);

      // Prepare for next loop iteration:
      startIdx = idxOld + aOldPattern.length();
    } // End while

    // Append the remaining characters:
    result.append(aInput.substring(startIdx));
    return result.toString();

  } // End method replaceLanguage



  /** Open connections to the database. **/
  private boolean openConnections()  {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
     try {
        // A connection already held is reused, and the pool is asked only when none is held. A
        // failure is reported through strError and a false result instead of an exception.
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom",
                         "CENCMB_SIE_CC_BUYS_CLOSED_MONTH");
        } // End if
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } // End catch block.
    } // End if

    return bOk;
  } // openConnections


  /** Close connections to the database. **/
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    // Only a connection taken from the pool is freed. A connection given through setConnection is
    // left to its owner.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom",
                                 "CENCMB_SIE_CC_BUYS_CLOSED_MONTH",
                                 conndbcencom);
        } // End if
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } // End catch block.
      // The reference is dropped even if freeing it failed, so a later openConnections takes a new
      // connection.
      conndbcencom = null;
    } // End if

    return bOk;
  } // closeConnections


  /** Execute the queries. **/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    boolean bSuccess = true;
    try {
      Vector vResultSetAux = new Vector(4);
      Vector vResultSetSu = new Vector(2);
      vResultSetSu.add(0,"CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH");

      // The ResultSets stay open and belong to their statements, so closeStatements must not run
      // until the caller has finished reading them.
      vResultSetSu.add(1,psSu.executeQuery());
      vResultSetAux.add(0,vResultSetSu);
      Vector vResultSetCompras = new Vector(2);
      vResultSetCompras.add(0,"CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH");

      vResultSetCompras.add(1,psCompras.executeQuery());
      vResultSetAux.add(1,vResultSetCompras);
      Vector vResultSetSumDesv = new Vector(2);
      vResultSetSumDesv.add(0,"CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH");

      vResultSetSumDesv.add(1,psSumDesv.executeQuery());
      vResultSetAux.add(2,vResultSetSumDesv);
      Vector vResultSetSumPrefac = new Vector(2);
      vResultSetSumPrefac.add(0,"CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH");

      vResultSetSumPrefac.add(1,psSumPrefac.executeQuery());
      vResultSetAux.add(3,vResultSetSumPrefac);

      // vResultSet is replaced only after all four queries have run, so if one query fails the
      // results of the previous execute remain. Slots 0 to 3 each hold a name and a ResultSet, in
      // the order getResultSet reads them.
      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } // End catch block.
      catch (Exception ex) {
      // Any other failure, such as a statement that is still null, is reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    } // End catch block.
    return bSuccess;
  } // End method executeQuerys


} // end class
