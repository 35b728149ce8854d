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

/**
 * Runs one fixed query, CENBDE_GET_OVERLAYS_QUERY, with no bind parameters on a "dbcenbdi"
 * connection. The result is kept as a one-element Vector holding a [query name, open ResultSet]
 * pair.
 */
public class CENBDE_GET_OVERLAYS_METHOD implements IExecutorMethod {

  //----------------------------------------------------------------------
  // Common declarations
  //----------------------------------------------------------------------
  private String  strError          = null;
  private String  strMethodName     = null;
  private Vector  vArguments        = null;
  private Vector  vResultSet        = null;
  /**
   * Once true, the connection belongs to the caller: openConnections and closeConnections no
   * longer get it from or return it to the pool.
   */
  private boolean bSetConnection    = false;
  
  private String  strLanguageUser   = null;

  //----------------------------------------------------------------------
  // DB connection and Statements declarations
  //----------------------------------------------------------------------
  private PreparedStatement ps0      = null;


  //----------------------------------------------------------------------
  // Global reference
  //----------------------------------------------------------------------
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  
  //-----------------------------------------------------------------------
  //Init the query and store the parameters
  //-----------------------------------------------------------------------
  public void init( String strMethod
                  , Vector vArgumentValues
                  , long lUserId
                  , String strUserName
                  , long lProfileId
                  , String strLanguage
                  , String strCountry
                  )
  {
    strMethodName      = strMethod;
    // Throws NullPointerException if strLanguage is null. The upper-cased value replaces every
    // "LAN_i18N" in the query text; the current text has none, so it runs unchanged.
    strLanguageUser    = strLanguage.toUpperCase();

    vArguments         = vArgumentValues;
  } //end of init()

  public void setConnection(Connection conn)
  {
    if( conn != null )
    {
      // While bSetConnection is still false, this hands any pooled connection back to the pool
      // before the caller's connection replaces it. On a second call it does nothing, and the
      // earlier caller connection is just dropped.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  } //end of setConnection()


  //-----------------------------------------------------------------------
  //Return the maximum number of records
  //-----------------------------------------------------------------------
  public Vector getMaxNumberOfRecords()
  {
    //-----------------------------------------------------------------------
    //Return a vector object
    //This vector has as much object as queries in the method.
    //-----------------------------------------------------------------------

    Vector vMaxNumberOfRecords = new Vector(1);
    //-----------------------------------------------------------------------
    //0 means 'no limit'
    //-----------------------------------------------------------------------
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

    return vMaxNumberOfRecords;
  } //end of getMaxNumberOfRecords()


  //-----------------------------------------------------------------------
  //Return the result set for each query
  //-----------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
  {

    // Valid only after a successful execute; before that vResultSet is null and this throws
    // NullPointerException. A null strQueryName also throws NullPointerException.
    if( strQueryName.equals( "CENBDE_GET_OVERLAYS_QUERY" ) )
    {
      //-----------------------------------------------------------------------
      //A Vector has two fields:
      //   name of the query
      //   result set object
      //-----------------------------------------------------------------------
      return (ResultSet)( ( Vector )vResultSet.get(0) ).get(1);
    } //end if
    else
    {
      throw new NameNotFoundException(
                               13, strQueryName );
    } //end else
  } //end of getResultSet()


  //----------------------------------------------------------------------
  //Prepare all the passed queries and execute
  //----------------------------------------------------------------------
  public boolean execute()
                         throws GcqsQuerySystemException
  {
    //----------------------------------------------------------------------
    //browse mode=ResultSet.TYPE_FORWARD_ONLY
    return execute( 1003 );
  } //end of execute()
  
  /**
   * Uses the arguments stored by init. nBrowseMode is passed to prepareStatement as the result set
   * type.
   */
  public boolean execute( int nBrowseMode )
                          throws GcqsQuerySystemException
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
    catch(SQLException ex)
    {
      // SQLExceptions from prepare are reported with code -1, the same code executeQuerys uses.
      throw new GcqsQuerySystemException(-1,ex.toString());
    } //end try catch
  } //end of execute()

  public boolean execute( String strMethod
                        , Vector vArgumentsParam
                        ) throws GcqsQuerySystemException
  {
    //----------------------------------------------------------------------
    //browse mode=ResultSet.TYPE_FORWARD_ONLY
    return execute( strMethod, vArgumentsParam, 1003 );
  } //end of execute()
  
  public boolean execute( String strMethod
                        , Vector vArgumentsParam
                        , int nBrowseMode
                        ) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first returns a pooled connection to the pool, so prepare takes a fresh one. A
      // caller-set connection is kept.
      closeStatements();
      strMethodName               = strMethod;
      vArguments                  = vArgumentsParam;
      prepare( nBrowseMode );
      return executeQuerys();
    }
    catch( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } //end try catch
  } //end of execute()

  //-----------------------------------------------------------------------
  //Return the results or the execution of the method
  //-----------------------------------------------------------------------
  public Vector getResults()
  {
    return vResultSet;
  } //end of getResults()

  //-----------------------------------------------------------------------
  //Close all the statements used in the query
  //-----------------------------------------------------------------------
  public void closeStatements()
                           throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if( ps0 != null )
      {
        ps0.close();
      }
    } //end try
    catch(SQLException sqlex)
    {
      strError =  strError + "Msg=" + sqlex.getMessage() +
                             ", Error code=" + sqlex.getErrorCode() +
                             ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    } //end try catch

    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;

    // Throws when the statement close or the connection release failed. strError carries whichever
    // message was recorded last.
    if( ( bError == true ) ||
        ( !closeConnections() ) )
    {
      throw new SQLException(strError);
    } //end if
    return;
  } //end of closeStatements()


  //-----------------------------------------------------------------------
  //Private functions
  //Validate arguments, create queries
  //-----------------------------------------------------------------------
  private void prepare(int nBrowseMode)
                       throws SQLException
                            , GcqsQuerySystemException
  {
    //-----------------------------------------------------------------------
    //A Vector has as many arguments blocks as queries to prepare
    //-----------------------------------------------------------------------
    if( vArguments.size() != 1 )
    {
      throw new GcqsQuerySystemException(
                               6, "Arguments blocks and number queries do not match" );
    } //end if

    //-----------------------------------------------------------------------
    //Open all sql connections
    //-----------------------------------------------------------------------

    if( !openConnections() )
    {
      throw new SQLException( strError );
    } //end if

    //Prepare all statemetns for the queries

    String sQueryToken0 = "SELECT  ID_MAP_OVERLAYS, ZOOMLEVELS, IMAGEURL, MIN_LAT, MIN_LONG, MAX_LAT, MAX_LONG  FROM CENBDT_MAP_OVERLAYS";
    // Every "LAN_i18N" in the text is replaced with the user's language code.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0 = conndbcenbdi.prepareStatement(
                           sQueryToken0,
                           nBrowseMode,
                           ResultSet.CONCUR_READ_ONLY );

    //0 means 'no limit'
    ps0.setMaxRows( 0 );

  } //end of prepare()

  /**
   * Replaces every non-overlapping occurrence, scanning left to right. Example: ("A_X,B_X", "X",
   * "ES") gives "A_ES,B_ES". A null argument throws NullPointerException.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
  // An empty pattern matches at every index without advancing startIdx, so the loop below would
  // never end.
  if ( aOldPattern.equals("") )
     {
     return aInput;
     }
  //build up the result in a buffer
  final StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
  {
  //grab a part of aInput which does not include aOldPattern
  result.append( aInput.substring(startIdx, idxOld) );
  //add aNewPattern to take place of aOldPattern
  result.append( aNewPattern );

  //reset the startIdx to just after the current match, to see
  //if there are any further matches
  startIdx = idxOld + aOldPattern.length();
  }
  //the final chunk will go to the end of aInput
  result.append( aInput.substring(startIdx) );
  return result.toString();
  }


  /**
   * Returns true without touching the pool when the connection is caller-set or already held. On
   * failure it returns false with the message in strError.
   */
  private boolean openConnections()
  {

    boolean bOk = true;
    strError = new String();

    if( bSetConnection == false )
    {
      //-----------------------------------------------------------------------
      //The connection to CENBDI must be opened
      //-----------------------------------------------------------------------
      try
      {
        if( conndbcenbdi == null )
        {
          conndbcenbdi = refPool.getConnection(
                                             "dbcenbdi",
                                             "CENBDE_GET_OVERLAYS_METHOD" );
        } //end if
      } //end try
      catch(Exception excp)
      {
        strError =  strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } //end try catch
    } //end if

    return bOk;
  } //end of openConnections()

  /**
   * Never closes or releases a caller-set connection. A pooled connection is forgotten even if
   * freeConnection throws, so it is not released twice.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( bSetConnection == false )
    {
      try
      {
        if( conndbcenbdi != null )
        {
          refPool.freeConnection( "dbcenbdi",
                                  "CENBDE_GET_OVERLAYS_METHOD",
                                  conndbcenbdi );
        } //end if
      } //end try
      catch(Exception excp)
      {
        strError =  strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } //end try catch
      conndbcenbdi = null;
    } //end if
    return bOk;
  } //end of closeConnections()

  /**
   * Argument block 0 must be a Vector with no elements. The ResultSet is left open for
   * getResultSet and stays usable only until closeStatements closes ps0.
   */
  private boolean executeQuerys()
                                throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      int iNumberOfArguments;

      Vector vQueryArgument = (Vector)vArguments.get( 0 );
      iNumberOfArguments    = vQueryArgument.size();
      //-----------------------------------------------------------------------
      //Check if the query has the correct number of parameters
      //-----------------------------------------------------------------------
      if( iNumberOfArguments != 0 )
      {
        throw new GcqsQuerySystemException(
                                  1,
                                  "Invalid number of arguments" );
      } //end if


      //-----------------------------------------------------------------------
      //Execute the query
      //-----------------------------------------------------------------------
      Vector vResultSetQuery = new Vector( 2 );
      vResultSetQuery.add( 0, "CENBDE_GET_OVERLAYS_QUERY" );
      // Replaces the whole result holder, so a previous ResultSet is no longer reachable through
      // getResults.
      vResultSetQuery.add( 1, ps0.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
      //-----------------------------------------------------------------------
      vResultSet                  = vResultSetAux;

      return true;
    } //end try
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } //end catch
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    } //end catch
    catch(Exception ex)
    {
      // Any other failure, such as a ClassCastException when block 0 is not a Vector, is reported
      // with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    } //end catch
  } //end of executeQuerys()

} //end of the class
