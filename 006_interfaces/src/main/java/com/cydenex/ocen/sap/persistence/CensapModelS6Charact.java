/*
 * Maps one row of table CENSAP_MODEL_S6_CHARACT to an object and reads and writes it over JDBC.
 * Each column is held as a value field plus a Null flag and a Modified flag. Setters raise both
 * flags, and loadResultSet fills them from a row and then clears Modified. insert and update build
 * SQL naming only the Modified columns, while insertAll writes every column. update and delete
 * find the row by ID_CHARACTERISTIC together with OPTIMIST_LOCK, so the object must carry the lock
 * value the database holds, taken from read, search, searchIterator, insertAll or a previous
 * update. newId draws a key from a sequence, and must be called before insert if the key is to
 * come from there.
 */
package com.cydenex.ocen.sap.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Value of a characteristic (check) in an S6 report.
 * <p>Table CENSAP_MODEL_S6_CHARACT, key ID_CHARACTERISTIC.</p>
 */
public class CensapModelS6Charact
{
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_MODEL_S6_CHARACT(ID_CHARACTERISTIC,ID_MODEL,COD_CHECK,COD_TYPE_CHARAC,FLG_CHECK,NOTE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_MODEL_S6_CHARACT WHERE ID_CHARACTERISTIC=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_MODEL_S6_CHARACT WHERE ID_CHARACTERISTIC=?";

    /**
     * The columns we are going to work with.
     */
    private long idCharacteristic;
    /**
     * Null flag: true until a value is set or loaded; while it is true, insert, insertAll and
     * update send SQL NULL for the column whatever the value field holds.
     */
    private boolean idCharacteristicNull = true;
    /**
     * Modified flag: raised by the setter and the setNull method and cleared by
     * resetModifiedFlags; insert and update put a column in their SQL only while its flag is true.
     */
    private boolean idCharacteristicModified = false;
    /**
     * The same value, Null flag and Modified flag pattern repeats for every column below, in the
     * order the columns are written by insert and update.
     */
    private long idModel;
    private boolean idModelNull = true;
    private boolean idModelModified = false;
    private String codCheck;
    private boolean codCheckNull = true;
    private boolean codCheckModified = false;
    private String codTypeCharac;
    private boolean codTypeCharacNull = true;
    private boolean codTypeCharacModified = false;
    private long flgCheck;
    private boolean flgCheckNull = true;
    private boolean flgCheckModified = false;
    private String note;
    private boolean noteNull = true;
    private boolean noteModified = false;
    /**
     * Kept as java.sql.Date but bound as a Timestamp and loaded from a Timestamp, so any time of
     * day it holds survives a write and a read.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Part of the WHERE clause of update and delete, so it must equal the stored OPTIMIST_LOCK for
     * either to find the row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Every column starts null and unmodified, so insert on a fresh object with no setters called
     * writes only OPTIMIST_LOCK, with the value 1.
     */
    public CensapModelS6Charact()
    {
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @return The IdCharacteristic value.
     */
    public long getIdCharacteristic()
    {
        return idCharacteristic;
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @param _idCharacteristic The IdCharacteristic to set.
     */
    public void setIdCharacteristic(final long _idCharacteristic)
    {
        idCharacteristic = _idCharacteristic;
        idCharacteristicModified = true;
        idCharacteristicNull = false;
    }

    /**
     * Stores 0 but marks the column null, so SQL NULL is written; getIdCharacteristic then returns
     * 0, and only isNullIdCharacteristic tells a null from a real 0.
     */
    public void setNullIdCharacteristic()
    {
        idCharacteristic = 0;
        idCharacteristicModified = true;
        idCharacteristicNull = true;
    }

    /**
     * Reflects the last setter, setNull call or loaded row; it starts true for a new object.
     */
    public boolean isNullIdCharacteristic()
    {
        return this.idCharacteristicNull;
    }

    /**
     * IdModel accessor.
     * <p>Mapped to column: ID_MODEL</p>
     * @return The IdModel value.
     */
    public long getIdModel()
    {
        return idModel;
    }

    /**
     * IdModel accessor.
     * <p>Mapped to column: ID_MODEL</p>
     * @param _idModel The IdModel to set.
     */
    public void setIdModel(final long _idModel)
    {
        idModel = _idModel;
        idModelModified = true;
        idModelNull = false;
    }

    /**
     * As with the key, the value becomes 0 while the Null flag makes insert and update write SQL
     * NULL.
     */
    public void setNullIdModel()
    {
        idModel = 0;
        idModelModified = true;
        idModelNull = true;
    }

    public boolean isNullIdModel()
    {
        return this.idModelNull;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @return The CodCheck value.
     */
    public String getCodCheck()
    {
        // Both a null field and the literal text "null" come back as an empty string, so this
        // getter never returns null; isNullCodCheck is the way to see a real SQL NULL.
        if (codCheck==null)
            return "";
        if (codCheck.equals("null"))
            return "";
        else
            return codCheck;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @param _codCheck The CodCheck to set.
     */
    public void setCodCheck(final String _codCheck)
    {
        // A null argument has the same effect as setNullCodCheck; the text "null" or an empty
        // string is stored and written as given, even though the getter returns "" for both.
        codCheck = _codCheck;
        codCheckModified = true;
        codCheckNull = (codCheck==null);
    }

    public void setNullCodCheck()
    {
        codCheck = null;
        codCheckModified = true;
        codCheckNull = true;
    }

    public boolean isNullCodCheck()
    {
        return this.codCheckNull;
    }

    /**
     * CodTypeCharac accessor.
     * <p>Mapped to column: COD_TYPE_CHARAC</p>
     * @return The CodTypeCharac value.
     */
    public String getCodTypeCharac()
    {
        // Folds null and the text "null" to an empty string in the same way as getCodCheck.
        if (codTypeCharac==null)
            return "";
        if (codTypeCharac.equals("null"))
            return "";
        else
            return codTypeCharac;
    }

    /**
     * CodTypeCharac accessor.
     * <p>Mapped to column: COD_TYPE_CHARAC</p>
     * @param _codTypeCharac The CodTypeCharac to set.
     */
    public void setCodTypeCharac(final String _codTypeCharac)
    {
        codTypeCharac = _codTypeCharac;
        codTypeCharacModified = true;
        // The Null flag follows the argument, so passing null here writes SQL NULL on the next
        // insert or update.
        codTypeCharacNull = (codTypeCharac==null);
    }

    public void setNullCodTypeCharac()
    {
        codTypeCharac = null;
        codTypeCharacModified = true;
        codTypeCharacNull = true;
    }

    public boolean isNullCodTypeCharac()
    {
        return this.codTypeCharacNull;
    }

    /**
     * FlgCheck accessor.
     * <p>Mapped to column: FLG_CHECK</p>
     * @return The FlgCheck value.
     */
    public long getFlgCheck()
    {
        // Returns 0 both for a stored 0 and for a null column; isNullFlgCheck separates the two.
        return flgCheck;
    }

    /**
     * FlgCheck accessor.
     * <p>Mapped to column: FLG_CHECK</p>
     * @param _flgCheck The FlgCheck to set.
     */
    public void setFlgCheck(final long _flgCheck)
    {
        flgCheck = _flgCheck;
        flgCheckModified = true;
        flgCheckNull = false;
    }

    /**
     * Writes SQL NULL on the next insert or update, although the field reads as 0 afterwards.
     */
    public void setNullFlgCheck()
    {
        flgCheck = 0;
        flgCheckModified = true;
        flgCheckNull = true;
    }

    public boolean isNullFlgCheck()
    {
        return this.flgCheckNull;
    }

    /**
     * Note accessor.
     * <p>Mapped to column: NOTE</p>
     * @return The Note value.
     */
    public String getNote()
    {
        // A note holding only the text "null" reads back as "", while isNullNote still returns
        // false for it.
        if (note==null)
            return "";
        if (note.equals("null"))
            return "";
        else
            return note;
    }

    /**
     * Note accessor.
     * <p>Mapped to column: NOTE</p>
     * @param _note The Note to set.
     */
    public void setNote(final String _note)
    {
        note = _note;
        noteModified = true;
        noteNull = (note==null);
    }

    public void setNullNote()
    {
        note = null;
        noteModified = true;
        noteNull = true;
    }

    public boolean isNullNote()
    {
        return this.noteNull;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @return The CreateDate value.
     */
    public java.sql.Date getCreateDate()
    {
        // May return null, unlike the String getters, when the column is null or was never set.
        return createDate;
    }

    /**
     * CreateDate accessor.
     * <p>Mapped to column: CREATE_DATE</p>
     * @param _createDate The CreateDate to set.
     */
    public void setCreateDate(final java.sql.Date _createDate)
    {
        // Keeps the day only; setCreateDateExtended keeps the time as well.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        // The Null flag follows what the helper returned, not the argument.
        createDateNull = (createDate==null);
    }

    /**
     * Stores the date with its time of day; insert and update bind it as a Timestamp, so the time
     * reaches the column.
     */
    public void setCreateDateExtended(final java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate==null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return this.createDateNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        // May return null when UPDATE_DATE is null or unset; the value keeps whatever time of day
        // it was loaded or set with.
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    /**
     * Keeps the time of day, unlike setUpdateDate, and the value is written as given.
     */
    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @return The UpdateUser value.
     */
    public String getUpdateUser()
    {
        // Null and the text "null" both read as "", as for the other String columns.
        if (updateUser==null)
            return "";
        if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * UpdateUser accessor.
     * <p>Mapped to column: UPDATE_USER</p>
     * @param _updateUser The UpdateUser to set.
     */
    public void setUpdateUser(final String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser==null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return this.updateUserNull;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @return The UpdateProgram value.
     */
    public String getUpdateProgram()
    {
        // Same empty-string folding as the other String getters; the stored value is unchanged.
        if (updateProgram==null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * UpdateProgram accessor.
     * <p>Mapped to column: UPDATE_PROGRAM</p>
     * @param _updateProgram The UpdateProgram to set.
     */
    public void setUpdateProgram(final String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram==null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return this.updateProgramNull;
    }

    /**
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        // Compared with the stored lock by update and delete, so it must not be changed between a
        // read and a write unless the row's lock was changed too.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Marking this modified makes insert write the given value instead of 1; update does not
        // bind this value, only the next counter value derived from it.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Called after a successful insert, insertAll or update and after loading a row, so later
     * writes cover only fields changed since then.
     */
    protected void resetModifiedFlags()
    {
        idCharacteristicModified = false;
        idModelModified = false;
        codCheckModified = false;
        codTypeCharacModified = false;
        flgCheckModified = false;
        noteModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete; with every flag raised, a following insert writes all columns,
     * including the nulls, from the values still in the object.
     */
    protected void setModifiedFlags()
    {
        idCharacteristicModified = true;
        idModelModified = true;
        codCheckModified = true;
        codTypeCharacModified = true;
        flgCheckModified = true;
        noteModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(22);
        StringBuffer strSentence;
        // A space before the first column and a comma after it, so the lists read " A,B,C" with no
        // leading comma.
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // Columns are checked in a fixed order, and the binding code below checks the same flags
        // in the same order, so each ? gets its own value. Example: with ID_MODEL and NOTE set and
        // the lock defaulted, the lists are " ID_MODEL,NOTE,OPTIMIST_LOCK" and " ?,?,?".
        if (idCharacteristicModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CHARACTERISTIC");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idModelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_MODEL");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCheckModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_CHECK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeCharacModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_TYPE_CHARAC");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgCheckModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FLG_CHECK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (noteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("NOTE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("CREATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_USER");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_PROGRAM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The capacity only sizes the buffer; the statement text does not depend on it.
        strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_MODEL_S6_CHARACT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1 and move only for columns that were put in the
        // statement, keeping values lined up with the placeholders.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCharacteristicModified)
            {
                // The Null flag decides between SQL NULL typed NUMERIC and the long value, so
                // after setNullIdCharacteristic NULL is written even though the field holds 0.
                if (idCharacteristicNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCharacteristic);
                iIndex++;
            }
            if (idModelModified)
            {
                if (idModelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idModel);
                iIndex++;
            }
            if (codCheckModified)
            {
                if (codCheckNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codCheck);
                iIndex++;
            }
            if (codTypeCharacModified)
            {
                if (codTypeCharacNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTypeCharac);
                iIndex++;
            }
            if (flgCheckModified)
            {
                if (flgCheckNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, flgCheck);
                iIndex++;
            }
            if (noteModified)
            {
                if (noteNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, note);
                iIndex++;
            }
            if (createDateModified)
            {
                // Sent as a Timestamp built from the milliseconds, so a time of day kept by
                // setCreateDateExtended is written; a null column is sent typed DATE.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (optimistLockModified)
            {
                if (optimistLockNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, optimistLock);
                iIndex++;
            }
            // If this throws, the statement is still closed and the Modified flags stay raised, so
            // the same columns would be written by another call.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after the row is written, so later update calls write only what changes
        // from now on.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        // Binds all eleven placeholders of SQL_INSERT_ALL in column order, ignoring the Modified
        // flags; each Null flag still chooses between SQL NULL and the value.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idCharacteristicNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCharacteristic);
            iIndex++;
            if (idModelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idModel);
            iIndex++;
            if (codCheckNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codCheck);
            iIndex++;
            if (codTypeCharacNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTypeCharac);
            iIndex++;
            if (flgCheckNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, flgCheck);
            iIndex++;
            if (noteNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, note);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            // The lock column always receives 1 here, whatever the field held, and the field is
            // set to 1 to match, so a later update or delete finds the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags, including the one raised by setOptimistLock just above.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key and its optimistic lock.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(154);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Becomes true only for a column other than the lock; the lock is always in the SET list
        // and on its own never causes a write.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // The counter value that will be written; assigned from the current lock just before
        // binding.
        long lNextOptimistLock = 1;
        if (idCharacteristicModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CHARACTERISTIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idModelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MODEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCheckModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CHECK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTypeCharacModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE_CHARAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgCheckModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLG_CHECK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (noteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NOTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, whether or not the lock field was modified,
        // and it is bound to the next counter value rather than to the field.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no column but the lock modified, no statement runs, the lock is not advanced and
        // the flags stay as they are; the method still returns true.
        if (hasColumnToUpdate)
        {
            // The capacity only sizes the buffer; the resulting text comes from the appends.
            strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENSAP_MODEL_S6_CHARACT SET ");
            strSentence.append(strSet);
            // Both the key and the lock value read earlier must match; if another writer has
            // advanced the lock since, no row matches and the exception below is thrown.
            strSentence.append(" WHERE ID_CHARACTERISTIC=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCharacteristicModified)
                {
                    if (idCharacteristicNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCharacteristic);
                    iIndex++;
                }
                if (idModelModified)
                {
                    if (idModelNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idModel);
                    iIndex++;
                }
                if (codCheckModified)
                {
                    if (codCheckNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codCheck);
                    iIndex++;
                }
                if (codTypeCharacModified)
                {
                    if (codTypeCharacNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTypeCharac);
                    iIndex++;
                }
                if (flgCheckModified)
                {
                    if (flgCheckNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, flgCheck);
                    iIndex++;
                }
                if (noteModified)
                {
                    if (noteNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, note);
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // Example: a loaded lock of 5 binds SET OPTIMIST_LOCK=6 with WHERE
                // OPTIMIST_LOCK=5; a lock of 99 binds SET OPTIMIST_LOCK=1 with WHERE
                // OPTIMIST_LOCK=99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key and lock take the two placeholders after the SET list, in the
                // order they appear in the statement text.
                psUpdate.setLong(iIndex, idCharacteristic);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // When nothing matched, the exception leaves the object's lock and Modified flags
                // unchanged, because the lines after the finally block are not reached.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_MODEL_S6_CHARACT");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a matched update does the object take the new lock, so a following update
            // or delete matches the row as it is now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key and its optimistic lock.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The key and lock are bound straight from the fields, so delete needs the lock value
            // the row holds now, as loaded or as left by the last write.
            ps.setLong(iIndex, idCharacteristic);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means either no row has this key or its lock has moved on since this
            // object last read or wrote it.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_MODEL_S6_CHARACT");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The object keeps its values after the row is gone; with every flag raised, insert would
        // write it back in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapModelS6Charact with the given key, or null if there is none.
     */
    public static CensapModelS6Charact read(Connection _connection, long _idCharacteristic)
        throws SQLException
    {
        ResultSet rs;
        // Created up front and replaced by null when the query finds no row, so callers must check
        // for null.
        CensapModelS6Charact refCensapModelS6Charact = new CensapModelS6Charact();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idCharacteristic);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first returned row is loaded into the object.
            if (rs.next())
                refCensapModelS6Charact.loadResultSet(rs);
            else
                refCensapModelS6Charact = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCensapModelS6Charact;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull reports on the last column read, so each call must come straight after its
        // getter; getLong and getString give 0 or null for SQL NULL.
        idCharacteristic = _rs.getLong("ID_CHARACTERISTIC");
        idCharacteristicNull = _rs.wasNull();
        idModel = _rs.getLong("ID_MODEL");
        idModelNull = _rs.wasNull();
        codCheck = _rs.getString("COD_CHECK");
        codCheckNull = _rs.wasNull();
        codTypeCharac = _rs.getString("COD_TYPE_CHARAC");
        codTypeCharacNull = _rs.wasNull();
        flgCheck = _rs.getLong("FLG_CHECK");
        flgCheckNull = _rs.wasNull();
        note = _rs.getString("NOTE");
        noteNull = _rs.wasNull();
        // Read as a Timestamp and turned into a java.sql.Date with the same milliseconds, so the
        // stored time of day is kept in the field.
        Timestamp tsCreateDate = _rs.getTimestamp("CREATE_DATE");
        createDateNull = _rs.wasNull();
        createDate = (tsCreateDate != null) ? new java.sql.Date(tsCreateDate.getTime()) : null;
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Loaded values count as unmodified, so an update right after writes only the columns the
        // caller then changes.
        resetModifiedFlags();
    }

    /**
     * Returns a Vector of loaded objects in the order the query yields them; it is empty when no
     * row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_MODEL_S6_CHARACT ";
        // A null or blank _where or _sort is left out; otherwise the text is placed as written.
        // Example: _where "ID_MODEL=7" and _sort "COD_CHECK" give SELECT * FROM
        // CENSAP_MODEL_S6_CHARACT WHERE ID_MODEL=7  ORDER BY COD_CHECK.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        Vector myCensapModelS6Charactes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CensapModelS6Charact myCensapModelS6Charact = new CensapModelS6Charact();
                // Each row gets a new object, so the elements share no state, and each starts with
                // its Modified flags cleared.
                myCensapModelS6Charact.loadResultSet(ls_rs);
                myCensapModelS6Charactes.addElement(myCensapModelS6Charact);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement in finally releases it even when the query or a row load
            // throws.
            myStatement.close();
        }
        return myCensapModelS6Charactes;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_MODEL_S6_CHARACT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Unlike search, rows become objects one at a time as next is called, so the whole result
        // is never held in memory at once.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // The alias lets the count be read by name below; COUNT(*) yields one row even when
        // nothing matches, giving 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_MODEL_S6_CHARACT ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // The single row produced by COUNT(*) holds the total count.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Takes the next value of CENSAP_SEQ_MODEL_S6_CHARACT as the new idCharacteristic.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            // Each call takes a new sequence value, whether or not the object is later inserted.
            rs = st.executeQuery("SELECT CENSAP_SEQ_MODEL_S6_CHARACT.NEXTVAL FROM DUAL");
            // Setting the key through the setter marks it modified, so the next insert or update
            // includes ID_CHARACTERISTIC; with no row returned, the key stays as it was.
            if (rs.next())
                setIdCharacteristic(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Walks an open ResultSet with one row of look-ahead, building a CensapModelS6Charact for each
     * row that next returns.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while the ResultSet sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving once here places the cursor on the first row, so hasNext is known before next
            // is called; an empty result makes it false at once.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Only reads the flag and never moves the cursor, so it can be called any number of
            // times between next calls.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Past the last row this throws NoSuchElementException rather than returning null.
            if (hasNext())
            {
                CensapModelS6Charact myCensapModelS6Charact = new CensapModelS6Charact();
                myCensapModelS6Charact.loadResultSet(rs);
                // The cursor moves only after the current row is loaded, so that row's values are
                // read before the next row replaces them.
                ne = rs.next();
                return myCensapModelS6Charact;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement that searchIterator created, which JDBC requires to close its
            // ResultSet as well; the ResultSet is then closed directly too.
            rs.getStatement().close();
            rs.close();
        }
    }
}
