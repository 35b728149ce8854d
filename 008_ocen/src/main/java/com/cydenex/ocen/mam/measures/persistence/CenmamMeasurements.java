/*
 * Maps one row of the CENMAM_MEASUREMENTS table to an object and moves it between that object and
 * a JDBC connection. Each of the sixteen columns is held as a value, a null flag and a modified
 * flag. Setters mark a column modified. insert and update build their SQL from only the modified
 * columns, bind values in the same order, then clear the flags; insertAll writes every column.
 * OPTIMIST_LOCK is written by every insert and update and checked by update and delete, which
 * throw GcgcCorruptedRegisterException when no row matches. Static helpers read by key, list or
 * iterate rows for a caller-written condition, and count, sum or take MAX/MIN, all loading rows
 * through loadResultSet.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every column null and unmodified. insert on it therefore writes only
 * OPTIMIST_LOCK, while insertAll writes NULL to the other fifteen columns and 1 to the lock.
 */
public class CenmamMeasurements {
    
    /**
     * The column order here fixes the bind order in insertAll: sixteen placeholders filled from
     * idMeasurement through idCode, in this same sequence, ending with the lock value 1.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASUREMENTS(ID_MEASUREMENT,ID_MEASURE_BDM,VALUE,CORRECTED_VALUE,MAXIMUN_VALUE,MINIMUM_VALUE,SAMPLES,CONSOLIDATED,DES_COMMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,MEASUREMENT_DATE_TS,ID_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";    
    /**
     * Deletes only when both the key and the lock still match. A row whose lock has moved on since
     * this object read it gives zero rows, and delete turns that into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT=? AND OPTIMIST_LOCK=?";
    /**
     * Fetches by key. loadResultSet reads columns by name, so the column order returned by SELECT
     * * does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT=?";
    
    
    /**
     * Each column uses three fields: the value, a Null flag that decides whether SQL NULL is
     * bound, and a Modified flag that decides whether insert and update include the column at all.
     * Null starts true and Modified false, so a column never touched is left out of insert and
     * update and written as NULL by insertAll.
     */
    private long idMeasurement;
    private boolean idMeasurementNull = true;
    private boolean idMeasurementModified = false;
    
    private long idMeasureBdm;
    private boolean idMeasureBdmNull = true;
    private boolean idMeasureBdmModified = false;
    
    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
    
    private double correctedValue;
    private boolean correctedValueNull = true;
    private boolean correctedValueModified = false;
    
    private double maximunValue;
    private boolean maximunValueNull = true;
    private boolean maximunValueModified = false;
    
    private double minimumValue;
    private boolean minimumValueNull = true;
    private boolean minimumValueModified = false;
    
    private long samples;
    private boolean samplesNull = true;
    private boolean samplesModified = false;
    
    private boolean consolidated;
    private boolean consolidatedNull = true;
    private boolean consolidatedModified = false;
    
    private String desComment;
    private boolean desCommentNull = true;
    private boolean desCommentModified = false;
    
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
    
    private Timestamp measurementDateTs;
    private boolean measurementDateTsNull = true;
    private boolean measurementDateTsModified = false;
    
    private long idCode;
    private boolean idCodeNull = true;
    private boolean idCodeModified = false;
    
    public long getIdMeasurement() {
        return idMeasurement;
    }
    
    /**
     * Setting a value clears the Null flag and marks the column modified. The key held here is
     * also what update and delete put in their WHERE clause, so it must hold the stored row's key
     * when either is called.
     */
    public void setIdMeasurement( long _idMeasurement ) {
        this.idMeasurement = _idMeasurement;
        this.idMeasurementModified = true;
        this.idMeasurementNull = false;
    }
    
    /**
     * Null setters reset the primitive to 0, so the getter returns 0 while isNull reports true.
     * The column is still marked modified, so insert and update send an explicit NULL for it.
     */
    public void setNullIdMeasurement() {
        this.idMeasurement = 0L;
        this.idMeasurementModified = true;
        this.idMeasurementNull = true;
    }
    
    /**
     * Each sum helper passes a fixed column name to sumByCriteria. _where is condition text
     * without the WHERE keyword; a null or blank value sums over the whole table.
     */
    public static double sumIdMeasurement( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_MEASUREMENT" );
    }
    
    public boolean isNullIdMeasurement() {
        return this.idMeasurementNull;
    }
    
    public long getIdMeasureBdm() {
        return idMeasureBdm;
    }
    
    public void setIdMeasureBdm( long _idMeasureBdm ) {
        this.idMeasureBdm = _idMeasureBdm;
        this.idMeasureBdmModified = true;
        this.idMeasureBdmNull = false;
    }
    
    public void setNullIdMeasureBdm() {
        this.idMeasureBdm = 0L;
        this.idMeasureBdmModified = true;
        this.idMeasureBdmNull = true;
    }
    
    public static double sumIdMeasureBdm( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_MEASURE_BDM" );
    }
    
    public boolean isNullIdMeasureBdm() {
        return this.idMeasureBdmNull;
    }
    
    public double getValue() {
        return value;
    }
    
    public void setValue( double _value ) {
        this.value = _value;
        this.valueModified = true;
        this.valueNull = false;
    }
    
    public void setNullValue() {
        this.value = 0.0;
        this.valueModified = true;
        this.valueNull = true;
    }
    
    public static double sumValue( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "VALUE" );
    }
    
    public boolean isNullValue() {
        return this.valueNull;
    }
    
    public double getCorrectedValue() {
        return correctedValue;
    }
    
    public void setCorrectedValue( double _correctedValue ) {
        this.correctedValue = _correctedValue;
        this.correctedValueModified = true;
        this.correctedValueNull = false;
    }
    
    public void setNullCorrectedValue() {
        this.correctedValue = 0.0;
        this.correctedValueModified = true;
        this.correctedValueNull = true;
    }
    
    public static double sumCorrectedValue( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "CORRECTED_VALUE" );
    }
    
    public boolean isNullCorrectedValue() {
        return this.correctedValueNull;
    }
    
    public double getMaximunValue() {
        return maximunValue;
    }
    
    public void setMaximunValue( double _maximunValue ) {
        this.maximunValue = _maximunValue;
        this.maximunValueModified = true;
        this.maximunValueNull = false;
    }
    
    public void setNullMaximunValue() {
        this.maximunValue = 0.0;
        this.maximunValueModified = true;
        this.maximunValueNull = true;
    }
    
    public static double sumMaximunValue( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "MAXIMUN_VALUE" );
    }
    
    public boolean isNullMaximunValue() {
        return this.maximunValueNull;
    }
    
    public double getMinimumValue() {
        return minimumValue;
    }
    
    public void setMinimumValue( double _minimumValue ) {
        this.minimumValue = _minimumValue;
        this.minimumValueModified = true;
        this.minimumValueNull = false;
    }
    
    public void setNullMinimumValue() {
        this.minimumValue = 0.0;
        this.minimumValueModified = true;
        this.minimumValueNull = true;
    }
    
    public static double sumMinimumValue( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "MINIMUM_VALUE" );
    }
    
    public boolean isNullMinimumValue() {
        return this.minimumValueNull;
    }
    
    public long getSamples() {
        return samples;
    }
    
    public void setSamples( long _samples ) {
        this.samples = _samples;
        this.samplesModified = true;
        this.samplesNull = false;
    }
    
    public void setNullSamples() {
        this.samples = 0L;
        this.samplesModified = true;
        this.samplesNull = true;
    }
    
    public static double sumSamples( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "SAMPLES" );
    }
    
    public boolean isNullSamples() {
        return this.samplesNull;
    }
    
    public boolean getConsolidated() {
        return consolidated;
    }
    
    public void setConsolidated( boolean _consolidated ) {
        this.consolidated = _consolidated;
        this.consolidatedModified = true;
        this.consolidatedNull = false;
    }
    
    public void setNullConsolidated() {
        this.consolidated = false;
        this.consolidatedModified = true;
        this.consolidatedNull = true;
    }
    
    /**
     * The insert and update paths store consolidated as 1 or 0. For rows written that way the sum
     * equals the number of rows marked true; for example three rows stored as 1, 0 and 1 sum to
     * 2.0.
     */
    public static double sumConsolidated( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "CONSOLIDATED" );
    }
    
    public boolean isNullConsolidated() {
        return this.consolidatedNull;
    }
    
    /**
     * Returns an empty string both for a null field and for the literal text "null", so this
     * getter alone cannot tell those from an empty comment. isNullDesComment reads the flag
     * instead.
     */
    public String getDesComment() {
        if ( this.desComment == null )
            return "";
        if ( this.desComment.equals( "null" ) )
            return "";
        return this.desComment;
    }
    
    /**
     * Unlike the numeric setters, the null flag is derived from the argument, so
     * setDesComment(null) has the same effect as setNullDesComment.
     */
    public void setDesComment( String _desComment ) {
        this.desComment = _desComment;
        this.desCommentModified = true;
        this.desCommentNull = ( this.desComment == null );
    }
    
    public void setNullDesComment() {
        this.desComment = null;
        this.desCommentModified = true;
        this.desCommentNull = true;
    }
    
    public boolean isNullDesComment() {
        return this.desCommentNull;
    }
    
    public Date getCreateDate() {
        return createDate;
    }    
    
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
     * derives the null flag from that result. setCreateDateExtended stores the argument as given.
     * The update date uses the same pair of setters.
     */
    public void setCreateDate( Date _createDate ) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        this.createDateModified = true;
        this.createDateNull = ( this.createDate == null );
    }
    
    public void setCreateDateExtended( Date _createDate ) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = ( this.createDate == null );
    }
    
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }
    
    public Date getUpdateDate() {
        return updateDate;
    }    
    
    public void setUpdateDate( Date _updateDate ) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        this.updateDateModified = true;
        this.updateDateNull = ( this.updateDate == null );
    }
    
    public void setUpdateDateExtended( Date _updateDate ) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = ( this.updateDate == null );
    }
    
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }
    
    /**
     * Same reading as getDesComment: a null field or the text "null" both come back as an empty
     * string.
     */
    public String getUpdateProgram() {
        if ( this.updateProgram == null )
            return "";
        if ( this.updateProgram.equals( "null" ) )
            return "";
        return this.updateProgram;
    }
    
    public void setUpdateProgram( String _updateProgram ) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = ( this.updateProgram == null );
    }
    
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }
    
    public String getUpdateUser() {
        if ( this.updateUser == null )
            return "";
        if ( this.updateUser.equals( "null" ) )
            return "";
        return this.updateUser;
    }
    
    public void setUpdateUser( String _updateUser ) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = ( this.updateUser == null );
    }
    
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }
    
    /**
     * Holds the lock value last loaded, inserted or written by update. update and delete send it
     * as the expected value, so changing it by hand makes the next update or delete match a
     * different lock.
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * The modified flag raised here does not change the SQL. insert and update add OPTIMIST_LOCK
     * by themselves and never test this flag.
     */
    public void setOptimistLock( long _optimistLock ) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    
    public Timestamp getMeasurementDateTs() {
        return measurementDateTs;
    }
    
    /**
     * Keeps the given Timestamp reference. insert and update bind it directly; a null argument
     * marks the column null.
     */
    public void setMeasurementDateTs( Timestamp _measurementDateTs ) {
        this.measurementDateTs = _measurementDateTs;
        this.measurementDateTsModified = true;
        this.measurementDateTsNull = ( this.measurementDateTs == null );
    }
    
    public void setNullMeasurementDateTs() {
        this.measurementDateTs = null;
        this.measurementDateTsModified = true;
        this.measurementDateTsNull = true;
    }
    
    public boolean isNullMeasurementDateTs() {
        return this.measurementDateTsNull;
    }
    
    public long getIdCode() {
        return idCode;
    }
    
    public void setIdCode( long _idCode ) {
        this.idCode = _idCode;
        this.idCodeModified = true;
        this.idCodeNull = false;
    }
    
    public void setNullIdCode() {
        this.idCode = 0L;
        this.idCodeModified = true;
        this.idCodeNull = true;
    }
    
    public static double sumIdCode( Connection _connection, String _where ) throws SQLException {
        return sumByCriteria( _connection, _where, "ID_CODE" );
    }
    
    public boolean isNullIdCode() {
        return this.idCodeNull;
    }
    
    
    /**
     * Builds the copy through the public setters, so every column of the copy ends up marked
     * modified, whether null or not. insert on the copy therefore writes all sixteen columns,
     * including the key, unless the key is replaced first, for example with newId.
     */
    public CenmamMeasurements copy() {
        
        CenmamMeasurements newObj = new CenmamMeasurements();
        
        if ( this.idMeasurementNull ) newObj.setNullIdMeasurement(); else newObj.setIdMeasurement( this.getIdMeasurement() );

        if ( this.idMeasureBdmNull ) newObj.setNullIdMeasureBdm(); else newObj.setIdMeasureBdm( this.getIdMeasureBdm() );

        if ( this.valueNull ) newObj.setNullValue(); else newObj.setValue( this.getValue() );

        if ( this.correctedValueNull ) newObj.setNullCorrectedValue(); else newObj.setCorrectedValue( this.getCorrectedValue() );

        if ( this.maximunValueNull ) newObj.setNullMaximunValue(); else newObj.setMaximunValue( this.getMaximunValue() );

        if ( this.minimumValueNull ) newObj.setNullMinimumValue(); else newObj.setMinimumValue( this.getMinimumValue() );

        if ( this.samplesNull ) newObj.setNullSamples(); else newObj.setSamples( this.getSamples() );

        if ( this.consolidatedNull ) newObj.setNullConsolidated(); else newObj.setConsolidated( this.getConsolidated() );

        if ( this.desCommentNull ) newObj.setNullDesComment(); else newObj.setDesComment( this.getDesComment() );

        if ( this.createDateNull ) newObj.setNullCreateDate(); else newObj.setCreateDate( this.getCreateDate() );

        if ( this.updateDateNull ) newObj.setNullUpdateDate(); else newObj.setUpdateDateExtended( this.getUpdateDate() );

        if ( this.updateProgramNull ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram( this.getUpdateProgram() );

        if ( this.updateUserNull ) newObj.setNullUpdateUser(); else newObj.setUpdateUser( this.getUpdateUser() );

        if ( this.optimistLockNull ) newObj.setNullOptimistLock(); else newObj.setOptimistLock( this.getOptimistLock() );

        if ( this.measurementDateTsNull ) newObj.setNullMeasurementDateTs(); else newObj.setMeasurementDateTs( this.getMeasurementDateTs() );

        if ( this.idCodeNull ) newObj.setNullIdCode(); else newObj.setIdCode( this.getIdCode() );

        
        return newObj;
        
    }
    
    /**
     * Called after a successful insert, insertAll, update or load, so that a following update
     * sends only the columns set after that point.
     */
    protected void resetModifiedFlags() {
        this.idMeasurementModified = false;
        this.idMeasureBdmModified = false;
        this.valueModified = false;
        this.correctedValueModified = false;
        this.maximunValueModified = false;
        this.minimumValueModified = false;
        this.samplesModified = false;
        this.consolidatedModified = false;
        this.desCommentModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.measurementDateTsModified = false;
        this.idCodeModified = false;
    }
    
    /**
     * Used after delete so that every column, null or not, counts as changed. A later insert of
     * the same object would then write the full row again.
     */
    protected void setModifiedFlags() {
        this.idMeasurementModified = true;
        this.idMeasureBdmModified = true;
        this.valueModified = true;
        this.correctedValueModified = true;
        this.maximunValueModified = true;
        this.minimumValueModified = true;
        this.samplesModified = true;
        this.consolidatedModified = true;
        this.desCommentModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.measurementDateTsModified = true;
        this.idCodeModified = true;
    }
    
    /**
     * Builds a column list and a placeholder list together from the modified flags, then binds
     * values in a second pass. Both passes must test the flags in the same sequence, or values
     * land in the wrong columns. Returns true or throws. On success the lock field holds 1 and all
     * modified flags are clear.
     */
    public boolean insert( Connection _connection ) throws SQLException {
        
        StringBuffer strColumns = new StringBuffer( 238 );
        StringBuffer strValues = new StringBuffer( 48 );
        // The separator written before each entry is a space for the first and a comma afterwards.
        // With only the key and VALUE modified, the columns read '
        // "ID_MEASUREMENT","VALUE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';
        
        
        
        if ( this.idMeasurementModified ) {
            
            // Column names in this statement are wrapped in double quotes, which standard SQL
            // treats as exact-case identifiers. They must match the table's stored names letter
            // for letter.
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_MEASUREMENT" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.idMeasureBdmModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_MEASURE_BDM" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.valueModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "VALUE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.correctedValueModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CORRECTED_VALUE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.maximunValueModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "MAXIMUN_VALUE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.minimumValueModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "MINIMUM_VALUE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.samplesModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "SAMPLES" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.consolidatedModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CONSOLIDATED" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.desCommentModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "DES_COMMENT" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.createDateModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.updateDateModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.updateProgramModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.updateUserModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.measurementDateTsModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "MEASUREMENT_DATE_TS" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        if ( this.idCodeModified ) {
            
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_CODE" );
            strColumns.append( '"' );
            
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
            
        }
        
        
        
        // OPTIMIST_LOCK is appended whatever the flags say, so the statement always has at least
        // one column even when nothing was set.
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        
        
        
        // 43 is the length of the fixed text. That is 32 characters for the INSERT INTO prefix
        // with its parenthesis, 10 for ') VALUES (' and 1 for the closing parenthesis. The
        // capacity is only a sizing hint, and the buffer grows if it is exceeded.
        StringBuffer strSentence = new StringBuffer( 43 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAM_MEASUREMENTS(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        
        PreparedStatement ps = null;
        // iIndex is the next placeholder number. It advances only inside a modified branch,
        // mirroring how the placeholders were added above. With three modified columns the lock
        // ends up at index 4.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( strSentence.toString() );
            
            if ( this.idMeasurementModified ) {
                if ( this.idMeasurementNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idMeasurement );
                iIndex++;
            }
            
            if ( this.idMeasureBdmModified ) {
                if ( this.idMeasureBdmNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idMeasureBdm );
                iIndex++;
            }
            
            if ( this.valueModified ) {
                if ( this.valueNull )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, this.value );
                iIndex++;
            }
            
            if ( this.correctedValueModified ) {
                if ( this.correctedValueNull )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, this.correctedValue );
                iIndex++;
            }
            
            if ( this.maximunValueModified ) {
                if ( this.maximunValueNull )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, this.maximunValue );
                iIndex++;
            }
            
            if ( this.minimumValueModified ) {
                if ( this.minimumValueNull )
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else
                    ps.setDouble( iIndex, this.minimumValue );
                iIndex++;
            }
            
            if ( this.samplesModified ) {
                if ( this.samplesNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.samples );
                iIndex++;
            }
            
            if ( this.consolidatedModified ) {
                // consolidated is bound as integer 1 or 0, and loadResultSet reads it back with
                // getBoolean.
                if ( this.consolidatedNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else {
                    if ( this.consolidated )
                        ps.setInt( iIndex, 1 );
                    else
                        ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            
            if ( this.desCommentModified ) {
                if ( this.desCommentNull )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, this.desComment );
                iIndex++;
            }
            
            // Dates are bound as Timestamps built from getTime, so any time of day held in the
            // Date reaches the database. A null date is bound with type DATE.
            if ( this.createDateModified ) {
                if ( this.createDateNull )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
                iIndex++;
            }
            
            if ( this.updateDateModified ) {
                if ( this.updateDateNull )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
                iIndex++;
            }
            
            if ( this.updateProgramModified ) {
                if ( this.updateProgramNull )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, this.updateProgram );
                iIndex++;
            }
            
            if ( this.updateUserModified ) {
                if ( this.updateUserNull )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, this.updateUser );
                iIndex++;
            }
            
            // The measurement timestamp is bound as the stored object itself; a null one uses type
            // TIMESTAMP.
            if ( this.measurementDateTsModified ) {
                if ( this.measurementDateTsNull )
                    ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                else
                    ps.setTimestamp( iIndex, this.measurementDateTs );
                iIndex++;
            }
            
            if ( this.idCodeModified ) {
                if ( this.idCodeNull )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.idCode );
                iIndex++;
            }
            
            
            // The lock takes the last placeholder with the fixed value 1 for every new row. The
            // field is set to match, so a later update or delete sends 1 as the expected lock.
            ps.setLong( iIndex, 1L );
            this.setOptimistLock( 1L );
            iIndex++;
            
            ps.executeUpdate();
            
        } finally {
            if ( ps != null ) 
                ps.close();
        }
        
        // Flags are cleared only after executeUpdate returns. If preparing or executing throws,
        // the exception passes through the finally and the flags stay as they were.
        this.resetModifiedFlags();
        
        return true;
    }
    
    /**
     * Writes all sixteen columns with the fixed SQL_INSERT_ALL text. It binds NULL for each column
     * whose Null flag is set and ignores the Modified flags, so it suits an object whose columns
     * were not all set through setters.
     */
    public boolean insertAll( Connection _connection ) throws SQLException {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            
            ps = _connection.prepareStatement( SQL_INSERT_ALL );            
            
            // The first placeholder is ID_MEASUREMENT. The key is always written, as NULL when its
            // flag is set.
            if ( this.idMeasurementNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idMeasurement );
            iIndex++;
            
            if ( this.idMeasureBdmNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idMeasureBdm );
            iIndex++;
            
            if ( this.valueNull )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, this.value );
            iIndex++;
            
            if ( this.correctedValueNull )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, this.correctedValue );
            iIndex++;
            
            if ( this.maximunValueNull )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, this.maximunValue );
            iIndex++;
            
            if ( this.minimumValueNull )
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else
                ps.setDouble( iIndex, this.minimumValue );
            iIndex++;
            
            if ( this.samplesNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, this.samples );
            iIndex++;
            
            // Same 1/0 encoding as insert.
            if ( this.consolidatedNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setInt( iIndex, this.consolidated ? 1 : 0 );
            iIndex++;
            
            if ( this.desCommentNull )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, this.desComment );
            iIndex++;
            
            // Both dates are bound as Timestamps built from getTime, as in insert.
            if ( this.createDateNull )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
            iIndex++;
            
            if ( this.updateDateNull )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
            iIndex++;
            
            if ( this.updateProgramNull )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, this.updateProgram );
            iIndex++;
            
            if ( this.updateUserNull )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, this.updateUser );
            iIndex++;            
            
            if ( this.measurementDateTsNull )
                ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            else
                ps.setTimestamp( iIndex, new Timestamp( this.measurementDateTs.getTime() ) );
            iIndex++;
            
            if ( this.idCodeNull )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, this.idCode );
            iIndex++;
            
            // The sixteenth placeholder is the lock, always 1 for a new row, with the field set to
            // match.
            ps.setLong( iIndex, 1L );
            this.setOptimistLock( 1L );
            iIndex++;
            
            ps.executeUpdate();
            
        } finally {
            if ( ps != null ) 
                ps.close();
        }
        
        this.resetModifiedFlags();
        
        return true;
        
    }
    
    /**
     * Sets only the modified columns plus OPTIMIST_LOCK, matching the row by the current key and
     * the lock held before the call. On success it stores the advanced lock and clears the flags.
     * When no data column is modified nothing is sent and it still returns true. A zero-row result
     * throws GcgcCorruptedRegisterException.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
        
        // Each modified column adds its name and '=?' after the separator. With VALUE and SAMPLES
        // modified, the SET list becomes ' VALUE=?,SAMPLES=?' and then ',OPTIMIST_LOCK=?'. 270 is
        // only an initial capacity.
        StringBuffer strSet = new StringBuffer( 270 );
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1, the value kept when the stored lock is 99 or above.
        long lNextOptimistLock = 1L;
        
        if ( this.idMeasurementModified ) {
            strSet.append( cFirstTime );
            strSet.append( "ID_MEASUREMENT" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.idMeasureBdmModified ) {
            strSet.append( cFirstTime );
            strSet.append( "ID_MEASURE_BDM" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.valueModified ) {
            strSet.append( cFirstTime );
            strSet.append( "VALUE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.correctedValueModified ) {
            strSet.append( cFirstTime );
            strSet.append( "CORRECTED_VALUE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.maximunValueModified ) {
            strSet.append( cFirstTime );
            strSet.append( "MAXIMUN_VALUE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.minimumValueModified ) {
            strSet.append( cFirstTime );
            strSet.append( "MINIMUM_VALUE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.samplesModified ) {
            strSet.append( cFirstTime );
            strSet.append( "SAMPLES" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.consolidatedModified ) {
            strSet.append( cFirstTime );
            strSet.append( "CONSOLIDATED" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.desCommentModified ) {
            strSet.append( cFirstTime );
            strSet.append( "DES_COMMENT" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.createDateModified ) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.updateDateModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.updateProgramModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.updateUserModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.measurementDateTsModified ) {
            strSet.append( cFirstTime );
            strSet.append( "MEASUREMENT_DATE_TS" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        if ( this.idCodeModified ) {
            strSet.append( cFirstTime );
            strSet.append( "ID_CODE" );
            strSet.append( "=?" );        
            
            cFirstTime = ',';
        
            hasColumnToUpdate = true;
        }
        
        
        
        // The lock assignment comes after the data columns. Its placeholder is bound after every
        // data value and before the two WHERE values.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
                
        
        // hasColumnToUpdate is set only by the data columns, so the lock alone never triggers a
        // statement. An object with no pending changes leaves both the database and its lock field
        // untouched.
        if ( hasColumnToUpdate ) {
            
            // 74 is the fixed text length: 31 for 'UPDATE CENMAM_MEASUREMENTS SET ' and 43 for the
            // WHERE clause.
            StringBuffer strSentence = new StringBuffer( 74 + strSet.length() );
            strSentence.append( "UPDATE CENMAM_MEASUREMENTS SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_MEASUREMENT=? AND OPTIMIST_LOCK=?" );
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                
                // The bind order must follow the SET list built above, one index per modified
                // column.
                if ( this.idMeasurementModified ) {
                    if ( this.idMeasurementNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idMeasurement );
                    iIndex++;
                }
                
                if ( this.idMeasureBdmModified ) {
                    if ( this.idMeasureBdmNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idMeasureBdm );
                    iIndex++;
                }
                
                if ( this.valueModified ) {
                    if ( this.valueNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, this.value );
                    iIndex++;
                }
                
                if ( this.correctedValueModified ) {
                    if ( this.correctedValueNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, this.correctedValue );
                    iIndex++;
                }
                
                if ( this.maximunValueModified ) {
                    if ( this.maximunValueNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, this.maximunValue );
                    iIndex++;
                }
                
                if ( this.minimumValueModified ) {
                    if ( this.minimumValueNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else
                        psUpdate.setDouble( iIndex, this.minimumValue );
                    iIndex++;
                }
                
                if ( this.samplesModified ) {
                    if ( this.samplesNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.samples );
                    iIndex++;
                }
                
                if ( this.consolidatedModified ) {
                    if ( this.consolidatedNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else {
                        if ( this.consolidated )
                            psUpdate.setInt( iIndex, 1 );
                        else
                            psUpdate.setInt( iIndex, 0 );
                    }
                    iIndex++;
                }
                
                if ( this.desCommentModified ) {
                    if ( this.desCommentNull )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, this.desComment );
                    iIndex++;
                }
                
                if ( this.createDateModified ) {
                    if ( this.createDateNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex, new Timestamp( this.createDate.getTime() ) );
                    iIndex++;
                }
                
                if ( this.updateDateModified ) {
                    if ( this.updateDateNull )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime() ) );
                    iIndex++;
                }
                
                if ( this.updateProgramModified ) {
                    if ( this.updateProgramNull )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, this.updateProgram );
                    iIndex++;
                }
                
                if ( this.updateUserModified ) {
                    if ( this.updateUserNull )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, this.updateUser );
                    iIndex++;
                }
                
                if ( this.measurementDateTsModified ) {
                    if ( this.measurementDateTsNull )
                        psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    else
                        psUpdate.setTimestamp( iIndex, this.measurementDateTs );
                    iIndex++;
                }
                
                if ( this.idCodeModified ) {
                    if ( this.idCodeNull )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, this.idCode );
                    iIndex++;
                }
                
                
                // The lock cycles within 1 to 99. For example, 5 becomes 6 and 98 becomes 99,
                // while 99, or any larger value, wraps to 1.
                if ( this.optimistLock < 99L  )
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;

                // The WHERE values come last. The key comes from the field as it is now, so if
                // idMeasurement was modified before this call the match uses that new value. The
                // lock is the value before the increment.
                psUpdate.setLong( iIndex, this.idMeasurement );
                iIndex++;
                psUpdate.setLong( iIndex, this.optimistLock );
                
                // Zero rows means no row has this key with this lock. For example, another writer
                // already advanced the lock, or the key is not in the table. The object's lock and
                // flags then stay unchanged.
                if ( psUpdate.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASUREMENTS" );
                
            } finally {
                if ( psUpdate != null )
                    psUpdate.close();
            } 
            
            // The new lock is stored only after the statement succeeds, and the flags are cleared
            // after it. The order matters because setOptimistLock raises its own modified flag,
            // which the reset then clears.
            this.setOptimistLock( lNextOptimistLock );
            
            this.resetModifiedFlags();
        }
        
        
        return true;
    }
    
    /**
     * Removes the row only if the key and lock fields still match the stored row, and throws
     * GcgcCorruptedRegisterException on zero rows. The field values stay as they were.
     */
    public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            
            // Both bound values come straight from the fields, so the object should hold the lock
            // from its last load, insert or update.
            ps.setLong( iIndex, this.idMeasurement );
            iIndex++;
            
            ps.setLong( iIndex, this.optimistLock );
            
            if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_MEASUREMENTS" );
            
        } finally {
            if ( ps != null )
                ps.close();
        }
        
        // Marks every column modified, so the object now stands for a full row that is no longer
        // in the table.
        this.setModifiedFlags();
        return true;
    }
    
    /**
     * Returns a loaded object, or null when no row has the key. Only the first row of the result
     * is used.
     */
    public static CenmamMeasurements read( Connection _connection, long _idMeasurement ) throws SQLException {
        CenmamMeasurements refCenmamMeasurements = new CenmamMeasurements();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement( SQL_READ );
        
        ps.setLong( iIndex, _idMeasurement );
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        
        // Only the first row is loaded. If no row matched, the reference is replaced by null,
        // which callers must test before use.
        if ( rs.next() )
            refCenmamMeasurements.loadResultSet( rs ); 
        else
            refCenmamMeasurements = null;
        
        ps.close();
        
        return refCenmamMeasurements;
        
    }
    
    public void loadResultSet( ResultSet _rs ) throws SQLException {
        
        this.idMeasurement = _rs.getLong( "ID_MEASUREMENT" );
        // wasNull refers to the column read just before it, so each read must be followed directly
        // by its own check. getLong and getDouble return 0 for SQL NULL, so the flag, not the
        // value, tells a stored 0 from NULL.
        this.idMeasurementNull = _rs.wasNull();
        
        this.idMeasureBdm = _rs.getLong( "ID_MEASURE_BDM" );
        this.idMeasureBdmNull = _rs.wasNull();
        
        this.value = _rs.getDouble( "VALUE" );
        this.valueNull = _rs.wasNull();
        
        this.correctedValue = _rs.getDouble( "CORRECTED_VALUE" );
        this.correctedValueNull = _rs.wasNull();
        
        this.maximunValue = _rs.getDouble( "MAXIMUN_VALUE" );
        this.maximunValueNull = _rs.wasNull();
        
        this.minimumValue = _rs.getDouble( "MINIMUM_VALUE" );
        this.minimumValueNull = _rs.wasNull();
        
        this.samples = _rs.getLong( "SAMPLES" );
        this.samplesNull = _rs.wasNull();
        
        // The 1 or 0 written by the insert and update paths comes back as true or false; NULL
        // gives false with the null flag set.
        this.consolidated = _rs.getBoolean( "CONSOLIDATED" );
        this.consolidatedNull = _rs.wasNull();
        
        this.desComment = _rs.getString( "DES_COMMENT" );
        this.desCommentNull = _rs.wasNull();
        
        // The column is read first with getDate to test for NULL, then again with getTimestamp to
        // keep the time of day. The wasNull that follows reflects the last of these reads, which
        // is the getDate call when the value is NULL.
        if ( _rs.getDate( "CREATE_DATE" ) != null ) 
            this.createDate = new Date( _rs.getTimestamp( "CREATE_DATE" ).getTime() );
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        
        if ( _rs.getDate( "UPDATE_DATE" ) != null ) 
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
        
        // The same double read applies to the measurement timestamp, here with getTimestamp both
        // times.
        if ( _rs.getTimestamp( "MEASUREMENT_DATE_TS" ) != null ) 
            this.measurementDateTs = _rs.getTimestamp( "MEASUREMENT_DATE_TS" );
        else
            this.measurementDateTs = null;
        this.measurementDateTsNull = _rs.wasNull();
        
        this.idCode = _rs.getLong( "ID_CODE" );
        this.idCodeNull = _rs.wasNull();
        
        // A freshly loaded object has no pending changes, so update on it does nothing until a
        // setter is called.
        this.resetModifiedFlags();
    }
    
    /**
     * Loads every matching row into a Vector of CenmamMeasurements, then closes the result set and
     * statement before returning. An empty Vector means no row matched.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
        
        String query = "SELECT * FROM CENMAM_MEASUREMENTS ";
        // _where and _sort are placed into the SQL text as given, without the WHERE or ORDER BY
        // keywords. A null or blank value drops the clause, so search(conn, null, null) returns
        // the whole table.
        if ( (_where != null) && ( _where.trim().length() > 0 ) )
            query += "WHERE " + _where + " ";
        if ( (_sort != null) && ( _sort.trim().length() > 0 ) )
            query += " ORDER BY " + _sort + " ";
            
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        
        Vector myCenmamMeasurementses = new Vector();
        while ( ls_rs.next() ) {
            CenmamMeasurements myCenmamMeasurements = new CenmamMeasurements();
            myCenmamMeasurements.loadResultSet( ls_rs );
            myCenmamMeasurementses.addElement( myCenmamMeasurements );
        }
        
        ls_rs.close();
        myStatement.close();
        
        return myCenmamMeasurementses;
    }
    
    /**
     * Works like search but returns an iterator over the still-open result set. The statement
     * stays open until the iterator's close is called, so callers must call close when done,
     * including after an early stop.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
        
        String query = "SELECT * FROM CENMAM_MEASUREMENTS ";
        if ( (_where != null) && ( _where.trim().length() > 0 ) )
            query += "WHERE " + _where + " ";
        if ( (_sort != null) && ( _sort.trim().length() > 0 ) )
            query += " ORDER BY " + _sort + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        
        // The SQLIterator constructor already advances to the first row, so an empty result gives
        // an iterator whose hasNext is false at once.
        ISQLIterator itCenmamMeasurementses = (ISQLIterator)new CenmamMeasurements.SQLIterator( ls_rs );               
                
        return itCenmamMeasurementses;
    }
        
    
    /**
     * COUNT(*) always yields exactly one row, so the result of next is not checked. With no
     * matching rows the count is 0.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASUREMENTS ";
        if ( (_where != null) && ( _where.trim().length() > 0 ) )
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
     * SUM yields one row even when nothing matches. The SQL value is then NULL, which getDouble
     * returns as 0.0, so a sum of 0.0 does not tell an empty match from values that add up to
     * zero.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASUREMENTS ";
        if ( (_where != null) && ( _where.trim().length() > 0 ) )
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
     * Runs the aggregate named by _function over _columnName and returns the raw value. A
     * BigDecimal becomes a Double, so 12.50 becomes 12.5. A Timestamp becomes a java.sql.Date with
     * the same milliseconds. Other types come back as the driver returns them, and the result is
     * null when the aggregate is NULL.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASUREMENTS ";
        if ( (_where != null) && ( _where.trim().length() > 0 ) )
            query += "WHERE " + _where + " ";
            
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if ( obj_result instanceof BigDecimal )
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if ( obj_result instanceof Timestamp )
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        
        
        return obj_result;
    }
    
    /**
     * The column name is placed into the SQL as given, for example VALUE. The returned type
     * depends on what the driver gives for that column, after the conversions in
     * functionByCriteria.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }
    
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }
    
    /**
     * Asks the default generator of SequenceGeneratorManager for the next value of
     * CENMAM_SEQ_MEASUREMENTS on the given connection. It stores the value through
     * setIdMeasurement, which marks the key modified so insert includes it.
     */
    public void newId( Connection _connection ) throws SQLException {
        this.setIdMeasurement( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_MEASUREMENTS", this.getClass().getName(), _connection ) );
    }

    /**
     * Borrows a connection from Pool and hands it back in the finally, also when the sequence call
     * throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        
        try {
            conn = refPool.getConnection();
            newId( conn );
        } finally {
            if ( conn != null )
                refPool.freeConnection( conn );
        }        
    }
    
    /**
     * Wraps one open ResultSet and turns each row into a new CenmamMeasurements through
     * loadResultSet, one row per call to next.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
                        
        /**
         * Reads one row ahead at construction. ne holds the result of the latest rs.next(), so
         * hasNext answers without moving the cursor.
         */
        public SQLIterator( ResultSet _rs ) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return this.ne;
        }
        
        /**
         * Loads the current row, then advances the cursor and records whether another row exists.
         * Once the rows are used up it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if ( this.hasNext() ) {
                CenmamMeasurements myCenmamMeasurements = new CenmamMeasurements();
                myCenmamMeasurements.loadResultSet( this.rs );
                this.ne = this.rs.next();
                return myCenmamMeasurements;
            } else {
                throw new NoSuchElementException();
            }
        }
        
        /**
         * Closes the statement obtained from the result set, then the result set itself. This is
         * what releases the statement opened by searchIterator.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
        
    }    
    
}
