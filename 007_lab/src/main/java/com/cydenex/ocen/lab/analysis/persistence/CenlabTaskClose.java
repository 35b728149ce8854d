/*
 * Maps one row of CENLAB_TASK_CLOSE to an object in which each column has a value field, a Null
 * flag and a Modified flag. Setters fill the value and raise the Modified flag. insert and update
 * build SQL listing only the modified columns, in a fixed column order, then bind parameters in
 * that same order and clear the flags. read, search and searchIterator fill instances through
 * loadResultSet, which also clears the flags. OPTIMIST_LOCK acts as a row version: inserts write
 * 1, update advances it within 1..99, and update and delete match on the held value, throwing
 * GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Class CenlabTaskClose, table CENLAB_TASK_CLOSE
 */

public class CenlabTaskClose {

    // Constant definitions

    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TASK_CLOSE(ID_CLOSE_TASK,ID_TASK_ANALYSIS,ID_SAMPLE,COD_STATE_CLOSE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * The statement matches both the key and the lock value held by the object, so a row whose
     * lock has moved on since it was loaded is left in place and delete sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_TASK_CLOSE WHERE ID_CLOSE_TASK=? AND OPTIMIST_LOCK=?";
    /**
     * All columns are selected; loadResultSet reads them by name, so their order in the table does
     * not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_TASK_CLOSE WHERE ID_CLOSE_TASK=?";

    // Instance variables

    private long idCloseTask;
    /**
     * Every column follows this triple: the value, a Null flag that starts true so a new instance
     * is all-null, and a Modified flag that decides whether insert and update include the column.
     */
    private boolean idCloseTaskNull = true;
    private boolean idCloseTaskModified = false;
    private long idTaskAnalysis;
    private boolean idTaskAnalysisNull = true;
    private boolean idTaskAnalysisModified = false;
    private long idSample;
    private boolean idSampleNull = true;
    private boolean idSampleModified = false;
    private String codStateClose;
    private boolean codStateCloseNull = true;
    private boolean codStateCloseModified = false;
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


    // IdCloseTask Field Accessors

    public long getIdCloseTask ()
    {
        // Returns 0L when the column is null, so isNullIdCloseTask is needed to tell a stored zero
        // from a null.
        return idCloseTask;
    }

    public void setIdCloseTask (long _idCloseTask)
    {
        idCloseTask = _idCloseTask;
        idCloseTaskModified = true;
        idCloseTaskNull = false;
    }

    /**
     * Calling this differs from never setting the field: the column is flagged modified, so insert
     * and update write an explicit SQL NULL instead of leaving it out.
     */
    public void setNullIdCloseTask ()
    {
        idCloseTask = 0L;
        idCloseTaskModified = true;
        idCloseTaskNull = true;
    }

    /**
     * The sumatory of all idCloseTask in the table
     */
    public static double sumIdCloseTask (Connection _connection, String _where)
            throws SQLException
    {
        // The column name is fixed here; only the caller's WHERE text varies.
        return sumByCriteria (_connection, _where, "ID_CLOSE_TASK");
    }

    // IdCloseTask Null Flag Accessor

    public boolean isNullIdCloseTask ()
    {
        return idCloseTaskNull;
    }

    // IdTaskAnalysis Field Accessors

    public long getIdTaskAnalysis ()
    {
        return idTaskAnalysis;
    }

    public void setIdTaskAnalysis (long _idTaskAnalysis)
    {
        idTaskAnalysis = _idTaskAnalysis;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = false;
    }

    public void setNullIdTaskAnalysis ()
    {
        idTaskAnalysis = 0L;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = true;
    }

    /**
     * The sumatory of all idTaskAnalysis in the table
     */
    public static double sumIdTaskAnalysis (Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_TASK_ANALYSIS");
    }

    // IdTaskAnalysis Null Flag Accessor

    public boolean isNullIdTaskAnalysis ()
    {
        return idTaskAnalysisNull;
    }

    // IdSample Field Accessors

    public long getIdSample ()
    {
        return idSample;
    }

    public void setIdSample (long _idSample)
    {
        idSample = _idSample;
        idSampleModified = true;
        idSampleNull = false;
    }

    public void setNullIdSample ()
    {
        idSample = 0L;
        idSampleModified = true;
        idSampleNull = true;
    }

    /**
     * The sumatory of all idSample in the table
     */
    public static double sumIdSample (Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_SAMPLE");
    }

    // IdSample Null Flag Accessor

    public boolean isNullIdSample ()
    {
        return idSampleNull;
    }

    // CodStateClose Field Accessors

    public String getCodStateClose ()
    {
         // Both Java null and the literal text "null" come back as "", so callers never get null
         // from this getter even when isNullCodStateClose is true.
         if (codStateClose == null) return "";
         if (codStateClose.equals("null")) return "";
        return codStateClose;
    }

    public void setCodStateClose (String _codStateClose)
    {
        codStateClose = _codStateClose;
        codStateCloseModified = true;
        // The Null flag follows the argument, so passing null has the same effect as
        // setNullCodStateClose.
        codStateCloseNull = (codStateClose==null);
    }

    public void setNullCodStateClose ()
    {
        codStateClose = null;
        codStateCloseModified = true;
        codStateCloseNull = true;
    }

    // CodStateClose Null Flag Accessor

    public boolean isNullCodStateClose ()
    {
        return codStateCloseNull;
    }

    // CreateDate Field Accessors

    public Date getCreateDate ()
    {
        return createDate;
    }

    public void setCreateDate (Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    //CreateDate Field Extended Accessors
    public void setCreateDateExtended (Date _createDate)
    {
        // Same body as setCreateDate; the value is stored with whatever time part it carries.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate ()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    // CreateDate Null Flag Accessor

    public boolean isNullCreateDate ()
    {
        return createDateNull;
    }

    // UpdateDate Field Accessors

    public Date getUpdateDate ()
    {
        return updateDate;
    }

    public void setUpdateDate (Date _updateDate)
    {
        // The stored value is the helper's result, and the Null flag is computed from that result
        // rather than from the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    //UpdateDate Field Extended Accessors
    public void setUpdateDateExtended (Date _updateDate)
    {
        // Stores the argument unchanged, unlike setUpdateDate, which passes it through
        // SQLLanguageHelper.simpleDateWithoutTime first.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate ()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    // UpdateDate Null Flag Accessor

    public boolean isNullUpdateDate ()
    {
        return updateDateNull;
    }

    // UpdateProgram Field Accessors

    public String getUpdateProgram ()
    {
         // A stored "null" string reads back as "", the same as a Java null.
         if (updateProgram == null) return "";
         if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram (String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram ()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    // UpdateProgram Null Flag Accessor

    public boolean isNullUpdateProgram ()
    {
        return updateProgramNull;
    }

    // UpdateUser Field Accessors

    public String getUpdateUser ()
    {
         // A stored "null" string reads back as "", the same as a Java null.
         if (updateUser == null) return "";
         if (updateUser.equals("null")) return "";
        return updateUser;
    }

    public void setUpdateUser (String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser ()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    // UpdateUser Null Flag Accessor

    public boolean isNullUpdateUser ()
    {
        return updateUserNull;
    }

    // Optimist Lock Field Accessors

    public long getOptimistLock ()
    {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this after writing so the object holds the row's current
     * lock; changing it by hand changes which row version update and delete will match.
     */
    public void setOptimistLock (long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock ()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * The sumatory of all Optimist Locks in the table
     */
    public static double sumOptimistLock (Connection _connection, String _where)
            throws SQLException
    {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }

    // Optimist Lock Null Flag Accessor

    public boolean isNullOptimistLock ()
    {
        return optimistLockNull;
    }

    /**
     * Builds the copy through the public setters, so every field of the copy is flagged modified
     * whatever the source's flags were; an update on the copy would write all columns. Values pass
     * through the getters and setters, so a stored "null" string is copied as "", and updateDate
     * goes through setUpdateDate's helper.
     */
    public CenlabTaskClose copy ()
    {
        CenlabTaskClose newObj = new CenlabTaskClose ();

        // Each branch tests the Null flag directly instead of the getter; otherwise a null string
        // would be copied as "" with its Null flag false, and a null number as 0.
        if (idCloseTaskNull)
            newObj.setNullIdCloseTask ();
        else
            newObj.setIdCloseTask (getIdCloseTask ());

        if (idTaskAnalysisNull)
            newObj.setNullIdTaskAnalysis ();
        else
            newObj.setIdTaskAnalysis (getIdTaskAnalysis ());

        if (idSampleNull)
            newObj.setNullIdSample ();
        else
            newObj.setIdSample (getIdSample ());

        if (codStateCloseNull)
            newObj.setNullCodStateClose ();
        else
            newObj.setCodStateClose (getCodStateClose ());

        if (createDateNull)
            newObj.setNullCreateDate ();
        else
            newObj.setCreateDate (getCreateDate ());

        if (updateDateNull)
            newObj.setNullUpdateDate ();
        else
            newObj.setUpdateDate (getUpdateDate ());

        if (updateProgramNull)
            newObj.setNullUpdateProgram ();
        else
            newObj.setUpdateProgram (getUpdateProgram ());

        if (updateUserNull)
            newObj.setNullUpdateUser ();
        else
            newObj.setUpdateUser (getUpdateUser ());

        if (optimistLockNull)
            newObj.setNullOptimistLock ();
        else
            newObj.setOptimistLock (getOptimistLock ());

        return newObj;
    }

    // Modified flag reset.
    protected void resetModifiedFlags ()
    {
        // Runs after a successful insert or update and at the end of loadResultSet, so the next
        // update writes only columns set since then.
        idCloseTaskModified = false;
        idTaskAnalysisModified = false;
        idSampleModified = false;
        codStateCloseModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    // Modified flag set.
    protected void setModifiedFlags ()
    {
        // Used after delete so that inserting the same object again writes every column.
        idCloseTaskModified = true;
        idTaskAnalysisModified = true;
        idSampleModified = true;
        codStateCloseModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    public boolean insert (Connection _connection)
            throws SQLException
    {
        // These capacities are only initial sizes; StringBuffer grows if the text is longer.
        StringBuffer strColumns = new StringBuffer (140); // Max length
        StringBuffer strValues = new StringBuffer (27); // Max length
        // The separator starts as a space and becomes a comma after the first column. Example:
        // with only idCloseTask and createDate modified, columns become `
        // "ID_CLOSE_TASK","CREATE_DATE","OPTIMIST_LOCK"` and values ` ?,?,?`.
        char cFirstTime = ' ';

        // A row inserted without touching createDate is stamped with the current time;
        // setNullCreateDate counts as modified, so that case inserts NULL instead.
        if (!createDateModified) {
            setCreateDate (new Date (System.currentTimeMillis ()));
        }

        if (idCloseTaskModified) {
            // Column names here are written as double-quoted identifiers, which under standard SQL
            // rules match the stored name case-sensitively.
            strColumns.append (cFirstTime).append ('"').append ("ID_CLOSE_TASK").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (idTaskAnalysisModified) {
            strColumns.append (cFirstTime).append ('"').append ("ID_TASK_ANALYSIS").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (idSampleModified) {
            strColumns.append (cFirstTime).append ('"').append ("ID_SAMPLE").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (codStateCloseModified) {
            strColumns.append (cFirstTime).append ('"').append ("COD_STATE_CLOSE").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append (cFirstTime).append ('"').append ("CREATE_DATE").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append (cFirstTime).append ('"').append ("UPDATE_DATE").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append (cFirstTime).append ('"').append ("UPDATE_PROGRAM").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append (cFirstTime).append ('"').append ("UPDATE_USER").append ('"');
            strValues.append (cFirstTime).append ('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended with no condition, so the statement always has at least one
        // column even when nothing else was modified.
        strColumns.append (cFirstTime).append ('"').append ("OPTIMIST_LOCK").append ('"');
        strValues.append (cFirstTime).append ('?');
        cFirstTime = ',';

        // 41 is the length of the fixed text: "INSERT INTO CENLAB_TASK_CLOSE(" (30) plus ") VALUES
        // (" (10) plus ")" (1).
        StringBuffer strSentence = new StringBuffer (41 + strColumns.length () + strValues.length ());
        strSentence.append ("INSERT INTO CENLAB_TASK_CLOSE(");
        strSentence.append (strColumns);
        strSentence.append (") VALUES (");
        strSentence.append (strValues);
        strSentence.append (")");

        PreparedStatement ps = null;
        // Parameters are bound under the same conditions and in the same order as the columns were
        // appended; a column added to one sequence but not the other would shift every later
        // placeholder.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement (strSentence.toString ());
            if (idCloseTaskModified) {
                if (idCloseTaskNull) ps.setNull (iIndex, Types.NUMERIC);
                else ps.setLong (iIndex, idCloseTask);
                iIndex++;
            }

            if (idTaskAnalysisModified) {
                if (idTaskAnalysisNull) ps.setNull (iIndex, Types.NUMERIC);
                else ps.setLong (iIndex, idTaskAnalysis);
                iIndex++;
            }

            if (idSampleModified) {
                if (idSampleNull) ps.setNull (iIndex, Types.NUMERIC);
                else ps.setLong (iIndex, idSample);
                iIndex++;
            }

            if (codStateCloseModified) {
                if (codStateCloseNull) ps.setNull (iIndex, Types.VARCHAR);
                else ps.setString (iIndex, codStateClose);
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) ps.setNull (iIndex, Types.DATE);
                else ps.setTimestamp (iIndex, new Timestamp (createDate.getTime ()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) ps.setNull (iIndex, Types.DATE);
                else ps.setTimestamp (iIndex, new Timestamp (updateDate.getTime ()));
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull) ps.setNull (iIndex, Types.VARCHAR);
                else ps.setString (iIndex, updateProgram);
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull) ps.setNull (iIndex, Types.VARCHAR);
                else ps.setString (iIndex, updateUser);
                iIndex++;
            }

            // A new row always starts with lock 1, whatever the object held, and the object is
            // updated to match.
            ps.setLong (iIndex, 1L);
            setOptimistLock (1L); // Write back the attribute new value into the object.

            ps.executeUpdate ();
        }
        finally {
            if (ps != null) {
                ps.close ();
            }
        }

        // Reached only when executeUpdate returns; if it throws, finally closes the statement and
        // the flags stay set, so a retry sends the same columns.
        resetModifiedFlags ();
        return true;
    }

    /**
     * Insert the object instance into the corresponding table
     * setting all fields to the object field values
     */
    public boolean insertAll (Connection _connection)
            throws SQLException
    {
        // Unlike insert, this binds all nine columns from SQL_INSERT_ALL regardless of the
        // Modified flags and does not stamp createDate, so a null createDate is inserted as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement (SQL_INSERT_ALL);

            if (idCloseTaskNull) ps.setNull (iIndex, Types.NUMERIC);
            else ps.setLong (iIndex, idCloseTask);
            iIndex++;

            if (idTaskAnalysisNull) ps.setNull (iIndex, Types.NUMERIC);
            else ps.setLong (iIndex, idTaskAnalysis);
            iIndex++;

            if (idSampleNull) ps.setNull (iIndex, Types.NUMERIC);
            else ps.setLong (iIndex, idSample);
            iIndex++;

            if (codStateCloseNull) ps.setNull (iIndex, Types.VARCHAR);
            else ps.setString (iIndex, codStateClose);
            iIndex++;

            if (createDateNull) ps.setNull (iIndex, Types.DATE);
            else ps.setTimestamp (iIndex, new Timestamp (createDate.getTime ()));
            iIndex++;

            if (updateDateNull) ps.setNull (iIndex, Types.DATE);
            else ps.setTimestamp (iIndex, new Timestamp (updateDate.getTime ()));
            iIndex++;

            if (updateProgramNull) ps.setNull (iIndex, Types.VARCHAR);
            else ps.setString (iIndex, updateProgram);
            iIndex++;

            if (updateUserNull) ps.setNull (iIndex, Types.VARCHAR);
            else ps.setString (iIndex, updateUser);
            iIndex++;

            // The last placeholder is OPTIMIST_LOCK, fixed at 1 as in insert.
            ps.setLong (iIndex, 1L);
            setOptimistLock (1L);

            ps.executeUpdate ();
        }
        finally {
            if (ps != null) {
                ps.close ();
            }
        }

        resetModifiedFlags ();
        return true;
    }

    public boolean update (Connection _connection)
            throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        // The capacity is only an initial size; the buffer grows as needed.
        StringBuffer strSet = new StringBuffer (158); // Max length
        char cFirstTime = ' ';
        // Only data columns set this; OPTIMIST_LOCK alone does not, so with nothing modified no
        // statement runs, the lock is untouched and true is still returned.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idCloseTaskModified) {
            strSet.append (cFirstTime).append ("ID_CLOSE_TASK=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idTaskAnalysisModified) {
            strSet.append (cFirstTime).append ("ID_TASK_ANALYSIS=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idSampleModified) {
            strSet.append (cFirstTime).append ("ID_SAMPLE=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codStateCloseModified) {
            strSet.append (cFirstTime).append ("COD_STATE_CLOSE=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append (cFirstTime).append ("CREATE_DATE=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append (cFirstTime).append ("UPDATE_DATE=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append (cFirstTime).append ("UPDATE_PROGRAM=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append (cFirstTime).append ("UPDATE_USER=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Appended after all data columns and outside the flag checks, so the lock's placeholder
        // always follows the data placeholders.
        strSet.append (cFirstTime).append ("OPTIMIST_LOCK=?");

        if (hasColumnToUpdate) {
            // 71 is the length of the fixed text: "UPDATE CENLAB_TASK_CLOSE SET " (29) plus "
            // WHERE ID_CLOSE_TASK=? AND OPTIMIST_LOCK=?" (42).
            StringBuffer strSentence = new StringBuffer (71 + strSet.length ());
            strSentence.append ("UPDATE CENLAB_TASK_CLOSE SET ");
            strSentence.append (strSet);
            strSentence.append (" WHERE ID_CLOSE_TASK=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement (strSentence.toString ());
                if (idCloseTaskModified) {
                    if (idCloseTaskNull) psUpdate.setNull (iIndex, Types.NUMERIC);
                    else psUpdate.setLong (iIndex, idCloseTask);
                    iIndex++;
                }

                if (idTaskAnalysisModified) {
                    if (idTaskAnalysisNull) psUpdate.setNull (iIndex, Types.NUMERIC);
                    else psUpdate.setLong (iIndex, idTaskAnalysis);
                    iIndex++;
                }

                if (idSampleModified) {
                    if (idSampleNull) psUpdate.setNull (iIndex, Types.NUMERIC);
                    else psUpdate.setLong (iIndex, idSample);
                    iIndex++;
                }

                if (codStateCloseModified) {
                    if (codStateCloseNull) psUpdate.setNull (iIndex, Types.VARCHAR);
                    else psUpdate.setString (iIndex, codStateClose);
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) psUpdate.setNull (iIndex, Types.DATE);
                    else psUpdate.setTimestamp (iIndex, new Timestamp (createDate.getTime ()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) psUpdate.setNull (iIndex, Types.DATE);
                    else psUpdate.setTimestamp (iIndex, new Timestamp (updateDate.getTime ()));
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull) psUpdate.setNull (iIndex, Types.VARCHAR);
                    else psUpdate.setString (iIndex, updateProgram);
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull) psUpdate.setNull (iIndex, Types.VARCHAR);
                    else psUpdate.setString (iIndex, updateUser);
                    iIndex++;
                }

                // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // higher wraps to 1; 0 becomes 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong (iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE key comes from the current idCloseTask field, so if the key itself was
                // changed before this call, the statement targets the row with the new key.
                psUpdate.setLong (iIndex, idCloseTask);
                iIndex++;
                // The old lock value goes in the WHERE clause; if another update already advanced
                // the row's lock, no row matches.
                psUpdate.setLong (iIndex, optimistLock);
                // Zero rows means the key was not found or the lock no longer matches; the
                // exception leaves the object's lock and Modified flags as they were.
                if (psUpdate.executeUpdate () == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException ("No rows updated in table CENLAB_TASK_CLOSE");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close ();
                }
            }

            // Written back only after the statement succeeded, so the object now matches the row's
            // new version.
            setOptimistLock (lNextOptimistLock); // Write back the attribute new value into the object.

            resetModifiedFlags ();
        }
        return true;
    }

    /**
     * Remove the object instance from the corresponding table
     * by the primary key and the optimist lock.
     *
     */
    public boolean delete (Connection _connection)
            throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement (SQL_DELETE);
            // Key and lock are bound as plain longs without checking their Null flags, so a null
            // key is bound as 0.
            ps.setLong (iIndex, idCloseTask);
            iIndex++;
            ps.setLong (iIndex, optimistLock);

            if (ps.executeUpdate () == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException ("No rows updated in table CENLAB_TASK_CLOSE");
            }
        }
        finally {
            if (ps != null) {
                ps.close ();
            }
        }

        // All flags are raised so a later insert of this object writes every column again.
        setModifiedFlags ();
        return true;
    }

    /**
     * Load instance from the corresponding table given the key value
     * Returns null if no record was found with the given primary key
     * The primary key is:
     *   long idCloseTask
     */
    public static CenlabTaskClose read (Connection _connection, long _idCloseTask)
            throws SQLException
    {
        // The instance is created up front and dropped to null when no row is found.
        CenlabTaskClose refCenlabTaskClose = new CenlabTaskClose ();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement (SQL_READ);
        ps.setLong (iIndex, _idCloseTask);
        iIndex++;

        // Only the first row is loaded; if several rows matched, the rest are ignored.
        ResultSet rs = ps.executeQuery ();
        if (rs.next ()) {
            refCenlabTaskClose.loadResultSet (rs);
        }
        else {
            refCenlabTaskClose = null;
        }
        // Under JDBC, closing the statement also closes its ResultSet.
        ps.close ();

        return refCenlabTaskClose;
    }

    /**
     * Loads the object fields with the values in the ResultSet
     * Used internally to load the object.
     */
    public void loadResultSet (ResultSet _rs)
            throws SQLException
    {
        // getLong returns 0 for SQL NULL, so each read is followed at once by wasNull, which
        // reports only the most recent get; splitting a pair would take the flag from the wrong
        // column.
        idCloseTask = _rs.getLong ("ID_CLOSE_TASK");
        idCloseTaskNull = _rs.wasNull ();
        idTaskAnalysis = _rs.getLong ("ID_TASK_ANALYSIS");
        idTaskAnalysisNull = _rs.wasNull ();
        idSample = _rs.getLong ("ID_SAMPLE");
        idSampleNull = _rs.wasNull ();
        codStateClose = _rs.getString ("COD_STATE_CLOSE");
        codStateCloseNull = _rs.wasNull ();
        // The date may be fetched twice; in either branch the wasNull call below reflects the last
        // getDate on CREATE_DATE.
        if (_rs.getDate ("CREATE_DATE") != null) {
            createDate = new Date (_rs.getDate ("CREATE_DATE").getTime ());
        }
        else createDate = null;
        createDateNull = _rs.wasNull ();
        // The date may be fetched twice; in either branch the wasNull call below reflects the last
        // getDate on UPDATE_DATE.
        if (_rs.getDate ("UPDATE_DATE") != null) {
            updateDate = new Date (_rs.getDate ("UPDATE_DATE").getTime ());
        }
        else updateDate = null;
        updateDateNull = _rs.wasNull ();
        updateProgram = _rs.getString ("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull ();
        updateUser = _rs.getString ("UPDATE_USER");
        updateUserNull = _rs.wasNull ();
        optimistLock = _rs.getLong ("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull ();
        // A freshly loaded object has no modified columns, so update writes nothing until a setter
        // runs.
        resetModifiedFlags ();
    }

    /**
     * Search in the corresponding table, returns a vector of instances
     */
    public static java.util.Vector search (Connection _connection, String _where, String _sort)
            throws SQLException
    {
        // _where and _sort are appended as raw SQL text; null or blank strings leave out the WHERE
        // or ORDER BY clause, so empty arguments return the whole table unsorted.
        String query = "SELECT * FROM CENLAB_TASK_CLOSE ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where +" ";
        if (_sort!=null && _sort.trim().length()>0)
            query = query + " ORDER BY " + _sort +" ";

        // All matching rows are loaded into the Vector before the result set and statement are
        // closed.
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        java.util.Vector myCenlabTaskClosees = new java.util.Vector ();
        while(ls_rs.next ()) {
            CenlabTaskClose myCenlabTaskClose = new CenlabTaskClose ();
            myCenlabTaskClose.loadResultSet (ls_rs);
            myCenlabTaskClosees.addElement (myCenlabTaskClose);
        }
        ls_rs.close ();
        myStatement.close ();
        return myCenlabTaskClosees;
    }

    /**
     * Search in the corresponding table, returns an iterator of instances
     */
    public static isf.persistence.ISQLIterator searchIterator (Connection _connection, String _where, String _sort)
            throws SQLException
    {
        // Builds the same query text as search but streams rows instead of collecting them.
        String query = "SELECT * FROM CENLAB_TASK_CLOSE ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where +" ";
        if (_sort!=null && _sort.trim().length()>0)
            query = query + " ORDER BY " + _sort +" ";

        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        // The iterator takes over the open ResultSet and its Statement; its close method is what
        // releases both.
        isf.persistence.ISQLIterator itCenlabTaskClosees = new SQLIterator (ls_rs);
        return itCenlabTaskClosees;
    }

    /**
     * The number of records in the table matching the criteria
     */
    public static long countByCriteria (Connection _connection, String _where)
            throws SQLException
    {
        // As in search, a blank or null _where counts every row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASK_CLOSE ";
        if ( _where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        // COUNT(*) always yields exactly one row, so the result of next() is not checked.
        ls_rs.next ();
        long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
        ls_rs.close ();
        myStatement.close ();
        return ll_recordCount;
    }

    /**
     * The sumatory of a given field
     */
    private static double sumByCriteria (Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match
        // gives 0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TASK_CLOSE ";
        if ( _where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        ls_rs.next ();
        double ld_sumatory = ls_rs.getDouble ("SUMATORY");
        ls_rs.close ();
        myStatement.close ();
        return ld_sumatory;
    }

    private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function)
            throws SQLException
    {
        // The shown callers pass only MAX or MIN as the function; the column name and WHERE text
        // come from the caller as given.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_TASK_CLOSE ";
        if ( _where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        Object obj_result = null;
        if (ls_rs.next ()) {
            obj_result = ls_rs.getObject ("CALCULATION");
            // Numeric results arriving as BigDecimal become Double and Timestamps become
            // java.sql.Date with the same milliseconds; other types pass through, and an aggregate
            // over no rows gives null.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double (((java.math.BigDecimal) obj_result).doubleValue ());
            else
                if (obj_result instanceof Timestamp)
                    obj_result = new Date (((Timestamp) obj_result).getTime ());
        }
        ls_rs.close ();
        myStatement.close ();
        return obj_result;
    }

    /**
     * Maximum value for a given field
     */
    public static Object maxByCriteria (Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        // The result type depends on the column: Double for numeric columns, Date for timestamp
        // columns, null when nothing matches.
        return functionByCriteria (_connection, _where, _columnName, "MAX");
    }

    /**
     * Minimum value for a given field
     */
    public static Object minByCriteria (Connection _connection, String _where, String _columnName)
            throws SQLException
    {
        return functionByCriteria (_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new id from the CENLAB_SEQ_TASK_CLOSE sequence
     * using the given connection
     */
    public void newId (Connection _connection)
            throws SQLException
    {
        // The id comes from the default generator for sequence CENLAB_SEQ_TASK_CLOSE, keyed also
        // by this class's name, and is stored through setIdCloseTask, so it is flagged modified
        // and non-null for the next insert.
        setIdCloseTask (isf.db.SequenceGeneratorManager.getInstance ()
                        .getDefaultGenerator ().getSequence ("CENLAB_SEQ_TASK_CLOSE", getClass ().getName (), _connection));
    }

    /**
     * Assigns a new id using a connection taken from the pool
     */
    public void newId ()
            throws SQLException
    {
        // Borrows a pool connection only for the sequence fetch; finally returns it to the pool
        // even if the fetch throws.
        isf.db.Pool refPool = isf.db.Pool.getInstance ();
        Connection conn = null;
        try {
            conn = refPool.getConnection ();
            newId (conn);
        }
        finally {
            if (conn != null) refPool.freeConnection (conn);
        }
    }

    /**
     * A read-ahead iterator over an open ResultSet: the constructor advances once, next loads the
     * current row and advances again, and close releases the ResultSet and its Statement.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        java.sql.ResultSet rs;
        /**
         * True while a fetched row is waiting to be returned by next.
         */
        boolean ne;

        public SQLIterator (ResultSet _rs)
                throws SQLException
        {
            rs = _rs;
            // Advancing here lets hasNext answer without moving the cursor, so repeated hasNext
            // calls do not skip rows.
            ne = rs.next ();
        }

        public boolean hasNext ()
                throws SQLException
        {
            return ne;
        }

        public Object next ()
                throws SQLException
        {
            // Once the rows are exhausted, next throws NoSuchElementException instead of returning
            // null.
            if (hasNext ()) {
                CenlabTaskClose myCenlabTaskClose = new CenlabTaskClose ();
                myCenlabTaskClose.loadResultSet (rs);
                // The cursor moves only after the row is loaded, so hasNext then describes the
                // following row.
                ne = rs.next ();
                return myCenlabTaskClose;
            }
            else throw new java.util.NoSuchElementException ();
        }

        public void close ()
                throws SQLException
        {
            // The Statement is obtained before the ResultSet is closed, because JDBC methods on a
            // closed ResultSet throw SQLException.
            Statement st = rs.getStatement ();
            rs.close ();
            st.close ();
        }
    }
}
