package com.cydenex.ocen.mam.reports.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamReportConfCentralFis {

    //Variables:
    /**
     * Field variable: idRepCentralFis
     */
    private long idRepCentralFis;
    private boolean idRepCentralFisNull = true;
    private boolean idRepCentralFisModified = false;
    /**
     * Field variable: idReportCentral
     */
    private long idReportCentral;
    private boolean idReportCentralNull = true;
    private boolean idReportCentralModified = false;
    /**
     * Field variable: deduction
     */
    private double deduction;
    private boolean deductionNull = true;
    private boolean deductionModified = false;
    /**
     * Field variable: createDate
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * Field variable: updateDate
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * Field variable: updateProgram
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Field variable: updateUser
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Field variable: optimistLock
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Field variable: idFormula
     */
    private long idFormula;
    private boolean idFormulaNull = true;
    private boolean idFormulaModified = false;
    /**
     * Field variable: valueRefNox
     */
    private double valueRefNox;
    private boolean valueRefNoxNull = true;
    private boolean valueRefNoxModified = false;
    /**
     * Field variable: valueRefSo2
     */
    private double valueRefSo2;
    private boolean valueRefSo2Null = true;
    private boolean valueRefSo2Modified = false;
    /**
     * Field variable: valueRefCo2
     */
    private double valueRefCo2;
    private boolean valueRefCo2Null = true;
    private boolean valueRefCo2Modified = false;

    /**
     * Method: getIdRepCentralFis
     * 
     * @return idRepCentralFis
     */
    public long getIdRepCentralFis() {
        return idRepCentralFis;
    }

    /**
     * Method: setIdRepCentralFis - This method will mark the field as modified
     * 
     * @param _idRepCentralFis
     */
    public void setIdRepCentralFis(long _idRepCentralFis) {
        this.idRepCentralFis = _idRepCentralFis;
        this.idRepCentralFisModified = true;
        this.idRepCentralFisNull = false;
    }

    /**
     * Method: setNullIdRepCentralFis
     */
    public void setNullIdRepCentralFis() {
        this.idRepCentralFis = 0;
        this.idRepCentralFisModified = true;
        this.idRepCentralFisNull = true;
    }

    /**
     * Method: sumIdRepCentralFis
     *
     * @return a double with the value obtained de database
     */
    public static double sumIdRepCentralFis(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REP_CENTRAL_FIS");
    }

    /**
     * Method: isNullIdRepCentralFis - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullIdRepCentralFis() {
        return idRepCentralFisNull;
    }

    /**
     * Method: getIdReportCentral
     * 
     * @return idReportCentral
     */
    public long getIdReportCentral() {
        return idReportCentral;
    }

    /**
     * Method: setIdReportCentral - This method will mark the field as modified
     * 
     * @param _idReportCentral
     */
    public void setIdReportCentral(long _idReportCentral) {
        this.idReportCentral = _idReportCentral;
        this.idReportCentralModified = true;
        this.idReportCentralNull = false;
    }

    /**
     * Method: setNullIdReportCentral
     */
    public void setNullIdReportCentral() {
        this.idReportCentral = 0;
        this.idReportCentralModified = true;
        this.idReportCentralNull = true;
    }

    /**
     * Method: sumIdReportCentral
     *
     * @return a double with the value obtained de database
     */
    public static double sumIdReportCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REPORT_CENTRAL");
    }

    /**
     * Method: isNullIdReportCentral - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullIdReportCentral() {
        return idReportCentralNull;
    }

    /**
     * Method: getDeduction
     * 
     * @return deduction
     */
    public double getDeduction() {
        return deduction;
    }

    /**
     * Method: setDeduction - This method will mark the field as modified
     * 
     * @param _deduction
     */
    public void setDeduction(double _deduction) {
        this.deduction = _deduction;
        this.deductionModified = true;
        this.deductionNull = false;
    }

    /**
     * Method: setNullDeduction
     */
    public void setNullDeduction() {
        this.deduction = 0;
        this.deductionModified = true;
        this.deductionNull = true;
    }

    /**
     * Method: sumDeduction
     *
     * @return a double with the value obtained de database
     */
    public static double sumDeduction(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DEDUCTION");
    }

    /**
     * Method: isNullDeduction - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullDeduction() {
        return deductionNull;
    }

    /**
     * Method: getCreateDate
     * 
     * @return createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Method: setCreateDate - This method will mark the field as modified
     * 
     * @param _createDate
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Method: setCreateDateExtended - This method will mark the field as modified
     * 
     * @param _createDate
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Method: setNullCreateDate
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Method: isNullCreateDate - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Method: getUpdateDate
     * 
     * @return updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Method: setUpdateDate - This method will mark the field as modified
     * 
     * @param _updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Method: setUpdateDateExtended - This method will mark the field as modified
     * 
     * @param _updateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Method: setNullUpdateDate
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Method: isNullUpdateDate - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Method: getUpdateProgram
     * 
     * @return updateProgram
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

    /**
     * Method: setUpdateProgram - This method will mark the field as modified
     * 
     * @param _updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    /**
     * Method: setNullUpdateProgram
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Method: isNullUpdateProgram - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Method: getUpdateUser
     * 
     * @return updateUser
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

    /**
     * Method: setUpdateUser - This method will mark the field as modified
     * 
     * @param _updateUser
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    /**
     * Method: setNullUpdateUser
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Method: isNullUpdateUser - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Method: getOptimistLock
     * 
     * @return optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Method: setOptimistLock - This method will mark the field as modified
     * 
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Method: setNullOptimistLock
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Method: sumOptimistLock
     *
     * @return a double with the value obtained de database
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Method: isNullOptimistLock - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Method: getIdFormula
     * 
     * @return idFormula
     */
    public long getIdFormula() {
        return idFormula;
    }

    /**
     * Method: setIdFormula - This method will mark the field as modified
     * 
     * @param _idFormula
     */
    public void setIdFormula(long _idFormula) {
        this.idFormula = _idFormula;
        this.idFormulaModified = true;
        this.idFormulaNull = false;
    }

    /**
     * Method: setNullIdFormula
     */
    public void setNullIdFormula() {
        this.idFormula = 0;
        this.idFormulaModified = true;
        this.idFormulaNull = true;
    }

    /**
     * Method: sumIdFormula
     *
     * @return a double with the value obtained de database
     */
    public static double sumIdFormula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA");
    }

    /**
     * Method: isNullIdFormula - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullIdFormula() {
        return idFormulaNull;
    }

    /**
     * Method: getValueRefNox
     * 
     * @return valueRefNox
     */
    public double getValueRefNox() {
        return valueRefNox;
    }

    /**
     * Method: setValueRefNox - This method will mark the field as modified
     * 
     * @param _valueRefNox
     */
    public void setValueRefNox(double _valueRefNox) {
        this.valueRefNox = _valueRefNox;
        this.valueRefNoxModified = true;
        this.valueRefNoxNull = false;
    }

    /**
     * Method: setNullValueRefNox
     */
    public void setNullValueRefNox() {
        this.valueRefNox = 0;
        this.valueRefNoxModified = true;
        this.valueRefNoxNull = true;
    }

    /**
     * Method: sumValueRefNox
     *
     * @return a double with the value obtained de database
     */
    public static double sumValueRefNox(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE_REF_NOX");
    }

    /**
     * Method: isNullValueRefNox - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullValueRefNox() {
        return valueRefNoxNull;
    }

    /**
     * Method: getValueRefSo2
     * 
     * @return valueRefSo2
     */
    public double getValueRefSo2() {
        return valueRefSo2;
    }

    /**
     * Method: setValueRefSo2 - This method will mark the field as modified
     * 
     * @param _valueRefSo2
     */
    public void setValueRefSo2(double _valueRefSo2) {
        this.valueRefSo2 = _valueRefSo2;
        this.valueRefSo2Modified = true;
        this.valueRefSo2Null = false;
    }

    /**
     * Method: setNullValueRefSo2
     */
    public void setNullValueRefSo2() {
        this.valueRefSo2 = 0;
        this.valueRefSo2Modified = true;
        this.valueRefSo2Null = true;
    }

    /**
     * Method: sumValueRefSo2
     *
     * @return a double with the value obtained de database
     */
    public static double sumValueRefSo2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE_REF_SO2");
    }

    /**
     * Method: isNullValueRefSo2 - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullValueRefSo2() {
        return valueRefSo2Null;
    }

    /**
     * Method: getValueRefCo2
     * 
     * @return valueRefCo2
     */
    public double getValueRefCo2() {
        return valueRefCo2;
    }

    /**
     * Method: setValueRefCo2 - This method will mark the field as modified
     * 
     * @param _valueRefCo2
     */
    public void setValueRefCo2(double _valueRefCo2) {
        this.valueRefCo2 = _valueRefCo2;
        this.valueRefCo2Modified = true;
        this.valueRefCo2Null = false;
    }

    /**
     * Method: setNullValueRefCo2
     */
    public void setNullValueRefCo2() {
        this.valueRefCo2 = 0;
        this.valueRefCo2Modified = true;
        this.valueRefCo2Null = true;
    }

    /**
     * Method: sumValueRefCo2
     *
     * @return a double with the value obtained de database
     */
    public static double sumValueRefCo2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE_REF_CO2");
    }

    /**
     * Method: isNullValueRefCo2 - This method will check if the attribute is null
     * 
     * @return boolean, true if the property is null
     */
    public boolean isNullValueRefCo2() {
        return valueRefCo2Null;
    }

    /**
     * Method: copy - This method will return a copy of the present pojo
     * 
     * @return a copy of the present pojo.
     */
    public CenmamReportConfCentralFis copy() {
        CenmamReportConfCentralFis newObj = new CenmamReportConfCentralFis();
        if (this.idRepCentralFisNull) {
            newObj.setNullIdRepCentralFis();
        } else {
            newObj.setIdRepCentralFis(getIdRepCentralFis());
        }
        if (this.idReportCentralNull) {
            newObj.setNullIdReportCentral();
        } else {
            newObj.setIdReportCentral(getIdReportCentral());
        }
        if (this.deductionNull) {
            newObj.setNullDeduction();
        } else {
            newObj.setDeduction(getDeduction());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this.idFormulaNull) {
            newObj.setNullIdFormula();
        } else {
            newObj.setIdFormula(getIdFormula());
        }
        if (this.valueRefNoxNull) {
            newObj.setNullValueRefNox();
        } else {
            newObj.setValueRefNox(getValueRefNox());
        }
        if (this.valueRefSo2Null) {
            newObj.setNullValueRefSo2();
        } else {
            newObj.setValueRefSo2(getValueRefSo2());
        }
        if (this.valueRefCo2Null) {
            newObj.setNullValueRefCo2();
        } else {
            newObj.setValueRefCo2(getValueRefCo2());
        }
        return newObj;
    }

    /**
     * Method: resetModifiedFlags - This method will reset all the variables flags
     */
    protected void resetModifiedFlags() {
        this.idRepCentralFisModified = false;
        this.idReportCentralModified = false;
        this.deductionModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.idFormulaModified = false;
        this.valueRefNoxModified = false;
        this.valueRefSo2Modified = false;
        this.valueRefCo2Modified = false;
    }

    /**
     * Method: setModifiedFlags - This method will set all the variables flags
     */
    protected void setModifiedFlags() {
        this.idRepCentralFisModified = true;
        this.idReportCentralModified = true;
        this.deductionModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.idFormulaModified = true;
        this.valueRefNoxModified = true;
        this.valueRefSo2Modified = true;
        this.valueRefCo2Modified = true;
    }

    /**
     * Method: insert that inserts bean contents into a data base table named: CENMAM_REPORT_CONF_CENTRAL_FIS
     * 
     * @return true if the operation was successful
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(189);
        StringBuffer strValues = new StringBuffer(36);
        char cFirstTime = ' ';
        if (idRepCentralFisModified) {
            strColumns.append(cFirstTime).append('"').append("ID_REP_CENTRAL_FIS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idReportCentralModified) {
            strColumns.append(cFirstTime).append('"').append("ID_REPORT_CENTRAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (deductionModified) {
            strColumns.append(cFirstTime).append('"').append("DEDUCTION").append('"');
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
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idFormulaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_FORMULA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (valueRefNoxModified) {
            strColumns.append(cFirstTime).append('"').append("VALUE_REF_NOX").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (valueRefSo2Modified) {
            strColumns.append(cFirstTime).append('"').append("VALUE_REF_SO2").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (valueRefCo2Modified) {
            strColumns.append(cFirstTime).append('"').append("VALUE_REF_CO2").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REPORT_CONF_CENTRAL_FIS(");
        strSentence.append(strColumns).append(") VALUES (");
        strSentence.append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idRepCentralFisModified) {
                if (idRepCentralFisNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRepCentralFis);
                }
                iIndex++;
            }
            if (idReportCentralModified) {
                if (idReportCentralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idReportCentral);
                }
                iIndex++;
            }
            if (deductionModified) {
                if (deductionNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, deduction);
                }
                iIndex++;
            }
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
            if (idFormulaModified) {
                if (idFormulaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFormula);
                }
                iIndex++;
            }
            if (valueRefNoxModified) {
                if (valueRefNoxNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valueRefNox);
                }
                iIndex++;
            }
            if (valueRefSo2Modified) {
                if (valueRefSo2Null) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valueRefSo2);
                }
                iIndex++;
            }
            if (valueRefCo2Modified) {
                if (valueRefCo2Null) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valueRefCo2);
                }
                iIndex++;
            }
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
     * Method: insertAll that insert all the fields into a table named: CENMAM_REPORT_CONF_CENTRAL_FIS
     * 
     * @return true if the operation was successful
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(
                    "INSERT INTO CENMAM_REPORT_CONF_CENTRAL_FIS(ID_REP_CENTRAL_FIS,ID_REPORT_CENTRAL,DEDUCTION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_FORMULA,VALUE_REF_NOX,VALUE_REF_SO2,VALUE_REF_CO2,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
            if (idRepCentralFisNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRepCentralFis);
            }
            iIndex++;
            if (idReportCentralNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idReportCentral);
            }
            iIndex++;
            if (deductionNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, deduction);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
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
            if (idFormulaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFormula);
            }
            iIndex++;
            if (valueRefNoxNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valueRefNox);
            }
            iIndex++;
            if (valueRefSo2Null) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valueRefSo2);
            }
            iIndex++;
            if (valueRefCo2Null) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valueRefCo2);
            }
            iIndex++;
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
     * Method: update that updates the modified fields of the bean in a table named: CENMAM_REPORT_CONF_CENTRAL_FIS
     * 
     * @throws GcgcCorruptedRegisterException Throws GcgcCorruptedRegisterException when the register was modified before using this pojo.
     * 
     * @return true if the operation was successful
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(213);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idRepCentralFisModified) {
            strSet.append(cFirstTime).append("ID_REP_CENTRAL_FIS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idReportCentralModified) {
            strSet.append(cFirstTime).append("ID_REPORT_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (deductionModified) {
            strSet.append(cFirstTime).append("DEDUCTION").append("=?");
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
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFormulaModified) {
            strSet.append(cFirstTime).append("ID_FORMULA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueRefNoxModified) {
            strSet.append(cFirstTime).append("VALUE_REF_NOX").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueRefSo2Modified) {
            strSet.append(cFirstTime).append("VALUE_REF_SO2").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueRefCo2Modified) {
            strSet.append(cFirstTime).append("VALUE_REF_CO2").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE CENMAM_REPORT_CONF_CENTRAL_FIS SET ").append(strSet);
            strSentence.append(" WHERE ID_REP_CENTRAL_FIS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idRepCentralFisModified) {
                    if (idRepCentralFisNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idRepCentralFis);
                    }
                    iIndex++;
                }
                if (idReportCentralModified) {
                    if (idReportCentralNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idReportCentral);
                    }
                    iIndex++;
                }
                if (deductionModified) {
                    if (deductionNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, deduction);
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
                if (idFormulaModified) {
                    if (idFormulaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFormula);
                    }
                    iIndex++;
                }
                if (valueRefNoxModified) {
                    if (valueRefNoxNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valueRefNox);
                    }
                    iIndex++;
                }
                if (valueRefSo2Modified) {
                    if (valueRefSo2Null) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valueRefSo2);
                    }
                    iIndex++;
                }
                if (valueRefCo2Modified) {
                    if (valueRefCo2Null) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valueRefCo2);
                    }
                    iIndex++;
                }
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idRepCentralFis);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_CENTRAL_FIS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Method: delete which deletes the bean in a table named: CENMAM_REPORT_CONF_CENTRAL_FIS
     * 
     * @throws GcgcCorruptedRegisterException Throws GcgcCorruptedRegisterException when the register was modified before using this pojo.
     * 
     * @return true if the operation was successful
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENMAM_REPORT_CONF_CENTRAL_FIS WHERE ID_REP_CENTRAL_FIS=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idRepCentralFis);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_CENTRAL_FIS");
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
     * Method: read which loads the database content in a bean from a table named: CENMAM_REPORT_CONF_CENTRAL_FIS the bean is identified by the primary key
     * 
     * @return the bean with the all the database fields.
     */
    public static CenmamReportConfCentralFis read(Connection _connection, long _idRepCentralFis) throws SQLException {
        CenmamReportConfCentralFis refCenmamReportConfCentralFis = new CenmamReportConfCentralFis();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENMAM_REPORT_CONF_CENTRAL_FIS WHERE ID_REP_CENTRAL_FIS=?");
        ps.setLong(iIndex, _idRepCentralFis);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamReportConfCentralFis.loadResultSet(rs);
        } else { //There is no data:
            refCenmamReportConfCentralFis = null;
        }
        ps.close();
        return refCenmamReportConfCentralFis;
    }

    /**
     * Method: loadResultSet which loads the resultSet content in the bean fields
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idRepCentralFis = _rs.getLong("ID_REP_CENTRAL_FIS");
        this.idRepCentralFisNull = _rs.wasNull();
        this.idReportCentral = _rs.getLong("ID_REPORT_CENTRAL");
        this.idReportCentralNull = _rs.wasNull();
        this.deduction = _rs.getDouble("DEDUCTION");
        this.deductionNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }

        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }

        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idFormula = _rs.getLong("ID_FORMULA");
        this.idFormulaNull = _rs.wasNull();
        this.valueRefNox = _rs.getDouble("VALUE_REF_NOX");
        this.valueRefNoxNull = _rs.wasNull();
        this.valueRefSo2 = _rs.getDouble("VALUE_REF_SO2");
        this.valueRefSo2Null = _rs.wasNull();
        this.valueRefCo2 = _rs.getDouble("VALUE_REF_CO2");
        this.valueRefCo2Null = _rs.wasNull();
        resetModifiedFlags();

    }

    /**
     * Method: search - This returns all the CenmamReportConfCentralFis registers that meets the criteria provided in the _where parameter ordered by _sort parameter.
     * 
     * @param _connection
     *            , the jdbc connection object.
     * @param _where
     *            , this parameter will be used for the WHERE clause in the database query.
     * @param _sort
     *            , this parameter will be used for the ORDER BY clause in the database query.
     * 
     * @return a vector of CenmamReportConfCentralFis objects.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_CONF_CENTRAL_FIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamReportConfCentralFises = new Vector();
        while (ls_rs.next()) {
            CenmamReportConfCentralFis myCenmamReportConfCentralFis = new CenmamReportConfCentralFis();
            myCenmamReportConfCentralFis.loadResultSet(ls_rs);
            myCenmamReportConfCentralFises.addElement(myCenmamReportConfCentralFis);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamReportConfCentralFises;
    }

    /**
     * returns a iterator that can moves over the db result, the CenmamReportConfCentralFis registers that meets the criteria provided in the _where parameter ordered by _sort parameter.
     * 
     * @param _connection
     * @param _where
     * @param _sort
     * @return an instance of CenmamReportConfCentralFis iterator
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_REPORT_CONF_CENTRAL_FIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamReportConfCentralFises = new SQLIterator(ls_rs);
        return itCenmamReportConfCentralFises;
    }

    /**
     * Method: countByCriteria This returns a long that corresponds to the number of registers in the database that meets the criteria provided in the where parameter.
     * 
     * @param _where
     *            , this parameter will be used for the WHERE clause in the database query.
     * 
     * @return a long count of database registers that meets the where criteria.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_CENTRAL_FIS ";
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
     * sumByCriteria This returns a double that corresponds to the sumatory of a column in the database registers that meets the criteria provided in the where parameter.
     * 
     * @param _where
     *            this parameter will be used for the WHERE clause in the database query.
     * 
     * @param _columnName
     *            this parameter will be the column name who will be sumed in the database query.
     * 
     * @return a double with the sumatory.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_CENTRAL_FIS ";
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CONF_CENTRAL_FIS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) (obj_result)).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) (obj_result)).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * maxByCriteria This returns the maximun value of a column in the database registers that meets the criteria provided in the where parameter.
     *
     * @param _where
     *            this parameter will be used for the WHERE clause in the database query.
     * @param _columnName
     *            this parameter will be the column name of the field who will be used.
     * @return an object (if is a number will be a Double, if a chain will be a String, if a date will be a Date, ...).
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * minByCriteria This returns the minimun value of a column in the database registers that meets the criteria provided in the where parameter.
     *
     * @param _where
     *            this parameter will be used for the WHERE clause in the database query.
     * @param _columnName
     *            this parameter will be the column name of the field who will be used.
     * @return an object (if is a number will be a Double, if a chain will be a String, if a date will be a Date, ...).
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new id for idRepCentralFis by using the sequence table
     * 
     * @param _connection
     *            A previously obtained database connection
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdRepCentralFis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REP_CONF_C_FIS",  this.getClass().getName(), _connection));
    }

    /**
     * Generates a new id for idRepCentralFis by using the sequence table
     * 
     * @throws SQLException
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

    protected static class SQLIterator implements ISQLIterator {

        /**
         * @param _rs
         * @throws SQLException
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        ResultSet rs;
        boolean ne;

        /* (non-Javadoc)
         * @see isf.persistence.ISQLIterator#hasNext()
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /* (non-Javadoc)
         * @see isf.persistence.ISQLIterator#next()
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamReportConfCentralFis myCenmamReportConfCentralFis = new CenmamReportConfCentralFis();
                myCenmamReportConfCentralFis.loadResultSet(rs);
                ne = rs.next();
                return myCenmamReportConfCentralFis;
            }
            throw new NoSuchElementException();
        }

        /* (non-Javadoc)
         * @see isf.persistence.ISQLIterator#close()
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
