/*
 * Builds and runs ten SQL queries for one report and hands their open result sets back by query
 * name. Callers supply a Vector of ten argument blocks through init or the three-argument execute.
 * prepare checks each block, takes a connection, fills placeholders through PatternTemplateSQL and
 * prepares one statement per slot. executeQuerys then runs them in slot order and stores name and
 * ResultSet pairs, which getResultSet and getResults read after a successful execute;
 * closeStatements closes the statements that own them, so results must be read first. The
 * connection comes from the shared Pool unless setConnection supplied one, and bSetConnection
 * decides who releases it.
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
 * Keeps all per-run state in unsynchronized fields, so one instance serves one sequence of
 * execute, result reading and closeStatements at a time. Each execute replaces the ten statements
 * and, on success, the stored results.
 */
public class CENCMB_GET_REPORT_TRANS_EXISTENCES implements IExecutorMethod
{
		  /**
		   * Collects error text as lines of the form "Msg=..." ending in CRLF. openConnections,
		   * closeConnections and closeStatements each start it empty, and prepare and
		   * closeStatements throw an SQLException carrying it.
		   */
		  private String strError = null;
		  private String strMethodName = null;
		  /**
		   * Holds ten argument blocks, one Vector per query slot, in the same order getResultSet
		   * uses. Slot 6 is read in executeQuerys and the other nine in prepare, where each
		   * block's expected size and element types are checked.
		   */
		  private Vector vArguments = null;
		  /**
		   * Stays null until the first executeQuerys finishes. Afterwards it holds ten two-element
		   * Vectors, each with the query name at index 0 and its ResultSet at index 1.
		   */
		  private Vector vResultSet = null;

		  /**
		   * Set once setConnection receives a non-null connection. While true, openConnections and
		   * closeConnections leave conndbcencom alone, so the caller that supplied it keeps
		   * responsibility for closing it.
		   */
		  private boolean bSetConnection = false;

		  /**
		   * Upper-cased language code from init; replaceLanguage writes it in place of every
		   * LAN_i18N marker in the query texts before they are parsed.
		   */
		  private String strLanguageUser = null;

		  /**
		   * One prepared statement per query slot, created in prepare, run in executeQuerys, and
		   * closed and nulled by closeStatements. The ResultSet objects stored in vResultSet
		   * belong to these statements.
		   */
		  private PreparedStatement psMermEstim = null;
		  private PreparedStatement psMermCant = null;
		  private PreparedStatement psMermEstimCom = null;
		  private PreparedStatement psMermCantCom = null;
		  private PreparedStatement psMermEstimSal = null;
		  private PreparedStatement psMermCantSal = null;
		  private PreparedStatement psDelMagnitude = null;
		  private PreparedStatement psObservations = null;
		  private PreparedStatement psMermClosed = null;
		  private PreparedStatement psCantUs = null;

		  /**
		   * Shared pool obtained when the instance is built. It is used only when no connection
		   * came through setConnection, under the name "dbcencom" for both borrowing and
		   * returning.
		   */
		  private Pool refPool = Pool.getInstance();

		  /**
		   * Connection that all ten statements are prepared on, either borrowed from refPool by
		   * openConnections or supplied by setConnection.
		   */
		  private Connection conndbcencom = null;

		  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
		  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
		  {
		    // With an empty pattern, indexOf would match at startIdx on every pass without moving
		    // startIdx forward, so the loop below would never end; returning the input unchanged
		    // avoids that.
		    if (aOldPattern.equals("")) {
		      return aInput;
		    }
		    // Copies the text between matches and then the replacement for each match. For input
		    // "aXbX", pattern "X" and replacement "ES" it appends "a", "ES", "b", "ES" and returns
		    // "aESbES".
		    StringBuffer result = new StringBuffer();
		    int startIdx = 0;
		    int idxOld = 0;
		    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		    {
		      result.append(aInput.substring(startIdx, idxOld));
		      result.append(aNewPattern);

		      // Resumes the search just past the matched pattern, so matches never overlap and
		      // inserted replacement text is never searched again: "aaa" with pattern "aa" and
		      // replacement "b" yields "ba".
		      startIdx = idxOld + aOldPattern.length();
		    }
		    // Appends whatever follows the last match, or the whole input when there was no match.
		    result.append(aInput.substring(startIdx));
		    return result.toString();
		  }
		  /**
		   * Records the method name, language and argument blocks without touching the database;
		   * the user, profile and country values are not kept. The connection and statements are
		   * created only when execute runs prepare.
		   */
		  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		  {
		    strMethodName = strMethod;
		    // Upper-casing uses the default locale, and the result is what replaces LAN_i18N in
		    // every query text.
		    strLanguageUser = strLanguage.toUpperCase();

		    // The Vector is stored by reference, so changes the caller makes to it before execute
		    // are seen by prepare.
		    vArguments = vArgumentValues;
		  }

		  /**
		   * Lets a caller share its own connection. A null argument is ignored and leaves the
		   * current connection mode as it was.
		   */
		  public void setConnection(Connection conn)
		  {
		    if (conn != null) {
		      // Runs while bSetConnection may still be false, so a connection borrowed from the
		      // pool by an earlier execute is returned before being replaced. Once bSetConnection
		      // is true, a previously supplied connection is simply overwritten and stays the
		      // caller's to close.
		      closeConnections();
		      conndbcencom = conn;
		      bSetConnection = true;
		    }
		  }

		  /**
		   * Returns ten zeros, one per query slot in getResultSet order, matching the
		   * setMaxRows(0) that each statement receives, which JDBC treats as no row limit.
		   */
		  public Vector getMaxNumberOfRecords()
		  {
		    Vector vMaxNumberOfRecords = new Vector(10);
		    vMaxNumberOfRecords.add(0, new Integer(0));
		    vMaxNumberOfRecords.add(1, new Integer(0));
		    vMaxNumberOfRecords.add(2, new Integer(0));
		    vMaxNumberOfRecords.add(3, new Integer(0));
		    vMaxNumberOfRecords.add(4, new Integer(0));
		    vMaxNumberOfRecords.add(5, new Integer(0));
		    vMaxNumberOfRecords.add(6, new Integer(0));
		    vMaxNumberOfRecords.add(7, new Integer(0));
		    vMaxNumberOfRecords.add(8, new Integer(0));
		    vMaxNumberOfRecords.add(9, new Integer(0));
		    return vMaxNumberOfRecords;
		  }

		  /**
		   * Maps each of the ten query names to its slot and returns the ResultSet at index 1 of
		   * that slot. The names must match those executeQuerys stores at index 0, and a
		   * successful execute must come first because vResultSet is null before it.
		   */
		  public ResultSet getResultSet(String strQueryName)
		    throws NameNotFoundException
		  {
		    // Slots 0 to 9 follow the order in which executeQuerys adds the pairs, so reordering
		    // either place alone would return the wrong result set.
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		    if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY"))
		      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_US_QUERY")) {
		      return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		    }

		    // Any name outside the ten fixed names, including one that differs only in letter
		    // case, ends here.
		    throw new NameNotFoundException(13L, strQueryName);
		  }

		  /**
		   * Runs with browse mode 1003, which prepare passes on to the psDelMagnitude statement
		   * only.
		   */
		  public boolean execute() throws GcqsQuerySystemException
		  {
		    return execute(1003);
		  }

		  /**
		   * Uses the arguments stored by init. Unlike the three-argument form, it does not call
		   * closeStatements before prepare.
		   */
		  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		    try {
		      // prepare readies all ten statements before any query runs, so an argument error it
		      // detects in a later slot stops the run before any result set is opened.
		      prepare(nBrowseMode);
		      return executeQuerys();
		    } catch (GcqsQuerySystemException ex) {
		      // Passed through untouched so that the argument-check codes raised in prepare and
		      // executeQuerys reach the caller.
		      throw ex;
		    } catch (SQLException ex) {
		      // SQL failures from opening the connection or preparing statements are wrapped with
		      // code -1 and the exception text.
		      throw new GcqsQuerySystemException(-1L, ex.toString());
		    }
		  }

		  /**
		   * Delegates with the same default browse mode as execute().
		   */
		  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		    return execute(strMethod, vArgumentsParam, 1003);
		  }

		  /**
		   * Replaces the method name and argument blocks and reruns the whole prepare and execute
		   * cycle. The previous results become unusable because their statements are closed first.
		   */
		  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		    try {
		      // Closes the previous run's statements and, when the connection came from the pool,
		      // returns it, so prepare then borrows a fresh one. A failure here aborts the run as
		      // an SQLException wrapped with code -1.
		      closeStatements();
		      strMethodName = strMethod;
		      vArguments = vArgumentsParam;
		      prepare(nBrowseMode);
		      return executeQuerys();
		    } catch (GcqsQuerySystemException ex) {
		      throw ex;
		    } catch (SQLException ex) {
		      throw new GcqsQuerySystemException(-1L, ex.toString());
		    }
		  }

		  /**
		   * Returns the stored Vector itself, so callers see the ten name and ResultSet pairs and
		   * any change made to them. It is null before the first successful execute.
		   */
		  public Vector getResults()
		  {
		    return vResultSet;
		  }

		  /**
		   * Closes all ten statements, which under JDBC also closes their result sets, and then
		   * releases a pooled connection. Every statement is attempted and nulled even when an
		   * earlier close fails, and one SQLException is thrown at the end if any step failed.
		   */
		  public void closeStatements() throws SQLException {
		    // Starts from an empty message so that text from an earlier call is not carried into
		    // this one.
		    strError = new String();
		    boolean bError = false;
		    // Each close sits in its own try block so a failing statement does not stop the others
		    // from being closed; a failure only sets bError and appends a line to strError.
		    try
		    {
		      if (psMermEstim != null)
		        psMermEstim.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    // Nulled whether or not close succeeded, so a later prepare or closeStatements never
		    // touches this statement again.
		    psMermEstim = null;
		    try
		    {
		      if (psMermCant != null)
		        psMermCant.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermCant = null;
		    try
		    {
		      if (psMermEstimCom != null)
		        psMermEstimCom.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermEstimCom = null;
		    try
		    {
		      if (psMermCantCom != null)
		        psMermCantCom.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermCantCom = null;
		    try
		    {
		      if (psMermEstimSal != null)
		        psMermEstimSal.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermEstimSal = null;
		    try
		    {
		      if (psMermCantSal != null)
		        psMermCantSal.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermCantSal = null;
		    try
		    {
		      if (psDelMagnitude != null)
		        psDelMagnitude.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psDelMagnitude = null;
		    try
		    {
		      if (psObservations != null)
		        psObservations.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psObservations = null;
		    try
		    {
		      if (psMermClosed != null)
		        psMermClosed.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psMermClosed = null;
		    try
		    {
		      if (psCantUs != null)
		        psCantUs.close(); 
		    }
		    catch (SQLException sqlex) { strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

		      bError = true; }

		    psCantUs = null;

		    // closeConnections runs even when a statement close failed, so a pooled connection is
		    // still returned. Either kind of failure makes this method throw.
		    if ((bError) || (!closeConnections()))
		    {
		      throw new SQLException(strError);
		    }
		  }

		  /**
		   * Validates the argument blocks, opens the connection and prepares all ten statements in
		   * slot order. A failure at any slot throws and leaves the statements prepared so far in
		   * their fields for closeStatements to release.
		   */
		  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		  {
		    // The outer Vector must hold exactly ten blocks, one per query. Nine blocks, for
		    // example, fail here with code 6 before any connection is taken.
		    if (vArguments.size() != 10) {
		      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		    }

		    // Borrows the pooled connection when none was supplied. On failure, the pool's message
		    // in strError becomes the SQLException text.
		    if (!openConnections()) {
		      throw new SQLException(strError);
		    }

		    // Slot 0 SQL. Its first branch sums CANT_TRANS times a price per COD_TIPO_COMBUSTIBLE,
		    // COD_SUBTIPO_COMBUSTIBLE and FEC_RATIO month. For each CENCMB_MARCOS_ENTREGA row it
		    // uses only the CENCMB_MERM_TRAN_RECH_VIRT record with the latest FEC_REGISTRO in that
		    // month. DECODE takes the VALOR_REAL columns when COD_ESTADO is 'CER' and
		    // FEC_CIERRE_CONTABLE falls in the row's month, and the VALOR_ESTIM columns otherwise;
		    // VALENTTR 'TOTAL' picks the CENCMB_PREVIS_PAGO column over the
		    // CENCMB_PREVPAGO_REPARTO one. The UNION ALL branch sums VALORACION_TRANS where
		    // COD_TIPO_UD_SUMIN equals the CENBDT_GLOBAL_CTE value 'CMB_su_type_us_storage'.
		    String sQueryMermEstim = "SELECT   NULL AS COD_CENTRAL ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER',    DECODE ( TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') ,    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) ,   \tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST   FROM    (SELECT   \t\t RATIO.FEC_RATIO,   \t \t VCUS.COD_ALMACEN,   \t\t VCUS.N_UNIDAD_SUMIN,   \t\t VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , -1 ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t AND   \t\t RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND   \t\t RATIO.COD_CENTRAL IN ( ? )   \t\t AND   \t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t\t) RATIO,    CENCMB_MARCOS_ENTREGA,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MERM_TRAN_RECH_VIRT,    CENCMB_PREVIS_PAGO,    CENCMB_PREVPAGO_REPARTO    WHERE    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO    AND    ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))    OR    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))    AND    CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO ))    AND    CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND    CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND    CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE    \t\t\t\t\t\t\t\t\t\t V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    \t\t\t\t\t\t\t\t\t\t AND    \t\t\t\t\t\t\t\t\t\t V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    \t\t\t\t\t\t\t\t\t\t AND    \t\t\t\t\t\t\t\t\t\t TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO)    AND    /* TO CHANGE ORDER OF PARAMETERS */    NVL(? ,0) = NVL(? ,0)    AND    -100 NOT IN (? )    GROUP BY    NULL,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   RATIO.FEC_RATIO   UNION ALL   /* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,   \tSUM(CENCMB_MERM_TRAN_RECH_VIRT.VALORACION_TRANS) AS VALOR_EXIST   FROM   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MERM_TRAN_RECH_VIRT   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE   \t\t\t\t\t\t\t V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t\t\t\t\t\t AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))   \tAND EXISTS (   \t\t SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA   \t\t WHERE   \t\t\tCENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )   \t\t\tAND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   \t\t\tAND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   \t\t\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'   \t\t\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 )   GROUP BY   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";
		    // Both date windows run from ADD_MONTHS(TRUNC(date,'YYYY'),-1), the first of December
		    // of the previous year, to LAST_DAY(date). A date in March of year Y therefore covers
		    // December of Y-1 through the end of March of Y. The marker replacement runs before
		    // PatternTemplateSQL parses the text.
		    sQueryMermEstim = replaceLanguage(sQueryMermEstim, "LAN_i18N", this.strLanguageUser);

		    // Block 0 must hold exactly three entries. Index 0 is used only for the NVL pair,
		    // index 1 is a date string in 'YYYY-MM-DD' form, and index 2 is a String[] of
		    // COD_CENTRAL values.
		    Vector vArgsMermEstim = (Vector)vArguments.get(0);
		    // Any other size, such as two or four entries, is rejected with code 1 before the
		    // template is built.
		    if (vArgsMermEstim.size() != 3) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    // Records whether the cast about to run expects a String[] or a String, so the
		    // ClassCastException handler can report which kind was wrong.
		    boolean bArrayExpectedMermEstim = false;
		    try {
		      // A new template is built on each prepare, so arguments never carry over from an
		      // earlier run.
		      PatternTemplateSQL ptSQLMermEstim = new PatternTemplateSQL(sQueryMermEstim);

		      bArrayExpectedMermEstim = false;
		      // Indexes follow the order of the ? markers: 0 and 1 are the first branch's dates, 2
		      // its COD_CENTRAL list, 3 and 4 the NVL pair, 5 the -100 NOT IN list, 6 and 7 the
		      // second branch's dates and 8 its COD_CENTRAL list.
		      ptSQLMermEstim.setArgument(0, (String)vArgsMermEstim.get(1), 0);	  
		      bArrayExpectedMermEstim = false;
		      ptSQLMermEstim.setArgument(1, (String)vArgsMermEstim.get(1), 0);	  
		      bArrayExpectedMermEstim = true;
		      // An empty COD_CENTRAL list is refused with code 19 before it reaches the template.
		      // The same check comes before every array placeholder, even when the same array was
		      // checked just before.
		      if (((String[])vArgsMermEstim.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstim.setArgumentArray(2, (String[])vArgsMermEstim.get(2), 1);	  
		      bArrayExpectedMermEstim = false;
		      // The same value fills both sides of NVL(?,0) = NVL(?,0), so both sides receive
		      // identical input; the SQL's own comment marks this pair as a device for parameter
		      // order.
		      ptSQLMermEstim.setArgument(3, (String)vArgsMermEstim.get(0), 0);	  
		      bArrayExpectedMermEstim = false;
		      ptSQLMermEstim.setArgument(4, (String)vArgsMermEstim.get(0), 0);	  
		      bArrayExpectedMermEstim = true;
		      if (((String[])vArgsMermEstim.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      // The COD_CENTRAL list is also written into -100 NOT IN (?), so the first branch
		      // returns no rows when that list contains -100.
		      ptSQLMermEstim.setArgumentArray(5, (String[])vArgsMermEstim.get(2), 1);	  
		      bArrayExpectedMermEstim = false;
		      // Indexes 6 and 7 fill the storage-type branch's date window, and index 8 fills its
		      // COD_CENTRAL list inside the EXISTS subquery.
		      ptSQLMermEstim.setArgument(6, (String)vArgsMermEstim.get(1), 0);	  
		      bArrayExpectedMermEstim = false;
		      ptSQLMermEstim.setArgument(7, (String)vArgsMermEstim.get(1), 0);	  
		      bArrayExpectedMermEstim = true;
		      if (((String[])vArgsMermEstim.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstim.setArgumentArray(8, (String[])vArgsMermEstim.get(2), 1);	  
		      try
		      {
		        // No parameters are bound on this statement later, so the text from
		        // getCompleteForm must already carry every argument set above.
		        this.psMermEstim = this.conndbcencom.prepareStatement(ptSQLMermEstim.getCompleteForm());

		        // Zero means no row limit in JDBC, matching the zeros that getMaxNumberOfRecords
		        // reports.
		        this.psMermEstim.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        // A NotEnoughArgumentsException raised while building or preparing this statement
		        // becomes an SQLException, which execute wraps with code -1.
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermEstim ? 11L : 
		    12L, (bArrayExpectedMermEstim ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 1 SQL. Both UNION ALL branches sum CANT_TRANS per COD_TIPO_COMBUSTIBLE,
		    // COD_SUBTIPO_COMBUSTIBLE and FEC_REGISTRO month. They keep, per CENCMB_MARCOS_ENTREGA
		    // row, only the latest record of each month, and only COD_ESTADO 'CUR', 'CER' or
		    // 'CFI'. The second branch is also limited to the 'CMB_su_type_us_storage' type. In
		    // both, EXISTS keeps a CENCMB_UNIDAD_SUMIN row only if it has an 'EC'
		    // CENCMB_MARCOS_ENTREGA row with NUM_NIVEL above 2 whose COD_ALMACEN_ENTREGAS appears
		    // in CENCMB_VALOR_CONS_EXIST for a 'FIR' ratio of a given COD_CENTRAL.
		    String sQueryMermCant = "SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,   \tSUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST   FROM   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MERM_TRAN_RECH_VIRT,   \tCENCMB_PREVIS_PAGO   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE   \t\t\t\t\t\t\t V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t\t\t\t\t\t AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))   \tAND EXISTS (   \t\t SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA   \t\t WHERE   \t\t\tCENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )   \t\t\tAND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   \t\t\tAND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   \t\t\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'   \t\t\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 )   GROUP BY   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )   UNION ALL   /* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,   \tSUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST   FROM   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MERM_TRAN_RECH_VIRT   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE   \t\t\t\t\t\t\t V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t\t\t\t\t\t AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))   \tAND EXISTS (   \t\t SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t\t FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA   \t\t WHERE   \t\t\tCENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )   \t\t\tAND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   \t\t\tAND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   \t\t\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN   \t\t\tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'   \t\t\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 )   GROUP BY   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";
		    sQueryMermCant = replaceLanguage(sQueryMermCant, "LAN_i18N", this.strLanguageUser);

		    // Block 1 reverses block 0's order: index 0 is the 'YYYY-MM-DD' date and index 1 the
		    // String[] of COD_CENTRAL values, with exactly two entries allowed.
		    Vector vArgsMermCant = (Vector)vArguments.get(1);
		    if (vArgsMermCant.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermCant = false;
		    try {
		      PatternTemplateSQL ptSQLMermCant = new PatternTemplateSQL(sQueryMermCant);

		      bArrayExpectedMermCant = false;
		      // Indexes 0 and 1 are the first branch's window, running like slot 0 from December
		      // of the previous year to the end of the given month, and 2 is its COD_CENTRAL list.
		      // Indexes 3 to 5 repeat the pattern for the second branch.
		      ptSQLMermCant.setArgument(0, (String)vArgsMermCant.get(0), 0);	  
		      bArrayExpectedMermCant = false;
		      ptSQLMermCant.setArgument(1, (String)vArgsMermCant.get(0), 0);	  
		      bArrayExpectedMermCant = true;
		      if (((String[])vArgsMermCant.get(1)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCant.setArgumentArray(2, (String[])vArgsMermCant.get(1), 1);	  
		      bArrayExpectedMermCant = false;
		      ptSQLMermCant.setArgument(3, (String)vArgsMermCant.get(0), 0);	  
		      bArrayExpectedMermCant = false;
		      ptSQLMermCant.setArgument(4, (String)vArgsMermCant.get(0), 0);	  
		      bArrayExpectedMermCant = true;
		      if (((String[])vArgsMermCant.get(1)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCant.setArgumentArray(5, (String[])vArgsMermCant.get(1), 1);	  
		      try
		      {
		        this.psMermCant = this.conndbcencom.prepareStatement(ptSQLMermCant.getCompleteForm());

		        this.psMermCant.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermCant ? 11L : 
		    12L, (bArrayExpectedMermCant ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 2 SQL, with three UNION ALL branches over year-to-date FEC_RATIO months,
		    // TRUNC(date,'YYYY') to LAST_DAY(date). The first sums
		    // CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO times slot 0's DECODE price, keyed on the
		    // FECHA_RECALCULO month. The second covers level-2 CENCMB_MARCOS_ENTREGA rows with no
		    // qualifying CENCMB_ENTREGAS and sums IMP_PREFACT2 plus IMP_DESVIO for 'RMEN' rows.
		    // The third sums COSTE_ESTIMADO_PER plus COSTE_REGUL_COMPRAS of the highest
		    // N_VALOR_COMPRA_US for the 'CMB_su_type_us_storage' type. Its inner subquery takes
		    // only the two dates, with no COD_CENTRAL filter.
		    String sQueryMermEstimCom = "SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CER' ,   \tDECODE ( TO_CHAR ( CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM' ) ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM'),   \tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),   \tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)),   \tDECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)))   \tAS VALOR_COMPRAS   FROM   \t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND RATIO.COD_CENTRAL IN ( ? )   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t) RATIO,   \tCENCMB_MARCOS_ENTREGA,   \tCENCMB_UNIDAD_SUMIN,   \tCENCMB_ENTREGAS,   \tCENCMB_PREVIS_PAGO,   \tCENCMB_PREVPAGO_REPARTO   WHERE   \tNVL(? ,0) = NVL(? ,0)   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   \tAND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   \tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND (   \t\t( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   \t\t OR   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   \t\t OR   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   \t\t AND   \t\t\t(   \t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   \t\t AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   \t\t OR   \t\t( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')))   \t)   \tAND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO   \tAND (   \t\t(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND   \t\t ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))   \t\t OR   \t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))   \t\t OR   \t\t (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND   \t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t OR   \t\t (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))   \t\t AND CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )   \t)   GROUP BY   \tNULL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )   UNION ALL   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   \tSUM (CENCMB_PREFACTURAS.IMP_PREFACT2 + CENCMB_GRUPO_DESVIOS.IMP_DESVIO) AS VALOR_COMPRAS   FROM   \t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND RATIO.COD_CENTRAL IN ( ? )   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t) RATIO,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_PREVIS_PAGO,   \tCENCMB_PREFACTURAS,   \tCENCMB_CONCEPTOS_MARCO,   \tCENCMB_GRUPO_DESVIOS   WHERE   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   \tAND NOT EXISTS (   \t\tSELECT NULL FROM CENCMB_ENTREGAS   \t\tWHERE   \t\t\tCENCMB_ENTREGAS.N_MARCOS_ENTREGA= CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   \t\t\tCENCMB_ENTREGAS.COD_ESTADO NOT IN('REC', 'PEN', 'VIR') AND   \t\t\tCENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\t)   \tAND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN= CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   \tAND CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \tAND CENCMB_PREFACTURAS.COD_ESTADO='CAL'   \tAND CENCMB_PREFACTURAS.COD_VERSION=1   \tAND CENCMB_PREFACTURAS.FEC_DESDE BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND CENCMB_PREFACTURAS.N_GRUPO_DESVIOS = CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS   \tAND CENCMB_GRUPO_DESVIOS.COD_ESTADO ='CAL'   \tAND CENCMB_GRUPO_DESVIOS.MES_CONTAB BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN'   \tAND (   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   \t\t OR   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER' AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   \t\t OR   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   \t\t AND   \t\t\t(   \t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   \t\t AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   \t\t OR   \t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN')))   \t)   GROUP BY   \tNULL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )   UNION ALL   /* Compras en transitos de US de tipo Almacenamiento */   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   \tSUM (CENCMB_VALOR_COMPRA_US.COSTE_ESTIMADO_PER + CENCMB_VALOR_COMPRA_US.COSTE_REGUL_COMPRAS) AS VALOR_COMPRAS   FROM   \t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE (? , 'YYYY-MM-DD' ) )   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t) RATIO,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN,   \tCENCMB_VALOR_COMPRA_US   WHERE   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \tAND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   \tAND CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US = RATIO.N_VALOR_COMPRA_US   GROUP BY   \tNULL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		    // The COD_ESTADO filter admits 'CUR' rows with FEC_CURSO up to the end of the given
		    // month, 'CER' rows with FEC_CIERRE_CONTABLE in the date's year, and 'CFI' rows that
		    // are 'RMEN' or are 'SREV' with FEC_CIERRE_FISICO in that year.
		    // ADD_MONTHS(TRUNC(date,'YYYY'),12) - 1 is the first of January of the next year minus
		    // one day, which is the thirty-first of December.
		    sQueryMermEstimCom = replaceLanguage(sQueryMermEstimCom, "LAN_i18N", this.strLanguageUser);

		    // Block 2 puts the NVL value at index 0, the String[] of COD_CENTRAL values at index 1
		    // and the 'YYYY-MM-DD' date at index 2, exactly three entries.
		    Vector vArgsMermEstimCom = (Vector)vArguments.get(2);
		    if (vArgsMermEstimCom.size() != 3) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermEstimCom = false;
		    try {
		      PatternTemplateSQL ptSQLMermEstimCom = new PatternTemplateSQL(sQueryMermEstimCom);

		      bArrayExpectedMermEstimCom = false;
		      // Index map for 24 placeholders. In the first branch, 0 and 1 are the dates, 2 the
		      // COD_CENTRAL list, 3 and 4 the NVL pair and 5 to 9 the state-filter dates. In the
		      // second, 10 and 11 are the dates, 12 the list and 13 to 21 the FEC_DESDE,
		      // MES_CONTAB and state-filter dates. In the third, 22 and 23 are its dates.
		      ptSQLMermEstimCom.setArgument(0, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(1, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = true;
		      if (((String[])vArgsMermEstimCom.get(1)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstimCom.setArgumentArray(2, (String[])vArgsMermEstimCom.get(1), 1);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(3, (String)vArgsMermEstimCom.get(0), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(4, (String)vArgsMermEstimCom.get(0), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(5, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(6, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(7, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(8, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(9, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(10, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(11, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = true;
		      if (((String[])vArgsMermEstimCom.get(1)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      // Only the first two branches carry a COD_CENTRAL list, so the array is set just
		      // twice for this query.
		      ptSQLMermEstimCom.setArgumentArray(12, (String[])vArgsMermEstimCom.get(1), 1);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(13, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(14, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(15, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(16, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(17, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(18, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(19, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(20, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(21, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(22, (String)vArgsMermEstimCom.get(2), 0);	  
		      bArrayExpectedMermEstimCom = false;
		      ptSQLMermEstimCom.setArgument(23, (String)vArgsMermEstimCom.get(2), 0);	  
		      try
		      {
		        this.psMermEstimCom = this.conndbcencom.prepareStatement(ptSQLMermEstimCom.getCompleteForm());

		        this.psMermEstimCom.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermEstimCom ? 11L : 
		    12L, (bArrayExpectedMermEstimCom ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 3 SQL. Each branch first builds a DISTINCT list of level-2 'EO' or 'IN'
		    // N_MARCOS_ENTREGA values whose CENCMB_UNIDAD_SUMIN also has an M_EC row above level 2
		    // matching CENCMB_VALOR_CONS_EXIST for the given COD_CENTRAL values. It then sums
		    // CANTIDAD_ENT_PAGO of CENCMB_ENTREGAS rows not in 'REC', 'PEN' or 'VIR' and with no
		    // FEC_REGUL, from the first of January of the date's year to the end of its month. The
		    // first branch adds the COD_ESTADO date filter; the second limits to the
		    // 'CMB_su_type_us_storage' type instead.
		    String sQueryMermCantCom = "SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS   FROM   (    SELECT   \tDISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    FROM   \t CENCMB_RATIOS_CONSUMO ,   \t CENCMB_VALOR_CONS_EXIST ,   \t CENCMB_MARCOS_ENTREGA M_EC ,   \t CENCMB_MARCOS_ENTREGA ,   \t CENCMB_UNIDAD_SUMIN ,   \t CENCMB_PREVIS_PAGO    WHERE   \tCENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? )   \tAND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   \tAND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   \tAND M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN   \tAND M_EC.NUM_NIVEL>2   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   \tAND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND (   \t\t (   \t\t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'   \t\t AND CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t )   \t\t OR   \t\t (   \t\t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER'   \t\t AND CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' )   \t\t\tAND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1   \t\t )   \t\t OR   \t\t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   \t\t AND   \t\t (   \t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   \t\t AND   \t\t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1 )   \t\t OR   \t\t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' )   \t\t\t)   \t\t )   \t)    ) A ,   CENCMB_ENTREGAS   WHERE   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   GROUP BY   \tNULL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )   UNION ALL   /* Compras en tr\u00bfnsitos de US de tipo Almacenamiento */   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_COMPRAS   FROM   (    SELECT   \tDISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    FROM   \t CENCMB_RATIOS_CONSUMO ,   \t CENCMB_VALOR_CONS_EXIST ,   \t CENCMB_MARCOS_ENTREGA M_EC ,   \t CENCMB_MARCOS_ENTREGA ,   \t CENCMB_UNIDAD_SUMIN    WHERE   \tCENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )   \tAND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   \tAND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   \tAND M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN   \tAND M_EC.NUM_NIVEL>2   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    ) A ,   CENCMB_ENTREGAS   WHERE   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   GROUP BY   \tNULL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )";
		    sQueryMermCantCom = replaceLanguage(sQueryMermCantCom, "LAN_i18N", this.strLanguageUser);

		    // Block 3 holds the String[] of COD_CENTRAL values at index 0 and the 'YYYY-MM-DD'
		    // date at index 1.
		    Vector vArgsMermCantCom = (Vector)vArguments.get(3);
		    if (vArgsMermCantCom.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermCantCom = false;
		    try {
		      PatternTemplateSQL ptSQLMermCantCom = new PatternTemplateSQL(sQueryMermCantCom);

		      // In the first branch, index 0 is the COD_CENTRAL list, 1 to 5 are the state-filter
		      // dates and 6 and 7 are the CENCMB_ENTREGAS window. In the second, 8 is the list and
		      // 9 and 10 are the window.
		      bArrayExpectedMermCantCom = true;
		      if (((String[])vArgsMermCantCom.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCantCom.setArgumentArray(0, (String[])vArgsMermCantCom.get(0), 1);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(1, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(2, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(3, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(4, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(5, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(6, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(7, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = true;
		      if (((String[])vArgsMermCantCom.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCantCom.setArgumentArray(8, (String[])vArgsMermCantCom.get(0), 1);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(9, (String)vArgsMermCantCom.get(1), 0);	  
		      bArrayExpectedMermCantCom = false;
		      ptSQLMermCantCom.setArgument(10, (String)vArgsMermCantCom.get(1), 0);	  
		      try
		      {
		        this.psMermCantCom = this.conndbcencom.prepareStatement(ptSQLMermCantCom.getCompleteForm());

		        this.psMermCantCom.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermCantCom ? 11L : 
		    12L, (bArrayExpectedMermCantCom ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 4 SQL. Derived table A lists a PRECIO per N_MARCOS_ENTREGA and FEC_RATIO month,
		    // chosen by slot 0's DECODE. One branch covers 'EC' rows above level 2; the other
		    // covers level-2 'EA' rows reached through N_MARCO_ANT from an 'IN' or 'EO' row and
		    // through N_UNIDAD_SUMIN_EXPED. The outer query sums CANTIDAD_ENT_PAGO times PRECIO
		    // for CENCMB_ENTREGAS in the same month. A final UNION ALL branch sums
		    // ABS(IMP_PREFACT2) of version-1 CENCMB_PREFACTURAS with NO_CONTABILIZAR = 1 for the
		    // 'CMB_su_type_us_storage' type.
		    String sQueryMermEstimSal = "SELECT   \t NULL AS COD_CENTRAL ,   \t A.COD_TIPO_COMBUSTIBLE ,   \t A.COD_SUBTIPO_COMBUSTIBLE ,   \t TO_CHAR ( A.FECHA , 'YYYY-MM' ) AS FECHA ,   \t SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * A.PRECIO) AS VALOR_SALIDAS   FROM\t   (SELECT    NULL AS COD_CENTRAL ,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,    RATIO.N_MARCOS_ENTREGA,    RATIO.FEC_RATIO AS FECHA,    DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO ,    \t 'CER' , DECODE (TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE, 'YYYY-MM' ) , TO_CHAR ( RATIO.FEC_RATIO, 'YYYY-MM' ),   \t DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),   \t DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) ,   \t DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) AS PRECIO    FROM    (SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND RATIO.COD_CENTRAL IN ( ? )   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t\t) RATIO,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA,    CENCMB_PREVIS_PAGO,    CENCMB_PREVPAGO_REPARTO    WHERE    NVL(? ,0) = NVL(? ,0)    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'    AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    (   \t('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ESTADO_US_INF_TRANSITOS') )   \tOR   \t(   \t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   \t OR   \t (   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER'   \t AND   \t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1)   \t OR   \t (   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   \t AND   \t (   \t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   \t AND   \t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1)   \t OR   \t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') ) )   \t )    )    AND    CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO    AND    ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))    OR    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))    AND    CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO ))    UNION ALL    SELECT    NULL AS COD_CENTRAL ,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,    M_EA.N_MARCOS_ENTREGA,    RATIO.FEC_RATIO AS FECHA,    DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO ,    'CER' , DECODE (TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE, 'YYYY-MM' ) , TO_CHAR ( RATIO.FEC_RATIO, 'YYYY-MM' ),    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) ,    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) AS PRECIO    FROM    (SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,    MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS    WHERE    RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND RATIO.COD_TIPO_RATIO = 'FIR'    AND RATIO.COD_CENTRAL IN ( ? )    AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    ) RATIO,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA M_EA,    CENCMB_MARCOS_ENTREGA M_IN,    CENCMB_PREVIS_PAGO,    CENCMB_PREVPAGO_REPARTO    WHERE    NVL(? ,0) = NVL(? ,0)    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND M_IN.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND M_IN.COD_TIPO_MARCO IN ('IN','EO')    AND M_EA.N_UNIDAD_SUMIN_EXPED = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND M_EA.NUM_NIVEL = 2    AND M_EA.COD_TIPO_MARCO = 'EA'    AND M_EA.N_MARCO_ANT = M_IN.N_MARCOS_ENTREGA    AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    (   \t('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'ESTADO_US_INF_TRANSITOS') )   \tOR   \t(   \t ( CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' AND CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )   \t OR   \t (   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CER'   \t AND   \t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1)   \t OR   \t (   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO='CFI'   \t AND   \t (   \t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV'   \t AND   \t CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1)   \t OR   \t ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') ) )   \t)    )    AND    CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO    AND    ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = M_IN.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    ))    OR    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = M_IN.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    AND    (CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))))   ) A,   CENCMB_ENTREGAS   WHERE   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = A.FECHA   GROUP BY   \tNULL ,   \tA.COD_TIPO_COMBUSTIBLE ,   \tA.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( A.FECHA , 'YYYY-MM' )   UNION ALL   /* Salidas TRANSITOS de US de tipo Almacenamiento */   SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA ,   \tSUM (ABS(CENCMB_PREFACTURAS.IMP_PREFACT2)) AS VALOR_SALIDAS   FROM   \t(SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA,   \t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t\t RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'   \t\t AND RATIO.COD_CENTRAL IN ( ? )   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   \t) RATIO,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_PREFACTURAS,   \tCENCMB_CONCEPTOS_MARCO   WHERE   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   \tAND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \tAND CENCMB_PREFACTURAS.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_state_prebill_calculated','CMB_state_prebill_contabilizated'))   \tAND CENCMB_PREFACTURAS.COD_VERSION = 1   \tAND CENCMB_PREFACTURAS.FEC_DESDE = RATIO.FEC_RATIO   \tAND CENCMB_PREFACTURAS.NO_CONTABILIZAR = 1   GROUP BY   \tNULL ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )";
		    // In both A branches the COD_ESTADO filter is bypassed when CENCMB_PARAM_FUNC_COMB
		    // holds 'N' for 'ESTADO_US_INF_TRANSITOS'; otherwise it applies the same year-based
		    // filter as slot 2.
		    sQueryMermEstimSal = replaceLanguage(sQueryMermEstimSal, "LAN_i18N", this.strLanguageUser);

		    // Block 4 keeps the NVL value at index 0 as block 2 does, but moves the 'YYYY-MM-DD'
		    // date to index 1 and the String[] of COD_CENTRAL values to index 2.
		    Vector vArgsMermEstimSal = (Vector)vArguments.get(4);
		    if (vArgsMermEstimSal.size() != 3) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermEstimSal = false;
		    try {
		      PatternTemplateSQL ptSQLMermEstimSal = new PatternTemplateSQL(sQueryMermEstimSal);

		      bArrayExpectedMermEstimSal = false;
		      // There are 23 placeholders. Indexes 0 to 2 are the first A branch's dates and list,
		      // 3 and 4 its NVL pair, and 5 to 9 its state-filter dates. Indexes 10 to 19 repeat
		      // that layout for the second A branch, and 20 to 22 are the final branch's dates and
		      // list.
		      ptSQLMermEstimSal.setArgument(0, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(1, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = true;
		      if (((String[])vArgsMermEstimSal.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstimSal.setArgumentArray(2, (String[])vArgsMermEstimSal.get(2), 1);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(3, (String)vArgsMermEstimSal.get(0), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(4, (String)vArgsMermEstimSal.get(0), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(5, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(6, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(7, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(8, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(9, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(10, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(11, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = true;
		      if (((String[])vArgsMermEstimSal.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstimSal.setArgumentArray(12, (String[])vArgsMermEstimSal.get(2), 1);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(13, (String)vArgsMermEstimSal.get(0), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(14, (String)vArgsMermEstimSal.get(0), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(15, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(16, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(17, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(18, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(19, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(20, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = false;
		      ptSQLMermEstimSal.setArgument(21, (String)vArgsMermEstimSal.get(1), 0);	  
		      bArrayExpectedMermEstimSal = true;
		      if (((String[])vArgsMermEstimSal.get(2)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermEstimSal.setArgumentArray(22, (String[])vArgsMermEstimSal.get(2), 1);	  
		      try
		      {
		        this.psMermEstimSal = this.conndbcencom.prepareStatement(ptSQLMermEstimSal.getCompleteForm());

		        this.psMermEstimSal.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermEstimSal ? 11L : 
		    12L, (bArrayExpectedMermEstimSal ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 5 SQL. Derived table A unions three lists of N_MARCOS_ENTREGA. The first holds
		    // 'EC' rows above level 2 tied through CENCMB_VALOR_COMPRA_US to the given COD_CENTRAL
		    // values. The second holds 'EA' rows linked by N_MARCO_ANT to 'IN' or 'EO' rows with
		    // ratios in the date's year. The third holds 'EC' rows again, for the
		    // 'CMB_su_type_us_storage' type. The outer query sums
		    // CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO year to date. Its year bounds concatenate the year
		    // with '-01-01' and '-12-31', the same span as slot 2's TRUNC and ADD_MONTHS form.
		    String sQueryMermCantSal = "SELECT   \tNULL AS COD_CENTRAL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' ) AS FECHA ,   \tSUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANT_SALIDAS   FROM    (    (SELECT RATIOS.N_MARCOS_ENTREGA    FROM   \t(SELECT DISTINCT EXIST.N_MARCOS_ENTREGA, EXIST.N_UNIDAD_SUMIN   \tFROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US EXIST, CENCMB_MARCOS_ENTREGA M_EC   \tWHERE RATIO.COD_CENTRAL IN ( ? )   \t\tAND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\tAND RATIO.COD_TIPO_RATIO = 'FIR'   \t\tAND M_EC.N_MARCOS_ENTREGA=EXIST.N_MARCOS_ENTREGA   \t\tAND M_EC.COD_TIPO_MARCO = 'EC'   \t\tAND M_EC.NUM_NIVEL>2   \t) RATIOS,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_PREVIS_PAGO    WHERE    US.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND (    ( US.COD_ESTADO='CUR' AND US.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    OR ( US.COD_ESTADO = 'CFI'    AND (    ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    OR ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN') )    )) )    UNION ALL    (SELECT M_EA.N_MARCOS_ENTREGA    FROM    (SELECT DISTINCT EXIST.N_MARCOS_ENTREGA, EXIST.N_UNIDAD_SUMIN    FROM CENCMB_RATIOS_CONSUMO RATIO,    CENCMB_VALOR_COMPRA_US EXIST,    CENCMB_MARCOS_ENTREGA M_EC    WHERE    RATIO.COD_CENTRAL IN (? )    AND RATIO.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )    AND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO    AND RATIO.COD_TIPO_RATIO = 'FIR'    AND    M_EC.N_MARCOS_ENTREGA=EXIST.N_MARCOS_ENTREGA    AND    M_EC.COD_TIPO_MARCO IN ('IN', 'EO')    ) RATIOS,    CENCMB_MARCOS_ENTREGA M_EA,    CENCMB_UNIDAD_SUMIN US,    CENCMB_PREVIS_PAGO    WHERE    M_EA.N_UNIDAD_SUMIN_EXPED = RATIOS.N_UNIDAD_SUMIN    AND    M_EA.N_MARCO_ANT = RATIOS.N_MARCOS_ENTREGA    AND    US.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND    (    ( US.COD_ESTADO='CUR'    AND    US.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR    ( US.COD_ESTADO='CER'    AND    US.FEC_CIERRE_CONTABLE BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    OR    ( US.COD_ESTADO = 'CFI'    AND    (    ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'SREV'    AND    US.FEC_CIERRE_FISICO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    OR    ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN')    )    )    ))    UNION ALL    /* Salidas Unidad de Suministro Almacenamiento */    (SELECT RATIOS.N_MARCOS_ENTREGA    FROM   \t(SELECT DISTINCT EXIST.N_MARCOS_ENTREGA, EXIST.N_UNIDAD_SUMIN   \tFROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US EXIST, CENCMB_MARCOS_ENTREGA M_EC   \tWHERE RATIO.COD_CENTRAL IN ( ? )   \t\tAND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\tAND RATIO.COD_TIPO_RATIO = 'FIR'   \t\tAND M_EC.N_MARCOS_ENTREGA=EXIST.N_MARCOS_ENTREGA   \t\tAND M_EC.COD_TIPO_MARCO = 'EC'   \t\tAND M_EC.NUM_NIVEL>2   \t) RATIOS,   \tCENCMB_UNIDAD_SUMIN US    WHERE    US.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')    AND (    ( US.COD_ESTADO='CUR' AND US.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) )    OR ( US.COD_ESTADO='CER'    AND US.FEC_CIERRE_CONTABLE BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    ))    ) A,   CENCMB_ENTREGAS   WHERE   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA   \tAND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )   GROUP BY   \tNULL ,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY-MM' )";
		    sQueryMermCantSal = replaceLanguage(sQueryMermCantSal, "LAN_i18N", this.strLanguageUser);

		    // Block 5 matches block 3: the String[] of COD_CENTRAL values at index 0 and the
		    // 'YYYY-MM-DD' date at index 1.
		    Vector vArgsMermCantSal = (Vector)vArguments.get(5);
		    if (vArgsMermCantSal.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermCantSal = false;
		    try {
		      PatternTemplateSQL ptSQLMermCantSal = new PatternTemplateSQL(sQueryMermCantSal);

		      // For the first list, index 0 is its COD_CENTRAL value list and 1 to 5 its state
		      // filter. Indexes 6 to 13 are the second list's COD_CENTRAL, ratio window and state
		      // filter, and 14 to 17 are the third list's. Indexes 18 and 19 are the outer
		      // CENCMB_ENTREGAS window.
		      bArrayExpectedMermCantSal = true;
		      if (((String[])vArgsMermCantSal.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCantSal.setArgumentArray(0, (String[])vArgsMermCantSal.get(0), 1);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(1, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(2, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(3, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(4, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(5, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = true;
		      if (((String[])vArgsMermCantSal.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCantSal.setArgumentArray(6, (String[])vArgsMermCantSal.get(0), 1);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(7, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(8, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(9, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(10, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(11, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(12, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(13, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = true;
		      if (((String[])vArgsMermCantSal.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLMermCantSal.setArgumentArray(14, (String[])vArgsMermCantSal.get(0), 1);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(15, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(16, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(17, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(18, (String)vArgsMermCantSal.get(1), 0);	  
		      bArrayExpectedMermCantSal = false;
		      ptSQLMermCantSal.setArgument(19, (String)vArgsMermCantSal.get(1), 0);	  
		      try
		      {
		        this.psMermCantSal = this.conndbcencom.prepareStatement(ptSQLMermCantSal.getCompleteForm());

		        this.psMermCantSal.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermCantSal ? 11L : 
		    12L, (bArrayExpectedMermCantSal ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 6 SQL. CONNECT BY starts from the CENBDE_ELEMENTOS rows of the CENBDE_EMPRESA
		    // with the bound COD_EMPRESA, then follows each COD_FUNCIONAL_PADRE to the row with
		    // that COD_FUNCIONAL. The set therefore covers the starting elements and all their
		    // ancestors, and CENCMB_DATOS_NIVEL_AGR rows attached to any of them are returned.
		    String sQueryDelMagnitude = "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
		    // Unlike the other slots, this text is not passed through PatternTemplateSQL. Its
		    // single ? stays a JDBC parameter, which executeQuerys binds from block 6.
		    sQueryDelMagnitude = replaceLanguage(sQueryDelMagnitude, "LAN_i18N", this.strLanguageUser);

		    // The only statement prepared with an explicit result-set type and concurrency:
		    // nBrowseMode from execute is the type and 1007 the concurrency.
		    this.psDelMagnitude = this.conndbcencom.prepareStatement(sQueryDelMagnitude, nBrowseMode, 1007);

		    this.psDelMagnitude.setMaxRows(0);

		    // Slot 7 SQL: CENCMB_OBS_INFORMES rows with COD_CENTRAL 'TRANSITOS' for one
		    // COD_INFORME and ANNO, ordered by COD_SUBTIPO_COMBUSTIBLE and then MES.
		    String sQueryObservations = "SELECT   CENCMB_OBS_INFORMES.COD_CENTRAL , CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_OBS_INFORMES.N_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES , CENCMB_OBS_INFORMES.OBSERVACIONES   FROM   CENCMB_OBS_INFORMES   WHERE    CENCMB_OBS_INFORMES.COD_INFORME = ?    AND    CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS'    AND    CENCMB_OBS_INFORMES.ANNO = ?   ORDER BY   CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES";
		    sQueryObservations = replaceLanguage(sQueryObservations, "LAN_i18N", this.strLanguageUser);

		    // Block 7 holds two strings: index 0 for COD_INFORME and index 1 for ANNO. Neither
		    // position takes an array, so only code 12 can come from the casts below.
		    Vector vArgsObservations = (Vector)vArguments.get(7);
		    if (vArgsObservations.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedObservations = false;
		    try {
		      PatternTemplateSQL ptSQLObservations = new PatternTemplateSQL(sQueryObservations);

		      bArrayExpectedObservations = false;
		      // These two arguments pass 1 as the third setArgument value, where the date
		      // arguments of the other slots pass 0.
		      ptSQLObservations.setArgument(0, (String)vArgsObservations.get(0), 1);	  
		      bArrayExpectedObservations = false;
		      ptSQLObservations.setArgument(1, (String)vArgsObservations.get(1), 1);	  
		      try
		      {
		        this.psObservations = this.conndbcencom.prepareStatement(ptSQLObservations.getCompleteForm());

		        this.psObservations.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedObservations ? 11L : 
		    12L, (bArrayExpectedObservations ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 8 SQL: for one COD_EMPRESA, counts the distinct COD_CENTRAL values whose 'FIR'
		    // ratios link to CENCMB_VALOR_COMPRA_EXIST, per COD_TIPO_COMBUSTIBLE,
		    // COD_SUBTIPO_COMBUSTIBLE and FEC_RATIO month. It spans the whole calendar year of the
		    // date, from the first of January to the thirty-first of December.
		    String sQueryMermClosed = "SELECT   COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES ,   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA   FROM   CENCMB_RATIOS_CONSUMO ,   CENCMB_VALOR_COMPRA_EXIST   WHERE   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'   AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' )   AND   CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND   CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ?   GROUP BY   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE ,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE ,   TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )";
		    sQueryMermClosed = replaceLanguage(sQueryMermClosed, "LAN_i18N", this.strLanguageUser);

		    // Block 8: index 0 is the 'YYYY-MM-DD' date that fills both ends of the year window,
		    // and index 1 is the COD_EMPRESA value.
		    Vector vArgsMermClosed = (Vector)vArguments.get(8);
		    if (vArgsMermClosed.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedMermClosed = false;
		    try {
		      PatternTemplateSQL ptSQLMermClosed = new PatternTemplateSQL(sQueryMermClosed);

		      bArrayExpectedMermClosed = false;
		      ptSQLMermClosed.setArgument(0, (String)vArgsMermClosed.get(0), 0);	  
		      bArrayExpectedMermClosed = false;
		      ptSQLMermClosed.setArgument(1, (String)vArgsMermClosed.get(0), 0);	  
		      bArrayExpectedMermClosed = false;
		      // COD_EMPRESA is the one argument of this slot given 1 as its third setArgument
		      // value.
		      ptSQLMermClosed.setArgument(2, (String)vArgsMermClosed.get(1), 1);	  
		      try
		      {
		        this.psMermClosed = this.conndbcencom.prepareStatement(ptSQLMermClosed.getCompleteForm());

		        this.psMermClosed.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedMermClosed ? 11L : 
		    12L, (bArrayExpectedMermClosed ? "An array value" : "A primitive value") + " was expected"); }

		    // Slot 9 SQL. Its first branch is not aggregated: it returns one row per latest
		    // monthly CENCMB_MERM_TRAN_RECH_VIRT record with non-zero CANT_TRANS, from the first
		    // of January to the end of the given month, with MES as a two-digit month. The second
		    // branch sums CANTIDAD_ENT_PAGO per CENCMB_UNIDAD_SUMIN and FECHA_RECALCULO month for
		    // the 'CMB_su_type_us_storage' type. Both add ID_TRANSPORTE, a scalar subquery
		    // returning one COD_ID_MEDIO_ENT (ROWNUM = 1) from a version-1 'TRA' CENCMB_ENTREGAS
		    // row with NUM_NODO 1, or null when there is none.
		    String sQueryCantUs = "SELECT    NULL AS COD_CENTRAL ,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,    TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM' ) AS MES,    CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS AS CANT_EXIST,    (SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED    WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2    AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA    AND ENT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1    AND MED.N_ENTREGAS = ENT.N_ENTREGAS    AND MED.COD_VERSION = ENT.COD_VERSION AND ROWNUM = 1) ID_TRANSPORTE   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MERM_TRAN_RECH_VIRT,    CENCMB_PREVIS_PAGO   WHERE    CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR') AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM'))    AND EXISTS    (SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA    WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC'    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 )   AND CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS <> 0   UNION ALL   /* Compras en tr\u00bfnsitos de US de tipo Almacenamiento */   SELECT   COD_CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_UD_SUMIN,MES, CANT_EXIST,    (SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED    WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2    AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA    AND ENT.N_UNIDAD_SUMIN = COMPRAS.N_UNIDAD_SUMIN    AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1    AND MED.N_ENTREGAS = ENT.N_ENTREGAS    AND MED.COD_VERSION = ENT.COD_VERSION AND ROWNUM = 1) ID_TRANSPORTE   FROM   (    SELECT    NULL AS COD_CENTRAL ,    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,    CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,    TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' ) AS MES ,    SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANT_EXIST    FROM    (    SELECT    DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    FROM    CENCMB_RATIOS_CONSUMO ,    CENCMB_VALOR_CONS_EXIST ,    CENCMB_MARCOS_ENTREGA M_EC ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN    WHERE    CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )    AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'    AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO    AND M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN    AND M_EC.NUM_NIVEL>2    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2    ) A ,    CENCMB_ENTREGAS,    CENCMB_UNIDAD_SUMIN    WHERE    CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' )    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    GROUP BY    NULL ,    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,    CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,    TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' )   ) COMPRAS";
		    sQueryCantUs = replaceLanguage(sQueryCantUs, "LAN_i18N", this.strLanguageUser);

		    // Block 9: the String[] of COD_CENTRAL values at index 0 and the 'YYYY-MM-DD' date at
		    // index 1.
		    Vector vArgsCantUs = (Vector)vArguments.get(9);
		    if (vArgsCantUs.size() != 2) {
		      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
		    boolean bArrayExpectedCantUs = false;
		    try {
		      PatternTemplateSQL ptSQLCantUs = new PatternTemplateSQL(sQueryCantUs);

		      bArrayExpectedCantUs = false;
		      // Indexes 0 and 1 are the first branch's window and 2 its EXISTS list. Index 3 is
		      // the second branch's inner list, and 4 and 5 are its CENCMB_ENTREGAS window.
		      ptSQLCantUs.setArgument(0, (String)vArgsCantUs.get(1), 0);	  
		      bArrayExpectedCantUs = false;
		      ptSQLCantUs.setArgument(1, (String)vArgsCantUs.get(1), 0);	  
		      bArrayExpectedCantUs = true;
		      if (((String[])vArgsCantUs.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLCantUs.setArgumentArray(2, (String[])vArgsCantUs.get(0), 1);	  
		      bArrayExpectedCantUs = true;
		      if (((String[])vArgsCantUs.get(0)).length == 0) {
		        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		      }
		      ptSQLCantUs.setArgumentArray(3, (String[])vArgsCantUs.get(0), 1);	  
		      bArrayExpectedCantUs = false;
		      ptSQLCantUs.setArgument(4, (String)vArgsCantUs.get(1), 0);	  
		      bArrayExpectedCantUs = false;
		      ptSQLCantUs.setArgument(5, (String)vArgsCantUs.get(1), 0);	  
		      try
		      {
		        this.psCantUs = this.conndbcencom.prepareStatement(ptSQLCantUs.getCompleteForm());

		        this.psCantUs.setMaxRows(0);
		      } catch (NotEnoughArgumentsException neaex) {
		        throw new SQLException(neaex.toString()); } 
		  } catch (ClassCastException ex){ 
			  throw new GcqsQuerySystemException(bArrayExpectedCantUs ? 11L : 
		    12L, (bArrayExpectedCantUs ? "An array value" : "A primitive value") + " was expected"); }
		  }

		  /**
		   * Borrows a connection from the pool only when the caller supplied none and none is
		   * held. Returns false, with the pool's message in strError, when borrowing throws, and
		   * true otherwise, including when nothing needed borrowing.
		   */
		  private boolean openConnections()
		  {
		    boolean bOk = true;
		    // Reset here so that a failure message holds only this attempt's error.
		    this.strError = new String();

		    if (!this.bSetConnection) {
		      try {
		        // The null check keeps an already held connection from being borrowed a second
		        // time.
		        if (this.conndbcencom == null)
		          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES");
		      }
		      catch (Exception excp) {
		        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

		        bOk = false;
		      }
		    }
		    return bOk;
		  }

		  /**
		   * Returns a pooled connection and clears the field; a caller-supplied connection is
		   * neither released nor cleared. Returns false, with the message in strError, only when
		   * the pool's freeConnection throws.
		   */
		  private boolean closeConnections() {
		    boolean bOk = true;
		    this.strError = new String();

		    if (!this.bSetConnection) {
		      try {
		        if (this.conndbcencom != null)
		          this.refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_EXISTENCES", this.conndbcencom);
		      }
		      catch (Exception excp) {
		        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

		        bOk = false;
		      }
		      // Cleared even when freeConnection threw, so the next openConnections borrows a new
		      // connection.
		      this.conndbcencom = null;
		    }

		    return bOk;
		  }

		  /**
		   * Runs the ten prepared statements in slot order and replaces vResultSet only when every
		   * one succeeds. The name stored at index 0 of each pair is the key that getResultSet
		   * compares against. The result sets stay open until their statements are closed, so the
		   * caller may read them in any order before closeStatements.
		   */
		  private boolean executeQuerys()
		    throws GcqsQuerySystemException
		  {
		    try
		    {
		      // Built in a local Vector so that a failure partway through leaves the previous
		      // vResultSet, or null, in place instead of a partial list.
		      Vector vResultSetAux = new Vector(10);
		      Vector vResultSetMermEstim = new Vector(2);
		      vResultSetMermEstim.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY");
		      // Each executeQuery runs with the SQL already complete. A failure in any slot stops
		      // the remaining slots from running.
		      vResultSetMermEstim.add(1, this.psMermEstim.executeQuery());

		      vResultSetAux.add(0, vResultSetMermEstim);

		      Vector vResultSetMermCant = new Vector(2);
		      vResultSetMermCant.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY");
		      vResultSetMermCant.add(1, this.psMermCant.executeQuery());

		      vResultSetAux.add(1, vResultSetMermCant);

		      Vector vResultSetMermEstimCom = new Vector(2);
		      vResultSetMermEstimCom.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_QUERY");
		      vResultSetMermEstimCom.add(1, this.psMermEstimCom.executeQuery());

		      vResultSetAux.add(2, vResultSetMermEstimCom);

		      Vector vResultSetMermCantCom = new Vector(2);
		      vResultSetMermCantCom.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_COM_QUERY");
		      vResultSetMermCantCom.add(1, this.psMermCantCom.executeQuery());

		      vResultSetAux.add(3, vResultSetMermCantCom);

		      Vector vResultSetMermEstimSal = new Vector(2);
		      vResultSetMermEstimSal.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_QUERY");
		      vResultSetMermEstimSal.add(1, this.psMermEstimSal.executeQuery());

		      vResultSetAux.add(4, vResultSetMermEstimSal);

		      Vector vResultSetMermCantSal = new Vector(2);
		      vResultSetMermCantSal.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CANT_SAL_QUERY");
		      vResultSetMermCantSal.add(1, this.psMermCantSal.executeQuery());

		      vResultSetAux.add(5, vResultSetMermCantSal);

		      // Block 6 is checked here rather than in prepare because its value is bound as a
		      // JDBC parameter, so a wrong size is found only after slots 0 to 5 have run.
		      Vector vArgsDelMagnitude = (Vector)vArguments.get(6);
		      if (vArgsDelMagnitude.size() != 1) {
		        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		      }
		      // Binds the COD_EMPRESA value to the single ? of the CONNECT BY query. A non-String
		      // in block 6 raises a ClassCastException, which the generic catch below handles.
		      this.psDelMagnitude.setString(1, (String)vArgsDelMagnitude.get(0));

		      Vector vResultSetDelMagnitude = new Vector(2);
		      vResultSetDelMagnitude.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
		      vResultSetDelMagnitude.add(1, this.psDelMagnitude.executeQuery());

		      vResultSetAux.add(6, vResultSetDelMagnitude);

		      Vector vResultSetObservations = new Vector(2);
		      vResultSetObservations.add(0, "CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY");
		      vResultSetObservations.add(1, this.psObservations.executeQuery());

		      vResultSetAux.add(7, vResultSetObservations);

		      Vector vResultSetMermClosed = new Vector(2);
		      vResultSetMermClosed.add(0, "CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
		      vResultSetMermClosed.add(1, this.psMermClosed.executeQuery());

		      vResultSetAux.add(8, vResultSetMermClosed);

		      Vector vResultSetCantUs = new Vector(2);
		      vResultSetCantUs.add(0, "CENCMB_GET_REPORT_TRANS_CANT_US_QUERY");
		      vResultSetCantUs.add(1, this.psCantUs.executeQuery());

		      vResultSetAux.add(9, vResultSetCantUs);

		      // Published only after all ten queries have run.
		      this.vResultSet = vResultSetAux;

		      return true;
		    } catch (SQLException sqlex) {
		      // SQL failures are wrapped with code -1 and the exception text, the same code
		      // execute uses.
		      throw new GcqsQuerySystemException(-1L, sqlex.toString());
		    }
		    catch (Exception ex) {
		      // Any other exception, such as a ClassCastException from block 6, is wrapped with
		      // code -2.
		      throw new GcqsQuerySystemException(-2L, ex.toString());
		    }
		  }
}
