/*
 * Maps one row of the CENLAB_PARAMETER table to an object and moves it to and from the database
 * through JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the modified flag, and insert and update build their SQL from only the modified columns, then
 * clear the flags. OPTIMIST_LOCK acts as a version counter: insert stores 1, update and delete
 * match on the current value, and update advances it, so a row changed elsewhere makes the
 * statement hit zero rows and raise GcgcCorruptedRegisterException. Static helpers read one row by
 * key, search with caller-supplied WHERE and ORDER BY text, compute counts, sums, minimums and
 * maximums, and draw new keys from a database sequence.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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
 * A new instance starts with every column flagged null and unmodified; the table row it stands for
 * exists only after insert or insertAll, or after a load from a ResultSet.
 */
public class CenlabParameter {
	   /**
	    * Fixed statement used by insertAll. Its twenty placeholders are bound in exactly this
	    * column order, with OPTIMIST_LOCK last, so adding or moving a column here means changing
	    * the bind sequence in insertAll as well.
	    */
	   private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_PARAMETER(ID_PARAMETER,DESCRIPTION,DEFINITION_PARAM,COD_TYPE_PARAM,COD_CLASS_PARAM,COD_FOR,SHOW_PANEL_TASK,DECIMAL_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_PARAM_CMB,CALCULATE_ORDER,ORDER_SHOW_PANEL,COD_TYPE_CALC,DEP_DELIVERY,DEP_CONSUME,REL_TASK,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	   /**
	    * Deletes only when both the key and the version counter match the in-memory values. A row
	    * whose OPTIMIST_LOCK has moved on since it was loaded is left untouched, and the delete
	    * reports zero rows.
	    */
	   private static final String SQL_DELETE = "DELETE FROM CENLAB_PARAMETER WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?";

	   /**
	    * Single-row lookup by key, used by read; SELECT * lets loadResultSet fetch every column by
	    * name.
	    */
	   private static final String SQL_READ = "SELECT * FROM CENLAB_PARAMETER WHERE ID_PARAMETER=?";

	   /** Attribute for column ID_PARAMETER. */
		private long idParameter;
		/**
		 * True while the column holds SQL NULL. For primitive columns such as this one the value
		 * field then reads 0, so callers must ask isNullIdParameter to tell a stored 0 from NULL.
		 */
		private boolean idParameterNull = true;
		/**
		 * Set by any setter or setNull call and cleared by resetModifiedFlags. Insert and update
		 * include the column only while this is true, and update uses these flags to decide
		 * whether any statement is sent at all.
		 */
		private boolean idParameterModified = false;

		/** Attribute for column DESCRIPTION. */
		private String description;
		/**
		 * Unlike the numeric columns, the String setters derive this flag from the argument, so
		 * setDescription(null) has the same effect as setNullDescription.
		 */
		private boolean descriptionNull = true;
		private boolean descriptionModified = false;

		/** Attribute for column DEFINITION_PARAM. */
		private String definitionParam;
		private boolean definitionParamNull = true;
		private boolean definitionParamModified = false;

		/** Attribute for column COD_TYPE_PARAM. */
		private String codTypeParam;
		private boolean codTypeParamNull = true;
		private boolean codTypeParamModified = false;

		/** Attribute for column COD_CLASS_PARAM. */
		private String codClassParam;
		private boolean codClassParamNull = true;
		private boolean codClassParamModified = false;

		/** Attribute for column COD_FOR. */
		private long codFor;
		private boolean codForNull = true;
		private boolean codForModified = false;

		/** Attribute for column SHOW_PANEL_TASK. */
		private boolean showPanelTask;
		/**
		 * Boolean columns are written as the integers 1 and 0, or as SQL NULL when this flag is
		 * set, and are read back with ResultSet.getBoolean.
		 */
		private boolean showPanelTaskNull = true;
		private boolean showPanelTaskModified = false;

		/** Attribute for column DECIMAL_NUMBER. */
		private long decimalNumber;
		private boolean decimalNumberNull = true;
		private boolean decimalNumberModified = false;

		/** Attribute for column CREATE_DATE. */
		private Date createDate;
		/**
		 * insert fills this column with the current time when it has not been set beforehand, so
		 * an object inserted that way still gets a CREATE_DATE.
		 */
		private boolean createDateNull = true;
		private boolean createDateModified = false;

		/** Attribute for column UPDATE_DATE. */
		private Date updateDate;
		private boolean updateDateNull = true;
		private boolean updateDateModified = false;

		/** Attribute for column UPDATE_PROGRAM. */
		private String updateProgram;
		private boolean updateProgramNull = true;
		private boolean updateProgramModified = false;

		/** Attribute for column UPDATE_USER. */
		private String updateUser;
		private boolean updateUserNull = true;
		private boolean updateUserModified = false;

		/** Attribute for column OPTIMIST_LOCK. */
		private long optimistLock;
		/**
		 * The version counter compared in the WHERE of update and delete. insert and insertAll set
		 * it to 1, and update advances it up to 99 before wrapping to 1.
		 */
		private boolean optimistLockNull = true;
		/**
		 * insert and update write OPTIMIST_LOCK whatever this flag says, so the flag does not
		 * decide whether that column is sent.
		 */
		private boolean optimistLockModified = false;

		/** Attribute for column COD_PARAM_CMB. */
		private String codParamCmb;
		private boolean codParamCmbNull = true;
		private boolean codParamCmbModified = false;

		/** Attribute for column CALCULATE_ORDER. */
		private long calculateOrder;
		private boolean calculateOrderNull = true;
		private boolean calculateOrderModified = false;

		/** Attribute for column ORDER_SHOW_PANEL. */
		private long orderShowPanel;
		private boolean orderShowPanelNull = true;
		private boolean orderShowPanelModified = false;

		/** Attribute for column COD_TYPE_CALC. */
		private String codTypeCalc;
		private boolean codTypeCalcNull = true;
		private boolean codTypeCalcModified = false;

		/** Attribute for column DEP_DELIVERY. */
		private boolean depDelivery;
		private boolean depDeliveryNull = true;
		private boolean depDeliveryModified = false;

		/** Attribute for column DEP_CONSUME. */
		private boolean depConsume;
		private boolean depConsumeNull = true;
		private boolean depConsumeModified = false;

		/** Attribute for column REL_TASK. */
		private boolean relTask;
		private boolean relTaskNull = true;
		private boolean relTaskModified = false;

	   /**
	    * For a null column this returns 0, the value that setNullIdParameter and a NULL read leave
	    * behind.
	    */
	   public long getIdParameter() {
			return idParameter;
		}

		/**
		 * Any value, including 0, clears the null flag; only setNullIdParameter marks the column
		 * null again.
		 */
		public void setIdParameter(long _idParameter){
	  		idParameter = _idParameter;
	  		idParameterModified = true;
	  		idParameterNull = false;
	  	}

	   public void setNullIdParameter(){
	  	    // Zeroes the value and marks the column modified, so the next insert or update binds
	  	    // SQL NULL for it instead of skipping it.
	  	    idParameter = 0;
	   		idParameterModified = true;
	  		idParameterNull = true;
		}

		/**
		 * Delegates to sumByCriteria with the column name; the SUM over the rows matching _where
		 * comes back as a double.
		 */
		public static double sumIdParameter(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ID_PARAMETER");
		}

		public boolean isNullIdParameter() {
			return idParameterNull;
		}

		public String getDescription() {
			// Both a Java null and the four-character text "null" come back as an empty string.
			// This getter therefore cannot tell NULL, "null" and "" apart; isNullDescription reads
			// the flag instead.
			if (description == null) {
				return "";
			} else {
				if (description.equals("null")) {
					return "";
				} else {
					return description;
				}
			}
		}

		public void setDescription(String _description){
	  		description = _description;
	  		descriptionModified = true;
	  		// The null flag follows the argument, so passing null marks the column for an SQL NULL
	  		// write, just as setNullDescription does.
	  		descriptionNull = (description == null);
	  	}

	   public void setNullDescription(){
	  	    description = null;
	   		descriptionModified = true;
	  		descriptionNull = true;
		}

		public boolean isNullDescription() {
			return descriptionNull;
		}

		public String getDefinitionParam() {
			if (definitionParam == null) {
				return "";
			} else {
				if (definitionParam.equals("null")) {
					return "";
				} else {
					return definitionParam;
				}
			}
		}

		public void setDefinitionParam(String _definitionParam){
	  		definitionParam = _definitionParam;
	  		definitionParamModified = true;
	  		definitionParamNull = (definitionParam == null);
	  	}

	   public void setNullDefinitionParam(){
	  	    definitionParam = null;
	   		definitionParamModified = true;
	  		definitionParamNull = true;
		}

		public boolean isNullDefinitionParam() {
			return definitionParamNull;
		}

		public String getCodTypeParam() {
			if (codTypeParam == null) {
				return "";
			} else {
				if (codTypeParam.equals("null")) {
					return "";
				} else {
					return codTypeParam;
				}
			}
		}

		public void setCodTypeParam(String _codTypeParam){
	  		codTypeParam = _codTypeParam;
	  		codTypeParamModified = true;
	  		codTypeParamNull = (codTypeParam == null);
	  	}

	   public void setNullCodTypeParam(){
	  	    codTypeParam = null;
	   		codTypeParamModified = true;
	  		codTypeParamNull = true;
		}

		public boolean isNullCodTypeParam() {
			return codTypeParamNull;
		}

		public String getCodClassParam() {
			if (codClassParam == null) {
				return "";
			} else {
				if (codClassParam.equals("null")) {
					return "";
				} else {
					return codClassParam;
				}
			}
		}

		public void setCodClassParam(String _codClassParam){
	  		codClassParam = _codClassParam;
	  		codClassParamModified = true;
	  		codClassParamNull = (codClassParam == null);
	  	}

	   public void setNullCodClassParam(){
	  	    codClassParam = null;
	   		codClassParamModified = true;
	  		codClassParamNull = true;
		}

		public boolean isNullCodClassParam() {
			return codClassParamNull;
		}

		public long getCodFor() {
			return codFor;
		}

		public void setCodFor(long _codFor){
	  		codFor = _codFor;
	  		codForModified = true;
	  		codForNull = false;
	  	}

	   public void setNullCodFor(){
	  	    codFor = 0;
	   		codForModified = true;
	  		codForNull = true;
		}

		public static double sumCodFor(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "COD_FOR");
		}

		public boolean isNullCodFor() {
			return codForNull;
		}

		/**
		 * A NULL column reads false here, the same as a stored 0; isNullShowPanelTask is the only
		 * way to tell them apart.
		 */
		public boolean getShowPanelTask() {
			return showPanelTask;
		}

		public void setShowPanelTask(boolean _showPanelTask){
	  		showPanelTask = _showPanelTask;
	  		showPanelTaskModified = true;
	  		showPanelTaskNull = false;
	  	}

	   public void setNullShowPanelTask(){
	  	    showPanelTask = false;
	   		showPanelTaskModified = true;
	  		showPanelTaskNull = true;
		}

		/**
		 * SHOW_PANEL_TASK is stored as 1 or 0, so the sum counts the matching rows where the flag
		 * is true; for example, rows holding 1, 0 and 1 give 2.0.
		 */
		public static double sumShowPanelTask(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "SHOW_PANEL_TASK");
		}

		public boolean isNullShowPanelTask() {
			return showPanelTaskNull;
		}

		public long getDecimalNumber() {
			return decimalNumber;
		}

		public void setDecimalNumber(long _decimalNumber){
	  		decimalNumber = _decimalNumber;
	  		decimalNumberModified = true;
	  		decimalNumberNull = false;
	  	}

	   public void setNullDecimalNumber(){
	  	    decimalNumber = 0;
	   		decimalNumberModified = true;
	  		decimalNumberNull = true;
		}

		public static double sumDecimalNumber(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "DECIMAL_NUMBER");
		}

		public boolean isNullDecimalNumber() {
			return decimalNumberNull;
		}

		public Date getCreateDate() {
			return createDate;
		}

		public void setCreateDate(Date _createDate){
	  		createDate = _createDate;
	  		createDateModified = true;
	  		createDateNull = (createDate == null);
	  	}

	   /**
	    * Stores the date exactly as given, just as setCreateDate does; only for UPDATE_DATE do the
	    * plain and Extended setters differ.
	    */
	   public void setCreateDateExtended(Date _createDate) {
	  		this.createDate = _createDate;
	  		createDateModified = true;
	  		createDateNull = (this.createDate == null);
	  	}

	   public void setNullCreateDate(){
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

		public void setUpdateDate(Date _updateDate){
	  		// The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
	  		// while setUpdateDateExtended keeps the argument untouched. copy goes through this
	  		// setter, so a copied object carries the helper's result.
	  		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	  		updateDateModified = true;
	  		updateDateNull = (updateDate == null);
	  	}

	   public void setUpdateDateExtended(Date _updateDate) {
	  		this.updateDate = _updateDate;
	  		updateDateModified = true;
	  		updateDateNull = (this.updateDate == null);
	  	}

	   public void setNullUpdateDate(){
	  	    updateDate = null;
	   		updateDateModified = true;
	  		updateDateNull = true;
		}

		public boolean isNullUpdateDate() {
			return updateDateNull;
		}

		public String getUpdateProgram() {
			if (updateProgram == null) {
				return "";
			} else {
				if (updateProgram.equals("null")) {
					return "";
				} else {
					return updateProgram;
				}
			}
		}

		public void setUpdateProgram(String _updateProgram){
	  		updateProgram = _updateProgram;
	  		updateProgramModified = true;
	  		updateProgramNull = (updateProgram == null);
	  	}

	   public void setNullUpdateProgram(){
	  	    updateProgram = null;
	   		updateProgramModified = true;
	  		updateProgramNull = true;
		}

		public boolean isNullUpdateProgram() {
			return updateProgramNull;
		}

		public String getUpdateUser() {
			if (updateUser == null) {
				return "";
			} else {
				if (updateUser.equals("null")) {
					return "";
				} else {
					return updateUser;
				}
			}
		}

		public void setUpdateUser(String _updateUser){
	  		updateUser = _updateUser;
	  		updateUserModified = true;
	  		updateUserNull = (updateUser == null);
	  	}

	   public void setNullUpdateUser(){
	  	    updateUser = null;
	   		updateUserModified = true;
	  		updateUserNull = true;
		}

		public boolean isNullUpdateUser() {
			return updateUserNull;
		}

		public long getOptimistLock() {
			return optimistLock;
		}

		public void setOptimistLock(long _optimistLock){
	  		optimistLock = _optimistLock;
	  		optimistLockModified = true;
	  		optimistLockNull = false;
	  	}

	   public void setNullOptimistLock(){
	  	    optimistLock = 0;
	   		optimistLockModified = true;
	  		optimistLockNull = true;
		}

		public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}

		public boolean isNullOptimistLock() {
			return optimistLockNull;
		}

		public String getCodParamCmb() {
			if (codParamCmb == null) {
				return "";
			} else {
				if (codParamCmb.equals("null")) {
					return "";
				} else {
					return codParamCmb;
				}
			}
		}

		public void setCodParamCmb(String _codParamCmb){
	  		codParamCmb = _codParamCmb;
	  		codParamCmbModified = true;
	  		codParamCmbNull = (codParamCmb == null);
	  	}

	   public void setNullCodParamCmb(){
	  	    codParamCmb = null;
	   		codParamCmbModified = true;
	  		codParamCmbNull = true;
		}

		public boolean isNullCodParamCmb() {
			return codParamCmbNull;
		}

		public long getCalculateOrder() {
			return calculateOrder;
		}

		public void setCalculateOrder(long _calculateOrder){
	  		calculateOrder = _calculateOrder;
	  		calculateOrderModified = true;
	  		calculateOrderNull = false;
	  	}

	   public void setNullCalculateOrder(){
	  	    calculateOrder = 0;
	   		calculateOrderModified = true;
	  		calculateOrderNull = true;
		}

		public static double sumCalculateOrder(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "CALCULATE_ORDER");
		}

		public boolean isNullCalculateOrder() {
			return calculateOrderNull;
		}

		public long getOrderShowPanel() {
			return orderShowPanel;
		}

		public void setOrderShowPanel(long _orderShowPanel){
	  		orderShowPanel = _orderShowPanel;
	  		orderShowPanelModified = true;
	  		orderShowPanelNull = false;
	  	}

	   public void setNullOrderShowPanel(){
	  	    orderShowPanel = 0;
	   		orderShowPanelModified = true;
	  		orderShowPanelNull = true;
		}

		public static double sumOrderShowPanel(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ORDER_SHOW_PANEL");
		}

		public boolean isNullOrderShowPanel() {
			return orderShowPanelNull;
		}

		public String getCodTypeCalc() {
			if (codTypeCalc == null) {
				return "";
			} else {
				if (codTypeCalc.equals("null")) {
					return "";
				} else {
					return codTypeCalc;
				}
			}
		}

		public void setCodTypeCalc(String _codTypeCalc){
	  		codTypeCalc = _codTypeCalc;
	  		codTypeCalcModified = true;
	  		codTypeCalcNull = (codTypeCalc == null);
	  	}

	   public void setNullCodTypeCalc(){
	  	    codTypeCalc = null;
	   		codTypeCalcModified = true;
	  		codTypeCalcNull = true;
		}

		public boolean isNullCodTypeCalc() {
			return codTypeCalcNull;
		}

		public boolean getDepDelivery() {
			return depDelivery;
		}

		public void setDepDelivery(boolean _depDelivery){
	  		depDelivery = _depDelivery;
	  		depDeliveryModified = true;
	  		depDeliveryNull = false;
	  	}

	   public void setNullDepDelivery(){
	  	    depDelivery = false;
	   		depDeliveryModified = true;
	  		depDeliveryNull = true;
		}

		public static double sumDepDelivery(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "DEP_DELIVERY");
		}

		public boolean isNullDepDelivery() {
			return depDeliveryNull;
		}

		public boolean getDepConsume() {
			return depConsume;
		}

		public void setDepConsume(boolean _depConsume){
	  		depConsume = _depConsume;
	  		depConsumeModified = true;
	  		depConsumeNull = false;
	  	}

	   public void setNullDepConsume(){
	  	    depConsume = false;
	   		depConsumeModified = true;
	  		depConsumeNull = true;
		}

		public static double sumDepConsume(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "DEP_CONSUME");
		}

		public boolean isNullDepConsume() {
			return depConsumeNull;
		}

		public boolean getRelTask() {
			return relTask;
		}

		public void setRelTask(boolean _relTask){
	  		relTask = _relTask;
	  		relTaskModified = true;
	  		relTaskNull = false;
	  	}

	   public void setNullRelTask(){
	  	    relTask = false;
	   		relTaskModified = true;
	  		relTaskNull = true;
		}

		public static double sumRelTask(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "REL_TASK");
		}

		public boolean isNullRelTask() {
			return relTaskNull;
		}

		   /**
		    * Builds a new object by replaying each column through its setter or setNull method, so
		    * every column of the copy is flagged modified and an insert of the copy writes all of
		    * them. Values pass through the getters, so a String holding the literal text "null"
		    * becomes "" in the copy. CREATE_DATE refers to the same Date instance as in this
		    * object, and the copy keeps the same OPTIMIST_LOCK value.
		    */
		   public CenlabParameter copy() {
			CenlabParameter newObj = new CenlabParameter();

			if (idParameterNull) {
				newObj.setNullIdParameter();
			} else {
				newObj.setIdParameter(this.getIdParameter());
			}

			if (descriptionNull) {
				newObj.setNullDescription();
			} else {
				newObj.setDescription(this.getDescription());
			}

			if (definitionParamNull) {
				newObj.setNullDefinitionParam();
			} else {
				newObj.setDefinitionParam(this.getDefinitionParam());
			}

			if (codTypeParamNull) {
				newObj.setNullCodTypeParam();
			} else {
				newObj.setCodTypeParam(this.getCodTypeParam());
			}

			if (codClassParamNull) {
				newObj.setNullCodClassParam();
			} else {
				newObj.setCodClassParam(this.getCodClassParam());
			}

			if (codForNull) {
				newObj.setNullCodFor();
			} else {
				newObj.setCodFor(this.getCodFor());
			}

			if (showPanelTaskNull) {
				newObj.setNullShowPanelTask();
			} else {
				newObj.setShowPanelTask(this.getShowPanelTask());
			}

			if (decimalNumberNull) {
				newObj.setNullDecimalNumber();
			} else {
				newObj.setDecimalNumber(this.getDecimalNumber());
			}

			if (createDateNull) {
				newObj.setNullCreateDate();
			} else {
				newObj.setCreateDate(this.getCreateDate());
			}

			if (updateDateNull) {
				newObj.setNullUpdateDate();
			} else {
				newObj.setUpdateDate(this.getUpdateDate());
			}

			if (updateProgramNull) {
				newObj.setNullUpdateProgram();
			} else {
				newObj.setUpdateProgram(this.getUpdateProgram());
			}

			if (updateUserNull) {
				newObj.setNullUpdateUser();
			} else {
				newObj.setUpdateUser(this.getUpdateUser());
			}

			if (optimistLockNull) {
				newObj.setNullOptimistLock();
			} else {
				newObj.setOptimistLock(this.getOptimistLock());
			}

			if (codParamCmbNull) {
				newObj.setNullCodParamCmb();
			} else {
				newObj.setCodParamCmb(this.getCodParamCmb());
			}

			if (calculateOrderNull) {
				newObj.setNullCalculateOrder();
			} else {
				newObj.setCalculateOrder(this.getCalculateOrder());
			}

			if (orderShowPanelNull) {
				newObj.setNullOrderShowPanel();
			} else {
				newObj.setOrderShowPanel(this.getOrderShowPanel());
			}

			if (codTypeCalcNull) {
				newObj.setNullCodTypeCalc();
			} else {
				newObj.setCodTypeCalc(this.getCodTypeCalc());
			}

			if (depDeliveryNull) {
				newObj.setNullDepDelivery();
			} else {
				newObj.setDepDelivery(this.getDepDelivery());
			}

			if (depConsumeNull) {
				newObj.setNullDepConsume();
			} else {
				newObj.setDepConsume(this.getDepConsume());
			}

			if (relTaskNull) {
				newObj.setNullRelTask();
			} else {
				newObj.setRelTask(this.getRelTask());
			}

			return newObj;
		}

		/**
		 * Called after a successful insert, insertAll or update, and after a load from a
		 * ResultSet. Later insert or update calls then send only the columns changed after that
		 * point.
		 */
		protected void resetModifiedFlags() {
	  		this.idParameterModified = false;
	  		this.descriptionModified = false;
	  		this.definitionParamModified = false;
	  		this.codTypeParamModified = false;
	  		this.codClassParamModified = false;
	  		this.codForModified = false;
	  		this.showPanelTaskModified = false;
	  		this.decimalNumberModified = false;
	  		this.createDateModified = false;
	  		this.updateDateModified = false;
	  		this.updateProgramModified = false;
	  		this.updateUserModified = false;
	  		this.optimistLockModified = false;
	  		this.codParamCmbModified = false;
	  		this.calculateOrderModified = false;
	  		this.orderShowPanelModified = false;
	  		this.codTypeCalcModified = false;
	  		this.depDeliveryModified = false;
	  		this.depConsumeModified = false;
	  		this.relTaskModified = false;
		}

		/**
		 * Used after delete so that every column counts as changed; a following insert then writes
		 * the whole object back, with null columns sent as SQL NULL.
		 */
		protected void setModifiedFlags() {
	  		this.idParameterModified = true;
	  		this.descriptionModified = true;
	  		this.definitionParamModified = true;
	  		this.codTypeParamModified = true;
	  		this.codClassParamModified = true;
	  		this.codForModified = true;
	  		this.showPanelTaskModified = true;
	  		this.decimalNumberModified = true;
	  		this.createDateModified = true;
	  		this.updateDateModified = true;
	  		this.updateProgramModified = true;
	  		this.updateUserModified = true;
	  		this.optimistLockModified = true;
	  		this.codParamCmbModified = true;
	  		this.calculateOrderModified = true;
	  		this.orderShowPanelModified = true;
	  		this.codTypeCalcModified = true;
	  		this.depDeliveryModified = true;
	  		this.depConsumeModified = true;
	  		this.relTaskModified = true;
		}

		   /**
		   * Inserts the object into data base.
		   * @param _connection Connection to Data Base.
		   * @return True once the object is inserted.
	   */
		  public boolean insert(Connection _connection) throws SQLException {
			// Column names are collected in strColumns and placeholders in strValues, side by
			// side; the sizes are only starting capacities, and the buffers grow as needed.
			StringBuffer strColumns = new StringBuffer(312);
			StringBuffer strValues = new StringBuffer(60);

			// Holds a space before the first column and a comma afterwards, so the lists come out
			// without a leading comma. For example, DESCRIPTION and CREATE_DATE alone produce '
			// "DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK"' against ' ?,?,?'.
			char cFirstTime = ' ';

			// This runs before the column list is built, so the defaulted CREATE_DATE is already
			// flagged modified and is included; moving it after the CREATE_DATE check would leave
			// the column out of the statement.
			if (!createDateModified) {
				setCreateDate(new Date(System.currentTimeMillis()));
			}

			if (idParameterModified) {
				strColumns.append(cFirstTime);
				// Column names are wrapped in double quotes, which makes them case-sensitive
				// identifiers in standard SQL, so they must match the table's upper-case names
				// exactly.
				strColumns.append('"');
				strColumns.append("ID_PARAMETER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (descriptionModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DESCRIPTION");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (definitionParamModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DEFINITION_PARAM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (codTypeParamModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_TYPE_PARAM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (codClassParamModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_CLASS_PARAM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (codForModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_FOR");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (showPanelTaskModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("SHOW_PANEL_TASK");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (decimalNumberModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DECIMAL_NUMBER");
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

			if (updateProgramModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_PROGRAM");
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

			if (codParamCmbModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_PARAM_CMB");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (calculateOrderModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CALCULATE_ORDER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (orderShowPanelModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ORDER_SHOW_PANEL");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (codTypeCalcModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("COD_TYPE_CALC");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (depDeliveryModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DEP_DELIVERY");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (depConsumeModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DEP_CONSUME");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			if (relTaskModified) {
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("REL_TASK");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}

			// OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column
			// even when nothing else was modified; cFirstTime is still a space here only in that
			// case.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

			// The 40 extra characters cover the fixed text around the two lists: "INSERT INTO
			// CENLAB_PARAMETER() VALUES ()" is exactly 40 characters long.
			StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());

			strSentence.append("INSERT INTO ");
			strSentence.append("CENLAB_PARAMETER");
			strSentence.append("(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");

			PreparedStatement ps = null;

			// Placeholders are numbered from 1 and bound in the same order, and under the same
			// modified checks, as the column list above. Any change to one sequence must be
			// mirrored in the other, or values land in the wrong columns.
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if (idParameterModified) {
					if (idParameterNull) {
						// A NUMERIC, VARCHAR or DATE type code is passed with each SQL NULL so the
						// driver knows the parameter type without a value.
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idParameter);
					}
					iIndex++;
				}

				if (descriptionModified) {
					if (descriptionNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.description);
					}
					iIndex++;
				}

				if (definitionParamModified) {
					if (definitionParamNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.definitionParam);
					}
					iIndex++;
				}

				if (codTypeParamModified) {
					if (codTypeParamNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codTypeParam);
					}
					iIndex++;
				}

				if (codClassParamModified) {
					if (codClassParamNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codClassParam);
					}
					iIndex++;
				}

				if (codForModified) {
					if (codForNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.codFor);
					}
					iIndex++;
				}

				if (showPanelTaskModified) {
					// A null boolean is bound as a NUMERIC NULL, matching the 1 and 0 integers
					// used for its values.
					if (showPanelTaskNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (this.showPanelTask) {
							ps.setInt(iIndex, 1);
						} else {
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (decimalNumberModified) {
					if (decimalNumberNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.decimalNumber);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						// Bound as a Timestamp rather than a Date, so any time of day held in the
						// value is sent along with the day.
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (codParamCmbModified) {
					if (codParamCmbNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codParamCmb);
					}
					iIndex++;
				}

				if (calculateOrderModified) {
					if (calculateOrderNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.calculateOrder);
					}
					iIndex++;
				}

				if (orderShowPanelModified) {
					if (orderShowPanelNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.orderShowPanel);
					}
					iIndex++;
				}

				if (codTypeCalcModified) {
					if (codTypeCalcNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codTypeCalc);
					}
					iIndex++;
				}

				if (depDeliveryModified) {
					if (depDeliveryNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (this.depDelivery) {
							ps.setInt(iIndex, 1);
						} else {
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (depConsumeModified) {
					if (depConsumeNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (this.depConsume) {
							ps.setInt(iIndex, 1);
						} else {
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				if (relTaskModified) {
					if (relTaskNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (this.relTask) {
							ps.setInt(iIndex, 1);
						} else {
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}

				// The last placeholder is OPTIMIST_LOCK, which a new row starts at 1. The field is
				// set before executeUpdate, so it already reads 1 even if the statement then
				// fails.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1);

				// If executeUpdate throws, the finally block still closes the statement, but
				// resetModifiedFlags is skipped, so the same columns are sent again on a later
				// call.
				ps.executeUpdate();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

			resetModifiedFlags();

			// The result is true on every normal return; failures surface only as SQLException.
			return true;
		}

		  /**
		   * Unlike insert, this ignores the modified flags and binds all twenty columns of
		   * SQL_INSERT_ALL, writing SQL NULL for every column flagged null. It does not default
		   * CREATE_DATE, so an unset CREATE_DATE is stored as NULL.
		   */
		  public boolean insertAll(Connection _connection) throws SQLException {

			PreparedStatement ps = null;

			int iIndex = 1;
			try {
				ps =  _connection.prepareStatement(SQL_INSERT_ALL);

				// Bindings follow the column order of SQL_INSERT_ALL one by one, with iIndex
				// advancing after each, so COD_PARAM_CMB lands at 13 and OPTIMIST_LOCK at 20.
				if (idParameterNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, this.idParameter);
				}
				iIndex++;

				if (descriptionNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.description);
				}
				iIndex++;

				if (definitionParamNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.definitionParam);
				}
				iIndex++;

				if (codTypeParamNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.codTypeParam);
				}
				iIndex++;

				if (codClassParamNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.codClassParam);
				}
				iIndex++;

				if (codForNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, this.codFor);
				}
				iIndex++;

				if (showPanelTaskNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setInt(iIndex, (this.showPanelTask ? 1 : 0));
				}
				iIndex++;

				if (decimalNumberNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, this.decimalNumber);
				}
				iIndex++;

				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;

				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;

				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;

				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;

				if (codParamCmbNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.codParamCmb);
				}
				iIndex++;

				if (calculateOrderNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, this.calculateOrder);
				}
				iIndex++;

				if (orderShowPanelNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setLong(iIndex, this.orderShowPanel);
				}
				iIndex++;

				if (codTypeCalcNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else{
					ps.setString(iIndex, this.codTypeCalc);
				}
				iIndex++;

				if (depDeliveryNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setInt(iIndex, ((this.depDelivery) ? 1 : 0));
				}
				iIndex++;

				if (depConsumeNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setInt(iIndex, ((this.depConsume) ? 1 : 0));
				}
				iIndex++;

				if (relTaskNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else{
					ps.setInt(iIndex, ((this.relTask) ? 1 : 0));
				}
				iIndex++;

				// As in insert, the new row's version counter starts at 1, and the field is
				// updated to match.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1);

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
		* Updates the object into data base.
		* @param _connection Connection to Data Base.
		* @return True; a stale or missing row raises GcgcCorruptedRegisterException.
	   */
		public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
			// SET items are gathered here in the same column order as the bindings below; the
			// capacity is only a starting size.
			StringBuffer strSet = new StringBuffer(352);
			char cFirstTime = ' ';
			// Tracks whether any data column was modified. OPTIMIST_LOCK alone does not count, so
			// an object with no changes sends no statement.
			boolean hasColumnToUpdate = false;

			// Starting value only; the real next counter is computed just before binding.
			long lNextOptimistLock = 1;

			if (idParameterModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_PARAMETER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (descriptionModified) {
				strSet.append(cFirstTime);
				strSet.append("DESCRIPTION");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (definitionParamModified) {
				strSet.append(cFirstTime);
				strSet.append("DEFINITION_PARAM");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (codTypeParamModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_TYPE_PARAM");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (codClassParamModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_CLASS_PARAM");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (codForModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_FOR");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (showPanelTaskModified) {
				strSet.append(cFirstTime);
				strSet.append("SHOW_PANEL_TASK");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (decimalNumberModified) {
				strSet.append(cFirstTime);
				strSet.append("DECIMAL_NUMBER");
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

			if (updateProgramModified) {
				strSet.append(cFirstTime);
				strSet.append("UPDATE_PROGRAM");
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

			if (codParamCmbModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_PARAM_CMB");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (calculateOrderModified) {
				strSet.append(cFirstTime);
				strSet.append("CALCULATE_ORDER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (orderShowPanelModified) {
				strSet.append(cFirstTime);
				strSet.append("ORDER_SHOW_PANEL");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (codTypeCalcModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_TYPE_CALC");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (depDeliveryModified) {
				strSet.append(cFirstTime);
				strSet.append("DEP_DELIVERY");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (depConsumeModified) {
				strSet.append(cFirstTime);
				strSet.append("DEP_CONSUME");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			if (relTaskModified) {
				strSet.append(cFirstTime);
				strSet.append("REL_TASK");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}

			// OPTIMIST_LOCK is always the last SET item, either after the other items or on its
			// own with a leading space.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

			// When nothing was modified, the method skips the database entirely, keeps the flags
			// and the counter, and still returns true.
			if (hasColumnToUpdate) {

				// The 69 extra characters match the fixed text around strSet: "UPDATE
				// CENLAB_PARAMETER SET " plus " WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?" is 28
				// plus 41 characters.
				StringBuffer strSentence = new StringBuffer(69 + strSet.length());

				strSentence.append("UPDATE ");
				strSentence.append("CENLAB_PARAMETER");
				strSentence.append(" SET ");
				strSentence.append(strSet);
				strSentence.append(" WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?");

				PreparedStatement psUpdate = null;

				int iIndex = 1;
				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());

					// Bindings repeat the modified checks in SET order, so each value meets its
					// own placeholder.
					if (idParameterModified) {
						if (idParameterNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, this.idParameter);
						}
						iIndex++;
					}

					if (descriptionModified) {
						if (descriptionNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.description);
						}
						iIndex++;
					}

					if (definitionParamModified) {
						if (definitionParamNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.definitionParam);
						}
						iIndex++;
					}

					if (codTypeParamModified) {
						if (codTypeParamNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.codTypeParam);
						}
						iIndex++;
					}

					if (codClassParamModified) {
						if (codClassParamNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.codClassParam);
						}
						iIndex++;
					}

					if (codForModified) {
						if (codForNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, this.codFor);
						}
						iIndex++;
					}

					if (showPanelTaskModified) {
						if (showPanelTaskNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							if (this.showPanelTask) {
								psUpdate.setInt(iIndex, 1);
							} else {
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (decimalNumberModified) {
						if (decimalNumberNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, this.decimalNumber);
						}
						iIndex++;
					}

					if (createDateModified) {
						if (createDateNull) {
							psUpdate.setNull(iIndex, java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
						}
						iIndex++;
					}

					if (updateDateModified) {
						if (updateDateNull) {
							psUpdate.setNull(iIndex, java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
						}
						iIndex++;
					}

					if (updateProgramModified) {
						if (updateProgramNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.updateProgram);
						}
						iIndex++;
					}

					if (updateUserModified) {
						if (updateUserNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.updateUser);
						}
						iIndex++;
					}

					if (codParamCmbModified) {
						if (codParamCmbNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.codParamCmb);
						}
						iIndex++;
					}

					if (calculateOrderModified) {
						if (calculateOrderNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, this.calculateOrder);
						}
						iIndex++;
					}

					if (orderShowPanelModified) {
						if (orderShowPanelNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, this.orderShowPanel);
						}
						iIndex++;
					}

					if (codTypeCalcModified) {
						if (codTypeCalcNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, this.codTypeCalc);
						}
						iIndex++;
					}

					if (depDeliveryModified) {
						if (depDeliveryNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							if (this.depDelivery) {
								psUpdate.setInt(iIndex, 1);
							} else {
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (depConsumeModified) {
						if (depConsumeNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							if (this.depConsume) {
								psUpdate.setInt(iIndex, 1);
							} else {
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (relTaskModified) {
						if (relTaskNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							if (this.relTask) {
								psUpdate.setInt(iIndex, 1);
							} else {
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					// The lock counter wraps back to 1 after 99.
					if (optimistLock < 99) {
						// For example, a stored counter of 5 is written as 6, while 99, or any
						// larger loaded value, is written as 1.
						lNextOptimistLock = optimistLock + 1;
					} else {
						lNextOptimistLock = 1;
					}

					// The new counter fills the last SET placeholder, and the WHERE then takes the
					// key and the old counter, in that order, after the data columns.
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;

					// The row is located by the value currently held in idParameter and the
					// counter last loaded or written by this object.
					psUpdate.setLong(iIndex, this.idParameter);
					iIndex++;

					psUpdate.setLong(iIndex, this.optimistLock);

					// Zero affected rows means no row has this key with this counter, for example
					// because the row was deleted or another update advanced OPTIMIST_LOCK. The
					// exception skips the lines below, leaving the field and the flags unchanged.
					if (psUpdate.executeUpdate() == 0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PARAMETER");
					}
				} finally {
					if (psUpdate != null) {
						psUpdate.close();
					}
				}

				// Only after a successful update does the object adopt the new counter, so its
				// next update or delete matches the row it just wrote.
				this.setOptimistLock(lNextOptimistLock);

				resetModifiedFlags();
			}

			return true;
		}

		/**
		* Deletes the object from the data base.
		* @param _connection Connection to Data Base.
		* @return True; a stale or missing row raises GcgcCorruptedRegisterException.
		*/
		public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
			PreparedStatement ps = null;

			int iIndex = 1;

			try {
				ps =_connection.prepareStatement(SQL_DELETE);

				// Binds the key and then the version counter to SQL_DELETE's two placeholders; the
				// field values are used as they are, whatever the null flags say.
				ps.setLong(iIndex, this.idParameter);
				iIndex++;

				ps.setLong(iIndex, this.optimistLock);

				// As in update, zero affected rows raises GcgcCorruptedRegisterException, whose
				// message mentions updated rows even here.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " +	"CENLAB_PARAMETER");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

			// All columns are flagged modified, so the object, which still holds its values, can
			// be inserted again in full.
			setModifiedFlags();

			return true;
		}

		/**
		* Reads a single row from the data base and returns a CenlabParameter object
		* built with the column values.
		* @param _connection Connection to Data Base.
		* @return The loaded object, or null if no row matches.
	   */
	  public static CenlabParameter read(Connection _connection, long _idParameter) throws SQLException {
		 // A new object is built up front and replaced with null when the key finds no row.
		 CenlabParameter refCenlabParameter = new CenlabParameter();

		 PreparedStatement ps = null;
		 ResultSet rs = null;

		 int iIndex = 1;

		 ps =_connection.prepareStatement(SQL_READ);

		 ps.setLong(iIndex, _idParameter);
		 iIndex++;

		 // Only the first row is loaded; because the lookup is by ID_PARAMETER, one row is
		 // expected.
		 rs = ps.executeQuery();
		 if (rs.next()) {
			refCenlabParameter.loadResultSet(rs);
		 } else {
			refCenlabParameter = null;
		 }

		 // Under JDBC rules, closing the statement also closes its ResultSet.
		 ps.close();
		 return refCenlabParameter;
	  }

	  /**
	  * Loads a single CenlabParameter row.
	  * @param _rs ResultSet builded over CENLAB_PARAMETER table.
	  */
	  public void loadResultSet(ResultSet _rs) throws SQLException {
		 // Each getter is followed at once by wasNull, which reports only on the last column read,
		 // so the pairs must stay adjacent. The null flags come straight from the database, and
		 // NULL numeric columns read as 0.
		 this.idParameter = _rs.getLong("ID_PARAMETER");
		 this.idParameterNull = _rs.wasNull();
		 this.description = _rs.getString("DESCRIPTION");
		 this.descriptionNull = _rs.wasNull();
		 this.definitionParam = _rs.getString("DEFINITION_PARAM");
		 this.definitionParamNull = _rs.wasNull();
		 this.codTypeParam = _rs.getString("COD_TYPE_PARAM");
		 this.codTypeParamNull = _rs.wasNull();
		 this.codClassParam = _rs.getString("COD_CLASS_PARAM");
		 this.codClassParamNull = _rs.wasNull();
		 this.codFor = _rs.getLong("COD_FOR");
		 this.codForNull = _rs.wasNull();
		 // getBoolean maps the stored 1 and 0 back to true and false; NULL becomes false with the
		 // null flag set.
		 this.showPanelTask = _rs.getBoolean("SHOW_PANEL_TASK");
		 this.showPanelTaskNull = _rs.wasNull();
		 this.decimalNumber = _rs.getLong("DECIMAL_NUMBER");
		 this.decimalNumberNull = _rs.wasNull();
		 // getDate is called twice, once to test and once to copy, so the wasNull below checks the
		 // second call, or the first when the column is NULL. The value is copied into a new Date
		 // built from the driver's value.
		 if (_rs.getDate("CREATE_DATE")!= null) {
			this.createDate= new Date(_rs.getDate("CREATE_DATE").getTime());
		 } else {
			this.createDate = null;
		 }
		 this.createDateNull = _rs.wasNull();
		 if (_rs.getDate("UPDATE_DATE")!= null) {
			this.updateDate= new Date(_rs.getDate("UPDATE_DATE").getTime());
		 } else {
			this.updateDate = null;
		 }
		 this.updateDateNull = _rs.wasNull();
		 this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		 this.updateProgramNull = _rs.wasNull();
		 this.updateUser = _rs.getString("UPDATE_USER");
		 this.updateUserNull = _rs.wasNull();
		 this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		 this.optimistLockNull = _rs.wasNull();
		 this.codParamCmb = _rs.getString("COD_PARAM_CMB");
		 this.codParamCmbNull = _rs.wasNull();
		 this.calculateOrder = _rs.getLong("CALCULATE_ORDER");
		 this.calculateOrderNull = _rs.wasNull();
		 this.orderShowPanel = _rs.getLong("ORDER_SHOW_PANEL");
		 this.orderShowPanelNull = _rs.wasNull();
		 this.codTypeCalc = _rs.getString("COD_TYPE_CALC");
		 this.codTypeCalcNull = _rs.wasNull();
		 this.depDelivery = _rs.getBoolean("DEP_DELIVERY");
		 this.depDeliveryNull = _rs.wasNull();
		 this.depConsume = _rs.getBoolean("DEP_CONSUME");
		 this.depConsumeNull = _rs.wasNull();
		 this.relTask = _rs.getBoolean("REL_TASK");
		 this.relTaskNull = _rs.wasNull();

		 // The loaded object starts clean, so an update right after loading sends nothing until a
		 // setter is called.
		 resetModifiedFlags();
	  }

	  /**
	  * Builds a Vector of CenlabParameter objects.
	  * @param _connection Connection to Data Base.
	  * @param _where String containing the where clause.
	  * @param _sort String containing the sort clause.
	  * @return Vector containing the requested data.
	  */
	  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		 // The trailing space lets the WHERE and ORDER BY text be appended directly.
		 String query = "SELECT * FROM CENLAB_PARAMETER ";

		 // _where and _sort are pasted into the SQL as given, without their WHERE or ORDER BY
		 // keywords; null, empty or blank strings leave that clause out. For example, "COD_FOR =
		 // 3" and "CALCULATE_ORDER" give SELECT * FROM CENLAB_PARAMETER WHERE COD_FOR = 3 ORDER BY
		 // CALCULATE_ORDER.
		 if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		 }
		 if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		 }

		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);

		 // Every matching row is loaded into its own object before returning, so the whole result
		 // sits in memory; an empty result gives an empty Vector rather than null.
		 Vector myCenlabParameteres = new Vector();

		 while (ls_rs.next()) {
			CenlabParameter myCenlabParameter = new CenlabParameter();
			myCenlabParameter.loadResultSet(ls_rs);
			myCenlabParameteres.addElement(myCenlabParameter);
		 }

		 // The ResultSet and Statement are closed here, and the returned objects hold plain values
		 // with no tie to them.
		 ls_rs.close();
		 myStatement.close();
		 return myCenlabParameteres;
	  }

	   /**
		* Builds an Iterator of CenlabParameter objects.
		* @param _connection Connection to Data Base.
		* @param _where String containing the where clause.
		* @param _sort String containing the sort clause.
		* @return ISQLIterator containing the requested data.
		*/
	   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
			String query = "SELECT * FROM CENLAB_PARAMETER ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			if (_sort != null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);

			// The statement and result set stay open and pass to the iterator, which loads one
			// object per call to next. The caller must call close on the iterator to release them.
			ISQLIterator itCenlabParameteres = new SQLIterator(ls_rs);

			return itCenlabParameteres;
		 }

	  /**
	  * Calculates the number of records matching _where clause.
	  * @param _connection Connection to Data Base.
	  * @param _where String containing the where clause.
	  * @return Number of records matching _where clause.
	  */
	  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		 String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_PARAMETER ";

		 if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		 }

		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);

		 // COUNT(*) yields exactly one row even when nothing matches, so next is not checked, and
		 // the count then reads 0.
		 ls_rs.next();
		 long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		 ls_rs.close();
		 myStatement.close();
		 return ll_recordCount;
	  }

	  /**
	   * Shared by the public sum methods, each of which passes its own column name; the name is
	   * pasted into SUM(...).
	   */
	  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		 String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_PARAMETER ";

		 if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		 }

		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);

		 ls_rs.next();
		 // SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a
		 // true zero both give 0.0.
		 double ld_sumatory = ls_rs.getDouble("SUMATORY");

		 ls_rs.close();
		 myStatement.close();
		 return ld_sumatory;
	  }

	  /**
	   * Runs the aggregate named by _function over _columnName, with both pasted straight into the
	   * SQL text, as in MAX(CALCULATE_ORDER).
	   */
	  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		 String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_PARAMETER ";

		 if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		 }

		 Statement myStatement = _connection.createStatement();
		 ResultSet ls_rs = myStatement.executeQuery(query);

		 Object obj_result = null;

		 // BigDecimal results are turned into Double, and Timestamp results into java.sql.Date.
		 // Other types, and null for a missing row or a NULL aggregate, pass through unchanged.
		 if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
			   obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
			   obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		 }

		 ls_rs.close();
		 myStatement.close();
		 return obj_result;
	  }

	  /**
	   * Returns MAX of the named column over the matching rows, in the converted form that
	   * functionByCriteria produces.
	   */
	  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		 return functionByCriteria(_connection, _where, _columnName, "MAX");
	  }

	  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		 return functionByCriteria(_connection, _where, _columnName, "MIN");
	  }

		  /**
		   * Draws the next value from the CENLAB_SEQ_PARAMETER sequence and stores it as the key
		   * through setIdParameter, flagging ID_PARAMETER modified so insert writes it.
		   */
		  public void newId(Connection _connection) throws SQLException {
			ResultSet rs = null;
			Statement st = null;

			try {
				st = _connection.createStatement();
				rs = st.executeQuery("SELECT CENLAB_SEQ_PARAMETER.NEXTVAL FROM DUAL");
				// If the query returns no row, the key is left as it was.
				if (rs.next()) {
					this.setIdParameter(rs.getLong(1));
				}
				rs.close();
			} finally {
				if (st != null) {
					st.close();
				}
			}
		}

		/**
		 * Borrows a connection from the shared Pool, generates the key on it, and hands the
		 * connection back in the finally block even when the query fails.
		 */
		public void newId() throws SQLException {
			Pool refPool = Pool.getInstance();
			Connection conn = null;
			try {
				conn = refPool.getConnection();
				this.newId(conn);
			} finally {
				if (conn != null) {
					refPool.freeConnection(conn);
				}
			}
		}

		/**
		 * Iterator class.
		 */
		protected static class SQLIterator implements ISQLIterator {
			ResultSet rs;
			/**
			 * Look-ahead flag: true while rs sits on a row that next has not yet returned.
			 */
			boolean ne;

			public SQLIterator(ResultSet _rs) throws SQLException  {
				this.rs = _rs;
				// The constructor moves to the first row at once, so hasNext is correct before the
				// first call to next.
				ne = rs.next();
			}

			public boolean hasNext() throws SQLException {
				return ne;
			}

			/**
			 * Loads the current row and then advances. With two rows, the first two calls return
			 * them and a third throws NoSuchElementException.
			 */
			public Object next() throws SQLException  {
			  if (this.hasNext()) {
				  CenlabParameter myCenlabParameter = new CenlabParameter();
				  myCenlabParameter.loadResultSet(rs);
				  ne = rs.next();
				  return myCenlabParameter;
			  } else {
			  	throw new NoSuchElementException();
			  }
			}

			public void close() throws SQLException {
				// Closes the Statement that produced the ResultSet, the one opened in
				// searchIterator, and then the ResultSet itself, after which no further rows can
				// be fetched.
				this.rs.getStatement().close();
				this.rs.close();
			}
		}
}
