package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CencmbContSolicitudes  {
    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////// ATTRIBUTES
    
    private long nContSolicitudes;
    private boolean nContSolicitudesNull = true;
    private boolean nContSolicitudesModified  = false;
    private long nContratosComb;
    private boolean nContratosCombNull = true;
    private boolean nContratosCombModified  = false;
    private String codSolicitud;
    private boolean codSolicitudNull = true;
    private boolean codSolicitudModified  = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified  = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified  = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified  = false;
    private boolean completoSolicitudes;
    private boolean completoSolicitudesNull = true;
    private boolean completoSolicitudesModified  = false;
    private String tipoSolicitud;
    private boolean tipoSolicitudNull = true;
    private boolean tipoSolicitudModified  = false;
    private String codCaracterSolic;
    private boolean codCaracterSolicNull = true;
    private boolean codCaracterSolicModified  = false;
    private String codPeriodicidadEnvio;
    private boolean codPeriodicidadEnvioNull = true;
    private boolean codPeriodicidadEnvioModified  = false;
    private long numPerIncluidos;
    private boolean numPerIncluidosNull = true;
    private boolean numPerIncluidosModified  = false;
    private String codTipoPerInc;
    private boolean codTipoPerIncNull = true;
    private boolean codTipoPerIncModified  = false;
    private String codTipoPerDetall;
    private boolean codTipoPerDetallNull = true;
    private boolean codTipoPerDetallModified  = false;
    private long numPerAnticipo;
    private boolean numPerAnticipoNull = true;
    private boolean numPerAnticipoModified  = false;
    private String codTipoPerAnticipo;
    private boolean codTipoPerAnticipoNull = true;
    private boolean codTipoPerAnticipoModified  = false;
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private boolean codAlmacenModified  = false;
    private long nUnidadSuminAgrup;
    private boolean nUnidadSuminAgrupNull = true;
    private boolean nUnidadSuminAgrupModified  = false;
    private boolean nominacionObligatoria;
    private boolean nominacionObligatoriaNull = true;
    private boolean nominacionObligatoriaModified  = false;

    
    ///////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////// METHODS

    ///////////////////////////////////////////
    // Accesor methods to N_CONT_SOLICITUDES //
    ///////////////////////////////////////////
    /**
     * Gets the N_CONT_SOLICITUDES value
     *
     * @return the N_CONT_SOLICITUDES value
     */
    public long getNContSolicitudes(){
        return nContSolicitudes;
    } //getNContSolicitudes
 
    /**
     * Sets the N_CONT_SOLICITUDES value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _nContSolicitudes Value to be set
     */
    public void setNContSolicitudes(long _nContSolicitudes){
        nContSolicitudes = _nContSolicitudes;
        nContSolicitudesModified = true;
        nContSolicitudesNull = false;
    } //setNContSolicitudes
    
    /**
     * Sets the null value to N_CONT_SOLICITUDES
     *
     */
    public void setNullNContSolicitudes() {
        nContSolicitudes = 0;
        nContSolicitudesModified = true;
        nContSolicitudesNull = true;
    }
    
    /**
     * Sum for field N_CONT_SOLICITUDES with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNContSolicitudes(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_SOLICITUDES");
    }
    
    /**
     * Indicates whether N_CONT_SOLICITUDES is null
     *
     * @return true if N_CONT_SOLICITUDES is null  and false otherwise
     */
    public boolean isNullNContSolicitudes(){
        return nContSolicitudesNull;
    } //isNullNContSolicitudes
    
    ///////////////////////////////////////////
    // Accesor methods to N_CONTRATOS_COMB //
    ///////////////////////////////////////////
    /**
     * Gets the N_CONTRATOS_COMB value
     *
     * @return the N_CONTRATOS_COMB value
     */
    public long getNContratosComb(){
        return nContratosComb;
    } //getNContratosComb
 
    /**
     * Sets the N_CONTRATOS_COMB value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _nContratosComb Value to be set
     */
    public void setNContratosComb(long _nContratosComb){
        nContratosComb = _nContratosComb;
        nContratosCombModified = true;
        nContratosCombNull = false;
    } //setNContratosComb
    
    /**
     * Sets the null value to N_CONTRATOS_COMB
     *
     */
    public void setNullNContratosComb() {
        nContratosComb = 0;
        nContratosCombModified = true;
        nContratosCombNull = true;
    }
    
    /**
     * Sum for field N_CONTRATOS_COMB with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNContratosComb(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
    }
    
    /**
     * Indicates whether N_CONTRATOS_COMB is null
     *
     * @return true if N_CONTRATOS_COMB is null  and false otherwise
     */
    public boolean isNullNContratosComb(){
        return nContratosCombNull;
    } //isNullNContratosComb
    
    ////////////////////////////////////////////
    // Accesor methods to COD_SOLICITUD //
    ////////////////////////////////////////////
    /**
     * Gets the COD_SOLICITUD value
     *
     * @return the COD_SOLICITUD value
     */
    public String getCodSolicitud(){
        if (codSolicitud == null)
            return "";
        if (codSolicitud.equals("null"))
            return "";
        return codSolicitud;
    } //getCodSolicitud
 
    /**
     * Sets the COD_SOLICITUD value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codSolicitud Value to be set
     */
    public void setCodSolicitud(String _codSolicitud){
        codSolicitud = _codSolicitud;
        codSolicitudModified = true;
        codSolicitudNull = codSolicitud == null;
    } //setCodSolicitud
    
    /**
     * Sets the null value to COD_SOLICITUD
     *
     */
    public void setNullCodSolicitud() {
        codSolicitud = null;
        codSolicitudModified = true;
        codSolicitudNull = true;
    }
    
    /**
     * Indicates whether COD_SOLICITUD is null
     *
     * @return true if COD_SOLICITUD is null  and false otherwise
     */
    public boolean isNullCodSolicitud(){
        return codSolicitudNull;
    } //isNullCodSolicitud
    ////////////////////////////////////////////
    // Accesor methods to N_USUARIO //
    ////////////////////////////////////////////
    /**
     * Gets the N_USUARIO value
     *
     * @return the N_USUARIO value
     */
    public long getNUsuario(){
        return nUsuario;
    } //getNUsuario
 
    /**
     * Sets the N_USUARIO value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _nUsuario Value to be set
     */
    public void setNUsuario(long _nUsuario){
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    } //setNUsuario
    
    /**
     * Sets the null value to N_USUARIO
     *
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    
    /**
     * Sum for field N_USUARIO with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNUsuario(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    /**
     * Indicates whether N_USUARIO is null
     *
     * @return true if N_USUARIO is null  and false otherwise
     */
    public boolean isNullNUsuario(){
        return nUsuarioNull;
    } //isNullNUsuario
    
    ///////////////////////////////////////////
    // Accesor methods to FEC_HOR_ACT //
    ///////////////////////////////////////////
    /**
     * Gets the FEC_HOR_ACT value
     *
     * @return the FEC_HOR_ACT value
     */
    public Date getFecHorAct(){
        return fecHorAct;
    } //getFecHorAct
 
    /**
     * Sets the FEC_HOR_ACT value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _fecHorAct Value to be set
     */
    public void setFecHorAct(Date _fecHorAct){
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    } //setFecHorAct
    
    /**
     * Sets the FEC_HOR_ACT value, same as setFecHorAct
     * @param _fecHorAct Value to be set
     */
    public void setFecHorActExtended(Date _fecHorAct){
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    } //setFecHorActExtended
    
    /**
     * Sets the null value to FEC_HOR_ACT
     *
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    /**
     * Indicates whether FEC_HOR_ACT is null
     *
     * @return true if FEC_HOR_ACT is null  and false otherwise
     */
    public boolean isNullFecHorAct(){
        return fecHorActNull;
    } //isNullFecHorAct
    
    ///////////////////////////////////////////
    // Accesor methods to OPTIMIST_LOCK //
    ///////////////////////////////////////////
    /**
     * Gets the OPTIMIST_LOCK value
     *
     * @return the OPTIMIST_LOCK value
     */
    public long getOptimistLock(){
        return optimistLock;
    } //getOptimistLock
 
    /**
     * Sets the OPTIMIST_LOCK value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _optimistLock Value to be set
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    } //setOptimistLock
    
    /**
     * Sets the null value to OPTIMIST_LOCK
     *
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /**
     * Sum for field OPTIMIST_LOCK with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumOptimistLock(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /**
     * Indicates whether OPTIMIST_LOCK is null
     *
     * @return true if OPTIMIST_LOCK is null  and false otherwise
     */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    } //isNullOptimistLock
    
    /////////////////////////////////////////////////
    // Accesor methods to COMPLETO_SOLICITUDES //
    /////////////////////////////////////////////////
    /**
     * Gets the COMPLETO_SOLICITUDES value
     *
     * @return the COMPLETO_SOLICITUDES value
     */
    public boolean getCompletoSolicitudes(){
        return completoSolicitudes;
    } //getCompletoSolicitudes
 
    /**
     * Sets the COMPLETO_SOLICITUDES value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _completoSolicitudes Value to be set
     */
    public void setCompletoSolicitudes(boolean _completoSolicitudes){
        completoSolicitudes = _completoSolicitudes;
        completoSolicitudesModified = true;
        completoSolicitudesNull = false;
    } //setCompletoSolicitudes
    
    /**
     * Sets the null value to COMPLETO_SOLICITUDES
     *
     */
    public void setNullCompletoSolicitudes() {
        completoSolicitudes = false;
        completoSolicitudesModified = true;
        completoSolicitudesNull = true;
    }
    
    /**
     * Sum for field COMPLETO_SOLICITUDES with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumCompletoSolicitudes(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMPLETO_SOLICITUDES");
    }
    
    /**
     * Indicates whether COMPLETO_SOLICITUDES is null
     *
     * @return true if COMPLETO_SOLICITUDES is null  and false otherwise
     */
    public boolean isNullCompletoSolicitudes(){
        return completoSolicitudesNull;
    } //isNullCompletoSolicitudes
    
    ////////////////////////////////////////////
    // Accesor methods to TIPO_SOLICITUD //
    ////////////////////////////////////////////
    /**
     * Gets the TIPO_SOLICITUD value
     *
     * @return the TIPO_SOLICITUD value
     */
    public String getTipoSolicitud(){
        if (tipoSolicitud == null)
            return "";
        if (tipoSolicitud.equals("null"))
            return "";
        return tipoSolicitud;
    } //getTipoSolicitud
 
    /**
     * Sets the TIPO_SOLICITUD value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _tipoSolicitud Value to be set
     */
    public void setTipoSolicitud(String _tipoSolicitud){
        tipoSolicitud = _tipoSolicitud;
        tipoSolicitudModified = true;
        tipoSolicitudNull = tipoSolicitud == null;
    } //setTipoSolicitud
    
    /**
     * Sets the null value to TIPO_SOLICITUD
     *
     */
    public void setNullTipoSolicitud() {
        tipoSolicitud = null;
        tipoSolicitudModified = true;
        tipoSolicitudNull = true;
    }
    
    /**
     * Indicates whether TIPO_SOLICITUD is null
     *
     * @return true if TIPO_SOLICITUD is null  and false otherwise
     */
    public boolean isNullTipoSolicitud(){
        return tipoSolicitudNull;
    } //isNullTipoSolicitud
    
    /////////////////////////////////////////////////
    // Accesor methods to COD_CARACTER_SOLIC //
    /////////////////////////////////////////////////
    /**
     * Gets the COD_CARACTER_SOLIC value
     *
     * @return the COD_CARACTER_SOLIC value
     */
    public String getCodCaracterSolic(){
        if (codCaracterSolic == null)
            return "";
        if (codCaracterSolic.equals("null"))
            return "";
        return codCaracterSolic;
    } //getCodCaracterSolic
 
    /**
     * Sets the COD_CARACTER_SOLIC value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codCaracterSolic Value to be set
     */
    public void setCodCaracterSolic(String _codCaracterSolic){
        codCaracterSolic = _codCaracterSolic;
        codCaracterSolicModified = true;
        codCaracterSolicNull = codCaracterSolic == null;
    } //setCodCaracterSolic
    
    /**
     * Sets the null value to COD_CARACTER_SOLIC
     *
     */
    public void setNullCodCaracterSolic() {
        codCaracterSolic = null;
        codCaracterSolicModified = true;
        codCaracterSolicNull = true;
    }
    
    /**
     * Indicates whether COD_CARACTER_SOLIC is null
     *
     * @return true if COD_CARACTER_SOLIC is null  and false otherwise
     */
    public boolean isNullCodCaracterSolic(){
        return codCaracterSolicNull;
    } //isNullCodCaracterSolic
    
    ///////////////////////////////////////////////////
    // Accesor methods to COD_PERIODICIDAD_ENVIO //
    ///////////////////////////////////////////////////
    /**
     * Gets the COD_PERIODICIDAD_ENVIO value
     *
     * @return the COD_PERIODICIDAD_ENVIO value
     */
    public String getCodPeriodicidadEnvio(){
        if (codPeriodicidadEnvio == null)
            return "";
        if (codPeriodicidadEnvio.equals("null"))
            return "";
        return codPeriodicidadEnvio;
    } //getCodPeriodicidadEnvio
 
    /**
     * Sets the COD_PERIODICIDAD_ENVIO value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codPeriodicidadEnvio Value to be set
     */
    public void setCodPeriodicidadEnvio(String _codPeriodicidadEnvio){
        codPeriodicidadEnvio = _codPeriodicidadEnvio;
        codPeriodicidadEnvioModified = true;
        codPeriodicidadEnvioNull = codPeriodicidadEnvio == null;
    } //setCodPeriodicidadEnvio
    
    /**
     * Sets the null value to COD_PERIODICIDAD_ENVIO
     *
     */
    public void setNullCodPeriodicidadEnvio() {
        codPeriodicidadEnvio = null;
        codPeriodicidadEnvioModified = true;
        codPeriodicidadEnvioNull = true;
    }
    
    /**
     * Indicates whether COD_PERIODICIDAD_ENVIO is null
     *
     * @return true if COD_PERIODICIDAD_ENVIO is null  and false otherwise
     */
    public boolean isNullCodPeriodicidadEnvio(){
        return codPeriodicidadEnvioNull;
    } //isNullCodPeriodicidadEnvio
    
    ////////////////////////////////////////////
    // Accesor methods to NUM_PER_INCLUIDOS //
    ////////////////////////////////////////////
    /**
     * Gets the NUM_PER_INCLUIDOS value
     *
     * @return the NUM_PER_INCLUIDOS value
     */
    public long getNumPerIncluidos(){
        return numPerIncluidos;
    } //getNumPerIncluidos
 
    /**
     * Sets the NUM_PER_INCLUIDOS value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _numPerIncluidos Value to be set
     */
    public void setNumPerIncluidos(long _numPerIncluidos){
        numPerIncluidos = _numPerIncluidos;
        numPerIncluidosModified = true;
        numPerIncluidosNull = false;
    } //setNumPerIncluidos
    
    /**
     * Sets the null value to NUM_PER_INCLUIDOS
     *
     */
    public void setNullNumPerIncluidos() {
        numPerIncluidos = 0;
        numPerIncluidosModified = true;
        numPerIncluidosNull = true;
    }
    
    /**
     * Sum for field NUM_PER_INCLUIDOS with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNumPerIncluidos(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_PER_INCLUIDOS");
    }
    
    /**
     * Indicates whether NUM_PER_INCLUIDOS is null
     *
     * @return true if NUM_PER_INCLUIDOS is null  and false otherwise
     */
    public boolean isNullNumPerIncluidos(){
        return numPerIncluidosNull;
    } //isNullNumPerIncluidos
    
    //////////////////////////////////////////
    // Accesor methods to COD_TIPO_PER_INC //
    //////////////////////////////////////////
    /**
     * Gets the COD_TIPO_PER_INC value
     *
     * @return the COD_TIPO_PER_INC value
     */
    public String getCodTipoPerInc(){
        if (codTipoPerInc == null)
            return "";
        if (codTipoPerInc.equals("null"))
            return "";
        return codTipoPerInc;
    } //getCodTipoPerInc
 
    /**
     * Sets the COD_TIPO_PER_INC value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codTipoPerInc Value to be set
     */
    public void setCodTipoPerInc(String _codTipoPerInc){
        codTipoPerInc = _codTipoPerInc;
        codTipoPerIncModified = true;
        codTipoPerIncNull = codTipoPerInc == null;
    } //setCodTipoPerInc
    
    /**
     * Sets the null value to COD_TIPO_PER_INC
     *
     */
    public void setNullCodTipoPerInc() {
        codTipoPerInc = null;
        codTipoPerIncModified = true;
        codTipoPerIncNull = true;
    }
    
    /**
     * Indicates whether COD_TIPO_PER_INC is null
     *
     * @return true if COD_TIPO_PER_INC is null  and false otherwise
     */
    public boolean isNullCodTipoPerInc(){
        return codTipoPerIncNull;
    } //isNullCodTipoPerInc
    
    ////////////////////////////////////////////////
    // Accesor methods to COD_TIPO_PER_DETALL //
    ////////////////////////////////////////////////
    /**
     * Gets the COD_TIPO_PER_DETALL value
     *
     * @return the COD_TIPO_PER_DETALL value
     */
    public String getCodTipoPerDetall(){
        if (codTipoPerDetall == null)
            return "";
        if (codTipoPerDetall.equals("null"))
            return "";
        return codTipoPerDetall;
    } //getCodTipoPerDetall
 
    /**
     * Sets the COD_TIPO_PER_DETALL value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codTipoPerDetall Value to be set
     */
    public void setCodTipoPerDetall(String _codTipoPerDetall){
        codTipoPerDetall = _codTipoPerDetall;
        codTipoPerDetallModified = true;
        codTipoPerDetallNull = codTipoPerDetall == null;
    } //setCodTipoPerDetall
    
    /**
     * Sets the null value to COD_TIPO_PER_DETALL
     *
     */
    public void setNullCodTipoPerDetall() {
        codTipoPerDetall = null;
        codTipoPerDetallModified = true;
        codTipoPerDetallNull = true;
    }
    
    /**
     * Indicates whether COD_TIPO_PER_DETALL is null
     *
     * @return true if COD_TIPO_PER_DETALL is null  and false otherwise
     */
    public boolean isNullCodTipoPerDetall(){
        return codTipoPerDetallNull;
    } //isNullCodTipoPerDetall
    
    //////////////////////////////////////////////
    // Accesor methods to NUM_PER_ANTICIPO //
    //////////////////////////////////////////////
    /**
     * Gets the NUM_PER_ANTICIPO value
     *
     * @return the NUM_PER_ANTICIPO value
     */
    public long getNumPerAnticipo(){
        return numPerAnticipo;
    } //getNumPerAnticipo
 
    /**
     * Sets the NUM_PER_ANTICIPO value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _numPerAnticipo Value to be set
     */
    public void setNumPerAnticipo(long _numPerAnticipo){
        numPerAnticipo = _numPerAnticipo;
        numPerAnticipoModified = true;
        numPerAnticipoNull = false;
    } //setNumPerAnticipo
    
    /**
     * Sets the null value to NUM_PER_ANTICIPO
     *
     */
    public void setNullNumPerAnticipo() {
        numPerAnticipo = 0;
        numPerAnticipoModified = true;
        numPerAnticipoNull = true;
    }
    
    /**
     * Sum for field NUM_PER_ANTICIPO with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNumPerAnticipo(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_PER_ANTICIPO");
    }
    
    /**
     * Indicates whether NUM_PER_ANTICIPO is null
     *
     * @return true if NUM_PER_ANTICIPO is null  and false otherwise
     */
    public boolean isNullNumPerAnticipo(){
        return numPerAnticipoNull;
    } //isNullNumPerAnticipo
    
    /////////////////////////////////////////////
    // Accesor methods to COD_TIPO_PER_ANTICIPO //
    /////////////////////////////////////////////
    /**
     * Gets the COD_TIPO_PER_ANTICIPO value
     *
     * @return the COD_TIPO_PER_ANTICIPO value
     */
    public String getCodTipoPerAnticipo(){
        if (codTipoPerAnticipo == null)
            return "";
        if (codTipoPerAnticipo.equals("null"))
            return "";
        return codTipoPerAnticipo;
    } //getCodTipoPerAnticipo
 
    /**
     * Sets the COD_TIPO_PER_ANTICIPO value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codTipoPerAnticipo Value to be set
     */
    public void setCodTipoPerAnticipo(String _codTipoPerAnticipo){
        codTipoPerAnticipo = _codTipoPerAnticipo;
        codTipoPerAnticipoModified = true;
        codTipoPerAnticipoNull = codTipoPerAnticipo == null;
    } //setCodTipoPerAnticipo
    
    /**
     * Sets the null value to COD_TIPO_PER_ANTICIPO
     *
     */
    public void setNullCodTipoPerAnticipo() {
        codTipoPerAnticipo = null;
        codTipoPerAnticipoModified = true;
        codTipoPerAnticipoNull = true;
    }
    
    /**
     * Indicates whether COD_TIPO_PER_ANTICIPO is null
     *
     * @return true if COD_TIPO_PER_ANTICIPO is null  and false otherwise
     */
    public boolean isNullCodTipoPerAnticipo(){
        return codTipoPerAnticipoNull;
    } //isNullCodTipoPerAnticipo
    
    ///////////////////////////////////////////
    // Accesor methods to COD_ALMACEN //
    ///////////////////////////////////////////
    /**
     * Gets the COD_ALMACEN value
     *
     * @return the COD_ALMACEN value
     */
    public long getCodAlmacen(){
        return codAlmacen;
    } //getCodAlmacen
 
    /**
     * Sets the COD_ALMACEN value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _codAlmacen Value to be set
     */
    public void setCodAlmacen(long _codAlmacen){
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = false;
    } //setCodAlmacen
    
    /**
     * Sets the null value to COD_ALMACEN
     *
     */
    public void setNullCodAlmacen() {
        codAlmacen = 0;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }
    
    /**
     * Sum for field COD_ALMACEN with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumCodAlmacen(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ALMACEN");
    }
    
    /**
     * Indicates whether COD_ALMACEN is null
     *
     * @return true if COD_ALMACEN is null  and false otherwise
     */
    public boolean isNullCodAlmacen(){
        return codAlmacenNull;
    } //isNullCodAlmacen
    
    /////////////////////////////////////////////////
    // Accesor methods to N_UNIDAD_SUMIN_AGRUP //
    /////////////////////////////////////////////////
    /**
     * Gets the N_UNIDAD_SUMIN_AGRUP value
     *
     * @return the N_UNIDAD_SUMIN_AGRUP value
     */
    public long getNUnidadSuminAgrup(){
        return nUnidadSuminAgrup;
    } //getNUnidadSuminAgrup
 
    /**
     * Sets the N_UNIDAD_SUMIN_AGRUP value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _nUnidadSuminAgrup Value to be set
     */
    public void setNUnidadSuminAgrup(long _nUnidadSuminAgrup){
        nUnidadSuminAgrup = _nUnidadSuminAgrup;
        nUnidadSuminAgrupModified = true;
        nUnidadSuminAgrupNull = false;
    } //setNUnidadSuminAgrup
    
    /**
     * Sets the null value to N_UNIDAD_SUMIN_AGRUP
     *
     */
    public void setNullNUnidadSuminAgrup() {
        nUnidadSuminAgrup = 0;
        nUnidadSuminAgrupModified = true;
        nUnidadSuminAgrupNull = true;
    }
    
    /**
     * Sum for field N_UNIDAD_SUMIN_AGRUP with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNUnidadSuminAgrup(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_AGRUP");
    }
    
    /**
     * Indicates whether N_UNIDAD_SUMIN_AGRUP is null
     *
     * @return true if N_UNIDAD_SUMIN_AGRUP is null  and false otherwise
     */
    public boolean isNullNUnidadSuminAgrup(){
        return nUnidadSuminAgrupNull;
    } //isNullNUnidadSuminAgrup
    
    /////////////////////////////////////////////////
    // Accesor methods to NOMINACION_OBLIGATORIA //
    /////////////////////////////////////////////////
    /**
     * Gets the NOMINACION_OBLIGATORIA value
     *
     * @return the NOMINACION_OBLIGATORIA value
     */
    public boolean getNominacionObligatoria(){
        return nominacionObligatoria;
    } //getNominacionObligatoria
 
    /**
     * Sets the NOMINACION_OBLIGATORIA value
     * It can set only approximated value if it is a real value and if 
     * the amount of decimals does not fit in its format
     *
     * @param _nominacionObligatoria Value to be set
     */
    public void setNominacionObligatoria(boolean _nominacionObligatoria){
        nominacionObligatoria = _nominacionObligatoria;
        nominacionObligatoriaModified = true;
        nominacionObligatoriaNull = false;
    } //setNominacionObligatoria
    
    /**
     * Sets the null value to NOMINACION_OBLIGATORIA
     *
     */
    public void setNullNominacionObligatoria() {
        nominacionObligatoria = false;
        nominacionObligatoriaModified = true;
        nominacionObligatoriaNull = true;
    }
    
    /**
     * Sum for field NOMINACION_OBLIGATORIA with the given where
     * @param _connection Connection for the SQL sentence
     * @param _where Where part of the SQL sentence
     *
     * @return Sumatory for this field
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static double sumNominacionObligatoria(Connection _connection,
      String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NOMINACION_OBLIGATORIA");
    }
    
    /**
     * Indicates whether NOMINACION_OBLIGATORIA is null
     *
     * @return true if NOMINACION_OBLIGATORIA is null  and false otherwise
     */
    public boolean isNullNominacionObligatoria(){
        return nominacionObligatoriaNull;
    } //isNullNominacionObligatoria
    
    //////////////////////////////////////////////////////////
    ////////////////////////////////// UTIL FUNCTIONAL METHODS
    
    /**
     * Copies all values from this object to other
     * @return A copy for this object
     */
    public CencmbContSolicitudes copy() {
        CencmbContSolicitudes newObj = new CencmbContSolicitudes();
        
        if (nContSolicitudesNull)
            newObj.setNullNContSolicitudes();
        else
            newObj.setNContSolicitudes(this.getNContSolicitudes());
        
        if (nContratosCombNull)
            newObj.setNullNContratosComb();
        else
            newObj.setNContratosComb(this.getNContratosComb());
        
        if (codSolicitudNull)
            newObj.setNullCodSolicitud();
        else
            newObj.setCodSolicitud(this.getCodSolicitud());
        
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());
        
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        
        if (completoSolicitudesNull)
            newObj.setNullCompletoSolicitudes();
        else
            newObj.setCompletoSolicitudes(this.getCompletoSolicitudes());
        
        if (tipoSolicitudNull)
            newObj.setNullTipoSolicitud();
        else
            newObj.setTipoSolicitud(this.getTipoSolicitud());
        
        if (codCaracterSolicNull)
            newObj.setNullCodCaracterSolic();
        else
            newObj.setCodCaracterSolic(this.getCodCaracterSolic());
        
        if (codPeriodicidadEnvioNull)
            newObj.setNullCodPeriodicidadEnvio();
        else
            newObj.setCodPeriodicidadEnvio(this.getCodPeriodicidadEnvio());
        
        if (numPerIncluidosNull)
            newObj.setNullNumPerIncluidos();
        else
            newObj.setNumPerIncluidos(this.getNumPerIncluidos());
        
        if (codTipoPerIncNull)
            newObj.setNullCodTipoPerInc();
        else
            newObj.setCodTipoPerInc(this.getCodTipoPerInc());
        
        if (codTipoPerDetallNull)
            newObj.setNullCodTipoPerDetall();
        else
            newObj.setCodTipoPerDetall(this.getCodTipoPerDetall());
        
        if (numPerAnticipoNull)
            newObj.setNullNumPerAnticipo();
        else
            newObj.setNumPerAnticipo(this.getNumPerAnticipo());
        
        if (codTipoPerAnticipoNull)
            newObj.setNullCodTipoPerAnticipo();
        else
            newObj.setCodTipoPerAnticipo(this.getCodTipoPerAnticipo());
        
        if (codAlmacenNull)
            newObj.setNullCodAlmacen();
        else
            newObj.setCodAlmacen(this.getCodAlmacen());
        
        if (nUnidadSuminAgrupNull)
            newObj.setNullNUnidadSuminAgrup();
        else
            newObj.setNUnidadSuminAgrup(this.getNUnidadSuminAgrup());
        
        if (nominacionObligatoriaNull)
            newObj.setNullNominacionObligatoria();
        else
            newObj.setNominacionObligatoria(this.getNominacionObligatoria());
        
        return newObj;
    } //copy
    
    /**
     * Reset all of the modified flags to false
     *
     */
    protected void resetModifiedFlags() {
        nContSolicitudesModified = false;
        nContratosCombModified = false;
        codSolicitudModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        completoSolicitudesModified = false;
        tipoSolicitudModified = false;
        codCaracterSolicModified = false;
        codPeriodicidadEnvioModified = false;
        numPerIncluidosModified = false;
        codTipoPerIncModified = false;
        codTipoPerDetallModified = false;
        numPerAnticipoModified = false;
        codTipoPerAnticipoModified = false;
        codAlmacenModified = false;
        nUnidadSuminAgrupModified = false;
        nominacionObligatoriaModified = false;
    } //resetModifiedFlags
    
    /**
     * Set all of the modified flags
     *
     */
    protected void setModifiedFlags() {
        nContSolicitudesModified = true;
        nContratosCombModified = true;
        codSolicitudModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        completoSolicitudesModified = true;
        tipoSolicitudModified = true;
        codCaracterSolicModified = true;
        codPeriodicidadEnvioModified = true;
        numPerIncluidosModified = true;
        codTipoPerIncModified = true;
        codTipoPerDetallModified = true;
        numPerAnticipoModified = true;
        codTipoPerAnticipoModified = true;
        codAlmacenModified = true;
        nUnidadSuminAgrupModified = true;
        nominacionObligatoriaModified = true;
    } //setModifiedFlags
    
    //////////////////////////////////////////////////////////
    /////////////////////////////////////// DATABASE METHODS
    
    /**
     * Inserts a row into table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     *
     * @return true if everything was fine, if not the method raises an Exception
     *
     * @exception SQLException When something goes wrong
     *
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {

        // Autoset of not set fields
         if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        StringBuffer strColumns = new StringBuffer(350);
        StringBuffer strValues = new StringBuffer(54);
        char cFirstTime = ' ';

        if (nContSolicitudesModified) {
            strColumns.append(cFirstTime).append('"').append("N_CONT_SOLICITUDES")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (nContratosCombModified) {
            strColumns.append(cFirstTime).append('"').append("N_CONTRATOS_COMB")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified
        
        if (codSolicitudModified) {
            strColumns.append(cFirstTime).append('"').append("COD_SOLICITUD")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified
        
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (completoSolicitudesModified) {
            strColumns.append(cFirstTime).append('"').append("COMPLETO_SOLICITUDES")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (tipoSolicitudModified) {
            strColumns.append(cFirstTime).append('"').append("TIPO_SOLICITUD")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codCaracterSolicModified) {
            strColumns.append(cFirstTime).append('"').append("COD_CARACTER_SOLIC")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codPeriodicidadEnvioModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PERIODICIDAD_ENVIO")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (numPerIncluidosModified) {
            strColumns.append(cFirstTime).append('"').append("NUM_PER_INCLUIDOS")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codTipoPerIncModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_PER_INC")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codTipoPerDetallModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_PER_DETALL")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (numPerAnticipoModified) {
            strColumns.append(cFirstTime).append('"').append("NUM_PER_ANTICIPO")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codTipoPerAnticipoModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_PER_ANTICIPO")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (codAlmacenModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ALMACEN")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (nUnidadSuminAgrupModified) {
            strColumns.append(cFirstTime).append('"').append("N_UNIDAD_SUMIN_AGRUP")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        if (nominacionObligatoriaModified) {
            strColumns.append(cFirstTime).append('"').append("NOMINACION_OBLIGATORIA")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } //if modified

        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK")
             .append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() +
            strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONT_SOLICITUDES(");
        strSentence.append(strColumns).append(") VALUES (");
        strSentence.append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Execute sentence
            ps = _connection.prepareStatement(strSentence.toString());

            if (nContSolicitudesModified) {
                if (nContSolicitudesNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContSolicitudes);

                iIndex++;
            } //if modified

            if (nContratosCombModified) {
                if (nContratosCombNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContratosComb);

                iIndex++;
            } //if modified
            
            if (codSolicitudModified) {
                if (codSolicitudNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codSolicitud);

                iIndex++;
            } //if modified
            
            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);

                iIndex++;
            } //if modified
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

                iIndex++;
            } //if modified

            if (completoSolicitudesModified) {
                if (completoSolicitudesNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else {
                    if (completoSolicitudes)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            } //if modified

            if (tipoSolicitudModified) {
                if (tipoSolicitudNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoSolicitud);

                iIndex++;
            } //if modified

            if (codCaracterSolicModified) {
                if (codCaracterSolicNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codCaracterSolic);

                iIndex++;
            } //if modified

            if (codPeriodicidadEnvioModified) {
                if (codPeriodicidadEnvioNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codPeriodicidadEnvio);

                iIndex++;
            } //if modified

            if (numPerIncluidosModified) {
                if (numPerIncluidosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, numPerIncluidos);

                iIndex++;
            } //if modified

            if (codTipoPerIncModified) {
                if (codTipoPerIncNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoPerInc);

                iIndex++;
            } //if modified

            if (codTipoPerDetallModified) {
                if (codTipoPerDetallNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoPerDetall);

                iIndex++;
            } //if modified

            if (numPerAnticipoModified) {
                if (numPerAnticipoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, numPerAnticipo);

                iIndex++;
            } //if modified

            if (codTipoPerAnticipoModified) {
                if (codTipoPerAnticipoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoPerAnticipo);

                iIndex++;
            } //if modified

            if (codAlmacenModified) {
                if (codAlmacenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codAlmacen);

                iIndex++;
            } //if modified

            if (nUnidadSuminAgrupModified) {
                if (nUnidadSuminAgrupNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUnidadSuminAgrup);

                iIndex++;
            } //if modified

            if (nominacionObligatoriaModified) {
                if (nominacionObligatoriaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else {
                    if (nominacionObligatoria)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                }
                iIndex++;
            } //if modified

            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        } //finally

        // Reset all of the modified flags
        resetModifiedFlags();

        return true;
    } //insert
    
    /**
     * Inserts a row into table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     *
     * @return true if everything was fine, if not the method raises an
Exception
     *
     * @exception SQLException When something goes wrong
     *
     */
    public boolean insertAll(Connection _connection)
    throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Execute sentence
            ps = _connection.prepareStatement("INSERT INTO CENCMB_CONT_SOLICITUDES(N_CONT_SOLICITUDES,N_CONTRATOS_COMB,COD_SOLICITUD,N_USUARIO,FEC_HOR_ACT,COMPLETO_SOLICITUDES,TIPO_SOLICITUD,COD_CARACTER_SOLIC,COD_PERIODICIDAD_ENVIO,NUM_PER_INCLUIDOS,COD_TIPO_PER_INC,COD_TIPO_PER_DETALL,NUM_PER_ANTICIPO,COD_TIPO_PER_ANTICIPO,COD_ALMACEN,N_UNIDAD_SUMIN_AGRUP,NOMINACION_OBLIGATORIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            if (nContSolicitudesNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nContSolicitudes);
  
            iIndex++;
            
            if (nContratosCombNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nContratosComb);
  
            iIndex++;
            
            if (codSolicitudNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codSolicitud);
  
            iIndex++;
            
            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
  
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
  
            iIndex++;
            if (completoSolicitudesNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else {
                if (completoSolicitudes)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
            
            if (tipoSolicitudNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, tipoSolicitud);
  
            iIndex++;
            
            if (codCaracterSolicNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codCaracterSolic);
  
            iIndex++;
            
            if (codPeriodicidadEnvioNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codPeriodicidadEnvio);
  
            iIndex++;
            
            if (numPerIncluidosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, numPerIncluidos);
  
            iIndex++;
            
            if (codTipoPerIncNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoPerInc);
  
            iIndex++;
            
            if (codTipoPerDetallNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoPerDetall);
  
            iIndex++;
            
            if (numPerAnticipoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, numPerAnticipo);
  
            iIndex++;
            
            if (codTipoPerAnticipoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoPerAnticipo);
  
            iIndex++;
            
            if (codAlmacenNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codAlmacen);
  
            iIndex++;
            
            if (nUnidadSuminAgrupNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUnidadSuminAgrup);
  
            iIndex++;
            
            if (nominacionObligatoriaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else {
                if (nominacionObligatoria)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            ps.executeUpdate();
        }
        finally {
            if (ps!=null)
                ps.close();
        } //finally

        // Reset all of the modified flags
        resetModifiedFlags();

        return true;
    } //insertAll

    /**
     * Updates a row into table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     *
     * @return true if everything was fine, if not the method raises an Exception
     *
     * @exception SQLException When something goes wrong
     * @exception GcgcCorruptedRegisterException When no row was updated (OPTIMIST_LOCK mismatch or missing row)
     *
     */
    public boolean update(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(386);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (nContSolicitudesModified) {
            strSet.append(cFirstTime)
                  .append("N_CONT_SOLICITUDES").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (nContratosCombModified) {
            strSet.append(cFirstTime)
                  .append("N_CONTRATOS_COMB").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified
        
        if (codSolicitudModified) {
            strSet.append(cFirstTime)
                  .append("COD_SOLICITUD").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified
        
        if (nUsuarioModified) {
            strSet.append(cFirstTime)
                  .append("N_USUARIO").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified
        if (fecHorActModified) {
            strSet.append(cFirstTime)
                  .append("FEC_HOR_ACT").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (completoSolicitudesModified) {
            strSet.append(cFirstTime)
                  .append("COMPLETO_SOLICITUDES").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (tipoSolicitudModified) {
            strSet.append(cFirstTime)
                  .append("TIPO_SOLICITUD").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codCaracterSolicModified) {
            strSet.append(cFirstTime)
                  .append("COD_CARACTER_SOLIC").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codPeriodicidadEnvioModified) {
            strSet.append(cFirstTime)
                  .append("COD_PERIODICIDAD_ENVIO").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (numPerIncluidosModified) {
            strSet.append(cFirstTime)
                  .append("NUM_PER_INCLUIDOS").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codTipoPerIncModified) {
            strSet.append(cFirstTime)
                  .append("COD_TIPO_PER_INC").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codTipoPerDetallModified) {
            strSet.append(cFirstTime)
                  .append("COD_TIPO_PER_DETALL").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (numPerAnticipoModified) {
            strSet.append(cFirstTime)
                  .append("NUM_PER_ANTICIPO").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codTipoPerAnticipoModified) {
            strSet.append(cFirstTime)
                  .append("COD_TIPO_PER_ANTICIPO").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (codAlmacenModified) {
            strSet.append(cFirstTime)
                  .append("COD_ALMACEN").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (nUnidadSuminAgrupModified) {
            strSet.append(cFirstTime)
                  .append("N_UNIDAD_SUMIN_AGRUP").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        if (nominacionObligatoriaModified) {
            strSet.append(cFirstTime)
                  .append("NOMINACION_OBLIGATORIA").append(
                "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } //if modified

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // Only execute the sentence if there is at least one column to update
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONT_SOLICITUDES SET ").append(strSet);
            strSentence.append(" WHERE N_CONT_SOLICITUDES=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                // Execute sentence
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nContSolicitudesModified) {
                    if (nContSolicitudesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContSolicitudes);

                    iIndex++;
                } //if modified

                if (nContratosCombModified) {
                    if (nContratosCombNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContratosComb);

                    iIndex++;
                } //if modified
                
                if (codSolicitudModified) {
                    if (codSolicitudNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codSolicitud);

                    iIndex++;
                } //if modified
                
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);

                    iIndex++;
                } //if modified
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

                    iIndex++;
                } //if modified

                if (completoSolicitudesModified) {
                    if (completoSolicitudesNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else {
                        if (completoSolicitudes)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                } //if modified

                if (tipoSolicitudModified) {
                    if (tipoSolicitudNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoSolicitud);

                    iIndex++;
                } //if modified

                if (codCaracterSolicModified) {
                    if (codCaracterSolicNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codCaracterSolic);

                    iIndex++;
                } //if modified

                if (codPeriodicidadEnvioModified) {
                    if (codPeriodicidadEnvioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codPeriodicidadEnvio);

                    iIndex++;
                } //if modified

                if (numPerIncluidosModified) {
                    if (numPerIncluidosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, numPerIncluidos);

                    iIndex++;
                } //if modified

                if (codTipoPerIncModified) {
                    if (codTipoPerIncNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoPerInc);

                    iIndex++;
                } //if modified

                if (codTipoPerDetallModified) {
                    if (codTipoPerDetallNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoPerDetall);

                    iIndex++;
                } //if modified

                if (numPerAnticipoModified) {
                    if (numPerAnticipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, numPerAnticipo);

                    iIndex++;
                } //if modified

                if (codTipoPerAnticipoModified) {
                    if (codTipoPerAnticipoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoPerAnticipo);

                    iIndex++;
                } //if modified

                if (codAlmacenModified) {
                    if (codAlmacenNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codAlmacen);

                    iIndex++;
                } //if modified

                if (nUnidadSuminAgrupModified) {
                    if (nUnidadSuminAgrupNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUnidadSuminAgrup);

                    iIndex++;
                } //if modified

                if (nominacionObligatoriaModified) {
                    if (nominacionObligatoriaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else {
                        if (nominacionObligatoria)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                } //if modified

                // The lock counter cycles from 1 to 99
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, nContSolicitudes);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_CONT_SOLICITUDES");
            }
            finally {
                if (psUpdate != null)
                    psUpdate.close();
            } //finally

            setOptimistLock(lNextOptimistLock);
            
            // Reset all of the modified flags
            resetModifiedFlags();
        } //if has columns to update

        return true;
    } //update

    /**
     * Deletes the correspondant row from table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     *
     * @return true if everything was fine, if not the method raises an Exception
     *
     * @exception SQLException When something goes wrong
     * @exception GcgcCorruptedRegisterException When no row was deleted (OPTIMIST_LOCK mismatch or missing row)
     *
     */
    public boolean delete(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Execute sentence
            ps = _connection.prepareStatement("DELETE FROM CENCMB_CONT_SOLICITUDES WHERE N_CONT_SOLICITUDES=? AND OPTIMIST_LOCK=?");

            ps.setLong(iIndex, nContSolicitudes);
  
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SOLICITUDES");
        }
        finally {
            if (ps!=null)
                ps.close();
        } //finally

        // Set all of the modified flag
        setModifiedFlags();

        return true;
    } //delete

    /**
     * Gets a row from table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     * @param _nContSolicitudes PRIMARY KEY value that identifies the requested row
     *
     * @return A CencmbContSolicitudes object, or null if there is no such row
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static CencmbContSolicitudes read(Connection _connection,
      long _nContSolicitudes)
    throws java.sql.SQLException {
        CencmbContSolicitudes refCencmbContSolicitudes = new CencmbContSolicitudes();
        PreparedStatement ps=null;
        int iIndex = 1;

        // Create the select sentence
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_CONT_SOLICITUDES WHERE N_CONT_SOLICITUDES=?");

        ps.setLong(iIndex, _nContSolicitudes);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        
        if (rs.next())
            refCencmbContSolicitudes.loadResultSet(rs);
        else
            refCencmbContSolicitudes = null;

        // Close the PreparedStatement
        ps.close();

        return refCencmbContSolicitudes;
    } //read
    
    /**
     * Loads a ResultSet in the attributes of this object. All of them are in the same row in the rs
     * @param _rs The ResultSet that has the data to be loaded
     *
     * @exception SQLException When something goes wrong
     *
     */
    public void loadResultSet(ResultSet _rs)
    throws java.sql.SQLException {
        this.nContSolicitudes = _rs.getLong("N_CONT_SOLICITUDES");
        this.nContSolicitudesNull = _rs.wasNull();

        this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
        this.nContratosCombNull = _rs.wasNull();

        this.codSolicitud = _rs.getString("COD_SOLICITUD");
        this.codSolicitudNull = _rs.wasNull();

        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") !=null)
           this.fecHorAct = new java.sql.Date((_rs.getDate("FEC_HOR_ACT")).getTime());
        else
           this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        this.completoSolicitudes = _rs.getBoolean("COMPLETO_SOLICITUDES");
        this.completoSolicitudesNull = _rs.wasNull();

        this.tipoSolicitud = _rs.getString("TIPO_SOLICITUD");
        this.tipoSolicitudNull = _rs.wasNull();

        this.codCaracterSolic = _rs.getString("COD_CARACTER_SOLIC");
        this.codCaracterSolicNull = _rs.wasNull();

        this.codPeriodicidadEnvio = _rs.getString("COD_PERIODICIDAD_ENVIO");
        this.codPeriodicidadEnvioNull = _rs.wasNull();

        this.numPerIncluidos = _rs.getLong("NUM_PER_INCLUIDOS");
        this.numPerIncluidosNull = _rs.wasNull();

        this.codTipoPerInc = _rs.getString("COD_TIPO_PER_INC");
        this.codTipoPerIncNull = _rs.wasNull();

        this.codTipoPerDetall = _rs.getString("COD_TIPO_PER_DETALL");
        this.codTipoPerDetallNull = _rs.wasNull();

        this.numPerAnticipo = _rs.getLong("NUM_PER_ANTICIPO");
        this.numPerAnticipoNull = _rs.wasNull();

        this.codTipoPerAnticipo = _rs.getString("COD_TIPO_PER_ANTICIPO");
        this.codTipoPerAnticipoNull = _rs.wasNull();

        this.codAlmacen = _rs.getLong("COD_ALMACEN");
        this.codAlmacenNull = _rs.wasNull();

        this.nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
        this.nUnidadSuminAgrupNull = _rs.wasNull();

        this.nominacionObligatoria = _rs.getBoolean("NOMINACION_OBLIGATORIA");
        this.nominacionObligatoriaNull = _rs.wasNull();

        // Reset all of the modified flags
        resetModifiedFlags();
    } //loadResultSet

    /**
     * Gets a collection of rows from table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null it returns a java.util.Vector
with all of the elements
     * @param _sort The sort clause
     *
     * @return A java.util.Vector with CencmbContSolicitudes objects
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static java.util.Vector search(Connection _connection, String _where,
      String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_CONT_SOLICITUDES ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort+ " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContSolicitudeses = new Vector();

        while (ls_rs.next()) {
            CencmbContSolicitudes myCencmbContSolicitudes = new CencmbContSolicitudes();
            myCencmbContSolicitudes.loadResultSet(ls_rs);
            myCencmbContSolicitudeses.addElement(myCencmbContSolicitudes);
        } //while next ResultSet

        ls_rs.close();
        myStatement.close();
        return myCencmbContSolicitudeses;
    } //search

    /**
     * Gets an iterator over rows from table CENCMB_CONT_SOLICITUDES
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null it iterates over all of the elements
     * @param _sort The sort clause
     *
     * @return An ISQLIterator returning CencmbContSolicitudes objects; it must be closed
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where,
      String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_CONT_SOLICITUDES ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort+ " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbContSolicitudeses = new SQLIterator(ls_rs);
        return itCencmbContSolicitudeses;
    } //searchIterator

    /**
     * Counts the number of rows that meet the criteria defined
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null all of the rows are counted
     *
     * @return The number of rows that meet the criteria
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SOLICITUDES ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    } //countByCriteria

    /**
     * Sums a field that contains numbers from the database
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null all of the rows are used
     * @param _columnName Field to be calculated
     *
     * @return The sumatory
     *
     * @exception SQLException When something goes wrong
     *
     */
    private static double sumByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONT_SOLICITUDES ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    } //sumByCriteria
    
    /**
     * Computes a function over a field that contains from the database
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null all of the rows are used
     * @param _columnName Field to be calculated
     * @param _function Function to be used
     *
     * @return The calculation
     *
     * @exception SQLException When something goes wrong
     *
     */
    private static Object functionByCriteria(Connection _connection,
      String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENCMB_CONT_SOLICITUDES ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            // BigDecimal results become Double, Timestamp results become Date
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        } //if something to count

        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    } //functionByCriteria      

    /**
     * Gets the MAX value for a field that contains from the database
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null all of the rows are used
     * @param _columnName Field to be calculated
     *
     * @return The MAX value
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } //maxByCriteria
    
    /**
     * Gets the MIN value for a field that contains from the database
     * @param _connection Connection for the SQL sentence
     * @param _where The where clause. If null all of the rows are used
     * @param _columnName Field to be calculated
     *
     * @return The MIN value
     *
     * @exception SQLException When something goes wrong
     *
     */
    public static Object minByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } //minByCriteria
    
    /**
     * Sets a new identifier from the CENCMB_SEQ_CONT_SOLICITUDES sequence
     * @param _connection Connection for the SQL sentence
     * @exception SQLException When something goes wrong
     */
    public void newId(Connection _connection)
    throws SQLException {
        // Assign a new value from the sequence
        setNContSolicitudes(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                  getSequence("CENCMB_SEQ_CONT_SOLICITUDES",
                  this.getClass().getName(), _connection));
    } //newId

    /**
     * Sets a new identifier from the sequence using a pooled connection
     * @exception SQLException When something goes wrong
     */
    public void newId()
    throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            // Get a connection from the pool
            conn = refPool.getConnection();

            // Assign a new value from the sequence
            newId(conn);
        }
        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    } //newId

    /////////////////////////////////////////////////
    ///////////////////////////////////// Iterator class
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException {
            rs = _rs;
            ne=rs.next();
        } //SQLIterator

        public boolean hasNext()
        throws SQLException {
            return ne;
        } //hasNext

        public Object next()
        throws SQLException {
            if (hasNext()) {
                CencmbContSolicitudes myCencmbContSolicitudes = new CencmbContSolicitudes();
                myCencmbContSolicitudes.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContSolicitudes;
            } //if hasNext
            else
                throw new NoSuchElementException();
        } //next

        public void close()
        throws SQLException {
            rs.getStatement().close();
            rs.close();
        } //close
    } //class CencmbContSolicitudes.SQLIterator

} //class CencmbContSolicitudes
