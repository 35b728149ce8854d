package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Each column is kept as a value plus a Null flag, which starts true, and a Modified flag, which
 * starts false. Every setter and setNull method sets Modified to true and updates Null. Plain
 * getters return the raw value and do not consult the Null flag.
 */
public class CenmanEmAccionMantenimiento {

    /**
     * Modified flags for the three date columns are declared here, apart from their values, but
     * behave like the others: any setter call sets them to true, even one that stores the same
     * value again.
     */
    private boolean fecGenOtModified = false;
    private boolean fecLimiteGenModified = false;
    private boolean fecProximaGenModified = false;

    /**
     * Starts true and nothing in this class changes it, so isNullIdOtCurso() returns true on every
     * instance.
     */
    private boolean idOtCursoNull = true;
    private Date fecGenOt;
    private boolean fecGenOtNull = true;
    private long diasAdelanto;
    private boolean diasAdelantoNull = true;
    private boolean diasAdelantoModified = false;
    private Date fecLimiteGen;
    private boolean fecLimiteGenNull = true;
    private Date fecProximaGen;
    private boolean fecProximaGenNull = true;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    private long idReglamento;
    private boolean idReglamentoNull = true;
    private boolean idReglamentoModified = false;
    private long idGrupoRelac;
    private boolean idGrupoRelacNull = true;
    private boolean idGrupoRelacModified = false;
    private boolean flgAsociadas;
    private boolean flgAsociadasNull = true;
    private boolean flgAsociadasModified = false;
    private long idTipoTbjo;
    private boolean idTipoTbjoNull = true;
    private boolean idTipoTbjoModified = false;
    private String tipoActuacion;
    private boolean tipoActuacionNull = true;
    private boolean tipoActuacionModified = false;
    private long idSecuencialEmpresa;
    private boolean idSecuencialEmpresaNull = true;
    private boolean idSecuencialEmpresaModified = false;
    private boolean flgInstruccSegur;
    private boolean flgInstruccSegurNull = true;
    private boolean flgInstruccSegurModified = false;
    private boolean flgCalendar;
    private boolean flgCalendarNull = true;
    private boolean flgCalendarModified = false;
    private long calendarDayType;
    private boolean calendarDayTypeNull = true;
    private boolean calendarDayTypeModified = false;
    private boolean flgOtPlan;
    private boolean flgOtPlanNull = true;
    private boolean flgOtPlanModified = false;
    private long numVersion;
    private boolean numVersionNull = true;
    private boolean numVersionModified = false;
    private String createUser;
    private boolean createUserNull = true;
    private boolean createUserModified = false;
    private boolean flgNotificacion;
    private boolean flgNotificacionNull = true;
    private boolean flgNotificacionModified = false;
    private boolean flgCalEntidad;
    private boolean flgCalEntidadNull = true;
    private boolean flgCalEntidadModified = false;
    private String codAtribuible;
    private boolean codAtribuibleNull = true;
    private boolean codAtribuibleModified = false;
    private boolean flgGamaAutom;
    private boolean flgGamaAutomNull = true;
    private boolean flgGamaAutomModified = false;
    private boolean flgOrdenMedidas;
    private boolean flgOrdenMedidasNull = true;
    private boolean flgOrdenMedidasModified = false;
    private boolean flgSync;
    private boolean flgSyncNull = true;
    private boolean flgSyncModified = false;
    private boolean flgCerrarRonda;
    private boolean flgCerrarRondaNull = true;
    private boolean flgCerrarRondaModified = false;
    private String horProximaGen;
    private boolean horProximaGenNull = true;
    private boolean horProximaGenModified = false;
    private boolean flgMaintNtcMod;
    private boolean flgMaintNtcModNull = true;
    private boolean flgMaintNtcModModified = false;
    private boolean flgMaintNtcGen;
    private boolean flgMaintNtcGenNull = true;
    private boolean flgMaintNtcGenModified = false;
    /**
     * Unlike the other columns, this one has no Null or Modified companion flag and no setter
     * here. It reads false unless assigned elsewhere in the class.
     */
    private boolean flgLgb;

    /**
     * Static: it needs no instance and reads no field. The column name passed here must match the
     * one sumByCriteria will use. whereClause is passed on unchanged.
     */
    public static double sumIdOtCurso( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_OT_CURSO" );
    }

    public boolean isNullIdOtCurso() {
        return idOtCursoNull;
    }

    /**
     * Returns the stored reference. It is null exactly when isNullFecGenOt() is true, since every
     * setter keeps the two in step.
     */
    public Date getFecGenOt() {
        return this.fecGenOt;
    }

    public void setFecGenOt( Date _fecGenOt ) {
        // The date is stored as SQLLanguageHelper.simpleDateWithoutTime returns it. Only the
        // Extended setter keeps the argument as given.
        this.fecGenOt = SQLLanguageHelper.simpleDateWithoutTime( _fecGenOt );
        fecGenOtModified = true;
        // The Null flag is computed from the stored result, not the argument. If the helper
        // returns null, the column counts as null even though the caller passed a date.
        fecGenOtNull = fecGenOt == null;
    }

    public void setFecGenOtExtended(Date _fecGenOt) {
        // Stores the caller's Date reference unchanged, so any time part it carries is kept,
        // unlike setFecGenOt.
        this.fecGenOt = _fecGenOt;
        fecGenOtModified = true;
        fecGenOtNull = fecGenOt == null;
    }

    /**
     * Clears the value and marks the column both null and modified, so the change counts as a
     * modification like any other set.
     */
    public void setNullFecGenOt() {
      this.fecGenOt = null;
      fecGenOtModified = true;
      fecGenOtNull = true;
    }

    /**
     * True on a fresh instance, before any setter has run.
     */
    public boolean isNullFecGenOt() {
        return fecGenOtNull;
    }

    /**
     * A column set to null reads back as 0. isNullDiasAdelanto() is the only way to tell that from
     * a real 0.
     */
    public long getDiasAdelanto() {
        return this.diasAdelanto;
    }

    public void setDiasAdelanto( long _diasAdelanto ) {
        this.diasAdelanto = _diasAdelanto;
        diasAdelantoModified = true;
        // Any long passed in, including 0, counts as a real value. Only setNullDiasAdelanto()
        // marks the column as null.
        diasAdelantoNull = false;
    }

    public void setNullDiasAdelanto() {
      // Zeroing the value keeps the getter's result predictable after a reset. The Null flag, not
      // the value, records that the column is null.
      this.diasAdelanto = 0;
      diasAdelantoModified = true;
      diasAdelantoNull = true;
    }

    /**
     * Column name must stay in step with the field it mirrors. Renaming one without the other
     * silently sums a different column or fails in SQL.
     */
    public static double sumDiasAdelanto( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "DIAS_ADELANTO" );
    }

    public boolean isNullDiasAdelanto() {
        return diasAdelantoNull;
    }

    public Date getFecLimiteGen() {
        return this.fecLimiteGen;
    }

    public void setFecLimiteGen( Date _fecLimiteGen ) {
        // Same time-stripping rule and null derivation as setFecGenOt.
        this.fecLimiteGen = SQLLanguageHelper.simpleDateWithoutTime( _fecLimiteGen );
        fecLimiteGenModified = true;
        fecLimiteGenNull = fecLimiteGen == null;
    }

    /**
     * Keeps any time part, as setFecGenOtExtended does.
     */
    public void setFecLimiteGenExtended(Date _fecLimiteGen) {
        this.fecLimiteGen = _fecLimiteGen;
        fecLimiteGenModified = true;
        fecLimiteGenNull = fecLimiteGen == null;
    }

    public void setNullFecLimiteGen() {
      this.fecLimiteGen = null;
      fecLimiteGenModified = true;
      fecLimiteGenNull = true;
    }

    public boolean isNullFecLimiteGen() {
        return fecLimiteGenNull;
    }

    public Date getFecProximaGen() {
        return this.fecProximaGen;
    }

    public void setFecProximaGen( Date _fecProximaGen ) {
        // Same time-stripping rule and null derivation as setFecGenOt.
        this.fecProximaGen = SQLLanguageHelper.simpleDateWithoutTime( _fecProximaGen );
        fecProximaGenModified = true;
        fecProximaGenNull = fecProximaGen == null;
    }

    /**
     * Keeps any time part, as setFecGenOtExtended does.
     */
    public void setFecProximaGenExtended(Date _fecProximaGen) {
        this.fecProximaGen = _fecProximaGen;
        fecProximaGenModified = true;
        fecProximaGenNull = fecProximaGen == null;
    }

    public void setNullFecProximaGen() {
      this.fecProximaGen = null;
      fecProximaGenModified = true;
      fecProximaGenNull = true;
    }

    public boolean isNullFecProximaGen() {
        return fecProximaGenNull;
    }

    public String getObservaciones() {
        if ( observaciones == null ) {
            return "";
        }
        // A stored text of exactly "null" reads back as "", the same as a real null. For example,
        // setObservaciones("null") leaves isNullObservaciones() false while getObservaciones()
        // returns "". Use isNullObservaciones() to tell the cases apart, not the getter.
        if ( observaciones.equals( "null" ) ) {
            return "";
        }
        return this.observaciones;
    }

    /**
     * Marks the column modified even when the new text equals the old one.
     */
    public void setObservaciones( String _observaciones ) {
        this.observaciones = _observaciones;
        observacionesModified = true;
        // Only a Java null marks the column null. Empty strings and the text "null" are stored as
        // given and leave the Null flag false.
        observacionesNull = observaciones == null;
    }

    public void setNullObservaciones() {
      this.observaciones = null;
      observacionesModified = true;
      observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    public long getIdReglamento() {
        return this.idReglamento;
    }

    public void setIdReglamento( long _idReglamento ) {
        this.idReglamento = _idReglamento;
        idReglamentoModified = true;
        idReglamentoNull = false;
    }

    public void setNullIdReglamento() {
      this.idReglamento = 0;
      idReglamentoModified = true;
      idReglamentoNull = true;
    }

    public static double sumIdReglamento( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_REGLAMENTO" );
    }

    public boolean isNullIdReglamento() {
        return idReglamentoNull;
    }

    public long getIdGrupoRelac() {
        return this.idGrupoRelac;
    }

    public void setIdGrupoRelac( long _idGrupoRelac ) {
        this.idGrupoRelac = _idGrupoRelac;
        idGrupoRelacModified = true;
        idGrupoRelacNull = false;
    }

    public void setNullIdGrupoRelac() {
      this.idGrupoRelac = 0;
      idGrupoRelacModified = true;
      idGrupoRelacNull = true;
    }

    public static double sumIdGrupoRelac( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_GRUPO_RELAC" );
    }

    public boolean isNullIdGrupoRelac() {
        return idGrupoRelacNull;
    }

    /**
     * Reads false both when the column holds false and after setNullFlgAsociadas(). Check
     * isNullFlgAsociadas() to tell them apart.
     */
    public boolean getFlgAsociadas() {
        return this.flgAsociadas;
    }

    public void setFlgAsociadas( boolean _flgAsociadas ) {
        this.flgAsociadas = _flgAsociadas;
        flgAsociadasModified = true;
        // Either boolean counts as a real value. Passing false does not make the column null.
        flgAsociadasNull = false;
    }

    public void setNullFlgAsociadas() {
      // Resets to false so the getter matches a fresh instance. The Null flag carries the null
      // state.
      this.flgAsociadas = false;
      flgAsociadasModified = true;
      flgAsociadasNull = true;
    }

    /**
     * Sums a flag column through the same path as the numeric columns. The result is a double
     * regardless of column type.
     */
    public static double sumFlgAsociadas( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_ASOCIADAS" );
    }

    public boolean isNullFlgAsociadas() {
        return flgAsociadasNull;
    }

    public long getIdTipoTbjo() {
        return this.idTipoTbjo;
    }

    public void setIdTipoTbjo( long _idTipoTbjo ) {
        this.idTipoTbjo = _idTipoTbjo;
        idTipoTbjoModified = true;
        idTipoTbjoNull = false;
    }

    public void setNullIdTipoTbjo() {
      this.idTipoTbjo = 0;
      idTipoTbjoModified = true;
      idTipoTbjoNull = true;
    }

    public static double sumIdTipoTbjo( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_TIPO_TBJO" );
    }

    public boolean isNullIdTipoTbjo() {
        return idTipoTbjoNull;
    }

    public String getTipoActuacion() {
        if ( tipoActuacion == null ) {
            return "";
        }
        // As with getObservaciones, both null and the literal text "null" read back as "". Use
        // isNullTipoActuacion() to tell them apart.
        if ( tipoActuacion.equals( "null" ) ) {
            return "";
        }
        return this.tipoActuacion;
    }

    public void setTipoActuacion( String _tipoActuacion ) {
        this.tipoActuacion = _tipoActuacion;
        tipoActuacionModified = true;
        tipoActuacionNull = tipoActuacion == null;
    }

    public void setNullTipoActuacion() {
      this.tipoActuacion = null;
      tipoActuacionModified = true;
      tipoActuacionNull = true;
    }

    public boolean isNullTipoActuacion() {
        return tipoActuacionNull;
    }

    public long getIdSecuencialEmpresa() {
        return this.idSecuencialEmpresa;
    }

    public void setIdSecuencialEmpresa( long _idSecuencialEmpresa ) {
        this.idSecuencialEmpresa = _idSecuencialEmpresa;
        idSecuencialEmpresaModified = true;
        idSecuencialEmpresaNull = false;
    }

    public void setNullIdSecuencialEmpresa() {
      this.idSecuencialEmpresa = 0;
      idSecuencialEmpresaModified = true;
      idSecuencialEmpresaNull = true;
    }

    public static double sumIdSecuencialEmpresa( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_SECUENCIAL_EMPRESA" );
    }

    public boolean isNullIdSecuencialEmpresa() {
        return idSecuencialEmpresaNull;
    }

    public boolean getFlgInstruccSegur() {
        return this.flgInstruccSegur;
    }

    public void setFlgInstruccSegur( boolean _flgInstruccSegur ) {
        this.flgInstruccSegur = _flgInstruccSegur;
        flgInstruccSegurModified = true;
        flgInstruccSegurNull = false;
    }

    public void setNullFlgInstruccSegur() {
      this.flgInstruccSegur = false;
      flgInstruccSegurModified = true;
      flgInstruccSegurNull = true;
    }

    public static double sumFlgInstruccSegur( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_INSTRUCC_SEGUR" );
    }

    public boolean isNullFlgInstruccSegur() {
        return flgInstruccSegurNull;
    }

    public boolean getFlgCalendar() {
        return this.flgCalendar;
    }

    public void setFlgCalendar( boolean _flgCalendar ) {
        this.flgCalendar = _flgCalendar;
        flgCalendarModified = true;
        flgCalendarNull = false;
    }

    public void setNullFlgCalendar() {
      this.flgCalendar = false;
      flgCalendarModified = true;
      flgCalendarNull = true;
    }

    public static double sumFlgCalendar( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CALENDAR" );
    }

    public boolean isNullFlgCalendar() {
        return flgCalendarNull;
    }

    public long getCalendarDayType() {
        return this.calendarDayType;
    }

    public void setCalendarDayType( long _calendarDayType ) {
        this.calendarDayType = _calendarDayType;
        calendarDayTypeModified = true;
        calendarDayTypeNull = false;
    }

    /**
     * Resets the value to 0. A stored day type of 0 reads back the same, so check
     * isNullCalendarDayType().
     */
    public void setNullCalendarDayType() {
      this.calendarDayType = 0;
      calendarDayTypeModified = true;
      calendarDayTypeNull = true;
    }

    public static double sumCalendarDayType( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "CALENDAR_DAY_TYPE" );
    }

    public boolean isNullCalendarDayType() {
        return calendarDayTypeNull;
    }

    public boolean getFlgOtPlan() {
        return this.flgOtPlan;
    }

    public void setFlgOtPlan( boolean _flgOtPlan ) {
        this.flgOtPlan = _flgOtPlan;
        flgOtPlanModified = true;
        flgOtPlanNull = false;
    }

    public void setNullFlgOtPlan() {
      this.flgOtPlan = false;
      flgOtPlanModified = true;
      flgOtPlanNull = true;
    }

    public static double sumFlgOtPlan( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_OT_PLAN" );
    }

    public boolean isNullFlgOtPlan() {
        return flgOtPlanNull;
    }

    public long getNumVersion() {
        return this.numVersion;
    }

    /**
     * Stored as given with no range check. Negative values and 0 count as real values.
     */
    public void setNumVersion( long _numVersion ) {
        this.numVersion = _numVersion;
        numVersionModified = true;
        numVersionNull = false;
    }

    /**
     * After this call getNumVersion() returns 0, the same as a stored version 0. Only
     * isNullNumVersion() separates them.
     */
    public void setNullNumVersion() {
      this.numVersion = 0;
      numVersionModified = true;
      numVersionNull = true;
    }

    public static double sumNumVersion( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "NUM_VERSION" );
    }

    public boolean isNullNumVersion() {
        return numVersionNull;
    }

    public String getCreateUser() {
        if ( createUser == null ) {
            return "";
        }
        // Both null and the literal text "null" read back as "". isNullCreateUser() is false for
        // the text "null".
        if ( createUser.equals( "null" ) ) {
            return "";
        }
        return this.createUser;
    }

    public void setCreateUser( String _createUser ) {
        this.createUser = _createUser;
        createUserModified = true;
        createUserNull = createUser == null;
    }

    public void setNullCreateUser() {
      this.createUser = null;
      createUserModified = true;
      createUserNull = true;
    }

    public boolean isNullCreateUser() {
        return createUserNull;
    }

    public boolean getFlgNotificacion() {
        return this.flgNotificacion;
    }

    public void setFlgNotificacion( boolean _flgNotificacion ) {
        this.flgNotificacion = _flgNotificacion;
        flgNotificacionModified = true;
        flgNotificacionNull = false;
    }

    public void setNullFlgNotificacion() {
      this.flgNotificacion = false;
      flgNotificacionModified = true;
      flgNotificacionNull = true;
    }

    public static double sumFlgNotificacion( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_NOTIFICACION" );
    }

    public boolean isNullFlgNotificacion() {
        return flgNotificacionNull;
    }

    public boolean getFlgCalEntidad() {
        return this.flgCalEntidad;
    }

    public void setFlgCalEntidad( boolean _flgCalEntidad ) {
        this.flgCalEntidad = _flgCalEntidad;
        flgCalEntidadModified = true;
        flgCalEntidadNull = false;
    }

    public void setNullFlgCalEntidad() {
      this.flgCalEntidad = false;
      flgCalEntidadModified = true;
      flgCalEntidadNull = true;
    }

    public static double sumFlgCalEntidad( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CAL_ENTIDAD" );
    }

    public boolean isNullFlgCalEntidad() {
        return flgCalEntidadNull;
    }

    public String getCodAtribuible() {
        if ( codAtribuible == null ) {
            return "";
        }
        // Both null and the literal text "null" read back as "". The Null flag alone tracks a Java
        // null.
        if ( codAtribuible.equals( "null" ) ) {
            return "";
        }
        return this.codAtribuible;
    }

    public void setCodAtribuible( String _codAtribuible ) {
        this.codAtribuible = _codAtribuible;
        codAtribuibleModified = true;
        codAtribuibleNull = codAtribuible == null;
    }

    public void setNullCodAtribuible() {
      this.codAtribuible = null;
      codAtribuibleModified = true;
      codAtribuibleNull = true;
    }

    public boolean isNullCodAtribuible() {
        return codAtribuibleNull;
    }

    public boolean getFlgGamaAutom() {
        return this.flgGamaAutom;
    }

    public void setFlgGamaAutom( boolean _flgGamaAutom ) {
        this.flgGamaAutom = _flgGamaAutom;
        flgGamaAutomModified = true;
        flgGamaAutomNull = false;
    }

    public void setNullFlgGamaAutom() {
      this.flgGamaAutom = false;
      flgGamaAutomModified = true;
      flgGamaAutomNull = true;
    }

    public static double sumFlgGamaAutom( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_GAMA_AUTOM" );
    }

    public boolean isNullFlgGamaAutom() {
        return flgGamaAutomNull;
    }

    public boolean getFlgOrdenMedidas() {
        return this.flgOrdenMedidas;
    }

    public void setFlgOrdenMedidas( boolean _flgOrdenMedidas ) {
        this.flgOrdenMedidas = _flgOrdenMedidas;
        flgOrdenMedidasModified = true;
        flgOrdenMedidasNull = false;
    }

    public void setNullFlgOrdenMedidas() {
      this.flgOrdenMedidas = false;
      flgOrdenMedidasModified = true;
      flgOrdenMedidasNull = true;
    }

    public static double sumFlgOrdenMedidas( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_ORDEN_MEDIDAS" );
    }

    public boolean isNullFlgOrdenMedidas() {
        return flgOrdenMedidasNull;
    }

    public boolean getFlgSync() {
        return this.flgSync;
    }

    public void setFlgSync( boolean _flgSync ) {
        this.flgSync = _flgSync;
        flgSyncModified = true;
        flgSyncNull = false;
    }

    public void setNullFlgSync() {
      this.flgSync = false;
      flgSyncModified = true;
      flgSyncNull = true;
    }

    public static double sumFlgSync( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_SYNC" );
    }

    public boolean isNullFlgSync() {
        return flgSyncNull;
    }

    public boolean getFlgCerrarRonda() {
        return this.flgCerrarRonda;
    }

    public void setFlgCerrarRonda( boolean _flgCerrarRonda ) {
        this.flgCerrarRonda = _flgCerrarRonda;
        flgCerrarRondaModified = true;
        flgCerrarRondaNull = false;
    }

    public void setNullFlgCerrarRonda() {
      this.flgCerrarRonda = false;
      flgCerrarRondaModified = true;
      flgCerrarRondaNull = true;
    }

    public static double sumFlgCerrarRonda( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CERRAR_RONDA" );
    }

    public boolean isNullFlgCerrarRonda() {
        return flgCerrarRondaNull;
    }

    public String getHorProximaGen() {
        if ( horProximaGen == null ) {
            return "";
        }
        // The hour is held as text, not as a time value. Null and the literal "null" both read
        // back as "".
        if ( horProximaGen.equals( "null" ) ) {
            return "";
        }
        return this.horProximaGen;
    }

    public void setHorProximaGen( String _horProximaGen ) {
        this.horProximaGen = _horProximaGen;
        horProximaGenModified = true;
        // No format check is done here. Any string, including an empty one, is stored and counts
        // as non-null.
        horProximaGenNull = horProximaGen == null;
    }

    public void setNullHorProximaGen() {
      this.horProximaGen = null;
      horProximaGenModified = true;
      horProximaGenNull = true;
    }

    public boolean isNullHorProximaGen() {
        return horProximaGenNull;
    }

    public boolean getFlgMaintNtcMod() {
        return this.flgMaintNtcMod;
    }

    public void setFlgMaintNtcMod( boolean _flgMaintNtcMod ) {
        this.flgMaintNtcMod = _flgMaintNtcMod;
        flgMaintNtcModModified = true;
        flgMaintNtcModNull = false;
    }

    public void setNullFlgMaintNtcMod() {
      this.flgMaintNtcMod = false;
      flgMaintNtcModModified = true;
      flgMaintNtcModNull = true;
    }

    public static double sumFlgMaintNtcMod( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_MAINT_NTC_MOD" );
    }

    public boolean isNullFlgMaintNtcMod() {
        return flgMaintNtcModNull;
    }

    public boolean getFlgMaintNtcGen() {
        return this.flgMaintNtcGen;
    }

    public void setFlgMaintNtcGen( boolean _flgMaintNtcGen ) {
        this.flgMaintNtcGen = _flgMaintNtcGen;
        flgMaintNtcGenModified = true;
        flgMaintNtcGenNull = false;
    }

    public void setNullFlgMaintNtcGen() {
      this.flgMaintNtcGen = false;
      flgMaintNtcGenModified = true;
      flgMaintNtcGenNull = true;
    }

    public static double sumFlgMaintNtcGen( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_MAINT_NTC_GEN" );
    }

    public boolean isNullFlgMaintNtcGen() {
        return flgMaintNtcGenNull;
    }

    /**
     * Has no isNull companion, so false here cannot be told apart from an unset value.
     */
    public boolean getFlgLgb() {
        return this.flgLgb;
    }

}
