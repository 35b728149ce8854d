/*
 * Runs four fixed read-only queries in one call and returns their open result sets: fuel types
 * filtered by a language code, one fuel contract's general data by contract number, a navigation
 * syntax row by id, and the whole contract-type table. A caller sets up with init and, optionally,
 * setConnection. It then calls an execute overload, which prepares all four statements in prepare
 * and binds and runs them in executeQuerys. Results are read through getResults, or by query name
 * through getResultSet. Connections come either from the caller, who supplies one connection for
 * both databases, or from the Pool under the names "dbcencom" and "db". closeStatements closes the
 * statements and hands pool connections back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_COMB_CONTRACT_NAVIGATION
  implements IExecutorMethod
{
  /**
   * Collects failure messages, one line each; openConnections, closeConnections and
   * closeStatements reset it, and it becomes the message of the SQLException they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold four inner Vectors of string arguments, indexed in query order: fuel types,
   * general data, navigation, contract types.
   */
  private Vector vArguments = null;
  /**
   * Four two-element Vectors of query name and open ResultSet, in the same order that getResultSet
   * indexes.
   */
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the Pool entirely, so the caller keeps
   * ownership of the supplied connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psTableTcb = null;
  private PreparedStatement psGeneralData = null;
  private PreparedStatement psNavigation = null;
  private PreparedStatement psTiposContratos = null;
  private Pool refPool = Pool.getInstance();
  
  private java.sql.Connection conndbcencom = null; 
  
  private java.sql.Connection conndb = null; 
  

  public CENCMB_INIT_COMB_CONTRACT_NAVIGATION() {}
  
  
  /**
   * Keeps only the method name, the arguments and the upper-cased language; a null strLanguage
   * throws NullPointerException here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase(); 
    vArguments = vArgumentValues;
  }
  
  
  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
   * connections already taken from the Pool are released before both fields point at the caller's
   * connection.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      conndb = conn;
      bSetConnection = true;
    }
  }
  
  
  /**
   * Returns one zero per query, in query order, matching the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  
  /**
   * Maps each query name to its position in vResultSet. vResultSet is null before the first
   * successful run, so this throws NullPointerException then; an unknown name throws
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1); }
    if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1); }
    if (strQueryName.equals("KE_GET_NAVIGATION_BY_ID"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1); }
    if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  
  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }
  
  
  /**
   * Unlike the overload taking a method name, this one does not call closeStatements first, so
   * prepare replaces the statement fields without closing the old ones.
   */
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
      // SQLExceptions from prepare are wrapped with code -1; GcqsQuerySystemExceptions pass
      // through unchanged.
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
      // Closes the previous statements and, for pool-managed connections, nulls the connection
      // fields, so prepare's openConnections fetches fresh ones from the Pool.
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
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  
  public Vector getResults()
  {
    return vResultSet;
  }
  
  
  public void closeStatements()
    throws SQLException
  {
    // Starts an empty error log; each failing close below appends one line but does not stop the
    // remaining closes.
    strError = new String();
    

    boolean bError = false;
    
    try
    {
      if (psTableTcb != null) {
        psTableTcb.close();
      }
    }
    catch (SQLException sqlex) {
      strError = 
      
        strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    // Nulled even when close failed, so a later prepare never reuses this statement.
    psTableTcb = null;
    
    try
    {
      if (psGeneralData != null) {
        psGeneralData.close();
      }
    }
    catch (SQLException sqlex) {
      strError = 
      
        strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    psGeneralData = null;
    
    try
    {
      if (psNavigation != null) {
        psNavigation.close();
      }
    }
    catch (SQLException sqlex) {
      strError = 
      
        strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    psNavigation = null;
    
    try
    {
      if (psTiposContratos != null) {
        psTiposContratos.close();
      }
    }
    catch (SQLException sqlex) {
      strError = 
      
        strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    psTiposContratos = null;
    
    // The || short-circuits: closeConnections runs only when every statement closed without error,
    // and the thrown message is whichever log strError then holds.
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }
  
  
  private void prepare(int nBrowseMode)
    throws SQLException, 
    GcqsQuerySystemException
  {
    // Checks only the number of blocks; the size of each block is checked later in executeQuerys.
    if (vArguments.size() != 4)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Both placeholders get the same language code, so a row with null COD_IDIOMA matches any
    // code. For example, with "ES" a null row matches but a row with "EN" does not.
    String sQueryTableTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    
    // None of the four query texts contains LAN_i18N, so with these texts the call returns its
    // input unchanged.
    sQueryTableTcb = replaceLanguage(sQueryTableTcb, "LAN_i18N", strLanguageUser);
    // 1007 = ResultSet.CONCUR_READ_ONLY
    psTableTcb = conndbcencom.prepareStatement(sQueryTableTcb, nBrowseMode, 1007);
    
    // Zero means no row limit in JDBC.
    psTableTcb.setMaxRows(0);
    
    // VAR_PRECIOS_BY_DEL uses DECODE(A, 0, 0, B, 1, 0): it is 0 when the contract has no
    // delivery-detail joins (A), 1 when the count of joins with a formula or value price (B)
    // equals A, and 0 otherwise. For example, 3 and 3 give 1, while 3 and 2 give 0.
    // EXISTS_PRICES_WITHOUT_DEL is 1 when any price row has no delivery detail. COD_ALMACEN is
    // filled only for contracts of type 'SUM'.
    String sQueryGeneralData = "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,   CENCMB_CONTRATOS.COD_CONTRATO,   CENCMB_CONTRATOS.DES_CONTRATO,   CENCMB_CONTRATOS.FEC_FIRMA ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,   CENCMB_CONTRATOS.COD_ESTADO ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   CENCMB_CONTRATOS.RENOVACION ,   CENCMB_CONTRATOS.NUM_RENOV ,   CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,   CENCMB_CONTRATOS.N_SUMIN ,   CENCMB_CONTRATOS.PUNTO_ENTREGA ,   CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,   CENCMB_CONTRATOS.OPTIMIST_LOCK ,   CENCMB_CONTRATOS.VAR_ENTREGAS ,   CENCMB_CONTRATOS.VAR_PRECIOS ,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB    AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   CENCMB_CONTRATOS.VAR_PAGOS ,   CENCMB_CONTRATOS.VAR_CALIDAD ,   CENCMB_CONTRATOS.VAR_SOLICITUDES ,   CENCMB_CONTRATOS.VAR_CANTIDAD ,   CENCMB_CONTRATOS.FECHA_ADJUDICACION,   CENCMB_CONTRATOS.CANT_MAXIMA,   CENCMB_CONTRATOS.COD_UNIDAD,   CENCMB_CONTRATOS.URL_CC_PDF,   DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES,   ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO    WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS,   (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM   WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN,   CENCMB_CONTRATOS.TIPO_GESTION,   (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,   CENCMB_CONTRATOS.LIST_EMP_INF   FROM   CENCMB_CONTRATOS   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ?";
    


    sQueryGeneralData = replaceLanguage(sQueryGeneralData, "LAN_i18N", strLanguageUser);
    psGeneralData = conndbcencom.prepareStatement(sQueryGeneralData, nBrowseMode, 1007);
    
    psGeneralData.setMaxRows(0);
    
    String sQueryNavigation = "SELECT NS_SYNTAX FROM GCNS_NAVIGATION      WHERE ID_NAVIGATION = ?";
    
    sQueryNavigation = replaceLanguage(sQueryNavigation, "LAN_i18N", strLanguageUser);
    // Only this statement runs on the "db" connection; the other three use "dbcencom".
    psNavigation = conndb.prepareStatement(sQueryNavigation, nBrowseMode, 1007);
    
    psNavigation.setMaxRows(0);
    
    String sQueryTiposContratos = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
    
    sQueryTiposContratos = replaceLanguage(sQueryTiposContratos, "LAN_i18N", strLanguageUser);
    psTiposContratos = conndbcencom.prepareStatement(sQueryTiposContratos, nBrowseMode, 1007);
    
    psTiposContratos.setMaxRows(0);
  }
  
  

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern is matched by indexOf at every start index, so the loop would never end;
    // the input is returned as is.
    if (aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0; int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Scanning resumes after the match, so replacement text that contains the pattern is not
      // rescanned. For example, "x LAN_i18N y" with "ES" becomes "x ES y".
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  
  /**
   * Fetches only a connection that is still null, so repeated calls reuse existing ones. Both
   * fetches are attempted even when the first fails, and each failure adds a message to strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_NAVIGATION");
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      try
      {
        if (conndb == null) {
          conndb = refPool.getConnection("db", "CENCMB_INIT_COMB_CONTRACT_NAVIGATION");
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  
  /**
   * Each field is nulled even when freeing it fails, so the next openConnections asks the Pool for
   * a new connection.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_NAVIGATION", conndbcencom);
        }
      }
      
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      conndbcencom = null;
      
      try
      {
        if (conndb != null) {
          refPool.freeConnection("db", "CENCMB_INIT_COMB_CONTRACT_NAVIGATION", conndb);
        }
      }
      
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      conndb = null;
    }
    
    return bOk;
  }
  
  /**
   * Binds each argument block to its statement and runs the four queries in order. Results go into
   * a local Vector and reach vResultSet only after all four succeed, so any failure leaves the
   * previous results in place. The result sets stay open and are tied to the statements that
   * closeStatements later closes.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(4);
      

      Vector vArgsTableTcb = (Vector)vArguments.get(0);
      
      if (vArgsTableTcb.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      // The single argument fills both placeholders of the language filter.
      psTableTcb.setString(1, (String)vArgsTableTcb.get(0));
      psTableTcb.setString(2, (String)vArgsTableTcb.get(0));
      
      Vector vResultSetTableTcb = new Vector(2);
      
      vResultSetTableTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetTableTcb.add(1, psTableTcb.executeQuery());
      
      vResultSetAux.add(0, vResultSetTableTcb);
      

      Vector vArgsGeneralData = (Vector)vArguments.get(1);
      
      if (vArgsGeneralData.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      // The argument is parsed as a double and then truncated, so "42.9" binds 42 and "1E3" binds
      // 1000. Text that is not a number throws NumberFormatException, which is reported below with
      // code -2.
      psGeneralData.setLong(1, new Double((String)vArgsGeneralData.get(0))
      


        .longValue());
      
      Vector vResultSetGeneralData = new Vector(2);
      
      vResultSetGeneralData.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
      vResultSetGeneralData.add(1, psGeneralData.executeQuery());
      
      vResultSetAux.add(1, vResultSetGeneralData);
      

      Vector vArgsNavigation = (Vector)vArguments.get(2);
      
      if (vArgsNavigation.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      
      psNavigation.setLong(1, new Double((String)vArgsNavigation.get(0)).longValue());
      


      Vector vResultSetNavigation = new Vector(2);
      
      vResultSetNavigation.add(0, "KE_GET_NAVIGATION_BY_ID");
      vResultSetNavigation.add(1, psNavigation.executeQuery());
      
      vResultSetAux.add(2, vResultSetNavigation);
      

      Vector vArgsTiposContratos = (Vector)vArguments.get(3);
      
      // The contract-type query has no placeholders, so its block must be empty.
      if (vArgsTiposContratos.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      


      Vector vResultSetTiposContratos = new Vector(2);
      
      vResultSetTiposContratos.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
      vResultSetTiposContratos.add(1, psTiposContratos.executeQuery());
      
      vResultSetAux.add(3, vResultSetTiposContratos);
      

      vResultSet = vResultSetAux;
      
      return true;
    }
    catch (SQLException sqlex) {
      // Wrong block sizes keep code 1, SQL failures get -1, and any other exception, such as a
      // failed cast or number parse, gets -2.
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
