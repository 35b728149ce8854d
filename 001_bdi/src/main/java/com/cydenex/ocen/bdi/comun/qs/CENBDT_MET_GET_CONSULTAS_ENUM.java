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
 * Clase: CENBDT_MET_GET_CONSULTAS_ENUM.java
 * Consultas definidas por proceso.
 */
public class CENBDT_MET_GET_CONSULTAS_ENUM implements IExecutorMethod {
	
	/**
	 * Método de inicio
	 */
	public void init(String aStrMethodName, Vector aVArguments, long aLUserId,
			String aStrUserName, long aLProfileId, String aStrUserExtension,
			String aStrCountryUser) {
		this.strMethodName = aStrMethodName;

		// The extension is upper-cased to replace LAN_i18N, and a null extension throws here. The
		// query holds no such tag.
		this.strLanguageUser = aStrUserExtension.toUpperCase();

		this.vArguments = aVArguments;
	}	

	/**
	 * Asigna la conexión de base de datos.
	 */
	public void setConnection(Connection aConnection) {
		if (aConnection != null) {
			// Any pooled connection is returned first, because once bSetConnection is true this
			// object never uses or frees pool connections.
			this.closeConnections();
			this.conndbcenbdi = aConnection;
			this.bSetConnection = true;
		}
	}

	/**
	 * Devuelve el número máximo de registros.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// There is a single entry for the single query, and its limit is 0.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
	
	/**
	 * Retorna el conjunto de resultados de la consulta.
	 */
	public ResultSet getResultSet(String aQueryName)
			throws NameNotFoundException {

		if (aQueryName.equals("CENBDT_QRY_GET_CONSULTAS_ENUM")) {

			// Index 0 holds the [name, ResultSet] pair, so it exists only after a successful
			// execute.
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);

		} else {
			throw new NameNotFoundException(13L, aQueryName);
		}
	}

	/**
	 * Ejecuta las operaciones requeridas para la recuperaci&oacute;n de la
	 * informaci&oacute;n, sin permitir la recuperaci&oacute;n de todas las
	 * filas.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta las operaciones requeridas para la recuperaci&oacute;n de la
	 * informaci&oacute;n, permitiendo de esta manera la recuperaci&oacute;n de
	 * todas las filas.
	 * 
	 * @param aBrowseMode
	 *            ResultSet.TYPE_FORWARD_ONLY = Sin recuperar todas las filas
	 *            ResultSet.TYPE_SCROLL_INSENSITIVE = Cursor que permite el
	 *            scrolling pero no reflejen los cambios realizados a las filas
	 *            por otros.
	 *            ResultSet.TYPE_SCROLL_SENSITIVE = Cursor que permite el
	 *            scrolling y reflejan los cambios realizados a las filas por
	 *            otros
	 */
	public boolean execute(int aBrowseMode) throws GcqsQuerySystemException {

		try {

			// This uses the init arguments and does not close the previous statement.
			this.prepare(aBrowseMode);

			return this.executeQuerys();
		} catch (GcqsQuerySystemException gcqsex) {
			throw gcqsex;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/**
	 * Prepara el query para ser ejecutado con los argumentos indicados sin
	 * permitir la recuperaci&oacute;n de todas las filas de un &iacute;ndice.
	 * 
	 * @param aStrMethodName
	 *            Nombre del m&eacute;todo
	 * @param aVArguments
	 *            Vector con los argumentos de la consulta
	 */
	public boolean execute(String aStrMethodName, Vector aVArguments)
			throws GcqsQuerySystemException {
		return this.execute(aStrMethodName, aVArguments,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepara el query para ser ejecutado con los argumentos indicados,
	 * permitiendo de esta manera la recuperaci&oacute;n de todas las filas de
	 * un &iacute;ndice.
	 * 
	 * @param aStrMethodName
	 *            Nombre del m&eacute;todo
	 * @param aVArguments
	 *            Vector con los argumentos de la consulta
	 * @param aBrowseMode
	 *            ResultSet.TYPE_FORWARD_ONLY = Sin recuperar todas las filas
	 *            ResultSet.TYPE_SCROLL_INSENSITIVE = Cursor que permite el
	 *            scrolling pero no reflejen los cambios realizados a las filas
	 *            por otros. ResultSet.TYPE_SCROLL_SENSITIVE = Cursor que
	 *            permite el scrolling y reflejan los cambios realizados a las
	 *            filas por otros
	 */
	public boolean execute(String aStrMethodName, Vector aVArguments,
			int aBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing first also frees a pooled connection, which prepare takes again.
			this.closeStatements();

			this.strMethodName = aStrMethodName;

			this.vArguments = aVArguments;
			this.prepare(aBrowseMode);

			return this.executeQuerys();
		} catch (GcqsQuerySystemException gcqsex) {
			throw gcqsex;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}	
	
	/**
	 * Obtiene el resultado de la ejecuci&oacute;n del query.
	 * 
	 * @return Conjunto de resultados de la consulta
	 */
	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Cierra las sentencias y la conexi&oacute;n utilizadas por el m&eacute;todo.
	 */
	public void closeStatements() throws SQLException {

		this.strError = new String();

		boolean bResult = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {

			this.strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";

			bResult = true;
		}
		ps0 = null;

		if (bResult || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Prepara la ejecuci&oacute;n de la consulta de las consultas definidas
	 * para un proceso.
	 * 
	 * @param aBrowseMode
	 *            ResultSet.TYPE_FORWARD_ONLY = Sin recuperar todas las filas
	 *            ResultSet.TYPE_SCROLL_INSENSITIVE = Cursor que permite el
	 *            scrolling pero no reflejen los cambios realizados a las filas
	 *            por otros. ResultSet.TYPE_SCROLL_SENSITIVE = Cursor que
	 *            permite el scrolling y reflejan los cambios realizados a las
	 *            filas por otros
	 * @throws SQLException
	 */
	private void prepare(int aBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// One query needs exactly one argument block.
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(strError);
		}

		// When a query has no description, NVL shows its METHOD_NAME instead. The process code is
		// bound as a long by executeQuerys.
		String sQueryToken0 = 
			"select ID_CONSULTA AS CODIGO,    " +
			"NVL(QUERY_DESCRIPTION, METHOD_NAME) AS DESCRIPCION,    " +
			"COD_PROCESO AS TIPO   " +
			"from   " +
			"\tCENBDT_CONSULTAS_ENUM   " +
			"where   " +
			"\tcod_proceso = ?";		
		sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N",
				this.strLanguageUser);
		this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, aBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		this.ps0.setMaxRows(0);
		
	}

	/**
	 * M&eacute;todo que reemplaza el tag de idioma de la consulta.
	 * 
	 * @param aInput
	 *            Consulta SQL con el tag a reemplazar.
	 * @param aOldPattern
	 *            Tag a ser reemplazado.
	 * @param aNewPattern
	 *            Idioma del usuario.
	 * @return Consulta SQL que puede ser ejecutada por el DBMS.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {

		// An empty pattern would match at the same index forever, so the input is returned
		// unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int i = 0;

		int j = 0;

		// Matches are replaced left to right, and inserted text is never rescanned.
		while ((j = aInput.indexOf(aOldPattern, i)) >= 0) {

			result.append(aInput.substring(i, j));

			result.append(aNewPattern);

			i = j + aOldPattern.length();
		}
		result.append(aInput.substring(i));

		return result.toString();
	}
	
	/**
	 * Abre la conexi&oacute;n a las bases de datos requeridas por el m&eacute;todo.
	 * 
	 * @return true = Conexiones satisfatorias.
	 *         false = Al menos una conexion fall&oacute;.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();

		// A connection set from outside is kept, and a pooled one already held is reused.
		if (bSetConnection == false) {

			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = this.refPool.getConnection(	"dbcenbdi",	"CENBDT_MET_GET_CONSULTAS_ENUM");
				}
			} catch (Exception excp) {
				// A failure is returned as false with the message in strError. prepare throws it
				// as an SQLException.
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Cierra las conexiones realizadas por el m&eacute;todo.
	 * 
	 * @return true = Se cerraron satisfactoriamente todas la conexiones
	 *         false = Al menos una conexi&oacute;n no pudo ser cerradas
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();

		// A connection from setConnection belongs to the caller and is never freed here.
		if (bSetConnection == false) {

			try {

				if (this.conndbcenbdi != null) {
					this.refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_CONSULTAS_ENUM",
							this.conndbcenbdi);
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing fails.
			this.conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Ejecuta los query definidos en el método.
	 * 
	 * @return true si la ejecucion es satisfactoria; en caso de error se lanza una excepci&oacute;n.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			// The process code is parsed as a Double and truncated, so "3.5" binds 3. A
			// non-numeric or non-String value ends as code -2.
			this.ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_GET_CONSULTAS_ENUM");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Earlier results are replaced only after the query has run.
			this.vResultSet = vResultSetAux;
			
			return true;
			
		} catch (java.sql.SQLException sqlex) {
			// SQL failures map to -1 and anything else to -2. Argument-count errors keep their own
			// codes.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} catch (GcqsQuerySystemException gcqsex) {
			throw gcqsex;

		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}	

	// Atributos
	private String strError = null;  
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
}
