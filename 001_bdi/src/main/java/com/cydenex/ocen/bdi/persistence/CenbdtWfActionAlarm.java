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
 *	<p>The <b>CenbdtWfActionAlarm</b> class represent a database row in the <b>CENBDT_WF_ACTION_ALARM</b> table. This class makes all database work automatically in order to speed up your development. Also provides static methods to create iterators, search by criteria and other useful utilities.</p>
 *
 *	@see ISQLIterator
 *	
 **/

public class CenbdtWfActionAlarm	{
	
	/**	SQL INSERT statement, full column list	*/
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_ALARM(" + 
		"ID_ACTION" + "," +
		"CREATE_DATE" + "," +
		"UPDATE_DATE" + "," +
		"UPDATE_USER" + "," +
		"UPDATE_PROGRAM" + "," +
		"COD_ACTION" + "," +
		"ID_ALARM" + "," +
		"COD_EVENT" + "," +
		"OPTIMIST_LOCK" + ")" +
		" VALUES(?,?,?,?,?,?,?,?,?)";
	
	/**	SQL DELETE statement	*/
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_ALARM " + 
		"WHERE ID_ACTION=? AND OPTIMIST_LOCK=?";
	
	/**	SQL SELECT statement, full column list, with WHERE	*/
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_ALARM " + 
		"WHERE ID_ACTION=?";
	
	
	/**	<p>Holds value of property IdAction.</p>
	 *
	 */
	private long idAction;
	
	/**	<p>Null flag for IdAction property.</p>
	 *
	 */
	private boolean idActionNull = true;
	
	/**	<p>Modified flag for IdAction.</p>
	 *
	 */
	private boolean idActionModified = false;
	
	/**	<p>Holds value of property CreateDate.</p>
	 *
	 */
	private Date createDate;
	
	/**	<p>Null flag for CreateDate property.</p>
	 *
	 */
	private boolean createDateNull = true;
	
	/**	<p>Modified flag for CreateDate.</p>
	 *
	 */
	private boolean createDateModified = false;
	
	/**	<p>Holds value of property UpdateDate.</p>
	 *
	 */
	private Date updateDate;
	
	/**	<p>Null flag for UpdateDate property.</p>
	 *
	 */
	private boolean updateDateNull = true;
	
	/**	<p>Modified flag for UpdateDate.</p>
	 *
	 */
	private boolean updateDateModified = false;
	
	/**	<p>Holds value of property UpdateUser.</p>
	 *
	 */
	private String updateUser;
	
	/**	<p>Null flag for UpdateUser property.</p>
	 *
	 */
	private boolean updateUserNull = true;
	
	/**	<p>Modified flag for UpdateUser.</p>
	 *
	 */
	private boolean updateUserModified = false;
	
	/**	<p>Holds value of property UpdateProgram.</p>
	 *
	 */
	private String updateProgram;
	
	/**	<p>Null flag for UpdateProgram property.</p>
	 *
	 */
	private boolean updateProgramNull = true;
	
	/**	<p>Modified flag for UpdateProgram.</p>
	 *
	 */
	private boolean updateProgramModified = false;
	
	/**	<p>Holds value of property OptimistLock.</p>
	 *
	 */
	private long optimistLock;
	
	/**	<p>Null flag for OptimistLock property.</p>
	 *
	 */
	private boolean optimistLockNull = true;
	
	/**	<p>Modified flag for OptimistLock.</p>
	 *
	 */
	private boolean optimistLockModified = false;
	
	/**	<p>Holds value of property CodAction.</p>
	 *
	 */
	private String codAction;
	
	/**	<p>Null flag for CodAction property.</p>
	 *
	 */
	private boolean codActionNull = true;
	
	/**	<p>Modified flag for CodAction.</p>
	 *
	 */
	private boolean codActionModified = false;
	
	/**	<p>Holds value of property IdAlarm.</p>
	 *
	 */
	private long idAlarm;
	
	/**	<p>Null flag for IdAlarm property.</p>
	 *
	 */
	private boolean idAlarmNull = true;
	
	/**	<p>Modified flag for IdAlarm.</p>
	 *
	 */
	private boolean idAlarmModified = false;
	
	/**	<p>Holds value of property CodEvent.</p>
	 *
	 */
	private String codEvent;
	
	/**	<p>Null flag for CodEvent property.</p>
	 *
	 */
	private boolean codEventNull = true;
	
	/**	<p>Modified flag for CodEvent.</p>
	 *
	 */
	private boolean codEventModified = false;
	
	
	/**
	 *	<p>Get idAction property.</p>
	 *	
	 **/
	public long getIdAction()	{
		
		return idAction;
	}
	
	/**
	 *	<p>Saves a new value for idAction property.</p>
	 *	<p>For more info, see the Javadoc for getIdAction.</p>
	 *
	 *	@param _idAction New value for this column. This value can be <code>long</code>.
	 *	
	 **/
	public void setIdAction(long _idAction)	{
		
		idAction=_idAction;
		idActionModified = true;
		idActionNull = false;
	}
	
	/**
	 *	<p>Set idAction property to <i>null</i>. After this call, isNullIdAction will be true, so you can save the register with an empty value for idAction.</p>	 *	
	 **/
	public void setNullIdAction() {
		
		idAction = 0;
		idActionModified = true;
		idActionNull = true;
	}
	
	/**
	 *	<p>Sum of all column values for the "idAction" column in the table.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>double</code> with the sumatory.
	 *	
	 **/
	public static double sumIdAction(Connection _connection, String _where) throws SQLException	{
		return(sumByCriteria(_connection, _where, "ID_ACTION"));
	}
	
	/**
	 *	<p>Checks if is null idAction.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullIdAction()	{
		return(idActionNull);
	}
	
	/**
	 *	<p>Get the row creation date.</p>
	 *	
	 **/
	public Date getCreateDate()	{
		
		return(createDate);
	}
	
	/**
	 *	<p>Saves a new value for createDate property. Note that time values will be stripped from the Date object, if any. Use the extended version to keep the time.</p>
	 *	<p>For more info, see the Javadoc for getCreateDate.</p>
	 *	<p>See also setCreateDateExtended</p>
	 *
	 *	@param _createDate New value for this column. This value can be <code>Date</code>.
	 *	
	 **/
	public void setCreateDate(Date _createDate)	{
		
		// Time is removed from the date
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = ((createDate) == null);
	}
	
	/**
	 *	<p>Saves a new value for createDate property.</p> <p><b>This method does not remove the time portion of the Date</b>.</p>
	 *	<p>For more info, see the Javadoc for getCreateDate.</p>
	 *	<p>See also setCreateDate</p>
	 *
	 *	@param _createDate New value for this column. This value can be <code>Date</code>.
	 *	
	 **/
	public void setCreateDateExtended(Date _createDate)	{
		
		createDate = _createDate;
		createDateModified = true;
		createDateNull = ((createDate) == null);
	}
	
	/**
	 *	<p>Set createDate property to <i>null</i>. After this call, isNullCreateDate will be true, so you can save the register with an empty value for createDate.</p>	 *	
	 **/
	public void setNullCreateDate() {
		
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/**
	 *	<p>Checks if is null createDate.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullCreateDate()	{
		return(createDateNull);
	}
	
	/**
	 *	<p>Get the field used for store the latest update date.</p>
	 *	
	 **/
	public Date getUpdateDate()	{
		
		return(updateDate);
	}
	
	/**
	 *	<p>Saves a new value for updateDate property. Note that time values will be stripped from the Date object, if any. Use the extended version to keep the time.</p>
	 *	<p>For more info, see the Javadoc for getUpdateDate.</p>
	 *	<p>See also setUpdateDateExtended</p>
	 *
	 *	@param _updateDate New value for this column. This value can be <code>Date</code>.
	 *	
	 **/
	public void setUpdateDate(Date _updateDate)	{
		
		// Time is removed from the date
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = ((updateDate) == null);
	}
	
	/**
	 *	<p>Saves a new value for updateDate property.</p> <p><b>This method does not remove the time portion of the Date</b>.</p>
	 *	<p>For more info, see the Javadoc for getUpdateDate.</p>
	 *	<p>See also setUpdateDate</p>
	 *
	 *	@param _updateDate New value for this column. This value can be <code>Date</code>.
	 *	
	 **/
	public void setUpdateDateExtended(Date _updateDate)	{
		
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = ((updateDate) == null);
	}
	
	/**
	 *	<p>Set updateDate property to <i>null</i>. After this call, isNullUpdateDate will be true, so you can save the register with an empty value for updateDate.</p>	 *	
	 **/
	public void setNullUpdateDate() {
		
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/**
	 *	<p>Checks if is null updateDate.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullUpdateDate()	{
		return(updateDateNull);
	}
	
	/**
	 *	<p>Get who updated this register for last time in the table. Returns an empty string if the value is null.</p>
	 *	
	 **/
	public String getUpdateUser()	{
		
		if (updateUser == null) return("");
		if (updateUser.equals("null")) return("");
		
		return(updateUser);
	}
	
	/**
	 *	<p>Saves a new value for updateUser property.</p>
	 *	<p>For more info, see the Javadoc for getUpdateUser.</p>
	 *
	 *	@param _updateUser New value for this column. This value can be <code>String</code>.
	 *	
	 **/
	public void setUpdateUser(String _updateUser)	{
		
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = ((updateUser) == null);
	}
	
	/**
	 *	<p>Set updateUser property to <i>null</i>. After this call, isNullUpdateUser will be true, so you can save the register with an empty value for updateUser.</p>	 *	
	 **/
	public void setNullUpdateUser() {
		
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/**
	 *	<p>Checks if is null updateUser.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullUpdateUser()	{
		return(updateUserNull);
	}
	
	/**
	 *	<p>Get which program or application updated this register for last time in the table. Returns an empty string if the value is null.</p>
	 *	
	 **/
	public String getUpdateProgram()	{
		
		if (updateProgram == null) return("");
		if (updateProgram.equals("null")) return("");
		
		return(updateProgram);
	}
	
	/**
	 *	<p>Saves a new value for updateProgram property.</p>
	 *	<p>For more info, see the Javadoc for getUpdateProgram.</p>
	 *
	 *	@param _updateProgram New value for this column. This value can be <code>String</code>.
	 *	
	 **/
	public void setUpdateProgram(String _updateProgram)	{
		
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = ((updateProgram) == null);
	}
	
	/**
	 *	<p>Set updateProgram property to <i>null</i>. After this call, isNullUpdateProgram will be true, so you can save the register with an empty value for updateProgram.</p>	 *	
	 **/
	public void setNullUpdateProgram() {
		
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/**
	 *	<p>Checks if is null updateProgram.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullUpdateProgram()	{
		return(updateProgramNull);
	}
	
	/**
	 *	<p>Get the optimist lock value. When saving changes, the counter in the database is compared with the one in the object. If the counters don't match, somebody has updated the row in other instance. In this case, an exception of type GcgcCorruptedRegisterException is thrown.</p>
	 *	
	 **/
	public long getOptimistLock()	{
		
		return optimistLock;
	}
	
	/**
	 *	<p>Saves a new value for optimistLock property.</p>
	 *	<p>For more info, see the Javadoc for getOptimistLock.</p>
	 *
	 *	@param _optimistLock New value for this column. This value can be <code>long</code>.
	 *	
	 **/
	public void setOptimistLock(long _optimistLock)	{
		
		optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 *	<p>Set optimistLock property to <i>null</i>. After this call, isNullOptimistLock will be true, so you can save the register with an empty value for optimistLock.</p>	 *	
	 **/
	public void setNullOptimistLock() {
		
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 *	<p>Sum of all column values for the "optimistLock" column in the table.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>double</code> with the sumatory.
	 *	
	 **/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException	{
		return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
	}
	
	/**
	 *	<p>Checks if is null optimistLock.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullOptimistLock()	{
		return(optimistLockNull);
	}
	
	/**
	 *	<p>Get codAction property. Returns an empty string if the value is null.</p>
	 *	
	 **/
	public String getCodAction()	{
		
		if (codAction == null) return("");
		if (codAction.equals("null")) return("");
		
		return(codAction);
	}
	
	/**
	 *	<p>Saves a new value for codAction property.</p>
	 *	<p>For more info, see the Javadoc for getCodAction.</p>
	 *
	 *	@param _codAction New value for this column. This value can be <code>String</code>.
	 *	
	 **/
	public void setCodAction(String _codAction)	{
		
		codAction = _codAction;
		codActionModified = true;
		codActionNull = ((codAction) == null);
	}
	
	/**
	 *	<p>Set codAction property to <i>null</i>. After this call, isNullCodAction will be true, so you can save the register with an empty value for codAction.</p>	 *	
	 **/
	public void setNullCodAction() {
		
		codAction = null;
		codActionModified = true;
		codActionNull = true;
	}
	
	/**
	 *	<p>Checks if is null codAction.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullCodAction()	{
		return(codActionNull);
	}
	
	/**
	 *	<p>Get idAlarm property.</p>
	 *	
	 **/
	public long getIdAlarm()	{
		
		return idAlarm;
	}
	
	/**
	 *	<p>Saves a new value for idAlarm property.</p>
	 *	<p>For more info, see the Javadoc for getIdAlarm.</p>
	 *
	 *	@param _idAlarm New value for this column. This value can be <code>long</code>.
	 *	
	 **/
	public void setIdAlarm(long _idAlarm)	{
		
		idAlarm=_idAlarm;
		idAlarmModified = true;
		idAlarmNull = false;
	}
	
	/**
	 *	<p>Set idAlarm property to <i>null</i>. After this call, isNullIdAlarm will be true, so you can save the register with an empty value for idAlarm.</p>	 *	
	 **/
	public void setNullIdAlarm() {
		
		idAlarm = 0;
		idAlarmModified = true;
		idAlarmNull = true;
	}
	
	/**
	 *	<p>Sum of all column values for the "idAlarm" column in the table.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>double</code> with the sumatory.
	 *	
	 **/
	public static double sumIdAlarm(Connection _connection, String _where) throws SQLException	{
		return(sumByCriteria(_connection, _where, "ID_ALARM"));
	}
	
	/**
	 *	<p>Checks if is null idAlarm.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullIdAlarm()	{
		return(idAlarmNull);
	}
	
	/**
	 *	<p>Get codEvent property. Returns an empty string if the value is null.</p>
	 *	
	 **/
	public String getCodEvent()	{
		
		if (codEvent == null) return("");
		if (codEvent.equals("null")) return("");
		
		return(codEvent);
	}
	
	/**
	 *	<p>Saves a new value for codEvent property.</p>
	 *	<p>For more info, see the Javadoc for getCodEvent.</p>
	 *
	 *	@param _codEvent New value for this column. This value can be <code>String</code>.
	 *	
	 **/
	public void setCodEvent(String _codEvent)	{
		
		codEvent = _codEvent;
		codEventModified = true;
		codEventNull = ((codEvent) == null);
	}
	
	/**
	 *	<p>Set codEvent property to <i>null</i>. After this call, isNullCodEvent will be true, so you can save the register with an empty value for codEvent.</p>	 *	
	 **/
	public void setNullCodEvent() {
		
		codEvent = null;
		codEventModified = true;
		codEventNull = true;
	}
	
	/**
	 *	<p>Checks if is null codEvent.</p>
	 *
	 *	@return True if is null this column.
	 *	
	 **/
	public boolean isNullCodEvent()	{
		return(codEventNull);
	}
	
	/**
	 *	<p>Makes a copy of this bean. Only the data, not the control variables for the modified flags.</p>
	 *
	 *	@return A new instance of CenbdtWfActionAlarm initialized with the values of this object.
	 *	
	 **/
	public CenbdtWfActionAlarm copy()	{
		CenbdtWfActionAlarm newObj = new CenbdtWfActionAlarm();
		
		if (idActionNull)
			newObj.setNullIdAction();
		else
			newObj.setIdAction(getIdAction());
			
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
			
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
			
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
			
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
			
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
			
		if (codActionNull)
			newObj.setNullCodAction();
		else
			newObj.setCodAction(getCodAction());
			
		if (idAlarmNull)
			newObj.setNullIdAlarm();
		else
			newObj.setIdAlarm(getIdAlarm());
			
		if (codEventNull)
			newObj.setNullCodEvent();
		else
			newObj.setCodEvent(getCodEvent());
			
		return (newObj);
	}
	
	/**
	 *	<p>Resets all modified flags. This method is called inside the insert and update methods, so you call it manually only if you know what are you doing.</p>
	 *	
	 **/
	protected void resetModifiedFlags()	{
		
		idActionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codActionModified = false;
		idAlarmModified = false;
		codEventModified = false;
	}
	
	/**
	 *	<p>Set all modified flags. After this, the object acts like all fields are modified.</p>
	 *	
	 **/
	protected void setModifiedFlags()	{
		
		idActionModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codActionModified = true;
		idAlarmModified = true;
		codEventModified = true;
	}
	
	/**
	 *	<p>Insert a new row in the database. Inserts the field that has been modified for this object.</p>
	 *	<p>After the insert, the modified flags are reset and the optimist lock is set to 1.</p>
	 *	<p>The id is not generated automatically. To get a new id from the sequence, call newId() explicitly.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@return True if everything is ok.
	 *	@throws SQLException
	 *	
	 **/
	public boolean insert(Connection _connection) throws SQLException	{
		
		StringBuffer strColumns = new StringBuffer(123);
		StringBuffer strValues = new StringBuffer(27);
		
		char cFirstTime=' ';

		if (idActionModified)	{
			strColumns.append(cFirstTime).append('"').append("ID_ACTION").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (createDateModified)	{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (updateDateModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (updateUserModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (updateProgramModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (codActionModified)	{
			strColumns.append(cFirstTime).append('"').append("COD_ACTION").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (idAlarmModified)	{
			strColumns.append(cFirstTime).append('"').append("ID_ALARM").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
		if (codEventModified)	{
			strColumns.append(cFirstTime).append('"').append("COD_EVENT").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		}
			strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
			strValues.append(cFirstTime).append('?');		
			cFirstTime=',';
		
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACTION_ALARM(").append(strColumns);
		strSentence.append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
			
			if (idActionModified)	{
			if (idActionNull)	{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
				ps.setLong(iIndex,idAction);
				iIndex++;
			}
			if (createDateModified)	{
			if (createDateNull)	{
				ps.setNull(iIndex,Types.DATE);
			}
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)	{
			if (updateDateNull)	{
				ps.setNull(iIndex,Types.DATE);
			}
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)	{
			if (updateUserNull)	{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if (updateProgramModified)	{
			if (updateProgramNull)	{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (codActionModified)	{
			if (codActionNull)	{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,codAction);
				iIndex++;
			}
			if (idAlarmModified)	{
			if (idAlarmNull)	{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
				ps.setLong(iIndex,idAlarm);
				iIndex++;
			}
			if (codEventModified)	{
			if (codEventNull)	{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,codEvent);
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();

		return(true);
	}
	
	/**
	 *	<p>Insert a new row in the database. Inserts all the fields, no matters if some field has been modified or not.</p>
	 *	<p>This method can be useful when you whant to "clone" a row, or create an object managed in memory but not in the database and then do an "Insert All".</p>
	 *	<p>The flags will be reset after executing it, as with a normal insert.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@return True if everything is ok.
	 *	@throws SQLException
	 *	
	 **/
	public boolean insertAll(Connection _connection) throws SQLException	{
		
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			
			if (idActionNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
				ps.setLong(iIndex,idAction);
			iIndex++;
			if (createDateNull){
				ps.setNull(iIndex,Types.DATE);
			}
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull){
				ps.setNull(iIndex,Types.DATE);
			}
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if (updateProgramNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if (codActionNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,codAction);
			iIndex++;
			if (idAlarmNull){
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
				ps.setLong(iIndex,idAlarm);
			iIndex++;
			if (codEventNull){
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
				ps.setString(iIndex,codEvent);
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();

		return(true);
	}
	
	/**
	 *	<p>Updates the modified fields of this object.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@throws SQLException If a JDBC error occurs
	 *	@throws GcgcCorruptedRegisterException If optimist lock fail.
	 *	@return <code>true</code> si se ha realizado el update correctamente.
	 *	
	 **/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException	{
		StringBuffer strSet = new StringBuffer(141);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idActionModified)	{
			strSet.append(cFirstTime).append("ID_ACTION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)	{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)	{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)	{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)	{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codActionModified)	{
			strSet.append(cFirstTime).append("COD_ACTION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (idAlarmModified)	{
			strSet.append(cFirstTime).append("ID_ALARM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codEventModified)	{
			strSet.append(cFirstTime).append("COD_EVENT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
			strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		if (hasColumnToUpdate==false) return (true);

		StringBuffer strSentence = new StringBuffer(72+strSet.length());
		strSentence.append("UPDATE CENBDT_WF_ACTION_ALARM SET ").append(strSet)
			.append(" WHERE ID_ACTION=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate=null;
		int iIndex=1;
		
		try	{
			psUpdate = _connection.prepareStatement(strSentence.toString());
			
			if (idActionModified)	{
			if (idActionNull)	{
				psUpdate.setNull(iIndex,Types.NUMERIC);
			}
			else
				psUpdate.setLong(iIndex,idAction);
				iIndex++;
			}
			if (createDateModified)	{
			if (createDateNull)	{
				psUpdate.setNull(iIndex,Types.DATE);
			}
			else
				psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)	{
			if (updateDateNull)	{
				psUpdate.setNull(iIndex,Types.DATE);
			}
			else
				psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)	{
			if (updateUserNull)	{
				psUpdate.setNull(iIndex,Types.VARCHAR);
			}
			else
				psUpdate.setString(iIndex,updateUser);
				iIndex++;
			}
			if (updateProgramModified)	{
			if (updateProgramNull)	{
				psUpdate.setNull(iIndex,Types.VARCHAR);
			}
			else
				psUpdate.setString(iIndex,updateProgram);
				iIndex++;
			}
			if (codActionModified)	{
			if (codActionNull)	{
				psUpdate.setNull(iIndex,Types.VARCHAR);
			}
			else
				psUpdate.setString(iIndex,codAction);
				iIndex++;
			}
			if (idAlarmModified)	{
			if (idAlarmNull)	{
				psUpdate.setNull(iIndex,Types.NUMERIC);
			}
			else
				psUpdate.setLong(iIndex,idAlarm);
				iIndex++;
			}
			if (codEventModified)	{
			if (codEventNull)	{
				psUpdate.setNull(iIndex,Types.VARCHAR);
			}
			else
				psUpdate.setString(iIndex,codEvent);
				iIndex++;
			}
			
			// The lock counter wraps around after 99
			if (optimistLock<99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,idAction);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
			int iNumRowsReturnedByAnAsteriskQuery = psUpdate.executeUpdate();
			if (iNumRowsReturnedByAnAsteriskQuery==0)	{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ALARM");
			}
		}
		finally	{
			if (psUpdate != null) psUpdate.close();
		}
		
		setOptimistLock(lNextOptimistLock);

		resetModifiedFlags();

		return(true);
	}
	
	/**
	 *	<p>Delete an row from the database.</p>
	 *	<p>This object doesn't change any of its values.</p>
	 *
	 *	@param _connection Connection for the database connection used to update the row.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@throws GcgcCorruptedRegisterException if the optimist locking value in the database is different from the value held in this object.
	 *	
	 **/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException	{
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idAction);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			int iNumRowsReturnedByAnAsteriskQuery = ps.executeUpdate();
			if (iNumRowsReturnedByAnAsteriskQuery==0)	{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ALARM");
			}
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		
		// All the flags are marked as modified because the row no longer exists in the database
		setModifiedFlags();

		return (true);
	}
	
	/**
	 *	<p>Read an row from the database in order to use an object of type CenbdtWfActionAlarm with this row data.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@param _idAction Key (primary key) for obtain an object of type CenbdtWfActionAlarm. If no row in the database has this key, null will be returned.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@see CenbdtWfActionAlarm#setIdAction
	 *	@return CenbdtWfActionAlarm with the data read.
	 *	
	 **/
	public static CenbdtWfActionAlarm read(Connection _connection, long _idAction) throws SQLException	{
		
		CenbdtWfActionAlarm refCenbdtWfActionAlarm = new CenbdtWfActionAlarm();
		PreparedStatement ps=null;
		int iIndex=1;

		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAction);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtWfActionAlarm.loadResultSet(rs);
		else
			refCenbdtWfActionAlarm = null;

		ps.close();
		
		return(refCenbdtWfActionAlarm);
	}
	
	/**
	 *	<p>Sets the data from the current row in the result set to the current object.</p>
	 *
	 *	@param _rs ResultSet to get the data to the object.
	 *	@throws SQLException If a JDBC error ocurs.
	 *	
	 **/
	public void loadResultSet(ResultSet _rs) throws SQLException	{
		
		
		idAction = _rs.getLong("ID_ACTION");
		idActionNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE")!=null)
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate=null;
		
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate=null;
		
		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codAction = _rs.getString("COD_ACTION");
		codActionNull = _rs.wasNull();

		idAlarm = _rs.getLong("ID_ALARM");
		idAlarmNull = _rs.wasNull();

		codEvent = _rs.getString("COD_EVENT");
		codEventNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	
	/**
	 *	<p>Realiza la busqueda en la tabla y nos devuelve un Vector con tantos objetos CenbdtWfActionAlarm como rows encontrados.</p>
	 *
	 *	@param _connection Connection para la conexion a la base de datos.
	 *	@param _where WHERE del SELECT.
	 *	@param _sort Sort en le select.
	 *	@throws SQLException Si ocurre cualquier error de JDBC.
	 *	@see #searchIterator
	 *	@return Vector con los CenbdtWfActionAlarm encontrados.
	 *	
	 **/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException	{
		String query = "SELECT * FROM CENBDT_WF_ACTION_ALARM ";
		CenbdtWfActionAlarm myCenbdtWfActionAlarm;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query = query + "WHERE " + _where + " ";
		
		if (_sort != null)
			if (_sort.trim().length() > 0)
				query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtWfActionAlarmes = new Vector();
		while (ls_rs.next())	{
			myCenbdtWfActionAlarm = new CenbdtWfActionAlarm();
			myCenbdtWfActionAlarm.loadResultSet(ls_rs);
			myCenbdtWfActionAlarmes.addElement(myCenbdtWfActionAlarm);
		}

		ls_rs.close();
		myStatement.close();
		
		return(myCenbdtWfActionAlarmes);
	}
	
	/**
	 *	<p>Realiza la busqueda en la tabla y nos devuelve un iterador con CenbdtWfActionAlarm.</p>
	 *
	 *	@param _connection Connection para la conexion a la base de datos.
	 *	@param _where WHERE del SELECT.
	 *	@param _sort Sort en le select.
	 *	@throws SQLException Si ocurre cualquier error de JDBC.
	 *	@see CenbdtWfActionAlarm#search
	 *	@return Un iterator de la clase CenbdtWfActionAlarm.
	 *	
	 **/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException	{
		String query = "SELECT * FROM CENBDT_WF_ACTION_ALARM ";
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query = query + "WHERE " + _where + " ";
		
		if (_sort != null)
			if (_sort.trim().length() > 0)
				query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtWfActionAlarmes = new SQLIterator(ls_rs);
		
		return(itCenbdtWfActionAlarmes);
	}
	
	/**
	 *	<p>Counts the registers in the table which match the WHERE criteria.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@param _where Where clause to add.
	 *	@throws SQLException If something is wrong.
	 *	@return A <code>long</code> with the number of elements.
	 *	
	 **/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_ALARM ";
		long ll_recordCount;

		if (_where != null)
			if (_where.trim().length() > 0)
				query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		
		return(ll_recordCount);
	}
	
	/**
	 *	<p>Sum of all column values for the indicated number column in the table.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@param _columnName Name of the number column to sumarize.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>double</code> with the sumatory.
	 *	
	 **/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_ALARM ";
		double ld_sumatory;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		
		return(ld_sumatory);
	}
	
	/**
	 *	<p>Applies a function to a column in the table.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@param _columnName Name of the column to sumarize.
	 *	@param _function SQL function to apply.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>Object</code> with the result of the function. Decimal results are returned as java.lang.Double and timestamps as java.sql.Date.
	 *	
	 **/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_ALARM ";
		Object obj_result;
		
		if (_where != null)
			if (_where.trim().length() > 0)
				query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		
		return(obj_result);
	}
	
	/**
	 *	<p>Returns the maximum value of the column in the matching rows.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@param _columnName Name of the column to sumarize.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>Object</code> with the maximum value.
	 *	
	 **/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 *	<p>Returns the minimum value of the column in the matching rows.</p>
	 *
	 *	@param _connection Database connection to use.
	 *	@param _where WHERE clause of the select.
	 *	@param _columnName Name of the column to sumarize.
	 *	@throws SQLException If a JDBC error occurs.
	 *	@return <code>Object</code> with the minimum value.
	 *	
	 **/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 *	<p>Sets a new idAction taken from the CENBDT_SEQ_WF_ACTION_ALARM sequence.</p>
	 *
	 *	@param _connection Connection to database used.
	 *	@throws SQLException If a JDBC error occurs.
	 *	
	 **/
	public void newId(Connection _connection) throws SQLException	{
		setIdAction(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_ALARM", getClass().getName(), _connection));
	}
	
	/**
	 *	<p>Sets a new idAction taken from the sequence, using a connection from the pool.</p>
	 *
	 *	@throws SQLException If a JDBC error occurs.
	 *	
	 **/
	public void newId() throws SQLException	{
		Pool		refPool = Pool.getInstance();
		Connection	conn = null;		
			
		try	{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally	{
			if (conn!=null) refPool.freeConnection(conn);
		}
	}
	
	/**
	 * 	<p>Class that provides an iterator for {@link com.cydenex.ocen.bdi.persistence.CenbdtWfActionAlarm}
	 * 	entities associated with the result of an SQL query to the CENBDT_WF_ACTION_ALARM table.</p>
	 */
	protected static class SQLIterator implements ISQLIterator	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator (ResultSet _rs) throws SQLException	{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException	{
			return(ne);
		}
		
		public Object next() throws SQLException	{
			CenbdtWfActionAlarm myCenbdtWfActionAlarm;
			
			if (hasNext())	{
				myCenbdtWfActionAlarm = new CenbdtWfActionAlarm();
				myCenbdtWfActionAlarm.loadResultSet(rs);
				ne=rs.next();
				return(myCenbdtWfActionAlarm);
			}
			else	{
				throw(new NoSuchElementException());
			}
		}
		
		public void close() throws SQLException	{
			rs.getStatement().close();
			rs.close();
		}
	}
}
