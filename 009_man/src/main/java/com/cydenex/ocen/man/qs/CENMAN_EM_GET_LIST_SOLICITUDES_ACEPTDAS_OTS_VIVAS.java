/*
 * Runs one fixed SQL query through the IExecutorMethod contract. The query lists rows of
 * CENMAN_EM_SOLICITUD_TRABAJO whose ID_SECUENCIAL_ELEMENTOS lies in an element subtree, together
 * with the CENMAN_EM_OT_EXTERNAS row each one points to, or with null columns when ID_OT_ASOC is
 * null. A caller supplies the language and one argument block through init, or through the
 * two-argument execute, and then calls execute. Execute closes any earlier statement, prepares the
 * query with the language spliced in, binds the block and stores the open ResultSet in vResultSet
 * for getResultSet and getResults. closeStatements releases the statement and, unless
 * setConnection supplied one, the pooled connection.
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

public class CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS implements IExecutorMethod
{
  /**
   * Collects the messages of failed close, open and release steps; each of those steps resets it
   * first, and it becomes the text of the SQLException they raise.
   */
  private String strError                    = null;
  private String strMethodName               = null;
  private Vector vArguments                  = null;
  private Vector vResultSet                  = null;
  /**
   * True once setConnection has received a non-null connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection             = false;
  private String strLanguageUser             = null;
  private PreparedStatement ps0              = null;
  private Pool refPool                       = Pool.getInstance();
  /**
   * Holds either the caller's connection or one borrowed from the pool under the name dbcenman; it
   * is null while no pooled connection is held.
   */
  private Connection conndbcenman = null;


  public CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS()
  {
  }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is spliced into a quoted SQL literal, so single quotes are doubled
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }


  /**
   * Any pooled connection already held is returned before the caller's one is adopted; a null
   * argument is ignored and leaves pool mode in place.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  /**
   * Reports one query with a limit of 0, matching setMaxRows(0) in prepare, which JDBC treats as
   * no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Only valid after a successful execute: vResultSet then holds one entry, a two-element Vector
   * of the query name and its ResultSet, and any other name raises NameNotFoundException with code
   * 13.
   */
  public ResultSet getResultSet(String strQueryName) 
    throws NameNotFoundException
  {
    if( strQueryName.equals("CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L,
                                    strQueryName);
  }


  public boolean execute() 
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first returns the previous statement and its connection before a new one is
      // prepared; JDBC also closes a statement's current ResultSet, so results read earlier become
      // unusable here.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  public boolean execute(String strMethod, Vector vArgumentsParam) 
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try
    {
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
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  public Vector getResults()
  {
    return vResultSet;
  }


  public void closeStatements() 
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Both the statement close and the connection release are attempted, and ps0 is cleared either
    // way; a failure in either step surfaces afterwards as one SQLException.
    try
    {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                 "\r\n";
      bError = true;
    }
    ps0 = null;

    if (bError || (!closeConnections())) throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) 
    throws SQLException, GcqsQuerySystemException
  {
    // The argument Vector must hold exactly one block, because this class runs exactly one query.
    if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    if( !openConnections() )  throw new SQLException(strError);

    // The first branch keeps requests linked to an external order whose COD_ESTADO_EXT is neither
    // '0' nor 'CLOSED'; the UNION ALL branch keeps requests with no linked order. Both branches
    // read their state codes from CENBDT_GLOBAL_CTE and restrict rows to a CONNECT BY subtree from
    // the start id, which walks child elements only when its second parameter equals 1 and
    // otherwise returns just the START WITH row.
    String sQueryToken0 = "SELECT DISTINCT S.NUM_SOLICITUD,    S.DES_SOLICITUD,    O.NUM_OT_EXT AS NUM_OT,    O.COD_ESTADO_EXT AS COD_ESTADO_WO,    CENBDT_TRASLATE_VIEWID('M2X', 'DES', O.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_WO,    S.COD_ESTADO AS COD_ESTADO_SOLI,    S.ID_SOLICITUD,    S.ID_SECUENCIAL_ELEMENTOS,    ELEMENTO.COD_FUNCIONAL,    CENBDT_TRASLATE_VIEWID('M0S', 'DES', S.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO_SOLIC   FROM CENMAN_EM_SOLICITUD_TRABAJO S,    CENMAN_EM_OT_EXTERNAS O,    (SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    AND 1 = ?    ) ELEMENTO   WHERE S.ID_OT_ASOC = O.ID_OT_EXT   AND ((S.COD_ESTADO =    (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_STATE_acept_request_code')    AND S.SR_ESTADO_MAXIMO <> (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_SR_STATE_CLOSED_MAXIMO'))   OR S.COD_ESTADO = (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_STATE_sol_request_code'))   AND (S.ID_SECUENCIAL_ELEMENTOS IN ELEMENTO.ID_SECUENCIAL_ELEMENTOS)   AND (O.COD_ESTADO_EXT != '0' AND O.COD_ESTADO_EXT != 'CLOSED')   UNION ALL   SELECT S.NUM_SOLICITUD,    S.DES_SOLICITUD,    null AS NUM_OT,    null AS COD_ESTADO_WO,    null AS DES_ESTADO_WO,    S.COD_ESTADO AS COD_ESTADO_SOLI,    S.ID_SOLICITUD,    S.ID_SECUENCIAL_ELEMENTOS,    ELEMENTO.COD_FUNCIONAL,    CENBDT_TRASLATE_VIEWID('M0S', 'DES', S.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO_SOLIC   FROM CENMAN_EM_SOLICITUD_TRABAJO S,    (SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    AND 1 = ?    ) ELEMENTO   WHERE S.ID_OT_ASOC IS NULL   AND ((S.COD_ESTADO =    (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_STATE_acept_request_code')    AND S.SR_ESTADO_MAXIMO <> (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_SR_STATE_CLOSED_MAXIMO'))   OR S.COD_ESTADO = (SELECT valor    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAN_STATE_sol_request_code'))   AND (S.ID_SECUENCIAL_ELEMENTOS IN ELEMENTO.ID_SECUENCIAL_ELEMENTOS)";
    // Every LAN_i18N literal becomes the uppercased, quote-escaped language; with language es,
    // 'LAN_i18N' in each CENBDT_TRASLATE_VIEWID call becomes 'ES'.
    sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser );
    // nBrowseMode is passed as the JDBC result set type; execute() with no arguments uses
    // TYPE_FORWARD_ONLY.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 
                                                  ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
static public  String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
  {
    // An empty pattern would match at the same index forever, because indexOf returns startIdx and
    // startIdx never advances, so the input is returned unchanged.
    if ( aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result   = new StringBuffer();
    int          startIdx = 0;
    int          idxOld   = 0;
    // Copies the text before each match and then the replacement, resuming after the match so
    // replaced text is never rescanned; replacing ab with abab in xabyab gives xababyabab.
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
    boolean     bOk = true;
    
    strError = new String();
    // Borrows from the pool only when the caller has not supplied a connection and none is held; a
    // pool failure is returned as false with its message in strError rather than thrown.
    if (!bSetConnection) {

      try
      {
    if (conndbcenman == null) conndbcenman =
            refPool.getConnection("dbcenman","CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS");
          
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage()
                            + "\r\n";
        bOk = false;
      }
    }
     
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
    
      try
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman",
                  "CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS", conndbcenman);

      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage()
                            + "\r\n";
        bOk = false;
      }

      // Cleared even when the release failed, so a later open borrows a new connection instead of
      // reusing this one.
      conndbcenman = null;
      
    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux	 = null;
      Vector vQueryArgument	 = null;
      vResultSetAux = new Vector(1);

      vQueryArgument = (Vector)vArguments.get(0);         
      // The block must carry two numeric strings: the subtree start id and the flag that enables
      // walking to child elements.
      if( vQueryArgument.size() != 2 )
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
                                           
      // Values are parsed through Double, so "42.0" binds as 42 and "42.9" truncates to 42; each
      // UNION branch has its own subtree, so parameters 3 and 4 repeat 1 and 2.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_SOLICITUDES_ACEPTDAS_OTS_VIVAS" );
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query succeeds, so a failed run leaves the previous
      // result in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // GcqsQuerySystemException is caught before this clause so it keeps its own code; parse or
      // cast failures, such as a NumberFormatException from a non-numeric argument, become code
      // -2.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
