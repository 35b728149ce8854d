/*
 * Maps one row of table CENBDT_PANEL_CONF_INFO onto an object whose nine columns each carry a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * send only the flagged columns, binding them in the same order they were listed before clearing
 * the flags on success. An OPTIMIST_LOCK counter guards writes: insert stores 1, update matches
 * the old value in its WHERE and stores the next one, and delete matches it too. Static helpers
 * run search, count, sum, max and min queries with caller-supplied WHERE and ORDER BY text, and
 * newId draws the key from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each column is held as three fields: the value, a Null flag that starts true until a setter or
 * loadResultSet says otherwise, and a Modified flag that decides whether insert and update include
 * that column.
 */
public class CenbdtPanelConfInfo {

	/**
	 * Key column; update and delete locate the row by this value together with optimistLock.
	 */
	private long idPanelConfInfo;
	private boolean idPanelConfInfoNull = true;
	private boolean idPanelConfInfoModified = false;

	private long idPanelConfiguration;
	private boolean idPanelConfigurationNull = true;
	private boolean idPanelConfigurationModified = false;

	private long idTypeInfoManage;
	private boolean idTypeInfoManageNull = true;
	private boolean idTypeInfoManageModified = false;

	private long calcOrder;
	private boolean calcOrderNull = true;
	private boolean calcOrderModified = false;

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

	public long getIdPanelConfInfo() {
		return this.idPanelConfInfo;
	}

	/**
	 * Marks the value as present and changed, so the next insert or update sends this column.
	 */
	public void setIdPanelConfInfo(long _idPanelConfInfo) {
		this.idPanelConfInfo = _idPanelConfInfo;
		this.idPanelConfInfoModified = true;
		this.idPanelConfInfoNull = false;
	}

	/**
	 * Stores 0 but raises the null flag, so insert and update bind SQL NULL rather than the 0 held
	 * here.
	 */
	public void setNullIdPanelConfInfo() {
		this.idPanelConfInfo = 0;
		this.idPanelConfInfoModified = true;
		this.idPanelConfInfoNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the column name; the result is a double even though the
	 * column is read as long.
	 */
	public static double sumIdPanelConfInfo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PANEL_CONF_INFO");
	}

	public boolean isNullIdPanelConfInfo() {
		return this.idPanelConfInfoNull;
	}

	public long getIdPanelConfiguration() {
		return this.idPanelConfiguration;
	}

	public void setIdPanelConfiguration(long _idPanelConfiguration) {
		this.idPanelConfiguration = _idPanelConfiguration;
		this.idPanelConfigurationModified = true;
		this.idPanelConfigurationNull = false;
	}

	public void setNullIdPanelConfiguration() {
		this.idPanelConfiguration = 0;
		this.idPanelConfigurationModified = true;
		this.idPanelConfigurationNull = true;
	}

	public static double sumIdPanelConfiguration(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PANEL_CONFIGURATION");
	}

	public boolean isNullIdPanelConfiguration() {
		return this.idPanelConfigurationNull;
	}

	public long getIdTypeInfoManage() {
		return this.idTypeInfoManage;
	}

	public void setIdTypeInfoManage(long _idTypeInfoManage) {
		this.idTypeInfoManage = _idTypeInfoManage;
		this.idTypeInfoManageModified = true;
		this.idTypeInfoManageNull = false;
	}

	public void setNullIdTypeInfoManage() {
		this.idTypeInfoManage = 0;
		this.idTypeInfoManageModified = true;
		this.idTypeInfoManageNull = true;
	}

	public static double sumIdTypeInfoManage(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TYPE_INFO_MANAGE");
	}

	public boolean isNullIdTypeInfoManage() {
		return this.idTypeInfoManageNull;
	}

	/**
	 * The getter returns 0 for a NULL column, so callers must check isNullCalcOrder to tell NULL
	 * from a stored 0.
	 */
	public long getCalcOrder() {
		return this.calcOrder;
	}

	public void setCalcOrder(long _calcOrder) {
		this.calcOrder = _calcOrder;
		this.calcOrderModified = true;
		this.calcOrderNull = false;
	}

	public void setNullCalcOrder() {
		this.calcOrder = 0;
		this.calcOrderModified = true;
		this.calcOrderNull = true;
	}

	public static double sumCalcOrder(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CALC_ORDER");
	}

	public boolean isNullCalcOrder() {
		return this.calcOrderNull;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * The null flag is derived from the argument, so passing null has the same effect as
	 * setNullCreateDate.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Does exactly what setCreateDate does, with the same null handling.
	 */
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
	 * Setting this before insert stops insert from filling UPDATE_DATE with the current time.
	 */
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

	/**
	 * Returns an empty string both for a null value and for the literal text "null", so only
	 * isNullUpdateProgram tells those cases apart.
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null)
			return "";
		else if (this.updateProgram.equals("null"))
			return "";
		else
			return this.updateProgram;
	}

	/**
	 * A null argument raises the null flag, making it the same as setNullUpdateProgram.
	 */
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

	/**
	 * Same mapping as getUpdateProgram: null or the text "null" both come back as an empty string.
	 */
	public String getUpdateUser() {
		if (this.updateUser == null)
			return "";
		else if (this.updateUser.equals("null"))
			return "";
		else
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

	/**
	 * insert, insertAll and update call this themselves with the value they wrote, so callers
	 * rarely need to set it.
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
	 * Copies through the setters, so every field of the new object is flagged modified and an
	 * insert of the copy sends all nine columns. Date fields end up referencing the same Date
	 * objects, and because the string getters are used, a stored text of "null" reaches the copy
	 * as an empty string.
	 */
	public CenbdtPanelConfInfo copy() {
		CenbdtPanelConfInfo newObj = new CenbdtPanelConfInfo();

		if (this.idPanelConfInfoNull)
			newObj.setNullIdPanelConfInfo();
		else
			newObj.setIdPanelConfInfo(this.getIdPanelConfInfo());

		if (this.idPanelConfigurationNull)
			newObj.setNullIdPanelConfiguration();
		else
			newObj.setIdPanelConfiguration(this.getIdPanelConfiguration());

		if (this.idTypeInfoManageNull)
			newObj.setNullIdTypeInfoManage();
		else
			newObj.setIdTypeInfoManage(this.getIdTypeInfoManage());

		if (this.calcOrderNull)
			newObj.setNullCalcOrder();
		else
			newObj.setCalcOrder(this.getCalcOrder());

		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so a later update
	 * sends only columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		this.idPanelConfInfoModified = false;
		this.idPanelConfigurationModified = false;
		this.idTypeInfoManageModified = false;
		this.calcOrderModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete so that every column counts as changed and a later insert sends the full
	 * row.
	 */
	protected void setModifiedFlags() {
		this.idPanelConfInfoModified = true;
		this.idPanelConfigurationModified = true;
		this.idTypeInfoManageModified = true;
		this.calcOrderModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Nine placeholders in column order; insertAll binds its parameters in exactly this order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PANEL_CONF_INFO(ID_PANEL_CONF_INFO,ID_PANEL_CONFIGURATION,ID_TYPE_INFO_MANAGE,CALC_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Builds an INSERT listing only flagged columns plus OPTIMIST_LOCK, which is always written as
	 * 1. Example: if only idPanelConfiguration and calcOrder were set, the statement lists
	 * ID_PANEL_CONFIGURATION, CALC_ORDER, CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK with five
	 * placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(156);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first column and a comma afterwards, so the lists never start
		// with a comma.
		char cFirstTime = ' ';
		// Defaults both dates to the current time when the caller has not set them; the setters
		// raise the modified flags, so these columns always appear in the list below.
		if (!this.createDateModified)
			this.setCreateDate(new Date(System.currentTimeMillis()));
		if (!this.updateDateModified)
			this.setUpdateDate(new Date(System.currentTimeMillis()));

		if (this.idPanelConfInfoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PANEL_CONF_INFO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idPanelConfigurationModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PANEL_CONFIGURATION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.idTypeInfoManageModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TYPE_INFO_MANAGE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.calcOrderModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALC_ORDER");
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

		// Because both date columns are always flagged by this point, cFirstTime is already a
		// comma here and the lock column is joined correctly.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 46 is only a starting capacity; StringBuffer grows as needed.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_PANEL_CONF_INFO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same flags as the columns
		// appended above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idPanelConfInfoModified) {
				if (this.idPanelConfInfoNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPanelConfInfo);
				iIndex++;
			}

			if (this.idPanelConfigurationModified) {
				if (this.idPanelConfigurationNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPanelConfiguration);
				iIndex++;
			}

			if (this.idTypeInfoManageModified) {
				if (this.idTypeInfoManageNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idTypeInfoManage);
				iIndex++;
			}

			if (this.calcOrderModified) {
				if (this.calcOrderNull == true)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.calcOrder);
				iIndex++;
			}

			// Dates are bound as Timestamp built from getTime, so the time of day held in the
			// millisecond value is kept, while a null is declared as DATE.
			if (this.createDateModified) {
				if (this.createDateNull == true)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull == true)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull == true)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			// The lock parameter is the last one and is always 1; the field is set to 1 before the
			// statement runs, so it reads 1 even if executeUpdate throws.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Flags are cleared only after the statement succeeded; after an exception they stay set
		// and a retry sends the same columns.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns whatever the modified flags say, binding NULL wherever a null flag
	 * is set. Unlike insert it does not default the dates, so dates never set are stored as NULL.
	 * OPTIMIST_LOCK is forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idPanelConfInfoNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPanelConfInfo);
			iIndex++;
			if (this.idPanelConfigurationNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPanelConfiguration);
			iIndex++;
			if (this.idTypeInfoManageNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idTypeInfoManage);
			iIndex++;
			if (this.calcOrderNull == true)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.calcOrder);
			iIndex++;
			if (this.createDateNull == true)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull == true)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateProgramNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (this.updateUserNull == true)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET clause from flagged columns plus OPTIMIST_LOCK and matches the row on the
	 * in-memory id and current lock value. When nothing is flagged it skips the database entirely
	 * and still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(174);
		char cFirstTime = ' ';
		// The lock column alone does not count as something to update.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idPanelConfInfoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PANEL_CONF_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idPanelConfigurationModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PANEL_CONFIGURATION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idTypeInfoManageModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TYPE_INFO_MANAGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.calcOrderModified) {
			strSet.append(cFirstTime);
			strSet.append("CALC_ORDER");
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
		// OPTIMIST_LOCK is appended unconditionally; if no other column was flagged the clause
		// would start with a space, but then hasColumnToUpdate stops it from being used.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDT_PANEL_CONF_INFO SET ");
			strSentence.append(strSet);
			// The three parameters after the SET values are the next lock value, the id and the
			// current lock value, bound in that order below.
			strSentence.append(" WHERE ID_PANEL_CONF_INFO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idPanelConfInfoModified) {
					if (this.idPanelConfInfoNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPanelConfInfo);
					iIndex++;
				}
				if (this.idPanelConfigurationModified) {
					if (this.idPanelConfigurationNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPanelConfiguration);
					iIndex++;
				}
				if (this.idTypeInfoManageModified) {
					if (this.idTypeInfoManageNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idTypeInfoManage);
					iIndex++;
				}
				if (this.calcOrderModified) {
					if (this.calcOrderNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.calcOrder);
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull == true)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				// Optimistic lock counter wraps back to 1 after 99
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE uses the in-memory id field, so if setIdPanelConfInfo was called since
				// loading, the new id is both set and searched for.
				psUpdate.setLong(iIndex, this.idPanelConfInfo);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this id with this lock value, for instance because
				// another writer has already moved the lock on; the in-memory lock and flags are
				// then left unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANEL_CONF_INFO");
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The lock field advances only after the row was written, so the next update matches
			// the value now stored.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	private static final String SQL_DELETE = "DELETE FROM CENBDT_PANEL_CONF_INFO WHERE ID_PANEL_CONF_INFO=? AND OPTIMIST_LOCK=?";

	/**
	 * Deletes the row matching both id and lock, throwing when nothing matched. On success all
	 * fields are flagged as modified so that a later insert writes the full row again.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idPanelConfInfo);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANEL_CONF_INFO");
		} finally {
			if (ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM CENBDT_PANEL_CONF_INFO WHERE ID_PANEL_CONF_INFO=?";

	/**
	 * Returns null when no row has this id; otherwise returns an object loaded from the first row
	 * with every modified flag cleared.
	 */
	public static CenbdtPanelConfInfo read(Connection _connection, long _idPanelConfInfo) throws SQLException {
		CenbdtPanelConfInfo refCenbdtPanelConfInfo = new CenbdtPanelConfInfo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPanelConfInfo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtPanelConfInfo.loadResultSet(rs);
		} else {
			refCenbdtPanelConfInfo = null;
		}
		ps.close();
		return refCenbdtPanelConfInfo;
	}

	/**
	 * Reads columns by name and calls wasNull right after each getter to set the matching null
	 * flag, then clears the modified flags so the object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idPanelConfInfo = _rs.getLong("ID_PANEL_CONF_INFO");
		this.idPanelConfInfoNull = _rs.wasNull();
		this.idPanelConfiguration = _rs.getLong("ID_PANEL_CONFIGURATION");
		this.idPanelConfigurationNull = _rs.wasNull();
		this.idTypeInfoManage = _rs.getLong("ID_TYPE_INFO_MANAGE");
		this.idTypeInfoManageNull = _rs.wasNull();
		this.calcOrder = _rs.getLong("CALC_ORDER");
		this.calcOrderNull = _rs.wasNull();
		// getDate is called twice here; when the value is not null, wasNull below refers to the
		// second call. A new Date is built from the milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		// Strings are stored as returned, so a NULL column leaves the field null while the getter
		// reports an empty string.
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Inserts _where and _sort verbatim after WHERE and ORDER BY, skipping either when it is null
	 * or blank, and loads every row into a Vector, which is empty when nothing matches. Example:
	 * where "CALC_ORDER > 2" and sort "CALC_ORDER" give SELECT * FROM CENBDT_PANEL_CONF_INFO WHERE
	 * CALC_ORDER > 2  ORDER BY CALC_ORDER.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PANEL_CONF_INFO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPanelConfInfoes = new Vector();
		while (ls_rs.next()) {
			CenbdtPanelConfInfo myCenbdtPanelConfInfo = new CenbdtPanelConfInfo();
			myCenbdtPanelConfInfo.loadResultSet(ls_rs);
			myCenbdtPanelConfInfoes.addElement(myCenbdtPanelConfInfo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtPanelConfInfoes;
	}

	/**
	 * Builds the same query as search but returns a lazy iterator; the statement and result set
	 * stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PANEL_CONF_INFO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtPanelConfInfoes = new SQLIterator(ls_rs);
		return itCenbdtPanelConfInfoes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANEL_CONF_INFO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sums the given column under an optional verbatim WHERE; SUM over no matching rows is SQL
	 * NULL, which getDouble turns into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PANEL_CONF_INFO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Wraps _columnName in _function, both as given, and returns the single result. BigDecimal
	 * results become Double, Timestamp results become java.sql.Date with the same milliseconds,
	 * and other types pass through. It returns null when no row comes back or the result is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PANEL_CONF_INFO ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Accepts any column name; a numeric column returned by the driver as BigDecimal comes back as
	 * a Double through functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of CENBDT_SEQ_PANEL_CONF_INFO through DUAL and stores it with the
	 * setter, so the id is flagged and a following insert includes it. If the query returns no row
	 * the id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_PANEL_CONF_INFO.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdPanelConfInfo(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence call and returns it in
	 * finally, even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether a row is waiting at the cursor, so hasNext needs no
	 * database call.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Advances to the first row immediately, so hasNext is correct before the first next call,
		 * and is false for an empty result.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds the object from the current row and only then advances the cursor. Calling it
		 * after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtPanelConfInfo myCenbdtPanelConfInfo = new CenbdtPanelConfInfo();
				myCenbdtPanelConfInfo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtPanelConfInfo;
			} else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself;
		 * searchIterator leaves both open until this is called.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
