/*
 * Runs one parameterised SELECT on CENCMB_SHIPMENT under the IExecutorMethod contract, returning
 * rows whose N_CONTRATOS and COD_STATE equal two string arguments. A caller sets inputs with init,
 * or with the execute overload that takes a method name and arguments. execute then opens or
 * reuses a connection, prepares the statement, binds the arguments and stores the ResultSet, which
 * getResultSet or getResults hand out. The connection comes from the pool under the name dbcencom
 * unless setConnection supplies one, and closeStatements closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SHIPMENTS_OPEN_BY_CONTRACT
  implements IExecutorMethod
{
  /**
   * Error text that openConnections, closeConnections and closeStatements each reset before adding
   * to, so it holds messages from the most recent of these calls.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds one block per query; the single block here is itself a Vector of two strings read by
   * executeQuerys.
   */
  private Vector vArguments = null;
  /**
   * Replaced only after a successful run: element 0 is a two-item Vector of the query name and its
   * ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * True once the caller has supplied a connection; from then on openConnections and
   * closeConnections skip the pool and leave that connection to the caller.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool =Pool.getInstance();
  // Declaracion conexiones;
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    // Upper-cased here for replaceLanguage in prepare; a null language throws NullPointerException
    // at this point.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if ( conn!=null )
    {
      // Hands back any connection this object took from the pool before adopting the caller's, so
      // the pooled one is not left held.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // A single zero, matching the setMaxRows(0) in prepare, which JDBC treats as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this exact name is served, and it reads index 1 of the first result block, so a
    // successful execute must come first or vResultSet is still null.
    if ( strQueryName.equals("CENCMB_GET_SHIPMENTS_OPEN_BY_CONTRACT") )
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments stored by init and reuses a connection if one is already held.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }



  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }



  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and returns a pooled connection first, so prepare takes a
      // fresh one; a close failure arrives as SQLException and is wrapped below with code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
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
      if ( ps != null )
      {
        ps.close();
      }
    }
    catch ( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close it again.
    ps = null;

    // A statement close error and a failed connection release both end in one SQLException
    // carrying the collected text.
    if ( bError || !closeConnections() )
    {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because this executor runs one query.
    if ( vArguments.size()!=1 )
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if ( !openConnections() )
      throw new SQLException(strError);

    String sQuery = "SELECT * FROM CENCMB_SHIPMENT   WHERE N_CONTRATOS = ?    AND COD_STATE = ?";
    // Each LAN_i18N token in the SQL becomes the user language from init; SQL text without the
    // token comes back unchanged.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser );
    ps = conndbcencom.prepareStatement(sQuery, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);

  }
  
  /**
	 * Replaces all occurrences of a pattern str. 
	 *
	 * @param aInput the input <code>String</code> 
	 * @param aOldPattern the old pattern to replace
	 * @param aNewPattern the new pattern to replace
	 * @return new string created from aInput by replacing each
	 * occurence of <code>aOldPattern</code> with
	 * <code>aNewPattern</code>
	 */
	public static String replaceLanguage(
	  String aInput,String aOldPattern,String aNewPattern)
	{
	  if( aOldPattern.equals("") )
	  {
	    // Prevent a common mistake: an empty old pattern will replace every 
	    // character with the new pattern.
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  // startIdx and idxOld delimit various chunks of aInput; these 
	  // chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // For example, replacing "ab" in "xabyab" with "Z" finds matches at 1 and 4, appends "x",
	  // "Z", "y", "Z" and then the empty tail, giving "xZyZ".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	  {
	    // grab a part of aInput which does not include aOldPattern
	    result.append(aInput.substring(startIdx, idxOld));
	    // add aNewPattern to take place of aOldPattern
	    result.append(aNewPattern);
	    // reset the startIdx to just after the current match, to see 
	    // if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	  // the final chunk will go to the end of aInput
	  result.append(aInput.substring(startIdx));
	  return result.toString();
	}

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // A held connection is reused, so repeated prepare calls on one instance draw at most one
        // connection from the pool until closeConnections clears it.
        if ( conndbcencom==null )
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SHIPMENTS_OPEN_BY_CONTRACT");
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }


  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // The field is set to null after this even if freeing fails.
        if ( conndbcencom!=null )
          refPool.freeConnection("dbcencom", "CENCMB_GET_SHIPMENTS_OPEN_BY_CONTRACT", conndbcencom);
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold exactly two values: the contract number, then the state code.
      if ( vQueryArgument.size()!=2 )
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // The contract number is parsed as a double and truncated, so "1234" and "1234.7" both bind
      // 1234; a non-numeric string throws NumberFormatException, wrapped below with code -2.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setString(2, (String)vQueryArgument.get(1));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SHIPMENTS_OPEN_BY_CONTRACT");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query has run, so a failure leaves the previous results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( Exception ex )
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
