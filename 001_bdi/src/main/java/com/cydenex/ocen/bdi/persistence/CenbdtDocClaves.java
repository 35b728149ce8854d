/*
 * Maps rows of the CENBDT_DOC_CLAVES table to objects and back through plain JDBC. Each column is
 * held as a value, a null flag and a modified flag; the setters raise these flags. Insert and
 * update write only the columns whose modified flag is set and then clear the flags. OPTIMIST_LOCK
 * is written by every insert and update: inserts set it to 1, and updates match the current value
 * and advance it. Delete matches the lock too, so an object holding an old lock value gets zero
 * rows instead of overwriting. Static read, search, searchIterator and the aggregate helpers build
 * objects through loadResultSet, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

public class CenbdtDocClaves{
	/**
	 * Binds all eight columns in this order, and insertAll sets its parameters in the same order,
	 * so changing one list requires changing the other.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " +
"CENBDT_DOC_CLAVES(" + 
"ID_CLAVES_DOCUM," +
"ID_DOCUM," +
"CLAVE," +
"COD_USUARIO_ACT," +
"FEC_HOR_ACT," +
"FEC_HOR_CREACION," +
"PROGRAMA_ACT," +
"OPTIMIST_LOCK" + 
") VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value match, so a row changed since this object
	 * last read or wrote it is left alone and zero rows are affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_DOC_CLAVES WHERE ID_CLAVES_DOCUM=? AND OPTIMIST_LOCK=?";
	/**
	 * Keyed lookup used by read; the columns come from SELECT * and loadResultSet reads each one
	 * by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_DOC_CLAVES WHERE ID_CLAVES_DOCUM=?";
	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true so a fresh
	 * object reports every column as null, and a Modified flag that starts false so a fresh insert
	 * writes only OPTIMIST_LOCK plus what the caller sets.
	 */
	private long idClavesDocum;
	private boolean idClavesDocumNull = true;
	private boolean idClavesDocumModified = false;
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;
	private String clave;
	private boolean claveNull = true;
	private boolean claveModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;

	public long getIdClavesDocum() {
		return idClavesDocum;
	}
	/**
	 * Setting a value marks the column both present and modified, so the next insert or update
	 * includes it.
	 */
	public void setIdClavesDocum(long _idClavesDocum) {
		this.idClavesDocum = _idClavesDocum;
		idClavesDocumModified = true;
		idClavesDocumNull = false;
	}
	/**
	 * Stores 0 but raises the Null flag, so writes bind SQL NULL rather than 0; the getter still
	 * returns 0, so isNullIdClavesDocum is what tells the two apart.
	 */
	public void setNullIdClavesDocum() {
		idClavesDocum = 0;
		idClavesDocumModified = true;
		idClavesDocumNull = true;
	}
	/**
	 * Sums the column over rows matching the raw WHERE fragment; sumByCriteria explains what comes
	 * back when nothing matches.
	 */
	public static double sumIdClavesDocum(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CLAVES_DOCUM");
	}

	public boolean isNullIdClavesDocum() {
		return idClavesDocumNull;
	}
	public long getIdDocum() {
		return idDocum;
	}
	public void setIdDocum(long _idDocum) {
		this.idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}
	public void setNullIdDocum() {
		idDocum = 0;
		idDocumModified = true;
		idDocumNull = true;
	}
	public static double sumIdDocum(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}

	public boolean isNullIdDocum() {
		return idDocumNull;
	}
	/**
	 * Returns an empty string both for a null value and for the literal text null, so callers
	 * never get null here; isNullClave reports whether the stored value is really null.
	 */
	public String getClave() {
		if (clave == null) {
			return "";
		} else if (clave.equals("null"))  {
			return "";
		}
		return clave;
	}
	/**
	 * Passing null has the same effect as setNullClave, because the Null flag is derived from the
	 * stored reference.
	 */
	public void setClave(String _clave) {
		this.clave = _clave;
		claveModified = true;
		claveNull = (clave == null);
	}
	public void setNullClave() {
		clave = null;
		claveModified = true;
		claveNull = true;
	}
	
	public boolean isNullClave() {
		return claveNull;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Insert and insertAll overwrite the lock with 1 and update computes the next value itself,
	 * and none of them look at optimistLockModified.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null"))  {
			return "";
		}
		return codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	public Date getFecHorAct() {
		return fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct) {
		// Stores the argument after passing it through SQLLanguageHelper.simpleDateWithoutTime,
		// and the Null flag follows the result of that call rather than the argument.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Stores the date exactly as given, with no helper call; copy uses this variant so the copied
	 * value is not passed through the helper again.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	public Date getFecHorCreacion() {
		return fecHorCreacion;
	}
	public void setFecHorCreacion(Date _fecHorCreacion) {
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		this.fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}
	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}
	
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	}
	public String getProgramaAct() {
		if (programaAct == null) {
			return "";
		} else if (programaAct.equals("null"))  {
			return "";
		}
		return programaAct;
	}
	public void setProgramaAct(String _programaAct) {
		this.programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}
	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}
	
	public boolean isNullProgramaAct() {
		return programaActNull;
	}
	public CenbdtDocClaves () {
	}
	/**
	 * Builds a new object field by field through the public setters, so every Modified flag on the
	 * copy ends up true whatever the source flags were; inserting a copy therefore writes every
	 * column.
	 */
	public CenbdtDocClaves copy() {
		CenbdtDocClaves newObj = new CenbdtDocClaves();
		
		if (idClavesDocumNull) {
			newObj.setNullIdClavesDocum();
		} else {
			newObj.setIdClavesDocum(getIdClavesDocum());
		}
		
		if (idDocumNull) {
			newObj.setNullIdDocum();
		} else {
			newObj.setIdDocum(getIdDocum());
		}
		
		if (claveNull) {
			newObj.setNullClave();
		} else {
			// Goes through getClave, so a stored literal null becomes an empty string on the copy,
			// with the copy's Null flag false.
			newObj.setClave(getClave());
		}
		
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			// Uses the Extended setter so the date reaches the copy without the helper that
			// setFecHorAct applies.
			newObj.setFecHorActExtended(getFecHorAct());
		}
		
		if (fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		} else {
			newObj.setFecHorCreacionExtended(getFecHorCreacion());
		}
		
		if (programaActNull) {
			newObj.setNullProgramaAct();
		} else {
			newObj.setProgramaAct(getProgramaAct());
		}
		return newObj;
	}
	/**
	 * Called after a successful write or a load so that only later setter calls count as changes.
	 */
	protected void resetModifiedFlags() {
		idClavesDocumModified = false;
		idDocumModified = false;
		claveModified = false;
		optimistLockModified = false;
		codUsuarioActModified = false;
		fecHorActModified = false;
		fecHorCreacionModified = false;
		programaActModified = false;
	}
	/**
	 * Used after delete, so a later insert on the same object writes every column again.
	 */
	protected void setModifiedFlags() {
		idClavesDocumModified = true;
		idDocumModified = true;
		claveModified = true;
		optimistLockModified = true;
		codUsuarioActModified = true;
		fecHorActModified = true;
		fecHorCreacionModified = true;
		programaActModified = true;
	}
	/**
	 * Builds a column list and a matching placeholder list from the Modified flags, then binds
	 * values in the same order. For example, with only idDocum and clave set, the statement is
	 * INSERT INTO CENBDT_DOC_CLAVES( "ID_DOCUM","CLAVE","OPTIMIST_LOCK") VALUES ( ?,?,?). The key
	 * column is included only when its Modified flag is set.
	 */
	public boolean insert(Connection _connection)
			throws SQLException {
		StringBuffer strColumns = new StringBuffer(119);
		StringBuffer strValues = new StringBuffer(24);
		// Holds the separator for the next item: a space before the first column and a comma after
		// it, which lets one branch shape handle both cases.
		char cFirstTime = ' ';
		if (idClavesDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CLAVES_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDocumModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (claveModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CLAVE");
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
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Optimist lock control
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is always appended last, even when no data column is modified, so its
		// placeholder is always the final parameter.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// End of optimist lock control

		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_DOC_CLAVES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Each block below must mirror the column-building blocks above in the same order,
			// since iIndex advances only for modified columns.
			if (idClavesDocumModified) {
				if (idClavesDocumNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idClavesDocum);
				}
				iIndex++;
			}
			if (idDocumModified) {
				if (idDocumNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idDocum);
				}
				iIndex++;
			}
			if (claveModified) {
				if (claveNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, clave);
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
			if (fecHorActModified) {
				if (fecHorActNull) {
					// Date columns are bound as a Timestamp built from getTime, so the full
					// millisecond value is sent; a null date is bound with Types.DATE.
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				}
				iIndex++;
			}
			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, programaAct);
				}
				iIndex++;
			}
			// Optimist lock control
			ps.setLong(iIndex, 1L);
			// The in-memory lock becomes 1 here, before executeUpdate runs, matching the value
			// just bound.
			setOptimistLock(1L);
			// End of optimist lock control
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	// Reached only if executeUpdate did not throw, so a failed insert leaves the Modified flags as
	// they were.
	resetModifiedFlags();
	return true;
	}
	/**
	 * Writes all eight columns with the fixed SQL_INSERT_ALL, regardless of the Modified flags.
	 * Columns never set go in as SQL NULL because their Null flags start true, and the lock is
	 * always 1.
	 */
	public boolean insertAll(Connection _connection)
			throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idClavesDocumNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idClavesDocum);
			}
			iIndex++;
			if (idDocumNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idDocum);
			}
			iIndex++;
			if (claveNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, clave);
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
			}
			iIndex++;
			if (programaActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			}
			iIndex++;
			// Optimist lock control
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			// End of optimist lock control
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
	 * Builds a SET list from the Modified flags, always adds OPTIMIST_LOCK, and matches the row by
	 * key and current lock value. If no data column is modified, nothing is sent and it returns
	 * true with the flags unchanged. Zero affected rows means no row had that key and lock, and
	 * the exception is thrown before the local lock or flags change.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(135);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (idClavesDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CLAVES_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (idDocumModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (claveModified) {
			strSet.append(cFirstTime);
			strSet.append("CLAVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate =  true;
		}
		// Optimist lock control
		strSet.append(cFirstTime);
		// The new lock value is always part of SET, but by itself it does not trigger a statement,
		// because hasColumnToUpdate counts only data columns.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// End of optimist lock control
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());

			strSentence.append("UPDATE CENBDT_DOC_CLAVES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CLAVES_DOCUM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idClavesDocumModified) {
					if (idClavesDocumNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idClavesDocum);
					}
					iIndex++;
				}
				if (idDocumModified) {
					if (idDocumNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idDocum);
					}
					iIndex++;
				}
				if (claveModified) {
					if (claveNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, clave);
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
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (fecHorCreacionModified) {
					if (fecHorCreacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
					}
					iIndex++;
				}
				if (programaActModified) {
					if (programaActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, programaAct);
					}
					iIndex++;
				}
				// Optimist lock control
				if (optimistLock < 99L) {
					// The lock cycles from 1 to 99 and wraps: a current value of 5 is written as
					// 6, 99 is written as 1, and a null lock (held as 0) is written as 1.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock );
				iIndex++;
				// The WHERE key is the current field value, so if setIdClavesDocum changed it, the
				// row is looked up by the new value.
				psUpdate.setLong(iIndex, idClavesDocum);
				iIndex++;
				// Matches the lock value this object last read or wrote; if another writer
				// advanced it, this match fails.
				psUpdate.setLong(iIndex, this.optimistLock );
				// End of optimist lock control
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_CLAVES");
				}
			} finally {
				if (psUpdate  != null) {
					psUpdate.close();
				}
			}
			// Only after a successful update does the object take the new lock value, keeping it
			// in step with the row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} 
		return true;
	}
	
	/**
	 * Removes the row matching both key and current lock and throws GcgcCorruptedRegisterException
	 * when none matched. It ignores the Modified flags and leaves the object's values in place.
	 */
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idClavesDocum);
			iIndex++;
			// Optimist lock control
			ps.setLong(iIndex, this.optimistLock);
			// End of optimist lock control
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_CLAVES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Marks every column modified so the still-populated object writes in full if it is
		// inserted again.
		setModifiedFlags();
	return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns a loaded object whose Modified
	 * flags are clear, so a following update sends only later changes.
	 */
	public static CenbdtDocClaves read(Connection _connection, long _idClavesDocum) throws SQLException {

		CenbdtDocClaves refCenbdtDocClaves = new CenbdtDocClaves();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idClavesDocum);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is used; the key lookup is expected to give at most one.
		if (rs.next()) {
			refCenbdtDocClaves.loadResultSet(rs);
		} else {
			refCenbdtDocClaves = null;
		}
		ps.close();
		return refCenbdtDocClaves;
	}
	/**
	 * Reads every column by name from the current row, setting each Null flag from wasNull right
	 * after the read, then clears the Modified flags. It does not move the cursor, so the caller
	 * positions it first.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idClavesDocum = _rs.getLong("ID_CLAVES_DOCUM");
		idClavesDocumNull = _rs.wasNull();
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		clave = _rs.getString("CLAVE");
		claveNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// Converts the JDBC Timestamp to java.sql.Date through its millisecond value; the wasNull
		// below still refers to this column because the last read was of it.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * Runs SELECT * with the caller's fragments appended after WHERE and ORDER BY as raw SQL text,
	 * so they must be valid for this table and must not include those keywords; null or blank
	 * fragments are skipped. Every row becomes a new loaded object, and an empty Vector means
	 * nothing matched.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
	  String query = "SELECT * FROM CENBDT_DOC_CLAVES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtDocClaveses = new Vector();
		while (ls_rs.next()) {
			CenbdtDocClaves myCenbdtDocClaves = new CenbdtDocClaves();
			myCenbdtDocClaves.loadResultSet(ls_rs);
			myCenbdtDocClaveses.addElement(myCenbdtDocClaves);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtDocClaveses;
	}
	/**
	 * Builds the same query as search, but SQLIterator loads rows one at a time. The Statement
	 * stays open and belongs to the caller, who must call close on the iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_DOC_CLAVES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
   	    {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtDocClaveses = new SQLIterator(ls_rs);
		return itCenbdtDocClaveses;
	}
	/**
	 * COUNT always yields exactly one row, so a single next call is enough, and the result is 0
	 * when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException  {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOC_CLAVES ";

		if (_where != null && _where.trim().length() > 0) {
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
	 * The column name is spliced into the SQL as text. When no row matches, SUM gives SQL NULL and
	 * getDouble returns 0, so 0.0 can mean either no matching rows or a real zero total.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOC_CLAVES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the given SQL function name to the column, with both inserted as raw text. The
	 * result is null when there is no row or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException  {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOC_CLAVES ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Normalises driver types: BigDecimal becomes Double and Timestamp becomes
			// java.sql.Date, so MAX of a numeric column comes back as a Double; other types pass
			// through unchanged.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns whatever functionByCriteria yields, so callers cast by column type: Double for
	 * numeric columns, Date for timestamp columns.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDT_SEQ_DOC_CLAVES sequence from the default generator,
	 * passing this class name, and sets it as the key, which marks the key modified so insert
	 * includes it.
	 */
	public void newId(Connection _connection) throws SQLException  {
		setIdClavesDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENBDT_SEQ_DOC_CLAVES",this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
	 * finally, even if the call throws.
	 */
	public void newId() throws SQLException  {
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
	 * Walks an open ResultSet one row ahead: the constructor moves to the first row, and ne
	 * records whether a row is waiting to be loaded.
	 */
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
		/**
		 * Loads the waiting row into a new object, then advances so hasNext answers for the
		 * following row; once the rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtDocClaves myCenbdtDocClaves = new CenbdtDocClaves();
				myCenbdtDocClaves.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDocClaves;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Closes the Statement that produced the rows first, then the ResultSet; in this class,
		 * this is the only place the Statement opened by searchIterator is closed.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
