package com.cydenex.ocen.man.maint_exec.persistence;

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
 * This class is the Data Object class of the table CENMAN_EM_OT_ESTADOS
 */
public class CenmanEmOtEstados 
{

    /**
     * Class constructor
     */
    public CenmanEmOtEstados(){
    }

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_ESTADOS(ID_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,FEC_ESTADO_TS,COD_ESTADO,COD_RESPONSABLE,COD_MOTIVO,COD_ETIQUETA,COMENTARIOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_ESTADO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_ESTADOS WHERE ID_ESTADO=?";

    /**
     * Attribute that represents the field ID_ESTADO in VO
     */
    private long idEstado;
    /**
     * Attribute that represents the field CREATE_DATE in VO
     */
    private java.sql.Date createDate;
    /**
     * Attribute that represents the field UPDATE_DATE in VO
     */
    private java.sql.Date updateDate;
    /**
     * Attribute that represents the field UPDATE_USER in VO
     */
    private String updateUser;
    /**
     * Attribute that represents the field UPDATE_PROGRAM in VO
     */
    private String updateProgram;
    /**
     * Attribute that represents the field OPTIMIST_LOCK in VO
     */
    private long optimistLock;
    /**
     * Attribute that represents the field ID_OT in VO
     */
    private long idOt;
    /**
     * Attribute that represents the field FEC_ESTADO_TS in VO
     */
    private java.sql.Timestamp fecEstadoTs;
    /**
     * Attribute that represents the field COD_ESTADO in VO
     */
    private String codEstado;
    /**
     * Attribute that represents the field COD_RESPONSABLE in VO
     */
    private String codResponsable;
    /**
     * Attribute that represents the field COD_MOTIVO in VO
     */
    private String codMotivo;
    /**
     * This attribute is a bit. If the bit is 1 then the field is null,
     * otherwise is not null.
     */
    private short __flagsNul = (short) 0xFFFF;
    /**
     * This attribute is a bit. If the bit is 1 then the field was modified
     * otherwise it wasn't modified.
     */
    private short __flagsMod = 0x0000;
    private String codEtiqueta;
    private boolean codEtiquetaNull = true;
    private boolean codEtiquetaModified = false;
    private String comentarios;
    private boolean comentariosNull = true;
    private boolean comentariosModified = false;

    /**
     * Gets the idEstado attribute. 
     * @return Returns the idEstado.
     */
    public long getIdEstado(){
        return idEstado;
    }

    /**
     * Sets the idEstado attribute.
     * @param _idEstado The idEstado to set.
     */
    public void setIdEstado(long _idEstado){
        this.idEstado = _idEstado;
        __flagsMod |= 0x0001;
        __flagsNul &= ~0x0001;
    }

    /**
     * Sets the idEstado attribute to null value.
     */
    public void setNullIdEstado(){
        this.idEstado = 0;
        __flagsMod |= 0x0001;
        __flagsNul |= 0x0001;
    }

    /**
     * Sum of idEstado attribute. 
     * @param _where string with search criteria
     * @return Returns sum of values whose registers match with where string
     */
    public static double sumIdEstado(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
        return sumByCriteria(_connection, _where, "ID_ESTADO");
    }

    /**
     * Checks if the idEstado attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullIdEstado(){
        return (__flagsNul & 0x0001) != 0;
    }

    /**
     * Gets the createDate attribute. 
     * @return Returns the createDate.
     */
    public java.sql.Date getCreateDate(){
        return createDate;
    }

    /**
     * Sets the createDate attribute.
     * @param _createDate The createDate to set.
     */
    public void setCreateDate(java.sql.Date _createDate){
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x0002;
        __flagsNul = (short) (createDate == null ? (__flagsNul | 0x0002) : (__flagsNul & ~0x0002));
    }

    /**
     * Sets the createDate attribute.
     * @param _createDate The createDate to set.
     */
    public void setCreateDateExtended(java.sql.Date _createDate){
        this.createDate = _createDate;
        __flagsMod |= 0x0002;
        __flagsNul = (short) (createDate == null ? (__flagsNul | 0x0002) : (__flagsNul & ~0x0002));
    }

    /**
     * Sets the createDate attribute to null value.
     */
    public void setNullCreateDate(){
        this.createDate = null;
        __flagsMod |= 0x0002;
        __flagsNul |= 0x0002;
    }

    /**
     * Checks if the createDate attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullCreateDate(){
        return (__flagsNul & 0x0002) != 0;
    }

    /**
     * Gets the updateDate attribute. 
     * @return Returns the updateDate.
     */
    public java.sql.Date getUpdateDate(){
        return updateDate;
    }

    /**
     * Sets the updateDate attribute.
     * @param _updateDate The updateDate to set.
     */
    public void setUpdateDate(java.sql.Date _updateDate){
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x0004;
        __flagsNul = (short) (updateDate == null ? (__flagsNul | 0x0004) : (__flagsNul & ~0x0004));
    }

    /**
     * Sets the updateDate attribute.
     * @param _updateDate The updateDate to set.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate){
        this.updateDate = _updateDate;
        __flagsMod |= 0x0004;
        __flagsNul = (short) (updateDate == null ? (__flagsNul | 0x0004) : (__flagsNul & ~0x0004));
    }

    /**
     * Sets the updateDate attribute to null value.
     */
    public void setNullUpdateDate(){
        this.updateDate = null;
        __flagsMod |= 0x0004;
        __flagsNul |= 0x0004;
    }

    /**
     * Checks if the updateDate attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullUpdateDate(){
        return (__flagsNul & 0x0004) != 0;
    }

    /**
     * Gets the updateUser attribute. 
     * @return Returns the updateUser.
     */
    public String getUpdateUser(){
        if (updateUser == null){
            return "";
        }
        if (updateUser.equals("null")){
            return "";
        }
        return updateUser;
    }

    /**
     * Sets the updateUser attribute.
     * @param _updateUser The updateUser to set.
     */
    public void setUpdateUser(String _updateUser){
        this.updateUser = _updateUser;
        __flagsMod |= 0x0008;
        __flagsNul = (short) (updateUser == null ? (__flagsNul | 0x0008) : (__flagsNul & ~0x0008));
    }

    /**
     * Sets the updateUser attribute to null value.
     */
    public void setNullUpdateUser(){
        this.updateUser = null;
        __flagsMod |= 0x0008;
        __flagsNul |= 0x0008;
    }

    /**
     * Checks if the updateUser attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullUpdateUser(){
        return (__flagsNul & 0x0008) != 0;
    }

    /**
     * Gets the updateProgram attribute. 
     * @return Returns the updateProgram.
     */
    public String getUpdateProgram(){
        if (updateProgram == null){
            return "";
        }
        if (updateProgram.equals("null")){
            return "";
        }
        return updateProgram;
    }

    /**
     * Sets the updateProgram attribute.
     * @param _updateProgram The updateProgram to set.
     */
    public void setUpdateProgram(String _updateProgram){
        this.updateProgram = _updateProgram;
        __flagsMod |= 0x0010;
        __flagsNul = (short) (updateProgram == null ? (__flagsNul | 0x0010) : (__flagsNul & ~0x0010));
    }

    /**
     * Sets the updateProgram attribute to null value.
     */
    public void setNullUpdateProgram(){
        this.updateProgram = null;
        __flagsMod |= 0x0010;
        __flagsNul |= 0x0010;
    }

    /**
     * Checks if the updateProgram attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullUpdateProgram(){
        return (__flagsNul & 0x0010) != 0;
    }

    /**
     * Gets the optimistLock attribute. 
     * @return Returns the optimistLock.
     */
    public long getOptimistLock(){
        return optimistLock;
    }

    /**
     * Sets the optimistLock attribute.
     * @param _optimistLock The optimistLock to set.
     */
    public void setOptimistLock(long _optimistLock){
        this.optimistLock = _optimistLock;
        __flagsMod |= 0x0020;
        __flagsNul &= ~0x0020;
    }

    /**
     * Sets the optimistLock attribute to null value.
     */
    public void setNullOptimistLock(){
        this.optimistLock = 0;
        __flagsMod |= 0x0020;
        __flagsNul |= 0x0020;
    }

    /**
     * Sum of optimistLock attribute. 
     * @param _where string with search criteria
     * @return Returns sum of values whose registers match with where string
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if the optimistLock attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullOptimistLock(){
        return (__flagsNul & 0x0020) != 0;
    }

    /**
     * Gets the idOt attribute. Identificador de la OT
     * @return Returns the idOt.
     */
    public long getIdOt(){
        return idOt;
    }

    /**
     * Sets the idOt attribute.
     * @param _idOt The idOt to set.
     */
    public void setIdOt(long _idOt){
        this.idOt = _idOt;
        __flagsMod |= 0x0040;
        __flagsNul &= ~0x0040;
    }

    /**
     * Sets the idOt attribute to null value.
     */
    public void setNullIdOt(){
        this.idOt = 0;
        __flagsMod |= 0x0040;
        __flagsNul |= 0x0040;
    }

    /**
     * Sum of idOt attribute. Identificador de la OT 
     * @param _where string with search criteria
     * @return Returns sum of values whose registers match with where string
     */
    public static double sumIdOt(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    /**
     * Checks if the idOt attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullIdOt(){
        return (__flagsNul & 0x0040) != 0;
    }

    /**
     * Gets the fecEstadoTs attribute. Fecha del estado
     * @return Returns the fecEstadoTs.
     */
    public java.sql.Timestamp getFecEstadoTs(){
        return fecEstadoTs;
    }

    /**
     * Sets the fecEstadoTs attribute.
     * @param _fecEstadoTs The fecEstadoTs to set.
     */
    public void setFecEstadoTs(java.sql.Timestamp _fecEstadoTs){
        this.fecEstadoTs = _fecEstadoTs;
        __flagsMod |= 0x0080;
        __flagsNul = (short) (fecEstadoTs == null ? (__flagsNul | 0x0080) : (__flagsNul & ~0x0080));
    }

    /**
     * Sets the fecEstadoTs attribute to null value.
     */
    public void setNullFecEstadoTs(){
        this.fecEstadoTs = null;
        __flagsMod |= 0x0080;
        __flagsNul |= 0x0080;
    }

    /**
     * Checks if the fecEstadoTs attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullFecEstadoTs(){
        return (__flagsNul & 0x0080) != 0;
    }

    /**
     * Gets the codEstado attribute.
     * @return Returns the codEstado.
     */
    public String getCodEstado(){
        if (codEstado == null){
            return "";
        }
        if (codEstado.equals("null")){
            return "";
        }
        return codEstado;
    }

    /**
     * Sets the codEstado attribute.
     * @param _codEstado The codEstado to set.
     */
    public void setCodEstado(String _codEstado){
        this.codEstado = _codEstado;
        __flagsMod |= 0x0100;
        __flagsNul = (short) (codEstado == null ? (__flagsNul | 0x0100) : (__flagsNul & ~0x0100));
    }

    /**
     * Sets the codEstado attribute to null value.
     */
    public void setNullCodEstado(){
        this.codEstado = null;
        __flagsMod |= 0x0100;
        __flagsNul |= 0x0100;
    }

    /**
     * Checks if the codEstado attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullCodEstado(){
        return (__flagsNul & 0x0100) != 0;
    }

    /**
     * Gets the codResponsable attribute.
     * @return Returns the codResponsable.
     */
    public String getCodResponsable(){
        if (codResponsable == null){
            return "";
        }
        if (codResponsable.equals("null")){
            return "";
        }
        return codResponsable;
    }

    /**
     * Sets the codResponsable attribute.
     * @param _codResponsable The codResponsable to set.
     */
    public void setCodResponsable(String _codResponsable){
        this.codResponsable = _codResponsable;
        __flagsMod |= 0x0200;
        __flagsNul = (short) (codResponsable == null ? (__flagsNul | 0x0200) : (__flagsNul & ~0x0200));
    }

    /**
     * Sets the codResponsable attribute to null value.
     */
    public void setNullCodResponsable(){
        this.codResponsable = null;
        __flagsMod |= 0x0200;
        __flagsNul |= 0x0200;
    }

    /**
     * Checks if the codResponsable attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullCodResponsable(){
        return (__flagsNul & 0x0200) != 0;
    }

    /**
     * Gets the codMotivo attribute.
     * @return Returns the codMotivo.
     */
    public String getCodMotivo(){
        if (codMotivo == null){
            return "";
        }
        if (codMotivo.equals("null")){
            return "";
        }
        return codMotivo;
    }

    /**
     * Sets the codMotivo attribute.
     * @param _codMotivo The codMotivo to set.
     */
    public void setCodMotivo(String _codMotivo){
        this.codMotivo = _codMotivo;
        __flagsMod |= 0x0400;
        __flagsNul = (short) (codMotivo == null ? (__flagsNul | 0x0400) : (__flagsNul & ~0x0400));
    }

    /**
     * Sets the codMotivo attribute to null value.
     */
    public void setNullCodMotivo(){
        this.codMotivo = null;
        __flagsMod |= 0x0400;
        __flagsNul |= 0x0400;
    }

    /**
     * Checks if the codMotivo attribute is null.
     * @return true if this attribute is null, otherwise it returns false.
     */
    public boolean isNullCodMotivo(){
        return (__flagsNul & 0x0400) != 0;
    }

    public String getCodEtiqueta()
    {
        if (codEtiqueta == null || codEtiqueta.equals("null"))
            return "";
        return codEtiqueta;
    }

    public void setCodEtiqueta(String _codEtiqueta)
    {
        codEtiqueta = _codEtiqueta;
        codEtiquetaModified = true;
        codEtiquetaNull = codEtiqueta == null;
    }

    public void setNullCodEtiqueta()
    {
        codEtiqueta = null;
        codEtiquetaModified = true;
        codEtiquetaNull = true;
    }

    public boolean isNullCodEtiqueta()
    {
        return codEtiquetaNull;
    }

    public String getComentarios()
    {
        if (comentarios == null || comentarios.equals("null"))
            return "";
        return comentarios;
    }

    public void setComentarios(String _comentarios)
    {
        comentarios = _comentarios;
        comentariosModified = true;
        comentariosNull = comentarios == null;
    }

    public void setNullComentarios()
    {
        comentarios = null;
        comentariosModified = true;
        comentariosNull = true;
    }

    public boolean isNullComentarios()
    {
        return comentariosNull;
    }

    /**
     * Method to make a CenmanEmOtEstados a copy of other CenmanEmOtEstados object.
     * @return a CenmanEmOtEstados object which is copy of this object.
     */
    public CenmanEmOtEstados copy(){
        CenmanEmOtEstados newObj = new CenmanEmOtEstados();
        if((__flagsNul & 0x0001)!=0){
            newObj.setNullIdEstado();
        }else{
            newObj.setIdEstado(getIdEstado());
        }
        if((__flagsNul & 0x0002)!=0){
            newObj.setNullCreateDate();
        }else{
            newObj.setCreateDate(getCreateDate());
        }
        if((__flagsNul & 0x0004)!=0){
            newObj.setNullUpdateDate();
        }else{
            newObj.setUpdateDate(getUpdateDate());
        }
        if((__flagsNul & 0x0008)!=0){
            newObj.setNullUpdateUser();
        }else{
            newObj.setUpdateUser(getUpdateUser());
        }
        if((__flagsNul & 0x0010)!=0){
            newObj.setNullUpdateProgram();
        }else{
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if((__flagsNul & 0x0020)!=0){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }
        if((__flagsNul & 0x0040)!=0){
            newObj.setNullIdOt();
        }else{
            newObj.setIdOt(getIdOt());
        }
        if((__flagsNul & 0x0080)!=0){
            newObj.setNullFecEstadoTs();
        }else{
            newObj.setFecEstadoTs(getFecEstadoTs());
        }
        if((__flagsNul & 0x0100)!=0){
            newObj.setNullCodEstado();
        }else{
            newObj.setCodEstado(getCodEstado());
        }
        if((__flagsNul & 0x0200)!=0){
            newObj.setNullCodResponsable();
        }else{
            newObj.setCodResponsable(getCodResponsable());
        }
        if((__flagsNul & 0x0400)!=0){
            newObj.setNullCodMotivo();
        }else{
            newObj.setCodMotivo(getCodMotivo());
        }
        if (codEtiquetaNull)
            newObj.setNullCodEtiqueta();
        else
            newObj.setCodEtiqueta(getCodEtiqueta());
        if (comentariosNull)
            newObj.setNullComentarios();
        else
            newObj.setComentarios(getComentarios());
        return newObj;
    }

    /**
     * This method will set to zero all the bits that hold modified flags
     * of the object.
     */
    protected void resetModifiedFlags(){
        __flagsMod &= 0xFFFE;
        __flagsMod &= 0xFFFD;
        __flagsMod &= 0xFFFB;
        __flagsMod &= 0xFFF7;
        __flagsMod &= 0xFFEF;
        __flagsMod &= 0xFFDF;
        __flagsMod &= 0xFFBF;
        __flagsMod &= 0xFF7F;
        __flagsMod &= 0xFEFF;
        __flagsMod &= 0xFDFF;
        __flagsMod &= 0xFBFF;
        codEtiquetaModified = false;
        comentariosModified = false;
    }

    /**
     * This method will set all bits to one that hold modified flags
     * of the object.
     */
    protected void setModifiedFlags(){
        __flagsMod |= 0x0001;
        __flagsMod |= 0x0002;
        __flagsMod |= 0x0004;
        __flagsMod |= 0x0008;
        __flagsMod |= 0x0010;
        __flagsMod |= 0x0020;
        __flagsMod |= 0x0040;
        __flagsMod |= 0x0080;
        __flagsMod |= 0x0100;
        __flagsMod |= 0x0200;
        __flagsMod |= 0x0400;
        codEtiquetaModified = true;
        comentariosModified = true;
    }

    /**
     * Inserts the values of this object into the database.<br>
     * Only the modified fields are inserted; modified fields marked <code>null</code>
     * are inserted as NULL. 
     * The optimist lock field is set to 1.
     * @param _connection JDBC connection to use
     * @return true once the insert has been executed
     * @throws SQLException if a SQLException occured while executing the SQL statement
     * @see java.sql.Connection
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException{
        StringBuffer strColumns = new StringBuffer(155);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';

        if ((__flagsMod & 0x0001) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0002) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0004) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0008) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0010) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0040) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0080) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ESTADO_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0100) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0200) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_RESPONSABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((__flagsMod & 0x0400) != 0){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MOTIVO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEtiquetaModified)
        {
            strColumns.append(cFirstTime).append('"').append("COD_ETIQUETA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (comentariosModified)
        {
            strColumns.append(cFirstTime).append('"').append("COMENTARIOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_ESTADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        // Insertion of the values in the instance CENMAN_EM_OT_ESTADOS
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 0x0001) != 0){
                if ((__flagsNul & 0x0001) != 0){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idEstado);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0002) != 0){
                if ((__flagsNul & 0x0002) != 0){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0004) != 0){
                if ((__flagsNul & 0x0004) != 0){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0008) != 0){
                if ((__flagsNul & 0x0008) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0010) != 0){
                if ((__flagsNul & 0x0010) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0040) != 0){
                if ((__flagsNul & 0x0040) != 0){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0080) != 0){
                if ((__flagsNul & 0x0080) != 0){
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }else{
                    ps.setTimestamp(iIndex, fecEstadoTs);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0100) != 0){
                if ((__flagsNul & 0x0100) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codEstado);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0200) != 0){
                if ((__flagsNul & 0x0200) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codResponsable);
                }
                iIndex++;
            }

            if ((__flagsMod & 0x0400) != 0){
                if ((__flagsNul & 0x0400) != 0){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codMotivo);
                }
                iIndex++;
            }

            if (codEtiquetaModified)
            {
                if (codEtiquetaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codEtiqueta);
                iIndex++;
            }
            if (comentariosModified)
            {
                if (comentariosNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, comentarios);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }finally{
            if (ps != null){
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all values of this object into the database.<br>
     * The optimist lock field is set to 1.
     * @param _connection JDBC connection to use
     * @return true once the insert has been executed
     * @throws SQLException if a SQLException occured while executing the SQL statement
     * @see java.sql.Connection
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException{
        // Insertion of all values in the instance CENMAN_EM_OT_ESTADOS
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((__flagsNul & 0x0001) != 0){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idEstado);
            }
            iIndex++;

            if ((__flagsNul & 0x0002) != 0){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if ((__flagsNul & 0x0004) != 0){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if ((__flagsNul & 0x0008) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if ((__flagsNul & 0x0010) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if ((__flagsNul & 0x0040) != 0){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, idOt);
            }
            iIndex++;

            if ((__flagsNul & 0x0080) != 0){
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEstadoTs.getTime()));
            }
            iIndex++;

            if ((__flagsNul & 0x0100) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, codEstado);
            }
            iIndex++;

            if ((__flagsNul & 0x0200) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, codResponsable);
            }
            iIndex++;

            if ((__flagsNul & 0x0400) != 0){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, codMotivo);
            }
            iIndex++;

            if (codEtiquetaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codEtiqueta);
            iIndex++;
            if (comentariosNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, comentarios);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }finally{
            if (ps != null){
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the values of this object into the database.<br>
     * Only the values of those fields which had been modified will be updated.<br>
     * The optimist lock attribute will be incremented by 1, going back to 1 after 99.
     * @param _connection JDBC connection to use
     * @return true once the update has been executed or when nothing was modified.
     * @throws java.sql.SQLException if a database error is produced.
     * @throws GcgcCorruptedRegisterException if the object had been updated by other user.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
        StringBuffer strSet = new StringBuffer(177);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if ((__flagsMod & 0x0001) != 0){
            strSet.append(cFirstTime);
            strSet.append("ID_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0002) != 0){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0004) != 0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0008) != 0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0010) != 0){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0040) != 0){
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0080) != 0){
            strSet.append(cFirstTime);
            strSet.append("FEC_ESTADO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0100) != 0){
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0200) != 0){
            strSet.append(cFirstTime);
            strSet.append("COD_RESPONSABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x0400) != 0){
            strSet.append(cFirstTime);
            strSet.append("COD_MOTIVO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEtiquetaModified)
        {
            strSet.append(cFirstTime).append("COD_ETIQUETA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (comentariosModified)
        {
            strSet.append(cFirstTime).append("COMENTARIOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate){
            StringBuffer strSentence = new StringBuffer(70+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_ESTADOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ESTADO=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            // Updating the values in the instance CENMAN_EM_OT_ESTADOS
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((__flagsMod & 0x0001) != 0){
                    if ((__flagsNul & 0x0001) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idEstado);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0002) != 0){
                    if ((__flagsNul & 0x0002) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0004) != 0){
                    if ((__flagsNul & 0x0004) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0008) != 0){
                    if ((__flagsNul & 0x0008) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0010) != 0){
                    if ((__flagsNul & 0x0010) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0040) != 0){
                    if ((__flagsNul & 0x0040) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, idOt);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0080) != 0){
                    if ((__flagsNul & 0x0080) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    }else{
                        psUpdate.setTimestamp(iIndex, fecEstadoTs);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0100) != 0){
                    if ((__flagsNul & 0x0100) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0200) != 0){
                    if ((__flagsNul & 0x0200) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codResponsable);
                    }
                    iIndex++;
                }

                if ((__flagsMod & 0x0400) != 0){
                    if ((__flagsNul & 0x0400) != 0){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codMotivo);
                    }
                    iIndex++;
                }

                if (codEtiquetaModified)
                {
                    if (codEtiquetaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEtiqueta);
                    iIndex++;
                }
                if (comentariosModified)
                {
                    if (comentariosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, comentarios);
                    iIndex++;
                }
                if (optimistLock < 99){
                    lNextOptimistLock = optimistLock+1;
                }else{
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idEstado);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ESTADOS");
                }
            }finally{
                if (psUpdate != null){
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the object from the database.
     * @param _connection JDBC connection to use
     * @return true once the deletion has been executed.
     * @throws GcgcCorruptedRegisterException if the object had been updated by other user.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
        // Deletion of instance CENMAN_EM_OT_ESTADOS
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEstado);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ESTADOS");
            }
        }finally{
            if (ps != null){
                ps.close();
            }
        }
        // indicate that all fields where modified
        setModifiedFlags();
        return true;
    }

    /**
     * This method is to read the object from the database in a static way.<br>
     * @param _connection JDBC connection to use.
     * @param _idEstado idEstado primary key variable.
     * @return a CenmanEmOtEstados object, or null if it can not be found.
     */
    public static CenmanEmOtEstados read(Connection _connection, long _idEstado) throws java.sql.SQLException{
        CenmanEmOtEstados refCenmanEmOtEstados = new CenmanEmOtEstados();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEstado);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()){
            refCenmanEmOtEstados.loadResultSet(rs);
        }else{
            refCenmanEmOtEstados = null;
        }
        ps.close();
        return refCenmanEmOtEstados;
    }

    /**
     * Loads the values of the ResultSet object into the object.
     * @param _rs resultset previously loaded with the query
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
        idEstado = _rs.getLong("ID_ESTADO");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0001) : (__flagsNul & ~0x0001));
        if(_rs.getDate("CREATE_DATE")!=null){
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }else{
            this.createDate = null;
        }
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0002) : (__flagsNul & ~0x0002));
        if(_rs.getDate("UPDATE_DATE")!=null){
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }else{
            this.updateDate = null;
        }
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0004) : (__flagsNul & ~0x0004));
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0008) : (__flagsNul & ~0x0008));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0010) : (__flagsNul & ~0x0010));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0020) : (__flagsNul & ~0x0020));
        idOt = _rs.getLong("ID_OT");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0040) : (__flagsNul & ~0x0040));
        if(_rs.getTimestamp("FEC_ESTADO_TS")!=null){
            this.fecEstadoTs = _rs.getTimestamp("FEC_ESTADO_TS");
        }else{
            this.fecEstadoTs = null;
        }
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0080) : (__flagsNul & ~0x0080));
        codEstado = _rs.getString("COD_ESTADO");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0100) : (__flagsNul & ~0x0100));
        codResponsable = _rs.getString("COD_RESPONSABLE");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0200) : (__flagsNul & ~0x0200));
        codMotivo = _rs.getString("COD_MOTIVO");
        __flagsNul = (short) (_rs.wasNull() ? (__flagsNul | 0x0400) : (__flagsNul & ~0x0400));
        codEtiqueta = _rs.getString("COD_ETIQUETA");
        codEtiquetaNull = _rs.wasNull();
        comentarios = _rs.getString("COMENTARIOS");
        comentariosNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Searchs all values of this object ignoring the null flags
     * and returns a Vector of CenmanEmOtEstados objects
     * @param _connection JDBC connection previosly set
     * @param _where string with the query criteria
     * @param _sort string with the generated sort
     * @return a Vector of CenmanEmOtEstados objects
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
        String query = "SELECT * FROM CENMAN_EM_OT_ESTADOS ";
        if (_where != null && _where.trim().length()>0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length()>0)
            query += " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtEstadoses = new Vector();
        while(ls_rs.next()){
            CenmanEmOtEstados myCenmanEmOtEstados = new CenmanEmOtEstados();
            myCenmanEmOtEstados.loadResultSet(ls_rs);
            myCenmanEmOtEstadoses.addElement(myCenmanEmOtEstados);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtEstadoses;
    }

    /**
     * Searchs all values of this object ignoring the null flags
     * and returns a ISQLIterator of CenmanEmOtEstados objects
     * @param _connection JDBC connection previosly set
     * @param _where string with the query criteria
     * @param _sort string with the generated sort
     * @return a ISQLIterator of CenmanEmOtEstados objects
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
        String query = "SELECT * FROM CENMAN_EM_OT_ESTADOS ";
        if (_where != null && _where.trim().length()>0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length()>0)
            query += " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmOtEstadoses = new SQLIterator(ls_rs);
        return itCenmanEmOtEstadoses;
    }

    /**
     * Counts the numbers of records whose match with where string.
     * @param _connection JDBC connection previosly set
     * @param _where string with the query criteria
     * @return long with the number of records
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_ESTADOS ";
        if (_where != null && _where.trim().length()>0){
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums values of the record group whose records match with where string.<br>
     * The field to sum will be the field identified by the param _columnName.
     * @param _connection JDBC connection previosly set
     * @param _where string with the query criteria
     * @param _columnName string of the column to sum
     * @return double number with the sum of field passed as param
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_ESTADOS ";
        if (_where != null && _where.trim().length()>0){
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = (double) ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Apply a function for calc some value of the records group whose records match with where string.<br>
     * The field to apply will be the field identified by the param _columnName.
     * @param _connection JDBC connection to use
     * @param _where string with the criteria to compose the query where sentence
     * @param _columnName string of the column to apply function
     * @param _function the sql function to apply
     * @return a object with the value calculated if found, or null if not found.
     * @throws java.sql.SQLException if a sql error is produced.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_ESTADOS ";
        if (_where != null && _where.trim().length()>0){
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }else if(obj_result instanceof java.sql.Timestamp){
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Research for a maximun value of the records group compose by the selected filter.
     * @param _connection JDBC connection to use
     * @param _where string with the criteria to compose the query where sentence
     * @param _columnName string of the column to get the maximum.
     * @return a object with the max value if found, or null if not found.
     * @throws java.sql.SQLException if a sql error is produced.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Research for a minimun value of the records group compose by the selected filter.
     * @param _connection JDBC connection to use
     * @param _where string with the criteria to compose the query where sentence
     * @param _columnName string of the column to get the minimum.
     * @return a object with the minimun value if found, or null if not found.
     * @throws java.sql.SQLException if a sql error is produced.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Method which assigns one new id to the instance, using the given connection.
     * @param _connection JDBC connection previosly set.
     * @throws java.sql.SQLException when an exception is thrown
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException{
        setIdEstado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_ESTADOS", getClass().getName(), _connection));
    }

    /**
     * Method which assigns one new id to the instance,
     * using a connection taken from the pool.
     * @throws java.sql.SQLException when an exception is thrown
     */
    public void newId() throws java.sql.SQLException{
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        } finally{
            if (conn != null){
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Implementation of the ISQLIterator interface.
     */
    protected static class SQLIterator implements ISQLIterator{

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws java.sql.SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws java.sql.SQLException
        {
            return ne;
        }

        public Object next()
            throws java.sql.SQLException
        {
            if(hasNext()){
                CenmanEmOtEstados myCenmanEmOtEstados = new CenmanEmOtEstados();
                myCenmanEmOtEstados.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtEstados;
            }else{
                throw new NoSuchElementException();
            }
        }

        public void close()
            throws java.sql.SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
