/*
 * Maps one row of the CENMAN_EM_AC_MTO_DOC_EXT table to an object, and runs inserts, updates,
 * deletes, key reads and aggregate queries for it over JDBC. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise both flags, while loadResultSet and successful
 * writes clear the modified flags, and insert and update build their column lists only from
 * modified columns. OPTIMIST_LOCK acts as a version counter: inserts write 1, updates and deletes
 * match on the held value and throw GcgcCorruptedRegisterException when no row matches, and
 * updates advance it. Callers supply the Connection; only the no-argument newId borrows one from
 * Pool, and the nested iterator reads rows lazily until its caller closes it.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column marked null and unmodified; it is filled through
 * setters, loadResultSet, or the static read, search and searchIterator methods.
 */
public class CenmanEmAcMtoDocExt {

    /**
     * Eleven placeholders that insertAll binds in exactly this column order, with OPTIMIST_LOCK
     * last; reordering this list requires reordering the binds in insertAll.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_AC_MTO_DOC_EXT(ID_AM_DOC_EXT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,ID_DOCUMENTO,CEN_ID_ACCION_MTO,FLG_ENVIAR_MOBILE,FLG_DOC_EQUIPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both key and version, so a row whose OPTIMIST_LOCK has moved on since it was
     * loaded is not deleted and delete sees zero affected rows.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_AM_DOC_EXT=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read; only the first returned row is loaded.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_AM_DOC_EXT=?";


    /**
     * Every column is kept as three fields: the value, a Null flag that stays true until a value
     * is set or loaded, and a Modified flag that decides whether insert and update write the
     * column. Numeric and boolean columns hold 0 or false while null, so test the Null flag rather
     * than the value.
     */
    private long idAmDocExt;
    private boolean idAmDocExtNull = true;
    private boolean idAmDocExtModified = false;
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
    /**
     * Version counter for optimistic locking; inserts set it to 1 and each successful update moves
     * it forward, cycling through 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idAccionMto;
    private boolean idAccionMtoNull = true;
    private boolean idAccionMtoModified = false;
    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;
    private long cenIdAccionMto;
    private boolean cenIdAccionMtoNull = true;
    private boolean cenIdAccionMtoModified = false;
    /**
     * Stored in the database as the number 1 or 0 rather than as a boolean type.
     */
    private boolean flgEnviarMobile;
    private boolean flgEnviarMobileNull = true;
    private boolean flgEnviarMobileModified = false;
    private boolean flgDocEquipo;
    private boolean flgDocEquipoNull = true;
    private boolean flgDocEquipoModified = false;

    
    public long getIdAmDocExt() {
        return idAmDocExt;
    }

    
    /**
     * Setting a value always marks the column modified, so the next insert or update includes it
     * even when the value equals what the row already holds.
     */
    public void setIdAmDocExt(long _idAmDocExt) {
        idAmDocExt = _idAmDocExt;
        idAmDocExtModified = true;
        idAmDocExtNull = false;
    }

    
    /**
     * Also marks the column modified, so the next insert or update writes SQL NULL instead of
     * skipping the column.
     */
    public void setNullIdAmDocExt() {
        idAmDocExt = 0;
        idAmDocExtModified = true;
        idAmDocExtNull = true;
    }

    /**
     * Sums the column over rows matching _where, which is appended as raw SQL text; see
     * sumByCriteria for how an empty selection is reported.
     */
    public static double sumIdAmDocExt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_AM_DOC_EXT");
    }

    public boolean isNullIdAmDocExt() {
        return idAmDocExtNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    
    public void setCreateDate(Date _createDate) {
        // The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // whereas setCreateDateExtended stores it unchanged; the Null flag follows the stored
        // result.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = ( createDate == null );
    }

    /**
     * Same bookkeeping as setCreateDate, but the Date is kept exactly as given.
     */
    public void setCreateDateExtended(Date _createDate) {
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

    
    public void setUpdateDate(Date _updateDate) {
        // Same conversion as setCreateDate; setUpdateDateExtended skips it.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = ( updateDate == null );
    }

    public void setUpdateDateExtended(Date _updateDate) {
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
     * Returns an empty string both when the column is null and when it holds the literal text
     * "null", so this getter never returns null; isNullUpdateUser tells a real null apart.
     */
    public String getUpdateUser() {
        if (updateUser == null )
            return "";
        if ( updateUser.equals("null") )
            return "";
        return updateUser;
    }

    
    public void setUpdateUser(String _updateUser) {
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
     * Same empty-string rule as getUpdateUser.
     */
    public String getUpdateProgram() {
        if (updateProgram == null )
            return "";
        if ( updateProgram.equals("null") )
            return "";
        return updateProgram;
    }

    
    public void setUpdateProgram(String _updateProgram) {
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

    public long getOptimistLock() {
        return optimistLock;
    }

    
    /**
     * Also called by insert, insertAll and update to record the version just written, so the next
     * update or delete matches the stored row.
     */
    public void setOptimistLock(long _optimistLock) {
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
     * Sums raw version numbers, each in the range 1 to 99 for rows written by this class.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getIdAccionMto() {
        return idAccionMto;
    }

    
    public void setIdAccionMto(long _idAccionMto) {
        idAccionMto = _idAccionMto;
        idAccionMtoModified = true;
        idAccionMtoNull = false;
    }

    
    public void setNullIdAccionMto() {
        idAccionMto = 0;
        idAccionMtoModified = true;
        idAccionMtoNull = true;
    }

    public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
    }

    public boolean isNullIdAccionMto() {
        return idAccionMtoNull;
    }

    /**
     * Returns 0 while the column is null.
     */
    public long getIdDocumento() {
        return idDocumento;
    }

    
    public void setIdDocumento(long _idDocumento) {
        idDocumento = _idDocumento;
        idDocumentoModified = true;
        idDocumentoNull = false;
    }

    
    public void setNullIdDocumento() {
        idDocumento = 0;
        idDocumentoModified = true;
        idDocumentoNull = true;
    }

    public static double sumIdDocumento(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }

    public boolean isNullIdDocumento() {
        return idDocumentoNull;
    }

    public long getCenIdAccionMto() {
        return cenIdAccionMto;
    }

    
    public void setCenIdAccionMto(long _cenIdAccionMto) {
        cenIdAccionMto = _cenIdAccionMto;
        cenIdAccionMtoModified = true;
        cenIdAccionMtoNull = false;
    }

    
    public void setNullCenIdAccionMto() {
        cenIdAccionMto = 0;
        cenIdAccionMtoModified = true;
        cenIdAccionMtoNull = true;
    }

    public static double sumCenIdAccionMto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CEN_ID_ACCION_MTO");
    }

    public boolean isNullCenIdAccionMto() {
        return cenIdAccionMtoNull;
    }

    /**
     * Returns false while the column is null; isNullFlgEnviarMobile distinguishes null from false.
     */
    public boolean getFlgEnviarMobile() {
        return flgEnviarMobile;
    }

    
    public void setFlgEnviarMobile(boolean _flgEnviarMobile) {
        flgEnviarMobile = _flgEnviarMobile;
        flgEnviarMobileModified = true;
        flgEnviarMobileNull = false;
    }

    
    public void setNullFlgEnviarMobile() {
        flgEnviarMobile = false;
        flgEnviarMobileModified = true;
        flgEnviarMobileNull = true;
    }

    /**
     * This class writes the flag as 1 or 0, so for its rows the sum counts those with the flag
     * set; null flags add nothing.
     */
    public static double sumFlgEnviarMobile(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ENVIAR_MOBILE");
    }

    public boolean isNullFlgEnviarMobile() {
        return flgEnviarMobileNull;
    }

    public boolean getFlgDocEquipo() {
        return flgDocEquipo;
    }

    
    public void setFlgDocEquipo(boolean _flgDocEquipo) {
        flgDocEquipo = _flgDocEquipo;
        flgDocEquipoModified = true;
        flgDocEquipoNull = false;
    }

    
    public void setNullFlgDocEquipo() {
        flgDocEquipo = false;
        flgDocEquipoModified = true;
        flgDocEquipoNull = true;
    }

    /**
     * As with sumFlgEnviarMobile, the sum counts rows whose flag is stored as 1.
     */
    public static double sumFlgDocEquipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_DOC_EQUIPO");
    }

    public boolean isNullFlgDocEquipo() {
        return flgDocEquipoNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the new object is marked
     * modified and inserting it writes all columns. Dates are passed again through setCreateDate
     * and setUpdateDate, and strings are read through their getters, so values go through those
     * methods' conversions rather than being copied field by field.
     */
    public CenmanEmAcMtoDocExt copy() {
        CenmanEmAcMtoDocExt newObj = new CenmanEmAcMtoDocExt();
        if (idAmDocExtNull)
            newObj.setNullIdAmDocExt();
        else {
            newObj.setIdAmDocExt(getIdAmDocExt());
        } // end if(!idAmDocExtNull)
        if (createDateNull)
            newObj.setNullCreateDate();
        else {
            newObj.setCreateDate(getCreateDate());
        } // end if(!createDateNull)
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else {
            newObj.setUpdateDate(getUpdateDate());
        } // end if(!updateDateNull)
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else {
            newObj.setUpdateUser(getUpdateUser());
        } // end if(!updateUserNull)
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else {
            newObj.setUpdateProgram(getUpdateProgram());
        } // end if(!updateProgramNull)
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else {
            newObj.setOptimistLock(getOptimistLock());
        } // end if(!optimistLockNull)
        if (idAccionMtoNull)
            newObj.setNullIdAccionMto();
        else {
            newObj.setIdAccionMto(getIdAccionMto());
        } // end if(!idAccionMtoNull)
        if (idDocumentoNull)
            newObj.setNullIdDocumento();
        else {
            newObj.setIdDocumento(getIdDocumento());
        } // end if(!idDocumentoNull)
        if (cenIdAccionMtoNull)
            newObj.setNullCenIdAccionMto();
        else {
            newObj.setCenIdAccionMto(getCenIdAccionMto());
        } // end if(!cenIdAccionMtoNull)
        if (flgEnviarMobileNull)
            newObj.setNullFlgEnviarMobile();
        else {
            newObj.setFlgEnviarMobile(getFlgEnviarMobile());
        } // end if(!flgEnviarMobileNull)
        if (flgDocEquipoNull)
            newObj.setNullFlgDocEquipo();
        else {
            newObj.setFlgDocEquipo(getFlgDocEquipo());
        } // end if(!flgDocEquipoNull)
        return newObj;
    }

    /**
     * Called after a successful write or load so the object counts as matching the row; later
     * insert or update calls then write only the columns set afterwards.
     */
    protected void resetModifiedFlags() {
        idAmDocExtModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idAccionMtoModified = false;
        idDocumentoModified = false;
        cenIdAccionMtoModified = false;
        flgEnviarMobileModified = false;
        flgDocEquipoModified = false;
    }

    /**
     * Used after delete so that inserting the same object again writes every column.
     */
    protected void setModifiedFlags() {
        idAmDocExtModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idAccionMtoModified = true;
        idDocumentoModified = true;
        cenIdAccionMtoModified = true;
        flgEnviarMobileModified = true;
        flgDocEquipoModified = true;
    }

    /**
     * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1. cFirstTime starts as a space and becomes a comma after the first column, so
     * neither list starts with a comma. Example: with only idAmDocExt and idDocumento set, the
     * text is INSERT INTO CENMAN_EM_AC_MTO_DOC_EXT(
     * "ID_AM_DOC_EXT","ID_DOCUMENTO","OPTIMIST_LOCK") VALUES ( ?,?,?). Database errors propagate
     * as SQLException; otherwise it returns true.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(179);
        StringBuffer strValues = new StringBuffer(33);
        PreparedStatement ps = null;
        int iIndex = 1;
        char cFirstTime = ' ';
        if (idAmDocExtModified) {
            // Column names are written inside double quotes in this statement.
            strColumns.append(cFirstTime).append('"').append("ID_AM_DOC_EXT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idAccionMtoModified) {
            strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idDocumentoModified) {
            strColumns.append(cFirstTime).append('"').append("ID_DOCUMENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (cenIdAccionMtoModified) {
            strColumns.append(cFirstTime).append('"').append("CEN_ID_ACCION_MTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (flgEnviarMobileModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_ENVIAR_MOBILE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (flgDocEquipoModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_DOC_EQUIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // Appended regardless of optimistLockModified, so every row inserted here starts at
        // version 1.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // The constant only sizes the buffer's starting capacity; the buffer grows if the text is
        // longer.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_DOC_EXT(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binds must follow the same order and conditions as the column list above, because
            // iIndex advances only for columns that were appended; skipping or reordering one
            // block shifts every later value into the wrong column.
            if (idAmDocExtModified) {
                if (idAmDocExtNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idAmDocExt);
                iIndex++;
            } // end if (idAmDocExtModified)

            // A non-null date is bound as a Timestamp carrying the Date's full millisecond value,
            // while the null case declares type DATE.
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            } // end if (createDateModified)

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            } // end if (updateDateModified)

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            } // end if (updateUserModified)

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            } // end if (updateProgramModified)

            if (idAccionMtoModified) {
                if (idAccionMtoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idAccionMto);
                iIndex++;
            } // end if (idAccionMtoModified)

            if (idDocumentoModified) {
                if (idDocumentoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idDocumento);
                iIndex++;
            } // end if (idDocumentoModified)

            if (cenIdAccionMtoModified) {
                if (cenIdAccionMtoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, cenIdAccionMto);
                iIndex++;
            } // end if (cenIdAccionMtoModified)

            // A null flag is bound as NUMERIC NULL, true as 1 and false as 0.
            if (flgEnviarMobileModified) {
                if (flgEnviarMobileNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else {
                    if (flgEnviarMobile)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            } // end if (flgEnviarMobileModified)

            if (flgDocEquipoModified) {
                if (flgDocEquipoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else {
                    if (flgDocEquipo)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            } // end if (flgDocEquipoModified)

            // iIndex now points at the last placeholder, the OPTIMIST_LOCK column. The local lock
            // becomes 1 before execution, so it already reads 1 if executeUpdate throws.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } // end try
        finally {
            if (ps != null)
                ps.close();
        } // end finally
        // Reached only after the statement succeeds, so after a failure the Modified flags stay
        // set and a retry writes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eleven columns using SQL_INSERT_ALL whatever the Modified flags say, binding SQL
     * NULL for null columns. OPTIMIST_LOCK is forced to 1 as in insert, and the flags are cleared
     * only after success.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAmDocExtNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idAmDocExt);
            iIndex++;
            // Dates use the same Timestamp binding as insert.
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (idAccionMtoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idAccionMto);
            iIndex++;
            if (idDocumentoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idDocumento);
            iIndex++;
            if (cenIdAccionMtoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, cenIdAccionMto);
            iIndex++;
            // Booleans go in as 1 or 0, matching insert and update.
            if (flgEnviarMobileNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, flgEnviarMobile ? 1 : 0);
            iIndex++;
            if (flgDocEquipoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, flgDocEquipo ? 1 : 0);
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK and updates the row whose key
     * and version equal the held values. With no modified column it executes nothing and still
     * returns true. If the version no longer matches, zero rows change and
     * GcgcCorruptedRegisterException is thrown, leaving the held version and the Modified flags as
     * they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(201);
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        long lNextOptimistLock = 1L;
        if (idAmDocExtModified) {
            strSet.append(cFirstTime).append("ID_AM_DOC_EXT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(idAmDocExtModified)

        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(createDateModified)

        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(updateDateModified)

        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(updateUserModified)

        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(updateProgramModified)

        if (idAccionMtoModified) {
            strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(idAccionMtoModified)

        if (idDocumentoModified) {
            strSet.append(cFirstTime).append("ID_DOCUMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(idDocumentoModified)

        if (cenIdAccionMtoModified) {
            strSet.append(cFirstTime).append("CEN_ID_ACCION_MTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(cenIdAccionMtoModified)

        if (flgEnviarMobileModified) {
            strSet.append(cFirstTime).append("FLG_ENVIAR_MOBILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(flgEnviarMobileModified)

        if (flgDocEquipoModified) {
            strSet.append(cFirstTime).append("FLG_DOC_EQUIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if(flgDocEquipoModified)

        // Always appended, but used only when some other column is modified; a change to
        // OPTIMIST_LOCK alone never leads to an update.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // The placeholders are the modified columns, then the new version, the key and the old
        // version, in that order.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_DOC_EXT SET ").append(strSet).append(" WHERE ID_AM_DOC_EXT=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding follows the same order and conditions as the SET list built above.
                if (idAmDocExtModified) {
                    if (idAmDocExtNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idAmDocExt);
                    iIndex++;
                } // end if(idAmDocExtModified)

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                } // end if(createDateModified)

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                } // end if(updateDateModified)

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                } // end if(updateUserModified)

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                } // end if(updateProgramModified)

                if (idAccionMtoModified) {
                    if (idAccionMtoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idAccionMto);
                    iIndex++;
                } // end if(idAccionMtoModified)

                if (idDocumentoModified) {
                    if (idDocumentoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idDocumento);
                    iIndex++;
                } // end if(idDocumentoModified)

                if (cenIdAccionMtoModified) {
                    if (cenIdAccionMtoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, cenIdAccionMto);
                    iIndex++;
                } // end if(cenIdAccionMtoModified)

                if (flgEnviarMobileModified) {
                    if (flgEnviarMobileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (flgEnviarMobile)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                } // end if(flgEnviarMobileModified)

                if (flgDocEquipoModified) {
                    if (flgDocEquipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (flgDocEquipo)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                } // end if(flgDocEquipoModified)

                // The version wraps within 1 to 99: a held 5 writes 6, a held 99 writes 1, and a
                // held 0 from a null lock writes 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = (optimistLock + 1L);
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE binds use the current key and the version held before this update, so
                // an update elsewhere that has already advanced the version makes this one match
                // nothing.
                psUpdate.setLong(iIndex++, idAmDocExt);
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the row is missing or its version changed since it was
                // read.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_DOC_EXT");
            } // end try
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                } // end if
            } // end finally
            // The new version is adopted only after success, so a following update or delete
            // matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        } // end if(hasColumnToUpdate)
        return true;
    }

    /**
     * Deletes by key and held version; zero affected rows means the row is gone or its version
     * moved on, and GcgcCorruptedRegisterException is thrown.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idAmDocExt);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_DOC_EXT");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified so the same object can later be inserted again in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded instance, or null when no row has the given key.
     */
    public static CenmanEmAcMtoDocExt read(Connection _connection, long _idAmDocExt) throws SQLException {
        CenmanEmAcMtoDocExt refCenmanEmAcMtoDocExt = new CenmanEmAcMtoDocExt();
        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs = null;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAmDocExt);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
            refCenmanEmAcMtoDocExt.loadResultSet(rs);
        else
            refCenmanEmAcMtoDocExt = null;

        // Under JDBC rules, closing the statement also closes the ResultSet obtained from it.
        ps.close();
        return refCenmanEmAcMtoDocExt;
    }

    /**
     * Loads the row the cursor is on; the caller must already have moved it with next(). Each
     * wasNull call must come right after the getter for its own column, because it reports only on
     * the last value read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idAmDocExt = _rs.getLong("ID_AM_DOC_EXT");
        idAmDocExtNull = _rs.wasNull();
        // For a non-null value getDate runs twice, and wasNull below then reflects the second
        // call. The value is wrapped in a new java.sql.Date.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } // end if(_rs.getDate("CREATE_DATE") != null)
        else {
            createDate = null;
        } // end else
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } // end if(_rs.getDate("UPDATE_DATE") != null)
        else {
            updateDate = null;
        } // end else
        updateDateNull = _rs.wasNull();
        // A NULL string column leaves updateUser null, which getUpdateUser reports as an empty
        // string.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idAccionMto = _rs.getLong("ID_ACCION_MTO");
        idAccionMtoNull = _rs.wasNull();
        idDocumento = _rs.getLong("ID_DOCUMENTO");
        idDocumentoNull = _rs.wasNull();
        cenIdAccionMto = _rs.getLong("CEN_ID_ACCION_MTO");
        cenIdAccionMtoNull = _rs.wasNull();
        // getBoolean returns false for both SQL NULL and 0; the Null flag set next keeps these
        // apart.
        flgEnviarMobile = _rs.getBoolean("FLG_ENVIAR_MOBILE");
        flgEnviarMobileNull = _rs.wasNull();
        flgDocEquipo = _rs.getBoolean("FLG_DOC_EQUIPO");
        flgDocEquipoNull = _rs.wasNull();
        // After loading, no column counts as modified, so an update called right away executes no
        // statement.
        resetModifiedFlags();
    }

    /**
     * Runs a SELECT with _where and _sort spliced in as raw SQL text, skipping each one when it is
     * null or blank, and loads every row into the returned Vector at once. No matching rows gives
     * an empty Vector. Example: _where "ID_ACCION_MTO = 7" with _sort "CREATE_DATE" runs SELECT *
     * FROM CENMAN_EM_AC_MTO_DOC_EXT WHERE ID_ACCION_MTO = 7  ORDER BY CREATE_DATE.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_DOC_EXT ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";

        if (_sort != null)
            if (_sort.trim().length() > 0)
                query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmAcMtoDocExtes = new Vector();
        CenmanEmAcMtoDocExt myCenmanEmAcMtoDocExt = null;
        while (ls_rs.next()) {
            myCenmanEmAcMtoDocExt = new CenmanEmAcMtoDocExt();
            myCenmanEmAcMtoDocExt.loadResultSet(ls_rs);
            myCenmanEmAcMtoDocExtes.addElement(myCenmanEmAcMtoDocExt);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoDocExtes;
    }

    /**
     * Builds the same query as search, but the returned iterator loads rows one at a time. The
     * Statement stays open until the caller calls close() on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_DOC_EXT ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";

        if (_sort != null)
            if (_sort.trim().length() > 0)
                query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmAcMtoDocExtes = new SQLIterator(ls_rs);
        return itCenmanEmAcMtoDocExtes;
    }

    /**
     * COUNT(*) returns one row even when nothing matches, so the unchecked next() always lands on
     * a row, and zero matches give 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_DOC_EXT ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM yields SQL NULL when no row matches, and getDouble reports that as 0, so an empty
     * selection and a true zero sum both return 0.0. _columnName is placed directly into the SQL
     * text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_DOC_EXT ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named aggregate to _columnName over rows matching _where. BigDecimal results
     * become Double and Timestamp results become java.sql.Date; other types come back as the
     * driver returns them, and SQL NULL, such as MAX over no rows, comes back as null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_DOC_EXT ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date( ((Timestamp)obj_result).getTime() );
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Result types follow functionByCriteria's conversions, so callers must check for Double,
     * java.sql.Date, other driver types, or null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same result handling as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_DOC_EXT from the default generator and
     * stores it as the key, marking it modified so the next insert writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdAmDocExt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_DOC_EXT", getClass().getName(),_connection));
    }

    /**
     * Borrows a Pool connection only for the sequence call and returns it in finally, even when
     * the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
             refPool.freeConnection(conn);
        }
    }

    /**
     * Look-ahead iterator over an open ResultSet, where ne records whether the cursor sits on a
     * row that has not yet been returned.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at construction so hasNext is right before any call to next;
            // an empty result gives false at once.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row and then advances the cursor to set ne for the following call;
         * once past the last row it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmAcMtoDocExt myCenmanEmAcMtoDocExt = new CenmanEmAcMtoDocExt();
                myCenmanEmAcMtoDocExt.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmAcMtoDocExt;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the Statement behind the ResultSet, because searchIterator leaves it open for
            // the iterator's use.
            rs.getStatement().close();
            rs.close();
        }

    }


 }
