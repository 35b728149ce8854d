/*
 * Maps rows of the CENBDT_CRITERIA_TYPE table to objects and runs JDBC insert, update, delete,
 * lookup and aggregate queries against it. Each column is held as a value plus a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their column lists
 * from those flags, so only touched columns are written; loading a row or a successful write
 * clears the flags. The OPTIMIST_LOCK column carries a version counter: insert starts it at 1,
 * update advances it, and both update and delete require it in their WHERE clause, so a stale
 * object fails with GcgcCorruptedRegisterException instead of overwriting. Static search methods
 * return loaded objects either all at once in a Vector or one by one through the nested iterator,
 * which the caller must close.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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

public class CenbdtCriteriaType {
	/**
	 * Every column is kept as three fields: the value, a Null flag that starts true so a new
	 * object reads as all-null, and a Modified flag that starts false so insert and update skip
	 * the column until a setter touches it.
	 */
	private long idCriteriaType;
	private boolean idCriteriaTypeNull = true;
	private boolean idCriteriaTypeModified = false;

	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

	private boolean isRow;
	private boolean isRowNull = true;
	private boolean isRowModified = false;

	private boolean isColumn;
	private boolean isColumnNull = true;
	private boolean isColumnModified = false;

	private String codModule;
	private boolean codModuleNull = true;
	private boolean codModuleModified = false;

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

	/**
	 * Version counter checked by update and delete; insert writes 1 and update moves it forward,
	 * wrapping from 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdCriteriaType() {
		return idCriteriaType;
	}

	/**
	 * Primitive setters always clear the null flag; only the matching setNull method makes the
	 * column null again, and it also zeros the value.
	 */
	public void setIdCriteriaType(final long _idCriteriaType) {
		idCriteriaType = _idCriteriaType;
		idCriteriaTypeModified = true;
		idCriteriaTypeNull = false;
	}

	public void setNullIdCriteriaType() {
		idCriteriaType = 0;
		idCriteriaTypeModified = true;
		idCriteriaTypeNull = true;
	}

	/**
	 * Sum helpers pass the column name to sumByCriteria; _where is pasted into the SQL as written,
	 * so it must be a valid condition on this table's columns.
	 */
	public static double sumIdCriteriaType(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE");
	}

	public boolean isNullIdCriteriaType() {
		return idCriteriaTypeNull;
	}

	/**
	 * Returns "" both when the column is null and when it holds the text "null", so use
	 * isNullDescription to test for SQL NULL.
	 */
	public String getDescription() {
		if (description == null) {
			return "";
		} else if (description.equals("null")) {
			return "";
		}
			return description;

	}

	public void setDescription(final String _description) {
		description = _description;
		descriptionModified = true;
		// Passing null here marks the column null, the same as setNullDescription.
		descriptionNull = (description == null);
	}

	public void setNullDescription() {
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription() {
		return descriptionNull;
	}

	/**
	 * Stored as a number, 1 for true and 0 for false; when the column is null this still returns
	 * false, so check isNullIsRow first.
	 */
	public boolean getIsRow() {
		return isRow;
	}

	public void setIsRow(final boolean _isRow) {
		isRow = _isRow;
		isRowModified = true;
		isRowNull = false;
	}

	public void setNullIsRow() {
		isRow = false;
		isRowModified = true;
		isRowNull = true;
	}

	/**
	 * Because IS_ROW holds 1 or 0, the sum counts the matching rows flagged true; for example
	 * three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumIsRow(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IS_ROW");
	}

	public boolean isNullIsRow() {
		return isRowNull;
	}

	public boolean getIsColumn() {
		return isColumn;
	}

	public void setIsColumn(final boolean _isColumn) {
		isColumn = _isColumn;
		isColumnModified = true;
		isColumnNull = false;
	}

	public void setNullIsColumn() {
		isColumn = false;
		isColumnModified = true;
		isColumnNull = true;
	}

	public static double sumIsColumn(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IS_COLUMN");
	}

	public boolean isNullIsColumn() {
		return isColumnNull;
	}

	public String getCodModule() {
		if (codModule == null) {
			return "";
		} else if (codModule.equals("null")) {
			return "";
		}
			return codModule;

	}

	public void setCodModule(final String _codModule) {
		codModule = _codModule;
		codModuleModified = true;
		codModuleNull = (codModule == null);
	}

	public void setNullCodModule() {
		codModule = null;
		codModuleModified = true;
		codModuleNull = true;
	}

	public boolean isNullCodModule() {
		return codModuleNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(final Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Does the same as setCreateDate.
	 */
	public void setCreateDateExtended(final Date _createDate) {
		createDate = _createDate;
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

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(final Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(final Date _updateDate) {
		updateDate = _updateDate;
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

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		}
			return updateProgram;

	}

	public void setUpdateProgram(final String _updateProgram) {
		updateProgram = _updateProgram;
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

	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		}
			return updateUser;

	}

	public void setUpdateUser(final String _updateUser) {
		updateUser = _updateUser;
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

	/**
	 * Value last read or written; update and delete send it as the expected version of the row.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(final long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is flagged modified
	 * and an insert of it writes all columns. Strings go through the getters, so a stored "null"
	 * text reaches the copy as "". The copy shares the Date objects of this record.
	 */
	public CenbdtCriteriaType copy() {
		CenbdtCriteriaType newObj = new CenbdtCriteriaType();

		if (idCriteriaTypeNull) {
			newObj.setNullIdCriteriaType();
		} else {
			newObj.setIdCriteriaType(getIdCriteriaType());
		}
		if (descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(getDescription());
		}
		if (isRowNull) {
			newObj.setNullIsRow();
		} else {
			newObj.setIsRow(getIsRow());
		}
		if (isColumnNull) {
			newObj.setNullIsColumn();
		} else {
			newObj.setIsColumn(getIsColumn());
		}
		if (codModuleNull) {
			newObj.setNullCodModule();
		} else {
			newObj.setCodModule(getCodModule());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Called after a load and after a successful insert or update, so the next update sends only
	 * the columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idCriteriaTypeModified = false;
		descriptionModified = false;
		isRowModified = false;
		isColumnModified = false;
		codModuleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete, so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idCriteriaTypeModified = true;
		descriptionModified = true;
		isRowModified = true;
		isColumnModified = true;
		codModuleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Fixed-order statement used by insertAll; its ten placeholders are bound in this column
	 * order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CRITERIA_TYPE(ID_CRITERIA_TYPE,DESCRIPTION,IS_ROW,IS_COLUMN,COD_MODULE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Writes only modified columns, plus OPTIMIST_LOCK, which is always written as 1. Unless the
	 * caller set them, CREATE_DATE and UPDATE_DATE are first filled with the current time, and
	 * those setters raise their modified flags so both columns join the statement.
	 */
	public boolean insert(final Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(142);
		StringBuffer strValues = new StringBuffer(30);
		// Separator written before each column: a space for the first and a comma after that,
		// which avoids a leading comma.
		char cFirstTime = ' ';
		if (!(createDateModified)) {
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if (!(updateDateModified)) {
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		// For an object where only setDescription was called, this builds (
		// "DESCRIPTION","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
		if (idCriteriaTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CRITERIA_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (isRowModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("IS_ROW").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (isColumnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("IS_COLUMN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (codModuleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_MODULE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// The lock column is appended unconditionally, so the list is never empty and the
		// separator logic holds even when no other column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CRITERIA_TYPE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Binding walks the flags in the same order as the column list above, and iIndex advances
		// only for bound columns, so both sequences must change together.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idCriteriaTypeModified) {
				if (idCriteriaTypeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCriteriaType);
				}
				iIndex++;
			}

			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, description);
				}
				iIndex++;
			}

			// Booleans are written as 1 or 0, and a null flag as SQL NULL of NUMERIC type.
			if (isRowModified) {
				if (isRowNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (isRow) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (isColumnModified) {
				if (isColumnNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (isColumn) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (codModuleModified) {
				if (codModuleNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codModule);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are bound as Timestamps built from the millisecond value, so the time
					// of day is kept.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}



			// The lock always starts at 1; the field is set too, so a later update or delete on
			// this object matches the row.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Only reached when executeUpdate did not throw; on failure the modified flags stay set.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column regardless of the modified flags, using the null flags to choose SQL
	 * NULL. Dates are not defaulted here, so a new object inserts null dates unless they were set.
	 */
	public boolean insertAll(final Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idCriteriaTypeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCriteriaType);
			}
			iIndex++;

			if (descriptionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, description);
			}
			iIndex++;

			if (isRowNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, isRow ? 1 : 0);
			}
			iIndex++;

			if (isColumnNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, isColumn ? 1 : 0);
			}
			iIndex++;

			if (codModuleNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codModule);
			}
			iIndex++;

			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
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
	 * Sends only modified columns and bumps the lock. If no column was modified, no statement runs
	 * and it returns true with the lock unchanged. Unlike insert, UPDATE_DATE is not filled
	 * automatically.
	 */
	public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(162);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idCriteriaTypeModified) {
					strSet.append(cFirstTime);
					strSet.append("ID_CRITERIA_TYPE").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (descriptionModified) {
					strSet.append(cFirstTime);
					strSet.append("DESCRIPTION").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (isRowModified) {
					strSet.append(cFirstTime);
					strSet.append("IS_ROW").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (isColumnModified) {
					strSet.append(cFirstTime);
					strSet.append("IS_COLUMN").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (codModuleModified) {
					strSet.append(cFirstTime);
					strSet.append("COD_MODULE").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (createDateModified) {
					strSet.append(cFirstTime);
					strSet.append("CREATE_DATE").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (updateDateModified) {
					strSet.append(cFirstTime);
					strSet.append("UPDATE_DATE").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
					strSet.append(cFirstTime);
					strSet.append("UPDATE_PROGRAM").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}
		if (updateUserModified) {
					strSet.append(cFirstTime);
					strSet.append("UPDATE_USER").append("=?");
					cFirstTime = ',';
					hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK joins the SET list after the others but does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());

			strSentence.append("UPDATE CENBDT_CRITERIA_TYPE SET ");
			strSentence.append(strSet);

			strSentence.append(" WHERE ID_CRITERIA_TYPE=? AND OPTIMIST_LOCK=?");


			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idCriteriaTypeModified) {
					if (idCriteriaTypeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCriteriaType);
					}
					iIndex++;
				}

				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
					}
					iIndex++;
				}

				if (isRowModified) {
					if (isRowNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (isRow) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (isColumnModified) {
					if (isColumnNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (isColumn) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (codModuleModified) {
					if (codModuleNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codModule);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}


				// Next lock value: 5 becomes 6, and 99 or anything higher becomes 1, so the
				// counter stays within 1 to 99.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the current idCriteriaType field and the old lock; if the
				// id itself was just changed, the row matched is the one with the new id.
				psUpdate.setLong(iIndex, idCriteriaType);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);


				// Zero rows means the id is gone or another writer changed the lock since this
				// object was read. The object keeps its values and flags.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CRITERIA_TYPE");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new lock is stored only after success, so after a failure this object still
			// holds the old lock.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and lock, so it fails with GcgcCorruptedRegisterException when the record was
	 * changed or removed since it was read.
	 */
	public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		final String SQL_DELETE = "DELETE FROM CENBDT_CRITERIA_TYPE WHERE ID_CRITERIA_TYPE=? AND OPTIMIST_LOCK=?";

		PreparedStatement ps = null;
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idCriteriaType);
			iIndex++;

			ps.setLong(iIndex, optimistLock);


			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CRITERIA_TYPE");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Marks every column modified so the object can be inserted again in full.
		setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM CENBDT_CRITERIA_TYPE WHERE ID_CRITERIA_TYPE=?";

	/**
	 * Looks up one row by primary key and returns null when no row matches.
	 */
	public static CenbdtCriteriaType read(final Connection _connection, final long _idCriteriaType) throws SQLException {
		CenbdtCriteriaType refCenbdtCriteriaType = new CenbdtCriteriaType();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);


		ps.setLong(iIndex, _idCriteriaType);
		iIndex++;
		final ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtCriteriaType.loadResultSet(rs);
		} else {
			refCenbdtCriteriaType = null;
		}
		ps.close();

		return refCenbdtCriteriaType;
	}

	/**
	 * Reads the current row by column name; each wasNull call must directly follow its getter,
	 * since it reports only the last value read. Clears the modified flags, so the loaded object
	 * counts as unchanged.
	 */
	public void loadResultSet(final ResultSet _rs) throws SQLException {

		idCriteriaType = _rs.getLong("ID_CRITERIA_TYPE");
		idCriteriaTypeNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		// getBoolean maps the stored 1 or 0 to true or false.
		isRow = _rs.getBoolean("IS_ROW");
		isRowNull = _rs.wasNull();

		isColumn = _rs.getBoolean("IS_COLUMN");
		isColumnNull = _rs.wasNull();

		codModule = _rs.getString("COD_MODULE");
		codModuleNull = _rs.wasNull();

		// When the date is not null, getDate is called a second time, so wasNull below reflects
		// that read of the same column; the value is copied into a java.sql.Date with the same
		// milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort verbatim after WHERE and ORDER BY, skipping either when it is null
	 * or blank. Loads all rows into a Vector of CenbdtCriteriaType, which is empty when nothing
	 * matches.
	 */
	public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CRITERIA_TYPE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);

		final Vector myCenbdtCriteriaTypees = new Vector();
		while (ls_rs.next()) {
			final CenbdtCriteriaType myCenbdtCriteriaType = new CenbdtCriteriaType();
			myCenbdtCriteriaType.loadResultSet(ls_rs);
			myCenbdtCriteriaTypees.addElement(myCenbdtCriteriaType);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtCriteriaTypees;
	}

	/**
	 * Runs the same query as search but leaves the statement open and hands the ResultSet to
	 * SQLIterator; the caller must call close on the iterator to release the statement and the
	 * result set.
	 */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CRITERIA_TYPE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);

		final ISQLIterator itCenbdtCriteriaTypees = new SQLIterator(ls_rs);

		return itCenbdtCriteriaTypees;
	}

	/**
	 * COUNT(*) always returns one row, so next is not checked; an empty match gives 0.
	 */
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CRITERIA_TYPE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows or only nulls is SQL NULL, which getDouble reports as 0.0, so a zero result
	 * does not prove that matching rows exist.
	 */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CRITERIA_TYPE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		final double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the aggregate named by _function on _columnName, both pasted into the SQL. BigDecimal
	 * results become Double and Timestamps become java.sql.Date; other types pass through, and
	 * null is returned when the value is NULL.
	 */
	private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CRITERIA_TYPE ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		final Statement myStatement = _connection.createStatement();
		final ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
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

	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDT_SEQ_CRITERIA_TYPE sequence through the DUAL table and
	 * sets it as the id, which also flags the id modified so insert writes it. If the query yields
	 * no row, the id is left unchanged.
	 */
	public void newId(final Connection _connection) throws SQLException {

		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_CRITERIA_TYPE.NEXTVAL FROM DUAL");

			if (rs.next()) {
				setIdCriteriaType(rs.getLong(1));
			}

			rs.close();
		} finally {
			if(st!=null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence read and returns it in finally,
	 * even when the query throws.
	 */
	public void newId() throws SQLException {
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
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row that next has
	 * not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(final ResultSet _rs) throws SQLException {
			rs = _rs;
			// The first row is fetched here, so hasNext is correct before any call to next.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances so ne reflects the following row; after the last
		 * row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				final CenbdtCriteriaType myCenbdtCriteriaType = new CenbdtCriteriaType();
				myCenbdtCriteriaType.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtCriteriaType;
			}
				throw new NoSuchElementException();

		}

		/**
		 * Closes the statement that produced the ResultSet, which searchIterator does not keep
		 * anywhere else.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
