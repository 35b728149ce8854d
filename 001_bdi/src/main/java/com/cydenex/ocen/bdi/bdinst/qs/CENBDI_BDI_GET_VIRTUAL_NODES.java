package com.cydenex.ocen.bdi.bdinst.qs;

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
 * La clase <code>CENBDI_BDI_GET_VIRTUAL_NODES</code> implementa la interfaz
 * <code>IExecutorMethod</code> que permite ejecutar un grupo de querys en una
 * transacción dentro de un grupo de query system.
 * La clase se encarga de obtener los resultset (querys cursores ) y presentar
 * la respuesta mas adecuada según sea el caso.
 */
public class CENBDI_BDI_GET_VIRTUAL_NODES implements IExecutorMethod {

/** Error asociado a la transacción. */
	private String strError=null;
/** Nombre del método a ejecutar. */
	private String strMethodName=null;
/** Vector como entrada para argumentos. */
	private Vector vArguments=null;
/** Vector para resultados. */
	private Vector vResultSet=null;
/** Control de la conexión. */
	private boolean bSetConnection=false;
/** Constante para control de lenguaje de usuario. */
	private String strLanguageUser=null;
/** PrepareStatement para el control de querys o actualizaciones embebidas. */

	private PreparedStatement ps0=null;

/** Referencia a la clase POOL que provee de las conexiones a la base de datos. */
	private Pool refPool=Pool.getInstance();
/** Variable para control de conexión. */
	private Connection conndbcenbdi=null;

/**
 * Nos permite inicialiar los argumentos de entrada que se proveen para el control de los querys.
 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry)
	{
		// Rules for init: strLanguage must not be null, because toUpperCase would throw a
		// NullPointerException. The uppercased value is what replaces the LAN_i18N token when the
		// query is prepared.
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

	 // Variable para argumentos de querys.
		vArguments = vArgumentValues;
	}
/**
 * Nos permite establecer una connection
 */
	public void setConnection(Connection conn) {
		if(conn != null) {
		 // NOTA: La conexion con nombre dbcenbdi
			closeConnections();
			// From here on the caller owns the connection. With bSetConnection true,
			// openConnections and closeConnections never take it from the pool or return it. No
			// shown code sets the flag back to false.
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
 *Método para obtener el maximo número de registros. Se define por defecto en 0.
 */
	 public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query, at the same index as its result. A value of 0 is the same
		// limit that prepare passes to setMaxRows.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	 }

	 /**
 * Obtiene el ResultSet relacionado al query indicado por su nombre.
 */
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		 // This only works after a successful execute, because vResultSet stays null until then.
		 // Element 1 of pair 0 is the ResultSet stored by executeQuerys. The name comparison is
		 // exact and case-sensitive.
		 if(strQueryName.equals("CENBDI_BDI_GET_VIRTUAL_NODES")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	 //Retorna este error si no encuentra el query.
		 throw new NameNotFoundException(13L,strQueryName);
	 }

/**
 * Ejecuta el grupo de querys por defecto, seleccionados por el
 * usuario al definir el método.
 * <pre>
 * El modo de resultset para este método es:
 * ResultSet.TYPE_FORWARD_ONLY y ResultSet.CONCUR_READ_ONLY.
 * </pre>
 */
	 public boolean execute() throws GcqsQuerySystemException{
		 // The default runs with the arguments stored by init, on a forward-only, read-only
		 // cursor.
		 return execute(ResultSet.TYPE_FORWARD_ONLY);
	 }

	 /**
 * Ejecuta el grupo de querys por defecto, seleccionados
 * por el usuario al definir el método. Si existen varios querys
 * serán relacionados a un solo scrollabity.
 * @param nBrowseMode valores enteros que aceptan
 * java.sql.ResultSet.TYPE_FORWARD_ONLY,
 * java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
 * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE.
 * @exception isf.util.GcqsQuerySystemException.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
	 // Cerrando los querys actuales.
		closeStatements();
	 // Preparando querys (converitndo a preparestatements).
		prepare(nBrowseMode);
	 // Ejecutando grupo de querys.
		return executeQuerys();
	} catch(GcqsQuerySystemException ex){
		// Rethrown unchanged so that its own error code (1 or 6) reaches the caller.
		throw ex;
	} catch(SQLException ex){
		// Preparation failures, including a failed pool checkout, arrive here as SQLException and
		// surface with code -1.
		throw new GcqsQuerySystemException(-1L,ex.toString());
	}
}

	/**
 * Ejecuta el grupo de querys con el método y los argumentos indicados.
 * El modo de <code>ResultSet</code>  para este método es
 * <code>ResultSet.TYPE_FORWARD_ONLY</code> y
 * <code>ResultSet.CONCUR_READ_ONLY</code>.
 *
 * @exception isf.util.GcqsQuerySystemException.
 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
/**
 * Ejecuta el grupo de querys con el método y los argumentos indicados.
 *
 * @param strMethod nombre del método con el grupo de querys por defecto.
 * @param vArgumentsParam argumentos del query.
 * @param nBrowseMode valores enteros que aceptan:
 * java.sql.ResultSet.TYPE_FORWARD_ONLY,
 * java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
 * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE.
 * @exception isf.util.GcqsQuerySystemException.
 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
	 // Cerrando los querys actuales.
			closeStatements();
	 // Seteando nombre y argumentos.
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
	 // Preparando querys (converitndo a preparestatements).
			prepare(nBrowseMode);
	 // Ejecutando los querys (preparestatements).
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
/**
 * Obtenemos los resultados de la ejecución de todos los querys involucrados con
 * su respectivo nombre, en vez de obtener individualmente cada resultset
 * empleado por cada query.
 */
	public Vector getResults() {
		// Returns null before the first successful execute.
		return vResultSet;
	}
	/**
 * Se encarga de cerrar todos los querys propios hacia la base de datos, y por separado
 * se encargar de liberar las conexiones involucradas.
 * @exception java.sql.SQLException.
 */

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError=false;

		// The statement reference is cleared even when close fails, so a later prepare always
		// builds a new statement.
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;

		// With the || operator, closeConnections runs only when the statement closed without
		// error.
		if(bError || (!closeConnections())) throw new SQLException(strError);
	}

	/**
 * Prepara todos los querys del grupo de querys. Lee el modo de ResultSet.
 * @param nBrowseMode [ java.sql.ResultSet.TYPE_FORWARD_ONLY,
 * java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE,
 * java.sql.ResultSet.TYPE_SCROLL_SENSITIVE ]
 * @exception java.sql.SQLException.
 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	 // Verificando si los argumentos y los querys coinciden.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	 // Abriendo la conexión de trabajo.
		if(!openConnections()) throw new SQLException(strError);

		 // Preparando el query CENBDT_ARBOL_VIRTUAL 
		 String sQueryToken0 = "SELECT ID_ELEM_VIRTUAL, ID_ELEM_SINCRO, ID_ARBOL FROM CENBDT_ARBOL_VIRTUAL WHERE ID_ELEM_VIRTUAL IS NOT NULL";
		 	 // This query contains no LAN_i18N token, so the replacement returns it unchanged.
		 	 sQueryToken0 =this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		// nBrowseMode becomes the JDBC result set type. Concurrency is always read-only.
		ps0  = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps0.setMaxRows(0);
		}
		/**
		 * Replaces every occurrence of aOldPattern, left to right. Text that has already been
		 * inserted is never rescanned. Example: replacing LAN_i18N with ES in "x LAN_i18N y
		 * LAN_i18N" gives "x ES y ES". A null aNewPattern is appended as the text "null".
		 */
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern must return early, because indexOf("") matches at startIdx on every
		// pass and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Moving past the whole match makes matches non-overlapping. For example, "aa" in
			// "aaa" is replaced once.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
		}
		
/**
 * Abrimos las conexiones de las bases de datos de trabajo. Si la conexión fue
 * establecida mediante setConnection, no se pide una nueva al pool.
 */

	 private boolean openConnections() {
			boolean bOk=true;
			strError = new String();

			if(!bSetConnection) {
		 // Abrimos una connection para la base de datos dbcenbdi
				try {
					// A connection is taken from the pool only when none is held, so repeated
					// prepares reuse the same one.
					if (conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_GET_VIRTUAL_NODES");
				} catch (Exception excp) { strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }

			}
			return bOk;
		}

/**
 * Libera al pool las conexiones de las bases de datos que se emplearon,
 * salvo la establecida mediante setConnection.
 */
	 private boolean closeConnections() {
			boolean bOk=true;
			strError = new String();
			if(!bSetConnection) {

		// Cerrando la conexion dbcenbdi
				try {
					if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_GET_VIRTUAL_NODES",conndbcenbdi);
				} catch (Exception excp) { strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }
		 // Cleared even when freeConnection threw, so the next openConnections asks the pool
		 // again.
		 conndbcenbdi=null;
			}
			return bOk;

		}

	/**
 * Ejecutamos cada query definido en el método. El bloque de argumentos n
 * del vector vArguments corresponde al query n.
 *
 * El resultado es un vector de pares (nombre del query, ResultSet):
 *
 * Vector1<Vector2<cad1,res1>>
 * ...
 * Vector1<Vector2<cadn,resn>>
 */
			private boolean executeQuerys() throws GcqsQuerySystemException {
				try {
				 // Vector que es el destino de los resultados.
					Vector vResultSetAux = new Vector(1);
					// Block 0 must be an empty Vector, because the query has no parameters. A
					// non-Vector element fails the cast and is reported with code -2.
					Vector vQueryArgument=null;

		 /* Ejecutando el query: CENBDT_ARBOL_VIRTUAL *****/
					 vQueryArgument = (Vector)vArguments.get(0);
		// Si existen otros parámetros en el vector vQueryArgument,
		// se lanza una excepción durante el proceso de ejecución.
					if(vQueryArgument.size() != 0)
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		 // Leyendo los resultados.
					Vector vResultSetQuery = new Vector(2);
					// This name is the key that getResultSet looks for.
					vResultSetQuery.add(0, "CENBDI_BDI_GET_VIRTUAL_NODES");
		 // Creando el objeto ResultSet que guarda los resultados de cada query.
					vResultSetQuery.add(1,ps0.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);
					// Results are replaced only after every query has run. On failure, the
					// previous results stay visible.
					vResultSet=vResultSetAux;
					return true;
				} catch (SQLException sqlex) {
					throw new GcqsQuerySystemException(-1L,sqlex.toString());
				} catch (GcqsQuerySystemException ex) {
					throw ex;
				} catch(Exception ex) {
					// Any other runtime failure, such as a cast or a null, is reported with code
					// -2.
					throw new GcqsQuerySystemException(-2L,ex.toString());
				}
			}
}
