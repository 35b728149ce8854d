/*
 * Maps rows of table CENBDT_GROUP_INFO_MANAGE to objects and writes them back through JDBC. Each
 * column is kept as a value plus a Null flag and a Modified flag. Setters raise the Modified flag,
 * and insert and update build their SQL only from the modified columns, binding values in the same
 * column order. The OPTIMIST_LOCK column is checked in the WHERE clause of update and delete, so a
 * row changed by another writer since it was read yields zero rows and an exception. The static
 * search, count, sum, min and max helpers add the caller's where and sort text to the SQL exactly
 * as given.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtGroupInfoManage {

	/**
	 * insertAll binds all nine placeholders in this column order, whatever the Modified flags say.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_GROUP_INFO_MANAGE" + 
		"(" + 
			"ID_GROUP_INFO_MANAGE," + 
			"ID_GROUP_INFO," + 
			"ID_INFO_MANAGEMENT," + 
			"ID_FILTER_PERIOD," + 
			"CREATE_DATE," + 
			"UPDATE_DATE," + 
			"UPDATE_PROGRAM," + 
			"UPDATE_USER," + 
			"OPTIMIST_LOCK" + 
		")" + 
		" VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * The row matches only when both the id and the lock equal the object's values, so a row whose
	 * lock was advanced by another update is left alone and executeUpdate returns 0.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_GROUP_INFO_MANAGE WHERE ID_GROUP_INFO_MANAGE=?" +
		" AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =
		"SELECT * FROM CENBDT_GROUP_INFO_MANAGE WHERE ID_GROUP_INFO_MANAGE=?";

    /**
     * Each column has three fields: the value, a Null flag that starts true so a new object
     * reports every column as null, and a Modified flag that starts false and decides which
     * columns insert and update send.
     */
    private long idGroupInfoManage;
	private boolean idGroupInfoManageNull=true;
	private boolean idGroupInfoManageModified=false;
    private long idGroupInfo;
	private boolean idGroupInfoNull=true;
	private boolean idGroupInfoModified=false;
    private long idInfoManagement;
	private boolean idInfoManagementNull=true;
	private boolean idInfoManagementModified=false;
    private long idFilterPeriod;
	private boolean idFilterPeriodNull=true;
	private boolean idFilterPeriodModified=false;
    private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
    private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
    private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
    private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
    private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	public long getIdGroupInfoManage() {
		return idGroupInfoManage;
	}
	/**
	 * Long setters store the value and mark it as modified and not null; a primitive can't hold
	 * SQL NULL, so the setNull variants store 0 and rely on the Null flag instead.
	 */
	public void setIdGroupInfoManage(long _idGroupInfoManage) {
		idGroupInfoManage = _idGroupInfoManage;
		idGroupInfoManageModified = true;
		idGroupInfoManageNull = false;
	}
	/**
	 * insert binds SQL NULL here because it checks the flag, but update and delete always bind the
	 * field itself in their WHERE clause, which would then be 0.
	 */
	public void setNullIdGroupInfoManage() {
		idGroupInfoManage = 0;
		idGroupInfoManageModified = true;
		idGroupInfoManageNull = true;
	}
	/**
	 * The sum helpers pass a fixed column name to sumByCriteria; the where text is added to the
	 * query as given.
	 */
	public static double sumIdGroupInfoManage(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_INFO_MANAGE");
	}
	public boolean isNullIdGroupInfoManage() {
		return idGroupInfoManageNull;
	}
	public long getIdGroupInfo() {
		return idGroupInfo;
	}
	public void setIdGroupInfo(long _idGroupInfo) {
		idGroupInfo = _idGroupInfo;
		idGroupInfoModified = true;
		idGroupInfoNull = false;
	}
	public void setNullIdGroupInfo() {
		idGroupInfo = 0;
		idGroupInfoModified = true;
		idGroupInfoNull = true;
	}
	public static double sumIdGroupInfo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_INFO");
	}
	public boolean isNullIdGroupInfo() {
		return idGroupInfoNull;
	}
	public long getIdInfoManagement() {
		return idInfoManagement;
	}
	public void setIdInfoManagement(long _idInfoManagement) {
		idInfoManagement = _idInfoManagement;
		idInfoManagementModified = true;
		idInfoManagementNull = false;
	}
	public void setNullIdInfoManagement() {
		idInfoManagement = 0;
		idInfoManagementModified = true;
		idInfoManagementNull = true;
	}
	public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
	}
	public boolean isNullIdInfoManagement() {
		return idInfoManagementNull;
	}
	public long getIdFilterPeriod() {
		return idFilterPeriod;
	}
	public void setIdFilterPeriod(long _idFilterPeriod) {
		idFilterPeriod = _idFilterPeriod;
		idFilterPeriodModified = true;
		idFilterPeriodNull = false;
	}
	public void setNullIdFilterPeriod() {
		idFilterPeriod = 0;
		idFilterPeriodModified = true;
		idFilterPeriodNull = true;
	}
	public static double sumIdFilterPeriod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FILTER_PERIOD");
	}
	public boolean isNullIdFilterPeriod() {
		return idFilterPeriodNull;
	}
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * The Null flag comes from the argument, so passing null has the same effect as
	 * setNullCreateDate; setCreateDateExtended below performs exactly the same steps.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	public void setCreateDateExtended(Date _createDate) { 
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull=true;
	}
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		updateDate = _updateDate;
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
		updateDateNull=true;
	}
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Returns "" both when the field is null and when it holds the text "null", while
	 * isNullUpdateProgram only reports the flag, so the two can disagree for the text "null".
	 */
	public String getUpdateProgram() {
		if (updateProgram==null) return "";
		if (updateProgram.equals("null")) return "";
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
		updateProgramNull=true;
	}
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	public String getUpdateUser() {
		if (updateUser==null) return "";
		if (updateUser.equals("null")) return "";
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
		updateUserNull=true;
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

	/**
	 * Values go through the setters, so every Modified flag of the copy ends up true whatever the
	 * source flags were, and an insert of the copy sends every column. Dates are shared by
	 * reference, and strings pass through the getters, so a stored "null" text becomes "".
	 */
	public CenbdtGroupInfoManage copy() {
		CenbdtGroupInfoManage newObj = new CenbdtGroupInfoManage();
		if (idGroupInfoManageNull) {
			newObj.setNullIdGroupInfoManage();
		} else {
			newObj.setIdGroupInfoManage(getIdGroupInfoManage());
		}
		if (idGroupInfoNull) {
			newObj.setNullIdGroupInfo();
		} else {
			newObj.setIdGroupInfo(getIdGroupInfo());
		}
		if (idInfoManagementNull) {
			newObj.setNullIdInfoManagement();
		} else {
			newObj.setIdInfoManagement(getIdInfoManagement());
		}
		if (idFilterPeriodNull) {
			newObj.setNullIdFilterPeriod();
		} else {
			newObj.setIdFilterPeriod(getIdFilterPeriod());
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
	 * Called after a successful insert or update and after loadResultSet, so a later update only
	 * sends columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idGroupInfoManageModified = false;
		idGroupInfoModified = false;
		idInfoManagementModified = false;
		idFilterPeriodModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	/**
	 * Used after delete, so every column counts as changed and a later insert of the same object
	 * sends all of them.
	 */
	protected void setModifiedFlags() {
		idGroupInfoManageModified = true;
		idGroupInfoModified = true;
		idInfoManagementModified = true;
		idFilterPeriodModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * The column list and the placeholder list are built from the Modified flags. For example, if
	 * only the two ids were set, the dates are defaulted and the statement lists
	 * ID_GROUP_INFO_MANAGE, ID_GROUP_INFO, CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK with five
	 * placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(154);
		StringBuffer strValues  = new StringBuffer(27 );

		// Holds a space before the first entry and a comma after it, so the lists get separators
		// without a trailing comma.
		char cFirstTime = ' ';
	
		// Only unmodified dates get the current time; an explicit setNullCreateDate counts as
		// modified, so NULL is stored instead.
		if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
		if (!updateDateModified) setUpdateDate(new Date(System.currentTimeMillis()));

		// Column names are written in double quotes, so they are matched exactly as written in
		// upper case.
		if (idGroupInfoManageModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP_INFO_MANAGE");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (idGroupInfoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP_INFO");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (idInfoManagementModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFO_MANAGEMENT");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (idFilterPeriodModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FILTER_PERIOD");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended whatever its flag, so the column list is never empty.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append (cFirstTime);
		strValues.append ('?');
		cFirstTime = ',';


		// The 48 is only a starting capacity for the fixed text; StringBuffer grows if it is
		// exceeded.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_GROUP_INFO_MANAGE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		//If we already got a connection, we just use it
		PreparedStatement ps = null;

		int iIndex = 1;
		try { 
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding repeats the same flag checks in the same order as the column list above; any
			// difference would shift values onto the wrong placeholders.
			if (idGroupInfoManageModified) {
				if (idGroupInfoManageNull) { ps.setNull(iIndex, Types.NUMERIC); }
				else { ps.setLong(iIndex, idGroupInfoManage); }
				iIndex++;
			}
			if (idGroupInfoModified) {
				if (idGroupInfoNull) { ps.setNull(iIndex, Types.NUMERIC); }
				else { ps.setLong(iIndex, idGroupInfo); }
				iIndex++;
			}
			if (idInfoManagementModified) {
				if (idInfoManagementNull) { ps.setNull(iIndex, Types.NUMERIC); }
				else { ps.setLong(iIndex, idInfoManagement); }
				iIndex++;
			}
			if (idFilterPeriodModified) {
				if (idFilterPeriodNull) { ps.setNull(iIndex, Types.NUMERIC); }
				else { ps.setLong(iIndex, idFilterPeriod); }
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) { ps.setNull(iIndex, Types.DATE); }
				else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) { ps.setNull(iIndex, Types.DATE); }
				else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) { ps.setNull(iIndex, Types.VARCHAR); }
				else { ps.setString(iIndex, updateProgram); }
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) { ps.setNull(iIndex, Types.VARCHAR); }
				else { ps.setString(iIndex, updateUser); }
				iIndex++;
			}
			// A new row always starts with lock 1, and the field is set to match. If executeUpdate
			// throws, the field already holds 1 and the Modified flags stay raised.
			ps.setLong(iIndex, 1); setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close(); 

		}
		// Reached only after executeUpdate succeeded; clearing the flags means a following update
		// sends nothing until a setter is called.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, this sends every column, including nulls, and does not default the dates, so
	 * a null date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		//If we already got a connection, we just use it
		PreparedStatement ps = null;

		int iIndex = 1;
		try { 
			ps = _connection.prepareStatement(SQL_INSERT_ALL);


			if (idGroupInfoManageNull) { ps.setNull(iIndex, Types.NUMERIC); }
			else { ps.setLong(iIndex, idGroupInfoManage); }
			iIndex++;
			if (idGroupInfoNull) { ps.setNull(iIndex, Types.NUMERIC); }
			else { ps.setLong(iIndex, idGroupInfo); }
			iIndex++;
			if (idInfoManagementNull) { ps.setNull(iIndex, Types.NUMERIC); }
			else { ps.setLong(iIndex, idInfoManagement); }
			iIndex++;
			if (idFilterPeriodNull) { ps.setNull(iIndex, Types.NUMERIC); }
			else { ps.setLong(iIndex, idFilterPeriod); }
			iIndex++;
			if (createDateNull) { ps.setNull(iIndex, Types.DATE); }
			else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
			iIndex++;
			if (updateDateNull) { ps.setNull(iIndex, Types.DATE); }
			else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
			iIndex++;
			if (updateProgramNull) { ps.setNull(iIndex, Types.VARCHAR); }
			else { ps.setString(iIndex, updateProgram); }
			iIndex++;
			if (updateUserNull) { ps.setNull(iIndex, Types.VARCHAR); }
			else { ps.setString(iIndex, updateUser); }
			iIndex++;
			ps.setLong(iIndex, 1); setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close(); 

		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * The SET clause lists the modified columns plus the next lock value, and the WHERE clause
	 * matches the current id and the lock held in the object.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(172);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Keeps the new lock value outside the try so it can be stored in the object after the
		// statement succeeds.
		long lNextOptimistLock=1;

		if (idGroupInfoManageModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_INFO_MANAGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGroupInfoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idInfoManagementModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAGEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idFilterPeriodModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_FILTER_PERIOD");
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
		// OPTIMIST_LOCK is always added to the SET text, but the statement only runs when at least
		// one other column was modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		// With nothing modified, no SQL is sent, the lock stays as it is, and the method still
		// returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
			strSentence.append("UPDATE CENBDT_GROUP_INFO_MANAGE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GROUP_INFO_MANAGE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idGroupInfoManageModified) {
					if (idGroupInfoManageNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
					else { psUpdate.setLong(iIndex, idGroupInfoManage); }
					iIndex++;
				}
				if (idGroupInfoModified) {
					if (idGroupInfoNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
					else { psUpdate.setLong(iIndex, idGroupInfo); }
					iIndex++;
				}
				if (idInfoManagementModified) {
					if (idInfoManagementNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
					else { psUpdate.setLong(iIndex, idInfoManagement); }
					iIndex++;
				}
				if (idFilterPeriodModified) {
					if (idFilterPeriodNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
					else { psUpdate.setLong(iIndex, idFilterPeriod); }
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) { psUpdate.setNull(iIndex, Types.DATE); }
					else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) { psUpdate.setNull(iIndex, Types.DATE); }
					else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
					else { psUpdate.setString(iIndex, updateProgram); }
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
					else { psUpdate.setString(iIndex, updateUser); }
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if (optimistLock<99) lNextOptimistLock = optimistLock+1;
				else lNextOptimistLock = 1;
				// For example, a held lock of 98 writes 99, and 99 writes 1; the old value is
				// bound last in the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the current field value, so calling setIdGroupInfoManage
				// before update targets the row with the new id, not the one originally read.
				psUpdate.setLong(iIndex, idGroupInfoManage);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the id is absent or the lock no longer matches; the exception
				// skips the lines below, so the object keeps its old lock and its Modified flags.
				if(psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUP_INFO_MANAGE");
			} finally {
				if (psUpdate != null) psUpdate.close(); 
			}
		// The object now holds the lock stored in the row, so a following update or delete matches
		// it.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		return true;
	}

	
    /**
     * Matches on id and lock like update; when no row matches, GcgcCorruptedRegisterException is
     * thrown and the flags are left unchanged.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idGroupInfoManage);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if(ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUP_INFO_MANAGE");
        } finally {    
            if (ps!=null) ps.close();
        }
        // The lock field keeps its old value; a later insert overwrites it with 1 anyway.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given id, otherwise an object filled by loadResultSet with
     * all Modified flags cleared. Closing the statement also closes its result set under JDBC.
     */
    public static CenbdtGroupInfoManage read(Connection _connection, long _idGroupInfoManage) throws SQLException {
        CenbdtGroupInfoManage refCenbdtGroupInfoManage = new CenbdtGroupInfoManage();
        PreparedStatement ps=null; ResultSet rs=null;
        int iIndex = 1;

        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idGroupInfoManage);
        iIndex++;
        rs=ps.executeQuery();

        if (rs.next()) {
            refCenbdtGroupInfoManage.loadResultSet(rs);
        } else {
            refCenbdtGroupInfoManage = null;
        }
        ps.close();
        return refCenbdtGroupInfoManage;
    }

	/**
	 * Reads columns by name and calls wasNull after each getter, because getLong returns 0 for SQL
	 * NULL and only wasNull tells the two apart.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idGroupInfoManage=_rs.getLong("ID_GROUP_INFO_MANAGE");
		idGroupInfoManageNull =_rs.wasNull();
		idGroupInfo=_rs.getLong("ID_GROUP_INFO");
		idGroupInfoNull =_rs.wasNull();
		idInfoManagement=_rs.getLong("ID_INFO_MANAGEMENT");
		idInfoManagementNull =_rs.wasNull();
		idFilterPeriod=_rs.getLong("ID_FILTER_PERIOD");
		idFilterPeriodNull =_rs.wasNull();
		// getDate may be called twice here, and wasNull reflects the last call, which in both
		// branches was on CREATE_DATE; the value is copied into a new Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) { createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); } else { createDate = null; }
		createDateNull = (_rs.wasNull());
		if (_rs.getDate("UPDATE_DATE") != null) { updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); } else { updateDate = null; }
		updateDateNull = (_rs.wasNull());
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull =_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull =_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull =_rs.wasNull();
		// A freshly loaded object reports no changes, so update sends nothing until a setter is
		// called.
		resetModifiedFlags();
	}

	/**
	 * A null or blank where or sort text is skipped. For example, search(c, "ID_GROUP_INFO=5",
	 * "CREATE_DATE") runs "SELECT * FROM CENBDT_GROUP_INFO_MANAGE WHERE ID_GROUP_INFO=5  ORDER BY
	 * CREATE_DATE ". Every row is loaded into the Vector, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_GROUP_INFO_MANAGE ";
		if(_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtGroupInfoManagees = new Vector();
		while (ls_rs.next()) {
			CenbdtGroupInfoManage myCenbdtGroupInfoManage = new CenbdtGroupInfoManage();
			myCenbdtGroupInfoManage.loadResultSet(ls_rs);
			myCenbdtGroupInfoManagees.addElement(myCenbdtGroupInfoManage);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtGroupInfoManagees;
	}

	/**
	 * Leaves the statement and result set open and returns them inside SQLIterator; the caller
	 * must call its close, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_GROUP_INFO_MANAGE ";
		if(_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtGroupInfoManagees = new SQLIterator(ls_rs);

		return itCenbdtGroupInfoManagees;
	}


	/**
	 * COUNT(*) always returns exactly one row, so next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GROUP_INFO_MANAGE ";
		if(_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * SUM over no matching rows or over only NULLs gives SQL NULL, which getDouble returns as 0,
	 * so such a result looks the same as a real sum of 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GROUP_INFO_MANAGE ";
		if(_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other types
	 * are returned as the driver gives them, and null comes back when there is no row or the value
	 * is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GROUP_INFO_MANAGE ";
		if(_where != null && _where.trim().length()>0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime()); 
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * The column name is added to the query as given, so any column or expression can be passed,
	 * unlike the fixed sum helpers.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_GROUP_INFO_MANAGE through DUAL and stores it
	 * through the setter, so the id counts as modified and insert sends it; when no row comes
	 * back, the id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_GROUP_INFO_MANAGE.NEXTVAL FROM DUAL");

			if (rs.next()) setIdGroupInfoManage(rs.getLong(1));
			
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}
	/**
	 * Borrows a connection from the Pool singleton and hands it back in finally, so it is returned
	 * even when the query throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = null;
		Connection conn = null;

		refPool = Pool.getInstance();
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Reads one row ahead: ne says whether the result set is on an unread row. With two rows, the
	 * constructor moves to row 1, the first next returns row 1 and moves to row 2, the second next
	 * returns row 2 and sets ne to false, and a third next throws NoSuchElementException.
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
			if (hasNext()) {
				CenbdtGroupInfoManage myCenbdtGroupInfoManage = new CenbdtGroupInfoManage();
				myCenbdtGroupInfoManage.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtGroupInfoManage;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closing the statement also closes its result set under JDBC, and calling close on a
		 * result set that is already closed does nothing.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
