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
 * <b>Titulo: </b>CENCMB_INIT_CONTRACT_FUELS_DATA.java<br>
 * <b>Descripción: </b>Class <code>CENCMB_INIT_CONTRACT_FUELS_DATA</code> implementa la interfaz <code>IExecutorMethod</code>
 * con el fin de realizar la consulta de datos iniciales para la mantención de contratos de compra de combustible.<br>
 * <br>
 */
public class CENCMB_INIT_CONTRACT_FUELS_DATA implements IExecutorMethod {
	/**
	 * Error producido al ejecutar las sentencias SQL.
	 */
	private	String			strError = null;
					
	/**
	 * Nombre del método a ejecutar.
	 */
	private	String			strMethodName = null;		
	
	/**
	 * Vector de argumentos de entrada.<br>
	 * Las posiciones son las siguientes:<br>
	 * <ul>
	 *  <li>Argumentos de la consulta por los CMR.</li>
	 *  <li>Argumentos de la consulta por los CPE.</li>
	 *  <li>Argumentos de la consulta por los DEN.</li>
	 *  <li>Argumentos de la consulta por las ECO.</li>
	 *  <li>Argumentos de la consulta por los MCE.</li>
	 *  <li>Argumentos de la consulta por los TCC.</li>
	 *  <li>Argumentos de la consulta por los TPA.</li>
	 *  <li>Argumentos de la consulta por los TPR.</li>
	 *  <li>Argumentos de la consulta por los TPZ.</li>
	 *  <li>Argumentos de la consulta por los TRE.</li>
	 * </ul>
	 */
	private	Vector			vArguments = null;	
	
	/**
	 * Vector de conjuntos de resultados (lista de vectores).<br>
	 * El índice del vector contiene el vector que almacena los resultados
	 * de la consulta cuya posición del argumento es la misma que la del índice.<br>
	 * El vector cuyo índice es un consulta, almacena conjunto de resultados
	 * desde la posición 1. En la posición 0 almacena el nombre definido para
	 * el conjunto de resultados.<br>
	 */
	private	Vector			vResultSet = null;
	
	/**
	 * Establece que la conexión la ha establecido el llamador de este
	 * método, por lo tanto, esta clase no debe establecerla.<br>
	 */
	private	boolean			bSetConnection = false;
	
	/**
	 * Sentencia SQL de consulta.<br>
	 */
	private	PreparedStatement	psCmr = null;
	private	PreparedStatement	psCpe = null;
	private	PreparedStatement	psDen = null;
	private	PreparedStatement	psEco = null;
	private	PreparedStatement	psMce = null;
	private	PreparedStatement	psTcc = null;
	private	PreparedStatement	psTpa = null;
	private	PreparedStatement	psTpr = null;
	private	PreparedStatement	psTpz = null;
	private	PreparedStatement	psTre = null;

	/**
	 * Instancia de la clase utilitaria para obtener y liberar
	 * las conexiones del pool.<br>
	 */
	private Pool			refPool = Pool.getInstance();
	
	/**
	 * Identificador de la conexión, definida en el código fuente.<br>
	 */
	private Connection		conndbcencom = null;

	/**
	 * Inicializa las variables utilizadas en este métodos.<br>
	 * 
	 * @param strMethod		Nombre del método a ejecutar.
	 * @param vArgumentValues	Lista de argumentos para las consultas de este método.
	 * @param lUserId				Identificador del usuario que solicita la consulta.
	 * @param strUserName		Nombre del usuario.
	 * @param lProfileId		Perfil del usuario que solicita la consulta.
	 * @param strLanguage			Identificador del idioma para el usuario.
	 * @param strCountry		Identificador del paí­s escogido por el usuario.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only stores the method name and argument blocks. The user, profile, language and country
		// values are not kept, and no connection is opened here.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Externaliza el establecimiento de la conexión por parte de otro bean.<br>
	 * Se utiliza cuando esta clase se utiliza en otro método que ya ha establecido
	 * la conexión e independiente de esta se pueden ejecutar varios métodos.<br>
	 * La utilización de este método inhibe la ejecución de los métodos <code>openConnections</code>
	 * y <code>closeConnections</code> propios de esta clase.<br>
	 * 
	 * @param conn	Identificador de la conexión establecida.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and the current state is kept. Owned connections are
		// returned to the pool while bSetConnection is still false; setting the flag first would
		// skip that release. Once set, the flag stays true, and the caller keeps ownership of the
		// connection for every later call.
		if (conn != null) {
			// Cierro las posibles conexiones previas
			closeConnections();

			// Asigno la conexion que se establecio desde otro bean que utiliza esta clase
			conndbcencom = conn;
		
			// No es necesario establecer la conexion, porque viene desde otro bean (que invoco esta clase)
			bSetConnection = true;
		}
	}

	/**
	 * Holds one zero per query, in the same order as the argument blocks and result entries. Keep
	 * it at ten entries if a query is added or removed.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(10);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		vMaxNumberOfRecords.add(9,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Busca un objeto <code>ResultSet</code> con su respectivo nombre.<br>
	 * Si el objeto <code>ResultSet</code> con el nombre del conjunto de
	 * resultado no existe, entonces no lo retornara y generara la excepción
	 * <code>NameNotFoundException</code>.<br>
	 * 
	 * @param strQueryName	Nombre del conjunto de resultados a retornar.
	 * @return El objeto <code>ResultSet</code> solicitado.
	 * @throws NameNotFoundException	Si el nombre del conjunto de resultados no existe.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each vResultSet entry holds the query name at index 0 and its ResultSet at index 1, and
		// the entry index must match the query order in executeQuerys. vResultSet is set only by a
		// successful executeQuerys, so calling this earlier fails with a NullPointerException, as
		// does a null name.
		if (strQueryName.equals("CENCMB_TABLE_CMR_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_CPE_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_DEN_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(2))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_ECO_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(3))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_MCE_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(4))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_TCC_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(5))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_TPA_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(6))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_TPR_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(7))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_TPZ_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(8))).get(1));
		else if (strQueryName.equals("CENCMB_TABLE_TRE_QUERY"))
			return (ResultSet)(((Vector)(vResultSet.get(9))).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/** 
	 * Ejecuta la consulta.<br>
	 * 
	 * @return Si se ejecutaron las consultas o no.
	 * @throws GcqsQuerySystemException		Cualquier otro error.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to forward-only result sets.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** 
	 * Ejecuta la consulta.<br>
	 * 
	 * @param nBrowseMode	Modo de apertura del <code>ResultSet</code>.
	 * @return Si se ejecutaron las consultas o no.
	 * @throws GcqsQuerySystemException		Cualquier otro error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Cierro los los posibles statement previos
			closeStatements();

			prepare(nBrowseMode);

			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			// Re-thrown unchanged so its original error code is kept. Only SQLException is
			// wrapped, with code -1.
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/** 
	 * Ejecuta la consulta.<br>
	 * 
	 * @param strMethod		Nombre del método a ejecutar.
	 * @param vArgumentsParam	Lista de argumentos para las consultas de este método.
	 * @return Si se ejecutaron las consultas o no.
	 * @throws GcqsQuerySystemException		Cualquier otro error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Defaults to forward-only result sets.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** 
	 * Ejecuta la consulta.<br>
	 * 
	 * @param strMethod		Nombre del método a ejecutar.
	 * @param vArgumentsParam	Lista de argumentos para las consultas de este método.
	 * @param nBrowseMode	Modo de apertura del <code>ResultSet</code>.
	 * @return Si se ejecutaron las consultas o no.
	 * @throws GcqsQuerySystemException		Cualquier otro error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also frees the pool connection when this class owns it, so prepare below
		// fetches a fresh one. An error while closing arrives as SQLException and is wrapped with
		// code -1.
		try {
			// Cierro los los posibles statement previos
			closeStatements();

			// Cambio de metodo y argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Establezco todo para que se ejecute este metodo
			prepare(nBrowseMode);

			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Retorna el conjunto de resultados de todas las consultas ejecutadas por este método.<br>
	 * 
	 * @return Conjunto de resultados de las consultas del método.<br>
	 */
	public Vector getResults() {
		// Returns the field itself, not a copy. It is null until a successful execution.
		return vResultSet;
	}
	
	/**
	 * Cierra todos los <code>PreparedStatement</code> de las consultas.<br>
	 * 
	 * @throws SQLException		En el caso de que se produzca un error al ejecutar la sentencia SQL.
	 */
	public void closeStatements() throws SQLException {
		// strError is reset on every call, so it holds only the messages from this close.
		strError = new String();
		boolean bError = false;

		// Si llegar a ocurrir algun error, no pierdo el mensaje de error.
		try { if (psCmr!=null) psCmr.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		// Each field is nulled even when close failed, so a later call does not try to close the
		// same statement again.
		psCmr = null;
		try { if (psCpe!=null) psCpe.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psCpe = null;
		try { if (psDen!=null) psDen.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psDen = null;
		try { if (psEco!=null) psEco.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psEco = null;
		try { if (psMce!=null) psMce.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psMce = null;
		try { if (psTcc!=null) psTcc.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psTcc = null;
		try { if (psTpa!=null) psTpa.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psTpa = null;
		try { if (psTpr!=null) psTpr.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psTpr = null;
		try { if (psTpz!=null) psTpz.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psTpz = null;
		try { if (psTre!=null) psTre.close(); } catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		psTre = null;
		
		// Throws when any statement failed to close or the connection could not be returned to the
		// pool.
		if ((bError==true) || (!closeConnections()))
			throw new SQLException(strError);
	}

	/** 
	 * Prepara todas las consultas de este método.<br>
	 * 
	 * @param nBrowseMode	Modo de apertura del <code>ResultSet</code>.
	 * @throws SQLException					En el caso de que se produzca un error al ejecutar la sentencia SQL.
	 * @throws GcqsQuerySystemException		El tamaño de los argumentos de este método no conciden con su definión.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly ten argument blocks are required, one per query in the order of the statements
		// below. The check runs before openConnections, so a wrong count never takes a pool
		// connection.
		if (vArguments.size() != 10)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// Abro las conexiones
		if (!openConnections())		
			throw new SQLException(strError);

		// Preparo todas las consultas
		psCmr = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CMR", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, a max rows value of 0 means no row limit.
		psCmr.setMaxRows(0);
		psCpe = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CPE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCpe.setMaxRows(0);
		psDen = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_DEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psDen.setMaxRows(0);
		// Only this query fixes its row order. The other lists come back in whatever order the
		// database returns.
		psEco = conndbcencom.prepareStatement("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_ECO ORDER BY ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEco.setMaxRows(0);
		psMce = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MCE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMce.setMaxRows(0);
		psTcc = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcc.setMaxRows(0);
		psTpa = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTpa.setMaxRows(0);
		psTpr = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPR", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTpr.setMaxRows(0);
		psTpz = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TPZ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTpz.setMaxRows(0);
		psTre = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TRE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTre.setMaxRows(0);
	}

	/**
	 * Abre las conexiones necesarias para ejecutar las consultas.<br>
	 * 
	 * @return Si se han establecido todas las conexiones o no.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		// strError is reset here, so it holds only the message from this open attempt.
		strError = new String();

		if (!bSetConnection) {
			// A pool connection is taken only when none is held, so repeated executions reuse it
			// until closeConnections. The pool name and owner tag must match the ones used in
			// freeConnection.
			try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONTRACT_FUELS_DATA"); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}

		// False only when the pool threw while handing out a connection. The message is then in
		// strError.
		return bOk;
	}

	/**
	 * Cierra las conexiones necesarias que fueron establecidas para ejecutar las consultas.<br>
	 * 
	 * @return Si se cerraron todas las conexiones o no.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		// strError is reset here, so it holds only the message from this release.
		strError = new String();

		if (!bSetConnection) {
			try { if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_INIT_CONTRACT_FUELS_DATA", conndbcencom); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Ejecuta todas las consultas de este método.<br>
	 * 
	 * @return Si se ejecutaron las consultas o no.
	 * @throws GcqsQuerySystemException		En el caso de que se produzca un error al ejecutar la sentencia SQL o se presente cualquier otro problema.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Results are gathered in a local vector and published to vResultSet only after all ten
		// queries succeed, so a failure part way through leaves the previous results in place.
		// Result sets opened before the failure stay open until their statements are closed.
		try {
			// Vector que almacena vectores de resultados
			Vector vResultSetAux = new Vector(10);

			// Argumento de las consulta CENCMB_TABLE_CMR_QUERY
			Vector vQueryArgumentCmr = (Vector)vArguments.get(0);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentCmr.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryCmr = new Vector(2);
			// The name at index 0 is what getResultSet and callers of getResults use to identify
			// this entry.
			vResultSetQueryCmr.add(0, "CENCMB_TABLE_CMR_QUERY");
			vResultSetQueryCmr.add(1, psCmr.executeQuery());
			vResultSetAux.add(0,vResultSetQueryCmr);

			// Argumento de las consulta CENCMB_TABLE_CPE_QUERY
			Vector vQueryArgumentCpe = (Vector)vArguments.get(1);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentCpe.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryCpe = new Vector(2);
			vResultSetQueryCpe.add(0, "CENCMB_TABLE_CPE_QUERY");
			vResultSetQueryCpe.add(1, psCpe.executeQuery());
			vResultSetAux.add(1,vResultSetQueryCpe);

			// Argumento de las consulta CENCMB_TABLE_DEN_QUERY
			Vector vQueryArgumentDen = (Vector)vArguments.get(2);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentDen.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryDen = new Vector(2);
			vResultSetQueryDen.add(0, "CENCMB_TABLE_DEN_QUERY");
			vResultSetQueryDen.add(1, psDen.executeQuery());
			vResultSetAux.add(2,vResultSetQueryDen);

			// Argumento de las consulta CENCMB_TABLE_ECO_QUERY
			Vector vQueryArgumentEco = (Vector)vArguments.get(3);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentEco.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryEco = new Vector(2);
			vResultSetQueryEco.add(0, "CENCMB_TABLE_ECO_QUERY");
			vResultSetQueryEco.add(1, psEco.executeQuery());
			vResultSetAux.add(3,vResultSetQueryEco);

			// Argumento de las consulta CENCMB_TABLE_MCE_QUERY
			Vector vQueryArgumentMce = (Vector)vArguments.get(4);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentMce.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryMce = new Vector(2);
			vResultSetQueryMce.add(0, "CENCMB_TABLE_MCE_QUERY");
			vResultSetQueryMce.add(1, psMce.executeQuery());
			vResultSetAux.add(4,vResultSetQueryMce);

			// Argumento de las consulta CENCMB_TABLE_TCC_QUERY
			Vector vQueryArgumentTcc = (Vector)vArguments.get(5);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentTcc.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryTcc = new Vector(2);
			vResultSetQueryTcc.add(0, "CENCMB_TABLE_TCC_QUERY");
			vResultSetQueryTcc.add(1, psTcc.executeQuery());
			vResultSetAux.add(5,vResultSetQueryTcc);

			// Argumento de las consulta CENCMB_TABLE_TPA_QUERY
			Vector vQueryArgumentTpa = (Vector)vArguments.get(6);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentTpa.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryTpa = new Vector(2);
			vResultSetQueryTpa.add(0, "CENCMB_TABLE_TPA_QUERY");
			vResultSetQueryTpa.add(1, psTpa.executeQuery());
			vResultSetAux.add(6,vResultSetQueryTpa);

			// Argumento de las consulta CENCMB_TABLE_TPR_QUERY
			Vector vQueryArgumentTpr = (Vector)vArguments.get(7);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentTpr.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryTpr = new Vector(2);
			vResultSetQueryTpr.add(0, "CENCMB_TABLE_TPR_QUERY");
			vResultSetQueryTpr.add(1, psTpr.executeQuery());
			vResultSetAux.add(7,vResultSetQueryTpr);

			// Argumento de las consulta CENCMB_TABLE_TPZ_QUERY
			Vector vQueryArgumentTpz = (Vector)vArguments.get(8);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentTpz.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryTpz = new Vector(2);
			vResultSetQueryTpz.add(0, "CENCMB_TABLE_TPZ_QUERY");
			vResultSetQueryTpz.add(1, psTpz.executeQuery());
			vResultSetAux.add(8,vResultSetQueryTpz);

			// Argumento de las consulta CENCMB_TABLE_TRE_QUERY
			Vector vQueryArgumentTre = (Vector)vArguments.get(9);
	
			// Los argumentos de la consulta no son validos
			if (vQueryArgumentTre.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			Vector vResultSetQueryTre = new Vector(2);
			vResultSetQueryTre.add(0, "CENCMB_TABLE_TRE_QUERY");
			vResultSetQueryTre.add(1, psTre.executeQuery());
			vResultSetAux.add(9,vResultSetQueryTre);

			vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			// The catch order matters. SQL errors become code -1, argument errors keep their own
			// code, and anything else becomes code -2. That includes a ClassCastException when an
			// argument block is not a Vector.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		
		// Only true is ever returned. Failures are reported solely through
		// GcqsQuerySystemException.
		return true;
	}
	
}
