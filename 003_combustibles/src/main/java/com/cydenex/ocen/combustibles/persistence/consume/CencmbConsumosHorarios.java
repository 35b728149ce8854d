package com.cydenex.ocen.combustibles.persistence.consume;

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
 * Ref. Class for the table CENCMB_CONSUMOS_HORARIOS.
 */
public class CencmbConsumosHorarios
{
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_HORARIOS(N_CONSUMOS_HORARIOS,FEC_HOR_ACT,N_USUARIO,COD_CONSUMO,COD_VERSION,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_CENTRAL,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_ELEM_ALMAC_SIMPLE,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_HORARIOS WHERE N_CONSUMOS_HORARIOS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_HORARIOS WHERE N_CONSUMOS_HORARIOS=?";

    private long nConsumosHorarios;
    private boolean nConsumosHorariosNull = true;
    private boolean nConsumosHorariosModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codConsumo;
    private boolean codConsumoNull = true;
    private boolean codConsumoModified = false;
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;
    private Date fecHorConsumo;
    private boolean fecHorConsumoNull = true;
    private boolean fecHorConsumoModified = false;
    private String codTipoConsumo;
    private boolean codTipoConsumoNull = true;
    private boolean codTipoConsumoModified = false;
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    private long codElemAlmacSimple;
    private boolean codElemAlmacSimpleNull = true;
    private boolean codElemAlmacSimpleModified = false;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    private long nUsuarioRegul;
    private boolean nUsuarioRegulNull = true;
    private boolean nUsuarioRegulModified = false;
    private Date fecRegul;
    private boolean fecRegulNull = true;
    private boolean fecRegulModified = false;
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    private Date fecRecalculo;
    private boolean fecRecalculoNull = true;
    private boolean fecRecalculoModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    /**
     * Returns the field value.
     *
     * @return long nConsumosHorarios
     */
    public long getNConsumosHorarios() {
        return nConsumosHorarios;
    }

    /**
     * Assign value to the field.
     *
     * @param _nConsumosHorarios the field new value.
     */
    public void setNConsumosHorarios(long _nConsumosHorarios ) {
        nConsumosHorarios = _nConsumosHorarios;
        nConsumosHorariosModified = true;
        nConsumosHorariosNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullNConsumosHorarios() {
        nConsumosHorarios = 0;


        nConsumosHorariosModified = true;
        nConsumosHorariosNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumNConsumosHorarios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONSUMOS_HORARIOS" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullNConsumosHorarios() {
        return nConsumosHorariosNull;
    }
    /**
     * Returns the field value.
     *
     * @return Date fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Assign value to the field.
     *
     * @param _fecHorAct the field new value.
     */
    public void setFecHorAct(Date _fecHorAct ) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull =  (fecHorAct == null)  ;
    }

      /**
     * Assign value to the field.
     *
     * @param _fecHorAct the field new value.
     */
    public void setFecHorActExtended(Date _fecHorAct ) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull =  (fecHorAct == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullFecHorAct() {
        fecHorAct = null;


        fecHorActModified = true;
        fecHorActNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    /**
     * Returns the field value.
     *
     * @return long nUsuario
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Assign value to the field.
     *
     * @param _nUsuario the field new value.
     */
    public void setNUsuario(long _nUsuario ) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullNUsuario() {
        nUsuario = 0;


        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    /**
     * Returns the field value.
     *
     * @return long optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Assign value to the field.
     *
     * @param _optimistLock the field new value.
     */
    public void setOptimistLock(long _optimistLock ) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullOptimistLock() {
        optimistLock = 0;


        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    /**
     * Returns the field value.
     *
     * @return String codConsumo
     */
    public String getCodConsumo() {
        if (codConsumo == null)
            return "";
        if (codConsumo.equals("null"))
            return "";
        return codConsumo;
    }

    /**
     * Assign value to the field.
     *
     * @param _codConsumo the field new value.
     */
    public void setCodConsumo(String _codConsumo ) {
        codConsumo = _codConsumo;
        codConsumoModified = true;
        codConsumoNull =  (codConsumo == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullCodConsumo() {
        codConsumo = null;


        codConsumoModified = true;
        codConsumoNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodConsumo() {
        return codConsumoNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codVersion
     */
    public long getCodVersion() {
        return codVersion;
    }

    /**
     * Assign value to the field.
     *
     * @param _codVersion the field new value.
     */
    public void setCodVersion(long _codVersion ) {
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodVersion() {
        codVersion = 0;


        codVersionModified = true;
        codVersionNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_VERSION" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodVersion() {
        return codVersionNull;
    }
    /**
     * Returns the field value.
     *
     * @return Date fecHorConsumo
     */
    public Date getFecHorConsumo() {
        return fecHorConsumo;
    }

    /**
     * Assign value to the field.<br>
     * Time value is removed.
     *
     * @param _fecHorConsumo the field new value.
     */
    public void setFecHorConsumo(Date _fecHorConsumo ) {
        fecHorConsumo = SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
        fecHorConsumoModified = true;
        fecHorConsumoNull =  (fecHorConsumo == null)  ;
    }

      /**
     * Assign value to the field.
     *
     * @param _fecHorConsumo the field new value.
     */
    public void setFecHorConsumoExtended(Date _fecHorConsumo ) {
        fecHorConsumo = _fecHorConsumo;
        fecHorConsumoModified = true;
        fecHorConsumoNull =  (fecHorConsumo == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullFecHorConsumo() {
        fecHorConsumo = null;


        fecHorConsumoModified = true;
        fecHorConsumoNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullFecHorConsumo() {
        return fecHorConsumoNull;
    }
    /**
     * Returns the field value.
     *
     * @return String codTipoConsumo
     */
    public String getCodTipoConsumo() {
        if (codTipoConsumo == null)
            return "";
        if (codTipoConsumo.equals("null"))
            return "";
        return codTipoConsumo;
    }

    /**
     * Assign value to the field.
     *
     * @param _codTipoConsumo the field new value.
     */
    public void setCodTipoConsumo(String _codTipoConsumo ) {
        codTipoConsumo = _codTipoConsumo;
        codTipoConsumoModified = true;
        codTipoConsumoNull =  (codTipoConsumo == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullCodTipoConsumo() {
        codTipoConsumo = null;


        codTipoConsumoModified = true;
        codTipoConsumoNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodTipoConsumo() {
        return codTipoConsumoNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codCentral
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Assign value to the field.
     *
     * @param _codCentral the field new value.
     */
    public void setCodCentral(long _codCentral ) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodCentral() {
        codCentral = 0;


        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codGrupo
     */
    public long getCodGrupo() {
        return codGrupo;
    }

    /**
     * Assign value to the field.
     *
     * @param _codGrupo the field new value.
     */
    public void setCodGrupo(long _codGrupo ) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodGrupo() {
        codGrupo = 0;


        codGrupoModified = true;
        codGrupoNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }
    /**
     * Returns the field value.
     *
     * @return double cantidad
     */
    public double getCantidad() {
        return cantidad;
    }

    /**
     * Assign value to the field.
     *
     * @param _cantidad the field new value.
     */
    public void setCantidad(double _cantidad ) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCantidad() {
        cantidad = 0;


        cantidadModified = true;
        cantidadNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCantidad() {
        return cantidadNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codUnidad
     */
    public long getCodUnidad() {
        return codUnidad;
    }

    /**
     * Assign value to the field.
     *
     * @param _codUnidad the field new value.
     */
    public void setCodUnidad(long _codUnidad ) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodUnidad() {
        codUnidad = 0;


        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codEmpresa
     */
    public long getCodEmpresa() {
        return codEmpresa;
    }

    /**
     * Assign value to the field.
     *
     * @param _codEmpresa the field new value.
     */
    public void setCodEmpresa(long _codEmpresa ) {
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodEmpresa() {
        codEmpresa = 0;


        codEmpresaModified = true;
        codEmpresaNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_EMPRESA" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }
    /**
     * Returns the field value.
     *
     * @return Date fecAlta
     */
    public Date getFecAlta() {
        return fecAlta;
    }

    /**
     * Assign value to the field.<br>
     * Time value is removed.
     *
     * @param _fecAlta the field new value.
     */
    public void setFecAlta(Date _fecAlta ) {
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull =  (fecAlta == null)  ;
    }

      /**
     * Assign value to the field.
     *
     * @param _fecAlta the field new value.
     */
    public void setFecAltaExtended(Date _fecAlta ) {
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull =  (fecAlta == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullFecAlta() {
        fecAlta = null;


        fecAltaModified = true;
        fecAltaNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullFecAlta() {
        return fecAltaNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codElemAlmacSimple
     */
    public long getCodElemAlmacSimple() {
        return codElemAlmacSimple;
    }

    /**
     * Assign value to the field.
     *
     * @param _codElemAlmacSimple the field new value.
     */
    public void setCodElemAlmacSimple(long _codElemAlmacSimple ) {
        codElemAlmacSimple = _codElemAlmacSimple;
        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodElemAlmacSimple() {
        codElemAlmacSimple = 0;


        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodElemAlmacSimple(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC_SIMPLE" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodElemAlmacSimple() {
        return codElemAlmacSimpleNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codTipoCombustible
     */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

    /**
     * Assign value to the field.
     *
     * @param _codTipoCombustible the field new value.
     */
    public void setCodTipoCombustible(long _codTipoCombustible ) {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodTipoCombustible() {
        codTipoCombustible = 0;


        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }
    /**
     * Returns the field value.
     *
     * @return long codSubtipoCombustible
     */
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

    /**
     * Assign value to the field.
     *
     * @param _codSubtipoCombustible the field new value.
     */
    public void setCodSubtipoCombustible(long _codSubtipoCombustible ) {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullCodSubtipoCombustible() {
        codSubtipoCombustible = 0;


        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }
    /**
     * Returns the field value.
     *
     * @return long nCombustible
     */
    public long getNCombustible() {
        return nCombustible;
    }

    /**
     * Assign value to the field.
     *
     * @param _nCombustible the field new value.
     */
    public void setNCombustible(long _nCombustible ) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullNCombustible() {
        nCombustible = 0;


        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }
    /**
     * Returns the field value.
     *
     * @return long nUsuarioRegul
     */
    public long getNUsuarioRegul() {
        return nUsuarioRegul;
    }

    /**
     * Assign value to the field.
     *
     * @param _nUsuarioRegul the field new value.
     */
    public void setNUsuarioRegul(long _nUsuarioRegul ) {
        nUsuarioRegul = _nUsuarioRegul;
        nUsuarioRegulModified = true;
        nUsuarioRegulNull = false;
    }

      /**
     * Assigns zero to the field and marks it as null.
     */
     public void setNullNUsuarioRegul() {
        nUsuarioRegul = 0;


        nUsuarioRegulModified = true;
        nUsuarioRegulNull = true;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return The sum result, this value should be cast to the type of the field
     */
    public static double sumNUsuarioRegul(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO_REGUL" );
    }

    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullNUsuarioRegul() {
        return nUsuarioRegulNull;
    }
    /**
     * Returns the field value.
     *
     * @return Date fecRegul
     */
    public Date getFecRegul() {
        return fecRegul;
    }

    /**
     * Assign value to the field.<br>
     * Time value is removed.
     *
     * @param _fecRegul the field new value.
     */
    public void setFecRegul(Date _fecRegul ) {
        fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
        fecRegulModified = true;
        fecRegulNull =  (fecRegul == null)  ;
    }

      /**
     * Assign value to the field.
     *
     * @param _fecRegul the field new value.
     */
    public void setFecRegulExtended(Date _fecRegul ) {
        fecRegul = _fecRegul;
        fecRegulModified = true;
        fecRegulNull =  (fecRegul == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullFecRegul() {
        fecRegul = null;


        fecRegulModified = true;
        fecRegulNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullFecRegul() {
        return fecRegulNull;
    }
    /**
     * Returns the field value.
     *
     * @return String codTermEn
     */
    public String getCodTermEn() {
        if (codTermEn == null)
            return "";
        if (codTermEn.equals("null"))
            return "";
        return codTermEn;
    }

    /**
     * Assign value to the field.
     *
     * @param _codTermEn the field new value.
     */
    public void setCodTermEn(String _codTermEn ) {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull =  (codTermEn == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullCodTermEn() {
        codTermEn = null;


        codTermEnModified = true;
        codTermEnNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }
    /**
     * Returns the field value.
     *
     * @return Date fecRecalculo
     */
    public Date getFecRecalculo() {
        return fecRecalculo;
    }

    /**
     * Assign value to the field.<br>
     * Time value is removed.
     *
     * @param _fecRecalculo the field new value.
     */
    public void setFecRecalculo(Date _fecRecalculo ) {
        fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
        fecRecalculoModified = true;
        fecRecalculoNull =  (fecRecalculo == null)  ;
    }

      /**
     * Assign value to the field.
     *
     * @param _fecRecalculo the field new value.
     */
    public void setFecRecalculoExtended(Date _fecRecalculo ) {
        fecRecalculo = _fecRecalculo;
        fecRecalculoModified = true;
        fecRecalculoNull =  (fecRecalculo == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullFecRecalculo() {
        fecRecalculo = null;


        fecRecalculoModified = true;
        fecRecalculoNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullFecRecalculo() {
        return fecRecalculoNull;
    }
    /**
     * Returns the field value.
     *
     * @return String observaciones
     */
    public String getObservaciones() {
        if (observaciones == null)
            return "";
        if (observaciones.equals("null"))
            return "";
        return observaciones;
    }

    /**
     * Assign value to the field.
     *
     * @param _observaciones the field new value.
     */
    public void setObservaciones(String _observaciones ) {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull =  (observaciones == null)  ;
    }

      /**
     * Assigns null to the field and marks it as null.
     */
     public void setNullObservaciones() {
        observaciones = null;


        observacionesModified = true;
        observacionesNull = true;
    }


    /**
     * Verifies if the value of the field is null.
     *
     * @return true if the value is null or false if the value of the field is not null.
     */
    public boolean isNullObservaciones() {
        return observacionesNull;
    }


    /**
     * Create a copy of the current object.
     *
     * @return a new <CODE>CencmbConsumosHorarios</CODE> value
     */
    public CencmbConsumosHorarios copy() {
        CencmbConsumosHorarios newObj = new CencmbConsumosHorarios();

        if (nConsumosHorariosNull)
            newObj.setNullNConsumosHorarios();
        else
            newObj.setNConsumosHorarios(getNConsumosHorarios());
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (codConsumoNull)
            newObj.setNullCodConsumo();
        else
            newObj.setCodConsumo(getCodConsumo());
        if (codVersionNull)
            newObj.setNullCodVersion();
        else
            newObj.setCodVersion(getCodVersion());
        if (fecHorConsumoNull)
            newObj.setNullFecHorConsumo();
        else
            newObj.setFecHorConsumoExtended(getFecHorConsumo());
        if (codTipoConsumoNull)
            newObj.setNullCodTipoConsumo();
        else
            newObj.setCodTipoConsumo(getCodTipoConsumo());
        if (codCentralNull)
            newObj.setNullCodCentral();
        else
            newObj.setCodCentral(getCodCentral());
        if (codGrupoNull)
            newObj.setNullCodGrupo();
        else
            newObj.setCodGrupo(getCodGrupo());
        if (cantidadNull)
            newObj.setNullCantidad();
        else
            newObj.setCantidad(getCantidad());
        if (codUnidadNull)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(getCodUnidad());
        if (codEmpresaNull)
            newObj.setNullCodEmpresa();
        else
            newObj.setCodEmpresa(getCodEmpresa());
        if (fecAltaNull)
            newObj.setNullFecAlta();
        else
            newObj.setFecAlta(getFecAlta());
        if (codElemAlmacSimpleNull)
            newObj.setNullCodElemAlmacSimple();
        else
            newObj.setCodElemAlmacSimple(getCodElemAlmacSimple());
        if (codTipoCombustibleNull)
            newObj.setNullCodTipoCombustible();
        else
            newObj.setCodTipoCombustible(getCodTipoCombustible());
        if (codSubtipoCombustibleNull)
            newObj.setNullCodSubtipoCombustible();
        else
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
        if (nCombustibleNull)
            newObj.setNullNCombustible();
        else
            newObj.setNCombustible(getNCombustible());
        if (nUsuarioRegulNull)
            newObj.setNullNUsuarioRegul();
        else
            newObj.setNUsuarioRegul(getNUsuarioRegul());
        if (fecRegulNull)
            newObj.setNullFecRegul();
        else
            newObj.setFecRegul(getFecRegul());
        if (codTermEnNull)
            newObj.setNullCodTermEn();
        else
            newObj.setCodTermEn(getCodTermEn());
        if (fecRecalculoNull)
            newObj.setNullFecRecalculo();
        else
            newObj.setFecRecalculo(getFecRecalculo());
        if (observacionesNull)
            newObj.setNullObservaciones();
        else
            newObj.setObservaciones(getObservaciones());

        return newObj;
    }

    /**
     * Marks every field as not modified.
     *
     */
    protected void resetModifiedFlags() {
        nConsumosHorariosModified = false;
        fecHorActModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        codConsumoModified = false;
        codVersionModified = false;
        fecHorConsumoModified = false;
        codTipoConsumoModified = false;
        codCentralModified = false;
        codGrupoModified = false;
        cantidadModified = false;
        codUnidadModified = false;
        codEmpresaModified = false;
        fecAltaModified = false;
        codElemAlmacSimpleModified = false;
        codTipoCombustibleModified = false;
        codSubtipoCombustibleModified = false;
        nCombustibleModified = false;
        nUsuarioRegulModified = false;
        fecRegulModified = false;
        codTermEnModified = false;
        fecRecalculoModified = false;
        observacionesModified = false;
    }


    /**
     * Marks every field as modified.
     *
     */
    protected void setModifiedFlags() {
        nConsumosHorariosModified = true;
        fecHorActModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        codConsumoModified = true;
        codVersionModified = true;
        fecHorConsumoModified = true;
        codTipoConsumoModified = true;
        codCentralModified = true;
        codGrupoModified = true;
        cantidadModified = true;
        codUnidadModified = true;
        codEmpresaModified = true;
        fecAltaModified = true;
        codElemAlmacSimpleModified = true;
        codTipoCombustibleModified = true;
        codSubtipoCombustibleModified = true;
        nCombustibleModified = true;
        nUsuarioRegulModified = true;
        fecRegulModified = true;
        codTermEnModified = true;
        fecRecalculoModified = true;
        observacionesModified = true;
    }

    /**
     * Insert in the data table the information contained by the object.
     *
     * @param _connection Connection to execute the sql sentence.
     * @return always true; errors are thrown.
     *
     * @throws java.sql.SQLException
     *
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(369);
        StringBuffer strValues = new StringBuffer(69);
        char cFirstTime = ' ';

        if (!fecHorActModified)  
            setFecHorAct( new Date(System.currentTimeMillis()));
        

        if (nConsumosHorariosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONSUMOS_HORARIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (fecHorConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codTipoConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codEmpresaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EMPRESA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (fecAltaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ALTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codElemAlmacSimpleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ELEM_ALMAC_SIMPLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codTipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (nCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (nUsuarioRegulModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO_REGUL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (fecRegulModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REGUL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (codTermEnModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TERM_EN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (fecRecalculoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_RECALCULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        if (observacionesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        
        // The lock will always be inserted.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
  

        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_CONSUMOS_HORARIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            
                if (nConsumosHorariosModified) {
                    if (nConsumosHorariosNull)
                        ps.setNull(iIndex, Types.NUMERIC);
                    else
                        ps.setLong(iIndex, nConsumosHorarios);
                    iIndex++;
                }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if (codConsumoModified) {
                if (codConsumoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codConsumo);
                iIndex++;
            }
            if (codVersionModified) {
                if (codVersionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codVersion);
                iIndex++;
            }
            if (fecHorConsumoModified) {
                if (fecHorConsumoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
                iIndex++;
            }
            if (codTipoConsumoModified) {
                if (codTipoConsumoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoConsumo);
                iIndex++;
            }
            if (codCentralModified) {
                if (codCentralNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }
            if (codGrupoModified) {
                if (codGrupoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codGrupo);
                iIndex++;
            }
            if (cantidadModified) {
                if (cantidadNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, cantidad);
                iIndex++;
            }
            if (codUnidadModified) {
                if (codUnidadNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codUnidad);
                iIndex++;
            }
            if (codEmpresaModified) {
                if (codEmpresaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codEmpresa);
                iIndex++;
            }
            if (fecAltaModified) {
                if (fecAltaNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
                iIndex++;
            }
            if (codElemAlmacSimpleModified) {
                if (codElemAlmacSimpleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codElemAlmacSimple);
                iIndex++;
            }
            if (codTipoCombustibleModified) {
                if (codTipoCombustibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codTipoCombustible);
                iIndex++;
            }
            if (codSubtipoCombustibleModified) {
                if (codSubtipoCombustibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codSubtipoCombustible);
                iIndex++;
            }
            if (nCombustibleModified) {
                if (nCombustibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCombustible);
                iIndex++;
            }
            if (nUsuarioRegulModified) {
                if (nUsuarioRegulNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuarioRegul);
                iIndex++;
            }
            if (fecRegulModified) {
                if (fecRegulNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
                iIndex++;
            }
            if (codTermEnModified) {
                if (codTermEnNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTermEn);
                iIndex++;
            }
            if (fecRecalculoModified) {
                if (fecRecalculoNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, observaciones);
                iIndex++;
            }
            
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);


            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /*
     * Insert all fields, including the null values.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            
            if (nConsumosHorariosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nConsumosHorarios);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if (codConsumoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codConsumo);
            iIndex++;
            if (codVersionNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codVersion);
            iIndex++;
            if (fecHorConsumoNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
            iIndex++;
            if (codTipoConsumoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoConsumo);
            iIndex++;
            if (codCentralNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codCentral);
            iIndex++;
            if (codGrupoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codGrupo);
            iIndex++;
            if (cantidadNull)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex, cantidad);
            iIndex++;
            if (codUnidadNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codUnidad);
            iIndex++;
            if (codEmpresaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codEmpresa);
            iIndex++;
            if (fecAltaNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
            iIndex++;
            if (codElemAlmacSimpleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codElemAlmacSimple);
            iIndex++;
            if (codTipoCombustibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codTipoCombustible);
            iIndex++;
            if (codSubtipoCombustibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codSubtipoCombustible);
            iIndex++;
            if (nCombustibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nCombustible);
            iIndex++;
            if (nUsuarioRegulNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuarioRegul);
            iIndex++;
            if (fecRegulNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
            iIndex++;
            if (codTermEnNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTermEn);
            iIndex++;
            if (fecRecalculoNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
            iIndex++;
            if (observacionesNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, observaciones);
            iIndex++;
            
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Update the data in the data table if the object has been changed.
     *
     * @param _connection Connection to execute the sql sentence.
     * @return always true; errors are thrown.
     *
     * @throws java.sql.SQLException
     *
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        // Variable to control first time.
        StringBuffer strSet = new StringBuffer(415);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (!fecHorActModified)  
            setFecHorAct( new Date(System.currentTimeMillis()));
        

        // Generate set statement.
        
        if (nConsumosHorariosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONSUMOS_HORARIOS");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONSUMO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_VERSION");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (fecHorConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CONSUMO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codTipoConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CONSUMO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codEmpresaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (fecAltaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ALTA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codElemAlmacSimpleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ELEM_ALMAC_SIMPLE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codTipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_COMBUSTIBLE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codSubtipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SUBTIPO_COMBUSTIBLE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (nUsuarioRegulModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO_REGUL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (fecRegulModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_REGUL");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (codTermEnModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TERM_EN");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (fecRecalculoModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_RECALCULO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        if (observacionesModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        
        // The lock will always be changed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        

        // Just perform the update if any value has been modified.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());

            strSentence.append("UPDATE CENCMB_CONSUMOS_HORARIOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CONSUMOS_HORARIOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                if (nConsumosHorariosModified) {
                    if (nConsumosHorariosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nConsumosHorarios);
                    iIndex++;
                }

                
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                
                if (codConsumoModified) {
                    if (codConsumoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codConsumo);
                    iIndex++;
                }

                
                if (codVersionModified) {
                    if (codVersionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codVersion);
                    iIndex++;
                }

                
                if (fecHorConsumoModified) {
                    if (fecHorConsumoNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
                    iIndex++;
                }

                
                if (codTipoConsumoModified) {
                    if (codTipoConsumoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoConsumo);
                    iIndex++;
                }

                
                if (codCentralModified) {
                    if (codCentralNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }

                
                if (codGrupoModified) {
                    if (codGrupoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codGrupo);
                    iIndex++;
                }

                
                if (cantidadModified) {
                    if (cantidadNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, cantidad);
                    iIndex++;
                }

                
                if (codUnidadModified) {
                    if (codUnidadNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codUnidad);
                    iIndex++;
                }

                
                if (codEmpresaModified) {
                    if (codEmpresaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codEmpresa);
                    iIndex++;
                }

                
                if (fecAltaModified) {
                    if (fecAltaNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
                    iIndex++;
                }

                
                if (codElemAlmacSimpleModified) {
                    if (codElemAlmacSimpleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codElemAlmacSimple);
                    iIndex++;
                }

                
                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    iIndex++;
                }

                
                if (codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    iIndex++;
                }

                
                if (nCombustibleModified) {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCombustible);
                    iIndex++;
                }

                
                if (nUsuarioRegulModified) {
                    if (nUsuarioRegulNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuarioRegul);
                    iIndex++;
                }

                
                if (fecRegulModified) {
                    if (fecRegulNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
                    iIndex++;
                }

                
                if (codTermEnModified) {
                    if (codTermEnNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTermEn);
                    iIndex++;
                }

                
                if (fecRecalculoModified) {
                    if (fecRecalculoNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
                    iIndex++;
                }

                
                if (observacionesModified) {
                    if (observacionesNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }

                
                // The optimistLock field will always be changed: incremented by 1, wrapping back to 1 after 99.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                

                
                psUpdate.setLong(iIndex, nConsumosHorarios);
                iIndex++;
                

                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_HORARIOS");
                
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Delete the current record.
     *
     * @param _connection Connection to execute the sql sentence.
     * @return always true; errors are thrown.
     *
     * @throws java.sql.SQLException
     *
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
            ps.setLong(iIndex, nConsumosHorarios);
            iIndex++;

            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate( )== 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_HORARIOS");
                
        } finally {
            if (ps != null)
                ps.close();
        }

        setModifiedFlags();
        return true;
    }


      /**
       * Retrieves the current object data with the specified primary key values.
       *
       * @param _connection Connection to execute the query.
       * @param _nConsumosHorarios Primary key value.
       * @return An object with the current data, or null if no record is found.
       *
       * @throws SQLException
       *
       */
    public static CencmbConsumosHorarios read(Connection _connection,
                                              long _nConsumosHorarios 
                                              ) throws SQLException {
        CencmbConsumosHorarios refCencmbConsumosHorarios = new CencmbConsumosHorarios();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        
        ps.setLong(iIndex, _nConsumosHorarios);
        iIndex++;
        

        ResultSet rs = ps.executeQuery();

        if (rs.next()) 
            refCencmbConsumosHorarios.loadResultSet(rs);
        else
            refCencmbConsumosHorarios = null;

        ps.close();
        return refCencmbConsumosHorarios;
    }

    /**
     * Loads the current row of a ResultSet into the object.
     *
     * @param _rs A SQL ResultSet.
     * @throws java.sql.SQLException
     *
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nConsumosHorarios = _rs.getLong("N_CONSUMOS_HORARIOS");
        nConsumosHorariosNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codConsumo = _rs.getString("COD_CONSUMO");
        codConsumoNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_CONSUMO") != null)
            fecHorConsumo = new Date(_rs.getTimestamp("FEC_HOR_CONSUMO").getTime());
        else
            fecHorConsumo = null;
        fecHorConsumoNull = _rs.wasNull();
        codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
        codTipoConsumoNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        if (_rs.getDate("FEC_ALTA") != null)
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        else
            fecAlta = null;
        fecAltaNull = _rs.wasNull();
        codElemAlmacSimple = _rs.getLong("COD_ELEM_ALMAC_SIMPLE");
        codElemAlmacSimpleNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
        nUsuarioRegulNull = _rs.wasNull();
        if (_rs.getDate("FEC_REGUL") != null)
            fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
        else
            fecRegul = null;
        fecRegulNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        if (_rs.getDate("FEC_RECALCULO") != null)
            fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime());
        else
            fecRecalculo = null;
        fecRecalculoNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Return the data from the table that meets the conditions of the filter. The filter is the text following the sentence <CODE>WHERE</CODE> in a
     * SQL sentence.
     * <p>
     * If the filter is omitted, all the records will be loaded into the vector. <b>BE CAREFUL</b>
     * </p>
     * <p>
     * Samples of filter:<br>
     * <ul>
     * <li>MYFIELD = 'VALUE'<br>
     * <li>MYFIELD IS NULL<br>
     * </ul>
     * </p>
     *
     * @param _connection Connection for the sql sentence.
     * @param _where Filter to select the records.
     * @param _sort Text following <CODE>ORDER BY</CODE>, or null.
     * @return information in a vector.
     *
     * @throws java.sql.SQLException
     *
     * @see #searchIterator
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONSUMOS_HORARIOS ";

        // WHERE
        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        // ORDER BY
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbConsumosHorarioses = new Vector();

        while (ls_rs.next()) {
            CencmbConsumosHorarios myCencmbConsumosHorarios = new CencmbConsumosHorarios();
            myCencmbConsumosHorarios.loadResultSet(ls_rs);
            myCencmbConsumosHorarioses.addElement(myCencmbConsumosHorarios);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbConsumosHorarioses;
    }

    /**
     * Return the data from the table that meets the conditions of the filter. The filter is the text following the sentence <CODE>WHERE</CODE> in a
     * SQL sentence.
     * <p>
     * If the filter is omitted, all the records will be iterated. <b>BE CAREFUL</b>
     * </p>
     * <p>
     * Samples of filter:<br>
     * <ul>
     * <li>MYFIELD = 'VALUE'<br>
     * <li>MYFIELD IS NULL<br>
     * </ul>
     * </p>
     *
     * @param _connection Connection for the sql sentence.
     * @param _where Filter to select the records.
     * @param _sort Text following <CODE>ORDER BY</CODE>, or null.
     * @return an iterator over the selected records.
     *
     * @throws java.sql.SQLException
     *
     * @see #search
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONSUMOS_HORARIOS ";
        // WHERE
        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");
        // ORDER BY
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += (" ORDER BY " + _sort + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbConsumosHorarioses = new SQLIterator(ls_rs);
        return itCencmbConsumosHorarioses;
    }

    /**
     * Count the number of records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @return Number of records.
     *
     * @throws java.sql.SQLException
     *
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_HORARIOS ";

        // WHERE
        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Make a SUM of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @param _columnName Column name for the sum.
     * @return The sum result, this value should be cast to the type of the field
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        double ld_sumatory;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_HORARIOS ";

        // WHERE
        if ((_where != null) && (_where.trim().length() > 0))
            query += ("WHERE " + _where + " ");

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an SQL aggregate function to a column of the records matching the given condition.
     *
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @param _columnName Column name to aggregate.
     * @param _function   SQL aggregate function name.
     * @return The result (numbers as Double, timestamps as Date), or null if there is no row
     */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_HORARIOS ";

    // WHERE
    if ((_where != null) && (_where.trim().length() > 0))
        query += ("WHERE " + _where + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal) {
            obj_result = Double.valueOf(((BigDecimal) obj_result).doubleValue());
        } else if (obj_result instanceof Timestamp) {
            obj_result = new Date(((Timestamp) obj_result).getTime());
        }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
}

    /**
     * Make a MAX of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @param _columnName Column name for the MAX.
     * @return The MAX result, this value should be cast to the type of the field
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * Make a MIN of the table records using the given condition.
     *
     * @param _connection Connection to execute the query
     * @param _where      Data filter.
     * @param _columnName Column name for the MIN.
     * @return The MIN result, this value should be cast to the type of the field
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{

        return functionByCriteria(_connection, _where, _columnName, "MIN");

    }


    /**
     * Assign a new sequential ID to the record primary key.
     *
     * @param _connection Connection to execute the query
     * @throws java.sql.SQLException
     *
     */
    public void newId(Connection _connection) throws SQLException {
        
        setNConsumosHorarios(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_HORARIOS", getClass().getName(), _connection));
    
    }

    /**
     * Assign a new sequential ID to the record primary key.
     *
     * @throws java.sql.SQLException
     *
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
             conn = refPool.getConnection();

             newId(conn);
       } finally {
           if (conn != null) refPool.freeConnection(conn);
       }
    }

    /**
    * This class allows to iterate one by one all data returned from a SELECT.
    * It has the following characteristics.
    *   - Don't save in memory all data returned by the query, only keeps the current record.
    *   - The result set and its statement are not closed until the <i>close()</i> method is invoked.
    * Invoke <i>searchIterator()</i> to obtain the instance. Use this
    * iterator when the resultset may be too large to load at once.
    * <p>
    * Example:
    * <p>
    * <!-- Sample start. -->
    * 
    *  ISQLIterator it = CencmbConsumosHorarios.searchIterator(. . .);
    *  while (it.hasNext()) {
    *       CencmbConsumosHorarios currentRow = (CencmbConsumosHorarios) it.next();
    *               . . .  Process the current row . . . 
    *       }
    *   it.close();
    * 
    * <!-- Sample end. -->
    *
    * @see     #searchIterator
    * @see     CencmbConsumosHorarios
    */
 protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
        rs = _rs;
        ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
        return ne;
    }

    public Object next() throws SQLException {
        if (hasNext()) {
            CencmbConsumosHorarios myCencmbConsumosHorarios = new CencmbConsumosHorarios();
            myCencmbConsumosHorarios.loadResultSet(rs);
            ne = rs.next();

            return myCencmbConsumosHorarios;
        }
        throw new NoSuchElementException();
    }

    public void close() throws SQLException {
        rs.getStatement().close();
        rs.close();
    }
 }
}
