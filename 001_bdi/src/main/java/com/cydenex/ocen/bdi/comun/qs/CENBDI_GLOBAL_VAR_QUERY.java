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

/**
 * Lists global constants under four optional filters. The argument block holds 8 strings in
 * flag/value pairs: name pattern, description pattern, type code and modules. A flag of 0 makes "0
 * = ?" true and switches that filter off; any other value applies it. Name and description are
 * compared with LIKE on uppercased text, so they match case-insensitively and the caller supplies
 * any wildcards.
 */
public class CENBDI_GLOBAL_VAR_QUERY implements IExecutorMethod {

	/** Error found in trace */
	private String strError = null;

	/** QS method name */
	private String strMethodName = null;

	/** Argument values */
	private Vector vArguments = null;
	
	/** Result SET */
	private Vector vResultSet = null;

	/** Use external conection */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	/** Connection pool object  */
	private Pool refPool = Pool.getInstance();

	/** Connection class members */
	private Connection conndbcenbdi = null;

	/** Initialize executor */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/** Initialize executor with external connection*/
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// Releases any pooled connection before bSetConnection is set, after which
			// closeConnections leaves the external one alone.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Find returned QuerySet */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only valid after a successful execute; before it vResultSet is null.
		if (strQueryName.equals("CENBDI_GLOBAL_VAR_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/** Execute default query 
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute default query 
	 * @param nBrowseMode result set type
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/** Execute methodName query  with new arguments 
	 * @param strMethod method name
	 * @param vArgumentsParam new query arguments
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute methodName query  with new arguments 
	 * @param strMethod method name
	 * @param vArgumentsParam new query arguments
	 * @param nBrowseMode result set type
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement, and with it its result set, before rebinding the new
			// arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/** Close SQL resources 
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(ps0!=null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		//Release connections
		ps0 = null;

		// ps0 is cleared and the connection released before any close failure is reported.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/** Statements preparation method 
	 * @param nBrowseMode result set type
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException 
	{
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		// Parameters are bound later in executeQuerys. A wrong argument count is therefore only
		// detected after a connection has been taken and the statement prepared.
		ps0 = conndbcenbdi.prepareStatement("select ID_GLOBAL_CTE , GLOBAL_CTE, OPTIMIST_LOCK, COD_TIPO_VAR_PB, VALOR, DES_GLOBAL_CTE, MODULOS, IS_BORRABLE   from cenbdt_global_cte   where ( 0= ? OR UPPER(GLOBAL_CTE) LIKE UPPER(? ) )   and ( 0= ? OR UPPER(DES_GLOBAL_CTE) LIKE UPPER(? ) )   and ( 0= ? OR COD_TIPO_VAR_PB = ? )   and ( 0= ? OR MODULOS = ? )   order by UPPER(GLOBAL_CTE) ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/** Connect with connections references */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			// Open dbcenbdi connection 
			try {
				// Reuses a connection already held instead of taking another from the pool.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_GLOBAL_VAR_QUERY");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/** Close connections held */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			// Close dbcenbdi connection
			try { 
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_GLOBAL_VAR_QUERY", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open starts from the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	/** Executes queries */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		//Vector for many ResultSets. One for every returned ResultSet (Many array rows)
		Vector vResultSetAux = null; 

		boolean bOk = true;

		try {
			vResultSetAux = new Vector(1);
			Vector vQueryArgumentBlock;
			vQueryArgumentBlock = (Vector) vArguments.get(0);
			// Exactly 8 values, matching the 8 placeholders in order.
			if (vQueryArgumentBlock.size() != 8) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			// Flags are parsed as double, then truncated. For example, "1.9" gives 1, while "0.5"
			// gives 0 and so disables the filter. A non-numeric or null string ends up as code -2.
			ps0.setLong( 1, (new Double((String) vQueryArgumentBlock.get(0))).longValue());
			ps0.setString( 2, (String) vQueryArgumentBlock.get(1));
			ps0.setLong( 3, (new Double((String) vQueryArgumentBlock.get(2))).longValue());
			ps0.setString( 4, (String) vQueryArgumentBlock.get(3));
			ps0.setLong( 5, (new Double((String) vQueryArgumentBlock.get(4))).longValue());
			ps0.setString( 6, (String) vQueryArgumentBlock.get(5));
			ps0.setLong( 7, (new Double((String) vQueryArgumentBlock.get(6))).longValue());
			ps0.setString( 8, (String) vQueryArgumentBlock.get(7));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GLOBAL_VAR_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); 
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return bOk;
	}
}
