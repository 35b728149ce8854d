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
 * Devuelve las configuraciones filtradas por código y descripción, con la descripción de su estado.
 */
public class CENBDI_SYP_SELECT_CONFIG_METHOD implements IExecutorMethod {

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
	private PreparedStatement stmtConfig = null; 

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
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query; the 0 matches setMaxRows(0).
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
		if(strQueryName.equals("CENBDI_SYP_SELECT_CONFIG_QUERY")) {
			// The single query's entry is at index 0, and its ResultSet is element 1. Before a
			// successful execute, vResultSet is null and this call throws NullPointerException, as
			// it does for a null name.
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
		// one.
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

		// Statement de configuraciones
		try {
			// A failed close is recorded rather than thrown, so the reference is still cleared and
			// the pooled connection still returned.
			if(stmtConfig != null) stmtConfig.close();
		}

		// Excepción: acumular
		catch(SQLException sqlex) {
			// Each failure adds one line of the form "Msg=..., Error code=..., State=...\r\n".
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Activar nuevo Statement
		stmtConfig = null;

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
		if(stmtConfig != null) stmtConfig.close();
		stmtConfig = conndbcenbdi.prepareStatement("SELECT   " +
							"\t CFG.ID_CONFIG,   " +
							"\t CFG.COD_CONFIG,   " +
							"\t CFG.DES_CONFIG,   " +
							"\t CFG.ESTADO,   " +
							"\t CFG.DIR_COMPANY_IMAGE,   " +
							"\t CFG.DIR_COMPANY_LOGO,   " +
							"\t CFG.INITIAL_PANEL,   " +
							"\t CFG.URL_COMPANY,   " +
							"\t CFG.URL_HELP,    " +
							"\t CFG.CLIENT_TIMEOUT,    " +
							"\t CFG.CFG_LANGUAGE,    " +
							"\t CFG.CFG_COUNTRY,    " +
							"\t CFG.DATE_FORMAT,    " +
							"\t CFG.DECIMAL_FORMAT,    " +
							"\t CFG.COMPRESSION,   " +
							"\t CFG.OPTIMIST_LOCK,   " +
							"\t SYP_E.DESCRIPCION AS DES_ESTADO,   " +
							"\t DECODE ((SELECT COUNT(*) FROM CENBDT_SYP_PERFIL PF WHERE PF.ID_CONFIG = CFG.ID_CONFIG), 0,   " +
							"\t (SELECT COUNT(*) FROM CENBDT_SYP_CONFIG_ENT ENT WHERE ROWNUM = 1 AND ENT.ID_ITEM IN   " +
							"\t \t\t (SELECT MOD.ID_ITEM FROM CENBDT_SYP_CONFIG_MOD MOD WHERE MOD.ID_CONFIG = CFG.ID_CONFIG)),2) AS HAVE_CHILD" +
							"   FROM   " +
							"\t CENBDT_SYP_CONFIG CFG,   " +
							"\t (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_SYP_ESTADOS WHERE NVL(COD_IDIOMA, ? ) = ? ) SYP_E" +
							"   WHERE   " +
							"\t (? = 0 OR CFG.COD_CONFIG = ? ) AND   " +
							"\t (? = 0 OR CFG.DES_CONFIG like ? ) AND   " +
							"\t SYP_E.CODIGO (+) = CFG.ESTADO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In the query above, HAVE_CHILD is 2 when the configuration has any profile. Otherwise it
		// is 1 if at least one CENBDT_SYP_CONFIG_ENT row has an item listed in the configuration's
		// CENBDT_SYP_CONFIG_MOD rows, and 0 if none, because ROWNUM = 1 caps that count at 1. The
		// outer join on ESTADO keeps configurations with no matching state, with DES_ESTADO null.
		// A maximum of 0 rows means no limit.
		stmtConfig.setMaxRows(0);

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
 				if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi" , "CENBDI_SYP_SELECT_CONFIG_METHOD");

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
 				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi" , "CENBDI_SYP_SELECT_CONFIG_METHOD", conndbcenbdi);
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

			// Query de configuraciones
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly five arguments are required, in the order bound below; any other count fails
			// with code 1.
			if(vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Parameters 1 and 2 both take the language in argument 0, so state rows with a null
			// COD_IDIOMA match any non-null language given.
			stmtConfig.setString(1, (String)vQueryArgument.get(0));
			stmtConfig.setString(2, (String)vQueryArgument.get(0));
			// Numeric arguments are parsed as Double and truncated, so "12.9" binds 12 and "1e2"
			// binds 100. Non-numeric text, a null, or a non-String element fails with code -2.
			stmtConfig.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			// Argument 1 is the code-filter switch, bound to parameter 3, and argument 2 is the
			// code, bound to parameter 4. A switch of 0 disables the filter whatever the code.
			stmtConfig.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
			stmtConfig.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
			// Argument 3 switches the description filter, and argument 4 is the LIKE pattern, used
			// as given with no wildcards added. For example, {"ES","0","0","1","%RED%"} returns
			// every configuration whose description contains RED.
			stmtConfig.setString(6, (String)vQueryArgument.get(4));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_SELECT_CONFIG_QUERY");
 			// The ResultSet stays tied to stmtConfig; closing that statement closes the result
 			// too, so callers must read it before the next execute.
 			vResultSetQuery.add(1, stmtConfig.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Cargar el resultado
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after the query succeeds; a failure keeps the previous
			// vector.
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
