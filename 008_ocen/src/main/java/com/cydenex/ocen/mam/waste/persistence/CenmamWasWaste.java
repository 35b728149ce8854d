/*
 * Maps rows of the CENMAM_WAS_WASTE table to objects and runs inserts, updates, deletes, reads and
 * criteria queries over a JDBC Connection supplied by the caller. Each column is held as a value
 * field, a Null flag and a Modified flag. Setters raise both flags, loadResultSet fills all three
 * from a row and clears the Modified flags, and insert and update build SQL that lists only the
 * modified columns. OPTIMIST_LOCK works as a version counter: inserts write 1, and update and
 * delete match the row on the current value. newId fills the primary key from a sequence, so it is
 * called before insert.
 */
package com.cydenex.ocen.mam.waste.persistence;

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

public class CenmamWasWaste
{
	/**
	 * Lists all eleven columns in a fixed order, and insertAll binds its parameters in exactly
	 * that order, with OPTIMIST_LOCK as the eleventh placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_WASTE(ID_W_WASTE,DESCRIPTION,ID_WASTE_CLASS,ID_WASTE_WAREHOUSE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_WASTE_TYPE,ID_NODE_UPDATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the lock value, so a row whose lock no longer equals the
	 * in-memory value is left untouched and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_WASTE WHERE ID_W_WASTE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_WASTE WHERE ID_W_WASTE=?";
	/**
	 * Each column uses three fields. The Null flag starts true, so a fresh object reads as
	 * all-null. The Modified flag starts false, so a fresh object passed to insert writes only
	 * OPTIMIST_LOCK until setters are called.
	 */
	private long idWWaste;
	private boolean idWWasteNull=true;
	private boolean idWWasteModified=false;
	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified=false;
	private String idWasteClass;
	private boolean idWasteClassNull=true;
	private boolean idWasteClassModified=false;
	private String idWasteWarehouse;
	private boolean idWasteWarehouseNull=true;
	private boolean idWasteWarehouseModified=false;
	private java.sql.Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private java.sql.Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	/**
	 * Version value bound in the WHERE clause of update and delete; like idWWaste, it holds 0L
	 * whenever its Null flag is set through setNullOptimistLock.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String idWasteType;
	private boolean idWasteTypeNull=true;
	private boolean idWasteTypeModified=false;
	private String idNodeUpdate;
	private boolean idNodeUpdateNull=true;
	private boolean idNodeUpdateModified=false;

	public long getIdWWaste() { return idWWaste; }
	/**
	 * Always clears the Null flag, because a primitive long cannot carry null; setNullIdWWaste is
	 * the only way to mark the key null, and it stores 0L.
	 */
	public void setIdWWaste( long _idWWaste ) { idWWaste=_idWWaste; idWWasteModified=true; idWWasteNull=false; }
	public void setNullIdWWaste() { idWWaste=0L; idWWasteModified=true; idWWasteNull=true; }
	/**
	 * Delegates to sumByCriteria, with _where appended verbatim as SQL text.
	 */
	public static double sumIdWWaste( Connection _connection, String _where ) throws SQLException { return sumByCriteria( _connection, _where, "ID_W_WASTE" ); }
	public boolean isNullIdWWaste() { return idWWasteNull; }
	/**
	 * Returns "" both for null and for the literal text "null", so callers that must tell these
	 * apart use isNullDescription instead; every String getter below follows the same rule.
	 */
	public String getDescription() { if(description==null) return ""; if(description.equals("null")) return ""; return description; }
	/**
	 * The Null flag is derived from the argument, so setDescription(null) leaves the same state as
	 * setNullDescription.
	 */
	public void setDescription( String _description ) { description=_description; descriptionModified=true; descriptionNull=(description==null); }
	public void setNullDescription() { description=null; descriptionModified=true; descriptionNull=true; }
	public boolean isNullDescription() { return descriptionNull; }
	public String getIdWasteClass() { if(idWasteClass==null) return ""; if(idWasteClass.equals("null")) return ""; return idWasteClass; }
	public void setIdWasteClass( String _idWasteClass ) { idWasteClass=_idWasteClass; idWasteClassModified=true; idWasteClassNull=(idWasteClass==null); }
	public void setNullIdWasteClass() { idWasteClass=null; idWasteClassModified=true; idWasteClassNull=true; }
	public boolean isNullIdWasteClass() { return idWasteClassNull; }
	public String getIdWasteWarehouse() { if(idWasteWarehouse==null) return ""; if(idWasteWarehouse.equals("null")) return ""; return idWasteWarehouse; }
	public void setIdWasteWarehouse( String _idWasteWarehouse ) { idWasteWarehouse=_idWasteWarehouse; idWasteWarehouseModified=true; idWasteWarehouseNull=(idWasteWarehouse==null); }
	public void setNullIdWasteWarehouse() { idWasteWarehouse=null; idWasteWarehouseModified=true; idWasteWarehouseNull=true; }
	public boolean isNullIdWasteWarehouse() { return idWasteWarehouseNull; }
	public java.sql.Date getCreateDate() { return createDate; }
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument, and derives
	 * the Null flag from that result; setCreateDateExtended stores the argument unchanged.
	 */
	public void setCreateDate( java.sql.Date _createDate ) { createDate=SQLLanguageHelper.simpleDateWithoutTime( _createDate ); createDateModified=true; createDateNull=(createDate==null); }
	public void setCreateDateExtended( java.sql.Date _createDate ) { createDate=_createDate; createDateModified=true; createDateNull=(createDate==null); }
	public void setNullCreateDate() { createDate=null; createDateModified=true; createDateNull=true; }
	public boolean isNullCreateDate() { return createDateNull; }
	public java.sql.Date getUpdateDate() { return updateDate; }
	public void setUpdateDate( java.sql.Date _updateDate ) { updateDate=SQLLanguageHelper.simpleDateWithoutTime( _updateDate ); updateDateModified=true; updateDateNull=(updateDate==null); }
	public void setUpdateDateExtended( java.sql.Date _updateDate ) { updateDate=_updateDate; updateDateModified=true; updateDateNull=(updateDate==null); }
	public void setNullUpdateDate() { updateDate=null; updateDateModified=true; updateDateNull=true; }
	public boolean isNullUpdateDate() { return updateDateNull; }
	public String getUpdateUser() { if(updateUser==null) return ""; if(updateUser.equals("null")) return ""; return updateUser; }
	public void setUpdateUser( String _updateUser ) { updateUser=_updateUser; updateUserModified=true; updateUserNull=(updateUser==null); }
	public void setNullUpdateUser() { updateUser=null; updateUserModified=true; updateUserNull=true; }
	public boolean isNullUpdateUser() { return updateUserNull; }
	public String getUpdateProgram() { if(updateProgram==null) return ""; if(updateProgram.equals("null")) return ""; return updateProgram; }
	public void setUpdateProgram( String _updateProgram ) { updateProgram=_updateProgram; updateProgramModified=true; updateProgramNull=(updateProgram==null); }
	public void setNullUpdateProgram() { updateProgram=null; updateProgramModified=true; updateProgramNull=true; }
	public boolean isNullUpdateProgram() { return updateProgramNull; }
	public long getOptimistLock() { return optimistLock; }
	public void setOptimistLock( long _optimistLock ) { optimistLock=_optimistLock; optimistLockModified=true; optimistLockNull=false; }
	public void setNullOptimistLock() { optimistLock=0L; optimistLockModified=true; optimistLockNull=true; }
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException { return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ); }
	public boolean isNullOptimistLock() { return optimistLockNull; }
	public String getIdWasteType() { if(idWasteType==null) return ""; if(idWasteType.equals("null")) return ""; return idWasteType; }
	public void setIdWasteType( String _idWasteType ) { idWasteType=_idWasteType; idWasteTypeModified=true; idWasteTypeNull=(idWasteType==null); }
	public void setNullIdWasteType() { idWasteType=null; idWasteTypeModified=true; idWasteTypeNull=true; }
	public boolean isNullIdWasteType() { return idWasteTypeNull; }
	public String getIdNodeUpdate() { if(idNodeUpdate==null) return ""; if(idNodeUpdate.equals("null")) return ""; return idNodeUpdate; }
	public void setIdNodeUpdate( String _idNodeUpdate ) { idNodeUpdate=_idNodeUpdate; idNodeUpdateModified=true; idNodeUpdateNull=(idNodeUpdate==null); }
	public void setNullIdNodeUpdate() { idNodeUpdate=null; idNodeUpdateModified=true; idNodeUpdateNull=true; }
	public boolean isNullIdNodeUpdate() { return idNodeUpdateNull; }
	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * whatever the source flags were. String values pass through the getters, so a non-null "null"
	 * text arrives as "". Dates pass through setCreateDate and setUpdateDate, and therefore
	 * through SQLLanguageHelper.simpleDateWithoutTime.
	 */
	public CenmamWasWaste copy()
	{
		CenmamWasWaste newObj = new CenmamWasWaste();
		if(idWWasteNull) newObj.setNullIdWWaste(); else newObj.setIdWWaste( getIdWWaste() );
		if(descriptionNull) newObj.setNullDescription(); else newObj.setDescription( getDescription() );
		if(idWasteClassNull) newObj.setNullIdWasteClass(); else newObj.setIdWasteClass( getIdWasteClass() );
		if(idWasteWarehouseNull) newObj.setNullIdWasteWarehouse(); else newObj.setIdWasteWarehouse( getIdWasteWarehouse() );
		if(createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate( getCreateDate() );
		if(updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate( getUpdateDate() );
		if(updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser( getUpdateUser() );
		if(updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram( getUpdateProgram() );
		if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock( getOptimistLock() );
		if(idWasteTypeNull) newObj.setNullIdWasteType(); else newObj.setIdWasteType( getIdWasteType() );
		if(idNodeUpdateNull) newObj.setNullIdNodeUpdate(); else newObj.setIdNodeUpdate( getIdNodeUpdate() );
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * that a later update sends only columns changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idWWasteModified=false;
		descriptionModified=false;
		idWasteClassModified=false;
		idWasteWarehouseModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateUserModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		idWasteTypeModified=false;
		idNodeUpdateModified=false;
	}
	/**
	 * Used after delete, so that a following insert writes every column the object still holds.
	 */
	protected void setModifiedFlags()
	{
		idWWasteModified=true;
		descriptionModified=true;
		idWasteClassModified=true;
		idWasteWarehouseModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateUserModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		idWasteTypeModified=true;
		idNodeUpdateModified=true;
	}
	/**
	 * Builds the column list and the placeholder list together from the Modified flags. cFirstTime
	 * starts as a space and becomes a comma after the first column, so separators fall only
	 * between items. If only description and createDate were set, the columns read as
	 * "DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK" and the values as ?,?,?, with parameter 3 bound
	 * to 1.
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer( 173 );
		StringBuffer strValues = new StringBuffer( 33 );
		char cFirstTime = ' ';
		if( idWWasteModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "ID_W_WASTE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( descriptionModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "DESCRIPTION" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( idWasteClassModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "ID_WASTE_CLASS" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( idWasteWarehouseModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "ID_WASTE_WAREHOUSE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( createDateModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "CREATE_DATE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( updateDateModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "UPDATE_DATE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( updateUserModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "UPDATE_USER" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( updateProgramModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "UPDATE_PROGRAM" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( idWasteTypeModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "ID_WASTE_TYPE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		if( idNodeUpdateModified )
		{
			strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "ID_NODE_UPDATE" );strColumns.append( '"' );
			strValues.append( cFirstTime ); strValues.append( '?' );
			cFirstTime = ',';
		}
		// Appended unconditionally, whatever optimistLockModified holds, so every insert writes
		// OPTIMIST_LOCK as the last column.
		strColumns.append( cFirstTime ); strColumns.append( '"' );strColumns.append( "OPTIMIST_LOCK" );strColumns.append( '"' );
		strValues.append( cFirstTime ); strValues.append( '?' );
		cFirstTime = ',';

		// The capacity is only an initial size; the buffer grows if the statement is longer.
		StringBuffer strSentence = new StringBuffer( 40 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAM_WAS_WASTE(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		PreparedStatement ps = null;
		// Advances once per bound column in the same flag order used to build the column list;
		// changing one order without the other would shift every later value into the wrong
		// column.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if( idWWasteModified )
			{
				if( idWWasteNull ) ps.setNull( iIndex, Types.NUMERIC ); else ps.setLong( iIndex, idWWaste );
				iIndex ++;
			}
			if( descriptionModified )
			{
				if( descriptionNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, description );
				iIndex ++;
			}
			if( idWasteClassModified )
			{
				if( idWasteClassNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteClass );
				iIndex ++;
			}
			if( idWasteWarehouseModified )
			{
				if( idWasteWarehouseNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteWarehouse );
				iIndex ++;
			}
			if( createDateModified )
			{
				// A non-null date is sent as a Timestamp built from its milliseconds, so any time
				// part the Date carries reaches the database; null is sent as Types.DATE.
				if( createDateNull ) ps.setNull( iIndex, Types.DATE ); else ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
				iIndex ++;
			}
			if( updateDateModified )
			{
				if( updateDateNull ) ps.setNull( iIndex, Types.DATE ); else ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
				iIndex ++;
			}
			if( updateUserModified )
			{
				if( updateUserNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, updateUser );
				iIndex ++;
			}
			if( updateProgramModified )
			{
				if( updateProgramNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, updateProgram );
				iIndex ++;
			}
			if( idWasteTypeModified )
			{
				if( idWasteTypeNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteType );
				iIndex ++;
			}
			if( idNodeUpdateModified )
			{
				if( idNodeUpdateNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idNodeUpdate );
				iIndex ++;
			}
			// Always binds 1 as the lock, and the in-memory lock becomes 1 before executeUpdate
			// runs, so it reads 1 even if the statement then throws.
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			// The finally block closes the statement on both paths, but resetModifiedFlags is
			// reached only when executeUpdate returns normally, so a failed insert keeps its flags
			// for a retry.
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes every column whatever the Modified flags hold; each Null flag alone decides between
	 * setNull and a value, and the lock is again fixed at 1.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( idWWasteNull ) ps.setNull( iIndex, Types.NUMERIC ); else ps.setLong( iIndex, idWWaste );
			iIndex ++;
			if( descriptionNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, description );
			iIndex ++;
			if( idWasteClassNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteClass );
			iIndex ++;
			if( idWasteWarehouseNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteWarehouse );
			iIndex ++;
			if( createDateNull ) ps.setNull( iIndex, Types.DATE ); else ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
			iIndex ++;
			if( updateDateNull ) ps.setNull( iIndex, Types.DATE ); else ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
			iIndex ++;
			if( updateUserNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, updateUser );
			iIndex ++;
			if( updateProgramNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, updateProgram );
			iIndex ++;
			if( idWasteTypeNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idWasteType );
			iIndex ++;
			if( idNodeUpdateNull ) ps.setNull( iIndex, Types.VARCHAR ); else ps.setString( iIndex, idNodeUpdate );
			iIndex ++;
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
	 * key and the lock value the object currently holds. When nothing is modified, no statement
	 * runs and the method still returns true. The key in the WHERE clause is the current idWWaste
	 * field, which is also the value written to SET when the key was modified.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 195 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// With a current lock of 42, the statement writes OPTIMIST_LOCK=43 and matches on 42; at
		// 99 it writes 1 and matches on 99.
		long lNextOptimistLock = 1;
		if( idWWasteModified )
		{
			strSet.append( cFirstTime ); strSet.append( "ID_W_WASTE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( descriptionModified )
		{
			strSet.append( cFirstTime ); strSet.append( "DESCRIPTION" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idWasteClassModified )
		{
			strSet.append( cFirstTime ); strSet.append( "ID_WASTE_CLASS" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idWasteWarehouseModified )
		{
			strSet.append( cFirstTime ); strSet.append( "ID_WASTE_WAREHOUSE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( createDateModified )
		{
			strSet.append( cFirstTime ); strSet.append( "CREATE_DATE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateDateModified )
		{
			strSet.append( cFirstTime ); strSet.append( "UPDATE_DATE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateUserModified )
		{
			strSet.append( cFirstTime ); strSet.append( "UPDATE_USER" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( updateProgramModified )
		{
			strSet.append( cFirstTime ); strSet.append( "UPDATE_PROGRAM" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idWasteTypeModified )
		{
			strSet.append( cFirstTime ); strSet.append( "ID_WASTE_TYPE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( idNodeUpdateModified )
		{
			strSet.append( cFirstTime ); strSet.append( "ID_NODE_UPDATE" ); strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime ); strSet.append( "OPTIMIST_LOCK" ); strSet.append( "=?" );
		// Only the ten data columns set this flag; OPTIMIST_LOCK alone never triggers a statement.
		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 67 + strSet.length() );
			strSentence.append( "UPDATE CENMAM_WAS_WASTE SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE ID_W_WASTE=? AND OPTIMIST_LOCK=?" );
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if( idWWasteModified )
				{
					if( idWWasteNull ) psUpdate.setNull( iIndex, Types.NUMERIC ); else psUpdate.setLong( iIndex, idWWaste );
					iIndex ++;
				}
				if( descriptionModified )
				{
					if( descriptionNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, description );
					iIndex ++;
				}
				if( idWasteClassModified )
				{
					if( idWasteClassNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, idWasteClass );
					iIndex ++;
				}
				if( idWasteWarehouseModified )
				{
					if( idWasteWarehouseNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, idWasteWarehouse );
					iIndex ++;
				}
				if( createDateModified )
				{
					if( createDateNull ) psUpdate.setNull( iIndex, Types.DATE ); else psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
					iIndex ++;
				}
				if( updateDateModified )
				{
					if( updateDateNull ) psUpdate.setNull( iIndex, Types.DATE ); else psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
					iIndex ++;
				}
				if( updateUserModified )
				{
					if( updateUserNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, updateUser );
					iIndex ++;
				}
				if( updateProgramModified )
				{
					if( updateProgramNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, updateProgram );
					iIndex ++;
				}
				if( idWasteTypeModified )
				{
					if( idWasteTypeNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, idWasteType );
					iIndex ++;
				}
				if( idNodeUpdateModified )
				{
					if( idNodeUpdateNull ) psUpdate.setNull( iIndex, Types.VARCHAR ); else psUpdate.setString( iIndex, idNodeUpdate );
					iIndex ++;
				}
				// the optimistic lock counter wraps back to 1 after 99
				if( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Parameter order after the SET values: the new lock, then the key, then the old
				// lock for the WHERE clause.
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex ++;
				psUpdate.setLong( iIndex, idWWaste );
				iIndex ++;
				psUpdate.setLong( iIndex, optimistLock );
				// Zero rows means no row has this key with this lock value. The exception leaves
				// the in-memory lock and the Modified flags unchanged.
				if( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table "+"CENMAM_WAS_WASTE" );
				}
			}
			finally
			{
				if( psUpdate != null ) psUpdate.close();
			}
			// The new lock is stored only after success, so the next update matches the row as it
			// was written. setOptimistLock marks the lock modified, and the reset on the next line
			// clears that flag again.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Binds the in-memory key and lock and throws GcgcCorruptedRegisterException when no row
	 * matched. On success the field values are kept and all columns are marked modified.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idWWaste );
			iIndex ++;
			ps.setLong( iIndex, optimistLock );
			if( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table "+"CENMAM_WAS_WASTE" );
			}
		}
		finally
		{
			if( ps != null ) ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given key; otherwise it returns an object loaded from the
	 * first matching row, with all Modified flags cleared.
	 */
	public static CenmamWasWaste read( Connection _connection, long _idWWaste ) throws SQLException
	{
		CenmamWasWaste refCenmamWasWaste = new CenmamWasWaste();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps=_connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idWWaste );
		iIndex ++;
		ResultSet rs = ps.executeQuery();
		if( rs.next() )
		{
			refCenmamWasWaste.loadResultSet( rs );
		}
		else
		{
			refCenmamWasWaste = null;
		}
		ps.close();
		return refCenmamWasWaste;
	}
	/**
	 * Reads the current row by column name, and each wasNull call reports on the getter just
	 * before it, so every Null flag matches its column. getLong yields 0 for a NULL number. At the
	 * end all Modified flags are cleared, so the loaded object counts as unmodified.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		idWWaste = _rs.getLong( "ID_W_WASTE" );
		idWWasteNull = _rs.wasNull();
		description = _rs.getString( "DESCRIPTION" );
		descriptionNull = _rs.wasNull();
		idWasteClass = _rs.getString( "ID_WASTE_CLASS" );
		idWasteClassNull = _rs.wasNull();
		idWasteWarehouse = _rs.getString( "ID_WASTE_WAREHOUSE" );
		idWasteWarehouseNull = _rs.wasNull();
		// getDate is called twice, and wasNull follows the second call, so createDateNull still
		// reflects CREATE_DATE; the value is rebuilt as a new java.sql.Date from its milliseconds.
		if( _rs.getDate( "CREATE_DATE" ) != null )
			createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime() );
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if( _rs.getDate( "UPDATE_DATE" ) != null )
			updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString( "UPDATE_USER" );
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		idWasteType = _rs.getString( "ID_WASTE_TYPE" );
		idWasteTypeNull = _rs.wasNull();
		idNodeUpdate = _rs.getString( "ID_NODE_UPDATE" );
		idNodeUpdateNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * The _where and _sort texts are pasted into the SQL unchanged, and null or blank text omits
	 * that clause. For example, search(c, "ID_WASTE_TYPE='A'", "DESCRIPTION") runs SELECT * FROM
	 * CENMAM_WAS_WASTE WHERE ID_WASTE_TYPE='A' followed by ORDER BY DESCRIPTION. The result is a
	 * Vector of loaded objects, which is empty when no row matches.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_WASTE ";
		if( _where != null && _where.trim().length() > 0 ) query += "WHERE " +_where +" ";
		if( _sort != null && _sort.trim().length() > 0 ) query += (" ORDER BY "+ _sort +" ");
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmamWasWastees = new Vector();
		while( ls_rs.next() )
		{
			CenmamWasWaste myCenmamWasWaste = new CenmamWasWaste();
			myCenmamWasWaste.loadResultSet( ls_rs );
			myCenmamWasWastees.addElement( myCenmamWasWaste );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamWasWastees;
	}
	/**
	 * Builds the same query as search but leaves the statement and result set open. Rows are
	 * loaded one at a time through SQLIterator, and the caller must call close on the iterator to
	 * release them.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_WASTE ";
		if( _where != null && _where.trim().length() > 0 ) query += "WHERE " +_where +" ";
		if( _sort != null && _sort.trim().length() > 0 ) query += (" ORDER BY "+ _sort +" ");
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenmamWasWastees = new SQLIterator( ls_rs );
		return itCenmamWasWastees;
	}
	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so next() is not checked and a
	 * count of 0 is read normally.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_WASTE ";
		if( _where != null && _where.trim().length() > 0 ) query += "WHERE " +_where +" ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name and _where are concatenated into the SQL. When SUM yields SQL NULL, because
	 * no rows match or all values are null, getDouble returns 0, so the result is 0.0.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM("+ _columnName +") AS SUMATORY FROM CENMAM_WAS_WASTE ";
		if( _where != null && _where.trim().length() > 0 ) query += "WHERE " +_where +" ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the named aggregate to the column and normalizes the result: a BigDecimal becomes a
	 * Double, a Timestamp becomes a java.sql.Date, and any other type is returned as the driver
	 * gave it. The result is null when no row is returned or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT "+ _function +"("+ _columnName +") AS CALCULATION FROM CENMAM_WAS_WASTE ";
		if( _where != null && _where.trim().length() > 0 ) query += "WHERE " +_where +" ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			else if( obj_result instanceof java.sql.Timestamp )
				obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Passes "MAX" to functionByCriteria, so the result type follows that method's conversions.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}
	/**
	 * Takes the next value of CENMAM_SEQ_WAS_WASTE from the default generator, passing this class
	 * name, and stores it with setIdWWaste. This marks the key modified, so a following insert
	 * includes ID_W_WASTE.
	 */
	public void newId( Connection _connection ) throws SQLException
	{
		setIdWWaste( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAM_SEQ_WAS_WASTE", getClass().getName(), _connection ) );
	}
	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even when
	 * newId(Connection) throws.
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
			if( conn != null ) refPool.freeConnection( conn );
		}
	}
	/**
	 * Reads one row ahead: the constructor moves to the first row, and ne records whether a row is
	 * waiting, so hasNext only reports that stored answer without touching the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the waiting row into a new object, then advances the cursor to set up the next
		 * hasNext answer; past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if( hasNext() )
			{
				CenmamWasWaste myCenmamWasWaste = new CenmamWasWaste();
				myCenmamWasWaste.loadResultSet( rs );
				ne = rs.next();
				return myCenmamWasWaste;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself, releasing
		 * what searchIterator left open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
