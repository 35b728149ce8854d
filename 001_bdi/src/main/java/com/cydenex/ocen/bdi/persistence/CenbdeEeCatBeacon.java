/*
 * Maps one row of the CENBDE_EE_CAT_BEACON table to an object and moves it to and from the
 * database over a JDBC Connection that the caller supplies. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise these flags, while loadResultSet and successful
 * inserts or updates clear the modified flags, so insert and update send only the columns changed
 * since then. OPTIMIST_LOCK acts as a row version: inserts write 1, and update and delete match on
 * the value last known and throw GcgcCorruptedRegisterException when no row matches. Static
 * helpers search, count, sum and take MIN or MAX using caller-written WHERE and ORDER BY text, and
 * newId draws the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * A new instance has every null flag true and every modified flag false, so insert on an untouched
 * object writes only CREATE_DATE, filled with the current time, and OPTIMIST_LOCK, set to 1.
 */
public class CenbdeEeCatBeacon {

    /**
     * Lists all twelve columns in a fixed order, with OPTIMIST_LOCK last. insertAll binds its
     * parameters by position in exactly this order, so a column added here needs a matching bind
     * there at the same place.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_EE_CAT_BEACON("
        + "ID_EE_CAT_BEACON"
        + ",CREATE_DATE"
        + ",UPDATE_DATE"
        + ",UPDATE_USER"
        + ",UPDATE_PROGRAM"
        + ",COD_BEACON"
        + ",BEACON_CAND"
        + ",BEACON_POWER"
        + ",FLAG_LED"
        + ",COST_EQUIPMENT"
        + ",COST_INSTALLATION"
        + ",OPTIMIST_LOCK)"
        + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * delete binds the key first and then the lock value this object last knew, so a row whose
     * version has changed since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_EE_CAT_BEACON WHERE ID_EE_CAT_BEACON=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read, which binds the key as the single parameter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_EE_CAT_BEACON WHERE ID_EE_CAT_BEACON=?";

    /**
     * Every column follows the same three-field pattern: the value, a Null flag that starts true
     * and a Modified flag that starts false. For primitive columns the value alone cannot show SQL
     * NULL, so insert, insertAll and update check the Null flag to choose between setNull and a
     * typed setter.
     */
    private long idEeCatBeacon;
    private boolean idEeCatBeaconNull = true;
    private boolean idEeCatBeaconModified = false;

    /**
     * Date columns are held as java.sql.Date, but insert, insertAll and update bind them as a
     * Timestamp built from getTime, so the time part held in the object reaches the database.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * For String columns the setters derive the Null flag from the argument, so the value being
     * null and the flag always agree after a setter call.
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Row version used by update and delete. insert and insertAll set it to 1, and update advances
     * it within the range 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String codBeacon;
    private boolean codBeaconNull = true;
    private boolean codBeaconModified = false;

    private double beaconCand;
    private boolean beaconCandNull = true;
    private boolean beaconCandModified = false;

    private double beaconPower;
    private boolean beaconPowerNull = true;
    private boolean beaconPowerModified = false;

    private String flagLed;
    private boolean flagLedNull = true;
    private boolean flagLedModified = false;

    private double costEquipment;
    private boolean costEquipmentNull = true;
    private boolean costEquipmentModified = false;

    private double costInstallation;
    private boolean costInstallationNull = true;
    private boolean costInstallationModified = false;

    public long getIdEeCatBeacon() {
        return idEeCatBeacon;
    }

    /**
     * Marks the key as set and modified, so insert includes ID_EE_CAT_BEACON. update also reads
     * this field for its WHERE clause.
     */
    public void setIdEeCatBeacon(long _idEeCatBeacon) {
        this.idEeCatBeacon = _idEeCatBeacon;
        this.idEeCatBeaconModified = true;
        this.idEeCatBeaconNull = false;
    }

    /**
     * Zero is stored only as a placeholder; the Null flag makes insert and update bind SQL NULL
     * instead.
     */
    public void setNullIdEeCatBeacon() {
        this.idEeCatBeacon = 0;
        this.idEeCatBeaconModified = true;
        this.idEeCatBeaconNull = true;
    }

    /**
     * Sums the column over the rows matching _where by delegating to sumByCriteria. Each numeric
     * column below has a sum method built the same way.
     */
    public static double sumIdEeCatBeacon(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EE_CAT_BEACON");
    }

    public boolean isNullIdEeCatBeacon() {
        return idEeCatBeaconNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The Null flag follows the argument, so passing null has the same effect as
     * setNullCreateDate.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (createDate == null);
    }

    /**
     * Has the same effect as setCreateDate. It mirrors setUpdateDateExtended, but for this column
     * the two setters do not differ.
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

    /**
     * Unlike setUpdateDateExtended, this passes the argument through
     * SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null flag is taken from that
     * result, not from the argument.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (updateDate == null);
    }

    /**
     * Stores the date exactly as given, without the helper call that setUpdateDate applies.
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

    /**
     * Returns an empty string both for a Java null and for the literal text null. Code that must
     * tell these cases apart should use isNullUpdateUser, which reflects the stored state.
     */
    public String getUpdateUser() {
        if(updateUser == null){
            return "";
        }else if(updateUser.equals("null")){
            return "";
        }else{
            return updateUser;
        }
    }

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

    /**
     * Normalises the value like getUpdateUser: null and the text null both come back as an empty
     * string.
     */
    public String getUpdateProgram() {
        if(updateProgram == null){
            return "";
        }else if(updateProgram.equals("null")){
            return "";
        }else{
            return updateProgram;
        }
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this after binding, so the object keeps the version that
     * is now stored in the row.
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
        return optimistLockNull;
    }

    /**
     * Returns an empty string for null or for the text null, like the other String getters.
     */
    public String getCodBeacon() {
        if(codBeacon == null){
            return "";
        }else if(codBeacon.equals("null")){
            return "";
        }else{
            return codBeacon;
        }
    }

    public void setCodBeacon(String _codBeacon) {
        this.codBeacon = _codBeacon;
        this.codBeaconModified = true;
        this.codBeaconNull = (codBeacon == null);
    }

    public void setNullCodBeacon() {
        this.codBeacon = null;
        this.codBeaconModified = true;
        this.codBeaconNull = true;
    }

    public boolean isNullCodBeacon() {
        return codBeaconNull;
    }

    public double getBeaconCand() {
        return beaconCand;
    }

    /**
     * Any double, including 0, marks the column as non-null; use setNullBeaconCand to send SQL
     * NULL.
     */
    public void setBeaconCand(double _beaconCand) {
        this.beaconCand = _beaconCand;
        this.beaconCandModified = true;
        this.beaconCandNull = false;
    }

    public void setNullBeaconCand() {
        this.beaconCand = 0;
        this.beaconCandModified = true;
        this.beaconCandNull = true;
    }

    public static double sumBeaconCand(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "BEACON_CAND");
    }

    public boolean isNullBeaconCand() {
        return beaconCandNull;
    }

    public double getBeaconPower() {
        return beaconPower;
    }

    public void setBeaconPower(double _beaconPower) {
        this.beaconPower = _beaconPower;
        this.beaconPowerModified = true;
        this.beaconPowerNull = false;
    }

    public void setNullBeaconPower() {
        this.beaconPower = 0;
        this.beaconPowerModified = true;
        this.beaconPowerNull = true;
    }

    public static double sumBeaconPower(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "BEACON_POWER");
    }

    public boolean isNullBeaconPower() {
        return beaconPowerNull;
    }

    /**
     * Returns an empty string for null or for the text null, like the other String getters.
     */
    public String getFlagLed() {
        if(flagLed == null){
            return "";
        }else if(flagLed.equals("null")){
            return "";
        }else{
            return flagLed;
        }
    }

    public void setFlagLed(String _flagLed) {
        this.flagLed = _flagLed;
        this.flagLedModified = true;
        this.flagLedNull = (flagLed == null);
    }

    public void setNullFlagLed() {
        this.flagLed = null;
        this.flagLedModified = true;
        this.flagLedNull = true;
    }

    public boolean isNullFlagLed() {
        return flagLedNull;
    }

    public double getCostEquipment() {
        return costEquipment;
    }

    public void setCostEquipment(double _costEquipment) {
        this.costEquipment = _costEquipment;
        this.costEquipmentModified = true;
        this.costEquipmentNull = false;
    }

    public void setNullCostEquipment() {
        this.costEquipment = 0;
        this.costEquipmentModified = true;
        this.costEquipmentNull = true;
    }

    public static double sumCostEquipment(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COST_EQUIPMENT");
    }

    public boolean isNullCostEquipment() {
        return costEquipmentNull;
    }

    public double getCostInstallation() {
        return costInstallation;
    }

    public void setCostInstallation(double _costInstallation) {
        this.costInstallation = _costInstallation;
        this.costInstallationModified = true;
        this.costInstallationNull = false;
    }

    public void setNullCostInstallation() {
        this.costInstallation = 0;
        this.costInstallationModified = true;
        this.costInstallationNull = true;
    }

    public static double sumCostInstallation(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COST_INSTALLATION");
    }

    public boolean isNullCostInstallation() {
        return costInstallationNull;
    }

    /**
     * Builds a separate object through the public setters, so every modified flag in the copy ends
     * up true and a later insert on it writes every column. String values pass through their
     * getters, so a stored text null becomes an empty string in the copy. updateDate passes
     * through setUpdateDate and its helper call.
     */
    public CenbdeEeCatBeacon copy() {
        CenbdeEeCatBeacon newObj = new CenbdeEeCatBeacon();
        if(idEeCatBeaconNull) {
            newObj.setNullIdEeCatBeacon();
        } else {
            newObj.setIdEeCatBeacon(this.getIdEeCatBeacon());
        }
        if(createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if(updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if(updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if(updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if(codBeaconNull) {
            newObj.setNullCodBeacon();
        } else {
            newObj.setCodBeacon(this.getCodBeacon());
        }
        if(beaconCandNull) {
            newObj.setNullBeaconCand();
        } else {
            newObj.setBeaconCand(this.getBeaconCand());
        }
        if(beaconPowerNull) {
            newObj.setNullBeaconPower();
        } else {
            newObj.setBeaconPower(this.getBeaconPower());
        }
        if(flagLedNull) {
            newObj.setNullFlagLed();
        } else {
            newObj.setFlagLed(this.getFlagLed());
        }
        if(costEquipmentNull) {
            newObj.setNullCostEquipment();
        } else {
            newObj.setCostEquipment(this.getCostEquipment());
        }
        if(costInstallationNull) {
            newObj.setNullCostInstallation();
        } else {
            newObj.setCostInstallation(this.getCostInstallation());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the next update sends only the columns changed after that point.
     */
    protected void resetModifiedFlags() {

        idEeCatBeaconModified = false;

        createDateModified = false;

        updateDateModified = false;

        updateUserModified = false;

        updateProgramModified = false;

        optimistLockModified = false;

        codBeaconModified = false;

        beaconCandModified = false;

        beaconPowerModified = false;

        flagLedModified = false;

        costEquipmentModified = false;

        costInstallationModified = false;

    }

    /**
     * Called by delete after the row is removed, so a later insert or update on this object binds
     * every column instead of none.
     */
    protected void setModifiedFlags() {
        idEeCatBeaconModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codBeaconModified = true;
        beaconCandModified = true;
        beaconPowerModified = true;
        flagLedModified = true;
        costEquipmentModified = true;
        costInstallationModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns, in a fixed order, followed by
     * OPTIMIST_LOCK, which always comes last and is always written as 1. For example, with only
     * COD_BEACON set on a fresh object, CREATE_DATE is first filled with the current time, giving
     * the columns CREATE_DATE, COD_BEACON and OPTIMIST_LOCK with values ?,?,?. Returns true on
     * success; any SQLException propagates after the statement is closed.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Contrucción de la consulta de inserción
        final int SQL_INSERT_COLUMNS_LENGTH = 184;
        // These capacities are only starting sizes; the StringBuffer grows if the text is longer.
        StringBuffer strColumns = new StringBuffer(SQL_INSERT_COLUMNS_LENGTH);
        final int SQL_INSERT_VALUES_LENGTH = 36;
        StringBuffer strValues = new StringBuffer(SQL_INSERT_VALUES_LENGTH);
        // Holds the separator written before the next column: a space before the first one and a
        // comma before each later one, so the lists need no trailing-comma cleanup.
        char cFirstTime = ' ';

        // A row inserted without an explicit creation date gets the current time. This runs before
        // the column list is built, so CREATE_DATE is included.
        if(!createDateModified)
            setCreateDate(new Date(System.currentTimeMillis()));

        // Each block appends the quoted column name and one placeholder. The order of these blocks
        // must match the binding blocks further down, because parameters are bound by position.
        if(idEeCatBeaconModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_EE_CAT_BEACON");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(codBeaconModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_BEACON");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(beaconCandModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("BEACON_CAND");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(beaconPowerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("BEACON_POWER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(flagLedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FLAG_LED");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(costEquipmentModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COST_EQUIPMENT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if(costInstallationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COST_INSTALLATION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }


        // OPTIMIST_LOCK is appended unconditionally after every modified column, so it is always
        // the last parameter.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The capacity is the exact sum of the lengths of the pieces appended below.
        StringBuffer strSentence = new StringBuffer(
                "INSERT INTO CENBDE_EE_CAT_BEACON("
                        .length()
                        + strColumns.length()
                        + ") VALUES ("
                        .length() + strValues.length() + ")".length());
        strSentence.append("INSERT INTO CENBDE_EE_CAT_BEACON(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // JDBC parameter positions start at 1. The index advances only for columns included above,
        // which keeps each value aligned with its placeholder.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // When a column is modified but flagged null, SQL NULL is bound with a type matching
            // the column: NUMERIC for the key, DATE for dates, VARCHAR for text and DOUBLE for the
            // decimal columns.
            if(idEeCatBeaconModified) {
                if(idEeCatBeaconNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEeCatBeacon);
                }
                iIndex++;
          }

            if(createDateModified) {
                if(createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date is rebuilt as a Timestamp from its milliseconds, so the time part
                    // is bound too.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
          }

            if(updateDateModified) {
                if(updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
          }

            if(updateUserModified) {
                if(updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
          }

            if(updateProgramModified) {
                if(updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
          }

            if(codBeaconModified) {
                if(codBeaconNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codBeacon);
                }
                iIndex++;
          }

            if(beaconCandModified) {
                if(beaconCandNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, beaconCand);
                }
                iIndex++;
          }

            if(beaconPowerModified) {
                if(beaconPowerNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, beaconPower);
                }
                iIndex++;
          }

            if(flagLedModified) {
                if(flagLedNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, flagLed);
                }
                iIndex++;
          }

            if(costEquipmentModified) {
                if(costEquipmentNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costEquipment);
                }
                iIndex++;
          }

            if(costInstallationModified) {
                if(costInstallationNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costInstallation);
                }
                iIndex++;
          }

            // A new row always starts at version 1, and the object records that value so a
            // following update or delete can match it.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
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
     * Writes every column in the order of SQL_INSERT_ALL, ignoring the modified flags. Each Null
     * flag decides between SQL NULL and the value, and OPTIMIST_LOCK is set to 1. Unlike insert,
     * this does not fill CREATE_DATE with the current time, so an unset creation date is stored as
     * NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);

        // Each column is bound whether or not it was modified; only the Null flag decides whether
        // SQL NULL is sent.
        if(idEeCatBeaconNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
            ps.setLong(iIndex, idEeCatBeacon);
        }
        iIndex++;

        if(createDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;

        if(updateDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;

        if(updateUserNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateUser);
        }
        iIndex++;

        if(updateProgramNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;

        if(codBeaconNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
            ps.setString(iIndex, codBeacon);
        }
        iIndex++;

        if(beaconCandNull) {
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, beaconCand);
        }
        iIndex++;

        if(beaconPowerNull) {
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, beaconPower);
        }
        iIndex++;

        if(flagLedNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
            ps.setString(iIndex, flagLed);
        }
        iIndex++;

        if(costEquipmentNull) {
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, costEquipment);
        }
        iIndex++;

        if(costInstallationNull) {
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, costInstallation);
        }
        iIndex++;

        // The twelfth placeholder is the lock column, which always starts at 1 here.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);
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
     * Builds an UPDATE whose SET list holds only the modified columns plus OPTIMIST_LOCK, and
     * whose WHERE clause matches the key and the version this object last knew. If no column is
     * modified, it returns true without touching the database. If no row is affected, because the
     * row is gone or its version has moved on, it throws GcgcCorruptedRegisterException and leaves
     * the object's version and modified flags unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        final int SQL_SET_LENGTH = 208;
        StringBuffer strSet = new StringBuffer(SQL_SET_LENGTH);
        char cFirstTime = ' ';
        // Stays false when nothing was modified. The lock column alone does not count, so the
        // statement is skipped in that case.
        boolean hasColumnToUpdate = false;
        // Holds only a starting value; it is replaced below by the version to write.
        long lNextOptimistLock = 1; 

        if(idEeCatBeaconModified ) {
            strSet.append(cFirstTime);
            strSet.append("ID_EE_CAT_BEACON");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(createDateModified ) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(updateDateModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(updateUserModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(updateProgramModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(codBeaconModified ) {
            strSet.append(cFirstTime);
            strSet.append("COD_BEACON");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(beaconCandModified ) {
            strSet.append(cFirstTime);
            strSet.append("BEACON_CAND");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(beaconPowerModified ) {
            strSet.append(cFirstTime);
            strSet.append("BEACON_POWER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(flagLedModified ) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_LED");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(costEquipmentModified ) {
            strSet.append(cFirstTime);
            strSet.append("COST_EQUIPMENT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        if(costInstallationModified ) {
            strSet.append(cFirstTime);
            strSet.append("COST_INSTALLATION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }

        // Appended even when nothing else was, but the SET list is used only when
        // hasColumnToUpdate is true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate) {
            // The capacity is the exact total length of the pieces appended next.
            StringBuffer strSentence = new StringBuffer("UPDATE "
                    .length()
                    + "CENBDE_EE_CAT_BEACON".length()
                    + " SET ".length() + strSet.length() + " WHERE ".length()
                    + "ID_EE_CAT_BEACON".length() + "=?".length()
                    + " AND".length() + " "
                    .length() + "OPTIMIST_LOCK".length() + "=?".length());
            strSentence.append("UPDATE ");
            strSentence.append("CENBDE_EE_CAT_BEACON");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_EE_CAT_BEACON");
            strSentence.append("=? AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");

            PreparedStatement psUpdate = null;
            // Parameters are bound in this order: the SET values in SET-list order, then the new
            // lock, then the WHERE key, then the old lock.
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if(idEeCatBeaconModified) {
                    if(idEeCatBeaconNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEeCatBeacon);
                    }
                    iIndex++;
          }

                if(createDateModified) {
                    if(createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
          }

                if(updateDateModified) {
                    if(updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
          }

                if(updateUserModified) {
                    if(updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
          }

                if(updateProgramModified) {
                    if(updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
          }

                if(codBeaconModified) {
                    if(codBeaconNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codBeacon);
                    }
                    iIndex++;
          }

                if(beaconCandModified) {
                    if(beaconCandNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, beaconCand);
                    }
                    iIndex++;
          }

                if(beaconPowerModified) {
                    if(beaconPowerNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, beaconPower);
                    }
                    iIndex++;
          }

                if(flagLedModified) {
                    if(flagLedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, flagLed);
                    }
                    iIndex++;
          }

                if(costEquipmentModified) {
                    if(costEquipmentNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costEquipment);
                    }
                    iIndex++;
          }

                if(costInstallationModified) {
                    if(costInstallationNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costInstallation);
                    }
                    iIndex++;
          }

                // The version cycles within 1 to 99: for example, 5 becomes 6, 98 becomes 99, and
                // 99 wraps to 1. A lock of 0, as on an object whose lock was never set, becomes 1.
                if(optimistLock < 99) {
                    lNextOptimistLock = optimistLock+1;
                }else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);                
                iIndex++;
                
                // The WHERE key comes from idEeCatBeacon. If the key itself was changed through a
                // setter, this is the new value, not the one the row was read with.
                psUpdate.setLong(iIndex, idEeCatBeacon);
                iIndex++;

                // The old version goes into the WHERE clause, so the update succeeds only if the
                // row's version still equals the one this object last saw.
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_BEACON");
                }
            } finally {
              if(psUpdate != null) {
                  psUpdate.close();
              }
            }
            // The object takes the new version and clears its flags only after the row has been
            // written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row that matches both the key and the current version. If no row is affected,
     * because the row is gone or its version no longer matches, it throws
     * GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, idEeCatBeacon);
        iIndex++;

        ps.setLong(iIndex, optimistLock);
        if(ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_BEACON");
        }
      } finally {
          if(ps != null) {
              ps.close();
          }
      }
        // Marks every column as modified, so inserting this object again writes all of its values.
        this.setModifiedFlags();      
      return true;
    }
    
    /**
     * Loads one row by key and returns null when no row has that key. Under JDBC rules, closing
     * the statement also closes its ResultSet.
     */
    public static CenbdeEeCatBeacon read(Connection _connection, long _idEeCatBeacon) throws SQLException {
        CenbdeEeCatBeacon refCenbdeEeCatBeacon = new CenbdeEeCatBeacon();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEeCatBeacon);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenbdeEeCatBeacon.loadResultSet(rs);
        } else {
           refCenbdeEeCatBeacon = null;
        }
        ps.close();
        return refCenbdeEeCatBeacon;
    }

    /**
     * Reads every column by name from the current row, so the query must return all twelve columns
     * under these names. wasNull is checked right after each get because it reports only on the
     * most recent read; for primitive columns it is the only way to tell SQL NULL from a real 0.
     * All modified flags are cleared at the end, so an object fresh from the database has nothing
     * pending for update.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idEeCatBeacon = _rs.getLong("ID_EE_CAT_BEACON");
        idEeCatBeaconNull = _rs.wasNull();

        // A new java.sql.Date is built from the milliseconds. When the date is present it is read
        // twice, and wasNull then refers to the second read; when it is absent, wasNull refers to
        // the first read. Both cases give the correct flag.
        if(_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date (_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if(_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date (_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        // String columns are stored as returned, including null; the getters later turn null into
        // an empty string.
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codBeacon = _rs.getString("COD_BEACON");
        codBeaconNull = _rs.wasNull();
        beaconCand = _rs.getDouble("BEACON_CAND");
        beaconCandNull = _rs.wasNull();
        beaconPower = _rs.getDouble("BEACON_POWER");
        beaconPowerNull = _rs.wasNull();
        flagLed = _rs.getString("FLAG_LED");
        flagLedNull = _rs.wasNull();
        costEquipment = _rs.getDouble("COST_EQUIPMENT");
        costEquipmentNull = _rs.wasNull();
        costInstallation = _rs.getDouble("COST_INSTALLATION");
        costInstallationNull = _rs.wasNull();
        
        resetModifiedFlags();
    }

    /**
     * Runs a SELECT over all columns, inserting _where and _sort verbatim after WHERE and ORDER
     * BY; a null or blank argument omits its clause. For example, a _where of COD_BEACON='X' with
     * a null _sort produces SELECT * FROM CENBDE_EE_CAT_BEACON WHERE COD_BEACON='X'. An empty
     * result gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_BEACON ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query +=  " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdeEeCatBeacones = new Vector();

        // Each row gets its own object. Because loadResultSet clears the modified flags, the
        // returned objects are ready for update or delete.
        while (ls_rs.next()) {
            CenbdeEeCatBeacon myCenbdeEeCatBeacon = new CenbdeEeCatBeacon();
            myCenbdeEeCatBeacon.loadResultSet(ls_rs);
            myCenbdeEeCatBeacones.addElement(myCenbdeEeCatBeacon);
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdeEeCatBeacones;
    }

    /**
     * Builds the same query text as search but loads rows one at a time through SQLIterator. The
     * statement and ResultSet stay open after this returns, and the caller must call close on the
     * iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_BEACON ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query +=  " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdeEeCatBeacones = new SQLIterator(ls_rs);

        return itCenbdeEeCatBeacones;
    }


    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_BEACON ";
      if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");

      long ll_recordCount = 0;

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // With a plain condition, COUNT(*) returns one row even when nothing matches, so next is
      // called without checking and no matches gives 0.
      ls_rs.next();
      ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
    }

    /**
     * Backs the public sum methods. SUM over no matching rows is SQL NULL, which getDouble returns
     * as 0, so an empty match looks the same as a true total of 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EE_CAT_BEACON ";
      if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");

      double ld_sumatory = 0;
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      ld_sumatory = ls_rs.getDouble("SUMATORY");

      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      // Builds SELECT _function(_columnName) with the optional WHERE clause. A BigDecimal result
      // becomes a Double and a Timestamp becomes a java.sql.Date, matching the types the getters
      // use. Other types are returned as the driver supplied them. null is returned when there is
      // no row or the value is SQL NULL.
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_EE_CAT_BEACON ";
      if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");

      Object obj_result = null;
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      if(ls_rs.next()) {
       obj_result = ls_rs.getObject("CALCULATION");
       if(obj_result instanceof java.math.BigDecimal)
         obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
       else if (obj_result instanceof java.sql.Timestamp)
         obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }

      ls_rs.close();
      myStatement.close();
      return obj_result;
    }

    /**
     * Returns the largest value of the named column among the matching rows, typed as described
     * for functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of the named column among the matching rows, typed as described
     * for functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fetches the next value of the CENBDE_SEQ_EE_CAT_BEACON sequence from the default generator,
     * passing this class name as well, and stores it through setIdEeCatBeacon so that insert
     * includes the key.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdEeCatBeacon(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_EE_CAT_BEACON", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the call and returns it in the finally block,
     * even when sequence generation throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            this.newId(conn);
        }finally{
            if(conn != null){
                refPool.freeConnection(conn);    
            }
        }
    }

    /**
     * Wraps an open ResultSet and turns each row into a new object when asked. It reads one row
     * ahead, and ne records whether the cursor is on a row that has not yet been returned.
     */
    static protected class SQLIterator implements ISQLIterator {

      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException {
        rs = _rs;
        // Advancing here places the cursor on the first row, so hasNext is false at once for an
        // empty result.
        ne = rs.next();
      }

      public boolean hasNext() throws SQLException {
        return ne;
      }

      /**
       * Loads the current row before advancing, so the returned object is the row that hasNext
       * reported. Calling this past the end throws NoSuchElementException.
       */
      public Object next() throws SQLException {
        if (!hasNext())
          throw new NoSuchElementException();

        CenbdeEeCatBeacon myCenbdeEeCatBeacon = new CenbdeEeCatBeacon();
        myCenbdeEeCatBeacon.loadResultSet(rs);
        ne = rs.next();
        return myCenbdeEeCatBeacon;
      }

      /**
       * Closes the statement that produced the ResultSet, which under JDBC rules also closes it,
       * and then closes the ResultSet itself.
       */
      public void close() throws SQLException {
        rs.getStatement().close();
        rs.close();
      }
    };
}
