/*
 * Loads work-order rows for a caller-supplied list of ids and hands back the open ResultSet under
 * the query name CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_QUERY. A caller runs init, may then call
 * setConnection, and then calls an execute overload. execute calls prepare, which checks the
 * argument block, opens a connection and builds a PreparedStatement with one placeholder per id.
 * executeQuerys then runs that statement and stores the result. The statement, connection and
 * error text are fields shared by these methods, so one instance serves one query at a time, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_METHOD implements IExecutorMethod
{
  /**
   * Error text reset by closeStatements, openConnections and closeConnections; prepare and
   * closeStatements throw it as the SQLException message.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * True once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave the connection alone and the pool is never used.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement psQuery = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Connection taken from the pool under the name dbcenman when no caller connection is set;
   * closeConnections returns it to the pool and nulls this field.
   */
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The upper-cased language is used only for LAN_i18N substitution in the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection held so far goes back to the pool before the caller's connection
      // replaces it; bSetConnection is still false here, so closeConnections acts.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // vResultSet holds one entry, a two-item Vector of query name and ResultSet, so index 1 of
    // entry 0 is the open ResultSet; any other name raises NameNotFoundException code 13.
    if (strQueryName.equals("CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statement also closes its ResultSet and returns a pooled connection, so
      // prepare starts fresh; a close failure surfaces as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (psQuery != null)
        psQuery.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psQuery = null;

    // Because of the short-circuit, if the statement close failed then closeConnections is not
    // called and strError keeps the statement's message; otherwise a pool failure replaces it with
    // its own message.
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, matching the single query this class runs.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if (openConnections())
    {
      String sQuery = "SELECT NUM_OT, DES_TRABAJO, "
                    + "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS) as cod_funcional, "
                    + "  (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) as cod_agrupacion, "
                    + "  (SELECT NAME FROM GCSS_USER WHERE USER_ID = COD_SOLICITANTE) as cod_solicitante, "
                    + "  (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) as COD_TIPO_TRABAJO, "
                    + "  COD_CONDIC_OP, "
                    + "  COD_ATRIBUIBLE, "
                    + "  COD_PRIORIDAD, "
                    + "  COD_FALLO, "
                    + "  NUM_OT_EXTERNO, "
                    + "  FLG_PROGRAMADO, "
                    + "  (select descripcion from cenbdt_v_em_estado_ot where codigo = cod_estado) as DES_ESTADO_OT, "
                    + "  (select descripcion from cenbdt_v_em_motivo_ot where codigo = cod_motivo) as DES_MOTIVO_OT, "
                    + "  DECODE(FEC_REAL_INICIO_TS,NULL,DECODE(FEC_PREV_INICIO_TS,null,TO_CHAR(FEC_GENERACION_TS,'YYYY'), TO_CHAR(FEC_PREV_INICIO_TS,'YYYY')),TO_CHAR(FEC_REAL_INICIO_TS,'YYYY')) as YEAR_MTO_PREV, "
                    + "  to_char(FEC_GENERACION_TS,'DD/MM/YYYY HH24:MI:SS' ) as FEC_GENERACION_OT, "
                    + "  TO_CHAR(FEC_PREV_INICIO_TS,'DD/MM/YYYY HH24:MI:SS' ) as FEC_PREV_INICIO, "
                    + "  TO_CHAR(FEC_PREV_FINAL_TS,'DD/MM/YYYY HH24:MI:SS' ) as FEC_PREV_FINAL, "
                    + "  COD_CONTRATISTA, "
                    + "  (SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = COD_CONTRATISTA) as DES_CONTRATISTA, "
                    + "  (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) as COD_CONTRATO, "
                    + "  (SELECT DES_PEDIDO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) as DES_CONTRATO, "
                    + "  ID_OT "
                    + "  FROM CENMAN_EM_ORDEN_TRABAJO "
                    + "  WHERE ID_OT IN (?)";

      // The query text holds no LAN_i18N token, so this call returns it unchanged.
      sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

      boolean bArrayExpected = false;
      String vQueryArgument[] = null;

      try
      {
        Vector vQueryArgument_0 = (Vector)vArguments.get(0);
        // The flag flips only after the block itself has been cast to Vector, so a non-Vector
        // block reports code 12 and a first element that is not a String[] reports code 11.
        bArrayExpected = true;
        vQueryArgument = (String[])vQueryArgument_0.get(0);

        if(vQueryArgument.length == 0)
          throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

        // Builds one placeholder per id; for ids {"7","9","12"} the loop yields "?, ?, ?", so the
        // WHERE clause becomes ID_OT IN (?, ?, ?).
        StringBuffer sbPlaceholders = new StringBuffer();
        for (int i = 0; i < vQueryArgument.length; i++)
          sbPlaceholders.append(i == 0 ? "?" : ", ?");

        psQuery = conndbcenman.prepareStatement(replaceLanguage(sQuery, "IN (?)", "IN (" + sbPlaceholders.toString() + ")"));
        // Zero means no row limit under JDBC.
        psQuery.setMaxRows(0);

        // JDBC parameters are 1-based, so id i binds to position i + 1.
        for (int i = 0; i < vQueryArgument.length; i++)
          psQuery.setString(i + 1, vQueryArgument[i]);
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
    }
    else
      throw new SQLException(strError);
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
     // An empty pattern would match at the same index forever without advancing, so the input is
     // returned as is.
     if (aOldPattern.equals("")) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     // Each match copies the text before it plus the replacement and resumes after the match, so
     // inserted text is never rescanned; replacing "IN (?)" in "X IN (?)" gives "X " followed by
     // the new pattern.
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // The pool is asked only when no connection is held, so repeated opens reuse the same
        // connection.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_METHOD");
      }
      catch (java.lang.Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_METHOD", conndbcenman);
      }
      catch (java.lang.Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }

      // Cleared even when freeing fails, so the next open takes a fresh connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()  throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The block must contain exactly the one id array that prepare read.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_QUERY");

      // The ResultSet stays open and tied to psQuery until closeStatements closes the statement.
      vResultSetQuery.add(1, psQuery.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeds, so a failure keeps the previous result.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.lang.Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
