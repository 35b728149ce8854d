package com.cydenex.ocen.bdi.persistence;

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
 * Object that represents the table CENBDT_WF_STEP_MODEL_ACCESS.<br>
 */
public class CenbdtWfStepModelAccess {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_MODEL_ACCESS(ID_STEP_MODEL_ACCESS,CREATE_DATE,UPDATE_DATE,"
			+ "UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_MODEL_ACCESS WHERE "
			+ "ID_STEP_MODEL_ACCESS=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP_MODEL_ACCESS WHERE "
			+ "ID_STEP_MODEL_ACCESS=?";

	/** Variable for field ID_STEP_MODEL_ACCESS */
	private long idStepModelAccess;
	private boolean idStepModelAccessNull = true;
	private boolean idStepModelAccessModified = false;

	/** Variable for field CREATE_DATE */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/** Variable for field UPDATE_DATE */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/** Variable for field UPDATE_USER */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/** Variable for field UPDATE_PROGRAM */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/** Variable for field OPTIMIST_LOCK */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Returns value of attribute in index idStepModelAccess of record CenbdtWfStepModelAccess.
	 */
	public long getIdStepModelAccess() {
		return this.idStepModelAccess;
	}

	/**
	 * Sets a new value to attribute in index idStepModelAccess of record CenbdtWfStepModelAccess.
	 */
	public void setIdStepModelAccess(long _idStepModelAccess) {
		this.idStepModelAccess = _idStepModelAccess;
		idStepModelAccessModified = true;
		idStepModelAccessNull = false;
	}

	/**
	 * Sets a null value to attribute in index idStepModelAccess of record CenbdtWfStepModelAccess.
	 */
	public void setNullIdStepModelAccess() {
		idStepModelAccess = 0;
		idStepModelAccessModified = true;
		idStepModelAccessNull = true;
	}

	/**
	 * Obtains the sum of values of attribute in index idStepModelAccess of all records of table CENBDT_WF_STEP_MODEL_ACCESS.
	 */
	public static double sumIdStepModelAccess(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "ID_STEP_MODEL_ACCESS");
	}

	/**
	 * Returns <B>true</B> if modified attribute in index idStepModelAccess of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullIdStepModelAccess() {
		return idStepModelAccessNull;
	}

	/**
	 * Returns value of attribute CREATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Sets a new value to attribute CREATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets a new value to attribute CREATE_DATE of record CenbdtWfStepModelAccess,
	 * without normalization.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Sets a null value to attribute CREATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns <B>true</B> if modified attribute CREATE_DATE of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Returns value of attribute UPDATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Sets a new value to attribute UPDATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets a new value to attribute UPDATE_DATE of record CenbdtWfStepModelAccess,
	 * without normalization.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Sets a null value to attribute UPDATE_DATE of record CenbdtWfStepModelAccess.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns <B>true</B> if modified attribute UPDATE_DATE of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns value of attribute UPDATE_USER of record CenbdtWfStepModelAccess.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}

	/**
	 * Sets a new value to attribute UPDATE_USER of record CenbdtWfStepModelAccess.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Sets a null value to attribute UPDATE_USER of record CenbdtWfStepModelAccess.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns <B>true</B> if modified attribute UPDATE_USER of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Returns value of attribute UPDATE_PROGRAM of record CenbdtWfStepModelAccess.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return this.updateProgram;
	}

	/**
	 * Sets a new value to attribute UPDATE_PROGRAM of record CenbdtWfStepModelAccess.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Sets a null value to attribute UPDATE_PROGRAM of record CenbdtWfStepModelAccess.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns <B>true</B> if modified attribute UPDATE_PROGRAM of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Returns value of attribute OPTIMIST_LOCK of record CenbdtWfStepModelAccess.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Sets a new value to attribute OPTIMIST_LOCK of record CenbdtWfStepModelAccess.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets a null value to attribute OPTIMIST_LOCK of record CenbdtWfStepModelAccess.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Obtains the sum of values of attribute OPTIMIST_LOCK of all records of table CENBDT_WF_STEP_MODEL_ACCESS.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns <B>true</B> if modified attribute OPTIMIST_LOCK of record CenbdtWfStepModelAccess is equal to null.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Makes a copy of the object
	 */
	public CenbdtWfStepModelAccess copy() {
		final CenbdtWfStepModelAccess newObj = new CenbdtWfStepModelAccess();
		if (idStepModelAccessNull) {
			newObj.setNullIdStepModelAccess();
		} else {
			newObj.setIdStepModelAccess(this.getIdStepModelAccess());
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
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}

	protected void resetModifiedFlags() {
		idStepModelAccessModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		idStepModelAccessModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Function that inserts in table CenbdtWfStepModelAccess the elements of the object.
	 */
	public boolean insert(Connection _connection)
	throws SQLException {
		// Format the SQL sentence by generating the column list and the data parameters
		StringBuffer strColumns = new StringBuffer(98);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		if (idStepModelAccessModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_STEP_MODEL_ACCESS");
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

		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_STEP_MODEL_ACCESS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Create statement
			ps = _connection.prepareStatement(strSentence.toString());
			if (idStepModelAccessModified) {
				if (idStepModelAccessNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idStepModelAccess);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1);
			// Execute statement and close it
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reset the marks for modified attributes
		resetModifiedFlags();
		return true;
	}

	/**
	 * Function that inserts in table CenbdtWfStepModelAccess the elements of the object.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Create statement
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idStepModelAccessNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idStepModelAccess);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1);
			// Execute statement and close it
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reset the marks for modified attributes
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the actual object in the table with the mapped attributes.
	 * @throws GcgcCorruptedRegisterException if no row was updated
	 */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {

		// Format the SQL sentence by generating the new values to set
		final StringBuffer strSet = new StringBuffer(110);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idStepModelAccessModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_STEP_MODEL_ACCESS");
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

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_STEP_MODEL_ACCESS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_STEP_MODEL_ACCESS=? AND OPTIMIST_LOCK=?");
	        
			PreparedStatement psUpdate = null;
			int iIndex = 1;
	        try {
	            // Create statement
	            psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idStepModelAccessModified) {
					if (idStepModelAccessNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idStepModelAccess);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
				// The optimistic lock counter cycles from 1 to 99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idStepModelAccess);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_MODEL_ACCESS");
				}
	        } finally {
	            if (psUpdate != null) {
					psUpdate.close();
				}
	        }
			// Update the optimistLock number locally
			this.setOptimistLock(lNextOptimistLock);
			// Reset the marks for modified attributes
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the actual object from the table
	 * @throws GcgcCorruptedRegisterException if no row was deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
        try {
            // Create statement
            ps = _connection.prepareStatement(SQL_DELETE);
   			ps.setLong(iIndex, idStepModelAccess);
			iIndex++;
   			ps.setLong(iIndex, optimistLock);
            // Execute statement and close it
   			if (ps.executeUpdate() == 0) {
   				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_MODEL_ACCESS");
   			}
        } finally {
            if (ps != null) {
				ps.close();
			}
        }
		// Set all flags as modified
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the table attributes into the object
	 */
	public static CenbdtWfStepModelAccess read(Connection _connection, long _idStepModelAccess) throws SQLException {
		CenbdtWfStepModelAccess refCenbdtWfStepModelAccess = new CenbdtWfStepModelAccess();
		PreparedStatement ps = null;
		int iIndex = 1;
  		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idStepModelAccess);
		iIndex++;
		// Execute statement
		ResultSet rs = ps.executeQuery();
		// Load data and close statement
		if (rs.next()) {
			refCenbdtWfStepModelAccess.loadResultSet(rs);
		} else {
			refCenbdtWfStepModelAccess = null;
		}
		ps.close();
		return refCenbdtWfStepModelAccess;
	}

	/**
	 * Loads data from a result set into the object
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
		// Obtain the fields
		idStepModelAccess = _rs.getLong("ID_STEP_MODEL_ACCESS");
		idStepModelAccessNull = _rs.wasNull();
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
		// Set all flags as non-modified
		this.resetModifiedFlags();
	}

	/**
	 * Generates and executes a search SQL sentence returning a Vector with the data
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		// Search the elements in the table
		String query = "SELECT * FROM CENBDT_WF_STEP_MODEL_ACCESS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		// Obtain the statement and execute the query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Load the result set into a Vector of elements
		Vector myCenbdtWfStepModelAccesses = new Vector(); 
		while (ls_rs.next()) {
			CenbdtWfStepModelAccess myCenbdtWfStepModelAccess = new CenbdtWfStepModelAccess();
			myCenbdtWfStepModelAccess.loadResultSet(ls_rs);
			myCenbdtWfStepModelAccesses.addElement(myCenbdtWfStepModelAccess); 
		}
		// Close the statement and return the list of elements
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfStepModelAccesses; 
	}

	/**
	 * Generates and executes a search SQL sentence returning a ISQLIterator with the data
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		// Search the elements in the table
		String query = "SELECT * FROM CENBDT_WF_STEP_MODEL_ACCESS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}
		// Obtain the statement and execute the query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement is closed by the iterator's close()
		ISQLIterator itCenbdtWfStepModelAccesses = new CenbdtWfStepModelAccess.SQLIterator(ls_rs);
		return itCenbdtWfStepModelAccesses; 
	}

	/**
	 * Class that encapsulates a ResultSet for an iterative use.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Returns true if there is any new element.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Returns the next element.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtWfStepModelAccess myCenbdtWfStepModelAccess = new CenbdtWfStepModelAccess();
				myCenbdtWfStepModelAccess.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfStepModelAccess;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the ResultSet and the Statement
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Executes a search SQL sentence returning the number of records.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_MODEL_ACCESS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		// Obtain the statement and execute the query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Get the result
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		// Close the statement and return the count
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Executes a search SQL sentence returning the sumatory for the field selected.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_STEP_MODEL_ACCESS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		// Obtain the statement and execute the query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Get the result
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		// Close the statement and return the sum
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Executes a search SQL sentence returning the Object for the function passed.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query =
			"SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_STEP_MODEL_ACCESS ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		// Obtain the statement and execute the query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Get the result
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		// Close the statement and return the result
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Executes a search SQL sentence returning the maximum value of the column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Executes a search SQL sentence returning the minimum value of the column.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Function that generates a new ID.
	 */
	public void newId(Connection _connection)
	throws SQLException {
		// Obtain the next value of the sequence
		this.setIdStepModelAccess(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_MODEL_A", this.getClass().getName(), _connection));
	}

	/**
	 * Function that generates a new ID.
	 */
	public void newId()
	throws SQLException {
		// Obtain a connection
		final Pool refPool = Pool.getInstance();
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
}
