package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Row holder for one record. Each column keeps a value, a Null flag and a Modified flag, and only
 * the setters and setNull methods change them together.
 */
public class CenmanEmAccionMantenimiento {

	/**
	 * Every Null flag starts true, so a freshly built instance reports all columns as null until a
	 * setter runs.
	 */
	private boolean idAccionMtoNull = true;
	private boolean idNodoGestionNull = true;
	private boolean idNodoConexionNull = true;
	private boolean idPlantaNull = true;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialElementosNull = true;
	private boolean createDateNull = true;
	private boolean updateDateNull = true;
	private boolean updateUserNull = true;
	private boolean updateProgramNull = true;
	private boolean optimistLockNull = true;
	private boolean codAccionMtoNull = true;
	private boolean numTareaNull = true;
	private boolean desTrabajoNull = true;
	private boolean desTrabajoXNull = true;
	private boolean idAgrupacionNull = true;
	private boolean flgFisicoFuncNull = true;
	private boolean fecEntVigorNull = true;
	private boolean fecVencimientoNull = true;
	private boolean codEstadoNull = true;
	private boolean codCondicOpNull = true;
	private boolean idCondicGenNull = true;
	private boolean flgTecLegalNull = true;
	private boolean codGrupoTecNull = true;
	private boolean codPrioridadNull = true;
	private boolean codServEjecNull = true;
	private boolean idResponsableNull = true;
	private boolean codEquipoTbjoNull = true;
	private boolean flgDescargoNull = true;
	private boolean tipoAislamNull = true;
	private boolean diasMaxInicioNull = true;
	private boolean diasMaxFinalNull = true;
	private boolean codContratistaNull = true;
	private boolean idPedidoNull = true;
	private boolean diasRetrAmaNull = true;
	private boolean diasRetrRojNull = true;
	private boolean hrsDuracionNull = true;
	private boolean tipoActualizNull = true;
	private boolean flgCarenciaNull = true;
	private boolean flgGenPeriodNull = true;
	private boolean flgGenMedidaNull = true;
	private boolean flgGenContadNull = true;
	private boolean flgGenCasoNull = true;
	private boolean idOtCursoNull = true;
	private boolean fecGenOtNull = true;
	private boolean diasAdelantoNull = true;
	private boolean fecLimiteGenNull = true;
	private boolean fecProximaGenNull = true;
	private boolean observacionesNull = true;
	private boolean idReglamentoNull = true;
	private boolean idGrupoRelacNull = true;
	private boolean flgAsociadasNull = true;
	private boolean idTipoTbjoNull = true;
	private boolean tipoActuacionNull = true;
	private boolean idSecuencialEmpresaNull = true;
	private boolean flgInstruccSegurNull = true;
	private boolean flgCalendarNull = true;
	private boolean calendarDayTypeNull = true;
	private boolean flgOtPlanNull = true;
	private boolean numVersionNull = true;
	private boolean createUserNull = true;
	private boolean flgNotificacionNull = true;
	private boolean flgCalEntidadNull = true;
	private boolean codAtribuibleNull = true;
	private boolean flgGamaAutomNull = true;
	private boolean flgOrdenMedidasNull = true;
	private boolean flgSyncNull = true;
	private boolean flgCerrarRondaNull = true;
	private boolean horProximaGenNull = true;
	private boolean flgMaintNtcModNull = true;
	private boolean flgMaintNtcGenNull = true;

	/**
	 * A column is kept as three fields: the value, whether it is null, and whether it has been
	 * changed since construction. The Modified flag starts false and is only ever set to true
	 * here.
	 */
	private boolean flgLgb;
	private boolean flgLgbNull = true;
	private boolean flgLgbModified = false;

	/**
	 * The string value may be null. The Null flag mirrors that and is set by the setter.
	 */
	private String codTipoRutina;
	private boolean codTipoRutinaNull = true;
	private boolean codTipoRutinaModified = false;

	private String codTurno;
	private boolean codTurnoNull = true;
	private boolean codTurnoModified = false;

	private long idTurno;
	private boolean idTurnoNull = true;
	private boolean idTurnoModified = false;

	private long idUsuarioIngenMobile;
	private boolean idUsuarioIngenMobileNull = true;
	private boolean idUsuarioIngenMobileModified = false;

	private boolean flgGestionarMobile;
	private boolean flgGestionarMobileNull = true;
	private boolean flgGestionarMobileModified = false;

	private boolean flgEcc;
	private boolean flgEccNull = true;
	private boolean flgEccModified = false;

	private long usuarioEcc;
	private boolean usuarioEccNull = true;
	private boolean usuarioEccModified = false;

	/**
	 * Any explicit value, false included, makes the column non-null and marks it modified.
	 */
	public void setFlgLgb(boolean _flgLgb) {
		flgLgb = _flgLgb;
		flgLgbModified = true;
		flgLgbNull = false;
	}

	/**
	 * Setting null still counts as a change, so Modified becomes true alongside Null. The stored
	 * value drops back to false, so a null column and a stored false hold the same field value and
	 * only the Null flag tells them apart.
	 */
	public void setNullFlgLgb() {
		flgLgb = false;
		flgLgbModified = true;
		flgLgbNull = true;
	}

	/**
	 * Static, so it needs no instance. The column name is fixed here, and _where is handed on
	 * unchanged.
	 */
	public static double sumFlgLgb(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_LGB");
	}

	public boolean isNullFlgLgb() {
		return flgLgbNull;
	}

	/**
	 * Both a real null and the literal text "null" come back as "", so callers cannot use the
	 * result to tell null from empty. isNullCodTipoRutina() is the only way to tell them apart.
	 */
	public String getCodTipoRutina() {
		if (codTipoRutina == null) return "";
		if (codTipoRutina.equals("null")) return "";
		return codTipoRutina;
	}

	/**
	 * The Null flag follows the argument: null marks the column null, and any other value,
	 * including "" or "null", marks it non-null. Modified is set either way.
	 */
	public void setCodTipoRutina(String _codTipoRutina) {
		codTipoRutina = _codTipoRutina;
		codTipoRutinaModified = true;
		codTipoRutinaNull = (codTipoRutina == null);
	}

	public void setNullCodTipoRutina() {
		codTipoRutina = null;
		codTipoRutinaModified = true;
		codTipoRutinaNull = true;
	}

	public boolean isNullCodTipoRutina() {
		return codTipoRutinaNull;
	}

	/**
	 * Same mapping as getCodTipoRutina: null and "null" both read as "".
	 */
	public String getCodTurno() {
		if (codTurno == null) return "";
		if (codTurno.equals("null")) return "";
		return codTurno;
	}

	/**
	 * Same rule as setCodTipoRutina: only a null argument leaves the column null.
	 */
	public void setCodTurno(String _codTurno) {
		codTurno = _codTurno;
		codTurnoModified = true;
		codTurnoNull = (codTurno == null);
	}

	public void setNullCodTurno() {
		codTurno = null;
		codTurnoModified = true;
		codTurnoNull = true;
	}

	public boolean isNullCodTurno() {
		return codTurnoNull;
	}

	/**
	 * Returns 0 both for a stored 0 and for a null column.
	 */
	public long getIdTurno() {
		return idTurno;
	}

	/**
	 * Any long, 0 included, makes the column non-null.
	 */
	public void setIdTurno(long _idTurno) {
		idTurno = _idTurno;
		idTurnoModified = true;
		idTurnoNull = false;
	}

	/**
	 * Resets the value to 0 as well as flagging null, so getIdTurno() returns 0 for a null column.
	 * Check isNullIdTurno() before trusting a 0.
	 */
	public void setNullIdTurno() {
		idTurno = 0l;
		idTurnoModified = true;
		idTurnoNull = true;
	}

	/**
	 * Passes the fixed column name ID_TURNO; _where is handed on unchanged.
	 */
	public static double sumIdTurno(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TURNO");
	}

	public boolean isNullIdTurno() {
		return idTurnoNull;
	}

	/**
	 * Returns 0 both for a stored 0 and for a null column. Use isNullIdUsuarioIngenMobile() to
	 * tell them apart.
	 */
	public long getIdUsuarioIngenMobile() {
		return idUsuarioIngenMobile;
	}

	public void setIdUsuarioIngenMobile(long _idUsuarioIngenMobile) {
		idUsuarioIngenMobile = _idUsuarioIngenMobile;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = false;
	}

	/**
	 * Resets the value to 0 and keeps the column marked as modified.
	 */
	public void setNullIdUsuarioIngenMobile() {
		idUsuarioIngenMobile = 0l;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = true;
	}

	public static double sumIdUsuarioIngenMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_USUARIO_INGEN_MOBILE");
	}

	public boolean isNullIdUsuarioIngenMobile() {
		return idUsuarioIngenMobileNull;
	}

	/**
	 * Returns false both for a stored false and for a null column.
	 */
	public boolean getFlgGestionarMobile() {
		return flgGestionarMobile;
	}

	public void setFlgGestionarMobile(boolean _flgGestionarMobile) {
		flgGestionarMobile = _flgGestionarMobile;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = false;
	}

	public void setNullFlgGestionarMobile() {
		flgGestionarMobile = false;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = true;
	}

	public static double sumFlgGestionarMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GESTIONAR_MOBILE");
	}

	public boolean isNullFlgGestionarMobile() {
		return flgGestionarMobileNull;
	}

	/**
	 * Returns false both for a stored false and for a null column.
	 */
	public boolean getFlgEcc() {
		return flgEcc;
	}

	public void setFlgEcc(boolean _flgEcc) {
		flgEcc = _flgEcc;
		flgEccModified = true;
		flgEccNull = false;
	}

	public void setNullFlgEcc() {
		flgEcc = false;
		flgEccModified = true;
		flgEccNull = true;
	}

	public static double sumFlgEcc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ECC");
	}

	public boolean isNullFlgEcc() {
		return flgEccNull;
	}

	/**
	 * Returns 0 both for a stored 0 and for a null column.
	 */
	public long getUsuarioEcc() {
		return usuarioEcc;
	}

	public void setUsuarioEcc(long _usuarioEcc) {
		usuarioEcc = _usuarioEcc;
		usuarioEccModified = true;
		usuarioEccNull = false;
	}

	/**
	 * Resets the value to 0 and keeps the column marked as modified.
	 */
	public void setNullUsuarioEcc() {
		usuarioEcc = 0l;
		usuarioEccModified = true;
		usuarioEccNull = true;
	}

	public static double sumUsuarioEcc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USUARIO_ECC");
	}

	public boolean isNullUsuarioEcc() {
		return usuarioEccNull;
	}

	/**
	 * Builds a new instance by routing every column through its setter, so every column of the
	 * copy ends up with its Modified flag set, including the null ones. A copy therefore reports
	 * all columns as changed, not only the ones changed on this instance.
	 */
	public CenmanEmAccionMantenimiento copy() {
		CenmanEmAccionMantenimiento _copy = new CenmanEmAccionMantenimiento();
		// Each column tests its Null flag before reading the getter. The string getters return ""
		// for null, and copying that value would turn a null column into a non-null empty string
		// in the copy.
		if (idAccionMtoNull) _copy.setNullIdAccionMto();
		else _copy.setIdAccionMto(getIdAccionMto());
		if (idNodoGestionNull) _copy.setNullIdNodoGestion();
		else _copy.setIdNodoGestion(getIdNodoGestion());
		if (idNodoConexionNull) _copy.setNullIdNodoConexion();
		else _copy.setIdNodoConexion(getIdNodoConexion());
		if (idPlantaNull) _copy.setNullIdPlanta();
		else _copy.setIdPlanta(getIdPlanta());
		if (idSecuencialInventarioNull) _copy.setNullIdSecuencialInventario();
		else _copy.setIdSecuencialInventario(getIdSecuencialInventario());
		if (idSecuencialElementosNull) _copy.setNullIdSecuencialElementos();
		else _copy.setIdSecuencialElementos(getIdSecuencialElementos());
		if (createDateNull) _copy.setNullCreateDate();
		else _copy.setCreateDate(getCreateDate());
		if (updateDateNull) _copy.setNullUpdateDate();
		else _copy.setUpdateDate(getUpdateDate());
		if (updateUserNull) _copy.setNullUpdateUser();
		else _copy.setUpdateUser(getUpdateUser());
		if (updateProgramNull) _copy.setNullUpdateProgram();
		else _copy.setUpdateProgram(getUpdateProgram());
		if (optimistLockNull) _copy.setNullOptimistLock();
		else _copy.setOptimistLock(getOptimistLock());
		if (codAccionMtoNull) _copy.setNullCodAccionMto();
		else _copy.setCodAccionMto(getCodAccionMto());
		if (numTareaNull) _copy.setNullNumTarea();
		else _copy.setNumTarea(getNumTarea());
		if (desTrabajoNull) _copy.setNullDesTrabajo();
		else _copy.setDesTrabajo(getDesTrabajo());
		if (desTrabajoXNull) _copy.setNullDesTrabajoX();
		else _copy.setDesTrabajoX(getDesTrabajoX());
		if (idAgrupacionNull) _copy.setNullIdAgrupacion();
		else _copy.setIdAgrupacion(getIdAgrupacion());
		if (flgFisicoFuncNull) _copy.setNullFlgFisicoFunc();
		else _copy.setFlgFisicoFunc(getFlgFisicoFunc());
		if (fecEntVigorNull) _copy.setNullFecEntVigor();
		else _copy.setFecEntVigor(getFecEntVigor());
		if (fecVencimientoNull) _copy.setNullFecVencimiento();
		else _copy.setFecVencimiento(getFecVencimiento());
		if (codEstadoNull) _copy.setNullCodEstado();
		else _copy.setCodEstado(getCodEstado());
		if (codCondicOpNull) _copy.setNullCodCondicOp();
		else _copy.setCodCondicOp(getCodCondicOp());
		if (idCondicGenNull) _copy.setNullIdCondicGen();
		else _copy.setIdCondicGen(getIdCondicGen());
		if (flgTecLegalNull) _copy.setNullFlgTecLegal();
		else _copy.setFlgTecLegal(getFlgTecLegal());
		if (codGrupoTecNull) _copy.setNullCodGrupoTec();
		else _copy.setCodGrupoTec(getCodGrupoTec());
		if (codPrioridadNull) _copy.setNullCodPrioridad();
		else _copy.setCodPrioridad(getCodPrioridad());
		if (codServEjecNull) _copy.setNullCodServEjec();
		else _copy.setCodServEjec(getCodServEjec());
		if (idResponsableNull) _copy.setNullIdResponsable();
		else _copy.setIdResponsable(getIdResponsable());
		if (codEquipoTbjoNull) _copy.setNullCodEquipoTbjo();
		else _copy.setCodEquipoTbjo(getCodEquipoTbjo());
		if (flgDescargoNull) _copy.setNullFlgDescargo();
		else _copy.setFlgDescargo(getFlgDescargo());
		if (tipoAislamNull) _copy.setNullTipoAislam();
		else _copy.setTipoAislam(getTipoAislam());
		if (diasMaxInicioNull) _copy.setNullDiasMaxInicio();
		else _copy.setDiasMaxInicio(getDiasMaxInicio());
		if (diasMaxFinalNull) _copy.setNullDiasMaxFinal();
		else _copy.setDiasMaxFinal(getDiasMaxFinal());
		if (codContratistaNull) _copy.setNullCodContratista();
		else _copy.setCodContratista(getCodContratista());
		if (idPedidoNull) _copy.setNullIdPedido();
		else _copy.setIdPedido(getIdPedido());
		if (diasRetrAmaNull) _copy.setNullDiasRetrAma();
		else _copy.setDiasRetrAma(getDiasRetrAma());
		if (diasRetrRojNull) _copy.setNullDiasRetrRoj();
		else _copy.setDiasRetrRoj(getDiasRetrRoj());
		if (hrsDuracionNull) _copy.setNullHrsDuracion();
		else _copy.setHrsDuracion(getHrsDuracion());
		if (tipoActualizNull) _copy.setNullTipoActualiz();
		else _copy.setTipoActualiz(getTipoActualiz());
		if (flgCarenciaNull) _copy.setNullFlgCarencia();
		else _copy.setFlgCarencia(getFlgCarencia());
		if (flgGenPeriodNull) _copy.setNullFlgGenPeriod();
		else _copy.setFlgGenPeriod(getFlgGenPeriod());
		if (flgGenMedidaNull) _copy.setNullFlgGenMedida();
		else _copy.setFlgGenMedida(getFlgGenMedida());
		if (flgGenContadNull) _copy.setNullFlgGenContad();
		else _copy.setFlgGenContad(getFlgGenContad());
		if (flgGenCasoNull) _copy.setNullFlgGenCaso();
		else _copy.setFlgGenCaso(getFlgGenCaso());
		if (idOtCursoNull) _copy.setNullIdOtCurso();
		else _copy.setIdOtCurso(getIdOtCurso());
		if (fecGenOtNull) _copy.setNullFecGenOt();
		else _copy.setFecGenOt(getFecGenOt());
		if (diasAdelantoNull) _copy.setNullDiasAdelanto();
		else _copy.setDiasAdelanto(getDiasAdelanto());
		if (fecLimiteGenNull) _copy.setNullFecLimiteGen();
		else _copy.setFecLimiteGen(getFecLimiteGen());
		if (fecProximaGenNull) _copy.setNullFecProximaGen();
		else _copy.setFecProximaGen(getFecProximaGen());
		if (observacionesNull) _copy.setNullObservaciones();
		else _copy.setObservaciones(getObservaciones());
		if (idReglamentoNull) _copy.setNullIdReglamento();
		else _copy.setIdReglamento(getIdReglamento());
		if (idGrupoRelacNull) _copy.setNullIdGrupoRelac();
		else _copy.setIdGrupoRelac(getIdGrupoRelac());
		if (flgAsociadasNull) _copy.setNullFlgAsociadas();
		else _copy.setFlgAsociadas(getFlgAsociadas());
		if (idTipoTbjoNull) _copy.setNullIdTipoTbjo();
		else _copy.setIdTipoTbjo(getIdTipoTbjo());
		if (tipoActuacionNull) _copy.setNullTipoActuacion();
		else _copy.setTipoActuacion(getTipoActuacion());
		if (idSecuencialEmpresaNull) _copy.setNullIdSecuencialEmpresa();
		else _copy.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		if (flgInstruccSegurNull) _copy.setNullFlgInstruccSegur();
		else _copy.setFlgInstruccSegur(getFlgInstruccSegur());
		if (flgCalendarNull) _copy.setNullFlgCalendar();
		else _copy.setFlgCalendar(getFlgCalendar());
		if (calendarDayTypeNull) _copy.setNullCalendarDayType();
		else _copy.setCalendarDayType(getCalendarDayType());
		if (flgOtPlanNull) _copy.setNullFlgOtPlan();
		else _copy.setFlgOtPlan(getFlgOtPlan());
		if (numVersionNull) _copy.setNullNumVersion();
		else _copy.setNumVersion(getNumVersion());
		if (createUserNull) _copy.setNullCreateUser();
		else _copy.setCreateUser(getCreateUser());
		if (flgNotificacionNull) _copy.setNullFlgNotificacion();
		else _copy.setFlgNotificacion(getFlgNotificacion());
		if (flgCalEntidadNull) _copy.setNullFlgCalEntidad();
		else _copy.setFlgCalEntidad(getFlgCalEntidad());
		if (codAtribuibleNull) _copy.setNullCodAtribuible();
		else _copy.setCodAtribuible(getCodAtribuible());
		if (flgGamaAutomNull) _copy.setNullFlgGamaAutom();
		else _copy.setFlgGamaAutom(getFlgGamaAutom());
		if (flgOrdenMedidasNull) _copy.setNullFlgOrdenMedidas();
		else _copy.setFlgOrdenMedidas(getFlgOrdenMedidas());
		if (flgSyncNull) _copy.setNullFlgSync();
		else _copy.setFlgSync(getFlgSync());
		if (flgCerrarRondaNull) _copy.setNullFlgCerrarRonda();
		else _copy.setFlgCerrarRonda(getFlgCerrarRonda());
		if (horProximaGenNull) _copy.setNullHorProximaGen();
		else _copy.setHorProximaGen(getHorProximaGen());
		if (flgMaintNtcModNull) _copy.setNullFlgMaintNtcMod();
		else _copy.setFlgMaintNtcMod(getFlgMaintNtcMod());
		if (flgMaintNtcGenNull) _copy.setNullFlgMaintNtcGen();
		else _copy.setFlgMaintNtcGen(getFlgMaintNtcGen());
		if (flgLgbNull) _copy.setNullFlgLgb();
		else _copy.setFlgLgb(getFlgLgb());
		// Strings are copied through their getters, so a stored literal "null" changes in transit.
		// For example, codTurno = "null" gives the copy codTurno = "" with isNullCodTurno() false,
		// while a real null stays null through the branch above.
		if (codTipoRutinaNull) _copy.setNullCodTipoRutina();
		else _copy.setCodTipoRutina(getCodTipoRutina());
		if (codTurnoNull) _copy.setNullCodTurno();
		else _copy.setCodTurno(getCodTurno());
		if (idTurnoNull) _copy.setNullIdTurno();
		else _copy.setIdTurno(getIdTurno());
		if (idUsuarioIngenMobileNull) _copy.setNullIdUsuarioIngenMobile();
		else _copy.setIdUsuarioIngenMobile(getIdUsuarioIngenMobile());
		if (flgGestionarMobileNull) _copy.setNullFlgGestionarMobile();
		else _copy.setFlgGestionarMobile(getFlgGestionarMobile());
		if (flgEccNull) _copy.setNullFlgEcc();
		else _copy.setFlgEcc(getFlgEcc());
		if (usuarioEccNull) _copy.setNullUsuarioEcc();
		else _copy.setUsuarioEcc(getUsuarioEcc());
		return _copy;
	}

}
