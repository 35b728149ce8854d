package com.cydenex.ocen.man.maint_exec.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * One row of CENMAN_EM_ACCION_MANTENIMIENTO. Every column value sits next to a boolean flag of the
 * same name plus "Null", because a primitive long, double or boolean has no null of its own.
 */
public class CenmanEmAccionMantenimiento {
	
	/**
	 * Each Null flag starts as true, so a column that is never set is written as SQL NULL rather
	 * than as 0, false or an empty reference.
	 */
	private long idAccionMto;
	private boolean idAccionMtoNull = true;
	private long idNodoGestion;
	private boolean idNodoGestionNull = true;
	private long idNodoConexion;
	private boolean idNodoConexionNull = true;
	private long idPlanta;
	private boolean idPlantaNull = true;
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private Date createDate;
	private boolean createDateNull = true;
	private Date updateDate;
	private boolean updateDateNull = true;
	private String updateUser;
	private boolean updateUserNull = true;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private String codAccionMto;
	private boolean codAccionMtoNull = true;
	private long numTarea;
	private boolean numTareaNull = true;
	private String desTrabajo;
	private boolean desTrabajoNull = true;
	private String desTrabajoX;
	private boolean desTrabajoXNull = true;
	private long idAgrupacion;
	private boolean idAgrupacionNull = true;
	private boolean flgFisicoFunc;
	private boolean flgFisicoFuncNull = true;
	private Date fecEntVigor;
	private boolean fecEntVigorNull = true;
	private Date fecVencimiento;
	private boolean fecVencimientoNull = true;
	private String codEstado;
	private boolean codEstadoNull = true;
	private String codCondicOp;
	private boolean codCondicOpNull = true;
	private long idCondicGen;
	private boolean idCondicGenNull = true;
	private boolean flgTecLegal;
	private boolean flgTecLegalNull = true;
	private String codGrupoTec;
	private boolean codGrupoTecNull = true;
	private String codPrioridad;
	private boolean codPrioridadNull = true;
	private String codServEjec;
	private boolean codServEjecNull = true;
	private long idResponsable;
	private boolean idResponsableNull = true;
	private String codEquipoTbjo;
	private boolean codEquipoTbjoNull = true;
	private boolean flgDescargo;
	private boolean flgDescargoNull = true;
	private String tipoAislam;
	private boolean tipoAislamNull = true;
	private long diasMaxInicio;
	private boolean diasMaxInicioNull = true;
	private long diasMaxFinal;
	private boolean diasMaxFinalNull = true;
	private long codContratista;
	private boolean codContratistaNull = true;
	private long idPedido;
	private boolean idPedidoNull = true;
	private long diasRetrAma;
	private boolean diasRetrAmaNull = true;
	private long diasRetrRoj;
	private boolean diasRetrRojNull = true;
	private double hrsDuracion;
	private boolean hrsDuracionNull = true;
	private String tipoActualiz;
	private boolean tipoActualizNull = true;
	private String flgCarencia;
	private boolean flgCarenciaNull = true;
	private boolean flgGenPeriod;
	private boolean flgGenPeriodNull = true;
	private boolean flgGenMedida;
	private boolean flgGenMedidaNull = true;
	private boolean flgGenContad;
	private boolean flgGenContadNull = true;
	private boolean flgGenCaso;
	private boolean flgGenCasoNull = true;
	private long idOtCurso;
	private boolean idOtCursoNull = true;
	private Date fecGenOt;
	private boolean fecGenOtNull = true;
	private long diasAdelanto;
	private boolean diasAdelantoNull = true;
	private Date fecLimiteGen;
	private boolean fecLimiteGenNull = true;
	private Date fecProximaGen;
	private boolean fecProximaGenNull = true;
	private String observaciones;
	private boolean observacionesNull = true;
	private long idReglamento;
	private boolean idReglamentoNull = true;
	private long idGrupoRelac;
	private boolean idGrupoRelacNull = true;
	private boolean flgAsociadas;
	private boolean flgAsociadasNull = true;
	private long idTipoTbjo;
	private boolean idTipoTbjoNull = true;
	private String tipoActuacion;
	private boolean tipoActuacionNull = true;
	private long idSecuencialEmpresa;
	private boolean idSecuencialEmpresaNull = true;
	private boolean flgInstruccSegur;
	private boolean flgInstruccSegurNull = true;
	private boolean flgCalendar;
	private boolean flgCalendarNull = true;
	private long calendarDayType;
	private boolean calendarDayTypeNull = true;
	private boolean flgOtPlan;
	private boolean flgOtPlanNull = true;
	private long numVersion;
	private boolean numVersionNull = true;
	private String createUser;
	private boolean createUserNull = true;
	private boolean flgNotificacion;
	private boolean flgNotificacionNull = true;
	private boolean flgCalEntidad;
	private boolean flgCalEntidadNull = true;
	private String codAtribuible;
	private boolean codAtribuibleNull = true;
	private boolean flgGamaAutom;
	private boolean flgGamaAutomNull = true;
	private boolean flgOrdenMedidas;
	private boolean flgOrdenMedidasNull = true;
	private boolean flgSync;
	private boolean flgSyncNull = true;
	private boolean flgCerrarRonda;
	private String codTurno;

	/*
	 * Inserts every column of this row; the optimistic lock of a new row starts at 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The column list, the 79 placeholders (11 + 6 x 10 + 8) and the order of the bind
			// blocks below must stay in step. Adding or removing a column means changing all
			// three, or values land in the wrong column or the prepare fails.
			ps =_connection.prepareStatement(
					"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO(ID_ACCION_MTO,"
					+ "ID_NODO_GESTION,ID_NODO_CONEXION,ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,"
					+ "CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,"
					+ "NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,ID_AGRUPACION,FLG_FISICO_FUNC,"
					+ "FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO,COD_CONDIC_OP,ID_CONDIC_GEN,"
					+ "FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,"
					+ "COD_EQUIPO_TBJO,FLG_DESCARGO,TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,"
					+ "COD_CONTRATISTA,ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,"
					+ "TIPO_ACTUALIZ,FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,FLG_GEN_CONTAD,FLG_GEN_CASO,"
					+ "ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN,FEC_PROXIMA_GEN,"
					+ "OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,"
					+ "TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA,FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,"
					+ "FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,"
					+ "FLG_CAL_ENTIDAD,COD_ATRIBUIBLE,FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,"
					+ "FLG_SYNC,"
					+ "FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA,COD_TURNO,ID_TURNO,ID_USUARIO_INGEN_MOBILE,FLG_GESTIONAR_MOBILE,FLG_ECC,USUARIO_ECC,OPTIMIST_LOCK"
					+ ") VALUES("
					+ "?,?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?)");
			// When a Null flag is set, whatever the value field holds is ignored and NULL is
			// bound, so a stale value left in the field is never written.
			if(idAccionMtoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idAccionMto);
			// The index advances after every column whether it was bound to NULL or to a value.
			// Skipping one increment would shift every later column by one place.
			iIndex++;
			if(idNodoGestionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idNodoGestion);
			iIndex++;
			if(idNodoConexionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idNodoConexion);
			iIndex++;
			if(idPlantaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idPlanta);
			iIndex++;
			if(idSecuencialInventarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialInventario);
			iIndex++;
			if(idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialElementos);
			iIndex++;
			// Dates are bound as Timestamp built from the millisecond value, so the time of day in
			// the field reaches the column; only the NULL case is typed as DATE.
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(codAccionMtoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codAccionMto);
			iIndex++;
			if(numTareaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,numTarea);
			iIndex++;
			if(desTrabajoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,desTrabajo);
			iIndex++;
			if(desTrabajoXNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,desTrabajoX);
			iIndex++;
			if(idAgrupacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idAgrupacion);
			iIndex++;
			// Boolean flags are stored as the numbers 1 and 0, with NULL kept apart from false by
			// the Null flag.
			if(flgFisicoFuncNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgFisicoFunc?1:0);
			iIndex++;
			if(fecEntVigorNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecEntVigor.getTime()));
			iIndex++;
			if(fecVencimientoNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecVencimiento.getTime()));
			iIndex++;
			if(codEstadoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;
			if(codCondicOpNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codCondicOp);
			iIndex++;
			if(idCondicGenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idCondicGen);
			iIndex++;
			if(flgTecLegalNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgTecLegal?1:0);
			iIndex++;
			if(codGrupoTecNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codGrupoTec);
			iIndex++;
			if(codPrioridadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codPrioridad);
			iIndex++;
			if(codServEjecNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codServEjec);
			iIndex++;
			if(idResponsableNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idResponsable);
			iIndex++;
			if(codEquipoTbjoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codEquipoTbjo);
			iIndex++;
			if(flgDescargoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgDescargo?1:0);
			iIndex++;
			if(tipoAislamNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoAislam);
			iIndex++;
			if(diasMaxInicioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasMaxInicio);
			iIndex++;
			if(diasMaxFinalNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasMaxFinal);
			iIndex++;
			if(codContratistaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,codContratista);
			iIndex++;
			if(idPedidoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idPedido);
			iIndex++;
			if(diasRetrAmaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasRetrAma);
			iIndex++;
			if(diasRetrRojNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasRetrRoj);
			iIndex++;
			// The duration is the only floating-point column and is bound as DOUBLE, both for NULL
			// and for a value.
			if(hrsDuracionNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex,hrsDuracion);
			iIndex++;
			if(tipoActualizNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoActualiz);
			iIndex++;
			// This flag column holds a String and is bound as VARCHAR, not as 1 or 0 like the
			// boolean flags.
			if(flgCarenciaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,flgCarencia);
			iIndex++;
			if(flgGenPeriodNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenPeriod?1:0);
			iIndex++;
			if(flgGenMedidaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenMedida?1:0);
			iIndex++;
			if(flgGenContadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenContad?1:0);
			iIndex++;
			if(flgGenCasoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenCaso?1:0);
			iIndex++;
			if(idOtCursoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idOtCurso);
			iIndex++;
			if(fecGenOtNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecGenOt.getTime()));
			iIndex++;
			if(diasAdelantoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasAdelanto);
			iIndex++;
			if(fecLimiteGenNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecLimiteGen.getTime()));
			iIndex++;
			if(fecProximaGenNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecProximaGen.getTime()));
			iIndex++;
			if(observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,observaciones);
			iIndex++;
			if(idReglamentoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idReglamento);
			iIndex++;
			if(idGrupoRelacNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idGrupoRelac);
			iIndex++;
			if(flgAsociadasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgAsociadas?1:0);
			iIndex++;
			if(idTipoTbjoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idTipoTbjo);
			iIndex++;
			if(tipoActuacionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoActuacion);
			iIndex++;
			if(idSecuencialEmpresaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialEmpresa);
			iIndex++;
			if(flgInstruccSegurNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgInstruccSegur?1:0);
			iIndex++;
			if(flgCalendarNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgCalendar?1:0);
			iIndex++;
			if(calendarDayTypeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, calendarDayType);
			iIndex++;
			if(flgOtPlanNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgOtPlan?1:0);
			iIndex++;
			if(numVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,numVersion);
			iIndex++;
			if(createUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,createUser);
			iIndex++;
			if(flgNotificacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgNotificacion?1:0);
			iIndex++;
			if(flgCalEntidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgCalEntidad?1:0);
			iIndex++;
			if(codAtribuibleNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codAtribuible);
			iIndex++;
			if(flgGamaAutomNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGamaAutom?1:0);
			iIndex++;
			if(flgOrdenMedidasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgOrdenMedidas?1:0);
			iIndex++;
			if(flgSyncNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgSync?1:0);			
			iIndex++;
			// From here on the columns follow the last line of the column list in the same order,
			// from FLG_CERRAR_RONDA to USUARIO_ECC.
			if(flgCerrarRondaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgCerrarRonda?1:0);			
			iIndex++;
			
			// This value is bound as a string, so its text goes to the column as it is.
			if(horProximaGenNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, horProximaGen);			
			iIndex++;
			
			if(flgMaintNtcModNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgMaintNtcMod?1:0);			
			iIndex++;

			if(flgMaintNtcGenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgMaintNtcGen?1:0);			
			iIndex++;
			
			if(flgLgbNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgLgb?1:0);			
			iIndex++;
			
			if(codTipoRutinaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoRutina);			
			iIndex++;
			
			if(codTurnoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTurno);			
			iIndex++;
			
			if(idTurnoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTurno);			
			iIndex++;
			
			if(idUsuarioIngenMobileNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idUsuarioIngenMobile);			
			iIndex++;
			
			if(flgGestionarMobileNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgGestionarMobile?1:0);			
			iIndex++;
			
			if(flgEccNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgEcc?1:0);			
			iIndex++;
			
			// This column is bound as a number from a long, with NULL typed as NUMERIC.
			if(usuarioEccNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, usuarioEcc);			
			iIndex++;
			
			// After the 78 data columns the index is 79, the OPTIMIST_LOCK placeholder. It is
			// always bound to 1, whatever the object held before.
			ps.setLong(iIndex, 1L);
			// The object's lock is set to the same 1 that goes into the row, so a later update
			// that checks the lock starts from the stored value.
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			// The statement is closed on both success and failure. An exception from executeUpdate
			// still propagates after the close.
			if (ps != null) ps.close();
		}
		// Only reached when the insert succeeded. If it throws, the modified flags keep their
		// state and the object still shows its changes.
		resetModifiedFlags();
		// The method never returns false. Failure is reported only through SQLException.
		return true;
	}
}
