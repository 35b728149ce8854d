/*
 * Maps one row of the CENBDT_WF_STEP_MODEL table onto an object. It inserts, updates, deletes,
 * reads and aggregates rows of that table over a JDBC connection the caller supplies. Every column
 * is held as a value plus a null flag and a modified flag: setters raise the modified flag,
 * insert() and update() write only flagged columns, and a successful write or load clears the
 * flags. OPTIMIST_LOCK works as a version number: inserts store 1, and update() and delete() match
 * the row on both ID_STEP_MODEL and the in-memory lock, throwing GcgcCorruptedRegisterException
 * when no row matches. The static search helpers append caller-written WHERE and ORDER BY text to
 * fixed SELECT statements and build objects through loadResultSet().
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
  * Definition of table structure
  */
public class CenbdtWfStepModel {
	/**
	 * Each column has three fields: the value, a Null flag that stays true until a value is set or
	 * loaded, and a Modified flag that starts false and decides whether insert() and update()
	 * include the column. A fresh object therefore has every column null and nothing pending.
	 */
	private long 							idStepModel; 
	private boolean 						idStepModelNull = true;
	private boolean 						idStepModelModified = false;
	private Date 							createDate; 
	private boolean 						createDateNull = true;
	private boolean 						createDateModified = false;
	private Date 							updateDate; 
	private boolean 						updateDateNull = true;
	private boolean 						updateDateModified = false;
	private String 							updateUser; 
	private boolean 						updateUserNull = true;
	private boolean 						updateUserModified = false;
	private String 							updateProgram; 
	private boolean 						updateProgramNull = true;
	private boolean 						updateProgramModified = false;
	/**
	 * Version counter compared in the WHERE clause of update() and delete(). insert(), insertAll()
	 * and update() overwrite it, and insert() and update() never read its Modified flag when they
	 * build SQL.
	 */
	private long 							optimistLock; 
	private boolean 						optimistLockNull = true;
	private boolean 						optimistLockModified = false;
	private long 							idGraph; 
	private boolean 						idGraphNull = true;
	private boolean 						idGraphModified = false;
	private String 							currentStep; 
	private boolean 						currentStepNull = true;
	private boolean 						currentStepModified = false;
	private String 							nextStep; 
	private boolean 						nextStepNull = true;
	private boolean 						nextStepModified = false;
	private String 							codCurrentReason; 
	private boolean 						codCurrentReasonNull = true;
	private boolean 						codCurrentReasonModified = false;
	private String 							codNextReason; 
	private boolean 						codNextReasonNull = true;
	private boolean 						codNextReasonModified = false;
	private String 							codEtiqueta; 
	private boolean 						codEtiquetaNull = true;
	private boolean 						codEtiquetaModified = false;
	private String 							codRolResp; 
	private boolean 						codRolRespNull = true;
	private boolean 						codRolRespModified = false;
	/**
	 * Boolean columns are written as the integers 1 and 0, with a NUMERIC null when unset, and are
	 * read back with ResultSet.getBoolean.
	 */
	private boolean 						indAutomatic; 
	private boolean 						indAutomaticNull = true;
	private boolean 						indAutomaticModified = false;
	private boolean 						indVisible; 
	private boolean 						indVisibleNull = true;
	private boolean 						indVisibleModified = false;
	private boolean 						indValidate; 
	private boolean 						indValidateNull = true;
	private boolean 						indValidateModified = false;
	private boolean 						indIsManual; 
	private boolean 						indIsManualNull = true;
	private boolean 						indIsManualModified = false;
	private boolean 						indCancel; 
	private boolean 						indCancelNull = true;
	private boolean 						indCancelModified = false;
	private boolean 						flgTrasladComent; 
	private boolean 						flgTrasladComentNull = true;
	private boolean 						flgTrasladComentModified = false;

	/**
	 * The column order here fixes the binding order in insertAll(): the 19 placeholders are bound
	 * in exactly this sequence, ending with OPTIMIST_LOCK, so adding or moving a column means
	 * changing both places together.
	 */
	private final static String				SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_MODEL(ID_STEP_MODEL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GRAPH,CURRENT_STEP,NEXT_STEP,COD_CURRENT_REASON,COD_NEXT_REASON,COD_ETIQUETA,COD_ROL_RESP,IND_AUTOMATIC,IND_VISIBLE,IND_VALIDATE,IND_IS_MANUAL,IND_CANCEL,FLG_TRASLAD_COMENT,OPTIMIST_LOCK)" +
																	" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the lock match, so a row changed by another writer since
	 * it was loaded is left in place and delete() sees zero affected rows.
	 */
	private final static String				SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_MODEL" +
																	" WHERE ID_STEP_MODEL=?" +
																	" AND OPTIMIST_LOCK=?";

	/**
	 * Key lookup used by read(), which loads only the first row this returns.
	 */
	private final static String				SQL_READ =  "SELECT * FROM CENBDT_WF_STEP_MODEL" +
																	" WHERE ID_STEP_MODEL=?";

	/**
	 * Returns 0 when the column is null; isNullIdStepModel() tells the two cases apart.
	 */
	public long getIdStepModel() {
		return idStepModel;
	}

	/**
	 * Marks the column as set and non-null, so the next insert() or update() writes it.
	 */
	public void setIdStepModel(long _idStepModel) {
		idStepModel = _idStepModel;
		idStepModelModified = true;
		idStepModelNull = false;
	}

	/**
	 * Stores 0 but sets the Null flag, so insert() and update() bind SQL NULL rather than 0 for
	 * this column; the other setNull methods follow the same rule.
	 */
	public void setNullIdStepModel() {
		idStepModel = 0L;
		idStepModelModified = true;
		idStepModelNull = true;
	}

	/**
	 * Sums the column over the rows matching the raw WHERE text by way of sumByCriteria(); the
	 * result is a double even though the column is an integer.
	 */
	public static double sumIdStepModel(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "ID_STEP_MODEL");
	}
	public boolean isNullIdStepModel() {
		return idStepModelNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// unlike in setCreateDateExtended(). The Null flag is taken from the helper's result, not
		// from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

 	/**
 	 * Stores the date exactly as passed. insert() and update() bind it as a Timestamp built from
 	 * getTime(), so whatever milliseconds this value carries reach the bind call.
 	 */
 	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

 	/**
 	 * Same as setUpdateDate() but without the SQLLanguageHelper step, so the value is kept as
 	 * given.
 	 */
 	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateUser() {
		// Both a Java null and the stored text "null" come back as an empty string.
		// isNullUpdateUser() reports only the Java null case, so a stored "null" text reads as ""
		// yet counts as non-null.
		if (updateUser == null)
			return "";
		else if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}

	/**
	 * The Null flag comes from the argument, so passing null has the same effect as
	 * setNullUpdateUser().
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Field that is used for optimistic locking
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * update() and delete() compare against the value set here in their WHERE clause. The Modified
	 * flag it raises is not read when SQL is built.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Returns 0 when the column is null; check isNullIdGraph() before trusting a 0.
	 */
	public long getIdGraph() {
		return idGraph;
	}

	public void setIdGraph(long _idGraph) {
		idGraph = _idGraph;
		idGraphModified = true;
		idGraphNull = false;
	}

	public void setNullIdGraph() {
		idGraph = 0L;
		idGraphModified = true;
		idGraphNull = true;
	}

	public static double sumIdGraph(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "ID_GRAPH");
	}
	public boolean isNullIdGraph() {
		return idGraphNull;
	}

	/**
	 * Returns "" for both a Java null and the stored text "null", as the other text getters do.
	 */
	public String getCurrentStep() {
		if (currentStep == null)
			return "";
		else if (currentStep.equals("null"))
			return "";
		else
			return currentStep;
	}

	public void setCurrentStep(String _currentStep) {
		currentStep = _currentStep;
		currentStepModified = true;
		currentStepNull = (currentStep == null);
	}

	public void setNullCurrentStep() {
		currentStep = null;
		currentStepModified = true;
		currentStepNull = true;
	}

	public boolean isNullCurrentStep() {
		return currentStepNull;
	}

	public String getNextStep() {
		if (nextStep == null)
			return "";
		else if (nextStep.equals("null"))
			return "";
		else
			return nextStep;
	}

	public void setNextStep(String _nextStep) {
		nextStep = _nextStep;
		nextStepModified = true;
		nextStepNull = (nextStep == null);
	}

	public void setNullNextStep() {
		nextStep = null;
		nextStepModified = true;
		nextStepNull = true;
	}

	public boolean isNullNextStep() {
		return nextStepNull;
	}
	public String getCodCurrentReason() {
		if (codCurrentReason == null)
			return "";
		else if (codCurrentReason.equals("null"))
			return "";
		else
			return codCurrentReason;
	}

	public void setCodCurrentReason(String _codCurrentReason) {
		codCurrentReason = _codCurrentReason;
		codCurrentReasonModified = true;
		codCurrentReasonNull = (codCurrentReason == null);
	}

	public void setNullCodCurrentReason() {
		codCurrentReason = null;
		codCurrentReasonModified = true;
		codCurrentReasonNull = true;
	}

	public boolean isNullCodCurrentReason() {
		return codCurrentReasonNull;
	}
	public String getCodNextReason() {
		if (codNextReason == null)
			return "";
		else if (codNextReason.equals("null"))
			return "";
		else
			return codNextReason;
	}

	public void setCodNextReason(String _codNextReason) {
		codNextReason = _codNextReason;
		codNextReasonModified = true;
		codNextReasonNull = (codNextReason == null);
	}

	public void setNullCodNextReason() {
		codNextReason = null;
		codNextReasonModified = true;
		codNextReasonNull = true;
	}

	public boolean isNullCodNextReason() {
		return codNextReasonNull;
	}
	public String getCodEtiqueta() {
		if (codEtiqueta == null)
			return "";
		else if (codEtiqueta.equals("null"))
			return "";
		else
			return codEtiqueta;
	}

	public void setCodEtiqueta(String _codEtiqueta) {
		codEtiqueta = _codEtiqueta;
		codEtiquetaModified = true;
		codEtiquetaNull = (codEtiqueta == null);
	}

	public void setNullCodEtiqueta() {
		codEtiqueta = null;
		codEtiquetaModified = true;
		codEtiquetaNull = true;
	}

	public boolean isNullCodEtiqueta() {
		return codEtiquetaNull;
	}
	public String getCodRolResp() {
		if (codRolResp == null)
			return "";
		else if (codRolResp.equals("null"))
			return "";
		else
			return codRolResp;
	}

	public void setCodRolResp(String _codRolResp) {
		codRolResp = _codRolResp;
		codRolRespModified = true;
		codRolRespNull = (codRolResp == null);
	}

	public void setNullCodRolResp() {
		codRolResp = null;
		codRolRespModified = true;
		codRolRespNull = true;
	}

	public boolean isNullCodRolResp() {
		return codRolRespNull;
	}

	/**
	 * Returns false for a null column as well as for a stored 0; isNullIndAutomatic() separates
	 * the two.
	 */
	public boolean getIndAutomatic() {
		return indAutomatic;
	}

	/**
	 * Passing false still marks the column non-null and writes 0; only setNullIndAutomatic()
	 * produces SQL NULL.
	 */
	public void setIndAutomatic(boolean _indAutomatic) {
		indAutomatic = _indAutomatic;
		indAutomaticModified = true;
		indAutomaticNull = false;
	}

	public void setNullIndAutomatic() {
		indAutomatic = false;
		indAutomaticModified = true;
		indAutomaticNull = true;
	}

	/**
	 * IND_AUTOMATIC is stored as 1 or 0, so the sum counts the matching rows where the flag is
	 * true. Rows holding 1, 0 and 1 give 2.0, and SUM skips rows where the column is NULL.
	 */
	public static double sumIndAutomatic(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "IND_AUTOMATIC");
	}
	public boolean isNullIndAutomatic() {
		return indAutomaticNull;
	}

	public boolean getIndVisible() {
		return indVisible;
	}

	public void setIndVisible(boolean _indVisible) {
		indVisible = _indVisible;
		indVisibleModified = true;
		indVisibleNull = false;
	}

	public void setNullIndVisible() {
		indVisible = false;
		indVisibleModified = true;
		indVisibleNull = true;
	}

	public static double sumIndVisible(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "IND_VISIBLE");
	}
	public boolean isNullIndVisible() {
		return indVisibleNull;
	}

	public boolean getIndValidate() {
		return indValidate;
	}

	public void setIndValidate(boolean _indValidate) {
		indValidate = _indValidate;
		indValidateModified = true;
		indValidateNull = false;
	}

	public void setNullIndValidate() {
		indValidate = false;
		indValidateModified = true;
		indValidateNull = true;
	}

	public static double sumIndValidate(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "IND_VALIDATE");
	}
	public boolean isNullIndValidate() {
		return indValidateNull;
	}

	public boolean getIndIsManual() {
		return indIsManual;
	}

	public void setIndIsManual(boolean _indIsManual) {
		indIsManual = _indIsManual;
		indIsManualModified = true;
		indIsManualNull = false;
	}

	public void setNullIndIsManual() {
		indIsManual = false;
		indIsManualModified = true;
		indIsManualNull = true;
	}

	public static double sumIndIsManual(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "IND_IS_MANUAL");
	}
	public boolean isNullIndIsManual() {
		return indIsManualNull;
	}

	public boolean getIndCancel() {
		return indCancel;
	}

	public void setIndCancel(boolean _indCancel) {
		indCancel = _indCancel;
		indCancelModified = true;
		indCancelNull = false;
	}

	public void setNullIndCancel() {
		indCancel = false;
		indCancelModified = true;
		indCancelNull = true;
	}

	public static double sumIndCancel(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "IND_CANCEL");
	}
	public boolean isNullIndCancel() {
		return indCancelNull;
	}
	public boolean getFlgTrasladComent() {
		return flgTrasladComent;
	}

	public void setFlgTrasladComent(boolean _flgTrasladComent) {
		flgTrasladComent = _flgTrasladComent;
		flgTrasladComentModified = true;
		flgTrasladComentNull = false;
	}

	public void setNullFlgTrasladComent() {
		flgTrasladComent = false;
		flgTrasladComentModified = true;
		flgTrasladComentNull = true;
	}

	public static double sumFlgTrasladComent(Connection _connection, String _where)
	throws SQLException {
		return CenbdtWfStepModel.sumByCriteria(_connection, _where, "FLG_TRASLAD_COMENT");
	}
	public boolean isNullFlgTrasladComent() {
		return flgTrasladComentNull;
	}
	/**
	 * Builds a separate object by replaying each column through its setter or setNull method, so
	 * the copy's Null flags match the source and all of its Modified flags end up true. Inserting
	 * the copy therefore writes every column. Text columns go through their getters, so a stored
	 * "null" text arrives as "". Dates go through setCreateDate and setUpdateDate, so they pass
	 * through SQLLanguageHelper.simpleDateWithoutTime again.
	 */
	public CenbdtWfStepModel copy() {
		CenbdtWfStepModel newObj = new CenbdtWfStepModel();
		if (idStepModelNull) {
			newObj.setNullIdStepModel();
		} else {
			newObj.setIdStepModel(getIdStepModel());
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
		if (idGraphNull) {
			newObj.setNullIdGraph();
		} else {
			newObj.setIdGraph(getIdGraph());
		}
		if (currentStepNull) {
			newObj.setNullCurrentStep();
		} else {
			newObj.setCurrentStep(getCurrentStep());
		}
		if (nextStepNull) {
			newObj.setNullNextStep();
		} else {
			newObj.setNextStep(getNextStep());
		}
		if (codCurrentReasonNull) {
			newObj.setNullCodCurrentReason();
		} else {
			newObj.setCodCurrentReason(getCodCurrentReason());
		}
		if (codNextReasonNull) {
			newObj.setNullCodNextReason();
		} else {
			newObj.setCodNextReason(getCodNextReason());
		}
		if (codEtiquetaNull) {
			newObj.setNullCodEtiqueta();
		} else {
			newObj.setCodEtiqueta(getCodEtiqueta());
		}
		if (codRolRespNull) {
			newObj.setNullCodRolResp();
		} else {
			newObj.setCodRolResp(getCodRolResp());
		}
		if (indAutomaticNull) {
			newObj.setNullIndAutomatic();
		} else {
			newObj.setIndAutomatic(getIndAutomatic());
		}
		if (indVisibleNull) {
			newObj.setNullIndVisible();
		} else {
			newObj.setIndVisible(getIndVisible());
		}
		if (indValidateNull) {
			newObj.setNullIndValidate();
		} else {
			newObj.setIndValidate(getIndValidate());
		}
		if (indIsManualNull) {
			newObj.setNullIndIsManual();
		} else {
			newObj.setIndIsManual(getIndIsManual());
		}
		if (indCancelNull) {
			newObj.setNullIndCancel();
		} else {
			newObj.setIndCancel(getIndCancel());
		}
		if (flgTrasladComentNull) {
			newObj.setNullFlgTrasladComent();
		} else {
			newObj.setFlgTrasladComent(getFlgTrasladComent());
		}
		return newObj;
	}
	/**
	 * Called after a successful insert(), insertAll(), update() or load, so the object counts as
	 * matching its database row and later setter calls start a fresh change set.
	 */
	protected void resetModifiedFlags() {
		idStepModelModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idGraphModified = false;
		currentStepModified = false;
		nextStepModified = false;
		codCurrentReasonModified = false;
		codNextReasonModified = false;
		codEtiquetaModified = false;
		codRolRespModified = false;
		indAutomaticModified = false;
		indVisibleModified = false;
		indValidateModified = false;
		indIsManualModified = false;
		indCancelModified = false;
		flgTrasladComentModified = false;
	}
	/**
	 * Used after delete(): every column then counts as changed, so insert() on the same object
	 * writes all columns back.
	 */
	protected void setModifiedFlags() {
		idStepModelModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idGraphModified = true;
		currentStepModified = true;
		nextStepModified = true;
		codCurrentReasonModified = true;
		codNextReasonModified = true;
		codEtiquetaModified = true;
		codRolRespModified = true;
		indAutomaticModified = true;
		indVisibleModified = true;
		indValidateModified = true;
		indIsManualModified = true;
		indCancelModified = true;
		flgTrasladComentModified = true;
	}
	/**
	* Method used for inserting new records.
	* Modified fields are used to create the sql sentence
	*/
	public boolean insert(Connection _connection)
	throws SQLException {
		// Column names are wrapped in double quotes, and strValues collects the matching
		// placeholders. The initial capacities only size the buffers and put no limit on their
		// length.
		StringBuffer strColumns = new StringBuffer(203);
		StringBuffer strValues = new StringBuffer(42);
		// Separator for the next entry: a space before the first column and a comma afterwards,
		// which avoids a leading comma without a separate check.
		char cFirstTime = ' ';

		if (idStepModelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_STEP_MODEL");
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

		if (idGraphModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRAPH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (currentStepModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CURRENT_STEP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nextStepModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NEXT_STEP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCurrentReasonModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CURRENT_REASON");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codNextReasonModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_NEXT_REASON");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEtiquetaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ETIQUETA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codRolRespModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ROL_RESP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (indAutomaticModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_AUTOMATIC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (indVisibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_VISIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (indValidateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_VALIDATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (indIsManualModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_IS_MANUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (indCancelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IND_CANCEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgTrasladComentModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TRASLAD_COMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		//Optimist lock
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is always added last, whatever its Modified flag, so the statement always
		// has at least one column. With only ID_STEP_MODEL and CURRENT_STEP flagged, the column
		// list becomes "ID_STEP_MODEL","CURRENT_STEP","OPTIMIST_LOCK" and the values ?,?,?.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 44 is the fixed text: 33 characters of "INSERT INTO CENBDT_WF_STEP_MODEL(", 10 of ")
		// VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_WF_STEP_MODEL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameters are bound in the same order the columns were appended above, and iIndex moves
		// on only for flagged columns, so the two chains of if-blocks must stay in step.
		int iIndex = 1;
		try {

			ps = _connection.prepareStatement(strSentence.toString());

			if (idStepModelModified) {
				if (idStepModelNull) {
					// The Null flag takes precedence over the stored value: a column set to null
					// is bound as SQL NULL with the matching JDBC type.
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idStepModel);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are bound as Timestamps built from getTime(), so the full millisecond
					// value held in the Date is sent.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (idGraphModified) {
				if (idGraphNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGraph);
				}
				iIndex++;
			}

			if (currentStepModified) {
				if (currentStepNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, currentStep);
				}
				iIndex++;
			}

			if (nextStepModified) {
				if (nextStepNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nextStep);
				}
				iIndex++;
			}
			if (codCurrentReasonModified) {
				if (codCurrentReasonNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCurrentReason);
				}
				iIndex++;
			}
			if (codNextReasonModified) {
				if (codNextReasonNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codNextReason);
				}
				iIndex++;
			}
			if (codEtiquetaModified) {
				if (codEtiquetaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEtiqueta);
				}
				iIndex++;
			}
			if (codRolRespModified) {
				if (codRolRespNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codRolResp);
				}
				iIndex++;
			}

			// Booleans are bound as 1 or 0, or as a NUMERIC null when the Null flag is set.
			if (indAutomaticModified) {
				if (indAutomaticNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (indAutomatic) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			if (indVisibleModified) {
				if (indVisibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (indVisible) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			if (indValidateModified) {
				if (indValidateNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (indValidate) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			if (indIsManualModified) {
				if (indIsManualNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (indIsManual) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}

			if (indCancelModified) {
				if (indCancelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (indCancel) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgTrasladComentModified) {
				if (flgTrasladComentNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgTrasladComent) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			//Optimist lock
			ps.setLong(iIndex, 1L);
			// A new row always gets lock 1, and the object takes the same value so a following
			// update() or delete() matches it. The object's value is set before executeUpdate
			// runs, so it is 1 even if the insert throws.
			this.setOptimistLock(1L);

			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns; if an SQLException is thrown, the
		// pending changes stay flagged.
		resetModifiedFlags();
		// Always true; failure is reported only by exception.
		return true;
	}
    /**
     * Inserts all column values (override modification flags)
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        // Writes every column in the order of SQL_INSERT_ALL and ignores the Modified flags.
        // Columns that were never set are bound as SQL NULL, because their Null flags start true.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        	ps = _connection.prepareStatement(SQL_INSERT_ALL);


				if (idStepModelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idStepModel);
				}
				iIndex++;

				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;

				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;

				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;

				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;

				if (idGraphNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGraph);
				}
				iIndex++;


				if (currentStepNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, currentStep);
				}
				iIndex++;

				if (nextStepNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nextStep);
				}
				iIndex++;
				if (codCurrentReasonNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCurrentReason);
				}
				iIndex++;
				if (codNextReasonNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codNextReason);
				}
				iIndex++;
				if (codEtiquetaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEtiqueta);
				}
				iIndex++;
				if (codRolRespNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codRolResp);
				}
				iIndex++;

				if (indAutomaticNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					// Same 1/0 encoding as insert(), written as a conditional expression.
					ps.setInt(iIndex, indAutomatic?1:0);
				}
				iIndex++;

				if (indVisibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setInt(iIndex, indVisible?1:0);
				}
				iIndex++;

				if (indValidateNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setInt(iIndex, indValidate?1:0);
				}
				iIndex++;

				if (indIsManualNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setInt(iIndex, indIsManual?1:0);
				}
				iIndex++;

				if (indCancelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setInt(iIndex, indCancel?1:0);
				}
				iIndex++;
				if (flgTrasladComentNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setInt(iIndex, flgTrasladComent?1:0);
				}
				iIndex++;

				//Optimist lock
				ps.setLong(iIndex, 1L);
				// As in insert(), a new row always starts at lock 1, and the object is set to
				// match before execution.
				this.setOptimistLock(1L);

				ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
        resetModifiedFlags();

        return true;
    }
	/**
	* Method used for updating existing records.
	* Modified fields are used to create the sql sentence
	*/
	public boolean update(Connection _connection)
	throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		// strSet collects a "COLUMN=?" entry for each flagged column, and hasColumnToUpdate
		// records whether any data column was flagged at all.
		StringBuffer strSet = new StringBuffer(231);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This default is replaced below by the value derived from the current lock before it is
		// bound.
		long lNextOptimistLock = 1L;
		if (idStepModelModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_STEP_MODEL");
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

		if (idGraphModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (currentStepModified) {
			strSet.append(cFirstTime);
			strSet.append("CURRENT_STEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nextStepModified) {
			strSet.append(cFirstTime);
			strSet.append("NEXT_STEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCurrentReasonModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CURRENT_REASON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codNextReasonModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_NEXT_REASON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEtiquetaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ETIQUETA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRolRespModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ROL_RESP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (indAutomaticModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_AUTOMATIC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (indVisibleModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_VISIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (indValidateModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_VALIDATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (indIsManualModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_IS_MANUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (indCancelModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_CANCEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgTrasladComentModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_TRASLAD_COMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		//Optimist lock
		strSet.append(cFirstTime);
		// The lock assignment is appended even when no other column is flagged. The statement runs
		// only when hasColumnToUpdate is true, so an object whose only change is its lock writes
		// nothing.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no flagged data column, the method returns true without touching the database and
		// leaves the flags as they are.
		if (hasColumnToUpdate) {
			// 74 covers the fixed text: 32 characters of "UPDATE CENBDT_WF_STEP_MODEL SET " and 42
			// of the WHERE suffix.
			StringBuffer strSentence = new StringBuffer(74+strSet.length());

			strSentence.append("UPDATE CENBDT_WF_STEP_MODEL SET ");
			strSentence.append(strSet);

			strSentence.append(" WHERE ID_STEP_MODEL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {

				// SET parameters come first, in the order of strSet; then the new lock; then the
				// key and the old lock for the WHERE clause.
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idStepModelModified) {
					if (idStepModelNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idStepModel);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (idGraphModified) {
					if (idGraphNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idGraph);
					}
					iIndex++;
				}

				if (currentStepModified) {
					if (currentStepNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, currentStep);
					}
					iIndex++;
				}

				if (nextStepModified) {
					if (nextStepNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nextStep);
					}
					iIndex++;
				}
				if (codCurrentReasonModified) {
					if (codCurrentReasonNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codCurrentReason);
					}
					iIndex++;
				}
				if (codNextReasonModified) {
					if (codNextReasonNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codNextReason);
					}
					iIndex++;
				}
				if (codEtiquetaModified) {
					if (codEtiquetaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEtiqueta);
					}
					iIndex++;
				}
				if (codRolRespModified) {
					if (codRolRespNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codRolResp);
					}
					iIndex++;
				}

				if (indAutomaticModified) {
					if (indAutomaticNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (indAutomatic) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (indVisibleModified) {
					if (indVisibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (indVisible) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (indValidateModified) {
					if (indValidateNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (indValidate) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (indIsManualModified) {
					if (indIsManualNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (indIsManual) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (indCancelModified) {
					if (indCancelNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (indCancel) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (flgTrasladComentModified) {
					if (flgTrasladComentNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (flgTrasladComent) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				//Optimist lock
				if (optimistLock < 99) {
					// The lock cycles from 1 to 99: a row at 5 moves to 6, and a row at 99 wraps
					// back to 1. Any value of 99 or more becomes 1, while smaller values simply
					// grow by one.
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				// The new lock fills the last SET placeholder, right after the last flagged
				// column.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE key is the in-memory idStepModel, which is the value after any change
				// made through setIdStepModel().
				psUpdate.setLong(iIndex, idStepModel);
				iIndex++;
				//Optimist lock last condition
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows means no row has this key with this lock value: the row is
				// gone, or another update has already moved its lock on. The exception leaves the
				// object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_MODEL");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after success, so the next update() or delete()
			// matches the row as it is now stored.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Uses the same key-plus-lock match as update(). When the row is gone or the lock is stale, no
	 * row is affected and GcgcCorruptedRegisterException is thrown.
	 */
	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idStepModel);
			iIndex++;
			//Optimist lock last condition
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_MODEL");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Marking every column modified lets insert() write the deleted object back in full.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given key. Otherwise it returns an object loaded from the
	 * first row, with all Modified flags clear.
	 */
	public static CenbdtWfStepModel read(Connection _connection, long _idStepModel)
	throws SQLException {
		CenbdtWfStepModel refCenbdtWfStepModel = new CenbdtWfStepModel();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idStepModel);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtWfStepModel.loadResultSet(rs);
		} else {
			refCenbdtWfStepModel = null;
		}
		// Closing the statement also closes its ResultSet, as JDBC requires, so rs needs no
		// separate close here.
		ps.close();
		return refCenbdtWfStepModel;
	}
	public void loadResultSet(ResultSet _rs)
	throws SQLException {
		// Each getter is followed by wasNull(), which reports on the most recently read column, so
		// a getter and its wasNull call must stay adjacent.
		idStepModel = _rs.getLong("ID_STEP_MODEL");
		idStepModelNull = _rs.wasNull();
		// For a non-null date getDate is called twice, and the wasNull below refers to the second
		// call; in the null branch it refers to the first. Both paths therefore give the right
		// flag. The value is copied into a new Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// An SQL NULL lock reads as 0 with the Null flag set, since JDBC getLong returns 0 for
		// NULL.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idGraph = _rs.getLong("ID_GRAPH");
		idGraphNull = _rs.wasNull();
		currentStep = _rs.getString("CURRENT_STEP");
		currentStepNull = _rs.wasNull();
		nextStep = _rs.getString("NEXT_STEP");
		nextStepNull = _rs.wasNull();
		codCurrentReason = _rs.getString("COD_CURRENT_REASON");
		codCurrentReasonNull = _rs.wasNull();
		codNextReason = _rs.getString("COD_NEXT_REASON");
		codNextReasonNull = _rs.wasNull();
		codEtiqueta = _rs.getString("COD_ETIQUETA");
		codEtiquetaNull = _rs.wasNull();
		codRolResp = _rs.getString("COD_ROL_RESP");
		codRolRespNull = _rs.wasNull();
		// getBoolean interprets the stored 1/0; SQL NULL reads as false with the Null flag set.
		indAutomatic = _rs.getBoolean("IND_AUTOMATIC");
		indAutomaticNull = _rs.wasNull();
		indVisible = _rs.getBoolean("IND_VISIBLE");
		indVisibleNull = _rs.wasNull();
		indValidate = _rs.getBoolean("IND_VALIDATE");
		indValidateNull = _rs.wasNull();
		indIsManual = _rs.getBoolean("IND_IS_MANUAL");
		indIsManualNull = _rs.wasNull();
		indCancel = _rs.getBoolean("IND_CANCEL");
		indCancelNull = _rs.wasNull();
		flgTrasladComent = _rs.getBoolean("FLG_TRASLAD_COMENT");
		flgTrasladComentNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so update() right after a load writes
		// nothing until a setter is called.
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are pasted into the SQL text unchanged, and null or blank strings are
	 * skipped. With "ID_GRAPH=3" and "CURRENT_STEP" the query becomes SELECT * FROM
	 * CENBDT_WF_STEP_MODEL WHERE ID_GRAPH=3  ORDER BY CURRENT_STEP. Every matching row is loaded
	 * into the Vector before it returns.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_STEP_MODEL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtWfStepModel myCenbdtWfStepModel;
		Vector myCenbdtWfStepModeles = new Vector();
		while (ls_rs.next()) {
			myCenbdtWfStepModel = new CenbdtWfStepModel();

			myCenbdtWfStepModel.loadResultSet(ls_rs);

			myCenbdtWfStepModeles.addElement(myCenbdtWfStepModel);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfStepModeles;
	}
	/**
	 * Builds the same query text as search(), but SQLIterator turns rows into objects one at a
	 * time. The Statement stays open and is closed by the iterator's close(), which the caller has
	 * to call.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_STEP_MODEL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();

		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfStepModeles = new SQLIterator(ls_rs);
		return itCenbdtWfStepModeles;
	}
	/**
	 * ls_rs.next() is not checked because COUNT(*) without GROUP BY always returns one row,
	 * holding 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_MODEL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name is placed into the SQL as given. getDouble returns 0 when SUM yields NULL,
	 * as it does when no row matches, so an empty selection and a real sum of zero look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where
									  , String _columnName)
	throws SQLException {
		String query = "SELECT SUM("	 + _columnName
								+ ") AS SUMATORY"
								+ " FROM CENBDT_WF_STEP_MODEL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Wraps an aggregate function name, inserted as given, around a column and returns the single
	 * result. BigDecimal becomes Double and Timestamp becomes java.sql.Date; other types are
	 * returned as they are. The result is null when no row comes back or the aggregate is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where
												 , String _columnName
												 , String _function)
	throws SQLException {
		String query = "SELECT " + _function +"("
								 + _columnName
								 + ") AS CALCULATION"
								 + " FROM CENBDT_WF_STEP_MODEL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				// Date here is java.sql.Date from the imports; the millisecond value is kept.
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * When no row matches, MAX yields SQL NULL, so the method returns null; minByCriteria behaves
	 * the same way.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
	   return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
	   return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of the CENBDT_SEQ_WF_STEP_MODEL sequence, passing this class's name,
	 * and stores it through setIdStepModel() so the key is flagged for insert().
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdStepModel(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_MODEL", this.getClass().getName(), _connection));
	}
	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * including when the call throws.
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
	/**
	 * Read-ahead iterator: the constructor already moves to the first row, ne holds whether a row
	 * is waiting, and next() loads that row before moving on.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
		throws SQLException {
			rs = _rs;
			// Reading ahead here lets hasNext() answer without touching the ResultSet; on an empty
			// result ne is false from the start.
			ne = rs.next();
		}
		public boolean hasNext()
		throws SQLException {
			return ne;
		}
		public Object next()
		throws SQLException {
			if (hasNext()) {
				CenbdtWfStepModel myCenbdtWfStepModel = new CenbdtWfStepModel();

				myCenbdtWfStepModel.loadResultSet(rs);

				// The cursor advances only after loading, because loadResultSet reads from the
				// current row.
				ne = rs.next();
				return myCenbdtWfStepModel;
			} else {
				// Calling next() past the last row throws instead of returning null.
				throw new java.util.NoSuchElementException();
			}
		}
		public void close()
		throws SQLException {
			// The Statement that searchIterator() left open is fetched and closed first, since
			// getStatement() cannot be called on a closed ResultSet. Closing the Statement already
			// closes rs, and JDBC allows close() on a closed object.
			rs.getStatement().close();
			rs.close();
		}
	}
}
