package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
*<p>Title: CenbdtWfModule</p>
*<p>Description: JavaBean of the table "CENBDT_WF_MODULE"</p>
*/
public class CenbdtWfModule {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_MODULE(ID_MODULE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,METHOD_NAME,STEP_NOTIF_CLASS,METHOD_STEP_ITF,QUERY_STEP_ITF,METHOD_ACT_ITF,QUERY_ACT_ITF,ALARM_CLASS,METHOD_ALARM_ITF,QUERY_ALARM_ITF,ALARMS_MODULE,LETTERS_MODULE,FILTER_CLASS,NAME_TYPE_XI18N,ENTITY_GROUP_FIELD,ENTITY_EMPLOYEE_FIELD,ENTITY_PANEL,COD_REFERENCE,ENTITY_EXP_FIELD,ENTITY_STATE_FIELD,ENTITY_TYPE_FIELD,ENTITY_ID_FIELD,ENTITY_TABLE,UDF_ENTITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_MODULE WHERE ID_MODULE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_MODULE WHERE ID_MODULE=?";

	private long idModule;
	private boolean idModuleNull;
	private boolean idModuleModified;

	private Date createDate;
	private boolean createDateNull;
	private boolean createDateModified;

	private Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;

	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;

	private String updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified;

	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;

	private String codDevelop;
	private boolean codDevelopNull;
	private boolean codDevelopModified;

	private long userId;
	private boolean userIdNull;
	private boolean userIdModified;

	private String nameType;
	private boolean nameTypeNull;
	private boolean nameTypeModified;

	private String methodName;
	private boolean methodNameNull;
	private boolean methodNameModified;

	private String stepNotifClass;
	private boolean stepNotifClassNull;
	private boolean stepNotifClassModified;

	private String methodStepItf;
	private boolean methodStepItfNull;
	private boolean methodStepItfModified;

	private String queryStepItf;
	private boolean queryStepItfNull;
	private boolean queryStepItfModified;

	private String methodActItf;
	private boolean methodActItfNull;
	private boolean methodActItfModified;

	private String queryActItf;
	private boolean queryActItfNull;
	private boolean queryActItfModified;

	private String alarmClass;
	private boolean alarmClassNull;
	private boolean alarmClassModified;

	private String methodAlarmItf;
	private boolean methodAlarmItfNull;
	private boolean methodAlarmItfModified;

	private String queryAlarmItf;
	private boolean queryAlarmItfNull;
	private boolean queryAlarmItfModified;

	private String alarmsModule;
	private boolean alarmsModuleNull;
	private boolean alarmsModuleModified;

	private String lettersModule;
	private boolean lettersModuleNull;
	private boolean lettersModuleModified;

	private String filterClass;
	private boolean filterClassNull;
	private boolean filterClassModified;

	private long nameTypeXi18n;
	private boolean nameTypeXi18nNull;
	private boolean nameTypeXi18nModified;

	private String entityGroupField;
	private boolean entityGroupFieldNull;
	private boolean entityGroupFieldModified;

	private String entityEmployeeField;
	private boolean entityEmployeeFieldNull;
	private boolean entityEmployeeFieldModified;

	private String entityPanel;
	private boolean entityPanelNull;
	private boolean entityPanelModified;

	private String codReference;
	private boolean codReferenceNull;
	private boolean codReferenceModified;

	private String entityExpField;
	private boolean entityExpFieldNull;
	private boolean entityExpFieldModified;

	private String entityStateField;
	private boolean entityStateFieldNull;
	private boolean entityStateFieldModified;

	private String entityTypeField;
	private boolean entityTypeFieldNull;
	private boolean entityTypeFieldModified;

	private String entityIdField;
	private boolean entityIdFieldNull;
	private boolean entityIdFieldModified;

	private String entityTable;
	private boolean entityTableNull;
	private boolean entityTableModified;

	private String udfEntity;
	private boolean udfEntityNull;
	private boolean udfEntityModified;

	/**
	* The constructor.
	*/
	public CenbdtWfModule() {
		idModuleNull = true;
		idModuleModified = false;
		createDateNull = true;
		createDateModified = false;
		updateDateNull = true;
		updateDateModified = false;
		updateUserNull = true;
		updateUserModified = false;
		updateProgramNull = true;
		updateProgramModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
		codDevelopNull = true;
		codDevelopModified = false;
		userIdNull = true;
		userIdModified = false;
		nameTypeNull = true;
		nameTypeModified = false;
		methodNameNull = true;
		methodNameModified = false;
		stepNotifClassNull = true;
		stepNotifClassModified = false;
		methodStepItfNull = true;
		methodStepItfModified = false;
		queryStepItfNull = true;
		queryStepItfModified = false;
		methodActItfNull = true;
		methodActItfModified = false;
		queryActItfNull = true;
		queryActItfModified = false;
		alarmClassNull = true;
		alarmClassModified = false;
		methodAlarmItfNull = true;
		methodAlarmItfModified = false;
		queryAlarmItfNull = true;
		queryAlarmItfModified = false;
		alarmsModuleNull = true;
		alarmsModuleModified = false;
		lettersModuleNull = true;
		lettersModuleModified = false;
		filterClassNull = true;
		filterClassModified = false;
		nameTypeXi18nNull = true;
		nameTypeXi18nModified = false;
		entityGroupFieldNull = true;
		entityGroupFieldModified = false;
		entityEmployeeFieldNull = true;
		entityEmployeeFieldModified = false;
		entityPanelNull = true;
		entityPanelModified = false;
		codReferenceNull = true;
		codReferenceModified = false;
		entityExpFieldNull = true;
		entityExpFieldModified = false;
		entityStateFieldNull = true;
		entityStateFieldModified = false;
		entityTypeFieldNull = true;
		entityTypeFieldModified = false;
		entityIdFieldNull = true;
		entityIdFieldModified = false;
		entityTableNull = true;
		entityTableModified = false;
		udfEntityNull = true;
		udfEntityModified = false;
	}

	/**Method of Access to the property idModule, that corresponds to the column ID_MODULE.
	* @return Returns the value of the property idModule
	*/
	public long getIdModule() {
		return idModule;
	}

	/**Method of access to the property idModule, that corresponds to the column ID_MODULE.
	* @param _idModule New value to assign to the property idModule
	*/
	public void setIdModule(long _idModule) {
		idModule = _idModule;
		idModuleModified = true;
		idModuleNull = false;
	}

	/**Method of access to the property idModule, that corresponds to the column ID_MODULE.
	*/
	public void setNullIdModule() {
		idModule = 0;
		idModuleModified = true;
		idModuleNull = true;
	}

	/** Method for obtaining the sum of all values of the column ID_MODULE that satisfy the specified
	* criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @return Calculated sum
	* @exception SQLException
	*/
	public static double sumIdModule(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MODULE");
	}

	/**Returns true if the value of idModule column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property idModule
	*/
	public boolean isNullIdModule() {
		return idModuleNull;
	}

	/**Method of Access to the property createDate, that corresponds to the column CREATE_DATE.
	* @return Returns the value of the property createDate
	*/
	public Date getCreateDate() {
		return createDate;
	}

	/**Method of access to the property createDate, that corresponds to the column CREATE_DATE.
	* @param _createDate New value to assign to the property createDate
	*/
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**Method of access to the property createDate, that corresponds to the column CREATE_DATE.
	* @param _createDate New value to assign to the property createDate
	*/
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**Method of access to the property createDate, that corresponds to the column CREATE_DATE.
	*/
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**Returns true if the value of createDate column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property createDate
	*/
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**Method of Access to the property updateDate, that corresponds to the column UPDATE_DATE.
	* @return Returns the value of the property updateDate
	*/
	public Date getUpdateDate() {
		return updateDate;
	}

	/**Method of access to the property updateDate, that corresponds to the column UPDATE_DATE.
	* @param _updateDate New value to assign to the property updateDate
	*/
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**Method of access to the property updateDate, that corresponds to the column UPDATE_DATE.
	* @param _updateDate New value to assign to the property updateDate
	*/
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**Method of access to the property updateDate, that corresponds to the column UPDATE_DATE.
	*/
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**Returns true if the value of updateDate column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property updateDate
	*/
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**Method of Access to the property updateUser, that corresponds to the column UPDATE_USER.
	* @return Returns the value of the property updateUser
	*/
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
	}

	/**Method for Adding the property updateUser, that corresponds to the column UPDATE_USER.
	* @param _updateUser New value to assign to the property updateUser
	*/
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**Method for adding the property updateUser, that corresponds to the column UPDATE_USER.
	*/
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**Returns true if the value of updateUser column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property updateUser
	*/
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**Method of Access to the property updateProgram, that corresponds to the column UPDATE_PROGRAM.
	* @return Returns the value of the property updateProgram
	*/
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}

	/**Method of access to the property updateProgram, that corresponds to the column UPDATE_PROGRAM.
	* @param _updateProgram New value to assign to the property updateProgram
	*/
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**Method of access to the property updateProgram, that corresponds to the column UPDATE_PROGRAM.
	*/
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**Returns true if the value of updateProgram column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property updateProgram
	*/
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**Method of Access to the property optimistLock, that corresponds to the column OPTIMIST_LOCK.
	* @return Returns the value of the property optimistLock
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**Method of access to the property optimistLock, that corresponds to the column OPTIMIST_LOCK.
	* @param _optimistLock New value to assign to the property optimistLock
	*/
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**Method of access to the property optimistLock, that corresponds to the column OPTIMIST_LOCK.
	*/
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Method for obtaining the sum of all values of the column OPTIMIST_LOCK that satisfy the specified
	* criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @return Calculated sum
	* @exception SQLException
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**Returns true if the value of optimistLock column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property optimistLock
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**Method of Access to the property codDevelop, that corresponds to the column COD_DEVELOP.
	* @return Returns the value of the property codDevelop
	*/
	public String getCodDevelop() {
		if (codDevelop == null) {
			return "";
		} else if (codDevelop.equals("null")) {
			return "";
		} else {
			return codDevelop;
		}
	}

	/**Method of access to the property codDevelop, that corresponds to the column COD_DEVELOP.
	* @param _codDevelop New value to assign to the property codDevelop
	*/
	public void setCodDevelop(String _codDevelop) {
		codDevelop = _codDevelop;
		codDevelopModified = true;
		codDevelopNull = (codDevelop == null);
	}

	/**Method of access to the property codDevelop, that corresponds to the column COD_DEVELOP.
	*/
	public void setNullCodDevelop() {
		codDevelop = null;
		codDevelopModified = true;
		codDevelopNull = true;
	}

	/**Returns true if the value of codDevelop column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property codDevelop
	*/
	public boolean isNullCodDevelop() {
		return codDevelopNull;
	}

	/**Method of Access to the property userId, that corresponds to the column USER_ID.
	* @return Returns the value of the property userId
	*/
	public long getUserId() {
		return userId;
	}

	/**Method of access to the property userId, that corresponds to the column USER_ID.
	* @param _userId New value to assign to the property userId
	*/
	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}

	/**Method of access to the property userId, that corresponds to the column USER_ID.
	*/
	public void setNullUserId() {
		userId = 0;
		userIdModified = true;
		userIdNull = true;
	}

	/** Method for obtaining the sum of all values of the column USER_ID that satisfy the specified
	* criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @return Calculated sum
	* @exception SQLException
	*/
	public static double sumUserId(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	/**Returns true if the value of userId column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property userId
	*/
	public boolean isNullUserId() {
		return userIdNull;
	}

	/**Method of Access to the property nameType, that corresponds to the column NAME_TYPE.
	* @return Returns the value of the property nameType
	*/
	public String getNameType() {
		if (nameType == null) {
			return "";
		} else if (nameType.equals("null")) {
			return "";
		} else {
			return nameType;
		}
	}

	/**Method of access to the property nameType, that corresponds to the column NAME_TYPE.
	* @param _nameType New value to assign to the property nameType
	*/
	public void setNameType(String _nameType) {
		nameType = _nameType;
		nameTypeModified = true;
		nameTypeNull = (nameType == null);
	}

	/**Method of access to the property nameType, that corresponds to the column NAME_TYPE.
	*/
	public void setNullNameType() {
		nameType = null;
		nameTypeModified = true;
		nameTypeNull = true;
	}

	/**Returns true if the value of nameType column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property nameType
	*/
	public boolean isNullNameType() {
		return nameTypeNull;
	}

	/**Method of Access to the property methodName, that corresponds to the column METHOD_NAME.
	* @return Returns the value of the property methodName
	*/
	public String getMethodName() {
		if (methodName == null) {
			return "";
		} else if (methodName.equals("null")) {
			return "";
		} else {
			return methodName;
		}
	}

	/**Method of access to the property methodName, that corresponds to the column METHOD_NAME.
	* @param _methodName New value to assign to the property methodName
	*/
	public void setMethodName(String _methodName) {
		methodName = _methodName;
		methodNameModified = true;
		methodNameNull = (methodName == null);
	}

	/**Method of access to the property methodName, that corresponds to the column METHOD_NAME.
	*/
	public void setNullMethodName() {
		methodName = null;
		methodNameModified = true;
		methodNameNull = true;
	}

	/**Returns true if the value of methodName column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property methodName
	*/
	public boolean isNullMethodName() {
		return methodNameNull;
	}

	/**Method of Access to the property stepNotifClass, that corresponds to the column STEP_NOTIF_CLASS.
	* @return Returns the value of the property stepNotifClass
	*/
	public String getStepNotifClass() {
		if (stepNotifClass == null) {
			return "";
		} else if (stepNotifClass.equals("null")) {
			return "";
		} else {
			return stepNotifClass;
		}
	}

	/**Method of access to the property stepNotifClass, that corresponds to the column STEP_NOTIF_CLASS.
	* @param _stepNotifClass New value to assign to the property stepNotifClass
	*/
	public void setStepNotifClass(String _stepNotifClass) {
		stepNotifClass = _stepNotifClass;
		stepNotifClassModified = true;
		stepNotifClassNull = (stepNotifClass == null);
	}

	/**Method of access to the property stepNotifClass, that corresponds to the column STEP_NOTIF_CLASS.
	*/
	public void setNullStepNotifClass() {
		stepNotifClass = null;
		stepNotifClassModified = true;
		stepNotifClassNull = true;
	}

	/**Returns true if the value of stepNotifClass column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property stepNotifClass
	*/
	public boolean isNullStepNotifClass() {
		return stepNotifClassNull;
	}

	/**Method of Access to the property methodStepItf, that corresponds to the column METHOD_STEP_ITF.
	* @return Returns the value of the property methodStepItf
	*/
	public String getMethodStepItf() {
		if (methodStepItf == null) {
			return "";
		} else if (methodStepItf.equals("null")) {
			return "";
		} else {
			return methodStepItf;
		}
	}

	/**Method of access to the property methodStepItf, that corresponds to the column METHOD_STEP_ITF.
	* @param _methodStepItf New value to assign to the property methodStepItf
	*/
	public void setMethodStepItf(String _methodStepItf) {
		methodStepItf = _methodStepItf;
		methodStepItfModified = true;
		methodStepItfNull = (methodStepItf == null);
	}

	/**Method of access to the property methodStepItf, that corresponds to the column METHOD_STEP_ITF.
	*/
	public void setNullMethodStepItf() {
		methodStepItf = null;
		methodStepItfModified = true;
		methodStepItfNull = true;
	}

	/**Returns true if the value of methodStepItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property methodStepItf
	*/
	public boolean isNullMethodStepItf() {
		return methodStepItfNull;
	}

	/**Method of Access to the property queryStepItf, that corresponds to the column QUERY_STEP_ITF.
	* @return Returns the value of the property queryStepItf
	*/
	public String getQueryStepItf() {
		if (queryStepItf == null) {
			return "";
		} else if (queryStepItf.equals("null")) {
			return "";
		} else {
			return queryStepItf;
		}
	}

	/**Method of access to the property queryStepItf, that corresponds to the column QUERY_STEP_ITF.
	* @param _queryStepItf New value to assign to the property queryStepItf
	*/
	public void setQueryStepItf(String _queryStepItf) {
		queryStepItf = _queryStepItf;
		queryStepItfModified = true;
		queryStepItfNull = (queryStepItf == null);
	}

	/**Method of access to the property queryStepItf, that corresponds to the column QUERY_STEP_ITF.
	*/
	public void setNullQueryStepItf() {
		queryStepItf = null;
		queryStepItfModified = true;
		queryStepItfNull = true;
	}

	/**Returns true if the value of queryStepItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property queryStepItf
	*/
	public boolean isNullQueryStepItf() {
		return queryStepItfNull;
	}

	/**Method of Access to the property methodActItf, that corresponds to the column METHOD_ACT_ITF.
	* @return Returns the value of the property methodActItf
	*/
	public String getMethodActItf() {
		if (methodActItf == null) {
			return "";
		} else if (methodActItf.equals("null")) {
			return "";
		} else {
			return methodActItf;
		}
	}

	/**Method of access to the property methodActItf, that corresponds to the column METHOD_ACT_ITF.
	* @param _methodActItf New value to assign to the property methodActItf
	*/
	public void setMethodActItf(String _methodActItf) {
		methodActItf = _methodActItf;
		methodActItfModified = true;
		methodActItfNull = (methodActItf == null);
	}

	/**Method of access to the property methodActItf, that corresponds to the column METHOD_ACT_ITF.
	*/
	public void setNullMethodActItf() {
		methodActItf = null;
		methodActItfModified = true;
		methodActItfNull = true;
	}

	/**Returns true if the value of methodActItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property methodActItf
	*/
	public boolean isNullMethodActItf() {
		return methodActItfNull;
	}

	/**Method of Access to the property queryActItf, that corresponds to the column QUERY_ACT_ITF.
	* @return Returns the value of the property queryActItf
	*/
	public String getQueryActItf() {
		if (queryActItf == null) {
			return "";
		} else if (queryActItf.equals("null")) {
			return "";
		} else {
			return queryActItf;
		}
	}

	/**Method of access to the property queryActItf, that corresponds to the column QUERY_ACT_ITF.
	* @param _queryActItf New value to assign to the property queryActItf
	*/
	public void setQueryActItf(String _queryActItf) {
		queryActItf = _queryActItf;
		queryActItfModified = true;
		queryActItfNull = (queryActItf == null);
	}

	/**Method of access to the property queryActItf, that corresponds to the column QUERY_ACT_ITF.
	*/
	public void setNullQueryActItf() {
		queryActItf = null;
		queryActItfModified = true;
		queryActItfNull = true;
	}

	/**Returns true if the value of queryActItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property queryActItf
	*/
	public boolean isNullQueryActItf() {
		return queryActItfNull;
	}

	/**Method of Access to the property alarmClass, that corresponds to the column ALARM_CLASS.
	* @return Returns the value of the property alarmClass
	*/
	public String getAlarmClass() {
		if (alarmClass == null) {
			return "";
		} else if (alarmClass.equals("null")) {
			return "";
		} else {
			return alarmClass;
		}
	}

	/**Method of access to the property alarmClass, that corresponds to the column ALARM_CLASS.
	* @param _alarmClass New value to assign to the property alarmClass
	*/
	public void setAlarmClass(String _alarmClass) {
		alarmClass = _alarmClass;
		alarmClassModified = true;
		alarmClassNull = (alarmClass == null);
	}

	/**Method of access to the property alarmClass, that corresponds to the column ALARM_CLASS.
	*/
	public void setNullAlarmClass() {
		alarmClass = null;
		alarmClassModified = true;
		alarmClassNull = true;
	}

	/**Returns true if the value of alarmClass column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property alarmClass
	*/
	public boolean isNullAlarmClass() {
		return alarmClassNull;
	}

	/**Method of Access to the property methodAlarmItf, that corresponds to the column METHOD_ALARM_ITF.
	* @return Returns the value of the property methodAlarmItf
	*/
	public String getMethodAlarmItf() {
		if (methodAlarmItf == null) {
			return "";
		} else if (methodAlarmItf.equals("null")) {
			return "";
		} else {
			return methodAlarmItf;
		}
	}

	/**Method of access to the property methodAlarmItf, that corresponds to the column METHOD_ALARM_ITF.
	* @param _methodAlarmItf New value to assign to the property methodAlarmItf
	*/
	public void setMethodAlarmItf(String _methodAlarmItf) {
		methodAlarmItf = _methodAlarmItf;
		methodAlarmItfModified = true;
		methodAlarmItfNull = (methodAlarmItf == null);
	}

	/**Method of access to the property methodAlarmItf, that corresponds to the column METHOD_ALARM_ITF.
	*/
	public void setNullMethodAlarmItf() {
		methodAlarmItf = null;
		methodAlarmItfModified = true;
		methodAlarmItfNull = true;
	}

	/**Returns true if the value of methodAlarmItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property methodAlarmItf
	*/
	public boolean isNullMethodAlarmItf() {
		return methodAlarmItfNull;
	}

	/**Method of Access to the property queryAlarmItf, that corresponds to the column QUERY_ALARM_ITF.
	* @return Returns the value of the property queryAlarmItf
	*/
	public String getQueryAlarmItf() {
		if (queryAlarmItf == null) {
			return "";
		} else if (queryAlarmItf.equals("null")) {
			return "";
		} else {
			return queryAlarmItf;
		}
	}

	/**Method of access to the property queryAlarmItf, that corresponds to the column QUERY_ALARM_ITF.
	* @param _queryAlarmItf New value to assign to the property queryAlarmItf
	*/
	public void setQueryAlarmItf(String _queryAlarmItf) {
		queryAlarmItf = _queryAlarmItf;
		queryAlarmItfModified = true;
		queryAlarmItfNull = (queryAlarmItf == null);
	}

	/**Method of access to the property queryAlarmItf, that corresponds to the column QUERY_ALARM_ITF.
	*/
	public void setNullQueryAlarmItf() {
		queryAlarmItf = null;
		queryAlarmItfModified = true;
		queryAlarmItfNull = true;
	}

	/**Returns true if the value of queryAlarmItf column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property queryAlarmItf
	*/
	public boolean isNullQueryAlarmItf() {
		return queryAlarmItfNull;
	}

	/**Method of Access to the property alarmsModule, that corresponds to the column ALARMS_MODULE.
	* @return Returns the value of the property alarmsModule
	*/
	public String getAlarmsModule() {
		if (alarmsModule == null) {
			return "";
		} else if (alarmsModule.equals("null")) {
			return "";
		} else {
			return alarmsModule;
		}
	}

	/**Method for Adding the property alarmsModule, that corresponds to the column ALARMS_MODULE.
	* @param _alarmsModule New value to assign to the property alarmsModule
	*/
	public void setAlarmsModule(String _alarmsModule) {
		alarmsModule = _alarmsModule;
		alarmsModuleModified = true;
		alarmsModuleNull = (alarmsModule == null);
	}

	/**Method for adding the property alarmsModule, that corresponds to the column ALARMS_MODULE.
	*/
	public void setNullAlarmsModule() {
		alarmsModule = null;
		alarmsModuleModified = true;
		alarmsModuleNull = true;
	}

	/**Returns true if the value of alarmsModule column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property alarmsModule
	*/
	public boolean isNullAlarmsModule() {
		return alarmsModuleNull;
	}

	/**Method of Access to the property lettersModule, that corresponds to the column LETTERS_MODULE.
	* @return Returns the value of the property lettersModule
	*/
	public String getLettersModule() {
		if (lettersModule == null) {
			return "";
		} else if (lettersModule.equals("null")) {
			return "";
		} else {
			return lettersModule;
		}
	}

	/**Method for Adding the property lettersModule, that corresponds to the column LETTERS_MODULE.
	* @param _lettersModule New value to assign to the property lettersModule
	*/
	public void setLettersModule(String _lettersModule) {
		lettersModule = _lettersModule;
		lettersModuleModified = true;
		lettersModuleNull = (lettersModule == null);
	}

	/**Method for adding the property lettersModule, that corresponds to the column LETTERS_MODULE.
	*/
	public void setNullLettersModule() {
		lettersModule = null;
		lettersModuleModified = true;
		lettersModuleNull = true;
	}

	/**Returns true if the value of lettersModule column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property lettersModule
	*/
	public boolean isNullLettersModule() {
		return lettersModuleNull;
	}

	/**Method of Access to the property filterClass, that corresponds to the column FILTER_CLASS.
	* @return Returns the value of the property filterClass
	*/
	public String getFilterClass() {
		if (filterClass == null) {
			return "";
		} else if (filterClass.equals("null")) {
			return "";
		} else {
			return filterClass;
		}
	}

	/**Method of access to the property filterClass, that corresponds to the column FILTER_CLASS.
	* @param _filterClass New value to assign to the property filterClass
	*/
	public void setFilterClass(String _filterClass) {
		filterClass = _filterClass;
		filterClassModified = true;
		filterClassNull = (filterClass == null);
	}

	/**Method of access to the property filterClass, that corresponds to the column FILTER_CLASS.
	*/
	public void setNullFilterClass() {
		filterClass = null;
		filterClassModified = true;
		filterClassNull = true;
	}

	/**Returns true if the value of filterClass column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property filterClass
	*/
	public boolean isNullFilterClass() {
		return filterClassNull;
	}

	/**Method of Access to the property nameTypeXi18n, that corresponds to the column NAME_TYPE_XI18N.
	* @return Returns the value of the property nameTypeXi18n
	*/
	public long getNameTypeXi18n() {
		return nameTypeXi18n;
	}

	/**Method of access to the property nameTypeXi18n, that corresponds to the column NAME_TYPE_XI18N.
	* @param _nameTypeXi18n New value to assign to the property nameTypeXi18n
	*/
	public void setNameTypeXi18n(long _nameTypeXi18n) {
		nameTypeXi18n = _nameTypeXi18n;
		nameTypeXi18nModified = true;
		nameTypeXi18nNull = false;
	}

	/**Method of access to the property nameTypeXi18n, that corresponds to the column NAME_TYPE_XI18N.
	*/
	public void setNullNameTypeXi18n() {
		nameTypeXi18n = 0;
		nameTypeXi18nModified = true;
		nameTypeXi18nNull = true;
	}

	/** Method for obtaining the sum of all values of the column NAME_TYPE_XI18N that satisfy the specified
	* criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @return Calculated sum
	* @exception SQLException
	*/
	public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
	}

	/**Returns true if the value of nameTypeXi18n column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property nameTypeXi18n
	*/
	public boolean isNullNameTypeXi18n() {
		return nameTypeXi18nNull;
	}

	/**Method of Access to the property entityGroupField, that corresponds to the column ENTITY_GROUP_FIELD.
	* @return Returns the value of the property entityGroupField
	*/
	public String getEntityGroupField() {
		if (entityGroupField == null) {
			return "";
		} else if (entityGroupField.equals("null")) {
			return "";
		} else {
			return entityGroupField;
		}
	}

	/**Method for Adding the property entityGroupField, that corresponds to the column ENTITY_GROUP_FIELD.
	* @param _entityGroupField New value to assign to the property entityGroupField
	*/
	public void setEntityGroupField(String _entityGroupField) {
		entityGroupField = _entityGroupField;
		entityGroupFieldModified = true;
		entityGroupFieldNull = (entityGroupField == null);
	}

	/**Method for adding the property entityGroupField, that corresponds to the column ENTITY_GROUP_FIELD.
	*/
	public void setNullEntityGroupField() {
		entityGroupField = null;
		entityGroupFieldModified = true;
		entityGroupFieldNull = true;
	}

	/**Returns true if the value of entityGroupField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityGroupField
	*/
	public boolean isNullEntityGroupField() {
		return entityGroupFieldNull;
	}

	/**Method of Access to the property entityEmployeeField, that corresponds to the column ENTITY_EMPLOYEE_FIELD.
	* @return Returns the value of the property entityEmployeeField
	*/
	public String getEntityEmployeeField() {
		if (entityEmployeeField == null) {
			return "";
		} else if (entityEmployeeField.equals("null")) {
			return "";
		} else {
			return entityEmployeeField;
		}
	}

	/**Method for Adding the property entityEmployeeField, that corresponds to the column ENTITY_EMPLOYEE_FIELD.
	* @param _entityEmployeeField New value to assign to the property entityEmployeeField
	*/
	public void setEntityEmployeeField(String _entityEmployeeField) {
		entityEmployeeField = _entityEmployeeField;
		entityEmployeeFieldModified = true;
		entityEmployeeFieldNull = (entityEmployeeField == null);
	}

	/**Method for adding the property entityEmployeeField, that corresponds to the column ENTITY_EMPLOYEE_FIELD.
	*/
	public void setNullEntityEmployeeField() {
		entityEmployeeField = null;
		entityEmployeeFieldModified = true;
		entityEmployeeFieldNull = true;
	}

	/**Returns true if the value of entityEmployeeField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityEmployeeField
	*/
	public boolean isNullEntityEmployeeField() {
		return entityEmployeeFieldNull;
	}

	/**Method of Access to the property entityPanel, that corresponds to the column ENTITY_PANEL.
	* @return Returns the value of the property entityPanel
	*/
	public String getEntityPanel() {
		if (entityPanel == null) {
			return "";
		} else if (entityPanel.equals("null")) {
			return "";
		} else {
			return entityPanel;
		}
	}

	/**Method of access to the property entityPanel, that corresponds to the column ENTITY_PANEL.
	* @param _entityPanel New value to assign to the property entityPanel
	*/
	public void setEntityPanel(String _entityPanel) {
		entityPanel = _entityPanel;
		entityPanelModified = true;
		entityPanelNull = (entityPanel == null);
	}

	/**Method of access to the property entityPanel, that corresponds to the column ENTITY_PANEL.
	*/
	public void setNullEntityPanel() {
		entityPanel = null;
		entityPanelModified = true;
		entityPanelNull = true;
	}

	/**Returns true if the value of entityPanel column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityPanel
	*/
	public boolean isNullEntityPanel() {
		return entityPanelNull;
	}

	/**Method of Access to the property codReference, that corresponds to the column COD_REFERENCE.
	* @return Returns the value of the property codReference
	*/
	public String getCodReference() {
		if (codReference == null) {
			return "";
		} else if (codReference.equals("null")) {
			return "";
		} else {
			return codReference;
		}
	}

	/**Method of access to the property codReference, that corresponds to the column COD_REFERENCE.
	* @param _codReference New value to assign to the property codReference
	*/
	public void setCodReference(String _codReference) {
		codReference = _codReference;
		codReferenceModified = true;
		codReferenceNull = (codReference == null);
	}

	/**Method of access to the property codReference, that corresponds to the column COD_REFERENCE.
	*/
	public void setNullCodReference() {
		codReference = null;
		codReferenceModified = true;
		codReferenceNull = true;
	}

	/**Returns true if the value of codReference column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property codReference
	*/
	public boolean isNullCodReference() {
		return codReferenceNull;
	}

	/**Method of Access to the property entityExpField, that corresponds to the column ENTITY_EXP_FIELD.
	* @return Returns the value of the property entityExpField
	*/
	public String getEntityExpField() {
		if (entityExpField == null) {
			return "";
		} else if (entityExpField.equals("null")) {
			return "";
		} else {
			return entityExpField;
		}
	}

	/**Method of access to the property entityExpField, that corresponds to the column ENTITY_EXP_FIELD.
	* @param _entityExpField New value to assign to the property entityExpField
	*/
	public void setEntityExpField(String _entityExpField) {
		entityExpField = _entityExpField;
		entityExpFieldModified = true;
		entityExpFieldNull = (entityExpField == null);
	}

	/**Method of access to the property entityExpField, that corresponds to the column ENTITY_EXP_FIELD.
	*/
	public void setNullEntityExpField() {
		entityExpField = null;
		entityExpFieldModified = true;
		entityExpFieldNull = true;
	}

	/**Returns true if the value of entityExpField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityExpField
	*/
	public boolean isNullEntityExpField() {
		return entityExpFieldNull;
	}

	/**Method of Access to the property entityStateField, that corresponds to the column ENTITY_STATE_FIELD.
	* @return Returns the value of the property entityStateField
	*/
	public String getEntityStateField() {
		if (entityStateField == null) {
			return "";
		} else if (entityStateField.equals("null")) {
			return "";
		} else {
			return entityStateField;
		}
	}

	/**Method of access to the property entityStateField, that corresponds to the column ENTITY_STATE_FIELD.
	* @param _entityStateField New value to assign to the property entityStateField
	*/
	public void setEntityStateField(String _entityStateField) {
		entityStateField = _entityStateField;
		entityStateFieldModified = true;
		entityStateFieldNull = (entityStateField == null);
	}

	/**Method of access to the property entityStateField, that corresponds to the column ENTITY_STATE_FIELD.
	*/
	public void setNullEntityStateField() {
		entityStateField = null;
		entityStateFieldModified = true;
		entityStateFieldNull = true;
	}

	/**Returns true if the value of entityStateField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityStateField
	*/
	public boolean isNullEntityStateField() {
		return entityStateFieldNull;
	}

	/**Method of Access to the property entityTypeField, that corresponds to the column ENTITY_TYPE_FIELD.
	* @return Returns the value of the property entityTypeField
	*/
	public String getEntityTypeField() {
		if (entityTypeField == null) {
			return "";
		} else if (entityTypeField.equals("null")) {
			return "";
		} else {
			return entityTypeField;
		}
	}

	/**Method of access to the property entityTypeField, that corresponds to the column ENTITY_TYPE_FIELD.
	* @param _entityTypeField New value to assign to the property entityTypeField
	*/
	public void setEntityTypeField(String _entityTypeField) {
		entityTypeField = _entityTypeField;
		entityTypeFieldModified = true;
		entityTypeFieldNull = (entityTypeField == null);
	}

	/**Method of access to the property entityTypeField, that corresponds to the column ENTITY_TYPE_FIELD.
	*/
	public void setNullEntityTypeField() {
		entityTypeField = null;
		entityTypeFieldModified = true;
		entityTypeFieldNull = true;
	}

	/**Returns true if the value of entityTypeField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityTypeField
	*/
	public boolean isNullEntityTypeField() {
		return entityTypeFieldNull;
	}

	/**Method of Access to the property entityIdField, that corresponds to the column ENTITY_ID_FIELD.
	* @return Returns the value of the property entityIdField
	*/
	public String getEntityIdField() {
		if (entityIdField == null) {
			return "";
		} else if (entityIdField.equals("null")) {
			return "";
		} else {
			return entityIdField;
		}
	}

	/**Method of access to the property entityIdField, that corresponds to the column ENTITY_ID_FIELD.
	* @param _entityIdField New value to assign to the property entityIdField
	*/
	public void setEntityIdField(String _entityIdField) {
		entityIdField = _entityIdField;
		entityIdFieldModified = true;
		entityIdFieldNull = (entityIdField == null);
	}

	/**Method of access to the property entityIdField, that corresponds to the column ENTITY_ID_FIELD.
	*/
	public void setNullEntityIdField() {
		entityIdField = null;
		entityIdFieldModified = true;
		entityIdFieldNull = true;
	}

	/**Returns true if the value of entityIdField column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityIdField
	*/
	public boolean isNullEntityIdField() {
		return entityIdFieldNull;
	}

	/**Method of Access to the property entityTable, that corresponds to the column ENTITY_TABLE.
	* @return Returns the value of the property entityTable
	*/
	public String getEntityTable() {
		if (entityTable == null) {
			return "";
		} else if (entityTable.equals("null")) {
			return "";
		} else {
			return entityTable;
		}
	}

	/**Method of access to the property entityTable, that corresponds to the column ENTITY_TABLE.
	* @param _entityTable New value to assign to the property entityTable
	*/
	public void setEntityTable(String _entityTable) {
		entityTable = _entityTable;
		entityTableModified = true;
		entityTableNull = (entityTable == null);
	}

	/**Method of access to the property entityTable, that corresponds to the column ENTITY_TABLE.
	*/
	public void setNullEntityTable() {
		entityTable = null;
		entityTableModified = true;
		entityTableNull = true;
	}

	/**Returns true if the value of entityTable column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property entityTable
	*/
	public boolean isNullEntityTable() {
		return entityTableNull;
	}

	/**Method of Access to the property udfEntity, that corresponds to the column UDF_ENTITY.
	* @return Returns the value of the property udfEntity
	*/
	public String getUdfEntity() {
		if (udfEntity == null) {
			return "";
		} else if (udfEntity.equals("null")) {
			return "";
		} else {
			return udfEntity;
		}
	}

	/**Method of access to the property udfEntity, that corresponds to the column UDF_ENTITY.
	* @param _udfEntity New value to assign to the property udfEntity
	*/
	public void setUdfEntity(String _udfEntity) {
		udfEntity = _udfEntity;
		udfEntityModified = true;
		udfEntityNull = (udfEntity == null);
	}

	/**Method of access to the property udfEntity, that corresponds to the column UDF_ENTITY.
	*/
	public void setNullUdfEntity() {
		udfEntity = null;
		udfEntityModified = true;
		udfEntityNull = true;
	}

	/**Returns true if the value of udfEntity column corresponds to a NULL value in the dabatase, and false otherwise.
	* @return Returns the value of the property udfEntity
	*/
	public boolean isNullUdfEntity() {
		return udfEntityNull;
	}

	/** Method that duplicates the instance of persistent object
	* @return The new instance with all attributes copied
	*/
	public CenbdtWfModule copy() {
		CenbdtWfModule newObj;

		newObj = new CenbdtWfModule();

		if (idModuleNull) {
			newObj.setNullIdModule();
		} else {
			newObj.setIdModule(getIdModule());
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
		if (codDevelopNull) {
			newObj.setNullCodDevelop();
		} else {
			newObj.setCodDevelop(getCodDevelop());
		}
		if (userIdNull) {
			newObj.setNullUserId();
		} else {
			newObj.setUserId(getUserId());
		}
		if (nameTypeNull) {
			newObj.setNullNameType();
		} else {
			newObj.setNameType(getNameType());
		}
		if (methodNameNull) {
			newObj.setNullMethodName();
		} else {
			newObj.setMethodName(getMethodName());
		}
		if (stepNotifClassNull) {
			newObj.setNullStepNotifClass();
		} else {
			newObj.setStepNotifClass(getStepNotifClass());
		}
		if (methodStepItfNull) {
			newObj.setNullMethodStepItf();
		} else {
			newObj.setMethodStepItf(getMethodStepItf());
		}
		if (queryStepItfNull) {
			newObj.setNullQueryStepItf();
		} else {
			newObj.setQueryStepItf(getQueryStepItf());
		}
		if (methodActItfNull) {
			newObj.setNullMethodActItf();
		} else {
			newObj.setMethodActItf(getMethodActItf());
		}
		if (queryActItfNull) {
			newObj.setNullQueryActItf();
		} else {
			newObj.setQueryActItf(getQueryActItf());
		}
		if (alarmClassNull) {
			newObj.setNullAlarmClass();
		} else {
			newObj.setAlarmClass(getAlarmClass());
		}
		if (methodAlarmItfNull) {
			newObj.setNullMethodAlarmItf();
		} else {
			newObj.setMethodAlarmItf(getMethodAlarmItf());
		}
		if (queryAlarmItfNull) {
			newObj.setNullQueryAlarmItf();
		} else {
			newObj.setQueryAlarmItf(getQueryAlarmItf());
		}
		if (alarmsModuleNull) {
			newObj.setNullAlarmsModule();
		} else {
			newObj.setAlarmsModule(getAlarmsModule());
		}
		if (lettersModuleNull) {
			newObj.setNullLettersModule();
		} else {
			newObj.setLettersModule(getLettersModule());
		}
		if (filterClassNull) {
			newObj.setNullFilterClass();
		} else {
			newObj.setFilterClass(getFilterClass());
		}
		if (nameTypeXi18nNull) {
			newObj.setNullNameTypeXi18n();
		} else {
			newObj.setNameTypeXi18n(getNameTypeXi18n());
		}
		if (entityGroupFieldNull) {
			newObj.setNullEntityGroupField();
		} else {
			newObj.setEntityGroupField(getEntityGroupField());
		}
		if (entityEmployeeFieldNull) {
			newObj.setNullEntityEmployeeField();
		} else {
			newObj.setEntityEmployeeField(getEntityEmployeeField());
		}
		if (entityPanelNull) {
			newObj.setNullEntityPanel();
		} else {
			newObj.setEntityPanel(getEntityPanel());
		}
		if (codReferenceNull) {
			newObj.setNullCodReference();
		} else {
			newObj.setCodReference(getCodReference());
		}
		if (entityExpFieldNull) {
			newObj.setNullEntityExpField();
		} else {
			newObj.setEntityExpField(getEntityExpField());
		}
		if (entityStateFieldNull) {
			newObj.setNullEntityStateField();
		} else {
			newObj.setEntityStateField(getEntityStateField());
		}
		if (entityTypeFieldNull) {
			newObj.setNullEntityTypeField();
		} else {
			newObj.setEntityTypeField(getEntityTypeField());
		}
		if (entityIdFieldNull) {
			newObj.setNullEntityIdField();
		} else {
			newObj.setEntityIdField(getEntityIdField());
		}
		if (entityTableNull) {
			newObj.setNullEntityTable();
		} else {
			newObj.setEntityTable(getEntityTable());
		}
		if (udfEntityNull) {
			newObj.setNullUdfEntity();
		} else {
			newObj.setUdfEntity(getUdfEntity());
		}

		return newObj;
	}

	/** The method that resets the modification flags of each field
	*/
	protected void resetModifiedFlags() {
		idModuleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codDevelopModified = false;
		userIdModified = false;
		nameTypeModified = false;
		methodNameModified = false;
		stepNotifClassModified = false;
		methodStepItfModified = false;
		queryStepItfModified = false;
		methodActItfModified = false;
		queryActItfModified = false;
		alarmClassModified = false;
		methodAlarmItfModified = false;
		queryAlarmItfModified = false;
		alarmsModuleModified = false;
		lettersModuleModified = false;
		filterClassModified = false;
		nameTypeXi18nModified = false;
		entityGroupFieldModified = false;
		entityEmployeeFieldModified = false;
		entityPanelModified = false;
		codReferenceModified = false;
		entityExpFieldModified = false;
		entityStateFieldModified = false;
		entityTypeFieldModified = false;
		entityIdFieldModified = false;
		entityTableModified = false;
		udfEntityModified = false;
	}

	/** The method enables all modification flags
	*/
	protected void setModifiedFlags() {
		idModuleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codDevelopModified = true;
		userIdModified = true;
		nameTypeModified = true;
		methodNameModified = true;
		stepNotifClassModified = true;
		methodStepItfModified = true;
		queryStepItfModified = true;
		methodActItfModified = true;
		queryActItfModified = true;
		alarmClassModified = true;
		methodAlarmItfModified = true;
		queryAlarmItfModified = true;
		alarmsModuleModified = true;
		lettersModuleModified = true;
		filterClassModified = true;
		nameTypeXi18nModified = true;
		entityGroupFieldModified = true;
		entityEmployeeFieldModified = true;
		entityPanelModified = true;
		codReferenceModified = true;
		entityExpFieldModified = true;
		entityStateFieldModified = true;
		entityTypeFieldModified = true;
		entityIdFieldModified = true;
		entityTableModified = true;
		udfEntityModified = true;
	}

	/** Method of persistence to create a new record or register in the database
	* with the modified fields of this instance and an initial optimistic lock.
	* @param _connection Connection to be use
	* @return True when successful
	* @exception SQLException
	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns;
		StringBuffer strValues;
		StringBuffer strSentence;
		int iIndex;
		PreparedStatement ps;
		char cFirstTime;

		strColumns = new StringBuffer(523);
		strValues = new StringBuffer(96);
		cFirstTime = ' ';
		if (idModuleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MODULE");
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
		if (methodNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METHOD_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (stepNotifClassModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("STEP_NOTIF_CLASS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (methodStepItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METHOD_STEP_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (queryStepItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUERY_STEP_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (methodActItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METHOD_ACT_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (queryActItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUERY_ACT_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (alarmClassModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALARM_CLASS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (methodAlarmItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("METHOD_ALARM_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (queryAlarmItfModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUERY_ALARM_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (alarmsModuleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALARMS_MODULE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (lettersModuleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LETTERS_MODULE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (filterClassModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FILTER_CLASS");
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
		if (entityGroupFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_GROUP_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityEmployeeFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_EMPLOYEE_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityPanelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codReferenceModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_REFERENCE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityExpFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_EXP_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityStateFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_STATE_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityTypeFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_TYPE_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityIdFieldModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_ID_FIELD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (entityTableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENTITY_TABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (udfEntityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UDF_ENTITY");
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
		strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_MODULE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idModuleModified) {
				if (idModuleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idModule);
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
			if (methodNameModified) {
				if (methodNameNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, methodName);
				}
				iIndex++;
			}
			if (stepNotifClassModified) {
				if (stepNotifClassNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, stepNotifClass);
				}
				iIndex++;
			}
			if (methodStepItfModified) {
				if (methodStepItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, methodStepItf);
				}
				iIndex++;
			}
			if (queryStepItfModified) {
				if (queryStepItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, queryStepItf);
				}
				iIndex++;
			}
			if (methodActItfModified) {
				if (methodActItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, methodActItf);
				}
				iIndex++;
			}
			if (queryActItfModified) {
				if (queryActItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, queryActItf);
				}
				iIndex++;
			}
			if (alarmClassModified) {
				if (alarmClassNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, alarmClass);
				}
				iIndex++;
			}
			if (methodAlarmItfModified) {
				if (methodAlarmItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, methodAlarmItf);
				}
				iIndex++;
			}
			if (queryAlarmItfModified) {
				if (queryAlarmItfNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, queryAlarmItf);
				}
				iIndex++;
			}
			if (alarmsModuleModified) {
				if (alarmsModuleNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, alarmsModule);
				}
				iIndex++;
			}
			if (lettersModuleModified) {
				if (lettersModuleNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, lettersModule);
				}
				iIndex++;
			}
			if (filterClassModified) {
				if (filterClassNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, filterClass);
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
			if (entityGroupFieldModified) {
				if (entityGroupFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityGroupField);
				}
				iIndex++;
			}
			if (entityEmployeeFieldModified) {
				if (entityEmployeeFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityEmployeeField);
				}
				iIndex++;
			}
			if (entityPanelModified) {
				if (entityPanelNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityPanel);
				}
				iIndex++;
			}
			if (codReferenceModified) {
				if (codReferenceNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codReference);
				}
				iIndex++;
			}
			if (entityExpFieldModified) {
				if (entityExpFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityExpField);
				}
				iIndex++;
			}
			if (entityStateFieldModified) {
				if (entityStateFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityStateField);
				}
				iIndex++;
			}
			if (entityTypeFieldModified) {
				if (entityTypeFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityTypeField);
				}
				iIndex++;
			}
			if (entityIdFieldModified) {
				if (entityIdFieldNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityIdField);
				}
				iIndex++;
			}
			if (entityTableModified) {
				if (entityTableNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, entityTable);
				}
				iIndex++;
			}
			if (udfEntityModified) {
				if (udfEntityNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, udfEntity);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Method of persistence to create a new record or register in the database
	* with every column of this instance, null values included.
	* @param _connection Connection to use
	* @return True when successful
	* @exception SQLException
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps;
		int iIndex;

		ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idModuleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idModule);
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
			if (methodNameNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, methodName);
			}
			iIndex++;
			if (stepNotifClassNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, stepNotifClass);
			}
			iIndex++;
			if (methodStepItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, methodStepItf);
			}
			iIndex++;
			if (queryStepItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, queryStepItf);
			}
			iIndex++;
			if (methodActItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, methodActItf);
			}
			iIndex++;
			if (queryActItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, queryActItf);
			}
			iIndex++;
			if (alarmClassNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, alarmClass);
			}
			iIndex++;
			if (methodAlarmItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, methodAlarmItf);
			}
			iIndex++;
			if (queryAlarmItfNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, queryAlarmItf);
			}
			iIndex++;
			if (alarmsModuleNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, alarmsModule);
			}
			iIndex++;
			if (lettersModuleNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, lettersModule);
			}
			iIndex++;
			if (filterClassNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, filterClass);
			}
			iIndex++;
			if (nameTypeXi18nNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nameTypeXi18n);
			}
			iIndex++;
			if (entityGroupFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityGroupField);
			}
			iIndex++;
			if (entityEmployeeFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityEmployeeField);
			}
			iIndex++;
			if (entityPanelNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityPanel);
			}
			iIndex++;
			if (codReferenceNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codReference);
			}
			iIndex++;
			if (entityExpFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityExpField);
			}
			iIndex++;
			if (entityStateFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityStateField);
			}
			iIndex++;
			if (entityTypeFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityTypeField);
			}
			iIndex++;
			if (entityIdFieldNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityIdField);
			}
			iIndex++;
			if (entityTableNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, entityTable);
			}
			iIndex++;
			if (udfEntityNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, udfEntity);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Method of persistence to update the only modified fields in this instance and the registry in
	* correspondence in the database.
	* @param _connection connection to use
	* @return boolean True when successful
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet;
		StringBuffer strSentence;
		int iIndex;
		PreparedStatement psUpdate;
		long lNextOptimistLock;
		char cFirstTime;
		boolean hasColumnToUpdate;

		strSet = new StringBuffer(587);
		cFirstTime = ' ';
		hasColumnToUpdate = false;
		lNextOptimistLock = 1;
		if (idModuleModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MODULE");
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
		if (methodNameModified) {
			strSet.append(cFirstTime);
			strSet.append("METHOD_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (stepNotifClassModified) {
			strSet.append(cFirstTime);
			strSet.append("STEP_NOTIF_CLASS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (methodStepItfModified) {
			strSet.append(cFirstTime);
			strSet.append("METHOD_STEP_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (queryStepItfModified) {
			strSet.append(cFirstTime);
			strSet.append("QUERY_STEP_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (methodActItfModified) {
			strSet.append(cFirstTime);
			strSet.append("METHOD_ACT_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (queryActItfModified) {
			strSet.append(cFirstTime);
			strSet.append("QUERY_ACT_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (alarmClassModified) {
			strSet.append(cFirstTime);
			strSet.append("ALARM_CLASS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (methodAlarmItfModified) {
			strSet.append(cFirstTime);
			strSet.append("METHOD_ALARM_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (queryAlarmItfModified) {
			strSet.append(cFirstTime);
			strSet.append("QUERY_ALARM_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (alarmsModuleModified) {
			strSet.append(cFirstTime);
			strSet.append("ALARMS_MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (lettersModuleModified) {
			strSet.append(cFirstTime);
			strSet.append("LETTERS_MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (filterClassModified) {
			strSet.append(cFirstTime);
			strSet.append("FILTER_CLASS");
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
		if (entityGroupFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_GROUP_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityEmployeeFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_EMPLOYEE_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityPanelModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_PANEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codReferenceModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_REFERENCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityExpFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_EXP_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityStateFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_STATE_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityTypeFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_TYPE_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityIdFieldModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_ID_FIELD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (entityTableModified) {
			strSet.append(cFirstTime);
			strSet.append("ENTITY_TABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (udfEntityModified) {
			strSet.append(cFirstTime);
			strSet.append("UDF_ENTITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			strSentence = new StringBuffer(66 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_MODULE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MODULE=? AND OPTIMIST_LOCK=?");
			psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idModuleModified) {
					if (idModuleNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idModule);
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
				if (methodNameModified) {
					if (methodNameNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, methodName);
					}
					iIndex++;
				}
				if (stepNotifClassModified) {
					if (stepNotifClassNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, stepNotifClass);
					}
					iIndex++;
				}
				if (methodStepItfModified) {
					if (methodStepItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, methodStepItf);
					}
					iIndex++;
				}
				if (queryStepItfModified) {
					if (queryStepItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, queryStepItf);
					}
					iIndex++;
				}
				if (methodActItfModified) {
					if (methodActItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, methodActItf);
					}
					iIndex++;
				}
				if (queryActItfModified) {
					if (queryActItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, queryActItf);
					}
					iIndex++;
				}
				if (alarmClassModified) {
					if (alarmClassNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, alarmClass);
					}
					iIndex++;
				}
				if (methodAlarmItfModified) {
					if (methodAlarmItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, methodAlarmItf);
					}
					iIndex++;
				}
				if (queryAlarmItfModified) {
					if (queryAlarmItfNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, queryAlarmItf);
					}
					iIndex++;
				}
				if (alarmsModuleModified) {
					if (alarmsModuleNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, alarmsModule);
					}
					iIndex++;
				}
				if (lettersModuleModified) {
					if (lettersModuleNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, lettersModule);
					}
					iIndex++;
				}
				if (filterClassModified) {
					if (filterClassNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, filterClass);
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
				if (entityGroupFieldModified) {
					if (entityGroupFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityGroupField);
					}
					iIndex++;
				}
				if (entityEmployeeFieldModified) {
					if (entityEmployeeFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityEmployeeField);
					}
					iIndex++;
				}
				if (entityPanelModified) {
					if (entityPanelNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityPanel);
					}
					iIndex++;
				}
				if (codReferenceModified) {
					if (codReferenceNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codReference);
					}
					iIndex++;
				}
				if (entityExpFieldModified) {
					if (entityExpFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityExpField);
					}
					iIndex++;
				}
				if (entityStateFieldModified) {
					if (entityStateFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityStateField);
					}
					iIndex++;
				}
				if (entityTypeFieldModified) {
					if (entityTypeFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityTypeField);
					}
					iIndex++;
				}
				if (entityIdFieldModified) {
					if (entityIdFieldNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityIdField);
					}
					iIndex++;
				}
				if (entityTableModified) {
					if (entityTableNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, entityTable);
					}
					iIndex++;
				}
				if (udfEntityModified) {
					if (udfEntityNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, udfEntity);
					}
					iIndex++;
				}
				// The optimistic lock cycles from 1 to 99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idModule);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODULE");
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

	/** Method of persistence to delete the registry in the database that corresponds to this instance
	* @param _connection Connection to use
	* @return True when successful
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps;
		int iIndex;

		ps = null;
		iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idModule);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODULE");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/** Method of persistence to search and return the information contained in a registry in the database.
	* @param _connection Connection to use
	* @param _idModule Id field to search
	* @return Selected object
	* @exception SQLException
	*/
	public static CenbdtWfModule read(Connection _connection, long _idModule) throws SQLException {
		CenbdtWfModule refCenbdtWfModule;
		PreparedStatement ps;
		int iIndex;
		ResultSet rs;

		refCenbdtWfModule = new CenbdtWfModule();
		ps = null;
		iIndex = 1;
		ps = _connection.prepareStatement(CenbdtWfModule.SQL_READ);

		ps.setLong(iIndex, _idModule);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtWfModule.loadResultSet(rs);
		} else {
			refCenbdtWfModule = null;
		}
		ps.close();
		return refCenbdtWfModule;
	}

	/** The method that loads the instance variables of a ResultSet.
	* @param _rs ResultSet that contains the data that will be used to initialize this instance
	* @exception SQLException
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idModule = _rs.getLong("ID_MODULE");
		idModuleNull = _rs.wasNull();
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
		codDevelop = _rs.getString("COD_DEVELOP");
		codDevelopNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		nameType = _rs.getString("NAME_TYPE");
		nameTypeNull = _rs.wasNull();
		methodName = _rs.getString("METHOD_NAME");
		methodNameNull = _rs.wasNull();
		stepNotifClass = _rs.getString("STEP_NOTIF_CLASS");
		stepNotifClassNull = _rs.wasNull();
		methodStepItf = _rs.getString("METHOD_STEP_ITF");
		methodStepItfNull = _rs.wasNull();
		queryStepItf = _rs.getString("QUERY_STEP_ITF");
		queryStepItfNull = _rs.wasNull();
		methodActItf = _rs.getString("METHOD_ACT_ITF");
		methodActItfNull = _rs.wasNull();
		queryActItf = _rs.getString("QUERY_ACT_ITF");
		queryActItfNull = _rs.wasNull();
		alarmClass = _rs.getString("ALARM_CLASS");
		alarmClassNull = _rs.wasNull();
		methodAlarmItf = _rs.getString("METHOD_ALARM_ITF");
		methodAlarmItfNull = _rs.wasNull();
		queryAlarmItf = _rs.getString("QUERY_ALARM_ITF");
		queryAlarmItfNull = _rs.wasNull();
		alarmsModule = _rs.getString("ALARMS_MODULE");
		alarmsModuleNull = _rs.wasNull();
		lettersModule = _rs.getString("LETTERS_MODULE");
		lettersModuleNull = _rs.wasNull();
		filterClass = _rs.getString("FILTER_CLASS");
		filterClassNull = _rs.wasNull();
		nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
		nameTypeXi18nNull = _rs.wasNull();
		entityGroupField = _rs.getString("ENTITY_GROUP_FIELD");
		entityGroupFieldNull = _rs.wasNull();
		entityEmployeeField = _rs.getString("ENTITY_EMPLOYEE_FIELD");
		entityEmployeeFieldNull = _rs.wasNull();
		entityPanel = _rs.getString("ENTITY_PANEL");
		entityPanelNull = _rs.wasNull();
		codReference = _rs.getString("COD_REFERENCE");
		codReferenceNull = _rs.wasNull();
		entityExpField = _rs.getString("ENTITY_EXP_FIELD");
		entityExpFieldNull = _rs.wasNull();
		entityStateField = _rs.getString("ENTITY_STATE_FIELD");
		entityStateFieldNull = _rs.wasNull();
		entityTypeField = _rs.getString("ENTITY_TYPE_FIELD");
		entityTypeFieldNull = _rs.wasNull();
		entityIdField = _rs.getString("ENTITY_ID_FIELD");
		entityIdFieldNull = _rs.wasNull();
		entityTable = _rs.getString("ENTITY_TABLE");
		entityTableNull = _rs.wasNull();
		udfEntity = _rs.getString("UDF_ENTITY");
		udfEntityNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/** Method to obtain a list of items that correspond to the specified criteria.
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _sort The ORDER BY sentence to use
	* @return Collection of CenbdtWfModule with the values represented in the table CENBDT_WF_MODULE
	* @exception SQLException
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		Vector myCenbdtWfModulees;
		CenbdtWfModule myCenbdtWfModule;

		query = "SELECT * FROM CENBDT_WF_MODULE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		myCenbdtWfModulees = new Vector();

		while (ls_rs.next()) {
			myCenbdtWfModule = new CenbdtWfModule();
			myCenbdtWfModule.loadResultSet(ls_rs);
			myCenbdtWfModulees.addElement(myCenbdtWfModule);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfModulees;
	}

	/** The method returns an iterator over the list of items that correspond to the specified criteria.
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _sort The ORDER BY sentence to use
	* @return Iterator of CenbdtWfModule with the values represented in the table CENBDT_WF_MODULE
	* @exception SQLException
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		ISQLIterator itCenbdtWfModulees;

		query = "SELECT * FROM CENBDT_WF_MODULE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		itCenbdtWfModulees = new CenbdtWfModule.SQLIterator(ls_rs);
		return itCenbdtWfModulees;
	}

	/** Method for obtaining the number of records that satisfy the specified criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @return Number of records found
	* @exception SQLException
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		long ll_recordCount;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_MODULE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Method for obtaining the sum of all values of a column that satisfy the specified
	* criteria
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _columnName The column to sum
	* @return Calculated sum
	* @exception SQLException
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		double ld_sumatory;

		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_MODULE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** Method that performs the specified function on the column and condition.
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _columnName The column to use for the function
	* @param _function The function to be executed
	* @return Calculated value
	* @exception SQLException
	*/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		String _function) throws SQLException {
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		Object obj_result;

		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_MODULE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		obj_result = null;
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

	/** Method to return the maximum value of the specified column matching the criterion.
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _columnName The column to use for the function
	* @return Maximum value
	* @exception SQLException
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Method to return the minimum value of the specified column matching the criterion.
	* @param _connection The connection to use
	* @param _where The WHERE condition to apply
	* @param _columnName The column to use for the function
	* @return Minimum value
	* @exception SQLException
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Method to obtain a new identifier permanently and unique throughout the table
	* @param _connection A Connection object to use
	* @exception SQLException
	*/
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs;
		Statement st;

		rs = null;
		st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_WF_MODULE.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdModule(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/** Method to obtain a new identifier permanently and unique throughout the table
	* @exception SQLException
	*/
	public void newId() throws SQLException {
		Pool refPool;
		Connection conn;

		refPool = Pool.getInstance();
		conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/** Class representing an iterator for sql programmed queries
	* @see ISQLIterator
	*/
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/** Method that implements the query hasNext optimized for ResultSet of SQL
		*@exception SQLException
		*/
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/** Method that implements the <b>next</b> query for ResultSet of SQL.
		*@exception SQLException
		*/
		public Object next() throws SQLException {
			CenbdtWfModule myCenbdtWfModule;

			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			myCenbdtWfModule = new CenbdtWfModule();
			myCenbdtWfModule.loadResultSet(rs);
			ne = rs.next();
			return myCenbdtWfModule;
		}

		/** Method that closes the reader
		*@exception SQLException
		*/
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
