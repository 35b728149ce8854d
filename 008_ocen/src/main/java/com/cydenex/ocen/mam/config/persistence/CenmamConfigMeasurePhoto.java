/*
 * Maps one row of table CENMAM_CONFIG_MEASURE_PHOTO to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a null flag and a modified flag; setters
 * raise both flags, and insert and update build their SQL only from modified columns, then clear
 * the flags. loadResultSet fills an object from the current row and also clears the flags, so
 * freshly read objects write nothing until changed. OPTIMIST_LOCK carries optimistic locking:
 * insert writes 1, update advances it and both update and delete match on ID_MEASURE_PHOTO plus
 * the lock. Static helpers search, count, sum and take MAX or MIN using a caller-written WHERE
 * fragment.
 */
package com.cydenex.ocen.mam.config.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Every column follows the same three-field pattern: the Java value, a Null flag saying the column
 * is SQL NULL, and a Modified flag saying insert or update must write it; the flags start as null
 * and unmodified.
 */
public class CenmamConfigMeasurePhoto {
    /**
     * Primary key; it is the value matched by update, delete and read.
     */
    private long idMeasurePhoto;

    /**
     * For numeric columns the value stays 0 while this is true, so the flag, not the value,
     * decides whether SQL NULL is written.
     */
    private boolean idMeasurePhotoNull = true;

    /**
     * Raised by both setters and cleared by resetModifiedFlags after a successful write or a load.
     */
    private boolean idMeasurePhotoModified = false;

    private long idEntidadesDocum;

    private boolean idEntidadesDocumNull = true;

    private boolean idEntidadesDocumModified = false;

    private long idMeasure;

    private boolean idMeasureNull = true;

    private boolean idMeasureModified = false;

    private long idEntidadesDocumNode;

    private boolean idEntidadesDocumNodeNull = true;

    private boolean idEntidadesDocumNodeModified = false;

    /**
     * Date columns use null itself as the null marker as well as the flag; insert and update bind
     * them as Timestamps.
     */
    private java.sql.Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private java.sql.Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    /**
     * String columns keep exactly what was set or read, but the getter hides null and the text
     * "null" behind an empty string.
     */
    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * Lock counter compared in the WHERE clause of update and delete; insert, insertAll and update
     * keep this field equal to what they wrote.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * Nine placeholders in fixed column order; insertAll binds them in exactly this order, so
     * adding a column means changing both.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAM_CONFIG_MEASURE_PHOTO" + "(" + "ID_MEASURE_PHOTO," + "ID_ENTIDADES_DOCUM," + "ID_MEASURE," + "ID_ENTIDADES_DOCUM_NODE," + "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_PROGRAM," + "UPDATE_USER," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Matching the lock as well as the key makes the delete affect zero rows when the row was
     * changed since this object last read or wrote it.
     */
    private static final String SQL_DELETE = "DELETE FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " WHERE " + "ID_MEASURE_PHOTO" + "=? AND " + "OPTIMIST_LOCK" + "=?";

    /**
     * Lookup by primary key used by read.
     */
    private static final String SQL_READ = "SELECT * FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " WHERE " + "ID_MEASURE_PHOTO" + "=?";

    public CenmamConfigMeasurePhoto() {
    }

    public long getIdMeasurePhoto() {
        return idMeasurePhoto;
    }

    /**
     * Stores the value and marks the column modified and non-null, so the next insert or update
     * writes it.
     */
    public void setIdMeasurePhoto(long _idMeasurePhoto) {
        idMeasurePhoto = _idMeasurePhoto;
        idMeasurePhotoModified = true;
        idMeasurePhotoNull = false;
    }

    /**
     * Leaves 0 in the field but sets the null flag, so getIdMeasurePhoto still returns 0 and
     * callers must check isNullIdMeasurePhoto; the next write binds SQL NULL.
     */
    public void setNullIdMeasurePhoto() {
        idMeasurePhoto = 0;
        idMeasurePhotoModified = true;
        idMeasurePhotoNull = true;
    }

    /**
     * Runs SELECT SUM over this column through sumByCriteria with the given WHERE fragment and
     * returns the total as a double.
     */
    public static double sumIdMeasurePhoto(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURE_PHOTO");
    }

    public boolean isNullIdMeasurePhoto() {
        return idMeasurePhotoNull;
    }

    public long getIdEntidadesDocum() {
        return idEntidadesDocum;
    }

    /**
     * Same pattern as setIdMeasurePhoto: value stored, column marked modified and non-null.
     */
    public void setIdEntidadesDocum(long _idEntidadesDocum) {
        idEntidadesDocum = _idEntidadesDocum;
        idEntidadesDocumModified = true;
        idEntidadesDocumNull = false;
    }

    /**
     * Writes SQL NULL on the next insert or update; the getter keeps returning 0.
     */
    public void setNullIdEntidadesDocum() {
        idEntidadesDocum = 0;
        idEntidadesDocumModified = true;
        idEntidadesDocumNull = true;
    }

    public static double sumIdEntidadesDocum(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM");
    }

    public boolean isNullIdEntidadesDocum() {
        return idEntidadesDocumNull;
    }

    public long getIdMeasure() {
        return idMeasure;
    }

    /**
     * Marks the column for the next write and clears its null flag.
     */
    public void setIdMeasure(long _idMeasure) {
        idMeasure = _idMeasure;
        idMeasureModified = true;
        idMeasureNull = false;
    }

    /**
     * Stores 0 and sets the null flag, so SQL NULL is bound on the next write.
     */
    public void setNullIdMeasure() {
        idMeasure = 0;
        idMeasureModified = true;
        idMeasureNull = true;
    }

    public static double sumIdMeasure(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURE");
    }

    public boolean isNullIdMeasure() {
        return idMeasureNull;
    }

    public long getIdEntidadesDocumNode() {
        return idEntidadesDocumNode;
    }

    /**
     * Marks the column for the next write and clears its null flag.
     */
    public void setIdEntidadesDocumNode(long _idEntidadesDocumNode) {
        idEntidadesDocumNode = _idEntidadesDocumNode;
        idEntidadesDocumNodeModified = true;
        idEntidadesDocumNodeNull = false;
    }

    /**
     * Stores 0 and sets the null flag, so SQL NULL is bound on the next write.
     */
    public void setNullIdEntidadesDocumNode() {
        idEntidadesDocumNode = 0;
        idEntidadesDocumNodeModified = true;
        idEntidadesDocumNodeNull = true;
    }

    public static double sumIdEntidadesDocumNode(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM_NODE");
    }

    public boolean isNullIdEntidadesDocumNode() {
        return idEntidadesDocumNodeNull;
    }

    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, and
     * the null flag is taken from that result, so passing null marks the column as SQL NULL.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Stores the date exactly as given, without the helper call made by setCreateDate; null still
     * sets the null flag.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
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

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Like setCreateDate: value passed through the helper, null flag derived from the stored
     * result.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Stores the date unchanged; use this when the value must reach the column as given.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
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
     * Returns an empty string both for SQL NULL and for the stored text "null", so only
     * isNullUpdateProgram tells those cases apart.
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * A null argument sets the null flag, so SQL NULL is written on the next insert or update.
     */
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
     * Same mapping as getUpdateProgram: null or the text "null" come back as an empty string.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * A null argument sets the null flag, so SQL NULL is written on the next insert or update.
     */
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Also called by insert, insertAll and update to record the lock value they wrote, so the next
     * update or delete matches the stored row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A nulled lock still binds 0 in update and delete, because those methods bind the field
     * value, not the flag.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Each column is copied through its public setter or setNull method, so every column of the
     * copy ends up marked modified and a later insert of the copy writes all of them. Dates go
     * through setCreateDate and setUpdateDate, which call the helper, and strings are read back
     * through the getters, so a stored "null" text becomes an empty string in the copy.
     */
    public CenmamConfigMeasurePhoto copy() {
        CenmamConfigMeasurePhoto newObj = new CenmamConfigMeasurePhoto();
        if (idMeasurePhotoNull)
            newObj.setNullIdMeasurePhoto();
        else
            newObj.setIdMeasurePhoto(getIdMeasurePhoto());
        if (idEntidadesDocumNull)
            newObj.setNullIdEntidadesDocum();
        else
            newObj.setIdEntidadesDocum(getIdEntidadesDocum());
        if (idMeasureNull)
            newObj.setNullIdMeasure();
        else
            newObj.setIdMeasure(getIdMeasure());
        if (idEntidadesDocumNodeNull)
            newObj.setNullIdEntidadesDocumNode();
        else
            newObj.setIdEntidadesDocumNode(getIdEntidadesDocumNode());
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
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the next update sends only columns changed afterwards.
     */
    protected void resetModifiedFlags() {
        idMeasurePhotoModified = false;
        idEntidadesDocumModified = false;
        idMeasureModified = false;
        idEntidadesDocumNodeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that re-inserting the same object writes every column again.
     */
    protected void setModifiedFlags() {
        idMeasurePhotoModified = true;
        idEntidadesDocumModified = true;
        idMeasureModified = true;
        idEntidadesDocumNodeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds an INSERT naming only modified columns, then binds values in the same column order.
     * cFirstTime starts as a space and becomes a comma after the first column, so separators come
     * out right whichever columns are present. Example: with only idMeasurePhoto and idMeasure
     * modified the columns become "ID_MEASURE_PHOTO","ID_MEASURE","OPTIMIST_LOCK" and the values
     * ?,?,?.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(154);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if (idMeasurePhotoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_MEASURE_PHOTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntidadesDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ENTIDADES_DOCUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_MEASURE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntidadesDocumNodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ENTIDADES_DOCUM_NODE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag says, because insert always writes
        // the lock value 1.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 51 extra characters cover the fixed INSERT text around the two lists; the capacity
        // is only a sizing hint.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_CONFIG_MEASURE_PHOTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1 and each bind block must test the same Modified flag as
        // the column list above, otherwise values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idMeasurePhotoModified) {
                if (idMeasurePhotoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMeasurePhoto);
                iIndex++;
            }
            if (idEntidadesDocumModified) {
                if (idEntidadesDocumNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idEntidadesDocum);
                iIndex++;
            }
            if (idMeasureModified) {
                if (idMeasureNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMeasure);
                iIndex++;
            }
            if (idEntidadesDocumNodeModified) {
                if (idEntidadesDocumNodeNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idEntidadesDocumNode);
                iIndex++;
            }
            // Dates are sent as Timestamps built from the stored milliseconds, while a set null
            // flag binds a DATE-typed NULL.
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK and receives 1; the field is set to
            // match so a following update starts from lock 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only if executeUpdate returned normally; if it throws, the finally
        // block closes the statement and the flags stay raised.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns with the fixed SQL_INSERT_ALL statement, ignoring the Modified
     * flags; only the Null flags decide between a value and SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idMeasurePhotoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idMeasurePhoto);
            iIndex++;
            if (idEntidadesDocumNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idEntidadesDocum);
            iIndex++;
            if (idMeasureNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idMeasure);
            iIndex++;
            if (idEntidadesDocumNodeNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idEntidadesDocumNode);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            // As in insert, the ninth placeholder sets the lock to 1 and the field follows.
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
     * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, restricted by
     * the primary key and the current lock. When no column is modified nothing is executed and
     * true is returned, because the lock alone does not count as a change.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(172);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the lock value written by this update; kept outside the try so it can be stored in
        // the field after success.
        long lNextOptimistLock = 1;
        if (idMeasurePhotoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE_PHOTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntidadesDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTIDADES_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntidadesDocumNodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTIDADES_DOCUM_NODE");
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
        // OPTIMIST_LOCK is always the last SET entry, so its placeholder follows all
        // modified-column placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // The 84 extra characters size the buffer for the fixed UPDATE, SET and WHERE text.
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENMAM_CONFIG_MEASURE_PHOTO");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_MEASURE_PHOTO");
            strSentence.append("=? AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idMeasurePhotoModified) {
                    if (idMeasurePhotoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMeasurePhoto);
                    iIndex++;
                }
                if (idEntidadesDocumModified) {
                    if (idEntidadesDocumNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idEntidadesDocum);
                    iIndex++;
                }
                if (idMeasureModified) {
                    if (idMeasureNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMeasure);
                    iIndex++;
                }
                if (idEntidadesDocumNodeModified) {
                    if (idEntidadesDocumNodeNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idEntidadesDocumNode);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                // The lock counter cycles through 1..99
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // Bind order mirrors the SQL: SET values, then the new lock, then the WHERE key
                // and the old lock. Example: with optimistLock 5 the statement sets 6 where the
                // lock is 5; with 99 it sets 1 where the lock is 99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idMeasurePhoto);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means no row has this key with this lock value, so the row
                // was deleted or changed since it was read; the exception leaves the lock field
                // and flags untouched.
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_MEASURE_PHOTO");
                }

            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The lock field is advanced only after the row was written, so the object and the row
            // carry the same lock for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row with this key and lock value; if none matches, the exception is thrown and
     * flags stay as they were. On success every column is marked modified while the field values
     * are kept, so a later insert recreates the row in full.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idMeasurePhoto);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_MEASURE_PHOTO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row matches; only the first row
     * is used.
     */
    public static CenmamConfigMeasurePhoto read(Connection _connection, long _idMeasurePhoto) throws java.sql.SQLException {
        CenmamConfigMeasurePhoto refCenmamConfigMeasurePhoto = new CenmamConfigMeasurePhoto();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeasurePhoto);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamConfigMeasurePhoto.loadResultSet(rs);
        }

        else {
            refCenmamConfigMeasurePhoto = null;
        }

        // The statement is closed here on the normal path, after the row has been copied into the
        // object.
        ps.close();
        return refCenmamConfigMeasurePhoto;
    }

    /**
     * Copies the current row into this object by column name. Each wasNull call must come directly
     * after the getter for its own column, since wasNull only reports the last read value. Flags
     * are cleared at the end, so the loaded object updates nothing until a setter is called.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        idMeasurePhoto = _rs.getLong("ID_MEASURE_PHOTO");
        idMeasurePhotoNull = _rs.wasNull();
        idEntidadesDocum = _rs.getLong("ID_ENTIDADES_DOCUM");
        idEntidadesDocumNull = _rs.wasNull();
        idMeasure = _rs.getLong("ID_MEASURE");
        idMeasureNull = _rs.wasNull();
        idEntidadesDocumNode = _rs.getLong("ID_ENTIDADES_DOCUM_NODE");
        idEntidadesDocumNodeNull = _rs.wasNull();
        // getDate is called a second time inside the branch, so the following wasNull still
        // reports that same column; the value is copied into a new Date.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        // When the column is NULL, wasNull refers to the getDate in the if condition and returns
        // true.
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        // The string is stored as read; null from the driver sets the null flag.
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // Lock value read from the row becomes the value matched by the next update or delete.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the WHERE fragment and ORDER BY text appended verbatim, each skipped when
     * null or blank, and returns every row as a loaded object in a raw Vector, empty when nothing
     * matches. Example: where "ID_MEASURE = 3" and sort "CREATE_DATE" give SELECT * FROM
     * CENMAM_CONFIG_MEASURE_PHOTO WHERE ID_MEASURE = 3 ORDER BY CREATE_DATE.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamConfigMeasurePhotoes = new Vector();
        while (ls_rs.next()) {
            CenmamConfigMeasurePhoto myCenmamConfigMeasurePhoto = new CenmamConfigMeasurePhoto();
            myCenmamConfigMeasurePhoto.loadResultSet(ls_rs);
            myCenmamConfigMeasurePhotoes.addElement(myCenmamConfigMeasurePhoto);
        }
        // Result set and statement are closed only after all rows have been loaded.
        ls_rs.close();
        myStatement.close();
        return myCenmamConfigMeasurePhotoes;
    }

    /**
     * Lazy iterator over a result set that reads one row ahead: ne says whether a row is waiting
     * to be returned.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        java.sql.ResultSet rs;

        boolean ne;

        /**
         * Advances to the first row at once, so hasNext is correct before any next call.
         */
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Loads the waiting row, then moves the cursor so ne describes the following row; when no
         * row is waiting it throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmamConfigMeasurePhoto myCenmamConfigMeasurePhoto = new CenmamConfigMeasurePhoto();
                myCenmamConfigMeasurePhoto.loadResultSet(rs);
                ne = rs.next();
                return myCenmamConfigMeasurePhoto;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the statement through the result set, because the iterator keeps only the result
         * set; the caller must call this to release the statement that searchIterator left open.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

    /**
     * Builds the same query as search but returns an iterator that loads rows one at a time; the
     * statement stays open until the iterator's close is called.
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCenmamConfigMeasurePhotoes = new SQLIterator(ls_rs);
        return itCenmamConfigMeasurePhotoes;
    }

    /**
     * COUNT(*) yields exactly one row even for an empty match, so the next() result is not
     * checked; the WHERE fragment is appended verbatim when not blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * The column name and WHERE fragment are concatenated into the query. A SUM over no rows is
     * SQL NULL, which getDouble reports as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Runs the given aggregate function on a column and returns one value: BigDecimal results
     * become Double and Timestamp results become java.sql.Date, other types pass through. Returns
     * null when the function itself yields NULL, as MAX or MIN do over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAM_CONFIG_MEASURE_PHOTO" + " ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of the named column over matching rows, converted as in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of the named column over matching rows, converted as in functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAM_SEQ_CONFIG_MEASURE_PHOT from the default generator,
     * passing this class name, and stores it through setIdMeasurePhoto, so the key is marked
     * modified for the following insert.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdMeasurePhoto(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENMAM_SEQ_CONFIG_MEASURE_PHOT", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared pool for the sequence call and returns it in finally,
     * also when the call throws.
     */
    public void newId() throws java.sql.SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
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

}
