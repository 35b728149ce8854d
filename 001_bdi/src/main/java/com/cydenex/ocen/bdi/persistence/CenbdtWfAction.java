/*
 * Maps rows of table CENBDT_WF_ACTION to objects and runs the insert, update, delete, read, search
 * and aggregate SQL for them over a JDBC Connection that the caller supplies. Each column is held
 * as a value, a null flag and a modified flag. Setters raise the flags, and insert and update turn
 * the modified flags into a column list, so only touched columns are written. loadResultSet fills
 * every field and then clears the modified flags, so a loaded object writes nothing until a setter
 * is called. An OPTIMIST_LOCK counter is set to 1 on insert, checked in the WHERE clause of update
 * and delete, and advanced by each successful update.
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
*This class represents a record for the table <B>CENBDT_WF_ACTION</B>.
*/
public class CenbdtWfAction {

   /**
    * Lists all 24 columns with one placeholder each. insertAll binds them strictly in this order,
    * so adding or moving a column here needs the same change to its binding sequence, with
    * OPTIMIST_LOCK kept as the final parameter.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION(ID_ACTION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,ACTION_TYPE,PROCESS_TYPE,PROCESS_NAME,COD_TARGET,COD_MODULE,FLG_MOBILE,ID_TIPO_DOC_FIRMA_FD,ID_TIPO_DOC_FIRMA,COD_ITF,NAME_TYPE_XI18N,JAVA_CLASS,CLASS_METHOD,VALOR,CAMPO,TABLA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Matches on both the key and the lock counter, so no row is deleted when another writer has
    * advanced OPTIMIST_LOCK since this object was loaded; delete turns that zero count into an
    * exception.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION WHERE ID_ACTION=? AND OPTIMIST_LOCK=?";
   /**
    * Used by read with the key as its only parameter; SELECT * lets loadResultSet fetch each
    * column by its name.
    */
   private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION WHERE ID_ACTION=?";

   
   /**
    * Each column is kept as three fields: the value, a Null flag telling whether the column is SQL
    * NULL, and a Modified flag telling insert and update to include it. A new object starts with
    * every Null flag true and every Modified flag false, so inserting an untouched object lists
    * only OPTIMIST_LOCK.
    */
   private long idAction;
   private boolean idActionNull = true;
   private boolean idActionModified = false;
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
    * The counter is not steered by its Modified flag: insert and insertAll always write 1 and
    * update always writes the next counter value, whatever optimistLockModified holds.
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
   private String actionType;
   private boolean actionTypeNull = true;
   private boolean actionTypeModified = false;
   private String processType;
   private boolean processTypeNull = true;
   private boolean processTypeModified = false;
   private String processName;
   private boolean processNameNull = true;
   private boolean processNameModified = false;
   private String codTarget;
   private boolean codTargetNull = true;
   private boolean codTargetModified = false;
   private long codModule;
   private boolean codModuleNull = true;
   private boolean codModuleModified = false;
   private long flgMobile;
   private boolean flgMobileNull = true;
   private boolean flgMobileModified = false;
   private long idTipoDocFirmaFd;
   private boolean idTipoDocFirmaFdNull = true;
   private boolean idTipoDocFirmaFdModified = false;
   private long idTipoDocFirma;
   private boolean idTipoDocFirmaNull = true;
   private boolean idTipoDocFirmaModified = false;
   private String codItf;
   private boolean codItfNull = true;
   private boolean codItfModified = false;
   private long nameTypeXi18n;
   private boolean nameTypeXi18nNull = true;
   private boolean nameTypeXi18nModified = false;
   private String javaClass;
   private boolean javaClassNull = true;
   private boolean javaClassModified = false;
   private String classMethod;
   private boolean classMethodNull = true;
   private boolean classMethodModified = false;
   private String valor;
   private boolean valorNull = true;
   private boolean valorModified = false;
   private String campo;
   private boolean campoNull = true;
   private boolean campoModified = false;
   private String tabla;
   private boolean tablaNull = true;
   private boolean tablaModified = false;

   /**
	*The default no-arguments constructor;
	*/
   public CenbdtWfAction(){
   }

   /***************************idAction*************************************/
   public long getIdAction(){
		// Returns 0 both for a real zero and for a NULL column; isNullIdAction tells the two
		// apart.
		return idAction;
   } 

   /**
    * Marks the column as set and not null, so the next insert or update writes this value; newId
    * also ends here with a sequence value.
    */
   public void setIdAction(long _idAction){
      idAction = _idAction;
      idActionModified = true;
      idActionNull = false;
	} 

   /**
    * Stores 0 but flags the column as NULL, so insert and update bind SQL NULL of type NUMERIC
    * instead of the 0.
    */
   public void setNullIdAction() {
   	idAction = 0;
   	idActionModified = true;
   	idActionNull = true;
   }

	/**
	 * Delegates to sumByCriteria for ID_ACTION. The where text goes after WHERE as given, and the
	 * result is 0.0 when no row matches.
	 */
	public static double sumIdAction( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ACTION");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullIdAction(){
   	return idActionNull;
   }
   /***************************createDate*************************************/
   public Date getCreateDate(){
		return createDate;
   } 

   /**
    * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
    * setCreateDateExtended stores it unchanged. The Null flag is derived from the stored result
    * rather than forced to false.
    */
   public void setCreateDate(Date _createDate){
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = createDate == null;
	}

	/**
	 * Keeps the date exactly as passed. Insert and update bind it with setTimestamp from its
	 * millisecond value, so whatever that value holds reaches the driver. A null argument marks
	 * the column NULL.
	 */
	public void setCreateDateExtended(Date _createDate){
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
	} 

   public void setNullCreateDate() {
   	createDate = null;
   	createDateModified = true;
   	createDateNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCreateDate(){
   	return createDateNull;
   }
   /***************************updateDate*************************************/
   public Date getUpdateDate(){
		return updateDate;
   } 

   /**
    * Same path as setCreateDate: the helper's result is stored, and the Null flag follows from it.
    */
   public void setUpdateDate(Date _updateDate){
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = updateDate == null;
	}

	/**
	 * Stores the reference as passed, with no conversion; copy never uses this setter.
	 */
	public void setUpdateDateExtended(Date _updateDate){
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = updateDate == null;
	} 

   public void setNullUpdateDate() {
   	updateDate = null;
   	updateDateModified = true;
   	updateDateNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullUpdateDate(){
   	return updateDateNull;
   }
   /***************************updateUser*************************************/
   public String getUpdateUser(){
   		// Maps both a Java null and the literal four-character text "null" to an empty string, so
   		// callers never get null here. For example, a row holding the text null in UPDATE_USER
   		// reads back as "" while isNullUpdateUser stays false.
   		if (updateUser == null) {
			return "";
   		}
   		if (updateUser.equals("null")) {
			return "";
   		}
		return updateUser;
   } 

   /**
    * Accepts null and then flags the column as NULL, so setUpdateUser(null) has the same effect as
    * setNullUpdateUser.
    */
   public void setUpdateUser(String _updateUser){
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = updateUser == null;
	} 

   public void setNullUpdateUser() {
   	updateUser = null;
   	updateUserModified = true;
   	updateUserNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullUpdateUser(){
   	return updateUserNull;
   }
   /***************************updateProgram*************************************/
   public String getUpdateProgram(){
   		// Like the other string getters, returns "" for a missing value, so an empty string here
   		// does not mean the column is empty; check isNullUpdateProgram.
   		if (updateProgram == null) {
			return "";
   		}
   		if (updateProgram.equals("null")) {
			return "";
   		}
		return updateProgram;
   } 

   public void setUpdateProgram(String _updateProgram){
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = updateProgram == null;
	} 

   public void setNullUpdateProgram() {
   	updateProgram = null;
   	updateProgramModified = true;
   	updateProgramNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullUpdateProgram(){
   	return updateProgramNull;
   }
   /***************************optimistLock*************************************/
   public long getOptimistLock(){
		// This is the counter that update and delete compare in their WHERE clause; it holds 0
		// when the column was NULL on load.
		return optimistLock;
   } 

   /**
    * Insert, insertAll and update call this after writing the counter. Setting it by hand changes
    * the value that the next update or delete expects to find in the row.
    */
   public void setOptimistLock(long _optimistLock){
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
	} 

   public void setNullOptimistLock() {
   	optimistLock = 0;
   	optimistLockModified = true;
   	optimistLockNull = true;
   }

	/**
	 * Sums the lock counters of the matching rows through sumByCriteria; each counter lies in
	 * 1..99 when written by this class.
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullOptimistLock(){
   	return optimistLockNull;
   }
   /***************************codDevelop*************************************/
   public String getCodDevelop(){
   		// A stored text of "null" is returned as "", the same as a real NULL.
   		if (codDevelop == null) {
			return "";
   		}
   		if (codDevelop.equals("null")) {
			return "";
   		}
		return codDevelop;
   } 

   /**
    * Passing null flags the column as NULL, with no separate call needed.
    */
   public void setCodDevelop(String _codDevelop){
      codDevelop = _codDevelop;
      codDevelopModified = true;
      codDevelopNull = codDevelop == null;
	} 

   public void setNullCodDevelop() {
   	codDevelop = null;
   	codDevelopModified = true;
   	codDevelopNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCodDevelop(){
   	return codDevelopNull;
   }
   /***************************userId*************************************/
   public long getUserId(){
		return userId;
   } 

   /**
    * Marks USER_ID as written and not null; 0 is a valid non-null value here.
    */
   public void setUserId(long _userId){
      userId = _userId;
      userIdModified = true;
      userIdNull = false;
	} 

   /**
    * The column reads as NULL after this, even though getUserId returns 0.
    */
   public void setNullUserId() {
   	userId = 0;
   	userIdModified = true;
   	userIdNull = true;
   }

	public static double sumUserId( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullUserId(){
   	return userIdNull;
   }
   /***************************nameType*************************************/
   public String getNameType(){
   		// Both null and the text "null" give ""; the Null flag is left untouched by this getter.
   		if (nameType == null) {
			return "";
   		}
   		if (nameType.equals("null")) {
			return "";
   		}
		return nameType;
   } 

   public void setNameType(String _nameType){
      nameType = _nameType;
      nameTypeModified = true;
      nameTypeNull = nameType == null;
	} 

   public void setNullNameType() {
   	nameType = null;
   	nameTypeModified = true;
   	nameTypeNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullNameType(){
   	return nameTypeNull;
   }
   /***************************actionType*************************************/
   public String getActionType(){
   		if (actionType == null) {
			return "";
   		}
   		if (actionType.equals("null")) {
			return "";
   		}
		return actionType;
   } 

   /**
    * The value is stored as given; no trimming or case change is applied before it is written.
    */
   public void setActionType(String _actionType){
      actionType = _actionType;
      actionTypeModified = true;
      actionTypeNull = actionType == null;
	} 

   public void setNullActionType() {
   	actionType = null;
   	actionTypeModified = true;
   	actionTypeNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullActionType(){
   	return actionTypeNull;
   }
   /***************************processType*************************************/
   public String getProcessType(){
   		if (processType == null) {
			return "";
   		}
   		if (processType.equals("null")) {
			return "";
   		}
		return processType;
   } 

   public void setProcessType(String _processType){
      processType = _processType;
      processTypeModified = true;
      processTypeNull = processType == null;
	} 

   public void setNullProcessType() {
   	processType = null;
   	processTypeModified = true;
   	processTypeNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullProcessType(){
   	return processTypeNull;
   }
   /***************************processName*************************************/
   public String getProcessName(){
   		if (processName == null) {
			return "";
   		}
   		if (processName.equals("null")) {
			return "";
   		}
		return processName;
   } 

   public void setProcessName(String _processName){
      processName = _processName;
      processNameModified = true;
      processNameNull = processName == null;
	} 

   public void setNullProcessName() {
   	processName = null;
   	processNameModified = true;
   	processNameNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullProcessName(){
   	return processNameNull;
   }
   /***************************codTarget*************************************/
   public String getCodTarget(){
   		if (codTarget == null) {
			return "";
   		}
   		if (codTarget.equals("null")) {
			return "";
   		}
		return codTarget;
   } 

   public void setCodTarget(String _codTarget){
      codTarget = _codTarget;
      codTargetModified = true;
      codTargetNull = codTarget == null;
	} 

   public void setNullCodTarget() {
   	codTarget = null;
   	codTargetModified = true;
   	codTargetNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCodTarget(){
   	return codTargetNull;
   }
   /***************************codModule*************************************/
   public long getCodModule(){
		return codModule;
   } 

   /**
    * Sets the long and clears the Null flag, so insert binds it with setLong.
    */
   public void setCodModule(long _codModule){
      codModule = _codModule;
      codModuleModified = true;
      codModuleNull = false;
	} 

   /**
    * Zeroes the value and raises both flags, so insert or update sends NUMERIC NULL.
    */
   public void setNullCodModule() {
   	codModule = 0;
   	codModuleModified = true;
   	codModuleNull = true;
   }

	/**
	 * Same pattern as the other sums; a where text that matches no rows yields 0.0 rather than
	 * null.
	 */
	public static double sumCodModule( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MODULE");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCodModule(){
   	return codModuleNull;
   }
   /***************************flgMobile*************************************/
   public long getFlgMobile(){
		return flgMobile;
   } 

   /**
    * Any long is accepted, and no range is checked before the value is written.
    */
   public void setFlgMobile(long _flgMobile){
      flgMobile = _flgMobile;
      flgMobileModified = true;
      flgMobileNull = false;
	} 

   public void setNullFlgMobile() {
   	flgMobile = 0;
   	flgMobileModified = true;
   	flgMobileNull = true;
   }

	public static double sumFlgMobile( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_MOBILE");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullFlgMobile(){
   	return flgMobileNull;
   }
   /***************************idTipoDocFirmaFd*************************************/
   public long getIdTipoDocFirmaFd(){
		return idTipoDocFirmaFd;
   } 

   /**
    * Raises the Modified flag, so the value joins the next insert or update column list.
    */
   public void setIdTipoDocFirmaFd(long _idTipoDocFirmaFd){
      idTipoDocFirmaFd = _idTipoDocFirmaFd;
      idTipoDocFirmaFdModified = true;
      idTipoDocFirmaFdNull = false;
	} 

   public void setNullIdTipoDocFirmaFd() {
   	idTipoDocFirmaFd = 0;
   	idTipoDocFirmaFdModified = true;
   	idTipoDocFirmaFdNull = true;
   }

	public static double sumIdTipoDocFirmaFd( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO_DOC_FIRMA_FD");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullIdTipoDocFirmaFd(){
   	return idTipoDocFirmaFdNull;
   }
   /***************************idTipoDocFirma*************************************/
   public long getIdTipoDocFirma(){
		return idTipoDocFirma;
   } 

   /**
    * Setting a value, even 0, clears the Null flag, so the column is written as a number.
    */
   public void setIdTipoDocFirma(long _idTipoDocFirma){
      idTipoDocFirma = _idTipoDocFirma;
      idTipoDocFirmaModified = true;
      idTipoDocFirmaNull = false;
	} 

   public void setNullIdTipoDocFirma() {
   	idTipoDocFirma = 0;
   	idTipoDocFirmaModified = true;
   	idTipoDocFirmaNull = true;
   }

	public static double sumIdTipoDocFirma( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO_DOC_FIRMA");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullIdTipoDocFirma(){
   	return idTipoDocFirmaNull;
   }
   /***************************codItf*************************************/
   public String getCodItf(){
   		// Returns "" for null or the literal text "null"; isNullCodItf separates the two.
   		if (codItf == null) {
			return "";
   		}
   		if (codItf.equals("null")) {
			return "";
   		}
		return codItf;
   } 

   public void setCodItf(String _codItf){
      codItf = _codItf;
      codItfModified = true;
      codItfNull = codItf == null;
	} 

   public void setNullCodItf() {
   	codItf = null;
   	codItfModified = true;
   	codItfNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCodItf(){
   	return codItfNull;
   }
   /***************************nameTypeXi18n*************************************/
   public long getNameTypeXi18n(){
		return nameTypeXi18n;
   } 

   /**
    * Stored as a long and bound with setLong; clears the Null flag.
    */
   public void setNameTypeXi18n(long _nameTypeXi18n){
      nameTypeXi18n = _nameTypeXi18n;
      nameTypeXi18nModified = true;
      nameTypeXi18nNull = false;
	} 

   public void setNullNameTypeXi18n() {
   	nameTypeXi18n = 0;
   	nameTypeXi18nModified = true;
   	nameTypeXi18nNull = true;
   }

	public static double sumNameTypeXi18n( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
	}

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullNameTypeXi18n(){
   	return nameTypeXi18nNull;
   }
   /***************************javaClass*************************************/
   public String getJavaClass(){
   		// A column holding the text "null" cannot be told from NULL through this getter;
   		// isNullJavaClass can.
   		if (javaClass == null) {
			return "";
   		}
   		if (javaClass.equals("null")) {
			return "";
   		}
		return javaClass;
   } 

   public void setJavaClass(String _javaClass){
      javaClass = _javaClass;
      javaClassModified = true;
      javaClassNull = javaClass == null;
	} 

   public void setNullJavaClass() {
   	javaClass = null;
   	javaClassModified = true;
   	javaClassNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullJavaClass(){
   	return javaClassNull;
   }
   /***************************classMethod*************************************/
   public String getClassMethod(){
   		if (classMethod == null) {
			return "";
   		}
   		if (classMethod.equals("null")) {
			return "";
   		}
		return classMethod;
   } 

   /**
    * Like the other string setters, null is treated as a request for SQL NULL.
    */
   public void setClassMethod(String _classMethod){
      classMethod = _classMethod;
      classMethodModified = true;
      classMethodNull = classMethod == null;
	} 

   public void setNullClassMethod() {
   	classMethod = null;
   	classMethodModified = true;
   	classMethodNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullClassMethod(){
   	return classMethodNull;
   }
   /***************************valor*************************************/
   public String getValor(){
   		// Returns "" rather than null, so string operations on the result do not need a null
   		// check.
   		if (valor == null) {
			return "";
   		}
   		if (valor.equals("null")) {
			return "";
   		}
		return valor;
   } 

   public void setValor(String _valor){
      valor = _valor;
      valorModified = true;
      valorNull = valor == null;
	} 

   public void setNullValor() {
   	valor = null;
   	valorModified = true;
   	valorNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullValor(){
   	return valorNull;
   }
   /***************************campo*************************************/
   public String getCampo(){
   		if (campo == null) {
			return "";
   		}
   		if (campo.equals("null")) {
			return "";
   		}
		return campo;
   } 

   /**
    * Marks CAMPO modified; the value is written as VARCHAR on the next insert or update.
    */
   public void setCampo(String _campo){
      campo = _campo;
      campoModified = true;
      campoNull = campo == null;
	} 

   public void setNullCampo() {
   	campo = null;
   	campoModified = true;
   	campoNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullCampo(){
   	return campoNull;
   }
   /***************************tabla*************************************/
   public String getTabla(){
   		// Normalises null and "null" to "", as the other string getters do.
   		if (tabla == null) {
			return "";
   		}
   		if (tabla.equals("null")) {
			return "";
   		}
		return tabla;
   } 

   /**
    * Last of the optional columns. insert, update and insertAll all handle TABLA just before
    * OPTIMIST_LOCK.
    */
   public void setTabla(String _tabla){
      tabla = _tabla;
      tablaModified = true;
      tablaNull = tabla == null;
	} 

   public void setNullTabla() {
   	tabla = null;
   	tablaModified = true;
   	tablaNull = true;
   }

   /**
   *Returns true if the attribute is <B>null</B>.
   *@return true if the attribute is null.
   */
   public boolean isNullTabla(){
   	return tablaNull;
   }

   /**
   *Returns a copy of the object. This method does not ask for a database connection for performance 
   *and because the copy might be not related to a database context that exists at the moment
   *@return a copy for the current object.
   */
   public CenbdtWfAction copy(){
      //No database access to preserve performance
      CenbdtWfAction newObj = new CenbdtWfAction();
      
      // Each column is copied through its public setter, which also marks it modified in the new
      // object. Inserting the copy therefore lists every column, writing NULL for columns flagged
      // null.
      if (idActionNull)
         newObj.setNullIdAction();
      else
         newObj.setIdAction(getIdAction());
      
      // Dates are copied with setCreateDate and setUpdateDate, which pass them through
      // SQLLanguageHelper.simpleDateWithoutTime, not the Extended setters that keep the value
      // unchanged.
      if (createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate(getCreateDate());
      
      if (updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate(getUpdateDate());
      
      // String values come through the getters, so a stored literal "null" arrives in the copy as
      // "" with its Null flag false.
      if (updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser(getUpdateUser());
      
      if (updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram(getUpdateProgram());
      
      // The lock counter is copied too, so the copy can update or delete the same row only while
      // that counter still matches the database.
      if (optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());
      
      if (codDevelopNull)
         newObj.setNullCodDevelop();
      else
         newObj.setCodDevelop(getCodDevelop());
      
      if (userIdNull)
         newObj.setNullUserId();
      else
         newObj.setUserId(getUserId());
      
      if (nameTypeNull)
         newObj.setNullNameType();
      else
         newObj.setNameType(getNameType());
      
      if (actionTypeNull)
         newObj.setNullActionType();
      else
         newObj.setActionType(getActionType());
      
      if (processTypeNull)
         newObj.setNullProcessType();
      else
         newObj.setProcessType(getProcessType());
      
      if (processNameNull)
         newObj.setNullProcessName();
      else
         newObj.setProcessName(getProcessName());
      
      if (codTargetNull)
         newObj.setNullCodTarget();
      else
         newObj.setCodTarget(getCodTarget());
      
      if (codModuleNull)
         newObj.setNullCodModule();
      else
         newObj.setCodModule(getCodModule());
      if (flgMobileNull)
         newObj.setNullFlgMobile();
      else
         newObj.setFlgMobile(getFlgMobile());
      if (idTipoDocFirmaFdNull)
         newObj.setNullIdTipoDocFirmaFd();
      else
         newObj.setIdTipoDocFirmaFd(getIdTipoDocFirmaFd());
      if (idTipoDocFirmaNull)
         newObj.setNullIdTipoDocFirma();
      else
         newObj.setIdTipoDocFirma(getIdTipoDocFirma());
      
      if (codItfNull)
         newObj.setNullCodItf();
      else
         newObj.setCodItf(getCodItf());
      
      if (nameTypeXi18nNull)
         newObj.setNullNameTypeXi18n();
      else
         newObj.setNameTypeXi18n(getNameTypeXi18n());
      
      if (javaClassNull)
         newObj.setNullJavaClass();
      else
         newObj.setJavaClass(getJavaClass());
      
      if (classMethodNull)
         newObj.setNullClassMethod();
      else
         newObj.setClassMethod(getClassMethod());
      if (valorNull)
         newObj.setNullValor();
      else
         newObj.setValor(getValor());
      if (campoNull)
         newObj.setNullCampo();
      else
         newObj.setCampo(getCampo());
      if (tablaNull)
         newObj.setNullTabla();
      else
         newObj.setTabla(getTabla());
      
      
       // The returned object shares no flags with this one; only the values are carried over.
       return newObj;
   }

	// Resets values to unmodified
   protected void resetModifiedFlags(){
       // Runs after a successful insert, insertAll or update and at the end of loadResultSet, so a
       // following update with no setter calls issues no SQL. Values and Null flags are left as
       // they are.
       idActionModified = false;
       createDateModified = false;
       updateDateModified = false;
       updateUserModified = false;
       updateProgramModified = false;
       optimistLockModified = false;
       codDevelopModified = false;
       userIdModified = false;
       nameTypeModified = false;
       actionTypeModified = false;
       processTypeModified = false;
       processNameModified = false;
       codTargetModified = false;
       codModuleModified = false;
       flgMobileModified = false;
       idTipoDocFirmaFdModified = false;
       idTipoDocFirmaModified = false;
       codItfModified = false;
       nameTypeXi18nModified = false;
       javaClassModified = false;
       classMethodModified = false;
       valorModified = false;
       campoModified = false;
       tablaModified = false;
   }
   /**
    * Runs after a successful delete. With every flag raised, a later insert on the same object
    * lists all 23 data columns plus OPTIMIST_LOCK, and writes NULL for columns flagged null.
    */
   protected void setModifiedFlags() {
       idActionModified = true;
       createDateModified = true;
       updateDateModified = true;
       updateUserModified = true;
       updateProgramModified = true;
       optimistLockModified = true;
       codDevelopModified = true;
       userIdModified = true;
       nameTypeModified = true;
       actionTypeModified = true;
       processTypeModified = true;
       processNameModified = true;
       codTargetModified = true;
       codModuleModified = true;
       flgMobileModified = true;
       idTipoDocFirmaFdModified = true;
       idTipoDocFirmaModified = true;
       codItfModified = true;
       nameTypeXi18nModified = true;
       javaClassModified = true;
       classMethodModified = true;
       valorModified = true;
       campoModified = true;
       tablaModified = true;
   }

   /**
    * Builds an INSERT naming only the columns whose Modified flag is set, binds them in the same
    * order, then always adds OPTIMIST_LOCK with value 1. A JDBC failure surfaces as SQLException
    * and leaves the modified flags set.
    */
   public boolean insert(Connection _connection) throws SQLException {
   	StringBuffer strColumns = new StringBuffer(249);
   	StringBuffer strValues = new StringBuffer(54);
   	// cFirstTime starts as a space and becomes a comma after the first column, so the first entry
   	// has no leading comma. With only idAction and nameType modified, the lists become
   	// "ID_ACTION","NAME_TYPE","OPTIMIST_LOCK" and ?,?,? each with one leading space.
   	char cFirstTime=' ';
   	int iIndex=1;

		// Column names are wrapped in double quotes here, while update and the constant SQL
		// strings use them unquoted.
		if (idActionModified) {
	   	strColumns.append(cFirstTime).append('"').append("ID_ACTION").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (createDateModified) {
	   	strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (updateDateModified) {
	   	strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (updateUserModified) {
	   	strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (updateProgramModified) {
	   	strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (codDevelopModified) {
	   	strColumns.append(cFirstTime).append('"').append("COD_DEVELOP").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (userIdModified) {
	   	strColumns.append(cFirstTime).append('"').append("USER_ID").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (nameTypeModified) {
	   	strColumns.append(cFirstTime).append('"').append("NAME_TYPE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (actionTypeModified) {
	   	strColumns.append(cFirstTime).append('"').append("ACTION_TYPE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (processTypeModified) {
	   	strColumns.append(cFirstTime).append('"').append("PROCESS_TYPE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (processNameModified) {
	   	strColumns.append(cFirstTime).append('"').append("PROCESS_NAME").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (codTargetModified) {
	   	strColumns.append(cFirstTime).append('"').append("COD_TARGET").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (codModuleModified) {
	   	strColumns.append(cFirstTime).append('"').append("COD_MODULE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (flgMobileModified) {
	   	strColumns.append(cFirstTime).append('"').append("FLG_MOBILE").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (idTipoDocFirmaFdModified) {
	   	strColumns.append(cFirstTime).append('"').append("ID_TIPO_DOC_FIRMA_FD").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (idTipoDocFirmaModified) {
	   	strColumns.append(cFirstTime).append('"').append("ID_TIPO_DOC_FIRMA").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (codItfModified) {
	   	strColumns.append(cFirstTime).append('"').append("COD_ITF").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (nameTypeXi18nModified) {
	   	strColumns.append(cFirstTime).append('"').append("NAME_TYPE_XI18N").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (javaClassModified) {
	   	strColumns.append(cFirstTime).append('"').append("JAVA_CLASS").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

		if (classMethodModified) {
	   	strColumns.append(cFirstTime).append('"').append("CLASS_METHOD").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (valorModified) {
	   	strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (campoModified) {
	   	strColumns.append(cFirstTime).append('"').append("CAMPO").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}
		if (tablaModified) {
	   	strColumns.append(cFirstTime).append('"').append("TABLA").append('"');
	   	strValues.append(cFirstTime).append('?');
	   	cFirstTime = ',';
		}

 		// Added unconditionally and last, so the statement has a column even when nothing else is
 		// modified, and its placeholder is always the final one.
 		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

   	// The 40 is only an initial capacity for the fixed text around the two lists; StringBuffer
   	// grows if it is short.
   	StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
   	strSentence.append("INSERT INTO ").append("CENBDT_WF_ACTION").append("(");
   	strSentence.append(strColumns);
   	strSentence.append(") VALUES (");
   	strSentence.append(strValues);
   	strSentence.append(")");

		PreparedStatement ps = null;
		// Binding must follow the column order built above. Each block below tests the same
		// Modified flag as its counterpart there, so placeholder positions line up one to one.
		iIndex=1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (idActionModified) {
		    	if (idActionNull) {
		    		// Null columns are bound with setNull and their SQL type: NUMERIC for long
		    		// fields, DATE for dates and VARCHAR for strings.
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,idAction);
		    	}
			}
			if (createDateModified) {
		    	if (createDateNull){
		    		ps.setNull(iIndex++,Types.DATE);
		    	} else {
		    		// The date is sent as a Timestamp built from its millisecond value rather than
		    		// with setDate.
		    		ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
		    	}
			}
			if (updateDateModified) {
		    	if (updateDateNull){
		    		ps.setNull(iIndex++,Types.DATE);
		    	} else {
		    		ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
		    	}
			}
			if (updateUserModified) {
		    	if (updateUserNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,updateUser);
		    	}
			}
			if (updateProgramModified) {
		    	if (updateProgramNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,updateProgram);
		    	}
			}
			if (codDevelopModified) {
		    	if (codDevelopNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,codDevelop);
		    	}
			}
			if (userIdModified) {
		    	if (userIdNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,userId);
		    	}
			}
			if (nameTypeModified) {
		    	if (nameTypeNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,nameType);
		    	}
			}
			if (actionTypeModified) {
		    	if (actionTypeNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,actionType);
		    	}
			}
			if (processTypeModified) {
		    	if (processTypeNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,processType);
		    	}
			}
			if (processNameModified) {
		    	if (processNameNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,processName);
		    	}
			}
			if (codTargetModified) {
		    	if (codTargetNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,codTarget);
		    	}
			}
			if (codModuleModified) {
		    	if (codModuleNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,codModule);
		    	}
			}
			if (flgMobileModified) {
		    	if (flgMobileNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,flgMobile);
		    	}
			}
			if (idTipoDocFirmaFdModified) {
		    	if (idTipoDocFirmaFdNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,idTipoDocFirmaFd);
		    	}
			}
			if (idTipoDocFirmaModified) {
		    	if (idTipoDocFirmaNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,idTipoDocFirma);
		    	}
			}
			if (codItfModified) {
		    	if (codItfNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,codItf);
		    	}
			}
			if (nameTypeXi18nModified) {
		    	if (nameTypeXi18nNull) {
		    		ps.setNull(iIndex++,Types.NUMERIC);
		    	} else {
		    		ps.setLong(iIndex++,nameTypeXi18n);
		    	}
			}
			if (javaClassModified) {
		    	if (javaClassNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,javaClass);
		    	}
			}
			if (classMethodModified) {
		    	if (classMethodNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,classMethod);
		    	}
			}
			if (valorModified) {
		    	if (valorNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,valor);
		    	}
			}
			if (campoModified) {
		    	if (campoNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,campo);
		    	}
			}
			if (tablaModified) {
		    	if (tablaNull)	{
		    		ps.setNull(iIndex++,Types.VARCHAR);
		    	} else {
		    		ps.setString(iIndex++,tabla);
		    	}
			}
			// Every new row starts with lock 1, and the field is set to match, so a later update
			// on this object compares against 1 and writes 2.
			ps.setLong(iIndex++,1);
			setOptimistLock(1);
			
			ps.executeUpdate();
	    }
	    finally{
	    	// Closes the statement even when preparing, binding or executing throws.
	    	if (ps!= null){
	    		ps.close();
	    	}
	    }
		
		// Cleared only after executeUpdate returns, so an insert that throws keeps its flags and
		// the same column list on a second call.
		resetModifiedFlags();
		
		// True is returned whenever no exception occurs.
		return true;
	} 

   /**
    * Writes every column with the fixed SQL_INSERT_ALL, ignoring Modified flags. Columns flagged
    * null are bound as explicit SQL NULL, so database defaults do not apply to them, unlike
    * insert, which leaves unmodified columns out.
    */
   public boolean insertAll( Connection _connection ) throws SQLException {
   	PreparedStatement ps = null;
   	int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// The bindings below follow SQL_INSERT_ALL column by column. OPTIMIST_LOCK sits among
			// the fields after updateProgram but is bound last, because it is last in that
			// statement.
			if (idActionNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,idAction);
			}
			if (createDateNull){
			   ps.setNull(iIndex++,Types.DATE);
			} else {
			   ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
			}
			if (updateDateNull){
			   ps.setNull(iIndex++,Types.DATE);
			} else {
			   ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
			}
			if (updateUserNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,updateUser);
			}
			if (updateProgramNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,updateProgram);
			}
			if (codDevelopNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,codDevelop);
			}
			if (userIdNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,userId);
			}
			if (nameTypeNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,nameType);
			}
			if (actionTypeNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,actionType);
			}
			if (processTypeNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,processType);
			}
			if (processNameNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,processName);
			}
			if (codTargetNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,codTarget);
			}
			if (codModuleNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,codModule);
			}
			if (flgMobileNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,flgMobile);
			}
			if (idTipoDocFirmaFdNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,idTipoDocFirmaFd);
			}
			if (idTipoDocFirmaNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,idTipoDocFirma);
			}
			if (codItfNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,codItf);
			}
			if (nameTypeXi18nNull){
			   ps.setNull(iIndex++,Types.NUMERIC);
			} else {
			   ps.setLong(iIndex++,nameTypeXi18n);
			}
			if (javaClassNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,javaClass);
			}
			if (classMethodNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,classMethod);
			}
			if (valorNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,valor);
			}
			if (campoNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,campo);
			}
			if (tablaNull){
			   ps.setNull(iIndex++,Types.VARCHAR);
			} else {
			   ps.setString(iIndex++,tabla);
			}
			// The 24th parameter; the lock of a newly inserted row is always 1 here as well.
			ps.setLong(iIndex++,1);
			setOptimistLock(1);
			
			ps.executeUpdate();
	    }
	    finally{
	    	if (ps!= null){
	    		ps.close();
	    	}
	    }
		
		resetModifiedFlags();
		
		return true;
	} 
	
	/**
	 * Builds an UPDATE ... SET for modified columns plus OPTIMIST_LOCK and matches the row by
	 * ID_ACTION and the current lock value. If no column is modified, it runs no SQL and returns
	 * true. When no row matches, it throws GcgcCorruptedRegisterException and leaves the object's
	 * lock and flags unchanged.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(285);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      // Starts at 1 but is always recomputed before it is bound.
      long lNextOptimistLock = 1;
		
		if (idActionModified) {
			strSet.append(cFirstTime).append("ID_ACTION").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (codDevelopModified) {
			strSet.append(cFirstTime).append("COD_DEVELOP").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (userIdModified) {
			strSet.append(cFirstTime).append("USER_ID").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (nameTypeModified) {
			strSet.append(cFirstTime).append("NAME_TYPE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (actionTypeModified) {
			strSet.append(cFirstTime).append("ACTION_TYPE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (processTypeModified) {
			strSet.append(cFirstTime).append("PROCESS_TYPE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (processNameModified) {
			strSet.append(cFirstTime).append("PROCESS_NAME").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (codTargetModified) {
			strSet.append(cFirstTime).append("COD_TARGET").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (codModuleModified) {
			strSet.append(cFirstTime).append("COD_MODULE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (flgMobileModified) {
			strSet.append(cFirstTime).append("FLG_MOBILE").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (idTipoDocFirmaFdModified) {
			strSet.append(cFirstTime).append("ID_TIPO_DOC_FIRMA_FD").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (idTipoDocFirmaModified) {
			strSet.append(cFirstTime).append("ID_TIPO_DOC_FIRMA").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (codItfModified) {
			strSet.append(cFirstTime).append("COD_ITF").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (nameTypeXi18nModified) {
			strSet.append(cFirstTime).append("NAME_TYPE_XI18N").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (javaClassModified) {
			strSet.append(cFirstTime).append("JAVA_CLASS").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

		if (classMethodModified) {
			strSet.append(cFirstTime).append("CLASS_METHOD").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (valorModified) {
			strSet.append(cFirstTime).append("VALOR").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (campoModified) {
			strSet.append(cFirstTime).append("CAMPO").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}
		if (tablaModified) {
			strSet.append(cFirstTime).append("TABLA").append("=?");
	    	cFirstTime = ',';
           hasColumnToUpdate = true;
		}

       // The lock is always in the SET list, but on its own it does not count as a change; only
       // hasColumnToUpdate decides whether the statement runs.
       strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
	    
       if (hasColumnToUpdate) {
           // The 66 is an initial capacity for the fixed UPDATE and WHERE text.
           StringBuffer strSentence = new StringBuffer(66+strSet.length());
           strSentence.append("UPDATE CENBDT_WF_ACTION").append(" SET ");
           strSentence.append(strSet);
           // The WHERE clause uses the in-memory idAction. When setIdAction changed the key, that
           // new value appears both in SET and in WHERE.
           strSentence.append(" WHERE ").append("ID_ACTION").append("=? AND ").append("OPTIMIST_LOCK").append("=?");
           PreparedStatement psUpdate = null;
           int iIndex=1;

           try{
               psUpdate = _connection.prepareStatement(strSentence.toString());

               // SET parameters are bound first, in the order the columns were appended; the WHERE
               // parameters follow after the loop.
               if (idActionModified){
                   if (idActionNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,idAction);
                   }
               }
               if (createDateModified){
                   if (createDateNull){
                       psUpdate.setNull(iIndex++,Types.DATE);
                   } else {
                       psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
                   }
               }
               if (updateDateModified){
                   if (updateDateNull){
                       psUpdate.setNull(iIndex++,Types.DATE);
                   } else {
                       psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
                   }
               }
               if (updateUserModified){
                   if (updateUserNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,updateUser);
                   }
               }
               if (updateProgramModified){
                   if (updateProgramNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,updateProgram);
                   }
               }
               if (codDevelopModified){
                   if (codDevelopNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,codDevelop);
                   }
               }
               if (userIdModified){
                   if (userIdNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,userId);
                   }
               }
               if (nameTypeModified){
                   if (nameTypeNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,nameType);
                   }
               }
               if (actionTypeModified){
                   if (actionTypeNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,actionType);
                   }
               }
               if (processTypeModified){
                   if (processTypeNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,processType);
                   }
               }
               if (processNameModified){
                   if (processNameNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,processName);
                   }
               }
               if (codTargetModified){
                   if (codTargetNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,codTarget);
                   }
               }
               if (codModuleModified){
                   if (codModuleNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,codModule);
                   }
               }
               if (flgMobileModified){
                   if (flgMobileNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,flgMobile);
                   }
               }
               if (idTipoDocFirmaFdModified){
                   if (idTipoDocFirmaFdNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,idTipoDocFirmaFd);
                   }
               }
               if (idTipoDocFirmaModified){
                   if (idTipoDocFirmaNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,idTipoDocFirma);
                   }
               }
               if (codItfModified){
                   if (codItfNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,codItf);
                   }
               }
               if (nameTypeXi18nModified){
                   if (nameTypeXi18nNull){
                       psUpdate.setNull(iIndex++,Types.NUMERIC);
                   } else {
                       psUpdate.setLong(iIndex++,nameTypeXi18n);
                   }
               }
               if (javaClassModified){
                   if (javaClassNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,javaClass);
                   }
               }
               if (classMethodModified){
                   if (classMethodNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,classMethod);
                   }
               }
               if (valorModified){
                   if (valorNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,valor);
                   }
               }
               if (campoModified){
                   if (campoNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,campo);
                   }
               }
               if (tablaModified){
                   if (tablaNull){
                       psUpdate.setNull(iIndex++,Types.VARCHAR);
                   } else {
                       psUpdate.setString(iIndex++,tabla);
                   }
               }
               
               // The counter cycles through 1..99: a lock of 5 is written as 6, 98 as 99, and 99
               // or anything larger wraps to 1. A lock of 0, as loaded from a NULL column, becomes
               // 1.
               if (optimistLock < 99){
               	lNextOptimistLock = optimistLock + 1;
               } else {
               	lNextOptimistLock = 1; 
               }
               
               // Final order: the new lock for SET, then the key and the old lock for the WHERE
               // check.
               psUpdate.setLong(iIndex++, lNextOptimistLock);
               
               psUpdate.setLong(iIndex++,idAction);
               psUpdate.setLong(iIndex++,optimistLock);
               
               
               // Zero rows means the key is absent or the lock has moved on since this object was
               // read; the finally block still closes the statement.
               if (psUpdate.executeUpdate() == 0) {
                   throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION");
               }
           } finally {
               if (psUpdate != null) {
               	psUpdate.close();
               }
           }
           
			// Set only after a successful statement, so a rejected update leaves the old counter
			// in place.
			setOptimistLock(lNextOptimistLock);
			
			resetModifiedFlags();
	   }
		// Also returns true when there was nothing to update and no statement ran.
		return true;
	}

   /**
    * Removes the row only if both ID_ACTION and OPTIMIST_LOCK still match, and throws when no row
    * was deleted. On success the values stay in the object and every Modified flag is raised.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
       int iIndex=1;
       PreparedStatement ps = null;
       try{
           ps = _connection.prepareStatement(SQL_DELETE);
           ps.setLong(iIndex++,idAction);
           ps.setLong(iIndex++,optimistLock);
           if (ps.executeUpdate() == 0) {
              throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION");
           }
       } finally {
           if (ps != null) {
              ps.close();
           }
       }
       
		// Skipped when the delete throws, so the flags then keep their previous state.
		setModifiedFlags();
		
      return true;
   }

	/**
	 * Returns a new object loaded from the row with the given key, or null when no row matches.
	 * Closing the statement also closes its result set under JDBC.
	 */
	public static CenbdtWfAction read(Connection _connection,long _idAction) throws SQLException {
  		CenbdtWfAction refCenbdtWfAction = new CenbdtWfAction();
  		PreparedStatement ps = null;
		ResultSet rs = null;
	 	int iIndex = 1;
	 	
	 	ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++,_idAction);
        rs = ps.executeQuery();
        
        if (rs.next()){
        	refCenbdtWfAction.loadResultSet(rs);
		} else {
        	refCenbdtWfAction = null;
		}
		ps.close();
		
		return refCenbdtWfAction;
   }

   /**
    * Copies the current row into this object without moving the cursor, so callers position it
    * with next() first. Each value is read by column name and followed by wasNull, because getLong
    * returns 0 for SQL NULL and only wasNull tells the two apart.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      idAction = _rs.getLong("ID_ACTION");
      idActionNull = _rs.wasNull();
	  // The date is copied into a new java.sql.Date from its millisecond value. The Null flag then
	  // comes from wasNull of the last getDate call, which is true exactly when the column is
	  // NULL.
	  if (_rs.getDate("CREATE_DATE") != null){
	     	createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	  } else {
			createDate = null;
	  }
      createDateNull = _rs.wasNull();
	  if (_rs.getDate("UPDATE_DATE") != null){
	     	updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	  } else {
			updateDate = null;
	  }
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      // The lock is loaded like any other column; update and delete later compare against this
      // value.
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      codDevelop = _rs.getString("COD_DEVELOP");
      codDevelopNull = _rs.wasNull();
      userId = _rs.getLong("USER_ID");
      userIdNull = _rs.wasNull();
      nameType = _rs.getString("NAME_TYPE");
      nameTypeNull = _rs.wasNull();
      actionType = _rs.getString("ACTION_TYPE");
      actionTypeNull = _rs.wasNull();
      processType = _rs.getString("PROCESS_TYPE");
      processTypeNull = _rs.wasNull();
      processName = _rs.getString("PROCESS_NAME");
      processNameNull = _rs.wasNull();
      codTarget = _rs.getString("COD_TARGET");
      codTargetNull = _rs.wasNull();
      codModule = _rs.getLong("COD_MODULE");
      codModuleNull = _rs.wasNull();
      flgMobile = _rs.getLong("FLG_MOBILE");
      flgMobileNull = _rs.wasNull();
      idTipoDocFirmaFd = _rs.getLong("ID_TIPO_DOC_FIRMA_FD");
      idTipoDocFirmaFdNull = _rs.wasNull();
      idTipoDocFirma = _rs.getLong("ID_TIPO_DOC_FIRMA");
      idTipoDocFirmaNull = _rs.wasNull();
      codItf = _rs.getString("COD_ITF");
      codItfNull = _rs.wasNull();
      nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
      nameTypeXi18nNull = _rs.wasNull();
      javaClass = _rs.getString("JAVA_CLASS");
      javaClassNull = _rs.wasNull();
      classMethod = _rs.getString("CLASS_METHOD");
      classMethodNull = _rs.wasNull();
      valor = _rs.getString("VALOR");
      valorNull = _rs.wasNull();
      campo = _rs.getString("CAMPO");
      campoNull = _rs.wasNull();
      tabla = _rs.getString("TABLA");
      tablaNull = _rs.wasNull();
		// Makes the loaded state the baseline, so an update on this object sends only the columns
		// changed afterwards.
		resetModifiedFlags();
   }

	/**
	 * Runs SELECT * with the given where and sort text and loads every row into a Vector, which is
	 * empty when nothing matches. Both strings go into the SQL as given after WHERE and ORDER BY,
	 * and each is skipped when null or blank.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    Statement myStatement;
    String query = "SELECT * FROM CENBDT_WF_ACTION ";
    // For example, _where ACTION_TYPE='X' and _sort ID_ACTION give SELECT * FROM CENBDT_WF_ACTION
    // WHERE ACTION_TYPE='X' followed by ORDER BY ID_ACTION.
    if (_where != null && _where.trim().length()>0){
       query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length()>0){
       query += " ORDER BY " + _sort + " ";
    }
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CenbdtWfAction myCenbdtWfAction;
    Vector myCenbdtWfActiones = new Vector();
	 // Every matching row is loaded into memory before the method returns; searchIterator loads
	 // rows one at a time instead.
	 while (ls_rs.next()){
      myCenbdtWfAction = new CenbdtWfAction();
          myCenbdtWfAction.loadResultSet(ls_rs);
          myCenbdtWfActiones.addElement(myCenbdtWfAction);
	 }
	 ls_rs.close();
    myStatement.close();

    return myCenbdtWfActiones;
}
	
	/**
	 * Runs the same query as search but returns an SQLIterator over the open result set. The
	 * statement stays open until the caller calls close() on the iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		Statement myStatement;
	    String query = "SELECT * FROM CENBDT_WF_ACTION ";
	    if (_where != null && _where.trim().length()>0){
	       query += "WHERE " + _where + " ";
	    }
	    if (_sort != null && _sort.trim().length()>0){
	       query += " ORDER BY " + _sort + " ";
	    }
	    myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ISQLIterator itCenbdtWfActiones = new SQLIterator(ls_rs);
		
		return itCenbdtWfActiones;
	}

	/**
	 * COUNT(*) always yields one row, so a single next() suffices; with no matching rows the
	 * result is 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    	Statement myStatement;
	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION ";
	    if (_where != null && _where.trim().length()>0){
	       query += "WHERE " + _where + " ";
	    }
	    myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
	 ls_rs.close();
	    myStatement.close();
	
	    return ll_recordCount;
	}

	/**
	 * SUM over no rows, or over only NULLs, is SQL NULL, which getDouble returns as 0.0, so an
	 * empty match and a real zero sum look the same. Results come back as double, so sums beyond
	 * 2^53 may lose precision.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
 	Statement myStatement;
	 String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION ";
	    if (_where != null && _where.trim().length()>0){
	       query += "WHERE " + _where + " ";
	    }
	    myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    double ld_sumatory = ls_rs.getDouble("SUMATORY");
	
	 ls_rs.close();
	    myStatement.close();
	
	    return ld_sumatory;
	}

	/**
	 * Applies the named SQL aggregate to a column and returns its single value, or null when the
	 * aggregate is NULL, as MAX or MIN are over no rows. The function name, column name and where
	 * text all go into the SQL as given.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	 Statement myStatement;
	 String query = "SELECT " +  _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION ";
    if (_where != null && _where.trim().length()>0){
       query += "WHERE " + _where + " ";
    }
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()){
    	obj_result =  ls_rs.getObject("CALCULATION");
    	// A BigDecimal result, such as MAX of a NUMERIC column returned as 42, becomes a Double
    	// 42.0. Types other than BigDecimal and Timestamp pass through unchanged.
    	if (obj_result instanceof BigDecimal) {
    		obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    	} else if (obj_result instanceof Timestamp) {
    		// Converts to java.sql.Date with the same millisecond value, matching the type the
    		// date fields of this class use.
    		obj_result = new Date(((Timestamp)obj_result).getTime());
    	}
    }

		ls_rs.close();
    myStatement.close();

    return obj_result;
	}

	/**
	 * Returns the largest value of the column among matching rows, typed as functionByCriteria
	 * converts it.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	 return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the smallest value of the column among matching rows, or null when none match.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of sequence CENBDT_SEQ_WF_ACTION through DUAL and stores it with
	 * setIdAction, so the next insert includes ID_ACTION. If the query returns no row, the current
	 * id stays as it was.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {		
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_WF_ACTION.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdAction(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}
	
	/**
	 * Borrows a connection from the Pool singleton for the sequence query and returns it in the
	 * finally block, even when the query throws. Use the other overload to stay on the caller's
	 * own connection.
	 */
	public void newId() throws SQLException {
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
   	 * Wraps an open ResultSet and keeps one row of look-ahead in ne, so hasNext answers without
   	 * moving the cursor.
   	 */
   	protected static class SQLIterator implements ISQLIterator {
   		ResultSet rs;
   		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
	    	rs = _rs;
	    	// Advances once so ne reports whether a first row exists; for an empty result, hasNext
	    	// is false from the start.
	    	ne = rs.next();
	   	}
		public boolean hasNext() throws SQLException {
	    	return ne;
	    }
	    /**
	     * Loads the row under the cursor, then advances and records whether another row follows.
	     * Calling this when ne is false throws NoSuchElementException.
	     */
	    public Object next() throws SQLException {
			if (hasNext()) {
		    	CenbdtWfAction myCenbdtWfAction = new CenbdtWfAction();
		    	myCenbdtWfAction.loadResultSet(rs);
		    	ne = rs.next();		    	
		    	return (Object)myCenbdtWfAction;
	    	} else {
		    	throw new NoSuchElementException();
	    	}
	    }
	    
	    /**
	     * Closes the Statement reached through the result set, then the result set itself.
	     * searchIterator keeps no other reference to that Statement, so this is the only place it
	     * gets closed.
	     */
	    public void close() throws SQLException {
    		rs.getStatement().close();
    		rs.close();
	    }
   	}
}
