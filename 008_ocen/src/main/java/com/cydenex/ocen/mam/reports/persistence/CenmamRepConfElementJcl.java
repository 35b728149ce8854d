/*
 * Holds one row of the CENMAM_REP_CONF_ELEMENT_JCL table in memory and reads, inserts, updates and
 * deletes it over a JDBC connection supplied by the caller. Each column is kept as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from those flags so only touched columns are written; the flags are cleared after a
 * successful write. OPTIMIST_LOCK acts as a row version: inserts write 1, and update and delete
 * match on both the id and the current lock, failing when no row matches. Static helpers take raw
 * WHERE and ORDER BY fragments to list, iterate, count, sum, or take the max or min of rows.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
 * A new instance starts with every column flagged null and unmodified, so inserting it at once
 * writes only OPTIMIST_LOCK.
 */
public class CenmamRepConfElementJcl {
    //------------------ Columns definitions ------------------
    private long idElementJcl;
    /**
     * Null flags start true, so an unset column counts as SQL NULL and insertAll binds NULL for it
     * rather than the field's default 0.
     */
    private boolean idElementJclNull = true;
    /**
     * Modified flags decide which columns insert and update put in their SQL; loadResultSet and
     * successful writes clear them.
     */
    private boolean idElementJclModified = false;

    private long idRepElement;
    private boolean idRepElementNull = true;
    private boolean idRepElementModified = false;

    private String headerText;
    private boolean headerTextNull = true;
    private boolean headerTextModified = false;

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

    //------------------ Accessor methods ------------------
    public long getIdElementJcl() {
        return this.idElementJcl;
    }

    /**
     * Marks the column as set and not null; the value reaches the database only on the next
     * insert, insertAll or update.
     */
    public void setIdElementJcl(long _idelementjcl) {
        this.idElementJcl = _idelementjcl;
        this.idElementJclModified = true;
        this.idElementJclNull = false;
    }

    /**
     * Stores 0 but flags the column NULL, so the writers bind SQL NULL; the getter then returns 0,
     * so callers must check isNullIdElementJcl to tell the cases apart.
     */
    public void setNullIdElementJcl() {
        this.idElementJcl = 0;
        this.idElementJclModified = true;
        this.idElementJclNull = true;
    }

    /**
     * Sums the column over the rows matched by the raw WHERE fragment, through sumByCriteria.
     */
    public static double sumIdElementJcl(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ELEMENT_JCL");
    }

    public boolean isNullIdElementJcl() {
        return this.idElementJclNull;
    }

    public long getIdRepElement() {
        return this.idRepElement;
    }

    public void setIdRepElement(long _idrepelement) {
        this.idRepElement = _idrepelement;
        this.idRepElementModified = true;
        this.idRepElementNull = false;
    }

    public void setNullIdRepElement() {
        this.idRepElement = 0;
        this.idRepElementModified = true;
        this.idRepElementNull = true;
    }

    public static double sumIdRepElement(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
    }

    public boolean isNullIdRepElement() {
        return this.idRepElementNull;
    }

    /**
     * Both Java null and the literal text "null" come back as an empty string, so only
     * isNullHeaderText tells a NULL column from a stored empty value.
     */
    public String getHeaderText() {
        if (headerText == null)
            return "";
        if (headerText.equals("null"))
            return "";
        else
            return headerText;
    }

    public void setHeaderText(String _headertext) {
        this.headerText = _headertext;
        this.headerTextModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullHeaderText.
        this.headerTextNull = (headerText == null);
    }

    public void setNullHeaderText() {
        this.headerText = null;
        this.headerTextModified = true;
        this.headerTextNull = true;
    }

    public boolean isNullHeaderText() {
        return this.headerTextNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date _createdate) {
        // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it,
        // unlike setCreateDateExtended, which keeps the Date as given.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createdate);
        this.createDateModified = true;
        // The null flag is taken from the stored result, so a null argument marks the column NULL.
        this.createDateNull = (createDate == null);
    }

    /**
     * Stores the argument itself with no conversion; the null flag still follows whether it is
     * null.
     */
    public void setCreateDateExtended(Date _createdate) {
        this.createDate = _createdate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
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
        return this.updateDate;
    }

    /**
     * Same conversion as setCreateDate; use setUpdateDateExtended to keep the value unchanged.
     */
    public void setUpdateDate(Date _updatedate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updatedate);
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updatedate) {
        this.updateDate = _updatedate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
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
     * Same null and "null" mapping as getHeaderText.
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    public void setUpdateProgram(String _updateprogram) {
        this.updateProgram = _updateprogram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Same null and "null" mapping as getHeaderText.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    public void setUpdateUser(String _updateuser) {
        this.updateUser = _updateuser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Normally set by insert, insertAll, update and loadResultSet. Update and delete put this
     * value in their WHERE clause, so changing it by hand changes which row version they match.
     */
    public void setOptimistLock(long _optimistlock) {
        this.optimistLock = _optimistlock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }


    /**
     * Builds a new object through the public setters, so every column of the copy is flagged
     * modified and a following insert writes all of them. Because the copy goes through the
     * getters and through setCreateDate and setUpdateDate, a stored "null" string becomes "" and
     * both dates pass through simpleDateWithoutTime.
     */
    public CenmamRepConfElementJcl copy() {
        CenmamRepConfElementJcl newObj;

        newObj = new CenmamRepConfElementJcl();

        if (idElementJclNull)
            newObj.setNullIdElementJcl();
        else
            newObj.setIdElementJcl(getIdElementJcl());

        if (idRepElementNull)
            newObj.setNullIdRepElement();
        else
            newObj.setIdRepElement(getIdRepElement());

        if (headerTextNull)
            newObj.setNullHeaderText();
        else
            newObj.setHeaderText(getHeaderText());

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

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        return newObj;
    }

    /**
     * Called after a successful write or a load, so the object matches the stored row and the next
     * update sends only later changes.
     */
    protected void resetModifiedFlags() {
        idElementJclModified = false;
        idRepElementModified = false;
        headerTextModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete, so that every column is written if this object is inserted again.
     */
    protected void setModifiedFlags() {
        idElementJclModified = true;
        idRepElementModified = true;
        headerTextModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    //------------------ Database interaction methods ------------------
    public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list grow in the same order, and the binding block
        // below must walk the columns in that same order for each ? position to line up.
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(24);
        PreparedStatement ps = null;
        String strSentence = null;
        int iIndex = 1;
        // A space is written before the first entry and a comma before each later one. Example:
        // with only headerText modified, the lists become ' "HEADER_TEXT","OPTIMIST_LOCK"' and '
        // ?,?'.
        char cFirstTime = ' ';

        if (idElementJclModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ELEMENT_JCL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idRepElementModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REP_ELEMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (headerTextModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HEADER_TEXT");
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

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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

        // OPTIMIST_LOCK is always added, whatever its modified flag, so the column list is never
        // empty even when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Column names are double-quoted in this statement, while insertAll and update use them
        // bare.
        strSentence = new StringBuffer(51 + strColumns.length() + strValues.length()).append("INSERT INTO CENMAM_REP_CONF_ELEMENT_JCL").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")").toString();

        try {
            ps = _connection.prepareStatement(strSentence);

            // iIndex advances only for columns that were included, which keeps each bind at its
            // own placeholder.
            if (idElementJclModified) {
                if (idElementJclNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idElementJcl);
                iIndex++;
            }

            if (idRepElementModified) {
                if (idRepElementNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idRepElement);
                iIndex++;
            }

            if (headerTextModified) {
                if (headerTextNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.headerText);
                iIndex++;
            }

            // Dates are bound as Timestamps built from the millisecond value; the NULL case uses
            // the DATE type.
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateUser);
                iIndex++;
            }

            // A new row always starts at lock version 1, whatever the object held, and the
            // object's own lock is set to match before the statement runs.
            ps.setLong(iIndex, (long) 1);
            setOptimistLock((long) 1);

            ps.executeUpdate();
        } finally {
            // Closing in finally releases the statement even when binding or execution throws.
            if (ps != null)
                ps.close();
        }

        // Reached only when executeUpdate returned normally; after an exception the flags stay
        // set, so a retry sends the same columns.
        resetModifiedFlags();

        return true;
    }


    /**
     * Writes all eight columns whatever their modified flags, binding NULL wherever a null flag is
     * set; like insert, it forces OPTIMIST_LOCK to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // The column order here fixes the eight placeholder positions bound below, ending with
            // OPTIMIST_LOCK at position 8.
            ps = _connection.prepareStatement("INSERT INTO CENMAM_REP_CONF_ELEMENT_JCL" + "(" + "ID_ELEMENT_JCL" + "," + "ID_REP_ELEMENT" + "," + "HEADER_TEXT" + "," + "CREATE_DATE" + "," + "UPDATE_DATE" + "," + "UPDATE_PROGRAM" + "," + "UPDATE_USER" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?)");

            if (idElementJclNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idElementJcl);
            iIndex++;

            if (idRepElementNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idRepElement);
            iIndex++;

            if (headerTextNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.headerText);
            iIndex++;

            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;

            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;

            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;

            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateUser);
            iIndex++;

            ps.setLong(iIndex, (long) 1);
            setOptimistLock((long) 1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Sends only the modified columns plus a bumped OPTIMIST_LOCK, matching the row by id and by
     * the lock value last read or written. A row changed in the meantime by another writer carries
     * a different lock and so is not matched.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(139);
        PreparedStatement psUpdate = null;
        String strSentence = null;
        int iIndex = 1;
        char cFirstTime = ' ';
        long lNextOptimistLock = 1;
        // Tracks whether any data column is modified; the modified flag of OPTIMIST_LOCK itself is
        // never consulted.
        boolean hasColumnToUpdate = false;

        if (idElementJclModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ELEMENT_JCL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idRepElementModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_REP_ELEMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (headerTextModified) {
            strSet.append(cFirstTime);
            strSet.append("HEADER_TEXT");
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

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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

        // The lock is always set and is appended last, so its placeholder comes right after the
        // data columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column, no statement is run and the method still returns true.
        if (hasColumnToUpdate) {

            // Placeholders in order: the SET columns, the new lock, then ID_ELEMENT_JCL and the
            // old lock in the WHERE clause.
            strSentence = new StringBuffer(82 + strSet.length()).append("UPDATE CENMAM_REP_CONF_ELEMENT_JCL").append(" SET ").append(strSet).append(" WHERE ").append("ID_ELEMENT_JCL").append("=? AND ").append("OPTIMIST_LOCK").append("=?").toString();


            try {
                psUpdate = _connection.prepareStatement(strSentence);

                if (idElementJclModified) {
                    if (idElementJclNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idElementJcl);
                    iIndex++;
                }

                if (idRepElementModified) {
                    if (idRepElementNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idRepElement);
                    iIndex++;
                }

                if (headerTextModified) {
                    if (headerTextNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.headerText);
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }

                // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
                // larger wraps to 1. A NULL lock is held as 0 and so becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE binds use the current id and the lock value from before this update.
                psUpdate.setLong(iIndex, this.idElementJcl);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                // Zero rows means the id is gone or the lock no longer matches; both cases are
                // reported as GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELEMENT_JCL");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // The object takes the new lock only after the row was updated, so a failed update
            // keeps the old lock for a retry. resetModifiedFlags then also clears the flag that
            // setOptimistLock just raised.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row only if both the id and the lock still match what this object holds; zero
     * rows deleted raises GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement("DELETE FROM CENMAM_REP_CONF_ELEMENT_JCL WHERE ID_ELEMENT_JCL=? AND OPTIMIST_LOCK=?");

            ps.setLong(iIndex, this.idElementJcl);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CONF_ELEMENT_JCL");
        } finally {
            if (ps != null)
                ps.close();
        }

        // All columns are flagged modified so that a later insert of this object writes every
        // value it still holds.
        setModifiedFlags();

        return true;
    }



    /**
     * Returns a loaded object for the given id, or null when no row has it. Under JDBC, closing
     * the prepared statement also closes the result set it produced.
     */
    public static CenmamRepConfElementJcl read(Connection _connection, long _idElementJclReaded) throws SQLException {
        CenmamRepConfElementJcl refCenmamRepConfElementJcl = new CenmamRepConfElementJcl();
        ResultSet rs = null;
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement("SELECT * FROM CENMAM_REP_CONF_ELEMENT_JCL WHERE ID_ELEMENT_JCL=?");
        ps.setLong(iIndex, _idElementJclReaded);
        iIndex++;

        rs = ps.executeQuery();
        // Only the first matching row is read.
        if (rs.next())
            refCenmamRepConfElementJcl.loadResultSet(rs);
        else
            refCenmamRepConfElementJcl = null;

        ps.close();

        return refCenmamRepConfElementJcl;
    }


    /**
     * Reads columns by name from the current row. Each wasNull call must come right after the
     * getter for its own column, since it reports on the last value read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idElementJcl = _rs.getLong("ID_ELEMENT_JCL");
        idElementJclNull = _rs.wasNull();
        idRepElement = _rs.getLong("ID_REP_ELEMENT");
        idRepElementNull = _rs.wasNull();
        headerText = _rs.getString("HEADER_TEXT");
        headerTextNull = _rs.wasNull();
        // getDate is called a second time to copy the value, and the wasNull below reflects that
        // second read.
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();


        // A freshly loaded object has no pending changes, so an update right after loading issues
        // no SQL.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL text as given, so they must be valid SQL fragments
     * for this table; null or blank values are left out. Each matching row is loaded into its own
     * object, and an empty Vector comes back when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_JCL ";

        // Example: _where "ID_REP_ELEMENT=7" with _sort "ID_ELEMENT_JCL" gives SELECT * FROM
        // CENMAM_REP_CONF_ELEMENT_JCL WHERE ID_REP_ELEMENT=7  ORDER BY ID_ELEMENT_JCL.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmamRepConfElementJcles = new Vector();

        while (ls_rs.next()) {
            CenmamRepConfElementJcl myCenmamRepConfElementJcl = new CenmamRepConfElementJcl();
            myCenmamRepConfElementJcl.loadResultSet(ls_rs);
            myCenmamRepConfElementJcles.addElement(myCenmamRepConfElementJcl);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmamRepConfElementJcles;
    }

    /**
     * Leaves the statement and result set open for the returned iterator, so the caller must call
     * close on it to release both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_JCL ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmamRepConfElementJcles = new SQLIterator(ls_rs);

        return itCenmamRepConfElementJcles;
    }


    /**
     * COUNT(*) always yields exactly one row, so the single next() call lands on it.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        ResultSet ls_rs = null;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_ELEMENT_JCL ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match and
     * a true zero look the same. The column name is concatenated into the SQL as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        ResultSet ls_rs = null;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_ELEMENT_JCL ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given aggregate function to the column, with both concatenated into the SQL
     * text. Returns null when no row comes back or the aggregate is NULL, for example MAX over no
     * matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        ResultSet ls_rs = null;
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_ELEMENT_JCL ";
        Object obj_result = null;

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        if (ls_rs.next()) {
            // Example: a MAX that the driver returns as BigDecimal 42 comes back as Double 42.0,
            // and a Timestamp comes back as a java.sql.Date with the same milliseconds.
            obj_result = ls_rs.getObject("CALCULATION");
            /* Normalize BigDecimal results to Double and Timestamp results to Date */
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on what the driver returns: Double for BigDecimal values,
     * java.sql.Date for Timestamp values, and otherwise the driver's own object.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of sequence CENMAM_SEQ_REP_CONF_ELE_JCL from the default generator,
     * passing this class's name, and stores it as the id with its modified flag raised, so the
     * next insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdElementJcl(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_CONF_ELE_JCL", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the lookup and returns it in finally, even if
     * the sequence lookup throws.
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


    //======================================== CONSTANTS ========================================
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CONF_ELEMENT_JCL" + "(" + "ID_ELEMENT_JCL" + "," + "ID_REP_ELEMENT" + "," + "HEADER_TEXT" + "," + "CREATE_DATE" + "," + "UPDATE_DATE" + "," + "UPDATE_PROGRAM" + "," + "UPDATE_USER" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CONF_ELEMENT_JCL WHERE ID_ELEMENT_JCL=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CONF_ELEMENT_JCL WHERE ID_ELEMENT_JCL=?";




    //======================================== INNER CLASSES ========================================
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The result set being walked; the iterator owns it and its statement until close.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while rs sits on a row that next has not yet handed out.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext can answer without touching the cursor.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor to refill the look-ahead flag for the
         * following call. Past the end, it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamRepConfElementJcl myCenmamRepConfElementJcl = new CenmamRepConfElementJcl();
                myCenmamRepConfElementJcl.loadResultSet(rs);
                ne = rs.next();
                return myCenmamRepConfElementJcl;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Also closes the statement that produced the result set, since searchIterator keeps no
         * other handle to it.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }
}
