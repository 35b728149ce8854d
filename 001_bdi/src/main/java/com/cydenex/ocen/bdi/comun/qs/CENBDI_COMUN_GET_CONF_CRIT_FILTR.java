/*
 * Runs one parameterised query that lists the visible filter criteria configured for a screen,
 * climbing the element hierarchy from a starting element and translating each criterion's
 * description into the user's language. Arguments come from init or from the two- and
 * three-argument execute. prepare checks the argument blocks, obtains a connection and prepares
 * the SQL with the language already substituted. executeQuerys binds the element id and screen
 * code and stores the open ResultSet in vResultSet. The statement, connection and result vector
 * are shared instance state, and the ResultSet stays usable only until closeStatements closes ps
 * and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_GET_CONF_CRIT_FILTR implements IExecutorMethod {

// fields

  private String      strError = null;
  private String      strMethodName = null;
  private Vector      vArguments = null;
  private Vector      vResultSet = null;
  /**
   * Becomes true only in setConnection and is never set back to false, so from then on
   * openConnections and closeConnections leave the supplied connection untouched.
   */
  private boolean     bSetConnection = false;
  private String      strLanguageUser = null;
  private PreparedStatement ps = null;
  
  private Pool        refPool = Pool.getInstance();
  private Connection  conndbcenbdi = null;

// constructor

  public CENBDI_COMUN_GET_CONF_CRIT_FILTR() {
  }
  
// methods

  public void init(String strMethodName, Vector vecArguments, long lIdUser, String strUserName, long lPFId, String strLanguage, String strCountry) {
    this.strMethodName = strMethodName;
    // Upper-cased once here, and a null language fails at this call; prepare still copes with a
    // null field when init was never called.
    this.strLanguageUser = strLanguage.toUpperCase();
    vArguments = vecArguments;
  }
  
  public void setConnection(Connection conn) {
    if(conn != null)
      {
      // While bSetConnection is still false, this hands any pooled connection back before the
      // caller's connection replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
      }
    }

  public Vector getMaxNumberOfRecords() {
    Vector vecMaxNumberOfRecords = new Vector(1);
    // A single entry holding 0, one for the single query; prepare also calls setMaxRows(0), which
    // JDBC treats as no row limit.
    vecMaxNumberOfRecords.add(0, new Integer(0));
    return vecMaxNumberOfRecords;
    }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this exact name is accepted. The ResultSet is element 1 of the first block built by
    // executeQuerys, so a call before a successful execute fails on the null vResultSet.
    if(strQueryName.equals("CENBDI_COMUN_GET_CONF_CRIT_FILTR"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else 
      throw new NameNotFoundException(13L,strQueryName);
    }      

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }  

  /**
   * Unlike the three-argument form, this does not call closeStatements first, so it uses the
   * arguments given to init and overwrites ps directly.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(SQLException ex)
      {
      // SQL failures from prepare are wrapped with code -1, the same code executeQuerys uses,
      // while query-system exceptions pass through unchanged.
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }
    
  public boolean execute(String strMethodName, Vector vecArguments) throws GcqsQuerySystemException {
    return(execute(strMethodName,vecArguments,ResultSet.TYPE_FORWARD_ONLY));
    }
 
  public boolean execute(String strMethodName, Vector vecArguments, int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      // The previous statement and any pooled connection are released before new ones are taken.
      // If that fails, the SQLException is wrapped with code -1 and no query runs.
      closeStatements();
      this.strMethodName = strMethodName;
      vArguments = vecArguments;
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }
    catch(SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }

  public Vector getResults() {
    return vResultSet;
    }
    
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try
      { 
      if (ps != null) ps.close(); 
      } 
    catch (SQLException sqlex)
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n"; bError = true;}        
    ps = null;
    
    // If closing ps failed, the short-circuit skips closeConnections, so a pooled connection is
    // kept. Otherwise closeConnections resets strError and fills it with its own message.
    if(bError || !closeConnections()) throw new SQLException(strError);
    }

// private methods

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {            
    // Exactly one argument block is allowed because the class runs one query; the size of that
    // block is checked later in executeQuerys.
    if(vArguments.size() != 1)                                             throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if(!openConnections())                                                 throw new SQLException(strError);    

    // The first placeholder is the starting element id. The CONNECT BY subquery follows
    // cod_funcional_padre upward, so criteria set on the element or any ancestor are returned. The
    // second placeholder is the screen code, and only rows with IND_VISIBLE = 1 are kept.
    String sQuery = "SELECT"+
      "    CONF_CRIT.ID_FILTR_CRITERIO AS ID_CRITERIO,"+
      "    CONF_CRIT.IND_OBLIGATORIO AS OBLIGATORIO,"+
      "    CRIT.COD_CRITERIO,"+
      "    CENBDT_TRASLATE_TEXT(CRIT.DES_FILTR_CRITERIO, 'LAN_i18N') AS DES_CRITERIO"+
      "   FROM"+
      "    (select ID_SECUENCIAL_ELEMENTOS from cenbde_elementos"+
      "    START WITH ID_SECUENCIAL_ELEMENTOS =?"+
      "    connect by prior cod_funcional_padre = cod_funcional) ELEMENTOS,"+
      "    CENBDT_PANTALLA_CONF_NODO CONF_NODOS,"+
      "    CENBDT_FILTR_CRITERIOS CRIT,"+
      "    CENBDT_PANT_FILTR_CRIT_CONF CONF_CRIT"+
      "   WHERE"+
      "    CONF_NODOS.ID_SECUENCIAL_ELEMENTOS IN (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)"+
      "    AND CONF_NODOS.ID_PANTALLA = (SELECT ID_PANTALLA FROM CENBDT_PANTALLA WHERE COD_PANTALLA = ? )"+
      "    AND CONF_CRIT.ID_CONF_NODO = CONF_NODOS.ID_CONF_NODO"+
      "    AND CRIT.ID_FILTR_CRITERIO = CONF_CRIT.ID_FILTR_CRITERIO"+
      "    AND CONF_CRIT.IND_VISIBLE = 1";      
      
    // the language goes into a SQL string literal, so quotes are doubled
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
    // nBrowseMode becomes the ResultSet type, for example TYPE_FORWARD_ONLY from the short execute
    // forms, and the results are read-only.
    ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
    }
    
    /**
     * Replaces every non-overlapping match from left to right, so ("x LAN y LAN", "LAN", "ES")
     * gives "x ES y ES". An empty pattern returns the input unchanged, which stops indexOf("")
     * from matching forever. A null replacement is appended by StringBuffer as the text "null".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, 
                                     String aNewPattern){
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // The search resumes after the match, so a replacement that contains the pattern is not
        // scanned again.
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

    if(!bSetConnection)
      {
      try
        {
        // A connection is only fetched when none is held, so repeated prepare calls reuse it. A
        // failure is recorded in strError and returns false, which prepare turns into an
        // SQLException.
        if(conndbcenbdi==null)conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_CONF_CRIT_FILTR");
        }
      catch(Exception excp)
        {
        strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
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
        if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_CONF_CRIT_FILTR",conndbcenbdi);
        }
      catch(Exception excp)
        {
        strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
        }	
      // The reference is cleared even when freeing fails, so the next open takes a fresh
      // connection.
      conndbcenbdi=null;
      }
    return bOk;
    }

  private boolean executeQuerys() throws GcqsQuerySystemException
    {
    try
      {
      Vector      vResultSetAux = new Vector(1);
      Vector      vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 2)                                                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The text is parsed as a Double and then truncated, so "42", "42.0" and "42.9" all bind 42.
      // Non-numeric or non-String values end up as code -2.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setString(2, (String)vQueryArgument.get(1));
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_COMUN_GET_CONF_CRIT_FILTR");
      // The ResultSet stays open inside this vector. vResultSet is replaced only after success, so
      // a failed run leaves the previous results in place.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;				
      return(true);
      }
    catch(SQLException sqlex)
      {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(Exception ex)
      {
      throw new GcqsQuerySystemException(-2L,ex.toString());
      }
    }      
}
