/*
 * Runs one query that, for a single work order id, totals the planned quantity of each spare part
 * and pairs each total with a limit quantity looked up through the part's family code. init or
 * execute(String, Vector) stores the argument blocks. prepare opens or reuses the dbcenman
 * connection and compiles the statement. executeQuerys binds the id and runs the query, and
 * getResultSet returns the cursor by query name. The connection, statement and result vector are
 * shared fields, so a returned result set stays usable only until closeStatements or the next
 * execute(String, Vector) closes them.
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

public class CENMAN_EM_GET_MATERIAL_RESOURCES_WO_METHOD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
  private Vector vResultSet = null;
	/**
	 * Set once setConnection adopts a caller's connection and never cleared afterwards, which
	 * switches both pool calls off for the life of this object.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null connection changes nothing; otherwise any pooled connection held so far is
		// released before the given one replaces it.
		if (conn != null) {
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Only this exact name is served, and it needs a prior successful execute; the cursor sits
		// at index 1 of the single name and ResultSet pair built by executeQuerys.
		if (strQueryName.equals("CENMAN_EM_GET_MATERIAL_RESOURCES_WO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			
    throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		// The default mode 1003 ends up as the result-set type argument of prepareStatement.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Closing first releases the previous statement and, for a pooled connection, hands
			// the connection back so prepare fetches a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try{
				if (ps != null)
					ps.close();
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			ps = null;
			
		// Returns quietly only when both the statement close and the connection release succeeded;
		// otherwise the message gathered by the failed step is thrown.
		if (!bError && closeConnections() )
			return;	
		
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		
		// The inner view totals can_prevista per part for the bound work order; the outer scalar
		// subquery must give at most one cantidad per part, and yields null when no limit row
		// matches the part's family.
		String sQuery = "select id_rpto, cant_prev,   \t " + 
        "(select cantidad from cenman_rpto_limit, cenman_repuesto   \t \t\t " + 
        "where cenman_rpto_limit.cod_rpto = cenman_repuesto.cod_familia   \t\t\t " + 
        "and cenman_repuesto.id_rpto = tabla.id_rpto) as cant_limite   " + 
        "from (   " + 
        "select cenman_em_ot_pr_repuestos.id_rpto,sum(can_prevista) as cant_prev   " + 
        "from cenman_em_ot_pr_repuestos   " + 
        "where id_ot = ?   " + 
        "group by cenman_em_ot_pr_repuestos.id_rpto) tabla";
        
		
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
			   if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MATERIAL_RESOURCES_WO_METHOD");
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	// A connection handed in through setConnection is never returned to the pool here.
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
	      if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MATERIAL_RESOURCES_WO_METHOD", conndbcenman);
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as text, is parsed as a double and then truncated, so "42" and "42.9"
			// both bind 42; a non-numeric string or a non-String value is reported as code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MATERIAL_RESOURCES_WO_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The field is replaced only after the query ran, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
		return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
