package com.cydenex.ocen.mam.fuels.persistence;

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

public class CenmamCmbFuels {

    // SQL sentences de cada una de las operaciones.
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_CMB_FUELS(ID_FUEL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DESCRIPTION,COD_OFF_FUEL,COD_STATE,COD_OFF_CIEMAT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    // Se usa para eliminar
    private static final String SQL_DELETE = "DELETE FROM CENMAM_CMB_FUELS WHERE ID_FUEL=? AND OPTIMIST_LOCK=?";
    // Se usa para leer
    private static final String SQL_READ = "SELECT * FROM CENMAM_CMB_FUELS WHERE ID_FUEL=?";

    private long idFuel;
    private boolean idFuelNull = true;
    private boolean idFuelModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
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
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String codOffFuel;
    private boolean codOffFuelNull = true;
    private boolean codOffFuelModified = false;
    private String codState;
    private boolean codStateNull = true;
    private boolean codStateModified = false;
    private String codOffCiemat;
    private boolean codOffCiematNull = true;
    private boolean codOffCiematModified = false;

    /**
     * Access method for the IdFuel propeprty.
     *
     * @return   the current value of the IdFuel property
     */
    public long getIdFuel() {
        return idFuel;
    }

    /**
     * Sets the value of the IdFuel property.
     * <p>
     * <b>Description:</b><br>
     * The column ID_FUEL is part of the primary
     * key of the table CENMAM_CMB_FUELS.
     *
     * @param _idFuel the new value of the IdFuel property
     */
    public void setIdFuel(long _idFuel) {
        idFuel = _idFuel;
        idFuelModified = true;
        idFuelNull = false;
    }

    /**
     * Sets the value of the IdFuel property to <code>NULL</code>.
     * <p>
     * <b>Description:</b><br>
     * The column ID_FUEL is part of the primary
     * key of the table CENMAM_CMB_FUELS.
     */
    public void setNullIdFuel() {
        idFuel = 0;
        idFuelModified = true;
        idFuelNull = true;
    }

    /**
     * Obtains to the total sum of the column ID_FUEL.
     * <p>
     * <b>Description:</b><br>
     * This method executes the associated function to add
     * all the values of the database of the column ID_FUEL.
     * You can specify that constraint as instruction SQL to
     * the last argument of the method.
     *
     * @param _connection active connection to use.
     * @param _where set of parameters SQL to execute the filter
     *               (Optional argument)
     * @return result total sum of the column ID_FUEL
     * @throws SQLException problems of communication with the database
     * @see #setIdFuel(long)
     */
    public static double sumIdFuel(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FUEL");
    }
    /**
     * Indicates that the IdFuel property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullIdFuel() {
        return idFuelNull;
    }

    /**
     * Access method for the OptimistLock propeprty.
     *
     * @return   the current value of the OptimistLock property
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of the OptimistLock property.
     *
     * @param _optimistLock the new value of the OptimistLock property
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value of the OptimistLock property to <code>NULL</code>.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Obtains to the total sum of the column OPTIMIST_LOCK.
     * <p>
     * <b>Description:</b><br>
     * This method executes the associated function to add
     * all the values of the database of the column OPTIMIST_LOCK.
     * You can specify that constraint as instruction SQL to
     * the last argument of the method.
     *
     * @param _connection active connection to use.
     * @param _where set of parameters SQL to execute the filter
     *               (Optional argument)
     * @return result total sum of the column OPTIMIST_LOCK
     * @throws SQLException problems of communication with the database
     * @see #setOptimistLock(long)
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * Indicates that the OptimistLock property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Access method for the CreateDate propeprty.
     *
     * @return   the current value of the CreateDate property
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the value of the CreateDate property.
     *
     * @param _createDate the new value of the CreateDate property
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value of the CreateDate property. The
     * dates are stored including hour, minute and second.
     *
     * @param _createDate the new value of the CreateDate property
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value of the CreateDate property to <code>NULL</code>.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Indicates that the CreateDate property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Access method for the UpdateDate propeprty.
     *
     * @return   the current value of the UpdateDate property
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of the UpdateDate property.
     *
     * @param _updateDate the new value of the UpdateDate property
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value of the UpdateDate property. The
     * dates are stored including hour, minute and second.
     *
     * @param _updateDate the new value of the UpdateDate property
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value of the UpdateDate property to <code>NULL</code>.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Indicates that the UpdateDate property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Access method for the UpdateUser propeprty.
     *
     * @return   the current value of the UpdateUser property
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
     * Sets the value of the UpdateUser property.
     *
     * @param _updateUser the new value of the UpdateUser property
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets the value of the UpdateUser property to <code>NULL</code>.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Indicates that the UpdateUser property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Access method for the UpdateProgram propeprty.
     *
     * @return   the current value of the UpdateProgram property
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
     * Sets the value of the UpdateProgram property.
     *
     * @param _updateProgram the new value of the UpdateProgram property
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets the value of the UpdateProgram property to <code>NULL</code>.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Indicates that the UpdateProgram property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Access method for the Description propeprty.
     *
     * @return   the current value of the Description property
     */
    public String getDescription() {
        if (description == null) {
            return "";
        } else if (description.equals("null")) {
            return "";
        } else {
            return description;
        }
    }

    /**
     * Sets the value of the Description property.
     *
     * @param _description the new value of the Description property
     */
    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    /**
     * Sets the value of the Description property to <code>NULL</code>.
     */
    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    /**
     * Indicates that the Description property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }

    /**
     * Access method for the CodOffFuel propeprty.
     *
     * @return   the current value of the CodOffFuel property
     */
    public String getCodOffFuel() {
        if (codOffFuel == null) {
            return "";
        } else if (codOffFuel.equals("null")) {
            return "";
        } else {
            return codOffFuel;
        }
    }

    /**
     * Sets the value of the CodOffFuel property.
     *
     * @param _codOffFuel the new value of the CodOffFuel property
     */
    public void setCodOffFuel(String _codOffFuel) {
        codOffFuel = _codOffFuel;
        codOffFuelModified = true;
        codOffFuelNull = (codOffFuel == null);
    }

    /**
     * Sets the value of the CodOffFuel property to <code>NULL</code>.
     */
    public void setNullCodOffFuel() {
        codOffFuel = null;
        codOffFuelModified = true;
        codOffFuelNull = true;
    }

    /**
     * Indicates that the CodOffFuel property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullCodOffFuel() {
        return codOffFuelNull;
    }

    /**
     * Access method for the CodState propeprty.
     *
     * @return   the current value of the CodState property
     */
    public String getCodState() {
        if (codState == null) {
            return "";
        } else if (codState.equals("null")) {
            return "";
        } else {
            return codState;
        }
    }

    /**
     * Sets the value of the CodState property.
     *
     * @param _codState the new value of the CodState property
     */
    public void setCodState(String _codState) {
        codState = _codState;
        codStateModified = true;
        codStateNull = (codState == null);
    }

    /**
     * Sets the value of the CodState property to <code>NULL</code>.
     */
    public void setNullCodState() {
        codState = null;
        codStateModified = true;
        codStateNull = true;
    }

    /**
     * Indicates that the CodState property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullCodState() {
        return codStateNull;
    }

    /**
     * Access method for the CodOffCiemat propeprty.
     *
     * @return   the current value of the CodOffCiemat property
     */
    public String getCodOffCiemat() {
        if (codOffCiemat == null) {
            return "";
        } else if (codOffCiemat.equals("null")) {
            return "";
        } else {
            return codOffCiemat;
        }
    }

    /**
     * Sets the value of the CodOffCiemat property.
     * <p>
     * <b>Description:</b><br>
     * Indicates the code Ciemat
     *
     * @param _codOffCiemat the new value of the CodOffCiemat property
     */
    public void setCodOffCiemat(String _codOffCiemat) {
        codOffCiemat = _codOffCiemat;
        codOffCiematModified = true;
        codOffCiematNull = (codOffCiemat == null);
    }

    /**
     * Sets the value of the CodOffCiemat property to <code>NULL</code>.
     * <p>
     * <b>Description:</b><br>
     * Indicates the code Ciemat
     */
    public void setNullCodOffCiemat() {
        codOffCiemat = null;
        codOffCiematModified = true;
        codOffCiematNull = true;
    }

    /**
     * Indicates that the CodOffCiemat property is
     * <code>NULL</code>
     * in the database.
     * @return True to <code>NULL</code>, false else
     */
    public boolean isNullCodOffCiemat() {
        return codOffCiematNull;
    }

    public CenmamCmbFuels() {
    }

    public CenmamCmbFuels copy() {
        CenmamCmbFuels newObj = new CenmamCmbFuels();
        if (idFuelNull) newObj.setNullIdFuel();
        else newObj.setIdFuel(this.getIdFuel());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());
        if (createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());
        if (updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());
        if (descriptionNull) newObj.setNullDescription();
        else newObj.setDescription(this.getDescription());
        if (codOffFuelNull) newObj.setNullCodOffFuel();
        else newObj.setCodOffFuel(this.getCodOffFuel());
        if (codStateNull) newObj.setNullCodState();
        else newObj.setCodState(this.getCodState());
        if (codOffCiematNull) newObj.setNullCodOffCiemat();
        else newObj.setCodOffCiemat(this.getCodOffCiemat());
        return newObj;
    }

    // Resetea los flags de modificacion de las propiedades. Para poder
    // determinar las que se han modificado a partir de ahora.
    protected void resetModifiedFlags() {
            idFuelModified = false;
            optimistLockModified = false;
            createDateModified = false;
            updateDateModified = false;
            updateUserModified = false;
            updateProgramModified = false;
            descriptionModified = false;
            codOffFuelModified = false;
            codStateModified = false;
            codOffCiematModified = false;
    }

    protected void setModifiedFlags() {
            idFuelModified = true;
            optimistLockModified = true;
            createDateModified = true;
            updateDateModified = true;
            updateUserModified = true;
            updateProgramModified = true;
            descriptionModified = true;
            codOffFuelModified = true;
            codStateModified = true;
            codOffCiematModified = true;
    }

    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(143);
        StringBuffer strValues = new StringBuffer(30);
        PreparedStatement ps = null;

        char cFirstTime = ' ';
        if (idFuelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FUEL");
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
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codOffFuelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_OFF_FUEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codStateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_STATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codOffCiematModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_OFF_CIEMAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';


        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_CMB_FUELS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idFuelModified) {
            if (idFuelNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFuel);
            }
            iIndex++;
            }
            if (createDateModified) {
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            }
            if (updateDateModified) {
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if (updateProgramModified) {
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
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
            if (codOffFuelModified) {
            if (codOffFuelNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codOffFuel);
            }
            iIndex++;
            }
            if (codStateModified) {
            if (codStateNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codState);
            }
            iIndex++;
            }
            if (codOffCiematModified) {
            if (codOffCiematNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codOffCiemat);
            }
            iIndex++;
            }
                ps.setLong(iIndex, 1L);
                setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idFuelNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFuel);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;
            if (codOffFuelNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codOffFuel);
            }
            iIndex++;
            if (codStateNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codState);
            }
            iIndex++;
            if (codOffCiematNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codOffCiemat);
            }
            iIndex++;
                ps.setLong(iIndex, 1L);
                setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(163);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idFuelModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FUEL");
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
        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codOffFuelModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_OFF_FUEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codStateModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_STATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codOffCiematModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_OFF_CIEMAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(64 + strSet.length());
            strSentence.append("UPDATE CENMAM_CMB_FUELS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_FUEL=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idFuelModified) {
            if (idFuelNull) {
                psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
                psUpdate.setLong(iIndex, idFuel);
            }
            iIndex++;
            }
            if (createDateModified) {
            if (createDateNull) {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            }
            if (updateDateModified) {
            if (updateDateNull) {
                psUpdate.setNull(iIndex, Types.DATE);
            } else {
                psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
            if (updateProgramModified) {
            if (updateProgramNull) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, updateProgram);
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
            if (codOffFuelModified) {
            if (codOffFuelNull) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, codOffFuel);
            }
            iIndex++;
            }
            if (codStateModified) {
            if (codStateNull) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, codState);
            }
            iIndex++;
            }
            if (codOffCiematModified) {
            if (codOffCiematNull) {
                psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
                psUpdate.setString(iIndex, codOffCiemat);
            }
            iIndex++;
            }
            if (optimistLock < 99) lNextOptimistLock = optimistLock + 1L;
            else lNextOptimistLock = 1L;
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idFuel);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_FUELS");
            }
        } finally {
            if (psUpdate != null) psUpdate.close();
        }
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }

    /**
     * Metodo que elimina el elemento del esquema.
     * @param _connection conexion activa
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idFuel);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CMB_FUELS");
            }
        } finally {
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Objeto CenmamCmbFuels obtenido a partir del argumento Connection
     * y su identificador primario.
     * @param _connection conexion activa
     * @param _idFuel identificador
     * @return objeto persistente con ese identificador
     */
    public static CenmamCmbFuels read(Connection _connection, long _idFuel) throws java.sql.SQLException {
        CenmamCmbFuels refCenmamCmbFuels = new CenmamCmbFuels();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFuel);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamCmbFuels.loadResultSet(rs);
        }
        else
        {
            // No encuentra la clave primaria, devolver nulo.
            refCenmamCmbFuels = null;
        }
        ps.close();
        return refCenmamCmbFuels;
    }

    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        idFuel = _rs.getLong("ID_FUEL");
        idFuelNull =  _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull =  _rs.wasNull();
        if (_rs.getTimestamp("CREATE_DATE") != null) {
            createDate = new Date(_rs.getTimestamp("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getTimestamp("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getTimestamp("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull =  _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull =  _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull =  _rs.wasNull();
        codOffFuel = _rs.getString("COD_OFF_FUEL");
        codOffFuelNull =  _rs.wasNull();
        codState = _rs.getString("COD_STATE");
        codStateNull =  _rs.wasNull();
        codOffCiemat = _rs.getString("COD_OFF_CIEMAT");
        codOffCiematNull =  _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Vector de objetos CenmamCmbFuels obtenido tras la ejecucion de
     * una condicion SQL que puede ser el parametro de decision de un
     * valor concreto o el parametro ordenador del vector.
     * @param _connection conexion activa
     * @param _where sentencia SQL condicion
     * @param _sort sentencia SQL ordenacion
     * @return array de objetos persistentes
     */
    public static java.util.Vector search(Connection _connection,
                                          String _where, String _sort)
        throws java.sql.SQLException {
        String query =  "SELECT * FROM CENMAM_CMB_FUELS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = null;
        ResultSet ls_rs = null;
        CenmamCmbFuels myCenmamCmbFuels;
        java.util.Vector myCenmamCmbFuelses = new java.util.Vector();
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        while (ls_rs.next()) {
            myCenmamCmbFuels = new CenmamCmbFuels();
            myCenmamCmbFuels.loadResultSet(ls_rs);
            myCenmamCmbFuelses.addElement(myCenmamCmbFuels);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamCmbFuelses;
    }

    /**
     * Iterador de objetos CenmamCmbFuels obtenidos tras la ejecucion de
     * una condicion SQL que puede ser el parametro de decision de un
     * objeto concreto o el parametro ordenador del vector. Ademas tambien
     * se puede usar el resultado SQL solo para navegar por las tablas del
     * FROM o para ejecutar funciones SQL sobre las columnas de estas tablas.
     * @param _connection conexion activa
     * @param _where sentencia SQL condicion
     * @param _sort sentencia SQL ordenacion
     * @return objeto iterador sobre el ResultSet SQL
     * @see #search(Connection,String,String)
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where, String _sort)
        throws java.sql.SQLException {
        String query =  "SELECT * FROM CENMAM_CMB_FUELS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = null;
        ResultSet ls_rs = null;
        ISQLIterator itCenmamCmbFuelses = null;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        itCenmamCmbFuelses = new SQLIterator(ls_rs);
        return itCenmamCmbFuelses;
    }

    /**
     * Este metodo sirve para contar objetos CenmamCmbFuels obtenidos
     * tras la ejecucion de una condicion SQL que puede ser el parametro
     * de decision de un objeto concreto o el parametro ordenador del vector.
     * @param _connection conexion activa
     * @param _where sentencia SQL condicion
     * @return cantidad de registros de la tabla
     * @see #search(Connection,String,String)
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws java.sql.SQLException {
        String query =  "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CMB_FUELS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = null;
        ResultSet ls_rs = null;
        long ll_recordCount;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Obtiene la suma de un conjunto de datos numericos.
     * <p>
     * <b>Description:</b><br>
     * This method executes the associated function to add
     * all the values of the database of a specific column.
     * You can specify that constraint as instruction SQL to
     * the last argument of the method.
     *
     * @param _connection active connection to use.
     * @param _where set of parameters SQL to execute the filter
     *               (Optional argument)
     * @param _columnName name of the column that want to list in
     *                    the sumatory. (Optional argument)
     * @return result total sum of the selected column
     * @throws SQLException problems of communication with the database
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName)
        throws java.sql.SQLException {
        String query =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_CMB_FUELS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = null;
        ResultSet ls_rs = null;
        double ld_sumatory;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where,
                                             String _columnName, String _function)
        throws java.sql.SQLException {
        String query =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_CMB_FUELS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = null;
        ResultSet ls_rs = null;
        Object obj_result;
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
                if (obj_result instanceof java.math.BigDecimal) {
                    obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
                } else if (obj_result instanceof java.sql.Timestamp) {
                    obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
                }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Obtiene el maximo para un conjunto de datos numericos.
     * <p>
     * <b>Description:</b><br>
     * This method executes the associated function to obtain
     * the maximum value of the database of a specific column.
     * You can specify that constraint as instruction SQL to
     * the last argument of the method.
     *
     * @param _connection active connection to use.
     * @param _where set of parameters SQL to execute the filter
     *               (Optional argument)
     * @param _columnName name of the column that want to list in
     *                    the maximum. (Optional argument)
     * @return result maximum of the selected column or null
     *               if can't find elements that satisfy the
     *               filter.
     * @throws SQLException problems of communication with the database
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName)
        throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Obtiene el minimo para un conjunto de datos numericos.
     * <p>
     * <b>Description:</b><br>
     * This method executes the associated function to obtain
     * the minimum value of the database of a specific column.
     * You can specify that constraint as instruction SQL to
     * the last argument of the method.
     *
     * @param _connection active connection to use.
     * @param _where set of parameters SQL to execute the filter
     *               (Optional argument)
     * @param _columnName name of the column that want to list in
     *                    the minimum. (Optional argument)
     * @return result minimum of the selected column or null
     *               if can't find elements that satisfy the
     *               filter.
     * @throws SQLException problems of communication with the database
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName)
        throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws java.sql.SQLException {
        this.setIdFuel(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_CMB_FUELS", this.getClass().getName(), _connection));
    }

    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmamCmbFuels myCenmamCmbFuels = new CenmamCmbFuels();
                myCenmamCmbFuels.loadResultSet(rs);
                ne = rs.next();
                return myCenmamCmbFuels;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
