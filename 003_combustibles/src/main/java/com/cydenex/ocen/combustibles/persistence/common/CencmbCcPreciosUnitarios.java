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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* The tableclass to the table CENCMB_CC_PRECIOS_UNITARIOS
*/
public class CencmbCcPreciosUnitarios {

    /**
    * The SQL sentence to insert all fields
    */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CC_PRECIOS_UNITARIOS("+
    		"N_CC_PRECIOS_UNITARIOS,"+
    		"FEC_HOR_ACT,"+
    		"N_USUARIO,"+
    		"FEC_CONTABLE,"+
    		"COD_CENTRAL,"+
    		"COD_GRUPO,"+
    		"N_UNIDAD_SUMIN,"+
    		"N_SUMIN,"+
    		"COD_TIPO_OPERACION,"+
    		"COD_TIPO_COMBUSTIBLE,"+
    		"COD_SUBTIPO_COMBUSTIBLE,"+
    		"N_COMBUSTIBLE,"+
    		"CONCEPTO,"+
    		"VALOR,"+
    		"COD_UNIDAD,"+
    		"PORCENTAJE_REPARTO,"+
    		"CANTIDAD,"+
    		"N_TEST_CALIDAD,"+
    		"CANTIDAD_ESTIMADA,"+
    		"FECHA_CORTE,"+
    		"COD_EMPRESA,"+
    		"CANT_AUTORIZADA_LABORAL,"+
    		"VALOR_ESTIMADO,"+
    		"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
    * The SQL sentence to delete the corresponding row
    */
    private static final String SQL_DELETE =    "DELETE FROM CENCMB_CC_PRECIOS_UNITARIOS "+
    		                                    "WHERE "+
    		                                    "N_CC_PRECIOS_UNITARIOS=? AND "+
    		                                    "OPTIMIST_LOCK=?";

    /**
    * The SQL sentence to read all columns
    */
    private static final String SQL_READ =      "SELECT * FROM CENCMB_CC_PRECIOS_UNITARIOS "+
                                                "WHERE N_CC_PRECIOS_UNITARIOS=?";

    /**
    * The VO of the column N_CC_PRECIOS_UNITARIOS
    */
    private long nCcPreciosUnitarios;

    /**
    * The indicator of NULL values of the column N_CC_PRECIOS_UNITARIOS
    */
    private boolean nCcPreciosUnitariosNull = true;

    /**
    * The indicator "modified" of the column N_CC_PRECIOS_UNITARIOS
    */
    private boolean nCcPreciosUnitariosModified = false;

    /**
    * The VO of the column FEC_HOR_ACT
    */
    private Date fecHorAct;

    /**
    * The indicator of NULL values of the column FEC_HOR_ACT
    */
    private boolean fecHorActNull = true;

    /**
    * The indicator "modified" of the column FEC_HOR_ACT
    */
    private boolean fecHorActModified = false;

    /**
    * The VO of the column N_USUARIO
    */
    private long nUsuario;

    /**
    * The indicator of NULL values of the column N_USUARIO
    */
    private boolean nUsuarioNull = true;

    /**
    * The indicator "modified" of the column N_USUARIO
    */
    private boolean nUsuarioModified = false;

    /**
    * The VO of the column OPTIMIST_LOCK
    */
    private long optimistLock;

    /**
    * The indicator of NULL values of the column OPTIMIST_LOCK
    */
    private boolean optimistLockNull = true;

    /**
    * The indicator "modified" of the column OPTIMIST_LOCK
    */
    private boolean optimistLockModified = false;

    /**
    * The VO of the column FEC_CONTABLE
    */
    private Date fecContable;

    /**
    * The indicator of NULL values of the column FEC_CONTABLE
    */
    private boolean fecContableNull = true;

    /**
    * The indicator "modified" of the column FEC_CONTABLE
    */
    private boolean fecContableModified = false;

    /**
    * The VO of the column COD_CENTRAL
    */
    private long codCentral;

    /**
    * The indicator of NULL values of the column COD_CENTRAL
    */
    private boolean codCentralNull = true;

    /**
    * The indicator "modified" of the column COD_CENTRAL
    */
    private boolean codCentralModified = false;

    /**
    * The VO of the column COD_GRUPO
    */
    private long codGrupo;

    /**
    * The indicator of NULL values of the column COD_GRUPO
    */
    private boolean codGrupoNull = true;

    /**
    * The indicator "modified" of the column COD_GRUPO
    */
    private boolean codGrupoModified = false;

    /**
    * The VO of the column N_UNIDAD_SUMIN
    */
    private long nUnidadSumin;

    /**
    * The indicator of NULL values of the column N_UNIDAD_SUMIN
    */
    private boolean nUnidadSuminNull = true;

    /**
    * The indicator "modified" of the column N_UNIDAD_SUMIN
    */
    private boolean nUnidadSuminModified = false;

    /**
    * The VO of the column N_SUMIN
    */
    private long nSumin;

    /**
    * The indicator of NULL values of the column N_SUMIN
    */
    private boolean nSuminNull = true;

    /**
    * The indicator "modified" of the column N_SUMIN
    */
    private boolean nSuminModified = false;

    /**
    * The VO of the column COD_TIPO_OPERACION
    */
    private String codTipoOperacion;

    /**
    * The indicator of NULL values of the column COD_TIPO_OPERACION
    */
    private boolean codTipoOperacionNull = true;

    /**
    * The indicator "modified" of the column COD_TIPO_OPERACION
    */
    private boolean codTipoOperacionModified = false;

    /**
    * The VO of the column COD_TIPO_COMBUSTIBLE
    */
    private long codTipoCombustible;

    /**
    * The indicator of NULL values of the column COD_TIPO_COMBUSTIBLE
    */
    private boolean codTipoCombustibleNull = true;

    /**
    * The indicator "modified" of the column COD_TIPO_COMBUSTIBLE
    */
    private boolean codTipoCombustibleModified = false;

    /**
    * The VO of the column COD_SUBTIPO_COMBUSTIBLE
    */
    private long codSubtipoCombustible;

    /**
    * The indicator of NULL values of the column COD_SUBTIPO_COMBUSTIBLE
    */
    private boolean codSubtipoCombustibleNull = true;

    /**
    * The indicator "modified" of the column COD_SUBTIPO_COMBUSTIBLE
    */
    private boolean codSubtipoCombustibleModified = false;

    /**
    * The VO of the column N_COMBUSTIBLE
    */
    private long nCombustible;

    /**
    * The indicator of NULL values of the column N_COMBUSTIBLE
    */
    private boolean nCombustibleNull = true;

    /**
    * The indicator "modified" of the column N_COMBUSTIBLE
    */
    private boolean nCombustibleModified = false;

    /**
    * The VO of the column CONCEPTO
    */
    private String concepto;

    /**
    * The indicator of NULL values of the column CONCEPTO
    */
    private boolean conceptoNull = true;

    /**
    * The indicator "modified" of the column CONCEPTO
    */
    private boolean conceptoModified = false;

    /**
    * The VO of the column VALOR
    */
    private double valor;

    /**
    * The indicator of NULL values of the column VALOR
    */
    private boolean valorNull = true;

    /**
    * The indicator "modified" of the column VALOR
    */
    private boolean valorModified = false;

    /**
    * The VO of the column COD_UNIDAD
    */
    private long codUnidad;

    /**
    * The indicator of NULL values of the column COD_UNIDAD
    */
    private boolean codUnidadNull = true;

    /**
    * The indicator "modified" of the column COD_UNIDAD
    */
    private boolean codUnidadModified = false;

    /**
    * The VO of the column PORCENTAJE_REPARTO
    */
    private double porcentajeReparto;

    /**
    * The indicator of NULL values of the column PORCENTAJE_REPARTO
    */
    private boolean porcentajeRepartoNull = true;

    /**
    * The indicator "modified" of the column PORCENTAJE_REPARTO
    */
    private boolean porcentajeRepartoModified = false;

    /**
    * The VO of the column CANTIDAD
    */
    private double cantidad;

    /**
    * The indicator of NULL values of the column CANTIDAD
    */
    private boolean cantidadNull = true;

    /**
    * The indicator "modified" of the column CANTIDAD
    */
    private boolean cantidadModified = false;

    /**
    * The VO of the column N_TEST_CALIDAD
    */
    private long nTestCalidad;

    /**
    * The indicator of NULL values of the column N_TEST_CALIDAD
    */
    private boolean nTestCalidadNull = true;

    /**
    * The indicator "modified" of the column N_TEST_CALIDAD
    */
    private boolean nTestCalidadModified = false;

    /**
    * The VO of the column CANTIDAD_ESTIMADA
    */
    private double cantidadEstimada;

    /**
    * The indicator of NULL values of the column CANTIDAD_ESTIMADA
    */
    private boolean cantidadEstimadaNull = true;

    /**
    * The indicator "modified" of the column CANTIDAD_ESTIMADA
    */
    private boolean cantidadEstimadaModified = false;

    /**
    * The VO of the column FECHA_CORTE
    */
    private Date fechaCorte;

    /**
    * The indicator of NULL values of the column FECHA_CORTE
    */
    private boolean fechaCorteNull = true;

    /**
    * The indicator "modified" of the column FECHA_CORTE
    */
    private boolean fechaCorteModified = false;

    /**
    * The VO of the column COD_EMPRESA
    */
    private long codEmpresa;

    /**
    * The indicator of NULL values of the column COD_EMPRESA
    */
    private boolean codEmpresaNull = true;

    /**
    * The indicator "modified" of the column COD_EMPRESA
    */
    private boolean codEmpresaModified = false;

    /**
    * The VO of the column CANT_AUTORIZADA_LABORAL
    */
    private double cantAutorizadaLaboral;

    /**
    * The indicator of NULL values of the column CANT_AUTORIZADA_LABORAL
    */
    private boolean cantAutorizadaLaboralNull = true;

    /**
    * The indicator "modified" of the column CANT_AUTORIZADA_LABORAL
    */
    private boolean cantAutorizadaLaboralModified = false;

    /**
    * The VO of the column VALOR_ESTIMADO
    */
    private double valorEstimado;

    /**
    * The indicator of NULL values of the column VALOR_ESTIMADO
    */
    private boolean valorEstimadoNull = true;

    /**
    * The indicator "modified" of the column VALOR_ESTIMADO
    */
    private boolean valorEstimadoModified = false;


    /**
    * Returns the value (VO) of the column N_CC_PRECIOS_UNITARIOS
    */
    public long getNCcPreciosUnitarios() {
        return nCcPreciosUnitarios;
    }


    /**
    * Sets the value (VO) of the column N_CC_PRECIOS_UNITARIOS
    */
    public void setNCcPreciosUnitarios(long _nCcPreciosUnitarios) {
        nCcPreciosUnitarios = _nCcPreciosUnitarios;
        nCcPreciosUnitariosModified = true;
        nCcPreciosUnitariosNull = false;
    }


    /**
    * Sets the column N_CC_PRECIOS_UNITARIOS to a NULL value.
    */
    public void setNullNCcPreciosUnitarios() {
        nCcPreciosUnitarios = 0;
        nCcPreciosUnitariosModified = true;
        nCcPreciosUnitariosNull = true;
    }

    /**
    * Sums the column N_CC_PRECIOS_UNITARIOS according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNCcPreciosUnitarios(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_CC_PRECIOS_UNITARIOS");
    }


    /**
    * Returns true when the VO of the column N_CC_PRECIOS_UNITARIOS is a NULL value.
    */
    public boolean isNullNCcPreciosUnitarios(){
        return nCcPreciosUnitariosNull;
    }


    /**
    * Returns the value (VO) of the column FEC_HOR_ACT
    */
    public Date getFecHorAct() {
        return fecHorAct;
    }


    /**
    * Sets the value (VO) of the column FEC_HOR_ACT
    */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
    * Sets the value (VO) of the column FEC_HOR_ACT
    *
    * Sets the date values without casting changes. CAUTION. This may cause
    * problems in different databases, but gives more accurucy to the dates.
    * In fact, the behavior must be similar to "setFecHorAct", but, if some error here appears, you should use this method.
    */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }


    /**
    * Sets the column FEC_HOR_ACT to a NULL value.
    */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    /**
    * Returns true when the VO of the column FEC_HOR_ACT is a NULL value.
    */
    public boolean isNullFecHorAct(){
        return fecHorActNull;
    }


    /**
    * Returns the value (VO) of the column N_USUARIO
    */
    public long getNUsuario() {
        return nUsuario;
    }


    /**
    * Sets the value (VO) of the column N_USUARIO
    */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }


    /**
    * Sets the column N_USUARIO to a NULL value.
    */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
    * Sums the column N_USUARIO according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_USUARIO");
    }


    /**
    * Returns true when the VO of the column N_USUARIO is a NULL value.
    */
    public boolean isNullNUsuario(){
        return nUsuarioNull;
    }


    /**
    * Returns the value (VO) of the column OPTIMIST_LOCK
    */
    public long getOptimistLock() {
        return optimistLock;
    }


    /**
    * Sets the value (VO) of the column OPTIMIST_LOCK
    */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
    * Sets the column OPTIMIST_LOCK to a NULL value.
    */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
    * Sums the column OPTIMIST_LOCK according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
    * Returns true when the VO of the column OPTIMIST_LOCK is a NULL value.
    */
    public boolean isNullOptimistLock(){
        return optimistLockNull;
    }


    /**
    * Returns the value (VO) of the column FEC_CONTABLE
    */
    public Date getFecContable() {
        return fecContable;
    }


    /**
    * Sets the value (VO) of the column FEC_CONTABLE
    *
    * The time fields of the date will be setted to zero.
    */
    public void setFecContable(Date _fecContable) {
        fecContable = SQLLanguageHelper.simpleDateWithoutTime(_fecContable);
        fecContableModified = true;
        fecContableNull = fecContable == null;
    }

    /**
    * Sets the value (VO) of the column FEC_CONTABLE
    *
    * Sets the date values without casting changes. CAUTION. This may cause
    * problems in different databases, but gives more accurucy to the dates.
    * In fact, the behavior must be similar to "setFecContable", but, if some error here appears, you should use this method.
    */
    public void setFecContableExtended(Date _fecContable) {
        fecContable = _fecContable;
        fecContableModified = true;
        fecContableNull = fecContable == null;
    }


    /**
    * Sets the column FEC_CONTABLE to a NULL value.
    */
    public void setNullFecContable() {
        fecContable = null;
        fecContableModified = true;
        fecContableNull = true;
    }


    /**
    * Returns true when the VO of the column FEC_CONTABLE is a NULL value.
    */
    public boolean isNullFecContable(){
        return fecContableNull;
    }


    /**
    * Returns the value (VO) of the column COD_CENTRAL
    */
    public long getCodCentral() {
        return codCentral;
    }


    /**
    * Sets the value (VO) of the column COD_CENTRAL
    */
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }


    /**
    * Sets the column COD_CENTRAL to a NULL value.
    */
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
    * Sums the column COD_CENTRAL according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }


    /**
    * Returns true when the VO of the column COD_CENTRAL is a NULL value.
    */
    public boolean isNullCodCentral(){
        return codCentralNull;
    }


    /**
    * Returns the value (VO) of the column COD_GRUPO
    */
    public long getCodGrupo() {
        return codGrupo;
    }


    /**
    * Sets the value (VO) of the column COD_GRUPO
    */
    public void setCodGrupo(long _codGrupo) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }


    /**
    * Sets the column COD_GRUPO to a NULL value.
    */
    public void setNullCodGrupo() {
        codGrupo = 0;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    /**
    * Sums the column COD_GRUPO according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_GRUPO");
    }


    /**
    * Returns true when the VO of the column COD_GRUPO is a NULL value.
    */
    public boolean isNullCodGrupo(){
        return codGrupoNull;
    }


    /**
    * Returns the value (VO) of the column N_UNIDAD_SUMIN
    */
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }


    /**
    * Sets the value (VO) of the column N_UNIDAD_SUMIN
    */
    public void setNUnidadSumin(long _nUnidadSumin) {
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }


    /**
    * Sets the column N_UNIDAD_SUMIN to a NULL value.
    */
    public void setNullNUnidadSumin() {
        nUnidadSumin = 0;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    /**
    * Sums the column N_UNIDAD_SUMIN according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }


    /**
    * Returns true when the VO of the column N_UNIDAD_SUMIN is a NULL value.
    */
    public boolean isNullNUnidadSumin(){
        return nUnidadSuminNull;
    }


    /**
    * Returns the value (VO) of the column N_SUMIN
    */
    public long getNSumin() {
        return nSumin;
    }


    /**
    * Sets the value (VO) of the column N_SUMIN
    */
    public void setNSumin(long _nSumin) {
        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }


    /**
    * Sets the column N_SUMIN to a NULL value.
    */
    public void setNullNSumin() {
        nSumin = 0;
        nSuminModified = true;
        nSuminNull = true;
    }

    /**
    * Sums the column N_SUMIN according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNSumin(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_SUMIN");
    }


    /**
    * Returns true when the VO of the column N_SUMIN is a NULL value.
    */
    public boolean isNullNSumin(){
        return nSuminNull;
    }


    /**
    * Returns the value (VO) of the column COD_TIPO_OPERACION
    */
    public String getCodTipoOperacion() {
		if (codTipoOperacion==null) return "";
		if (codTipoOperacion.equals("null")) return "";
        return codTipoOperacion;
    }


    /**
    * Sets the value (VO) of the column COD_TIPO_OPERACION
    */
    public void setCodTipoOperacion(String _codTipoOperacion) {
        codTipoOperacion = _codTipoOperacion;
        codTipoOperacionModified = true;
        codTipoOperacionNull = codTipoOperacion == null;
    }


    /**
    * Sets the column COD_TIPO_OPERACION to a NULL value.
    */
    public void setNullCodTipoOperacion() {
        codTipoOperacion = null;
        codTipoOperacionModified = true;
        codTipoOperacionNull = true;
    }


    /**
    * Returns true when the VO of the column COD_TIPO_OPERACION is a NULL value.
    */
    public boolean isNullCodTipoOperacion(){
        return codTipoOperacionNull;
    }


    /**
    * Returns the value (VO) of the column COD_TIPO_COMBUSTIBLE
    */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }


    /**
    * Sets the value (VO) of the column COD_TIPO_COMBUSTIBLE
    */
    public void setCodTipoCombustible(long _codTipoCombustible) {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }


    /**
    * Sets the column COD_TIPO_COMBUSTIBLE to a NULL value.
    */
    public void setNullCodTipoCombustible() {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
    * Sums the column COD_TIPO_COMBUSTIBLE according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }


    /**
    * Returns true when the VO of the column COD_TIPO_COMBUSTIBLE is a NULL value.
    */
    public boolean isNullCodTipoCombustible(){
        return codTipoCombustibleNull;
    }


    /**
    * Returns the value (VO) of the column COD_SUBTIPO_COMBUSTIBLE
    */
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }


    /**
    * Sets the value (VO) of the column COD_SUBTIPO_COMBUSTIBLE
    */
    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }


    /**
    * Sets the column COD_SUBTIPO_COMBUSTIBLE to a NULL value.
    */
    public void setNullCodSubtipoCombustible() {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
    * Sums the column COD_SUBTIPO_COMBUSTIBLE according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }


    /**
    * Returns true when the VO of the column COD_SUBTIPO_COMBUSTIBLE is a NULL value.
    */
    public boolean isNullCodSubtipoCombustible(){
        return codSubtipoCombustibleNull;
    }


    /**
    * Returns the value (VO) of the column N_COMBUSTIBLE
    */
    public long getNCombustible() {
        return nCombustible;
    }


    /**
    * Sets the value (VO) of the column N_COMBUSTIBLE
    */
    public void setNCombustible(long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }


    /**
    * Sets the column N_COMBUSTIBLE to a NULL value.
    */
    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
    * Sums the column N_COMBUSTIBLE according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }


    /**
    * Returns true when the VO of the column N_COMBUSTIBLE is a NULL value.
    */
    public boolean isNullNCombustible(){
        return nCombustibleNull;
    }


    /**
    * Returns the value (VO) of the column CONCEPTO
    */
    public String getConcepto() {
		if (concepto==null) return "";
		if (concepto.equals("null")) return "";
        return concepto;
    }


    /**
    * Sets the value (VO) of the column CONCEPTO
    */
    public void setConcepto(String _concepto) {
        concepto = _concepto;
        conceptoModified = true;
        conceptoNull = concepto == null;
    }


    /**
    * Sets the column CONCEPTO to a NULL value.
    */
    public void setNullConcepto() {
        concepto = null;
        conceptoModified = true;
        conceptoNull = true;
    }


    /**
    * Returns true when the VO of the column CONCEPTO is a NULL value.
    */
    public boolean isNullConcepto(){
        return conceptoNull;
    }


    /**
    * Returns the value (VO) of the column VALOR
    */
    public double getValor() {
        return valor;
    }


    /**
    * Sets the value (VO) of the column VALOR
    */
    public void setValor(double _valor) {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }


    /**
    * Sets the column VALOR to a NULL value.
    */
    public void setNullValor() {
        valor = 0;
        valorModified = true;
        valorNull = true;
    }

    /**
    * Sums the column VALOR according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumValor(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "VALOR");
    }


    /**
    * Returns true when the VO of the column VALOR is a NULL value.
    */
    public boolean isNullValor(){
        return valorNull;
    }


    /**
    * Returns the value (VO) of the column COD_UNIDAD
    */
    public long getCodUnidad() {
        return codUnidad;
    }


    /**
    * Sets the value (VO) of the column COD_UNIDAD
    */
    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }


    /**
    * Sets the column COD_UNIDAD to a NULL value.
    */
    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
    * Sums the column COD_UNIDAD according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }


    /**
    * Returns true when the VO of the column COD_UNIDAD is a NULL value.
    */
    public boolean isNullCodUnidad(){
        return codUnidadNull;
    }


    /**
    * Returns the value (VO) of the column PORCENTAJE_REPARTO
    */
    public double getPorcentajeReparto() {
        return porcentajeReparto;
    }


    /**
    * Sets the value (VO) of the column PORCENTAJE_REPARTO
    */
    public void setPorcentajeReparto(double _porcentajeReparto) {
        porcentajeReparto = _porcentajeReparto;
        porcentajeRepartoModified = true;
        porcentajeRepartoNull = false;
    }


    /**
    * Sets the column PORCENTAJE_REPARTO to a NULL value.
    */
    public void setNullPorcentajeReparto() {
        porcentajeReparto = 0;
        porcentajeRepartoModified = true;
        porcentajeRepartoNull = true;
    }

    /**
    * Sums the column PORCENTAJE_REPARTO according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumPorcentajeReparto(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "PORCENTAJE_REPARTO");
    }


    /**
    * Returns true when the VO of the column PORCENTAJE_REPARTO is a NULL value.
    */
    public boolean isNullPorcentajeReparto(){
        return porcentajeRepartoNull;
    }


    /**
    * Returns the value (VO) of the column CANTIDAD
    */
    public double getCantidad() {
        return cantidad;
    }


    /**
    * Sets the value (VO) of the column CANTIDAD
    */
    public void setCantidad(double _cantidad) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }


    /**
    * Sets the column CANTIDAD to a NULL value.
    */
    public void setNullCantidad() {
        cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;
    }

    /**
    * Sums the column CANTIDAD according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "CANTIDAD");
    }


    /**
    * Returns true when the VO of the column CANTIDAD is a NULL value.
    */
    public boolean isNullCantidad(){
        return cantidadNull;
    }


    /**
    * Returns the value (VO) of the column N_TEST_CALIDAD
    */
    public long getNTestCalidad() {
        return nTestCalidad;
    }


    /**
    * Sets the value (VO) of the column N_TEST_CALIDAD
    */
    public void setNTestCalidad(long _nTestCalidad) {
        nTestCalidad = _nTestCalidad;
        nTestCalidadModified = true;
        nTestCalidadNull = false;
    }


    /**
    * Sets the column N_TEST_CALIDAD to a NULL value.
    */
    public void setNullNTestCalidad() {
        nTestCalidad = 0;
        nTestCalidadModified = true;
        nTestCalidadNull = true;
    }

    /**
    * Sums the column N_TEST_CALIDAD according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
    }


    /**
    * Returns true when the VO of the column N_TEST_CALIDAD is a NULL value.
    */
    public boolean isNullNTestCalidad(){
        return nTestCalidadNull;
    }


    /**
    * Returns the value (VO) of the column CANTIDAD_ESTIMADA
    */
    public double getCantidadEstimada() {
        return cantidadEstimada;
    }


    /**
    * Sets the value (VO) of the column CANTIDAD_ESTIMADA
    */
    public void setCantidadEstimada(double _cantidadEstimada) {
        cantidadEstimada = _cantidadEstimada;
        cantidadEstimadaModified = true;
        cantidadEstimadaNull = false;
    }


    /**
    * Sets the column CANTIDAD_ESTIMADA to a NULL value.
    */
    public void setNullCantidadEstimada() {
        cantidadEstimada = 0;
        cantidadEstimadaModified = true;
        cantidadEstimadaNull = true;
    }

    /**
    * Sums the column CANTIDAD_ESTIMADA according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCantidadEstimada(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "CANTIDAD_ESTIMADA");
    }


    /**
    * Returns true when the VO of the column CANTIDAD_ESTIMADA is a NULL value.
    */
    public boolean isNullCantidadEstimada(){
        return cantidadEstimadaNull;
    }


    /**
    * Returns the value (VO) of the column FECHA_CORTE
    */
    public Date getFechaCorte() {
        return fechaCorte;
    }


    /**
    * Sets the value (VO) of the column FECHA_CORTE
    *
    * The time fields of the date will be setted to zero.
    */
    public void setFechaCorte(Date _fechaCorte) {
        fechaCorte = SQLLanguageHelper.simpleDateWithoutTime(_fechaCorte);
        fechaCorteModified = true;
        fechaCorteNull = fechaCorte == null;
    }

    /**
    * Sets the value (VO) of the column FECHA_CORTE
    *
    * Sets the date values without casting changes. CAUTION. This may cause
    * problems in different databases, but gives more accurucy to the dates.
    * In fact, the behavior must be similar to "setFechaCorte", but, if some error here appears, you should use this method.
    */
    public void setFechaCorteExtended(Date _fechaCorte) {
        fechaCorte = _fechaCorte;
        fechaCorteModified = true;
        fechaCorteNull = fechaCorte == null;
    }


    /**
    * Sets the column FECHA_CORTE to a NULL value.
    */
    public void setNullFechaCorte() {
        fechaCorte = null;
        fechaCorteModified = true;
        fechaCorteNull = true;
    }


    /**
    * Returns true when the VO of the column FECHA_CORTE is a NULL value.
    */
    public boolean isNullFechaCorte(){
        return fechaCorteNull;
    }


    /**
    * Returns the value (VO) of the column COD_EMPRESA
    */
    public long getCodEmpresa() {
        return codEmpresa;
    }


    /**
    * Sets the value (VO) of the column COD_EMPRESA
    */
    public void setCodEmpresa(long _codEmpresa) {
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }


    /**
    * Sets the column COD_EMPRESA to a NULL value.
    */
    public void setNullCodEmpresa() {
        codEmpresa = 0;
        codEmpresaModified = true;
        codEmpresaNull = true;
    }

    /**
    * Sums the column COD_EMPRESA according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }


    /**
    * Returns true when the VO of the column COD_EMPRESA is a NULL value.
    */
    public boolean isNullCodEmpresa(){
        return codEmpresaNull;
    }


    /**
    * Returns the value (VO) of the column CANT_AUTORIZADA_LABORAL
    */
    public double getCantAutorizadaLaboral() {
        return cantAutorizadaLaboral;
    }


    /**
    * Sets the value (VO) of the column CANT_AUTORIZADA_LABORAL
    */
    public void setCantAutorizadaLaboral(double _cantAutorizadaLaboral) {
        cantAutorizadaLaboral = _cantAutorizadaLaboral;
        cantAutorizadaLaboralModified = true;
        cantAutorizadaLaboralNull = false;
    }


    /**
    * Sets the column CANT_AUTORIZADA_LABORAL to a NULL value.
    */
    public void setNullCantAutorizadaLaboral() {
        cantAutorizadaLaboral = 0;
        cantAutorizadaLaboralModified = true;
        cantAutorizadaLaboralNull = true;
    }

    /**
    * Sums the column CANT_AUTORIZADA_LABORAL according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumCantAutorizadaLaboral(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "CANT_AUTORIZADA_LABORAL");
    }


    /**
    * Returns true when the VO of the column CANT_AUTORIZADA_LABORAL is a NULL value.
    */
    public boolean isNullCantAutorizadaLaboral(){
        return cantAutorizadaLaboralNull;
    }


    /**
    * Returns the value (VO) of the column VALOR_ESTIMADO
    */
    public double getValorEstimado() {
        return valorEstimado;
    }


    /**
    * Sets the value (VO) of the column VALOR_ESTIMADO
    */
    public void setValorEstimado(double _valorEstimado) {
        valorEstimado = _valorEstimado;
        valorEstimadoModified = true;
        valorEstimadoNull = false;
    }


    /**
    * Sets the column VALOR_ESTIMADO to a NULL value.
    */
    public void setNullValorEstimado() {
        valorEstimado = 0;
        valorEstimadoModified = true;
        valorEstimadoNull = true;
    }

    /**
    * Sums the column VALOR_ESTIMADO according the specified criteria
    * @param _connection The valid connection to run the query
    * @param _where The criteria to apply to the agregator
    * @see isf.persistence.SQLLanguageHelper for details
    */
    public static double sumValorEstimado(Connection _connection, String _where) throws SQLException{
    	return sumByCriteria(_connection, _where, "VALOR_ESTIMADO");
    }


    /**
    * Returns true when the VO of the column VALOR_ESTIMADO is a NULL value.
    */
    public boolean isNullValorEstimado(){
        return valorEstimadoNull;
    }


    /**
    * Creates a copy of this object.
    *
    * The values are copied through the setters, so every field of the copy
    * is marked as modified.
    * @return a new instance of this object class with the data contained in
    * this object.
    */
    public CencmbCcPreciosUnitarios copy() {
        CencmbCcPreciosUnitarios newObj = new CencmbCcPreciosUnitarios();


        if (nCcPreciosUnitariosNull){
            newObj.setNullNCcPreciosUnitarios();
        }else{
            newObj.setNCcPreciosUnitarios(getNCcPreciosUnitarios());
        }


        if (fecHorActNull){
            newObj.setNullFecHorAct();
        }else{
            newObj.setFecHorAct(getFecHorAct());
        }


        if (nUsuarioNull){
            newObj.setNullNUsuario();
        }else{
            newObj.setNUsuario(getNUsuario());
        }


        if (optimistLockNull){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }


        if (fecContableNull){
            newObj.setNullFecContable();
        }else{
            newObj.setFecContable(getFecContable());
        }


        if (codCentralNull){
            newObj.setNullCodCentral();
        }else{
            newObj.setCodCentral(getCodCentral());
        }


        if (codGrupoNull){
            newObj.setNullCodGrupo();
        }else{
            newObj.setCodGrupo(getCodGrupo());
        }


        if (nUnidadSuminNull){
            newObj.setNullNUnidadSumin();
        }else{
            newObj.setNUnidadSumin(getNUnidadSumin());
        }


        if (nSuminNull){
            newObj.setNullNSumin();
        }else{
            newObj.setNSumin(getNSumin());
        }


        if (codTipoOperacionNull){
            newObj.setNullCodTipoOperacion();
        }else{
            newObj.setCodTipoOperacion(getCodTipoOperacion());
        }


        if (codTipoCombustibleNull){
            newObj.setNullCodTipoCombustible();
        }else{
            newObj.setCodTipoCombustible(getCodTipoCombustible());
        }


        if (codSubtipoCombustibleNull){
            newObj.setNullCodSubtipoCombustible();
        }else{
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
        }


        if (nCombustibleNull){
            newObj.setNullNCombustible();
        }else{
            newObj.setNCombustible(getNCombustible());
        }


        if (conceptoNull){
            newObj.setNullConcepto();
        }else{
            newObj.setConcepto(getConcepto());
        }


        if (valorNull){
            newObj.setNullValor();
        }else{
            newObj.setValor(getValor());
        }


        if (codUnidadNull){
            newObj.setNullCodUnidad();
        }else{
            newObj.setCodUnidad(getCodUnidad());
        }


        if (porcentajeRepartoNull){
            newObj.setNullPorcentajeReparto();
        }else{
            newObj.setPorcentajeReparto(getPorcentajeReparto());
        }


        if (cantidadNull){
            newObj.setNullCantidad();
        }else{
            newObj.setCantidad(getCantidad());
        }


        if (nTestCalidadNull){
            newObj.setNullNTestCalidad();
        }else{
            newObj.setNTestCalidad(getNTestCalidad());
        }


        if (cantidadEstimadaNull){
            newObj.setNullCantidadEstimada();
        }else{
            newObj.setCantidadEstimada(getCantidadEstimada());
        }


        if (fechaCorteNull){
            newObj.setNullFechaCorte();
        }else{
            newObj.setFechaCorte(getFechaCorte());
        }


        if (codEmpresaNull){
            newObj.setNullCodEmpresa();
        }else{
            newObj.setCodEmpresa(getCodEmpresa());
        }


        if (cantAutorizadaLaboralNull){
            newObj.setNullCantAutorizadaLaboral();
        }else{
            newObj.setCantAutorizadaLaboral(getCantAutorizadaLaboral());
        }


        if (valorEstimadoNull){
            newObj.setNullValorEstimado();
        }else{
            newObj.setValorEstimado(getValorEstimado());
        }

        return newObj;
    }


    /**
    * Resets all the DBStamp of the changed fields.
    */
    protected void resetModifiedFlags(){

        nCcPreciosUnitariosModified = false;

        fecHorActModified = false;

        nUsuarioModified = false;

        optimistLockModified = false;

        fecContableModified = false;

        codCentralModified = false;

        codGrupoModified = false;

        nUnidadSuminModified = false;

        nSuminModified = false;

        codTipoOperacionModified = false;

        codTipoCombustibleModified = false;

        codSubtipoCombustibleModified = false;

        nCombustibleModified = false;

        conceptoModified = false;

        valorModified = false;

        codUnidadModified = false;

        porcentajeRepartoModified = false;

        cantidadModified = false;

        nTestCalidadModified = false;

        cantidadEstimadaModified = false;

        fechaCorteModified = false;

        codEmpresaModified = false;

        cantAutorizadaLaboralModified = false;

        valorEstimadoModified = false;

    }


    /**
    * Sets all the DBStamp of the changed fields.
    */
    protected void setModifiedFlags(){

        nCcPreciosUnitariosModified = true;

        fecHorActModified = true;

        nUsuarioModified = true;

        optimistLockModified = true;

        fecContableModified = true;

        codCentralModified = true;

        codGrupoModified = true;

        nUnidadSuminModified = true;

        nSuminModified = true;

        codTipoOperacionModified = true;

        codTipoCombustibleModified = true;

        codSubtipoCombustibleModified = true;

        nCombustibleModified = true;

        conceptoModified = true;

        valorModified = true;

        codUnidadModified = true;

        porcentajeRepartoModified = true;

        cantidadModified = true;

        nTestCalidadModified = true;

        cantidadEstimadaModified = true;

        fechaCorteModified = true;

        codEmpresaModified = true;

        cantAutorizadaLaboralModified = true;

        valorEstimadoModified = true;

    }


    /**
    * Insertion in the database using the Optimist-lock system.
    *
    * The VO's values will be saved to the object. IF they had an exception value
    * they <B>won't</B> be inserted with the default values of the table colums.
    *
    * @param _connection The connection to the database, must not be null.
    *
    * @return Always <CODE>true</CODE>
    *
    * @exception SQLException When a problem occurs with the database.
    */
    public boolean insert(Connection _connection) throws SQLException{

        StringBuffer strColumns = new StringBuffer(393); //Length of table column names
        StringBuffer strValues = new StringBuffer(72); //Capacity for the value placeholders
        char cFirstTime = ' ';
        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nCcPreciosUnitariosModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_CC_PRECIOS_UNITARIOS").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecContableModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_CONTABLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCentralModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_CENTRAL").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codGrupoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_GRUPO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUnidadSuminModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_UNIDAD_SUMIN").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nSuminModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_SUMIN").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoOperacionModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_OPERACION").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCombustibleModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codSubtipoCombustibleModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nCombustibleModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (conceptoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CONCEPTO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("VALOR").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_UNIDAD").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (porcentajeRepartoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PORCENTAJE_REPARTO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANTIDAD").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nTestCalidadModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_TEST_CALIDAD").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadEstimadaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANTIDAD_ESTIMADA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaCorteModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FECHA_CORTE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEmpresaModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_EMPRESA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantAutorizadaLaboralModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANT_AUTORIZADA_LABORAL").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorEstimadoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"').append("VALOR_ESTIMADO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CC_PRECIOS_UNITARIOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nCcPreciosUnitariosModified){
                if (nCcPreciosUnitariosNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nCcPreciosUnitarios);
                }
                iIndex++;
            }
            if (fecHorActModified){
                if (fecHorActNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (nUsuarioModified){
                if (nUsuarioNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecContableModified){
                if (fecContableNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecContable.getTime()));
                }
                iIndex++;
            }
            if (codCentralModified){
                if (codCentralNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codCentral);
                }
                iIndex++;
            }
            if (codGrupoModified){
                if (codGrupoNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codGrupo);
                }
                iIndex++;
            }
            if (nUnidadSuminModified){
                if (nUnidadSuminNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nUnidadSumin);
                }
                iIndex++;
            }
            if (nSuminModified){
                if (nSuminNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nSumin);
                }
                iIndex++;
            }
            if (codTipoOperacionModified){
                if (codTipoOperacionNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, codTipoOperacion);
                }
                iIndex++;
            }
            if (codTipoCombustibleModified){
                if (codTipoCombustibleNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codTipoCombustible);
                }
                iIndex++;
            }
            if (codSubtipoCombustibleModified){
                if (codSubtipoCombustibleNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codSubtipoCombustible);
                }
                iIndex++;
            }
            if (nCombustibleModified){
                if (nCombustibleNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nCombustible);
                }
                iIndex++;
            }
            if (conceptoModified){
                if (conceptoNull){
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }else{
                    ps.setString(iIndex, concepto);
                }
                iIndex++;
            }
            if (valorModified){
                if (valorNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, valor);
                }
                iIndex++;
            }
            if (codUnidadModified){
                if (codUnidadNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }
            if (porcentajeRepartoModified){
                if (porcentajeRepartoNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, porcentajeReparto);
                }
                iIndex++;
            }
            if (cantidadModified){
                if (cantidadNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
            }
            if (nTestCalidadModified){
                if (nTestCalidadNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, nTestCalidad);
                }
                iIndex++;
            }
            if (cantidadEstimadaModified){
                if (cantidadEstimadaNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, cantidadEstimada);
                }
                iIndex++;
            }
            if (fechaCorteModified){
                if (fechaCorteNull){
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }else{
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaCorte.getTime()));
                }
                iIndex++;
            }
            if (codEmpresaModified){
                if (codEmpresaNull){
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }else{
                    ps.setLong(iIndex, codEmpresa);
                }
                iIndex++;
            }
            if (cantAutorizadaLaboralModified){
                if (cantAutorizadaLaboralNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, cantAutorizadaLaboral);
                }
                iIndex++;
            }
            if (valorEstimadoModified){
                if (valorEstimadoNull){
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }else{
                    ps.setDouble(iIndex, valorEstimado);
                }
                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps!=null){
                ps.close();   
            }
        }

        resetModifiedFlags();

        return true;

    }

    /**
    * Insertion in the database of all the fields.
    *
    * The VO's values will be saved to the object. IF they had an exception value
    * they <B>won't</B> be inserted with the default values of the table colums.
    *
    * Use this method when you explicitly want to insert all fields, no matter
    * it's modification status.
    *
    * @param _connection The connection to the database, must not be null.
    *
    * @return Always <CODE>true</CODE>
    *
    * @exception SQLException When a problem occurs with the database.
    */
    public boolean insertAll(Connection _connection) throws SQLException{

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nCcPreciosUnitariosNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nCcPreciosUnitarios);
            }
            iIndex++;
            if (fecHorActNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nUsuarioNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecContableNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecContable.getTime()));
            }
            iIndex++;
            if (codCentralNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codCentral);
            }
            iIndex++;
            if (codGrupoNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codGrupo);
            }
            iIndex++;
            if (nUnidadSuminNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nUnidadSumin);
            }
            iIndex++;
            if (nSuminNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nSumin);
            }
            iIndex++;
            if (codTipoOperacionNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, codTipoOperacion);
            }
            iIndex++;
            if (codTipoCombustibleNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codTipoCombustible);
            }
            iIndex++;
            if (codSubtipoCombustibleNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codSubtipoCombustible);
            }
            iIndex++;
            if (nCombustibleNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nCombustible);
            }
            iIndex++;
            if (conceptoNull){
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }else{
                ps.setString(iIndex, concepto);
            }
            iIndex++;
            if (valorNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, valor);
            }
            iIndex++;
            if (codUnidadNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            if (porcentajeRepartoNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, porcentajeReparto);
            }
            iIndex++;
            if (cantidadNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, cantidad);
            }
            iIndex++;
            if (nTestCalidadNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, nTestCalidad);
            }
            iIndex++;
            if (cantidadEstimadaNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, cantidadEstimada);
            }
            iIndex++;
            if (fechaCorteNull){
                ps.setNull(iIndex, java.sql.Types.DATE);
            }else{
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaCorte.getTime()));
            }
            iIndex++;
            if (codEmpresaNull){
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }else{
                ps.setLong(iIndex, codEmpresa);
            }
            iIndex++;
            if (cantAutorizadaLaboralNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, cantAutorizadaLaboral);
            }
            iIndex++;
            if (valorEstimadoNull){
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }else{
                ps.setDouble(iIndex, valorEstimado);
            }
            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps!=null){
                ps.close();   
            }
        }

        resetModifiedFlags();

        return true;

    }

    /**
    * Updating to the database using the Optimist-lock system.
    *
    * The VO's values will be retreived from the object in order to update the
    * values in the database.
    *
    * @param _connection The connection to the database, must not be null.
    *
    * @return Always <CODE>true</CODE>
    *
    * @exception SQLException When a problem occurs with the database.
    * @exception GcgcCorruptedRegisterException When no row has been updated.
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

        StringBuffer strSet = new StringBuffer(441); //Length of table column names
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified){
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nCcPreciosUnitariosModified){
            strSet.append(cFirstTime).append("N_CC_PRECIOS_UNITARIOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified){
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified){
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecContableModified){
            strSet.append(cFirstTime).append("FEC_CONTABLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCentralModified){
            strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codGrupoModified){
            strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUnidadSuminModified){
            strSet.append(cFirstTime).append("N_UNIDAD_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nSuminModified){
            strSet.append(cFirstTime).append("N_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoOperacionModified){
            strSet.append(cFirstTime).append("COD_TIPO_OPERACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoCombustibleModified){
            strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codSubtipoCombustibleModified){
            strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nCombustibleModified){
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (conceptoModified){
            strSet.append(cFirstTime).append("CONCEPTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorModified){
            strSet.append(cFirstTime).append("VALOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUnidadModified){
            strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (porcentajeRepartoModified){
            strSet.append(cFirstTime).append("PORCENTAJE_REPARTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified){
            strSet.append(cFirstTime).append("CANTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nTestCalidadModified){
            strSet.append(cFirstTime).append("N_TEST_CALIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadEstimadaModified){
            strSet.append(cFirstTime).append("CANTIDAD_ESTIMADA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaCorteModified){
            strSet.append(cFirstTime).append("FECHA_CORTE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEmpresaModified){
            strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantAutorizadaLaboralModified){
            strSet.append(cFirstTime).append("CANT_AUTORIZADA_LABORAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorEstimadoModified){
            strSet.append(cFirstTime).append("VALOR_ESTIMADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) { // Something has changed

            StringBuffer strSentence = new StringBuffer(90+strSet.length()); //Length of SQL sentence
            strSentence.append("UPDATE CENCMB_CC_PRECIOS_UNITARIOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CC_PRECIOS_UNITARIOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nCcPreciosUnitariosModified){
                    if (nCcPreciosUnitariosNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nCcPreciosUnitarios);
                    }
                    iIndex++;
                }
                if (fecHorActModified){
                    if (fecHorActNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (nUsuarioModified){
                    if (nUsuarioNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecContableModified){
                    if (fecContableNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecContable.getTime()));
                    }
                    iIndex++;
                }
                if (codCentralModified){
                    if (codCentralNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codCentral);
                    }
                    iIndex++;
                }
                if (codGrupoModified){
                    if (codGrupoNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codGrupo);
                    }
                    iIndex++;
                }
                if (nUnidadSuminModified){
                    if (nUnidadSuminNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    }
                    iIndex++;
                }
                if (nSuminModified){
                    if (nSuminNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nSumin);
                    }
                    iIndex++;
                }
                if (codTipoOperacionModified){
                    if (codTipoOperacionNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, codTipoOperacion);
                    }
                    iIndex++;
                }
                if (codTipoCombustibleModified){
                    if (codTipoCombustibleNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    }
                    iIndex++;
                }
                if (codSubtipoCombustibleModified){
                    if (codSubtipoCombustibleNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    }
                    iIndex++;
                }
                if (nCombustibleModified){
                    if (nCombustibleNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nCombustible);
                    }
                    iIndex++;
                }
                if (conceptoModified){
                    if (conceptoNull){
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }else{
                        psUpdate.setString(iIndex, concepto);
                    }
                    iIndex++;
                }
                if (valorModified){
                    if (valorNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, valor);
                    }
                    iIndex++;
                }
                if (codUnidadModified){
                    if (codUnidadNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                if (porcentajeRepartoModified){
                    if (porcentajeRepartoNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, porcentajeReparto);
                    }
                    iIndex++;
                }
                if (cantidadModified){
                    if (cantidadNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }
                if (nTestCalidadModified){
                    if (nTestCalidadNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, nTestCalidad);
                    }
                    iIndex++;
                }
                if (cantidadEstimadaModified){
                    if (cantidadEstimadaNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, cantidadEstimada);
                    }
                    iIndex++;
                }
                if (fechaCorteModified){
                    if (fechaCorteNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }else{
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaCorte.getTime()));
                    }
                    iIndex++;
                }
                if (codEmpresaModified){
                    if (codEmpresaNull){
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }else{
                        psUpdate.setLong(iIndex, codEmpresa);
                    }
                    iIndex++;
                }
                if (cantAutorizadaLaboralModified){
                    if (cantAutorizadaLaboralNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, cantAutorizadaLaboral);
                    }
                    iIndex++;
                }
                if (valorEstimadoModified){
                    if (valorEstimadoNull){
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }else{
                        psUpdate.setDouble(iIndex, valorEstimado);
                    }
                    iIndex++;
                }

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, nCcPreciosUnitarios);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);

                int rowsUpdated = psUpdate.executeUpdate();
                if (rowsUpdated == 0) { // We throw an exception, we need to rollback in upper levels
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_PRECIOS_UNITARIOS");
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
    * Deletion of a row in the database using the Optimist-lock system.
    *
    * The primary key will be extracted from the VO and used in to perform
    * the deletion.
    *
    * @param _connection The connection to the database, must not be null.
    *
    * @return Always <CODE>true</CODE>
    *
    * @exception SQLException When a problem occurs with the database.
    * @exception GcgcCorruptedRegisterException When no row has been deleted.
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, nCcPreciosUnitarios);
            iIndex++;

            ps.setLong(iIndex, optimistLock);

            int rowsUpdated = ps.executeUpdate();
            if (rowsUpdated == 0) { // We throw an exception, we need to rollback in upper levels
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_PRECIOS_UNITARIOS");
            }
        } finally {
            if (ps!=null){
                ps.close();   
            }
        }

        setModifiedFlags();

        return true;
    }

    /**
    * Reading of a row in the database by its primary key.
    *
    * @param _connection The connection to the database, => MUST NOT <= be null.
    * @param _nCcPreciosUnitarios The key field to get the data.
    *
    * @return An instance of this object or null if no object has been found with that key.
    *
    * @exception SQLException When a problem occurs with the database.
    */
    public static CencmbCcPreciosUnitarios read(Connection _connection, long _nCcPreciosUnitarios) throws SQLException{

        CencmbCcPreciosUnitarios refCencmbCcPreciosUnitarios = new CencmbCcPreciosUnitarios();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCcPreciosUnitarios);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()){
            refCencmbCcPreciosUnitarios.loadResultSet(rs);
        }else{
            refCencmbCcPreciosUnitarios = null;
        }

        ps.close();

        return refCencmbCcPreciosUnitarios;
    }

    /**
    * Get the data from a result set to fill the fields into the VO of this object.
    *
    * @param _rs The result set source where the values are obtained.
    *
    * @exception SQLException When a problem occurs with the database.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException{

        nCcPreciosUnitarios = _rs.getLong("N_CC_PRECIOS_UNITARIOS");
        nCcPreciosUnitariosNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT")!=null){
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }else{
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getDate("FEC_CONTABLE")!=null){
            fecContable = new java.sql.Date(_rs.getDate("FEC_CONTABLE").getTime());
        }else{
            fecContable = null;
        }
        fecContableNull = _rs.wasNull();

        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();

        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();

        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();

        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();

        codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
        codTipoOperacionNull = _rs.wasNull();

        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();

        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();

        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();

        concepto = _rs.getString("CONCEPTO");
        conceptoNull = _rs.wasNull();

        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();

        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();

        porcentajeReparto = _rs.getDouble("PORCENTAJE_REPARTO");
        porcentajeRepartoNull = _rs.wasNull();

        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();

        nTestCalidad = _rs.getLong("N_TEST_CALIDAD");
        nTestCalidadNull = _rs.wasNull();

        cantidadEstimada = _rs.getDouble("CANTIDAD_ESTIMADA");
        cantidadEstimadaNull = _rs.wasNull();

        if (_rs.getDate("FECHA_CORTE")!=null){
            fechaCorte = new java.sql.Date(_rs.getDate("FECHA_CORTE").getTime());
        }else{
            fechaCorte = null;
        }
        fechaCorteNull = _rs.wasNull();

        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();

        cantAutorizadaLaboral = _rs.getDouble("CANT_AUTORIZADA_LABORAL");
        cantAutorizadaLaboralNull = _rs.wasNull();

        valorEstimado = _rs.getDouble("VALOR_ESTIMADO");
        valorEstimadoNull = _rs.wasNull();

        resetModifiedFlags();

    }

    /**
    * <B>CAUTION!!!</B>. The searching method may have an unporportional cost of
    * resources. Modify with caution and measures. <B>No assumptions</B>
    * could be made.
    *
    * @param _connection The valid connection to the database.
    * @param _where The where clausule to limit the returned rows. Can be <CODE>null</CODE>.
    * @param _sort The order by sentence to sort the results. Can be <CODE>null</CODE>.
    *
    * @return An instance of a <CODE>Vector</CODE> containing instances of the objects meeting the criteria.
    *
    * @exception SQLException When a problem occurs with the database.
    *
    * @see isf.persistence.SQLLanguageHelper for useful methods for "where" clausules.
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_CC_PRECIOS_UNITARIOS ";
        if ((_where != null) && (_where.trim().length()>0)){
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length()>0)){
            query = query + " ORDER BY "+_sort+" ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbCcPreciosUnitarioses = new Vector();
        while (ls_rs.next()) {
            CencmbCcPreciosUnitarios myCencmbCcPreciosUnitarios = new CencmbCcPreciosUnitarios();
            myCencmbCcPreciosUnitarios.loadResultSet(ls_rs);
            myCencmbCcPreciosUnitarioses.addElement(myCencmbCcPreciosUnitarios);
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbCcPreciosUnitarioses;
    }

    /**
    * Recomended search method to retreive large result sets or when memory
    * optimization is a requerement.
    *
    * @param _connection The valid connection to the database.
    * @param _where The where clausule to limit the returned rows. Can be <CODE>null</CODE>.
    * @param _sort The order by sentence to sort the results. Can be <CODE>null</CODE>.
    *
    * @return An implementation of <CODE>isf.persistence.ISQLIterator</CODE> interface.
    *
    * @exception SQLException When a problem occurs with the database.
    *
    * @see isf.persistence.SQLLanguageHelper for useful methods for "where" clausules.
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_CC_PRECIOS_UNITARIOS ";
        if ((_where != null) && (_where.trim().length()>0)){
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length()>0)){
            query = query + " ORDER BY "+_sort+" ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbCcPreciosUnitarioses = new SQLIterator(ls_rs);

        return itCencmbCcPreciosUnitarioses;
    }

    /**
    * Counting rows based on a criteria.
    *
    * @param _connection The valid connection to the database.
    * @param _where The criteria used to filter the results to be conted.
    *
    * @return The value of coutings results in a long representation.
    *
    * @exception SQLException When a problem occurs with the database.
    *
    * @see isf.persistence.SQLLanguageHelper for useful methods for "where" clausules.
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CC_PRECIOS_UNITARIOS ";
        if ((_where != null) && (_where.trim().length()>0)){
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Read the first record ONLY!!!!
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CC_PRECIOS_UNITARIOS ";
        if ((_where != null) && (_where.trim().length()>0)){
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Read the first record ONLY!!!!
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CC_PRECIOS_UNITARIOS ";
        if ((_where != null) && (_where.trim().length()>0)){
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Read the first record ONLY!!!!
        Object obj_result = null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }else if (obj_result instanceof java.sql.Timestamp){
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
    * Gets the maximum value based on a criteria.
    *
    * @param _connection The valid connection to the database.
    * @param _where The criteria used to filter the results to be conted.
    * @param _columnName The field used to calculate the max.
    *
    * @return The value of maximum results. For numbers, the instance of <CODE>java.lang.Double</CODE> will be returned. For dates, <CODE>java.sql.Date</CODE> will be returned.
    *
    * @exception SQLException When a problem occurs with the database.
    *
    * @see isf.persistence.SQLLanguageHelper for useful methods for "where" clausules.
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Gets the minimum value based on a criteria.
    *
    * @param _connection The valid connection to the database.
    * @param _where The criteria used to filter the results to be conted.
    * @param _columnName The field used to calculate the min.
    *
    * @return The value of minimum results. For numbers, the instance of <CODE>java.lang.Double</CODE> will be returned. For dates, <CODE>java.sql.Date</CODE> will be returned.
    *
    * @exception SQLException When a problem occurs with the database.
    *
    * @see isf.persistence.SQLLanguageHelper for useful methods for "where" clausules.
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Use this function set the correlative for the field
    *
    */
    public void newId(Connection _connection) throws SQLException {
        setNCcPreciosUnitarios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CC_PREC_UNITARIOS", getClass().getName(), _connection));
    }

    /**
    * Use this function set the correlative for the field
    *
    */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

    /**
    * Class used to implement "lazy" read of a searched result set.
    *
    * @see searchIterator
    */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        @Override
        public Object next() throws java.sql.SQLException{
            if (hasNext()){
                CencmbCcPreciosUnitarios myCencmbCcPreciosUnitarios = new CencmbCcPreciosUnitarios();
                myCencmbCcPreciosUnitarios.loadResultSet(rs);
                ne = rs.next();

                return myCencmbCcPreciosUnitarios;

            }else{
                throw new java.util.NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
