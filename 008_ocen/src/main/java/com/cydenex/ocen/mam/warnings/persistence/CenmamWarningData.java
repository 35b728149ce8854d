/*
 * Maps one row of the CENMAM_WARNING_DATA table to an object and runs the JDBC statements that
 * create, read, change and remove such rows. Each column is held as a value plus a null flag and a
 * modified flag. Setters raise these flags; loadResultSet and successful writes clear the modified
 * flags; insert and update build their column lists only from modified fields. OPTIMIST_LOCK acts
 * as a row version: inserts write 1, while update and delete match on the loaded value and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers search, count and aggregate
 * rows by caller-supplied WHERE text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.warnings.persistence;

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

public class CenmamWarningData{
    /**
     * Fixed statements: the full insert binds all eight columns in declaration order, while delete
     * and read match on the key, and delete also on the version.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WARNING_DATA(ID_WARNING_DATA,ID_WARNING_ALARM,ID_DATA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WARNING_DATA WHERE ID_WARNING_DATA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_WARNING_DATA WHERE ID_WARNING_DATA=?";

    /**
     * Every column is kept as three fields. The value comes first. A Null flag starts true and
     * tells whether the column is SQL NULL. A Modified flag starts false and tells insert and
     * update whether to write the column. Numeric values hold 0 while null.
     */
    private long idWarningData;
    private boolean idWarningDataNull = true;
    private boolean idWarningDataModified = false;
    private long idWarningAlarm;
    private boolean idWarningAlarmNull = true;
    private boolean idWarningAlarmModified = false;
    private String idData;
    private boolean idDataNull = true;
    private boolean idDataModified = false;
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

    public long getIdWarningData () {
        return idWarningData;
    }
    /**
     * Stores the value and marks it as non-null and modified, so the next insert or update
     * includes ID_WARNING_DATA.
     */
    public void setIdWarningData (long _idWarningData) {
        idWarningData = _idWarningData;
        idWarningDataModified = true;
        idWarningDataNull = false;
    }
    /**
     * Clears to 0 and marks the column null but still modified, so a later insert or update writes
     * SQL NULL rather than skipping the column.
     */
    public void setNullIdWarningData () {
        idWarningData = 0;
        idWarningDataModified = true;
        idWarningDataNull = true;
    }
    /**
     * Sums the column over rows matching the WHERE text; see sumByCriteria for what happens when
     * nothing matches.
     */
    public static double sumIdWarningData (Connection _connection, String _where)throws SQLException {
        return sumByCriteria (_connection, _where, "ID_WARNING_DATA");
    }
    public boolean isNullIdWarningData () {
        return idWarningDataNull;
    }
    public long getIdWarningAlarm () {
        return idWarningAlarm;
    }
    public void setIdWarningAlarm (long _idWarningAlarm) {
        idWarningAlarm = _idWarningAlarm;
        idWarningAlarmModified = true;
        idWarningAlarmNull = false;
    }
    public void setNullIdWarningAlarm () {
        idWarningAlarm = 0;
        idWarningAlarmModified = true;
        idWarningAlarmNull = true;
    }
    public static double sumIdWarningAlarm (Connection _connection, String _where)throws SQLException {
        return sumByCriteria (_connection, _where, "ID_WARNING_ALARM");
    }
    public boolean isNullIdWarningAlarm () {
        return idWarningAlarmNull;
    }
    /**
     * Returns an empty string both for a Java null and for the literal text "null"; use
     * isNullIdData to tell a real SQL NULL apart.
     */
    public String getIdData () {
        if (idData==null) return "";
        if (idData.equals ("null")) return "";
        return idData;
    }
    /**
     * The null flag follows the argument, so passing null here has the same effect as
     * setNullIdData.
     */
    public void setIdData (String _idData) {
        idData = _idData;
        idDataModified = true;
        idDataNull = (idData == null);
    }
    public void setNullIdData () {
        idData = null;
        idDataModified = true;
        idDataNull = true;
    }
    public boolean isNullIdData () {
        return idDataNull;
    }
    public Date getCreateDate () {
        return createDate;
    }
    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
     * argument itself, while the Extended setter below keeps the argument unchanged; in both, a
     * null result marks the column null.
     */
    public void setCreateDate (Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime (_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Keeps the argument as given, including any time part; insert and update later bind it as a
     * Timestamp built from its milliseconds.
     */
    public void setCreateDateExtended (Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate () {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate () {
        return createDateNull;
    }
    public Date getUpdateDate () {
        return updateDate;
    }
    /**
     * Like setCreateDate, the value passes through simpleDateWithoutTime; setUpdateDateExtended
     * stores it as given.
     */
    public void setUpdateDate (Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setUpdateDateExtended (Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate () {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate () {
        return updateDateNull;
    }
    /**
     * Same rule as getIdData: null and the text "null" both come back as an empty string.
     */
    public String getUpdateProgram () {
        if (updateProgram==null) return "";
        if (updateProgram.equals ("null")) return "";
        return updateProgram;
    }
    public void setUpdateProgram (String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram () {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram () {
        return updateProgramNull;
    }
    public String getUpdateUser () {
        if (updateUser==null) return "";
        if (updateUser.equals ("null")) return "";
        return updateUser;
    }
    public void setUpdateUser (String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser () {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser () {
        return updateUserNull;
    }
    public long getOptimistLock () {
        return optimistLock;
    }
    /**
     * Insert, insertAll and a successful update all set this field. Update and delete compare the
     * stored row's OPTIMIST_LOCK against it.
     */
    public void setOptimistLock (long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Only marks the field; insert always writes 1 and update writes its own next value, so
     * neither sends this null.
     */
    public void setNullOptimistLock () {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock (Connection _connection, String _where)throws SQLException {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock () {
        return optimistLockNull;
    }
    /**
     * Builds the copy through the public setters, so every modified flag in it ends up true and an
     * insert of the copy writes all eight columns. Strings go through the getters, so a stored
     * "null" text becomes an empty string. Dates go through setCreateDate and setUpdateDate rather
     * than the Extended setters.
     */
    public CenmamWarningData copy () {
        CenmamWarningData newObj = new CenmamWarningData ();
        if (idWarningDataNull) {
            newObj.setNullIdWarningData ();
        } else {
            newObj.setIdWarningData (getIdWarningData ());
        }
        if (idWarningAlarmNull) {
            newObj.setNullIdWarningAlarm ();
        } else {
            newObj.setIdWarningAlarm (getIdWarningAlarm ());
        }
        if (idDataNull) {
            newObj.setNullIdData ();
        } else {
            newObj.setIdData (getIdData ());
        }
        if (createDateNull) {
            newObj.setNullCreateDate ();
        } else {
            newObj.setCreateDate (getCreateDate ());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate ();
        } else {
            newObj.setUpdateDate (getUpdateDate ());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram ();
        } else {
            newObj.setUpdateProgram (getUpdateProgram ());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser ();
        } else {
            newObj.setUpdateUser (getUpdateUser ());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock ();
        } else {
            newObj.setOptimistLock (getOptimistLock ());
        }
        return newObj;
    }
    /**
     * Called after loadResultSet and after a successful insert, insertAll or update, so later
     * writes send only what changes afterwards.
     */
    protected void resetModifiedFlags () {
        idWarningDataModified = false;
        idWarningAlarmModified = false;
        idDataModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }
    /**
     * Called after delete: the values remain in the object, and a following insert would write
     * every column.
     */
    protected void setModifiedFlags () {
        idWarningDataModified = true;
        idWarningAlarmModified = true;
        idDataModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }
    /**
     * Writes only the modified columns, plus OPTIMIST_LOCK, which is always sent as 1; omitted
     * columns take whatever the table supplies. The column list and the parameter binding below
     * walk the fields in the same order, so both must change together. Example: with only the key
     * and ID_DATA modified, the statement is INSERT INTO CENMAM_WARNING_DATA(
     * "ID_WARNING_DATA","ID_DATA","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert (Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer (122);
        StringBuffer strValues = new StringBuffer (24);
        // Holds a space before the first column and a comma after it, so the lists never carry a
        // trailing separator to trim.
        char cFirstTime=' ';
        if ( idWarningDataModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("ID_WARNING_DATA"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( idWarningAlarmModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("ID_WARNING_ALARM"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( idDataModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("ID_DATA"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( createDateModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("CREATE_DATE"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( updateDateModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("UPDATE_DATE"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( updateProgramModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        if ( updateUserModified ) {
            strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("UPDATE_USER"); strColumns.append ('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime=',';
        }
        // The version column is appended unconditionally, which also guarantees that neither list
        // is empty.
        strColumns.append(cFirstTime); strColumns.append ('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append ('\"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime=',';
        // The sizes given to StringBuffer are only starting capacities; the buffers grow as
        // needed.
        StringBuffer strSentence = new StringBuffer (43 + strColumns.length () + strValues.length ());
        strSentence.append("INSERT INTO CENMAM_WARNING_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter position; it advances only for the columns that were appended, keeping each ?
        // paired with its value.
        int iIndex=1;
        try {
            ps = _connection.prepareStatement (strSentence.toString ());
            if ( idWarningDataModified ) {
                if ( idWarningDataNull )  {
                    ps.setNull (iIndex, Types.NUMERIC);
                } else {
                    ps.setLong (iIndex, idWarningData);
                }
                iIndex++;
            }
            if ( idWarningAlarmModified ) {
                if ( idWarningAlarmNull )  {
                    ps.setNull (iIndex, Types.NUMERIC);
                } else {
                    ps.setLong (iIndex, idWarningAlarm);
                }
                iIndex++;
            }
            if ( idDataModified ) {
                if ( idDataNull )  {
                    ps.setNull (iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString (iIndex, idData);
                }
                iIndex++;
            }
            if ( createDateModified ) {
                if ( createDateNull )  {
                    ps.setNull (iIndex, Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its milliseconds, so any time
                    // part held in the field reaches the database.
                    ps.setTimestamp (iIndex, new java.sql.Timestamp (createDate.getTime ()));
                }
                iIndex++;
            }
            if ( updateDateModified ) {
                if ( updateDateNull )  {
                    ps.setNull (iIndex, Types.DATE);
                } else {
                    ps.setTimestamp (iIndex, new java.sql.Timestamp (updateDate.getTime ()));
                }
                iIndex++;
            }
            if ( updateProgramModified ) {
                if ( updateProgramNull )  {
                    ps.setNull (iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString (iIndex, updateProgram);
                }
                iIndex++;
            }
            if ( updateUserModified ) {
                if ( updateUserNull )  {
                    ps.setNull (iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString (iIndex, updateUser);
                }
                iIndex++;
            }
            // Matches the last ? appended above. The field is set to 1 before the statement runs.
            ps.setLong (iIndex, 1);
            setOptimistLock (1);
            ps.executeUpdate ();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only if executeUpdate did not throw. On failure the modified flags stay set, the
        // lock field already holds 1, and the exception propagates. The method never returns
        // false.
        resetModifiedFlags ();
        return true;
    }
    /**
     * Writes all eight columns through SQL_INSERT_ALL regardless of the modified flags, binding
     * null-flagged fields as SQL NULL; the version is again 1.
     */
    public boolean insertAll (Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement (SQL_INSERT_ALL);
            if ( idWarningDataNull )  {
                ps.setNull (iIndex, Types.NUMERIC);
            } else {
                ps.setLong (iIndex, idWarningData);
            }
            iIndex++;
            if ( idWarningAlarmNull )  {
                ps.setNull (iIndex, Types.NUMERIC);
            } else {
                ps.setLong (iIndex, idWarningAlarm);
            }
            iIndex++;
            if ( idDataNull )  {
                ps.setNull (iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString (iIndex, idData);
            }
            iIndex++;
            if ( createDateNull )  {
                ps.setNull (iIndex, Types.DATE);
            } else {
                ps.setTimestamp (iIndex, new java.sql.Timestamp (createDate.getTime ()));
            }
            iIndex++;
            if ( updateDateNull )  {
                ps.setNull (iIndex, Types.DATE);
            } else {
                ps.setTimestamp (iIndex, new java.sql.Timestamp (updateDate.getTime ()));
            }
            iIndex++;
            if ( updateProgramNull )  {
                ps.setNull (iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString (iIndex, updateProgram);
            }
            iIndex++;
            if ( updateUserNull )  {
                ps.setNull (iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString (iIndex, updateUser);
            }
            iIndex++;
            ps.setLong (iIndex, 1);
            setOptimistLock (1);
            ps.executeUpdate ();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags ();
        return true;
    }
    /**
     * Sets only the modified columns and advances the version, matching the row by its key and by
     * the version read earlier. If no data column is modified, nothing runs and true is returned;
     * a modified OPTIMIST_LOCK alone does not trigger a write. When no row matches,
     * GcgcCorruptedRegisterException is thrown and the object's version and flags are left as they
     * were.
     */
    public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer (138);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ( idWarningDataModified ) {
            strSet.append(cFirstTime); strSet.append("ID_WARNING_DATA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( idWarningAlarmModified ) {
            strSet.append(cFirstTime); strSet.append("ID_WARNING_ALARM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( idDataModified ) {
            strSet.append(cFirstTime); strSet.append("ID_DATA"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( createDateModified ) {
            strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateDateModified ) {
            strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateProgramModified ) {
            strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateUserModified ) {
            strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version is always in the SET list after the data columns, so its parameter follows
        // theirs.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer (75 + strSet.length ());
            strSentence.append("UPDATE CENMAM_WARNING_DATA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_WARNING_DATA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex=1;
            try {
                psUpdate = _connection.prepareStatement (strSentence.toString ());
                if ( idWarningDataModified ) {
                    if ( idWarningDataNull )  {
                        psUpdate.setNull (iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong (iIndex, idWarningData);
                    }
                    iIndex++;
                }
                if ( idWarningAlarmModified ) {
                    if ( idWarningAlarmNull )  {
                        psUpdate.setNull (iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong (iIndex, idWarningAlarm);
                    }
                    iIndex++;
                }
                if ( idDataModified ) {
                    if ( idDataNull )  {
                        psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString (iIndex, idData);
                    }
                    iIndex++;
                }
                if ( createDateModified ) {
                    if ( createDateNull )  {
                        psUpdate.setNull (iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (createDate.getTime ()));
                    }
                    iIndex++;
                }
                if ( updateDateModified ) {
                    if ( updateDateNull )  {
                        psUpdate.setNull (iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp (iIndex, new java.sql.Timestamp (updateDate.getTime ()));
                    }
                    iIndex++;
                }
                if ( updateProgramModified ) {
                    if ( updateProgramNull )  {
                        psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString (iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if ( updateUserModified ) {
                    if ( updateUserNull )  {
                        psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString (iIndex, updateUser);
                    }
                    iIndex++;
                }
                // The version cycles from 1 to 99: for example 5 becomes 6, while 99 or more
                // becomes 1.
                if ( optimistLock<99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock=1;
                }
                psUpdate.setLong (iIndex, lNextOptimistLock);
                iIndex ++;
                // The WHERE clause binds the current key field and the version this object last
                // saw. If ID_WARNING_DATA itself was modified, the key bound is the new value.
                psUpdate.setLong (iIndex, idWarningData);
                iIndex++;
                psUpdate.setLong (iIndex, optimistLock);
                // Zero rows means the key is absent or another writer changed the version since
                // this object read it.
                if (psUpdate.executeUpdate () == 0) {
                    throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAM_WARNING_DATA");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The object takes the new version only after the row was updated, so it can be
            // updated again without rereading.
            setOptimistLock (lNextOptimistLock);
            resetModifiedFlags ();
        }
        return true;
    }
    /**
     * Removes the row only if its key and version still match the object; zero rows affected
     * raises GcgcCorruptedRegisterException.
     */
    public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex=1;
        try {
            ps = _connection.prepareStatement (SQL_DELETE);
            ps.setLong (iIndex, idWarningData);
            iIndex ++;
            ps.setLong (iIndex, optimistLock);
            if (ps.executeUpdate () == 0) {
                throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAM_WARNING_DATA");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // After deletion every column is marked modified so the object could be inserted again in
        // full.
        setModifiedFlags ();
        return true;
    }
    /**
     * Loads the row with the given key, or returns null if there is none; the returned object has
     * all modified flags cleared.
     */
    public static CenmamWarningData read (Connection _connection, long _idWarningData) throws SQLException {
        CenmamWarningData refCenmamWarningData = new CenmamWarningData ();
        PreparedStatement ps = null;
        int iIndex=1;
        ps = _connection.prepareStatement (SQL_READ);
        ps.setLong (iIndex, _idWarningData);
        iIndex ++;
        ResultSet rs = ps.executeQuery ();
        if (rs.next ()) {
            refCenmamWarningData.loadResultSet (rs);
        } else {
            refCenmamWarningData = null;
        }
        ps.close ();
        return refCenmamWarningData;
    }
    /**
     * Fills every field from the current row and clears the modified flags; the caller must
     * already have positioned the cursor with next(). Each null flag comes from wasNull, which
     * reports on the get call made just before it.
     */
    public void loadResultSet (ResultSet _rs) throws SQLException  {
        idWarningData = _rs.getLong ("ID_WARNING_DATA");
        idWarningDataNull = _rs.wasNull();
        idWarningAlarm = _rs.getLong ("ID_WARNING_ALARM");
        idWarningAlarmNull = _rs.wasNull();
        idData = _rs.getString ("ID_DATA");
        idDataNull = _rs.wasNull();
        // When the first getDate returns a value, getDate runs again inside the branch, and the
        // following wasNull reports on that second call. When the first returns null, there is no
        // second call and wasNull is true. The value is copied into a new java.sql.Date.
        if (_rs.getDate ("CREATE_DATE") != null) {
            createDate = new Date (_rs.getDate ("CREATE_DATE").getTime ());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate ("UPDATE_DATE") != null) {
            updateDate = new Date (_rs.getDate ("UPDATE_DATE").getTime ());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString ("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString ("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong ("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags ();
    }
    /**
     * Runs SELECT * with the given WHERE and ORDER BY text inserted as written; a null or blank
     * argument omits its clause. Returns a Vector with one loaded object per row in result order,
     * empty when nothing matches.
     */
    public static Vector search (Connection _connection, String  _where, String _sort) throws SQLException  {
        String query = "SELECT * FROM CENMAM_WARNING_DATA ";
        if (_where!=null && _where.trim ().length () >0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim ().length () >0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        Vector myCenmamWarningDataes = new Vector ();
        while (ls_rs.next ()) {
            CenmamWarningData myCenmamWarningData = new CenmamWarningData ();
            myCenmamWarningData.loadResultSet (ls_rs);
            myCenmamWarningDataes.addElement (myCenmamWarningData);
        }
        ls_rs.close ();
        myStatement.close ();
        return myCenmamWarningDataes;
    }
    /**
     * Same query as search, but rows are loaded one at a time through SQLIterator. The statement
     * stays open, so the caller must call close on the iterator to release both the result set and
     * the statement.
     */
    public static ISQLIterator searchIterator (Connection _connection, String  _where, String _sort) throws SQLException  {
        String query = "SELECT * FROM CENMAM_WARNING_DATA ";
        if (_where!=null && _where.trim ().length () >0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort!=null && _sort.trim ().length () >0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        ISQLIterator itCenmamWarningDataes = new SQLIterator (ls_rs);
        return itCenmamWarningDataes;
    }
    /**
     * COUNT(*) always yields one row, so a single next() call reaches it; 0 is returned when
     * nothing matches.
     */
    public static long countByCriteria (Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WARNING_DATA ";
        if (_where!=null && _where.trim ().length () >0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        ls_rs.next ();
        long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");
        ls_rs.close ();
        myStatement.close ();
        return ll_recordCount;
    }
    /**
     * Sums the named column over matching rows. When no row matches, SUM yields SQL NULL and
     * getDouble returns 0, so an empty match and a real total of zero look alike.
     */
    private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WARNING_DATA ";
        if (_where!=null && _where.trim ().length () >0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        ls_rs.next ();
        double ld_sumatory = ls_rs.getDouble ("SUMATORY");
        ls_rs.close ();
        myStatement.close ();
        return ld_sumatory;
    }
    /**
     * Applies an aggregate such as MAX or MIN to the named column. Numeric results arrive as
     * BigDecimal and become Double, and Timestamp results become java.sql.Date, the Date imported
     * here. Other types pass through unchanged, and null is returned if there is no row or the
     * aggregate is NULL.
     */
    private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WARNING_DATA ";
        if (_where!=null && _where.trim ().length () >0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement ();
        ResultSet ls_rs = myStatement.executeQuery (query);
        Object obj_result = null;
        if (ls_rs.next ()) {
            obj_result = ls_rs.getObject ("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double (((java.math.BigDecimal) obj_result).doubleValue ());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date (((java.sql.Timestamp) obj_result).getTime ());
            }
        }
        ls_rs.close ();
        myStatement.close ();
        return obj_result;
    }
    public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria (_connection, _where, _columnName, "MAX");
    }
    public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria (_connection, _where, _columnName, "MIN");
    }
    /**
     * Fetches the next value of sequence CENMAM_SEQ_WARNING_DATA through the DUAL table and stores
     * it with setIdWarningData, which marks the key modified for the next insert. If the query
     * returns no row, the key stays unchanged.
     */
    public void newId (Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement ();
            rs=st.executeQuery ("SELECT CENMAM_SEQ_WARNING_DATA.NEXTVAL FROM DUAL");
            if (rs.next ()) {
                setIdWarningData (rs.getLong (1));
            }
            rs.close ();
        } finally {
            if (st != null) st.close ();
        }
    }

    /**
     * Borrows a connection from the shared isf.db.Pool for the sequence read and hands it back in
     * the finally block, even when the query fails.
     */
    public void newId () throws SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance ();
        Connection conn = null;
        try {
            conn = refPool.getConnection ();
            newId (conn);
        } finally {
            if (conn!=null) refPool.freeConnection (conn);
        }
    }

    /**
     * Iterates over a live result set by reading one row ahead. The constructor moves to the first
     * row, ne records whether a current row exists, and next loads that row before advancing.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;
        public SQLIterator (java.sql.ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next ();
        }
        public boolean hasNext () throws java.sql.SQLException {
            return ne;
        }
        /**
         * Throws NoSuchElementException once the rows are exhausted. An SQLException from
         * advancing propagates after the row was loaded but before it is returned.
         */
        public Object next () throws java.sql.SQLException {
            if (hasNext ()) {
                CenmamWarningData myCenmamWarningData = new CenmamWarningData ();
                myCenmamWarningData.loadResultSet (rs);
                ne = rs.next ();
                return myCenmamWarningData;
            } else {
                throw new java.util.NoSuchElementException ();
            }
        }
        /**
         * Closes the result set and then the statement that produced it, which searchIterator
         * leaves open. The statement is fetched first because it is obtained from the result set.
         */
        public void close () throws java.sql.SQLException {
            java.sql.Statement st = rs.getStatement ();
            rs.close ();
            if (st != null) st.close ();
        }
    }
}
