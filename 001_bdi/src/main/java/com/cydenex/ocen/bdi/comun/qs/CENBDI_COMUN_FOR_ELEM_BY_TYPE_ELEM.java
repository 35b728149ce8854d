/*
 * Runs one read-only query over CENBDT_FOR_ELEM that returns the elements of one element type,
 * with each description passed through CENBDT_TRASLATE_TEXT in the user's language. init keeps the
 * language and the argument blocks. execute then calls prepare, which checks that there is one
 * block, opens a dbcenbdi pool connection unless setConnection supplied one, writes the language
 * into the SQL and prepares ps0. executeQuerys binds the type code and stores the ResultSet, which
 * getResultSet and getResults then read. closeStatements closes ps0 and gives back a pooled
 * connection.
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

/*
* Querys de tipo elemento formación
*/
public class CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM implements IExecutorMethod
{
  /**
   * Error text filled by closeStatements, openConnections and closeConnections; each of them
   * resets it first, so it only holds the messages of the latest step.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcenbdi alone, so the caller keeps ownership of it.
   */
  private boolean bSetConnection = false;
  /**
   * Null until init runs; prepare writes it into the SQL in place of the language placeholder.
   */
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;//Querys saved losD datos para un elemento de formación por tipo de elemento
  private Pool refPool = Pool.getInstance();;
  private Connection conndbcenbdi = null;

  public CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM()
  {
    super();
  }

  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    // strLanguage must not be null, since toUpperCase is called on it.
    strLanguageUser = strLanguage.toUpperCase();
    //Arguments blocks
    vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // handed back before it is replaced; raising the flag first would skip that release. A null
      // conn changes nothing.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 );
    // One limit of 0 for the single query, matching setMaxRows(0) in prepare, which JDBC reads as
    // no row limit.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    // Only valid after a successful execute, since vResultSet is null before that; it holds one
    // entry [name, ResultSet], so index 0 then 1 gives the open ResultSet. Any other name throws
    // code 13.
    if( strQueryName.equals( "CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM" ) ) return (ResultSet)(((Vector)(vResultSet.get( 0 ))).get( 1 ));
    else throw new NameNotFoundException( (long)13, strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode );
      return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( SQLException ex ) {throw new GcqsQuerySystemException((long)-1,ex.toString());}
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees a pooled connection before the new arguments are
      // used; prepare then takes a fresh connection from the pool.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare( nBrowseMode );
      return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( SQLException ex ) {throw new GcqsQuerySystemException((long)-1,ex.toString());}
  }

  public Vector getResults()
  {
    return( vResultSet );
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
    if( ps0 != null ) ps0.close();
   }
    catch (SQLException sqlex)
   {
    // When the close fails, closeConnections is skipped and this text becomes the message of the
    // thrown SQLException.
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
   }
    ps0 = null;

    //Closes all connections
    if( bError == false )
    {
      // Returns normally only when both the statement close and the connection release succeed;
      // any other case falls through to the throw.
      if( closeConnections() == true ) return;
    }
    throw new SQLException( strError );
  }

  private void prepare( int nBrowseMode ) throws SQLException,
  GcqsQuerySystemException
  {
    //Verifies array quantities for statement
    if( vArguments.size() != 1 ) throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
    //Connections to data base
    if( openConnections() == false ) throw new SQLException( strError );

    //Prepare query0 statement
    String sQueryToken0 = "SELECT COD_ELEM , COD_TIPO_ELEM , CENBDT_TRASLATE_TEXT (DES_ELEM, 'LAN_i18N') AS DES_ELEM , ES_INICIAL , OPTIMIST_LOCK    FROM CENBDT_FOR_ELEM    WHERE COD_ELEM = COD_ELEM AND    \t\t COD_TIPO_ELEM = ?   ORDER BY 1";
    // The placeholder inside the quoted argument becomes the language from init, e.g. "es" gives
    // 'ES' in the SQL; the type code stays a bind parameter.
    sQueryToken0 = CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM.replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
    ps0 =
    conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows( (int)0 );
  }
  public static String replaceLanguage( String aInput,
  																	String aOldPattern,
  																	String aNewPattern )
	{
		// Guards the loop: indexOf with an empty pattern matches at startIdx every time and
		// startIdx would never move, so the loop would not end.
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each round copies the text before the match and then the replacement, and jumps past the
		// match; e.g. "a XY b XY" with XY to ES gives "a ES b ES".
		while ((idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
		{
			result.append(
			aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( bSetConnection == false )
    {
      //Connections for querys (if they are not set by another modules)
      try
      {
      // Asks the pool only when no connection is held, so repeated prepare calls without a close
      // reuse the same connection.
      if( conndbcenbdi == null ) conndbcenbdi =
      refPool.getConnection( "dbcenbdi","CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM" );
  }
      catch( Exception excp )
     {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
     }
    }
    return( bOk );
   }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if( bSetConnection == false )
    {
      try
      {
      if( conndbcenbdi != null )
     refPool.freeConnection( "dbcenbdi","CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM", conndbcenbdi );
    }
      catch( Exception excp )
     {
      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
     }
    // Cleared even when freeConnection throws, so the next openConnections asks the pool again.
    conndbcenbdi = null;
    }
    return( bOk );
   }
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      //Results of the query
      Vector vResultSetAux = new Vector( 1 );
      //One array argument corresponds to each querie
      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      // Exactly one value is required, the element type code, which is bound as a string to the
      // only ? in the query.
      if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( (long)1, "Invalid number of arguments" );
      ps0.setString( (int)1, (String)vQueryArgument.get( 0 ) );
      //Execute query0
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENBDI_COMUN_FOR_ELEM_BY_TYPE_ELEM" );
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      // Replaced only after executeQuery succeeds, so on failure the previous result stays in
      // place.
      vResultSet = vResultSetAux;
      return( true );
    }
    catch( SQLException sqlex ) {throw new
    GcqsQuerySystemException( (long)-1, sqlex.toString() );}
    catch( GcqsQuerySystemException ex ) {throw ex;}
    catch( Exception ex ) {throw new GcqsQuerySystemException( (long)-2, ex.toString() );}
   }
}
