/*
 * Runs one fixed read-only SQL query whose open result set is published under the single name
 * CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY. The query returns ID_PLANTILLA, ID_MEDIDA, FECHA, VALOR and
 * COD_ACCION_MTO for one ID_MEDIDA and one COD_ACCION_MTO, newest first. After init stores one
 * argument block, an execute overload calls prepare, which validates the block, gets a connection
 * and builds the statement. It then calls executeQuerys, which binds the four placeholders and
 * keeps the result. Pooled connections are fetched and freed here, while a connection given
 * through setConnection stays under the caller's control.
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

public class CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD implements IExecutorMethod
{
  /**
   * Error text rebuilt from empty by each open, close or statement-close step; the text then
   * becomes the message of a thrown SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection supplies a connection; after that the pool is bypassed on both open and
   * close, so this class never frees that connection.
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
    // Upper-cased here because it serves only as the replacement text for replaceLanguage.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }
  
  public void setConnection(final Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection is freed before the supplied one takes its place; an earlier
      // supplied connection is simply overwritten.
      closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords()
  {
    final Vector vMaxNumberOfRecords = new Vector(1);
    // A single entry, 0, for the only query this class defines.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException
  {
    // Must equal the name put at index 0 of the pair in executeQuerys; index 1 of that pair holds
    // the result set.
    if (strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY")) {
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
      // Query-system exceptions are rethrown as they are, and SQLExceptions are wrapped with code
      // -1.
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
      // Frees a pooled connection before prepare takes one again, and discards the previous
      // statement and its result set.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      // prepare sees the new arguments, since vArgumentsParam is assigned before it. They are also
      // used when binding parameters.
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
    // Reset regardless of the close outcome, so prepare always builds a fresh statement.
    this.preparedStatement = null;
    // The connection is released only after a clean statement close; either failure ends in an
    // SQLException with the gathered messages.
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
    // One block per query; any other count, including zero, fails with code 6 before a connection
    // is requested.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // strError then holds the pool's message, which is used as the SQLException text.
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Two SELECTs over CENBDM_MEDICION_S and CENBDM_MEDICION_C, each joined via
    // CENMAN_EM_RONDA_MEDIDAS, CENMAN_EM_RONDAS and CENMAN_EM_PLANTILLAS, are merged by UNION,
    // which also drops duplicate rows. FECHA must fall between SYSDATE minus a global day count,
    // default 30, and SYSDATE, with cod_part_mes_agr bounded to match. Rows are sorted by FECHA
    // descending before ROWNUM keeps the first N, where N is a global constant or 30. Placeholders
    // 1 and 3 receive the ID_MEDIDA value, and 2 and 4 the COD_ACCION_MTO value.
    String sQuery = "SELECT * FROM (    SELECT ID_PLANTILLA,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM    (SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_S ,CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)    AND CENBDM_MEDICION_S.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)    AND CENBDM_MEDICION_S.FECHA <= SYSDATE    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ?    UNION    SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA,    ID_MEDIDA,    FECHA,    VALOR ,COD_ACCION_MTO    FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_C ,CENMAN_EM_PLANTILLAS    WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ?    AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA    AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30),0)    AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99)    AND CENBDM_MEDICION_C.FECHA >= SYSDATE - NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas'),30)    AND CENBDM_MEDICION_C.FECHA <= SYSDATE    AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA    AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ?    )    ORDER BY FECHA DESC    )   WHERE ROWNUM <= NVL((select to_number(valor) from cenbdt_global_cte where global_cte = 'MAN_num_val_graf_rondas'),30)";
    sQuery = CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD.replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
    
    // The caller's browse mode sets the cursor type; concurrency is always read-only.
    this.preparedStatement = this.conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    
    // Zero is the JDBC value for no limit, leaving the cap to ROWNUM.
    this.preparedStatement.setMaxRows(0);
  }
  
  /**
   * Left-to-right, non-overlapping replacement; for example, ("LAN_i18N-x", "LAN_i18N", "ES")
   * gives "ES-x", and ("aaa", "aa", "b") gives "ba".
   */
  public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
  {
    // Guards against an endless loop, because indexOf with an empty pattern always finds a match
    // at startIdx.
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
      
      // Skipping the full pattern length prevents a match from being counted twice.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    // A held connection, whether supplied or pooled, is reused; the pool is asked only when the
    // field is null.
    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD");
        }
      }
      catch (Exception excp)
      {
        // Every exception type from the pool is caught and reported through a false return.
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
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD", this.conndbcenman);
        }
      }
      catch (Exception excp)
      {
        this.strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Set to null even when freeing throws, so a later open asks the pool again.
      this.conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      final Vector vResultSetAux = new Vector(1);
      // Index 0 of the block is the ID_MEDIDA string and index 1 the COD_ACCION_MTO string; any
      // other size fails with code 1.
      final Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Parsing through Double truncates fractions, so "7.6" binds 7; a non-numeric string or a
      // non-String element raises a runtime exception that is reported with code -2.
      this.preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      this.preparedStatement.setString(2, (String)vQueryArgument.get(1));
      this.preparedStatement.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      this.preparedStatement.setString(4, (String)vQueryArgument.get(1));
      
      final Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY");
      // The returned result set stays open until the statement is closed in closeStatements.
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only on success, so after a failure getResults still returns the previous
      // results.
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
