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
 * La clase <code>CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS</code> implementa la interfaz
 * <code>IExecutorMethod</code> que permite ejecutar un grupo de querys en una
 * transacción dentro de un grupo de query system.
 * La clase se encarga de obtener los resultset (querys cursores ) y presentar
 * la respuesta mas adecuada según sea el caso.
 */
public class CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS implements IExecutorMethod {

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
		strMethodName = strMethod;

	 // Variable para argumentos de querys.
		vArguments = vArgumentValues;
	}
/**
 * Nos permite establecer una connection
 */
	public void setConnection(Connection conn) {
		// The caller owns the connection. Once bSetConnection is true, the pool is never used for
		// it again.
		if(conn != null) {
		 // NOTA: La conexion con nombre dbcenbdi
			closeConnections();
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
 *Método para obtener el maximo número de registros. Se define por defecto en 0.
 */
	 public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query. The value 0 matches the setMaxRows(0) limit, which means
		// no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	 }

	 /**
 * Obtiene el ResultSet relacionado al query indicado por su nombre.
 */
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		 // Valid only after a successful execute, because vResultSet is null before then. The
		 // match on the name is exact.
		 if(strQueryName.equals("CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
		 // Uses the argument blocks stored by init and a forward-only, read-only cursor.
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

		// The statement reference is nulled whatever happens to close, so the next prepare starts
		// with a new statement.
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;

		// When closing the statement failed, the short-circuit means closeConnections does not
		// run.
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

	 // Cerrando el query anterior, si existe.
		if (ps0 != null) ps0.close();

	 // Preparando el query CENBDI_BDI_HISTORICO_CARACTERISTICAS
		ps0  = conndbcenbdi.prepareStatement("select hist.id_tipo_resto" +
																																																								 " , hist.fec_hor_cambio" +
																																																								 " , hist.valor_caracteristica" +
																																																								 " , ( select usu.descripcion from cenbdt_v_usuarios usu where usu.codigo = hist.cod_usuario_act ) as usuario" +
																																																								 " , hist.observacion as observacion " +
																																																								 "  from cenbde_historico_vcarac_tipo hist " +
																																																								 "  where id_secuencial_inventario = ? " +
																																																								 "  union " +
																																																								 "  select tipo.id_tipo_resto" +
																																																								 " , hist.fec_hor_ini as fec_hor_cambio" +
																																																								 " , hist.valor_caracteristica" +
																																																								 " , ( select usu.descripcion from cenbdt_v_usuarios usu where usu.codigo = hist.cod_usuario_act ) as usuario" +
																																																								 " , '' as observacion " +
																																																								 "  from cenbde_valor_carac_tipo_multh hist " +
																																																								 "  \t , cenbde_valor_carac_tipo tipo " +
																																																								 "  where tipo.id_secuencial_inventario = ? " +
																																																								 "  \t and hist.id_valor_carac_tipo = tipo.id_valor_carac_tipo" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// The prepared statement is a UNION of two branches. Both are aliased to the same five
		// columns, so rows line up: fec_hor_ini is renamed to fec_hor_cambio, and the second
		// branch fills observacion with an empty literal. UNION also removes duplicate rows.
		// Parameter 1 filters the first branch and parameter 2 filters the second.
		ps0.setMaxRows(0);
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
					// A connection is fetched only when none is held, so it is reused across
					// executions.
					if (conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS");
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
					// The connection is returned to the pool under the same names used to obtain
					// it.
					if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS",conndbcenbdi);
				} catch (Exception excp) { strError+="Msg=" + excp.getMessage()+"\r\n"; bOk=false; }
		 // Cleared even if freeConnection failed, so a stale connection is never reused.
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
					// Block 0 must hold exactly one element: a String with the inventory id.
					Vector vQueryArgument=null;

		 /* Ejecutando el query: CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS  *****/
					 vQueryArgument = (Vector)vArguments.get(0);
		// Si existen otros parámetros en el vector vQueryArgument,
		// se lanza una excepción durante el proceso de ejecución.
					if(vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Seteando los argumentos.
					ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()); // id_secuencial_inventario del histórico
					// The same id goes into both placeholders so that both UNION branches filter
					// on it. Parsing through Double accepts decimal text and truncates it: "12"
					// gives 12 and "12.7" gives 12. Non-numeric text raises a
					// NumberFormatException, and a null raises a NullPointerException, so both are
					// reported with code -2.
					ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue()); // id_secuencial_inventario del valor multihorario
		 // Leyendo los resultados.
					Vector vResultSetQuery = new Vector(2);
					// This name must match the string that getResultSet compares against.
					vResultSetQuery.add(0, "CENBDI_BDI_HISTORICO_CARACTERISTICAS_TECNICAS");
		 // Creando el objeto ResultSet que guarda los resultados de cada query.
					vResultSetQuery.add(1,ps0.executeQuery());
					vResultSetAux.add(0,vResultSetQuery);
					// Stored only after executeQuery succeeds, so a failed run leaves the earlier
					// results in place.
					vResultSet=vResultSetAux;
					return true;
				} catch (SQLException sqlex) {
					throw new GcqsQuerySystemException(-1L,sqlex.toString());
				} catch (GcqsQuerySystemException ex) {
					throw ex;
				} catch(Exception ex) {
					throw new GcqsQuerySystemException(-2L,ex.toString());
				}
			}
}
