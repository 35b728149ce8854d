/*
 * Maps one row of table CENBDE_HISTORICO_ELEMENTOS onto an object that keeps three pieces of state
 * per column: the value, a null flag and a modified flag. Setters and null setters mark a column
 * modified; insert and update send only modified columns, while insertAll sends all of them;
 * loadResultSet, insert and update clear the flags, and delete sets them all. An OPTIMIST_LOCK
 * counter guards writes: insert stores 1, update advances it from 1 to 99 and back to 1, and
 * update and delete match both the key and the lock, throwing GcgcCorruptedRegisterException when
 * no row matches. Static helpers run SELECT, COUNT, SUM, MAX and MIN with caller-supplied WHERE
 * and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Every column follows the same pattern of value field, null flag starting true and modified flag
 * starting false, so a new instance reports every column as null and none as modified until a
 * setter or loadResultSet runs.
 */
public class CenbdeHistoricoElementos {

	/**
	 * Column order here fixes parameter order: insertAll binds its 15 parameters in exactly this
	 * sequence, ending with OPTIMIST_LOCK, so a column added here must be bound in insertAll at
	 * the same position.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_HISTORICO_ELEMENTOS(" + "ID_HISTORICO_ELEMENTOS,"
			+ "COD_TIPO_ESTADO," + "FEC_HOR_CAMBIO," + "FEC_HOR_ACT," + "COD_USUARIO_ACT," + "COD_INVENTARIO,"
			+ "ID_SECUENCIAL_ELEMENTOS," + "ID_SECUENCIAL_INVENTARIO," + "COD_FUNCIONAL," + "USUARIO,"
			+ "COD_CAUSA_CAMBIO," + "COMENTARIO," + "FEC_HOR_CREACION," + "PROGRAMA_ACT," + "OPTIMIST_LOCK"
			+ ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on OPTIMIST_LOCK as well as the key means a row whose lock has moved on since this
	 * object was loaded is left untouched, and delete then sees zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_HISTORICO_ELEMENTOS WHERE ID_HISTORICO_ELEMENTOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Used only by read, which binds the key as its single parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDE_HISTORICO_ELEMENTOS WHERE ID_HISTORICO_ELEMENTOS=?";

	/**
	 * Field: ID_HISTORICO_ELEMENTOS
	 */
	private long idHistoricoElementos;
	/**
	 * Flag for field: ID_HISTORICO_ELEMENTOS
	 */
	private boolean idHistoricoElementosNull = true;
	/**
	 * Modified Flag for field: ID_HISTORICO_ELEMENTOS
	 */
	private boolean idHistoricoElementosModified = false;

	/**
	 * Field: COD_TIPO_ESTADO
	 */
	private String codTipoEstado;
	/**
	 * Flag for field: COD_TIPO_ESTADO
	 */
	private boolean codTipoEstadoNull = true;
	/**
	 * Modified Flag for field: COD_TIPO_ESTADO
	 */
	private boolean codTipoEstadoModified = false;

	/**
	 * Field: FEC_HOR_CAMBIO
	 */
	private Date fecHorCambio;
	/**
	 * Flag for field: FEC_HOR_CAMBIO
	 */
	private boolean fecHorCambioNull = true;
	/**
	 * Modified Flag for field: FEC_HOR_CAMBIO
	 */
	private boolean fecHorCambioModified = false;

	/**
	 * Field: FEC_HOR_ACT
	 */
	private Date fecHorAct;
	/**
	 * Flag for field: FEC_HOR_ACT
	 */
	private boolean fecHorActNull = true;
	/**
	 * Modified Flag for field: FEC_HOR_ACT
	 */
	private boolean fecHorActModified = false;

	/**
	 * Field: COD_USUARIO_ACT
	 */
	private String codUsuarioAct;
	/**
	 * Flag for field: COD_USUARIO_ACT
	 */
	private boolean codUsuarioActNull = true;
	/**
	 * Modified Flag for field: COD_USUARIO_ACT
	 */
	private boolean codUsuarioActModified = false;

	/**
	 * Field: OPTIMIST_LOCK
	 */
	private long optimistLock;
	/**
	 * Flag for field: OPTIMIST_LOCK
	 */
	private boolean optimistLockNull = true;
	/**
	 * Modified Flag for field: OPTIMIST_LOCK
	 */
	private boolean optimistLockModified = false;

	/**
	 * Field: COD_INVENTARIO
	 */
	private String codInventario;
	/**
	 * Flag for field: COD_INVENTARIO
	 */
	private boolean codInventarioNull = true;
	/**
	 * Modified Flag for field: COD_INVENTARIO
	 */
	private boolean codInventarioModified = false;

	/**
	 * Field: ID_SECUENCIAL_ELEMENTOS
	 */
	private long idSecuencialElementos;
	/**
	 * Flag for field: ID_SECUENCIAL_ELEMENTOS
	 */
	private boolean idSecuencialElementosNull = true;
	/**
	 * Modified Flag for field: ID_SECUENCIAL_ELEMENTOS
	 */
	private boolean idSecuencialElementosModified = false;

	/**
	 * Field: ID_SECUENCIAL_INVENTARIO
	 */
	private long idSecuencialInventario;
	/**
	 * Flag for field: ID_SECUENCIAL_INVENTARIO
	 */
	private boolean idSecuencialInventarioNull = true;
	/**
	 * Modified Flag for field: ID_SECUENCIAL_INVENTARIO
	 */
	private boolean idSecuencialInventarioModified = false;

	/**
	 * Field: COD_FUNCIONAL
	 */
	private String codFuncional;
	/**
	 * Flag for field: COD_FUNCIONAL
	 */
	private boolean codFuncionalNull = true;
	/**
	 * Modified Flag for field: COD_FUNCIONAL
	 */
	private boolean codFuncionalModified = false;

	/**
	 * Field: USUARIO
	 */
	private String usuario;
	/**
	 * Flag for field: USUARIO
	 */
	private boolean usuarioNull = true;
	/**
	 * Modified Flag for field: USUARIO
	 */
	private boolean usuarioModified = false;

	/**
	 * Field: COD_CAUSA_CAMBIO
	 */
	private String codCausaCambio;
	/**
	 * Flag for field: COD_CAUSA_CAMBIO
	 */
	private boolean codCausaCambioNull = true;
	/**
	 * Modified Flag for field: COD_CAUSA_CAMBIO
	 */
	private boolean codCausaCambioModified = false;

	/**
	 * Field: COMENTARIO
	 */
	private String comentario;
	/**
	 * Flag for field: COMENTARIO
	 */
	private boolean comentarioNull = true;
	/**
	 * Modified Flag for field: COMENTARIO
	 */
	private boolean comentarioModified = false;

	/**
	 * Field: FEC_HOR_CREACION
	 */
	private Date fecHorCreacion;
	/**
	 * Flag for field: FEC_HOR_CREACION
	 */
	private boolean fecHorCreacionNull = true;
	/**
	 * Modified Flag for field: FEC_HOR_CREACION
	 */
	private boolean fecHorCreacionModified = false;

	/**
	 * Field: PROGRAMA_ACT
	 */
	private String programaAct;
	/**
	 * Flag for field: PROGRAMA_ACT
	 */
	private boolean programaActNull = true;
	/**
	 * Modified Flag for field: PROGRAMA_ACT
	 */
	private boolean programaActModified = false;

	/**
	 * Getter for ID_HISTORICO_ELEMENTOS
	 */
	public long getIdHistoricoElementos() {
		// Returns 0 while the column is null, so 0 cannot be told apart from SQL NULL without
		// isNullIdHistoricoElementos.
		return idHistoricoElementos;
	}

	/**
	 * Setter for ID_HISTORICO_ELEMENTOS
	 */
	public void setIdHistoricoElementos(long _idHistoricoElementos) {
		// Marking the column modified makes the next insert or update include
		// ID_HISTORICO_ELEMENTOS; clearing the null flag makes it bind this value instead of SQL
		// NULL.
		this.idHistoricoElementos = _idHistoricoElementos;
		idHistoricoElementosModified = true;
		idHistoricoElementosNull = false;
	}

	/**
	 * Null setter for ID_HISTORICO_ELEMENTOS
	 */
	public void setNullIdHistoricoElementos() {
		// The flag stays modified so the next insert or update binds SQL NULL for the key; the 0L
		// is only a placeholder that the null flag overrides when binding.
		this.idHistoricoElementos = 0L;
		idHistoricoElementosModified = true;
		idHistoricoElementosNull = true;
	}

	/**
	 * Summatory function for ID_HISTORICO_ELEMENTOS
	 */
	public static double sumIdHistoricoElementos(Connection _connection, String _where)
			throws java.sql.SQLException {

		// Delegates to sumByCriteria, which places _where after WHERE as given; a null or blank
		// _where sums over the whole table.
		return sumByCriteria(_connection, _where, "ID_HISTORICO_ELEMENTOS");
	}

	/**
	 * Is Null for ID_HISTORICO_ELEMENTOS
	 */
	public boolean isNullIdHistoricoElementos() {
		// This flag, not the getter's 0, is what insert, update and copy consult to decide between
		// SQL NULL and a value.
		return idHistoricoElementosNull;
	}

	/**
	 * Getter for COD_TIPO_ESTADO
	 */
	public String getCodTipoEstado() {

		// String getters never return null: a null field comes back as an empty string, so callers
		// must use isNullCodTipoEstado to tell NULL apart from an empty value.
		if (codTipoEstado == null) {
			return "";
		}

		// A stored literal text "null" is also reported as empty, so after copy, which goes
		// through this getter, such a value becomes an empty string.
		if (codTipoEstado.equals("null")) {
			return "";
		}

		return codTipoEstado;
	}

	/**
	 * Setter for COD_TIPO_ESTADO
	 */
	public void setCodTipoEstado(String _codTipoEstado) {
		// Passing null here has the same effect as setNullCodTipoEstado, because the null flag is
		// derived from the argument.
		codTipoEstado = _codTipoEstado;
		codTipoEstadoModified = true;
		codTipoEstadoNull = (codTipoEstado == null);
	}

	/**
	 * Null setter for COD_TIPO_ESTADO
	 */
	public void setNullCodTipoEstado() {
		codTipoEstado = null;
		codTipoEstadoModified = true;
		codTipoEstadoNull = true;
	}

	/**
	 * Is Null for COD_TIPO_ESTADO
	 */
	public boolean isNullCodTipoEstado() {
		return codTipoEstadoNull;
	}

	/**
	 * Getter for FEC_HOR_CAMBIO
	 */
	public Date getFecHorCambio() {
		// Returns the stored Date itself, or null when the column is null; a loaded value keeps
		// the time of day read from the database.
		return fecHorCambio;
	}

	/**
	 * Setter for FEC_HOR_CAMBIO
	 */
	public void setFecHorCambio(Date _fecHorCambio) {
		// Goes through SQLLanguageHelper.simpleDateWithoutTime before storing, and the null flag
		// is taken from that helper's result rather than from the argument.
		fecHorCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCambio);
		fecHorCambioModified = true;
		fecHorCambioNull = (fecHorCambio == null);
	}

	/**
	 * Extended setter for FEC_HOR_CAMBIO
	 */
	public void setFecHorCambioExtended(Date _fecHorCambio) {
		// Unlike setFecHorCambio, the argument is stored as given, so any time of day it carries
		// reaches the database, since insert and update bind dates as Timestamps.
		fecHorCambio = _fecHorCambio;
		fecHorCambioModified = true;
		fecHorCambioNull = (fecHorCambio == null);
	}

	/**
	 * Null setter for FEC_HOR_CAMBIO
	 */
	public void setNullFecHorCambio() {
		// The next insert or update binds SQL NULL with type DATE for this column.
		fecHorCambio = null;
		fecHorCambioModified = true;
		fecHorCambioNull = true;
	}

	/**
	 * Is Null for FEC_HOR_CAMBIO
	 */
	public boolean isNullFecHorCambio() {
		return fecHorCambioNull;
	}

	/**
	 * Getter for FEC_HOR_ACT
	 */
	public Date getFecHorAct() {
		// Returns null when the column is null; insert and update read the field directly and use
		// the null flag instead.
		return fecHorAct;
	}

	/**
	 * Setter for FEC_HOR_ACT
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// Same conversion as setFecHorCambio; use setFecHorActExtended to keep the argument
		// unchanged.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Extended setter for FEC_HOR_ACT
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Stores the argument unchanged, so its time part is written as part of the Timestamp
		// bind.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Null setter for FEC_HOR_ACT
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Is Null for FEC_HOR_ACT
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Getter for COD_USUARIO_ACT
	 */
	public String getCodUsuarioAct() {

		// Same mapping as the other string getters: null and the text "null" both come back as an
		// empty string.
		if (codUsuarioAct == null) {
			return "";
		}

		if (codUsuarioAct.equals("null")) {
			return "";
		}

		return codUsuarioAct;
	}

	/**
	 * Setter for COD_USUARIO_ACT
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		// The field is bound as given, so an empty string reaches the database as an empty string,
		// not as NULL.
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	 * Null setter for COD_USUARIO_ACT
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * Is Null for COD_USUARIO_ACT
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	 * Getter for OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		// This is the lock value that update and delete compare against the row in the database,
		// so it must be the value last read or written.
		return optimistLock;
	}

	/**
	 * Setter for OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and update call this with the value they wrote; setting it by hand
		// changes which row version update and delete will match.
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Null setter for OPTIMIST_LOCK
	 */
	public void setNullOptimistLock() {
		// delete and update bind the field directly, so after this call they match a lock of 0.
		this.optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Summatory function for OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws java.sql.SQLException {

		// Sums the lock counters over the matching rows through sumByCriteria.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is Null for OPTIMIST_LOCK
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Getter for COD_INVENTARIO
	 */
	public String getCodInventario() {

		// Null and the text "null" both come back as an empty string.
		if (codInventario == null) {
			return "";
		}

		if (codInventario.equals("null")) {
			return "";
		}

		return codInventario;
	}

	/**
	 * Setter for COD_INVENTARIO
	 */
	public void setCodInventario(String _codInventario) {
		// A null argument behaves like setNullCodInventario.
		codInventario = _codInventario;
		codInventarioModified = true;
		codInventarioNull = (codInventario == null);
	}

	/**
	 * Null setter for COD_INVENTARIO
	 */
	public void setNullCodInventario() {
		codInventario = null;
		codInventarioModified = true;
		codInventarioNull = true;
	}

	/**
	 * Is Null for COD_INVENTARIO
	 */
	public boolean isNullCodInventario() {
		return codInventarioNull;
	}

	/**
	 * Getter for ID_SECUENCIAL_ELEMENTOS
	 */
	public long getIdSecuencialElementos() {
		// Returns 0 while null; check isNullIdSecuencialElementos to distinguish.
		return idSecuencialElementos;
	}

	/**
	 * Setter for ID_SECUENCIAL_ELEMENTOS
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		// Marks the column for the next insert or update and clears its null flag.
		this.idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	/**
	 * Null setter for ID_SECUENCIAL_ELEMENTOS
	 */
	public void setNullIdSecuencialElementos() {
		// The column stays modified so SQL NULL with type NUMERIC is bound on the next write.
		this.idSecuencialElementos = 0L;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Summatory function for ID_SECUENCIAL_ELEMENTOS
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where)
			throws java.sql.SQLException {

		// Sum of this column over the rows matching _where, 0.0 when SUM yields NULL.
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Is Null for ID_SECUENCIAL_ELEMENTOS
	 */
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	/**
	 * Getter for ID_SECUENCIAL_INVENTARIO
	 */
	public long getIdSecuencialInventario() {
		// Returns 0 while null; check isNullIdSecuencialInventario to distinguish.
		return idSecuencialInventario;
	}

	/**
	 * Setter for ID_SECUENCIAL_INVENTARIO
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		// Marks the column for the next insert or update and clears its null flag.
		this.idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = false;
	}

	/**
	 * Null setter for ID_SECUENCIAL_INVENTARIO
	 */
	public void setNullIdSecuencialInventario() {
		// Keeps the modified flag so the next write binds SQL NULL for this column.
		this.idSecuencialInventario = 0L;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = true;
	}

	/**
	 * Summatory function for ID_SECUENCIAL_INVENTARIO
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where)
			throws java.sql.SQLException {

		// Sum of this column over the rows matching _where.
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	/**
	 * Is Null for ID_SECUENCIAL_INVENTARIO
	 */
	public boolean isNullIdSecuencialInventario() {
		return idSecuencialInventarioNull;
	}

	/**
	 * Getter for COD_FUNCIONAL
	 */
	public String getCodFuncional() {

		// Null and the text "null" both come back as an empty string.
		if (codFuncional == null) {
			return "";
		}

		if (codFuncional.equals("null")) {
			return "";
		}

		return codFuncional;
	}

	/**
	 * Setter for COD_FUNCIONAL
	 */
	public void setCodFuncional(String _codFuncional) {
		// A null argument behaves like setNullCodFuncional.
		codFuncional = _codFuncional;
		codFuncionalModified = true;
		codFuncionalNull = (codFuncional == null);
	}

	/**
	 * Null setter for COD_FUNCIONAL
	 */
	public void setNullCodFuncional() {
		codFuncional = null;
		codFuncionalModified = true;
		codFuncionalNull = true;
	}

	/**
	 * Is Null for COD_FUNCIONAL
	 */
	public boolean isNullCodFuncional() {
		return codFuncionalNull;
	}

	/**
	 * Getter for USUARIO
	 */
	public String getUsuario() {

		// Null and the text "null" both come back as an empty string.
		if (usuario == null) {
			return "";
		}

		if (usuario.equals("null")) {
			return "";
		}

		return usuario;
	}

	/**
	 * Setter for USUARIO
	 */
	public void setUsuario(String _usuario) {
		// A null argument behaves like setNullUsuario.
		usuario = _usuario;
		usuarioModified = true;
		usuarioNull = (usuario == null);
	}

	/**
	 * Null setter for USUARIO
	 */
	public void setNullUsuario() {
		usuario = null;
		usuarioModified = true;
		usuarioNull = true;
	}

	/**
	 * Is Null for USUARIO
	 */
	public boolean isNullUsuario() {
		return usuarioNull;
	}

	/**
	 * Getter for COD_CAUSA_CAMBIO
	 */
	public String getCodCausaCambio() {

		// Null and the text "null" both come back as an empty string.
		if (codCausaCambio == null) {
			return "";
		}

		if (codCausaCambio.equals("null")) {
			return "";
		}

		return codCausaCambio;
	}

	/**
	 * Setter for COD_CAUSA_CAMBIO
	 */
	public void setCodCausaCambio(String _codCausaCambio) {
		// A null argument behaves like setNullCodCausaCambio.
		codCausaCambio = _codCausaCambio;
		codCausaCambioModified = true;
		codCausaCambioNull = (codCausaCambio == null);
	}

	/**
	 * Null setter for COD_CAUSA_CAMBIO
	 */
	public void setNullCodCausaCambio() {
		codCausaCambio = null;
		codCausaCambioModified = true;
		codCausaCambioNull = true;
	}

	/**
	 * Is Null for COD_CAUSA_CAMBIO
	 */
	public boolean isNullCodCausaCambio() {
		return codCausaCambioNull;
	}

	/**
	 * Getter for COMENTARIO
	 */
	public String getComentario() {

		// Null and the text "null" both come back as an empty string.
		if (comentario == null) {
			return "";
		}

		if (comentario.equals("null")) {
			return "";
		}

		return comentario;
	}

	/**
	 * Setter for COMENTARIO
	 */
	public void setComentario(String _comentario) {
		// A null argument behaves like setNullComentario.
		comentario = _comentario;
		comentarioModified = true;
		comentarioNull = (comentario == null);
	}

	/**
	 * Null setter for COMENTARIO
	 */
	public void setNullComentario() {
		comentario = null;
		comentarioModified = true;
		comentarioNull = true;
	}

	/**
	 * Is Null for COMENTARIO
	 */
	public boolean isNullComentario() {
		return comentarioNull;
	}

	/**
	 * Getter for FEC_HOR_CREACION
	 */
	public Date getFecHorCreacion() {
		// Returns null when the column is null.
		return fecHorCreacion;
	}

	/**
	 * Setter for FEC_HOR_CREACION
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime, like the other plain
		// date setters.
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * Extended setter for FEC_HOR_CREACION
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		// Stores the date unchanged, time included.
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * Null setter for FEC_HOR_CREACION
	 */
	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	/**
	 * Is Null for FEC_HOR_CREACION
	 */
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}

	/**
	 * Getter for PROGRAMA_ACT
	 */
	public String getProgramaAct() {

		// Null and the text "null" both come back as an empty string.
		if (programaAct == null) {
			return "";
		}

		if (programaAct.equals("null")) {
			return "";
		}

		return programaAct;
	}

	/**
	 * Setter for PROGRAMA_ACT
	 */
	public void setProgramaAct(String _programaAct) {
		// A null argument behaves like setNullProgramaAct.
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	/**
	 * Null setter for PROGRAMA_ACT
	 */
	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	/**
	 * Is Null for PROGRAMA_ACT
	 */
	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	/* TABLE METHODS */

	/**
	 * Copy current object
	 */
	public CenbdeHistoricoElementos copy() {

		// Each column goes through its public setter or null setter, so every modified flag in the
		// copy ends up true and inserting the copy writes all columns, key and lock included.
		CenbdeHistoricoElementos newObj = new CenbdeHistoricoElementos();

		if (idHistoricoElementosNull) {
			newObj.setNullIdHistoricoElementos();
		} else {
			newObj.setIdHistoricoElementos(getIdHistoricoElementos());
		}

		if (codTipoEstadoNull) {
			newObj.setNullCodTipoEstado();
		} else {
			newObj.setCodTipoEstado(getCodTipoEstado());
		}

		if (fecHorCambioNull) {
			newObj.setNullFecHorCambio();
		} else {
			// The plain setter is used here, so the value passes through simpleDateWithoutTime
			// again; a time part stored with setFecHorCambioExtended or read from the database may
			// not carry over as is.
			newObj.setFecHorCambio(getFecHorCambio());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}

		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			// Copies through the getter, so a stored literal "null" arrives in the copy as an
			// empty string with its null flag false.
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			// The copy keeps the same lock value, so update or delete on the copy match the same
			// row version as the original.
			newObj.setOptimistLock(getOptimistLock());
		}

		if (codInventarioNull) {
			newObj.setNullCodInventario();
		} else {
			newObj.setCodInventario(getCodInventario());
		}

		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}

		if (idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}

		if (codFuncionalNull) {
			newObj.setNullCodFuncional();
		} else {
			newObj.setCodFuncional(getCodFuncional());
		}

		if (usuarioNull) {
			newObj.setNullUsuario();
		} else {
			newObj.setUsuario(getUsuario());
		}

		if (codCausaCambioNull) {
			newObj.setNullCodCausaCambio();
		} else {
			newObj.setCodCausaCambio(getCodCausaCambio());
		}

		if (comentarioNull) {
			newObj.setNullComentario();
		} else {
			newObj.setComentario(getComentario());
		}

		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		} else {
			newObj.setFecHorCreacion(getFecHorCreacion());
		}

		if (programaActNull) {
			newObj.setNullProgramaAct();
		} else {
			newObj.setProgramaAct(getProgramaAct());
		}

		return newObj;
	}

	/**
	 * Set modified flags to false
	 */
	protected void resetModifiedFlags() {
		// Called after loadResultSet, insert and update succeed, so a later update sends only
		// columns changed after that point.
		idHistoricoElementosModified = false;
		codTipoEstadoModified = false;
		fecHorCambioModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codInventarioModified = false;
		idSecuencialElementosModified = false;
		idSecuencialInventarioModified = false;
		codFuncionalModified = false;
		usuarioModified = false;
		codCausaCambioModified = false;
		comentarioModified = false;
		fecHorCreacionModified = false;
		programaActModified = false;
	}

	/**
	 * Set modified flags to true
	 */
	protected void setModifiedFlags() {
		// Called after a successful delete so that inserting the same object again writes every
		// column, not just those changed since the last load.
		idHistoricoElementosModified = true;
		codTipoEstadoModified = true;
		fecHorCambioModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codInventarioModified = true;
		idSecuencialElementosModified = true;
		idSecuencialInventarioModified = true;
		codFuncionalModified = true;
		usuarioModified = true;
		codCausaCambioModified = true;
		comentarioModified = true;
		fecHorCreacionModified = true;
		programaActModified = true;
	}

	/**
	 * Insert current object
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// Builds the column list and the placeholder list side by side from the modified flags;
		// the capacities only size the buffers.
		StringBuffer strColumns = new StringBuffer(270);
		StringBuffer strValues = new StringBuffer(45);
		// cFirstTime starts as a space and becomes a comma after the first column, so separators
		// fall only between entries. With only COD_TIPO_ESTADO and USUARIO modified, the columns
		// become ' "COD_TIPO_ESTADO","USUARIO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';

		if (idHistoricoElementosModified) {
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers, so the database matches them
			// exactly as spelled here.
			strColumns.append('\"');
			strColumns.append("ID_HISTORICO_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codTipoEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CAMBIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codFuncionalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FUNCIONAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (usuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codCausaCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CAUSA_CAMBIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (comentarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added whatever its modified flag says and always last, so its
		// placeholder is the final parameter of the statement.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_HISTORICO_ELEMENTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Parameters are bound in the same column order used above, and iIndex advances only
			// for modified columns, so the two sequences must change together or values land in
			// the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());

			if (idHistoricoElementosModified) {

				// The null flag decides between SQL NULL with a JDBC type and the stored value.
				if (idHistoricoElementosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idHistoricoElementos);
				}

				iIndex++;
			}

			if (codTipoEstadoModified) {

				if (codTipoEstadoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoEstado);
				}

				iIndex++;
			}

			if (fecHorCambioModified) {

				if (fecHorCambioNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Dates are bound as Timestamps built from the millisecond value, so any time
					// of day in the Date is sent; null dates are bound with type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCambio.getTime()));
				}

				iIndex++;
			}

			if (fecHorActModified) {

				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}

				iIndex++;
			}

			if (codUsuarioActModified) {

				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}

				iIndex++;
			}

			if (codInventarioModified) {

				if (codInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codInventario);
				}

				iIndex++;
			}

			if (idSecuencialElementosModified) {

				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}

				iIndex++;
			}

			if (idSecuencialInventarioModified) {

				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialInventario);
				}

				iIndex++;
			}

			if (codFuncionalModified) {

				if (codFuncionalNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFuncional);
				}

				iIndex++;
			}

			if (usuarioModified) {

				if (usuarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, usuario);
				}

				iIndex++;
			}

			if (codCausaCambioModified) {

				if (codCausaCambioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCausaCambio);
				}

				iIndex++;
			}

			if (comentarioModified) {

				if (comentarioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, comentario);
				}

				iIndex++;
			}

			if (fecHorCreacionModified) {

				if (fecHorCreacionNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
				}

				iIndex++;
			}

			if (programaActModified) {

				if (programaActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, programaAct);
				}

				iIndex++;
			}

			// A new row always starts at lock 1 whatever optimistLock held before; the field is
			// set to 1 before executeUpdate, so it already reads 1 if the statement then fails.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {

			if (ps != null) {
				ps.close();
			}
		}

		// Flags are cleared only after the statement succeeds; on an SQLException they remain, and
		// a retry sends the same columns.
		resetModifiedFlags();

		// Always true on return; every failure surfaces as an SQLException instead.
		return true;
	}

	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Writes every column from the fixed SQL_INSERT_ALL regardless of the modified flags,
			// binding SQL NULL for each column whose null flag is set.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Binding order follows SQL_INSERT_ALL exactly: ID_HISTORICO_ELEMENTOS is parameter 1
			// and PROGRAMA_ACT is parameter 14.
			if (idHistoricoElementosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idHistoricoElementos);
			}
			iIndex++;

			if (codTipoEstadoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoEstado);
			}
			iIndex++;

			if (fecHorCambioNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCambio.getTime()));
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;

			if (codInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codInventario);
			}
			iIndex++;

			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;

			if (idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialInventario);
			}
			iIndex++;

			if (codFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFuncional);
			}
			iIndex++;

			if (usuarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, usuario);
			}
			iIndex++;

			if (codCausaCambioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codCausaCambio);
			}
			iIndex++;

			if (comentarioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, comentario);
			}
			iIndex++;

			if (fecHorCreacionNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;

			if (programaActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}
			iIndex++;

			// Parameter 15 is OPTIMIST_LOCK, always written as 1, and the field is set to match
			// before the statement runs.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {

			if (ps != null) {
				ps.close();
			}
		}

		// As in insert, the flags are cleared only once executeUpdate returns.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Update current object, checking the optimistic lock.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException,
			GcgcCorruptedRegisterException {
		// lNextOptimistLock stays 1 unless the statement is built and run; the SET clause is
		// assembled from the modified flags with the same separator rule as insert.
		StringBuffer strSet = new StringBuffer(300);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idHistoricoElementosModified) {
			strSet.append(cFirstTime);
			// The key can itself be in the SET list when modified; the WHERE clause binds the same
			// field, so the row matched is the one whose key equals the current in-memory value.
			strSet.append("ID_HISTORICO_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTipoEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codFuncionalModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (usuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codCausaCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CAUSA_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (comentarioModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always the last SET entry but does not set hasColumnToUpdate, so a lock
		// change on its own does not trigger a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column nothing is sent, the lock is not advanced and the method still
		// returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(89 + strSet.length());
			strSentence.append("UPDATE CENBDE_HISTORICO_ELEMENTOS SET ");
			strSentence.append(strSet);
			// The two WHERE placeholders come after all SET placeholders, so they are bound last.
			strSentence.append(" WHERE ID_HISTORICO_ELEMENTOS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				// Parameters are bound in the same order as the SET list was built, advancing
				// iIndex only for modified columns.
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idHistoricoElementosModified) {

					if (idHistoricoElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idHistoricoElementos);
					}

					iIndex++;
				}

				if (codTipoEstadoModified) {

					if (codTipoEstadoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoEstado);
					}

					iIndex++;
				}

				if (fecHorCambioModified) {

					if (fecHorCambioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCambio.getTime()));
					}

					iIndex++;
				}

				if (fecHorActModified) {

					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}

					iIndex++;
				}

				if (codUsuarioActModified) {

					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}

					iIndex++;
				}

				if (codInventarioModified) {

					if (codInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codInventario);
					}

					iIndex++;
				}

				if (idSecuencialElementosModified) {

					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}

					iIndex++;
				}

				if (idSecuencialInventarioModified) {

					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialInventario);
					}

					iIndex++;
				}

				if (codFuncionalModified) {

					if (codFuncionalNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codFuncional);
					}

					iIndex++;
				}

				if (usuarioModified) {

					if (usuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, usuario);
					}

					iIndex++;
				}

				if (codCausaCambioModified) {

					if (codCausaCambioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codCausaCambio);
					}

					iIndex++;
				}

				if (comentarioModified) {

					if (comentarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, comentario);
					}

					iIndex++;
				}

				if (fecHorCreacionModified) {

					if (fecHorCreacionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
					}

					iIndex++;
				}

				if (programaActModified) {

					if (programaActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, programaAct);
					}

					iIndex++;
				}

				// The counter cycles through 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99
				// or any higher value wraps to 1; 0 or a negative value also becomes its successor
				// until 99.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}

				// Order of the last three parameters: the new lock for SET, then the key and the
				// old lock for WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idHistoricoElementos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means no row has this key with this lock, for example because another
				// writer advanced the lock after this object was loaded; the exception leaves the
				// in-memory lock and the modified flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_ELEMENTOS");
				}
			} finally {

				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The new lock is stored only after the row was updated, so the object stays in step
			// with the database for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		// Returns true both when the row was written and when there was nothing to write.
		return true;
	}

	/**
	 * Deletes current object, checking the optimistic lock.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Key and lock are bound directly without looking at the null flags, so a null key or
			// lock is sent as 0.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idHistoricoElementos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// A missing key or a lock changed since loading both give zero affected rows and the
			// same exception text as update.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_ELEMENTOS");
			}
		} finally {

			if (ps != null) {
				ps.close();
			}
		}

		// Field values are kept and every column is marked modified, so calling insert afterwards
		// would write the whole row again.
		setModifiedFlags();

		return true;
	}

	/**
	 * Read object by primary key
	 */
	public static CenbdeHistoricoElementos read(Connection _connection, long _idHistoricoElementos)
			throws java.sql.SQLException {
		// The new instance is returned only when a row is found; otherwise the result is null.
		CenbdeHistoricoElementos refCenbdeHistoricoElementos = new CenbdeHistoricoElementos();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistoricoElementos);
		iIndex++;

		// Closing the statement below also closes this ResultSet under JDBC rules, so the result
		// set is not closed separately.
		ResultSet rs = ps.executeQuery();

		// Only the first returned row is loaded.
		if (rs.next()) {
			refCenbdeHistoricoElementos.loadResultSet(rs);
		} else {
			refCenbdeHistoricoElementos = null;
		}

		ps.close();

		return refCenbdeHistoricoElementos;
	}

	/**
	 * Load data from a result set. Doesn't move to the next record.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		// Each wasNull call must come straight after the getter of the same column, since it
		// reports on the most recent read; reordering these pairs would attach null flags to the
		// wrong columns.
		idHistoricoElementos = _rs.getLong("ID_HISTORICO_ELEMENTOS");
		idHistoricoElementosNull = _rs.wasNull();
		codTipoEstado = _rs.getString("COD_TIPO_ESTADO");
		codTipoEstadoNull = _rs.wasNull();

		// The Timestamp is read twice, and the second read is the last one before wasNull, so the
		// null flag is correct on both branches; the result keeps the time of day, unlike values
		// given to setFecHorCambio.
		if (_rs.getTimestamp("FEC_HOR_CAMBIO") != null) {
			fecHorCambio = new Date(_rs.getTimestamp("FEC_HOR_CAMBIO").getTime());
		} else {
			fecHorCambio = null;
		}

		fecHorCambioNull = _rs.wasNull();

		// Same two-read pattern as FEC_HOR_CAMBIO, keeping the time of day.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}

		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// The loaded lock is what the next update or delete will match against.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codInventario = _rs.getString("COD_INVENTARIO");
		codInventarioNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		codFuncional = _rs.getString("COD_FUNCIONAL");
		codFuncionalNull = _rs.wasNull();
		usuario = _rs.getString("USUARIO");
		usuarioNull = _rs.wasNull();
		codCausaCambio = _rs.getString("COD_CAUSA_CAMBIO");
		codCausaCambioNull = _rs.wasNull();
		comentario = _rs.getString("COMENTARIO");
		comentarioNull = _rs.wasNull();

		// Same two-read pattern as the other date columns.
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}

		fecHorCreacionNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();

		// A freshly loaded object counts as unchanged, so an update right after loading sends
		// nothing.
		resetModifiedFlags();
	}

	/**
	 * Vector search
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {

		// _where and _sort are placed into the SQL text exactly as given, and null or blank ones
		// are left out. With _where "COD_INVENTARIO='A'" and _sort "FEC_HOR_CAMBIO DESC" the query
		// ends "WHERE COD_INVENTARIO='A'  ORDER BY FEC_HOR_CAMBIO DESC ".
		String query = "SELECT * FROM CENBDE_HISTORICO_ELEMENTOS ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdeHistoricoElementoses = new Vector();

		// Every matching row is loaded into memory before returning; no match gives an empty
		// Vector, never null.
		while (ls_rs.next()) {
			CenbdeHistoricoElementos myCenbdeHistoricoElementos = new CenbdeHistoricoElementos();
			myCenbdeHistoricoElementos.loadResultSet(ls_rs);
			myCenbdeHistoricoElementoses.addElement(myCenbdeHistoricoElementos);
		}

		// Result set and statement are closed on the normal path, so the returned objects no
		// longer depend on the connection.
		ls_rs.close();
		myStatement.close();

		return myCenbdeHistoricoElementoses;
	}

	/**
	 * Iterator search
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {

		// Builds the same query as search but returns a cursor instead of a list.
		String query = "SELECT * FROM CENBDE_HISTORICO_ELEMENTOS ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();

		// The statement is left open here; only the returned iterator's close method releases it,
		// so callers must call close when done.
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator constructor already moves to the first row.
		ISQLIterator itCenbdeHistoricoElementoses = new SQLIterator(ls_rs);

		return itCenbdeHistoricoElementoses;
	}

	/**
	 * Count by criteria
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws java.sql.SQLException {

		// COUNT(*) always yields one row, so next is called without checking its result; _where is
		// inserted as given.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_HISTORICO_ELEMENTOS ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SUM by criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		// _columnName and _where go into the SQL text as given, and callers inside the class pass
		// fixed column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_HISTORICO_ELEMENTOS ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		// getDouble returns 0.0 for SQL NULL, so no matching rows and a sum of 0 give the same
		// result.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Aggregate function by criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws java.sql.SQLException {

		// Both the function name and the column name are inserted into the SQL text as given.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_HISTORICO_ELEMENTOS ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// With no row the result stays null; an SQL NULL aggregate also gives null through
		// getObject.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type is returned as the driver supplies it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = Double.valueOf(((java.math.BigDecimal) obj_result).doubleValue());

			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * MAX by criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		// Returns the largest value of _columnName among matching rows, converted as described in
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * MIN by criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		// Returns the smallest value of _columnName among matching rows, converted as described in
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/* Sequence methods */

	/**
	 * Sets a new ID for ID_HISTORICO_ELEMENTOS
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		// Takes the next value of sequence CENBDE_SEQ_HISTORICO_ELEMENTOS from the default
		// generator, passing this class name, and stores it through the setter, so the key is
		// marked modified and included by the next insert.
		setIdHistoricoElementos(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDE_SEQ_HISTORICO_ELEMENTOS", this.getClass().getName(),
						_connection));
	}

	/**
	 * Sets a new ID for ID_HISTORICO_ELEMENTOS
	 */
	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the shared Pool and returns it in finally, even when sequence
		// generation fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {

			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/* Inner classes */

	/**
	 * A simple iterator class
	 */
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * rs is the open cursor from searchIterator; ne holds whether the row under the cursor is
		 * still unread.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			this.rs = _rs;
			// Reads one row ahead so hasNext can answer without moving the cursor; an empty result
			// makes ne false immediately.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {

			// Loads the current row, then advances; once the last row has been returned ne is
			// false and a further call throws NoSuchElementException.
			if (hasNext()) {
				CenbdeHistoricoElementos myCenbdeHistoricoElementos = new CenbdeHistoricoElementos();
				myCenbdeHistoricoElementos.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeHistoricoElementos;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			// Closes the statement that searchIterator left open, then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
