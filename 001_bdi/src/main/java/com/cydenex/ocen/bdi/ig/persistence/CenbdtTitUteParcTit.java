/*
 * Maps one row of table CENBDT_TIT_UTE_PARC_TIT onto an object and runs its JDBC reads and writes.
 * Each column is kept as a value plus a Null flag and a Modified flag, and the setters change all
 * three. insert and update build their SQL from the Modified columns only and clear the flags once
 * the statement succeeds. OPTIMIST_LOCK is an optimistic lock: insert stores 1, update and delete
 * match the row only while the stored lock equals the object's, and update advances it. The read,
 * search and searchIterator methods fill objects through loadResultSet, and newId takes the key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtTitUteParcTit {
	/**
	 * The placeholder order here, with OPTIMIST_LOCK last, is the order in which insertAll binds
	 * its eight parameters, so the two must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIT_UTE_PARC_TIT(ID_TIT_UTE_PARC_TIT,ID_UTE_PARCELA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TITULACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock still match the row, so a row changed by someone
	 * else since it was read is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TIT_UTE_PARC_TIT WHERE ID_TIT_UTE_PARC_TIT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_TIT_UTE_PARC_TIT WHERE ID_TIT_UTE_PARC_TIT=?";

	// ATTRIBUTES
	// ID_TIT_UTE_PARC_TIT
	private long idTitUteParcTit;
	/**
	 * Null flags start true, so a new object reports every column as null until it is set or
	 * loaded.
	 */
	private boolean idTitUteParcTitNull = true;
	/**
	 * Modified flags choose which columns insert and update send; a column never set is left out
	 * of the statement.
	 */
	private boolean idTitUteParcTitModified = false;

	// ID_UTE_PARCELA
	private long idUteParcela;
	private boolean idUteParcelaNull = true;
	private boolean idUteParcelaModified = false;

	// OPTIMIST_LOCK
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// CREATE_DATE
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	// UPDATE_DATE
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	// UPDATE_PROGRAM
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	// UPDATE_USER
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	// ID_TITULACION
	private long idTitulacion;
	private boolean idTitulacionNull = true;
	private boolean idTitulacionModified = false;

	// GETTERS AND SETTERS
	// ID_TIT_UTE_PARC_TIT

	public long getIdTitUteParcTit() {
		return this.idTitUteParcTit;
	}

	/**
	 * Any value is accepted; it also marks the column as changed and no longer null.
	 */
	public void setIdTitUteParcTit(long _idTitUteParcTit) {
		this.idTitUteParcTit = _idTitUteParcTit;
		this.idTitUteParcTitModified = true;
		this.idTitUteParcTitNull = false;
	}

	/**
	 * Stores 0 as well, so getIdTitUteParcTit returns 0 for a null column; only
	 * isNullIdTitUteParcTit tells a null apart from a real 0.
	 */
	public void setNullIdTitUteParcTit() {
		this.idTitUteParcTit = 0;
		this.idTitUteParcTitModified = true;
		this.idTitUteParcTitNull = true;
	}

	/**
	 * _where is added as raw SQL text after WHERE; null or blank sums the whole table.
	 */
	public static double sumIdTitUteParcTit(java.sql.Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_TIT_UTE_PARC_TIT");
	}

	public boolean isNullIdTitUteParcTit() {
		return this.idTitUteParcTitNull;
	}

	// ID_UTE_PARCELA

	public long getIdUteParcela() {
		return this.idUteParcela;
	}

	public void setIdUteParcela(long _idUteParcela) {
		this.idUteParcela = _idUteParcela;
		this.idUteParcelaModified = true;
		this.idUteParcelaNull = false;
	}

	public void setNullIdUteParcela() {
		this.idUteParcela = 0;
		this.idUteParcelaModified = true;
		this.idUteParcelaNull = true;
	}

	public static double sumIdUteParcela(java.sql.Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_UTE_PARCELA");
	}

	public boolean isNullIdUteParcela() {
		return this.idUteParcelaNull;
	}

	// OPTIMIST_LOCK

	public long getOptimistLock() {
		return this.optimistLock;
	}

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

	public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	// CREATE_DATE

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the Null flag follows whatever that call returns.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the date exactly as given, without the helper used by setCreateDate.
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

	// UPDATE_DATE

	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Same rule as setCreateDate: the helper's result is stored and decides the Null flag.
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

	// UPDATE_PROGRAM

	public String getUpdateProgram() {
		// A stored null and the literal text "null" both come back as an empty string, while
		// isNullUpdateProgram still reports the flag; with "null" stored this getter returns ""
		// but the flag is false.
		if (this.updateProgram == null) {
			return "";
		} else if (this.updateProgram.equals("null")) {
			return "";
		} else {
			return this.updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		// The flag is taken from the argument, so setUpdateProgram(null) leaves the same state as
		// setNullUpdateProgram.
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

	// UPDATE_USER

	public String getUpdateUser() {
		// Same mapping as getUpdateProgram: null and the text "null" both give "".
		if (this.updateUser == null) {
			return "";
		} else if (this.updateUser.equals("null")) {
			return "";
		} else {
			return this.updateUser;
		}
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

	// ID_TITULACION

	public long getIdTitulacion() {
		return this.idTitulacion;
	}

	public void setIdTitulacion(long _idTitulacion) {
		this.idTitulacion = _idTitulacion;
		this.idTitulacionModified = true;
		this.idTitulacionNull = false;
	}

	public void setNullIdTitulacion() {
		this.idTitulacion = 0;
		this.idTitulacionModified = true;
		this.idTitulacionNull = true;
	}

	public static double sumIdTitulacion(java.sql.Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_TITULACION");
	}

	public boolean isNullIdTitulacion() {
		return this.idTitulacionNull;
	}

	/**
	 * Every column goes through a setter or setNull, so the copy has all Modified flags set and an
	 * insert of it writes every column. Values pass through the getters and setters: dates go
	 * through the helper in setCreateDate and setUpdateDate again, and a stored "null" string
	 * becomes "".
	 */
	public CenbdtTitUteParcTit copy() {
		CenbdtTitUteParcTit newObj = new CenbdtTitUteParcTit();
		if (this.idTitUteParcTitNull)
			newObj.setNullIdTitUteParcTit();
		else
			newObj.setIdTitUteParcTit(this.getIdTitUteParcTit());
		if (this.idUteParcelaNull)
			newObj.setNullIdUteParcela();
		else
			newObj.setIdUteParcela(this.getIdUteParcela());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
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
		if (this.idTitulacionNull)
			newObj.setNullIdTitulacion();
		else
			newObj.setIdTitulacion(this.getIdTitulacion());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update and loadResultSet, so a later update
	 * sends only the columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		this.idTitUteParcTitModified = false;
		this.idUteParcelaModified = false;
		this.optimistLockModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.idTitulacionModified = false;
	}

	/**
	 * Used after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		this.idTitUteParcTitModified = true;
		this.idUteParcelaModified = true;
		this.optimistLockModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.idTitulacionModified = true;
	}

	/**
	 * Only Modified columns are listed, and OPTIMIST_LOCK is always added and bound to 1. With
	 * only the key and ID_TITULACION modified the SQL is INSERT INTO CENBDT_TIT_UTE_PARC_TIT(
	 * "ID_TIT_UTE_PARC_TIT","ID_TITULACION","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out get
	 * whatever the table supplies.
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(130);
		StringBuffer strValues = new StringBuffer(24);
		// The separator starts as a space and turns into a comma after the first column, so the
		// list never starts with a comma.
		char cFirstTime = ' ';
		// Columns.
		if (idTitUteParcTitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TIT_UTE_PARC_TIT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUteParcelaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UTE_PARCELA");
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
		if (idTitulacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TITULACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column is always added, so a statement is built even when no other column was
		// modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 47 is the length of the fixed text around the lists: 36 characters before them, 10
		// between and 1 after.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		// Create preparedstatement for execution
		strSentence.append("INSERT INTO CENBDT_TIT_UTE_PARC_TIT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters are bound in the same order and under the same Modified tests as the column
		// list above; if the two orders differ, values go into the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Data
			if (idTitUteParcTitModified) {
				if (idTitUteParcTitNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idTitUteParcTit);
				iIndex++;
			}
			if (idUteParcelaModified) {
				if (idUteParcelaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idUteParcela);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if (idTitulacionModified) {
				if (idTitulacionNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idTitulacion);
				iIndex++;
			}
			ps.setLong(iIndex,1);
			// Keeps the object's lock equal to the 1 just written, so a later update or delete
			// matches the new row.
			setOptimistLock(1);
			// And finally execute the statement (throws an exception if error)
			ps.executeUpdate();
		}
		finally {
			if (ps != null)
				ps.close();
		}
		// Only reached if executeUpdate did not throw; on failure the flags stay set and a retry
		// sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns whatever the Modified flags say, binding SQL NULL where a Null flag
	 * is set and 1 for the lock.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Data
			if (this.idTitUteParcTitNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idTitUteParcTit);
			iIndex++;
			if (this.idUteParcelaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idUteParcela);
			iIndex++;
			if (this.createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateProgram);
			iIndex++;
			if (this.updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateUser);
			iIndex++;
			if (this.idTitulacionNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,this.idTitulacion);
			iIndex++;
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			// And finally execute the statement (throws an exception if error)
			ps.executeUpdate();
		}
		finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true; 
	}

	/**
	 * Sets the Modified columns plus the next lock value on the row whose key and lock equal this
	 * object's values. When nothing is modified it returns true without touching the database.
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		// Initializations
		StringBuffer strSet = new StringBuffer(146);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Stays 1 until the wrap rule below sets it.
		long lNextOptimistLock = 1;
		// ID_TIT_UTE_PARC_TIT
		if (idTitUteParcTitModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIT_UTE_PARC_TIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ID_UTE_PARCELA
		if (idUteParcelaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UTE_PARCELA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// CREATE_DATE
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// UPDATE_DATE
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// UPDATE_PROGRAM
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// UPDATE_USER
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// ID_TITULACION
		if (idTitulacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TITULACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is appended without setting hasColumnToUpdate, so a change to the
		// lock column alone still gives an early return.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only update if there's an attribute to update
		if (hasColumnToUpdate == false) {
			return true;
		}
		// 83 is the length of the fixed text: 35 characters for the UPDATE part and 48 for the
		// WHERE part.
		StringBuffer strSentence = new StringBuffer(83 + strSet.length());
		// Create preparedstatement for execution
		strSentence.append("UPDATE CENBDT_TIT_UTE_PARC_TIT SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_TIT_UTE_PARC_TIT=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			// Data
			if (idTitUteParcTitModified) {
				if (idTitUteParcTitNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idTitUteParcTit);
				iIndex++;
			}
			if (idUteParcelaModified) {
				if (idUteParcelaNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idUteParcela);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateUser);
				iIndex++;
			}
			if (idTitulacionModified) {
				if (idTitulacionNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idTitulacion);
				iIndex++;
			}
			// The lock counts from 1 to 99 and then wraps: 5 becomes 6, 98 becomes 99, and 99 or
			// any larger value becomes 1.
			if (this.optimistLock < 99)
				lNextOptimistLock = this.optimistLock + 1;
			else
				lNextOptimistLock = 1;
			// The new lock goes in the SET list; the old one is bound below in the WHERE clause.
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// Keys
			// ID_TIT_UTE_PARC_TIT key
			psUpdate.setLong(iIndex,idTitUteParcTit);
			iIndex++;
			// Optimist lock
			psUpdate.setLong(iIndex,this.optimistLock);
			// And finally execute the statement (throws an exception if error or 0 if no row affected)
			if (psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_UTE_PARC_TIT");
		}
		finally {
			if (psUpdate != null)
				psUpdate.close();
		}
		// The new lock is stored only after the row was written, so the next update matches it;
		// setOptimistLock marks the lock modified, and the reset on the next line clears that.
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
		return true;  
	}

	/**
	 * Removes the row by key and current lock and throws GcgcCorruptedRegisterException when no
	 * row matched.
	 */
	public boolean delete(java.sql.Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Keys
			// ID_TIT_UTE_PARC_TIT key
			ps.setLong(iIndex,this.idTitUteParcTit);
			iIndex++;
			// Optimist Lock
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_UTE_PARC_TIT");
		}
		finally {
			if (ps != null)
				ps.close();
		}
		// The object keeps its values and lock; with every column marked modified, an insert
		// afterwards writes them all back.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the key, or null when no row has it.
	 */
	public static CenbdtTitUteParcTit read(java.sql.Connection _connection,long _idTitUteParcTit) throws SQLException{
		CenbdtTitUteParcTit refCenbdtTitUteParcTit = new CenbdtTitUteParcTit();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		// Key
		ps.setLong(iIndex,_idTitUteParcTit);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtTitUteParcTit.loadResultSet(rs);
		else
			refCenbdtTitUteParcTit = null;
		ps.close(); 
		return refCenbdtTitUteParcTit;
	}

	/**
	 * Reads the current row of _rs without moving the cursor, taking each Null flag from wasNull
	 * right after that column's get, then clears the Modified flags so the loaded values count as
	 * unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		this.idTitUteParcTit = _rs.getLong("ID_TIT_UTE_PARC_TIT");
		this.idTitUteParcTitNull = _rs.wasNull();
		this.idUteParcela = _rs.getLong("ID_UTE_PARCELA");
		this.idUteParcelaNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// The date is copied into a java.sql.Date built from the driver's time in milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		// wasNull refers to the last getDate call; when the date is not null that is the second
		// call on the same column, so the flag is still correct.
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		// Strings are stored as returned, so a null column gives a null field, which the getter
		// shows as "".
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.idTitulacion = _rs.getLong("ID_TITULACION");
		this.idTitulacionNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort are added as raw SQL text and left out when null or blank. The whole result
	 * is loaded into a Vector, empty when no row matches, and the statement is closed before
	 * returning.
	 */
	public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_TIT_UTE_PARC_TIT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTitUteParcTites = new Vector();
		while (ls_rs.next()) {
			CenbdtTitUteParcTit myCenbdtTitUteParcTit = new CenbdtTitUteParcTit();
			myCenbdtTitUteParcTit.loadResultSet(ls_rs);
			myCenbdtTitUteParcTites.addElement(myCenbdtTitUteParcTit);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTitUteParcTites;
	}

	/**
	 * Unlike search, the statement and result set stay open; the caller must call close on the
	 * returned iterator to release them.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws SQLException{
		String query = "SELECT * FROM CENBDT_TIT_UTE_PARC_TIT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTitUteParcTites = new SQLIterator(ls_rs);
		return itCenbdtTitUteParcTites;
	}

	/**
	 * COUNT(*) always returns one row, so reading the first row without checking next is enough.
	 */
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_UTE_PARC_TIT ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * With no matching rows SUM gives SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIT_UTE_PARC_TIT ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * _function and _columnName are placed into the SQL as text. A BigDecimal result comes back as
	 * a Double and a Timestamp as a java.sql.Date; other types are returned as the driver gives
	 * them, and null comes back when there is no row or the value is NULL.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIT_UTE_PARC_TIT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_TIT_UTE_PARC_TIT from DUAL and stores it through
	 * the setter, so the key counts as modified for the next insert; if no row comes back the key
	 * is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException{
		ResultSet rs = null;
		Statement st = null;
		try {
			// Get statement from connection
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TIT_UTE_PARC_TIT.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdTitUteParcTit(rs.getLong(1));
			}
			rs.close();
		}
		finally {
			if (st != null)
				st.close();
		}	
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and gives it back in
	 * finally, also when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool;
		Connection conn = null;
		refPool = Pool.getInstance();
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the result set is on a row still to be returned,
	 * which lets hasNext answer without moving the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row at once, so an empty result gives hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		/**
		 * Loads the current row into a new object, then moves forward and records whether another
		 * row exists; once the rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdtTitUteParcTit myCenbdtTitUteParcTit = new CenbdtTitUteParcTit();
				myCenbdtTitUteParcTit.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenbdtTitUteParcTit;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that searchIterator created, then the result set; under JDBC,
		 * closing the statement already closes its result set.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
