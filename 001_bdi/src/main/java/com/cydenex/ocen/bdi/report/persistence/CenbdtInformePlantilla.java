/*
 * Maps one row of table CENBDT_INFORME_PLANTILLA to an object. Each column gets a value field and
 * two flags: a null flag, and a modified flag that records which setters ran since the last load
 * or write. insert and update build their SQL from the modified flags, so they write only the
 * columns that were touched, while insertAll always writes every column. loadResultSet fills the
 * fields from a row and clears the flags, and read, search and SQLIterator all build their objects
 * through it. An OPTIMIST_LOCK counter is set to 1 by insert, advanced by update and matched by
 * update and delete, so a write against a row changed since it was read matches nothing and throws
 * GcgcCorruptedRegisterException. Static helpers count, sum, max or min columns, and newId draws
 * the key from a database sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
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
 * Persistence object class for table CENBDT_INFORME_PLANTILLA in OCEN data base.
 */

public class CenbdtInformePlantilla {

    //--------------------------------
    // CONSTANTS
    //--------------------------------

    // Insert SQL sentences
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_INFORME_PLANTILLA(COD_INFORME_PLANTILLA,DESCRIPCION,ID_DOCUM,ID_NODO,COD_TIPO_INFORME,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CLASS_INFORME,MODULO,ACTIVO,ALMACENAR,CLASE_DOMINIO,ENVIO_CONTENT,INFO_ADICIONAL,CONV_INI,CONV_MOD,CODIGO,FLG_MULTIPLANTILLA,CRITERIO_FECHA,VERSIONADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 

    // Delete SQL sentence
    private static final String SQL_DELETE = 
        "DELETE FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA=? AND OPTIMIST_LOCK=?";

    // Read findByPrimaryKey SQL sentence
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA=?";

    //--------------------------------
    // PROPERTIES (FIELDS)
    //--------------------------------

    // Member variables property codInformePlantilla
    private long codInformePlantilla;
    /**
     * True while the column holds SQL NULL. It starts true, so a new object reports every column
     * as null until a setter or loadResultSet gives it a value; the long field alone cannot tell a
     * null key from a key of 0.
     */
    private boolean codInformePlantillaNull = true;
    /**
     * Set by every setter, including the setNull form, and cleared by resetModifiedFlags. insert
     * and update add a column to their SQL only while this flag is true, so it decides which
     * columns a partial write touches.
     */
    private boolean codInformePlantillaModified = false;
    
    // Member variables property descripcion
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;
    
    // Member variables property idDocum
    private long idDocum;
    private boolean idDocumNull = true;
    private boolean idDocumModified = false;
    
    // Member variables property idNodo
    private long idNodo;
    private boolean idNodoNull = true;
    private boolean idNodoModified = false;
    
    // Member variables property codTipoInforme
    private String codTipoInforme;
    private boolean codTipoInformeNull = true;
    private boolean codTipoInformeModified = false;
    
    // Member variables property createDate
    private java.sql.Date createDate;
    /**
     * For the date columns the null flag follows the stored field, not the argument. This matters
     * for setCreateDate, which stores whatever SQLLanguageHelper.simpleDateWithoutTime returns.
     */
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    
    // Member variables property updateDate
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    
    // Member variables property updateUser
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    
    // Member variables property updateProgram
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    
    // Member variables property codClassInforme
    private String codClassInforme;
    private boolean codClassInformeNull = true;
    private boolean codClassInformeModified = false;
    
    // Member variables property optimistLock
    private long optimistLock;
    /**
     * The setters raise optimistLockModified, but insert, insertAll and update never read it: each
     * of them always writes OPTIMIST_LOCK itself and computes the value.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    // Member variables property modulo
    private String modulo;
    private boolean moduloNull = true;
    private boolean moduloModified = false;
    
    // Member variables property activo
    private boolean activo;
    /**
     * activo is stored as 1 or 0 in a NUMERIC column. Because a primitive boolean cannot hold SQL
     * NULL, this flag is the only record that the column is null; the same holds for the other
     * boolean properties below.
     */
    private boolean activoNull = true;
    private boolean activoModified = false;
    
    // Member variables property almacenar
    private boolean almacenar;
    private boolean almacenarNull = true;
    private boolean almacenarModified = false;
    
    // Member variables property claseDominio
    private String claseDominio;
    private boolean claseDominioNull = true;
    private boolean claseDominioModified = false;
    
    // Member variables property envioContent
    private boolean envioContent;
    private boolean envioContentNull = true;
    private boolean envioContentModified = false;
    
    // Member variables property infoAdicional
    private String infoAdicional;
    private boolean infoAdicionalNull = true;
    private boolean infoAdicionalModified = false;
    
    // Member variables property convIni
    private String convIni;
    private boolean convIniNull = true;
    private boolean convIniModified = false;
    
    // Member variables property convMod
    private boolean convMod;
    private boolean convModNull = true;
    private boolean convModModified = false;
    
    // Member variables property codigo
    private String codigo;
    private boolean codigoNull = true;
    private boolean codigoModified = false;
    
    // Member variables property flgMultiplantilla
    private boolean flgMultiplantilla;
    private boolean flgMultiplantillaNull = true;
    private boolean flgMultiplantillaModified = false;
    
    // Member variables property criterioFecha
    private long criterioFecha;
    private boolean criterioFechaNull = true;
    private boolean criterioFechaModified = false;
    
    // Member variables property versionado
    private boolean versionado;
    private boolean versionadoNull = true;
    private boolean versionadoModified = false;

    //--------------------------------
    // PROPERTIES (GETTERS/SETTERS)
    //--------------------------------

    // Methods for property codInformePlantilla
    public long getCodInformePlantilla() { return codInformePlantilla; }
    /**
     * Any long value, 0 included, clears the null flag. Only setNullCodInformePlantilla makes the
     * key null again, and only loadResultSet makes it unmodified again.
     */
    public void setCodInformePlantilla(long _codInformePlantilla) { 
        this.codInformePlantilla = _codInformePlantilla; 
        codInformePlantillaModified = true;
        codInformePlantillaNull = false;
    }
    /**
     * Also zeroes the field, so getCodInformePlantilla returns 0 for a null key.
     * isNullCodInformePlantilla is the only way to tell a null key from a real 0.
     */
    public void setNullCodInformePlantilla() {
        this.codInformePlantilla = 0;
        codInformePlantillaModified = true;
        codInformePlantillaNull = true;
    }

    /**
     * Sums the key column over the rows that match _where, through sumByCriteria. The clause is
     * passed without the WHERE keyword, and a null or blank clause sums the whole table.
     */
    public static double sumCodInformePlantilla(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA"); 
    }
    public boolean isNullCodInformePlantilla() { return codInformePlantillaNull; }

    // Methods for property descripcion
    public String getDescripcion() { 
        // The getter never returns null: a Java null and the literal four-letter text "null" both
        // come back as an empty string. isNullDescripcion still reports the stored state, so only
        // that method separates a null column from an empty one.
        if (descripcion == null )
            return ""; 
        if ( descripcion.equals("null") )
            return "";
        return descripcion; 
    }
    public void setDescripcion(String _descripcion) { 
        this.descripcion = _descripcion; 
        descripcionModified = true;
        // Unlike the numeric setters, passing null here marks the column null.
        // setDescripcion(null) and setNullDescripcion therefore leave the object in the same
        // state.
        descripcionNull = (descripcion == null);
    }
    public void setNullDescripcion() {
        this.descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion() { return descripcionNull; }

    // Methods for property idDocum
    public long getIdDocum() { return idDocum; }
    public void setIdDocum(long _idDocum) { 
        this.idDocum = _idDocum; 
        idDocumModified = true;
        idDocumNull = false;
    }
    public void setNullIdDocum() {
        this.idDocum = 0;
        idDocumModified = true;
        idDocumNull = true;
    }

    public static double sumIdDocum(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "ID_DOCUM"); 
    }
    public boolean isNullIdDocum() { return idDocumNull; }

    // Methods for property idNodo
    public long getIdNodo() { return idNodo; }
    public void setIdNodo(long _idNodo) { 
        this.idNodo = _idNodo; 
        idNodoModified = true;
        idNodoNull = false;
    }
    public void setNullIdNodo() {
        this.idNodo = 0;
        idNodoModified = true;
        idNodoNull = true;
    }

    public static double sumIdNodo(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "ID_NODO"); 
    }
    public boolean isNullIdNodo() { return idNodoNull; }

    // Methods for property codTipoInforme
    public String getCodTipoInforme() { 
        if (codTipoInforme == null )
            return ""; 
        if ( codTipoInforme.equals("null") )
            return "";
        return codTipoInforme; 
    }
    /**
     * Like the other String setters, it keeps the argument as given; the empty-string mapping
     * happens only in the getter, so insert and update send the raw field value.
     */
    public void setCodTipoInforme(String _codTipoInforme) { 
        this.codTipoInforme = _codTipoInforme; 
        codTipoInformeModified = true;
        codTipoInformeNull = (codTipoInforme == null);
    }
    public void setNullCodTipoInforme() {
        this.codTipoInforme = null;
        codTipoInformeModified = true;
        codTipoInformeNull = true;
    }

    public boolean isNullCodTipoInforme() { return codTipoInformeNull; }

    // Methods for property createDate
    public java.sql.Date getCreateDate() { return this.createDate; }
    public void setCreateDate(java.sql.Date _createDate) { 
        // Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
        // argument itself, and the null flag is taken from that stored result.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Keeps the argument unchanged, with no call to SQLLanguageHelper. insert and update send
     * either form through setTimestamp, so what this setter stores is what reaches the column.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) { 
        this.createDate = _createDate; 
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() { return createDateNull; }

    // Methods for property updateDate
    public java.sql.Date getUpdateDate() { return this.updateDate; }
    /**
     * Same conversion as setCreateDate. copy also goes through this setter, so a copied updateDate
     * always passes through simpleDateWithoutTime.
     */
    public void setUpdateDate(java.sql.Date _updateDate) { 
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setUpdateDateExtended(java.sql.Date _updateDate) { 
        this.updateDate = _updateDate; 
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() { return updateDateNull; }

    // Methods for property updateUser
    public String getUpdateUser() { 
        if (updateUser == null )
            return ""; 
        if ( updateUser.equals("null") )
            return "";
        return updateUser; 
    }
    public void setUpdateUser(String _updateUser) { 
        this.updateUser = _updateUser; 
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() { return updateUserNull; }

    // Methods for property updateProgram
    public String getUpdateProgram() { 
        if (updateProgram == null )
            return ""; 
        if ( updateProgram.equals("null") )
            return "";
        return updateProgram; 
    }
    public void setUpdateProgram(String _updateProgram) { 
        this.updateProgram = _updateProgram; 
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() { return updateProgramNull; }

    // Methods for property codClassInforme
    public String getCodClassInforme() { 
        if (codClassInforme == null )
            return ""; 
        if ( codClassInforme.equals("null") )
            return "";
        return codClassInforme; 
    }
    public void setCodClassInforme(String _codClassInforme) { 
        this.codClassInforme = _codClassInforme; 
        codClassInformeModified = true;
        codClassInformeNull = (codClassInforme == null);
    }
    public void setNullCodClassInforme() {
        this.codClassInforme = null;
        codClassInformeModified = true;
        codClassInformeNull = true;
    }

    public boolean isNullCodClassInforme() { return codClassInformeNull; }

    // Methods for property optimistLock
    public long getOptimistLock() { return optimistLock; }
    /**
     * insert and insertAll call this with 1 and update calls it with the next version after a
     * successful write, so after any write the field equals the row's lock.
     */
    public void setOptimistLock(long _optimistLock) { 
        this.optimistLock = _optimistLock; 
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Setting the lock null zeroes it. update would then bind 0 in its WHERE clause and send 1 as
     * the next value.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); 
    }
    public boolean isNullOptimistLock() { return optimistLockNull; }

    // Methods for property modulo
    public String getModulo() { 
        if (modulo == null )
            return ""; 
        if ( modulo.equals("null") )
            return "";
        return modulo; 
    }
    public void setModulo(String _modulo) { 
        this.modulo = _modulo; 
        moduloModified = true;
        moduloNull = (modulo == null);
    }
    public void setNullModulo() {
        this.modulo = null;
        moduloModified = true;
        moduloNull = true;
    }

    public boolean isNullModulo() { return moduloNull; }

    // Methods for property activo
    public boolean getActivo() { return activo; }
    /**
     * Any boolean clears the null flag. On write the value is sent as 1 for true and 0 for false.
     */
    public void setActivo(boolean _activo) { 
        this.activo = _activo; 
        activoModified = true;
        activoNull = false;
    }
    /**
     * Leaves the field false, so getActivo returns false for a null column. isNullActivo is the
     * only way to tell a null column from a stored 0.
     */
    public void setNullActivo() {
        this.activo = false;
        activoModified = true;
        activoNull = true;
    }

    /**
     * insert and update store true as 1 and false as 0, so the sum counts the matching rows whose
     * ACTIVO is 1. For three matching rows holding 1, 0 and 1 it returns 2.0, and NULL rows add
     * nothing.
     */
    public static double sumActivo(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "ACTIVO"); 
    }
    public boolean isNullActivo() { return activoNull; }

    // Methods for property almacenar
    public boolean getAlmacenar() { return almacenar; }
    public void setAlmacenar(boolean _almacenar) { 
        this.almacenar = _almacenar; 
        almacenarModified = true;
        almacenarNull = false;
    }
    public void setNullAlmacenar() {
        this.almacenar = false;
        almacenarModified = true;
        almacenarNull = true;
    }

    /**
     * Counts the rows with ALMACENAR at 1, in the same way as sumActivo.
     */
    public static double sumAlmacenar(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "ALMACENAR"); 
    }
    public boolean isNullAlmacenar() { return almacenarNull; }

    // Methods for property claseDominio
    public String getClaseDominio() { 
        if (claseDominio == null )
            return ""; 
        if ( claseDominio.equals("null") )
            return "";
        return claseDominio; 
    }
    public void setClaseDominio(String _claseDominio) { 
        this.claseDominio = _claseDominio; 
        claseDominioModified = true;
        claseDominioNull = (claseDominio == null);
    }
    public void setNullClaseDominio() {
        this.claseDominio = null;
        claseDominioModified = true;
        claseDominioNull = true;
    }

    public boolean isNullClaseDominio() { return claseDominioNull; }

    // Methods for property envioContent
    public boolean getEnvioContent() { return envioContent; }
    public void setEnvioContent(boolean _envioContent) { 
        this.envioContent = _envioContent; 
        envioContentModified = true;
        envioContentNull = false;
    }
    public void setNullEnvioContent() {
        this.envioContent = false;
        envioContentModified = true;
        envioContentNull = true;
    }

    /**
     * Counts the rows with ENVIO_CONTENT at 1, in the same way as sumActivo.
     */
    public static double sumEnvioContent(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "ENVIO_CONTENT"); 
    }
    public boolean isNullEnvioContent() { return envioContentNull; }

    // Methods for property infoAdicional
    public String getInfoAdicional() { 
        if (infoAdicional == null )
            return ""; 
        if ( infoAdicional.equals("null") )
            return "";
        return infoAdicional; 
    }
    public void setInfoAdicional(String _infoAdicional) { 
        this.infoAdicional = _infoAdicional; 
        infoAdicionalModified = true;
        infoAdicionalNull = (infoAdicional == null);
    }
    public void setNullInfoAdicional() {
        this.infoAdicional = null;
        infoAdicionalModified = true;
        infoAdicionalNull = true;
    }

    public boolean isNullInfoAdicional() { return infoAdicionalNull; }

    // Methods for property convIni
    public String getConvIni() { 
        if (convIni == null )
            return ""; 
        if ( convIni.equals("null") )
            return "";
        return convIni; 
    }
    public void setConvIni(String _convIni) { 
        this.convIni = _convIni; 
        convIniModified = true;
        convIniNull = (convIni == null);
    }
    public void setNullConvIni() {
        this.convIni = null;
        convIniModified = true;
        convIniNull = true;
    }

    public boolean isNullConvIni() { return convIniNull; }

    // Methods for property convMod
    public boolean getConvMod() { return convMod; }
    public void setConvMod(boolean _convMod) { 
        this.convMod = _convMod; 
        convModModified = true;
        convModNull = false;
    }
    public void setNullConvMod() {
        this.convMod = false;
        convModModified = true;
        convModNull = true;
    }

    /**
     * Counts the rows with CONV_MOD at 1, in the same way as sumActivo.
     */
    public static double sumConvMod(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "CONV_MOD"); 
    }
    public boolean isNullConvMod() { return convModNull; }

    // Methods for property codigo
    public String getCodigo() { 
        if (codigo == null )
            return ""; 
        if ( codigo.equals("null") )
            return "";
        return codigo; 
    }
    public void setCodigo(String _codigo) { 
        this.codigo = _codigo; 
        codigoModified = true;
        codigoNull = (codigo == null);
    }
    public void setNullCodigo() {
        this.codigo = null;
        codigoModified = true;
        codigoNull = true;
    }

    public boolean isNullCodigo() { return codigoNull; }

    // Methods for property flgMultiplantilla
    public boolean getFlgMultiplantilla() { return flgMultiplantilla; }
    public void setFlgMultiplantilla(boolean _flgMultiplantilla) { 
        this.flgMultiplantilla = _flgMultiplantilla; 
        flgMultiplantillaModified = true;
        flgMultiplantillaNull = false;
    }
    public void setNullFlgMultiplantilla() {
        this.flgMultiplantilla = false;
        flgMultiplantillaModified = true;
        flgMultiplantillaNull = true;
    }

    /**
     * Counts the rows with FLG_MULTIPLANTILLA at 1, in the same way as sumActivo.
     */
    public static double sumFlgMultiplantilla(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "FLG_MULTIPLANTILLA"); 
    }
    public boolean isNullFlgMultiplantilla() { return flgMultiplantillaNull; }

    // Methods for property criterioFecha
    public long getCriterioFecha() { return criterioFecha; }
    public void setCriterioFecha(long _criterioFecha) { 
        this.criterioFecha = _criterioFecha; 
        criterioFechaModified = true;
        criterioFechaNull = false;
    }
    public void setNullCriterioFecha() {
        this.criterioFecha = 0;
        criterioFechaModified = true;
        criterioFechaNull = true;
    }

    public static double sumCriterioFecha(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "CRITERIO_FECHA"); 
    }
    public boolean isNullCriterioFecha() { return criterioFechaNull; }

    // Methods for property versionado
    public boolean getVersionado() { return versionado; }
    public void setVersionado(boolean _versionado) { 
        this.versionado = _versionado; 
        versionadoModified = true;
        versionadoNull = false;
    }
    public void setNullVersionado() {
        this.versionado = false;
        versionadoModified = true;
        versionadoNull = true;
    }

    /**
     * Counts the rows with VERSIONADO at 1, in the same way as sumActivo.
     */
    public static double sumVersionado(Connection _connection, String _where)
        throws java.sql.SQLException {
        
        return sumByCriteria(_connection, _where, "VERSIONADO"); 
    }
    public boolean isNullVersionado() { return versionadoNull; }

    //--------------------------------
    // OTHER METHODS
    //--------------------------------

    /**
     * Copies all the properties of this object to <code>CenbdtInformePlantilla</code> new one
     * return-ed object.
     */
    public CenbdtInformePlantilla copy() {

        // Builds the copy through the public setters, so every property of the new object is
        // flagged as modified and an insert on it writes every column. Null properties are copied
        // with the setNull forms, so their null state carries over.
        CenbdtInformePlantilla newObj = new CenbdtInformePlantilla();
        if ( codInformePlantillaNull )
            newObj.setNullCodInformePlantilla();
        else
            newObj.setCodInformePlantilla(getCodInformePlantilla());
        // String properties are read through their getters, so a stored text "null" arrives in the
        // copy as an empty string with its null flag false.
        if ( descripcionNull )
            newObj.setNullDescripcion();
        else
            newObj.setDescripcion(getDescripcion());
        if ( idDocumNull )
            newObj.setNullIdDocum();
        else
            newObj.setIdDocum(getIdDocum());
        if ( idNodoNull )
            newObj.setNullIdNodo();
        else
            newObj.setIdNodo(getIdNodo());
        if ( codTipoInformeNull )
            newObj.setNullCodTipoInforme();
        else
            newObj.setCodTipoInforme(getCodTipoInforme());
        // Dates go through setCreateDate and setUpdateDate, and so through
        // SQLLanguageHelper.simpleDateWithoutTime, even when the source stored them with an
        // Extended setter.
        if ( createDateNull )
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if ( updateDateNull )
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if ( updateUserNull )
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if ( updateProgramNull )
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if ( codClassInformeNull )
            newObj.setNullCodClassInforme();
        else
            newObj.setCodClassInforme(getCodClassInforme());
        // The lock value is copied as well, so an update or delete on the copy matches the same
        // row version as the source object.
        if ( optimistLockNull )
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if ( moduloNull )
            newObj.setNullModulo();
        else
            newObj.setModulo(getModulo());
        if ( activoNull )
            newObj.setNullActivo();
        else
            newObj.setActivo(getActivo());
        if ( almacenarNull )
            newObj.setNullAlmacenar();
        else
            newObj.setAlmacenar(getAlmacenar());
        if ( claseDominioNull )
            newObj.setNullClaseDominio();
        else
            newObj.setClaseDominio(getClaseDominio());
        if ( envioContentNull )
            newObj.setNullEnvioContent();
        else
            newObj.setEnvioContent(getEnvioContent());
        if ( infoAdicionalNull )
            newObj.setNullInfoAdicional();
        else
            newObj.setInfoAdicional(getInfoAdicional());
        if ( convIniNull )
            newObj.setNullConvIni();
        else
            newObj.setConvIni(getConvIni());
        if ( convModNull )
            newObj.setNullConvMod();
        else
            newObj.setConvMod(getConvMod());
        if ( codigoNull )
            newObj.setNullCodigo();
        else
            newObj.setCodigo(getCodigo());
        if ( flgMultiplantillaNull )
            newObj.setNullFlgMultiplantilla();
        else
            newObj.setFlgMultiplantilla(getFlgMultiplantilla());
        if ( criterioFechaNull )
            newObj.setNullCriterioFecha();
        else
            newObj.setCriterioFecha(getCriterioFecha());
        if ( versionadoNull )
            newObj.setNullVersionado();
        else
            newObj.setVersionado(getVersionado());
        return newObj;
    }

    /**
     * Marks every property as unchanged. insert, insertAll and update call this after a successful
     * write, and loadResultSet after filling the fields, so later writes send only what changed
     * after that point.
     */
    protected void resetModifiedFlags() {
        codInformePlantillaModified = false;
        descripcionModified = false;
        idDocumModified = false;
        idNodoModified = false;
        codTipoInformeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        codClassInformeModified = false;
        optimistLockModified = false;
        moduloModified = false;
        activoModified = false;
        almacenarModified = false;
        claseDominioModified = false;
        envioContentModified = false;
        infoAdicionalModified = false;
        convIniModified = false;
        convModModified = false;
        codigoModified = false;
        flgMultiplantillaModified = false;
        criterioFechaModified = false;
        versionadoModified = false;
    }

    /**
     * Marks every property as changed. delete calls this, so an insert right after a delete writes
     * every column back.
     */
    protected void setModifiedFlags() {
        codInformePlantillaModified = true;
        descripcionModified = true;
        idDocumModified = true;
        idNodoModified = true;
        codTipoInformeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        codClassInformeModified = true;
        optimistLockModified = true;
        moduloModified = true;
        activoModified = true;
        almacenarModified = true;
        claseDominioModified = true;
        envioContentModified = true;
        infoAdicionalModified = true;
        convIniModified = true;
        convModModified = true;
        codigoModified = true;
        flgMultiplantillaModified = true;
        criterioFechaModified = true;
        versionadoModified = true;
    }

	/**
	 * Insert this entity into the data base.
	 * @param _connection the connection to the data base.
	 * @return true if inserted .
	 * @throws java.sql.SQLException if some data base error occurs 
	 */
    public boolean insert(Connection _connection)
        throws java.sql.SQLException {

		// The column list and the placeholder list are built side by side. The capacities are only
		// starting sizes; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(334);
		StringBuffer strValues = new StringBuffer(69);
		// Separator written before each entry: a space before the first and a comma before every
		// later one, so neither list ever starts with a comma.
		char cFirstTime = ' ';

        // Each property whose modified flag is set adds its quoted column name and one
        // placeholder. The bind block after prepareStatement tests the same flags in the same
        // order, which keeps every value on its own placeholder; reordering one block without the
        // other would shift the values.
        if (codInformePlantillaModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("COD_INFORME_PLANTILLA");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (descripcionModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("DESCRIPCION");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idDocumModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("ID_DOCUM");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idNodoModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("ID_NODO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoInformeModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("COD_TIPO_INFORME");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CREATE_DATE");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("UPDATE_USER");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codClassInformeModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("COD_CLASS_INFORME");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (moduloModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("MODULO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (activoModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("ACTIVO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (almacenarModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("ALMACENAR");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (claseDominioModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CLASE_DOMINIO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (envioContentModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("ENVIO_CONTENT");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (infoAdicionalModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("INFO_ADICIONAL");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (convIniModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CONV_INI");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (convModModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CONV_MOD");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codigoModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CODIGO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (flgMultiplantillaModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("FLG_MULTIPLANTILLA");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (criterioFechaModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("CRITERIO_FECHA");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (versionadoModified) {
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("VERSIONADO");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

            // OPTIMIST_LOCK is added no matter which properties changed, so an object with no
            // modified property still produces a valid one-column insert.
            strColumns.append(cFirstTime);
			strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
			strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';

		// Example: with only COD_INFORME_PLANTILLA and DESCRIPCION modified, the sentence is
		// INSERT INTO CENBDT_INFORME_PLANTILLA(
		// "COD_INFORME_PLANTILLA","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_PLANTILLA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

        PreparedStatement ps = null;
        // Placeholder position, advanced only for columns that were added above, so it stays in
        // step with strValues and ends on the OPTIMIST_LOCK slot.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codInformePlantillaModified) {
                if (codInformePlantillaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codInformePlantilla);
                iIndex++;
            }
            if (descripcionModified) {
                if (descripcionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, descripcion);
                iIndex++;
            }
            if (idDocumModified) {
                if (idDocumNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idDocum);
                iIndex++;
            }
            if (idNodoModified) {
                if (idNodoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idNodo);
                iIndex++;
            }
            if (codTipoInformeModified) {
                if (codTipoInformeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoInforme);
                iIndex++;
            }
            if (createDateModified) {
                // A null date is sent as a DATE-typed null. A set date is sent as a Timestamp
                // built from its milliseconds, so any time part held in the Date object reaches
                // the column.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (codClassInformeModified) {
                if (codClassInformeNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codClassInforme);
                iIndex++;
            }
            if (moduloModified) {
                if (moduloNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, modulo);
                iIndex++;
            }
            if (activoModified) {
                // Booleans go out as 1 or 0. Null is sent separately as a NUMERIC null, because
                // the boolean field cannot hold it.
                if ( activoNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( activo )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            if (almacenarModified) {
                if ( almacenarNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( almacenar )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            if (claseDominioModified) {
                if (claseDominioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, claseDominio);
                iIndex++;
            }
            if (envioContentModified) {
                if ( envioContentNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( envioContent )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            if (infoAdicionalModified) {
                if (infoAdicionalNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, infoAdicional);
                iIndex++;
            }
            if (convIniModified) {
                if (convIniNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, convIni);
                iIndex++;
            }
            if (convModModified) {
                if ( convModNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( convMod )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            if (codigoModified) {
                if (codigoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codigo);
                iIndex++;
            }
            if (flgMultiplantillaModified) {
                if ( flgMultiplantillaNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( flgMultiplantilla )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            if (criterioFechaModified) {
                if (criterioFechaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, criterioFecha);
                iIndex++;
            }
            if (versionadoModified) {
                if ( versionadoNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
                else if ( versionado )
                    ps.setInt(iIndex, 1);                    
                else
                    ps.setInt(iIndex, 0);                    
                iIndex++;
            }
            // The last placeholder always belongs to OPTIMIST_LOCK, and a new row starts at
            // version 1.
            ps.setLong(iIndex,1);
            // The field is set before executeUpdate runs. If the insert fails, the object already
            // holds lock 1, while its other modified flags remain set for a retry.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // The statement is closed even when binding or execution throws, and the exception
            // still reaches the caller.
            if (ps != null) ps.close();
        }
        // Reached only after a successful executeUpdate, so later updates send only changes made
        // after this insert.
        resetModifiedFlags();
        // Returns true whenever no exception was thrown; any failure surfaces as an SQLException,
        // never as false.
        return true;
    }

	/**
	 * Insert this entity into the data base.
	 * @param _connection the connection to the data base.
	 * @return true if inserted .
	 * @throws java.sql.SQLException if some data base error occurs 
	 */
    public boolean insertAll(Connection _connection)
        throws java.sql.SQLException {
        // Compile insert sentence with all the columns

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Uses the fixed 23-column sentence and ignores the modified flags. Every property is
            // written, with its null flag choosing between the value and SQL NULL, so a new object
            // on which only some setters ran inserts NULL in every other column.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // The bind order must follow the column order of SQL_INSERT_ALL exactly, because
            // positions are counted, not named. Adding a column means changing the constant and
            // this sequence together.
            if (codInformePlantillaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codInformePlantilla);
            iIndex++;
            if (descripcionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, descripcion);
            iIndex++;
            if (idDocumNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idDocum);
            iIndex++;
            if (idNodoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idNodo);
            iIndex++;
            if (codTipoInformeNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoInforme);
            iIndex++;
            // Same date handling as insert: a Timestamp from the Date's milliseconds, or a
            // DATE-typed null.
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (codClassInformeNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codClassInforme);
            iIndex++;
            if (moduloNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, modulo);
            iIndex++;
            // activo?1:0 gives the same 1 or 0 encoding that insert and update use.
            if ( activoNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, activo?1:0);                    
            iIndex++;
            if ( almacenarNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, almacenar?1:0);                    
            iIndex++;
            if (claseDominioNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, claseDominio);
            iIndex++;
            if ( envioContentNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, envioContent?1:0);                    
            iIndex++;
            if (infoAdicionalNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, infoAdicional);
            iIndex++;
            if (convIniNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, convIni);
            iIndex++;
            if ( convModNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, convMod?1:0);                    
            iIndex++;
            if (codigoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codigo);
            iIndex++;
            if ( flgMultiplantillaNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, flgMultiplantilla?1:0);                    
            iIndex++;
            if (criterioFechaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, criterioFecha);
            iIndex++;
            if ( versionadoNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);                    
            else
                ps.setInt(iIndex, versionado?1:0);                    
            iIndex++;
            // Position 23, OPTIMIST_LOCK, is always 1 for a new row, whatever the field held
            // before.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

	/**
	 * Update this entity data base row using the primary key property.
	 * @param _connection the connection to the data base.
	 * @return true if updated .
	 * @throws java.sql.SQLException if some data base error occurs 
	 */
    public boolean update(Connection _connection)
        throws java.sql.SQLException,GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(380);
		char cFirstTime = ' ';
		// Records whether any property flag is set. The OPTIMIST_LOCK entry added later does not
		// count, so an object with no changes sends no statement at all.
		boolean hasColumnToUpdate = false;
		// The new lock value. It is computed inside the try from the current field, and written
		// back to the object only after the row has been updated.
		long lNextOptimistLock = 1;

        // SET entries are added in the same order as the binds that follow. Column names here are
        // not quoted, unlike in insert.
        if (codInformePlantillaModified) {
            strSet.append(cFirstTime);
			strSet.append("COD_INFORME_PLANTILLA");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (descripcionModified) {
            strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (idDocumModified) {
            strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (idNodoModified) {
            strSet.append(cFirstTime);
			strSet.append("ID_NODO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (codTipoInformeModified) {
            strSet.append(cFirstTime);
			strSet.append("COD_TIPO_INFORME");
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

        if (codClassInformeModified) {
            strSet.append(cFirstTime);
			strSet.append("COD_CLASS_INFORME");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (moduloModified) {
            strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (activoModified) {
            strSet.append(cFirstTime);
			strSet.append("ACTIVO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (almacenarModified) {
            strSet.append(cFirstTime);
			strSet.append("ALMACENAR");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (claseDominioModified) {
            strSet.append(cFirstTime);
			strSet.append("CLASE_DOMINIO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (envioContentModified) {
            strSet.append(cFirstTime);
			strSet.append("ENVIO_CONTENT");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (infoAdicionalModified) {
            strSet.append(cFirstTime);
			strSet.append("INFO_ADICIONAL");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (convIniModified) {
            strSet.append(cFirstTime);
			strSet.append("CONV_INI");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (convModModified) {
            strSet.append(cFirstTime);
			strSet.append("CONV_MOD");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (codigoModified) {
            strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (flgMultiplantillaModified) {
            strSet.append(cFirstTime);
			strSet.append("FLG_MULTIPLANTILLA");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (criterioFechaModified) {
            strSet.append(cFirstTime);
			strSet.append("CRITERIO_FECHA");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

        if (versionadoModified) {
            strSet.append(cFirstTime);
			strSet.append("VERSIONADO");
			strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }

            // The lock is always the last SET entry, so every successful update also writes a new
            // version.
            strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

		// With no modified property the method skips the database entirely and still returns true;
		// the lock field keeps its value.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_PLANTILLA SET ");
			strSentence.append(strSet);
			// Example: with only DESCRIPCION modified, the sentence is UPDATE
			// CENBDT_INFORME_PLANTILLA SET  DESCRIPCION=?,OPTIMIST_LOCK=? WHERE
			// COD_INFORME_PLANTILLA=? AND OPTIMIST_LOCK=?. Its four placeholders take the
			// description, the new lock, the key and the old lock.
			strSentence.append(" WHERE COD_INFORME_PLANTILLA=? AND OPTIMIST_LOCK=?");


            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Binds the modified properties first, in the same order as the SET entries, so
                // iIndex then points at the new lock slot.
                if (codInformePlantillaModified) {
                    if ( codInformePlantillaNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else                        
                        psUpdate.setLong(iIndex, codInformePlantilla);
                    iIndex++;
                }
                if (descripcionModified) {
                    if ( descripcionNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, descripcion);
                    iIndex++;
                }
                if (idDocumModified) {
                    if ( idDocumNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else                        
                        psUpdate.setLong(iIndex, idDocum);
                    iIndex++;
                }
                if (idNodoModified) {
                    if ( idNodoNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else                        
                        psUpdate.setLong(iIndex, idNodo);
                    iIndex++;
                }
                if (codTipoInformeModified) {
                    if ( codTipoInformeNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, codTipoInforme);
                    iIndex++;
                }
                if (createDateModified) {
                    if ( createDateNull )
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else                        
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if ( updateDateNull )
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else                        
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified) {
                    if ( updateUserNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if ( updateProgramNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (codClassInformeModified) {
                    if ( codClassInformeNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, codClassInforme);
                    iIndex++;
                }
                if (moduloModified) {
                    if ( moduloNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, modulo);
                    iIndex++;
                }
                if (activoModified) {
                    if ( activoNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( activo )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                if (almacenarModified) {
                    if ( almacenarNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( almacenar )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                if (claseDominioModified) {
                    if ( claseDominioNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, claseDominio);
                    iIndex++;
                }
                if (envioContentModified) {
                    if ( envioContentNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( envioContent )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                if (infoAdicionalModified) {
                    if ( infoAdicionalNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, infoAdicional);
                    iIndex++;
                }
                if (convIniModified) {
                    if ( convIniNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, convIni);
                    iIndex++;
                }
                if (convModModified) {
                    if ( convModNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( convMod )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                if (codigoModified) {
                    if ( codigoNull )
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else                        
                        psUpdate.setString(iIndex, codigo);
                    iIndex++;
                }
                if (flgMultiplantillaModified) {
                    if ( flgMultiplantillaNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( flgMultiplantilla )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                if (criterioFechaModified) {
                    if ( criterioFechaNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else                        
                        psUpdate.setLong(iIndex, criterioFecha);
                    iIndex++;
                }
                if (versionadoModified) {
                    if ( versionadoNull )
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);                    
                    else if ( versionado )
                        psUpdate.setInt(iIndex, 1);                                        
                    else
                        psUpdate.setInt(iIndex, 0);                                        
                    iIndex++;
                }
                // The version cycles within 1 to 99: a row read with lock 5 is written with 6, and
                // any lock of 99 or more is written as 1.
                if ( optimistLock < 99) {
                    lNextOptimistLock = optimistLock +1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The new lock fills the last SET placeholder, and the key and old lock follow it
                // for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause matches the current key field and the lock this object holds.
                // If another writer advanced the lock since then, no row matches.
                psUpdate.setLong(iIndex, codInformePlantilla);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means either that no row has this key or that its lock
                // differs from the one held here. The exception is thrown before the field or the
                // flags change, so the object keeps its pending edits.
                if ( psUpdate.executeUpdate() == 0 ) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The in-memory lock moves only after success, to the value now stored in the row, so
            // a following update or delete on this object matches it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Complete optimistic concurrency implementation.
     *
     * Deletes the current entity from the data base, matching on the primary key and the optimistic lock value.
     *
     * @param _connection the data base connection.
     *
     * @return boolean true if all was exectuted ok.
     *
     * @throws java.sql.SQLException if some SQL exception is thrown.
     */
    public boolean delete(Connection _connection)
        throws java.sql.SQLException,GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds the key and then the lock to the two placeholders of SQL_DELETE; only the row
            // at exactly this version can be removed.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codInformePlantilla);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // No match means the row is gone or its lock changed since this object was read or
            // last written. The flags are then left as they were.
            if ( ps.executeUpdate() == 0 ) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // Marks every property as modified, so calling insert on the same object writes the whole
        // row back with its lock restarting at 1.
        setModifiedFlags();
        return true;
    }

    public static CenbdtInformePlantilla read(Connection _connection
        ,long _codInformePlantilla)
        throws java.sql.SQLException {

		// Returns null when no row has the given key, so callers must check for it. Otherwise the
		// object comes from loadResultSet with no modified flags set.
		CenbdtInformePlantilla refCenbdtInformePlantilla = new CenbdtInformePlantilla();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codInformePlantilla);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() ) {
        	refCenbdtInformePlantilla.loadResultSet(rs);
        } else {
        	refCenbdtInformePlantilla = null;
        }
        // Closing the statement also closes the result set it produced, as JDBC specifies.
        ps.close();
        return refCenbdtInformePlantilla;
    }

    /**
     * Reads the current row by column name, so the result set must hold every column of the table,
     * as SELECT * does. wasNull is checked right after each getter, because it reports only the
     * most recent read.
     */
    public void loadResultSet(ResultSet _rs)
        throws java.sql.SQLException {
        codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        idNodo = _rs.getLong("ID_NODO");
        idNodoNull = _rs.wasNull();
        codTipoInforme = _rs.getString("COD_TIPO_INFORME");
        codTipoInformeNull = _rs.wasNull();
        // getDate is called twice, and wasNull then reports the second call. The value is copied
        // into a new java.sql.Date from its milliseconds.
        if ( _rs.getDate("CREATE_DATE") != null )
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else 
            createDate = null;
        createDateNull = _rs.wasNull();
        if ( _rs.getDate("UPDATE_DATE") != null )
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else 
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        codClassInforme = _rs.getString("COD_CLASS_INFORME");
        codClassInformeNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        modulo = _rs.getString("MODULO");
        moduloNull = _rs.wasNull();
        // getBoolean turns a stored 1 or 0 into true or false. For NULL it returns false, and
        // wasNull sets the null flag.
        activo = _rs.getBoolean("ACTIVO");
        activoNull = _rs.wasNull();
        almacenar = _rs.getBoolean("ALMACENAR");
        almacenarNull = _rs.wasNull();
        claseDominio = _rs.getString("CLASE_DOMINIO");
        claseDominioNull = _rs.wasNull();
        envioContent = _rs.getBoolean("ENVIO_CONTENT");
        envioContentNull = _rs.wasNull();
        infoAdicional = _rs.getString("INFO_ADICIONAL");
        infoAdicionalNull = _rs.wasNull();
        convIni = _rs.getString("CONV_INI");
        convIniNull = _rs.wasNull();
        convMod = _rs.getBoolean("CONV_MOD");
        convModNull = _rs.wasNull();
        codigo = _rs.getString("CODIGO");
        codigoNull = _rs.wasNull();
        flgMultiplantilla = _rs.getBoolean("FLG_MULTIPLANTILLA");
        flgMultiplantillaNull = _rs.wasNull();
        criterioFecha = _rs.getLong("CRITERIO_FECHA");
        criterioFechaNull = _rs.wasNull();
        versionado = _rs.getBoolean("VERSIONADO");
        versionadoNull = _rs.wasNull();
        // Clearing the flags last leaves a freshly loaded object with nothing pending, so an
        // update right after loading sends no statement.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are put into the SQL as given, without the WHERE or ORDER BY keywords, and
     * are dropped when null or blank. For _where "ACTIVO=1" and _sort "CODIGO" the query is SELECT
     * * FROM CENBDT_INFORME_PLANTILLA WHERE ACTIVO=1  ORDER BY CODIGO.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws java.sql.SQLException {
        // Creating the query for factory
        String query = "SELECT * FROM CENBDT_INFORME_PLANTILLA ";
        if ( _where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
    
        // Creating the new CenbdtInformePlantilla objects from the rows
        Vector myCenbdtInformePlantillaes = new Vector();
        // Every matching row is loaded into memory at once. An empty result gives an empty Vector,
        // never null.
        while (ls_rs.next()) {
            CenbdtInformePlantilla myCenbdtInformePlantilla = new CenbdtInformePlantilla();
            myCenbdtInformePlantilla.loadResultSet(ls_rs);
            myCenbdtInformePlantillaes.addElement(myCenbdtInformePlantilla);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformePlantillaes;
    }

    /**
     * Search a collection of CenbdtInformePlantilla using an iterator interface.
     *
     * The iterator gives access to the collection elements one by one,
     * This is useful for big collections becouse only one element is instanced in memory each time.
     *
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws java.sql.SQLException {
        // Creating the query for factory
        String query = "SELECT * FROM CENBDT_INFORME_PLANTILLA ";
        if ( _where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is left open because the iterator goes on reading from it. The caller must
        // call close on the returned iterator, which closes both the statement and the result set.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves to the first row, so hasNext is correct right
        // away.
        ISQLIterator itCenbdtInformePlantillaes = new SQLIterator(ls_rs);
        return itCenbdtInformePlantillaes;
    }

    /**
     * Return the rows count.
     *
     * @param _connection the connection to the data base
     * @param _where the where clause (optional)
     * @return the row count.
     * @throws java.sql.SQLException if some SQL exception is thrown.
     */
    public static long countByCriteria(Connection _connection, String _where)
    throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_PLANTILLA ";
        if ( _where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
    
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY always yields exactly one row, so next is not checked; with no
        // matching rows the count is 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Return the rows sumatory on any column.
     *
     * @param _connection the connection to the data base
     * @param _where the where clause (optional)
     * @param _columnName the column name to do the sum (mandatory)
     * @return the sum of values in the column for the selected rows.
     * @throws java.sql.SQLException if some SQL exception is thrown.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        // _columnName goes into the SQL text unchanged, so it must name a column of this table;
        // the public sum methods pass fixed names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_PLANTILLA ";
        if ( _where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
    
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a real
        // total of zero both give 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName
                                    , String _function)
    throws java.sql.SQLException {
        // _function and _columnName are placed into the SQL as text. For example, maxByCriteria on
        // CODIGO runs SELECT MAX(CODIGO) AS CALCULATION FROM CENBDT_INFORME_PLANTILLA.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_PLANTILLA ";
        if ( _where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
    
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row, holding NULL when nothing matches, so the
        // result is null in that case as well.
        if ( ls_rs.next() ) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Results that arrive as BigDecimal become Double, and Timestamp results become
            // java.sql.Date. Any other type, such as a String from a text column, is returned
            // unchanged.
            if ( obj_result instanceof BigDecimal )
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if ( obj_result instanceof Timestamp)
                obj_result = new Date (((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column: Double for numeric values, java.sql.Date for a
     * Timestamp, otherwise whatever the driver returns, and null when nothing matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Get an internal Id.
     *
     * Does a select statement from the CENBDT_SEQ_INFORME_PLANTILLA sequence.
     *
     * @param _connection the data base connection.
     *
     * @throws java.sql.SQLException if some SQL exception is thrown.
     */
    public void newId(Connection _connection) 
        throws java.sql.SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // Takes the next value of the CENBDT_SEQ_INFORME_PLANTILLA sequence with a SELECT from
            // DUAL. Each call uses up one sequence value, even if the object is never inserted.
            rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_PLANTILLA.NEXTVAL FROM DUAL");
            if ( rs.next() ) {
                // Sets the key through the setter, so it is flagged as modified and insert will
                // include it. If no row comes back, the key keeps its previous value.
                setCodInformePlantilla(rs.getLong(1));
            }
            rs.close();
        } finally {
            // The statement is closed in finally. rs.close above runs only on the normal path, and
            // closing the statement also closes its result set.
            if (st != null) st.close();
        }
    }

    public void newId() 
        throws java.sql.SQLException  {
        // Borrows a connection from the shared Pool instance and hands it back in finally, so the
        // connection returns to the pool even if the sequence query fails.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
	        newId(conn);
        } finally {
            if ( conn != null) refPool.freeConnection(conn);
        }
    }

    //--------------------------------
    // INNER ITERATOR CLASS
    //--------------------------------

    protected static class SQLIterator implements ISQLIterator {
	
        /**
         * The result set the iterator owns. close releases both it and the statement that produced
         * it.
         */
        ResultSet rs;
        /**
         * True while rs sits on a row not yet handed out. It is computed one step ahead, so
         * hasNext needs no database call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws java.sql.SQLException{
	        rs = _rs;
	        // Moves to the first row at construction, so for an empty result hasNext is false from
	        // the start.
	        ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException{
	        return ne;
        }

        public Object next() throws java.sql.SQLException {
	        if ( hasNext() ) {
		        CenbdtInformePlantilla myCenbdtInformePlantilla = new CenbdtInformePlantilla();
		        myCenbdtInformePlantilla.loadResultSet(rs);
                // Advances only after the object is loaded, because loadResultSet reads the row
                // the cursor is on.
                ne = rs.next();
		        return myCenbdtInformePlantilla;
	        } else {
	    	    // Calling next when hasNext is false throws NoSuchElementException, not
	    	    // SQLException.
	    	    throw new NoSuchElementException();
	        }
        }

        public void close() throws java.sql.SQLException {
	        // The statement is reached through rs before rs is closed. Closing the statement
	        // already closes the result set, and closing a closed result set is a no-op under
	        // JDBC.
	        rs.getStatement().close();
	        rs.close();
        }
    }
}
