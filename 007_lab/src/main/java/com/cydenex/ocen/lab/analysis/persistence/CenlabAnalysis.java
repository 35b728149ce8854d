/*
 * Maps one row of the CENLAB_ANALYSIS table to a mutable object and runs its insert, update,
 * delete, read and query statements over a JDBC Connection that the caller supplies. Every column
 * is held as a value plus a null flag and a modified flag. The setters raise the modified flag,
 * insert and update write only flagged columns, and a successful write or a load from a ResultSet
 * clears the flags again. OPTIMIST_LOCK acts as a version counter: inserts start it at 1, each
 * update advances it by one and falls back to 1 once it reaches 99, and update and delete both
 * match the old value, so a stale object raises GcgcCorruptedRegisterException instead of
 * overwriting or removing the row. Static helpers run filtered searches, counts, sums and MIN/MAX
 * over the table, and the nested iterator turns rows into objects one at a time until its close is
 * called.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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
 * Has only the implicit no-argument constructor, so a new instance starts with every column null
 * and unmodified until a setter, loadResultSet or copy fills it.
 */
public class CenlabAnalysis
{

    /**
     * Lists every column with one placeholder each, in a fixed order that insertAll binds position
     * by position; OBSERVACIONES, GROUPING and ID_ANALYSIS_GROUP come before OPTIMIST_LOCK here,
     * unlike the field declarations, so adding or moving a column means changing both this text
     * and insertAll's bind sequence.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYSIS(ID_ANALYSIS,ID_ANALYZER,DATE_ANALYSIS_TS,ID_SAMPLE,ID_COMUNICATION,COD_ANALYSIS_ANALYZER,COD_ANALYSIS_END,COD_STATE_ANALYSIS,COD_STATE_ANALYZER,INSERT_AUTOMATIC,BLOCK,COD_TYPE_ACCION,CONT_ANALYSIS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OBSERVACIONES,GROUPING,ID_ANALYSIS_GROUP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the id and the version, so a row whose OPTIMIST_LOCK moved on since this
     * object last saw it is not deleted.
     */
    private final static String SQL_DELETE = "DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS=? AND OPTIMIST_LOCK=?";
    /**
     * Looks a row up by ID_ANALYSIS; read loads only the first row the driver returns.
     */
    private final static String SQL_READ = "SELECT * FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS=?";
    /**
     * Each column is kept as three fields: the value, a Null flag saying whether the column is SQL
     * NULL, and a Modified flag telling insert and update to include it. For primitive columns the
     * value stays 0 or false while Null is true.
     */
    private long idAnalysis;
    /**
     * Null flags start true and Modified flags false, so inserting a fresh object writes only the
     * defaulted CREATE_DATE and OPTIMIST_LOCK.
     */
    private boolean idAnalysisNull = true;
    /**
     * Cleared by resetModifiedFlags after each successful write or load, and raised by every
     * setter, setNull method and setModifiedFlags.
     */
    private boolean idAnalysisModified = false;
    private long idAnalyzer;
    private boolean idAnalyzerNull = true;
    private boolean idAnalyzerModified = false;
    /**
     * Keeps its time of day; in every path through the shown code a null reference here comes with
     * dateAnalysisTsNull true.
     */
    private java.sql.Timestamp dateAnalysisTs;
    private boolean dateAnalysisTsNull = true;
    private boolean dateAnalysisTsModified = false;
    private long idSample;
    private boolean idSampleNull = true;
    private boolean idSampleModified = false;
    private long idComunication;
    private boolean idComunicationNull = true;
    private boolean idComunicationModified = false;
    private java.lang.String codAnalysisAnalyzer;
    private boolean codAnalysisAnalyzerNull = true;
    private boolean codAnalysisAnalyzerModified = false;
    private java.lang.String codAnalysisEnd;
    private boolean codAnalysisEndNull = true;
    private boolean codAnalysisEndModified = false;
    private java.lang.String codStateAnalysis;
    private boolean codStateAnalysisNull = true;
    private boolean codStateAnalysisModified = false;
    private java.lang.String codStateAnalyzer;
    private boolean codStateAnalyzerNull = true;
    private boolean codStateAnalyzerModified = false;
    /**
     * Boolean columns go to the database as the numbers 1 and 0 and are read back with getBoolean.
     */
    private boolean insertAutomatic;
    private boolean insertAutomaticNull = true;
    private boolean insertAutomaticModified = false;
    private long block;
    private boolean blockNull = true;
    private boolean blockModified = false;
    private java.lang.String codTypeAccion;
    private boolean codTypeAccionNull = true;
    private boolean codTypeAccionModified = false;
    private long contAnalysis;
    private boolean contAnalysisNull = true;
    private boolean contAnalysisModified = false;
    /**
     * A java.sql.Date, but insert and update bind it as a Timestamp built from its milliseconds,
     * so any time of day it carries is sent along.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private java.lang.String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private java.lang.String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version number of the row as this object last wrote or read it; update and delete put it in
     * their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private java.lang.String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    /**
     * Written as 1 or 0 like insertAutomatic; NULL is kept apart through groupingNull.
     */
    private boolean grouping;
    private boolean groupingNull = true;
    private boolean groupingModified = false;
    private long idAnalysisGroup;
    private boolean idAnalysisGroupNull = true;
    private boolean idAnalysisGroupModified = false;

    public long getIdAnalysis()
    {
        return idAnalysis;
    }

    /**
     * Any long, 0 included, counts as a real value here; only setNullIdAnalysis produces SQL NULL.
     */
    public void setIdAnalysis(long _idAnalysis)
    {
        idAnalysis = _idAnalysis;
        idAnalysisModified = true;
        idAnalysisNull = false;
    }

    /**
     * Keeps the column flagged modified, so the next insert or update writes NULL explicitly
     * rather than leaving the column out.
     */
    public void setNullIdAnalysis()
    {
        idAnalysis = 0;
        idAnalysisModified = true;
        idAnalysisNull = true;
    }

    /**
     * Delegates to sumByCriteria with a fixed column name, so only _where comes from the caller;
     * the total comes back as a double.
     */
    public static double sumIdAnalysis(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ANALYSIS");
    }

    public boolean isNullIdAnalysis()
    {
        return idAnalysisNull;
    }

    /**
     * Returns 0 both for a stored 0 and for SQL NULL; isNullIdAnalyzer tells them apart.
     */
    public long getIdAnalyzer()
    {
        return idAnalyzer;
    }

    /**
     * Marks the column modified even when the new value equals the old one, so it is written again
     * on the next update.
     */
    public void setIdAnalyzer(long _idAnalyzer)
    {
        idAnalyzer = _idAnalyzer;
        idAnalyzerModified = true;
        idAnalyzerNull = false;
    }

    /**
     * Same pattern as the other numeric setNull methods: value 0, Null true, Modified true.
     */
    public void setNullIdAnalyzer()
    {
        idAnalyzer = 0;
        idAnalyzerModified = true;
        idAnalyzerNull = true;
    }

    /**
     * Sums ID_ANALYZER over the rows matching _where; with no matching rows the result is 0.0.
     */
    public static double sumIdAnalyzer(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ANALYZER");
    }

    public boolean isNullIdAnalyzer()
    {
        return idAnalyzerNull;
    }

    /**
     * Hands out the stored Timestamp reference itself rather than a copy.
     */
    public java.sql.Timestamp getDateAnalysisTs()
    {
        return dateAnalysisTs;
    }

    /**
     * Accepts null, which then acts exactly like setNullDateAnalysisTs.
     */
    public void setDateAnalysisTs(java.sql.Timestamp _dateAnalysisTs)
    {
        dateAnalysisTs = _dateAnalysisTs;
        dateAnalysisTsModified = true;
        dateAnalysisTsNull = (dateAnalysisTs == null);
    }

    /**
     * Marks the column modified so insert and update send NULL typed as TIMESTAMP.
     */
    public void setNullDateAnalysisTs()
    {
        dateAnalysisTs = null;
        dateAnalysisTsModified = true;
        dateAnalysisTsNull = true;
    }

    public boolean isNullDateAnalysisTs()
    {
        return dateAnalysisTsNull;
    }

    public long getIdSample()
    {
        return idSample;
    }

    /**
     * Sets ID_SAMPLE as a real value and flags it for the next write.
     */
    public void setIdSample(long _idSample)
    {
        idSample = _idSample;
        idSampleModified = true;
        idSampleNull = false;
    }

    /**
     * After this, getIdSample returns 0 and isNullIdSample returns true.
     */
    public void setNullIdSample()
    {
        idSample = 0;
        idSampleModified = true;
        idSampleNull = true;
    }

    /**
     * Sums ID_SAMPLE over the rows matching _where through sumByCriteria.
     */
    public static double sumIdSample(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_SAMPLE");
    }

    public boolean isNullIdSample()
    {
        return idSampleNull;
    }

    /**
     * Returns 0 for SQL NULL; use isNullIdComunication to tell NULL from a stored 0.
     */
    public long getIdComunication()
    {
        return idComunication;
    }

    /**
     * Flags ID_COMUNICATION modified and not null.
     */
    public void setIdComunication(long _idComunication)
    {
        idComunication = _idComunication;
        idComunicationModified = true;
        idComunicationNull = false;
    }

    public void setNullIdComunication()
    {
        idComunication = 0;
        idComunicationModified = true;
        idComunicationNull = true;
    }

    /**
     * Sums ID_COMUNICATION over the rows matching _where.
     */
    public static double sumIdComunication(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_COMUNICATION");
    }

    public boolean isNullIdComunication()
    {
        return idComunicationNull;
    }

    /**
     * Returns an empty string for SQL NULL and for the stored four-letter text "null", so callers
     * never get null from it; isNullCodAnalysisAnalyzer still reports false for stored text
     * "null".
     */
    public java.lang.String getCodAnalysisAnalyzer()
    {
        if (codAnalysisAnalyzer == null)
        {
            return "";
        }
        // The comparison is case-sensitive: a stored "NULL" or "Null" comes back unchanged.
        if (codAnalysisAnalyzer.equals("null"))
        {
            return "";
        }
        return codAnalysisAnalyzer;
    }

    /**
     * The Null flag follows the argument, so passing null equals setNullCodAnalysisAnalyzer, while
     * an empty string stays a non-null value and is written as such.
     */
    public void setCodAnalysisAnalyzer(java.lang.String _codAnalysisAnalyzer)
    {
        codAnalysisAnalyzer = _codAnalysisAnalyzer;
        codAnalysisAnalyzerModified = true;
        codAnalysisAnalyzerNull = (codAnalysisAnalyzer == null);
    }

    /**
     * Forces NULL on the next write; the getter then returns "".
     */
    public void setNullCodAnalysisAnalyzer()
    {
        codAnalysisAnalyzer = null;
        codAnalysisAnalyzerModified = true;
        codAnalysisAnalyzerNull = true;
    }

    /**
     * The only way to tell SQL NULL from an empty string, since the getter maps both to "".
     */
    public boolean isNullCodAnalysisAnalyzer()
    {
        return codAnalysisAnalyzerNull;
    }

    /**
     * Same null and "null" handling as getCodAnalysisAnalyzer.
     */
    public java.lang.String getCodAnalysisEnd()
    {
        if (codAnalysisEnd == null)
        {
            return "";
        }
        if (codAnalysisEnd.equals("null"))
        {
            return "";
        }
        return codAnalysisEnd;
    }

    /**
     * Passing null marks COD_ANALYSIS_END as NULL for the next write.
     */
    public void setCodAnalysisEnd(java.lang.String _codAnalysisEnd)
    {
        codAnalysisEnd = _codAnalysisEnd;
        codAnalysisEndModified = true;
        codAnalysisEndNull = (codAnalysisEnd == null);
    }

    public void setNullCodAnalysisEnd()
    {
        codAnalysisEnd = null;
        codAnalysisEndModified = true;
        codAnalysisEndNull = true;
    }

    public boolean isNullCodAnalysisEnd()
    {
        return codAnalysisEndNull;
    }

    /**
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getCodStateAnalysis()
    {
        if (codStateAnalysis == null)
        {
            return "";
        }
        if (codStateAnalysis.equals("null"))
        {
            return "";
        }
        return codStateAnalysis;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setCodStateAnalysis(java.lang.String _codStateAnalysis)
    {
        codStateAnalysis = _codStateAnalysis;
        codStateAnalysisModified = true;
        codStateAnalysisNull = (codStateAnalysis == null);
    }

    public void setNullCodStateAnalysis()
    {
        codStateAnalysis = null;
        codStateAnalysisModified = true;
        codStateAnalysisNull = true;
    }

    public boolean isNullCodStateAnalysis()
    {
        return codStateAnalysisNull;
    }

    /**
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getCodStateAnalyzer()
    {
        if (codStateAnalyzer == null)
        {
            return "";
        }
        if (codStateAnalyzer.equals("null"))
        {
            return "";
        }
        return codStateAnalyzer;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setCodStateAnalyzer(java.lang.String _codStateAnalyzer)
    {
        codStateAnalyzer = _codStateAnalyzer;
        codStateAnalyzerModified = true;
        codStateAnalyzerNull = (codStateAnalyzer == null);
    }

    public void setNullCodStateAnalyzer()
    {
        codStateAnalyzer = null;
        codStateAnalyzerModified = true;
        codStateAnalyzerNull = true;
    }

    public boolean isNullCodStateAnalyzer()
    {
        return codStateAnalyzerNull;
    }

    /**
     * Returns false for SQL NULL as well as for a stored 0; check isNullInsertAutomatic to tell
     * them apart.
     */
    public boolean getInsertAutomatic()
    {
        return insertAutomatic;
    }

    public void setInsertAutomatic(boolean _insertAutomatic)
    {
        insertAutomatic = _insertAutomatic;
        insertAutomaticModified = true;
        insertAutomaticNull = false;
    }

    /**
     * Leaves the value false but flagged NULL, so the column is written as NULL rather than 0.
     */
    public void setNullInsertAutomatic()
    {
        insertAutomatic = false;
        insertAutomaticModified = true;
        insertAutomaticNull = true;
    }

    /**
     * Sums the stored 1/0 values, so over three matching rows holding 1, 0 and 1 it returns 2.0,
     * the number of true rows; NULL rows add nothing.
     */
    public static double sumInsertAutomatic(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "INSERT_AUTOMATIC");
    }

    public boolean isNullInsertAutomatic()
    {
        return insertAutomaticNull;
    }

    /**
     * Returns 0 for SQL NULL; isNullBlock tells them apart.
     */
    public long getBlock()
    {
        return block;
    }

    /**
     * Flags BLOCK modified and not null.
     */
    public void setBlock(long _block)
    {
        block = _block;
        blockModified = true;
        blockNull = false;
    }

    public void setNullBlock()
    {
        block = 0;
        blockModified = true;
        blockNull = true;
    }

    /**
     * Sums BLOCK over the rows matching _where.
     */
    public static double sumBlock(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "BLOCK");
    }

    public boolean isNullBlock()
    {
        return blockNull;
    }

    /**
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getCodTypeAccion()
    {
        if (codTypeAccion == null)
        {
            return "";
        }
        if (codTypeAccion.equals("null"))
        {
            return "";
        }
        return codTypeAccion;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setCodTypeAccion(java.lang.String _codTypeAccion)
    {
        codTypeAccion = _codTypeAccion;
        codTypeAccionModified = true;
        codTypeAccionNull = (codTypeAccion == null);
    }

    public void setNullCodTypeAccion()
    {
        codTypeAccion = null;
        codTypeAccionModified = true;
        codTypeAccionNull = true;
    }

    public boolean isNullCodTypeAccion()
    {
        return codTypeAccionNull;
    }

    /**
     * Returns 0 for SQL NULL; isNullContAnalysis tells them apart.
     */
    public long getContAnalysis()
    {
        return contAnalysis;
    }

    /**
     * Flags CONT_ANALYSIS modified and not null.
     */
    public void setContAnalysis(long _contAnalysis)
    {
        contAnalysis = _contAnalysis;
        contAnalysisModified = true;
        contAnalysisNull = false;
    }

    public void setNullContAnalysis()
    {
        contAnalysis = 0;
        contAnalysisModified = true;
        contAnalysisNull = true;
    }

    /**
     * Sums CONT_ANALYSIS over the rows matching _where.
     */
    public static double sumContAnalysis(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "CONT_ANALYSIS");
    }

    public boolean isNullContAnalysis()
    {
        return contAnalysisNull;
    }

    /**
     * Returns the stored Date reference, or null when the column is NULL.
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the Date as given, time part included; insert fills this column with the current time
     * only when no setter has touched it.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Behaves exactly like setCreateDate; both store the value untouched.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Also counts as a modification, so insert keeps CREATE_DATE NULL instead of defaulting it to
     * the current time.
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * True until a date is set or loaded.
     */
    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    /**
     * Returns the stored Date reference, or null when the column is NULL.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it and
     * derives the Null flag from that helper's result rather than from the argument;
     * setUpdateDateExtended skips the helper.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the Date untouched; update uses this variant when it stamps the current time, so that
     * stamp does not go through the helper.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Counts as a modification, so update writes NULL into UPDATE_DATE instead of stamping the
     * current time.
     */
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
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setUpdateProgram(java.lang.String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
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
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setUpdateUser(java.lang.String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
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

    /**
     * Returns the version last written or read; update and delete compare it with the row's
     * OPTIMIST_LOCK, so changing it by hand makes them match a different version.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Raises the Modified flag, but insert and update write OPTIMIST_LOCK by their own rules
     * whatever that flag says.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Leaves the lock at 0, which update and delete then compare against the row.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the rows matching _where.
     */
    public static double sumOptimistLock(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Maps SQL NULL and the literal text "null" to "".
     */
    public java.lang.String getObservaciones()
    {
        if (observaciones == null)
        {
            return "";
        }
        if (observaciones.equals("null"))
        {
            return "";
        }
        return observaciones;
    }

    /**
     * Null flag comes from the argument, so null is accepted.
     */
    public void setObservaciones(java.lang.String _observaciones)
    {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

    public void setNullObservaciones()
    {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones()
    {
        return observacionesNull;
    }

    /**
     * Returns false for SQL NULL as well as for a stored 0; isNullGrouping tells them apart.
     */
    public boolean getGrouping()
    {
        return grouping;
    }

    /**
     * Flags GROUPING modified and not null; true is later written as 1 and false as 0.
     */
    public void setGrouping(boolean _grouping)
    {
        grouping = _grouping;
        groupingModified = true;
        groupingNull = false;
    }

    /**
     * Value false but flagged NULL, so the column is written as NULL rather than 0.
     */
    public void setNullGrouping()
    {
        grouping = false;
        groupingModified = true;
        groupingNull = true;
    }

    /**
     * Sums the 1/0 values, which counts the matching rows where GROUPING is true.
     */
    public static double sumGrouping(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "GROUPING");
    }

    public boolean isNullGrouping()
    {
        return groupingNull;
    }

    /**
     * Returns 0 for SQL NULL; isNullIdAnalysisGroup tells them apart.
     */
    public long getIdAnalysisGroup()
    {
        return idAnalysisGroup;
    }

    /**
     * Flags ID_ANALYSIS_GROUP modified and not null.
     */
    public void setIdAnalysisGroup(long _idAnalysisGroup)
    {
        idAnalysisGroup = _idAnalysisGroup;
        idAnalysisGroupModified = true;
        idAnalysisGroupNull = false;
    }

    public void setNullIdAnalysisGroup()
    {
        idAnalysisGroup = 0;
        idAnalysisGroupModified = true;
        idAnalysisGroupNull = true;
    }

    /**
     * Sums ID_ANALYSIS_GROUP over the rows matching _where.
     */
    public static double sumIdAnalysisGroup(Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ANALYSIS_GROUP");
    }

    public boolean isNullIdAnalysisGroup()
    {
        return idAnalysisGroupNull;
    }

    /**
     * Builds a new object column by column through the public setters, so the copy has every
     * Modified flag raised and inserting it writes all the columns, though insert still resets
     * OPTIMIST_LOCK to 1. Values are read through the getters, and the Timestamp and createDate
     * references are shared with this object rather than duplicated.
     */
    public CenlabAnalysis copy()
    {
        CenlabAnalysis newObj = new CenlabAnalysis();
        // Null is decided by the flag, not the value, so a numeric column holding 0 with its Null
        // flag false is copied as a real 0.
        if (this.idAnalysisNull == true)
        {
            newObj.setNullIdAnalysis();
        } else
        {
            newObj.setIdAnalysis(this.getIdAnalysis());
        }
        if (this.idAnalyzerNull == true)
        {
            newObj.setNullIdAnalyzer();
        } else
        {
            newObj.setIdAnalyzer(this.getIdAnalyzer());
        }
        if (this.dateAnalysisTsNull == true)
        {
            newObj.setNullDateAnalysisTs();
        } else
        {
            newObj.setDateAnalysisTs(this.getDateAnalysisTs());
        }
        if (this.idSampleNull == true)
        {
            newObj.setNullIdSample();
        } else
        {
            newObj.setIdSample(this.getIdSample());
        }
        if (this.idComunicationNull == true)
        {
            newObj.setNullIdComunication();
        } else
        {
            newObj.setIdComunication(this.getIdComunication());
        }
        if (this.codAnalysisAnalyzerNull == true)
        {
            newObj.setNullCodAnalysisAnalyzer();
        } else
        {
            // Reading through the getter means a stored text "null" is copied as ""; the copy then
            // reports isNullCodAnalysisAnalyzer false with the value "".
            newObj.setCodAnalysisAnalyzer(this.getCodAnalysisAnalyzer());
        }
        if (this.codAnalysisEndNull == true)
        {
            newObj.setNullCodAnalysisEnd();
        } else
        {
            newObj.setCodAnalysisEnd(this.getCodAnalysisEnd());
        }
        if (this.codStateAnalysisNull == true)
        {
            newObj.setNullCodStateAnalysis();
        } else
        {
            newObj.setCodStateAnalysis(this.getCodStateAnalysis());
        }
        if (this.codStateAnalyzerNull == true)
        {
            newObj.setNullCodStateAnalyzer();
        } else
        {
            newObj.setCodStateAnalyzer(this.getCodStateAnalyzer());
        }
        if (this.insertAutomaticNull == true)
        {
            newObj.setNullInsertAutomatic();
        } else
        {
            newObj.setInsertAutomatic(this.getInsertAutomatic());
        }
        if (this.blockNull == true)
        {
            newObj.setNullBlock();
        } else
        {
            newObj.setBlock(this.getBlock());
        }
        if (this.codTypeAccionNull == true)
        {
            newObj.setNullCodTypeAccion();
        } else
        {
            newObj.setCodTypeAccion(this.getCodTypeAccion());
        }
        if (this.contAnalysisNull == true)
        {
            newObj.setNullContAnalysis();
        } else
        {
            newObj.setContAnalysis(this.getContAnalysis());
        }
        if (this.createDateNull == true)
        {
            newObj.setNullCreateDate();
        } else
        {
            // setCreateDate keeps the Date as it is, so the copy holds the same reference.
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull == true)
        {
            newObj.setNullUpdateDate();
        } else
        {
            // Goes through setUpdateDate, not setUpdateDateExtended, so the copied value passes
            // through SQLLanguageHelper.simpleDateWithoutTime rather than being stored verbatim.
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateProgramNull == true)
        {
            newObj.setNullUpdateProgram();
        } else
        {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.updateUserNull == true)
        {
            newObj.setNullUpdateUser();
        } else
        {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.optimistLockNull == true)
        {
            newObj.setNullOptimistLock();
        } else
        {
            // The version is copied too, so update or delete on the copy match the same row
            // version as this object.
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.observacionesNull == true)
        {
            newObj.setNullObservaciones();
        } else
        {
            newObj.setObservaciones(this.getObservaciones());
        }
        if (this.groupingNull == true)
        {
            newObj.setNullGrouping();
        } else
        {
            newObj.setGrouping(this.getGrouping());
        }
        if (this.idAnalysisGroupNull == true)
        {
            newObj.setNullIdAnalysisGroup();
        } else
        {
            newObj.setIdAnalysisGroup(this.getIdAnalysisGroup());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the flags then mean changed since the last database round trip; values and Null flags are
     * left as they are.
     */
    protected void resetModifiedFlags()
    {
        idAnalysisModified = false;
        idAnalyzerModified = false;
        dateAnalysisTsModified = false;
        idSampleModified = false;
        idComunicationModified = false;
        codAnalysisAnalyzerModified = false;
        codAnalysisEndModified = false;
        codStateAnalysisModified = false;
        codStateAnalyzerModified = false;
        insertAutomaticModified = false;
        blockModified = false;
        codTypeAccionModified = false;
        contAnalysisModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        observacionesModified = false;
        groupingModified = false;
        idAnalysisGroupModified = false;
    }

    /**
     * Raises every Modified flag without touching values; delete calls it so that a later insert
     * of the same object writes every column again, NULLs included.
     */
    protected void setModifiedFlags()
    {
        idAnalysisModified = true;
        idAnalyzerModified = true;
        dateAnalysisTsModified = true;
        idSampleModified = true;
        idComunicationModified = true;
        codAnalysisAnalyzerModified = true;
        codAnalysisEndModified = true;
        codStateAnalysisModified = true;
        codStateAnalyzerModified = true;
        insertAutomaticModified = true;
        blockModified = true;
        codTypeAccionModified = true;
        contAnalysisModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        observacionesModified = true;
        groupingModified = true;
        idAnalysisGroupModified = true;
    }

    /**
     * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1. The column text and placeholders are built in one pass, and the values are
     * bound in a second pass that must walk the columns in the very same order, or values land in
     * the wrong columns. Returns true or throws; on success the object's lock becomes 1 and its
     * flags are cleared.
     */
    public boolean insert(Connection _connection)
            throws SQLException
    {
        // Initial capacities only; both buffers grow if needed.
        StringBuffer strColumns = new StringBuffer(345);
        StringBuffer strValues = new StringBuffer(63);
        // Separator for the next entry: a space before the first column and a comma after it,
        // which avoids a leading comma. For example, with only ID_ANALYSIS and CREATE_DATE
        // modified the columns become ' "ID_ANALYSIS","CREATE_DATE","OPTIMIST_LOCK"' and the
        // values ' ?,?,?'.
        char cFirstTime = ' ';
        // Defaults CREATE_DATE to the current time only when no setter touched it; this must come
        // before the column pass so the defaulted column is listed.
        if (this.createDateModified == false)
        {
            this.setCreateDate(new Date(System.currentTimeMillis()));
        }
        // Column names are written in double quotes; in standard SQL a quoted identifier is
        // case-sensitive, so these upper-case names must match the table's column names exactly.
        if (this.idAnalysisModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ANALYSIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idAnalyzerModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateAnalysisTsModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_ANALYSIS_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSampleModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SAMPLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idComunicationModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_COMUNICATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codAnalysisAnalyzerModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ANALYSIS_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codAnalysisEndModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ANALYSIS_END");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codStateAnalysisModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_STATE_ANALYSIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codStateAnalyzerModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_STATE_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.insertAutomaticModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INSERT_AUTOMATIC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.blockModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("BLOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTypeAccionModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TYPE_ACCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.contAnalysisModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONT_ANALYSIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.observacionesModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Quoting also lets GROUPING, which is an SQL keyword, be used as a column name.
        if (this.groupingModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GROUPING");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idAnalysisGroupModified == true)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ANALYSIS_GROUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally after every optional column, so it is always
        // the last placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 39 is the length of the fixed text: "INSERT INTO " 12, "CENLAB_ANALYSIS(" 16, ") VALUES
        // (" 10 and ")" 1.
        StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENLAB_ANALYSIS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1; iIndex advances only for columns that were listed in
        // the statement text.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each binding condition repeats the listing condition above for the same column, so
            // the two sets of checks must stay identical in content and order.
            if (this.idAnalysisModified == true)
            {
                if (this.idAnalysisNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.idAnalysis);
                }
                iIndex++;
            }
            if (this.idAnalyzerModified == true)
            {
                if (this.idAnalyzerNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.idAnalyzer);
                }
                iIndex++;
            }
            if (this.dateAnalysisTsModified == true)
            {
                if (this.dateAnalysisTsNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else
                {
                    // The stored Timestamp is bound directly, with its full precision.
                    ps.setTimestamp(iIndex, this.dateAnalysisTs);
                }
                iIndex++;
            }
            if (this.idSampleModified == true)
            {
                if (this.idSampleNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.idSample);
                }
                iIndex++;
            }
            if (this.idComunicationModified == true)
            {
                if (this.idComunicationNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.idComunication);
                }
                iIndex++;
            }
            if (this.codAnalysisAnalyzerModified == true)
            {
                if (this.codAnalysisAnalyzerNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.codAnalysisAnalyzer);
                }
                iIndex++;
            }
            if (this.codAnalysisEndModified == true)
            {
                if (this.codAnalysisEndNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.codAnalysisEnd);
                }
                iIndex++;
            }
            if (this.codStateAnalysisModified == true)
            {
                if (this.codStateAnalysisNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.codStateAnalysis);
                }
                iIndex++;
            }
            if (this.codStateAnalyzerModified == true)
            {
                if (this.codStateAnalyzerNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.codStateAnalyzer);
                }
                iIndex++;
            }
            if (this.insertAutomaticModified == true)
            {
                if (this.insertAutomaticNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    // Booleans are written as the numbers 1 and 0; loadResultSet reads them back
                    // with getBoolean.
                    if (this.insertAutomatic == true)
                    {
                        ps.setInt(iIndex, 1);
                    } else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.blockModified == true)
            {
                if (this.blockNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.block);
                }
                iIndex++;
            }
            if (this.codTypeAccionModified == true)
            {
                if (this.codTypeAccionNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.codTypeAccion);
                }
                iIndex++;
            }
            if (this.contAnalysisModified == true)
            {
                if (this.contAnalysisNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.contAnalysis);
                }
                iIndex++;
            }
            if (this.createDateModified == true)
            {
                if (this.createDateNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else
                {
                    // Non-null dates are bound as a Timestamp built from the millisecond value,
                    // while a NULL one is typed DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified == true)
            {
                if (this.updateDateNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateProgramModified == true)
            {
                if (this.updateProgramNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.updateUserModified == true)
            {
                if (this.updateUserNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.observacionesModified == true)
            {
                if (this.observacionesNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else
                {
                    ps.setString(iIndex, this.observaciones);
                }
                iIndex++;
            }
            if (this.groupingModified == true)
            {
                if (this.groupingNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    if (this.grouping == true)
                    {
                        ps.setInt(iIndex, 1);
                    } else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.idAnalysisGroupModified == true)
            {
                if (this.idAnalysisGroupNull == true)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else
                {
                    ps.setLong(iIndex, this.idAnalysisGroup);
                }
                iIndex++;
            }
            // OPTIMIST_LOCK takes the last placeholder; every new row starts at version 1.
            ps.setLong(iIndex, 1);
            // The object takes the same version so a following update matches the new row; the
            // Modified flag this raises is cleared after execution.
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally
        {
            // The statement is closed whether or not executeUpdate throws; on an exception the
            // Modified flags stay raised so the same insert can be run again.
            if (ps != null)
            {
                ps.close();
            }
        }
        // Reached only after executeUpdate returned, so the flags are cleared only once the row is
        // written.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column through the fixed SQL_INSERT_ALL text, ignoring the Modified flags, so
     * unset columns go in as NULL. Unlike insert it does not default CREATE_DATE, so an unset
     * CREATE_DATE is stored as NULL. OPTIMIST_LOCK is set to 1 in both the row and the object, and
     * the flags are cleared on success.
     */
    public boolean insertAll(Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The binding order follows the column order written in SQL_INSERT_ALL, not the field
            // declaration order.
            if (this.idAnalysisNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.idAnalysis);
            }
            iIndex++;
            if (this.idAnalyzerNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.idAnalyzer);
            }
            iIndex++;
            if (this.dateAnalysisTsNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else
            {
                // Binds a new Timestamp made from getTime(), which carries whole milliseconds
                // only, whereas insert and update bind the stored Timestamp itself.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.dateAnalysisTs.getTime()));
            }
            iIndex++;
            if (this.idSampleNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.idSample);
            }
            iIndex++;
            if (this.idComunicationNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.idComunication);
            }
            iIndex++;
            if (this.codAnalysisAnalyzerNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.codAnalysisAnalyzer);
            }
            iIndex++;
            if (this.codAnalysisEndNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.codAnalysisEnd);
            }
            iIndex++;
            if (this.codStateAnalysisNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.codStateAnalysis);
            }
            iIndex++;
            if (this.codStateAnalyzerNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.codStateAnalyzer);
            }
            iIndex++;
            if (this.insertAutomaticNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                // true becomes 1 and false becomes 0, the same encoding insert uses.
                ps.setInt(iIndex, (this.insertAutomatic == true ? 1 : 0));
            }
            iIndex++;
            if (this.blockNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.block);
            }
            iIndex++;
            if (this.codTypeAccionNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.codTypeAccion);
            }
            iIndex++;
            if (this.contAnalysisNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.contAnalysis);
            }
            iIndex++;
            // CREATE_DATE is taken as it stands; a never-set date is written as NULL here.
            if (this.createDateNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateProgramNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.updateUserNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.observacionesNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else
            {
                ps.setString(iIndex, this.observaciones);
            }
            iIndex++;
            if (this.groupingNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setInt(iIndex, (this.grouping == true ? 1 : 0));
            }
            iIndex++;
            if (this.idAnalysisGroupNull == true)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else
            {
                ps.setLong(iIndex, this.idAnalysisGroup);
            }
            iIndex++;
            // After twenty increments iIndex is 21, the last placeholder, which SQL_INSERT_ALL
            // assigns to OPTIMIST_LOCK.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns to the row with the same ID_ANALYSIS and OPTIMIST_LOCK as this
     * object and moves OPTIMIST_LOCK to the next version in the same statement. When no row
     * matches, because it was deleted or another writer already advanced the version,
     * GcgcCorruptedRegisterException is thrown and the object keeps its old lock and flags.
     * Returns true otherwise.
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(387);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Replaced below by the version that follows this.optimistLock.
        long lNextOptimistLock = 1;
        // Stamps UPDATE_DATE with the current time unless a setter already touched it, using the
        // Extended setter so the full value is stored; it runs before the SET pass so UPDATE_DATE
        // is listed. A setNullUpdateDate call counts as touched and writes NULL.
        if (this.updateDateModified == false)
        {
            this.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        }
        // SET entries take the form NAME=? with the same space-then-comma separator as insert;
        // here the names are not quoted.
        if (this.idAnalysisModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idAnalyzerModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateAnalysisTsModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("DATE_ANALYSIS_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSampleModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SAMPLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idComunicationModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_COMUNICATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codAnalysisAnalyzerModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ANALYSIS_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codAnalysisEndModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ANALYSIS_END");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codStateAnalysisModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_STATE_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codStateAnalyzerModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_STATE_ANALYZER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.insertAutomaticModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("INSERT_AUTOMATIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.blockModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("BLOCK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codTypeAccionModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE_ACCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.contAnalysisModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("CONT_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.observacionesModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.groupingModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("GROUPING");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idAnalysisGroupModified == true)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYSIS_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? closes the SET list whatever else was listed, so its value is bound
        // right after the last data column.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // The statement is built and run only when at least one column besides OPTIMIST_LOCK was
        // listed; otherwise nothing is sent and true is still returned.
        if (hasColumnToUpdate == true)
        {
            // 67 is the length of the fixed text: "UPDATE " 7, the table name 15, " SET " 5 and
            // the 40-character WHERE clause.
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENLAB_ANALYSIS");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // The WHERE placeholders come after all SET values and are bound last: first the id,
            // then the old lock.
            strSentence.append(" WHERE ID_ANALYSIS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idAnalysisModified == true)
                {
                    if (this.idAnalysisNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.idAnalysis);
                    }
                    iIndex++;
                }
                if (this.idAnalyzerModified == true)
                {
                    if (this.idAnalyzerNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.idAnalyzer);
                    }
                    iIndex++;
                }
                if (this.dateAnalysisTsModified == true)
                {
                    if (this.dateAnalysisTsNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else
                    {
                        psUpdate.setTimestamp(iIndex, this.dateAnalysisTs);
                    }
                    iIndex++;
                }
                if (this.idSampleModified == true)
                {
                    if (this.idSampleNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.idSample);
                    }
                    iIndex++;
                }
                if (this.idComunicationModified == true)
                {
                    if (this.idComunicationNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.idComunication);
                    }
                    iIndex++;
                }
                if (this.codAnalysisAnalyzerModified == true)
                {
                    if (this.codAnalysisAnalyzerNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.codAnalysisAnalyzer);
                    }
                    iIndex++;
                }
                if (this.codAnalysisEndModified == true)
                {
                    if (this.codAnalysisEndNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.codAnalysisEnd);
                    }
                    iIndex++;
                }
                if (this.codStateAnalysisModified == true)
                {
                    if (this.codStateAnalysisNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.codStateAnalysis);
                    }
                    iIndex++;
                }
                if (this.codStateAnalyzerModified == true)
                {
                    if (this.codStateAnalyzerNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.codStateAnalyzer);
                    }
                    iIndex++;
                }
                if (this.insertAutomaticModified == true)
                {
                    if (this.insertAutomaticNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        if (this.insertAutomatic == true)
                        {
                            psUpdate.setInt(iIndex, 1);
                        } else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.blockModified == true)
                {
                    if (this.blockNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.block);
                    }
                    iIndex++;
                }
                if (this.codTypeAccionModified == true)
                {
                    if (this.codTypeAccionNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.codTypeAccion);
                    }
                    iIndex++;
                }
                if (this.contAnalysisModified == true)
                {
                    if (this.contAnalysisNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.contAnalysis);
                    }
                    iIndex++;
                }
                if (this.createDateModified == true)
                {
                    if (this.createDateNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified == true)
                {
                    if (this.updateDateNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified == true)
                {
                    if (this.updateProgramNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified == true)
                {
                    if (this.updateUserNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.observacionesModified == true)
                {
                    if (this.observacionesNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else
                    {
                        psUpdate.setString(iIndex, this.observaciones);
                    }
                    iIndex++;
                }
                if (this.groupingModified == true)
                {
                    if (this.groupingNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        if (this.grouping == true)
                        {
                            psUpdate.setInt(iIndex, 1);
                        } else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.idAnalysisGroupModified == true)
                {
                    if (this.idAnalysisGroupNull == true)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else
                    {
                        psUpdate.setLong(iIndex, this.idAnalysisGroup);
                    }
                    iIndex++;
                }
                // Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // higher becomes 1. The new value fills the SET placeholder and the current one
                // the WHERE clause.
                if (this.optimistLock < 99)
                {
                    lNextOptimistLock = this.optimistLock + 1;
                } else
                {
                    lNextOptimistLock = 1;
                }
                // Fills the OPTIMIST_LOCK=? placeholder at the end of the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idAnalysis);
                iIndex++;
                // The old version: the row matches only if its OPTIMIST_LOCK has not changed since
                // this object was read or last written.
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows affected means the id is gone or the version moved on; the exception
                // leaves this object's lock and flags untouched, so the caller can read the row
                // again before retrying.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENLAB_ANALYSIS");
                }
            } finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object adopts the new version only after success; advancing it before a failed
            // statement would leave it holding a version the row never had.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only when both ID_ANALYSIS and OPTIMIST_LOCK still match this object, so a
     * row that another writer updated since this object was loaded is left in place and
     * GcgcCorruptedRegisterException is thrown instead.
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Only the id and the version are bound; the Null flags play no part, so a NULL id is
            // sent as 0.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idAnalysis);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // Zero deleted rows throws, reporting it with the same wording that update uses.
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS");
            }
        } finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // After deletion every column is marked modified, so calling insert on this object puts
        // the same values back as a new row, with OPTIMIST_LOCK restarting at 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given ID_ANALYSIS as an object with no Modified flags raised, or
     * null when no row matches.
     */
    public static CenlabAnalysis read(
            Connection _connection, long _idAnalysis)
            throws SQLException
    {
        CenlabAnalysis refCenlabAnalysis = new CenlabAnalysis();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAnalysis);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is examined; further rows with the same id would be ignored.
        if (rs.next() == true)
        {
            refCenlabAnalysis.loadResultSet(rs);
        } else
        {
            // Absence is signalled by null, not by an empty object, so callers must check before
            // use.
            refCenlabAnalysis = null;
        }
        // Closing the statement also closes its ResultSet, as JDBC specifies.
        ps.close();
        return refCenlabAnalysis;
    }

    /**
     * Copies the current row of _rs into this object by column name without moving the cursor, so
     * the caller positions it first. Each Null flag comes from wasNull() right after the matching
     * get, which is why each flag line must stay directly after its read. Ends by clearing the
     * Modified flags.
     */
    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
        // getLong returns 0 for SQL NULL, so the value alone cannot tell NULL from 0; the next
        // line records which it was.
        this.idAnalysis = _rs.getLong("ID_ANALYSIS");
        this.idAnalysisNull = _rs.wasNull();
        this.idAnalyzer = _rs.getLong("ID_ANALYZER");
        this.idAnalyzerNull = _rs.wasNull();
        // The column is read twice; wasNull below reflects the second read, which sees the same
        // value.
        if (_rs.getTimestamp("DATE_ANALYSIS_TS") != null)
        {
            this.dateAnalysisTs = _rs.getTimestamp("DATE_ANALYSIS_TS");
        } else
        {
            this.dateAnalysisTs = null;
        }
        this.dateAnalysisTsNull = _rs.wasNull();
        this.idSample = _rs.getLong("ID_SAMPLE");
        this.idSampleNull = _rs.wasNull();
        this.idComunication = _rs.getLong("ID_COMUNICATION");
        this.idComunicationNull = _rs.wasNull();
        this.codAnalysisAnalyzer = _rs.getString("COD_ANALYSIS_ANALYZER");
        this.codAnalysisAnalyzerNull = _rs.wasNull();
        this.codAnalysisEnd = _rs.getString("COD_ANALYSIS_END");
        this.codAnalysisEndNull = _rs.wasNull();
        this.codStateAnalysis = _rs.getString("COD_STATE_ANALYSIS");
        this.codStateAnalysisNull = _rs.wasNull();
        this.codStateAnalyzer = _rs.getString("COD_STATE_ANALYZER");
        this.codStateAnalyzerNull = _rs.wasNull();
        // getBoolean turns the 1/0 written by insert into true/false; NULL reads as false with the
        // Null flag set.
        this.insertAutomatic = _rs.getBoolean("INSERT_AUTOMATIC");
        this.insertAutomaticNull = _rs.wasNull();
        this.block = _rs.getLong("BLOCK");
        this.blockNull = _rs.wasNull();
        this.codTypeAccion = _rs.getString("COD_TYPE_ACCION");
        this.codTypeAccionNull = _rs.wasNull();
        this.contAnalysis = _rs.getLong("CONT_ANALYSIS");
        this.contAnalysisNull = _rs.wasNull();
        // Rebuilds a java.sql.Date from the milliseconds of the value getDate returns, or stores
        // null for a NULL column.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else
        {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else
        {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.observaciones = _rs.getString("OBSERVACIONES");
        this.observacionesNull = _rs.wasNull();
        this.grouping = _rs.getBoolean("GROUPING");
        this.groupingNull = _rs.wasNull();
        this.idAnalysisGroup = _rs.getLong("ID_ANALYSIS_GROUP");
        this.idAnalysisGroupNull = _rs.wasNull();
        // With the flags cleared, updating a freshly loaded object at once writes only the stamped
        // UPDATE_DATE and the next OPTIMIST_LOCK.
        resetModifiedFlags();
    }

    /**
     * Loads all matching rows at once into a Vector of CenlabAnalysis objects, each through
     * loadResultSet. _where and _sort are pasted into the SQL text as given, after WHERE and ORDER
     * BY, so they must be complete SQL fragments. A null or blank one leaves its clause out; for
     * example, _where "ID_SAMPLE=7" with _sort "ID_ANALYSIS" runs SELECT * FROM CENLAB_ANALYSIS
     * WHERE ID_SAMPLE=7 ORDER BY ID_ANALYSIS.
     */
    public static Vector search(Connection _connection,
            String _where, String _sort)
            throws SQLException
    {
        ResultSet ls_rs;
        String query = "SELECT * FROM CENLAB_ANALYSIS ";
        // Blank means empty after trim, so "   " counts the same as null.
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Stays empty rather than null when nothing matches.
        Vector myCenlabAnalysises = new Vector();
        while (ls_rs.next())
        {
            CenlabAnalysis myCenlabAnalysis = new CenlabAnalysis();
            myCenlabAnalysis.loadResultSet(ls_rs);
            myCenlabAnalysises.addElement(myCenlabAnalysis);
        }
        // All rows are already in memory, so the ResultSet and Statement are closed before
        // returning.
        ls_rs.close();
        myStatement.close();
        return myCenlabAnalysises;
    }

    /**
     * Builds the same query as search, but rows become objects only as the returned iterator is
     * walked. The Statement and ResultSet stay open after return; the caller must call close() on
     * the iterator, which reaches the Statement through the ResultSet and closes both.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort)
            throws SQLException
    {
        ResultSet ls_rs;
        String query = "SELECT * FROM CENLAB_ANALYSIS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves onto the first row.
        ISQLIterator itCenlabAnalysises = new SQLIterator(ls_rs);
        return itCenlabAnalysises;
    }

    /**
     * Counts the rows matching _where, or the whole table when _where is null or blank.
     */
    public static long countByCriteria(Connection _connection,
            String _where)
            throws SQLException
    {
        ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next() is called without checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the per-column sum methods, each of which passes a fixed column name.
     */
    private static double sumByCriteria(Connection _connection,
            String _where, String _columnName)
            throws SQLException
    {
        ResultSet ls_rs;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYSIS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, and getDouble turns that into 0.0, so an empty
        // match and a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the aggregate named by _function on _columnName over the rows matching _where, with
     * both names pasted into the SQL text. Returns null when there is no row or the aggregate is
     * NULL, for example MAX over an empty match.
     */
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws SQLException
    {
        ResultSet ls_rs;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYSIS ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The aggregate normally yields one row; the check keeps obj_result null if none comes
        // back.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result is returned as a Double holding the same value.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sum methods, the column is named by the caller; for example, maxByCriteria(c,
     * "ID_SAMPLE=7", "DATE_ANALYSIS_TS") returns a java.sql.Date if the driver yields a Timestamp.
     */
    public static Object maxByCriteria(Connection _connection,
            String _where, String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same path as maxByCriteria with MIN, including null for an empty match.
     */
    public static Object minByCriteria(Connection _connection,
            String _where, String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENLAB_SEQ_ANALYSIS sequence from SequenceGeneratorManager's
     * default generator, passing this class's name and the caller's connection, and stores it as
     * ID_ANALYSIS, which marks the column modified so insert writes it.
     */
    public void newId(Connection _connection)
            throws SQLException
    {
        this.setIdAnalysis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_ANALYSIS", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool just for the sequence call.
     */
    public void newId()
            throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally
        {
            if (conn != null)
            {
                // The connection goes back to the pool in finally, even when the sequence call
                // throws.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Read-ahead cursor over a ResultSet: after each step it has already called rs.next(), so
     * hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * Owned by the iterator once passed in; close() releases it along with its Statement.
         */
        ResultSet rs;
        /**
         * True while rs sits on a row not yet handed out; refreshed by every rs.next() call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws SQLException
        {
            this.rs = _rs;
            // Moves onto the first row at construction, so an empty result makes hasNext false at
            // once.
            this.ne = this.rs.next();
        }

        public boolean hasNext()
                throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances, so the returned object is complete before the
         * cursor moves; once the rows run out it throws NoSuchElementException.
         */
        public Object next()
                throws SQLException
        {
            if (this.hasNext() == true)
            {
                CenlabAnalysis myCenlabAnalysis = new CenlabAnalysis();
                myCenlabAnalysis.loadResultSet(this.rs);
                ne = this.rs.next();
                return (Object) myCenlabAnalysis;
            }
            throw new NoSuchElementException();
        }

        /**
         * Gets the Statement while the ResultSet is still open and closes it, then closes the
         * ResultSet. Under JDBC, closing the Statement already closes its ResultSet, and closing
         * an already closed ResultSet has no effect.
         */
        public void close()
                throws SQLException
        {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
