/*
 * Runs one read-only query that lists element types, with each name translated into the caller's
 * language by a database function, and hands the open result set to the query framework. The
 * caller calls init with a method name, argument blocks and language, then one of the execute
 * overloads. Execute checks the argument blocks, obtains a connection, builds the SQL with the
 * language substituted, runs it and stores a name/result-set pair that getResults and getResultSet
 * expose. closeStatements releases the statement and, unless a connection came through
 * setConnection, returns the pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_TIPOS_ELEMENTOS implements IExecutorMethod {
 
  /**
   * Collects error text from the open and close steps; openConnections, closeConnections and
   * closeStatements each start it empty again.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds one entry per query, each a two-element Vector of query name then ResultSet; it stays
   * null until a query has run.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies its own connection; from then on the pool is never asked
   * for or given back a connection, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psTiposElementos = null ;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null ;
  
    
  public CENBDI_BDI_TIPOS_ELEMENTOS() {
  }

  /**
   * Must run before the no-argument execute overloads, which rely on the method name, arguments
   * and language stored here; a null language fails at toUpperCase.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // The language is embedded in SQL literals, so single quotes are escaped
    strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored. Any pooled connection held so far is freed before the flag is
    // set, because closeConnections only returns connections while the flag is still false.
    if (conn != null) {
      closeConnections();
      conndbcenbdi  = conn ;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    // Holds one entry per query, in the same order as the results; the 0 here pairs with the
    // unlimited setMaxRows(0) used in prepare.
    Vector vMaxNumberOfRecords = new Vector(1);
    // Nota: Si rows incluido en el Query del QueryFile informar aqui el valor
    // máximo de filas; en caso contrario, informar 0 (cero)
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The name must match the one stored by executeQuerys; index 0 is the only query, and element
    // 1 of its pair is the ResultSet. Any other name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the method name and arguments stored by init. Framework exceptions pass through
   * unchanged, while SQL errors are wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement and, when pooled, its connection before storing the new
   * arguments, so prepare then fetches a fresh pooled connection.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try{
      if (psTiposElementos!= null)
        psTiposElementos.close();
    } catch(java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTiposElementos = null;

    // A statement that failed to close and a failed connection release both end in one
    // SQLException built from strError.
    if (bError || (!closeConnections()))
      throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    String sQuery;
    
    // vArguments holds one argument block per query; this class runs one query, so exactly one
    // block is required, otherwise code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // The connection must exist before prepareStatement below; a failure here is reported as an
    // SQLException that the callers wrap with code -1.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

    sQuery = "SELECT "+
                " COD_TIPO_ELEMENTO                   AS COD_TIPO_ELEMENTO, "+
                " CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO, "+
                " DECODE(TABLA_ELEMENTO,NULL,'C','P') AS TIPO, "+
                " TABLA_ELEMENTO                      AS TABLA_ELEMENTO, "+
                " LEVANTABLE                          AS LEVANTABLE, "+
                " ICONO                               AS ICONO, "+
                " NOM_LARGO_TIPO_ELEMENTO             AS DES_TIPO_ELEMENTO, "+
                " OPTIMIST_LOCK                       AS OPTIMIST_LOCK "+
             " FROM  CENBDE_TIPO_ELEMENTO "+
             " ORDER  BY COD_TIPO_ELEMENTO";

    // Example: with language "es", init stores "ES", so the literal 'LAN_i18N' becomes 'ES' and
    // the translation function receives the upper-cased code.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    // The scroll type comes from the caller, and rows are read-only. Under JDBC, the setMaxRows(0)
    // below means no row limit.
    psTiposElementos = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // Nota: Si esta presente la clausula ROWS en QueryFile dejar comentada la siguiente linea.
    psTiposElementos.setMaxRows(0);
        
  }

  /**
   * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged.
    if (aOldPattern.equals("")) {
        return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Example: replacing "ab" in "xabyab" with "Q" copies "x", Q, "y", Q and then the empty tail,
    // giving "xQyQ".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add new pattern instead of old pattern
      result.append(aNewPattern);
      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  
  /**
   * Fetches a pooled "dbcenbdi" connection only when none was supplied and none is held. A failure
   * returns false with the message left in strError instead of throwing.
   */
  private boolean openConnections() {
    boolean bOk =  true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null)
          conndbcenbdi  = refPool.getConnection("dbcenbdi",  "CENBDI_BDI_TIPOS_ELEMENTOS");
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk ;
  }

   /**
    * Does nothing for a supplied connection. Otherwise it returns the held connection to the pool
    * and clears the field even if freeing failed, so the next open fetches a new one.
    */
   private boolean closeConnections() {
     boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if ( conndbcenbdi  != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ELEMENTOS", conndbcenbdi );
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
     return bOk ;
   }

  /**
   * The single argument block must be empty because the query has no parameters, otherwise code 1.
   * The result vector is filled completely before it is assigned, so vResultSet changes only after
   * the query succeeds; unexpected errors get code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    
  try {
      Vector vResultSetAux = new Vector(1), vResultSetQuery;

      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size()!= 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_TIPOS_ELEMENTOS");
      vResultSetQuery.add(1, psTiposElementos.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
  
      vResultSet = vResultSetAux ;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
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
