/*
 * Maps rows of the CENMAM_PROPERTIES table to objects and back through JDBC, leaving transaction
 * control to the connection the caller passes in. Each column carries a value, a Null flag and a
 * Modified flag; setters mark the column modified and set the Null flag from the value, while
 * loadResultSet fills values from a row without marking anything. insert and update build their
 * SQL from the modified columns only, and insertAll writes every column. update and delete match
 * the row on its key plus an OPTIMIST_LOCK counter that update advances. Static helpers run
 * searches, counts, sums and MAX or MIN over caller-supplied WHERE text, and newId takes the next
 * key from a database sequence before an insert.
 */
package com.cydenex.ocen.mam.validationcodes.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmamProperties {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_PROPERTIES(ID_PROPERTY,DESCRIPTION,OBSERVATIONS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ALLOW_MULTIPLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENMAM_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAM_PROPERTIES WHERE ID_PROPERTY=?";

	/**
	 * Each column is held as three fields: the value, a Null flag that starts true so an untouched
	 * column counts as SQL NULL, and a Modified flag that starts false and is set by every setter,
	 * including the setNull ones; insert and update send only columns whose Modified flag is set.
	 */
	private long idProperty;
	private boolean idPropertyNull = true;
	private boolean idPropertyModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String observations;
	private boolean observationsNull = true;
	private boolean observationsModified = false;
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
	 * Version counter compared in the WHERE clause of update and delete; insert and insertAll
	 * always write 1, and update advances it after each successful write.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean allowMultiple;
	private boolean allowMultipleNull = true;
	private boolean allowMultipleModified = false;

	public CenmamProperties() {
	}

	public long getIdProperty() {
		return this.idProperty;
	}

	/**
	 * Setting the key marks it modified, so insert sends it and update also rewrites ID_PROPERTY;
	 * a key obtained from newId goes through this setter too.
	 */
	public void setIdProperty(long _idProperty) {
		this.idProperty = _idProperty;
		this.idPropertyModified = true;
		this.idPropertyNull = false;
	}

	/**
	 * A primitive cannot hold null, so the value is zeroed and only the flag records NULL;
	 * getIdProperty then returns 0, and callers must check isNullIdProperty to tell a real 0 from
	 * NULL.
	 */
	public void setNullIdProperty() {
		this.idProperty = 0L;
		this.idPropertyModified = true;
		this.idPropertyNull = true;
	}

	/**
	 * Totals the column over rows matching the raw WHERE text; see sumByCriteria for what an empty
	 * match returns.
	 */
	public static double sumIdProperty(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROPERTY");
	}

	public boolean isNullIdProperty() {
		return this.idPropertyNull;
	}

	/**
	 * Never returns null: a null field and the literal text "null" both read as an empty string.
	 * copy() goes through this getter, so a stored "null" arrives in the copy as an empty string
	 * with its Null flag false; the other text getters behave the same way.
	 */
	public String getDescription() {
		if (this.description == null) {
			return "";
		}
		if (this.description.equals("null")) {
			return "";
		}
		return this.description;
	}

	/**
	 * Passing null is the same as setNullDescription: the Null flag follows the argument, and the
	 * column still counts as modified either way.
	 */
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

	public Date getCreateDate() {
		return this.createDate;
	}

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

	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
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

	public long getOptimistLock() {
		return this.optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0L;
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
	 * Returns false both for a stored false and for NULL; isNullAllowMultiple separates the two
	 * cases.
	 */
	public boolean getAllowMultiple() {
		return this.allowMultiple;
	}

	public void setAllowMultiple(boolean _allowMultiple) {
		this.allowMultiple = _allowMultiple;
		this.allowMultipleModified = true;
		this.allowMultipleNull = false;
	}

	public void setNullAllowMultiple() {
		this.allowMultiple = false;
		this.allowMultipleModified = true;
		this.allowMultipleNull = true;
	}

	public static double sumAllowMultiple(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALLOW_MULTIPLE");
	}

	public boolean isNullAllowMultiple() {
		return this.allowMultipleNull;
	}

	/**
	 * Builds the copy through the public setters, so every column in the new object is marked
	 * modified whatever its state here, and calling insert on the copy lists all nine columns.
	 * Date fields are passed by reference, so both objects share the same Date instances.
	 */
	public CenmamProperties copy() {
		CenmamProperties newObj = new CenmamProperties();
		if (this.idPropertyNull) {
			newObj.setNullIdProperty();
		} else {
			newObj.setIdProperty(getIdProperty());
		}
		if (this.descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(getDescription());
		}
		if (this.observationsNull) {
			newObj.setNullObservations();
		} else {
			newObj.setObservations(getObservations());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (this.allowMultipleNull) {
			newObj.setNullAllowMultiple();
		} else {
			newObj.setAllowMultiple(getAllowMultiple());
		}
		return newObj;
	}

	/**
	 * Inserts only the columns marked modified, plus OPTIMIST_LOCK, which is always written as 1.
	 * Example: after newId and setDescription on a fresh object, the statement lists ID_PROPERTY,
	 * DESCRIPTION, CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK with five placeholders, since the
	 * two dates are stamped below.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(135);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		// Untouched audit dates get the current time; because the setter marks them modified, they
		// then join the column list below.
		if (!this.createDateModified) {
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if (!this.updateDateModified) {
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		// cFirstTime starts as a space and becomes a comma after the first column, so neither list
		// starts with a comma; column names are wrapped in double quotes.
		if (this.idPropertyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROPERTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.observationsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVATIONS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.allowMultipleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALLOW_MULTIPLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// The lock column is added unconditionally and last, so its placeholder is always the
		// final one.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_PROPERTIES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same order and under the same flags as the column
			// list above, or values land in the wrong columns; iIndex advances only for included
			// columns, and setNull gets a JDBC type code matching each column kind.
			if (this.idPropertyModified) {
				if (this.idPropertyNull) {
					ps.setNull(iIndex, 2);
				} else {
					ps.setLong(iIndex, this.idProperty);
				}
				iIndex++;
			}
			if (this.descriptionModified) {
				if (this.descriptionNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.description);
				}
				iIndex++;
			}
			if (this.observationsModified) {
				if (this.observationsNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.observations);
				}
				iIndex++;
			}
			// Dates are bound as Timestamps built from the millisecond value, so any time-of-day
			// part held in the Date is sent too.
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, 91);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, 91);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			// The boolean is stored as the number 1 or 0.
			if (this.allowMultipleModified) {
				if (this.allowMultipleNull) {
					ps.setNull(iIndex, 2);
				} else if (this.allowMultiple) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			// The new row always starts at lock value 1, and the object's own lock is set to match
			// before the statement runs.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
			return true;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	/**
	 * Writes all nine columns regardless of Modified flags, with NULL for any column whose Null
	 * flag is set. Unlike insert it does not stamp the dates, so on a fresh object with only the
	 * key and description set, CREATE_DATE and UPDATE_DATE are written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(
					"INSERT INTO CENMAM_PROPERTIES(ID_PROPERTY,DESCRIPTION,OBSERVATIONS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ALLOW_MULTIPLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
			if (this.idPropertyNull) {
				ps.setNull(iIndex, 2);
			} else {
				ps.setLong(iIndex, this.idProperty);
			}
			iIndex++;
			if (this.descriptionNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.description);
			}
			iIndex++;
			if (this.observationsNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.observations);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, 91);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, 91);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.allowMultipleNull) {
				ps.setNull(iIndex, 2);
			} else {
				ps.setInt(iIndex, this.allowMultiple ? 1 : 0);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
			return true;
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}

	/**
	 * Writes the modified columns plus a new lock value to the row whose ID_PROPERTY and
	 * OPTIMIST_LOCK match the current fields. Values filled by loadResultSet are not marked
	 * modified, so after read only the columns changed since then are sent, together with
	 * UPDATE_DATE and OPTIMIST_LOCK.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(153);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		// UPDATE_DATE is refreshed to now unless the caller set it explicitly, including setting
		// it to null.
		if (!this.updateDateModified) {
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		if (this.idPropertyModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.observationsModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVATIONS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.allowMultipleModified) {
			strSet.append(cFirstTime);
			strSet.append("ALLOW_MULTIPLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment always comes last in the SET list; its placeholder is bound after
		// all changed columns and before the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// A statement is built and run only when some column was changed; otherwise the method
		// returns true with nothing written.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENMAM_PROPERTIES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;

			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if (this.idPropertyModified) {
					if (this.idPropertyNull) {
						ps.setNull(iIndex, 2);
					} else {
						ps.setLong(iIndex, this.idProperty);
					}
					iIndex++;
				}
				if (this.descriptionModified) {
					if (this.descriptionNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.description);
					}
					iIndex++;
				}
				if (this.observationsModified) {
					if (this.observationsNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.observations);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						ps.setNull(iIndex, 91);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						ps.setNull(iIndex, 91);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						ps.setNull(iIndex, 12);
					} else {
						ps.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (this.allowMultipleModified) {
					if (this.allowMultipleNull) {
						ps.setNull(iIndex, 2);
					} else if (this.allowMultiple) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
					iIndex++;
				}

				// The optimistic lock counter cycles through 1..99
				if (this.optimistLock < 99L) {
					lNextOptimistLock = this.optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				// Example: a row read with lock 7 is written with 7 in the WHERE and 8 in the SET;
				// a row at 99 goes back to 1.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, this.idProperty);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with this lock value, either because it is
				// gone or because another writer advanced the lock since it was read; the
				// exception skips the lock advance below, so this object keeps its old lock.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_PROPERTIES");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			// The local lock advances only after the statement succeeded, so the next update or
			// delete matches the row just written. Modified flags are not cleared here, so a later
			// update sends the same columns again.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Deletes the row only if both key and lock still match what this object holds; zero affected
	 * rows raises the same exception as update, so an object whose lock no longer matches the
	 * stored row removes nothing.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENMAM_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, this.idProperty);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_PROPERTIES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns null when no row has the key; a found row is loaded without setting any Modified
	 * flag, ready for a partial update.
	 */
	public static CenmamProperties read(Connection _connection, long _idProperty) throws SQLException {
		CenmamProperties refCenmamProperties = new CenmamProperties();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAM_PROPERTIES WHERE ID_PROPERTY=?");
		ps.setLong(iIndex, _idProperty);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamProperties.loadResultSet(rs);
		} else {
			refCenmamProperties = null;
		}
		ps.close();
		return refCenmamProperties;
	}

	/**
	 * Fills fields straight from the current row and leaves every Modified flag as it was. Each
	 * Null flag is taken from wasNull right after its column is read, so each read and its wasNull
	 * call must stay paired in this order.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idProperty = _rs.getLong("ID_PROPERTY");
		this.idPropertyNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.observations = _rs.getString("OBSERVATIONS");
		this.observationsNull = _rs.wasNull();
		// getDate is called twice for a non-null date, and wasNull below reflects the last of
		// those calls; the value is rewrapped as a new Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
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
		// getBoolean maps a nonzero numeric value to true; a NULL column reads as false with the
		// Null flag set.
		this.allowMultiple = _rs.getBoolean("ALLOW_MULTIPLE");
		this.allowMultipleNull = _rs.wasNull();
	}

	/**
	 * Runs a plain statement with the WHERE and ORDER BY text inserted verbatim; null or blank
	 * text omits that clause. Returns an untyped Vector of loaded objects, empty when nothing
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamPropertieses = new Vector();
		while (ls_rs.next()) {
			CenmamProperties myCenmamProperties = new CenmamProperties();
			myCenmamProperties.loadResultSet(ls_rs);
			myCenmamPropertieses.addElement(myCenmamProperties);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmamPropertieses;
	}

	/**
	 * COUNT(*) yields one row even when nothing matches, so the single next() call is enough and
	 * the result is then 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_PROPERTIES ";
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
	 * SUM over no matching rows gives SQL NULL, which getDouble returns as 0, so an empty match
	 * and a true zero total look the same to callers.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_PROPERTIES ";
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
	 * Applies the named aggregate to the column and converts the result: BigDecimal becomes Double
	 * and Timestamp becomes java.sql.Date, while other types pass through. Returns null when the
	 * aggregate is NULL, as MAX or MIN are over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ((obj_result instanceof BigDecimal)) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if ((obj_result instanceof Timestamp)) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next key from the CENMAM_SEQ_PROPERTIES sequence and sets it through
	 * setIdProperty, which marks it for insert. If the query returns no row, the key is left as it
	 * was. Call this before insert when the key is not set by hand.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_PROPERTIES.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdProperty(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and hands it back
	 * in finally, even when the query fails.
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
}
