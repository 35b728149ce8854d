/*
 * Runs a five-table join that lists, for one REGIMEN value of CENBDT_TECNOLOGIAS, each measure
 * code with its operational indicator, installation code, ratio type and unit. init or the
 * three-argument execute sets the argument block. execute prepares the statement on a pooled or
 * caller-supplied connection, and executeQuerys binds the regimen and keeps the open ResultSet
 * under the name CENBDT_QRY_GET_INDIC_OPERATIVOS. Results stay readable until closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_MET_GET_INDIC_OPERATIVOS implements isf.domain.gcqs.IExecutorMethod {
	private String errorMessage = null;		  
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * Set by setConnection. While true, the pool is bypassed both when opening and when closing.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  //Connection related fields.
  private isf.db.Pool pool = isf.db.Pool.getInstance();
  private Connection connection = null;
  public void init(String method, Vector argumentValues, long userId,
    String userName, long profileId, String language, String country) {
      methodName = method;
      arguments = argumentValues;
  }
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
	}
  /**
   * A single zero entry, matching setMaxRows(0) in prepare, where zero means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add (0, new Integer(0));
    return maxNumberOfRecords;
  }
  public ResultSet getResultSet(String queryName) throws
    isf.domain.gcqs.NameNotFoundException {
    // Only this query name is served, from index 1 of the first result block, so this call must
    // follow a successful execute.
    if (queryName.equals("CENBDT_QRY_GET_INDIC_OPERATIVOS"))
      return (ResultSet) ((Vector) resultSets.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13, queryName);
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);// Browse mode
  }
  public boolean execute(int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }    
  }
	public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException{
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
	public boolean execute(String method, Vector argumentsParam, int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      // Releases the previous run first, so the earlier ResultSet is closed before the new one is
      // built.
      closeStatements();
      methodName = method;
      arguments = argumentsParam;
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }    
  }
  public Vector getResults() {
  	return resultSets;
	}
  public void closeStatements() throws SQLException { 
  	errorMessage = new String();
		boolean bError = false;
    try {
			if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
			errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
		}
		statement = null;
    // The connection is released only when the statement closed cleanly. Otherwise the gathered
    // message is thrown.
    if (!bError && closeConnections())
     	return;
    throw new SQLException(errorMessage);
	}
	private void prepare(int browseMode) throws SQLException, isf.util.GcqsQuerySystemException {
    // Exactly one argument block is accepted, matching the single query.
    if (arguments.size() != 1)
       				throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(errorMessage);
    
    // The join links the technology, indicator-per-technology, measure-indicator, installation and
    // indicator tables by their ID columns. The single placeholder filters A.REGIMEN and is bound
    // as a string in executeQuerys.
    statement = connection.prepareStatement(
                              "SELECT C.COD_MEDIDA,    E.COD_INDICADOR,    D.COD_INSTALACION,    E.TIPO_RATIO,    E.UNIDAD_MEDIDA   FROM CENBDT_TECNOLOGIAS A,    CENBDT_IND_OPER_TECNOLOGIA B,    CENBDT_MED_IND_OPERATIVOS C,    CENBDT_INSTALACIONES D,    CENBDT_INDICADORES_OPERATIVOS E   WHERE E.ID_IND_OPERATIVO = B.ID_IND_OPERATIVO AND    D.ID_INSTALACION = C.ID_INSTALACION AND    D.ID_TECNOLOGIA = B.ID_TECNOLOGIA AND    C.ID_IND_OPERATIVO = B.ID_IND_OPERATIVO AND    B.ID_TECNOLOGIA = A.ID_TECNOLOGIA AND    A.REGIMEN = ?",
                               browseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
  }
	private boolean openConnections() {
		boolean ok = true;
    errorMessage = new String();
          
		// The pool is used only when no caller connection was set and none is held yet.
		if (!connectionSet) {
			try {				
					if (connection == null)
						connection = pool.getConnection("dbcenbdi","CENBDT_MET_GET_INDIC_OPERATIVOS");
			}catch (Exception excp) {			
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		}		
		return ok;		
	}
	private boolean closeConnections() {
		boolean ok = true;
    errorMessage = new String();
          
	  // Only pooled connections are returned. The field is cleared so the next run fetches again.
	  if (!connectionSet) {
		  try {		 
		  		if (connection != null) 
				  		pool.freeConnection("dbcenbdi","CENBDT_MET_GET_INDIC_OPERATIVOS", connection);	
		  }catch (Exception excp) {				  
			  errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			  ok = false;
		  }
      connection = null;
	  }	  
	  return ok;  
  }
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
    try{
			Vector resultSetsAux = new Vector(1);
			Vector queryArguments;
      
      queryArguments = (Vector) arguments.get(0);
      // The block must hold exactly one value, the regimen, and it must be a String. Another type
      // fails the cast and is reported as code -2.
      if (queryArguments.size()!=1)
         throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      statement.setString(1,((String) queryArguments.get(0)));
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENBDT_QRY_GET_INDIC_OPERATIVOS");
			// The stored block is [query name, ResultSet], the layout that getResultSet reads.
			resultSetQuery.add(1, statement.executeQuery());
			resultSetsAux.add(0, resultSetQuery);
			resultSets = resultSetsAux;
			
      return true;
    }catch (SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
