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
 * Obtiene las configuraciones indicando si tienen perfiles asociados.
 */
public class CENBDI_SYP_SELECT_CFG_PERFIL_METHOD implements IExecutorMethod {

	// Error acumulado
	private String strError = null;

	// Método ejecutado
	private String strMethodName = null;

	// Argumentos de la ejecución
	private Vector vArguments = null;

	// Resultado a retornar
	private Vector vResultSet = null;

	// Indicativo de Connection externa
	private boolean bSetConnection = false;

	// Inicializar: variables para Querys
	private PreparedStatement stmtCfgPerfil = null; 

	// Pool para obtener conexiones
	private Pool refPool = Pool.getInstance();

	// Connections: una para cada tabla accedida (por ahora sobre connection única)
	private Connection conndbcenbdi = null;

	/**
	 * Método init genérico.
	 */
	public void init(String strMethod, 
	                 Vector vArgumentValues, 
	                 long lUserId, 
	                 String strUserName,
                         long lProfileId, 
	                 String strLanguage, 
	                 String strCountry) {

		// Preparar los parámetros de entrada
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * Set de una connection externa.
	 * @param conn Connection específica.
	 */
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored and the pool stays in use. Otherwise any pooled connection
		// is returned first. From then on this instance neither opens nor frees conndbcenbdi, so
		// the caller owns it. Nothing in this class sets bSetConnection back to false.
		if (conn != null) {
			// Liberar conexiones propias
			closeConnections();
			// Asignar una conexión externa
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Devuelve el máximo número de registros de cada una de las querys.
	 * @return Vector máximo, en el mismo orden que las queries.
	 */
	public Vector getMaxNumberOfRecords() {

		// Devolver el máximo de registros (0) para cada query 
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query, in the order of the results vector. The 0 matches the
		// setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;

	}

	/**
	 * Devuelve el Resultset de una query en concreto.
	 * Si el nombre de la query no se encuentra lanza la excepción NameNotFoundException.
	 * @param strQueryName Nombre de la query a la que corresponde el resultset que se desea obtener.
	 * @return ResultSet del resultado de la query.
	 * @throws NameNotFoundException Nombre de la query no encontrado.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Buscar la query entre las de los métodos ejecutados
		if(strQueryName.equals("CENBDI_SYP_SELECT_CFG_PERFIL_QUERY")) {
			// The single query's entry sits at index 0, and its ResultSet is element 1; element 0
			// is the name stored in executeQuerys. Before the first successful execute, vResultSet
			// is null, so this call throws NullPointerException. A null strQueryName does too.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			// Lanzar excepción: nombre de la query no encontrado
			throw new NameNotFoundException(13, strQueryName);

		}

    	}

	/**
	 * Ejecuta los métodos del síncrono.
	 * @return boolean ejecución correcta.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		// Ejecución con ResultSet dinámico
		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Ejecuta los métodos del síncrono. El ResultSet es creado con el tipo indicado.
	 * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE.
	 * @return boolean ejecución correcta.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		// This uses the arguments stored by init. Unlike the three-argument execute, it does not
		// call closeStatements first. SQL errors surface as code -1.
		try {

			// Obtención o creación del Statement y la conexión para la ejecución
			prepare(nBrowseMode);

			// Realizar la ejecución de los métodos
			return executeQuerys();

		}

		catch(GcqsQuerySystemException ex) {

			// Lanzar la excepción
			throw ex;

		}

		catch(SQLException ex) {

			// Excepción en ejecución
			throw new GcqsQuerySystemException(-1, ex.toString());

		}

	}

	/**
	 * Especifica el método a ejecutar, los argumentos y ejecuta los métodos del síncrono.
	 * @param strMethod Nombre del método a ejecutar.
	 * @param vArgumentsParam Vector con los argumentos del método CQS.
	 * @return boolean ejecución correcta.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		// Ejecución con ResultSet definido como dinámico
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Especifica el método a ejecutar, los argumentos y ejecuta los métodos del síncrono.
	 * @param strMethod Nombre del método a ejecutar.
	 * @param vArgumentsParam Vector con los argumentos del método CQS.
	 * @param nBrowseMode definición del ResultSetType, interesa que sea scroll (not dinámico).
	 * @return boolean ejecución correcta.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		// closeStatements runs first, so a pooled connection is returned and prepare takes a new
		// one from the pool. An external connection is kept.
		try {

			// Cerrar Statements abiertos
			closeStatements();

			// Guardar los argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Obtención o creación del Statement y la conexión para la ejecución
			prepare(nBrowseMode);

			// Realizar la ejecución de los métodos del síncrono
			return executeQuerys();

		}

		catch(GcqsQuerySystemException ex) {

			// Lanzar la excepción
			throw ex;

		}

		catch(SQLException ex) {

			// Excepción en ejecución
			throw new GcqsQuerySystemException(-1, ex.toString());

		}

	}

	/**
	 * Devuelve los resultados de las querys ejecutadas.
	 * Debe tratarse de un objeto Vector (contenedor interno CQS de resultados) de tamaño
	 * el número de queries a ejecutar.
	 * La estructura debe ser de la siguiente forma:
	 *
	 * Vector (0): ...
	 *  Vector(0): nombre query 1 (Strings)
	 *  Vector(1): resultado query 1 (ResultSet)
	 *  ...
	 * Vector (1): ...
	 *  Vector(0): nombre query M (Strings)
	 *  Vector(1): resultado query M (ResultSet)
	 *  ...
	 *
	 * @return Vector con el resultado de las querys.
	 */
	public Vector getResults() { return vResultSet; }

	/**
	 * Cerrar los Statements utilizados.
	 * @throws SQLException error en ejecución.
	 */
	public void closeStatements() throws SQLException {

		// Registro de Errores
		strError = new String();
 		boolean bError = false;

		// Statement de configuraciones con perfil
		try {
			// A failed close is recorded rather than thrown at once, so the reference is still
			// cleared and the pooled connection is still returned.
			if(stmtCfgPerfil != null) stmtCfgPerfil.close();
		}

		// Excepción: acumular
		catch(SQLException sqlex) {
			// Each failure adds one line of the form "Msg=..., Error code=..., State=...\r\n".
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Activar nuevo Statement
		stmtCfgPerfil = null;

		// Cerrar las conexiones que sean propias
		if(bError || (!closeConnections())) throw new SQLException(strError);

	}

	/**
	 * Paso previo a la ejecución, crear o definir Statements y conexiones.
	 * @param nBrowseMode tipo de resultset.
	 * @throws SQLException error en ejecución.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Verificar los argumentos
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Abrir connexiones (si no vienen definidas)
		if(!openConnections()) {

			// Error al obtener la conexión
			throw new SQLException(strError);

		}

		// Crear el Statement y conectarlo
		stmtCfgPerfil = conndbcenbdi.prepareStatement("SELECT   " +
							"\t   CFG.ID_CONFIG,   " +
							"\t   CFG.DES_CONFIG,   " +
							"\t   CFG.ID_CONTEXTO,  " +
							"\t   DECODE( (SELECT COUNT(PERFIL.ID_PERFIL) FROM CENBDT_SYP_PERFIL PERFIL WHERE PERFIL.ID_CONFIG = CFG.ID_CONFIG), 0,0,1)  " +
							"\t   AS HAVE_PERFIL" +
						"  FROM CENBDT_SYP_CONFIG " +
						"  CFG", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In the query above, DECODE turns the profile count into a flag: 0 profiles give
		// HAVE_PERFIL 0, and any other count, for example 3, gives 1. Every configuration row is
		// returned, because JDBC reads a maximum of 0 rows as no limit.
		stmtCfgPerfil.setMaxRows(0);

	}

	/**
	 * Abrir conexiones (si no están definidas por setConnection).
	 * @return resultado de la apertura de conexiones.
	 */
	private boolean openConnections() {

		// Resultado de la apertura de conexiones
		boolean bOk = true;

		// Registro de Errores
		strError = new String();

		// Obtener las conexiones definidas al abrir el sincrono y en uso / abrir las que sean necesarias
		if(!bSetConnection) {

 			// This runs only without an external connection, and it reuses a pooled connection
 			// already held. Any exception from the pool makes this method return false, and
 			// prepare then throws an SQLException carrying the collected text.
 			try {

 				// dbcenbdi
 				if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi" , "CENBDI_SYP_SELECT_CFG_PERFIL_METHOD");

 			}

 			// Excepcion: acumular error
 			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
 				bOk = false;
 			}

		}

		return bOk;

	}

	/**
	 * Cerrar conexiones (si no fueron recibidas por setConnection).
	 * @return resultado del cierre de conexiones.
	 */
	private boolean closeConnections() {

		// Resultado del cierre de conexiones
		boolean bOk = true;

		// Registro de Errores
		strError = new String();

		// Cerrar las conexiones obtenidas / liberar las que no fueron asignadas anteriormente
		if(!bSetConnection) {

			// dbcenbdi
			try {
 				// The reference is dropped even when freeing fails, so the next openConnections
 				// asks the pool for a new connection.
 				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi" , "CENBDI_SYP_SELECT_CFG_PERFIL_METHOD", conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
 				bOk = false;
			}
 
			// Eliminar las referencias 
			conndbcenbdi = null;

		}

		return bOk;

	}

	/**
	 * Ejecuta las queries contenidas en el método.
	 * Los argumentos están en vArguments.
	 * @return boolean ejecución correcta.
	 * @throws GcqsQuerySystemException error en ejecución.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		// Realizar la ejecución de los métodos del síncrono
		try {

			// Resultado (vector vacío)
			Vector vResultSetAux = new Vector(1);

			// Query de configuraciones con perfil
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// This query has no parameters, so its argument block must be empty; any entry fails
			// with code 1. A first element that is not a Vector fails with code -2.
			if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_SELECT_CFG_PERFIL_QUERY");
 			// The ResultSet stays tied to stmtCfgPerfil. Closing that statement, as
 			// closeStatements and the next execute with arguments do, also closes the result, so
 			// callers must read it before that.
 			vResultSetQuery.add(1, stmtCfgPerfil.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Cargar el resultado
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// previous vector in place.
			return true;

		}

		// Excepción de SQL
		catch(SQLException sqlex) {

			// Lanzar excepción de ejecución del Método
			throw new GcqsQuerySystemException(-1, sqlex.toString());

		}

		// Excepción
		catch(GcqsQuerySystemException ex) {

			// Lanzar la excepción
			throw ex;

		}

		// Error genérico
		catch(Exception ex) {

			// Lanzar excepción de ejecución del Método
			throw new GcqsQuerySystemException(-2, ex.toString());

		}

	}

}
