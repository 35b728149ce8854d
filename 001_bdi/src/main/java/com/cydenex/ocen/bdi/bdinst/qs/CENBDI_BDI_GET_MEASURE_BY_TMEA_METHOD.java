/*
 * Lists the measures of one type found at the locations of a starting element and every element
 * beneath it in the functional hierarchy, behind the query system's IExecutorMethod interface.
 * execute calls prepare, which checks there is one argument block, gets a connection and compiles
 * the SQL. It then calls executeQuerys, which binds the element id and measure type, runs the
 * query and stores the open result. The ResultSet is read through getResultSet or getResults until
 * closeStatements closes the statement and returns a pooled connection. A connection given to
 * setConnection replaces the pool and is never released here.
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

public class CENBDI_BDI_GET_MEASURE_BY_TMEA_METHOD implements IExecutorMethod{
  
  
  /**
   * Scratch error text that the close and open helpers each reset and append to; it becomes the
   * message of the SQLException thrown afterwards.
   */
  private String                                          strError            = null  ;
  private String                                          strMethodName       = null  ;
  private Vector                                          vArguments          = null  ;
  private Vector                                          vResultSet          = null  ;
  /**
   * Set once setConnection receives a connection and never cleared. From then on the pool is
   * skipped, and the caller owns and frees that connection.
   */
  private boolean                                         bSetConnection      = false ;
  private String                                          strLanguageUser     = null  ;
  private PreparedStatement                               ps                  = null  ;
  
  private  Pool                                           refPool             = Pool.getInstance();
  private Connection                                      conndbcenbdi        = null  ;
  
  public void init ( String strMethod ,Vector vArgumentValues,
  long        lUserId, String  strUserName, long lProfileId,
  String      strLanguage, String strCountry
  ) {
    strMethodName=strMethod;
    
    // The language is upper-cased for replaceLanguage in prepare. A null language throws
    // NullPointerException here.
    strLanguageUser=(strLanguage).toUpperCase();
    
    vArguments=vArgumentValues;
    
  }
  
  
  public void setConnection ( Connection conn ) {
    
    // A null connection is ignored. Otherwise any pooled connection held so far is freed before
    // the supplied one is adopted.
    if ( conn != null ) {
      
      closeConnections ();
      
      conndbcenbdi        = conn ;
      bSetConnection      = true ;
    }
    
  }
  
  public Vector getMaxNumberOfRecords () {
    
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );
    
    return vMaxNumberOfRecords;
    
  }
  
  public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
    
    // The accepted name ends in _QUERY, not _METHOD. Any other name, including the class name,
    // throws NameNotFoundException with code 13. Before a successful execute, vResultSet is null
    // and this fails with NullPointerException.
    if ( strQueryName.equals ( "CENBDI_BDI_GET_MEASURE_BY_TMEA_QUERY" ) ) {
      
      
      return (ResultSet)((Vector)vResultSet.get ( 0 )).get ( 1 );
      
      
    } else {
      throw new NameNotFoundException (13,strQueryName);
    }
    
  }
  
  public boolean execute () throws GcqsQuerySystemException {
    return execute ( ResultSet.TYPE_FORWARD_ONLY );
  }
  
  /**
   * Uses the arguments given to init. SQLException is wrapped with code -1, and the query system's
   * own exceptions pass through.
   */
  public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
    
    try {
      
      prepare ( nBrowseMode );
      return executeQuerys ();
      
    } catch ( GcqsQuerySystemException ex ) {
      
      throw ex;
      
    }  catch ( SQLException ex ) {
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  }
  
  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }
  
  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    
    try {
      
      // Closing first frees the earlier statement and, in pooled use, the earlier connection. If
      // that close fails, the new arguments are never applied.
      closeStatements ();
      
      strMethodName=strMethod;
      
      vArguments=vArgumentsParam;
      
      prepare ( nBrowseMode );
      
      return executeQuerys ();
      
    } catch ( GcqsQuerySystemException ex ) {
      
      throw ex;
      
    }  catch ( SQLException ex ) {
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  }
  
  public Vector getResults () {
    
    return vResultSet;
    
  }
  
  /**
   * Closing the statement also closes its ResultSet, so readers must be done first. Only a pooled
   * connection is returned; a supplied one stays open.
   */
  public void closeStatements () throws SQLException {
    
    strError=new String();
    
    
    boolean bError=false;
    
    try {
      
      if ( ps != null ) {
        ps.close();
      }
      
    }  catch ( SQLException sqlex ) {
      
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    
    ps=null;
    
    // On a statement-close error the && skips closeConnections, so its reset of strError cannot
    // erase that message.
    if ( !bError &&  closeConnections () ) return;
    
    throw new SQLException ( strError );
    
  }
  
  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    
    
    // Exactly one argument block is required, matching the single query; anything else gives code
    // 6 before a connection is taken.
    if ( vArguments.size() != 1 ) {
      
      throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
      
    }
    
    if ( !openConnections () ) {
      throw new SQLException ( strError );
    }
    
    
    // CREATE STATEMENTS
    
    String sQuery = "SELECT " +
    "medidas.COD_MEDIDA AS COD_MED " +
    "   , medidas.DES_MEDIDA AS DES_MED " +
    "   , (SELECT COD_EQUIVALENCE FROM CENBDM_MEA_EQUIVALENCE_CODES WHERE COD_MEDIDA = medidas.COD_MEDIDA) AS COD_EQUI " +
    "  FROM CENBDM_MEDIDAS medidas " +
    "   , (SELECT ID_UBICACION " +
    "   , DECODE (COD_TIPO_UBICACION " +
    "   , 1, elem " +
    "   , 2, inv ) AS COD_UBICACION " +
    "   , COD_TIPO_UBICACION " +
    "   FROM CENBDM_UBICACION ubic0 " +
    "   , ( SELECT TO_CHAR(ID_SECUENCIAL_ELEMENTOS) AS ELEM " +
    "   , TO_CHAR(ID_SECUENCIAL_INVENTARIO) AS INV " +
    "   FROM CENBDE_ELEMENTOS " +
    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
    "   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) elem " +
    "   WHERE (cod_tipo_ubicacion =1 AND cod_UBICACION = elem) OR (cod_tipo_ubicacion =2 AND cod_UBICACION = inv) )ubicacion " +
    "  WHERE " +
    "   medidas.ID_UBICACION = ubicacion.ID_UBICACION " +
    "   AND\t COD_TIPO_MEDIDA = ?";
    sQuery =   replaceLanguage(sQuery,
      "LAN_i18N",
      strLanguageUser);
    
    // The SQL walks CENBDE_ELEMENTOS from the element given as parameter 1 down through rows whose
    // COD_FUNCIONAL_PADRE equals a parent's COD_FUNCIONAL, taking each element and inventory id as
    // text. Locations of type 1 match on the element id and type 2 on the inventory id. Measures
    // at those locations whose COD_TIPO_MEDIDA equals parameter 2 are returned as COD_MED, DES_MED
    // and COD_EQUI. The COD_EQUI subquery must find at most one row per measure, or execution
    // fails.
    ps = conndbcenbdi.prepareStatement ( sQuery  , nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps.setMaxRows( 0 );
    
  }
  
  /**
   * Replaces every non-overlapping match, scanning left to right and copying the text between
   * matches. For example, "A_X_B_X" with old "X" and new "EN" gives "A_EN_B_EN", and "aaa" with
   * old "aa" and new "b" gives "ba".
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
    
    
    // An empty pattern returns the input unchanged; indexOf("") would match at every position and
    // the loop would never end.
    if ( aOldPattern.equals ( "" ) )
    {
      return aInput;
    }
    
    
    StringBuffer result = new StringBuffer();
    
    
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf (aOldPattern,startIdx)) >= 0)
    {
      // grab a part of aInput which does not include aOldPattern
      result.append (aInput.substring(startIdx,idxOld));
      
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);
      
      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    
    
    // the final chunk will go to the end of aInput
    result.append (aInput.substring(startIdx));
    
    
    return result.toString();
  }
  
  
  private boolean openConnections (){
    
    boolean bOk=true;
    
    strError=new String();
    
    // CONNECT TO DB
    if ( !bSetConnection ) {
      
      try {
        
        // A connection already held is reused. A pool exception becomes false with its message in
        // strError, which prepare rethrows.
        if ( conndbcenbdi == null ) conndbcenbdi=refPool.getConnection("dbcenbdi", "CENBDI_BDI_GET_MEASURE_BY_TMEA_METHOD");
        
      } catch ( Exception excp ) {
        
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      
    }
    
    return bOk;
    
  }
  
  private boolean closeConnections(){
    
    boolean bOk=true;
    
    strError=new String();
    
    // CLOSE DB
    if ( ! bSetConnection ) {
      
      try {
        
        if ( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_GET_MEASURE_BY_TMEA_METHOD", conndbcenbdi);
        
      } catch ( Exception excp ) {
        
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      conndbcenbdi=null;
    }
    
    return bOk;
    
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    
    try {
      
      Vector vResultSetAux = new Vector ( 1 );
      
      Vector vQueryArgument        = null;
      Vector vResultSetQuery       = null;
      
      
      //Query :CENBDI_BDI_GET_MEASURE_BY_TMEA_QUERY
      
      vQueryArgument = (Vector)vArguments.get ( 0 ) ;
      
      // Exactly two values are needed, the element id and then the measure type. A block holding
      // only the element id, for example, is rejected with code 1.
      if ( vQueryArgument.size() != 2 ) {
        
        throw new GcqsQuerySystemException (1,"Invalid number of arguments");
        
      }
      
      // Values arrive as strings, are parsed as double and are truncated to long, so "1234" and
      // "1234.0" bind 1234 and "12.9" binds 12. A non-numeric or null value raises an exception
      // that is reported as code -2.
      ps.setLong ( 1 , new Double((String) vQueryArgument.get ( 0 ) ).longValue());
      ps.setLong ( 2 , new Double((String) vQueryArgument.get ( 1 ) ).longValue());
      
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_GET_MEASURE_BY_TMEA_QUERY");
      // The open ResultSet is stored with the query name at index 0; vResultSet is replaced only
      // after the query succeeds.
      vResultSetQuery.add ( 1 , ps.executeQuery() );
      vResultSetAux.add(0,vResultSetQuery);
      
      
      vResultSet = vResultSetAux;
      
      return true;
      
    } catch ( SQLException sqlex ) {
      
      throw new GcqsQuerySystemException (-1,sqlex.toString());
      
    } catch ( GcqsQuerySystemException ex ) {
      
      throw ex;
      
    } catch ( Exception ex ) {
      
      // Any other exception, such as a ClassCastException from a non-String value, becomes code
      // -2.
      throw new GcqsQuerySystemException (-2,ex.toString());
      
    }
    
  }
  
}
