/*
 * Maps one row of the CENMAN_EM_RONDA_TAREAS table to an object and runs its SQL through a JDBC
 * Connection that the caller supplies. Each column is held as a value plus a null flag and a
 * modified flag. Setters set both flags, and loadResultSet fills them from a row and clears the
 * modified flags. Insert and update write only the modified columns. Every write goes through an
 * OPTIMIST_LOCK version: inserts start it at 1, while update and delete match the row on ID_TAREA
 * plus the version held in memory and throw GcgcCorruptedRegisterException when no row matches.
 * Static helpers run searches, counts, sums and MAX/MIN over filter text that the caller writes.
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

public class CenmanEmRondaTareas
{

    /**
     * Lists all 16 columns in a fixed order, and insertAll binds its parameters in exactly this
     * order with OPTIMIST_LOCK last. Adding or reordering a column here needs the same change in
     * insertAll's binding sequence.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_TAREAS(ID_TAREA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RONDA,NUM_TAREA,DES_TAREA,DES_TAREA_X,FLG_PREFERENTE,FEC_PREV_INICIO_TS,FEC_PREV_FINAL_TS,FEC_REAL_INICIO_TS,FEC_REAL_FINAL_TS,AVANCE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock version. A row whose version another writer has changed
     * since it was read is left alone, and delete then sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_TAREAS WHERE ID_TAREA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects by key only; read loads just the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_TAREAS WHERE ID_TAREA=?";

    // Attributes

    private long idTarea;
    /**
     * Each column is kept as a value plus a Null flag and a Modified flag. Null flags start true
     * and Modified flags start false. For primitive columns the value field holds 0, 0.0 or false
     * while the Null flag is set, so callers must check isNullX rather than the value.
     */
    private boolean idTareaNull = true;
    private boolean idTareaModified = false;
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
    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;
    private long numTarea;
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    private String desTarea;
    private boolean desTareaNull = true;
    private boolean desTareaModified = false;
    private String desTareaX;
    private boolean desTareaXNull = true;
    private boolean desTareaXModified = false;
    private boolean flgPreferente;
    private boolean flgPreferenteNull = true;
    private boolean flgPreferenteModified = false;
    private Timestamp fecPrevInicioTs;
    private boolean fecPrevInicioTsNull = true;
    private boolean fecPrevInicioTsModified = false;
    private Timestamp fecPrevFinalTs;
    private boolean fecPrevFinalTsNull = true;
    private boolean fecPrevFinalTsModified = false;
    private Timestamp fecRealInicioTs;
    private boolean fecRealInicioTsNull = true;
    private boolean fecRealInicioTsModified = false;
    private Timestamp fecRealFinalTs;
    private boolean fecRealFinalTsNull = true;
    private boolean fecRealFinalTsModified = false;
    private double avance;
    private boolean avanceNull = true;
    private boolean avanceModified = false;

    /**
     * A new object has every column null and none modified, so calling insert on it writes only
     * OPTIMIST_LOCK, bound to 1.
     */
    public CenmanEmRondaTareas()
    {
    }

    // Getters and setters

    public long getIdTarea()
    {
        return idTarea;
    }

    /**
     * Every setter marks its column modified, which is what makes insert and update include it.
     * Setting the same value again still marks it.
     */
    public void setIdTarea(long _idTarea)
    {
        idTarea = _idTarea;
        idTareaModified = true;
        idTareaNull = false;
    }

    /**
     * Resets the value to 0 and marks the column modified, so the next insert or update writes SQL
     * NULL rather than skipping the column.
     */
    public void setNullIdTarea()
    {
        idTarea = 0L;
        idTareaModified = true;
        idTareaNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name. The filter text is placed into the SQL
     * exactly as written, so it must be a valid condition on this table.
     */
    public static double sumIdTarea(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_TAREA");
    }

    public boolean isNullIdTarea()
    {
        return idTareaNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime. The null flag is taken from
     * that result, not from the argument.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Stores the Date as passed, without the helper. Insert and update bind it through a Timestamp
     * built from getTime(), so whatever time of day it carries reaches the statement.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        // Handled like setCreateDate: the value passes through the helper first, and the null flag
        // follows the helper's result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null", so the result
     * cannot tell the two apart. isNullUpdateUser reads the flag instead, and that flag stays
     * false for a stored "null" string.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
        {
            return "";
        }
        if(updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public String getUpdateProgram()
    {
        if(updateProgram == null)
        {
            return "";
        }
        if(updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Holds the version read from OPTIMIST_LOCK or set by insert or update. Update and delete send
     * it as the expected version in their WHERE clause.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdRonda()
    {
        return idRonda;
    }

    public void setIdRonda(long _idRonda)
    {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda()
    {
        idRonda = 0L;
        idRondaModified = true;
        idRondaNull = true;
    }

    public static double sumIdRonda(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda()
    {
        return idRondaNull;
    }

    public long getNumTarea()
    {
        return numTarea;
    }

    public void setNumTarea(long _numTarea)
    {
        numTarea = _numTarea;
        numTareaModified = true;
        numTareaNull = false;
    }

    public void setNullNumTarea()
    {
        numTarea = 0L;
        numTareaModified = true;
        numTareaNull = true;
    }

    public static double sumNumTarea(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "NUM_TAREA");
    }

    public boolean isNullNumTarea()
    {
        return numTareaNull;
    }

    public String getDesTarea()
    {
        if(desTarea == null)
        {
            return "";
        }
        if(desTarea.equals("null"))
        {
            return "";
        }
        return desTarea;
    }

    public void setDesTarea(String _desTarea)
    {
        desTarea = _desTarea;
        desTareaModified = true;
        desTareaNull = desTarea == null;
    }

    public void setNullDesTarea()
    {
        desTarea = null;
        desTareaModified = true;
        desTareaNull = true;
    }

    public boolean isNullDesTarea()
    {
        return desTareaNull;
    }

    public String getDesTareaX()
    {
        if(desTareaX == null)
        {
            return "";
        }
        if(desTareaX.equals("null"))
        {
            return "";
        }
        return desTareaX;
    }

    public void setDesTareaX(String _desTareaX)
    {
        desTareaX = _desTareaX;
        desTareaXModified = true;
        desTareaXNull = desTareaX == null;
    }

    public void setNullDesTareaX()
    {
        desTareaX = null;
        desTareaXModified = true;
        desTareaXNull = true;
    }

    public boolean isNullDesTareaX()
    {
        return desTareaXNull;
    }

    /**
     * Returns false both when the column is false and when it is null; check isNullFlgPreferente
     * to tell them apart.
     */
    public boolean getFlgPreferente()
    {
        return flgPreferente;
    }

    public void setFlgPreferente(boolean _flgPreferente)
    {
        flgPreferente = _flgPreferente;
        flgPreferenteModified = true;
        flgPreferenteNull = false;
    }

    public void setNullFlgPreferente()
    {
        flgPreferente = false;
        flgPreferenteModified = true;
        flgPreferenteNull = true;
    }

    /**
     * Insert, insertAll and update store the flag as 1 or 0. Over rows written that way, the sum
     * equals the number of rows stored as 1.
     */
    public static double sumFlgPreferente(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "FLG_PREFERENTE");
    }

    public boolean isNullFlgPreferente()
    {
        return flgPreferenteNull;
    }

    public Timestamp getFecPrevInicioTs()
    {
        return fecPrevInicioTs;
    }

    /**
     * Keeps the caller's Timestamp instance itself, so later changes to that object show up in
     * this one.
     */
    public void setFecPrevInicioTs(Timestamp _fecPrevInicioTs)
    {
        fecPrevInicioTs = _fecPrevInicioTs;
        fecPrevInicioTsModified = true;
        fecPrevInicioTsNull = fecPrevInicioTs == null;
    }

    public void setNullFecPrevInicioTs()
    {
        fecPrevInicioTs = null;
        fecPrevInicioTsModified = true;
        fecPrevInicioTsNull = true;
    }

    public boolean isNullFecPrevInicioTs()
    {
        return fecPrevInicioTsNull;
    }

    public Timestamp getFecPrevFinalTs()
    {
        return fecPrevFinalTs;
    }

    public void setFecPrevFinalTs(Timestamp _fecPrevFinalTs)
    {
        fecPrevFinalTs = _fecPrevFinalTs;
        fecPrevFinalTsModified = true;
        fecPrevFinalTsNull = fecPrevFinalTs == null;
    }

    public void setNullFecPrevFinalTs()
    {
        fecPrevFinalTs = null;
        fecPrevFinalTsModified = true;
        fecPrevFinalTsNull = true;
    }

    public boolean isNullFecPrevFinalTs()
    {
        return fecPrevFinalTsNull;
    }

    public Timestamp getFecRealInicioTs()
    {
        return fecRealInicioTs;
    }

    public void setFecRealInicioTs(Timestamp _fecRealInicioTs)
    {
        fecRealInicioTs = _fecRealInicioTs;
        fecRealInicioTsModified = true;
        fecRealInicioTsNull = fecRealInicioTs == null;
    }

    public void setNullFecRealInicioTs()
    {
        fecRealInicioTs = null;
        fecRealInicioTsModified = true;
        fecRealInicioTsNull = true;
    }

    public boolean isNullFecRealInicioTs()
    {
        return fecRealInicioTsNull;
    }

    public Timestamp getFecRealFinalTs()
    {
        return fecRealFinalTs;
    }

    public void setFecRealFinalTs(Timestamp _fecRealFinalTs)
    {
        fecRealFinalTs = _fecRealFinalTs;
        fecRealFinalTsModified = true;
        fecRealFinalTsNull = fecRealFinalTs == null;
    }

    public void setNullFecRealFinalTs()
    {
        fecRealFinalTs = null;
        fecRealFinalTsModified = true;
        fecRealFinalTsNull = true;
    }

    public boolean isNullFecRealFinalTs()
    {
        return fecRealFinalTsNull;
    }

    public double getAvance()
    {
        return avance;
    }

    public void setAvance(double _avance)
    {
        avance = _avance;
        avanceModified = true;
        avanceNull = false;
    }

    public void setNullAvance()
    {
        avance = 0.0;
        avanceModified = true;
        avanceNull = true;
    }

    public static double sumAvance(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "AVANCE");
    }

    public boolean isNullAvance()
    {
        return avanceNull;
    }

    // Auxiliar methods

    public CenmanEmRondaTareas copy()
    {
        // Builds the copy through the public setters, so every column of the copy ends up marked
        // modified and an insert of the copy writes all columns. Null columns are copied through
        // the setNull methods, so their null state carries over exactly.
        CenmanEmRondaTareas newObj = new CenmanEmRondaTareas();
        if(idTareaNull)
        {
            newObj.setNullIdTarea();
        }
        else
        {
            newObj.setIdTarea(getIdTarea());
        }
        if(createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            // The copy goes through the time-stripping setter, even when the original value was
            // stored with setCreateDateExtended.
            newObj.setCreateDate(getCreateDate());
        }
        if(updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if(updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            // The value is copied through the getter, so a stored literal "null" string becomes an
            // empty string in the copy, with its null flag false.
            newObj.setUpdateUser(getUpdateUser());
        }
        if(updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if(idRondaNull)
        {
            newObj.setNullIdRonda();
        }
        else
        {
            newObj.setIdRonda(getIdRonda());
        }
        if(numTareaNull)
        {
            newObj.setNullNumTarea();
        }
        else
        {
            newObj.setNumTarea(getNumTarea());
        }
        if(desTareaNull)
        {
            newObj.setNullDesTarea();
        }
        else
        {
            newObj.setDesTarea(getDesTarea());
        }
        if(desTareaXNull)
        {
            newObj.setNullDesTareaX();
        }
        else
        {
            newObj.setDesTareaX(getDesTareaX());
        }
        if(flgPreferenteNull)
        {
            newObj.setNullFlgPreferente();
        }
        else
        {
            newObj.setFlgPreferente(getFlgPreferente());
        }
        if(fecPrevInicioTsNull)
        {
            newObj.setNullFecPrevInicioTs();
        }
        else
        {
            // Timestamp columns are handed over by reference, so the copy and the original share
            // the same Timestamp instances.
            newObj.setFecPrevInicioTs(getFecPrevInicioTs());
        }
        if(fecPrevFinalTsNull)
        {
            newObj.setNullFecPrevFinalTs();
        }
        else
        {
            newObj.setFecPrevFinalTs(getFecPrevFinalTs());
        }
        if(fecRealInicioTsNull)
        {
            newObj.setNullFecRealInicioTs();
        }
        else
        {
            newObj.setFecRealInicioTs(getFecRealInicioTs());
        }
        if(fecRealFinalTsNull)
        {
            newObj.setNullFecRealFinalTs();
        }
        else
        {
            newObj.setFecRealFinalTs(getFecRealFinalTs());
        }
        if(avanceNull)
        {
            newObj.setNullAvance();
        }
        else
        {
            newObj.setAvance(getAvance());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
     * object then matches the row, and a following update sends nothing until a setter runs.
     */
    protected void resetModifiedFlags()
    {
        idTareaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idRondaModified = false;
        numTareaModified = false;
        desTareaModified = false;
        desTareaXModified = false;
        flgPreferenteModified = false;
        fecPrevInicioTsModified = false;
        fecPrevFinalTsModified = false;
        fecRealInicioTsModified = false;
        fecRealFinalTsModified = false;
        avanceModified = false;
    }

    /**
     * Called after delete, so every column is marked again and a later insert would write the full
     * row back.
     */
    protected void setModifiedFlags()
    {
        idTareaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idRondaModified = true;
        numTareaModified = true;
        desTareaModified = true;
        desTareaXModified = true;
        flgPreferenteModified = true;
        fecPrevInicioTsModified = true;
        fecPrevFinalTsModified = true;
        fecRealInicioTsModified = true;
        fecRealFinalTsModified = true;
        avanceModified = true;
    }

    // Database Operations

    public boolean insert(Connection _connection) throws SQLException
    {
        // Builds the column list and a matching list of ? markers for the modified columns only.
        // The bind section below must check the same flags in the same order, or values land in
        // the wrong columns.
        StringBuffer strColumns = new StringBuffer(243);
        StringBuffer strValues = new StringBuffer(48);
        // Holds the separator for the next item: a space before the first column and a comma after
        // it, which avoids a leading comma.
        char cFirstTime = ' ';
        if(idTareaModified)
        {
            strColumns.append(cFirstTime);
            // Column names are double-quoted here, while update and the fixed statements leave
            // them unquoted.
            strColumns.append('"');
            strColumns.append("ID_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idRondaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RONDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(numTareaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desTareaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(desTareaXModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TAREA_X");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(flgPreferenteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_PREFERENTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecPrevInicioTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PREV_INICIO_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecPrevFinalTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PREV_FINAL_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecRealInicioTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REAL_INICIO_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecRealFinalTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REAL_FINAL_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(avanceModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AVANCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whether or not it was set. For example, with only idTarea and
        // avance modified the statement becomes INSERT INTO CENMAN_EM_RONDA_TAREAS(
        // "ID_TAREA","AVANCE","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 46 is the length of the fixed text: 35 characters of prefix, 10 between the two lists
        // and 1 after them. The buffer still grows if it needs to.
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_RONDA_TAREAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions are counted from 1, and each bound column advances the index once.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idTareaModified)
            {
                if(idTareaNull)
                {
                    // The second argument of setNull is the java.sql.Types code. This class uses 2
                    // NUMERIC for the numeric and flag columns, 91 DATE, 12 VARCHAR, 93 TIMESTAMP
                    // and 8 DOUBLE, the same way throughout.
                    ps.setNull(iIndex, 2);
                }
                else
                {
                    ps.setLong(iIndex, idTarea);
                }
                iIndex += 1;
            }
            if(createDateModified)
            {
                if(createDateNull)
                {
                    ps.setNull(iIndex, 91);
                }
                else
                {
                    // The Date is sent as a Timestamp built from its milliseconds, so any time
                    // part kept by setCreateDateExtended is passed to the driver.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex += 1;
            }
            if(updateDateModified)
            {
                if(updateDateNull)
                {
                    ps.setNull(iIndex, 91);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex += 1;
            }
            if(updateUserModified)
            {
                if(updateUserNull)
                {
                    ps.setNull(iIndex, 12);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex += 1;
            }
            if(updateProgramModified)
            {
                if(updateProgramNull)
                {
                    ps.setNull(iIndex, 12);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex += 1;
            }
            if(idRondaModified)
            {
                if(idRondaNull)
                {
                    ps.setNull(iIndex, 2);
                }
                else
                {
                    ps.setLong(iIndex, idRonda);
                }
                iIndex += 1;
            }
            if(numTareaModified)
            {
                if(numTareaNull)
                {
                    ps.setNull(iIndex, 2);
                }
                else
                {
                    ps.setLong(iIndex, numTarea);
                }
                iIndex += 1;
            }
            if(desTareaModified)
            {
                if(desTareaNull)
                {
                    ps.setNull(iIndex, 12);
                }
                else
                {
                    ps.setString(iIndex, desTarea);
                }
                iIndex += 1;
            }
            if(desTareaXModified)
            {
                if(desTareaXNull)
                {
                    ps.setNull(iIndex, 12);
                }
                else
                {
                    ps.setString(iIndex, desTareaX);
                }
                iIndex += 1;
            }
            if(flgPreferenteModified)
            {
                if(flgPreferenteNull)
                {
                    ps.setNull(iIndex, 2);
                }
                else
                {
                    // The boolean is written as the integer 1 or 0, matching the NUMERIC type used
                    // for its null case.
                    if(flgPreferente)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex += 1;
            }
            if(fecPrevInicioTsModified)
            {
                if(fecPrevInicioTsNull)
                {
                    ps.setNull(iIndex, 93);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecPrevInicioTs);
                }
                iIndex += 1;
            }
            if(fecPrevFinalTsModified)
            {
                if(fecPrevFinalTsNull)
                {
                    ps.setNull(iIndex, 93);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecPrevFinalTs);
                }
                iIndex += 1;
            }
            if(fecRealInicioTsModified)
            {
                if(fecRealInicioTsNull)
                {
                    ps.setNull(iIndex, 93);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecRealInicioTs);
                }
                iIndex += 1;
            }
            if(fecRealFinalTsModified)
            {
                if(fecRealFinalTsNull)
                {
                    ps.setNull(iIndex, 93);
                }
                else
                {
                    ps.setTimestamp(iIndex, fecRealFinalTs);
                }
                iIndex += 1;
            }
            if(avanceModified)
            {
                if(avanceNull)
                {
                    ps.setNull(iIndex, 8);
                }
                else
                {
                    ps.setDouble(iIndex, avance);
                }
                iIndex += 1;
            }
            // The lock always takes the last position; with two modified columns, for example, it
            // is bound at index 3. A new row always starts at version 1, whatever was set before.
            ps.setLong(iIndex, 1L);
            // The field is set before the statement runs, and setOptimistLock marks it modified.
            // resetModifiedFlags clears all flags only after executeUpdate succeeds. If the
            // statement throws, the field already holds 1 and the other modified flags remain, so
            // a retry builds the same column list.
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column in the order of SQL_INSERT_ALL, whatever the modified flags say, using
     * SQL NULL for columns whose Null flag is set.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idTareaNull)
            {
                ps.setNull(iIndex, 2);
            }
            else
            {
                ps.setLong(iIndex, idTarea);
            }
            iIndex += 1;
            if(createDateNull)
            {
                ps.setNull(iIndex, 91);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex += 1;
            if(updateDateNull)
            {
                ps.setNull(iIndex, 91);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex += 1;
            if(updateUserNull)
            {
                ps.setNull(iIndex, 12);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex += 1;
            if(updateProgramNull)
            {
                ps.setNull(iIndex, 12);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex += 1;
            if(idRondaNull)
            {
                ps.setNull(iIndex, 2);
            }
            else
            {
                ps.setLong(iIndex, idRonda);
            }
            iIndex += 1;
            if(numTareaNull)
            {
                ps.setNull(iIndex, 2);
            }
            else
            {
                ps.setLong(iIndex, numTarea);
            }
            iIndex += 1;
            if(desTareaNull)
            {
                ps.setNull(iIndex, 12);
            }
            else
            {
                ps.setString(iIndex, desTarea);
            }
            iIndex += 1;
            if(desTareaXNull)
            {
                ps.setNull(iIndex, 12);
            }
            else
            {
                ps.setString(iIndex, desTareaX);
            }
            iIndex += 1;
            if(flgPreferenteNull)
            {
                ps.setNull(iIndex, 2);
            }
            else
            {
                ps.setInt(iIndex, flgPreferente ? 1 : 0);
            }
            iIndex += 1;
            if(fecPrevInicioTsNull)
            {
                ps.setNull(iIndex, 93);
            }
            else
            {
                // Rebuilding the Timestamp from getTime() keeps millisecond precision, while
                // insert and update bind the stored Timestamp as it is.
                ps.setTimestamp(iIndex, new Timestamp(fecPrevInicioTs.getTime()));
            }
            iIndex += 1;
            if(fecPrevFinalTsNull)
            {
                ps.setNull(iIndex, 93);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecPrevFinalTs.getTime()));
            }
            iIndex += 1;
            if(fecRealInicioTsNull)
            {
                ps.setNull(iIndex, 93);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecRealInicioTs.getTime()));
            }
            iIndex += 1;
            if(fecRealFinalTsNull)
            {
                ps.setNull(iIndex, 93);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(fecRealFinalTs.getTime()));
            }
            iIndex += 1;
            if(avanceNull)
            {
                ps.setNull(iIndex, 8);
            }
            else
            {
                ps.setDouble(iIndex, avance);
            }
            iIndex += 1;
            // Position 16 is OPTIMIST_LOCK, and as in insert a new row always starts at version 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET clause from the modified columns, writes the next lock version, and matches the
     * row on ID_TAREA plus the version held in memory.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(275);
        char cFirstTime = ' ';
        // Only data columns set this flag; OPTIMIST_LOCK alone does not. An object with nothing
        // modified therefore runs no statement and returns true with its version unchanged.
        boolean hasColumnToUpdate = false;
        // Only a starting value; it is recomputed from optimistLock inside the try before it is
        // bound.
        long lNextOptimistLock = 1L;
        if(idTareaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idRondaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(numTareaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(desTareaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(desTareaXModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_TAREA_X");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(flgPreferenteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_PREFERENTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecPrevInicioTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_PREV_INICIO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecPrevFinalTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_PREV_FINAL_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecRealInicioTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_REAL_INICIO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecRealFinalTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_REAL_FINAL_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(avanceModified)
        {
            strSet.append(cFirstTime);
            strSet.append("AVANCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, after the modified columns, so its marker
        // directly precedes the two WHERE markers.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            // 71 is the length of the fixed text: 34 characters of prefix and 37 of WHERE clause.
            StringBuffer strSentence = new StringBuffer(71 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_RONDA_TAREAS SET ");
            strSentence.append(strSet);
            // For example, with only avance modified the text is UPDATE CENMAN_EM_RONDA_TAREAS SET
            // AVANCE=?,OPTIMIST_LOCK=? WHERE ID_TAREA=? AND OPTIMIST_LOCK=?, which has four
            // parameters.
            strSentence.append(" WHERE ID_TAREA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // These checks repeat the flags and order of the SET-building block above, so each
                // value lands on its own marker.
                if(idTareaModified)
                {
                    if(idTareaNull)
                    {
                        psUpdate.setNull(iIndex, 2);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idTarea);
                    }
                    iIndex += 1;
                }
                if(createDateModified)
                {
                    if(createDateNull)
                    {
                        psUpdate.setNull(iIndex, 91);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex += 1;
                }
                if(updateDateModified)
                {
                    if(updateDateNull)
                    {
                        psUpdate.setNull(iIndex, 91);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex += 1;
                }
                if(updateUserModified)
                {
                    if(updateUserNull)
                    {
                        psUpdate.setNull(iIndex, 12);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex += 1;
                }
                if(updateProgramModified)
                {
                    if(updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, 12);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex += 1;
                }
                if(idRondaModified)
                {
                    if(idRondaNull)
                    {
                        psUpdate.setNull(iIndex, 2);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idRonda);
                    }
                    iIndex += 1;
                }
                if(numTareaModified)
                {
                    if(numTareaNull)
                    {
                        psUpdate.setNull(iIndex, 2);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, numTarea);
                    }
                    iIndex += 1;
                }
                if(desTareaModified)
                {
                    if(desTareaNull)
                    {
                        psUpdate.setNull(iIndex, 12);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, desTarea);
                    }
                    iIndex += 1;
                }
                if(desTareaXModified)
                {
                    if(desTareaXNull)
                    {
                        psUpdate.setNull(iIndex, 12);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, desTareaX);
                    }
                    iIndex += 1;
                }
                if(flgPreferenteModified)
                {
                    if(flgPreferenteNull)
                    {
                        psUpdate.setNull(iIndex, 2);
                    }
                    else
                    {
                        if(flgPreferente)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex += 1;
                }
                if(fecPrevInicioTsModified)
                {
                    if(fecPrevInicioTsNull)
                    {
                        psUpdate.setNull(iIndex, 93);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecPrevInicioTs);
                    }
                    iIndex += 1;
                }
                if(fecPrevFinalTsModified)
                {
                    if(fecPrevFinalTsNull)
                    {
                        psUpdate.setNull(iIndex, 93);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecPrevFinalTs);
                    }
                    iIndex += 1;
                }
                if(fecRealInicioTsModified)
                {
                    if(fecRealInicioTsNull)
                    {
                        psUpdate.setNull(iIndex, 93);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecRealInicioTs);
                    }
                    iIndex += 1;
                }
                if(fecRealFinalTsModified)
                {
                    if(fecRealFinalTsNull)
                    {
                        psUpdate.setNull(iIndex, 93);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecRealFinalTs);
                    }
                    iIndex += 1;
                }
                if(avanceModified)
                {
                    if(avanceNull)
                    {
                        psUpdate.setNull(iIndex, 8);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, avance);
                    }
                    iIndex += 1;
                }
                // The optimistic lock counter wraps back to 1 after 99
                if(optimistLock < 99L)
                {
                    lNextOptimistLock = optimistLock + 1L;
                }
                else
                {
                    lNextOptimistLock = 1L;
                }
                // Examples of the next version: 4 gives 5, 98 gives 99, 99 or anything larger
                // gives 1, and a null lock held as 0 gives 1. This value fills the SET position
                // for OPTIMIST_LOCK; the key and the old version follow for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex += 1;
                psUpdate.setLong(iIndex, idTarea);
                iIndex += 1;
                // The old version goes in the WHERE clause, so the update only hits the row if
                // nobody has changed its version since this object last read or wrote it.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is absent or another writer has moved the version. The
                // exception leaves the in-memory version and the modified flags as they were.
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_TAREAS");
                }
            }
            finally
            {
                if(psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after the statement succeeds, so the next
            // update or delete matches the row just written. resetModifiedFlags then also clears
            // the modified mark that setOptimistLock sets here.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row only when both ID_TAREA and OPTIMIST_LOCK match the object, and throws
     * GcgcCorruptedRegisterException when nothing was deleted. The object's values stay in memory
     * after a successful delete.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTarea);
            iIndex += 1;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_TAREAS");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row has that ID_TAREA; callers must
     * check for null before using the result.
     */
    public static CenmanEmRondaTareas read(Connection _connection, long _idTarea) throws SQLException
    {
        CenmanEmRondaTareas refCenmanEmRondaTareas = new CenmanEmRondaTareas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTarea);
        iIndex += 1;
        ResultSet rs = ps.executeQuery();
        // Only the first matching row is loaded into the object.
        if(rs.next())
        {
            refCenmanEmRondaTareas.loadResultSet(rs);
        }
        else
        {
            refCenmanEmRondaTareas = null;
        }
        // Closing the statement also closes its ResultSet, as JDBC specifies.
        ps.close();
        return refCenmanEmRondaTareas;
    }

    /**
     * Copies the current row of the ResultSet into the fields, taking each Null flag from
     * wasNull() right after reading that column, then clears all modified flags. The caller
     * positions the cursor; this method does not call next().
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idTarea = _rs.getLong("ID_TAREA");
        idTareaNull = _rs.wasNull();
        // The column is read twice when it has a value. wasNull() refers to the latest read, which
        // is this same column either way, so the flag matches whether it was SQL NULL. The stored
        // value is a new java.sql.Date built from the column's milliseconds.
        if(_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull = _rs.wasNull();
        numTarea = _rs.getLong("NUM_TAREA");
        numTareaNull = _rs.wasNull();
        desTarea = _rs.getString("DES_TAREA");
        desTareaNull = _rs.wasNull();
        desTareaX = _rs.getString("DES_TAREA_X");
        desTareaXNull = _rs.wasNull();
        // A numeric 1 or 0, as written by insert and update, reads back as true or false. SQL NULL
        // reads as false with the flag set.
        flgPreferente = _rs.getBoolean("FLG_PREFERENTE");
        flgPreferenteNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_PREV_INICIO_TS") != null)
        {
            fecPrevInicioTs = _rs.getTimestamp("FEC_PREV_INICIO_TS");
        }
        else
        {
            fecPrevInicioTs = null;
        }
        fecPrevInicioTsNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_PREV_FINAL_TS") != null)
        {
            fecPrevFinalTs = _rs.getTimestamp("FEC_PREV_FINAL_TS");
        }
        else
        {
            fecPrevFinalTs = null;
        }
        fecPrevFinalTsNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_REAL_INICIO_TS") != null)
        {
            fecRealInicioTs = _rs.getTimestamp("FEC_REAL_INICIO_TS");
        }
        else
        {
            fecRealInicioTs = null;
        }
        fecRealInicioTsNull = _rs.wasNull();
        if(_rs.getTimestamp("FEC_REAL_FINAL_TS") != null)
        {
            fecRealFinalTs = _rs.getTimestamp("FEC_REAL_FINAL_TS");
        }
        else
        {
            fecRealFinalTs = null;
        }
        fecRealFinalTsNull = _rs.wasNull();
        // SQL NULL reads as 0.0, so avanceNull is the only sign that the column was empty.
        avance = _rs.getDouble("AVANCE");
        avanceNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Both arguments are pasted into the SQL text as written, so they must be valid SQL fragments;
     * null or blank skips that clause. For example, where ID_RONDA=5 and sort NUM_TAREA give
     * SELECT * FROM CENMAN_EM_RONDA_TAREAS WHERE ID_RONDA=5  ORDER BY NUM_TAREA. Every matching
     * row is loaded as a CenmanEmRondaTareas into the returned Vector, in query order, before the
     * method returns.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondaTareases = new Vector();
        while(ls_rs.next())
        {
            CenmanEmRondaTareas myCenmanEmRondaTareas = new CenmanEmRondaTareas();
            myCenmanEmRondaTareas.loadResultSet(ls_rs);
            myCenmanEmRondaTareases.addElement(myCenmanEmRondaTareas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmRondaTareases;
    }

    /**
     * Builds the same query as search, but returns rows one at a time through SQLIterator instead
     * of loading them all. The Statement stays open here; the caller must call close() on the
     * iterator, which closes both the Statement and the ResultSet.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondaTareases = new SQLIterator(ls_rs);
        return itCenmanEmRondaTareases;
    }

    /**
     * COUNT(*) without grouping always yields exactly one row, even when nothing matches, so the
     * result of next() is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_TAREAS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Used by the sumX methods, each of which passes its own column name.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_TAREAS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // When no row matches, SUM gives SQL NULL and getDouble returns 0.0, so an empty match and
        // a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate function over one column and normalises the result. A BigDecimal becomes a
     * Double, and a Timestamp becomes a java.sql.Date with the same milliseconds; other types, and
     * SQL NULL as null, pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_TAREAS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
            {
                // For example, if the driver returns MAX(AVANCE) as BigDecimal 75.5, the caller
                // receives Double 75.5.
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The function name is fixed here, but the column name is placed in the SQL as given, so it
     * must name an existing column of CENMAN_EM_RONDA_TAREAS.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for a value for CENMAN_SEQ_EM_RONDA_TAREAS, passing this
     * class's name and the connection. The value is stored through setIdTarea, so the key is
     * marked modified and included by insert. Call this before insert when the key is not set by
     * hand.
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_TAREAS", this.getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection), but borrows a connection from the Pool and returns it in the
     * finally block, even if fetching the sequence value fails.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    // Internal classes

    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * Holds the open ResultSet. The ne field holds the result of the latest rs.next() call, so
         * hasNext never moves the cursor.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at construction, so an empty result gives hasNext() false
         * straight away.
         */
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object and then moves the cursor, so ne always
         * describes the row the next call will return. Past the end it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CenmanEmRondaTareas myCenmanEmRondaTareas = new CenmanEmRondaTareas();
                myCenmanEmRondaTareas.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmRondaTareas;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /**
         * The Statement is fetched before the ResultSet is closed, because getStatement throws on
         * a closed ResultSet. Closing the Statement also closes its ResultSet, and closing that
         * ResultSet again is a no-op.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
