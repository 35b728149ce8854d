/*
 * Maps rows of table CENBDT_PIAF_REL_ELEMENTOS to objects and runs insert, update, delete and
 * query statements over a JDBC Connection supplied by the caller. Each column is held as a value
 * plus a null flag and a modified flag. Setters raise both flags, while loading a row or a
 * successful insert or update clears the modified flags, so insert and update send only the
 * columns changed since then. OPTIMIST_LOCK works as a row version: inserts write 1, and update
 * and delete match the lock held in the object, so a row must be read or inserted through this
 * class before it is changed or removed. Static helpers build SELECT, COUNT, SUM, MAX and MIN
 * queries from raw WHERE text, and searchIterator streams rows through the nested SQLIterator.
 */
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

/**
 * One instance stands for one row. A new object starts with every null flag true and every
 * modified flag false, so insert on an untouched object writes only OPTIMIST_LOCK.
 */
public class CenbdtPiafRelElementos {
	
	/**
	 * Used by insertAll, which binds its eight placeholders in exactly this column order.
	 * Reordering the columns here means reordering the binds there too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PIAF_REL_ELEMENTOS"
		+"(ID_PIAF_REL_ELEM,INSTALACION_PIAF,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK)"
		+" VALUES(?,?,?,?,?,?,?,?)";
	
	/**
	 * Key first, then lock. A row whose lock changed after this object last read or wrote it
	 * matches nothing, and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_PIAF_REL_ELEMENTOS WHERE ID_PIAF_REL_ELEM=? AND OPTIMIST_LOCK=?";
	
	/**
	 * Looks up a row by its key only. The lock is not checked on read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_PIAF_REL_ELEMENTOS WHERE ID_PIAF_REL_ELEM=?";

    /**
     * Each column uses three fields: the value, a Null flag that says the column is SQL NULL
     * (primitive columns then hold 0), and a Modified flag that tells insert and update to include
     * the column.
     */
    private long idPiafRelElem;
    private boolean idPiafRelElemNull = true;
    private boolean idPiafRelElemModified = false; 

    private String instalacionPiaf;
    private boolean instalacionPiafNull = true;
    private boolean instalacionPiafModified = false; 

    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false; 

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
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

    public long getIdPiafRelElem() {
        return idPiafRelElem;
    }

    /**
     * Any value, including 0, counts as non-null and is marked for the next insert or update.
     */
    public void setIdPiafRelElem( long _idPiafRelElem ){
        idPiafRelElem = _idPiafRelElem;
        idPiafRelElemModified = true;
        idPiafRelElemNull = false;
    }

    /**
     * 0 is only a placeholder. The null flag, not the value, makes insert and update bind SQL
     * NULL.
     */
    public void setNullIdPiafRelElem(){
        idPiafRelElem = 0;
        idPiafRelElemModified = true;
        idPiafRelElemNull = true;
    }

	/**
	 * Adds up ID_PIAF_REL_ELEM over the rows matching the raw WHERE text, through sumByCriteria.
	 */
	public static double sumIdPiafRelElem( Connection _connection, String _where ) throws SQLException {
    	return sumByCriteria( _connection, _where, "ID_PIAF_REL_ELEM" );
	}

    public boolean isNullIdPiafRelElem() {
    	return idPiafRelElemNull;
    }
    
    /**
     * Both a Java null and the literal text "null" come back as "", so the result cannot show
     * whether the column is SQL NULL. Use isNullInstalacionPiaf for that.
     */
    public String getInstalacionPiaf() {
    	String toReturn;
		if( instalacionPiaf == null )
			toReturn = "";
		else if( instalacionPiaf.equals( "null" ) )
			toReturn = "";
		else
			toReturn = instalacionPiaf;
        return toReturn;
    }

    public void setInstalacionPiaf( String _instalacionPiaf ){
        instalacionPiaf = _instalacionPiaf;
        instalacionPiafModified = true;
        // A null argument has the same effect as setNullInstalacionPiaf: SQL NULL is written on
        // the next insert or update.
        instalacionPiafNull = ( instalacionPiaf == null );
    }

    public void setNullInstalacionPiaf(){
        instalacionPiaf = null;
        instalacionPiafModified = true;
        instalacionPiafNull = true;
    }

    public boolean isNullInstalacionPiaf() {
    	return instalacionPiafNull;
    }
    
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }

    public void setIdSecuencialElementos( long _idSecuencialElementos ){
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    public void setNullIdSecuencialElementos(){
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

	public static double sumIdSecuencialElementos( Connection _connection, String _where ) throws SQLException {
    	return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS" );
	}

    public boolean isNullIdSecuencialElementos() {
    	return idSecuencialElementosNull;
    }

    public Date getCreateDate() {
    	return createDate;
    }

    public void setCreateDate( Date _createDate ){
        // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, not the argument
        // itself. The null flag follows that returned value.
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    /**
     * Stores the argument as given, without passing it through the helper used by setCreateDate.
     */
    public void setCreateDateExtended( Date _createDate ){
        createDate = _createDate;
        createDateModified = true;
        createDateNull = ( createDate == null );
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

    public void setUpdateDate( Date _updateDate ){
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    public void setUpdateDateExtended( Date _updateDate ){
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    public void setNullUpdateDate(){
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
    	return updateDateNull;
    }

    /**
     * Same mapping as getInstalacionPiaf: null and the text "null" both become "".
     */
    public String getUpdateProgram() {
		String toReturn;
		if( updateProgram == null )
			toReturn = "";
		else if( updateProgram.equals( "null" ) )
			toReturn = "";
		else
			toReturn = updateProgram;
	    return toReturn;
	}

    public void setUpdateProgram( String _updateProgram ){
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = ( updateProgram == null );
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
		String toReturn;
		if( updateUser == null )
			toReturn = "";
		else if( updateUser.equals( "null" ) )
			toReturn = "";
		else
			toReturn = updateUser;
	    return toReturn;
	}

    public void setUpdateUser( String _updateUser ){
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = ( updateUser == null );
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

    /**
     * update and delete put this value into their WHERE clause. Setting it by hand changes which
     * row version they expect to find.
     */
    public void setOptimistLock( long _optimistLock ){
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock(){
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
    	return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

    public boolean isNullOptimistLock() {
    	return optimistLockNull;
    }

	/**
	 * Each column goes through a setter, so every column of the copy is flagged modified whatever
	 * the source flags were. String columns are read through the getters, so a stored text "null"
	 * becomes "". Dates pass through setCreateDate and setUpdateDate, not the Extended setters.
	 */
	public CenbdtPiafRelElementos copy(){
		CenbdtPiafRelElementos newObj = new CenbdtPiafRelElementos();

		if( idPiafRelElemNull )
			newObj.setNullIdPiafRelElem();
		else
			newObj.setIdPiafRelElem( this.getIdPiafRelElem() );
		if( instalacionPiafNull )
			newObj.setNullInstalacionPiaf();
		else
			newObj.setInstalacionPiaf( this.getInstalacionPiaf() );
		if( idSecuencialElementosNull )
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos( this.getIdSecuencialElementos() );
		if( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );
		if( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );
		if( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );
		if( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );
		if( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );

		return newObj;
	}

    /**
     * Called after a row is loaded and after a successful insert or update, so the next write
     * sends only the changes made after it.
     */
    protected void resetModifiedFlags() {
		idPiafRelElemModified = false;
		instalacionPiafModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
    }
    
	/**
	 * Used after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idPiafRelElemModified = true;
		instalacionPiafModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds the column list and the placeholder list from the modified flags in a fixed order,
	 * then binds values under the same checks and in the same order. The two passes must stay in
	 * step or values land in the wrong columns.
	 */
	public boolean insert( Connection _connection ) throws SQLException {
		int iIndex = 1;

		StringBuffer strColumns = new StringBuffer( 139 );
		StringBuffer strValues = new StringBuffer( 24 );

		// cFirstTime is a space before the first item and a comma before every later one. Example:
		// with only instalacionPiaf modified, the columns become '
		// "INSTALACION_PIAF","OPTIMIST_LOCK"' and the values ' ?,?'.
		char cFirstTime = ' ';
		if( idPiafRelElemModified ){
			strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append( "ID_PIAF_REL_ELEM" ); strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( instalacionPiafModified ){
			strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append( "INSTALACION_PIAF" ); strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( idSecuencialElementosModified ){
			strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append( "ID_SECUENCIAL_ELEMENTOS" ); strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( createDateModified ) {
			strColumns.append(cFirstTime); strColumns.append( '"' ); strColumns.append("CREATE_DATE"); strColumns.append( '"' );
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateDateModified ){
			strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append( "UPDATE_DATE" ); strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if( updateProgramModified ) {
			strColumns.append(cFirstTime); strColumns.append( '"' ); strColumns.append("UPDATE_PROGRAM"); strColumns.append( '"' );
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( updateUserModified ) {
			strColumns.append(cFirstTime); strColumns.append( '"' ); strColumns.append("UPDATE_USER"); strColumns.append( '"' );
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flag says, because every insert writes lock 1.
		strColumns.append( cFirstTime ); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append( cFirstTime );
		strValues.append('?');
		cFirstTime = ',';

		// The size is only a starting capacity. The buffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer( 49 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENBDT_PIAF_REL_ELEMENTOS(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		PreparedStatement ps = null;
		try{
			ps = _connection.prepareStatement( strSentence.toString() );
			
			// iIndex counts placeholders. It advances only for columns included above, so it
			// matches the position of each '?'.
			if( idPiafRelElemModified ) {
				if( idPiafRelElemNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idPiafRelElem );
				iIndex++;
			}
			if( instalacionPiafModified ) {
				if( instalacionPiafNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, instalacionPiaf );
				iIndex++;
			}
			if( idSecuencialElementosModified ) {
				if( idSecuencialElementosNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, idSecuencialElementos );
				iIndex++;
			}
			// Dates are bound as a Timestamp built from getTime, so the bind carries every
			// millisecond held in the stored value.
			if( createDateModified ) {
				if( createDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
				iIndex++;
			}
			if( updateDateModified ) {
				if( updateDateNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
				iIndex++;
			}
			if( updateProgramModified ) {
				if( updateProgramNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateProgram );
				iIndex++;
			}
			if( updateUserModified ) {
				if( updateUserNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, updateUser );
				iIndex++;
			}
			// The row gets lock 1, and the object takes the same value so a later update or delete
			// matches the new row.
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}finally{
			if( ps != null ) ps.close();
		}

		// Reached only when executeUpdate did not throw. On an exception the finally block closes
		// the statement and the flags stay set.
		resetModifiedFlags();

		// Always true. Failures surface as SQLException instead.
		return true;
	}

	/**
	 * Writes all eight columns whatever the modified flags say. Columns whose null flag is set get
	 * SQL NULL.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException {
		int iIndex = 1;
		
		PreparedStatement ps = null;
		try{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if( idPiafRelElemNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idPiafRelElem );
			iIndex++;
			if( instalacionPiafNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, instalacionPiaf );
			iIndex++;
			if( idSecuencialElementosNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, idSecuencialElementos );
			iIndex++;
			if( createDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
			iIndex++;
			if( updateDateNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
			iIndex++;
			if( updateProgramNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateProgram );
			iIndex++;
			if( updateUserNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, updateUser );
			iIndex++;
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			
			ps.executeUpdate();
		}finally{
			if( ps != null ) ps.close();
		}

		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Sends a SET list of the modified columns plus a new OPTIMIST_LOCK, and matches the key and
	 * the current lock in WHERE. If no data column is modified, nothing runs and it returns true.
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(155);
		// Set only by data columns. OPTIMIST_LOCK alone never makes an update run.
		boolean hasColumnToUpdate = false;
		String strLockCriteria = " WHERE ID_PIAF_REL_ELEM=? AND OPTIMIST_LOCK=?";

		char cFirstTime = ' ';
		if( idPiafRelElemModified ){
			strSet.append(cFirstTime); strSet.append("ID_PIAF_REL_ELEM"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( instalacionPiafModified ){
			strSet.append(cFirstTime); strSet.append("INSTALACION_PIAF"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( idSecuencialElementosModified ){
			strSet.append(cFirstTime); strSet.append("ID_SECUENCIAL_ELEMENTOS"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( createDateModified ){
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( updateDateModified ){
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( updateProgramModified ){
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		if( updateUserModified ){
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ','; hasColumnToUpdate = true;
		}
		// The lock is always in the SET list, even though its flag is ignored here.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		// Only an initial value. It is replaced inside the try block before it is used.
		long lNextOptimistLock = 1;
		
		if( hasColumnToUpdate ){
			StringBuffer strSentence = new StringBuffer( 82 + strSet.length() );
			strSentence.append( "UPDATE CENBDT_PIAF_REL_ELEMENTOS SET " );
			strSentence.append( strSet );
			strSentence.append( strLockCriteria );
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				
				if( idPiafRelElemModified ) {
					if( idPiafRelElemNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idPiafRelElem );
					iIndex++;
				}
				if( instalacionPiafModified ) {
					if( instalacionPiafNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, instalacionPiaf );
					iIndex++;
				}
				if( idSecuencialElementosModified ) {
					if( idSecuencialElementosNull )
						psUpdate.setNull( iIndex, Types.NUMERIC );
					else
						psUpdate.setLong( iIndex, idSecuencialElementos );
					iIndex++;
				}
				if( createDateModified ) {
					if( createDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
					iIndex++;
				}
				if( updateDateModified ) {
					if( updateDateNull )
						psUpdate.setNull( iIndex, Types.DATE );
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
					iIndex++;
				}
				if( updateProgramModified ) {
					if( updateProgramNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateProgram );
					iIndex++;
				}
				if( updateUserModified ) {
					if( updateUserNull )
						psUpdate.setNull( iIndex, Types.VARCHAR );
					else
						psUpdate.setString( iIndex, updateUser );
					iIndex++;
				}
				
				// The lock counts from 1 to 99 and then starts again. For example 5 becomes 6, 99
				// becomes 1, and a fresh 0 becomes 1.
				if( optimistLock >= 99 )
					lNextOptimistLock = 1;
				else
					lNextOptimistLock = optimistLock + 1;
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				
				// The two WHERE placeholders come after all SET values: first the key, then the
				// lock the object held before this update.
				psUpdate.setLong( iIndex, idPiafRelElem );
				iIndex++;
				
				psUpdate.setLong( iIndex, optimistLock );

				// Zero rows means no row has this key and lock, for example because another writer
				// advanced the lock. The object's lock and flags are then left as they were.
				if( psUpdate.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PIAF_REL_ELEMENTOS" );
			}finally{
				if( psUpdate != null ) psUpdate.close();
			}

			// The object takes the new lock only after the row changed, so the next update or
			// delete matches it.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}

		return true;
	}
	
	/**
	 * Removes the row only if both the key and the lock still match. Zero rows throws, and the
	 * flags are then left unchanged.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try{
			ps = _connection.prepareStatement( SQL_DELETE );
			
			ps.setLong( iIndex, idPiafRelElem );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
		
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PIAF_REL_ELEMENTOS" );		
		}
		finally{
			if( ps != null )
				ps.close();
		}
		
		// Marks every column modified so the object can be inserted again in full.
		setModifiedFlags();
		
		return true;
	}
    
    /**
     * Returns null when no row has the key. Otherwise it returns a loaded object with no pending
     * changes.
     */
    public static CenbdtPiafRelElementos read( Connection _connection, long _idPiafRelElem ) throws SQLException {
    	CenbdtPiafRelElementos refCenbdtPiafRelElementos = new CenbdtPiafRelElementos();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement( SQL_READ );        
        
        ps.setLong( iIndex, _idPiafRelElem );
        iIndex++;
		
        ResultSet rs = ps.executeQuery();

        // The key identifies one row, so only the first row is loaded.
        if( rs.next() )
            refCenbdtPiafRelElementos.loadResultSet(rs);
        else
            refCenbdtPiafRelElementos = null;
            
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        
        return refCenbdtPiafRelElementos;
    }

	/**
	 * Reads the current row by column name. Each null flag comes from wasNull right after that
	 * column's get, so the get and the wasNull call must stay paired.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idPiafRelElem = _rs.getLong("ID_PIAF_REL_ELEM");
		idPiafRelElemNull = _rs.wasNull();
		instalacionPiaf = _rs.getString("INSTALACION_PIAF");
		instalacionPiafNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		// When the value is present, getDate runs twice. wasNull reports on the latest call, which
		// read the same column. The value is copied into a new java.sql.Date with the same
		// milliseconds.
		if( _rs.getDate("CREATE_DATE") != null )
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate = null;
		createDateNull = _rs.wasNull();
 		if( _rs.getDate("UPDATE_DATE") != null )
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		// A freshly loaded object has nothing pending, so an update right after it would send
		// nothing.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL text as given, so they must be valid SQL fragments.
	 * A null or blank argument leaves its clause out. Returns one loaded object per row in result
	 * order, or an empty Vector when nothing matches.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENBDT_PIAF_REL_ELEMENTOS ";
		
		if( _where != null )
			if( _where.trim().length() > 0 )
				query = query + "WHERE " + _where + " ";
		
		if( _sort != null )
			if( _sort.trim().length() > 0 )
				query = query + " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPiafRelElementoses = new Vector();
		CenbdtPiafRelElementos myCenbdtPiafRelElementos;
		
		while( ls_rs.next() ){
			myCenbdtPiafRelElementos = new CenbdtPiafRelElementos();
			myCenbdtPiafRelElementos.loadResultSet(ls_rs);
			myCenbdtPiafRelElementoses.addElement(myCenbdtPiafRelElementos);
		}
		
		ls_rs.close();
		myStatement.close();
		
		return myCenbdtPiafRelElementoses;
	}

	/**
	 * The statement and result set stay open after this returns. The caller must call close on the
	 * iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PIAF_REL_ELEMENTOS ";
		
		if( _where != null )
			if( _where.trim().length() > 0 )
				query = query + "WHERE " + _where + " ";
		
		if( _sort != null )
			if( _sort.trim().length() > 0 )
				query = query + " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtPiafRelElementoses = new SQLIterator( ls_rs );
		
		return itCenbdtPiafRelElementoses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the result of next is not checked.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
			String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PIAF_REL_ELEMENTOS ";
			long ll_recordCount;
		
			if( _where != null )
				if( _where.trim().length() > 0 )
					query = query + "WHERE " + _where + " ";
			
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);

			ls_rs.next();
			
			ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
			
			ls_rs.close();
			myStatement.close();
			
			return ll_recordCount;
	}

	/**
	 * SUM yields one row even when nothing matches. That result is SQL NULL, which getDouble
	 * returns as 0.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		// _columnName is pasted into the SQL text. The callers in this class pass fixed column
		// names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PIAF_REL_ELEMENTOS ";
		double ld_sumatory;
		
		if( _where != null )
			if( _where.trim().length() > 0 )
				query = query + "WHERE " + _where + " ";
			
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
			
		ld_sumatory = ls_rs.getDouble( "SUMATORY" );
			
		ls_rs.close();
		myStatement.close();
			
		return ld_sumatory;
	}

	/**
	 * Runs _function over one column and returns the value as an Object. BigDecimal becomes
	 * Double, Timestamp becomes java.sql.Date, and other types are returned as the driver gives
	 * them. Returns null when no row comes back, or when the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PIAF_REL_ELEMENTOS ";
		Object obj_result;
		
		if( _where != null )
			if( _where.trim().length() > 0 )
				query = query + "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		
		if( ls_rs.next() ){
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
			else if( obj_result instanceof Timestamp )
				obj_result = new Date( ((Timestamp) obj_result).getTime() );
		}
			
		ls_rs.close();
		myStatement.close();
			
		return obj_result;
	}

	/**
	 * The column name comes from the caller and is pasted into the SQL text, just like _where.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {	
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_PIAF_REL_ELEMENTOS from the default generator,
	 * passing this class's name, and sets it as the key. This marks the key modified, so call it
	 * before insert.
	 */
	public void newId( Connection _connection ) throws SQLException {
		setIdPiafRelElem( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENBDT_SEQ_PIAF_REL_ELEMENTOS", this.getClass().getName(), _connection ) );
	}
	
	/**
	 * Borrows a connection from the shared Pool and gives it back in finally, even if fetching the
	 * sequence fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}

	/**
	 * Reads one row ahead. The constructor moves to the first row and next loads the current row
	 * before advancing, so hasNext only reports the cached result.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne; //Is there a next element?
	
		public SQLIterator( ResultSet _rs ) throws SQLException {
			rs = _rs;
			ne = rs.next();
		} // constructor
	
		public boolean hasNext() throws SQLException {
			return ne;
		} // hasNext
	
		/**
		 * Throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws SQLException {
			if( hasNext() ){
				CenbdtPiafRelElementos myCenbdtPiafRelElementos = new CenbdtPiafRelElementos();
				myCenbdtPiafRelElementos.loadResultSet( rs );
	
				ne = rs.next();
	
				return myCenbdtPiafRelElementos;
			}else
				throw new NoSuchElementException();
		} // next
	
		/**
		 * Closes the statement that produced the rows, then the result set itself.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

} // Class
