/*
 * Runs eight related Oracle queries over the CENCMB tables and returns their open result sets as a
 * Vector of name and ResultSet pairs. After init, or through the execute overload that takes a
 * method name and arguments, execute first calls prepare. prepare checks the eight argument
 * blocks, opens or reuses the dbcencom connection and prepares one statement per query through
 * PatternTemplateSQL. executeQuerys then runs them in the fixed order 0 to 7. getResultSet and
 * getResults read those results by name or whole. closeStatements closes all eight statements and
 * returns a pooled connection, while one given through setConnection stays with its owner.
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
 * Each call on an instance overwrites the same statement fields and result vector. The index order
 * 0 to 7 is shared by prepare, executeQuerys, getResultSet, getMaxNumberOfRecords and
 * closeStatements, so adding or moving a query means changing all five in step.
 */
public class CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH_METHOD implements IExecutorMethod
{
  /**
   * Collects error text from the most recent openConnections, closeConnections or closeStatements
   * run. Each of those starts it afresh, and it becomes the message of the SQLException thrown
   * when opening or closing fails.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Eight argument blocks, one Vector per query in index order 0 to 7. Each block holds String
   * values and String[] arrays at positions that prepare reads by fixed index, as laid out above
   * each block's size check.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys completes. After that it holds eight two-element Vectors, each with
   * the query name at 0 and its open ResultSet at 1.
   */
  private Vector vResultSet = null;
  /**
   * Connection used to prepare every statement. It is borrowed from the pool in openConnections
   * unless a caller supplied one through setConnection.
   */
  private Connection conndbcencom = null;
  /**
   * Becomes true the first time setConnection receives a non-null connection, and nothing here
   * sets it back. From then on openConnections and closeConnections leave conndbcencom alone, so
   * the caller stays responsible for that connection.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init and substituted for every LAN_i18N marker in each query text before it is
   * parsed.
   */
  private String strLanguageUser = null;

  /**
   * Only records the method name, the language and the argument blocks; no connection or statement
   * is touched until execute runs. strLanguage must not be null, because toUpperCase is called on
   * it here.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored and the current mode is kept. Otherwise a pooled connection still
   * held is first handed back through closeConnections, which acts only while bSetConnection is
   * still false. Only then is the field overwritten and external mode switched on for all later
   * queries.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one Integer per query, in the same 0 to 7 order as the result vector, each set to
   * zero. This matches the setMaxRows(0) call made on every statement in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(8);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps each name to a fixed index instead of searching the labels stored in the pairs, so the
   * strings and indexes here must agree exactly with the order and labels used in executeQuerys.
   * It reads vResultSet, so it needs a successful execute first.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SU_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_COMPRAS_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SUM_DESV_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(3)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_SUM_PREFAC_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(4)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_VAL_ESTIM_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(5)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_COST_LOGISTIC_CLOSED_MON"))
       return ((ResultSet)((Vector)vResultSet.get(6)).get(1));
    else if( strQueryName.equals("CENCMB_GET_REPORT_BUYS_NEW_VAL_MERMAS_CLOSED_MONTH"))
       return ((ResultSet)((Vector)vResultSet.get(7)).get(1));
    // Names are compared case-sensitively with equals. Any name not listed above, including one
    // that differs only in case, raises NameNotFoundException with code 13.
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Uses forward-only browsing and keeps whatever method name and argument blocks init stored.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Prepares all eight statements and then runs them. Unlike the overload that takes a method
   * name, it does not call closeStatements before preparing.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      // Framework errors from prepare or executeQuerys, such as codes 1, 6, 11, 12 or 19, are
      // rethrown unchanged so their code reaches the caller.
      throw ex;
    }
    catch(SQLException ex)
    {
      // A JDBC failure while opening the connection or preparing a statement becomes code -1
      // carrying the exception text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Same as the three-argument overload, with forward-only browsing.
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Re-runs the report on the same instance with a new method name and argument blocks.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing comes first so the previous statements are closed and a pooled connection is
      // returned before prepare borrows one again. If any of that fails, the SQLException becomes
      // code -1 and nothing new is prepared.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the field itself, not a copy. It is null before the first successful execute, and its
   * ResultSets belong to the statements that closeStatements closes.
   */
  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes the eight statements in the order they are prepared. Each close has its own try, so one
   * failure does not stop the rest. A failure is only recorded, and the SQLException is raised at
   * the end.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      // The null check lets this run safely before any prepare, or after a prepare that stopped
      // part way.
      if (psSuClosedMonth != null)
        psSuClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      // Records the driver message, vendor error code and SQLState of the failed close on a line
      // of its own.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    psSuClosedMonth = null;
    try
    {
      if (psComprasClosedMonth != null)
        psComprasClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psComprasClosedMonth = null;
    try
    {
      if (psQualityByUsMonth != null)
        psQualityByUsMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQualityByUsMonth = null;
    try
    {
      if (psSumDesvClosedMonth != null)
        psSumDesvClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSumDesvClosedMonth = null;
    try
    {
      if (psSumPrefacClosedMonth != null)
        psSumPrefacClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSumPrefacClosedMonth = null;
    try
    {
      if (psValEstimClosedMonth != null)
        psValEstimClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psValEstimClosedMonth = null;
    try
    {
      if (psCostLogisticClosedMonth != null)
        psCostLogisticClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCostLogisticClosedMonth = null;
    try
    {
      if (psValMermasClosedMonth != null)
        psValMermasClosedMonth.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psValMermasClosedMonth = null;
    // Because || short-circuits, closeConnections is reached only when every statement closed
    // without error. A statement failure throws at once with conndbcencom left in place, and a
    // failed connection release throws as well.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Builds and prepares all eight statements in index order, each from its own argument block. A
   * block of the wrong size raises code 1, and an empty String[] raises code 19. A slot of the
   * wrong type raises code 11 where an array was expected, or 12 where a single value was. If it
   * fails part way, statements already prepared stay in their fields for closeStatements.
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // One block per query is required. With any count other than eight it fails with code 6 before
    // a connection is opened.
    if (vArguments.size() != 8)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // Borrows a pooled connection only when none is held and none was supplied. A pool failure
    // surfaces as SQLException with the pool's message, which execute turns into code -1.
    if(!openConnections())
      throw new SQLException(strError);
    // Query 0 returns one row per N_UNIDAD_SUMIN and MAR.NUM_NIVEL. Like queries 1 to 5, it reads
    // RAT rows of type FIR. It reads type PRO only when parameter CMB_FIND_RATIO_PRO_ACTIVATED is
    // '1' and no FIR row exists for the same COD_CENTRAL and date, so both types never mix for one
    // month. DECODE gives TRANSITOS 0 at level 2 and 1 at any other level, so a unit with MAR rows
    // at levels 2 and 3 yields two rows.
    String sQueryToken0 = "SELECT " +
                                  "US.N_UNIDAD_SUMIN , " +
                                  "US.NOM_UD_SUMIN , " +
                                  "US.COD_TIPO_UD_SUMIN , " +
                                  "US.COD_ESTADO , " +
                                  "DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS , " +
                                  "CONT.COD_FACTUR_REAL , " +
                                  "AGR.N_DATOS_NIVEL_AGR , " +
                                  "AGR.COD_UNIDAD_CON , " +
                                  "MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO, " +
                                  "SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS, " +
                                  "MAX ( (SELECT COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION " +
                          "FROM " +
                                  "CENCMB_RATIOS_CONSUMO RAT , " +
                                  "CENCMB_VALOR_COMPRA_US VCUS , " +
                                  "CENCMB_UNIDAD_SUMIN US , " +
                                  "CENCMB_MARCOS_ENTREGA MAR , " +
                                  "CENCMB_CONTRATOS_COMB CONT , " +
                                  "CENCMB_DATOS_NIVEL_AGR AGR , " +
                                  "CENBDT_V_TIPO_COMBUSTIBLE TIP , " +
                                  "CENCMB_HISTORICOS HIS " +
                          "WHERE " +
                                  "RAT.COD_CENTRAL= ? " +
                          "AND " +
                                  "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                          "AND " +
                                  "(RAT.COD_TIPO_RATIO='FIR' " +
                          "OR " +
                                  "(RAT.COD_TIPO_RATIO = 'PRO' " +
                                   "AND '1' = (SELECT C.COD_VALOR_PARAM " +
                                                   "FROM CENCMB_PARAM_FUNC_COMB C " +
                                                   "WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                                   "AND 0 = (SELECT COUNT(R2.FEC_RATIO) " +
                                                   "FROM CENCMB_RATIOS_CONSUMO R2 " +
                                                   "WHERE R2.COD_CENTRAL = ? " +
                                                   "AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') " +
                                                   "AND R2.COD_TIPO_RATIO = 'FIR' ))" +
                                  ") " +
                          "AND " +
                                  "VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                          "AND " +
                                  "MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                          "AND " +
                                  "MAR.COD_TIPO_MARCO IN ('EC', 'EA') " +
                          "AND " +
                                  "MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
                          "AND " +
                                  "US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                          "AND " +
                               "( " +
                               "VCUS.COSTE_ESTIMADO_PER <> 0 " +
                           "OR " +
                               "( " +
                               "MAR.NUM_NIVEL > 2 " +
                           "AND " +
                               "US.COD_ESTADO = 'CER' " +
                           "AND " +
                               "HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                               ") " +
                           "OR " +
                                "ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01 " +
                      ") " +
                          "AND CONT.N_CONTRATOS_COMB(+)=US.N_CONTRATOS_COMB " +
                          "AND " +
                                  "((MAR.COD_TIPO_MARCO = 'EC' AND US.N_CONTRATOS_COMB IS NOT NULL) OR US.N_CONTRATOS_COMB IS NULL) " +
                          "AND " +
                                  "TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
                                  "AGR.COD_EMPRESA = US.COD_EMPRESA AND " +
                                  " ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND " +
                                  "TIP.NIVEL_AGREGACION = 1 ) " +
                                  "OR " +
                                  "( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND " +
                                  "TIP.NIVEL_AGREGACION = 2 ) ) " +
                          "AND " +
                                  "HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
                          "AND " +
                                  "HIS.COD_ESTADO=US.COD_ESTADO " +
                          "AND (("+
                          "NOT (? = -1) AND (AGR.COD_CENTRAL_AGR = ?"+
                          " OR AGR.COD_CENTRAL_AGR IS NULL)) "+
                          "OR (? =-1))"+
                          "GROUP BY " +
                                  "US.N_UNIDAD_SUMIN , " +
                                  "US.NOM_UD_SUMIN , " +
                                  "US.COD_TIPO_UD_SUMIN , " +
                                  "US.COD_ESTADO , " +
                                  "MAR.NUM_NIVEL , " +
                                  "CONT.COD_FACTUR_REAL , " +
                                  "AGR.N_DATOS_NIVEL_AGR , " +
                                  "AGR.COD_UNIDAD_CON";
    // Text without the marker comes back unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // Block 0 must hold five items. Item 0 is COD_CENTRAL, bound twice. Item 1 is the String[] for
    // MAR.COD_ELEM_ALMAC_ENT. Item 2 is the FEC_RATIO date, which also starts the HIS.FEC_CAMBIO
    // range. Item 3 ends that range. Item 4 is the COD_CENTRAL_AGR filter, bound three times.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Tracks whether the slot about to be cast should be a String[]. The ClassCastException
    // handler uses it to report code 11 for an array slot and 12 for a single value, so it is set
    // again before every cast.
    boolean bArrayExpected = false;
    try
    {
      // Placeholders are numbered from 0 in the order their question marks appear in the text. The
      // query matches AGR on COD_TIPO_COMBUSTIBLE when TIP.NIVEL_AGREGACION is 1, and on
      // COD_SUBTIPO_COMBUSTIBLE when it is 2. A unit with N_CONTRATOS_COMB passes only through EC
      // rows of MAR, while one without passes through EC or EA rows.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      bArrayExpected = false;
      // Position 0 is RAT.COD_CENTRAL and position 2 is R2.COD_CENTRAL in the fallback count, so
      // both take item 0, just as positions 1 and 3 both take item 2. Keeping the copies equal
      // makes the fallback check the same COD_CENTRAL and date as the main filter.
      ptSQL0.setArgument(0, ((String)vQueryArgument.get(0)), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(1, ((String)vQueryArgument.get(2)), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(2, ((String)vQueryArgument.get(0)), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(3, ((String)vQueryArgument.get(2)), 0);

      bArrayExpected = true;
      // The array must be non-empty before it fills the IN ( ? ) list at position 4.
      if(((String[])(String[])vQueryArgument.get(1)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(4, ((String[])(String[])vQueryArgument.get(1)), 1);

      bArrayExpected = false;
      // Positions 5 and 6 bound the HIS.FEC_CAMBIO range. A unit passes the row filter when any of
      // three tests holds. The first is COSTE_ESTIMADO_PER is not 0. The second is the MAR row is
      // above level 2 and the unit is in state CER with a history change in range. The third is
      // COSTE_REGUL_COMPRAS rounds to at least 0.01 in absolute value. Example: 0.004 rounds to
      // 0.00 and fails that last test, while 0.005 rounds to 0.01 and passes.
      ptSQL0.setArgument(5, ((String)vQueryArgument.get(2)), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(6, ((String)vQueryArgument.get(3)), 0);

      bArrayExpected = false;
      // Positions 7 to 9 all take item 4. When it is -1, the (? = -1) branch holds and
      // AGR.COD_CENTRAL_AGR is not checked. For any other value, say 12, only AGR rows with
      // COD_CENTRAL_AGR 12 or NULL pass.
      ptSQL0.setArgument(7, ((String)vQueryArgument.get(4)), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(8, ((String)vQueryArgument.get(4)), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(9, ((String)vQueryArgument.get(4)), 1);

      try
      {
        // getCompleteForm yields the final SQL text. The NotEnoughArgumentsException it can throw
        // is rethrown below as SQLException, so execute reports it as code -1.
        psSuClosedMonth = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // Under JDBC, setMaxRows(0) leaves the number of rows unlimited. The same call follows
        // each statement below.
        psSuClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      // The code reported depends on the bArrayExpected value set just before the cast that
      // failed.
      throw new GcqsQuerySystemException( bArrayExpected==true ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 1 sums, per N_UNIDAD_SUMIN, several VCUS columns over the same
                          // ratio and MAR filters as query 0, without its cost, contract or AGR
                          // conditions. The sums are COMPRAS_PERIODO plus REGUL_COMPRAS,
                          // COSTE_ESTIMADO_PER alone and plus COSTE_REGUL_COMPRAS,
                          // COSTE_REAL_TOTAL, and COSTE_ESTIMADO_ACUM. NVL counts each NULL as 0,
                          // so COMPRAS_PERIODO 100 with REGUL_COMPRAS NULL gives COMPRAS 100.
                          String sQueryToken1 = "SELECT " +
                                  "US.N_UNIDAD_SUMIN , " +
                                  "SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS , " +
                                  "SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER , " +
                                  "SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 ) ) AS COSTE_ESTIMADO_PER_REG , " +
                                  "SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL , " +
                                  "SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) AS COSTE_ESTIMADO_ACUM " +
                          "FROM " +
                                  "CENCMB_RATIOS_CONSUMO RAT , " +
                                  "CENCMB_VALOR_COMPRA_US VCUS , " +
                                  "CENCMB_UNIDAD_SUMIN US , " +
                                  "CENCMB_MARCOS_ENTREGA MAR " +
                          "WHERE " +
                                  "RAT.COD_CENTRAL= ? " +
                          "AND " +
                                  "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                          "AND " +
                                  "(RAT.COD_TIPO_RATIO='FIR' " +
                          "OR " +
                                  "(RAT.COD_TIPO_RATIO = 'PRO' " +
                          " AND '1' = (SELECT C.COD_VALOR_PARAM " +
                          "	 FROM CENCMB_PARAM_FUNC_COMB C " +
                                  "WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') " +
                          " AND 0 = (SELECT COUNT(R2.FEC_RATIO) " +
                          "	 	 FROM CENCMB_RATIOS_CONSUMO R2 " +
                                  "WHERE R2.COD_CENTRAL = ? " +
                          "	AND R2.COD_TIPO_RATIO = 'FIR' " +
                                  "AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD'))) " +
                          ") " +
                          "AND " +
                                  "VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO " +
                          "AND " +
                                  "MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA " +
                          "AND " +
                                  "MAR.COD_TIPO_MARCO IN ('EC', 'EA') " +
                          "AND " +
                                  "MAR.COD_ELEM_ALMAC_ENT IN ( ? ) " +
                          "AND " +
                                  "US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN " +
                          "GROUP BY " +
                                  "US.N_UNIDAD_SUMIN";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    // Block 1 holds three items: item 0 is COD_CENTRAL, item 1 the FEC_RATIO date and item 2 the
    // non-empty String[] for MAR.COD_ELEM_ALMAC_ENT. Unlike block 0, the array comes last here.
    Vector vQueryArgument1 = (Vector)vArguments.get(1);
    if (vQueryArgument1.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected1 = false;
    try
    {
      PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
      bArrayExpected1 = false;
      ptSQL1.setArgument(0, ((String)vQueryArgument1.get(0)), 1);

      bArrayExpected1 = false;
      ptSQL1.setArgument(1, ((String)vQueryArgument1.get(1)), 0);

      bArrayExpected1 = false;
      // In the R2 count the literal 'FIR' test sits between the two question marks, so position 2
      // is still COD_CENTRAL and position 3 the date.
      ptSQL1.setArgument(2, ((String)vQueryArgument1.get(0)), 1);

      bArrayExpected1 = false;
      ptSQL1.setArgument(3, ((String)vQueryArgument1.get(1)), 0);

      bArrayExpected1 = true;
      if(((String[])(String[])vQueryArgument1.get(2)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(4, ((String[])(String[])vQueryArgument1.get(2)), 1);

      try
      {
        psComprasClosedMonth = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
        psComprasClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected1==true ? 11L : 12L, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 2 gives one row per N_UNIDAD_SUMIN, COD_PARAMETRO and COD_UNIDAD
                          // for CENCMB_ENTREGAS rows whose FECHA_RECALCULO falls in the range.
                          // RESULTADO is weighted by CANTIDAD_ENT_PAGO times FACTOR_HUMEDAD over
                          // non-NULL results. DECODE returns NULL when that weight sums to 0
                          // instead of dividing. Example: quantities 100 and 300 at factor 1 with
                          // results 10 and 20 give (1000 + 6000) / 400 = 17.5. A third row with a
                          // NULL result adds to neither sum.
                          String sQueryToken2 = "SELECT " +
                                 " CENCMB_ENTREGAS.N_UNIDAD_SUMIN , " +
                                 "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "+
                                 "DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
                                 "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , "+
                                 "TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
                                 "* CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) "+
                                 "/ SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "+
                                 "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO , " +
                                 "DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , "+
                                 "CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , "+
                                 "SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD"+
                                 ") * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / "+
                                 "DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , "+
                                 "1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) "+
                                 "AS FACTOR_HUMEDAD , "+
                                 "CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , "+
                                 "SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , "+
                                 "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM "+
                                 "FROM "+
                                 "CENCMB_CALIDAD_RESULTADOS , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN "+
                                 "WHERE "+
                                 "CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND "+
                                 "TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
                                 "AND "+
                                 "CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "+
                                 "AND "+
                                 "CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "+
                                 "AND CENCMB_ENTREGAS.COD_ELEM_ALMAC IN (? ) "+
                                 "AND "+
                                 "CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
                                 "AND "+
                                 "CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
                                 "AND "+
                                 "CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' "+
                                 "AND "+
                                 "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "+
                                 "AND "+
                                 "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
                                 "GROUP BY "+
                                 " CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "+
                                 " CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "+
                                 " CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
                                 "UNION ALL "+
                                 "SELECT "+
                                 " CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
                                 ", CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
                                 ", DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
                                 "* CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , "+
                                 "SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) "+
                                 "/SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
                                 "* CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO "+
                                 ", DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , "+
                                 "CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , "+
                                 "SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) "+
                                 "* CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , "+
                                 "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , "+
                                 "0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD "+
                                 ", CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
                                 ", SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , "+
                                 "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM "+
                                 "FROM "+
                                 "CENCMB_CALIDAD_RESULTADOS , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA "+
                                 ", CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN "+
                                 "WHERE "+
                                 "CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND "+
                                 "TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
                                 "AND CENCMB_ENTREGAS.COD_ELEM_ALMAC IN (? ) "+
                                 "AND "+
                                 "CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
                                 "AND "+
                                 "CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
                                 "AND "+
                                 "CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 "+
                                 "AND "+
                                 "ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "ME_VINC.NUM_NIVEL=2 "+
                                 "AND "+
                                 "E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "E_VINC.COD_REFERENCIA<>'MERMA' "+
                                 "AND "+
                                 "E_VINC.FEC_REGUL IS NULL "+
                                 "AND "+
                                 "CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS "+
                                 "AND "+
                                 "CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION "+
                                  "AND "+
                                 "CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
                                 "GROUP BY "+
                                 " CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "+
                                 "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "+
                                 "CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    // Block 2 holds four items: item 0 is the start day, item 1 the end day, item 2 the String[]
    // for COD_ELEM_ALMAC and item 3 COD_TIPO_MOVIMIENTO. Each branch of the UNION ALL takes all
    // four, so positions 4 to 7 repeat positions 0 to 3.
    Vector vQueryArgument2 = (Vector)vArguments.get(2);
    if (vQueryArgument2.size() != 4)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected2 = false;
    try
    {
      // In the query, FACTOR_HUMEDAD is a quantity-weighted average over rows whose factor is not
      // exactly 1. A factor of 1 adds 0 to both sums, and a sum of 0 is replaced by 1. Example:
      // 100 at factor 1.1 and 300 at factor 1 give 110 / 100 = 1.1, while all factors 1 give 1 / 1
      // = 1. CANTIDAD_PARAM is NULL when no row has a result.
      PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
      bArrayExpected2 = false;
      ptSQL2.setArgument(0, ((String)vQueryArgument2.get(0)), 0);

      bArrayExpected2 = false;
      // Item 1 is a YYYY-MM-DD day that the query extends with ' 23 59 59'. Rows recalculated at
      // any time on that last day therefore fall inside the BETWEEN range, while item 0 starts at
      // midnight.
      ptSQL2.setArgument(1, ((String)vQueryArgument2.get(1)), 0);

      bArrayExpected2 = true;
      if(((String[])(String[])vQueryArgument2.get(2)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Item 2 must be non-empty before it fills the first branch's IN list.
      ptSQL2.setArgumentArray(2, ((String[])(String[])vQueryArgument2.get(2)), 1);

      bArrayExpected2 = false;
      ptSQL2.setArgument(3, ((String)vQueryArgument2.get(3)), 0);

      bArrayExpected2 = false;
      // Positions 4 to 7 feed the second branch. It takes CENCMB_ENTREGAS rows on MAR rows above
      // level 2, and reads results from the level-2 E_VINC rows of the same unit, weighted by the
      // upper row's CANTIDAD_ENT_PAGO. The first branch reads results from its own level-2 row.
      // Both group on the same keys, so one unit, parameter and COD_UNIDAD can appear twice.
      ptSQL2.setArgument(4, ((String)vQueryArgument2.get(0)), 0);

      bArrayExpected2 = false;
      ptSQL2.setArgument(5, ((String)vQueryArgument2.get(1)), 0);

      bArrayExpected2 = true;
      // The same array is checked and bound again because the second branch has its own IN list.
      if(((String[])(String[])vQueryArgument2.get(2)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL2.setArgumentArray(6, ((String[])(String[])vQueryArgument2.get(2)), 1);

      bArrayExpected2 = false;
      ptSQL2.setArgument(7, ((String)vQueryArgument2.get(3)), 0);

      try
      {
        psQualityByUsMonth = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
        psQualityByUsMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected2==true ? 11L : 12L, (bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 3 totals IMP_DESVIO per unit for CENCMB_GRUPO_DESVIOS rows in
                          // state CON. Each row's MES_CONTAB, truncated to the month, must equal
                          // FEC_RATIO, and a CENCMB_PREFACTURAS or CENCMB_FACTURAS row of that
                          // unit must reference it, the first table through either group column.
                          // The inner SELECT DISTINCT keeps each unit, group and TRANSITOS once.
                          // An IMP_DESVIO of 40 reached through three MAR rows of the same level
                          // therefore counts 40, not 120.
                          String sQueryToken3 = "SELECT " +
                                  "N_UNIDAD_SUMIN , " +
                                  "NOM_UD_SUMIN , " +
                                  "COD_TIPO_UD_SUMIN , " +
                                  "COD_ESTADO , " +
                                  "TRANSITOS , " +
                                  "COD_FACTUR_REAL, " +
                                  "SUM ( IMP_DESVIO ) AS IMP_DESVIO " +
                          "FROM " +
                               "( SELECT DISTINCT " +
                           "US.N_UNIDAD_SUMIN , " +
                           "DES.N_GRUPO_DESVIOS , " +
                           "DES.IMP_DESVIO , " +
                           "US.NOM_UD_SUMIN , " +
                           "US.COD_TIPO_UD_SUMIN , " +
                           "US.COD_ESTADO , " +
                           "DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS , "+
                           "CONT.COD_FACTUR_REAL " +
                               "FROM "+
                                "CENCMB_RATIOS_CONSUMO RAT , "+
                                "CENCMB_VALOR_COMPRA_US VCUS , "+
                                "CENCMB_UNIDAD_SUMIN US , "+
                                "CENCMB_MARCOS_ENTREGA MAR , "+
                                "CENCMB_CONTRATOS_COMB CONT , "+
                                "CENCMB_GRUPO_DESVIOS DES "+
                               "WHERE "+
                               "RAT.COD_CENTRAL=? "+
                               "AND "+
                               "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                               "AND "+
                               "(RAT.COD_TIPO_RATIO='FIR' "+
                               "OR (RAT.COD_TIPO_RATIO = 'PRO' "+
                                " AND '1' = (SELECT C.COD_VALOR_PARAM "+
                                "	 FROM CENCMB_PARAM_FUNC_COMB C "+
                                "WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') "+
                                " AND 0 = (SELECT COUNT(R2.FEC_RATIO) "+
                                "	 	 FROM CENCMB_RATIOS_CONSUMO R2 "+
                                "WHERE R2.COD_CENTRAL = ? "+
                                " AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') "+
                                "	 AND R2.COD_TIPO_RATIO = 'FIR' ) ) "+
                                ") "+
                               "AND "+
                               "VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO "+
                               "AND "+
                               "MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA "+
                               "AND "+
                               "MAR.COD_TIPO_MARCO IN ('EC', 'EA') "+
                               "AND "+
                               "MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+
                               "AND "+
                               "US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "+
                               "AND "+
                               "US.COD_TIPO_UD_SUMIN IN ('CO', 'EA') "+
                               "AND "+
                               "CONT.N_CONTRATOS_COMB(+) = US.N_CONTRATOS_COMB "+
                               "AND "+
                               "((US.N_CONTRATOS_COMB IS NOT NULL AND US.COD_TIPO_UD_SUMIN = 'CO' AND MAR.NUM_NIVEL=2 ) "+
                               "OR US.COD_TIPO_UD_SUMIN = 'EA' "+
                               "OR US.COD_TIPO_UD_SUMIN = 'AL') "+
                               "AND "+
                               "CONT.COD_FACTUR_REAL(+)='FA' "+
                               "AND "+
                               "DES.N_GRUPO_DESVIOS IN "+
                                  "( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT WHERE "+
                                  "PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+
                                  "UNION ALL "+
                                  "SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE "+
                                  "FACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN  "+
                                  "UNION ALL  SELECT P.N_GRUPO_DESVIOS_RDA FROM CENCMB_PREFACTURAS P "+
                                  "WHERE  P.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) "+
                               "AND "+
                               "DES.COD_ESTADO='CON' "+
                               "AND "+
                               "TRUNC ( DES.MES_CONTAB , 'MONTH' ) =RAT.FEC_RATIO "+
                           ") "+
                           "GROUP BY "+
                           "N_UNIDAD_SUMIN , "+
                           "NOM_UD_SUMIN , "+
                           "COD_TIPO_UD_SUMIN , "+
                           "COD_ESTADO , "+
                           "TRANSITOS , "+
                           "COD_FACTUR_REAL";
    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
    // Block 3 has the same layout as block 1: item 0 is COD_CENTRAL, item 1 the FEC_RATIO date and
    // item 2 the String[] for MAR.COD_ELEM_ALMAC_ENT.
    Vector vQueryArgument3 = (Vector)vArguments.get(3);
    if (vQueryArgument3.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected3 = false;
    try
    {
      // In this query CONT.COD_FACTUR_REAL(+)='FA' belongs to the outer join. A unit whose
      // contract has another COD_FACTUR_REAL value is kept with that column NULL rather than
      // dropped.
      PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
      bArrayExpected3 = false;
      ptSQL3.setArgument(0, ((String)vQueryArgument3.get(0)), 1);

      bArrayExpected3 = false;
      ptSQL3.setArgument(1, ((String)vQueryArgument3.get(1)), 0);

      bArrayExpected3 = false;
      ptSQL3.setArgument(2, ((String)vQueryArgument3.get(0)), 1);

      bArrayExpected3 = false;
      ptSQL3.setArgument(3, ((String)vQueryArgument3.get(1)), 0);

      bArrayExpected3 = true;
      if(((String[])(String[])vQueryArgument3.get(2)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL3.setArgumentArray(4, ((String[])(String[])vQueryArgument3.get(2)), 1);

      try
      {
        psSumDesvClosedMonth = conndbcencom.prepareStatement(ptSQL3.getCompleteForm());
        psSumDesvClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected3==true ? 11L : 12L, (bArrayExpected3 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 4 sums IMP_PREFACT2 and IMP_PREFACT_SIST per unit over
                          // CENCMB_PREFACTURAS rows with COD_VERSION 1 and state CON whose
                          // FEC_HASTA month equals FEC_RATIO. That month match needs FEC_RATIO to
                          // be the first day of a month. Combining both type conditions, only
                          // level-2 MAR rows of units of type EA, or of type CO with a contract,
                          // qualify.
                          String sQueryToken4 = "SELECT "+
                                 "US.N_UNIDAD_SUMIN , "+
                                 "SUM (PREFACT.IMP_PREFACT2) AS SUMA_PREF2 , "+
                                 "SUM (PREFACT.IMP_PREFACT_SIST) AS SUMA_PREF_SIST "+
                                 "FROM "+
                                 "CENCMB_RATIOS_CONSUMO RAT , "+
                                 "CENCMB_VALOR_COMPRA_US VCUS , "+
                                 "CENCMB_UNIDAD_SUMIN US , "+
                                 "CENCMB_MARCOS_ENTREGA MAR , "+
                                 "CENCMB_CONTRATOS_COMB CONT , "+
                                 "CENCMB_PREFACTURAS PREFACT "+
                                 "WHERE "+
                                 "RAT.COD_CENTRAL=? "+
                                 "AND RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND (RAT.COD_TIPO_RATIO='FIR' "+
                                 "	OR "+
                                 "	(RAT.COD_TIPO_RATIO = 'PRO' "+
                                 "		 AND '1' = (SELECT C.COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB C "+
                                 "						WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') "+
                                 "		 AND 0 = (SELECT COUNT(R2.FEC_RATIO) FROM CENCMB_RATIOS_CONSUMO R2 "+
                                 "						WHERE R2.COD_CENTRAL = ? "+
                                 "  AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') AND R2.COD_TIPO_RATIO = 'FIR' )) "+
                                 "	) "+
                                 "AND "+
                                 "VCUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO "+
                                 "AND MAR.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA "+
                                 "AND ( "+
                                 "	(MAR.NUM_NIVEL = 2 AND US.COD_TIPO_UD_SUMIN IN ('CO', 'EA')) "+
                                 "	OR "+
                                 "	(US.COD_TIPO_UD_SUMIN = 'AL') "+
                                 "	) "+
                                 "AND MAR.COD_TIPO_MARCO IN ('EC', 'EA') "+
                                 "AND MAR.COD_ELEM_ALMAC_ENT IN (? ) "+
                                 "AND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN "+
                                 "AND CONT.N_CONTRATOS_COMB(+) = US.N_CONTRATOS_COMB "+
                                 "AND CONT.COD_FACTUR_REAL(+) = 'FA' "+
                                 "AND ((US.N_CONTRATOS_COMB IS NOT NULL AND US.COD_TIPO_UD_SUMIN = 'CO') OR US.COD_TIPO_UD_SUMIN = 'EA') "+
                                 "AND PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+
                                 "AND PREFACT.COD_VERSION = 1 "+
                                 "AND PREFACT.COD_ESTADO = 'CON' "+
                                 "AND TRUNC(PREFACT.FEC_HASTA, 'MONTH') = RAT.FEC_RATIO "+
                                 "GROUP BY "+
                                 "	US.N_UNIDAD_SUMIN";
    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
    // Block 4 matches blocks 1 and 3: item 0 is COD_CENTRAL, item 1 the date and item 2 the
    // non-empty String[].
    Vector vQueryArgument4 = (Vector)vArguments.get(4);
    if (vQueryArgument4.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected4 = false;
    try
    {
      PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);
      bArrayExpected4 = false;
      ptSQL4.setArgument(0, ((String)vQueryArgument4.get(0)), 1);

      bArrayExpected4 = false;
      ptSQL4.setArgument(1, ((String)vQueryArgument4.get(1)), 0);

      bArrayExpected4 = false;
      ptSQL4.setArgument(2, ((String)vQueryArgument4.get(0)), 1);

      bArrayExpected4 = false;
      ptSQL4.setArgument(3, ((String)vQueryArgument4.get(1)), 0);

      bArrayExpected4 = true;
      if(((String[])(String[])vQueryArgument4.get(2)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL4.setArgumentArray(4, ((String[])(String[])vQueryArgument4.get(2)), 1);

      try
      {
        psSumPrefacClosedMonth = conndbcencom.prepareStatement(ptSQL4.getCompleteForm());
        psSumPrefacClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected4==true ? 11L : 12L, (bArrayExpected4 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 5 sums CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM per unit over EC rows
                          // of MAR above level 2, for units in state CUR, CFI or CER. Each
                          // distribution row is matched to MAR.COD_ALMACEN_ENTREGAS. When
                          // PREV.COD_TIPO_REVISION differs from item 2, every month's row is
                          // summed. When it equals item 2, only the row whose MES is the date in
                          // item 3 counts.
                          String sQueryToken5 = "SELECT "+
                                 "US.N_UNIDAD_SUMIN , "+
                                 "SUM ( PREVREP.VALOR_ESTIM ) AS VALOR_ESTIM "+
                                 "FROM "+
                                 "CENCMB_RATIOS_CONSUMO RAT , "+
                                 "CENCMB_VALOR_COMPRA_US VCUS , "+
                                 "CENCMB_UNIDAD_SUMIN US , "+
                                 "CENCMB_MARCOS_ENTREGA MAR , "+
                                 "CENCMB_PREVIS_PAGO PREV , "+
                                 "CENCMB_PREVPAGO_REPARTO PREVREP "+
                                 "WHERE "+
                                 "RAT.COD_CENTRAL=? "+
                                 "AND "+
                                 "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND "+
                                 "(RAT.COD_TIPO_RATIO='FIR' "+
                                 "OR "+
                                 "(RAT.COD_TIPO_RATIO = 'PRO' "+
                                 "	 AND '1' = (SELECT C.COD_VALOR_PARAM "+
                                 "	 	 		FROM CENCMB_PARAM_FUNC_COMB C "+
                                 "						WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') "+
                                 "	 AND 0 = (SELECT COUNT(R2.FEC_RATIO)  "+
                                 "	 	 		 FROM CENCMB_RATIOS_CONSUMO R2 "+
                                 "						WHERE R2.COD_CENTRAL = ? "+
                                 "	 AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD') "+
                                 "				 AND R2.COD_TIPO_RATIO = 'FIR' )) "+
                                 ") "+
                                 "AND "+
                                 "VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO "+
                                 "AND "+
                                 "MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "MAR.NUM_NIVEL>2 "+
                                 "AND "+
                                 "MAR.COD_TIPO_MARCO='EC' "+
                                 "AND "+
                                 "MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+
                                 "AND "+
                                 "US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+
                                 "AND "+
                                 "PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "PREVREP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO "+
                                 "AND "+
                                 "PREVREP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS "+
                                 "AND "+
                                 "(PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) ) "+
                                 "GROUP BY "+
                                 "US.N_UNIDAD_SUMIN";
    sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
    // Block 5 orders its items differently: item 0 is COD_CENTRAL and item 1 the String[] for
    // MAR.COD_ELEM_ALMAC_ENT. Item 2 is the revision type bound at positions 5 and 6. Item 3 is
    // the date used for FEC_RATIO, for the R2 count and for PREVREP.MES.
    Vector vQueryArgument5 = (Vector)vArguments.get(5);
    if (vQueryArgument5.size() != 4)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected5 = false;
    try
    {
      PatternTemplateSQL ptSQL5 = new PatternTemplateSQL(sQueryToken5);
      bArrayExpected5 = false;
      ptSQL5.setArgument(0, ((String)vQueryArgument5.get(0)), 1);

      bArrayExpected5 = false;
      ptSQL5.setArgument(1, ((String)vQueryArgument5.get(3)), 0);

      bArrayExpected5 = false;
      ptSQL5.setArgument(2, ((String)vQueryArgument5.get(0)), 1);

      bArrayExpected5 = false;
      ptSQL5.setArgument(3, ((String)vQueryArgument5.get(3)), 0);

      bArrayExpected5 = true;
      if(((String[])(String[])vQueryArgument5.get(1)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL5.setArgumentArray(4, ((String[])(String[])vQueryArgument5.get(1)), 1);

      bArrayExpected5 = false;
      // Positions 5 and 6 both take item 2, so the <> test and the = test always compare against
      // the same type. Exactly one of them holds for each non-NULL revision type.
      ptSQL5.setArgument(5, ((String)vQueryArgument5.get(2)), 0);

      bArrayExpected5 = false;
      ptSQL5.setArgument(6, ((String)vQueryArgument5.get(2)), 0);

      bArrayExpected5 = false;
      ptSQL5.setArgument(7, ((String)vQueryArgument5.get(3)), 0);

      try
      {
        psValEstimClosedMonth = conndbcencom.prepareStatement(ptSQL5.getCompleteForm());
        psValEstimClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected5==true ? 11L : 12L, (bArrayExpected5 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 6 has no grouping: it returns one row per VCUS row and MAR_INF,
                          // skipping MAR_INF rows with both NUM_NODO 1 and NUM_NIVEL 2. SUM_PREF
                          // totals CENCMB_PREFACTURAS rows for MAR_INF's concepts in the state of
                          // item 0, with FEC_DESDE in the ratio month. SUM_DESV totals groups with
                          // that state and MES_CONTAB equal to FEC_RATIO that those rows, or
                          // CENCMB_FACTURAS rows in the states of items 0 and 1, reference. NVL
                          // makes both 0 when nothing matches.
                          String sQueryToken6 = "SELECT "+
                                 "US.N_UNIDAD_SUMIN, "+
                                 "MAR_INF.N_MARCOS_ENTREGA MARCO_INF, "+
                                 "(SELECT NVL(SUM(PREFACT.IMP_PREFACT),0) FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CON WHERE "+
                                 "CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO "+
                                 "AND PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ? "+
                                 "AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' )) AS SUM_PREF, "+
                                 "(SELECT NVL(SUM(DES.IMP_DESVIO),0) FROM CENCMB_GRUPO_DESVIOS DES WHERE "+
                                 "DES.COD_ESTADO = ? AND DES.MES_CONTAB = RAT.FEC_RATIO AND "+
                                 "DES.N_GRUPO_DESVIOS IN "+
                                  "( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CON WHERE "+
                                  "CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO AND "+
                                  "PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ? "+
                                  "AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' ) "+
                                  "UNION ALL "+
                                  "SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO CON WHERE "+
                                  "CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND FACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO AND "+
                                  "FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND FACT.COD_ESTADO IN ( ? , ? ) "+
                                  "AND TRUNC ( FACT.MES_CONTAB , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' ))) AS SUM_DESV "+
                                 "FROM "+
                                 "CENCMB_RATIOS_CONSUMO RAT , "+
                                 "CENCMB_VALOR_COMPRA_US VCUS , "+
                                 "CENCMB_UNIDAD_SUMIN US , "+
                                 "CENCMB_MARCOS_ENTREGA MAR_INF "+
                                 "WHERE "+
                                 "RAT.COD_CENTRAL = ? "+
                                 "AND "+
                                 "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND "+
                                 "((RAT.COD_TIPO_RATIO = 'PRO' "+
                                 " AND '1' = (SELECT C.COD_VALOR_PARAM "+
                                 "	 	 		FROM CENCMB_PARAM_FUNC_COMB C "+
                                 "						WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') "+
                                 "	 AND 0 = (SELECT COUNT(R2.FEC_RATIO)  "+
                                 "	 	 		 FROM CENCMB_RATIOS_CONSUMO R2 "+
                                 "						WHERE R2.COD_CENTRAL = ? "+
                                 "	AND R2.COD_TIPO_RATIO = 'FIR' "+
                                 "				AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD'))) "+
                                 " OR "+
                                 " RAT.COD_TIPO_RATIO = ? ) "+
                                 "AND "+
                                 "VCUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO "+
                                 "AND "+
                                 "MAR_INF.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "MAR_INF.COD_TIPO_MARCO = ? "+
                                 "AND "+
                                 "(MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2) "+
                                 "AND "+
                                 "MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? ) "+
                                 "AND "+
                                 "US.N_UNIDAD_SUMIN = MAR_INF.N_UNIDAD_SUMIN";
    sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument6 = (Vector)vArguments.get(6);
    // Block 6 holds seven items. Item 0 is the state bound at positions 0 to 3 and item 1 the
    // second CENCMB_FACTURAS state. Item 2 is COD_CENTRAL, item 3 the date and item 4 the ratio
    // type. Item 5 is COD_TIPO_MARCO and item 6 the String[] for COD_ELEM_ALMAC_ENT.
    if (vQueryArgument6.size() != 7)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected6 = false;
    try
    {
      PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);
      bArrayExpected6 = false;
      ptSQL6.setArgument(0, ((String)vQueryArgument6.get(0)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(1, ((String)vQueryArgument6.get(0)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(2, ((String)vQueryArgument6.get(0)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(3, ((String)vQueryArgument6.get(0)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(4, ((String)vQueryArgument6.get(1)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(5, ((String)vQueryArgument6.get(2)), 1);

      bArrayExpected6 = false;
      ptSQL6.setArgument(6, ((String)vQueryArgument6.get(3)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(7, ((String)vQueryArgument6.get(2)), 1);

      bArrayExpected6 = false;
      ptSQL6.setArgument(8, ((String)vQueryArgument6.get(3)), 0);

      bArrayExpected6 = false;
      // Here the ratio type comes from item 4 instead of the literal 'FIR'. Rows of that type pass
      // directly. PRO rows still pass through the fallback only when no FIR row exists for the
      // same COD_CENTRAL and date.
      ptSQL6.setArgument(9, ((String)vQueryArgument6.get(4)), 0);

      bArrayExpected6 = false;
      ptSQL6.setArgument(10, ((String)vQueryArgument6.get(5)), 0);

      bArrayExpected6 = true;
      if(((String[])(String[])vQueryArgument6.get(6)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL6.setArgumentArray(11, ((String[])(String[])vQueryArgument6.get(6)), 1);

      try
      {
        psCostLogisticClosedMonth = conndbcencom.prepareStatement(ptSQL6.getCompleteForm());
        psCostLogisticClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected6==true ? 11L : 12L, (bArrayExpected6 ? "An array value" : "A primitive value") + " was expected");
    }
                          // Query 7 values each ENT_MERMA row of a unit whose COD_REFERENCIA
                          // equals item 6 and whose FECHA_RECALCULO lies in the range of items 7
                          // and 8. MAR_VINC is the unit's MAR row with NUM_NODO 1 and NUM_NIVEL 2,
                          // and MAR_INF excludes exactly that combination, so the two never
                          // coincide. A row on MAR_INF is valued as VALOR_ESTIM at MAR_INF's
                          // COD_ALMACEN_ENTREGAS times CANTIDAD_ENT_PAGO. A row on MAR_VINC gets a
                          // negative, scaled value.
                          String sQueryToken7 = "SELECT "+
                                 "US.N_UNIDAD_SUMIN, "+
                                 "ENT_MERMA.N_ENTREGAS AS ENT_MERMA, "+
                                 "ENT_MERMA.N_MARCOS_ENTREGA MARCO_ENT_MERMA, "+
                                 "MAR_INF.N_MARCOS_ENTREGA MARCO_INF, "+
                                 "MAR_VINC.N_MARCOS_ENTREGA MARCO_VINC, "+
                                 "DECODE(ENT_MERMA.N_MARCOS_ENTREGA, MAR_VINC.N_MARCOS_ENTREGA, "+
                                   "(SELECT -1 * NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO * "+
                                   "DECODE((SELECT NVL(SUM(ENT_VINC.CANTIDAD_ENTREGA),0) FROM CENCMB_ENTREGAS ENT_VINC WHERE"+
                                 "  ENT_VINC.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA AND ENT_VINC.COD_ESTADO IN ( ? )"+
                                 "  AND ENT_VINC.FEC_REGUL IS NULL),0,0,	"+
                                 "  (SELECT NVL(SUM(ENT_INF.CANTIDAD_ENTREGA),0) FROM CENCMB_ENTREGAS ENT_INF WHERE"+
                                 "  ENT_INF.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND ENT_INF.COD_ESTADO IN ( ? )"+
                                 "  AND ENT_INF.FEC_REGUL IS NULL) /	"+
                                 "  (SELECT NVL(SUM(ENT_VINC.CANTIDAD_ENTREGA),1) FROM CENCMB_ENTREGAS ENT_VINC WHERE"+
                                 "  ENT_VINC.N_MARCOS_ENTREGA != MAR_VINC.N_MARCOS_ENTREGA AND ENT_VINC.COD_ESTADO IN ( ? )"+
                                 "  AND ENT_VINC.FEC_REGUL IS NULL AND ENT_VINC.N_UNIDAD_SUMIN = MAR_VINC.N_UNIDAD_SUMIN ))	"+
                                 "  FROM CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP	 "+
                                 "  WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO "+
                                 "  AND PREVREP.COD_ALMACEN = MAR_VINC.COD_ALMACEN_ENTREGAS AND "+
                                 "  PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , 'YYYY-MM-DD')),  "+
                                 "  (SELECT NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO FROM CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP"+
                                 "  WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO "+
                                 "  AND PREVREP.COD_ALMACEN = MAR_INF.COD_ALMACEN_ENTREGAS AND "+
                                 "  PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , 'YYYY-MM-DD'))) AS VALOR "+
                                 "FROM "+
                                 "CENCMB_RATIOS_CONSUMO RAT , "+
                                 "CENCMB_VALOR_COMPRA_US VCUS , "+
                                 "CENCMB_UNIDAD_SUMIN US , "+
                                 "CENCMB_MARCOS_ENTREGA MAR_VINC , "+
                                 "CENCMB_MARCOS_ENTREGA MAR_INF , "+
                                 "CENCMB_ENTREGAS ENT_MERMA "+
                                 "WHERE "+
                                 "RAT.COD_CENTRAL= ? "+
                                 "AND "+
                                 "RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                                 "AND "+
                                 "((RAT.COD_TIPO_RATIO = 'PRO' "+
                                 " AND '1' = (SELECT C.COD_VALOR_PARAM "+
                                 "	 FROM CENCMB_PARAM_FUNC_COMB C "+
                                 "				 WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED') "+
                                 "	AND 0 = (SELECT COUNT(R2.FEC_RATIO)  "+
                                 "			 FROM CENCMB_RATIOS_CONSUMO R2 "+
                                 "				 WHERE R2.COD_CENTRAL = ? "+
                                 "	 AND R2.COD_TIPO_RATIO = 'FIR' "+
                                 "				AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD'))) "+
                                 " OR "+
                                 " RAT.COD_TIPO_RATIO = ? ) "+
                                 "AND "+
                                 "VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO "+
                                 "AND "+
                                 "MAR_INF.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA "+
                                 "AND "+
                                 "MAR_INF.COD_TIPO_MARCO = ? "+
                                 "AND "+
                                 "(MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2) "+
                                 "AND "+
                                 "MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? ) "+
                                 "AND "+
                                 "US.N_UNIDAD_SUMIN=MAR_INF.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "MAR_VINC.NUM_NODO=1 "+
                                 "AND "+
                                 "MAR_VINC.NUM_NIVEL=2 "+
                                 "AND "+
                                 "ENT_MERMA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+
                                 "AND "+
                                 "(ENT_MERMA.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA OR ENT_MERMA.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA) "+
                                 "AND "+
                                 "ENT_MERMA.COD_ESTADO IN ( ? ) "+
                                 "AND "+
                                 "ENT_MERMA.FEC_REGUL IS NULL "+
                                 "AND "+
                                 "ENT_MERMA.COD_REFERENCIA = ? "+
                                 "AND "+
                                 "ENT_MERMA.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )";
    sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
    // Block 7 holds nine items. Items 0 to 3 are the revision type, COD_CENTRAL, the ratio type
    // and COD_TIPO_MARCO. Item 4 is the String[] for COD_ELEM_ALMAC_ENT, and item 5 is the
    // String[] of COD_ESTADO values used at positions 0, 1, 2 and 14. Item 6 is COD_REFERENCIA.
    // Item 7 is the date for PREVREP.MES, FEC_RATIO and the range start, and item 8 the range end.
    Vector vQueryArgument7 = (Vector)vArguments.get(7);
    if (vQueryArgument7.size() != 9)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected7 = false;
    try
    {
      PatternTemplateSQL ptSQL7 = new PatternTemplateSQL(sQueryToken7);
      bArrayExpected7 = true;
      if(((String[])(String[])vQueryArgument7.get(5)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Positions 0 to 2 fill the state lists of the MAR_VINC scale factor. It is 0 when
      // MAR_VINC's own CANTIDAD_ENTREGA sums to 0. Otherwise it is MAR_INF's sum divided by the
      // unit's sum off MAR_VINC, a divisor that becomes 1 when no row exists. Example: VALOR_ESTIM
      // 50, CANTIDAD_ENT_PAGO 2, 30 on MAR_INF and 120 off MAR_VINC give -1 × 50 × 2 × 30 / 120 =
      // -25.
      ptSQL7.setArgumentArray(0, ((String[])(String[])vQueryArgument7.get(5)), 0);

      bArrayExpected7 = true;
      if(((String[])(String[])vQueryArgument7.get(5)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL7.setArgumentArray(1, ((String[])(String[])vQueryArgument7.get(5)), 0);

      bArrayExpected7 = true;
      if(((String[])(String[])vQueryArgument7.get(5)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL7.setArgumentArray(2, ((String[])(String[])vQueryArgument7.get(5)), 0);

      bArrayExpected7 = false;
      // Positions 3 and 4 serve the MAR_VINC valuation and positions 5 and 6 the MAR_INF one. Both
      // take the revision type in item 0 and the month in item 7, so each picks the PREVREP row of
      // that month.
      ptSQL7.setArgument(3, ((String)vQueryArgument7.get(0)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(4, ((String)vQueryArgument7.get(7)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(5, ((String)vQueryArgument7.get(0)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(6, ((String)vQueryArgument7.get(7)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(7, ((String)vQueryArgument7.get(1)), 1);

      bArrayExpected7 = false;
      ptSQL7.setArgument(8, ((String)vQueryArgument7.get(7)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(9, ((String)vQueryArgument7.get(1)), 1);

      bArrayExpected7 = false;
      ptSQL7.setArgument(10, ((String)vQueryArgument7.get(7)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(11, ((String)vQueryArgument7.get(2)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(12, ((String)vQueryArgument7.get(3)), 0);

      bArrayExpected7 = true;
      if(((String[])(String[])vQueryArgument7.get(4)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Item 4 is the only array in this block bound at position 13, the
      // MAR_INF.COD_ELEM_ALMAC_ENT list. It is checked on its own because it is a different slot
      // from item 5.
      ptSQL7.setArgumentArray(13, ((String[])(String[])vQueryArgument7.get(4)), 1);

      bArrayExpected7 = true;
      if(((String[])(String[])vQueryArgument7.get(5)).length==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // The states array is bound a fourth time, now for ENT_MERMA itself, so the same state list
      // applies to the valued rows and to the sums that scale them.
      ptSQL7.setArgumentArray(14, ((String[])(String[])vQueryArgument7.get(5)), 0);

      bArrayExpected7 = false;
      // Positions 16 and 17 bound FECHA_RECALCULO, with item 7 serving as both the month of the
      // valuation and the start of the range.
      ptSQL7.setArgument(15, ((String)vQueryArgument7.get(6)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(16, ((String)vQueryArgument7.get(7)), 0);

      bArrayExpected7 = false;
      ptSQL7.setArgument(17, ((String)vQueryArgument7.get(8)), 0);

      try
      {
        psValMermasClosedMonth = conndbcencom.prepareStatement(ptSQL7.getCompleteForm());
        psValMermasClosedMonth.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException( bArrayExpected7==true ? 11L : 12L, (bArrayExpected7 ? "An array value" : "A primitive value") + " was expected");
    }
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // With an empty pattern, indexOf would match at startIdx on every pass without advancing, so
    // the input is returned as it is.
    if (aOldPattern.equals("")){ return aInput; }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right and resumes after each match, so matches never overlap and inserted text
    // is never rescanned. For example, replacing LAN_i18N with ES turns a_LAN_i18N_b into a_ES_b.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Pool handle obtained when the instance is built. Connections are borrowed and returned under
   * the name dbcencom, with the class name as second argument in both calls.
   */
  private Pool refPool = Pool.getInstance();

  /**
   * Returns true without touching the pool when the caller supplied the connection. On any
   * exception it records the message in strError and returns false, leaving conndbcencom null.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
      try
      {
        // A connection still held from an earlier open is reused instead of borrowing another.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH_METHOD");
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return bOk;
  }

  /**
   * Returns false only when freeConnection threw. An externally supplied connection is neither
   * freed nor cleared.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH_METHOD",conndbcencom);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even after a failed release, so the next openConnections borrows a fresh
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Runs the eight statements in index order and pairs each ResultSet with the name getResultSet
   * looks it up by. The ResultSets stay open for the caller to read. Closing their statements in
   * closeStatements closes them too, as JDBC defines.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(8);
      Vector vResultSetQuery00 = new Vector(2);
      vResultSetQuery00.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SU_CLOSED_MONTH");
      vResultSetQuery00.add(1, psSuClosedMonth.executeQuery());
      vResultSetAux.add(0, vResultSetQuery00);
      Vector vResultSetQuery01 = new Vector(2);
      vResultSetQuery01.add(0, "CENCMB_GET_REPORT_BUYS_NEW_COMPRAS_CLOSED_MONTH");
      vResultSetQuery01.add(1, psComprasClosedMonth.executeQuery());
      vResultSetAux.add(1, vResultSetQuery01);
      Vector vResultSetQuery02 = new Vector(2);
      vResultSetQuery02.add(0, "CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH");
      vResultSetQuery02.add(1, psQualityByUsMonth.executeQuery());
      vResultSetAux.add(2, vResultSetQuery02);
      Vector vResultSetQuery03 = new Vector(2);
      vResultSetQuery03.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SUM_DESV_CLOSED_MONTH");
      vResultSetQuery03.add(1, psSumDesvClosedMonth.executeQuery());
      vResultSetAux.add(3, vResultSetQuery03);
      Vector vResultSetQuery04 = new Vector(2);
      vResultSetQuery04.add(0, "CENCMB_GET_REPORT_BUYS_NEW_SUM_PREFAC_CLOSED_MONTH");
      vResultSetQuery04.add(1, psSumPrefacClosedMonth.executeQuery());
      vResultSetAux.add(4, vResultSetQuery04);
      Vector vResultSetQuery05 = new Vector(2);
      vResultSetQuery05.add(0, "CENCMB_GET_REPORT_BUYS_NEW_VAL_ESTIM_CLOSED_MONTH");
      vResultSetQuery05.add(1, psValEstimClosedMonth.executeQuery());
      vResultSetAux.add(5, vResultSetQuery05);
      Vector vResultSetQuery06 = new Vector(2);
      vResultSetQuery06.add(0, "CENCMB_GET_REPORT_BUYS_NEW_COST_LOGISTIC_CLOSED_MON");
      vResultSetQuery06.add(1, psCostLogisticClosedMonth.executeQuery());
      vResultSetAux.add(6, vResultSetQuery06);
      Vector vResultSetQuery07 = new Vector(2);
      vResultSetQuery07.add(0, "CENCMB_GET_REPORT_BUYS_NEW_VAL_MERMAS_CLOSED_MONTH");
      vResultSetQuery07.add(1, psValMermasClosedMonth.executeQuery());
      vResultSetAux.add(7, vResultSetQuery07);
      // Assigned only after all eight queries ran, so a failure part way leaves vResultSet as it
      // was. ResultSets already opened in this run stay open until closeStatements.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // JDBC failures from executeQuery become code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex)
    {
      // Any other exception becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }

  /**
   * Statement for query 0, stored under CENCMB_GET_REPORT_BUYS_NEW_SU_CLOSED_MONTH. Like the seven
   * below, it is created by prepare and closed and nulled by closeStatements.
   */
  private PreparedStatement psSuClosedMonth = null;

  /**
   * Statement for query 1, result index 1.
   */
  private PreparedStatement psComprasClosedMonth = null;

  /**
   * Statement for query 2, result index 2, built from two UNION ALL branches.
   */
  private PreparedStatement psQualityByUsMonth = null;

  /**
   * Statement for query 3, result index 3.
   */
  private PreparedStatement psSumDesvClosedMonth = null;

  /**
   * Statement for query 4, result index 4.
   */
  private PreparedStatement psSumPrefacClosedMonth = null;

  /**
   * Statement for query 5, result index 5.
   */
  private PreparedStatement psValEstimClosedMonth = null;

  /**
   * Statement for query 6, result index 6, stored under a name that getResultSet must match
   * exactly.
   */
  private PreparedStatement psCostLogisticClosedMonth = null;

  /**
   * Statement for query 7, result index 7, with eighteen bound positions.
   */
  private PreparedStatement psValMermasClosedMonth = null;

  /**
   * The pool handle and null fields come from their declarations. init, or the execute overload
   * with arguments, must supply the argument blocks before execute runs.
   */
  public CENCMB_GET_REPORT_BUYS_QUALITY_BY_US_MONTH_METHOD() {
    super();
  }
}
