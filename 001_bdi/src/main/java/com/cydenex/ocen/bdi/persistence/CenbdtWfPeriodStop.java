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
 *	Persistence Class
 */
public class CenbdtWfPeriodStop
{
	/*Strings containing parametrized sentences  */
	private static final String SQL_INSERT_ALL   = "INSERT INTO CENBDT_WF_PERIOD_STOP(ID_PERIOD_STOP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ENTITY,ENTITY_TYPE,IND_ACTIVE,STOP_DATE_TS,END_DATE_TS,END_STATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE       = "DELETE FROM CENBDT_WF_PERIOD_STOP WHERE ID_PERIOD_STOP=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ         = "SELECT * FROM CENBDT_WF_PERIOD_STOP WHERE ID_PERIOD_STOP=?";
	
	/** Member ID_PERIOD_STOP */
	private long idPeriodStop;
	/** Representation of NULL value for idPeriodStop. */
	private boolean idPeriodStopNull = true;
	/** Modification of value for idPeriodStop. */
	private boolean idPeriodStopModified = false;
	/** Member CREATE_DATE */
	private Date createDate;
	/** Representation of NULL value for createDate. */
	private boolean createDateNull = true;
	/** Modification of value for createDate. */
	private boolean createDateModified = false;
	/** Member UPDATE_DATE */
	private Date updateDate;
	/** Representation of NULL value for updateDate. */
	private boolean updateDateNull = true;
	/** Modification of value for updateDate. */
	private boolean updateDateModified = false;
	/** Member UPDATE_USER */
	private String updateUser;
	/** Representation of NULL value for updateUser. */
	private boolean updateUserNull = true;
	/** Modification of value for updateUser. */
	private boolean updateUserModified = false;
	/** Member UPDATE_PROGRAM */
	private String updateProgram;
	/** Representation of NULL value for updateProgram. */
	private boolean updateProgramNull = true;
	/** Modification of value for updateProgram. */
	private boolean updateProgramModified = false;
	/** Member OPTIMIST_LOCK */
	private long optimistLock;
	/** Representation of NULL value for optimistLock. */
	private boolean optimistLockNull = true;
	/** Modification of value for optimistLock. */
	private boolean optimistLockModified = false;
	/** Member ID_ENTITY */
	private long idEntity;
	/** Representation of NULL value for idEntity. */
	private boolean idEntityNull = true;
	/** Modification of value for idEntity. */
	private boolean idEntityModified = false;
	/** Member ENTITY_TYPE */
	private String entityType;
	/** Representation of NULL value for entityType. */
	private boolean entityTypeNull = true;
	/** Modification of value for entityType. */
	private boolean entityTypeModified = false;
	/** Member IND_ACTIVE */
	private boolean indActive;
	/** Representation of NULL value for indActive. */
	private boolean indActiveNull = true;
	/** Modification of value for indActive. */
	private boolean indActiveModified = false;
	/** Member STOP_DATE_TS */
	private Timestamp stopDateTs;
	/** Representation of NULL value for stopDateTs. */
	private boolean stopDateTsNull = true;
	/** Modification of value for stopDateTs. */
	private boolean stopDateTsModified = false;
	/** Member END_DATE_TS */
	private Timestamp endDateTs;
	/** Representation of NULL value for endDateTs. */
	private boolean endDateTsNull = true;
	/** Modification of value for endDateTs. */
	private boolean endDateTsModified = false;
	/** Member END_STATE */
	private String endState;
	/** Representation of NULL value for endState. */
	private boolean endStateNull = true;
	/** Modification of value for endState. */
	private boolean endStateModified = false;

		
	/**
	 *	Returns the value of idPeriodStop	 *	@return the value of idPeriodStop
	 */
	public long getIdPeriodStop() {
		 return this.idPeriodStop;
	}

	/**
	 *	Sets the value of idPeriodStop
	 *	@param _idPeriodStop value to be set
	 */
	public void setIdPeriodStop(long _idPeriodStop) {
		this.idPeriodStop = _idPeriodStop;
		this.idPeriodStopModified = true;
		this.idPeriodStopNull = false;
	}

	/**
	 *	Sets to null the value of idPeriodStop
	 */
	public void setNullIdPeriodStop() {
		this.idPeriodStop = 0;
		this.idPeriodStopModified = true;
		this.idPeriodStopNull = true;
	}

	/**
	 *	Calculate the sumatory of idPeriodStop
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@return Sumatory of idPeriodStop
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public static double sumIdPeriodStop(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PERIOD_STOP");
	}

	/**
	 *	Check if idPeriodStop is null
	 *	@return True if idPeriodStop is null
	 */
	public boolean isNullIdPeriodStop() {
		return this.idPeriodStopNull;
	}
		
	/**
	 *	Returns the value of createDate	 *	@return the value of createDate
	 */
	public Date getCreateDate() {
		 return this.createDate;
	}

	/**
	 *	Sets the value of createDate
	 *	@param _createDate value to be set
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 *	Sets the value of createDate
	 *	@param _createDate value to be set
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
	 *	Sets to null the value of createDate
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 *	Check if createDate is null
	 *	@return True if createDate is null
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}
		
	/**
	 *	Returns the value of updateDate	 *	@return the value of updateDate
	 */
	public Date getUpdateDate() {
		 return this.updateDate;
	}

	/**
	 *	Sets the value of updateDate
	 *	@param _updateDate value to be set
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 *	Sets the value of updateDate
	 *	@param _updateDate value to be set
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
	 *	Sets to null the value of updateDate
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 *	Check if updateDate is null
	 *	@return True if updateDate is null
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}
		
	/**
	 *	Returns the value of updateUser	 *	@return the value of updateUser
	 */
	public String getUpdateUser() {
		if(this.updateUser==null) return "";
		if(this.updateUser.equals("null")) return "";
		 return this.updateUser;
	}

	/**
	 *	Sets the value of updateUser
	 *	@param _updateUser value to be set
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	/**
	 *	Sets to null the value of updateUser
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 *	Check if updateUser is null
	 *	@return True if updateUser is null
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}
		
	/**
	 *	Returns the value of updateProgram	 *	@return the value of updateProgram
	 */
	public String getUpdateProgram() {
		if(this.updateProgram==null) return "";
		if(this.updateProgram.equals("null")) return "";
		 return this.updateProgram;
	}

	/**
	 *	Sets the value of updateProgram
	 *	@param _updateProgram value to be set
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	/**
	 *	Sets to null the value of updateProgram
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 *	Check if updateProgram is null
	 *	@return True if updateProgram is null
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}
		
	/**
	 *	Returns the value of optimistLock	 *	@return the value of optimistLock
	 */
	public long getOptimistLock() {
		 return this.optimistLock;
	}

	/**
	 *	Sets the value of optimistLock
	 *	@param _optimistLock value to be set
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 *	Sets to null the value of optimistLock
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 *	Calculate the sumatory of optimistLock
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@return Sumatory of optimistLock
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 *	Check if optimistLock is null
	 *	@return True if optimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
		
	/**
	 *	Returns the value of idEntity	 *	@return the value of idEntity
	 */
	public long getIdEntity() {
		 return this.idEntity;
	}

	/**
	 *	Sets the value of idEntity
	 *	@param _idEntity value to be set
	 */
	public void setIdEntity(long _idEntity) {
		this.idEntity = _idEntity;
		this.idEntityModified = true;
		this.idEntityNull = false;
	}

	/**
	 *	Sets to null the value of idEntity
	 */
	public void setNullIdEntity() {
		this.idEntity = 0;
		this.idEntityModified = true;
		this.idEntityNull = true;
	}

	/**
	 *	Calculate the sumatory of idEntity
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@return Sumatory of idEntity
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public static double sumIdEntity(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_ENTITY");
	}

	/**
	 *	Check if idEntity is null
	 *	@return True if idEntity is null
	 */
	public boolean isNullIdEntity() {
		return this.idEntityNull;
	}
		
	/**
	 *	Returns the value of entityType	 *	@return the value of entityType
	 */
	public String getEntityType() {
		if(this.entityType==null) return "";
		if(this.entityType.equals("null")) return "";
		 return this.entityType;
	}

	/**
	 *	Sets the value of entityType
	 *	@param _entityType value to be set
	 */
	public void setEntityType(String _entityType) {
		this.entityType = _entityType;
		this.entityTypeModified = true;
		this.entityTypeNull = (this.entityType == null);
	}

	/**
	 *	Sets to null the value of entityType
	 */
	public void setNullEntityType() {
		this.entityType = null;
		this.entityTypeModified = true;
		this.entityTypeNull = true;
	}

	/**
	 *	Check if entityType is null
	 *	@return True if entityType is null
	 */
	public boolean isNullEntityType() {
		return this.entityTypeNull;
	}
		
	/**
	 *	Returns the value of indActive	 *	@return the value of indActive
	 */
	public boolean getIndActive() {
		 return this.indActive;
	}

	/**
	 *	Sets the value of indActive
	 *	@param _indActive value to be set
	 */
	public void setIndActive(boolean _indActive) {
		this.indActive = _indActive;
		this.indActiveModified = true;
		this.indActiveNull = false;
	}

	/**
	 *	Sets to null the value of indActive
	 */
	public void setNullIndActive() {
		this.indActive = false;
		this.indActiveModified = true;
		this.indActiveNull = true;
	}

	/**
	 *	Calculate the sumatory of indActive
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@return Sumatory of indActive
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public static double sumIndActive(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"IND_ACTIVE");
	}

	/**
	 *	Check if indActive is null
	 *	@return True if indActive is null
	 */
	public boolean isNullIndActive() {
		return this.indActiveNull;
	}
		
	/**
	 *	Returns the value of stopDateTs	 *	@return the value of stopDateTs
	 */
	public Timestamp getStopDateTs() {
		 return this.stopDateTs;
	}

	/**
	 *	Sets the value of stopDateTs
	 *	@param _stopDateTs value to be set
	 */
	public void setStopDateTs(Timestamp _stopDateTs) {
		this.stopDateTs = _stopDateTs;
		this.stopDateTsModified = true;
		this.stopDateTsNull = (this.stopDateTs == null);
	}

	/**
	 *	Sets to null the value of stopDateTs
	 */
	public void setNullStopDateTs() {
		this.stopDateTs = null;
		this.stopDateTsModified = true;
		this.stopDateTsNull = true;
	}

	/**
	 *	Check if stopDateTs is null
	 *	@return True if stopDateTs is null
	 */
	public boolean isNullStopDateTs() {
		return this.stopDateTsNull;
	}
		
	/**
	 *	Returns the value of endDateTs	 *	@return the value of endDateTs
	 */
	public Timestamp getEndDateTs() {
		 return this.endDateTs;
	}

	/**
	 *	Sets the value of endDateTs
	 *	@param _endDateTs value to be set
	 */
	public void setEndDateTs(Timestamp _endDateTs) {
		this.endDateTs = _endDateTs;
		this.endDateTsModified = true;
		this.endDateTsNull = (this.endDateTs == null);
	}

	/**
	 *	Sets to null the value of endDateTs
	 */
	public void setNullEndDateTs() {
		this.endDateTs = null;
		this.endDateTsModified = true;
		this.endDateTsNull = true;
	}

	/**
	 *	Check if endDateTs is null
	 *	@return True if endDateTs is null
	 */
	public boolean isNullEndDateTs() {
		return this.endDateTsNull;
	}
		
	/**
	 *	Returns the value of endState	 *	@return the value of endState
	 */
	public String getEndState() {
		if(this.endState==null) return "";
		if(this.endState.equals("null")) return "";
		 return this.endState;
	}

	/**
	 *	Sets the value of endState
	 *	@param _endState value to be set
	 */
	public void setEndState(String _endState) {
		this.endState = _endState;
		this.endStateModified = true;
		this.endStateNull = (this.endState == null);
	}

	/**
	 *	Sets to null the value of endState
	 */
	public void setNullEndState() {
		this.endState = null;
		this.endStateModified = true;
		this.endStateNull = true;
	}

	/**
	 *	Check if endState is null
	 *	@return True if endState is null
	 */
	public boolean isNullEndState() {
		return this.endStateNull;
	}

	/** Copies the current object
	 *	@return the copy of the object 
	 */
	public CenbdtWfPeriodStop copy()
	{
		CenbdtWfPeriodStop newObj = new CenbdtWfPeriodStop();
		if(this.idPeriodStopNull)
			newObj.setNullIdPeriodStop();
		else
			newObj.setIdPeriodStop(this.getIdPeriodStop());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.idEntityNull)
			newObj.setNullIdEntity();
		else
			newObj.setIdEntity(this.getIdEntity());
		if(this.entityTypeNull)
			newObj.setNullEntityType();
		else
			newObj.setEntityType(this.getEntityType());
		if(this.indActiveNull)
			newObj.setNullIndActive();
		else
			newObj.setIndActive(this.getIndActive());
		if(this.stopDateTsNull)
			newObj.setNullStopDateTs();
		else
			newObj.setStopDateTs(this.getStopDateTs());
		if(this.endDateTsNull)
			newObj.setNullEndDateTs();
		else
			newObj.setEndDateTs(this.getEndDateTs());
		if(this.endStateNull)
			newObj.setNullEndState();
		else
			newObj.setEndState(this.getEndState());
		return newObj;
	}	

	/** Reset modification flags
	 */
	protected void resetModifiedFlags()
	{
		this.idPeriodStopModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateUserModified=false;
		this.updateProgramModified=false;
		this.optimistLockModified=false;
		this.idEntityModified=false;
		this.entityTypeModified=false;
		this.indActiveModified=false;
		this.stopDateTsModified=false;
		this.endDateTsModified=false;
		this.endStateModified=false;
	}
	
	/** Set modification flags
	 */
	protected void setModifiedFlags()
	{
		this.idPeriodStopModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateUserModified=true;
		this.updateProgramModified=true;
		this.optimistLockModified=true;
		this.idEntityModified=true;
		this.entityTypeModified=true;
		this.indActiveModified=true;
		this.stopDateTsModified=true;
		this.endDateTsModified=true;
		this.endStateModified=true;
	}
	
	/**
	 *	Inserts the current object into a database
	 *	@param _connection Database connection
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return True if the operation has been successful
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		PreparedStatement ps= null;
		StringBuffer strColumns = new StringBuffer(172);
		StringBuffer strValues  = new StringBuffer(36);
		char cFirstTime = ' ';
		int iIndex;
		long lNextOptimistLock = 1;
		
		if(this.idPeriodStopModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("ID_PERIOD_STOP").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.createDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("CREATE_DATE").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("UPDATE_DATE").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateUserModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("UPDATE_USER").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateProgramModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.idEntityModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("ID_ENTITY").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.entityTypeModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("ENTITY_TYPE").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.indActiveModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("IND_ACTIVE").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.stopDateTsModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("STOP_DATE_TS").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.endDateTsModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("END_DATE_TS").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(this.endStateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"').append("END_STATE").append('"');
			strValues.append (cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append (cFirstTime); strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_PERIOD_STOP(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if(this.idPeriodStopModified)
			{
				if(this.idPeriodStopNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPeriodStop);
				iIndex++;
			}
			if(this.createDateModified)
			{
				if(this.createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if(this.updateDateModified)
			{
				if(this.updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if(this.updateUserModified)
			{
				if(this.updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if(this.updateProgramModified)
			{
				if(this.updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if(this.idEntityModified)
			{
				if(this.idEntityNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idEntity);
				iIndex++;
			}
			if(this.entityTypeModified)
			{
				if(this.entityTypeNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.entityType);
				iIndex++;
			}
			if(this.indActiveModified)
			{
				if(this.indActiveNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
				{
					if(this.indActive)
						ps.setInt(iIndex,1);
					else
						ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if(this.stopDateTsModified)
			{
				if(this.stopDateTsNull)
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.stopDateTs);
				iIndex++;
			}
			if(this.endDateTsModified)
			{
				if(this.endDateTsNull)
					ps.setNull(iIndex,Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.endDateTs);
				iIndex++;
			}
			if(this.endStateModified)
			{
				if(this.endStateNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.endState);
				iIndex++;
			}
			ps.setLong(iIndex, lNextOptimistLock);
			this.setOptimistLock(lNextOptimistLock);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 *	Inserts the current object into a database
	 *	@param _connection Database connection
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return True if the operation has been successful
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps= null;
		int iIndex;
		long lNextOptimistLock = 1;
		iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if(this.idPeriodStopNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPeriodStop);
			iIndex++;
			if(this.createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if(this.updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if(this.updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if(this.updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if(this.idEntityNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idEntity);
			iIndex++;
			if(this.entityTypeNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.entityType);
			iIndex++;
			if(this.indActiveNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex, this.indActive?1:0);
			iIndex++;
			if(this.stopDateTsNull)
				ps.setNull(iIndex,Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.stopDateTs.getTime()));
			iIndex++;
			if(this.endDateTsNull)
				ps.setNull(iIndex,Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.endDateTs.getTime()));
			iIndex++;
			if(this.endStateNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.endState);
			iIndex++;
			ps.setLong(iIndex, lNextOptimistLock);
			this.setOptimistLock(lNextOptimistLock);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 *	Updates the current object into the database
	 *	@param _connection Database connection
	 *	@exception SQLException If an error is detected with the sentence
	 *	@exception GcgcCorruptedRegisterException when the updatable register has been updated by another user
	 *	@return True if the operation has been successful
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{		
		StringBuffer strSet = new StringBuffer(196);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if(this.idPeriodStopModified)
		{			strSet.append(cFirstTime).append("ID_PERIOD_STOP").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.createDateModified)
		{			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.updateDateModified)
		{			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.updateUserModified)
		{			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.updateProgramModified)
		{			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.idEntityModified)
		{			strSet.append(cFirstTime).append("ID_ENTITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.entityTypeModified)
		{			strSet.append(cFirstTime).append("ENTITY_TYPE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.indActiveModified)
		{			strSet.append(cFirstTime).append("IND_ACTIVE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.stopDateTsModified)
		{			strSet.append(cFirstTime).append("STOP_DATE_TS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.endDateTsModified)
		{			strSet.append(cFirstTime).append("END_DATE_TS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}			if(this.endStateModified)
		{			strSet.append(cFirstTime).append("END_STATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENBDT_WF_PERIOD_STOP SET ").append(strSet).append(" WHERE ID_PERIOD_STOP=? AND OPTIMIST_LOCK=?");			PreparedStatement psUpdate = null;
			int iIndex = 1;
									try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(this.idPeriodStopModified)
				{
					if(this.idPeriodStopNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPeriodStop);
					iIndex++;
				}
				if(this.createDateModified)
				{
					if(this.createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if(this.updateDateModified)
				{
					if(this.updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if(this.updateUserModified)
				{
					if(this.updateUserNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if(this.updateProgramModified)
				{
					if(this.updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if(this.idEntityModified)
				{
					if(this.idEntityNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idEntity);
					iIndex++;
				}
				if(this.entityTypeModified)
				{
					if(this.entityTypeNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.entityType);
					iIndex++;
				}
				if(this.indActiveModified)
				{
					if(this.indActiveNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
					{
						if(this.indActive)
							psUpdate.setInt(iIndex,1);
						else
							psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				if(this.stopDateTsModified)
				{
					if(this.stopDateTsNull)
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.stopDateTs);
					iIndex++;
				}
				if(this.endDateTsModified)
				{
					if(this.endDateTsNull)
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.endDateTs);
					iIndex++;
				}
				if(this.endStateModified)
				{
					if(this.endStateNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.endState);
					iIndex++;
				}
				if(this.optimistLock<99)
					lNextOptimistLock= this.optimistLock + 1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.idPeriodStop);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD_STOP");
			}
			finally
			{
				if(psUpdate!=null)  psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 *	Deletes the current object from the database
	 *	@param _connection Database connection
	 *	@exception SQLException If an error is detected with the sentence
	 *	@exception GcgcCorruptedRegisterException when the updatable register has been updated by another user
	 *	@return True if the operation has been successful
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps= null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idPeriodStop);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD_STOP");
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	
	/**
	 *	Reads a register into an object
	 *	@param _connection Database connection
	 *	@param _idPeriodStop Value for idPeriodStop
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return The read object
	 */
	public static CenbdtWfPeriodStop read(Connection _connection,long _idPeriodStop) throws SQLException
	{
		CenbdtWfPeriodStop refCenbdtWfPeriodStop = new CenbdtWfPeriodStop();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idPeriodStop);
		iIndex++;

		rs = ps.executeQuery();
		if(rs.next())
			refCenbdtWfPeriodStop.loadResultSet(rs);
		else
			refCenbdtWfPeriodStop=null;
		ps.close();
		return refCenbdtWfPeriodStop;
	}

	/** Loads the result set into the object 
	 *	@param _rs Result set
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
 		this.idPeriodStop = _rs.getLong("ID_PERIOD_STOP");
		this.idPeriodStopNull = _rs.wasNull();
 		if(_rs.getDate("CREATE_DATE")!=null)
	 	this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	 	else
	 		this.createDate = null;
		this.createDateNull = _rs.wasNull();
 		if(_rs.getDate("UPDATE_DATE")!=null)
	 	this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	 	else
	 		this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
 		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
 		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
 		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
 		this.idEntity = _rs.getLong("ID_ENTITY");
		this.idEntityNull = _rs.wasNull();
 		this.entityType = _rs.getString("ENTITY_TYPE");
		this.entityTypeNull = _rs.wasNull();
 		this.indActive = _rs.getBoolean("IND_ACTIVE");
		this.indActiveNull = _rs.wasNull();
 		if(_rs.getTimestamp("STOP_DATE_TS")!=null)
	 	this.stopDateTs =_rs.getTimestamp("STOP_DATE_TS");
	 	else
	 		this.stopDateTs =null;
		this.stopDateTsNull = _rs.wasNull();
 		if(_rs.getTimestamp("END_DATE_TS")!=null)
	 	this.endDateTs =_rs.getTimestamp("END_DATE_TS");
	 	else
	 		this.endDateTs =null;
		this.endDateTsNull = _rs.wasNull();
 		this.endState = _rs.getString("END_STATE");
		this.endStateNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	
	/**
	 *	Search on the table using the criteria
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@param _sort Sort criteria
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return The search result
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_PERIOD_STOP ";
		if((_where!=null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		if((_sort!=null)&&(_sort.trim().length()>0))
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfPeriodStopes = new Vector();
		while(ls_rs.next())
		{
			CenbdtWfPeriodStop myCenbdtWfPeriodStop= new CenbdtWfPeriodStop();
			myCenbdtWfPeriodStop.loadResultSet(ls_rs);
			myCenbdtWfPeriodStopes.addElement(myCenbdtWfPeriodStop);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfPeriodStopes;
	}

	/**
	 *	Search on the table using the criteria, returning the result iterator
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@param _sort Sort criteria
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return An object implementing ISQLIterator interface
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_PERIOD_STOP ";
		if((_where!=null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		if((_sort!=null)&&(_sort.trim().length()>0))
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfPeriodStopes = (ISQLIterator)new SQLIterator(ls_rs);
		return itCenbdtWfPeriodStopes;
	}
	
	/**
	 *	Counts the number of registers that matches the criteria
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return The records number
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PERIOD_STOP ";
		if((_where!=null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 *	Calculate the sumatory of a column using the filtering criteria
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@param _columnName Column name
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return The column sumatory
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_PERIOD_STOP ";
		if((_where!=null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 *	Calculate a database function over a column, using a filtering criteria
	 *	@param _connection Database connection
	 *	@param _where Filtering criteria
	 *	@param _columnName Column name
	 *	@param _function Database function name
	 *	@exception SQLException If an error is detected with the sentence
	 *	@return The function result
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_PERIOD_STOP ";
		if((_where!=null)&&(_where.trim().length()>0))
			query+="WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal) 
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Calculates maximum value for a field
	 * @param _connection Database connection
	 * @param _where Filtering criteria
	 * @param _columnName Column name
	 * @return Result of MAX() function on database
	 * @exception SQLException If an error is detected with the sentence
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	/**
	 * Calculates minimum value for a field
	 * @param _connection Database connection
	 * @param _where Filtering criteria
	 * @param _columnName Column name
	 * @return Result of MIN() function on database
	 * @exception SQLException If an error is detected with the sentence
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 *	Assigns a new idPeriodStop taken from the CENBDT_WF_PER_STOP sequence
	 *	@param _connection Database connection
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setIdPeriodStop(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_WF_PER_STOP",this.getClass().getName(),_connection));
	}

	/**
	 *	Assigns a new idPeriodStop using a pooled connection
	 *	@exception SQLException If an error is detected with the sentence
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

protected static class SQLIterator implements ISQLIterator
{
	ResultSet rs=null;
	boolean ne=false;
	
	public SQLIterator(ResultSet _rs) throws SQLException
	{
		rs=_rs;
		ne = rs.next();
	}
	
	/**
	 *	Check if there are more elements
	 *	@return true if there are more elements
	 *	@exception SQLException If an error is detected with the sentence		 */
	public boolean hasNext() throws SQLException
	{
		return this.ne;
	}

	/**
	 *	Return next element
	 *	@return the next element
	 *	@exception NoSuchElementException If the iteration has no more elements
	 *	@exception SQLException If an error is detected with the sentence		 */
	public Object next() throws SQLException
	{
		if(hasNext())
		{
			CenbdtWfPeriodStop myCenbdtWfPeriodStop = new CenbdtWfPeriodStop();
			myCenbdtWfPeriodStop.loadResultSet(rs);
			this.ne=rs.next();
			return (Object)myCenbdtWfPeriodStop;
		}
		else
			throw new NoSuchElementException();
	}	
	
	/**
	 * Closes the iterator and performs cleanup
	 * @exception SQLException If an error is detected with the sentence
	 */
	public void close() throws SQLException
	{
		rs.getStatement().close();
		rs.close();
	}
}
}
