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
 * Runs one read-only query on "dbcenman". It returns ID_REVISION rows only when
 * CENMAN_RP_HIST_ESTADOS has an entry for the given revision and COD_ESTADO. An empty result means
 * no such entry.
 */
public class CENMAN_RP_Verify_Revision_Is_Aprobed_Query implements IExecutorMethod {

	// Variables de instancia utilizadas por todos los querys y metodos
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection. From then on, the connection belongs to the caller and is never
	 * fetched from or returned to the pool here.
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
		if (conn != null) {
			// Si tiene una conexion previa, la libera
			closeConnections();
			// Coge la nueva connection y pone el flag
			conndbcenman = conn;
			// Any pool connection held before is released above, before the caller's connection
			// replaces it.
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
		// Index 0 maps to the only query. 0 asks for all records.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Returns the resulset of one query given its name
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Only CENMAN_RP_VERIFY_REVISION_IS_APROBED_QUERY is known. Any other name gives error 13.
		if (strQueryName.equals("CENMAN_RP_VERIFY_REVISION_IS_APROBED_QUERY"))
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
			// The previous statement and any pool connection are released before new ones are
			// prepared.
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
			// Error code and SQL state are kept in the message of the SQLException thrown below.
			strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}

		ps0= null;

		// The connection is released only if the statement closed cleanly. The ResultSet from the
		// last run is closed along with its statement.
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
		ps0= conndbcenman.prepareStatement("SELECT ID_REVISION FROM CENMAN_RP_HIST_ESTADOS WHERE ID_REVISION = ? AND COD_ESTADO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 removes any row limit.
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
				// Connections stay open between runs until closeConnections releases them.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_Verify_Revision_Is_Aprobed_Query");
			}
			catch (Exception excp)  {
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
					refPool.freeConnection("dbcenman", "CENMAN_RP_Verify_Revision_Is_Aprobed_Query", conndbcenman);
			}
			catch (Exception excp)  {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if the pool rejected it, so a stale connection is never reused.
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
			// Argument order is the reverse of the element query: revision id first, then state
			// code.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Chequea que el bloque 0 tenga el nÑmero de argumentos necesario
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// "7.0" and "7.8" both bind as 7. Text that is not a number fails with code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));

			// Se asigna el nombre del query y el resultSet correspondiente
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_VERIFY_REVISION_IS_APROBED_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only on success. A failed run leaves earlier results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException e) {
			throw new GcqsQuerySystemException(-1L, e.toString());
		}
		catch(GcqsQuerySystemException e) {
			throw e;
		}
		catch (Exception e) {
			// Cast and number-format errors end here with code -2.
			throw new GcqsQuerySystemException(-2L, e.toString());
		}
	}
}
