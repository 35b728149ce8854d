package com.cydenex.ocen.bdi.bdm.qs;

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
* Clase que implementa los m&eacute;todos necesarios para la ejecuci&oacute;n
* de las consultas definidas en el m&eacute;todo CENBDM_MET_CONSULTA_MEASURE_VALUES
*/
public class CENBDM_MET_CONSULTA_MEASURE_VALUES implements IExecutorMethod {

	// Para almacenar un mensaje de error
	private String strError = null;

	// Nombre del m&eacute;todo a ejecutar
	private String strMethodName = null;

	// Vector de vectores (con los conjuntos de argumentos indicados en
	// la petici&oacute;n)
	private Vector vArguments = null;

	// Resultset devuelto por las consultas del m&eacute;todo en forma de
	// vector de vectores (con los conjuntos de resultados de cada consulta)
	private Vector vResultSet = null;

	// Booleano para indicar que se ha establecido la conexion
	private boolean bSetConnection = false;

	// Statements de las querys del m&eacute;todo
	private PreparedStatement preparedStatement = null;

	// Referencia al Pool
	private Pool refPool = null;

	// Conexiones
	private Connection conndbcenbdi = null;

	public CENBDM_MET_CONSULTA_MEASURE_VALUES() {
		refPool = Pool.getInstance();
	}

	/**
	 * The language arguments are not kept, since this query has no translated columns.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pool connection still held is returned first. After this
	 * call the caller owns the connection, and open and close never touch the pool again.
	 */
	public void setConnection(Connection conn) {
		if (conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	* Indica el m&eacute;ximo n&oacute;mero de registros a devolver
	* para cada conjunto de resultados de las querys del m&eacute;todo
	* [SQL:SetMaxRows(int n) ... 0 = devolver todos los registros
	* disponibles]
	*/
	public Vector getMaxNumberOfRecords() {
		// The 0 matches setMaxRows(0) in prepare and means there is no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * This only works after a successful execute. The accepted name differs from the class name
	 * and must equal the one stored in executeQuerys. Any other name raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_CONSULTA_MEASURES_VALUES")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepara las querys segun los argumentos de entrada
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and its result set, and a pool-owned
	 * connection, so prepare opens a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Cierra los statements de ejecuciones anteriores (si es que hay)
			closeStatements();

			// Actualiza m&eacute;todo y argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepara las querys segun los argumentos de entrada
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet from getResultSet. The reference is dropped
	 * even when close fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
						  + sqlex.getErrorCode() + ", State="
						  + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}

	}

	/**
	 * Requires one argument block holding exactly one value. The query compares it with
	 * to_char(a.fecha, 'YYYY'), so it is four-digit year text. nBrowseMode is not passed to
	 * prepareStatement, so the JDBC default result set type applies.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		//Comprobar si el m&eacute;todo tiene el n&oacute;mero de queries adecuado
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		//Obtener conexi&oacute;n con la Base de Datos
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Crear los PreparedStatement
		Vector vQueryArgs = null;

		// Contendr&aacute; el patr&oacute;n modificado
		PatternTemplateSQL ptSQL = null;

		// Texto de la query
		String sQuery = "select a.id_medicion_ship " +
				         "  from cenbdm_medicion_shipprog a , cenbdm_medidas b " +
						 "  where a.cod_medida = b.cod_medida" +
						 " and to_char ( b.cod_param ) in" +
						 " ( select codigo from cenbdt_ref_cod_param where DESCRIPCION like 'collec-Ship-%' )" +
						 " and ? = to_char ( a.fecha , 'YYYY' )";

		vQueryArgs = (Vector)vArguments.get(0);
		if (vQueryArgs.size() != 1) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}

		boolean bArrayExpected = false;
		try {

			ptSQL = new PatternTemplateSQL(sQuery);

			// This stays false, so a non-String argument is reported as error 12, "A primitive
			// value was expected".
			bArrayExpected = false;
			ptSQL.setArgument(0,(String)vQueryArgs.get(0),0);
			// A missing template argument is rethrown as an SQLException, which execute reports as
			// error -1.
			try {
				// Reemplaza los argumentos por sus valores
				preparedStatement = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
				// Establece el valor maximo de registros que puede devolver el PreparedStatement
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected? 11L: 12L),(bArrayExpected? "An array value": "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				// Conexi&oacute;n a la bbdd 'dbcenbdi'
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MET_CONSULTA_MEASURE_VALUES");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

		return bOk;
	}

	/**
	 * Only pool-owned connections are freed. The reference is dropped even if freeing fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_MET_CONSULTA_MEASURE_VALUES", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * No values are bound here. The statement runs exactly as built from the template's completed
	 * form.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

		// Guarda los resultados de todas las querys
		Vector vResultSetAux = new Vector(1);
		// Guarda el ResultSet de la query
		// (el primer elemento contiene el nombre y el segundo el objeto)
		Vector vResultSetQuery = null;

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDM_CONSULTA_MEASURES_VALUES");
		vResultSetQuery.add(1,preparedStatement.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
	 } catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
