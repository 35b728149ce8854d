package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Esta es una clase "beanizada" que encapsula el mantenimiento relativo a la
 * tabla CENMAN_ALMACEN_EMPRESA
 */
public class CenmanAlmacenEmpresa {

	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_ALMACEN_EMPRESA(ID_ALMACEN_EMPRESA,COD_ALMACEN,COD_EMPRESA,UPDATE_PROGRAM,UPDATE_USER,UPDATE_DATE,CREATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE="DELETE FROM CENMAN_ALMACEN_EMPRESA WHERE ID_ALMACEN_EMPRESA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ="SELECT * FROM CENMAN_ALMACEN_EMPRESA WHERE ID_ALMACEN_EMPRESA=?";
	// SECTION: COLUMN ID_ALMACEN_EMPRESA
	private long idAlmacenEmpresa;
	/**
	 * @return field ID_ALMACEN_EMPRESA (long, ID_ALMACEN_EMPRESA)<br>
	 */
	public long getIdAlmacenEmpresa(){
		return idAlmacenEmpresa;
	}
	/**
	 * Sets ID_ALMACEN_EMPRESA field<br>
	 * @param _idAlmacenEmpresa java type:(long, ID_ALMACEN_EMPRESA)<br>
	 */
	public void setIdAlmacenEmpresa(long _idAlmacenEmpresa){
		idAlmacenEmpresa=_idAlmacenEmpresa;
		// Set modified the column's ID_ALMACEN_EMPRESA
		__flagsMod = (byte)((int)( __flagsMod | 0x01L ));
		 // Remove null
		__flagsNul = (byte)((int)( __flagsNul & 0xFEL ));

	}
	/**
	 * Sets ID_ALMACEN_EMPRESA field to null<br>
	 */
	public void setNullIdAlmacenEmpresa(){
		idAlmacenEmpresa = 0;
		// Set modified the column's ID_ALMACEN_EMPRESA
		__flagsMod = (byte)((int)( __flagsMod | 0x01L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x01L ));
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @return Sum of the column over the matching records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static public double sumIdAlmacenEmpresa(Connection _connection,String _where)
	throws java.sql.SQLException	{
		return sumByCriteria(_connection,_where,"ID_ALMACEN_EMPRESA");
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullIdAlmacenEmpresa(){
		return (__flagsNul & 0x01L)!=0;
	}

	// SECTION: COLUMN COD_ALMACEN
	private String codAlmacen;
	/**
	 * @return field COD_ALMACEN (String)<br>
	 */
	public String getCodAlmacen(){
		if(null == codAlmacen){
			return "";
		}
		if(codAlmacen.equals("null")){
			return "";
		}
		return codAlmacen;
	}
	/**
	 * Sets COD_ALMACEN field<br>
	 * @param _codAlmacen java type:(String)<br>
	 */
	public void setCodAlmacen(String _codAlmacen){
		codAlmacen=_codAlmacen;
		// Set modified the column's COD_ALMACEN
		__flagsMod = (byte)((int)( __flagsMod | 0x02L ));
		// Normal case
		__flagsNul = (byte)(null == codAlmacen?__flagsNul | 0x02L:__flagsNul & 0xFDL );
	}
	/**
	 * Sets COD_ALMACEN field to null<br>
	 */
	public void setNullCodAlmacen(){
		codAlmacen = null;
		// Set modified the column's COD_ALMACEN
		__flagsMod = (byte)((int)( __flagsMod | 0x02L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x02L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullCodAlmacen(){
		return (__flagsNul & 0x02L)!=0;
	}

	// SECTION: COLUMN COD_EMPRESA
	private String codEmpresa;
	/**
	 * @return field COD_EMPRESA (String)<br>
	 */
	public String getCodEmpresa(){
		if(null == codEmpresa){
			return "";
		}
		if(codEmpresa.equals("null")){
			return "";
		}
		return codEmpresa;
	}
	/**
	 * Sets COD_EMPRESA field<br>
	 * @param _codEmpresa java type:(String)<br>
	 */
	public void setCodEmpresa(String _codEmpresa){
		codEmpresa=_codEmpresa;
		// Set modified the column's COD_EMPRESA
		__flagsMod = (byte)((int)( __flagsMod | 0x04L ));
		// Normal case
		__flagsNul = (byte)(null == codEmpresa?__flagsNul | 0x04L:__flagsNul & 0xFBL );
	}
	/**
	 * Sets COD_EMPRESA field to null<br>
	 */
	public void setNullCodEmpresa(){
		codEmpresa = null;
		// Set modified the column's COD_EMPRESA
		__flagsMod = (byte)((int)( __flagsMod | 0x04L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x04L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullCodEmpresa(){
		return (__flagsNul & 0x04L)!=0;
	}

	// SECTION: COLUMN OPTIMIST_LOCK
	private long optimistLock;
	/**
	 * @return field OPTIMIST_LOCK (long, OPTIMIST_LOCK)<br>
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Sets OPTIMIST_LOCK field<br>
	 * @param _optimistLock java type:(long, OPTIMIST_LOCK)<br>
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock=_optimistLock;
		// Set modified the column's OPTIMIST_LOCK
		__flagsMod = (byte)((int)( __flagsMod | 0x08L ));
		 // Remove null
		__flagsNul = (byte)((int)( __flagsNul & 0xF7L ));

	}
	/**
	 * Sets OPTIMIST_LOCK field to null<br>
	 */
	public void setNullOptimistLock(){
		optimistLock = 0;
		// Set modified the column's OPTIMIST_LOCK
		__flagsMod = (byte)((int)( __flagsMod | 0x08L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x08L ));
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @return Sum of the column over the matching records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static public double sumOptimistLock(Connection _connection,String _where)
	throws java.sql.SQLException	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullOptimistLock(){
		return (__flagsNul & 0x08L)!=0;
	}

	// SECTION: COLUMN UPDATE_PROGRAM
	private String updateProgram;
	/**
	 * @return field UPDATE_PROGRAM (String)<br>
	 */
	public String getUpdateProgram(){
		if(null == updateProgram){
			return "";
		}
		if(updateProgram.equals("null")){
			return "";
		}
		return updateProgram;
	}
	/**
	 * Sets UPDATE_PROGRAM field<br>
	 * @param _updateProgram java type:(String)<br>
	 */
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		// Set modified the column's UPDATE_PROGRAM
		__flagsMod = (byte)((int)( __flagsMod | 0x10L ));
		// Normal case
		__flagsNul = (byte)(null == updateProgram?__flagsNul | 0x10L:__flagsNul & 0xEFL );
	}
	/**
	 * Sets UPDATE_PROGRAM field to null<br>
	 */
	public void setNullUpdateProgram(){
		updateProgram = null;
		// Set modified the column's UPDATE_PROGRAM
		__flagsMod = (byte)((int)( __flagsMod | 0x10L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x10L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullUpdateProgram(){
		return (__flagsNul & 0x10L)!=0;
	}

	// SECTION: COLUMN UPDATE_USER
	private String updateUser;
	/**
	 * @return field UPDATE_USER (String)<br>
	 */
	public String getUpdateUser(){
		if(null == updateUser){
			return "";
		}
		if(updateUser.equals("null")){
			return "";
		}
		return updateUser;
	}
	/**
	 * Sets UPDATE_USER field<br>
	 * @param _updateUser java type:(String)<br>
	 */
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		// Set modified the column's UPDATE_USER
		__flagsMod = (byte)((int)( __flagsMod | 0x20L ));
		// Normal case
		__flagsNul = (byte)(null == updateUser?__flagsNul | 0x20L:__flagsNul & 0xDFL );
	}
	/**
	 * Sets UPDATE_USER field to null<br>
	 */
	public void setNullUpdateUser(){
		updateUser = null;
		// Set modified the column's UPDATE_USER
		__flagsMod = (byte)((int)( __flagsMod | 0x20L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x20L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullUpdateUser(){
		return (__flagsNul & 0x20L)!=0;
	}

	// SECTION: COLUMN UPDATE_DATE
	private java.sql.Date updateDate;
	/**
	 * @return field UPDATE_DATE (Date, UPDATE_DATE)<br>
	 */
	public java.sql.Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Sets UPDATE_DATE field without its time part<br>
	 * @param _updateDate java type:(Date, UPDATE_DATE)<br>
	 */
	public void setUpdateDate(java.sql.Date _updateDate){
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		// Set modified the column's UPDATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x40L ));
		// Normal case
		__flagsNul = (byte)(null == updateDate?__flagsNul | 0x40L:__flagsNul & 0xBFL );
	}
	/**
	 * Sets UPDATE_DATE field keeping the time part<br>
	 * @param _updateDate java type:(Date, UPDATE_DATE)<br>
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		updateDate = _updateDate;
		// Set modified the column's UPDATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x40L ));
		// Normal case
		__flagsNul = (byte)(null == updateDate?__flagsNul | 0x40L:__flagsNul & 0xBFL );
	}
	/**
	 * Sets UPDATE_DATE field to null<br>
	 */
	public void setNullUpdateDate(){
		updateDate = null;
		// Set modified the column's UPDATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x40L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x40L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullUpdateDate(){
		return (__flagsNul & 0x40L)!=0;
	}

	// SECTION: COLUMN CREATE_DATE
	private java.sql.Date createDate;
	/**
	 * @return field CREATE_DATE (Date, CREATE_DATE)<br>
	 */
	public java.sql.Date getCreateDate(){
		return createDate;
	}
	/**
	 * Sets CREATE_DATE field without its time part<br>
	 * @param _createDate java type:(Date, CREATE_DATE)<br>
	 */
	public void setCreateDate(java.sql.Date _createDate){
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		// Set modified the column's CREATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x80L ));
		// Normal case
		__flagsNul = (byte)(null == createDate?__flagsNul | 0x80L:__flagsNul & 0x7FL );
	}
	/**
	 * Sets CREATE_DATE field keeping the time part<br>
	 * @param _createDate java type:(Date, CREATE_DATE)<br>
	 */
	public void setCreateDateExtended(java.sql.Date _createDate){
		createDate = _createDate;
		// Set modified the column's CREATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x80L ));
		// Normal case
		__flagsNul = (byte)(null == createDate?__flagsNul | 0x80L:__flagsNul & 0x7FL );
	}
	/**
	 * Sets CREATE_DATE field to null<br>
	 */
	public void setNullCreateDate(){
		createDate = null;
		// Set modified the column's CREATE_DATE
		__flagsMod = (byte)((int)( __flagsMod | 0x80L ));
		 // Set null
		__flagsNul = (byte)((int)( __flagsNul | 0x80L ));
	}
	/**
	 * @return  true if field is null<br>
	 */
	public boolean isNullCreateDate(){
		return (__flagsNul & 0x80L)!=0;
	}

	private byte __flagsNul = ( byte ) 0xFF;
	private byte __flagsMod = ( byte ) 0x00;
	public CenmanAlmacenEmpresa(){
	}
	/**
	 * Generates a copy of current object<br>
	 * @return a copy of object <br>
	 */
	public CenmanAlmacenEmpresa copy(){
		CenmanAlmacenEmpresa newObj = new CenmanAlmacenEmpresa();
		// Copy ID_ALMACEN_EMPRESA
		if ((__flagsNul & 0x01L)!=0){
			newObj.setNullIdAlmacenEmpresa();
		}else{
			newObj.setIdAlmacenEmpresa(
				getIdAlmacenEmpresa()
			);
		}
		// Copy COD_ALMACEN
		if ((__flagsNul & 0x02L)!=0){
			newObj.setNullCodAlmacen();
		}else{
			newObj.setCodAlmacen(
				getCodAlmacen()
			);
		}
		// Copy COD_EMPRESA
		if ((__flagsNul & 0x04L)!=0){
			newObj.setNullCodEmpresa();
		}else{
			newObj.setCodEmpresa(
				getCodEmpresa()
			);
		}
		// Copy OPTIMIST_LOCK
		if ((__flagsNul & 0x08L)!=0){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(
				getOptimistLock()
			);
		}
		// Copy UPDATE_PROGRAM
		if ((__flagsNul & 0x10L)!=0){
			newObj.setNullUpdateProgram();
		}else{
			newObj.setUpdateProgram(
				getUpdateProgram()
			);
		}
		// Copy UPDATE_USER
		if ((__flagsNul & 0x20L)!=0){
			newObj.setNullUpdateUser();
		}else{
			newObj.setUpdateUser(
				getUpdateUser()
			);
		}
		// Copy UPDATE_DATE
		if ((__flagsNul & 0x40L)!=0){
			newObj.setNullUpdateDate();
		}else{
			newObj.setUpdateDate(
				getUpdateDate()
			);
		}
		// Copy CREATE_DATE
		if ((__flagsNul & 0x80L)!=0){
			newObj.setNullCreateDate();
		}else{
			newObj.setCreateDate(
				getCreateDate()
			);
		}
		return newObj;
	}
	protected void resetModifiedFlags(){
		 // Remove modifier on the column ID_ALMACEN_EMPRESA
		__flagsMod = (byte)((int)(__flagsMod & 0xFEL));

		 // Remove modifier on the column COD_ALMACEN
		__flagsMod = (byte)((int)(__flagsMod & 0xFDL));

		 // Remove modifier on the column COD_EMPRESA
		__flagsMod = (byte)((int)(__flagsMod & 0xFBL));

		 // Remove modifier on the column OPTIMIST_LOCK
		__flagsMod = (byte)((int)(__flagsMod & 0xF7L));

		 // Remove modifier on the column UPDATE_PROGRAM
		__flagsMod = (byte)((int)(__flagsMod & 0xEFL));

		 // Remove modifier on the column UPDATE_USER
		__flagsMod = (byte)((int)(__flagsMod & 0xDFL));

		 // Remove modifier on the column UPDATE_DATE
		__flagsMod = (byte)((int)(__flagsMod & 0xBFL));

		 // Remove modifier on the column CREATE_DATE
		__flagsMod = (byte)((int)(__flagsMod & 0x7FL));

	}
	/*
	 * Set all modification flags
	 */
	protected void setModifiedFlags(){
		__flagsMod = (byte)( __flagsMod | 0x01L );
		__flagsMod = (byte)( __flagsMod | 0x02L );
		__flagsMod = (byte)( __flagsMod | 0x04L );
		__flagsMod = (byte)( __flagsMod | 0x08L );
		__flagsMod = (byte)( __flagsMod | 0x10L );
		__flagsMod = (byte)( __flagsMod | 0x20L );
		__flagsMod = (byte)( __flagsMod | 0x40L );
		__flagsMod = (byte)( __flagsMod | 0x80L );
	}
	/**
	 * Insert this CenmanAlmacenEmpresa in the database, only with the modified columns
	 * @param _connection database's connection
	 * @throws    SQLException
	 */
	public boolean insert(Connection _connection)
	throws java.sql.SQLException{
		// Prepare insert query
		StringBuffer strColumns = new StringBuffer(124);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime=' ';
		if ((__flagsMod & 0x01L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALMACEN_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x02L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x04L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x10L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x20L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x40L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if ((__flagsMod & 0x80L)!=0 ){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_ALMACEN_EMPRESA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// Insert the row
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 0x01L)!=0 ){
				if ((__flagsNul & 0x01L)!=0){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(
						iIndex,
						idAlmacenEmpresa
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x02L)!=0 ){
				if ((__flagsNul & 0x02L)!=0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(
						iIndex,
						codAlmacen
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x04L)!=0 ){
				if ((__flagsNul & 0x04L)!=0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(
						iIndex,
						codEmpresa
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x10L)!=0 ){
				if ((__flagsNul & 0x10L)!=0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(
						iIndex,
						updateProgram
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x20L)!=0 ){
				if ((__flagsNul & 0x20L)!=0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(
						iIndex,
						updateUser
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x40L)!=0 ){
				if ((__flagsNul & 0x40L)!=0){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(
						iIndex,
						new java.sql.Timestamp(updateDate.getTime())
					);
				}
				iIndex++;
			}
			if ((__flagsMod & 0x80L)!=0 ){
				if ((__flagsNul & 0x80L)!=0){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(
						iIndex,
						new java.sql.Timestamp(createDate.getTime())
					);
				}
				iIndex++;
			}
			// a new row starts with optimistLock 1
			ps.setLong(iIndex,1);
			setOptimistLock( 1 );
			ps.executeUpdate();
		}finally{
			if (ps!=null) ps.close();
		}
		// Everything has been modified as needed
		resetModifiedFlags();
		return true;
	} 
	/**
	 * Function insertAll, just insert the values of all of the columns like a csv. Use with care~<br>
	 * @param _connection database's connection
	 * @throws    SQLException
	 */
	public boolean insertAll(Connection _connection)
	throws java.sql.SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Add ID_ALMACEN_EMPRESA
			if ((__flagsNul & 0x01L)!=0){
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(
					iIndex,
					idAlmacenEmpresa
				);
			}
			iIndex++;
			// Add COD_ALMACEN
			if ((__flagsNul & 0x02L)!=0){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(
					iIndex,
					codAlmacen
				);
			}
			iIndex++;
			// Add COD_EMPRESA
			if ((__flagsNul & 0x04L)!=0){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(
					iIndex,
					codEmpresa
				);
			}
			iIndex++;
			// Add UPDATE_PROGRAM
			if ((__flagsNul & 0x10L)!=0){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(
					iIndex,
					updateProgram
				);
			}
			iIndex++;
			// Add UPDATE_USER
			if ((__flagsNul & 0x20L)!=0){
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(
					iIndex,
					updateUser
				);
			}
			iIndex++;
			// Add UPDATE_DATE
			if ((__flagsNul & 0x40L)!=0){
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(
					iIndex,
					new java.sql.Timestamp(updateDate.getTime())
				);
			}
			iIndex++;
			// Add CREATE_DATE
			if ((__flagsNul & 0x80L)!=0){
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(
					iIndex,
					new java.sql.Timestamp(createDate.getTime())
				);
			}
			iIndex++;
			// a new row starts with optimistLock 1
			ps.setLong(iIndex,1);
			setOptimistLock( 1 );
			ps.executeUpdate();
		}finally{
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Update this CenmanAlmacenEmpresa (actual bean) in database
	 * @param _connection database's connection
	 * @throws    SQLException
	 * @throws    GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection)
	throws java.sql.SQLException,GcgcCorruptedRegisterException{
		// Prepare generic update query without where statement
		StringBuffer strSet = new StringBuffer(140);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock = 1;
		// Query for each column~
		if ((__flagsMod & 0x01L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("ID_ALMACEN_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x02L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x04L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x10L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x20L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x40L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 0x80L)!=0 ){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only run the update when some column was modified
		if ( hasColumnToUpdate ) {
			// Prepare update query~
			StringBuffer strSentence = new StringBuffer(81+strSet.length());
			strSentence.append("UPDATE CENMAN_ALMACEN_EMPRESA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALMACEN_EMPRESA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex =1;
			try{
				// Update the row
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 0x01L)!=0 ){
					if ((__flagsNul & 0x01L)!=0){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(
							iIndex,
							idAlmacenEmpresa
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x02L)!=0 ){
					if ((__flagsNul & 0x02L)!=0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(
							iIndex,
							codAlmacen
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x04L)!=0 ){
					if ((__flagsNul & 0x04L)!=0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(
							iIndex,
							codEmpresa
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x10L)!=0 ){
					if ((__flagsNul & 0x10L)!=0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(
							iIndex,
							updateProgram
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x20L)!=0 ){
					if ((__flagsNul & 0x20L)!=0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(
							iIndex,
							updateUser
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x40L)!=0 ){
					if ((__flagsNul & 0x40L)!=0){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(
							iIndex,
							new java.sql.Timestamp(updateDate.getTime())
						);
					}
					iIndex++;
				}
				if ((__flagsMod & 0x80L)!=0 ){
					if ((__flagsNul & 0x80L)!=0){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(
							iIndex,
							new java.sql.Timestamp(createDate.getTime())
						);
					}
					iIndex++;
				}
				// the optimistLock field is going to be increased~
				if( optimistLock<99 ){ 
						lNextOptimistLock = optimistLock+1; 
				}else{ 
						lNextOptimistLock = 1; 
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// There are PKs...
				psUpdate.setLong(
					iIndex,
					idAlmacenEmpresa
				);
				iIndex++;
				// insert optimistLock member as AND
				psUpdate.setLong(iIndex,optimistLock);
				if( psUpdate.executeUpdate() == 0 )
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_ALMACEN_EMPRESA"   );
			}finally{
				if (psUpdate!=null) psUpdate.close();
			}
			// Re-set the optimistLock
			setOptimistLock(lNextOptimistLock);
			// Everything has been saved now
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Delete the row represented by the actual bean from the database
	 * @param _connection database's connection
	 * @throws    SQLException
	 * @throws    GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection)
	throws java.sql.SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// Delete the object
			ps = _connection.prepareStatement(SQL_DELETE);
			// Setting Primary Key attributes~
			ps.setLong(
				iIndex,
				idAlmacenEmpresa
			);
			iIndex++;
			// insert optimistLock member as AND
			ps.setLong(iIndex,optimistLock);
			if( ps.executeUpdate() == 0 )
				throw new isf.persistence.GcgcCorruptedRegisterException ("No rows updated in table CENMAN_ALMACEN_EMPRESA");
		}finally{
			if (ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Read the CenmanAlmacenEmpresa row with the given primary key from the database
	 * @param _connection 	database's connection 
	 * @param _idAlmacenEmpresa value of primary key idAlmacenEmpresa (long, ID_ALMACEN_EMPRESA)<br>
	 * @return the bean, or null if no row was found
	 * @throws SQLException 
	 */
	public static CenmanAlmacenEmpresa read(Connection _connection,long _idAlmacenEmpresa)
	throws java.sql.SQLException{
		CenmanAlmacenEmpresa refCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAlmacenEmpresa);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			// Load ResultSet we have
			refCenmanAlmacenEmpresa.loadResultSet(rs);
		} else {
			// Instance not found, so it returns a null
			refCenmanAlmacenEmpresa = null;
		}
		ps.close();
		return refCenmanAlmacenEmpresa;
	}
	/**
	 * Reload the bindings of the result set to the object <b>actual</b><br>
	 * @param _rs		Load the result set
	 * @throws SQLException 
	 */
	public void loadResultSet(ResultSet _rs)
	throws java.sql.SQLException{
		// set ID_ALMACEN_EMPRESA
		idAlmacenEmpresa = _rs.getLong("ID_ALMACEN_EMPRESA");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x01L:
						__flagsNul&0xFEL
					);
		// set COD_ALMACEN
		codAlmacen = _rs.getString("COD_ALMACEN");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x02L:
						__flagsNul&0xFDL
					);
		// set COD_EMPRESA
		codEmpresa = _rs.getString("COD_EMPRESA");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x04L:
						__flagsNul&0xFBL
					);
		// set OPTIMIST_LOCK
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x08L:
						__flagsNul&0xF7L
					);
		// set UPDATE_PROGRAM
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x10L:
						__flagsNul&0xEFL
					);
		// set UPDATE_USER
		updateUser = _rs.getString("UPDATE_USER");
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x20L:
						__flagsNul&0xDFL
					);
		// set UPDATE_DATE
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			updateDate = null;
		}
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x40L:
						__flagsNul&0xBFL
					);
		// set CREATE_DATE
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			createDate = null;
		}
		// Set null
		__flagsNul = (byte)(_rs.wasNull()?
						__flagsNul|0x80L:
						__flagsNul&0x7FL
					);
		// Everything has been saved
		resetModifiedFlags();
	}
	/**
	 * Returns all objects of CenmanAlmacenEmpresa where a condition matches. Can be NULL so the result will be equivalent to select * from well...
	 * @param _connection database's connection
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @param _sort 		order criteria, without "ORDER BY"  <br>
	 * @throws    SQLException	 */
	public static Vector search(Connection _connection,String _where,String _sort)
	throws java.sql.SQLException{
		String query = "SELECT * FROM CENMAN_ALMACEN_EMPRESA ";
		if(_where!=null&&_where.trim().length()>0) query += "WHERE "+_where+" ";
		if(_sort!=null&&_sort.trim().length()>0) query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector<CenmanAlmacenEmpresa> myCenmanAlmacenEmpresaes = new Vector<CenmanAlmacenEmpresa>();
		while(ls_rs.next()){
			CenmanAlmacenEmpresa myCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
			myCenmanAlmacenEmpresa.loadResultSet(ls_rs);
			myCenmanAlmacenEmpresaes.addElement(myCenmanAlmacenEmpresa);
		}
		ls_rs.close(); 
		myStatement.close();
		return myCenmanAlmacenEmpresaes;
	}
	/**
	 * Returns all objects of CenmanAlmacenEmpresa using an ISQLIterator where a condition matches. Can be NULL so the result will be equivalent to select * from well...
	 * @param _connection database's connection
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @param _sort 		order criteria, without "ORDER BY"  <br>
	 * @throws    SQLException	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
	throws java.sql.SQLException{
		String query = "SELECT * FROM CENMAN_ALMACEN_EMPRESA ";
		if(_where!=null&&_where.trim().length()>0) query += "WHERE "+_where+" ";
		if(_sort!=null&&_sort.trim().length()>0) query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanAlmacenEmpresaes = new SQLIterator(ls_rs);
		return itCenmanAlmacenEmpresaes;
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @return Count of total records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static public long countByCriteria(Connection _connection,String _where)
	throws java.sql.SQLException	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ALMACEN_EMPRESA ";
		if(_where!=null&&_where.trim().length()>0) query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close(); 
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @param _columnName 		column name to sumatory <br>
	 * @return Sum of the column over the matching records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static private double sumByCriteria(Connection _connection,String _where,String _columnName)
	throws java.sql.SQLException	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_ALMACEN_EMPRESA ";
		if(_where!=null&&_where.trim().length()>0) query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close(); 
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Util function to get calculations of single fields by criteria
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word<br>
	 * @param _columnName	column name to apply function (SUM, MAX, MIN)<br>
	 * @param _function		function to apply (SUM, MAX, MIN)<br>
	 * @return a value/object according to function, could be Date or double<br>
	 * @throws SQLException 
	 */
	static private Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
	throws java.sql.SQLException	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_ALMACEN_EMPRESA ";
		if(_where!=null&&_where.trim().length()>0) query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if(obj_result instanceof java.sql.Timestamp){
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close(); 
		myStatement.close();
		return obj_result;
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @param _columnName 		column name to apply function <br>
	 * @return Max of total records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static public Object maxByCriteria(Connection _connection,String _where,String _columnName)
	throws java.sql.SQLException	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	/**
	 * @param _connection 	database's connection 
	 * @param _where 		where criteria without "WHERE" reserved word <br>
	 * @param _columnName 		column name to apply function <br>
	 * @return Min of total records (for STATS purpose) <br>
	 * @throws SQLException 
	 */
	static public Object minByCriteria(Connection _connection,String _where,String _columnName)
	throws java.sql.SQLException	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	/**
	 * Set idAlmacenEmpresa to the next value of the sequence~
	 * @param _connection 	database's connection 
	 * @throws SQLException 
	 */
	public void newId(Connection _connection)
	throws java.sql.SQLException {
		this.setIdAlmacenEmpresa(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ALMACEN_EMPRESA", this.getClass().getName(), _connection));
	}
	/**
	 * Set idAlmacenEmpresa to the next value of the sequence, using a pooled connection~
	 * @throws SQLException 
	 */
	public void newId()
	throws java.sql.SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn = null;
		try{
			conn=refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	* Class SQLIterator
	**/
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		/**
		 * Constructor
		 * @param _rs		Load the result set
		 **/
		public SQLIterator(ResultSet _rs)
		throws java.sql.SQLException{
			rs = _rs;
			ne = rs.next();
		}
		/**
		 * @see isf.persistence.ISQLIterator#hasNext()
		 **/
		public boolean hasNext()
		throws java.sql.SQLException{
			return ne;
		}
		/**
		 * @see isf.persistence.ISQLIterator#next()
		 **/
		public Object next()
		throws java.sql.SQLException{
			if( hasNext() ) {
				CenmanAlmacenEmpresa myCenmanAlmacenEmpresa = new CenmanAlmacenEmpresa();
				myCenmanAlmacenEmpresa.loadResultSet(rs);
				ne = rs.next();
				return myCenmanAlmacenEmpresa;
			} else {    
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * @see isf.persistence.ISQLIterator#close()
		 **/
		public void close()
		throws java.sql.SQLException{
			rs.getStatement().close();
			rs.close();
		}
	} 
}
