/*
 * Maps one row of the CENBDM_VALIDATION_CODES table to an object and runs its insert, update,
 * delete and query SQL over a JDBC connection. Each column is held as a value plus a null flag and
 * a modified flag. Setters mark the field modified and derive its null flag, loadResultSet fills
 * them from a row, and insert and update build their column lists from the modified flags,
 * clearing them after success. OPTIMIST_LOCK works as a version counter: inserts write 1, update
 * and delete match on ID_CODE plus the lock, and update writes the next value in a 1 to 99 cycle.
 * Static helpers run searches, counts, sums and MIN/MAX over caller-supplied WHERE text and return
 * loaded objects, an iterator or a single value.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every field null and unmodified, so inserting it at once writes only
 * CREATE_DATE (defaulted to now) and OPTIMIST_LOCK.
 */
public class CenbdmValidationCodes {

	/**
	 * Each column uses three fields: the value, a Null flag that starts true and a Modified flag
	 * that starts false. Insert and update bind a column only while its Modified flag is set, and
	 * the Null flag chooses between setNull and the value.
	 */
	private long idCode;
	private boolean idCodeNull = true;
	private boolean idCodeModified = false;

	private String code;
	private boolean codeNull = true;
	private boolean codeModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private String observations;
	private boolean observationsNull = true;
	private boolean observationsModified = false;

	private boolean allowModify;
	private boolean allowModifyNull = true;
	private boolean allowModifyModified = false;

	private long priority;
	private boolean priorityNull = true;
	private boolean priorityModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdCode() {
		return this.idCode;
	}

	public void setIdCode(long _idCode) {
		this.idCode = _idCode;
		this.idCodeModified = true;
		this.idCodeNull = false;
	}

	/**
	 * Zeroes the value but still sets the modified flag, so the next insert or update writes SQL
	 * NULL for ID_CODE instead of leaving the column out.
	 */
	public void setNullIdCode() {
		this.idCode = 0;
		this.idCodeModified = true;
		this.idCodeNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the fixed column name; the _where text is placed into the
	 * SQL as given, and a blank or null _where sums the whole table.
	 */
	public static double sumIdCode(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CODE");
	}

	public boolean isNullIdCode() {
		return this.idCodeNull;
	}

	/**
	 * Returns an empty string both for a null value and for the literal text "null", so the result
	 * cannot tell these from a stored empty string; isNullCode gives the SQL null state.
	 */
	public String getCode() {
		if (this.code == null) {
			return "";
		}
		if (this.code.equals("null")) {
			return "";
		}
		return this.code;
	}

	/**
	 * Passing null acts like setNullCode: the null flag follows the argument and the column is
	 * still marked for writing.
	 */
	public void setCode(String _code) {
		this.code = _code;
		this.codeModified = true;
		this.codeNull = (this.code == null);
	}

	public void setNullCode() {
		this.code = null;
		this.codeModified = true;
		this.codeNull = true;
	}

	public boolean isNullCode() {
		return this.codeNull;
	}

	public String getDescription() {
		if (this.description == null) {
			return "";
		}
		if (this.description.equals("null")) {
			return "";
		}
		return this.description;
	}

	public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = (this.description == null);
	}

	public void setNullDescription() {
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	public boolean isNullDescription() {
		return this.descriptionNull;
	}

	public String getObservations() {
		if (this.observations == null) {
			return "";
		}
		if (this.observations.equals("null")) {
			return "";
		}
		return this.observations;
	}

	public void setObservations(String _observations) {
		this.observations = _observations;
		this.observationsModified = true;
		this.observationsNull = (this.observations == null);
	}

	public void setNullObservations() {
		this.observations = null;
		this.observationsModified = true;
		this.observationsNull = true;
	}

	public boolean isNullObservations() {
		return this.observationsNull;
	}

	/**
	 * Returns false when the column is null; isNullAllowModify tells a null apart from a stored
	 * false.
	 */
	public boolean getAllowModify() {
		return this.allowModify;
	}

	public void setAllowModify(boolean _allowModify) {
		this.allowModify = _allowModify;
		this.allowModifyModified = true;
		this.allowModifyNull = false;
	}

	public void setNullAllowModify() {
		this.allowModify = false;
		this.allowModifyModified = true;
		this.allowModifyNull = true;
	}

	/**
	 * Rows written by this class hold 1 or 0 in ALLOW_MODIFY, so for them the sum counts how many
	 * were written as true.
	 */
	public static double sumAllowModify(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALLOW_MODIFY");
	}

	public boolean isNullAllowModify() {
		return this.allowModifyNull;
	}

	/**
	 * Returns 0 for a null column; check isNullPriority before trusting a zero.
	 */
	public long getPriority() {
		return this.priority;
	}

	public void setPriority(long _priority) {
		this.priority = _priority;
		this.priorityModified = true;
		this.priorityNull = false;
	}

	public void setNullPriority() {
		this.priority = 0;
		this.priorityModified = true;
		this.priorityNull = true;
	}

	public static double sumPriority(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PRIORITY");
	}

	public boolean isNullPriority() {
		return this.priorityNull;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Insert fills CREATE_DATE with the current time only when neither this setter nor
	 * setNullCreateDate has been called since the last reset; after setNullCreateDate the column
	 * is written as NULL instead.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {

		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Runs the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
	 * setUpdateDateExtended stores the date unchanged; the null flag follows the stored result.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {

		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Holds the version the row had when this object last read or wrote it; update and delete both
	 * match it in their WHERE clause.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Changing the lock by hand changes which row version update and delete expect to find.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Rebuilds the object through the public setters, so every field of the copy is marked
	 * modified and inserting the copy writes every column. Strings go through the getters, turning
	 * a literal "null" into "", and UPDATE_DATE goes through setUpdateDate and so through
	 * simpleDateWithoutTime.
	 */
	public CenbdmValidationCodes copy() {
		CenbdmValidationCodes newObj = new CenbdmValidationCodes();
		if (this.idCodeNull) {
			newObj.setNullIdCode();
		} else {
			newObj.setIdCode(this.getIdCode());
		}
		if (this.codeNull) {
			newObj.setNullCode();
		} else {
			newObj.setCode(this.getCode());
		}
		if (this.descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(this.getDescription());
		}
		if (this.observationsNull) {
			newObj.setNullObservations();
		} else {
			newObj.setObservations(this.getObservations());
		}
		if (this.allowModifyNull) {
			newObj.setNullAllowModify();
		} else {
			newObj.setAllowModify(this.getAllowModify());
		}
		if (this.priorityNull) {
			newObj.setNullPriority();
		} else {
			newObj.setPriority(this.getPriority());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Runs after each successful insert, insertAll and update, and at the end of loadResultSet, so
	 * the next update writes only fields set after that point.
	 */
	protected void resetModifiedFlags() {
		this.idCodeModified = false;
		this.codeModified = false;
		this.descriptionModified = false;
		this.observationsModified = false;
		this.allowModifyModified = false;
		this.priorityModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete, so a later insert on the same object lists every column, each bound from
	 * its current value or as NULL.
	 */
	protected void setModifiedFlags() {
		this.idCodeModified = true;
		this.codeModified = true;
		this.descriptionModified = true;
		this.observationsModified = true;
		this.allowModifyModified = true;
		this.priorityModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Placeholder order must match the binding order in insertAll, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDM_VALIDATION_CODES(ID_CODE,CODE,DESCRIPTION,OBSERVATIONS,ALLOW_MODIFY,PRIORITY,CREATE_DATE,UPDATE_DATE,"
			+ "UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(147);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';

		// Going through setCreateDate marks the field modified, which is what puts CREATE_DATE
		// into the column list below.
		if (!this.createDateModified) setCreateDate(new Date(System.currentTimeMillis()));

		// Column and placeholder lists grow together; cFirstTime starts as a space and turns into
		// a comma after the first column. With only code set, the columns become
		// "CODE","CREATE_DATE","OPTIMIST_LOCK" and the values ?,?,?.
		if (this.idCodeModified) {
			strColumns.append(cFirstTime).append('"').append("ID_CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codeModified) {
			strColumns.append(cFirstTime).append('"').append("CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.descriptionModified) {
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.observationsModified) {
			strColumns.append(cFirstTime).append('"').append("OBSERVATIONS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.allowModifyModified) {
			strColumns.append(cFirstTime).append('"').append("ALLOW_MODIFY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.priorityModified) {
			strColumns.append(cFirstTime).append('"').append("PRIORITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always listed, so the column list is never empty even when no other
		// field was modified.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');

		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_VALIDATION_CODES(").append(strColumns).append(") VALUES (").append(strValues)
				.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Bindings follow the same field order and the same Modified tests as the column list
			// above; if the two drift apart, values land in the wrong columns.
			if (this.idCodeModified) {
				if (this.idCodeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCode);
				}
				iIndex++;
			}
			if (this.codeModified) {
				if (this.codeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.code);
				}
				iIndex++;
			}
			if (this.descriptionModified) {
				if (this.descriptionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.description);
				}
				iIndex++;
			}
			if (this.observationsModified) {
				if (this.observationsNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.observations);
				}
				iIndex++;
			}
			// The boolean is stored as the integer 1 or 0.
			if (this.allowModifyModified) {
				if (this.allowModifyNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (this.allowModify) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (this.priorityModified) {
				if (this.priorityNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.priority);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Bound as a Timestamp built from the Date's milliseconds, so any time part
					// the Date carries is kept.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			// New rows always start at lock version 1. setOptimistLock marks the field modified,
			// and the resetModifiedFlags call below clears it. If executeUpdate throws, the object
			// already holds lock 1 but keeps its other modified flags.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only after the statement succeeds; on an exception the flags stay set, so the
		// same call can be retried with the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns whatever the modified flags say, binding null-flagged fields as
	 * NULL. Unlike insert it does not default CREATE_DATE, so an unset date, or an unset ID_CODE,
	 * is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idCodeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCode);
			}
			iIndex++;

			if (this.codeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.code);
			}
			iIndex++;

			if (this.descriptionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.description);
			}
			iIndex++;

			if (this.observationsNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.observations);
			}
			iIndex++;

			if (this.allowModifyNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.allowModify ? 1 : 0);
			}
			iIndex++;

			if (this.priorityNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.priority);
			}
			iIndex++;

			if (this.createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;

			if (this.updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;

			if (this.updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;

			if (this.updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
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

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(169);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Placeholder value only; it is recomputed from the current lock before binding.
		long lNextOptimistLock = 1;

		// The SET list holds only modified columns, in the same fixed order the bindings use
		// below.
		if (this.idCodeModified) {
			strSet.append(cFirstTime).append("ID_CODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codeModified) {
			strSet.append(cFirstTime).append("CODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descriptionModified) {
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.observationsModified) {
			strSet.append(cFirstTime).append("OBSERVATIONS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.allowModifyModified) {
			strSet.append(cFirstTime).append("ALLOW_MODIFY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.priorityModified) {
			strSet.append(cFirstTime).append("PRIORITY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is always appended but does not set hasColumnToUpdate. An object with no
		// modified fields therefore sends no statement and returns true with its lock unchanged.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence
					.append("UPDATE CENBDM_VALIDATION_CODES SET ")
					.append(strSet)
					.append(" WHERE ID_CODE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idCodeModified) {
					if (this.idCodeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCode);
					}
					iIndex++;
				}
				if (this.codeModified) {
					if (this.codeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.code);
					}
					iIndex++;
				}
				if (this.descriptionModified) {
					if (this.descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.description);
					}
					iIndex++;
				}
				if (this.observationsModified) {
					if (this.observationsNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.observations);
					}
					iIndex++;
				}
				if (this.allowModifyModified) {
					if (this.allowModifyNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (this.allowModify) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (this.priorityModified) {
					if (this.priorityNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.priority);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				// The lock counts from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or
				// any larger value becomes 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the idCode field as it stands now, so if ID_CODE was also set,
				// the row is looked up by that value.
				psUpdate.setLong(iIndex, this.idCode);
				iIndex++;
				// Matching on the version read earlier means that a row rewritten since then, and
				// so carrying another version, gives zero updated rows.
				psUpdate.setLong(iIndex, this.optimistLock);
				// The exception is raised before the lock and flags change, so the object keeps
				// its old version and its pending changes.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_VALIDATION_CODES");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new version is stored only after success. resetModifiedFlags has to run after
			// setOptimistLock, or OPTIMIST_LOCK would stay marked modified.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	private static final String SQL_DELETE = "DELETE FROM CENBDM_VALIDATION_CODES WHERE ID_CODE=? AND OPTIMIST_LOCK=?";

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Removes the row only if it still has this object's id and lock version; otherwise
			// zero rows are affected and GcgcCorruptedRegisterException is thrown.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCode);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_VALIDATION_CODES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// The field values stay in place, so the object still describes the deleted row and can be
		// inserted again in full.
		setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM CENBDM_VALIDATION_CODES WHERE ID_CODE=?";

	public static CenbdmValidationCodes read(Connection _connection, long _idCode) throws SQLException {
		CenbdmValidationCodes refCenbdmValidationCodes = new CenbdmValidationCodes();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCode);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// Only the first matching row is loaded. When nothing matches, the method returns null
		// rather than an empty object.
		if (rs.next()) {
			refCenbdmValidationCodes.loadResultSet(rs);
		} else {
			refCenbdmValidationCodes = null;
		}
		ps.close();
		return refCenbdmValidationCodes;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idCode = _rs.getLong("ID_CODE");
		// wasNull reports only the column read last, so it has to follow each getter at once.
		// getLong gives 0 for NULL, and only the flag keeps a null apart from a zero.
		this.idCodeNull = _rs.wasNull();
		this.code = _rs.getString("CODE");
		this.codeNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.observations = _rs.getString("OBSERVATIONS");
		this.observationsNull = _rs.wasNull();
		// Read with getBoolean, which matches the 1 or 0 integers that insert and update write.
		this.allowModify = _rs.getBoolean("ALLOW_MODIFY");
		this.allowModifyNull = _rs.wasNull();
		this.priority = _rs.getLong("PRIORITY");
		this.priorityNull = _rs.wasNull();
		// A non-null date is read twice. wasNull then reflects the second read of the same column,
		// so the flag is still right.
		if (_rs.getDate("CREATE_DATE") != null) {
			// Builds a new java.sql.Date from the millisecond value the driver returned.
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// With the flags cleared, a loaded object's next update writes only fields set afterwards,
		// plus OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_VALIDATION_CODES ";
		// The WHERE and sort texts go into the SQL as given, and null or blank text leaves the
		// clause out. For example _where "PRIORITY > 2" and _sort "CODE" give SELECT * FROM
		// CENBDM_VALIDATION_CODES WHERE PRIORITY > 2 ORDER BY CODE.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Every row is loaded into memory before the statement closes; no matches gives an empty
		// Vector.
		Vector myCenbdmValidationCodeses = new Vector();
		while (ls_rs.next()) {
			CenbdmValidationCodes myCenbdmValidationCodes = new CenbdmValidationCodes();
			myCenbdmValidationCodes.loadResultSet(ls_rs);

			myCenbdmValidationCodeses.addElement(myCenbdmValidationCodes);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmValidationCodeses;
	}

	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_VALIDATION_CODES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The statement and result set stay open after return and are released only by the
		// iterator's close(), which the caller has to call.
		ISQLIterator itCenbdmValidationCodeses = new SQLIterator(ls_rs);
		return itCenbdmValidationCodeses;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_VALIDATION_CODES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName is inserted into the SQL as given; the public sum methods pass fixed names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_VALIDATION_CODES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULLs, is SQL NULL, and getDouble then returns 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(
			Connection _connection,
			String _where,
			String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_VALIDATION_CODES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// With no row, or a NULL aggregate, the result is null. BigDecimal values become Double
		// and Timestamp values become java.sql.Date; any other type is returned as the driver gave
		// it.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Results follow functionByCriteria: a Double for BigDecimal numbers, a Date for timestamps,
	 * or null when no value is found.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDM_SEQ_VALIDATION_CODES sequence from the default generator,
	 * passing this class's name and the given connection, and stores it through setIdCode so that
	 * insert includes ID_CODE.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdCode(
				SequenceGeneratorManager
						.getInstance()
						.getDefaultGenerator()
						.getSequence("CENBDM_SEQ_VALIDATION_CODES", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence call and hands it back in
	 * finally, even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Keeps a one-row lookahead in ne: the constructor moves to the first row, and each next()
	 * loads the current row and then advances, so hasNext answers without moving the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/** Creates new SQLIterator */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdmValidationCodes myCenbdmValidationCodes = new CenbdmValidationCodes();
				myCenbdmValidationCodes.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenbdmValidationCodes;
			} else {
				// Calling next() after the last row throws NoSuchElementException instead of
				// returning null.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			// The statement is reached through the result set, so the iterator needs no separate
			// reference to it; it is closed before the result set.
			rs.getStatement().close();
			rs.close();
		}
	}
}
