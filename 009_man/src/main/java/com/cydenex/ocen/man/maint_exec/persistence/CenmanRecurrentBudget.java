package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenmanRecurrentBudget {
	/*SQL STATEMENT CONSTANTS*/
	/** The SQL INSERT full line constant */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RECURRENT_BUDGET(ID_RECURRENT_BUDGET,COMPANY,ID_FINANCIAL_YEAR,COST_CENTER,AMOUNT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/** The SQL DELETE constant */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RECURRENT_BUDGET WHERE ID_RECURRENT_BUDGET=? AND OPTIMIST_LOCK=?";
	/** The SQL READ constant */
	private static final String SQL_READ = "SELECT * FROM CENMAN_RECURRENT_BUDGET WHERE ID_RECURRENT_BUDGET=?";
	/** The property idRecurrentBudget details */
	private long idRecurrentBudget;
	private boolean idRecurrentBudgetNull=true;
	private boolean idRecurrentBudgetModified=false;
	/** The property company details */
	private String company;
	private boolean companyNull=true;
	private boolean companyModified=false;
	/** The property idFinancialYear details */
	private long idFinancialYear;
	private boolean idFinancialYearNull=true;
	private boolean idFinancialYearModified=false;
	/** The property costCenter details */
	private String costCenter;
	private boolean costCenterNull=true;
	private boolean costCenterModified=false;
	/** The property amount details */
	private double amount;
	private boolean amountNull=true;
	private boolean amountModified=false;
	/** The property createDate details */
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	/** The property updateDate details */
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	/** The property updateUser details */
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	/** The property updateProgram details */
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	/** The property optimistLock details */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;


	/* ------------**
	 * Getter & Setters
	 * -------- -- -*/
	/**
	 * Getter method for idRecurrentBudget property.
	 * @return long the idRecurrentBudget value to get.
	 */
	public long getIdRecurrentBudget(){
		return idRecurrentBudget;
	}
	/**
	 * Setter method for idRecurrentBudget property.
	 * @param _idRecurrentBudget the idRecurrentBudget value to set.
	 */
	public void setIdRecurrentBudget(long _idRecurrentBudget) {
		idRecurrentBudget = _idRecurrentBudget;
		idRecurrentBudgetModified=true;
		idRecurrentBudgetNull=false;
	}
	/** Sets a null instead of the Java long so the method {@link #isNullIdRecurrentBudget()} returns true */
	public void setNullIdRecurrentBudget(){
		idRecurrentBudget=0;
		idRecurrentBudgetModified=true;
		idRecurrentBudgetNull=true;
	}
	/** Calculates the sum in SQL of all IdRecurrentBudget available */
	public static double sumIdRecurrentBudget(Connection _connection, String _where) throws SQLException{
	  return sumByCriteria(_connection, _where, "ID_RECURRENT_BUDGET");
	}
	/** Returns <b>true</b> if the IdRecurrentBudget is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullIdRecurrentBudget(){
		return idRecurrentBudgetNull;
	}
	/**
	 * Getter method for company property.
	 * @return String the company value to get.
	 */
	public String getCompany(){
		return company==null?"":company.equals("null")?"":company;
	}
	/**
	 * Setter method for company property.
	 * @param _company the company value to set.
	 */
	public void setCompany(String _company) {
		company = _company;
		companyModified=true;
		companyNull=company==null;
	}
	/** Sets a null database type instead of the Java String so the method {@link #isNullCompany()} returns true */
	public void setNullCompany(){
		company=null;
		companyModified=true;
		companyNull=true;
	}
	/** Returns <b>true</b> if the Company is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullCompany(){
		return companyNull;
	}
	/**
	 * Getter method for idFinancialYear property.
	 * @return long the idFinancialYear value to get.
	 */
	public long getIdFinancialYear(){
		return idFinancialYear;
	}
	/**
	 * Setter method for idFinancialYear property.
	 * @param _idFinancialYear the idFinancialYear value to set.
	 */
	public void setIdFinancialYear(long _idFinancialYear) {
		idFinancialYear = _idFinancialYear;
		idFinancialYearModified=true;
		idFinancialYearNull=false;
	}
	/** Sets a null instead of the Java long so the method {@link #isNullIdFinancialYear()} returns true */
	public void setNullIdFinancialYear(){
		idFinancialYear=0;
		idFinancialYearModified=true;
		idFinancialYearNull=true;
	}
	/** Calculates the sum in SQL of all IdFinancialYear available */
	public static double sumIdFinancialYear(Connection _connection, String _where) throws SQLException{
	  return sumByCriteria(_connection, _where, "ID_FINANCIAL_YEAR");
	}
	/** Returns <b>true</b> if the IdFinancialYear is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullIdFinancialYear(){
		return idFinancialYearNull;
	}
	/**
	 * Getter method for costCenter property.
	 * @return String the costCenter value to get.
	 */
	public String getCostCenter(){
		return costCenter==null?"":costCenter.equals("null")?"":costCenter;
	}
	/**
	 * Setter method for costCenter property.
	 * @param _costCenter the costCenter value to set.
	 */
	public void setCostCenter(String _costCenter) {
		costCenter = _costCenter;
		costCenterModified=true;
		costCenterNull=costCenter==null;
	}
	/** Sets a null database type instead of the Java String so the method {@link #isNullCostCenter()} returns true */
	public void setNullCostCenter(){
		costCenter=null;
		costCenterModified=true;
		costCenterNull=true;
	}
	/** Returns <b>true</b> if the CostCenter is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullCostCenter(){
		return costCenterNull;
	}
	/**
	 * Getter method for amount property.
	 * @return double the amount value to get.
	 */
	public double getAmount(){
		return amount;
	}
	/**
	 * Setter method for amount property.
	 * @param _amount the amount value to set.
	 */
	public void setAmount(double _amount) {
		amount = _amount;
		amountModified=true;
		amountNull=false;
	}
	/** Sets a null instead of the Java double so the method {@link #isNullAmount()} returns true */
	public void setNullAmount(){
		amount=0;
		amountModified=true;
		amountNull=true;
	}
	/** Calculates the sum in SQL of all Amount available */
	public static double sumAmount(Connection _connection, String _where) throws SQLException{
	  return sumByCriteria(_connection, _where, "AMOUNT");
	}
	/** Returns <b>true</b> if the Amount is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullAmount(){
		return amountNull;
	}
	/**
	 * Getter method for createDate property.
	 * @return Date the createDate value to get.
	 */
	public Date getCreateDate(){
		return createDate;
	}
	/**
	 * Setter method for createDate property.
	 * @param _createDate the createDate value to set.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=createDate==null;
	}
	/**
	 * Setter method for createDate property.
	 * @param _createDate the createDate value to set.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified=true;
		createDateNull=createDate==null;
	}
	/** Sets a null database type instead of the Java Date so the method {@link #isNullCreateDate()} returns true */
	public void setNullCreateDate(){
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	/** Returns <b>true</b> if the CreateDate is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullCreateDate(){
		return createDateNull;
	}
	/**
	 * Getter method for updateDate property.
	 * @return Date the updateDate value to get.
	 */
	public Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Setter method for updateDate property.
	 * @param _updateDate the updateDate value to set.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=updateDate==null;
	}
	/**
	 * Setter method for updateDate property.
	 * @param _updateDate the updateDate value to set.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified=true;
		updateDateNull=updateDate==null;
	}
	/** Sets a null database type instead of the Java Date so the method {@link #isNullUpdateDate()} returns true */
	public void setNullUpdateDate(){
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	/** Returns <b>true</b> if the UpdateDate is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}
	/**
	 * Getter method for updateUser property.
	 * @return String the updateUser value to get.
	 */
	public String getUpdateUser(){
		return updateUser==null?"":updateUser.equals("null")?"":updateUser;
	}
	/**
	 * Setter method for updateUser property.
	 * @param _updateUser the updateUser value to set.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified=true;
		updateUserNull=updateUser==null;
	}
	/** Sets a null database type instead of the Java String so the method {@link #isNullUpdateUser()} returns true */
	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	/** Returns <b>true</b> if the UpdateUser is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}
	/**
	 * Getter method for updateProgram property.
	 * @return String the updateProgram value to get.
	 */
	public String getUpdateProgram(){
		return updateProgram==null?"":updateProgram.equals("null")?"":updateProgram;
	}
	/**
	 * Setter method for updateProgram property.
	 * @param _updateProgram the updateProgram value to set.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified=true;
		updateProgramNull=updateProgram==null;
	}
	/** Sets a null database type instead of the Java String so the method {@link #isNullUpdateProgram()} returns true */
	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	/** Returns <b>true</b> if the UpdateProgram is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}
	/**
	 * Getter method for optimistLock property.
	 * @return long the optimistLock value to get.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Setter method for optimistLock property.
	 * @param _optimistLock the optimistLock value to set.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	/** Sets a null instead of the Java long so the method {@link #isNullOptimistLock()} returns true */
	public void setNullOptimistLock(){
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/** Calculates the sum in SQL of all OptimistLock available */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
	  return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/** Returns <b>true</b> if the OptimistLock is from a database NULL value, returns <b>false</b> in other case. */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	* Returns a new CenmanRecurrentBudget identical to the current.
	* @return CenmanRecurrentBudget
	*/
	public CenmanRecurrentBudget copy() {
		CenmanRecurrentBudget newObj = new CenmanRecurrentBudget();

		if(idRecurrentBudgetNull) newObj.setNullIdRecurrentBudget();
		else newObj.setIdRecurrentBudget(getIdRecurrentBudget());

		if(companyNull) newObj.setNullCompany();
		else newObj.setCompany(getCompany());

		if(idFinancialYearNull) newObj.setNullIdFinancialYear();
		else newObj.setIdFinancialYear(getIdFinancialYear());

		if(costCenterNull) newObj.setNullCostCenter();
		else newObj.setCostCenter(getCostCenter());

		if(amountNull) newObj.setNullAmount();
		else newObj.setAmount(getAmount());

		if(createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());

		if(updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());

		if(updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());

		if(updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());

		if(optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	protected void resetModifiedFlags(){
		idRecurrentBudgetModified=	 false;
		companyModified=	 false;
		idFinancialYearModified=	 false;
		costCenterModified=	 false;
		amountModified=	 false;
		createDateModified=	 false;
		updateDateModified=	 false;
		updateUserModified=	 false;
		updateProgramModified=	 false;
		optimistLockModified=	 false;
	}

	protected void setModifiedFlags(){
		idRecurrentBudgetModified=	 true;
		companyModified=	 true;
		idFinancialYearModified=	 true;
		costCenterModified=	 true;
		amountModified=	 true;
		createDateModified=	 true;
		updateDateModified=	 true;
		updateUserModified=	 true;
		updateProgramModified=	 true;
		optimistLockModified=	 true;
	}

	/**
	 * Save the modified attributes of this CenmanRecurrentBudget in the table CENMAN_RECURRENT_BUDGET inside the DataBase.
	 * @param _connection is the connection used to do the insert
	 * @return boolean always <b>true</b>.
	 * @throws SQLException if the insert fails
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(150);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if (idRecurrentBudgetModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_RECURRENT_BUDGET");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (companyModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COMPANY");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (idFinancialYearModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_FINANCIAL_YEAR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (costCenterModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COST_CENTER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (amountModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("AMOUNT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified){
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		/* SQL FULL SENTENCE*/
    StringBuffer strSentence = new StringBuffer("INSERT INTO CENMAN_RECURRENT_BUDGET(".length() + strColumns.length()+ ") VALUES (".length()+ strValues.length()+ ")".length());
    strSentence.append("INSERT INTO CENMAN_RECURRENT_BUDGET(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
	  PreparedStatement ps = null;
	  int iIndex=1;
	  try{
	    ps = _connection.prepareStatement(strSentence.toString());

			if (idRecurrentBudgetModified){
				if (idRecurrentBudgetNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,idRecurrentBudget);
	      iIndex++;
			}
			if (companyModified){
				if (companyNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,company);
	      iIndex++;
			}
			if (idFinancialYearModified){
				if (idFinancialYearNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else ps.setLong(iIndex,idFinancialYear);
	      iIndex++;
			}
			if (costCenterModified){
				if (costCenterNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,costCenter);
	      iIndex++;
			}
			if (amountModified){
				if (amountNull) ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex,amount);
	      iIndex++;
			}
			if (createDateModified){
				if (createDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
	      iIndex++;
			}
			if (updateDateModified){
				if (updateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
	      iIndex++;
			}
			if (updateUserModified){
				if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateUser);
	      iIndex++;
			}
			if (updateProgramModified){
				if (updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else ps.setString(iIndex,updateProgram);
	      iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
  	}finally{if(ps!=null)ps.close();}
  	this.resetModifiedFlags();
		return true;
	}
	/**
	 * insertAll is a special insert statement which doesn't use the class control attributes.
	 * It save the attributes of this CenmanRecurrentBudget in the table CENMAN_RECURRENT_BUDGET inside the DataBase.
	 * @param _connection is the connection used to do the insert
	 * @return boolean always <b>true</b>.
	 * @throws SQLException if the insert fails
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
	  PreparedStatement ps = null;
	  int iIndex=1;
	  try{
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRecurrentBudgetNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,idRecurrentBudget);
      iIndex++;
			if (companyNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,company);
      iIndex++;
			if (idFinancialYearNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,idFinancialYear);
      iIndex++;
			if (costCenterNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,costCenter);
      iIndex++;
			if (amountNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex,amount);
      iIndex++;
			if (createDateNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
      iIndex++;
			if (updateDateNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
      iIndex++;
			if (updateUserNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,updateUser);
      iIndex++;
			if (updateProgramNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,updateProgram);
      iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
    }finally{if(ps!=null)ps.close();}
	  this.resetModifiedFlags();
		return true;
	}
	/**
	 * Update the modified attributes of this CenmanRecurrentBudget in the table CENMAN_RECURRENT_BUDGET inside the DataBase.
	 * @param _connection is the connection used to do the update
	 * @return boolean always <b>true</b>.
	 * @throws GcgcCorruptedRegisterException if no row was updated
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(170);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idRecurrentBudgetModified){
			strSet.append(cFirstTime);strSet.append("ID_RECURRENT_BUDGET");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(companyModified){
			strSet.append(cFirstTime);strSet.append("COMPANY");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idFinancialYearModified){
			strSet.append(cFirstTime);strSet.append("ID_FINANCIAL_YEAR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(costCenterModified){
			strSet.append(cFirstTime);strSet.append("COST_CENTER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(amountModified){
			strSet.append(cFirstTime);strSet.append("AMOUNT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified){
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		if (hasColumnToUpdate){ /* update to depend from a modification on a column*/
			/* SQL FULL SENTENCE */
	    StringBuffer strSentence = new StringBuffer("UPDATE CENMAN_RECURRENT_BUDGET SET ".length() + strSet.length() + " WHERE ID_RECURRENT_BUDGET=? AND OPTIMIST_LOCK=?".length());
	    strSentence.append("UPDATE CENMAN_RECURRENT_BUDGET SET ");
	    strSentence.append(strSet);
	    strSentence.append(" WHERE ID_RECURRENT_BUDGET=? AND OPTIMIST_LOCK=?");
	    PreparedStatement psUpdate = null;
	    int iIndex=1;
	    try{
	    	psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idRecurrentBudgetModified){
					if (idRecurrentBudgetNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,idRecurrentBudget);
	        iIndex++;
				}
				if (companyModified){
					if (companyNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,company);
	        iIndex++;
				}
				if (idFinancialYearModified){
					if (idFinancialYearNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,idFinancialYear);
	        iIndex++;
				}
				if (costCenterModified){
					if (costCenterNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,costCenter);
	        iIndex++;
				}
				if (amountModified){
					if (amountNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,amount);
	        iIndex++;
				}
				if (createDateModified){
					if (createDateNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()) );
	        iIndex++;
				}
				if (updateDateModified){
					if (updateDateNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()) );
	        iIndex++;
				}
				if (updateUserModified){
					if (updateUserNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,updateUser);
	        iIndex++;
				}
				if (updateProgramModified){
					if (updateProgramNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,updateProgram);
	        iIndex++;
				}
				/* the lock value cycles from 1 to 99 */
				if(optimistLock<99) lNextOptimistLock=optimistLock+1;
				else lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
    	  psUpdate.setLong(iIndex,idRecurrentBudget); iIndex++;
    	  psUpdate.setLong(iIndex,optimistLock);
	      if(psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RECURRENT_BUDGET");
	    }finally{if(psUpdate!=null)psUpdate.close();}
    setOptimistLock(lNextOptimistLock);
    this.resetModifiedFlags();
		}/*if hasColumnToUpdate*/
	    return true;
	}
	/**
	 * Delete this CenmanRecurrentBudget from the table CENMAN_RECURRENT_BUDGET inside the DataBase.
	 * @param _connection is the connection used to do the delete
	 * @return boolean always <b>true</b>.
	 * @throws GcgcCorruptedRegisterException if no row was deleted
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
	  PreparedStatement ps = null;
	  int iIndex=1;
	  try{
	    ps = _connection.prepareStatement(SQL_DELETE);
	  	ps.setLong(iIndex,idRecurrentBudget);iIndex++;
	  	ps.setLong(iIndex,optimistLock);
	    if(ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RECURRENT_BUDGET");
	  }finally{if(ps!=null)ps.close();}
    setModifiedFlags();
		return true;
	}
	/**
	 * Read from database the CenmanRecurrentBudget  with primary key given.
	 * @param _connection is the connection used to load the CenmanRecurrentBudget from the database
	 * @return CenmanRecurrentBudget object restored from the database with the data obtained, or null if not found.
	 */
	public static CenmanRecurrentBudget read(Connection _connection,long _idRecurrentBudget) throws SQLException {
		CenmanRecurrentBudget refCenmanRecurrentBudget = new CenmanRecurrentBudget();
	  PreparedStatement ps = null;
	  	int iIndex=1;
			ps = _connection.prepareStatement(SQL_READ);
	  	ps.setLong(iIndex,_idRecurrentBudget);
			ResultSet rs=ps.executeQuery();
			if(rs.next())refCenmanRecurrentBudget.loadResultSet(rs);
   	  else refCenmanRecurrentBudget=null;
		ps.close();
		return refCenmanRecurrentBudget;
	}
	/**
	 * Load all the attributes of the CenmanRecurrentBudget from the current row of a ResultSet.
	 * @param _rs is the ResultSet used to load the attributes of de CenmanRecurrentBudget from the database
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idRecurrentBudget = _rs.getLong("ID_RECURRENT_BUDGET");
		idRecurrentBudgetNull = _rs.wasNull();
		company = _rs.getString("COMPANY");
		companyNull = _rs.wasNull();
		idFinancialYear = _rs.getLong("ID_FINANCIAL_YEAR");
		idFinancialYearNull = _rs.wasNull();
		costCenter = _rs.getString("COST_CENTER");
		costCenterNull = _rs.wasNull();
		amount = _rs.getDouble("AMOUNT");
		amountNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		this.resetModifiedFlags();
	}
	/**
	 * Performs a fast and simple query over the CENMAN_RECURRENT_BUDGET table.
	 * <br/><strong>Warning:</strong><br/>This method supposes you know what are you doing.
	 * <br/> How to use:
	 * <pre><code>
	 * <br/>&nbsp;CenmanRecurrentBudget myCenmanRecurrentBudget;
	 * <br/>&nbsp;String criteria = "COLUMN = VALUE AND COLUMN2 IS NOT NULL OR COLUMN3 LIKE '%VALUE3'";
	 * <br/>&nbsp;Vector myResult = CenmanRecurrentBudget.search(myConnection, criteria, "COLUMN ASC, COLUMN2 DESC");
	 * <br/>&nbsp;for(int i=0;i&lt;myResult.size();i++){
	 * <br/>&nbsp;	&nbsp;myCenmanRecurrentBudget = (CenmanRecurrentBudget) myResult.elementAt(i);
	 * <br/>&nbsp;}
	 * </code></pre>
	 * @param _connection to use to do the query
	 * @param _where with the criteria to select the CENMAN_RECURRENT_BUDGET data
	 * @param _sort to set the ascending/descending query result order
	 * @return a Vector with the CenmanRecurrentBudget found
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENMAN_RECURRENT_BUDGET ";
		if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
    java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRecurrentBudgetes = new Vector();
		while (ls_rs.next()){
      CenmanRecurrentBudget myCenmanRecurrentBudget = new CenmanRecurrentBudget();
      myCenmanRecurrentBudget.loadResultSet(ls_rs);
			myCenmanRecurrentBudgetes.addElement(myCenmanRecurrentBudget);
		}
    ls_rs.close();
		myStatement.close();
		return myCenmanRecurrentBudgetes;
	}
	/**
	 * Performs a fast and simple iterator query over the CENMAN_RECURRENT_BUDGET table.
	 * How to use:
	 * <pre><code>
	 * <br/>&nbsp;CenmanRecurrentBudget myCenmanRecurrentBudget;
	 * <br/>&nbsp;String criteria = "COLUMN = VALUE AND COLUMN2 IS NOT NULL OR COLUMN3 LIKE '%VALUE3'";
	 * <br/>&nbsp;ISQLIterator myIterator = CenmanRecurrentBudget.searchIterator(myConnection, criteria, "COLUMN ASC, COLUMN2 DESC");
	 * <br/>&nbsp;while(myIterator.hasNext()){
	 * <br/>&nbsp;	&nbsp;myCenmanRecurrentBudget = (CenmanRecurrentBudget)myIterator.next();
	 * <br/>&nbsp;}
	 * <br/>&nbsp;myIterator.close();
	 * </code></pre>
	 * @param _connection to use to do the search
	 * @param _where is the query condition to select the CENMAN_RECURRENT_BUDGET
	 * @param _sort to set the ascending/descending query iterator order
	 * @return a ISQLIterator with the CENMAN_RECURRENT_BUDGET found
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		String query = "SELECT * FROM CENMAN_RECURRENT_BUDGET ";
		if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
    java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRecurrentBudgetes = new SQLIterator(ls_rs);
		return itCenmanRecurrentBudgetes;
	}
	/** Returns the quantity of CENMAN_RECURRENT_BUDGET register according the criteria specified. */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RECURRENT_BUDGET ";
		if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
		myStatement.close();
    return ll_recordCount;
	}
	/** Calculates the sum in SQL of the column defined. */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_RECURRENT_BUDGET ";
		if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
		myStatement.close();
    return ld_sumatory;
	}
	/** Calculates the function in SQL of the column defined. */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_RECURRENT_BUDGET ";
		if (_where != null && _where.trim().length()>0) query = query + "WHERE " + _where + " ";
    java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
			}
    ls_rs.close();
		myStatement.close();
    return obj_result;
	}
	/** Calculate the MAX in SQL of the column defined as parameter. */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
	  return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/** Calculate the MIN in SQL of the column defined as parameter. */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
	  return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Inner class implementing an iterator to read the CenmanRecurrentBudget One by One
	*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException{
			return ne;
		}
		public Object next()throws SQLException{
			if(hasNext()){
  			CenmanRecurrentBudget myCenmanRecurrentBudget = new CenmanRecurrentBudget();
	      myCenmanRecurrentBudget.loadResultSet(rs);
				ne=rs.next();
				return myCenmanRecurrentBudget;
			}
			throw new java.util.NoSuchElementException();
		}
		public void close()throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

	/** Initializes the id attribute using the default generator of the SequenceGeneratorManager */
	public void newId(Connection _connection) throws SQLException{
	  setIdRecurrentBudget(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RECURRENT_BUDGET",getClass().getName(),_connection));
	}
	public void newId() throws SQLException{
  	Pool refPool = Pool.getInstance();
  	Connection conn=null;
  	try{
  		conn = refPool.getConnection();
  		newId(conn);
  	}finally{if(conn!=null)refPool.freeConnection(conn);}
	}

}
