/*
 * Maps one row of the CENBDT_WF_PACTIVITY table, keyed by ID_ACTIVITY, onto an object that keeps
 * each column as a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from just the flagged columns, binding parameters in the same
 * fixed column order in which they appended them. A successful write, or loading a row through
 * loadResultSet, clears the flags again. OPTIMIST_LOCK works as a version counter: inserts write
 * 1, update requires the stored value to match and then advances it, and delete requires it to
 * match. Static helpers run read, search, count, sum, max and min queries, and the nested
 * SQLIterator turns an open result set into objects one row at a time.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Instances hold no connection of their own; each persistence method takes a Connection from the
 * caller, and only the no-argument newId borrows one, from the shared Pool.
 */
public class CenbdtWfPactivity {
	/**
	 * Each column has three fields: the value, a Null flag that starts true so an untouched column
	 * is written as SQL NULL, and a Modified flag that starts false so an untouched column is left
	 * out of insert and update.
	 */
	private long idActivity;
	/**
	 * Every write method checks this flag before the value, so the flag, not the number, decides
	 * whether NULL is sent.
	 */
	private boolean idActivityNull  = true;
	/**
	 * Raised by every setter and setNull method and cleared by resetModifiedFlags; insert and
	 * update include the column only while it is true.
	 */
	private boolean idActivityModified  = false;
	/**
	 * Date columns hold java.sql.Date, but the write methods bind them as Timestamp built from
	 * getTime(), so any time-of-day part the stored value carries reaches the database.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull  = true;
	private boolean createDateModified  = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull  = true;
	private boolean updateDateModified  = false;
	/**
	 * String columns can hold null; the getter hides both null and the literal text "null" behind
	 * an empty string, so isNullUpdateUser is the way to tell an absent value from an empty one.
	 */
	private String updateUser;
	private boolean updateUserNull  = true;
	private boolean updateUserModified  = false;
	private String updateProgram;
	private boolean updateProgramNull  = true;
	private boolean updateProgramModified  = false;
	/**
	 * Version number of the row as last read or written; update and delete put it in their WHERE
	 * clause, and insert, insertAll and update overwrite it, so callers normally leave it to this
	 * class.
	 */
	private long optimistLock;
	private boolean optimistLockNull  = true;
	private boolean optimistLockModified  = false;
	private long idObject;
	private boolean idObjectNull  = true;
	private boolean idObjectModified  = false;
	private long codModule;
	private boolean codModuleNull  = true;
	private boolean codModuleModified  = false;
	private long idGraph;
	private boolean idGraphNull  = true;
	private boolean idGraphModified  = false;
	private String codStep;
	private boolean codStepNull  = true;
	private boolean codStepModified  = false;
	private String stepStatus;
	private boolean stepStatusNull  = true;
	private boolean stepStatusModified  = false;
	private String codAction;
	private boolean codActionNull  = true;
	private boolean codActionModified  = false;
	private String actionStatus;
	private boolean actionStatusNull  = true;
	private boolean actionStatusModified  = false;
	/**
	 * Unlike the date columns this one keeps a full Timestamp and is never passed through the date
	 * helper.
	 */
	private java.sql.Timestamp actionDateTs;
	private boolean actionDateTsNull  = true;
	private boolean actionDateTsModified  = false;
	/**
	 * Plain numeric column; like the other long fields it reads 0 while its null flag is up.
	 */
	private long indOrder;
	private boolean indOrderNull  = true;
	private boolean indOrderModified  = false;
	/**
	 * Boolean columns are stored as numbers: writes send 1 for true and 0 for false, and
	 * loadResultSet reads them back with getBoolean.
	 */
	private boolean indMandatory;
	private boolean indMandatoryNull  = true;
	private boolean indMandatoryModified  = false;
	private boolean indAutomatic;
	private boolean indAutomaticNull  = true;
	private boolean indAutomaticModified  = false;
	private boolean indEnable;
	private boolean indEnableNull  = true;
	private boolean indEnableModified  = false;
	private long idRef;
	private boolean idRefNull  = true;
	private boolean idRefModified  = false;
	private String comments;
	private boolean commentsNull  = true;
	private boolean commentsModified  = false;
	private String actionType;
	private boolean actionTypeNull  = true;
	private boolean actionTypeModified  = false;
	private long idChange;
	private boolean idChangeNull  = true;
	private boolean idChangeModified  = false;
	private boolean indCurrent;
	private boolean indCurrentNull  = true;
	private boolean indCurrentModified  = false;
	private boolean indVisible;
	private boolean indVisibleNull  = true;
	private boolean indVisibleModified  = false;
	private boolean indShow;
	private boolean indShowNull  = true;
	private boolean indShowModified  = false;
	private boolean indTodoit;
	private boolean indTodoitNull  = true;
	private boolean indTodoitModified  = false;
	private long idEmployee;
	private boolean idEmployeeNull  = true;
	private boolean idEmployeeModified  = false;
	private long idOffice;
	private boolean idOfficeNull  = true;
	private boolean idOfficeModified  = false;
	
	/**
	 * Fixed column list with 28 placeholders for insertAll; its column order is the binding order
	 * there, with OPTIMIST_LOCK in the last position rather than where its field is declared.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_PACTIVITY"+
	"(ID_ACTIVITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,"+
	"ID_OBJECT,COD_MODULE,ID_GRAPH,COD_STEP,STEP_STATUS,"+
	"COD_ACTION,ACTION_STATUS,ACTION_DATE_TS,IND_ORDER,IND_MANDATORY,"+
	"IND_AUTOMATIC,IND_ENABLE,ID_REF,COMMENTS,ACTION_TYPE,"+
	"ID_CHANGE,IND_CURRENT,IND_VISIBLE,IND_SHOW,IND_TODOIT,"+
	"ID_EMPLOYEE,ID_OFFICE,OPTIMIST_LOCK) VALUES"+
	"(?,?,?,?,?,"+
	"?,?,?,?,?,"+
	"?,?,?,?,?,"+
	"?,?,?,?,?,"+
	"?,?,?,?,?,"+
	"?,?,?)";
	/**
	 * Matches on both key and version, so a row whose version has moved since this object read it
	 * is not removed.
	 */
	private static final String SQL_DELETE =  "DELETE FROM CENBDT_WF_PACTIVITY WHERE ID_ACTIVITY=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup used by read; the columns come from SELECT * and loadResultSet picks them
	 * out by name, so their order in the table does not matter.
	 */
	private static final String SQL_READ =  "SELECT * FROM CENBDT_WF_PACTIVITY WHERE ID_ACTIVITY=?";

	public long getIdActivity(){
		return this.idActivity;
	}
	/**
	 * Sets the key and flags it for the next insert or update; update and delete also bind this
	 * field in their WHERE clause, and newId fills it through this method.
	 */
	public void setIdActivity(long _idActivity){
		this.idActivity=_idActivity;
		this.idActivityModified  = true;
		this.idActivityNull  = false;
	}
	/**
	 * Clearing a numeric column stores 0 but keeps the null flag up, and the write methods test
	 * the flag first, so NULL reaches the database rather than 0.
	 */
	public void setNullIdActivity(){
		this.idActivity = 0;
		this.idActivityModified  = true;
		this.idActivityNull = true;
	}
	/**
	 * Sum of ID_ACTIVITY over the rows matching _where; sumByCriteria describes how the criteria
	 * text is used and what comes back when nothing matches.
	 */
	public static double sumIdActivity(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_ACTIVITY");
	}
	/**
	 * Reports the flag, not the value: getIdActivity returns 0 both for a NULL column and for a
	 * stored 0, and only this call tells them apart.
	 */
	public boolean isNullIdActivity(){
		return this.idActivityNull;
	}

	public java.sql.Date getCreateDate(){
		return this.createDate;
	}
	/**
	 * The argument first passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
	 * is taken from what that call returned, not from the argument itself.
	 */
	public void setCreateDate(java.sql.Date _createDate){
		this.createDate=isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified  = true;
		this.createDateNull  = (this.createDate == null);
	}
	/**
	 * Stores the date exactly as given, skipping the helper call that setCreateDate makes; the
	 * null flag still follows the stored value.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate){
		this.createDate=_createDate;
		this.createDateModified  = true;
		this.createDateNull  = (this.createDate == null);
	}
	/**
	 * Writes set the column to NULL of type DATE once this has been called and the object is
	 * saved.
	 */
	public void setNullCreateDate(){
		this.createDate = null;
		this.createDateModified  = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate(){
		return this.createDateNull;
	}

	public java.sql.Date getUpdateDate(){
		return this.updateDate;
	}
	/**
	 * Same handling as setCreateDate: the helper's result is stored and decides the null flag.
	 */
	public void setUpdateDate(java.sql.Date _updateDate){
		this.updateDate=isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified  = true;
		this.updateDateNull  = (this.updateDate == null);
	}
	/**
	 * Keeps the date exactly as passed, for callers that need the value unchanged by the helper.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		this.updateDate=_updateDate;
		this.updateDateModified  = true;
		this.updateDateNull  = (this.updateDate == null);
	}
	public void setNullUpdateDate(){
		this.updateDate = null;
		this.updateDateModified  = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate(){
		return this.updateDateNull;
	}

	/**
	 * Returns "" for a null field and for the four-letter text "null"; any other text, including
	 * blanks, is returned unchanged.
	 */
	public String getUpdateUser(){
		if (this.updateUser == null){
			return "";
		}else if (this.updateUser.equals("null")){
			return "";
		}else{
		return this.updateUser;
		}
	}
	/**
	 * The null flag follows the argument, so passing null has the same effect as
	 * setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser){
		this.updateUser=_updateUser;
		this.updateUserModified  = true;
		this.updateUserNull  = (this.updateUser == null);
	}
	public void setNullUpdateUser(){
		this.updateUser = null;
		this.updateUserModified  = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	/**
	 * Same masking as getUpdateUser: null and the text "null" both come back as "".
	 */
	public String getUpdateProgram(){
		if (this.updateProgram == null){
			return "";
		}else if (this.updateProgram.equals("null")){
			return "";
		}else{
		return this.updateProgram;
		}
	}
	public void setUpdateProgram(String _updateProgram){
		this.updateProgram=_updateProgram;
		this.updateProgramModified  = true;
		this.updateProgramNull  = (this.updateProgram == null);
	}
	public void setNullUpdateProgram(){
		this.updateProgram = null;
		this.updateProgramModified  = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram(){
		return this.updateProgramNull;
	}

	public long getOptimistLock(){
		return this.optimistLock;
	}
	/**
	 * Flagging this field as modified has no effect on the SQL: insert, insertAll and update
	 * choose the OPTIMIST_LOCK value themselves and never test optimistLockModified.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock=_optimistLock;
		this.optimistLockModified  = true;
		this.optimistLockNull  = false;
	}
	/**
	 * A null version still binds as 0 in update and delete, because those bind the raw field
	 * without checking this flag.
	 */
	public void setNullOptimistLock(){
		this.optimistLock = 0;
		this.optimistLockModified  = true;
		this.optimistLockNull = true;
	}
	/**
	 * Sum of the version numbers of matching rows; each lies between 1 and 99 as long as it was
	 * written through this class.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	public long getIdObject(){
		return this.idObject;
	}
	public void setIdObject(long _idObject){
		this.idObject=_idObject;
		this.idObjectModified  = true;
		this.idObjectNull  = false;
	}
	public void setNullIdObject(){
		this.idObject = 0;
		this.idObjectModified  = true;
		this.idObjectNull = true;
	}
	/**
	 * Sum of ID_OBJECT over matching rows, computed by the database; a NULL in a row adds nothing
	 * to the total.
	 */
	public static double sumIdObject(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_OBJECT");
	}
	public boolean isNullIdObject(){
		return this.idObjectNull;
	}

	public long getCodModule(){
		return this.codModule;
	}
	public void setCodModule(long _codModule){
		this.codModule=_codModule;
		this.codModuleModified  = true;
		this.codModuleNull  = false;
	}
	public void setNullCodModule(){
		this.codModule = 0;
		this.codModuleModified  = true;
		this.codModuleNull = true;
	}
	public static double sumCodModule(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"COD_MODULE");
	}
	public boolean isNullCodModule(){
		return this.codModuleNull;
	}

	public long getIdGraph(){
		return this.idGraph;
	}
	public void setIdGraph(long _idGraph){
		this.idGraph=_idGraph;
		this.idGraphModified  = true;
		this.idGraphNull  = false;
	}
	public void setNullIdGraph(){
		this.idGraph = 0;
		this.idGraphModified  = true;
		this.idGraphNull = true;
	}
	public static double sumIdGraph(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_GRAPH");
	}
	public boolean isNullIdGraph(){
		return this.idGraphNull;
	}

	/**
	 * Hides null and the text "null" as "" in the same way as the other string getters.
	 */
	public String getCodStep(){
		if (this.codStep == null){
			return "";
		}else if (this.codStep.equals("null")){
			return "";
		}else{
		return this.codStep;
		}
	}
	/**
	 * A null argument lowers nothing: it raises the null flag and marks the column modified, so
	 * the next write stores NULL.
	 */
	public void setCodStep(String _codStep){
		this.codStep=_codStep;
		this.codStepModified  = true;
		this.codStepNull  = (this.codStep == null);
	}
	public void setNullCodStep(){
		this.codStep = null;
		this.codStepModified  = true;
		this.codStepNull = true;
	}
	public boolean isNullCodStep(){
		return this.codStepNull;
	}

	public String getStepStatus(){
		if (this.stepStatus == null){
			return "";
		}else if (this.stepStatus.equals("null")){
			return "";
		}else{
		return this.stepStatus;
		}
	}
	public void setStepStatus(String _stepStatus){
		this.stepStatus=_stepStatus;
		this.stepStatusModified  = true;
		this.stepStatusNull  = (this.stepStatus == null);
	}
	public void setNullStepStatus(){
		this.stepStatus = null;
		this.stepStatusModified  = true;
		this.stepStatusNull = true;
	}
	public boolean isNullStepStatus(){
		return this.stepStatusNull;
	}

	public String getCodAction(){
		if (this.codAction == null){
			return "";
		}else if (this.codAction.equals("null")){
			return "";
		}else{
		return this.codAction;
		}
	}
	public void setCodAction(String _codAction){
		this.codAction=_codAction;
		this.codActionModified  = true;
		this.codActionNull  = (this.codAction == null);
	}
	public void setNullCodAction(){
		this.codAction = null;
		this.codActionModified  = true;
		this.codActionNull = true;
	}
	public boolean isNullCodAction(){
		return this.codActionNull;
	}

	public String getActionStatus(){
		if (this.actionStatus == null){
			return "";
		}else if (this.actionStatus.equals("null")){
			return "";
		}else{
		return this.actionStatus;
		}
	}
	public void setActionStatus(String _actionStatus){
		this.actionStatus=_actionStatus;
		this.actionStatusModified  = true;
		this.actionStatusNull  = (this.actionStatus == null);
	}
	public void setNullActionStatus(){
		this.actionStatus = null;
		this.actionStatusModified  = true;
		this.actionStatusNull = true;
	}
	public boolean isNullActionStatus(){
		return this.actionStatusNull;
	}

	public java.sql.Timestamp getActionDateTs(){
		return this.actionDateTs;
	}
	/**
	 * Keeps the Timestamp passed in without a helper call, so its time of day is stored as is.
	 */
	public void setActionDateTs(java.sql.Timestamp _actionDateTs){
		this.actionDateTs=_actionDateTs;
		this.actionDateTsModified  = true;
		this.actionDateTsNull  = (this.actionDateTs == null);
	}
	/**
	 * Writes then send NULL typed as TIMESTAMP for this column.
	 */
	public void setNullActionDateTs(){
		this.actionDateTs = null;
		this.actionDateTsModified  = true;
		this.actionDateTsNull = true;
	}
	public boolean isNullActionDateTs(){
		return this.actionDateTsNull;
	}

	public long getIndOrder(){
		return this.indOrder;
	}
	public void setIndOrder(long _indOrder){
		this.indOrder=_indOrder;
		this.indOrderModified  = true;
		this.indOrderNull  = false;
	}
	public void setNullIndOrder(){
		this.indOrder = 0;
		this.indOrderModified  = true;
		this.indOrderNull = true;
	}
	/**
	 * Sum of IND_ORDER over matching rows, for example 1, 2 and 3 in three rows gives 6.0.
	 */
	public static double sumIndOrder(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_ORDER");
	}
	public boolean isNullIndOrder(){
		return this.indOrderNull;
	}

	/**
	 * A NULL column reads as false; isNullIndMandatory separates it from a stored 0.
	 */
	public boolean getIndMandatory(){
		return this.indMandatory;
	}
	public void setIndMandatory(boolean _indMandatory){
		this.indMandatory=_indMandatory;
		this.indMandatoryModified  = true;
		this.indMandatoryNull  = false;
	}
	/**
	 * Leaves the value false but raises the null flag, so writes send NULL, not 0.
	 */
	public void setNullIndMandatory(){
		this.indMandatory = false;
		this.indMandatoryModified  = true;
		this.indMandatoryNull = true;
	}
	/**
	 * Because true is stored as 1 and false as 0, this sum counts matching rows whose flag is set:
	 * rows holding 1, 0, 1 and NULL give 2.0.
	 */
	public static double sumIndMandatory(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_MANDATORY");
	}
	public boolean isNullIndMandatory(){
		return this.indMandatoryNull;
	}

	public boolean getIndAutomatic(){
		return this.indAutomatic;
	}
	public void setIndAutomatic(boolean _indAutomatic){
		this.indAutomatic=_indAutomatic;
		this.indAutomaticModified  = true;
		this.indAutomaticNull  = false;
	}
	public void setNullIndAutomatic(){
		this.indAutomatic = false;
		this.indAutomaticModified  = true;
		this.indAutomaticNull = true;
	}
	/**
	 * Counts matching rows with IND_AUTOMATIC stored as 1, by the same 1-or-0 encoding as
	 * sumIndMandatory.
	 */
	public static double sumIndAutomatic(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_AUTOMATIC");
	}
	public boolean isNullIndAutomatic(){
		return this.indAutomaticNull;
	}

	public boolean getIndEnable(){
		return this.indEnable;
	}
	public void setIndEnable(boolean _indEnable){
		this.indEnable=_indEnable;
		this.indEnableModified  = true;
		this.indEnableNull  = false;
	}
	public void setNullIndEnable(){
		this.indEnable = false;
		this.indEnableModified  = true;
		this.indEnableNull = true;
	}
	/**
	 * Counts matching rows with IND_ENABLE stored as 1.
	 */
	public static double sumIndEnable(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_ENABLE");
	}
	public boolean isNullIndEnable(){
		return this.indEnableNull;
	}

	public long getIdRef(){
		return this.idRef;
	}
	public void setIdRef(long _idRef){
		this.idRef=_idRef;
		this.idRefModified  = true;
		this.idRefNull  = false;
	}
	public void setNullIdRef(){
		this.idRef = 0;
		this.idRefModified  = true;
		this.idRefNull = true;
	}
	public static double sumIdRef(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_REF");
	}
	public boolean isNullIdRef(){
		return this.idRefNull;
	}

	/**
	 * Empty string for both null and the text "null", as with the other string getters.
	 */
	public String getComments(){
		if (this.comments == null){
			return "";
		}else if (this.comments.equals("null")){
			return "";
		}else{
		return this.comments;
		}
	}
	/**
	 * Any string is stored as given, with no length check here; the null flag follows the
	 * argument.
	 */
	public void setComments(String _comments){
		this.comments=_comments;
		this.commentsModified  = true;
		this.commentsNull  = (this.comments == null);
	}
	public void setNullComments(){
		this.comments = null;
		this.commentsModified  = true;
		this.commentsNull = true;
	}
	public boolean isNullComments(){
		return this.commentsNull;
	}

	public String getActionType(){
		if (this.actionType == null){
			return "";
		}else if (this.actionType.equals("null")){
			return "";
		}else{
		return this.actionType;
		}
	}
	public void setActionType(String _actionType){
		this.actionType=_actionType;
		this.actionTypeModified  = true;
		this.actionTypeNull  = (this.actionType == null);
	}
	public void setNullActionType(){
		this.actionType = null;
		this.actionTypeModified  = true;
		this.actionTypeNull = true;
	}
	public boolean isNullActionType(){
		return this.actionTypeNull;
	}

	public long getIdChange(){
		return this.idChange;
	}
	public void setIdChange(long _idChange){
		this.idChange=_idChange;
		this.idChangeModified  = true;
		this.idChangeNull  = false;
	}
	public void setNullIdChange(){
		this.idChange = 0;
		this.idChangeModified  = true;
		this.idChangeNull = true;
	}
	public static double sumIdChange(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_CHANGE");
	}
	public boolean isNullIdChange(){
		return this.idChangeNull;
	}

	public boolean getIndCurrent(){
		return this.indCurrent;
	}
	public void setIndCurrent(boolean _indCurrent){
		this.indCurrent=_indCurrent;
		this.indCurrentModified  = true;
		this.indCurrentNull  = false;
	}
	public void setNullIndCurrent(){
		this.indCurrent = false;
		this.indCurrentModified  = true;
		this.indCurrentNull = true;
	}
	/**
	 * Counts matching rows with IND_CURRENT stored as 1.
	 */
	public static double sumIndCurrent(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_CURRENT");
	}
	public boolean isNullIndCurrent(){
		return this.indCurrentNull;
	}

	public boolean getIndVisible(){
		return this.indVisible;
	}
	public void setIndVisible(boolean _indVisible){
		this.indVisible=_indVisible;
		this.indVisibleModified  = true;
		this.indVisibleNull  = false;
	}
	public void setNullIndVisible(){
		this.indVisible = false;
		this.indVisibleModified  = true;
		this.indVisibleNull = true;
	}
	/**
	 * Counts matching rows with IND_VISIBLE stored as 1.
	 */
	public static double sumIndVisible(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_VISIBLE");
	}
	public boolean isNullIndVisible(){
		return this.indVisibleNull;
	}

	public boolean getIndShow(){
		return this.indShow;
	}
	public void setIndShow(boolean _indShow){
		this.indShow=_indShow;
		this.indShowModified  = true;
		this.indShowNull  = false;
	}
	public void setNullIndShow(){
		this.indShow = false;
		this.indShowModified  = true;
		this.indShowNull = true;
	}
	/**
	 * Counts matching rows with IND_SHOW stored as 1.
	 */
	public static double sumIndShow(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_SHOW");
	}
	public boolean isNullIndShow(){
		return this.indShowNull;
	}

	public boolean getIndTodoit(){
		return this.indTodoit;
	}
	public void setIndTodoit(boolean _indTodoit){
		this.indTodoit=_indTodoit;
		this.indTodoitModified  = true;
		this.indTodoitNull  = false;
	}
	public void setNullIndTodoit(){
		this.indTodoit = false;
		this.indTodoitModified  = true;
		this.indTodoitNull = true;
	}
	/**
	 * Counts matching rows with IND_TODOIT stored as 1.
	 */
	public static double sumIndTodoit(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"IND_TODOIT");
	}
	public boolean isNullIndTodoit(){
		return this.indTodoitNull;
	}

	public long getIdEmployee(){
		return this.idEmployee;
	}
	public void setIdEmployee(long _idEmployee){
		this.idEmployee=_idEmployee;
		this.idEmployeeModified  = true;
		this.idEmployeeNull  = false;
	}
	public void setNullIdEmployee(){
		this.idEmployee = 0;
		this.idEmployeeModified  = true;
		this.idEmployeeNull = true;
	}
	public static double sumIdEmployee(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_EMPLOYEE");
	}
	public boolean isNullIdEmployee(){
		return this.idEmployeeNull;
	}

	public long getIdOffice(){
		return this.idOffice;
	}
	public void setIdOffice(long _idOffice){
		this.idOffice=_idOffice;
		this.idOfficeModified  = true;
		this.idOfficeNull  = false;
	}
	public void setNullIdOffice(){
		this.idOffice = 0;
		this.idOfficeModified  = true;
		this.idOfficeNull = true;
	}
	public static double sumIdOffice(Connection _connection, String _where) throws SQLException{
		return sumByCriteria( _connection,_where,"ID_OFFICE");
	}
	public boolean isNullIdOffice(){
		return this.idOfficeNull;
	}


	/**
	 *Makes a copy of the object.
	 *@return CenbdtWfPactivity object with a copy of the current one.
	 */														 
	public CenbdtWfPactivity copy(){
		// Every field goes through a setter or setNull method, so the copy ends with all 28
		// modified flags raised and an insert or update of it includes every column, whatever the
		// source's flags were.
		CenbdtWfPactivity newObj = new CenbdtWfPactivity();
		if (this.idActivityNull){
				newObj.setNullIdActivity();
		}else{
				newObj.setIdActivity(this.getIdActivity());
		}
		// Dates are copied through setCreateDate and setUpdateDate, so they pass through
		// simpleDateWithoutTime again even when the source was set with the Extended setters.
		if (this.createDateNull){
				newObj.setNullCreateDate();
		}else{
				newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull){
				newObj.setNullUpdateDate();
		}else{
				newObj.setUpdateDate(this.getUpdateDate());
		}
		// Text is read through the getters, so a source value of "null" arrives in the copy as ""
		// with its null flag down.
		if (this.updateUserNull){
				newObj.setNullUpdateUser();
		}else{
				newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.updateProgramNull){
				newObj.setNullUpdateProgram();
		}else{
				newObj.setUpdateProgram(this.getUpdateProgram());
		}
		// The version is copied too, so the copy can update or delete the same row as long as the
		// stored version has not moved on.
		if (this.optimistLockNull){
				newObj.setNullOptimistLock();
		}else{
				newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.idObjectNull){
				newObj.setNullIdObject();
		}else{
				newObj.setIdObject(this.getIdObject());
		}
		if (this.codModuleNull){
				newObj.setNullCodModule();
		}else{
				newObj.setCodModule(this.getCodModule());
		}
		if (this.idGraphNull){
				newObj.setNullIdGraph();
		}else{
				newObj.setIdGraph(this.getIdGraph());
		}
		if (this.codStepNull){
				newObj.setNullCodStep();
		}else{
				newObj.setCodStep(this.getCodStep());
		}
		if (this.stepStatusNull){
				newObj.setNullStepStatus();
		}else{
				newObj.setStepStatus(this.getStepStatus());
		}
		if (this.codActionNull){
				newObj.setNullCodAction();
		}else{
				newObj.setCodAction(this.getCodAction());
		}
		if (this.actionStatusNull){
				newObj.setNullActionStatus();
		}else{
				newObj.setActionStatus(this.getActionStatus());
		}
		if (this.actionDateTsNull){
				newObj.setNullActionDateTs();
		}else{
				newObj.setActionDateTs(this.getActionDateTs());
		}
		if (this.indOrderNull){
				newObj.setNullIndOrder();
		}else{
				newObj.setIndOrder(this.getIndOrder());
		}
		if (this.indMandatoryNull){
				newObj.setNullIndMandatory();
		}else{
				newObj.setIndMandatory(this.getIndMandatory());
		}
		if (this.indAutomaticNull){
				newObj.setNullIndAutomatic();
		}else{
				newObj.setIndAutomatic(this.getIndAutomatic());
		}
		if (this.indEnableNull){
				newObj.setNullIndEnable();
		}else{
				newObj.setIndEnable(this.getIndEnable());
		}
		if (this.idRefNull){
				newObj.setNullIdRef();
		}else{
				newObj.setIdRef(this.getIdRef());
		}
		if (this.commentsNull){
				newObj.setNullComments();
		}else{
				newObj.setComments(this.getComments());
		}
		if (this.actionTypeNull){
				newObj.setNullActionType();
		}else{
				newObj.setActionType(this.getActionType());
		}
		if (this.idChangeNull){
				newObj.setNullIdChange();
		}else{
				newObj.setIdChange(this.getIdChange());
		}
		if (this.indCurrentNull){
				newObj.setNullIndCurrent();
		}else{
				newObj.setIndCurrent(this.getIndCurrent());
		}
		if (this.indVisibleNull){
				newObj.setNullIndVisible();
		}else{
				newObj.setIndVisible(this.getIndVisible());
		}
		if (this.indShowNull){
				newObj.setNullIndShow();
		}else{
				newObj.setIndShow(this.getIndShow());
		}
		if (this.indTodoitNull){
				newObj.setNullIndTodoit();
		}else{
				newObj.setIndTodoit(this.getIndTodoit());
		}
		if (this.idEmployeeNull){
				newObj.setNullIdEmployee();
		}else{
				newObj.setIdEmployee(this.getIdEmployee());
		}
		if (this.idOfficeNull){
				newObj.setNullIdOffice();
		}else{
				newObj.setIdOffice(this.getIdOffice());
		}
		return newObj;
	}

	/**
	 * Called after every successful insert, insertAll and update that ran a statement, and at the
	 * end of loadResultSet, so the next update sends only columns changed since then; values and
	 * null flags stay as they are.
	 */
	protected void resetModifiedFlags(){
		this.idActivityModified  = false;
		this.createDateModified  = false;
		this.updateDateModified  = false;
		this.updateUserModified  = false;
		this.updateProgramModified  = false;
		this.optimistLockModified  = false;
		this.idObjectModified  = false;
		this.codModuleModified  = false;
		this.idGraphModified  = false;
		this.codStepModified  = false;
		this.stepStatusModified  = false;
		this.codActionModified  = false;
		this.actionStatusModified  = false;
		this.actionDateTsModified  = false;
		this.indOrderModified  = false;
		this.indMandatoryModified  = false;
		this.indAutomaticModified  = false;
		this.indEnableModified  = false;
		this.idRefModified  = false;
		this.commentsModified  = false;
		this.actionTypeModified  = false;
		this.idChangeModified  = false;
		this.indCurrentModified  = false;
		this.indVisibleModified  = false;
		this.indShowModified  = false;
		this.indTodoitModified  = false;
		this.idEmployeeModified  = false;
		this.idOfficeModified  = false;
	}

	/**
	 * Called by delete so that an object whose row was removed includes all columns if it is
	 * written again.
	 */
	protected void setModifiedFlags(){
		this.idActivityModified  = true;
		this.createDateModified  = true;
		this.updateDateModified  = true;
		this.updateUserModified  = true;
		this.updateProgramModified  = true;
		this.optimistLockModified  = true;
		this.idObjectModified  = true;
		this.codModuleModified  = true;
		this.idGraphModified  = true;
		this.codStepModified  = true;
		this.stepStatusModified  = true;
		this.codActionModified  = true;
		this.actionStatusModified  = true;
		this.actionDateTsModified  = true;
		this.indOrderModified  = true;
		this.indMandatoryModified  = true;
		this.indAutomaticModified  = true;
		this.indEnableModified  = true;
		this.idRefModified  = true;
		this.commentsModified  = true;
		this.actionTypeModified  = true;
		this.idChangeModified  = true;
		this.indCurrentModified  = true;
		this.indVisibleModified  = true;
		this.indShowModified  = true;
		this.indTodoitModified  = true;
		this.idEmployeeModified  = true;
		this.idOfficeModified  = true;
	}

	/**
	 *Inserts this object to the database. 
	 *
	 *ONLY THE MODIFIED FIELDS will be included in insert set. 
	 *The connection object is responsible of the commit.
	 *@return <code>true</code> when the insert has been executed.
	 *@param Connection object related to the Oracle database.
	 */						
	public boolean insert(Connection _connection) throws SQLException{
		// Column names and placeholders grow side by side; the capacities are only starting sizes,
		// and the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer (377);
		StringBuffer strValues = new StringBuffer (84);
		// Separator written before the next entry: a space before the first one, a comma after
		// that, so with only ID_ACTIVITY and COD_STEP modified the lists become '
		// "ID_ACTIVITY","COD_STEP","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';

		// Names are wrapped in double quotes, which makes them exact-case identifiers, so they
		// must match the table's upper-case names.
		if (this.idActivityModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ACTIVITY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idObjectModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OBJECT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codModuleModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MODULE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idGraphModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRAPH");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codStepModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_STEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.stepStatusModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("STEP_STATUS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codActionModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ACTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.actionStatusModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTION_STATUS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.actionDateTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTION_DATE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indOrderModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_ORDER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indMandatoryModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_MANDATORY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indAutomaticModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_AUTOMATIC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indEnableModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_ENABLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idRefModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_REF");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.commentsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMMENTS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.actionTypeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTION_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idChangeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CHANGE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indCurrentModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_CURRENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indVisibleModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_VISIBLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indShowModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_SHOW");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.indTodoitModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_TODOIT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idEmployeeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_EMPLOYEE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idOfficeModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OFFICE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever the flags say, so the statement is valid even when
		// nothing was modified; the separator is then still a space and the column list holds only
		// this column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 43 is the length of the fixed text around the two lists: 32 for the INSERT prefix with
		// its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer (43+strColumns.length()+strValues.length()); 
		strSentence.append("INSERT INTO CENBDT_WF_PACTIVITY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		// iIndex is the 1-based JDBC parameter position; it advances only for modified columns, in
		// the same order as the list above, so both blocks must change together when a column is
		// added or moved.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idActivityModified){
				if (this.idActivityNull){
					// NULL is bound with an explicit SQL type; NUMERIC here matches how the long
					// columns are bound.
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idActivity);
				}
				iIndex++;
			}
			if (this.createDateModified){
				if (this.createDateNull){
					ps.setNull(iIndex ,Types.DATE);
				}else{
					// Bound as a Timestamp rather than a Date so that any time of day in the
					// stored value is sent.
					ps.setTimestamp(iIndex ,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified){
				if (this.updateDateNull){
					ps.setNull(iIndex ,Types.DATE);
				}else{
					ps.setTimestamp(iIndex ,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateUserModified){
				if (this.updateUserNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.updateUser);
				}
				iIndex++;
			}
			if (this.updateProgramModified){
				if (this.updateProgramNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.updateProgram);
				}
				iIndex++;
			}
			if (this.idObjectModified){
				if (this.idObjectNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idObject);
				}
				iIndex++;
			}
			if (this.codModuleModified){
				if (this.codModuleNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.codModule);
				}
				iIndex++;
			}
			if (this.idGraphModified){
				if (this.idGraphNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idGraph);
				}
				iIndex++;
			}
			if (this.codStepModified){
				if (this.codStepNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.codStep);
				}
				iIndex++;
			}
			if (this.stepStatusModified){
				if (this.stepStatusNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.stepStatus);
				}
				iIndex++;
			}
			if (this.codActionModified){
				if (this.codActionNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.codAction);
				}
				iIndex++;
			}
			if (this.actionStatusModified){
				if (this.actionStatusNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.actionStatus);
				}
				iIndex++;
			}
			if (this.actionDateTsModified){
				if (this.actionDateTsNull){
					ps.setNull(iIndex ,Types.TIMESTAMP);
				}else{
					// Bound as the stored Timestamp object itself.
					ps.setTimestamp(iIndex ,this.actionDateTs);
				}
				iIndex++;
			}
			if (this.indOrderModified){
				if (this.indOrderNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.indOrder);
				}
				iIndex++;
			}
			// Boolean columns check the null flag first, then send 1 for true and 0 for false.
			if (this.indMandatoryModified){
				if (this.indMandatoryNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indMandatory ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.indAutomaticModified){
				if (this.indAutomaticNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indAutomatic ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.indEnableModified){
				if (this.indEnableNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indEnable ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.idRefModified){
				if (this.idRefNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idRef);
				}
				iIndex++;
			}
			if (this.commentsModified){
				if (this.commentsNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.comments);
				}
				iIndex++;
			}
			if (this.actionTypeModified){
				if (this.actionTypeNull){
					ps.setNull(iIndex ,Types.VARCHAR);
				}else{
					ps.setString(iIndex ,this.actionType);
				}
				iIndex++;
			}
			if (this.idChangeModified){
				if (this.idChangeNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idChange);
				}
				iIndex++;
			}
			if (this.indCurrentModified){
				if (this.indCurrentNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indCurrent ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.indVisibleModified){
				if (this.indVisibleNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indVisible ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.indShowModified){
				if (this.indShowNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indShow ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.indTodoitModified){
				if (this.indTodoitNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else if (this.indTodoit ){
					ps.setInt(iIndex,1);
				}else{
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (this.idEmployeeModified){
				if (this.idEmployeeNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idEmployee);
				}
				iIndex++;
			}
			if (this.idOfficeModified){
				if (this.idOfficeNull){
					ps.setNull(iIndex ,Types.NUMERIC);
				}else{
					ps.setLong(iIndex ,this.idOffice);
				}
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, and a new row always starts at version
			// 1.
			ps.setLong(iIndex,1);
			// The in-memory version is set before executeUpdate, so it reads 1 even if the
			// statement then fails; the modified flag this raises is cleared by resetModifiedFlags
			// on success.
			setOptimistLock(1);
			// If this throws, the finally block still closes the statement and the flags stay
			// raised, so the same object can be inserted again.
			ps.executeUpdate();
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; the method never returns false, failures
		// surface as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 *Inserts this object to the database. 
	 *
	 * -ALL FIELDS will be included in insert set.
	 *-The connection object is responsible of the commit.
	 *@return <code>true</code> when the insert has been executed.
	 *@param Connection object related to the Oracle database.
	 */						
	public boolean insertAll(Connection _connection) throws SQLException{
		// Same binding scheme as insert, but with a fixed statement and a parameter for every
		// column.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Modified flags play no part here: columns never set are bound as NULL because their
			// null flags start true.
			ps = _connection.prepareStatement(SQL_INSERT_ALL ); 
			// Bindings follow the column order of SQL_INSERT_ALL one by one, so the constant and
			// this sequence must change together.
			if (this.idActivityNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idActivity);
			}
			iIndex++;
			if (this.createDateNull){
				ps.setNull(iIndex ,Types.DATE);
			}else{
				// Dates are sent as Timestamp built from their millisecond value, as in insert.
				ps.setTimestamp(iIndex ,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull){
				ps.setNull(iIndex ,Types.DATE);
			}else{
				ps.setTimestamp(iIndex ,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.updateProgram);
			}
			iIndex++;
			if (this.idObjectNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idObject);
			}
			iIndex++;
			if (this.codModuleNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.codModule);
			}
			iIndex++;
			if (this.idGraphNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idGraph);
			}
			iIndex++;
			if (this.codStepNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.codStep);
			}
			iIndex++;
			if (this.stepStatusNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.stepStatus);
			}
			iIndex++;
			if (this.codActionNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.codAction);
			}
			iIndex++;
			if (this.actionStatusNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.actionStatus);
			}
			iIndex++;
			if (this.actionDateTsNull){
				ps.setNull(iIndex ,Types.TIMESTAMP);
			}else{
				// Here the Timestamp is rebuilt from its millisecond value before binding instead
				// of being passed as stored.
				ps.setTimestamp(iIndex ,new Timestamp(this.actionDateTs.getTime()));
			}
			iIndex++;
			if (this.indOrderNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.indOrder);
			}
			iIndex++;
			if (this.indMandatoryNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				// true becomes 1 and false becomes 0, the same encoding insert uses.
				ps.setInt(iIndex, this.indMandatory?1:0);
			}
			iIndex++;
			if (this.indAutomaticNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indAutomatic?1:0);
			}
			iIndex++;
			if (this.indEnableNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indEnable?1:0);
			}
			iIndex++;
			if (this.idRefNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idRef);
			}
			iIndex++;
			if (this.commentsNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.comments);
			}
			iIndex++;
			if (this.actionTypeNull){
				ps.setNull(iIndex ,Types.VARCHAR);
			}else{
				ps.setString(iIndex ,this.actionType);
			}
			iIndex++;
			if (this.idChangeNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idChange);
			}
			iIndex++;
			if (this.indCurrentNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indCurrent?1:0);
			}
			iIndex++;
			if (this.indVisibleNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indVisible?1:0);
			}
			iIndex++;
			if (this.indShowNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indShow?1:0);
			}
			iIndex++;
			if (this.indTodoitNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setInt(iIndex, this.indTodoit?1:0);
			}
			iIndex++;
			if (this.idEmployeeNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idEmployee);
			}
			iIndex++;
			if (this.idOfficeNull){
				ps.setNull(iIndex ,Types.NUMERIC);
			}else{
				ps.setLong(iIndex ,this.idOffice);
			}
			iIndex++;
			// Parameter 28, OPTIMIST_LOCK, always receives 1.
			ps.setLong(iIndex,1);
			// Set before executing, as in insert, so the field reads 1 even if the insert fails.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		// Flags are cleared only on success; after a failure they still reflect what the caller
		// set.
		resetModifiedFlags();
		return true;
	}																


	/**
	 *Updates this object to the database. 
	 *
	 * 
	 *ONLY THE MODIFIED FIELDS will be included in update set.
	 *
	 *@return <code>true</code> when no exception is thrown.
	 *@param Connection object related to the Oracle database.
	 *@see #resetModifiedFlags
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// Starting capacity only; the SET list grows as columns are appended.
		StringBuffer strSet = new StringBuffer (433);
		char cFirstTime = ' ';
		// Records whether any data column was flagged; OPTIMIST_LOCK, appended unconditionally
		// below, does not count.
		boolean hasColumnToUpdate = false;
		// The default is overwritten before binding by the wrap-around rule further down.
		long lNextOptimistLock = 1;
		// Unlike insert, names here are unquoted; ID_ACTIVITY can appear in SET, and the WHERE
		// clause binds the current idActivity field, so setIdActivity changes which row is matched
		// as well as the value written.
		if (this.idActivityModified){
			strSet.append(cFirstTime);
			strSet.append("ID_ACTIVITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idObjectModified){
			strSet.append(cFirstTime);
			strSet.append("ID_OBJECT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codModuleModified){
			strSet.append(cFirstTime);
			strSet.append("COD_MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idGraphModified){
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codStepModified){
			strSet.append(cFirstTime);
			strSet.append("COD_STEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.stepStatusModified){
			strSet.append(cFirstTime);
			strSet.append("STEP_STATUS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codActionModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ACTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.actionStatusModified){
			strSet.append(cFirstTime);
			strSet.append("ACTION_STATUS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.actionDateTsModified){
			strSet.append(cFirstTime);
			strSet.append("ACTION_DATE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indOrderModified){
			strSet.append(cFirstTime);
			strSet.append("IND_ORDER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indMandatoryModified){
			strSet.append(cFirstTime);
			strSet.append("IND_MANDATORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indAutomaticModified){
			strSet.append(cFirstTime);
			strSet.append("IND_AUTOMATIC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indEnableModified){
			strSet.append(cFirstTime);
			strSet.append("IND_ENABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idRefModified){
			strSet.append(cFirstTime);
			strSet.append("ID_REF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.commentsModified){
			strSet.append(cFirstTime);
			strSet.append("COMMENTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.actionTypeModified){
			strSet.append(cFirstTime);
			strSet.append("ACTION_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idChangeModified){
			strSet.append(cFirstTime);
			strSet.append("ID_CHANGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indCurrentModified){
			strSet.append(cFirstTime);
			strSet.append("IND_CURRENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indVisibleModified){
			strSet.append(cFirstTime);
			strSet.append("IND_VISIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indShowModified){
			strSet.append(cFirstTime);
			strSet.append("IND_SHOW");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.indTodoitModified){
			strSet.append(cFirstTime);
			strSet.append("IND_TODOIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idEmployeeModified){
			strSet.append(cFirstTime);
			strSet.append("ID_EMPLOYEE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idOfficeModified){
			strSet.append(cFirstTime);
			strSet.append("ID_OFFICE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Appended after all flagged columns so SET always ends with the version column: with
		// COD_STEP and STEP_STATUS modified it reads ' COD_STEP=?,STEP_STATUS=?,OPTIMIST_LOCK=?'.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With nothing modified no statement runs, the version is not advanced, the flags stay as
		// they are, and true is still returned.
		if (hasColumnToUpdate){
			// 71 is the length of the fixed text: 31 for "UPDATE CENBDT_WF_PACTIVITY SET " and 40
			// for the WHERE clause appended below.
			StringBuffer strSentence = new StringBuffer (71+strSet.length());
			strSentence.append("UPDATE CENBDT_WF_PACTIVITY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ACTIVITY=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Parameters are bound in exactly the order the SET entries were appended,
				// counting only flagged columns.
				if (this.idActivityModified){
					if (this.idActivityNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idActivity);
					}
					iIndex++;
				}
				if (this.createDateModified){
					if (this.createDateNull){
						psUpdate.setNull(iIndex ,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex ,new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified){
					if (this.updateDateNull){
						psUpdate.setNull(iIndex ,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex ,new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateUserModified){
					if (this.updateUserNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.updateUser);
					}
					iIndex++;
				}
				if (this.updateProgramModified){
					if (this.updateProgramNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.updateProgram);
					}
					iIndex++;
				}
				if (this.idObjectModified){
					if (this.idObjectNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idObject);
					}
					iIndex++;
				}
				if (this.codModuleModified){
					if (this.codModuleNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.codModule);
					}
					iIndex++;
				}
				if (this.idGraphModified){
					if (this.idGraphNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idGraph);
					}
					iIndex++;
				}
				if (this.codStepModified){
					if (this.codStepNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.codStep);
					}
					iIndex++;
				}
				if (this.stepStatusModified){
					if (this.stepStatusNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.stepStatus);
					}
					iIndex++;
				}
				if (this.codActionModified){
					if (this.codActionNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.codAction);
					}
					iIndex++;
				}
				if (this.actionStatusModified){
					if (this.actionStatusNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.actionStatus);
					}
					iIndex++;
				}
				if (this.actionDateTsModified){
					if (this.actionDateTsNull){
						psUpdate.setNull(iIndex ,Types.TIMESTAMP);
					}else{
						// The stored Timestamp is bound as is, matching insert.
						psUpdate.setTimestamp(iIndex ,this.actionDateTs);
					}
					iIndex++;
				}
				if (this.indOrderModified){
					if (this.indOrderNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.indOrder);
					}
					iIndex++;
				}
				if (this.indMandatoryModified){
					if (this.indMandatoryNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indMandatory ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.indAutomaticModified){
					if (this.indAutomaticNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indAutomatic ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.indEnableModified){
					if (this.indEnableNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indEnable ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.idRefModified){
					if (this.idRefNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idRef);
					}
					iIndex++;
				}
				if (this.commentsModified){
					if (this.commentsNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.comments);
					}
					iIndex++;
				}
				if (this.actionTypeModified){
					if (this.actionTypeNull){
						psUpdate.setNull(iIndex ,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex ,this.actionType);
					}
					iIndex++;
				}
				if (this.idChangeModified){
					if (this.idChangeNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idChange);
					}
					iIndex++;
				}
				if (this.indCurrentModified){
					if (this.indCurrentNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indCurrent ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.indVisibleModified){
					if (this.indVisibleNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indVisible ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.indShowModified){
					if (this.indShowNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indShow ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.indTodoitModified){
					if (this.indTodoitNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else if (this.indTodoit ){
						psUpdate.setInt(iIndex, 1);
					}else{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (this.idEmployeeModified){
					if (this.idEmployeeNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idEmployee);
					}
					iIndex++;
				}
				if (this.idOfficeModified){
					if (this.idOfficeNull){
						psUpdate.setNull(iIndex ,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex ,this.idOffice);
					}
					iIndex++;
				}
				// the optimistic lock counter cycles from 1 to 99
				if (this.optimistLock < 99){
					// A stored version of 5 is written as 6, while 99 wraps to 1; a version of 0,
					// as on an object whose lock was never set, also moves to 1.
					lNextOptimistLock = this.optimistLock + 1;
				}else{
					lNextOptimistLock = 1;
				}
				// The new version is the last SET value; after it come the two WHERE parameters.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key bound here is the current field, not the one originally read.
				psUpdate.setLong(iIndex, this.idActivity);
				iIndex++;
				// The version this object last saw; the row is updated only if the database still
				// holds it.
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row with this key still has the expected version, because it
				// was changed or removed since it was read or never existed; the exception leaves
				// the in-memory version and flags untouched.
				if (psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PACTIVITY");
				}
			} finally {
				if (psUpdate != null){
					psUpdate.close();
				}
			}
			// Only after success does the object take the new version, so a following update or
			// delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		// Returns true both when a row was written and when there was nothing to write; failures
		// surface as exceptions.
		return true;
	}

	/**
	 *Delete this object to the database. 
	 *
	 *
	 *@return <code>true</code> when no exception is thrown.
	 *@param Connection object related to the Oracle database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// Removes the row only while both key and version still match the database.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Key and version are bound straight from the fields without checking their null
			// flags, so an unset key binds 0.
			ps.setLong(iIndex, this.idActivity);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			// Zero rows means the key is absent or the version has moved; the exception is thrown
			// before the flags change, and its message text mentions updates even here.
			if (ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PACTIVITY");
			}
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		// After deletion every column is flagged modified, so the object still holds its values
		// and can write all of them back with insert.
		setModifiedFlags();
		return true;
	}

	/**
	 *Reads a CenbdtWfPactivity object from the database by it's id. 
	 *@return The CenbdtWfPactivity found. It will be <code>null</code> if it was not found.
	 *@param Connection object related to the Oracle database.
	 */					
	public static CenbdtWfPactivity read(Connection _connection, long _idActivity) throws SQLException {
		// Created before the query and dropped again when no row matches.
		CenbdtWfPactivity refCenbdtWfPactivity = new CenbdtWfPactivity();
		PreparedStatement ps = null;
		int iIndex = 1;
			// The key is the only parameter of SQL_READ.
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_idActivity);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row returned is loaded into the object.
		if(rs.next()){
			refCenbdtWfPactivity.loadResultSet(rs);
		}else {
			// No match gives null rather than an empty object, so callers must check for null.
			refCenbdtWfPactivity = null;
		}
	
		// The result set is not closed separately; closing the statement closes the result set it
		// produced under the JDBC rules.
		ps.close();
		return refCenbdtWfPactivity;
	}

	/**
	 *Load the resulting fields in a ResultSet into the current object. 
	 *@param _rs ResultSet positioned on the row to load.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
			// Each numeric column is read as a primitive and followed at once by wasNull, which
			// reports on the most recent get call; a NULL column therefore raises its flag and
			// leaves 0 in the value.
			this.idActivity=_rs.getLong("ID_ACTIVITY");
			this.idActivityNull  = _rs.wasNull();		
			// For a non-null date, getDate runs twice and wasNull then refers to the second call;
			// for a NULL date the single call returns null and wasNull is true, so the flag is
			// right in both cases.
			if (_rs.getDate("CREATE_DATE")!=null)
				this.createDate= new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
			else
				this.createDate=null;
			this.createDateNull  = _rs.wasNull();		
			if (_rs.getDate("UPDATE_DATE")!=null)
				this.updateDate= new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
			else
				this.updateDate=null;
			this.updateDateNull  = _rs.wasNull();		
			// Strings keep a database NULL as a Java null, with the flag raised to match.
			this.updateUser=_rs.getString("UPDATE_USER");
			this.updateUserNull  = _rs.wasNull();		
			this.updateProgram=_rs.getString("UPDATE_PROGRAM");
			this.updateProgramNull  = _rs.wasNull();		
			// The version is read like any numeric column and is what later update and delete
			// calls compare against.
			this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
			this.optimistLockNull  = _rs.wasNull();		
			this.idObject=_rs.getLong("ID_OBJECT");
			this.idObjectNull  = _rs.wasNull();		
			this.codModule=_rs.getLong("COD_MODULE");
			this.codModuleNull  = _rs.wasNull();		
			this.idGraph=_rs.getLong("ID_GRAPH");
			this.idGraphNull  = _rs.wasNull();		
			this.codStep=_rs.getString("COD_STEP");
			this.codStepNull  = _rs.wasNull();		
			this.stepStatus=_rs.getString("STEP_STATUS");
			this.stepStatusNull  = _rs.wasNull();		
			this.codAction=_rs.getString("COD_ACTION");
			this.codActionNull  = _rs.wasNull();		
			this.actionStatus=_rs.getString("ACTION_STATUS");
			this.actionStatusNull  = _rs.wasNull();		
			// Same two-call pattern as the dates, but the Timestamp object from the driver is
			// stored without conversion.
			if ( _rs.getTimestamp("ACTION_DATE_TS")!=null )
				this.actionDateTs=_rs.getTimestamp("ACTION_DATE_TS");
			else
				this.actionDateTs=null;
			this.actionDateTsNull  = _rs.wasNull();		
			this.indOrder=_rs.getLong("IND_ORDER");
			this.indOrderNull  = _rs.wasNull();		
			// getBoolean turns a stored 1 into true and 0 into false; NULL gives false with the
			// null flag raised.
			this.indMandatory=_rs.getBoolean("IND_MANDATORY");
			this.indMandatoryNull  = _rs.wasNull();		
			this.indAutomatic=_rs.getBoolean("IND_AUTOMATIC");
			this.indAutomaticNull  = _rs.wasNull();		
			this.indEnable=_rs.getBoolean("IND_ENABLE");
			this.indEnableNull  = _rs.wasNull();		
			this.idRef=_rs.getLong("ID_REF");
			this.idRefNull  = _rs.wasNull();		
			this.comments=_rs.getString("COMMENTS");
			this.commentsNull  = _rs.wasNull();		
			this.actionType=_rs.getString("ACTION_TYPE");
			this.actionTypeNull  = _rs.wasNull();		
			this.idChange=_rs.getLong("ID_CHANGE");
			this.idChangeNull  = _rs.wasNull();		
			this.indCurrent=_rs.getBoolean("IND_CURRENT");
			this.indCurrentNull  = _rs.wasNull();		
			this.indVisible=_rs.getBoolean("IND_VISIBLE");
			this.indVisibleNull  = _rs.wasNull();		
			this.indShow=_rs.getBoolean("IND_SHOW");
			this.indShowNull  = _rs.wasNull();		
			this.indTodoit=_rs.getBoolean("IND_TODOIT");
			this.indTodoitNull  = _rs.wasNull();		
			this.idEmployee=_rs.getLong("ID_EMPLOYEE");
			this.idEmployeeNull  = _rs.wasNull();		
			this.idOffice=_rs.getLong("ID_OFFICE");
			this.idOfficeNull  = _rs.wasNull();		
		// Values are assigned to fields directly, bypassing the setters and the date helper, and
		// the flags are then cleared so a freshly loaded object counts as unchanged.
		resetModifiedFlags();
	}

	/**
	 *Reads a CenbdtWfPactivity object(s) from the database by a criteria and sort sentence.
	 *@param _where is the criteria of the search.
	 *@param _sort is the fields to order the result.
	 *@return The Vector of the CenbdtWfPactivity found. It will be empty if none was found.
	 *@param Connection object related to the Oracle database.
	 */					
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are appended verbatim as SQL text after WHERE and ORDER BY; null or
		// blank strings drop the clause, so search(conn, null, null) returns every row.
		String query = "SELECT * FROM CENBDT_WF_PACTIVITY ";
		if (_where != null && _where.trim().length() > 0){
			query+="WHERE "+_where+" ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query+=" ORDER BY "+_sort+" ";
		}
		// A plain Statement is enough because the query text carries no parameters.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfPactivityes = new Vector();
		// Each row becomes a fresh object filled by loadResultSet, so every returned object starts
		// with its modified flags cleared and the version it was read with.
		while (ls_rs.next()) {
			CenbdtWfPactivity myCenbdtWfPactivity = new CenbdtWfPactivity();
			myCenbdtWfPactivity.loadResultSet(ls_rs);
			myCenbdtWfPactivityes.addElement(myCenbdtWfPactivity);
		}
		// Result set and statement are closed once all rows are in the Vector; the objects do not
		// depend on them afterwards.
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfPactivityes;
	}

	/**
	 *Reads a CenbdtWfPactivity object(s) from the database by a criteria and sort sentence.
	 *@param _where is the criteria of the search.
	 *@param _sort is the fields to order the iterator.
	 *@return The Iterator of the CenbdtWfPactivity found. It will have no elements if none was found.
	 *@param Connection object related to the Oracle database.
	 */					
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query text as search, with the same handling of null or blank criteria
		// and sort.
		String query = "SELECT * FROM CENBDT_WF_PACTIVITY ";
		if (_where != null && _where.trim().length() > 0){
			query+="WHERE "+_where+" ";
		}
		if (_sort != null && _sort.trim().length() > 0){
			query+=" ORDER BY "+_sort+" ";
		}
		// The statement is not closed here: it stays open behind the iterator, and
		// SQLIterator.close closes it through rs.getStatement(), so the caller must call close
		// when done.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Constructing the iterator already moves to the first row, so hasNext is ready at once.
		ISQLIterator itCenbdtWfPactivityes = new SQLIterator(ls_rs);
		return itCenbdtWfPactivityes;
	}
	
	/**
	 * Number of matching rows, or of the whole table when _where is null or blank; _where goes
	 * into the SQL as text, as in search.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
 	    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PACTIVITY ";
		long ll_recordCount;
		if (_where != null && _where.trim().length() > 0){
	    	query+="WHERE "+_where+" ";
	    }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so a single next() lands on it.
		ls_rs.next();
		// Read by the alias given in the query.
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by all the sum methods: the column name and criteria are placed into SELECT SUM(...)
	 * as text, with the result named SUMATORY.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
 	    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_PACTIVITY ";
		double ld_sumatory;
		if (_where != null && _where.trim().length() > 0){
	    	query+="WHERE "+_where+" ";
	    }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM returns one row even when nothing matches; its value is then NULL, which getDouble
		// gives as 0.0, so an empty match and a real total of 0 look the same.
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Generic single-aggregate query: _function and _columnName are inserted as text, so
	 * maxByCriteria on ID_GRAPH runs SELECT MAX(ID_GRAPH) AS CALCULATION with the given criteria.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
 	    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_PACTIVITY ";
		Object obj_result;
		if (_where != null && _where.trim().length() > 0){
	    	query+="WHERE "+_where+" ";
	    }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
        // Stays null if no row comes back; with an aggregate one row does come back, and its value
        // is null when no rows match.
        obj_result = null;
		if(ls_rs.next()) {
 		    obj_result = ls_rs.getObject("CALCULATION");
		    // Numeric results the driver returns as BigDecimal are handed back as Double, so a
		    // maximum of 12 comes back as 12.0.
		    if (obj_result instanceof java.math.BigDecimal){
			    obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
		    }else if (obj_result instanceof java.sql.Timestamp){
			    // Timestamp results become java.sql.Date with the same millisecond value; any
			    // other type, such as a String, is returned as the driver gave it.
			    obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		    }
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Largest value of the named column among matching rows, typed as functionByCriteria converts
	 * it; null when no rows match.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Smallest value of the named column among matching rows, with the same typing and null case
	 * as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

    /**
     * Takes the next value of the CENBDT_SEQ_WF_PACTIVITY sequence and stores it through
     * setIdActivity, so the key is flagged for the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // DUAL is a one-row table, so the query yields a single sequence value.
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_PACTIVITY.NEXTVAL FROM DUAL");
            // If no row comes back the current id is left unchanged and no error is raised.
            if (rs.next())
                this.setIdActivity(rs.getLong(1));
            // The result set is closed on the normal path, the statement in the finally block even
            // when the query throws.
            rs.close();
        } finally {
            if (st!=null)
                st.close();
        }
    }
    
    /**
     * Same as newId(Connection) but borrows a connection from the Pool singleton for the one
     * query.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            // If getConnection throws, conn stays null and the finally block has nothing to
            // return.
            conn = refPool.getConnection();
            this.newId(conn);
        }finally{
            // The connection goes back to the pool even when the sequence query fails.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

	/**
	 * Wraps an open result set and builds one object per row on demand, so rows are not all held
	 * in memory as search holds them.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * Lookahead flag: true while rs sits on a row not yet handed out.
		 */
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException{
			this.rs = _rs;
			// Advancing here means an empty result sets the flag false before any call to next.
			this.ne = rs.next();
		}

		/**
		 * Only reports the lookahead and never moves the cursor, so it can be called any number of
		 * times.
		 */
		public boolean hasNext() throws SQLException{
			return this.ne;
		}

		/**
		 * Loads the row under the cursor before advancing, because loadResultSet reads whatever
		 * row rs is on.
		 */
		public Object next() throws SQLException{
			if(this.hasNext()){
				CenbdtWfPactivity myCenbdtWfPactivity = new CenbdtWfPactivity();
				myCenbdtWfPactivity.loadResultSet(rs);
				// The lookahead is refreshed right after loading, so after the last row hasNext
				// turns false.
				this.ne = rs.next();
				return myCenbdtWfPactivity;
			}else{
				// Past the end it throws NoSuchElementException rather than returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that searchIterator left open, then the result set.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
} 


/**********************************************************************************
*This class provides get and set methods for fields of the database schema,
*which should be persistant data in order to conform a BDT.
***********************************************************************************/
