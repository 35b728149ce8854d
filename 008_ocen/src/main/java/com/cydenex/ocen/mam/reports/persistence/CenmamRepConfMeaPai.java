/*
 * Maps rows of the CENMAM_REP_CONF_MEA_PAI table to objects and back over JDBC. Each column is
 * held as a value plus a null flag and a modified flag; setters raise the modified flag, and
 * insert and update write only flagged columns, then clear the flags. The OPTIMIST_LOCK column is
 * a version counter: insert stores 1, update raises it only if the stored value still matches, and
 * delete also requires the match. Static finders build SELECT, COUNT, SUM, MIN and MAX queries by
 * appending caller-supplied WHERE and ORDER BY text, and newId draws the key from a database
 * sequence.
 */
package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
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
 * One instance stands for one row keyed by ID_MEASURES_PAI; a new instance has every column null
 * and unmodified until a setter or loadResultSet fills it.
 */
public class CenmamRepConfMeaPai {

	/**
	 * Columns and placeholders are listed in the same order in which insertAll binds its nine
	 * parameters, so a column moved here must also be moved there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEA_PAI(ID_MEASURES_PAI,ID_REP_MEASURES,ID_PARAMETER_PAI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VISIBLE,OPTIMIST_LOCK) " + 
		"VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Requires both the key and the version the object last saw, so a row that another writer has
	 * changed in the meantime is not deleted.
	 */
	private static final String SQL_DELETE  = "DELETE FROM CENMAM_REP_CONF_MEA_PAI WHERE ID_MEASURES_PAI=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ    = "SELECT * FROM CENMAM_REP_CONF_MEA_PAI WHERE ID_MEASURES_PAI=?";


	/**
	 * Each column uses the same three fields: the value, a null flag that starts true, and a
	 * modified flag that starts false; primitive columns hold 0 or false while null.
	 */
	private long idMeasuresPai;
	private boolean idMeasuresPaiNull = true;
	private boolean idMeasuresPaiModified = false;
	private long idRepMeasures;
	private boolean idRepMeasuresNull = true;
	private boolean idRepMeasuresModified = false;
	private long idParameterPai;
	private boolean idParameterPaiNull = true;
	private boolean idParameterPaiModified = false;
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
	private boolean  visible;
	private boolean visibleNull = true;
	private boolean visibleModified = false;

	public long getIdMeasuresPai() {
		return idMeasuresPai;
	}

	public void setIdMeasuresPai(long _idMeasuresPai) {
		idMeasuresPai = _idMeasuresPai;
		idMeasuresPaiModified = true;
		idMeasuresPaiNull = false;
	}
	/**
	 * Stores 0 but marks the column null, so insert and update bind SQL NULL, not 0;
	 * getIdMeasuresPai then returns 0, and only isNullIdMeasuresPai tells the two apart.
	 */
	public void setNullIdMeasuresPai() {
		idMeasuresPai = 0;
		idMeasuresPaiModified = true;
		idMeasuresPaiNull = true;
	}

	/**
	 * The where text is appended unchanged after WHERE; a null or blank value sums the whole
	 * table.
	 */
	public static double sumIdMeasuresPai(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEASURES_PAI");
	}

	public boolean isNullIdMeasuresPai() {
		return idMeasuresPaiNull;
	}


	public long getIdRepMeasures() {
		return idRepMeasures;
	}

	public void setIdRepMeasures(long _idRepMeasures) {
		idRepMeasures = _idRepMeasures;
		idRepMeasuresModified = true;
		idRepMeasuresNull = false;
	}
	public void setNullIdRepMeasures() {
		idRepMeasures = 0;
		idRepMeasuresModified = true;
		idRepMeasuresNull = true;
	}

	public static double sumIdRepMeasures(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REP_MEASURES");
	}

	public boolean isNullIdRepMeasures() {
		return idRepMeasuresNull;
	}


	public long getIdParameterPai() {
		return idParameterPai;
	}

	public void setIdParameterPai(long _idParameterPai) {
		idParameterPai = _idParameterPai;
		idParameterPaiModified = true;
		idParameterPaiNull = false;
	}
	public void setNullIdParameterPai() {
		idParameterPai = 0;
		idParameterPaiModified = true;
		idParameterPaiNull = true;
	}

	public static double sumIdParameterPai(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PARAMETER_PAI");
	}

	public boolean isNullIdParameterPai() {
		return idParameterPaiNull;
	}


	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Time of day is stripped before storing, and the null flag is taken from the helper's result,
	 * so a null argument leaves the column null but still marked modified.
	 */
	public void setCreateDate(Date _createDate) {
		// We store the date on the database without time
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	/**
	 * Keeps the time part as given, for callers that need the full timestamp written to
	 * CREATE_DATE.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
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

	public void setUpdateDate(Date _updateDate) {
		// We store the date on the database without time
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}


	/**
	 * Both a Java null and the literal text "null" come back as an empty string, while
	 * isNullUpdateProgram reports only the Java null.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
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
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}


	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public boolean  getVisible() {
		return  visible;
	}

	public void setVisible(boolean  _visible) {
		visible = _visible;
		visibleModified = true;
		visibleNull = false;
	}
	public void setNullVisible() {
		visible = false;
		visibleModified = true;
		visibleNull = true;
	}

	public static double sumVisible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VISIBLE");
	}

	public boolean isNullVisible() {
		return visibleNull;
	}

	/**
	 * Values pass through the public setters, so every column of the new object is marked modified
	 * and an insert of it writes all nine columns.
	 */
	public CenmamRepConfMeaPai copy() {
		CenmamRepConfMeaPai newObj = new CenmamRepConfMeaPai();

		// Null flags are checked before the getters because primitive getters return 0 or false
		// for null columns, which would otherwise be copied as real values.
		if (idMeasuresPaiNull)
			newObj.setNullIdMeasuresPai();
		else
			newObj.setIdMeasuresPai(getIdMeasuresPai());

		if (idRepMeasuresNull)
			newObj.setNullIdRepMeasures();
		else
			newObj.setIdRepMeasures(getIdRepMeasures());

		if (idParameterPaiNull)
			newObj.setNullIdParameterPai();
		else
			newObj.setIdParameterPai(getIdParameterPai());

		// Dates go back through setCreateDate and setUpdateDate, so any time part kept by the
		// Extended setters is dropped in the copy.
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		// The getter turns the text "null" into an empty string, so such a value is copied as "".
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (visibleNull)
			newObj.setNullVisible();
		else
			newObj.setVisible(getVisible());

		return newObj;
	}

	/**
	 * Called after a successful insert, insert-all, update or load, so the object then holds no
	 * pending changes.
	 */
	protected void resetModifiedFlags() {
		idMeasuresPaiModified = false;
		idRepMeasuresModified = false;
		idParameterPaiModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		visibleModified = false;
	}

	/**
	 * Used after a delete so that a later insert writes every column, not just those changed since
	 * the load.
	 */
	protected void setModifiedFlags() {
		idMeasuresPaiModified = true;
		idRepMeasuresModified = true;
		idParameterPaiModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		visibleModified = true;
	}

	/**
	 * Builds an INSERT naming only the modified columns and always adds OPTIMIST_LOCK set to 1.
	 * With only the id and VISIBLE modified, the text is INSERT INTO CENMAM_REP_CONF_MEA_PAI(
	 * "ID_MEASURES_PAI","VISIBLE","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(140);
		StringBuffer strValues = new StringBuffer(27);

		// Holds a space before the first column and a comma after it, so the lists need no
		// trailing-separator cleanup.
		char cFirstTime = ' ';

		if (idMeasuresPaiModified) {
			strColumns.append(cFirstTime).append('"').append("ID_MEASURES_PAI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idRepMeasuresModified) {
			strColumns.append(cFirstTime).append('"').append("ID_REP_MEASURES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idParameterPaiModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PARAMETER_PAI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (visibleModified) {
			strColumns.append(cFirstTime).append('"').append("VISIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended on every call, so even an object with no modified column
		// produces a valid statement.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The capacity is only a starting size for the buffer; StringBuffer grows if the text is
		// longer.
		StringBuffer strSenetence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSenetence.append("INSERT INTO CENMAM_REP_CONF_MEA_PAI(").append(strColumns);
		strSenetence.append(") VALUES (").append(strValues);
		strSenetence.append(")");

		// iIndex advances once per bound column, so the binding blocks below must test the same
		// flags in the same order as the column list above.
		PreparedStatement ps = null;
		int iIndex = 1;



		try {
			ps = _connection.prepareStatement(strSenetence.toString());

			if (idMeasuresPaiModified) {
				if (idMeasuresPaiNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idMeasuresPai);
				}
				iIndex++;
			}

			if (idRepMeasuresModified) {
				if (idRepMeasuresNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRepMeasures);
				}
				iIndex++;
			}

			if (idParameterPaiModified) {
				if (idParameterPaiNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idParameterPai);
				}
				iIndex++;
			}

			// Dates are bound as Timestamps built from their milliseconds, so a value set through
			// setCreateDateExtended keeps its time of day.
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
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

			// The boolean is stored as the number 1 or 0, matching the 1 or 0 that loadResultSet
			// reads back with getBoolean.
			if (visibleModified) {
				if (visibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (visible) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			// add Optimist lock control
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}

		// Reset the modified data
		resetModifiedFlags();
		// Flags are cleared only after executeUpdate returns; if it throws, they stay set and a
		// retry sends the same columns.
		return true;
	}

	/**
	 * Binds all nine columns whatever the modified flags say; null flags become SQL NULL, and
	 * OPTIMIST_LOCK is stored as 1 on every call.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// The parameter order here has to match the column list in SQL_INSERT_ALL one to one.
			if (idMeasuresPaiNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMeasuresPai);
			}
			iIndex++;

			if (idRepMeasuresNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRepMeasures);
			}
			iIndex++;

			if (idParameterPaiNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idParameterPai);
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

			// Same 1 or 0 encoding as insert, written as a conditional expression.
			if (visibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (visible?1:0) );
			}
			iIndex++;

			// add Optimist lock control
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)
				ps.close();
		}

		// Reset the modified data
		resetModifiedFlags();
		return true;

	}

	/**
	 * Writes only the modified columns plus a new OPTIMIST_LOCK, matching the row by key and by
	 * the version this object last saw; with nothing modified it runs no SQL and still returns
	 * true.
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(158);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Stays 1 when no statement runs, and then no new version is stored.
		long lNextOptimistLock = 1;

		// To prevent update the database without modified data
		if (idMeasuresPaiModified) {
			strSet.append(cFirstTime).append("ID_MEASURES_PAI").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRepMeasuresModified) {
			strSet.append(cFirstTime).append("ID_REP_MEASURES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idParameterPaiModified) {
			strSet.append(cFirstTime).append("ID_PARAMETER_PAI").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (visibleModified) {
			strSet.append(cFirstTime).append("VISIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always part of the SET list, so every successful update changes the
		// stored version.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// Only the other columns decide whether to write; a changed version alone does not cause a
		// write.
		if (hasColumnToUpdate) {
			StringBuffer strSenetence = new StringBuffer(79 + strSet.length());

			strSenetence.append("UPDATE CENMAM_REP_CONF_MEA_PAI SET ").append(strSet);
			strSenetence.append(" WHERE ID_MEASURES_PAI=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSenetence.toString());

				if (idMeasuresPaiModified) {
					if (idMeasuresPaiNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMeasuresPai);
					}
					iIndex++;
				}
				if (idRepMeasuresModified) {
					if (idRepMeasuresNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRepMeasures);
					}
					iIndex++;
				}
				if (idParameterPaiModified) {
					if (idParameterPaiNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idParameterPai);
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
				if (visibleModified) {
					if (visibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (visible) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				// add Optimist lock control
				if (optimistLock < 99) {
					// The version cycles through 1 to 99: 5 becomes 6, and 99 (or any higher
					// value) becomes 1.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// Set the Primary key condition
				psUpdate.setLong(iIndex, idMeasuresPai);
				// The key condition uses the id the object holds now, the same value bound in SET
				// if that column was modified.
				iIndex++;
				// Set the Optimist lock condition
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with the version the object holds, either
				// because it was removed or because another update changed OPTIMIST_LOCK first.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEA_PAI");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}

			// The new version is kept only after the row was written, so the next update or delete
			// compares against the value now in the table.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes by key and version; zero rows matched raises the same exception as update, and on
	 * success the object keeps its values for a possible re-insert.
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Set the Primary key condition
			ps.setLong(iIndex, idMeasuresPai);
			iIndex++;
			// Set the Optimist Lock condition
			ps.setLong(iIndex, optimistLock);

			// A mismatch on key or version leaves the row in place and reports it through
			// GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEA_PAI");
			}

		} finally {
			if (ps != null)
				ps.close();
		}

		// Mark all data as modified
		setModifiedFlags();
		// Every column is marked modified, so an insert of this object writes the full row again.
		return true;
	}

	/** This method returns a new CenmamRepConfMeaPai with the especified primary key parameters,
	 * or null if no row matches.
	 *
	 * @param _connection Database conection to be used.
	 * @param _idMeasuresPai This is part of the primary key and it is the one used to return the Object.
	 */
	public static CenmamRepConfMeaPai read(Connection _connection, long _idMeasuresPai) throws SQLException {
		// The object is created up front and replaced by null when no row matches.
		CenmamRepConfMeaPai refCenmamRepConfMeaPai = new CenmamRepConfMeaPai();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		// Set the primary key condition
		ps.setLong(iIndex, _idMeasuresPai);
		iIndex++;

		rs = ps.executeQuery();

		// Only the first row is read; the key condition is expected to match at most one.
		if (rs.next()) {
			refCenmamRepConfMeaPai.loadResultSet(rs);
		} else {
			refCenmamRepConfMeaPai = null;
		}

		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();

		return refCenmamRepConfMeaPai;
	}

	/**
	 * Fills every field from the current row of the cursor, taking each null flag from wasNull
	 * right after the matching get, then clears the modified flags.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idMeasuresPai = _rs.getLong("ID_MEASURES_PAI");
		idMeasuresPaiNull = _rs.wasNull();
		idRepMeasures = _rs.getLong("ID_REP_MEASURES");
		idRepMeasuresNull = _rs.wasNull();
		idParameterPai = _rs.getLong("ID_PARAMETER_PAI");
		idParameterPaiNull = _rs.wasNull();
		// The column is fetched a second time when not null; wasNull afterwards refers to that
		// later fetch, which reads the same column.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		// Read right after the last getDate, so it reports whether CREATE_DATE was SQL NULL.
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

		// getBoolean turns the stored number into true or false, which fits the 1 or 0 that insert
		// and update write.
		visible = _rs.getBoolean("VISIBLE");
		visibleNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an update right after it writes
		// nothing.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into memory at once and closes the statement before returning,
	 * which suits small result sets.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_MEA_PAI ";

		// The where and sort texts are inserted verbatim; null or blank values drop the WHERE or
		// ORDER BY clause.
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		// A plain Statement is used because the condition arrives as SQL text, not as parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmamRepConfMeaPaies = new Vector();

		while (ls_rs.next()) {
			CenmamRepConfMeaPai myCenmamRepConfMeaPai = new CenmamRepConfMeaPai();
			myCenmamRepConfMeaPai.loadResultSet(ls_rs);
			myCenmamRepConfMeaPaies.addElement(myCenmamRepConfMeaPai);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmamRepConfMeaPaies;
	}

	/**
	 * Unlike search, the statement stays open behind the returned iterator, and the caller must
	 * call its close method to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_MEA_PAI ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator moves to the first row in its constructor, so an empty result is seen at
		// once through hasNext.
		ISQLIterator itCenmamRepConfMeaPaies = new SQLIterator(ls_rs);

		return itCenmamRepConfMeaPaies;

	}

	/**
	 * Returns the number of rows matching the where text, or of the whole table when it is null or
	 * blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEA_PAI ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// A COUNT query always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Shared by the public sum methods, which pass fixed column names; the column name is inserted
	 * into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEA_PAI ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no rows gives SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN over one column and returns null when the query gives
	 * no row or the aggregate is NULL.
	 */
	private static java.lang.Object functionByCriteria(Connection _connection,
	                                                   String _where,
	                                                   String _columnName,
	                                                   String _function) throws SQLException {
		String query = "SELECT "
		               + _function
		               + "("
		               + _columnName
		               + ") AS CALCULATION FROM CENMAM_REP_CONF_MEA_PAI ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		java.lang.Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// Numeric results come back as Double and timestamps as java.sql.Date; any other type
			// is returned as the driver gives it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static java.lang.Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static java.lang.Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the table's sequence and stores it as the key, which also marks the
	 * key modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			// NEXTVAL FROM DUAL is Oracle syntax, so this method assumes an Oracle database.
			rs = st.executeQuery("SELECT CENMAM_SEQ_REP_CONF_MEA_PAI.NEXTVAL FROM DUAL");

			// If the query yields no row, the current id is left as it was.
			if (rs.next())
				setIdMeasuresPai(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence query and hands it back in the
	 * finally block, even when the query fails.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Turns an open ResultSet into objects one row at a time by reading one row ahead.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while a row is waiting to be read; set by the constructor and after each next.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the waiting row, then advances the cursor so hasNext stays correct; calling it
		 * after the end throws NoSuchElementException.
		 */
		public java.lang.Object next() throws SQLException {
			if (hasNext()) {
				CenmamRepConfMeaPai myCenmamRepConfMeaPai = new CenmamRepConfMeaPai();

				// TODO Change loadResultSet for a getter!
				myCenmamRepConfMeaPai.loadResultSet(rs);

				// Advancing after the load keeps the row just read intact in the returned object.
				ne = rs.next();
				return myCenmamRepConfMeaPai;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement the search created, then the ResultSet, so both are released even
		 * when the loop stopped early.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
