/*
 * Runs one fixed read-only SQL query and exposes its open result set under the single name
 * CENMAN_EM_GET_MEASURES_SYNC_QRY. The query returns rows of ID_MEDIDA, FECHA, VALOR and
 * COD_ACCION_MTO for one ID_MEDIDA and one COD_ACCION_MTO, newest first. A caller calls init with
 * one argument block and then an execute overload. prepare checks the argument shape, obtains a
 * connection and builds the statement, and executeQuerys binds the four placeholders and stores
 * the result. The connection comes from the shared pool unless setConnection supplied one, in
 * which case the pool is never touched; closeStatements closes the statement and hands a pooled
 * connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_SYNC_MTD implements IExecutorMethod
{
  /**
   * Holds the error text from the last open, close or statement-close step; each of those resets
   * it before appending, so messages never carry over from an earlier call.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection supplies a connection; from then on openConnections and
   * closeConnections skip the pool, so the supplied connection is neither replaced nor freed here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  
  public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, 
    final String strUserName, final long lProfileId, final String strLanguage, final String strCountry)
  {
    this.strMethodName = strMethod;
    // The upper-cased language is used only as the replacement text passed to replaceLanguage.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }
  
  public void setConnection(final Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection held so far before it is overwritten; when a supplied
      // connection is already in place, this call leaves it alone.
      closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords()
  {
    final Vector vMaxNumberOfRecords = new Vector(1);
    // Holds one entry, 0, for the single query this class runs.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
  {
    // The name must equal the one stored at index 0 of the pair built in executeQuerys; the result
    // set is read from index 1 of the first and only pair.
    if (strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_QRY")) {
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      // SQLExceptions from building the statement are wrapped with code -1, while query-system
      // exceptions pass through unchanged.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases a pooled connection, so prepare fetches one again from the pool; a
      // failure here surfaces as a wrapped SQLException with code -1.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      // The new vArgumentsParam is stored first, so prepare runs with it, and executeQuerys binds
      // its parameters.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public Vector getResults()
  {
    return vResultSet;
  }
  
  public void closeStatements() throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.preparedStatement != null) {
        this.preparedStatement.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    // Cleared even when closing failed, so the next prepare always builds a new statement.
    this.preparedStatement = null;
    // closeConnections runs only after a clean statement close; otherwise, or when releasing
    // fails, an SQLException carrying the collected text is thrown.
    if (!bError)
    {
      if (closeConnections()) {
        return;
      }
    }
    throw new SQLException(this.strError);
  }
  
  private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because one query is run; for example, two blocks
    // fail with code 6 before any connection is taken.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // On failure strError holds the pool's message, and that message becomes the SQLException
    // text.
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Unions rows from CENBDM_MEDICION_S and CENBDM_MEDICION_C, each joined through
    // CENMAN_EM_OT_MEDIDAS, CENMAN_EM_ORDEN_TRABAJO and CENMAN_EM_ACCION_MANTENIMIENTO. Dates are
    // limited to SYSDATE minus a global day count, 30 when that constant is absent, up to SYSDATE,
    // with matching cod_part_mes_agr bounds. The inner ORDER BY runs before the outer ROWNUM cut,
    // so the newest rows come back, capped by another constant or 30. Placeholders 1 and 3 take
    // the ID_MEDIDA value, and 2 and 4 the COD_ACCION_MTO value. id_accion_mto is returned under
    // the column name ID_PLANTILLA.
    String sQuery = "SELECT * FROM (    SELECT id_accion_mto AS ID_PLANTILLA,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM    (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.id_accion_mto,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_OT_MEDIDAS,    CENBDM_MEDICION_S ,CENMAN_EM_ACCION_MANTENIMIENTO    WHERE CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT    AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA    AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)    AND CENBDM_MEDICION_S.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)    AND CENBDM_MEDICION_S.FECHA <= SYSDATE    AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ?    UNION    SELECT CENMAN_EM_ACCION_MANTENIMIENTO.id_accion_mto,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_OT_MEDIDAS,    CENBDM_MEDICION_C ,CENMAN_EM_ACCION_MANTENIMIENTO    WHERE CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT    AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA    AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA    AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)    AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99)    AND CENBDM_MEDICION_C.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)    AND CENBDM_MEDICION_C.FECHA <= SYSDATE    AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ?    )    ORDER BY FECHA DESC    )   WHERE ROWNUM <= NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_num_val_graf_rondas'),30)";
    sQuery = CENMAN_EM_GET_MEASURES_SYNC_MTD.replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
    
    // Concurrency is fixed to read-only; the browse mode passed in by the caller chooses only the
    // cursor type.
    this.preparedStatement = this.conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    
    // In JDBC zero means no row limit, so the row count rests on the ROWNUM condition alone.
    this.preparedStatement.setMaxRows(0);
  }
  
  /**
   * Replaces each non-overlapping occurrence, scanning left to right; for example, ("a_X_b_X",
   * "X", "EN") yields "a_EN_b_EN", and ("aaa", "aa", "b") yields "ba".
   */
  public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
  {
    // An empty pattern would match at startIdx forever without advancing, so the input is returned
    // as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      
      // Resuming past the whole match is what keeps matches from overlapping.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    // A supplied connection is used as is; a pooled one is fetched only when none is held, so
    // repeated prepare calls reuse it.
    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_MTD");
        }
      }
      catch (Exception excp)
      {
        // Any exception from the pool, not just SQLException, becomes a false return with its
        // message kept.
        this.strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_MTD", this.conndbcenman);
        }
      }
      catch (Exception excp)
      {
        this.strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool again.
      this.conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      final Vector vResultSetAux = new Vector(1);
      // The single block must hold two strings, the ID_MEDIDA value first and the COD_ACCION_MTO
      // value second.
      final Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The id is parsed as a double and truncated toward zero, so "42", "42.0" and "42.9" all
      // bind 42; text that is not a number throws NumberFormatException, which is reported with
      // code -2.
      this.preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      this.preparedStatement.setString(2, (String)vQueryArgument.get(1));
      this.preparedStatement.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      this.preparedStatement.setString(4, (String)vQueryArgument.get(1));
      
      final Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_QRY");
      // The result set stays open and belongs to the statement, so closing the statement in
      // closeStatements also closes it.
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced as a whole only after the query succeeds, so a failed run leaves the earlier
      // results in place.
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
