package com.cydenex.ocen.mam.reports.persistence;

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
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamRepConfMeasuresFis {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_MEASURES_FIS(ID_MEASURES_FIS,ID_REP_MEASURES,ID_PARAMETER_FIS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)"; 
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_MEASURES_FIS WHERE ID_MEASURES_FIS=? AND OPTIMIST_LOCK=?"; 
	private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_MEASURES_FIS WHERE ID_MEASURES_FIS=?"; 
	private long idMeasuresFis; 
	private boolean idMeasuresFisNull = true;  
	private boolean idMeasuresFisModified = false; 
	private long idRepMeasures; 
	private boolean idRepMeasuresNull = true;  
	private boolean idRepMeasuresModified = false; 
	private long idParameterFis; 
	private boolean idParameterFisNull = true;  
	private boolean idParameterFisModified = false; 
	private java.sql.Date createDate; 
	private boolean createDateNull = true;  
	private boolean createDateModified = false; 
	private java.sql.Date updateDate; 
	private boolean updateDateNull = true;  
	private boolean updateDateModified = false; 
	private String updateProgram; 
	private boolean updateProgramNull = true;  
	private boolean updateProgramModified = false; 
	private String updateUser; 
	private boolean updateUserNull = true;  
	private boolean updateUserModified = false; 
	private long optimistLock; 
	private boolean optimistLockNull = true;  
	private boolean optimistLockModified = false; 
	//////////////////////////////////////////////////////////////////////////
	// Methods
	//////////////////////////////////////////////////////////////////////////
	/*
	 * Get and set for column ID_MEASURES_FIS
	 */
	public long getIdMeasuresFis() {
	 	return this.idMeasuresFis;
	}

	public void setIdMeasuresFis(long _idMeasuresFis) {
	 	this.idMeasuresFis=_idMeasuresFis; 
		this.idMeasuresFisModified=true; 
		this.idMeasuresFisNull=false; 
	}

	public void setNullIdMeasuresFis() {
	 	this.idMeasuresFis=0; 
		this.idMeasuresFisModified=true;
		this.idMeasuresFisNull=true;  
	}

	public static double sumIdMeasuresFis(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEASURES_FIS");	
	}

	public boolean isNullIdMeasuresFis() {
		return this.idMeasuresFisNull;
	}

	/*
	 * Get and set for column ID_REP_MEASURES
	 */
	public long getIdRepMeasures() {
	 	return this.idRepMeasures;
	}

	public void setIdRepMeasures(long _idRepMeasures) {
	 	this.idRepMeasures=_idRepMeasures; 
		this.idRepMeasuresModified=true; 
		this.idRepMeasuresNull=false; 
	}

	public void setNullIdRepMeasures() {
	 	this.idRepMeasures=0; 
		this.idRepMeasuresModified=true;
		this.idRepMeasuresNull=true;  
	}

	public static double sumIdRepMeasures(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_REP_MEASURES");	
	}

	public boolean isNullIdRepMeasures() {
		return this.idRepMeasuresNull;
	}

	/*
	 * Get and set for column ID_PARAMETER_FIS
	 */
	public long getIdParameterFis() {
	 	return this.idParameterFis;
	}

	public void setIdParameterFis(long _idParameterFis) {
	 	this.idParameterFis=_idParameterFis; 
		this.idParameterFisModified=true; 
		this.idParameterFisNull=false; 
	}

	public void setNullIdParameterFis() {
	 	this.idParameterFis=0; 
		this.idParameterFisModified=true;
		this.idParameterFisNull=true;  
	}

	public static double sumIdParameterFis(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PARAMETER_FIS");	
	}

	public boolean isNullIdParameterFis() {
		return this.idParameterFisNull;
	}

	/*
	 * Get and set for column CREATE_DATE
	 */
	public java.sql.Date getCreateDate() {
	 	return this.createDate;
	}

	public void setCreateDate(java.sql.Date _createDate) {
	 	this.createDate=SQLLanguageHelper.simpleDateWithoutTime((java.sql.Date)_createDate); 
		this.createDateModified=true; 
		this.createDateNull=(this.createDate==null); 
	}

	public void setCreateDateExtended(java.sql.Date _createDate) {
	 	this.createDate=(java.sql.Date)_createDate; 
		this.createDateModified=true; 
		this.createDateNull=(this.createDate==null); 
	}

	public void setNullCreateDate() {
	 	this.createDate=null; 
		this.createDateModified=true;
		this.createDateNull=true;  
	}

	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	/*
	 * Get and set for column UPDATE_DATE
	 */
	public java.sql.Date getUpdateDate() {
	 	return this.updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
	 	this.updateDate=SQLLanguageHelper.simpleDateWithoutTime((java.sql.Date)_updateDate); 
		this.updateDateModified=true; 
		this.updateDateNull=(this.updateDate==null); 
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
	 	this.updateDate=(java.sql.Date)_updateDate; 
		this.updateDateModified=true; 
		this.updateDateNull=(this.updateDate==null); 
	}

	public void setNullUpdateDate() {
	 	this.updateDate=null; 
		this.updateDateModified=true;
		this.updateDateNull=true;  
	}

	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/*
	 * Get and set for column UPDATE_PROGRAM
	 */
	public String getUpdateProgram() {
		if(this.updateProgram==null){
			return("");
		}
		if(this.updateProgram.equals("null")){
			return("");
		}
	 	return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
	 	this.updateProgram=_updateProgram; 
		this.updateProgramModified=true; 
		this.updateProgramNull=(this.updateProgram==null); 
	}

	public void setNullUpdateProgram() {
	 	this.updateProgram=null; 
		this.updateProgramModified=true;
		this.updateProgramNull=true;  
	}

	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/*
	 * Get and set for column UPDATE_USER
	 */
	public String getUpdateUser() {
		if(this.updateUser==null){
			return("");
		}
		if(this.updateUser.equals("null")){
			return("");
		}
	 	return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
	 	this.updateUser=_updateUser; 
		this.updateUserModified=true; 
		this.updateUserNull=(this.updateUser==null); 
	}

	public void setNullUpdateUser() {
	 	this.updateUser=null; 
		this.updateUserModified=true;
		this.updateUserNull=true;  
	}

	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/*
	 * Get and set for column OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
	 	return this.optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");	
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Returns a copy of this object.  
	 * @return CenmamRepConfMeasuresFis The copy of this object.
	 */
	public CenmamRepConfMeasuresFis copy() {
		CenmamRepConfMeasuresFis newObj = new CenmamRepConfMeasuresFis();
		if(this.idMeasuresFisNull)
			newObj.setNullIdMeasuresFis();
		else
			newObj.setIdMeasuresFis(this.getIdMeasuresFis());
		if(this.idRepMeasuresNull)
			newObj.setNullIdRepMeasures();
		else
			newObj.setIdRepMeasures(this.getIdRepMeasures());
		if(this.idParameterFisNull)
			newObj.setNullIdParameterFis();
		else
			newObj.setIdParameterFis(this.getIdParameterFis());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		return newObj;
	}

	/**
	 * Marks all the columns as not modified. 
	 */
	protected void resetModifiedFlags() {
		this.idMeasuresFisModified=false; 
		this.idRepMeasuresModified=false; 
		this.idParameterFisModified=false; 
		this.createDateModified=false; 
		this.updateDateModified=false; 
		this.updateProgramModified=false; 
		this.updateUserModified=false; 
		this.optimistLockModified=false; 
	}

	/**
	 * Marks all the columns as modified. 
	 */
	protected void setModifiedFlags() {
		this.idMeasuresFisModified=true; 
		this.idRepMeasuresModified=true; 
		this.idParameterFisModified=true; 
		this.createDateModified=true; 
		this.updateDateModified=true; 
		this.updateProgramModified=true; 
		this.updateUserModified=true; 
		this.optimistLockModified=true; 
	}

	/**
	 * Inserts this object in the underlying database. The optimist lock
	 * is set, so that the object will be inserted with an optimist lock value
	 * of one.
	 * Only the modified values are inserted. 
	 * @param _connection The database connection used to execute the insert
	 * @exception SQLException if the inserting fails because of database problems
	 * @return true 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(130); 
		StringBuffer strValues = new StringBuffer(24); 
		char cFirstTime = ' '; 
		
		if(this.idMeasuresFisModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURES_FIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.idRepMeasuresModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_MEASURES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.idParameterFisModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARAMETER_FIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ','; 
		}
		if(this.updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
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
		
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_FIS("); 
		strSentence.append(strColumns); 
		strSentence.append(") VALUES ("); 
		strSentence.append(strValues); 
		strSentence.append(")"); 
		
		PreparedStatement ps = null; 
		int iIndex = 1; 
		try{
			ps = _connection.prepareStatement(strSentence.toString()); 
			if(this.idMeasuresFisModified){ 
				if(this.idMeasuresFisNull)
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, this.idMeasuresFis); 
				iIndex++;
			}
			if(this.idRepMeasuresModified){ 
				if(this.idRepMeasuresNull)
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, this.idRepMeasures); 
				iIndex++;
			}
			if(this.idParameterFisModified){ 
				if(this.idParameterFisNull)
					ps.setNull(iIndex, Types.NUMERIC); 
				else
					ps.setLong(iIndex, this.idParameterFis); 
				iIndex++;
			}
			if(this.createDateModified){ 
				if(this.createDateNull)
					ps.setNull(iIndex, Types.DATE); 
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
				iIndex++;
			}
			if(this.updateDateModified){ 
				if(this.updateDateNull)
					ps.setNull(iIndex, Types.DATE); 
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
				iIndex++;
			}
			if(this.updateProgramModified){ 
				if(this.updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, this.updateProgram); 
				iIndex++;
			}
			if(this.updateUserModified){ 
				if(this.updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR); 
				else
					ps.setString(iIndex, this.updateUser); 
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate(); 
		}finally{
    		if (ps!=null)
				ps.close();
		}
		
		this.resetModifiedFlags(); 
    	return true;
	}

	/**
	 * Forces insert of all the columns in the underlying database. The optimist lock
	 * is set, so that the object will be inserted with a optimist lock value of one.
	 * @param _connection The database connection used to execute the insert
	 * @exception SQLException if the inserting fails because of database problems
	 * @return true 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null; 
		int iIndex = 1; 
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL); 
			if(this.idMeasuresFisNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMeasuresFis); 
			iIndex++;
			if(this.idRepMeasuresNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idRepMeasures); 
			iIndex++;
			if(this.idParameterFisNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idParameterFis); 
			iIndex++;
			if(this.createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
			iIndex++;
			if(this.updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
			iIndex++;
			if(this.updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram); 
			iIndex++;
			if(this.updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser); 
			iIndex++;

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate(); 
		}finally{
    		if (ps!=null)
				ps.close();
		}		

		this.resetModifiedFlags(); 
		return true;
	}

	/**
	 * Updates the object in the underlying database, using the optimist lock
	 * algorithm. The optimist lock column is incremented.
	 * If no rows are updated (because of the optimist lock) a GcgcCorruptedRegisterException 
	 * is thrown.
	 * Only modified columns are updated.
	 * @param _connection The database connection used to execute the update
	 * @exception SQLException if the updating fails because of database problems
	 * @exception GcgcCorruptedRegisterException if no rows are updated, due to optimist lock compare
	 * @return true 
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {  
		// We build the SET clause...
		StringBuffer strSet = new StringBuffer(146); 
		char cFirstTime = ' '; 
		boolean hasColumnToUpdate = false; 
		long lNextOptimistLock = 1; 
		if(this.idMeasuresFisModified){ 
			strSet.append(cFirstTime); 
			strSet.append("ID_MEASURES_FIS"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.idRepMeasuresModified){ 
			strSet.append(cFirstTime); 
			strSet.append("ID_REP_MEASURES"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.idParameterFisModified){ 
			strSet.append(cFirstTime); 
			strSet.append("ID_PARAMETER_FIS"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.createDateModified){ 
			strSet.append(cFirstTime); 
			strSet.append("CREATE_DATE"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.updateDateModified){ 
			strSet.append(cFirstTime); 
			strSet.append("UPDATE_DATE"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.updateProgramModified){ 
			strSet.append(cFirstTime); 
			strSet.append("UPDATE_PROGRAM"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		if(this.updateUserModified){ 
			strSet.append(cFirstTime); 
			strSet.append("UPDATE_USER"); 
			strSet.append("=?"); 
			cFirstTime = ','; 
			hasColumnToUpdate = true; 
		}

		strSet.append(cFirstTime); 
		strSet.append("OPTIMIST_LOCK"); 
		strSet.append("=?"); 
		cFirstTime = ','; 
		

		// We update only if there is a value for some column..
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_FIS SET "); 
			strSentence.append(strSet); 
			strSentence.append(" WHERE ID_MEASURES_FIS=? AND OPTIMIST_LOCK=?"); 		
	
			PreparedStatement psUpdate=null; 
			int iIndex=1; 
			try{			
				psUpdate = _connection.prepareStatement(strSentence.toString()); 
				if(this.idMeasuresFisModified){ 
					if(this.idMeasuresFisNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idMeasuresFis); 
					iIndex++;
				}
				if(this.idRepMeasuresModified){ 
					if(this.idRepMeasuresNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idRepMeasures); 
					iIndex++;
				}
				if(this.idParameterFisModified){ 
					if(this.idParameterFisNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idParameterFis); 
					iIndex++;
				}
				if(this.createDateModified){ 
					if(this.createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime())); 
					iIndex++;
				}
				if(this.updateDateModified){ 
					if(this.updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime())); 
					iIndex++;
				}
				if(this.updateProgramModified){ 
					if(this.updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram); 
					iIndex++;
				}
				if(this.updateUserModified){ 
					if(this.updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser); 
					iIndex++;
				}

			if(this.optimistLock<99) lNextOptimistLock=this.optimistLock+1;
			else lNextOptimistLock=1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, this.idMeasuresFis);
			iIndex++;
			psUpdate.setLong(iIndex, this.optimistLock);

			if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_FIS");
			}finally{
				if (psUpdate!=null){
					psUpdate.close();
				}
			}

			this.setOptimistLock(lNextOptimistLock);	
			this.resetModifiedFlags(); 
		}
		return true;
	}

	/**
	 * Deletes this object from the underlying database. 
	 * @param _connection The database connection used to execute the delete
	 * @exception SQLException if the deleting fails because of database problems
	 * @exception GcgcCorruptedRegisterException if no rows are updated, due to optimist lock compare
	 * @return true 
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1; 
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idMeasuresFis);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_MEASURES_FIS");
		}finally{
			if (ps!=null){
				ps.close();
			}
		}
					
		this.setModifiedFlags(); 
		return true; 
	}

	/**
	 * Retrieves a CenmamRepConfMeasuresFis object from the underlying database.
	 * @param _connection The database connection used to execute the query
	 * @param _idMeasuresFis The primary key of the tuple.
	 * @exception SQLException if the query fails because of database problems
	 * @return CenmamRepConfMeasuresFis The retrieved object
	 */
	public static CenmamRepConfMeasuresFis read(Connection _connection, long _idMeasuresFis) throws SQLException {
		CenmamRepConfMeasuresFis refCenmamRepConfMeasuresFis = new CenmamRepConfMeasuresFis();
		PreparedStatement ps = null; 
		int iIndex=1; 
		
		ps = _connection.prepareStatement(SQL_READ); 
		ps.setLong(iIndex, _idMeasuresFis); 
		iIndex++; 
		
		ResultSet rs = ps.executeQuery(); 
		if(rs.next())
			refCenmamRepConfMeasuresFis.loadResultSet(rs); 
		else
			refCenmamRepConfMeasuresFis = null; 
		ps.close(); 
		
		return refCenmamRepConfMeasuresFis; 
	}

	/**
	 * Retrieves the values of all the columns of the current row from the result set.
	 * Changes the value of all the flags of the modified columns.
	 * @param _rs The result set containing the query results
	 * @exception SQLException if the query fails because of database problems
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idMeasuresFis = _rs.getLong("ID_MEASURES_FIS") ;
		this.idMeasuresFisNull = _rs.wasNull(); 
		this.idRepMeasures = _rs.getLong("ID_REP_MEASURES") ;
		this.idRepMeasuresNull = _rs.wasNull(); 
		this.idParameterFis = _rs.getLong("ID_PARAMETER_FIS") ;
		this.idParameterFisNull = _rs.wasNull(); 
		if(_rs.getDate("CREATE_DATE")!=null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull(); 
		if(_rs.getDate("UPDATE_DATE")!=null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull(); 
		this.updateProgram = _rs.getString("UPDATE_PROGRAM") ;
		this.updateProgramNull = _rs.wasNull(); 
		this.updateUser = _rs.getString("UPDATE_USER") ;
		this.updateUserNull = _rs.wasNull(); 
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK") ;
		this.optimistLockNull = _rs.wasNull(); 
		
		this.resetModifiedFlags(); 
	}

	/**
	 * Retrieves a Vector with the elements of the database table that are chosen by the call parameters. 
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _sort SQL sort filter clause (An empty or null clause means no sort)
	 * @exception SQLException if the query fails because of database problems
	 * @return Vector The retrieved object vector
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_FIS "; 
		if(_where!=null&&_where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if(_sort!=null&&_sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamRepConfMeasuresFises = new Vector();
		while(ls_rs.next()){
			CenmamRepConfMeasuresFis myCenmamRepConfMeasuresFis = new CenmamRepConfMeasuresFis();
			myCenmamRepConfMeasuresFis.loadResultSet(ls_rs);
			myCenmamRepConfMeasuresFises.addElement(myCenmamRepConfMeasuresFis);
		}
		ls_rs.close();
		myStatement.close(); 
		return myCenmamRepConfMeasuresFises;
	}

	/**
	 * Retrieves a ISQLIterator with the elements of the database table that are chosen by the call parameters. 
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _sort SQL sort filter clause (An empty or null clause means no sort)
	 * @exception SQLException if the query fails because of database problems
	 * @return ISQLIterator The retrieved object iterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_FIS "; 
		if(_where!=null&&_where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		if(_sort!=null&&_sort.trim().length()>0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamRepConfMeasuresFises = new SQLIterator(ls_rs);
		return itCenmamRepConfMeasuresFises;
	}

	/**
	 * Retrieves the number of elements that meet the criteria
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @exception SQLException if the query fails because of database problems
	 * @return long The number of the records
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_FIS "; 
		if(_where!=null&&_where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close(); 
		return ll_recordCount;
	}

	/**
	 * Retrieves the sumatory of an element that meet the criteria
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _columnName column which sumatory would be calculated. May not be null!
	 * @exception SQLException if the query fails because of database problems
	 * @return double with sumatory result calculated
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_FIS "; 
		if(_where!=null&&_where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close(); 
		return ld_sumatory;
	}

	/**
	 * Retrieves the summary functions that meet the criteria
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _columnName column which SQL function would be calculated. May not be null!
	 * @param _function SQL aggregate function, such as MAX or MIN. May not be null!
	 * @exception SQLException if the query fails because of database problems
	 * @return returns an Object with function result calculated
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_FIS "; 
		if(_where!=null&&_where.trim().length()>0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}else if (obj_result instanceof java.sql.Timestamp){
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close(); 
		return obj_result;
	}

	/**
	 * Retrieves the maximum of an element that meet the criteria
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _columnName column which maximum would be calculated. May not be null!
	 * @exception SQLException if the query fails because of database problems
	 * @return Object with maximum result calculated
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");	
	}

	/**
	 * Retrieves the minimum of an element that meet the criteria
	 * @param _connection The database connection used to execute the query
	 * @param _where SQL where filter clause (An empty or null clause means all the records)
	 * @param _columnName column which minimum would be calculated. May not be null!
	 * @exception SQLException if the query fails because of database problems
	 * @return Object with minimum result calculated
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");	
	}

	/**
	 * Updates the primary key
	 * @param _connection The database connection used to execute the query
	 * @exception SQLException if the update fails because of database problems
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdMeasuresFis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_CONF_MEA_FIS",this.getClass().getName(), _connection));
	}

	/**
	 * Updates the primary key
	 * @exception SQLException if the update fails because of database problems
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null){				
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Implements ISQLIterator using a ResultSet
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			super();
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenmamRepConfMeasuresFis myCenmamRepConfMeasuresFis = new CenmamRepConfMeasuresFis();
				myCenmamRepConfMeasuresFis.loadResultSet(rs);
				ne = rs.next();
				return myCenmamRepConfMeasuresFis;
			} else
				throw new NoSuchElementException();
		}
		public void close() throws SQLException {
			// The statement must be fetched before the result set is closed
			Statement statement = rs.getStatement();
			rs.close();
			statement.close();
		}
	}
}
