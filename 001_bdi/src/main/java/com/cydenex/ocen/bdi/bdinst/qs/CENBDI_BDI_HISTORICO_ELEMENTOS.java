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
 * La clase <code>CENBDI_BDI_HISTORICO_ELEMENTOS</code> implementa la interfaz
 * <code>IExecutorMethod</code> que permite ejecutar un grupo de querys en una
 * transacción dentro de un grupo de query system.
 * La clase se encarga de obtener los resultset (querys cursores ) y presentar
 * la respuesta mas adecuada según sea el caso.
 */
public class CENBDI_BDI_HISTORICO_ELEMENTOS implements IExecutorMethod {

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
	/**
	 * The statement for the second query. Its result is stored at index 1.
	 */
	private PreparedStatement ps1=null;

/** Referencia a la clase POOL que provee de las conexiones a la base de datos. */
	private Pool refPool=Pool.getInstance();
/** Variable para control de conexión. */
	private Connection conndbcenbdi=null;

/**
 * Nos permite inicialiar los argumentos de entrada que se proveen para el control de los querys.
 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The uppercased value fills the LAN_i18N literal of the
		// second query.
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
			// From now on the caller owns this connection. closeConnections and openConnections
			// leave it untouched.
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
 *Método para obtener el maximo número de registros. Se define por defecto en 0.
 */
	 public Vector getMaxNumberOfRecords(){
		// Two entries, one for each query, at the same indices as their results.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	 }

	 /**
 * Obtiene el ResultSet relacionado al query indicado por su nombre,
 * de acuerdo a la posición en la cual el query fue ingresado.
 */
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		 // The names map to result positions 0 and 1. They must stay equal to the strings stored
		 // by executeQuerys.
		 if(strQueryName.equals("CENBDI_BDI_HISTORICO_INVENTARIOS")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		 if(strQueryName.equals("CENBDI_BDI_HISTORICO_UBICACIONES")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
		 // Uses the two argument blocks stored by init, with a forward-only, read-only cursor.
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
		throw ex;
	} catch(SQLException ex){
		// A failed pool checkout also arrives here as SQLException and is reported with code -1.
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

		try {
			// Each statement is closed in its own try block, so a failure on ps0 does not stop ps1
			// from being closed. Both messages are collected in strError.
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;

		try {
			if (ps1 != null) ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1=null;

		// If either close failed, the short-circuit skips closeConnections.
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
		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	 // Abriendo la conexión de trabajo.
		if(!openConnections()) throw new SQLException(strError);

		 // Preparando el query CENBDE_HISTORICO_ELEMENTOS 
		 String sQueryToken0 = "SELECT   A.ID_HISTORICO_ELEMENTOS , A.COD_INVENTARIO , A.FEC_HOR_CAMBIO , A.COD_USUARIO_ACT , A.USUARIO ,"+
																																																								 "    A.ID_SECUENCIAL_ELEMENTOS , A.ID_SECUENCIAL_INVENTARIO , A.COD_CAUSA_CAMBIO , A.COMENTARIO , B.ITEM ,"+
																																																								 "    B.COD_TIPO_ELEMENTO"+
																																																								 "    FROM CENBDE_HISTORICO_ELEMENTOS A , CENBDE_HISTORICO_LEVANTAMIENTO B , CENBDT_UBICACION_ESPECIAL C"+
																																																								 "   WHERE A.ID_SECUENCIAL_ELEMENTOS = TO_NUMBER ( ? )"+
																																																								 "   AND A.ID_HISTORICO_ELEMENTOS = B.ID_HISTORICO_LEVANTAMIENTO"+
																																																								 "   AND B.COD_UBICACION_ESPECIAL ( + ) = C.COD_UBICACION_ESPECIAL"+
																																																								 "    ORDER BY FEC_HOR_CAMBIO"; 
		 	 // The first query contains no LAN_i18N token, so the replacement returns it
		 	 // unchanged.
		 	 sQueryToken0 =this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0  = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps0.setMaxRows(0);
		 // Preparando el query CENBDE_HISTORICO_ELEMENTOS 
		 String sQueryToken1 = "SELECT A.ID_HISTORICO_ELEMENTOS , A.COD_FUNCIONAL , A.FEC_HOR_CAMBIO ,"+
																																																								 "    A.COD_USUARIO_ACT , A.USUARIO , A.ID_SECUENCIAL_ELEMENTOS , A.ID_SECUENCIAL_INVENTARIO ,"+
																																																								 "    A.COD_CAUSA_CAMBIO , A.COMENTARIO ,"+
																																																								 "    B.COD_TIPO_ELEMENTO , B.ITEM , B.COD_UBICACION_ESPECIAL , CENBDT_TRASLATE_TEXT (C.NOM_UBICACION_ESPECIAL, 'LAN_i18N') AS NOM_UBICACION_ESPECIAL"+
																																																								 "   FROM CENBDE_HISTORICO_ELEMENTOS A , CENBDE_HISTORICO_LEVANTAMIENTO B , CENBDT_UBICACION_ESPECIAL C"+
																																																								 "   WHERE A.ID_SECUENCIAL_INVENTARIO = TO_NUMBER ( ? )"+
																																																								 "    AND A.ID_HISTORICO_ELEMENTOS = B.ID_HISTORICO_LEVANTAMIENTO"+
																																																								 "   \t\t\t AND B.COD_UBICACION_ESPECIAL ( + ) = C.COD_UBICACION_ESPECIAL"+
																																																								 "    ORDER BY A.FEC_HOR_CAMBIO"; 
		 // El idioma va dentro de un literal SQL: se escapan las comillas simples.
		 String sLanguageLiteral = strLanguageUser == null ? null : strLanguageUser.replace("'", "''");
		 	 // The token sits inside the quotes of the CENBDT_TRASLATE_TEXT argument. A language
		 	 // of ES produces 'ES' in the SQL text.
		 	 sQueryToken1 =this.replaceLanguage(sQueryToken1,"LAN_i18N",sLanguageLiteral);
		ps1  = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		}
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern must return early, because indexOf("") always matches at startIdx and
		// the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Skipping the whole match keeps replacements non-overlapping, and inserted text is
			// never rescanned.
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
					// A connection is fetched only when none is held, so both statements share one
					// connection.
					if (conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_HISTORICO_ELEMENTOS");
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
					if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_HISTORICO_ELEMENTOS",conndbcenbdi);
				} catch (Exception excp) { strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }
		 // Cleared even when freeConnection threw, so the next openConnections asks the pool for a
		 // new one.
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
					Vector vResultSetAux = new Vector(2);
					// Each of the two blocks must hold exactly one String id. It is bound as text,
					// and TO_NUMBER in the SQL converts it. A block of the wrong size stops the
					// run with code 1 before any query executes.
					Vector vQueryArgument=null;

		 /* Ejecutando el query: CENBDE_HISTORICO_ELEMENTOS *****/
					 vQueryArgument = (Vector)vArguments.get(0);
		// Si existen otros parámetros en el vector vQueryArgument,
		// se lanza una excepción durante el proceso de ejecución.
					if(vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Seteando los argumentos.
					ps0.setString(1,(String)vQueryArgument.get(0)); // ID_SECUENCIAL_ELEMENTOS# a Historico_Elementos(ID_SECUENCIAL_ELEMENTOS)
		 // Leyendo los resultados.
					Vector vResultSetQuery = new Vector(2);
					// This name, not the table name, is the key that getResultSet uses for
					// position 0.
					vResultSetQuery.add(0, "CENBDI_BDI_HISTORICO_INVENTARIOS");
		 // Creando el objeto ResultSet que guarda los resultados de cada query.
					vResultSetQuery.add(1,ps0.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);

		 /* Ejecutando el query: CENBDE_HISTORICO_ELEMENTOS *****/
					 vQueryArgument = (Vector)vArguments.get(1);
		// Si existen otros parámetros en el vector vQueryArgument,
		// se lanza una excepción durante el proceso de ejecución.
					if(vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Seteando los argumentos.
					ps1.setString(1,(String)vQueryArgument.get(0)); // ID_SECUENCIAL_INVENTARIO# a Historico_Elementos(ID_SECUENCIAL_INVENTARIO)
		 // Leyendo los resultados.
					Vector vResultSetQuery1 = new Vector(2);
					// This is the key that getResultSet uses for position 1.
					vResultSetQuery1.add(0, "CENBDI_BDI_HISTORICO_UBICACIONES");
		 // Creando el objeto ResultSet que guarda los resultados de cada query.
					vResultSetQuery1.add(1,ps1.executeQuery());
					vResultSetAux.add(1,vResultSetQuery1);
					// Published only after both queries have run. If the second query fails, the
					// first ResultSet is not stored and the earlier results remain.
					vResultSet=vResultSetAux;
					return true;
				} catch (SQLException sqlex) {
					throw new GcqsQuerySystemException(-1L,sqlex.toString());
				} catch (GcqsQuerySystemException ex) {
					throw ex;
				} catch(Exception ex) {
					// Any other runtime failure, such as a cast of a block that is not a Vector,
					// is reported with code -2.
					throw new GcqsQuerySystemException(-2L,ex.toString());
				}
			}

}
