package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Ejecutor del método CENMAN_MET_LISTADO_CARGAS_NODOS.
 */
public class CENMAN_MET_LISTADO_CARGAS_NODOS implements IExecutorMethod {

	private String strError = null;				/** Aqui se almacenan los mensajes de error */
	private String strMethodName = null;		/** Nombre del MET de referencia */
	private Vector vArguments = null;			/** Vector con los bloques de argumentos de cada query del MET  */
	private Vector vResultSet = null;/** Resultset de las querys del MET */
	private boolean bSetConnection = false;		/** Variable que indica si se ha especificado un conexión externa o no */
	private String strLanguageUser = null;		/** Idioma del usuario */

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	* Inicializa todas las variables que se pueden inicializar.
	*
	* @param java.lang.String strMethod Nombre del MET.
	* @param java.util.Vector vArgumentValues Vector de vectores con los bloques de argumentos utilizados en cada query.
	* @param long lUserId Identificador de usuario.
	* @param java.lang.String strUserName Nombre de usuario.
	* @param long lProfileId Perfil de usuario.
	* @param java.lang.String strLanguage Idioma al que se aplican las traducciones multidioma.
	* @param java.lang.String strCountry Pais en el que puede variar el idioma de aplicación de las traducciones.
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		// A null language throws here. toUpperCase uses the default locale.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	* Especifica la conexión por la que se deberá hacer la última ejecución.
	* Nunca se deberá ejecutar el método execute() después de hacer un setConnection().
	*
	* @param Connection objeto de tipo Connection que se utilizara en la ultima ejecución.
	*/
	public void setConnection(Connection conn) {
		if (conn != null) {
			// The pooled connection, if any, is returned before the external one replaces it. Once
			// the flag is set, open and close leave the connection alone, so the caller owns it.
			closeConnections();
			conndbcenman = conn;
			// Nothing shown here clears this flag, so the instance keeps using the external
			// connection from now on.
			bSetConnection = true;
		}
	}

	/**
	 * Devuelve un Vector con el número máximo de tuplas de cada ResultSet. Se indica con un 0 en caso de
	 * que se quieran recobrar todas las tuplas de cada ResultSet. Es importante en el caso de tipos de
	 * almacenamiento de ficheros BLOB, ya que en estos casos hay que limitar la cantidad de registros
	 * que se recogen, para evitar problemas de capacidad en el servidor. <br>
	 * Los ResultSet se numeran dentro del objeto de acuerdo con el orden de su
	 * creación, siendo por tanto el ResultSet 0 el correspondiente a la primera
	 * query del método.
	 *
	 * @return java.util.Vector con el número máximo de tuplas del ResultSet.
	 */
    public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry because there is one query, and 0 means all rows are returned.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	* Permite la comprobación del resultado indicando el nombre.
	*
	* @param java.lang.String strQueryName Nombre de la query tal y como se encuentra en la propiedad Name.
	* @exception NameNotFoundException
	* @return ResultSet
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_QRY_LISTADO_CARGAS_NODOS")) {
			// Slot 0 holds the only query. In that slot, element 0 is the query name and element 1
			// is the ResultSet. This works only after a successful execute, because vResultSet is
			// null until then.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/**
	 * Ejecuta un método almacenado en la cache de métodos. Para ello se ejecuta cada query con su
	 * correspondiente bloque de argumentos
	 *
	 * @exception GcqsQuerySystemException
	 * @return boolean true si se ha podido ejecutar el método
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			// The exception is rethrown as is so that its own error code is not replaced by -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}





	/**
	 *
	 * Setea los métodos del objeto con los valores que se indican y antes da de alta y ejecuta el método.
	 * Si ya se está usando un método para el objeto resetea todos los objetos
	 *
	 * @param java.lang.String strMethod nombre del método que se dará de alta y se ejecutará.
	 * @param java.util.Vector vArgumentsParam Vector de vectores con los bloques de argumentos utilizados en cada query.
	 * @exception GcqsQuerySystemException
	 * @return boolean true si se ha podido ejecutar el método
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *
	 * Setea los métodos del objeto con los valores que se indican y antes da de alta y ejecuta el método.
	 * Si ya se está usando un método para el objeto resetea todos los objetos
	 *
	 * @param java.lang.String strMethod nombre del método que se dará de alta y se ejecutará.
	 * @param java.util.Vector vArgumentsParam Vector de vectores con los bloques de argumentos utilizados en cada query.
	 * @exception GcqsQuerySystemException
	 * @return boolean true si se ha podido ejecutar el método
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Closing first releases the previous statement and, for a pooled connection, the
			// connection itself, so prepare opens a fresh one.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 *
	 * Devuelve los ResultSet que ha producido la ejecución del método.
	 *
	 * @return java.util.Vector Vector de Vectores con los obejtos ResultSet del método en cada posición.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cierra todos los canales de conexión con las bases de datos que se hayan creado. En caso de que algún
	 * close no se haya podido realizar ve concatenando los mensajes y al final de los intentos de finalización
	 * de todas se crea una excepción con todos los mensajes. <br>
	 *
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
				sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even if close failed, so no later call reuses it. Closing the
		// statement also closes the ResultSet it produced.
		ps = null;

		// The && short-circuits, so the pool connection is released only when the statement closed
		// without error. This also keeps closeConnections from resetting strError before it is
		// thrown.
		if(!bError && closeConnections()) {
			return;
		} else {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepara para su ejecución el objeto Statement de java de cada una de las querys del metodo.
	 * El tipo de recorrido se indica con nBrowseMode
	 * y el modo de concurrencia es CONCUR_READ_ONLY
	 *
	 * @exception SQLException
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Exactly one argument block is accepted because this method runs a single query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		if(!openConnections()) {
			throw new SQLException(strError);
		}

		// Orders in the cancelled or closed states, read from CENBDT_GLOBAL_CTE, are always
		// excluded. Rows with no mobile user pass the user filter whatever its flag.
		String sQuery = new String("SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, "+
			" CENBDT_TRASLATE_TEXT( "+
			" (SELECT descripcion "+
			" FROM CENMAN_F_GET_MAINT_GROUP(cast(CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS as integer)) AS CENBDT_V_EM_SERVICIOS_T_TABLE "+
			" WHERE codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC "+
			" ), ? ) AS DES_SERV_EJEC, "+
			" CENMAN_EM_ORDEN_TRABAJO.NUM_OT, "+
			" CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, "+
			" CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD, "+
			" CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, "+
			" CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, ? ) AS DES_ESTADO, "+
			" EXTRACT(EPOCH FROM (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS)) / 3600 AS HRS_DURACION, "+
			" EXTRACT(EPOCH FROM (now() - FEC_REAL_INICIO_TS)) / 3600 AS HRS_REALES, "+
			" CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, "+
			" CENBDT_TRASLATE_TEXT( "+
			" (SELECT EMP_DES_CONTRATA "+
			" FROM cenbdt_contrata_empresa "+
			" WHERE cod_contrata = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA "+
			" ) , ? )AS CONTRATISTA, "+
			" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, "+
			" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, "+
			" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, "+
			" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, "+
			" CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, "+
			" CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ? ) AS DES_EQUIPO_TBJO, "+
			" CENMAN_EM_ORDEN_TRABAJO.id_responsable, "+
			" CENMAN_EM_ORDEN_TRABAJO.cod_solicitante, "+
			" CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE, "+
			" case NVL(ID_USUARIO_INGEN_MOBILE,0) when 0 then "+
			" (SELECT NAME FROM GCSS_USER WHERE USER_ID = cast(COD_SOLICITANTE as bigint)) else "+
			" (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) "+
			" end as nom_usuario, "+
			" (SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
			" FROM CENBDE_ELEMENTOS "+
			" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
			" ) AS ID_INVENTARIO, "+
			" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, "+
			" CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO, "+
			" (SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL "+
			" FROM CENBDE_ELEMENTOS "+
			" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
			" ) AS NOM_FUNCIONAL, "+
			" CENMAN_EM_ORDEN_TRABAJO.ID_OT, "+
			" (SELECT COD_FUNCIONAL "+
			" FROM CENBDE_ELEMENTOS "+
			" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
			" ) AS COD_FUNCIONAL_EMPLAZAMIENTO "+
			" FROM CENMAN_EM_ORDEN_TRABAJO, "+
			" CENMAN_EM_TIPO_TBJO, "+
			" (select id_secuencial_elementos, NOM_FUNCIONAL "+
			" from CENBDE_V_ELEMENTOS "+
			" where (? = 0 OR COD_FUNCIONAL IN (? )) "+
			" and cod_jerarquia like "+
			" (select cod_jerarquia from cenbde_elementos aux "+
			" where id_secuencial_elementos = (SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_nodo_raiz_empresa')) || '%'"+
			" ) as elementos "+
			" WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
			" OR ? = 0) "+
			" AND (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? "+
			" OR ? = 0) "+
			" AND ((CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE = ? "+
			" OR ? = 0) "+
			" OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE IS NULL) "+
			" AND (CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = ? "+
			" OR ? = 0) "+
			" AND ((? = 'R' "+
			" AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= ? "+
			" AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS <= ? ) "+
			" OR (? = 'P' "+
			" AND CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= ? "+
			" AND CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= ? ) "+
			" OR ? IS NULL) "+
			" AND (CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) "+
			" AND (CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO IN (? ) "+
			" OR ? = 0) "+
			" AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "+
			" OR ? = 0) "+
			" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN "+
			" (SELECT VALOR "+
			" FROM CENBDT_GLOBAL_CTE "+
			" WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')) "+
			" ORDER BY NUM_OT");

		// Every occurrence of LAN_i18N becomes the upper-cased user language. SQL without the
		// marker passes through unchanged.
		sQuery = CENMAN_MET_LISTADO_CARGAS_NODOS.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// A value of 0 means no row limit, matching the single 0 returned by
		// getMaxNumberOfRecords.
		ps.setMaxRows(0);

	} //end prepare

	/** Reemplaza las apariciones de un patrón por un texto empleado como nuevo patrón.
	 *
	 * @param aInput Cadena con la SQL.  Ej.:  <i>select atrib from LAN_i18N_ejemplo_tab where tab_ID = attr1 </i>
	 * @param aOldPattern Patrón que será reemplazado. p. ej.:  <i>LAN_i18N</i>
	 * @param aNewPattern Patron utilizado en el reemplazamiento. p. ej.: <i>es</i>
	 * The pattern matching starts at the beginning of <code>aInput</code> and proceeds
	 * towards the end of <code>aInput</code>.
	 *
	 * @return resultado de la SQL. p. ej.: <i>select atrib from es_ejemplo_tab where tab_ID = attr1 </i>
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {

		/**
		* Generate a String where all occurrences of <code>aOldPattern</code> in the
		* original <code>aInput String</code> have been replaced by <code>aNewPattern</code>
		*/
		if ( aOldPattern.equals("") ) {
			return aInput;  // An empty pattern would never advance the search
		}
		StringBuffer result = new StringBuffer();
		int idxOld = 0;
		int startIdx= 0;
		// Matches do not overlap and replaced text is not rescanned. For example, "aaa" with
		// pattern "aa" and replacement "b" gives "ba".
		while( (idxOld = aInput.indexOf(aOldPattern,startIdx) ) >= 0 ) {
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Obtiene las conexiones que sean necesarias cuando se estén invocando de forma directa los metodos del objeto.
	 * Cuando se crean mediante el metodo setConnection, se asume que estan conexiones ya están abiertas.
	 *
	 * @return boolean true si se han podido abrir todas las conexiones.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
			// A connection already held is reused, so repeated prepare calls take only one
			// connection from the pool.
			if (conndbcenman == null) {
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_LISTADO_CARGAS_NODOS");
			}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Libera todas las conexiones que se han abierto durante la ejecución de los metodos del objeto.
	 * En el caso de que se halla seteado una conexion exterior con el metodo setConnection, no se realiza ninguna operación.
	 *
	 * @return boolean true si se han podido liberar todas las conexiones.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
			if (conndbcenman != null) {
				refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_CARGAS_NODOS", conndbcenman);
			}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection fails, so the next openConnections
			// asks the pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta cada query de un método asumiendo que estan preparadas las sentencias con sus argumentos.
	 *
	 * @exception GcqsQuerySystemException
	 * @return boolean true si se han ejecutado todas las querys.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly 16 values; any other count raises error code 1
			// before anything is bound.
			if (vQueryArgument.size() != 16) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			// The IN list parameters 7, 22 and 24 take arguments 1, 12 and 14 as single values
			ps.setString(1,(String)vQueryArgument.get(15));
			ps.setString(2,(String)vQueryArgument.get(15));
			ps.setString(3,(String)vQueryArgument.get(15));
			ps.setString(4,(String)vQueryArgument.get(15));
			ps.setString(5,(String)vQueryArgument.get(15));
			// Argument 0 switches the element filter. It is bound both to "? = 0" inside the
			// elementos subquery and to "? = 0" in the outer WHERE. Numeric arguments arrive as
			// strings and are truncated toward zero, so "2.9" becomes 2. A non-numeric or null
			// value fails here and surfaces as error code -2.
			ps.setLong(6,new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(7,(String)vQueryArgument.get(1));
			ps.setLong(8,new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(9,(String)vQueryArgument.get(3));
			// Each optional filter pairs a value with a flag, and a flag of 0 turns that filter
			// off. Argument 2 gates the service code in argument 3, argument 4 gates the mobile
			// user in argument 5, and argument 6 gates the equipment in argument 7.
			ps.setLong(10,new Double((String)vQueryArgument.get(2)).longValue());
			ps.setLong(11,new Double((String)vQueryArgument.get(5)).longValue());
			ps.setLong(12,new Double((String)vQueryArgument.get(4)).longValue());
			ps.setString(13,(String)vQueryArgument.get(7));
			ps.setLong(14,new Double((String)vQueryArgument.get(6)).longValue());
			// Argument 8 selects the date window and is bound to parameters 15, 18 and 21. 'R'
			// compares the real start and end timestamps, 'P' the planned ones, and null disables
			// the date filter.
			ps.setString(15,(String)vQueryArgument.get(8));
			// Argument 9 is the lower bound and argument 10 the upper bound of the window. Each is
			// bound twice, once for the real dates and once for the planned dates.
			ps.setDate(16,new Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(9))).getTime()));
			ps.setDate(17,new Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(10))).getTime()));
			ps.setString(18,(String)vQueryArgument.get(8));
			ps.setDate(19,new Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(9))).getTime()));
			ps.setDate(20,new Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(10))).getTime()));
			ps.setString(21,(String)vQueryArgument.get(8));
			// Argument 11 is the flag for the work type list and argument 13 is the flag for the
			// state list.
			ps.setString(22,(String)vQueryArgument.get(12));
			ps.setLong(23,new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(24,(String)vQueryArgument.get(14));
			ps.setLong(25,new Double((String)vQueryArgument.get(13)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_QRY_LISTADO_CARGAS_NODOS");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Results are replaced only after executeQuery returns, so a failed run leaves the
			// previous Vector in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other failure, such as a bad number format or a non-String element, is reported
			// with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
//end class CENMAN_MET_LISTADO_CARGAS_NODOS
