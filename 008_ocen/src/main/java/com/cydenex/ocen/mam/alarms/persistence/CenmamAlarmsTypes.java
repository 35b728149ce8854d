package com.cydenex.ocen.mam.alarms.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence logic for DB table CENMAM_ALARMS_TYPES.
 */
public class CenmamAlarmsTypes {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_TYPES(ID_ALARM_TYPE,DESCRIPTION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,NUM_PERIODS,INSTANT_FLAG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_TYPES WHERE ID_ALARM_TYPE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_TYPES WHERE ID_ALARM_TYPE=?";
	/**
	 * Clave unica de Tipo de Alarma
	 * Mapped to DB column <code>ID_ALARM_TYPE<code>.<br>
	 *
	 */
	private long idAlarmType;
	private boolean idAlarmTypeNull = true;
	private boolean idAlarmTypeModified = false;
	/**
	 * Nombre/Titulo de Tipo de Alarma
	 * Mapped to DB column <code>DESCRIPTION<code>.<br>
	 *
	 */
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	/**
	 * Fecha de creacion
	 * Mapped to DB column <code>CREATE_DATE<code>.<br>
	 *
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	/**
	 * Fecha de modificacion
	 * Mapped to DB column <code>UPDATE_DATE<code>.<br>
	 *
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/**
	 * Programa Actualizacion
	 * Mapped to DB column <code>UPDATE_PROGRAM<code>.<br>
	 *
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Usuario Actualizacion
	 * Mapped to DB column <code>UPDATE_USER<code>.<br>
	 *
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Bloqueo Optimista
	 * Mapped to DB column <code>OPTIMIST_LOCK<code>.<br>
	 *
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Numero de periodos hacia atras
	 * Mapped to DB column <code>NUM_PERIODS<code>.<br>
	 *
	 */
	private long numPeriods;
	private boolean numPeriodsNull = true;
	private boolean numPeriodsModified = false;
	/**
	 * Alarma periodica o instantanea
	 * Mapped to DB column <code>INSTANT_FLAG<code>.<br>
	 *
	 */
	private boolean instantFlag;
	private boolean instantFlagNull = true;
	private boolean instantFlagModified = false;

	/**
	 * Getter method for the the field <code>ID_ALARM_TYPE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>idAlarmType<code>.
	 */
	public long getIdAlarmType() {
		return idAlarmType;
	}

	/**
	 * Setter method for the the field <code>ID_ALARM_TYPE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _idAlarmType New value for the field <code>idAlarmType<code>.
	 */
	public void setIdAlarmType(long _idAlarmType) {
		idAlarmType = _idAlarmType;
		idAlarmTypeModified = true;
		idAlarmTypeNull = false;
	}

	/**
	 * Set the field <code>ID_ALARM_TYPE<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullIdAlarmType() {
		idAlarmType = 0;
		idAlarmTypeModified = true;
		idAlarmTypeNull = true;
	}

	/**
	 * Calculates the sum of the column <code>ID_ALARM_TYPE</code> in table <code>CENMAM_ALARMS_TYPES</code>.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to make the sumatory to all the rows of the table.
	 * @return The double sumatory result, or 0 if there are no rows with the criteria in the table or the column was NULL in all of them.
	 * @exception SQLException In case of an SQL error.
	 */
	public static double sumIdAlarmType(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM_TYPE");
	}

	/**
	 * Returns the state of the field <code>ID_ALARM_TYPE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullIdAlarmType() {
		return idAlarmTypeNull;
	}

	/**
	 * Getter method for the the field <code>DESCRIPTION<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * An empty String instead of a null value, faciliting the presentation in the GUI.
	 * In any case, the null value flag must be checked when updating the DB table.
	 *
	 * @return The value of the field <code>description<code>.
	 */
	public String getDescription() {
		if (description == null) {
			return "";
		}
		if (description.equals("null")) {
			return "";
		}
		return description;
	}

	/**
	 * Setter method for the the field <code>DESCRIPTION<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _description New value for the field <code>description<code>.
	 */
	public void setDescription(String _description) {
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	/**
	 * Set the field <code>DESCRIPTION<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullDescription() {
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	/**
	 * Returns the state of the field <code>DESCRIPTION<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullDescription() {
		return descriptionNull;
	}

	/**
	 * Getter method for the the field <code>CREATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>createDate<code>.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Setter method for the the field <code>CREATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * The time is not taken into consideration.
	 *
	 * @param _createDate New value for the field <code>createDate<code>.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Setter method for the the field <code>CREATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * The time is kept.
	 *
	 * @param _createDate New value for the field <code>createDate<code>.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set the field <code>CREATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns the state of the field <code>CREATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Getter method for the the field <code>UPDATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>updateDate<code>.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Setter method for the the field <code>UPDATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * The time is not taken into consideration.
	 *
	 * @param _updateDate New value for the field <code>updateDate<code>.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Setter method for the the field <code>UPDATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * The time is kept.
	 *
	 * @param _updateDate New value for the field <code>updateDate<code>.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set the field <code>UPDATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns the state of the field <code>UPDATE_DATE<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Getter method for the the field <code>UPDATE_PROGRAM<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * An empty String instead of a null value, faciliting the presentation in the GUI.
	 * In any case, the null value flag must be checked when updating the DB table.
	 *
	 * @return The value of the field <code>updateProgram<code>.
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

	/**
	 * Setter method for the the field <code>UPDATE_PROGRAM<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _updateProgram New value for the field <code>updateProgram<code>.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set the field <code>UPDATE_PROGRAM<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns the state of the field <code>UPDATE_PROGRAM<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Getter method for the the field <code>UPDATE_USER<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 * An empty String instead of a null value, faciliting the presentation in the GUI.
	 * In any case, the null value flag must be checked when updating the DB table.
	 *
	 * @return The value of the field <code>updateUser<code>.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	/**
	 * Setter method for the the field <code>UPDATE_USER<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _updateUser New value for the field <code>updateUser<code>.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set the field <code>UPDATE_USER<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns the state of the field <code>UPDATE_USER<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Getter method for the the field <code>OPTIMIST_LOCK<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>optimistLock<code>.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setter method for the the field <code>OPTIMIST_LOCK<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _optimistLock New value for the field <code>optimistLock<code>.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set the field <code>OPTIMIST_LOCK<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Calculates the sum of the column <code>OPTIMIST_LOCK</code> in table <code>CENMAM_ALARMS_TYPES</code>.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to make the sumatory to all the rows of the table.
	 * @return The double sumatory result, or 0 if there are no rows with the criteria in the table or the column was NULL in all of them.
	 * @exception SQLException In case of an SQL error.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns the state of the field <code>OPTIMIST_LOCK<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Getter method for the the field <code>NUM_PERIODS<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>numPeriods<code>.
	 */
	public long getNumPeriods() {
		return numPeriods;
	}

	/**
	 * Setter method for the the field <code>NUM_PERIODS<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _numPeriods New value for the field <code>numPeriods<code>.
	 */
	public void setNumPeriods(long _numPeriods) {
		numPeriods = _numPeriods;
		numPeriodsModified = true;
		numPeriodsNull = false;
	}

	/**
	 * Set the field <code>NUM_PERIODS<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullNumPeriods() {
		numPeriods = 0;
		numPeriodsModified = true;
		numPeriodsNull = true;
	}

	/**
	 * Calculates the sum of the column <code>NUM_PERIODS</code> in table <code>CENMAM_ALARMS_TYPES</code>.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to make the sumatory to all the rows of the table.
	 * @return The double sumatory result, or 0 if there are no rows with the criteria in the table or the column was NULL in all of them.
	 * @exception SQLException In case of an SQL error.
	 */
	public static double sumNumPeriods(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PERIODS");
	}

	/**
	 * Returns the state of the field <code>NUM_PERIODS<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullNumPeriods() {
		return numPeriodsNull;
	}

	/**
	 * Getter method for the the field <code>INSTANT_FLAG<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return The value of the field <code>instantFlag<code>.
	 */
	public boolean getInstantFlag() {
		return instantFlag;
	}

	/**
	 * Setter method for the the field <code>INSTANT_FLAG<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @param _instantFlag New value for the field <code>instantFlag<code>.
	 */
	public void setInstantFlag(boolean _instantFlag) {
		instantFlag = _instantFlag;
		instantFlagModified = true;
		instantFlagNull = false;
	}

	/**
	 * Set the field <code>INSTANT_FLAG<code> in table <code>CENMAM_ALARMS_TYPES<code> to a NULL value.
	 */
	public void setNullInstantFlag() {
		instantFlag = false;
		instantFlagModified = true;
		instantFlagNull = true;
	}

	/**
	 * Calculates the sum of the column <code>INSTANT_FLAG</code> in table <code>CENMAM_ALARMS_TYPES</code>.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to make the sumatory to all the rows of the table.
	 * @return The double sumatory result, or 0 if there are no rows with the criteria in the table or the column was NULL in all of them.
	 * @exception SQLException In case of an SQL error.
	 */
	public static double sumInstantFlag(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "INSTANT_FLAG");
	}

	/**
	 * Returns the state of the field <code>INSTANT_FLAG<code> in table <code>CENMAM_ALARMS_TYPES<code>.
	 *
	 * @return <code>true</code> if the field is NULL, <code>false</code> otherwise.
	 */
	public boolean isNullInstantFlag() {
		return instantFlagNull;
	}

	/**
	 * Generates a copy of the current bean.
	 *
	 * @return The copy of the bean.
	 */
	public CenmamAlarmsTypes copy() {
		CenmamAlarmsTypes newObj = new CenmamAlarmsTypes();
		if (idAlarmTypeNull) {
			newObj.setNullIdAlarmType();
		} else {
			newObj.setIdAlarmType(getIdAlarmType());
		}

		if (descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(getDescription());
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

		if (numPeriodsNull) {
			newObj.setNullNumPeriods();
		} else {
			newObj.setNumPeriods(getNumPeriods());
		}

		if (instantFlagNull) {
			newObj.setNullInstantFlag();
		} else {
			newObj.setInstantFlag(getInstantFlag());
		}

		return newObj;
	}

	/**
	 * Set all the Modified flags to <code>false</code>.
	 */
	protected void resetModifiedFlags() {
		idAlarmTypeModified = false;
		descriptionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		numPeriodsModified = false;
		instantFlagModified = false;
	}

	/**
	 * Set all the Modified flags to <code>true</code>.
	 */
	protected void setModifiedFlags() {
		idAlarmTypeModified = true;
		descriptionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		numPeriodsModified = true;
		instantFlagModified = true;
	}

	/**
	 * Insert(<i>INSERT</i>) the current instance between the database records.
	 *
	 * @return <code>true</code> when the operation finishes.
	 * @param _connection SQL connection to be used.
	 * @exception SQLException If a SQL error ocurs.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		/* Create the SQL sentence */
		StringBuffer strColumns = new StringBuffer(134);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (idAlarmTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALARM_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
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
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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
		if (numPeriodsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_PERIODS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (instantFlagModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INSTANT_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_ALARMS_TYPES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		/* Execute the SQL sentence */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idAlarmTypeModified) {
				if (idAlarmTypeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAlarmType);
				}
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, description);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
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
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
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
			if (numPeriodsModified) {
				if (numPeriodsNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numPeriods);
				}
				iIndex++;
			}
			if (instantFlagModified) {
				if (instantFlagNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					if (instantFlag) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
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
	 * Insert(<i>INSERT</i>) the current instance between the database records.<br>
	 * All the database fields are inserted, including those not modified.<br>
	 * <p><b>Use with caution, as default values are changed</b>
	 *
	 * @return <code>true</code> when the operation finishes.
	 * @param _connection SQL connection to be used.
	 * @exception SQLException If a SQL error ocurs.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		/* Execute the SQL sentence */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idAlarmTypeNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAlarmType);
			}
			iIndex++;
			if (descriptionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, description);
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
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (numPeriodsNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, numPeriods);
			}
			iIndex++;
			if (instantFlagNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (instantFlag ? 1 : 0));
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
	 * Update(<i>UPDATE</i>) the current instance in the database records.
	 *
	 * @return <code>true</code> when the operation finishes, also when there are no columns to update.
	 * @param _connection SQL connection to be used.
	 * @exception GcgcCorruptedRegisterException If another user has updated or locked the register.
	 * @exception SQLException In case of an SQL error.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		/* Create the SQL sentence */
		StringBuffer strSet = new StringBuffer(152);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idAlarmTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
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
		if (numPeriodsModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PERIODS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (instantFlagModified) {
			strSet.append(cFirstTime);
			strSet.append("INSTANT_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		/* Execute the SQL sentence */
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENMAM_ALARMS_TYPES");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM_TYPE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idAlarmTypeModified) {
					if (idAlarmTypeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAlarmType);
					}
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, description);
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
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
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
				if (numPeriodsModified) {
					if (numPeriodsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, numPeriods);
					}
					iIndex++;
				}
				if (instantFlagModified) {
					if (instantFlagNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (instantFlag) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idAlarmType);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_TYPES");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete(<i>DELETE</i>) the current instance from the database.
	 *
	 * @return <code>true</code> if the instance was deleted.
	 * @param _connection SQL connection to be used.
	 * @exception GcgcCorruptedRegisterException If another user has updated or locked the register.
	 * @exception SQLException In case of an SQL error.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		/* Execute the SQL sentence */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAlarmType);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_TYPES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the complete data of the element identified by its main primary key fields.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _idAlarmType Field <code>ID_ALARM_TYPE</code>.
	 * @return A new <code>CenmamAlarmsTypes</code> instance with the values of the database record, or null if there is none.
	 * @exception SQLException In case of an SQL error.
	 */
	public static CenmamAlarmsTypes read(Connection _connection, long _idAlarmType) throws SQLException {
		CenmamAlarmsTypes refCenmamAlarmsTypes = new CenmamAlarmsTypes();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAlarmType);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamAlarmsTypes.loadResultSet(rs);
		} else {
			refCenmamAlarmsTypes = null;
		}
		ps.close();
		return refCenmamAlarmsTypes;
	}

	/**
	 * Sets all the values of the current bean from the columns in the corresponding table.
	 *
	 * @param _rs SQL result to be used
	 * @exception SQLException If a SQL error ocurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idAlarmType = _rs.getLong("ID_ALARM_TYPE");
		idAlarmTypeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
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
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		numPeriods = _rs.getLong("NUM_PERIODS");
		numPeriodsNull = _rs.wasNull();
		instantFlag = _rs.getBoolean("INSTANT_FLAG");
		instantFlagNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Static method to search by certain criteria.
	 * Criteria must be incorporated to the SQL string as defined format.
	 *
	 * @return Vector with instances of the class <code>CenmamAlarmsTypes></code>
	 *         associated to each record retrieved.
	 * @param _connection SQL connection to be used.
	 * @param _sort Defines the desired order in the search criteria.
	 * @param _where Defines the criteria; or null to make the search to all the rows of the table.
	 * @exception SQLException If a SQL error ocurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_TYPES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmamAlarmsTypes myCenmamAlarmsTypes;
		Vector myCenmamAlarmsTypeses = new Vector();
		while (ls_rs.next()) {
			myCenmamAlarmsTypes = new CenmamAlarmsTypes();
			myCenmamAlarmsTypes.loadResultSet(ls_rs);
			myCenmamAlarmsTypeses.addElement(myCenmamAlarmsTypes);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlarmsTypeses;
	}

	/**
	 * Static method to search by certain criteria.
	 * Criteria must be incorporated to the SQL string as defined format.
	 * Fields will be ordered by <code>_sort</code> string, as defined in
	 * <i>ORDER BY</i> clause of SQL.
	 *
	 * @return Iterator with instances of the class <code>CenmamAlarmsTypes></code>
	 *         associated to each record retrieved.
	 * @param _connection SQL connection to be used.
	 * @param _sort Defines the desired order in the search criteria.
	 * @param _where Defines the criteria; or null to make the search to all the rows of the table.
	 * @exception SQLException In case of SQL error.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_TYPES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		/* The iterator closes the result set and its statement */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamAlarmsTypeses;
		itCenmamAlarmsTypeses = new SQLIterator(ls_rs);
		return itCenmamAlarmsTypeses;
	}

	/**
	 * Count(<i>COUNT</i>) by certain criteria.
	 * The number of rows in the table that match the criteria will be returned.
	 *
	 * @return long with the number of records matching the search criteria.
	 * @param _connection SQL connection to be used.
	 * @param _where Defines the criteria; or null to make the counting to all the rows of the table.
	 * @exception SQLException If a SQL error ocurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_TYPES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Calculates the sum of a column in table <code>CENMAM_ALARMS_TYPES</code>.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to make the sumatory to all the rows of the table.
	 * @param _columnName string with the sum column name.
	 * @return The double sumatory result, or 0 if there are no rows with the criteria in the table, or the column was NULL in all of them.
	 * @exception SQLException In case of an SQL error.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS_TYPES ";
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
	 * Performs a function by a certain criteria in a column of the table.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to apply the function to all the rows of the table.
	 * @param _columnName string with the function column name.
	 * @param _function SQL function or pseudo-function (MAX, MIN, etc...).
	 * @return The result of the function by the column, or NULL if there are no rows with the criteria in the table.
	 * @exception SQLException In case of an SQL error.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS_TYPES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Retrieves the highest value of a column in table <code>CENMAM_ALARMS_TYPES</code>
	 * between all rows that match a certain criteria.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to find the max value to all the rows of the table.
	 * @param _columnName string with the max column name.
	 * @return The result of the function by the column, or NULL if there are no rows with the criteria in the table.
	 * @exception SQLException In case of an SQL error.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Retrieves the lowest value of a column in table <code>CENMAM_ALARMS_TYPES</code>
	 * between all rows that match a certain criteria.
	 *
	 * @param _connection SQL connection to be used.
	 * @param _where SQL <i>WHERE</i> clause (without the "WHERE" word); or null to find the min value to all the rows of the table.
	 * @param _columnName string with the min column name.
	 * @return The result of the function by the column, or NULL if there are no rows with the criteria in the table.
	 * @exception SQLException In case of an SQL error.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a new value in order to set it to the primary key of the table.
	 *
	 * @param _connection SQL connection to be used.
	 * @exception SQLException If a SQL error ocurs.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdAlarmType(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence(
				"CENMAM_SEQ_ALARMS_TYPES",
				getClass().getName(),
				_connection));
	}

	/**
	 * Generates a new value in order to set it to the primary key of the table.
	 *
	 * @exception SQLException If a SQL error ocurs.
	 */
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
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

	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs = null;
		boolean ne = true;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamAlarmsTypes myCenmamAlarmsTypes = new CenmamAlarmsTypes();
				myCenmamAlarmsTypes.loadResultSet(rs);
				ne = rs.next();
				return myCenmamAlarmsTypes;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
