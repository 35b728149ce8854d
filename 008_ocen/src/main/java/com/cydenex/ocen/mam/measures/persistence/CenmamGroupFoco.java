/*
 * Maps one row of table CENMAM_GROUP_FOCO to an object and does that row's create, read, update
 * and delete over a JDBC connection the caller supplies. Each column has a value, a null flag and
 * a modified flag. Setters raise the modified flag, and insert and update build their column lists
 * from those flags, then clear them once the statement succeeds. OPTIMIST_LOCK works as a version
 * counter: inserts start it at 1, update and delete match the row only if the stored counter
 * equals the in-memory one, and update advances it. Static helpers run counts, sums, minimums,
 * maximums and full searches from caller-written WHERE and ORDER BY text, and load each row
 * through loadResultSet, so loaded objects start with no pending changes.
 */
package com.cydenex.ocen.mam.measures.persistence;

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

public class CenmamGroupFoco {

    /**
     * Fixed nine-column statement used by insertAll; insertAll binds its parameters in this
     * placeholder order, so the column list here and the binding code there must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_GROUP_FOCO(ID_GROUP_FOCO,ID_SECUENCIAL_GROUP,ID_SECUENCIAL_FOCO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DESCRIPTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version counter match; a zero row count in delete
     * means the row is gone or another writer has advanced OPTIMIST_LOCK.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_GROUP_FOCO WHERE ID_GROUP_FOCO=? AND OPTIMIST_LOCK=?";
    /**
     * Key lookup used by read; because of SELECT *, loadResultSet fetches columns by name, so the
     * column order in the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_GROUP_FOCO WHERE ID_GROUP_FOCO=?";
    
    /**
     * Each column below has three fields: the value, a Null flag that starts true so an unset
     * object reads as all-null, and a Modified flag that starts false and tells insert and update
     * whether to write that column. For the long columns the value stays 0 while null, so callers
     * must check the isNull method rather than test for 0.
     */
    private long idGroupFoco;
    private boolean idGroupFocoNull = true;
    private boolean idGroupFocoModified = false;
    private long idSecuencialGroup;
    private boolean idSecuencialGroupNull = true;
    private boolean idSecuencialGroupModified = false;
    private long idSecuencialFoco;
    private boolean idSecuencialFocoNull = true;
    private boolean idSecuencialFocoModified = false;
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
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

    public long getIdGroupFoco() {
        return idGroupFoco;
    }

    /**
     * Any value, even 0, clears the null flag and marks the column for the next insert or update.
     */
    public void setIdGroupFoco(long _idGroupFoco) {
        idGroupFoco = _idGroupFoco;
        idGroupFocoModified = true;
        idGroupFocoNull = false;
    }

    /**
     * Keeps 0 in the field but marks the column modified with the null flag set, so the next write
     * sends SQL NULL rather than 0.
     */
    public void setNullIdGroupFoco() {
        idGroupFoco = (long) 0;
        idGroupFocoModified = true;
        idGroupFocoNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column name; see there for how the where text and an
     * empty match are handled.
     */
    public static double sumIdGroupFoco(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_GROUP_FOCO");
    }

    public boolean isNullIdGroupFoco() {
        return idGroupFocoNull;
    }

    public long getIdSecuencialGroup() {
        return idSecuencialGroup;
    }

    public void setIdSecuencialGroup(long _idSecuencialGroup) {
        idSecuencialGroup = _idSecuencialGroup;
        idSecuencialGroupModified = true;
        idSecuencialGroupNull = false;
    }

    public void setNullIdSecuencialGroup() {
        idSecuencialGroup = (long) 0;
        idSecuencialGroupModified = true;
        idSecuencialGroupNull = true;
    }

    public static double sumIdSecuencialGroup(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_GROUP");
    }

    public boolean isNullIdSecuencialGroup() {
        return idSecuencialGroupNull;
    }

    public long getIdSecuencialFoco() {
        return idSecuencialFoco;
    }

    public void setIdSecuencialFoco(long _idSecuencialFoco) {
        idSecuencialFoco = _idSecuencialFoco;
        idSecuencialFocoModified = true;
        idSecuencialFocoNull = false;
    }

    public void setNullIdSecuencialFoco() {
        idSecuencialFoco = (long) 0;
        idSecuencialFocoModified = true;
        idSecuencialFocoNull = true;
    }

    public static double sumIdSecuencialFoco(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_FOCO");
    }

    public boolean isNullIdSecuencialFoco() {
        return idSecuencialFocoNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Unlike the long setters, passing null here has the same effect as setNullCreateDate, because
     * the null flag is taken from the argument.
     */
    public void setCreateDate(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Same effect as setCreateDate; both store the date exactly as given.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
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
     * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
     * null flag comes from that result; setUpdateDateExtended keeps the value exactly as given.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Stores the date unchanged, so any time part reaches the database through the Timestamp bound
     * in insert or update.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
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
     * Returns an empty string both when the field is null and when it holds the literal text
     * "null", so the result is never null; isNullUpdateUser is the way to detect a real SQL NULL.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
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
     * Same null and "null" handling as getUpdateUser.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Version counter read from the row; update and delete send this value in their WHERE clause,
     * so it must be the value last read or written for this row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Marks the column modified, but insert and update add OPTIMIST_LOCK themselves whatever this
     * flag says.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = (long) 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same null and "null" handling as getUpdateUser.
     */
    public String getDescription() {
        if (description == null) {
            return "";
        } else if (description.equals("null")) {
            return "";
        } else {
            return description;
        }
    }

    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = description == null;
    }

    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription() {
        return descriptionNull;
    }

    /**
     * Builds a new object column by column through the public setters, so every column of the copy
     * is marked modified, null or not. A later insert of the copy therefore lists all nine
     * columns.
     */
    public CenmamGroupFoco copy() {
    	CenmamGroupFoco newObj = new CenmamGroupFoco();
        
        if( idGroupFocoNull )
            newObj.setNullIdGroupFoco();
        else
            newObj.setIdGroupFoco(getIdGroupFoco());
        if( idSecuencialGroupNull )
            newObj.setNullIdSecuencialGroup();
        else
            newObj.setIdSecuencialGroup(getIdSecuencialGroup());
        if( idSecuencialFocoNull )
            newObj.setNullIdSecuencialFoco();
        else
            newObj.setIdSecuencialFoco(getIdSecuencialFoco());
        if( createDateNull )
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if( updateDateNull )
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if( updateUserNull )
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if( updateProgramNull )
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if( optimistLockNull )
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if( descriptionNull )
            newObj.setNullDescription();
        else
            newObj.setDescription(getDescription());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update, and after loadResultSet, so the
     * object counts as matching the database row and an update with no setter calls in between
     * writes nothing.
     */
    protected void resetModifiedFlags() {
        idGroupFocoModified = false;
        idSecuencialGroupModified = false;
        idSecuencialFocoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        descriptionModified = false;
    }

    /**
     * Called after delete so that every column counts as pending; a later insert on the same
     * object then writes all columns again.
     */
    protected void setModifiedFlags() {
        idGroupFocoModified = true;
        idSecuencialGroupModified = true;
        idSecuencialFocoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        descriptionModified = true;
    }


    /**
     * Writes only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1. Columns never set are left out of the statement, so the database applies its
     * own defaults to them. Returns true whenever no exception is thrown.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(148);
        StringBuffer strValues = new StringBuffer(27);
        // Separator written before each column: a space the first time, then a comma, so no
        // trailing comma has to be trimmed.
        char cFirstTime = ' ';
                // Actualizar fecha de sistema
                if (!createDateModified) {
                    // Filled from the clock only when the caller has not touched the create date;
                    // an explicit setNullCreateDate also counts as touched, so the column is then
                    // inserted as NULL.
                    setCreateDate(new Date(System.currentTimeMillis()));
                }
                // The order of these blocks fixes the placeholder order, and the binding blocks
                // after prepareStatement must follow it. Example: with only ID_GROUP_FOCO set, the
                // column list becomes ' "ID_GROUP_FOCO","CREATE_DATE","OPTIMIST_LOCK"' and the
                // values ' ?,?,?'.
                if (idGroupFocoModified) {
                    strColumns.append(cFirstTime);
                    // Double quotes make these quoted SQL identifiers, so each name must match the
                    // stored case of the table's column exactly.
                    strColumns.append('"').append("ID_GROUP_FOCO").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (idSecuencialGroupModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("ID_SECUENCIAL_GROUP").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (idSecuencialFocoModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("ID_SECUENCIAL_FOCO").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (createDateModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("CREATE_DATE").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (updateDateModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("UPDATE_DATE").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (updateUserModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("UPDATE_USER").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (updateProgramModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("UPDATE_PROGRAM").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                if (descriptionModified) {
                    strColumns.append(cFirstTime);
                    strColumns.append('"').append("DESCRIPTION").append('"');
                    strValues.append(cFirstTime);
                    strValues.append('?');
                    cFirstTime = ',';
                }
                // OPTIMIST_LOCK is appended outside any flag check, so the column list is never
                // empty and every inserted row gets a version.
                strColumns.append(cFirstTime);
                strColumns.append('"').append("OPTIMIST_LOCK").append('"');
                strValues.append(cFirstTime);
                strValues.append('?');
                cFirstTime = ',';
                // 41 leaves room for the fixed INSERT text around the two lists; StringBuffer
                // grows if the estimate is short, so the number only affects allocation.
                StringBuffer strSentence = new StringBuffer(41
                        + strColumns.length() + strValues.length());
                strSentence.append("INSERT INTO CENMAM_GROUP_FOCO(")
                        .append(strColumns).append(") VALUES (")
                        .append(strValues).append(")");
                PreparedStatement ps = null;
                // JDBC parameter positions start at 1; iIndex moves forward once per bound column,
                // which keeps it aligned with the '?' list built above.
                int iIndex = 1;
                try {
                    ps = _connection.prepareStatement(strSentence.toString());
                if (idGroupFocoModified) {
                    if( idGroupFocoNull ) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idGroupFoco);
                    }
                    iIndex++;
                }
                if (idSecuencialGroupModified) {
                    if( idSecuencialGroupNull ) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idSecuencialGroup);
                    }
                    iIndex++;
                }
                if (idSecuencialFocoModified) {
                    if( idSecuencialFocoNull ) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idSecuencialFoco);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if( createDateNull ) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        // Dates are bound as Timestamp, which carries the time of day, while the
                        // null case uses Types.DATE.
                        ps.setTimestamp(iIndex,
                                new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if( updateDateNull ) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex,
                                new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if( updateUserNull ) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if( updateProgramNull ) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (descriptionModified) {
                    if( descriptionNull ) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, description);
                    }
                    iIndex++;
                }
                // The last placeholder is always OPTIMIST_LOCK; binding 1 and setting the field to
                // 1 keeps the object's counter equal to the stored one, so the first update can
                // match it.
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
                ps.executeUpdate();
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
            resetModifiedFlags();
            return true;
     } 

    /**
     * Writes all nine columns in SQL_INSERT_ALL order whatever the modified flags say, sending SQL
     * NULL wherever a null flag is set. Unlike insert, it does not take CREATE_DATE from the
     * clock, so an unset create date is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if( idGroupFocoNull ) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idGroupFoco);
            }
            iIndex++;
            if( idSecuencialGroupNull ) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSecuencialGroup);
            }
            iIndex++;
            if( idSecuencialFocoNull ) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSecuencialFoco);
            }
            iIndex++;
            if( createDateNull ) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if( updateDateNull ) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if( updateUserNull ) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if( updateProgramNull ) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if( descriptionNull ) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;
            // Whatever optimistLock held before, the row starts at version 1 and the field is set
            // to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sets only the modified columns and advances the version counter, matching the row by
     * ID_GROUP_FOCO and the current counter. If no data column is modified, nothing is sent, the
     * counter stays the same and the method still returns true. Throws
     * GcgcCorruptedRegisterException when no row matched, which means the key is absent or the
     * stored counter no longer equals this object's.
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(166);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 so the wrap case below needs no else branch: a counter of 99 or more becomes
        // 1.
        long lNextOptimistLock = 1;
        if( idGroupFocoModified ) {
            strSet.append(cFirstTime).append("ID_GROUP_FOCO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( idSecuencialGroupModified ) {
            strSet.append(cFirstTime).append("ID_SECUENCIAL_GROUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( idSecuencialFocoModified ) {
            strSet.append(cFirstTime).append("ID_SECUENCIAL_FOCO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( createDateModified ) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateDateModified ) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateUserModified ) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateProgramModified ) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( descriptionModified ) {
            strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Appended after the flagged columns but used only when hasColumnToUpdate is true; a
        // changed OPTIMIST_LOCK on its own does not trigger an update.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            // 71 covers the fixed UPDATE and WHERE text around the SET list; it only sizes the
            // buffer.
            StringBuffer strSentence = new StringBuffer(71 + strSet.length());
            strSentence.append("UPDATE CENMAM_GROUP_FOCO SET ").append(strSet).append(" WHERE ID_GROUP_FOCO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idGroupFocoModified) {
                    if( idGroupFocoNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idGroupFoco);
                    }
                    iIndex++;
                }
                if (idSecuencialGroupModified) {
                    if( idSecuencialGroupNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSecuencialGroup);
                    }
                    iIndex++;
                }
                if (idSecuencialFocoModified) {
                    if( idSecuencialFocoNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSecuencialFoco);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if( createDateNull ) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if( updateDateNull ) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if( updateUserNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if( updateProgramNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (descriptionModified) {
                    if( descriptionNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex++;
                }
                // The lock counter cycles through 1..99
                if( optimistLock < 99 ) {
                    // Worked values: a counter of 5 writes 6 and 98 writes 99, while 99 leaves
                    // lNextOptimistLock at 1, so the stored counter wraps back to 1.
                    lNextOptimistLock = optimistLock + 1;
                }
                // After the SET columns come three more parameters: the new counter for SET
                // OPTIMIST_LOCK, then the key and the old counter for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idGroupFoco);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // executeUpdate returns the number of matched rows; zero means the version check
                // failed, and the exception leaves the object unchanged, with its old counter and
                // its modified flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENMAM_GROUP_FOCO");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The counter and the flags change only after a successful statement, so the object's
            // counter now matches the stored one for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }


    /**
     * Removes the row only when both the key and the counter match, and throws
     * GcgcCorruptedRegisterException when nothing was deleted. The in-memory values are kept after
     * a delete.
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idGroupFoco);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAM_GROUP_FOCO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column pending so this object can be inserted again as a whole; the counter
        // field keeps its old value, but insert writes 1 anyway.
        setModifiedFlags();
        return true;
    }

 
    /**
     * Returns a fully loaded object with no pending changes, or null when no row has the given
     * key.
     */
    public static CenmamGroupFoco read(Connection _connection, long _idGroupFoco) throws SQLException {
        CenmamGroupFoco refCenmamGroupFoco = new CenmamGroupFoco();
        PreparedStatement ps = null;
        int iIndex = 1;
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idGroupFoco);
            iIndex++;
            // Only the first row is loaded; ID_GROUP_FOCO is matched by equality, so at most one
            // row is expected.
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                refCenmamGroupFoco.loadResultSet(rs);
            } else {
                refCenmamGroupFoco = null;
            }
            ps.close();
            return refCenmamGroupFoco;
    }

 
    /**
     * Fills every field from the current row of the result set and clears the modified flags, so
     * the object counts as matching that row. The caller must already have placed the result set
     * on a row with next.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idGroupFoco = _rs.getLong("ID_GROUP_FOCO");
        // wasNull refers to the last column read, so each check must come right after its getter;
        // a NULL number reads as 0 and can be told apart only through this flag.
        idGroupFocoNull = _rs.wasNull();
        idSecuencialGroup = _rs.getLong("ID_SECUENCIAL_GROUP");
        idSecuencialGroupNull = _rs.wasNull();
        idSecuencialFoco = _rs.getLong("ID_SECUENCIAL_FOCO");
        idSecuencialFocoNull = _rs.wasNull();
        // The column is read twice and the value is copied into a new Date; wasNull then reflects
        // the second read when a value exists, or the first when it does not, so the null flag
        // follows the column either way.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The counter loaded here is the value that update and delete put in their WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        resetModifiedFlags();
    }

  
    /**
     * Runs SELECT * with the where and sort text inserted verbatim after WHERE and ORDER BY; each
     * clause is skipped when its text is null or blank. Example: where "ID_SECUENCIAL_GROUP=7" and
     * sort "ID_GROUP_FOCO" give SELECT * FROM CENMAM_GROUP_FOCO WHERE ID_SECUENCIAL_GROUP=7  ORDER
     * BY ID_GROUP_FOCO. Returns a Vector of loaded objects with no pending changes, which is empty
     * when nothing matches.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_GROUP_FOCO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamGroupFocoes = new Vector();
        while (ls_rs.next()) {
            CenmamGroupFoco myCenmamGroupFoco = new CenmamGroupFoco();
            myCenmamGroupFoco.loadResultSet(ls_rs);
            myCenmamGroupFocoes.addElement(myCenmamGroupFoco);
        }
        // All rows are read before the result set closes, so the returned objects do not need the
        // connection to stay open.
        ls_rs.close();
        myStatement.close();
        return myCenmamGroupFocoes;
    }

     /**
      * Builds the query the same way as search but loads rows one at a time; searchIterator leaves
      * the statement and result set open, so the caller must call close on the returned iterator
      * to release both.
      */
     public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_GROUP_FOCO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamGroupFocoes = new SQLIterator(ls_rs);
        return itCenmamGroupFocoes;
    }


    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        // COUNT(*) always yields exactly one row, so next is called without checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_FOCO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Private helper behind the sum methods; the column name and the where text go into the SQL as
     * given. SUM over no matching rows yields SQL NULL, which getDouble reads as 0, so an empty
     * match returns 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENMAM_GROUP_FOCO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }


    /**
     * Runs an aggregate such as MAX or MIN and converts its result: BigDecimal becomes Double,
     * Timestamp becomes java.sql.Date, and any other type is returned as the driver gives it. With
     * no matching rows the aggregate is SQL NULL and getObject returns null; the annotation covers
     * the deprecated Double constructor.
     */
    @SuppressWarnings("deprecation")
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENMAM_GROUP_FOCO ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * Returns null when no row matches; through functionByCriteria, numeric columns come back as
     * Double and date columns as java.sql.Date.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Same result types and null case as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of sequence CENMAM_SEQ_GROUP_FOCO and stores it as the key, marking the
     * key modified so a later insert writes it. Each call uses up a sequence value even if the row
     * is never inserted. If the query returns no row, the key keeps its old value.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_GROUP_FOCO.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdGroupFoco(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }


    /**
     * Borrows a connection from the shared Pool instance and hands it back in the finally block,
     * even when the query fails.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Lookahead iterator over an open result set: the constructor moves to the first row, and ne
     * records whether a current row is waiting to be returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Because next is called here, an empty result makes hasNext false straight away.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then moves forward, so hasNext afterwards describes the row after
         * the one returned; throws NoSuchElementException once the rows run out.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
            	CenmamGroupFoco myCenmamGroupFoco = new CenmamGroupFoco();
                myCenmamGroupFoco.loadResultSet(rs);
                ne = rs.next();
                return myCenmamGroupFoco;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning statement first, which under JDBC also closes this result set;
         * searchIterator does not close that statement itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
