/*
 * Runs one parameterized query that returns every column of the Cenman_Config_Tipos rows for one
 * entity type code. The caller runs init with one argument block, may supply its own connection
 * through setConnection, then calls execute; prepare takes a pooled connection when none was given
 * and builds the statement, and executeQuerys binds the code and keeps the open ResultSet under
 * the query name. getResultSet hands it back, and closeStatements closes the statement and frees a
 * pooled connection.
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

public class CENMAN_GET_CONFIG_TIPOS_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Marks a caller-owned connection, which openConnections and closeConnections then never touch.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psQuery = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  

  //Constructor
  public CENMAN_GET_CONFIG_TIPOS_METHOD() {}
  
  //Methods
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName  = strMethod;
    // Throws NullPointerException on a null language.
    strLanguageUser  = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // While bSetConnection is still false this returns a pooled connection before the field is
      // overwritten.
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }  

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENMAN_GET_CONFIG_TIPOS_QUERY"))
    {
      // Element 1 of the single block is the ResultSet; if execute has not succeeded yet,
      // vResultSet is null and this throws NullPointerException.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    boolean bResult = false;
    try
    {
      prepare(nBrowseMode);
      bResult = executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    return bResult;
  }


  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    boolean bResult = false;
    try
    {
      // Releases the old statement, its ResultSet and any pooled connection before preparing
      // again.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      // The new block is assigned above, so the count prepare checks comes from the new
      // arguments.
      prepare(nBrowseMode);
      bResult = executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    return bResult;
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
      if(psQuery != null)
      {
         psQuery.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()  + "\r\n";
      bError = true;
    }
    // Cleared even after a failed close, so the same statement is not closed twice.
    psQuery = null;
    if(!bError)
    {
      // Only reached when the statement closed cleanly; a failure throws without releasing the
      // connection.
      if(closeConnections())
      {
        return;
      }
      else
      {
        throw new SQLException(strError);
      }
    }
    else
    {
      throw new SQLException(strError);
    }
  }
  
  
  //Private
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    
    // Exactly one argument block, one per query run here.
    if (vArguments.size()        != 1)
    {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    

    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    
    // SELECT * makes the result columns follow the table definition, so readers must look them up
    // by name or order as the table defines them.
    String sQuery = "SELECT * FROM Cenman_Config_Tipos   where cod_tipo_entidad = ?";
    // The text has no LAN_i18N token, so it comes back unchanged.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
    psQuery                   = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);
  }

  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
		// Guards against an empty pattern, which indexOf would find at every position without
		// advancing, looping forever.
		if ( aOldPattern.equals("") ) {
		    return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each non-overlapping match is replaced in order; "LAN_i18NLAN_i18N" with "FR" gives
		// "FRFR".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );
		  startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(this.conndbcenman == null)
        {
          // Taken from the pool only when no connection is held.
          this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_CONFIG_TIPOS_METHOD");
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try
      {
        if(this.conndbcenman != null)
        {
          refPool.freeConnection( "dbcenman", "CENMAN_GET_CONFIG_TIPOS_METHOD", this.conndbcenman);
        }
      }
      catch ( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared whether or not freeing succeeded, so the next open asks the pool again.
      this.conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    boolean bResult = false;
    try
    {
      Vector vResultSetAux = new Vector(1);
	   int nArgumentsQuery = 0;
	   
    //Getting arguments for query
    Vector vQueryArgument;
    vQueryArgument = (Vector)vArguments.get(0);
      
    nArgumentsQuery = vQueryArgument.size();
    // The block must carry exactly one value, the entity type code.
    if(nArgumentsQuery != 1)
    {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    
    //Initializing (setting argument values)
    psQuery.setString(1, (String)vQueryArgument.get(0));
    
    //Executing query
    Vector vResultSetQuery;
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENMAN_GET_CONFIG_TIPOS_QUERY");
    // The returned ResultSet remains bound to psQuery until closeStatements closes it.
    vResultSetQuery.add(1, psQuery.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);
    
      
    //Returning result as a vector
    vResultSet = vResultSetAux;
      
    bResult = true;
    
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Passed through unchanged so the code 1 error is not rewrapped by the next catch.
      throw ex;
    }
    catch(Exception ex)
    {
      // Non-SQL failures, such as a non-String argument causing a ClassCastException, are reported
      // with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return bResult;
  }

}//end class
