/*
 * Maps one row of the CENMAM_WAS_CLASS_CODE table onto an object and runs that row's SQL over a
 * caller-supplied JDBC connection. Every column has three fields: its value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update use it to pick which
 * columns to write. Rows are loaded through loadResultSet, which clears the flags, and writes are
 * guarded by an optimistic lock column that is compared in the WHERE clause and then advanced. The
 * static search, count, sum, min and max helpers append caller text to a fixed SELECT, and newId
 * draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance holds one row. A new instance has every column null and unmodified, so insert
 * writes only OPTIMIST_LOCK until setters mark other columns.
 */
public class CenmamWasClassCode {
	/**
	 * Fixed eight-placeholder insert used by insertAll. The parameter order must match the order
	 * in which insertAll binds values.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAM_WAS_CLASS_CODE(ID_W_CLASS_CODE,CLASS_CODE,ID_W_CODE,"
			+ "CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK)" + " VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * The lock value in the WHERE clause makes delete fail if another writer has changed the row
	 * since it was read.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_CLASS_CODE " + "WHERE ID_W_CLASS_CODE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_CLASS_CODE" + " WHERE ID_W_CLASS_CODE=?";

	/**
	 * Long columns hold 0 while their null flag is true. The null flag, not the value, decides
	 * whether a SQL NULL is bound.
	 */
	private long idWClassCode;
	private boolean idWClassCodeNull = true;
	private boolean idWClassCodeModified = false;
	private java.lang.String classCode;
	private boolean classCodeNull = true;
	private boolean classCodeModified = false;
	private long idWCode;
	private boolean idWCodeNull = true;
	private boolean idWCodeModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private java.lang.String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private java.lang.String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdWClassCode() {
		return idWClassCode;
	}

	/**
	 * Marks the column both non-null and modified, so the next insert or update writes this value.
	 */
	public void setIdWClassCode(long _idWClassCode) {
		this.idWClassCode = _idWClassCode;
		idWClassCodeModified = true;
		idWClassCodeNull = false;
	}

	/**
	 * The value becomes 0, but the true null flag makes insert and update bind NULL instead of 0.
	 */
	public void setNullIdWClassCode() {
		idWClassCode = 0;
		idWClassCodeModified = true;
		idWClassCodeNull = true;
	}

	/**
	 * Sums the column over the rows that match the caller's WHERE text. The result is 0.0 when no
	 * row matches (see sumByCriteria).
	 */
	public static double sumIdWClassCode(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_W_CLASS_CODE");
	}

	public boolean isNullIdWClassCode() {
		return idWClassCodeNull;
	}

	/**
	 * Returns an empty string both for a null value and for the literal text "null". Callers
	 * cannot tell these cases apart from a real empty code; isNullClassCode can.
	 */
	public java.lang.String getClassCode() {
		if (classCode == null) {
			return "";
		} else if (classCode.equals("null")) {
			return "";
		} else {
			return classCode;
		}
	}

	/**
	 * Passing null marks the column null, the same as setNullClassCode.
	 */
	public void setClassCode(java.lang.String _classCode) {
		this.classCode = _classCode;
		classCodeModified = true;
		classCodeNull = (classCode == null);
	}

	public void setNullClassCode() {
		classCode = null;
		classCodeModified = true;
		classCodeNull = true;
	}

	public boolean isNullClassCode() {
		return classCodeNull;
	}

	public long getIdWCode() {
		return idWCode;
	}

	public void setIdWCode(long _idWCode) {
		this.idWCode = _idWCode;
		idWCodeModified = true;
		idWCodeNull = false;
	}

	public void setNullIdWCode() {
		idWCode = 0;
		idWCodeModified = true;
		idWCodeNull = true;
	}

	public static double sumIdWCode(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_W_CODE");
	}

	public boolean isNullIdWCode() {
		return idWCodeNull;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * The value is first passed through SQLLanguageHelper.simpleDateWithoutTime. Use
	 * setCreateDateExtended to store the date exactly as given.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the given Date without transformation, so any time-of-day it carries reaches the
	 * column through the Timestamp binding in insert and update.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public java.lang.String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
	}

	public void setUpdateUser(java.lang.String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public java.lang.String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}

	public void setUpdateProgram(java.lang.String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Rebuilds the object through the public setters, so every column in the copy is marked
	 * modified. Strings come through the getters, so a stored text "null" becomes "" in the copy.
	 * Dates go back through setCreateDate and setUpdateDate and therefore through
	 * simpleDateWithoutTime.
	 */
	public CenmamWasClassCode copy() {
		CenmamWasClassCode newObj = new CenmamWasClassCode();
		if (idWClassCodeNull)
			newObj.setNullIdWClassCode();
		else
			newObj.setIdWClassCode(getIdWClassCode());
		if (classCodeNull)
			newObj.setNullClassCode();
		else
			newObj.setClassCode(getClassCode());
		if (idWCodeNull)
			newObj.setNullIdWCode();
		else
			newObj.setIdWCode(getIdWCode());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so that a
	 * later update writes only columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idWClassCodeModified = false;
		classCodeModified = false;
		idWCodeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Called after delete, so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idWClassCodeModified = true;
		classCodeModified = true;
		idWCodeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns, plus OPTIMIST_LOCK, which is always
	 * written. For example, with only the id and class code set, the SQL is INSERT INTO
	 * CENMAM_WAS_CLASS_CODE( "ID_W_CLASS_CODE","CLASS_CODE","OPTIMIST_LOCK") VALUES ( ?,?,?). The
	 * bind loop below must visit the columns in the same order, or the indexes shift.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(118);
		StringBuffer strValues = new StringBuffer(24);
		// Separator before the next column. It starts as a space and becomes a comma once a column
		// has been written, which avoids a leading comma.
		char cFirstTime = ' ';
		if (idWClassCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_W_CLASS_CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (classCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CLASS_CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idWCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_W_CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the column and value lists are never
		// empty, even when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The buffer size is only a capacity hint. The sentence grows as needed.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_WAS_CLASS_CODE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idWClassCodeModified) {
				if (idWClassCodeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idWClassCode);
				}
				iIndex++;
			}
			if (classCodeModified) {
				if (classCodeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, classCode);
				}
				iIndex++;
			}
			if (idWCodeModified) {
				if (idWCodeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idWCode);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Binding a Timestamp built from getTime keeps whatever time-of-day the Date
					// holds. A null column is bound with type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			// A new row always starts at lock 1. The object is set to match, so a following update
			// or delete compares against 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw, so on failure the modified flags stay set
		// for a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns in SQL_INSERT_ALL order whatever the modified flags say. Unset
	 * columns become NULL, except OPTIMIST_LOCK, which is forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idWClassCodeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idWClassCode);
			}
			iIndex++;
			if (classCodeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, classCode);
			}
			iIndex++;
			if (idWCodeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idWCode);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Builds SET clauses from the modified flags and matches the row on the in-memory id and lock.
	 * Setting only the lock does not count as a change, so with nothing else modified no SQL runs,
	 * and the method returns true without touching the lock or the flags.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(134);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next lock value, computed only once the statement is prepared. Example: lock 5 writes 6
		// where the lock equals 5, and lock 99 writes 1.
		long lNextOptimistLock = 1;
		if (idWClassCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_W_CLASS_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (classCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("CLASS_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idWCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_W_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAM_WAS_CLASS_CODE SET ");
			strSentence.append(strSet);
			// The WHERE binds the current idWClassCode field. If the id itself was changed, the
			// match uses the new value.
			strSentence.append(" WHERE ID_W_CLASS_CODE=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idWClassCodeModified) {
					if (idWClassCodeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idWClassCode);
					}
					iIndex++;
				}
				if (classCodeModified) {
					if (classCodeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, classCode);
					}
					iIndex++;
				}
				if (idWCodeModified) {
					if (idWCodeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idWCode);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				// the optimistic lock counter cycles through 1..99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idWClassCode);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the id is absent or the stored lock differs from this object's.
				// The exception skips the lock advance and the flag reset below, so the object
				// keeps its old state.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CLASS_CODE");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Mirrors the value just written, so the next update or delete matches the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and lock. Zero affected rows raises the same exception as update, and the
	 * object's fields stay as they were.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idWClassCode);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CLASS_CODE");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Marks every column modified so the object can be written back whole by insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns an object with the modified flags
	 * cleared, loaded from the first row.
	 */
	public static CenmamWasClassCode read(Connection _connection, long _idWClassCode) throws java.sql.SQLException {
		CenmamWasClassCode refCenmamWasClassCode = new CenmamWasClassCode();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idWClassCode);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamWasClassCode.loadResultSet(rs);
		} else {
			refCenmamWasClassCode = null;
		}
		ps.close();
		return refCenmamWasClassCode;
	}

	/**
	 * Reads columns by name, so the result set's column order does not matter. wasNull is checked
	 * right after each getter, because it reports only on the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idWClassCode = _rs.getLong("ID_W_CLASS_CODE");
		idWClassCodeNull = _rs.wasNull();
		classCode = _rs.getString("CLASS_CODE");
		classCodeNull = _rs.wasNull();
		idWCode = _rs.getLong("ID_W_CODE");
		idWCodeNull = _rs.wasNull();
		// getDate is called twice for a non-null date, and wasNull below then reflects the second
		// call. The value is copied into a fresh java.sql.Date.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so update writes nothing until a setter
		// is called.
		resetModifiedFlags();
	}

	/**
	 * The _where and _sort texts are appended verbatim as SQL after WHERE and ORDER BY. Blank or
	 * null texts are skipped. All rows are loaded into a Vector, which is empty when nothing
	 * matches.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_WAS_CLASS_CODE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamWasClassCodees = new Vector();
		while (ls_rs.next()) {
			CenmamWasClassCode myCenmamWasClassCode = new CenmamWasClassCode();
			myCenmamWasClassCode.loadResultSet(ls_rs);
			myCenmamWasClassCodees.addElement(myCenmamWasClassCode);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamWasClassCodees;
	}

	/**
	 * Unlike search, the Statement and ResultSet stay open after return. The caller must call
	 * close on the iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_WAS_CLASS_CODE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamWasClassCodees = new SQLIterator(ls_rs);
		return itCenmamWasClassCodees;
	}

	/**
	 * COUNT(*) always returns one row, so the single next call is enough, and an empty match
	 * yields 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_CLASS_CODE ";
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
	 * SUM over no rows is SQL NULL, and getDouble turns NULL into 0.0, so an empty match returns
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_CLASS_CODE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * The function and column names are spliced into the SQL text. NUMERIC results arriving as
	 * BigDecimal become Double, and Timestamps become java.sql.Date. No row or a SQL NULL gives
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_CLASS_CODE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum of the named column, typed as described for functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Uses the Oracle-style NEXTVAL FROM DUAL. The new value goes through setIdWClassCode and so
	 * is marked modified. If the query returns no row, the id is left unchanged.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_CLASS_CODE.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdWClassCode(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool and always hands it back in finally, even when the
	 * sequence query throws.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Wraps a live ResultSet and turns each row into a CenmamWasClassCode on demand, reading one
	 * row ahead.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Caches whether a current row exists. The constructor moves to the first row, so hasNext
		 * reports it without advancing the cursor.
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
		 * Loads the row under the cursor, then advances, so each call returns one row. It throws
		 * NoSuchElementException once the rows are used up.
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmamWasClassCode myCenmamWasClassCode = new CenmamWasClassCode();
				myCenmamWasClassCode.loadResultSet(rs);
				ne = rs.next();
				return myCenmamWasClassCode;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement obtained from the result set before the result set itself,
		 * releasing what searchIterator left open.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
