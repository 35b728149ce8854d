package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This is <code>CenbdtWfChangeStatus</code> class, a value type bean to represet ONE and ONLY ONE record of the CENBDT_WF_CHANGE_STATUS table in the Database.
 * Also has the methods to insert, update, read and delete one record in the table, and to search
 * specific records on it.
 */
public class CenbdtWfChangeStatus {
	
	private static final String SQL_INSERT_ALL = "INSERT INTO " +
											"CENBDT_WF_CHANGE_STATUS" +
											"(ID_CHANGE_STATUS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) " +
											"VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_CHANGE_STATUS WHERE ID_CHANGE_STATUS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_CHANGE_STATUS WHERE ID_CHANGE_STATUS=?";

	/**
	 * Each column is held as a value plus two flags. The Null flag records an SQL NULL. The
	 * Modified flag decides whether insert and update include the column. A new object starts with
	 * every attribute null and nothing modified.
	 */
	private long idChangeStatus;
	private boolean idChangeStatusNull = true;
	private boolean idChangeStatusModified = false;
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
	private String codDevelop;
	private boolean codDevelopNull = true;
	private boolean codDevelopModified = false;
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	private String nameType;
	private boolean nameTypeNull = true;
	private boolean nameTypeModified = false;
	private long nameTypeXi18n;
	private boolean nameTypeXi18nNull = true;
	private boolean nameTypeXi18nModified = false;


	/**
	 * Returns the attribute value for <code>idChangeStatus</code>
	 *
	 */
	public long getIdChangeStatus() {
		return idChangeStatus;
	}

	/**
	 * Sets the attribute value for <code>idChangeStatus</code>
	 *
	 */
	public void setIdChangeStatus(long _idChangeStatus) {
		this.idChangeStatus = _idChangeStatus;
		this.idChangeStatusModified = true;
		this.idChangeStatusNull = false;
	}

	/**
	 * Sets the <code>idChangeStatus</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullIdChangeStatus() {
		// Primitive attributes have no null value, so the field is zeroed and the flag carries the
		// NULL. The getter then returns 0, and isNull must be checked to tell the two apart.
		this.idChangeStatus = 0;
		this.idChangeStatusModified = true;
		this.idChangeStatusNull = true;
	}
	
	/**
	 * Gets the sumatory of <code>idChangeStatus</code> values from a list of
	 * records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria selection conditions, it could be <code>null</code> to group all records
	 * @return a <code>double</code> with the sumatory of the values
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static double sumIdChangeStatus(Connection pConnection, String pCriteria) 
			throws SQLException {
		return sumByCriteria(pConnection, pCriteria, "ID_CHANGE_STATUS");
	}

	/**
	 * Checks whether the <code>idChangeStatus</code> attribute is null or not.
	 *
	 */
	public boolean isNullIdChangeStatus() {
		return idChangeStatusNull;
	}
	/**
	 * Returns the attribute value for <code>createDate</code>
	 *
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Sets the attribute value for <code>createDate</code>
	 *
	 */
	public void setCreateDate(Date _createDate) {
		// This setter passes the value through simpleDateWithoutTime. setCreateDateExtended stores
		// it as given. Both keep the null flag in step with the stored value.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * allow to set the date and hours
	 * @param _createDate the values for createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	
	/**
	 * Sets the <code>createDate</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	

	/**
	 * Checks whether the <code>createDate</code> attribute is null or not.
	 *
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/**
	 * Returns the attribute value for <code>updateDate</code>
	 *
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Sets the attribute value for <code>updateDate</code>
	 *
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * allow to set the date and hours
	 * @param _updateDate the values for updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	
	/**
	 * Sets the <code>updateDate</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	

	/**
	 * Checks whether the <code>updateDate</code> attribute is null or not.
	 *
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Returns the attribute value for <code>updateUser</code>
	 *
	 */
	public String getUpdateUser() {
		// A null value and the literal text "null" both read back as an empty string. The null
		// flag still reflects what was actually stored.
		if (this.updateUser == null) {
			return "";
		} else
		if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
	}

	/**
	 * Sets the attribute value for <code>updateUser</code>
	 *
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	/**
	 * Sets the <code>updateUser</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	

	/**
	 * Checks whether the <code>updateUser</code> attribute is null or not.
	 *
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	/**
	 * Returns the attribute value for <code>updateProgram</code>
	 *
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		} else
		if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}

	/**
	 * Sets the attribute value for <code>updateProgram</code>
	 *
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	/**
	 * Sets the <code>updateProgram</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	

	/**
	 * Checks whether the <code>updateProgram</code> attribute is null or not.
	 *
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * Returns the attribute value for <code>optimistLock</code>
	 *
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Sets the attribute value for <code>optimistLock</code>
	 *
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the <code>optimistLock</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/**
	 * Gets the sumatory of <code>optimistLock</code> values from a list of
	 * records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria selection conditions, it could be <code>null</code> to group all records
	 * @return a <code>double</code> with the sumatory of the values
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static double sumOptimistLock(Connection pConnection, String pCriteria) 
			throws SQLException {
		return sumByCriteria(pConnection, pCriteria, "OPTIMIST_LOCK");
	}

	/**
	 * Checks whether the <code>optimistLock</code> attribute is null or not.
	 *
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * Returns the attribute value for <code>codDevelop</code>
	 *
	 */
	public String getCodDevelop() {
		if (this.codDevelop == null) {
			return "";
		} else
		if (codDevelop.equals("null")) {
			return "";
		} else {
			return codDevelop;
		}
	}

	/**
	 * Sets the attribute value for <code>codDevelop</code>
	 *
	 */
	public void setCodDevelop(String _codDevelop) {
		this.codDevelop = _codDevelop;
		this.codDevelopModified = true;
		this.codDevelopNull = (this.codDevelop == null);
	}

	/**
	 * Sets the <code>codDevelop</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullCodDevelop() {
		this.codDevelop = null;
		this.codDevelopModified = true;
		this.codDevelopNull = true;
	}
	

	/**
	 * Checks whether the <code>codDevelop</code> attribute is null or not.
	 *
	 */
	public boolean isNullCodDevelop() {
		return codDevelopNull;
	}
	/**
	 * Returns the attribute value for <code>userId</code>
	 *
	 */
	public long getUserId() {
		return userId;
	}

	/**
	 * Sets the attribute value for <code>userId</code>
	 *
	 */
	public void setUserId(long _userId) {
		this.userId = _userId;
		this.userIdModified = true;
		this.userIdNull = false;
	}

	/**
	 * Sets the <code>userId</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullUserId() {
		this.userId = 0;
		this.userIdModified = true;
		this.userIdNull = true;
	}
	
	/**
	 * Gets the sumatory of <code>userId</code> values from a list of
	 * records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria selection conditions, it could be <code>null</code> to group all records
	 * @return a <code>double</code> with the sumatory of the values
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static double sumUserId(Connection pConnection, String pCriteria) 
			throws SQLException {
		return sumByCriteria(pConnection, pCriteria, "USER_ID");
	}

	/**
	 * Checks whether the <code>userId</code> attribute is null or not.
	 *
	 */
	public boolean isNullUserId() {
		return userIdNull;
	}
	/**
	 * Returns the attribute value for <code>nameType</code>
	 *
	 */
	public String getNameType() {
		if (this.nameType == null) {
			return "";
		} else
		if (nameType.equals("null")) {
			return "";
		} else {
			return nameType;
		}
	}

	/**
	 * Sets the attribute value for <code>nameType</code>
	 *
	 */
	public void setNameType(String _nameType) {
		this.nameType = _nameType;
		this.nameTypeModified = true;
		this.nameTypeNull = (this.nameType == null);
	}

	/**
	 * Sets the <code>nameType</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullNameType() {
		this.nameType = null;
		this.nameTypeModified = true;
		this.nameTypeNull = true;
	}
	

	/**
	 * Checks whether the <code>nameType</code> attribute is null or not.
	 *
	 */
	public boolean isNullNameType() {
		return nameTypeNull;
	}
	/**
	 * Returns the attribute value for <code>nameTypeXi18n</code>
	 *
	 */
	public long getNameTypeXi18n() {
		return nameTypeXi18n;
	}

	/**
	 * Sets the attribute value for <code>nameTypeXi18n</code>
	 *
	 */
	public void setNameTypeXi18n(long _nameTypeXi18n) {
		this.nameTypeXi18n = _nameTypeXi18n;
		this.nameTypeXi18nModified = true;
		this.nameTypeXi18nNull = false;
	}

	/**
	 * Sets the <code>nameTypeXi18n</code> attribute to <code>null</code>.
	 * 
	 */
	public void setNullNameTypeXi18n() {
		this.nameTypeXi18n = 0;
		this.nameTypeXi18nModified = true;
		this.nameTypeXi18nNull = true;
	}
	
	/**
	 * Gets the sumatory of <code>nameTypeXi18n</code> values from a list of
	 * records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria selection conditions, it could be <code>null</code> to group all records
	 * @return a <code>double</code> with the sumatory of the values
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static double sumNameTypeXi18n(Connection pConnection, String pCriteria) 
			throws SQLException {
		return sumByCriteria(pConnection, pCriteria, "NAME_TYPE_XI18N");
	}

	/**
	 * Checks whether the <code>nameTypeXi18n</code> attribute is null or not.
	 *
	 */
	public boolean isNullNameTypeXi18n() {
		return nameTypeXi18nNull;
	}

	/**
	 * Copy all the data of this object into a new one. If some attribute is null on
	 * the original object, the same attribute on the copied object will be null too.
	 *
	 */
	public CenbdtWfChangeStatus copy() {
		// The copy goes through the public setters, so every copied attribute is marked modified.
		// String attributes pass through their getters, which turn the text "null" into an empty
		// string. Dates pass through setCreateDate and setUpdateDate rather than the Extended
		// setters.
		CenbdtWfChangeStatus newObj = new CenbdtWfChangeStatus();
		if (this.idChangeStatusNull) {
			newObj.setNullIdChangeStatus();
		} else {
			newObj.setIdChangeStatus(this.getIdChangeStatus());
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
		if (this.codDevelopNull) {
			newObj.setNullCodDevelop();
		} else {
			newObj.setCodDevelop(this.getCodDevelop());
		}
		if (this.userIdNull) {
			newObj.setNullUserId();
		} else {
			newObj.setUserId(this.getUserId());
		}
		if (this.nameTypeNull) {
			newObj.setNullNameType();
		} else {
			newObj.setNameType(this.getNameType());
		}
		if (this.nameTypeXi18nNull) {
			newObj.setNullNameTypeXi18n();
		} else {
			newObj.setNameTypeXi18n(this.getNameTypeXi18n());
		}
		return newObj;
	}

	/**
	 * Sets the flag to indicate that this object is not modified.
	 * When a database operation is executed on the object, this flags
	 * to indicate which attributes have been modified and this method must
	 * be invoked after perform the operation on the database.
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, update or load, so the next write only sends columns
		// changed after that point.
		idChangeStatusModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codDevelopModified = false;
		userIdModified = false;
		nameTypeModified = false;
		nameTypeXi18nModified = false;
	}
	
	/**
	 * Sets the flag to indicate that this object is modified.
	 */
	protected void setModifiedFlags() {
		idChangeStatusModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codDevelopModified = true;
		userIdModified = true;
		nameTypeModified = true;
		nameTypeXi18nModified = true;
	}
	

	/**
	 * Insert a row into CENBDT_WF_CHANGE_STATUS table in the Database, with the current values of this instance.
	 * All the attributes that have been modified will be inserted into the table,
	 * and the optimistic lock is initialized to 1.
	 *
	 * @param pConnection an already open connection with the database
	 * @return true if the insert was successful
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public boolean insert(Connection pConnection)
		throws java.sql.SQLException {

		StringBuffer strColumns = new StringBuffer(148);
		StringBuffer strValues = new StringBuffer(30);
		// cFirstTime puts a space before the first listed column and a comma before every later
		// one. This avoids a leading comma no matter which columns are modified.
		char cFirstTime = ' ';
		
		if (idChangeStatusModified) {
			strColumns.append(cFirstTime);
			// Column names are written as quoted identifiers, so the database matches them exactly
			// as spelled here.
			strColumns.append('"');
			strColumns.append("ID_CHANGE_STATUS");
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
		if (codDevelopModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DEVELOP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameTypeXi18nModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE_XI18N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always the last column. Its placeholder must stay last so that the
		// binding at the end of the try block lines up with it.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_CHANGE_STATUS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = pConnection.prepareStatement(strSentence.toString());
			// Each modified column binds the next placeholder in the same order the column list
			// was built above. A column skipped here but listed there would shift every later
			// value by one.
			if (idChangeStatusModified) {
				if (idChangeStatusNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idChangeStatus);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Dates are bound as timestamps, so any time part still present in the value
					// is written to the column.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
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
			if (codDevelopModified) {
				if (codDevelopNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codDevelop);
				}
				iIndex++;
			}
			if (userIdModified) {
				if (userIdNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, userId);
				}
				iIndex++;
			}
			if (nameTypeModified) {
				if (nameTypeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, nameType);
				}
				iIndex++;
			}
			if (nameTypeXi18nModified) {
				if (nameTypeXi18nNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nameTypeXi18n);
				}
				iIndex++;
			}
			// The lock is always inserted as 1, whatever value optimistLock held before. Because
			// of that, OPTIMIST_LOCK is not taken from the modified flags. The object is set to 1
			// as well, so a later update or delete matches the new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}	
		// Flags are cleared only when the statement succeeded. If it throws, the same columns are
		// sent again on a retry.
		resetModifiedFlags();
		return true;
	}

	
	/**
	 * Insert a row into CENBDT_WF_CHANGE_STATUS table in the Database, with the current values of this instance. 
	 *
	 * @param pConnection an already open connection with the database
	 * @return true if the insert was successful
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public boolean insertAll(Connection pConnection)
		throws java.sql.SQLException {

		// Unlike insert, this writes every column regardless of the modified flags. The null flags
		// alone decide between a value and NULL. Binding order must match the column list in
		// SQL_INSERT_ALL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = pConnection.prepareStatement(SQL_INSERT_ALL);
			if (idChangeStatusNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idChangeStatus);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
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
			if (codDevelopNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDevelop);
			}
			iIndex++;
			if (userIdNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, userId);
			}
			iIndex++;
			if (nameTypeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nameType);
			}
			iIndex++;
			if (nameTypeXi18nNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nameTypeXi18n);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
	 * Updates the corresponding row on CENBDT_WF_CHANGE_STATUS table with the current values of this instance. 
	 * The primary key attributes are used as the key of the updated row,
	 * the modified attributes are updated with the instance values.
	 *
	 * @param pConnection an already open connection with the database
	 * @return <code>true</code> once the update has been performed or there was nothing to update
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 * @exception GcgcCorruptedRegisterException if no row was updated
	 */
	public boolean update(Connection pConnection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(168);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idChangeStatusModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CHANGE_STATUS");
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
		if (codDevelopModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DEVELOP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameTypeXi18nModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE_XI18N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// After the loop, cFirstTime is a comma if any column came before, or a space if none did.
		// So the lock column is joined correctly in both cases.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		
		// OPTIMIST_LOCK is always appended to the SET list, but it does not count as a reason to
		// update. If no other attribute is modified, no statement is sent, the lock is not
		// advanced, and true is still returned.
		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_CHANGE_STATUS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CHANGE_STATUS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = pConnection.prepareStatement(strSentence.toString());
				if (idChangeStatusModified) {
					if (idChangeStatusNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idChangeStatus);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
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
				if (codDevelopModified) {
					if (codDevelopNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codDevelop);
					}
					iIndex++;
				}
				if (userIdModified) {
					if (userIdNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, userId);
					}
					iIndex++;
				}
				if (nameTypeModified) {
					if (nameTypeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nameType);
					}
					iIndex++;
				}
				if (nameTypeXi18nModified) {
					if (nameTypeXi18nNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nameTypeXi18n);
					}
					iIndex++;
				}
				// The lock cycles through 1 to 99 instead of growing without bound. For example, 5
				// becomes 6, 98 becomes 99, and 99 wraps to 1. Any value below 99, including 0 for
				// a null lock, is simply incremented.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// The placeholder order is fixed: modified columns in the same order as the SET
				// list, then the new lock, then the key, then the old lock. Adding a column means
				// adding it in the same position in both blocks.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idChangeStatus);
				iIndex++;
				// The WHERE clause matches on the lock value this object was loaded or last
				// written with, not on the new one. If another writer has changed the row since
				// then, its lock differs and no row matches.
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows means either the row is gone or its lock no longer matches.
				// In both cases the object keeps its old lock and its modified flags, because the
				// updates further down are never reached.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STATUS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// These run only after a successful execute. From then on the object carries the lock
			// now stored in the row, so the next update or delete matches it. For example, after a
			// row goes from lock 5 to 6, this object holds 6.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	
	/**
	 * Delete the corresponding row on CENBDT_WF_CHANGE_STATUS table with the values of this instance.
	 * The primary key attributes are used as the key of the deleted row.
	 *
	 * @param pConnection an already open connection with the database
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public boolean delete(Connection pConnection)
		throws java.sql.SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = pConnection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idChangeStatus);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero affected rows means the id is missing or the lock differs from the one this
			// object holds. The same check is used in update.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STATUS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// After a delete, every attribute is marked modified, so a later insert or update from
		// this object writes all its current values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Create a new instance of CenbdtWfChangeStatus, initialized from the corresponding row on CENBDT_WF_CHANGE_STATUS table
	 * If the row can't be located, <code>null</code> is returned.
	 *
	 * @param pConnection an already open connection with the database
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public static CenbdtWfChangeStatus read(Connection pConnection, long _idChangeStatus)
		throws java.sql.SQLException {

		CenbdtWfChangeStatus refCenbdtWfChangeStatus = new CenbdtWfChangeStatus();
		PreparedStatement ps = null;
		int iIndex = 1;
		// Only the first matching row is used. When there is none, the result is null rather than
		// an empty object.
		ps = pConnection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idChangeStatus);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtWfChangeStatus.loadResultSet(rs);
		}
		else
			refCenbdtWfChangeStatus = null;
		ps.close();
		return refCenbdtWfChangeStatus;
	}

	/**
	 * Fill this class attributes reading the record at the ResultSet supplied as parameter.
	 *
	 * @param _rs a <code>ResultSet</code> with the query result
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public void loadResultSet(ResultSet _rs)
		throws java.sql.SQLException {

		// Each wasNull call refers to the column read just before it, so every getter and its
		// wasNull must stay paired and in this order.
		this.idChangeStatus = _rs.getLong("ID_CHANGE_STATUS");
		this.idChangeStatusNull = _rs.wasNull();
		// When the date is present, getDate is called a second time, and wasNull then reflects
		// that second read. The value is copied into a new Date built from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
		this.codDevelop = _rs.getString("COD_DEVELOP");
		this.codDevelopNull = _rs.wasNull();
		this.userId = _rs.getLong("USER_ID");
		this.userIdNull = _rs.wasNull();
		this.nameType = _rs.getString("NAME_TYPE");
		this.nameTypeNull = _rs.wasNull();
		this.nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
		this.nameTypeXi18nNull = _rs.wasNull();

		// A freshly loaded object has no modified attributes. An update right after loading sends
		// nothing until a setter is called.
		resetModifiedFlags();
	}
	
	/**
	 * Get all records from CENBDT_WF_CHANGE_STATUS table that match the specified criteria,
	 * and return then as a List with instances of this object.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pOrder a <code>String</code> in order to set the order of the records found
	 * @return a <code>Vector</code> with the result of the query
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static Vector search(Connection pConnection, String pCriteria, String pOrder)
		throws java.sql.SQLException {

		String query = "SELECT * FROM CENBDT_WF_CHANGE_STATUS ";
		// Criteria and order text are inserted verbatim into the SQL, so they must be valid SQL
		// expressions over this table's columns. Null or blank text leaves the clause out.
		if (pCriteria != null && pCriteria.trim().length() > 0) {
			query += "WHERE " + pCriteria + " ";
		}
		if (pOrder != null && pOrder.trim().length() > 0) {
			query += " ORDER BY " + pOrder + " ";
		}
		
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfChangeStatuses = new Vector();
		while(ls_rs.next()) {
			CenbdtWfChangeStatus myCenbdtWfChangeStatus = new CenbdtWfChangeStatus();
			myCenbdtWfChangeStatus.loadResultSet(ls_rs);
			myCenbdtWfChangeStatuses.addElement (myCenbdtWfChangeStatus);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfChangeStatuses;
	}

	/**
	 * Get all records from CENBDT_WF_CHANGE_STATUS table that match the specified criteria,
	 * and return then as an iterator over instances of this object.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pOrder a <code>String</code> in order to set the order of the records found
	 * @return an {@link ISQLIterator} with the result of the query
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static ISQLIterator searchIterator(Connection pConnection, String pCriteria, String pOrder)
		throws java.sql.SQLException {

		String query = "SELECT * FROM CENBDT_WF_CHANGE_STATUS ";
		if (pCriteria != null && pCriteria.trim().length() > 0) {
			query += "WHERE " + pCriteria + " ";
		}
		if (pOrder != null && pOrder.trim().length() > 0) {
			query += " ORDER BY " + pOrder + " ";
		}
		
		// The statement and result set stay open after this returns. They are closed only through
		// the returned iterator's close().
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfChangeStatuses = new SQLIterator (ls_rs);
		return itCenbdtWfChangeStatuses;
	}

	/**
	 * Gets the ammount of records from CENBDT_WF_CHANGE_STATUS table that match the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @return a <code>long</code> number with the quantity of records found
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static long countByCriteria(Connection pConnection, String pCriteria)
		throws java.sql.SQLException {
		
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CHANGE_STATUS ";
		if (pCriteria != null && pCriteria.trim().length() > 0) {
			query += "WHERE " + pCriteria + " ";
		}
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Gets the sumatory of a column for a list of records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pColumnName a <code>String</code> with the name of the column where the operation is performed
	 * @return a <code>double</code> with the sumatory
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	private static double sumByCriteria(Connection pConnection, String pCriteria, String pColumnName)
		throws java.sql.SQLException {
		
		// The column name is inserted as raw SQL text. Callers pass one of this table's column
		// names, as the sum methods above do.
		String query = "SELECT SUM(" + pColumnName + ") AS SUMATORY FROM CENBDT_WF_CHANGE_STATUS ";
		if (pCriteria != null && pCriteria.trim().length() > 0) {
			query += "WHERE " + pCriteria + " ";
		}
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULL values, gives SQL NULL. getDouble returns 0 for
		// that, so an empty match and a true zero sum cannot be told apart here.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
		
	/**
	 * Executes the function supplied as parameter over a list of records satisfying the
	 * specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pColumnName a <code>String</code> with the name of the column where the operation is performed
	 * @param pFunction a <code>String</code> with the name of the function
	 * @return an <code>Object</code> (could be a <code>Double</code> or a <code>Date</code>, 
	 * depending on the function result) with the result of the calculation
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	private static Object functionByCriteria(Connection pConnection, String pCriteria, String pColumnName, String pFunction)
		throws java.sql.SQLException {
		
		String query = "SELECT " + pFunction + "(" + pColumnName + ") AS CALCULATION FROM CENBDT_WF_CHANGE_STATUS ";
		if (pCriteria != null && pCriteria.trim().length() > 0) {
			query += "WHERE " + pCriteria + " ";
		}
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and are turned into Double. Timestamps become
			// java.sql.Date with the same milliseconds. Any other type is returned as the driver
			// gives it. The result is null when the aggregate is NULL.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
    			obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    		}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Gets the max value of a column for a list of records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pColumnName a <code>String</code> with the name of the column where the operation is performed
	 * @return an <code>Object</code> (could be a <code>Double</code> or a <code>Date</code>, 
	 * depending on the function result) with the maximum value on that column
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static Object maxByCriteria(Connection pConnection, String pCriteria, String pColumnName)
		throws java.sql.SQLException {

		return functionByCriteria (pConnection, pCriteria, pColumnName, "MAX");
	}		
	
	/**
	 * Gets the min value of a column for a list of records satisfying the specified criteria.
	 *
	 * @param pConnection an open connection with the database
	 * @param pCriteria a <code>String</code> with the criteria to match
	 * @param pColumnName a <code>String</code> with the name of the column where the operation is performed
	 * @return an <code>Object</code> (could be a <code>Double</code> or a <code>Date</code>, 
	 * depending on the function result) with the minimum value on that column
	 *
	 * @exception java.sql.SQLException thrown by the driver 
	 */
	public static Object minByCriteria(Connection pConnection, String pCriteria, String pColumnName)
		throws java.sql.SQLException {

		return functionByCriteria (pConnection, pCriteria, pColumnName, "MIN");
	}		
	
	/**
	 * Assign a new value to the id property, generated by the given sequence or generator.
	 *
	 * @param pConnection an open connection with the database
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public void newId(Connection pConnection)
		throws java.sql.SQLException {

		// The id comes from the sequence named here through the default generator. The setter
		// marks it both modified and not null.
		setIdChangeStatus(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_CHANGE_STATUS",getClass().getName(),pConnection));
	}

	/**
	 * Assign a new value to the id property, generated by the given sequence or generator.
	 *
	 * @exception java.sql.SQLException thrown by the driver
	 */
	public void newId()
		throws java.sql.SQLException {

		// A pool connection is borrowed only for the sequence call. It is always handed back in
		// the finally block, even if the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}			
	}
	

	/**
	 * This iterator reads one row ahead. ne records whether a row is waiting, so hasNext() never
	 * touches the result set.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * The first row is fetched here, so an empty result gives hasNext() false right away.
		 */
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext () throws SQLException {
			return ne;
		}

		public Object next () throws SQLException {
			if (hasNext()) {
				CenbdtWfChangeStatus myCenbdtWfChangeStatus = new CenbdtWfChangeStatus();
				myCenbdtWfChangeStatus.loadResultSet(rs);
				// The current row is loaded into a new object before the cursor moves, because
				// loadResultSet reads from whatever row is current.
				ne = rs.next();
				return myCenbdtWfChangeStatus;
			} else {
				throw new NoSuchElementException ();
			}
		}

		/**
		 * Closing the result set's statement also releases the statement created in
		 * searchIterator.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}


}
