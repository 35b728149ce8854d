/*
 * Runs one fixed SQL query that lists external work orders for a caller-supplied list of order
 * ids, with each order's state, element and any linked GAMAS or CHECK_LIST document, through the
 * IExecutorMethod contract. A caller passes its arguments through init or through the execute
 * overload that takes them, then calls execute. execute checks the argument block, opens a pooled
 * "dbcenman" connection unless one was handed in through setConnection, prepares the statement and
 * runs it. The open ResultSet is stored in vResultSet under the query name, and getResultSet
 * returns it by that name. closeStatements closes the statement and gives a pooled connection
 * back.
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

public class CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY
  implements IExecutorMethod
{
  /**
   * Error text built up by closeStatements, openConnections and closeConnections; each resets it
   * to empty before appending, and it becomes the message of the SQLException that follows a
   * failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller hands in its own connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    // Upper-cased so that replaceLanguage would write, for example, "es" as ES into the query
    // text.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Runs while bSetConnection is still false, so a connection this object took from the pool
      // is freed before the injected one replaces it.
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
    // Valid only after a successful execute: vResultSet holds one entry, itself a pair with the
    // query name at index 0 and the ResultSet at index 1.
    if (strQueryName.equals("CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT"))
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
      // Releases the previous statement and pooled connection before the new arguments are
      // prepared, so openConnections fetches a fresh connection.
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

    // Throws if either the statement close or the connection release failed.
    if ((bError) || (!closeConnections())) throw new SQLException(strError); 
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    Vector vQueryArgument;
    // Exactly one argument block is accepted, because the class runs a single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // The outer join (+) keeps work orders that have no linked document; their document columns
    // come back null, and the document subqueries only return documents of type GAMAS or
    // CHECK_LIST.
    String queryText = "SELECT CENMAN_EM_OT_EXTERNAS.ID_OT_EXT AS ID_OT,    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT,    CENMAN_EM_OT_EXTERNAS.DES_TRABAJO_EXT AS DES_TRABAJO,    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO,    (SELECT DESCRIPCION    FROM CENBDT_V_EM_ESTADO_OT_EXT    WHERE CENBDT_V_EM_ESTADO_OT_EXT.CODIGO = CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT) AS DES_ESTADO,    ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO,    (SELECT NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_EXTERNAS.ID_SECUENCIAL_ELEMENTOS) AS DES_ELEMENTO,    (SELECT ID_DOCUMENTO    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')) AS ID_DOCUMENTO,    (SELECT COD_DOCUMENTO    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')) AS COD_DOCUMENTO,    (SELECT tipo_documento    FROM CENMAN_EM_DOCUMENTO_INT    WHERE cenman_em_ot_doc_int.id_documento = CENMAN_EM_DOCUMENTO_INT.id_documento    AND TIPO_DOCUMENTO IN ('GAMAS', 'CHECK_LIST')) AS TIPO_DOCUMENTO,    (SELECT cod_funcional    FROM cenbde_v_elementos    WHERE cenbde_v_elementos.id_secuencial_elementos = CENMAN_EM_OT_EXTERNAS.id_secuencial_elementos) AS ELEMENTO_OPE,    (SELECT nom_funcional    FROM cenbde_v_elementos    WHERE cenbde_v_elementos.id_secuencial_elementos = CENMAN_EM_OT_EXTERNAS.id_secuencial_elementos) AS NOM_FUNCIONAL,    CREW_CODE AS COD_SERV_EJEC   FROM CENMAN_EM_OT_EXTERNAS, cenman_em_ot_doc_int   WHERE CENMAN_EM_OT_EXTERNAS.ID_OT_EXT IN (? )   AND cenman_em_ot_doc_int.id_ot (+) = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT";

    // This query text holds no LAN_i18N token, so the text comes back unchanged.
    queryText = replaceLanguage(queryText, "LAN_i18N", this.strLanguageUser);

    vQueryArgument = (Vector)vArguments.get(0);

    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL patternTemplate = new PatternTemplateSQL(queryText);

      // Set before the cast, so a ClassCastException from the argument is reported with code 11,
      // while one raised before this line gives code 12.
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      // The id array fills argument 0 of the template, whose only placeholder is the one in IN (?
      // ); getCompleteForm then gives the SQL that is prepared, and a NotEnoughArgumentsException
      // from it is rethrown as an SQLException.
      patternTemplate.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);

      try
      {
        this.preparedStatement = this.conndbcenman.prepareStatement(patternTemplate.getCompleteForm());

        // Zero means no JDBC row limit, so every matching order is returned.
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
    // An empty pattern would match at every index, so the input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    // Copies the text between matches and writes aNewPattern in place of each one; for "A X B X"
    // with pattern "X" and replacement "Y" the result is "A Y B Y". Searching resumes after the
    // match, so inserted text is never re-scanned.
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

    // An injected connection is used as is; otherwise the pool is asked only when none is held, so
    // repeated execute() calls reuse the same connection.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY");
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
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY", this.conndbcenman);
        }
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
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
      vResultSetQuery.add(0, "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT");
      // The ResultSet stays open for getResultSet; vResultSet is replaced only after the query
      // succeeds, so a failure leaves the previous result in place.
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
