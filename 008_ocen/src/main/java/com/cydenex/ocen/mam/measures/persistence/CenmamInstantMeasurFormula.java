/*
 * Maps one row of table CENMAM_INSTANT_MEASUR_FORMULA to a mutable object that tracks a value, a
 * null flag and a modified flag for each column. Setters mark columns as modified. insert and
 * update then build SQL from only the modified columns. loadResultSet and each successful write
 * clear the modified flags. OPTIMIST_LOCK acts as a version number: inserts start it at 1, and
 * update and delete must match the stored value. Update also moves the lock on, cycling through
 * 1..99, and throws GcgcCorruptedRegisterException when no row matches. Static helpers run read,
 * search, iterator, count, sum and min/max queries from raw WHERE and ORDER BY text, and newId
 * takes the key from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances start with every column null and unmodified. One object can be inserted and then
 * updated repeatedly, because each successful write clears the modified flags and keeps
 * optimistLock equal to the stored lock.
 */
public class CenmamInstantMeasurFormula {
    /**
     * The column order here fixes the order in which insertAll binds its ten parameters, with
     * OPTIMIST_LOCK bound last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_INSTANT_MEASUR_FORMULA(ID_INSTANT_M_F,ID_MEASURE,ID_FORMULA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLG_DEP_FC,FLG_DEP_FV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the lock value the object last saw must match. A row whose lock was
     * advanced by another writer is therefore not deleted, and delete throws instead.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_INSTANT_MEASUR_FORMULA WHERE ID_INSTANT_M_F=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_INSTANT_MEASUR_FORMULA WHERE ID_INSTANT_M_F=?";
    /**
     * Each column is kept as three fields: the value, a Null flag that stays true until a setter
     * or loadResultSet supplies a value, and a Modified flag that decides whether insert and
     * update include the column. While a column is null, primitive values hold 0 or false, so only
     * the Null flag tells a stored zero from SQL NULL.
     */
    private long   idInstantMF;
    private boolean idInstantMFNull = true;
    private boolean idInstantMFModified = false;
    private long   idMeasure;
    private boolean idMeasureNull = true;
    private boolean idMeasureModified = false;
    private long   idFormula;
    private boolean idFormulaNull = true;
    private boolean idFormulaModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long   optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private boolean flgDepFc;
    private boolean flgDepFcNull = true;
    private boolean flgDepFcModified = false;
    private boolean flgDepFv;
    private boolean flgDepFvNull = true;
    private boolean flgDepFvModified = false;

    public long getIdInstantMF() {
        return this.idInstantMF;
    }

    /**
     * Marks the column both non-null and modified, so the next insert or update writes it. Setting
     * the same value again still counts as a change.
     */
    public void setIdInstantMF(long _idInstantMF) {
        this.idInstantMF = _idInstantMF;
        this.idInstantMFModified = true;
        this.idInstantMFNull = false;
    }

    /**
     * The 0 is only filler. The column is sent as SQL NULL because insert and update test the Null
     * flag, not the value.
     */
    public void setNullIdInstantMF() {
        this.idInstantMF = 0;
        this.idInstantMFModified = true;
        this.idInstantMFNull = true;
    }

    /**
     * Sums this column over the rows matching _where through sumByCriteria. When no rows match,
     * SQL SUM yields NULL, which comes back as 0.
     */
    public static double sumIdInstantMF(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INSTANT_M_F");
    }

    public boolean isNullIdInstantMF() {
        return this.idInstantMFNull;
    }

    public long getIdMeasure() {
        return this.idMeasure;
    }

    public void setIdMeasure(long _idMeasure) {
        this.idMeasure = _idMeasure;
        this.idMeasureModified = true;
        this.idMeasureNull = false;
    }

    public void setNullIdMeasure() {
        this.idMeasure = 0;
        this.idMeasureModified = true;
        this.idMeasureNull = true;
    }

    public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURE");
    }

    public boolean isNullIdMeasure() {
        return this.idMeasureNull;
    }

    public long getIdFormula() {
        return this.idFormula;
    }

    public void setIdFormula(long _idFormula) {
        this.idFormula = _idFormula;
        this.idFormulaModified = true;
        this.idFormulaNull = false;
    }

    public void setNullIdFormula() {
        this.idFormula = 0;
        this.idFormulaModified = true;
        this.idFormulaNull = true;
    }

    public static double sumIdFormula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA");
    }

    public boolean isNullIdFormula() {
        return this.idFormulaNull;
    }

    public java.sql.Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime. The Null flag follows that
     * stored result, and the column is marked modified in either case.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the Date exactly as given, without the helper call that setCreateDate makes.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Same handling as setCreateDate: the helper's result is stored, and the Null flag follows it.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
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
     * Returns an empty string both for a missing value and for the literal text "null". Callers
     * that must tell these apart use isNullUpdateProgram.
     */
    public String getUpdateProgram() {
        if(this.updateProgram == null) {
            return "";
        }
        if(this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /**
     * A null argument is accepted and flags the column null. The literal text "null" is stored
     * unchanged and is only hidden by the getter.
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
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
     * Maps null and the literal "null" to an empty string, like getUpdateProgram.
     */
    public String getUpdateUser() {
        if(this.updateUser == null) {
            return "";
        }
        if(this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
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
     * insert, insertAll and update also call this, so the in-memory lock matches what was written.
     * The next update or delete binds that value to find the row.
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public boolean getFlgDepFc() {
        return this.flgDepFc;
    }

    /**
     * Written to the database as NUMERIC 1 for true and 0 for false.
     */
    public void setFlgDepFc(boolean _flgDepFc) {
        this.flgDepFc = _flgDepFc;
        this.flgDepFcModified = true;
        this.flgDepFcNull = false;
    }

    public void setNullFlgDepFc() {
        this.flgDepFc = false;
        this.flgDepFcModified = true;
        this.flgDepFcNull = true;
    }

    /**
     * This class writes the flag as 1 or 0, so for such rows the sum is the number of matching
     * rows where the flag is set.
     */
    public static double sumFlgDepFc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_DEP_FC");
    }

    public boolean isNullFlgDepFc() {
        return this.flgDepFcNull;
    }

    public boolean getFlgDepFv() {
        return this.flgDepFv;
    }

    public void setFlgDepFv(boolean _flgDepFv) {
        this.flgDepFv = _flgDepFv;
        this.flgDepFvModified = true;
        this.flgDepFvNull = false;
    }

    public void setNullFlgDepFv() {
        this.flgDepFv = false;
        this.flgDepFvModified = true;
        this.flgDepFvNull = true;
    }

    public static double sumFlgDepFv(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_DEP_FV");
    }

    public boolean isNullFlgDepFv() {
        return this.flgDepFvNull;
    }

    /**
     * Builds a separate object through the public setters, so every column of the copy is marked
     * modified, null or not, and an insert of the copy writes all of them. Strings pass through
     * the getters, so a stored "null" text becomes "" in the copy. Dates pass through
     * setCreateDate and setUpdateDate, and therefore through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenmamInstantMeasurFormula copy() {
        CenmamInstantMeasurFormula newObj = new CenmamInstantMeasurFormula();
        if(this.idInstantMFNull) {
            newObj.setNullIdInstantMF();
        } else {
            newObj.setIdInstantMF(this.getIdInstantMF());
        }
        if(this.idMeasureNull) {
            newObj.setNullIdMeasure();
        } else {
            newObj.setIdMeasure(this.getIdMeasure());
        }
        if(this.idFormulaNull) {
            newObj.setNullIdFormula();
        } else {
            newObj.setIdFormula(this.getIdFormula());
        }
        if(this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if(this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if(this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if(this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if(this.flgDepFcNull) {
            newObj.setNullFlgDepFc();
        } else {
            newObj.setFlgDepFc(this.getFlgDepFc());
        }
        if(this.flgDepFvNull) {
            newObj.setNullFlgDepFv();
        } else {
            newObj.setFlgDepFv(this.getFlgDepFv());
        }
        return newObj;
    }

    /**
     * Called after each successful insert, insertAll and update, and at the end of loadResultSet.
     * From then on, update writes only changes made afterwards.
     */
    protected void resetModifiedFlags() {
        this.idInstantMFModified = false;
        this.idMeasureModified = false;
        this.idFormulaModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.flgDepFcModified = false;
        this.flgDepFvModified = false;
    }

    /**
     * delete calls this, so a later insert of the same object writes every column, sending the
     * null ones as SQL NULL.
     */
    protected void setModifiedFlags() {
        this.idInstantMFModified = true;
        this.idMeasureModified = true;
        this.idFormulaModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.flgDepFcModified = true;
        this.flgDepFvModified = true;
    }

    /**
     * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, leaving unmodified
     * columns to the table's defaults. Columns and placeholders are appended in one fixed order,
     * and the binding pass below walks the same order. The two passes must change together, or
     * values land in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(9*16);
        StringBuffer strValues = new StringBuffer(30);
        // Separator written before each entry: a space for the first one and a comma after that,
        // so the list never starts with a comma.
        char cFirstTime = ' ';
        if(this.idInstantMFModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INSTANT_M_F");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idFormulaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FORMULA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.flgDepFcModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_DEP_FC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.flgDepFvModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_DEP_FV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        {
            // OPTIMIST_LOCK is appended whatever optimistLockModified says. For example, with only
            // idInstantMF and idMeasure modified, the lists become `
            // "ID_INSTANT_M_F","ID_MEASURE","OPTIMIST_LOCK"` and ` ?,?,?`.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The number is only the buffer's starting capacity; the text grows as needed.
        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_INSTANT_MEASUR_FORMULA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex is the next JDBC parameter position. It starts at 1 and advances only for columns
        // that received a placeholder above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idInstantMFModified) {
                if(this.idInstantMFNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInstantMF);
                }
                iIndex++;
            }
            if(this.idMeasureModified) {
                if(this.idMeasureNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idMeasure);
                }
                iIndex++;
            }
            if(this.idFormulaModified) {
                if(this.idFormulaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFormula);
                }
                iIndex++;
            }
            if(this.createDateModified) {
                if(this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp built from the Date's milliseconds, so any time of day
                    // held in the Date reaches the driver.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateDateModified) {
                if(this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateProgramModified) {
                if(this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if(this.updateUserModified) {
                if(this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if(this.flgDepFcModified) {
                if(this.flgDepFcNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else if(flgDepFc) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if(this.flgDepFvModified) {
                if(this.flgDepFvNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else if(flgDepFv) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            {
                // A new row always starts at lock 1, whatever value the object held. The object is
                // set to match, so a later update or delete finds the row.
                ps.setLong(iIndex, 1);
                this.setOptimistLock(1);
                iIndex++;
            }
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns through SQL_INSERT_ALL, ignoring the modified flags; null columns are
     * sent as SQL NULL. Otherwise it binds values as insert does, and it also starts the lock at
     * 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(this.idInstantMFNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInstantMF);
            }
            iIndex++;
            if(this.idMeasureNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idMeasure);
            }
            iIndex++;
            if(this.idFormulaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFormula);
            }
            iIndex++;
            if(this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if(this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if(this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if(this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if(this.flgDepFcNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, flgDepFc?1:0);
            }
            iIndex++;
            if(this.flgDepFvNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, flgDepFv?1:0);
            }
            iIndex++;
            {
                ps.setLong(iIndex, 1);
                this.setOptimistLock(1);
                iIndex++;
            }
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE for the modified columns only, guarded by the key and the lock value the
     * object holds. When nothing is modified it returns true without touching the database. A
     * change to OPTIMIST_LOCK alone does not count, because that column is added to SET
     * unconditionally.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(164);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Placeholder only; the real next lock is computed just before binding.
        long lNextOptimistLock=1;
        if(this.idInstantMFModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INSTANT_M_F");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idFormulaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FORMULA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.flgDepFcModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_DEP_FC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.flgDepFvModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_DEP_FV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        {
            // The new lock value is always written, so every successful update moves the stored
            // lock on.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
            cFirstTime = ',';
        }
        if(hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(59+25+strSet.length());
            strSentence.append("UPDATE CENMAM_INSTANT_MEASUR_FORMULA SET ");
            strSentence.append(strSet);
            // The row is matched on both the key and the lock last seen. A row changed meanwhile
            // by another writer holds a different lock and matches nothing.
            strSentence.append(" WHERE ID_INSTANT_M_F=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(this.idInstantMFModified) {
                    if(this.idInstantMFNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInstantMF);
                    }
                    iIndex++;
                }
                if(this.idMeasureModified) {
                    if(this.idMeasureNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idMeasure);
                    }
                    iIndex++;
                }
                if(this.idFormulaModified) {
                    if(this.idFormulaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFormula);
                    }
                    iIndex++;
                }
                if(this.createDateModified) {
                    if(this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateDateModified) {
                    if(this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateProgramModified) {
                    if(this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if(this.updateUserModified) {
                    if(this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if(this.flgDepFcModified) {
                    if(this.flgDepFcNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if(flgDepFc) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if(this.flgDepFvModified) {
                    if(this.flgDepFvNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if(flgDepFv) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                {
                    // The lock cycles through 1 to 99. From 5 the next value is 6, from 98 it is
                    // 99, and from 99 it wraps to 1 instead of reaching 100.
                    if(this.optimistLock < 99) {
                        lNextOptimistLock = this.optimistLock+1;
                    } else {
                        lNextOptimistLock = 1;
                    }
                    psUpdate.setLong(iIndex,lNextOptimistLock);
                    iIndex++;
                }
                // The WHERE parameters follow the SET parameters: first the current idInstantMF,
                // then the old lock. The old lock is still in optimistLock because the object
                // adopts the new value only after success.
                psUpdate.setLong(iIndex, idInstantMF);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either the key is gone or its lock differs. Both cases raise
                // GcgcCorruptedRegisterException and leave the object's lock and modified flags
                // unchanged.
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_MEASUR_FORMULA");
            } finally {
                if(psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object adopts the new lock only after a successful write, so a second update
            // right after this one matches the stored value.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only when both the key and the held lock match; a mismatch or a missing row
     * raises GcgcCorruptedRegisterException. The object keeps its values, and afterwards every
     * column is flagged as modified.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idInstantMF);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_MEASUR_FORMULA");
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row has that key. Closing the statement
     * also closes its ResultSet under JDBC rules.
     */
    public static CenmamInstantMeasurFormula read(Connection _connection, long _idInstantMF) throws SQLException {
        CenmamInstantMeasurFormula refCenmamInstantMeasurFormula = new CenmamInstantMeasurFormula();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInstantMF);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenmamInstantMeasurFormula.loadResultSet(rs);
        } else {
            refCenmamInstantMeasurFormula = null;
        }
        ps.close();
        return refCenmamInstantMeasurFormula;
    }

    /**
     * Reads the current row by column name and takes each Null flag from wasNull straight after
     * the matching getter. Each getter and its wasNull must stay adjacent, because wasNull reports
     * only on the last column read. The method ends by clearing the modified flags, so the object
     * counts as unchanged from the database.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idInstantMF = _rs.getLong("ID_INSTANT_M_F");
        idInstantMFNull = _rs.wasNull();
        idMeasure = _rs.getLong("ID_MEASURE");
        idMeasureNull = _rs.wasNull();
        idFormula = _rs.getLong("ID_FORMULA");
        idFormulaNull = _rs.wasNull();
        // getDate is called a second time to build the new Date, so the wasNull below reports on
        // that second read of the same column.
        if(_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Read with getBoolean, so the driver converts the stored number to a boolean, which
        // matches the 1/0 values this class writes.
        flgDepFc = _rs.getBoolean("FLG_DEP_FC");
        flgDepFcNull = _rs.wasNull();
        flgDepFv = _rs.getBoolean("FLG_DEP_FV");
        flgDepFvNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into memory at once. _where and _sort are inserted into the SQL
     * text as given, without their WHERE and ORDER BY keywords, and each is dropped when null or
     * blank. For example, where "ID_MEASURE=7" and sort "ID_FORMULA" produce SELECT * FROM
     * CENMAM_INSTANT_MEASUR_FORMULA WHERE ID_MEASURE=7  ORDER BY ID_FORMULA.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_INSTANT_MEASUR_FORMULA ";
        if((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if((_sort != null) && (_sort.trim().length() > 0)) {
            query +=  " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenmamInstantMeasurFormula myCenmamInstantMeasurFormula;
        Vector myCenmamInstantMeasurFormulaes = new Vector();
        while(ls_rs.next()) {
            myCenmamInstantMeasurFormula = new CenmamInstantMeasurFormula();
            myCenmamInstantMeasurFormula.loadResultSet(ls_rs);
            myCenmamInstantMeasurFormulaes.addElement(myCenmamInstantMeasurFormula);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamInstantMeasurFormulaes;
    }

    /**
     * Builds the same query text as search, but rows become objects one at a time as the caller
     * advances. The statement stays open after this returns, and the caller must call close on the
     * returned iterator to close it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_INSTANT_MEASUR_FORMULA ";
        if((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamInstantMeasurFormulaes = new SQLIterator(ls_rs);
        return itCenmamInstantMeasurFormulaes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call always has a row to read.
     * When nothing matches, the count is 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        long ll_recordCount;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_INSTANT_MEASUR_FORMULA ";
        if((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is written into the SQL, so it must name a column of this table. SUM over no
     * rows is SQL NULL, which getDouble reports as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        double ld_sumatory;
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_INSTANT_MEASUR_FORMULA ";
        if((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * _function and _columnName are placed directly into the SQL text. A BigDecimal result becomes
     * a Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver
     * gives them. When nothing matches, MIN or MAX returns SQL NULL, so the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        Object obj_result;
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_INSTANT_MEASUR_FORMULA ";
        if((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if(obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of the named column among matching rows, with types converted as in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } 

    /**
     * Smallest value of the named column among matching rows, converted the same way as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } 

    /**
     * Selects the next value of the CENMAM_SEQ_INSTANT_MEASUR_FORM sequence from DUAL and stores
     * it as the key, marked as modified. Calling this before insert therefore puts the key into
     * the INSERT. If no row comes back, the key is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_INSTANT_MEASUR_FORM.NEXTVAL FROM DUAL");
            if(rs.next()) {
                this.setIdInstantMF(rs.getLong(1));
            }
            // rs is closed here only on success. If an exception skips this line, closing the
            // statement in finally also closes its ResultSet.
            rs.close();
        } finally {
            if(st != null) {
                st.close();
            }
        }
    }

    /**
     * Same as newId(Connection), but borrows a connection from Pool and returns it in finally,
     * even when the query fails.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor sits on a row that has not yet been
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here lets hasNext answer without touching the ResultSet.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        /**
         * Builds an object from the current row, then moves the cursor on and records whether
         * another row exists. Calling it past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(this.hasNext()) {
                CenmamInstantMeasurFormula myCenmamInstantMeasurFormula = new CenmamInstantMeasurFormula();
                myCenmamInstantMeasurFormula.loadResultSet(rs);
                ne = rs.next();
                return myCenmamInstantMeasurFormula;
            } else {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the statement that produced the rows, which searchIterator left open, and then
         * the ResultSet itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
