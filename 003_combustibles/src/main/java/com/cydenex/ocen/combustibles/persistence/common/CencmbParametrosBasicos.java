/*
 * Maps one row of the CENCMB_PARAMETROS_BASICOS table onto a mutable object and moves it to and
 * from the database over a JDBC Connection that the caller supplies. Each column is held as a
 * value plus a null flag and a modified flag. The setters raise the modified flag, insert and
 * update write only flagged columns, and a successful write or a load clears the flags again. Rows
 * carry an OPTIMIST_LOCK counter: inserts start it at 1, while update and delete match on key plus
 * counter and throw GcgcCorruptedRegisterException when no row matches. Static helpers read by
 * key, search with raw WHERE and ORDER BY text, iterate lazily, count, sum and take MAX or MIN,
 * and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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
 * Instances start with every column null and unmodified. A new row is usually built with newId,
 * the setters and insert. An existing row comes from read, search or searchIterator, is changed
 * through setters and is saved with update. The object keeps the OPTIMIST_LOCK value it last read
 * or wrote, so update and delete must run on an instance whose counter still matches the stored
 * row.
 */
public class CencmbParametrosBasicos {    

    /**
     * Lists all twenty columns with one placeholder each. insertAll binds its values in exactly
     * this column order, ending with OPTIMIST_LOCK at position 20, so a column added here needs a
     * matching bind at the same position there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PARAMETROS_BASICOS(N_PARAMETROS_BASICOS,N_USUARIO,FEC_HOR_ACT,FECHA_INICIO,FECHA_FIN,COD_CENTRAL,COD_ALMACEN,COD_TIPO_ELEM_ALMAC,COD_ELEM_ALMAC,SUBELEMENTO,COD_PARAM_LAB,DES_PARAM_LAB,DES_UNIDAD_LAB,COD_PARAM_CMB,COD_UNIDAD_CMB,VALOR,ORDEN,VALOR_MUESTRA,COD_ASIGNACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both key and lock counter, so a row whose counter has moved on since this object
     * read it is left alone and delete sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PARAMETROS_BASICOS WHERE N_PARAMETROS_BASICOS=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can fetch each one by name; read uses only the
     * first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_PARAMETROS_BASICOS WHERE N_PARAMETROS_BASICOS=?";

    /**
     * Each column has three fields: the value, a Null flag that says the column is SQL NULL (the
     * value then holds 0, false or null), and a Modified flag that decides whether insert and
     * update send the column. A new object starts with every Null flag true and every Modified
     * flag false. Its insert therefore sends only the columns given a value or an explicit null,
     * plus FEC_HOR_ACT and OPTIMIST_LOCK.
     */
    private long nParametrosBasicos;
    private boolean nParametrosBasicosNull = true;
    private boolean nParametrosBasicosModified = false;
    
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    /**
     * Holds the counter last read or written. update and delete bind it in their WHERE clause, and
     * insert, insertAll and update replace it after writing. A null counter reads as 0 here, and
     * update then moves it to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private Date fechaInicio;
    private boolean fechaInicioNull = true;
    private boolean fechaInicioModified = false;
    
    private Date fechaFin;
    private boolean fechaFinNull = true;
    private boolean fechaFinModified = false;
    
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private boolean codAlmacenModified = false;
    
    private String codTipoElemAlmac;
    private boolean codTipoElemAlmacNull = true;
    private boolean codTipoElemAlmacModified = false;
    
    private long codElemAlmac;
    private boolean codElemAlmacNull = true;
    private boolean codElemAlmacModified = false;
    
    private long subelemento;
    private boolean subelementoNull = true;
    private boolean subelementoModified = false;
    
    private long codParamLab;
    private boolean codParamLabNull = true;
    private boolean codParamLabModified = false;
    
    private String desParamLab;
    private boolean desParamLabNull = true;
    private boolean desParamLabModified = false;
    
    private String desUnidadLab;
    private boolean desUnidadLabNull = true;
    private boolean desUnidadLabModified = false;
    
    private long codParamCmb;
    private boolean codParamCmbNull = true;
    private boolean codParamCmbModified = false;
    
    private long codUnidadCmb;
    private boolean codUnidadCmbNull = true;
    private boolean codUnidadCmbModified = false;
    
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;
    
    /**
     * insert, insertAll and update store this in the database as 1 for true and 0 for false;
     * loadResultSet reads it back with getBoolean.
     */
    private boolean valorMuestra;
    private boolean valorMuestraNull = true;
    private boolean valorMuestraModified = false;
    
    private long codAsignacion;
    private boolean codAsignacionNull = true;
    private boolean codAsignacionModified = false;
    
    

      
    public long getNParametrosBasicos() {        
        return nParametrosBasicos;   
    }  

    /**
     * Like every numeric setter, this stores the value, clears the null flag and marks the column
     * for the next insert or update. Changing the key this way also changes the key that update
     * and delete match on.
     */
    public void setNParametrosBasicos(long _nParametrosBasicos) {
       nParametrosBasicos = _nParametrosBasicos;
       nParametrosBasicosModified = true;
       nParametrosBasicosNull = false;
    }      

    /**
     * Like every setNull method, this zeroes the value and raises both flags, so the next insert
     * or update writes SQL NULL for the column rather than skipping it.
     */
    public void setNullNParametrosBasicos() {
        nParametrosBasicos = 0L;
        nParametrosBasicosModified = true;
        nParametrosBasicosNull = true;
    }

    /**
     * Like every sum method, this delegates to sumByCriteria with the column name fixed; the where
     * text goes into the SQL as given.
     */
    public static double sumNParametrosBasicos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_PARAMETROS_BASICOS");
    }

    public boolean isNullNParametrosBasicos() {
        return nParametrosBasicosNull;
    }

    public long getNUsuario() {        
        return nUsuario;   
    }  

    public void setNUsuario(long _nUsuario) {
       nUsuario = _nUsuario;
       nUsuarioModified = true;
       nUsuarioNull = false;
    }      

    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {        
        return fecHorAct;   
    }  

    /**
     * Accepts null, which sets the null flag. The date is stored without truncation, so this
     * setter and setFecHorActExtended behave the same.
     */
    public void setFecHorAct(Date _fecHorAct) {
       fecHorAct = _fecHorAct;
       fecHorActModified = true;
       fecHorActNull = (fecHorAct == null);
    }      

    public void setFecHorActExtended(Date _fecHorAct) {
       fecHorAct = _fecHorAct;
       fecHorActModified = true;
       fecHorActNull = (fecHorAct == null);
    }      

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {        
        return optimistLock;   
    }  

    /**
     * insert, insertAll and update overwrite this field after writing, so a value set here matters
     * only for the WHERE clause of a later update or delete.
     */
    public void setOptimistLock(long _optimistLock) {
       optimistLock = _optimistLock;
       optimistLockModified = true;
       optimistLockNull = false;
    }      

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public Date getFechaInicio() {        
        return fechaInicio;   
    }  

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and sets
     * the null flag from the stored result rather than from the argument.
     */
    public void setFechaInicio(Date _fechaInicio) {
       fechaInicio = SQLLanguageHelper.simpleDateWithoutTime(_fechaInicio);
       fechaInicioModified = true;
       fechaInicioNull = (fechaInicio == null);
    }      

    /**
     * Stores the date as given, with no SQLLanguageHelper call, so whatever time part the date
     * carries is kept.
     */
    public void setFechaInicioExtended(Date _fechaInicio) {
       fechaInicio = _fechaInicio;
       fechaInicioModified = true;
       fechaInicioNull = (fechaInicio == null);
    }      

    public void setNullFechaInicio() {
        fechaInicio = null;
        fechaInicioModified = true;
        fechaInicioNull = true;
    }

    public boolean isNullFechaInicio() {
        return fechaInicioNull;
    }

    public Date getFechaFin() {        
        return fechaFin;   
    }  

    /**
     * Handled the same way as setFechaInicio: the date goes through
     * SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows the stored result.
     */
    public void setFechaFin(Date _fechaFin) {
       fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
       fechaFinModified = true;
       fechaFinNull = (fechaFin == null);
    }      

    public void setFechaFinExtended(Date _fechaFin) {
       fechaFin = _fechaFin;
       fechaFinModified = true;
       fechaFinNull = (fechaFin == null);
    }      

    public void setNullFechaFin() {
        fechaFin = null;
        fechaFinModified = true;
        fechaFinNull = true;
    }

    public boolean isNullFechaFin() {
        return fechaFinNull;
    }

    public long getCodCentral() {        
        return codCentral;   
    }  

    public void setCodCentral(long _codCentral) {
       codCentral = _codCentral;
       codCentralModified = true;
       codCentralNull = false;
    }      

    public void setNullCodCentral() {
        codCentral = 0L;
        codCentralModified = true;
        codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_CENTRAL");
    }

    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    public long getCodAlmacen() {        
        return codAlmacen;   
    }  

    public void setCodAlmacen(long _codAlmacen) {
       codAlmacen = _codAlmacen;
       codAlmacenModified = true;
       codAlmacenNull = false;
    }      

    public void setNullCodAlmacen() {
        codAlmacen = 0L;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }

    public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_ALMACEN");
    }

    public boolean isNullCodAlmacen() {
        return codAlmacenNull;
    }

    /**
     * Returns an empty string both when the column is null and when it holds the text "null", so
     * callers never get null here. Use isNullCodTipoElemAlmac to tell a real NULL apart, since a
     * stored "null" text leaves that flag false.
     */
    public String getCodTipoElemAlmac() {
        if(codTipoElemAlmac == null)
            return "";
        else if(codTipoElemAlmac.equals("null") )
            return "";        
        else 
            return codTipoElemAlmac;   
    }  

    /**
     * A null argument sets the null flag; any other text, including "" or "null", is stored and
     * written as given.
     */
    public void setCodTipoElemAlmac(String _codTipoElemAlmac) {
       codTipoElemAlmac = _codTipoElemAlmac;
       codTipoElemAlmacModified = true;
       codTipoElemAlmacNull = (codTipoElemAlmac == null);
    }      

    public void setNullCodTipoElemAlmac() {
        codTipoElemAlmac = null;
        codTipoElemAlmacModified = true;
        codTipoElemAlmacNull = true;
    }

    public boolean isNullCodTipoElemAlmac() {
        return codTipoElemAlmacNull;
    }

    public long getCodElemAlmac() {        
        return codElemAlmac;   
    }  

    public void setCodElemAlmac(long _codElemAlmac) {
       codElemAlmac = _codElemAlmac;
       codElemAlmacModified = true;
       codElemAlmacNull = false;
    }      

    public void setNullCodElemAlmac() {
        codElemAlmac = 0L;
        codElemAlmacModified = true;
        codElemAlmacNull = true;
    }

    public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_ELEM_ALMAC");
    }

    public boolean isNullCodElemAlmac() {
        return codElemAlmacNull;
    }

    public long getSubelemento() {        
        return subelemento;   
    }  

    public void setSubelemento(long _subelemento) {
       subelemento = _subelemento;
       subelementoModified = true;
       subelementoNull = false;
    }      

    public void setNullSubelemento() {
        subelemento = 0L;
        subelementoModified = true;
        subelementoNull = true;
    }

    public static double sumSubelemento(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"SUBELEMENTO");
    }

    public boolean isNullSubelemento() {
        return subelementoNull;
    }

    public long getCodParamLab() {        
        return codParamLab;   
    }  

    public void setCodParamLab(long _codParamLab) {
       codParamLab = _codParamLab;
       codParamLabModified = true;
       codParamLabNull = false;
    }      

    public void setNullCodParamLab() {
        codParamLab = 0L;
        codParamLabModified = true;
        codParamLabNull = true;
    }

    public static double sumCodParamLab(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_PARAM_LAB");
    }

    public boolean isNullCodParamLab() {
        return codParamLabNull;
    }

    /**
     * Uses the same mapping as getCodTipoElemAlmac: null and the text "null" both come back as an
     * empty string.
     */
    public String getDesParamLab() {
        if(desParamLab == null)
            return "";
        else if(desParamLab.equals("null") )
            return "";        
        else 
            return desParamLab;   
    }  

    public void setDesParamLab(String _desParamLab) {
       desParamLab = _desParamLab;
       desParamLabModified = true;
       desParamLabNull = (desParamLab == null);
    }      

    public void setNullDesParamLab() {
        desParamLab = null;
        desParamLabModified = true;
        desParamLabNull = true;
    }

    public boolean isNullDesParamLab() {
        return desParamLabNull;
    }

    /**
     * Uses the same mapping as getCodTipoElemAlmac: null and the text "null" both come back as an
     * empty string.
     */
    public String getDesUnidadLab() {
        if(desUnidadLab == null)
            return "";
        else if(desUnidadLab.equals("null") )
            return "";        
        else 
            return desUnidadLab;   
    }  

    public void setDesUnidadLab(String _desUnidadLab) {
       desUnidadLab = _desUnidadLab;
       desUnidadLabModified = true;
       desUnidadLabNull = (desUnidadLab == null);
    }      

    public void setNullDesUnidadLab() {
        desUnidadLab = null;
        desUnidadLabModified = true;
        desUnidadLabNull = true;
    }

    public boolean isNullDesUnidadLab() {
        return desUnidadLabNull;
    }

    public long getCodParamCmb() {        
        return codParamCmb;   
    }  

    public void setCodParamCmb(long _codParamCmb) {
       codParamCmb = _codParamCmb;
       codParamCmbModified = true;
       codParamCmbNull = false;
    }      

    public void setNullCodParamCmb() {
        codParamCmb = 0L;
        codParamCmbModified = true;
        codParamCmbNull = true;
    }

    public static double sumCodParamCmb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_PARAM_CMB");
    }

    public boolean isNullCodParamCmb() {
        return codParamCmbNull;
    }

    public long getCodUnidadCmb() {        
        return codUnidadCmb;   
    }  

    public void setCodUnidadCmb(long _codUnidadCmb) {
       codUnidadCmb = _codUnidadCmb;
       codUnidadCmbModified = true;
       codUnidadCmbNull = false;
    }      

    public void setNullCodUnidadCmb() {
        codUnidadCmb = 0L;
        codUnidadCmbModified = true;
        codUnidadCmbNull = true;
    }

    public static double sumCodUnidadCmb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_UNIDAD_CMB");
    }

    public boolean isNullCodUnidadCmb() {
        return codUnidadCmbNull;
    }

    /**
     * Returns 0 for a null column, so a real 0 and NULL look alike here, as with every numeric
     * getter; check isNullValor to tell them apart.
     */
    public double getValor() {        
        return valor;   
    }  

    public void setValor(double _valor) {
       valor = _valor;
       valorModified = true;
       valorNull = false;
    }      

    public void setNullValor() {
        valor = 0D;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"VALOR");
    }

    public boolean isNullValor() {
        return valorNull;
    }

    public long getOrden() {        
        return orden;   
    }  

    public void setOrden(long _orden) {
       orden = _orden;
       ordenModified = true;
       ordenNull = false;
    }      

    public void setNullOrden() {
        orden = 0L;
        ordenModified = true;
        ordenNull = true;
    }

    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ORDEN");
    }

    public boolean isNullOrden() {
        return ordenNull;
    }

    /**
     * Returns false for a null column, which is also what a stored 0 yields; isNullValorMuestra
     * separates the two.
     */
    public boolean getValorMuestra() {        
        return valorMuestra;   
    }  

    public void setValorMuestra(boolean _valorMuestra) {
       valorMuestra = _valorMuestra;
       valorMuestraModified = true;
       valorMuestraNull = false;
    }      

    public void setNullValorMuestra() {
        valorMuestra = false;
        valorMuestraModified = true;
        valorMuestraNull = true;
    }

    /**
     * Rows written by this class hold 1 or 0 in VALOR_MUESTRA, so over such rows the sum equals
     * the number flagged true, returned as a double.
     */
    public static double sumValorMuestra(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"VALOR_MUESTRA");
    }

    public boolean isNullValorMuestra() {
        return valorMuestraNull;
    }

    public long getCodAsignacion() {        
        return codAsignacion;   
    }  

    public void setCodAsignacion(long _codAsignacion) {
       codAsignacion = _codAsignacion;
       codAsignacionModified = true;
       codAsignacionNull = false;
    }      

    public void setNullCodAsignacion() {
        codAsignacion = 0L;
        codAsignacionModified = true;
        codAsignacionNull = true;
    }

    public static double sumCodAsignacion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_ASIGNACION");
    }

    public boolean isNullCodAsignacion() {
        return codAsignacionNull;
    }
    
    

    
  
    /**
     * Builds a new object column by column through the public setters, so each value goes through
     * the same null handling and date processing as a caller's set. Every setter or setNull call
     * raises the modified flag. The copy therefore has all twenty Modified flags set, and an
     * insert of it sends each column, including the copied key.
     */
    public CencmbParametrosBasicos copy() {
        CencmbParametrosBasicos newObj = new CencmbParametrosBasicos();
        
        if(nParametrosBasicosNull)
            newObj.setNullNParametrosBasicos();        
        else
            newObj.setNParametrosBasicos(getNParametrosBasicos());
        
        if(nUsuarioNull)
            newObj.setNullNUsuario();        
        else
            newObj.setNUsuario(getNUsuario());
        
        if(fecHorActNull)
            newObj.setNullFecHorAct();        
        else
            newObj.setFecHorAct(getFecHorAct());
        
        if(optimistLockNull)
            newObj.setNullOptimistLock();        
        else
            newObj.setOptimistLock(getOptimistLock());
        
        // Dates go through setFechaInicio and setFechaFin, which call
        // SQLLanguageHelper.simpleDateWithoutTime, rather than through the Extended setters. The
        // copy therefore holds the helper's result rather than the source value as stored.
        if(fechaInicioNull)
            newObj.setNullFechaInicio();        
        else
            newObj.setFechaInicio(getFechaInicio());
        
        if(fechaFinNull)
            newObj.setNullFechaFin();        
        else
            newObj.setFechaFin(getFechaFin());
        
        if(codCentralNull)
            newObj.setNullCodCentral();        
        else
            newObj.setCodCentral(getCodCentral());
        
        if(codAlmacenNull)
            newObj.setNullCodAlmacen();        
        else
            newObj.setCodAlmacen(getCodAlmacen());
        
        // Strings are read through the getters, which turn the text "null" into an empty string,
        // so a source holding "null" gives a copy holding "".
        if(codTipoElemAlmacNull)
            newObj.setNullCodTipoElemAlmac();        
        else
            newObj.setCodTipoElemAlmac(getCodTipoElemAlmac());
        
        if(codElemAlmacNull)
            newObj.setNullCodElemAlmac();        
        else
            newObj.setCodElemAlmac(getCodElemAlmac());
        
        if(subelementoNull)
            newObj.setNullSubelemento();        
        else
            newObj.setSubelemento(getSubelemento());
        
        if(codParamLabNull)
            newObj.setNullCodParamLab();        
        else
            newObj.setCodParamLab(getCodParamLab());
        
        if(desParamLabNull)
            newObj.setNullDesParamLab();        
        else
            newObj.setDesParamLab(getDesParamLab());
        
        if(desUnidadLabNull)
            newObj.setNullDesUnidadLab();        
        else
            newObj.setDesUnidadLab(getDesUnidadLab());
        
        if(codParamCmbNull)
            newObj.setNullCodParamCmb();        
        else
            newObj.setCodParamCmb(getCodParamCmb());
        
        if(codUnidadCmbNull)
            newObj.setNullCodUnidadCmb();        
        else
            newObj.setCodUnidadCmb(getCodUnidadCmb());
        
        if(valorNull)
            newObj.setNullValor();        
        else
            newObj.setValor(getValor());
        
        if(ordenNull)
            newObj.setNullOrden();        
        else
            newObj.setOrden(getOrden());
        
        if(valorMuestraNull)
            newObj.setNullValorMuestra();        
        else
            newObj.setValorMuestra(getValorMuestra());
        
        if(codAsignacionNull)
            newObj.setNullCodAsignacion();        
        else
            newObj.setCodAsignacion(getCodAsignacion());
        
        

        return newObj; 
    }//copy

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then counts as matching the stored row, and the next update sends only later changes
     * plus FEC_HOR_ACT and OPTIMIST_LOCK.
     */
    protected void resetModifiedFlags() {
          nParametrosBasicosModified = false;
         nUsuarioModified = false;
         fecHorActModified = false;
         optimistLockModified = false;
         fechaInicioModified = false;
         fechaFinModified = false;
         codCentralModified = false;
         codAlmacenModified = false;
         codTipoElemAlmacModified = false;
         codElemAlmacModified = false;
         subelementoModified = false;
         codParamLabModified = false;
         desParamLabModified = false;
         desUnidadLabModified = false;
         codParamCmbModified = false;
         codUnidadCmbModified = false;
         valorModified = false;
         ordenModified = false;
         valorMuestraModified = false;
         codAsignacionModified = false;
        
    }

    /**
     * delete uses this so that every column counts as pending afterwards. A later insert of the
     * same object then writes all of them rather than only those changed since the last load or
     * write.
     */
    protected void setModifiedFlags() {
          nParametrosBasicosModified = true;
         nUsuarioModified = true;
         fecHorActModified = true;
         optimistLockModified = true;
         fechaInicioModified = true;
         fechaFinModified = true;
         codCentralModified = true;
         codAlmacenModified = true;
         codTipoElemAlmacModified = true;
         codElemAlmacModified = true;
         subelementoModified = true;
         codParamLabModified = true;
         desParamLabModified = true;
         desUnidadLabModified = true;
         codParamCmbModified = true;
         codUnidadCmbModified = true;
         valorModified = true;
         ordenModified = true;
         valorMuestraModified = true;
         codAsignacionModified = true;
        
    }

    /**
     * Builds an INSERT holding only the columns whose Modified flag is set, in field order, then
     * binds their values in that same order; columns never set are left out of the statement.
     * FEC_HOR_ACT is filled with the current time when unset, and OPTIMIST_LOCK is written as 1 on
     * every call. Returns true, or throws the SQLException from preparing or running the
     * statement.
     */
    public boolean insert(Connection _connection) throws SQLException {

        // The starting capacity of 304 fits all twenty column names (244 characters) plus a
        // separator and two quotes for each (60 more), so the buffer need not grow; it still would
        // if the names got longer.
        StringBuffer strColumns = new StringBuffer(304);
        StringBuffer strValues = new StringBuffer(60);
        // Holds a space before the first column and a comma after it, so the lists carry no
        // leading comma. With only the key and VALOR set, the columns read
        // "N_PARAMETROS_BASICOS","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK" and the values ?,?,?,?.
        char cFirstTime = ' ';
        
        if(nParametrosBasicosModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PARAMETROS_BASICOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(nUsuarioModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        //Versionable
        if(!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        // By this point the column is flagged: either the caller set it, possibly to null, or the
        // step above set it to the current time as a java.sql.Date that carries the full
        // millisecond clock.
        if(fecHorActModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(fechaInicioModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_INICIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(fechaFinModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_FIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codCentralModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codAlmacenModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codTipoElemAlmacModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEM_ALMAC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codElemAlmacModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ELEM_ALMAC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(subelementoModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SUBELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codParamLabModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAM_LAB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(desParamLabModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_PARAM_LAB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(desUnidadLabModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_UNIDAD_LAB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codParamCmbModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAM_CMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codUnidadCmbModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD_CMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(valorModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(ordenModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(valorMuestraModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_MUESTRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        if(codAsignacionModified) {
                      
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ASIGNACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        
        //LOCK
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended after all flagged columns whatever its own Modified flag says.
        // Because FEC_HOR_ACT always precedes it, cFirstTime is already a comma here.
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');        
        cFirstTime=',';        
        

        // 49 is the length of the fixed text: 38 characters for the INSERT INTO prefix with its
        // opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PARAMETROS_BASICOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            
            ps = _connection.prepareStatement(strSentence.toString());
            
            
        // Placeholders are numbered by iIndex in the same order and under the same flags used to
        // build the column list. A column added or moved above must be added or moved here too, or
        // values land in the wrong columns.
        if(nParametrosBasicosModified) {
            if(nParametrosBasicosNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nParametrosBasicos);
            iIndex++;
        } 
        if(nUsuarioModified) {
            if(nUsuarioNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;
        } 
           // Dates are bound as Timestamps built from their millisecond value, so any time part
           // they hold reaches the database; nulls are sent with type DATE.
           if(fecHorActModified) {
             if(fecHorActNull)
                ps.setNull(iIndex,Types.DATE);
             else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
             iIndex++;
          }
        if(fechaInicioModified) {
            if(fechaInicioNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaInicio.getTime()));
            iIndex++;
        } 
        if(fechaFinModified) {
            if(fechaFinNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaFin.getTime()));
            iIndex++;
        } 
        if(codCentralModified) {
            if(codCentralNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codCentral);
            iIndex++;
        } 
        if(codAlmacenModified) {
            if(codAlmacenNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codAlmacen);
            iIndex++;
        } 
        if(codTipoElemAlmacModified) {
            if(codTipoElemAlmacNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoElemAlmac);
            iIndex++;
        } 
        if(codElemAlmacModified) {
            if(codElemAlmacNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codElemAlmac);
            iIndex++;
        } 
        if(subelementoModified) {
            if(subelementoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,subelemento);
            iIndex++;
        } 
        if(codParamLabModified) {
            if(codParamLabNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codParamLab);
            iIndex++;
        } 
        if(desParamLabModified) {
            if(desParamLabNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,desParamLab);
            iIndex++;
        } 
        if(desUnidadLabModified) {
            if(desUnidadLabNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,desUnidadLab);
            iIndex++;
        } 
        if(codParamCmbModified) {
            if(codParamCmbNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codParamCmb);
            iIndex++;
        } 
        if(codUnidadCmbModified) {
            if(codUnidadCmbNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codUnidadCmb);
            iIndex++;
        } 
          //Si existe valor modificado y is (null) asigna nulo
        if(valorModified) {
            if(valorNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,valor);
            iIndex++;
        } 
        if(ordenModified) {
            if(ordenNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,orden);
            iIndex++;
        } 
          //Si existe valorMuestra modificado y is (null) asigna nulo
        if(valorMuestraModified) {
            // Booleans go out as integer 1 or 0, and a set null flag sends a NUMERIC NULL.
            if(valorMuestraNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else if(valorMuestra==true)
                ps.setInt(iIndex,1);
             else
                ps.setInt(iIndex,0);
            iIndex++;
        } 
        if(codAsignacionModified) {
            if(codAsignacionNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codAsignacion);
            iIndex++;
        } 
        
          //LOCK
          ps.setLong(iIndex, 1);
          // The literal 1 bound above is mirrored into the object, so a following update or delete
          // matches the new row's counter.
          setOptimistLock(1);
          iIndex++;
        
        
            // Any SQLException from running the statement propagates once the finally block has
            // closed it, and resetModifiedFlags is then not reached, so pending flags stay set.
            ps.executeUpdate();
        } finally {
            if(ps != null)
                ps.close();
        }
        
        // The flags are cleared only after a successful write, so only then does the object count
        // as matching the new row.
        resetModifiedFlags();
        return true;
    }//insert

    /**
     * Writes every column through SQL_INSERT_ALL regardless of the Modified flags, binding NULL
     * wherever a Null flag is set. Unlike insert, it does not fill FEC_HOR_ACT with the current
     * time, so an unset timestamp is stored as NULL. OPTIMIST_LOCK is again written as 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Binds follow the column order of SQL_INSERT_ALL one for one, from position 1 for
            // N_PARAMETROS_BASICOS to 20 for OPTIMIST_LOCK. Adding, dropping or moving a bind
            // shifts every later value.
            if(nParametrosBasicosNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nParametrosBasicos);
            iIndex++;

            if(nUsuarioNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,nUsuario);
            iIndex++;

            //Versionable
                      
             if(fecHorActNull)
                ps.setNull(iIndex,Types.DATE);
             else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
             iIndex++;

            if(fechaInicioNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaInicio.getTime()));
            iIndex++;

            if(fechaFinNull)
                ps.setNull(iIndex,Types.DATE);
            else
                ps.setTimestamp(iIndex,new java.sql.Timestamp(fechaFin.getTime()));
            iIndex++;

            if(codCentralNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codCentral);
            iIndex++;

            if(codAlmacenNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codAlmacen);
            iIndex++;

            if(codTipoElemAlmacNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,codTipoElemAlmac);
            iIndex++;

            if(codElemAlmacNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codElemAlmac);
            iIndex++;

            if(subelementoNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,subelemento);
            iIndex++;

            if(codParamLabNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codParamLab);
            iIndex++;

            if(desParamLabNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,desParamLab);
            iIndex++;

            if(desUnidadLabNull)
                ps.setNull(iIndex,Types.VARCHAR);
            else
                ps.setString(iIndex,desUnidadLab);
            iIndex++;

            if(codParamCmbNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codParamCmb);
            iIndex++;

            if(codUnidadCmbNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codUnidadCmb);
            iIndex++;

            if(valorNull)
                ps.setNull(iIndex,Types.DOUBLE);
            else
                ps.setDouble(iIndex,valor);
            iIndex++;

            if(ordenNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,orden);
            iIndex++;

            // Uses the same 1 or 0 encoding as insert, written here as a conditional expression.
            if(valorMuestraNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setInt(iIndex,(( valorMuestra==true)?1:0));
            iIndex++;

            if(codAsignacionNull)
                ps.setNull(iIndex,Types.NUMERIC);
            else
                ps.setLong(iIndex,codAsignacion);
            iIndex++;

          //LOCK              
          ps.setLong(iIndex, 1);
          // Keeps the in-memory counter equal to the 1 just bound, as insert does.
          setOptimistLock(1);
          iIndex++;

            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }//insertAll

    /**
     * Builds an UPDATE whose SET list holds each flagged column, then FEC_HOR_ACT (set to now when
     * unflagged) and the next lock counter; its WHERE matches the in-memory key and current
     * counter. When no row matches, for instance because another writer already advanced the
     * counter or the row is gone, it throws GcgcCorruptedRegisterException without storing a new
     * counter or clearing the flags. On success it stores the new counter and clears the flags.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        
        // This is only a starting capacity; the buffer grows if the SET list runs longer.
        StringBuffer strSet = new StringBuffer(344);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // Starts at 1 and is recomputed from optimistLock just before binding, then stored in the
        // object once the row is written.
        long lNextOptimistLock = 1;
        
        if(nParametrosBasicosModified) {    
            strSet.append(cFirstTime);
            strSet.append("N_PARAMETROS_BASICOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(nUsuarioModified) {    
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        //Versionable
        if(!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        // As in insert, the column is flagged here either by the caller or by the current-time
        // default above, so each update refreshes FEC_HOR_ACT unless the caller set it.
        if(fecHorActModified) {    
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(fechaInicioModified) {    
            strSet.append(cFirstTime);
            strSet.append("FECHA_INICIO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(fechaFinModified) {    
            strSet.append(cFirstTime);
            strSet.append("FECHA_FIN");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codCentralModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codAlmacenModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_ALMACEN");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codTipoElemAlmacModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ELEM_ALMAC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codElemAlmacModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_ELEM_ALMAC");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(subelementoModified) {    
            strSet.append(cFirstTime);
            strSet.append("SUBELEMENTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codParamLabModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_PARAM_LAB");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(desParamLabModified) {    
            strSet.append(cFirstTime);
            strSet.append("DES_PARAM_LAB");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(desUnidadLabModified) {    
            strSet.append(cFirstTime);
            strSet.append("DES_UNIDAD_LAB");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codParamCmbModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_PARAM_CMB");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codUnidadCmbModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD_CMB");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(valorModified) {    
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(ordenModified) {    
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(valorMuestraModified) {    
            strSet.append(cFirstTime);
            strSet.append("VALOR_MUESTRA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        if(codAsignacionModified) {    
            strSet.append(cFirstTime);
            strSet.append("COD_ASIGNACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        
        
        //LOCK
        strSet.append(cFirstTime);
        // The new counter is the last SET column, so its placeholder comes right after the flagged
        // columns' values and before the two WHERE placeholders.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if(hasColumnToUpdate) {
        
            // 86 is the length of the fixed text: 37 characters for "UPDATE
            // CENCMB_PARAMETROS_BASICOS SET ", 7 for " WHERE ", 22 for "N_PARAMETROS_BASICOS=?"
            // and 20 for " AND OPTIMIST_LOCK=?".
            StringBuffer strSentence = new StringBuffer(86+strSet.length());
            strSentence.append("UPDATE CENCMB_PARAMETROS_BASICOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("N_PARAMETROS_BASICOS");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try    {
                
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                // Values are bound in the order and under the flags used to build the SET list, so
                // a change to one sequence needs the same change to the other.
                if(nParametrosBasicosModified) {
                   
            
                    if(nParametrosBasicosNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nParametrosBasicos);
                    iIndex++;
                }
                if(nUsuarioModified) {
                   
            
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,nUsuario);
                    iIndex++;
                }
             if(fecHorActModified) {
            
                if(fecHorActNull)
                   psUpdate.setNull(iIndex,Types.DATE);
                else
                   psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
             }
         
                if(fechaInicioModified) {
                   
            
                    if(fechaInicioNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaInicio.getTime()));
                    iIndex++;
                }
                if(fechaFinModified) {
                   
            
                    if(fechaFinNull)
                        psUpdate.setNull(iIndex,Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fechaFin.getTime()));
                    iIndex++;
                }
                if(codCentralModified) {
                   
            
                    if(codCentralNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codCentral);
                    iIndex++;
                }
                if(codAlmacenModified) {
                   
            
                    if(codAlmacenNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codAlmacen);
                    iIndex++;
                }
                if(codTipoElemAlmacModified) {
                   
            
                    if(codTipoElemAlmacNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTipoElemAlmac);
                    iIndex++;
                }
                if(codElemAlmacModified) {
                   
            
                    if(codElemAlmacNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codElemAlmac);
                    iIndex++;
                }
                if(subelementoModified) {
                   
            
                    if(subelementoNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,subelemento);
                    iIndex++;
                }
                if(codParamLabModified) {
                   
            
                    if(codParamLabNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codParamLab);
                    iIndex++;
                }
                if(desParamLabModified) {
                   
            
                    if(desParamLabNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,desParamLab);
                    iIndex++;
                }
                if(desUnidadLabModified) {
                   
            
                    if(desUnidadLabNull)
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,desUnidadLab);
                    iIndex++;
                }
                if(codParamCmbModified) {
                   
            
                    if(codParamCmbNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codParamCmb);
                    iIndex++;
                }
                if(codUnidadCmbModified) {
                   
            
                    if(codUnidadCmbNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codUnidadCmb);
                    iIndex++;
                }
               //Si existe valor modificado y is (null) asigna nulo
                if(valorModified) {
                   
            
                    if(valorNull)
                        psUpdate.setNull(iIndex,Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,valor);
                    iIndex++;
                }
                if(ordenModified) {
                   
            
                    if(ordenNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,orden);
                    iIndex++;
                }
               //Si existe valorMuestra modificado y is (null) asigna nulo
                if(valorMuestraModified) {
                   
            
                    if(valorMuestraNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else if(valorMuestra==true)
                     psUpdate.setInt(iIndex,1);
                    else
                     psUpdate.setInt(iIndex,0);
                    iIndex++;
                }
                if(codAsignacionModified) {
                   
            
                    if(codAsignacionNull)
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,codAsignacion);
                    iIndex++;
                }
                
                //LOCK
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                // The counter cycles through 1 to 99: a stored 5 becomes 6, 98 becomes 99, 99
                // wraps to 1, and a null counter read as 0 becomes 1. The last three placeholders
                // are this new counter, then the key and the old counter for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                         
                 //KEY (UPDATE)
                 psUpdate.setLong(iIndex, nParametrosBasicos);
            iIndex++;
                        
                 //LOCK (UPDATE)
                 psUpdate.setLong(iIndex, optimistLock);



                
                // Zero affected rows means no row had this key with this counter. The exception is
                // then thrown before the counter is advanced or the flags cleared, and the finally
                // block still closes the statement.
                if(psUpdate.executeUpdate() ==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAMETROS_BASICOS");
                 

            }finally{
                if (psUpdate != null)
                    psUpdate.close();
            }

            // This line is reached only after a row was written, so the object now carries the
            // counter stored in the table and a second update can match it.
            setOptimistLock(lNextOptimistLock);
            
            resetModifiedFlags();
            
        }//if
        return true;         
    }//update

    /**
     * Deletes the row with this key and counter, and throws GcgcCorruptedRegisterException when
     * none matches, for instance after another update has moved the counter on. Afterwards the
     * object keeps its values, with every column marked modified.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
                        
                 //KEY (DELETE)
                 ps.setLong(iIndex, nParametrosBasicos);
            iIndex++;
                        
                 //LOCK (DELETE)
                 ps.setLong(iIndex, optimistLock);
                        
                         
            // Zero rows deleted raises the exception before setModifiedFlags runs, so a failed
            // delete leaves the flags untouched.
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAMETROS_BASICOS");
                 
        } finally {//try-finally
            if(ps != null)
                ps.close();
        }
        // With all flags raised, a later insert of this object writes every column back, not just
        // those changed since the last load.
        setModifiedFlags();
        
        return true;      
    }//delete

    /**
     * Returns a new object loaded from the row with the given key, or null when no row has it. The
     * caller owns the Connection, which is left open.
     */
    public static CencmbParametrosBasicos read (Connection _connection, long _nParametrosBasicos) throws SQLException {
        
        CencmbParametrosBasicos refCencmbParametrosBasicos = new CencmbParametrosBasicos();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nParametrosBasicos);
            iIndex++;
        ResultSet rs = ps.executeQuery();

        // Only the first row is loaded; any further rows with the same key are ignored.
        if (rs.next())
           refCencmbParametrosBasicos.loadResultSet(rs);                   
        else 
           refCencmbParametrosBasicos = null;
           // Under JDBC, closing the statement also closes its ResultSet, so the result set gets
           // no separate close here.
           ps.close();
        return refCencmbParametrosBasicos;
    }//read

    /**
     * Copies every column of the current row, by name, into the fields, taking each null flag from
     * wasNull right after the matching getter, and then clears all Modified flags. The cursor must
     * already be on a row. The method does not move it, which lets search and SQLIterator drive
     * the iteration.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
        
        
        
        // wasNull must be called right after the getter it refers to, so each value stays paired
        // with its null flag; numeric NULLs come back from getLong or getDouble as 0.
        nParametrosBasicos = _rs.getLong("N_PARAMETROS_BASICOS"); 
        nParametrosBasicosNull = _rs.wasNull(); 
        
        
        nUsuario = _rs.getLong("N_USUARIO"); 
        nUsuarioNull = _rs.wasNull(); 
        
        // Date columns are read twice: once to test for null and again to copy the millisecond
        // value into a new java.sql.Date. The wasNull call below then reflects the second read
        // when a value exists, or the first read when it is null.
        if(_rs.getDate("FEC_HOR_ACT") != null)       
            fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime() );
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull(); 
        
        
        optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
        optimistLockNull = _rs.wasNull(); 
        
        if(_rs.getDate("FECHA_INICIO") != null)       
            fechaInicio = new Date((_rs.getDate("FECHA_INICIO")).getTime() );
        else
            fechaInicio = null;
        fechaInicioNull = _rs.wasNull(); 
        
        if(_rs.getDate("FECHA_FIN") != null)       
            fechaFin = new Date((_rs.getDate("FECHA_FIN")).getTime() );
        else
            fechaFin = null;
        fechaFinNull = _rs.wasNull(); 
        
        
        codCentral = _rs.getLong("COD_CENTRAL"); 
        codCentralNull = _rs.wasNull(); 
        
        
        codAlmacen = _rs.getLong("COD_ALMACEN"); 
        codAlmacenNull = _rs.wasNull(); 
        
        
        codTipoElemAlmac = _rs.getString("COD_TIPO_ELEM_ALMAC"); 
        codTipoElemAlmacNull = _rs.wasNull(); 
        
        
        codElemAlmac = _rs.getLong("COD_ELEM_ALMAC"); 
        codElemAlmacNull = _rs.wasNull(); 
        
        
        subelemento = _rs.getLong("SUBELEMENTO"); 
        subelementoNull = _rs.wasNull(); 
        
        
        codParamLab = _rs.getLong("COD_PARAM_LAB"); 
        codParamLabNull = _rs.wasNull(); 
        
        
        desParamLab = _rs.getString("DES_PARAM_LAB"); 
        desParamLabNull = _rs.wasNull(); 
        
        
        desUnidadLab = _rs.getString("DES_UNIDAD_LAB"); 
        desUnidadLabNull = _rs.wasNull(); 
        
        
        codParamCmb = _rs.getLong("COD_PARAM_CMB"); 
        codParamCmbNull = _rs.wasNull(); 
        
        
        codUnidadCmb = _rs.getLong("COD_UNIDAD_CMB"); 
        codUnidadCmbNull = _rs.wasNull(); 
        
        
        valor = _rs.getDouble("VALOR"); 
        valorNull = _rs.wasNull(); 
        
        
        orden = _rs.getLong("ORDEN"); 
        ordenNull = _rs.wasNull(); 
        
        
        // Reads back as a boolean the 1 or 0 written by insert and update; a NULL gives false with
        // the null flag set.
        valorMuestra = _rs.getBoolean("VALOR_MUESTRA"); 
        valorMuestraNull = _rs.wasNull(); 
        
        
        codAsignacion = _rs.getLong("COD_ASIGNACION"); 
        codAsignacionNull = _rs.wasNull(); 
        
        
        
        // Clearing the flags makes a freshly loaded object count as unchanged, so an immediate
        // update sends only FEC_HOR_ACT and the new counter.
        resetModifiedFlags();

    }//loadResultSet

    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY text inserted unchanged, and loads every
     * row into a new object. The objects are returned in a raw Vector in result order, and an
     * empty result gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where,String _sort) throws SQLException {

        String query = "SELECT * FROM CENCMB_PARAMETROS_BASICOS ";
        // Null, empty or blank text leaves the clause out, so search(conn, null, null) returns the
        // whole table. Non-blank text must be valid SQL without the WHERE or ORDER BY keyword.
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Vector myCencmbParametrosBasicoses = new Vector();
        CencmbParametrosBasicos myCencmbParametrosBasicos;
        
        // Each row gets its own object, since loadResultSet overwrites every field of the object
        // it runs on.
        while (ls_rs.next()) {
            myCencmbParametrosBasicos = new CencmbParametrosBasicos();
            
            myCencmbParametrosBasicos.loadResultSet(ls_rs);
            
            myCencmbParametrosBasicoses.addElement(myCencmbParametrosBasicos);
            
        }//while
        
        //Cierra el ResulSet
        ls_rs.close();
        
        //Elimina el Statemente
        myStatement.close();
        
        return myCencmbParametrosBasicoses;
    }//search

    /**
     * Builds the same query as search, but returns an SQLIterator over the open ResultSet instead
     * of loading every row at once. The Statement stays open until the caller closes the iterator,
     * which closes both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENCMB_PARAMETROS_BASICOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        // The iterator's constructor already moves to the first row, so hasNext is correct right
        // away and an empty result gives false.
        ISQLIterator itCencmbParametrosBasicoses = new SQLIterator(ls_rs);
        
        return itCencmbParametrosBasicoses;
    }//searchIterator

    /**
     * Counts the rows matching the optional WHERE text. COUNT(*) gives exactly one row even when
     * nothing matches, so the result is then 0 and next needs no check.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PARAMETROS_BASICOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        //Cierra el ResulSet
        ls_rs.close();
        //Elimina el Statement
        myStatement.close();
        
        return ll_recordCount;
        
    }

    /**
     * Sums one column over the rows matching the optional WHERE text. SUM over no rows, or over
     * only NULLs, yields SQL NULL, which getDouble returns as 0, so an empty match gives 0.0
     * rather than an error.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PARAMETROS_BASICOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        //Cierra el ResulSet
        ls_rs.close();
        //Elimina el Statement
        myStatement.close();
        
        return ld_sumatory;
        
    }//sumByCriteria

    /**
     * Applies an SQL aggregate named by the caller, such as MAX or MIN, to a column and returns
     * the single value as an Object. BigDecimal results become Double and Timestamp results become
     * java.sql.Date; other types are returned as the driver gives them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PARAMETROS_BASICOS ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // A null aggregate, such as MAX over no rows, comes back as null from getObject and is
        // returned as null.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // When the driver returns BigDecimal 12.5, the caller gets Double 12.5; a Timestamp
            // keeps its milliseconds in the new java.sql.Date.
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }//if
        //Cierra el ResulSet
        ls_rs.close();
        //Elimina el Statement
        myStatement.close();
        
        return obj_result;
        
    }//functionByCriteria

    /**
     * Returns the largest value of the named column among the matching rows, converted as in
     * functionByCriteria, or null when none match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
        
    }//maxByCriteria

    /**
     * Works like maxByCriteria but with MIN, returning the smallest value or null when no rows
     * match.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
        
    }//minByCriteria

    /**
     * Asks the default generator from SequenceGeneratorManager for the next value of the
     * CENCMB_SEQ_PARAMETROS_BASICOS sequence, passing this class's name and the given connection.
     * The value is stored as the key through setNParametrosBasicos, which marks it for the next
     * insert.
     */
    public void newId(Connection _connection) throws SQLException {
        
        setNParametrosBasicos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PARAMETROS_BASICOS",getClass().getName(),_connection));
        
    }//newId

    /**
     * Works like newId(Connection), but borrows a connection from the shared Pool and hands it
     * back in the finally block whether or not the sequence call throws.
     */
    public void newId() throws SQLException {
        
        Pool refPool = Pool.getInstance();
	Connection conn = null;
	
	try {
		conn = refPool.getConnection();
                newId(conn);
        } finally {
            // The null test covers getConnection throwing before conn was assigned, so nothing is
            // freed that was never taken.
            if(conn != null)
    		refPool.freeConnection(conn);
        }
        
    }//newId

    /**
     * Iterates lazily over an open ResultSet, turning one row at a time into a new object. It
     * reads one row ahead so that hasNext can answer without touching the cursor.
     */
    protected static class SQLIterator implements ISQLIterator{
        /**
         * The iterator takes over the ResultSet at construction, and close closes it together with
         * its Statement.
         */
        ResultSet rs;
        /**
         * Is true while the cursor sits on a row not yet returned; each rs.next call resets it.
         */
        boolean ne;
        
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            // Moves to the first row at once, so an empty result makes hasNext false before any
            // call to next.
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException{
            return ne;
        }

        @Override
        public Object next() throws SQLException{
            // Loads the current row, then advances the cursor and records whether another row
            // exists. Calling next once hasNext is false throws NoSuchElementException.
            if(hasNext()){
                CencmbParametrosBasicos myCencmbParametrosBasicos = new CencmbParametrosBasicos();
                myCencmbParametrosBasicos.loadResultSet(rs);
                ne = rs.next();
                return myCencmbParametrosBasicos;
            }else{
                throw new NoSuchElementException();
            }
        }
        
        @Override
        public void close() throws SQLException{
            // Closes the Statement obtained from the ResultSet first, which under JDBC also closes
            // the ResultSet; the following rs.close is then a no-op on an already closed result
            // set.
            rs.getStatement().close();
            rs.close();
        }

    }//SQLIterator
    
}//CencmbParametrosBasicos
