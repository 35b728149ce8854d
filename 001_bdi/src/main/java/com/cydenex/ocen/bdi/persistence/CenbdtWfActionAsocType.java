package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Java Business Model persistence for the table CENBDT_WF_ACTION_ASOC_TYPE
 *
 * The use of null values is done by flags kept for every column
 */
public class CenbdtWfActionAsocType {

	/**
	 * Constant value. SQL to insert a new register in the table CENBDT_WF_ACTION_ASOC_TYPE
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_ASOC_TYPE(ID_ASOC_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Constant value. SQL to delete the register in the table CENBDT_WF_ACTION_ASOC_TYPE
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_ASOC_TYPE WHERE ID_ASOC_TYPE=? AND OPTIMIST_LOCK=?";

	/**
	 * Constant value. SQL to read the register in the table CENBDT_WF_ACTION_ASOC_TYPE
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TYPE WHERE ID_ASOC_TYPE=?";
	
	

	/**
	 * Internal representation of the column ID_ASOC_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * This field is a PK
	*/
	private long idAsocType;

	/**
	 * Defines if the column ID_ASOC_TYPE is null
	 */
	private boolean idAsocTypeNull = true;

	/**
	 * Modification flag for column ID_ASOC_TYPE
	 */
	private boolean idAsocTypeModified = false;


	/**
	 * Internal representation of the column CREATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private Date createDate;

	/**
	 * Defines if the column CREATE_DATE is null
	 */
	private boolean createDateNull = true;

	/**
	 * Modification flag for column CREATE_DATE
	 */
	private boolean createDateModified = false;


	/**
	 * Internal representation of the column UPDATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private Date updateDate;

	/**
	 * Defines if the column UPDATE_DATE is null
	 */
	private boolean updateDateNull = true;

	/**
	 * Modification flag for column UPDATE_DATE
	 */
	private boolean updateDateModified = false;


	/**
	 * Internal representation of the column UPDATE_USER of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private String updateUser;

	/**
	 * Defines if the column UPDATE_USER is null
	 */
	private boolean updateUserNull = true;

	/**
	 * Modification flag for column UPDATE_USER
	 */
	private boolean updateUserModified = false;


	/**
	 * Internal representation of the column UPDATE_PROGRAM of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private String updateProgram;

	/**
	 * Defines if the column UPDATE_PROGRAM is null
	 */
	private boolean updateProgramNull = true;

	/**
	 * Modification flag for column UPDATE_PROGRAM
	 */
	private boolean updateProgramModified = false;


	/**
	 * Internal representation of the column OPTIMIST_LOCK of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private long optimistLock;

	/**
	 * Defines if the column OPTIMIST_LOCK is null
	 */
	private boolean optimistLockNull = true;

	/**
	 * Modification flag for column OPTIMIST_LOCK
	 */
	private boolean optimistLockModified = false;


	/**
	 * Internal representation of the column COD_DEVELOP of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private String codDevelop;

	/**
	 * Defines if the column COD_DEVELOP is null
	 */
	private boolean codDevelopNull = true;

	/**
	 * Modification flag for column COD_DEVELOP
	 */
	private boolean codDevelopModified = false;


	/**
	 * Internal representation of the column USER_ID of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private long userId;

	/**
	 * Defines if the column USER_ID is null
	 */
	private boolean userIdNull = true;

	/**
	 * Modification flag for column USER_ID
	 */
	private boolean userIdModified = false;


	/**
	 * Internal representation of the column NAME_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private String nameType;

	/**
	 * Defines if the column NAME_TYPE is null
	 */
	private boolean nameTypeNull = true;

	/**
	 * Modification flag for column NAME_TYPE
	 */
	private boolean nameTypeModified = false;


	/**
	 * Internal representation of the column NAME_TYPE_XI18N of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	*/
	private long nameTypeXi18n;

	/**
	 * Defines if the column NAME_TYPE_XI18N is null
	 */
	private boolean nameTypeXi18nNull = true;

	/**
	 * Modification flag for column NAME_TYPE_XI18N
	 */
	private boolean nameTypeXi18nModified = false;


	/**
	 * Get the value of the column ID_ASOC_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @return Returns the last value in the column or 0 if the column is null
	 */
	public long getIdAsocType() {
		return this.idAsocType;
	}

	/**
	 * Set the value of the column ID_ASOC_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @param _idAsocType Value to be set in this column
	 */
	public void setIdAsocType(long _idAsocType) {
		this.idAsocType = _idAsocType;
		this.idAsocTypeModified = true;
		this.idAsocTypeNull = false;
	}

	/**
	 * Set the value of the column ID_ASOC_TYPE to NULL
	 * Mapped with the Java type long
	 */
	public void setNullIdAsocType() {
		this.idAsocType = 0;
		this.idAsocTypeModified = true;
		this.idAsocTypeNull = true;
	}

	/**
	 * Ask for the sum of the column ID_ASOC_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to perform the function
	 * @param _where Criterion to be applied in the search
	 * @return Returns the sum of the column ID_ASOC_TYPE
	 * @throws SQLException Exception in case of error accesing the database
	 */
	public static double sumIdAsocType(java.sql.Connection _connection, String _where) throws SQLException {
		return CenbdtWfActionAsocType.sumByCriteria(_connection, _where, "ID_ASOC_TYPE");
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullIdAsocType() {
		return this.idAsocTypeNull;
	}

	/**
	 * Get the value of the column CREATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type java.sql.Date
	 *
	 * @return Returns the last value in the column or null if the column is null
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Set the value of the column CREATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE without the time fields
	 * Mapped with the Java type java.sql.Date
	 *
	 * @param _createDate Value to be set in this column
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Set the value of the column CREATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE including the time fields
	 * Mapped with the Java type java.sql.Date
	 *
	 * @param _createDate Value to be set in this column
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}


	/**
	 * Set the value of the column CREATE_DATE to NULL
	 * Mapped with the Java type java.sql.Date
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	/**
	 * Get the value of the column UPDATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type java.sql.Date
	 *
	 * @return Returns the last value in the column or null if the column is null
	 */
	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Set the value of the column UPDATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE without the time fields
	 * Mapped with the Java type java.sql.Date
	 *
	 * @param _updateDate Value to be set in this column
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Set the value of the column UPDATE_DATE of the table CENBDT_WF_ACTION_ASOC_TYPE including the time fields
	 * Mapped with the Java type java.sql.Date
	 *
	 * @param _updateDate Value to be set in this column
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}


	/**
	 * Set the value of the column UPDATE_DATE to NULL
	 * Mapped with the Java type java.sql.Date
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * Get the value of the column UPDATE_USER of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @return Returns the last value in the column or an empty string of the SQL column if is null
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) return "";
		if (this.updateUser.equals("null")) return "";
		return this.updateUser;
	}

	/**
	 * Set the value of the column UPDATE_USER of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @param _updateUser Value to be set in this column
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}


	/**
	 * Set the value of the column UPDATE_USER to NULL
	 * Mapped with the Java type String
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Get the value of the column UPDATE_PROGRAM of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @return Returns the last value in the column or an empty string of the SQL column if is null
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) return "";
		if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	/**
	 * Set the value of the column UPDATE_PROGRAM of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @param _updateProgram Value to be set in this column
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}


	/**
	 * Set the value of the column UPDATE_PROGRAM to NULL
	 * Mapped with the Java type String
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/**
	 * Get the value of the column OPTIMIST_LOCK of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @return Returns the last value in the column or 0 if the column is null
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Set the value of the column OPTIMIST_LOCK of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @param _optimistLock Value to be set in this column
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Set the value of the column OPTIMIST_LOCK to NULL
	 * Mapped with the Java type long
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Ask for the sum of the column OPTIMIST_LOCK of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to perform the function
	 * @param _where Criterion to be applied in the search
	 * @return Returns the sum of the column OPTIMIST_LOCK
	 * @throws SQLException Exception in case of error accesing the database
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return CenbdtWfActionAsocType.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Get the value of the column COD_DEVELOP of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @return Returns the last value in the column or an empty string of the SQL column if is null
	 */
	public String getCodDevelop() {
		if (this.codDevelop == null) return "";
		if (this.codDevelop.equals("null")) return "";
		return this.codDevelop;
	}

	/**
	 * Set the value of the column COD_DEVELOP of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @param _codDevelop Value to be set in this column
	 */
	public void setCodDevelop(String _codDevelop) {
		this.codDevelop = _codDevelop;
		this.codDevelopModified = true;
		this.codDevelopNull = (this.codDevelop == null);
	}


	/**
	 * Set the value of the column COD_DEVELOP to NULL
	 * Mapped with the Java type String
	 */
	public void setNullCodDevelop() {
		this.codDevelop = null;
		this.codDevelopModified = true;
		this.codDevelopNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullCodDevelop() {
		return this.codDevelopNull;
	}

	/**
	 * Get the value of the column USER_ID of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @return Returns the last value in the column or 0 if the column is null
	 */
	public long getUserId() {
		return this.userId;
	}

	/**
	 * Set the value of the column USER_ID of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @param _userId Value to be set in this column
	 */
	public void setUserId(long _userId) {
		this.userId = _userId;
		this.userIdModified = true;
		this.userIdNull = false;
	}

	/**
	 * Set the value of the column USER_ID to NULL
	 * Mapped with the Java type long
	 */
	public void setNullUserId() {
		this.userId = 0;
		this.userIdModified = true;
		this.userIdNull = true;
	}

	/**
	 * Ask for the sum of the column USER_ID of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to perform the function
	 * @param _where Criterion to be applied in the search
	 * @return Returns the sum of the column USER_ID
	 * @throws SQLException Exception in case of error accesing the database
	 */
	public static double sumUserId(java.sql.Connection _connection, String _where) throws SQLException {
		return CenbdtWfActionAsocType.sumByCriteria(_connection, _where, "USER_ID");
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullUserId() {
		return this.userIdNull;
	}

	/**
	 * Get the value of the column NAME_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @return Returns the last value in the column or an empty string of the SQL column if is null
	 */
	public String getNameType() {
		if (this.nameType == null) return "";
		if (this.nameType.equals("null")) return "";
		return this.nameType;
	}

	/**
	 * Set the value of the column NAME_TYPE of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type String
	 *
	 * @param _nameType Value to be set in this column
	 */
	public void setNameType(String _nameType) {
		this.nameType = _nameType;
		this.nameTypeModified = true;
		this.nameTypeNull = (this.nameType == null);
	}


	/**
	 * Set the value of the column NAME_TYPE to NULL
	 * Mapped with the Java type String
	 */
	public void setNullNameType() {
		this.nameType = null;
		this.nameTypeModified = true;
		this.nameTypeNull = true;
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullNameType() {
		return this.nameTypeNull;
	}

	/**
	 * Get the value of the column NAME_TYPE_XI18N of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @return Returns the last value in the column or 0 if the column is null
	 */
	public long getNameTypeXi18n() {
		return this.nameTypeXi18n;
	}

	/**
	 * Set the value of the column NAME_TYPE_XI18N of the table CENBDT_WF_ACTION_ASOC_TYPE
	 * Mapped with the Java type long
	 *
	 * @param _nameTypeXi18n Value to be set in this column
	 */
	public void setNameTypeXi18n(long _nameTypeXi18n) {
		this.nameTypeXi18n = _nameTypeXi18n;
		this.nameTypeXi18nModified = true;
		this.nameTypeXi18nNull = false;
	}

	/**
	 * Set the value of the column NAME_TYPE_XI18N to NULL
	 * Mapped with the Java type long
	 */
	public void setNullNameTypeXi18n() {
		this.nameTypeXi18n = 0;
		this.nameTypeXi18nModified = true;
		this.nameTypeXi18nNull = true;
	}

	/**
	 * Ask for the sum of the column NAME_TYPE_XI18N of the table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to perform the function
	 * @param _where Criterion to be applied in the search
	 * @return Returns the sum of the column NAME_TYPE_XI18N
	 * @throws SQLException Exception in case of error accesing the database
	 */
	public static double sumNameTypeXi18n(java.sql.Connection _connection, String _where) throws SQLException {
		return CenbdtWfActionAsocType.sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
	}

	/**
	 * Gets the value of the field whether is null or not.
	 *
	 * @return Is null ?
	 */
	public boolean isNullNameTypeXi18n() {
		return this.nameTypeXi18nNull;
	}

	/**
	 * Clones this business object
	 * @return A copy of CenbdtWfActionAsocType
	 */
	public CenbdtWfActionAsocType copy() {
		CenbdtWfActionAsocType newObj = new CenbdtWfActionAsocType();
		if ( this.idAsocTypeNull )
			newObj.setNullIdAsocType();
		else
			newObj.setIdAsocType(this.getIdAsocType());
		if ( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if ( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if ( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if ( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if ( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if ( this.codDevelopNull )
			newObj.setNullCodDevelop();
		else
			newObj.setCodDevelop(this.getCodDevelop());
		if ( this.userIdNull )
			newObj.setNullUserId();
		else
			newObj.setUserId(this.getUserId());
		if ( this.nameTypeNull )
			newObj.setNullNameType();
		else
			newObj.setNameType(this.getNameType());
		if ( this.nameTypeXi18nNull )
			newObj.setNullNameTypeXi18n();
		else
			newObj.setNameTypeXi18n(this.getNameTypeXi18n());
		return newObj;
	}

	/**
	 * Set all the modification flags of the columns to false
	 */
	protected void resetModifiedFlags() {
		this.idAsocTypeModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.codDevelopModified = false;
		this.userIdModified = false;
		this.nameTypeModified = false;
		this.nameTypeXi18nModified = false;
	}

	/**
	 * Set all the modification flags of the columns to true
	 */
	protected void setModifiedFlags() {
		this.idAsocTypeModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.codDevelopModified = true;
		this.userIdModified = true;
		this.nameTypeModified = true;
		this.nameTypeXi18nModified = true;
	}

	/**
	 * Make an insert of this object in the database. Only modified/null fields are used.
	 * The value of the optimist lock after the insert is 1
	 * After the operation all fields are marked as unmodified.
	 *
	 * @param _connection Connection to use to perform the operation
	 * @return Returns true when the insert is done
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public boolean insert(java.sql.Connection _connection) throws SQLException {
		java.lang.StringBuffer strColumns = new java.lang.StringBuffer(144);
		java.lang.StringBuffer strValues = new java.lang.StringBuffer(30);
		char cFirstTime = ' ';
		if (this.idAsocTypeModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ASOC_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codDevelopModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DEVELOP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.userIdModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nameTypeModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nameTypeXi18nModified)	{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME_TYPE_XI18N");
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
		// Order of columns in the result set ps is important
		//   New columns should be added with a new ifs at the end of the correct
		//   place in the structure of the table.
		//   And in the same order, add the column in the insert of the resultset.
		java.lang.StringBuffer strSentence = new java.lang.StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACTION_ASOC_TYPE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try	{
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idAsocTypeModified)	{
				if (this.idAsocTypeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idAsocType);
				iIndex++;
			}
			if (this.createDateModified)	{
				if (this.createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (this.updateDateModified)	{
				if (this.updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (this.updateUserModified)	{
				if (this.updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if (this.updateProgramModified)	{
				if (this.updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if (this.codDevelopModified)	{
				if (this.codDevelopNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codDevelop);
				iIndex++;
			}
			if (this.userIdModified)	{
				if (this.userIdNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.userId);
				iIndex++;
			}
			if (this.nameTypeModified)	{
				if (this.nameTypeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.nameType);
				iIndex++;
			}
			if (this.nameTypeXi18nModified)	{
				if (this.nameTypeXi18nNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nameTypeXi18n);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

    /**
     * Make an insert of this object in the database. All fields are used.
     * The value of the optimist lock after the insert is 1
     * After the operation all fields are marked as unmodified.
     *
     * @param _connection Connection to use to perform the operation
     * @return Returns true when the insert is done
     * @throws SQLException Exception in case of error accessing the database
     */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try	{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idAsocTypeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idAsocType);
			iIndex++;
			if (this.createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (this.codDevelopNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codDevelop);
			iIndex++;
			if (this.userIdNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.userId);
			iIndex++;
			if (this.nameTypeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.nameType);
			iIndex++;
			if (this.nameTypeXi18nNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nameTypeXi18n);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Make an update of this object in the database. Only the modified/null fields are used
	 * and only if the optimist lock in the database and object are the same.
	 * If the optimist lock in the object is 99 or more then after the operation is 1. In other case increase 1
	 * After the operation, all fields are marked as unmodified.
	 *
	 * @param _connection	Connection to use to perform the operation
	 * @return Returns true; if no column was modified nothing is updated
	 * @throws SQLException Exception in case of error accessing the database
	 * @throws GcgcCorruptedRegisterException If no row is affected by the update this exception is thrown
	*/
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Make SET fields of the UPDATE statement
		java.lang.StringBuffer strSet = new java.lang.StringBuffer(164);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (this.idAsocTypeModified)	{
			strSet.append(cFirstTime);
			strSet.append("ID_ASOC_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified)	{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified)	{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified)	{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified)	{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codDevelopModified)	{
			strSet.append(cFirstTime);
			strSet.append("COD_DEVELOP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.userIdModified)	{
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nameTypeModified)	{
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nameTypeXi18nModified)	{
			strSet.append(cFirstTime);
			strSet.append("NAME_TYPE_XI18N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Order of columns in the result set ps is important
		//   and the New columns should be added at the end of the correct
		//   place in the structure of the table.
		if (hasColumnToUpdate)	{
			java.lang.StringBuffer strSentence = new java.lang.StringBuffer(79+strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ACTION_ASOC_TYPE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ASOC_TYPE=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try	{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idAsocTypeModified)	{
					if (this.idAsocTypeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idAsocType);
					iIndex++;
				}
				if (this.createDateModified)	{
					if (this.createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (this.updateDateModified)	{
					if (this.updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (this.updateUserModified)	{
					if (this.updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (this.updateProgramModified)	{
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (this.codDevelopModified)	{
					if (this.codDevelopNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codDevelop);
					iIndex++;
				}
				if (this.userIdModified)	{
					if (this.userIdNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.userId);
					iIndex++;
				}
				if (this.nameTypeModified)	{
					if (this.nameTypeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nameType);
					iIndex++;
				}
				if (this.nameTypeXi18nModified)	{
					if (this.nameTypeXi18nNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nameTypeXi18n);
					iIndex++;
				}
				if (this.optimistLock < 99L)
				lNextOptimistLock = this.optimistLock + 1L;
				else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idAsocType);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)	{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ASOC_TYPE");
				}
			}
			finally {
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes this register from the database. It is only deleted if the optimist lock in the database and this object is the same.
	 * There isn't verification for referenced tables. The caller is which has the responsibility to make him.
	 * After the operation, all fields are marked as modified.
	 *
	 * @param _connection Connection to use to perform the operation
	 * @return Returns true when the delete is done
	 * @throws SQLException Exception in case of error accesing the database
	 * @throws GcgcCorruptedRegisterException If no row is affected by the delete this exception is thrown
	*/
	public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try	{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idAsocType);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)	{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ASOC_TYPE");
			}
		}
		finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the table CENBDT_WF_ACTION_ASOC_TYPE from the database to load a CenbdtWfActionAsocType with all
	 * the values and return an instance of it.
	 *
	 * @param _connection Connection to use to perform the operation
	 * @param _idAsocType Value for PK of the CenbdtWfActionAsocType to be read
	 * @return Returns an instance of CenbdtWfActionAsocType with the data of the register, or null if it doesn't exist
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public static CenbdtWfActionAsocType read(java.sql.Connection _connection, long _idAsocType) throws SQLException {
		CenbdtWfActionAsocType refCenbdtWfActionAsocType = new CenbdtWfActionAsocType();
		java.sql.PreparedStatement	ps = null;
		int iIndex = 1;
		ps	= _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAsocType);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCenbdtWfActionAsocType.loadResultSet(rs);
		} else {
			refCenbdtWfActionAsocType = null;
		}
		ps.close();
		return refCenbdtWfActionAsocType;
	}

	/**
	 * Load the data of a row in the current corresponding fields of the CenbdtWfActionAsocType object.
	 * It is used from the read method and from the search method to fill the values
	 *
	 * @param _rs ResultSet of the row that is wanted to load in the bean
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
		this.idAsocType = _rs.getLong("ID_ASOC_TYPE"); 	this.idAsocTypeNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) 
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) 
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER"); 	this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM"); 	this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); 	this.optimistLockNull = _rs.wasNull();
		this.codDevelop = _rs.getString("COD_DEVELOP"); 	this.codDevelopNull = _rs.wasNull();
		this.userId = _rs.getLong("USER_ID"); 	this.userIdNull = _rs.wasNull();
		this.nameType = _rs.getString("NAME_TYPE"); 	this.nameTypeNull = _rs.wasNull();
		this.nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N"); 	this.nameTypeXi18nNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Perform a search in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the search
	 * @param _where String with the criterion for the search
	 * @param _sort String with sort criterion
	 * @return Returns a Vector with all the results
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement =  _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtWfActionAsocTypees = new java.util.Vector();
		while (ls_rs.next()) {
			CenbdtWfActionAsocType myCenbdtWfActionAsocType = new CenbdtWfActionAsocType();
			myCenbdtWfActionAsocType.loadResultSet(ls_rs);
			myCenbdtWfActionAsocTypees.addElement(myCenbdtWfActionAsocType);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfActionAsocTypees;
	}

	/**
	 * Iterates over the results from the database using an isf.persistence.ISQLIterator and return it
	 * Caller must close the iterator to close the SQL cursor and its statement.
	 *
	 * @param _connection Connection to use to exeecute the query
	 * @param _where String with the criterion for the search
	 * @param _sort String with sort criterion
	 * @return ISQLIterator iterator for the result
	 * @throws SQLException Exception in case of error accessing the database
	*/
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement =  _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfActionAsocTypees = new SQLIterator(ls_rs);
		return itCenbdtWfActionAsocTypees;
	}

	/**
	 * Do a count SQL function in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the count(*)
	 * @param _where String with the criterion for the search
	 * @return Returns the result of the count(*)
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_ASOC_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement =  _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Do a SUM SQL function in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the SUM function
	 * @param _where String with the criterion for the search
	 * @param _columnName Column name of the table with numeric values.
	 * @return Returns the result of the SUM
	 * @throws SQLException Exception in case of error accesing the database
	*/
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_ASOC_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement =  _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Do a SQL function in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the function
	 * @param _where String with the criterion for the search
	 * @param _columnName Column name of the table with values.
	 * @param _function Aggregate function to use over the query
	 * @return Returns the result of the function
	 * @throws SQLException Exception in case of error accesing the database
	*/
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_ASOC_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement =  _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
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
	 * Do a MAX SQL function in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the MAX function
	 * @param _where String with the criterion for the search
	 * @param _columnName Column name of the table with values.
	 * @return Returns the result of the MAX
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Do a MIN SQL function in the database table CENBDT_WF_ACTION_ASOC_TYPE
	 *
	 * @param _connection Connection to use to execute the MIN function
	 * @param _where String with the criterion for the search
	 * @param _columnName Column name of the table with values.
	 * @return Returns the result of the MIN
	 * @throws SQLException Exception in case of error accesing the database
	*/
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

    /**
     * Assign a new ID for this object, obtained from the default sequence generator
     * using the sequence CENBDT_SEQ_WF_ACTION_ASOC_TYPE.
     * The retrieved ID is set into the ID of this object, so that the client can use it to call the insert method.
     *
     * @param _connection Connection to be used for the call to the database
	 * @throws SQLException Exception in case of error accesing the database
     */
	public void newId(java.sql.Connection _connection) throws SQLException {
		setIdAsocType(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_ASOC_TYPE", getClass().getName(), _connection));
	}

    /**
     * Assign a new ID for this object, obtained from the default sequence generator
     * using a connection taken from the pool.
     * The retrieved ID is set into the ID of this object, so that the client can use it to call the insert method.
     *
	 * @throws SQLException Exception in case of error accesing the database
     */
    public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally	{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Internal class for database iteration
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;
		public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtWfActionAsocType myCenbdtWfActionAsocType = new CenbdtWfActionAsocType();
				myCenbdtWfActionAsocType.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenbdtWfActionAsocType;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
