package com.cydenex.ocen.lab.analysis.persistence;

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
 * It implements the representation of the table CENLAB_SAMPLE_PROPERTIES of the
 * data base. To write to a register directly (update) is strongly discouraged
 * since the mechanism that controls concurrency is optimistic locking. Any
 * concurrency problem will be discovered by this means.
 */
public class CenlabSampleProperties {
	/**
	 * instruction INSERT INTO : constant
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_SAMPLE_PROPERTIES("
			+ "ID_SAMPLE_PROPERTY,ID_VALUE_PROPERTY,ID_PROPERTY,ID_SAMPLE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK"
			+ ") VALUES(" + "?,?,?,?,?,?,?,?,?" + ")";

	/**
	 * instruction SQL DELETE for deleting
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_SAMPLE_PROPERTIES "
			+ "WHERE ID_SAMPLE_PROPERTY=? AND OPTIMIST_LOCK=?";

	/**
	 * instruction SQL READ for reading a register without blocking
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_SAMPLE_PROPERTIES WHERE ID_SAMPLE_PROPERTY=?";

	/** CENLAB_SAMPLE_PROPERTIES.ID_SAMPLE_PROPERTY */
	private long idSampleProperty;

	/** It knows if the column idSampleProperty is null */
	private boolean idSamplePropertyNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean idSamplePropertyModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.ID_VALUE_PROPERTY */
	private long idValueProperty;

	/** It knows if the column idValueProperty is null */
	private boolean idValuePropertyNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean idValuePropertyModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY */
	private long idProperty;

	/** It knows if the column idProperty is null */
	private boolean idPropertyNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean idPropertyModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.ID_SAMPLE */
	private long idSample;

	/** It knows if the column idSample is null */
	private boolean idSampleNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean idSampleModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.CREATE_DATE (DATE) */
	private Date createDate;

	/** It knows if the column createDate is null */
	private boolean createDateNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean createDateModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.UPDATE_DATE (DATE) */
	private Date updateDate;

	/** It knows if the column updateDate is null */
	private boolean updateDateNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean updateDateModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.UPDATE_PROGRAM */
	private String updateProgram;

	/** It knows if the column updateProgram is null */
	private boolean updateProgramNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean updateProgramModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.UPDATE_USER */
	private String updateUser;

	/** It knows if the column updateUser is null */
	private boolean updateUserNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean updateUserModified = false;

	/** CENLAB_SAMPLE_PROPERTIES.OPTIMIST_LOCK */
	private long optimistLock;

	/** It knows if the column optimistLock is null */
	private boolean optimistLockNull = true; /** it is true if it is null */
	/** It knows whether the column has been modified or not */
	private boolean optimistLockModified = false;

	/**
	 * @return the idSampleProperty
	 */
	public long getIdSampleProperty() {
		return idSampleProperty;
	}

	/**
	 * @param _idSampleProperty the idSampleProperty to set
	 */
	public void setIdSampleProperty(long _idSampleProperty) {
		idSampleProperty = _idSampleProperty;
		idSamplePropertyModified = true;
		idSamplePropertyNull = false;
	}

	public void setNullIdSampleProperty() {
		idSampleProperty = 0;
		idSamplePropertyModified = true;
		idSamplePropertyNull = true;
	}

	/**
	 * It evaluates the sum of all values of the column
	 * ID_SAMPLE_PROPERTY agreeing with the retrieval criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	public static double sumIdSampleProperty(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SAMPLE_PROPERTY");
	}

	public boolean isNullIdSampleProperty() {
		return idSamplePropertyNull;
	}

	/**
	 * @return the idValueProperty
	 */
	public long getIdValueProperty() {
		return idValueProperty;
	}

	/**
	 * @param _idValueProperty the idValueProperty to set
	 */
	public void setIdValueProperty(long _idValueProperty) {
		idValueProperty = _idValueProperty;
		idValuePropertyModified = true;
		idValuePropertyNull = false;
	}

	public void setNullIdValueProperty() {
		idValueProperty = 0;
		idValuePropertyModified = true;
		idValuePropertyNull = true;
	}

	/**
	 * It evaluates the sum of all values of the column
	 * ID_VALUE_PROPERTY agreeing with the retrieval criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	public static double sumIdValueProperty(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_VALUE_PROPERTY");
	}

	public boolean isNullIdValueProperty() {
		return idValuePropertyNull;
	}

	/**
	 * @return the idProperty
	 */
	public long getIdProperty() {
		return idProperty;
	}

	/**
	 * @param _idProperty the idProperty to set
	 */
	public void setIdProperty(long _idProperty) {
		idProperty = _idProperty;
		idPropertyModified = true;
		idPropertyNull = false;
	}

	public void setNullIdProperty() {
		idProperty = 0;
		idPropertyModified = true;
		idPropertyNull = true;
	}

	/**
	 * It evaluates the sum of all values of the column ID_PROPERTY agreeing
	 * with the retrieval criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	public static double sumIdProperty(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROPERTY");
	}

	public boolean isNullIdProperty() {
		return idPropertyNull;
	}

	/**
	 * @return the idSample
	 */
	public long getIdSample() {
		return idSample;
	}

	/**
	 * @param _idSample the idSample to set
	 */
	public void setIdSample(long _idSample) {
		idSample = _idSample;
		idSampleModified = true;
		idSampleNull = false;
	}

	public void setNullIdSample() {
		idSample = 0;
		idSampleModified = true;
		idSampleNull = true;
	}

	/**
	 * It evaluates the sum of all values of the column ID_SAMPLE agreeing with
	 * the retrieval criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	public static double sumIdSample(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SAMPLE");
	}

	public boolean isNullIdSample() {
		return idSampleNull;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param _createDate the createDate to set
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * set date to createDate (setCreateDate puts the seconds, minute and hours
	 * to 0, use this method if you want to put the date without change the
	 * values of seconds, minute and hours)
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * @return the updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * @param _updateDate the updateDate to set
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * set date to updateDate (setUpdateDate puts the seconds, minute and hours
	 * to 0, use this method if you want to put the date without change the
	 * values of seconds, minute and hours)
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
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
	 * @return the updateProgram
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
	 * @param _updateProgram the updateProgram to set
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * @return the updateUser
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
	 * @param _updateUser the updateUser to set
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * @return the optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * @param _optimistLock the optimistLock to set
	 */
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

	/**
	 * It evaluates the sum of all values of the column OPTIMIST_LOCK agreeing
	 * with the retrieval criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * It creates a copy of the actual object, column by column
	 * 
	 * @return an object CenlabSampleProperties
	 */
	public CenlabSampleProperties copy() {
		CenlabSampleProperties newObj = new CenlabSampleProperties();
		if (idSamplePropertyNull) {
			newObj.setNullIdSampleProperty();
		} else {
			newObj.setIdSampleProperty(this.getIdSampleProperty());
		}
		if (idValuePropertyNull) {
			newObj.setNullIdValueProperty();
		} else {
			newObj.setIdValueProperty(this.getIdValueProperty());
		}
		if (idPropertyNull) {
			newObj.setNullIdProperty();
		} else {
			newObj.setIdProperty(this.getIdProperty());
		}
		if (idSampleNull) {
			newObj.setNullIdSample();
		} else {
			newObj.setIdSample(this.getIdSample());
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

	/**
	 * It turns off the modification flags of the columns of the object.
	 * 
	 */
	protected void resetModifiedFlags() {
		idSamplePropertyModified = false;
		idValuePropertyModified = false;
		idPropertyModified = false;
		idSampleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * It turns ON the modification flags of the columns of the object.
	 * 
	 */
	protected void setModifiedFlags() {
		idSamplePropertyModified = true;
		idValuePropertyModified = true;
		idPropertyModified = true;
		idSampleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * It inserts a new CenlabSampleProperties in the data base. It uses a
	 * parametrized query with dynamic code: only the modified columns and
	 * OPTIMIST_LOCK are inserted.
	 * 
	 * @param _connection Your data base connection
	 * @return true
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(142); // Columns
		StringBuffer strValues = new StringBuffer(27); // Values
		char cFirstTime = ' ';
		if (idSamplePropertyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SAMPLE_PROPERTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idValuePropertyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_VALUE_PROPERTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPropertyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROPERTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSampleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SAMPLE");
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
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENLAB_SAMPLE_PROPERTIES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSamplePropertyModified) {
				if (idSamplePropertyNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSampleProperty);
				}
				iIndex++;
			}
			if (idValuePropertyModified) {
				if (idValuePropertyNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idValueProperty);
				}
				iIndex++;
			}
			if (idPropertyModified) {
				if (idPropertyNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idProperty);
				}
				iIndex++;
			}
			if (idSampleModified) {
				if (idSampleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSample);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps
							.setTimestamp(iIndex,
									new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps
							.setTimestamp(iIndex,
									new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			/* because it is an insert, the optimistLock is always 1 */
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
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
	 * It inserts a new CenlabSampleProperties in the data base. This method
	 * directly inserts all the columns, it does not take in count the actual
	 * modification flags.
	 * 
	 * @param _connection Your data base connection
	 * @return true
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSamplePropertyNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSampleProperty);
			}
			iIndex++;
			if (idValuePropertyNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idValueProperty);
			}
			iIndex++;
			if (idPropertyNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idProperty);
			}
			iIndex++;
			if (idSampleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSample);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			/* because it is an insert, the optimistLock is always 1 */
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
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
	 * It modifies the actual CenlabSampleProperties in the data base. It uses a
	 * parametrized query that contains only the columns that were actually
	 * modified, plus OPTIMIST_LOCK. The row is updated only if its OPTIMIST_LOCK
	 * still matches the value of the object; otherwise it throws a
	 * GcgcCorruptedRegisterException. If no column was modified, nothing is
	 * executed.
	 * 
	 * @param _connection Your data base connection
	 * @return true
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(160); // Columns to update
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false; /* there are modified columns ? */
		long lNextOptimistLock = 1;
		if (idSamplePropertyModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SAMPLE_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idValuePropertyModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_VALUE_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPropertyModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSampleModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SAMPLE");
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
		/* OPTIMIST_LOCK is always part of the SET clause */
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENLAB_SAMPLE_PROPERTIES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SAMPLE_PROPERTY=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSamplePropertyModified) {
					if (idSamplePropertyNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSampleProperty);
					}
					iIndex++;
				}
				if (idValuePropertyModified) {
					if (idValuePropertyNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idValueProperty);
					}
					iIndex++;
				}
				if (idPropertyModified) {
					if (idPropertyNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idProperty);
					}
					iIndex++;
				}
				if (idSampleModified) {
					if (idSampleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSample);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate
								.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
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
				psUpdate.setLong(iIndex, idSampleProperty);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENLAB_SAMPLE_PROPERTIES");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * It deletes the actual CenlabSampleProperties from the data base. It uses
	 * a parametrized query. The row is deleted only if its OPTIMIST_LOCK still
	 * matches the value of the object; otherwise it throws a
	 * GcgcCorruptedRegisterException.
	 * 
	 * @param _connection Your data base connection
	 * @return true
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSampleProperty);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENLAB_SAMPLE_PROPERTIES");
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
	 * It retrieves a CenlabSampleProperties from the data base, without locking
	 * anything. Therefore, the next update instruction must check up the
	 * optimistic lock to detect concurrency violations. If there isnt any value
	 * of the specified primary key in the data base, it returns null.
	 * 
	 * @param _connection Your data base connection
	 * @param _idSampleProperty
	 * @return the CenlabSampleProperties
	 */
	public static CenlabSampleProperties read(Connection _connection,
			long _idSampleProperty) throws SQLException {
		CenlabSampleProperties refCenlabSampleProperties = new CenlabSampleProperties();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSampleProperty);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenlabSampleProperties.loadResultSet(rs);
		} else {
			refCenlabSampleProperties = null;
		}
		ps.close();
		return refCenlabSampleProperties;
	}

	/**
	 * Loads the columns of the actual line of the ResultSet into the object.
	 * 
	 * @param _rs ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSampleProperty = _rs.getLong("ID_SAMPLE_PROPERTY");
		idSamplePropertyNull = _rs.wasNull();
		idValueProperty = _rs.getLong("ID_VALUE_PROPERTY");
		idValuePropertyNull = _rs.wasNull();
		idProperty = _rs.getLong("ID_PROPERTY");
		idPropertyNull = _rs.wasNull();
		idSample = _rs.getLong("ID_SAMPLE");
		idSampleNull = _rs.wasNull();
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
	 * It retrieves and returns a vector with CenlabSampleProperties, it uses a
	 * retrieval criteria and an order. You may pass null values if you want to
	 * see the two in the query. You may use anddynamic queries at your Sql
	 * instruction. Pease take care of access performance problems due to
	 * resultset caching (overflow in java heap) or network timeout when too much
	 * records are retrieved. Try to operate with disposable small collections to
	 * avoid collateral effects
	 * 
	 * @param _connection Your data base connection
	 * @param _where alphanumeric expression to locate in a query (without WHERE),
	 *            please pass valid sql syntax. You may pass 'null' if you donnt
	 *            want any retrieval criteria
	 * @param _sort alphanumeric expression to sort in the query (without ORDER
	 *            BY), please pass valid sql syntax. You may pass 'null' if you
	 *            donnt want any sort in the query
	 * @return a vector of CenlabSampleProperties
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENLAB_SAMPLE_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenlabSamplePropertieses = new java.util.Vector();
		while (ls_rs.next()) {
			CenlabSampleProperties myCenlabSampleProperties = new CenlabSampleProperties();
			myCenlabSampleProperties.loadResultSet(ls_rs);
			myCenlabSamplePropertieses.addElement(myCenlabSampleProperties);
		}
		ls_rs.close();
		myStatement.close();
		return myCenlabSamplePropertieses;
	}

	/**
	 * It retrieves and returns a iterator for the CenlabSampleProperties, it uses
	 * a retrieval criteria and an order. You may pass null values if you want to
	 * see the two in the query. You may use anddynamic queries at your Sql
	 * instruction. This method suggests you to use one CenlabSampleProperties at
	 * a time (that is the idea of iterator pattern).
	 * 
	 * @param _connection Your data base connection
	 * @param _where alphanumeric expression to locate in a query (without WHERE),
	 *            please pass valid sql syntax. You may pass 'null' if you donnt
	 *            want any retrieval criteria
	 * @param _sort alphanumeric expression to sort in the query (without ORDER
	 *            BY), please pass valid sql syntax. You may pass 'null' if you
	 *            donnt want any sort in the query
	 * @return a iterator of CenlabSampleProperties
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENLAB_SAMPLE_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabSamplePropertieses = new SQLIterator(ls_rs);
		return itCenlabSamplePropertieses;
	}

	/**
	 * It retrieves and returns the count of the registers of the query. This
	 * method is very useful to build a page navigator (Web) or to build
	 * (knowing total registers) descending paginators.
	 * 
	 * @param _connection Your data base connection
	 * @param _where alphanumeric expression to locate in a query (without WHERE),
	 *            please pass valid sql syntax. You may pass 'null' if you donnt
	 *            want any retrieval criteria
	 * @return the count (long) of the query
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_SAMPLE_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * It evaluates the sum of all values of the column agreeing with the retrieval
	 * criteria _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value calculated
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENLAB_SAMPLE_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * It evaluates with an aggregation function, such 'max', 'min'...
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value of the aggregation
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENLAB_SAMPLE_PROPERTIES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = (Object) ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * It evaluates the maximum of the column agreeing with the retrieval criteria
	 * _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value of the aggregation
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * It evaluates the minimum of the column agreeing with the retrieval criteria
	 * _where
	 * 
	 * @param _connection Your data base connection
	 * @param _where Retrieval criteria
	 * @return the value of the aggregation
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * It obtains the next value of the sequence CENLAB_SEQ_SAMPLE_PROPERTIES
	 * 
	 * @param _connection Your data base connection
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENLAB_SEQ_SAMPLE_PROPERTIES.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdSampleProperty(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * It obtains the next value of the sequence CENLAB_SEQ_SAMPLE_PROPERTIES,
	 * using a connection from the pool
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
	 * This internal class is the implementation of iterator pattern, it is used by
	 * searchIterator
	 */
	protected static class SQLIterator implements ISQLIterator {
		/** the ResultSet & boolean next element */
		ResultSet rs;

		boolean ne; /** there is a next element */

		/**
		 * Constructor of the class
		 * 
		 * @param _rs the ResultSet
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Check up if there is a next element in the iterator
		 * 
		 * @return true if there is a next element
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * It returns the next CenlabSampleProperties element of the iterator
		 * 
		 * @return the next CenlabSampleProperties element of the iterator
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenlabSampleProperties myCenlabSampleProperties = new CenlabSampleProperties();
				myCenlabSampleProperties.loadResultSet(rs);
				ne = rs.next();
				return myCenlabSampleProperties;
			}
			throw new NoSuchElementException();
		}

		/**
		 * It closes the ResultSet and the statement that uses the iterator
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
