/*
 * Computes two cost totals for one inventory item from the dbcenman database, each the sum of real
 * quantity times unit price over work-order parts whose scope code matches case-insensitively: one
 * over material parts and one over other parts. A caller sets the arguments with init and calls
 * execute, or passes them straight to execute. prepare gets a connection and prepares both
 * statements, then executeQuerys binds one argument block per statement and stores each result set
 * under its query name in vResultSet. Those results are read through getResultSet or getResults
 * until closeStatements releases the statements and any pooled connection.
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

public class CENMAN_INV_Alarm_Cost_Maintenance_Externos_Query implements IExecutorMethod {

	// String que identifica el error en caso de existir
	private String strError = null;
	// String que identifica el método a ejecutar
	private String strMethodName = null;
	// Vector que contiene los argumentos de las queries
	private Vector vArguments = null;
	// Vector que contiene la estructura de resulsets
	private Vector vResultSet = null;
	// Variable que indica si la conexión fue provista o no
	private boolean bSetConnection = false;
	// Statements para cada una de las querys
	private PreparedStatement	ps0 = null;
	/**
	 * ps0 runs the material-parts total and ps1 the other-parts total; both are rebuilt on each
	 * prepare.
	 */
	private PreparedStatement	ps1 = null;
	// Pool de conexiones
	private Pool refPool = Pool.getInstance();
	// Conexión usada por las querys
	private Connection conndbcenman = null;

	/*
	 * Constructor
	 */
	public CENMAN_INV_Alarm_Cost_Maintenance_Externos_Query() {
		super();
	}

	/**
	 * Only stores the method name and arguments; no connection is taken until execute. The
	 * arguments must be two Vectors, each holding an id string and a scope code.
	 */
	public void init(String strMethod, Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection is handed back first, and bSetConnection then stops openConnections
	 * and closeConnections from touching the supplied one. A null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in the same order as the result blocks.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Each entry of vResultSet is a pair of query name and ResultSet: index 0 holds the material
	 * total and index 1 the other-parts total.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_INV_TOTAL_COST_PARTE_MATERIAL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_INV_TOTAL_COST_PARTES_OTROS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,  strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * A SQLException from preparing or running is rethrown as a GcqsQuerySystemException with code
	 * -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Inicia queries, prepare statements
			prepare(nBrowseMode);

			// Ejecuta el Query del método
			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Closing first releases the earlier statements and a pooled connection, so prepare can open
	 * fresh ones for the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try {
			// Cierra los statements preparados
			closeStatements();

			// Asigna nuevos argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Inicia la/las querys
			prepare(nBrowseMode);

			// Ejecuta el Query del método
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

	/**
	 * Each statement is closed in its own try block, so a failure on ps0 still lets ps1 be closed.
	 * Messages gather in strError, and one SQLException is thrown at the end if a close or the
	 * connection release failed.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;


		// Cierra statements de la querys
		try {
			if( ps0 != null )
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if( ps1 != null )
				ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;
		if( bError || !closeConnections())
			throw new SQLException( strError );
	}

	//////////////////////////////////////////////////////////////
	//			CODIGO DE FUNCIONES DE SOPORTE
	//////////////////////////////////////////////////////////////

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly one argument block per query, so a vArguments of any other size
		// fails with code 6.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// NVL turns an empty join into 0, so each query returns a single TOTAL row even when the
		// item has no matching parts.
		ps0 = conndbcenman.prepareStatement(
		"SELECT        NVL(SUM (CENMAN_EM_PARTE_MATERIAL.CAN_REAL*CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO),0)   AS TOTAL          FROM CENMAN_EM_PARTE_MATERIAL,             CENMAN_EM_ORDEN_TRABAJO,              CENMAN_EM_OT_PARTE_TRABAJO             WHERE              (CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND             (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND             (CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ) AND             (UPPER(CENMAN_EM_PARTE_MATERIAL.COD_AMBITO) =UPPER(  ? ) )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// In JDBC a maximum of 0 rows means no limit.
		ps0.setMaxRows( 0 );
		ps1 = conndbcenman.prepareStatement(
		"SELECT        NVL(SUM(CENMAN_EM_PARTE_OTROS.IMP_UNITARIO*CENMAN_EM_PARTE_OTROS.CAN_REAL),0) AS TOTAL       FROM CENMAN_EM_PARTE_OTROS,       CENMAN_EM_ORDEN_TRABAJO,        CENMAN_EM_OT_PARTE_TRABAJO       WHERE        (CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND       (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND       (CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_OTROS.ID_PARTE ) AND       (UPPER(CENMAN_EM_PARTE_OTROS.COD_AMBITO) = UPPER( ? ))",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows( 0 );
	}

	/**
	 * A pool connection is fetched only when none was supplied and none is already held, so
	 * repeated calls reuse it.
	 */
	private boolean openConnections() {

		boolean	bOk = true;

		strError = new String();

		if( !bSetConnection ) {
		// Trae conexiones
			try {
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_INV_Alarm_Cost_Maintenance_Externos_Query" );
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only pooled connections go back to the pool; a supplied connection stays open and assigned.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if( !bSetConnection ) {
			try {
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_INV_Alarm_Cost_Maintenance_Externos_Query", conndbcenman );
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		Vector vQueryArgument = null;

		try {
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = null;

			// Block 0 feeds ps0: element 0 is the inventory sequence id as a numeric string and
			// element 1 is the scope code.
			vQueryArgument =(Vector)vArguments.get(0);

			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id is parsed as a Double and truncated, so "12.7" binds as 12. A non-numeric
			// string raises NumberFormatException, which ends up as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()) );
			ps0.setString(2, (String)vQueryArgument.get(1));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_TOTAL_COST_PARTE_MATERIAL_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument =(Vector)vArguments.get(1);

			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps1.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()) );
			ps1.setString(2, (String)vQueryArgument.get(1));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_TOTAL_COST_PARTES_OTROS_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// vResultSet is replaced only after both queries succeed, so a failure keeps the
			// earlier results visible.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as an argument that is not a String, is reported with code
			// -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
