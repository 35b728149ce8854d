package com.cydenex.ocen.man.maint_exec.persistence;

/**
 * Per-field modified flags, with the two methods that clear or raise all of
 * them together.
 */
public class CenmanEmAccionMantenimiento {

	/**
	 * There is one boolean per tracked field, named after that field with a Modified suffix. All
	 * of them start false when the object is built. Adding a field means adding its flag here and
	 * to both resetModifiedFlags and setModifiedFlags, or the bulk methods will skip it.
	 */
	private boolean idAccionMtoModified;
	private boolean idNodoGestionModified;
	private boolean idNodoConexionModified;
	private boolean idPlantaModified;
	private boolean idSecuencialInventarioModified;
	private boolean idSecuencialElementosModified;
	private boolean createDateModified;
	private boolean updateDateModified;
	private boolean updateUserModified;
	private boolean updateProgramModified;
	private boolean optimistLockModified;
	private boolean codAccionMtoModified;
	private boolean numTareaModified;
	private boolean desTrabajoModified;
	private boolean desTrabajoXModified;
	private boolean idAgrupacionModified;
	private boolean flgFisicoFuncModified;
	private boolean fecEntVigorModified;
	private boolean fecVencimientoModified;
	private boolean codEstadoModified;
	private boolean codCondicOpModified;
	private boolean idCondicGenModified;
	private boolean flgTecLegalModified;
	private boolean codGrupoTecModified;
	private boolean codPrioridadModified;
	private boolean codServEjecModified;
	private boolean idResponsableModified;
	private boolean codEquipoTbjoModified;
	private boolean flgDescargoModified;
	private boolean tipoAislamModified;
	private boolean diasMaxInicioModified;
	private boolean diasMaxFinalModified;
	private boolean codContratistaModified;
	private boolean idPedidoModified;
	private boolean diasRetrAmaModified;
	private boolean diasRetrRojModified;
	private boolean hrsDuracionModified;
	private boolean tipoActualizModified;
	private boolean flgCarenciaModified;
	private boolean flgGenPeriodModified;
	private boolean flgGenMedidaModified;
	private boolean flgGenContadModified;
	private boolean flgGenCasoModified;
	private boolean idOtCursoModified;
	private boolean fecGenOtModified;
	private boolean diasAdelantoModified;
	private boolean fecLimiteGenModified;
	private boolean fecProximaGenModified;
	private boolean observacionesModified;
	private boolean idReglamentoModified;
	private boolean idGrupoRelacModified;
	private boolean flgAsociadasModified;
	private boolean idTipoTbjoModified;
	private boolean tipoActuacionModified;
	private boolean idSecuencialEmpresaModified;
	private boolean flgInstruccSegurModified;
	private boolean flgCalendarModified;
	private boolean calendarDayTypeModified;
	private boolean flgOtPlanModified;
	private boolean numVersionModified;
	private boolean createUserModified;
	private boolean flgNotificacionModified;
	private boolean flgCalEntidadModified;
	private boolean codAtribuibleModified;
	private boolean flgGamaAutomModified;
	private boolean flgOrdenMedidasModified;
	private boolean flgSyncModified;
	private boolean flgCerrarRondaModified;
	private boolean horProximaGenModified;
	private boolean flgMaintNtcModModified;
	private boolean flgMaintNtcGenModified;
	private boolean flgLgbModified;
	private boolean codTipoRutinaModified;
	private boolean codTurnoModified;
	private boolean idTurnoModified;
	private boolean idUsuarioIngenMobileModified;
	private boolean flgGestionarMobileModified;
	private boolean flgEccModified;
	/**
	 * This is the last flag, and both bulk methods end with this same field. The declaration list
	 * and both assignment lists hold the same 79 entries in the same order.
	 */
	private boolean usuarioEccModified;


	
	/**
	 * Clears every flag back to the state a new instance already has, since boolean fields start
	 * as false. Calling it on a freshly built object changes nothing. The assignments follow the
	 * declaration order, so a missing entry is easy to spot by comparing the three lists side by
	 * side.
	 */
	protected void resetModifiedFlags() {
		idAccionMtoModified = false;
		idNodoGestionModified = false;
		idNodoConexionModified = false;
		idPlantaModified = false;
		idSecuencialInventarioModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		// optimistLockModified is cleared like any other flag. Neither method treats any flag
		// differently from the rest.
		optimistLockModified = false;
		codAccionMtoModified = false;
		numTareaModified = false;
		desTrabajoModified = false;
		desTrabajoXModified = false;
		idAgrupacionModified = false;
		flgFisicoFuncModified = false;
		fecEntVigorModified = false;
		fecVencimientoModified = false;
		codEstadoModified = false;
		codCondicOpModified = false;
		idCondicGenModified = false;
		flgTecLegalModified = false;
		codGrupoTecModified = false;
		codPrioridadModified = false;
		codServEjecModified = false;
		idResponsableModified = false;
		codEquipoTbjoModified = false;
		flgDescargoModified = false;
		tipoAislamModified = false;
		diasMaxInicioModified = false;
		diasMaxFinalModified = false;
		codContratistaModified = false;
		idPedidoModified = false;
		diasRetrAmaModified = false;
		diasRetrRojModified = false;
		hrsDuracionModified = false;
		tipoActualizModified = false;
		flgCarenciaModified = false;
		flgGenPeriodModified = false;
		flgGenMedidaModified = false;
		flgGenContadModified = false;
		flgGenCasoModified = false;
		idOtCursoModified = false;
		fecGenOtModified = false;
		diasAdelantoModified = false;
		fecLimiteGenModified = false;
		fecProximaGenModified = false;
		observacionesModified = false;
		idReglamentoModified = false;
		idGrupoRelacModified = false;
		flgAsociadasModified = false;
		idTipoTbjoModified = false;
		tipoActuacionModified = false;
		idSecuencialEmpresaModified = false;
		flgInstruccSegurModified = false;
		flgCalendarModified = false;
		calendarDayTypeModified = false;
		flgOtPlanModified = false;
		numVersionModified = false;
		createUserModified = false;
		flgNotificacionModified = false;
		flgCalEntidadModified = false;
		codAtribuibleModified = false;
		flgGamaAutomModified = false;
		flgOrdenMedidasModified = false;
		flgSyncModified = false;
		flgCerrarRondaModified = false;
		horProximaGenModified = false;
		flgMaintNtcModModified = false;
		flgMaintNtcGenModified = false;
		flgLgbModified = false;
		codTipoRutinaModified = false;
		codTurnoModified = false;
		idTurnoModified = false;
		idUsuarioIngenMobileModified = false;
		flgGestionarMobileModified = false;
		flgEccModified = false;
		usuarioEccModified = false;
	}

	/**
	 * Raises every flag at once, with no exception for the creation, update or optimistLock flags.
	 * Each flag set here must also be cleared in resetModifiedFlags. A field left out of either
	 * method keeps its previous state after the bulk call. It is protected, so only subclasses and
	 * classes in this package can call it.
	 */
	protected void setModifiedFlags() {
		idAccionMtoModified = true;
		idNodoGestionModified = true;
		idNodoConexionModified = true;
		idPlantaModified = true;
		idSecuencialInventarioModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codAccionMtoModified = true;
		numTareaModified = true;
		desTrabajoModified = true;
		desTrabajoXModified = true;
		idAgrupacionModified = true;
		flgFisicoFuncModified = true;
		fecEntVigorModified = true;
		fecVencimientoModified = true;
		codEstadoModified = true;
		codCondicOpModified = true;
		idCondicGenModified = true;
		flgTecLegalModified = true;
		codGrupoTecModified = true;
		codPrioridadModified = true;
		codServEjecModified = true;
		idResponsableModified = true;
		codEquipoTbjoModified = true;
		flgDescargoModified = true;
		tipoAislamModified = true;
		diasMaxInicioModified = true;
		diasMaxFinalModified = true;
		codContratistaModified = true;
		idPedidoModified = true;
		diasRetrAmaModified = true;
		diasRetrRojModified = true;
		hrsDuracionModified = true;
		tipoActualizModified = true;
		flgCarenciaModified = true;
		flgGenPeriodModified = true;
		flgGenMedidaModified = true;
		flgGenContadModified = true;
		flgGenCasoModified = true;
		idOtCursoModified = true;
		fecGenOtModified = true;
		diasAdelantoModified = true;
		fecLimiteGenModified = true;
		fecProximaGenModified = true;
		observacionesModified = true;
		idReglamentoModified = true;
		idGrupoRelacModified = true;
		flgAsociadasModified = true;
		idTipoTbjoModified = true;
		tipoActuacionModified = true;
		idSecuencialEmpresaModified = true;
		flgInstruccSegurModified = true;
		flgCalendarModified = true;
		calendarDayTypeModified = true;
		flgOtPlanModified = true;
		numVersionModified = true;
		createUserModified = true;
		flgNotificacionModified = true;
		flgCalEntidadModified = true;
		codAtribuibleModified = true;
		flgGamaAutomModified = true;
		flgOrdenMedidasModified = true;
		flgSyncModified = true;
		flgCerrarRondaModified = true;
		horProximaGenModified = true;
		flgMaintNtcModModified = true;
		flgMaintNtcGenModified = true;
		flgLgbModified = true;
		codTipoRutinaModified = true;
		codTurnoModified = true;
		idTurnoModified = true;
		idUsuarioIngenMobileModified = true;
		flgGestionarMobileModified = true;
		flgEccModified = true;
		usuarioEccModified = true;
	}

}
