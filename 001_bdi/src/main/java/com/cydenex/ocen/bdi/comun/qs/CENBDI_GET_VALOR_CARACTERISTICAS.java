package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executes one query returning characteristic values for a list of elements. It takes exactly one
 * argument block of two entries: the characteristic code as a String, then a non-empty String[] of
 * element ids for the IN list.
 */
public class CENBDI_GET_VALOR_CARACTERISTICAS implements IExecutorMethod {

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
	/**
	 * Statement for the single query. In JDBC, closing it also closes the ResultSet it returned.
	 */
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
			// Any pooled connection is released first. This must run before bSetConnection is set,
			// because closeConnections skips the release once it is true. From then on the caller
			// owns the connection and it is never returned to the pool here.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports 0 as the record limit, matching setMaxRows(0) in prepare, which in JDBC means no
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Find returned QuerySet */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only valid after a successful execute, since vResultSet is null before that. The name
		// must equal the one stored in executeQuerys.
		if (strQueryName.equals("CENBDI_GET_VALOR_CARACTERISTICAS")) {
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
			// Drops the previous statement and pooled connection, so result sets from an earlier
			// execute are closed. prepare then takes a connection again.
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

		// ps0 is cleared and the connection released even when the close fails. The exception is
		// raised only after both.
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
		// One argument block per query, and there is exactly one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		Vector vQueryArgumentBlock;
		vQueryArgumentBlock = (Vector) vArguments.get(0);
		if (vQueryArgumentBlock.size() != 2) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
		// Tracks which cast is in progress. A ClassCastException then reports 12 when index 0 was
		// not a String and 11 when index 1 was not a String[].
		boolean bArrayExpected = false;
		try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT ID_SECUENCIAL_ELEMENTOS,    VALOR.VALOR_CARACTERISTICA AS VALOR   FROM CENBDE_VALOR_CARAC_TIPO VALOR,   \t CENBDE_TIPO_RESTO TIPO,   \t CENBDE_ELEMENTOS ELEM   WHERE TIPO.COD_CARACTERISTICA = ?   \t AND ELEM.ID_SECUENCIAL_ELEMENTOS in (? )   \t AND TIPO.COD_TIPO_ELEMENTO = ELEM.COD_TIPO_ELEMENTO   \t AND TIPO.ID_TIPO_RESTO = VALOR.ID_TIPO_RESTO   \t AND VALOR.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO");

		bArrayExpected = false;
		ptSQL0.setArgument( 0, (String) vQueryArgumentBlock.get(0), 1);
		bArrayExpected = true;
		// An empty id list is rejected with 19 because it would leave the IN list with no values.
		if (((String[]) vQueryArgumentBlock.get(1)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		ptSQL0.setArgumentArray(1, (String[]) vQueryArgumentBlock.get(1), 1);
		try {
			ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		}
		catch (NotEnoughArgumentsException neaex) {
			// Too few template arguments is reported as an SQLException, which execute turns into
			// code -1.
			throw new SQLException(neaex.toString());
		}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		} 

	}

	/** Connect with connections references */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			// Open dbcenbdi connection 
			try {
				// Reuses a connection already held, so repeated prepare calls take at most one
				// from the pool.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_GET_VALOR_CARACTERISTICAS");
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
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_GET_VALOR_CARACTERISTICAS", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next openConnections asks the pool for a fresh
			// one.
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
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_VALOR_CARACTERISTICAS");
			vResultSetQuery.add(1, ps0.executeQuery());
			// Results are kept as one entry [query name, ResultSet], which getResultSet reads back
			// by index.
			vResultSetAux.add(0, vResultSetQuery); 
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return bOk;
	}
}
