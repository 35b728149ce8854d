/*
 * Maps one row of table CENBDT_WF_ACT_PROCESS_NAME onto an object in which each of the sixteen
 * columns has a value field, a null flag and a modified flag. Setters mark a column as modified.
 * insert and update build their SQL from the modified columns only, while insertAll writes every
 * column; loadResultSet, a successful insert and a successful update clear the modified flags.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, and update and delete filter on the
 * id plus the current lock value, throwing GcgcCorruptedRegisterException when no row matches.
 * Static methods read one row by id, search with caller-supplied WHERE and ORDER BY text, and
 * count, sum, max or min a column.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified, so calling insert right away writes
 * only OPTIMIST_LOCK. A new row normally gets its key from newId, then its values from setters,
 * before insert or insertAll is called.
 */
public class CenbdtWfActProcessName
{
	/**
	 * Column order here fixes the bind order in insertAll: ID_ACT_PRC_NAME is parameter 1 and
	 * OPTIMIST_LOCK is parameter 16, the last one.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACT_PROCESS_NAME(ID_ACT_PRC_NAME,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,PROCESS_NAME,COD_MODULE,PROCESS_TYPE,NAME_TYPE_XI18N,POST_PROCESS_TYPE,POST_PROCESS_NAME,COD_PANEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The row is removed only when both the id and the version counter still match, which is how
	 * delete detects a row that another writer changed or removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACT_PROCESS_NAME WHERE ID_ACT_PRC_NAME=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects by id with every column, so loadResultSet can look up each column by name; read uses
	 * only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACT_PROCESS_NAME WHERE ID_ACT_PRC_NAME=?";

	/**
	 * Each column is kept as three fields: the value, a null flag that stays true until a setter
	 * or loadResultSet says otherwise, and a modified flag that decides whether insert and update
	 * include the column. For long columns the value is 0 whenever the null flag is set.
	 */
	private long idActPrcName;
	private boolean idActPrcNameNull = true;
	private boolean idActPrcNameModified = false;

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

	/**
	 * Version counter compared by update and delete; insert and insertAll set it to 1, and update
	 * advances it after each successful write.
	 */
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

	private String processName;
	private boolean processNameNull = true;
	private boolean processNameModified = false;

	private long codModule;
	private boolean codModuleNull = true;
	private boolean codModuleModified = false;

	private String processType;
	private boolean processTypeNull = true;
	private boolean processTypeModified = false;

	private long nameTypeXi18n;
	private boolean nameTypeXi18nNull = true;
	private boolean nameTypeXi18nModified = false;

	private String postProcessType;
	private boolean postProcessTypeNull = true;
	private boolean postProcessTypeModified = false;

	private String postProcessName;
	private boolean postProcessNameNull = true;
	private boolean postProcessNameModified = false;

	private String codPanel;
	private boolean codPanelNull = true;
	private boolean codPanelModified = false;

	/**
	*	Constructor
	*/
	public CenbdtWfActProcessName()
	{}

	/**
	*	Gets the long value of idActPrcName.
	*	@return long
	*/
	public long getIdActPrcName()
	{
		return this.idActPrcName;
	}

	/**
	*	Sets the long value of idActPrcName.
	*	@param _idActPrcName long
	*/
	public void setIdActPrcName(long _idActPrcName)
	{
		// A setter always clears the null flag and raises the modified flag, so even writing back
		// the value that is already stored makes the next update include this column.
		this.idActPrcName = _idActPrcName;

		idActPrcNameModified = true;
		idActPrcNameNull = false;
	}

	/**
	*	Sets the null value of idActPrcName.
	*/
	public void setNullIdActPrcName()
	{
		// A null long is held as 0, so getIdActPrcName returns 0 for both a null and a real zero;
		// only isNullIdActPrcName tells them apart.
		this.idActPrcName = 0;

		idActPrcNameModified = true;
		idActPrcNameNull = true;
	}

	/**
	*	Gets the sum value of idActPrcName.
	*	@param _connection java.sql.Connection
	*	@param _where String
	*	@return double
	*/
	public static double sumIdActPrcName(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria; _where is appended to the SQL text verbatim, so it must be a
		// valid condition on this table's columns.
		return sumByCriteria(_connection, _where, "ID_ACT_PRC_NAME");
	}

	/**
	*	Gets true if idActPrcName is null.
	*	@return boolean
	*/
	public boolean isNullIdActPrcName()
	{
		return this.idActPrcNameNull;
	}

	/**
	*	Gets the Date value of createDate.
	*	@return Date
	*/
	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	*	Sets the Date value of createDate.
	*	@param _createDate Date
	*/
	public void setCreateDate(Date _createDate)
	{
		// The value first passes through SQLLanguageHelper.simpleDateWithoutTime, and the null
		// flag follows the helper's result rather than the argument. setCreateDateExtended is the
		// variant that stores the value exactly as given.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	*	Sets the Date value of createDate with the hours, minutes and seconds.
	*	@param _createDate Date
	*/
	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the Date untouched, keeping the time of day; insert and update send it as a
		// Timestamp, so that time reaches the column.
		this.createDate = _createDate;

		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	*	Sets the null value of createDate.
	*/
	public void setNullCreateDate()
	{
		this.createDate = null;

		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	*	Gets true if createDate is null.
	*	@return boolean
	*/
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	/**
	*	Gets the Date value of updateDate.
	*	@return Date
	*/
	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	*	Sets the Date value of updateDate.
	*	@param _updateDate Date
	*/
	public void setUpdateDate(Date _updateDate)
	{
		// Same conversion as setCreateDate: the helper's result is stored, and the null flag comes
		// from that result.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	*	Sets the Date value of updateDate with the hours, minutes and seconds.
	*	@param _updateDate Date
	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;

		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	*	Sets the null value of updateDate.
	*/
	public void setNullUpdateDate()
	{
		this.updateDate = null;

		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	*	Gets true if updateDate is null.
	*	@return boolean
	*/
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	/**
	*	Gets the String value of updateUser.
	*	@return String
	*/
	public String getUpdateUser()
	{
		// Returns "" both for a null field and for the literal text "null", so an empty result
		// does not prove the column is null; isNullUpdateUser reflects the flag set by setters and
		// loadResultSet.
		if(updateUser == null) {
			return "";
		} else if(updateUser.equals("null")) {
			return "";
		} else {
			return this.updateUser;
		}
	}

	/**
	*	Sets the String value of updateUser.
	*	@param _updateUser String
	*/
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;

		this.updateUserModified = true;
		// Passing null marks the column null, leaving the same state as setNullUpdateUser; either
		// way the modified flag is raised so the NULL is written.
		this.updateUserNull = (this.updateUser == null);
	}

	/**
	*	Sets the null value of updateUser.
	*/
	public void setNullUpdateUser()
	{
		this.updateUser = null;

		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	*	Gets true if updateUser is null.
	*	@return boolean
	*/
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	/**
	*	Gets the String value of updateProgram.
	*	@return String
	*/
	public String getUpdateProgram()
	{
		// Same mapping as getUpdateUser: null and the text "null" both come back as "".
		if(updateProgram == null) {
			return "";
		} else if(updateProgram.equals("null")) {
			return "";
		} else {
			return this.updateProgram;
		}
	}

	/**
	*	Sets the String value of updateProgram.
	*	@param _updateProgram String
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;

		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	/**
	*	Sets the null value of updateProgram.
	*/
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;

		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	*	Gets true if updateProgram is null.
	*	@return boolean
	*/
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	/**
	*	Gets the long value of optimistLock.
	*	@return long
	*/
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	*	Sets the long value of optimistLock.
	*	@param _optimistLock long
	*/
	public void setOptimistLock(long _optimistLock)
	{
		// Changing this value changes which stored version update and delete will match in their
		// WHERE clause, and it does not by itself make update send a statement.
		this.optimistLock = _optimistLock;

		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	*	Sets the null value of optimistLock.
	*/
	public void setNullOptimistLock()
	{
		// A null lock is held as 0; update and delete still bind the 0 in their WHERE clause.
		this.optimistLock = 0;

		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	*	Gets the sum value of optimistLock.
	*	@param _connection java.sql.Connection
	*	@param _where String
	*	@return double
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		// Sums the version counters of the rows selected by _where; the result passes through
		// sumByCriteria as a double.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	*	Gets true if optimistLock is null.
	*	@return boolean
	*/
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	*	Gets the String value of codDevelop.
	*	@return String
	*/
	public String getCodDevelop()
	{
		// Like the other String getters, it maps null and the text "null" to "".
		if(codDevelop == null) {
			return "";
		} else if(codDevelop.equals("null")) {
			return "";
		} else {
			return this.codDevelop;
		}
	}

	/**
	*	Sets the String value of codDevelop.
	*	@param _codDevelop String
	*/
	public void setCodDevelop(String _codDevelop)
	{
		this.codDevelop = _codDevelop;

		this.codDevelopModified = true;
		this.codDevelopNull = (this.codDevelop == null);
	}

	/**
	*	Sets the null value of codDevelop.
	*/
	public void setNullCodDevelop()
	{
		this.codDevelop = null;

		this.codDevelopModified = true;
		this.codDevelopNull = true;
	}

	/**
	*	Gets true if codDevelop is null.
	*	@return boolean
	*/
	public boolean isNullCodDevelop()
	{
		return this.codDevelopNull;
	}

	/**
	*	Gets the long value of userId.
	*	@return long
	*/
	public long getUserId()
	{
		return this.userId;
	}

	/**
	*	Sets the long value of userId.
	*	@param _userId long
	*/
	public void setUserId(long _userId)
	{
		// Marks the column as present and modified, so the next insert or update includes USER_ID.
		this.userId = _userId;

		userIdModified = true;
		userIdNull = false;
	}

	/**
	*	Sets the null value of userId.
	*/
	public void setNullUserId()
	{
		this.userId = 0;

		userIdModified = true;
		userIdNull = true;
	}

	/**
	*	Gets the sum value of userId.
	*	@param _connection java.sql.Connection
	*	@param _where String
	*	@return double
	*/
	public static double sumUserId(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria with column USER_ID; a blank or null _where sums the whole
		// table.
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	/**
	*	Gets true if userId is null.
	*	@return boolean
	*/
	public boolean isNullUserId()
	{
		return this.userIdNull;
	}

	/**
	*	Gets the String value of nameType.
	*	@return String
	*/
	public String getNameType()
	{
		// Returns "" for a null field or the text "null"; otherwise returns the stored text
		// unchanged.
		if(nameType == null) {
			return "";
		} else if(nameType.equals("null")) {
			return "";
		} else {
			return this.nameType;
		}
	}

	/**
	*	Sets the String value of nameType.
	*	@param _nameType String
	*/
	public void setNameType(String _nameType)
	{
		this.nameType = _nameType;

		this.nameTypeModified = true;
		this.nameTypeNull = (this.nameType == null);
	}

	/**
	*	Sets the null value of nameType.
	*/
	public void setNullNameType()
	{
		this.nameType = null;

		this.nameTypeModified = true;
		this.nameTypeNull = true;
	}

	/**
	*	Gets true if nameType is null.
	*	@return boolean
	*/
	public boolean isNullNameType()
	{
		return this.nameTypeNull;
	}

	/**
	*	Gets the String value of processName.
	*	@return String
	*/
	public String getProcessName()
	{
		// Returns "" for a null field or the text "null"; isNullProcessName is the reliable null
		// test.
		if(processName == null) {
			return "";
		} else if(processName.equals("null")) {
			return "";
		} else {
			return this.processName;
		}
	}

	/**
	*	Sets the String value of processName.
	*	@param _processName String
	*/
	public void setProcessName(String _processName)
	{
		this.processName = _processName;

		this.processNameModified = true;
		this.processNameNull = (this.processName == null);
	}

	/**
	*	Sets the null value of processName.
	*/
	public void setNullProcessName()
	{
		this.processName = null;

		this.processNameModified = true;
		this.processNameNull = true;
	}

	/**
	*	Gets true if processName is null.
	*	@return boolean
	*/
	public boolean isNullProcessName()
	{
		return this.processNameNull;
	}

	/**
	*	Gets the long value of codModule.
	*	@return long
	*/
	public long getCodModule()
	{
		return this.codModule;
	}

	/**
	*	Sets the long value of codModule.
	*	@param _codModule long
	*/
	public void setCodModule(long _codModule)
	{
		// Stores the value, clears the null flag and raises the modified flag.
		this.codModule = _codModule;

		codModuleModified = true;
		codModuleNull = false;
	}

	/**
	*	Sets the null value of codModule.
	*/
	public void setNullCodModule()
	{
		this.codModule = 0;

		codModuleModified = true;
		codModuleNull = true;
	}

	/**
	*	Gets the sum value of codModule.
	*	@param _connection java.sql.Connection
	*	@param _where String
	*	@return double
	*/
	public static double sumCodModule(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria with column COD_MODULE.
		return sumByCriteria(_connection, _where, "COD_MODULE");
	}

	/**
	*	Gets true if codModule is null.
	*	@return boolean
	*/
	public boolean isNullCodModule()
	{
		return this.codModuleNull;
	}

	/**
	*	Gets the String value of processType.
	*	@return String
	*/
	public String getProcessType()
	{
		// Returns "" for a null field or the text "null".
		if(processType == null) {
			return "";
		} else if(processType.equals("null")) {
			return "";
		} else {
			return this.processType;
		}
	}

	/**
	*	Sets the String value of processType.
	*	@param _processType String
	*/
	public void setProcessType(String _processType)
	{
		this.processType = _processType;

		this.processTypeModified = true;
		this.processTypeNull = (this.processType == null);
	}

	/**
	*	Sets the null value of processType.
	*/
	public void setNullProcessType()
	{
		this.processType = null;

		this.processTypeModified = true;
		this.processTypeNull = true;
	}

	/**
	*	Gets true if processType is null.
	*	@return boolean
	*/
	public boolean isNullProcessType()
	{
		return this.processTypeNull;
	}

	/**
	*	Gets the long value of nameTypeXi18n.
	*	@return long
	*/
	public long getNameTypeXi18n()
	{
		return this.nameTypeXi18n;
	}

	/**
	*	Sets the long value of nameTypeXi18n.
	*	@param _nameTypeXi18n long
	*/
	public void setNameTypeXi18n(long _nameTypeXi18n)
	{
		// Stores the value, clears the null flag and raises the modified flag.
		this.nameTypeXi18n = _nameTypeXi18n;

		nameTypeXi18nModified = true;
		nameTypeXi18nNull = false;
	}

	/**
	*	Sets the null value of nameTypeXi18n.
	*/
	public void setNullNameTypeXi18n()
	{
		this.nameTypeXi18n = 0;

		nameTypeXi18nModified = true;
		nameTypeXi18nNull = true;
	}

	/**
	*	Gets the sum value of nameTypeXi18n.
	*	@param _connection java.sql.Connection
	*	@param _where String
	*	@return double
	*/
	public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria with column NAME_TYPE_XI18N.
		return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
	}

	/**
	*	Gets true if nameTypeXi18n is null.
	*	@return boolean
	*/
	public boolean isNullNameTypeXi18n()
	{
		return this.nameTypeXi18nNull;
	}

	/**
	*	Gets the String value of postProcessType.
	*	@return String
	*/
	public String getPostProcessType()
	{
		// Returns "" for a null field or the text "null".
		if(postProcessType == null) {
			return "";
		} else if(postProcessType.equals("null")) {
			return "";
		} else {
			return this.postProcessType;
		}
	}

	/**
	*	Sets the String value of postProcessType.
	*	@param _postProcessType String
	*/
	public void setPostProcessType(String _postProcessType)
	{
		this.postProcessType = _postProcessType;

		this.postProcessTypeModified = true;
		this.postProcessTypeNull = (this.postProcessType == null);
	}

	/**
	*	Sets the null value of postProcessType.
	*/
	public void setNullPostProcessType()
	{
		this.postProcessType = null;

		this.postProcessTypeModified = true;
		this.postProcessTypeNull = true;
	}

	/**
	*	Gets true if postProcessType is null.
	*	@return boolean
	*/
	public boolean isNullPostProcessType()
	{
		return this.postProcessTypeNull;
	}

	/**
	*	Gets the String value of postProcessName.
	*	@return String
	*/
	public String getPostProcessName()
	{
		// Returns "" for a null field or the text "null".
		if(postProcessName == null) {
			return "";
		} else if(postProcessName.equals("null")) {
			return "";
		} else {
			return this.postProcessName;
		}
	}

	/**
	*	Sets the String value of postProcessName.
	*	@param _postProcessName String
	*/
	public void setPostProcessName(String _postProcessName)
	{
		this.postProcessName = _postProcessName;

		this.postProcessNameModified = true;
		this.postProcessNameNull = (this.postProcessName == null);
	}

	/**
	*	Sets the null value of postProcessName.
	*/
	public void setNullPostProcessName()
	{
		this.postProcessName = null;

		this.postProcessNameModified = true;
		this.postProcessNameNull = true;
	}

	/**
	*	Gets true if postProcessName is null.
	*	@return boolean
	*/
	public boolean isNullPostProcessName()
	{
		return this.postProcessNameNull;
	}

	/**
	*	Gets the String value of codPanel.
	*	@return String
	*/
	public String getCodPanel()
	{
		// Returns "" for a null field or the text "null".
		if(codPanel == null) {
			return "";
		} else if(codPanel.equals("null")) {
			return "";
		} else {
			return this.codPanel;
		}
	}

	/**
	*	Sets the String value of codPanel.
	*	@param _codPanel String
	*/
	public void setCodPanel(String _codPanel)
	{
		this.codPanel = _codPanel;

		this.codPanelModified = true;
		this.codPanelNull = (this.codPanel == null);
	}

	/**
	*	Sets the null value of codPanel.
	*/
	public void setNullCodPanel()
	{
		this.codPanel = null;

		this.codPanelModified = true;
		this.codPanelNull = true;
	}

	/**
	*	Gets true if codPanel is null.
	*	@return boolean
	*/
	public boolean isNullCodPanel()
	{
		return this.codPanelNull;
	}

	/**
	 * Builds a new object through the public setters, so every column of the copy has its modified
	 * flag raised and a later insert or update on the copy writes all sixteen columns. Values are
	 * read through the getters, so String and date values arrive in the copy in the form the
	 * getters and setters give them, not copied field by field.
	 */
	public CenbdtWfActProcessName copy()
	{
		CenbdtWfActProcessName newObj = new CenbdtWfActProcessName();

		// The null flag, not the value, decides each branch, so a null long column is copied as
		// null and not as 0.
		if(this.idActPrcNameNull) {
			newObj.setNullIdActPrcName();
		} else {
			newObj.setIdActPrcName(this.getIdActPrcName());
		}

		if(this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			// Goes through setCreateDate, so the copied date gets the same simpleDateWithoutTime
			// treatment as a fresh set.
			newObj.setCreateDate(this.getCreateDate());
		}

		if(this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if(this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if(this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if(this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if(this.codDevelopNull) {
			newObj.setNullCodDevelop();
		} else {
			newObj.setCodDevelop(this.getCodDevelop());
		}

		if(this.userIdNull) {
			newObj.setNullUserId();
		} else {
			newObj.setUserId(this.getUserId());
		}

		if(this.nameTypeNull) {
			newObj.setNullNameType();
		} else {
			newObj.setNameType(this.getNameType());
		}

		if(this.processNameNull) {
			newObj.setNullProcessName();
		} else {
			newObj.setProcessName(this.getProcessName());
		}

		if(this.codModuleNull) {
			newObj.setNullCodModule();
		} else {
			newObj.setCodModule(this.getCodModule());
		}

		if(this.processTypeNull) {
			newObj.setNullProcessType();
		} else {
			newObj.setProcessType(this.getProcessType());
		}

		if(this.nameTypeXi18nNull) {
			newObj.setNullNameTypeXi18n();
		} else {
			newObj.setNameTypeXi18n(this.getNameTypeXi18n());
		}

		if(this.postProcessTypeNull) {
			newObj.setNullPostProcessType();
		} else {
			newObj.setPostProcessType(this.getPostProcessType());
		}

		if(this.postProcessNameNull) {
			newObj.setNullPostProcessName();
		} else {
			newObj.setPostProcessName(this.getPostProcessName());
		}

		if(this.codPanelNull) {
			newObj.setNullCodPanel();
		} else {
			newObj.setCodPanel(this.getCodPanel());
		}

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then counts as matching the stored row and the next update sends only later
	 * changes.
	 */
	protected void resetModifiedFlags()
	{
		this.idActPrcNameModified = false;

		this.createDateModified = false;

		this.updateDateModified = false;

		this.updateUserModified = false;

		this.updateProgramModified = false;

		this.optimistLockModified = false;

		this.codDevelopModified = false;

		this.userIdModified = false;

		this.nameTypeModified = false;

		this.processNameModified = false;

		this.codModuleModified = false;

		this.processTypeModified = false;

		this.nameTypeXi18nModified = false;

		this.postProcessTypeModified = false;

		this.postProcessNameModified = false;

		this.codPanelModified = false;

	}

	/**
	 * Called after a successful delete: with every column marked modified, a later insert on the
	 * same object lists every column.
	 */
	protected void setModifiedFlags()
	{
		this.idActPrcNameModified = true;

		this.createDateModified = true;

		this.updateDateModified = true;

		this.updateUserModified = true;

		this.updateProgramModified = true;

		this.optimistLockModified = true;

		this.codDevelopModified = true;

		this.userIdModified = true;

		this.nameTypeModified = true;

		this.processNameModified = true;

		this.codModuleModified = true;

		this.processTypeModified = true;

		this.nameTypeXi18nModified = true;

		this.postProcessTypeModified = true;

		this.postProcessNameModified = true;

		this.codPanelModified = true;

	}

	/**
	 * Builds the column list and the placeholder list from the modified columns in a fixed order,
	 * then binds values in exactly that order. The two sequences must stay aligned, or values land
	 * in the wrong columns. Always returns true; failures surface as SQLException.
	 */
	public boolean insert (Connection _connection) throws SQLException
	{
		// The capacities are initial sizes only; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(242);
		StringBuffer strValues = new StringBuffer(48);

		// The separator starts as a space and becomes a comma after the first entry. For example,
		// with only idActPrcName and processName modified the lists become `
		// "ID_ACT_PRC_NAME","PROCESS_NAME","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';

		if(this.idActPrcNameModified) {
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers, which makes the database
			// match them case-sensitively.
			strColumns.append('"');
			strColumns.append("ID_ACT_PRC_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.codDevelopModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DEVELOP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.nameTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.processNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROCESS_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.codModuleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MODULE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.processTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROCESS_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.nameTypeXi18nModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE_XI18N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.postProcessTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("POST_PROCESS_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.postProcessNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("POST_PROCESS_NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(this.codPanelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended no matter which flags are set, and the loop above never checks
		// optimistLockModified, so the column appears exactly once, always last.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(strColumns.length()+strValues.length()+50);
		strSentence.append("INSERT INTO CENBDT_WF_ACT_PROCESS_NAME(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// The bind index advances only for modified columns, mirroring the column list built
		// above.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.idActPrcNameModified) {
				if(this.idActPrcNameNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idActPrcName);
				}
				iIndex++;
			}

			if(this.createDateModified) {
				if(this.createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// The Date is wrapped in a Timestamp, so any time of day kept by the Extended
					// setters is sent to the column.
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}

			if(this.updateDateModified) {
				if(this.updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}

			if(this.updateUserModified) {
				if(this.updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}

			if(this.updateProgramModified) {
				if(this.updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}

			if(this.codDevelopModified) {
				if(this.codDevelopNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codDevelop);
				}
				iIndex++;
			}

			if(this.userIdModified) {
				if(this.userIdNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.userId);
				}
				iIndex++;
			}

			if(this.nameTypeModified) {
				if(this.nameTypeNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.nameType);
				}
				iIndex++;
			}

			if(this.processNameModified) {
				if(this.processNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.processName);
				}
				iIndex++;
			}

			if(this.codModuleModified) {
				if(this.codModuleNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codModule);
				}
				iIndex++;
			}

			if(this.processTypeModified) {
				if(this.processTypeNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.processType);
				}
				iIndex++;
			}

			if(this.nameTypeXi18nModified) {
				if(this.nameTypeXi18nNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nameTypeXi18n);
				}
				iIndex++;
			}

			if(this.postProcessTypeModified) {
				if(this.postProcessTypeNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.postProcessType);
				}
				iIndex++;
			}

			if(this.postProcessNameModified) {
				if(this.postProcessNameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.postProcessName);
				}
				iIndex++;
			}

			if(this.codPanelModified) {
				if(this.codPanelNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codPanel);
				}
				iIndex++;
			}

			// The lock is always written as 1, and the object is set to match, so a following
			// update or delete finds the new row under version 1.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			// The finally block closes the statement whether or not the insert fails. Flags are
			// reset only after success, so a failed insert leaves them intact for a retry.
			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Uses the fixed SQL_INSERT_ALL and binds all sixteen parameters whatever the modified flags
	 * say; the null flags alone choose between NULL and the value.
	 */
	public boolean insertAll (Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(this.idActPrcNameNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idActPrcName);
			}
			iIndex++;

			if(this.createDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;

			if(this.updateDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;

			if(this.updateUserNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;

			if(this.updateProgramNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;

			if(this.codDevelopNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codDevelop);
			}
			iIndex++;

			if(this.userIdNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.userId);
			}
			iIndex++;

			if(this.nameTypeNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.nameType);
			}
			iIndex++;

			if(this.processNameNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.processName);
			}
			iIndex++;

			if(this.codModuleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codModule);
			}
			iIndex++;

			if(this.processTypeNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.processType);
			}
			iIndex++;

			if(this.nameTypeXi18nNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nameTypeXi18n);
			}
			iIndex++;

			if(this.postProcessTypeNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.postProcessType);
			}
			iIndex++;

			if(this.postProcessNameNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.postProcessName);
			}
			iIndex++;

			if(this.codPanelNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codPanel);
			}
			iIndex++;

			// Parameter 16 is OPTIMIST_LOCK, forced to 1 exactly as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Puts only modified columns in the SET list, then always adds the next lock value. When none
	 * of the fifteen data columns is modified it returns true without running any SQL, and the
	 * lock stays unchanged.
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(274);
		char cFirstTime = ' ';
		// optimistLockModified is never checked, so calling setOptimistLock alone does not make
		// update send a statement.
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if(this.idActPrcNameModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ACT_PRC_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.codDevelopModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DEVELOP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.nameTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.processNameModified) {
			strSet.append(cFirstTime);
			strSet.append("PROCESS_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.codModuleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.processTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("PROCESS_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.nameTypeXi18nModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE_XI18N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.postProcessTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("POST_PROCESS_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.postProcessNameModified) {
			strSet.append(cFirstTime);
			strSet.append("POST_PROCESS_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(this.codPanelModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PANEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment is always the last SET item, matching the bind order used below.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(strSet.length()+82);
			strSentence.append("UPDATE CENBDT_WF_ACT_PROCESS_NAME SET ");
			strSentence.append(strSet);
			// The filter uses the object's current id and lock, so the row is changed only if its
			// stored version still equals the one this object last read or wrote.
			strSentence.append(" WHERE ID_ACT_PRC_NAME=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Bind order is the modified columns in SET order, then the next lock, the id and
				// the current lock for the WHERE clause.
				if(this.idActPrcNameModified)  {
						if (this.idActPrcNameNull) {
							psUpdate.setNull(iIndex,Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex,this.idActPrcName);
						}
						iIndex++;
					}

				if(this.createDateModified)  {
						if (this.createDateNull) {
							psUpdate.setNull(iIndex,Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
						}
						iIndex++;
					}

				if(this.updateDateModified)  {
						if (this.updateDateNull) {
							psUpdate.setNull(iIndex,Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
						}
						iIndex++;
					}

				if(this.updateUserModified)  {
						if (this.updateUserNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.updateUser);
						}
						iIndex++;
					}

				if(this.updateProgramModified)  {
						if (this.updateProgramNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.updateProgram);
						}
						iIndex++;
					}

				if(this.codDevelopModified)  {
						if (this.codDevelopNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.codDevelop);
						}
						iIndex++;
					}

				if(this.userIdModified)  {
						if (this.userIdNull) {
							psUpdate.setNull(iIndex,Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex,this.userId);
						}
						iIndex++;
					}

				if(this.nameTypeModified)  {
						if (this.nameTypeNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.nameType);
						}
						iIndex++;
					}

				if(this.processNameModified)  {
						if (this.processNameNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.processName);
						}
						iIndex++;
					}

				if(this.codModuleModified)  {
						if (this.codModuleNull) {
							psUpdate.setNull(iIndex,Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex,this.codModule);
						}
						iIndex++;
					}

				if(this.processTypeModified)  {
						if (this.processTypeNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.processType);
						}
						iIndex++;
					}

				if(this.nameTypeXi18nModified)  {
						if (this.nameTypeXi18nNull) {
							psUpdate.setNull(iIndex,Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex,this.nameTypeXi18n);
						}
						iIndex++;
					}

				if(this.postProcessTypeModified)  {
						if (this.postProcessTypeNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.postProcessType);
						}
						iIndex++;
					}

				if(this.postProcessNameModified)  {
						if (this.postProcessNameNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.postProcessName);
						}
						iIndex++;
					}

				if(this.codPanelModified)  {
						if (this.codPanelNull) {
							psUpdate.setNull(iIndex,Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex,this.codPanel);
						}
						iIndex++;
					}

				// the optimistic lock counter cycles from 1 to 99
				if(this.optimistLock < 99) {
					// Examples: a lock of 5 becomes 6, and 99 wraps to 1; any value of 99 or more,
					// including one above 99, becomes 1.
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE id uses the in-memory idActPrcName, which is also the value bound in
				// SET when the id was modified.
				psUpdate.setLong(iIndex,this.idActPrcName);
				iIndex++;

				psUpdate.setLong(iIndex,this.optimistLock);

				// Zero rows means no row has this id with this lock, either because the row was
				// removed or because another writer advanced its version; the exception stops the
				// caller from assuming the write happened.
				if(psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACT_PROCESS_NAME");
				}
			} finally {
				if(psUpdate != null) {
					psUpdate.close();
				}
			}

			// The object adopts the new lock only after the row was updated, so a failed update
			// leaves the old version in place for a reload or retry.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row whose id and lock match this object and throws
	 * GcgcCorruptedRegisterException when none does. The object's field values are kept after a
	 * successful delete.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.idActPrcName);
			iIndex++;

			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACT_PROCESS_NAME");
			}
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
	
		// Marking every column modified lets the same object be inserted again with all its
		// values.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given id, or null when no row has it; only the first row
	 * returned is used.
	 */
	public static CenbdtWfActProcessName read(Connection _connection, long _idActPrcName) throws SQLException
	{
		CenbdtWfActProcessName refCenbdtWfActProcessName = new CenbdtWfActProcessName();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idActPrcName);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		
		// rs.next() tells a missing row apart from a found one, and the null return is the only
		// signal of absence.
		if (rs.next()) {
			refCenbdtWfActProcessName.loadResultSet(rs);
		} else {
			refCenbdtWfActProcessName = null;
		}
		ps.close();
		
		return refCenbdtWfActProcessName;
	}

	/**
	 * Fills every field and null flag from the current row of _rs by column name, so the result
	 * set must contain all sixteen columns, as a SELECT * does. The caller must already have
	 * placed the cursor on a row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idActPrcName = _rs.getLong("ID_ACT_PRC_NAME");
		// wasNull must come straight after each get, because it reports only the most recent
		// column read.
		this.idActPrcNameNull = _rs.wasNull();
		// getDate is called twice and the second result is copied into a new Date. The wasNull
		// check that follows refers to that last getDate call, so the null flag still matches the
		// column.
		if(_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null) {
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
		this.processName = _rs.getString("PROCESS_NAME");
		this.processNameNull = _rs.wasNull();
		this.codModule = _rs.getLong("COD_MODULE");
		this.codModuleNull = _rs.wasNull();
		this.processType = _rs.getString("PROCESS_TYPE");
		this.processTypeNull = _rs.wasNull();
		this.nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
		this.nameTypeXi18nNull = _rs.wasNull();
		this.postProcessType = _rs.getString("POST_PROCESS_TYPE");
		this.postProcessTypeNull = _rs.wasNull();
		this.postProcessName = _rs.getString("POST_PROCESS_NAME");
		this.postProcessNameNull = _rs.wasNull();
		this.codPanel = _rs.getString("COD_PANEL");
		this.codPanelNull = _rs.wasNull();
		// After loading, the object counts as unmodified, so a following update sends nothing
		// until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort verbatim after WHERE and ORDER BY, skipping each when it is null or
	 * blank. Every matching row is loaded into the Vector before returning, and an empty Vector
	 * means no match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACT_PROCESS_NAME ";

		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if(_sort != null && _sort.trim().length() > 0) {
			// Any extra spaces produced by this concatenation do not affect the SQL.
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfActProcessNamees = new Vector();
		while(ls_rs.next()) {
			CenbdtWfActProcessName myCenbdtWfActProcessName = new CenbdtWfActProcessName();
			myCenbdtWfActProcessName.loadResultSet(ls_rs);
			myCenbdtWfActProcessNamees.addElement(myCenbdtWfActProcessName);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfActProcessNamees;
	}

	/**
	 * Same query building as search, but rows are loaded one at a time by the returned
	 * SQLIterator. The Statement stays open and is closed only by the iterator's close, so callers
	 * must call close when done.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACT_PROCESS_NAME ";

		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row, so an empty result is known
		// before the first hasNext call.
		ISQLIterator itCenbdtWfActProcessNamees = new SQLIterator(ls_rs);
		return itCenbdtWfActProcessNamees;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACT_PROCESS_NAME ";

		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields one row, so next() is not checked here.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the public sum methods. When no rows match, SUM is SQL NULL and getDouble returns
	 * 0, so a zero result can mean either an empty selection or a true sum of zero.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACT_PROCESS_NAME ";

		if(_where != null && _where.trim().length() > 0) {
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
	 * _function and _columnName are concatenated into the SQL. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver gives
	 * them, and null comes back when no row is read or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACT_PROCESS_NAME ";

		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				// The Date keeps the Timestamp's full millisecond value, including the time of
				// day.
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Passes MAX into functionByCriteria, so the result type depends on the column, for
		// example Double for a numeric column or Date for a date column.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the sequence CENBDT_SEQ_WF_ACT_PROCESS_NAME and stores it through
	 * setIdActPrcName, which also marks the id modified for the coming insert. If the query
	 * returns no row, the id is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_WF_ACT_PROCESS_NAME.NEXTVAL FROM DUAL");

			if(rs.next()) {
				setIdActPrcName(rs.getLong(1));
			}
			rs.close();
		} finally {
			if(st != null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool and returns it in finally, so the connection goes back to
	 * the pool even when the sequence query fails.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if(conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	*	Implements a Iterator of CenbdtWfActProcessName.
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * rs is the open result set, and ne holds the outcome of the last rs.next(), so it says
		 * whether the cursor is on an unread row.
		 */
		ResultSet rs;
		boolean ne;

		/**
		 * Advancing here puts the cursor on the first row, so hasNext can answer without moving
		 * the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		/**
		 * Loads the row under the cursor, then advances, so ne always describes the row the next
		 * call will return. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext()) {
				CenbdtWfActProcessName myCenbdtWfActProcessName = new CenbdtWfActProcessName();
				myCenbdtWfActProcessName.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfActProcessName;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the Statement opened by searchIterator, found through the result set, and
			// then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}

}
