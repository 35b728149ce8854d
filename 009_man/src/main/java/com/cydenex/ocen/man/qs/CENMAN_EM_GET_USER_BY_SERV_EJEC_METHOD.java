/*
 * Lists the users configured for an execution service in CENMAN_EM_CONF_SERV_BY_USER, with each
 * user's NAME and LOGIN_NAME looked up in GCSS_USER, and returns the open ResultSet through the
 * IExecutorMethod interface. init also records the caller's language in upper case, and prepare
 * substitutes it into the SQL through replaceLanguage. The query filters on a service code unless
 * the second argument is 0, in which case every row matches. execute prepares the query on a
 * pooled dbcenman connection, or on one given to setConnection, then binds the two arguments in
 * executeQuerys and stores the ResultSet for getResultSet and getResults.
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

public class CENMAN_EM_GET_USER_BY_SERV_EJEC_METHOD implements IExecutorMethod
{
  private String		strError				= null;
  private String		strMethodName				= null;

  private Vector		vArguments				= null;
  private Vector		vResultSet				= null;

  private boolean		bSetConnection				= false;
  /**
   * Language from init in upper case; because of the toUpperCase call, init needs a non-null
   * language.
   */
  private String		strLanguageUser				= null;
  private PreparedStatement	preparedStatement			= null;

  private Pool			refPool					= Pool.getInstance();
  private Connection		conndbcenman				= null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName	= strMethod;
    strLanguageUser	= strLanguage.toUpperCase();
    vArguments		= vArgumentValues;
  }

  /**
   * Null is ignored. A pooled connection is freed first, because once bSetConnection is true the
   * pool is no longer used.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman	= conn;
      bSetConnection	= true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only after execute has stored vResultSet; any other name is error 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_USER_BY_SERV_EJEC_QUERY"))
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
  	  throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the three-argument overload, this path calls prepare without closeStatements first.
   * openConnections then keeps whatever connection is already held, and preparedStatement is
   * overwritten.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement and returns a pooled connection before the new arguments are
      // taken.
      closeStatements();
      strMethodName	= strMethod;
      vArguments	= vArgumentsParam;

      prepare(nBrowseMode);
		
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return(vResultSet);
  }

  /**
   * A failed statement close is thrown with its error code and state and leaves the connection in
   * place. A failed release is thrown with the message from closeConnections.
   */
  public void closeStatements() throws SQLException
  {
    strError		= new String();
    boolean bError	= false;
    boolean bOk		= false;

    try
    {
      if(preparedStatement != null)
      {
        preparedStatement.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError	= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError	= true;
    }
	
    preparedStatement	= null;
	
    bOk	= !bError;
	
    if(bOk)
    {
      bOk = closeConnections();
    }
	
    if(!bOk)
    {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block for the one query, otherwise error 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

    // Each row's NAME and LOGIN_NAME come from correlated subqueries on GCSS_USER. The second
    // placeholder lets one statement serve both uses: when it is set to 0 the OR is true for every
    // row.
    String	sQuery	= "SELECT USER_ID, (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_CONF_SERV_BY_USER.USER_ID) AS NAME,    (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_CONF_SERV_BY_USER.USER_ID) AS LOGIN_NAME   FROM CENMAN_EM_CONF_SERV_BY_USER   WHERE COD_SERV_EJEC = ? OR ? = 0";

    // Swaps each LAN_i18N token for the upper-cased user language before the statement is
    // prepared.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    preparedStatement	= conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    preparedStatement.setMaxRows(0);
  }

  /**
   * Replaces every occurrence of aOldPattern with aNewPattern, scanning left to right without
   * overlap. For example, input A_LAN_i18N_B with pattern LAN_i18N and replacement ES first
   * appends A_ and ES. startIdx then moves to 2 + 8 = 10, and the tail _B is appended, giving
   * A_ES_B.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    // An empty pattern would match at the same index forever, so the input is returned as it is.
    if (aOldPattern.equals("")) 
    {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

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


  private boolean openConnections()
  {
    boolean bOk	= true;

    strError	= new String();

    if (!bSetConnection)
    {
      try
      {
        // Reuses a connection already held instead of fetching another from the pool.
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_USER_BY_SERV_EJEC_METHOD");

      }
      catch (Exception excp)
      {
        strError	+= "Msg=" + excp.getMessage() + "\r\n";
        bOk		= false;
      }
    }

    return(bOk);
  }

  private boolean closeConnections()
  {
    boolean bOk	= true;

    strError	= new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_USER_BY_SERV_EJEC_METHOD", conndbcenman);

      }
      catch(Exception excp)
      {
        strError	+= "Msg=" + excp.getMessage() + "\r\n";
        bOk		= false;
      }

      // Cleared even if freeing failed, so the next open always asks the pool.
      conndbcenman = null;
    }

    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux		= new Vector(1);

      Vector vQueryArgument		= (Vector)vArguments.get(0);
      // The block must hold exactly two values: the service code and the all-rows switch.
      if (vQueryArgument.size() != 2)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      preparedStatement.setString(1, (String)vQueryArgument.get(0));
      // The switch arrives as a string and passes through Double, so 2.9 binds as 2. With
      // arguments 12 and 0 the OR makes every row match, while 12 and 12 keep only rows with
      // COD_SERV_EJEC 12. A non-numeric value raises NumberFormatException, which is reported as
      // error -2.
      preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

      // Pair read by getResultSet: the query name at index 0 and the open ResultSet at index 1.
      Vector vResultSetQuery		= new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_USER_BY_SERV_EJEC_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet			= vResultSetAux;

      return(true);
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L ,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw(ex);
    }
    catch(Exception ex)
    {
      // Non-SQL failures, such as a bad cast or number format, become error -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
   }
}
