/*
 * Maps one row of the CENMAN_EM_PLANT_GEN_CASO table, keyed by ID_PLANTILLA, to an object in which
 * each column has a value, a null flag and a modified flag. Setters mark a column as modified.
 * loadResultSet fills every field from a query row and clears the flags, and insert and update
 * then write only the columns marked modified, so a read followed by a few setter calls and an
 * update changes just those columns. Every write also handles OPTIMIST_LOCK: insert stores 1,
 * while update and delete match the row on the key plus the lock they hold and raise
 * GcgcCorruptedRegisterException when no row matches. Static methods run searches and aggregates
 * over WHERE and ORDER BY text given by the caller, and newId draws a key from a named sequence.
 */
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
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmPlantGenCaso {

    /**
     * Holds the same column list, in the same order, as the statement that insertAll prepares.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_GEN_CASO(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CASO,VAL_ACTUAL,VAL_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock value held by this object match, so a row
     * changed since it was read is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_GEN_CASO WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by key; read loads only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_GEN_CASO WHERE ID_PLANTILLA=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. For numeric columns the value is 0 whenever the Null flag is set, so
	 * callers must check isNull to tell SQL NULL from a real zero. The Modified flags decide which
	 * columns insert and update put into their SQL.
	 */
	private long idPlantilla;
    private boolean idPlantillaNull = true;
    private boolean idPlantillaModified = false;
	private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
	private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
	private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
	private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
	private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
	private String codCaso;
    private boolean codCasoNull = true;
    private boolean codCasoModified = false;
	private double valActual;
    private boolean valActualNull = true;
    private boolean valActualModified = false;
	private double valGen;
    private boolean valGenNull = true;
    private boolean valGenModified = false;
    
    public long getIdPlantilla() {
        return idPlantilla;
    }
    /**
     * Marks the key as set and changed; this field is also the ID_PLANTILLA that update and delete
     * bind in their WHERE clause.
     */
    public void setIdPlantilla( long _idPlantilla ) {
        idPlantilla = _idPlantilla;
        idPlantillaModified = true;
        idPlantillaNull = false;
    }
    /**
     * Stores 0 and sets the Null flag, so insert and update then bind SQL NULL for this column.
     */
    public void setNullIdPlantilla() {
        idPlantilla = 0;
        idPlantillaModified = true;
        idPlantillaNull = true;
    }
    /**
     * Sums ID_PLANTILLA over the rows matching the WHERE text; see sumByCriteria for what an empty
     * match returns.
     */
    public static double sumIdPlantilla( Connection _connection, String _where ) throws java.sql.SQLException {
        return sumByCriteria( _connection, _where, "ID_PLANTILLA" );
    }
    public boolean isNullIdPlantilla() {
        return idPlantillaNull;
    }

    /**
     * Returns the stored Date object itself, which may be null when the column is NULL.
     */
    public Date getCreateDate() {
        return createDate;
    }
    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it; the Null
     * flag follows the stored result, not the argument.
     */
    public void setCreateDate( Date _createDate ) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        createDateModified = true;
        createDateNull = ( createDate == null );
    }
    /**
     * Stores the date exactly as given, with no helper call; insert and update bind it as a
     * Timestamp built from its milliseconds.
     */
    public void setCreateDateExtended( Date _createDate ) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = ( createDate == null );
    }
    public void setNullCreateDate() {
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
    public void setUpdateDate( Date _updateDate ) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }
    public void setUpdateDateExtended( Date _updateDate ) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Returns an empty string both for NULL and for the four-letter text "null", so the result
     * cannot tell them apart; only isNullUpdateUser reports the Null flag.
     */
    public String getUpdateUser() {
        if( updateUser == null ) {
            return "";
        }
        if( updateUser.equals( "null" ) ) {
            return "";
        }
        return updateUser;
    }
    /**
     * A null argument sets the Null flag, so passing null here has the same effect on insert and
     * update as setNullUpdateUser.
     */
    public void setUpdateUser( String _updateUser ) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = ( updateUser == null );
    }
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Follows the same empty-string rule as getUpdateUser.
     */
    public String getUpdateProgram() {
        if( updateProgram == null ) {
            return "";
        }
        if( updateProgram.equals( "null" ) ) {
            return "";
        }
        return updateProgram;
    }
    /**
     * A null argument sets the Null flag, just as setNullUpdateProgram does.
     */
    public void setUpdateProgram( String _updateProgram ) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = ( updateProgram == null );
    }
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Holds the lock value last read or written; update and delete use it to find the row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * Changing this by hand changes which row version update and delete will match.
     */
    public void setOptimistLock( long _optimistLock ) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Uses the same helper as the other sums, so it returns 0 when no row matches.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws java.sql.SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Follows the same empty-string rule as getUpdateUser.
     */
    public String getCodCaso() {
        if( codCaso == null ) {
            return "";
        }
        if( codCaso.equals( "null" ) ) {
            return "";
        }
        return codCaso;
    }
    public void setCodCaso( String _codCaso ) {
        codCaso = _codCaso;
        codCasoModified = true;
        codCasoNull = ( codCaso == null );
    }
    public void setNullCodCaso() {
        codCaso = null;
        codCasoModified = true;
        codCasoNull = true;
    }
    public boolean isNullCodCaso() {
        return codCasoNull;
    }

    public double getValActual() {
        return valActual;
    }
    /**
     * Any double, NaN included, clears the Null flag; only setNullValActual makes the column NULL.
     */
    public void setValActual( double _valActual ) {
        valActual = _valActual;
        valActualModified = true;
        valActualNull = false;
    }
    public void setNullValActual() {
        valActual = 0;
        valActualModified = true;
        valActualNull = true;
    }
    public static double sumValActual( Connection _connection, String _where ) throws java.sql.SQLException {
        return sumByCriteria( _connection, _where, "VAL_ACTUAL" );
    }
    public boolean isNullValActual() {
        return valActualNull;
    }

    public double getValGen() {
        return valGen;
    }
    /**
     * Any double clears the Null flag; only setNullValGen makes the column NULL.
     */
    public void setValGen( double _valGen ) {
        valGen = _valGen;
        valGenModified = true;
        valGenNull = false;
    }
    public void setNullValGen() {
        valGen = 0;
        valGenModified = true;
        valGenNull = true;
    }
    public static double sumValGen( Connection _connection, String _where ) throws java.sql.SQLException {
        return sumByCriteria( _connection, _where, "VAL_GEN" );
    }
    public boolean isNullValGen() {
        return valGenNull;
    }

    /**
     * Builds the copy through the public setters, so every field of the new object is marked
     * modified and its first insert or update writes all nine columns. Strings go through their
     * getters, so a stored text "null" is copied as an empty string. Dates go through
     * setCreateDate and setUpdateDate, so they pass through
     * SQLLanguageHelper.simpleDateWithoutTime again.
     */
    public CenmanEmPlantGenCaso copy() {
        CenmanEmPlantGenCaso newObj = new CenmanEmPlantGenCaso();

        if( idPlantillaNull ) {
            newObj.setNullIdPlantilla();
        } else {
            newObj.setIdPlantilla( this.getIdPlantilla() );
        }
        if( createDateNull ) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate( this.getCreateDate() );
        }
        if( updateDateNull ) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate( this.getUpdateDate() );
        }
        if( updateUserNull ) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser( this.getUpdateUser() );
        }
        if( updateProgramNull ) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram( this.getUpdateProgram() );
        }
        if( optimistLockNull ) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( this.getOptimistLock() );
        }
        if( codCasoNull ) {
            newObj.setNullCodCaso();
        } else {
            newObj.setCodCaso( this.getCodCaso() );
        }
        if( valActualNull ) {
            newObj.setNullValActual();
        } else {
            newObj.setValActual( this.getValActual() );
        }
        if( valGenNull ) {
            newObj.setNullValGen();
        } else {
            newObj.setValGen( this.getValGen() );
        }

        return newObj;
    }

    /**
     * Called after each successful write and after loadResultSet, so from then on the fields are
     * treated as matching the stored row.
     */
    protected void resetModifiedFlags() {
        idPlantillaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codCasoModified = false;
        valActualModified = false;
        valGenModified = false;
    }

    /**
     * Called after delete, which marks every column as changed, so a later insert of the same
     * object writes all of them.
     */
    protected void setModifiedFlags() {
        idPlantillaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codCasoModified = true;
        valActualModified = true;
        valGenModified = true;
    }

    /**
     * Writes only the columns marked modified, plus OPTIMIST_LOCK, which is always written as 1.
     * Column names are wrapped in double quotes. cFirstTime starts as a space and becomes a comma
     * after the first column, so neither list begins with a comma. Example: with only COD_CASO and
     * VAL_GEN modified, the statement is INSERT INTO CENMAN_EM_PLANT_GEN_CASO(
     * "COD_CASO","VAL_GEN","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert( Connection _connection ) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer( 124 );
        StringBuffer strValues = new StringBuffer( 27 );
        char cFirstTime = ' ';

        // Setup the columns & values to add:
        // Column: ID_PLANTILLA
        if( idPlantillaModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "ID_PLANTILLA" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: CREATE_DATE
        if( createDateModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: UPDATE_DATE
        if( updateDateModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: UPDATE_USER
        if( updateUserModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: UPDATE_PROGRAM
        if( updateProgramModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: COD_CASO
        if( codCasoModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "COD_CASO" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: VAL_ACTUAL
        if( valActualModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "VAL_ACTUAL" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: VAL_GEN
        if( valGenModified ) {
            strColumns.append( cFirstTime );
            strColumns.append('"' );
            strColumns.append( "VAL_GEN" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // Column: OPTIMIST_LOCK
        strColumns.append( cFirstTime );
        strColumns.append('"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append('"');
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';

        // Setup the insert command:
        StringBuffer strSentence = new StringBuffer( 48 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENMAN_EM_PLANT_GEN_CASO(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // The binding blocks below must test the same flags in the same order as the column
            // blocks above, because iIndex counts only the placeholders actually emitted.
            ps = _connection.prepareStatement( strSentence.toString() );

            if( idPlantillaModified ) {
                if( idPlantillaNull ) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else{
                    ps.setLong( iIndex, idPlantilla );
                }
                iIndex++;
            }

            if( createDateModified ) {
                if( createDateNull ) {
                    ps.setNull( iIndex, Types.DATE );
                } else{
                    // Binding a Timestamp built from getTime keeps any time of day that
                    // setCreateDateExtended stored.
                    ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
                }
                iIndex++;
            }

            if( updateDateModified ) {
                if( updateDateNull ) {
                    ps.setNull( iIndex, Types.DATE );
                } else{
                    ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
                }
                iIndex++;
            }

            if( updateUserModified ) {
                if( updateUserNull ) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else{
                    ps.setString( iIndex, updateUser );
                }
                iIndex++;
            }

            if( updateProgramModified ) {
                if( updateProgramNull ) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else{
                    ps.setString( iIndex, updateProgram );
                }
                iIndex++;
            }

            if( codCasoModified ) {
                if( codCasoNull ) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else{
                    ps.setString( iIndex, codCaso );
                }
                iIndex++;
            }

            // Numeric values are bound as doubles, and their nulls as Types.DOUBLE.
            if( valActualModified ) {
                if( valActualNull ) {
                    ps.setNull( iIndex, Types.DOUBLE );
                } else{
                    ps.setDouble( iIndex, valActual );
                }
                iIndex++;
            }

            if( valGenModified ) {
                if( valGenNull ) {
                    ps.setNull( iIndex, Types.DOUBLE );
                } else{
                    ps.setDouble( iIndex, valGen );
                }
                iIndex++;
            }

            // Method for the column: OPTIMIST_LOCK
            ps.setLong( iIndex, 1 );
            this.setOptimistLock( 1 );

            ps.executeUpdate();
        } finally {
            if( ps != null ) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes all nine columns whatever the modified flags say, binding SQL NULL for each field
     * whose Null flag is set; OPTIMIST_LOCK is again forced to 1.
     */
    public  boolean insertAll( Connection _connection ) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( "INSERT INTO CENMAN_EM_PLANT_GEN_CASO(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CASO,VAL_ACTUAL,VAL_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)" );

            // Method for the column: ID_PLANTILLA
            if( idPlantillaNull ) {
                ps.setNull( iIndex, Types.NUMERIC );
            } else {
                ps.setLong( iIndex, idPlantilla );
            }
            iIndex++;

            // Method for the column: CREATE_DATE
            if( createDateNull ) {
                ps.setNull( iIndex, Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
            }
            iIndex++;

            // Method for the column: UPDATE_DATE
            if( updateDateNull ) {
                ps.setNull( iIndex, Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
            }
            iIndex++;

            // Method for the column: UPDATE_USER
            if( updateUserNull ) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, updateUser );
            }
            iIndex++;

            // Method for the column: UPDATE_PROGRAM
            if( updateProgramNull ) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, updateProgram );
            }
            iIndex++;

            // Method for the column: COD_CASO
            if( codCasoNull ) {
                ps.setNull( iIndex, Types.VARCHAR );
            } else {
                ps.setString( iIndex, codCaso );
            }
            iIndex++;

            // Method for the column: VAL_ACTUAL
            if( valActualNull ) {
                ps.setNull( iIndex, Types.DOUBLE );
            } else {
                ps.setDouble( iIndex, valActual );
            }
            iIndex++;

            // Method for the column: VAL_GEN
            if( valGenNull ) {
                ps.setNull( iIndex, Types.DOUBLE );
            } else {
                ps.setDouble( iIndex, valGen );
            }
            iIndex++;

            // Method for the column: OPTIMIST_LOCK
            ps.setLong( iIndex, 1 );
            this.setOptimistLock( 1 );

            // As in insert, the flags are reset and the lock kept only once this call returns
            // without an exception.
            ps.executeUpdate();
        } finally {
            if( ps != null ) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET clause from the modified columns, always adds the next lock value, and matches
     * the row on ID_PLANTILLA and the lock held now. When nothing is modified, no statement runs
     * and the method still returns true. A match count of zero means the row is gone or its lock
     * has moved on since it was read, and this is raised as GcgcCorruptedRegisterException.
     */
    public boolean update( Connection _connection )
        throws java.sql.SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer( 142 );
        char cFirstTime = ' ';
        // Tracks whether any data column made it into SET; OPTIMIST_LOCK on its own does not
        // count.
        boolean hasColumnToUpdate = false;
        // The starting value is only a placeholder; the real next lock is worked out just before
        // binding.
        long lNextOptimistLock = 1;

        // Setup the columns & values:
        // Column: ID_PLANTILLA
        if( idPlantillaModified ) {
            strSet.append( cFirstTime );
            strSet.append( "ID_PLANTILLA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: CREATE_DATE
        if( createDateModified ) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: UPDATE_DATE
        if( updateDateModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: UPDATE_USER
        if( updateUserModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: UPDATE_PROGRAM
        if( updateProgramModified ) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: COD_CASO
        if( codCasoModified ) {
            strSet.append( cFirstTime );
            strSet.append( "COD_CASO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: VAL_ACTUAL
        if( valActualModified ) {
            strSet.append( cFirstTime );
            strSet.append( "VAL_ACTUAL" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Column: VAL_GEN
        if( valGenModified ) {
            strSet.append( cFirstTime );
            strSet.append( "VAL_GEN" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Column: OPTIMIST_LOCK
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );

        // An unmodified object sends nothing to the database and keeps its current lock.
        if( hasColumnToUpdate ) {
            // Setup the update command:
            StringBuffer strSentence = new StringBuffer( 77 + strSet.length() );
            strSentence.append( "UPDATE CENMAN_EM_PLANT_GEN_CASO SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?" );

            // Execute the update:
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString() );

                // Tests the same flags in the same order as the SET builder, so each value lands
                // on its own placeholder.
                if( idPlantillaModified ) {
                    if( idPlantillaNull ) {
                        psUpdate.setNull( iIndex, Types.NUMERIC );
                    } else {
                        psUpdate.setLong( iIndex, idPlantilla );
                    }
                    iIndex++;
                }
                if( createDateModified ) {
                    if( createDateNull ) {
                        psUpdate.setNull( iIndex, Types.DATE );
                    } else {
                        psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
                    }
                    iIndex++;
                }
                if( updateDateModified ) {
                    if( updateDateNull ) {
                        psUpdate.setNull( iIndex, Types.DATE );
                    } else {
                        psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
                    }
                    iIndex++;
                }
                if( updateUserModified ) {
                    if( updateUserNull ) {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, updateUser );
                    }
                    iIndex++;
                }
                if( updateProgramModified ) {
                    if( updateProgramNull ) {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, updateProgram );
                    }
                    iIndex++;
                }
                if( codCasoModified ) {
                    if( codCasoNull ) {
                        psUpdate.setNull( iIndex, Types.VARCHAR );
                    } else {
                        psUpdate.setString( iIndex, codCaso );
                    }
                    iIndex++;
                }
                if( valActualModified ) {
                    if( valActualNull ) {
                        psUpdate.setNull( iIndex, Types.DOUBLE );
                    } else {
                        psUpdate.setDouble( iIndex, valActual );
                    }
                    iIndex++;
                }
                if( valGenModified ) {
                    if( valGenNull ) {
                        psUpdate.setNull( iIndex, Types.DOUBLE );
                    } else {
                        psUpdate.setDouble( iIndex, valGen );
                    }
                    iIndex++;
                }

                // Method for the column: OPTIMIST_LOCK
                if( optimistLock < 99 ) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;

                // Where ID_PLANTILLA
                psUpdate.setLong( iIndex, idPlantilla );
                iIndex++;
                // Where OPTIMIST_LOCK
                psUpdate.setLong( iIndex, optimistLock );
                // executeUpdate returns the number of matched rows, so zero means the key or the
                // lock no longer match.
                if( psUpdate.executeUpdate() == 0 ) {
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_GEN_CASO" );
                }
            } finally {
                if( psUpdate != null ) {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after the database has accepted the change, so a
            // failed update keeps the old lock and the modified flags.
            this.setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }

	/**
	 * Removes the row only if its key and lock still match the values held here; if no row is
	 * removed, it raises GcgcCorruptedRegisterException. The object's field values are left as
	 * they were.
	 */
	public  boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException  {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );

            // ID_PLANTILLA
            ps.setLong( iIndex, idPlantilla );
            iIndex++;

            // OPTIMIST_LOCK
            ps.setLong( iIndex, optimistLock );

            // Zero affected rows means another write changed the lock or removed the row first.
            if( ps.executeUpdate() == 0 ) {
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_GEN_CASO" );
            }
        } finally {
            if( ps != null ) {
                ps.close();
            }
        }
        // Setup the modified flags
        setModifiedFlags();
        return true;
	}


	/**
	 * Returns null when no row has the key; otherwise it returns a new object loaded from the
	 * first row, with all modified flags cleared.
	 */
	public static CenmanEmPlantGenCaso read( Connection _connection, long _idPlantilla ) throws java.sql.SQLException {
        CenmanEmPlantGenCaso refCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );

        // ID_PLANTILLA
        ps.setLong( iIndex, _idPlantilla );
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if( rs.next() ) {
            refCenmanEmPlantGenCaso.loadResultSet( rs );
        } else {
            refCenmanEmPlantGenCaso = null;
        }
        ps.close();
        return refCenmanEmPlantGenCaso;
	}


    /**
     * Reads each column by name and calls wasNull right after its get, because primitive getters
     * return 0 for SQL NULL. For the two dates, getDate is called twice and the value is copied
     * into a new java.sql.Date; when the column is NULL, the last call was the one that returned
     * null, so wasNull still reports it. The caller must already have placed the result set on a
     * row.
     */
    public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException {
        idPlantilla = _rs.getLong( "ID_PLANTILLA" );
        idPlantillaNull = _rs.wasNull();
        if( _rs.getDate( "CREATE_DATE" ) != null ) {
            createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if( _rs.getDate( "UPDATE_DATE" ) != null ) {
            updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        // getString gives null for SQL NULL, so the value and the Null flag agree.
        updateUser = _rs.getString( "UPDATE_USER" );
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        updateProgramNull = _rs.wasNull();
        // The lock loaded here is the value that update and delete later put in their WHERE
        // clause.
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();
        codCaso = _rs.getString( "COD_CASO" );
        codCasoNull = _rs.wasNull();
        valActual = _rs.getDouble( "VAL_ACTUAL" );
        valActualNull = _rs.wasNull();
        valGen = _rs.getDouble( "VAL_GEN" );
        valGenNull = _rs.wasNull();

        // Clearing the flags here lets a later update write only the columns changed after
        // loading.
        resetModifiedFlags();
    }

    /**
     * Appends the WHERE and ORDER BY text as given, skipping either one when it is null or blank.
     * Example: where COD_CASO='A' and sort VAL_GEN give SELECT * FROM CENMAN_EM_PLANT_GEN_CASO
     * WHERE COD_CASO='A'  ORDER BY VAL_GEN . Every matching row is loaded into the Vector before
     * the statement is closed, and an empty result gives an empty Vector.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_CASO ";
        if( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        if( _sort != null && _sort.trim().length() > 0 ) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenmanEmPlantGenCasoes = new Vector();
        while( ls_rs.next() ) {
            CenmanEmPlantGenCaso myCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();
            myCenmanEmPlantGenCaso.loadResultSet( ls_rs );
            myCenmanEmPlantGenCasoes.addElement( myCenmanEmPlantGenCaso );
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmPlantGenCasoes;
    }

    /**
     * Builds the same query as search but leaves the statement open and hands out rows one at a
     * time; the caller must call close on the iterator to release both the result set and its
     * statement.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_CASO ";
        if( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        if( _sort != null && _sort.trim().length() > 0 ) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        // Building the iterator already moves the result set to its first row.
        ISQLIterator itCenmanEmPlantGenCasoes = new SQLIterator( ls_rs );
        return itCenmanEmPlantGenCasoes;
    }

    /**
     * COUNT(*) always returns one row, so the unchecked next call lands on it, and a WHERE that
     * matches nothing yields 0.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_GEN_CASO ";
        if( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no rows gives SQL NULL, which getDouble turns into 0.0, so an empty match and a
     * true zero sum both return 0.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_GEN_CASO ";
        if( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given SQL function to the column and returns the result as an object: a
     * BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date, and any other type is
     * passed through. Returns null when no row comes back or when the function yields SQL NULL, as
     * MAX and MIN do over no rows.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_GEN_CASO ";
        if( _where != null && _where.trim().length() > 0 ) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if( ls_rs.next() ) {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if( obj_result instanceof BigDecimal ) {
                obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
            } else if( obj_result instanceof Timestamp ) {
                obj_result = new Date( ((Timestamp)obj_result).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of the named column among the matching rows, or null if none
     * match; the column name goes into the SQL as given.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    /**
     * Returns the smallest value in the same way as maxByCriteria.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    /**
     * Takes the next value of the sequence CENMAN_SEQ_EM_PLANT_GEN_CASO from the default
     * generator, passing this class name and the given connection. It sets that value as the key,
     * which also marks ID_PLANTILLA as modified for the next insert.
     */
    public void newId( Connection _connection ) throws java.sql.SQLException {
        setIdPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_GEN_CASO", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and returns it in finally, so it is
     * freed even if the call throws.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId( conn );
        } finally {
            if( conn != null ) {
                refPool.freeConnection( conn );
            }
        }
    }

    /**
     * Keeps one row of lookahead: ne tells whether rs is currently on an unread row. The
     * constructor moves to the first row, and each call to next loads that row and then advances.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator( ResultSet _rs ) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Does not touch the result set; it only reports the outcome of the last advance.
         */
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows are used up, rather than returning null.
         */
        public Object next() throws java.sql.SQLException {
            if( hasNext() ) {
                CenmanEmPlantGenCaso myCenmanEmPlantGenCaso = new CenmanEmPlantGenCaso();
                myCenmanEmPlantGenCaso.loadResultSet( rs );
                ne = rs.next();
                return myCenmanEmPlantGenCaso;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, then the result set itself; this is
         * what releases the statement that searchIterator opened.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
