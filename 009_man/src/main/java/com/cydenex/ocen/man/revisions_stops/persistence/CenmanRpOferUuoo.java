/*
 * Maps one row of table CENMAN_RP_OFER_UUOO to an object with eight columns, and runs its insert,
 * update, delete, read, search and aggregate queries over JDBC. Two byte bitmasks, shared by every
 * method, record for each column whether its value is SQL NULL and whether it has changed since
 * the last load or write. Setters set both bits; loadResultSet and a successful insert or update
 * clear the changed bits. insert and update build their SQL from the changed bits only, while
 * insertAll writes every column from the null bits. OPTIMIST_LOCK acts as a version counter:
 * writes set or advance it, and update and delete match on it, throwing
 * GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
import java.util.Vector;

public class CenmanRpOferUuoo {
	/**
	 * insertAll binds its parameters in exactly this column order, with OPTIMIST_LOCK last, so any
	 * change here must be made there too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_UUOO(ID_OFER_UUOO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFERTA,COD_UNIDAD_OBRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both the id and the lock means a row whose lock has since been advanced by
	 * another update is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_UUOO WHERE ID_OFER_UUOO=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_UUOO WHERE ID_OFER_UUOO=?";

	// Atributos correspondientes con las columnas de la tabla
	private long idOferUuoo;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private long idOferta;
	private String codUnidadObra;

	// Indicadores para los atributos
	private byte __flagsNul = -1;
	/**
	 * Starts at 0, meaning no column is pending a write; insert and update include only the
	 * columns whose bit is set here.
	 */
	private byte __flagsMod = 0;

	public CenmanRpOferUuoo() {
	}

	public long getIdOferUuoo() {
		return idOferUuoo;
	}

	public void setIdOferUuoo(long _idOferUuoo) {
		idOferUuoo = _idOferUuoo;
		__flagsMod |= 0x1;
		// The compound assignment narrows back to byte, so masking with 0xfe clears only bit 0x1
		// and keeps the other seven null flags.
		__flagsNul &= 0xfe;
	}

	/**
	 * A long cannot hold NULL, so 0 is stored and only the flag marks the column as NULL; the
	 * writes bind SQL NULL from the flag, never the 0.
	 */
	public void setNullIdOferUuoo() {
		idOferUuoo = 0;
		__flagsMod |= 0x1;
		__flagsNul |= 0x1;
	}

	/**
	 * Realiza la suma de idOferUuoo en toda la tabla.
	 * @param _connection Conexion a usar.
	 * @param _where Condicion para calcular la suma (sin la palabra reservada WHERE).
	 */
	public static double sumIdOferUuoo(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria, so an empty match yields 0.0 rather than NULL.
		return sumByCriteria(_connection, _where, "ID_OFER_UUOO");
	}

	public boolean isNullIdOferUuoo() {
		return (__flagsNul & 0x1) != 0;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the null flag follows the stored result, not the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x2;
		__flagsNul = (byte) (createDate == null ? (__flagsNul | 0x2) : (__flagsNul & 0xfd));
	}

	/**
	 * Unlike setCreateDate, stores the date exactly as given.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 0x2;
		__flagsNul = (byte) (createDate == null ? (__flagsNul | 0x2) : (__flagsNul & 0xfd));
	}

	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 0x2;
		__flagsNul |= 0x2;
	}

	public boolean isNullCreateDate() {
		return (__flagsNul & 0x2) != 0;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x4;
		__flagsNul = (byte) (updateDate == null ? (__flagsNul | 0x4) : (__flagsNul & 0xfb));
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 0x4;
		__flagsNul = (byte) (updateDate == null ? (__flagsNul | 0x4) : (__flagsNul & 0xfb));
	}

	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 0x4;
		__flagsNul |= 0x4;
	}

	public boolean isNullUpdateDate() {
		return (__flagsNul & 0x4) != 0;
	}

	public String getUpdateUser() {
		// Returns "" both for NULL and for the literal text "null", so only isNullUpdateUser can
		// tell a real NULL apart.
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 0x8;
		__flagsNul = (byte) (updateUser == null ? (__flagsNul | 0x8) : (__flagsNul & 0xf7));
	}

	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 0x8;
		__flagsNul |= 0x8;
	}

	public boolean isNullUpdateUser() {
		return (__flagsNul & 0x8) != 0;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 0x10;
		__flagsNul = (byte) (updateProgram == null ? (__flagsNul | 0x10) : (__flagsNul & 0xef));
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 0x10;
		__flagsNul |= 0x10;
	}

	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x10) != 0;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 0x20;
		// Writes through this setter also set bit 0x20, but insert and update never read that bit:
		// they always write OPTIMIST_LOCK themselves.
		__flagsNul &= 0xdf;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 0x20;
		__flagsNul |= 0x20;
	}

	/**
	 * Realiza la suma de optimistLock en toda la tabla.
	 * @param _connection Conexion a usar.
	 * @param _where Condicion para calcular la suma (sin la palabra reservada WHERE).
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x20) != 0;
	}

	public long getIdOferta() {
		return idOferta;
	}

	public void setIdOferta(long _idOferta) {
		idOferta = _idOferta;
		__flagsMod |= 0x40;
		__flagsNul &= 0xbf;
	}

	public void setNullIdOferta() {
		idOferta = 0;
		__flagsMod |= 0x40;
		__flagsNul |= 0x40;
	}

	/**
	 * Realiza la suma de idOferta en toda la tabla.
	 * @param _connection Conexion a usar.
	 * @param _where Condicion para calcular la suma (sin la palabra reservada WHERE).
	 */
	public static double sumIdOferta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OFERTA");
	}

	public boolean isNullIdOferta() {
		return (__flagsNul & 0x40) != 0;
	}

	public String getCodUnidadObra() {
		if (codUnidadObra == null) return "";
		if (codUnidadObra.equals("null")) return "";
		return codUnidadObra;
	}

	public void setCodUnidadObra(String _codUnidadObra) {
		codUnidadObra = _codUnidadObra;
		__flagsMod |= 0x80;
		__flagsNul = (byte) (codUnidadObra == null ? (__flagsNul | 0x80) : (__flagsNul & 0x7f));
	}

	public void setNullCodUnidadObra() {
		codUnidadObra = null;
		__flagsMod |= 0x80;
		__flagsNul |= 0x80;
	}

	public boolean isNullCodUnidadObra() {
		return (__flagsNul & 0x80) != 0;
	}

	/**
	 * Realiza una copia del objeto
	 */
	public CenmanRpOferUuoo copy() {
		// Each field is copied through its setter, so the copy has all eight changed bits set and
		// an insert of it writes every column. String getters turn a stored "null" into "", and
		// dates go through setCreateDate or setUpdateDate, and so through the date helper, again.
		CenmanRpOferUuoo newObj = new CenmanRpOferUuoo();
		if ((__flagsNul & 0x1) != 0)
			newObj.setNullIdOferUuoo();
		else
			newObj.setIdOferUuoo(getIdOferUuoo());
		if ((__flagsNul & 0x2) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 0x4) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 0x8) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 0x10) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 0x20) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 0x40) != 0)
			newObj.setNullIdOferta();
		else
			newObj.setIdOferta(getIdOferta());
		if ((__flagsNul & 0x80) != 0)
			newObj.setNullCodUnidadObra();
		else
			newObj.setCodUnidadObra(getCodUnidadObra());
		return newObj;
	}

	/**
	 * Clears each of the eight bits in turn; the net effect is __flagsMod equal to 0.
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= 0xfe;
		__flagsMod &= 0xfd;
		__flagsMod &= 0xfb;
		__flagsMod &= 0xf7;
		__flagsMod &= 0xef;
		__flagsMod &= 0xdf;
		__flagsMod &= 0xbf;
		__flagsMod &= 0x7f;
	}

	/**
	 * Sets all eight bits, for example after delete, so a following insert writes every column.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 0x1;
		__flagsMod |= 0x2;
		__flagsMod |= 0x4;
		__flagsMod |= 0x8;
		__flagsMod |= 0x10;
		__flagsMod |= 0x20;
		__flagsMod |= 0x40;
		__flagsMod |= 0x80;
	}

	/**
	 * Builds the column and value lists from the changed bits, skipping bit 0x20. OPTIMIST_LOCK is
	 * always appended and bound as 1, whatever the field holds.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(5 * 24);
		StringBuffer strValues = new StringBuffer(3 * 8);
		// The separator is a space for the first column and a comma for every later one, so no
		// leading comma appears.
		char cFirstTime = ' ';
		if ((__flagsMod & 0x1) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_OFER_UUOO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x2) != 0) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x4) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x8) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_OFERTA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80) != 0) {
			strColumns.append(cFirstTime).append('"').append("COD_UNIDAD_OBRA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// With only bits 0x1 and 0x40 changed, the result is INSERT INTO CENMAN_RP_OFER_UUOO(
		// "ID_OFER_UUOO","ID_OFERTA","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// The numbers only size the buffer; they do not limit the statement length.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ").append("CENMAN_RP_OFER_UUOO");
		strSentence.append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same bit tests as the column
			// list above, so iIndex lines up with each placeholder.
			if ((__flagsMod & 0x1) != 0) {
				if ((__flagsNul & 0x1) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOferUuoo);
				iIndex++;
			}
			if ((__flagsMod & 0x2) != 0) {
				// When the null bit is clear the date field is non-null, because every setter and
				// loadResultSet derive that bit from the field itself.
				if ((__flagsNul & 0x2) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x4) != 0) {
				if ((__flagsNul & 0x4) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x8) != 0) {
				if ((__flagsNul & 0x8) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x10) != 0) {
				if ((__flagsNul & 0x10) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 0x40) != 0) {
				if ((__flagsNul & 0x40) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOferta);
				iIndex++;
			}
			if ((__flagsMod & 0x80) != 0) {
				if ((__flagsNul & 0x80) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUnidadObra);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			// The field is set before executeUpdate, so if execution throws, the object keeps lock
			// 1 and its pending changed bits.
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only after executeUpdate returns; a thrown SQLException leaves the changed bits
		// as they were, so the same columns are written on a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns whatever the changed bits hold; unset columns of a new object are
	 * still flagged NULL and are bound as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 0x1) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOferUuoo);
			iIndex++;
			if ((__flagsNul & 0x2) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x4) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x8) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 0x10) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 0x40) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOferta);
			iIndex++;
			if ((__flagsNul & 0x80) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUnidadObra);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from the changed bits, skipping 0x20, always appends OPTIMIST_LOCK=?,
	 * and matches the row on the id and the current lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(8 * 17);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Stays 1 when no statement runs; it is then unused, because the lock field is only set
		// after a statement executes.
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x1) != 0) {
			strSet.append(cFirstTime).append("ID_OFER_UUOO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x2) != 0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x4) != 0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x8) != 0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10) != 0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40) != 0) {
			strSet.append(cFirstTime).append("ID_OFERTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80) != 0) {
			strSet.append(cFirstTime).append("COD_UNIDAD_OBRA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// If no column other than the lock has changed, no statement runs and the method still
		// returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(9 * 8 + strSet.length());
			strSentence.append("UPDATE CENMAN_RP_OFER_UUOO SET ").append(strSet);
			strSentence.append(" WHERE ").append("ID_OFER_UUOO").append("=?");
			strSentence.append(" AND ").append("OPTIMIST_LOCK").append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 0x1) != 0) {
					if ((__flagsNul & 0x1) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idOferUuoo);
					iIndex++;
				}
				if ((__flagsMod & 0x2) != 0) {
					if ((__flagsNul & 0x2) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x4) != 0) {
					if ((__flagsNul & 0x4) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 0x8) != 0) {
					if ((__flagsNul & 0x8) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 0x10) != 0) {
					if ((__flagsNul & 0x10) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 0x40) != 0) {
					if ((__flagsNul & 0x40) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idOferta);
					iIndex++;
				}
				if ((__flagsMod & 0x80) != 0) {
					if ((__flagsNul & 0x80) != 0)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUnidadObra);
					iIndex++;
				}
				// El bloqueo optimista va de 1 a 99 y vuelve a empezar
				lNextOptimistLock = optimistLock < 99L ? optimistLock + 1L: 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters come from the current fields: the id, then the lock as it
				// was before the increment.
				psUpdate.setLong(iIndex, idOferUuoo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the id no longer exists or its lock no longer matches; the
				// exception leaves the field and the changed bits untouched.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UUOO");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Advances the field only after success, so the next update matches the lock value
			// just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches on the id and the current lock; zero deleted rows throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idOferUuoo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_UUOO");
		} finally {
			if (ps != null)
				ps.close();
		}
		// Marks every column as changed, so insert on this object would write all eight columns
		// again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object when the id matches a row, or null when none does.
	 */
	public static CenmanRpOferUuoo read(Connection _connection, long _idOferUuoo)  throws SQLException  {
		CenmanRpOferUuoo refCenmanRpOferUuoo = new CenmanRpOferUuoo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idOferUuoo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is used; ID_OFER_UUOO is matched by equality.
		if (rs.next())
			refCenmanRpOferUuoo.loadResultSet(rs);
		else
			refCenmanRpOferUuoo = null;
		ps.close();
		return refCenmanRpOferUuoo;
	}

	/**
	 * Each getter is followed by wasNull, which sets or clears that column's null bit; getLong
	 * yields 0 for NULL, so the flag is the only record of it.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idOferUuoo = _rs.getLong("ID_OFER_UUOO"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x1) : (__flagsNul & 0xfe));
		// getDate is called twice here; wasNull reports on the last call, which is the first one
		// when the value is NULL. The value is copied into a new Date.
		createDate = (_rs.getDate("CREATE_DATE") != null ? (new Date(_rs.getDate("CREATE_DATE").getTime())) : null); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x2) : (__flagsNul & 0xfd));
		updateDate = (_rs.getDate("UPDATE_DATE") != null ? (new Date(_rs.getDate("UPDATE_DATE").getTime())) : null); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x4) : (__flagsNul & 0xfb));
		updateUser = _rs.getString("UPDATE_USER"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x8) : (__flagsNul & 0xf7));
		updateProgram = _rs.getString("UPDATE_PROGRAM"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x10) : (__flagsNul & 0xef));
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x20) : (__flagsNul & 0xdf));
		idOferta = _rs.getLong("ID_OFERTA"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x40) : (__flagsNul & 0xbf));
		codUnidadObra = _rs.getString("COD_UNIDAD_OBRA"); __flagsNul = (byte) (_rs.wasNull() ? (__flagsNul | 0x80) : (__flagsNul & 0x7f));

		// A freshly loaded object has no pending changes, so a later update writes only the
		// columns changed after the load.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted verbatim, without the WHERE and ORDER BY keywords, and are
	 * skipped when null or blank. Returns an empty Vector when no row matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAN_RP_OFER_UUOO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpOferUuooes = new java.util.Vector();
		while (ls_rs.next()) {
			CenmanRpOferUuoo myCenmanRpOferUuoo =  new CenmanRpOferUuoo();
			myCenmanRpOferUuoo.loadResultSet(ls_rs);
			myCenmanRpOferUuooes.addElement(myCenmanRpOferUuoo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpOferUuooes;
	}

	/**
	 * The statement and result set stay open after return; the caller must call close on the
	 * iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAN_RP_OFER_UUOO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpOferUuooes = new SQLIterator(ls_rs);
		return itCenmanRpOferUuooes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAN_RP_OFER_UUOO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows gives SQL NULL, which getDouble reads as 0.0, so an empty match and a true
	 * zero look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAN_RP_OFER_UUOO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are concatenated into the SQL text. The result is null when the
	 * query returns no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAN_RP_OFER_UUOO" + " ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type is returned as the driver gives it.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of CENMAN_SEQ_RP_OFER_UUOO from the default generator, passing this
	 * class name, and stores it through setIdOferUuoo, which marks the id as changed.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdOferUuoo(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_RP_OFER_UUOO",
				this.getClass().getName(),
				_connection
			)
		);
	}

	/**
	 * Borrows a pool connection only for the sequence call and returns it in the finally block,
	 * even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: the constructor advances to the first row, and each next() loads the
	 * current row and then advances again.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		/**
		 * True while the cursor stands on an unread row; false once rs.next() has run past the
		 * last row.
		 */
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Throws NoSuchElementException once the rows are exhausted, instead of returning null.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanRpOferUuoo myCenmanRpOferUuoo = new CenmanRpOferUuoo();
				myCenmanRpOferUuoo.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpOferUuoo;
			}
			else
				throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the statement obtained from the result set first, then the result set itself.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
