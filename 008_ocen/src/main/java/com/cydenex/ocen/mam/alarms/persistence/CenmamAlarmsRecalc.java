package com.cydenex.ocen.mam.alarms.persistence;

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

/*
 * This class is the persistence representation of the table
 * "CENMAM_ALARMS_RECALC" on the database.
 */
public class CenmamAlarmsRecalc {

	/**
	 * @uml.property  name="iD_ALARM_RECALCId"
	 */
	private long idAlarmRecalc;
	/**
	 * @uml.property  name="iD_ALARM_RECALCPresent"
	 */
	private boolean idAlarmRecalcNull = true;
	/**
	 * @uml.property  name="iD_ALARM_RECALCModified"
	 */
	private boolean idAlarmRecalcModified = false;

	/**
	 * @uml.property  name="iD_ALARMId"
	 */
	private long idAlarm;
	/**
	 * @uml.property  name="iD_ALARMPresent"
	 */
	private boolean idAlarmNull = true;
	/**
	 * @uml.property  name="iD_ALARMModified"
	 */
	private boolean idAlarmModified = false;

	/**
	 * @uml.property  name="dATE_ALARM_TSId"
	 */
	private Timestamp dateAlarmTs;
	/**
	 * @uml.property  name="dATE_ALARM_TSPresent"
	 */
	private boolean dateAlarmTsNull = true;
	/**
	 * @uml.property  name="dATE_ALARM_TSModified"
	 */
	private boolean dateAlarmTsModified = false;

	/**
	 * @uml.property  name="cREATE_DATEId"
	 */
	private java.sql.Date createDate;
	/**
	 * @uml.property  name="cREATE_DATEPresent"
	 */
	private boolean createDateNull = true;
	/**
	 * @uml.property  name="cREATE_DATEModified"
	 */
	private boolean createDateModified = false;

	/**
	 * @uml.property  name="uPDATE_DATEId"
	 */
	private java.sql.Date updateDate;
	/**
	 * @uml.property  name="uPDATE_DATEPresent"
	 */
	private boolean updateDateNull = true;
	/**
	 * @uml.property  name="uPDATE_DATEModified"
	 */
	private boolean updateDateModified = false;

	/**
	 * @uml.property  name="uPDATE_PROGRAMId"
	 */
	private String updateProgram;
	/**
	 * @uml.property  name="uPDATE_PROGRAMPresent"
	 */
	private boolean updateProgramNull = true;
	/**
	 * @uml.property  name="uPDATE_PROGRAMModified"
	 */
	private boolean updateProgramModified = false;

	/**
	 * @uml.property  name="uPDATE_USERId"
	 */
	private String updateUser;
	/**
	 * @uml.property  name="uPDATE_USERPresent"
	 */
	private boolean updateUserNull = true;
	/**
	 * @uml.property  name="uPDATE_USERModified"
	 */
	private boolean updateUserModified = false;

	/**
	 * @uml.property  name="oPTIMIST_LOCKId"
	 */
	private long optimistLock;
	/**
	 * @uml.property  name="oPTIMIST_LOCKPresent"
	 */
	private boolean optimistLockNull = true;
	/**
	 * @uml.property  name="oPTIMIST_LOCKModified"
	 */
	private boolean optimistLockModified = false;

	/**
	 * @uml.property  name="eND_DATE_ALARM_TSId"
	 */
	private Timestamp endDateAlarmTs;
	/**
	 * @uml.property  name="eND_DATE_ALARM_TSPresent"
	 */
	private boolean endDateAlarmTsNull = true;
	/**
	 * @uml.property  name="eND_DATE_ALARM_TSModified"
	 */
	private boolean endDateAlarmTsModified = false;

	/**
	 * @uml.property  name="fLG_DELAYId"
	 */
	private boolean flgDelay;
	/**
	 * @uml.property  name="fLG_DELAYPresent"
	 */
	private boolean flgDelayNull = true;
	/**
	 * @uml.property  name="fLG_DELAYModified"
	 */
	private boolean flgDelayModified = false;




	/**
	 * @return  the value of field idAlarmRecalc
	 * @uml.property  name="iD_ALARM_RECALCId"
	 */
	public long getIdAlarmRecalc() {
		return idAlarmRecalc;
	}

	/**
	 * @param _idAlarmRecalc  set the new vlue for the field idAlarmRecalc
	 * @uml.property  name="iD_ALARM_RECALCId"
	 */
	public void setIdAlarmRecalc(long _idAlarmRecalc) {
		idAlarmRecalc = _idAlarmRecalc;
		idAlarmRecalcModified = true;
		idAlarmRecalcNull = false;
	}

    /**
     * set the column idAlarmRecalc to null
     * @uml.property  name="iD_ALARM_RECALCPresent"
     */
    public void setNullIdAlarmRecalc() {
        idAlarmRecalc = 0;
        idAlarmRecalcModified = true;
        idAlarmRecalcNull = true;
    }

	/**
	 * Sum of field idAlarmRecalc by criteria.
	 *
	 * @param _connection  the connection to send the sentence to.
	 * @param _where  the condition for the sum.
	 * @return double  the sum
	 */
	public static double sumIdAlarmRecalc(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM_RECALC");
	}

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullIdAlarmRecalc() {
		return idAlarmRecalcNull; 
	}

	/**
	 * @return  the value of field idAlarm
	 * @uml.property  name="iD_ALARMId"
	 */
	public long getIdAlarm() {
		return idAlarm;
	}

	/**
	 * @param _idAlarm  set the new vlue for the field idAlarm
	 * @uml.property  name="iD_ALARMId"
	 */
	public void setIdAlarm(long _idAlarm) {
		idAlarm = _idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}

    /**
     * set the column idAlarm to null
     * @uml.property  name="iD_ALARMPresent"
     */
    public void setNullIdAlarm() {
        idAlarm = 0;
        idAlarmModified = true;
        idAlarmNull = true;
    }

	/**
	 * Sum of field idAlarm by criteria.
	 *
	 * @param _connection  the connection to send the sentence to.
	 * @param _where  the condition for the sum.
	 * @return double  the sum
	 */
	public static double sumIdAlarm(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullIdAlarm() {
		return idAlarmNull; 
	}

	/**
	 * @return  the value of field dateAlarmTs
	 * @uml.property  name="dATE_ALARM_TSId"
	 */
	public Timestamp getDateAlarmTs() {
		return dateAlarmTs;
	}

	/**
	 * @param _dateAlarmTs  set the new vlue for the field dateAlarmTs
	 * @uml.property  name="dATE_ALARM_TSId"
	 */
	public void setDateAlarmTs(Timestamp _dateAlarmTs) {
		dateAlarmTs = _dateAlarmTs;
		dateAlarmTsModified = true;
		dateAlarmTsNull = (dateAlarmTs == null);
	}

    /**
     * set the column dateAlarmTs to null
     * @uml.property  name="dATE_ALARM_TSPresent"
     */
    public void setNullDateAlarmTs() {
        dateAlarmTs = null;
        dateAlarmTsModified = true;
        dateAlarmTsNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullDateAlarmTs() {
		return dateAlarmTsNull; 
	}

	/**
	 * @return  the value of field createDate
	 * @uml.property  name="cREATE_DATEId"
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param _createDate  set the new vlue for the field createDate
	 * @uml.property  name="cREATE_DATEId"
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * @param _createDate  set the new value for the field createDate, keeping its time part
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

    /**
     * set the column createDate to null
     * @uml.property  name="cREATE_DATEPresent"
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullCreateDate() {
		return createDateNull; 
	}

	/**
	 * @return  the value of field updateDate
	 * @uml.property  name="uPDATE_DATEId"
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * @param _updateDate  set the new vlue for the field updateDate
	 * @uml.property  name="uPDATE_DATEId"
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * @param _updateDate  set the new value for the field updateDate, keeping its time part
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

    /**
     * set the column updateDate to null
     * @uml.property  name="uPDATE_DATEPresent"
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull; 
	}

	/**
	 * @return  the value of field updateProgram
	 * @uml.property  name="uPDATE_PROGRAMId"
	 */
	public String getUpdateProgram() {
	    if (updateProgram == null)
            return "";
        else if (updateProgram.equals("null"))
            return "";
	    else
	        return updateProgram;
	}

	/**
	 * @param _updateProgram  set the new vlue for the field updateProgram
	 * @uml.property  name="uPDATE_PROGRAMId"
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

    /**
     * set the column updateProgram to null
     * @uml.property  name="uPDATE_PROGRAMPresent"
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull; 
	}

	/**
	 * @return  the value of field updateUser
	 * @uml.property  name="uPDATE_USERId"
	 */
	public String getUpdateUser() {
        if (updateUser == null)
            return "";
        else if (updateUser.equals("null"))
            return "";
        else	    
            return updateUser;
	}

	/**
	 * @param _updateUser  set the new vlue for the field updateUser
	 * @uml.property  name="uPDATE_USERId"
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

    /**
     * set the column updateUser to null
     * @uml.property  name="uPDATE_USERPresent"
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull; 
	}

	/**
	 * @return  the value of field optimistLock
	 * @uml.property  name="oPTIMIST_LOCKId"
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * @param _optimistLock  set the new vlue for the field optimistLock
	 * @uml.property  name="oPTIMIST_LOCKId"
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

    /**
     * set the column optimistLock to null
     * @uml.property  name="oPTIMIST_LOCKPresent"
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

	/**
	 * Sum of field optimistLock by criteria.
	 *
	 * @param _connection  the connection to send the sentence to.
	 * @param _where  the condition for the sum.
	 * @return double  the sum
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull; 
	}

	/**
	 * @return  the value of field endDateAlarmTs
	 * @uml.property  name="eND_DATE_ALARM_TSId"
	 */
	public Timestamp getEndDateAlarmTs() {
		return endDateAlarmTs;
	}

	/**
	 * @param _endDateAlarmTs  set the new vlue for the field endDateAlarmTs
	 * @uml.property  name="eND_DATE_ALARM_TSId"
	 */
	public void setEndDateAlarmTs(Timestamp _endDateAlarmTs) {
		endDateAlarmTs = _endDateAlarmTs;
		endDateAlarmTsModified = true;
		endDateAlarmTsNull = (endDateAlarmTs == null);
	}

    /**
     * set the column endDateAlarmTs to null
     * @uml.property  name="eND_DATE_ALARM_TSPresent"
     */
    public void setNullEndDateAlarmTs() {
        endDateAlarmTs = null;
        endDateAlarmTsModified = true;
        endDateAlarmTsNull = true;
    }

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullEndDateAlarmTs() {
		return endDateAlarmTsNull; 
	}

	/**
	 * @return  the value of field flgDelay
	 * @uml.property  name="fLG_DELAYId"
	 */
	public boolean getFlgDelay() {
		return flgDelay;
	}

	/**
	 * @param _flgDelay  set the new vlue for the field flgDelay
	 * @uml.property  name="fLG_DELAYId"
	 */
	public void setFlgDelay(boolean _flgDelay) {
		flgDelay = _flgDelay;
		flgDelayModified = true;
		flgDelayNull = false;
	}

    /**
     * set the column flgDelay to null
     * @uml.property  name="fLG_DELAYPresent"
     */
    public void setNullFlgDelay() {
        flgDelay = false;
        flgDelayModified = true;
        flgDelayNull = true;
    }

	/**
	 * Sum of field flgDelay by criteria.
	 *
	 * @param _connection  the connection to send the sentence to.
	 * @param _where  the condition for the sum.
	 * @return double  the sum
	 */
	public static double sumFlgDelay(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_DELAY");
	}

	/**
	 * Verify if the field is null or present
	 * @return  if null:true if present:false
	 */
	public boolean isNullFlgDelay() {
		return flgDelayNull; 
	}



	/**
	 * Constructor of the persistent class.
	 */
	public CenmamAlarmsRecalc() {
	}

	/**
	 * Return a copy of the object.
	 *
	 * @return CenmamAlarmsRecalc
	 */
	public CenmamAlarmsRecalc copy() {

		CenmamAlarmsRecalc newObj = new CenmamAlarmsRecalc();

		if (idAlarmRecalcNull)
			newObj.setNullIdAlarmRecalc();
		else
			newObj.setIdAlarmRecalc(this.getIdAlarmRecalc());

		if (idAlarmNull)
			newObj.setNullIdAlarm();
		else
			newObj.setIdAlarm(this.getIdAlarm());

		if (dateAlarmTsNull)
			newObj.setNullDateAlarmTs();
		else
			newObj.setDateAlarmTs(this.getDateAlarmTs());

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (endDateAlarmTsNull)
			newObj.setNullEndDateAlarmTs();
		else
			newObj.setEndDateAlarmTs(this.getEndDateAlarmTs());

		if (flgDelayNull)
			newObj.setNullFlgDelay();
		else
			newObj.setFlgDelay(this.getFlgDelay());

		return newObj;
	}


	/**
	 * Reset to "no modified" all the attributes in to the object.
	 */
	protected void resetModifiedFlags() {
		idAlarmRecalcModified = false;
		idAlarmModified = false;
		dateAlarmTsModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		endDateAlarmTsModified = false;
		flgDelayModified = false;
	}

	/**
	 * Reset to "modified" all the attributes in to the object.
	 */
	protected void setModifiedFlags() {
		idAlarmRecalcModified = true;
		idAlarmModified = true;
		dateAlarmTsModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		endDateAlarmTsModified = true;
		flgDelayModified = true;
	}

	/**
	 * Make a preparedStatement sentence to insert the modified attributes of the object. OPTIMIST_LOCK is set to 1.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @return boolean
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(152);
		StringBuffer strValues = new StringBuffer(30);
		
		char cFirstTime = ' ';		
		
		if (idAlarmRecalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "ID_ALARM_RECALC" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAlarmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "ID_ALARM" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dateAlarmTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "DATE_ALARM_TS" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "CREATE_DATE" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "UPDATE_DATE" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "UPDATE_PROGRAM" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "UPDATE_USER" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (endDateAlarmTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "END_DATE_ALARM_TS" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDelayModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"' + "FLG_DELAY" + '"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"' + "OPTIMIST_LOCK" + '"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_ALARMS_RECALC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());	
				
			if (idAlarmRecalcModified) {
				if (idAlarmRecalcNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idAlarmRecalc);
				}
				iIndex++;
			}


			if (idAlarmModified) {
				if (idAlarmNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idAlarm);
				}
				iIndex++;
			}


			if (dateAlarmTsModified) {
				if (dateAlarmTsNull) {
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex,dateAlarmTs);
				}
				iIndex++;
			}


			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}


			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}


			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}


			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}


			if (endDateAlarmTsModified) {
				if (endDateAlarmTsNull) {
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex,endDateAlarmTs);
				}
				iIndex++;
			}


			if (flgDelayModified) {
				if (flgDelayNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setInt(iIndex,(flgDelay ? 1 : 0));
				}
				iIndex++;
			}

			
			ps.setLong(iIndex,1);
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
	 * Execute the sentence to insert all the attributes in to the database (even the attributes that do not have updates).
	 *
	 * @param _connection  connection to send the sentence to.
	 * @return boolean
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
						
			if (idAlarmRecalcNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idAlarmRecalc);
			}
			iIndex++;
			

			if (idAlarmNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idAlarm);
			}
			iIndex++;
			

			if (dateAlarmTsNull) {
				ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAlarmTs.getTime()));
			}
			iIndex++;
			

			if (createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			

			if (updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			

			if (updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			

			if (updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			

			if (endDateAlarmTsNull) {
				ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(endDateAlarmTs.getTime()));
			}
			iIndex++;
			

			if (flgDelayNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex,(flgDelay ? 1 : 0));
			}
			iIndex++;
			
									
			ps.setLong(iIndex,1);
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
	 * Make a preparedStatement sentence to update in automatic mode the object. OPTIMIST_LOCK is managed automatically. <*>
	 *
	 * @param _connection  connection to send the sentence to.  
	 * @return boolean
	 * @throws GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(172);		
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idAlarmRecalcModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM_RECALC" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAlarmModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateAlarmTsModified) {
			strSet.append(cFirstTime);
			strSet.append("DATE_ALARM_TS" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (endDateAlarmTsModified) {
			strSet.append(cFirstTime);
			strSet.append("END_DATE_ALARM_TS" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDelayModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DELAY" + "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK" + "=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAM_ALARMS_RECALC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM_RECALC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
		
				if (idAlarmRecalcModified) {
					if (idAlarmRecalcNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idAlarmRecalc);
					}
					iIndex++;
				}


				if (idAlarmModified) {
					if (idAlarmNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idAlarm);
					}
					iIndex++;
				}


				if (dateAlarmTsModified) {
					if (dateAlarmTsNull) {
						psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex,dateAlarmTs);
					}
					iIndex++;
				}


				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}


				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}


				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}


				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}


				if (endDateAlarmTsModified) {
					if (endDateAlarmTsNull) {
						psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex,endDateAlarmTs);
					}
					iIndex++;
				}


				if (flgDelayModified) {
					if (flgDelayNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setInt(iIndex,(flgDelay ? 1 : 0));
					}
					iIndex++;
				}

				if (optimistLock < 99 ) {
					lNextOptimistLock = optimistLock +1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				
				psUpdate.setLong(iIndex,idAlarmRecalc);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				if (psUpdate.executeUpdate() == 0)
						throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_RECALC");
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			
			setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete a record from the database.
	 *
	 * @param _connection   the connection to send the sentence to.
	 * @return boolean
	 * @throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idAlarmRecalc);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

            // execute the sentence
			// throws an exception if there are no rows affected
			if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_RECALC");

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

        this.setModifiedFlags();
		return true;
	}

	/**
	 * Compose a object with the result of a read.
	 *
	 * @param _connection   the connection to send the sentence to.
	 * @return CenmamAlarmsRecalc
	 */
	public static CenmamAlarmsRecalc read(Connection _connection, long _idAlarmRecalc) throws SQLException {

		CenmamAlarmsRecalc refCenmamAlarmsRecalc = new CenmamAlarmsRecalc();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAlarmRecalc);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenmamAlarmsRecalc.loadResultSet(rs);
		}
		else {
			refCenmamAlarmsRecalc = null;
		}
		ps.close();
		return refCenmamAlarmsRecalc;
	}


	/**
	 * Load the attributes of the object from the current row of a result set.
	 *
	 * @param _rs  the result set positioned on the row to load.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idAlarmRecalc = _rs.getLong("ID_ALARM_RECALC");
		idAlarmRecalcNull = _rs.wasNull();
		idAlarm = _rs.getLong("ID_ALARM");
		idAlarmNull = _rs.wasNull();
		if ( _rs.getTimestamp("DATE_ALARM_TS") != null) {
			dateAlarmTs = _rs.getTimestamp("DATE_ALARM_TS");
		}
		else {
			dateAlarmTs = null;
		}
		dateAlarmTsNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if ( _rs.getTimestamp("END_DATE_ALARM_TS") != null) {
			endDateAlarmTs = _rs.getTimestamp("END_DATE_ALARM_TS");
		}
		else {
			endDateAlarmTs = null;
		}
		endDateAlarmTsNull = _rs.wasNull();
		flgDelay = _rs.getBoolean("FLG_DELAY");
		flgDelayNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Make a preparedStatement sentence to make a search.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where the condition for the search.
	 * @param _sort  the sort ordering.
	 * @return Vector  list of CenmamAlarmsRecalc objects.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_RECALC ";
		if (_where != null && _where.trim().length() > 0 ) 
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0 ) 
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamAlarmsRecalces = new Vector();
		while (ls_rs.next()) {
			CenmamAlarmsRecalc myCenmamAlarmsRecalc = new CenmamAlarmsRecalc();
			myCenmamAlarmsRecalc.loadResultSet(ls_rs);
			myCenmamAlarmsRecalces.addElement(myCenmamAlarmsRecalc);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlarmsRecalces;
	}

	/**
	 * Make a preparedStatement sentence to make a search.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where the condition for the search.
	 * @param _sort  the sort ordering.
	 * @return ISQLIterator  a SQLIterator with the result of the search.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_RECALC ";
		if (_where != null && _where.trim().length() > 0 ) 
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0 ) 
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamAlarmsRecalces = new SQLIterator(ls_rs);
		return itCenmamAlarmsRecalces;
	}

	/**
	 * Count records.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where  the condition for the search.
	 * @return long  the record count
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_RECALC ";
		if (_where != null && _where.trim().length() > 0 ) 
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
	 * Sum of field by criteria.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where  the condition for the search.
	 * @param _columnName  the column to sum
	 * @return double  the sum
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS_RECALC ";
		if (_where != null && _where.trim().length() > 0 ) 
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
	 * Apply an aggregate function to a field by criteria.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where  the condition for the search.
	 * @param _columnName  the column to apply the function to
	 * @param _function  the aggregate function
	 * @return Object  the result, as Double for numbers and Date for timestamps
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS_RECALC ";
		if (_where != null && _where.trim().length() > 0 ) 
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery(query);	
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue()); 
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Return de max in a field by criteria.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where  the condition for the search.
	 * @param _columnName  the column to max
	 * @return Object  the max field
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Return de min in a field by criteria.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @param _where  the condition for the search.
	 * @param _columnName  the column to min
	 * @return Object  the min field
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assign the value obtained from the sequence generator manager to the attribute idAlarmRecalc.
	 *
	 * @param _connection  connection to send the sentence to.
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdAlarmRecalc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALARMS_RECALC",this.getClass().getName(),_connection));
	}

	/**
	 * Assign the value obtained from the sequence generator manager to the attribute idAlarmRecalc,
	 * using a connection taken from the pool.
	 *
	 * @throws SQLException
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
			if (this.hasNext()) {
				CenmamAlarmsRecalc myCenmamAlarmsRecalc = new CenmamAlarmsRecalc();
				myCenmamAlarmsRecalc.loadResultSet(rs);
				ne = rs.next();
				return myCenmamAlarmsRecalc;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

    // sentences
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_RECALC(ID_ALARM_RECALC,ID_ALARM,DATE_ALARM_TS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,END_DATE_ALARM_TS,FLG_DELAY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE     = "DELETE FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM_RECALC=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ       = "SELECT * FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM_RECALC=?";

}
