/*
 * Runs one read-only query listing distinct regulations linked to equipment-type rows, filtered by
 * an inventory id unless the second argument is zero, and exposes the result under the name
 * CENMAN_EM_REGULATIONQUERY. The call order is init, an optional setConnection, then execute,
 * after which getResultSet or getResults reads the stored name/ResultSet pair. closeStatements
 * closes the statement and frees a pooled connection, but leaves a supplied connection open.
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

public class CENMAN_EM_RegulationQuery implements IExecutorMethod
{
  private String strError = null, strMethodName = null;
  /**
   * vArguments must hold one block with two numeric strings. vResultSet holds a single
   * name/ResultSet pair.
   */
  private Vector vArguments = null, vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_RegulationQuery()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, 
                   String strCountry) 
  { 
    // The language and user values are ignored, since this query has no placeholder.
    strMethodName = strMethod;
    vArguments = vArgumentValues;    
  }
  
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Frees any pooled connection first, before bSetConnection flips and pool handling stops.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0)); //CENMAN_EM_RegulationQuery
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName)
                           throws NameNotFoundException
  {
    // The lookup name is uppercase and must match exactly. Before execute, vResultSet is null and
    // a match throws NullPointerException.
    if (strQueryName.equals("CENMAN_EM_REGULATIONQUERY"))
      { return(ResultSet) ((Vector) vResultSet.get(0)).get(1); }    
    throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute()
                  throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
                  throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) 
                  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
                  throws GcqsQuerySystemException
  {
    try
    {
      // A close failure here aborts before the new arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex)             { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults()
  {
    return vResultSet;
  }
  
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;
    try { if (ps0 != null) { ps0.close(); } }
    catch(SQLException sqlex) { strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps0 = null;
        
    // After a statement error the connection is kept and the statement error is thrown. Otherwise
    // a failed free throws its own message.
    if (!bError && closeConnections()) return;
    throw new SQLException(strError);        
  }
  
  private void prepare(int nBrowseMode) 
                throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, for the one query.
    if (vArguments.size() != 1)
    { throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); }
    
    if (!openConnections()) {
      throw new SQLException(strError);
    }   
    // The "? OR 0 = ?" pair makes the second value a switch. With arguments ("15","0") the test 0
    // = 0 holds, so every regulation with any equipment link is listed. With ("15","1") only those
    // linked to inventory 15 are listed. DISTINCT drops repeats from multiple links.
    ps0 = conndbcenman.prepareStatement("SELECT DISTINCT   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , " +
                                        "  CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , " +
                                        "  CENMAN_ML_REGLAMENTO.DES_REGLAMENTO " +
                                        "  FROM CENMAN_ML_REGLAMENTO , CENMAN_ML_REGLAMENTO_EQUIPOS , CENMAN_ML_REGL_TIPO_EQUIPO " +
                                        "  WHERE " +
                                        "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? OR 0 = ? ) AND " +
                                        "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " +
                                        "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO )",
                                        nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }
  
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try 
      {
        // Reuses a held connection and asks the pool only when none is held. Exceptions are
        // recorded and reported as false.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman",
		"CENMAN_EM_RegulationQuery");
      }
      catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }
  
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try 
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman",
	  "CENMAN_EM_RegulationQuery",conndbcenman);
      }
      catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even if freeing failed, so a later open fetches a new connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;
      //QUERY 1
      vQueryArgument = (Vector) vArguments.get(0);
      // The block needs two values, the inventory id and the filter switch, or code 1 is thrown.
      if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");    
      // Parsed as a double and truncated, so "7.8" binds 7. Bad input becomes code -2.
      ps0.setLong( 1 , new Double((String) vQueryArgument.get(0)).longValue()); 
      ps0.setLong( 2 , new Double((String) vQueryArgument.get(1)).longValue()); 
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_REGULATIONQUERY");     
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery); 

      // Published only after the query succeeds, so a failure keeps the earlier result.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }    
  }
}
