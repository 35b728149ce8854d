package com.cydenex.ocen.man.maint_exec.persistence;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * One row of table CENMAN_EM_ACCION_MANTENIMIENTO. Each column is held as three fields: the value,
 * a Null flag and a Modified flag. The insert only names the columns whose Modified flag is set,
 * so a column left untouched is omitted from the statement, and the database decides its value.
 */
public class CenmanEmAccionMantenimiento {

	/**
	 * The value field counts only when its Null flag is false. A new object starts with Null true
	 * and Modified false, so nothing from it is inserted until a column is marked modified.
	 */
	private long idAccionMto;
	/**
	 * While true, an insert of this column sends SQL NULL whatever idAccionMto holds.
	 */
	private boolean idAccionMtoNull = true;
	/**
	 * Decides whether ID_ACCION_MTO appears in the INSERT at all.
	 */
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

	/**
	 * Dates are held as java.sql.Date but written with setTimestamp from their milliseconds.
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
	 * Stored in the table as NUMERIC 1 or 0, not as a native boolean.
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
	 * The only floating-point column; bound with setDouble.
	 */
	private double hrsDuracion;
	private boolean hrsDuracionNull = true;
	private boolean hrsDuracionModified = false;

	private String tipoActualiz;
	private boolean tipoActualizNull = true;
	private boolean tipoActualizModified = false;

	/**
	 * A String, unlike the other flg fields, and written as text.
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

	/**
	 * Written on insert as a NUMERIC long through setLong.
	 */
	private long idOtCurso;

	/**
	 * Written on insert as a timestamp built from getTime.
	 */
	private Date fecGenOt;

	/**
	 * Inserta el registro en la Base de datos.
	 * @param _connection {@link <code><code>java.sql.Connection</code></code>}
	 * conexión contra la base de datos.
	 * @return boolean {@link <code><code>java.lang.boolean</code></code>}
	 * true: se realizó la inserción de forma correcta.
	 * @exception SQLException. {@link <code><code>java.sql.SQLException</code></code>}
	 * excepción SQL.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The numbers are only initial capacities. StringBuffer grows past them if more text is
		// appended, so they affect allocation, not correctness.
		StringBuffer strColumns = new StringBuffer(1302);
		StringBuffer strValues = new StringBuffer(237);
		// Separator written before each column and each placeholder. It is a space for the first
		// one and a comma from then on, so neither list gets a leading or trailing comma. For
		// example, with only ID_ACCION_MTO and COD_ACCION_MTO modified, the columns become '
		// "ID_ACCION_MTO","COD_ACCION_MTO","OPTIMIST_LOCK"' and the values become ' ?,?,?'.
		char cFirstTime = ' ';
		// Each column block here must appear in the same order, and under the same condition, as
		// its binding block after prepareStatement. A block that is added, removed or moved on
		// only one side shifts every later placeholder onto the wrong column.
		if (idAccionMtoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO");
			strColumns.append('"');
			// The values list gets the same separator as the columns list, so the two lists stay
			// the same length in items.
			strValues.append(cFirstTime);
			strValues.append('?');
			// From here on, every later column and placeholder is preceded by a comma.
			cFirstTime = ',';
		} // end if
		if (idNodoGestionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idNodoConexionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_CONEXION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idPlantaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialInventarioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialElementosModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (createDateModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateDateModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateUserModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateProgramModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codAccionMtoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (numTareaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_TAREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (desTrabajoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (desTrabajoXModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO_X");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idAgrupacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AGRUPACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgFisicoFuncModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FISICO_FUNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecEntVigorModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ENT_VIGOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecVencimientoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_VENCIMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codEstadoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codCondicOpModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONDIC_OP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idCondicGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONDIC_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgTecLegalModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TEC_LEGAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codGrupoTecModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO_TEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codPrioridadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codServEjecModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idResponsableModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RESPONSABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codEquipoTbjoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EQUIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgDescargoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoAislamModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_AISLAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasMaxInicioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_MAX_INICIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasMaxFinalModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_MAX_FINAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codContratistaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idPedidoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasRetrAmaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_AMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasRetrRojModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_ROJ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (hrsDuracionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HRS_DURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoActualizModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ACTUALIZ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCarenciaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CARENCIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenPeriodModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_PERIOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenMedidaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenContadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_CONTAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenCasoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_CASO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		// The same pattern continues for the remaining columns. The order of the blocks is the
		// order of the columns in the statement.
		if (idOtCursoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_CURSO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecGenOtModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_GEN_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasAdelantoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_ADELANTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecLimiteGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_LIMITE_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecProximaGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PROXIMA_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (observacionesModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idReglamentoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REGLAMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idGrupoRelacModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRUPO_RELAC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgAsociadasModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ASOCIADAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idTipoTbjoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoActuacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ACTUACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialEmpresaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgInstruccSegurModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_INSTRUCC_SEGUR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCalendarModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CALENDAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (calendarDayTypeModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALENDAR_DAY_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgOtPlanModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_PLAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (numVersionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (createUserModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgNotificacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_NOTIFICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCalEntidadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CAL_ENTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codAtribuibleModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATRIBUIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGamaAutomModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GAMA_AUTOM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgOrdenMedidasModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ORDEN_MEDIDAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgSyncModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SYNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCerrarRondaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CERRAR_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (horProximaGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HOR_PROXIMA_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgMaintNtcModModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_MAINT_NTC_MOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgMaintNtcGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_MAINT_NTC_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgLgbModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_LGB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codTipoRutinaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_RUTINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codTurnoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TURNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idTurnoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TURNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idUsuarioIngenMobileModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_INGEN_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGestionarMobileModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GESTIONAR_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgEccModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ECC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (usuarioEccModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_ECC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		// OPTIMIST_LOCK is appended without any Modified check, so every insert names it, and
		// always as the last column. Any setting made through a Modified flag for this column
		// would be ignored. The value bound for it is fixed further down.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		// Setting the separator again after the last column has no effect on the statement.
		cFirstTime = ',';
		// The 54 is the fixed text around the two lists. "INSERT INTO
		// CENMAN_EM_ACCION_MANTENIMIENTO(" is 43 characters, ") VALUES (" is 10 and the closing
		// ")" is 1, so 43 + 10 + 1 = 54. If the table name or the fixed text changes, this
		// constant changes with it.
		StringBuffer strSentence = new StringBuffer(54
				+ strColumns.length() + strValues.length());
		// Column names are written in double quotes, so the database matches them as quoted
		// identifiers, exactly as spelled here in upper case.
		strSentence.append("INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameter indexes start at 1, not 0.
		int iIndex = 1;
		try {
			// The statement text differs with the set of modified columns. For example, an object
			// with only NUM_TAREA modified produces '( "NUM_TAREA","OPTIMIST_LOCK") VALUES (
			// ?,?)'.
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding walks the columns in exactly the order they were appended above and uses the
			// same Modified tests. This keeps each placeholder number aligned with its column
			// name.
			if (idAccionMtoModified == true) {
				// When a column is modified but flagged Null, SQL NULL is sent and the value field
				// is ignored. The value field is bound only when the Null flag is false.
				if (idAccionMtoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idAccionMto);
				} // end else
				// The index advances only inside a Modified branch, because unmodified columns
				// have no placeholder in the statement.
				iIndex++;
			} // end if
			if (idNodoGestionModified == true) {
				if (idNodoGestionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idNodoGestion);
				} // end else
				iIndex++;
			} // end if
			if (idNodoConexionModified == true) {
				if (idNodoConexionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idNodoConexion);
				} // end else
				iIndex++;
			} // end if
			if (idPlantaModified == true) {
				if (idPlantaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idPlanta);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialInventarioModified == true) {
				if (idSecuencialInventarioNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialInventario);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialElementosModified == true) {
				if (idSecuencialElementosNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialElementos);
				} // end else
				iIndex++;
			} // end if
			if (createDateModified == true) {
				if (createDateNull == true) {
					// The NULL case is typed DATE, while a present value is sent as a timestamp.
					// Both branches target the same date column.
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					// The Date is bound through setTimestamp with the same millisecond value, so
					// any time-of-day part it carries reaches the column rather than being sent as
					// a date-only value. getTime requires createDate to be non-null whenever
					// createDateNull is false.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							createDate.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (updateDateModified == true) {
				if (updateDateNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							updateDate.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (updateUserModified == true) {
				if (updateUserNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, updateUser);
				} // end else
				iIndex++;
			} // end if
			if (updateProgramModified == true) {
				if (updateProgramNull == true) {
					// String columns are sent as VARCHAR NULL when flagged Null. A non-null empty
					// String is passed as it is.
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, updateProgram);
				} // end else
				iIndex++;
			} // end if
			if (codAccionMtoModified == true) {
				if (codAccionMtoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					// The String is bound without trimming or length checks; the column's own
					// limits apply in the database.
					ps.setString(iIndex, codAccionMto);
				} // end else
				iIndex++;
			} // end if
			// numTarea is a long sent as NUMERIC. The value 0 is written as 0, not as NULL; only
			// the Null flag produces NULL.
			if (numTareaModified == true) {
				if (numTareaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, numTarea);
				} // end else
				iIndex++;
			} // end if
			if (desTrabajoModified == true) {
				if (desTrabajoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, desTrabajo);
				} // end else
				iIndex++;
			} // end if
			if (desTrabajoXModified == true) {
				if (desTrabajoXNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, desTrabajoX);
				} // end else
				iIndex++;
			} // end if
			if (idAgrupacionModified == true) {
				if (idAgrupacionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idAgrupacion);
				} // end else
				iIndex++;
			} // end if
			// Booleans have no column type of their own here. They are written as NUMERIC: true as
			// 1, false as 0, and NULL when the Null flag is set.
			if (flgFisicoFuncModified == true) {
				if (flgFisicoFuncNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					// Only the values 1 and 0 are ever written for this flag.
					if (flgFisicoFunc) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (fecEntVigorModified == true) {
				if (fecEntVigorNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEntVigor
							.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (fecVencimientoModified == true) {
				if (fecVencimientoNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecVencimiento.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (codEstadoModified == true) {
				if (codEstadoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codEstado);
				} // end else
				iIndex++;
			} // end if
			if (codCondicOpModified == true) {
				if (codCondicOpNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codCondicOp);
				} // end else
				iIndex++;
			} // end if
			if (idCondicGenModified == true) {
				if (idCondicGenNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idCondicGen);
				} // end else
				iIndex++;
			} // end if
			if (flgTecLegalModified == true) {
				if (flgTecLegalNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgTecLegal) {
						// Same 1/0 encoding as the other boolean flags.
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codGrupoTecModified == true) {
				if (codGrupoTecNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codGrupoTec);
				} // end else
				iIndex++;
			} // end if
			if (codPrioridadModified == true) {
				if (codPrioridadNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codPrioridad);
				} // end else
				iIndex++;
			} // end if
			if (codServEjecModified == true) {
				if (codServEjecNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codServEjec);
				} // end else
				iIndex++;
			} // end if
			if (idResponsableModified == true) {
				if (idResponsableNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idResponsable);
				} // end else
				iIndex++;
			} // end if
			if (codEquipoTbjoModified == true) {
				if (codEquipoTbjoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codEquipoTbjo);
				} // end else
				iIndex++;
			} // end if
			if (flgDescargoModified == true) {
				if (flgDescargoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgDescargo) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (tipoAislamModified == true) {
				if (tipoAislamNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoAislam);
				} // end else
				iIndex++;
			} // end if
			if (diasMaxInicioModified == true) {
				if (diasMaxInicioNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasMaxInicio);
				} // end else
				iIndex++;
			} // end if
			if (diasMaxFinalModified == true) {
				if (diasMaxFinalNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasMaxFinal);
				} // end else
				iIndex++;
			} // end if
			if (codContratistaModified == true) {
				if (codContratistaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, codContratista);
				} // end else
				iIndex++;
			} // end if
			if (idPedidoModified == true) {
				if (idPedidoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idPedido);
				} // end else
				iIndex++;
			} // end if
			if (diasRetrAmaModified == true) {
				if (diasRetrAmaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasRetrAma);
				} // end else
				iIndex++;
			} // end if
			if (diasRetrRojModified == true) {
				if (diasRetrRojNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasRetrRoj);
				} // end else
				iIndex++;
			} // end if
			if (hrsDuracionModified == true) {
				if (hrsDuracionNull == true) {
					// This is the only column bound as DOUBLE, which keeps any fractional hours in
					// hrsDuracion.
					ps.setNull(iIndex, Types.DOUBLE);
				} // end if
				else {
					ps.setDouble(iIndex, hrsDuracion);
				} // end else
				iIndex++;
			} // end if
			if (tipoActualizModified == true) {
				if (tipoActualizNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoActualiz);
				} // end else
				iIndex++;
			} // end if
			// Although the name starts with flg, this column is a String bound as VARCHAR. It is
			// not converted to 1/0 like the boolean flags.
			if (flgCarenciaModified == true) {
				if (flgCarenciaNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, flgCarencia);
				} // end else
				iIndex++;
			} // end if
			if (flgGenPeriodModified == true) {
				if (flgGenPeriodNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenPeriod) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenMedidaModified == true) {
				if (flgGenMedidaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenMedida) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenContadModified == true) {
				if (flgGenContadNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenContad) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenCasoModified == true) {
				if (flgGenCasoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenCaso) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (idOtCursoModified == true) {
				if (idOtCursoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idOtCurso);
				} // end else
				iIndex++;
			} // end if
			// A present value is sent as a timestamp built from the same milliseconds, as with the
			// other date columns.
			if (fecGenOtModified == true) {
				if (fecGenOtNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecGenOt
							.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (diasAdelantoModified == true) {
				if (diasAdelantoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasAdelanto);
				} // end else
				iIndex++;
			} // end if
			if (fecLimiteGenModified == true) {
				if (fecLimiteGenNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecLimiteGen.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (fecProximaGenModified == true) {
				if (fecProximaGenNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecProximaGen.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (observacionesModified == true) {
				if (observacionesNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, observaciones);
				} // end else
				iIndex++;
			} // end if
			if (idReglamentoModified == true) {
				if (idReglamentoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idReglamento);
				} // end else
				iIndex++;
			} // end if
			if (idGrupoRelacModified == true) {
				if (idGrupoRelacNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idGrupoRelac);
				} // end else
				iIndex++;
			} // end if
			if (flgAsociadasModified == true) {
				if (flgAsociadasNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgAsociadas) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (idTipoTbjoModified == true) {
				if (idTipoTbjoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idTipoTbjo);
				} // end else
				iIndex++;
			} // end if
			if (tipoActuacionModified == true) {
				if (tipoActuacionNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoActuacion);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialEmpresaModified == true) {
				if (idSecuencialEmpresaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				} // end else
				iIndex++;
			} // end if
			if (flgInstruccSegurModified == true) {
				if (flgInstruccSegurNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgInstruccSegur) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCalendarModified == true) {
				if (flgCalendarNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCalendar) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (calendarDayTypeModified == true) {
				if (calendarDayTypeNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					// calendarDayType is bound as a NUMERIC long, not as text.
					ps.setLong(iIndex, calendarDayType);
				} // end else
				iIndex++;
			} // end if
			if (flgOtPlanModified == true) {
				if (flgOtPlanNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgOtPlan) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (numVersionModified == true) {
				if (numVersionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					// numVersion is a separate NUMERIC column, bound only when modified. It is
					// independent of OPTIMIST_LOCK, which is always set to 1.
					ps.setLong(iIndex, numVersion);
				} // end else
				iIndex++;
			} // end if
			if (createUserModified == true) {
				if (createUserNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, createUser);
				} // end else
				iIndex++;
			} // end if
			if (flgNotificacionModified == true) {
				if (flgNotificacionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgNotificacion) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCalEntidadModified == true) {
				if (flgCalEntidadNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCalEntidad) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codAtribuibleModified == true) {
				if (codAtribuibleNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codAtribuible);
				} // end else
				iIndex++;
			} // end if
			if (flgGamaAutomModified == true) {
				if (flgGamaAutomNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGamaAutom) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgOrdenMedidasModified == true) {
				if (flgOrdenMedidasNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgOrdenMedidas) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgSyncModified == true) {
				if (flgSyncNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgSync) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCerrarRondaModified == true) {
				if (flgCerrarRondaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCerrarRonda) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			// Bound as VARCHAR from a String, not as a date or time type.
			if (horProximaGenModified == true) {
				if (horProximaGenNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, horProximaGen);
				} // end else
				iIndex++;
			} // end if
			if (flgMaintNtcModModified == true) {
				if (flgMaintNtcModNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgMaintNtcMod) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgMaintNtcGenModified == true) {
				if (flgMaintNtcGenNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgMaintNtcGen) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgLgbModified == true) {
				if (flgLgbNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgLgb) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codTipoRutinaModified == true) {
				if (codTipoRutinaNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codTipoRutina);
				} // end else
				iIndex++;
			} // end if
			if (codTurnoModified == true) {
				if (codTurnoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codTurno);
				} // end else
				iIndex++;
			} // end if
			if (idTurnoModified == true) {
				if (idTurnoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idTurno);
				} // end else
				iIndex++;
			} // end if
			if (idUsuarioIngenMobileModified == true) {
				if (idUsuarioIngenMobileNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idUsuarioIngenMobile);
				} // end else
				iIndex++;
			} // end if
			if (flgGestionarMobileModified == true) {
				if (flgGestionarMobileNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGestionarMobile) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgEccModified == true) {
				if (flgEccNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgEcc) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			// Bound as a NUMERIC long, not as text.
			if (usuarioEccModified == true) {
				if (usuarioEccNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, usuarioEcc);
				} // end else
				iIndex++;
			} // end if
			// The lock placeholder is always the last one, so iIndex here is one past the last
			// modified column. For example, with no column modified it is 1, and with two modified
			// columns it is 3. The first version of a new row is always 1.
			ps.setLong(iIndex, 1L);
			// This runs before executeUpdate. If the insert then fails with SQLException, this
			// object already holds lock value 1 even though no row was written.
			this.setOptimistLock(1L);
			// The row count returned by executeUpdate is not checked.
			ps.executeUpdate();
		} // end try
		finally {
			// ps is still null here if prepareStatement itself threw, so close is attempted only
			// when a statement was created. The connection is not closed or committed here; it
			// stays with the caller.
			if (ps != null) {
				ps.close();
			} // end if
		} // end finally
		// This runs only after executeUpdate and close have both returned. If either throws, it is
		// skipped and the Modified flags keep their values.
		this.resetModifiedFlags();
		// The result is always true. A failed insert is reported only by the SQLException leaving
		// the method.
		return true;
	} // end insert

} // end class CenmanEmAccionMantenimiento
