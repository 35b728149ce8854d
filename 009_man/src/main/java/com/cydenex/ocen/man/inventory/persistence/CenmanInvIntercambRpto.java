package com.cydenex.ocen.man.inventory.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * This class provides the structure of the CENMAN_INV_INTERCAMB_RPTO table and all basic operations of a table object: read, insert, update, delete, integrity control and search.
 * 
 * This class is a direct representation of the <i>CENMAN_INV_INTERCAMB_RPTO</i> table.
 */
public class CenmanInvIntercambRpto {
	/**
	 * The column order here must match the bind order in insertAll.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_INTERCAMB_RPTO(ID_SECUENCIAL_INVENTARIO,ID_RPTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_INTERCAMB_RPTO WHERE ID_SECUENCIAL_INVENTARIO=? AND ID_RPTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_INTERCAMB_RPTO WHERE ID_SECUENCIAL_INVENTARIO=? AND ID_RPTO=?";
	/**
	 * Each persistent column keeps three fields: the value, a null flag and a modified flag. Null
	 * flags start true and modified flags false. Insert and update send only modified columns, and
	 * the null flag, not the value, decides whether SQL NULL is written.
	 */
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	private long idRpto;
	private boolean idRptoNull = true;
	private boolean idRptoModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private java.lang.String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private java.lang.String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Returns the value of the persistent field 'ID_SECUENCIAL_INVENTARIO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 * 
	 * @return the value of the persistent field 'ID_SECUENCIAL_INVENTARIO'.
	 */
	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	/**
	 * Sets a new value for the persistent field 'ID_SECUENCIAL_INVENTARIO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 * 
	 * @param _idSecuencialInventario The new value to be assigned to the persistent field 'ID_SECUENCIAL_INVENTARIO'.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}

	/**
	 * Sets a null value for the persistent field 'ID_SECUENCIAL_INVENTARIO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 */
	public void setNullIdSecuencialInventario() {
		// A null numeric field reads back as 0, so callers must test isNullIdSecuencialInventario
		// to tell it from a real zero.
		this.idSecuencialInventario = 0;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}

	/**
	 * Returns the sum of the persistent field 'ID_SECUENCIAL_INVENTARIO' ( sqlType: NUMERIC).
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where the string that specifies the search condition. It is a SQL clause (without the word 'WHERE'). May be null.
	 * 
	 * @return the sum of the persistent field 'ID_SECUENCIAL_INVENTARIO'.
	 * @throws SQLException
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	/**
	 * Returns TRUE if the current 'idSecuencialInventario' value is a null value.
	 * 
	 * Primary Key.
	 * 
	 * @return TRUE if the current 'idSecuencialInventario' value is a null value.
	 */
	public boolean isNullIdSecuencialInventario() {
		return this.idSecuencialInventarioNull;
	}

	/**
	 * Returns the value of the persistent field 'ID_RPTO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 * 
	 * @return the value of the persistent field 'ID_RPTO'.
	 */
	public long getIdRpto() {
		return idRpto;
	}

	/**
	 * Sets a new value for the persistent field 'ID_RPTO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 * 
	 * @param _idRpto The new value to be assigned to the persistent field 'ID_RPTO'.
	 */
	public void setIdRpto(long _idRpto) {
		this.idRpto = _idRpto;
		this.idRptoModified = true;
		this.idRptoNull = false;
	}

	/**
	 * Sets a null value for the persistent field 'ID_RPTO' ( sqlType: NUMERIC).
	 * 
	 * Primary Key.
	 */
	public void setNullIdRpto() {
		this.idRpto = 0;
		this.idRptoModified = true;
		this.idRptoNull = true;
	}

	/**
	 * Returns the sum of the persistent field 'ID_RPTO' ( sqlType: NUMERIC).
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where the string that specifies the search condition. It is a SQL clause (without the word 'WHERE'). May be null.
	 * 
	 * @return the sum of the persistent field 'ID_RPTO'.
	 * @throws SQLException
	 */
	public static double sumIdRpto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RPTO");
	}

	/**
	 * Returns TRUE if the current 'idRpto' value is a null value.
	 * 
	 * Primary Key.
	 * 
	 * @return TRUE if the current 'idRpto' value is a null value.
	 */
	public boolean isNullIdRpto() {
		return this.idRptoNull;
	}

	/**
	 * Returns the value of the persistent field 'CREATE_DATE' ( sqlType: DATE).
	 * 
	 * @return the value of the persistent field 'CREATE_DATE'.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets a new value for the persistent field 'CREATE_DATE' ( sqlType: DATE).
	 * 
	 * @param _createDate The new value to be assigned to the persistent field 'CREATE_DATE'.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (_createDate == null);
	}

	/**
	 * Sets a new value for the persistent field 'CREATE_DATE' ( sqlType: DATE),
	 * keeping the time information of the date passed as argument.
	 * 
	 * @param _createDate The new value to be assigned to the persistent field 'CREATE_DATE'.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (_createDate == null);
	}

	/**
	 * Sets a null value for the persistent field 'CREATE_DATE' ( sqlType: DATE).
	 * 
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Returns TRUE if the current 'createDate' value is a null value.
	 * 
	 * @return TRUE if the current 'createDate' value is a null value.
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	/**
	 * Returns the value of the persistent field 'UPDATE_DATE' ( sqlType: DATE).
	 * 
	 * @return the value of the persistent field 'UPDATE_DATE'.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets a new value for the persistent field 'UPDATE_DATE' ( sqlType: DATE).
	 * 
	 * @param _updateDate The new value to be assigned to the persistent field 'UPDATE_DATE'.
	 */
	public void setUpdateDate(Date _updateDate) {
		// The null flag follows the value returned by simpleDateWithoutTime, not the argument.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Sets a new value for the persistent field 'UPDATE_DATE' ( sqlType: DATE).
	 * 
	 * The difference between setUpdateDate() and this method is that this one keeps the time information
	 * of the date passed as argument.
	 * 
	 * @param _updateDate The new value to be assigned to the persistent field 'UPDATE_DATE'.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (_updateDate == null);
	}

	/**
	 * Sets a null value for the persistent field 'UPDATE_DATE' ( sqlType: DATE).
	 * 
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Returns TRUE if the current 'updateDate' value is a null value.
	 * 
	 * @return TRUE if the current 'updateDate' value is a null value.
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * Returns the value of the persistent field 'UPDATE_USER' ( sqlType: VARCHAR).
	 * 
	 * @return the value of the persistent field 'UPDATE_USER'.
	 */
	public java.lang.String getUpdateUser() {
		// Both a missing value and the literal text "null" come back as an empty string.
		// isNullUpdateUser still reports only a real null.
		if (this.updateUser == null) {
			return "";
		}

		if (this.updateUser.equals("null")) {
			return "";
		}

		return updateUser;
	}

	/**
	 * Sets a new value for the persistent field 'UPDATE_USER' ( sqlType: VARCHAR).
	 * 
	 * @param _updateUser The new value to be assigned to the persistent field 'UPDATE_USER'.
	 */
	public void setUpdateUser(java.lang.String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (_updateUser == null);
	}

	/**
	 * Sets a null value for the persistent field 'UPDATE_USER' ( sqlType: VARCHAR).
	 * 
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Returns TRUE if the current 'updateUser' value is a null value.
	 * 
	 * @return TRUE if the current 'updateUser' value is a null value.
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Returns the value of the persistent field 'UPDATE_PROGRAM' ( sqlType: VARCHAR).
	 * 
	 * @return the value of the persistent field 'UPDATE_PROGRAM'.
	 */
	public java.lang.String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}

		if (this.updateProgram.equals("null")) {
			return "";
		}

		return updateProgram;
	}

	/**
	 * Sets a new value for the persistent field 'UPDATE_PROGRAM' ( sqlType: VARCHAR).
	 * 
	 * @param _updateProgram The new value to be assigned to the persistent field 'UPDATE_PROGRAM'.
	 */
	public void setUpdateProgram(java.lang.String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (_updateProgram == null);
	}

	/**
	 * Sets a null value for the persistent field 'UPDATE_PROGRAM' ( sqlType: VARCHAR).
	 * 
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Returns TRUE if the current 'updateProgram' value is a null value.
	 * 
	 * @return TRUE if the current 'updateProgram' value is a null value.
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/**
	 * Returns the value of the persistent field 'OPTIMIST_LOCK' ( sqlType: NUMERIC).
	 * 
	 * @return the value of the persistent field 'OPTIMIST_LOCK'.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets a new value for the persistent field 'OPTIMIST_LOCK' ( sqlType: NUMERIC).
	 * 
	 * @param _optimistLock The new value to be assigned to the persistent field 'OPTIMIST_LOCK'.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets a null value for the persistent field 'OPTIMIST_LOCK' ( sqlType: NUMERIC).
	 * 
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Returns the sum of the persistent field 'OPTIMIST_LOCK' ( sqlType: NUMERIC).
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where the string that specifies the search condition. It is a SQL clause (without the word 'WHERE'). May be null.
	 * 
	 * @return the sum of the persistent field 'OPTIMIST_LOCK'.
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns TRUE if the current 'optimistLock' value is a null value.
	 * 
	 * @return TRUE if the current 'optimistLock' value is a null value.
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns a copy of this object.
	 * 
	 * @return a copy of this object.
	 */
	public CenmanInvIntercambRpto copy() {
		// The copy goes through the public getters and setters, so every field of the copy is
		// marked modified. UPDATE_DATE also passes through simpleDateWithoutTime, and an
		// UPDATE_USER or UPDATE_PROGRAM holding the text "null" is copied as an empty string.
		CenmanInvIntercambRpto newObj = new CenmanInvIntercambRpto();

		if (this.idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
		}

		if (this.idRptoNull) {
			newObj.setNullIdRpto();
		} else {
			newObj.setIdRpto(this.getIdRpto());
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}

		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
	}

	/**
	 * Inserts a row corresponding to the current object into the database. All modified fields will be used.
	 * A dynamic INSERT statement is built for all modified fields.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * 
	 * @return true; failures are reported by an SQLException.
	 * @throws SQLException 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(112);
		StringBuffer strValues = new StringBuffer(21);
		// A space before the first column and a comma before each later one keep the list valid
		// whichever columns are present. The lock column is always appended last, so the list is
		// never empty.
		char cFirstTime=' ';

		// CREATE_DATE defaults to the current time only in this method. insertAll writes NULL when
		// it was never set.
		if (! this.createDateModified) {
			this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}

		if (this.idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (this.idRptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RPTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is always modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_INTERCAMB_RPTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Bind order must follow the order in which the columns were appended above. A column
			// added in one block and not the other shifts every later placeholder.
			if (this.idSecuencialInventarioModified) {
				if (this.idSecuencialInventarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialInventario);
				}

				iIndex++;
			}

			if (this.idRptoModified) {
				if (this.idRptoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idRpto);
				}

				iIndex++;
			}

			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Dates are bound as timestamps, so any time of day held in the value reaches
					// the database.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}

				iIndex++;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}

				iIndex++;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}

				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}

				iIndex++;
			}

			// The lock column is always written as 1 on insert, whatever optimistLock held. The
			// object is set to match so that a following update finds the new row.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null)	ps.close();
		}

		return true;
	}

	/**
	 * Inserts a row corresponding to the current object into the database. All fields will be used.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * 
	 * @return true; failures are reported by an SQLException.
	 * @throws SQLException 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Every column is bound from its null flag alone; modified flags are ignored here.
			if (this.idSecuencialInventarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialInventario);
			}

			iIndex++;
			if (this.idRptoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idRpto);
			}

			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}

			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}

			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}

			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}

			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null)	ps.close();
		}

		return true;
	}

	/**
	 * Updates the row of the database corresponding to the current object. The primary key and the
	 * optimist lock value are used in the WHERE clause to verify that the optimist lock value is correct.
	 * A dynamic UPDATE statement is built for all modified fields.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * 
	 * @return true; failures are reported by an exception.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(126);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;

		if (this.idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (this.idRptoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RPTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (this.createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK is always modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When no column other than the lock is modified, no statement is sent, the lock is not
		// advanced and the method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(104 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_INTERCAMB_RPTO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SECUENCIAL_INVENTARIO=? AND ID_RPTO=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex=1;

			try {
				ps=_connection.prepareStatement(strSentence.toString());

				if (this.idSecuencialInventarioModified) {
					if (this.idSecuencialInventarioNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idSecuencialInventario);
					}

					iIndex++;
				}

				if (this.idRptoModified) {
					if (this.idRptoNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idRpto);
					}

					iIndex++;
				}

				if (this.createDateModified) {
					if (this.createDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}

					iIndex++;
				}

				if (this.updateDateModified) {
					if (this.updateDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}

					iIndex++;
				}

				if (this.updateUserModified) {
					if (this.updateUserNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateUser);
					}

					iIndex++;
				}

				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}

					iIndex++;
				}

				// The lock cycles through 1 to 99 instead of growing: 5 becomes 6, 98 becomes 99,
				// and 99 or any larger value wraps to 1. The new value is computed here but stored
				// on the object only after the row has actually been updated.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key binds use the current field values. When a key field was modified, the
				// WHERE clause therefore looks for the row under the new key, not the one it was
				// read with.
				ps.setLong(iIndex, this.idSecuencialInventario);
				iIndex++;
				ps.setLong(iIndex, this.idRpto);
				iIndex++;
				// The WHERE clause matches the lock value read or set earlier, not the new one, so
				// if another writer has changed the row since then, no row matches.
				ps.setLong(iIndex, this.optimistLock);

				// Zero affected rows means the key no longer exists or the row's lock has moved
				// on. The exception leaves this object's lock unchanged, so the caller can read
				// the row again.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_INTERCAMB_RPTO");
				}
			} finally {
				if (ps != null)	ps.close();
			}

			// Modified flags are not cleared after a successful update, so a later call writes the
			// same columns again.
			this.setOptimistLock(lNextOptimistLock);
		}

		return true;
	}

	/**
	 * Deletes the row of the database corresponding to the current object.
	 * The primary key and the optimist lock value are used in the WHERE clause to verify that the optimist lock value is correct.
	 * A static DELETE statement is built.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * 
	 * @return true; failures are reported by an exception.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			// Delete binds the current key and lock fields regardless of modified flags. The lock
			// must equal the row's stored value for any row to be deleted.
			ps.setLong(iIndex, this.idSecuencialInventario);
			iIndex++;
			ps.setLong(iIndex, this.idRpto);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_INTERCAMB_RPTO");
			}
		} finally {
			if (ps != null)	ps.close();
		}

		return true;
	}

	/**
	 * Reads a row of the database with the specified primary key values and returns an object containing its data.
	 * All fields will be used.
	 * 
	 * Keep in mind that if you modify any of the object referenced by this class, you have to explicitly call the update method to persist these changes.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _idSecuencialInventario the primary key value used to retrieve the object.
	 * @param _idRpto the primary key value used to retrieve the object.
	 * 
	 * @return a CenmanInvIntercambRpto object containing the row data corresponding to the passed primary key values (if exists); null otherwise.
	 * @throws SQLException
	 */
	public static CenmanInvIntercambRpto read(Connection _connection, long _idSecuencialInventario, long _idRpto) throws SQLException {
		CenmanInvIntercambRpto refCenmanInvIntercambRpto = new CenmanInvIntercambRpto();
		PreparedStatement ps = null;
		int iIndex=1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecuencialInventario);
		iIndex++;
		ps.setLong(iIndex, _idRpto);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Returns null when no row has this key; only the first row is loaded.
		if (rs.next()) {
			refCenmanInvIntercambRpto.loadResultSet(rs);
		} else {
			refCenmanInvIntercambRpto = null;
		}

		// Under JDBC, closing the statement also closes its result set.
		ps.close();
		return refCenmanInvIntercambRpto;
	}

	/**
	 * Loads a row of the database in this object.
	 * All fields will be used.
	 * 
	 * @param _rs the ResultSet retrieved with the data of a row of the table.
	 * 
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Loading sets values and null flags but leaves modified flags as they were. A freshly
		// loaded object therefore updates only the columns set afterwards.
		this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();
		this.idRpto = _rs.getLong("ID_RPTO");
		this.idRptoNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		// wasNull refers to the last getDate call, which reads this same column in both branches,
		// so the flag is right either way.
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}

	/**
	 * Searches table data using the input parameter as WHERE-predicate
	 * ( "SELECT * FROM CENMAN_INV_INTERCAMB_RPTO WHERE <b>_where</b>" ).
	 * 
	 * Keep in mind that if you modify any of the object referenced by this class, you have to explicitly call the update method to persist these changes.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where The predicate to use on the resulting search or NULL to retrieve all rows of the data table. It is a SQL clause (without the word 'WHERE').
	 * @param _sort identifies the sort criteria. It is a SQL clause (without the word 'ORDER BY'). You must use the table's field names. May be null.
	 * 
	 * @return a Vector of CenmanInvIntercambRpto objects that will hold the rows retrieved using the passed 'where' statement.
	 * @throws SQLException
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_INV_INTERCAMB_RPTO ";
		// _where and _sort go into the SQL text exactly as given, so they must be valid SQL
		// fragments using the table's column names. A null or blank value leaves the clause out.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Loaded objects have no modified flags set, so they can be updated field by field.
		java.util.Vector myCenmanInvIntercambRptoes = new java.util.Vector();
		while (ls_rs.next()){
			CenmanInvIntercambRpto myCenmanInvIntercambRpto = new CenmanInvIntercambRpto();
			myCenmanInvIntercambRpto.loadResultSet(ls_rs);
			myCenmanInvIntercambRptoes.addElement(myCenmanInvIntercambRpto);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanInvIntercambRptoes;
	}

	/**
	 * Count rows that matches with the filter passed by the parameter.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where The predicate to use on the resulting search or NULL to retrieve all rows of the data table. It is a SQL clause (without the word 'WHERE').
	 * 
	 * @return a long representing the total of rows that holds the 'where' criteria.
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_INTERCAMB_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always returns exactly one row, even when nothing matches.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum the column's values filtering with the filter passed by the parameter.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * @param _where The predicate to use on the resulting search or NULL to retrieve all rows of the data table. It is a SQL clause (without the word 'WHERE').
	 * @param _columnName name of the column that you want to sum its values.
	 * 
	 * @return a double representing the sum of values of the column passed by parameter with 'where' criteria.
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_INTERCAMB_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no matching rows yields SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName become part of the SQL text unchanged. Returns null when the
	 * aggregate is NULL, as with no matching rows. BigDecimal results come back as Double and
	 * Timestamp results as java.sql.Date; other types come back as the driver returns them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT "+ _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_INTERCAMB_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * The column name goes into the SQL text as given; the result follows the conversions of
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets the next primary key sequence value from the sequence CENMAN_SEQ_INV_INTERCAMB_RPTO and assigns it to the primary key of this object.
	 * 
	 * @param _connection the Connection to use to access the database.
	 * 
	 * @throws SQLException
	 */
	 public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			// NEXTVAL FROM DUAL is Oracle syntax. Only ID_SECUENCIAL_INVENTARIO is assigned;
			// ID_RPTO must still be set by the caller. If the query returns no row, the key is
			// left unchanged.
			rs = st.executeQuery("SELECT CENMAN_SEQ_INV_INTERCAMB_RPTO.NEXTVAL FROM DUAL");

			if (rs.next()) {
				this.setIdSecuencialInventario(rs.getLong(1));
			}

			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	 * Gets the next primary key sequence value from the sequence CENMAN_SEQ_INV_INTERCAMB_RPTO and assigns it to the primary key of this object.
	 * 
	 * @see #newId(Connection)
	 * 
	 * @throws SQLException
	 */
	public void newId () throws SQLException {
		// Takes a pooled connection and gives it back in finally, even when the sequence query
		// fails.
		Pool refPool= Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}
}
