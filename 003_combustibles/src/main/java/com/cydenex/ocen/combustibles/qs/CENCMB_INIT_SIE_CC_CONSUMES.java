/*
 * Runs one parameterised SELECT against the "dbcencom" database and returns its ResultSet through
 * nested vectors. A call to execute goes to prepare, which checks that there is one argument
 * block, opens a pooled connection unless one was injected, and prepares the statement.
 * executeQuerys then binds the single numeric argument and stores a [query name, ResultSet] pair
 * in vResultSet, where getResultSet and getResults read it. The query returns each consumption
 * detail row whose total cost is not zero. Each row is joined to aggregation-level data by fuel
 * type when the type's level is 1, or by subtype when it is 2.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SIE_CC_CONSUMES 
	implements IExecutorMethod {
	// String for exceptions
	private String strError = null;
	// name of the query method
	private String strMethodName = null;
	// vector with all query arguments
	private Vector vArguments = null;
	// vector with all resultsets
	private Vector vResultSet = null;
	// true => connection already set
	private boolean bSetConnection = false;
	// Pool objects
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either a pooled connection, when bSetConnection is false, or one supplied by the
	 * caller.
	 */
	private Connection conndbcencom = null;
	/**
	 * Only records the method name and the argument blocks; the user, profile and locale values
	 * are ignored, and no connection is opened here.
	 */
	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Frees any pooled connection before adopting the caller's, so the pooled one is not kept.
	 * Once the flag is set, open and close leave the connection alone, and nothing here clears it
	 * again. A null argument is ignored.
	 */
	public void setConnection(Connection conn) {
		if(null != conn) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches the setMaxRows(0) call in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute. Element 0 of vResultSet is the pair, and element 1 of
	 * that pair is the ResultSet. Any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_SIE_CC_CONSUMES_QUERY")) {
			return(ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);	
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}		
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closes the previous statement and returns any pooled connection first; prepare then opens a
	 * fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			                                   ex.toString());
		}
	}
	//Public methods
	public Vector getResults() {
		return vResultSet;
	}
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(null != ps) 	ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare always creates a new statement.
		ps = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is expected per query, and this class runs exactly one query.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		ps = conndbcencom.prepareStatement(
			"SELECT    GRU.COD_GRUPO,    DET.COD_TIPO_COMBUSTIBLE,    DET.COD_SUBTIPO_COMBUSTIBLE,    DET.N_COMBUSTIBLE,    DET.COSTE_TOTAL_CONSUMO,    AGR.N_DATOS_NIVEL_AGR   FROM    CENCMB_RATIOS_CONSUMO_GRUPO GRU,    CENCMB_DET_RATIOS_CONSUMO DET,    CENBDT_V_TIPO_COMBUSTIBLE TIP,    CENCMB_DATOS_NIVEL_AGR AGR   WHERE    GRU.N_RATIOS_CONSUMO = ?    AND    DET.N_RATIOS_CONSUMO_GRUPO = GRU.N_RATIOS_CONSUMO_GRUPO    AND    TIP.N_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND    ( ( AGR.COD_TIPO_COMBUSTIBLE = DET.COD_TIPO_COMBUSTIBLE AND   \t TIP.NIVEL_AGREGACION = 1 )    OR    ( AGR.COD_SUBTIPO_COMBUSTIBLE = DET.COD_SUBTIPO_COMBUSTIBLE AND    TIP.NIVEL_AGREGACION = 2 ) ) AND    DET.COSTE_TOTAL_CONSUMO <> 0",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	// Private methods
	private boolean openConnections() {
		// Reuses a connection that is already held; it asks the pool only when none is held and
		// none was injected.
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(null == conndbcencom)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SIE_CC_CONSUMES");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Injected connections are neither freed nor cleared. A pooled one is set to null even if
		// freeing it failed.
		if(!bSetConnection) {
			try {
				if(null != conndbcencom)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SIE_CC_CONSUMES", conndbcencom);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The argument arrives as a string and is parsed as a double, then truncated: "12.7"
			// binds 12. A non-numeric string raises NumberFormatException, which becomes code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIE_CC_CONSUMES_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run keeps the earlier
			// results.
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
