/*
 * Maps one row of the CENBDT_HISTORIC_DATA table to an object that holds one value per column,
 * each with a null flag and a modified flag. Setters update those flags. insert and update read
 * them to build statements that write only the changed columns, while insertAll writes every
 * column. OPTIMIST_LOCK works as a row version: inserts store 1, update moves it on and only
 * matches the row whose stored value equals the object's, and delete needs the same match. Static
 * helpers build SELECT, COUNT, SUM, MIN and MAX queries from caller-supplied WHERE and ORDER BY
 * text and load rows through loadResultSet, either all at once into a Vector or lazily through the
 * nested iterator.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * This class is the POJO for the CENBDT_HISTORIC_DATA table.
 * It can be used as plain POJO or extended to allow more functionality.
 * To make persistent use the insert, update, delete and read methods.
 * To read objects from the table the static methods can be used. 
 */
public class CenbdtHistoricData {
	
	/**
	 * Insertion sql sentence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_HISTORIC_DATA(ID_HIST_DATA,ID_GROUP_INFO,ID_INFO_MANAGEMENT,ID_HIST_DATA_UPDATED,DATE_GENERATION_TS,DATE_INFO_INI_TS,DATE_INFO_END_TS,OBSERVATIONS,BATCH,USER_UPDATE,HIST_UPDATE_ORDER,ID_FILTER_PERIOD,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SEQ_GROUP_INFO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Deletion sql sentence.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_HISTORIC_DATA WHERE ID_HIST_DATA=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Read sql sentence.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_HISTORIC_DATA WHERE ID_HIST_DATA=?";
	
	/**
	 * Attribute that implements column ID_HIST_DATA:
	 */
	private long idHistData;
	/**
	 * The null flag starts true, so an unset field is written as SQL NULL. The modified flag
	 * starts false, so insert and update skip the column until a setter runs. Every column below
	 * follows the same three-field pattern.
	 */
	private boolean idHistDataNull = true;
	private boolean idHistDataModified = false;
	
	/**
	 * Attribute that implements column ID_GROUP_INFO:
	 */
	private long idGroupInfo;
	private boolean idGroupInfoNull = true;
	private boolean idGroupInfoModified = false;
	
	/**
	 * Attribute that implements column ID_INFO_MANAGEMENT:
	 */
	private long idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;
	
	/**
	 * Attribute that implements column ID_HIST_DATA_UPDATED:
	 */
	private long idHistDataUpdated;
	private boolean idHistDataUpdatedNull = true;
	private boolean idHistDataUpdatedModified = false;
	
	/**
	 * Attribute that implements column DATE_GENERATION_TS:
	 */
	private Timestamp dateGenerationTs;
	private boolean dateGenerationTsNull = true;
	private boolean dateGenerationTsModified = false;
	
	/**
	 * Attribute that implements column DATE_INFO_INI_TS:
	 */
	private Timestamp dateInfoIniTs;
	private boolean dateInfoIniTsNull = true;
	private boolean dateInfoIniTsModified = false;
	
	/**
	 * Attribute that implements column DATE_INFO_END_TS:
	 */
	private Timestamp dateInfoEndTs;
	private boolean dateInfoEndTsNull = true;
	private boolean dateInfoEndTsModified = false;
	
	/**
	 * Attribute that implements column OBSERVATIONS:
	 */
	private String observations;
	private boolean observationsNull = true;
	private boolean observationsModified = false;
	
	/**
	 * Attribute that implements column BATCH:
	 */
	private boolean batch;
	/**
	 * Written as a NUMERIC 1 or 0 by insert, insertAll and update, and read back with getBoolean.
	 */
	private boolean batchNull = true;
	private boolean batchModified = false;
	
	/**
	 * Attribute that implements column USER_UPDATE:
	 */
	private String userUpdate;
	private boolean userUpdateNull = true;
	private boolean userUpdateModified = false;
	
	/**
	 * Attribute that implements column HIST_UPDATE_ORDER:
	 */
	private long histUpdateOrder;
	private boolean histUpdateOrderNull = true;
	private boolean histUpdateOrderModified = false;
	
	/**
	 * Attribute that implements column ID_FILTER_PERIOD:
	 */
	private long idFilterPeriod;
	private boolean idFilterPeriodNull = true;
	private boolean idFilterPeriodModified = false;
	
	/**
	 * Attribute that implements column CREATE_DATE:
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	/**
	 * Attribute that implements column UPDATE_DATE:
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	/**
	 * Attribute that implements column UPDATE_PROGRAM:
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	/**
	 * Attribute that implements column UPDATE_USER:
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	/**
	 * Attribute that implements column OPTIMIST_LOCK:
	 */
	private long optimistLock;
	/**
	 * Row version. insert and insertAll store 1, update moves it on, and update and delete only
	 * touch the row whose stored OPTIMIST_LOCK equals this field.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**
	 * Attribute that implements column ID_SEQ_GROUP_INFO:
	 */
	private long idSeqGroupInfo;
	private boolean idSeqGroupInfoNull = true;
	private boolean idSeqGroupInfoModified = false;
	
	
	public long getIdHistData() {
		return this.idHistData;
	}
	
	/**
	 * Any value, including 0, clears the null flag. Only setNullIdHistData marks the column NULL.
	 * The modified flag makes the next insert or update include the column.
	 */
	public void setIdHistData(long _idHistData) {
		this.idHistData = _idHistData;
		this.idHistDataModified = true;
		this.idHistDataNull = false;
	}
	
	/**
	 * Zeroes the value but still marks the column modified, so the next insert or update sends SQL
	 * NULL instead of skipping the column.
	 */
	public void setNullIdHistData() {
		this.idHistData = 0;
		this.idHistDataModified = true;
		this.idHistDataNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdHistData(Connection _connection, String  _where) throws SQLException {
		// Delegates to sumByCriteria with the column fixed. _where is raw SQL text without the
		// WHERE keyword, and null or blank means the whole table.
		return sumByCriteria(_connection, _where, "ID_HIST_DATA");
	}
	
	/**
	 * Reports the flag rather than testing the value, because a long column holds 0 both when it
	 * is NULL and when it stores zero.
	 */
	public boolean isNullIdHistData() {
		return idHistDataNull;
	}
	
	public long getIdGroupInfo() {
		return this.idGroupInfo;
	}
	
	public void setIdGroupInfo(long _idGroupInfo) {
		this.idGroupInfo = _idGroupInfo;
		this.idGroupInfoModified = true;
		this.idGroupInfoNull = false;
	}
	
	public void setNullIdGroupInfo() {
		this.idGroupInfo = 0;
		this.idGroupInfoModified = true;
		this.idGroupInfoNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdGroupInfo(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_INFO");
	}
	
	public boolean isNullIdGroupInfo() {
		return idGroupInfoNull;
	}
	
	public long getIdInfoManagement() {
		return this.idInfoManagement;
	}
	
	public void setIdInfoManagement(long _idInfoManagement) {
		this.idInfoManagement = _idInfoManagement;
		this.idInfoManagementModified = true;
		this.idInfoManagementNull = false;
	}
	
	public void setNullIdInfoManagement() {
		this.idInfoManagement = 0;
		this.idInfoManagementModified = true;
		this.idInfoManagementNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdInfoManagement(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
	}
	
	public boolean isNullIdInfoManagement() {
		return idInfoManagementNull;
	}
	
	public long getIdHistDataUpdated() {
		return this.idHistDataUpdated;
	}
	
	public void setIdHistDataUpdated(long _idHistDataUpdated) {
		this.idHistDataUpdated = _idHistDataUpdated;
		this.idHistDataUpdatedModified = true;
		this.idHistDataUpdatedNull = false;
	}
	
	public void setNullIdHistDataUpdated() {
		this.idHistDataUpdated = 0;
		this.idHistDataUpdatedModified = true;
		this.idHistDataUpdatedNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdHistDataUpdated(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_HIST_DATA_UPDATED");
	}
	
	public boolean isNullIdHistDataUpdated() {
		return idHistDataUpdatedNull;
	}
	
	public Timestamp getDateGenerationTs() {
		return this.dateGenerationTs;
	}
	
	public void setDateGenerationTs(Timestamp _dateGenerationTs) {
		this.dateGenerationTs = _dateGenerationTs;
		this.dateGenerationTsModified = true;
		// Unlike the long setters, passing null here sets the null flag, so
		// setDateGenerationTs(null) has the same effect as setNullDateGenerationTs().
		this.dateGenerationTsNull = (this.dateGenerationTs == null); 
	}
	
	public void setNullDateGenerationTs() {
		this.dateGenerationTs = null;
		this.dateGenerationTsModified = true;
		this.dateGenerationTsNull = true;
	}
	
	public boolean isNullDateGenerationTs() {
		return dateGenerationTsNull;
	}
	
	public Timestamp getDateInfoIniTs() {
		return this.dateInfoIniTs;
	}
	
	public void setDateInfoIniTs(Timestamp _dateInfoIniTs) {
		this.dateInfoIniTs = _dateInfoIniTs;
		this.dateInfoIniTsModified = true;
		this.dateInfoIniTsNull = (this.dateInfoIniTs == null); 
	}
	
	public void setNullDateInfoIniTs() {
		this.dateInfoIniTs = null;
		this.dateInfoIniTsModified = true;
		this.dateInfoIniTsNull = true;
	}
	
	public boolean isNullDateInfoIniTs() {
		return dateInfoIniTsNull;
	}
	
	public Timestamp getDateInfoEndTs() {
		return this.dateInfoEndTs;
	}
	
	public void setDateInfoEndTs(Timestamp _dateInfoEndTs) {
		this.dateInfoEndTs = _dateInfoEndTs;
		this.dateInfoEndTsModified = true;
		this.dateInfoEndTsNull = (this.dateInfoEndTs == null); 
	}
	
	public void setNullDateInfoEndTs() {
		this.dateInfoEndTs = null;
		this.dateInfoEndTsModified = true;
		this.dateInfoEndTsNull = true;
	}
	
	public boolean isNullDateInfoEndTs() {
		return dateInfoEndTsNull;
	}
	
	public String getObservations() {
		// Returns an empty string both for a NULL column and for the stored text "null", so
		// isNullObservations is the way to tell NULL apart from an empty value.
		if (this.observations == null)
			return "";
		
		if (this.observations.equals("null"))
			return "";
		
		return this.observations;
	}
	
	public void setObservations(String _observations) {
		this.observations = _observations;
		this.observationsModified = true;
		this.observationsNull = (this.observations == null); 
	}
	
	public void setNullObservations() {
		this.observations = null;
		this.observationsModified = true;
		this.observationsNull = true;
	}
	
	public boolean isNullObservations() {
		return observationsNull;
	}
	
	public boolean getBatch() {
		// Returns false when the column is NULL; isNullBatch tells the two cases apart.
		return this.batch;
	}
	
	public void setBatch(boolean _batch) {
		this.batch = _batch;
		this.batchModified = true;
		this.batchNull = false;
	}
	
	public void setNullBatch() {
		this.batch = false;
		this.batchModified = true;
		this.batchNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumBatch(Connection _connection, String  _where) throws SQLException {
		// For rows written by this class, BATCH holds 1 or 0, so the sum equals the number of
		// matching rows stored with 1.
		return sumByCriteria(_connection, _where, "BATCH");
	}
	
	public boolean isNullBatch() {
		return batchNull;
	}
	
	public String getUserUpdate() {
		// Same mapping as getObservations: a null field or the text "null" comes back as an empty
		// string.
		if (this.userUpdate == null)
			return "";
		
		if (this.userUpdate.equals("null"))
			return "";
		
		return this.userUpdate;
	}
	
	public void setUserUpdate(String _userUpdate) {
		this.userUpdate = _userUpdate;
		this.userUpdateModified = true;
		this.userUpdateNull = (this.userUpdate == null); 
	}
	
	public void setNullUserUpdate() {
		this.userUpdate = null;
		this.userUpdateModified = true;
		this.userUpdateNull = true;
	}
	
	public boolean isNullUserUpdate() {
		return userUpdateNull;
	}
	
	public long getHistUpdateOrder() {
		return this.histUpdateOrder;
	}
	
	public void setHistUpdateOrder(long _histUpdateOrder) {
		this.histUpdateOrder = _histUpdateOrder;
		this.histUpdateOrderModified = true;
		this.histUpdateOrderNull = false;
	}
	
	public void setNullHistUpdateOrder() {
		this.histUpdateOrder = 0;
		this.histUpdateOrderModified = true;
		this.histUpdateOrderNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumHistUpdateOrder(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "HIST_UPDATE_ORDER");
	}
	
	public boolean isNullHistUpdateOrder() {
		return histUpdateOrderNull;
	}
	
	public long getIdFilterPeriod() {
		return this.idFilterPeriod;
	}
	
	public void setIdFilterPeriod(long _idFilterPeriod) {
		this.idFilterPeriod = _idFilterPeriod;
		this.idFilterPeriodModified = true;
		this.idFilterPeriodNull = false;
	}
	
	public void setNullIdFilterPeriod() {
		this.idFilterPeriod = 0;
		this.idFilterPeriodModified = true;
		this.idFilterPeriodNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdFilterPeriod(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FILTER_PERIOD");
	}
	
	public boolean isNullIdFilterPeriod() {
		return idFilterPeriodNull;
	}
	
	public Date getCreateDate() {
		// Returns the stored Date instance itself, so a caller that changes it changes this
		// object's value without setting the modified flag.
		return this.createDate;
	}
	
	/**
	 * This method sets a new java.sql.Date object to the field and marks it
	 * to be inserted or updated.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null); 
	}
	
	/**
	 * This method ensures that the date is going to be set and that is going to be
	 * inserted or updated.
	 */
	public void setCreateDateExtended(Date _createDate) {
		// Performs the same three assignments as setCreateDate; a null argument marks the column
		// NULL.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	public Date getUpdateDate() {
		return this.updateDate;
	}
	
	/**
	 * This method sets a new java.sql.Date object to the field and marks it
	 * to be inserted or updated.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null); 
	}
	
	/**
	 * This method ensures that the date is going to be set and that is going to be
	 * inserted or updated.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	public String getUpdateProgram() {
		// Null and the text "null" both map to an empty string, as in the other String getters.
		if (this.updateProgram == null)
			return "";
		
		if (this.updateProgram.equals("null"))
			return "";
		
		return this.updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null); 
	}
	
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	public String getUpdateUser() {
		if (this.updateUser == null)
			return "";
		
		if (this.updateUser.equals("null"))
			return "";
		
		return this.updateUser;
	}
	
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null); 
	}
	
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	public long getOptimistLock() {
		return this.optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and update set this field themselves. A value set here is what the
		// next update or delete compares with the stored row.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumOptimistLock(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public long getIdSeqGroupInfo() {
		return this.idSeqGroupInfo;
	}
	
	public void setIdSeqGroupInfo(long _idSeqGroupInfo) {
		this.idSeqGroupInfo = _idSeqGroupInfo;
		this.idSeqGroupInfoModified = true;
		this.idSeqGroupInfoNull = false;
	}
	
	public void setNullIdSeqGroupInfo() {
		this.idSeqGroupInfo = 0;
		this.idSeqGroupInfoModified = true;
		this.idSeqGroupInfoNull = true;
	}
	
	/*
	 * This method is optional, allows you to access a sum of a
	 * column of the table corresponding to some criterion.
	 */
	public static double sumIdSeqGroupInfo(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SEQ_GROUP_INFO");
	}
	
	public boolean isNullIdSeqGroupInfo() {
		return idSeqGroupInfoNull;
	}
	
	public CenbdtHistoricData copy() {
		// Every field goes through a setter, so each column of the copy is marked modified
		// whatever the source flags were, and inserting the copy writes all columns. Timestamp and
		// Date fields end up shared with the source, because the setters store the reference they
		// receive.
		CenbdtHistoricData newObj = new CenbdtHistoricData();
		
		if (idHistDataNull)
			newObj.setNullIdHistData();
		else
			newObj.setIdHistData(this.getIdHistData());
		
		if (idGroupInfoNull)
			newObj.setNullIdGroupInfo();
		else
			newObj.setIdGroupInfo(this.getIdGroupInfo());
		
		if (idInfoManagementNull)
			newObj.setNullIdInfoManagement();
		else
			newObj.setIdInfoManagement(this.getIdInfoManagement());
		
		if (idHistDataUpdatedNull)
			newObj.setNullIdHistDataUpdated();
		else
			newObj.setIdHistDataUpdated(this.getIdHistDataUpdated());
		
		if (dateGenerationTsNull)
			newObj.setNullDateGenerationTs();
		else
			newObj.setDateGenerationTs(this.getDateGenerationTs());
		
		if (dateInfoIniTsNull)
			newObj.setNullDateInfoIniTs();
		else
			newObj.setDateInfoIniTs(this.getDateInfoIniTs());
		
		if (dateInfoEndTsNull)
			newObj.setNullDateInfoEndTs();
		else
			newObj.setDateInfoEndTs(this.getDateInfoEndTs());
		
		if (observationsNull)
			newObj.setNullObservations();
		else
			newObj.setObservations(this.getObservations());
		
		if (batchNull)
			newObj.setNullBatch();
		else
			newObj.setBatch(this.getBatch());
		
		if (userUpdateNull)
			newObj.setNullUserUpdate();
		else
			newObj.setUserUpdate(this.getUserUpdate());
		
		if (histUpdateOrderNull)
			newObj.setNullHistUpdateOrder();
		else
			newObj.setHistUpdateOrder(this.getHistUpdateOrder());
		
		if (idFilterPeriodNull)
			newObj.setNullIdFilterPeriod();
		else
			newObj.setIdFilterPeriod(this.getIdFilterPeriod());
		
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		
		if (idSeqGroupInfoNull)
			newObj.setNullIdSeqGroupInfo();
		else
			newObj.setIdSeqGroupInfo(this.getIdSeqGroupInfo());
		
		return newObj;
	}

	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet.
		// The object then counts as in step with its row, and a later update writes only the
		// columns changed after that point.
		this.idHistDataModified = false;
		this.idGroupInfoModified = false;
		this.idInfoManagementModified = false;
		this.idHistDataUpdatedModified = false;
		this.dateGenerationTsModified = false;
		this.dateInfoIniTsModified = false;
		this.dateInfoEndTsModified = false;
		this.observationsModified = false;
		this.batchModified = false;
		this.userUpdateModified = false;
		this.histUpdateOrderModified = false;
		this.idFilterPeriodModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.idSeqGroupInfoModified = false;
	}

	protected void setModifiedFlags() {
		// Called by delete. Once the row is gone, every column is marked modified, so a following
		// insert writes the whole object instead of only the fields changed before the delete.
		this.idHistDataModified = true;
		this.idGroupInfoModified = true;
		this.idInfoManagementModified = true;
		this.idHistDataUpdatedModified = true;
		this.dateGenerationTsModified = true;
		this.dateInfoIniTsModified = true;
		this.dateInfoEndTsModified = true;
		this.observationsModified = true;
		this.batchModified = true;
		this.userUpdateModified = true;
		this.histUpdateOrderModified = true;
		this.idFilterPeriodModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.idSeqGroupInfoModified = true;
	}

	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strValues = new StringBuffer(54);
		StringBuffer strColumns = new StringBuffer(305);
		// cFirstTime is a space before the first column and a comma after it. This lets each block
		// add its separator without a special case for the first entry.
		char cFirstTime=' ';
		
		// If the caller never set CREATE_DATE or UPDATE_DATE, both default to the current date.
		// Because the setters mark them modified, they always end up in the column list.
		if (!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		if (!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));
		
		// Column names are double quoted. Example: if only setIdHistData was called, the lists
		// become "ID_HIST_DATA","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and ?,?,?,?, each led
		// by a space.
		if (idHistDataModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_HIST_DATA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (idGroupInfoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP_INFO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (idInfoManagementModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFO_MANAGEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (idHistDataUpdatedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_HIST_DATA_UPDATED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (dateGenerationTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_GENERATION_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (dateInfoIniTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_INFO_INI_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (dateInfoEndTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_INFO_END_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (observationsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVATIONS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (batchModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (userUpdateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_UPDATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (histUpdateOrderModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HIST_UPDATE_ORDER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (idFilterPeriodModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FILTER_PERIOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		if (idSeqGroupInfoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SEQ_GROUP_INFO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		{
			// OPTIMIST_LOCK is appended whatever its modified flag says. The column list is
			// therefore never empty, and every new row gets a version.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		
		// 44 is the exact length of the fixed text "INSERT INTO CENBDT_HISTORIC_DATA(", ") VALUES
		// (" and ")" around the two lists, so the buffer starts at its final size.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_HISTORIC_DATA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		// iIndex walks the placeholders in the same column order as the blocks above. The binding
		// blocks must keep that order, or values land in the wrong columns.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());	
			if (idHistDataModified)
			{
				if (idHistDataNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idHistData);
				iIndex++;
			}	
			
			if (idGroupInfoModified)
			{
				if (idGroupInfoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idGroupInfo);
				iIndex++;
			}	
			
			if (idInfoManagementModified)
			{
				if (idInfoManagementNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idInfoManagement);
				iIndex++;
			}	
			
			if (idHistDataUpdatedModified)
			{
				if (idHistDataUpdatedNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idHistDataUpdated);
				iIndex++;
			}	
			
			if (dateGenerationTsModified)
			{
				if (dateGenerationTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateGenerationTs);
				iIndex++;
			}	
			
			if (dateInfoIniTsModified)
			{
				if (dateInfoIniTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateInfoIniTs);
				iIndex++;
			}	
			
			if (dateInfoEndTsModified)
			{
				if (dateInfoEndTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.dateInfoEndTs);
				iIndex++;
			}	
			
			if (observationsModified)
			{
				if (observationsNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.observations);
				iIndex++;
			}	
			
			if (batchModified)
			{
				// The iIndex++ after the last setInt sits outside the if-else chain, so it runs
				// for NULL, true and false alike. true binds 1 and false binds 0.
				if (batchNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.batch)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);				iIndex++;
			}	
			
			if (userUpdateModified)
			{
				if (userUpdateNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.userUpdate);
				iIndex++;
			}	
			
			if (histUpdateOrderModified)
			{
				if (histUpdateOrderNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.histUpdateOrder);
				iIndex++;
			}	
			
			if (idFilterPeriodModified)
			{
				if (idFilterPeriodNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idFilterPeriod);
				iIndex++;
			}	
			
			if (createDateModified)
			{
				// A non-null Date is bound as a Timestamp built from its milliseconds, while a
				// NULL is sent with the DATE type code.
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}	
			
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}	
			
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}	
			
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}	
			
			if (idSeqGroupInfoModified)
			{
				if (idSeqGroupInfoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idSeqGroupInfo);
				iIndex++;
			}	
			
			{
				// Binds 1 for the lock whatever the field held, and mirrors it into the field.
				// setOptimistLock marks it modified, and resetModifiedFlags below clears that
				// again.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
				iIndex++;
			}
			// If executeUpdate throws, the finally still closes the statement, but
			// resetModifiedFlags is skipped. The flags then stay as they were for a retry.
			ps.executeUpdate();
		}	
		finally 
		{
			if (ps!=null)
				ps.close();
		}	
		resetModifiedFlags();
		// Always returns true; failures surface only as SQLException.
		return true;
	}
 	
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			// Binds all 18 placeholders of SQL_INSERT_ALL in that statement's column order, ending
			// with ID_SEQ_GROUP_INFO and then OPTIMIST_LOCK. Modified flags are ignored and no
			// default dates are filled in, so unset CREATE_DATE and UPDATE_DATE go in as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);	
			if (idHistDataNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idHistData);
			iIndex++;
			if (idGroupInfoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idGroupInfo);
			iIndex++;
			if (idInfoManagementNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idInfoManagement);
			iIndex++;
			if (idHistDataUpdatedNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idHistDataUpdated);
			iIndex++;
			// Each Timestamp is rebuilt from getTime(), which carries milliseconds only, so any
			// finer nanosecond part the source held is not sent.
			if (dateGenerationTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateGenerationTs.getTime()));
			iIndex++;
			if (dateInfoIniTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateInfoIniTs.getTime()));
			iIndex++;
			if (dateInfoEndTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateInfoEndTs.getTime()));
			iIndex++;
			if (observationsNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.observations);
			iIndex++;
			if (batchNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, this.batch?1:0);
			iIndex++;
			if (userUpdateNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.userUpdate);
			iIndex++;
			if (histUpdateOrderNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.histUpdateOrder);
			iIndex++;
			if (idFilterPeriodNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idFilterPeriod);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (idSeqGroupInfoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idSeqGroupInfo);
			iIndex++;
			{
				// As in insert, the stored lock is always 1 and the field is set to match.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
				iIndex++;
			}
			ps.executeUpdate();
		}	
		finally 
		{
			if (ps!=null)
				ps.close();
		}	
		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(341);
		char cFirstTime=' ';
		// Tracks only data columns. OPTIMIST_LOCK is always added to the SET list but on its own
		// never causes a statement to run.
		boolean hasColumnToUpdate=false;
		// Replaced below by the version the row will carry after this update.
		long lNextOptimistLock=1;

		if (idHistDataModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_DATA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idGroupInfoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idInfoManagementModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAGEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idHistDataUpdatedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_DATA_UPDATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (dateGenerationTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_GENERATION_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (dateInfoIniTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_INFO_INI_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (dateInfoEndTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_INFO_END_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (observationsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVATIONS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (batchModified)
		{
			strSet.append(cFirstTime);
			strSet.append("BATCH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (userUpdateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USER_UPDATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (histUpdateOrderModified)
		{
			strSet.append(cFirstTime);
			strSet.append("HIST_UPDATE_ORDER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idFilterPeriodModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FILTER_PERIOD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idSeqGroupInfoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SEQ_GROUP_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		{
			// Added after the last modified column, using the comma that cFirstTime holds by then.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		}

		// With nothing modified, the method returns true without touching the database, the lock
		// or the flags.
		if (hasColumnToUpdate) {
			// 73 is the exact length of "UPDATE CENBDT_HISTORIC_DATA SET " plus " WHERE
			// ID_HIST_DATA=? AND OPTIMIST_LOCK=?".
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENBDT_HISTORIC_DATA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_HIST_DATA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Binding follows the SET list: modified columns first, then the new lock, then
				// the key and the current lock for the WHERE clause.
				if (idHistDataModified) 
				{
					if (idHistDataNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idHistData);
					iIndex++;
				}
				if (idGroupInfoModified) 
				{
					if (idGroupInfoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idGroupInfo);
					iIndex++;
				}
				if (idInfoManagementModified) 
				{
					if (idInfoManagementNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idInfoManagement);
					iIndex++;
				}
				if (idHistDataUpdatedModified) 
				{
					if (idHistDataUpdatedNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idHistDataUpdated);
					iIndex++;
				}
				if (dateGenerationTsModified) 
				{
					if (dateGenerationTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateGenerationTs);
					iIndex++;
				}
				if (dateInfoIniTsModified) 
				{
					if (dateInfoIniTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateInfoIniTs);
					iIndex++;
				}
				if (dateInfoEndTsModified) 
				{
					if (dateInfoEndTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.dateInfoEndTs);
					iIndex++;
				}
				if (observationsModified) 
				{
					if (observationsNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.observations);
					iIndex++;
				}
				if (batchModified) 
				{
					// As in insert, the trailing iIndex++ runs on every branch; true is bound as 1
					// and false as 0.
					if (batchNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.batch)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);					iIndex++;
				}
				if (userUpdateModified) 
				{
					if (userUpdateNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.userUpdate);
					iIndex++;
				}
				if (histUpdateOrderModified) 
				{
					if (histUpdateOrderNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.histUpdateOrder);
					iIndex++;
				}
				if (idFilterPeriodModified) 
				{
					if (idFilterPeriodNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idFilterPeriod);
					iIndex++;
				}
				if (createDateModified) 
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) 
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) 
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (updateUserModified) 
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (idSeqGroupInfoModified) 
				{
					if (idSeqGroupInfoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idSeqGroupInfo);
					iIndex++;
				}
				// The lock cycles from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 or
				// anything larger wraps to 1. A NULL lock, held as 0, becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE values come from this object, so the row must still carry the lock
				// this object last read or wrote.
				psUpdate.setLong(iIndex, this.idHistData);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with this lock. The exception skips the
				// lines after the finally, so this object's lock and modified flags stay
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HISTORIC_DATA");
			}
			finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
			// The object takes the new lock only after success, so a later update from the same
			// object matches the row again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {		
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Matches on the key and the current lock. If no row has both, nothing is deleted and
			// the exception is thrown before setModifiedFlags runs.
			ps.setLong(iIndex, this.idHistData);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HISTORIC_DATA");
		}
		finally 
		{
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	
	public static CenbdtHistoricData read(Connection _connection, long _idHistData) throws SQLException {		
		CenbdtHistoricData refCenbdtHistoricData = new CenbdtHistoricData(); 
		PreparedStatement ps=null;
		int iIndex=1;
		// Only the key is bound. A row found is loaded through loadResultSet, which also clears
		// the modified flags.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistData);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// Returns null when no row has the key, so callers must check the result before use.
		if(rs.next())
			refCenbdtHistoricData.loadResultSet(rs);			
		else
			refCenbdtHistoricData = null;
		ps.close();
		return refCenbdtHistoricData;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each column is read by name and wasNull is called right after. getLong and getBoolean
		// return 0 or false for SQL NULL, and wasNull is what sets the null flag correctly.
		this.idHistData = _rs.getLong("ID_HIST_DATA");
		this.idHistDataNull = _rs.wasNull();
		this.idGroupInfo = _rs.getLong("ID_GROUP_INFO");
		this.idGroupInfoNull = _rs.wasNull();
		this.idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
		this.idInfoManagementNull = _rs.wasNull();
		this.idHistDataUpdated = _rs.getLong("ID_HIST_DATA_UPDATED");
		this.idHistDataUpdatedNull = _rs.wasNull();
		// For a non-NULL value getTimestamp runs a second time on the same column, so the wasNull
		// call that follows still refers to this column.
		if (_rs.getTimestamp("DATE_GENERATION_TS")!=null)
			this.dateGenerationTs = _rs.getTimestamp("DATE_GENERATION_TS");
		else
			this.dateGenerationTs = null;
		this.dateGenerationTsNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_INFO_INI_TS")!=null)
			this.dateInfoIniTs = _rs.getTimestamp("DATE_INFO_INI_TS");
		else
			this.dateInfoIniTs = null;
		this.dateInfoIniTsNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_INFO_END_TS")!=null)
			this.dateInfoEndTs = _rs.getTimestamp("DATE_INFO_END_TS");
		else
			this.dateInfoEndTs = null;
		this.dateInfoEndTsNull = _rs.wasNull();
		this.observations = _rs.getString("OBSERVATIONS");
		this.observationsNull = _rs.wasNull();
		this.batch = _rs.getBoolean("BATCH");
		this.batchNull = _rs.wasNull();
		this.userUpdate = _rs.getString("USER_UPDATE");
		this.userUpdateNull = _rs.wasNull();
		this.histUpdateOrder = _rs.getLong("HIST_UPDATE_ORDER");
		this.histUpdateOrderNull = _rs.wasNull();
		this.idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
		this.idFilterPeriodNull = _rs.wasNull();
		// The Date is copied into a new java.sql.Date from the driver value's milliseconds, rather
		// than keeping the driver's instance.
		if (_rs.getDate("CREATE_DATE")!=null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idSeqGroupInfo = _rs.getLong("ID_SEQ_GROUP_INFO");
		this.idSeqGroupInfoNull = _rs.wasNull();
		
		// Leaves every modified flag false, so an update of a freshly loaded object writes only
		// fields changed afterwards.
		resetModifiedFlags();
	}
	
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are inserted into the SQL exactly as given, without the WHERE and ORDER
		// BY keywords. A null or blank value drops that clause.
		String query = "SELECT * FROM CENBDT_HISTORIC_DATA ";
		
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Vector myCenbdtHistoricDataes = new Vector();
		
		// Loads every matching row into memory at once; searchIterator instead loads one row per
		// call.
		while(ls_rs.next()) {
			// A new object per row, because loadResultSet overwrites each field of the object it
			// fills.
			CenbdtHistoricData myCenbdtHistoricData = new CenbdtHistoricData();
			myCenbdtHistoricData.loadResultSet(ls_rs);
			
			myCenbdtHistoricDataes.addElement(myCenbdtHistoricData);
		} // while(ls_rs.next())
		
		ls_rs.close();
		myStatement.close();
		
		return myCenbdtHistoricDataes;
	}	
	
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_HISTORIC_DATA ";
		
		// Builds the same query text as search.
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		
		// The Statement and ResultSet stay open and belong to the returned iterator, so the caller
		// must call its close method to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtHistoricDataes = new SQLIterator(ls_rs);
		
		return itCenbdtHistoricDataes;
	}
	
	public static long countByCriteria(Connection _connection, String _where) throws SQLException  {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_HISTORIC_DATA ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// COUNT(*) always yields exactly one row, even when nothing matches, so the result of next
		// is not checked.
		ls_rs.next();
		
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
		// _columnName is placed in the SQL as text, so any expression valid inside SUM can be
		// passed.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_HISTORIC_DATA ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0. An empty match
		// and a real total of zero therefore give the same result.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException  {
		// With _function "MAX" and column ID_HIST_DATA this builds SELECT MAX(ID_HIST_DATA) AS
		// CALCULATION FROM CENBDT_HISTORIC_DATA, plus any WHERE text.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_HISTORIC_DATA ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			
			// A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date with
			// the same milliseconds. Other types, such as String, are returned as the driver gave
			// them, and an SQL NULL comes back as null.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String  _where, String _columnName) throws SQLException {
		// Unlike the sum helpers, the caller names the column, so a date column yields a Date and
		// a numeric one a Double.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String  _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// Reads the next value of the CENBDT_SEQ_HISTORIC_DATA sequence using the Oracle
			// NEXTVAL FROM DUAL form. setIdHistData marks the key modified, so the next insert
			// includes it.
			rs = st.executeQuery("SELECT CENBDT_SEQ_HISTORIC_DATA.NEXTVAL FROM DUAL");
			// If the query returns no row, the key keeps its current value and flags.
			if (rs.next())
				this.setIdHistData(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}
	
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for this one query. The finally hands it back
		// even when the sequence read throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null; 
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

    // Class SQLIterator
    protected static class SQLIterator implements ISQLIterator {
    	/**
    	 * rs is the open result set, and ne records whether it currently stands on a row not yet
    	 * returned.
    	 */
    	ResultSet rs;
    	boolean ne;
    	
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Reads one row ahead. With two rows, ne is true here; the first next returns row one
			// and moves on with ne true, the second returns row two and sets ne false, and a third
			// call throws NoSuchElementException.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			// Does not move the ResultSet, so repeated calls never skip rows.
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtHistoricData myCenbdtHistoricData = new CenbdtHistoricData();
				// Loads before advancing, because loadResultSet reads whatever row the cursor is
				// on.
				myCenbdtHistoricData.loadResultSet(rs);
			
				ne = rs.next();
				
				return myCenbdtHistoricData;
			} // if (hasNext())
			else 
				throw new NoSuchElementException();
		}
		
		public void close() throws SQLException {
			// Closes the statement that searchIterator created for this result set, which the
			// iterator owns from then on. Under JDBC, closing a statement also closes its result
			// set.
			rs.getStatement().close();
			rs.close();
		}
    } // class SQLIterator
    
} // class CenbdtHistoricData
