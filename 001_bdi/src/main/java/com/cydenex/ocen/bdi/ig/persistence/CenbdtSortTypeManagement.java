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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class for the table CENBDT_SORT_TYPE_MANAGEMENT
 */
public class CenbdtSortTypeManagement  {

	/**
	 * Identifies the record. May be null if not set
	 */
	private long idSortTypeManag;
	private boolean idSortTypeManagNull = true;
	private boolean idSortTypeManagModified = false;
	/**
	 * Value of the ID_INFO_MANAGEMENT column. May be null if not set
	 */
	private long idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;
	/**
	 * Value of the ID_SORT_TYPE column. May be null if not set
	 */
	private long idSortType;
	private boolean idSortTypeNull = true;
	private boolean idSortTypeModified = false;
	/**
	 * Value of the CALC_ORDER column. May be null if not set
	 */
	private long calcOrder;
	private boolean calcOrderNull = true;
	private boolean calcOrderModified = false;
	/**
	 * Identifies the date when the object was created. May be null if not set.
	 * Defaults to the current time on insert. 
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	/**
	 * Identifies the date when the record was updated. May be null if not set.
	 * Defaults to the current time on insert. 
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/**
	 * Identifies the program which updated the record. May be null if not set.
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Identifies the user that updated the record. May be null if not set. 
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Optimistic lock counter, cycling from 1 to 99. May be null if not set. 
	 * Set to 1 on insert. 
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Returns the current value of the IdSortTypeManag field.
	 */
	public long getIdSortTypeManag() {
		return idSortTypeManag;
	}
	/**
	 * Sets the IdSortTypeManag field to a new value.
	 */
	public void setIdSortTypeManag(long _idSortTypeManag) {
		this.idSortTypeManag = _idSortTypeManag;
		idSortTypeManagModified = true;
		idSortTypeManagNull = false;
	}
	/**
	 * Sets the IdSortTypeManag field to null.
	 */
	public void setNullIdSortTypeManag() {
		idSortTypeManag = 0;
		idSortTypeManagModified = true;
		idSortTypeManagNull = true;
	}
	/**
	 * Returns the sumatory value of the IdSortTypeManag column. 
	 */
	public static double sumIdSortTypeManag(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection,_where,"ID_SORT_TYPE_MANAG");
	}
	/**
	 * Returns true if the IdSortTypeManag field is null.
	 */
	public boolean isNullIdSortTypeManag() {
		return idSortTypeManagNull;
	}
	/**
	 * Returns the current value of the IdInfoManagement field.
	 */
	public long getIdInfoManagement() {
		return idInfoManagement;
	}
	/**
	 * Sets the IdInfoManagement field to a new value.
	 */
	public void setIdInfoManagement(long _idInfoManagement) {
		this.idInfoManagement = _idInfoManagement;
		idInfoManagementModified = true;
		idInfoManagementNull = false;
	}
	/**
	 * Sets the IdInfoManagement field to null.
	 */
	public void setNullIdInfoManagement() {
		idInfoManagement = 0;
		idInfoManagementModified = true;
		idInfoManagementNull = true;
	}
	/**
	 * Returns the sumatory value of the IdInfoManagement column. 
	 */
	public static double sumIdInfoManagement(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection,_where,"ID_INFO_MANAGEMENT");
	}
	/**
	 * Returns true if the IdInfoManagement field is null.
	 */
	public boolean isNullIdInfoManagement() {
		return idInfoManagementNull;
	}
	/**
	 * Returns the current value of the IdSortType field.
	 */
	public long getIdSortType() {
		return idSortType;
	}
	/**
	 * Sets the IdSortType field to a new value.
	 */
	public void setIdSortType(long _idSortType) {
		this.idSortType = _idSortType;
		idSortTypeModified = true;
		idSortTypeNull = false;
	}
	/**
	 * Sets the IdSortType field to null.
	 */
	public void setNullIdSortType() {
		idSortType = 0;
		idSortTypeModified = true;
		idSortTypeNull = true;
	}
	/**
	 * Returns the sumatory value of the IdSortType column. 
	 */
	public static double sumIdSortType(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection,_where,"ID_SORT_TYPE");
	}
	/**
	 * Returns true if the IdSortType field is null.
	 */
	public boolean isNullIdSortType() {
		return idSortTypeNull;
	}
	/**
	 * Returns the current value of the CalcOrder field.
	 */
	public long getCalcOrder() {
		return calcOrder;
	}
	/**
	 * Sets the CalcOrder field to a new value.
	 */
	public void setCalcOrder(long _calcOrder) {
		this.calcOrder = _calcOrder;
		calcOrderModified = true;
		calcOrderNull = false;
	}
	/**
	 * Sets the CalcOrder field to null.
	 */
	public void setNullCalcOrder() {
		calcOrder = 0;
		calcOrderModified = true;
		calcOrderNull = true;
	}
	/**
	 * Returns the sumatory value of the CalcOrder column. 
	 */
	public static double sumCalcOrder(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection,_where,"CALC_ORDER");
	}
	/**
	 * Returns true if the CalcOrder field is null.
	 */
	public boolean isNullCalcOrder() {
		return calcOrderNull;
	}
	/**
	 * Returns the current value of the CreateDate field.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * Sets the CreateDate field to a new value.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Sets the CreateDate field to a new value.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Sets the CreateDate field to null.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/**
	 * Returns true if the CreateDate field is null.
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/**
	 * Returns the current value of the UpdateDate field.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * Sets the UpdateDate field to a new value.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Sets the UpdateDate field to a new value.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Sets the UpdateDate field to null.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/**
	 * Returns true if the UpdateDate field is null.
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Returns the current value of the UpdateProgram field.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	/**
	 * Sets the UpdateProgram field to a new value.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/**
	 * Sets the UpdateProgram field to null.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/**
	 * Returns true if the UpdateProgram field is null.
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * Returns the current value of the UpdateUser field.
	 */
	public String getUpdateUser() {
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}
	/**
	 * Sets the UpdateUser field to a new value.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/**
	 * Sets the UpdateUser field to null.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/**
	 * Returns true if the UpdateUser field is null.
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	/**
	 * Returns the current value of the OptimistLock field.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Sets the OptimistLock field to a new value.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Sets the OptimistLock field to null.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Returns the sumatory value of the OptimistLock column. 
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * Returns true if the OptimistLock field is null.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public CenbdtSortTypeManagement copy() {
		CenbdtSortTypeManagement newObj = new CenbdtSortTypeManagement();

		if (idSortTypeManagNull) {
			newObj.setNullIdSortTypeManag();
		} else {
			newObj.setIdSortTypeManag(this.getIdSortTypeManag());
		}
		if (idInfoManagementNull) {
			newObj.setNullIdInfoManagement();
		} else {
			newObj.setIdInfoManagement(this.getIdInfoManagement());
		}
		if (idSortTypeNull) {
			newObj.setNullIdSortType();
		} else {
			newObj.setIdSortType(this.getIdSortType());
		}
		if (calcOrderNull) {
			newObj.setNullCalcOrder();
		} else {
			newObj.setCalcOrder(this.getCalcOrder());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}

	protected void resetModifiedFlags() {
		idSortTypeManagModified = false;
		idInfoManagementModified = false;
		idSortTypeModified = false;
		calcOrderModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		idSortTypeManagModified = true;
		idInfoManagementModified = true;
		idSortTypeModified = true;
		calcOrderModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	private static final String SQL_INSERT_ALL = "INSERT INTO "+
		"CENBDT_SORT_TYPE_MANAGEMENT"+
		"(ID_SORT_TYPE_MANAG,ID_INFO_MANAGEMENT,ID_SORT_TYPE,CALC_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?,?)";

	public boolean insert(Connection _connection)
	throws SQLException {
		StringBuffer strColumns = new StringBuffer(145);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (!createDateModified) {
			this.setCreateDate(new Date(System.currentTimeMillis()));
		}
		if (!updateDateModified) {
			this.setUpdateDate(new Date(System.currentTimeMillis()));
		}

		if (idSortTypeManagModified) {
			strColumns.append(cFirstTime).append('"').
				append("ID_SORT_TYPE_MANAG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idInfoManagementModified) {
			strColumns.append(cFirstTime).append('"').
				append("ID_INFO_MANAGEMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idSortTypeModified) {
			strColumns.append(cFirstTime).append('"').
				append("ID_SORT_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (calcOrderModified) {
			strColumns.append(cFirstTime).append('"').
				append("CALC_ORDER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').
				append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').
				append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').
				append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').
				append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').
			append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(51 + 
			strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SORT_TYPE_MANAGEMENT").
			append("(").append(strColumns).append(") ");
		strSentence.append("VALUES ").append("(").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSortTypeManagModified) {
				if (idSortTypeManagNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSortTypeManag);
				}
				++iIndex;
			}
			if (idInfoManagementModified) {
				if (idInfoManagementNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInfoManagement);
				}
				++iIndex;
			}
			if (idSortTypeModified) {
				if (idSortTypeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSortType);
				}
				++iIndex;
			}
			if (calcOrderModified) {
				if (calcOrderNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, calcOrder);
				}
				++iIndex;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				++iIndex;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				++iIndex;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				++iIndex;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				++iIndex;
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

	public boolean insertAll(Connection _connection)
	throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSortTypeManagNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSortTypeManag);
			}
			++iIndex;
			if (idInfoManagementNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInfoManagement);
			}
			++iIndex;
			if (idSortTypeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSortType);
			}
			++iIndex;
			if (calcOrderNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, calcOrder);
			}
			++iIndex;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			++iIndex;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			++iIndex;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			++iIndex;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			++iIndex;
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

	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(163);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idSortTypeManagModified) {
			strSet.append(cFirstTime).append("ID_SORT_TYPE_MANAG").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (idInfoManagementModified) {
			strSet.append(cFirstTime).append("ID_INFO_MANAGEMENT").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (idSortTypeModified) {
			strSet.append(cFirstTime).append("ID_SORT_TYPE").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (calcOrderModified) {
			strSet.append(cFirstTime).append("CALC_ORDER").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").
				append("=?");
			hasColumnToUpdate = true;
			cFirstTime = ',';
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").
			append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86+strSet.length());
			strSentence.append("UPDATE CENBDT_SORT_TYPE_MANAGEMENT ").
				append("SET ").append(strSet).append(" ");
			strSentence.append("WHERE ID_SORT_TYPE_MANAG=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSortTypeManagModified) {
					if (idSortTypeManagNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSortTypeManag);
					}
					++iIndex;
				}
				if (idInfoManagementModified) {
					if (idInfoManagementNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idInfoManagement);
					}
					++iIndex;
				}
				if (idSortTypeModified) {
					if (idSortTypeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSortType);
					}
					++iIndex;
				}
				if (calcOrderModified) {
					if (calcOrderNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, calcOrder);
					}
					++iIndex;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					++iIndex;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					++iIndex;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					++iIndex;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					++iIndex;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong(iIndex, idSortTypeManag);
				++iIndex;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_TYPE_MANAGEMENT");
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

	private static final String SQL_DELETE = "DELETE FROM "+
		"CENBDT_SORT_TYPE_MANAGEMENT WHERE ID_SORT_TYPE_MANAG=? AND "+
		"OPTIMIST_LOCK=?";

	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSortTypeManag);
			++iIndex;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_TYPE_MANAGEMENT");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	private static final String SQL_READ = "SELECT * FROM "+
		"CENBDT_SORT_TYPE_MANAGEMENT WHERE ID_SORT_TYPE_MANAG=?";

	public static CenbdtSortTypeManagement read(Connection _connection, long _idSortTypeManag)
	throws SQLException {
		CenbdtSortTypeManagement refCenbdtSortTypeManagement = new CenbdtSortTypeManagement();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSortTypeManag);
		++iIndex;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtSortTypeManagement.loadResultSet(rs);
		} else {
			refCenbdtSortTypeManagement = null;
		}
		ps.close();
		return refCenbdtSortTypeManagement;
	}

	public void loadResultSet( ResultSet _rs )
	throws SQLException {
		idSortTypeManag = _rs.getLong("ID_SORT_TYPE_MANAG");
		idSortTypeManagNull = _rs.wasNull();
		idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
		idInfoManagementNull = _rs.wasNull();
		idSortType = _rs.getLong("ID_SORT_TYPE");
		idSortTypeNull = _rs.wasNull();
		calcOrder = _rs.getLong("CALC_ORDER");
		calcOrderNull = _rs.wasNull();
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
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Find CenbdtSortTypeManagement.
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _sort the sort clause.
	 * @return a Vector of Objects of this type
	 * @throws SQLException if an error occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENBDT_SORT_TYPE_MANAGEMENT ";

		// Form the WHERE clause
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		// Form the ORDER clause
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector<CenbdtSortTypeManagement> myCenbdtSortTypeManagementes = new Vector<CenbdtSortTypeManagement>();
		while (ls_rs.next()) {
			CenbdtSortTypeManagement myCenbdtSortTypeManagement = new CenbdtSortTypeManagement();
			myCenbdtSortTypeManagement.loadResultSet(ls_rs);
			myCenbdtSortTypeManagementes.addElement(myCenbdtSortTypeManagement);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtSortTypeManagementes;
	}


	/**
	 * Find CenbdtSortTypeManagement.
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _sort the sort clause.
	 * @return an iterator of objects of this type
	 * @throws SQLException if an error occurs.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {

		String query = "SELECT * FROM CENBDT_SORT_TYPE_MANAGEMENT ";

		// Form the WHERE clause
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		// Form the ORDER clause
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtSortTypeManagementes =
			new SQLIterator(ls_rs);
		return itCenbdtSortTypeManagementes;
	}


	/**
	 * The count of CenbdtSortTypeManagement.
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @return the number of matching records.
	 * @throws SQLException if an error occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SORT_TYPE_MANAGEMENT ";

		// Form the WHERE clause
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Process the results
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		// Tidy up and return the results
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * The sumatory of CenbdtSortTypeManagement.
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _columnName the column name on which the function is performed. Must not be null.
	 * @return the sum of the column over the matching records.
	 * @throws SQLException if an error occurs.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SORT_TYPE_MANAGEMENT ";

		// Form the WHERE clause
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Process the results
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		// Tidy up and return the results
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * The function of CenbdtSortTypeManagement.
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _columnName the column name on which the function is performed. Must not be null.
	 * @param _function the SQL aggregate function, e.g. MIN or MAX.
	 * @return the result of the function, or null if there is no row.
	 * @throws SQLException if an error occurs.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SORT_TYPE_MANAGEMENT ";

		// Form the WHERE clause
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Process the results
		Object obj_result = null;
		if (ls_rs.next()) { obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		// Tidy up and return the results
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Maximum value
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _columnName the column name on which the function is performed. Must not be null.
	 * @return the maximum value of the column.
	 * @throws SQLException if an error occurs.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/**
	 * Minimum value
	 * @param _connection the connection to the database
	 * @param _where the where clause. May be null if no clause is required
	 * @param _columnName the column name on which the function is performed. Must not be null.
	 * @return the minimum value of the column.
	 * @throws SQLException if an error occurs.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Obtain the next identifier.
	 * idSortTypeManag is set with the new id
	 */
	public void newId(Connection _connection)
	throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery(
				"SELECT CENBDT_SEQ_SORT_TYPE_MANAG.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdSortTypeManag(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Obtain the next identifier.
	 * idSortTypeManag is set with the new id
	 */
	public void newId()
	throws SQLException {
		Pool refPool;
		Connection conn = null;
		refPool = Pool.getInstance();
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
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs )
		throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
		throws SQLException {
			return ne;
		}

		public Object next()
		throws SQLException {
			if (hasNext()) {
				CenbdtSortTypeManagement myCenbdtSortTypeManagement = new CenbdtSortTypeManagement();
				myCenbdtSortTypeManagement.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtSortTypeManagement;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();

			rs.close();
		}
	}
}
