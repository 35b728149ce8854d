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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdeEeCatEquip {
    /**
     * The insert prepared statement.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_EE_CAT_EQUIP(ID_EE_CAT_EQUIP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_NAME,ID_EQUIP_TYPE,COD_BRAND,COD_MODELO,COD_VENDOR,COST_EQUIPMENT,COST_INSTALLATION,AC_TYPE,AC_COLD,AUTONOMY,CAPACITY,CURRENT_NOMINAL,EFFICIENCY,ELEMENTS,INVERTER,POWER,TMAX,VOLTAGE_NOMINAL,WIND,CHAR1,CHAR2,CHAR3,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The delete prepared statement.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_EE_CAT_EQUIP WHERE ID_EE_CAT_EQUIP=? AND OPTIMIST_LOCK=?";
    /**
     * The read prepared statement.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_EE_CAT_EQUIP WHERE ID_EE_CAT_EQUIP=?";
    /**
     * The field idEeCatEquip
     */
    private long idEeCatEquip;
    /**
     * If the field idEeCatEquip is considered as null.
     */
    private boolean idEeCatEquipNull = true;
    /**
     * If the field idEeCatEquip is modified.
     */
    private boolean idEeCatEquipModified = false;
    /**
     * The field createDate
     */
    private Date createDate;
    /**
     * If the field createDate is considered as null.
     */
    private boolean createDateNull = true;
    /**
     * If the field createDate is modified.
     */
    private boolean createDateModified = false;
    /**
     * The field updateDate
     */
    private Date updateDate;
    /**
     * If the field updateDate is considered as null.
     */
    private boolean updateDateNull = true;
    /**
     * If the field updateDate is modified.
     */
    private boolean updateDateModified = false;
    /**
     * The field updateUser
     */
    private String updateUser;
    /**
     * If the field updateUser is considered as null.
     */
    private boolean updateUserNull = true;
    /**
     * If the field updateUser is modified.
     */
    private boolean updateUserModified = false;
    /**
     * The field updateProgram
     */
    private String updateProgram;
    /**
     * If the field updateProgram is considered as null.
     */
    private boolean updateProgramNull = true;
    /**
     * If the field updateProgram is modified.
     */
    private boolean updateProgramModified = false;
    /**
     * The field optimistLock
     */
    private long optimistLock;
    /**
     * If the field optimistLock is considered as null.
     */
    private boolean optimistLockNull = true;
    /**
     * If the field optimistLock is modified.
     */
    private boolean optimistLockModified = false;
    /**
     * The field desName
     */
    private String desName;
    /**
     * If the field desName is considered as null.
     */
    private boolean desNameNull = true;
    /**
     * If the field desName is modified.
     */
    private boolean desNameModified = false;
    /**
     * The field idEquipType
     */
    private String idEquipType;
    /**
     * If the field idEquipType is considered as null.
     */
    private boolean idEquipTypeNull = true;
    /**
     * If the field idEquipType is modified.
     */
    private boolean idEquipTypeModified = false;
    /**
     * The field codBrand
     */
    private String codBrand;
    /**
     * If the field codBrand is considered as null.
     */
    private boolean codBrandNull = true;
    /**
     * If the field codBrand is modified.
     */
    private boolean codBrandModified = false;
    /**
     * The field codModelo
     */
    private String codModelo;
    /**
     * If the field codModelo is considered as null.
     */
    private boolean codModeloNull = true;
    /**
     * If the field codModelo is modified.
     */
    private boolean codModeloModified = false;
    /**
     * The field codVendor
     */
    private String codVendor;
    /**
     * If the field codVendor is considered as null.
     */
    private boolean codVendorNull = true;
    /**
     * If the field codVendor is modified.
     */
    private boolean codVendorModified = false;
    /**
     * The field costEquipment
     */
    private double costEquipment;
    /**
     * If the field costEquipment is considered as null.
     */
    private boolean costEquipmentNull = true;
    /**
     * If the field costEquipment is modified.
     */
    private boolean costEquipmentModified = false;
    /**
     * The field costInstallation
     */
    private double costInstallation;
    /**
     * If the field costInstallation is considered as null.
     */
    private boolean costInstallationNull = true;
    /**
     * If the field costInstallation is modified.
     */
    private boolean costInstallationModified = false;
    /**
     * The field acType
     */
    private String acType;
    /**
     * If the field acType is considered as null.
     */
    private boolean acTypeNull = true;
    /**
     * If the field acType is modified.
     */
    private boolean acTypeModified = false;
    /**
     * The field acCold
     */
    private double acCold;
    /**
     * If the field acCold is considered as null.
     */
    private boolean acColdNull = true;
    /**
     * If the field acCold is modified.
     */
    private boolean acColdModified = false;
    /**
     * The field autonomy
     */
    private double autonomy;
    /**
     * If the field autonomy is considered as null.
     */
    private boolean autonomyNull = true;
    /**
     * If the field autonomy is modified.
     */
    private boolean autonomyModified = false;
    /**
     * The field capacity
     */
    private double capacity;
    /**
     * If the field capacity is considered as null.
     */
    private boolean capacityNull = true;
    /**
     * If the field capacity is modified.
     */
    private boolean capacityModified = false;
    /**
     * The field currentNominal
     */
    private double currentNominal;
    /**
     * If the field currentNominal is considered as null.
     */
    private boolean currentNominalNull = true;
    /**
     * If the field currentNominal is modified.
     */
    private boolean currentNominalModified = false;
    /**
     * The field efficiency
     */
    private double efficiency;
    /**
     * If the field efficiency is considered as null.
     */
    private boolean efficiencyNull = true;
    /**
     * If the field efficiency is modified.
     */
    private boolean efficiencyModified = false;
    /**
     * The field elements
     */
    private double elements;
    /**
     * If the field elements is considered as null.
     */
    private boolean elementsNull = true;
    /**
     * If the field elements is modified.
     */
    private boolean elementsModified = false;
    /**
     * The field inverter
     */
    private String inverter;
    /**
     * If the field inverter is considered as null.
     */
    private boolean inverterNull = true;
    /**
     * If the field inverter is modified.
     */
    private boolean inverterModified = false;
    /**
     * The field power
     */
    private double power;
    /**
     * If the field power is considered as null.
     */
    private boolean powerNull = true;
    /**
     * If the field power is modified.
     */
    private boolean powerModified = false;
    /**
     * The field tmax
     */
    private double tmax;
    /**
     * If the field tmax is considered as null.
     */
    private boolean tmaxNull = true;
    /**
     * If the field tmax is modified.
     */
    private boolean tmaxModified = false;
    /**
     * The field voltageNominal
     */
    private double voltageNominal;
    /**
     * If the field voltageNominal is considered as null.
     */
    private boolean voltageNominalNull = true;
    /**
     * If the field voltageNominal is modified.
     */
    private boolean voltageNominalModified = false;
    /**
     * The field wind
     */
    private double wind;
    /**
     * If the field wind is considered as null.
     */
    private boolean windNull = true;
    /**
     * If the field wind is modified.
     */
    private boolean windModified = false;
    /**
     * The field char1
     */
    private String char1;
    /**
     * If the field char1 is considered as null.
     */
    private boolean char1Null = true;
    /**
     * If the field char1 is modified.
     */
    private boolean char1Modified = false;
    /**
     * The field char2
     */
    private String char2;
    /**
     * If the field char2 is considered as null.
     */
    private boolean char2Null = true;
    /**
     * If the field char2 is modified.
     */
    private boolean char2Modified = false;
    /**
     * The field char3
     */
    private String char3;
    /**
     * If the field char3 is considered as null.
     */
    private boolean char3Null = true;
    /**
     * If the field char3 is modified.
     */
    private boolean char3Modified = false;

    /**
     * Getter method for the field idEeCatEquip.
     *
     * @return Returns the idEeCatEquip field.
     */
    public long getIdEeCatEquip() {
        return idEeCatEquip;
    }

    /**
     * Setter method for the field idEeCatEquip.
     *
     * @param _idEeCatEquip The new value for the idEeCatEquip field.
     */
    public void setIdEeCatEquip(long _idEeCatEquip) {
        idEeCatEquip = _idEeCatEquip;
        idEeCatEquipModified = true;
        idEeCatEquipNull = false;
    }

    /**
     * Setter method for the field idEeCatEquip to null.
     */
    public void setNullIdEeCatEquip() {
        idEeCatEquip = 0;
        idEeCatEquipModified = true;
        idEeCatEquipNull = true;
    }

    /**
     * Sums the value of the idEeCatEquip field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the idEeCatEquip field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumIdEeCatEquip(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_EE_CAT_EQUIP");
    }
    /**
     * Getter method for the field idEeCatEquip
     * to known if it is considered to be null.
     *
     * @return Returns if the value of idEeCatEquip is considered to be null of not.
     */
    public boolean isNullIdEeCatEquip() {
        return idEeCatEquipNull;
    }

    /**
     * Getter method for the field createDate.
     *
     * @return Returns the createDate field.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Setter method for the field createDate.
     *
     * @param _createDate The new value for the createDate field.
     */
    public void setCreateDate(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Setter method for the field createDate.
     * Date attribute with date and time part.
     *
     * @param _createDate The new value for the createDate field.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Setter method for the field createDate to null.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Getter method for the field createDate
     * to known if it is considered to be null.
     *
     * @return Returns if the value of createDate is considered to be null of not.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Getter method for the field updateDate.
     *
     * @return Returns the updateDate field.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter method for the field updateDate.
     * Date attribute without time part.
     *
     * @param _updateDate The new value for the updateDate field.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Setter method for the field updateDate.
     * Date attribute with date and time part.
     *
     * @param _updateDate The new value for the updateDate field.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Setter method for the field updateDate to null.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Getter method for the field updateDate
     * to known if it is considered to be null.
     *
     * @return Returns if the value of updateDate is considered to be null of not.
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Getter method for the field updateUser.
     *
     * @return Returns the updateUser field.
     */
    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    /**
     * Setter method for the field updateUser.
     *
     * @param _updateUser The new value for the updateUser field.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Setter method for the field updateUser to null.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Getter method for the field updateUser
     * to known if it is considered to be null.
     *
     * @return Returns if the value of updateUser is considered to be null of not.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Getter method for the field updateProgram.
     *
     * @return Returns the updateProgram field.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    /**
     * Setter method for the field updateProgram.
     *
     * @param _updateProgram The new value for the updateProgram field.
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Setter method for the field updateProgram to null.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Getter method for the field updateProgram
     * to known if it is considered to be null.
     *
     * @return Returns if the value of updateProgram is considered to be null of not.
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Getter method for the field optimistLock.
     *
     * @return Returns the optimistLock field.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter method for the field optimistLock.
     *
     * @param _optimistLock The new value for the optimistLock field.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Setter method for the field optimistLock to null.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the value of the optimistLock field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the optimistLock field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumOptimistLock(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    /**
     * Getter method for the field optimistLock
     * to known if it is considered to be null.
     *
     * @return Returns if the value of optimistLock is considered to be null of not.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Getter method for the field desName.
     *
     * @return Returns the desName field.
     */
    public String getDesName() {
        if (desName == null) return "";
        if (desName.equals("null")) return "";
        return desName;
    }

    /**
     * Setter method for the field desName.
     *
     * @param _desName The new value for the desName field.
     */
    public void setDesName(String _desName) {
        desName = _desName;
        desNameModified = true;
        desNameNull = (desName == null);
    }

    /**
     * Setter method for the field desName to null.
     */
    public void setNullDesName() {
        desName = null;
        desNameModified = true;
        desNameNull = true;
    }

    /**
     * Getter method for the field desName
     * to known if it is considered to be null.
     *
     * @return Returns if the value of desName is considered to be null of not.
     */
    public boolean isNullDesName() {
        return desNameNull;
    }

    /**
     * Getter method for the field idEquipType.
     *
     * @return Returns the idEquipType field.
     */
    public String getIdEquipType() {
        if (idEquipType == null) return "";
        if (idEquipType.equals("null")) return "";
        return idEquipType;
    }

    /**
     * Setter method for the field idEquipType.
     *
     * @param _idEquipType The new value for the idEquipType field.
     */
    public void setIdEquipType(String _idEquipType) {
        idEquipType = _idEquipType;
        idEquipTypeModified = true;
        idEquipTypeNull = (idEquipType == null);
    }

    /**
     * Setter method for the field idEquipType to null.
     */
    public void setNullIdEquipType() {
        idEquipType = null;
        idEquipTypeModified = true;
        idEquipTypeNull = true;
    }

    /**
     * Getter method for the field idEquipType
     * to known if it is considered to be null.
     *
     * @return Returns if the value of idEquipType is considered to be null of not.
     */
    public boolean isNullIdEquipType() {
        return idEquipTypeNull;
    }

    /**
     * Getter method for the field codBrand.
     *
     * @return Returns the codBrand field.
     */
    public String getCodBrand() {
        if (codBrand == null) return "";
        if (codBrand.equals("null")) return "";
        return codBrand;
    }

    /**
     * Setter method for the field codBrand.
     *
     * @param _codBrand The new value for the codBrand field.
     */
    public void setCodBrand(String _codBrand) {
        codBrand = _codBrand;
        codBrandModified = true;
        codBrandNull = (codBrand == null);
    }

    /**
     * Setter method for the field codBrand to null.
     */
    public void setNullCodBrand() {
        codBrand = null;
        codBrandModified = true;
        codBrandNull = true;
    }

    /**
     * Getter method for the field codBrand
     * to known if it is considered to be null.
     *
     * @return Returns if the value of codBrand is considered to be null of not.
     */
    public boolean isNullCodBrand() {
        return codBrandNull;
    }

    /**
     * Getter method for the field codModelo.
     *
     * @return Returns the codModelo field.
     */
    public String getCodModelo() {
        if (codModelo == null) return "";
        if (codModelo.equals("null")) return "";
        return codModelo;
    }

    /**
     * Setter method for the field codModelo.
     *
     * @param _codModelo The new value for the codModelo field.
     */
    public void setCodModelo(String _codModelo) {
        codModelo = _codModelo;
        codModeloModified = true;
        codModeloNull = (codModelo == null);
    }

    /**
     * Setter method for the field codModelo to null.
     */
    public void setNullCodModelo() {
        codModelo = null;
        codModeloModified = true;
        codModeloNull = true;
    }

    /**
     * Getter method for the field codModelo
     * to known if it is considered to be null.
     *
     * @return Returns if the value of codModelo is considered to be null of not.
     */
    public boolean isNullCodModelo() {
        return codModeloNull;
    }

    /**
     * Getter method for the field codVendor.
     *
     * @return Returns the codVendor field.
     */
    public String getCodVendor() {
        if (codVendor == null) return "";
        if (codVendor.equals("null")) return "";
        return codVendor;
    }

    /**
     * Setter method for the field codVendor.
     *
     * @param _codVendor The new value for the codVendor field.
     */
    public void setCodVendor(String _codVendor) {
        codVendor = _codVendor;
        codVendorModified = true;
        codVendorNull = (codVendor == null);
    }

    /**
     * Setter method for the field codVendor to null.
     */
    public void setNullCodVendor() {
        codVendor = null;
        codVendorModified = true;
        codVendorNull = true;
    }

    /**
     * Getter method for the field codVendor
     * to known if it is considered to be null.
     *
     * @return Returns if the value of codVendor is considered to be null of not.
     */
    public boolean isNullCodVendor() {
        return codVendorNull;
    }

    /**
     * Getter method for the field costEquipment.
     *
     * @return Returns the costEquipment field.
     */
    public double getCostEquipment() {
        return costEquipment;
    }

    /**
     * Setter method for the field costEquipment.
     *
     * @param _costEquipment The new value for the costEquipment field.
     */
    public void setCostEquipment(double _costEquipment) {
        costEquipment = _costEquipment;
        costEquipmentModified = true;
        costEquipmentNull = false;
    }

    /**
     * Setter method for the field costEquipment to null.
     */
    public void setNullCostEquipment() {
        costEquipment = 0;
        costEquipmentModified = true;
        costEquipmentNull = true;
    }

    /**
     * Sums the value of the costEquipment field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the costEquipment field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumCostEquipment(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COST_EQUIPMENT");
    }
    /**
     * Getter method for the field costEquipment
     * to known if it is considered to be null.
     *
     * @return Returns if the value of costEquipment is considered to be null of not.
     */
    public boolean isNullCostEquipment() {
        return costEquipmentNull;
    }

    /**
     * Getter method for the field costInstallation.
     *
     * @return Returns the costInstallation field.
     */
    public double getCostInstallation() {
        return costInstallation;
    }

    /**
     * Setter method for the field costInstallation.
     *
     * @param _costInstallation The new value for the costInstallation field.
     */
    public void setCostInstallation(double _costInstallation) {
        costInstallation = _costInstallation;
        costInstallationModified = true;
        costInstallationNull = false;
    }

    /**
     * Setter method for the field costInstallation to null.
     */
    public void setNullCostInstallation() {
        costInstallation = 0;
        costInstallationModified = true;
        costInstallationNull = true;
    }

    /**
     * Sums the value of the costInstallation field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the costInstallation field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumCostInstallation(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COST_INSTALLATION");
    }
    /**
     * Getter method for the field costInstallation
     * to known if it is considered to be null.
     *
     * @return Returns if the value of costInstallation is considered to be null of not.
     */
    public boolean isNullCostInstallation() {
        return costInstallationNull;
    }

    /**
     * Getter method for the field acType.
     *
     * @return Returns the acType field.
     */
    public String getAcType() {
        if (acType == null) return "";
        if (acType.equals("null")) return "";
        return acType;
    }

    /**
     * Setter method for the field acType.
     *
     * @param _acType The new value for the acType field.
     */
    public void setAcType(String _acType) {
        acType = _acType;
        acTypeModified = true;
        acTypeNull = (acType == null);
    }

    /**
     * Setter method for the field acType to null.
     */
    public void setNullAcType() {
        acType = null;
        acTypeModified = true;
        acTypeNull = true;
    }

    /**
     * Getter method for the field acType
     * to known if it is considered to be null.
     *
     * @return Returns if the value of acType is considered to be null of not.
     */
    public boolean isNullAcType() {
        return acTypeNull;
    }

    /**
     * Getter method for the field acCold.
     *
     * @return Returns the acCold field.
     */
    public double getAcCold() {
        return acCold;
    }

    /**
     * Setter method for the field acCold.
     *
     * @param _acCold The new value for the acCold field.
     */
    public void setAcCold(double _acCold) {
        acCold = _acCold;
        acColdModified = true;
        acColdNull = false;
    }

    /**
     * Setter method for the field acCold to null.
     */
    public void setNullAcCold() {
        acCold = 0;
        acColdModified = true;
        acColdNull = true;
    }

    /**
     * Sums the value of the acCold field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the acCold field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumAcCold(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "AC_COLD");
    }

    /** Getter method for the field acCold
     * to known if it is considered to be null.
     *
     * @return Returns if the value of acCold is considered to be null of not.
    */
    public boolean isNullAcCold() {
        return acColdNull;
    }

    /**
     * Getter method for the field autonomy.
     *
     * @return Returns the autonomy field.
     */
    public double getAutonomy() {
        return autonomy;
    }

    /**
     * Setter method for the field autonomy.
     *
     * @param _autonomy The new value for the autonomy field.
     */
    public void setAutonomy(double _autonomy) {
        autonomy = _autonomy;
        autonomyModified = true;
        autonomyNull = false;
    }

    /**
     * Setter method for the field autonomy to null.
     */
    public void setNullAutonomy() {
        autonomy = 0;
        autonomyModified = true;
        autonomyNull = true;
    }

    /**
     * Sums the value of the autonomy field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the autonomy field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumAutonomy(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"AUTONOMY");
    }
    /**
     * Getter method for the field autonomy
     * to known if it is considered to be null.
     *
     * @return Returns if the value of autonomy is considered to be null of not.
     */
    public boolean isNullAutonomy() {
        return autonomyNull;
    }

    /**
     * Getter method for the field capacity.
     *
     * @return Returns the capacity field.
     */
    public double getCapacity() {
        return capacity;
    }

    /**
     * Setter method for the field capacity.
     *
     * @param _capacity The new value for the capacity field.
     */
    public void setCapacity(double _capacity) {
        capacity = _capacity;
        capacityModified = true;
        capacityNull = false;
    }

    /**
     * Setter method for the field capacity to null.
     */
    public void setNullCapacity() {
        capacity = 0;
        capacityModified = true;
        capacityNull = true;
    }

    /**
     * Sums the value of the capacity field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the capacity field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumCapacity(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CAPACITY");
    }
    /**
     * Getter method for the field capacity
     * to known if it is considered to be null.
     *
     * @return Returns if the value of capacity is considered to be null of not.
     */
    public boolean isNullCapacity() {
        return capacityNull;
    }

    /**
     * Getter method for the field currentNominal.
     *
     * @return Returns the currentNominal field.
     */
    public double getCurrentNominal() {
        return currentNominal;
    }

    /**
     * Setter method for the field currentNominal.
     *
     * @param _currentNominal The new value for the currentNominal field.
     */
    public void setCurrentNominal(double _currentNominal) {
        currentNominal = _currentNominal;
        currentNominalModified = true;
        currentNominalNull = false;
    }

    /**
     * Setter method for the field currentNominal to null.
     */
    public void setNullCurrentNominal() {
        currentNominal = 0;
        currentNominalModified = true;
        currentNominalNull = true;
    }

    /**
     * Sums the value of the currentNominal field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the currentNominal field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumCurrentNominal(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CURRENT_NOMINAL");
    }
    /**
     * Getter method for the field currentNominal
     * to known if it is considered to be null.
     *
     * @return Returns if the value of currentNominal is considered to be null of not.
     */
    public boolean isNullCurrentNominal() {
        return currentNominalNull;
    }

    /**
     * Getter method for the field efficiency.
     *
     * @return Returns the efficiency field.
     */
    public double getEfficiency() {
        return efficiency;
    }

    /**
     * Setter method for the field efficiency.
     *
     * @param _efficiency The new value for the efficiency field.
     */
    public void setEfficiency(double _efficiency) {
        efficiency = _efficiency;
        efficiencyModified = true;
        efficiencyNull = false;
    }

    /**
     * Setter method for the field efficiency to null.
     */
    public void setNullEfficiency() {
        efficiency = 0;
        efficiencyModified = true;
        efficiencyNull = true;
    }

    /**
     * Sums the value of the efficiency field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the efficiency field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumEfficiency(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"EFFICIENCY");
    }
    /**
     * Getter method for the field efficiency
     * to known if it is considered to be null.
     *
     * @return Returns if the value of efficiency is considered to be null of not.
     */
    public boolean isNullEfficiency() {
        return efficiencyNull;
    }

    /**
     * Getter method for the field elements.
     *
     * @return Returns the elements field.
     */
    public double getElements() {
        return elements;
    }

    /**
     * Setter method for the field elements.
     *
     * @param _elements The new value for the elements field.
     */
    public void setElements(double _elements) {
        elements = _elements;
        elementsModified = true;
        elementsNull = false;
    }

    /**
     * Setter method for the field elements to null.
     */
    public void setNullElements() {
        elements = 0;
        elementsModified = true;
        elementsNull = true;
    }

    /**
     * Sums the value of the elements field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the elements field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumElements(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ELEMENTS");
    }
    /**
     * Getter method for the field elements
     * to known if it is considered to be null.
     *
     * @return Returns if the value of elements is considered to be null of not.
     */
    public boolean isNullElements() {
        return elementsNull;
    }

    /**
     * Getter method for the field inverter.
     *
     * @return Returns the inverter field.
     */
    public String getInverter() {
        if (inverter == null) return "";
        if (inverter.equals("null")) return "";
        return inverter;
    }

    /**
     * Setter method for the field inverter.
     *
     * @param _inverter The new value for the inverter field.
     */
    public void setInverter(String _inverter) {
        inverter = _inverter;
        inverterModified = true;
        inverterNull = (inverter == null);
    }

    /**
     * Setter method for the field inverter to null.
     */
    public void setNullInverter() {
        inverter = null;
        inverterModified = true;
        inverterNull = true;
    }

    /**
     * Getter method for the field inverter
     * to known if it is considered to be null.
     *
     * @return Returns if the value of inverter is considered to be null of not.
     */
    public boolean isNullInverter() {
        return inverterNull;
    }

    /**
     * Getter method for the field power.
     *
     * @return Returns the power field.
     */
    public double getPower() {
        return power;
    }

    /**
     * Setter method for the field power.
     *
     * @param _power The new value for the power field.
     */
    public void setPower(double _power) {
        power = _power;
        powerModified = true;
        powerNull = false;
    }

    /**
     * Setter method for the field power to null.
     */
    public void setNullPower() {
        power = 0;
        powerModified = true;
        powerNull = true;
    }

    /**
     * Sums the value of the power field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the power field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumPower(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"POWER");
    }
    /**
     * Getter method for the field power
     * to known if it is considered to be null.
     *
     * @return Returns if the value of power is considered to be null of not.
     */
    public boolean isNullPower() {
        return powerNull;
    }

    /**
     * Getter method for the field tmax.
     *
     * @return Returns the tmax field.
     */
    public double getTmax() {
        return tmax;
    }

    /**
     * Setter method for the field tmax.
     *
     * @param _tmax The new value for the tmax field.
     */
    public void setTmax(double _tmax) {
        tmax = _tmax;
        tmaxModified = true;
        tmaxNull = false;
    }

    /**
     * Setter method for the field tmax to null.
     */
    public void setNullTmax() {
        tmax = 0;
        tmaxModified = true;
        tmaxNull = true;
    }

    /**
     * Sums the value of the tmax field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the tmax field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumTmax(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"TMAX");
    }
    /**
     * Getter method for the field tmax
     * to known if it is considered to be null.
     *
     * @return Returns if the value of tmax is considered to be null of not.
     */
    public boolean isNullTmax() {
        return tmaxNull;
    }

    /**
     * Getter method for the field voltageNominal.
     *
     * @return Returns the voltageNominal field.
     */
    public double getVoltageNominal() {
        return voltageNominal;
    }

    /**
     * Setter method for the field voltageNominal.
     *
     * @param _voltageNominal The new value for the voltageNominal field.
     */
    public void setVoltageNominal(double _voltageNominal) {
        voltageNominal = _voltageNominal;
        voltageNominalModified = true;
        voltageNominalNull = false;
    }

    /**
     * Setter method for the field voltageNominal to null.
     */
    public void setNullVoltageNominal() {
        voltageNominal = 0;
        voltageNominalModified = true;
        voltageNominalNull = true;
    }

    /**
     * Sums the value of the voltageNominal field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the voltageNominal field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumVoltageNominal(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"VOLTAGE_NOMINAL");
    }
    /**
     * Getter method for the field voltageNominal
     * to known if it is considered to be null.
     *
     * @return Returns if the value of voltageNominal is considered to be null of not.
     */
    public boolean isNullVoltageNominal() {
        return voltageNominalNull;
    }

    /**
     * Getter method for the field wind.
     *
     * @return Returns the wind field.
     */
    public double getWind() {
        return wind;
    }

    /**
     * Setter method for the field wind.
     *
     * @param _wind The new value for the wind field.
     */
    public void setWind(double _wind) {
        wind = _wind;
        windModified = true;
        windNull = false;
    }

    /**
     * Setter method for the field wind to null.
     */
    public void setNullWind() {
        wind = 0;
        windModified = true;
        windNull = true;
    }

    /**
     * Sums the value of the wind field for all the records in the table that satisfies
     * the where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @return Returns the sumatory of the values of the wind field.
     * @throws SQLException If a database access error occurs.
     */
    public static double sumWind(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"WIND");
    }
    /**
     * Getter method for the field wind
     * to known if it is considered to be null.
     *
     * @return Returns if the value of wind is considered to be null of not.
     */
    public boolean isNullWind() {
        return windNull;
    }

    /**
     * Getter method for the field char1.
     *
     * @return Returns the char1 field.
     */
    public String getChar1() {
        if (char1 == null) return "";
        if (char1.equals("null")) return "";
        return char1;
    }

    /**
     * Setter method for the field char1.
     *
     * @param _char1 The new value for the char1 field.
     */
    public void setChar1(String _char1) {
        char1 = _char1;
        char1Modified = true;
        char1Null = (char1 == null);
    }

    /**
     * Setter method for the field char1 to null.
     */
    public void setNullChar1() {
        char1 = null;
        char1Modified = true;
        char1Null = true;
    }

    /**
     * Getter method for the field char1
     * to known if it is considered to be null.
     *
     * @return Returns if the value of char1 is considered to be null of not.
     */
    public boolean isNullChar1() {
        return char1Null;
    }

    /**
     * Getter method for the field char2.
     *
     * @return Returns the char2 field.
     */
    public String getChar2() {
        if (char2 == null) return "";
        if (char2.equals("null")) return "";
        return char2;
    }

    /**
     * Setter method for the field char2.
     *
     * @param _char2 The new value for the char2 field.
     */
    public void setChar2(String _char2) {
        char2 = _char2;
        char2Modified = true;
        char2Null = (char2 == null);
    }

    /**
     * Setter method for the field char2 to null.
     */
    public void setNullChar2() {
        char2 = null;
        char2Modified = true;
        char2Null = true;
    }

    /**
     * Getter method for the field char2
     * to known if it is considered to be null.
     *
     * @return Returns if the value of char2 is considered to be null of not.
     */
    public boolean isNullChar2() {
        return char2Null;
    }

    /**
     * Getter method for the field char3.
     *
     * @return Returns the char3 field.
     */
    public String getChar3() {
        if (char3 == null) return "";
        if (char3.equals("null")) return "";
        return char3;
    }

    /**
     * Setter method for the field char3.
     *
     * @param _char3 The new value for the char3 field.
     */
    public void setChar3(String _char3) {
        char3 = _char3;
        char3Modified = true;
        char3Null = (char3 == null);
    }

    /**
     * Setter method for the field char3 to null.
     */
    public void setNullChar3() {
        char3 = null;
        char3Modified = true;
        char3Null = true;
    }

    /**
     * Getter method for the field char3
     * to known if it is considered to be null.
     *
     * @return Returns if the value of char3 is considered to be null of not.
     */
    public boolean isNullChar3() {
        return char3Null;
    }


    /**
     * Copies all the values on the object to a new one.
     *
     * @return Returns a new object with all the values of the current one.
     */
    public CenbdeEeCatEquip copy() {
        CenbdeEeCatEquip newObj = new CenbdeEeCatEquip();
        if(this.idEeCatEquipNull) {
            newObj.setNullIdEeCatEquip();
        } else {
            newObj.setIdEeCatEquip(this.getIdEeCatEquip());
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
        if(this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if(this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if(this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if(this.desNameNull) {
            newObj.setNullDesName();
        } else {
            newObj.setDesName(this.getDesName());
        }
        if(this.idEquipTypeNull) {
            newObj.setNullIdEquipType();
        } else {
            newObj.setIdEquipType(this.getIdEquipType());
        }
        if(this.codBrandNull) {
            newObj.setNullCodBrand();
        } else {
            newObj.setCodBrand(this.getCodBrand());
        }
        if(this.codModeloNull) {
            newObj.setNullCodModelo();
        } else {
            newObj.setCodModelo(this.getCodModelo());
        }
        if(this.codVendorNull) {
            newObj.setNullCodVendor();
        } else {
            newObj.setCodVendor(this.getCodVendor());
        }
        if(this.costEquipmentNull) {
            newObj.setNullCostEquipment();
        } else {
            newObj.setCostEquipment(this.getCostEquipment());
        }
        if(this.costInstallationNull) {
            newObj.setNullCostInstallation();
        } else {
            newObj.setCostInstallation(this.getCostInstallation());
        }
        if(this.acTypeNull) {
            newObj.setNullAcType();
        } else {
            newObj.setAcType(this.getAcType());
        }
        if(this.acColdNull) {
            newObj.setNullAcCold();
        } else {
            newObj.setAcCold(this.getAcCold());
        }
        if(this.autonomyNull) {
            newObj.setNullAutonomy();
        } else {
            newObj.setAutonomy(this.getAutonomy());
        }
        if(this.capacityNull) {
            newObj.setNullCapacity();
        } else {
            newObj.setCapacity(this.getCapacity());
        }
        if(this.currentNominalNull) {
            newObj.setNullCurrentNominal();
        } else {
            newObj.setCurrentNominal(this.getCurrentNominal());
        }
        if(this.efficiencyNull) {
            newObj.setNullEfficiency();
        } else {
            newObj.setEfficiency(this.getEfficiency());
        }
        if(this.elementsNull) {
            newObj.setNullElements();
        } else {
            newObj.setElements(this.getElements());
        }
        if(this.inverterNull) {
            newObj.setNullInverter();
        } else {
            newObj.setInverter(this.getInverter());
        }
        if(this.powerNull) {
            newObj.setNullPower();
        } else {
            newObj.setPower(this.getPower());
        }
        if(this.tmaxNull) {
            newObj.setNullTmax();
        } else {
            newObj.setTmax(this.getTmax());
        }
        if(this.voltageNominalNull) {
            newObj.setNullVoltageNominal();
        } else {
            newObj.setVoltageNominal(this.getVoltageNominal());
        }
        if(this.windNull) {
            newObj.setNullWind();
        } else {
            newObj.setWind(this.getWind());
        }
        if(this.char1Null) {
            newObj.setNullChar1();
        } else {
            newObj.setChar1(this.getChar1());
        }
        if(this.char2Null) {
            newObj.setNullChar2();
        } else {
            newObj.setChar2(this.getChar2());
        }
        if(this.char3Null) {
            newObj.setNullChar3();
        } else {
            newObj.setChar3(this.getChar3());
        }
        return newObj;
    }

    /**
     * Reset all the modified flags indicating that nothing has been modified.
     */
    protected void resetModifiedFlags() {
        idEeCatEquipModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        desNameModified = false;
        idEquipTypeModified = false;
        codBrandModified = false;
        codModeloModified = false;
        codVendorModified = false;
        costEquipmentModified = false;
        costInstallationModified = false;
        acTypeModified = false;
        acColdModified = false;
        autonomyModified = false;
        capacityModified = false;
        currentNominalModified = false;
        efficiencyModified = false;
        elementsModified = false;
        inverterModified = false;
        powerModified = false;
        tmaxModified = false;
        voltageNominalModified = false;
        windModified = false;
        char1Modified = false;
        char2Modified = false;
        char3Modified = false;
    }

    /**
     * Set all the modified flags indicating that everything has been modified.
     */
    protected void setModifiedFlags() {
        idEeCatEquipModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        desNameModified = true;
        idEquipTypeModified = true;
        codBrandModified = true;
        codModeloModified = true;
        codVendorModified = true;
        costEquipmentModified = true;
        costInstallationModified = true;
        acTypeModified = true;
        acColdModified = true;
        autonomyModified = true;
        capacityModified = true;
        currentNominalModified = true;
        efficiencyModified = true;
        elementsModified = true;
        inverterModified = true;
        powerModified = true;
        tmaxModified = true;
        voltageNominalModified = true;
        windModified = true;
        char1Modified = true;
        char2Modified = true;
        char3Modified = true;
    }

    /**
     * Inserts the data of this object in the database.
     *
     * @param _connection The database connection.
     * @return Returns if the object's data has been inserted or not.
     * @throws SQLException If a database access error occurs.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(354);
        StringBuffer strValues = new StringBuffer(84);
        char cFirstTime = ' ';

        if(!createDateModified) setCreateDate(new java.sql.Date(System.currentTimeMillis()));

        if(idEeCatEquipModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EE_CAT_EQUIP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(desNameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_NAME");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(idEquipTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EQUIP_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codBrandModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_BRAND");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codModeloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MODELO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(codVendorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_VENDOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(costEquipmentModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COST_EQUIPMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(costInstallationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COST_INSTALLATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(acTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AC_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(acColdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AC_COLD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(autonomyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("AUTONOMY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(capacityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAPACITY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(currentNominalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CURRENT_NOMINAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(efficiencyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("EFFICIENCY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(elementsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ELEMENTS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(inverterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INVERTER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(powerModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("POWER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(tmaxModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TMAX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(voltageNominalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VOLTAGE_NOMINAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(windModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WIND");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(char1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CHAR1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(char2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CHAR2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }

        if(char3Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CHAR3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDE_EE_CAT_EQUIP(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idEeCatEquipModified) {
                if (idEeCatEquipNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEeCatEquip);
                }
                iIndex++;
            }

            if(createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if(updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if(updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if(updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if(desNameModified) {
                if (desNameNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desName);
                }
                iIndex++;
            }

            if(idEquipTypeModified) {
                if (idEquipTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idEquipType);
                }
                iIndex++;
            }

            if(codBrandModified) {
                if (codBrandNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codBrand);
                }
                iIndex++;
            }

            if(codModeloModified) {
                if (codModeloNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codModelo);
                }
                iIndex++;
            }

            if(codVendorModified) {
                if (codVendorNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codVendor);
                }
                iIndex++;
            }

            if(costEquipmentModified) {
                if (costEquipmentNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costEquipment);
                }
                iIndex++;
            }

            if(costInstallationModified) {
                if (costInstallationNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costInstallation);
                }
                iIndex++;
            }

            if(acTypeModified) {
                if (acTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, acType);
                }
                iIndex++;
            }

            if(acColdModified) {
                if (acColdNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, acCold);
                }
                iIndex++;
            }

            if(autonomyModified) {
                if (autonomyNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, autonomy);
                }
                iIndex++;
            }

            if(capacityModified) {
                if (capacityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, capacity);
                }
                iIndex++;
            }

            if(currentNominalModified) {
                if (currentNominalNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, currentNominal);
                }
                iIndex++;
            }

            if(efficiencyModified) {
                if (efficiencyNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, efficiency);
                }
                iIndex++;
            }

            if(elementsModified) {
                if (elementsNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, elements);
                }
                iIndex++;
            }

            if(inverterModified) {
                if (inverterNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, inverter);
                }
                iIndex++;
            }

            if(powerModified) {
                if (powerNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, power);
                }
                iIndex++;
            }

            if(tmaxModified) {
                if (tmaxNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, tmax);
                }
                iIndex++;
            }

            if(voltageNominalModified) {
                if (voltageNominalNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, voltageNominal);
                }
                iIndex++;
            }

            if(windModified) {
                if (windNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, wind);
                }
                iIndex++;
            }

            if(char1Modified) {
                if (char1Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, char1);
                }
                iIndex++;
            }

            if(char2Modified) {
                if (char2Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, char2);
                }
                iIndex++;
            }

            if(char3Modified) {
                if (char3Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, char3);
                }
                iIndex++;
            }
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }finally {
            if (ps!=null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts the data of this object in the database.
     *
     * Difference between this method and the method insert is that the
     * insert method only inserts the values of the columns modified and
     * the insertAll method inserts all the values of the columns including
     * the null values.
     *
     * @param _connection The database connection.
     * @return Returns if the object's data has been inserted or not.
     * @throws SQLException If a database access error occurs.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idEeCatEquipNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEeCatEquip);
            }
            iIndex++;

            if(createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if(updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if(updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if(updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if(desNameNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desName);
            }
            iIndex++;

            if(idEquipTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, idEquipType);
            }
            iIndex++;

            if(codBrandNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codBrand);
            }
            iIndex++;

            if(codModeloNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codModelo);
            }
            iIndex++;

            if(codVendorNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codVendor);
            }
            iIndex++;

            if(costEquipmentNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costEquipment);
            }
            iIndex++;

            if(costInstallationNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costInstallation);
            }
            iIndex++;

            if(acTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, acType);
            }
            iIndex++;

            if(acColdNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, acCold);
            }
            iIndex++;

            if(autonomyNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, autonomy);
            }
            iIndex++;

            if(capacityNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, capacity);
            }
            iIndex++;

            if(currentNominalNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, currentNominal);
            }
            iIndex++;

            if(efficiencyNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, efficiency);
            }
            iIndex++;

            if(elementsNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, elements);
            }
            iIndex++;

            if(inverterNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, inverter);
            }
            iIndex++;

            if(powerNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, power);
            }
            iIndex++;

            if(tmaxNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, tmax);
            }
            iIndex++;

            if(voltageNominalNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, voltageNominal);
            }
            iIndex++;

            if(windNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, wind);
            }
            iIndex++;

            if(char1Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, char1);
            }
            iIndex++;

            if(char2Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, char2);
            }
            iIndex++;

            if(char3Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, char3);
            }
            iIndex++;
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }finally {
            if (ps!=null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the values of the object in the database with new values.
     *
     * @param _connection The database connection.
     * @return Returns if the update has been performed or not.
     * @throws SQLException If a database access error occurs.
     * @throws GcgcCorruptedRegisterException If the register has been modified by
     * another user since the register was loaded and before the update was executed.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(410);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if(idEeCatEquipModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EE_CAT_EQUIP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(desNameModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(idEquipTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EQUIP_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codBrandModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_BRAND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codModeloModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODELO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(codVendorModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_VENDOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(costEquipmentModified) {
            strSet.append(cFirstTime);
            strSet.append("COST_EQUIPMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(costInstallationModified) {
            strSet.append(cFirstTime);
            strSet.append("COST_INSTALLATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(acTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("AC_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(acColdModified) {
            strSet.append(cFirstTime);
            strSet.append("AC_COLD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(autonomyModified) {
            strSet.append(cFirstTime);
            strSet.append("AUTONOMY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(capacityModified) {
            strSet.append(cFirstTime);
            strSet.append("CAPACITY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(currentNominalModified) {
            strSet.append(cFirstTime);
            strSet.append("CURRENT_NOMINAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(efficiencyModified) {
            strSet.append(cFirstTime);
            strSet.append("EFFICIENCY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(elementsModified) {
            strSet.append(cFirstTime);
            strSet.append("ELEMENTS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(inverterModified) {
            strSet.append(cFirstTime);
            strSet.append("INVERTER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(powerModified) {
            strSet.append(cFirstTime);
            strSet.append("POWER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(tmaxModified) {
            strSet.append(cFirstTime);
            strSet.append("TMAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(voltageNominalModified) {
            strSet.append(cFirstTime);
            strSet.append("VOLTAGE_NOMINAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(windModified) {
            strSet.append(cFirstTime);
            strSet.append("WIND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(char1Modified) {
            strSet.append(cFirstTime);
            strSet.append("CHAR1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(char2Modified) {
            strSet.append(cFirstTime);
            strSet.append("CHAR2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if(char3Modified) {
            strSet.append(cFirstTime);
            strSet.append("CHAR3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENBDE_EE_CAT_EQUIP SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_EE_CAT_EQUIP=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idEeCatEquipModified) {
                    if (idEeCatEquipNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEeCatEquip);
                    }
                    iIndex++;
                }

                if(createDateModified) {
                        if (createDateNull) {
                    psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                        }
                    iIndex++;
        }

                if(updateDateModified) {
                        if (updateDateNull) {
                    psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                        }
                    iIndex++;
        }

                if(updateUserModified) {
                        if (updateUserNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, updateUser);
                        }
                    iIndex++;
        }

                if(updateProgramModified) {
                        if (updateProgramNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, updateProgram);
                        }
                    iIndex++;
        }

                if(desNameModified) {
                        if (desNameNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, desName);
                        }
                    iIndex++;
        }

                if(idEquipTypeModified) {
                        if (idEquipTypeNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, idEquipType);
                        }
                    iIndex++;
        }

                if(codBrandModified) {
                        if (codBrandNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codBrand);
                        }
                    iIndex++;
        }

                if(codModeloModified) {
                        if (codModeloNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codModelo);
                        }
                    iIndex++;
        }

                if(codVendorModified) {
                        if (codVendorNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codVendor);
                        }
                    iIndex++;
        }

                if(costEquipmentModified) {
                        if (costEquipmentNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, costEquipment);
                        }
                    iIndex++;
        }

                if(costInstallationModified) {
                        if (costInstallationNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, costInstallation);
                        }
                    iIndex++;
        }

                if(acTypeModified) {
                        if (acTypeNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, acType);
                        }
                    iIndex++;
        }

                if(acColdModified) {
                        if (acColdNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, acCold);
                        }
                    iIndex++;
        }

                if(autonomyModified) {
                        if (autonomyNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, autonomy);
                        }
                    iIndex++;
        }

                if(capacityModified) {
                        if (capacityNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, capacity);
                        }
                    iIndex++;
        }

                if(currentNominalModified) {
                        if (currentNominalNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, currentNominal);
                        }
                    iIndex++;
        }

                if(efficiencyModified) {
                        if (efficiencyNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, efficiency);
                        }
                    iIndex++;
        }

                if(elementsModified) {
                        if (elementsNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, elements);
                        }
                    iIndex++;
        }

                if(inverterModified) {
                        if (inverterNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, inverter);
                        }
                    iIndex++;
        }

                if(powerModified) {
                        if (powerNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, power);
                        }
                    iIndex++;
        }

                if(tmaxModified) {
                        if (tmaxNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, tmax);
                        }
                    iIndex++;
        }

                if(voltageNominalModified) {
                        if (voltageNominalNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, voltageNominal);
                        }
                    iIndex++;
        }

                if(windModified) {
                        if (windNull) {
                    psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, wind);
                        }
                    iIndex++;
        }

                if(char1Modified) {
                        if (char1Null) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, char1);
                        }
                    iIndex++;
        }

                if(char2Modified) {
                        if (char2Null) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, char2);
                        }
                    iIndex++;
        }

                if(char3Modified) {
                        if (char3Null) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, char3);
                        }
                    iIndex++;
        }
                if (optimistLock<99) {
                    lNextOptimistLock = optimistLock+1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,idEeCatEquip);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if(0==psUpdate.executeUpdate()) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_EQUIP");
                }
            } finally {
                if (psUpdate!=null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the object from the database.
     *
     * @param _connection The database connection.
     * @return Returns if the object has been deleted from the database or not.
     * @throws SQLException If a database access error occurs.
     * @throws GcgcCorruptedRegisterException If the register has been modified by
     * another user since the register was loaded and before the delete was executed.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idEeCatEquip);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(0==ps.executeUpdate()){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EE_CAT_EQUIP");
            }
        } finally {
            if (ps!=null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Read the data from the database to create a new object with it.
     *
     * @param _connection The database connection.
     * @param _idEeCatEquip The id to look for.
     * @return Returns the object with the data. If the register was not found, it returns null.
     * @throws SQLException If a database access error occurs.
     */
    public static CenbdeEeCatEquip read(Connection _connection,long _idEeCatEquip) throws SQLException {
        CenbdeEeCatEquip refCenbdeEeCatEquip = new CenbdeEeCatEquip();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps  = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idEeCatEquip);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()){
            refCenbdeEeCatEquip.loadResultSet(rs);
        } else {
            refCenbdeEeCatEquip = null;
        }
        ps.close();
        return refCenbdeEeCatEquip;
    }

    /**
     * Loads the data from an open ResultSet. The ResultSet has to be positioned in a row
     * and this row will be loaded in the object. The next method of the ResultSet is not
     * executed on this method.
     *
     * @param _rs The result set.
     * @throws SQLException If a database access error occurs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idEeCatEquip = _rs.getLong("ID_EE_CAT_EQUIP");
        idEeCatEquipNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE")!= null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!= null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        desName = _rs.getString("DES_NAME");
        desNameNull = _rs.wasNull();
        idEquipType = _rs.getString("ID_EQUIP_TYPE");
        idEquipTypeNull = _rs.wasNull();
        codBrand = _rs.getString("COD_BRAND");
        codBrandNull = _rs.wasNull();
        codModelo = _rs.getString("COD_MODELO");
        codModeloNull = _rs.wasNull();
        codVendor = _rs.getString("COD_VENDOR");
        codVendorNull = _rs.wasNull();
        costEquipment = _rs.getDouble("COST_EQUIPMENT");
        costEquipmentNull = _rs.wasNull();
        costInstallation = _rs.getDouble("COST_INSTALLATION");
        costInstallationNull = _rs.wasNull();
        acType = _rs.getString("AC_TYPE");
        acTypeNull = _rs.wasNull();
        acCold = _rs.getDouble("AC_COLD");
        acColdNull = _rs.wasNull();
        autonomy = _rs.getDouble("AUTONOMY");
        autonomyNull = _rs.wasNull();
        capacity = _rs.getDouble("CAPACITY");
        capacityNull = _rs.wasNull();
        currentNominal = _rs.getDouble("CURRENT_NOMINAL");
        currentNominalNull = _rs.wasNull();
        efficiency = _rs.getDouble("EFFICIENCY");
        efficiencyNull = _rs.wasNull();
        elements = _rs.getDouble("ELEMENTS");
        elementsNull = _rs.wasNull();
        inverter = _rs.getString("INVERTER");
        inverterNull = _rs.wasNull();
        power = _rs.getDouble("POWER");
        powerNull = _rs.wasNull();
        tmax = _rs.getDouble("TMAX");
        tmaxNull = _rs.wasNull();
        voltageNominal = _rs.getDouble("VOLTAGE_NOMINAL");
        voltageNominalNull = _rs.wasNull();
        wind = _rs.getDouble("WIND");
        windNull = _rs.wasNull();
        char1 = _rs.getString("CHAR1");
        char1Null = _rs.wasNull();
        char2 = _rs.getString("CHAR2");
        char2Null = _rs.wasNull();
        char3 = _rs.getString("CHAR3");
        char3Null = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Searches data in the database.
     *
     * @param _connection The database connection.
     * @param _where The filter with the search criteria. If empty, a search all the registers of the
     * table will be executed.
     * @param _sort The sort conditions. If empty, no ORDER BY will be added to the query.
     * @return A list with all the values found in a Vector object.
     * @throws SQLException If a database access error occurs.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_EQUIP ";
        if(_where != null && _where.trim().length()>0){
            query = query + "WHERE "+_where+" ";
        }
        if(_sort != null && _sort.trim().length()>0) {
            query = query + " ORDER BY "+_sort+" ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdeEeCatEquipes = new Vector();
        while(ls_rs.next()) {
            CenbdeEeCatEquip myCenbdeEeCatEquip = new CenbdeEeCatEquip();
            myCenbdeEeCatEquip.loadResultSet(ls_rs);
            myCenbdeEeCatEquipes.addElement(myCenbdeEeCatEquip);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdeEeCatEquipes;
    }

    /**
     * Searches data in the database and returns a SQLIterator that needs to be closed after it
     * has been used.
     *
     * @param _connection The database connection.
     * @param _where The filter with the search criteria. If empty, a search all the registers of the
     * table will be executed.
     * @param _sort The sort conditions. If empty, no ORDER BY will be added to the query.
     * @return A SQLIterator to go through the values one row at a time.
     * It has to be closed with the method close() to free the resources that this object uses.
     * @throws SQLException If a database access error occurs.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_EE_CAT_EQUIP ";
        if(_where != null && _where.trim().length()>0){
            query = query + "WHERE "+_where+" ";
        }
        if(_sort != null && _sort.trim().length()>0) {
            query = query + " ORDER BY "+_sort+" ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdeEeCatEquipes = new SQLIterator(ls_rs);

        return itCenbdeEeCatEquipes;
    }

    /**
     * Counts the number of registers that satisfies the where condition.
     *
     * @param _connection The database connection.
     * @param _where The filter with the search criteria. If empty, a count of all the registers of the
     * table will be executed.
     * @return Returns the number of registers in the table that satisfies the criteria.
     * @throws SQLException If a database access error occurs.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EE_CAT_EQUIP ";
        if(_where != null && _where.trim().length() > 0){
            query = query + "WHERE "+_where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount =  ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the value of the field for all the records in the table that satisfies the
     * where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @param _columnName the column, or columns separated by spaces + operator + spaces.
     * @return Returns the sumatory of the values.
     * @throws SQLException If a database access error occurs.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDE_EE_CAT_EQUIP ";
        if(_where != null && _where.trim().length() > 0){
            query = query + "WHERE "+_where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory =  ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculates the function for all the records in the table that satisfies the
     * where clause.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @param _columnName the column, or columns separated by spaces + operator + spaces, to pass to the function.
     * @param _function the SQL function. Ej. MAX, MIN, SUM, etc.
     * @return The result of the function. A Timestamp is returned as a java.sql.Date and a
     * BigDecimal as a Double. Any other value is returned as read.
     * @throws SQLException If a database access error occurs.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDE_EE_CAT_EQUIP ";
        if(_where != null && _where.trim().length() > 0){
            query = query + "WHERE "+_where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Searches the maximum value of a column in the table.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @param _columnName the column, or columns separated by spaces + operator + spaces.
     * @return The maximum value. A Timestamp is returned as a java.sql.Date and a
     * BigDecimal as a Double. Any other value is returned as read.
     * @throws SQLException If a database access error occurs.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Searches the minimum value of a column in the table.
     *
     * @param _connection the database connection.
     * @param _where the where clause.
     * @param _columnName the column, or columns separated by spaces + operator + spaces.
     * @return The minimum value. A Timestamp is returned as a java.sql.Date and a
     * BigDecimal as a Double. Any other value is returned as read.
     * @throws SQLException If a database access error occurs.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }
    /**
     * Takes a new value from the sequence CENBDE_SEQ_EE_CAT_EQUIP and sets it
     * as the idEeCatEquip of this object.
     *
     * @param _connection The database connection.
     * @throws SQLException If a database access error occurs.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdEeCatEquip(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_EE_CAT_EQUIP",
        this.getClass().getName(),_connection));
    }

    /**
     * Takes a new value from the sequence CENBDE_SEQ_EE_CAT_EQUIP using a connection
     * of the pool, and frees the connection afterwards.
     *
     * @throws SQLException If a database access error occurs.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn =   refPool.getConnection();
            newId(conn);
        } finally {
            if (conn!=null) refPool.freeConnection(conn);
        }
    }

    /**
     * Static inner class to keep the database's resources.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean   ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * If it has more chances to go, it returns true.
         *
         * @return Returns if the iterator can go for another chance.
         * @throws SQLException If a database access error occurs.
         */
        public boolean hasNext() throws SQLException {
            return (ne);
        }

        /**
         * Go to the next element and returns the object.
         *
         * @return Returns the object found in the next scroll.
         * @throws SQLException If a database access error occurs.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdeEeCatEquip myCenbdeEeCatEquip = new CenbdeEeCatEquip();
                myCenbdeEeCatEquip.loadResultSet(rs);
                ne = rs.next();
                return myCenbdeEeCatEquip;
            }
                throw new NoSuchElementException();
        }

        /**
         * Closes the resultset and its statement to give free those resources.
         *
         * @throws SQLException If a database access error occurs.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
