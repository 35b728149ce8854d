/*
 * Runs one warehouse query against the pooled "dbcenman" database and returns its open ResultSet
 * under a fixed query name. A caller stores arguments with init or with the execute overload that
 * takes them. execute then calls prepare, which checks the argument blocks, gets a connection and
 * compiles the SQL. After that, executeQuerys binds three values and stores the ResultSet in
 * vResultSet. The statement, connection and error text are shared fields, so closeStatements is
 * what returns a pooled connection. A connection given through setConnection is used as is and is
 * never handed back to the pool.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_ALMACENES_TABLET_METHOD
	implements IExecutorMethod {
	
	/**
	 * Holds error text from openConnections, closeConnections and closeStatements; each resets it
	 * to empty first, so it keeps only the latest failure.
	 */
	private String	strError = null;
	private String	strMethodName = null;
	private Vector	vArguments = null;
	private Vector	vResultSet = null;
	/**
	 * Becomes true once setConnection adopts a caller's connection; it is never reset, so from
	 * then on open and close leave the connection alone.
	 */
	private boolean bSetConnection = false;
	private String	strLanguageUser = null;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection	conndbcenman = null;

	public CENMAN_GET_ALMACENES_TABLET_METHOD(){
	}

	/**
	 * Keeps only the method name, the upper-cased language and the argument blocks; user, profile
	 * and country are not used.
	 */
	public void init( String strMethod, Vector vArguments, long lUserId,
					  String strUserName, long lProfileId, String strLanguage,
					  String strCountry ){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArguments;
	}

	// optativo
	public void setConnection( Connection  conn ){
		// A null connection is ignored; otherwise any pooled connection held so far is freed
		// before the caller's one replaces it.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute: the name must match exactly, and the ResultSet sits
	 * at index 1 of the first stored block.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_GET_ALMACENES_TABLET_QUERY"))
			return  (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}

    public boolean execute(String strMethod, Vector vArguments)
			throws GcqsQuerySystemException {
        return execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so the previous statement and pooled connection are released
	 * before prepare borrows again.
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}
	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		ps = null;
		// The connection is freed only when the statement closed cleanly; the thrown SQLException
		// carries the last collected error text.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Queries definidas.
		String sQuery;

		// Exactly one argument block is accepted because one query is run; error code 6 otherwise.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// With a third parameter of 0, "? = 0" is true and every linked warehouse is returned
		// whatever its CREATE_DATE; any other value keeps only warehouses created after the bound
		// date.
		sQuery = "SELECT CODIGO, DESCRIPCION, FLG_ALMACEN_DEFECTO   "+
                    "FROM CENMAN_ALMACEN, CENMAN_ALMACEN_NODO,    "+
                    "(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS    "+
                    "where cod_jerarquia in (select PathUpId(cast(? as INTEGER)))) ELEMENTOS   "+
                    "WHERE CENMAN_ALMACEN.CODIGO = CENMAN_ALMACEN_NODO.COD_ALMACEN    "+
                    "AND CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    "+
                    "AND (CENMAN_ALMACEN.CREATE_DATE > ? OR ? = 0)";
		// The query holds no LAN_i18N token, so this leaves the text unchanged.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Zero tells JDBC to impose no row limit.
		ps.setMaxRows(0);
	}

	// Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
	public static String replaceLanguage(
			String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at startIdx forever without advancing, so the input is
		// returned as is.
		if ( aOldPattern.equals("") ){
		   return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// startIdx jumps past each match in the input, so inserted text is never rescanned; "A
		// LAN_i18N B" with "ES" gives "A ES B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Borrows only when no caller connection is set and none is held, so repeated prepare
		// calls reuse one connection.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_ALMACENES_TABLET_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_GET_ALMACENES_TABLET_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows afresh.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery, vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			int nPos = 0;

			// Query[0] CENMAN_GET_ALMACENES_TABLET_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// The block needs exactly three strings: element id, date and the date-filter switch;
			// code 1 otherwise.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");

			// Parsed as Double and truncated, so "42" and "42.9" both bind 42; non-numeric text
			// falls to the generic handler with code -2.
			ps.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());
			ps.setDate(2, new Date(DateConverse
					.stringToDate((String) vQueryArgument.get(1)).getTime()));
			ps.setLong(3, new Double((String) vQueryArgument.get(2))
					.longValue());

			// Add ResultSet
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(nPos++, "CENMAN_GET_ALMACENES_TABLET_QUERY");
			vResultSetQuery.add(nPos++, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure keeps earlier results.
			vResultSet = vResultSetAux;
		}catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex)  {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}

	
	
}
