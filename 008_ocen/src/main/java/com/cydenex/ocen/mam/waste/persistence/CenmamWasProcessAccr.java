package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * CenmamWasProcessAccr.java
 *
 * Persistent object CenmamWasProcessAccr ( pojo bean )
 */
public class CenmamWasProcessAccr {

    /**
     * Insert query used in insertAll method
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_PROCESS_ACCR(ID_W_PROCESS_ACCR,"
            + "ID_W_PROD_PROCESS,DATE_ACCR_TS,POWER,ENERGY,CREATE_DATE,"
            + "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM," + "OPTIMIST_LOCK) VALUES(?,?,?,?,?," + "?,?,?,?,?)";
    /**
     * delete sentence used in delete method
     */
    private static final String SQL_DELETE =
            "DELETE FROM CENMAM_WAS_PROCESS_ACCR WHERE ID_W_PROCESS_ACCR=? AND OPTIMIST_LOCK=?";
    /**
     * read sentence used in read method
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_PROCESS_ACCR WHERE ID_W_PROCESS_ACCR=?";
    /**
     * Data members of CenmamWasProcessAccr
     */
    private long idWProcessAccr;
    private boolean idWProcessAccrNull = true;
    private boolean idWProcessAccrModified = false;
    private long idWProdProcess;
    private boolean idWProdProcessNull = true;
    private boolean idWProdProcessModified = false;
    private Timestamp dateAccrTs;
    private boolean dateAccrTsNull = true;
    private boolean dateAccrTsModified = false;
    private double power;
    private boolean powerNull = true;
    private boolean powerModified = false;
    private double energy;
    private boolean energyNull = true;
    private boolean energyModified = false;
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

    /**
     * Gets the idWProcessAccr field
     *
     * @return the idWProcessAccr field
     */
    public long getIdWProcessAccr() {
        return idWProcessAccr;
    }

    /**
     * Sets the idWProcessAccr field
     *
     * @param _idWProcessAccr new value for the idWProcessAccr field
     */
    public void setIdWProcessAccr(long _idWProcessAccr) {
        this.idWProcessAccr = _idWProcessAccr;
        idWProcessAccrModified = true;
        idWProcessAccrNull = false;
    }

    /**
     * Sets the idWProcessAccr field to null
     */
    public void setNullIdWProcessAccr() {
        idWProcessAccr = 0;
        idWProcessAccrModified = true;
        idWProcessAccrNull = true;
    }

    /**
     * sum the idWProcessAccr field in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     */
    public static double sumIdWProcessAccr(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_W_PROCESS_ACCR");
    }

    /**
     * Returns true if the idWProcessAccr field has null value
     *
     * @return idWProcessAccr false if has value true otherwise
     */
    public boolean isNullIdWProcessAccr() {
        return idWProcessAccrNull;
    }

    /**
     * Gets the idWProdProcess field
     *
     * @return the idWProdProcess field
     */
    public long getIdWProdProcess() {
        return idWProdProcess;
    }

    /**
     * Sets the idWProdProcess field
     *
     * @param _idWProdProcess new value for the idWProdProcess field
     */
    public void setIdWProdProcess(long _idWProdProcess) {
        this.idWProdProcess = _idWProdProcess;
        idWProdProcessModified = true;
        idWProdProcessNull = false;
    }

    /**
     * Sets the idWProdProcess field to null
     */
    public void setNullIdWProdProcess() {
        idWProdProcess = 0;
        idWProdProcessModified = true;
        idWProdProcessNull = true;
    }

    /**
     * sum the idWProdProcess field in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     */
    public static double sumIdWProdProcess(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_W_PROD_PROCESS");
    }

    /**
     * Returns true if the idWProdProcess field has null value
     *
     * @return idWProdProcess false if has value true otherwise
     */
    public boolean isNullIdWProdProcess() {
        return idWProdProcessNull;
    }

    /**
     * Gets the dateAccrTs field
     *
     * @return the dateAccrTs field
     */
    public Timestamp getDateAccrTs() {
        return dateAccrTs;
    }

    /**
     * Sets the dateAccrTs field
     *
     * @param _dateAccrTs new value for the dateAccrTs field
     */
    public void setDateAccrTs(Timestamp _dateAccrTs) {
        this.dateAccrTs = _dateAccrTs;
        dateAccrTsModified = true;
        dateAccrTsNull = _dateAccrTs == null;
    }

    /**
     * Sets the dateAccrTs field to null
     */
    public void setNullDateAccrTs() {
        dateAccrTs = null;
        dateAccrTsModified = true;
        dateAccrTsNull = true;
    }

    /**
     * Returns true if the dateAccrTs field has null value
     *
     * @return dateAccrTs false if has value true otherwise
     */
    public boolean isNullDateAccrTs() {
        return dateAccrTsNull;
    }

    /**
     * Gets the power field
     *
     * @return the power field
     */
    public double getPower() {
        return power;
    }

    /**
     * Sets the power field
     *
     * @param _power new value for the power field
     */
    public void setPower(double _power) {
        this.power = _power;
        powerModified = true;
        powerNull = false;
    }

    /**
     * Sets the power field to null
     */
    public void setNullPower() {
        power = 0;
        powerModified = true;
        powerNull = true;
    }

    /**
     * sum the power field in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     */
    public static double sumPower(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "POWER");
    }

    /**
     * Returns true if the power field has null value
     *
     * @return power false if has value true otherwise
     */
    public boolean isNullPower() {
        return powerNull;
    }

    /**
     * Gets the energy field
     *
     * @return the energy field
     */
    public double getEnergy() {
        return energy;
    }

    /**
     * Sets the energy field
     *
     * @param _energy new value for the energy field
     */
    public void setEnergy(double _energy) {
        this.energy = _energy;
        energyModified = true;
        energyNull = false;
    }

    /**
     * Sets the energy field to null
     */
    public void setNullEnergy() {
        energy = 0;
        energyModified = true;
        energyNull = true;
    }

    /**
     * sum the energy field in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     */
    public static double sumEnergy(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ENERGY");
    }

    /**
     * Returns true if the energy field has null value
     *
     * @return energy false if has value true otherwise
     */
    public boolean isNullEnergy() {
        return energyNull;
    }

    /**
     * Gets the createDate field
     *
     * @return the createDate field
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the createDate field , the time data of the Date is dropped
     *
     * @param _createDate new value for the createDate field
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Sets the createDate field keeping the time data of the Date
     *
     * @param _createDate new value for the createDate field
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Sets the createDate field to null
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Returns true if the createDate field has null value
     *
     * @return createDate false if has value true otherwise
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Gets the updateDate field
     *
     * @return the updateDate field
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the updateDate field , the time data of the Date is setted to 00:00
     *
     * @param _updateDate new value for the updateDate field
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Sets the updateDate field keeping the time data of the Date
     *
     * @param _updateDate new value for the updateDate field
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Sets the updateDate field to null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Returns true if the updateDate field has null value
     *
     * @return updateDate false if has value true otherwise
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Gets the updateUser field
     *
     * @return the updateUser field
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

    /**
     * Sets the updateUser field
     *
     * @param _updateUser new value for the updateUser field
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = _updateUser == null;
    }

    /**
     * Sets the updateUser field to null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Returns true if the updateUser field has null value
     *
     * @return updateUser false if has value true otherwise
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Gets the updateProgram field
     *
     * @return the updateProgram field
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

    /**
     * Sets the updateProgram field
     *
     * @param _updateProgram new value for the updateProgram field
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = _updateProgram == null;
    }

    /**
     * Sets the updateProgram field to null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Returns true if the updateProgram field has null value
     *
     * @return updateProgram false if has value true otherwise
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Gets the optimistLock field
     *
     * @return the optimistLock field
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the optimistLock field
     *
     * @param _optimistLock new value for the optimistLock field
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the optimistLock field to null
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * sum the optimistLock field in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if the optimistLock field has null value
     *
     * @return optimistLock false if has value true otherwise
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * returns an independent copy of this object
     */
    public CenmamWasProcessAccr copy() {
        CenmamWasProcessAccr newObj = new CenmamWasProcessAccr();
        if (idWProcessAccrNull)
            newObj.setNullIdWProcessAccr();
        else
            newObj.setIdWProcessAccr(getIdWProcessAccr());
        if (idWProdProcessNull)
            newObj.setNullIdWProdProcess();
        else
            newObj.setIdWProdProcess(getIdWProdProcess());
        if (dateAccrTsNull)
            newObj.setNullDateAccrTs();
        else
            newObj.setDateAccrTs(getDateAccrTs());
        if (powerNull)
            newObj.setNullPower();
        else
            newObj.setPower(getPower());
        if (energyNull)
            newObj.setNullEnergy();
        else
            newObj.setEnergy(getEnergy());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * insert in a table the content of the object
     *
     * @exception SQLException if a database access error occurs
     * @return true if the insert has been done correctly
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(147);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if (idWProcessAccrModified) {
            strColumns.append(cFirstTime).append('"').append("ID_W_PROCESS_ACCR").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idWProdProcessModified) {
            strColumns.append(cFirstTime).append('"').append("ID_W_PROD_PROCESS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dateAccrTsModified) {
            strColumns.append(cFirstTime).append('"').append("DATE_ACCR_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (powerModified) {
            strColumns.append(cFirstTime).append('"').append("POWER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (energyModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGY").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_WAS_PROCESS_ACCR(").append(strColumns).append(") VALUES (")
                .append(strValues).append(")");
        /* --------------------------------------------------------------- */
        /*                  code for insert a register                     */
        /* --------------------------------------------------------------- */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idWProcessAccrModified) {
                if (idWProcessAccrNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWProcessAccr);
                iIndex++;
            }
            if (idWProdProcessModified) {
                if (idWProdProcessNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idWProdProcess);
                iIndex++;
            }
            if (dateAccrTsModified) {
                if (dateAccrTsNull)
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, dateAccrTs);
                iIndex++;
            }
            if (powerModified) {
                if (powerNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, power);
                iIndex++;
            }
            if (energyModified) {
                if (energyNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, energy);
                iIndex++;
            }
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
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * insert in a table the content of the object
     *
     * @exception SQLException if a database access error occurs
     * @return true if the insert has been done correctly
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        /* ----------------------------------------------------------------- */
        /*                  code for insert a register                     */
        /* ----------------------------------------------------------------- */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idWProcessAccrNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWProcessAccr);
            iIndex++;
            if (idWProdProcessNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idWProdProcess);
            iIndex++;
            if (dateAccrTsNull)
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(dateAccrTs.getTime()));
            iIndex++;
            if (powerNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, power);
            iIndex++;
            if (energyNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, energy);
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
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Update in a table the content of the object
     *
     * @exception SQLException if a database access error occurs
     * @return true if the update has been done correctly
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(167);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idWProcessAccrModified) {
            strSet.append(cFirstTime).append("ID_W_PROCESS_ACCR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idWProdProcessModified) {
            strSet.append(cFirstTime).append("ID_W_PROD_PROCESS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (dateAccrTsModified) {
            strSet.append(cFirstTime).append("DATE_ACCR_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (powerModified) {
            strSet.append(cFirstTime).append("POWER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (energyModified) {
            strSet.append(cFirstTime).append("ENERGY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENMAM_WAS_PROCESS_ACCR SET ").append(strSet)
                    .append(" WHERE ID_W_PROCESS_ACCR=? AND OPTIMIST_LOCK=?");
            /* --------------------------------------------------------------- */
            /*                  code for update a register                     */
            /* --------------------------------------------------------------- */
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (idWProcessAccrModified) {
                    if (idWProcessAccrNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idWProcessAccr);
                    iIndex++;
                }
                if (idWProdProcessModified) {
                    if (idWProdProcessNull)
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        ps.setLong(iIndex, idWProdProcess);
                    iIndex++;
                }
                if (dateAccrTsModified) {
                    if (dateAccrTsNull)
                        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    else
                        ps.setTimestamp(iIndex, dateAccrTs);
                    iIndex++;
                }
                if (powerModified) {
                    if (powerNull)
                        ps.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        ps.setDouble(iIndex, power);
                    iIndex++;
                }
                if (energyModified) {
                    if (energyNull)
                        ps.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        ps.setDouble(iIndex, energy);
                    iIndex++;
                }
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
                if (updateUserModified) {
                    if (updateUserNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        ps.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                ps.setLong(iIndex, idWProcessAccr);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                if (ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROCESS_ACCR");
            } finally {
                if (ps != null)
                    ps.close();
            }
            this.setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * Delete in a table the content of the object
     *
     * @exception SQLException if a database access error occurs
     * @return true if the delete has been done correctly
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idWProcessAccr);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROCESS_ACCR");
        } finally {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Load a CenmamWasProcessAccr with the key values specified
     *
     * @param _connection connection to the database
     * @param _idWProcessAccr primary key param
     * @exception SQLException if a database access error occurs
     * @return the loaded register or null if not found
     */
    public static CenmamWasProcessAccr read(Connection _connection, long _idWProcessAccr) throws java.sql.SQLException {
        CenmamWasProcessAccr refCenmamWasProcessAccr = new CenmamWasProcessAccr();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idWProcessAccr);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamWasProcessAccr.loadResultSet(rs);
        } else {
            refCenmamWasProcessAccr = null;
        }
        ps.close();
        return refCenmamWasProcessAccr;
    }

    /**
     * Load the content of the current record of the ResultSet into the bean
     *
     * @param _rs resultset with a valid row (rs.next() called )
     * @exception SQLException if a database access error occurs
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idWProcessAccr = _rs.getLong("ID_W_PROCESS_ACCR");
        idWProcessAccrNull = _rs.wasNull();

        idWProdProcess = _rs.getLong("ID_W_PROD_PROCESS");
        idWProdProcessNull = _rs.wasNull();

        if (_rs.getTimestamp("DATE_ACCR_TS") != null)
            dateAccrTs = _rs.getTimestamp("DATE_ACCR_TS");
        else
            dateAccrTs = null;
        dateAccrTsNull = _rs.wasNull();

        power = _rs.getDouble("POWER");
        powerNull = _rs.wasNull();

        energy = _rs.getDouble("ENERGY");
        energyNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

    }

    /**
     * Search all registers in a table
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @param _sort SQL order by
     * @exception SQLException if a database access error occurs
     * @return A collection of CenmamWasProcessAccr with all the registers
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = null;
        query = "SELECT * FROM CENMAM_WAS_PROCESS_ACCR ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamWasProcessAccres = new Vector();
        CenmamWasProcessAccr myCenmamWasProcessAccr;

        while (ls_rs.next()) {
            /* Code for search */
            myCenmamWasProcessAccr = new CenmamWasProcessAccr();
            myCenmamWasProcessAccr.loadResultSet(ls_rs);
            myCenmamWasProcessAccres.addElement(myCenmamWasProcessAccr);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmamWasProcessAccres;
    }

    /**
     * Gets the record count for a criteria
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @exception SQLException if a database access error occurs
     * @return The record count for a criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = null;
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_PROCESS_ACCR ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;

    }

    /**
     * Sums a column of the records for a criteria
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @param _columnName column name
     * @exception SQLException if a database access error occurs
     * @return Sums a column of the records for a criteria
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        String query = null;
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_PROCESS_ACCR ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculate the max,min... of a column of the records for a criteria
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @param _columnName column name
     * @param _function function to apply
     * @exception SQLException if a database access error occurs
     * @return Result of the function over a column of the records for a criteria
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws java.sql.SQLException {
        String query = null;
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_PROCESS_ACCR ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculate the max of a column of the records for a criteria
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @param _columnName column name
     * @exception SQLException if a database access error occurs
     * @return Max of a column of the records for a criteria
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculate the min of a column of the records for a criteria
     *
     * @param _connection connection to the database
     * @param _where where sentence
     * @param _columnName column name
     * @exception SQLException if a database access error occurs
     * @return Min of a column of the records for a criteria
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generate and assign a new pk value from a sequence
     *
     * @param _connection JDBC connection
     *
     * @exception SQLException if a database access error occurs
     *
     */
    public void newId(Connection _connection) throws java.sql.SQLException {

        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_PROCESS_ACCR.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdWProcessAccr(rs.getLong(1));
            }

            rs.close();

        } finally {
            if (st != null)
                st.close();

        }
    }// newId

    /**
     * Generate and assign a new pk value from a sequence, using a connection from the pool
     *
     * @exception SQLException if a database access error occurs
     *
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);

        }
    }
}
