package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p>Title: Transfer Object</p>
 *
 * <p>Description: Maps objects to rows in table CENMAN_EM_INCIDENCES_OT.</p>
 *
 */
public class CenmanEmIncidencesOt {
	// Instances of this class are mapped into rows of table
	// CENMAN_EM_INCIDENCES_OT

	/**
	 * Sentence for inserting rows with all columns in table:
	 * <br>CENMAN_EM_INCIDENCES_OT
	 *
	 * @see insertAll
	 */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENMAN_EM_INCIDENCES_OT(ID_INCIDENCE,ID_OT,NUM_INCIDENCE,DES_INCIDENCE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,INCIDENCE_TYPE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Sentence for deleting rows:
	 * <br>CENMAN_EM_INCIDENCES_OT
	 *
	 * @see delete
	 */
	private static final String SQL_DELETE =
			"DELETE FROM CENMAN_EM_INCIDENCES_OT WHERE ID_INCIDENCE=? AND OPTIMIST_LOCK=?";

	/**
	 * Sentence for reading rows:
	 * <br>CENMAN_EM_INCIDENCES_OT
	 *
	 * @see read
	 */
	private static final String SQL_READ =
			"SELECT * FROM CENMAN_EM_INCIDENCES_OT WHERE ID_INCIDENCE=?";

	/** Identifier incidence */
	private long idIncidence;

	/** Identifier OT */
	private long idOt;

	/** Number of incidence */
	private String numIncidence;

	/** Description of incidence */
	private String desIncidence;

	/** Date of creation */
	private java.sql.Date createDate;

	/** Date of update */
	private java.sql.Date updateDate;

	/** User code of last update */
	private String updateUser;

	/** Name of program/screen of last update */
	private String updateProgram;

	/** Record version */
	private long optimistLock;

	/** Incidence type */
	private String incidenceType;

	/**
	 * Flags to save null fields.
	 */
	private short __flagsNul = -1;
	/**
	 * Flags to save modified fields.
	 */
	private short __flagsMod = 0;

	/**
	 * Return the value associated with the column: ID_INCIDENCE
	 */
	public long getIdIncidence() {
		return idIncidence;
	}

	/**
	 * Set the value related to the column: ID_INCIDENCE
	 *
	 * @param _idIncidence the ID_INCIDENCE value you wish to set
	 */
	public void setIdIncidence(long _idIncidence) {
		idIncidence = _idIncidence;
		__flagsMod |= 0x1;
		__flagsNul &= (short)0xfffe;
	}

	/**
	 * Set the value related to the column: ID_INCIDENCE as NULL
	 *
	 */
	public void setNullIdIncidence() {
		idIncidence = 0;
		__flagsMod |= 0x1;
		__flagsNul |= 0x1;
	}

	/**
	 * Execute a sum calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element or Elements which will make a justification
	 */
	public static double sumIdIncidence(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_INCIDENCE");
	}

	/**
	 * Check if the column ID_INCIDENCE has been read as null
	 *
	 * @return true if the column ID_INCIDENCE has been read as null, otherwise false
	 */
	public boolean isNullIdIncidence() {
		return (__flagsNul & 0x1) != 0;
	}

	/**
	 * Return the value associated with the column: ID_OT
	 */
	public long getIdOt() {
		return idOt;
	}

	/**
	 * Set the value related to the column: ID_OT
	 *
	 * @param _idOt the ID_OT value you wish to set
	 */
	public void setIdOt(long _idOt) {
		idOt = _idOt;
		__flagsMod |= 0x2;
		__flagsNul &= (short)0xfffd;
	}

	/**
	 * Set the value related to the column: ID_OT as NULL
	 *
	 */
	public void setNullIdOt() {
		idOt = 0;
		__flagsMod |= 0x2;
		__flagsNul |= 0x2;
	}

	/**
	 * Execute a sum calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element or Elements which will make a justification
	 */
	public static double sumIdOt(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	/**
	 * Check if the column ID_OT has been read as null
	 *
	 * @return true if the column ID_OT has been read as null, otherwise false
	 */
	public boolean isNullIdOt() {
		return (__flagsNul & 0x2) != 0;
	}

	/**
	 * Return the value associated with the column: NUM_INCIDENCE
	 */
	public String getNumIncidence() {
		if (numIncidence == null)
			return "";
		if (numIncidence.equals("null"))
			return "";
		return numIncidence;
	}

	/**
	 * Set the value related to the column: NUM_INCIDENCE
	 *
	 * @param _numIncidence the NUM_INCIDENCE value you wish to set
	 */
	public void setNumIncidence(String _numIncidence) {
		numIncidence = _numIncidence;
		__flagsMod |= 0x4;
		__flagsNul = numIncidence == null ? (short)(__flagsNul | 0x4):(short)(__flagsNul & 0xfffb);
	}

	/**
	 * Set the value related to the column: NUM_INCIDENCE as NULL
	 *
	 */
	public void setNullNumIncidence() {
		numIncidence = null;
		__flagsMod |= 0x4;
		__flagsNul |= 0x4;
	}

	/**
	 * Check if the column NUM_INCIDENCE has been read as null
	 *
	 * @return true if the column NUM_INCIDENCE has been read as null, otherwise false
	 */
	public boolean isNullNumIncidence() {
		return (__flagsNul & 0x4) != 0;
	}

	/**
	 * Return the value associated with the column: DES_INCIDENCE
	 */
	public String getDesIncidence() {
		if (desIncidence == null)
			return "";
		if (desIncidence.equals("null"))
			return "";
		return desIncidence;
	}

	/**
	 * Set the value related to the column: DES_INCIDENCE
	 *
	 * @param _desIncidence the DES_INCIDENCE value you wish to set
	 */
	public void setDesIncidence(String _desIncidence) {
		desIncidence = _desIncidence;
		__flagsMod |= 0x8;
		__flagsNul = desIncidence == null ? (short)(__flagsNul | 0x8):(short)(__flagsNul & 0xfff7);
	}

	/**
	 * Set the value related to the column: DES_INCIDENCE as NULL
	 *
	 */
	public void setNullDesIncidence() {
		desIncidence = null;
		__flagsMod |= 0x8;
		__flagsNul |= 0x8;
	}

	/**
	 * Check if the column DES_INCIDENCE has been read as null
	 *
	 * @return true if the column DES_INCIDENCE has been read as null, otherwise false
	 */
	public boolean isNullDesIncidence() {
		return (__flagsNul & 0x8) != 0;
	}

	/**
	 * Return the value associated with the column: CREATE_DATE
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Set the value related to the column: CREATE_DATE
	 *
	 * @param _createDate the CREATE_DATE value you wish to set
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 0x10;
		__flagsNul = createDate == null ? (short)(__flagsNul | 0x10):(short)(__flagsNul & 0xffef);
	}

	/**
	 * Set the value related to the column: CREATE_DATE
	 *
	 * @param _createDate the CREATE_DATE value you wish to set
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 0x10;
		__flagsNul = createDate == null ? (short)(__flagsNul | 0x10):(short)(__flagsNul & 0xffef);
	}

	/**
	 * Set the value related to the column: CREATE_DATE as NULL
	 *
	 */
	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 0x10;
		__flagsNul |= 0x10;
	}

	/**
	 * Check if the column CREATE_DATE has been read as null
	 *
	 * @return true if the column CREATE_DATE has been read as null, otherwise false
	 */
	public boolean isNullCreateDate() {
		return (__flagsNul & 0x10) != 0;
	}

	/**
	 * Return the value associated with the column: UPDATE_DATE
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Set the value related to the column: UPDATE_DATE
	 *
	 * @param _updateDate the UPDATE_DATE value you wish to set
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 0x20;
		__flagsNul = updateDate == null ? (short)(__flagsNul | 0x20):(short)(__flagsNul & 0xffdf);
	}

	/**
	 * Set the value related to the column: UPDATE_DATE
	 *
	 * @param _updateDate the UPDATE_DATE value you wish to set
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 0x20;
		__flagsNul = updateDate == null ? (short)(__flagsNul | 0x20):(short)(__flagsNul & 0xffdf);
	}

	/**
	 * Set the value related to the column: UPDATE_DATE as NULL
	 *
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 0x20;
		__flagsNul |= 0x20;
	}

	/**
	 * Check if the column UPDATE_DATE has been read as null
	 *
	 * @return true if the column UPDATE_DATE has been read as null, otherwise false
	 */
	public boolean isNullUpdateDate() {
		return (__flagsNul & 0x20) != 0;
	}

	/**
	 * Return the value associated with the column: UPDATE_USER
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Set the value related to the column: UPDATE_USER
	 *
	 * @param _updateUser the UPDATE_USER value you wish to set
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 0x40;
		__flagsNul = updateUser == null ? (short)(__flagsNul | 0x40):(short)(__flagsNul & 0xffbf);
	}

	/**
	 * Set the value related to the column: UPDATE_USER as NULL
	 *
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 0x40;
		__flagsNul |= 0x40;
	}

	/**
	 * Check if the column UPDATE_USER has been read as null
	 *
	 * @return true if the column UPDATE_USER has been read as null, otherwise false
	 */
	public boolean isNullUpdateUser() {
		return (__flagsNul & 0x40) != 0;
	}

	/**
	 * Return the value associated with the column: UPDATE_PROGRAM
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Set the value related to the column: UPDATE_PROGRAM
	 *
	 * @param _updateProgram the UPDATE_PROGRAM value you wish to set
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 0x80;
		__flagsNul = updateProgram == null ? (short)(__flagsNul | 0x80):(short)(__flagsNul & 0xff7f);
	}

	/**
	 * Set the value related to the column: UPDATE_PROGRAM as NULL
	 *
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 0x80;
		__flagsNul |= 0x80;
	}

	/**
	 * Check if the column UPDATE_PROGRAM has been read as null
	 *
	 * @return true if the column UPDATE_PROGRAM has been read as null, otherwise false
	 */
	public boolean isNullUpdateProgram() {
		return (__flagsNul & 0x80) != 0;
	}

	/**
	 * Return the value associated with the column: OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Set the value related to the column: OPTIMIST_LOCK
	 *
	 * @param _optimistLock the OPTIMIST_LOCK value you wish to set
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 0x100;
		__flagsNul &= (short)0xfeff;
	}

	/**
	 * Set the value related to the column: OPTIMIST_LOCK as NULL
	 *
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 0x100;
		__flagsNul |= 0x100;
	}

	/**
	 * Execute a sum calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element or Elements which will make a justification
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Check if the column OPTIMIST_LOCK has been read as null
	 *
	 * @return true if the column OPTIMIST_LOCK has been read as null, otherwise false
	 */
	public boolean isNullOptimistLock() {
		return (__flagsNul & 0x100) != 0;
	}

	/**
	 * Return the value associated with the column: INCIDENCE_TYPE
	 */
	public String getIncidenceType() {
		if (incidenceType == null)
			return "";
		if (incidenceType.equals("null"))
			return "";
		return incidenceType;
	}

	/**
	 * Set the value related to the column: INCIDENCE_TYPE
	 *
	 * @param _incidenceType the INCIDENCE_TYPE value you wish to set
	 */
	public void setIncidenceType(String _incidenceType) {
		incidenceType = _incidenceType;
		__flagsMod |= 0x200;
		__flagsNul = incidenceType == null ? (short)(__flagsNul | 0x200):(short)(__flagsNul & 0xfdff);
	}

	/**
	 * Set the value related to the column: INCIDENCE_TYPE as NULL
	 *
	 */
	public void setNullIncidenceType() {
		incidenceType = null;
		__flagsMod |= 0x200;
		__flagsNul |= 0x200;
	}

	/**
	 * Check if the column INCIDENCE_TYPE has been read as null
	 *
	 * @return true if the column INCIDENCE_TYPE has been read as null, otherwise false
	 */
	public boolean isNullIncidenceType() {
		return (__flagsNul & 0x200) != 0;
	}

	/**
	 * Returns a new CenmanEmIncidencesOt with the data from the current object
	 */
	public CenmanEmIncidencesOt copy() {
		CenmanEmIncidencesOt newObj = new CenmanEmIncidencesOt();
		if ((__flagsNul & 0x1) != 0)
			newObj.setNullIdIncidence();
		else
			newObj.setIdIncidence(getIdIncidence());
		if ((__flagsNul & 0x2) != 0)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(getIdOt());
		if ((__flagsNul & 0x4) != 0)
			newObj.setNullNumIncidence();
		else
			newObj.setNumIncidence(getNumIncidence());
		if ((__flagsNul & 0x8) != 0)
			newObj.setNullDesIncidence();
		else
			newObj.setDesIncidence(getDesIncidence());
		if ((__flagsNul & 0x10) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ((__flagsNul & 0x20) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ((__flagsNul & 0x40) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ((__flagsNul & 0x80) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if ((__flagsNul & 0x100) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ((__flagsNul & 0x200) != 0)
			newObj.setNullIncidenceType();
		else
			newObj.setIncidenceType(getIncidenceType());
		return newObj;
	} // end of copy method

	/**
	 * Reset modified flags
	 */
	protected void resetModifiedFlags() {
		__flagsMod &= (short)0xfffe;
		__flagsMod &= (short)0xfffd;
		__flagsMod &= (short)0xfffb;
		__flagsMod &= (short)0xfff7;
		__flagsMod &= (short)0xffef;
		__flagsMod &= (short)0xffdf;
		__flagsMod &= (short)0xffbf;
		__flagsMod &= (short)0xff7f;
		__flagsMod &= (short)0xfeff;
		__flagsMod &= (short)0xfdff;
	} // end of reseting modified methods

	/**
	 * Set all modified flags
	 */
	protected void setModifiedFlags() {
		__flagsMod |= 0x1;
		__flagsMod |= 0x2;
		__flagsMod |= 0x4;
		__flagsMod |= 0x8;
		__flagsMod |= 0x10;
		__flagsMod |= 0x20;
		__flagsMod |= 0x40;
		__flagsMod |= 0x80;
		__flagsMod |= 0x100;
		__flagsMod |= 0x200;
	} // end of setting modified methods

	/**
	 * Insert the values of instances of this class into a row in CENMAN_EM_INCIDENCES_OT table
	 * <br>Only the columns which had the modification flag in True are inserted; OPTIMIST_LOCK is always set to 1
	 *
	 * @return returns true once the insert operation was executed
	 * @param _connection the connection to the data base
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(147);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if ((__flagsMod & 0x1L) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_INCIDENCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x2L) != 0) {
			strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x4L) != 0) {
			strColumns.append(cFirstTime).append('"').append("NUM_INCIDENCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x8L) != 0) {
			strColumns.append(cFirstTime).append('"').append("DES_INCIDENCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x10L) != 0) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x20L) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x40L) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x80L) != 0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 0x200L) != 0) {
			strColumns.append(cFirstTime).append('"').append("INCIDENCE_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_INCIDENCES_OT(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x1L) != 0) {
				if ((__flagsNul & 0x1L) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x2L) != 0) {
				if ((__flagsNul & 0x2L) != 0)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOt);
				iIndex++;
			}
			if ((__flagsMod & 0x4L) != 0) {
				if ((__flagsNul & 0x4L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, numIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x8L) != 0) {
				if ((__flagsNul & 0x8L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x10L) != 0) {
				if ((__flagsNul & 0x10L) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x20L) != 0) {
				if ((__flagsNul & 0x20L) != 0)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x40L) != 0) {
				if ((__flagsNul & 0x40L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x80L) != 0) {
				if ((__flagsNul & 0x80L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 0x200L) != 0) {
				if ((__flagsNul & 0x200L) != 0)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, incidenceType);
				iIndex++;
			}
			//OPTIMIST_LOCK exception
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// end of OPTIMIST_LOCK exception
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert all columns values of instances of this class into a row in CENMAN_EM_INCIDENCES_OT table
	 *
	 * @return returns true once the insert operation was executed
	 * @param _connection the connection to the data base
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 0x1L) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idIncidence);
			iIndex++;
			if ((__flagsNul & 0x2L) != 0)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOt);
			iIndex++;
			if ((__flagsNul & 0x4L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, numIncidence);
			iIndex++;
			if ((__flagsNul & 0x8L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desIncidence);
			iIndex++;
			if ((__flagsNul & 0x10L) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x20L) != 0)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & 0x40L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 0x80L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 0x200L) != 0)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, incidenceType);
			iIndex++;
			//OPTIMIST_LOCK exception
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// end of OPTIMIST_LOCK exception
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update one row in the table CENMAN_EM_INCIDENCES_OT with the values of this CenmanEmIncidencesOt instance
	 * <br>The update operation will be done only if there are columns which had the modification flag in True
	 *
	 * @return returns true; throws if the row could not be updated
	 * @param _connection the connection to the data base
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(167);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ((__flagsMod & 0x1L) != 0) {
			strSet.append(cFirstTime).append("ID_INCIDENCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x2L) != 0) {
			strSet.append(cFirstTime).append("ID_OT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x4L) != 0) {
			strSet.append(cFirstTime).append("NUM_INCIDENCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x8L) != 0) {
			strSet.append(cFirstTime).append("DES_INCIDENCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10L) != 0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x20L) != 0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40L) != 0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80L) != 0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x200L) != 0) {
			strSet.append(cFirstTime).append("INCIDENCE_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		//OPTIMIST_LOCK exception
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// end of OPTIMIST_LOCK exception
		if (!hasColumnToUpdate)
			return true;
		StringBuffer strSentence = new StringBuffer(76 + strSet.length());
		strSentence.append("UPDATE CENMAN_EM_INCIDENCES_OT SET ").append(strSet).append(" WHERE ID_INCIDENCE=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x1L) != 0) {
				if ((__flagsNul & 0x1L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x2L) != 0) {
				if ((__flagsNul & 0x2L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idOt);
				iIndex++;
			}
			if ((__flagsMod & 0x4L) != 0) {
				if ((__flagsNul & 0x4L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, numIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x8L) != 0) {
				if ((__flagsNul & 0x8L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, desIncidence);
				iIndex++;
			}
			if ((__flagsMod & 0x10L) != 0) {
				if ((__flagsNul & 0x10L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x20L) != 0) {
				if ((__flagsNul & 0x20L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 0x40L) != 0) {
				if ((__flagsNul & 0x40L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 0x80L) != 0) {
				if ((__flagsNul & 0x80L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 0x200L) != 0) {
				if ((__flagsNul & 0x200L) != 0)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, incidenceType);
				iIndex++;
			}
			//OPTIMIST_LOCK exception
			if (optimistLock < 99)
				lNextOptimistLock = optimistLock + 1;
			else
				lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// end of OPTIMIST_LOCK exception
			psUpdate.setLong(iIndex, idIncidence);
			iIndex ++;
			psUpdate.setLong(iIndex, optimistLock);
			int iResult = psUpdate.executeUpdate();
			if (iResult == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_INCIDENCES_OT");
		} finally {
			if (psUpdate != null)
				psUpdate.close();
		}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Delete a row in the database that corresponds to this instance of CenmanEmIncidencesOt
	 *
	 * @return returns true; throws if no row was deleted
	 * @param _connection the connection to the data base
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idIncidence);
			iIndex ++;
			ps.setLong(iIndex, optimistLock);
			int iResult = ps.executeUpdate();
			if (iResult == 0)
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_INCIDENCES_OT");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read one row in the table CENMAN_EM_INCIDENCES_OT and stores it in a CenmanEmIncidencesOt instance, if it can't find the
	 * row, it returns null
	 *
	 * @return returns a CenmanEmIncidencesOt instance if the row was found, otherwise null
	 * @param _connection the connection to the database
	 */
	public static CenmanEmIncidencesOt read(Connection _connection, long _idIncidence) throws java.sql.SQLException {
		CenmanEmIncidencesOt refCenmanEmIncidencesOt = new CenmanEmIncidencesOt();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idIncidence);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmIncidencesOt.loadResultSet(rs);
		else
			refCenmanEmIncidencesOt = null;
		ps.close();
		return refCenmanEmIncidencesOt;
	}

	/**
	 * Gets one row from a ResultSet and transfers that data to the corresponding fields in this object
	 *
	 * @param _rs the ResultSet where the data will be recovered
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idIncidence = _rs.getLong("ID_INCIDENCE");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x1):(short)(__flagsNul & 0xfffe);
		idOt = _rs.getLong("ID_OT");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x2):(short)(__flagsNul & 0xfffd);
		numIncidence = _rs.getString("NUM_INCIDENCE");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x4):(short)(__flagsNul & 0xfffb);
		desIncidence = _rs.getString("DES_INCIDENCE");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x8):(short)(__flagsNul & 0xfff7);
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x10):(short)(__flagsNul & 0xffef);
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x20):(short)(__flagsNul & 0xffdf);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x40):(short)(__flagsNul & 0xffbf);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x80):(short)(__flagsNul & 0xff7f);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x100):(short)(__flagsNul & 0xfeff);
		incidenceType = _rs.getString("INCIDENCE_TYPE");
		__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 0x200):(short)(__flagsNul & 0xfdff);
		resetModifiedFlags();
	}

	/**
	 * Execute a query and returns a Vector of instances of this class with the information recovered by the ResultSet
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional element which contains the sentence without the "where" part
	 * @param _sort optional element which contains the sentence without the "order by" part
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_INCIDENCES_OT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmIncidencesOtes = new Vector();
		while (ls_rs.next()) {
			CenmanEmIncidencesOt myCenmanEmIncidencesOt = new CenmanEmIncidencesOt();
			myCenmanEmIncidencesOt.loadResultSet(ls_rs);
			myCenmanEmIncidencesOtes.addElement(myCenmanEmIncidencesOt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmIncidencesOtes;
	}

	/**
	 * Execute a query and returns a SQLIterator of instances of this class with the information recovered by the ResultSet
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional element which contains the sentence without the "where" part
	 * @param _sort optional element which contains the sentence without the "order by" part
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_INCIDENCES_OT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmIncidencesOtes = new SQLIterator(ls_rs);
		return itCenmanEmIncidencesOtes;
	}

	/**
	 * Execute a builtin count calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element where a justification is made
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_INCIDENCES_OT ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Execute a sum calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element where a justification is done
	 * @param _columnName name of the column which the operation is done over
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_INCIDENCES_OT ";
		if (_where != null && _where.trim().length() > 0)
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
	 * Execute a function calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element where a justification is done
	 * @param _columnName name of the column which the operation is done over
	 * @param _function function which operation is done over column _columnName
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_INCIDENCES_OT ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else
			if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Execute a maximun calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element where a justification is done
	 * @param _columnName name of the column which the operation is done over
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Execute a minimum calculation with the values of table CENMAN_EM_INCIDENCES_OT
	 *
	 * @param _connection the connection to the data base
	 * @param _where optional Element where a justification is done
	 * @param _columnName name of the column which the operation is done over
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates a value for a primary key, and leaves it in this instance
	 *
	 * @param _connection the connection to the database
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdIncidence(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_INCIDENCES_OT", this.getClass().getName(), _connection));
	}

	/**
	 * Generates a value for a primary key and leaves it in this instance
	 *
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * <p>Title: SQLIterator</p>
	 *
	 * <p>Description: Transform a ResultSet in an Iterator</p>
	 *
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmIncidencesOt myCenmanEmIncidencesOt = new CenmanEmIncidencesOt();
				myCenmanEmIncidencesOt.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmIncidencesOt;
			}
			else
				throw new java.util.NoSuchElementException();
		}

		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
