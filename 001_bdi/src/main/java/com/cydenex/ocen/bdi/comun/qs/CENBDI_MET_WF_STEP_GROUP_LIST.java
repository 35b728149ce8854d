/*
 * Reads every row and column of CENBDT_WF_STEP_GROUP through the IExecutorMethod contract, with no
 * query parameters. execute runs prepare, which checks that exactly one argument block was given,
 * opens a connection and prepares the statement. It then runs executeQuerys, which requires that
 * block to be empty and stores the executed ResultSet in vResultSet. Pool connections are returned
 * by closeStatements, but a connection given to setConnection is left to the caller.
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

public class CENBDI_MET_WF_STEP_GROUP_LIST implements IExecutorMethod
{
  private String                  strError           = null;

  // Variables for store de data
  private String                  strMethodName      = null;
  private Vector                  vArguments         = null;
  /**
   * After a successful run this holds one entry: a two-element Vector of query name and open
   * ResultSet. A failed run leaves the previous value in place.
   */
  private Vector                  vResultSet         = null;

  // Variables for set process
  private boolean                 bSetConnection     = false;
  private String                  strLanguageUser    = null;

  // Variables for SQL
  private PreparedStatement       ps0                = null;

  // Variables for store a conection
  private Pool                    refPool            = Pool.getInstance();
  private Connection              conndbcenbdi       = null;

  public void init(String strMethod, Vector vArgumentValues,
      long lUserId, String strUserName, 
      long lProfileId, String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must be non-null because it is upper-cased. The user, profile and country values
    // are not stored.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // A new Vector holding Integer 0 is built on each call.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_QRY_WF_STEP_GROUP_LIST")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Uses the arguments from init and any connection already held. SQLExceptions are wrapped with
   * code -1, while GcqsQuerySystemExceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    } catch (GcqsQuerySystemException e) {
      throw e;
    } catch (SQLException e) {
      throw new GcqsQuerySystemException(-1, e.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, 
                             Vector vArgumentsParam, 
                             int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    } catch (GcqsQuerySystemException e) {
      throw e;
    } catch (SQLException e) {
      throw new GcqsQuerySystemException(-1, e.toString());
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

    try {
      if (ps0 != null) {
        ps0.close();
      }
    }
    catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps0 = null;
    
    // When the statement close failed, closeConnections is skipped and strError keeps the
    // statement message. Otherwise a failed pool release is reported with its own message.
    if (!bError && closeConnections()) {
    } else {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    String sQueryToken0 = null;

    // The check on argument-block count comes before openConnections, so a bad call raises code 6
    // without taking a pool connection.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (openConnections()) {
    }
    else {
      throw new SQLException(strError);
    }

    // The text has no placeholder and no LAN_i18N token, so the language substitution returns it
    // unchanged and nothing is bound later.
    sQueryToken0 = "SELECT * FROM CENBDT_WF_STEP_GROUP";

    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // nBrowseMode sets the ResultSet type, for example TYPE_FORWARD_ONLY from the no-argument
    // execute, with read-only concurrency.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	 ps0.setMaxRows(0); // for no limit
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Without this early return, an empty pattern would be found at startIdx on every pass and
    // startIdx would never move.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() 
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {			  
          // A held connection is reused, so the pool is asked only when the field is null.
          if (conndbcenbdi == null)
                conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_STEP_GROUP_LIST");
      }
      catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }      
    }
    
    return bOk;
  }

  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_STEP_GROUP_LIST", conndbcenbdi);
      }
      catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }      
      // The field is cleared even if freeConnection threw, so the next open fetches a new
      // connection instead of reusing one in an unknown state.
      conndbcenbdi = null;

    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    Vector vResultSetAux = null;
    Vector vResultSetQuery = null;
    Vector vQueryArgument = null;
    try {

      vResultSetAux = new Vector(1);
      vQueryArgument = (Vector)vArguments.get(0);
      // The query takes no parameters, so the one block must be empty. Any value in it is rejected
      // with code 1.
      if (vQueryArgument.size() == 0) {
      }
      else {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_WF_STEP_GROUP_LIST");
      vResultSetQuery.add(1, (ResultSet)ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The result is assigned only after executeQuery returns, so getResultSet never sees a
      // half-built Vector.
      vResultSet = vResultSetAux;
      
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException e) {
      throw e;
    }
    catch (Exception e) {
      throw new GcqsQuerySystemException(-2, e.toString());
    }
    
    return true;
  }
}
