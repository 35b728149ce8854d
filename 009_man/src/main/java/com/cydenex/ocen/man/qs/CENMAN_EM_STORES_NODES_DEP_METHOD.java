package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one read-only query listing the stores attached to a node and every node below it, with
 * their currency, calculation method and default flag. The argument vector holds a single block
 * with one node id.
 */
public class CENMAN_EM_STORES_NODES_DEP_METHOD implements isf.domain.gcqs.IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = null;
	private Connection conndbcenman = null;

	/**
	 *  Constructor: obtiene la instancia del pool de conexiones
	 */
	public CENMAN_EM_STORES_NODES_DEP_METHOD() {
		refPool = Pool.getInstance();
	}


	/**
	 *  Inicializa el metodo
	 *
	 *@param  strMethod          String : Nombre del metodo
	 *@param  vArgumentValues    Vector : Argumentos del metodo
	 *@param  lUserId            long : Id del usuario
	 *@param  strUserName        String : Nombre del usuario
	 *@param  lProfileId         long : Id del perfil
	 *@param  strLanguage        String : Lenguaje
	 *@param  strCountry         String : Pais
	 */
	public void init(String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 *  Inicializa la conexion de la base de datos
	 *
	 *@param  conn  Connection : Conexion de la base de datos
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. A pooled connection is returned before the flag is set;
		// afterwards this object never takes or frees pool connections.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

   /**
    * Obtiene un vector con el número máximo de registros por cada bloque de argumentos
    * @return Máximo número de registros por cada bloque de argumentos
    */
    public Vector getMaxNumberOfRecords(){
        // A single entry, matching the single argument block.
        Vector vMaxNumberOfRecords = new Vector(1);
        //Valor 0 para el unico bloque de argumentos
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
	/**
	 *  Devuelve el ResultSet de cada query que se ha ejecutado
	 *
	 *@param  strQueryName      String : Nombre de la query
	 *@return                   ResultSet : Resultado de la query
	 *@exception  NameNotFoundException  Nombre de query desconocido
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Before the first successful execute, vResultSet is null, so the known name throws
		// NullPointerException. Any other name throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_EM_STORES_NODES_DEP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}


	/**
	 *  Prepara la consulta usando un cursor de tipo ForwardOnly y ejecuta la consulta
	 *
	 *@return                       boolean : Devuelve true si la consulta se ha ejecutado correctamente.
	 *@exception  GcqsQuerySystemException  Excepcion en la consulta
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 *  Prepara la consulta usando el tipo de cursor indicado, concurrencia
	 *  read only y ejecuta la consulta
	 *
	 *@param  nBrowseMode            int : Tipo de cursor que debe usarse en las querys.
	 *@return                        boolean : Devuelve true si la consulta se ha ejecutado correctamente.
	 *@exception  GcqsQuerySystemException  Excepcion en la consulta
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Unlike the overload that takes arguments, this reuses the current arguments and does not
		// close the earlier statement first.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	/**
	 *  Ejecuta la consulta con unos argumentos concretos
	 *
	 *@param  strMethod              String : Nombre de la query.
	 *@param  vArgumentsParam        Vector : Argumentos de la query.
	 *@return                        boolean : Devuelve true si la consulta se ha ejecutado
	 *      correctamente.
	 *@exception  GcqsQuerySystemException  Excepcion en la consulta
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 *  Ejecuta la consulta con unos argumentos concretos y en un modo concreto
	 *
	 *@param  strMethod              String : Nombre de la query.
	 *@param  vArgumentsParam          Vector : Argumentos de la query.
	 *@param  nBrowseMode            int : Tipo de cursor que debe usarse en las querys.
	 *@return                       boolean : Devuelve true si la consulta se ha ejecutado correctamente.
	 *@exception  GcqsQuerySystemException  Excepcion en la consulta
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases a pooled connection, so prepare takes a new one. A connection
			// set from outside is kept.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	/**
	 *  Obtiene los resultados
	 *
	 *@return                       Vector : Resultados
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 *  Cierra todos los cursores abiertos
	 *
	 *@exception  SQLException Excepcion en el cierre del cursor
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;

		try {
			if (this.ps0 != null)
				this.ps0.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;

		// The exception text holds the statement close message. If the statement closed, it holds
		// the connection release message instead.
		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	/**
	 *  Prepara la consulta con el tipo de cursor indicado, concurrencia ReadOnly
	 *
	 *@param  nBrowseMode  Cursor utilizado en las consultas
	 *@exception  SQLException Excepcion en la prepareStatement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one block is required. Otherwise this fails with code 6 before any connection is
		// taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Obtiene la conexion
		if (!openConnections())
			throw new SQLException(this.strError);

		// The parameter is the root node. CONNECT BY walks down from it, so the root's own stores
		// are included.
		ps0 = conndbcenman.prepareStatement("SELECT    CENMAN_ALMACEN.ID_ALMACEN,    CENMAN_ALMACEN.CODIGO,    CENMAN_ALMACEN.DESCRIPCION,    ID_NODO,    COD_DIVISA,    METODO_CALC_CEP ,    FLG_ALMACEN_DEFECTO   FROM    CENMAN_ALMACEN,    CENMAN_ALMACEN_NODO,    (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ID_NODO   AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO",
			nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY);
		// 0 means no limit on the rows returned.
		ps0.setMaxRows(0);
	}


	/**
	 *  Abre las conexiones con la base de datos.
	 *
	 *@return    boolean : Si no se han abierto las conexiones y la variable
	 *      definida no es igual a true, no lo ha hecho correctamente y devuelve
	 *      false, en otro caso devuelve true
	 */
	private boolean openConnections() {
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {

				// Takes a pool connection only when none was set from outside and none is held, so
				// repeated calls reuse it.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_STORES_NODES_DEP_METHOD");
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 *  Cierra las conexiones con la base de datos que han sido abiertas
	 *  previamente
	 *
	 *@return    boolean : Si no se inicializo la variable entonces se produce el
	 *      cierre de la conexion. de esta manera, devuelve false si se ha
	 *      producido un error al cerrar las conexiones, en otro caso,
	 *      devuelve true.
	 */
	private boolean closeConnections() {
		// Frees only pool connections; a connection set from outside stays with the caller. The
		// reference is cleared even if freeing fails.
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_STORES_NODES_DEP_METHOD",conndbcenman);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 *  Ejecuta la consulta
	 *
	 *@return                     boolean : Devuelve true si la consulta se ha
	 *      ejecutado correctamente.
	 *@exception  GcqsQuerySystemException  Excepcion en executeQuery
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			if (vQueryArgument.size() != 1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The id arrives as a string, is parsed as double and truncated: "7.5" binds 7.
			// Non-numeric text or a non-String element ends as code -2; a block whose size is not
			// 1 ends as code 1.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_STORES_NODES_DEP_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Results replace vResultSet only once the query ran, so a failure keeps the previous
			// results visible.
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
