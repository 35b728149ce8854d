package com.cydenex.ocen.man.maint_exec.persistence;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Row object for table CENMAN_EM_PLANTILLAS. Each column has a value field, a Null flag saying
 * whether the column holds SQL NULL, and a Modified flag saying whether update() must write it.
 * optimistLock is the exception and has no flags.
 */
public class CenmanEmPlantillas {
	// DDL Properties
	private long idPlantilla;
	/**
	 * A Null flag of true means the column is written as SQL NULL and the value field beside it is
	 * ignored. Every column starts as NULL until a value is set.
	 */
	private boolean idPlantillaNull = true;
	/**
	 * Only columns with this flag set take part in update(); unmodified columns keep whatever the
	 * table holds.
	 */
	private boolean idPlantillaModified = false;
	private long idNodoGestion;
	private boolean idNodoGestionNull = true;
	private boolean idNodoGestionModified = false;
	private long idNodoConexion;
	private boolean idNodoConexionNull = true;
	private boolean idNodoConexionModified = false;
	private long idPlanta;
	private boolean idPlantaNull = true;
	private boolean idPlantaModified = false;
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	/**
	 * Date columns are bound with setTimestamp, so the time of day held in the Date is sent, not
	 * just the calendar date.
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Has no Null or Modified flag because update() always writes it and always checks it in the
	 * WHERE clause.
	 */
	private long optimistLock;
	private String codAccionMto;
	private boolean codAccionMtoNull = true;
	private boolean codAccionMtoModified = false;
	private long numTarea;
	private boolean numTareaNull = true;
	private boolean numTareaModified = false;
	private String desTrabajo;
	private boolean desTrabajoNull = true;
	private boolean desTrabajoModified = false;
	private String desTrabajoX;
	private boolean desTrabajoXNull = true;
	private boolean desTrabajoXModified = false;
	private long idAgrupacion;
	private boolean idAgrupacionNull = true;
	private boolean idAgrupacionModified = false;
	/**
	 * Boolean columns are stored as NUMERIC 1 or 0, with a separate Null flag for SQL NULL.
	 */
	private boolean flgFisicoFunc;
	private boolean flgFisicoFuncNull = true;
	private boolean flgFisicoFuncModified = false;
	private Date fecEntVigor;
	private boolean fecEntVigorNull = true;
	private boolean fecEntVigorModified = false;
	private Date fecVencimiento;
	private boolean fecVencimientoNull = true;
	private boolean fecVencimientoModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private String codCondicOp;
	private boolean codCondicOpNull = true;
	private boolean codCondicOpModified = false;
	private long idCondicGen;
	private boolean idCondicGenNull = true;
	private boolean idCondicGenModified = false;
	private boolean flgTecLegal;
	private boolean flgTecLegalNull = true;
	private boolean flgTecLegalModified = false;
	private String codGrupoTec;
	private boolean codGrupoTecNull = true;
	private boolean codGrupoTecModified = false;
	private String codPrioridad;
	private boolean codPrioridadNull = true;
	private boolean codPrioridadModified = false;
	private String codServEjec;
	private boolean codServEjecNull = true;
	private boolean codServEjecModified = false;
	private long idResponsable;
	private boolean idResponsableNull = true;
	private boolean idResponsableModified = false;
	private String codEquipoTbjo;
	private boolean codEquipoTbjoNull = true;
	private boolean codEquipoTbjoModified = false;
	private boolean flgDescargo;
	private boolean flgDescargoNull = true;
	private boolean flgDescargoModified = false;
	private String tipoAislam;
	private boolean tipoAislamNull = true;
	private boolean tipoAislamModified = false;
	private long diasMaxInicio;
	private boolean diasMaxInicioNull = true;
	private boolean diasMaxInicioModified = false;
	private long diasMaxFinal;
	private boolean diasMaxFinalNull = true;
	private boolean diasMaxFinalModified = false;
	private long codContratista;
	private boolean codContratistaNull = true;
	private boolean codContratistaModified = false;
	private long idPedido;
	private boolean idPedidoNull = true;
	private boolean idPedidoModified = false;
	private long diasRetrAma;
	private boolean diasRetrAmaNull = true;
	private boolean diasRetrAmaModified = false;
	private long diasRetrRoj;
	private boolean diasRetrRojNull = true;
	private boolean diasRetrRojModified = false;
	private double hrsDuracion;
	private boolean hrsDuracionNull = true;
	private boolean hrsDuracionModified = false;
	private String tipoActualiz;
	private boolean tipoActualizNull = true;
	private boolean tipoActualizModified = false;
	/**
	 * Despite the prefix this is a String and is bound as VARCHAR text, not as 1 or 0.
	 */
	private String flgCarencia;
	private boolean flgCarenciaNull = true;
	private boolean flgCarenciaModified = false;
	private boolean flgGenPeriod;
	private boolean flgGenPeriodNull = true;
	private boolean flgGenPeriodModified = false;
	private boolean flgGenMedida;
	private boolean flgGenMedidaNull = true;
	private boolean flgGenMedidaModified = false;
	private boolean flgGenContad;
	private boolean flgGenContadNull = true;
	private boolean flgGenContadModified = false;
	private boolean flgGenCaso;
	private boolean flgGenCasoNull = true;
	private boolean flgGenCasoModified = false;
	private long idOtCurso;

	/**
	 * Writes only the columns whose Modified flag is set, plus a new lock value, to the row
	 * identified by idPlantilla. On success the object's lock is advanced and its Modified flags
	 * are reset; the connection is neither committed nor closed here.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Only an initial capacity; the buffer grows if the SET text is longer.
		StringBuffer strSet = new StringBuffer(1378);
		final char cCOMMA = ',';
		// Starts as a space so the first column needs no separator, then becomes a comma for every
		// later one. Example SET text: " ID_NODO_GESTION=?,COD_ESTADO=?,OPTIMIST_LOCK=?".
		char cFirstTime = ' ';
		// Set by any modified column; decides below whether a statement is built and run at all.
		boolean hasColumnToUpdate = false;
		// Overwritten before it is bound, so this starting value never reaches the database.
		long lNextOptimistLock = 1;

		// Group the value of the modified fields
		if (idPlantillaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idNodoGestionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idNodoConexionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_CONEXION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idPlantaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codAccionMtoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (numTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_TAREA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (desTrabajoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (desTrabajoXModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO_X");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idAgrupacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgFisicoFuncModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_FISICO_FUNC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecEntVigorModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ENT_VIGOR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecVencimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_VENCIMIENTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codCondicOpModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIC_OP");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idCondicGenModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONDIC_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgTecLegalModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_TEC_LEGAL");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codGrupoTecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO_TEC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codPrioridadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PRIORIDAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codServEjecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idResponsableModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RESPONSABLE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codEquipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EQUIPO_TBJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgDescargoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DESCARGO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoAislamModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_AISLAM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasMaxInicioModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_MAX_INICIO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasMaxFinalModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_MAX_FINAL");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codContratistaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATISTA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idPedidoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PEDIDO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasRetrAmaModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_AMA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasRetrRojModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_ROJ");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (hrsDuracionModified) {
			strSet.append(cFirstTime);
			strSet.append("HRS_DURACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoActualizModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ACTUALIZ");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCarenciaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CARENCIA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenPeriodModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_PERIOD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_MEDIDA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenContadModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_CONTAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenCasoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_CASO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idOtCursoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT_CURSO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecGenOtModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_GEN_OT");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasAdelantoModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_ADELANTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecLimiteGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_LIMITE_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecProximaGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PROXIMA_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idReglamentoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REGLAMENTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idGrupoRelacModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO_RELAC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgAsociadasModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ASOCIADAS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoActuacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ACTUACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgInstruccSegurModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INSTRUCC_SEGUR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCalendarModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CALENDAR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (calendarDayTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("CALENDAR_DAY_TYPE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgOtPlanModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_PLAN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (numVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_VERSION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (createUserModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgNotificacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_NOTIFICACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCalEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CAL_ENTIDAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codAtribuibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ATRIBUIBLE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGamaAutomModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GAMA_AUTOM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgOrdenMedidasModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ORDEN_MEDIDAS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgSyncModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_SYNC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCerrarRondaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CERRAR_RONDA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (horProximaGenModified) {
			strSet.append(cFirstTime);
			strSet.append("HOR_PROXIMA_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgMaintNtcModModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_MAINT_NTC_MOD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgMaintNtcGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_MAINT_NTC_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgLgbModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_LGB");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codTipoRutinaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_RUTINA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codTurnoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TURNO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idTurnoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TURNO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}

		// Always update the optimist lock value
		strSet.append(cFirstTime);
		// OPTIMIST_LOCK is always the last SET item, so its parameter comes right after the last
		// modified column. When no column is modified this text is built but never used.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column, nothing is sent to the database, the lock is not advanced and
		// the method still returns true.
		if (hasColumnToUpdate) {
			// 73 is the length of the fixed text appended below. "UPDATE CENMAN_EM_PLANTILLAS SET
			// " is 32, " WHERE " is 7, "ID_PLANTILLA=? AND " is 19 and "OPTIMIST_LOCK=?" is 15.
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PLANTILLAS SET ");
			strSentence.append(strSet);

			// WHERE
			strSentence.append(" WHERE ");

			// The key plus the lock value read earlier guards the write: the row is changed only
			// if nobody advanced its lock in between.
			strSentence.append("ID_PLANTILLA=? AND ");
			strSentence.append("OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// JDBC parameter indexes start at 1.
			int iIndex = 1;
			try {
				// Read DDL properties and assign them to the update statement
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding must visit the columns in exactly the order the SET clause listed them,
				// because parameters are positional. A column added to one list must be added at
				// the same place in the other, or every later value shifts onto the wrong column.
				if (idPlantillaModified) {
					if (idPlantillaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPlantilla);
					}
					iIndex++;
				}
				if (idNodoGestionModified) {
					if (idNodoGestionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idNodoGestion);
					}
					iIndex++;
				}
				if (idNodoConexionModified) {
					if (idNodoConexionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idNodoConexion);
					}
					iIndex++;
				}
				if (idPlantaModified) {
					if (idPlantaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPlanta);
					}
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialInventario);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						// When the Null flag is false the Date field must not be null, or
						// getTime() throws NullPointerException before the statement runs.
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (codAccionMtoModified) {
					if (codAccionMtoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codAccionMto);
					}
					iIndex++;
				}
				if (numTareaModified) {
					if (numTareaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, numTarea);
					}
					iIndex++;
				}
				if (desTrabajoModified) {
					if (desTrabajoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desTrabajo);
					}
					iIndex++;
				}
				if (desTrabajoXModified) {
					if (desTrabajoXNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desTrabajoX);
					}
					iIndex++;
				}
				if (idAgrupacionModified) {
					if (idAgrupacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idAgrupacion);
					}
					iIndex++;
				}
				if (flgFisicoFuncModified) {
					if (flgFisicoFuncNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgFisicoFunc) {
						// A true flag is written as 1 and a false flag as 0; NULL is sent with
						// type NUMERIC to match.
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (fecEntVigorModified) {
					if (fecEntVigorNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
					}
					iIndex++;
				}
				if (fecVencimientoModified) {
					if (fecVencimientoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecVencimiento.getTime()));
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if (codCondicOpModified) {
					if (codCondicOpNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codCondicOp);
					}
					iIndex++;
				}
				if (idCondicGenModified) {
					if (idCondicGenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idCondicGen);
					}
					iIndex++;
				}
				if (flgTecLegalModified) {
					if (flgTecLegalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgTecLegal) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codGrupoTecModified) {
					if (codGrupoTecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codGrupoTec);
					}
					iIndex++;
				}
				if (codPrioridadModified) {
					if (codPrioridadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codPrioridad);
					}
					iIndex++;
				}
				if (codServEjecModified) {
					if (codServEjecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codServEjec);
					}
					iIndex++;
				}
				if (idResponsableModified) {
					if (idResponsableNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idResponsable);
					}
					iIndex++;
				}
				if (codEquipoTbjoModified) {
					if (codEquipoTbjoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEquipoTbjo);
					}
					iIndex++;
				}
				if (flgDescargoModified) {
					if (flgDescargoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgDescargo) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (tipoAislamModified) {
					if (tipoAislamNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoAislam);
					}
					iIndex++;
				}
				if (diasMaxInicioModified) {
					if (diasMaxInicioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasMaxInicio);
					}
					iIndex++;
				}
				if (diasMaxFinalModified) {
					if (diasMaxFinalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasMaxFinal);
					}
					iIndex++;
				}
				if (codContratistaModified) {
					if (codContratistaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codContratista);
					}
					iIndex++;
				}
				if (idPedidoModified) {
					if (idPedidoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPedido);
					}
					iIndex++;
				}
				if (diasRetrAmaModified) {
					if (diasRetrAmaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasRetrAma);
					}
					iIndex++;
				}
				if (diasRetrRojModified) {
					if (diasRetrRojNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasRetrRoj);
					}
					iIndex++;
				}
				if (hrsDuracionModified) {
					if (hrsDuracionNull) {
						// Hours are bound as a double, so fractional durations are kept.
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, hrsDuracion);
					}
					iIndex++;
				}
				if (tipoActualizModified) {
					if (tipoActualizNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoActualiz);
					}
					iIndex++;
				}
				if (flgCarenciaModified) {
					if (flgCarenciaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, flgCarencia);
					}
					iIndex++;
				}
				if (flgGenPeriodModified) {
					if (flgGenPeriodNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenPeriod) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenMedidaModified) {
					if (flgGenMedidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenMedida) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenContadModified) {
					if (flgGenContadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenContad) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenCasoModified) {
					if (flgGenCasoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenCaso) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idOtCursoModified) {
					if (idOtCursoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idOtCurso);
					}
					iIndex++;
				}
				if (fecGenOtModified) {
					if (fecGenOtNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecGenOt.getTime()));
					}
					iIndex++;
				}
				if (diasAdelantoModified) {
					if (diasAdelantoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasAdelanto);
					}
					iIndex++;
				}
				if (fecLimiteGenModified) {
					if (fecLimiteGenNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecLimiteGen.getTime()));
					}
					iIndex++;
				}
				if (fecProximaGenModified) {
					if (fecProximaGenNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecProximaGen.getTime()));
					}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (idReglamentoModified) {
					if (idReglamentoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idReglamento);
					}
					iIndex++;
				}
				if (idGrupoRelacModified) {
					if (idGrupoRelacNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idGrupoRelac);
					}
					iIndex++;
				}
				if (flgAsociadasModified) {
					if (flgAsociadasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgAsociadas) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idTipoTbjoModified) {
					if (idTipoTbjoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idTipoTbjo);
					}
					iIndex++;
				}
				if (tipoActuacionModified) {
					if (tipoActuacionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoActuacion);
					}
					iIndex++;
				}
				if (idSecuencialEmpresaModified) {
					if (idSecuencialEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialEmpresa);
					}
					iIndex++;
				}
				if (flgInstruccSegurModified) {
					if (flgInstruccSegurNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgInstruccSegur) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCalendarModified) {
					if (flgCalendarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCalendar) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (calendarDayTypeModified) {
					if (calendarDayTypeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, calendarDayType);
					}
					iIndex++;
				}
				if (flgOtPlanModified) {
					if (flgOtPlanNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgOtPlan) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (numVersionModified) {
					if (numVersionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, numVersion);
					}
					iIndex++;
				}
				if (createUserModified) {
					if (createUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, createUser);
					}
					iIndex++;
				}
				if (flgNotificacionModified) {
					if (flgNotificacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgNotificacion) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCalEntidadModified) {
					if (flgCalEntidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCalEntidad) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codAtribuibleModified) {
					if (codAtribuibleNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codAtribuible);
					}
					iIndex++;
				}
				if (flgGamaAutomModified) {
					if (flgGamaAutomNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGamaAutom) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgOrdenMedidasModified) {
					if (flgOrdenMedidasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgOrdenMedidas) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgSyncModified) {
					if (flgSyncNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgSync) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCerrarRondaModified) {
					if (flgCerrarRondaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCerrarRonda) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (horProximaGenModified) {
					if (horProximaGenNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, horProximaGen);
					}
					iIndex++;
				}
				if (flgMaintNtcModModified) {
					if (flgMaintNtcModNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgMaintNtcMod) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgMaintNtcGenModified) {
					if (flgMaintNtcGenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgMaintNtcGen) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgLgbModified) {
					if (flgLgbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgLgb) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codTipoRutinaModified) {
					if (codTipoRutinaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTipoRutina);
					}
					iIndex++;
				}
				if (codTurnoModified) {
					if (codTurnoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTurno);
					}
					iIndex++;
				}
				if (idTurnoModified) {
					if (idTurnoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idTurno);
					}
					iIndex++;
				}
				// We always update the optimist lock. The value we get is the
				// one that we read before, incremented and wrapped back to 1 after 99
				if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1L;
				// Parameter order after the modified columns is new lock, then key, then old lock,
				// matching the SQL text. Example: with only ID_NODO_GESTION and COD_ESTADO
				// modified they take indexes 1 and 2, the new lock 3, ID_PLANTILLA 4 and the old
				// lock 5. The new lock is the old one plus 1, wrapping to 1 at 99. Example: 7
				// gives 8, 98 gives 99, and 99 or more gives 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Primary key
				psUpdate.setLong(iIndex, idPlantilla);
				iIndex++;
				// Optimist lock
				psUpdate.setLong(iIndex, optimistLock);
				// A count of zero means no row holds this ID_PLANTILLA together with the lock
				// value this object read. The row is either gone or its lock has moved on.
				// Throwing here skips the lock advance and flag reset below, so this object keeps
				// its old lock and the same pending changes.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANTILLAS");
			}
			finally {
				// Runs on success and on failure, including the exception above, so the statement
				// is always released.
				if (psUpdate != null) psUpdate.close();
			}
			// Update the value of optimist lock
			setOptimistLock(lNextOptimistLock);
			// Put again modified flag status to false
			resetModifiedFlags();
		}
		// Returns true whether or not a row was written; failures surface only as exceptions.
		return true;
	}
}
