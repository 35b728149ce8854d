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
 * Lists every distinct contractor from CENBDT_V_CONTRATA_EMPRESA, ordered by DESC_CONTRATA. The
 * description column is returned as DESCRIPCION.
 */
public class CENMAN_RP_all_contractor_query implements IExecutorMethod {

	// Variables de instancia utilizadas por todos los querys y metodos
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection. From then on, the pool is not used for
	 * this object.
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
		// Passing null keeps whatever connection is held now.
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
		// One entry for the single query. 0 asks for all rows.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Returns the resulset of one query given its name
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Callers must use exactly CENMAN_RP_ALL_CONTRACTOR_QUERY. Other names give error 13.
		if (strQueryName.equals("CENMAN_RP_ALL_CONTRACTOR_QUERY"))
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
			// Releases the previous statement and any pool connection before preparing again.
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

		// Set to null even after a failed close, so the statement is never reused.
		ps0= null;

		// On a statement close failure, the connection stays held and the statement error is
		// thrown. Reading results after this fails because closing the statement closes its
		// ResultSet.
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
		ps0= conndbcenman.prepareStatement("SELECT DISTINCT "+
				"  \t CODIGO ,   "+
				"\t DESC_CONTRATA AS DESCRIPCION   "+
				"FROM "+
				"  \t CENBDT_V_CONTRATA_EMPRESA   "+
				"ORDER BY DESC_CONTRATA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no limit on rows.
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
				// Fetched from the pool only when no connection is held and none was supplied.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_all_contractor_query");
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
					refPool.freeConnection("dbcenman", "CENMAN_RP_all_contractor_query", conndbcenman);
			}
			catch (Exception excp)  {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Always nulled, so the next run asks the pool again.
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
			// One argument block is still required, but it must be empty because the query has no
			// parameters.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Chequea que el bloque 0 tenga el nÑmero de argumentos necesario
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


			// Se asigna el nombre del query y el resultSet correspondiente
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_ALL_CONTRACTOR_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query has succeeded.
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
			// Any other failure, such as a block that is not a Vector, gives code -2.
			throw new GcqsQuerySystemException(-2L, e.toString());
		}
	}
}
