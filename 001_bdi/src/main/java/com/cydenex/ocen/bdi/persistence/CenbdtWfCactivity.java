/*
 * Maps one row of table CENBDT_WF_CACTIVITY to an object that keeps, for each column, a value, a
 * null flag and a modified flag, and adds static queries over the same table. Setters record
 * pending changes. insert and update build SQL that names only the modified columns, bind values
 * in one fixed column order, and then clear the flags; insertAll writes every column. Writes go
 * through the OPTIMIST_LOCK column: inserts store 1, while update and delete match the row on key
 * and in-memory lock, and update also advances the lock, raising GcgcCorruptedRegisterException
 * when no row matches. read, search, searchIterator and loadResultSet fill objects from result
 * sets with no pending changes, and newId takes the key from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not synchronized and hold per-column state between calls, so one object should be
 * driven by one thread through a set-then-write sequence. The connection is passed in by the
 * caller, who keeps control of it; the only exception is newId(), which borrows a connection from
 * the Pool.
 */
public class CenbdtWfCactivity {
	/**
	 * Lists the table's 28 columns in the order insertAll binds them, with OPTIMIST_LOCK last.
	 * Adding or reordering a column here requires the same change to the bind sequence in
	 * insertAll, because parameters are matched by position only.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_CACTIVITY(ID_ACTIVITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OBJECT,COD_MODULE,ID_GRAPH,COD_STEP,STEP_STATUS,COD_ACTION,ACTION_STATUS,ACTION_DATE_TS,IND_ORDER,IND_MANDATORY,IND_AUTOMATIC,IND_ENABLE,ID_REF,COMMENTS,ACTION_TYPE,ID_CHANGE,IND_CURRENT,IND_VISIBLE,IND_SHOW,IND_TODOIT,ID_EMPLOYEE,ID_OFFICE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version still match, so a row changed by someone else
	 * since it was read leaves zero rows affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_CACTIVITY WHERE ID_ACTIVITY=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads a single row by key; read binds the key as the only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_CACTIVITY WHERE ID_ACTIVITY=?";
    /**
     * Every column follows the same triple: the value, a Null flag that starts true, and a
     * Modified flag that starts false. A new object is therefore all-null with nothing pending,
     * and insert on it writes only OPTIMIST_LOCK.
     */
    private long idActivity;
    private boolean idActivityNull=true;
    private boolean idActivityModified=false;
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    /**
     * Row version used for optimistic locking. insert and insertAll always write 1, and update
     * moves it through 1..99 and back to 1, so its value matters only as a match against the
     * database copy.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long idObject;
    private boolean idObjectNull=true;
    private boolean idObjectModified=false;
    private long codModule;
    private boolean codModuleNull=true;
    private boolean codModuleModified=false;
    private long idGraph;
    private boolean idGraphNull=true;
    private boolean idGraphModified=false;
    private String codStep;
    private boolean codStepNull=true;
    private boolean codStepModified=false;
    private String stepStatus;
    private boolean stepStatusNull=true;
    private boolean stepStatusModified=false;
    private String codAction;
    private boolean codActionNull=true;
    private boolean codActionModified=false;
    private String actionStatus;
    private boolean actionStatusNull=true;
    private boolean actionStatusModified=false;
    private Timestamp actionDateTs;
    private boolean actionDateTsNull=true;
    private boolean actionDateTsModified=false;
    private long indOrder;
    private boolean indOrderNull=true;
    private boolean indOrderModified=false;
    /**
     * For boolean columns the value is false while the Null flag is true, so getIndMandatory and
     * the similar getters cannot tell NULL from false; the isNull method must be checked for that.
     */
    private boolean indMandatory;
    private boolean indMandatoryNull=true;
    private boolean indMandatoryModified=false;
    private boolean indAutomatic;
    private boolean indAutomaticNull=true;
    private boolean indAutomaticModified=false;
    private boolean indEnable;
    private boolean indEnableNull=true;
    private boolean indEnableModified=false;
    private long idRef;
    private boolean idRefNull=true;
    private boolean idRefModified=false;
    private String comments;
    private boolean commentsNull=true;
    private boolean commentsModified=false;
    private String actionType;
    private boolean actionTypeNull=true;
    private boolean actionTypeModified=false;
    private long idChange;
    private boolean idChangeNull=true;
    private boolean idChangeModified=false;
    private boolean indCurrent;
    private boolean indCurrentNull=true;
    private boolean indCurrentModified=false;
    private boolean indVisible;
    private boolean indVisibleNull=true;
    private boolean indVisibleModified=false;
    private boolean indShow;
    private boolean indShowNull=true;
    private boolean indShowModified=false;
    private boolean indTodoit;
    private boolean indTodoitNull=true;
    private boolean indTodoitModified=false;
    private long idEmployee;
    private boolean idEmployeeNull=true;
    private boolean idEmployeeModified=false;
    private long idOffice;
    private boolean idOfficeNull=true;
    private boolean idOfficeModified=false;


  public long getIdActivity() {
      return idActivity;
  }
  /**
   * Any setter both stores the value and marks the column modified and non-null, which is what
   * makes insert and update include this column in their SQL.
   */
  public void setIdActivity(long _idActivity) {
      this.idActivity=_idActivity;
      this.idActivityModified=true;
      this.idActivityNull=false;
  }
  /**
   * Stores 0 but marks the column modified and null, so the next insert or update binds SQL NULL
   * for it rather than the 0.
   */
  public void setNullIdActivity() {
      this.idActivity=0;
      this.idActivityModified=true;
      this.idActivityNull=true;
  }
  /**
   * Delegates to sumByCriteria with the fixed column name; _where is raw SQL text added after
   * WHERE, and a blank or null _where sums over the whole table.
   */
  public static double sumIdActivity(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_ACTIVITY");
  }
  public boolean isNullIdActivity() {
      return this.idActivityNull;
  }
  public Date getCreateDate() {
      return createDate;
  }
  public void setCreateDate(Date _createDate) {
      // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the null
      // flag is taken from that result rather than from the argument.
      this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified=true;
      if (this.createDate==null)
          this.createDateNull=true;
      else this.createDateNull=false;
  }
  /**
   * Unlike setCreateDate, stores the Date exactly as passed, without going through
   * SQLLanguageHelper.
   */
  public void setCreateDateExtended(Date _createDate) {
      this.createDate=_createDate;
      this.createDateModified=true;
      if (this.createDate==null)
          this.createDateNull=true;
      else this.createDateNull=false;
  }
  public void setNullCreateDate() {
      this.createDate=null;
      this.createDateModified=true;
      this.createDateNull=true;
  }
  public boolean isNullCreateDate() {
      return this.createDateNull;
  }
  public Date getUpdateDate() {
      return updateDate;
  }
  public void setUpdateDate(Date _updateDate) {
      this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified=true;
      if (this.updateDate==null)
          this.updateDateNull=true;
      else this.updateDateNull=false;
  }
  public void setUpdateDateExtended(Date _updateDate) {
      this.updateDate=_updateDate;
      this.updateDateModified=true;
      if (this.updateDate==null)
          this.updateDateNull=true;
      else this.updateDateNull=false;
  }
  public void setNullUpdateDate() {
      this.updateDate=null;
      this.updateDateModified=true;
      this.updateDateNull=true;
  }
  public boolean isNullUpdateDate() {
      return this.updateDateNull;
  }
  /**
   * Returns "" both for a null field and for the literal text "null", so callers that need to tell
   * these apart from an empty value must use isNullUpdateUser.
   */
  public String getUpdateUser() {
      
      if (updateUser==null) {
          return "";
      }
      if (this.updateUser.equals("null"))
              return "";
      return updateUser;
  }
  /**
   * A null argument is accepted and makes the column null, with the same effect as
   * setNullUpdateUser.
   */
  public void setUpdateUser(String _updateUser) {
      this.updateUser=_updateUser;
      this.updateUserModified=true;
      if (this.updateUser==null)
          this.updateUserNull=true;
      else this.updateUserNull=false;
  }
  public void setNullUpdateUser() {
      this.updateUser=null;
      this.updateUserModified=true;
      this.updateUserNull=true;
  }
  public boolean isNullUpdateUser() {
      return this.updateUserNull;
  }
  public String getUpdateProgram() {
      
      if (updateProgram==null) {
          return "";
      }
      if (this.updateProgram.equals("null"))
              return "";
      return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram) {
      this.updateProgram=_updateProgram;
      this.updateProgramModified=true;
      if (this.updateProgram==null)
          this.updateProgramNull=true;
      else this.updateProgramNull=false;
  }
  public void setNullUpdateProgram() {
      this.updateProgram=null;
      this.updateProgramModified=true;
      this.updateProgramNull=true;
  }
  public boolean isNullUpdateProgram() {
      return this.updateProgramNull;
  }
  public long getOptimistLock() {
      return optimistLock;
  }
  /**
   * Marks the lock as modified, but insert, insertAll and update do not use this flag: they always
   * write OPTIMIST_LOCK with their own value, so this setter only changes which version update and
   * delete expect to find in the database.
   */
  public void setOptimistLock(long _optimistLock) {
      this.optimistLock=_optimistLock;
      this.optimistLockModified=true;
      this.optimistLockNull=false;
  }
  public void setNullOptimistLock() {
      this.optimistLock=0;
      this.optimistLockModified=true;
      this.optimistLockNull=true;
  }
  /**
   * Sums the stored lock versions of the matching rows; the result is a double because
   * sumByCriteria reads SUM through getDouble.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
      return this.optimistLockNull;
  }
  public long getIdObject() {
      return idObject;
  }
  public void setIdObject(long _idObject) {
      this.idObject=_idObject;
      this.idObjectModified=true;
      this.idObjectNull=false;
  }
  public void setNullIdObject() {
      this.idObject=0;
      this.idObjectModified=true;
      this.idObjectNull=true;
  }
  public static double sumIdObject(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_OBJECT");
  }
  public boolean isNullIdObject() {
      return this.idObjectNull;
  }
  public long getCodModule() {
      return codModule;
  }
  public void setCodModule(long _codModule) {
      this.codModule=_codModule;
      this.codModuleModified=true;
      this.codModuleNull=false;
  }
  public void setNullCodModule() {
      this.codModule=0;
      this.codModuleModified=true;
      this.codModuleNull=true;
  }
  public static double sumCodModule(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "COD_MODULE");
  }
  public boolean isNullCodModule() {
      return this.codModuleNull;
  }
  public long getIdGraph() {
      return idGraph;
  }
  public void setIdGraph(long _idGraph) {
      this.idGraph=_idGraph;
      this.idGraphModified=true;
      this.idGraphNull=false;
  }
  public void setNullIdGraph() {
      this.idGraph=0;
      this.idGraphModified=true;
      this.idGraphNull=true;
  }
  public static double sumIdGraph(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_GRAPH");
  }
  public boolean isNullIdGraph() {
      return this.idGraphNull;
  }
  public String getCodStep() {
      
      if (codStep==null) {
          return "";
      }
      if (this.codStep.equals("null"))
              return "";
      return codStep;
  }
  public void setCodStep(String _codStep) {
      this.codStep=_codStep;
      this.codStepModified=true;
      if (this.codStep==null)
          this.codStepNull=true;
      else this.codStepNull=false;
  }
  public void setNullCodStep() {
      this.codStep=null;
      this.codStepModified=true;
      this.codStepNull=true;
  }
  public boolean isNullCodStep() {
      return this.codStepNull;
  }
  public String getStepStatus() {
      
      if (stepStatus==null) {
          return "";
      }
      if (this.stepStatus.equals("null"))
              return "";
      return stepStatus;
  }
  public void setStepStatus(String _stepStatus) {
      this.stepStatus=_stepStatus;
      this.stepStatusModified=true;
      if (this.stepStatus==null)
          this.stepStatusNull=true;
      else this.stepStatusNull=false;
  }
  public void setNullStepStatus() {
      this.stepStatus=null;
      this.stepStatusModified=true;
      this.stepStatusNull=true;
  }
  public boolean isNullStepStatus() {
      return this.stepStatusNull;
  }
  public String getCodAction() {
      
      if (codAction==null) {
          return "";
      }
      if (this.codAction.equals("null"))
              return "";
      return codAction;
  }
  public void setCodAction(String _codAction) {
      this.codAction=_codAction;
      this.codActionModified=true;
      if (this.codAction==null)
          this.codActionNull=true;
      else this.codActionNull=false;
  }
  public void setNullCodAction() {
      this.codAction=null;
      this.codActionModified=true;
      this.codActionNull=true;
  }
  public boolean isNullCodAction() {
      return this.codActionNull;
  }
  public String getActionStatus() {
      
      if (actionStatus==null) {
          return "";
      }
      if (this.actionStatus.equals("null"))
              return "";
      return actionStatus;
  }
  public void setActionStatus(String _actionStatus) {
      this.actionStatus=_actionStatus;
      this.actionStatusModified=true;
      if (this.actionStatus==null)
          this.actionStatusNull=true;
      else this.actionStatusNull=false;
  }
  public void setNullActionStatus() {
      this.actionStatus=null;
      this.actionStatusModified=true;
      this.actionStatusNull=true;
  }
  public boolean isNullActionStatus() {
      return this.actionStatusNull;
  }
  public Timestamp getActionDateTs() {
      return actionDateTs;
  }
  /**
   * The timestamp is stored as given, keeping any fractional seconds; insert and update bind this
   * same object, while insertAll rebuilds it from getTime.
   */
  public void setActionDateTs(Timestamp _actionDateTs) {
      this.actionDateTs=_actionDateTs;
      this.actionDateTsModified=true;
      if (this.actionDateTs==null)
          this.actionDateTsNull=true;
      else this.actionDateTsNull=false;
  }
  public void setNullActionDateTs() {
      this.actionDateTs=null;
      this.actionDateTsModified=true;
      this.actionDateTsNull=true;
  }
  public boolean isNullActionDateTs() {
      return this.actionDateTsNull;
  }
  public long getIndOrder() {
      return indOrder;
  }
  public void setIndOrder(long _indOrder) {
      this.indOrder=_indOrder;
      this.indOrderModified=true;
      this.indOrderNull=false;
  }
  public void setNullIndOrder() {
      this.indOrder=0;
      this.indOrderModified=true;
      this.indOrderNull=true;
  }
  public static double sumIndOrder(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_ORDER");
  }
  public boolean isNullIndOrder() {
      return this.indOrderNull;
  }
  public boolean getIndMandatory() {
      return indMandatory;
  }
  public void setIndMandatory(boolean _indMandatory) {
      this.indMandatory=_indMandatory;
      this.indMandatoryModified=true;
      this.indMandatoryNull=false;
  }
  public void setNullIndMandatory() {
      this.indMandatory=false;
      this.indMandatoryModified=true;
      this.indMandatoryNull=true;
  }
  /**
   * Boolean columns are written as 1 or 0, so the sum counts true rows among the matches; for
   * example three matching rows holding 1, 0 and 1 give 2.0.
   */
  public static double sumIndMandatory(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_MANDATORY");
  }
  public boolean isNullIndMandatory() {
      return this.indMandatoryNull;
  }
  public boolean getIndAutomatic() {
      return indAutomatic;
  }
  public void setIndAutomatic(boolean _indAutomatic) {
      this.indAutomatic=_indAutomatic;
      this.indAutomaticModified=true;
      this.indAutomaticNull=false;
  }
  public void setNullIndAutomatic() {
      this.indAutomatic=false;
      this.indAutomaticModified=true;
      this.indAutomaticNull=true;
  }
  public static double sumIndAutomatic(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_AUTOMATIC");
  }
  public boolean isNullIndAutomatic() {
      return this.indAutomaticNull;
  }
  public boolean getIndEnable() {
      return indEnable;
  }
  public void setIndEnable(boolean _indEnable) {
      this.indEnable=_indEnable;
      this.indEnableModified=true;
      this.indEnableNull=false;
  }
  public void setNullIndEnable() {
      this.indEnable=false;
      this.indEnableModified=true;
      this.indEnableNull=true;
  }
  public static double sumIndEnable(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_ENABLE");
  }
  public boolean isNullIndEnable() {
      return this.indEnableNull;
  }
  public long getIdRef() {
      return idRef;
  }
  public void setIdRef(long _idRef) {
      this.idRef=_idRef;
      this.idRefModified=true;
      this.idRefNull=false;
  }
  public void setNullIdRef() {
      this.idRef=0;
      this.idRefModified=true;
      this.idRefNull=true;
  }
  public static double sumIdRef(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_REF");
  }
  public boolean isNullIdRef() {
      return this.idRefNull;
  }
  public String getComments() {
      
      if (comments==null) {
          return "";
      }
      if (this.comments.equals("null"))
              return "";
      return comments;
  }
  public void setComments(String _comments) {
      this.comments=_comments;
      this.commentsModified=true;
      if (this.comments==null)
          this.commentsNull=true;
      else this.commentsNull=false;
  }
  public void setNullComments() {
      this.comments=null;
      this.commentsModified=true;
      this.commentsNull=true;
  }
  public boolean isNullComments() {
      return this.commentsNull;
  }
  public String getActionType() {
      
      if (actionType==null) {
          return "";
      }
      if (this.actionType.equals("null"))
              return "";
      return actionType;
  }
  public void setActionType(String _actionType) {
      this.actionType=_actionType;
      this.actionTypeModified=true;
      if (this.actionType==null)
          this.actionTypeNull=true;
      else this.actionTypeNull=false;
  }
  public void setNullActionType() {
      this.actionType=null;
      this.actionTypeModified=true;
      this.actionTypeNull=true;
  }
  public boolean isNullActionType() {
      return this.actionTypeNull;
  }
  public long getIdChange() {
      return idChange;
  }
  public void setIdChange(long _idChange) {
      this.idChange=_idChange;
      this.idChangeModified=true;
      this.idChangeNull=false;
  }
  public void setNullIdChange() {
      this.idChange=0;
      this.idChangeModified=true;
      this.idChangeNull=true;
  }
  public static double sumIdChange(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_CHANGE");
  }
  public boolean isNullIdChange() {
      return this.idChangeNull;
  }
  public boolean getIndCurrent() {
      return indCurrent;
  }
  public void setIndCurrent(boolean _indCurrent) {
      this.indCurrent=_indCurrent;
      this.indCurrentModified=true;
      this.indCurrentNull=false;
  }
  public void setNullIndCurrent() {
      this.indCurrent=false;
      this.indCurrentModified=true;
      this.indCurrentNull=true;
  }
  public static double sumIndCurrent(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_CURRENT");
  }
  public boolean isNullIndCurrent() {
      return this.indCurrentNull;
  }
  public boolean getIndVisible() {
      return indVisible;
  }
  public void setIndVisible(boolean _indVisible) {
      this.indVisible=_indVisible;
      this.indVisibleModified=true;
      this.indVisibleNull=false;
  }
  public void setNullIndVisible() {
      this.indVisible=false;
      this.indVisibleModified=true;
      this.indVisibleNull=true;
  }
  public static double sumIndVisible(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_VISIBLE");
  }
  public boolean isNullIndVisible() {
      return this.indVisibleNull;
  }
  public boolean getIndShow() {
      return indShow;
  }
  public void setIndShow(boolean _indShow) {
      this.indShow=_indShow;
      this.indShowModified=true;
      this.indShowNull=false;
  }
  public void setNullIndShow() {
      this.indShow=false;
      this.indShowModified=true;
      this.indShowNull=true;
  }
  public static double sumIndShow(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_SHOW");
  }
  public boolean isNullIndShow() {
      return this.indShowNull;
  }
  public boolean getIndTodoit() {
      return indTodoit;
  }
  public void setIndTodoit(boolean _indTodoit) {
      this.indTodoit=_indTodoit;
      this.indTodoitModified=true;
      this.indTodoitNull=false;
  }
  public void setNullIndTodoit() {
      this.indTodoit=false;
      this.indTodoitModified=true;
      this.indTodoitNull=true;
  }
  public static double sumIndTodoit(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "IND_TODOIT");
  }
  public boolean isNullIndTodoit() {
      return this.indTodoitNull;
  }
  public long getIdEmployee() {
      return idEmployee;
  }
  public void setIdEmployee(long _idEmployee) {
      this.idEmployee=_idEmployee;
      this.idEmployeeModified=true;
      this.idEmployeeNull=false;
  }
  public void setNullIdEmployee() {
      this.idEmployee=0;
      this.idEmployeeModified=true;
      this.idEmployeeNull=true;
  }
  public static double sumIdEmployee(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_EMPLOYEE");
  }
  public boolean isNullIdEmployee() {
      return this.idEmployeeNull;
  }
  public long getIdOffice() {
      return idOffice;
  }
  public void setIdOffice(long _idOffice) {
      this.idOffice=_idOffice;
      this.idOfficeModified=true;
      this.idOfficeNull=false;
  }
  public void setNullIdOffice() {
      this.idOffice=0;
      this.idOfficeModified=true;
      this.idOfficeNull=true;
  }
  public static double sumIdOffice(Connection _connection, String _where) throws SQLException {
       return CenbdtWfCactivity.sumByCriteria(_connection, _where, "ID_OFFICE");
  }
  public boolean isNullIdOffice() {
      return this.idOfficeNull;
  }
    /**
     * Builds a new object by calling a setter or setNull for each column, so every column of the
     * copy is marked modified and an insert of the copy writes all columns. The key is copied as
     * well. Because values pass through the getters and setters, a string holding "null" becomes
     * "" in the copy, and createDate goes through SQLLanguageHelper again.
     */
    public CenbdtWfCactivity copy() {
        CenbdtWfCactivity newObj=new CenbdtWfCactivity();
        if (this.idActivityNull)
            newObj.setNullIdActivity();
        else newObj.setIdActivity(this.getIdActivity());
        // Uses setCreateDate rather than setCreateDateExtended, so the copied date is normalized
        // again by SQLLanguageHelper.
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());
        if (this.idObjectNull)
            newObj.setNullIdObject();
        else newObj.setIdObject(this.getIdObject());
        if (this.codModuleNull)
            newObj.setNullCodModule();
        else newObj.setCodModule(this.getCodModule());
        if (this.idGraphNull)
            newObj.setNullIdGraph();
        else newObj.setIdGraph(this.getIdGraph());
        // getCodStep maps the text "null" to "", while the null flag is still copied from this
        // object, so the copy holds a non-null "" for such a value.
        if (this.codStepNull)
            newObj.setNullCodStep();
        else newObj.setCodStep(this.getCodStep());
        if (this.stepStatusNull)
            newObj.setNullStepStatus();
        else newObj.setStepStatus(this.getStepStatus());
        if (this.codActionNull)
            newObj.setNullCodAction();
        else newObj.setCodAction(this.getCodAction());
        if (this.actionStatusNull)
            newObj.setNullActionStatus();
        else newObj.setActionStatus(this.getActionStatus());
        if (this.actionDateTsNull)
            newObj.setNullActionDateTs();
        else newObj.setActionDateTs(this.getActionDateTs());
        if (this.indOrderNull)
            newObj.setNullIndOrder();
        else newObj.setIndOrder(this.getIndOrder());
        if (this.indMandatoryNull)
            newObj.setNullIndMandatory();
        else newObj.setIndMandatory(this.getIndMandatory());
        if (this.indAutomaticNull)
            newObj.setNullIndAutomatic();
        else newObj.setIndAutomatic(this.getIndAutomatic());
        if (this.indEnableNull)
            newObj.setNullIndEnable();
        else newObj.setIndEnable(this.getIndEnable());
        if (this.idRefNull)
            newObj.setNullIdRef();
        else newObj.setIdRef(this.getIdRef());
        if (this.commentsNull)
            newObj.setNullComments();
        else newObj.setComments(this.getComments());
        if (this.actionTypeNull)
            newObj.setNullActionType();
        else newObj.setActionType(this.getActionType());
        if (this.idChangeNull)
            newObj.setNullIdChange();
        else newObj.setIdChange(this.getIdChange());
        if (this.indCurrentNull)
            newObj.setNullIndCurrent();
        else newObj.setIndCurrent(this.getIndCurrent());
        if (this.indVisibleNull)
            newObj.setNullIndVisible();
        else newObj.setIndVisible(this.getIndVisible());
        if (this.indShowNull)
            newObj.setNullIndShow();
        else newObj.setIndShow(this.getIndShow());
        if (this.indTodoitNull)
            newObj.setNullIndTodoit();
        else newObj.setIndTodoit(this.getIndTodoit());
        if (this.idEmployeeNull)
            newObj.setNullIdEmployee();
        else newObj.setIdEmployee(this.getIdEmployee());
        if (this.idOfficeNull)
            newObj.setNullIdOffice();
        else newObj.setIdOffice(this.getIdOffice());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then reports no pending changes and a following update with no setter calls skips
     * the database.
     */
    protected void resetModifiedFlags() {
    this.idActivityModified=false;
    this.createDateModified=false;
    this.updateDateModified=false;
    this.updateUserModified=false;
    this.updateProgramModified=false;
    this.optimistLockModified=false;
    this.idObjectModified=false;
    this.codModuleModified=false;
    this.idGraphModified=false;
    this.codStepModified=false;
    this.stepStatusModified=false;
    this.codActionModified=false;
    this.actionStatusModified=false;
    this.actionDateTsModified=false;
    this.indOrderModified=false;
    this.indMandatoryModified=false;
    this.indAutomaticModified=false;
    this.indEnableModified=false;
    this.idRefModified=false;
    this.commentsModified=false;
    this.actionTypeModified=false;
    this.idChangeModified=false;
    this.indCurrentModified=false;
    this.indVisibleModified=false;
    this.indShowModified=false;
    this.indTodoitModified=false;
    this.idEmployeeModified=false;
    this.idOfficeModified=false;
    }

    /**
     * Called after a successful delete, so every column counts as modified; an insert on the same
     * object afterwards would write every column, including null ones.
     */
    protected void setModifiedFlags() {
    this.idActivityModified=true;
    this.createDateModified=true;
    this.updateDateModified=true;
    this.updateUserModified=true;
    this.updateProgramModified=true;
    this.optimistLockModified=true;
    this.idObjectModified=true;
    this.codModuleModified=true;
    this.idGraphModified=true;
    this.codStepModified=true;
    this.stepStatusModified=true;
    this.codActionModified=true;
    this.actionStatusModified=true;
    this.actionDateTsModified=true;
    this.indOrderModified=true;
    this.indMandatoryModified=true;
    this.indAutomaticModified=true;
    this.indEnableModified=true;
    this.idRefModified=true;
    this.commentsModified=true;
    this.actionTypeModified=true;
    this.idChangeModified=true;
    this.indCurrentModified=true;
    this.indVisibleModified=true;
    this.indShowModified=true;
    this.indTodoitModified=true;
    this.idEmployeeModified=true;
    this.idOfficeModified=true;
    }

  /**
   * Builds the column list and the placeholder list in one pass over the modified flags, then
   * binds values in exactly the same order, so the two sequences of if-blocks must stay aligned.
   * OPTIMIST_LOCK is always appended and bound as 1, and on success the object's lock becomes 1
   * and its flags are cleared. The method returns true or throws; it never returns false.
   */
  public boolean insert(Connection _connection) throws SQLException {
        
        StringBuffer strColumns = new StringBuffer(377);
        StringBuffer strValues = new StringBuffer(84);
        // Separator written before each column: a space for the first and a comma after that. For
        // example, with only ID_ACTIVITY and COMMENTS modified the columns read '
        // "ID_ACTIVITY","COMMENTS","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime=' ';
        // Column names are wrapped in double quotes in the INSERT, which makes them case-sensitive
        // identifiers, whereas update writes the same names unquoted.
        if (idActivityModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ACTIVITY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (createDateModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateDateModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateUserModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateProgramModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idObjectModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OBJECT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codModuleModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_MODULE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idGraphModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_GRAPH");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codStepModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_STEP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (stepStatusModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("STEP_STATUS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codActionModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ACTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (actionStatusModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTION_STATUS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (actionDateTsModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTION_DATE_TS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indOrderModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_ORDER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indMandatoryModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_MANDATORY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indAutomaticModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_AUTOMATIC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indEnableModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_ENABLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idRefModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_REF");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (commentsModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COMMENTS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (actionTypeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTION_TYPE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idChangeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CHANGE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indCurrentModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_CURRENT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indVisibleModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_VISIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indShowModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_SHOW");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (indTodoitModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_TODOIT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idEmployeeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_EMPLOYEE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idOfficeModified) { 
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OFFICE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
            // Appended unconditionally, outside any flag test, so even an object with nothing
            // modified produces a valid INSERT with one column.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        // 43 is the length of the fixed text around the lists: 32 characters for "INSERT INTO
        // CENBDT_WF_CACTIVITY(", 10 for ") VALUES (" and 1 for the closing parenthesis. It only
        // sizes the buffer and does not limit the statement.
        StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_CACTIVITY(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameters are numbered from 1; iIndex moves only inside a taken if-block, so each
        // value lands on the placeholder added for the same column above.
        int iIndex=1;
        try {
        // Any SQLException from prepareStatement, a bind or executeUpdate propagates after the
        // finally closes the statement, and the modified flags are then left as they were.
        ps = _connection.prepareStatement(strSentence.toString());
        if (idActivityModified) {
            if (idActivityNull) {
                // The second argument of setNull is a java.sql.Types code: 2 is NUMERIC, used here
                // for every long and boolean column.
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idActivity);
            }
            iIndex++;
        }
        if (createDateModified) {
            if (createDateNull) {
                // Type 91 is DATE, yet a non-null value is sent as a Timestamp built from the
                // milliseconds of the stored Date.
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
        }
        if (updateDateModified) {
            if (updateDateNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
        }
        if (updateUserModified) {
            if (updateUserNull) {
                // Type 12 is VARCHAR, used for every string column.
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
        }
        if (updateProgramModified) {
            if (updateProgramNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
        }
        if (idObjectModified) {
            if (idObjectNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idObject);
            }
            iIndex++;
        }
        if (codModuleModified) {
            if (codModuleNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, codModule);
            }
            iIndex++;
        }
        if (idGraphModified) {
            if (idGraphNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idGraph);
            }
            iIndex++;
        }
        if (codStepModified) {
            if (codStepNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, codStep);
            }
            iIndex++;
        }
        if (stepStatusModified) {
            if (stepStatusNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, stepStatus);
            }
            iIndex++;
        }
        if (codActionModified) {
            if (codActionNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, codAction);
            }
            iIndex++;
        }
        if (actionStatusModified) {
            if (actionStatusNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, actionStatus);
            }
            iIndex++;
        }
        if (actionDateTsModified) {
            if (actionDateTsNull) {
                // Type 93 is TIMESTAMP, the only column bound with it.
                ps.setNull(iIndex, 93);
            } else {
                ps.setTimestamp(iIndex, actionDateTs);
            }
            iIndex++;
        }
        if (indOrderModified) {
            if (indOrderNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, indOrder);
            }
            iIndex++;
        }
        if (indMandatoryModified) {
            if (indMandatoryNull) {
                ps.setNull(iIndex, 2);
            } else if (indMandatory) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (indAutomaticModified) {
            if (indAutomaticNull) {
                ps.setNull(iIndex, 2);
            } else if (indAutomatic) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (indEnableModified) {
            if (indEnableNull) {
                ps.setNull(iIndex, 2);
            } else if (indEnable) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (idRefModified) {
            if (idRefNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idRef);
            }
            iIndex++;
        }
        if (commentsModified) {
            if (commentsNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, comments);
            }
            iIndex++;
        }
        if (actionTypeModified) {
            if (actionTypeNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, actionType);
            }
            iIndex++;
        }
        if (idChangeModified) {
            if (idChangeNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idChange);
            }
            iIndex++;
        }
        if (indCurrentModified) {
            if (indCurrentNull) {
                ps.setNull(iIndex, 2);
            } else if (indCurrent) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (indVisibleModified) {
            if (indVisibleNull) {
                ps.setNull(iIndex, 2);
            } else if (indVisible) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (indShowModified) {
            if (indShowNull) {
                ps.setNull(iIndex, 2);
            } else if (indShow) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (indTodoitModified) {
            if (indTodoitNull) {
                ps.setNull(iIndex, 2);
            } else if (indTodoit) {
                    ps.setInt(iIndex, 1);
            } else {
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
        }
        if (idEmployeeModified) {
            if (idEmployeeNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idEmployee);
            }
            iIndex++;
        }
        if (idOfficeModified) {
            if (idOfficeNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idOffice);
            }
            iIndex++;
        }
        // Campo OPTIMIST_LOCK por defecto
        ps.setLong(iIndex, 1);
        // Sets the in-memory lock to 1 before the statement runs, matching the value just bound,
        // so a later update or delete expects version 1. If executeUpdate fails, the object
        // already holds 1.
        this.setOptimistLock(1);
        ps.executeUpdate();
        } finally {
            if (ps!=null) 
                ps.close();
        }
        // Flags are cleared only after the row is written; setOptimistLock above marked the lock
        // modified, and this call clears that flag too.
        this.resetModifiedFlags();
        return true;
    }

  /**
   * Writes every column through the fixed SQL_INSERT_ALL, ignoring the modified flags, so columns
   * never set go in as NULL. Like insert, it stores OPTIMIST_LOCK as 1, sets the in-memory lock to
   * 1, and then clears the flags.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
        // Bind order below follows the column order of SQL_INSERT_ALL exactly; iIndex advances
        // after every column whether or not its value is null.
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
        if (idActivityNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idActivity);
        }
        iIndex++;
        if (createDateNull) {
            ps.setNull(iIndex, 91);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
        if (updateDateNull) {
            ps.setNull(iIndex, 91);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
        if (updateUserNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, updateUser);
        }
        iIndex++;
        if (updateProgramNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;
        if (idObjectNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idObject);
        }
        iIndex++;
        if (codModuleNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, codModule);
        }
        iIndex++;
        if (idGraphNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idGraph);
        }
        iIndex++;
        if (codStepNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, codStep);
        }
        iIndex++;
        if (stepStatusNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, stepStatus);
        }
        iIndex++;
        if (codActionNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, codAction);
        }
        iIndex++;
        if (actionStatusNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, actionStatus);
        }
        iIndex++;
        if (actionDateTsNull) {
            ps.setNull(iIndex, 93);
        } else {
            // Unlike insert, this builds a new Timestamp from getTime, so only millisecond
            // precision of actionDateTs is sent.
            ps.setTimestamp(iIndex, new Timestamp(actionDateTs.getTime()));
        }
        iIndex++;
        if (indOrderNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, indOrder);
        }
        iIndex++;
        if (indMandatoryNull) {
            ps.setNull(iIndex, 2);
        } else {
            // Same 1/0 encoding as insert, written as a conditional expression.
            ps.setInt(iIndex, indMandatory?1:0);
        }
        iIndex++;
        if (indAutomaticNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indAutomatic?1:0);
        }
        iIndex++;
        if (indEnableNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indEnable?1:0);
        }
        iIndex++;
        if (idRefNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idRef);
        }
        iIndex++;
        if (commentsNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, comments);
        }
        iIndex++;
        if (actionTypeNull) {
            ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, actionType);
        }
        iIndex++;
        if (idChangeNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idChange);
        }
        iIndex++;
        if (indCurrentNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indCurrent?1:0);
        }
        iIndex++;
        if (indVisibleNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indVisible?1:0);
        }
        iIndex++;
        if (indShowNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indShow?1:0);
        }
        iIndex++;
        if (indTodoitNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setInt(iIndex, indTodoit?1:0);
        }
        iIndex++;
        if (idEmployeeNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idEmployee);
        }
        iIndex++;
        if (idOfficeNull) {
            ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idOffice);
        }
        iIndex++;
        // Campo OPTIMIST_LOCK por defecto
        ps.setLong(iIndex, 1);
        // The in-memory lock follows the value bound just above, so later update and delete calls
        // look for version 1.
        this.setOptimistLock(1);
        ps.executeUpdate();
        } finally {
            if (ps!=null) 
                ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

  /**
   * Builds "UPDATE ... SET <modified columns>, OPTIMIST_LOCK=? WHERE ID_ACTIVITY=? AND
   * OPTIMIST_LOCK=?", binds the modified values, then the next version, the key and the current
   * version. If no row matches, GcgcCorruptedRegisterException is thrown and the object keeps its
   * lock and flags. If nothing is modified, no SQL runs, and true is returned with the lock and
   * flags unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(433);
    
    char cFirstTime=' ';
    // Set by any modified column; the OPTIMIST_LOCK part appended later does not set it, so a lock
    // change alone never causes a write.
    boolean hasColumnToUpdate=false;
    // Assigned its real value only inside the statement block; the 1 here is not used unless a
    // write happens.
    long lNextOptimistLock=1;
        // The key column can be part of SET. The WHERE clause later binds the in-memory
        // idActivity, which is the value after any setIdActivity call.
        if (idActivityModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACTIVITY");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idObjectModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OBJECT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idGraphModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GRAPH");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codStepModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_STEP");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (stepStatusModified) {
            strSet.append(cFirstTime);
            strSet.append("STEP_STATUS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (codActionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ACTION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (actionStatusModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTION_STATUS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (actionDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTION_DATE_TS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ORDER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indMandatoryModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_MANDATORY");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indAutomaticModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_AUTOMATIC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indEnableModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ENABLE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idRefModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REF");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (commentsModified) {
            strSet.append(cFirstTime);
            strSet.append("COMMENTS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (actionTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTION_TYPE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idChangeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CHANGE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indCurrentModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_CURRENT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indVisibleModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_VISIBLE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indShowModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_SHOW");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (indTodoitModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_TODOIT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idEmployeeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EMPLOYEE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idOfficeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OFFICE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        
        // The lock is always the last SET entry, so its placeholder comes right after the modified
        // columns and before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
    
    // Without any modified column the method returns true without touching the database, the lock
    // or the flags.
    if (hasColumnToUpdate) {
        // 71 is the length of the fixed text: 26 for "UPDATE CENBDT_WF_CACTIVITY", 5 for " SET ",
        // 7 for " WHERE ", 11 for the key name, 7 for "=? AND ", 13 for the lock name and 2 for
        // "=?". It only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(71+strSet.length());
        strSentence.append("UPDATE CENBDT_WF_CACTIVITY");
        strSentence.append(" SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ");
        strSentence.append("ID_ACTIVITY");
        strSentence.append("=? AND ");
        strSentence.append("OPTIMIST_LOCK");
        strSentence.append("=?");
        PreparedStatement psUpdate = null;
        // Parameter positions follow the SET order. For example, with only COMMENTS modified: 1 is
        // the comment, 2 is the next lock, 3 is the key and 4 is the current lock.
        int iIndex=1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idActivityModified) {
                if (idActivityNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idActivity);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    psUpdate.setNull(iIndex, 91);
                } else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    psUpdate.setNull(iIndex, 91);
                } else {
                    psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (idObjectModified) {
                if (idObjectNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idObject);
                }
                iIndex++;
            }
            if (codModuleModified) {
                if (codModuleNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, codModule);
                }
                iIndex++;
            }
            if (idGraphModified) {
                if (idGraphNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idGraph);
                }
                iIndex++;
            }
            if (codStepModified) {
                if (codStepNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, codStep);
                }
                iIndex++;
            }
            if (stepStatusModified) {
                if (stepStatusNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, stepStatus);
                }
                iIndex++;
            }
            if (codActionModified) {
                if (codActionNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, codAction);
                }
                iIndex++;
            }
            if (actionStatusModified) {
                if (actionStatusNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, actionStatus);
                }
                iIndex++;
            }
            if (actionDateTsModified) {
                if (actionDateTsNull) {
                    psUpdate.setNull(iIndex, 93);
                } else {
                    psUpdate.setTimestamp(iIndex, actionDateTs);
                }
                iIndex++;
            }
            if (indOrderModified) {
                if (indOrderNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, indOrder);
                }
                iIndex++;
            }
            if (indMandatoryModified) {
                if (indMandatoryNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indMandatory) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (indAutomaticModified) {
                if (indAutomaticNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indAutomatic) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (indEnableModified) {
                if (indEnableNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indEnable) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (idRefModified) {
                if (idRefNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idRef);
                }
                iIndex++;
            }
            if (commentsModified) {
                if (commentsNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, comments);
                }
                iIndex++;
            }
            if (actionTypeModified) {
                if (actionTypeNull) {
                    psUpdate.setNull(iIndex, 12);
                } else {
                    psUpdate.setString(iIndex, actionType);
                }
                iIndex++;
            }
            if (idChangeModified) {
                if (idChangeNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idChange);
                }
                iIndex++;
            }
            if (indCurrentModified) {
                if (indCurrentNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indCurrent) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (indVisibleModified) {
                if (indVisibleNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indVisible) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (indShowModified) {
                if (indShowNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indShow) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (indTodoitModified) {
                if (indTodoitNull) {
                    psUpdate.setNull(iIndex, 2);
                } else if (indTodoit) {
                    psUpdate.setInt(iIndex, 1);
                } else {
                    psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (idEmployeeModified) {
                if (idEmployeeNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idEmployee);
                }
                iIndex++;
            }
            if (idOfficeModified) {
                if (idOfficeNull) {
                    psUpdate.setNull(iIndex, 2);
                } else {
                    psUpdate.setLong(iIndex, idOffice);
                }
                iIndex++;
            }
            // Advances the version cyclically within 1..99. For example, 5 becomes 6, 98 becomes
            // 99, and 99 wraps to 1; a lock of 0 left by a null column becomes 1.
            if (optimistLock<99) {
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            
                // Matches on the key held in memory, which read or loadResultSet filled from the
                // row.
                psUpdate.setLong(iIndex, idActivity);
            iIndex++;
            
                // Matches on the version this object last read or wrote, so a row another writer
                // has since updated does not match.
                psUpdate.setLong(iIndex, optimistLock);
            // Zero affected rows means the key is absent or the version has moved on. The
            // exception leaves the in-memory lock and flags untouched, because the lines that
            // update them are skipped.
            if (psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CACTIVITY");
        } finally {
            if (psUpdate!=null) 
                psUpdate.close();
        }
        // The new version is adopted only after a successful write; setting it before
        // resetModifiedFlags means its modified flag is cleared too.
        this.setOptimistLock(lNextOptimistLock);
        this.resetModifiedFlags();
    }
    // Always returns true when no exception is thrown, whether or not a statement ran.
    return true;
  }

  /**
   * Deletes by key and current lock version, throwing GcgcCorruptedRegisterException when nothing
   * matched. The object's values stay in memory, and afterwards every column is marked modified.
   */
  public boolean delete(Connection _connection) throws SQLException,
                                                    GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the in-memory key and version regardless of their null flags; a null key or
            // lock binds 0.
            ps.setLong(iIndex, idActivity );
            iIndex++;
            ps.setLong(iIndex, optimistLock );
            // The exception text speaks of updated rows for this delete as well.
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CACTIVITY");
        } finally {
            if (ps!=null) 
                ps.close();
        }
        // Marking every column modified lets this object be inserted again with all its values;
        // this runs only when a row was actually deleted.
        this.setModifiedFlags();
        return true;
    }

  /**
   * Returns the row with the given key, or null when no row has it. The result has no pending
   * changes because loadResultSet clears the flags.
   */
  public static CenbdtWfCactivity read(Connection _connection,
                                      long _idActivity) throws SQLException {
        CenbdtWfCactivity refCenbdtWfCactivity = new CenbdtWfCactivity();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex=1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idActivity);
        iIndex++;
        rs = ps.executeQuery();
        // Only the first row is used; the key is expected to identify at most one row.
        if (rs.next()) {
            refCenbdtWfCactivity.loadResultSet(rs);
        } else {
            // A missing row is reported as null, not as an exception, so callers must check the
            // result.
            refCenbdtWfCactivity = null;
        }
        // Closing the statement also closes its ResultSet under JDBC; this line is reached only
        // when no exception was thrown earlier.
        ps.close();
        return refCenbdtWfCactivity;
    }

    /**
     * Copies every column of the current row into the fields, deriving each null flag from wasNull
     * right after that column's last read, and then clears the modified flags. The caller
     * positions the ResultSet and keeps ownership of it; search, read and SQLIterator all go
     * through here.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
    idActivity=_rs.getLong("ID_ACTIVITY");
    idActivityNull = _rs.wasNull();
    // The column is read twice when it is non-null. wasNull below still refers to this column,
    // because its last read came right before.
    if (_rs.getDate("CREATE_DATE") != null)
        createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
    else
        createDate=null;
    // Must directly follow the reads of CREATE_DATE; putting another column's getter between them
    // would make the flag describe the wrong column.
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
        updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
        updateDate=null;
    updateDateNull = _rs.wasNull();
    updateUser=_rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram=_rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    // A NULL lock reads as 0, so a later update would bump it to 1 and search for version 0.
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idObject=_rs.getLong("ID_OBJECT");
    idObjectNull = _rs.wasNull();
    codModule=_rs.getLong("COD_MODULE");
    codModuleNull = _rs.wasNull();
    idGraph=_rs.getLong("ID_GRAPH");
    idGraphNull = _rs.wasNull();
    codStep=_rs.getString("COD_STEP");
    codStepNull = _rs.wasNull();
    stepStatus=_rs.getString("STEP_STATUS");
    stepStatusNull = _rs.wasNull();
    codAction=_rs.getString("COD_ACTION");
    codActionNull = _rs.wasNull();
    actionStatus=_rs.getString("ACTION_STATUS");
    actionStatusNull = _rs.wasNull();
    // Stored as the driver returns it, without the copy via getTime that the DATE columns go
    // through.
    if (_rs.getTimestamp("ACTION_DATE_TS") != null)
        actionDateTs=_rs.getTimestamp("ACTION_DATE_TS");
    else
        actionDateTs=null;
    actionDateTsNull = _rs.wasNull();
    indOrder=_rs.getLong("IND_ORDER");
    indOrderNull = _rs.wasNull();
    // getBoolean turns the stored 1 or 0 into true or false; a NULL reads as false with the null
    // flag set.
    indMandatory=_rs.getBoolean("IND_MANDATORY");
    indMandatoryNull = _rs.wasNull();
    indAutomatic=_rs.getBoolean("IND_AUTOMATIC");
    indAutomaticNull = _rs.wasNull();
    indEnable=_rs.getBoolean("IND_ENABLE");
    indEnableNull = _rs.wasNull();
    idRef=_rs.getLong("ID_REF");
    idRefNull = _rs.wasNull();
    comments=_rs.getString("COMMENTS");
    commentsNull = _rs.wasNull();
    actionType=_rs.getString("ACTION_TYPE");
    actionTypeNull = _rs.wasNull();
    idChange=_rs.getLong("ID_CHANGE");
    idChangeNull = _rs.wasNull();
    indCurrent=_rs.getBoolean("IND_CURRENT");
    indCurrentNull = _rs.wasNull();
    indVisible=_rs.getBoolean("IND_VISIBLE");
    indVisibleNull = _rs.wasNull();
    indShow=_rs.getBoolean("IND_SHOW");
    indShowNull = _rs.wasNull();
    indTodoit=_rs.getBoolean("IND_TODOIT");
    indTodoitNull = _rs.wasNull();
    idEmployee=_rs.getLong("ID_EMPLOYEE");
    idEmployeeNull = _rs.wasNull();
    idOffice=_rs.getLong("ID_OFFICE");
    idOfficeNull = _rs.wasNull();
        // A freshly loaded object has nothing pending, so update right after loading does nothing
        // until a setter is called.
        this.resetModifiedFlags();
    }

    /**
     * Returns every matching row as a loaded object in a Vector, or an empty Vector when none
     * match. _where and _sort are raw SQL fragments placed after WHERE and ORDER BY; null or blank
     * ones are left out. For example, "ID_GRAPH=5" and "IND_ORDER" give "SELECT * FROM
     * CENBDT_WF_CACTIVITY WHERE ID_GRAPH=5  ORDER BY IND_ORDER ".
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENBDT_WF_CACTIVITY ";
        // trim() keeps a where clause made only of spaces from producing a bare WHERE keyword.
        if((_where!=null) && (_where.trim().length()>0)) {
            query = query+"WHERE " + _where + " ";
        }
        // Sort text is appended verbatim, so it may name several columns or directions, such as
        // "IND_ORDER DESC".
        if((_sort!=null) && (_sort.trim().length()>0)) {
            query = query+" ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are loaded before returning, so memory grows with the result size;
        // searchIterator loads one row at a time instead.
        Vector myCenbdtWfCactivityes = new Vector();
        while(ls_rs.next()) {
            CenbdtWfCactivity myCenbdtWfCactivity=new CenbdtWfCactivity();
            myCenbdtWfCactivity.loadResultSet(ls_rs);
            myCenbdtWfCactivityes.addElement(myCenbdtWfCactivity);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfCactivityes;
    }

    /**
     * Same query building as search, but returns an iterator that loads one object per next()
     * call. The statement stays open until the caller calls close() on the iterator, and that is
     * the only place it is closed.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENBDT_WF_CACTIVITY ";
        if((_where!=null) && (_where.trim().length()>0)) {
            query = query+"WHERE " + _where + " ";
        }
        if((_sort!=null) && (_sort.trim().length()>0)) {
            query = query+" ORDER BY " + _sort + " ";
        }
        
        // The statement is not closed here; SQLIterator.close reaches it through the ResultSet.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so hasNext is valid right
        // away.
        ISQLIterator itCenbdtWfCactivityes = new SQLIterator(ls_rs);
        return itCenbdtWfCactivityes;
    }

    /**
     * COUNT(*) always yields one row, so the single next() call is enough, and the result is 0
     * when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CACTIVITY ";
        if((_where!=null) && (_where.trim().length()>0)) {
            query = query+"WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The return value of next() is not checked, since the aggregate query always returns one
        // row.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Runs SUM on the given column over the matching rows. _columnName is inserted into the SQL
     * text as given, which is why only the fixed names from the sum* methods reach it.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_CACTIVITY ";

        if((_where!=null) && (_where.trim().length()>0)) {
            query = query+"WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, and getDouble returns 0.0 for NULL, so an empty
        // match and a true sum of zero look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate named by _function on _columnName over the matching rows and normalizes
     * the type. A BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date, and other
     * types are returned as the driver gives them. The result is null when the aggregate is NULL,
     * for example MAX over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_CACTIVITY ";

        if((_where!=null) && (_where.trim().length()>0)) {
            query = query+"WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric columns come back as BigDecimal from drivers that map NUMBER that way;
            // converting to Double gives callers one numeric type.
            if (obj_result instanceof BigDecimal) {
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result=new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sum* methods, the column name comes from the caller and is spliced into the SQL
     * text as given.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria with MIN; an empty match returns null.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of the sequence CENBDT_SEQ_WF_CACTIVITY through Oracle's
     * NEXTVAL-from-DUAL form and stores it with setIdActivity. The key is then marked modified, so
     * a following insert includes ID_ACTIVITY. If the query returns no row, the key is left
     * unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs=null;
        Statement st=null;
        try {
            st = _connection.createStatement();
            // Each call consumes one sequence value even if the object is never inserted.
            rs = st.executeQuery("SELECT "+"CENBDT_SEQ_WF_CACTIVITY.NEXTVAL FROM DUAL");
            // Only the first column of the single row is read.
            if(rs.next()) {
                setIdActivity(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st!=null)
                st.close();
        }
    }

    /**
     * Same as newId(Connection), but borrows a connection from the Pool singleton for the one
     * query and returns it in finally, so the caller needs no connection of its own.
     */
    public void newId() throws SQLException {
        // Obtenemos el pool
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn=refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn!=null) {
                // The connection goes back to the pool even when the query throws, and only if it
                // was actually obtained.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Read-ahead iterator over a search result: it keeps the row that next() will return already
     * fetched, and builds each object through loadResultSet.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * True while rs is positioned on a row not yet returned; it is set by the constructor and
         * after each next().
         */
        boolean ne;

        /**
         * Advancing once here means an empty result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs=_rs;
            ne=rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances. With two rows, the first two calls return them and
         * the third throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtWfCactivity myCenbdtWfCactivity=new CenbdtWfCactivity();
                myCenbdtWfCactivity.loadResultSet(rs);
                // Advancing after loading keeps ne true only while another unread row exists.
                ne=rs.next();
                return myCenbdtWfCactivity;
            } else {
                // Raised when next() is called after the last row, following the usual iterator
                // rule.
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that searchIterator left open, then the ResultSet; callers must
         * call this once they are done, even after a partial read.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }
}
