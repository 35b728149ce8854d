package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmCostCenter {
	/* Constants: SQL sentences */
	static private final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_COST_CENTER(COD_SERV_EJEC,COST_CENTER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	static private final String SQL_DELETE = "DELETE FROM CENMAN_EM_COST_CENTER WHERE COD_SERV_EJEC=? AND OPTIMIST_LOCK=?";

	static private final String SQL_READ = "SELECT * FROM CENMAN_EM_COST_CENTER WHERE COD_SERV_EJEC=?";

	/* Properties */
	private String codServEjec;

	private boolean codServEjecNull = true;

	private boolean codServEjecModified = false;

	private String costCenter;

	private boolean costCenterNull = true;

	private boolean costCenterModified = false;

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

	/**
	 * Column <i>COD_SERV_EJEC</i> (Primary Key)<br>
	 * (Type: String)<br>
	 */
	public String getCodServEjec() {
		if (codServEjec == null) {
			return "";
		}
		if (codServEjec.equals("null")) {
			return "";
		}
		return codServEjec;
	}

	/**
	 * ><B>ATTENTION: </B> This column is part of the Primary Key of the table.
	 * If you modify this value you will work with another record, not with the
	 * record queried.
	 */
	public void setCodServEjec(String _codServEjec) {
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = (codServEjec == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence <B>ATENTION:
	 * </B>Read setCodServEjec documentation
	 */
	public void setNullCodServEjec() {
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullCodServEjec() {
		return codServEjecNull;
	}

	/**
	 * Column <i>COST_CENTER</i><br>
	 * (Type: String)<br>
	 */
	public String getCostCenter() {
		if (costCenter == null) {
			return "";
		}
		if (costCenter.equals("null")) {
			return "";
		}
		return costCenter;
	}

	/**
	 * Column: <i>COST_CENTER</i>
	 */
	public void setCostCenter(String _costCenter) {
		costCenter = _costCenter;
		costCenterModified = true;
		costCenterNull = (costCenter == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullCostCenter() {
		costCenter = null;
		costCenterModified = true;
		costCenterNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullCostCenter() {
		return costCenterNull;
	}

	/**
	 * Column <i>CREATE_DATE</i><br>
	 * (Type: Date)<br>
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Column: <i>CREATE_DATE</i>
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Column: <i>CREATE_DATE</i>
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Column <i>UPDATE_DATE</i><br>
	 * (Type: Date)<br>
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Column: <i>UPDATE_DATE</i>
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Column: <i>UPDATE_DATE</i>
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Column <i>UPDATE_USER</i><br>
	 * (Type: String)<br>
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
	 * Column: <i>UPDATE_USER</i>
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Column <i>UPDATE_PROGRAM</i><br>
	 * (Type: String)<br>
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
	 * Column: <i>UPDATE_PROGRAM</i>
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Column <i>OPTIMIST_LOCK</i><br>
	 * (Type: long)<br>
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Column: <i>OPTIMIST_LOCK</i>
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * >Convenience method to set this value to null in one sentence
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum of the OPTIMIST_LOCK column over the rows matching the condition
	 */
	static public double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * >Convenience method to check if this value is null in one sentence
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public CenmanEmCostCenter copy() {
		CenmanEmCostCenter newObj = new CenmanEmCostCenter();
		if (codServEjecNull) {
			newObj.setNullCodServEjec();
		} else {
			newObj.setCodServEjec(getCodServEjec());
		}
		if (costCenterNull) {
			newObj.setNullCostCenter();
		} else {
			newObj.setCostCenter(getCostCenter());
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
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	protected void resetModifiedFlags() {
		codServEjecModified = false;
		costCenterModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		codServEjecModified = true;
		costCenterModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * INSERT the element in the database, with the modified columns only.
	 * The optimist lock column is always set to 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(105);
		StringBuffer strValues = new StringBuffer(21);
		/*
		 * it is used to separate the names of fields with a comma only if
		 * necessary
		 */
		char cFirstTime = ' ';
		if (codServEjecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (costCenterModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COST_CENTER");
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
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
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
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_COST_CENTER(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		/* Let's construct the insertion PreparedStatement */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			/* Let's exec the SQL string */
			ps = _connection.prepareStatement(strSentence.toString());
			if (codServEjecModified) {
				if (codServEjecNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codServEjec);
				}
				iIndex++;
			}
			if (costCenterModified) {
				if (costCenterNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, costCenter);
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
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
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
	 * INSERT ALL the columns of the element in the database. The optimist lock
	 * column is always set to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		/* Let's construct the insertion PreparedStatement */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			/* Let's exec the SQL string */
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (codServEjecNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codServEjec);
			}
			iIndex++;
			if (costCenterNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, costCenter);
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
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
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
	 * UPDATE the actual object with the modified columns.<BR>
	 * The optimist lock column is increased by 1 and goes back to 1 after 99.
	 * If no row matches the key and the current optimist lock, a
	 * GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		/*
		 * Let's construct the SET clause with the columns and their new values
		 */
		StringBuffer strSet = new StringBuffer(119);
		/*
		 * it is used to separate the names of fields with a comma only if
		 * necessary
		 */
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (codServEjecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (costCenterModified) {
			strSet.append(cFirstTime);
			strSet.append("COST_CENTER");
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
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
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
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		/*
		 * Let's construct the update PreparedStatement only if a column was
		 * modified
		 */
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_COST_CENTER SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_SERV_EJEC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codServEjecModified) {
					if (codServEjecNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codServEjec);
					}
					iIndex++;
				}
				if (costCenterModified) {
					if (costCenterNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, costCenter);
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
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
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
				/* Optimist Lock update */
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setString(iIndex, codServEjec);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				/* No row matched the key and the current optimist lock */
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_COST_CENTER");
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

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setString(iIndex, codServEjec);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			/* No row matched the key and the current optimist lock */
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_COST_CENTER");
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
	 * Read an element from the database
	 * 
	 * @param _connection
	 *            The connection with the database
	 * @throws SQLException
	 *             If a database access error occurs
	 */
	public static CenmanEmCostCenter read(Connection _connection, String _codServEjec) throws SQLException {
		CenmanEmCostCenter refCenmanEmCostCenter = new CenmanEmCostCenter();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex, _codServEjec);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmCostCenter.loadResultSet(rs);
		} else {
			refCenmanEmCostCenter = null;
		}
		ps.close();
		return refCenmanEmCostCenter;
	}

	/**
	 * Loads the current row of the ResultSet into this object
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codServEjec = _rs.getString("COD_SERV_EJEC");
		codServEjecNull = _rs.wasNull();
		costCenter = _rs.getString("COST_CENTER");
		costCenterNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Read ALL the elements in the database with the specified condition This
	 * method returns a Vector with the elements found in the database
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		/* Here the sentence will be constructed */
		String query = "SELECT * FROM CENMAN_EM_COST_CENTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		/* To get Statement */
		Statement myStatement = _connection.createStatement();
		/* To get ResultSet */
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmCostCenteres = new Vector();
		/* Each row is loaded into a new object */
		while (ls_rs.next()) {
			CenmanEmCostCenter myCenmanEmCostCenter = new CenmanEmCostCenter();
			myCenmanEmCostCenter.loadResultSet(ls_rs);
			myCenmanEmCostCenteres.addElement(myCenmanEmCostCenter);
		}
		/* Closing Statement an ResultSet */
		ls_rs.close();
		myStatement.close();
		return myCenmanEmCostCenteres;
	}

	/**
	 * Read ALL the elements in the database with the specified condition This
	 * method returns an ISQLIterator that iterates over the ResultSet It is
	 * useful for long resultsets
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		/* Here the sentence will be constructed */
		String query = "SELECT * FROM CENMAN_EM_COST_CENTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		/* To get Statement */
		Statement myStatement = _connection.createStatement();
		/* To get ResultSet */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmCostCenteres = new SQLIterator(ls_rs);
		return itCenmanEmCostCenteres;
	}

	static public long countByCriteria(Connection _connection, String _where) throws SQLException {
		/* Here the sentence will be constructed */
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_COST_CENTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		/* To get Statement */
		Statement myStatement = _connection.createStatement();
		/* To get ResultSet */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		/* Closing Statement an ResultSet */
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		/* Here the sentence will be constructed */
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_COST_CENTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		/* To get Statement */
		Statement myStatement = _connection.createStatement();
		/* To get ResultSet */
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		/* Closing Statement an ResultSet */
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		/* Here the sentence will be constructed */
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_COST_CENTER ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		/* To get Statement */
		Statement myStatement = _connection.createStatement();
		/* To get ResultSet */
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		/* Closing Statement an ResultSet */
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Does nothing: this table has no generated id.
	 * 
	 * @throws SQLException
	 *             If a database access error occurs
	 */
	public void newId(Connection _connection) throws SQLException {
	}

	/**
	 * Calls newId(Connection) with a connection taken from the Pool.
	 * 
	 * @throws SQLException
	 *             If a database access error occurs
	 */
	public void newId() throws SQLException {
		/* Let's check the Connection in the Pool */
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

	/** Iterator that loads one element per row of the ResultSet */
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
				CenmanEmCostCenter myCenmanEmCostCenter = new CenmanEmCostCenter();
				myCenmanEmCostCenter.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmCostCenter;
			}
			throw new java.util.NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
