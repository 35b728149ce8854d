/*
 * Maps one row of table CENMAM_REPORT_CONF_PAI to an object and runs the JDBC statements that
 * read, insert, update, delete and aggregate such rows. Each column is held as a value plus a Null
 * flag and a Modified flag. Setters raise Modified, and insert and update use those flags to
 * decide which columns go into the statement. OPTIMIST_LOCK is handled by the persistence methods
 * themselves: inserts write 1, while updates and deletes match the row on both ID_CONF_PAI and the
 * current lock, and a successful update advances the lock. Loading from a result set clears every
 * Modified flag, so an object fresh from read, search or the iterator writes only what is changed
 * afterwards.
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamReportConfPai {
    /**
     * Lists all ten columns in the order insertAll binds them; OPTIMIST_LOCK is last and is bound
     * as parameter 10.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " +
        "CENMAM_REPORT_CONF_PAI(ID_CONF_PAI,ID_SECUENCIAL_ELEMENTOS," +
        "ID_POWER,ID_TECHNICAL_MIN,UPDATE_DATE,UPDATE_PROGRAM," +
        "UPDATE_USER,CREATE_DATE,ID_FUEL,OPTIMIST_LOCK) " +
        "VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on key and lock together, so a row whose lock was advanced by another update since
     * this object loaded it is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM " +
        "CENMAM_REPORT_CONF_PAI WHERE ID_CONF_PAI=? AND OPTIMIST_LOCK=?";
    /**
     * Bound with the key only; read takes the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM " +
        "CENMAM_REPORT_CONF_PAI WHERE ID_CONF_PAI=?";
    /**
     * Every column is held by three fields: the value, a Null flag that starts true, and a
     * Modified flag that starts false. For numeric columns the value is 0 while Null is true, so
     * callers must check isNull to tell a stored 0 from a missing value.
     */
    private long idConfPai;
    private boolean idConfPaiNull = true;
    private boolean idConfPaiModified = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private long idPower;
    private boolean idPowerNull = true;
    private boolean idPowerModified = false;
    private long idTechnicalMin;
    private boolean idTechnicalMinNull = true;
    private boolean idTechnicalMinModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idFuel;
    private boolean idFuelNull = true;
    private boolean idFuelModified = false;

    /**
     * Starts with every column null and unmodified, so insert on a fresh object writes only
     * OPTIMIST_LOCK.
     */
    public CenmamReportConfPai() {
    }

    public long getIdConfPai() {
        return idConfPai;
    }

    /**
     * Marks the key as set and modified; insert and update include ID_CONF_PAI only while its
     * Modified flag is true.
     */
    public void setIdConfPai(long _idConfPai) {
        idConfPai = _idConfPai;
        idConfPaiModified = true;
        idConfPaiNull = false;
    }

    public void setNullIdConfPai() {
        idConfPai = 0;
        idConfPaiModified = true;
        idConfPaiNull = true;
    }

    /**
     * Sums ID_CONF_PAI over the rows matching _where, which sumByCriteria appends to the SQL as
     * written; a null or blank _where sums the whole table.
     */
    public static double sumIdConfPai(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONF_PAI");
    }

    public boolean isNullIdConfPai() {
        return idConfPaiNull;
    }

    /**
     * Returns an empty string both when the column is null and when it holds the literal text
     * "null", so use isNullIdSecuencialElementos to tell an empty value from a missing one.
     */
    public String getIdSecuencialElementos() {
        if (idSecuencialElementos == null) {
            return "";
        }

        if (idSecuencialElementos.equals("null")) {
            return "";
        }

        return idSecuencialElementos;
    }

    public void setIdSecuencialElementos(String _idSecuencialElementos) {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        // Passing null here has the same effect as setNullIdSecuencialElementos, because the Null
        // flag follows the argument.
        idSecuencialElementosNull = (idSecuencialElementos == null);
    }

    public void setNullIdSecuencialElementos() {
        idSecuencialElementos = null;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    public boolean isNullIdSecuencialElementos() {
        return idSecuencialElementosNull;
    }

    public long getIdPower() {
        return idPower;
    }

    public void setIdPower(long _idPower) {
        idPower = _idPower;
        idPowerModified = true;
        idPowerNull = false;
    }

    public void setNullIdPower() {
        idPower = 0;
        idPowerModified = true;
        idPowerNull = true;
    }

    public static double sumIdPower(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_POWER");
    }

    public boolean isNullIdPower() {
        return idPowerNull;
    }

    public long getIdTechnicalMin() {
        return idTechnicalMin;
    }

    public void setIdTechnicalMin(long _idTechnicalMin) {
        idTechnicalMin = _idTechnicalMin;
        idTechnicalMinModified = true;
        idTechnicalMinNull = false;
    }

    public void setNullIdTechnicalMin() {
        idTechnicalMin = 0;
        idTechnicalMinModified = true;
        idTechnicalMinNull = true;
    }

    public static double sumIdTechnicalMin(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TECHNICAL_MIN");
    }

    public boolean isNullIdTechnicalMin() {
        return idTechnicalMinNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
     * derives the Null flag from that result; setUpdateDateExtended keeps the value as given.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Keeps the argument unchanged, so whatever time of day it carries reaches the Timestamp that
     * insert, insertAll and update bind.
     */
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
     * As with getIdSecuencialElementos, both null and the text "null" come back as an empty
     * string.
     */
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

    /**
     * Null and the text "null" both come back as an empty string; isNullUpdateUser tells them
     * apart from a stored empty value.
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

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Same path as setUpdateDate: the stored value and the Null flag come from what
     * simpleDateWithoutTime returns.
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

    /**
     * Holds the lock value last read, written or advanced; update and delete send it as the
     * expected value in their WHERE clause.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this themselves; a value set by hand becomes the lock that
     * update and delete expect to find in the row.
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

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getIdFuel() {
        return idFuel;
    }

    public void setIdFuel(long _idFuel) {
        idFuel = _idFuel;
        idFuelModified = true;
        idFuelNull = false;
    }

    public void setNullIdFuel() {
        idFuel = 0;
        idFuelModified = true;
        idFuelNull = true;
    }

    public static double sumIdFuel(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FUEL");
    }

    public boolean isNullIdFuel() {
        return idFuelNull;
    }

    /**
     * Builds the new object through the public setters, so every Modified flag of the copy is true
     * and its insert writes all ten columns. Values go through the getters: a string holding the
     * text "null" comes across as "" with its Null flag false. Dates pass through setUpdateDate
     * and setCreateDate, so they are run through simpleDateWithoutTime.
     */
    public CenmamReportConfPai copy() {
        CenmamReportConfPai newObj = new CenmamReportConfPai();

        if (idConfPaiNull) {
            newObj.setNullIdConfPai();
        } else {
            newObj.setIdConfPai(getIdConfPai());
        }

        if (idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }

        if (idPowerNull) {
            newObj.setNullIdPower();
        } else {
            newObj.setIdPower(getIdPower());
        }

        if (idTechnicalMinNull) {
            newObj.setNullIdTechnicalMin();
        } else {
            newObj.setIdTechnicalMin(getIdTechnicalMin());
        }

        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (idFuelNull) {
            newObj.setNullIdFuel();
        } else {
            newObj.setIdFuel(getIdFuel());
        }

        return newObj;
    }

    /**
     * Called after each successful write and at the end of loadResultSet, so later writes carry
     * only changes made since then.
     */
    protected void resetModifiedFlags() {
        idConfPaiModified = false;
        idSecuencialElementosModified = false;
        idPowerModified = false;
        idTechnicalMinModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        createDateModified = false;
        optimistLockModified = false;
        idFuelModified = false;
    }

    /**
     * Used by delete so that the object, if inserted again, writes every column rather than only
     * those changed since the last load.
     */
    protected void setModifiedFlags() {
        idConfPaiModified = true;
        idSecuencialElementosModified = true;
        idPowerModified = true;
        idTechnicalMinModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        createDateModified = true;
        optimistLockModified = true;
        idFuelModified = true;
    }

    /**
     * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
     * appended last and always written as 1. The placeholder list and the bindings below follow
     * the same column order, so a column added to one block must be added to the other at the same
     * place.
     */
    public boolean insert(Connection _connection)
        throws SQLException {
        StringBuffer strColumns = new StringBuffer(155);
        StringBuffer strValues = new StringBuffer(30);
        // Holds a space before the first entry and a comma after it. For example, with only
        // idPower and idFuel modified, the lists become  "ID_POWER","ID_FUEL","OPTIMIST_LOCK" and
        // ?,?,?.
        char cFirstTime = ' ';

        if (idConfPaiModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONF_PAI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idPowerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_POWER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idTechnicalMinModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TECHNICAL_MIN");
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

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idFuelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FUEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK does not depend on optimistLockModified; it is added unconditionally, so
        // even an object with no modified column inserts a row holding just the lock.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 46 is only the starting capacity of the buffer; StringBuffer grows if the statement text
        // is longer.
        StringBuffer strSentence = new StringBuffer(46 +
                strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REPORT_CONF_PAI(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions start at 1 and advance only for columns added to the statement,
        // which keeps each binding in step with its placeholder.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idConfPaiModified) {
                if (idConfPaiNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idConfPai);
                }

                iIndex++;
            }

            if (idSecuencialElementosModified) {
                if (idSecuencialElementosNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idSecuencialElementos);
                }

                iIndex++;
            }

            if (idPowerModified) {
                if (idPowerNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPower);
                }

                iIndex++;
            }

            if (idTechnicalMinModified) {
                if (idTechnicalMinNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTechnicalMin);
                }

                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Dates are bound as a Timestamp built from getTime, so any time part held in
                    // the field reaches the database; a null date is bound as Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }

                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }

                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }

                iIndex++;
            }

            if (idFuelModified) {
                if (idFuelNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFuel);
                }

                iIndex++;
            }

            // The lock placeholder is always the last one, at the position the blocks above leave
            // in iIndex. The in-memory lock is set to 1 before executeUpdate, so it already reads
            // 1 if the statement then fails.
            ps.setLong(iIndex, 1L); // OPTIMIST_LOCK
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw, so after a failed attempt the Modified
        // flags still describe the same columns.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all ten columns with the fixed SQL_INSERT_ALL regardless of the Modified flags,
     * binding SQL NULL wherever a Null flag is set; OPTIMIST_LOCK is again 1.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idConfPaiNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idConfPai);
            }

            iIndex++;

            if (idSecuencialElementosNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, idSecuencialElementos);
            }

            iIndex++;

            if (idPowerNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPower);
            }

            iIndex++;

            if (idTechnicalMinNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTechnicalMin);
            }

            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }

            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }

            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }

            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }

            iIndex++;

            if (idFuelNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFuel);
            }

            // After the nine data columns iIndex reaches 10, the position of the OPTIMIST_LOCK
            // placeholder.
            iIndex++;
            ps.setLong(iIndex, 1L); // OPTIMIST_LOCK
            this.setOptimistLock(1L);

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
     * Sets only the modified columns plus the next lock value, for the row whose ID_CONF_PAI and
     * OPTIMIST_LOCK equal the fields held here. With nothing modified no statement runs, the lock
     * stays as it was, and true is still returned.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(175);
        char cFirstTime = ' ';
        // Only data columns raise this; the OPTIMIST_LOCK term added below does not, so an object
        // with no changes is never written just to advance the lock.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idConfPaiModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONF_PAI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idPowerModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_POWER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idTechnicalMinModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TECHNICAL_MIN");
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

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idFuelModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FUEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock term follows every modified column, so its placeholder comes right after their
        // bindings and before the two WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(74 + strSet.length());
            strSentence.append("UPDATE CENMAM_REPORT_CONF_PAI SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CONF_PAI=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idConfPaiModified) {
                    if (idConfPaiNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idConfPai);
                    }

                    iIndex++;
                }

                if (idSecuencialElementosModified) {
                    if (idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idSecuencialElementos);
                    }

                    iIndex++;
                }

                if (idPowerModified) {
                    if (idPowerNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPower);
                    }

                    iIndex++;
                }

                if (idTechnicalMinModified) {
                    if (idTechnicalMinNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTechnicalMin);
                    }

                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(updateDate.getTime()));
                    }

                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }

                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }

                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(createDate.getTime()));
                    }

                    iIndex++;
                }

                if (idFuelModified) {
                    if (idFuelNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFuel);
                    }

                    iIndex++;
                }

                // The lock counts from 1 to 99 and wraps. A row read with lock 5 is written with 6
                // and matched on 5; one read with 99 is written with 1 and matched on 99.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1L;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key and the expected lock are the last two parameters; the key is taken from
                // the current idConfPai field.
                psUpdate.setLong(iIndex, idConfPai);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with the expected lock, for instance because
                // it was removed or another update advanced the lock. The object then keeps its
                // old lock and its Modified flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAM_REPORT_CONF_PAI");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object takes the new lock only after a row changed, keeping it equal to the
            // stored value for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row matching idConfPai and the current lock, and throws the same zero-row
     * exception as update when nothing matches.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConfPai);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAM_REPORT_CONF_PAI");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // The field values stay in the object after the row is gone, so it can be inserted again
        // as it stands.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns null when no row has the given key; otherwise returns an object filled by
     * loadResultSet with all Modified flags cleared.
     */
    public static CenmamReportConfPai read(Connection _connection,
        long _idConfPai) throws SQLException {
        CenmamReportConfPai refCenmamReportConfPai = new CenmamReportConfPai();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConfPai);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenmamReportConfPai.loadResultSet(rs);
        } else {
            refCenmamReportConfPai = null;
        }

        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();

        return refCenmamReportConfPai;
    }

    /**
     * Reads the current row of _rs by column name and takes each Null flag from wasNull right
     * after reading that column, so no other column read may be moved between a getter and its
     * wasNull.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idConfPai = _rs.getLong("ID_CONF_PAI");
        idConfPaiNull = _rs.wasNull();
        idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        idPower = _rs.getLong("ID_POWER");
        idPowerNull = _rs.wasNull();
        idTechnicalMin = _rs.getLong("ID_TECHNICAL_MIN");
        idTechnicalMinNull = _rs.wasNull();

        // getDate is called twice here, but wasNull below still refers to UPDATE_DATE because it
        // reports on the last column read. The value is copied into a new java.sql.Date from its
        // millisecond time.
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }

        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }

        createDateNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idFuel = _rs.getLong("ID_FUEL");
        idFuelNull = _rs.wasNull();
        // Clears any Modified flags left by setters called before the load, so the object matches
        // the row and writes nothing until it is changed.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of objects before the statement is closed; _where and
     * _sort are appended to the SQL text unchanged, each only when it has non-blank content.
     */
    public static Vector search(Connection _connection, String _where,
        String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_CONF_PAI ";

        // A _where made only of spaces adds no WHERE clause, so every row is returned.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmamReportConfPaies = new Vector();

        while (ls_rs.next()) {
            CenmamReportConfPai myCenmamReportConfPai = new CenmamReportConfPai();
            myCenmamReportConfPai.loadResultSet(ls_rs);
            myCenmamReportConfPaies.addElement(myCenmamReportConfPai);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmamReportConfPaies;
    }

    /**
     * Runs the same query but returns an iterator over the open result set; the statement stays
     * open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection,
        String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_CONF_PAI ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamReportConfPaies = new SQLIterator(ls_rs);

        return itCenmamReportConfPaies;
    }

    /**
     * COUNT(*) always returns one row, so the single next() call finds it; with no matching rows
     * the count is 0.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_PAI ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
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
     * _columnName is inserted into the SQL as written. When no row matches, SUM yields SQL NULL
     * and getDouble returns 0, so an empty match and a true zero sum both give 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_PAI ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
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
     * Applies _function to _columnName over the matching rows. BigDecimal results become Double
     * and Timestamp results become java.sql.Date; any other type is returned as the driver
     * produced it. The result is null when the aggregate is SQL NULL, as for MAX or MIN over no
     * rows.
     */
    private static Object functionByCriteria(Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAM_REPORT_CONF_PAI ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof java.math.BigDecimal) {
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
     * Returns the largest value of _columnName among matching rows, typed as functionByCriteria
     * converts it.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAM_SEQ_REPORT_CONF_PAI from the default generator,
     * passing this class name, and sets it as the key. This also marks ID_CONF_PAI as modified for
     * the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdConfPai(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                                             .getSequence("CENMAM_SEQ_REPORT_CONF_PAI",
                this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the Pool for the sequence call and returns it in the finally
     * block, even when the call throws.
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
     * Walks a result set one row ahead: ne holds whether a row is waiting, so hasNext never
     * touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at once; an empty result leaves ne false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the row under the cursor, then advances so that ne reflects the following row;
         * calling next after the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamReportConfPai myCenmamReportConfPai = new CenmamReportConfPai();
                myCenmamReportConfPai.loadResultSet(rs);
                ne = rs.next();

                return myCenmamReportConfPai;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set, then the result set itself; the
         * iterator must not be used afterwards.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
