/*
 * Maps rows of the CENMAM_ALARMS_CYCLE table to objects and back over JDBC. Each column is held as
 * a value plus a null flag and a modified flag. Setters raise both flags, and insert and update
 * build their column lists from the modified columns alone, binding parameters in one fixed column
 * order. OPTIMIST_LOCK acts as a row version: inserts write 1, while update and delete match on
 * ID_CYCLE plus the current lock and throw GcgcCorruptedRegisterException when no row matches. The
 * static read, search, searchIterator and count, sum, max and min helpers query the table and fill
 * objects through loadResultSet, which clears every modified flag. newId takes the next ID_CYCLE
 * from a database sequence, on a given connection or on one borrowed from the Pool.
 */
package com.cydenex.ocen.mam.alarms.persistence;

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
 * One instance mirrors one row. A new instance has every null flag set and no modified flag, so
 * inserting it unchanged writes only CREATE_DATE and OPTIMIST_LOCK.
 */
public class CenmamAlarmsCycle {
	/**
	 * The column order here fixes the bind order in insertAll: CYCLE and OBSERVATIONS come before
	 * OPTIMIST_LOCK, unlike the order of the field declarations.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_CYCLE(ID_CYCLE,ID_ALARM,DATE_BEGIN_TS,DATE_END_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,CYCLE,OBSERVATIONS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both placeholders must match, so a row whose OPTIMIST_LOCK has moved on is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_CYCLE WHERE ID_CYCLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_CYCLE WHERE ID_CYCLE=?";

	/**
	 * Each column has three fields: the value, a Null flag that starts true and a Modified flag
	 * that starts false. Primitive columns hold 0 while null.
	 */
	private long idCycle;
	private boolean idCycleNull = true;
	private boolean idCycleModified = false;
	private long idAlarm;
	private boolean idAlarmNull = true;
	private boolean idAlarmModified = false;
	private Timestamp dateBeginTs;
	private boolean dateBeginTsNull = true;
	private boolean dateBeginTsModified = false;
	private Timestamp dateEndTs;
	private boolean dateEndTsNull = true;
	private boolean dateEndTsModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long cycle;
	private boolean cycleNull = true;
	private boolean cycleModified = false;
	private String observations;
	private boolean observationsNull = true;
	private boolean observationsModified = false;

	public long getIdCycle() {
		return idCycle;
	}

	/**
	 * Marks the column as modified and non-null, so the next insert or update writes it.
	 */
	public void setIdCycle(long _idCycle) {
		idCycle = _idCycle;
		idCycleModified = true;
		idCycleNull = false;
	}

	/**
	 * Stores 0 but sets the null flag, so insert and update bind SQL NULL rather than 0.
	 */
	public void setNullIdCycle() {
		idCycle = 0L;
		idCycleModified = true;
		idCycleNull = true;
	}

	/**
	 * Sums ID_CYCLE over the rows matching _where; sumByCriteria describes the no-row case.
	 */
	public static double sumIdCycle(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CYCLE");
	}

	public boolean isNullIdCycle() {
		return idCycleNull;
	}

	public long getIdAlarm() {
		return idAlarm;
	}

	public void setIdAlarm(long _idAlarm) {
		idAlarm = _idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}

	public void setNullIdAlarm() {
		idAlarm = 0L;
		idAlarmModified = true;
		idAlarmNull = true;
	}

	public static double sumIdAlarm(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}

	public boolean isNullIdAlarm() {
		return idAlarmNull;
	}

	public Timestamp getDateBeginTs() {
		return dateBeginTs;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as
	 * setNullDateBeginTs.
	 */
	public void setDateBeginTs(Timestamp _dateBeginTs) {
		dateBeginTs = _dateBeginTs;
		dateBeginTsModified = true;
		dateBeginTsNull = (dateBeginTs==null);
	}

	public void setNullDateBeginTs() {
		dateBeginTs = null;
		dateBeginTsModified = true;
		dateBeginTsNull = true;
	}

	public boolean isNullDateBeginTs() {
		return dateBeginTsNull;
	}

	public Timestamp getDateEndTs() {
		return dateEndTs;
	}

	public void setDateEndTs(Timestamp _dateEndTs) {
		dateEndTs = _dateEndTs;
		dateEndTsModified = true;
		dateEndTsNull = (dateEndTs==null);
	}

	public void setNullDateEndTs() {
		dateEndTs = null;
		dateEndTsModified = true;
		dateEndTsNull = true;
	}

	public boolean isNullDateEndTs() {
		return dateEndTsNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}

	/**
	 * Same effect as setCreateDate; neither of the two create-date setters passes the value
	 * through a helper.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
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

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and takes the null flag from that stored result; setUpdateDateExtended keeps the
	 * argument unchanged.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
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
	 * Returns an empty string both when the field is null and when it holds the literal text
	 * "null"; isNullUpdateUser is the way to tell a real SQL NULL apart.
	 */
	public String getUpdateUser() {
		if( updateUser == null ) return "";
		if( updateUser.equals("null") ) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if( updateProgram == null ) return "";
		if( updateProgram.equals("null") ) return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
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

	/**
	 * This value is what update and delete match in their WHERE clause, so it must equal the row's
	 * current lock. Setting it does not add anything to update's SET list, which always writes the
	 * next lock value.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getCycle() {
		return cycle;
	}

	public void setCycle(long _cycle) {
		cycle = _cycle;
		cycleModified = true;
		cycleNull = false;
	}

	public void setNullCycle() {
		cycle = 0L;
		cycleModified = true;
		cycleNull = true;
	}

	public static double sumCycle(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CYCLE");
	}

	public boolean isNullCycle() {
		return cycleNull;
	}

	public String getObservations() {
		if( observations == null ) return "";
		if( observations.equals("null") ) return "";
		return observations;
	}

	public void setObservations(String _observations) {
		observations = _observations;
		observationsModified = true;
		observationsNull = (observations==null);
	}

	public void setNullObservations() {
		observations = null;
		observationsModified = true;
		observationsNull = true;
	}

	public boolean isNullObservations() {
		return observationsNull;
	}

	/**
	 * Works through the setters, so every column of the copy is flagged as modified and a
	 * following insert writes all of them. String columns are copied through their getters, so a
	 * literal "null" string becomes "", and the update date passes through setUpdateDate's helper
	 * again.
	 */
	public CenmamAlarmsCycle copy() {
		CenmamAlarmsCycle newObj = new CenmamAlarmsCycle();
		if (idCycleNull)
			newObj.setNullIdCycle();
		else
			newObj.setIdCycle(getIdCycle());
		if (idAlarmNull)
			newObj.setNullIdAlarm();
		else
			newObj.setIdAlarm(getIdAlarm());
		if (dateBeginTsNull)
			newObj.setNullDateBeginTs();
		else
			newObj.setDateBeginTs(getDateBeginTs());
		if (dateEndTsNull)
			newObj.setNullDateEndTs();
		else
			newObj.setDateEndTs(getDateEndTs());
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
		if (cycleNull)
			newObj.setNullCycle();
		else
			newObj.setCycle(getCycle());
		if (observationsNull)
			newObj.setNullObservations();
		else
			newObj.setObservations(getObservations());
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and after each load, so later writes
	 * include only the columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idCycleModified = false;
		idAlarmModified = false;
		dateBeginTsModified = false;
		dateEndTsModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		cycleModified = false;
		observationsModified = false;
	}

	/**
	 * Runs after delete, so a later insert writes every column of the object and can recreate the
	 * row in full.
	 */
	protected void setModifiedFlags() {
		idCycleModified = true;
		idAlarmModified = true;
		dateBeginTsModified = true;
		dateEndTsModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		cycleModified = true;
		observationsModified = true;
	}

	/**
	 * Writes a new row from the modified columns only. Flags are cleared only after executeUpdate
	 * succeeds, so on an SQLException the object keeps its changes for a retry.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(150);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime;
		int iIndex;
		PreparedStatement ps = null; // Preparo el objeto para realizar una sentencia preparada
		// cFirstTime starts as a space and becomes a comma after the first column, so the lists
		// need no trimming. For example, with ID_CYCLE and CYCLE modified the columns become
		// "ID_CYCLE","CREATE_DATE","CYCLE","OPTIMIST_LOCK" and the values ?,?,?,?
		cFirstTime = (char)32;
		// A CREATE_DATE the caller never set is filled with the current time, which also flags it
		// as modified so the column is included below.
		if (!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		if( idCycleModified ) {
			strColumns.append(cFirstTime).append('\"').append("ID_CYCLE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( idAlarmModified ) {
			strColumns.append(cFirstTime).append('\"').append("ID_ALARM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( dateBeginTsModified ) {
			strColumns.append(cFirstTime).append('\"').append("DATE_BEGIN_TS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( dateEndTsModified ) {
			strColumns.append(cFirstTime).append('\"').append("DATE_END_TS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( createDateModified ) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( updateDateModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( updateUserModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( updateProgramModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( cycleModified ) {
			strColumns.append(cFirstTime).append('\"').append("CYCLE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( observationsModified ) {
			strColumns.append(cFirstTime).append('\"').append("OBSERVATIONS").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, whatever its flags, so the column list is never
		// empty.
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO ").append("CENMAM_ALARMS_CYCLE").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		iIndex = 1; // Reseteo el índice pues se trata de una nueva sentencia
		try {
			ps = _connection.prepareStatement(strSentence.toString()); // Preparo el objeto para una nueva sentencia preparada
			// Binding walks the columns in the same order and under the same flags as the list
			// built above, so placeholder positions line up; changing one list without the other
			// binds values to the wrong columns.
			if( idCycleModified ) {
				if( idCycleNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCycle);
				}
				iIndex += 1;
			}
			if( idAlarmModified ) {
				if( idAlarmNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAlarm);
				}
				iIndex += 1;
			}
			if( dateBeginTsModified ) {
				if( dateBeginTsNull ) {
					ps.setNull(iIndex, Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex, dateBeginTs);
				}
				iIndex += 1;
			}
			if( dateEndTsModified ) {
				if( dateEndTsNull ) {
					ps.setNull(iIndex, Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex, dateEndTs);
				}
				iIndex += 1;
			}
			if( createDateModified ) {
				if( createDateNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The date is bound as a Timestamp built from its milliseconds, while its null
					// case is typed as Types.DATE.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex += 1;
			}
			if( updateDateModified ) {
				if( updateDateNull ) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex += 1;
			}
			if( updateUserModified ) {
				if( updateUserNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex += 1;
			}
			if( updateProgramModified ) {
				if( updateProgramNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex += 1;
			}
			if( cycleModified ) {
				if( cycleNull ) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, cycle);
				}
				iIndex += 1;
			}
			if( observationsModified ) {
				if( observationsNull ) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, observations);
				}
				iIndex += 1;
			}
			// A new row always starts at lock 1, whatever the in-memory value, and the object is
			// set to match so a following update finds it.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column in SQL_INSERT_ALL order and ignores the modified flags. Unlike insert,
	 * it leaves CREATE_DATE NULL when it was never set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if( idCycleNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCycle);
			}
			iIndex += 1;
			if( idAlarmNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarm);
			}
			iIndex += 1;
			if( dateBeginTsNull ) {
				ps.setNull(iIndex, Types.TIMESTAMP);
			} else {
				// Rebuilding the Timestamp from getTime() keeps only millisecond precision of the
				// stored value.
				ps.setTimestamp(iIndex, new Timestamp(dateBeginTs.getTime()));
			}
			iIndex += 1;
			if( dateEndTsNull ) {
				ps.setNull(iIndex, Types.TIMESTAMP);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(dateEndTs.getTime()));
			}
			iIndex += 1;
			if( createDateNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex += 1;
			if( updateDateNull ) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex += 1;
			if( updateUserNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex += 1;
			if( updateProgramNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex += 1;
			if( cycleNull ) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, cycle);
			}
			iIndex += 1;
			if( observationsNull ) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, observations);
			}
			iIndex += 1;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns to the row whose ID_CYCLE and OPTIMIST_LOCK equal the in-memory
	 * values, and advances the lock. When no column is modified no statement runs, true is still
	 * returned and the lock is left unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(172);
		char cFirstTime;
		boolean hasColumnToUpdate;
		PreparedStatement psUpdate = null; // Preparo el objeto para realizar una sentencia preparada
		int iIndex;
		long lNextOptimistLock = 1L;
		cFirstTime = (char)32;
		hasColumnToUpdate = false;
		if( idCycleModified ) {
			strSet.append(cFirstTime).append("ID_CYCLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idAlarmModified ) {
			strSet.append(cFirstTime).append("ID_ALARM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( dateBeginTsModified ) {
			strSet.append(cFirstTime).append("DATE_BEGIN_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( dateEndTsModified ) {
			strSet.append(cFirstTime).append("DATE_END_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( createDateModified ) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateDateModified ) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateUserModified ) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateProgramModified ) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( cycleModified ) {
			strSet.append(cFirstTime).append("CYCLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( observationsModified ) {
			strSet.append(cFirstTime).append("OBSERVATIONS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended to SET on every call but does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(68+strSet.length());
			// The two WHERE placeholders come after all the SET ones, so they are bound last.
			strSentence.append("UPDATE ").append("CENMAM_ALARMS_CYCLE").append(" SET ").append(strSet).append(" WHERE ID_CYCLE=? AND OPTIMIST_LOCK=?");
			iIndex = 1; // reseteo el índice pues se trata de una nueva sentencia
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString()); // Preparo el objeto para una nueva sentencia preparada
				if( idCycleModified ) {
					if( idCycleNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCycle);
					}
					iIndex += 1;
				}
				if( idAlarmModified ) {
					if( idAlarmNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAlarm);
					}
					iIndex += 1;
				}
				if( dateBeginTsModified ) {
					if( dateBeginTsNull ) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, dateBeginTs);
					}
					iIndex += 1;
				}
				if( dateEndTsModified ) {
					if( dateEndTsNull ) {
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex, dateEndTs);
					}
					iIndex += 1;
				}
				if( createDateModified ) {
					if( createDateNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex += 1;
				}
				if( updateDateModified ) {
					if( updateDateNull ) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex += 1;
				}
				if( updateUserModified ) {
					if( updateUserNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex += 1;
				}
				if( updateProgramModified ) {
					if( updateProgramNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex += 1;
				}
				if( cycleModified ) {
					if( cycleNull ) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, cycle);
					}
					iIndex += 1;
				}
				if( observationsModified ) {
					if( observationsNull ) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, observations);
					}
					iIndex += 1;
				}
				// the optimistic lock counter wraps back to 1 after 99
				if( optimistLock < 99 ) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}
				// For example, with optimistLock 42 the statement sets OPTIMIST_LOCK=43 where
				// OPTIMIST_LOCK=42, and with 99 it sets 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex += 1;
				// The WHERE clause binds the in-memory idCycle, so when ID_CYCLE is itself among
				// the modified columns the row is looked up by the new value.
				psUpdate.setLong(iIndex, idCycle);
				iIndex += 1;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the id is absent or another writer has already changed the lock.
				// The object then keeps its old lock and its modified flags.
				if( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_CYCLE");
				}
			} finally {
				if( psUpdate != null ) {
					psUpdate.close();
				}
			}
			// This happens only after success, so the object holds the lock now stored in the row,
			// ready for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row matching idCycle and the current lock, and throws
	 * GcgcCorruptedRegisterException when none matches. The in-memory values are kept.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCycle);
			iIndex += 1;
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_CYCLE");
			}
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id; otherwise it returns a fully loaded object with no
	 * modified flags. Closing the statement also releases its ResultSet.
	 */
	public static CenmamAlarmsCycle read(Connection _connection, long _idCycle) throws SQLException {
		CenmamAlarmsCycle refCenmamAlarmsCycle = new CenmamAlarmsCycle();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCycle);
		iIndex += 1;
		ResultSet rs = ps.executeQuery();
		if( rs.next() ) {
			refCenmamAlarmsCycle.loadResultSet(rs);
		} else {
			refCenmamAlarmsCycle = null;
		}
		ps.close();
		return refCenmamAlarmsCycle;
	}

	/**
	 * Reads columns by name. Each wasNull call reports on the read just before it, which for the
	 * date columns is the last getTimestamp or getDate call. Dates are copied into new
	 * java.sql.Date objects. Modified flags are cleared at the end, so calling update on a freshly
	 * loaded object runs no statement until a setter is called.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idCycle = _rs.getLong("ID_CYCLE"); idCycleNull = _rs.wasNull();
		idAlarm = _rs.getLong("ID_ALARM"); idAlarmNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_BEGIN_TS") != null)
			dateBeginTs = _rs.getTimestamp("DATE_BEGIN_TS");
		else
			dateBeginTs = null;
		dateBeginTsNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_END_TS") != null)
			dateEndTs = _rs.getTimestamp("DATE_END_TS");
		else
			dateEndTs = null;
		dateEndTsNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER"); updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM"); updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();
		cycle = _rs.getLong("CYCLE"); cycleNull = _rs.wasNull();
		observations = _rs.getString("OBSERVATIONS"); observationsNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort go into the SQL text as given and are skipped when null or blank. For
	 * example, _where "ID_ALARM=5" and _sort "CYCLE" give SELECT * FROM CENMAM_ALARMS_CYCLE WHERE
	 * ID_ALARM=5 ORDER BY CYCLE. All matching rows are loaded into the Vector before the statement
	 * is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_CYCLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query = query + "WHERE " + _where + " ";
		}
		if( (_sort != null) && (_sort.trim().length() > 0) ) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector<CenmamAlarmsCycle> myCenmamAlarmsCyclees = new Vector<CenmamAlarmsCycle>();
		while( ls_rs.next() ) {
			CenmamAlarmsCycle myCenmamAlarmsCycle = new CenmamAlarmsCycle();
			myCenmamAlarmsCycle.loadResultSet(ls_rs);
			myCenmamAlarmsCyclees.addElement(myCenmamAlarmsCycle);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlarmsCyclees;
	}

	/**
	 * Builds the same query as search but loads rows one at a time. The statement and result set
	 * stay open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_CYCLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query = query + "WHERE " + _where + " ";
		}
		if( (_sort != null) && (_sort.trim().length() > 0) ) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamAlarmsCyclees = new SQLIterator(ls_rs);
		return itCenmamAlarmsCyclees;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_CYCLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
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
	 * SUM over no matching rows yields SQL NULL, which getDouble reads as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS_CYCLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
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
	 * _function and _columnName are placed straight into the SQL text. A BigDecimal result becomes
	 * a Double and a Timestamp becomes a java.sql.Date. Other types pass through unchanged, and
	 * the result is null when the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS_CYCLE ";
		if( (_where != null) && (_where.trim().length() > 0) ) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof BigDecimal ) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if( obj_result instanceof Timestamp ) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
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
	 * Fetches NEXTVAL of CENMAM_SEQ_CYCLE_ALARMS through the DUAL table and stores it as the id,
	 * flagging it as modified. If the query returns no row, the id is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_CYCLE_ALARMS.NEXTVAL FROM DUAL");
			if( rs.next() ) {
				setIdCycle(rs.getLong(1));
			}
			rs.close();
		} finally {
			if( st != null ) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for newId(Connection) and hands it back in
	 * finally, even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor sits on an unread row, so hasNext needs
	 * no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so an empty result makes hasNext false at
			// once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances the cursor. Once the rows run out it throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if( hasNext() ) {
				CenmamAlarmsCycle myCenmamAlarmsCycle = new CenmamAlarmsCycle();
				myCenmamAlarmsCycle.loadResultSet(rs);
				ne = rs.next();
				return myCenmamAlarmsCycle;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that owns the ResultSet, then the ResultSet itself; callers of
		 * searchIterator must call this to release both.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
