/*
 * Runs one fixed read-only query that lists table descriptors for a given module and set of
 * management values, with each description translated into the caller's language. A caller sets
 * the method name, argument blocks and language through init, optionally supplies its own
 * connection, then calls execute, which builds the SQL in prepare, runs it in executeQuerys and
 * stores the ResultSet for getResults and getResultSet. The statement and connection stay open
 * between calls until closeStatements releases them. A pooled connection is borrowed and returned
 * here, but a connection passed to setConnection is only used, never freed.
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

public class CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST
  implements IExecutorMethod
{
  /**
   * Reset to an empty string by openConnections and closeConnections, which append failure text to
   * it; that text becomes the message of the SQLException thrown by prepare or closeStatements.
   */
  private String              strError            = null;
  private String              strMethodName       = null;
  private Vector              vArguments          = null;
  private Vector              vResultSet          = null;
  /**
   * True once a caller-supplied connection is in use; from then on openConnections and
   * closeConnections leave the connection alone instead of taking it from or returning it to the
   * pool.
   */
  private boolean             bSetConnection      = false;
  private String              strLanguageUser     = null;
  private PreparedStatement   preparedStatement   = null;
  private Pool                refPool             = Pool.getInstance();
  private Connection          conndbcenbdi        = null;
  
  
  public CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST() {
  }
  
  
  public void init(
                   String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry     )
  {
    strMethodName = strMethod;
    // The language must be non-null; its upper-case form is later substituted into the SQL by
    // prepare.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  
  public void setConnection( Connection conn )
  {
      // A null connection is ignored; otherwise any connection already borrowed from the pool is
      // returned first so it is not lost when the field is overwritten.
      if( conn != null )
      {
          closeConnections();
          conndbcenbdi = conn;
          bSetConnection = true;
      }
  }
  
  
  public Vector getMaxNumberOfRecords()
  {
    // Holds one entry per query this executor runs, which here is a single zero.
    Vector vMaxNumberOfRecords = new Vector( 1 );
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }
  
  
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only valid after a successful execute, since vResultSet stays null until executeQuerys fills
    // it; any other name raises NameNotFoundException.
    if( strQueryName.equals( "CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST" ) )
    {
      // vResultSet holds one block per query, each a two-element Vector of query name and
      // ResultSet, so index 1 is the ResultSet.
      return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
    }
    
    throw new NameNotFoundException( 13L, strQueryName );
  }
  
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( 1003 );
  }
  
  
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
        prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
        throw ex;
    }
    catch( SQLException ex )
    {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }
  
  
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, 1003 );
  }
  
  
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
        // The previous statement is closed and any pooled connection returned before the new
        // arguments are prepared, so repeated calls do not leak statements.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare( nBrowseMode );
        
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
        throw ex;
    }
    catch( SQLException ex )
    {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }
  
  
  public Vector getResults()
  {
    return vResultSet;
  }
  
  
  public void closeStatements() throws SQLException
  {
    strError = new String();
    
    boolean bError = false;
    
    try
    {
        if( preparedStatement != null )
        {
            preparedStatement.close();
        }
        
    }
    catch( SQLException sqlex )
    {
        strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" );
        bError = true;
    }
    
    preparedStatement = null;
    
    // The connection is released even when closing the statement failed, and either failure is
    // reported as one SQLException.
    if( bError || !(closeConnections()) )
    {
        throw new SQLException( strError );
    }
  }
  
  
  private void prepare (
                           int nBrowseMode
                       ) throws
                                SQLException,
                                GcqsQuerySystemException
  {
    // Exactly one argument block is required because this executor runs exactly one query.
    if( vArguments.size() != 1 )
    {
      throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
    }
    
    if( !openConnections() )
    {
        throw new SQLException( strError );
    }
    
    // The first placeholder takes the module for the subquery on CENBDT_TABLA_MTO and the second
    // is expanded from an array into the GESTION IN list; 'LAN_i18N' is a literal that is replaced
    // before the SQL is prepared.
    String queryToken = "SELECT IDTAB , NOMBRE_OBJETO AS NOMBRE_VISTA "
         + ", CENBDT_TRASLATE_TEXT (DESCRIPCION ,'LAN_i18N') AS DESCRIPCION"
         + ", NOMBRE_TABLA , "
         + "  \t GESTION "
         + ", METODO_DESC "
         + ", OPTIMIST_LOCK "
         + "  FROM CENBDT_TABLA_DESCRIPTOR "
         + "  WHERE IDTAB IN ( SELECT IDTAB FROM CENBDT_TABLA_MTO "
         + "WHERE MODULO = ? ) "
         + "  \t AND GESTION IN ( ? ) "
         + "  ORDER BY IDTAB";
    
    String nParameter = "LAN_i18N";
    // Single quotes in the language are doubled so it stays inside the SQL string literal, for
    // example a language value of A'B becomes A''B and the literal reads 'A''B'.
    String vParameter = replaceLanguage( strLanguageUser, "'", "''" );
    queryToken = replaceLanguage( queryToken, nParameter, vParameter );
    
    boolean bArrayExpected = false;
    Vector vQueryArgument = (Vector)vArguments.get( 0 );
    // The block must hold two values: a String for MODULO and a String array for the GESTION list.
    if( vQueryArgument.size() != 2 )
    {
      throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
    }
    try
    {
        PatternTemplateSQL patternSql = new PatternTemplateSQL( queryToken );
        // This flag records which cast is in progress so a ClassCastException can be reported as
        // the right kind of mismatch.
        bArrayExpected = false;
        patternSql.setArgument( 0, (String)vQueryArgument.get( 0 ), 0 );
        bArrayExpected = true;
        // An empty array would leave the IN list with no values, so it is rejected with code 19
        // before any SQL is built.
        if( ((String[])(String[])vQueryArgument.get( 1 )).length == 0 )
        {
            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
        }
        patternSql.setArgumentArray( 1, (String[])(String[])vQueryArgument.get( 1 ), 1 );
        
        try
        {
            preparedStatement = conndbcenbdi.prepareStatement( patternSql.getCompleteForm() );
            // Under JDBC a maximum of zero rows means no row limit.
            preparedStatement.setMaxRows( 0 );
        }
        catch( NotEnoughArgumentsException neaex )
        {
            throw new SQLException( neaex.toString() );
        }
        
    }
    catch( ClassCastException ex )
    {  
        // For example, if element 1 is a plain String, the cast to String[] fails while the flag
        // is true, giving code 11 and "An array value was expected"; a non-String in element 0
        // gives code 12.
        throw new GcqsQuerySystemException( ( bArrayExpected?11L:12L ), ( (bArrayExpected)?"An array value":"A primitive value" )+" was expected" );
    }
  }
  /**
   * Replaces every occurrence of aOldPattern with aNewPattern, scanning left to right without
   * rescanning inserted text; for input a'b with old ' and new '' it appends a at index 1, then
   * '', moves the start to 2, finds no more matches and appends b, giving a''b.
   */
  public static String replaceLanguage (
                                     String aInput,
                                     String aOldPattern,
                                     String aNewPattern )
  {
      // An empty pattern would match at the same index forever, so the input is returned
      // unchanged.
      if ( aOldPattern.equals( "" ) ){
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      // first time around, we start at position 0
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
          // grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring( startIdx, idxOld ) );
          // add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );
          
          // reset the startIdx to just after the current match, to see if there
          // are any more occurrences of aOldPattern
          startIdx = idxOld + aOldPattern.length();
      }
      
      // the final chunk will go to the end of aInput
      result.append( aInput.substring( startIdx ) );
      return result.toString();
  }
  
  
  private boolean openConnections ()
  {
    boolean bOk = true;
    
    strError = new String();
    
    // The pool is used only when no caller connection was set, and an already borrowed connection
    // is reused rather than taken again.
    if( !bSetConnection )
    {
        try
        {
            if( conndbcenbdi == null )
            {
                conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST" );
            }
        }
        catch( Exception excp )
        {
            strError += ( "Msg=" + excp.getMessage() + "\r\n" );
            bOk = false;
        }
    }
    
    return bOk;
  }
  
  
  private boolean closeConnections ()
  {
    boolean bOk = true;
    strError = new String();
    
    // Only a pool connection is returned and cleared; a caller-supplied connection is kept as is.
    if( !bSetConnection )
    {
        try
        {
            if( conndbcenbdi != null )
            {
                refPool.freeConnection( "dbcenbdi", "CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST", conndbcenbdi );
            }
        }
        catch( Exception excp )
        {
            strError += ( "Msg=" + excp.getMessage() + "\r\n" );
            bOk = false;
        }
        
        conndbcenbdi = null;
    }
    
    return bOk;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
        Vector vResultSetAux = new Vector( 1 );
        
        Vector vResultSetQuery = new Vector( 2 );
        
        vResultSetQuery.add( 0, "CENBDI_BDI_ADM_TABLAS_SISTEMA_GEST" );
        // Any failure here leaves the previous vResultSet in place, because the field is replaced
        // only after the query succeeds.
        vResultSetQuery.add( 1, preparedStatement.executeQuery() );
        
        vResultSetAux.add( 0, vResultSetQuery );
        
        vResultSet = vResultSetAux;
    }
    catch( SQLException sqlex )
    {
        throw new GcqsQuerySystemException( -1L, sqlex.toString() );
    }
    catch( Exception ex )
    {
        throw new GcqsQuerySystemException( -2L, ex.toString() );
    }
    return true;
  }
}
