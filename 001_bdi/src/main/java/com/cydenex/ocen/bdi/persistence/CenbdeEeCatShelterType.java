/*
 * Maps one row of table CENBDE_EE_CAT_SHELTER_TYPE to a mutable object, reads, inserts, updates
 * and deletes it over JDBC, and adds static helpers for searching, counting and aggregating. Each
 * column is held in a value field paired with a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists and bind their parameters from
 * those flags in one fixed column order, then clear the flags. OPTIMIST_LOCK works as a row
 * version: inserts start it at 1, update and delete require the stored value to match, and each
 * update that writes columns advances it. Objects come from read, search or the iterator from
 * searchIterator, all of which fill them through loadResultSet, and newId fills the key from a
 * named sequence before an insert.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * There is no explicit constructor, so a new instance starts with every null flag true and every
 * modified flag false, and nothing is written until a setter, newId or copy marks columns as
 * modified.
 */
public class CenbdeEeCatShelterType {

    /**
     * Fixed statement for insertAll with eleven placeholders. The bind order in insertAll must
     * follow this column list exactly, with OPTIMIST_LOCK last, or values land in the wrong
     * columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_EE_CAT_SHELTER_TYPE(ID_EE_CAT_SHELTER_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_SHELTER_TYPE,DES_SHELTER_TYPE,SHELTER_LENGTH,SHELTER_WIDTH,SHELTER_HEIGHT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * A row is deleted only when both the key and the version match, so a row changed by someone
     * else since it was loaded is left untouched and delete reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_EE_CAT_SHELTER_TYPE WHERE ID_EE_CAT_SHELTER_TYPE=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column, so loadResultSet can find each column it asks for by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_EE_CAT_SHELTER_TYPE WHERE ID_EE_CAT_SHELTER_TYPE=?";

    /**
     * Each column uses the same trio: a value, a null flag and a modified flag. For primitive
     * columns the value is 0 while the null flag is set, so callers must check isNull to tell a
     * stored zero from SQL NULL.
     */
    private long idEeCatShelterType;

    /**
     * Null flags start true, so a fresh object reports every column as null until a setter or
     * loadResultSet changes it.
     */
    private boolean idEeCatShelterTypeNull = true;

    /**
     * Modified flags decide which columns insert and update put into their SQL. They are cleared
     * after a successful write or a load and all set after a delete.
     */
    private boolean idEeCatShelterTypeModified = false;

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
     * Row version used as the optimistic lock. insert and insertAll set it to 1, update moves it
     * forward in the range 1 to 99, and update and delete use the held value in their WHERE
     * clause.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private String codShelterType;

    private boolean codShelterTypeNull = true;

    private boolean codShelterTypeModified = false;

    private String desShelterType;

    private boolean desShelterTypeNull = true;

    private boolean desShelterTypeModified = false;

    /**
     * The three size columns are bound and read as doubles, so the precision is that of a Java
     * double.
     */
    private double shelterLength;

    private boolean shelterLengthNull = true;

    private boolean shelterLengthModified = false;

    private double shelterWidth;

    private boolean shelterWidthNull = true;

    private boolean shelterWidthModified = false;

    private double shelterHeight;

    private boolean shelterHeightNull = true;

    private boolean shelterHeightModified = false;

    public long getIdEeCatShelterType() {
        return idEeCatShelterType;
    }

    /**
     * Setting a primitive column always clears its null flag, because a long cannot carry null;
     * setNullIdEeCatShelterType is the only way to make the key NULL again.
     */
    public void setIdEeCatShelterType(long _idEeCatShelterType) {
        idEeCatShelterType = _idEeCatShelterType;
        idEeCatShelterTypeModified = true;
        idEeCatShelterTypeNull = false;
    }

    /**
     * Stores 0 alongside the null flag so the field never keeps a stale value, and marks the
     * column modified so insert or update writes SQL NULL for it.
     */
    public void setNullIdEeCatShelterType() {
        idEeCatShelterType = 0l;
        idEeCatShelterTypeModified = true;
        idEeCatShelterTypeNull = true;
    }

    /**
     * Delegates to sumByCriteria. The _where text is placed into the SQL as is, and null or blank
     * text sums over the whole table.
     */
    public static double sumIdEeCatShelterType(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EE_CAT_SHELTER_TYPE");
    }

    public boolean isNullIdEeCatShelterType() {
        return idEeCatShelterTypeNull;
    }

    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * A null argument works like setNullCreateDate: the null flag follows the value, so a null
     * date is written as SQL NULL.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the date exactly as setCreateDate does, with no extra conversion.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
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

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null flag is computed from that helper's result rather than from the argument.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the date as given and skips the helper that setUpdateDate applies.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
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
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * never get null here. isNullUpdateUser is the check that tells whether the column is really
     * NULL.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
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

    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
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
     * Sets the version that update and delete will match against. Changing it by hand on a loaded
     * object makes the next update or delete match a different stored version.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0l;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version column through sumByCriteria, and yields 0 when no row matches, because SUM
     * is then SQL NULL.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Like the other string getters, an unset value or the text "null" comes back as an empty
     * string.
     */
    public String getCodShelterType() {
        if (codShelterType == null) {
            return "";
        }
        if (codShelterType.equals("null")) {
            return "";
        }
        return codShelterType;
    }

    public void setCodShelterType(String _codShelterType) {
        codShelterType = _codShelterType;
        codShelterTypeModified = true;
        codShelterTypeNull = (codShelterType == null);
    }

    public void setNullCodShelterType() {
        codShelterType = null;
        codShelterTypeModified = true;
        codShelterTypeNull = true;
    }

    public boolean isNullCodShelterType() {
        return codShelterTypeNull;
    }

    public String getDesShelterType() {
        if (desShelterType == null) {
            return "";
        }
        if (desShelterType.equals("null")) {
            return "";
        }
        return desShelterType;
    }

    public void setDesShelterType(String _desShelterType) {
        desShelterType = _desShelterType;
        desShelterTypeModified = true;
        desShelterTypeNull = (desShelterType == null);
    }

    public void setNullDesShelterType() {
        desShelterType = null;
        desShelterTypeModified = true;
        desShelterTypeNull = true;
    }

    public boolean isNullDesShelterType() {
        return desShelterTypeNull;
    }

    public double getShelterLength() {
        return shelterLength;
    }

    /**
     * Any double, including 0 and negative values, clears the null flag. Only setNullShelterLength
     * stores SQL NULL.
     */
    public void setShelterLength(double _shelterLength) {
        shelterLength = _shelterLength;
        shelterLengthModified = true;
        shelterLengthNull = false;
    }

    public void setNullShelterLength() {
        shelterLength = 0;
        shelterLengthModified = true;
        shelterLengthNull = true;
    }

    public static double sumShelterLength(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SHELTER_LENGTH");
    }

    public boolean isNullShelterLength() {
        return shelterLengthNull;
    }

    public double getShelterWidth() {
        return shelterWidth;
    }

    public void setShelterWidth(double _shelterWidth) {
        shelterWidth = _shelterWidth;
        shelterWidthModified = true;
        shelterWidthNull = false;
    }

    public void setNullShelterWidth() {
        shelterWidth = 0;
        shelterWidthModified = true;
        shelterWidthNull = true;
    }

    public static double sumShelterWidth(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SHELTER_WIDTH");
    }

    public boolean isNullShelterWidth() {
        return shelterWidthNull;
    }

    public double getShelterHeight() {
        return shelterHeight;
    }

    public void setShelterHeight(double _shelterHeight) {
        shelterHeight = _shelterHeight;
        shelterHeightModified = true;
        shelterHeightNull = false;
    }

    public void setNullShelterHeight() {
        shelterHeight = 0;
        shelterHeightModified = true;
        shelterHeightNull = true;
    }

    public static double sumShelterHeight(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SHELTER_HEIGHT");
    }

    public boolean isNullShelterHeight() {
        return shelterHeightNull;
    }

    /**
     * Builds a new object by calling each setter or setNull, so every column in the copy is marked
     * modified and an insert of the copy writes all of them. String columns are copied through
     * their getters, so stored text "null" becomes an empty string in the copy. The update date
     * goes through setUpdateDate and its helper, so it may not equal the source value.
     */
    public CenbdeEeCatShelterType copy() {
        CenbdeEeCatShelterType newObj = new CenbdeEeCatShelterType();
        if (idEeCatShelterTypeNull) {
            newObj.setNullIdEeCatShelterType();
        } else {
            newObj.setIdEeCatShelterType(getIdEeCatShelterType());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codShelterTypeNull) {
            newObj.setNullCodShelterType();
        } else {
            newObj.setCodShelterType(getCodShelterType());
        }
        if (desShelterTypeNull) {
            newObj.setNullDesShelterType();
        } else {
            newObj.setDesShelterType(getDesShelterType());
        }
        if (shelterLengthNull) {
            newObj.setNullShelterLength();
        } else {
            newObj.setShelterLength(getShelterLength());
        }
        if (shelterWidthNull) {
            newObj.setNullShelterWidth();
        } else {
            newObj.setShelterWidth(getShelterWidth());
        }
        if (shelterHeightNull) {
            newObj.setNullShelterHeight();
        } else {
            newObj.setShelterHeight(getShelterHeight());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then matches the stored row and a following update with no setter calls writes
     * nothing.
     */
    protected void resetModifiedFlags() {
        idEeCatShelterTypeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codShelterTypeModified = false;
        desShelterTypeModified = false;
        shelterLengthModified = false;
        shelterWidthModified = false;
        shelterHeightModified = false;
    }

    /**
     * Called after a delete so a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags() {
        idEeCatShelterTypeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codShelterTypeModified = true;
        desShelterTypeModified = true;
        shelterLengthModified = true;
        shelterWidthModified = true;
        shelterHeightModified = true;
    }

    /**
     * Builds an INSERT with only the modified columns plus OPTIMIST_LOCK. For example, with only
     * the key and code set, the create date is filled in first, giving the columns
     * "ID_EE_CAT_SHELTER_TYPE","CREATE_DATE","COD_SHELTER_TYPE","OPTIMIST_LOCK" and four
     * placeholders. It returns true or throws SQLException, so the boolean never reports failure.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(188);
        StringBuffer strValues = new StringBuffer(33);
        // Separator written before each column. It starts as a space and becomes a comma after the
        // first column, so the lists need no trailing comma removed.
        char cFirstTime = ' ';
        // When no create date was set, the current time is used. Because setCreateDate marks the
        // column modified, the block below always includes CREATE_DATE.
        if (!createDateModified) {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }
        if (idEeCatShelterTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EE_CAT_SHELTER_TYPE");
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
        if (codShelterTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SHELTER_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desShelterTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_SHELTER_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (shelterLengthModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SHELTER_LENGTH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (shelterWidthModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SHELTER_WIDTH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (shelterHeightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SHELTER_HEIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag is, so the list is never empty even
        // when no other column was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The extra 50 characters leave room for the fixed INSERT text around the two lists.
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDE_EE_CAT_SHELTER_TYPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound by walking the same flags in the same order as the column list
        // above, so each placeholder gets its column's value. Changing the order in one place
        // without the other shifts every later value.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEeCatShelterTypeModified) {
                if (idEeCatShelterTypeNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idEeCatShelterType);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    // Dates are bound as timestamps built from getTime, so the milliseconds held
                    // in the java.sql.Date reach the driver unchanged.
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (codShelterTypeModified) {
                if (codShelterTypeNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, codShelterType);
                }
                iIndex++;
            }
            if (desShelterTypeModified) {
                if (desShelterTypeNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, desShelterType);
                }
                iIndex++;
            }
            if (shelterLengthModified) {
                if (shelterLengthNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, shelterLength);
                }
                iIndex++;
            }
            if (shelterWidthModified) {
                if (shelterWidthNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, shelterWidth);
                }
                iIndex++;
            }
            if (shelterHeightModified) {
                if (shelterHeightNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, shelterHeight);
                }
                iIndex++;
            }
            // A new row always starts at version 1, whatever optimistLock held. The object takes 1
            // before executeUpdate runs, so if the statement throws, the object still holds 1 and
            // its modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns. An exception skips this, so a retry
        // writes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eleven columns with SQL_INSERT_ALL whatever the modified flags are. Unset columns
     * go in as SQL NULL, and unlike insert it does not fill in a missing create date.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idEeCatShelterTypeNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idEeCatShelterType);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (codShelterTypeNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, codShelterType);
            }
            iIndex++;
            if (desShelterTypeNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, desShelterType);
            }
            iIndex++;
            if (shelterLengthNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, shelterLength);
            }
            iIndex++;
            if (shelterWidthNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, shelterWidth);
            }
            iIndex++;
            if (shelterHeightNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, shelterHeight);
            }
            iIndex++;
            // The version placeholder is the eleventh and last, matching SQL_INSERT_ALL, and a new
            // row starts at version 1.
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
     * Builds an UPDATE from the modified columns and guards it with the held version. With nothing
     * modified, no SQL runs and it still returns true. On success the object takes the new version
     * and its flags are cleared. When no row matches it throws GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(210);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version to write. It is recomputed from optimistLock before binding.
        long lNextOptimistLock = 1;
        if (idEeCatShelterTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EE_CAT_SHELTER_TYPE");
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
        if (codShelterTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SHELTER_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desShelterTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_SHELTER_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (shelterLengthModified) {
            strSet.append(cFirstTime);
            strSet.append("SHELTER_LENGTH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (shelterWidthModified) {
            strSet.append(cFirstTime);
            strSet.append("SHELTER_WIDTH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (shelterHeightModified) {
            strSet.append(cFirstTime);
            strSet.append("SHELTER_HEIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, so every executed update also moves the
        // version forward.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // Only real column changes count, and the version item alone never triggers a statement.
        if (hasColumnToUpdate) {
            // The extra 89 characters leave room for the UPDATE prefix and the WHERE clause.
            StringBuffer strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE CENBDE_EE_CAT_SHELTER_TYPE SET ");
            strSentence.append(strSet);
            // The row is found by key and current version, and these two placeholders come after
            // all SET placeholders.
            strSentence.append(" WHERE ID_EE_CAT_SHELTER_TYPE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idEeCatShelterTypeModified) {
                    if (idEeCatShelterTypeNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idEeCatShelterType);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (codShelterTypeModified) {
                    if (codShelterTypeNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, codShelterType);
                    }
                    iIndex++;
                }
                if (desShelterTypeModified) {
                    if (desShelterTypeNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, desShelterType);
                    }
                    iIndex++;
                }
                if (shelterLengthModified) {
                    if (shelterLengthNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, shelterLength);
                    }
                    iIndex++;
                }
                if (shelterWidthModified) {
                    if (shelterWidthNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, shelterWidth);
                    }
                    iIndex++;
                }
                if (shelterHeightModified) {
                    if (shelterHeightNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, shelterHeight);
                    }
                    iIndex++;
                }
                // Versions cycle from 1 to 99. A held 5 writes 6 and requires 5 in the WHERE,
                // while a held 99 or more writes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the field's current value. If the key was changed through its
                // setter, the same new value is used both in SET and in WHERE.
                psUpdate.setLong(iIndex, idEeCatShelterType);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row with this key still has the held version, or the row is
                // gone. The exception stops the object from taking the new version.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_SHELTER_TYPE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after the database accepted it, so the next
            // update or delete matches the stored row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and held version, and throws GcgcCorruptedRegisterException when no row
     * matched. The object's field values are kept after the delete.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEeCatShelterType);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_SHELTER_TYPE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column as modified so the same object can be inserted again with all of its
        // values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row has it. The ResultSet is not
     * closed directly here; closing the statement releases it.
     */
    public static CenbdeEeCatShelterType read(Connection _connection, long _idEeCatShelterType) throws SQLException {
        CenbdeEeCatShelterType refCenbdeEeCatShelterType = new CenbdeEeCatShelterType();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEeCatShelterType);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdeEeCatShelterType.loadResultSet(rs);
        } else {
            // No row found gives null instead of an empty object, so callers must check before
            // using the result.
            refCenbdeEeCatShelterType = null;
        }
        ps.close();
        return refCenbdeEeCatShelterType;
    }

    /**
     * Fills every field from the current row of the given ResultSet by column name and takes each
     * null flag from wasNull right after the matching getter. It does not advance the cursor, and
     * it clears the modified flags so the object counts as unchanged.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idEeCatShelterType = _rs.getLong("ID_EE_CAT_SHELTER_TYPE");
        idEeCatShelterTypeNull = _rs.wasNull();
        // getDate is called twice here, and wasNull below reports on the second call. The stored
        // value is copied into a new java.sql.Date, which keeps only the time in milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The version is loaded too, so a later update or delete matches the row as it was read.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codShelterType = _rs.getString("COD_SHELTER_TYPE");
        codShelterTypeNull = _rs.wasNull();
        desShelterType = _rs.getString("DES_SHELTER_TYPE");
        desShelterTypeNull = _rs.wasNull();
        shelterLength = _rs.getDouble("SHELTER_LENGTH");
        shelterLengthNull = _rs.wasNull();
        shelterWidth = _rs.getDouble("SHELTER_WIDTH");
        shelterWidthNull = _rs.wasNull();
        shelterHeight = _rs.getDouble("SHELTER_HEIGHT");
        shelterHeightNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Runs a SELECT of all columns and returns a Vector with one loaded object per row, in result
     * order, and an empty Vector when nothing matches. For example, _where "COD_SHELTER_TYPE='A'"
     * and _sort "DES_SHELTER_TYPE" give SELECT * FROM CENBDE_EE_CAT_SHELTER_TYPE WHERE
     * COD_SHELTER_TYPE='A'  ORDER BY DES_SHELTER_TYPE.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_SHELTER_TYPE ";
        // _where and _sort are placed into the SQL as is, and null, empty or all-blank values
        // leave out the WHERE or ORDER BY clause.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenbdeEeCatShelterTypees = new java.util.Vector();
        while (ls_rs.next()) {
            CenbdeEeCatShelterType myCenbdeEeCatShelterType = new CenbdeEeCatShelterType();
            myCenbdeEeCatShelterType.loadResultSet(ls_rs);
            myCenbdeEeCatShelterTypees.addElement(myCenbdeEeCatShelterType);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdeEeCatShelterTypees;
    }

    /**
     * Builds the same query as search but returns an iterator over the open ResultSet instead of
     * loading every row. The Statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_SHELTER_TYPE ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdeEeCatShelterTypees = new SQLIterator(ls_rs);
        return itCenbdeEeCatShelterTypees;
    }

    /**
     * Returns the number of rows matching _where, or of the whole table when _where is null or
     * blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_SHELTER_TYPE ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // A COUNT query always returns exactly one row, so next is called without checking its
        // result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums one numeric column over the rows matching _where. getDouble gives 0 when SUM is SQL
     * NULL, so an empty match and a true zero sum both return 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EE_CAT_SHELTER_TYPE ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     * Applies an aggregate function such as MAX or MIN to a column and returns the value as an
     * Object. _function and _columnName are placed into the SQL as is.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENBDE_EE_CAT_SHELTER_TYPE ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // A BigDecimal result is returned as a Double and a Timestamp as a java.sql.Date. Other
        // types come back as the driver gives them, and an aggregate over no rows gives null.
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
     * Returns the largest value of the named column among matching rows, with the conversions of
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of the named column among matching rows, with the same
     * conversions.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDE_SEQ_EE_CAT_SHELTER_TYPE from the default generator,
     * passing this class's name, and stores it through setIdEeCatShelterType, so the key is marked
     * modified and included by the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdEeCatShelterType(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENBDE_SEQ_EE_CAT_SHELTER_TYPE", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool just for the sequence call and returns it in
     * finally, even when newId throws.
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
     * Iterates over a ResultSet with one row of look-ahead and builds a new object for each row
     * through loadResultSet.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        /**
         * True while the cursor sits on a row that has not been returned yet.
         */
        boolean ne;

        /**
         * Moves to the first row right away, so hasNext is correct before next is first called,
         * and an empty result gives false at once.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then moves the cursor, so the returned object is complete before
         * the ResultSet moves on. Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdeEeCatShelterType myCenbdeEeCatShelterType = new CenbdeEeCatShelterType();
                myCenbdeEeCatShelterType.loadResultSet(rs);
                ne = rs.next();
                return myCenbdeEeCatShelterType;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that produced the ResultSet and then the ResultSet itself, which
         * releases what searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
