/*
 * Maps rows of the CENBDE_EE_CAT_LIGHT table to objects and back. Each column has a value field, a
 * null flag and a modified flag; setters and loadResultSet keep the three in step, and insert and
 * update read the flags to decide which columns and bind values go into the SQL they build. An
 * OPTIMIST_LOCK version column guards writes: insert stores 1, update compares and advances it
 * from 1 up to 99 and then back to 1, and delete compares it. After a successful write or load the
 * modified flags are cleared, so each later update sends only the newer changes. Static helpers
 * paste caller-supplied WHERE and ORDER BY text into SELECT, COUNT, SUM, MIN and MAX queries, and
 * SQLIterator streams rows one at a time instead of loading them all.
 */
package com.cydenex.ocen.bdi.persistence;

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

/**
 * One instance mirrors one row. A new instance has every column null and unmodified. The usual
 * orders of calls are: newId or setIdEeCatLight, then other setters, then insert; or read or
 * search, then setters, then update; or read, then delete.
 */
public class CenbdeEeCatLight {

    /**
     * Column list for insertAll, with 13 placeholders. insertAll binds them in exactly this order,
     * so a change here must be matched there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_EE_CAT_LIGHT(ID_EE_CAT_LIGHT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_LIGHT,LIGHT_LUMEN,LIGHT_POWER,FLAG_LED,FLAG_SENSOR,COST_EQUIPMENT,COST_INSTALLATION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the id and the caller's known lock value. A row changed elsewhere since it was
     * read has a different lock and is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_EE_CAT_LIGHT WHERE ID_EE_CAT_LIGHT=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column. loadResultSet reads columns by name, so the column order in the table
     * does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_EE_CAT_LIGHT WHERE ID_EE_CAT_LIGHT=?";

    //myCenbdeEeCatLight fields

    private long idEeCatLight;
    /**
     * Each null flag starts true and stays true until a setter or loadResultSet gives the column a
     * value. For primitive columns the value field then holds 0, so callers must check the
     * matching isNull method before trusting the getter.
     */
    private boolean idEeCatLightNull = true;
    /**
     * Each modified flag tells insert and update whether to include that column. It is set by
     * every setter, including the setNull ones, and cleared by resetModifiedFlags.
     */
    private boolean idEeCatLightModified = false;

    /**
     * Date here is java.sql.Date, because of the import. Every date field, and every date built in
     * this class, has that type.
     */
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

    /**
     * Version counter compared by update and delete. insert and insertAll set it to 1, and update
     * advances it after a successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;


    private String codLight;
    private boolean codLightNull = true;
    private boolean codLightModified = false;

    /**
     * Double columns hold 0.0 while null, so the null flag is the only way to tell a stored zero
     * from a missing value.
     */
    private double lightLumen;
    private boolean lightLumenNull = true;
    private boolean lightLumenModified = false;

    private double lightPower;
    private boolean lightPowerNull = true;
    private boolean lightPowerModified = false;

    private String flagLed;
    private boolean flagLedNull = true;
    private boolean flagLedModified = false;

    private String flagSensor;
    private boolean flagSensorNull = true;
    private boolean flagSensorModified = false;

    private double costEquipment;
    private boolean costEquipmentNull = true;
    private boolean costEquipmentModified = false;

    private double costInstallation;
    private boolean costInstallationNull = true;
    private boolean costInstallationModified = false;


    /**
     * Gets idEeCatLight
     */
    public long getIdEeCatLight() {
        // Returns 0 both for a stored zero and for a null column; isNullIdEeCatLight tells them
        // apart.
        return idEeCatLight;
    }

    /**
     * Sets idEeCatLight
     */
    public void setIdEeCatLight(long _idEeCatLight) {
        // Marks the column modified, so insert includes it and update puts it in the SET list.
        this.idEeCatLight = _idEeCatLight;
        idEeCatLightModified = true;
        idEeCatLightNull = false;
    }

    /**
     * Sets idEeCatLight to null
     */
    public void setNullIdEeCatLight() {
        // The value 0 is only a placeholder. Because the null flag is set, insert and update bind
        // SQL NULL of type NUMERIC instead.
        this.idEeCatLight = (long) 0;
        idEeCatLightModified = true;
        idEeCatLightNull = true;
    }

    /**
     * Sum idEeCatLight field
     */
    public static double sumIdEeCatLight(Connection _connection, String _where) throws SQLException {
        // Sums the column over the rows matching _where, through sumByCriteria. The result is a
        // double even for this whole-number column, and it is 0.0 when no row matches.
        return sumByCriteria(_connection, _where, "ID_EE_CAT_LIGHT");
    }


    /**
     * Returns false if idEeCatLight had some value
     */
    public boolean isNullIdEeCatLight() {
        // Reports the flag set by the last setter or load, not a test of the stored number.
        return idEeCatLightNull;
    }


    /**
     * Gets createDate
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Sets createDate
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        // A null argument counts as setting the column to null, and the column is still marked
        // modified, so insert and update bind SQL NULL.
        createDateNull = (this.createDate == null);
    }

     public void setCreateDateExtended(Date _createDate) 
    { 
     // Same steps as setCreateDate: the date is stored exactly as given, time part included.
     this.createDate = _createDate; 
     createDateModified = true; 
     createDateNull = (this.createDate == null); 
    } 

    /**
     * Sets createDate to null
     */
    public void setNullCreateDate() {
        // Marking the column modified here also stops insert from filling in the current date,
        // because insert only does that when createDateModified is false.
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Returns false if createDate had some value
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Gets updateDate
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Sets updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument.
        // The null flag is computed from that result.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

     public void setUpdateDateExtended(Date _updateDate) 
    { 

     // Unlike setUpdateDate, stores the argument unchanged, with any time of day it carries.
     this.updateDate = _updateDate; 

     updateDateModified = true; 
     updateDateNull = (this.updateDate == null); 
    } 
    /**
     * Sets updateDate to null
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Returns false if updateDate had some value
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Gets updateUser
     */
    public String getUpdateUser() {
        // A null field and the literal text null both come back as an empty string. Only
        // isNullUpdateUser shows whether the column is really null.
        if (this.updateUser == null) {
            return "";
        } else if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /**
     * Sets updateUser
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        // Only a null reference sets the null flag; an empty string is stored and written as a
        // value.
        updateUserNull = (this.updateUser == null);
    }

    /**
     * Sets updateUser to null
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Returns false if updateUser had some value
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Gets updateProgram
     */
    public String getUpdateProgram() {
        // Same empty-string rule as getUpdateUser: null and the text null both read as "".
        if (this.updateProgram == null) {
            return "";
        } else if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /**
     * Sets updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        // Only a null reference marks the column null; any other string, empty ones included, is
        // written as given.
        updateProgramNull = (this.updateProgram == null);
    }

    /**
     * Sets updateProgram to null
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Returns false if updateProgram had some value
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Gets optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // insert and update call this themselves. Calling it by hand changes the value that update
        // and delete compare against the stored row, so a wrong value makes them throw
        // GcgcCorruptedRegisterException.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets optimistLock to null
     */
    public void setNullOptimistLock() {
        // update reads a null lock as 0 and would send 1 as the next version.
        this.optimistLock = (long) 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sum optimistLock field
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums the lock column over the rows matching _where; this is a plain numeric sum of
        // version numbers.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * Returns false if optimistLock had some value
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


 
    /**
     * Gets codLight
     */
    public String getCodLight() {
        // Returns "" for a null field or for the text null; other values come back unchanged.
        if (this.codLight == null) {
            return "";
        } else if (this.codLight.equals("null")) {
            return "";
        }
        return this.codLight;
    }

    /**
     * Sets codLight
     */
    public void setCodLight(String _codLight) {
        this.codLight = _codLight;
        codLightModified = true;
        // Any non-null string, including "null" itself, clears the null flag and is written as
        // given.
        codLightNull = (this.codLight == null);
    }

    /**
     * Sets codLight to null
     */
    public void setNullCodLight() {
        this.codLight = null;
        codLightModified = true;
        codLightNull = true;
    }

    /**
     * Returns false if codLight had some value
     */
    public boolean isNullCodLight() {
        return codLightNull;
    }

 
    /**
     * Gets lightLumen
     */
    public double getLightLumen() {
        // Returns 0.0 while the column is null; check isNullLightLumen first.
        return lightLumen;
    }

    /**
     * Sets lightLumen
     */
    public void setLightLumen(double _lightLumen) {
        this.lightLumen = _lightLumen;
        lightLumenModified = true;
        // Any double, zero included, clears the null flag, so a stored 0.0 is written as a value
        // and not as NULL.
        lightLumenNull = false;
    }

    /**
     * Sets lightLumen to null
     */
    public void setNullLightLumen() {
        // Sets 0.0 as a placeholder; insert and update bind SQL NULL of type DOUBLE because of the
        // flag.
        this.lightLumen = 0.0D;
        lightLumenModified = true;
        lightLumenNull = true;
    }

    /**
     * Sum lightLumen field
     */
    public static double sumLightLumen(Connection _connection, String _where) throws SQLException {
        // Rows with a NULL LIGHT_LUMEN add nothing to the SQL SUM. With no matching rows the
        // result is 0.0.
        return sumByCriteria(_connection, _where, "LIGHT_LUMEN");
    }


    /**
     * Returns false if lightLumen had some value
     */
    public boolean isNullLightLumen() {
        return lightLumenNull;
    }


 
    /**
     * Gets lightPower
     */
    public double getLightPower() {
        // Returns 0.0 while the column is null; isNullLightPower tells the cases apart.
        return lightPower;
    }

    /**
     * Sets lightPower
     */
    public void setLightPower(double _lightPower) {
        this.lightPower = _lightPower;
        lightPowerModified = true;
        // Marks the column modified and non-null, even when the new value equals the old one.
        lightPowerNull = false;
    }

    /**
     * Sets lightPower to null
     */
    public void setNullLightPower() {
        this.lightPower = 0.0D;
        lightPowerModified = true;
        lightPowerNull = true;
    }

    /**
     * Sum lightPower field
     */
    public static double sumLightPower(Connection _connection, String _where) throws SQLException {
        // Sums LIGHT_POWER over the rows matching _where.
        return sumByCriteria(_connection, _where, "LIGHT_POWER");
    }


    /**
     * Returns false if lightPower had some value
     */
    public boolean isNullLightPower() {
        return lightPowerNull;
    }


 
    /**
     * Gets flagLed
     */
    public String getFlagLed() {
        // Returns "" for null or the text null; otherwise the stored string, unchanged.
        if (this.flagLed == null) {
            return "";
        } else if (this.flagLed.equals("null")) {
            return "";
        }
        return this.flagLed;
    }

    /**
     * Sets flagLed
     */
    public void setFlagLed(String _flagLed) {
        this.flagLed = _flagLed;
        flagLedModified = true;
        // Only a null reference sets the null flag.
        flagLedNull = (this.flagLed == null);
    }

    /**
     * Sets flagLed to null
     */
    public void setNullFlagLed() {
        this.flagLed = null;
        flagLedModified = true;
        flagLedNull = true;
    }

    /**
     * Returns false if flagLed had some value
     */
    public boolean isNullFlagLed() {
        return flagLedNull;
    }

 
    /**
     * Gets flagSensor
     */
    public String getFlagSensor() {
        // Returns "" for null or the text null; isNullFlagSensor gives the real state.
        if (this.flagSensor == null) {
            return "";
        } else if (this.flagSensor.equals("null")) {
            return "";
        }
        return this.flagSensor;
    }

    /**
     * Sets flagSensor
     */
    public void setFlagSensor(String _flagSensor) {
        this.flagSensor = _flagSensor;
        flagSensorModified = true;
        // Only a null reference sets the null flag; other strings are stored as given.
        flagSensorNull = (this.flagSensor == null);
    }

    /**
     * Sets flagSensor to null
     */
    public void setNullFlagSensor() {
        this.flagSensor = null;
        flagSensorModified = true;
        flagSensorNull = true;
    }

    /**
     * Returns false if flagSensor had some value
     */
    public boolean isNullFlagSensor() {
        return flagSensorNull;
    }

 
    /**
     * Gets costEquipment
     */
    public double getCostEquipment() {
        // Returns 0.0 while the column is null.
        return costEquipment;
    }

    /**
     * Sets costEquipment
     */
    public void setCostEquipment(double _costEquipment) {
        this.costEquipment = _costEquipment;
        costEquipmentModified = true;
        // Marks the column modified, so the next insert or update writes it.
        costEquipmentNull = false;
    }

    /**
     * Sets costEquipment to null
     */
    public void setNullCostEquipment() {
        this.costEquipment = 0.0D;
        costEquipmentModified = true;
        costEquipmentNull = true;
    }

    /**
     * Sum costEquipment field
     */
    public static double sumCostEquipment(Connection _connection, String _where) throws SQLException {
        // Sums COST_EQUIPMENT over the rows matching _where; the result is 0.0 when none match.
        return sumByCriteria(_connection, _where, "COST_EQUIPMENT");
    }


    /**
     * Returns false if costEquipment had some value
     */
    public boolean isNullCostEquipment() {
        return costEquipmentNull;
    }


 
    /**
     * Gets costInstallation
     */
    public double getCostInstallation() {
        // Returns 0.0 while the column is null.
        return costInstallation;
    }

    /**
     * Sets costInstallation
     */
    public void setCostInstallation(double _costInstallation) {
        this.costInstallation = _costInstallation;
        costInstallationModified = true;
        // Marks the column modified and non-null.
        costInstallationNull = false;
    }

    /**
     * Sets costInstallation to null
     */
    public void setNullCostInstallation() {
        this.costInstallation = 0.0D;
        costInstallationModified = true;
        costInstallationNull = true;
    }

    /**
     * Sum costInstallation field
     */
    public static double sumCostInstallation(Connection _connection, String _where) throws SQLException {
        // Sums COST_INSTALLATION over the rows matching _where.
        return sumByCriteria(_connection, _where, "COST_INSTALLATION");
    }


    /**
     * Returns false if costInstallation had some value
     */
    public boolean isNullCostInstallation() {
        return costInstallationNull;
    }


 
    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and an insert of the copy writes all thirteen columns. The copy has no link to any
     * database row state.
     */
    public CenbdeEeCatLight copy() {
        CenbdeEeCatLight newObj = new CenbdeEeCatLight();

        // The null flag is read directly, not through the getter, so a null column stays null in
        // the copy instead of becoming 0.
        if (this.idEeCatLightNull) {
            newObj.setNullIdEeCatLight();
        } else {
            newObj.setIdEeCatLight(this.getIdEeCatLight());
        }

        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            // Goes through setUpdateDate, not the Extended variant, so the copy holds the result
            // of simpleDateWithoutTime applied to this object's updateDate.
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            // The value comes through the getter. A field holding the text null therefore becomes
            // "" in the copy, and that "" is stored as a non-null value.
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // The lock is copied as well. An insert of the copy still writes 1, because insert
            // binds 1 for the lock column whatever this field holds.
            newObj.setOptimistLock(this.getOptimistLock());
        }


        if (this.codLightNull) {
            newObj.setNullCodLight();
        } else {
            newObj.setCodLight(this.getCodLight());
        }

        if (this.lightLumenNull) {
            newObj.setNullLightLumen();
        } else {
            newObj.setLightLumen(this.getLightLumen());
        }

        if (this.lightPowerNull) {
            newObj.setNullLightPower();
        } else {
            newObj.setLightPower(this.getLightPower());
        }

        if (this.flagLedNull) {
            newObj.setNullFlagLed();
        } else {
            newObj.setFlagLed(this.getFlagLed());
        }

        if (this.flagSensorNull) {
            newObj.setNullFlagSensor();
        } else {
            newObj.setFlagSensor(this.getFlagSensor());
        }

        if (this.costEquipmentNull) {
            newObj.setNullCostEquipment();
        } else {
            newObj.setCostEquipment(this.getCostEquipment());
        }

        if (this.costInstallationNull) {
            newObj.setNullCostInstallation();
        } else {
            newObj.setCostInstallation(this.getCostInstallation());
        }

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. After
     * it, update has no column to send until a setter runs again.
     */
    protected void resetModifiedFlags() {
        idEeCatLightModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    
        codLightModified = false;
        lightLumenModified = false;
        lightPowerModified = false;
        flagLedModified = false;
        flagSensorModified = false;
        costEquipmentModified = false;
        costInstallationModified = false;
    }

    /**
     * Used by delete, so that a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags() {
        idEeCatLightModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    
        codLightModified = true;
        lightLumenModified = true;
        lightPowerModified = true;
        flagLedModified = true;
        flagSensorModified = true;
        costEquipmentModified = true;
        costInstallationModified = true;
    }


    /**
     * Builds an INSERT that names only the modified columns, plus OPTIMIST_LOCK, which is always
     * included. Example: with only codLight set and createDate defaulted, the SQL is INSERT INTO
     * CENBDE_EE_CAT_LIGHT( "CREATE_DATE","COD_LIGHT","OPTIMIST_LOCK") VALUES ( ?,?,?), and the
     * values bound are the date, the code and 1.
     */
    public boolean insert(Connection _connection) throws SQLException {

        int iIndex;
        // These four numbers only size the buffers at the start; StringBuffer grows past them when
        // needed.
        final int maxColumns = 13;
        final int avgColLength = 15;
        final int avgValLength = 3;
        // 43 is the length of the fixed text: 32 for the prefix ending in "(", 10 for ") VALUES ("
        // and 1 for the closing ")".
        final int strLength = 43;

        StringBuffer strColumns = new StringBuffer(maxColumns * avgColLength);
        StringBuffer strValues = new StringBuffer(maxColumns * avgValLength);
        // Separator put before each column. The first column gets a space; from then on a comma is
        // used.
        char cFirstTime = ' ';

        // Uses the current time as the create date only when the caller neither set it nor nulled
        // it. setCreateDate marks the column modified, so the block below includes it.
        if (!createDateModified) {
            this.setCreateDate(new Date(System.currentTimeMillis()));
        }


        // Each block appends a quoted column name and one placeholder. The blocks must stay in the
        // same order as the binding blocks below, or values land in the wrong columns.
        if (idEeCatLightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EE_CAT_LIGHT");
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

        if (codLightModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_LIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (lightLumenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIGHT_LUMEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (lightPowerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIGHT_POWER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (flagLedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_LED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (flagSensorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_SENSOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (costEquipmentModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COST_EQUIPMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (costInstallationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COST_INSTALLATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // Added unconditionally, so the column list is never empty, even when no other flag is
        // set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Capacity is the fixed text length plus the two lists built above.
        StringBuffer strSentence = new StringBuffer((strLength + strColumns.length() + strValues.length()));

        strSentence.append("INSERT INTO CENBDE_EE_CAT_LIGHT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. iIndex advances only for included columns, keeping it
        // in step with the placeholders.
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEeCatLightModified) {
                if (idEeCatLightNull) {
                    // Columns that were set to null are written as SQL NULL with a type hint
                    // matching the column kind.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEeCatLight);
                }
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Converts to a Timestamp with the same milliseconds, so any time of day in
                    // createDate is sent too.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // updateDate is sent with whatever time part it holds; after setUpdateDate
                    // that is what simpleDateWithoutTime returned.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if (codLightModified) {
                if (codLightNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codLight);
                }
                iIndex++;
            }

            if (lightLumenModified) {
                if (lightLumenNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, lightLumen);
                }
                iIndex++;
            }

            if (lightPowerModified) {
                if (lightPowerNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, lightPower);
                }
                iIndex++;
            }

            if (flagLedModified) {
                if (flagLedNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, flagLed);
                }
                iIndex++;
            }

            if (flagSensorModified) {
                if (flagSensorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, flagSensor);
                }
                iIndex++;
            }

            if (costEquipmentModified) {
                if (costEquipmentNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costEquipment);
                }
                iIndex++;
            }

            if (costInstallationModified) {
                if (costInstallationNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costInstallation);
                }
                iIndex++;
            }

            // The last placeholder is always OPTIMIST_LOCK, bound to 1. The field is set to 1
            // before the statement runs, so it stays 1 even if executeUpdate throws, while the
            // modified flags are then left as they were.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // The statement is closed whether the insert succeeds or throws.
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only after executeUpdate succeeded; clearing the flags means the next update
        // sends only the changes made after this insert.
        resetModifiedFlags();
        return true;
    }


    /**
     * Writes all thirteen columns with the fixed SQL_INSERT_ALL, ignoring the modified flags.
     * Unset columns go in as NULL, because null flags start true, and createDate is not defaulted
     * here.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Each column binds either its value or a typed NULL, in the exact column order of
            // SQL_INSERT_ALL.
            if (idEeCatLightNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEeCatLight);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if (codLightNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codLight);
            }
            iIndex++;

            if (lightLumenNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, lightLumen);
            }
            iIndex++;

            if (lightPowerNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, lightPower);
            }
            iIndex++;

            if (flagLedNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, flagLed);
            }
            iIndex++;

            if (flagSensorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, flagSensor);
            }
            iIndex++;

            if (costEquipmentNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costEquipment);
            }
            iIndex++;

            if (costInstallationNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costInstallation);
            }
            iIndex++;

            // The thirteenth placeholder is OPTIMIST_LOCK, bound to 1 as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Clears the flags only after a successful write; on an exception they keep their values.
        resetModifiedFlags();
        return true;
    }


    /**
     * Builds an UPDATE whose SET list holds the modified columns plus the next lock value, limited
     * by WHERE to this id and the lock value read earlier. When no data column is modified it runs
     * no SQL and still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        int iIndex;
        final int maxColumns = 13;
        final int avgColLength = 17;
        final int strLength = 75;

        // 13 times 17 is only the starting capacity; the buffer grows past it when needed.
        StringBuffer strSet = new StringBuffer(maxColumns * avgColLength);
        char cFirstTime = ' ';

        // Only the data-column flags set this. optimistLockModified is never checked, so changing
        // the lock alone does not cause a write.
        boolean hasColumnToUpdate = false;
        // Replaced below by the value that follows optimistLock; stays 1 only when no statement
        // runs.
        long lNextOptimistLock = 1;

        // The column names here are unquoted, unlike in insert. The block order must match the
        // binding order below.
        if (idEeCatLightModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EE_CAT_LIGHT");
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

        if (codLightModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_LIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (lightLumenModified) {
            strSet.append(cFirstTime);
            strSet.append("LIGHT_LUMEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (lightPowerModified) {
            strSet.append(cFirstTime);
            strSet.append("LIGHT_POWER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (flagLedModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_LED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (flagSensorModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_SENSOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (costEquipmentModified) {
            strSet.append(cFirstTime);
            strSet.append("COST_EQUIPMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (costInstallationModified) {
            strSet.append(cFirstTime);
            strSet.append("COST_INSTALLATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always the last SET item, so its placeholder comes right after the data
        // columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 75 is the fixed text: 31 characters for "UPDATE CENBDE_EE_CAT_LIGHT SET " and 44 for
            // the WHERE clause.
            StringBuffer strSentence = new StringBuffer(strLength + strSet.length());
            strSentence.append("UPDATE CENBDE_EE_CAT_LIGHT SET ");
            strSentence.append(strSet);
            // The first placeholder here binds the current idEeCatLight and the second the lock
            // held before this update.
            strSentence.append(" WHERE ID_EE_CAT_LIGHT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds values in the same order the SET list was built, advancing iIndex only for
                // included columns.
                if (idEeCatLightModified) {
                    if (idEeCatLightNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEeCatLight);
                    }
                    iIndex++;

                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;

                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;

                }

                if (codLightModified) {
                    if (codLightNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codLight);
                    }
                    iIndex++;

                }

                if (lightLumenModified) {
                    if (lightLumenNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, lightLumen);
                    }
                    iIndex++;

                }

                if (lightPowerModified) {
                    if (lightPowerNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, lightPower);
                    }
                    iIndex++;

                }

                if (flagLedModified) {
                    if (flagLedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, flagLed);
                    }
                    iIndex++;

                }

                if (flagSensorModified) {
                    if (flagSensorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, flagSensor);
                    }
                    iIndex++;

                }

                if (costEquipmentModified) {
                    if (costEquipmentNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costEquipment);
                    }
                    iIndex++;

                }

                if (costInstallationModified) {
                    if (costInstallationNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costInstallation);
                    }
                    iIndex++;

                }

                // The version runs from 1 up to 99 and then back to 1. For example, 5 becomes 6,
                // 99 becomes 1, and a null lock, read as 0, becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Placeholder order after the data columns: new lock, then id, then old lock.
                // Example with two modified columns: indexes 3, 4 and 5.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idEeCatLight);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this id with this lock value, for example because
                // another writer changed or deleted it after this object was read.
                int r = psUpdate.executeUpdate();
                if (r == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_LIGHT");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Reached only after a successful update: the object now holds the new version, so a
            // second update compares against the value just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }


    /**
     * Deletes by id and current lock, whatever the modified flags say. Zero affected rows raises
     * GcgcCorruptedRegisterException, as in update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEeCatLight);
            iIndex++;

            // A lock that differs from the stored one makes the DELETE match nothing, so the
            // exception below is thrown.
            ps.setLong(iIndex, optimistLock);

            int r = ps.executeUpdate();
            if (r == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_LIGHT");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Runs only after the delete succeeded. Marking every column modified lets a following
        // insert recreate the row with all its columns, and that insert sets the lock back to 1.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns a loaded object with its modified flags cleared, or null when no row has the given
     * id.
     */
    public static CenbdeEeCatLight read(Connection _connection, long _idEeCatLight) throws SQLException {
        CenbdeEeCatLight refCenbdeEeCatLight = new CenbdeEeCatLight();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEeCatLight);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        // Only the first row is read; the id is expected to match at most one row.
        if (rs.next()) {
            refCenbdeEeCatLight.loadResultSet(rs);
        } else {
            // myCenbdeEeCatLight not found
            refCenbdeEeCatLight = null;
        }
        // Closing the statement also closes the result set opened from it, as JDBC defines.
        ps.close();
        return refCenbdeEeCatLight;
    }

    /**
     * Reads the cursor's current row by column name; the caller must already have moved the cursor
     * onto a row. Each null flag comes from wasNull right after the read of that column.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idEeCatLight = _rs.getLong("ID_EE_CAT_LIGHT");
        idEeCatLightNull = _rs.wasNull();
        // When the date is present, getDate runs twice; wasNull below then reflects the second
        // read. The stored Date is a new object built from the same milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        // Same double read as CREATE_DATE; the null flag follows the last getDate call.
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        // String columns keep SQL NULL as a null reference, and the getters turn that into "".
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The loaded version becomes the value that update and delete later compare against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
    
        codLight = _rs.getString("COD_LIGHT");
        codLightNull = _rs.wasNull();
        // For NULL doubles getDouble returns 0.0, so the field holds 0.0 and the flag carries the
        // null state.
        lightLumen = _rs.getDouble("LIGHT_LUMEN");
        lightLumenNull = _rs.wasNull();
        lightPower = _rs.getDouble("LIGHT_POWER");
        lightPowerNull = _rs.wasNull();
        flagLed = _rs.getString("FLAG_LED");
        flagLedNull = _rs.wasNull();
        flagSensor = _rs.getString("FLAG_SENSOR");
        flagSensorNull = _rs.wasNull();
        costEquipment = _rs.getDouble("COST_EQUIPMENT");
        costEquipmentNull = _rs.wasNull();
        costInstallation = _rs.getDouble("COST_INSTALLATION");
        costInstallationNull = _rs.wasNull();
        // The freshly loaded object counts as unchanged; only later setters make update send
        // columns.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of objects, each with flags cleared. _where and _sort
     * are pasted into the SQL as given, and blank or null ones are left out. Example:
     * "COD_LIGHT='A'" and "LIGHT_POWER DESC" give SELECT * FROM CENBDE_EE_CAT_LIGHT WHERE
     * COD_LIGHT='A'  ORDER BY LIGHT_POWER DESC.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_LIGHT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdeEeCatLightes = new Vector();
        CenbdeEeCatLight myCenbdeEeCatLight;
        // With no matching rows the loop never runs and an empty Vector is returned.
        while (ls_rs.next()) {
            myCenbdeEeCatLight = new CenbdeEeCatLight();
            myCenbdeEeCatLight.loadResultSet(ls_rs);
            myCenbdeEeCatLightes.addElement(myCenbdeEeCatLight);
        }
        // Both are closed only on the normal path, after every row has been read.
        ls_rs.close();
        myStatement.close();
        return myCenbdeEeCatLightes;
    }

    /**
     * Same query building as search, but the result set and its statement stay open and belong to
     * the returned iterator. The caller must call close on the iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_LIGHT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdeEeCatLightes = new SQLIterator(ls_rs);
        return itCenbdeEeCatLightes;
    }


    /**
     * Counts the rows matching _where, or all rows when it is blank or null.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_LIGHT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The result of next is not checked, because COUNT(*) without GROUP BY always yields
        // exactly one row.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Each caller passes a fixed column name, and the name is inserted into the SQL as text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EE_CAT_LIGHT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // if there are no rows, method getDouble returns 0.0D, so there is no problem
        // if the column contains null values, getDouble will work fine
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * Runs the given aggregate on the column and returns the single value. Both the function and
     * the column are inserted into the SQL as text. The result is null when there is no row or
     * when the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_EE_CAT_LIGHT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results come back as Double; for example, a MAX that the driver returns as
            // BigDecimal 12.5 becomes Double 12.5.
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
     * Passes the caller's column name straight into the MAX query; the value may be a Double, a
     * Date, another driver type or null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria, but with MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENBDE_SEQ_EE_CAT_LIGHT sequence from the default generator,
     * passing this class's name, and stores it through setIdEeCatLight, so the id is marked
     * modified and the next insert writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdEeCatLight(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_EE_CAT_LIGHT", this.getClass().getName(), _connection));
    }

	/**
	 * Borrows a connection from the shared Pool for the sequence call. The finally block hands it
	 * back even when the call throws.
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
     * Reads one row ahead: the constructor and each next call advance the cursor, so hasNext only
     * reports the last result of rs.next.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * True while rs is on a row that next has not returned yet.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so an empty result gives hasNext false before next is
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
         * Builds an object from the current row, then advances the cursor for the following call.
         * Calling it after the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdeEeCatLight myCenbdeEeCatLight = new CenbdeEeCatLight();
                myCenbdeEeCatLight.loadResultSet(rs);
                ne = rs.next();
                return myCenbdeEeCatLight;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set, which searchIterator left open, and
         * then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
