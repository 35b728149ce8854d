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
 * Clase: CENBDT_MET_DETALLE_CERTIFICADO.java
 * Detalles de un determinado certificado y sus destinatarios de correo.
 */
public class CENBDT_MET_DETALLE_CERTIFICADO implements IExecutorMethod {
	
	/**
	 * Método de inicio
	 */
	public void init(String aStrMethodName, Vector aVArguments, long aLUserId,
			String aStrUserName, long aLProfileId, String aStrUserExtension,
			String aStrCountryUser) {
		this.strMethodName = aStrMethodName;

		// The extension is upper-cased to replace the LAN_i18N tag, and a null extension throws
		// here. Neither query contains the tag.
		this.strLanguageUser = aStrUserExtension.toUpperCase();

		this.vArguments = aVArguments;
	}	

	/**
	 * Asigna la conexión de base de datos.
	 */
	public void setConnection(Connection aConnection) {
		if (aConnection != null) {
			// Any pooled connection is returned before the caller's connection takes over. From
			// then on this object never asks the pool for a connection or frees one. A null
			// argument is ignored.
			this.closeConnections();
			this.conndbcenbdi = aConnection;
			this.bSetConnection = true;
		}
	}

	/**
	 * Devuelve el número máximo de registros.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(2);

		// Entries follow result order, with certificate detail first and mail recipients second.
		// Both report 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Retorna el conjunto de resultados de la consulta.
	 */
	public ResultSet getResultSet(String aQueryName)
			throws NameNotFoundException {

		if (aQueryName.equals("CENBDT_QRY_DETALLE_CERTIFICADO")) {

			// Index 0 is the detail query and index 1 the recipients query, and both need a
			// successful execute first.
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);

		} else if (aQueryName.equals("CENBDT_QRY_DEST_MAIL_CERTIFICADO")) {

			return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
			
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

			// This uses the init arguments without closing earlier statements.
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

		// A failed close of ps0 does not stop ps1 from being closed, and each statement is nulled
		// either way.
		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {

			this.strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";

			bResult = true;
		}
		ps1 = null;

		
		if (bResult || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Prepara la ejecuci&oacute;n de las consultas del detalle del
	 * certificado y de sus destinatarios de correo.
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

		// Block 0 binds the certificate id for the detail query and block 1 for the recipients
		// query, so exactly two blocks are needed.
		if (this.vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(strError);
		}
		
		String sQueryToken0 = 
			"SELECT " +
			"  ID_CERTIFICADO as id_certificado, " +
			"  COD_CERTIFICADO as codigo, " +
			"  DESC_CERTIFICADO as descripcion, " +
			"  COD_TIPO_CERTIFICADO as tipo, " +
			"  COD_AGENTE_CERTIFICADO as agente, " +
			"  OBSERVACIONES as observaciones, " +
			"  FEC_INI_VIGENCIA as fec_ini_vigen, " +
			"  FEC_FIN_VIGENCIA as fec_fin_vigen, " +
			"  IND_ALARMA as alarma, " +
			"  NUM_DIAS_PREVIOS as dias_previos, " + 
			"  IND_AVISO as aviso, " + 
			"  ASUNTO as asunto, " +
			"  CONTENIDO as contenido, " + 
			"  OPTIMIST_LOCK as optimist_lock, " +
			"  NOMBRE_FICHERO, " +
			"  RUTA_FICHERO, " +
			"  PASSWORD_FICHERO " +
			"  FROM " +
			"  CENBDT_CERTIFICADOS CERT " +
			"  WHERE " +
			"  CERT.ID_CERTIFICADO = ?";		
		
		sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N",this.strLanguageUser);
		this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, aBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		this.ps0.setMaxRows(0);
		
		
		// Each recipient row names either a mail group or a single address. id_is_grupo is 1 when
		// ID_CORREO_GRUPO is set and 0 otherwise. ID_EMAIL and DESCRIPCION then take the group's
		// id and name, or else the address id and user name. DIRECCION and CODIGO always come from
		// the address table, so they are null when the row has no address id.
		String sQueryToken1 = 
		"SELECT " +
		"   ID_DEST_CORREO_CERTIF, " +
		"   DECODE (ID_CORREO_GRUPO, null, 0, 1) as id_is_grupo, " +
		"   DECODE (ID_CORREO_GRUPO, null,ID_CORREO_ELECTRONICO,ID_CORREO_GRUPO) as ID_EMAIL, " +
		"   DECODE (ID_CORREO_GRUPO, null, (SELECT NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = DEST.ID_CORREO_electronico)," +
		"(SELECT NOMBRE_GRUPO FROM CENBDT_CORREO_GRUPOS WHERE ID_CORREO_GRUPO = DEST.ID_CORREO_GRUPO) ) as DESCRIPCION, " +
		"   (SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = DEST.ID_CORREO_electronico) AS DIRECCION, " +
		"   (SELECT COD_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = DEST.ID_CORREO_electronico) AS CODIGO " +
		"  FROM " +
		"  CENBDT_DEST_CORREO_CERTIF DEST " +
		"  WHERE " +
		"  DEST.ID_CERTIFICADO = ?";		

		sQueryToken1 = this.replaceLanguage(sQueryToken1, "LAN_i18N",this.strLanguageUser);
		this.ps1 = this.conndbcenbdi.prepareStatement(sQueryToken1, aBrowseMode,ResultSet.CONCUR_READ_ONLY);
		this.ps1.setMaxRows(0);
		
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

		// Matches are replaced left to right without rescanning inserted text. For example, "x
		// LAN_i18N y" with "ES" gives "x ES y".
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
					this.conndbcenbdi = this.refPool.getConnection(	"dbcenbdi",	"CENBDT_MET_DETALLE_CERTIFICADO");
				}
			} catch (Exception excp) {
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

		// A connection from setConnection stays with the caller and is never freed here.
		if (bSetConnection == false) {

			try {

				if (this.conndbcenbdi != null) {
					this.refPool.freeConnection("dbcenbdi", "CENBDT_MET_DETALLE_CERTIFICADO",this.conndbcenbdi);
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing fails, so the next open asks the pool
			// again.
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
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			// The id is parsed as a Double and truncated, so "7.0" binds 7. Non-numeric or
			// non-String values end as code -2.
			this.ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_DETALLE_CERTIFICADO");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// The second block is checked only after the detail query has run, so a bad block
			// raises its error with ps0 executed and the previous results still in place.
			Vector vQueryArgument1 = (Vector) this.vArguments.get(1);

			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			this.ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENBDT_QRY_DEST_MAIL_CERTIFICADO");
			vResultSetQuery1.add(1, this.ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			// Results are published only after both queries have run.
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
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
}
