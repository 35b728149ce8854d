package com.cydenex.ocen.man.revisions_stops.persistence;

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

/**
 * Encapsulates a concrete row of the <b>CENMAN_RP_OFER_RRHH_ADMIN</b> table.<br>
 * 
 * <p>
 * <b>Columns mapped:</b>
 * <ul>
 * <li>ID_OFER_AD mapped to <b>idOferAd</b></li>
 * <li>CREATE_DATE mapped to <b>createDate</b></li>
 * <li>UPDATE_DATE mapped to <b>updateDate</b></li>
 * <li>UPDATE_USER mapped to <b>updateUser</b></li>
 * <li>UPDATE_PROGRAM mapped to <b>updateProgram</b></li>
 * <li>ID_OFER_ELEM mapped to <b>idOferElem</b></li>
 * <li>ID_OFER_CONTRAT mapped to <b>idOferContrat</b></li>
 * <li>IMP_MATERIAL mapped to <b>impMaterial</b></li>
 * <li>IMP_OTROS mapped to <b>impOtros</b></li>
 * <li>OPTIMIST_LOCK mapped to <b>optimistLock</b></li>
 * </ul>
 * </p>
 */
public class CenmanRpOferRrhhAdmin {

    /**
     * Persistence SQL sentence generated optimized
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_RRHH_ADMIN(ID_OFER_AD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFER_ELEM,ID_OFER_CONTRAT,IMP_MATERIAL,IMP_OTROS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Persistence SQL sentence generated optimized
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE ID_OFER_AD=? AND OPTIMIST_LOCK=?";
    /**
     * Persistence SQL sentence generated optimized
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_RRHH_ADMIN WHERE ID_OFER_AD=?";

    /**
     * Table field info : ID_OFER_AD
     */
    private long idOferAd;
    /**
     * Table field info : CREATE_DATE
     */
    private Date createDate;
    /**
     * Table field info : UPDATE_DATE
     */
    private Date updateDate;
    /**
     * Table field info : UPDATE_USER
     */
    private String updateUser;
    /**
     * Table field info : UPDATE_PROGRAM
     */
    private String updateProgram;
    /**
     * Table field info : OPTIMIST_LOCK
     */
    private long optimistLock;
    /**
     * Table field info : ID_OFER_ELEM
     */
    private long idOferElem;
    /**
     * Table field info : ID_OFER_CONTRAT
     */
    private long idOferContrat;
    /**
     * Table field info : IMP_MATERIAL
     */
    private double impMaterial;
    /**
     * Table field info : IMP_OTROS
     */
    private double impOtros;

    /**
     * This variable is used internally to register if a field is null or not.
     */
    private short __flagsNul = (short) 0xFFFF;
    /**
     * This variable is used internally to register if a field is modified or not.
     */
    private short __flagsMod = (short) 0x0000;
    /**
     * <p>
     * Constant that identifies the <b>ID_OFER_AD</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_ID_OFER_AD = 1;
    /**
     * <p>
     * Constant that identifies the <b>CREATE_DATE</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_CREATE_DATE = 2;
    /**
     * <p>
     * Constant that identifies the <b>UPDATE_DATE</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_UPDATE_DATE = 4;
    /**
     * <p>
     * Constant that identifies the <b>UPDATE_USER</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_UPDATE_USER = 8;
    /**
     * <p>
     * Constant that identifies the <b>UPDATE_PROGRAM</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_UPDATE_PROGRAM = 16;
    /**
     * <p>
     * Constant that identifies the <b>OPTIMIST_LOCK</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_OPTIMIST_LOCK = 32;
    /**
     * <p>
     * Constant that identifies the <b>ID_OFER_ELEM</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_ID_OFER_ELEM = 64;
    /**
     * <p>
     * Constant that identifies the <b>ID_OFER_CONTRAT</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_ID_OFER_CONTRAT = 128;
    /**
     * <p>
     * Constant that identifies the <b>IMP_MATERIAL</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_IMP_MATERIAL = 256;
    /**
     * <p>
     * Constant that identifies the <b>IMP_OTROS</b> column in the flags __flagsMod variable.
     * </p>
     */
    private static final short __MOD_IMP_OTROS = 512;

    /**
     * Empty constructor
     * 
     */
    public CenmanRpOferRrhhAdmin() {
    }

    /**
     * Gets the value of the field <b>ID_OFER_AD<b>
     * 
     * @return the value of the field <b>ID_OFER_AD</b>
     */
    public long getIdOferAd() {
        return idOferAd;
    }

    /**
     * Changes the value of the field <b>ID_OFER_AD<b>
     * 
     * @param _idOferAd the new value of <b>ID_OFER_AD</b>
     */
    public void setIdOferAd(long _idOferAd) {
        this.idOferAd = _idOferAd;
        this.__flagsMod |= __MOD_ID_OFER_AD;
        this.__flagsNul &= ~__MOD_ID_OFER_AD;
    }

    /**
     * Changes the value of the field <b>ID_OFER_AD<b> to <i>null</i>
     * 
     */
    public void setNullIdOferAd() {
        this.idOferAd = 0;
        this.__flagsMod |= __MOD_ID_OFER_AD;
        this.__flagsNul |= __MOD_ID_OFER_AD;
    }

    /**
     * Sum the <b>idOferAd</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumIdOferAd(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OFER_AD");
    }

    /**
     * Tests if the <b>ID_OFER_AD<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>ID_OFER_AD</b> is <i>null</i>
     */
    public boolean isNullIdOferAd() {
        return (this.__flagsNul & __MOD_ID_OFER_AD) != 0;
    }

    /**
     * Gets the value of the field <b>CREATE_DATE<b>
     * 
     * @return the value of the field <b>CREATE_DATE</b>
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Changes the value of the field <b>CREATE_DATE<b>
     * 
     * @param _createDate the new value of <b>CREATE_DATE</b>
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.__flagsMod |= __MOD_CREATE_DATE;
        this.__flagsNul = (short) (createDate == null ? this.__flagsNul | __MOD_CREATE_DATE : this.__flagsNul
                & ~__MOD_CREATE_DATE);
    }

    /**
     * Changes extended the value of the field <b>CREATE_DATE<b>. The difference with standard
     * setCreateDate is that this does not assign to the variable the time-truncated date
     * 
     * @param _createDate the new value of <b>CREATE_DATE</b>
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.__flagsMod |= __MOD_CREATE_DATE;
        this.__flagsNul = (short) (createDate == null ? this.__flagsNul | __MOD_CREATE_DATE : this.__flagsNul
                & ~__MOD_CREATE_DATE);
    }

    /**
     * Changes the value of the field <b>CREATE_DATE<b> to <i>null</i>
     * 
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.__flagsMod |= __MOD_CREATE_DATE;
        this.__flagsNul |= __MOD_CREATE_DATE;
    }

    /**
     * Tests if the <b>CREATE_DATE<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>CREATE_DATE</b> is <i>null</i>
     */
    public boolean isNullCreateDate() {
        return (this.__flagsNul & __MOD_CREATE_DATE) != 0;
    }

    /**
     * Gets the value of the field <b>UPDATE_DATE<b>
     * 
     * @return the value of the field <b>UPDATE_DATE</b>
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Changes the value of the field <b>UPDATE_DATE<b>
     * 
     * @param _updateDate the new value of <b>UPDATE_DATE</b>
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.__flagsMod |= __MOD_UPDATE_DATE;
        this.__flagsNul = (short) (updateDate == null ? this.__flagsNul | __MOD_UPDATE_DATE : this.__flagsNul
                & ~__MOD_UPDATE_DATE);
    }

    /**
     * Changes extended the value of the field <b>UPDATE_DATE<b>. The difference with standard
     * setUpdateDate is that this does not assign to the variable the time-truncated date.
     * 
     * @param _updateDate the new value of <b>UPDATE_DATE</b>
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.__flagsMod |= __MOD_UPDATE_DATE;
        this.__flagsNul = (short) (updateDate == null ? this.__flagsNul | __MOD_UPDATE_DATE : this.__flagsNul
                & ~__MOD_UPDATE_DATE);
    }

    /**
     * Changes the value of the field <b>UPDATE_DATE<b> to <i>null</i>
     * 
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.__flagsMod |= __MOD_UPDATE_DATE;
        this.__flagsNul |= __MOD_UPDATE_DATE;
    }

    /**
     * Tests if the <b>UPDATE_DATE<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>UPDATE_DATE</b> is <i>null</i>
     */
    public boolean isNullUpdateDate() {
        return (this.__flagsNul & __MOD_UPDATE_DATE) != 0;
    }

    /**
     * Gets the value of the field <b>UPDATE_USER<b>
     * 
     * @return the value of the field <b>UPDATE_USER</b>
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
     * Changes the value of the field <b>UPDATE_USER<b>
     * 
     * @param _updateUser the new value of <b>UPDATE_USER</b>
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.__flagsMod |= __MOD_UPDATE_USER;
        this.__flagsNul = (short) (updateUser == null ? this.__flagsNul | __MOD_UPDATE_USER : this.__flagsNul
                & ~__MOD_UPDATE_USER);
    }

    /**
     * Changes the value of the field <b>UPDATE_USER<b> to <i>null</i>
     * 
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.__flagsMod |= __MOD_UPDATE_USER;
        this.__flagsNul |= __MOD_UPDATE_USER;
    }

    /**
     * Tests if the <b>UPDATE_USER<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>UPDATE_USER</b> is <i>null</i>
     */
    public boolean isNullUpdateUser() {
        return (this.__flagsNul & __MOD_UPDATE_USER) != 0;
    }

    /**
     * Gets the value of the field <b>UPDATE_PROGRAM<b>
     * 
     * @return the value of the field <b>UPDATE_PROGRAM</b>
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
     * Changes the value of the field <b>UPDATE_PROGRAM<b>
     * 
     * @param _updateProgram the new value of <b>UPDATE_PROGRAM</b>
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.__flagsMod |= __MOD_UPDATE_PROGRAM;
        this.__flagsNul = (short) (updateProgram == null ? this.__flagsNul | __MOD_UPDATE_PROGRAM : this.__flagsNul
                & ~__MOD_UPDATE_PROGRAM);
    }

    /**
     * Changes the value of the field <b>UPDATE_PROGRAM<b> to <i>null</i>
     * 
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.__flagsMod |= __MOD_UPDATE_PROGRAM;
        this.__flagsNul |= __MOD_UPDATE_PROGRAM;
    }

    /**
     * Tests if the <b>UPDATE_PROGRAM<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>UPDATE_PROGRAM</b> is <i>null</i>
     */
    public boolean isNullUpdateProgram() {
        return (this.__flagsNul & __MOD_UPDATE_PROGRAM) != 0;
    }

    /**
     * Gets the value of the field <b>OPTIMIST_LOCK<b>
     * 
     * @return the value of the field <b>OPTIMIST_LOCK</b>
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changes the value of the field <b>OPTIMIST_LOCK<b>
     * 
     * @param _optimistLock the new value of <b>OPTIMIST_LOCK</b>
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.__flagsMod |= __MOD_OPTIMIST_LOCK;
        this.__flagsNul &= ~__MOD_OPTIMIST_LOCK;
    }

    /**
     * Changes the value of the field <b>OPTIMIST_LOCK<b> to <i>null</i>
     * 
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.__flagsMod |= __MOD_OPTIMIST_LOCK;
        this.__flagsNul |= __MOD_OPTIMIST_LOCK;
    }

    /**
     * Sum the <b>optimistLock</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Tests if the <b>OPTIMIST_LOCK<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>OPTIMIST_LOCK</b> is <i>null</i>
     */
    public boolean isNullOptimistLock() {
        return (this.__flagsNul & __MOD_OPTIMIST_LOCK) != 0;
    }

    /**
     * Gets the value of the field <b>ID_OFER_ELEM<b>
     * 
     * @return the value of the field <b>ID_OFER_ELEM</b>
     */
    public long getIdOferElem() {
        return idOferElem;
    }

    /**
     * Changes the value of the field <b>ID_OFER_ELEM<b>
     * 
     * @param _idOferElem the new value of <b>ID_OFER_ELEM</b>
     */
    public void setIdOferElem(long _idOferElem) {
        this.idOferElem = _idOferElem;
        this.__flagsMod |= __MOD_ID_OFER_ELEM;
        this.__flagsNul &= ~__MOD_ID_OFER_ELEM;
    }

    /**
     * Changes the value of the field <b>ID_OFER_ELEM<b> to <i>null</i>
     * 
     */
    public void setNullIdOferElem() {
        this.idOferElem = 0;
        this.__flagsMod |= __MOD_ID_OFER_ELEM;
        this.__flagsNul |= __MOD_ID_OFER_ELEM;
    }

    /**
     * Sum the <b>idOferElem</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumIdOferElem(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OFER_ELEM");
    }

    /**
     * Tests if the <b>ID_OFER_ELEM<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>ID_OFER_ELEM</b> is <i>null</i>
     */
    public boolean isNullIdOferElem() {
        return (this.__flagsNul & __MOD_ID_OFER_ELEM) != 0;
    }

    /**
     * Gets the value of the field <b>ID_OFER_CONTRAT<b>
     * 
     * @return the value of the field <b>ID_OFER_CONTRAT</b>
     */
    public long getIdOferContrat() {
        return idOferContrat;
    }

    /**
     * Changes the value of the field <b>ID_OFER_CONTRAT<b>
     * 
     * @param _idOferContrat the new value of <b>ID_OFER_CONTRAT</b>
     */
    public void setIdOferContrat(long _idOferContrat) {
        this.idOferContrat = _idOferContrat;
        this.__flagsMod |= __MOD_ID_OFER_CONTRAT;
        this.__flagsNul &= ~__MOD_ID_OFER_CONTRAT;
    }

    /**
     * Changes the value of the field <b>ID_OFER_CONTRAT<b> to <i>null</i>
     * 
     */
    public void setNullIdOferContrat() {
        this.idOferContrat = 0;
        this.__flagsMod |= __MOD_ID_OFER_CONTRAT;
        this.__flagsNul |= __MOD_ID_OFER_CONTRAT;
    }

    /**
     * Sum the <b>idOferContrat</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumIdOferContrat(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OFER_CONTRAT");
    }

    /**
     * Tests if the <b>ID_OFER_CONTRAT<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>ID_OFER_CONTRAT</b> is <i>null</i>
     */
    public boolean isNullIdOferContrat() {
        return (this.__flagsNul & __MOD_ID_OFER_CONTRAT) != 0;
    }

    /**
     * Gets the value of the field <b>IMP_MATERIAL<b>
     * 
     * @return the value of the field <b>IMP_MATERIAL</b>
     */
    public double getImpMaterial() {
        return impMaterial;
    }

    /**
     * Changes the value of the field <b>IMP_MATERIAL<b>
     * 
     * @param _impMaterial the new value of <b>IMP_MATERIAL</b>
     */
    public void setImpMaterial(double _impMaterial) {
        this.impMaterial = _impMaterial;
        this.__flagsMod |= __MOD_IMP_MATERIAL;
        this.__flagsNul &= ~__MOD_IMP_MATERIAL;
    }

    /**
     * Changes the value of the field <b>IMP_MATERIAL<b> to <i>null</i>
     * 
     */
    public void setNullImpMaterial() {
        this.impMaterial = 0.0;
        this.__flagsMod |= __MOD_IMP_MATERIAL;
        this.__flagsNul |= __MOD_IMP_MATERIAL;
    }

    /**
     * Sum the <b>impMaterial</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumImpMaterial(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_MATERIAL");
    }

    /**
     * Tests if the <b>IMP_MATERIAL<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>IMP_MATERIAL</b> is <i>null</i>
     */
    public boolean isNullImpMaterial() {
        return (this.__flagsNul & __MOD_IMP_MATERIAL) != 0;
    }

    /**
     * Gets the value of the field <b>IMP_OTROS<b>
     * 
     * @return the value of the field <b>IMP_OTROS</b>
     */
    public double getImpOtros() {
        return impOtros;
    }

    /**
     * Changes the value of the field <b>IMP_OTROS<b>
     * 
     * @param _impOtros the new value of <b>IMP_OTROS</b>
     */
    public void setImpOtros(double _impOtros) {
        this.impOtros = _impOtros;
        this.__flagsMod |= __MOD_IMP_OTROS;
        this.__flagsNul &= ~__MOD_IMP_OTROS;
    }

    /**
     * Changes the value of the field <b>IMP_OTROS<b> to <i>null</i>
     * 
     */
    public void setNullImpOtros() {
        this.impOtros = 0.0;
        this.__flagsMod |= __MOD_IMP_OTROS;
        this.__flagsNul |= __MOD_IMP_OTROS;
    }

    /**
     * Sum the <b>impOtros</b> field grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the result of SUM expression
     */

    public static double sumImpOtros(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_OTROS");
    }

    /**
     * Tests if the <b>IMP_OTROS<b> is <i>null</i>
     * 
     * @return A boolean that states if the <b>IMP_OTROS</b> is <i>null</i>
     */
    public boolean isNullImpOtros() {
        return (this.__flagsNul & __MOD_IMP_OTROS) != 0;
    }

    /**
     * Gets a copy of CenmanRpOferRrhhAdmin
     * 
     * @return The copy of CenmanRpOferRrhhAdmin
     */
    public CenmanRpOferRrhhAdmin copy() {
        CenmanRpOferRrhhAdmin newObj = new CenmanRpOferRrhhAdmin();
        if ((this.__flagsNul & __MOD_ID_OFER_AD) != 0) {
            newObj.setNullIdOferAd();
        } else {
            newObj.setIdOferAd(this.getIdOferAd());
        }
        if ((this.__flagsNul & __MOD_CREATE_DATE) != 0) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if ((this.__flagsNul & __MOD_UPDATE_DATE) != 0) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if ((this.__flagsNul & __MOD_UPDATE_USER) != 0) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if ((this.__flagsNul & __MOD_UPDATE_PROGRAM) != 0) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if ((this.__flagsNul & __MOD_OPTIMIST_LOCK) != 0) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if ((this.__flagsNul & __MOD_ID_OFER_ELEM) != 0) {
            newObj.setNullIdOferElem();
        } else {
            newObj.setIdOferElem(this.getIdOferElem());
        }
        if ((this.__flagsNul & __MOD_ID_OFER_CONTRAT) != 0) {
            newObj.setNullIdOferContrat();
        } else {
            newObj.setIdOferContrat(this.getIdOferContrat());
        }
        if ((this.__flagsNul & __MOD_IMP_MATERIAL) != 0) {
            newObj.setNullImpMaterial();
        } else {
            newObj.setImpMaterial(this.getImpMaterial());
        }
        if ((this.__flagsNul & __MOD_IMP_OTROS) != 0) {
            newObj.setNullImpOtros();
        } else {
            newObj.setImpOtros(this.getImpOtros());
        }
        return newObj;
    }

    /**
     * Clears the modified flag of every field.
     */
    protected void resetModifiedFlags() {
        this.__flagsMod &= ~__MOD_ID_OFER_AD;
        this.__flagsMod &= ~__MOD_CREATE_DATE;
        this.__flagsMod &= ~__MOD_UPDATE_DATE;
        this.__flagsMod &= ~__MOD_UPDATE_USER;
        this.__flagsMod &= ~__MOD_UPDATE_PROGRAM;
        this.__flagsMod &= ~__MOD_OPTIMIST_LOCK;
        this.__flagsMod &= ~__MOD_ID_OFER_ELEM;
        this.__flagsMod &= ~__MOD_ID_OFER_CONTRAT;
        this.__flagsMod &= ~__MOD_IMP_MATERIAL;
        this.__flagsMod &= ~__MOD_IMP_OTROS;
    }

    /**
     * Marks every field as modified.
     */
    protected void setModifiedFlags() {
        this.__flagsMod |= __MOD_ID_OFER_AD;
        this.__flagsMod |= __MOD_CREATE_DATE;
        this.__flagsMod |= __MOD_UPDATE_DATE;
        this.__flagsMod |= __MOD_UPDATE_USER;
        this.__flagsMod |= __MOD_UPDATE_PROGRAM;
        this.__flagsMod |= __MOD_OPTIMIST_LOCK;
        this.__flagsMod |= __MOD_ID_OFER_ELEM;
        this.__flagsMod |= __MOD_ID_OFER_CONTRAT;
        this.__flagsMod |= __MOD_IMP_MATERIAL;
        this.__flagsMod |= __MOD_IMP_OTROS;
    }

    /**
     * Stores the changes to the database.
     * 
     * @param _connection the DBMS connection
     * @return A <i>true</i> if the insertion was successful and <i>false</i> if no
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(148);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if ((this.__flagsMod & __MOD_ID_OFER_AD) != 0) {
            strColumns.append(cFirstTime).append('\"').append("ID_OFER_AD").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_CREATE_DATE) != 0) {
            strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_UPDATE_DATE) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_UPDATE_USER) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_UPDATE_PROGRAM) != 0) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_ID_OFER_ELEM) != 0) {
            strColumns.append(cFirstTime).append('\"').append("ID_OFER_ELEM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_ID_OFER_CONTRAT) != 0) {
            strColumns.append(cFirstTime).append('\"').append("ID_OFER_CONTRAT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_IMP_MATERIAL) != 0) {
            strColumns.append(cFirstTime).append('\"').append("IMP_MATERIAL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((this.__flagsMod & __MOD_IMP_OTROS) != 0) {
            strColumns.append(cFirstTime).append('\"').append("IMP_OTROS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_OFER_RRHH_ADMIN(").append(strColumns).append(
                ") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((this.__flagsMod & __MOD_ID_OFER_AD) != 0) {
                if ((this.__flagsNul & __MOD_ID_OFER_AD) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idOferAd);
                }
            }
            if ((this.__flagsMod & __MOD_CREATE_DATE) != 0) {
                if ((this.__flagsNul & __MOD_CREATE_DATE) != 0) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
                }
            }
            if ((this.__flagsMod & __MOD_UPDATE_DATE) != 0) {
                if ((this.__flagsNul & __MOD_UPDATE_DATE) != 0) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
                }
            }
            if ((this.__flagsMod & __MOD_UPDATE_USER) != 0) {
                if ((this.__flagsNul & __MOD_UPDATE_USER) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.updateUser);
                }
            }
            if ((this.__flagsMod & __MOD_UPDATE_PROGRAM) != 0) {
                if ((this.__flagsNul & __MOD_UPDATE_PROGRAM) != 0) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.updateProgram);
                }
            }
            if ((this.__flagsMod & __MOD_ID_OFER_ELEM) != 0) {
                if ((this.__flagsNul & __MOD_ID_OFER_ELEM) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idOferElem);
                }
            }
            if ((this.__flagsMod & __MOD_ID_OFER_CONTRAT) != 0) {
                if ((this.__flagsNul & __MOD_ID_OFER_CONTRAT) != 0) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idOferContrat);
                }
            }
            if ((this.__flagsMod & __MOD_IMP_MATERIAL) != 0) {
                if ((this.__flagsNul & __MOD_IMP_MATERIAL) != 0) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, this.impMaterial);
                }
            }
            if ((this.__flagsMod & __MOD_IMP_OTROS) != 0) {
                if ((this.__flagsNul & __MOD_IMP_OTROS) != 0) {
                    ps.setNull(iIndex++, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex++, this.impOtros);
                }
            }
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Insert all fields to the database regardless of the flags
     * 
     * @param _connection the DBMS connection
     * @return A <i>true</i> if the insertion was successful and <i>false</i> if no
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((this.__flagsNul & __MOD_ID_OFER_AD) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idOferAd);
            }
            if ((this.__flagsNul & __MOD_CREATE_DATE) != 0) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
            }
            if ((this.__flagsNul & __MOD_UPDATE_DATE) != 0) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
            }
            if ((this.__flagsNul & __MOD_UPDATE_USER) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.updateUser);
            }
            if ((this.__flagsNul & __MOD_UPDATE_PROGRAM) != 0) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.updateProgram);
            }
            if ((this.__flagsNul & __MOD_ID_OFER_ELEM) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idOferElem);
            }
            if ((this.__flagsNul & __MOD_ID_OFER_CONTRAT) != 0) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idOferContrat);
            }
            if ((this.__flagsNul & __MOD_IMP_MATERIAL) != 0) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, this.impMaterial);
            }
            if ((this.__flagsNul & __MOD_IMP_OTROS) != 0) {
                ps.setNull(iIndex++, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex++, this.impOtros);
            }
            ps.setLong(iIndex++, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Modify the object in the database.
     * 
     * @return A boolean indicating whether the update was made correctly or not.
     * @param _connection the DBMS connection
     * @exception GcgcCorruptedRegisterException Exception launched if there're concurrency between
     *                two or more transactions
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(168);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ((this.__flagsMod & __MOD_ID_OFER_AD) != 0) {
            strSet.append(cFirstTime).append("ID_OFER_AD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_CREATE_DATE) != 0) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_UPDATE_DATE) != 0) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_UPDATE_USER) != 0) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_UPDATE_PROGRAM) != 0) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_ID_OFER_ELEM) != 0) {
            strSet.append(cFirstTime).append("ID_OFER_ELEM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_ID_OFER_CONTRAT) != 0) {
            strSet.append(cFirstTime).append("ID_OFER_CONTRAT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_IMP_MATERIAL) != 0) {
            strSet.append(cFirstTime).append("IMP_MATERIAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((this.__flagsMod & __MOD_IMP_OTROS) != 0) {
            strSet.append(cFirstTime).append("IMP_OTROS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence
                    .append("UPDATE CENMAN_RP_OFER_RRHH_ADMIN SET ")
                    .append(strSet)
                    .append(" WHERE ID_OFER_AD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((this.__flagsMod & __MOD_ID_OFER_AD) != 0) {
                    if ((this.__flagsNul & __MOD_ID_OFER_AD) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idOferAd);
                    }
                }
                if ((this.__flagsMod & __MOD_CREATE_DATE) != 0) {
                    if ((this.__flagsNul & __MOD_CREATE_DATE) != 0) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(this.createDate.getTime()));
                    }
                }
                if ((this.__flagsMod & __MOD_UPDATE_DATE) != 0) {
                    if ((this.__flagsNul & __MOD_UPDATE_DATE) != 0) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(this.updateDate.getTime()));
                    }
                }
                if ((this.__flagsMod & __MOD_UPDATE_USER) != 0) {
                    if ((this.__flagsNul & __MOD_UPDATE_USER) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.updateUser);
                    }
                }
                if ((this.__flagsMod & __MOD_UPDATE_PROGRAM) != 0) {
                    if ((this.__flagsNul & __MOD_UPDATE_PROGRAM) != 0) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.updateProgram);
                    }
                }
                if ((this.__flagsMod & __MOD_ID_OFER_ELEM) != 0) {
                    if ((this.__flagsNul & __MOD_ID_OFER_ELEM) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idOferElem);
                    }
                }
                if ((this.__flagsMod & __MOD_ID_OFER_CONTRAT) != 0) {
                    if ((this.__flagsNul & __MOD_ID_OFER_CONTRAT) != 0) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idOferContrat);
                    }
                }
                if ((this.__flagsMod & __MOD_IMP_MATERIAL) != 0) {
                    if ((this.__flagsNul & __MOD_IMP_MATERIAL) != 0) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, this.impMaterial);
                    }
                }
                if ((this.__flagsMod & __MOD_IMP_OTROS) != 0) {
                    if ((this.__flagsNul & __MOD_IMP_OTROS) != 0) {
                        psUpdate.setNull(iIndex++, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex++, this.impOtros);
                    }
                }
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                psUpdate.setLong(iIndex++, this.idOferAd);
                psUpdate.setLong(iIndex++, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENMAN_RP_OFER_RRHH_ADMIN");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete the actual object
     * 
     * @return True if delete was done correctly and false if not
     * @param _connection the DBMS connection
     * @exception GcgcCorruptedRegisterException Exception launched if there're concurrency between
     *                two or more transactions
     */

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++, this.idOferAd);
            ps.setLong(iIndex++, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_RP_OFER_RRHH_ADMIN");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Gets a concrete CenmanRpOferRrhhAdmin based on its primary key.
     * 
     * @param _connection the DBMS connection
     * @param _idOferAd Key considered as <b>primary key</b> by the the object.
     * @return A bean representing the values read.
     */
    public static CenmanRpOferRrhhAdmin read(Connection _connection, long _idOferAd)
            throws SQLException {
        CenmanRpOferRrhhAdmin refCenmanRpOferRrhhAdmin = new CenmanRpOferRrhhAdmin();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++, _idOferAd);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanRpOferRrhhAdmin.loadResultSet(rs);
        } else {
            refCenmanRpOferRrhhAdmin = null;
        }
        ps.close();
        return refCenmanRpOferRrhhAdmin;
    }

    /**
     * Populates this object with actual result set
     * 
     * @param _rs the result set where extract all the information
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idOferAd = _rs.getLong("ID_OFER_AD");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_ID_OFER_AD : this.__flagsNul
                & ~__MOD_ID_OFER_AD);
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_CREATE_DATE
                : this.__flagsNul & ~__MOD_CREATE_DATE);
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_UPDATE_DATE
                : this.__flagsNul & ~__MOD_UPDATE_DATE);
        this.updateUser = _rs.getString("UPDATE_USER");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_UPDATE_USER : this.__flagsNul
                & ~__MOD_UPDATE_USER);
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_UPDATE_PROGRAM
                : this.__flagsNul & ~__MOD_UPDATE_PROGRAM);
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_OPTIMIST_LOCK : this.__flagsNul
                & ~__MOD_OPTIMIST_LOCK);
        this.idOferElem = _rs.getLong("ID_OFER_ELEM");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_ID_OFER_ELEM : this.__flagsNul
                & ~__MOD_ID_OFER_ELEM);
        this.idOferContrat = _rs.getLong("ID_OFER_CONTRAT");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_ID_OFER_CONTRAT : this.__flagsNul
                & ~__MOD_ID_OFER_CONTRAT);
        this.impMaterial = _rs.getDouble("IMP_MATERIAL");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_IMP_MATERIAL : this.__flagsNul
                & ~__MOD_IMP_MATERIAL);
        this.impOtros = _rs.getDouble("IMP_OTROS");
        this.__flagsNul = (short) (_rs.wasNull() ? this.__flagsNul | __MOD_IMP_OTROS : this.__flagsNul
                & ~__MOD_IMP_OTROS);
        this.resetModifiedFlags();
    }

    /**
     * Gets a Collection of CenmanRpOferRrhhAdmin with all items of <b>CENMAN_RP_OFER_RRHH_ADMIN</b>
     * table <b>grouped y ordered by</b> _where y _sort clauses.
     * 
     * @param _connection the DBMS connection
     * @param _where the expresion after <b>WHERE</b> on <b>SELECT</b> sentence, if this parameter
     *            is null the sentence won't have that.
     * @param _sort the expresion after <b>ORDER BY</b> on <b>SELECT</b> sentence, if this parameter
     *            is null the sentence won't have that.
     * @return a list of CenmanRpOferRrhhAdmin objects <i>java.util.Vector</i>
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_OFER_RRHH_ADMIN ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanRpOferRrhhAdmines = new Vector();
        while (ls_rs.next()) {
            CenmanRpOferRrhhAdmin myCenmanRpOferRrhhAdmin = new CenmanRpOferRrhhAdmin();
            myCenmanRpOferRrhhAdmin.loadResultSet(ls_rs);
            myCenmanRpOferRrhhAdmines.addElement(myCenmanRpOferRrhhAdmin);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpOferRrhhAdmines;
    }

    /**
     * Gets a Iterator of CenmanRpOferRrhhAdmin items with all items of the table
     * <b>CENMAN_RP_OFER_RRHH_ADMIN</b> <b>grouped y ordered by</b> _where y _sort clauses. The onlys
     * difference with the search method is this allows to iterator throw items instead of obtain the
     * Vector.
     * 
     * @param _connection the DBMS connection
     * @param _where the expresion after <b>WHERE</b> on <b>SELECT</b> sentence, if this parameter
     *            is null the sentence won't have that.
     * @param _sort the expresion after <b>ORDER BY</b> on <b>SELECT</b> sentence, if this parameter
     *            is null the sentence won't have that.
     * @return a iterator of CenmanRpOferRrhhAdmin items.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_OFER_RRHH_ADMIN ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanRpOferRrhhAdmines = new SQLIterator(ls_rs);
        return itCenmanRpOferRrhhAdmines;
    }

    /**
     * Counts the number of records in the table grouped by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @return the number of rows in the table
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        long ll_recordCount = 0;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_RRHH_ADMIN ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Sum a numeric field by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @param _columnName The column name you want to sum
     * @return the result of SUM expression
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        double ld_sumatory = 0.0;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_RRHH_ADMIN ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Apply any aggregate function by criteria
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @param _columnName The column name you want to apply the aggregate function
     * @param _function The aggregate function (SUM, MAX, MIN ...)
     * @return the result of the aggregate function
     */
    private static Object functionByCriteria(Connection _connection, String _where,
            String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENMAN_RP_OFER_RRHH_ADMIN ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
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
     * Gets the max value for a column grouped by criteria.
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @param _columnName The column name you want to get the maximum value
     * @return the maximum value. Could be a java.lang.Double, a java.sql.Date, of whatever type
     *         implements java.lang.Comparable interface.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Gets the min value for a column grouped by criteria.
     * 
     * @param _connection the DBMS connection
     * @param _where the WHERE clause. If this is <i>null</i> then all the table is considered
     * @param _columnName The column name you want to get the minimum value
     * @return the minimum value. Could be a java.lang.Double, a java.sql.Date, of whatever type
     *         implements java.lang.Comparable interface.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates the table's key for this object.
     * 
     * @param _connection the DBMS connection
     */
    public void newId(Connection _connection) throws SQLException {
        this
                .setIdOferAd(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                        .getSequence("CENMAN_SEQ_RP_OFER_RRHH_ADMIN", this.getClass().getName(),
                                _connection));
    }

    /**
     * Generates the table's key from this object.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * SQL Iterator. Iterates the <b>CENMAN_RP_OFER_RRHH_ADMIN</b> table in order to read all items
     * and returns concrete <b>CenmanRpOferRrhhAdmin</b> items.<br>
     * 
     * </p> <code>
     * <br><br>
     * <b>EJEMPLO DE LLAMADA:</b>
     * <pre>
     * ISQLIterator it = CenmanRpOferRrhhAdmin.searchIterator(conn, whereClause, orderByClause);
     * while (it.hasNext()) {
     *      CenmanRpOferRrhhAdmin myCenmanRpOferRrhhAdmin = <b>(CenmanRpOferRrhhAdmin) it.next()</b>;
     *      // Manage myCenmanRpOferRrhhAdmin
     * }
     * it.close();
     * </pre>
     * </code>
     */

    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanRpOferRrhhAdmin myCenmanRpOferRrhhAdmin = new CenmanRpOferRrhhAdmin();
                myCenmanRpOferRrhhAdmin.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpOferRrhhAdmin;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
