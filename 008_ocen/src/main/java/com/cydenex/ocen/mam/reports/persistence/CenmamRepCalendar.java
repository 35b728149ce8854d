/*
 * Maps one row of the CENMAM_REP_CALENDAR table (a calendar date, a holiday flag, audit columns
 * and a lock counter) to a mutable object, and runs the table's SQL over a Connection the caller
 * passes in. Each column has a value field, a null flag and a modified flag; setters raise the
 * modified flag, insert and update build their column lists from modified fields, and successful
 * writes and loads clear the flags. The lock counter is set to 1 on insert, advanced on each
 * update and matched in the WHERE of update and delete, which throw GcgcCorruptedRegisterException
 * when no row matches. Static methods read, search, count and aggregate rows, and the nested
 * iterator streams objects from a result set that stays open.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamRepCalendar {
    /**
     * Lists all eight columns in a fixed order; insertAll binds its parameters in exactly this
     * order, so a column added here needs a matching bind at the same position there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REP_CALENDAR(ID_REP_CALENDAR,DATE_CAL,HOLIDAY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock counter match, so a row whose counter changed
     * since this object last loaded or wrote it is left in place and the statement reports zero
     * rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_REP_CALENDAR WHERE ID_REP_CALENDAR=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_REP_CALENDAR WHERE ID_REP_CALENDAR=?";

    /**
     * Each column is held as three fields: the value, a flag telling whether the column is SQL
     * NULL, and a flag telling whether the value was set since the last load or successful write.
     * For primitive columns the value field cannot hold null, so the null flag is the only way to
     * tell NULL from 0 or false.
     */
    private long idRepCalendar;
    private boolean idRepCalendarNull;
    private boolean idRepCalendarModified;
    private Date dateCal;
    private boolean dateCalNull;
    private boolean dateCalModified;
    private boolean holiday;
    private boolean holidayNull;
    private boolean holidayModified;
    private Date createDate;
    private boolean createDateNull;
    private boolean createDateModified;
    private Date updateDate;
    private boolean updateDateNull;
    private boolean updateDateModified;
    private String updateProgram;
    private boolean updateProgramNull;
    private boolean updateProgramModified;
    private String updateUser;
    private boolean updateUserNull;
    private boolean updateUserModified;
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;

    {
        // A new object starts with every column NULL and nothing modified, so calling insert on a
        // fresh object writes only the two audit dates and the lock counter.
        idRepCalendarNull = true;
        idRepCalendarModified = false;
        dateCalNull = true;
        dateCalModified = false;
        holidayNull = true;
        holidayModified = false;
        createDateNull = true;
        createDateModified = false;
        updateDateNull = true;
        updateDateModified = false;
        updateProgramNull = true;
        updateProgramModified = false;
        updateUserNull = true;
        updateUserModified = false;
        optimistLockNull = true;
        optimistLockModified = false;
    }

    public CenmamRepCalendar() {
    }

    /**
     * Returns the raw field, which is 0 both for a key never set and for a NULL key;
     * isNullIdRepCalendar tells them apart.
     */
    public long getIdRepCalendar() {
        return idRepCalendar;
    }

    public void setIdRepCalendar(long _idRepCalendar) {
        this.idRepCalendar = _idRepCalendar;
        this.idRepCalendarModified = true;
        this.idRepCalendarNull = false;
    }

    /**
     * Marks the key modified as well as NULL, so a following insert or update writes SQL NULL into
     * ID_REP_CALENDAR instead of leaving the column out.
     */
    public void setNullIdRepCalendar() {
        this.idRepCalendar = 0;
        this.idRepCalendarModified = true;
        this.idRepCalendarNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name; the where text is passed on unchanged.
     */
    public static double sumIdRepCalendar(Connection _connection, String _where) throws SQLException {
        return CenmamRepCalendar.sumByCriteria(_connection, _where, "ID_REP_CALENDAR");
    }

    public boolean isNullIdRepCalendar() {
        return idRepCalendarNull;
    }

    public Date getDateCal() {
        return dateCal;
    }

    /**
     * This method set the date value and cut the time 
     * @param _dateCal
     */
    public void setDateCal(Date _dateCal) {
        this.dateCal = SQLLanguageHelper.simpleDateWithoutTime(_dateCal);
        this.dateCalModified = true;
        // The null flag is derived after the assignment, so a null argument marks the column NULL
        // while still counting as modified, and the next insert or update writes SQL NULL.
        this.dateCalNull = (dateCal == null);
    }

    /**
     * This method set the date value with no cutting (here, extended means extended time not present in DB).
     * @param _dateCal
     */
    public void setDateCalExtended(Date _dateCal) {
        this.dateCal = _dateCal;
        this.dateCalModified = true;
        this.dateCalNull = (dateCal == null);
    }

    /**
     * Differs from never setting the date: the modified flag makes insert and update write NULL,
     * while an untouched date is left out of insert and update entirely.
     */
    public void setNullDateCal() {
        this.dateCal = null;
        this.dateCalModified = true;
        this.dateCalNull = true;
    }

    public boolean isNullDateCal() {
        return dateCalNull;
    }

    /**
     * Returns false both for a stored false and for a NULL column; callers must check
     * isNullHoliday to tell them apart.
     */
    public boolean getHoliday() {
        return holiday;
    }

    public void setHoliday(boolean _holiday) {
        this.holiday = _holiday;
        this.holidayModified = true;
        this.holidayNull = false;
    }

    /**
     * Resets the value to false so the field holds a defined value, and relies on the null flag to
     * make insert and update bind SQL NULL.
     */
    public void setNullHoliday() {
        this.holiday = false;
        this.holidayModified = true;
        this.holidayNull = true;
    }

    /**
     * Insert and update store the holiday flag as 1 or 0, so over rows written by this class the
     * sum equals the number of holiday rows; for example three holidays among ten rows give 3.0.
     */
    public static double sumHoliday(Connection _connection, String _where) throws SQLException {
        return CenmamRepCalendar.sumByCriteria(_connection, _where, "HOLIDAY");
    }

    public boolean isNullHoliday() {
        return holidayNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Unlike setDateCal, this stores the date without cutting the time, so it behaves the same as
     * setCreateDateExtended; setUpdateDate and setUpdateDateExtended are likewise identical.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    /**
     * This method set the date value with no cutting (here, extended means extended time not present in DB).
     * @param _createDate
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    /**
     * This method set the date value with no cutting (here, extended means extended time not present in DB).
     * @param _updateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateProgram() {
        // Returns an empty string both for a NULL column and for the literal text "null", so
        // callers never get null back; isNullUpdateProgram still reports the actual null flag.
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Same mapping as getUpdateProgram: a NULL column or the text "null" both come back as an
     * empty string.
     */
    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    /**
     * A null argument sets the null flag, so the column is written as SQL NULL on the next insert
     * or update.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * The value set here is what update and delete compare in their WHERE clauses. Insert and
     * insertAll overwrite it with 1, and update writes the next counter value whether or not this
     * flag is set.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenmamRepCalendar.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Create a new CenmamRepCalendar object with copies of every object field.
     * This method does NOT make a deep copy.
     */
    public CenmamRepCalendar copy() {
        // Each field goes through its setter, so every field of the copy is marked modified and an
        // insert of the copy writes every column. Values are taken through the public getters and
        // setDateCal, so dateCal passes through the time cut again, and an updateProgram or
        // updateUser holding the text "null" arrives in the copy as an empty string with its null
        // flag false.
        CenmamRepCalendar newObj = new CenmamRepCalendar();
        if (this.idRepCalendarNull) newObj.setNullIdRepCalendar();
        else newObj.setIdRepCalendar(this.getIdRepCalendar());

        if (this.dateCalNull) newObj.setNullDateCal();
        else newObj.setDateCal(this.getDateCal());

        if (this.holidayNull) newObj.setNullHoliday();
        else newObj.setHoliday(this.getHoliday());

        if (this.createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());

        if (this.updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());

        if (this.updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());

        if (this.updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());

        if (this.optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());

        return newObj;
    }

    /**
     * Called after a successful load, insert or update, so the next update sends only the columns
     * changed after that point.
     */
    protected void resetModifiedFlags() {
        idRepCalendarModified = false;
        dateCalModified = false;
        holidayModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that every column counts as modified; a later insert of the same object
     * then writes all of its values, not only those set since the last write.
     */
    protected void setModifiedFlags() {
        idRepCalendarModified = true;
        dateCalModified = true;
        holidayModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert this object into the SQL table CENMAM_REP_CALENDAR.
     * This method generates the SQL sentence according to the object's fields.
     * <ul><li>Fields Non-Modified (Non-Null or Null) will NOT be included in the INSERT.
     *         The database value for these fields will be unknown (frequently it will be NULL) 
     *         until the record is read again.</li>
     *     <li>Fields CREATE_DATE and UPDATE_DATE will be set with the current date if they are not modified.</li>
     * </ul>
     * <p>This method is a useful way for saving a very little amount of data into the database and leaving
     * the other fields unset (null).
     * @see #insertAll(Connection)
     * @exception SQLException         if a database error occurs
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The column and placeholder lists grow in step; cFirstTime is a space before the first
        // entry and a comma afterwards, so neither list begins with a comma. Example: a fresh
        // object with only DATE_CAL set yields the columns
        // "DATE_CAL","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and the values ?,?,?,?.
        StringBuffer strColumns = new StringBuffer(114);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        // The audit dates are defaulted through the setters, which also mark them modified, so
        // CREATE_DATE and UPDATE_DATE are always in the generated INSERT, holding either the
        // caller's values or the current time.
        if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
        if (!updateDateModified) setUpdateDate(new Date(System.currentTimeMillis()));

        // Column names are wrapped in double quotes and so become quoted identifiers in the SQL.
        // These blocks must keep the same order and conditions as the binding blocks below,
        // because placeholders are filled by position.
        if (idRepCalendarModified) {
            strColumns.append(cFirstTime).append('"').append("ID_REP_CALENDAR").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dateCalModified) {
            strColumns.append(cFirstTime).append('"').append("DATE_CAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (holidayModified) {
            strColumns.append(cFirstTime).append('"').append("HOLIDAY").append('"');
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
        // OPTIMIST_LOCK is added without a modified check, so it is always the last column in the
        // INSERT.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REP_CALENDAR(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // iIndex advances only inside the same modified checks used to build the column list,
        // which keeps each value on the placeholder of its own column.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idRepCalendarModified) {
                if (idRepCalendarNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idRepCalendar);
                iIndex++;
            }
            if (dateCalModified) {
                // Dates are bound as Timestamp, so any time part held in the Date reaches the
                // database; setDateCal cuts the time beforehand, while the Extended setters keep
                // it.
                if (dateCalNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(dateCal.getTime()));
                iIndex++;
            }
            if (holidayModified) {
                // The boolean is stored as the number 1 or 0, which loadResultSet reads back
                // through getBoolean.
                if (holidayNull) ps.setNull(iIndex, Types.NUMERIC);
                else if (holiday) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            }
            // A new row always starts with lock counter 1, and the object takes the same value so
            // that a following update or delete matches the stored row.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) ps.close();
        }

        // Flags are cleared only after executeUpdate returns; if it throws, the flags stay as they
        // were, though the lock counter has already been set to 1.
        resetModifiedFlags();

        return true;
    }

    /**
     * Insert this object into the SQL table CENMAM_REP_CALENDAR.
     * This method does NOT check the modified status of the fields, setting all of them in the generated
     * INSERT.
     * <ul><li>This method is more suitable for performance than {@link CenmamRepCalendar#insert(Connection)}
     *         since this one uses a constant SQL sentence.</li>
     *     <li>Fields CREATE_DATE and UPDATE_DATE will NOT be set with the current date if they are not modified.</li>
     * </ul>
     * @see #insert(Connection)
     * @exception SQLException         if a database error occurs
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binding looks only at the null flags, never at the modified flags, so a column that was
        // never set is written as SQL NULL rather than being left out of the statement.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idRepCalendarNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, idRepCalendar);
            iIndex++;
            if (dateCalNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(dateCal.getTime()));
            iIndex++;
            if (holidayNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setInt(iIndex, holiday ? 1 : 0);
            iIndex++;
            if (createDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;
            // As in insert, the new row starts with lock counter 1 and the object is given the
            // same value.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
            if (ps != null) ps.close();
        }

        // After this call the object matches the stored row, so a following update sends nothing
        // until a setter is called.
        resetModifiedFlags();

        return true;
    }

    /**
     * Builds the SET list from the modified columns in the same way insert builds its columns,
     * always appending OPTIMIST_LOCK last. If no data column is modified it returns true without
     * touching the database, the counter or the flags.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(130);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idRepCalendarModified) {
            strSet.append(cFirstTime).append("ID_REP_CALENDAR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateCalModified) {
            strSet.append(cFirstTime).append("DATE_CAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (holidayModified) {
            strSet.append(cFirstTime).append("HOLIDAY").append("=?");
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
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // The lock column alone never triggers a statement, because hasColumnToUpdate is set only
        // by the data columns.
        if (hasColumnToUpdate == true) {
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENMAM_REP_CALENDAR SET ").append(strSet).append(" WHERE ID_REP_CALENDAR=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idRepCalendarModified) {
                    if (idRepCalendarNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idRepCalendar);
                    iIndex++;
                }
                if (dateCalModified) {
                    if (dateCalNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(dateCal.getTime()));
                    iIndex++;
                }
                if (holidayModified) {
                    if (holidayNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (holiday) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                // The counter cycles from 1 to 99: a row at 5 is written with 6, and a row at 99
                // is written with 1. The WHERE still compares against the current value, so the
                // statement matches only if the stored counter equals the one this object last
                // loaded or wrote.
                if (this.optimistLock < 99) lNextOptimistLock = this.optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key bound here is the object's current idRepCalendar, so if setIdRepCalendar
                // was called before update, the row is looked up by the new value.
                psUpdate.setLong(iIndex, idRepCalendar);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                int rowsUpdated = psUpdate.executeUpdate();
                // Zero rows means the key is absent or the stored counter differs; the exception
                // is thrown before the counter and flags are touched, so the object keeps its
                // pending changes.
                if (rowsUpdated == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CALENDAR");
            }
            finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The object's counter is advanced only after success, keeping it equal to the stored
            // value for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Matches on the key and the lock counter held in the object; with a different stored counter
     * nothing is removed and GcgcCorruptedRegisterException is thrown. On success the object keeps
     * its values and has all its modified flags set.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idRepCalendar);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int rowsUpdated = ps.executeUpdate();
            if (rowsUpdated == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REP_CALENDAR");
        }
        finally {
            if (ps != null) ps.close();
        }

        setModifiedFlags();

        return true;
    }

    /**
     * Read the SQL table row with the given keys.
     * @return the read object or <b>null</b> if no row was found.
     */
    public static CenmamRepCalendar read(Connection _connection, long _idRepCalendar) throws SQLException {
        // One object is created before the query and replaced by null when no row comes back; only
        // the first row of the result is loaded.
        CenmamRepCalendar refCenmamRepCalendar = null;
        refCenmamRepCalendar = new CenmamRepCalendar();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRepCalendar);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) refCenmamRepCalendar.loadResultSet(rs);
        else refCenmamRepCalendar = null;

        ps.close();
        return refCenmamRepCalendar;
    }

    /**
     * Load all object fields from ResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idRepCalendar = _rs.getLong("ID_REP_CALENDAR");
        idRepCalendarNull = _rs.wasNull();
        // The date is fetched twice; wasNull on the next line reflects the second getDate call on
        // the same column, so the null flag agrees with the value. A new java.sql.Date is built
        // from the millisecond value of the one returned.
        if (_rs.getDate("DATE_CAL") != null) dateCal = new Date(_rs.getDate("DATE_CAL").getTime());
        else dateCal = null;
        dateCalNull = _rs.wasNull();
        // getBoolean maps the 1 or 0 written by insert and update back to true or false; a NULL
        // column reads as false with the null flag set.
        holiday = _rs.getBoolean("HOLIDAY");
        holidayNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Loading clears every modified flag, so an object just read or searched sends nothing on
        // update until one of its setters is called.
        resetModifiedFlags();
    }

    /**
     * Search rows in the SQL table, returning a Vector holding CenmamRepCalendar objects.
     * @param _where the where clause for the SQL query (do not include the "WHERE" word).
     * @param _sort using the format: "&lt;name_1&gt; ASC|DESC, &lt;name_2&gt; ASC|DESC, ..., &lt;name_n&gt; ASC|DESC"
     * @return a Vector holding CenmamRepCalendar objects matching the query.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // A where or sort text that is null, empty or only whitespace is skipped; otherwise it is
        // appended verbatim after WHERE or ORDER BY.
        String query = "SELECT * FROM CENMAM_REP_CALENDAR ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into its own object before returning, so memory grows with
        // the size of the result; searchIterator avoids this by loading one row per call.
        Vector myCenmamRepCalendares = new Vector();
        while (ls_rs.next()) {
            CenmamRepCalendar myCenmamRepCalendar = new CenmamRepCalendar();
            myCenmamRepCalendar.loadResultSet(ls_rs);
            myCenmamRepCalendares.addElement(myCenmamRepCalendar);
        }
        ls_rs.close();
        myStatement.close();

        return myCenmamRepCalendares;
    }

    /**
     * Search rows in the SQL table, returning a ISQLIterator object holding CenmamRepCalendar objects.
     * Since using this method, the ResultSet remains opened until the iteration ends, you can obtain a 
     * big amount of data without OutOfMemory errors.
     * <p>Remember that you have to close the iterator after using it (use the {@link ISQLIterator#close()} method)!
     * <b>Notice</b> that this method holds a ResultSet open and unstable!
     * @param _where the where clause for the SQL query (do not include the "WHERE" word).
     * @param _sort using the format: "&lt;name_1&gt; ASC|DESC, &lt;name_2&gt; ASC|DESC, ..., &lt;name_n&gt; ASC|DESC"
     * @return an ISQLIterator holding CenmamRepCalendar objects matching the query.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REP_CALENDAR ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        // The Statement is not closed here; the iterator's close method reaches it through the
        // ResultSet and closes it, so the caller must call close when finished.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamRepCalendares = new SQLIterator(ls_rs);
        return itCenmamRepCalendares;
    }

    /**
    * Counts CenmamRepCalendar objects matching the query.
    * @param _where the where clause for the SQL query (do not include the "WHERE" word).
    * @return a long with the count for the query. 
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields one row, so next() needs no check, and no matching rows give a
        // count of 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CALENDAR ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Returns the result of sum for the specified columnName using the query where clause.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is placed into the SQL text as given. SUM over no matching rows yields
        // SQL NULL, which getDouble returns as 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CALENDAR ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Returns the result of the specified function for the specified columnName using the query where clause. 
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // The function name and column name are placed into the SQL text as given; maxByCriteria
        // and minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CALENDAR ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result is turned into a Double and a Timestamp into a java.sql.Date;
            // other types pass through unchanged, and a NULL result, such as MAX over no rows,
            // comes back as null.
            if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Returns the result of max function for the specified columnName using the query where clause. 
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the result of min function for the specified columnName using the query where clause. 
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new 'idRepCalendar' value from the sequence, obtaining the object for being inserted
     * into a new row on the table CENMAM_REP_CALENDAR.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // Takes the next value of the CENMAM_SEQ_REP_CALENDAR sequence through the DUAL table
            // and stores it with setIdRepCalendar, which marks the key modified so the following
            // insert includes it. If no row comes back, the key is left unchanged.
            rs = st.executeQuery("SELECT CENMAM_SEQ_REP_CALENDAR.NEXTVAL FROM DUAL");
            if (rs.next()) setIdRepCalendar(rs.getLong(1));
            rs.close();
        }
        finally {
            if (st != null) st.close();
        }
    }

    /**
     * Generates a new 'idRepCalendar' value from the sequence, obtaining the object for being inserted
     * into a new row on the table CENMAM_REP_CALENDAR.
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool only for the sequence query and returns it in
        // finally, so the query runs on a pooled connection rather than on one the caller passes
        // in.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Walks an open ResultSet one row ahead: ne tells whether the cursor currently stands on a row
     * not yet handed out.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moving to the first row in the constructor lets hasNext answer without touching the
            // cursor; an empty result makes hasNext false straight away.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object and then advances the cursor, so ne describes
         * the following row; calling next after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamRepCalendar myCenmamRepCalendar = new CenmamRepCalendar();
                myCenmamRepCalendar.loadResultSet(rs);
                ne = rs.next();
                return myCenmamRepCalendar;
            }
            else throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            // The Statement is fetched from the ResultSet and closed, because searchIterator kept
            // no other reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
