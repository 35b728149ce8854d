/*
 * Maps one row of table CENMAN_AC_MEJ_INICIAT_TAREAS, keyed by ID_TAREA, to an object in which
 * each of ten columns has a value, a null flag and a modified flag. Setters mark a column
 * modified. insert and update turn only the modified columns into SQL, bind parameters in the same
 * column order, and clear the flags on success; loadResultSet fills the object from a row and also
 * clears them. OPTIMIST_LOCK acts as a version: inserts write 1, and update and delete must match
 * the stored value or GcgcCorruptedRegisterException is thrown. Static search, count, sum, max and
 * min helpers build SELECT text from caller-supplied where and sort strings, and searchIterator
 * hands an open result set to the nested SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so calling insert on it straight away
 * writes only OPTIMIST_LOCK with the value 1.
 */
public class CenmanAcMejIniciatTareas {
    /**
     * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
     * that starts false. Numeric columns hold 0 while null, so callers must check isNullX before
     * trusting getX.
     */
    private long    idTarea;
    private boolean idTareaNull = true;
    private boolean idTareaModified = false;
    private long    idIniciativa;
    private boolean idIniciativaNull = true;
    private boolean idIniciativaModified = false;
    private long    numTarea;
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    private String  descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;
    /**
     * Holds the version last written or read. insert and insertAll set it to 1, and update
     * replaces it with the value it wrote. update and delete send it as the expected version in
     * their WHERE clause.
     */
    private long    optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String  updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String  updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String  conclusion;
    private boolean conclusionNull = true;
    private boolean conclusionModified = false;

    public long getIdTarea() {
        return idTarea;
    }

    /**
     * Setting a value also clears the null flag, so a later insert or update writes this column
     * even when the value equals what is already stored.
     */
    public void setIdTarea(long _idTarea) {
        idTarea = _idTarea;
        idTareaModified = true;
        idTareaNull = false;
    }

    /**
     * Stores 0 and raises the null flag; insert and update then bind SQL NULL for this column
     * instead of the 0.
     */
    public void setNullIdTarea() {
        idTarea = 0;
        idTareaModified = true;
        idTareaNull = true;
    }

    /**
     * Gets the sum of field ID_TAREA.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the sum.
     * @return Double with the value of the sum.
     */
    public static double sumIdTarea(Connection _connection, String _where) throws java.sql.SQLException {
        // Sums ID_TAREA over the rows chosen by _where; the empty-match and blank-where behaviour
        // is that of sumByCriteria.
        return sumByCriteria(_connection, _where, "ID_TAREA");
    }

    public boolean isNullIdTarea() {
        return idTareaNull;
    }

    public long getIdIniciativa() {
        return idIniciativa;
    }

    public void setIdIniciativa(long _idIniciativa) {
        idIniciativa = _idIniciativa;
        idIniciativaModified = true;
        idIniciativaNull = false;
    }

    public void setNullIdIniciativa() {
        idIniciativa = 0;
        idIniciativaModified = true;
        idIniciativaNull = true;
    }

    /**
     * Gets the sum of field ID_INICIATIVA.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the sum.
     * @return Double with the value of the sum.
     */
    public static double sumIdIniciativa(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_INICIATIVA");
    }

    public boolean isNullIdIniciativa() {
        return idIniciativaNull;
    }

    public long getNumTarea() {
        return numTarea;
    }

    public void setNumTarea(long _numTarea) {
        numTarea = _numTarea;
        numTareaModified = true;
        numTareaNull = false;
    }

    public void setNullNumTarea() {
        numTarea = 0;
        numTareaModified = true;
        numTareaNull = true;
    }

    /**
     * Gets the sum of field NUM_TAREA.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the sum.
     * @return Double with the value of the sum.
     */
    public static double sumNumTarea(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "NUM_TAREA");
    }

    public boolean isNullNumTarea() {
        return numTareaNull;
    }

    public String getDescripcion() {
        // Returns an empty string both when the value is null and when it is the literal
        // four-character text "null". Use isNullDescripcion to tell SQL NULL apart from an empty
        // string.
        if( descripcion == null )
            return "";
        else if( descripcion.equals("null") )
            return "";
        else
            return descripcion;
    }

    public void setDescripcion(String _descripcion) {
        descripcion = _descripcion;
        descripcionModified = true;
        // The null flag follows the argument, so passing null behaves exactly like
        // setNullDescripcion.
        descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion() {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return descripcionNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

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
     * Gets the sum of field OPTIMIST_LOCK.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the sum.
     * @return Double with the value of the sum.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public java.sql.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
        // itself, and derives the null flag from that stored result.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Unlike setCreateDate, keeps the given Date reference as it is, without passing it
        // through the helper.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Clears the value and raises the flag, so insert and update bind SQL NULL typed as DATE for
     * CREATE_DATE.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same rule as setCreateDate: the helper's result is stored, and the null flag reflects
        // that result.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        // Keeps the given Date reference unchanged, bypassing the helper used by setUpdateDate.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateProgram() {
        // Like getDescripcion, maps both null and the text "null" to an empty string.
        if( updateProgram == null )
            return "";
        else if( updateProgram.equals("null") )
            return "";
        else
            return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public String getUpdateUser() {
        if( updateUser == null )
            return "";
        else if( updateUser.equals("null") )
            return "";
        else
            return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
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
     * Same empty-string mapping as the other string getters; isNullConclusion gives the real null
     * state.
     */
    public String getConclusion() {
        if( conclusion == null )
            return "";
        else if( conclusion.equals("null") )
            return "";
        else
            return conclusion;
    }

    public void setConclusion(String _conclusion) {
        conclusion = _conclusion;
        conclusionModified = true;
        conclusionNull = (conclusion == null);
    }

    public void setNullConclusion() {
        conclusion = null;
        conclusionModified = true;
        conclusionNull = true;
    }

    public boolean isNullConclusion() {
        return conclusionNull;
    }
/**
 * Creates and returns a duplicate instance of this type object.
 * @return Duplicate object.
 */
    public CenmanAcMejIniciatTareas copy() {
        // Fills the copy through the public setters, so every column of the copy is marked
        // modified and inserting it writes all columns. String columns pass through their getters,
        // so a stored "null" text becomes an empty string. Dates pass through setCreateDate and
        // setUpdateDate rather than the Extended setters.
        CenmanAcMejIniciatTareas newObj = new CenmanAcMejIniciatTareas();
        if (idTareaNull)
            newObj.setNullIdTarea();
        else
            newObj.setIdTarea(getIdTarea());
        if (idIniciativaNull)
            newObj.setNullIdIniciativa();
        else
            newObj.setIdIniciativa(getIdIniciativa());
        if (numTareaNull)
            newObj.setNullNumTarea();
        else
            newObj.setNumTarea(getNumTarea());
        if (descripcionNull)
            newObj.setNullDescripcion();
        else
            newObj.setDescripcion(getDescripcion());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (conclusionNull)
            newObj.setNullConclusion();
        else
            newObj.setConclusion(getConclusion());
        return newObj;
    }
/**
 * Resets the modified flags of the object.
 */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and after loading a row, so later
        // writes send only the columns changed after that point.
        idTareaModified = false;
        idIniciativaModified = false;
        numTareaModified = false;
        descripcionModified = false;
        optimistLockModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        conclusionModified = false;
    }
/**
 * Sets the modified flags of the object.
 */
    protected void setModifiedFlags() {
        // Used after delete: because the row is gone, marking every column modified makes a
        // following insert write the whole object back.
        idTareaModified = true;
        idIniciativaModified = true;
        numTareaModified = true;
        descripcionModified = true;
        optimistLockModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        conclusionModified = true;
    }
    /**
     * Column order here fixes the bind order in insertAll, with OPTIMIST_LOCK as the tenth and
     * last placeholder.
     */
    private static final java.lang.String SQL_INSERT_ALL = "INSERT INTO CENMAN_AC_MEJ_INICIAT_TAREAS(ID_TAREA,ID_INICIATIVA,NUM_TAREA,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CONCLUSION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches both the key and the version, so a row whose version changed after this object read
     * it is not deleted.
     */
    private static final java.lang.String SQL_DELETE = "DELETE FROM CENMAN_AC_MEJ_INICIAT_TAREAS WHERE ID_TAREA=? AND OPTIMIST_LOCK=?";

    private static final java.lang.String SQL_READ = "SELECT * FROM CENMAN_AC_MEJ_INICIAT_TAREAS WHERE ID_TAREA=?";
    /**
     * Insert the object in the DDBB using only modified fields.
     * @param _connection Connection to the DDBB.
     * @return Returns TRUE if the process is successful.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // Builds the column list and the placeholder list side by side from the modified flags,
        // prepares the statement, then binds values by testing the same flags again in the same
        // order.
        java.sql.PreparedStatement ps = null;
        StringBuffer strColumns = new StringBuffer(141);
        StringBuffer strValues = new StringBuffer(30);
        int iIndex = 1;
        // cFirstTime is the separator written before each entry: a space for the first and a comma
        // after that. With ID_TAREA and DESCRIPCION modified, the lists become '
        // "ID_TAREA","DESCRIPCION","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';
        if (idTareaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_TAREA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idIniciativaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_INICIATIVA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (numTareaModified) {
            strColumns.append(cFirstTime).append('"').append("NUM_TAREA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (descripcionModified) {
            strColumns.append(cFirstTime).append('"').append("DESCRIPCION").append('"');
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
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (conclusionModified) {
            strColumns.append(cFirstTime).append('"').append("CONCLUSION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, whatever its modified flag, so the statement
        // names at least one column even when nothing else was set.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 52 is the length of the fixed text: 41 characters for the INSERT INTO prefix with its
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_AC_MEJ_INICIAT_TAREAS(").append(strColumns).append(") VALUES (").append(strValues)
        .append(")");
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // These blocks test the same flags in the same order as the column list above, so
            // iIndex lines up with each placeholder; reordering one side without the other would
            // bind values to the wrong columns.
            if (idTareaModified) {
                if (idTareaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTarea);
                iIndex++;
            }
            if (idIniciativaModified) {
                if (idIniciativaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIniciativa);
                iIndex++;
            }
            if (numTareaModified) {
                if (numTareaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, numTarea);
                iIndex++;
            }
            if (descripcionModified) {
                if (descripcionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, descripcion);
                iIndex++;
            }
            // Dates are bound as Timestamps built from the Date's millisecond value, so any time
            // part the Date carries is sent as well. A raised null flag binds SQL NULL typed as
            // DATE.
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (conclusionModified) {
                if (conclusionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, conclusion);
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK, written as 1 on insert. The object
            // mirrors it through setOptimistLock, which also marks the column modified until the
            // flags are reset below.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Flags are cleared only when executeUpdate returned without throwing; after an exception
        // they stay set, so a retry sends the same columns.
        resetModifiedFlags();
        return true;
    }
    /**
     * Inserts the object in the DDBB using all the fields even if some are not
     * indicated with values.
     * @param _connection Connection to the DDBB.
     * @return Returns TRUE if the process is successful.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        // Binds every column in the order of SQL_INSERT_ALL, ignoring the modified flags. Columns
        // with a raised null flag are written as explicit NULL, so table defaults do not apply to
        // them.
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idTareaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idTarea);
            iIndex++;
            if(idIniciativaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIniciativa);
            iIndex++;
            if(numTareaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, numTarea);
            iIndex++;
            if(descripcionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, descripcion);
            iIndex++;
            if(createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if(updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if(updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if(updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if(conclusionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, conclusion);
            iIndex++;
            // The tenth placeholder is the version, written as 1 just as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * Updates the object in the DDBB.
     * @param _connection Connection to the DDBB.
     * @return Returns TRUE if the process is successful.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        // Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row by
        // ID_TAREA and the current version. When none of the nine data columns is modified, it
        // returns true without touching the database.
        java.sql.PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(161);
        int iIndex = 1;
        char cFirstTime = ' ';
        // hasColumnToUpdate is set only by the nine data columns; when only the version changed it
        // stays false, so no statement is sent.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idTareaModified) {
            // With NUM_TAREA and CONCLUSION modified, strSet ends as '
            // NUM_TAREA=?,CONCLUSION=?,OPTIMIST_LOCK=?'; unlike insert, column names here are not
            // quoted.
            strSet.append(cFirstTime).append("ID_TAREA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idIniciativaModified) {
            strSet.append(cFirstTime).append("ID_INICIATIVA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numTareaModified) {
            strSet.append(cFirstTime).append("NUM_TAREA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descripcionModified) {
            strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (conclusionModified) {
            strSet.append(cFirstTime).append("CONCLUSION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if( hasColumnToUpdate ) {
            // 77 is the length of the fixed text: 40 characters for the UPDATE ... SET prefix and
            // 37 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENMAN_AC_MEJ_INICIAT_TAREAS SET ").append(strSet)
            .append(" WHERE ID_TAREA=? AND OPTIMIST_LOCK=?");
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The binding order repeats the SET list order, so iIndex matches each
                // placeholder; keep both sequences aligned when adding a column.
                if(idTareaModified) {
                    if(idTareaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTarea);
                    iIndex++;
                }
                if(idIniciativaModified) {
                    if(idIniciativaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIniciativa);
                    iIndex++;
                }
                if(numTareaModified) {
                    if(numTareaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, numTarea);
                    iIndex++;
                }
                if(descripcionModified) {
                    if(descripcionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, descripcion);
                    iIndex++;
                }
                if(createDateModified) {
                    if(createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if(updateDateModified) {
                    if(updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if(updateUserModified) {
                    if(updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if(conclusionModified) {
                    if(conclusionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, conclusion);
                    iIndex++;
                }
                // The next version counts from 1 to 99 and then wraps: a stored 5 becomes 6, 98
                // becomes 99, and 99 goes back to 1.
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // After the SET values come, in order, the new version, the key taken from
                // this.idTarea, and the version the object currently holds.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idTarea);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, because the row was
                // removed or its version has moved on. The object then keeps its old version and
                // its modified flags.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJ_INICIAT_TAREAS");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The new version is stored only after the row was updated, so the object's version
            // keeps matching the stored one for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
     * Deletes the object from the DDBB.
     * @param _connection Connection to the DDBB.
     * @return Returns TRUE if the process is successful.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        // Removes the row only when it still carries this object's version; if no row matches,
        // GcgcCorruptedRegisterException is thrown.
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTarea);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJ_INICIAT_TAREAS");
        } finally {
            if (ps != null) ps.close();
        }
        // Marking every column modified lets a following insert write the whole object back after
        // the row is gone.
        setModifiedFlags();
        return true;
    }
    /**
     * Finds an object from the DDBB.
     * @param _connection Connection to the DDBB.
     * @return Object if it has been found or null if not.
     */
    public static CenmanAcMejIniciatTareas read(Connection _connection, long _idTarea) throws java.sql.SQLException {
        // Returns null when no row has the key; otherwise returns a new object loaded from the row
        // with its flags cleared.
        CenmanAcMejIniciatTareas refCenmanAcMejIniciatTareas = new CenmanAcMejIniciatTareas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTarea);
        iIndex++;
        java.sql.ResultSet rs = ps.executeQuery();
        // ID_TAREA is the key of the table, so only the first row is read.
        if(rs.next())
            refCenmanAcMejIniciatTareas.loadResultSet(rs);
        else
            refCenmanAcMejIniciatTareas = null;
        ps.close();
        return refCenmanAcMejIniciatTareas;
    }
    /**
     * Loads a ResultSet in the object.
     * @param _rs Result set from a query.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        // Each read is followed by wasNull because getLong returns 0 for SQL NULL, and only
        // wasNull tells the two cases apart.
        this.idTarea = _rs.getLong("ID_TAREA");
        this.idTareaNull = _rs.wasNull();
        this.idIniciativa = _rs.getLong("ID_INICIATIVA");
        this.idIniciativaNull = _rs.wasNull();
        this.numTarea = _rs.getLong("NUM_TAREA");
        this.numTareaNull = _rs.wasNull();
        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // CREATE_DATE is read twice when present, so the null flag comes from wasNull after the
        // last of those reads. The value kept is a new Date built from the returned milliseconds.
        if(_rs.getDate("CREATE_DATE") != null)
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        // UPDATE_DATE follows the same double read and null-flag rule as CREATE_DATE.
        if(_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.conclusion = _rs.getString("CONCLUSION");
        this.conclusionNull = _rs.wasNull();
        // Clearing the flags makes the loaded row the baseline, so an update right after loading
        // sends only the columns set after this call.
        resetModifiedFlags();
    }
    /**
     * Searches in the DDBB and returns a vector object with the result.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the search.
     * @param _sort Sorting criteria of the search.
     * @return Object Vector with all the results.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        // Null or blank _where and _sort skip their clauses; both are pasted into the SQL text as
        // given. For example, _where "ID_INICIATIVA = 7" with _sort "NUM_TAREA" queries rows of
        // initiative 7 ordered by task number.
        String query = "SELECT * FROM CENMAN_AC_MEJ_INICIAT_TAREAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query +=" ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanAcMejIniciatTareases = new Vector();
        CenmanAcMejIniciatTareas myCenmanAcMejIniciatTareas;
        // Each row becomes a new object filled by loadResultSet and is added in result-set order;
        // an empty result gives an empty Vector, not null.
        while( ls_rs.next() ){
            myCenmanAcMejIniciatTareas = new CenmanAcMejIniciatTareas();
            myCenmanAcMejIniciatTareas.loadResultSet(ls_rs);
            myCenmanAcMejIniciatTareases.addElement(myCenmanAcMejIniciatTareas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanAcMejIniciatTareases;
    }
    /**
     * Searches in the DDBB and returns a iterator with the result.
     * @param _connection Connection to the DDBB.
     * @param _where Where clause of the search.
     * @param _sort Sorting criteria of the search.
     * @return Object iterator with all the results.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        // Builds the same query as search but reads no rows here. The Statement and ResultSet stay
        // open and are closed only by SQLIterator.close.
        String query = "SELECT * FROM CENMAN_AC_MEJ_INICIAT_TAREAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query +=" ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row as soon as it is constructed.
        ISQLIterator itCenmanAcMejIniciatTareases = new SQLIterator(ls_rs);
        return itCenmanAcMejIniciatTareases;
    }
    /**
     * Counts the results of a query.
     * @param _connection Conexion de base de datos.
     * @param _where Criterio where de la busqueda.
     * @return Numero de registros obtenidos.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        // COUNT(*) returns exactly one row even when nothing matches, so the count is 0 rather
        // than a missing row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_AC_MEJ_INICIAT_TAREAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The single aggregate row is read without checking the result of next.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * Sums the results of a query.
     * @param _connection Conexion de base de datos.
     * @param _where Criterio where de la busqueda.
     * @param _columnName Column to sum.
     * @return Suma total obtenida.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // _columnName is pasted into the SQL as given. SUM over no matching rows is SQL NULL,
        // which getDouble reports as 0, so an empty match returns 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_AC_MEJ_INICIAT_TAREAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Makes a function over the results of a query.
     * @param _connection Conexion de base de datos.
     * @param _where Criterio where de la busqueda.
     * @param _columnName Column to apply the function to.
     * @param _function Function to make over the column.
     * @return Value obtained from the function.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        // _function and _columnName are inserted as text, so any aggregate the database accepts
        // can be used, as maxByCriteria and minByCriteria do with MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_AC_MEJ_INICIAT_TAREAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result stays null if no row comes back. The aggregate over an empty match is SQL
        // NULL, and getObject returns null for it.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results are returned as Double and Timestamp results as java.sql.Date;
            // any other type is returned as the driver gave it.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Searches the maximum value of a column.
     * @param _connection Conexion de base de datos.
     * @param _where Criterio where de la busqueda.
     * @param _columnName Columna a obtener el maximo.
     * @return Maximo encontrado
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // For example, maxByCriteria(conn, "ID_INICIATIVA = 7", "NUM_TAREA") returns the highest
        // task number of initiative 7 as a Double, or null when no row matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * Searches the minim value of a column.
     * @param _connection Conexion de base de datos.
     * @param _where Criterio where de la busqueda.
     * @param _columnName Columna de la que obtener el minimo.
     * @return Minimo encontrado
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    /**
     * Creates a new value for the sequence field of the object.
     * @param _connection Connection to the DDBB.
     */
    public void newId(Connection _connection) throws java.sql.SQLException{
        // Passes the sequence name and this class's name to the default generator. The result goes
        // through setIdTarea, so the key is marked non-null and modified for the next insert.
        setIdTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_AC_MEJ_INIC_TAREA", this.getClass().getName(), _connection));
    }
    /**
     * Creates a new value for the sequence field of the object.
     */
    public void newId() throws java.sql.SQLException{
        // Borrows a connection from the Pool singleton and returns it in finally, even when the
        // sequence call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    /**
     * Inner class to handle the search iterator.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open cursor from searchIterator, and ne records whether it currently sits on a
         * row not yet returned.
         */
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row here lets hasNext answer without touching the cursor.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            // Loads the current row before advancing, so each call returns one row and refreshes
            // ne for the next hasNext.
            if (hasNext()) {
                CenmanAcMejIniciatTareas myCenmanAcMejIniciatTareas = new CenmanAcMejIniciatTareas();
                myCenmanAcMejIniciatTareas.loadResultSet(rs);
                ne = rs.next();
                return myCenmanAcMejIniciatTareas;
            } else {
                // Calling next after the last row has been returned ends here.
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException {
            // Closes the Statement that produced the rows first, then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
