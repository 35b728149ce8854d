package com.cydenex.ocen.man.maint_exec.persistence;
import isf.persistence.GcgcCorruptedRegisterException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Persistence bean for the &quot;CENMAN_EM_ACCION_MANTENIMIENTO&quot; table in the database.
 */
public class CenmanEmAccionMantenimiento {
  // Key fields
    /** Field wrapper: ID_ACCION_MTO */
 private long idAccionMto;
 /**
  * Each column is held as a value, a Null flag that starts true and a Modified flag that starts
  * false. While the Null flag is set, the value is ignored and SQL NULL is bound. A column reaches
  * the UPDATE only while its Modified flag is set. optimistLock has neither flag because it is
  * written on every update that has at least one modified column.
  */
 private boolean idAccionMtoNull = true;
 private boolean idAccionMtoModified = false;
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
    /** Field wrapper: OPTIMIST_LOCK */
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
  * Writes only the columns whose Modified flag is set, plus a new OPTIMIST_LOCK value, to the row
  * whose key and lock still match this bean. It returns true without touching the database when
  * nothing is modified. It throws GcgcCorruptedRegisterException when no row matches. Either way
  * it returns true if it does not throw, so the result carries no information.
  */
 public boolean update(Connection isf_connection)
  throws SQLException, GcgcCorruptedRegisterException
 {
  // This starting value is always overwritten before it is bound or stored. It only satisfies
  // definite assignment for the later setOptimistLock call.
  long isf_newOptimistLock = 1;
  StringBuffer isf_query = new StringBuffer("UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET ");
  // The first appended column gets a leading space and every later one a comma. For example, with
  // two modified columns this gives "SET  NUM_TAREA=?,COD_ESTADO=?".
  char isf_sep = ' ';
  // The order of these checks fixes the placeholder order. The binding blocks below must test the
  // same flags in exactly the same sequence, or values land in the wrong columns without any
  // error.
  if (idAccionMtoModified)
  {
   isf_query.append(isf_sep).append("ID_ACCION_MTO").append("=?");
   isf_sep = ',';
  }
  if (idNodoGestionModified)
  {
   isf_query.append(isf_sep).append("ID_NODO_GESTION").append("=?");
   isf_sep = ',';
  }
  if (idNodoConexionModified)
  {
   isf_query.append(isf_sep).append("ID_NODO_CONEXION").append("=?");
   isf_sep = ',';
  }
  if (idPlantaModified)
  {
   isf_query.append(isf_sep).append("ID_PLANTA").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialInventarioModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_INVENTARIO").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialElementosModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
   isf_sep = ',';
  }
  if (createDateModified)
  {
   isf_query.append(isf_sep).append("CREATE_DATE").append("=?");
   isf_sep = ',';
  }
  if (updateDateModified)
  {
   isf_query.append(isf_sep).append("UPDATE_DATE").append("=?");
   isf_sep = ',';
  }
  if (updateUserModified)
  {
   isf_query.append(isf_sep).append("UPDATE_USER").append("=?");
   isf_sep = ',';
  }
  if (updateProgramModified)
  {
   isf_query.append(isf_sep).append("UPDATE_PROGRAM").append("=?");
   isf_sep = ',';
  }
  if (codAccionMtoModified)
  {
   isf_query.append(isf_sep).append("COD_ACCION_MTO").append("=?");
   isf_sep = ',';
  }
  if (numTareaModified)
  {
   isf_query.append(isf_sep).append("NUM_TAREA").append("=?");
   isf_sep = ',';
  }
  if (desTrabajoModified)
  {
   isf_query.append(isf_sep).append("DES_TRABAJO").append("=?");
   isf_sep = ',';
  }
  if (desTrabajoXModified)
  {
   isf_query.append(isf_sep).append("DES_TRABAJO_X").append("=?");
   isf_sep = ',';
  }
  if (idAgrupacionModified)
  {
   isf_query.append(isf_sep).append("ID_AGRUPACION").append("=?");
   isf_sep = ',';
  }
  if (flgFisicoFuncModified)
  {
   isf_query.append(isf_sep).append("FLG_FISICO_FUNC").append("=?");
   isf_sep = ',';
  }
  if (fecEntVigorModified)
  {
   isf_query.append(isf_sep).append("FEC_ENT_VIGOR").append("=?");
   isf_sep = ',';
  }
  if (fecVencimientoModified)
  {
   isf_query.append(isf_sep).append("FEC_VENCIMIENTO").append("=?");
   isf_sep = ',';
  }
  if (codEstadoModified)
  {
   isf_query.append(isf_sep).append("COD_ESTADO").append("=?");
   isf_sep = ',';
  }
  if (codCondicOpModified)
  {
   isf_query.append(isf_sep).append("COD_CONDIC_OP").append("=?");
   isf_sep = ',';
  }
  if (idCondicGenModified)
  {
   isf_query.append(isf_sep).append("ID_CONDIC_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgTecLegalModified)
  {
   isf_query.append(isf_sep).append("FLG_TEC_LEGAL").append("=?");
   isf_sep = ',';
  }
  if (codGrupoTecModified)
  {
   isf_query.append(isf_sep).append("COD_GRUPO_TEC").append("=?");
   isf_sep = ',';
  }
  if (codPrioridadModified)
  {
   isf_query.append(isf_sep).append("COD_PRIORIDAD").append("=?");
   isf_sep = ',';
  }
  if (codServEjecModified)
  {
   isf_query.append(isf_sep).append("COD_SERV_EJEC").append("=?");
   isf_sep = ',';
  }
  if (idResponsableModified)
  {
   isf_query.append(isf_sep).append("ID_RESPONSABLE").append("=?");
   isf_sep = ',';
  }
  if (codEquipoTbjoModified)
  {
   isf_query.append(isf_sep).append("COD_EQUIPO_TBJO").append("=?");
   isf_sep = ',';
  }
  if (flgDescargoModified)
  {
   isf_query.append(isf_sep).append("FLG_DESCARGO").append("=?");
   isf_sep = ',';
  }
  if (tipoAislamModified)
  {
   isf_query.append(isf_sep).append("TIPO_AISLAM").append("=?");
   isf_sep = ',';
  }
  if (diasMaxInicioModified)
  {
   isf_query.append(isf_sep).append("DIAS_MAX_INICIO").append("=?");
   isf_sep = ',';
  }
  if (diasMaxFinalModified)
  {
   isf_query.append(isf_sep).append("DIAS_MAX_FINAL").append("=?");
   isf_sep = ',';
  }
  if (codContratistaModified)
  {
   isf_query.append(isf_sep).append("COD_CONTRATISTA").append("=?");
   isf_sep = ',';
  }
  if (idPedidoModified)
  {
   isf_query.append(isf_sep).append("ID_PEDIDO").append("=?");
   isf_sep = ',';
  }
  if (diasRetrAmaModified)
  {
   isf_query.append(isf_sep).append("DIAS_RETR_AMA").append("=?");
   isf_sep = ',';
  }
  if (diasRetrRojModified)
  {
   isf_query.append(isf_sep).append("DIAS_RETR_ROJ").append("=?");
   isf_sep = ',';
  }
  if (hrsDuracionModified)
  {
   isf_query.append(isf_sep).append("HRS_DURACION").append("=?");
   isf_sep = ',';
  }
  if (tipoActualizModified)
  {
   isf_query.append(isf_sep).append("TIPO_ACTUALIZ").append("=?");
   isf_sep = ',';
  }
  if (flgCarenciaModified)
  {
   isf_query.append(isf_sep).append("FLG_CARENCIA").append("=?");
   isf_sep = ',';
  }
  if (flgGenPeriodModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_PERIOD").append("=?");
   isf_sep = ',';
  }
  if (flgGenMedidaModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_MEDIDA").append("=?");
   isf_sep = ',';
  }
  if (flgGenContadModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_CONTAD").append("=?");
   isf_sep = ',';
  }
  if (flgGenCasoModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_CASO").append("=?");
   isf_sep = ',';
  }
  if (idOtCursoModified)
  {
   isf_query.append(isf_sep).append("ID_OT_CURSO").append("=?");
   isf_sep = ',';
  }
  if (fecGenOtModified)
  {
   isf_query.append(isf_sep).append("FEC_GEN_OT").append("=?");
   isf_sep = ',';
  }
  if (diasAdelantoModified)
  {
   isf_query.append(isf_sep).append("DIAS_ADELANTO").append("=?");
   isf_sep = ',';
  }
  if (fecLimiteGenModified)
  {
   isf_query.append(isf_sep).append("FEC_LIMITE_GEN").append("=?");
   isf_sep = ',';
  }
  if (fecProximaGenModified)
  {
   isf_query.append(isf_sep).append("FEC_PROXIMA_GEN").append("=?");
   isf_sep = ',';
  }
  if (observacionesModified)
  {
   isf_query.append(isf_sep).append("OBSERVACIONES").append("=?");
   isf_sep = ',';
  }
  if (idReglamentoModified)
  {
   isf_query.append(isf_sep).append("ID_REGLAMENTO").append("=?");
   isf_sep = ',';
  }
  if (idGrupoRelacModified)
  {
   isf_query.append(isf_sep).append("ID_GRUPO_RELAC").append("=?");
   isf_sep = ',';
  }
  if (flgAsociadasModified)
  {
   isf_query.append(isf_sep).append("FLG_ASOCIADAS").append("=?");
   isf_sep = ',';
  }
  if (idTipoTbjoModified)
  {
   isf_query.append(isf_sep).append("ID_TIPO_TBJO").append("=?");
   isf_sep = ',';
  }
  if (tipoActuacionModified)
  {
   isf_query.append(isf_sep).append("TIPO_ACTUACION").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialEmpresaModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_EMPRESA").append("=?");
   isf_sep = ',';
  }
  if (flgInstruccSegurModified)
  {
   isf_query.append(isf_sep).append("FLG_INSTRUCC_SEGUR").append("=?");
   isf_sep = ',';
  }
  if (flgCalendarModified)
  {
   isf_query.append(isf_sep).append("FLG_CALENDAR").append("=?");
   isf_sep = ',';
  }
  if (calendarDayTypeModified)
  {
   isf_query.append(isf_sep).append("CALENDAR_DAY_TYPE").append("=?");
   isf_sep = ',';
  }
  if (flgOtPlanModified)
  {
   isf_query.append(isf_sep).append("FLG_OT_PLAN").append("=?");
   isf_sep = ',';
  }
  if (numVersionModified)
  {
   isf_query.append(isf_sep).append("NUM_VERSION").append("=?");
   isf_sep = ',';
  }
  if (createUserModified)
  {
   isf_query.append(isf_sep).append("CREATE_USER").append("=?");
   isf_sep = ',';
  }
  if (flgNotificacionModified)
  {
   isf_query.append(isf_sep).append("FLG_NOTIFICACION").append("=?");
   isf_sep = ',';
  }
  if (flgCalEntidadModified)
  {
   isf_query.append(isf_sep).append("FLG_CAL_ENTIDAD").append("=?");
   isf_sep = ',';
  }
  if (codAtribuibleModified)
  {
   isf_query.append(isf_sep).append("COD_ATRIBUIBLE").append("=?");
   isf_sep = ',';
  }
  if (flgGamaAutomModified)
  {
   isf_query.append(isf_sep).append("FLG_GAMA_AUTOM").append("=?");
   isf_sep = ',';
  }
  if (flgOrdenMedidasModified)
  {
   isf_query.append(isf_sep).append("FLG_ORDEN_MEDIDAS").append("=?");
   isf_sep = ',';
  }
  if (flgSyncModified)
  {
   isf_query.append(isf_sep).append("FLG_SYNC").append("=?");
   isf_sep = ',';
  }
  if (flgCerrarRondaModified)
  {
   isf_query.append(isf_sep).append("FLG_CERRAR_RONDA").append("=?");
   isf_sep = ',';
  }
  if (horProximaGenModified)
  {
   isf_query.append(isf_sep).append("HOR_PROXIMA_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgMaintNtcModModified)
  {
   isf_query.append(isf_sep).append("FLG_MAINT_NTC_MOD").append("=?");
   isf_sep = ',';
  }
  if (flgMaintNtcGenModified)
  {
   isf_query.append(isf_sep).append("FLG_MAINT_NTC_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgLgbModified)
  {
   isf_query.append(isf_sep).append("FLG_LGB").append("=?");
   isf_sep = ',';
  }
  if (codTipoRutinaModified)
  {
   isf_query.append(isf_sep).append("COD_TIPO_RUTINA").append("=?");
   isf_sep = ',';
  }
  if (codTurnoModified)
  {
   isf_query.append(isf_sep).append("COD_TURNO").append("=?");
   isf_sep = ',';
  }
  if (idTurnoModified)
  {
   isf_query.append(isf_sep).append("ID_TURNO").append("=?");
   isf_sep = ',';
  }
  if (idUsuarioIngenMobileModified)
  {
   isf_query.append(isf_sep).append("ID_USUARIO_INGEN_MOBILE").append("=?");
   isf_sep = ',';
  }
  if (flgGestionarMobileModified)
  {
   isf_query.append(isf_sep).append("FLG_GESTIONAR_MOBILE").append("=?");
   isf_sep = ',';
  }
  if (flgEccModified)
  {
   isf_query.append(isf_sep).append("FLG_ECC").append("=?");
   isf_sep = ',';
  }
  if (usuarioEccModified)
  {
   isf_query.append(isf_sep).append("USUARIO_ECC").append("=?");
   isf_sep = ',';
  }
  // Any modified column has switched the separator to a comma
  boolean isf_hasColumns = isf_sep == ',';
  // This is appended even when no other column was modified. In that case the text would start
  // "SET  OPTIMIST_LOCK=?", but the query is abandoned on the next check and never executed.
  isf_query.append(isf_sep).append("OPTIMIST_LOCK").append("=?");
  // If no columns are to be updated, exit
  if (!isf_hasColumns)
   return true;
  // The key identifies the row, and the old lock value makes the update miss if the row changed
  // since this bean's lock was last set. The statement therefore has one placeholder per modified
  // column, plus three: the new lock, the key and the old lock.
  isf_query.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");
  PreparedStatement isf_ps = null;
  // JDBC parameter indices are 1-based. This counter advances once per bound value so the modified
  // columns need no fixed positions.
  int isf_i = 1;
  try
  {
   isf_ps = isf_connection.prepareStatement(isf_query.toString());
   if (idAccionMtoModified)
   {
    // When both flags are set, an explicit SQL NULL is sent typed by column kind: NUMERIC for
    // numbers and flags, VARCHAR for text, DATE for dates, DOUBLE for hours. When only Modified is
    // set, the Java value is sent.
    if (idAccionMtoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idAccionMto);
    isf_i++;
   }
   if (idNodoGestionModified)
   {
    if (idNodoGestionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idNodoGestion);
    isf_i++;
   }
   if (idNodoConexionModified)
   {
    if (idNodoConexionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idNodoConexion);
    isf_i++;
   }
   if (idPlantaModified)
   {
    if (idPlantaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idPlanta);
    isf_i++;
   }
   if (idSecuencialInventarioModified)
   {
    if (idSecuencialInventarioNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialInventario);
    isf_i++;
   }
   if (idSecuencialElementosModified)
   {
    if (idSecuencialElementosNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialElementos);
    isf_i++;
   }
   if (createDateModified)
   {
    // The Date is bound as a Timestamp built from its millisecond value, so any time of day it
    // holds is sent as well as the calendar date. A null Date with the Null flag cleared would
    // throw NullPointerException here.
    if (createDateNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(createDate.getTime()));
    isf_i++;
   }
   if (updateDateModified)
   {
    if (updateDateNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(updateDate.getTime()));
    isf_i++;
   }
   if (updateUserModified)
   {
    if (updateUserNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, updateUser);
    isf_i++;
   }
   if (updateProgramModified)
   {
    if (updateProgramNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, updateProgram);
    isf_i++;
   }
   if (codAccionMtoModified)
   {
    if (codAccionMtoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codAccionMto);
    isf_i++;
   }
   if (numTareaModified)
   {
    if (numTareaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, numTarea);
    isf_i++;
   }
   if (desTrabajoModified)
   {
    if (desTrabajoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, desTrabajo);
    isf_i++;
   }
   if (desTrabajoXModified)
   {
    if (desTrabajoXNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, desTrabajoX);
    isf_i++;
   }
   if (idAgrupacionModified)
   {
    if (idAgrupacionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idAgrupacion);
    isf_i++;
   }
   if (flgFisicoFuncModified)
   {
    // Boolean columns are stored as numbers: true becomes 1 and false becomes 0. A NULL flag stays
    // distinct from false.
    if (flgFisicoFuncNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgFisicoFunc) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (fecEntVigorModified)
   {
    if (fecEntVigorNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecEntVigor.getTime()));
    isf_i++;
   }
   if (fecVencimientoModified)
   {
    if (fecVencimientoNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecVencimiento.getTime()));
    isf_i++;
   }
   if (codEstadoModified)
   {
    if (codEstadoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codEstado);
    isf_i++;
   }
   if (codCondicOpModified)
   {
    if (codCondicOpNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codCondicOp);
    isf_i++;
   }
   if (idCondicGenModified)
   {
    if (idCondicGenNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idCondicGen);
    isf_i++;
   }
   if (flgTecLegalModified)
   {
    if (flgTecLegalNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgTecLegal) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codGrupoTecModified)
   {
    if (codGrupoTecNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codGrupoTec);
    isf_i++;
   }
   if (codPrioridadModified)
   {
    if (codPrioridadNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codPrioridad);
    isf_i++;
   }
   if (codServEjecModified)
   {
    if (codServEjecNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codServEjec);
    isf_i++;
   }
   if (idResponsableModified)
   {
    if (idResponsableNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idResponsable);
    isf_i++;
   }
   if (codEquipoTbjoModified)
   {
    if (codEquipoTbjoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codEquipoTbjo);
    isf_i++;
   }
   if (flgDescargoModified)
   {
    if (flgDescargoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgDescargo) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (tipoAislamModified)
   {
    if (tipoAislamNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoAislam);
    isf_i++;
   }
   if (diasMaxInicioModified)
   {
    if (diasMaxInicioNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasMaxInicio);
    isf_i++;
   }
   if (diasMaxFinalModified)
   {
    if (diasMaxFinalNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasMaxFinal);
    isf_i++;
   }
   if (codContratistaModified)
   {
    if (codContratistaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, codContratista);
    isf_i++;
   }
   if (idPedidoModified)
   {
    if (idPedidoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idPedido);
    isf_i++;
   }
   if (diasRetrAmaModified)
   {
    if (diasRetrAmaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasRetrAma);
    isf_i++;
   }
   if (diasRetrRojModified)
   {
    if (diasRetrRojNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasRetrRoj);
    isf_i++;
   }
   if (hrsDuracionModified)
   {
    // Hours are fractional, so this is the one column bound as a double rather than a long. For
    // example, 1.5 is sent as 1.5.
    if (hrsDuracionNull) isf_ps.setNull(isf_i, java.sql.Types.DOUBLE);
    else isf_ps.setDouble(isf_i, hrsDuracion);
    isf_i++;
   }
   if (tipoActualizModified)
   {
    if (tipoActualizNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoActualiz);
    isf_i++;
   }
   if (flgCarenciaModified)
   {
    // Unlike the other flg fields, this one is a String and is bound as VARCHAR, not as 1/0.
    if (flgCarenciaNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, flgCarencia);
    isf_i++;
   }
   if (flgGenPeriodModified)
   {
    if (flgGenPeriodNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenPeriod) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenMedidaModified)
   {
    if (flgGenMedidaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenMedida) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenContadModified)
   {
    if (flgGenContadNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenContad) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenCasoModified)
   {
    if (flgGenCasoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenCaso) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (idOtCursoModified)
   {
    if (idOtCursoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idOtCurso);
    isf_i++;
   }
   if (fecGenOtModified)
   {
    if (fecGenOtNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecGenOt.getTime()));
    isf_i++;
   }
   if (diasAdelantoModified)
   {
    if (diasAdelantoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasAdelanto);
    isf_i++;
   }
   if (fecLimiteGenModified)
   {
    if (fecLimiteGenNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecLimiteGen.getTime()));
    isf_i++;
   }
   if (fecProximaGenModified)
   {
    if (fecProximaGenNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecProximaGen.getTime()));
    isf_i++;
   }
   if (observacionesModified)
   {
    if (observacionesNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, observaciones);
    isf_i++;
   }
   if (idReglamentoModified)
   {
    if (idReglamentoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idReglamento);
    isf_i++;
   }
   if (idGrupoRelacModified)
   {
    if (idGrupoRelacNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idGrupoRelac);
    isf_i++;
   }
   if (flgAsociadasModified)
   {
    if (flgAsociadasNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgAsociadas) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (idTipoTbjoModified)
   {
    if (idTipoTbjoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idTipoTbjo);
    isf_i++;
   }
   if (tipoActuacionModified)
   {
    if (tipoActuacionNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoActuacion);
    isf_i++;
   }
   if (idSecuencialEmpresaModified)
   {
    if (idSecuencialEmpresaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialEmpresa);
    isf_i++;
   }
   if (flgInstruccSegurModified)
   {
    if (flgInstruccSegurNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgInstruccSegur) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCalendarModified)
   {
    if (flgCalendarNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCalendar) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (calendarDayTypeModified)
   {
    if (calendarDayTypeNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, calendarDayType);
    isf_i++;
   }
   if (flgOtPlanModified)
   {
    if (flgOtPlanNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgOtPlan) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (numVersionModified)
   {
    if (numVersionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, numVersion);
    isf_i++;
   }
   if (createUserModified)
   {
    if (createUserNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, createUser);
    isf_i++;
   }
   if (flgNotificacionModified)
   {
    if (flgNotificacionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgNotificacion) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCalEntidadModified)
   {
    if (flgCalEntidadNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCalEntidad) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codAtribuibleModified)
   {
    if (codAtribuibleNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codAtribuible);
    isf_i++;
   }
   if (flgGamaAutomModified)
   {
    if (flgGamaAutomNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGamaAutom) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgOrdenMedidasModified)
   {
    if (flgOrdenMedidasNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgOrdenMedidas) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgSyncModified)
   {
    if (flgSyncNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgSync) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCerrarRondaModified)
   {
    if (flgCerrarRondaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCerrarRonda) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (horProximaGenModified)
   {
    if (horProximaGenNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, horProximaGen);
    isf_i++;
   }
   if (flgMaintNtcModModified)
   {
    if (flgMaintNtcModNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgMaintNtcMod) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgMaintNtcGenModified)
   {
    if (flgMaintNtcGenNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgMaintNtcGen) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgLgbModified)
   {
    if (flgLgbNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgLgb) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codTipoRutinaModified)
   {
    if (codTipoRutinaNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codTipoRutina);
    isf_i++;
   }
   if (codTurnoModified)
   {
    if (codTurnoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codTurno);
    isf_i++;
   }
   if (idTurnoModified)
   {
    if (idTurnoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idTurno);
    isf_i++;
   }
   if (idUsuarioIngenMobileModified)
   {
    if (idUsuarioIngenMobileNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idUsuarioIngenMobile);
    isf_i++;
   }
   if (flgGestionarMobileModified)
   {
    if (flgGestionarMobileNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGestionarMobile) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgEccModified)
   {
    if (flgEccNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgEcc) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (usuarioEccModified)
   {
    if (usuarioEccNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, usuarioEcc);
    isf_i++;
   }
   // The lock cycles through 1..99 rather than growing. For example, 5 becomes 6, 98 becomes 99,
   // and 99 or anything larger wraps to 1. A bean holding an older lock matches again only after a
   // multiple of 99 further updates brings the row back to the same number.
   if (optimistLock < 99) isf_newOptimistLock = optimistLock + 1;
   else isf_newOptimistLock = 1;
   // This is the placeholder for the OPTIMIST_LOCK in the SET list, always the last one before
   // WHERE.
   isf_ps.setLong(isf_i, isf_newOptimistLock);
   isf_i++;
   // This fills the WHERE key placeholder with the current idAccionMto field value.
   isf_ps.setLong(isf_i, idAccionMto);
   isf_i++;
   // The lock this bean was loaded or last updated with goes into the WHERE clause. A row whose
   // lock has moved on is not touched.
   isf_ps.setLong(isf_i, optimistLock);
   int rowsUpdated = isf_ps.executeUpdate();
   // Zero rows means either no row has this ID_ACCION_MTO, or its OPTIMIST_LOCK no longer equals
   // the value held here. The exception is thrown before the bean's lock or flags change, so its
   // pending modifications remain and can be retried after reloading.
   if (rowsUpdated == 0)
   {
    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ACCION_MANTENIMIENTO");
   }
  }
  finally
  {
   // The statement is closed whether executeUpdate succeeds or throws. An exception from close
   // itself would replace any exception already propagating.
   if (isf_ps != null) isf_ps.close();
  }
  // This is reached only after at least one row was updated. The bean adopts the lock just written
  // so that its next update matches the WHERE clause.
  setOptimistLock(isf_newOptimistLock);
  // Clearing the flags happens only after a successful write. The next update then sends only
  // columns changed after this one. Clearing them earlier would drop unsaved changes when the
  // update fails.
  resetModifiedFlags();
  return true;
 }
}
