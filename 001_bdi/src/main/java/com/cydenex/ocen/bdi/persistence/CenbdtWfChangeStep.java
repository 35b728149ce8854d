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
 * This class represents the data of CENBDT_WF_CHANGE_STEP table java
 */
public class CenbdtWfChangeStep 
{	
	// Instance variables
	
	private long 		idChange ;
	private boolean 	idChangeNull 		= true ;
	private boolean 	idChangeModified 	= false;
	private Date 		createDate ;
	private boolean 	createDateNull 		= true ;
	private boolean 	createDateModified 	= false;
	private Date 		updateDate ;
	private boolean 	updateDateNull 		= true ;
	private boolean 	updateDateModified 	= false;
	private String 		updateUser ;
	private boolean 	updateUserNull 		= true ;
	private boolean 	updateUserModified 	= false;
	private String 		updateProgram ;
	private boolean 	updateProgramNull 	= true ;
	private boolean 	updateProgramModified = false;
	private long 		optimistLock ;
	private boolean 	optimistLockNull 		= true ;
	private boolean 	optimistLockModified 	= false;
	private long 		idObject ;
	private boolean 	idObjectNull 		= true ;
	private boolean 	idObjectModified 	= false;
	private long 		codModule ;
	private boolean 	codModuleNull 		= true ;
	private boolean 	codModuleModified 	= false;
	private long 		idGraph ;
	private boolean 	idGraphNull 		= true ;
	private boolean 	idGraphModified 	= false;
	private String 		previousStep ;
	private boolean 	previousStepNull 		 = true ;
	private boolean 	previousStepModified 	 = false;
	private String 		currentStep ;
	private boolean 	currentStepNull 		= true ;
	private boolean 	currentStepModified 	= false;
	private java.sql.Timestamp changeDateTs ;
	private boolean 	changeDateTsNull 		= true ;
	private boolean 	changeDateTsModified 	= false;
	private String 		changeStatus ;
	private boolean 	changeStatusNull 		= true ;
	private boolean 	changeStatusModified 	= false;

	// Attribute Accessors
	/**
	 * This method returns the field 'idChange' of this object
	 * @return the current field value
	 */
	public long getIdChange()
	{
		return idChange;
	}

	/**
	 * This method sets the field 'idChange' of this object with the new value
	 * @param _idChange New field value.
	 */
	public void setIdChange(long _idChange) 
	{
		this.idChange=_idChange;
		idChangeModified=true;
		idChangeNull=false;
	}
	
	/**
	 * This method sets the field 'idChange' of this object to null
	 */
	public void setNullIdChange() 
	{
		this.idChange=0;
		idChangeModified=true;
		idChangeNull=true;
	}
	
	/**
	 * This method returns the sum of the field 'ID_CHANGE' of the objects found with the where condition.
	 * @param _connection Connection object where to find the objects.
	 * @param _where Where clause where to find the object. Sql language without 'where'
	 * word.
	 * @return the sum of the 'ID_CHANGE' of the objects found with the given where condition (0 in case no
	 * object from table CENBDT_WF_CHANGE_STEP matches with this condition).
	 * @throws SQLException Any exception driver JDBC exception.
	 */	
	
	public static double sumIdChange(Connection _connection,
		    String _where)
		    throws SQLException {
		  return CenbdtWfChangeStep.sumByCriteria(_connection, _where, "ID_CHANGE");
		}


	/**
	 * This method returns if field field 'idChange' of the object is null.
	 * @return true if field 'idChange' is null.
	 */
	public boolean isNullIdChange() 
	{
		return idChangeNull;
	}
	
	/**
	 * This method returns the field 'createDate' of this object
	 * @return the current field value
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * This method sets the field 'createDate' of this object with the new value
	 * @param _createDate New field value
	 */
	public void setCreateDate(Date _createDate) 
	{
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	
	/**
	* This method sets the field 'createDate' of this object with the new value. 
	* The time part of the createDate attribute will be used.
	* @param _createDate New field value.
	*/
	public void setCreateDateExtended(Date _createDate) 
	{
		this.createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	
	/**
	 * This method sets the field 'createDate' of this object  to null
	 */
	public void setNullCreateDate() 
	{
		this.createDate = null;
		createDateModified=true;
		createDateNull=true;
	}
	
	/**
	 * This method returns if field field 'createDate' of the object is null.
	 * @return true if field 'createDate' is null.
	 */
	public boolean isNullCreateDate() 
	{
		return createDateNull;
	}
	
	/**
	 * This method returns the field 'updateDate' of this object
	 * @return the current field value
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * This method sets the field 'updateDate' of this object with the new value
	 * @param _updateDate New field value
	 */
	public void setUpdateDate(Date _updateDate) 
	{
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	
	/**
	* This method sets the field 'updateDate' of this object with the new value. 
	* The time part of the updateDate attribute will be used.
	* @param _updateDate New field value.
	*/
	public void setUpdateDateExtended(Date _updateDate) 
	{
		this.updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	
	/**
	 * This method sets the field 'updateDate' of this object  to null
	 */
	public void setNullUpdateDate() 
	{
		this.updateDate = null;
		updateDateModified=true;
		updateDateNull=true;
	}
	
	/**
	 * This method returns if field field 'updateDate' of the object is null.
	 * @return true if field 'updateDate' is null.
	 */
	public boolean isNullUpdateDate() 
	{
		return updateDateNull;
	}
	
	/**
	 * This method returns the field 'updateUser' of this object
	 * @return the current field value
	 */
	public String getUpdateUser()
	{
		if (updateUser==null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	/**
	 * This method sets the field 'updateUser' of this object with the new value
	 * @param _updateUser New field value
	 */
	public void setUpdateUser(String _updateUser) 
	{
		this.updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}
	

	/**
	 * This method sets the field 'updateUser' of this object  to null
	 */
	public void setNullUpdateUser() 
	{
		this.updateUser = null;
		updateUserModified=true;
		updateUserNull=true;
	}
	/**
	 * This method returns if field field 'updateUser' of the object is null.
	 * @return true if field 'updateUser' is null.
	 */
	public boolean isNullUpdateUser() 
	{
		return updateUserNull;
	}
	
	public String getUpdateProgram(){
		if (updateProgram==null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	/**
	 * This method sets the field 'updateProgram' of this object with the new value
	 * @param _updateProgram New field value
	 */
	public void setUpdateProgram(String _updateProgram) 
	{
		this.updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	

	/**
	 * This method sets the field 'updateProgram' of this object  to null
	 */
	public void setNullUpdateProgram() 
	{
		this.updateProgram = null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	
	/**
	 * This method returns if field field 'updateProgram' of the object is null.
	 * @return true if field 'updateProgram' is null.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
	 * This method returns the field 'optimistLock' of this object
	 * @return the current field value
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * This method sets the field 'optimistLock' of this object with the new value
	 * @param _optimistLock New field value
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	
	/**
	 * This method sets the field 'optimistLock' of this object to null
	 */
	public void setNullOptimistLock() 
	{
		this.optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	
	/**
	 * This method returns the sum of the field 'OPTIMIST_LOCK' of the objects found with the where condition.
	 * @param _connection Connection object where to find the objects.
	 * @param _where Where clause where to find the object. Sql language without 'where'
	 * word.
	 * @return the sum of the 'OPTIMIST_LOCK' of the objects found with the given where condition (0 in case no
	 * object from table CENBDT_WF_CHANGE_STEP matches with this condition).
	 * @throws SQLException Any exception driver JDBC exception.
	 */	
	
	public static double sumOptimistLock(Connection _connection,
		    String _where)
		    throws SQLException {
		  return CenbdtWfChangeStep.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}


	/**
	 * This method returns if field field 'optimistLock' of the object is null.
	 * @return true if field 'optimistLock' is null.
	 */
	public boolean isNullOptimistLock() 
	{
		return optimistLockNull;
	}
	
	/**
	 * This method returns the field 'idObject' of this object
	 * @return the current field value
	 */
	public long getIdObject()
	{
		return idObject;
	}

	/**
	 * This method sets the field 'idObject' of this object with the new value
	 * @param _idObject New field value
	 */
	public void setIdObject(long _idObject) 
	{
		this.idObject=_idObject;
		idObjectModified=true;
		idObjectNull=false;
	}
	
	/**
	 * This method sets the field 'idObject' of this object to null
	 */
	public void setNullIdObject() 
	{
		this.idObject=0;
		idObjectModified=true;
		idObjectNull=true;
	}
	
	/**
	 * This method returns the sum of the field 'ID_OBJECT' of the objects found with the where condition.
	 * @param _connection Connection object where to find the objects.
	 * @param _where Where clause where to find the object. Sql language without 'where'
	 * word.
	 * @return the sum of the 'ID_OBJECT' of the objects found with the given where condition (0 in case no
	 * object from table CENBDT_WF_CHANGE_STEP matches with this condition).
	 * @throws SQLException Any exception driver JDBC exception.
	 */	
	
	public static double sumIdObject(Connection _connection,
		    String _where)
		    throws SQLException {
		  return CenbdtWfChangeStep.sumByCriteria(_connection, _where, "ID_OBJECT");
		}


	/**
	 * This method returns if field field 'idObject' of the object is null.
	 * @return true if field 'idObject' is null.
	 */
	public boolean isNullIdObject() 
	{
		return idObjectNull;
	}
	
	/**
	 * This method returns the field 'codModule' of this object
	 * @return the current field value
	 */
	public long getCodModule()
	{
		return codModule;
	}

	/**
	 * This method sets the field 'codModule' of this object with the new value
	 * @param _codModule New field value
	 */
	public void setCodModule(long _codModule) 
	{
		this.codModule=_codModule;
		codModuleModified=true;
		codModuleNull=false;
	}
	
	/**
	 * This method sets the field 'codModule' of this object to null
	 */
	public void setNullCodModule() 
	{
		this.codModule=0;
		codModuleModified=true;
		codModuleNull=true;
	}
	
	/**
	 * This method returns the sum of the field 'COD_MODULE' of the objects found with the where condition.
	 * @param _connection Connection object where to find the objects.
	 * @param _where Where clause where to find the object. Sql language without 'where'
	 * word.
	 * @return the sum of the 'COD_MODULE' of the objects found with the given where condition (0 in case no
	 * object from table CENBDT_WF_CHANGE_STEP matches with this condition).
	 * @throws SQLException Any exception driver JDBC exception.
	 */	
	
	public static double sumCodModule(Connection _connection,
		    String _where)
		    throws SQLException {
		  return CenbdtWfChangeStep.sumByCriteria(_connection, _where, "COD_MODULE");
		}


	/**
	 * This method returns if field field 'codModule' of the object is null.
	 * @return true if field 'codModule' is null.
	 */
	public boolean isNullCodModule() 
	{
		return codModuleNull;
	}
	
	/**
	 * This method returns the field 'idGraph' of this object
	 * @return the current field value
	 */
	public long getIdGraph()
	{
		return idGraph;
	}

	/**
	 * This method sets the field 'idGraph' of this object with the new value
	 * @param _idGraph New field value
	 */
	public void setIdGraph(long _idGraph) 
	{
		this.idGraph=_idGraph;
		idGraphModified=true;
		idGraphNull=false;
	}
	
	/**
	 * This method sets the field 'idGraph' of this object to null
	 */
	public void setNullIdGraph() 
	{
		this.idGraph=0;
		idGraphModified=true;
		idGraphNull=true;
	}
	
	/**
	 * This method returns the sum of the field 'ID_GRAPH' of the objects found with the where condition.
	 * @param _connection Connection object where to find the objects.
	 * @param _where Where clause where to find the object. Sql language without 'where'
	 * word.
	 * @return the sum of the 'ID_GRAPH' of the objects found with the given where condition (0 in case no
	 * object from table CENBDT_WF_CHANGE_STEP matches with this condition).
	 * @throws SQLException Any exception driver JDBC exception.
	 */	
	
	public static double sumIdGraph(Connection _connection,
		    String _where)
		    throws SQLException {
		  return CenbdtWfChangeStep.sumByCriteria(_connection, _where, "ID_GRAPH");
		}


	/**
	 * This method returns if field field 'idGraph' of the object is null.
	 * @return true if field 'idGraph' is null.
	 */
	public boolean isNullIdGraph() 
	{
		return idGraphNull;
	}
	
	public String getPreviousStep() {

		if (previousStep==null) {
			return "";
		}
		if (previousStep.equals("null")) {
			return "";
		}
		return previousStep;
	}

	/**
	 * This method sets the field 'previousStep' of this object with the new value
	 * @param _previousStep New field value
	 */
	public void setPreviousStep(String _previousStep) 
	{
		this.previousStep=_previousStep;
		previousStepModified=true;
		previousStepNull=(previousStep==null);
	}
	

	/**
	 * This method sets the field 'previousStep' of this object  to null
	 */
	public void setNullPreviousStep() 
	{
		this.previousStep = null;
		previousStepModified=true;
		previousStepNull=true;
	}
	/**
	 * This method returns if field field 'previousStep' of the object is null.
	 * @return true if field 'previousStep' is null.
	 */
	public boolean isNullPreviousStep() 
	{
		return previousStepNull;
	}
	
	/**
	 * This method returns the field 'currentStep' of this object
	 * @return the current field value
	 */
	public String getCurrentStep(){
		
		if (currentStep==null) {
			return "";
		}
		if (currentStep.equals("null")) {
			return "";
		}
		return currentStep;
	}

	/**
	 * This method sets the field 'currentStep' of this object with the new value
	 * @param _currentStep New field value
	 */
	public void setCurrentStep(String _currentStep) 
	{
		this.currentStep=_currentStep;
		currentStepModified=true;
		currentStepNull=(currentStep==null);
	}
	 
	/**
	 * This method sets the field 'currentStep' of this object  to null
	 */
	public void setNullCurrentStep() 
	{
		this.currentStep = null;
		currentStepModified=true;
		currentStepNull=true;
	}
	
	/**
	 * This method returns if field field 'currentStep' of the object is null.
	 * @return true if field 'currentStep' is null.
	 */
	public boolean isNullCurrentStep()
	{
		return currentStepNull;
	}
	
	/**
	 * This method returns the field 'changeDateTs' of this object
	 * @return the current field value
	 */
	public java.sql.Timestamp getChangeDateTs()
	{
		return changeDateTs;
	}

	/**
	 * This method sets the field 'changeDateTs' of this object with the new value
	 * @param _changeDateTs New field value
	 */
	public void setChangeDateTs(java.sql.Timestamp _changeDateTs) 
	{
		this.changeDateTs=_changeDateTs;
		changeDateTsModified=true;
		changeDateTsNull=(changeDateTs==null);
	}
	
	/**
	 * This method sets the field 'changeDateTs' of this object  to null
	 */
	public void setNullChangeDateTs() 
	{
		this.changeDateTs = null;
		changeDateTsModified=true;
		changeDateTsNull=true;
	}
	
	/**
	 * This method returns if field field 'changeDateTs' of the object is null.
	 * @return true if field 'changeDateTs' is null.
	 */
	public boolean isNullChangeDateTs()
	{
		return changeDateTsNull;
	}
	
	public String getChangeStatus()
	{
		if (changeStatus==null) {
			return "";
		}
		if (changeStatus.equals("null")) {
			return "";
		}
		return changeStatus;
	}

	/**
	 * This method sets the field 'changeStatus' of this object with the new value
	 * @param _changeStatus New field value
	 */
	public void setChangeStatus(String _changeStatus) 
	{
		this.changeStatus=_changeStatus;
		changeStatusModified=true;
		changeStatusNull=(changeStatus==null);
	}
	

	/**
	 * This method sets the field 'changeStatus' of this object  to null
	 */
	public void setNullChangeStatus() 
	{
		this.changeStatus = null;
		changeStatusModified=true;
		changeStatusNull=true;
	}
	
	/**
	 * This method returns if field field 'changeStatus' of the object is null.
	 * @return true if field 'changeStatus' is null.
	 */
	public boolean isNullChangeStatus() 
	{
		return changeStatusNull;
	}
	
	/**
	 * This method copies into a new CenbdtWfChangeStep object all the attributes of this one
	 * @return The copy of this object.
	 */
	public CenbdtWfChangeStep copy()
	{
		CenbdtWfChangeStep newObj ;
		
		newObj = new CenbdtWfChangeStep();
		
		if (idChangeNull) 
		{
			newObj.setNullIdChange();
		}
		else 
		{
			newObj.setIdChange(this.getIdChange());
		}
		if (createDateNull) 
		{
			newObj.setNullCreateDate();
		}
		else 
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) 
		{
			newObj.setNullUpdateDate();
		}
		else 
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateUserNull) 
		{
			newObj.setNullUpdateUser();
		}
		else 
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (updateProgramNull) 
		{
			newObj.setNullUpdateProgram();
		}
		else 
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (optimistLockNull) 
		{
			newObj.setNullOptimistLock();
		}
		else 
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (idObjectNull) 
		{
			newObj.setNullIdObject();
		}
		else 
		{
			newObj.setIdObject(this.getIdObject());
		}
		if (codModuleNull) 
		{
			newObj.setNullCodModule();
		}
		else 
		{
			newObj.setCodModule(this.getCodModule());
		}
		if (idGraphNull) 
		{
			newObj.setNullIdGraph();
		}
		else 
		{
			newObj.setIdGraph(this.getIdGraph());
		}
		if (previousStepNull) 
		{
			newObj.setNullPreviousStep();
		}
		else 
		{
			newObj.setPreviousStep(this.getPreviousStep());
		}
		if (currentStepNull) 
		{
			newObj.setNullCurrentStep();
		}
		else 
		{
			newObj.setCurrentStep(this.getCurrentStep());
		}
		if (changeDateTsNull) 
		{
			newObj.setNullChangeDateTs();
		}
		else 
		{
			newObj.setChangeDateTs(this.getChangeDateTs());
		}
		if (changeStatusNull) 
		{
			newObj.setNullChangeStatus();
		}
		else 
		{
			newObj.setChangeStatus(this.getChangeStatus());
		}
		return newObj;
	}
	
	/** 
    * This method resets the modified flags of this object.
	*/
    
    protected void resetModifiedFlags() 
    {
		idChangeModified 	= false;
		createDateModified 	= false;
		updateDateModified 	= false;
		updateUserModified 	= false;
		updateProgramModified 	= false;
		optimistLockModified 	= false;
		idObjectModified 	= false;
		codModuleModified 	= false;
		idGraphModified 	= false;
		previousStepModified 	 = false;
		currentStepModified 	= false;
		changeDateTsModified 	= false;
		changeStatusModified 	= false;
	}
    
    protected void setModifiedFlags() 
    {
		idChangeModified 	= true;
		createDateModified 	= true;
		updateDateModified 	= true;
		updateUserModified 	= true;
		updateProgramModified 	= true;
		optimistLockModified 	= true;
		idObjectModified 	= true;
		codModuleModified 	= true;
		idGraphModified 	= true;
		previousStepModified 	= true;
		currentStepModified 	= true;
		changeDateTsModified 	= true;
		changeStatusModified 	= true;
	}

	//////////////////////////////////////////////////
	//	SQL statements
	//////////////////////////////////////////////////
	/** 
	* This method inserts a row in the sql table represented by this object.
	* Only the modified fields are inserted; OPTIMIST_LOCK is always set to 1.
	* @param _connection Connection object where to make the insert.
	* @return true when the row has been inserted.
	* @throws SQLException Any exception driver JDBC exception.
	*/
	public boolean insert(Connection _connection) throws SQLException 
	{
		boolean isInserted = false;
		StringBuffer strColumns = new StringBuffer(187);
		
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';
		if (idChangeModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("ID_CHANGE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idObjectModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("ID_OBJECT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codModuleModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("COD_MODULE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGraphModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("ID_GRAPH");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (previousStepModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("PREVIOUS_STEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (currentStepModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("CURRENT_STEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (changeDateTsModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("CHANGE_DATE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (changeStatusModified) 
		{
			strColumns.append(cFirstTime);				
			strColumns.append('\"');
			strColumns.append("CHANGE_STATUS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		strColumns.append(cFirstTime);				
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_CHANGE_STEP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idChangeModified) 
			{
				if (idChangeNull) 
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex, this.idChange);
				}
				iIndex++;
			}
			if (createDateModified) 
			{
				if (createDateNull) 
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else 
				{
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) 
			{
				if (updateDateNull) 
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else 
				{
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) 
			{
				if (updateUserNull) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) 
			{
				if (updateProgramNull) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}

			if (idObjectModified) 
			{
				if (idObjectNull) 
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex, this.idObject);
				}
				iIndex++;
			}
			if (codModuleModified) 
			{
				if (codModuleNull) 
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex, this.codModule);
				}
				iIndex++;
			}
			if (idGraphModified) 
			{
				if (idGraphNull) 
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else 
				{
					ps.setLong(iIndex, this.idGraph);
				}
				iIndex++;
			}
			if (previousStepModified) 
			{
				if (previousStepNull) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex, this.previousStep);
				}
				iIndex++;
			}
			if (currentStepModified) 
			{
				if (currentStepNull) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex, this.currentStep);
				}
				iIndex++;
			}
			if (changeDateTsModified) 
			{
				if (changeDateTsNull) 
				{
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else 
				{
					ps.setTimestamp(iIndex, this.changeDateTs);
				}
				iIndex++;
			}
			if (changeStatusModified) 
			{
				if (changeStatusNull) 
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else 
				{
					ps.setString(iIndex, this.changeStatus);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			
			isInserted = true;
		}
		finally 
		{
			if (ps != null) 
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return isInserted;
	
	}
	
	/** 
    * This method inserts a row (including null fields) in the sql table represented by this object.
    * @param _connection Connection object where to make the insert.
    * @return true when the row has been inserted.
    * @throws SQLException Any exception driver JDBC exception.
    */
	public boolean insertAll(Connection _connection) throws SQLException 
    {
		boolean isInserted = false;
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement("INSERT INTO CENBDT_WF_CHANGE_STEP(ID_CHANGE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OBJECT,COD_MODULE,ID_GRAPH,PREVIOUS_STEP,CURRENT_STEP,CHANGE_DATE_TS,CHANGE_STATUS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if (idChangeNull) 
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex, this.idChange);
			}
			iIndex++;
			if (createDateNull) 
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else 
			{
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) 
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else 
			{
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (updateProgramNull) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (idObjectNull) 
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex, this.idObject);
			}
			iIndex++;
			if (codModuleNull) 
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex, this.codModule);
			}
			iIndex++;
			if (idGraphNull) 
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else 
			{
				ps.setLong(iIndex, this.idGraph);
			}
			iIndex++;
			if (previousStepNull) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex, this.previousStep);
			}
			iIndex++;
			if (currentStepNull) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex, this.currentStep);
			}
			iIndex++;
			if (changeDateTsNull) 
			{
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else 
			{
				ps.setTimestamp(iIndex, new Timestamp(this.changeDateTs.getTime()));
			}
			iIndex++;
			if (changeStatusNull) 
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else 
			{
				ps.setString(iIndex, this.changeStatus);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			
			isInserted = true;
		}
		finally 
		{
			if (ps != null) 
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return isInserted;
	}
	
	/** 
    * This method updates the sql table row represented by this object.
    * Only the fields marked as modified will be updated.
    * The row is located by ID_CHANGE and the current OPTIMIST_LOCK, which is
    * increased (wrapping back to 1 after 99) on every update.
    * @param _connection Connection object where to make the update.
    * @return always true.
    * @throws SQLException Any exception driver JDBC exception.
    * @throws GcgcCorruptedRegisterException if when updating the row of this table, this row
    * doesn't exist in the table or there are any register with that conditions but the 
    * optimistic lock fails. 
    */
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
	{
		StringBuffer strSet = new StringBuffer(213);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;

		if (idChangeModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CHANGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idObjectModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OBJECT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codModuleModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idGraphModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (previousStepModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("PREVIOUS_STEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (currentStepModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("CURRENT_STEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (changeDateTsModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("CHANGE_DATE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (changeStatusModified) 
		{
			strSet.append(cFirstTime);
			strSet.append("CHANGE_STATUS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) 
		{
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());		
			strSentence.append("UPDATE CENBDT_WF_CHANGE_STEP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CHANGE=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try 
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idChangeModified) 
				{
					if (idChangeNull) 
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex, this.idChange);
					}
					iIndex++;
				}
				if (createDateModified) 
				{
					if (createDateNull) 
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else 
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull) 
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else 
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				if (idObjectModified)
				{
					if (idObjectNull) 
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex, this.idObject);
					}
					iIndex++;
				}
				if (codModuleModified)
				{
					if (codModuleNull) 
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex, this.codModule);
					}
					iIndex++;
				}
				if (idGraphModified)
				{
					if (idGraphNull) 
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else 
					{
						psUpdate.setLong(iIndex, this.idGraph);
					}
					iIndex++;
				}
				if (previousStepModified)
				{
					if (previousStepNull) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex, this.previousStep);
					}
					iIndex++;
				}
				if (currentStepModified)
				{
					if (currentStepNull) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex, this.currentStep);
					}
					iIndex++;
				}
				if (changeDateTsModified)
				{
					if (changeDateTsNull) 
					{
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else 
					{
						psUpdate.setTimestamp(iIndex, this.changeDateTs);
					}
					iIndex++;
				}
				if (changeStatusModified)
				{
					if (changeStatusNull) 
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else 
					{
						psUpdate.setString(iIndex, this.changeStatus);
					}
					iIndex++;
				}
				
				if (this.optimistLock<99) {
					lNextOptimistLock=this.optimistLock+1;
				}
				else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idChange);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				int iResult = psUpdate.executeUpdate();
				if (iResult == 0) 
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STEP");
				}
			}
			finally 
			{
				if (psUpdate != null) 
				{
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/** 
    * This method deletes the sql table row represented by this object.
    * @param _connection Connection object where to make the delete.
    * @return true when the row has been deleted.
    * @throws SQLException Any exception driver JDBC exception.
    * @throws GcgcCorruptedRegisterException When deleting the row of this table, this row
    * doesn't exist in the table or there are any register with that conditions but the 
    * optimistic lock fails. 
    */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
	{
		boolean isDeleted = false;
		PreparedStatement ps = null;
		int iIndex = 1;
		try 
		{
			ps = _connection.prepareStatement("DELETE FROM CENBDT_WF_CHANGE_STEP WHERE ID_CHANGE=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idChange);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int iResult = ps.executeUpdate();	
			if (iResult == 0) 
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STEP");
			}
			isDeleted = true;
		}
		finally 
		{
			if (ps != null) 
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return isDeleted;
	}
	
	/** 
    * This method stores into a new CenbdtWfChangeStep the sql table row identified by the 
    * given key.
    * @param _connection Connection object where to search the row.
    * @param _idChange Key of the row to read.
    * @return A CenbdtWfChangeStep object with the data or null if this row
    * doesn't exist.
    * @throws SQLException Any exception driver JDBC exception.
    */
	public static CenbdtWfChangeStep read(Connection _connection, long _idChange) throws SQLException 
	{
		CenbdtWfChangeStep refCenbdtWfChangeStep = new CenbdtWfChangeStep();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_WF_CHANGE_STEP WHERE ID_CHANGE=?");
		ps.setLong(iIndex, _idChange);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) 
		{
			refCenbdtWfChangeStep.loadResultSet(rs);
		}
		else 
		{
			refCenbdtWfChangeStep = null;
		}
		ps.close();
		return refCenbdtWfChangeStep;
	}
	
	/** 
    * This method stores into this object all the table columns of the row to which
    * _rs ResultSet is pointing to.
    * @param _rs ResultSet where to get the this object fields.
    * @throws SQLException Any exception driver JDBC exception.
    */
	public void loadResultSet(ResultSet _rs) throws SQLException 
	{
		this.idChange = _rs.getLong("ID_CHANGE");
		this.idChangeNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) 
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
	    else 
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) 
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
	    else 
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idObject = _rs.getLong("ID_OBJECT");
		this.idObjectNull = _rs.wasNull();
		this.codModule = _rs.getLong("COD_MODULE");
		this.codModuleNull = _rs.wasNull();
		this.idGraph = _rs.getLong("ID_GRAPH");
		this.idGraphNull = _rs.wasNull();
		this.previousStep = _rs.getString("PREVIOUS_STEP");
		this.previousStepNull = _rs.wasNull();
		this.currentStep = _rs.getString("CURRENT_STEP");
		this.currentStepNull = _rs.wasNull();
	    if (_rs.getTimestamp("CHANGE_DATE_TS") != null) 
		{
			this.changeDateTs = _rs.getTimestamp("CHANGE_DATE_TS");
		}
	    else 
		{
			this.changeDateTs = null;
		}
		this.changeDateTsNull = _rs.wasNull();
		this.changeStatus = _rs.getString("CHANGE_STATUS");
		this.changeStatusNull = _rs.wasNull();
		resetModifiedFlags();	
	}
	
	/** 
    * This method executes an SQL SELECT statement on the table represented by this
    * class and obtains the set of CenbdtWfChangeStep. The where and order by clauses
    * will be used to retrieve and sort the required set. If no data is found it returns
    * a Vector of zero size.
    * This is not a good method to use if the number of rows to be in the Vector is very high.
    * @param _connection Connection object where to find the objects.
    * @param _where Where clause to find the object. Sql language without 'where'
    * word.
    * @param _sort Order clause to sort the data of the set. Sql language without 'order by'
    * clause.
    * @return A Vector of CenbdtWfChangeStep objects with the data obtained.
    * @throws SQLException Any exception driver JDBC exception.
    */
	
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query;
		query = "SELECT * FROM CENBDT_WF_CHANGE_STEP ";
		if ((_where != null) && (_where.trim().length() > 0)) 
		{
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) 
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfChangeSteps = new Vector();
		while (ls_rs.next()) 
		{
			CenbdtWfChangeStep myCenbdtWfChangeStep = new CenbdtWfChangeStep();
			myCenbdtWfChangeStep.loadResultSet(ls_rs);
			myCenbdtWfChangeSteps.addElement(myCenbdtWfChangeStep);
		}
 		ls_rs.close();
		myStatement.close();
		return myCenbdtWfChangeSteps;
	}
	
	/** 
    * This method executes an SQL SELECT statement on the table represented by this
    * class and obtains an iterator of CenbdtWfChangeStep. The where and order by clauses
    * will be used to retrieve and sort the required set. 
    * @param _connection Connection object where to find the objects.
    * @param _where Where clause to find the object. Sql language without 'where'
    * word.
    * @param _sort Order clause to sort the data of the set. Sql language without 'order by'
    * clause.
    * @return An Iterator of CenbdtWfChangeStep objects with the data obtained.
    * @throws SQLException Any exception driver JDBC exception.
    */
	
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query;
		query = "SELECT * FROM CENBDT_WF_CHANGE_STEP ";
		if ((_where != null) && (_where.trim().length() > 0)) 
		{
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) 
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfChangeSteps = new SQLIterator(ls_rs);
		return itCenbdtWfChangeSteps;
	}
	
	/** 
    * This method returns the number of registers that matches with the where clause,
    * adjusting every register as an object this object in the sql data base.
    * @param _connection Connection object where to find the objects.
    * @param _where Where clause to find the object. Sql language without 'where'
    * word.
    * @return A long value with the number of registers found with the given criteria.
    * @throws SQLException Any exception driver JDBC exception.
    */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query;

		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CHANGE_STEP ";
		if ((_where != null) && (_where.trim().length() > 0)) 
		{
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

	private static double sumByCriteria(Connection _connection,
	    String _where,
	    String _columnName)
	    throws SQLException {
	  String query;

	  query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_CHANGE_STEP ";
	  if ((_where != null) && (_where.trim().length() > 0)) {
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

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String sql;
		Object obj_result;
		
		sql = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_CHANGE_STEP ";
		if ((_where != null) && (_where.trim().length() > 0)) 
		{
			sql = sql + "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(sql);
		obj_result=null;
		if (ls_rs.next()) 
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) 
			{
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) 
			{
				obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}	
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName,"MIN");
	}
	
	// new id
	// Assumes a sequence is used for generating new id
	/**
	 * This method sets the value of the primary key for a new register.
	 * @param _connection Connection object where to make the insert.
	 * @throws SQLException if an exception occurs getting the primary key's value from the database.
	 */	
	public void newId(Connection _connection) throws SQLException 
	{
		ResultSet rs=null;
		Statement st=null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_WF_CHANGE_STEP.NEXTVAL FROM DUAL");
			if (rs.next()) 
			{
				this.setIdChange(rs.getLong(1));
			} 
			rs.close();

		}
		finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * This method sets the value of the primary key for a new register.
	 * Takes a connection from the connection pool.
	 * @throws SQLException if an exception occur getting the primary key's value from the database.
	 */
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if (conn !=null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	* This class allows traversing objects resulted of a search in the DB
	*/
	protected static class SQLIterator implements ISQLIterator
	{
	    ResultSet rs;

	    boolean ne;
	    
	    public SQLIterator(ResultSet _rs) throws SQLException
	    {
	    	rs=_rs;
	    	ne=rs.next();
	    }

	    public boolean hasNext() throws SQLException
	    {
	    	return ne;
	    }
	    
	    public Object next() throws SQLException
	    {
	    	if (hasNext()) {
	    		CenbdtWfChangeStep myCenbdtWfChangeStep = new CenbdtWfChangeStep();
	    		myCenbdtWfChangeStep.loadResultSet(rs);
	    		ne=rs.next();
	    		return myCenbdtWfChangeStep;
	    	}
	    	else {
	    		throw new NoSuchElementException();
	    	}
	    }
	    
	    public void close() throws SQLException
	    {
	    	rs.getStatement().close();
	    	rs.close();
	    }
	}
}
