/*
 * Runs one read-only SQL query that lists the documents tied to a maintenance action, and returns
 * an open ResultSet under the query name CENMAN_DOC_EQUIP_DOCS_ASOC_AM_QUERY. A caller calls init
 * (and optionally setConnection), then one of the execute overloads, then reads the cursor through
 * getResultSet or getResults. prepare opens or reuses a connection and builds the statement.
 * executeQuerys then binds the four caller strings to the sixteen placeholders and runs it. The
 * connection comes from Pool under the name dbcenman unless setConnection supplied one, and then
 * this class never returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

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
 * Every piece of state lives in unsynchronized instance fields: statement, connection, arguments
 * and results. One instance therefore carries a single query run at a time.
 */
public class CENMAN_DOC_EQUIP_DOCS_ASOC_AM_METHOD implements IExecutorMethod {
	/** Mensaje de error */
	private String strError = null;

	/** Nombre del metodo */
	private String strMethodName = null;

	/** Argumentos */
	private Vector vArguments = null;

	/** Modelo result set */
	private Vector vResultSet = null;

	/** indica si la conexion viene dada desde fuera */
	private boolean bSetConnection = false;

	/**  string con language de usuario */
	private String strLanguageUser = null;

	/** Statement para query */
	private PreparedStatement statement = null;

	/** Model Pool */
	private Pool refPool = Pool.getInstance();

	/** referencia a la conexion, objeto Connection */
	private Connection conndbcenman = null;


   /**
	 * Funcion para inicializar el metodo encapsulado en QS
	 *   
	 * @param strMethod -   Nombre del método
	 * @param vArgumentValues - Argumentos del método encapulado de QS
	 * @param lUserId - Id del usuario
	 * @param strUserName - Nombre del Usuario
	 * @param lProfileId - id perfil de usuario de usuario
	 * @param strLanguage - Idioma
	 * @param strCountry - Pais del idioma
	*/

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 
		strMethodName		= 	strMethod;
		// A null strLanguage throws NullPointerException here. prepare substitutes the upper-cased
		// value for the LAN_i18N marker through replaceLanguage.
		strLanguageUser		= 	strLanguage.toUpperCase();
		// Kept by reference and read only when execute runs. It must hold exactly one block, a
		// Vector of four Strings, as checked in prepare and executeQuerys.
		vArguments			=	vArgumentValues;
	}


   /**
	 * Obtención del objeto Connection si en entorno ejb
	 * @param conn el objeto Connection del contexto encapsulado en QS
	*/
	public void setConnection(Connection conn){
		// A null argument is ignored, so any connection already held stays in use.
		if(conn != null){
			// While bSetConnection is still false, this returns a pooled connection already held
			// to Pool before it is replaced. Once the flag is true, it does nothing.
			closeConnections();
			conndbcenman=conn;
			// From now on openConnections and closeConnections skip the pool, and the supplier
			// keeps ownership of this connection.
			bSetConnection = true;
		}
 	}
 	

	/**
	 * Funcion para obtener numero maximo de registros de la query
	 * vMaxNumberOfRecords = [int]
	 */ 
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// The 0 matches statement.setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} 


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// vResultSet has the form [[queryName, ResultSet]]. It is null until an execute succeeds,
		// so calling this earlier throws NullPointerException instead of returning null. Any other
		// name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_DOC_EQUIP_DOCS_ASOC_AM_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName); 
	}
	

	/** 
	 * Contruye y ejecuta el conjunto de queries sin hacer commit de la base de datos 
	 * @return true si se ejecuta
	*/
	public boolean execute() 
		throws GcqsQuerySystemException{
	
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so the default cursor can only move
		// forward.
		return (execute(1003));
	}

    /** 
	 * Prepara y ejecuta la query
	 * @param nBrowseMode tipo para manejar el resulset
	 * @return true si se ejecuta
	*/
	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException {

		try{
			// The statement is built first because executeQuerys binds parameters on the statement
			// field that prepare assigns.
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex; 
		}catch (SQLException ex) {
			// SQLExceptions from prepare are wrapped with code -1. Query failures arrive already
			// wrapped from executeQuerys and are rethrown unchanged.
			throw new GcqsQuerySystemException (-1, ex.toString());
        }
	}
	

	/** 
	 * Contruye y ejecuta una Query sin hacer commit en la Base de Datos
	 * @param strMethod - Nombre del metodo
	 * @param vArgumentsParam - vector con los arguments del metodo
	 * @return true si se ejecuta
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) 
    	throws GcqsQuerySystemException {
		
			// Uses the same forward-only default (1003) as execute().
			return(execute(strMethod, vArgumentsParam,1003));
	}
	

	/** 
	 * Construye y ejecuta la query sin hacer commit de la base de datos
	 * @param strMethod - Nombre del método
	 * @param vArgumentsParam - vector con los arguments del metodo
	 * @param nBrowseMode tipo para manejar el resulset
	 * @return true si se ejecuta
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException{
			
		try {
			// Closes the previous statement and, for pooled connections, releases the connection,
			// so prepare fetches a fresh one. If closing fails, the SQLException becomes code -1
			// and the new method name and arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex; 
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
        }
    }


	/**
	 * Retorna los resultados de la consulta
	 * @return vResultSet  objeto result set con los resultados de la consulta
	*/
	public Vector getResults() {
		return vResultSet;
	}
	

	/**
	 * Cierra los statements y conexiones
	*/
	public void closeStatements() throws SQLException {
		// Reset on each call so only messages from this close attempt are reported.
		strError = new String();
		boolean bError = false;
		
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		statement = null;

		// With the short-circuit ||, closeConnections runs only when the statement closed without
		// error. Either failure raises an SQLException carrying strError.
		if (bError || !closeConnections())
			throw new SQLException(strError);	
	}


	/**
	 * Construye las queries a ejecutar
	*/
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException {
		
		// Exactly one argument block is accepted because this method runs a single query.
		// Otherwise code 6 is thrown before any connection is opened.
		if (vArguments.size()!= 1)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		
		// openConnections records the pool failure in strError, which becomes the message of this
		// SQLException.
		if(!openConnections())
			throw new SQLException(strError);

		// Four UNIONed branches return the same columns and differ only in how DOCENT.ID_ENTIDAD
		// links to the action: the action's element, its inventory item, the elements of its
		// grouping, and the inventory items of its grouping. UNION drops duplicate rows that
		// appear in several branches. Each branch has four placeholders in order: two for the
		// language filter, one entity type code and one action id, sixteen in all. Because both
		// language placeholders receive the same value, NVL(COD_IDIOMA, ?) = ? also keeps document
		// types whose COD_IDIOMA is null.
		String query = "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, "+
					   "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "+
					   "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "+
					   "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "+						
					   "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "+				
					   "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+
					   "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "+
					   "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "+
					   "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+
					   "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_ACCION_MTO = AM.ID_ACCION_MTO AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE, "+
					   "DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
					   "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ACCION_MANTENIMIENTO AM, "+
					   "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, "+
					   "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, "+
					   "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT "+
					   "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO "+
					   "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM "+
					   "AND (DOCENT.ID_ENTIDAD = AM.ID_SECUENCIAL_ELEMENTOS) "+
					   "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD "+
					   "AND TIPENT.COD_TIPO_ENTIDAD = ? "+ 
					   "AND AM.ID_ACCION_MTO = ? "+
					   "UNION " +
					   "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, "+
					   "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "+
					   "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "+
					   "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "+
					   "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "+
					   "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+				
					   "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "+
					   "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "+
					   "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+						   												
					   "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_ACCION_MTO = AM.ID_ACCION_MTO AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE, "+
					   "DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
					   "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ACCION_MANTENIMIENTO AM, "+
					   "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, "+
					   "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, "+
					   "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT "+
					   "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO "+
					   "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM "+
					   "AND (DOCENT.ID_ENTIDAD = AM.ID_SECUENCIAL_INVENTARIO) "+
					   "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD "+
					   "AND TIPENT.COD_TIPO_ENTIDAD = ? "+
					   "AND AM.ID_ACCION_MTO = ? " +
					   "UNION "  +
					   "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, "+
					   "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "+
					   "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "+
					   "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "+
					   "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "+
					   "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+				
					   "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "+
					   "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "+
					   "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+						   												
					   "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_ACCION_MTO = AM.ID_ACCION_MTO AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE, "+
					   "DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
					   "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ACCION_MANTENIMIENTO AM, CENMAN_INV_AGRUP_INVENTARIO, "+
					   "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, "+
					   "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, "+
					   "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT "+
					   "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO "+
					   "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM "+
					   "AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS) "+
					   "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD "+
					   "AND TIPENT.COD_TIPO_ENTIDAD = ? "+
					   "AND AM.ID_ACCION_MTO = ? " +
					   "AND AM.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION "+
					   "UNION " +
					   "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM, "+
					   "DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM, "+
					   "DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION, "+
					   "TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO, "+
					   "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO, "+
					   "DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM, "+				
					   "(SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM, "+
					   "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM, "+
					   "DOC.COD_EXTERNO COD_EXTERNO, LENGTH(DOC_BYTES) AS TAM_BYTES, "+						   												
					   "(SELECT FLG_ENVIAR_MOBILE FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_ACCION_MTO = AM.ID_ACCION_MTO AND ID_DOCUMENTO = DOC.ID_DOCUM) AS FLG_ENV_MOBILE, "+
					   "DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, 1 AS FLG_DOC_EQUIPO "+
					   "FROM CENBDT_DOCUMENTOS DOC, CENMAN_EM_ACCION_MANTENIMIENTO AM, CENMAN_INV_AGRUP_INVENTARIO, "+
					   "(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD, "+
					   "CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT, "+
					   "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT "+
					   "WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO "+
					   "AND DOC.ID_DOCUM = DOCENT.ID_DOCUM "+
					   "AND (DOCENT.ID_ENTIDAD = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO) "+
					   "AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD "+
					   "AND TIPENT.COD_TIPO_ENTIDAD = ? "+
					   "AND AM.ID_ACCION_MTO = ? " +
					   "AND AM.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION";
		
		query = this.replaceLanguage(query,"LAN_i18N",strLanguageUser);
		// nBrowseMode becomes the JDBC result set type, and the cursor is always opened read-only.
		statement = conndbcenman.prepareStatement(query,  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero tells JDBC to impose no limit on the number of returned rows.
		statement.setMaxRows(0);
	}

	/**
	 * Metodo que reemplaza las cadenas de idioma por el designado.
	 * @param aInput parametro de entrada
	 * @param aOldPattern patron a reemplazar
	 * @param aNewPattern patron nuevo
	 * @return una cadena
	*/
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
	  // An empty pattern returns the input unchanged. Without this check, indexOf("") would match
	  // at the same index forever and the loop would never end.
	  if ( aOldPattern.equals(""))
	    return aInput;
	  final StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  // Scans left to right for non-overlapping matches and never rescans inserted text. For
	  // example, replaceLanguage("A_X_B", "X", "EN") appends "A_", then "EN", moves startIdx past
	  // the X and appends the tail to give "A_EN_B".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)	  {
	    
	    result.append(aInput.substring(startIdx, idxOld));
	    result.append(aNewPattern);
	    startIdx = idxOld + aOldPattern.length();
	  }
	  // Appends the text after the last match, or the whole input when there was no match.
	  result.append(aInput.substring(startIdx));
	  return result.toString();


	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A connection given through setConnection is used as is. Otherwise a pooled connection
		// already held is reused, and a new one is requested only when none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_EQUIP_DOCS_ASOC_AM_METHOD");
			} catch (Exception excp) {
                // The pool failure is recorded here rather than thrown, and prepare turns the
                // false result into an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Libera la conexión
	*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// A connection supplied from outside is never freed or cleared here, because ownership
		// stays with the caller of setConnection.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_EQUIP_DOCS_ASOC_AM_METHOD", conndbcenman);
			} catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection failed, so the next openConnections requests a new
			// connection instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 * Ejecuta los querys de la lista
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException { 
		
		try {
			Vector vResultSetAux = new Vector(1); 
			
			// vArguments is a Vector of blocks, and the single block is itself a Vector of
			// argument Strings.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;

			// The block holds four Strings: index 0 is the entity type code for the inventory
			// branches, 1 is the language, 2 is the entity type code for the element branches, and
			// 3 is the action id as numeric text.
			if (vQueryArgument.size()!= 4)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			// Parametros completos
			statement.setString(1, (String)vQueryArgument.get(1)); 
			statement.setString(2, (String)vQueryArgument.get(1)); 
			statement.setString(3, (String)vQueryArgument.get(2));
			// The id is parsed as a Double and then truncated, so "42" and "42.9" both bind as 42.
			// Non-numeric or null text throws and is reported as code -2.
			statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			statement.setString(5, (String)vQueryArgument.get(1));
			statement.setString(6, (String)vQueryArgument.get(1)); 
			// Placeholders 7 and 15 belong to the inventory-based branches and take index 0.
			// Placeholders 3 and 11 belong to the element-based branches and take index 2.
			statement.setString(7, (String)vQueryArgument.get(0)); 
			statement.setLong(8, new Double((String)vQueryArgument.get(3)).longValue());
			statement.setString(9, (String)vQueryArgument.get(1));
			statement.setString(10, (String)vQueryArgument.get(1)); 
			statement.setString(11, (String)vQueryArgument.get(2)); 
			statement.setLong(12, new Double((String)vQueryArgument.get(3)).longValue());
			statement.setString(13, (String)vQueryArgument.get(1));
			statement.setString(14, (String)vQueryArgument.get(1)); 
			statement.setString(15, (String)vQueryArgument.get(0)); 
			statement.setLong(16, new Double((String)vQueryArgument.get(3)).longValue());
	
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_EQUIP_DOCS_ASOC_AM_QUERY");
			// The ResultSet stays open and belongs to the statement. It remains readable until
			// closeStatements closes that statement.
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
						
			// Results are replaced only after a successful run, so a failed call leaves any
			// earlier vResultSet in place.
			vResultSet = vResultSetAux;
			return(true);
		} catch(SQLException sqlex) {
			// Binding or execution errors from the driver are reported as code -1.
			throw new GcqsQuerySystemException (-1, sqlex.toString());
        }
		catch (GcqsQuerySystemException ex) {
			// Rethrown as is so the argument-count error keeps its own code 1.
			throw ex;
		}
		catch (Exception ex) {
			// Any other runtime failure is reported as code -2, for example a non-String argument
			// (ClassCastException) or an unparsable action id.
			throw new GcqsQuerySystemException (-2, ex.toString());
        }
		
	}
}
