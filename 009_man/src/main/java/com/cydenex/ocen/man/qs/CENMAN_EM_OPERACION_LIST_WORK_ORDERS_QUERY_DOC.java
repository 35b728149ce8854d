/*
 * Runs one fixed SQL query that lists internal work orders for a caller-supplied list of order
 * ids, with translated state and reason descriptions, the grouping or element each order works on,
 * the ancestor element of type CEN and any linked GAMAS or CHECK_LIST document. It follows the
 * IExecutorMethod contract: arguments arrive through init or through the execute overload that
 * takes them, and execute checks them, opens a pooled "dbcenman" connection unless setConnection
 * supplied one, prepares the statement and runs it. The open ResultSet is stored in vResultSet
 * under the query name and returned by getResultSet. closeStatements closes the statement and
 * frees a pooled connection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC
  implements IExecutorMethod
{
  /**
   * Error text shared by closeStatements, openConnections and closeConnections; each empties it
   * first, and it becomes the message of the SQLException raised on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True after setConnection; the caller then owns conndbcenman, and the pool is neither asked for
   * it nor given it back.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    // Upper-cased because replaceLanguage copies it verbatim into the two translation calls of the
    // query, so "es" is written as 'ES'.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // bSetConnection is still false at this point, so any pooled connection held so far goes
      // back to the pool before the caller's connection takes its place.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Works only after execute has succeeded; the stored pair keeps the query name at index 0 and
    // the open ResultSet at index 1.
    if (strQueryName.equals("CENMAN_EM_OPERACION_LIST_WORK_ORDERS_DOC"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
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
      // Drops the old statement and pooled connection first, so the new arguments are prepared on
      // a freshly fetched connection.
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

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }
    preparedStatement = null;

    // Either failure, closing the statement or releasing the connection, ends in an SQLException.
    if ((bError) || (!closeConnections())) throw new SQLException(strError); 
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    Vector vQueryArgument;
    // One argument block per query, and this class runs exactly one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // COD_ELEMENTO, DES_ELEMENTO and NOM_FUNCIONAL take the element or description of the order's
    // grouping when a grouping row matches, and otherwise fall back through NVL to the order's own
    // element. The outer join (+) keeps orders with no linked document, whose document columns
    // come back null.
    String queryText = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,    NVL (    (SELECT AGRUP.id_secuencial_elementos    FROM CENBDE_V_ELEMENTOS AGRUP,    CENMAN_INV_AGRUPACION    WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION    ) , ( cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS COD_ELEMENTO ,    NVL (    (SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION    FROM CENMAN_INV_AGRUPACION    WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION    ) ,    (SELECT nom_funcional    FROM cenbde_v_elementos    WHERE cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos    ) ) AS DES_ELEMENTO,    (SELECT id_documento    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')    ) AS ID_DOCUMENTO,    (SELECT cod_documento    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')    ) AS COD_DOCUMENTO,    (SELECT tipo_documento    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')    ) AS TIPO_DOCUMENTO,    NVL (    DECODE (CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION, 0,    (select distinct ( select cod_funcional    from cenbde_v_elementos    where cenbde_v_elementos.cod_tipo_elemento = 'CEN'    connect by prior cod_funcional_padre = cod_funcional    start with cenbde_v_elementos.id_secuencial_elementos = cenman_em_ot_elementos.id_secuencial_elementos) as central   from cenman_em_ot_elementos   where id_ot = cenman_em_orden_trabajo.id_ot    ),    (SELECT AGRUP.COD_FUNCIONAL    FROM CENBDE_V_ELEMENTOS AGRUP ,    CENMAN_INV_AGRUPACION    WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION    )) ,    (SELECT cod_funcional    FROM cenbde_v_elementos    WHERE cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos    ) ) AS ELEMENTO_OPE,    NVL (    (SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION    FROM CENBDE_V_ELEMENTOS ,    CENMAN_INV_AGRUPACION    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION    ) ,    (SELECT nom_funcional    FROM cenbde_v_elementos    WHERE cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos    ) ) AS NOM_FUNCIONAL ,    COD_SERV_EJEC ,    CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ,    CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,    'LAN_i18N') AS DES_MOTIVO,    (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO =    CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE) AS USUARIO_INGEN_MOBILE   FROM CENMAN_EM_ORDEN_TRABAJO ,    cenman_em_ot_doc_int   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (? )   AND cenman_em_ot_doc_int.id_ot (+) = CENMAN_EM_ORDEN_TRABAJO.ID_OT    /* and (cenman_em_ot_doc_int.id_documento IN (select id_documento from CENMAN_EM_DOCUMENTO_INT where id_documento = cenman_em_ot_doc_int.id_documento    and TIPO_DOCUMENTO in ('GAMAS', 'CHECK_LIST')) OR cenman_em_ot_doc_int.id_documento is null) */";

    // The two 'LAN_i18N' literals, in the CENBDT_TRASLATE_VIEWID calls for DES_ESTADO and
    // DES_MOTIVO, become the user's upper-cased language, so that language is what those calls
    // receive.
    queryText = replaceLanguage(queryText, "LAN_i18N", this.strLanguageUser);

    vQueryArgument = (Vector)vArguments.get(0);

    // The single block must hold exactly one value, the array of order ids.
    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL patternTemplate = new PatternTemplateSQL(queryText);

      // Raised before the cast, so a non-array argument is reported with code 11, while a
      // ClassCastException thrown earlier, in the template constructor, is reported with code 12.
      bArrayExpected = true;
      // An empty id array is rejected with code 19 before any SQL is built.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      // The ids are passed as argument 0 of the template, which has the single IN (? )
      // placeholder; a NotEnoughArgumentsException from building the complete form is rethrown as
      // an SQLException.
      patternTemplate.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);

      try
      {
        this.preparedStatement = this.conndbcenman.prepareStatement(patternTemplate.getCompleteForm());

        // A limit of zero means the JDBC driver returns all rows.
        this.preparedStatement.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Guard against an empty pattern, which indexOf would find at every position and so never stop
    // looping.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    // Each match is replaced and the search restarts just past it; for "'LAN_i18N', 'LAN_i18N'"
    // with ES the result is "'ES', 'ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    // With an injected connection nothing is fetched; otherwise the pool is asked only when no
    // connection is held yet.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC");
        }
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC", this.conndbcenman);
        }
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Reset even if freeing threw, so a later openConnections does not reuse a connection that
      // may already be back in the pool.
      this.conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_DOC");
      // The ResultSet is left open for getResultSet to hand out, and vResultSet is set only once
      // executeQuery has returned.
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      // Any exception other than an SQLException is wrapped with code -2, while SQL errors get
      // code -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
