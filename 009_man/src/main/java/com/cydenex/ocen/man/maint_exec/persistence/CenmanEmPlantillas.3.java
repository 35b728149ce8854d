package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/*
 * Template record: each column keeps its value, a null flag and a modified flag, with
 * getters, setters, null-state checks and static sum helpers per column.
 */
public class CenmanEmPlantillas
{

	/**
	 * Each column is held as three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. A new record therefore reports every column as null and unmodified
	 * until a setter runs. The same three fields must be kept in step whenever a column is added.
	 */
	private Date fecLimiteGen; 
		private boolean fecLimiteGenNull = true;
	private boolean fecLimiteGenModified = false;
	private Date fecProximaGen; 
		private boolean fecProximaGenNull = true;
	private boolean fecProximaGenModified = false;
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
	private boolean flgLgb; 
		private boolean flgLgbNull = true;
	private boolean flgLgbModified = false;
	private String codTipoRutina; 
		private boolean codTipoRutinaNull = true;
	private boolean codTipoRutinaModified = false;
	private String codTurno; 
		private boolean codTurnoNull = true;
	private boolean codTurnoModified = false;
	private long idTurno; 
		private boolean idTurnoNull = true;
	private boolean idTurnoModified = false;	


	public void setFecLimiteGen(Date _fecLimiteGen)
	{
		// The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// so this setter keeps only the calendar day. Use setFecLimiteGenExtended when the time of
		// day must be kept.
		this.fecLimiteGen = SQLLanguageHelper.simpleDateWithoutTime(_fecLimiteGen);
		this.fecLimiteGenModified = true;	
		// The null flag is computed from the stored field after conversion, not from the argument,
		// so it follows whatever the helper returns. If these two lines swap order, the flag would
		// describe the previous value.
		this.fecLimiteGenNull = (this.fecLimiteGen == null);
	}
	
	/**
	 * This stores the Date exactly as given, with no time stripping. A null argument is allowed
	 * and marks the column null, the same as setNullFecLimiteGen.
	 */
	public void setFecLimiteGenExtended(Date _fecLimiteGen)
	{
		this.fecLimiteGen = _fecLimiteGen;
		this.fecLimiteGenModified = true;	
		this.fecLimiteGenNull = (this.fecLimiteGen == null);
	}

	/**
	 * This clears the value and still sets Modified, so a cleared column counts as assigned rather
	 * than untouched.
	 */
	public void setNullFecLimiteGen()
	{
		this.fecLimiteGen = null;
		this.fecLimiteGenModified = true;
		this.fecLimiteGenNull = true;
	}

	public boolean isNullFecLimiteGen()
	{
		return fecLimiteGenNull;
	}

	public void setFecProximaGen(Date _fecProximaGen)
	{
		// As with fecLimiteGen, only the day is kept here. The null flag is read from the
		// converted value on the next line.
		this.fecProximaGen = SQLLanguageHelper.simpleDateWithoutTime(_fecProximaGen);
		this.fecProximaGenModified = true;	
		this.fecProximaGenNull = (this.fecProximaGen == null);
	}
	
	/**
	 * This keeps the full Date as given, including any time part. It is the counterpart of
	 * setFecProximaGen for callers that need the time preserved.
	 */
	public void setFecProximaGenExtended(Date _fecProximaGen)
	{
		this.fecProximaGen = _fecProximaGen;
		this.fecProximaGenModified = true;	
		this.fecProximaGenNull = (this.fecProximaGen == null);
	}

	public void setNullFecProximaGen()
	{
		this.fecProximaGen = null;
		this.fecProximaGenModified = true;
		this.fecProximaGenNull = true;
	}

	public boolean isNullFecProximaGen()
	{
		return fecProximaGenNull;
	}

	public Date getFecProximaGen()
	{
		return this.fecProximaGen;
	}

	public void setObservaciones(String _observaciones)
	{
		this.observaciones = _observaciones;
		this.observacionesModified = true;	
		// Only a real null reference marks the column null. An empty string or the text "null"
		// counts as a value.
		this.observacionesNull = (this.observaciones == null);
	}

	public void setNullObservaciones()
	{
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}

	public String getObservaciones()
	{
		// Both a real null and the literal text "null" come back as an empty string. Callers
		// cannot use this getter to tell an absent value from a blank one, so they should ask
		// isNullObservaciones. For example, after setObservaciones("null") the null flag is false,
		// yet this returns "".
		if(this.observaciones==null)
			return "";
		else if (this.observaciones.equals("null"))
			return "";
		else
			return this.observaciones;
	}

	public void setIdReglamento(long _idReglamento)
	{
		// Every setter sets the Modified flag, even when the new value equals the old one.
		// Modified means "assigned since creation", not "changed".
		this.idReglamento = _idReglamento;
		this.idReglamentoModified = true;	
		// Primitive columns cannot hold null, so nullness lives only in this flag. Any call to
		// this setter, including one with 0, marks the column present.
		this.idReglamentoNull = false;
	}

	public void setNullIdReglamento()
	{
		// A cleared primitive column reads back as 0, which looks the same as a stored 0. Only
		// isNullIdReglamento tells the two apart.
		this.idReglamento = 0;
		this.idReglamentoModified = true;
		this.idReglamentoNull = true;
	}

	/**
	 * This passes the column name and the caller's where text straight to sumByCriteria and
	 * returns its result as a double, even though the column is held as a long.
	 */
	public static double sumIdReglamento(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_REGLAMENTO"); }

	public boolean isNullIdReglamento()
	{
		return idReglamentoNull;
	}

	/**
	 * This returns 0 both when the column is null and when 0 was set, so check isNullIdReglamento
	 * first where the difference matters.
	 */
	public long getIdReglamento()
	{
		return this.idReglamento;
	}

	public void setIdGrupoRelac(long _idGrupoRelac)
	{
		this.idGrupoRelac = _idGrupoRelac;
		this.idGrupoRelacModified = true;	
		this.idGrupoRelacNull = false;
	}

	public void setNullIdGrupoRelac()
	{
		this.idGrupoRelac = 0;
		this.idGrupoRelacModified = true;
		this.idGrupoRelacNull = true;
	}

	public static double sumIdGrupoRelac(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_GRUPO_RELAC"); }

	public boolean isNullIdGrupoRelac()
	{
		return idGrupoRelacNull;
	}

	public long getIdGrupoRelac()
	{
		return this.idGrupoRelac;
	}

	public void setFlgAsociadas(boolean _flgAsociadas)
	{
		this.flgAsociadas = _flgAsociadas;
		this.flgAsociadasModified = true;	
		this.flgAsociadasNull = false;
	}

	public void setNullFlgAsociadas()
	{
		// A cleared flag reads back as false, which is the same as an explicit false.
		// isNullFlgAsociadas is the only way to separate them.
		this.flgAsociadas = false;
		this.flgAsociadasModified = true;
		this.flgAsociadasNull = true;
	}

	/**
	 * This sums a boolean column through the same path as the numeric columns and returns the
	 * total as a double.
	 */
	public static double sumFlgAsociadas(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_ASOCIADAS"); }

	public boolean isNullFlgAsociadas()
	{
		return flgAsociadasNull;
	}

	/**
	 * This returns false both for a stored false and for a null column.
	 */
	public boolean getFlgAsociadas()
	{
		return this.flgAsociadas;
	}

	public void setIdTipoTbjo(long _idTipoTbjo)
	{
		this.idTipoTbjo = _idTipoTbjo;
		this.idTipoTbjoModified = true;	
		this.idTipoTbjoNull = false;
	}

	public void setNullIdTipoTbjo()
	{
		this.idTipoTbjo = 0;
		this.idTipoTbjoModified = true;
		this.idTipoTbjoNull = true;
	}

	public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_TIPO_TBJO"); }

	public boolean isNullIdTipoTbjo()
	{
		return idTipoTbjoNull;
	}

	public long getIdTipoTbjo()
	{
		return this.idTipoTbjo;
	}

	public void setTipoActuacion(String _tipoActuacion)
	{
		this.tipoActuacion = _tipoActuacion;
		this.tipoActuacionModified = true;	
		this.tipoActuacionNull = (this.tipoActuacion == null);
	}

	public void setNullTipoActuacion()
	{
		this.tipoActuacion = null;
		this.tipoActuacionModified = true;
		this.tipoActuacionNull = true;
	}

	public boolean isNullTipoActuacion()
	{
		return tipoActuacionNull;
	}

	public String getTipoActuacion()
	{
		// Like the other String getters, this maps both null and the text "null" to "". Use
		// isNullTipoActuacion to test for absence.
		if(this.tipoActuacion==null)
			return "";
		else if (this.tipoActuacion.equals("null"))
			return "";
		else
			return this.tipoActuacion;
	}

	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa)
	{
		this.idSecuencialEmpresa = _idSecuencialEmpresa;
		this.idSecuencialEmpresaModified = true;	
		this.idSecuencialEmpresaNull = false;
	}

	public void setNullIdSecuencialEmpresa()
	{
		this.idSecuencialEmpresa = 0;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = true;
	}

	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_SECUENCIAL_EMPRESA"); }

	public boolean isNullIdSecuencialEmpresa()
	{
		return idSecuencialEmpresaNull;
	}

	public long getIdSecuencialEmpresa()
	{
		return this.idSecuencialEmpresa;
	}

	public void setFlgInstruccSegur(boolean _flgInstruccSegur)
	{
		this.flgInstruccSegur = _flgInstruccSegur;
		this.flgInstruccSegurModified = true;	
		this.flgInstruccSegurNull = false;
	}

	public void setNullFlgInstruccSegur()
	{
		this.flgInstruccSegur = false;
		this.flgInstruccSegurModified = true;
		this.flgInstruccSegurNull = true;
	}

	public static double sumFlgInstruccSegur(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_INSTRUCC_SEGUR"); }

	public boolean isNullFlgInstruccSegur()
	{
		return flgInstruccSegurNull;
	}

	public boolean getFlgInstruccSegur()
	{
		return this.flgInstruccSegur;
	}

	public void setFlgCalendar(boolean _flgCalendar)
	{
		this.flgCalendar = _flgCalendar;
		this.flgCalendarModified = true;	
		this.flgCalendarNull = false;
	}

	public void setNullFlgCalendar()
	{
		this.flgCalendar = false;
		this.flgCalendarModified = true;
		this.flgCalendarNull = true;
	}

	public static double sumFlgCalendar(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CALENDAR"); }

	public boolean isNullFlgCalendar()
	{
		return flgCalendarNull;
	}

	public boolean getFlgCalendar()
	{
		return this.flgCalendar;
	}

	public void setCalendarDayType(long _calendarDayType)
	{
		this.calendarDayType = _calendarDayType;
		this.calendarDayTypeModified = true;	
		this.calendarDayTypeNull = false;
	}

	public void setNullCalendarDayType()
	{
		this.calendarDayType = 0;
		this.calendarDayTypeModified = true;
		this.calendarDayTypeNull = true;
	}

	public static double sumCalendarDayType(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"CALENDAR_DAY_TYPE"); }

	public boolean isNullCalendarDayType()
	{
		return calendarDayTypeNull;
	}

	public long getCalendarDayType()
	{
		return this.calendarDayType;
	}

	public void setFlgOtPlan(boolean _flgOtPlan)
	{
		this.flgOtPlan = _flgOtPlan;
		this.flgOtPlanModified = true;	
		this.flgOtPlanNull = false;
	}

	public void setNullFlgOtPlan()
	{
		this.flgOtPlan = false;
		this.flgOtPlanModified = true;
		this.flgOtPlanNull = true;
	}

	public static double sumFlgOtPlan(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_OT_PLAN"); }

	public boolean isNullFlgOtPlan()
	{
		return flgOtPlanNull;
	}

	public boolean getFlgOtPlan()
	{
		return this.flgOtPlan;
	}

	/**
	 * The version number follows the same rules as the other long columns. 0 with the null flag
	 * false is a real version 0.
	 */
	public void setNumVersion(long _numVersion)
	{
		this.numVersion = _numVersion;
		this.numVersionModified = true;	
		this.numVersionNull = false;
	}

	public void setNullNumVersion()
	{
		this.numVersion = 0;
		this.numVersionModified = true;
		this.numVersionNull = true;
	}

	/**
	 * This adds up NUM_VERSION over the rows the where text selects. The total comes back as a
	 * double.
	 */
	public static double sumNumVersion(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"NUM_VERSION"); }

	public boolean isNullNumVersion()
	{
		return numVersionNull;
	}

	public long getNumVersion()
	{
		return this.numVersion;
	}

	public void setCreateUser(String _createUser)
	{
		this.createUser = _createUser;
		this.createUserModified = true;	
		this.createUserNull = (this.createUser == null);
	}

	public void setNullCreateUser()
	{
		this.createUser = null;
		this.createUserModified = true;
		this.createUserNull = true;
	}

	public boolean isNullCreateUser()
	{
		return createUserNull;
	}

	public String getCreateUser()
	{
		// Both null and the text "null" read back as "", so an unset creator and one stored as
		// "null" look the same here.
		if(this.createUser==null)
			return "";
		else if (this.createUser.equals("null"))
			return "";
		else
			return this.createUser;
	}

	public void setFlgNotificacion(boolean _flgNotificacion)
	{
		this.flgNotificacion = _flgNotificacion;
		this.flgNotificacionModified = true;	
		this.flgNotificacionNull = false;
	}

	public void setNullFlgNotificacion()
	{
		this.flgNotificacion = false;
		this.flgNotificacionModified = true;
		this.flgNotificacionNull = true;
	}

	public static double sumFlgNotificacion(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_NOTIFICACION"); }

	public boolean isNullFlgNotificacion()
	{
		return flgNotificacionNull;
	}

	public boolean getFlgNotificacion()
	{
		return this.flgNotificacion;
	}

	public void setFlgCalEntidad(boolean _flgCalEntidad)
	{
		this.flgCalEntidad = _flgCalEntidad;
		this.flgCalEntidadModified = true;	
		this.flgCalEntidadNull = false;
	}

	public void setNullFlgCalEntidad()
	{
		this.flgCalEntidad = false;
		this.flgCalEntidadModified = true;
		this.flgCalEntidadNull = true;
	}

	public static double sumFlgCalEntidad(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CAL_ENTIDAD"); }

	public boolean isNullFlgCalEntidad()
	{
		return flgCalEntidadNull;
	}

	public boolean getFlgCalEntidad()
	{
		return this.flgCalEntidad;
	}

	public void setCodAtribuible(String _codAtribuible)
	{
		this.codAtribuible = _codAtribuible;
		this.codAtribuibleModified = true;	
		this.codAtribuibleNull = (this.codAtribuible == null);
	}

	public void setNullCodAtribuible()
	{
		this.codAtribuible = null;
		this.codAtribuibleModified = true;
		this.codAtribuibleNull = true;
	}

	public boolean isNullCodAtribuible()
	{
		return codAtribuibleNull;
	}

	public String getCodAtribuible()
	{
		if(this.codAtribuible==null)
			return "";
		else if (this.codAtribuible.equals("null"))
			return "";
		else
			return this.codAtribuible;
	}

	public void setFlgGamaAutom(boolean _flgGamaAutom)
	{
		this.flgGamaAutom = _flgGamaAutom;
		this.flgGamaAutomModified = true;	
		this.flgGamaAutomNull = false;
	}

	public void setNullFlgGamaAutom()
	{
		this.flgGamaAutom = false;
		this.flgGamaAutomModified = true;
		this.flgGamaAutomNull = true;
	}

	public static double sumFlgGamaAutom(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_GAMA_AUTOM"); }

	public boolean isNullFlgGamaAutom()
	{
		return flgGamaAutomNull;
	}

	public boolean getFlgGamaAutom()
	{
		return this.flgGamaAutom;
	}

	public void setFlgOrdenMedidas(boolean _flgOrdenMedidas)
	{
		this.flgOrdenMedidas = _flgOrdenMedidas;
		this.flgOrdenMedidasModified = true;	
		this.flgOrdenMedidasNull = false;
	}

	public void setNullFlgOrdenMedidas()
	{
		this.flgOrdenMedidas = false;
		this.flgOrdenMedidasModified = true;
		this.flgOrdenMedidasNull = true;
	}

	public static double sumFlgOrdenMedidas(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_ORDEN_MEDIDAS"); }

	public boolean isNullFlgOrdenMedidas()
	{
		return flgOrdenMedidasNull;
	}

	public boolean getFlgOrdenMedidas()
	{
		return this.flgOrdenMedidas;
	}

	public void setFlgSync(boolean _flgSync)
	{
		this.flgSync = _flgSync;
		this.flgSyncModified = true;	
		this.flgSyncNull = false;
	}

	public void setNullFlgSync()
	{
		this.flgSync = false;
		this.flgSyncModified = true;
		this.flgSyncNull = true;
	}

	public static double sumFlgSync(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_SYNC"); }

	public boolean isNullFlgSync()
	{
		return flgSyncNull;
	}

	public boolean getFlgSync()
	{
		return this.flgSync;
	}

	public void setFlgCerrarRonda(boolean _flgCerrarRonda)
	{
		this.flgCerrarRonda = _flgCerrarRonda;
		this.flgCerrarRondaModified = true;	
		this.flgCerrarRondaNull = false;
	}

	public void setNullFlgCerrarRonda()
	{
		this.flgCerrarRonda = false;
		this.flgCerrarRondaModified = true;
		this.flgCerrarRondaNull = true;
	}

	public static double sumFlgCerrarRonda(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CERRAR_RONDA"); }

	public boolean isNullFlgCerrarRonda()
	{
		return flgCerrarRondaNull;
	}

	public boolean getFlgCerrarRonda()
	{
		return this.flgCerrarRonda;
	}

	public void setHorProximaGen(String _horProximaGen)
	{
		this.horProximaGen = _horProximaGen;
		this.horProximaGenModified = true;	
		this.horProximaGenNull = (this.horProximaGen == null);
	}

	public void setNullHorProximaGen()
	{
		this.horProximaGen = null;
		this.horProximaGenModified = true;
		this.horProximaGenNull = true;
	}

	public boolean isNullHorProximaGen()
	{
		return horProximaGenNull;
	}

	public String getHorProximaGen()
	{
		// The hour is held as free text with no format check. null and "null" both read back as
		// "".
		if(this.horProximaGen==null)
			return "";
		else if (this.horProximaGen.equals("null"))
			return "";
		else
			return this.horProximaGen;
	}

	public void setFlgMaintNtcMod(boolean _flgMaintNtcMod)
	{
		this.flgMaintNtcMod = _flgMaintNtcMod;
		this.flgMaintNtcModModified = true;	
		this.flgMaintNtcModNull = false;
	}

	public void setNullFlgMaintNtcMod()
	{
		this.flgMaintNtcMod = false;
		this.flgMaintNtcModModified = true;
		this.flgMaintNtcModNull = true;
	}

	public static double sumFlgMaintNtcMod(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_MAINT_NTC_MOD"); }

	public boolean isNullFlgMaintNtcMod()
	{
		return flgMaintNtcModNull;
	}

	public boolean getFlgMaintNtcMod()
	{
		return this.flgMaintNtcMod;
	}

	public void setFlgMaintNtcGen(boolean _flgMaintNtcGen)
	{
		this.flgMaintNtcGen = _flgMaintNtcGen;
		this.flgMaintNtcGenModified = true;	
		this.flgMaintNtcGenNull = false;
	}

	public void setNullFlgMaintNtcGen()
	{
		this.flgMaintNtcGen = false;
		this.flgMaintNtcGenModified = true;
		this.flgMaintNtcGenNull = true;
	}

	public static double sumFlgMaintNtcGen(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_MAINT_NTC_GEN"); }

	public boolean isNullFlgMaintNtcGen()
	{
		return flgMaintNtcGenNull;
	}

	public boolean getFlgMaintNtcGen()
	{
		return this.flgMaintNtcGen;
	}

	public void setFlgLgb(boolean _flgLgb)
	{
		this.flgLgb = _flgLgb;
		this.flgLgbModified = true;	
		this.flgLgbNull = false;
	}

	public void setNullFlgLgb()
	{
		this.flgLgb = false;
		this.flgLgbModified = true;
		this.flgLgbNull = true;
	}

	public static double sumFlgLgb(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_LGB"); }

	public boolean isNullFlgLgb()
	{
		return flgLgbNull;
	}

	public boolean getFlgLgb()
	{
		return this.flgLgb;
	}

	public void setCodTipoRutina(String _codTipoRutina)
	{
		this.codTipoRutina = _codTipoRutina;
		this.codTipoRutinaModified = true;	
		this.codTipoRutinaNull = (this.codTipoRutina == null);
	}

	public void setNullCodTipoRutina()
	{
		this.codTipoRutina = null;
		this.codTipoRutinaModified = true;
		this.codTipoRutinaNull = true;
	}

	public boolean isNullCodTipoRutina()
	{
		return codTipoRutinaNull;
	}

	public String getCodTipoRutina()
	{
		if(this.codTipoRutina==null)
			return "";
		else if (this.codTipoRutina.equals("null"))
			return "";
		else
			return this.codTipoRutina;
	}

	public void setCodTurno(String _codTurno)
	{
		this.codTurno = _codTurno;
		this.codTurnoModified = true;	
		this.codTurnoNull = (this.codTurno == null);
	}

	public void setNullCodTurno()
	{
		this.codTurno = null;
		this.codTurnoModified = true;
		this.codTurnoNull = true;
	}

	public boolean isNullCodTurno()
	{
		return codTurnoNull;
	}

	public String getCodTurno()
	{
		if(this.codTurno==null)
			return "";
		else if (this.codTurno.equals("null"))
			return "";
		else
			return this.codTurno;
	}

	/**
	 * The value is stored as given, and the column counts as non-null from then on, 0 included.
	 */
	public void setIdTurno(long _idTurno)
	{
		this.idTurno = _idTurno;
		this.idTurnoModified = true;	
		this.idTurnoNull = false;
	}

	/**
	 * After this call the stored value is 0 and the null flag is true. Callers should test the
	 * flag rather than compare with 0.
	 */
	public void setNullIdTurno()
	{
		this.idTurno = 0;
		this.idTurnoModified = true;
		this.idTurnoNull = true;
	}

}
