/*
 * Maps one row of table CENMAN_EM_DOC_INT_CAMB, keyed by ID_CAMBIO, to an object and reads and
 * writes it through JDBC. Each of the eleven columns owns one bit in two shared short masks:
 * __flagsNul records which values are SQL NULL and __flagsMod which were set since the last load
 * or write. Every setter updates both masks, and insert and update build their SQL only from the
 * modified bits. Rows come from read, search or searchIterator, which all load through
 * loadResultSet and clear the modified bits; update and delete then match on ID_CAMBIO plus
 * OPTIMIST_LOCK and throw GcgcCorruptedRegisterException when no row matches. New rows get a key
 * from newId, and both insert variants start OPTIMIST_LOCK at 1, while static helpers count, sum,
 * max or min over caller-supplied WHERE text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.util.NoSuchElementException;

public class CenmanEmDocIntCamb {
	/**
	 * Column order here fixes the parameter order bound in insertAll; OPTIMIST_LOCK comes last
	 * even though its flag bit, 32, lies between UPDATE_PROGRAM and ID_DOCUMENTO.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_DOC_INT_CAMB(ID_CAMBIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_DOCUMENTO,FEC_CAMBIO,COD_ESTADO,COD_EDITADO_POR,FLG_CAMBIO_REV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the lock value still equal what this object
	 * holds, so a row rewritten by another update since loading is not matched.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_DOC_INT_CAMB WHERE ID_CAMBIO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_DOC_INT_CAMB WHERE ID_CAMBIO=?";
	
	/**
	 * Key used in the WHERE clauses of update and delete; flag bit 1.
	 */
	private long idCambio;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private java.lang.String updateUser;
	private java.lang.String updateProgram;
	/**
	 * Row version compared in update and delete; update cycles it within 1..99. Flag bit 32.
	 */
	private long optimistLock;
	private long idDocumento;
	/**
	 * Flag bit 128; bits double per column in declaration order except OPTIMIST_LOCK, ending at
	 * 1024 for flgCambioRev.
	 */
	private java.sql.Date fecCambio;
	private java.lang.String codEstado;
	private java.lang.String codEditadoPor;
	private java.lang.String flgCambioRev;
	// Null and modified flags - 1 bit per column
	private short __flagsNul = (short)0xFFFF;
	/**
	 * Starts at 0, so insert and update write no optional column until a setter marks it.
	 */
	private short __flagsMod = 0;

	public long getIdCambio() {
		return idCambio;
	}
	/**
	 * Marks bit 1 both modified and not null; every setter below follows this pattern with its own
	 * column's bit.
	 */
	public void setIdCambio(long _idCambio) {
		idCambio = _idCambio;
		__flagsMod |= 1;
		__flagsNul &= ~1;
	}
	/**
	 * The field holds 0, but the set null bit makes insert and update bind SQL NULL instead.
	 */
	public void setNullIdCambio() {
		idCambio = 0;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}
	/**
	 * Delegates to sumByCriteria with this column; _where is inserted after WHERE as given.
	 */
	public static double sumIdCambio(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException {
		return sumByCriteria(_connection,  _where, "ID_CAMBIO");
	}
	/**
	 * Reads the null bit, not the field, because a NULL long column still holds 0.
	 */
	public boolean isNullIdCambio() {
		return ((__flagsNul & 1) != 0);
	}
	public java.sql.Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(java.sql.Date _createDate) {
		// The null bit follows the helper's return value rather than the argument, so bit 2 always
		// agrees with what will be bound.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2;
		__flagsNul = (short) (createDate == null ? __flagsNul | 2 : __flagsNul & ~2);
	}
	/**
	 * Stores the date as given, without SQLLanguageHelper.simpleDateWithoutTime; writes bind it as
	 * a Timestamp of its full getTime, so any time part it carries reaches the database.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 2;
		__flagsNul = (short) (createDate == null ? __flagsNul | 2 : __flagsNul & ~2);
	}
	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}
	public boolean isNullCreateDate() {
		return ((__flagsNul & 2) != 0);
	}
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4;
		__flagsNul = (short) (updateDate == null ? __flagsNul | 4 : __flagsNul & ~4);
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 4;
		__flagsNul = (short) (updateDate == null ? __flagsNul | 4 : __flagsNul & ~4);
	}
	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}
	public boolean isNullUpdateDate() {
		return ((__flagsNul & 4) != 0);
	}
	/**
	 * Returns "" both for a null field and for the literal text "null"; only isNullUpdateUser
	 * tells a real NULL apart from an empty value.
	 */
	public java.lang.String getUpdateUser() {
	    if (updateUser == null)  return "";
	    else {
	        if (updateUser.equals("null")) return "";
	        else return updateUser;
        }
	}
	/**
	 * A null argument sets the null bit here, so calling setNullUpdateUser is not required.
	 */
	public void setUpdateUser(java.lang.String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 8;
		__flagsNul = (short) (updateUser == null ? __flagsNul | 8 : __flagsNul & ~8);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}
	public boolean isNullUpdateUser() {
		return ((__flagsNul & 8) != 0);
	}
	public java.lang.String getUpdateProgram() {
	    if (updateProgram == null)  return "";
	    else {
	        if (updateProgram.equals("null")) return "";
	        else return updateProgram;
        }
	}
	public void setUpdateProgram(java.lang.String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 16;
		__flagsNul = (short) (updateProgram == null ? __flagsNul | 16 : __flagsNul & ~16);
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}
	public boolean isNullUpdateProgram() {
		return ((__flagsNul & 16) != 0);
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Also called by insert, insertAll and update with the value they wrote; the bit 32 it marks
	 * is never tested when SQL is built, since the lock column is always written.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 32;
		__flagsNul &= ~32;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}
	public static double sumOptimistLock(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException {
		return sumByCriteria(_connection,  _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return ((__flagsNul & 32) != 0);
	}
	public long getIdDocumento() {
		return idDocumento;
	}
	public void setIdDocumento(long _idDocumento) {
		idDocumento = _idDocumento;
		__flagsMod |= 64;
		__flagsNul &= ~64;
	}
	public void setNullIdDocumento() {
		idDocumento = 0;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}
	public static double sumIdDocumento(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException {
		return sumByCriteria(_connection,  _where, "ID_DOCUMENTO");
	}
	public boolean isNullIdDocumento() {
		return ((__flagsNul & 64) != 0);
	}
	public java.sql.Date getFecCambio() {
		return fecCambio;
	}
	public void setFecCambio(java.sql.Date _fecCambio) {
		fecCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecCambio);
		__flagsMod |= 128;
		__flagsNul = (short) (fecCambio == null ? __flagsNul | 128 : __flagsNul & ~128);
	}
	public void setFecCambioExtended(java.sql.Date _fecCambio) {
		fecCambio = _fecCambio;
		__flagsMod |= 128;
		__flagsNul = (short) (fecCambio == null ? __flagsNul | 128 : __flagsNul & ~128);
	}
	public void setNullFecCambio() {
		fecCambio = null;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}
	public boolean isNullFecCambio() {
		return ((__flagsNul & 128) != 0);
	}
	public java.lang.String getCodEstado() {
	    if (codEstado == null)  return "";
	    else {
	        if (codEstado.equals("null")) return "";
	        else return codEstado;
        }
	}
	public void setCodEstado(java.lang.String _codEstado) {
		codEstado = _codEstado;
		__flagsMod |= 256;
		__flagsNul = (short) (codEstado == null ? __flagsNul | 256 : __flagsNul & ~256);
	}
	public void setNullCodEstado() {
		codEstado = null;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}
	public boolean isNullCodEstado() {
		return ((__flagsNul & 256) != 0);
	}
	public java.lang.String getCodEditadoPor() {
	    if (codEditadoPor == null)  return "";
	    else {
	        if (codEditadoPor.equals("null")) return "";
	        else return codEditadoPor;
        }
	}
	public void setCodEditadoPor(java.lang.String _codEditadoPor) {
		codEditadoPor = _codEditadoPor;
		__flagsMod |= 512;
		__flagsNul = (short) (codEditadoPor == null ? __flagsNul | 512 : __flagsNul & ~512);
	}
	public void setNullCodEditadoPor() {
		codEditadoPor = null;
		__flagsMod |= 512;
		__flagsNul |= 512;
	}
	public boolean isNullCodEditadoPor() {
		return ((__flagsNul & 512) != 0);
	}
	public java.lang.String getFlgCambioRev() {
	    if (flgCambioRev == null)  return "";
	    else {
	        if (flgCambioRev.equals("null")) return "";
	        else return flgCambioRev;
        }
	}
	public void setFlgCambioRev(java.lang.String _flgCambioRev) {
		flgCambioRev = _flgCambioRev;
		__flagsMod |= 1024;
		__flagsNul = (short) (flgCambioRev == null ? __flagsNul | 1024 : __flagsNul & ~1024);
	}
	public void setNullFlgCambioRev() {
		flgCambioRev = null;
		__flagsMod |= 1024;
		__flagsNul |= 1024;
	}
	public boolean isNullFlgCambioRev() {
		return ((__flagsNul & 1024) != 0);
	}
	/**
	 * Each setter marks its column, so the copy has all eleven modified bits set whatever the
	 * source had, and inserting it writes every column. Non-null strings pass through the getters,
	 * so a stored literal "null" becomes "" in the copy, and dates go through the plain setters,
	 * not the Extended ones.
	 */
	public CenmanEmDocIntCamb copy()
	{
		CenmanEmDocIntCamb newObj = new CenmanEmDocIntCamb();
		if ((__flagsNul & 1) != 0) newObj.setNullIdCambio(); else newObj.setIdCambio(getIdCambio());
		if ((__flagsNul & 2) != 0) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 4) != 0) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 8) != 0) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 16) != 0) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 32) != 0) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 64) != 0) newObj.setNullIdDocumento(); else newObj.setIdDocumento(getIdDocumento());
		if ((__flagsNul & 128) != 0) newObj.setNullFecCambio(); else newObj.setFecCambio(getFecCambio());
		if ((__flagsNul & 256) != 0) newObj.setNullCodEstado(); else newObj.setCodEstado(getCodEstado());
		if ((__flagsNul & 512) != 0) newObj.setNullCodEditadoPor(); else newObj.setCodEditadoPor(getCodEditadoPor());
		if ((__flagsNul & 1024) != 0) newObj.setNullFlgCambioRev(); else newObj.setFlgCambioRev(getFlgCambioRev());
		return newObj;
	}
	
	/**
	 * Clears all eleven column bits; runs after a successful write and after every load.
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= ~1;
		__flagsMod &= ~2;
		__flagsMod &= ~4;
		__flagsMod &= ~8;
		__flagsMod &= ~16;
		__flagsMod &= ~32;
		__flagsMod &= ~64;
		__flagsMod &= ~128;
		__flagsMod &= ~256;
		__flagsMod &= ~512;
		__flagsMod &= ~1024;
	}
	/**
	 * Marks all eleven columns as modified; delete calls it after removing the row, after which an
	 * insert of the same object writes every column.
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
		__flagsMod |= 1024;
	}
	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK, so a column never set is left to the
	 * table's default rather than bound as NULL.
	 */
	public boolean insert(java.sql.Connection _connection)
		throws java.sql.SQLException {
		// The numbers are only initial capacities; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues = new StringBuffer(33);
		// Separator written before each column: a space for the first, a comma afterwards.
		// Example: with only ID_DOCUMENTO and COD_ESTADO set, the lists become '
		// "ID_DOCUMENTO","COD_ESTADO","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';
		if ((__flagsMod & 1) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_CAMBIO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 16) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 64) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_DOCUMENTO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 128) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_CAMBIO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 256) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ESTADO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 512) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_EDITADO_POR");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 1024) != 0) {
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FLG_CAMBIO_REV");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, so the column list is never empty
		// even when no setter ran.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_DOC_INT_CAMB(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		// Parameters must be bound in the same order the columns were appended above; iIndex
		// advances only for modified columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 1) != 0) {
				if ((__flagsNul & 1) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idCambio);
				iIndex++;
			}
			if ((__flagsMod & 2) != 0) {
				// createDate is dereferenced only when bit 2 is clear, which setters and
				// loadResultSet keep in step with the field; the date is sent as a Timestamp.
				if ((__flagsNul & 2) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 4) != 0) {
				if ((__flagsNul & 4) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 8) != 0) {
				if ((__flagsNul & 8) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 16) != 0) {
				if ((__flagsNul & 16) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 64) != 0) {
				if ((__flagsNul & 64) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idDocumento);
				iIndex++;
			}
			if ((__flagsMod & 128) != 0) {
				if ((__flagsNul & 128) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambio.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 256) != 0) {
				if ((__flagsNul & 256) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, codEstado);
				iIndex++;
			}
			if ((__flagsMod & 512) != 0) {
				if ((__flagsNul & 512) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, codEditadoPor);
				iIndex++;
			}
			if ((__flagsMod & 1024) != 0) {
				if ((__flagsNul & 1024) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, flgCambioRev);
				iIndex++;
			}
			// The lock parameter is always last and always 1, and the field is set to match, so a
			// following update looks for lock 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Reached only after executeUpdate succeeds; an exception leaves the modified bits as they
		// were.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Binds all eleven columns regardless of modified bits, using NULL wherever a null bit is set;
	 * an untouched new object therefore inserts NULL everywhere except OPTIMIST_LOCK, which
	 * becomes 1.
	 */
	public boolean insertAll(java.sql.Connection _connection)
		throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 1) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idCambio);
			iIndex++;
			if ((__flagsNul & 2) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 4) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 8) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 16) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 64) != 0) ps.setNull(iIndex, java.sql.Types.NUMERIC); else ps.setLong(iIndex, idDocumento);
			iIndex++;
			if ((__flagsNul & 128) != 0) ps.setNull(iIndex, java.sql.Types.DATE); else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecCambio.getTime()));
			iIndex++;
			if ((__flagsNul & 256) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, codEstado);
			iIndex++;
			if ((__flagsNul & 512) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, codEditadoPor);
			iIndex++;
			if ((__flagsNul & 1024) != 0) ps.setNull(iIndex, java.sql.Types.VARCHAR); else ps.setString(iIndex, flgCambioRev);
			iIndex++;
			// Parameter 11, OPTIMIST_LOCK, is fixed at 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Returns true also when no column is modified; then no statement runs and the flags and lock
	 * stay unchanged.
	 */
	public boolean update(java.sql.Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(185);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// New lock value, computed just before binding from the lock currently held.
		long lNextOptimistLock = 1;
		if ((__flagsMod & 1) != 0) {
			strSet.append(cFirstTime);strSet.append("ID_CAMBIO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2) != 0) {
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4) != 0) {
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8) != 0) {
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 16) != 0) {
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 64) != 0) {
			strSet.append(cFirstTime);strSet.append("ID_DOCUMENTO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 128) != 0) {
			strSet.append(cFirstTime);strSet.append("FEC_CAMBIO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 256) != 0) {
			strSet.append(cFirstTime);strSet.append("COD_ESTADO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 512) != 0) {
			strSet.append(cFirstTime);strSet.append("COD_EDITADO_POR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 1024) != 0) {
			strSet.append(cFirstTime);strSet.append("FLG_CAMBIO_REV");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always in SET, but hasColumnToUpdate ignores it, so a change to the
		// lock alone does not cause a write.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_DOC_INT_CAMB SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CAMBIO=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 1) != 0) {
					if ((__flagsNul & 1) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex, idCambio);
					iIndex++;
				}
				if ((__flagsMod & 2) != 0) {
					if ((__flagsNul & 2) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 4) != 0) {
					if ((__flagsNul & 4) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 8) != 0) {
					if ((__flagsNul & 8) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 16) != 0) {
					if ((__flagsNul & 16) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 64) != 0) {
					if ((__flagsNul & 64) != 0) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); else psUpdate.setLong(iIndex, idDocumento);
					iIndex++;
				}
				if ((__flagsMod & 128) != 0) {
					if ((__flagsNul & 128) != 0) psUpdate.setNull(iIndex, java.sql.Types.DATE); else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecCambio.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 256) != 0) {
					if ((__flagsNul & 256) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if ((__flagsMod & 512) != 0) {
					if ((__flagsNul & 512) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, codEditadoPor);
					iIndex++;
				}
				if ((__flagsMod & 1024) != 0) {
					if ((__flagsNul & 1024) != 0) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); else psUpdate.setString(iIndex, flgCambioRev);
					iIndex++;
				}
				// The lock wraps within 1..99: 5 becomes 6, 98 becomes 99, 99 becomes 1; a 0 left
				// by a NULL lock becomes 1.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//Restrictions in WHERE clause
				psUpdate.setLong(iIndex, idCambio);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has that key and lock; the exception skips the lines
				// after the finally block, so optimistLock and the modified bits keep their old
				// values.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOC_INT_CAMB");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The object now holds the lock value written, so a second update in a row matches the
			// row again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Binds only the key and the lock held now; the column fields are left unchanged.
	 */
	public boolean delete(java.sql.Connection _connection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			//Restrictions in WHERE clause
			ps.setLong(iIndex, idCambio);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_DOC_INT_CAMB");
		} finally {
			if (ps != null) ps.close();
		}
		// Runs only after a row was actually removed.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the key, otherwise an object loaded with no modified bits.
	 */
	public static CenmanEmDocIntCamb read(java.sql.Connection _connection, long _idCambio)
		throws java.sql.SQLException {
		CenmanEmDocIntCamb refCenmanEmDocIntCamb = new CenmanEmDocIntCamb();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		//Restrictions in WHERE clause
		ps.setLong(iIndex, _idCambio);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmDocIntCamb.loadResultSet(rs);
		} else {
			refCenmanEmDocIntCamb = null;
		}
		// Closing the statement also closes its result set under JDBC.
		ps.close();
		return refCenmanEmDocIntCamb;
	}
	/**
	 * Reads the row the cursor is on by column name without moving it; the caller positions the
	 * cursor.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)
		throws java.sql.SQLException {
	// getLong yields 0 for NULL, so wasNull right after it decides bit 1.
	idCambio = _rs.getLong("ID_CAMBIO");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 1 : __flagsNul & ~1);
	// When a value is present getDate runs twice; wasNull reflects the last call, the second
	// getDate for a value and the null check otherwise, so bit 2 is still right. A new
	// java.sql.Date built from getTime is stored.
	if (_rs.getDate("CREATE_DATE") != null) createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime()); else createDate = null;__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 2 : __flagsNul & ~2);
	if (_rs.getDate("UPDATE_DATE") != null) updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime()); else updateDate = null;__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 4 : __flagsNul & ~4);
	updateUser = _rs.getString("UPDATE_USER");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 8 : __flagsNul & ~8);
	updateProgram = _rs.getString("UPDATE_PROGRAM");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 16 : __flagsNul & ~16);
	// Loads the stored lock so a later update or delete compares against the database value.
	optimistLock = _rs.getLong("OPTIMIST_LOCK");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 32 : __flagsNul & ~32);
	idDocumento = _rs.getLong("ID_DOCUMENTO");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 64 : __flagsNul & ~64);
	if (_rs.getDate("FEC_CAMBIO") != null) fecCambio = new java.sql.Date(_rs.getDate("FEC_CAMBIO").getTime()); else fecCambio = null;__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 128 : __flagsNul & ~128);
	codEstado = _rs.getString("COD_ESTADO");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 256 : __flagsNul & ~256);
	codEditadoPor = _rs.getString("COD_EDITADO_POR");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 512 : __flagsNul & ~512);
	flgCambioRev = _rs.getString("FLG_CAMBIO_REV");__flagsNul = (short) (_rs.wasNull() ? __flagsNul | 1024 : __flagsNul & ~1024);
		// Loaded values count as unmodified; bits from earlier setters are dropped because those
		// fields were just overwritten.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are pasted into the SQL text as given, and null or blank ones are left out.
	 * Example: "ID_DOCUMENTO=7" and "FEC_CAMBIO" give SELECT * FROM CENMAN_EM_DOC_INT_CAMB WHERE
	 * ID_DOCUMENTO=7  ORDER BY FEC_CAMBIO. Returns an empty Vector when nothing matches.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
		throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_DOC_INT_CAMB ";
		if (_where != null  &&  _where.trim().length()>0) query += "WHERE " + _where + " ";
		if (_sort  != null  &&  _sort.trim().length()>0)  query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanEmDocIntCambes =  new java.util.Vector();
		while (ls_rs.next()) {
			CenmanEmDocIntCamb myCenmanEmDocIntCamb =  new CenmanEmDocIntCamb();
			myCenmanEmDocIntCamb.loadResultSet(ls_rs);
			myCenmanEmDocIntCambes.addElement(myCenmanEmDocIntCamb);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmDocIntCambes;
	}
	/**
	 * The statement stays open inside the returned iterator, and only the iterator's close method
	 * closes it together with the result set.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
		throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_DOC_INT_CAMB ";
		if (_where != null  &&  _where.trim().length()>0) query += "WHERE " + _where + " ";
		if (_sort  != null  &&  _sort.trim().length()>0)  query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmDocIntCambes = new SQLIterator(ls_rs);
		return itCenmanEmDocIntCambes;
	}
	/**
	 * COUNT(*) always returns exactly one row, so the result of next is not checked.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where)
		throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_DOC_INT_CAMB ";
		if (_where != null  &&  _where.trim().length()>0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble reports as 0, so an empty match
	 * and a true zero both return 0.0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_DOC_INT_CAMB ";
		if (_where != null  &&  _where.trim().length()>0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * _function and _columnName become SQL text as given. The result is null when there is no row
	 * or the aggregate is NULL; BigDecimal becomes Double and Timestamp becomes java.sql.Date, and
	 * other types pass through unchanged.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)
		throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_DOC_INT_CAMB ";
		if (_where != null  &&  _where.trim().length()>0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)  obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Same WHERE handling as the other criteria helpers; the result type depends on the column.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
		throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_DOC_INT_CAMB, passing this class name along,
	 * and stores it through setIdCambio so bit 1 is marked and the next insert writes the key.
	 */
	public void newId(java.sql.Connection _connection) 
		throws java.sql.SQLException {
		setIdCambio(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_DOC_INT_CAMB", this.getClass().getName(), _connection));
	}
	/**
	 * Borrows a connection from Pool and gives it back in finally, also when the sequence call
	 * throws.
	 */
	public void newId() 
		throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne tells whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs)
		throws java.sql.SQLException {
			rs = _rs;
			// Advancing at construction means an empty result reports hasNext false at once.
			ne = rs.next();
		}
		public boolean hasNext()
		throws java.sql.SQLException {
			return ne;
		}
		/**
		 * Builds a new object from the current row, then moves the cursor; past the end it throws
		 * NoSuchElementException.
		 */
		public Object next()
		throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmDocIntCamb myCenmanEmDocIntCamb = new CenmanEmDocIntCamb();
				myCenmanEmDocIntCamb.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmDocIntCamb;
			} else
				throw new NoSuchElementException();
		}
		public void close()
		throws java.sql.SQLException {
			// The statement created in searchIterator is reachable only through the result set, so
			// it is closed here first.
			rs.getStatement().close();
			rs.close();
		}

	}

}
