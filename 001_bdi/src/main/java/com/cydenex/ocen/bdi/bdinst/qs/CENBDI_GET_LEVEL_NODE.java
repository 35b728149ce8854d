/*
 * Looks up NUM_NIVEL for the element whose COD_FUNCIONAL equals the single supplied string, and
 * exposes the open ResultSet through the IExecutorMethod contract under the name
 * CENBDI_GET_LEVEL_NODE. Arguments arrive through init or the two-argument execute. Each execute
 * runs prepare, which validates the argument blocks, gets a connection and builds the statement,
 * and then executeQuerys, which binds the code and stores the result. Connections come from the
 * dbcenbdi pool unless setConnection provided one, and closeStatements closes the statement and
 * returns any pooled connection.
 */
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

public class CENBDI_GET_LEVEL_NODE implements IExecutorMethod {
	private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; the pool is then never asked for or given
	 * back a connection, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
 	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDI_GET_LEVEL_NODE() {
  }
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
 	public void setConnection(Connection conn) {
 		if (conn != null) {
 			// Returns any pooled connection while bSetConnection is still false, before the
 			// caller's connection replaces it.
 			closeConnections();
 			conndbcenbdi = conn;
 			bSetConnection = true;
 		}
 	}
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // A single 0 entry, one for the single query.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only meaningful after a successful execute, since vResultSet is null until then; any other
    // name fails with code 13.
    if (strQueryName.equals("CENBDI_GET_LEVEL_NODE")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L,strQueryName);
    }
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The previous statement and pooled connection are released before the new arguments are
      // stored, so a rerun starts from a fresh connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  public Vector getResults() {
    return vResultSet;
  }
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null) preparedStatement.close();
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    // The connection is freed only when the statement closed cleanly; otherwise an SQLException
    // carrying strError is thrown.
    if (!bError && closeConnections()) return;
    else throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // Exactly one argument block is required for the one query; otherwise it fails with code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) throw new SQLException(strError);
    preparedStatement = conndbcenbdi.prepareStatement("SELECT NUM_NIVEL "+
											"  FROM CENBDE_ELEMENTOS "+
											"  WHERE COD_FUNCIONAL = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero leaves the row count unlimited, per JDBC.
    preparedStatement.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				// Reuses a connection already held, so only the first prepare touches the pool.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_GET_LEVEL_NODE");
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
    return bOk;
  }
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
	 	if (!bSetConnection) {
		  try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_GET_LEVEL_NODE",conndbcenbdi);
		  } catch(Exception excp) { strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		  // Reset even when freeing failed, so a later openConnections asks the pool again.
		  conndbcenbdi = null;
		}
    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must contain exactly one string, the COD_FUNCIONAL to match; otherwise it fails
      // with code 1.
      if (vQueryArgument.size() !=  1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      preparedStatement.setString(1,(String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_GET_LEVEL_NODE");
      // The open ResultSet is stored as [name, ResultSet] for getResultSet and getResults.
      vResultSetQuery.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }  catch (GcqsQuerySystemException ex) {
        throw ex;
    } catch (Exception ex) {
      // Other failures, such as a non-String argument failing the cast, become code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }  
  }
}
