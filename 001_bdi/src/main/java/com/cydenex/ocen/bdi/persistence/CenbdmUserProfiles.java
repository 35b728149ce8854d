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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Table: CENBDM_USER_PROFILES<br>
 *
 * Ejemplo :
 * <pre>
 *    ResultSet readRS = readStatement.executeQuery();
 *    while (readRS.next()) {
 *       CenbdmUserProfiles myCenbdmUserProfiles = new CenbdmUserProfiles();
 *       myCenbdmUserProfiles.loadResultSet(readRS);
 *       // Aplicar processos
 *    }
 *    readRS.close();
 * </pre>
 *
 */
public class CenbdmUserProfiles {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_USER_PROFILES(ID_USER_PROFILE,COD_PROFILE,COD_USER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDM_USER_PROFILES WHERE ID_USER_PROFILE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDM_USER_PROFILES WHERE ID_USER_PROFILE=?";
	
	// This instance variables are equivalent to the columns in the database
 	private long idUserProfile;
 	private boolean idUserProfileNull = true;
 	private boolean idUserProfileModified = false;
 	private String codProfile;
 	private boolean codProfileNull = true;
 	private boolean codProfileModified = false;
 	private String codUser;
 	private boolean codUserNull = true;
 	private boolean codUserModified = false;
 	private long optimistLock;
 	private boolean optimistLockNull = true;
 	private boolean optimistLockModified = false;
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

	/** Get ID_USER_PROFILE value. Not null
	 * @return Id of the profile-user
	 */
	public long getIdUserProfile() {
		return idUserProfile;
	}

	/** Set ID_USER_PROFILE value. Not null
	 * @param _idUserProfile Id of the profile-user
	 */
	public void setIdUserProfile(long _idUserProfile) {
		idUserProfile = _idUserProfile;
		idUserProfileModified = true;
		idUserProfileNull = false;
	}

	/** Set ID_USER_PROFILE value to NULL.
	 */
	public void setNullIdUserProfile() {
		idUserProfile = 0L;
		idUserProfileModified = true;
		idUserProfileNull = true;
	}

	/** Sum of ID_USER_PROFILE values that match the where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @return Sum of ID_USER_PROFILE values that match the where clause
	 */
	public static double sumIdUserProfile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_USER_PROFILE");
	}

	/** Query if ID_USER_PROFILE is NULL
	 * @return true if ID_USER_PROFILE is NULL, otherwise false
	 */
	public boolean isNullIdUserProfile() {
		return idUserProfileNull;
	}

	/** Get COD_PROFILE value. Can be null
	 * @return Profile code
	 */
	public String getCodProfile() {
		if (codProfile == null) {
			return "";
		}
		if (codProfile.equals("null")) {
			return "";
		}
		return codProfile;
	}

	/** Set COD_PROFILE value. Can be null
	 * @param _codProfile Profile code
	 */
	public void setCodProfile(String _codProfile) {
		codProfile = _codProfile;
		codProfileModified = true;
		codProfileNull = (codProfile == null);
	}

	/** Set COD_PROFILE value to NULL.
	 */
	public void setNullCodProfile() {
		codProfile = null;
		codProfileModified = true;
		codProfileNull = true;
	}

	/** Query if COD_PROFILE is NULL
	 * @return true if COD_PROFILE is NULL, otherwise false
	 */
	public boolean isNullCodProfile() {
		return codProfileNull;
	}

	/** Get COD_USER value. Can be null
	 * @return User´s code
	 */
	public String getCodUser() {
		if (codUser == null) {
			return "";
		}
		if (codUser.equals("null")) {
			return "";
		}
		return codUser;
	}

	/** Set COD_USER value. Can be null
	 * @param _codUser User´s code
	 */
	public void setCodUser(String _codUser) {
		codUser = _codUser;
		codUserModified = true;
		codUserNull = (codUser == null);
	}

	/** Set COD_USER value to NULL.
	 */
	public void setNullCodUser() {
		codUser = null;
		codUserModified = true;
		codUserNull = true;
	}

	/** Query if COD_USER is NULL
	 * @return true if COD_USER is NULL, otherwise false
	 */
	public boolean isNullCodUser() {
		return codUserNull;
	}

	/** Get OPTIMIST_LOCK value. Not null
	 * @return Optimist lock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** Set OPTIMIST_LOCK value. Not null
	 * @param _optimistLock Optimist lock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Set OPTIMIST_LOCK value to NULL.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Sum of OPTIMIST_LOCK values that match the where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @return Sum of OPTIMIST_LOCK values that match the where clause
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Query if OPTIMIST_LOCK is NULL
	 * @return true if OPTIMIST_LOCK is NULL, otherwise false
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Get CREATE_DATE value. Can be null
	 * @return Date when the profile was created
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/** Set CREATE_DATE value. Can be null
	 * @param _createDate Date when the profile was created
	 */
	public void setCreateDate(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/** Set CREATE_DATE value. Can be null
	 * @param _createDate Date when the profile was created
	 * The time part is kept
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/** Set CREATE_DATE value to NULL.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/** Query if CREATE_DATE is NULL
	 * @return true if CREATE_DATE is NULL, otherwise false
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/** Get UPDATE_DATE value. Can be null
	 * @return Get the last update date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/** Set UPDATE_DATE value. Can be null
	 * @param _updateDate Get the last update date
	 * Time part is truncated
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/** Set UPDATE_DATE value. Can be null
	 * @param _updateDate Get the last update date
	 * The time part is kept
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/** Set UPDATE_DATE value to NULL.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/** Query if UPDATE_DATE is NULL
	 * @return true if UPDATE_DATE is NULL, otherwise false
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/** Get UPDATE_USER value. Can be null
	 * @return User´s code that made the last update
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

	/** Set UPDATE_USER value. Can be null
	 * @param _updateUser User´s code that made the last update
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/** Set UPDATE_USER value to NULL.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/** Query if UPDATE_USER is NULL
	 * @return true if UPDATE_USER is NULL, otherwise false
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/** Get UPDATE_PROGRAM value. Can be null
	 * @return Name of the process that made the last update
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

	/** Set UPDATE_PROGRAM value. Can be null
	 * @param _updateProgram Name of the process that made the last update
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/** Set UPDATE_PROGRAM value to NULL.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/** Query if UPDATE_PROGRAM is NULL
	 * @return true if UPDATE_PROGRAM is NULL, otherwise false
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/** Create a copy of the current data object
	 * @return Created copy
	 */
	public CenbdmUserProfiles copy() {
		CenbdmUserProfiles newObj = new CenbdmUserProfiles();
		if (idUserProfileNull) {
			newObj.setNullIdUserProfile(); 
		} else {
			newObj.setIdUserProfile(getIdUserProfile());
		}
		if (codProfileNull) {
			newObj.setNullCodProfile(); 
		} else {
			newObj.setCodProfile(getCodProfile());
		}
		if (codUserNull) {
			newObj.setNullCodUser(); 
		} else {
			newObj.setCodUser(getCodUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock(); 
		} else {
			newObj.setOptimistLock(getOptimistLock());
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
		return newObj;
	}

	/** Reset all the modified flags to false
	 */
	protected void resetModifiedFlags() {
		idUserProfileModified = false;
		codProfileModified = false;
		codUserModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
	}
	
	/** Set all the modified flags to true
	 */
	protected void setModifiedFlags() {
		idUserProfileModified = true;
		codProfileModified = true;
		codUserModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
	}
	
	/** Insert a row in CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @return true, always
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(118);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		// Set default values for columns
		if (!createDateModified) {
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if (idUserProfileModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_USER_PROFILE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codProfileModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PROFILE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codUserModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_USER_PROFILES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Set values for columns
			if (idUserProfileModified) {
				if (idUserProfileNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUserProfile);
				}
				iIndex++;
			}
			if (codProfileModified) {
				if (codProfileNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codProfile);
				}
				iIndex++;
			}
			if (codUserModified) {
				if (codUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUser);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			// Set the optimist lock and its in memory value
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reset all the modified flags
		resetModifiedFlags();
		return true;
	}

	/** Insert all in CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @return true, always
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Set values for columns
			if (idUserProfileNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUserProfile);
			}
			iIndex++;
			if (codProfileNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codProfile);
			}
			iIndex++;
			if (codUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUser);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			// Set the optimist lock and its in memory value
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reset all the modified flags
		resetModifiedFlags();
		return true;
	}

	/** Update a row in CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @return true, always
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Only do the update if some column has been modified
		StringBuffer strSet = new StringBuffer(134);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idUserProfileModified) {
			strSet.append(cFirstTime); strSet.append("ID_USER_PROFILE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codProfileModified) {
			strSet.append(cFirstTime); strSet.append("COD_PROFILE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUserModified) {
			strSet.append(cFirstTime); strSet.append("COD_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENBDM_USER_PROFILES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_USER_PROFILE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Set values for columns
				if (idUserProfileModified) {
					if (idUserProfileNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUserProfile);
					}
					iIndex++;
				}
				if (codProfileModified) {
					if (codProfileNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codProfile);
					}
					iIndex++;
				}
				if (codUserModified) {
					if (codUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUser);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				// Control for the optimist lock
				// Construct the new optimist lock value
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Set id for where clause
				psUpdate.setLong(iIndex, idUserProfile);
				iIndex++;
				// Set original optimist lock value
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_USER_PROFILES");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Update in memory value for the optimist lock
			setOptimistLock(lNextOptimistLock);
			// Reset all the modified flags
			resetModifiedFlags();
		}
		return true;
	}
	
	/** Delete a row in CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @return true, always
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Set id for where clause
			ps.setLong(iIndex, idUserProfile);
			iIndex++;
			// Set optimist lock value
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_USER_PROFILES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Set all the modified flags
		setModifiedFlags();
		return true;
	}
	
	/** Read a row of CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @return Object of the row readed in the table. null if it doesn't exist
	 */
	public static CenbdmUserProfiles read(Connection _connection, long _idUserProfile) throws SQLException {
		CenbdmUserProfiles refCenbdmUserProfiles = new CenbdmUserProfiles();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDM_USER_PROFILES WHERE ID_USER_PROFILE=?");
		ps.setLong(iIndex, _idUserProfile);
		iIndex++;
		ResultSet rs  = ps.executeQuery();
		if (rs.next()) {
			refCenbdmUserProfiles.loadResultSet(rs);
		} else {
			refCenbdmUserProfiles = null;
		}
		ps.close();
		return refCenbdmUserProfiles;
	}

	/** Load the CenbdmUserProfiles object with the given ResultSet 
	 * @param _rs ResultSet object
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idUserProfile = _rs.getLong("ID_USER_PROFILE");
		idUserProfileNull = _rs.wasNull();
		codProfile = _rs.getString("COD_PROFILE");
		codProfileNull = _rs.wasNull();
		codUser = _rs.getString("COD_USER");
		codUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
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
		// Reset all the modified flags
		resetModifiedFlags();
	}
	
	/** Get a collection of CenbdmUserProfiles objects from the CENBDM_USER_PROFILES table
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _sort Sort cluase
	 * @return Collection of CenbdmUserProfiles objects
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_USER_PROFILES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmUserProfileses = new Vector();
		while (ls_rs.next()) {
			CenbdmUserProfiles myCenbdmUserProfiles = new CenbdmUserProfiles();
			myCenbdmUserProfiles.loadResultSet(ls_rs);
			myCenbdmUserProfileses.addElement(myCenbdmUserProfiles);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmUserProfileses;
	}
	
	/** Get an iterator for the result set
	 * Warning: result set is not automatically closed. You must call close method.
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _sort Sort cluase
	 * @return Collection of CenbdmUserProfiles objects
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_USER_PROFILES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmUserProfileses = new SQLIterator(ls_rs);
		return itCenbdmUserProfileses;
	}
	
	/** Count the rows that match the given where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @return Number of rows that match the where clause
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_USER_PROFILES ";
		if (_where != null && _where.trim().length() > 0) {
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
	
	/** Sum numeric columns of the rows that match the given where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _columnName Data object column name
	 * @return Sum of numeric columns of the rows that match the given where clause
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_USER_PROFILES ";
		if (_where != null && _where.trim().length() > 0) {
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

	/** Return the <code>function</code> of a column for the rows that match the given where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _columnName Data object column name
	 * @param _function SQL grouping function
	 * @return SQL grouping function of a column for the rows that match the given where clause
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_USER_PROFILES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}	

	/** Return the maximum value of a column for the rows that match the given where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _columnName Data object column name
	 * @return Maximum column value
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Return the minimum value of a column for the rows that match the given where clause
	 * @param _connection Active connection
	 * @param _where Where clause
	 * @param _columnName Data object column name
	 * @return Minimum column value
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Initialize the primary key id with a new value, retrieved from database sequence
	 * @param _connection Active connection
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdUserProfile(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_USER_PROFILES", getClass().getName(), _connection));
	}

	/** Initialize the primary key id with a new value, retrieved from database sequence
	 */
	public void newId() throws SQLException {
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

	/** Inner class for the iterator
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
				CenbdmUserProfiles myCenbdmUserProfiles = new CenbdmUserProfiles();
				myCenbdmUserProfiles.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmUserProfiles;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	
}
