/*
 * Runs one SQL query that lists the id, code and description of each project with FLG_INDICADOR =
 * 1 whose management-node hierarchy contains a given element. The single argument comes from init
 * or from an execute overload that takes a method name. execute calls prepare, which checks the
 * argument block, opens a connection and prepares the statement. executeQuerys then binds the
 * element id and stores the ResultSet with its query name in vResultSet for getResultSet. The
 * connection comes from the pool unless setConnection supplies one, which this class then neither
 * fetches nor frees.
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

public class CENMAN_EM_ProjectListByNode_Query implements IExecutorMethod {

// Atributos del sistema.

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * While true, the connection belongs to the caller, and openConnections and closeConnections
	 * skip it.
	 */
	private boolean bSetConnection = false;

// Atributos propios de los metodos.

	private PreparedStatement ps = null;

// Atributos de conectividad (Se añadiran en cada referencia a BD en el QS), en el cierre del Qs deben de quedara NULL.

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_ProjectListByNode_Query() {
	}

// Inicializa metodo

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {

		// Si nos han pasado una conexion valida
		if (conn != null) {
			// Releases any pooled connection before taking the caller's; a null argument is
			// ignored.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}


// Devuelve nueva propiedad con el numero maximo de registros del metodo.
	public Vector getMaxNumberOfRecords(){
    	Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
    	return vMaxNumberOfRecords;
  	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Nombre de la query que tiene que devovler el resultset.
		if (strQueryName.equals("CENMAN_EM_PROJECT_LIST_BY_NODE_QUERY")) {
			// Reads the ResultSet from the single name/ResultSet pair, so it needs a successful
			// execute first.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}

	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try	{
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

		try	{
			// Frees the previous statement and pooled connection first, so prepare fetches a
			// connection again.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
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

		this.strError = new String();
		boolean bError = false;

		try {
			// Cerramos el statement.
			if (ps != null) {ps.close();}
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed.
		ps = null;


		// The connection is released even after a statement close error; either failure throws.
		if (bError || !closeConnections()) {
			throw new SQLException(this.strError);
		}

	}


	// SQLException, GcqsQuerySystemException
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Validamos el numero de argumentos (De bloques y de querys.

		// Para cada query validamos numero de argumentos y generamos

		if (vArguments.size() != 1) {
			// Only one argument block is accepted because this class runs a single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}


		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

		// Preparamos.
		ps = conndbcenman.prepareStatement(
			"SELECT "+
			"  CENMAN_EM_PROYECTO.ID_PROYECTO, "+
			"  CENMAN_EM_PROYECTO.COD_PROYECTO, "+
			"  CENMAN_EM_PROYECTO.DES_PROYECTO "+
			"  FROM "+
			"  CENMAN_EM_PROYECTO "+
			"  WHERE "+
			"  ? IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
			"   \t\t\t\t\t FROM CENBDE_V_ELEMENTOS "+
			"  \t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_PROYECTO.ID_NODO_GESTION "+
			"  \t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) "+
			"  AND CENMAN_EM_PROYECTO.FLG_INDICADOR = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// No row limit. The statement above starts at each project's management node and, through
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, walks up to that node's parent and each
		// further ancestor. A project is therefore listed when the bound element is its own node
		// or any ancestor of it.
		ps.setMaxRows(0);
	}


	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {
			try {
				// A pooled connection already held is reused.
				if (this.conndbcenman == null) {this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ProjectListByNode_Query");}
			} catch (java.lang.Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections(){

		boolean bOk = true;

		this.strError = new String();

		// Only pooled connections are freed; a caller's connection stays set.
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_EM_ProjectListByNode_Query", this.conndbcenman);
				}
			} catch (java.lang.Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open fetches a new one.
			this.conndbcenman = null;
		}

		return bOk;
	}


	// SQLException, GcqsQuerySystemException, Exception
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			// Para cada query argument.
			vQueryArgument = (Vector)vArguments.get(0);

			// Validamos numero de argumentos.
			if (vQueryArgument.size() != 1) {
				// The single value is the element id.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Parsed through Double and truncated, so "7.0" binds 7; a non-numeric string ends as
			// code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PROJECT_LIST_BY_NODE_QUERY");
			// The ResultSet stays tied to ps and stays usable only until closeStatements closes
			// the statement.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failure keeps the previous results.
			this.vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}


}
