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
* <b>Clase: CENCMB_INIT_DEL_LOT_HISTORIC </b>
*/
public class CENCMB_INIT_DEL_LOT_HISTORIC implements IExecutorMethod{ 

	/**
	 * Error que se genera con el pool de conexiones
	 */
	private String strError = null;
	/**
	 * Nombre del método
	 */
	private String strMethodName = null;
	/**
	 * Vector con todos los argumentos de todos los métodos.
	 */
	private Vector vArguments = null;
	/**
	 * Lista con todos los conjuntos de resultados o valores de retorno de todos los métodos.
	 */
	private Vector vResultSet = null;
	/**
	 * false si no hemos recibido la conexión del exterior,
	 * true en caso afirmativo.
	 */
	private boolean bSetConnection = false;
	
	/**
	 * Sentencia <code>PreparedStatement</code> de la consulta
	 */
	private PreparedStatement ps0 = null;
	
	/**
	 * Referencia al pool de conexiones
	 */
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Conexión con el pool
	 */
	private Connection conndbcencom = null;
	
	
	/**
	 * Método utilizado para configurar los argumentos de entrada y de 
	 * contexto para el método que se ejecutará.
	 * @param String mtdName: Nombre del método a ejecutar
	 * @param Vector args: Vector con los parámetros de entrada
	 * @param long nUserId: identificador del usuario que está ejecutando el método
	 * @param String strUserName: nombre del usuario que ejecuta el método
	 * @param long nProfileId: perfil del usuario que ejecuta el método
	 * @param String strLang: idioma
	 * @param String strLcation: país
	 */
	public void init(String mtdName,
		Vector args,
		long nUserId,
		String strUserName,
		long nProfileId,
		String strLang,
		String strLcation){
		
		// Only the name and arguments are kept. The user, profile, language and location are not
		// used.
		strMethodName = mtdName;
		vArguments = args;
	}
	
	/**
	 * Método que pasa la conexión sql que ha de utilizar este
	 * objeto para hacer consultas.
	 * Si la conexión pasada no es un <i>null</i>,
	 * toma el valor tal cual,
	 * si es un <i>null</i>, se sigue usando una del pool.
	 * @param newClientConnection objeto <code>Connection</code>
	 * con la base de datos.
	 */
	public void setConnection(Connection newClientConnection){
		
		// A null argument is ignored and the pool connection is kept. A non-null one first returns
		// any pool connection, then belongs to the caller. From then on open and close never touch
		// it, and bSetConnection is never reset.
		if ( newClientConnection != null )
		{
			closeConnections();
			
			conndbcencom = newClientConnection;
			bSetConnection = true;
		}
	}
	
	/**
	 * Número máximo de registros que pueden devolver los métodos.
	 * Este método devuelve un vector con un cero.
	 * @return Vector vMaxNumberOfRecords: Vector de tamaño uno
	 * con un número, que indica el máximo de filas devueltas.
	 */
	public Vector getMaxNumberOfRecords(){
		
		Vector vMaxNumberOfRecords;
		
		vMaxNumberOfRecords = new Vector(1);
		
		// Zero means no limit on the number of rows returned.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Pide un juego de resultados.
	 *
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>NameNotFoundException</code></li>
	 * </ul>
	 * @param String setResultName Nombre del juego de resultados.
	 * @return ResultSet Juego de resultados con dicho nombre.
	 * @throws NameNotFoundException si el 
	 * nombre del juego de resultados no se encuentra.
	 */
	public ResultSet getResultSet(String setResultName)
		throws NameNotFoundException{
		
		if ( setResultName.equals("CENCMB_GET_SERV_HISTORICS_QUERY") )
		{
			// vResultSet holds one entry, which is {query name, ResultSet}, so index 1 is the
			// ResultSet. Calling this before a successful execute fails because vResultSet is
			// still null.
			Vector vResultSetQueries = (Vector) vResultSet.get(0);
			return (ResultSet) vResultSetQueries.get(1);
		}
		else{
			// Any other name, including a different case, is reported with code 13.
			throw new NameNotFoundException(13, setResultName);
		}
	}
	
	/**
	 * Ejecuta el método con juegos de resultados de solo avance.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * </ul>
	 * @return boolean true en caso cierto,
	 * y false en caso contrario.
	 * @throws GcqsQuerySystemException si no se puede
	 * acceder a la conexión para ejecutar el método, etc., (capa 4J).
	 */
	public boolean execute()
		throws GcqsQuerySystemException{
		
		// Forward-only is the default when no scroll type is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Ejecuta el método pasando el tipo de juego de resultados.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * </ul>
	 * @param int readOnlyFlag: tipo de desplazamiento para juegos de resultados.
	 * @return boolean true si no hay fallos.
	 * @throws GcqsQuerySystemException si no se puede
	 * acceder a la conexión para ejecutar el método, etc. (capa 4J).
	 */
	public boolean execute(int readOnlyFlag)
		throws GcqsQuerySystemException {
		
		try {
			prepare(readOnlyFlag); // Accesos a capa 4J, etc
			return executeQuerys(); // Accesos a capa SQL
		}
		catch(GcqsQuerySystemException gce){
			throw gce;
		}
		catch(SQLException sqe){
			// SQL errors from prepare, including a failed connection open, are reported with code
			// -1.
			throw new GcqsQuerySystemException(-1,sqe.toString());
		}
	}
	
	/**
	 * Ejecuta el método con juegos de resultados de solo avance
	 * pasando su nombre y sus argumentos.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * </ul>
	 * @param String mtdName: nombre del método.
	 * @param Vector args: argumentos del método.
	 * @return boolean true si no hay fallos.
	 * @throws GcqsQuerySystemException si no se puede
	 * acceder a la conexión para ejecutar el método, etc. (capa 4J).
	 */
	public boolean execute(String mtdName,Vector args)
		throws GcqsQuerySystemException {
		
		return execute(mtdName, args, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Ejecuta el método pasando su nombre, sus argumentos y el tipo
	 * de juego de resultados.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * </ul>
	 * @param String mtdName: Nombre del método.
	 * @param Vector args: Argumentos del método.
	 * @param int readOnlyFlag: tipo de desplazamiento para juegos de resultados.
	 * @return boolean true si no hay fallos.
	 * @throws GcqsQuerySystemException si no se puede
	 * acceder a la conexión para ejecutar el método, etc. (capa 4J).
	 */
	public boolean execute(String mtdName,
		Vector args,
		int readOnlyFlag)
		throws GcqsQuerySystemException {
		
		try {
			// This also frees the pool connection, so prepare below fetches a fresh one.
			closeStatements();
			strMethodName = mtdName;
			vArguments = args;
			prepare(readOnlyFlag); // Accesos a capa 4J, etc
			return executeQuerys(); // Accesos a capa SQL
		}
		catch(GcqsQuerySystemException gce){
			throw gce;
		}
		catch(SQLException sqe){
			throw new GcqsQuerySystemException(-1, sqe.toString());
		}
	}
	
	/**
	 * Devuelve resultados
	 * @return Vector vResultSet
	 * con todos los resultados.
	 */
	public Vector getResults(){
		
		return vResultSet;
	}
	
	/**
	 * Cierra los Statements.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>SQLException</code></li>
	 * </ul>
	 * @throws SQLException excepción con la capa sql.
	 */
	public void closeStatements()
		throws SQLException {
		
		// Errors are collected here, but closeConnections resets strError before the exception is
		// built.
		strError = new String();
		boolean bError = false;
		
		try{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException ex){
			strError += "Msg=" + ex.getMessage() + ", "
				+ "Error code=" + ex.getErrorCode() + ", "
				+ "State=" + ex.getSQLState() + "\r\n";
			bError = true;
		}
		
		// Cleared even when close failed, so the statement is never closed twice.
		ps0 = null;
		
		if ( bError ||
			!closeConnections() )
		{
			throw new SQLException(strError);
		}
		
		return; // Éxito
	}
	
	/**
	 * Prepara el método.
	 * 
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * <li><code>SQLException</code></li>
	 * </ul>
	 * @param int readOnlyFlag: tipo de desplazamiento para juegos de resultados.
	 * @throws GcqsQuerySystemException capa de 4J.
	 * @throws SQLException capa sql.
	 */
	private void prepare(int readOnlyFlag)
		throws SQLException, GcqsQuerySystemException {
		
		// Exactly one argument block is required because the method runs a single query.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		if ( !openConnections() )
			throw new SQLException(strError);
		
		// readOnlyFlag is passed as the result set type, so callers may request a scrollable
		// result. Concurrency is always read-only.
		ps0 = conndbcencom.prepareStatement
			(
			"SELECT " +
			"  " +"CENCMB_HISTORICOS.N_HISTORICO" + " , " +
			"  " +"CENCMB_HISTORICOS.COD_ESTADO" + " , " +
			"  " +"DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION" + " , " +
			"  " +"CENCMB_HISTORICOS.FEC_CAMBIO" + " , " +
			"  " +"CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO" + " , " +
			"  " +"CENCMB_HISTORICOS.OBSERVACIONES" + " , " +
			"  " +"CENCMB_HISTORICOS.MOTIVO_CAMBIO" + " " +
			"  " +"FROM" + " " +
			"  " +"CENCMB_HISTORICOS" + " " +
			"  " +"WHERE" + " " +
			"   " +"(" + " " +
			"   " +"( CENCMB_HISTORICOS.N_CONTRATOS" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_CONT_SERVICIOS" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_PETICIONES_COMB" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_UNIDAD_SUMIN" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_ENTREGAS" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_COMPR_PAGO" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_FACTURAS" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_PREFACTURAS" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_ENTREGAS_LOTE" + "=" + "?" + " )" + " " +
			"  " +"OR" + " " +
			"   " +"( CENCMB_HISTORICOS.N_GRUPO_DESVIOS" + "=" + "?" + " )" + " " +
			 // Fin de paréntesis con OR 
			"   " +")" + " " +
			"  " +"AND" + " " +
			"   " +"( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO" + "=" + "?" + " )" + " " +
			"  " +"ORDER BY" + " " +
			"  " +"CENCMB_HISTORICOS.N_HISTORICO" + " , " +
			"  " +"CENCMB_HISTORICOS.COD_VERSION" + " , " +
			"  " +"CENCMB_HISTORICOS.FEC_CAMBIO" + " , " +
			"  " +"CENCMB_HISTORICOS.FEC_HOR_ACT", 
			readOnlyFlag, ResultSet.CONCUR_READ_ONLY );
		// In JDBC, zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}
	
	/**
	 * Abre la conexión.
	 * @return boolean true si se ha podido obtener del pool una conexión,
	 * false si este método ha producido algún fallo.
	 */
	private boolean openConnections(){
		
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try{
				// A pool connection that is already open is reused rather than fetched again.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection
						("dbcencom",
						"CENCMB_INIT_DEL_LOT_HISTORIC");
			}
			catch (Exception e){
				strError += "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * Cierra la conexión.
	 * @return boolean true si no hubo fallo al devolver la conexión al pool,<br />
	 * el valor opuesto en caso contrario.
	 */
	private boolean closeConnections(){
		
		boolean bOk = true;
		strError = new String();
		
		if ( !bSetConnection )
		{
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom",
						"CENCMB_INIT_DEL_LOT_HISTORIC",
						conndbcencom);
			}
			catch(Exception e){
				strError += "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even if freeConnection fails, so the next open requests a
			// new connection.
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	/**
	 * Ejecuta el método con todas sus
	 * consultas asociadas.
	 *
	 * Este método puede lanzar las siguientes excepciones:
	 * <ul>
	 * <li><code>GcqsQuerySystemException</code></li>
	 * </ul>
	 * @return boolean true si no hay ningún error,
	 * lanza excepción GcqsQuerySystemException en cualquier
	 * otro caso
	 * @throws GcqsQuerySystemException en cualquier fallo
	 * SQL, etc. (capa 4J).
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException {
		
		try {
			
			Vector vResultSetAux;
			Vector vQueryArgument;
			
			// Asigna tamaño al vector de resultado
			vResultSetAux = new Vector(1);
			
			/*************** Query 0 ***************/
			
			// Asignación de parámetros
			vQueryArgument = (Vector) vArguments.get(0);
			
			// Eleven values feed twelve placeholders because index 6 is bound twice. Indices 0 to
			// 9 must be numeric strings and index 10 is the COD_TIPO_DOCUMENTO string.
			if( vQueryArgument.size() != 11 )
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			// El argumento 6 se usa tanto para N_FACTURAS como para N_FACT_MULTICONC_VERSION
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setLong(10, new Double((String)vQueryArgument.get(8)).longValue());
			ps0.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
			ps0.setString(12, (String)vQueryArgument.get(10));
			
			// Ejecución del método
			Vector vResultSetQuery = new Vector(2);
			
			vResultSetQuery.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
			// The ResultSet stays tied to ps0 and its connection, so the caller must read it
			// before closeStatements or the next execute, because closing the statement also
			// closes this ResultSet.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			/*************** fin de query ***************/
			
			// Devolver resultados
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqe){
			// The error codes are -1 for SQL errors, -2 for any other exception such as bad
			// argument formats, and 1 or 6 for argument count mismatches.
			throw new GcqsQuerySystemException(-1,sqe.toString());
		}
		catch(GcqsQuerySystemException gce){
			throw gce;
		}
		catch(Exception e){
			throw new GcqsQuerySystemException(-2,e.toString());
		}
	}
}
