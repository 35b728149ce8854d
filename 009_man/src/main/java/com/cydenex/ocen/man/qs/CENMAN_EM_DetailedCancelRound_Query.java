/*
 * Runs three parameterised SQL queries in a fixed order, each with one numeric id taken from its
 * own argument block. The first reads CENMAN_EM_RONDAS for one ID_RONDA with a translated
 * description, the second lists that round's state rows newest first, and the third lists spare
 * parts of a work order whose planned minus real quantity is not zero. Before preparing, the
 * user's upper-cased language replaces the LAN_i18N placeholder in the SQL text. executeQuerys
 * stores the ResultSets in query order, and getResultSet maps names to those positions. Pooled
 * connections are returned by closeStatements, while caller-supplied ones are left open.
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

public class CENMAN_EM_DetailedCancelRound_Query implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psLoadModifyRound = null;
  private PreparedStatement psDetailedCancelRound = null;
  private PreparedStatement psDetailedPendingSpare = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;

    // Upper-cased once here and used by prepare as the LAN_i18N replacement; a null language
    // throws NullPointerException.
    this.strLanguageUser = strLanguage.toUpperCase();

    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null argument is ignored. A pooled connection held so far is returned first, because once
    // the flag is set closeConnections skips it.
    if (conn != null) {
      closeConnections();

      this.conndbcenman = conn;

      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One zero Integer per query, in result order.
    Vector vMaxNumberOfRecords = new Vector(3);

    vMaxNumberOfRecords.add(0, new Integer(0));

    vMaxNumberOfRecords.add(1, new Integer(0));

    vMaxNumberOfRecords.add(2, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // The positions 0, 1 and 2 must match the order in which executeQuerys fills vResultSet. Call
    // this only after a successful execute.
    if (strQueryName.equals("CENMAN_EM_LOAD_MODIFY_ROUND_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    if (strQueryName.equals("CENMAN_EM_DETAILED_CANCEL_ROUND_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }

    if (strQueryName.equals("CENMAN_EM_DETAILED_PENDING_SPARE_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closes the three statements and releases any pooled connection before the new arguments
      // are prepared.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;

    try
    {
      if (this.psLoadModifyRound != null)
        this.psLoadModifyRound.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    this.psLoadModifyRound = null;

    try
    {
      if (this.psDetailedCancelRound != null)
        this.psDetailedCancelRound.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    this.psDetailedCancelRound = null;

    try
    {
      if (this.psDetailedPendingSpare != null)
        this.psDetailedPendingSpare.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    this.psDetailedPendingSpare = null;

    // The connection is released even when a statement close failed; any failure surfaces as one
    // SQLException.
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Three blocks, in order: the round header query, the state-history query, then the
    // pending-spare query.
    if (this.vArguments.size() != 3) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // When ID_AGRUPACION is null, the decode takes the element sequence of the round's first or
    // unnumbered element; otherwise it takes the grouping's sequence. The function's rows are
    // filtered on COD_SERV_SOLIC.
    String sQueryLoadModifyRound = "SELECT DISTINCT   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.COD_SERV_EJEC ,   CENMAN_EM_RONDAS.OPTIMIST_LOCK ,   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(CENMAN_EM_RONDAS.id_agrupacion, null,   (select id_secuencial_elementos from cenman_em_ronda_elementos el where el.id_ronda=CENMAN_EM_RONDAS.id_ronda and ( num_orden = 1 or num_orden is null )),   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_RONDAS.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   where codigo = CENMAN_EM_RONDAS.COD_SERV_SOLIC ) AS DES_SERV_EJEC   FROM   CENMAN_EM_RONDAS   WHERE   CENMAN_EM_RONDAS.ID_RONDA = ?";

    // The language goes into the SQL text rather than being bound as a parameter, so this
    // substitution must happen before prepareStatement.
    sQueryLoadModifyRound = replaceLanguage(sQueryLoadModifyRound, "LAN_i18N", this.strLanguageUser);

    this.psLoadModifyRound = this.conndbcenman.prepareStatement(sQueryLoadModifyRound, nBrowseMode, 1007);

    this.psLoadModifyRound.setMaxRows(0);

    // The Oracle (+) outer joins keep the round even when it has no state rows and no matching
    // user or motive. Sorting by FEC_ESTADO_TS DESC puts the latest state first.
    String sQueryDetailedCancelRound = "SELECT DISTINCT   CENMAN_EM_RONDAS.ID_RONDA AS ID_OT ,   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.COD_SERV_EJEC ,   CENMAN_EM_RONDA_ESTADOS.FEC_ESTADO_TS ,   CENMAN_EM_RONDAS.COD_MOTIVO ,   CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS COD_RESPONSABLE,   CENMAN_EM_RONDAS.MOTIVO_CANCEL   FROM   CENMAN_EM_RONDAS ,   CENMAN_EM_RONDA_ESTADOS ,   CENBDT_V_USUARIOS ,   CENBDT_V_EM_MOTIVO_OT ,   CENBDT_V_USUARIOS_CL   WHERE    ( CENMAN_EM_RONDA_ESTADOS.ID_RONDA ( + ) = CENMAN_EM_RONDAS.ID_RONDA ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND    ( CENMAN_EM_RONDAS.ID_RONDA = ? ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS_CL.CODIGO ( + ) )   ORDER BY FEC_ESTADO_TS DESC";

    sQueryDetailedCancelRound = replaceLanguage(sQueryDetailedCancelRound, "LAN_i18N", this.strLanguageUser);

    this.psDetailedCancelRound = this.conndbcenman.prepareStatement(sQueryDetailedCancelRound, nBrowseMode, 1007);

    this.psDetailedCancelRound.setMaxRows(0);

    // NVL counts a missing real quantity as 0, so planned 5 with no real quantity gives 5. The
    // quoted alias keeps its exact case and spelling, which callers must use to read the column.
    // The final two conditions match part and planned spares on both ID_RPTO and COD_ALMACEN.
    String sQueryDetailedPendingSpare = "SELECT DISTINCT   CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,    ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS \"CANT_PENDINETE\"   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_OT_PR_REPUESTOS ,   CENMAN_EM_PARTE_REPUESTOS ,   CENMAN_REPUESTO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND    ( ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) <> 0 ) AND    ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? )    AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO    AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN";

    sQueryDetailedPendingSpare = replaceLanguage(sQueryDetailedPendingSpare, "LAN_i18N", this.strLanguageUser);

    this.psDetailedPendingSpare = this.conndbcenman.prepareStatement(sQueryDetailedPendingSpare, nBrowseMode, 1007);

    this.psDetailedPendingSpare.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // With an empty pattern indexOf would keep returning startIdx without advancing, so the input
    // is returned unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    // Text that has already been replaced is never scanned again. For example, replacing "ab" with
    // "x" in "abcab" gives "xcx".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    // Appends whatever follows the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_DetailedCancelRound_Query");
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedCancelRound_Query", this.conndbcenman);
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      // Cleared even when freeConnection failed, so the next openConnections fetches a new
      // connection.
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(3);

      Vector vQueryArgumentRound = (Vector)this.vArguments.get(0);

      Vector vResultSetLoadModify = null;

      Vector vResultSetCancel = null;

      Vector vResultSetPending = null;

      // Each block must hold exactly one value. A bad block stops execution before the later
      // queries run.
      if (vQueryArgumentRound.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The value must be a String; it is parsed as a double and truncated, so "7.9" binds 7. A
      // non-numeric value ends as code -2.
      this.psLoadModifyRound.setLong(1, new Double((String)vQueryArgumentRound.get(0)).longValue());

      vResultSetLoadModify = new Vector(2);

      vResultSetLoadModify.add(0, "CENMAN_EM_LOAD_MODIFY_ROUND_QUERY");

      vResultSetLoadModify.add(1, this.psLoadModifyRound.executeQuery());

      vResultSetAux.add(0, vResultSetLoadModify);

      Vector vQueryArgumentCancel = (Vector)this.vArguments.get(1);

      if (vQueryArgumentCancel.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Each block is bound on its own, so a caller may pass a different id to each query.
      this.psDetailedCancelRound.setLong(1, new Double((String)vQueryArgumentCancel.get(0)).longValue());

      vResultSetCancel = new Vector(2);

      vResultSetCancel.add(0, "CENMAN_EM_DETAILED_CANCEL_ROUND_QUERY");

      vResultSetCancel.add(1, this.psDetailedCancelRound.executeQuery());

      vResultSetAux.add(1, vResultSetCancel);

      Vector vQueryArgumentPending = (Vector)this.vArguments.get(2);

      if (vQueryArgumentPending.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // This id is compared with ID_OT of CENMAN_EM_OT_PARTE_TRABAJO, not with ID_RONDA.
      this.psDetailedPendingSpare.setLong(1, new Double((String)vQueryArgumentPending.get(0)).longValue());

      vResultSetPending = new Vector(2);

      vResultSetPending.add(0, "CENMAN_EM_DETAILED_PENDING_SPARE_QUERY");

      vResultSetPending.add(1, this.psDetailedPendingSpare.executeQuery());

      vResultSetAux.add(2, vResultSetPending);

      // Replaced only after all three queries succeed, so any failure leaves the earlier results
      // in place.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
