/*
 * Maps one row of the CENEMI_TRADING_PROPERTIES table to an object in which every column is held
 * as a value, a null flag and a modified flag. Setters mark a column modified, and insert and
 * update build their SQL from the modified columns only. They bind parameters in the same fixed
 * column order in which the column text was written, then clear the flags once the statement
 * succeeds. The OPTIMIST_LOCK column carries optimistic locking: inserts write 1, update and
 * delete put the in-memory value in their WHERE clause, and update advances it and wraps from 99
 * back to 1. Static helpers read, search, count and aggregate rows, and newId takes a fresh key
 * from a database sequence before an insert.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 *  Class that enforces an object persistence model
 *  <pre>
 *  Attributtes:
 *
 *      id_trading_properties
 *      description
 *      column_name
 *      flg_apply_formula
 *      cod_value_string
 *      is_value_number
 *      is_value_date
 *      is_value_string
 *      create_date
 *      update_date
 *      update_program
 *      update_user
 *      optimist_lock
 *      flg_update_bat
 *  </pre>
 */

public class CenemiTradingProperties {

    /**
     * Names all fourteen columns with OPTIMIST_LOCK last, so insertAll must bind its parameters in
     * exactly this column order; the final placeholder always receives 1.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_TRADING_PROPERTIES(ID_TRADING_PROPERTIES,DESCRIPTION,COLUMN_NAME,FLG_APPLY_FORMULA,COD_VALUE_STRING,IS_VALUE_NUMBER,IS_VALUE_DATE,IS_VALUE_STRING,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLG_UPDATE_BAT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The lock value in the WHERE clause means the delete matches no row once the stored lock
     * differs from the one this object loaded, for example after another writer has updated the
     * row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_TRADING_PROPERTIES WHERE ID_TRADING_PROPERTIES=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; SELECT * returns every column, which loadResultSet needs because it looks each
     * column up by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENEMI_TRADING_PROPERTIES WHERE ID_TRADING_PROPERTIES=?";

    /**
     * Each column is held in three fields: the value, a flag saying the column is SQL NULL, and a
     * flag saying a setter touched it since the last load or successful write. A new object starts
     * with every column null and unmodified, so inserting it untouched writes only the defaulted
     * dates and the lock.
     */
    private long idTradingProperties;
    private boolean idTradingPropertiesNull = true;
    private boolean idTradingPropertiesModified = false;

    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

    private String columnName;
    private boolean columnNameNull = true;
    private boolean columnNameModified = false;

    /**
     * Boolean columns are written as the integers 1 and 0, and a null flag as a NUMERIC null;
     * loadResultSet reads them back with getBoolean.
     */
    private boolean flgApplyFormula;
    private boolean flgApplyFormulaNull = true;
    private boolean flgApplyFormulaModified = false;

    private String codValueString;
    private boolean codValueStringNull = true;
    private boolean codValueStringModified = false;

    private boolean isValueNumber;
    private boolean isValueNumberNull = true;
    private boolean isValueNumberModified = false;

    private boolean isValueDate;
    private boolean isValueDateNull = true;
    private boolean isValueDateModified = false;

    private boolean isValueString;
    private boolean isValueStringNull = true;
    private boolean isValueStringModified = false;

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

    /**
     * Row version compared by update and delete; a successful update stores the loaded value plus
     * one, or 1 once the loaded value is 99 or more, so after updates it stays between 1 and 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private boolean flgUpdateBat;
    private boolean flgUpdateBatNull = true;
    private boolean flgUpdateBatModified = false;

    //////////////////////////////////////////////////////////////////
    //                   Get and Set methods
    //////////////////////////////////////////////////////////////////

    //
    // idTradingProperties - IDENTIFICADOR DE LA PROPIEDAD DE NEGOCIACION
    //
    public long getIdTradingProperties() {
        // Returns 0 both for a real 0 and for a null column; isNullIdTradingProperties tells the
        // two apart.
        return idTradingProperties;
    }

    /**
     * Any value clears the null flag and marks the column, so the next insert or update sends it.
     */
    public void setIdTradingProperties(long _idTradingProperties) {
        idTradingProperties = _idTradingProperties;
        idTradingPropertiesModified = true;
        idTradingPropertiesNull = false;
    }

    /**
     * The value drops to 0, but the null flag makes insert and update bind SQL NULL rather than 0.
     */
    public void setNullIdTradingProperties() {
        idTradingProperties = 0;
        idTradingPropertiesModified = true;
        idTradingPropertiesNull = true;
    }

    /**
     * Sums the column over rows that match the optional WHERE text; sumByCriteria runs the query.
     */
    public static double sumIdTradingProperties(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TRADING_PROPERTIES");
    }

    public boolean isNullIdTradingProperties() {
        return idTradingPropertiesNull;
    }

    //
    // description - DESCRIPCION DE LA PROPIEDAD
    //
    public String getDescription() {
        // Null and the literal text "null" both come back as an empty string, so this getter
        // cannot tell them apart from a stored empty description; isNullDescription gives the real
        // null state.
        if (description == null) {
            return "";
        }
        if (description.equals("null")) {
            return "";
        }
        return description;
    }

    public void setDescription(String _description) {
        // Passing null has the same effect as setNullDescription, because the null flag follows
        // the argument.
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription() {
        return descriptionNull;
    }

    //
    // columnName - NOMBRE DE LA COLUMNA
    //
    public String getColumnName() {
        // Uses the same mapping as getDescription: null or the text "null" yields "".
        if (columnName == null) {
            return "";
        }
        if (columnName.equals("null")) {
            return "";
        }
        return columnName;
    }

    /**
     * A null argument marks the column null, so insert and update bind VARCHAR null for it.
     */
    public void setColumnName(String _columnName) {
        columnName = _columnName;
        columnNameModified = true;
        columnNameNull = (columnName == null);
    }

    public void setNullColumnName() {
        columnName = null;
        columnNameModified = true;
        columnNameNull = true;
    }

    public boolean isNullColumnName() {
        return columnNameNull;
    }

    //
    // flgApplyFormula - FLAG QUE NOS INDICA SI SE DEBE APLICAR LA FORMULA
    //
    public boolean getFlgApplyFormula() {
        // Returns false both for a stored 0 and for a null column; isNullFlgApplyFormula separates
        // them.
        return flgApplyFormula;
    }

    public void setFlgApplyFormula(boolean _flgApplyFormula) {
        flgApplyFormula = _flgApplyFormula;
        flgApplyFormulaModified = true;
        flgApplyFormulaNull = false;
    }

    public void setNullFlgApplyFormula() {
        // Keeps false as the value but flags the column null, so it is written as NULL and not as
        // 0.
        flgApplyFormula = false;
        flgApplyFormulaModified = true;
        flgApplyFormulaNull = true;
    }

    /**
     * Because the column holds 1 or 0, the sum counts the matching rows whose flag is set.
     */
    public static double sumFlgApplyFormula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_APPLY_FORMULA");
    }

    public boolean isNullFlgApplyFormula() {
        return flgApplyFormulaNull;
    }

    //
    // codValueString - CODIGO DE VALOR
    //
    public String getCodValueString() {
        // Like the other string getters, maps null and the text "null" to "".
        if (codValueString == null) {
            return "";
        }
        if (codValueString.equals("null")) {
            return "";
        }
        return codValueString;
    }

    /**
     * The null flag follows the argument, as in the other string setters.
     */
    public void setCodValueString(String _codValueString) {
        codValueString = _codValueString;
        codValueStringModified = true;
        codValueStringNull = (codValueString == null);
    }

    public void setNullCodValueString() {
        codValueString = null;
        codValueStringModified = true;
        codValueStringNull = true;
    }

    public boolean isNullCodValueString() {
        return codValueStringNull;
    }

    //
    // isValueNumber - FLAG QUE NOS INDICA SI EL VALOR ES NUMERICO
    //
    public boolean getIsValueNumber() {
        // False is returned for both 0 and null; check isNullIsValueNumber when the difference
        // matters.
        return isValueNumber;
    }

    public void setIsValueNumber(boolean _isValueNumber) {
        isValueNumber = _isValueNumber;
        isValueNumberModified = true;
        isValueNumberNull = false;
    }

    public void setNullIsValueNumber() {
        isValueNumber = false;
        isValueNumberModified = true;
        isValueNumberNull = true;
    }

    /**
     * Counts the matching rows that hold 1, since insert and update store the flag as 1 or 0.
     */
    public static double sumIsValueNumber(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IS_VALUE_NUMBER");
    }

    public boolean isNullIsValueNumber() {
        return isValueNumberNull;
    }

    //
    // isValueDate - FLAG QUE NOS INDICA SI EL VALOR ES UNA FECHA
    //
    public boolean getIsValueDate() {
        // A null column reads as false here.
        return isValueDate;
    }

    public void setIsValueDate(boolean _isValueDate) {
        isValueDate = _isValueDate;
        isValueDateModified = true;
        isValueDateNull = false;
    }

    public void setNullIsValueDate() {
        isValueDate = false;
        isValueDateModified = true;
        isValueDateNull = true;
    }

    /**
     * Sums the 1/0 values, giving the number of matching rows flagged as dates.
     */
    public static double sumIsValueDate(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IS_VALUE_DATE");
    }

    public boolean isNullIsValueDate() {
        return isValueDateNull;
    }

    //
    // isValueString - FLAG QUE NOS INDICA SI EL VALOR ES UNA STRING
    //
    public boolean getIsValueString() {
        // A null column reads as false here.
        return isValueString;
    }

    public void setIsValueString(boolean _isValueString) {
        isValueString = _isValueString;
        isValueStringModified = true;
        isValueStringNull = false;
    }

    public void setNullIsValueString() {
        isValueString = false;
        isValueStringModified = true;
        isValueStringNull = true;
    }

    /**
     * Sums the 1/0 values, giving the number of matching rows flagged as strings.
     */
    public static double sumIsValueString(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IS_VALUE_STRING");
    }

    public boolean isNullIsValueString() {
        return isValueStringNull;
    }

    //
    // createDate - FECHA DE CREACION DEL REGISTRO
    //
    public Date getCreateDate() {
        // Returns the held Date object itself, or null when the column is null; no copy is made.
        return createDate;
    }

    /**
     * Setting this before insert stops insert from filling in the current time.
     */
    public void setCreateDate(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Behaves exactly like setCreateDate.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Because this also marks the column modified, insert writes NULL here instead of defaulting
     * to the current time.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    //
    // updateDate - FECHA DE ACTUALIZACION DEL REGISTRO
    //
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setting this before insert stops insert from filling in the current time; update leaves the
     * date alone unless it is set here.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Behaves exactly like setUpdateDate.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Marks the column modified, so insert writes NULL and does not default it.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    //
    // updateProgram - PROGRAMA QUE REALIZO LA ACTUALIZACION
    //
    public String getUpdateProgram() {
        // Maps null and the text "null" to "".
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

    //
    // updateUser - USUARIO QUE REALIZO LA ACTUALIZACION
    //
    public String getUpdateUser() {
        // Maps null and the text "null" to "".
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

    //
    // optimistLock - CAMPO PARA MANTENER EL BLOQUEO OPTIMISTA
    //
    public long getOptimistLock() {
        // The value update and delete place in their WHERE clause; it is only meaningful after
        // read, a search, insert or update has set it.
        return optimistLock;
    }

    /**
     * Changing this by hand changes which row version update and delete expect, so a value that
     * differs from the stored one makes them throw because no row matches.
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
     * Sums the lock values of the matching rows; sumByCriteria runs the query.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    //
    // flgUpdateBat - FLAG DE ACTUALIZACION DE BATCH
    //
    public boolean getFlgUpdateBat() {
        // A null column reads as false here.
        return flgUpdateBat;
    }

    public void setFlgUpdateBat(boolean _flgUpdateBat) {
        flgUpdateBat = _flgUpdateBat;
        flgUpdateBatModified = true;
        flgUpdateBatNull = false;
    }

    public void setNullFlgUpdateBat() {
        flgUpdateBat = false;
        flgUpdateBatModified = true;
        flgUpdateBatNull = true;
    }

    /**
     * Counts the matching rows holding 1, given the 1/0 storage.
     */
    public static double sumFlgUpdateBat(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_UPDATE_BAT");
    }

    public boolean isNullFlgUpdateBat() {
        return flgUpdateBatNull;
    }
    //////////////////////////////////////////////////////////////////
    //                         insert, update, delete methods
    //////////////////////////////////////////////////////////////////
    /**
     *  Clones the values of current cenemiTradingProperties to other element

     @return new element of CenemiTradingProperties
     */
    public CenemiTradingProperties copy() {
        // Copies through the getters, so a string field holding the text "null" becomes "" in the
        // copy, while a truly null field stays null through its setNull method. Every column of
        // the copy ends up marked modified, so inserting it writes every column. Date fields share
        // the same Date objects with the source.
        CenemiTradingProperties newObj = new CenemiTradingProperties();

        if (idTradingPropertiesNull) {
            newObj.setNullIdTradingProperties();
        } else {
            newObj.setIdTradingProperties(getIdTradingProperties());
        }

        if (descriptionNull) {
            newObj.setNullDescription();
        } else {
            newObj.setDescription(getDescription());
        }

        if (columnNameNull) {
            newObj.setNullColumnName();
        } else {
            newObj.setColumnName(getColumnName());
        }

        if (flgApplyFormulaNull) {
            newObj.setNullFlgApplyFormula();
        } else {
            newObj.setFlgApplyFormula(getFlgApplyFormula());
        }

        if (codValueStringNull) {
            newObj.setNullCodValueString();
        } else {
            newObj.setCodValueString(getCodValueString());
        }

        if (isValueNumberNull) {
            newObj.setNullIsValueNumber();
        } else {
            newObj.setIsValueNumber(getIsValueNumber());
        }

        if (isValueDateNull) {
            newObj.setNullIsValueDate();
        } else {
            newObj.setIsValueDate(getIsValueDate());
        }

        if (isValueStringNull) {
            newObj.setNullIsValueString();
        } else {
            newObj.setIsValueString(getIsValueString());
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

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (flgUpdateBatNull) {
            newObj.setNullFlgUpdateBat();
        } else {
            newObj.setFlgUpdateBat(getFlgUpdateBat());
        }

        return newObj;
    }

    /**
     * Called after a successful write or load, so the next update sends only columns changed
     * afterwards. The lock's flag is cleared too, although insert and update write that column
     * whether or not it is flagged.
     */
    protected void resetModifiedFlags() {
        idTradingPropertiesModified = false;
        descriptionModified = false;
        columnNameModified = false;
        flgApplyFormulaModified = false;
        codValueStringModified = false;
        isValueNumberModified = false;
        isValueDateModified = false;
        isValueStringModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        flgUpdateBatModified = false;

    }

    /**
     * Used after delete, so that inserting the same object again sends every column, null ones
     * included.
     */
    protected void setModifiedFlags() {
        idTradingPropertiesModified = true;
        descriptionModified = true;
        columnNameModified = true;
        flgApplyFormulaModified = true;
        codValueStringModified = true;
        isValueNumberModified = true;
        isValueDateModified = true;
        isValueStringModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        flgUpdateBatModified = true;

    }

    /**
     *  Insert the current cenemiTradingProperties to the database, setting the optimistLock to one

     @return true if the insertion is done correctly
     @throws SQLException in case of error
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Builds the column list and the placeholder list side by side. cFirstTime is a space
        // before the first entry and a comma after it, which keeps the two lists aligned. Example:
        // with only the id and description set, the columns become
        // "ID_TRADING_PROPERTIES","DESCRIPTION","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and
        // the values become ?,?,?,?,?.
        StringBuffer strColumns = new StringBuffer(235);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';
        // Unset audit dates get the current time. A date explicitly set to null already counts as
        // modified, so it is written as NULL rather than defaulted.
        if (!createDateModified) {
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (!updateDateModified) {
            setUpdateDate(new Date(System.currentTimeMillis()));
        }
        // Column names are wrapped in double quotes, which makes them case-sensitive identifiers
        // in SQL; they are kept upper case to match the table.
        if (idTradingPropertiesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TRADING_PROPERTIES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (columnNameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COLUMN_NAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgApplyFormulaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_APPLY_FORMULA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codValueStringModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_VALUE_STRING");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (isValueNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_VALUE_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (isValueDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_VALUE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (isValueStringModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IS_VALUE_STRING");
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
        if (flgUpdateBatModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_UPDATE_BAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended and always last, so the final placeholder holds the
        // lock whatever else was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 49 is the length of the fixed SQL text around the two lists; it only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENEMI_TRADING_PROPERTIES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Prepare Statements
        PreparedStatement ps = null;
        // Parameters are bound in the same field order as the column list above, and iIndex
        // advances only for modified fields. Reordering one block without the other would put
        // values into the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idTradingPropertiesModified) {
                if (idTradingPropertiesNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTradingProperties);
                }
                iIndex++;
            }
            if (descriptionModified) {
                if (descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex++;
            }
            if (columnNameModified) {
                if (columnNameNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, columnName);
                }
                iIndex++;
            }
            // A boolean is bound as 1 or 0, and a null flag as a NUMERIC null.
            if (flgApplyFormulaModified) {
                if (flgApplyFormulaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (flgApplyFormula) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (codValueStringModified) {
                if (codValueStringNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codValueString);
                }
                iIndex++;
            }
            if (isValueNumberModified) {
                if (isValueNumberNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (isValueNumber) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (isValueDateModified) {
                if (isValueDateNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (isValueDate) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (isValueStringModified) {
                if (isValueStringNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (isValueString) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // The date is bound as a Timestamp built from its milliseconds, so the time of day
            // taken from System.currentTimeMillis for a defaulted date is passed on.
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (flgUpdateBatModified) {
                if (flgUpdateBatNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (flgUpdateBat) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // The lock column is always inserted as 1. The object's own lock is set to 1 before
            // executeUpdate, so it holds 1 even if the insert then throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns. If it throws they stay set, so a
        // retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     *  Inserts the current cenemiTradingProperties to the database, it uses all the attributes to do the insertion including the OPTIMIST_LOCK
     @return true if the insertion is done correctly
     @throws SQLException in case of error
     */

    public boolean insertAll(Connection _connection) throws SQLException {

        // Prepare Statements
        PreparedStatement ps = null;
        // Binds every column in SQL_INSERT_ALL order whatever the modified flags say, writing NULL
        // for null fields. Unlike insert, it fills in no dates, so unset dates are written as
        // NULL.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idTradingPropertiesNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTradingProperties);
            }
            iIndex++;

            if (descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;

            if (columnNameNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, columnName);
            }
            iIndex++;

            if (flgApplyFormulaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // The ternary yields the same 1/0 encoding that insert and update use.
                ps.setInt(iIndex, (flgApplyFormula) ? 1 : 0);
            }
            iIndex++;

            if (codValueStringNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codValueString);
            }
            iIndex++;

            if (isValueNumberNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (isValueNumber) ? 1 : 0);
            }
            iIndex++;

            if (isValueDateNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (isValueDate) ? 1 : 0);
            }
            iIndex++;

            if (isValueStringNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (isValueString) ? 1 : 0);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                // As in insert, the full milliseconds of the Date are written through a Timestamp.
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if (flgUpdateBatNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (flgUpdateBat) ? 1 : 0);
            }
            iIndex++;
            // The fourteenth placeholder, OPTIMIST_LOCK, is always 1, and the object is brought
            // into line before the statement runs.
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
     *  Updates the attributes of the current instance of CenemiTradingProperties with
     the same objects within the DB. This action search for the record by the idTradingProperties.

     @return boolean with the true confirmation of the update
     @throws SQLException in case of error
     @throws GcgcCorruptedRegisterException in case of error
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds SET pairs for the modified columns in the same order as insert, always adding
        // OPTIMIST_LOCK last. If no other column is modified, nothing runs, true is returned, and
        // both the lock and the flags stay as they were.
        StringBuffer strSet = new StringBuffer(263);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        // If the key itself was changed, the WHERE clause reads the same field, so the row is
        // looked up by the id as it stands now and not by the id that was loaded.
        if (idTradingPropertiesModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TRADING_PROPERTIES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (columnNameModified) {
            strSet.append(cFirstTime);
            strSet.append("COLUMN_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgApplyFormulaModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_APPLY_FORMULA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codValueStringModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_VALUE_STRING");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isValueNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("IS_VALUE_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isValueDateModified) {
            strSet.append(cFirstTime);
            strSet.append("IS_VALUE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (isValueStringModified) {
            strSet.append(cFirstTime);
            strSet.append("IS_VALUE_STRING");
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
        if (flgUpdateBatModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_UPDATE_BAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Added last without a trailing separator, since nothing follows it in the SET list.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When nothing but the lock would change, the statement is skipped.
        if (hasColumnToUpdate) {
            // 87 is the length of the fixed SQL text around the SET list; it only sizes the
            // buffer.
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENEMI_TRADING_PROPERTIES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TRADING_PROPERTIES=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            // Parameter order is the SET values in field order, then the new lock, then the id and
            // the old lock for the WHERE clause.
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idTradingPropertiesModified) {
                    if (idTradingPropertiesNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTradingProperties);
                    }
                    iIndex++;
                }
                if (descriptionModified) {
                    if (descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex++;
                }
                if (columnNameModified) {
                    if (columnNameNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, columnName);
                    }
                    iIndex++;
                }
                if (flgApplyFormulaModified) {
                    if (flgApplyFormulaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (flgApplyFormula) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (codValueStringModified) {
                    if (codValueStringNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codValueString);
                    }
                    iIndex++;
                }
                if (isValueNumberModified) {
                    if (isValueNumberNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (isValueNumber) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (isValueDateModified) {
                    if (isValueDateNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (isValueDate) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (isValueStringModified) {
                    if (isValueStringNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (isValueString) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (flgUpdateBatModified) {
                    if (flgUpdateBatNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (flgUpdateBat) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                // Example: a row loaded with lock 5 is written with 6, and one loaded with 99 is
                // written with 1. The WHERE clause still uses the loaded value, so the row must
                // still carry it for the update to match.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // The WHERE id comes from the current field value, which is the changed value if
                // setIdTradingProperties was called.
                psUpdate.setLong(iIndex, idTradingProperties);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this id with this lock. The exception leaves the
                // object's lock and flags untouched, so the caller can reload before trying again.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_PROPERTIES");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new lock is stored only after success, so the next update on this object matches
            // the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;

    }

    /**
     *  Deletes the current instance of CenemiTradingProperties from the DB. To do this
     the search is made according with the idTradingProperties value.
     @return boolean with the true confirmation of the update
     @throws SQLException in case of error
     @throws GcgcCorruptedRegisterException in case of error
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Matches on the id and the loaded lock only; the values and modified flags of other
        // columns play no part. If no row is affected, GcgcCorruptedRegisterException is thrown.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTradingProperties);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TRADING_PROPERTIES");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // After deletion every column is marked modified, so a following insert would recreate the
        // row from all fields.
        setModifiedFlags();
        return true;

    }

    //////////////////////////////////////////////////////////////////
    //                   read
    //////////////////////////////////////////////////////////////////
    public static CenemiTradingProperties read(Connection _connection, long _idTradingProperties) throws SQLException {
        // Initial Values
        CenemiTradingProperties refCenemiTradingProperties = new CenemiTradingProperties();


        // Prepare Statements
        PreparedStatement ps = null;
        // Returns null when no row has the id. A found row comes back with every modified flag
        // clear, so a later update sends only changes made after the read.
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTradingProperties);
        iIndex++;


        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenemiTradingProperties.loadResultSet(rs);
        } else {
            refCenemiTradingProperties = null;
        }
        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenemiTradingProperties;
    }

    //////////////////////////////////////////////////////////////////
    //                   search, searchIterator  y loadResultSet
    //////////////////////////////////////////////////////////////////
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads columns by name, so the result set must contain all of them, as SELECT * does.
        // Each wasNull call must directly follow the getter for its own column.
        idTradingProperties = _rs.getLong("ID_TRADING_PROPERTIES");
        idTradingPropertiesNull = _rs.wasNull();

        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();

        columnName = _rs.getString("COLUMN_NAME");
        columnNameNull = _rs.wasNull();

        // Under JDBC getBoolean reads 0 as false and 1 as true, which matches how insert and
        // update write flags; a NULL reads as false with wasNull true.
        flgApplyFormula = _rs.getBoolean("FLG_APPLY_FORMULA");
        flgApplyFormulaNull = _rs.wasNull();

        codValueString = _rs.getString("COD_VALUE_STRING");
        codValueStringNull = _rs.wasNull();

        isValueNumber = _rs.getBoolean("IS_VALUE_NUMBER");
        isValueNumberNull = _rs.wasNull();

        isValueDate = _rs.getBoolean("IS_VALUE_DATE");
        isValueDateNull = _rs.wasNull();

        isValueString = _rs.getBoolean("IS_VALUE_STRING");
        isValueStringNull = _rs.wasNull();

        // getDate is called a second time to build the copy, and wasNull then refers to that last
        // call, so the null flag still reflects CREATE_DATE. The stored value is a new
        // java.sql.Date built from the column's milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        // Same double getDate pattern as CREATE_DATE, so the wasNull below still refers to
        // UPDATE_DATE.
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

        // The loaded lock becomes the value that later update and delete calls compare against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        flgUpdateBat = _rs.getBoolean("FLG_UPDATE_BAT");
        flgUpdateBatNull = _rs.wasNull();

        // A freshly loaded object has no pending changes.
        resetModifiedFlags();
    }

    /**
     *              _connection   Connection to the database
     *              _where        Optional search condition
     *              _sort         Optional sorting
     @param       _where        optional condition to search the records
     @param       _sort         Optional sorting attribute
     @return      a Vector of  CenemiTradingProperties elements matching the condition
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are pasted into the SQL as given, without the WHERE or ORDER BY
        // keyword; a null or blank value leaves that clause out. Example: "FLG_UPDATE_BAT = 1" and
        // "DESCRIPTION" give SELECT * FROM CENEMI_TRADING_PROPERTIES WHERE FLG_UPDATE_BAT = 1
        // ORDER BY DESCRIPTION.
        String query = "SELECT * FROM CENEMI_TRADING_PROPERTIES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenemiTradingPropertieses = new Vector();

        // Every matching row is loaded into memory before returning. Each element is its own
        // object with its modified flags clear, ready for update or delete.
        while (ls_rs.next()) {
            CenemiTradingProperties myCenemiTradingProperties = new CenemiTradingProperties();
            myCenemiTradingProperties.loadResultSet(ls_rs);
            myCenemiTradingPropertieses.addElement(myCenemiTradingProperties);
        }
        ls_rs.close();
        myStatement.close();
        return myCenemiTradingPropertieses;
    }

    /**
     *              _connection   Connection to the database
     *              _where        Optional search condition
     *              _sort         Optional sorting
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @param       _sort         Optional sorting attribute
     @return      ISQLIterator responsible of returning the cenemiTradingPropertieses matching the _where condition
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search, but leaves the statement and result set open; the
        // caller has to call close on the returned iterator, which closes both.
        String query = "SELECT * FROM CENEMI_TRADING_PROPERTIES ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row in its constructor.
        ISQLIterator itCenemiTradingPropertieses = new SQLIterator(ls_rs);
        return itCenemiTradingPropertieses;
    }
    //////////////////////////////////////////////////////////////////
    //                   SQL features
    //////////////////////////////////////////////////////////////////
    /**
     *              _connection   Connection to the database
     *              _where        Optional search condition
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @return      number of records inside the table matching the _where condition
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Uses the same optional WHERE text as search. COUNT(*) always returns one row, so next()
        // is not checked, and no match gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_TRADING_PROPERTIES ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     *              _connection   Connection to the database
     *              _where        Optional search condition
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @param _columnName the attribute to perform the sumatory
     @return      sum of the column over the records matching the _where condition
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The public sum methods pass a fixed column name. SUM over no matching rows is SQL NULL,
        // which getDouble returns as 0.0, so an empty match and a real zero total look the same.
        // Example: rows with flags 1, 0 and 1 sum to 2.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_TRADING_PROPERTIES ";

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
     *              _connection   Connection to the database
     *              _where        Optional search condition
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @param _columnName the attribute to apply the function to
     @param _function name of the sql function to perform, MAX or MIN
     @return      result of the function over the records matching the _where condition
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // _function and _columnName are spliced in as text; maxByCriteria and minByCriteria pass
        // MAX or MIN. No row, or a NULL aggregate, yields null.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_TRADING_PROPERTIES ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // Decimal results are turned into a Double, so very large or very precise values
                // are rounded to the nearest double.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                // Timestamps become java.sql.Date with the same milliseconds; any other type is
                // returned as the driver gave it.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     *              _connection   Connection to the database
     *              _where        Optional search condition
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @param _columnName the attribute to search the max value
     @return      max value of the column over the records matching the _where condition
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns an Object whose type depends on the column: a Double when the driver returns a
        // BigDecimal, a Date for a Timestamp, or null when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     *              _connection   Connection to the database
     *              _where        Optional search condition
     @param       _connection   Connection to the database
     @param       _where        optional condition to search the records
     @param _columnName the attribute to search min value
     @return      min value of the column over the records matching the _where condition
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same result types as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENEMI_SEQ_TRADING_PROP sequence through Oracle's DUAL table and
     * stores it as the id, which marks the id modified so insert writes it. If no row comes back,
     * the id is left unchanged. Call this before insert for a new row.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENEMI_SEQ_TRADING_PROP.NEXTVAL FROM DUAL");

            if (rs.next()) {
                setIdTradingProperties(rs.getLong(1));
            }

            // If the query throws, this close is skipped, but closing the statement in the finally
            // block also closes its result set.
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the Pool singleton and hands it back through freeConnection in the
     * finally block, even when the sequence query throws.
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
     * Iterator to transverse the sql results
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Wraps the open result set; ne records whether the cursor sits on a row not yet returned.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so on an empty result hasNext is false before next is
         * ever called.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor before returning, so hasNext always
         * answers for the following row. Past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenemiTradingProperties myCenemiTradingProperties = new CenemiTradingProperties();
                myCenemiTradingProperties.loadResultSet(rs);
                ne = rs.next();
                return myCenemiTradingProperties;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that searchIterator created for this result set, and then the
            // result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
