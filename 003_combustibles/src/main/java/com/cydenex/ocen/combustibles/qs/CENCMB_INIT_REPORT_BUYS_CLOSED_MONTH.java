/*
 * Prepares and runs eight fixed SQL queries on the dbcencom connection and hands back their open
 * ResultSets by query name. Each query filters valuation rows by a ratio date and a COD_CENTRAL
 * value. The caller gives exactly eight argument blocks, one per query, either through init or
 * through execute(String, Vector). prepare checks each block's size and element types, binds the
 * values into a PatternTemplateSQL template and creates one PreparedStatement per query.
 * executeQuerys runs them in a fixed order and stores name/ResultSet pairs in vResultSet, which
 * getResults and getResultSet read. Closing a JDBC statement closes its ResultSet, so results must
 * be read before closeStatements, which closes every statement and returns a pooled connection.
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
 * All statements, the connection, the arguments and the results are plain instance fields with no
 * synchronization, so one instance serves one prepare/execute/close sequence at a time.
 */
public class CENCMB_INIT_REPORT_BUYS_CLOSED_MONTH implements IExecutorMethod
{
  // Allocate variables.
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer Vector of exactly eight argument blocks, one Vector per query in declaration order.
   * Block sizes are 4, 3, 6, 3, 3, 4, 7 and 9. Each element is a String, or a String[] where the
   * SQL has an IN list.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys. After that it holds eight two-element Vectors,
   * with the query name at 0 and its open ResultSet at 1.
   */
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a caller-owned connection. openConnections and
   * closeConnections then leave conndbcencom alone, so the pool is neither asked for that
   * connection nor given it back.
   */
  private boolean bSetConnection = false;
  /**
   * One PreparedStatement per query, each created by prepare and closed and nulled by
   * closeStatements. Its ResultSet lives only as long as the statement does.
   */
  private PreparedStatement psSu = null;
  private PreparedStatement psCompras = null;
  private PreparedStatement psQuality = null;
  private PreparedStatement psSumDesv = null;
  private PreparedStatement psSumPrefac = null;
  private PreparedStatement psValEstim = null;
  private PreparedStatement psCostLogistic = null;
  private PreparedStatement psValMermas = null;
  /**
   * Shared pool from which the dbcencom connection is borrowed under this class's name when no
   * connection was supplied, and to which closeConnections returns it.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Either the caller's connection from setConnection or a pooled one from openConnections. All
   * eight statements are prepared on this connection.
   */
  private Connection conndbcencom = null;

  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored and the current state is kept. Otherwise closeConnections runs
   * first, while bSetConnection may still be false, so a pooled connection still held goes back to
   * the pool before the new one is adopted. Once the flag is true, later calls skip the pool and
   * only replace the reference.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Must run before the flag is set: with bSetConnection still false, this hands any pooled
      // connection back instead of simply overwriting the field.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Returns the maximum number of records of each query (zero for every query).
   *
   * @return Vector
   */
  public Vector getMaxNumberOfRecords()
  {
    // Eight entries in query order, one per statement. Zero matches setMaxRows(0) in prepare,
    // which under JDBC means no row limit.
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
   * Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair. The
   * slots follow the order in which executeQuerys fills them, so reordering either place breaks
   * the lookup. Call it only after a successful execute, when vResultSet is set. Any name not
   * listed, including one differing only in letter case (equals is case-sensitive), raises
   * NameNotFoundException with code 13 and the rejected name.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Verify queries names in the order they were declared.
    if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_VAL_ESTIM_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_COST_LOGISTIC_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    else if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_VAL_MERMAS_CLOSED_MONTH"))
    {
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    }
    else
    {
      // If the query name does not exist throw <code>NameNotFoundException</code>.
      throw new NameNotFoundException(13,
                                      strQueryName);
    }
  }

  /**
   * Runs the argument blocks stored by init, passing browse mode 1003, the same fixed value the
   * two-argument execute uses.
   */
  public boolean execute() throws GcqsQuerySystemException 
  {
    return(execute(1003));
  }
  
  /**
   * Prepares all eight statements from the current argument blocks and runs them. The connection
   * is opened inside prepare when none is held.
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
      // Rethrown unchanged, so the specific codes raised in prepare (1, 6, 11, 12, 19) reach the
      // caller as they are.
      throw ex;
    }
    catch(SQLException ex)
    {
      // Any SQLException is wrapped as code -1 with the exception text. This covers a failed
      // connection, a template that could not be completed, a prepare failure or a query failure.
      throw new GcqsQuerySystemException(-1,
                                         ex.toString());
    }
  }
  
  /**
   * Same as the three-argument form, with browse mode 1003.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return(execute(strMethod,
                   vArgumentsParam,
                   1003));
  }

  /**
   * Replaces the method name and the argument blocks, then reruns the whole set.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Runs first so the previous statements and their ResultSets are closed. A pooled connection
      // is also returned here, so prepare borrows a fresh one; a caller-owned connection is kept
      // and reused. If closing fails, the SQLException becomes code -1 and the new arguments are
      // not stored.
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
      throw new GcqsQuerySystemException(-1,
                                         ex.toString());
    }
  }
  
  /**
   * @return Vector A vector that contains all the results obtained on each query.
   */
  public Vector getResults()
  {
    // Returns the field itself. Its ResultSets are the same objects that closeStatements will
    // close, and the value is null before the first successful run.
    return vResultSet;
  }

  /**
   * Closes the eight statements one at a time, each in its own try, so one failed close does not
   * stop the rest. Every field is nulled even when its close failed. Each failure adds one line to
   * strError holding the message, the vendor error code and the SQLState. Afterwards the pooled
   * connection is released through closeConnections. A statement close error or a failed release
   * ends in one SQLException built from strError.
   */
  public void closeStatements() throws SQLException
  {
    // Reset on each call, so the thrown text only lists failures from this call.
    strError = new String();
    boolean bError = false;

    try
    {
      if(psSu != null)
      {
        psSu.close();
      }
    }
    catch(SQLException sqlex)
    {
      // One CRLF-terminated line per failed statement. For example, two failures produce two lines
      // in the final SQLException message.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Nulled whatever the outcome, so prepare starts from empty fields and a later call does not
    // close the same statement again.
    psSu = null;

    try
    {
      if(psCompras != null)
      {
        psCompras.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psCompras = null;

    try
    {
      if(psQuality != null)
      {
        psQuality.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psQuality = null;

    try
    {
      if(psSumDesv != null)
      {
        psSumDesv.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psSumDesv = null;

    try
    {
      if(psSumPrefac != null)
      {
        psSumPrefac.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psSumPrefac = null;

    try
    {
      if(psValEstim != null)
      {
        psValEstim.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psValEstim = null;

    try
    {
      if(psCostLogistic != null)
      {
        psCostLogistic.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psCostLogistic = null;

    try
    {
      if(psValMermas != null)
      {
        psValMermas.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psValMermas = null;

    // A single SQLException reports either the collected statement failures or the failure to
    // release the pooled connection.
    if(bError || (!closeConnections()))
    {
      throw new SQLException(strError);
    }
  }
  
  /**
   * Validates the block count and opens the connection, then handles each query in declaration
   * order. For each one it checks the block size, binds the block's values into the SQL template
   * by placeholder index and prepares the statement. The first failure stops the remaining
   * queries. Statements already prepared stay in their fields until closeStatements. The browse
   * mode is received from execute.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Verify that there is one argument block per query.
    if(!(vArguments.size() == 8))
    {
      throw new GcqsQuerySystemException(6,
                                         "Arguments blocks and number queries do not match");
    }
    
    // Open connections.
    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    // Begin function CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH
    Vector vQuerySu = (Vector)vArguments.get(0);

    // A block of the wrong size fails with code 1 before any element is read.
    if(vQuerySu.size() != 4)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedSu = false;
    // The bArrayExpected flag is set before each cast to record whether a String[] or a single
    // String is being read. A ClassCastException then maps to code 11 (array expected) or code 12
    // (single value expected).
    try
    {
      // Returns one row per supply unit and grouping. TRANSITOS is 0 for a frame at NUM_NIVEL 2
      // and 1 otherwise. COMPRAS sums COMPRAS_PERIODO with null counted as 0, and
      // FEC_CAMBIO_ESTADO is the latest matching history change. A row qualifies when
      // COSTE_ESTIMADO_PER is non-zero, or when it is above level 2 in state CER with a state
      // change inside the range, or when COSTE_REGUL_COMPRAS rounded to two places is at least
      // 0.01 in absolute value. Ratios are FIR, or PRO only when parameter
      // CMB_FIND_RATIO_PRO_ACTIVATED is '1' and no FIR ratio exists for that COD_CENTRAL and date.
      PatternTemplateSQL ptSQLSu = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON ,   MAX ( HIS.FEC_CAMBIO ) AS FEC_CAMBIO_ESTADO,   SUM ( NVL(VCUS.COMPRAS_PERIODO,0) ) AS COMPRAS,   MAX ( (SELECT COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) ) AS TIPO_REVISION   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_DATOS_NIVEL_AGR AGR ,   CENBDT_V_TIPO_COMBUSTIBLE TIP ,   CENCMB_HISTORICOS HIS   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND    (    VCUS.COSTE_ESTIMADO_PER <> 0    OR    (    MAR.NUM_NIVEL > 2    AND    US.COD_ESTADO = 'CER'    AND    HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    )   OR    ABS(ROUND(VCUS.COSTE_REGUL_COMPRAS,2)) >= 0.01    )   AND   CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB   AND   TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 1 )    OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) )   AND   AGR.COD_EMPRESA=US.COD_EMPRESA   AND   HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   HIS.COD_ESTADO=US.COD_ESTADO   GROUP BY   US.N_UNIDAD_SUMIN ,   US.NOM_UD_SUMIN ,   US.COD_TIPO_UD_SUMIN ,   US.COD_ESTADO ,   MAR.NUM_NIVEL ,   CONT.COD_FACTUR_REAL ,   AGR.N_DATOS_NIVEL_AGR ,   AGR.COD_UNIDAD_CON");
      
      // Place arguments in correct order.
      bArrayExpectedSu = false;
      // Placeholders are numbered in order of appearance. 0 and 2 are the two COD_CENTRAL checks,
      // 1 and 3 the two ratio dates, 4 the IN list, and 5 and 6 the BETWEEN bounds. So element 0
      // is bound twice and element 2 three times.
      ptSQLSu.setArgument(0, (String)vQuerySu.get(0), 1);
      bArrayExpectedSu = false;
      ptSQLSu.setArgument(1, (String)vQuerySu.get(2), 0);
      bArrayExpectedSu = false;
      ptSQLSu.setArgument(2, (String)vQuerySu.get(0), 1);
      bArrayExpectedSu = false;
      ptSQLSu.setArgument(3, (String)vQuerySu.get(2), 0);
      bArrayExpectedSu = true;
      // An empty IN list is rejected with code 19 before binding. This cast also raises code 11
      // when element 1 is not a String[].
      if(((String[])(String[])vQuerySu.get(1)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLSu.setArgumentArray(4, (String[])(String[])vQuerySu.get(1), 1);
      bArrayExpectedSu = false;
      ptSQLSu.setArgument(5, (String)vQuerySu.get(2), 0);
      bArrayExpectedSu = false;
      ptSQLSu.setArgument(6, (String)vQuerySu.get(3), 0);

      // Create prepared statement.
      try
      {
        // A NotEnoughArgumentsException from getCompleteForm is rethrown as an SQLException. It
        // escapes the ClassCastException handler and execute reports it as code -1.
        psSu = conndbcencom.prepareStatement(ptSQLSu.getCompleteForm());
        // Zero means no row limit under JDBC, matching the zeros from getMaxNumberOfRecords.
        psSu.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      // The code tells which kind of element was wrong, not its position in the block.
      throw new GcqsQuerySystemException(bArrayExpectedSu ? 11 : 12,
                                         (bArrayExpectedSu ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH
    Vector vQueryCompras = (Vector)vArguments.get(1);

    if(vQueryCompras.size() != 3)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedCompras = false;
    try
    {
      // One row per supply unit, summing its valuation rows with each null counted as 0. COMPRAS
      // adds REGUL_COMPRAS to COMPRAS_PERIODO, and COSTE_ESTIMADO_PER_REG adds COSTE_REGUL_COMPRAS
      // to COSTE_ESTIMADO_PER. For example, COMPRAS_PERIODO 100 and REGUL_COMPRAS 5 give COMPRAS
      // 105. Unlike block 0 there is no cost or state filter, so units whose values are all zero
      // still appear.
      PatternTemplateSQL ptSQLCompras = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   SUM ( NVL ( VCUS.COMPRAS_PERIODO , 0 ) + NVL ( VCUS.REGUL_COMPRAS , 0 ) ) AS COMPRAS ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER , 0 ) ) AS COSTE_ESTIMADO_PER ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_PER,0) + NVL ( VCUS.COSTE_REGUL_COMPRAS, 0 ) ) AS COSTE_ESTIMADO_PER_REG ,   SUM ( NVL ( VCUS.COSTE_REAL_TOTAL , 0 ) ) AS COSTE_REAL_TOTAL ,   SUM ( NVL ( VCUS.COSTE_ESTIMADO_ACUM , 0 ) ) AS COSTE_ESTIMADO_ACUM   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   GROUP BY   US.N_UNIDAD_SUMIN");
      
      // Place arguments in correct order.
      bArrayExpectedCompras = false;
      // Element 0 fills placeholders 0 and 2 (COD_CENTRAL), element 1 fills 1 and 3 (ratio dates),
      // and element 2 is the IN list at 4.
      ptSQLCompras.setArgument(0, (String)vQueryCompras.get(0), 1);
      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument(1, (String)vQueryCompras.get(1), 0);
      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument(2, (String)vQueryCompras.get(0), 1);
      bArrayExpectedCompras = false;
      ptSQLCompras.setArgument(3, (String)vQueryCompras.get(1), 0);
      bArrayExpectedCompras = true;
      if(((String[])(String[])vQueryCompras.get(2)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLCompras.setArgumentArray(4, (String[])(String[])vQueryCompras.get(2), 1);

      // Create prepared statement.
      try
      {
        psCompras = conndbcencom.prepareStatement(ptSQLCompras.getCompleteForm());
        psCompras.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedCompras ? 11 : 12,
                                         (bArrayExpectedCompras ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_QUALITY_CLOSED_MONTH
    Vector vQueryQuality = (Vector)vArguments.get(2);

    if(vQueryQuality.size() != 6)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedQuality = false;
    try
    {
      // The first SELECT returns quality parameters of 'CO' units on level-2 frames. Without a
      // REG=1 row for the same parameter, VALOR is the REG 0 or null value. Otherwise VALOR is the
      // average of both, weighted by CANTIDAD times FACTOR_HUMEDAD, with a zero weight sum
      // replaced by 1. For example, 20 at weight 100 and 30 at weight 50 give (2000+1500)/150 =
      // 23.33. The second SELECT adds RESULTADO values for units above level 2 in states CUR, CFI
      // or CER, skipping deliveries with FEC_REGUL set or referenced MERMA. UNION drops duplicate
      // rows.
      PatternTemplateSQL ptSQLQuality = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   QRAT_R0.COD_PARAMETRO ,   DECODE ( QRAT_R1.N_CALIDAD_RATIOS , NULL , QRAT_R0.VALOR , ( NVL ( QRAT_R0.VALOR , 0 ) *NVL ( QRAT_R0.CANTIDAD , 0 ) *QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.VALOR , 0 ) *NVL ( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD ) /DECODE ( NVL ( QRAT_R0.CANTIDAD , 0 ) *QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD , 0 , 1 , NVL ( QRAT_R0.CANTIDAD , 0 ) *QRAT_R0.FACTOR_HUMEDAD + NVL ( QRAT_R1.CANTIDAD , 0 ) *QRAT_R1.FACTOR_HUMEDAD ) ) AS VALOR   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CALIDAD_RATIOS QRAT_R0 ,   CENCMB_CALIDAD_RATIOS QRAT_R1   WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND   US.COD_TIPO_UD_SUMIN='CO'   AND   QRAT_R0.N_VALOR_COMPRA_US=VCUS.N_VALOR_COMPRA_US   AND    ( QRAT_R0.REG=0 OR QRAT_R0.REG IS NULL )   AND   QRAT_R1.N_VALOR_COMPRA_US ( + ) =QRAT_R0.N_VALOR_COMPRA_US   AND   QRAT_R1.REG ( + ) =1   AND   QRAT_R1.COD_PARAMETRO ( + ) =QRAT_R0.COD_PARAMETRO   UNION   SELECT   US.N_UNIDAD_SUMIN ,   CAL.COD_PARAMETRO ,   CAL.RESULTADO   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR_VINC ,   CENCMB_MARCOS_ENTREGA MAR_EC ,   CENCMB_ENTREGAS ENT ,   CENCMB_CALIDAD_RESULTADOS CAL   WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR_EC.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR_EC.COD_TIPO_MARCO='EC'   AND   MAR_EC.NUM_NIVEL > 2   AND   MAR_EC.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR_EC.N_UNIDAD_SUMIN   AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND   MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND   MAR_VINC.NUM_NODO=1   AND   MAR_VINC.NUM_NIVEL=2   AND   MAR_VINC.COD_TIPO_MARCO<>'EC'   AND   MAR_VINC.N_COD_TEST_ENT IS NOT NULL   AND   ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND   ENT.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA   AND   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )   AND   ENT.FEC_REGUL IS NULL   AND   ENT.COD_REFERENCIA<>'MERMA'   AND   CAL.N_ENTREGAS=ENT.N_ENTREGAS   AND   CAL.COD_VERSION=ENT.COD_VERSION");
      
      // Place arguments in correct order.
      bArrayExpectedQuality = false;
      // Placeholders 0 to 4 belong to the first SELECT and 5 to 9 to the second, so each half
      // binds its own central, date and IN list.
      ptSQLQuality.setArgument(0, (String)vQueryQuality.get(0), 1);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(1, (String)vQueryQuality.get(1), 0);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(2, (String)vQueryQuality.get(0), 1);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(3, (String)vQueryQuality.get(1), 0);
      bArrayExpectedQuality = true;
      if(((String[])(String[])vQueryQuality.get(2)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLQuality.setArgumentArray(4, (String[])(String[])vQueryQuality.get(2), 1);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(5, (String)vQueryQuality.get(3), 1);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(6, (String)vQueryQuality.get(4), 0);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(7, (String)vQueryQuality.get(3), 1);
      bArrayExpectedQuality = false;
      ptSQLQuality.setArgument(8, (String)vQueryQuality.get(4), 0);
      bArrayExpectedQuality = true;
      // The second IN list is checked on its own, because element 5 may differ from element 2.
      if(((String[])(String[])vQueryQuality.get(5)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLQuality.setArgumentArray(9, (String[])(String[])vQueryQuality.get(5), 1);

      // Create prepared statement.
      try
      {
        psQuality = conndbcencom.prepareStatement(ptSQLQuality.getCompleteForm());
        psQuality.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedQuality ? 11 : 12,
                                         (bArrayExpectedQuality ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_QUALITY_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH
    Vector vQuerySumDesv = (Vector)vArguments.get(3);

    if(vQuerySumDesv.size() != 3)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedSumDesv = false;
    try
    {
      // The inner SELECT DISTINCT keeps each deviation group once per unit, even when several
      // valuation rows join to it. The outer query then sums IMP_DESVIO per unit. Only 'CO' units
      // on level-2 frames with COD_FACTUR_REAL 'FA' count. Groups must be in state 'CON', appear
      // in that unit's CENCMB_PREFACTURAS or CENCMB_FACTURAS rows, and have MES_CONTAB truncated
      // to the month equal to the ratio date. For example, a group of 40 reached through two
      // valuation rows adds 40, not 80.
      PatternTemplateSQL ptSQLSumDesv = new PatternTemplateSQL("SELECT   N_UNIDAD_SUMIN ,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   COD_ESTADO ,   TRANSITOS ,   COD_FACTUR_REAL,   SUM ( IMP_DESVIO ) AS IMP_DESVIO   FROM    ( SELECT DISTINCT   \t \t\t US.N_UNIDAD_SUMIN ,   \t\t\t DES.N_GRUPO_DESVIOS ,   \t\t\t DES.IMP_DESVIO ,   \t\t\t US.NOM_UD_SUMIN ,   \t\t\t US.COD_TIPO_UD_SUMIN ,   \t\t\t US.COD_ESTADO ,   \t\t\t DECODE ( MAR.NUM_NIVEL , 2 , 0 , 1 ) AS TRANSITOS ,   \t\t\t CONT.COD_FACTUR_REAL   \tFROM   \t CENCMB_RATIOS_CONSUMO RAT ,   \t CENCMB_VALOR_COMPRA_US VCUS ,   \t CENCMB_UNIDAD_SUMIN US ,   \t CENCMB_MARCOS_ENTREGA MAR ,   \t CENCMB_CONTRATOS_COMB CONT ,   \t CENCMB_GRUPO_DESVIOS DES   \tWHERE   \tRAT.COD_CENTRAL=?   \tAND   \tRAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND   \t(RAT.COD_TIPO_RATIO='FIR'   \tOR (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ) )   )   \tAND   \tVCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   \tAND   \tMAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   \tAND   \tMAR.NUM_NIVEL=2   \tAND   \tMAR.COD_TIPO_MARCO='EC'   \tAND   \tMAR.COD_ELEM_ALMAC_ENT IN ( ? ) \t\t   \tAND   \tUS.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   \tAND   \tUS.COD_TIPO_UD_SUMIN='CO'   \tAND   \tCONT.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   \tAND   \tCONT.COD_FACTUR_REAL='FA'   \tAND   \tDES.N_GRUPO_DESVIOS IN   \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT WHERE   \t\t\t PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   \t\t\t UNION ALL   \t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT WHERE   \t\t\t FACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN)   \tAND   \tDES.COD_ESTADO='CON'   \tAND   \tTRUNC ( DES.MES_CONTAB , 'MONTH' ) =RAT.FEC_RATIO )   GROUP BY   N_UNIDAD_SUMIN ,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   COD_ESTADO ,   TRANSITOS ,   COD_FACTUR_REAL");
      
      // Place arguments in correct order.
      bArrayExpectedSumDesv = false;
      // Same binding as block 1: element 0 at placeholders 0 and 2, element 1 at 1 and 3, element
      // 2 as the IN list at 4.
      ptSQLSumDesv.setArgument(0, (String)vQuerySumDesv.get(0), 1);
      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument(1, (String)vQuerySumDesv.get(1), 0);
      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument(2, (String)vQuerySumDesv.get(0), 1);
      bArrayExpectedSumDesv = false;
      ptSQLSumDesv.setArgument(3, (String)vQuerySumDesv.get(1), 0);
      bArrayExpectedSumDesv = true;
      if(((String[])(String[])vQuerySumDesv.get(2)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLSumDesv.setArgumentArray(4, (String[])(String[])vQuerySumDesv.get(2), 1);

      // Create prepared statement.
      try
      {
        psSumDesv = conndbcencom.prepareStatement(ptSQLSumDesv.getCompleteForm());
        psSumDesv.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedSumDesv ? 11 : 12,
                                         (bArrayExpectedSumDesv ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH
    Vector vQuerySumPrefac = (Vector)vArguments.get(4);

    if(vQuerySumPrefac.size() != 3)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedSumPrefac = false;
    try
    {
      // For each 'CO' unit on a level-2 frame with COD_FACTUR_REAL 'FA', sums IMP_PREFACT2 and
      // IMP_PREFACT_SIST. Only version-1 CENCMB_PREFACTURAS rows in state 'CON' count, and their
      // FEC_HASTA truncated to the month must equal the ratio date.
      PatternTemplateSQL ptSQLSumPrefac = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   SUM ( PREFACT.IMP_PREFACT2 ) AS SUMA_PREF2 ,   SUM ( PREFACT.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_CONTRATOS_COMB CONT ,   CENCMB_PREFACTURAS PREFACT   WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.NUM_NIVEL=2   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND   US.COD_TIPO_UD_SUMIN='CO'   AND   CONT.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   AND   CONT.COD_FACTUR_REAL='FA'   AND   PREFACT.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   PREFACT.COD_VERSION=1   AND   PREFACT.COD_ESTADO='CON'   AND   TRUNC ( PREFACT.FEC_HASTA , 'MONTH' ) =RAT.FEC_RATIO   GROUP BY   US.N_UNIDAD_SUMIN");
      
      // Place arguments in correct order.
      bArrayExpectedSumPrefac = false;
      // Same binding as block 1: central at 0 and 2, date at 1 and 3, IN list at 4.
      ptSQLSumPrefac.setArgument(0, (String)vQuerySumPrefac.get(0), 1);
      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument(1, (String)vQuerySumPrefac.get(1), 0);
      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument(2, (String)vQuerySumPrefac.get(0), 1);
      bArrayExpectedSumPrefac = false;
      ptSQLSumPrefac.setArgument(3, (String)vQuerySumPrefac.get(1), 0);
      bArrayExpectedSumPrefac = true;
      if(((String[])(String[])vQuerySumPrefac.get(2)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLSumPrefac.setArgumentArray(4, (String[])(String[])vQuerySumPrefac.get(2), 1);

      // Create prepared statement.
      try
      {
        psSumPrefac = conndbcencom.prepareStatement(ptSQLSumPrefac.getCompleteForm());
        psSumPrefac.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedSumPrefac ? 11 : 12,
                                         (bArrayExpectedSumPrefac ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_VAL_ESTIM_CLOSED_MONTH
    Vector vQueryValEstim = (Vector)vArguments.get(5);

    if(vQueryValEstim.size() != 4)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedValEstim = false;
    try
    {
      // Sums VALOR_ESTIM from CENCMB_PREVPAGO_REPARTO rows for units above level 2 in states CUR,
      // CFI or CER, matched on the frame's COD_ALMACEN_ENTREGAS. A CENCMB_PREVIS_PAGO row whose
      // COD_TIPO_REVISION differs from the bound value counts for every MES. One that equals it
      // counts only when MES is the ratio date. For example, with value X, a type-X split for
      // another month is skipped, while a type-Y split is summed whatever its month.
      PatternTemplateSQL ptSQLValEstim = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN ,   SUM ( PREVREP.VALOR_ESTIM ) AS VALOR_ESTIM   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR ,   CENCMB_PREVIS_PAGO PREV ,   CENCMB_PREVPAGO_REPARTO PREVREP   WHERE   RAT.COD_CENTRAL=?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   (RAT.COD_TIPO_RATIO='FIR'   OR   (RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   AND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')   \t\t\t\t\t \t\t\t AND R2.COD_TIPO_RATIO = 'FIR' ))   )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR.NUM_NIVEL>2   AND   MAR.COD_TIPO_MARCO='EC'   AND   MAR.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN   AND   US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' )   AND   PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN   AND   PREVREP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO   AND   PREVREP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS   AND   (PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) )   GROUP BY   US.N_UNIDAD_SUMIN");
      
      // Place arguments in correct order.
      bArrayExpectedValEstim = false;
      // Placeholders 0 and 2 take element 0. Placeholders 1, 3 and 7 take the date in element 3.
      // Placeholder 4 is the IN list, and both revision comparisons (5 and 6) take element 2.
      ptSQLValEstim.setArgument(0, (String)vQueryValEstim.get(0), 1);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(1, (String)vQueryValEstim.get(3), 0);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(2, (String)vQueryValEstim.get(0), 1);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(3, (String)vQueryValEstim.get(3), 0);
      bArrayExpectedValEstim = true;
      if(((String[])(String[])vQueryValEstim.get(1)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLValEstim.setArgumentArray(4, (String[])(String[])vQueryValEstim.get(1), 1);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(5, (String)vQueryValEstim.get(2), 0);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(6, (String)vQueryValEstim.get(2), 0);
      bArrayExpectedValEstim = false;
      ptSQLValEstim.setArgument(7, (String)vQueryValEstim.get(3), 0);

      // Create prepared statement.
      try
      {
        psValEstim = conndbcencom.prepareStatement(ptSQLValEstim.getCompleteForm());
        psValEstim.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedValEstim ? 11 : 12,
                                         (bArrayExpectedValEstim ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_VAL_ESTIM_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_COST_LOGISTIC_CLOSED_MONTH
    Vector vQueryCostLogistic = (Vector)vArguments.get(6);

    if(vQueryCostLogistic.size() != 7)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedCostLogistic = false;
    try
    {
      // Returns one row per valuation row whose frame is not the node-1, level-2 frame; there is
      // no GROUP BY. SUM_PREF totals IMP_PREFACT over the unit's CENCMB_PREFACTURAS rows on that
      // frame's concepts whose FEC_DESDE falls in the ratio month. SUM_DESV totals IMP_DESVIO of
      // groups booked on the ratio date and referenced by such rows or by invoices of that month.
      // Both become 0 through NVL when nothing matches. The ratio type that is fixed to FIR
      // elsewhere is bound here.
      PatternTemplateSQL ptSQLCostLogistic = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN,   MAR_INF.N_MARCOS_ENTREGA MARCO_INF,   (SELECT NVL(SUM(PREFACT.IMP_PREFACT),0) FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CON WHERE   CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO   AND PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ?   AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' )) AS SUM_PREF,   (SELECT NVL(SUM(DES.IMP_DESVIO),0) FROM CENCMB_GRUPO_DESVIOS DES WHERE   DES.COD_ESTADO = ? AND DES.MES_CONTAB = RAT.FEC_RATIO AND   DES.N_GRUPO_DESVIOS IN   \t\t\t( SELECT PREFACT.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CON WHERE   \t\t\t CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO AND   \t\t\t PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREFACT.COD_ESTADO = ?   \t\t\t AND TRUNC ( PREFACT.FEC_DESDE , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' )   \t\t\t UNION ALL   \t\t\t SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO CON WHERE   \t\t\t CON.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND FACT.N_CONCEPTOS_MARCO = CON.N_CONCEPTOS_MARCO AND   \t\t\t FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND FACT.COD_ESTADO IN ( ? , ? )   \t\t\t AND TRUNC ( FACT.MES_CONTAB , 'MONTH' ) = TRUNC ( RAT.FEC_RATIO , 'MONTH' ))) AS SUM_DESV   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR_INF   WHERE   RAT.COD_CENTRAL = ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   ((RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))    OR    RAT.COD_TIPO_RATIO = ? )   AND   VCUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO   AND   MAR_INF.N_MARCOS_ENTREGA = VCUS.N_MARCOS_ENTREGA   AND   MAR_INF.COD_TIPO_MARCO = ?   AND   (MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2)   AND   MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN = MAR_INF.N_UNIDAD_SUMIN");
      
      // Place arguments in correct order.
      bArrayExpectedCostLogistic = false;
      // Placeholders follow the text. 0 to 3 are state filters inside SUM_PREF and SUM_DESV, and 4
      // is the second FACT state. 5 and 7 are COD_CENTRAL, 6 and 8 the date, 9 the ratio type, 10
      // the frame type and 11 the IN list. So FACT.COD_ESTADO IN (?, ?) becomes element 0 and
      // element 1.
      ptSQLCostLogistic.setArgument(0, (String)vQueryCostLogistic.get(0), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(1, (String)vQueryCostLogistic.get(0), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(2, (String)vQueryCostLogistic.get(0), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(3, (String)vQueryCostLogistic.get(0), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(4, (String)vQueryCostLogistic.get(1), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(5, (String)vQueryCostLogistic.get(2), 1);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(6, (String)vQueryCostLogistic.get(3), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(7, (String)vQueryCostLogistic.get(2), 1);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(8, (String)vQueryCostLogistic.get(3), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(9, (String)vQueryCostLogistic.get(4), 0);
      bArrayExpectedCostLogistic = false;
      ptSQLCostLogistic.setArgument(10, (String)vQueryCostLogistic.get(5), 0);
      bArrayExpectedCostLogistic = true;
      if(((String[])(String[])vQueryCostLogistic.get(6)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLCostLogistic.setArgumentArray(11, (String[])(String[])vQueryCostLogistic.get(6), 1);

      // Create prepared statement.
      try
      {
        psCostLogistic = conndbcencom.prepareStatement(ptSQLCostLogistic.getCompleteForm());
        psCostLogistic.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedCostLogistic ? 11 : 12,
                                         (bArrayExpectedCostLogistic ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_COST_LOGISTIC_CLOSED_MONTH
    // Begin function CENCMB_GET_REPORT_BUYS_VAL_MERMAS_CLOSED_MONTH
    Vector vQueryValMermas = (Vector)vArguments.get(7);

    if(vQueryValMermas.size() != 9)
    {
      throw new GcqsQuerySystemException(1,
                                         "Invalid number of arguments");
    }
     
    // Compose prepared statement.
    boolean bArrayExpectedValMermas = false;
    try
    {
      // Covers each unit delivery with the given reference on MAR_INF or on the node-1, level-2
      // MAR_VINC, recalculated within the range. VALOR is VALOR_ESTIM times CANTIDAD_ENT_PAGO. On
      // MAR_VINC the value is negated and scaled by MAR_INF's delivered quantity over MAR_VINC's,
      // with the divisor falling back to 1 when no deliveries match. For example, VALOR_ESTIM 10,
      // CANTIDAD_ENT_PAGO 5 and quantities 30 and 60 give -1*10*5*30/60 = -25. On MAR_INF its own
      // warehouse split gives 10*5 = 50.
      PatternTemplateSQL ptSQLValMermas = new PatternTemplateSQL("SELECT   US.N_UNIDAD_SUMIN,   ENT_MERMA.N_ENTREGAS AS ENT_MERMA,   ENT_MERMA.N_MARCOS_ENTREGA MARCO_ENT_MERMA,   MAR_INF.N_MARCOS_ENTREGA MARCO_INF,   MAR_VINC.N_MARCOS_ENTREGA MARCO_VINC,   DECODE(ENT_MERMA.N_MARCOS_ENTREGA, MAR_VINC.N_MARCOS_ENTREGA,    (SELECT -1 * NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO *   \t (SELECT NVL(SUM(ENT_INF.CANTIDAD_ENTREGA),0) FROM CENCMB_ENTREGAS ENT_INF WHERE   \t\t\t ENT_INF.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA AND ENT_INF.COD_ESTADO IN ( ? )   \t\t\t AND ENT_INF.FEC_REGUL IS NULL) /   \t (SELECT NVL(SUM(ENT_VINC.CANTIDAD_ENTREGA),1) FROM CENCMB_ENTREGAS ENT_VINC WHERE   \t\t\t ENT_VINC.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA AND ENT_VINC.COD_ESTADO IN ( ? )   \t\t\t AND ENT_VINC.FEC_REGUL IS NULL)\t   \t FROM CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP   \t WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO   \t AND PREVREP.COD_ALMACEN = MAR_VINC.COD_ALMACEN_ENTREGAS AND   \t PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , 'YYYY-MM-DD')),    (SELECT NVL(PREVREP.VALOR_ESTIM,0) * ENT_MERMA.CANTIDAD_ENT_PAGO FROM CENCMB_PREVIS_PAGO PREV , CENCMB_PREVPAGO_REPARTO PREVREP   \t WHERE PREV.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND PREVREP.N_PREVIS_PAGO = PREV.N_PREVIS_PAGO   \t AND PREVREP.COD_ALMACEN = MAR_INF.COD_ALMACEN_ENTREGAS AND   \t PREV.COD_TIPO_REVISION = ? AND PREVREP.MES = TO_DATE (? , 'YYYY-MM-DD'))) AS VALOR   FROM   CENCMB_RATIOS_CONSUMO RAT ,   CENCMB_VALOR_COMPRA_US VCUS ,   CENCMB_UNIDAD_SUMIN US ,   CENCMB_MARCOS_ENTREGA MAR_VINC ,   CENCMB_MARCOS_ENTREGA MAR_INF ,   CENCMB_ENTREGAS ENT_MERMA   WHERE   RAT.COD_CENTRAL= ?   AND   RAT.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND   ((RAT.COD_TIPO_RATIO = 'PRO'   \t AND '1' = (SELECT C.COD_VALOR_PARAM   \t \t \t \t FROM CENCMB_PARAM_FUNC_COMB C   \t\t\t\t WHERE C.COD_PARAM_FUNC = 'CMB_FIND_RATIO_PRO_ACTIVATED')   \t AND 0 = (SELECT COUNT(R2.FEC_RATIO)    \t \t\t\t \t \t FROM CENCMB_RATIOS_CONSUMO R2   \t\t\t\t\t \t WHERE R2.COD_CENTRAL = ?   \t\t\t\t\t \tAND R2.COD_TIPO_RATIO = 'FIR'   \t\t\t\t\t\tAND R2.FEC_RATIO = TO_DATE (? , 'YYYY-MM-DD')))    OR    RAT.COD_TIPO_RATIO = ? )   AND   VCUS.N_RATIOS_CONSUMO=RAT.N_RATIOS_CONSUMO   AND   MAR_INF.N_MARCOS_ENTREGA=VCUS.N_MARCOS_ENTREGA   AND   MAR_INF.COD_TIPO_MARCO = ?   AND   (MAR_INF.NUM_NODO != 1 OR MAR_INF.NUM_NIVEL != 2)   AND   MAR_INF.COD_ELEM_ALMAC_ENT IN ( ? )   AND   US.N_UNIDAD_SUMIN=MAR_INF.N_UNIDAD_SUMIN   AND   MAR_VINC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND   MAR_VINC.NUM_NODO=1   AND   MAR_VINC.NUM_NIVEL=2   AND   ENT_MERMA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND   (ENT_MERMA.N_MARCOS_ENTREGA = MAR_INF.N_MARCOS_ENTREGA OR ENT_MERMA.N_MARCOS_ENTREGA = MAR_VINC.N_MARCOS_ENTREGA)   AND   ENT_MERMA.COD_ESTADO IN ( ? )   AND   ENT_MERMA.FEC_REGUL IS NULL   AND   ENT_MERMA.COD_REFERENCIA = ?   AND   ENT_MERMA.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )");
      
      // Place arguments in correct order.
      bArrayExpectedValMermas = true;
      // Placeholders 0 and 1 are the delivery-state IN lists inside the VALOR subqueries, so
      // binding starts with array element 5 before any single value. The same array is checked and
      // bound again at 1 and at 13.
      if(((String[])(String[])vQueryValMermas.get(5)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLValMermas.setArgumentArray(0, (String[])(String[])vQueryValMermas.get(5), 0);
      bArrayExpectedValMermas = true;
      if(((String[])(String[])vQueryValMermas.get(5)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      ptSQLValMermas.setArgumentArray(1, (String[])(String[])vQueryValMermas.get(5), 0);
      bArrayExpectedValMermas = false;
      // 2 and 4 are the two COD_TIPO_REVISION checks, 3 and 5 the two PREVREP.MES months, 6 and 8
      // COD_CENTRAL, and 7 and 9 the ratio dates. Element 7 thus fills five placeholders in all,
      // counting 15.
      ptSQLValMermas.setArgument(2, (String)vQueryValMermas.get(0), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(3, (String)vQueryValMermas.get(7), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(4, (String)vQueryValMermas.get(0), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(5, (String)vQueryValMermas.get(7), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(6, (String)vQueryValMermas.get(1), 1);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(7, (String)vQueryValMermas.get(7), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(8, (String)vQueryValMermas.get(1), 1);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(9, (String)vQueryValMermas.get(7), 0);
      bArrayExpectedValMermas = false;
      // 10 is the accepted ratio type and 11 the COD_TIPO_MARCO of MAR_INF.
      ptSQLValMermas.setArgument(10, (String)vQueryValMermas.get(2), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(11, (String)vQueryValMermas.get(3), 0);
      bArrayExpectedValMermas = true;
      if(((String[])(String[])vQueryValMermas.get(4)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      // Element 4 supplies only the frame IN list.
      ptSQLValMermas.setArgumentArray(12, (String[])(String[])vQueryValMermas.get(4), 1);
      bArrayExpectedValMermas = true;
      if(((String[])(String[])vQueryValMermas.get(5)).length == 0 )
      {
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
    
      // ENT_MERMA.COD_ESTADO uses the same state list as the two quantity subqueries.
      ptSQLValMermas.setArgumentArray(13, (String[])(String[])vQueryValMermas.get(5), 0);
      bArrayExpectedValMermas = false;
      // 14 is COD_REFERENCIA, and 15 and 16 bound FECHA_RECALCULO, inclusive at both ends under
      // BETWEEN.
      ptSQLValMermas.setArgument(14, (String)vQueryValMermas.get(6), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(15, (String)vQueryValMermas.get(7), 0);
      bArrayExpectedValMermas = false;
      ptSQLValMermas.setArgument(16, (String)vQueryValMermas.get(8), 0);

      // Create prepared statement.
      try
      {
        psValMermas = conndbcencom.prepareStatement(ptSQLValMermas.getCompleteForm());
        psValMermas.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(bArrayExpectedValMermas ? 11 : 12,
                                         (bArrayExpectedValMermas ? "An array value" : "A primitive value") + " was expected");
    }
    // End function CENCMB_GET_REPORT_BUYS_VAL_MERMAS_CLOSED_MONTH
  }
  
  /**
   *
   * @return boolean <code>true</code> if the connections were successful opened, otherwise <code>false</code>.
   */
  private boolean openConnections()
  {
    // Allocate variables.
    boolean bOk = true;
    // Reset here, so a failure message replaces any earlier text.
    strError = new String();

    // Do nothing if connections are already set.
    if(!bSetConnection)
    {
      // Try to open each connection.
      try
      {
        // A connection is borrowed only when none is held, so later prepares reuse it until
        // closeConnections clears the field.
        if (!(conndbcencom != null))
        {
          // Any exception from the pool is turned into a false result with its message in
          // strError, which prepare throws as an SQLException.
          conndbcencom = refPool.getConnection("dbcencom",
                                               "CENCMB_INIT_REPORT_BUYS_CLOSED_MONTH");
        }
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   *
   * @return boolean <code>true</code> if the connections were successful closed, otherwise <code>false</code>.
   */
  private boolean closeConnections()
  {
    // Allocate variables.
    boolean bOk = true;
    // Reset so that, when the release fails, closeStatements throws only this message.
    strError = new String();

    // Do nothing if connections are already set.
    if(!bSetConnection)
    {
      // Try to close each connection.
      try
      {
        if (conndbcencom != null)
        {
          // Only a pooled connection is returned. A connection from setConnection skips this block
          // and stays open for its owner.
          refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_BUYS_CLOSED_MONTH", conndbcencom);
        }
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeConnection threw, so the next openConnections borrows a new
      // connection.
      conndbcencom = null;
    }

    return bOk;
  }

  /**
   *
   * @return boolean <code>true</code> when the querys are executed or otherwise <code>false</code>.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are built in this local vector and assigned to vResultSet only after all eight
      // queries have run, so a failure keeps the previous results. ResultSets opened in the failed
      // attempt stay with their statements until closeStatements.
      Vector vResultSetAux = new Vector(8);

      // Execute and add results to main vector each query.
      Vector vResultSetSu = new Vector(2);
      vResultSetSu.add(0, "CENCMB_GET_REPORT_BUYS_SU_CLOSED_MONTH");
      // Queries run in declaration order. Each slot index and name must stay in step with
      // getResultSet.
      vResultSetSu.add(1, psSu.executeQuery());
      vResultSetAux.add(0, vResultSetSu);
      Vector vResultSetCompras = new Vector(2);
      vResultSetCompras.add(0, "CENCMB_GET_REPORT_BUYS_COMPRAS_CLOSED_MONTH");
      vResultSetCompras.add(1, psCompras.executeQuery());
      vResultSetAux.add(1, vResultSetCompras);
      Vector vResultSetQuality = new Vector(2);
      vResultSetQuality.add(0, "CENCMB_GET_REPORT_BUYS_QUALITY_CLOSED_MONTH");
      vResultSetQuality.add(1, psQuality.executeQuery());
      vResultSetAux.add(2, vResultSetQuality);
      Vector vResultSetSumDesv = new Vector(2);
      vResultSetSumDesv.add(0, "CENCMB_GET_REPORT_BUYS_SUM_DESV_CLOSED_MONTH");
      vResultSetSumDesv.add(1, psSumDesv.executeQuery());
      vResultSetAux.add(3, vResultSetSumDesv);
      Vector vResultSetSumPrefac = new Vector(2);
      vResultSetSumPrefac.add(0, "CENCMB_GET_REPORT_BUYS_SUM_PREFAC_CLOSED_MONTH");
      vResultSetSumPrefac.add(1, psSumPrefac.executeQuery());
      vResultSetAux.add(4, vResultSetSumPrefac);
      Vector vResultSetValEstim = new Vector(2);
      vResultSetValEstim.add(0, "CENCMB_GET_REPORT_BUYS_VAL_ESTIM_CLOSED_MONTH");
      vResultSetValEstim.add(1, psValEstim.executeQuery());
      vResultSetAux.add(5, vResultSetValEstim);
      Vector vResultSetCostLogistic = new Vector(2);
      vResultSetCostLogistic.add(0, "CENCMB_GET_REPORT_BUYS_COST_LOGISTIC_CLOSED_MONTH");
      vResultSetCostLogistic.add(1, psCostLogistic.executeQuery());
      vResultSetAux.add(6, vResultSetCostLogistic);
      Vector vResultSetValMermas = new Vector(2);
      vResultSetValMermas.add(0, "CENCMB_GET_REPORT_BUYS_VAL_MERMAS_CLOSED_MONTH");
      vResultSetValMermas.add(1, psValMermas.executeQuery());
      vResultSetAux.add(7, vResultSetValMermas);
      // Assign to global variable when data was successfully retrieved.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // An SQL failure from any query becomes code -1 with the driver's text.
      throw new GcqsQuerySystemException(-1,
                                         sqlex.toString());
    }
    catch(Exception ex)
    {
      // Any other exception becomes code -2, so callers see only GcqsQuerySystemException.
      throw new GcqsQuerySystemException(-2,
                                         ex.toString());
    }
  }
}
