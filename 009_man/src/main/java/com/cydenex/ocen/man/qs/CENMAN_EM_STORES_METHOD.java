package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs four read-only queries in one call. Argument block i feeds query i, and result i holds a
 * [query name, ResultSet] pair, so the order in prepare, executeQuerys and getResultSet must stay
 * the same.
 */
public class CENMAN_EM_STORES_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;
 	private java.sql.PreparedStatement ps1 = null;
 	private java.sql.PreparedStatement ps2 = null;
 	private java.sql.PreparedStatement ps3 = null;
	private Pool refPool = null;
	private Connection conndbcenman = null;

	/**
	 *  Constructor: obtiene la instancia del pool de conexiones
	 */
	public CENMAN_EM_STORES_METHOD() {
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
		// A null connection is ignored. Any pooled connection is returned before the flag is set,
		// because closeConnections only releases while bSetConnection is false. After this the
		// object never takes or frees pool connections again.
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
        // One entry per argument block, in query order. The count must stay at four to match the
        // four queries.
        Vector vMaxNumberOfRecords = new Vector(4);
        //Valor 0 para cada bloque de argumentos
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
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
		// Before the first successful execute, vResultSet is null, so any known name throws
		// NullPointerException. An unknown name throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_IS_NODE_COMPANY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_STORES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_EM_STORES_BY_NODE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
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
		// close earlier statements first.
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
			// Closing first also releases a pooled connection, so prepare takes a fresh one. A
			// connection set from outside is reused.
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

		// Each statement is closed in its own try, so one failure still lets the rest close. Every
		// reference is nulled even when its close failed.
		try {
			if (this.ps0 != null)
				this.ps0.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;
		try {
			if (this.ps1 != null)
				this.ps1.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps1 = null;
		try {
			if (this.ps2 != null)
				this.ps2.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps2 = null;
		try {
				if (this.ps3 != null)
					this.ps3.close();
		} catch (SQLException sqlex) {
				this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		this.ps3 = null;

		// The exception text holds the statement close messages. When all statements closed, it
		// holds the connection release message instead.
		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	}

	/**
	 *  Prepara las consultas con el tipo de cursor indicado, concurrencia ReadOnly
	 *
	 *@param  nBrowseMode  Cursor utilizado en las consultas
	 *@exception  SQLException Excepcion en la prepareStatement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly four blocks are required, one per query. Otherwise this fails with code 6 before
		// any connection is taken.
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Obtiene la conexion
		if (!openConnections())
			throw new SQLException(this.strError);

        // Returns a single row whose NUM is nonzero when the element with this id has ES_EMPRESA =
        // 1.
        ps0 = conndbcenman.prepareStatement("SELECT   COUNT(*) AS NUM   FROM   CENBDE_ELEMENTOS   WHERE   ES_EMPRESA = 1   AND ID_SECUENCIAL_ELEMENTOS = ?",
                nBrowseMode,
                java.sql.ResultSet.CONCUR_READ_ONLY);
		// 0 means no limit on the rows returned.
		ps0.setMaxRows(0);
		// Stores are tagged ID_GRUPO 0 and store groups ID_GRUPO 1. Only the groups are limited to
		// the subtree rooted at the parameter node; every store row is returned. The NODO scalar
		// subquery must find at most one node row per store code, or the database raises an error.
		ps1 = conndbcenman.prepareStatement("SELECT 0 AS ID_GRUPO,    CENMAN_ALMACEN.ID_ALMACEN,    CENMAN_ALMACEN.CODIGO,    CENMAN_ALMACEN.DESCRIPCION,    (SELECT CENMAN_ALMACEN_NODO.ID_NODO    FROM CENMAN_ALMACEN_NODO    WHERE CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO) AS NODO,   ZONA   FROM    CENMAN_ALMACEN   UNION ALL   SELECT   1 AS ID_GRUPO,   ID_GRUPO_ALMACEN AS ID_ALMACEN,   COD_GRUPO AS CODIGO,   DES_GRUPO_ALMACEN AS DESCRIPCION,   ID_NODO AS NODO,   ' ' AS ZONA   FROM CENMAN_GRUPO_ALMACEN,( SELECT ID_SECUENCIAL_ELEMENTOS   \tFROM CENBDE_V_ELEMENTOS   \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE ID_NODO = ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Parameter 1 is an element type code and parameter 2 a node id. The inner walk climbs
		// from the node to its ancestor of that type, and the outer walk takes that ancestor's
		// whole subtree. The inner subquery must yield at most one row; with none, the result is
		// empty.
		ps2 = conndbcenman.prepareStatement("SELECT   CENMAN_ALMACEN.ID_ALMACEN,   CENMAN_ALMACEN.CODIGO,   CENMAN_ALMACEN.DESCRIPCION,   CENMAN_ALMACEN_NODO.ID_NODO AS NODO   FROM   \tCENMAN_ALMACEN,   \tCENMAN_ALMACEN_NODO,   \t(SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS   \t \t \t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS    \t\t\t\t\t\t\t \t\t\t WHERE COD_TIPO_ELEMENTO = ?   \t\t\t\t\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS LIKE ?   \t\t\t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)ELEMENTOS   WHERE   \t ( CENMAN_ALMACEN.CODIGO = CENMAN_ALMACEN_NODO.COD_ALMACEN ) AND   \t ( CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )",
			nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Returns one row per default store (FLG_ALMACEN_DEFECTO = 1) on the node or its
		// ancestors. DECODE gives COD_ALMACEN only when that count is exactly 1, so with two
		// defaults every row is NULL. Both parameters are the start node, bound separately from
		// block 3.
		ps3 = conndbcenman.prepareStatement("SELECT   DECODE ( ( SELECT   \t COUNT ( * )   \t\t FROM   \t\t CENMAN_ALMACEN_NODO   \t\t WHERE   \t \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND   \t\t \t ( CENMAN_ALMACEN_NODO.ID_NODO IN (   \t\t\t SELECT ID_SECUENCIAL_ELEMENTOS   \t\t\t FROM CENBDE_V_ELEMENTOS   \t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) )   \t , 1 , CENMAN_ALMACEN_NODO.COD_ALMACEN , NULL ) AS COD_ALMACEN   FROM   \tCENMAN_ALMACEN_NODO   WHERE   \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND   \t ( CENMAN_ALMACEN_NODO.ID_NODO IN (   \t SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )",
			nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

	}


	/**
	 *  Abre las conexiones con la base de datos.
	 *
	 *@return    boolean : Si no se han abierto las conexiones y la variable
	 *      definida no es igual a true, no lo ha hecho correctamente y devuelve
	 *      false, en otro caso devuelve true
	 */
	private boolean openConnections() {
		// Takes a pool connection only when none was set from outside and none is already held, so
		// repeated calls reuse one connection.
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {

				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_STORES_METHOD");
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
		// Only pool connections are freed. A connection given through setConnection stays open and
		// belongs to the caller. The reference is cleared even when freeing fails.
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_STORES_METHOD",conndbcenman);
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

			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			if (vQueryArgument.size() != 1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Numeric arguments arrive as strings, are parsed as double and truncated: "12.9"
			// binds 12 and "1e3" binds 1000. A non-numeric string or a non-String element ends as
			// code -2; a block of the wrong size ends as code 1.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_IS_NODE_COMPANY_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
			if (vQueryArgument1.size() != 1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_STORES_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
			if (vQueryArgument2.size() != 2)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Block 2 holds the type code first and the node id second, matching the placeholders
			// of ps2.
			ps2.setString(1, (String)vQueryArgument2.get(0));
			ps2.setLong(2, new Double((String)vQueryArgument2.get(1)).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_EM_STORES_BY_NODE_QUERY");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
			if (vQueryArgument3.size() != 2)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			ps3.setLong(2, new Double((String)vQueryArgument3.get(1)).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY");
			vResultSetQuery3.add(1,ps3.executeQuery());
			vResultSetAux.add(3,vResultSetQuery3);
			// Results replace vResultSet only after all four queries ran, so a failure keeps the
			// previous results visible.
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
