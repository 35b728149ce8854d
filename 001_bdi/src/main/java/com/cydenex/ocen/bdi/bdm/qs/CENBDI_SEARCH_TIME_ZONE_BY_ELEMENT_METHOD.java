/*
 * Runs one parameterised Oracle query that starts at a given element id, climbs the element
 * hierarchy through parent codes and returns the functional name, element id and time-zone id of a
 * node that has a time-zone row, keeping at most one row. Callers set the method name, arguments
 * and language with init, may supply their own connection with setConnection, then call execute.
 * execute runs prepare to open a pooled connection and build the statement, then executeQuerys to
 * bind the id and store the result. getResultSet or getResults reads the result back, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD implements IExecutorMethod
{
  /**
   * Error text buffer: openConnections, closeConnections and closeStatements each reset it to
   * empty before appending messages, and its contents become the message of the SQLException
   * thrown when opening or closing fails.
   */
  private String       strError                  = null ;

  private String       strMethodName             = null ;

  /**
   * Outer vector with one block per query; prepare requires exactly one block, and executeQuerys
   * requires that block to be a vector holding one String, the starting element id.
   */
  private Vector       vArguments                = null ; 

  /**
   * Set by executeQuerys to a one-element vector whose entry is a two-element vector of query name
   * and ResultSet; null until the first successful run.
   */
  private Vector       vResultSet                = null ;

  /**
   * Once true, openConnections never borrows from the pool and closeConnections neither frees nor
   * clears the connection, so the caller keeps ownership of what it passed in.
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
    // Uppercased so replaceLanguage inserts, for example, "es" as "ES"; a null language throws
    // NullPointerException here.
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
      // From here on the pool is bypassed for the life of this object, because closeConnections
      // only acts while this flag is false.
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
    // Only this one query name is recognised; its ResultSet sits at index 1 of the first block in
    // vResultSet, and any other name raises NameNotFoundException with code 13.
    if( strQueryName.equals(  /*@TBA_QRS_NOT_BEGIN_CNV@*/"CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY"/*@TBA_QRS_NOT_END_CNV@*/ ))
      return ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) ;
    else
      throw new NameNotFoundException( 13L ,
                                       strQueryName ) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Reruns with the arguments given to init or to the last execute call, forward-only; unlike
    // the three-argument form it does not close the previous statement first.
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
      // SQL failures from prepare or execution are wrapped with code -1 and the driver's text.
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
      // Closes the previous statement and returns any pooled connection before rebinding, so
      // prepare then borrows a fresh pooled connection; with a caller-supplied connection only the
      // statement is closed.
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
    // Cleared even when close failed, so the same statement is not closed again later.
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
    // Exactly one argument block is required because the class runs a single query; anything else
    // is reported with code 6.
    if( vArguments.size() != 1 ) 
      throw new GcqsQuerySystemException( /*@TBA_QRS_NOT_BEGIN_CNV@*/6L /*@TBA_QRS_NOT_END_CNV@*/ ,
                                          "Arguments blocks and number queries do not match" ) ;
    if( !openConnections() ) 
      throw new SQLException( strError ) ;

    /* Get queries */
    String   sQuery = 
/*@TBA_QRS_NOT_BEGIN_CNV@*/
"select ELEMENT.NOM_FUNCIONAL,    ELEMENT.ID_SECUENCIAL_ELEMENTOS,    CENBDT_ZONA_HORARIA_NODO.ID_ZONA_HORARIA   from   CENBDT_ZONA_HORARIA_NODO,   (SELECT * FROM CENBDE_ELEMENTOS CONNECT BY PRIOR   \tCOD_FUNCIONAL_PADRE = COD_FUNCIONAL   \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENT    where    CENBDT_ZONA_HORARIA_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENT.ID_SECUENCIAL_ELEMENTOS    AND ROWNUM = 1"/*@TBA_QRS_NOT_END_CNV@*/ ;
    
    // Replaces every LAN_i18N marker in the SQL with the uppercased language code.
    sQuery = replaceLanguage( sQuery, "LAN_i18N" , strLanguageUser ) ;

    // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each row to the row whose
    // code equals its parent code, so the walk goes upward from the start element; the join with
    // CENBDT_ZONA_HORARIA_NODO and ROWNUM = 1 keeps at most one matching node.
    preparedStatement = conndbcenbdi.prepareStatement( sQuery  , nBrowseMode , ResultSet.CONCUR_READ_ONLY  ) ;
    // Zero is the JDBC value for no row limit.
    preparedStatement.setMaxRows( 0 ) ;

  }

  public static String replaceLanguage( String aInput,
                               String aOldPattern,
                               String aNewPattern
                               ) {

    // An empty pattern would match at every index without advancing the scan, so the input is
    // returned unchanged.
    if ( aOldPattern.equals( "" ) ) {
      return aInput;
    }

    final StringBuffer result = new StringBuffer();

    //startIdx and idxOld delimit various chunks of aInput; these  
    //chunks always end where aOldPattern begins  
    int startIdx = 0; 
    int idxOld = 0;   
    // Example: input "a?b?", pattern "?", replacement "X": match at 1 appends "aX" and sets
    // startIdx 2, match at 3 appends "bX" and sets startIdx 4, then the empty tail is appended,
    // giving "aXbX"; text inserted by a replacement is never rescanned.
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
      // Borrows from the pool only when no caller connection was supplied and none is already
      // held, so the one-argument execute reuses the connection already open.
      if( !bSetConnection )
      {
        if( conndbcenbdi == null )
          conndbcenbdi          = refPool.getConnection( /*@TBA_QRS_NOT_BEGIN_CNV@*/"dbcenbdi", "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD" /*@TBA_QRS_NOT_END_CNV@*/ );
      }
    }
    catch( Exception excp )
    {
      // Pool failures are recorded rather than thrown; prepare turns the false return into an
      // SQLException carrying this text.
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
          refPool.freeConnection( /*@TBA_QRS_NOT_BEGIN_CNV@*/"dbcenbdi", "CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_METHOD" /*@TBA_QRS_NOT_END_CNV@*/ , conndbcenbdi ) ;
      }
      catch( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }

      // Cleared even if freeing failed, so openConnections borrows a new one next time.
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
      Vector vQueryArgument;
      Vector vResultSetQuery;

        vQueryArgument      = ( Vector )vArguments.get( 0 )  ;

        if( vQueryArgument.size() != 1 )
          throw new GcqsQuerySystemException( 1L,
                                              "Invalid number of arguments" ) ;
        // The id is parsed as a double and truncated, so "42" and "42.9" both bind 42; a
        // non-numeric string throws NumberFormatException, which is wrapped with code -2.
        preparedStatement.setLong(  1 , new Double( ( String )vQueryArgument.get( 0 ) ).longValue() ) ;
        vResultSetQuery = new Vector( 2 ) ;
          
        vResultSetQuery.add( 0 , /*@TBA_QRS_NOT_BEGIN_CNV@*/"CENBDI_SEARCH_TIME_ZONE_BY_ELEMENT_QUERY"/*@TBA_QRS_NOT_END_CNV@*/ )  ;
        // The ResultSet stays tied to preparedStatement, and JDBC closes it when closeStatements
        // or a later three-argument execute closes that statement.
        vResultSetQuery.add( 1 , preparedStatement.executeQuery() )  ;
        vResultSetAux.add( 0 , vResultSetQuery )  ;

        // Assigned only after the query succeeds, so a failed run leaves the previous result in
        // place.
        vResultSet = vResultSetAux ;

      return true ;
    }
    catch( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(  -1 , sqlex.toString() ) ;
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex ;
    }
    catch( Exception ex )
    {
      throw new GcqsQuerySystemException(  -2 , ex.toString() ) ;
    }
  }
}
