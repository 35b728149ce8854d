package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>Clase persistente CenbdtSypPerfilNode
 * almacenada en la tabla <b>CENBDT_SYP_PERFIL_NODE</b>.</p>
 */
public class CenbdtSypPerfilNode {

	/** Sentencia SQL de inserts. */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENBDT_SYP_PERFIL_NODE" +
			"(ID_PERFIL_NODE,FEC_HOR_ACT,COD_USUARIO,ID_PERFIL,COD_PERFIL_NODE,DES_PERFIL_NODE,OPTIMIST_LOCK) " +
			"VALUES(?,?,?,?,?,?,?)";

	/** Sentencia SQL de borrados. */
	private static final String SQL_DELETE =
			"DELETE FROM CENBDT_SYP_PERFIL_NODE " +
			"WHERE ID_PERFIL_NODE=? " +
			"AND OPTIMIST_LOCK=?";

	/** Sentencia SQL de lectura: */
	private static final String SQL_READ =
			"SELECT * FROM CENBDT_SYP_PERFIL_NODE " +
			"WHERE ID_PERFIL_NODE=?";

	/** Variable <I>private</I> <b>idPerfilNode</b>. */
	private long idPerfilNode;

	/** Indicador de que el atributo <b>idPerfilNode</b> es nulo. */
	private boolean idPerfilNodeNull = true;

	/** Indicador de que el atributo idPerfilNode ha sido modificado. */
	private boolean idPerfilNodeModified = false;

	/** Variable <i>private</i> <b>fecHorAct</b>. */
	private Date fecHorAct;

	/** Indicador de que el atributo <b>fecHorAct</b> es nulo. */
	private boolean fecHorActNull = true;

	/** Indicador de que el atributo fecHorAct ha sido modificado. */
	private boolean fecHorActModified = false;

	/** Variable <I>private</I> <b>codUsuario</b>. */
	private String codUsuario;

	/** Indicador de que el atributo <b>codUsuario</b> es nulo. */
	private boolean codUsuarioNull = true;

	/** Indicador de que el atributo codUsuario ha sido modificado. */
	private boolean codUsuarioModified = false;

	/** Variable <I>private</I> <b>optimistLock</b>. */
	private long optimistLock;

	/** Indicador de que el atributo <b>optimistLock</b> es nulo. */
	private boolean optimistLockNull = true;

	/** Indicador de que el atributo optimistLock ha sido modificado. */
	private boolean optimistLockModified = false;

	/** Variable <I>private</I> <b>idPerfil</b>. */
	private long idPerfil;

	/** Indicador de que el atributo <b>idPerfil</b> es nulo. */
	private boolean idPerfilNull = true;

	/** Indicador de que el atributo idPerfil ha sido modificado. */
	private boolean idPerfilModified = false;

	/** Variable <I>private</I> <b>codPerfilNode</b>. */
	private long codPerfilNode;

	/** Indicador de que el atributo <b>codPerfilNode</b> es nulo. */
	private boolean codPerfilNodeNull = true;

	/** Indicador de que el atributo codPerfilNode ha sido modificado. */
	private boolean codPerfilNodeModified = false;

	/** Variable <I>private</I> <b>desPerfilNode</b>. */
	private String desPerfilNode;

	/** Indicador de que el atributo <b>desPerfilNode</b> es nulo. */
	private boolean desPerfilNodeNull = true;

	/** Indicador de que el atributo desPerfilNode ha sido modificado. */
	private boolean desPerfilNodeModified = false;

	/**
	 * Obtiene el valor del campo idPerfilNode de la clase.
	 * @return <I>long</I>
	 */
	public long getIdPerfilNode() {
		return idPerfilNode;
	}

	/**
	 * Establece el valor del campo idPerfilNode de la clase.
	 * @param _idPerfilNode Valor a establecer.
	 */
	public void setIdPerfilNode(long _idPerfilNode) {
		idPerfilNode = _idPerfilNode;
		idPerfilNodeModified = true;
		idPerfilNodeNull = false;
	}

	/**
	 * Establece idPerfilNode a nulo.
	 */
	public void setNullIdPerfilNode() {
		idPerfilNode = 0L;
		idPerfilNodeModified = true;
		idPerfilNodeNull = true;
	}

	/**
	 * Calcula el sumatorio del campo idPerfilNode de la clase.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i>
	 * @return <i>double</i>
	 * @throws SQLException
	 */
	public static double sumIdPerfilNode(
			Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PERFIL_NODE");
	}

	/**
	 * Obtiene si el valor del campo idPerfilNode es nulo.
	 * @return boolean
	 */
	public boolean isNullIdPerfilNode() {
		return idPerfilNodeNull;
	}

	/**
	 * Obtiene el valor del campo fecHorAct de la clase.
	 * @return <I>Date</I>
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Establece el valor del campo fecHorAct de la clase.
	 * @param _fecHorAct Valor a establecer.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Establece el valor del campo fecHorAct de la clase.
	 * @param _fecHorAct Valor a establecer.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Establece fecHorAct a nulo.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Obtiene si el valor del campo fecHorAct es nulo.
	 * @return boolean
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Obtiene el valor del campo codUsuario de la clase.
	 * @return <I>String</I>
	 */
	public String getCodUsuario() {
		if (codUsuario == null)
			return "";
		else if (codUsuario.equals("null"))
			return "";
		else
			return codUsuario;
	}

	/**
	 * Establece el valor del campo codUsuario de la clase.
	 * @param _codUsuario Valor a establecer.
	 */
	public void setCodUsuario(String _codUsuario) {
		codUsuario = _codUsuario;
		codUsuarioModified = true;
		codUsuarioNull = (codUsuario == null);
	}

	/**
	 * Establece codUsuario a nulo.
	 */
	public void setNullCodUsuario() {
		codUsuario = null;
		codUsuarioModified = true;
		codUsuarioNull = true;
	}

	/**
	 * Obtiene si el valor del campo codUsuario es nulo.
	 * @return boolean
	 */
	public boolean isNullCodUsuario() {
		return codUsuarioNull;
	}

	/**
	 * Obtiene el valor del campo optimistLock de la clase.
	 * @return <I>long</I>
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Establece el valor del campo optimistLock de la clase.
	 * @param _optimistLock Valor a establecer.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Establece optimistLock a nulo.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Calcula el sumatorio del campo optimistLock de la clase.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i>
	 * @return <i>double</i>
	 * @throws SQLException
	 */
	public static double sumOptimistLock(
			Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Obtiene si el valor del campo optimistLock es nulo.
	 * @return boolean
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Obtiene el valor del campo idPerfil de la clase.
	 * @return <I>long</I>
	 */
	public long getIdPerfil() {
		return idPerfil;
	}

	/**
	 * Establece el valor del campo idPerfil de la clase.
	 * @param _idPerfil Valor a establecer.
	 */
	public void setIdPerfil(long _idPerfil) {
		idPerfil = _idPerfil;
		idPerfilModified = true;
		idPerfilNull = false;
	}

	/**
	 * Establece idPerfil a nulo.
	 */
	public void setNullIdPerfil() {
		idPerfil = 0L;
		idPerfilModified = true;
		idPerfilNull = true;
	}

	/**
	 * Calcula el sumatorio del campo idPerfil de la clase.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i>
	 * @return <i>double</i>
	 * @throws SQLException
	 */
	public static double sumIdPerfil(
			Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PERFIL");
	}

	/**
	 * Obtiene si el valor del campo idPerfil es nulo.
	 * @return boolean
	 */
	public boolean isNullIdPerfil() {
		return idPerfilNull;
	}

	/**
	 * Obtiene el valor del campo codPerfilNode de la clase.
	 * @return <I>long</I>
	 */
	public long getCodPerfilNode() {
		return codPerfilNode;
	}

	/**
	 * Establece el valor del campo codPerfilNode de la clase.
	 * @param _codPerfilNode Valor a establecer.
	 */
	public void setCodPerfilNode(long _codPerfilNode) {
		codPerfilNode = _codPerfilNode;
		codPerfilNodeModified = true;
		codPerfilNodeNull = false;
	}

	/**
	 * Establece codPerfilNode a nulo.
	 */
	public void setNullCodPerfilNode() {
		codPerfilNode = 0L;
		codPerfilNodeModified = true;
		codPerfilNodeNull = true;
	}

	/**
	 * Calcula el sumatorio del campo codPerfilNode de la clase.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i>
	 * @return <i>double</i>
	 * @throws SQLException
	 */
	public static double sumCodPerfilNode(
			Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PERFIL_NODE");
	}

	/**
	 * Obtiene si el valor del campo codPerfilNode es nulo.
	 * @return boolean
	 */
	public boolean isNullCodPerfilNode() {
		return codPerfilNodeNull;
	}

	/**
	 * Obtiene el valor del campo desPerfilNode de la clase.
	 * @return <I>String</I>
	 */
	public String getDesPerfilNode() {
		if (desPerfilNode == null)
			return "";
		else if (desPerfilNode.equals("null"))
			return "";
		else
			return desPerfilNode;
	}

	/**
	 * Establece el valor del campo desPerfilNode de la clase.
	 * @param _desPerfilNode Valor a establecer.
	 */
	public void setDesPerfilNode(String _desPerfilNode) {
		desPerfilNode = _desPerfilNode;
		desPerfilNodeModified = true;
		desPerfilNodeNull = (desPerfilNode == null);
	}

	/**
	 * Establece desPerfilNode a nulo.
	 */
	public void setNullDesPerfilNode() {
		desPerfilNode = null;
		desPerfilNodeModified = true;
		desPerfilNodeNull = true;
	}

	/**
	 * Obtiene si el valor del campo desPerfilNode es nulo.
	 * @return boolean
	 */
	public boolean isNullDesPerfilNode() {
		return desPerfilNodeNull;
	}

	/**
	 * Devuelve un objeto del tipo cenbdtSypPerfilNode y con los mismos
	 * valores que el objeto actual.
	 * @return <i>cenbdtSypPerfilNode</i> Nuevo objeto.
	 */
	public CenbdtSypPerfilNode copy() {
		CenbdtSypPerfilNode newObj = new CenbdtSypPerfilNode();

		if (idPerfilNodeNull)
			newObj.setNullIdPerfilNode();
		else
			newObj.setIdPerfilNode(getIdPerfilNode());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioNull)
			newObj.setNullCodUsuario();
		else
			newObj.setCodUsuario(getCodUsuario());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (idPerfilNull)
			newObj.setNullIdPerfil();
		else
			newObj.setIdPerfil(getIdPerfil());

		if (codPerfilNodeNull)
			newObj.setNullCodPerfilNode();
		else
			newObj.setCodPerfilNode(getCodPerfilNode());

		if (desPerfilNodeNull)
			newObj.setNullDesPerfilNode();
		else
			newObj.setDesPerfilNode(getDesPerfilNode());

		return newObj;
	}

	/**
	 * Establece los flags de modificaci&oacute;n de cada campo a false.
	 */
	protected void resetModifiedFlags() {

		idPerfilNodeModified = false;
		fecHorActModified = false;
		codUsuarioModified = false;
		optimistLockModified = false;
		idPerfilModified = false;
		codPerfilNodeModified = false;
		desPerfilNodeModified = false;

	}

	/**
	 * Establece los flags de modificaci&oacute;n de cada campo a true.
	 */
	protected void setModifiedFlags() {

		idPerfilNodeModified = true;
		fecHorActModified = true;
		codUsuarioModified = true;
		optimistLockModified = true;
		idPerfilModified = true;
		codPerfilNodeModified = true;
		desPerfilNodeModified = true;

	}

	/**
	 * Inserta un registro en la tabla CENBDT_SYP_PERFIL_NODE.
	 * Solo se insertan las columnas que han sido modificadas.
	 * @param _connection <i>Connection</i> Conexi&oacute;n utilizada.
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(109);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		if (!this.fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if (idPerfilNodeModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PERFIL_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idPerfilModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PERFIL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codPerfilNodeModified) {
			strColumns.append(cFirstTime).append('"').append("COD_PERFIL_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desPerfilNodeModified) {
			strColumns.append(cFirstTime).append('"').append("DES_PERFIL_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		//...bloqueo optimista
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence
			.append("INSERT INTO CENBDT_SYP_PERFIL_NODE(")
				.append(strColumns)
				.append(") VALUES (")
				.append(strValues)
				.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPerfilNodeModified) {
				if (idPerfilNodeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPerfilNode);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioModified) {
				if (codUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuario);
				iIndex++;
			}
			if (idPerfilModified) {
				if (idPerfilNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPerfil);
				iIndex++;
			}
			if (codPerfilNodeModified) {
				if (codPerfilNodeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codPerfilNode);
				iIndex++;
			}
			if (desPerfilNodeModified) {
				if (desPerfilNodeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desPerfilNode);
				iIndex++;
			}
			//...bloqueo optimista. Nuevo registro.
			ps.setLong(iIndex, 1);

			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserta un registro en la tabla CENBDT_SYP_PERFIL_NODE.
	 * Se insertan todas las columnas.
	 * @param _connection <i>Connection</i> Conexi&oacute;n utilizada.
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idPerfilNodeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPerfilNode);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuario);
			iIndex++;

			if (idPerfilNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPerfil);
			iIndex++;

			if (codPerfilNodeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codPerfilNode);
			iIndex++;

			if (desPerfilNodeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desPerfilNode);
			iIndex++;

			//...bloqueo optimista. Nuevo registro.
			ps.setLong(iIndex, 1);

			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Actualiza el registro en la tabla CENBDT_SYP_PERFIL_NODE.
	 * Solo se actualizan las columnas modificadas.
	 * @param _connection <i>Connection</i> Conexi&oacute;n utilizada.
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(123);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (!this.fecHorActModified)
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (idPerfilNodeModified) {
			strSet.append(cFirstTime).append("ID_PERFIL_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioModified) {
			strSet.append(cFirstTime).append("COD_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPerfilModified) {
			strSet.append(cFirstTime).append("ID_PERFIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPerfilNodeModified) {
			strSet.append(cFirstTime).append("COD_PERFIL_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desPerfilNodeModified) {
			strSet.append(cFirstTime).append("DES_PERFIL_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// ...bloqueo optimista
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence
				.append("UPDATE CENBDT_SYP_PERFIL_NODE SET ")
					.append(strSet)
					.append(" WHERE ID_PERFIL_NODE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idPerfilNodeModified) {
					if (idPerfilNodeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPerfilNode);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioModified) {
					if (codUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuario);
					iIndex++;
				}
				if (idPerfilModified) {
					if (idPerfilNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPerfil);
					iIndex++;
				}
				if (codPerfilNodeModified) {
					if (codPerfilNodeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codPerfilNode);
					iIndex++;
				}
				if (desPerfilNodeModified) {
					if (desPerfilNodeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desPerfilNode);
					iIndex++;
				}
				
				// ...bloqueo optimista. On update increment.
				if (optimistLock < 99) 
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);  
				iIndex++;
				
				// Where
				psUpdate.setLong(iIndex, this.idPerfilNode);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_NODE");
			}
			finally {
				if (psUpdate != null) psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Borra el registro de la tabla CENBDT_SYP_PERFIL_NODE.
	 * @param _connection <i>Connection</i> Conexi&oacute;n utilizada.
	 * @return boolean
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idPerfilNode);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_NODE");
		}
		finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Lee el registro de la tabla CENBDT_SYP_PERFIL_NODE
	 * seleccionado por su clave primaria.
	 * @param _connection <I>Connection</I>
	 * @param _idPerfilNode <i>long</i>
	 * @return cenbdtSypPerfilNode
	 * @throws SQLException
	 */
	public static CenbdtSypPerfilNode read(
			Connection _connection, 
			long _idPerfilNode) 
			throws SQLException {
		CenbdtSypPerfilNode refCenbdtSypPerfilNode = new CenbdtSypPerfilNode();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPerfilNode);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
			refCenbdtSypPerfilNode.loadResultSet(rs);
		else
			refCenbdtSypPerfilNode = null;
		ps.close();
		return refCenbdtSypPerfilNode;
	}

	/**
	 * Carga el contenido del objeto ResultSet en el objeto.
	 * @param _rs <i>ResultSet</i>
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idPerfilNode = _rs.getLong("ID_PERFIL_NODE");
		idPerfilNodeNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		codUsuario = _rs.getString("COD_USUARIO");
		codUsuarioNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idPerfil = _rs.getLong("ID_PERFIL");
		idPerfilNull = _rs.wasNull();

		codPerfilNode = _rs.getLong("COD_PERFIL_NODE");
		codPerfilNodeNull = _rs.wasNull();

		desPerfilNode = _rs.getString("DES_PERFIL_NODE");
		desPerfilNodeNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Busca los registros que cumplen los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _sort <i>String</i> Ordenaci&oacute;n de resultados.
	 *        Sin la palabra clave ORDER BY.
	 * @return Vector de objetos del tipo cenbdtSypPerfilNode.
	 * @throws SQLException
	 */
	public static Vector search(
			Connection _connection,
			String _where,
			String _sort) 
			throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_PERFIL_NODE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtSypPerfilNode myCenbdtSypPerfilNode;
		Vector myCenbdtSypPerfilNodees = new Vector();
		while (ls_rs.next()) {
			myCenbdtSypPerfilNode = new CenbdtSypPerfilNode();
			myCenbdtSypPerfilNode.loadResultSet(ls_rs);
			myCenbdtSypPerfilNodees.addElement(myCenbdtSypPerfilNode);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtSypPerfilNodees;
	}

	/**
	 * Busca los registros que cumplen los criterios.
	 * Devuelve un objeto tipo <i>isf.persistence.ISQLIterator</i>
	 * que implementa un iterador sobre la consulta SQl.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _sort <i>String</i> Ordenaci&oacute;n de resultados.
	 *        Sin la palabra clave ORDER BY.
	 * @return ISQLIterator de objetos del tipo <i>cenbdtSypPerfilNode</i>.
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(
			Connection _connection,
			String _where,
			String _sort) 
			throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_PERFIL_NODE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtSypPerfilNodees = new SQLIterator(ls_rs);
		return itCenbdtSypPerfilNodees;
	}

	/**
	 * Cuenta los registros que cumplen los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @return N&uacute;mero de registros encontrados.
	 * @throws SQLException
	 */
	public static long countByCriteria(
			Connection _connection,
			String _where) 
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_NODE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Calcula el sumatorio de la columna que cumple los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _columnName <i>String</i>
	 * @return <i>double</i>
	 * @throws SQLException
	 */
	private static double sumByCriteria(
			Connection _connection,
			String _where,
			String _columnName) 
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL_NODE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Calcula la funci&oacute;n sobre la columna que cumple los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _columnName <i>String</i>
	 * @param _function <i>String</i>
	 * @return <i>Object</i>
	 * @throws SQLException
	 */
	private static Object functionByCriteria(
			Connection _connection,
			String _where,
			String _columnName,
			String _function) 
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_PERFIL_NODE ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Calcula el m&aacute;ximo de la columna que cumple los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _columnName <i>String</i>
	 * @return <i>Object</i>
	 * @throws SQLException
	 */
	public static Object maxByCriteria(
			Connection _connection,
			String _where,
			String _columnName) 
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Calcula el m&iacute;nimo de la columna que cumple los criterios.
	 * @param _connection <i>Connection</i>
	 * @param _where <i>String</i> Criterios de b&uacute;squeda.
	 *        Sin la palabra clave WHERE.
	 * @param _columnName <i>String</i>
	 * @return <i>Object</i>
	 * @throws SQLException
	 */
	public static Object minByCriteria(
			Connection _connection,
			String _where,
			String _columnName) 
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Obtiene un nuevo identificador &uacute;nico.
	 * @param _connection <I>Connection</I>
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdPerfilNode(
				SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDT_SEQ_SYP_PERFIL_NODE", getClass().getName(), _connection));
	}

	/**
	 * Obtiene un nuevo identificador &uacute;nico.
	 * @throws SQLException
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			CenbdtSypPerfilNode myCenbdtSypPerfilNode;
			if (hasNext()) {
				myCenbdtSypPerfilNode = new CenbdtSypPerfilNode();
				myCenbdtSypPerfilNode.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtSypPerfilNode;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
