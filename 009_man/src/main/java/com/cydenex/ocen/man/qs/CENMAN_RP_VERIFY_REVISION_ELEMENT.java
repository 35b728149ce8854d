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

/**
 * Runs one read-only query on the pool connection "dbcenman". Its open ResultSet is exposed under
 * the name CENMAN_RP_VERIFY_REVISION_ELEMENT_QUERY until closeStatements is called.
 */
public class CENMAN_RP_VERIFY_REVISION_ELEMENT implements IExecutorMethod {

	// Variables de instancia utilizadas por todos los querys y metodos
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once a caller has supplied the connection, openConnections and closeConnections leave
	 * conndbcenman alone, so that connection is never returned to the pool here. The flag is never
	 * cleared.
	 */
	private boolean bSetConnection = false;

	/** Prepared Statements */
	private PreparedStatement ps0 = null;

	// Referencia al pool de conexiones y conexiones
	private Pool refPool= Pool.getInstance();

	/** Connection */
	private Connection conndbcenman =  null;

	/**
	 * Metodo que se llama inmediatamente despues del constructor
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * Permite cambiar la connection en una clase ya creada para la ejecución de este método
	 */
	public void setConnection(Connection conn) {
		// A null argument is ignored and the current connection stays in use.
		if (conn != null) {
			// Si tiene una conexion previa, la libera
			closeConnections();
			// Coge la nueva connection y pone el flag
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * <0> means retrieve all records<br>
	 *    [x] in the method's name means the maximum records retrieved<br>
	 *    are 'x'.<br>
	 * <1> means retrieve up to 'x' records<br>
	 * <x> means that 'x' should be is retrieved<br>
	 * <-1> means don't retrieve records for this method<br>
	 *  The order is vMaxNumberOfRecords(0) = max number of record for first query<br>
	 *                vMaxNumberOfRecords(1) = max number of record for second query<br>
	 *                etc<br>
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry because there is one query. 0 means all records, which matches
		// setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Returns the resulset of one query given its name
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// The name must match exactly, including case. vResultSet stays null until a query has
		// run.
		if (strQueryName.equals("CENMAN_RP_VERIFY_REVISION_ELEMENT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	 * Executes the method using the browse mode TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Executes the query using the given browse mode
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException e) {
			throw e;
		}
		catch(java.sql.SQLException e) {
			throw new GcqsQuerySystemException(-1L, e.toString());
		}
	}


	/**
	 * Executes the method using the new arguments and the browse mode TYPE_FORWARD_ONLY.
	 * Existing statements are released before set the new ones
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Executes the method using the new arguments and the browse mode.
	 * Existing statements are released before set the new ones
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closing the old statement also releases a pool-owned connection, so prepare obtains
			// a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException e) {
			throw e;
		}
		catch(java.sql.SQLException e) {
			throw new GcqsQuerySystemException(-1L, e.toString());
		}
	}


	/**
	 * Returns the results of the query
	 */
	public java.util.Vector getResults() {
		return vResultSet;
	}


	/**
	 * Closes all opened statements and result sets to this object.
	 * Throws a SQLException if can't nor close some statement or its result set
	 */
	public void closeStatements() throws java.sql.SQLException {
		boolean bError = false;
		strError = new String();

		// Close PreparedStatements...
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException e) {
			strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}

		// Dropped even if close failed, so the next prepare always creates a new statement.
		ps0= null;

		// If the statement failed to close, the connection is not released and strError still
		// holds the statement error. Closing the statement also closes its ResultSet, so results
		// handed out earlier can no longer be read.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}


	/**
	 * Prepares all queries of this method.
	 * A browse mode and the scrollable capability can be specified.
	 * The right connection(s) from connection pool are retrieved.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Chequea que el tamaÒo de los bloques coincida con el nÑmero de querys
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// Get connection(s) from pool
		if (! openConnections())
			throw new SQLException(strError);

		// Prepared Statement 0
		ps0= conndbcenman.prepareStatement("SELECT   "+
				"CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   "+
				"CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   "+
				"CENMAN_RP_ELEMENTOS.DES_ELEMENTO   "+
				"FROM   "+
				"CENMAN_RP_ELEMENTOS   "+
				"WHERE "+
				"   ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO = ? ) AND "+
				"   ( CENMAN_RP_ELEMENTOS.ID_REVISION = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps0.setMaxRows(0);

	}


	/**
	 * Opens all connections used by this class and
	 * returns TRUE if the connections were opened succesfully.
	 * Otherwise returns FALSE and sets the error message.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Obtiene la conexion 'dbcenman'
			try {
				// A connection already held is reused. The pool is asked only when none is held.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_VERIFY_REVISION_ELEMENT");
			}
			catch (Exception excp)  {
				// Any pool failure becomes a false return, with its message in strError.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Closes all connections used by this class and
	 * returns TRUE if the connections were closed succesfully.
	 * Otherwise returns FALSE and sets the error message.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Libera la conexion 'dbcenman'
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_VERIFY_REVISION_ELEMENT", conndbcenman);
			}
			catch (Exception excp)  {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next openConnections fetches a new
			// one.
			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 * Executes all the queries contained in this methos
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Query 0
			Vector vResultSetAux = new Vector(1);
			// Block 0 must hold exactly two Strings: the element code, then the revision id.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Chequea que el bloque 0 tenga el nÑmero de argumentos necesario
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get(0));
			// The revision id is parsed as a double and truncated. "12" and "12.9" both give 12,
			// and "1e3" gives 1000. A non-numeric or null value ends as code -2.
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			// Se asigna el nombre del query y el resultSet correspondiente
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_VERIFY_REVISION_ELEMENT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failed call keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException e) {
			// Codes are -1 for an SQL error, 1 for a wrong argument count and -2 for any other
			// failure, such as a bad cast or number.
			throw new GcqsQuerySystemException(-1L, e.toString());
		}
		catch(GcqsQuerySystemException e) {
			throw e;
		}
		catch (Exception e) {
			throw new GcqsQuerySystemException(-2L, e.toString());
		}
	}
}
