/*
 * Runs one query that lists the CENBDT_TABLA_DESCRIPTOR rows of an owning module
 * (MODULO_PROPIETARIO) whose GESTION value is in a given list, ordered by IDTAB, with the
 * translated description and the OPTIMIST_LOCK column. Unlike the sibling executors, prepare
 * writes the values into the SQL text through PatternTemplateSQL, and executeQuerys binds nothing
 * itself. The call order and connection ownership follow the same pattern: init, an optional
 * setConnection, execute, then closeStatements to release the statement and any pool connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

/**
*<p>
<b><i>QUERY TEMPLATE SPECIFICATION.</i></b><br>
<ul>
<li><b>Name</b>                               : CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF</li>
<li><b>Module</b>                             : BDI</li>
</ul>
</p>

<b><i>DESCRIPTION.</i></b><br>
<ul>
<li>Devuelve las tablas de sistema de un modulo</li>
</ul>
</p>
*
*@see           IExecutorMethod
*/
public class CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF implements IExecutorMethod{


//Attributes
  private String                strError = null;
  private String                strMethodName = null;
  /**
   * Expects one block holding two values: the owning module as a String and the GESTION values as
   * a String[].
   */
  private Vector                 vArguments = null;
  /**
   * Set by executeQuerys to a Vector holding one [query name, ResultSet] pair; null before the
   * first run.
   */
  private Vector                 vResultSet = null;

  /**
   * Set by setConnection; while it is true the pool is neither asked for a connection nor given
   * one back.
   */
  private boolean               bSetConnection = false;
  private String                strLanguageUser = null;
  private PreparedStatement     ps = null;

  private Pool                  refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;

  public CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF() {
  }

//Methods

  public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null)
    {
      // Hands back a previously borrowed pool connection before adopting the caller's; the result
      // is not checked.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // This is meaningful only after execute has succeeded; the name must match exactly, otherwise
    // it fails with code 13.
    if (strQueryName.equals("CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException( 13L, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      prepare( nBrowseMode );
      // JDBC failures, including the NotEnoughArgumentsException that prepare rewraps, surface as
      // code -1.
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      // Closing the old statement also closes its ResultSet, so results from an earlier run can no
      // longer be read after this.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try{if (ps != null) ps.close();}
    catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps = null;

    // Throws with the collected error text if closing the statement or handing back the connection
    // failed.
    if(bError || !closeConnections()) throw new SQLException(strError);

  }

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    String sQuery = null;

    // Requires one block for the one query, or fails with code 6.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if(!openConnections()) throw new SQLException(strError);


    // PatternTemplateSQL fills the question marks below, the second one from an array for the IN
    // list. LAN_i18N is replaced first; with language FR the call reads CENBDT_TRASLATE_TEXT
    // (DESCRIPCION,'FR').
    sQuery =       "SELECT IDTAB"
    +" , NOMBRE_OBJETO AS NOMBRE_VISTA"
    +" , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION"
    +" , NOMBRE_TABLA"
    +" ,    GESTION"
    +" , METODO_DESC"
    +" , OPTIMIST_LOCK "
    +"  FROM CENBDT_TABLA_DESCRIPTOR "
    +"  WHERE MODULO_PROPIETARIO = ? AND GESTION IN ( ? )"
    +"   ORDER BY IDTAB";

//Replacing LanguageiLevel
    sQuery = CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);


//Allocating the necessary PreparedStatement
    Vector vQueryArgument;
    // Records which value is being cast, so that a ClassCastException reports code 12 for the
    // first value or 11 for the array.
    boolean bArrayExpected = false;
    vQueryArgument = (Vector) vArguments.get(0);
    // Exactly two values are required, otherwise it fails with code 1.
    if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    try{
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
      bArrayExpected = false;
      // If the first value is a String[] rather than a String, the cast fails while the flag is
      // false, giving code 12 and "A primitive value was expected".
      ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
      bArrayExpected = true;
      // An empty String[] is refused with code 19 before it reaches the IN list.
      if(((String[]) vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);
      try{
        // This prepareStatement overload takes no result-set type, so nBrowseMode is not applied
        // and the driver defaults are used.
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0);
      } catch(NotEnoughArgumentsException neaex) {
        // Rewrapped as SQLException so that execute reports it as code -1.
        throw new SQLException(neaex.toString());
      }
    } catch(java.lang.ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
    }

  }

       /**
     Replaces in one String all ocurrences of another String.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // Returns the input unchanged for an empty pattern, which would otherwise match at the same
      // index forever.
      if(aOldPattern.equals("")) return aInput;

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // Replaces non-overlapping matches from left to right: "'A' LAN_i18N LAN_i18N" with ES
      // becomes "'A' ES ES".
      while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      // Borrows from the pool only when no connection is held and none was supplied.
      try{if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF");}
      catch(Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n";bOk = false;}
    }
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try{if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF", conndbcenbdi);}
      catch(Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n";bOk = false;}
      // Cleared even when freeConnection throws, so the next openConnections borrows afresh.
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      // DECLARACION DE VARIABLES DE RETORNO DE QUERYS
      Vector vResultSetAux = new Vector(1);


      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_ADM_TABLAS_SISTEMA_DEF");
      // No parameters are set here because prepare already placed the values in the SQL text. The
      // ResultSet stays open until closeStatements.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(Exception ex ) {
       throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
