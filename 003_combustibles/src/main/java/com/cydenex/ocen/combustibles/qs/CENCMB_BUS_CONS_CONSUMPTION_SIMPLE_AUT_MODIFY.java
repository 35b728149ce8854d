/*
 * Loads the data for editing one simple automatic fuel consumption: the consumption row, its
 * quality results and the parameters of its quality test. Callers either call init then execute(),
 * or call execute with a method name and argument blocks. prepare opens or reuses the connection
 * and builds three statements, and executeQuerys binds one identifier per block and runs them.
 * getResultSet then returns each open cursor by query name. The statements and the connection are
 * held in fields until closeStatements releases them, so results stay readable only until then.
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

/**
*
* <P>Title: Consultas para Sistema Ocen</p>
* <P>Description: Gestion de Consumos simples automaticos</p>
*/
public class CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY implements IExecutorMethod {
	

	//parametros especificos de cada instancia (usuario)
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * True once a caller supplies its own connection; the pool is then neither asked for a
	 * connection nor given one back.
	 */
	private boolean bSetConnection = false;

	//PreparedStatement de cada bloque
	private PreparedStatement psConsumos = null;
	private PreparedStatement psCalidadConsumos = null;
	private PreparedStatement psParamCalidad = null;

	//parametros comunes
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY() {}
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
	String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise any pooled connection is returned first, and the
	 * external one then replaces it for all later queries.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * One zero per query, in the same order as the result blocks; it matches the setMaxRows(0)
	 * calls in prepare, where zero means no row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Each name maps to a fixed position in vResultSet, whose entries are two-element vectors of
	 * name and ResultSet, so index 1 is the cursor. Any other name raises NameNotFoundException
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		else throw new NameNotFoundException(13L , strQueryName);
	}
	/**
	 * Ejecuta las consultas preparadas con los argumentos pasados mediante el metodo init.
	 **/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Unlike the argument-taking overload, this path does not close statements before preparing.
	 * It relies on the arguments stored by init.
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
			throw new GcqsQuerySystemException(-1L , ex.toString());
		}
	}
	/**
	 * Ejecuta las consultas preparadas con los argumentos pasados como parametro.
	 **/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closing statements first also returns a pooled connection, so prepare gets a fresh one
	 * through openConnections.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
	throws GcqsQuerySystemException {
		try {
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
			throw new GcqsQuerySystemException(-1L , ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Each statement is closed in its own try block, so a failure on one still lets the others
	 * close and be set to null. The pooled connection is released last.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		//cierra y "elimina" psConsumos
		try {
			if (psConsumos != null) psConsumos.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsumos = null;
		//cierra y "elimina" psCalidadConsumos
		try {
			if (psCalidadConsumos != null) psCalidadConsumos.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCalidadConsumos = null;
		//cierra y "elimina" psParamCalidad
		try {
			if (psParamCalidad != null) psParamCalidad.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
			", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psParamCalidad = null;
		//excepcion en caso de error
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly three argument blocks are required, one per query. Each block must hold exactly
		// one value, which executeQuerys checks.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		//bloque 0: datos Consumos
		psConsumos = conndbcencom.prepareStatement(
		"SELECT " +
		"   CENCMB_CONSUMOS_AUT.N_CONSUMOS ,    CENCMB_CONSUMOS_AUT.COD_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_VERSION ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    CENCMB_CONSUMOS_AUT.CANTIDAD ,    CENCMB_CONSUMOS_AUT.COD_UNIDAD ,    CENCMB_CONSUMOS_AUT.N_USUARIO ,    CENCMB_CONSUMOS_AUT.COD_EMPRESA ,    CENCMB_CONSUMOS_AUT.FEC_HOR_ACT ,    CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS AS FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS_AUT.N_USUARIO_REGUL ,    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_ALTA ,    CENCMB_CONSUMOS_AUT.FEC_RECALCULO ,    CENCMB_CONSUMOS_AUT.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS_AUT.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS_AUT.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_TERM_EN ,    CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    '' AS OBSERVACIONES ,    TO_NUMBER ( NULL ) AS N_ENTREGAS ,    TO_NUMBER ( NULL ) AS COD_VERSION_ENTREGAS  " +
		" FROM " +
		"   CENCMB_CONSUMOS_AUT ,    CENCMB_TEST_CALIDAD  " +
		" WHERE " +
		"   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConsumos.setMaxRows(0);
		//bloque 1: Calidad Consumos
		psCalidadConsumos = conndbcencom.prepareStatement(
		"SELECT " +
		"  CENCMB_CALIDAD_CONSUMOS_AUT.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,   CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO ,   CENCMB_CALIDAD_CONSUMOS_AUT.COD_UNIDAD ,   CENCMB_CALIDAD_CONSUMOS_AUT.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_CONSUMOS_AUT.OPTIMIST_LOCK  " +
		" FROM " +
		"  CENCMB_CALIDAD_CONSUMOS_AUT  " +
		" WHERE " +
		"  CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS IS NULL   AND " +
		"  N_CONSUMOS = ?",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCalidadConsumos.setMaxRows(0);
		//bloque 2: Paramtros de Calidad
		psParamCalidad = conndbcencom.prepareStatement(
		"SELECT " +
		"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN  " +
		" FROM " +
		"   CENCMB_PARAM_TEST_CALIDAD ,    CENCMB_CONSUMOS_AUT  " +
		" WHERE " +
		"   CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND   CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psParamCalidad.setMaxRows(0);
	}
	//abre la(s) conexo(es) a la(s) base(s) de datos si no se ha pasado una conexion "externa"
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		//conecta a la bd si no se ha pasado una conexion externa
		if (!bSetConnection) {
			try {
				// A connection already held is reused, so repeated prepares without closing do not
				// take extra pool connections.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
					"CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	//cierra la(s) conexo(es) a la(s) base(s) de datos si no se ha pasado una conexion "externa"
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		//libera la conexion si no se ha pasado una conexion externa
		if (!bSetConnection) {
			try {
				// The field is set to null after freeing even if the pool call fails, so the
				// instance never reuses a connection it has handed back.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
					"CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY", conndbcencom);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Ejecuta las consultas generadas en el metodo prepare con los argumentos que
	 * el usuario haya especificado.
	 **/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are built in a local vector and published only after all three queries
			// succeed. A failure part way leaves the previous vResultSet in place.
			Vector vResultSetAux = new Vector(3);

			//execute psConsumos
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			// The argument string goes through Double so decimal text is accepted and truncated:
			// "125" and "125.0" both bind 125, and "12.9" binds 12. Non-numeric text throws
			// NumberFormatException, reported below with code -2.
			psConsumos.setLong(1 , new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE");
			vResultSetQuery.add(1, psConsumos.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			//execute psCalidadConsumos
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			// Same conversion as block 0. The block carries its own argument, so the caller must
			// repeat the consumption identifier here.
			psCalidadConsumos.setLong(1 , new Double((String)vQueryArgument1.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT");
			vResultSetQuery1.add(1, psCalidadConsumos.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			//execute psParamCalidad
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 1)
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			// The identifier selects the consumption whose test parameters are listed, in the
			// table's natural order, as no ORDER BY is given.
			psParamCalidad.setLong(1 , new Double((String)vQueryArgument2.get(0)).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT");
			vResultSetQuery2.add(1, psParamCalidad.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// Each cursor stays open over its statement, so callers must read the results before
			// closeStatements or another execute.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex) {
			// Error codes are -1 for database errors, 1 for a wrong argument count and -2 for
			// anything else, such as a bad number or a block that is not a Vector.
			throw new GcqsQuerySystemException(-1L , sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L , ex.toString());
		}
		return true;
	}
}
