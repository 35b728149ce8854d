package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class that represents the CENMAM_ACTIVE_ENTRY table
 */
public class CenmamActiveEntry {

	private static final String SQL_INSERT_ALL = "INSERT INTO "
			+ "CENMAM_ACTIVE_ENTRY(ID_ENTRY,ID_MEASURE,"
			+ "ID_ALARM,ACTIVE,CREATE_DATE,"
			+ "UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,"
			+ "ID_CONFIG_RECALC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE =
			"DELETE FROM CENMAM_ACTIVE_ENTRY WHERE ID_ENTRY=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =
			"SELECT * FROM CENMAM_ACTIVE_ENTRY WHERE ID_ENTRY=?";

	/**
	 * ID_ENTRY
	 */
	private long idEntry;

	/**
	 * ID_ENTRY
	 */
	private boolean idEntryNull = true;

	/**
	 * ID_ENTRY
	 */
	private boolean idEntryModified = false;

	/**
	 * ID_MEASURE
	 */
	private long idMeasure;

	/**
	 * ID_MEASURE
	 */
	private boolean idMeasureNull = true;

	/**
	 * ID_MEASURE
	 */
	private boolean idMeasureModified = false;

	/**
	 * ID_ALARM
	 */
	private long idAlarm;

	/**
	 * ID_ALARM
	 */
	private boolean idAlarmNull = true;

	/**
	 * ID_ALARM
	 */
	private boolean idAlarmModified = false;

	/**
	 * ACTIVE
	 */
	private boolean active;

	/**
	 * ACTIVE
	 */
	private boolean activeNull = true;

	/**
	 * ACTIVE
	 */
	private boolean activeModified = false;

	/**
	 * CREATE_DATE
	 */
	private java.sql.Date createDate;

	/**
	 * CREATE_DATE
	 */
	private boolean createDateNull = true;

	/**
	 * CREATE_DATE
	 */
	private boolean createDateModified = false;

	/**
	 * UPDATE_DATE
	 */
	private java.sql.Date updateDate;

	/**
	 * UPDATE_DATE
	 */
	private boolean updateDateNull = true;

	/**
	 * UPDATE_DATE
	 */
	private boolean updateDateModified = false;

	/**
	 * UPDATE_PROGRAM
	 */
	private String updateProgram;

	/**
	 * UPDATE_PROGRAM
	 */
	private boolean updateProgramNull = true;

	/**
	 * UPDATE_PROGRAM
	 */
	private boolean updateProgramModified = false;

	/**
	 * UPDATE_USER
	 */
	private String updateUser;

	/**
	 * UPDATE_USER
	 */
	private boolean updateUserNull = true;

	/**
	 * UPDATE_USER
	 */
	private boolean updateUserModified = false;

	/**
	 * OPTIMIST_LOCK
	 */
	private long optimistLock;

	/**
	 * OPTIMIST_LOCK
	 */
	private boolean optimistLockNull = true;

	/**
	 * OPTIMIST_LOCK
	 */
	private boolean optimistLockModified = false;

	/**
	 * ID_CONFIG_RECALC
	 */
	private long idConfigRecalc;

	/**
	 * ID_CONFIG_RECALC
	 */
	private boolean idConfigRecalcNull = true;

	/**
	 * ID_CONFIG_RECALC
	 */
	private boolean idConfigRecalcModified = false;

	/**
	 * Get ID_ENTRY
	 * @return ID_ENTRY
	 */
	public long getIdEntry() {
		return idEntry;
	}

	/**
	 * Set ID_ENTRY
	 * @param _idEntry new ID_ENTRY
	 */
	public void setIdEntry(long _idEntry) {
		idEntry = _idEntry;
		idEntryModified = true;
		idEntryNull = false;
	}

	/**
	 * Set ID_ENTRY to null
	 */
	public void setNullIdEntry() {
		idEntry = 0;
		idEntryModified = true;
		idEntryNull = true;
	}

	/**
	 * Java.lang.double result of summation of ID_ENTRY
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column ID_ENTRY
	 * @throws SQLException 
	 */
	 public static double sumIdEntry(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"ID_ENTRY");
	 }

	/**
	 * Get if ID_ENTRY is null
	 * @return if ID_ENTRY is null
	 */
	public boolean isNullIdEntry() {
		return idEntryNull;
	}

	/**
	 * Get ID_MEASURE
	 * @return ID_MEASURE
	 */
	public long getIdMeasure() {
		return idMeasure;
	}

	/**
	 * Set ID_MEASURE
	 * @param _idMeasure new ID_MEASURE
	 */
	public void setIdMeasure(long _idMeasure) {
		idMeasure = _idMeasure;
		idMeasureModified = true;
		idMeasureNull = false;
	}

	/**
	 * Set ID_MEASURE to null
	 */
	public void setNullIdMeasure() {
		idMeasure = 0;
		idMeasureModified = true;
		idMeasureNull = true;
	}

	/**
	 * Java.lang.double result of summation of ID_MEASURE
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column ID_MEASURE
	 * @throws SQLException 
	 */
	 public static double sumIdMeasure(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"ID_MEASURE");
	 }

	/**
	 * Get if ID_MEASURE is null
	 * @return if ID_MEASURE is null
	 */
	public boolean isNullIdMeasure() {
		return idMeasureNull;
	}

	/**
	 * Get ID_ALARM
	 * @return ID_ALARM
	 */
	public long getIdAlarm() {
		return idAlarm;
	}

	/**
	 * Set ID_ALARM
	 * @param _idAlarm new ID_ALARM
	 */
	public void setIdAlarm(long _idAlarm) {
		idAlarm = _idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}

	/**
	 * Set ID_ALARM to null
	 */
	public void setNullIdAlarm() {
		idAlarm = 0;
		idAlarmModified = true;
		idAlarmNull = true;
	}

	/**
	 * Java.lang.double result of summation of ID_ALARM
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column ID_ALARM
	 * @throws SQLException 
	 */
	 public static double sumIdAlarm(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"ID_ALARM");
	 }

	/**
	 * Get if ID_ALARM is null
	 * @return if ID_ALARM is null
	 */
	public boolean isNullIdAlarm() {
		return idAlarmNull;
	}

	/**
	 * Get ACTIVE
	 * @return ACTIVE
	 */
	public boolean getActive() {
		return active;
	}

	/**
	 * Set ACTIVE
	 * @param _active new ACTIVE
	 */
	public void setActive(boolean _active) {
		active = _active;
		activeModified = true;
		activeNull = false;
	}

	/**
	 * Set ACTIVE to null
	 */
	public void setNullActive() {
		active = false;
		activeModified = true;
		activeNull = true;
	}

	/**
	 * Java.lang.double result of summation of ACTIVE
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column ACTIVE
	 * @throws SQLException 
	 */
	 public static double sumActive(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"ACTIVE");
	 }

	/**
	 * Get if ACTIVE is null
	 * @return if ACTIVE is null
	 */
	public boolean isNullActive() {
		return activeNull;
	}

	/**
	 * Get CREATE_DATE
	 * @return CREATE_DATE
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Set CREATE_DATE
	 * @param _createDate new CREATE_DATE
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE
	 * @param _createDate new CREATE_DATE
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE to null
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Get if CREATE_DATE is null
	 * @return if CREATE_DATE is null
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Get UPDATE_DATE
	 * @return UPDATE_DATE
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Set UPDATE_DATE
	 * @param _updateDate new UPDATE_DATE
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE
	 * @param _updateDate new UPDATE_DATE
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE to null
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Get if UPDATE_DATE is null
	 * @return if UPDATE_DATE is null
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Get UPDATE_PROGRAM
	 * @return UPDATE_PROGRAM
	 */
	public String getUpdateProgram() {
		if (updateProgram == null){
			return "";
		}else if (updateProgram.equals("null")){
			return "";
		} else{
			return updateProgram;
		}
	}

	/**
	 * Set UPDATE_PROGRAM
	 * @param _updateProgram new UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set UPDATE_PROGRAM to null
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Get if UPDATE_PROGRAM is null
	 * @return if UPDATE_PROGRAM is null
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Get UPDATE_USER
	 * @return UPDATE_USER
	 */
	public String getUpdateUser() {
		if (updateUser == null){
			return "";
		}else if (updateUser.equals("null")){
			return "";
		} else{
			return updateUser;
		}
	}

	/**
	 * Set UPDATE_USER
	 * @param _updateUser new UPDATE_USER
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set UPDATE_USER to null
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Get if UPDATE_USER is null
	 * @return if UPDATE_USER is null
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Get OPTIMIST_LOCK
	 * @return OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set OPTIMIST_LOCK
	 * @param _optimistLock new OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set OPTIMIST_LOCK to null
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Java.lang.double result of summation of OPTIMIST_LOCK
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column OPTIMIST_LOCK
	 * @throws SQLException 
	 */
	 public static double sumOptimistLock(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	 }

	/**
	 * Get if OPTIMIST_LOCK is null
	 * @return if OPTIMIST_LOCK is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Get ID_CONFIG_RECALC
	 * @return ID_CONFIG_RECALC
	 */
	public long getIdConfigRecalc() {
		return idConfigRecalc;
	}

	/**
	 * Set ID_CONFIG_RECALC
	 * @param _idConfigRecalc new ID_CONFIG_RECALC
	 */
	public void setIdConfigRecalc(long _idConfigRecalc) {
		idConfigRecalc = _idConfigRecalc;
		idConfigRecalcModified = true;
		idConfigRecalcNull = false;
	}

	/**
	 * Set ID_CONFIG_RECALC to null
	 */
	public void setNullIdConfigRecalc() {
		idConfigRecalc = 0;
		idConfigRecalcModified = true;
		idConfigRecalcNull = true;
	}

	/**
	 * java.lang.double result of summation of ID_CONFIG_RECALC
	 * field. It applies the where criteria and send it to the
	 * server to calculate summation, and get the result.
	 * @param _connection Connection with the DataBase
	 * @param _where where clause
	 * @return sum of the column ID_CONFIG_RECALC
	 * @throws SQLException 
	 */
	 public static double sumIdConfigRecalc(Connection _connection, String _where)  throws SQLException {
		return sumByCriteria(_connection,_where,"ID_CONFIG_RECALC");
	 }

	/**
	 * Get if ID_CONFIG_RECALC is null
	 * @return if ID_CONFIG_RECALC is null
	 */
	public boolean isNullIdConfigRecalc() {
		return idConfigRecalcNull;
	}

	/**
	 * Clone the object
	 * @return the object's clone
	 */
	public CenmamActiveEntry copy() {
		CenmamActiveEntry newObj = new CenmamActiveEntry();
		if (idEntryNull) {
			newObj.setNullIdEntry();
		} else {
			newObj.setIdEntry(getIdEntry());
		}

		if (idMeasureNull) {
			newObj.setNullIdMeasure();
		} else {
			newObj.setIdMeasure(getIdMeasure());
		}

		if (idAlarmNull) {
			newObj.setNullIdAlarm();
		} else {
			newObj.setIdAlarm(getIdAlarm());
		}

		if (activeNull) {
			newObj.setNullActive();
		} else {
			newObj.setActive(getActive());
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

		if (idConfigRecalcNull) {
			newObj.setNullIdConfigRecalc();
		} else {
			newObj.setIdConfigRecalc(getIdConfigRecalc());
		}

		return newObj;
	}

	/**
	 * Reset all the modifications flags.
	 */
	protected void resetModifiedFlags() {
		idEntryModified = false;
		idMeasureModified = false;
		idAlarmModified = false;
		activeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idConfigRecalcModified = false;
	}

	/**
	 * Set all the modification flags.
	 */
	protected void setModifiedFlags() {
		idEntryModified = true;
		idMeasureModified = true;
		idAlarmModified = true;
		activeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idConfigRecalcModified = true;
	}

	/**
	 * Insert a new CenmamActiveEntry into the database.
	 * @param _connection Connection with the DataBase
	 * @return wherther the insertion was done without errors.
	 * @throws SQLException if the insertion had any error.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		int iIndex;
		StringBuffer strColumns = new StringBuffer(138);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		if (idEntryModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ENTRY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idMeasureModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MEASURE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idAlarmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ALARM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idConfigRecalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CONFIG_RECALC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		final StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_ACTIVE_ENTRY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			/*
			 * get ID_ENTRY value.
			 */
			if (idEntryModified) {
				if (idEntryNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idEntry);
				}
				iIndex++;
			}
			/*
			 * get ID_MEASURE value.
			 */
			if (idMeasureModified) {
				if (idMeasureNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idMeasure);
				}
				iIndex++;
			}
			/*
			 * get ID_ALARM value.
			 */
			if (idAlarmModified) {
				if (idAlarmNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAlarm);
				}
				iIndex++;
			}
			/*
			 * get ACTIVE value.
			 */
			if (activeModified) {
				if (activeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (active) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			/*
			 * get CREATE_DATE value.
			 */
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex,
									new java.sql.Timestamp(createDate
											.getTime()));
				}
				iIndex++;
			}
			/*
			 * get UPDATE_DATE value.
			 */
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex,
									new java.sql.Timestamp(updateDate
											.getTime()));
				}
				iIndex++;
			}
			/*
			 * get UPDATE_PROGRAM value.
			 */
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			/*
			 * get UPDATE_USER value.
			 */
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			/*
			 * get ID_CONFIG_RECALC value.
			 */
			if (idConfigRecalcModified) {
				if (idConfigRecalcNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConfigRecalc);
				}
				iIndex++;
			}
			/*
			 * get OPTIMIST_LOCK value.
			 */
			ps.setLong(iIndex, 1);
			setOptimistLock((long)1);
			/*
			 * do insertion.
			 */
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert a new CenmamActiveEntry with all its fields into the database.
	 * NOTE. The table CENMAM_ACTIVE_ENTRY needs to have all its columns.
	 * @param _connection Connection with the DataBase
	 * @return wherther the insertion was done without errors.
	 * @throws SQLException if the insertion had any error.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		int iIndex;

		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			/*
			 * get ID_ENTRY value.
			 */
			if (idEntryNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idEntry);
			}
			iIndex++;
			/*
			 * get ID_MEASURE value.
			 */
			if (idMeasureNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMeasure);
			}
			iIndex++;
			/*
			 * get ID_ALARM value.
			 */
			if (idAlarmNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarm);
			}
			iIndex++;
			/*
			 * get ACTIVE value.
			 */
			if (activeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, active ? 1 : 0);
			}
			iIndex++;
			/*
			 * get CREATE_DATE value.
			 */
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex,
								new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			/*
			 * get UPDATE_DATE value.
			 */
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex,
								new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			/*
			 * get UPDATE_PROGRAM value.
			 */
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			/*
			 * get UPDATE_USER value.
			 */
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			/*
			 * get ID_CONFIG_RECALC value.
			 */
			if (idConfigRecalcNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConfigRecalc);
			}
			iIndex++;
			/*
			 * get OPTIMIST_LOCK value.
			 */
			ps.setLong(iIndex, 1);
			setOptimistLock((long)1);
			/*
			 * do insertion.
			 */
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Update a CenmamActiveEntry in the database.
	 * @param _connection Connection with the DataBase
	 * @return true if the update was done without errors.
	 * @throws GcgcCorruptedRegisterException thrown if there is some inconsicency between registers.
	 * @throws SQLException if the update had any error.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		int iIndex;
		StringBuffer strSet = new StringBuffer(158);
		char cFirstTime = ' ';
		long lNextOptimistLock = 1;
		boolean hasColumnToUpdate = false;

		if (idEntryModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ENTRY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idMeasureModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idAlarmModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (activeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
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

		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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

		if (idConfigRecalcModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONFIG_RECALC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			final StringBuffer strSentence = new StringBuffer(68+strSet.length());
			strSentence.append("UPDATE CENMAM_ACTIVE_ENTRY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ENTRY=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				/*
				 * get ID_ENTRY.
				 */
				if (idEntryModified) {
					if (idEntryNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idEntry);
					}
					iIndex++;
				}
				/*
				 * get ID_MEASURE.
				 */
				if (idMeasureModified) {
					if (idMeasureNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idMeasure);
					}
					iIndex++;
				}
				/*
				 * get ID_ALARM.
				 */
				if (idAlarmModified) {
					if (idAlarmNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAlarm);
					}
					iIndex++;
				}
				/*
				 * get ACTIVE.
				 */
				if (activeModified) {
					if (activeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (active) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				/*
				 * get CREATE_DATE.
				 */
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
											  new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				/*
				 * get UPDATE_DATE.
				 */
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
											  new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				/*
				 * get UPDATE_PROGRAM.
				 */
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				/*
				 * get UPDATE_USER.
				 */
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				/*
				 * get ID_CONFIG_RECALC.
				 */
				if (idConfigRecalcModified) {
					if (idConfigRecalcNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConfigRecalc);
					}
					iIndex++;
				}

				/*
				 * prepare the OPTIMIST_LOCK value for the next time it should be read.
				 */
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				/*
				 * get the key and the optimist lock column.
				 */
				psUpdate.setLong(iIndex, idEntry);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				/*
				 * do update.
				 */
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ACTIVE_ENTRY");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete CenmamActiveEntry from the database.
	 * @param _connection Connection with the DataBase
	 * @return true if CenmamActiveEntry was successfully deleted.
	 * @throws GcgcCorruptedRegisterException thrown if there is some inconsicency between registers.
	 * @throws SQLException if there is some problem with the SQL sentence.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		int iIndex;

		PreparedStatement ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEntry);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ACTIVE_ENTRY");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read the CenmamActiveEntry from the database.
	 * @param _connection Connection with the DataBase
	 * @param _idEntry ID_ENTRY
	 * @return the CenmamActiveEntry found (if exists) or null if not.
	 * @throws SQLException if there is some problem with the SQL sentence.
	 */
	public static CenmamActiveEntry read(Connection _connection, long _idEntry) throws SQLException {
		CenmamActiveEntry refCenmamActiveEntry = new CenmamActiveEntry();
		PreparedStatement ps = null;
		int iIndex;

		iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEntry);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamActiveEntry.loadResultSet(rs);
		} else {
			refCenmamActiveEntry = null;
		}
		ps.close();
		return refCenmamActiveEntry;
	}

	/**
	 * Method loadResultSet.
	 * @param _rs ResultSet
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idEntry = _rs.getLong("ID_ENTRY");
		idEntryNull = _rs.wasNull();
		idMeasure = _rs.getLong("ID_MEASURE");
		idMeasureNull = _rs.wasNull();
		idAlarm = _rs.getLong("ID_ALARM");
		idAlarmNull = _rs.wasNull();
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate(
					"CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate(
					"UPDATE_DATE").getTime());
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
		idConfigRecalc = _rs.getLong("ID_CONFIG_RECALC");
		idConfigRecalcNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Get a vector of fields
	 * @param _connection Connection
	 * @param _where where clause.
	 * @param _sort sort criteria
	 * @return Vector with all the registers
	 * @throws SQLException 
	 */
	 public static Vector search(Connection _connection, String _where, String _sort)  throws SQLException {
		Statement myStatement;
		ResultSet ls_rs;
		String query = "SELECT * FROM CENMAM_ACTIVE_ENTRY ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCenmamActiveEntryes = new Vector();
		while (ls_rs.next()) {
			CenmamActiveEntry myCenmamActiveEntry = new CenmamActiveEntry();
			myCenmamActiveEntry.loadResultSet(ls_rs);
			myCenmamActiveEntryes.addElement(myCenmamActiveEntry);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamActiveEntryes;
	}

	/**
	 * Get a iterator of CenmamActiveEntry
	 * @param _connection Connection
	 * @param _where where clause.
	 * @param _sort sort criteria
	 * @return Iterator of CenmamActiveEntry
	 * @throws SQLException 
	 */
	 public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)  throws SQLException {
		Statement myStatement;
		ResultSet ls_rs;
		String query = "SELECT * FROM CENMAM_ACTIVE_ENTRY ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamActiveEntryes = new SQLIterator(ls_rs);
		return itCenmamActiveEntryes;
	}

	/**
	 * Get the number of fields that match the criteria
	 * @param _connection Connection
	 * @param _where where clause.
	 * @return number of registers that match the criteria
	 * @throws SQLException 
	 */
	 public static long countByCriteria(Connection _connection, String _where)  throws SQLException {
		Statement myStatement;
		ResultSet ls_rs;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ACTIVE_ENTRY ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Get the sum of a field
	 * @param _connection Connection
	 * @param _where where clause
	 * @param _columnName Column name
	 * @return Summatory
	 * @throws SQLException 
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		Statement myStatement;
		ResultSet ls_rs;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ACTIVE_ENTRY ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Get the function with the field and the criteria that you send.
	 * @param _connection Connection
	 * @param _where where clause
	 * @param _columnName Column name
	 * @param _function function
	 * @return result of the function of the _columnName.
	 * @throws SQLException 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)  throws SQLException {
		Statement myStatement;
		ResultSet ls_rs;
		Object obj_result = null;
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ACTIVE_ENTRY ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Get the Max
	 * @param _connection Connection
	 * @param _where where clause.
	 * @param _columnName Column name
	 * @return result object
	 * @throws SQLException 
	 */
	 public static Object maxByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,"MAX");
	 }

	/**
	 * Get the Min
	 * @param _connection Connection
	 * @param _where where clause.
	 * @param _columnName Column name
	 * @return result object
	 * @throws SQLException 
	 */
	 public static Object minByCriteria(Connection _connection, String _where, String _columnName)  throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,"MIN");
	 }

	/**
	 * Get the next value of the auxiliar sequence for get the secuential new Id
	 * @param _connection Connection
	 * @throws SQLException 
	 */
	public void newId(Connection _connection) throws SQLException {
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_ACTIVE_ENTRY.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdEntry(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}

	}

	/**
	 * Get the next value of the auxiliar sequence for get the secuential new Id
	 * @throws SQLException 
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
	 * Class SQLIterator
	 * Class implementing a SQLIterator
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

		public Object next() throws SQLException {
		       if (this.hasNext()) {	
		           CenmamActiveEntry myCenmamActiveEntry = new CenmamActiveEntry();
		           myCenmamActiveEntry.loadResultSet(rs);
		           ne = rs.next();
		           return myCenmamActiveEntry;
		       }
			   throw new NoSuchElementException();
		}

		public void close()  throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
