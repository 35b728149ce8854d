/*
 * Maps rows of the CENMAM_MEASUREMENTS_CONST table to objects and back over JDBC. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise the modified flag. insert
 * and update build their SQL from the flagged columns only, binding parameters in the same fixed
 * column order. loadResultSet and successful writes clear the flags again. OPTIMIST_LOCK serves as
 * an optimistic lock: insert sets it to 1, and update and delete match on key plus lock and throw
 * GcgcCorruptedRegisterException when no row matches. Static methods read one row by key, search
 * or iterate with caller-supplied WHERE and ORDER BY text, and compute COUNT, SUM, MAX and MIN.
 */
package com.cydenex.ocen.mam.measures.persistence;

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

public class CenmamMeasurementsConst 
{
	//Declaracion de campos.
	private final static String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASUREMENTS_CONST(ID_MEASUREMENT_CONST,ID_MEASURE,VALUE,CONSOLIDATED,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,MEASUREMENT_DATE_TS,DES_COMMENT,ID_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value match, so a row rewritten by someone else
	 * since this object last saw it is left in place and zero rows are affected.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASUREMENT_CONST=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by primary key; read loads at most the first row it returns.
	 */
	private final static String SQL_READ = "SELECT * FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASUREMENT_CONST=?";
	
	/**
	 * Each column is kept as three fields: the value, a flag saying the column is SQL NULL, and a
	 * flag saying it was set since the last load or successful write. While the null flag is true,
	 * a primitive value is left at 0 or false, so callers must check the isNull method before
	 * trusting a getter.
	 */
	private long idMeasurementConst;
	private boolean idMeasurementConstNull;
	private boolean idMeasurementConstModified;
	private long idMeasure;
	private boolean idMeasureNull;
	private boolean idMeasureModified;
	/**
	 * Bound as Types.DOUBLE when null, unlike the id columns, which use NUMERIC.
	 */
	private double value;
	private boolean valueNull;
	private boolean valueModified;
	/**
	 * Stored in the table as NUMERIC 1 or 0 and read back with getBoolean.
	 */
	private boolean consolidated;
	private boolean consolidatedNull;
	private boolean consolidatedModified;
	/**
	 * A java.sql.Date that can carry a time of day; every write sends it as a Timestamp built from
	 * its milliseconds.
	 */
	private Date createDate;
	private boolean createDateNull;
	private boolean createDateModified;
	private Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;
	private String updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified;
	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;
	/**
	 * Row version for optimistic locking: insert sets it to 1 and each successful update advances
	 * it, cycling from 99 back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;
	private Timestamp measurementDateTs;
	private boolean measurementDateTsNull;
	private boolean measurementDateTsModified;
	private String desComment;
	private boolean desCommentNull;
	private boolean desCommentModified;
	private long idCode;
	private boolean idCodeNull;
	private boolean idCodeModified;
	
		
	
	//Constructor de la clase
	public CenmamMeasurementsConst()
	{
		// A new object starts with every column null and unmodified. insert on it alone writes
		// just OPTIMIST_LOCK, and update issues no statement at all.
		idMeasurementConstNull = true;
		idMeasurementConstModified = false;
		idMeasureNull = true;
		idMeasureModified = false;
		valueNull = true;
		valueModified = false;
		consolidatedNull = true;
		consolidatedModified = false;
		createDateNull = true;
		createDateModified = false;
		updateDateNull = true;
		updateDateModified = false;
		updateProgramNull = true;
		updateProgramModified = false;
		updateUserNull = true;
		updateUserModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
		measurementDateTsNull = true;
		measurementDateTsModified = false;
		desCommentNull = true;
		desCommentModified = false;
		idCodeNull = true;
		idCodeModified = false;
		
	}

	
	//Getters y Setters de la clase.
	public long getIdMeasurementConst()
	{
		return this.idMeasurementConst;
	}
	public void setIdMeasurementConst( long _idMeasurementConst)
	{
		// Every setter marks its column modified and non-null, so the value is written on the next
		// insert or update even if it equals what is stored.
		this.idMeasurementConst = _idMeasurementConst;
		this.idMeasurementConstModified = true;
		this.idMeasurementConstNull = false;
	}
	public void setNullIdMeasurementConst()
	{
		// Resets the value to 0 but sets the modified flag, so the next insert or update writes an
		// explicit NULL for this column.
		this.idMeasurementConst = 0;
		this.idMeasurementConstModified = true;
		this.idMeasurementConstNull = true;
	}
	
	public static double sumIdMeasurementConst( Connection _connection, String _where ) throws SQLException
	{
		// Sums the column over the rows matching the WHERE text; see sumByCriteria for what an
		// empty match returns.
		return sumByCriteria( _connection, _where, "ID_MEASUREMENT_CONST" );
	}
	
	public boolean isNullIdMeasurementConst()
	{
		return this.idMeasurementConstNull;
	}
	public long getIdMeasure()
	{
		return this.idMeasure;
	}
	public void setIdMeasure( long _idMeasure)
	{
		this.idMeasure = _idMeasure;
		this.idMeasureModified = true;
		this.idMeasureNull = false;
	}
	public void setNullIdMeasure()
	{
		this.idMeasure = 0;
		this.idMeasureModified = true;
		this.idMeasureNull = true;
	}
	
	public static double sumIdMeasure( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_MEASURE" );
	}
	
	public boolean isNullIdMeasure()
	{
		return this.idMeasureNull;
	}
	public double getValue()
	{
		return this.value;
	}
	public void setValue( double _value)
	{
		this.value = _value;
		this.valueModified = true;
		this.valueNull = false;
	}
	public void setNullValue()
	{
		this.value = 0;
		this.valueModified = true;
		this.valueNull = true;
	}
	
	public static double sumValue( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "VALUE" );
	}
	
	public boolean isNullValue()
	{
		return this.valueNull;
	}
	public boolean getConsolidated()
	{
		return this.consolidated;
	}
	public void setConsolidated( boolean _consolidated)
	{
		this.consolidated = _consolidated;
		this.consolidatedModified = true;
		this.consolidatedNull = false;
	}
	public void setNullConsolidated()
	{
		this.consolidated = false;
		this.consolidatedModified = true;
		this.consolidatedNull = true;
	}
	
	/**
	 * Because insert and update store CONSOLIDATED as 1 or 0, the sum counts true rows; for
	 * example, rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumConsolidated( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "CONSOLIDATED" );
	}
	
	public boolean isNullConsolidated()
	{
		return this.consolidatedNull;
	}
	public Date getCreateDate()
	{
		return this.createDate;
	}
	public void setCreateDate( Date _createDate)
	{
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before storage, and
		// the null flag follows the stored result rather than the argument. setCreateDateExtended
		// stores the argument as given.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setCreateDateExtended( Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
		
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}
	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	public void setUpdateDate( Date _updateDate)
	{
		// Same handling as setCreateDate: the value is stored after simpleDateWithoutTime, and the
		// null flag is taken from the stored result.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setUpdateDateExtended( Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
		
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}
	public String getUpdateProgram()
	{
		// Returns an empty string both for a Java null and for the literal text "null", so an
		// empty result doesn't say which; isNullUpdateProgram reports only the null flag.
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
		return this.updateProgram;
	}
	public void setUpdateProgram( String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		// A null argument is accepted and marks the column null, with the same effect as
		// setNullUpdateProgram.
		this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}
	public String getUpdateUser()
	{
		// Same mapping as getUpdateProgram: a Java null and the text "null" both come back as an
		// empty string.
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
	}
	public void setUpdateUser( String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	public void setOptimistLock( long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}
	
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	public Timestamp getMeasurementDateTs()
	{
		return this.measurementDateTs;
	}
	public void setMeasurementDateTs( Timestamp _measurementDateTs)
	{
		// Stored as given with its full time part, unlike setCreateDate.
		this.measurementDateTs = _measurementDateTs;
		this.measurementDateTsModified = true;
		this.measurementDateTsNull = (this.measurementDateTs == null);
	}
	public void setNullMeasurementDateTs()
	{
		this.measurementDateTs = null;
		this.measurementDateTsModified = true;
		this.measurementDateTsNull = true;
	}
		
	public boolean isNullMeasurementDateTs()
	{
		return this.measurementDateTsNull;
	}
	public String getDesComment()
	{
		// A Java null or the text "null" is returned as an empty string.
		if (this.desComment == null) {
			return "";
		}
		if (this.desComment.equals("null")) {
			return "";
		}
		return this.desComment;
	}
	public void setDesComment( String _desComment)
	{
		this.desComment = _desComment;
		this.desCommentModified = true;
		this.desCommentNull = (this.desComment == null);
	}
	public void setNullDesComment()
	{
		this.desComment = null;
		this.desCommentModified = true;
		this.desCommentNull = true;
	}
	
	public boolean isNullDesComment()
	{
		return this.desCommentNull;
	}
	public long getIdCode()
	{
		return this.idCode;
	}
	public void setIdCode( long _idCode)
	{
		this.idCode = _idCode;
		this.idCodeModified = true;
		this.idCodeNull = false;
	}
	public void setNullIdCode()
	{
		this.idCode = 0;
		this.idCodeModified = true;
		this.idCodeNull = true;
	}
	
	public static double sumIdCode( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_CODE" );
	}
	
	public boolean isNullIdCode()
	{
		return this.idCodeNull;
	}
	
	public CenmamMeasurementsConst copy()
	{
		// Builds the copy through the public setters, so every column of the copy, null ones
		// included, ends up marked modified and would be written in full by insert.
		CenmamMeasurementsConst newObj = new CenmamMeasurementsConst();
		
		
		if (this.idMeasurementConstNull)
			newObj.setNullIdMeasurementConst();
		else
			newObj.setIdMeasurementConst(this.getIdMeasurementConst());
		if (this.idMeasureNull)
			newObj.setNullIdMeasure();
		else
			newObj.setIdMeasure(this.getIdMeasure());
		if (this.valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(this.getValue());
		if (this.consolidatedNull)
			newObj.setNullConsolidated();
		else
			newObj.setConsolidated(this.getConsolidated());
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.measurementDateTsNull)
			newObj.setNullMeasurementDateTs();
		else
			newObj.setMeasurementDateTs(this.getMeasurementDateTs());
		if (this.desCommentNull)
			newObj.setNullDesComment();
		else
			newObj.setDesComment(this.getDesComment());
		if (this.idCodeNull)
			newObj.setNullIdCode();
		else
			newObj.setIdCode(this.getIdCode());
		
		return newObj;
	}
	
	/**
	 * Called after a load or a successful insert or update, so the next write sends only the
	 * columns changed since then.
	 */
	protected void resetModifiedFlags()
	{
		this.idMeasurementConstModified = false;
		this.idMeasureModified = false;
		this.valueModified = false;
		this.consolidatedModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.measurementDateTsModified = false;
		this.desCommentModified = false;
		this.idCodeModified = false;
		
	}
	
	/**
	 * Used after delete to mark every column for writing again.
	 */
	protected void setModifiedFlags()
	{
		this.idMeasurementConstModified = true;
		this.idMeasureModified = true;
		this.valueModified = true;
		this.consolidatedModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.measurementDateTsModified = true;
		this.desCommentModified = true;
		this.idCodeModified = true;
		
	}
		
	/**
	 * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, leaving every
	 * other column to the table's defaults. For example, with only ID_MEASUREMENT_CONST and VALUE
	 * modified, the column list becomes ID_MEASUREMENT_CONST, VALUE, OPTIMIST_LOCK with values
	 * ?,?,?.
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer( 180 );
		StringBuffer strValues = new StringBuffer( 36 );
		// The separator written before each entry is a space for the first one and a comma
		// afterwards, so neither list starts with a comma.
		char cFirstTime = ' ';
		
		if( this.idMeasurementConstModified )
		{
			strColumns.append( cFirstTime );
			// Column names are wrapped in double quotes here, whereas update writes them unquoted.
			strColumns.append( '"' );
			strColumns.append( "ID_MEASUREMENT_CONST" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.idMeasureModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_MEASURE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.valueModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "VALUE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.consolidatedModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CONSOLIDATED" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.createDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.updateDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.updateProgramModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.updateUserModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.measurementDateTsModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "MEASUREMENT_DATE_TS" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.desCommentModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DES_COMMENT" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( this.idCodeModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_CODE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is always appended last, whatever its modified flag, so the statement
		// always names at least one column.
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';
		
		
		// The size given is only an initial capacity; the buffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer( 49+strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAM_MEASUREMENTS_CONST(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			// Parameters are bound in the same column order used to build the list, and iIndex
			// advances only for included columns. The two sequences must stay in step, or values
			// land in the wrong columns.
			if( this.idMeasurementConstModified )
			{
				if( this.idMeasurementConstNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.idMeasurementConst );
				iIndex++;
			}
			
			if( this.idMeasureModified )
			{
				if( this.idMeasureNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.idMeasure );
				iIndex++;
			}
			
			if( this.valueModified )
			{
				if( this.valueNull )
					ps.setNull( iIndex, Types.DOUBLE );
				else
					ps.setDouble( iIndex, this.value );
				iIndex++;
			}
			
			// A boolean is sent as NUMERIC 1 or 0, and a null flag sends NUMERIC NULL.
			if( this.consolidatedModified )
			{
				if( this.consolidatedNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					if (this.consolidated)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );	
				iIndex++;
			}
			
			// The date is sent as a Timestamp built from the same milliseconds, so any time part
			// the Date holds reaches the database.
			if( this.createDateModified )
			{
				if( this.createDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ));
				iIndex++;
			}
			
			if( this.updateDateModified )
			{
				if( this.updateDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ));
				iIndex++;
			}
			
			if( this.updateProgramModified )
			{
				if( this.updateProgramNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.updateProgram );
				iIndex++;
			}
			
			if( this.updateUserModified )
			{
				if( this.updateUserNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.updateUser );
				iIndex++;
			}
			
			if( this.measurementDateTsModified )
			{
				if( this.measurementDateTsNull )
					ps.setNull( iIndex, Types.TIMESTAMP );
				else
					ps.setTimestamp( iIndex, this.measurementDateTs );
				iIndex++;
			}
			
			if( this.desCommentModified )
			{
				if( this.desCommentNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.desComment );
				iIndex++;
			}
			
			if( this.idCodeModified )
			{
				if( this.idCodeNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.idCode );
				iIndex++;
			}
			
			// The lock is the last placeholder and is always 1 for a new row; the object's own
			// lock is set to match before the statement runs.
			ps.setLong( iIndex, 1 );
			this.setOptimistLock( 1 );
			
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		
		// The flags are cleared only after executeUpdate returns. If it throws, the object keeps
		// its modified flags and already holds lock 1.
		this.resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Writes every column through SQL_INSERT_ALL, sending explicit NULLs for null fields instead
	 * of leaving them to defaults, and ignores the modified flags. The parameters follow that
	 * constant's column order, with OPTIMIST_LOCK twelfth.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if (this.idMeasurementConstNull)
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.idMeasurementConst );
			iIndex++;
			if (this.idMeasureNull)
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.idMeasure );
			iIndex++;
			if (this.valueNull)
				ps.setNull( iIndex, Types.DOUBLE );
			else
				ps.setDouble( iIndex, this.value );
			iIndex++;
			if (this.consolidatedNull)
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setInt( iIndex, this.consolidated?1:0 );
			iIndex++;
			if (this.createDateNull)
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
			iIndex++;
			if (this.updateDateNull)
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.updateProgram );
			iIndex++;
			if (this.updateUserNull)
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.updateUser );
			iIndex++;
			if (this.measurementDateTsNull)
				ps.setNull( iIndex, Types.TIMESTAMP );
			else
				ps.setTimestamp( iIndex, new Timestamp( this.measurementDateTs.getTime() ) );
			iIndex++;
			if (this.desCommentNull)
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.desComment );
			iIndex++;
			if (this.idCodeNull)
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.idCode );
			iIndex++;
			ps.setLong( iIndex, 1 );
			this.setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		
		this.resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Builds the SET clause from the modified columns plus OPTIMIST_LOCK and matches the row on
	 * the key and on the lock value this object currently holds.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 204 );
		char cFirstTime = ' ';
		// Stays false when no column was modified; the method then returns true without touching
		// the database or the lock.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if( this.idMeasurementConstModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_MEASUREMENT_CONST" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.idMeasureModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_MEASURE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.valueModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "VALUE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.consolidatedModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CONSOLIDATED" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.createDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateProgramModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateUserModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.measurementDateTsModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "MEASUREMENT_DATE_TS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.desCommentModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "DES_COMMENT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.idCodeModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_CODE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// The lock column comes last in SET, after the separator left by the previous column.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );
		
		
		if( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 86 +strSet.length() );
			strSentence.append( "UPDATE CENMAM_MEASUREMENTS_CONST SET " );
			strSentence.append( strSet );
			// The key in WHERE is this object's current idMeasurementConst, which is the new value
			// if that field was itself modified.
			strSentence.append( " WHERE ID_MEASUREMENT_CONST=? AND OPTIMIST_LOCK=?" );
			
			PreparedStatement psUpdate = null;
			
			int iIndex = 1;
			
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				
				if( this.idMeasurementConstModified )
				{
					if( this.idMeasurementConstNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, this.idMeasurementConst );
					iIndex++;
				}
				
				if( this.idMeasureModified )
				{
					if( this.idMeasureNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, this.idMeasure );
					iIndex++;
				}
				
				if( this.valueModified )
				{
					if( this.valueNull )
						psUpdate.setNull( iIndex, Types.DOUBLE );
					else
						psUpdate.setDouble( iIndex, this.value );
					iIndex++;
				}
				if( this.consolidatedModified )
				{
					if( this.consolidatedNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						if(this.consolidated)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );	
					iIndex++;
				}
				if( this.createDateModified )
				{
					if( this.createDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
					iIndex++;
				}
				if( this.updateDateModified )
				{
					if( this.updateDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
					iIndex++;
				}
				if( this.updateProgramModified )
				{
					if( this.updateProgramNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, this.updateProgram );
					iIndex++;
				}
				if( this.updateUserModified )
				{
					if( this.updateUserNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, this.updateUser );
					iIndex++;
				}
				if( this.measurementDateTsModified )
				{
					if( this.measurementDateTsNull )
						psUpdate.setNull( iIndex, Types.TIMESTAMP );
					else
						psUpdate.setTimestamp( iIndex, this.measurementDateTs );
					iIndex++;
				}
				if( this.desCommentModified )
				{
					if( this.desCommentNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, this.desComment );
					iIndex++;
				}
				if( this.idCodeModified )
				{
					if( this.idCodeNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, this.idCode );
					iIndex++;
				}
				
				// The next lock value cycles within 1 to 99: 5 becomes 6, 99 becomes 1, and an
				// unset lock of 0 becomes 1.
				if( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
					else
						lNextOptimistLock = 1;
				// After the SET columns, the remaining placeholders are, in order, the new lock,
				// the key and the current lock.
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, this.idMeasurementConst );
				iIndex++;
				psUpdate.setLong( iIndex, this.optimistLock );
				
				// Zero affected rows means no row had this key with this lock, for example because
				// another writer already advanced it. The exception leaves this object's lock and
				// flags unchanged.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASUREMENTS_CONST" );
			}
			finally
			{
				if( psUpdate != null )
					psUpdate.close();
			}
			// The object adopts the new lock only after a successful update, so a following update
			// or delete matches the row just written.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		
		return true;
	}
	/**
	 * Deletes by key and current lock. The lock must be the one last read or written, or zero rows
	 * match and GcgcCorruptedRegisterException is thrown.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, this.idMeasurementConst );
			iIndex++;
			ps.setLong( iIndex, this.optimistLock );
		
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASUREMENTS_CONST" );
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// After a delete, every column is marked modified, so insert on the same object would
		// write all of them again.
		setModifiedFlags();

		return true;
	}
	
	/**
	 * Returns null when no row has the key; otherwise returns an object loaded by loadResultSet
	 * with all modified flags cleared.
	 */
	public static CenmamMeasurementsConst read( Connection _connection, long _idMeasurementConst ) throws SQLException
	{
		CenmamMeasurementsConst refCenmamMeasurementsConst = new CenmamMeasurementsConst();
		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
			ps = _connection.prepareStatement( SQL_READ );
			ps.setLong( iIndex, _idMeasurementConst );
			iIndex++;

			ResultSet rs = ps.executeQuery();

			// Only the first row is loaded; any further rows are not read.
			if( rs.next() )
				refCenmamMeasurementsConst.loadResultSet( rs );
			else
				refCenmamMeasurementsConst = null;
			
			// Closing the PreparedStatement also closes the ResultSet it produced.
			ps.close();

		return refCenmamMeasurementsConst;
	}
	/**
	 * Reads the current row by column name, then clears every modified flag, so the loaded object
	 * counts as unchanged and an immediate update sends nothing.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		this.idMeasurementConst = _rs.getLong( "ID_MEASUREMENT_CONST" );
		// wasNull reports on the most recent getter call, so each null flag must be read right
		// after its own column and before the next get.
		this.idMeasurementConstNull = _rs.wasNull();
		this.idMeasure = _rs.getLong( "ID_MEASURE" );
		this.idMeasureNull = _rs.wasNull();
		this.value = _rs.getDouble( "VALUE" );
		this.valueNull = _rs.wasNull();
		// getBoolean turns the stored 1 or 0 back into true or false.
		this.consolidated = _rs.getBoolean( "CONSOLIDATED" );
		this.consolidatedNull = _rs.wasNull();
		// CREATE_DATE is tested with getDate but read with getTimestamp, keeping the time of day
		// inside the java.sql.Date. The following wasNull then applies to whichever getter ran
		// last in the branch taken.
		if( _rs.getDate( "CREATE_DATE" ) != null )
			this.createDate = new Date( _rs.getTimestamp( "CREATE_DATE" ).getTime() );
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if( _rs.getDate( "UPDATE_DATE" ) != null )
			this.updateDate = new Date( _rs.getTimestamp( "UPDATE_DATE" ).getTime() );
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString( "UPDATE_USER" );
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		this.optimistLockNull = _rs.wasNull();
		// The timestamp is read whole, so its full precision is kept in the field.
		if( _rs.getTimestamp( "MEASUREMENT_DATE_TS" ) != null )
			this.measurementDateTs = _rs.getTimestamp( "MEASUREMENT_DATE_TS" );
		else
			this.measurementDateTs = null;
		this.measurementDateTsNull = _rs.wasNull();
		this.desComment = _rs.getString( "DES_COMMENT" );
		this.desCommentNull = _rs.wasNull();
		this.idCode = _rs.getLong( "ID_CODE" );
		this.idCodeNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	
	/**
	 * Appends the WHERE and ORDER BY text exactly as given, skipping each one when it is null or
	 * blank, and loads every row into a Vector before closing the statement.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_MEASUREMENTS_CONST ";
		// For example, a where of ID_MEASURE=7 and a sort of VALUE produce SELECT * FROM
		// CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE=7 ORDER BY VALUE, with extra spaces around
		// each part.
		if( (_where != null) && (_where.trim().length() > 0) )
			query+= "WHERE " + _where + " ";
		if( (_sort != null) && (_sort.trim().length() > 0) )
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		
		// An empty result gives an empty Vector, never null.
		Vector myCenmamMeasurementsConstes = new Vector();
		while( ls_rs.next() )
		{
			CenmamMeasurementsConst myCenmamMeasurementsConst = new CenmamMeasurementsConst();
			myCenmamMeasurementsConst.loadResultSet( ls_rs );
			myCenmamMeasurementsConstes.addElement( myCenmamMeasurementsConst );
		}
		ls_rs.close();
		myStatement.close();
		
		return myCenmamMeasurementsConstes;
		
	}
	/**
	 * Uses the same query text as search, but SQLIterator loads rows one at a time. The Statement
	 * and ResultSet stay open, and the caller must call close on the returned iterator to release
	 * both.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_MEASUREMENTS_CONST ";
		if( (_where != null) && (_where.trim().length() > 0) )
			query+= "WHERE " + _where + " ";
		if( (_sort != null) && (_sort.trim().length() > 0) )
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		
		ISQLIterator itCenmamMeasurementsConstes = new SQLIterator( ls_rs );
		
		return itCenmamMeasurementsConstes;
	}
	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked; a filter
	 * matching nothing gives 0.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASUREMENTS_CONST ";
		if( (_where != null) && (_where.trim().length() > 0) )
			query+= "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	/**
	 * _columnName is placed into the SQL as text. SUM over no matching rows is SQL NULL, which
	 * getDouble returns as 0.0, so an empty match and a real zero sum look alike.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_MEASUREMENTS_CONST ";
		if( (_where != null) && (_where.trim().length() > 0) )
			query+= "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	/**
	 * Runs the aggregate named by _function on the column and normalizes the result: a BigDecimal
	 * becomes a Double, a Timestamp becomes a java.sql.Date with the same milliseconds, and other
	 * types come back as the driver gives them. The result is null when there is no row or the
	 * aggregate is SQL NULL, as MAX over no rows is.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_MEASUREMENTS_CONST ";
		if( (_where != null) && (_where.trim().length() > 0) )
			query+= "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			}
			else if( obj_result instanceof Timestamp )
			{
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	/**
	 * Returns an Object whose type depends on the column; see functionByCriteria for the
	 * conversions.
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
	 * Draws the next value of the sequence CENMAM_SEQ_MEASUREMENTS_CONST from the default
	 * generator, passing this class name, and stores it through setIdMeasurementConst so insert
	 * will write it.
	 */
	public void newId( Connection _connection ) throws SQLException
	{
		this.setIdMeasurementConst( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAM_SEQ_MEASUREMENTS_CONST", this.getClass().getName(), _connection )  );
	}
	
	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
	 * the call throws.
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
			if ( conn != null )
				refPool.freeConnection( conn );
		}
	}

	/**
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row that next() has
	 * not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			// The first row is fetched in the constructor, so for an empty result hasNext is false
			// from the start.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{	
			return ne;
		}
		
		public Object next() throws SQLException
		{
			// Loads the current row, then advances the cursor; calling next after the last row
			// throws NoSuchElementException.
			if (hasNext())
			{
				CenmamMeasurementsConst myCenmamMeasurementsConst = new CenmamMeasurementsConst();
				myCenmamMeasurementsConst.loadResultSet( rs );
				ne = rs.next();
				return myCenmamMeasurementsConst;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		
		
		public void close() throws SQLException
		{
			// Closes the Statement that produced the ResultSet and then the ResultSet itself;
			// searchIterator leaves releasing both to this method.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
	
}
