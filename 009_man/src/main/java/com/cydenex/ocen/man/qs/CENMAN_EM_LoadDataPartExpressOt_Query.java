/*
 * Runs five read-only SQL queries in one batch against a "dbcenman" connection and returns their
 * open result sets by query name. A caller sets the argument blocks with init or the
 * three-argument execute, then calls execute. That prepares all five statements, inserting the
 * user's language into the SQL, and binds and runs each query in order. Results are kept as [name,
 * ResultSet] pairs that getResults and getResultSet read. closeStatements closes the statements
 * and returns the connection to the Pool, unless the caller supplied the connection through
 * setConnection.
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

/**
 * All state is held in instance fields that are shared across calls with no synchronization, so an
 * instance must not be used by two callers at once.
 */
public class CENMAN_EM_LoadDataPartExpressOt_Query implements IExecutorMethod
{
  //new operations variables
  private String strError =  null;
  private String strMethodName =  null;
  /**
   * Outer vector of five blocks in ps0..ps4 order; each block holds numeric strings, with sizes 4,
   * 4, 1, 4 and 0 checked in executeQuerys.
   */
  private Vector vArguments =  null;
  /**
   * Stays null until executeQuerys succeeds; each element is a two-element vector of [query name,
   * ResultSet].
   */
  private Vector vResultSet =  null;
  //connections
  private boolean bSetConnection = false;
  //Internationalized preferred locale
  private String strLanguageUser =  null;
  //Prepared Statements
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  //Data Source
  private Pool refPool = null;
  /**
   * Either borrowed from the Pool (bSetConnection false) or supplied by the caller, in which case
   * openConnections and closeConnections leave it untouched.
   */
  private Connection conndbcenman = null;
  
  /**
   * Se construye el IExecutor. Pone la referencia al Pool
   */
  public CENMAN_EM_LoadDataPartExpressOt_Query()
  {
    // Only the Pool reference is taken here; no connection is borrowed until prepare calls
    // openConnections.
    refPool = Pool.getInstance();  
  }
  /**
   * Método <code>init</code>.
   * 
   *@public
   */
   public void init(String strMethod, Vector vArgumentValues,
                    long lUserId, String strUserName, 
                    long lProfileId, String strLanguage, String strCountry)
  {
    // strLanguage must be non-null, because toUpperCase is called on it.
    strMethodName = strMethod;
    // the language is inlined into SQL string literals, so quotes are doubled
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    // Stored as given; the block count is checked later in prepare.
    vArguments   = vArgumentValues;
  }
  
  /**
   * Método <code>setConnection</code>.
   * 
   *@public
   */
   public void setConnection(Connection conn)
  {
    // A null connection is ignored, so the current connection mode is kept.
    if (conn != null) 
    {
	// Runs while bSetConnection is still false, so a pool connection already held goes back to the
	// Pool instead of being overwritten; a failed release is ignored here.
	closeConnections();
        conndbcenman = (Connection) conn;
        // Nothing shown resets this flag, so from here on the caller owns the connection and must
        // close it.
        bSetConnection = true;
    }
  }
  
  /**
   * Método <code>getMaxNumberOfRecords</code>.
   * 
   *@public
   */
   public Vector getMaxNumberOfRecords()
  {
    // One entry per query in getResultSet order, each 0, matching the setMaxRows(0) in prepare,
    // which JDBC treats as no limit.
    Vector vMaxNumberOfRecords = new Vector(5);
    vMaxNumberOfRecords.add(0,new Integer(0));//CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART
    vMaxNumberOfRecords.add(1,new Integer(0));//CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART
    vMaxNumberOfRecords.add(2,new Integer(0));//CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO
    vMaxNumberOfRecords.add(3,new Integer(0));//CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY
    vMaxNumberOfRecords.add(4,new Integer(0));//CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY
    return vMaxNumberOfRecords;
  }

  /**
   * Método <code>getResultSet</code>.
   * 
   *@public
   */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Maps each name to its slot in vResultSet, where index 1 of the pair is the ResultSet;
    // vResultSet must already be filled by a successful execute, and unknown names raise code 13.
    if (strQueryName.equals("CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    else if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  /**
   * Método <code>execute</code>.
   * 
   *@public
   */
   public boolean execute() throws GcqsQuerySystemException
  {
    // Uses a forward-only cursor by default.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Método <code>execute</code>.
   * 
   *@public
   */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {	
      // Uses the arguments stored by init; an SQLException is wrapped with code -1.
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException e){ throw e;}
      catch (SQLException e){ throw new GcqsQuerySystemException(-1,e.toString());}
  }
 
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  } 
  
  /**
   * Método <code>execute</code>.
   * 
   *@public
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statements, and their result sets with them under JDBC, and releases a
      // pool connection before preparing again; a failed close aborts the run with code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException e){ throw e;}
      catch (SQLException e){ throw new GcqsQuerySystemException(-1,e.toString()); }
  }
  
  /**
   * Método <code>getResults</code>.
   * 
   *@public
   */
  public Vector getResults()
  {  
     // Returns the stored vector itself; its ResultSets become unusable after closeStatements.
     return vResultSet;
  }
  
  /**
   * Método <code>closeStatements</code>.
   * 
   *@public
   */
  public void closeStatements() throws SQLException
  {
    // All five closes are tried even if an earlier one fails; each failure appends one line to
    // strError, and each field is nulled either way.
    strError = new String();
    boolean bError = false;
    try{ if(ps0 != null) ps0.close(); } 
    catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                          bError = true; }
    ps0 = null;
    try{ if(ps1 != null) ps1.close(); } 
    catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                          bError = true; }
    ps1 = null;
    try{ if(ps2 != null) ps2.close(); } 
    catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                          bError = true; }
    ps2 = null;
    try{ if(ps3 != null) ps3.close(); } 
    catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                          bError = true; }
    ps3 = null;
    try{ if(ps4 != null) ps4.close(); } 
    catch (SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                          bError = true; }
    ps4 = null;
    // Because || short-circuits, the connection is released only when every statement closed
    // cleanly; when the release itself fails, strError holds only its message, since
    // closeConnections resets the text.
    if (bError || !closeConnections())
       throw new SQLException(strError);
  }
  
  /**
   * Método <code>prepare</code>.
   * 
   *@private
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    
    //Control ArgumentSet size
    if (vArguments.size() != 5)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // A pool connection is borrowed only if none is held; if borrowing fails, the exception
    // carries the pool message.
    if(!openConnections())
       throw new SQLException(strError);
    //perpare statement for query: CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART
    String sQueryToken0 = "SELECT DISTINCT   \t CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA   FROM CENMAN_EM_ORDEN_TRABAJO,   \t CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR ? = 0) AND   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+))";
    // Replaces every LAN_i18N token with the upper-cased, quote-doubled language, so "es" becomes
    // 'ES' in each CENBDT_TRASLATE_VIEWID call.
    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
    //perpare statement for query: CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART
    ps0 = (PreparedStatement) conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // 0 means no row limit under JDBC.
    ps0.setMaxRows(0);
    //perpare statement for query: CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART
    String sQueryToken1 = "SELECT DISTINCT   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,    ( CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS DESCRIPCION,    ( CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS ORDEN   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR ? = 0 ) AND   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+))   ORDER BY ORDEN";
    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
    //perpare statement for query: CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART
    ps1 = (PreparedStatement) conndbcenman.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps1.setMaxRows(0);
    //perpare statement for query: CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO
    String sQueryToken2 = "SELECT   \tCOUNT ( * ) AS HAY_PREVISTOS   FROM   \tCENMAN_EM_OT_PR_TANTO_ALZADO   WHERE   \tCENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?";
    // This SQL has no LAN_i18N token, so the text passes through unchanged.
    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
    //perpare statement for query: CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO
    ps2 = (PreparedStatement) conndbcenman.prepareStatement(sQueryToken2,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps2.setMaxRows(0);
    //perpare statement for query: CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY
    String sQueryToken3 = "SELECT DISTINCT   \t CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   \t CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   \t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   \tABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR ? = 0) AND   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+))   ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
    //perpare statement for query: CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY
    ps3 = (PreparedStatement) conndbcenman.prepareStatement(sQueryToken3,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps3.setMaxRows(0);
    //perpare statement for query: CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY
    String sQueryToken4 = "SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   FROM CENMAN_TARIFA_CATEGORIA   ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
    // This query has no placeholders, which matches the empty argument block required in
    // executeQuerys.
    sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
    //perpare statement for query: CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY
    ps4 = (PreparedStatement) conndbcenman.prepareStatement(sQueryToken4,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps4.setMaxRows(0);
  }
   
  /**
   * Método <code>replaceLanguage</code>.
   * 
   *@public
   */ 
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // Without this guard, indexOf("") would match at startIdx on every pass and the loop would
      // never advance.
      if (aOldPattern.equals("")) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Matches are found left to right without overlap; startIdx moves past each match in aInput,
      // so the inserted text is never rescanned. For example, "a X b X" with X replaced by ES
      // gives "a ES b ES".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
      }
      // Appends the text after the last match, or the whole input when nothing matched.
      result.append(aInput.substring(startIdx));
      return result.toString();
  }
  
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is never fetched here.
    if (!bSetConnection)
    {
      try
      {
        // Borrows under the key "dbcenman" with the class name as the requester; any failure sets
        // bOk to false, and prepare then throws an SQLException with strError.
        if(conndbcenman == null)
           conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_LoadDataPartExpressOt_Query");
      }catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
    }
    return bOk;  
  }
  
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is left open for the caller to close.
    if (!bSetConnection)
    {
      try
      {
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_LoadDataPartExpressOt_Query",conndbcenman);
      }catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
      // Nulled even if freeConnection threw, so the next openConnections borrows a fresh
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Método <code>executeQuerys</code>.
   * 
   *@private
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Built locally so that vResultSet keeps its previous value if a query fails partway
      // through.
      Vector vResultSetAux = new Vector(5);

      //query: CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART
      Vector vQueryArgument = (Vector) vArguments.get(0);
      //Control ArgumentSet size for query
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Each string is parsed as a Double and truncated, so "12.9" binds as 12; a non-numeric or
      // non-String value is wrapped with code -2. Parameter 1 is compared with ID_OT and parameter
      // 2 with 0, and the same holds for parameters 3 and 4 with ID_CUADRO. So ("15","15","0","0")
      // means work order 15 in any price table, because a 0 in the second slot of a pair turns
      // that filter off.
      ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
      ps0.setLong(2,new Double((String) vQueryArgument.get(1)).longValue());
      ps0.setLong(3,new Double((String) vQueryArgument.get(2)).longValue());
      ps0.setLong(4,new Double((String) vQueryArgument.get(3)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
        
      //query: CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      //Control ArgumentSet size for query
      if (vQueryArgument1.size() != 4)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Same four-argument layout and filter rule as the first query.
      ps1.setLong(1,new Double((String) vQueryArgument1.get(0)).longValue());
      ps1.setLong(2,new Double((String) vQueryArgument1.get(1)).longValue());
      ps1.setLong(3,new Double((String) vQueryArgument1.get(2)).longValue());
      ps1.setLong(4,new Double((String) vQueryArgument1.get(3)).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
        
      //query: CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      //Control ArgumentSet size for query
      if (vQueryArgument2.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Takes one work-order id; COUNT(*) always returns one row, with HAY_PREVISTOS set to 0 when
      // there are no matches.
      ps2.setLong(1,new Double((String) vQueryArgument2.get(0)).longValue());
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");
      vResultSetQuery2.add(1,ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);
        
      //query: CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY
      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      //Control ArgumentSet size for query
      if (vQueryArgument3.size() != 4)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Same four-argument layout and filter rule as the first query.
      ps3.setLong(1,new Double((String) vQueryArgument3.get(0)).longValue());
      ps3.setLong(2,new Double((String) vQueryArgument3.get(1)).longValue());
      ps3.setLong(3,new Double((String) vQueryArgument3.get(2)).longValue());
      ps3.setLong(4,new Double((String) vQueryArgument3.get(3)).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY");
      vResultSetQuery3.add(1,ps3.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);
        
      //query: CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY
      Vector vQueryArgument4 = (Vector) vArguments.get(4);
      //Control ArgumentSet size for query
      if (vQueryArgument4.size() != 0)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Nothing is bound because this statement has no placeholders.
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
      vResultSetQuery4.add(1,ps4.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);
      
      vResultSet = vResultSetAux;
      // Returns true on every path that completes; failures surface as exceptions, not as false.
      return true;

    }catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1,sqlex.toString());}
     catch(GcqsQuerySystemException gex){ throw gex;}
     catch(Exception ex){ throw new GcqsQuerySystemException(-2,ex.toString());}
  }
}
