/*
 * Maps one row of the CENBDT_INF_PLAN_BATCH_CRIT table to an object and runs its insert, update,
 * delete, read and query statements over JDBC. Each of the nine columns is held as a value, a null
 * flag and a modified flag. Setters raise the modified flag, insert and update build their column
 * lists from those flags, and loads and successful writes clear them again. Writes are guarded by
 * an optimistic-lock counter: insert stores 1, update matches the current counter in its WHERE
 * clause and advances it, and delete must match it too. Static helpers search, count and aggregate
 * rows from caller-supplied WHERE text, and an inner iterator streams rows until its close is
 * called.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified. Fill it with setters, loadResultSet, read,
 * search or newId before writing it to the table.
 */
public class CenbdtInfPlanBatchCrit {

    //
    // Constants for the sentencies of SQL
    //
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_INF_PLAN_BATCH_CRIT(" +
            "ID_INF_PLAN_BATCH_CRIT," +
            "ID_INF_PLAN_BATCH," +
            "VALOR_CRITERIO," +
            "ORDEN," +
            "CREATE_DATE," +
            "UPDATE_DATE," +
            "UPDATE_PROGRAM," +
            "UPDATE_USER," +
            "OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Removes the row only when both the key and the lock counter equal this object's fields. A
     * row whose counter was advanced by another update since this object read it is left in place,
     * and delete then raises an exception.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_INF_PLAN_BATCH_CRIT WHERE ID_INF_PLAN_BATCH_CRIT=? AND OPTIMIST_LOCK=?";

    /**
     * Fetches a full row by primary key. loadResultSet reads each column by name, so the column
     * order of SELECT * does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_INF_PLAN_BATCH_CRIT WHERE ID_INF_PLAN_BATCH_CRIT=?";


    //
    // Members
    //
    private long    idInfPlanBatchCrit;
    /**
     * With the value above, every column uses this triple: the value, a flag telling whether the
     * column is SQL NULL, and a flag telling whether a setter touched it since the last load or
     * successful write. The starting state is null and unmodified, so an untouched new object
     * contributes no column to insert or update except the lock.
     */
    private boolean idInfPlanBatchCritNull     = true;
    private boolean idInfPlanBatchCritModified = false;

    private long    idInfPlanBatch;
    private boolean idInfPlanBatchNull     = true;
    private boolean idInfPlanBatchModified = false;

    private String  valorCriterio;
    private boolean valorCriterioNull     = true;
    private boolean valorCriterioModified = false;

    private long    orden;
    private boolean ordenNull     = true;
    private boolean ordenModified = false;

    private Date    createDate;
    private boolean createDateNull     = true;
    private boolean createDateModified = false;

    private Date    updateDate;
    private boolean updateDateNull     = true;
    private boolean updateDateModified = false;

    private String  updateProgram;
    private boolean updateProgramNull     = true;
    private boolean updateProgramModified = false;

    private String  updateUser;
    private boolean updateUserNull     = true;
    private boolean updateUserModified = false;

    private long    optimistLock;
    private boolean optimistLockNull     = true;
    private boolean optimistLockModified = false;


    //
    // Field IdInfPlanBatchCrit
    //
    public long getIdInfPlanBatchCrit() {
        return idInfPlanBatchCrit;
    }

    /**
     * Marks the key non-null and modified. update also binds this field in its WHERE clause, so
     * changing it before update looks for the row under the new key, not under the key that was
     * loaded.
     */
    public void setIdInfPlanBatchCrit(long _idInfPlanBatchCrit) {
        idInfPlanBatchCrit = _idInfPlanBatchCrit;
        idInfPlanBatchCritModified = true;
        idInfPlanBatchCritNull = false;
    }

    /**
     * The numeric null setters store 0 as a placeholder. The null flag, not the value, decides
     * whether setNull is bound when writing, and the getter still returns that 0.
     */
    public void setNullIdInfPlanBatchCrit() {
        idInfPlanBatchCrit = 0;
        idInfPlanBatchCritModified = true;
        idInfPlanBatchCritNull = true;
    }

    /**
     * Sums the key column over the rows matching _where through sumByCriteria. The total comes
     * back as a double even though the column is read as a long elsewhere.
     */
    public static double sumIdInfPlanBatchCrit(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INF_PLAN_BATCH_CRIT");
    }

    /**
     * The getter alone cannot tell a NULL key from 0, so this flag, set by the setters and by
     * loadResultSet, is the only way to distinguish them.
     */
    public boolean isNullIdInfPlanBatchCrit() {
        return idInfPlanBatchCritNull;
    }

    //
    // Field IdInfPlanBatch
    //
    public long getIdInfPlanBatch() {
        return idInfPlanBatch;
    }

    public void setIdInfPlanBatch(long _idInfPlanBatch) {
        idInfPlanBatch = _idInfPlanBatch;
        idInfPlanBatchModified = true;
        idInfPlanBatchNull = false;
    }

    public void setNullIdInfPlanBatch() {
        idInfPlanBatch = 0;
        idInfPlanBatchModified = true;
        idInfPlanBatchNull = true;
    }

    /**
     * Same summing path as the other sum helpers, applied to the parent batch column.
     */
    public static double sumIdInfPlanBatch(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INF_PLAN_BATCH");
    }

    public boolean isNullIdInfPlanBatch() {
        return idInfPlanBatchNull;
    }

    //
    // Field ValorCriterio
    //
    public String getValorCriterio() {
        // Returns an empty string both for Java null and for the literal text "null", so callers
        // never receive null here. Use isNullValorCriterio to tell a SQL NULL apart from empty
        // text.
        if (valorCriterio != null) {
            if (valorCriterio.equals("null")) {
                return "";
            }
            else {
                return valorCriterio;
            }
        }
        else {
            return "";
        }
    }

    public void setValorCriterio(String _valorCriterio) {
        valorCriterio = _valorCriterio;
        valorCriterioModified = true;
        // Unlike the numeric setters, passing null here counts as setting the column to SQL NULL,
        // because the null flag follows the argument. The column is marked modified either way.
        valorCriterioNull = (valorCriterio == null);
    }

    public void setNullValorCriterio() {
        valorCriterio = null;
        valorCriterioModified = true;
        valorCriterioNull = true;
    }

    public boolean isNullValorCriterio() {
        return valorCriterioNull;
    }

    //
    // Field Orden
    //
    public long getOrden() {
        return orden;
    }

    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
     * For example, three matching rows with ORDEN 1, 2 and 3 give 6.0.
     */
    public static double sumOrden(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    public boolean isNullOrden() {
        return ordenNull;
    }

    //
    // Field CreateDate
    //
    public Date getCreateDate() {
        // Returns the stored Date object itself. Changes a caller makes to it through setTime are
        // seen by this object without raising the modified flag.
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Only the date, not the time
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        // The null flag follows the helper's result rather than the argument, so whatever the
        // helper returns decides whether the column is written as NULL.
        createDateNull = (createDate == null);
    }

    /**
     * Keeps the time part. insert, insertAll and update bind dates as Timestamps, so that time
     * reaches the column.
     */
    public void setCreateDateExtended(Date _createDate) {
        // Date and time
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    //
    // Field UpdateDate
    //
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Only the date, not the time
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        // Same rule as for the creation date: the flag mirrors the helper's result.
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        // Date and time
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

    //
    // Field UpdateProgram
    //
    public String getUpdateProgram() {
        // Same empty-string rule as getValorCriterio: both null and the text "null" come back as
        // "".
        if (updateProgram != null) {
            if (updateProgram.equals("null")) {
                return "";
            }
            else {
                return updateProgram;
            }
        }
        else {
            return "";
        }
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

    //
    // Field UpdateUser
    //
    public String getUpdateUser() {
        // Same empty-string rule applies.
        if (updateUser != null) {
            if (updateUser.equals("null")) {
                return "";
            }
            else {
                return updateUser;
            }
        }
        else {
            return "";
        }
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

    //
    // Field OptimistLock
    //
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and insertAll set this to 1 after writing, and update sets it to the next counter.
     * delete and update compare against the current value as it stands.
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
     * Sums the lock counters of the matching rows. Each stored counter lies between 1 and 99 when
     * this class wrote it.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    //
    // Function to copy the elements
    //
    public CenbdtInfPlanBatchCrit copy() {
        // Rebuilds the object through the public setters, so every modified flag on the copy is
        // raised whatever the source's flags were. An insert of the copy therefore writes all nine
        // columns. Because the getters are used, a literal "null" in a string column becomes "" in
        // the copy, and dates pass through the date-only setters rather than the Extended ones.
        CenbdtInfPlanBatchCrit newObj = new CenbdtInfPlanBatchCrit();

        // Field IdInfPlanBatchCrit
        if (idInfPlanBatchCritNull)
            newObj.setNullIdInfPlanBatchCrit();
        else
            newObj.setIdInfPlanBatchCrit(getIdInfPlanBatchCrit());

        // Field IdInfPlanBatch
        if (idInfPlanBatchNull)
            newObj.setNullIdInfPlanBatch();
        else
            newObj.setIdInfPlanBatch(getIdInfPlanBatch());

        // Field ValorCriterio
        if (valorCriterioNull)
            newObj.setNullValorCriterio();
        else
            newObj.setValorCriterio(getValorCriterio());

        // Field Orden
        if (ordenNull)
            newObj.setNullOrden();
        else
            newObj.setOrden(getOrden());

        // Field CreateDate
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        // Field UpdateDate
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        // Field UpdateProgram
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());

        // Field UpdateUser
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());

        // Field OptimistLock
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }


    //
    // Function that the modified flags of the fields are set to false
    //
    protected void resetModifiedFlags() {
        // Called after every load and every successful insert or update. Afterwards update finds
        // nothing to change and skips its statement.
        idInfPlanBatchCritModified = false;
        idInfPlanBatchModified = false;
        valorCriterioModified = false;
        ordenModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    //
    // Function that the modified flags of the fields are set to true
    //
    protected void setModifiedFlags() {
        // Used after delete, so a later insert of the same object writes every column again, nulls
        // included, from the values still held in memory.
        idInfPlanBatchCritModified = true;
        idInfPlanBatchModified = true;
        valorCriterioModified = true;
        ordenModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }


    //
    // Insert
    //
    public boolean insert(Connection _connection)
            throws SQLException {
        int iIndex;
        StringBuffer strColumns;
        StringBuffer strValues;
        StringBuffer strSentence;

        // cFirstTime is a space before the first column and a comma after it. With only the key
        // and VALOR_CRITERIO set, the lists come out as `
        // "ID_INF_PLAN_BATCH_CRIT","VALOR_CRITERIO","OPTIMIST_LOCK"` and ` ?,?,?`.
        char cFirstTime = ' ';

        // These are starting capacities only; the StringBuffers grow as needed.
        strColumns = new StringBuffer(145);
        strValues = new StringBuffer(27);

        // IdInfPlanBatchCrit
        if (idInfPlanBatchCritModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers, which standard SQL matches
            // case-sensitively, so they must keep the exact uppercase spelling of the table's
            // columns.
            strColumns.append('"');
            strColumns.append("ID_INF_PLAN_BATCH_CRIT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // IdInfPlanBatch
        if (idInfPlanBatchModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INF_PLAN_BATCH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // ValorCriterio
        if (valorCriterioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_CRITERIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Orden
        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // CreateDate
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // UpdateDate
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // UpdateProgram
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // UpdateUser
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OptimistLock
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended without checking its modified flag. Every insert therefore
        // lists at least this column, even when no setter was called.
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // build the sentence
        strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INF_PLAN_BATCH_CRIT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameters start at 1. The bindings below must follow the same field order and the
        // same modified checks as the appends above, or values would land in the wrong columns.
        iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // IdInfPlanBatchCrit
            if (idInfPlanBatchCritModified) {
                // A column that is modified but null is bound as an explicit NULL of the column's
                // SQL type rather than left out of the statement.
                if (idInfPlanBatchCritNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idInfPlanBatchCrit);
                }
                iIndex++;
            }

            // IdInfPlanBatch
            if (idInfPlanBatchModified) {
                if (idInfPlanBatchNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idInfPlanBatch);
                }
                iIndex++;
            }

            // ValorCriterio
            if (valorCriterioModified) {
                if (valorCriterioNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, valorCriterio);
                }
                iIndex++;
            }

            // Orden
            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }

            // CreateDate
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    // The Date is widened to a Timestamp, so any time part kept by the Extended
                    // setters is written.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                                            createDate.getTime()));
                }
                iIndex++;
            }

            // UpdateDate
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                                            updateDate.getTime()));
                }
                iIndex++;
            }

            // UpdateProgram
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            // UpdateUser
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            // OptimistLock
            ps.setLong(iIndex, 1);
            // The lock is always written as 1, whatever the field held before. The field is set to
            // match, so a following update or delete of this same object finds the row.
            setOptimistLock(1);

            // execute
            ps.executeUpdate();
        }
        finally {
            // Closing in finally releases the statement even when executeUpdate throws. In that
            // case the flags below are not reset, so a retry sends the same columns.
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when the insert succeeded, so the object now counts as matching the stored
        // row. The method returns true whenever it returns; failures surface as SQLException.
        resetModifiedFlags();

        return true;
    }


    //
    // InsertAll
    //
    public boolean insertAll(Connection _connection)
            throws SQLException {
        int iIndex;
        PreparedStatement ps = null;

        iIndex = 1;

        try {
            // Uses the fixed nine-column statement, so every column is written, nulls included,
            // and the modified flags are ignored. The bindings below must keep the column order of
            // SQL_INSERT_ALL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // IdInfPlanBatchCrit
            if (idInfPlanBatchCritNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idInfPlanBatchCrit);
            }
            iIndex++;

            // IdInfPlanBatch
            if (idInfPlanBatchNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idInfPlanBatch);
            }
            iIndex++;

            // ValorCriterio
            if (valorCriterioNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, valorCriterio);
            }
            iIndex++;

            // Orden
            if (ordenNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, orden);
            }
            iIndex++;

            // CreateDate
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(
                                        createDate.getTime()));
            }
            iIndex++;

            // UpdateDate
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(
                                        updateDate.getTime()));
            }
            iIndex++;

            // UpdateProgram
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            // UpdateUser
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            // OptimistLock
            ps.setLong(iIndex, 1);
            // As in insert, the stored lock and the field both become 1.
            setOptimistLock(1);

            // execute
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Clears the flags only after a successful write, as insert does.
        resetModifiedFlags();

        return true;
    }


    //
    // Update
    //
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        int iIndex;
        StringBuffer strSet;
        StringBuffer strSentence;

        char cFirstTime = ' ';
        // hasColumnToUpdate stays false when no setter ran since the last load or write. In that
        // case no statement is sent, the lock is not advanced, and true is still returned.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        final String strObjectName = "CENBDT_INF_PLAN_BATCH_CRIT";

        strSet = new StringBuffer(163);

        // IdInfPlanBatchCrit
        if (idInfPlanBatchCritModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INF_PLAN_BATCH_CRIT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // IdInfPlanBatch
        if (idInfPlanBatchModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INF_PLAN_BATCH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // ValorCriterio
        if (valorCriterioModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CRITERIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Orden
        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // CreateDate
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // UpdateDate
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // UpdateProgram
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // UpdateUser
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OptimistLock
        strSet.append(cFirstTime);
        // OPTIMIST_LOCK is always placed in SET but does not count as a change by itself. Whenever
        // hasColumnToUpdate is true, cFirstTime already holds a comma here.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // build the sentence only when a column has changed
        if (hasColumnToUpdate) {
            // With only ORDEN modified, the statement reads UPDATE CENBDT_INF_PLAN_BATCH_CRIT SET
            // ORDEN=?,OPTIMIST_LOCK=? WHERE ID_INF_PLAN_BATCH_CRIT=? AND OPTIMIST_LOCK=?, with
            // four parameters.
            strSentence =
                new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE CENBDT_INF_PLAN_BATCH_CRIT SET ");
            strSentence.append(strSet);
            strSentence.append(
                    " WHERE ID_INF_PLAN_BATCH_CRIT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // IdInfPlanBatchCrit
                if (idInfPlanBatchCritModified) {
                    if (idInfPlanBatchCritNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idInfPlanBatchCrit);
                    }
                    iIndex++;
                }

                // IdInfPlanBatch
                if (idInfPlanBatchModified) {
                    if (idInfPlanBatchNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idInfPlanBatch);
                    }
                    iIndex++;
                }

                // ValorCriterio
                if (valorCriterioModified) {
                    if (valorCriterioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, valorCriterio);
                    }
                    iIndex++;
                }

                // Orden
                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }

                // CreateDate
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                                          createDate.getTime()));
                    }
                    iIndex++;
                }

                // UpdateDate
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                                          updateDate.getTime()));
                    }
                    iIndex++;
                }

                // UpdateProgram
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                // UpdateUser
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                // OptimistLock
                if (optimistLock < 99) {
                    // Counters below 99 step up by one, so 5 becomes 6. A counter of 99 or more
                    // wraps back to 1, so the stored value stays within 1 to 99.
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }

                // The new counter fills the SET placeholder. The old counter, bound last, goes in
                // the WHERE clause, so the row changes only if no other update advanced it since
                // this object read it.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // Condition setting code
                psUpdate.setLong(iIndex, idInfPlanBatchCrit);
                iIndex++;

                // The condition uses the current field values, not values saved at load time.
                psUpdate.setLong(iIndex, optimistLock);
                //end condition setting code

                // execute
                if (psUpdate.executeUpdate() == 0) {
                    // Zero rows means the key is gone or the counter differs. The exception skips
                    // the lines below, so the counter field and the modified flags stay as they
                    // were and the object still shows its pending changes.
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table " + strObjectName);
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The field moves to the new counter only after success, keeping it equal to the
            // stored row for the next update or delete.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return true;
    }


    //
    // Delete
    //
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        int iIndex;
        final String strObjectName = "CENBDT_INF_PLAN_BATCH_CRIT";
        PreparedStatement ps = null;

        iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Condition setting code
            ps.setLong(iIndex, idInfPlanBatchCrit);
            iIndex++;

            // Binds the counter this object last read or wrote. A stale counter matches no row.
            ps.setLong(iIndex, optimistLock);

            //end condition setting code
            if (ps.executeUpdate() == 0) {
                // As in update, zero deleted rows raises the exception and leaves the object's
                // flags untouched.
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table " + strObjectName);
            }

        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // The values stay in memory and all flags are raised, so re-inserting this object writes
        // every column.
        setModifiedFlags();

        return true;
    }


    //
    // Read
    //
    public static CenbdtInfPlanBatchCrit read(Connection _connection
            , long _idInfPlanBatchCrit)
            throws SQLException {
        int iIndex;
        CenbdtInfPlanBatchCrit refCenbdtInfPlanBatchCrit = new CenbdtInfPlanBatchCrit();
        PreparedStatement ps = null;

        iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        // Condition setting code
        ps.setLong(iIndex, _idInfPlanBatchCrit);
        iIndex++;

        // execute
        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded into the new object.
        if (rs.next()) {
            refCenbdtInfPlanBatchCrit.loadResultSet(rs);
        }
        else {
            // Returns null when no row has the key, so callers must check the result before using
            // it.
            refCenbdtInfPlanBatchCrit = null;
        }

        // Closing the statement also closes the ResultSet it produced.
        ps.close();

        return refCenbdtInfPlanBatchCrit;
    }


    //
    // Set the element with the ResultSet
    //
    public void loadResultSet(ResultSet _rs)
            throws SQLException {

        // IdInfPlanBatchCrit
        idInfPlanBatchCrit = _rs.getLong("ID_INF_PLAN_BATCH_CRIT");
        // wasNull must come right after the getter for the same column. getLong returns 0 for SQL
        // NULL, so the flag is the only way to tell the two apart.
        idInfPlanBatchCritNull = _rs.wasNull();

        // IdInfPlanBatch
        idInfPlanBatch = _rs.getLong("ID_INF_PLAN_BATCH");
        idInfPlanBatchNull = _rs.wasNull();

        // ValorCriterio
        valorCriterio = _rs.getString("VALOR_CRITERIO");
        valorCriterioNull = _rs.wasNull();

        // Orden
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();

        // CreateDate
        if (_rs.getDate("CREATE_DATE") != null) {
            // When the column is non-null, getDate is called a second time and its milliseconds
            // are copied into a new Date owned by this object.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }

        // wasNull reports the last getDate call, which read this same column on both branches, so
        // the flag agrees with the branch taken.
        createDateNull = _rs.wasNull();

        // UpdateDate
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }

        updateDateNull = _rs.wasNull();

        // UpdateProgram
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        // UpdateUser
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        // OptimistLock
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // Loaded values count as unmodified, so an update right after loading sends nothing.
        resetModifiedFlags();
    }


    //
    // Search
    //
    public static Vector search(Connection _connection,
                                     String _where,
                                     String _sort)
            throws SQLException {
        // _where and _sort are inserted into the SQL text as given, without their keywords; a null
        // or blank value skips that clause. For example, _where "ORDEN > 1" with _sort "ORDEN"
        // gives SELECT * FROM CENBDT_INF_PLAN_BATCH_CRIT WHERE ORDEN > 1  ORDER BY ORDEN.
        String query =
            "SELECT * FROM CENBDT_INF_PLAN_BATCH_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before the method returns. When nothing
        // matches, an empty Vector is returned, never null.
        Vector myCenbdtInfPlanBatchCrites = new Vector();

        while (ls_rs.next())
        {
            CenbdtInfPlanBatchCrit myCenbdtInfPlanBatchCrit = new CenbdtInfPlanBatchCrit();
            myCenbdtInfPlanBatchCrit.loadResultSet(ls_rs);
            myCenbdtInfPlanBatchCrites.addElement(myCenbdtInfPlanBatchCrit);
        }


        // The result set and statement are closed here only on the normal path, after the loop has
        // read every row.
        ls_rs.close();
        myStatement.close();

        return myCenbdtInfPlanBatchCrites;
    }


    //
    // searchIterator
    //
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort)
            throws SQLException {
        String query =
            "SELECT * FROM CENBDT_INF_PLAN_BATCH_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        // The statement and ResultSet stay open after this method returns. The caller must call
        // close on the iterator, which closes both.
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInfPlanBatchCrites = new SQLIterator(ls_rs);

        return itCenbdtInfPlanBatchCrites;
    }


    //
    // CountByCriteria
    //
    public static long countByCriteria(Connection _connection,
                                       String _where)
            throws SQLException {
        long    ll_recordCount ;
        String query =
            "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INF_PLAN_BATCH_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) without GROUP BY returns exactly one row, so the result of next is not checked.
        ls_rs.next();

        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    //
    // sum the column
    //
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName)
            throws SQLException {
        double ld_sumatory;
        String query =
            "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INF_PLAN_BATCH_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // SUM over no matching rows is SQL NULL, and getDouble returns 0.0 for it, so an empty
        // match and a true zero sum look the same.
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }


    //
    // Applies an aggregate function to a column
    //
    private static Object functionByCriteria( Connection _connection,
                                                String _where,
                                                String _columnName,
                                                String _function)
            throws SQLException
    {
        Object obj_result;
        // _function and _columnName are placed into the SQL text as given; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query =
            "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INF_PLAN_BATCH_CRIT ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Stays null when no row comes back or when the aggregate is NULL, for example MAX over no
        // matching rows.
        obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");

            // NUMERIC results arrive as BigDecimal and become Double, so 12.50 gives 12.5.
            // Timestamps become java.sql.Date with the same milliseconds, and any other type is
            // returned as the driver gives it.
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else
                if( obj_result instanceof java.sql.Timestamp)
                    obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }


    public static Object maxByCriteria( Connection _connection,
                                        String _where,
                                        String _columnName)
            throws SQLException
    {
        // Returns the largest value of the named column, with the type rules of
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    public static Object minByCriteria( Connection _connection,
                                        String _where,
                                        String _columnName)
            throws SQLException
    {
        // Returns the smallest value of the named column, with the same type rules.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    //
    // Sequence handling
    //
    // setIdInfPlanBatchCrit with a new sequence value
    public void newId(Connection _connection)
            throws SQLException
    {
        ResultSet   rs = null;
        Statement   st = null;

        try {
            st = _connection.createStatement();
            // Reads the next value of a database sequence through the single-row DUAL table. Each
            // call consumes one sequence value even if the object is never inserted.
            rs = st.executeQuery(
                "SELECT CENBDT_SEQ_INF_PLAN_BATCH_CRIT.NEXTVAL FROM DUAL");


            // If no row comes back, the key is left unchanged. Otherwise setIdInfPlanBatchCrit
            // marks the key modified, so the next insert writes it.
            if (rs.next()) {
                setIdInfPlanBatchCrit(rs.getLong(1));
            }

            rs.close();
        }
        finally {
            // The statement is closed in finally, which also releases its result set when the
            // query or read fails.
            if (st != null) {
                st.close();
            }
        }
    }


    // setIdInfPlanBatchCrit with a new sequence value
    //   with an automatic connection with the DB getting one from the pool
    public void newId()
            throws SQLException
    {
        // Borrows a pooled connection only for the sequence query and hands it back in finally,
        // even when the query fails.
        Pool    refPool = Pool.getInstance();
        Connection  conn = null ;

        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if ( conn != null)
                refPool.freeConnection(conn);
        }
    }


    //
    // ISQLIterator implementation
    //
    protected static class SQLIterator implements   ISQLIterator
    {
        /**
         * rs is the open cursor created by searchIterator. ne caches whether the cursor currently
         * sits on an unread row.
         */
        ResultSet   rs  ;
        boolean ne  ;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // The constructor moves to the first row at once, so on an empty result hasNext is
            // false from the start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // hasNext does not move the cursor, so calling it repeatedly is harmless.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if(hasNext()){
                CenbdtInfPlanBatchCrit myCenbdtInfPlanBatchCrit = new CenbdtInfPlanBatchCrit();
                // Loads the row under the cursor and only then advances. Nothing else may move
                // this ResultSet between calls, or rows would be skipped.
                myCenbdtInfPlanBatchCrit.loadResultSet(rs);
            ne = rs.next();
                return myCenbdtInfPlanBatchCrit ;
            }else{
                // Calling next past the last row throws instead of returning null.
                throw new NoSuchElementException();
            }
        }

        public void close()
            throws SQLException
        {
            // Closing the owning statement also closes its ResultSet; closing an already closed
            // ResultSet again has no effect under JDBC.
            rs.getStatement().close();
            rs.close();
        }
    }

} // end of CenbdtInfPlanBatchCrit
