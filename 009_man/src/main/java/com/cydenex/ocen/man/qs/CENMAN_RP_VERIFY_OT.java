/*
 * Looks up a work order by its number within one revision, returning ID_OT, NUM_OT and DES_TRABAJO
 * from CENMAN_EM_ORDEN_TRABAJO. The caller first supplies the argument vector through init or the
 * execute overload that takes a method name. Prepare then checks for one argument block, gets a
 * pooled connection unless setConnection gave one, and prepares the statement. ExecuteQuerys
 * checks for two values, binds them and stores the ResultSet paired with a fixed query name.
 * CloseStatements closes the statement, which by JDBC also closes that ResultSet, and frees a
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

public class CENMAN_RP_VERIFY_OT implements IExecutorMethod {
	private String 					strError					= null;
	private String 					strMethodName				= null;
	private Vector 					vArguments					= null;
	private Vector 					vResultSet					= null;
	private boolean					bSetConnection				= false;
	private PreparedStatement		preparedStatement			= null;
	private Pool					refPool						= Pool.getInstance();
	private Connection				conndbcenman                = null;
	
    public CENMAN_RP_VERIFY_OT() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, 
					 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments	  = vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Any pooled connection is returned before the outside one is taken over.
			// bSetConnection then stops the pool calls, leaving the connection to the caller.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_VERIFY_OT_QUERY")) {
			// The stored structure is one pair of query name and ResultSet. vResultSet is null
			// until execute succeeds, so calling this earlier fails.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}					   
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * init must have run first, because prepare reads vArguments. Unlike the named overload, this
	 * does not close an earlier statement before preparing a new one.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments	  = vArgumentsParam;			
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}	
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement!=null) preparedStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// Short-circuiting means a statement-close failure throws without reaching
		// closeConnections. Otherwise a failure to free the pooled connection becomes the
		// exception message.
		if (bError==true || closeConnections()==false) throw new SQLException(strError);
	}				   
	
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	if (vArguments.size()!=1) {
    		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    	}
    	
    	if (openConnections()==false) throw new SQLException(strError);

		// Nothing here limits the result to one row. It can be empty when no order has that number
		// in the revision, so callers must check before reading.
		preparedStatement = conndbcenman.prepareStatement(	"SELECT " + 
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " + 
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " + 
		"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " + 
		"  FROM " + 
		"  CENMAN_EM_ORDEN_TRABAJO " + 
		"  WHERE " + 
		"   ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) AND " + 
		"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		preparedStatement.setMaxRows(0);
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_VERIFY_OT");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_VERIFY_OT", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {	
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are required: the order number, then the revision. A wrong count
			// gives code 1 after the statement is already prepared.
			if (vQueryArgument.size()!=2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// NUM_OT is bound as a long as well. Each String goes through Double and is truncated,
			// so "0012" binds 12 and "7.9" binds 7. Text that is not numeric ends as code -2.
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
				
            Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_VERIFY_OT_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
    }
}
