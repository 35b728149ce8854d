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
 * Obtiene la lista de perfiles y las configuraciones indicando si tienen perfiles asociados.
 */
public class CENBDI_SYP_SELECT_HEADER_PERFIL_NODE_METHOD implements IExecutorMethod {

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
	private PreparedStatement stmtPerfilList = null; 
	/**
	 * This statement's result is stored at index 1, after the profile list.
	 */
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
		// A null connection is ignored. Otherwise any pooled connection is returned, and the
		// caller owns the external one from then on. Nothing in this class sets bSetConnection
		// back to false.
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
		Vector vMaxNumberOfRecords = new Vector(2);
		// There are two zeros, one per query, in the same order as the results vector.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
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
		if(strQueryName.equals("CENBDI_SYP_GET_LIST_PERFIL_QUERY")) {
			// The profile list is always stored at index 0 and the configuration query at index 1,
			// with element 1 of each entry holding the ResultSet. Before a successful execute,
			// vResultSet is null and this call throws NullPointerException, as it does for a null
			// name.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENBDI_SYP_SELECT_CFG_PERFIL_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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

		// This uses the arguments stored by init and does not call closeStatements first. SQL
		// errors surface as code -1.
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
		// one for both statements.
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

		// Statement de lista de perfiles
		try {
			if(stmtPerfilList != null) stmtPerfilList.close();
		}

		// Excepción: acumular
		catch(SQLException sqlex) {
			// Each failure adds one line of the form "Msg=..., Error code=..., State=...\r\n".
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Activar nuevo Statement
		stmtPerfilList = null;

		// Statement de configuraciones con perfil
		try {
			// Each statement is closed in its own try, so a failure on the first still closes the
			// second and clears both references.
			if(stmtCfgPerfil != null) stmtCfgPerfil.close();
		}

		// Excepción: acumular
		catch(SQLException sqlex) {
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
		if(vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Abrir connexiones (si no vienen definidas)
		if(!openConnections()) {

			// Error al obtener la conexión
			throw new SQLException(strError);

		}

		// Crear el Statement y conectarlo
		stmtPerfilList = conndbcenbdi.prepareStatement("SELECT   " +
							"\t   PFL.ID_PERFIL,   " +
							"\t   PFL.ID_CONFIG,   " +
							"\t   PFL.DES_PERFIL,  " +
							"\t   CFG.DES_CONFIG" + 
						"   FROM CENBDT_SYP_PERFIL PFL, CENBDT_SYP_CONFIG CFG" +
						"  WHERE CFG.ID_CONFIG = PFL.ID_CONFIG " +
						"  AND  PFL.F_BORRADO = 0", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The profile list returns only rows with F_BORRADO = 0 whose configuration exists,
		// because the join on ID_CONFIG is an inner join. A maximum of 0 rows means no limit.
		stmtPerfilList.setMaxRows(0);

		// Crear el Statement y conectarlo
		stmtCfgPerfil = conndbcenbdi.prepareStatement("SELECT   " +
							"\t   CFG.ID_CONFIG,   " +
							"\t   CFG.DES_CONFIG,   " +
							"\t   CFG.ID_CONTEXTO,  " +
							"\t   DECODE( (SELECT COUNT(PERFIL.ID_PERFIL) FROM CENBDT_SYP_PERFIL PERFIL WHERE PERFIL.ID_CONFIG = CFG.ID_CONFIG), 0,0,1)  " +
							"\t   AS HAVE_PERFIL" +
						"  FROM CENBDT_SYP_CONFIG " +
						"  CFG", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// HAVE_PERFIL counts every profile of the configuration regardless of F_BORRADO. So a
		// configuration whose profiles all have a non-zero F_BORRADO shows 1 while none of those
		// profiles appears in the first result. DECODE maps a count of 0 to 0 and any other count
		// to 1. A maximum of 0 rows means no limit.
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

 			// This runs only without an external connection and reuses one already held. Any pool
 			// exception makes this return false, and prepare then throws an SQLException with the
 			// text.
 			try {

 				// dbcenbdi
 				if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi" , "CENBDI_SYP_SELECT_HEADER_PERFIL_NODE_METHOD");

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
 				// asks the pool again.
 				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi" , "CENBDI_SYP_SELECT_HEADER_PERFIL_NODE_METHOD", conndbcenbdi);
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
			Vector vResultSetAux = new Vector(2);

			// Query de lista de perfiles
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The first argument block belongs to the profile list. A non-Vector element fails
			// with code -2.
			if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_GET_LIST_PERFIL_QUERY");
 			vResultSetQuery.add(1, stmtPerfilList.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query de configuraciones con perfil
			vQueryArgument = (Vector)vArguments.get(1);
			// The second block belongs to the configuration query. Like the first, it must be
			// empty, because neither statement takes parameters; otherwise the call fails with
			// code 1.
			if(vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_SELECT_CFG_PERFIL_QUERY");
 			// Both ResultSets are open on the same connection at once. If this second query fails,
 			// the first result stays open and vResultSet keeps its previous value.
 			vResultSetQuery.add(1, stmtCfgPerfil.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// Cargar el resultado
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after both queries succeed.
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
