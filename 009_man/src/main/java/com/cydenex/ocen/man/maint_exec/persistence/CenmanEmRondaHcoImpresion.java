/*
 * Maps rows of the CENMAN_EM_RONDA_HCO_IMPRESION table to objects and runs the insert, update,
 * delete, read, search and aggregate SQL for them over a JDBC connection the caller supplies. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * insert() and update() write only the columns whose flag is set, and a successful write or
 * loadResultSet() clears the flags again. Concurrent changes are caught with the OPTIMIST_LOCK
 * column: insert() and insertAll() start it at 1, update() matches the old value and writes the
 * next one, and delete() must match it too. Static search, count, sum, max and min methods build
 * SELECT statements from raw WHERE and ORDER BY fragments, and searchIterator() streams rows
 * through the nested SQLIterator, whose close() releases the statement.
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
 * A new instance has every column null and none modified, so calling insert() right after
 * construction writes only OPTIMIST_LOCK, with the value 1.
 */
public class CenmanEmRondaHcoImpresion {

    /**
     * Lists all ten columns in the exact order in which insertAll() binds its ten parameters, so
     * adding or moving a column here needs the same change in insertAll().
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_HCO_IMPRESION" +
                                                 "(ID_IMPRESION," +
                                                 "ID_RONDA," +
                                                 "USER_ID," +
                                                 "FEC_IMPRESION," +
                                                 "TIPO_IMP," +
                                                 "CREATE_DATE," +
                                                 "UPDATE_DATE," +
                                                 "UPDATE_USER," +
                                                 "UPDATE_PROGRAM," +
                                                 "OPTIMIST_LOCK)" +
                                                 " VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Because OPTIMIST_LOCK is matched as well as the key, a row whose lock has moved on since it
     * was loaded is not deleted, and delete() then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_HCO_IMPRESION WHERE " +
                                             "ID_IMPRESION=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read(), which binds the key as a long and loads at most the first returned row.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_HCO_IMPRESION WHERE " +
                                           "ID_IMPRESION=?";
    // CENMAN_EM_RONDA_HCO_IMPRESION table fields
    private long idImpresion;
    /**
     * For each column the Null flag says the value is SQL NULL, in which case a long field holds 0
     * rather than data. The Modified flag says whether the next insert() or update() must write
     * the column. Every column starts null and unmodified.
     */
    private boolean idImpresionNull = true;
    private boolean idImpresionModified = false;
    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;
    private long userId;
    private boolean userIdNull = true;
    private boolean userIdModified = false;
    /**
     * A date field may or may not carry a time part, depending on whether the plain setter or the
     * Extended setter filled it.
     */
    private Date fecImpresion;
    private boolean fecImpresionNull = true;
    private boolean fecImpresionModified = false;
    private String tipoImp;
    private boolean tipoImpNull = true;
    private boolean tipoImpModified = false;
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
     * Version counter that update() and delete() match against, and that update() advances after
     * each successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdImpresion() {
        return idImpresion;
    }

    /**
     * Raising the modified flag is what makes insert() and update() include this column.
     */
    public void setIdImpresion(long _idImpresion) {
        idImpresion = _idImpresion;
        idImpresionModified = true;
        idImpresionNull = false;
    }

    /**
     * The value becomes 0, but the Null flag makes insert() and update() bind SQL NULL instead of
     * 0.
     */
    public void setNullIdImpresion() {
        idImpresion = 0;
        idImpresionModified = true;
        idImpresionNull = true;
    }

    /**
     * Sums the column over the rows that match the raw WHERE fragment; see sumByCriteria for why
     * an empty match reads as 0.
     */
    public static double sumIdImpresion(Connection _connection,
                                        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_IMPRESION");
    }

    /**
     * True for a new object, after setNullIdImpresion(), or when the loaded column was SQL NULL.
     * getIdImpresion() returns 0 in all of these cases, so check this first.
     */
    public boolean isNullIdImpresion() {
        return idImpresionNull;
    }

    public long getIdRonda() {
        return idRonda;
    }

    public void setIdRonda(long _idRonda) {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda() {
        idRonda = 0;
        idRondaModified = true;
        idRondaNull = true;
    }

    /**
     * Same as sumIdImpresion, applied to ID_RONDA.
     */
    public static double sumIdRonda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda() {
        return idRondaNull;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    public void setNullUserId() {
        userId = 0;
        userIdModified = true;
        userIdNull = true;
    }

    /**
     * Same as sumIdImpresion, applied to USER_ID.
     */
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    public boolean isNullUserId() {
        return userIdNull;
    }

    public Date getFecImpresion() {
        return fecImpresion;
    }

    /**
     * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
     * Null flag follows that result, so a null argument leaves the column modified and null.
     */
    public void setFecImpresion(Date _fecImpresion) {
        fecImpresion = SQLLanguageHelper.simpleDateWithoutTime(_fecImpresion);
        fecImpresionModified = true;
        fecImpresionNull = (fecImpresion == null);
    }

    /**
     * Stores the date exactly as given, unlike setFecImpresion(). insert() and update() send it as
     * a Timestamp, with whatever time part it carries.
     */
    public void setFecImpresionExtended(Date _fecImpresion) {
        fecImpresion = _fecImpresion;
        fecImpresionModified = true;
        fecImpresionNull = (fecImpresion == null);
    }

    public void setNullFecImpresion() {
        fecImpresion = null;
        fecImpresionModified = true;
        fecImpresionNull = true;
    }

    public boolean isNullFecImpresion() {
        return fecImpresionNull;
    }

    /**
     * Returns "" both for SQL NULL and for the literal text "null", so here callers cannot tell
     * either from a real empty string. isNullTipoImp() reports only true SQL NULL.
     */
    public String getTipoImp() {
        if (tipoImp == null)
            return "";
        if (tipoImp.equals("null"))
            return "";
        return tipoImp;
    }

    /**
     * Unlike the date setters, this stores the string unchanged. Only a Java null makes the column
     * null, while "" is bound with setString.
     */
    public void setTipoImp(String _tipoImp) {
        tipoImp = _tipoImp;
        tipoImpModified = true;
        tipoImpNull = (tipoImp == null);
    }

    public void setNullTipoImp() {
        tipoImp = null;
        tipoImpModified = true;
        tipoImpNull = true;
    }

    public boolean isNullTipoImp() {
        return tipoImpNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Goes through the same SQLLanguageHelper.simpleDateWithoutTime step as setFecImpresion(),
     * while setCreateDateExtended() stores the value untouched.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(Date _createDate) {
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

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Same pattern as setCreateDate(); use setUpdateDateExtended() to store the date exactly as
     * given.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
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

    /**
     * Like getTipoImp(), this hides both SQL NULL and the text "null" behind "";
     * isNullUpdateUser() tells them apart.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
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
     * Like getTipoImp(), this returns "" for SQL NULL and for the text "null".
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert(), insertAll() and update() overwrite this field after writing, so a value set here
     * matters only as the lock that the next update() or delete() expects to find in the row.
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
     * Sums the lock column over the rows that match the WHERE fragment, through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection,
                                         String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * The copy is built through the setters, so every one of its columns is marked modified, and
     * an insert() or update() of the copy writes all of them. Dates pass through the plain setters
     * and so through simpleDateWithoutTime. Strings pass through the getters, so a stored "null"
     * text becomes "" in the copy.
     */
    public CenmanEmRondaHcoImpresion copy() {
        CenmanEmRondaHcoImpresion newObj = new CenmanEmRondaHcoImpresion();

        if (idImpresionNull)
            newObj.setNullIdImpresion();
        else
            newObj.setIdImpresion(getIdImpresion());
        if (idRondaNull)
            newObj.setNullIdRonda();
        else
            newObj.setIdRonda(getIdRonda());
        if (userIdNull)
            newObj.setNullUserId();
        else
            newObj.setUserId(getUserId());
        if (fecImpresionNull)
            newObj.setNullFecImpresion();
        else
            newObj.setFecImpresion(getFecImpresion());
        if (tipoImpNull)
            newObj.setNullTipoImp();
        else
            newObj.setTipoImp(getTipoImp());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }

    /**
     * Called after a successful write or load, so the object then matches the row, and the next
     * update() sends no SQL unless a setter is called again.
     */
    protected void resetModifiedFlags() {
        idImpresionModified = false;
        idRondaModified = false;
        userIdModified = false;
        fecImpresionModified = false;
        tipoImpModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Used by delete() so that a later insert() of the same object writes every column back, not
     * only the ones changed since the last save.
     */
    protected void setModifiedFlags() {
        idImpresionModified = true;
        idRondaModified = true;
        userIdModified = true;
        fecImpresionModified = true;
        tipoImpModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds the column and placeholder lists in one pass and binds the values in a second pass.
     * Both passes must test the same flags in the same order, or parameters shift onto the wrong
     * columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(138);
        StringBuffer strValues = new StringBuffer(30);
        // Holds the separator for the next item: a space before the first column and a comma after
        // that, so the list never starts with a comma.
        char cFirstTime = ' ';

        if (idImpresionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_IMPRESION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idRondaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RONDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecImpresionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_IMPRESION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoImpModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_IMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always added last, whatever its flag. With only ID_IMPRESION and
        // TIPO_IMP modified, the statement reads INSERT INTO CENMAN_EM_RONDA_HCO_IMPRESION(
        // "ID_IMPRESION","TIPO_IMP","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 53 is the length of the fixed text: 42 characters up to the opening parenthesis, 10 for
        // ") VALUES (" and 1 for the closing parenthesis, so the buffer starts at the right size.
        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() +
                                                    strValues.length());

        strSentence.append("INSERT INTO CENMAN_EM_RONDA_HCO_IMPRESION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        // JDBC parameter indexes start at 1 and move on only for the columns written, which keeps
        // them aligned with the placeholders built above.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idImpresionModified) {
                if (idImpresionNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idImpresion);
                iIndex++;
            }

            if (idRondaModified) {
                if (idRondaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRonda);
                iIndex++;
            }

            if (userIdModified) {
                if (userIdNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, userId);
                iIndex++;
            }

            // Dates are bound as a Timestamp made from the millisecond value, so any time part
            // held in the field reaches the database. The NULL type code used is DATE.
            if (fecImpresionModified) {
                if (fecImpresionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
                iIndex++;
            }

            if (tipoImpModified) {
                if (tipoImpNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoImp);
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            // Set Optimist Lock
            ps.setLong(iIndex, 1);
            // The in-memory lock becomes 1 before executeUpdate runs, so it stays 1 even if the
            // statement throws. The modified flags are cleared only after success.
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement whether or not the insert throws.
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate returns. The result is always true, and a failure
        // arrives as an SQLException instead.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns whatever the modified flags say, binding SQL NULL for null ones, in
     * the column order of SQL_INSERT_ALL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Each null flag chooses setNull with a type code that fits the column: NUMERIC for
            // the long columns, DATE for dates and VARCHAR for strings.
            if (idImpresionNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idImpresion);
            iIndex++;

            if (idRondaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idRonda);
            iIndex++;

            if (userIdNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, userId);
            iIndex++;

            if (fecImpresionNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
            iIndex++;

            if (tipoImpNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, tipoImp);
            iIndex++;

            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;

            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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

            // Set Optimist Lock
            ps.setLong(iIndex, 1);
            // As in insert(), the stored lock becomes 1 to match the written row, so a later
            // update() or delete() finds it.
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns plus the next lock value, matching the row on ID_IMPRESION
     * and on the lock held in memory. If no row matches, because the row is gone or its lock has
     * moved on since it was read, it throws GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(158);
        char cFirstTime = ' ';

        // Records whether any data column was added. OPTIMIST_LOCK alone does not count, so an
        // unchanged object sends no SQL at all.
        boolean hasColumnToUpdate = false;
        // 1 is only a starting value; the real next lock is worked out just before it is bound.
        long lNextOptimistLock = 1;
        if (idImpresionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_IMPRESION");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (idRondaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (fecImpresionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_IMPRESION");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (tipoImpModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_IMP");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';

            hasColumnToUpdate = true;
        }

        // The lock column comes after the last data column, so its placeholder follows theirs and
        // comes before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Only run the update when some column besides the lock has changed
        if (hasColumnToUpdate) {
            // 82 is the length of the fixed SQL text around the SET list, 41 characters before it
            // and 41 after, so the buffer starts at the right size.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());

            strSentence.append("UPDATE CENMAN_EM_RONDA_HCO_IMPRESION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_IMPRESION=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idImpresionModified) {
                    if (idImpresionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idImpresion);
                    iIndex++;
                }

                if (idRondaModified) {
                    if (idRondaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRonda);
                    iIndex++;
                }

                if (userIdModified) {
                    if (userIdNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, userId);
                    iIndex++;
                }

                if (fecImpresionModified) {
                    if (fecImpresionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecImpresion.getTime()));
                    iIndex++;
                }

                if (tipoImpModified) {
                    if (tipoImpNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoImp);
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }

                // Set Optimist Lock - El next optimist lock no puede ser
                // superior a 99.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                // For a stored lock from 1 to 99 the value cycles within that range: a row read
                // with lock 5 is written as 6 and matched on 5, while a row read with 99 is
                // written as 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key and the old lock fill the two WHERE placeholders, so the row is matched
                // on the values that were loaded or last written, not on the newly computed lock.
                psUpdate.setLong(iIndex, idImpresion);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // executeUpdate returns the number of rows changed, and zero is turned into an
                // exception so that a lost race is not silently ignored.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table " +
                                                             "CENMAN_EM_RONDA_HCO_IMPRESION");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The in-memory lock moves forward only after the row has been written, so the object
            // keeps matching the database for the next update() or delete().
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and lock, throwing when no row matches. On success it marks every column
     * modified, which leaves the object ready to be inserted again in full with insert().
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idImpresion);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table " +
                                                         "CENMAN_EM_RONDA_HCO_IMPRESION");
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object, or null when no row has that key.
     */
    public static CenmanEmRondaHcoImpresion read(
            Connection _connection,
            long _idImpresion) throws SQLException {
        CenmanEmRondaHcoImpresion refCenmanEmRondaHcoImpresion = new CenmanEmRondaHcoImpresion();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idImpresion);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next())
            refCenmanEmRondaHcoImpresion.loadResultSet(rs);
        else
            refCenmanEmRondaHcoImpresion = null;
        // Under JDBC rules, closing the statement also closes its ResultSet.
        ps.close();
        return refCenmanEmRondaHcoImpresion;
    }

    /**
     * Reads every column by name from the row the cursor is on, so the caller must already have
     * moved it there with next(). It then clears the modified flags, so a freshly loaded object
     * counts as unchanged.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idImpresion = _rs.getLong("ID_IMPRESION");
        // wasNull reports on the last column read, so each get must be followed directly by its
        // wasNull call; putting another get between them would give the wrong null flag.
        idImpresionNull = _rs.wasNull();

        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull = _rs.wasNull();

        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();

        // In the non-null branch getDate runs twice, and wasNull below then reports on the second
        // read of the same column, so the flag comes out right in both branches.
        if (_rs.getDate("FEC_IMPRESION") != null)
            fecImpresion = new Date(_rs.getDate("FEC_IMPRESION").getTime());
        else
            fecImpresion = null;

        fecImpresionNull = _rs.wasNull();

        // The string is kept as the driver returns it, so a stored "null" text stays here and only
        // the getter hides it.
        tipoImp = _rs.getString("TIPO_IMP");
        tipoImpNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;

        updateDateNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        // The lock read here is the value that update() and delete() will match against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL as given, so each must be a valid SQL fragment, and
     * a null or blank one drops its clause. For example, ID_RONDA=5 and FEC_IMPRESION give SELECT
     * * FROM CENMAN_EM_RONDA_HCO_IMPRESION WHERE ID_RONDA=5  ORDER BY FEC_IMPRESION.
     */
    public static Vector search(Connection _connection,
                                String _where,
                                String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_HCO_IMPRESION ";

        // Because of trim(), a string of only whitespace counts as blank.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before the method returns, whereas
        // searchIterator() turns one row into an object per next() call.
        Vector myCenmanEmRondaHcoImpresiones = new Vector();

        while (ls_rs.next()) {
            CenmanEmRondaHcoImpresion myCenmanEmRondaHcoImpresion = new CenmanEmRondaHcoImpresion();
            myCenmanEmRondaHcoImpresion.loadResultSet(ls_rs);
            myCenmanEmRondaHcoImpresiones.addElement(myCenmanEmRondaHcoImpresion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmRondaHcoImpresiones;
    }

    /**
     * Builds the same query text as search(), but leaves the statement and ResultSet open and
     * turns rows into objects one at a time. The caller must call close() on the returned iterator
     * to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_HCO_IMPRESION ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves the cursor onto the first row.
        ISQLIterator itCenmanEmRondaHcoImpresiones = new SQLIterator(ls_rs);
        return itCenmanEmRondaHcoImpresiones;
    }


    /**
     * COUNT(*) always returns exactly one row, so the result of next() is not checked, and a blank
     * criterion counts the whole table.
     */
    public static long countByCriteria(Connection _connection,
                                       String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_HCO_IMPRESION ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * A SUM over no matching rows is SQL NULL, which getDouble reads as 0, so an empty match and a
     * true zero total look the same. The column name is placed into the text without quotes.
     */
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName +
                       ") AS SUMATORY FROM CENMAN_EM_RONDA_HCO_IMPRESION ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Wraps the column in the given aggregate function and converts the single result: BigDecimal
     * becomes Double and Timestamp becomes java.sql.Date. Other types come back as the driver
     * returns them, and a NULL result comes back as null.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENMAN_EM_RONDA_HCO_IMPRESION ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // If no row comes back, the result stays null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sum helpers, this takes any column name and returns an Object of the converted
     * type rather than a double. Over no matching rows it returns null.
     */
    public static Object maxByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of the CENMAN_SEQ_EM_RND_HCO_IMPR sequence through the default
     * generator, passing this class name, and stores it with setIdImpresion so the key is marked
     * modified for the next insert().
     */
    public void newId(Connection _connection) throws SQLException {
        setIdImpresion(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                       getSequence("CENMAN_SEQ_EM_RND_HCO_IMPR", this.getClass().getName(),
                                   _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and hands it back in
     * finally, even when the call throws.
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
     * Read-ahead iterator: it keeps the result of the latest rs.next(), so hasNext() needs no
     * database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor is on a row that has not yet been handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row here means an empty result makes hasNext() false straight
            // away.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row before moving the cursor on, because loadResultSet reads from
         * wherever the cursor is. Past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmRondaHcoImpresion myCenmanEmRondaHcoImpresion =
                    new CenmanEmRondaHcoImpresion();
                myCenmanEmRondaHcoImpresion.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmRondaHcoImpresion;
            } else
                throw new NoSuchElementException();
        }

        /**
         * Closes the owning Statement and then the ResultSet. searchIterator() keeps no other
         * reference to that statement, so this is where it is released.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
