/*
 * Runs one filter query over internal documents linked to a subtree of the element hierarchy and
 * hands back the open ResultSet under the query name CENMAN_FILTER_INTERNAL_DOCUMENT_WO_TASK. The
 * caller first calls init to store the arguments and language, and may then call setConnection to
 * supply its own connection. execute runs prepare, which checks the argument block, opens a pooled
 * connection if needed and prepares the SQL with the language substituted, and then executeQuerys,
 * which binds 29 parameters and stores the result. closeStatements later closes the statement and
 * returns any pooled connection. The methods share ps, conndbcenman, strError and bSetConnection
 * as state, so execute must come before getResultSet.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for the query CENMAN_FILTER_INTERNAL_DOCUMENT_WO_TASK, which filters
 * internal documents of the element hierarchy.
 */

public class CENMAN_EM_InternalDocumentMaintenanceWOTask
implements IExecutorMethod
{
/**
 * Error text built by closeStatements, openConnections and closeConnections, and sent on inside
 * the SQLException they cause; each of them resets it first.
 */
private String strError = null; 
private String              strMethodName   = null              ; 
private Vector              vArguments      = null              ; 
/**
 * Holds a one-element Vector whose element is [query name, ResultSet]; it stays null until
 * executeQuerys succeeds, so getResultSet must be called after execute.
 */
private Vector              vResultSet      = null              ; 
/**
 * Becomes true once a caller supplies a connection; openConnections and closeConnections then skip
 * the pool, and the caller keeps that connection and must close it.
 */
private boolean             bSetConnection  = false             ; 
private String              strLanguageUser = null              ; 
private PreparedStatement   ps              = null              ; 
private Pool                refPool         = Pool.getInstance(); 
  private Connection  conndbcenman = null ; 

public CENMAN_EM_InternalDocumentMaintenanceWOTask() {
  super();
}

/**
 * The language is upper-cased here because prepare writes it into the SQL text in place of
 * LAN_i18N; a null language throws NullPointerException at this point.
 */
public void init(
	     String strMethod
	   , Vector vArgumentValues
	   , long lUserId
	   , String strUserName
	   , long lProfileId
	   , String 	strLanguage
	   , String 	strCountry
) {
  strMethodName    = strMethod                       ; 
  strLanguageUser  = strLanguage.toUpperCase()       ; 
  vArguments       = vArgumentValues                 ; 
}

/**
 * Any pooled connection held so far is returned first, since bSetConnection is still false when
 * closeConnections runs; a null argument is ignored and the pool stays in use.
 */
public void setConnection( Connection conn) {
  if ( conn != null) {
    closeConnections() ; 
    conndbcenman  = conn; 
    bSetConnection = true; 
  }
}

/**
 * Returns a single 0, which matches the setMaxRows(0) call in prepare, where JDBC treats 0 as no
 * row limit.
 */
public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1) ; 
  vMaxNumberOfRecords.add( 0, new Integer( ((int) 0) )) ; 
  return vMaxNumberOfRecords; 
}

public ResultSet getResultSet(String strQueryName)
                 throws NameNotFoundException {

  // Only this one query name is known; any other name throws NameNotFoundException with code 13.
  if ( strQueryName.equals( "CENMAN_FILTER_INTERNAL_DOCUMENT_WO_TASK" )) { 
    return (ResultSet) ((Vector) vResultSet.get( 0 )).get( 1 ); 
  } else { 
    throw new NameNotFoundException( 13L
                                   , strQueryName
                                   ); 
  }
}

public boolean execute()
                 throws GcqsQuerySystemException {
  // Without an explicit mode the ResultSet can only be read forward.
  return execute( ResultSet.TYPE_FORWARD_ONLY
                       ); 
}

public boolean execute( int nBrowseMode)
                 throws GcqsQuerySystemException {
  // Uses the method and arguments stored by init; SQL failures are wrapped as
  // GcqsQuerySystemException with code -1.
  try {
    prepare( nBrowseMode); 
    return executeQuerys(); 
  } catch (GcqsQuerySystemException ex) {
    throw ex; 
  } catch (SQLException ex) {
    throw new GcqsQuerySystemException( -1L
                                      , ex.toString()); 
  }
}

public boolean execute(
  String strMethod
  , Vector vArgumentsParam
)
  throws GcqsQuerySystemException {

  return execute( strMethod
                  , vArgumentsParam
                  , ResultSet.TYPE_FORWARD_ONLY
                  ); 
}

public boolean execute(
  String strMethod
  , Vector vArgumentsParam
  , int nBrowseMode
)
  throws GcqsQuerySystemException {

  try {
    // Closing the earlier statement also closes its ResultSet under JDBC rules, so a result from
    // an earlier run becomes unusable once the query runs again.
    closeStatements(); 
    strMethodName = strMethod; 
    vArguments = vArgumentsParam; 
    prepare( nBrowseMode); 
    return executeQuerys(); 
  } catch (GcqsQuerySystemException ex) {
    throw ex; 
  } catch (SQLException ex) {
    throw new GcqsQuerySystemException( -1L
                                      , ex.toString()); 
  }
} // end of execute(

public Vector getResults() {
  return vResultSet; 
}

public void closeStatements()
                 throws SQLException {
  // Only the statement-close message is collected here, because closeConnections resets strError
  // when it runs.
  strError = new String(); 
  boolean     bError   = false; 

  try {
    if ( ps != null) {
      ps.close(); 
    }
  } catch (SQLException sqlex) {
    strError += "Msg=" + sqlex.getMessage() + ", " +
      "Error code=" + sqlex.getErrorCode() + ", " +
        "State=" + sqlex.getSQLState() + "\r\n"; 
    bError = true; 
  }
  // The statement reference is cleared even when close fails, so it is never closed a second time.
  ps = null; 
  // Because of the short-circuit, closeConnections runs only when the statement closed without
  // error; in the other case the exception carries the close message.
  if (( !bError ) &&
        closeConnections()
    ) {
    return; 
  } else {
    throw new SQLException( strError); 
  }
}

private void prepare( int nBrowseMode )
                 throws SQLException, GcqsQuerySystemException {
  /* 
     Checks if the number queries and argument blocks match 
   */
  if ( vArguments.size() != 1) {
    // One argument block is expected per query, and this class has exactly one query.
    throw new GcqsQuerySystemException( 6L
                                      , "Arguments blocks and number queries do not match" ); 
  }

  if ( !openConnections()) {
    // strError holds the pool failure message recorded by openConnections.
    throw new SQLException( strError); 
  }

  /* 
     Definition of each prepared statement
   */

  String sQuery = 
"SELECT /*+ INDEX ( CENMAN_EM_DOCUMENTO_INT CENMAN_IDX_DOCUMENTO_INT1 ) */ " +  
"   CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO " + 
" , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO " + 
" , CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOCUMENTO " + 
" , CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS TIPO_DOCUMENTO " + 
" , CENMAN_EM_DOCUMENTO_INT.NUM_VERSION " + 
" , CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO " + 
" , CENBDT_TRASLATE_VIEWID('M00', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_ESTADO, 'LAN_i18N') AS COD_ESTADO " + 
" , CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC , 'LAN_i18N') AS COD_GRUPO_TEC " + 
" , CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION " + 
" , CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR " + 
" , CENMAN_EM_DOCUMENTO_INT.FEC_EDICION " + 
" , CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR " + 
" , CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS " + 
" , ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL " + 
" , CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK " + 
" , ( SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS NUM_NIVEL " +
" , CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC, " +
"  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " + 
"   where codigo = CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC ) AS DES_SERV_EJEC " + 
" FROM " + 
"   CENMAN_EM_DOCUMENTO_INT " + 
" , ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " + 
"   WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) " + 
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " + 
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " + 
"   UNION ALL " + 
"   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " + 
"   WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) AND " + 
"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ? ) " + 
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " + 
"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ELEMENTOS " + 
" WHERE " + 
"   ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.NUM_VERSION = ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC = ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR = ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR " + 
"   CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR " + 
"   CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION BETWEEN ? AND ? OR 0 = ? ) AND " + 
"   ( CENMAN_EM_DOCUMENTO_INT.FEC_EDICION BETWEEN ? AND ? OR 0 = ? ) AND " + 
"   ( UPPER ( CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ) LIKE UPPER ( ? ) OR 0 = ? ) AND " + 
"   ( ? = 0 OR CENMAN_EM_DOCUMENTO_INT.COD_SERV_EJEC = ? )" ; 
  // LAN_i18N is a literal inside the SQL text, not a bind parameter, so it is replaced textually;
  // for example, language es becomes 'ES' in every CENBDT_TRASLATE_VIEWID call. The subquery walks
  // down from the start element through COD_FUNCIONAL_PADRE links, then walks up from it. The
  // upward branch excludes the start element so it is not listed twice.
  sQuery  = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser);
  ps = conndbcenman.prepareStatement( sQuery
      , nBrowseMode
      , ResultSet.CONCUR_READ_ONLY
  ); 
  // JDBC treats 0 as no row limit.
  ps.setMaxRows( 0 ) ; 
} // end prepare()

public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  // An empty pattern would match at every position without moving startIdx forward, so the loop
  // would never end; the input is therefore returned unchanged.
  if ( aOldPattern.equals("") ) {
    return aInput;
  }

  //a StringBuffer is used to construct the result:
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  // The search starts again after each match, so matches never overlap; for example, ("x LAN_i18N
  // y LAN_i18N", "LAN_i18N", "EN") gives "x EN y EN".
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    //idxOld is the next location of oldPattern:
    //-the output so far is moved forward to just before this pattern
    //-newPattern takes the place of oldPattern
    result.append(aInput.substring(startIdx, idxOld));
    result.append(aNewPattern);

    //reset the startIdx to just after the current match, 
    //to see if there are any further matches
    startIdx = idxOld + aOldPattern.length();
  }
  //the final chunk will go to the end of aInput
  result.append(aInput.substring(startIdx));
  return result.toString();
}

private boolean openConnections ()
{
  boolean           bOk           = true ; 
  strError = new String(); 

  // The pool is used only when no caller connection was supplied and none is held yet, so repeated
  // prepares reuse the same pooled connection.
  if ( !bSetConnection ) {
    try {
      if ( conndbcenman == null) {
        conndbcenman = refPool.getConnection( "dbcenman", 
                                              "CENMAN_EM_InternalDocumentMaintenanceWOTask"
                                            ); 
      }
    } catch (Exception excp) {
      strError += "Msg=" + excp.getMessage()
      + "\r\n"; 
      // A pool failure is reported as false plus the message, and prepare turns that into an
      // SQLException.
      bOk = false ; 
    }
  }
  return ( bOk ) ; 
} // end openConnections ()

private boolean closeConnections()
{
  boolean bOk = true; 
  strError = new String(); 

  // A caller-supplied connection is left open and kept; only a pooled one goes back to the pool.
  if ( !bSetConnection ) {
    try {
      if ( conndbcenman != null) {
        refPool.freeConnection( "dbcenman", 
                                "CENMAN_EM_InternalDocumentMaintenanceWOTask", 
                                conndbcenman
        ); 
      }
    } catch (Exception excp) {
      strError += "Msg=" + excp.getMessage() + "\r\n"; 
      bOk = false; 
    }
    // The reference is cleared even if freeing it fails, so the next openConnections asks the pool
    // for a fresh connection.
    conndbcenman = null; 
  }
  return bOk; 

} // end closeConnections ()

private boolean executeQuerys()
                 throws GcqsQuerySystemException {
  try {
    Vector      vResultSetAux   = new Vector(1); 
    Vector      vResultSetQuery = null; 
    Vector      vQueryArgument  = null; 

    vQueryArgument = (Vector) vArguments.get( 0 ); 
    // The single block must hold exactly 29 String values, one for each ? in the SQL, in the same
    // order.
    if ( vQueryArgument.size() != 29) 
      throw new GcqsQuerySystemException( 1L
                                        , "Invalid number of arguments" ); 
    
    // Positions 1 to 5 feed the hierarchy subquery: the pattern and start id for the downward
    // walk, then the pattern, the excluded id and the start id for the upward walk. Each later
    // filter has the form "column = ? OR 0 = ?", so a flag of 0 makes the test always true and
    // turns that filter off. For example, the value at index 6 set to "0" ignores the document
    // type given at index 5. The service filter at positions 28 and 29 puts its flag first.
    ps.setString( 1, (String) vQueryArgument.get( 0 )) ; 
    // Numeric strings are parsed as Double and then truncated, so "12.7" binds as 12; a
    // non-numeric string throws NumberFormatException, which is reported with code -2.
    ps.setLong( 2, (new Double( (String) vQueryArgument.get( 1 ))).longValue() ) ; 
    ps.setString( 3, (String) vQueryArgument.get( 2 )) ; 
    ps.setLong( 4, (new Double( (String) vQueryArgument.get( 3 ))).longValue() ) ; 
    ps.setLong( 5, (new Double( (String) vQueryArgument.get( 4 ))).longValue() ) ; 
    ps.setString( 6, (String) vQueryArgument.get( 5 )) ; 
    ps.setLong( 7, (new Double( (String) vQueryArgument.get( 6 ))).longValue() ) ; 
    ps.setString( 8, (String) vQueryArgument.get( 7 )) ; 
    ps.setLong( 9, (new Double( (String) vQueryArgument.get( 8 ))).longValue() ) ; 
    ps.setLong( 10, (new Double( (String) vQueryArgument.get( 9 ))).longValue() ) ; 
    ps.setLong( 11, (new Double( (String) vQueryArgument.get( 10 ))).longValue() ) ; 
    ps.setString( 12, (String) vQueryArgument.get( 11 )) ; 
    ps.setLong( 13, (new Double( (String) vQueryArgument.get( 12 ))).longValue() ) ; 
    ps.setString( 14, (String) vQueryArgument.get( 13 )) ; 
    ps.setLong( 15, (new Double( (String) vQueryArgument.get( 14 ))).longValue() ) ; 
    ps.setString( 16, (String) vQueryArgument.get( 15 )) ; 
    ps.setString( 17, (String) vQueryArgument.get( 16 )) ; 
    ps.setString( 18, (String) vQueryArgument.get( 17 )) ; 
    ps.setLong( 19, (new Double( (String) vQueryArgument.get( 18 ))).longValue() ) ; 
    // DateConverse parses the string, and its milliseconds become a java.sql.Date for the BETWEEN
    // bounds.
    ps.setDate( 20, new Date( DateConverse.stringToDate((String) vQueryArgument.get( 19 )).getTime())) ; 
    ps.setDate( 21,  new Date( DateConverse.stringToDate((String) vQueryArgument.get( 20 )).getTime())) ; 
    ps.setLong( 22, (new Double( (String) vQueryArgument.get( 21 ))).longValue() ) ; 
    ps.setDate( 23,  new Date( DateConverse.stringToDate((String) vQueryArgument.get( 22 )).getTime())) ; 
    ps.setDate( 24,  new Date( DateConverse.stringToDate((String) vQueryArgument.get( 23 )).getTime())) ; 
    ps.setLong( 25, (new Double( (String) vQueryArgument.get( 24 ))).longValue() ) ; 
    ps.setString( 26, (String) vQueryArgument.get( 25 )) ; 
    ps.setLong( 27, (new Double( (String) vQueryArgument.get( 26 ))).longValue() ) ; 
    ps.setLong( 28, (new Double( (String) vQueryArgument.get( 27 ))).longValue() ) ; 

    ps.setString( 29, (String) vQueryArgument.get( 28 )) ; 

    // The shape [name, ResultSet] is what getResultSet reads back through get(0) and then get(1).
    vResultSetQuery = new Vector( 2); 
    vResultSetQuery.add( 0, "CENMAN_FILTER_INTERNAL_DOCUMENT_WO_TASK"); 
    vResultSetQuery.add( 1 ,  ps.executeQuery() ) ; 
    vResultSetAux.add( 0, vResultSetQuery); 
    vResultSet = vResultSetAux; 
  } catch (SQLException sqlex) {
    throw new GcqsQuerySystemException( -1L, sqlex.toString()); 
  } catch (GcqsQuerySystemException ex) {
    throw ex; 
  } catch (Exception ex) {
    // Other failures, such as bad number strings or arguments that are not Strings, are wrapped
    // with code -2.
    throw new GcqsQuerySystemException( -2L
                                      , ex.toString()
                                      ); 
  }
  // The method only returns true, because every failure is thrown instead of returned as false.
  return true; 

}

}
