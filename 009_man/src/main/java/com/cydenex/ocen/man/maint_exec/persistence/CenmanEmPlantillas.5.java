package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Row holder for table CENMAN_EM_PLANTILLAS. Each column is kept as three fields: the value, a
 * Null flag and a Modified flag. Only columns whose Modified flag is set are written by insert.
 */
public class CenmanEmPlantillas {

	/**
	 * Performs the insert according to the properties modified.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The initial capacities are only sizing hints. StringBuffer grows past them if a long
		// column list needs more room.
		StringBuffer strColumns = new StringBuffer(1228);
		StringBuffer strValues = new StringBuffer(225);
		// Separator written before each column and each placeholder. It starts as a space, so the
		// first entry gets no leading comma, and becomes ',' after the first append. Columns and
		// placeholders share this one variable, so they stay in step: every column added here gets
		// exactly one '?'.
		char cFirstTime = ' ';
		// The order of these blocks fixes the parameter positions. The binding section below must
		// test the same flags in the same order, or values land in the wrong columns. Example with
		// only idPlantilla and codEstado modified: columns `
		// "ID_PLANTILLA","COD_ESTADO","OPTIMIST_LOCK"`, values ` ?,?,?`, and the bound indexes are
		// 1, 2 and 3.
		if (idPlantillaModified) {
			strColumns.append(cFirstTime);
			// Column names are written as double-quoted identifiers. Under standard SQL they must
			// then match the stored names exactly, including upper case.
			strColumns.append('\"');
			strColumns.append("ID_PLANTILLA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoGestionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoConexionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NODO_CONEXION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPlantaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PLANTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAccionMtoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ACCION_MTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_TAREA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_TRABAJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajoXModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_TRABAJO_X");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAgrupacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_AGRUPACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// A column whose Modified flag is false is left out of the statement altogether. The
		// database then applies its own default for that column. This differs from a Modified
		// column whose Null flag is set, which is written as an explicit NULL.
		if (flgFisicoFuncModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_FISICO_FUNC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecEntVigorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ENT_VIGOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecVencimientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_VENCIMIENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondicOpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONDIC_OP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCondicGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CONDIC_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgTecLegalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_TEC_LEGAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoTecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_GRUPO_TEC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPrioridadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codServEjecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idResponsableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RESPONSABLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEquipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EQUIPO_TBJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDescargoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_DESCARGO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoAislamModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_AISLAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasMaxInicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_MAX_INICIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasMaxFinalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_MAX_FINAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codContratistaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPedidoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasRetrAmaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_RETR_AMA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasRetrRojModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_RETR_ROJ");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (hrsDuracionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("HRS_DURACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoActualizModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ACTUALIZ");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCarenciaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CARENCIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenPeriodModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_PERIOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_MEDIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenContadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_CONTAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenCasoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_CASO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtCursoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OT_CURSO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecGenOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_GEN_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasAdelantoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_ADELANTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecLimiteGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_LIMITE_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecProximaGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_PROXIMA_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idReglamentoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_REGLAMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGrupoRelacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRUPO_RELAC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgAsociadasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ASOCIADAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoActuacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ACTUACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgInstruccSegurModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_INSTRUCC_SEGUR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCalendarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CALENDAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (calendarDayTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CALENDAR_DAY_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgOtPlanModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_OT_PLAN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgNotificacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_NOTIFICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCalEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CAL_ENTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAtribuibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ATRIBUIBLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGamaAutomModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GAMA_AUTOM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgOrdenMedidasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ORDEN_MEDIDAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgSyncModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_SYNC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCerrarRondaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CERRAR_RONDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horProximaGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("HOR_PROXIMA_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgMaintNtcModModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_MAINT_NTC_MOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgMaintNtcGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_MAINT_NTC_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgLgbModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_LGB");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoRutinaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_RUTINA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTurnoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TURNO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTurnoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TURNO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever else is modified, so the column list is never empty.
		// If no other flag is set, cFirstTime is still ' ' here and the list is `
		// "OPTIMIST_LOCK"`. It must stay last, because its value is bound at the final index
		// below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 44 extra characters are the fixed SQL text. "INSERT INTO CENMAN_EM_PLANTILLAS(" is
		// 33 characters, ") VALUES (" is 10 and ")" is 1.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PLANTILLAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameter indexes are 1-based. The index advances only inside a Modified block, so
		// it tracks the placeholders appended above one for one.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Must follow exactly the same flag order as the column-building section above.
			// Adding, removing or moving a column means changing both places together.
			if (idPlantillaModified) {
				// The Null flag decides between SQL NULL and the stored value. The primitive field
				// is ignored while its Null flag is true.
				if (idPlantillaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlantilla);
				}
				iIndex++;
			}
			if (idNodoGestionModified) {
				if (idNodoGestionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodoGestion);
				}
				iIndex++;
			}
			if (idNodoConexionModified) {
				if (idNodoConexionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodoConexion);
				}
				iIndex++;
			}
			if (idPlantaModified) {
				if (idPlantaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlanta);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The Timestamp is built from getTime(), so any time of day held in the Date's
					// milliseconds is passed along. getTime() is called without a null check, so
					// createDate must be non-null whenever createDateNull is false. The same holds
					// for every Date column below.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (codAccionMtoModified) {
				if (codAccionMtoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAccionMto);
				}
				iIndex++;
			}
			if (numTareaModified) {
				if (numTareaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numTarea);
				}
				iIndex++;
			}
			if (desTrabajoModified) {
				if (desTrabajoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desTrabajo);
				}
				iIndex++;
			}
			if (desTrabajoXModified) {
				if (desTrabajoXNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desTrabajoX);
				}
				iIndex++;
			}
			if (idAgrupacionModified) {
				if (idAgrupacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAgrupacion);
				}
				iIndex++;
			}
			if (flgFisicoFuncModified) {
				if (flgFisicoFuncNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					// Boolean columns are stored as numbers: true becomes 1 and false becomes 0.
					// NULL stays distinct from false through the Null flag.
					if (flgFisicoFunc) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (fecEntVigorModified) {
				if (fecEntVigorNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
				}
				iIndex++;
			}
			if (fecVencimientoModified) {
				if (fecVencimientoNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecVencimiento.getTime()));
				}
				iIndex++;
			}
			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if (codCondicOpModified) {
				if (codCondicOpNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCondicOp);
				}
				iIndex++;
			}
			if (idCondicGenModified) {
				if (idCondicGenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCondicGen);
				}
				iIndex++;
			}
			if (flgTecLegalModified) {
				if (flgTecLegalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgTecLegal) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codGrupoTecModified) {
				if (codGrupoTecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codGrupoTec);
				}
				iIndex++;
			}
			if (codPrioridadModified) {
				if (codPrioridadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codPrioridad);
				}
				iIndex++;
			}
			if (codServEjecModified) {
				if (codServEjecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codServEjec);
				}
				iIndex++;
			}
			if (idResponsableModified) {
				if (idResponsableNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idResponsable);
				}
				iIndex++;
			}
			if (codEquipoTbjoModified) {
				if (codEquipoTbjoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEquipoTbjo);
				}
				iIndex++;
			}
			if (flgDescargoModified) {
				if (flgDescargoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgDescargo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (tipoAislamModified) {
				if (tipoAislamNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoAislam);
				}
				iIndex++;
			}
			if (diasMaxInicioModified) {
				if (diasMaxInicioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasMaxInicio);
				}
				iIndex++;
			}
			if (diasMaxFinalModified) {
				if (diasMaxFinalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasMaxFinal);
				}
				iIndex++;
			}
			if (codContratistaModified) {
				if (codContratistaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codContratista);
				}
				iIndex++;
			}
			if (idPedidoModified) {
				if (idPedidoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPedido);
				}
				iIndex++;
			}
			if (diasRetrAmaModified) {
				if (diasRetrAmaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasRetrAma);
				}
				iIndex++;
			}
			if (diasRetrRojModified) {
				if (diasRetrRojNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasRetrRoj);
				}
				iIndex++;
			}
			if (hrsDuracionModified) {
				if (hrsDuracionNull) {
					// hrsDuracion is the only column here bound as a double. All other numeric
					// columns go through setLong.
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, hrsDuracion);
				}
				iIndex++;
			}
			if (tipoActualizModified) {
				if (tipoActualizNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoActualiz);
				}
				iIndex++;
			}
			// flgCarencia is declared as a String, so it is bound as VARCHAR. It does not use the
			// 1/0 mapping applied to the boolean flags.
			if (flgCarenciaModified) {
				if (flgCarenciaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, flgCarencia);
				}
				iIndex++;
			}
			if (flgGenPeriodModified) {
				if (flgGenPeriodNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenPeriod) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenMedidaModified) {
				if (flgGenMedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenMedida) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenContadModified) {
				if (flgGenContadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenContad) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenCasoModified) {
				if (flgGenCasoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenCaso) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idOtCursoModified) {
				if (idOtCursoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOtCurso);
				}
				iIndex++;
			}
			if (fecGenOtModified) {
				if (fecGenOtNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecGenOt.getTime()));
				}
				iIndex++;
			}
			if (diasAdelantoModified) {
				if (diasAdelantoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasAdelanto);
				}
				iIndex++;
			}
			if (fecLimiteGenModified) {
				if (fecLimiteGenNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecLimiteGen.getTime()));
				}
				iIndex++;
			}
			if (fecProximaGenModified) {
				if (fecProximaGenNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecProximaGen.getTime()));
				}
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if (idReglamentoModified) {
				if (idReglamentoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idReglamento);
				}
				iIndex++;
			}
			if (idGrupoRelacModified) {
				if (idGrupoRelacNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGrupoRelac);
				}
				iIndex++;
			}
			if (flgAsociadasModified) {
				if (flgAsociadasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgAsociadas) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idTipoTbjoModified) {
				if (idTipoTbjoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTipoTbjo);
				}
				iIndex++;
			}
			if (tipoActuacionModified) {
				if (tipoActuacionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoActuacion);
				}
				iIndex++;
			}
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}
			if (flgInstruccSegurModified) {
				if (flgInstruccSegurNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgInstruccSegur) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCalendarModified) {
				if (flgCalendarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCalendar) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (calendarDayTypeModified) {
				if (calendarDayTypeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, calendarDayType);
				}
				iIndex++;
			}
			if (flgOtPlanModified) {
				if (flgOtPlanNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgOtPlan) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (numVersionModified) {
				if (numVersionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numVersion);
				}
				iIndex++;
			}
			if (createUserModified) {
				if (createUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, createUser);
				}
				iIndex++;
			}
			if (flgNotificacionModified) {
				if (flgNotificacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgNotificacion) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCalEntidadModified) {
				if (flgCalEntidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCalEntidad) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codAtribuibleModified) {
				if (codAtribuibleNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAtribuible);
				}
				iIndex++;
			}
			if (flgGamaAutomModified) {
				if (flgGamaAutomNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGamaAutom) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgOrdenMedidasModified) {
				if (flgOrdenMedidasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgOrdenMedidas) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgSyncModified) {
				if (flgSyncNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgSync) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCerrarRondaModified) {
				if (flgCerrarRondaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCerrarRonda) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (horProximaGenModified) {
				if (horProximaGenNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, horProximaGen);
				}
				iIndex++;
			}
			if (flgMaintNtcModModified) {
				if (flgMaintNtcModNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgMaintNtcMod) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgMaintNtcGenModified) {
				if (flgMaintNtcGenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgMaintNtcGen) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgLgbModified) {
				if (flgLgbNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgLgb) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codTipoRutinaModified) {
				if (codTipoRutinaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoRutina);
				}
				iIndex++;
			}
			if (codTurnoModified) {
				if (codTurnoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTurno);
				}
				iIndex++;
			}
			if (idTurnoModified) {
				if (idTurnoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTurno);
				}
				iIndex++;
			}
			// After all modified columns, iIndex points at the last placeholder, which is the
			// OPTIMIST_LOCK one. A new row always starts with lock value 1.
			ps.setLong(iIndex, 1L);
			// The in-memory lock is set to 1 before the statement runs. It stays 1 even if
			// executeUpdate throws.
			setOptimistLock(1L);
			// Any SQLException from prepare, bind or execute propagates to the caller. The finally
			// block still closes the statement.
			ps.executeUpdate();
		} finally {
			// ps stays null if prepareStatement itself threw, so the close is skipped in that
			// case.
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only after a successful executeUpdate. After a failure the Modified flags stay
		// set, so a retry sends the same columns. After success, a second insert call would send
		// only OPTIMIST_LOCK until setters mark columns again.
		resetModifiedFlags();
		// Never returns false. Failure is reported only by exception.
		return true;
	}

	/**
	 * Value, Null flag, Modified flag. The primitive value means nothing while the Null flag is
	 * true. Its default of 0 is never written in that state.
	 */
	private long idPlantilla;
	/**
	 * Columns start as NULL until a value is assigned.
	 */
	private boolean idPlantillaNull = true;
	/**
	 * Columns start unmodified, so a fresh object inserts only OPTIMIST_LOCK.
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
	 * java.sql.Date. insert converts it to a Timestamp when binding.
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
	 * Written as 1 or 0 in a NUMERIC column when not null.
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

	/**
	 * Bound with setDouble and Types.DOUBLE, unlike the long columns.
	 */
	private double hrsDuracion;
	private boolean hrsDuracionNull = true;
	private boolean hrsDuracionModified = false;

	private String tipoActualiz;
	private boolean tipoActualizNull = true;
	private boolean tipoActualizModified = false;

	/**
	 * Held and bound as text even though the other flg columns are booleans.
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

	private Date fecGenOt;
}
