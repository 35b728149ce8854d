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

public class CenbdtContrataEmpresa{

    /** 
     * insert all columns
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONTRATA_EMPRESA(COD_CONTRATA,FEC_HOR_ACT,COD_USUARIO_ACT,EMP_DES_CONTRATA,EMP_RAZON_SOCIAL,EMP_CIF,COD_DEL_INICIAL,FLAG_PROVEEDOR,DIVISA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /** 
     * delete by primary key
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA=? AND OPTIMIST_LOCK=?";

    /** 
     * read by primary key
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA=?";

    /** 
     * COD_CONTRATA column member
     */
    private long codContrata;
    /** 
     * true, if codContrata is null in database;
     * false, otherwise.
     */
    private boolean codContrataNull = true;
    /** 
     * true, if codContrata has changed since it was loaded;
     * false, otherwise.
     */
    private boolean codContrataModified = false;

    /** 
     * FEC_HOR_ACT column member
     */
    private Date fecHorAct;
    /** 
     * true, if fecHorAct is null in database;
     * false, otherwise.
     */
    private boolean fecHorActNull = true;
    /** 
     * true, if fecHorAct has changed since it was loaded;
     * false, otherwise.
     */
    private boolean fecHorActModified = false;

    /** 
     * COD_USUARIO_ACT column member
     */
    private String codUsuarioAct;
    /** 
     * true, if codUsuarioAct is null in database;
     * false, otherwise.
     */
    private boolean codUsuarioActNull = true;
    /** 
     * true, if codUsuarioAct has changed since it was loaded;
     * false, otherwise.
     */
    private boolean codUsuarioActModified = false;

    /** 
     * OPTIMIST_LOCK column member
     */
    private long optimistLock;
    /** 
     * true, if optimistLock is null in database;
     * false, otherwise.
     */
    private boolean optimistLockNull = true;
    /** 
     * true, if optimistLock has changed since it was loaded;
     * false, otherwise.
     */
    private boolean optimistLockModified = false;

    /** 
     * EMP_DES_CONTRATA column member
     */
    private String empDesContrata;
    /** 
     * true, if empDesContrata is null in database;
     * false, otherwise.
     */
    private boolean empDesContrataNull = true;
    /** 
     * true, if empDesContrata has changed since it was loaded;
     * false, otherwise.
     */
    private boolean empDesContrataModified = false;

    /** 
     * EMP_RAZON_SOCIAL column member
     */
    private String empRazonSocial;
    /** 
     * true, if empRazonSocial is null in database;
     * false, otherwise.
     */
    private boolean empRazonSocialNull = true;
    /** 
     * true, if empRazonSocial has changed since it was loaded;
     * false, otherwise.
     */
    private boolean empRazonSocialModified = false;

    /** 
     * EMP_CIF column member
     */
    private String empCif;
    /** 
     * true, if empCif is null in database;
     * false, otherwise.
     */
    private boolean empCifNull = true;
    /** 
     * true, if empCif has changed since it was loaded;
     * false, otherwise.
     */
    private boolean empCifModified = false;

    /** 
     * COD_DEL_INICIAL column member
     */
    private long codDelInicial;
    /** 
     * true, if codDelInicial is null in database;
     * false, otherwise.
     */
    private boolean codDelInicialNull = true;
    /** 
     * true, if codDelInicial has changed since it was loaded;
     * false, otherwise.
     */
    private boolean codDelInicialModified = false;

    /** 
     * FLAG_PROVEEDOR column member
     */
    private boolean flagProveedor;
    /** 
     * true, if flagProveedor is null in database;
     * false, otherwise.
     */
    private boolean flagProveedorNull = true;
    /** 
     * true, if flagProveedor has changed since it was loaded;
     * false, otherwise.
     */
    private boolean flagProveedorModified = false;

    /** 
     * DIVISA column member
     */
    private String divisa;
    /** 
     * true, if divisa is null in database;
     * false, otherwise.
     */
    private boolean divisaNull = true;
    /** 
     * true, if divisa has changed since it was loaded;
     * false, otherwise.
     */
    private boolean divisaModified = false;


    /************************************************
     * COD_CONTRATA column methods
     ***********************************************/

    /**
     * Returns the value of the codContrata attribute.
     * 
     * @return the value of the codContrata attribute
     */      
    public long getCodContrata(){
        return this.codContrata;	
    }

    /**
     * Updates the value of the codContrata attribute.
     * 
     * @param _codContrata the new value of the codContrata attribute     
     */      
    public void setCodContrata(long _codContrata){
        this.codContrata = _codContrata;
        this.codContrataModified = true;
        this.codContrataNull = false;	
    }

    /**
     * Updates the codContrata attribute with a null value
     */      
    public void setNullCodContrata(){
        this.codContrata = 0;
        this.codContrataModified = true;
        this.codContrataNull = true;
    }

    /**
     * Sums the values of all codContrata attributes in the database for
     * those records that fit the filter.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @return the sumatory of all codContrata attributes in database
     * that fit the filter
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static double sumCodContrata(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "COD_CONTRATA");
    }


    /**
     * @return true, if codContrata is null in database;
     * false, otherwise.
     */      
    public boolean isNullCodContrata(){
        return this.codContrataNull;
    }


    /************************************************
     * FEC_HOR_ACT column methods
     ***********************************************/

    /**
     * Returns the value of the fecHorAct attribute.
     * 
     * @return the value of the fecHorAct attribute
     */      
    public Date getFecHorAct(){
        return this.fecHorAct;	
    }

    /**
     * Updates the value of the fecHorAct attribute, dropping its time part.
     * 
     * @param _fecHorAct the new value of the fecHorAct attribute     
     */      
    public void setFecHorAct(Date _fecHorAct){
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);	
    }

    /**
     * Updates the value of the fecHorAct attribute, keeping its time part.
     * 
     * @param _fecHorAct the new value of the fecHorAct attribute     
     */      
    public void setFecHorActExtended(Date _fecHorAct){
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);	
    }

    /**
     * Updates the fecHorAct attribute with a null value
     */      
    public void setNullFecHorAct(){
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }


    /**
     * @return true, if fecHorAct is null in database;
     * false, otherwise.
     */      
    public boolean isNullFecHorAct(){
        return this.fecHorActNull;
    }


    /************************************************
     * COD_USUARIO_ACT column methods
     ***********************************************/

    /**
     * Returns the value of the codUsuarioAct attribute.
     * 
     * @return the value of the codUsuarioAct attribute
     */      
    public String getCodUsuarioAct(){
        if (this.codUsuarioAct == null) {
            return "";
        } else if (this.codUsuarioAct.equals("null")) {
            return "";
        } else {
            return this.codUsuarioAct;
        }
    }

    /**
     * Updates the value of the codUsuarioAct attribute.
     * 
     * @param _codUsuarioAct the new value of the codUsuarioAct attribute     
     */      
    public void setCodUsuarioAct(String _codUsuarioAct){
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);	
    }

    /**
     * Updates the codUsuarioAct attribute with a null value
     */      
    public void setNullCodUsuarioAct(){
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }


    /**
     * @return true, if codUsuarioAct is null in database;
     * false, otherwise.
     */      
    public boolean isNullCodUsuarioAct(){
        return this.codUsuarioActNull;
    }


    /************************************************
     * OPTIMIST_LOCK column methods
     ***********************************************/

    /**
     * Returns the value of the optimistLock attribute.
     * 
     * @return the value of the optimistLock attribute
     */      
    public long getOptimistLock(){
        return this.optimistLock;	
    }

    /**
     * Updates the value of the optimistLock attribute.
     * 
     * @param _optimistLock the new value of the optimistLock attribute     
     */      
    public void setOptimistLock(long _optimistLock){
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;	
    }

    /**
     * Updates the optimistLock attribute with a null value
     */      
    public void setNullOptimistLock(){
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the values of all optimistLock attributes in the database for
     * those records that fit the filter.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @return the sumatory of all optimistLock attributes in database
     * that fit the filter
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * @return true, if optimistLock is null in database;
     * false, otherwise.
     */      
    public boolean isNullOptimistLock(){
        return this.optimistLockNull;
    }


    /************************************************
     * EMP_DES_CONTRATA column methods
     ***********************************************/

    /**
     * Returns the value of the empDesContrata attribute.
     * 
     * @return the value of the empDesContrata attribute
     */      
    public String getEmpDesContrata(){
        if (this.empDesContrata == null) {
            return "";
        } else if (this.empDesContrata.equals("null")) {
            return "";
        } else {
            return this.empDesContrata;
        }
    }

    /**
     * Updates the value of the empDesContrata attribute.
     * 
     * @param _empDesContrata the new value of the empDesContrata attribute     
     */      
    public void setEmpDesContrata(String _empDesContrata){
        this.empDesContrata = _empDesContrata;
        this.empDesContrataModified = true;
        this.empDesContrataNull = (this.empDesContrata == null);	
    }

    /**
     * Updates the empDesContrata attribute with a null value
     */      
    public void setNullEmpDesContrata(){
        this.empDesContrata = null;
        this.empDesContrataModified = true;
        this.empDesContrataNull = true;
    }


    /**
     * @return true, if empDesContrata is null in database;
     * false, otherwise.
     */      
    public boolean isNullEmpDesContrata(){
        return this.empDesContrataNull;
    }


    /************************************************
     * EMP_RAZON_SOCIAL column methods
     ***********************************************/

    /**
     * Returns the value of the empRazonSocial attribute.
     * 
     * @return the value of the empRazonSocial attribute
     */      
    public String getEmpRazonSocial(){
        if (this.empRazonSocial == null) {
            return "";
        } else if (this.empRazonSocial.equals("null")) {
            return "";
        } else {
            return this.empRazonSocial;
        }
    }

    /**
     * Updates the value of the empRazonSocial attribute.
     * 
     * @param _empRazonSocial the new value of the empRazonSocial attribute     
     */      
    public void setEmpRazonSocial(String _empRazonSocial){
        this.empRazonSocial = _empRazonSocial;
        this.empRazonSocialModified = true;
        this.empRazonSocialNull = (this.empRazonSocial == null);	
    }

    /**
     * Updates the empRazonSocial attribute with a null value
     */      
    public void setNullEmpRazonSocial(){
        this.empRazonSocial = null;
        this.empRazonSocialModified = true;
        this.empRazonSocialNull = true;
    }


    /**
     * @return true, if empRazonSocial is null in database;
     * false, otherwise.
     */      
    public boolean isNullEmpRazonSocial(){
        return this.empRazonSocialNull;
    }


    /************************************************
     * EMP_CIF column methods
     ***********************************************/

    /**
     * Returns the value of the empCif attribute.
     * 
     * @return the value of the empCif attribute
     */      
    public String getEmpCif(){
        if (this.empCif == null) {
            return "";
        } else if (this.empCif.equals("null")) {
            return "";
        } else {
            return this.empCif;
        }
    }

    /**
     * Updates the value of the empCif attribute.
     * 
     * @param _empCif the new value of the empCif attribute     
     */      
    public void setEmpCif(String _empCif){
        this.empCif = _empCif;
        this.empCifModified = true;
        this.empCifNull = (this.empCif == null);	
    }

    /**
     * Updates the empCif attribute with a null value
     */      
    public void setNullEmpCif(){
        this.empCif = null;
        this.empCifModified = true;
        this.empCifNull = true;
    }


    /**
     * @return true, if empCif is null in database;
     * false, otherwise.
     */      
    public boolean isNullEmpCif(){
        return this.empCifNull;
    }


    /************************************************
     * COD_DEL_INICIAL column methods
     ***********************************************/

    /**
     * Returns the value of the codDelInicial attribute.
     * 
     * @return the value of the codDelInicial attribute
     */      
    public long getCodDelInicial(){
        return this.codDelInicial;	
    }

    /**
     * Updates the value of the codDelInicial attribute.
     * 
     * @param _codDelInicial the new value of the codDelInicial attribute     
     */      
    public void setCodDelInicial(long _codDelInicial){
        this.codDelInicial = _codDelInicial;
        this.codDelInicialModified = true;
        this.codDelInicialNull = false;	
    }

    /**
     * Updates the codDelInicial attribute with a null value
     */      
    public void setNullCodDelInicial(){
        this.codDelInicial = 0;
        this.codDelInicialModified = true;
        this.codDelInicialNull = true;
    }

    /**
     * Sums the values of all codDelInicial attributes in the database for
     * those records that fit the filter.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @return the sumatory of all codDelInicial attributes in database
     * that fit the filter
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static double sumCodDelInicial(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "COD_DEL_INICIAL");
    }


    /**
     * @return true, if codDelInicial is null in database;
     * false, otherwise.
     */      
    public boolean isNullCodDelInicial(){
        return this.codDelInicialNull;
    }


    /************************************************
     * FLAG_PROVEEDOR column methods
     ***********************************************/

    /**
     * Returns the value of the flagProveedor attribute.
     * 
     * @return the value of the flagProveedor attribute
     */      
    public boolean getFlagProveedor(){
        return this.flagProveedor;	
    }

    /**
     * Updates the value of the flagProveedor attribute.
     * 
     * @param _flagProveedor the new value of the flagProveedor attribute     
     */      
    public void setFlagProveedor(boolean _flagProveedor){
        this.flagProveedor = _flagProveedor;
        this.flagProveedorModified = true;
        this.flagProveedorNull = false;	
    }

    /**
     * Updates the flagProveedor attribute with a null value
     */      
    public void setNullFlagProveedor(){
        this.flagProveedor = false;
        this.flagProveedorModified = true;
        this.flagProveedorNull = true;
    }

    /**
     * Sums the values of all flagProveedor attributes in the database for
     * those records that fit the filter.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @return the sumatory of all flagProveedor attributes in database
     * that fit the filter
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static double sumFlagProveedor(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "FLAG_PROVEEDOR");
    }


    /**
     * @return true, if flagProveedor is null in database;
     * false, otherwise.
     */      
    public boolean isNullFlagProveedor(){
        return this.flagProveedorNull;
    }


    /************************************************
     * DIVISA column methods
     ***********************************************/

    /**
     * Returns the value of the divisa attribute.
     * 
     * @return the value of the divisa attribute
     */      
    public String getDivisa(){
        if (this.divisa == null) {
            return "";
        } else if (this.divisa.equals("null")) {
            return "";
        } else {
            return this.divisa;
        }
    }

    /**
     * Updates the value of the divisa attribute.
     * 
     * @param _divisa the new value of the divisa attribute     
     */      
    public void setDivisa(String _divisa){
        this.divisa = _divisa;
        this.divisaModified = true;
        this.divisaNull = (this.divisa == null);	
    }

    /**
     * Updates the divisa attribute with a null value
     */      
    public void setNullDivisa(){
        this.divisa = null;
        this.divisaModified = true;
        this.divisaNull = true;
    }


    /**
     * @return true, if divisa is null in database;
     * false, otherwise.
     */      
    public boolean isNullDivisa(){
        return this.divisaNull;
    }


    /************************************************
     * various methods
     ***********************************************/

    /**
     * Returns a copy of this object, built through its setters.
     * 
     * @return a copy of this object
     */      
    public CenbdtContrataEmpresa copy(){
        CenbdtContrataEmpresa newObj;
        newObj = new CenbdtContrataEmpresa();

        if (this.codContrataNull) {
            newObj.setNullCodContrata();
        } else {
            newObj.setCodContrata(this.getCodContrata());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.empDesContrataNull) {
            newObj.setNullEmpDesContrata();
        } else {
            newObj.setEmpDesContrata(this.getEmpDesContrata());
        }
        if (this.empRazonSocialNull) {
            newObj.setNullEmpRazonSocial();
        } else {
            newObj.setEmpRazonSocial(this.getEmpRazonSocial());
        }
        if (this.empCifNull) {
            newObj.setNullEmpCif();
        } else {
            newObj.setEmpCif(this.getEmpCif());
        }
        if (this.codDelInicialNull) {
            newObj.setNullCodDelInicial();
        } else {
            newObj.setCodDelInicial(this.getCodDelInicial());
        }
        if (this.flagProveedorNull) {
            newObj.setNullFlagProveedor();
        } else {
            newObj.setFlagProveedor(this.getFlagProveedor());
        }
        if (this.divisaNull) {
            newObj.setNullDivisa();
        } else {
            newObj.setDivisa(this.getDivisa());
        }
        return newObj;
    }


    /**
     * Reset all modified flags
     */
    protected void resetModifiedFlags(){
        this.codContrataModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.empDesContrataModified = false;
        this.empRazonSocialModified = false;
        this.empCifModified = false;
        this.codDelInicialModified = false;
        this.flagProveedorModified = false;
        this.divisaModified = false;
    }


    /**
     * Set all modified flags
     */
    protected void setModifiedFlags(){
        this.codContrataModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.empDesContrataModified = true;
        this.empRazonSocialModified = true;
        this.empCifModified = true;
        this.codDelInicialModified = true;
        this.flagProveedorModified = true;
        this.divisaModified = true;
    }


    /**
     * Saves the current object into the database, with its modified columns
     * @param _connection the JDBC connection
     * @return true always
     * @throws java.sql.SQLException if a database access error occurs
     */
    public boolean insert(Connection _connection) throws SQLException{		

        /* 
         * -------------------------------------------------------------
         *		constructing 'insert' buffers
         * -------------------------------------------------------------
         */
        StringBuffer strColumns = new StringBuffer(155);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if (this.codContrataModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("COD_CONTRATA");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("FEC_HOR_ACT");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.empDesContrataModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("EMP_DES_CONTRATA");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.empRazonSocialModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("EMP_RAZON_SOCIAL");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.empCifModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("EMP_CIF");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.codDelInicialModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("COD_DEL_INICIAL");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.flagProveedorModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("FLAG_PROVEEDOR");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        if (this.divisaModified) {
            strColumns.append(cFirstTime);
            strColumns.append((char) 34);
            strColumns.append("DIVISA");
            strColumns.append((char) 34);
            strValues.append(cFirstTime);
            strValues.append((char) 63);
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append((char) 34);
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append((char) 34);
        strValues.append(cFirstTime);
        strValues.append((char) 63);
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(
                47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CONTRATA_EMPRESA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        /*
         * -------------------------------------------------------------
         *		effective inserting of the database
         * -------------------------------------------------------------
         */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.codContrataModified) {
                if (this.codContrataNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codContrata);
                }
                iIndex++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codUsuarioAct);
                }
                iIndex++;
            }
            if (this.empDesContrataModified) {
                if (this.empDesContrataNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.empDesContrata);
                }
                iIndex++;
            }
            if (this.empRazonSocialModified) {
                if (this.empRazonSocialNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.empRazonSocial);
                }
                iIndex++;
            }
            if (this.empCifModified) {
                if (this.empCifNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.empCif);
                }
                iIndex++;
            }
            if (this.codDelInicialModified) {
                if (this.codDelInicialNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codDelInicial);
                }
                iIndex++;
            }
            if (this.flagProveedorModified) {
                if (this.flagProveedorNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else if (this.flagProveedor) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (this.divisaModified) {
                if (this.divisaNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.divisa);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }finally{
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Saves the current object into the database, with all columns
     * @param _connection the JDBC connection
     * @return true always
     * @throws java.sql.SQLException if a database access error occurs
     */
    public boolean insertAll(Connection _connection) throws SQLException{		

        /*
         * -------------------------------------------------------------
         *		effective inserting of the database
         * -------------------------------------------------------------
         */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (this.codContrataNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codContrata);
            }
            iIndex++;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codUsuarioAct);
            }
            iIndex++;
            if (this.empDesContrataNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.empDesContrata);
            }
            iIndex++;
            if (this.empRazonSocialNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.empRazonSocial);
            }
            iIndex++;
            if (this.empCifNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.empCif);
            }
            iIndex++;
            if (this.codDelInicialNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codDelInicial);
            }
            iIndex++;
            if (this.flagProveedorNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.flagProveedor?1:0);
            }
            iIndex++;
            if (this.divisaNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.divisa);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        }finally{
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Updates the database with the current object. All modified attributes
     * are updated in the record.
     * 
     * @param _connection the JDBC connection
     * @return true always; no statement is run when no attributes were modified
     * @throws java.sql.SQLException if a database access error occurs 
     * @throws isf.persistence.GcgcCorruptedRegisterException if the record we are trying to 
     * update has an optimistic control lock of a different value than 
     * the one read at the current object
     */      
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{		
        /* 
         * -------------------------------------------------------------
         *		constructing 'set' buffer
         * -------------------------------------------------------------
         */
        StringBuffer strSet = new StringBuffer(25 * 7);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.codContrataModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTRATA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.empDesContrataModified) {
            strSet.append(cFirstTime);
            strSet.append("EMP_DES_CONTRATA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.empRazonSocialModified) {
            strSet.append(cFirstTime);
            strSet.append("EMP_RAZON_SOCIAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.empCifModified) {
            strSet.append(cFirstTime);
            strSet.append("EMP_CIF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codDelInicialModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DEL_INICIAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.flagProveedorModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_PROVEEDOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.divisaModified) {
            strSet.append(cFirstTime);
            strSet.append("DIVISA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENBDT_CONTRATA_EMPRESA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_CONTRATA=? AND OPTIMIST_LOCK=?");
            /*
             * -------------------------------------------------------------
             *		effective updating of the database
             * -------------------------------------------------------------
             */
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.codContrataModified) {
                    if (this.codContrataNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codContrata);
                    }
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    }
                    iIndex++;
                }
                if (this.empDesContrataModified) {
                    if (this.empDesContrataNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.empDesContrata);
                    }
                    iIndex++;
                }
                if (this.empRazonSocialModified) {
                    if (this.empRazonSocialNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.empRazonSocial);
                    }
                    iIndex++;
                }
                if (this.empCifModified) {
                    if (this.empCifNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.empCif);
                    }
                    iIndex++;
                }
                if (this.codDelInicialModified) {
                    if (this.codDelInicialNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codDelInicial);
                    }
                    iIndex++;
                }
                if (this.flagProveedorModified) {
                    if (this.flagProveedorNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else if (this.flagProveedor) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (this.divisaModified) {
                    if (this.divisaNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.divisa);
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
                psUpdate.setLong(iIndex, this.codContrata);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_CONTRATA_EMPRESA");
                }
            }finally{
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
     * Deletes the object's matching record from the current table
     * based on the current object's primary key
     * @param _connection the JDBC connection
     * @return true always
     * @throws java.sql.SQLException if a database access error occurs
     * @throws isf.persistence.GcgcCorruptedRegisterException if the record we are trying to 
     * delete has an optimistic control lock of a different value than 
     * the one read at the current object
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        PreparedStatement ps = null;
        int iIndex = 1;

        /*
         *	deleting from the database
         */
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // setting primary key
            ps.setLong(iIndex,this.codContrata);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_CONTRATA_EMPRESA");
            }
        }finally{
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }


    /**
     * Returns an object of the current class, with its attributes initialized
     * to the current record contents in the database.
     * @param _connection the JDBC connection
     * @param _codContrata the primary key of the record to read
     * @return the object read from the database, null if no record has
     * that primary key
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static CenbdtContrataEmpresa read(Connection _connection, long _codContrata) throws SQLException{    
        CenbdtContrataEmpresa refCenbdtContrataEmpresa;
        refCenbdtContrataEmpresa = new CenbdtContrataEmpresa();
        PreparedStatement ps = null;
        int iIndex = 1;

        /*
         *	querying the database
         */
        ps = _connection.prepareStatement(SQL_READ);
        // setting primary key
        ps.setLong(iIndex, _codContrata);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtContrataEmpresa.loadResultSet(rs);       
        } else {
            refCenbdtContrataEmpresa = null;
        }
        ps.close();
        return refCenbdtContrataEmpresa;
    }


    /**
     * Loads the object's attributes from a ResultSet. This method is
     * normally used internally by the read and search methods.
     * External uses are not recommended.
     * @param _rs the JDBC result set
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        this.codContrata = _rs.getLong("COD_CONTRATA");
        this.codContrataNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.empDesContrata = _rs.getString("EMP_DES_CONTRATA");
        this.empDesContrataNull = _rs.wasNull();
        this.empRazonSocial = _rs.getString("EMP_RAZON_SOCIAL");
        this.empRazonSocialNull = _rs.wasNull();
        this.empCif = _rs.getString("EMP_CIF");
        this.empCifNull = _rs.wasNull();
        this.codDelInicial = _rs.getLong("COD_DEL_INICIAL");
        this.codDelInicialNull = _rs.wasNull();
        this.flagProveedor = _rs.getBoolean("FLAG_PROVEEDOR");
        this.flagProveedorNull = _rs.wasNull();
        this.divisa = _rs.getString("DIVISA");
        this.divisaNull = _rs.wasNull();
        this.resetModifiedFlags();
    }


    /**
     * Searches for those records that match the specified filter in
     * the current table. 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _sort a comma-separated list of columns to sort by. Ex: "CODCLIENTE, NOMBRECLI DESC"
     * @return a Vector with all objects returned from the search. An empty vector is returned
     * if no objects were found. A null vector is never returned.	 
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException{    
        /* 
         * -------------------------------------------------------------
         *		constructing 'search' buffers
         * -------------------------------------------------------------
         */
        String query = "SELECT * FROM CENBDT_CONTRATA_EMPRESA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0 ) {
            query += " ORDER BY " + _sort + " ";
        }

        /* 
         * -------------------------------------------------------------
         *		executing query
         * -------------------------------------------------------------
         */
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // iterate returned tuples
        Vector myCenbdtContrataEmpresaes = new Vector();
        while (ls_rs.next()) {
            CenbdtContrataEmpresa myCenbdtContrataEmpresa = new CenbdtContrataEmpresa();
            myCenbdtContrataEmpresa.loadResultSet(ls_rs);
            myCenbdtContrataEmpresaes.addElement(myCenbdtContrataEmpresa);
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdtContrataEmpresaes;
    }


    /**
     * Searches for those records that match the specified filter in
     * the current table, and returns an iterator with found items 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _sort a comma-separated list of columns to sort by. Ex: "CODCLIENTE, NOMBRECLI DESC"
     * @return an iterator with all objects returned from the search. An empty iterator is returned
     * if no objects were found. A null iterator is never returned.	 
     * @throws java.sql.SQLException if a database access error occurs     
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException{    
        /* 
         * -------------------------------------------------------------
         *		constructing 'search' buffers
         * -------------------------------------------------------------
         */
        String query = "SELECT * FROM CENBDT_CONTRATA_EMPRESA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0 ) {
            query += " ORDER BY " + _sort + " ";
        }

        /* 
         * -------------------------------------------------------------
         *		executing query
         * -------------------------------------------------------------
         */
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // iterate all returned tuples
        ISQLIterator itCenbdtContrataEmpresaes = new SQLIterator(ls_rs);
        return itCenbdtContrataEmpresaes;
    }


    /**
     * Returns the number of records in the current table that match
     * a filter. 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @return the number of records matching _where 
     * @throws java.sql.SQLException if a database access error occurs  
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException{    
        /* 
         * -------------------------------------------------------------
         *		constructing 'count' buffers
         * -------------------------------------------------------------
         */
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONTRATA_EMPRESA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        /* 
         * -------------------------------------------------------------
         *		executing query
         * -------------------------------------------------------------
         */
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }


    /**
     * Returns the sum of values in the specified SQL column for those records in the 
     * current table that match a filter. 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _columnName the name of the SQL column to sum
     * @return the sum of values in the specified SQL column for those records in the 
     * current table that match the filter 
     * @throws java.sql.SQLException if a database access error occurs
     */
    private static double sumByCriteria(Connection _connection, String _where, 
            String _columnName) throws SQLException{    
        /* 
         * -------------------------------------------------------------
         *		constructing 'sum' buffers
         * -------------------------------------------------------------
         */
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONTRATA_EMPRESA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        /* 
         * -------------------------------------------------------------
         *		executing query
         * -------------------------------------------------------------
         */
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }


    /**
     * Returns the application of a given SQL function to a SQL column in the 
     * current table
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _columnName the name of the SQL column to apply the function to
     * @param _function the SQL function ("MAX", "MIN", etc.)
     * @return the result of applying the SQL function to the specified SQL column for
     * records in the current table that match the filter 
     * @throws java.sql.SQLException if a database access error occurs
     */
    private static Object functionByCriteria(Connection _connection, String _where, 
            String _columnName, String _function) throws SQLException{    
        /* 
         * -------------------------------------------------------------
         *		constructing function query buffers
         * -------------------------------------------------------------
         */
        String query = "SELECT " + _function + "(" + _columnName + 
            ") AS CALCULATION FROM CENBDT_CONTRATA_EMPRESA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        /* 
         * -------------------------------------------------------------
         *		executing query
         * -------------------------------------------------------------
         */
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
     * Obtains the maximum value in the specified SQL column for those records in the 
     * current table that match a filter. 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _columnName the name of the SQL column to obtain its maximum value
     * @return the maximum value in the specified SQL column for those records in the 
     * current table that match the filter, null if there are no matching records
     * @throws java.sql.SQLException if a database access error occurs
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException{    
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Obtains the minimum value in the specified SQL column for those records in the 
     * current table that match a filter. 
     * The filter must conform to the SQL Language filtering keywords.
     * @param _connection the JDBC connection
     * @param _where the filter in string format
     * @param _columnName the name of the SQL column to obtain its minimum value
     * @return the minimum value in the specified SQL column for those records in the 
     * current table that match the filter, null if there are no matching records
     * @throws java.sql.SQLException if a database access error occurs
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException{    
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Assigns a new unique identifier to an ID sequence column
     * @param _connection the JDBC connection
     * @throws java.sql.SQLException if a database access error occurs
     */
    public void newId(Connection _connection) throws SQLException{    
        this.setCodContrata(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                    "CENBDT_SEQ_CONTRATA_EMPRESA", this.getClass().getName(), _connection));	
    }


    /**
     * Assigns a new unique identifier to an ID sequence column, and uses the default
     * isf.db.Pool as connection database	  
     * @throws java.sql.SQLException if a database access error occurs
     */
    public void newId() throws SQLException{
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
     * SQL record iterator. This class is used by the functions that return
     * a result set containing multiple records
     * @see isf.persistence.ISQLIterator
     */
    protected static class SQLIterator implements ISQLIterator{	
        ResultSet rs;
        boolean ne;
        /**
         * Iterator constructor method. Takes the JDBC result set as argument
         * @param _rs the JDBC result set
         * @throws java.sql.SQLException if a database access error occurs			  
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            this.rs = _rs;
            ne = rs.next();
            if (!ne) {
                this.close();
            }
        }
        /**
         * Returns true if there are more records to iterate in the result set
         * and false if there isn't.		  
         * @throws java.sql.SQLException if a database access error occurs
         */
        public boolean hasNext() throws SQLException{
            return ne;
        }
        /**
         * Returns the next record to iterate in the result set, as a
         * CenbdtContrataEmpresa object.
         * @throws java.sql.SQLException if a database access error occurs 
         * @throws java.util.NoSuchElementException if no more objects in iterator		 
         */
        public Object next() throws SQLException{	
            if (this.hasNext()) {
                CenbdtContrataEmpresa myCenbdtContrataEmpresa = new CenbdtContrataEmpresa();
                myCenbdtContrataEmpresa.loadResultSet(rs);
                ne = rs.next();
                if (!ne) {
                    this.close();
                }
                return myCenbdtContrataEmpresa;
            } else {
                throw new NoSuchElementException();	
            }
        }
        /**
         * Closes database resources used for iterating the result set.
         * It must be invoked when you iterate the result set and decide to
         * abandon before reaching the last record	  
         * @throws java.sql.SQLException if a database access error occurs  
         */
        public void close() throws SQLException{			
            if (rs != null) {
                rs.getStatement().close();
                rs.close();
                rs = null;
            }
        }

    }
}
