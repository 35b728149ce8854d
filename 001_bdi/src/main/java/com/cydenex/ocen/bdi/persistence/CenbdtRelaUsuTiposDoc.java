/*
 * Maps one row of table CENBDT_RELA_USU_TIPOS_DOC to an object and reads and writes it over JDBC.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise the modified
 * flag, so insert and update build their SQL from only the changed columns. Loading from a result
 * set or a successful write clears the modified flags. OPTIMIST_LOCK is a version counter: writes
 * set or advance it, and update and delete only touch the row when the stored counter still
 * matches. Static helpers run searches and aggregates, pasting the caller's where and sort text
 * into the SQL as given.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtRelaUsuTiposDoc {

	/**
	 * Lists all eight columns in the exact order that insertAll binds its parameters, so both must
	 * change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_RELA_USU_TIPOS_DOC(ID_RELA_USU_DOC,FEC_HOR_ACT,COD_USUARIO_ACT,CODIGO,TIPO_ASOCIACION,USER_ID,ID_GRUPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the key and the version counter match the values held in
	 * this object.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_RELA_USU_TIPOS_DOC WHERE ID_RELA_USU_DOC=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_RELA_USU_TIPOS_DOC WHERE ID_RELA_USU_DOC=?";

	/**
	 * ID_RELA_USU_DOC getter.
	 */
	public long getIdRelaUsuDoc() {
		return idRelaUsuDoc;
	}
	/**
	 * ID_RELA_USU_DOC setter.
	 */
	public void setIdRelaUsuDoc(long _idRelaUsuDoc) {
		idRelaUsuDoc = _idRelaUsuDoc;
		idRelaUsuDocModified = true;
		idRelaUsuDocNull = false;
	}
	/**
	 * ID_RELA_USU_DOC set to null.
	 */
	public void setNullIdRelaUsuDoc() {
		// A numeric column has no null value in a long, so null is stored as 0 with the null flag
		// raised; the getter then returns 0, and only isNullIdRelaUsuDoc tells the two apart.
		idRelaUsuDoc = 0;
		idRelaUsuDocModified = true;
		idRelaUsuDocNull = true;
	}
	/**
	 * ID_RELA_USU_DOC column sumatory.
	 */
	public static double sumIdRelaUsuDoc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RELA_USU_DOC");
	}
	/**
	 * ID_RELA_USU_DOC checker.
	 */
	public boolean isNullIdRelaUsuDoc() {
		return idRelaUsuDocNull;
	}

	/**
	 * FEC_HOR_ACT getter.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * FEC_HOR_ACT setter.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// The null flag follows the argument, so passing null has the same effect as
		// setNullFecHorAct.
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * FEC_HOR_ACT setter.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Body is identical to setFecHorAct, including the modified and null flags.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * FEC_HOR_ACT set to null.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/**
	 * FEC_HOR_ACT checker.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * COD_USUARIO_ACT getter.
	 */
	public String getCodUsuarioAct() {
		// Returns an empty string both for a null value and for the literal text "null"; use
		// isNullCodUsuarioAct to tell a database NULL from real text.
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
		return codUsuarioAct;
	}
	/**
	 * COD_USUARIO_ACT setter.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	/**
	 * COD_USUARIO_ACT set to null.
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	/**
	 * COD_USUARIO_ACT checker.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	 * OPTIMIST_LOCK getter.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * OPTIMIST_LOCK setter.
	 */
	public void setOptimistLock(long _optimistLock) {
		// Raises the modified flag, but insert and update never read this flag: they always write
		// OPTIMIST_LOCK from their own rules.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * OPTIMIST_LOCK set to null.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * OPTIMIST_LOCK column sumatory.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * OPTIMIST_LOCK checker.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * CODIGO getter.
	 */
	public String getCodigo() {
		if (codigo == null) {
			return "";
		}
		if (codigo.equals("null")) {
			return "";
		}
		return codigo;
	}
	/**
	 * CODIGO setter.
	 */
	public void setCodigo(String _codigo) {
		codigo = _codigo;
		codigoModified = true;
		codigoNull = (codigo == null);
	}
	/**
	 * CODIGO set to null.
	 */
	public void setNullCodigo() {
		codigo = null;
		codigoModified = true;
		codigoNull = true;
	}
	/**
	 * CODIGO checker.
	 */
	public boolean isNullCodigo() {
		return codigoNull;
	}

	/**
	 * TIPO_ASOCIACION getter.
	 */
	public String getTipoAsociacion() {
		if (tipoAsociacion == null) {
			return "";
		}
		if (tipoAsociacion.equals("null")) {
			return "";
		}
		return tipoAsociacion;
	}
	/**
	 * TIPO_ASOCIACION setter.
	 */
	public void setTipoAsociacion(String _tipoAsociacion) {
		tipoAsociacion = _tipoAsociacion;
		tipoAsociacionModified = true;
		tipoAsociacionNull = (tipoAsociacion == null);
	}
	/**
	 * TIPO_ASOCIACION set to null.
	 */
	public void setNullTipoAsociacion() {
		tipoAsociacion = null;
		tipoAsociacionModified = true;
		tipoAsociacionNull = true;
	}
	/**
	 * TIPO_ASOCIACION checker.
	 */
	public boolean isNullTipoAsociacion() {
		return tipoAsociacionNull;
	}

	/**
	 * USER_ID getter.
	 */
	public long getUserId() {
		return userId;
	}
	/**
	 * USER_ID setter.
	 */
	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}
	/**
	 * USER_ID set to null.
	 */
	public void setNullUserId() {
		userId = 0;
		userIdModified = true;
		userIdNull = true;
	}
	/**
	 * USER_ID column sumatory.
	 */
	public static double sumUserId(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}
	/**
	 * USER_ID checker.
	 */
	public boolean isNullUserId() {
		return userIdNull;
	}

	/**
	 * ID_GRUPO getter.
	 */
	public long getIdGrupo() {
		return idGrupo;
	}
	/**
	 * ID_GRUPO setter.
	 */
	public void setIdGrupo(long _idGrupo) {
		idGrupo = _idGrupo;
		idGrupoModified = true;
		idGrupoNull = false;
	}
	/**
	 * ID_GRUPO set to null.
	 */
	public void setNullIdGrupo() {
		idGrupo = 0;
		idGrupoModified = true;
		idGrupoNull = true;
	}
	/**
	 * ID_GRUPO column sumatory.
	 */
	public static double sumIdGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GRUPO");
	}
	/**
	 * ID_GRUPO checker.
	 */
	public boolean isNullIdGrupo() {
		return idGrupoNull;
	}

	/**
	 * Copies through the setters, so every column of the new object is marked modified and a later
	 * insert on it writes all columns. Text columns go through their getters, so a stored "null"
	 * string arrives in the copy as an empty string.
	 */
	public CenbdtRelaUsuTiposDoc copy() {
		CenbdtRelaUsuTiposDoc newObj = new CenbdtRelaUsuTiposDoc();
		if (idRelaUsuDocNull) {
			newObj.setNullIdRelaUsuDoc();
		} else {
			newObj.setIdRelaUsuDoc(getIdRelaUsuDoc());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codigoNull) {
			newObj.setNullCodigo();
		} else {
			newObj.setCodigo(getCodigo());
		}
		if (tipoAsociacionNull) {
			newObj.setNullTipoAsociacion();
		} else {
			newObj.setTipoAsociacion(getTipoAsociacion());
		}
		if (userIdNull) {
			newObj.setNullUserId();
		} else {
			newObj.setUserId(getUserId());
		}
		if (idGrupoNull) {
			newObj.setNullIdGrupo();
		} else {
			newObj.setIdGrupo(getIdGrupo());
		}
		return newObj;
	}

	/**
	 * Called after loading and after each successful write, so a following update sends only the
	 * changes made after that point.
	 */
	protected void resetModifiedFlags() {
		idRelaUsuDocModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codigoModified = false;
		tipoAsociacionModified = false;
		userIdModified = false;
		idGrupoModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column, not only the
	 * ones changed since it was loaded.
	 */
	protected void setModifiedFlags() {
		idRelaUsuDocModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codigoModified = true;
		tipoAsociacionModified = true;
		userIdModified = true;
		idGrupoModified = true;
	}
	/**
	 * Inserts this object into database.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column and placeholder lists from the modified columns only. For example,
		// with only CODIGO and USER_ID set, the SQL is INSERT INTO CENBDT_RELA_USU_TIPOS_DOC(
		// "CODIGO","USER_ID","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left unset are omitted, so
		// the database decides their values.
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(24);
		// Holds a space before the first entry and a comma before every later one, which keeps the
		// list free of a leading comma.
		char cFirstTime = ' ';
		if (idRelaUsuDocModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RELA_USU_DOC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoAsociacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ASOCIACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whatever its flag says. If nothing else was
		// modified, it is the only column and gets the leading space.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only a size hint: the fixed INSERT text plus both lists.
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_RELA_USU_TIPOS_DOC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same order and under the same flags as the column list
		// above, so the placeholder count and the bind count stay equal.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idRelaUsuDocModified) {
				if (idRelaUsuDocNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRelaUsuDoc);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The date is sent as a Timestamp built from its milliseconds, so any time
					// part it holds is passed to the driver.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (codigoModified) {
				if (codigoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codigo);
				}
				iIndex++;
			}
			if (tipoAsociacionModified) {
				if (tipoAsociacionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoAsociacion);
				}
				iIndex++;
			}
			if (userIdModified) {
				if (userIdNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, userId);
				}
				iIndex++;
			}
			if (idGrupoModified) {
				if (idGrupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGrupo);
				}
				iIndex++;
			}
			// A new row always starts at version 1. The local counter is set to match so that a
			// following update or delete finds the row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw; on an exception the modified flags stay
		// raised.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Inserts into database all the fields of this object.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRelaUsuDocNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRelaUsuDoc);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (codigoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codigo);
			}
			iIndex++;
			if (tipoAsociacionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoAsociacion);
			}
			iIndex++;
			if (userIdNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, userId);
			}
			iIndex++;
			if (idGrupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGrupo);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Updates database with this object's fields.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds a SET list from the modified columns, always ending with OPTIMIST_LOCK. For
		// example, with only TIPO_ASOCIACION changed, the SQL is UPDATE CENBDT_RELA_USU_TIPOS_DOC
		// SET  TIPO_ASOCIACION=?,OPTIMIST_LOCK=? WHERE ID_RELA_USU_DOC=? AND OPTIMIST_LOCK=?.
		StringBuffer strSet = new StringBuffer(130);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 0;
		if (idRelaUsuDocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RELA_USU_DOC");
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
		if (codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoAsociacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ASOCIACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no column was modified, no statement is run, the counter is not advanced, and the
		// method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDT_RELA_USU_TIPOS_DOC SET ");
			strSentence.append(strSet);
			// The key bound here is the current idRelaUsuDoc field, and the counter is the one
			// read or written last by this object.
			strSentence.append(" WHERE ID_RELA_USU_DOC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRelaUsuDocModified) {
					if (idRelaUsuDocNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRelaUsuDoc);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (codigoModified) {
					if (codigoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codigo);
					}
					iIndex++;
				}
				if (tipoAsociacionModified) {
					if (tipoAsociacionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tipoAsociacion);
					}
					iIndex++;
				}
				if (userIdModified) {
					if (userIdNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, userId);
					}
					iIndex++;
				}
				if (idGrupoModified) {
					if (idGrupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idGrupo);
					}
					iIndex++;
				}
				// The counter cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and
				// 99 wraps to 1. A stored value of 0, as on a row never versioned, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRelaUsuDoc);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// A zero row count means the key is gone or another writer has moved the counter
				// on. The exception leaves the local counter and the modified flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RELA_USU_TIPOS_DOC");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new counter is stored only after the row was written, so the next update matches
			// the version now in the database.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes this object from the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRelaUsuDoc);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows deleted means the key or version no longer matches; the same exception
			// type as update is used.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RELA_USU_TIPOS_DOC");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// On success the object keeps its values, and all columns are marked modified.
		setModifiedFlags();
		return true;
	}
	/**
	 * Reads a object from the database.
	 */
	public static CenbdtRelaUsuTiposDoc read(Connection _connection, long _idRelaUsuDoc) throws SQLException {
		// Returns null when no row has the given key; otherwise it returns the object loaded from
		// the first row.
		CenbdtRelaUsuTiposDoc refCenbdtRelaUsuTiposDoc = new CenbdtRelaUsuTiposDoc();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRelaUsuDoc);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtRelaUsuTiposDoc.loadResultSet(rs);
		} else {
			refCenbdtRelaUsuTiposDoc = null;
		}
		ps.close();
		return refCenbdtRelaUsuTiposDoc;
	}
	/**
	 * Loads this class from a result set.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idRelaUsuDoc = _rs.getLong("ID_RELA_USU_DOC");
		// wasNull must be called right after each getter, because it reports only on the last
		// column read; this order pairs each value with its own null flag.
		idRelaUsuDocNull = _rs.wasNull();
		// FEC_HOR_ACT is read twice, and the wasNull below refers to the second read. The value is
		// rewrapped in a new Date, so this object does not share the driver's instance.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		tipoAsociacion = _rs.getString("TIPO_ASOCIACION");
		tipoAsociacionNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		idGrupo = _rs.getLong("ID_GRUPO");
		idGrupoNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so an update right after loading sends
		// nothing.
		resetModifiedFlags();
	}
	/**
	 * Returns a vector containing all found elements.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Where and sort texts are added to the SQL unchanged, and only when they contain
		// something other than whitespace. Rows are loaded in full into a Vector, which is empty
		// when nothing matches.
		String query = "SELECT * FROM CENBDT_RELA_USU_TIPOS_DOC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query+= "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query+= " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtRelaUsuTiposDoces = new Vector();
		while (ls_rs.next()) {
			CenbdtRelaUsuTiposDoc myCenbdtRelaUsuTiposDoc = new CenbdtRelaUsuTiposDoc();
			myCenbdtRelaUsuTiposDoc.loadResultSet(ls_rs);
			myCenbdtRelaUsuTiposDoces.addElement(myCenbdtRelaUsuTiposDoc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtRelaUsuTiposDoces;
	}
	/**
	 * Returns an iterator containing all found elements.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_RELA_USU_TIPOS_DOC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query+= "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query+= " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement and result set stay open for the iterator. The caller must call close on
		// it to release both.
		ISQLIterator itCenbdtRelaUsuTiposDoces = new SQLIterator(ls_rs);
		return itCenbdtRelaUsuTiposDoces;
	}
	/**
	 * Returns the number of records that fits with the criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_RELA_USU_TIPOS_DOC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Calculates the sumatory by columns.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_RELA_USU_TIPOS_DOC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows gives SQL NULL, which getDouble turns into 0, so an empty
		// match and a true total of 0 look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Calculates a function by columns.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// The function name and column name are pasted into the SQL, so both must be valid SQL
		// text for this table.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_RELA_USU_TIPOS_DOC ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as Double and timestamps as java.sql.Date. Any other type is
			// returned as the driver gave it, and null is returned when there is no row or the
			// aggregate is NULL.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else
				if (obj_result instanceof Timestamp)
					obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Return the maximum of the column using the _where parameter as "where" criteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Return the minimum of the column using the _where parameter as "where" criteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Generates a new sequence for the ID_RELA_USU_DOC column.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value from the sequence CENBDT_SEQ_RELA_USU_TIPOS_DOC through the default
		// generator and stores it with the setter, so the key counts as modified for the next
		// insert.
		setIdRelaUsuDoc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_RELA_USU_TIPOS_DOC", getClass().getName(), _connection));
	}
	/**
	 * Generates a new sequence for the ID_RELA_USU_DOC column.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared pool for the sequence call and returns it in the
		// finally block, even when generation fails.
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

	/**
	 * Read-ahead iterator: ne records whether the result set is positioned on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The first row is fetched at construction, so hasNext answers without touching the
			// result set.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtRelaUsuTiposDoc myCenbdtRelaUsuTiposDoc = new CenbdtRelaUsuTiposDoc();
				myCenbdtRelaUsuTiposDoc.loadResultSet(rs);
				// The current row is loaded before the cursor advances, so the object returned
				// holds this row and ne holds the answer for the next call.
				ne = rs.next();
				return myCenbdtRelaUsuTiposDoc;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			// Closes the statement that searchIterator left open, then the result set.
			rs.getStatement().close();
			rs.close();
		}
	}

	private long idRelaUsuDoc;
	/**
	 * Null flags start true and modified flags false, so a new object reads as all NULL and insert
	 * writes only OPTIMIST_LOCK until setters are called.
	 */
	private boolean idRelaUsuDocNull = true;
	private boolean idRelaUsuDocModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private String tipoAsociacion;
	private boolean tipoAsociacionNull = true;
	private boolean tipoAsociacionModified = false;
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	private long idGrupo;
	private boolean idGrupoNull = true;
	private boolean idGrupoModified = false;
}
