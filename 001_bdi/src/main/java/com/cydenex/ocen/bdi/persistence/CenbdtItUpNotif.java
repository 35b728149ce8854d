/*
 * Maps one row of table CENBDT_IT_UP_NOTIF to an object and provides the SQL to insert, update,
 * delete, read and search such rows through a JDBC Connection. Each column is held as a value plus
 * two flags: one says the value is SQL NULL and one says it changed since the last load or write.
 * insert and update read the changed flags to build statements that carry only those columns, and
 * they clear the flags after the statement succeeds. update and delete match the row on ID_NOTIF
 * and the OPTIMIST_LOCK value held in memory, which update then moves forward. Static helpers run
 * search, count, sum, min and max queries from caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtItUpNotif {
	/**
	 * Lists all ten columns and ten placeholders in a fixed order; insertAll binds its parameters
	 * in exactly this order, so a column added here needs a matching bind at the same position
	 * there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_IT_UP_NOTIF(" +
			"ID_NOTIF," +
			"ID_UP_SEC," +
			"ID_CORREO_GRUPO," +
			"ID_CORREO_ELECTRONICO," +
			"EMAIL," +
			"CREATE_DATE," +
			"UPDATE_DATE," +
			"UPDATE_USER," +
			"UPDATE_PROGRAM," +
			"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Parameter 1 is the row id and parameter 2 the lock value; delete binds them in that order.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_IT_UP_NOTIF WHERE ID_NOTIF=?";

	/**
	 * Every column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. A fresh object is therefore all-NULL with nothing changed,
	 * and insert on it writes only OPTIMIST_LOCK.
	 */
	private long idNotif;
	private boolean idNotifNull = true;
	private boolean idNotifModified = false;
	private long idUpSec;
	private boolean idUpSecNull = true;
	private boolean idUpSecModified = false;
	private long idCorreoGrupo;
	private boolean idCorreoGrupoNull = true;
	private boolean idCorreoGrupoModified = false;
	private long idCorreoElectronico;
	private boolean idCorreoElectronicoNull = true;
	private boolean idCorreoElectronicoModified = false;
	private String email;
	private boolean emailNull = true;
	private boolean emailModified = false;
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


	public long getIdNotif() {
		return idNotif;
	}

	public void setIdNotif(long _idNotif) {
		this.idNotif = _idNotif;
		this.idNotifModified = true;
		this.idNotifNull = false;
	}

	/**
	 * Stores 0 but marks the column both NULL and modified, so the next insert or update sends SQL
	 * NULL for it rather than skipping it.
	 */
	public void setNullIdNotif() {
		this.idNotif = (long)0;
		this.idNotifModified = true;
		this.idNotifNull = true;
	}

	/**
	 * Sums the column over the rows matched by the WHERE text, using sumByCriteria; the other sum
	 * methods differ only in the column name they pass.
	 */
	public static double sumIdNotif(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_NOTIF");
	}

	public boolean isNullIdNotif() {
		return idNotifNull;
	}

	public long getIdUpSec() {
		return idUpSec;
	}

	public void setIdUpSec(long _idUpSec) {
		this.idUpSec = _idUpSec;
		this.idUpSecModified = true;
		this.idUpSecNull = false;
	}

	public void setNullIdUpSec() {
		this.idUpSec = (long)0;
		this.idUpSecModified = true;
		this.idUpSecNull = true;
	}

	public static double sumIdUpSec(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UP_SEC");
	}

	public boolean isNullIdUpSec() {
		return idUpSecNull;
	}

	public long getIdCorreoGrupo() {
		return idCorreoGrupo;
	}

	public void setIdCorreoGrupo(long _idCorreoGrupo) {
		this.idCorreoGrupo = _idCorreoGrupo;
		this.idCorreoGrupoModified = true;
		this.idCorreoGrupoNull = false;
	}

	public void setNullIdCorreoGrupo() {
		this.idCorreoGrupo = (long)0;
		this.idCorreoGrupoModified = true;
		this.idCorreoGrupoNull = true;
	}

	public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
	}

	public boolean isNullIdCorreoGrupo() {
		return idCorreoGrupoNull;
	}

	public long getIdCorreoElectronico() {
		return idCorreoElectronico;
	}

	public void setIdCorreoElectronico(long _idCorreoElectronico) {
		this.idCorreoElectronico = _idCorreoElectronico;
		this.idCorreoElectronicoModified = true;
		this.idCorreoElectronicoNull = false;
	}

	public void setNullIdCorreoElectronico() {
		this.idCorreoElectronico = (long)0;
		this.idCorreoElectronicoModified = true;
		this.idCorreoElectronicoNull = true;
	}

	public static double sumIdCorreoElectronico(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
	}

	public boolean isNullIdCorreoElectronico() {
		return idCorreoElectronicoNull;
	}

	/**
	 * Returns "" both for a real null and for the literal text "null"; use isNullEmail to learn
	 * whether the column is actually NULL.
	 */
	public String getEmail() {
		if(email == null)
			return "";
		if (email.equals("null"))
			return "";

		return email;
	}

	public void setEmail(String _email) {
		this.email = _email;
		this.emailModified = true;
		// The Null flag follows the argument, so setEmail(null) has the same effect as
		// setNullEmail.
		this.emailNull = (email == null);
	}

	public void setNullEmail() {
		this.email = null;
		this.emailModified = true;
		this.emailNull = true;
	}

	public boolean isNullEmail() {
		return emailNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// The value goes through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setCreateDateExtended below stores the Date exactly as given.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateUser() {
		if(updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";

		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if(updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = (long)0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Every column is written through a setter, so the copy has all Modified flags set and an
	 * insert of it writes every column. Text columns go through the getters, so a stored text of
	 * "null" becomes "" in the copy. Dates go through setCreateDate and setUpdateDate and so pass
	 * through the helper again.
	 */
	public CenbdtItUpNotif copy() {
		CenbdtItUpNotif newObj = new CenbdtItUpNotif();
		if(this.idNotifNull)
			newObj.setNullIdNotif();
		else
			newObj.setIdNotif(this.getIdNotif());
		if(this.idUpSecNull)
			newObj.setNullIdUpSec();
		else
			newObj.setIdUpSec(this.getIdUpSec());
		if(this.idCorreoGrupoNull)
			newObj.setNullIdCorreoGrupo();
		else
			newObj.setIdCorreoGrupo(this.getIdCorreoGrupo());
		if(this.idCorreoElectronicoNull)
			newObj.setNullIdCorreoElectronico();
		else
			newObj.setIdCorreoElectronico(this.getIdCorreoElectronico());
		if(this.emailNull)
			newObj.setNullEmail();
		else
			newObj.setEmail(this.getEmail());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so that the next
	 * update only sends later changes.
	 */
	protected void resetModifiedFlags() {
		idNotifModified = false;
		idUpSecModified = false;
		idCorreoGrupoModified = false;
		idCorreoElectronicoModified = false;
		emailModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete; marking every column changed means a later insert writes the whole row
	 * again.
	 */
	protected void setModifiedFlags() {
		idNotifModified = true;
		idUpSecModified = true;
		idCorreoGrupoModified = true;
		idCorreoElectronicoModified = true;
		emailModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds their values in
	 * the same order, and always returns true; a database error is thrown as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(148);
		StringBuffer strValues = new StringBuffer(30);
		// Holds a space before the first column and a comma before each later one. With only
		// idNotif and email modified the column list becomes ' "ID_NOTIF","EMAIL","OPTIMIST_LOCK"'
		// and the value list ' ?,?,?'.
		char cFirstTime = ' ';
		if(idNotifModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NOTIF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idUpSecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UP_SEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCorreoGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCorreoElectronicoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_ELECTRONICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(emailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EMAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added, whatever its Modified flag says, so the column list is
		// never empty.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 42 is the length of the fixed text: 31 for "INSERT INTO CENBDT_IT_UP_NOTIF(", 10 for ")
		// VALUES (" and 1 for the closing ")".
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_IT_UP_NOTIF(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The bind steps below must test the flags in the same order as the column list above,
			// because iIndex only advances for columns that were included.
			ps = _connection.prepareStatement(strSentence.toString());
			//Set replacement parameters
			if(idNotifModified) {
				if(idNotifNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idNotif);
				iIndex++;
			}
			if(idUpSecModified) {
				if(idUpSecNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idUpSec);
				iIndex++;
			}
			if(idCorreoGrupoModified) {
				if(idCorreoGrupoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idCorreoGrupo);
				iIndex++;
			}
			if(idCorreoElectronicoModified) {
				if(idCorreoElectronicoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idCorreoElectronico);
				iIndex++;
			}
			if(emailModified) {
				if(emailNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.email);
				iIndex++;
			}
			if(createDateModified) {
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified) {
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified) {
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if(updateProgramModified) {
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			// A new row always starts with lock value 1 whatever the object held, and the object
			// is set to match so a later update or delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; after a failure the Modified flags are
		// still set, though the object's lock has already been set to 1.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns regardless of the Modified flags, sending NULL wherever the Null flag
	 * is set; the lock is written as 1 as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			//Set replacement parameters
			if(idNotifNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idNotif);
			iIndex++;
			if(idUpSecNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idUpSec);
			iIndex++;
			if(idCorreoGrupoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idCorreoGrupo);
			iIndex++;
			if(idCorreoElectronicoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idCorreoElectronico);
			iIndex++;
			if(emailNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.email);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE whose SET holds the modified columns plus the next lock value, limited to
	 * the row whose id and current lock match the object. Returns true both when a row was updated
	 * and when nothing was modified.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(168);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idNotifModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NOTIF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idUpSecModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP_SEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCorreoGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCorreoElectronicoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_ELECTRONICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(emailModified) {
			strSet.append(cFirstTime);
			strSet.append("EMAIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always in SET but does not count as a change; a change only to
		// optimistLock leaves hasColumnToUpdate false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no data column was modified no statement runs at all, and the flags and the lock
		// stay as they were.
		if(hasColumnToUpdate) {
			// 67 is the length of the fixed text: 30 for "UPDATE CENBDT_IT_UP_NOTIF SET " and 37
			// for the WHERE clause.
			StringBuffer strSentence = new StringBuffer(67 + strSet.length());
			strSentence.append("UPDATE CENBDT_IT_UP_NOTIF SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_NOTIF=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idNotifModified) {
					if(idNotifNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idNotif);
					iIndex++;
				}
				if(idUpSecModified) {
					if(idUpSecNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idUpSec);
					iIndex++;
				}
				if(idCorreoGrupoModified) {
					if(idCorreoGrupoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idCorreoGrupo);
					iIndex++;
				}
				if(idCorreoElectronicoModified) {
					if(idCorreoElectronicoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idCorreoElectronico);
					iIndex++;
				}
				if(emailModified) {
					if(emailNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.email);
					iIndex++;
				}
				if(createDateModified) {
					if(createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified) {
					if(updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified) {
					if(updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if(updateProgramModified) {
					if(updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps: a held value of 98 writes 99, and
				// 99 writes 1.
				if(optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the in-memory idNotif, which is the same value sent in
				// SET when the id was modified, and the lock value read or last written.
				psUpdate.setLong(iIndex, this.idNotif);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				//Execute update
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP_NOTIF");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new lock is stored only after a successful update, so the object can be updated
			// again without reloading it.
			setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Deletes the row only when both the id and the held lock value match; zero rows deleted
	 * raises GcgcCorruptedRegisterException, as update does.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idNotif);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP_NOTIF");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object keeps its values and every column becomes modified, so insert would write the
		// full row back.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with this id as a new object, or null when no row matches.
	 */
	public static CenbdtItUpNotif read(Connection _connection, long _idNotif) throws SQLException {
		CenbdtItUpNotif refCenbdtItUpNotif = new CenbdtItUpNotif();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idNotif);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtItUpNotif.loadResultSet(rs);
		} else {
			refCenbdtItUpNotif = null;
		}
		// Closing the statement also closes the ResultSet it produced, as JDBC defines.
		ps.close();
		return refCenbdtItUpNotif;
	}

	/**
	 * Reads the current row of the ResultSet by column name and does not move the cursor. Each
	 * wasNull call reflects the getter just before it, which is how the Null flags are set for
	 * primitive columns that read as 0.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idNotif = _rs.getLong("ID_NOTIF");
		this.idNotifNull = _rs.wasNull();
		this.idUpSec = _rs.getLong("ID_UP_SEC");
		this.idUpSecNull = _rs.wasNull();
		this.idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
		this.idCorreoGrupoNull = _rs.wasNull();
		this.idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
		this.idCorreoElectronicoNull = _rs.wasNull();
		this.email = _rs.getString("EMAIL");
		this.emailNull = _rs.wasNull();
		// getDate is called twice when the value is present; wasNull afterwards still reports the
		// last read of this same column, so createDateNull stays correct in both branches.
		if(_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// A loaded object counts as unchanged, and its OPTIMIST_LOCK is the value that update and
		// delete will match against.
		this.resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the WHERE and ORDER BY text inserted as given and returns every matching
	 * row as a loaded object in a Vector. Null or blank arguments omit that clause, and no match
	 * gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_IT_UP_NOTIF ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtItUpNotifes = new Vector();
		while (ls_rs.next()) {
			CenbdtItUpNotif myCenbdtItUpNotif = new CenbdtItUpNotif();
			myCenbdtItUpNotif.loadResultSet(ls_rs);
			myCenbdtItUpNotifes.addElement(myCenbdtItUpNotif);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtItUpNotifes;
	}

	/**
	 * Builds the same query as search but returns an iterator over the open ResultSet instead of
	 * loading every row. The statement stays open until the caller calls close() on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_IT_UP_NOTIF ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtItUpNotifes = new SQLIterator(ls_rs);
		return itCenbdtItUpNotifes;
	}

	/**
	 * COUNT(*) always yields one row, so the single next() call is enough; the result is 0 when
	 * nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IT_UP_NOTIF ";
		if(_where != null && _where.trim().length() > 0) {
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
	 * The column name is placed into the SQL text. When no row matches, SUM gives SQL NULL and
	 * getDouble returns 0 for that, so the result is 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IT_UP_NOTIF ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Applies the named aggregate, MAX or MIN in the callers below, to the given column over the
	 * matched rows. Returns null when there is no row or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IT_UP_NOTIF ";
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamp results as java.sql.Date; any
			// other type is returned as the driver gives it.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,  "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,  "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_IT_UP_NOTIF and stores it through setIdNotif,
	 * which also marks the id modified so the next insert includes it. If the query returns no
	 * row, the id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_IT_UP_NOTIF.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdNotif(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence query and gives it back in the
	 * finally block, even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Turns a ResultSet into objects one row at a time, reading one row ahead: ne says whether the
	 * cursor now sits on a row that next() has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// The read-ahead is done here, so hasNext is already correct before the first next()
			// call, including for an empty result.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row and only then advances the cursor, so each row is returned once.
		 * Throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws SQLException {
			if(hasNext()) {
				CenbdtItUpNotif myCenbdtItUpNotif = new CenbdtItUpNotif();
				myCenbdtItUpNotif.loadResultSet(this.rs);
				ne = rs.next();
				return myCenbdtItUpNotif;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the ResultSet and then the ResultSet itself; the
		 * statement from searchIterator is released only here.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
