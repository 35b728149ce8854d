package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * One record of maintenance-template data held column by column. Each column carries a Null flag
 * and a Modified flag alongside its value, so a null column stays distinct from a zero, false or
 * empty value. Any column added here needs matching lines in copy(), resetModifiedFlags() and
 * setModifiedFlags(). Otherwise it is skipped by copying and by change tracking.
 */
public class CenmanEmPlantillas
{
  /**
   * Null flags start true, so a freshly built object reads every column as null until a setter
   * runs. Modified flags start false, so a fresh object reports no pending changes.
   */
  private boolean idPlantillaNull = true;
  private boolean idPlantillaModified = false;
  private boolean idNodoGestionNull = true;
  private boolean idNodoGestionModified = false;
  private boolean idNodoConexionNull = true;
  private boolean idNodoConexionModified = false;
  private boolean idPlantaNull = true;
  private boolean idPlantaModified = false;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private boolean codAccionMtoNull = true;
  private boolean codAccionMtoModified = false;
  private boolean numTareaNull = true;
  private boolean numTareaModified = false;
  private boolean desTrabajoNull = true;
  private boolean desTrabajoModified = false;
  private boolean desTrabajoXNull = true;
  private boolean desTrabajoXModified = false;
  private boolean idAgrupacionNull = true;
  private boolean idAgrupacionModified = false;
  private boolean flgFisicoFuncNull = true;
  private boolean flgFisicoFuncModified = false;
  private boolean fecEntVigorNull = true;
  private boolean fecEntVigorModified = false;
  private boolean fecVencimientoNull = true;
  private boolean fecVencimientoModified = false;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  private boolean codCondicOpNull = true;
  private boolean codCondicOpModified = false;
  private boolean idCondicGenNull = true;
  private boolean idCondicGenModified = false;
  private boolean flgTecLegalNull = true;
  private boolean flgTecLegalModified = false;
  private boolean codGrupoTecNull = true;
  private boolean codGrupoTecModified = false;
  private boolean codPrioridadNull = true;
  private boolean codPrioridadModified = false;
  private boolean codServEjecNull = true;
  private boolean codServEjecModified = false;
  private boolean idResponsableNull = true;
  private boolean idResponsableModified = false;
  private boolean codEquipoTbjoNull = true;
  private boolean codEquipoTbjoModified = false;
  private boolean flgDescargoNull = true;
  private boolean flgDescargoModified = false;
  private boolean tipoAislamNull = true;
  private boolean tipoAislamModified = false;
  private boolean diasMaxInicioNull = true;
  private boolean diasMaxInicioModified = false;
  private boolean diasMaxFinalNull = true;
  private boolean diasMaxFinalModified = false;
  private boolean codContratistaNull = true;
  private boolean codContratistaModified = false;
  private boolean idPedidoNull = true;
  private boolean idPedidoModified = false;
  private boolean diasRetrAmaNull = true;
  private boolean diasRetrAmaModified = false;
  private boolean diasRetrRojNull = true;
  private boolean diasRetrRojModified = false;
  private boolean hrsDuracionNull = true;
  private boolean hrsDuracionModified = false;
  private boolean tipoActualizNull = true;
  private boolean tipoActualizModified = false;
  /**
   * Columns from here on follow the same pattern: Null starts true until a value is set.
   */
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
  private boolean flgLgbNull = true;
  private boolean codTipoRutinaNull = true;
  private boolean codTurnoNull = true;
  private boolean idTurnoNull = true;

  /**
   * Sums the ID_TURNO column over the rows matched by _where, which is passed on unchanged. The
   * result is a double whatever the column's own type, and any SQLException from the query reaches
   * the caller.
   */
  public static double sumIdTurno(Connection _connection, String _where) throws SQLException
  {

     // The column name is written out as a literal, so renaming the column means editing this
     // string as well as the accessors.
     return sumByCriteria(_connection, _where, "ID_TURNO");
  }

  /**
   * Answers from the flag alone, not from the stored value. Callers should check this before
   * trusting what getIdTurno() returns.
   */
  public boolean isNullIdTurno()
  {
    return idTurnoNull;
  }

  /**
   * Builds a new object column by column through the public setters instead of copying fields. For
   * every column, a null source column becomes a null column in the copy, and a set one copies its
   * value across. Modified flags are not copied directly. The copy carries whatever the setters
   * and setNull calls record on it. A column left out of this method keeps the new object's
   * defaults, so it reads as null in the copy even when the source has a value.
   */
  public CenmanEmPlantillas copy() {
    CenmanEmPlantillas newObj = new CenmanEmPlantillas();
    // The field is read directly rather than through isNull..., so a subclass override of that
    // method does not change what gets copied. The same test-then-set shape repeats for every
    // column below.
    if (this.idPlantillaNull) {
      newObj.setNullIdPlantilla();
    } else {
      // The getter is called only on the non-null branch, so a null column never has its
      // placeholder value copied across as if it were real.
      newObj.setIdPlantilla(this.getIdPlantilla());
    }
    if (this.idNodoGestionNull) {
      newObj.setNullIdNodoGestion();
    } else {
      newObj.setIdNodoGestion(this.getIdNodoGestion());
    }
    if (this.idNodoConexionNull) {
      newObj.setNullIdNodoConexion();
    } else {
      newObj.setIdNodoConexion(this.getIdNodoConexion());
    }
    if (this.idPlantaNull) {
      newObj.setNullIdPlanta();
    } else {
      newObj.setIdPlanta(this.getIdPlanta());
    }
    if (this.idSecuencialInventarioNull) {
      newObj.setNullIdSecuencialInventario();
    } else {
      newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
    }
    if (this.idSecuencialElementosNull) {
      newObj.setNullIdSecuencialElementos();
    } else {
      newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
    }
    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      // The object returned by the getter is handed straight to the setter. Whether the copy
      // shares it with the source depends on those accessors, not on this method.
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.codAccionMtoNull) {
      newObj.setNullCodAccionMto();
    } else {
      newObj.setCodAccionMto(this.getCodAccionMto());
    }
    if (this.numTareaNull) {
      newObj.setNullNumTarea();
    } else {
      newObj.setNumTarea(this.getNumTarea());
    }
    if (this.desTrabajoNull) {
      newObj.setNullDesTrabajo();
    } else {
      newObj.setDesTrabajo(this.getDesTrabajo());
    }
    if (this.desTrabajoXNull) {
      newObj.setNullDesTrabajoX();
    } else {
      newObj.setDesTrabajoX(this.getDesTrabajoX());
    }
    if (this.idAgrupacionNull) {
      newObj.setNullIdAgrupacion();
    } else {
      newObj.setIdAgrupacion(this.getIdAgrupacion());
    }
    if (this.flgFisicoFuncNull) {
      newObj.setNullFlgFisicoFunc();
    } else {
      newObj.setFlgFisicoFunc(this.getFlgFisicoFunc());
    }
    if (this.fecEntVigorNull) {
      newObj.setNullFecEntVigor();
    } else {
      newObj.setFecEntVigor(this.getFecEntVigor());
    }
    if (this.fecVencimientoNull) {
      newObj.setNullFecVencimiento();
    } else {
      newObj.setFecVencimiento(this.getFecVencimiento());
    }
    if (this.codEstadoNull) {
      newObj.setNullCodEstado();
    } else {
      newObj.setCodEstado(this.getCodEstado());
    }
    if (this.codCondicOpNull) {
      newObj.setNullCodCondicOp();
    } else {
      newObj.setCodCondicOp(this.getCodCondicOp());
    }
    if (this.idCondicGenNull) {
      newObj.setNullIdCondicGen();
    } else {
      newObj.setIdCondicGen(this.getIdCondicGen());
    }
    if (this.flgTecLegalNull) {
      newObj.setNullFlgTecLegal();
    } else {
      newObj.setFlgTecLegal(this.getFlgTecLegal());
    }
    if (this.codGrupoTecNull) {
      newObj.setNullCodGrupoTec();
    } else {
      newObj.setCodGrupoTec(this.getCodGrupoTec());
    }
    if (this.codPrioridadNull) {
      newObj.setNullCodPrioridad();
    } else {
      newObj.setCodPrioridad(this.getCodPrioridad());
    }
    if (this.codServEjecNull) {
      newObj.setNullCodServEjec();
    } else {
      newObj.setCodServEjec(this.getCodServEjec());
    }
    if (this.idResponsableNull) {
      newObj.setNullIdResponsable();
    } else {
      newObj.setIdResponsable(this.getIdResponsable());
    }
    if (this.codEquipoTbjoNull) {
      newObj.setNullCodEquipoTbjo();
    } else {
      newObj.setCodEquipoTbjo(this.getCodEquipoTbjo());
    }
    if (this.flgDescargoNull) {
      newObj.setNullFlgDescargo();
    } else {
      newObj.setFlgDescargo(this.getFlgDescargo());
    }
    if (this.tipoAislamNull) {
      newObj.setNullTipoAislam();
    } else {
      newObj.setTipoAislam(this.getTipoAislam());
    }
    if (this.diasMaxInicioNull) {
      newObj.setNullDiasMaxInicio();
    } else {
      newObj.setDiasMaxInicio(this.getDiasMaxInicio());
    }
    if (this.diasMaxFinalNull) {
      newObj.setNullDiasMaxFinal();
    } else {
      newObj.setDiasMaxFinal(this.getDiasMaxFinal());
    }
    if (this.codContratistaNull) {
      newObj.setNullCodContratista();
    } else {
      newObj.setCodContratista(this.getCodContratista());
    }
    if (this.idPedidoNull) {
      newObj.setNullIdPedido();
    } else {
      newObj.setIdPedido(this.getIdPedido());
    }
    if (this.diasRetrAmaNull) {
      newObj.setNullDiasRetrAma();
    } else {
      newObj.setDiasRetrAma(this.getDiasRetrAma());
    }
    if (this.diasRetrRojNull) {
      newObj.setNullDiasRetrRoj();
    } else {
      newObj.setDiasRetrRoj(this.getDiasRetrRoj());
    }
    if (this.hrsDuracionNull) {
      newObj.setNullHrsDuracion();
    } else {
      newObj.setHrsDuracion(this.getHrsDuracion());
    }
    if (this.tipoActualizNull) {
      newObj.setNullTipoActualiz();
    } else {
      newObj.setTipoActualiz(this.getTipoActualiz());
    }
    if (this.flgCarenciaNull) {
      newObj.setNullFlgCarencia();
    } else {
      newObj.setFlgCarencia(this.getFlgCarencia());
    }
    if (this.flgGenPeriodNull) {
      newObj.setNullFlgGenPeriod();
    } else {
      newObj.setFlgGenPeriod(this.getFlgGenPeriod());
    }
    if (this.flgGenMedidaNull) {
      newObj.setNullFlgGenMedida();
    } else {
      newObj.setFlgGenMedida(this.getFlgGenMedida());
    }
    if (this.flgGenContadNull) {
      newObj.setNullFlgGenContad();
    } else {
      newObj.setFlgGenContad(this.getFlgGenContad());
    }
    if (this.flgGenCasoNull) {
      newObj.setNullFlgGenCaso();
    } else {
      newObj.setFlgGenCaso(this.getFlgGenCaso());
    }
    if (this.idOtCursoNull) {
      newObj.setNullIdOtCurso();
    } else {
      newObj.setIdOtCurso(this.getIdOtCurso());
    }
    if (this.fecGenOtNull) {
      newObj.setNullFecGenOt();
    } else {
      newObj.setFecGenOt(this.getFecGenOt());
    }
    if (this.diasAdelantoNull) {
      newObj.setNullDiasAdelanto();
    } else {
      newObj.setDiasAdelanto(this.getDiasAdelanto());
    }
    if (this.fecLimiteGenNull) {
      newObj.setNullFecLimiteGen();
    } else {
      newObj.setFecLimiteGen(this.getFecLimiteGen());
    }
    if (this.fecProximaGenNull) {
      newObj.setNullFecProximaGen();
    } else {
      newObj.setFecProximaGen(this.getFecProximaGen());
    }
    if (this.observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(this.getObservaciones());
    }
    if (this.idReglamentoNull) {
      newObj.setNullIdReglamento();
    } else {
      newObj.setIdReglamento(this.getIdReglamento());
    }
    if (this.idGrupoRelacNull) {
      newObj.setNullIdGrupoRelac();
    } else {
      newObj.setIdGrupoRelac(this.getIdGrupoRelac());
    }
    if (this.flgAsociadasNull) {
      newObj.setNullFlgAsociadas();
    } else {
      newObj.setFlgAsociadas(this.getFlgAsociadas());
    }
    if (this.idTipoTbjoNull) {
      newObj.setNullIdTipoTbjo();
    } else {
      newObj.setIdTipoTbjo(this.getIdTipoTbjo());
    }
    if (this.tipoActuacionNull) {
      newObj.setNullTipoActuacion();
    } else {
      newObj.setTipoActuacion(this.getTipoActuacion());
    }
    if (this.idSecuencialEmpresaNull) {
      newObj.setNullIdSecuencialEmpresa();
    } else {
      newObj.setIdSecuencialEmpresa(this.getIdSecuencialEmpresa());
    }
    if (this.flgInstruccSegurNull) {
      newObj.setNullFlgInstruccSegur();
    } else {
      newObj.setFlgInstruccSegur(this.getFlgInstruccSegur());
    }
    if (this.flgCalendarNull) {
      newObj.setNullFlgCalendar();
    } else {
      newObj.setFlgCalendar(this.getFlgCalendar());
    }
    if (this.calendarDayTypeNull) {
      newObj.setNullCalendarDayType();
    } else {
      newObj.setCalendarDayType(this.getCalendarDayType());
    }
    if (this.flgOtPlanNull) {
      newObj.setNullFlgOtPlan();
    } else {
      newObj.setFlgOtPlan(this.getFlgOtPlan());
    }
    if (this.numVersionNull) {
      newObj.setNullNumVersion();
    } else {
      newObj.setNumVersion(this.getNumVersion());
    }
    if (this.createUserNull) {
      newObj.setNullCreateUser();
    } else {
      newObj.setCreateUser(this.getCreateUser());
    }
    if (this.flgNotificacionNull) {
      newObj.setNullFlgNotificacion();
    } else {
      newObj.setFlgNotificacion(this.getFlgNotificacion());
    }
    if (this.flgCalEntidadNull) {
      newObj.setNullFlgCalEntidad();
    } else {
      newObj.setFlgCalEntidad(this.getFlgCalEntidad());
    }
    if (this.codAtribuibleNull) {
      newObj.setNullCodAtribuible();
    } else {
      newObj.setCodAtribuible(this.getCodAtribuible());
    }
    if (this.flgGamaAutomNull) {
      newObj.setNullFlgGamaAutom();
    } else {
      newObj.setFlgGamaAutom(this.getFlgGamaAutom());
    }
    if (this.flgOrdenMedidasNull) {
      newObj.setNullFlgOrdenMedidas();
    } else {
      newObj.setFlgOrdenMedidas(this.getFlgOrdenMedidas());
    }
    if (this.flgSyncNull) {
      newObj.setNullFlgSync();
    } else {
      newObj.setFlgSync(this.getFlgSync());
    }
    if (this.flgCerrarRondaNull) {
      newObj.setNullFlgCerrarRonda();
    } else {
      newObj.setFlgCerrarRonda(this.getFlgCerrarRonda());
    }
    if (this.horProximaGenNull) {
      newObj.setNullHorProximaGen();
    } else {
      newObj.setHorProximaGen(this.getHorProximaGen());
    }
    if (this.flgMaintNtcModNull) {
      newObj.setNullFlgMaintNtcMod();
    } else {
      newObj.setFlgMaintNtcMod(this.getFlgMaintNtcMod());
    }
    if (this.flgMaintNtcGenNull) {
      newObj.setNullFlgMaintNtcGen();
    } else {
      newObj.setFlgMaintNtcGen(this.getFlgMaintNtcGen());
    }
    if (this.flgLgbNull) {
      newObj.setNullFlgLgb();
    } else {
      newObj.setFlgLgb(this.getFlgLgb());
    }
    if (this.codTipoRutinaNull) {
      newObj.setNullCodTipoRutina();
    } else {
      newObj.setCodTipoRutina(this.getCodTipoRutina());
    }
    if (this.codTurnoNull) {
      newObj.setNullCodTurno();
    } else {
      newObj.setCodTurno(this.getCodTurno());
    }
    // Each branch touches one column only, so the order of the branches does not affect the
    // result.
    if (this.idTurnoNull) {
      newObj.setNullIdTurno();
    } else {
      newObj.setIdTurno(this.getIdTurno());
    }
    // The copy is a separate object. Later setters on either object do not touch the other's
    // flags.
    return newObj;
  }

  /**
   * Clears change tracking for every column without touching the Null flags or the values. The
   * object keeps its data and only stops reporting columns as changed. After this call every
   * column reads as unmodified, including columns that are null. A column missing from this list
   * keeps its earlier Modified state, which leaves it out of step with the rest.
   */
  protected void resetModifiedFlags()
  {
    // Flags are cleared in declaration order. Order does not matter, since each line writes one
    // independent field.
    this.idPlantillaModified = false;
    this.idNodoGestionModified = false;
    this.idNodoConexionModified = false;
    this.idPlantaModified = false;
    this.idSecuencialInventarioModified = false;
    this.idSecuencialElementosModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
    this.codAccionMtoModified = false;
    this.numTareaModified = false;
    this.desTrabajoModified = false;
    this.desTrabajoXModified = false;
    this.idAgrupacionModified = false;
    this.flgFisicoFuncModified = false;
    this.fecEntVigorModified = false;
    this.fecVencimientoModified = false;
    this.codEstadoModified = false;
    this.codCondicOpModified = false;
    this.idCondicGenModified = false;
    this.flgTecLegalModified = false;
    this.codGrupoTecModified = false;
    this.codPrioridadModified = false;
    this.codServEjecModified = false;
    this.idResponsableModified = false;
    this.codEquipoTbjoModified = false;
    this.flgDescargoModified = false;
    this.tipoAislamModified = false;
    this.diasMaxInicioModified = false;
    this.diasMaxFinalModified = false;
    this.codContratistaModified = false;
    this.idPedidoModified = false;
    this.diasRetrAmaModified = false;
    this.diasRetrRojModified = false;
    this.hrsDuracionModified = false;
    this.tipoActualizModified = false;
    this.flgCarenciaModified = false;
    this.flgGenPeriodModified = false;
    this.flgGenMedidaModified = false;
    this.flgGenContadModified = false;
    this.flgGenCasoModified = false;
    this.idOtCursoModified = false;
    this.fecGenOtModified = false;
    this.diasAdelantoModified = false;
    this.fecLimiteGenModified = false;
    this.fecProximaGenModified = false;
    this.observacionesModified = false;
    this.idReglamentoModified = false;
    this.idGrupoRelacModified = false;
    this.flgAsociadasModified = false;
    this.idTipoTbjoModified = false;
    this.tipoActuacionModified = false;
    this.idSecuencialEmpresaModified = false;
    this.flgInstruccSegurModified = false;
    this.flgCalendarModified = false;
    this.calendarDayTypeModified = false;
    this.flgOtPlanModified = false;
    this.numVersionModified = false;
    this.createUserModified = false;
    this.flgNotificacionModified = false;
    this.flgCalEntidadModified = false;
    this.codAtribuibleModified = false;
    this.flgGamaAutomModified = false;
    this.flgOrdenMedidasModified = false;
    this.flgSyncModified = false;
    this.flgCerrarRondaModified = false;
    this.horProximaGenModified = false;
    this.flgMaintNtcModModified = false;
    this.flgMaintNtcGenModified = false;
    this.flgLgbModified = false;
    this.codTipoRutinaModified = false;
    this.codTurnoModified = false;
    this.idTurnoModified = false;
  }

  /**
   * Marks every column as modified at once, whatever its value or nullness. Anything that consults
   * the Modified flags then treats the whole record as changed, columns still null included. The
   * Null flags are left as they are, so a column that was never set is still reported as null
   * while also counting as modified. A column missing from this list stays unmodified and is left
   * out of whatever those flags drive.
   */
  protected void setModifiedFlags()
  {
    // Mirrors resetModifiedFlags() line for line. Adding a column to one method without the other
    // lets the two disagree about that column.
    this.idPlantillaModified = true;
    this.idNodoGestionModified = true;
    this.idNodoConexionModified = true;
    this.idPlantaModified = true;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialElementosModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
    this.codAccionMtoModified = true;
    this.numTareaModified = true;
    this.desTrabajoModified = true;
    this.desTrabajoXModified = true;
    this.idAgrupacionModified = true;
    this.flgFisicoFuncModified = true;
    this.fecEntVigorModified = true;
    this.fecVencimientoModified = true;
    this.codEstadoModified = true;
    this.codCondicOpModified = true;
    this.idCondicGenModified = true;
    this.flgTecLegalModified = true;
    this.codGrupoTecModified = true;
    this.codPrioridadModified = true;
    this.codServEjecModified = true;
    this.idResponsableModified = true;
    this.codEquipoTbjoModified = true;
    this.flgDescargoModified = true;
    this.tipoAislamModified = true;
    this.diasMaxInicioModified = true;
    this.diasMaxFinalModified = true;
    this.codContratistaModified = true;
    this.idPedidoModified = true;
    this.diasRetrAmaModified = true;
    this.diasRetrRojModified = true;
    this.hrsDuracionModified = true;
    this.tipoActualizModified = true;
    this.flgCarenciaModified = true;
    this.flgGenPeriodModified = true;
    this.flgGenMedidaModified = true;
    this.flgGenContadModified = true;
    this.flgGenCasoModified = true;
    this.idOtCursoModified = true;
    this.fecGenOtModified = true;
    this.diasAdelantoModified = true;
    this.fecLimiteGenModified = true;
    this.fecProximaGenModified = true;
    this.observacionesModified = true;
    this.idReglamentoModified = true;
    this.idGrupoRelacModified = true;
    this.flgAsociadasModified = true;
    this.idTipoTbjoModified = true;
    this.tipoActuacionModified = true;
    this.idSecuencialEmpresaModified = true;
    this.flgInstruccSegurModified = true;
    this.flgCalendarModified = true;
    this.calendarDayTypeModified = true;
    this.flgOtPlanModified = true;
    this.numVersionModified = true;
    this.createUserModified = true;
    this.flgNotificacionModified = true;
    this.flgCalEntidadModified = true;
    this.codAtribuibleModified = true;
    this.flgGamaAutomModified = true;
    this.flgOrdenMedidasModified = true;
    this.flgSyncModified = true;
    this.flgCerrarRondaModified = true;
    this.horProximaGenModified = true;
    this.flgMaintNtcModModified = true;
    this.flgMaintNtcGenModified = true;
    this.flgLgbModified = true;
    this.codTipoRutinaModified = true;
    this.codTurnoModified = true;
    this.idTurnoModified = true;
  }
}
