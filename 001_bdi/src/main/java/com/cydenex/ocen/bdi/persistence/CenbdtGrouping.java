package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtGrouping
{	
	
	// This class is based on the table named CENBDT_GROUPING
	
	// Attributes
	// ID_SEC_GROUPING
	private long idSecGrouping;
	private boolean idSecGroupingNull = true;
	private boolean idSecGroupingModified = false;
	// ID_ELEM_TREE
	private String idElemTree;
	private boolean idElemTreeNull = true;
	private boolean idElemTreeModified = false;
	// DESC_GROUPING
	private String descGrouping;
	private boolean descGroupingNull = true;
	private boolean descGroupingModified = false;
	// ID_VIRTUAL_TREE
	private long idVirtualTree;
	private boolean idVirtualTreeNull = true;
	private boolean idVirtualTreeModified = false;
	// CREATE_DATE
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	// UPDATE_DATE
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	// UPDATE_PROGRAM
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	// UPDATE_USER
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	// OPTIMIST_LOCK
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// SQL Translations
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENBDT_GROUPING(" +
		"ID_SEC_GROUPING,ID_ELEM_TREE,DESC_GROUPING,ID_VIRTUAL_TREE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK)" 
		+ " VALUES(?,?,?,?,?,?,?,?,?)";
		

	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_GROUPING WHERE ID_SEC_GROUPING=?"
		+ " AND OPTIMIST_LOCK=?";
		
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_GROUPING WHERE ID_SEC_GROUPING=?";	
		

	//  Simple accessors --------------------------------------------------------

	/**
	 * Get the 'idSecGrouping' atribute.<br>
	 * This corresponds to the column 'ID_SEC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is in the primary key.
	 * @return <code>long</code> 
	 */
	public long getIdSecGrouping(){ return idSecGrouping; }
	
	/**
	 * Set the 'idSecGrouping' atribute.<br>
	 * This corresponds to the column 'ID_SEC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is in the primary key.
	 * @param <CODE>long</CODE> _idSecGrouping
	 */
	public void setIdSecGrouping( long _idSecGrouping ) 
	{ 
		idSecGrouping = _idSecGrouping; 
		idSecGroupingModified = true;
		idSecGroupingNull = false; 
	}
	
	/**
	 * Set the 'idSecGrouping' atribute to null.<br>
	 * This corresponds to the column 'ID_SEC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is in the primary key.
	 */
	public void setNullIdSecGrouping() 
	{ 
		idSecGrouping = 0; 
		idSecGroupingModified = true;
		idSecGroupingNull = true; 
	}
	
	/**
	 * Get the sumatory of the column 'ID_SEC_GROUPING'.<br>
	 * This corresponds to the column 'ID_SEC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is in the primary key.
	 * @return <CODE>double</CODE>
	 */
	public static double sumIdSecGrouping( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria( _connection, _where, "ID_SEC_GROUPING" );
	}
	
	/**
	 * Check the 'idSecGrouping' atribute.<br>
	 * This corresponds to the column 'ID_SEC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullIdSecGrouping(){ 	 return idSecGroupingNull; }

	/**
	 * Get the 'idElemTree' atribute.<br>
	 * This corresponds to the column 'ID_ELEM_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>String</code> 
	 */
	public String getIdElemTree()
	{	
		if ( idElemTree == null ) return "";
		if ( idElemTree.equals( "null" ) ) return "";
		return idElemTree; 
	}
	
	/**
	 * Set the 'idElemTree' atribute.<br>
	 * This corresponds to the column 'ID_ELEM_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>String</CODE> _idElemTree
	 */
	public void setIdElemTree( String _idElemTree ) 
	{ 
		idElemTree = _idElemTree; 
		idElemTreeModified = true;
		idElemTreeNull = idElemTree == null; 
	}
	
	/**
	 * Set the 'idElemTree' atribute to null.<br>
	 * This corresponds to the column 'ID_ELEM_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullIdElemTree() 
	{ 
		idElemTree = null; 
		idElemTreeModified = true;
		idElemTreeNull = true; 
	}
	
	/**
	 * Check the 'idElemTree' atribute.<br>
	 * This corresponds to the column 'ID_ELEM_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullIdElemTree(){ 	 return idElemTreeNull; }

	/**
	 * Get the 'descGrouping' atribute.<br>
	 * This corresponds to the column 'DESC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>String</code> 
	 */
	public String getDescGrouping()
	{	
		if ( descGrouping == null ) return "";
		if ( descGrouping.equals( "null" ) ) return "";
		return descGrouping; 
	}
	
	/**
	 * Set the 'descGrouping' atribute.<br>
	 * This corresponds to the column 'DESC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>String</CODE> _descGrouping
	 */
	public void setDescGrouping( String _descGrouping ) 
	{ 
		descGrouping = _descGrouping; 
		descGroupingModified = true;
		descGroupingNull = descGrouping == null; 
	}
	
	/**
	 * Set the 'descGrouping' atribute to null.<br>
	 * This corresponds to the column 'DESC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullDescGrouping() 
	{ 
		descGrouping = null; 
		descGroupingModified = true;
		descGroupingNull = true; 
	}
	
	/**
	 * Check the 'descGrouping' atribute.<br>
	 * This corresponds to the column 'DESC_GROUPING' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullDescGrouping(){ 	 return descGroupingNull; }

	/**
	 * Get the 'idVirtualTree' atribute.<br>
	 * This corresponds to the column 'ID_VIRTUAL_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>long</code> 
	 */
	public long getIdVirtualTree(){ return idVirtualTree; }
	
	/**
	 * Set the 'idVirtualTree' atribute.<br>
	 * This corresponds to the column 'ID_VIRTUAL_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>long</CODE> _idVirtualTree
	 */
	public void setIdVirtualTree( long _idVirtualTree ) 
	{ 
		idVirtualTree = _idVirtualTree; 
		idVirtualTreeModified = true;
		idVirtualTreeNull = false; 
	}
	
	/**
	 * Set the 'idVirtualTree' atribute to null.<br>
	 * This corresponds to the column 'ID_VIRTUAL_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullIdVirtualTree() 
	{ 
		idVirtualTree = 0; 
		idVirtualTreeModified = true;
		idVirtualTreeNull = true; 
	}
	
	/**
	 * Get the sumatory of the column 'ID_VIRTUAL_TREE'.<br>
	 * This corresponds to the column 'ID_VIRTUAL_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <CODE>double</CODE>
	 */
	public static double sumIdVirtualTree( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria( _connection, _where, "ID_VIRTUAL_TREE" );
	}
	
	/**
	 * Check the 'idVirtualTree' atribute.<br>
	 * This corresponds to the column 'ID_VIRTUAL_TREE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullIdVirtualTree(){ 	 return idVirtualTreeNull; }

	/**
	 * Get the 'createDate' atribute.<br>
	 * This corresponds to the column 'CREATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>Date</code> 
	 */
	public Date getCreateDate() { return createDate; }
	
	/**
	 * Set the 'createDate' atribute.<br>
	 * This corresponds to the column 'CREATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>Date</CODE> _createDate
	 */
	public void setCreateDate( Date _createDate ) 
	{ 
		createDate = _createDate; 
		createDateModified = true;
		createDateNull = createDate == null; 
	}
	
	/**
	 * Set the 'createDate' atribute extended.<br>
	 * This corresponds to the column 'CREATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * The value of _createDate is not truncated to the date.
	 * @param <CODE>Date</CODE> _createDate
	 */
	public void setCreateDateExtended( Date _createDate )
	{
		createDate = _createDate; 
		createDateModified = true;
		createDateNull = createDate == null; 
	}	
	
	/**
	 * Set the 'createDate' atribute to null.<br>
	 * This corresponds to the column 'CREATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullCreateDate() 
	{ 
		createDate = null; 
		createDateModified = true;
		createDateNull = true; 
	}
	
	/**
	 * Check the 'createDate' atribute.<br>
	 * This corresponds to the column 'CREATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullCreateDate(){ 	 return createDateNull; }

	/**
	 * Get the 'updateDate' atribute.<br>
	 * This corresponds to the column 'UPDATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>Date</code> 
	 */
	public Date getUpdateDate() { return updateDate; }
	
	/**
	 * Set the 'updateDate' atribute.<br>
	 * This corresponds to the column 'UPDATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>Date</CODE> _updateDate
	 */
	public void setUpdateDate( Date _updateDate ) 
	{ 
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		updateDateModified = true;
		updateDateNull = updateDate == null; 
	}
	
	/**
	 * Set the 'updateDate' atribute extended.<br>
	 * This corresponds to the column 'UPDATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * The difference with setUpdateDate is in this method the valur of 
	 * _updateDate is not truncated only for the date.
	 * @param <CODE>Date</CODE> _updateDate
	 */
	public void setUpdateDateExtended( Date _updateDate )
	{
		updateDate = _updateDate; 
		updateDateModified = true;
		updateDateNull = updateDate == null; 
	}	
	
	/**
	 * Set the 'updateDate' atribute to null.<br>
	 * This corresponds to the column 'UPDATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullUpdateDate() 
	{ 
		updateDate = null; 
		updateDateModified = true;
		updateDateNull = true; 
	}
	
	/**
	 * Check the 'updateDate' atribute.<br>
	 * This corresponds to the column 'UPDATE_DATE' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullUpdateDate(){ 	 return updateDateNull; }

	/**
	 * Get the 'updateProgram' atribute.<br>
	 * This corresponds to the column 'UPDATE_PROGRAM' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>String</code> 
	 */
	public String getUpdateProgram()
	{	
		if ( updateProgram == null ) return "";
		if ( updateProgram.equals( "null" ) ) return "";
		return updateProgram; 
	}
	
	/**
	 * Set the 'updateProgram' atribute.<br>
	 * This corresponds to the column 'UPDATE_PROGRAM' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>String</CODE> _updateProgram
	 */
	public void setUpdateProgram( String _updateProgram ) 
	{ 
		updateProgram = _updateProgram; 
		updateProgramModified = true;
		updateProgramNull = updateProgram == null; 
	}
	
	/**
	 * Set the 'updateProgram' atribute to null.<br>
	 * This corresponds to the column 'UPDATE_PROGRAM' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullUpdateProgram() 
	{ 
		updateProgram = null; 
		updateProgramModified = true;
		updateProgramNull = true; 
	}
	
	/**
	 * Check the 'updateProgram' atribute.<br>
	 * This corresponds to the column 'UPDATE_PROGRAM' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullUpdateProgram(){ 	 return updateProgramNull; }

	/**
	 * Get the 'updateUser' atribute.<br>
	 * This corresponds to the column 'UPDATE_USER' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>String</code> 
	 */
	public String getUpdateUser()
	{	
		if ( updateUser == null ) return "";
		if ( updateUser.equals( "null" ) ) return "";
		return updateUser; 
	}
	
	/**
	 * Set the 'updateUser' atribute.<br>
	 * This corresponds to the column 'UPDATE_USER' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>String</CODE> _updateUser
	 */
	public void setUpdateUser( String _updateUser ) 
	{ 
		updateUser = _updateUser; 
		updateUserModified = true;
		updateUserNull = updateUser == null; 
	}
	
	/**
	 * Set the 'updateUser' atribute to null.<br>
	 * This corresponds to the column 'UPDATE_USER' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullUpdateUser() 
	{ 
		updateUser = null; 
		updateUserModified = true;
		updateUserNull = true; 
	}
	
	/**
	 * Check the 'updateUser' atribute.<br>
	 * This corresponds to the column 'UPDATE_USER' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullUpdateUser(){ 	 return updateUserNull; }

	/**
	 * Get the 'optimistLock' atribute.<br>
	 * This corresponds to the column 'OPTIMIST_LOCK' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <code>long</code> 
	 */
	public long getOptimistLock(){ return optimistLock; }
	
	/**
	 * Set the 'optimistLock' atribute.<br>
	 * This corresponds to the column 'OPTIMIST_LOCK' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @param <CODE>long</CODE> _optimistLock
	 */
	public void setOptimistLock( long _optimistLock ) 
	{ 
		optimistLock = _optimistLock; 
		optimistLockModified = true;
		optimistLockNull = false; 
	}
	
	/**
	 * Set the 'optimistLock' atribute to null.<br>
	 * This corresponds to the column 'OPTIMIST_LOCK' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 */
	public void setNullOptimistLock() 
	{ 
		optimistLock = 0; 
		optimistLockModified = true;
		optimistLockNull = true; 
	}
	
	/**
	 * Get the sumatory of the column 'OPTIMIST_LOCK'.<br>
	 * This corresponds to the column 'OPTIMIST_LOCK' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * @return <CODE>double</CODE>
	 */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException 
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}
	
	/**
	 * Check the 'optimistLock' atribute.<br>
	 * This corresponds to the column 'OPTIMIST_LOCK' in the table
	 * 'CENBDT_GROUPING'. <br>
	 * This attribute is not in the primary key.
	 * This method returns true if the attribute is null.
	 * @return boolean
	 */
	 public boolean isNullOptimistLock(){ 	 return optimistLockNull; }

	/**
	 * Factory for instance a new CenbdtGrouping in memory identical to the current.
	 * @return a CenbdtGrouping
	 */
	public CenbdtGrouping copy()
	{
		CenbdtGrouping newObj = new CenbdtGrouping();
		if( idSecGroupingNull ) newObj.setNullIdSecGrouping();
		else newObj.setIdSecGrouping( getIdSecGrouping() );
		if( idElemTreeNull ) newObj.setNullIdElemTree();
		else newObj.setIdElemTree( getIdElemTree() );
		if( descGroupingNull ) newObj.setNullDescGrouping();
		else newObj.setDescGrouping( getDescGrouping() );
		if( idVirtualTreeNull ) newObj.setNullIdVirtualTree();
		else newObj.setIdVirtualTree( getIdVirtualTree() );
		if( createDateNull ) newObj.setNullCreateDate();
		else newObj.setCreateDate( getCreateDate() );
		if( updateDateNull ) newObj.setNullUpdateDate();
		else newObj.setUpdateDate( getUpdateDate() );
		if( updateProgramNull ) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram( getUpdateProgram() );
		if( updateUserNull ) newObj.setNullUpdateUser();
		else newObj.setUpdateUser( getUpdateUser() );
		if( optimistLockNull ) newObj.setNullOptimistLock();
		else newObj.setOptimistLock( getOptimistLock() );
		return newObj;
	}

	/**
	 * Reset all modification flags.
	 */
	protected void resetModifiedFlags()
	{
		idSecGroupingModified = false;
		idElemTreeModified = false;
		descGroupingModified = false;
		idVirtualTreeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}
	
	/**
	 * Set all modification flags.
	 */
	protected void setModifiedFlags()
	{
		idSecGroupingModified = true;
		idElemTreeModified = true;
		descGroupingModified = true;
		idVirtualTreeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Insert the current object in the database.
	 * @return true is allways
	 * @exception SQLException if any.
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{		
		StringBuffer strColumns = new StringBuffer( 142 );
		StringBuffer strValues = new StringBuffer( 27 );
		char cFirstTime = ( char ) 32;
		if ( !createDateModified ) setCreateDate( new Date( System.currentTimeMillis() ) ); 
		if ( idSecGroupingModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_SEC_GROUPING" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( idElemTreeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_ELEM_TREE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( descGroupingModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DESC_GROUPING" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( idVirtualTreeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_VIRTUAL_TREE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer( 39 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO " );
		strSentence.append( "CENBDT_GROUPING" );
		strSentence.append( "(" );
		strSentence.append( strColumns );
		strSentence.append( ")" );
		strSentence.append( " VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( idSecGroupingModified )
			{
				if ( idSecGroupingNull ) ps.setNull( iIndex, Types.NUMERIC );
				else ps.setLong( iIndex, idSecGrouping );
				iIndex++;
			}
			if ( idElemTreeModified )
			{
				if ( idElemTreeNull ) ps.setNull( iIndex, Types.VARCHAR );
				else ps.setString( iIndex, idElemTree );
				iIndex++;
			}
			if ( descGroupingModified )
			{
				if ( descGroupingNull ) ps.setNull( iIndex, Types.VARCHAR );
				else ps.setString( iIndex, descGrouping );
				iIndex++;
			}
			if ( idVirtualTreeModified )
			{
				if ( idVirtualTreeNull ) ps.setNull( iIndex, Types.NUMERIC );
				else ps.setLong( iIndex, idVirtualTree );
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull ) ps.setNull( iIndex, Types.DATE );
				else ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull ) ps.setNull( iIndex, Types.DATE );
				else ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull ) ps.setNull( iIndex, Types.VARCHAR );
				else ps.setString( iIndex, updateProgram );
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull ) ps.setNull( iIndex, Types.VARCHAR );
				else ps.setString( iIndex, updateUser );
				iIndex++;
			}
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert all columns of the current object in the database.
	 * @return true is allways
	 * @exception SQLException if any.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if ( idSecGroupingNull ) ps.setNull( iIndex, Types.NUMERIC );
			else ps.setLong( iIndex, idSecGrouping );
			iIndex++;
			if ( idElemTreeNull ) ps.setNull( iIndex, Types.VARCHAR );
			else ps.setString( iIndex, idElemTree );
			iIndex++;
			if ( descGroupingNull ) ps.setNull( iIndex, Types.VARCHAR );
			else ps.setString( iIndex, descGrouping );
			iIndex++;
			if ( idVirtualTreeNull ) ps.setNull( iIndex, Types.NUMERIC );
			else ps.setLong( iIndex, idVirtualTree );
			iIndex++;
			if ( createDateNull ) ps.setNull( iIndex, Types.DATE );
			else ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
			iIndex++;
			if ( updateDateNull ) ps.setNull( iIndex, Types.DATE );
			else ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
			iIndex++;
			if ( updateProgramNull ) ps.setNull( iIndex, Types.VARCHAR );
			else ps.setString( iIndex, updateProgram );
			iIndex++;
			if ( updateUserNull ) ps.setNull( iIndex, Types.VARCHAR );
			else ps.setString( iIndex, updateUser );
			iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update the current object in the database.
	 * @param _connection the database connection.
	 * @return true always. 
	 * @throws SQLException if any.
	 * @throws GcgcCorruptedRegisterException if the concurrent control fails
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{		
		StringBuffer strSet = new StringBuffer( 160 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( idSecGroupingModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_SEC_GROUPING" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idElemTreeModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_ELEM_TREE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( descGroupingModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "DESC_GROUPING" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idVirtualTreeModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_VIRTUAL_TREE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 71 + strSet.length() );
			strSentence.append( "UPDATE " );
			strSentence.append( "CENBDT_GROUPING" );
			strSentence.append( " SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE " );
			strSentence.append( "ID_SEC_GROUPING" );
			strSentence.append( "=?" );
			strSentence.append( " AND " );
			strSentence.append( "OPTIMIST_LOCK" );
			strSentence.append( "=?" );
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( idSecGroupingModified )
				{
					if ( idSecGroupingNull ) psUpdate.setNull( iIndex, Types.NUMERIC );
					else psUpdate.setLong( iIndex, idSecGrouping );
					iIndex++;
				}
				if ( idElemTreeModified )
				{
					if ( idElemTreeNull ) psUpdate.setNull( iIndex, Types.VARCHAR );
					else psUpdate.setString( iIndex, idElemTree );
					iIndex++;
				}
				if ( descGroupingModified )
				{
					if ( descGroupingNull ) psUpdate.setNull( iIndex, Types.VARCHAR );
					else psUpdate.setString( iIndex, descGrouping );
					iIndex++;
				}
				if ( idVirtualTreeModified )
				{
					if ( idVirtualTreeNull ) psUpdate.setNull( iIndex, Types.NUMERIC );
					else psUpdate.setLong( iIndex, idVirtualTree );
					iIndex++;
				}
				if ( createDateModified )
				{
					if ( createDateNull ) psUpdate.setNull( iIndex, Types.DATE );
					else psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
					iIndex++;
				}
				if ( updateDateModified )
				{
					if ( updateDateNull ) psUpdate.setNull( iIndex, Types.DATE );
					else psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
					iIndex++;
				}
				if ( updateProgramModified )
				{
					if ( updateProgramNull ) psUpdate.setNull( iIndex, Types.VARCHAR );
					else psUpdate.setString( iIndex, updateProgram );
					iIndex++;
				}
				if ( updateUserModified )
				{
					if ( updateUserNull ) psUpdate.setNull( iIndex, Types.VARCHAR );
					else psUpdate.setString( iIndex, updateUser );
					iIndex++;
				}
				if ( optimistLock < 99 ) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
				psUpdate.setLong( iIndex , lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, idSecGrouping );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				if ( psUpdate.executeUpdate() == 0 ) throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_GROUPING" );
			}
			finally
			{
				if ( psUpdate != null ) psUpdate.close();
			}
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the current object in the database.
	 * @return TRUE if the reocord is really deleted.
	 * @throws SQLException if any error ocurs.
	 * @throws GcgcCorruptedRegisterException if the concurrent control fails.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idSecGrouping );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate() == 0 ) throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_GROUPING" );
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Read a CenbdtGrouping from the database.
	 * @param _connection the database connection.
	 * @param _idSecGrouping the primary key value.
	 * @return a CenbdtGrouping that match with the argument criteria or null if there is not any.
	 * @throws SQLException if any.
	 */
	public static CenbdtGrouping read( Connection _connection, long _idSecGrouping ) throws SQLException
	{
		CenbdtGrouping refCenbdtGrouping = new CenbdtGrouping();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idSecGrouping );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) refCenbdtGrouping.loadResultSet( rs );
		else refCenbdtGrouping = null;
		ps.close();
		return refCenbdtGrouping;
	}

	/**
	 * Load all fields from ResultSet.
	 * @param _rs the ResultSet
	 * @throws SQLException if any.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		idSecGrouping = _rs.getLong( "ID_SEC_GROUPING" );
		idSecGroupingNull = _rs.wasNull();
		idElemTree = _rs.getString( "ID_ELEM_TREE" );
		idElemTreeNull = _rs.wasNull();
		descGrouping = _rs.getString( "DESC_GROUPING" );
		descGroupingNull = _rs.wasNull();
		idVirtualTree = _rs.getLong( "ID_VIRTUAL_TREE" );
		idVirtualTreeNull = _rs.wasNull();
		if ( _rs.getDate("CREATE_DATE") != null ) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null;
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString( "UPDATE_USER" );
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	
	/**
	 * Search for CenbdtGrouping in the database.
	 * <p>
	 * The where argument can be null but if it is not null, not put the
	 * word "where" in the argument because it was putting.
	 * <br />
	 * If you require set order by clause, set the sort argument. If this 
	 * argument is null, here is not putting the order by clause.
	 * @param _connection the database connection.
	 * @param _where the SQL criteria.
	 * @param _sort the SQL sentence with order by clause.
	 * @return a Vector with the CenbdtGrouping instance that match with
	 * the argument criteria.
	 * @throws SQLException if any.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_GROUPING ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenbdtGroupinges = new Vector();
		while( ls_rs.next() )
		{
			CenbdtGrouping myCenbdtGrouping = new CenbdtGrouping();
			myCenbdtGrouping.loadResultSet( ls_rs );
			myCenbdtGroupinges.addElement( myCenbdtGrouping );
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtGroupinges;
	}

	/**
	 * Search for CenbdtGrouping in the database.
	 * <p>
	 * The where argument can be null but if it is not null, not put the
	 * word "where" in the argument because it was putting.
	 * <br />
	 * If you require set order by clause, set the sort argument. If this 
	 * argument is null, here is not putting the order by clause.
	 * @param _connection the database connection.
	 * @param _where the SQL criteria.
	 * @param _sort the SQL sentence with order by clause.
	 * @return a ISQLIterator with the CenbdtGrouping instance that match with
	 * the argument criteria.
	 * @throws SQLException if any.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_GROUPING ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenbdtGroupinges = new SQLIterator( ls_rs );
		return itCenbdtGroupinges;
	}

	/**
	 * Count the number of records that comply with the _where criteria.
	 * @param _connection database connection.
	 * @param _where SQL sentence "where" criteria for the query.
	 * Do not put the "where" reserved word in this argument.
	 * @return the number of records.
	 * @throws SQLException if any error occurs.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GROUPING ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum the columns where the _where criteria match.
	 * @param _connection connection to database.
	 * @param _where where criteria for use in SQL sentence.
	 * Do not put the "where" reserved word in this argument.
	 * @param _columnName SQL column name.
	 * @return the sum of the column.
	 * @throws SQLException if any.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GROUPING ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Function the columns where the _where criteria match.
	 * @param _connection connection to database.
	 * @param _where where criteria for use in SQL sentence.
	 * Do not put the "where" reserved word in this argument.
	 * @param _columnName SQL column name.
	 * @param _function the SQL function to execute.
	 * @return the result of the function, or null if there is no row.
	 * @throws SQLException if any.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GROUPING ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof BigDecimal ) obj_result = new Double( ( ( BigDecimal ) obj_result ).doubleValue() );
			else if ( obj_result instanceof Timestamp ) obj_result = new Date( ( ( Timestamp ) obj_result ).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns a {@link Object} with maximun <code>_columnName</code>
	 * where the <code>_where</code> criteria match.
	 * @param _connection connection to database.
	 * @param _where where criteria for use in SQL sentence.
	 * Do not put the "where" reserved word in this argument.
	 * @param _columnName SQL column name.
	 * @return the maximun <code>_columnName</code>.
	 * @throws SQLException if any.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	/**
	 * Returns a {@link Object} with minimun <code>_columnName</code>
	 * where the <code>_where</code> criteria match.
	 * @param _connection connection to database.
	 * @param _where where criteria for use in SQL sentence.
	 * Do not put the "where" reserved word in this argument.
	 * @param _columnName SQL column name.
	 * @return the minimun <code>_columnName</code>.
	 * @throws SQLException if any.
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Assign a new id taken from the sequence CENBDT_SEQ_GROUPING.
	 * @param _connection the database connection
	 * @throws SQLException if any
	 */
	public void newId( Connection _connection ) throws SQLException
	{
		setIdSecGrouping( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENBDT_SEQ_GROUPING", getClass().getName(), _connection ) );
	}

	/**
	 * Assign a new id using a connection taken from the pool.
	 * @throws SQLException if any
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId( conn );
		}
		finally
		{
			if ( conn != null ) refPool.freeConnection( conn );
		}
	}

	/** 
	 * Protected class for search operations.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator( ResultSet _rs ) throws SQLException { rs = _rs; ne = rs.next(); }
		public boolean hasNext() throws SQLException { return ne; }
		public Object next() throws SQLException
		{
			if ( hasNext() )
			{
				CenbdtGrouping myCenbdtGrouping = new CenbdtGrouping();
				myCenbdtGrouping.loadResultSet( rs );
				ne = rs.next();
				return myCenbdtGrouping;
			} 
			else throw new NoSuchElementException();
		}
		public void close() throws SQLException { rs.getStatement().close(); rs.close(); }
	}

}
