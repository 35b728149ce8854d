/*
 * Runs one Oracle query listing distinct measures whose location has a given location type and
 * appears in a given virtual tree, restricted to measures belonging to a given grouping and
 * optionally to a list of measure types, each row carrying a constant SELECTED of 0. Here prepare
 * both builds and binds the statement, because the measure-type list is an array whose length sets
 * how many placeholders the SQL needs; executeQuerys then only runs it. The connection is borrowed
 * from the pool unless one is supplied through setConnection, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_AGRUPATION_MEASURES_METHOD implements IExecutorMethod
{
  /**
   * Reset to empty by each open or close step; its text becomes the message of the SQLException
   * thrown when a connection cannot be obtained or released.
   */
  private String       strError                  = null ;

  private String       strMethodName             = null ;

  /**
   * Holds a single block, itself a vector of four Strings followed by a String array, which
   * prepare unpacks and binds.
   */
  private Vector       vArguments                = null ; 

  /**
   * One-element vector whose only entry pairs the query name with its ResultSet; null until a run
   * succeeds.
   */
  private Vector       vResultSet                = null ;

  /**
   * While true, the pool is neither asked for nor given back a connection, leaving the supplied
   * one under the caller's control.
   */
  private boolean      bSetConnection            = false ;

  private String       strLanguageUser           = null;

  private PreparedStatement preparedStatement       = null ;

  private Pool         refPool                   = Pool.getInstance() ;

  private Connection   conndbcenbdi              = null ;

  public void init( String    strMethod,
                    Vector    vArgumentValues,
                    long      lUserId,
                    String    strUserName,
                    long      lProfileId,
                    String    strLanguage,
                    String    strCountry )
  {   
    strMethodName       = strMethod ; 
    // Uppercased for the LAN_i18N substitution in prepare; a null language throws
    // NullPointerException.
    strLanguageUser     = strLanguage.toUpperCase() ;
    vArguments  = vArgumentValues ;
  }

  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Close proprietary connecctions
      closeConnections() ;
      conndbcenbdi = conn ;
      // Set after the pooled connection is freed; closeConnections is a no-op from now on, so
      // later connections are never returned to the pool.
      bSetConnection = true ;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
      Vector   vMaxNumberOfRecords  = new Vector( 1 ) ;
       
      vMaxNumberOfRecords.add( 0 , new Integer( 0 ) ) ; 
       
      return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet( String strQueryName )
    throws NameNotFoundException
  {
    // Looks up the single known query name and returns index 1 of the first result block; other
    // names raise NameNotFoundException code 13.
    if( strQueryName.equals(  /*@TBA_QRS_NOT_BEGIN_CNV@*/"CENBDM_AGRUPATION_MEASURES_QUERY"/*@TBA_QRS_NOT_END_CNV@*/ ))
      return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) ;
    else
      throw new NameNotFoundException( 13L ,
                                       strQueryName ) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Reuses the current arguments as a forward-only run; any previous statement is not closed
    // first.
    return execute( ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex ;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException(  -1 , ex.toString() ) ;
    }
  }

  public boolean execute( String strMethod , Vector vArgumentsParam )
    throws GcqsQuerySystemException
  {
    return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode )
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the old statement and pooled connection before prepare opens a fresh one and
      // rebinds the new arguments.
      closeStatements() ;
      strMethodName           = strMethod ;
      vArguments = vArgumentsParam ;
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex ;
    }
    catch( SQLException ex )
    {
      throw new GcqsQuerySystemException(  -1 , ex.toString() ) ;
    }
  }

  public Vector getResults()
  {
    return vResultSet ;
  }

  public void closeStatements() throws SQLException
  {
    strError          = new String() ;

    boolean bError                = false ;
    try
    {
      if( preparedStatement != null )
        preparedStatement.close() ;
    }
    catch( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true ;
    }
    // Nulled regardless of whether close succeeded.
    preparedStatement = null ;
    if( bError || !closeConnections() )
      throw new SQLException( strError ) ;
  }

  /**
 * 
 * @throws SQLException
 * @throws GcqsQuerySystemException
 * @precondition 
 *  - vArguments != null 
 *  - vArguments.size() == 1
 */
    private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException
  {
    // A block count other than one is rejected with code 6, since only one query exists.
    if( vArguments.size() != 1 ) 
      throw new GcqsQuerySystemException( /*@TBA_QRS_NOT_BEGIN_CNV@*/6L /*@TBA_QRS_NOT_END_CNV@*/ ,
                                          "Arguments blocks and number queries do not match" ) ;
    if( !openConnections() ) 
      throw new SQLException( strError ) ;

    /* Get queries */
    String   sQuery = 
/*@TBA_QRS_NOT_BEGIN_CNV@*/
"SELECT DISTINCT    MEDIDAS.COD_ORIGEN,    MEDIDAS.COD_MEDIDA ,    TABLA.ID_ARBOL,    TABLA.ID_ELEM_ARBOL,    MEDIDAS.DES_MEDIDA ,    MEDIDAS.COD_PERIODO,    0 AS SELECTED,    MEDIDAS.COD_TIPO_MEDIDA ,    MEDIDAS.F_MODIFICABLE AS FMOD,    MEDIDAS.F_PROTEGIDA AS FPRO,    MEDIDAS.COD_UNIDAD AS UNID   FROM CENBDM_MEDIDAS MEDIDAS,    CENBDM_PUNTO_ADQUISICION PTO,    ( SELECT ID_UBICACION, COD_UBICACION    FROM CENBDM_UBICACION    WHERE COD_TIPO_UBICACION = ? ) UBICACION,    ( select ID_ARBOL, ID_ELEM_ARBOL, ID_ELEMENTO    FROM CENBDT_V_ARBOL_VIRTUAL_ELEM    WHERE ID_ARBOL = ? ) TABLA,    CENBDT_INTERFASE INTERF   WHERE    UBICACION.COD_UBICACION = TABLA.ID_ELEMENTO    AND MEDIDAS.ID_UBICACION = UBICACION.ID_UBICACION    AND PTO.COD_MEDIDA (+)= MEDIDAS.COD_MEDIDA    AND INTERF.ID_INTERFASE (+)= PTO.ID_INTERFASE    AND MEDIDAS.COD_MEDIDA IN (SELECT ID_ENTITY    FROM CENBDT_GROUPING_ENTITY    WHERE ID_SEC_GROUPING = ? )    AND NOT INTERF.ON_LINE_FLAG (+)= 'S'    AND (0 = ? OR MEDIDAS.COD_TIPO_MEDIDA IN (? ))"/*@TBA_QRS_NOT_END_CNV@*/ ;
    
    // Substitutes the uppercased language for any LAN_i18N marker before the placeholder expansion
    // below.
    sQuery = replaceLanguage( sQuery, "LAN_i18N" , strLanguageUser ) ;

    Vector vQueryArgument      = ( Vector )vArguments.get( 0 )  ;
    
      // The block must hold exactly five entries, four Strings then a String array; any other size
      // gives code 1.
      if( vQueryArgument.size() != 5 )
        throw new GcqsQuerySystemException( 1L,
                                            "Invalid number of arguments" ) ;
      // Set before each cast so the ClassCastException handler can tell which kind of value was
      // wrong: code 12 for a non-String in positions 0 to 3, code 11 for a non-array in position
      // 4.
      boolean bArrayExpected = false ;
      try
      {
        bArrayExpected = false ;
        String strArg0 = ( String )vQueryArgument.get( 0 ) ;
        bArrayExpected = false ;
        String strArg1 = ( String )vQueryArgument.get( 1 ) ;
        bArrayExpected = false ;
        String strArg2 = ( String )vQueryArgument.get( 2 ) ;
        bArrayExpected = false ;
        String strArg3 = ( String )vQueryArgument.get( 3 ) ;
        bArrayExpected = true ;
        String[] aArg4 = ( String[]  )vQueryArgument.get( 4 ) ;
        // An empty measure-type array is rejected with code 19 before any SQL is prepared.
        if( aArg4.length == 0 )
          throw new GcqsQuerySystemException( 19L,
                                              "Empty arrays not allowed" ) ;

        // Example: with three types {"A","B","C"} the loop builds "?, ?, ?", so "IN (? )" in the
        // SQL becomes "IN (?, ?, ? )".
        StringBuffer sbPlaceholders = new StringBuffer( "?" ) ;
        for( int i = 1 ; i < aArg4.length ; i++ )
          sbPlaceholders.append( ", ?" ) ;
        // replaceLanguage serves here as a plain substring replacer; the pattern appears once in
        // the SQL, in the final measure-type filter.
        sQuery = replaceLanguage( sQuery, "IN (? )" , "IN (" + sbPlaceholders.toString() + " )" ) ;

        // Prepared only after expansion, because the number of parameters is fixed when the
        // statement is prepared.
        preparedStatement = conndbcenbdi.prepareStatement( sQuery , nBrowseMode , ResultSet.CONCUR_READ_ONLY ) ;
        preparedStatement.setMaxRows( 0 ) ;
        // Parameters 1 to 3 feed COD_TIPO_UBICACION, ID_ARBOL and ID_SEC_GROUPING; parameter 4 is
        // compared with 0, and when it equals 0 the OR makes the type filter true for every row,
        // so the array is still bound but has no effect.
        preparedStatement.setString( 1 , strArg0 ) ;
        preparedStatement.setString( 2 , strArg1 ) ;
        preparedStatement.setString( 3 , strArg2 ) ;
        preparedStatement.setString( 4 , strArg3 ) ;
        // Array elements bind from index 5 onward; with three elements they take 5, 6 and 7.
        for( int i = 0 ; i < aArg4.length ; i++ )
          preparedStatement.setString( 5 + i , aArg4[ i ] ) ;
      }
      catch( ClassCastException ex )
      {
        // Both codes cover only the casts above; failures from prepareStatement or the setters
        // propagate as SQLException.
        throw new GcqsQuerySystemException( bArrayExpected? 11L : 12L,
                                            ( bArrayExpected? "An array value" : "A primitive value" ) + " was expected" ) ;
      }
  }

  public static String replaceLanguage( String aInput,
                               String aOldPattern,
                               String aNewPattern
                               ) {

    if ( aOldPattern.equals( "" ) ) {
      return aInput;
    }

    final StringBuffer result = new StringBuffer();

    //startIdx and idxOld delimit various chunks of aInput; these  
    //chunks always end where aOldPattern begins  
    int startIdx = 0; 
    int idxOld = 0;   
    while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
      //grab a part of aInput which does not include aOldPattern  
      result.append( aInput.substring( startIdx, idxOld ) );
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see   
      //if there are any further matches  
      startIdx = idxOld + aOldPattern.length();
    }

    //the final chunk will go to the end of aInput  
    result.append( aInput.substring( startIdx ) );

    return result.toString();
  }    


  private boolean openConnections()
  {
    boolean bOk = true ;

    strError = new String() ;

    try
    {
      if( !bSetConnection )
      {
        // A pooled connection is borrowed only when none is supplied or already held.
        if( conndbcenbdi == null )
          conndbcenbdi          = refPool.getConnection( /*@TBA_QRS_NOT_BEGIN_CNV@*/"dbcenbdi", "CENBDM_AGRUPATION_MEASURES_METHOD" /*@TBA_QRS_NOT_END_CNV@*/ );
      }
    }
    catch( Exception excp )
    {
      // The failure is returned as false with the message kept in strError, not thrown.
      strError += "Msg=" + excp.getMessage() + "\r\n" ;
      bOk = false ;
    }

    return bOk ;
  }

  private boolean closeConnections()
  {
    boolean bOk = true ;

    strError = new String() ;

    if( !bSetConnection )
    {
      try
      {
        if( conndbcenbdi != null )
          refPool.freeConnection( /*@TBA_QRS_NOT_BEGIN_CNV@*/"dbcenbdi", "CENBDM_AGRUPATION_MEASURES_METHOD" /*@TBA_QRS_NOT_END_CNV@*/ , conndbcenbdi ) ;
      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }

      // Dropped even when freeing failed, so the next open borrows a new connection.
      conndbcenbdi = null ;
    }

    return bOk ;
  }

/**
 * @throws GcqsQuerySystemException
 * @return boolean
 */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      /* Execute queries */
      Vector vResultSetAux       = new Vector( 1 ) ;
      Vector vResultSetQuery;

        // The statement was fully bound in prepare, so this step only runs it and wraps the
        // ResultSet with its query name inside a one-element vector.
        vResultSetQuery = new Vector( 2 ) ;
          
        vResultSetQuery.add( 0 , /*@TBA_QRS_NOT_BEGIN_CNV@*/"CENBDM_AGRUPATION_MEASURES_QUERY"/*@TBA_QRS_NOT_END_CNV@*/ )  ;
        vResultSetQuery.add( 1 , preparedStatement.executeQuery() )  ;
        vResultSetAux.add( 0 , vResultSetQuery )  ;

        // Replaces the previous result only after the query succeeds.
        vResultSet = vResultSetAux ;

      return true ;
    }
    catch( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(  -1 , sqlex.toString() ) ;
    }
    catch( Exception ex )
    {
      // Any other failure during execution is wrapped with code -2.
      throw new GcqsQuerySystemException(  -2 , ex.toString() ) ;
    }
  }
}
