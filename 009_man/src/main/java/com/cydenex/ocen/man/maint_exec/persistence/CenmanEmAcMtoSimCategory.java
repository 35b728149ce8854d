/*
 * Maps one row of table CENMAN_EM_AC_MTO_SIM_CATEGORY to a Java object and runs its JDBC
 * statements. Each column has three fields: a value, a null flag and a modified flag. Setters
 * raise the flags, and loadResultSet fills every value and clears all modified flags. insert and
 * update write only the modified columns plus OPTIMIST_LOCK, while insertAll writes every column.
 * update and delete match on ID_SIMULATION_CATEGORY and the current OPTIMIST_LOCK and throw when
 * no row matches. Static helpers read, search, count and aggregate rows using WHERE and ORDER BY
 * text supplied by the caller, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmanEmAcMtoSimCategory {

	/**
	 * Lists all thirteen columns in the same order in which insertAll binds its parameters, so
	 * adding a column needs a matching placeholder here and a matching bind step there.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_AC_MTO_SIM_CATEGORY(ID_SIMULATION_CATEGORY,ID_SIMULATION,TYPE,ID_ENTITY,CATEGORY,INTERNAL,WORKLOAD,"+
		"CONTRACTOR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) "+
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only while the stored lock still equals this object's optimistLock. A row that
	 * another writer has changed since it was read is left in place, and delete then throws.
	 */
	private static final String SQL_DELETE=
		"DELETE FROM CENMAN_EM_AC_MTO_SIM_CATEGORY "+
		"WHERE ID_SIMULATION_CATEGORY=? "+
		"AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column by key, so loadResultSet looks up each column by name rather than by
	 * position.
	 */
	private static final String SQL_READ=
		"SELECT * FROM CENMAN_EM_AC_MTO_SIM_CATEGORY WHERE ID_SIMULATION_CATEGORY=?";

	//ID_SIMULATION_CATEGORY
	private long idSimulationCategory;
	/**
	 * Null flags start true, so a fresh object reports every column as null until a setter or
	 * loadResultSet runs, and the value field holds 0 in the meantime.
	 */
	private boolean idSimulationCategoryNull=true;
	/**
	 * Modified flags decide whether insert and update include a column. Both the setter and
	 * setNull raise the flag, and resetModifiedFlags clears it after a successful write or a load.
	 */
	private boolean idSimulationCategoryModified=false;
	//ID_SIMULATION
	private long idSimulation;
	private boolean idSimulationNull=true;
	private boolean idSimulationModified=false;
	//TYPE
	private String type;
	private boolean typeNull=true;
	private boolean typeModified=false;
	//ID_ENTITY
	private long idEntity;
	private boolean idEntityNull=true;
	private boolean idEntityModified=false;
	//CATEGORY
	private String category;
	private boolean categoryNull=true;
	private boolean categoryModified=false;
	//INTERNAL
	private boolean internal;
	/**
	 * INTERNAL is bound as the integer 1 or 0 by insert, insertAll and update, and loadResultSet
	 * reads it back with getBoolean.
	 */
	private boolean internalNull=true;
	private boolean internalModified=false;
	//WORKLOAD
	private double workload;
	private boolean workloadNull=true;
	private boolean workloadModified=false;
	//CONTRACTOR
	private String contractor;
	private boolean contractorNull=true;
	private boolean contractorModified=false;
	//CREATE_DATE
	private Date createDate;
	/**
	 * Whether the time of day survives depends on which setter filled this field. Every write
	 * binds it as a Timestamp.
	 */
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	//UPDATE_DATE
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	//UPDATE_USER
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	//UPDATE_PROGRAM
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	//OPTIMIST_LOCK
	private long optimistLock;
	/**
	 * OPTIMIST_LOCK versions the row. Both inserts store 1, each update moves it to the next value
	 * in 1..99, and update and delete only touch the row while the stored value equals this field.
	 */
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	//ID_SIMULATION_CATEGORY
	/**
	 * Gets field ID_SIMULATION_CATEGORY.
	 */
	public long getIdSimulationCategory(){
		return idSimulationCategory;
	}
	/**
	 * Sets field ID_SIMULATION_CATEGORY.
	 */
	public void setIdSimulationCategory(long _idSimulationCategory){
		idSimulationCategory=_idSimulationCategory;
		idSimulationCategoryModified=true;
		// Any explicit value, including 0, counts as non-null. Only setNullIdSimulationCategory
		// marks the column null.
		idSimulationCategoryNull=false;
	}
	/**
	 * Sets null the field ID_SIMULATION_CATEGORY.
	 */
	public void setNullIdSimulationCategory(){
		// The value is zeroed so the getter returns 0 for a null column. The modified flag is
		// still raised, so the next insert or update writes SQL NULL for this column.
		idSimulationCategory=0L;
		idSimulationCategoryModified=true;
		idSimulationCategoryNull=true;
	}
	/**
	 * Sum ID_SIMULATION_CATEGORY.
	 */
	public static double sumIdSimulationCategory(Connection _connection,String _where) throws SQLException{
		// Delegates to sumByCriteria with a fixed column name. A null or blank _where sums over
		// the whole table.
		return sumByCriteria(_connection,_where,"ID_SIMULATION_CATEGORY");
	}
	/**
	 * Returns true if ID_SIMULATION_CATEGORY is null.
	 */
	public boolean isNullIdSimulationCategory(){
		return idSimulationCategoryNull;
	}

	//ID_SIMULATION
	/**
	 * Gets field ID_SIMULATION.
	 */
	public long getIdSimulation(){
		return idSimulation;
	}
	/**
	 * Sets field ID_SIMULATION.
	 */
	public void setIdSimulation(long _idSimulation){
		idSimulation=_idSimulation;
		idSimulationModified=true;
		idSimulationNull=false;
	}
	/**
	 * Sets null the field ID_SIMULATION.
	 */
	public void setNullIdSimulation(){
		idSimulation=0L;
		idSimulationModified=true;
		idSimulationNull=true;
	}
	/**
	 * Sum ID_SIMULATION.
	 */
	public static double sumIdSimulation(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_SIMULATION");
	}
	/**
	 * Returns true if ID_SIMULATION is null.
	 */
	public boolean isNullIdSimulation(){
		return idSimulationNull;
	}

	//TYPE
	/**
	 * Gets field TYPE.
	 */
	public String getType(){
		// A Java null and the literal text "null" both read back as an empty string, so this
		// getter cannot tell them apart. isNullType reports the real null state.
		if(type==null) return "";
		if(type.equals("null")) return "";
		return type;
	}
	/**
	 * Sets field TYPE.
	 */
	public void setType(String _type){
		type=_type;
		typeModified=true;
		// Passing null has the same effect as setNullType, because the flag follows the argument.
		typeNull=(type==null);
	}
	/**
	 * Sets null the field TYPE.
	 */
	public void setNullType(){
		type=null;
		typeModified=true;
		typeNull=true;
	}
	/**
	 * Returns true if TYPE is null.
	 */	
	public boolean isNullType(){
		return typeNull;
	}

	//ID_ENTITY
	/**
	 * Gets field ID_ENTITY.
	 */
	public long getIdEntity(){
		return idEntity;
	}
	/**
	 * Sets field ID_ENTITY.
	 */
	public void setIdEntity(long _idEntity){
		idEntity=_idEntity;
		idEntityModified=true;
		idEntityNull=false;
	}
	/**
	 * Sets null the field ID_ENTITY.
	 */
	public void setNullIdEntity(){
		idEntity=0L;
		idEntityModified=true;
		idEntityNull=true;
	}
	/**
	 * Sum ID_ENTITY.
	 */
	public static double sumIdEntity(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_ENTITY");
	}
	/**
	 * Returns true if ID_ENTITY is null.
	 */
	public boolean isNullIdEntity(){
		return idEntityNull;
	}

	//CATEGORY
	/**
	 * Gets field CATEGORY.
	 */
	public String getCategory(){
		// Uses the same mapping as getType: null and the text "null" both come back as an empty
		// string.
		if(category==null) return "";
		if(category.equals("null")) return "";
		return category;
	}
	/**
	 * Sets field CATEGORY.
	 */
	public void setCategory(String _category){
		category=_category;
		categoryModified=true;
		categoryNull=(category==null);
	}
	/**
	 * Sets null the field CATEGORY.
	 */
	public void setNullCategory(){
		category=null;
		categoryModified=true;
		categoryNull=true;
	}
	/**
	 * Returns true if CATEGORY is null.
	 */	
	public boolean isNullCategory(){
		return categoryNull;
	}

	//INTERNAL
	/**
	 * Gets field INTERNAL.
	 */
	public boolean getInternal(){
		return internal;
	}
	/**
	 * Sets field INTERNAL.
	 */
	public void setInternal(boolean _internal){
		internal=_internal;
		internalModified=true;
		internalNull=false;
	}
	/**
	 * Sets null the field INTERNAL.
	 */
	public void setNullInternal(){
		// The value is reset to false, so getInternal returns false for a null column.
		// isNullInternal is the only way to tell null from false.
		internal=false;
		internalModified=true;
		internalNull=true;
	}
	/**
	 * Sum INTERNAL.
	 */
	public static double sumInternal(Connection _connection,String _where) throws SQLException{
		// This class stores 1 or 0, so for rows it wrote the sum equals the number of true rows
		// among those matching _where.
		return sumByCriteria(_connection,_where,"INTERNAL");
	}
	/**
	 * Returns true if INTERNAL is null.
	 */
	public boolean isNullInternal(){
		return internalNull;
	}

	//WORKLOAD
	/**
	 * Gets field WORKLOAD.
	 */
	public double getWorkload(){
		return workload;
	}
	/**
	 * Sets field WORKLOAD.
	 */
	public void setWorkload(double _workload){
		workload=_workload;
		workloadModified=true;
		workloadNull=false;
	}
	/**
	 * Sets null the field WORKLOAD.
	 */
	public void setNullWorkload(){
		workload=0.0;
		workloadModified=true;
		workloadNull=true;
	}
	/**
	 * Sum WORKLOAD.
	 */
	public static double sumWorkload(Connection _connection,String _where) throws SQLException{
		// Example: three matching rows with workloads 1.5, 2.0 and NULL give 3.5, because SQL SUM
		// skips NULL values.
		return sumByCriteria(_connection,_where,"WORKLOAD");
	}
	/**
	 * Returns true if WORKLOAD is null.
	 */
	public boolean isNullWorkload(){
		return workloadNull;
	}

	//CONTRACTOR
	/**
	 * Gets field CONTRACTOR.
	 */
	public String getContractor(){
		// Uses the same empty-string mapping as getType.
		if(contractor==null) return "";
		if(contractor.equals("null")) return "";
		return contractor;
	}
	/**
	 * Sets field CONTRACTOR.
	 */
	public void setContractor(String _contractor){
		contractor=_contractor;
		contractorModified=true;
		contractorNull=(contractor==null);
	}
	/**
	 * Sets null the field CONTRACTOR.
	 */
	public void setNullContractor(){
		contractor=null;
		contractorModified=true;
		contractorNull=true;
	}
	/**
	 * Returns true if CONTRACTOR is null.
	 */	
	public boolean isNullContractor(){
		return contractorNull;
	}

	//CREATE_DATE
	/**
	 * Gets field CREATE_DATE.
	 */
	public Date getCreateDate(){
		return createDate;
	}
	/**
	 * Sets field CREATE_DATE, dropping the time part.
	 */
	public void setCreateDate(Date _createDate){
		// The null flag follows the helper's result rather than the argument, so it matches what
		// is actually stored in the field.
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	/**
	 * Sets field CREATE_DATE keeping the time part.
	 */
	public void setCreateDateExtended(Date _createDate){		
		// Stores the caller's Date reference as given, so later changes to that object show
		// through this field.
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	/**
	 * Sets null the field CREATE_DATE.
	 */
	public void setNullCreateDate(){
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	/**
	 * Returns true if CREATE_DATE is null.
	 */
	public boolean isNullCreateDate(){
		return createDateNull;
	}

	//UPDATE_DATE
	/**
	 * Gets field UPDATE_DATE.
	 */
	public Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Sets field UPDATE_DATE, dropping the time part.
	 */
	public void setUpdateDate(Date _updateDate){
		// Like setCreateDate, this sets the null flag from the stored result of
		// SQLLanguageHelper.simpleDateWithoutTime.
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	/**
	 * Sets field UPDATE_DATE keeping the time part.
	 */
	public void setUpdateDateExtended(Date _updateDate){
		// Keeps the caller's reference and its full milliseconds, and UPDATE_DATE is bound as a
		// Timestamp on the next write.
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	/**
	 * Sets null the field UPDATE_DATE.
	 */
	public void setNullUpdateDate(){
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	/**
	 * Returns true if UPDATE_DATE is null.
	 */
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	//UPDATE_USER
	/**
	 * Gets field UPDATE_USER.
	 */
	public String getUpdateUser(){
		// Uses the same empty-string mapping as getType.
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}
	/**
	 * Sets field UPDATE_USER.
	 */
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}
	/**
	 * Sets null the field UPDATE_USER.
	 */
	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	/**
	 * Returns true if UPDATE_USER is null.
	 */	
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	//UPDATE_PROGRAM
	/**
	 * Gets field UPDATE_PROGRAM.
	 */
	public String getUpdateProgram(){
		// Uses the same empty-string mapping as getType.
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}
	/**
	 * Sets field UPDATE_PROGRAM.
	 */
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	/**
	 * Sets null the field UPDATE_PROGRAM.
	 */
	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	/**
	 * Returns true if UPDATE_PROGRAM is null.
	 */	
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	//OPTIMIST_LOCK
	/**
	 * Gets field OPTIMIST_LOCK.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Sets field OPTIMIST_LOCK.
	 */
	public void setOptimistLock(long _optimistLock){
		// update and delete send this value as the lock they expect to find. A value that differs
		// from the stored one makes them match no row and throw.
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	/**
	 * Sets null the field OPTIMIST_LOCK.
	 */
	public void setNullOptimistLock(){
		// update and delete bind the field without checking this flag, so a nulled lock is sent as
		// 0.
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	 * Sum OPTIMIST_LOCK.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * Returns true if OPTIMIST_LOCK is null.
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Builds the new object through the public setters. Every column in the copy therefore has its
	 * modified flag raised, and an insert of the copy writes all columns.
	 */
	public CenmanEmAcMtoSimCategory copy(){
		CenmanEmAcMtoSimCategory newObj=new CenmanEmAcMtoSimCategory();
		// Null columns are copied with the setNull methods, so the copy's null flags match the
		// source's flags.
		if(idSimulationCategoryNull){
			newObj.setNullIdSimulationCategory();
		}
		else{
			newObj.setIdSimulationCategory(getIdSimulationCategory());
		}
		if(idSimulationNull){
			newObj.setNullIdSimulation();
		}
		else{
			newObj.setIdSimulation(getIdSimulation());
		}
		if(typeNull){
			newObj.setNullType();
		}
		else{
			newObj.setType(getType());
		}
		if(idEntityNull){
			newObj.setNullIdEntity();
		}
		else{
			newObj.setIdEntity(getIdEntity());
		}
		if(categoryNull){
			newObj.setNullCategory();
		}
		else{
			newObj.setCategory(getCategory());
		}
		if(internalNull){
			newObj.setNullInternal();
		}
		else{
			newObj.setInternal(getInternal());
		}
		if(workloadNull){
			newObj.setNullWorkload();
		}
		else{
			newObj.setWorkload(getWorkload());
		}
		if(contractorNull){
			newObj.setNullContractor();
		}
		else{
			newObj.setContractor(getContractor());
		}
		if(createDateNull){
			newObj.setNullCreateDate();
		}
		else{
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull){
			newObj.setNullUpdateDate();
		}
		else{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateUserNull){
			newObj.setNullUpdateUser();
		}
		else{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(updateProgramNull){
			newObj.setNullUpdateProgram();
		}
		else{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		}
		else{
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and after loadResultSet, so the next
	 * update sends only the columns set since then.
	 */
	protected void resetModifiedFlags(){
		idSimulationCategoryModified=false;
		idSimulationModified=false;
		typeModified=false;
		idEntityModified=false;
		categoryModified=false;
		internalModified=false;
		workloadModified=false;
		contractorModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
	}

	/**
	 * delete calls this after removing the row, so a later insert of the same object writes every
	 * column again.
	 */
	protected void setModifiedFlags(){
		idSimulationCategoryModified=true;
		idSimulationModified=true;
		typeModified=true;
		idEntityModified=true;
		categoryModified=true;
		internalModified=true;
		workloadModified=true;
		contractorModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
	}

	/**
	 * Builds the column list and placeholder list from the modified flags, then binds values in
	 * the same order, so the two passes must stay aligned. Example: with only the key and TYPE
	 * set, the statement becomes INSERT INTO CENMAN_EM_AC_MTO_SIM_CATEGORY(
	 * "ID_SIMULATION_CATEGORY","TYPE","OPTIMIST_LOCK") VALUES ( ?,?,?) and binds the key, the type
	 * and 1. It returns true or throws.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns=new StringBuffer(181);
		StringBuffer strValues=new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column, which avoids
		// a leading comma without a separate check.
		char cFirstTime=' ';
		if(idSimulationCategoryModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SIMULATION_CATEGORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idSimulationModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SIMULATION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(typeModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idEntityModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENTITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(categoryModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CATEGORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(internalModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INTERNAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(workloadModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("WORKLOAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(contractorModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONTRACTOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty, even when
		// no setter was called.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(53+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_SIM_CATEGORY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// Placeholders are numbered from 1, and this index advances only for the columns included
		// above.
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(idSimulationCategoryModified){
				if(idSimulationCategoryNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,idSimulationCategory);
				}
				iIndex++;
			}
			if(idSimulationModified){
				if(idSimulationNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,idSimulation);
				}
				iIndex++;
			}
			if(typeModified){
				if(typeNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,type);
				}
				iIndex++;
			}
			if(idEntityModified){
				if(idEntityNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,idEntity);
				}
				iIndex++;
			}
			if(categoryModified){
				if(categoryNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,category);
				}
				iIndex++;
			}
			if(internalModified){
				if(internalNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					// The boolean is written as the integer 1 or 0 into a NUMERIC column.
					if(internal){
						ps.setInt(iIndex,1);
					}
					else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(workloadModified){
				if(workloadNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}
				else{
					ps.setDouble(iIndex,workload);
				}
				iIndex++;
			}
			if(contractorModified){
				if(contractorNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,contractor);
				}
				iIndex++;
			}
			if(createDateModified){
				if(createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					// Binding a Timestamp lets a time part kept by setCreateDateExtended reach the
					// database.
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			// The lock is bound last to match its position at the end of the column list, and it
			// is always 1 whatever the field held. setOptimistLock raises its modified flag, which
			// resetModifiedFlags clears once the statement has run.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally{
			if(ps!=null) ps.close();
		}
		// This line is reached only when executeUpdate did not throw. On failure the modified
		// flags stay set, so a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column regardless of the modified flags, binds NULL for columns never set, and
	 * still forces OPTIMIST_LOCK to 1. The parameter order must match SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(idSimulationCategoryNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,idSimulationCategory);
			}
			iIndex++;
			if(idSimulationNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,idSimulation);
			}
			iIndex++;
			if(typeNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,type);
			}
			iIndex++;
			if(idEntityNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,idEntity);
			}
			iIndex++;
			if(categoryNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,category);
			}
			iIndex++;
			if(internalNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex,(internal==true)?1:0);
			}
			iIndex++;
			if(workloadNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}
			else{
				ps.setDouble(iIndex,workload);
			}
			iIndex++;
			if(contractorNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,contractor);
			}
			iIndex++;
			if(createDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if(updateProgramNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally{
			if(ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sets only the modified columns plus the next lock value, and matches the row on the key and
	 * the lock this object currently holds. If no column was modified, nothing is sent and the
	 * method still returns true. A zero row count throws GcgcCorruptedRegisterException and leaves
	 * the object's lock and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(207);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1L;
		if(idSimulationCategoryModified){
			strSet.append(cFirstTime);
			strSet.append("ID_SIMULATION_CATEGORY");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(idSimulationModified){
			strSet.append(cFirstTime);
			strSet.append("ID_SIMULATION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(typeModified){
			strSet.append(cFirstTime);
			strSet.append("TYPE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(idEntityModified){
			strSet.append(cFirstTime);
			strSet.append("ID_ENTITY");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(categoryModified){
			strSet.append(cFirstTime);
			strSet.append("CATEGORY");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(internalModified){
			strSet.append(cFirstTime);
			strSet.append("INTERNAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(workloadModified){
			strSet.append(cFirstTime);
			strSet.append("WORKLOAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(contractorModified){
			strSet.append(cFirstTime);
			strSet.append("CONTRACTOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// The lock assignment is always built, but the statement runs only when another column
		// changed, because optimistLockModified is not checked. Calling setOptimistLock alone
		// therefore sends nothing.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(92+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_SIM_CATEGORY SET ");
			strSentence.append(strSet);
			// The match uses idSimulationCategory as it is held now. If the key itself was
			// modified, the new value is used both in SET and in the WHERE clause.
			strSentence.append(" WHERE ID_SIMULATION_CATEGORY=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(idSimulationCategoryModified){
					if(idSimulationCategoryNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex,idSimulationCategory);
					}
					iIndex++;
				}
				if(idSimulationModified){
					if(idSimulationNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex,idSimulation);
					}
					iIndex++;
				}
				if(typeModified){
					if(typeNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex,type);
					}
					iIndex++;
				}
				if(idEntityModified){
					if(idEntityNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex,idEntity);
					}
					iIndex++;
				}
				if(categoryModified){
					if(categoryNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex,category);
					}
					iIndex++;
				}
				if(internalModified){
					if(internalNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						if(internal){
							psUpdate.setInt(iIndex,1);
						}
						else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(workloadModified){
					if(workloadNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}
					else{
						psUpdate.setDouble(iIndex,workload);
					}
					iIndex++;
				}
				if(contractorModified){
					if(contractorNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex,contractor);
					}
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified){
					if(updateUserNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if(updateProgramModified){
					if(updateProgramNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				// The lock cycles through 1..99: a lock of 5 becomes 6, and 99 or any larger value
				// wraps to 1.
				if(optimistLock<99L){
					lNextOptimistLock=optimistLock+1L;
				}
				else{
					lNextOptimistLock=1L;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idSimulationCategory);
				iIndex++;
				// The old lock goes into the WHERE clause, so if a concurrent update has already
				// advanced the stored lock, this update matches no rows and throws.
				psUpdate.setLong(iIndex,optimistLock);
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_CATEGORY");
				}
			}
			finally{
				if(psUpdate!=null) psUpdate.close();
			}
			// The object takes the new lock only after a successful execute, so a following update
			// or delete matches the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row whose key and lock match the current fields, and throws
	 * GcgcCorruptedRegisterException when no row is affected. Afterwards all modified flags are
	 * raised while the values stay as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idSimulationCategory);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_CATEGORY");
			}
		}
		finally{
			if(ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row matches. Closing the
	 * statement on this path also closes its result set under JDBC rules.
	 */
	public static CenmanEmAcMtoSimCategory read(Connection _connection,long _idSimulationCategory) throws SQLException{
		CenmanEmAcMtoSimCategory refCenmanEmAcMtoSimCategory=new CenmanEmAcMtoSimCategory();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSimulationCategory);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if(rs.next()){
			refCenmanEmAcMtoSimCategory.loadResultSet(rs);
		}
		else{
			refCenmanEmAcMtoSimCategory=null;
		}
		ps.close();
		return refCenmanEmAcMtoSimCategory;
	}

	/**
	 * Reads each column by name and takes its null flag from wasNull straight after the matching
	 * get, so each get and wasNull pair must stay adjacent. Numeric and boolean getters return 0
	 * or false for SQL NULL, which is why the flags are kept. The method ends by clearing the
	 * modified flags, so a freshly loaded object updates nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idSimulationCategory=_rs.getLong("ID_SIMULATION_CATEGORY");
		idSimulationCategoryNull=_rs.wasNull();
		idSimulation=_rs.getLong("ID_SIMULATION");
		idSimulationNull=_rs.wasNull();
		type=_rs.getString("TYPE");
		typeNull=_rs.wasNull();
		idEntity=_rs.getLong("ID_ENTITY");
		idEntityNull=_rs.wasNull();
		category=_rs.getString("CATEGORY");
		categoryNull=_rs.wasNull();
		internal=_rs.getBoolean("INTERNAL");
		internalNull=_rs.wasNull();
		workload=_rs.getDouble("WORKLOAD");
		workloadNull=_rs.wasNull();
		contractor=_rs.getString("CONTRACTOR");
		contractorNull=_rs.wasNull();
		// Both getDate calls read the same column, so the wasNull below still reports on
		// CREATE_DATE. A non-null value is copied into a new Date from its milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null){
			createDate=new Date(((java.sql.Date)_rs.getDate("CREATE_DATE")).getTime());
		}
		else{
			createDate=null;
		}
		createDateNull=_rs.wasNull();
		// This follows the same pattern as CREATE_DATE, and UPDATE_DATE is the last column read
		// before its wasNull check.
		if(_rs.getDate("UPDATE_DATE")!=null){
			updateDate=new Date(((java.sql.Date)_rs.getDate("UPDATE_DATE")).getTime());
		}
		else{
			updateDate=null;
		}
		updateDateNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Places _where and _sort into the SQL text exactly as given, so callers pass column names and
	 * literals already written as SQL. A null or blank string drops its clause. All matching rows
	 * are loaded into a raw Vector of CenmanEmAcMtoSimCategory objects, which is empty when
	 * nothing matches.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENMAN_EM_AC_MTO_SIM_CATEGORY ";
		if(_where!=null && _where.trim().length()>0){
		  query=query+"WHERE "+_where+" ";
		}
		if(_sort!=null && _sort.trim().length()>0){
		  query=query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanEmAcMtoSimCategoryes=new Vector();
		while(ls_rs.next()){
			CenmanEmAcMtoSimCategory myCenmanEmAcMtoSimCategory=new CenmanEmAcMtoSimCategory();
			myCenmanEmAcMtoSimCategory.loadResultSet(ls_rs);
			myCenmanEmAcMtoSimCategoryes.addElement(myCenmanEmAcMtoSimCategory);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoSimCategoryes;
	}

	/**
	 * Returns a lazy iterator over the open result set instead of loading every row at once. The
	 * Statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENMAN_EM_AC_MTO_SIM_CATEGORY ";
		if(_where!=null && _where.trim().length()>0){
		  query=query+"WHERE "+_where+" ";
		}
		if(_sort!=null && _sort.trim().length()>0){
		  query=query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenmanEmAcMtoSimCategoryes=new SQLIterator(ls_rs);
		return itCenmanEmAcMtoSimCategoryes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking, and the count
	 * is 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_SIM_CATEGORY ";
		if(_where!=null && _where.trim().length()>0){
		  query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows gives SQL NULL, which getDouble returns as 0.0, so an empty match and a
	 * real zero sum look the same. The column name is placed into the SQL as text.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_AC_MTO_SIM_CATEGORY ";
		if( _where!=null && _where.trim().length()>0){
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the aggregate named by _function to _columnName and returns the result as an Object.
	 * BigDecimal results become Double, Timestamp results become java.sql.Date built from the same
	 * milliseconds, and other types pass through unchanged. The result is null when the aggregate
	 * yields NULL or no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_AC_MTO_SIM_CATEGORY ";
		if(_where!=null && _where.trim().length()>0){
		  query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next()){
		  obj_result=ls_rs.getObject("CALCULATION");
		  if(obj_result instanceof java.math.BigDecimal){
		    obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
		  }
		  else if(obj_result instanceof java.sql.Timestamp){
		    obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		  }
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is inserted into the SQL as text, and the result keeps the conversions made by
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Behaves like maxByCriteria but with MIN. Over no matching rows the aggregate is NULL, so the
	 * result is null.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Draws the next value of sequence CENMAN_SEQ_EM_AC_MTO_SIM_CATEG through the default
	 * generator on the given connection. It stores the value with setIdSimulationCategory, which
	 * marks the key as modified for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException{
		setIdSimulationCategory(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_SIM_CATEG",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool only for the sequence call and hands it back in
	 * finally, even when the call throws.
	 */
	public void newId() throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead, with ne recording whether the cursor sits on an unread row. The
	 * constructor moves to the first row, so hasNext is true only if the query returned something.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs=_rs;
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException{
			return ne;
		}
		/**
		 * Loads the current row and then advances the cursor, so each row is returned once.
		 * Calling past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmanEmAcMtoSimCategory myCenmanEmAcMtoSimCategory=new CenmanEmAcMtoSimCategory();
				myCenmanEmAcMtoSimCategory.loadResultSet(rs);
				ne=rs.next();
				return myCenmanEmAcMtoSimCategory;
			}
			else{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the owning Statement first, which under JDBC also closes this result set, and
		 * then closes the result set itself.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

}
