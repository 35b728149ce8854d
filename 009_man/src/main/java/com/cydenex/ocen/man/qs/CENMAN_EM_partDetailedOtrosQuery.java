/*
 * Runs one parameterised query that lists the "otros" rows attached to a single work part,
 * filtered by a caller-supplied set of ambit codes, and returns the open ResultSet through the
 * IExecutorMethod interface. Callers either call init and then execute, or call execute with a
 * method name and arguments. Both paths run prepare, which checks the argument shape, obtains a
 * connection and binds every parameter, and then executeQuerys, which stores the result under its
 * query name. The connection comes from the shared pool unless setConnection supplied one, and
 * closeStatements releases the statement and any pooled connection.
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


public class CENMAN_EM_partDetailedOtrosQuery implements IExecutorMethod {


  /**
   * Reset to empty by each open, close and closeStatements call, then filled with error text that
   * becomes the message of a thrown SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection receives a non-null connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller owns that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;
  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
                  


  public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Bound as the first statement parameter, the language argument of the translation function in
    // the select list.
    strLanguageUser = strLanguage.toUpperCase ( );
    vArguments = vArgumentValues;
  }

  public void setConnection ( Connection conn ) {
    if ( conn != null ) {
      // Runs while bSetConnection is still false, so a connection taken from the pool is returned
      // before being replaced.
      this.closeConnections (  );
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords ( ) {
    // One zero per query; this class runs a single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer ( 0 ) );
    return ( vMaxNumberOfRecords );
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Looked up by position: vResultSet holds a single [name, ResultSet] pair, so index 0 and then
    // element 1 give the ResultSet.
    if (strQueryName.equals("CENMAN_EM_PART_DETAILED_OTROS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);   
    
    else
      throw new NameNotFoundException ( 13, strQueryName );
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY); 
  }
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare ( nBrowseMode);
      return ( this.executeQuerys ( ) );
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException ( -1,  ex.toString ( ) );
    }
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return ( this.execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and releases a pooled connection before the new arguments
      // replace the old ones; a failure here surfaces as code -1.
      this.closeStatements ( );
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare ( nBrowseMode );
      return this.executeQuerys ( );
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException ( -1,  ex.toString ( ) );
    }
  }

  public Vector getResults ( ) {
    return ( vResultSet );
  }


  public void closeStatements ( ) throws SQLException {
    this.strError = new String ( );
    boolean bError = false;
    try {
      if ( ps0 != null ) {
        ps0.close (  );
      }
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close it again.
    ps0 = null;
    // The connection is released only after the statement, and the method throws if either step
    // failed.
    if ( ( bError ) || ( ! this.closeConnections(  ) ) ) {
      throw new SQLException ( strError );
    }
  }




  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // vArguments holds one block of arguments per query, so exactly one block is required;
    // otherwise code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );	
    
    if ( ! this.openConnections ( ) )
      throw new SQLException ( strError );
    
    // Parameters in order are the language for the translation function, the part id, then the
    // ambit list. The (+) is an Oracle outer join, so rows whose TIPO_OTROS has no match in the
    // view are still returned.
    String sQueryToken0 = 
    	  "SELECT   \t"+
    		 " CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   \t"+
    		   " CENMAN_EM_PARTE_OTROS.ID_RECURSO AS ID_RECURSO_OTROS ,   \t"+
    		   " CENMAN_EM_PARTE_OTROS.COD_AMBITO AS COD_AMBITO_OTROS ,   \t"+
    		   " CENMAN_EM_PARTE_OTROS.COD_CONCEPTO AS COD_CONCEPTO_OTROS ,   \t"+
    		   " CENMAN_EM_PARTE_OTROS.TIPO_OTROS ,   \t"+
    		   " CENBDT_TRASLATE_VIEWID('M0X', 'DES', CENMAN_EM_PARTE_OTROS.TIPO_OTROS , ?) AS DES_TIPO_OTROS ,   \t"+
    		   " ABS ( CENMAN_EM_PARTE_OTROS.CAN_REAL ) AS CAN_PREVISTA_OTROS ,   \t"+
    		  "ABS ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) AS VTE_UNITARIO_OTROS ,   \t"+
    		   " CENMAN_EM_PARTE_OTROS.OBSERVACIONES AS OBSERVACIONES_OTROS   "+
    		"FROM   \t"+
    		  " CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_OTROS , CENBDT_V_EM_TIPO_OTROS   "+
    		"WHERE   \t"+
    		   " ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE=? ) AND   \t"+
    		   " ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND   \t"+
    		   " ( CENMAN_EM_PARTE_OTROS.TIPO_OTROS = CENBDT_V_EM_TIPO_OTROS.CODIGO( + ) ) AND   \t"+
    		   " ( CENMAN_EM_PARTE_OTROS.COD_AMBITO IN ( ? ) )";
    
    
    Vector vQueryArgument = (Vector)vArguments.get(0);
    // The block must be exactly [part id as String, ambit codes as String[]]; otherwise code 1.
    if (vQueryArgument.size() != 2 )
      throw new GcqsQuerySystemException(1, "Invalid number of arguments" );

    // Records which kind of value is being cast, to report a ClassCastException accurately
    boolean bArrayExpected = false;
    try {
      bArrayExpected = false;
      String strIdParte = (String)vQueryArgument.get(0);
      bArrayExpected = true;
      String[] astrAmbitos = (String[])vQueryArgument.get(1);
      // Rejected with code 19, since the placeholder list built below needs at least one element.
      if (astrAmbitos.length == 0)
          throw new GcqsQuerySystemException( 19,"Empty arrays not allowed" );

      // Builds one placeholder per ambit: for 3 codes this yields "? , ? , ?", which replaces the
      // single "IN ( ? )" text to give IN ( ? , ? , ? ).
      StringBuffer sbInList = new StringBuffer("?");
      for (int i = 1; i < astrAmbitos.length; i++) {
        sbInList.append(" , ?");
      }
      String sQueryComplete = replaceLanguage ( sQueryToken0, "IN ( ? )", "IN ( " + sbInList.toString() + " )" );

      ps0 = conndbcenman.prepareStatement( sQueryComplete );	
      // Zero means no row limit in JDBC.
      ps0.setMaxRows ( 0 );
      // nParam advances across all binds; with 3 ambits the language takes 1, the part id 2 and
      // the ambits 3 to 5.
      int nParam = 1;
      ps0.setString( nParam++, strLanguageUser );
      ps0.setString( nParam++, strIdParte );
      for (int i = 0; i < astrAmbitos.length; i++) {
        ps0.setString( nParam++, astrAmbitos[i] );
      }
      
    } catch ( ClassCastException ex ) {
      // bArrayExpected tells which cast failed: code 12 for the part id string, 11 for the ambit
      // array.
      throw new GcqsQuerySystemException ( (bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value")+" was expected" );
    }

  }
  
  
  
  /**
   * Returns aInput with every non-overlapping occurrence of aOldPattern, scanned left to right,
   * replaced by aNewPattern; "a X b X" with "X" to "Y" gives "a Y b Y". An empty pattern returns
   * the input unchanged, because indexOf would keep matching at the same index and the loop would
   * never advance.
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
 {
    if (aOldPattern.equals(""))
      {
        return aInput;
      }

     final StringBuffer result = new StringBuffer();

     int startIdx = 0;

     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
       result.append( aInput.substring(startIdx, idxOld) );

       result.append(aNewPattern);

       startIdx = idxOld + aOldPattern.length();
     }
     result.append( aInput.substring(startIdx) );
     return result.toString();
  }

  private boolean openConnections ( ) {
    boolean bOk = true;
    this.strError = new String ( );
    if ( ! this.bSetConnection ) {

      try {

        if ( this.conndbcenman == null ) {
          // Fetched only when none is held, so repeated opens reuse the same pooled connection.
          conndbcenman = this.refPool.getConnection ( "dbcenman", "CENMAN_EM_partDetailedOtrosQuery");
        }

      } catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage ( ) + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }


  private boolean closeConnections ( ) {
    boolean bOk = true;
    this.strError = new String ( );
    if ( ! this.bSetConnection ) {
      try {

        if ( this.conndbcenman  != null ) {
          this.refPool.freeConnection ( "dbcenman", "CENMAN_EM_partDetailedOtrosQuery", this.conndbcenman );
        }

      } catch ( Exception excp) {
        this.strError += "Msg=" + excp.getMessage ( ) + "\r\n";
        bOk = false;
      }
      // Cleared even if the release failed, so the next open takes a fresh pooled connection.
      this.conndbcenman = null;
    }
    return bOk;
  }


  private boolean executeQuerys ( ) throws GcqsQuerySystemException {
   
    try {
      Vector vResultSetAux = new Vector(1);
      
      
      
      Vector vResultSetQuery;	
      vResultSetQuery = new Vector(2);
      // Stored as a [name, ResultSet] pair; getResultSet reads element 1 of this pair.
      vResultSetQuery.add(0,"CENMAN_EM_PART_DETAILED_OTROS_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);                 
                                     
      // Replaced only after the query succeeds, so a failure leaves the previous results in place.
      vResultSet = vResultSetAux;
      return ( true );
    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException ( -1,  sqlex.toString ( ) );
    } catch (Exception ex) {
      throw new GcqsQuerySystemException ( -2,  ex.toString ( ) );
    }
  }
  
}
