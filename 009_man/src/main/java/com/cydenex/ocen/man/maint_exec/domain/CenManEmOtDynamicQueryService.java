/*
 * Runs a filtered listing of maintenance work orders (OTs). Each request becomes one Oracle
 * statement, built from select-list, FROM and WHERE builders chosen by installation settings
 * (multi-time-zone, 25K documents, list mode, hints, advanced filters), by the request flags and
 * by the length of the generation date range. Online requests run the statement on the request's
 * connection and map each row to an Ot entry with result code 0; offline requests only store the
 * statement text and dates through CenManEmOtDynamicQueryHelper. The builders share static state
 * (boo25K, joinInventarioInclu and the join flags) that earlier steps set and later steps read, so
 * the whole build runs under a class-level lock and FROM must be built before WHERE. Text values
 * from the request are written into the SQL as quoted literals with their single quotes doubled,
 * and database or unexpected errors leave a result with code 1 instead of an exception.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtDynamicQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The two protected overrides are the entry points. executeBusiness builds the statement and runs
 * or stores it, then leaves a result on the ExecuteObject. getResult hands back whatever
 * executeBusiness left there.
 */
public class CenManEmOtDynamicQueryService extends CenManStandardService {

	/**
	 * Set on each request from the node's 25K installation parameter, inside the class lock, and
	 * read by managedDesDocument to decide which document lists feed DES_DOCUMENTO. Because it is
	 * static, it keeps the last request's value until the next request overwrites it.
	 */
	private static boolean boo25K = false;
	// Indica si se ha incluido la tabla "CENBDE_INVENTARIO" en la consulta para poder
	// filtrar por el código de inventario del elemento.
	private static boolean joinInventarioInclu=Boolean.FALSE;
	/**
	 * Result code 0 marks a query that ran and was mapped by prepareResult; code 1 (resultNoOk)
	 * marks a failure recorded by setFailureResult. Both are static Long values shared by every
	 * request.
	 */
	private static Long resultOk = 0L;
	private static Long resultNoOk = 1L;

	/**
	 *
	 * @return String
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Reassigned from Log.getInstance inside the class lock on every request. It is null until the
	 * first request reaches that point and is used only after the assignment.
	 */
	private static Log log = null;
	private static final long _ID_SEC_EMPRESA              = 1;
	private static final int  _INPUT                       = 0;


	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Identifica el tipo de consulta en base a diferentes criterios
	 */
	private static final long _QUERY_NODE = 2L;
	private static final long _QUERY_EXISTS = 3L;
	private static final long _QUERY_PERIOD = 4L;

	private static final String _NULL_VALUE = "";
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;


	/**
	 * Called with the request, connection, session and bundle carried by the ExecuteObject. All
	 * the work happens in executeBusinessImpl, which stores a result on the object or throws a
	 * business rule exception.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/**
	 *
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// The request must implement ICenManEmOtDynamicQueryRequest. The cast sits outside the try
		// block, so a request of another type is not turned into a failure result; the
		// ClassCastException leaves this method.
		ICenManEmOtDynamicQueryRequest request = (ICenManEmOtDynamicQueryRequest) ( ICenManEmOtDynamicQueryRequest) object.getRequest();
		try {

			// Declared before the synchronized block so the statement built inside it is still in
			// scope after the lock is released and while the statement runs.
			StringBuffer strSQL = null;
			// The statement builders share the static flags below, so requests build their
			// statements one at a time; running the statement needs no lock.
			synchronized (CenManEmOtDynamicQueryService.class) {
				// Reads the multi-time-zone installation parameter through the request's
				// connection. True selects the Mtz builders, which pass dates through user-id
				// conversion functions both in the columns and in the date bounds.
				boolean booMtzActivo = isMtzActive(object);
				// Must run before the select list is built, because managedDesDocument reads
				// boo25K while building it. An SQLException or query-system exception thrown here
				// leaves the lock and is caught below, so it ends in a failure result.
				boo25K = checkParamInstalc25k(request.getNodoConexion(), object);

				log = Log.getInstance();
				// Cleared before each build. getWHERE, getWHEREPt and getFROM set it once they
				// join CENBDE_INVENTARIO, and the advanced filter code reads it so it does not add
				// that table or its join a second time. Without the reset, the true left by an
				// earlier request would drop the table from this request's technology filter.
				joinInventarioInclu = Boolean.FALSE;
				if(booMtzActivo){
					strSQL = getSQLMtz(request);
				} else {
					strSQL = getSQL(request);
				}
			}


			String sQueryTrad=null;

			// Each 'LAN_i18N' marker in the built text becomes the upper-cased language code; for
			// example, a language code es turns 'LAN_i18N' into 'ES'. Every marker this class
			// writes sits inside a quoted argument of a translation function. The unreplaced
			// strSQL is kept and is what the offline branch stores.
			sQueryTrad=replaceLanguage(strSQL.toString(), "LAN_i18N",request.getLanguage().getLanguageCode().toUpperCase());
			// Traces the full statement after language replacement, before it is run or stored.
			log.trace("[INICIO] " + sQueryTrad);

			//si se ejecuta en diferido, se guarda la peticion de la consulta
			if(request.getExecuteOffline()!=null && request.getExecuteOffline().longValue()==1L)
			{
				// A null offline flag counts as online. The offline path runs nothing now. It
				// stores strSQL with the request's generation dates and the user id as text. That
				// text still holds the LAN_i18N markers and the quoted :FECHA_INICIO_GENERACION
				// and :FECHA_FIN_GENERACION markers that getWHERE writes instead of dates.
				CenManEmOtDynamicQueryHelper objHelper=new CenManEmOtDynamicQueryHelper();
				objHelper.saveRequestQueryDynamicOT(object.getConnection(),
						strSQL,request.getFecIniGen(),request.getFecFinGen(),String.valueOf(request.getUser().getId()));
				// The business object is an empty result. No OT list is built because no query has
				// run.
				object.setBusinessObject(new CenManEmOtDynamicQueryResultDOMImpl());

			} else {
				//si se esta ejecutando una consulta normal
				PreparedStatement ps = object.getConnection().prepareStatement(sQueryTrad);

				// The statement has no bind parameters: every filter value was already written
				// into the text, so executeQuery runs the translated string as it stands.
				java.sql.ResultSet result = ps.executeQuery();
				log.trace("[FIN] Consulta dinámica de Ots ejecutada");
				// prepareResult reads the whole cursor before the result set and statement are
				// closed.
				ICenManEmOtDynamicQueryResult resultQuery = prepareResult(result,
						object.getConnection());
				result.close();
				if(ps != null) {ps.close();}

				object.setBusinessObject(resultQuery);
			}

		} catch (InvalidRequest e) {
			// Errors building or reading the XML request or result become a business rule
			// exception with key InvalidXMLFormat, not a failure result.
			treatXmlFormatException(e);
		} catch (InvalidResult e) {
			treatXmlFormatException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			// Database errors are printed and reported as a result with code 1 and no OT list. The
			// caller sees no exception for them.
			setFailureResult(object);
		} catch (CenBusinessRuleException e) {
			// This handler comes before the generic one so that business rule errors, such as
			// those from treatParse when a date fails to parse, reach the caller unchanged instead
			// of becoming a failure result.
			throw e;
		} catch (Exception e) {
			// Any other error ends the same way as a database error, for example a query-system
			// failure from checkParamInstalc25k or a NullPointerException from a missing date.
			e.printStackTrace();
			setFailureResult(object);
		}
	}

	/**
	 * Leaves a fresh result on the object that carries only resultNoOk (1). If even building that
	 * result fails, the error is converted with the XML-format key, so the caller then gets an
	 * exception.
	 */
	private static void setFailureResult(ExecuteObject object) throws CenBusinessRuleException {
		try {
			ICenManEmOtDynamicQueryResult resultQuery = new CenManEmOtDynamicQueryResultDOMImpl();
			resultQuery.setResult(resultNoOk);
			object.setBusinessObject(resultQuery);
		} catch (Exception e) {
			treatXmlFormatException(e);
		}
	}





	/**
	 *
	 * @param result ResultSet
	 * @param conn Connection
	 * @throws InvalidResult
	 * @throws SQLException
	 * @return ICenManEmOtDynamicQueryResult
	 */
	private static ICenManEmOtDynamicQueryResult prepareResult(ResultSet result, Connection conn) throws InvalidResult,SQLException {


		// Copies every row of the executed query into an OtList, one Ot per row, in cursor order.
		// A query that returns no rows yields an empty list that still carries result code 0.
		ICenManEmOtDynamicQueryResult resultQuery = new CenManEmOtDynamicQueryResultDOMImpl();
		ICenManEmOtDynamicQueryResult.OtList.Ot ot = null;
		ICenManEmOtDynamicQueryResult.OtList otList = new ICenManEmOtDynamicQueryResult.OtList();

		// Columns are read by label, so every name below must match an alias or column in the text
		// from getSELECT or getSELECTMtz. Oracle upper-cases unquoted aliases, which is why
		// Coste_Material_Externo and des_atribuible are found as COSTE_MATERIAL_EXTERNO and
		// DES_ATRIBUIBLE. A missing label makes getString throw SQLException, which ends in a
		// failure result.
		while(result.next()){
			ot = new ICenManEmOtDynamicQueryResult.OtList.Ot();
			// Every value is read as text and SQL nulls become empty strings, so numbers and dates
			// reach the result in the driver's string form. For example, an OT that has not been
			// closed gets an empty FEC_CIERRE_OT.
			ot.setIdOt(formatNullValue(result.getString("ID_OT")));
			ot.setNumOt(formatNullValue(result.getString("NUM_OT")));
			ot.setDesTrabajo(formatNullValue(result.getString("DES_TRABAJO")));
			ot.setNomFuncional(formatNullValue(result.getString("NOM_FUNCIONAL")));
			ot.setPlanta(formatNullValue(result.getString("PLANTA")));
			ot.setCodEstado(formatNullValue(result.getString("COD_ESTADO")));
			ot.setDesEstado(formatNullValue(result.getString("DES_ESTADO")));
			ot.setDesMotivo(formatNullValue(result.getString("DES_MOTIVO")));
			ot.setDesTipoAislam(formatNullValue(result.getString("DES_TIPO_AISLAM")));
			ot.setDesPrioridad(formatNullValue(result.getString("DES_PRIORIDAD")));
			ot.setCodServEjec(formatNullValue(result.getString("COD_SERV_EJEC")));
			ot.setDesServEjec(formatNullValue(result.getString("DES_SERV_EJEC")));
			ot.setDesEquipTbjo(formatNullValue(result.getString("DES_EQUIP_TBJO")));
			ot.setDesCondicOp(formatNullValue(result.getString("DES_CONDIC_OP")));
			ot.setIdRevision(formatNullValue(result.getString("ID_REVISION")));
			ot.setIdPadreRev(formatNullValue(result.getString("ID_PADRE_REV")));
			ot.setElePadre(formatNullValue(result.getString("ELE_PADRE")));
			ot.setOptimistLock(formatNullValue(result.getString("OPTIMIST_LOCK")));
			// In the Mtz statement these date columns hold the values returned by
			// CENBDT_F_SRV_TO_USR_DATE for the user, under the same aliases, so this mapping is
			// the same for both statement variants.
			ot.setFecPrevInicioTs(formatNullValue(result.getString("FEC_PREV_INICIO_TS")));
			ot.setFecPrevFinalTs(formatNullValue(result.getString("FEC_PREV_FINAL_TS")));
			ot.setDesContratista(formatNullValue(result.getString("DES_CONTRATISTA")));
			ot.setCodPedido(formatNullValue(result.getString("COD_PEDIDO")));
			ot.setCodProyecto(formatNullValue(result.getString("COD_PROYECTO")));
			ot.setFecRealInicioTs(formatNullValue(result.getString("FEC_REAL_INICIO_TS")));
			ot.setFecRealFinalTs(formatNullValue(result.getString("FEC_REAL_FINAL_TS")));
			ot.setDesServSolic(formatNullValue(result.getString("DES_SERV_SOLIC")));
			ot.setDesSolicitante(formatNullValue(result.getString("DES_SOLICITANTE")));
			ot.setDesDocumento(formatNullValue(result.getString("DES_DOCUMENTO")));
			ot.setNombre(formatNullValue(result.getString("NOMBRE")));
			ot.setTipoTrabajo(formatNullValue(result.getString("TIPO_TRABAJO")));
			// ELEMENTO and ELEMENTO_OPE are the grouping codes when the OT has a grouping and
			// otherwise the element's functional code, as computed in the select list.
			ot.setElemento(formatNullValue(result.getString("ELEMENTO")));
			ot.setElementoOpe(formatNullValue(result.getString("ELEMENTO_OPE")));
			ot.setCodAccionMto(formatNullValue(result.getString("COD_ACCION_MTO")));
			ot.setNumTarea(formatNullValue(result.getString("NUM_TAREA")));
			ot.setFlgAveria(formatNullValue(result.getString("FLG_AVERIA")));
			ot.setFlgRelevante(formatNullValue(result.getString("FLG_RELEVANTE")));
			ot.setFlgImpresa(formatNullValue(result.getString("FLG_IMPRESA")));
			ot.setFecGeneracionTs(formatNullValue(result.getString("FEC_GENERACION_TS")));
			ot.setFecCierreOt(formatNullValue(result.getString("FEC_CIERRE_OT")));
			ot.setFecImpresionTs(formatNullValue(result.getString("FEC_IMPRESION_TS")));
			ot.setFecAveriaTs(formatNullValue(result.getString("FEC_AVERIA_TS")));
			ot.setTipoAveria(formatNullValue(result.getString("TIPO_AVERIA")));
			ot.setCodAcCorrec(formatNullValue(result.getString("COD_AC_CORREC")));
			ot.setCodCausa(formatNullValue(result.getString("COD_CAUSA")));
			ot.setCodEfecto(formatNullValue(result.getString("COD_EFECTO")));
			ot.setCodSintoma(formatNullValue(result.getString("COD_SINTOMA")));
			ot.setDesRevision(formatNullValue(result.getString("DES_REVISION")));
			ot.setHorasPersonalPropio(formatNullValue(result.getString("HORAS_PERSONAL_PROPIO")));
			ot.setHorasPersonalExterno(formatNullValue(result.getString("HORAS_PERSONAL_EXTERNO")));
			ot.setCosteMaterialPropio(formatNullValue(result.getString("COSTE_MATERIAL_PROPIO")));
			ot.setCosteMaterialExterno(formatNullValue(result.getString("COSTE_MATERIAL_EXTERNO")));
			ot.setCostePersonalPropio(formatNullValue(result.getString("COSTE_PERSONAL_PROPIO")));
			ot.setCosteContrata(formatNullValue(result.getString("COSTE_CONTRATA")));
			ot.setCosteUnidadesObra(formatNullValue(result.getString("COSTE_UNIDADES_OBRA")));
			ot.setObservaciones(formatNullValue(result.getString("OBSERVACIONES")));
			ot.setPeriodo(formatNullValue(result.getString("PERIODO")));
			ot.setNumSolicitud(formatNullValue(result.getString("NUM_SOLICITUD")));
			ot.setInforme(formatNullValue(result.getString("INFORME")));
			ot.setCosteOtrosPropio(formatNullValue(result.getString("COSTE_OTROS_PROPIO")));
			ot.setCosteOtrosExterno(formatNullValue(result.getString("COSTE_OTROS_EXTERNO")));
			ot.setDesTipoPresup(formatNullValue(result.getString("DES_TIPO_PRESUP")));
			ot.setExpediente(formatNullValue(result.getString("EXPEDIENTE")));
			ot.setFlgParada(formatNullValue(result.getString("FLG_PARADA")));
			ot.setHrsParada(formatNullValue(result.getString("HRS_PARADA")));
			ot.setCodPersonal(formatNullValue(result.getString("COD_PERSONAL")));
			ot.setResultado(formatNullValue(result.getString("RESULTADO")));
			ot.setCodDocum(formatNullValue(result.getString("COD_DOCUM")));
			ot.setAislamiento(formatNullValue(result.getString("AISLAMIENTO")));
			ot.setFinancialYearCode(formatNullValue(result.getString("FINANCIAL_YEAR_CODE")));
			ot.setPrevHoras(formatNullValue(result.getString("PREV_HORAS")));
			ot.setPrevCosteMaterial(formatNullValue(result.getString("PREV_COSTE_MATERIAL")));
			ot.setPrevCostePropio(formatNullValue(result.getString("PREV_COSTE_PROPIO")));
			ot.setFlgFueraPlazo(formatNullValue(result.getString("FLG_FUERA_PLAZO")));
			ot.setAlarmAma(formatNullValue(result.getString("ALARM_AMA")));
			ot.setAlarmRoja(formatNullValue(result.getString("ALARM_ROJA")));
			ot.setDesAtribuible(formatNullValue(result.getString("DES_ATRIBUIBLE")));
			// The setter name differs from the column here: FEC_CANCELACION_OT feeds
			// setFecCancelacion.
			ot.setFecCancelacion(formatNullValue(result.getString("FEC_CANCELACION_OT")));
			ot.setNumOtExterno(formatNullValue(result.getString("NUM_OT_EXTERNO")));
			// The mobile user id comes from the OT row; its name is looked up in GCSS_USER by the
			// select list.
			ot.setIdUsuarioIngenMobile(formatNullValue(result.getString("ID_USUARIO_INGEN_MOBILE")));
			ot.setNomUsuarioMovilidad(formatNullValue(result.getString("NOM_USUARIO_MOVILIDAD")));
			ot.setNumPartes(formatNullValue(result.getString("NUM_PARTES")));
			ot.setNumDocInt(formatNullValue(result.getString("NUM_DOC_INT")));
			ot.setNumDocExt(formatNullValue(result.getString("NUM_DOC_EXT")));
			ot.setPmBlockCode(formatNullValue(result.getString("PM_BLOCK_CODE")));
			ot.setDescPmBlockCode(formatNullValue(result.getString("DESC_PM_BLOCK_CODE")));
			// NUM_PTS, the count of the OT's work-permit rows, is the last column the select list
			// emits.
			ot.setNumPts(formatNullValue(result.getString("NUM_PTS")));

			// Rows are appended as read. Duplicates were already folded by the DISTINCT in the
			// select list, so each distinct row appears once.
			otList.addOt(ot);
		}

		resultQuery.setOtList(otList);
		// Called only once the query has run; a failed query gets resultNoOk from setFailureResult.
		resultQuery.setResult(resultOk);
		return resultQuery;

	}
	/**
	 * Builds the statement used when multi-time-zone is off by appending the select list, the FROM
	 * text and the WHERE text in that order. The order is required. getFROM runs
	 * managedFROMFilterAdv, which resets and sets the join flags, and it may set
	 * joinInventarioInclu; the WHERE builders read both.
	 */
	private static StringBuffer getSQL(ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {

		StringBuffer strSQL = new StringBuffer();
		// A big period means the range spans at least getManQueryNumDaysWoLong days. With 30, a
		// range from day 1 00:00 to day 31 00:00 is big and one ending on day 30 is not. It
		// decides the hint, the FROM inline view and whether getWHERE adds a tree condition.
		boolean booIsBigPeriod = isBigPeriodDates(rq.getFecIniGen(),rq.getFecFinGen());
		// Uses a separate day count, getManDaysListaDocsConOt, and decides only whether
		// DES_DOCUMENTO aggregates every document or takes a single one.
		boolean booIsBigPeriodSelect = isBigPeriodDatesSelect(rq.getFecIniGen(),rq.getFecFinGen());


		// With hints off, or with a day count of zero, the big-period path is disabled. With zero
		// days, isBigPeriodDates would return true for any range whose end is not before its
		// start, because the start plus 0 days is never after the end.
		if (!CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryNumDaysWoLong()==0) {
			booIsBigPeriod=false;
		}

		// A work-permit code switches to getWHEREPt. That builder keeps the tree, inventory and
		// dependents filters but has no generation-date range and none of the other basic filters.
		// It does not call the advanced filters itself, so they are appended here to the whole
		// statement.
		if(rq.existsCodigoPt())  {
			strSQL.
					append(getSELECT(rq.getDoc(), rq.getGroupingText(),
							 booIsBigPeriod, booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHEREPt(rq, booIsBigPeriod).toString());
			if (CenManShared.getManQueryDinamicFilterAdv()) {
				// The advanced conditions go at the end of the full statement.
				// managedWHEREFilterAdv rewrites the DOC_SOLD and damage outer joins by searching
				// the whole text, which works because the select list contains neither exact
				// condition.
				managedWHEREFilterAdv(strSQL, rq, false);
			}

		} else {
			strSQL.
					append(getSELECT(rq.getDoc(), rq.getGroupingText(),
							  booIsBigPeriod, booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHERE(rq,booIsBigPeriod ,false).toString());
		}

		return strSQL;
	}
	
	
	/**
	 * Same assembly as getSQL, for installations with multi-time-zone enabled. The select list
	 * converts date columns for the request's user, and the WHERE builders receive booMtz true, so
	 * their date bounds go through CENBDT_F_USR_TO_SRV_DATE with the same user id.
	 */
	private static StringBuffer getSQLMtz(ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {

		StringBuffer strSQL = new StringBuffer();
		boolean booIsBigPeriod = isBigPeriodDates(rq.getFecIniGen(),rq.getFecFinGen());
		boolean booIsBigPeriodSelect = isBigPeriodDatesSelect(rq.getFecIniGen(),rq.getFecFinGen());


		if (!CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryNumDaysWoLong()==0) {
			booIsBigPeriod=false;
		}

		if(rq.existsCodigoPt())  {
			// The user id from the request is passed as a long into the select list and is written
			// as a plain number into every converted date.
			strSQL.
				append(getSELECTMtz(rq.getDoc(), rq.getGroupingText(), booIsBigPeriod, rq.getUser().getId(),booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHEREPt(rq, booIsBigPeriod).toString());
			if (CenManShared.getManQueryDinamicFilterAdv()) {
				// booMtz true here makes managedDate wrap the advanced date bounds in the user
				// conversion as well.
				managedWHEREFilterAdv(strSQL, rq, true);
			}

		} else {
			strSQL.
					append(getSELECTMtz(rq.getDoc(), rq.getGroupingText(), booIsBigPeriod, rq.getUser().getId(), booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHERE(rq,booIsBigPeriod ,true).toString());
		}

		return strSQL;
	}

  /**
   * Devuelve el valor como texto para un literal SQL entre comillas simples,
   * duplicando las comillas simples que contenga.
   */
  private static String sqlLiteral(Object value) {
    // String.valueOf turns null into the text null, so an unset value is compared with the literal
    // 'null'. A quote is doubled: D'X becomes D''X, which Oracle reads back as D'X.
    return String.valueOf(value).replace("'", "''");
  }


  /**
   * Builds the full WHERE for requests without a work-permit code. In order, it adds an optional
   * element-tree condition, the fixed joins, the basic filters, the generation-date range, the
   * outer joins and then the advanced filters. A filter is added when its flag equals 1; null or
   * any other value leaves it out, except FiltrarDependientes, which acts on 0.
   */
  private static StringBuffer getWHERE(ICenManEmOtDynamicQueryRequest rq, boolean booIsBigPeriod, boolean booMtz) throws InvalidRequest,
      CenBusinessRuleException {
    StringBuffer strWHERE = new StringBuffer(1000);
    // A little period means the range is at most getManQueryNumDaysWoList days. With 7, a range
    // from day 1 00:00 to day 8 00:00 is little and one ending a second later is not.
    boolean booIsLittlePeriod = isLittlePeriodDates(rq.getFecIniGen(), rq.getFecFinGen());

    // The keyword is followed either by a tree condition that ends in AND or directly by the fixed
    // joins below, so the text is valid in every mode.
    strWHERE.append(" WHERE     ");
    // Modo 2 (o modo 4 con periodo intermedio): filtro por IN sobre el árbol de elementos;
    // modo 3 (o modo 4 con periodo corto): filtro por EXISTS
    if (CenManShared.getManQueryExecuteWoList() == 2L ||
        (CenManShared.getManQueryExecuteWoList() == 4L && !booIsLittlePeriod &&
             !booIsBigPeriod)) {
      // Lists the connection node and every element below it, walking from parent functional code
      // to child codes, and keeps OT elements in that set. For example, mode 4 with a big period
      // adds no tree condition here, because getFROM already restricts the element table through
      // its no_merge inline view. Any mode other than 2, 3 or 4 adds no tree condition at all.
      strWHERE.append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ")
          .append(" ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ")
          .append(" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ")
          .append(rq.getNodoConexion())
          .append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) AND ");

    } else {
      if (CenManShared.getManQueryExecuteWoList() == 3L ||
          (CenManShared.getManQueryExecuteWoList() == 4L  && booIsLittlePeriod)) {
        // Walks upward from each OT element through its parents and keeps the OT when the
        // connection node lies on that path. This is the opposite direction from the IN subquery,
        // so the tree is read once per OT element.
        strWHERE.append(" EXISTS (SELECT 1 ")
            .append(" FROM CENBDE_ELEMENTOS VELEM ")
            .append(" WHERE ID_SECUENCIAL_ELEMENTOS = ")
            .append(rq.getNodoConexion())
            .append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ")
            .append(" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) AND ");
      }
    }
    // These two joins are in every statement this method builds. They tie each OT to its element
    // rows and each element row to ELEMENTOS, whose columns the select list reads.
    strWHERE.append("  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ")
            .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ");

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario().longValue() == 1) {
      // Records that CENBDE_INVENTARIO is already joined, so the technology filter in the advanced
      // code adds neither the table nor this join again. getFROM sets the same flag when it lists
      // the table.
      joinInventarioInclu = Boolean.TRUE;
      strWHERE.append(" AND (CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ")
              .append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) ");
    }

    if (rq.getFiltrarDesTrabajo() != null && rq.getFiltrarDesTrabajo().longValue() == 1) {
      // LIKE on upper-cased text makes the match case-insensitive and lets the caller pass %
      // wildcards. For example, %pump% matches an OT described as Pump repair.
      strWHERE.append(" AND UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE UPPER ('")
          .append(sqlLiteral(rq.getDesTrabajo()))
          .append("')  ");
    }
    if (rq.getFiltrarCodCondicOp() != null && rq.getFiltrarCodCondicOp().longValue() == 1) {
      // Five operating-condition codes are combined with OR. A slot left unset is written as
      // 'null' and matches only that literal text.
      strWHERE.append(" AND ( ")
          .append("  COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp1()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp2()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp3()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp4()))
          .append("' ")
          .append("  OR COD_CONDIC_OP = '")
          .append(sqlLiteral(rq.getCodCondicOp5()))
          .append("') ");

    }
    if (rq.getFiltrarCodServEject() != null && rq.getFiltrarCodServEject().longValue() == 1) {
      // Five executing-service codes are combined with OR, with the same handling of unset slots
      // as the operating-condition filter.
      strWHERE.append(" AND ( ")
          .append("  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec1()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec2()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec3()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec4()))
          .append("' ")
          .append("  OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '")
          .append(sqlLiteral(rq.getCodServEjec5()))
          .append("') ");

    }
    if (rq.getFiltrarTipoTrabajo() != null && rq.getFiltrarTipoTrabajo().longValue() == 1) {
      // Numeric work-type ids are appended without quotes. A null slot becomes ID_TIPO_TBJO =
      // null, which no row satisfies, so it adds no match.
      strWHERE.append(" AND ( ")
          .append("  ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo1())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo2())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo3())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo4())
          .append("  OR ID_TIPO_TBJO = ")
          .append(rq.getTipoTrabajo5())
          .append(") ");
    }
    // Only 0 restricts the list to the connection node itself. A null flag or 1 keeps every
    // element under the node.
    if ((rq.getFiltrarDependientes() != null) && (rq.getFiltrarDependientes().longValue() == 0)) {
      // Sin dependientes: sólo el propio elemento
      strWHERE.append(" AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ")
          .append(rq.getNodoConexion());
    }
    if ((rq.getFiltrarCodInventario() != null) && ((rq.getFiltrarCodInventario().longValue() == 1))) {
      // Matches the inventory code of the joined OT element row or, through the subquery, any OT
      // whose element rows carry an inventory matching getCodInventarioElem. Both patterns accept
      // % wildcards.
      strWHERE.append(" AND (CENBDE_INVENTARIO.COD_INVENTARIO LIKE '")
          .append(sqlLiteral(rq.getCodInventario()))
          .append("' ")
          .append(" OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ")
          .append(" (SELECT ID_OT ")
          .append(" FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_INVENTARIO INV  ")
          .append(" WHERE INV.COD_INVENTARIO LIKE '")
          .append(sqlLiteral(rq.getCodInventarioElem()))
          .append("' ")
          .append(" AND INV.ID_SECUENCIAL_INVENTARIO(+) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)) ");
    }
    if (rq.getFiltrarCodEstado() != null && rq.getFiltrarCodEstado().longValue() == 1) {
      // Seven state codes are combined with OR, one for each state the request can select; unset
      // ones are written as 'null'.
      strWHERE.append(" AND ( ")
          .append("  COD_ESTADO = '")
          .append(sqlLiteral(rq.getSolicitada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getPlanificada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getEnEjecucion()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getEnEspera()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getRealizada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getCerrada()))
          .append("' ")
          .append("  OR COD_ESTADO = '")
          .append(sqlLiteral(rq.getCancelada()))
          .append("') ");
    }
    if (rq.getFiltrarImprimir() != null && rq.getFiltrarImprimir().longValue() == 1) {
      // With both this flag and FiltrarNoImprimir at 1, the statement holds both IS NULL and IS
      // NOT NULL on the print date, and no OT passes.
      strWHERE.append(" AND FEC_IMPRESION_TS IS NULL ");

    }
    // Offline requests get the quoted markers :FECHA_INICIO_GENERACION and :FECHA_FIN_GENERACION
    // in place of dates. They sit inside string literals, so they are text, not JDBC bind
    // parameters, and the real dates travel separately to saveRequestQueryDynamicOT.
    if (rq.getExecuteOffline() != null && rq.getExecuteOffline().longValue() == 1) {
      if (booMtz) {
        // The user id is concatenated as a number as the second argument of the conversion
        // function.
        strWHERE.append(" AND FEC_GENERACION_TS >= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(":FECHA_INICIO_GENERACION");
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
        strWHERE.append(" AND FEC_GENERACION_TS <= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(":FECHA_FIN_GENERACION");
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
      } else {
        strWHERE.append(" AND FEC_GENERACION_TS >= TO_DATE('")
            .append(":FECHA_INICIO_GENERACION")
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
        strWHERE.append(" AND FEC_GENERACION_TS <= TO_DATE('")
            .append(":FECHA_FIN_GENERACION")
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    } else {
      if (booMtz) {
        strWHERE.append(" AND FEC_GENERACION_TS >= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        // Online requests embed the request dates in the same dd/MM/yyyy HH:mm:ss form the period
        // checks parse. Both bounds are inclusive.
        strWHERE.append(sqlLiteral(rq.getFecIniGen()));
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
        strWHERE.append(" AND FEC_GENERACION_TS <= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(sqlLiteral(rq.getFecFinGen()));
        strWHERE.append("', 'DD/MM/YYYY HH24:MI:SS'), "+rq.getUser().getId()+")");
      } else {
        strWHERE.append(" AND FEC_GENERACION_TS >= TO_DATE('")
            .append(sqlLiteral(rq.getFecIniGen()))
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
        strWHERE.append(" AND FEC_GENERACION_TS <= TO_DATE('")
            .append(sqlLiteral(rq.getFecFinGen()))
            .append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    }
    if (rq.getFiltrarNoImprimir() != null && rq.getFiltrarNoImprimir().longValue() == 1) {
      // Keeps only OTs that have been printed.
      strWHERE.append(" AND FEC_IMPRESION_TS IS NOT NULL ");
    }
    if (rq.getFiltrarAveria() != null && rq.getFiltrarAveria().longValue() == 1) {
      // The fault flag value is appended as a number without quotes.
      strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ")
          .append(rq.getFlagAveria());
    }
    if (rq.getFiltrarRelevante() != null && rq.getFiltrarRelevante().longValue() == 1) {
      // The relevance flag value is appended as a number without quotes.
      strWHERE.append("AND FLG_RELEVANTE = ")
          .append(rq.getFlagRelevante());
    }
    if ((rq.getFiltrarRevision() != null) &&
        (rq.getFiltrarRevision().longValue() == 1)) {
      // Keeps OTs of the requested revision that have no parent revision, together with every OT
      // that has no revision at all.
      strWHERE.append(" AND ((CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ")
          .append(rq.getIdRevision())
          .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL) ")
          .append(" OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL)");
    }
    if (rq.getFiltrarItem() != null && rq.getFiltrarItem().longValue() == 1) {
      // Matches the element item with LIKE, so % wildcards work.
      strWHERE.append("AND ELEMENTOS.ITEM_F LIKE '")
          .append(sqlLiteral(rq.getItem()))
          .append("' ");
    }
    // The advanced code searches for this exact text, spacing included, and replaces it with an
    // inner join when a welder or welding-document filter is on. Changing the text here without
    // changing that search makes the lookup fail.
    strWHERE.append(
        " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) ");
    if (rq.getFlagYearFinanciero() != null && rq.getFlagYearFinanciero().longValue() == 1) {
      // Exact match on the financial year code, quoted with its quotes doubled.
      strWHERE.append(" AND FINANCIAL_YEAR_CODE = '").append(sqlLiteral(rq.getYearFinanciero())).append("' ");
    }
    // managedTableCenMamEmOtAverias searches for this exact text and turns it into an inner join
    // when a damage filter is on, so its spacing must stay as written.
    strWHERE.append(
        " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))");

    // Must run after both outer-join conditions above are appended, because it rewrites them. It
    // also depends on getFROM having set the join flags it reads.
    if (CenManShared.getManQueryDinamicFilterAdv()) {
      managedWHEREFilterAdv(strWHERE, rq, booMtz);
    }
    // Filtros específicos de movilidad

    if (rq.existsFiltNumOtMovilidad() && rq.getFiltNumOtMovilidad() == 1 && rq.existsNumOtMovilidad()) {
      // The external OT number filter needs the flag at 1 and a value present, and it matches with
      // LIKE.
      strWHERE.append(" AND NUM_OT_EXTERNO").append(" LIKE '").append(sqlLiteral(rq.getNumOtMovilidad())).append("'");
    }

    // TAB_ACC_MANT is added to FROM by managedFROMFilterAdv whenever either PM block flag is 1 and
    // advanced filters are on. These conditions name that view directly.
    if ((rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode() == 1)
            || (rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode() == 1)) {
      if (rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode() == 1 && rq.existsPmBlockCode()) {
        // Exact match on the technical group code, and only when a code was also supplied.
        strWHERE.append(" AND TAB_ACC_MANT.COD_GRUPO_TEC = '" + sqlLiteral(rq.getPmBlockCode()) + "'");
      }

      if (rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode() == 1) {
        // Substring match on the group description, wrapped in %; for example, pump matches any
        // description containing pump. There is no UPPER, so the match follows the database's case
        // rules.
        strWHERE.append(" AND Tab_Acc_Mant.Cod_Grupo_Tec in (select codigo from Cenbdt_V_Grupo_Tecnico where descripcion like '%"
                + sqlLiteral(rq.getDescPmBlockCode()) + "%')");
      }
    }

    return strWHERE;
  }

  /**
   * Obtiene el WHERE para la consulta por código de permiso de trabajo (PT).
   */
  private static StringBuffer getWHEREPt(ICenManEmOtDynamicQueryRequest rq, boolean booIsBigPeriod) throws InvalidRequest,
          CenBusinessRuleException {
    // Builds the WHERE for a work-permit search. It uses the same element-tree choice, fixed
    // joins, inventory and dependents filters as getWHERE, plus the permit condition, but no
    // generation-date range and no other basic filters. The caller appends the advanced filters.
    StringBuffer strWHERE = new StringBuffer(1000);

    boolean booIsLittlePeriod = isLittlePeriodDates(rq.getFecIniGen(), rq.getFecFinGen());
    strWHERE.append(" WHERE     ");

    // Same IN or EXISTS choice as getWHERE for modes 2, 3 and 4, with the same trailing AND.
    if (CenManShared.getManQueryExecuteWoList() == 2L
            || (CenManShared.getManQueryExecuteWoList() == 4L && !booIsLittlePeriod && !booIsBigPeriod)) {
      strWHERE.append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ").append(" ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS ").append(" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion()).append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) AND ");
    } else {
      if (CenManShared.getManQueryExecuteWoList() == 3L || (CenManShared.getManQueryExecuteWoList() == 4L && booIsLittlePeriod)) {
        strWHERE.append(" EXISTS (SELECT 1 ").append(" FROM CENBDE_ELEMENTOS VELEM ").append(" WHERE ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion()).append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = ").append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ").append(" CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) AND ");
      }
    }

    strWHERE.append("  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(" ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ").append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ");

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario() == 1) {
      // Same flag as in getWHERE, so the advanced technology filter does not repeat the inventory
      // table or its join.
      joinInventarioInclu = Boolean.TRUE;

      strWHERE.append(" AND (CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ").append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) ");
    }

    if (rq.getFiltrarDependientes() != null && rq.getFiltrarDependientes().longValue() == 0) {
      // Only 0 restricts the result to the connection node itself.
      strWHERE.append(" AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append(rq.getNodoConexion());
    }

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario() == 1) {
      // Same inventory match as getWHERE: the OT element's own inventory, or any OT whose elements
      // match getCodInventarioElem.
      strWHERE.append(" AND (CENBDE_INVENTARIO.COD_INVENTARIO LIKE '");
      strWHERE.append(sqlLiteral(rq.getCodInventario())).append("'").append("  OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ").append(" (SELECT ID_OT ").append(" FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_INVENTARIO INV  ").append(" WHERE INV.COD_INVENTARIO LIKE '").append(sqlLiteral(rq.getCodInventarioElem())).append("' ").append(" AND INV.ID_SECUENCIAL_INVENTARIO(+) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO))");
    }

    // Both outer-join texts contain the exact conditions the advanced code searches for. getSQL
    // appends those filters to the whole statement afterwards, so the lookups succeed.
    strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) ").append(" AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))");

    // Keeps OTs that have at least one permit row whose code matches the request code with LIKE,
    // so % wildcards work. The subquery is correlated on the OT id.
    strWHERE.append("And Cenman_Em_Orden_Trabajo.Id_Ot IN ( Select Id_Ot From Cenman_Em_Ot_Perm_Trab_Data Where Cenman_Em_Ot_Perm_Trab_Data.Id_Ot = Cenman_Em_Orden_Trabajo.Id_Ot AND CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO LIKE '" + sqlLiteral(rq.getCodigoPt()) + "')");

    return strWHERE;
  }

  /**
   * Builds the table list shared by both statement variants: the OT table, ELEMENTOS, damage rows,
   * the DOC_SOLD welding-document view and the OT element table, plus inventory and the
   * advanced-filter views. It runs before the WHERE builders and, through managedFROMFilterAdv,
   * resets and sets the join flags they read.
   */
  private static StringBuffer getFROM(Long loIdElem, boolean booIsBigPeriod, ICenManEmOtDynamicQueryRequest rq) throws CenBusinessRuleException,
      InvalidRequest {
    StringBuffer strFROM = new StringBuffer(400);

    // No join conditions are written here; getWHERE and getWHEREPt add them, including the outer
    // joins to CENMAN_EM_OT_AVERIAS and DOC_SOLD. DOC_SOLD pairs each welding record with its
    // document link and exposes the person, document, result and entity id that the select list
    // and welding filters use.
    strFROM.append(" FROM CENMAN_EM_ORDEN_TRABAJO, ")
        .append(" CENBDE_ELEMENTOS ELEMENTOS, ")
        .append(" CENMAN_EM_OT_AVERIAS, ")
        .append(" (SELECT ID_PERSONAL, ")
        .append(" ID_DOCUM, ")
        .append(" RESULTADO_SOLDADURA, ")
        .append(" ID_ENTIDAD ")
        .append(" FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA ")
        .append(" WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = ")
        .append(" CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD, ");

    // Only mode 4 with a big period can replace the element table with the inline view. The caller
    // already clears booIsBigPeriod when hints are off, so the hints test here repeats that
    // condition.
    if (CenManShared.getManQueryExecuteWoList() == 4L) {

      // The inline view keeps the alias CENMAN_EM_OT_ELEMENTOS, so the joins and subqueries that
      // name that table work unchanged. getWHERE adds no tree condition in this case, so the
      // restriction lives only here.
      if (booIsBigPeriod && CenManShared.getManQueryExecuteWithHints()) {
        // Periodo largo con hints: se restringen antes los elementos del árbol del nodo
        strFROM.append("(SELECT/*+ no_merge */ * FROM ")
            .append(" CENMAN_EM_OT_ELEMENTOS WHERE ")
            .append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN  ")
            .append(" (SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   ")
            .append(" FROM CENBDE_ELEMENTOS VELEM    ")
            .append(" START WITH VELEM.ID_SECUENCIAL_ELEMENTOS  = ")
            .append(loIdElem)
            .append("   CONNECT BY PRIOR VELEM.COD_FUNCIONAL = VELEM.COD_FUNCIONAL_PADRE ")
            .append(" ))")
            .append(" CENMAN_EM_OT_ELEMENTOS ");

      } else {
        strFROM.append(" CENMAN_EM_OT_ELEMENTOS ");
      }
    } else {
      strFROM.append(" CENMAN_EM_OT_ELEMENTOS ");
    }

    if (rq.getFiltrarCodInventario() != null && rq.getFiltrarCodInventario().longValue() == 1) {
      // Sets the shared flag together with listing the table, so the advanced FROM code that runs
      // next does not list CENBDE_INVENTARIO a second time.
      joinInventarioInclu = Boolean.TRUE;
      strFROM.append(", CENBDE_INVENTARIO ");

    }
    if (CenManShared.getManQueryDinamicFilterAdv()) {
      // Must come last: it clears and sets the join flags and reads joinInventarioInclu, which the
      // line above may just have set.
      managedFROMFilterAdv(strFROM, rq);
    }
    return strFROM;
  }

	/*
	 * Assembles the SELECT text of the dynamic work-order list query.
	 */
	/**
	 * Builds the main SELECT of the dynamic work-order query.
	 * <p>
	 * Optimizer hints are added depending on the configured execution mode, and
	 * the advanced filter columns are only appended when that option is enabled.
	 *
	 * @param doc          document passed on to the document description columns.
	 * @param groupinText  constant label returned as report for grouped work orders.
	 * @param rq           request already normalized by the caller.
	 */
	private static StringBuffer getSELECT(String doc,
										  String groupinText,
										  boolean booIsBigPeriod,
										  boolean booIsBigPeriodSelect,
										  ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {
		// The 14000 only presizes the buffer to avoid regrowth; the built text may grow past it.
		StringBuffer strSelect = new StringBuffer(14000);

		// The text starts with SELECT, then an optional hint, DISTINCT and the column list. It
		// ends with NUM_PTS and no trailing comma, so getFROM's text, which starts with FROM, can
		// follow directly.
		strSelect.append("SELECT ");

		// && binds tighter than ||, so a hint is added only when hints are enabled and the mode is
		// 2, 3 or 4; any other mode gets none. The hint must stay directly after SELECT and before
		// DISTINCT, because Oracle reads a hint comment only in that position.
		if (CenManShared.getManQueryExecuteWoList() == 3L &&
			CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryExecuteWoList() == 2L &&
			CenManShared.getManQueryExecuteWithHints()) {
			strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
		} else if (CenManShared.getManQueryExecuteWoList() == 4L &&
				   CenManShared.getManQueryExecuteWithHints()) {
			// booIsBigPeriod arrives already cleared whenever hints are off or the long-period day
			// count is 0, so it is true here only for a range of at least that many days.
			if (booIsBigPeriod) {
				// In mode 4 a big period adds USE_HASH on CENMAN_EM_OT_ELEMENTOS; otherwise the
				// hint matches the one used for modes 2 and 3.
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) USE_HASH(CENMAN_EM_OT_ELEMENTOS) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)*/");
			} else {
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
			}

		}

		// agregamos un DISTINCT a la query
		strSelect.append(" DISTINCT  ");

		// Every column in this fragment ends with a comma, and the fragment after
		// managedDesDocument starts straight with a column. Whatever managedDesDocument appends
		// must therefore add nothing or leave the list ending in a comma.
		strSelect.append(
				" CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO,  " 					
				+ " NVL (  " 																
				+ " (SELECT DES_AGRUPACION  " 												
				+ " FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION  " 						
				+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  " 						
				+ " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  " 							
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  " 								
				+ " ELEMENTOS.NOM_FUNCIONAL)  " 											
				+ " AS NOM_FUNCIONAL,  " 													
				+ " (SELECT NOM_FUNCIONAL  " 												
				+ " FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS  " 						
				+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_INV_ELEMENTOS.ID_PLANTA  " 										
				+ " AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  " 					
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA)  " 									
				+ " AS PLANTA,  " 															
				+ " COD_ESTADO,  " 															
				+ " (CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO, " 
				+ "(CENBDT_TRASLATE_VIEWID('M0V', 'DES', COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO,  " 
				+ "(CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM,  " 
				+ "(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD, " 
				+ " CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,  " 								
				+ " (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  " 
				+ " FROM TABLE (  " 														
				+ " CAST (  " 																
				+ " CENMAN_F_GET_MAINT_GROUP (  " 											
				+ " (SELECT ID_SECUENCIAL_ELEMENTOS  " 										
				+ " FROM CENMAN_EM_OT_ELEMENTOS EL  " 										
				+ " WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 						
				+ " AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  "
				+ " WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC)  "
				+ " AS DES_SERV_EJEC,  " 													
				+ " (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO, "
				+ "(CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP, " 
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_REVISION,  " 								
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV,  " 									
				+ " (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE,  "
				+ " CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,  " 								
				+ " CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,  "				
				+ " FEC_PREV_FINAL_TS,  "				 									
				+ " (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA,  "
				+ " (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO,  "
				+ " (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO,  "
				+ " FEC_REAL_INICIO_TS,  " 													
				+ " FEC_REAL_FINAL_TS,  " 													
				+ " (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  " 
				+ " FROM TABLE (  " 														
				+ " CAST (  " 																
				+ " CENMAN_F_GET_MAINT_GROUP (  " 											
				+ " (SELECT ID_SECUENCIAL_ELEMENTOS  " 										
				+ " FROM CENMAN_EM_OT_ELEMENTOS EL  " 										
				+ " WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 						
				+ " AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  " 
				+ " WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,  " 
				+ " (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,  ");

		// This receives booIsBigPeriodSelect, not booIsBigPeriod. The two flags are independent;
		// the other one only chooses the hint.
		managedDesDocument(strSelect, doc, booIsBigPeriodSelect);

		// ELEMENTOS, CENMAN_EM_OT_AVERIAS and, further on, DOC_SOLD are not joined inside this
		// SELECT; the FROM clause placed after it must define them. Sums wrap each term in NVL so
		// one null amount does not null the total: external hours 4 + null + 2 give 6. The
		// external material cost adds the received value of SRF lines in state PLAN or COMP: 100
		// plus 2 × 50 and 3 × 10 received gives 230. FLG_IMPRESA is 1 once FEC_IMPRESION_TS is
		// set.
		strSelect.append(
				" (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,  " // RESPONSABLE
				+ " (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,  " // TIPO DE TRABAJO
				+ " NVL (  "
				+ " (SELECT COD_AGRUPACION  "
				+ " FROM CENMAN_INV_AGRUPACION  "
				+ " WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
				+ " ELEMENTOS.COD_FUNCIONAL)  "
				+ " AS ELEMENTO,  "
				+ " NVL (  "
				+ " (SELECT COD_FUNCIONAL  "
				+ " FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION  "
				+ " WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =  "
				+ " CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  "
				+ " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
				+ " ELEMENTOS.COD_FUNCIONAL)  "
				+ " AS ELEMENTO_OPE,  "
				+ " (SELECT COD_ACCION_MTO  "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
				+ " WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
				+ " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
				+ " AS COD_ACCION_MTO,  "
				+ " (SELECT NUM_TAREA  "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
				+ " WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
				+ " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
				+ " AS NUM_TAREA,  "
				+ " CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,  "
				+ " FLG_RELEVANTE,  "
				+ " DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1)  " 
				+ " AS FLG_IMPRESA,  "
				+ " FEC_GENERACION_TS,  "
				+ " FEC_CIERRE_OT,  "
				+ " FEC_CANCELACION_OT,  "
				+ " FEC_IMPRESION_TS,  "
				+ " FEC_AVERIA_TS,  "
				+ " (SELECT CENBDT_TRASLATE_TEXT(DES_AVERIA, 'LAN_i18N')  "
				+ " FROM CENMAN_TIPO_AVERIA  "
				+ " WHERE  CENMAN_TIPO_AVERIA.ID_AVERIA =  "
				+ " CENMAN_EM_OT_AVERIAS.ID_AVERIA)  "
				+ " AS TIPO_AVERIA,  "
				+ " CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  AS COD_AC_CORREC,  "
				+ " CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  AS COD_CAUSA,  "
				+ " CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  AS COD_EFECTO,  "
				+ " CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  AS COD_SINTOMA,  "
				+ " (SELECT DES_REVISION  "
				+ " FROM CENMAN_RP_REVISION  "
				+ " WHERE CENMAN_RP_REVISION.ID_REVISION =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_REVISION)  "
				+ " AS DES_REVISION,  "
				+ " NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,  " 	// HORAS_PERSONAL_PROPIO
				+ " ( NVL (HORAS_UNIDADES_OBRA, 0)  "
				+ " + NVL (HORAS_TANTO_ALZADO, 0)  "
				+ " + NVL (HORAS_PERSONAL_EXTERNO, 0))  "
				+ " AS HORAS_PERSONAL_EXTERNO,  " 									// HORAS_PERSONAL_EXTERNO
				+ " (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  "
				+ " + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))  "
				+ " AS COSTE_MATERIAL_PROPIO,  " 									// COSTE_MATERIAL_PROPIO
				+ "(Nvl (Coste_Material_Externo, 0) +"
				+ "Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0))   "
				+ "From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf  "
				+ "Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot    "
				+ "And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn    "
				+ "And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, " // COSTE_MATERIAL_EXTERNO
				+ " NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,  " 	// COSTE_PERSONAL_PROPIO
				+ " (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  "
				+ " + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))  "
				+ " AS COSTE_CONTRATA,  "
				+ " NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,  " 		// COSTE_UNIDADES_OBRA
				);

	   // A null offline flag counts as online. Offline output replaces line feeds in the
	   // observations with spaces; carriage returns are kept.
	   if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // Observaciones sin saltos de linea
	        strSelect.append(" REPLACE(TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES), CHR(10), ' ')");
	        strSelect.append(" AS OBSERVACIONES,  ");
	      }
	    else
	      {
	        // Online output keeps line breaks and only trims surrounding blanks.
	        strSelect.append(" TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, "); // Observaciones
	      }

		// Periodicidad
		strSelect.append(" TRIM (     "
				+ " DECODE (   "
				+ " (SELECT AM.FLG_GEN_PERIOD      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'P ',   "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT PER.CAN_PERIODO    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER   "
				+ " WHERE (PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')    "
				+ " FROM    "
				+ " CENMAN_EM_AC_MTO_GEN_PERIOD PER    "
				+ " WHERE "
				+ " (PER.ID_ACCION_MTO =   "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR PER.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 3))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_CASO    "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'CS ',      "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT CAS.VAL_GEN    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CASO CAS     "
				+ " WHERE (CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || (SELECT CAS.COD_CASO    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CASO CAS     "
				+ " WHERE (CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CAS.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_CONTAD      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'CO ',      "
				+ " '')    "
				+ " || TRIM (      "
				+ " (SELECT CON.VAL_INTERVALO      "
				+ " FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON     "
				+ " WHERE (CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT VMED.DES_UNIDAD    "
				+ " FROM CENBDM_V_MEDIDAS VMED,    "
				+ " CENMAN_EM_AC_MTO_GEN_CONTADOR CON      "
				+ " WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR   "
				+ " AND (CON.ID_ACCION_MTO =   "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR CON.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 5))    "
				+ " || ' '     "
				+ " || DECODE (    "
				+ " (SELECT AM.FLG_GEN_MEDIDA      "
				+ " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM     "
				+ " WHERE (AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR AM.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ " 1, 'M ',   "
				+ " '')    "
				+ " || ' '     "
				+ " || (SELECT MED.OPERADOR    "
				+ " FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED   "
				+ " WHERE (MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || TRIM (      "
				+ " (SELECT MED.VAL_MEDIDA     "
				+ " FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED   "
				+ " WHERE (MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR MED.ID_ACCION_MTO =     "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO))     "
				+ " || ' '     "
				+ " || SUBSTR (    "
				+ " (SELECT MED.DES_UNIDAD     "
				+ " FROM CENBDM_V_MEDIDAS MED,     "
				+ " CENMAN_EM_AC_MTO_GEN_MEDIDA GMED   "
				+ " WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA     "
				+ " AND (GMED.ID_ACCION_MTO =      "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO      "
				+ " OR GMED.ID_ACCION_MTO =    "
				+ " CENMAN_EM_ORDEN_TRABAJO.   "
				+ " ID_ACCION_MTO_CORRECTIVO)),    "
				+ "   1 ,  "
				+ " 5)))   "
				+ " AS PERIODO,    "
				+ " (SELECT NUM_SOLICITUD  " 										// solicitud
				+ " FROM CENMAN_EM_SOLICITUD_TRABAJO  "
				+ " WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD)  "
				+ " AS NUM_SOLICITUD,  ");
		
		// A null offline flag counts as online here, matching the test that later closes the
		// REPLACE.
		if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // This opens a REPLACE whose closing arguments are appended after the INFORME subquery
	        // under the same offline test. Both tests must stay identical, or the statement is
	        // left with an unbalanced parenthesis.
	        strSelect.append(" REPLACE((SELECT INFORME  ");
	      }
	    else
	      {
	        // Online requests get a plain scalar subquery; the alias alone follows the UNION ALL.
	        strSelect.append(" (SELECT INFORME  ");
	      }


		// groupinText is spliced into the SQL as a quoted literal, so each single quote is doubled
		// to keep the literal closed. A null label is concatenated by Java as the letters null, so
		// grouped work orders then show that word. The UNION ALL gives the element report only
		// when ID_AGRUPACION is null and the label only when it is set.
		strSelect.append( 
				" FROM CENMAN_EM_OT_ELEMENTOS  "
				+ " WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " 	
				+ " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "
				+ " UNION ALL  "
				// the label is embedded as an SQL literal, so its quotes are doubled
				+ " SELECT '" + (groupinText == null ? null : groupinText.replace("'", "''"))
				+ "' "
				+ " FROM DUAL  "
				+ " WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL)  "
				);
		
		if (rq.getExecuteOffline() != null && rq.getExecuteOffline() == 1)
	      {
	        // Closes the REPLACE opened before the INFORME subquery, turning line feeds in the
	        // report into spaces.
	        strSelect.append(", CHR(10), ' ') AS INFORME,  ");
	      }
	    else
	      {
	        strSelect.append(" AS INFORME,  ");
	      }
																														
				// From here the separator convention changes: this fragment ends at ALARM_ROJA
				// with no trailing comma, and every later fragment starts with its own comma.
				// ALARM_AMA and ALARM_ROJA add the amber or red delay in days to the planned end
				// and subtract SYSDATE. For example, a planned end on day 10 with DIAS_RETR_AMA 2,
				// checked on day 13, gives 12 - 13 = -1 and so 'AMA'. Closed or cancelled orders
				// make the inner subquery empty, SIGN gets null and DECODE falls back to 'VERD'.
				// FLG_PARADA is 0 when no stop is listed and 1 otherwise.
				strSelect.append(
				" NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,  " 			// COSTE_OTROS_PROPIO
				+ " NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,  " 		// COSTE_OTROS_EXTERNO
				+ " (CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP, "
				+ " (SELECT EXPEDIENTE  "
				+ " FROM CENMAN_PEDIDO  "
				+ " WHERE CENMAN_PEDIDO.ID_PEDIDO ="
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)  "
				+ " AS EXPEDIENTE,  "
				+ " DECODE (  "
				+ " (SELECT COUNT (ID_PARADA)  " 									// FLG_PARADA
				+ " FROM CENMAN_EM_OT_LISTA_PARADAS  "
				+ " WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_OT),  "
				+ " 0, 0,  "
				+ " 1)  "
				+ " AS FLG_PARADA,  "
				+ " (SELECT SUM (HRS_PARADA)  " 									// HRS_PARADA
				+ " FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS  "
				+ " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA =  "
				+ " CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA  "
				+ " AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  "
				+ " CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS HRS_PARADA,  "
				+ " (SELECT COD_PERSONAL  "
				+ " FROM CENMAN_PERSONAL  "
				+ " WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL)  "
				+ " AS COD_PERSONAL,  "
				+ "( CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, "
				+ " (SELECT COD_DOCUM  "
				+ " FROM CENBDT_DOCUMENTOS  "
				+ " WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM)  "
				+ " AS COD_DOCUM,  "
				+ " (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO, " // AISLAMIENTO
				+ " CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,  "
				+ " (SELECT SUM (NUM_HORAS)  " 										// PREV_HORAS
				+ " FROM CENMAN_EM_OT_PR_RRHH_PROPIO  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS PREV_HORAS,  "
				+ " NVL (  " 																// PREV_COSTE_MATERIAL
				+ " (SELECT SUM (IMP_TOTAL)  "
				+ " FROM CENMAN_EM_OT_PR_MATERIAL  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "
				+ " AND cod_ambito = 'PROPIO'),  "
				+ " 0)  "
				+ " + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO)  "
				+ " FROM CENMAN_EM_OT_PR_REPUESTOS  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),  "
				+ " 0)  "
				+ " AS PREV_COSTE_MATERIAL,  "
				+ " (SELECT SUM (NUM_HORAS * IMP_HORA)  " 							// PREV_COSTE_PROPIO
				+ " FROM CENMAN_EM_OT_PR_RRHH_PROPIO  "
				+ " WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  "
				+ " AS PREV_COSTE_PROPIO,  "
				+ " FLG_FUERA_PLAZO,  "
				+ "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,  " 
				+ "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')AND COD_ESTADO <>(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA");
							
		// The lower-case alias comes back from Oracle as DES_ATRIBUIBLE, the label prepareResult
		// reads. An OT with no matching attributable code gets null, which becomes an empty
		// string.
		strSelect.append(", (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible");  
								
		// Advanced filter columns go between des_atribuible and NUM_OT_EXTERNO. The text before
		// ends without a comma and the text after starts with one, so anything inserted here must
		// begin with its own comma.
		if (CenManShared.getManQueryDinamicFilterAdv()) {
			// Adds DES_DOCUMENTO_EXT only when getIbEnableActGamaAGama is 1; otherwise the list
			// goes straight on to NUM_OT_EXTERNO.
			managedSELECFilterAdv(strSelect, rq);
		}
		
		// NUM_OT_EXTERNO comes straight from the OT row and carries its own leading comma.
		strSelect.append(", NUM_OT_EXTERNO");
		// These columns end with a comma because the fragment after each does not start with one.
		// NUM_DOC_INT ends without a comma since the PM block columns begin with their own.
		strSelect.append(",ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,");
		// COUNT(*) yields 0, not null, when the OT has no parts, so NUM_PARTES always has a
		// number.
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,");
		// Only document links flagged FLG_ENVIAR_MOBILE = 1 are counted, for external and internal
		// documents alike.
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,");
		strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT");
		// The PM block code and its description come from the OT's own maintenance action only. An
		// OT without ID_ACCION_MTO gets null for both, and prepareResult turns that into empty
		// strings.
		strSelect.append(",(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) as PM_BLOCK_CODE, (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE ");
		// The alias inside the subquery has no effect; the outer NUM_PTS names the column. COUNT
		// of a column counts the non-null permit ids, giving 0 when there are none.
		strSelect.append(",(SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS ");

		// The result holds only the column list, with no FROM or WHERE; the caller completes the
		// statement.
		return strSelect;

	} // getSelect()

	/*
	 * Builds the column list of the work-order query used both to list and to consult orders. Other
	 * parts of the query are built elsewhere; this class only produces the text from SELECT up to the
	 * last column.
	 */
	/**
	 * Construye el SELECT de las ordenes de trabajo (listar y consultar ordenes de trabajo).
	 *
	 * @return  la select de cenman_em_orden_trabajo
	 *
	 */
	  private static StringBuffer getSELECTMtz(String doc, String groupinText,boolean booIsBigPeriod, long lIdUser,boolean booIsBigPeriodSelect, ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException
	  {
	    // The initial capacity of 15000 characters is sized to hold the whole select list, so the
	    // buffer rarely has to grow. The method returns this buffer; the caller appends the rest
	    // of the statement to it.
	    StringBuffer strSelect = new StringBuffer(15000);
	    // Any optimizer hint has to sit directly after the SELECT keyword and before DISTINCT.
	    // Oracle only reads a hint comment in that position and otherwise treats it as a plain
	    // comment.
	    strSelect.append("SELECT ");
		// Hints are added only when hints are enabled and the list mode is 2, 3 or 4. In any other
		// mode, or with hints disabled, the statement goes out with no hint.
		if ((CenManShared.getManQueryExecuteWoList() == 3 && CenManShared.getManQueryExecuteWithHints()) || (CenManShared.getManQueryExecuteWoList()==2 && CenManShared.getManQueryExecuteWithHints())){
			// Modes 2 and 3 share the same hint. It drives the plan from the work-order table and
			// tells the optimizer to expect about 10 rows from it.
			strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
		} else if (CenManShared.getManQueryExecuteWoList() == 4 && CenManShared.getManQueryExecuteWithHints()){
			// In mode 4, the hint for a big period also asks for a hash join to
			// CENMAN_EM_OT_ELEMENTOS. A short period gets the same hint as modes 2 and 3.
			if(booIsBigPeriod){
				// This USE_HASH goes with the no_merge inline view that getFROM puts under the
				// CENMAN_EM_OT_ELEMENTOS alias in the same mode-4 big-period case.
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) USE_HASH(CENMAN_EM_OT_ELEMENTOS) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10)*/");
			}else{
				strSelect.append("/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) */");
			}
		}
			// DISTINCT applies to the whole row, so every column added here or later takes part in
			// the duplicate check. The list names ELEMENTOS, CENMAN_EM_OT_AVERIAS and DOC_SOLD, so
			// the FROM clause this text is joined to must define those names. lIdUser is a long
			// and is written into the text as a plain number. Each date column is passed through
			// CENBDT_F_SRV_TO_USR_DATE with that user id. NOM_FUNCIONAL shows the grouping
			// description when the order has a grouping, and otherwise the element's name. Both
			// service descriptions look up maintenance groups through the order's element with
			// NUM_ORDEN 1 or null.
			strSelect.append(" DISTINCT  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, DES_TRABAJO,  ")
	        .append(" NVL (  ")
	        .append(" (SELECT DES_AGRUPACION  ")
	        .append(" FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION  ")
	        .append(" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  ")
	        .append(" ELEMENTOS.NOM_FUNCIONAL)  ")
	        .append(" AS NOM_FUNCIONAL,  ")
	        .append(" (SELECT NOM_FUNCIONAL  ")
	        .append(" FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS  ")
	        .append(" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_INV_ELEMENTOS.ID_PLANTA  ")
	        .append(" AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA)  ")
	        .append(" AS PLANTA,  ")
	        .append(" COD_ESTADO,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO, ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0V', 'DES', COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO,  ")
	        .append("(CENBDT_TRASLATE_VIEWID('I0G', 'DES', TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM,  ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD, ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,  ")
	        .append(" (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  ")
	        .append(" FROM TABLE (  ")
	        .append(" CAST (  ")
	        .append(" CENMAN_F_GET_MAINT_GROUP (  ")
	        .append(" (SELECT ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" FROM CENMAN_EM_OT_ELEMENTOS EL  ")
	        .append(" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  ")
	        .append(" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC)  ")
	        .append(" AS DES_SERV_EJEC,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO, ")
	        .append("(CENBDT_TRASLATE_VIEWID('M0C', 'DES', COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP, ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION,  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV,  ")
	        .append(" (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE,  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,  ")

	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_PREV_INICIO_TS," + lIdUser + ") as FEC_PREV_INICIO_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_PREV_FINAL_TS," + lIdUser + ") as FEC_PREV_FINAL_TS,  ")

	        .append(" (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = COD_CONTRATISTA) AS DES_CONTRATISTA,  ")
	        .append(" (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO,  ")
	        .append(" (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_REAL_INICIO_TS," + lIdUser + ") as FEC_REAL_INICIO_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_REAL_FINAL_TS," + lIdUser + ") as FEC_REAL_FINAL_TS,  ")

	        .append(" (SELECT CENBDT_TRASLATE_TEXT ( DESCRIPCION, 'LAN_i18N') AS DESCRIPCION  ")
	        .append(" FROM TABLE (  ")
	        .append(" CAST (  ")
	        .append(" CENMAN_F_GET_MAINT_GROUP (  ")
	        .append(" (SELECT ID_SECUENCIAL_ELEMENTOS  ")
	        .append(" FROM CENMAN_EM_OT_ELEMENTOS EL  ")
	        .append(" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE))  ")
	        .append(" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,  ")
	        .append(" (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,  ");
	        // The fragment appended next starts straight with a column. Whatever is added here
	        // must therefore end with a separating comma, just as the fragment before it does.
	        managedDesDocument(strSelect,doc, booIsBigPeriodSelect);
	        // ELEMENTO and ELEMENTO_OPE fall back to the element's functional code when the order
	        // has no grouping. Action lookups match either ID_ACCION_MTO or
	        // ID_ACCION_MTO_CORRECTIVO. FLG_IMPRESA is 1 once a print date exists and 0 otherwise.
	        // Cost and hour sums wrap each term in NVL so a single null does not null the total:
	        // hours of 2, null and 3 give HORAS_PERSONAL_EXTERNO = 5. External material cost adds
	        // the received SRF lines, price times received quantity, but only for SRFs in state
	        // PLAN or COMP.
	        strSelect.append(""
		    + " (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,  " 
		    // DES_TIPO_TBJO no se traduce
		    + " (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,  "
	            +" NVL (  "
	            +" (SELECT COD_AGRUPACION  "
	            +" FROM CENMAN_INV_AGRUPACION  "
	            +" WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
	            +" ELEMENTOS.COD_FUNCIONAL)  "
	            +" AS ELEMENTO,  "
	            +" NVL (  "
	            +" (SELECT COD_FUNCIONAL  "
	            +" FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION  "
	            +" WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =  "
	            +" CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  "
	            +" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "
	            +" ELEMENTOS.COD_FUNCIONAL)  "
	            +" AS ELEMENTO_OPE,  "
	            +" (SELECT COD_ACCION_MTO  "
	            +" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
	            +" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
	            +" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
	            +" AS COD_ACCION_MTO,  "
	            +" (SELECT NUM_TAREA  "
	            +" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "
	            +" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "
	            +" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  "
	            +" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))  "
	            +" AS NUM_TAREA,  "
	            +" CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,  "
	            +" FLG_RELEVANTE,  "
	            +" DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1)  "
	            +" AS FLG_IMPRESA,  ")

	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_GENERACION_TS," + lIdUser + ") as FEC_GENERACION_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_CIERRE_OT," + lIdUser + ") as FEC_CIERRE_OT,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_CANCELACION_OT," + lIdUser + ") as FEC_CANCELACION_OT,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_IMPRESION_TS," + lIdUser + ") as FEC_IMPRESION_TS,  ")
	        .append(" CENBDT_F_SRV_TO_USR_DATE(FEC_AVERIA_TS," + lIdUser + ") as FEC_AVERIA_TS,  ")
	        .append(" (SELECT CENBDT_TRASLATE_TEXT(DES_AVERIA, 'LAN_i18N')  ")
	        .append(" FROM CENMAN_TIPO_AVERIA  ")
	        .append(" WHERE  CENMAN_TIPO_AVERIA.ID_AVERIA =  ")
	        .append(" CENMAN_EM_OT_AVERIAS.ID_AVERIA)  ")
	        .append(" AS TIPO_AVERIA,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')  AS COD_AC_CORREC,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  AS COD_CAUSA,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  AS COD_EFECTO,  ")
	        .append(" CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')  AS COD_SINTOMA,  ")

	        .append(" (SELECT DES_REVISION  ")
	        .append(" FROM CENMAN_RP_REVISION  ")
	        .append(" WHERE CENMAN_RP_REVISION.ID_REVISION =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION)  ")
	        .append(" AS DES_REVISION,  ")
	        .append(" NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,  ")
	        .append(" ( NVL (HORAS_UNIDADES_OBRA, 0)  ")
	        .append(" + NVL (HORAS_TANTO_ALZADO, 0)  ")
	        .append(" + NVL (HORAS_PERSONAL_EXTERNO, 0))  ")
	        .append(" AS HORAS_PERSONAL_EXTERNO,  ")
	        .append(" (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)  ")
	        .append(" + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))  ")
	        .append(" AS COSTE_MATERIAL_PROPIO,  ")
	        // Coste externo más coste SRF
            .append("(Nvl (Coste_Material_Externo, 0) +")
            .append("Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0))   ")
            .append("From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf  ")
            .append("Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot    ")
            .append("And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn    ")
            .append("And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, ")	        
	        .append(" NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,  ")
	        .append(" (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  ")
	        .append(" + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))  ")
	        .append(" AS COSTE_CONTRATA,  ")
	        .append(" NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,  ");
	    // En ejecucion offline se quitan los saltos de linea
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1)
    	{ strSelect.append(" REPLACE(TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES), CHR(10), ' ')");
    	// In offline mode, the REPLACE expression opened just above gets its alias here. Keep both
    	// appends under the same condition, or the column has no alias.
    	strSelect.append(" AS OBSERVACIONES,  ");
    	}
        else  strSelect.append(" TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, ");
        // PERIODO joins the generation rules of the order's action into one text. 'P ' adds the
        // count and the first 3 characters of the unit. 'CS ' adds the value and the case code.
        // 'CO ' adds the interval and the first 5 characters of the counter unit. 'M ' adds the
        // operator, the value and the first 5 characters of the unit. In Oracle '' is null and
        // concatenating a null adds nothing, so missing parts drop out, and the outer TRIM removes
        // the leftover edge spaces. For example, FLG_GEN_PERIOD = 1 with CAN_PERIODO = 6 and a
        // unit described as "Months" gives text starting "P 6 Mon".
        strSelect.append(" TRIM (      " +
	        	     "DECODE (    " +
	        	     "(SELECT AM.FLG_GEN_PERIOD       " +
	        	     "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
	        	     "WHERE (AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
	        	     "OR AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)),     " +
	        	     "1, 'P ',    " +
	        	     "'')     " +
	        	     "|| TRIM (       " +
	        	     "(SELECT PER.CAN_PERIODO     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER    " +
		        	 "WHERE (PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')     " +
		        	 "FROM     " +
		        	 "CENMAN_EM_AC_MTO_GEN_PERIOD PER     " +
		        	 "WHERE  (PER.ID_ACCION_MTO =    " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR PER.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "3))     " +
	        	     "|| ' '      " +
	        	     "|| DECODE (     " +
	        	     "(SELECT AM.FLG_GEN_CASO     " +
	        	     "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
	        	     "WHERE (AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
	        	     "OR AM.ID_ACCION_MTO =       " +
	        	     "CENMAN_EM_ORDEN_TRABAJO.    " +
	        	     "ID_ACCION_MTO_CORRECTIVO)),     " +
	        	     "1, 'CS ',       " +
	        	     "'')     " +
	        	     "|| TRIM (       " +
	        	     "(SELECT CAS.VAL_GEN     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CASO CAS      " +
		        	 "WHERE (CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| (SELECT CAS.COD_CASO     " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CASO CAS      " +
		        	 "WHERE (CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CAS.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)))     " +
		        	 "|| ' '      " +
		        	 "|| DECODE (     " +
		        	 "(SELECT AM.FLG_GEN_CONTAD       " +
		        	 "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
		        	 "WHERE (AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),     " +
		        	 "1, 'CO ',       " +
		        	 "'')     " +
		        	 "|| TRIM (       " +
		        	 "(SELECT CON.VAL_INTERVALO       " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON      " +
		        	 "WHERE (CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT VMED.DES_UNIDAD     " +
		        	 "FROM CENBDM_V_MEDIDAS VMED,     " +
		        	 "CENMAN_EM_AC_MTO_GEN_CONTADOR CON       " +
		        	 "WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR    " +
		        	 "AND (CON.ID_ACCION_MTO =    " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR CON.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "5))     " +
		        	 "|| ' '      " +
		        	 "|| DECODE (     " +
		        	 "(SELECT AM.FLG_GEN_MEDIDA       " +
		        	 "FROM CENMAN_EM_ACCION_MANTENIMIENTO AM      " +
		        	 "WHERE (AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR AM.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),     " +
		        	 "1, 'M ',    " +
		        	 "'')     " +
		        	 "|| ' '      " +
		        	 "|| (SELECT MED.OPERADOR     " +
		     	     "FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED    " +
		     	     "WHERE (MED.ID_ACCION_MTO =      " +
		     	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		     	     "OR MED.ID_ACCION_MTO =      " +
		     	     "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))      " +
		     	     "|| ' '      " +
		     	     "|| TRIM (       " +
		     	     "(SELECT MED.VAL_MEDIDA      " +
		        	 "FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED    " +
		        	 "WHERE (MED.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR MED.ID_ACCION_MTO =      " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO))      " +
		        	 "|| ' '      " +
		        	 "|| SUBSTR (     " +
		        	 "(SELECT MED.DES_UNIDAD      " +
		        	 "FROM CENBDM_V_MEDIDAS MED,      " +
		        	 "CENMAN_EM_AC_MTO_GEN_MEDIDA GMED    " +
		        	 "WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA      " +
		        	 "AND (GMED.ID_ACCION_MTO =       " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO       " +
		        	 "OR GMED.ID_ACCION_MTO =     " +
		        	 "CENMAN_EM_ORDEN_TRABAJO.    " +
		        	 "ID_ACCION_MTO_CORRECTIVO)),       " +
		        	 "1 ,   " +
		        	 "5)))    " +
		     	 "AS PERIODO,     " +
	       	     "(SELECT NUM_SOLICITUD   " +
	       	     "FROM CENMAN_EM_SOLICITUD_TRABAJO   " +
	       	     "WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD =   " +
	       	     "CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD)   " +
	       	     "AS NUM_SOLICITUD,  ");
        
    	// In offline mode this opens a REPLACE around the INFORME subquery, which the append
    	// further down closes. Both appends must test the same condition, or the parentheses will
    	// not balance. The two UNION ALL branches exclude each other on ID_AGRUPACION. An order
    	// with a grouping gets groupinText as a literal; one without gets its element's INFORME. A
    	// null groupinText is written as the text null between the quotes.
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1) strSelect.append(" REPLACE((SELECT INFORME  ");
        else strSelect.append(" (SELECT INFORME  ");
        	     
        // El texto de agrupacion va como literal SQL: se escapan las comillas simples
        strSelect.append(" FROM CENMAN_EM_OT_ELEMENTOS  ")
        	     .append(" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	             .append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  ") 
        	     .append(" UNION ALL  ") 
		         .append(" SELECT '").append(groupinText == null ? null : groupinText.replace("'", "''")).append("' ").append(" FROM DUAL  ")
		         .append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL)  ");
        
    	// This closes the REPLACE opened for offline mode, turning line feeds into spaces, and
    	// gives the column its alias in both modes.
    	if(rq.getExecuteOffline()!= null && rq.getExecuteOffline().longValue() == 1) strSelect.append(", CHR(10), ' ') AS INFORME,  ");
        else strSelect.append(" AS INFORME,  ");
        
        // FLG_PARADA is 0 when the order has no stops and 1 otherwise. PREV_COSTE_MATERIAL adds
        // PROPIO material to quantity times unit price of spares, each defaulting to 0. The alarm
        // columns compare the planned end plus the delay days with SYSDATE. For example, an end on
        // day 10 with DIAS_RETR_AMA = 2, checked on day 13, gives SIGN(12 - 13) = -1 and so 'AMA'.
        // A null in the sum makes SIGN null, which falls to the DECODE default 'VERD'.
        strSelect.append(" NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,  ")
	        .append(" NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) ")
	        .append("AS DES_TIPO_PRESUP, ")
	        .append(" (SELECT EXPEDIENTE  ")
	        .append(" FROM CENMAN_PEDIDO  ")
	        .append(" WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)  ")
	        .append(" AS EXPEDIENTE,  ")
	        .append(" DECODE (  ")
	        .append(" (SELECT COUNT (ID_PARADA)  ")
	        .append(" FROM CENMAN_EM_OT_LISTA_PARADAS  ")
	        .append(" WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT),  ")
	        .append(" 0, 0,  ")
	        .append(" 1)  ")
	        .append(" AS FLG_PARADA,  ")
	        .append(" (SELECT SUM (HRS_PARADA)  ")
	        .append(" FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS  ")
	        .append(" WHERE CENMAN_EM_OT_PARADAS.ID_PARADA =  ")
	        .append(" CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA  ")
	        .append(" AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT =  ")
	        .append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS HRS_PARADA,  ")
	        .append(" (SELECT COD_PERSONAL  ")
	        .append(" FROM CENMAN_PERSONAL  ")
	        .append(" WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL)  ")
	        .append(" AS COD_PERSONAL,  ")
	        .append("( CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, ")
	        .append(" (SELECT COD_DOCUM  ")
	        .append(" FROM CENBDT_DOCUMENTOS  ")
	        .append(" WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM)  ")
	        .append(" AS COD_DOCUM,  ")
	        .append(" (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO, ")
	        . append(" CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,  ")
	        .append(" (SELECT SUM (NUM_HORAS)  ")
	        .append(" FROM CENMAN_EM_OT_PR_RRHH_PROPIO  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS PREV_HORAS,  ")
	        .append(" NVL (  ")
	        .append(" (SELECT SUM (IMP_TOTAL)  ")
	        .append(" FROM CENMAN_EM_OT_PR_MATERIAL  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  ")
	        .append(" AND cod_ambito = 'PROPIO'),  ")
	        .append(" 0)  ")
	        .append(" + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO)  ")
	        .append(" FROM CENMAN_EM_OT_PR_REPUESTOS  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),  ")
	        .append(" 0)  ")
	        .append(" AS PREV_COSTE_MATERIAL,  ")
	        .append(" (SELECT SUM (NUM_HORAS * IMP_HORA)  ")
	        .append(" FROM CENMAN_EM_OT_PR_RRHH_PROPIO  ")
	        .append(" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)  ")
	        .append(" AS PREV_COSTE_PROPIO,  ")
	        .append(" FLG_FUERA_PLAZO,  ")
	        .append("(DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA)- SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,")
	        .append("(DECODE(SIGN((FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ)- SYSDATE), -1, 'ROJ', 'VERD')) AS ALARM_ROJA ")
            .append(", (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible");
            
    	// The previous column ends without a comma. Anything appended here must therefore begin
    	// with its own leading comma, as the following append does.
    	if(CenManShared.getManQueryDinamicFilterAdv()) {
    		// Adds the same optional DES_DOCUMENTO_EXT column as getSELECT, starting with its own
    		// comma.
    		managedSELECFilterAdv(strSelect, rq);
    	}
    	
	    // From here to the end the columns are the same as in getSELECT, so prepareResult reads
	    // the same labels from either variant.
	    strSelect.append(", NUM_OT_EXTERNO"); 
	    // From here the separator convention changes: these appends end with a comma. The next
	    // fragment must start with a column, not a comma.
	    strSelect.append(",ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,");
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,");
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,");
	    // This column has no trailing comma. Every later fragment opens with a comma instead.
	    strSelect.append("(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT");
	    
	    /* Bloque de mantenimientos */
	    strSelect.append(",(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) as PM_BLOCK_CODE,");
	    // PM_BLOCK_CODE and its description use only ID_ACCION_MTO, unlike the other action
	    // lookups, which also match the corrective action id.
	    strSelect.append(" (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE ");
		
		/* Añadimos el número de PTs */
		strSelect.append(",(SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS");
		
	    // The returned text ends with a column and no trailing comma, so the caller can append
	    // FROM directly.
	    return strSelect;
	  }
  /**
   * Join flags for one build. managedFROMFilterAdv clears all eight and sets the ones whose view
   * or table it adds, managedTableCenMamEmOtAverias sets joinAverias, and managedWHEREFilterAdv
   * reads them to add the matching join conditions. Both FROM and WHERE advanced methods run only
   * when advanced filters are on, so values left by an earlier request are never read.
   */
  private static boolean joinAccMto = Boolean.FALSE;
  private static boolean joinDocInt = Boolean.FALSE;
  /**
   * Set only by the damage filters; it turns the damage outer join into an inner join.
   */
  private static boolean joinAverias = Boolean.FALSE;
  private static boolean joinAccMtoCurso = Boolean.FALSE;
  /**
   * Set when a welder or welding-document filter is on. No table is added for it because DOC_SOLD
   * is always in FROM; only its join condition changes.
   */
  private static boolean joinDocSol = Boolean.FALSE;
  private static boolean joinParadas = Boolean.FALSE;
  /**
   * Set by the technology filter. It is separate from joinInventarioInclu, which records whether
   * the basic inventory filter already joined CENBDE_INVENTARIO.
   */
  private static boolean joinInventario = Boolean.FALSE;
  /**
   * Set when an incident number is filtered; the header filter method then adds the join to
   * INCIDENCIAS.
   */
  private static boolean joinIncidencias = Boolean.FALSE;


  /**
   * Wraps an XML request or result error as a business rule error with code -100 and key
   * InvalidXMLFormat. The message comes from CenManResourceBundle, in the locale of the
   * CenManEmInterfacesDataHelper singleton rather than the request's language.
   */
  private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException
  {


    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = "InvalidXMLFormat";
    // The message pattern receives 0 as its single argument.
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), Integer.valueOf(0));

    Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);

  }

  /**
   * Uses the same key, code and message as treatXmlFormatException and is called when a request
   * date does not parse, so a bad date is reported as an XML-format error.
   */
  private static void treatParse(Exception e) throws CenBusinessRuleException
  {


    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    String strKEYERR = "InvalidXMLFormat";
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), Integer.valueOf(0));

    Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);

  }

  /**
   * Returns true when the end falls no later than the start plus getManQueryNumDaysWoList calendar
   * days. The boundary instant itself counts as little, because the comparison uses a strict
   * before.
   */
  private static boolean isLittlePeriodDates(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    // Starts true, so if treatParse returns instead of throwing, the range counts as little.
    boolean booReturn = true;

    // This pattern matches DD/MM/YYYY HH24:MI:SS, the format the SQL uses for the same request
    // strings, so one string serves both. The default parser is lenient and rolls over
    // out-of-range fields; day 32 of a month becomes the 1st of the next.
    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    // Uses the default time zone. Adding DAY_OF_YEAR moves by calendar days and carries into the
    // next year; for example, day 360 plus 10 lands early in the following year.
    calAux = Calendar.getInstance();
    try
    {
      // A null date string throws NullPointerException, not ParseException, so it is not caught
      // here and ends in a failure result through the generic handler.
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManQueryNumDaysWoList());
      // Example with 7 days: a start at day 1 00:00 gives day 8 00:00. An end at that same instant
      // keeps true; an end at day 8 00:00:01 gives false.
      if (calAux.getTime().before(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      // treatParse converts the error into a business rule exception, which executeBusinessImpl
      // rethrows unchanged.
      treatParse(e);
    }

    return booReturn;
  }


  /**
   * Replaces every occurrence of aOldPattern with aNewPattern, scanning left to right without
   * overlap. For example, 'LAN_i18N' with ES gives 'ES'. The replacement is inserted as raw text.
   */
  private static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern returns the input unchanged. indexOf of an empty string always matches at
    // startIdx, so the loop below would never advance.
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // Resumes after the matched text, so a replacement that itself contains the pattern is not
      // scanned again.
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Returns true when the start plus getManQueryNumDaysWoLong days is not after the end, so a
   * range of exactly that many days counts as big. With 30 days from day 1 00:00, the limit is day
   * 31 00:00: an end at that instant is big, an end one second earlier is not.
   */
  private static boolean isBigPeriodDates(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    // Starts true, so a range whose dates fail to parse counts as big if treatParse returns.
    boolean booReturn = true;

    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    calAux = Calendar.getInstance();
    try
    {
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManQueryNumDaysWoLong());
      if (calAux.getTime().after(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      treatParse(e);
    }

    return booReturn;
  }

  /**
   * Null becomes an empty string; any other value becomes its toString through concatenation, so
   * Strings pass through unchanged.
   */
  private static String formatNullValue(Object objValue)
  {
    String strReturn = null;
    if (objValue != null)
      strReturn = objValue + "";
    else
      strReturn = "";
    return strReturn;
  }

  /**
   * Same test as isBigPeriodDates, using getManDaysListaDocsConOt days. It only chooses the form
   * of DES_DOCUMENTO and, unlike booIsBigPeriod, is not cleared when hints are off or the count is
   * 0. With 0 days, any range whose end is not before its start counts as big and gets the
   * single-document column.
   */
  private static boolean isBigPeriodDatesSelect(String sDateIni, String sDateEnd)
      throws CenBusinessRuleException
  {
    SimpleDateFormat sdf = null;
    Calendar calAux = null;
    Date ldtEnd = null;
    java.util.Date ldtIni = null;
    boolean booReturn = true;

    sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    calAux = Calendar.getInstance();
    try
    {
      ldtIni = sdf.parse(sDateIni);
      ldtEnd = sdf.parse(sDateEnd);
      calAux.setTime(ldtIni);
      calAux.add(Calendar.DAY_OF_YEAR, CenManShared.getManDaysListaDocsConOt());
      if (calAux.getTime().after(ldtEnd))
        booReturn = false;

    }
    catch (ParseException e)
    {
      treatParse(e);
    }

    return booReturn;
  }


  /**
   * Returns what executeBusinessImpl stored: the mapped result, the empty offline result or the
   * failure result, each created as a CenManEmOtDynamicQueryResultDOMImpl.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    return (ICenManEmOtDynamicQueryResult) object.getBusinessObject();
  }

  /**
   * Reads the installation parameter whose code is getEnableMultiTimeZone for company sequence 1.
   * It returns true only when the first row's value equals getManEnabled; no row gives false.
   */
  private boolean isMtzActive(ExecuteObject object)
      throws CenBusinessRuleException
  {

    boolean booResult = false;
    List vecParam = null;
    CenmanParametrizacionInstalc pParamInstalc = null;
    Connection conn = null;
    try
    {
      conn = object.getConnection();
      // The parameter code is concatenated into the search condition between quotes, and the
      // company id is the literal 1.
      vecParam = CenmanParametrizacionInstalc.search(conn,
                                                     "cod_parametro='" +
                                                     CenManShared.
                                                     getEnableMultiTimeZone() +
                                                     "' and id_secuencial_empresa=" +
                                                     1L, null);
      if (vecParam.isEmpty())
        booResult = false;
      else
      {
        // When several rows match, only the first one returned is checked.
        pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
        if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
          booResult = true;
      }

    }
    catch (SQLException e)
    {
      // A database error is printed and the check reports false, so the non-Mtz statement is
      // built.
      e.printStackTrace();
    }

    return booResult;
  }

  /**
   * Asks the query system, through CenManVerifications.callQuerySystem and the method name shown,
   * for the 25K parameter of the given node and company 1. It returns true when any returned row's
   * second column equals getManEnabled. The session's user, language, country, profile, bundle and
   * connection are passed along.
   */
  private boolean checkParamInstalc25k(long lIdNodoGestion, ExecuteObject object)
      throws CenBusinessRuleException, SQLException, InvalidRequest,
      GcqsQuerySystemException
  {

    boolean booResult = false;
    List vecQS = null;
    List vecValue = null;
    long lTam = 0;
    String strValor = null;

    // One parameter row with three values: the node id, the 25K parameter code from CenManShared
    // and the company id 1.
    Object[][] obQueryValue = new Object[1][3];
    obQueryValue[0][0] = lIdNodoGestion;
    obQueryValue[0][1] = CenManShared.getCodParametro25k();
    obQueryValue[0][2] = 1L;

    vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                                                "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD",
                                                object.getSession().getUser().
                                                getName(),
                                                object.getSession().getLanguage().
                                                getLanguageCode(),
                                                object.getSession().getCountry().
                                                getCountryCode(),
                                                object.getSession().getUser().
                                                getId(),
                                                object.getSession().getProfile().
                                                getId(),
                                                object.getBundle(),
                                                object.getConnection());

    // An empty reply gives false. Only the reply's first element, a Vector of Object[] rows, is
    // scanned.
    if (!vecQS.isEmpty())
    {
      vecValue = (Vector) ( (Vector) vecQS).elementAt(0);
      lTam = vecValue.size();
      for (int i = 0; i < lTam; i++)
      {
        Object[] objRow = (Object[]) (Object[]) ( (Vector) vecValue).
            elementAt(i);
        if (objRow != null && objRow.length > 0)
        {
          // String.valueOf turns a null value into the text null, which does not equal the enabled
          // value. The first match ends the scan.
          strValor = String.valueOf(objRow[1]);
          if (strValor.equals(CenManShared.getManEnabled()))
          {
            booResult = true;
            break;
          }
        }
      }
    }

    return booResult;
  }

  /**
   * Appends the inline views and tables the advanced filters join against, and records in the
   * static join flags which ones it added, so managedWHEREFilterAdv can add their join conditions.
   * The flags are cleared first so one build never sees another build's choices.
   */
  private static void managedFROMFilterAdv(StringBuffer sbFrom,
                                           ICenManEmOtDynamicQueryRequest rq) throws
                                            InvalidRequest
  {
    joinAccMto = Boolean.FALSE;
    joinDocInt = Boolean.FALSE;
    joinAverias = Boolean.FALSE;
    joinAccMtoCurso = Boolean.FALSE;
    joinDocSol = Boolean.FALSE;
    joinParadas = Boolean.FALSE;
    joinInventario = Boolean.FALSE;
    joinIncidencias = Boolean.FALSE;
    // The action views are needed by the task-number and action-code filters here and by the PM
    // block filters in getWHERE, which name TAB_ACC_MANT directly.
    if ( (rq.getFiltrarNumTarea() != null &&
          rq.getFiltrarNumTarea().longValue() == 1) ||
        (rq.getFiltrarCodAm() != null && rq.getFiltrarCodAm().longValue() == 1)||
         (rq.existsFiltPmBlockCode() && rq.getFiltPmBlockCode().longValue() == 1)
         ||(rq.existsFiltDescPmBlockCode() && rq.getFiltDescPmBlockCode().longValue() == 1)        
    ) 
    {    
      // TAB_TRABAJO gives each OT one action id: the preventive one, or the corrective one when
      // that is null. TAB_ACC_MANT exposes the action code, task number and technical group, and
      // managedWHEREFilterAdv outer-joins the two.
      joinAccMto = Boolean.TRUE;
      sbFrom.append(
          " ,(SELECT NVL(ID_ACCION_MTO,ID_ACCION_MTO_CORRECTIVO) ID_ACCION_MTO, ID_OT FROM CENMAN_EM_ORDEN_TRABAJO)" +
          " TAB_TRABAJO");
      sbFrom.append(
          " ,(SELECT ID_ACCION_MTO, COD_ACCION_MTO, NUM_TAREA, COD_GRUPO_TEC FROM CENMAN_EM_ACCION_MANTENIMIENTO)" +
          " TAB_ACC_MANT");
    }
    if (rq.getFiltrarGrupoRelacion() != null &&
        rq.getFiltrarGrupoRelacion().longValue() == 1)
    {
      // Lists the in-progress OT ids of actions in the requested relation group, with the group
      // quoted and its quotes doubled; managedWHEREFilterAdv joins the OT to it.
      sbFrom.append(" ,(SELECT ID_OT_CURSO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_GRUPO_RELAC = '" +
                    String.valueOf(rq.getGrupoRelacion()).replace("'", "''") + "')");
      sbFrom.append(" TAB_ACC_MANT_CURSO");
      joinAccMtoCurso = Boolean.TRUE;
    }
    if ( (rq.getFiltrarTipoDocumento() != null &&
          rq.getFiltrarTipoDocumento().longValue() == 1) ||
        (rq.getFiltrarCodDocumento() != null &&
         rq.getFiltrarCodDocumento().longValue() == 1))
    {
      joinDocInt = Boolean.TRUE;
      // Both flags are written into the view as OR 0 = flag, so a flag of 0 makes its own
      // condition true. For example, type flag 1 and code flag 0 filter on the type only. Regular
      // and 25K document links are combined with UNION ALL, and the DISTINCT in the select list
      // folds back the repeated rows an OT gets from several matching documents.
      sbFrom.append(" ,(SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE " +
                    "( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) " +
                    "AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '");
      sbFrom.append(String.valueOf(rq.getCodTipoDocumento()).replace("'", "''")).append("'");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarTipoDocumento()).append(
          ")");
      sbFrom.append(
          " AND ( UPPER (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ('").
          append(
          String.valueOf(rq.getCodDocumento()).replace("'", "''")).append("')");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarCodDocumento()).append(")");
      sbFrom.append("UNION ALL");
      sbFrom.append(" SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT_25K, CENMAN_EM_DOCUMENTO_INT WHERE " +
                    "( CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) " +
                    "AND ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '");
      sbFrom.append(String.valueOf(rq.getCodTipoDocumento()).replace("'", "''")).append("'");
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarTipoDocumento()).append(
          ")");
      sbFrom.append(
          " AND ( UPPER (CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ('").
          append(
          String.valueOf(rq.getCodDocumento()).replace("'", "''")).append("')");
      // Closes the UNION ALL subquery and names it TAB_DOCUM, the alias the WHERE join uses.
      sbFrom.append(" OR 0 = ").append(rq.getFiltrarCodDocumento()).append("))"+ " TAB_DOCUM ");
    }
    if ( (rq.getFiltrarIdSoldador() != null &&
          rq.getFiltrarIdSoldador().longValue() == 1) ||
        (rq.getFiltrarIdDocumSold() != null &&
         rq.getFiltrarIdDocumSold().longValue() == 1))
    {
      // DOC_SOLD is already in FROM, so only the flag is recorded; the WHERE side turns its outer
      // join into an inner join.
      joinDocSol = Boolean.TRUE;
    }
    if ( (rq.getFiltrarFecParadaIni() != null &&
          rq.getFiltrarFecParadaIni().longValue() == 1) ||
        (rq.getFiltrarFecParadaFin() != null &&
         rq.getFiltrarFecParadaFin().longValue() == 1))
    {
      joinParadas = Boolean.TRUE;
      // PARADAS lists each stop of each OT with its start and end, so the stop-date filters keep
      // an OT when any one of its stops falls in range.
      sbFrom.append(", (SELECT ID_OT, FEC_PARADA_INICIO_TS, FEC_PARADA_FIN_TS " +
                    "FROM CENMAN_EM_OT_LISTA_PARADAS, CENMAN_EM_OT_PARADAS ");
      sbFrom.append(
          " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA) PARADAS");
    }
    if (rq.getFiltrarTecnologia() != null &&
        rq.getFiltrarTecnologia().longValue() == 1)
    {
      joinInventario = Boolean.TRUE;
      // The table is listed only when the basic inventory filter has not already added it; listing
      // it twice without an alias would make its column references ambiguous.
      if (!joinInventarioInclu)
        sbFrom.append(", CENBDE_INVENTARIO ");
    }
    if (rq.getFiltrarNumIncidencia() != null &&
        rq.getFiltrarNumIncidencia().longValue() == 1)
    {
      joinIncidencias = Boolean.TRUE;
      // INCIDENCIAS keeps the OTs related to the incident with the requested number, which is
      // appended as a number. The header filter method adds its join condition.
      sbFrom.append(", (select cenman_em_sol_inc_rel_ots.id_ot " +
                    " from cenman_em_sol_inc_rel_ots, cenman_em_sol_incidencia_dis");
      sbFrom.append(
          " where CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA");
      sbFrom.append(
          " and CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA = ").append(
          rq.getNumIncidencia());
      sbFrom.append(") INCIDENCIAS");
    }
  }

  /**
   * Appends the advanced conditions in a fixed order: OT header filters, then the joins and
   * filters for the views managedFROMFilterAdv added, damage filters, welding, stops and
   * technology. It depends on the flags set while FROM was built and on the outer-join texts
   * already present in strWHERE.
   */
  private static void managedWHEREFilterAdv(StringBuffer strWHERE,
                                            ICenManEmOtDynamicQueryRequest rq,
                                            boolean booMtz) throws
                                            InvalidRequest,
                                            CenBusinessRuleException
  {
    managedTableCenMamEmOrdenTrabajo(strWHERE, rq, booMtz);

    if (joinAccMto)
    {
      // TAB_TRABAJO always has a row for the OT, and the outer join to TAB_ACC_MANT keeps OTs
      // without an action. When a code or task condition is added, those OTs fail it, because null
      // never equals a value.
      strWHERE.append(
          " AND (TAB_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
          " AND (TAB_TRABAJO.ID_ACCION_MTO = TAB_ACC_MANT.ID_ACCION_MTO (+))");
      if (rq.getFiltrarCodAm() != null &&
          rq.getFiltrarCodAm().longValue() == 1)
      {
        // The OR 0 = flag part is always false here, since this block runs only with the flag at
        // 1.
        strWHERE.append(" AND (COD_ACCION_MTO = '").append(String.valueOf(rq.getCodAm()).replace("'", "''")).
            append("' OR 0 = ").append(rq.getFiltrarCodAm()).append(")");
      }
      if (rq.getFiltrarNumTarea() != null &&
          rq.getFiltrarNumTarea().longValue() == 1)
      {
        strWHERE.append(" AND (NUM_TAREA = '").append(String.valueOf(rq.getNumTarea()).replace("'", "''")).append(
            "' OR 0 = ").append(rq.getFiltrarNumTarea()).append(")");
      }
    }
    if (joinAccMtoCurso) {
      // An inner join, so only OTs listed in TAB_ACC_MANT_CURSO pass.
      strWHERE.append(
          " AND TAB_ACC_MANT_CURSO.ID_OT_CURSO = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");
    }
    if (joinDocInt)
    {
      // An inner join on TAB_DOCUM keeps only OTs with a matching internal document.
      strWHERE.append(" AND TAB_DOCUM.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ");

    }
    // Runs after the header filters. The damage method rewrites the damage outer join in this same
    // buffer, so that text must already be there.
    managedTableCenMamEmOtAverias(strWHERE, rq, booMtz);

    if (joinDocSol)
    {
      // indexOf must find the exact text written by getWHERE or getWHEREPt. A position of -1 would
      // make replace throw StringIndexOutOfBoundsException.
      String replaceJoin = "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))";
      int pos = strWHERE.indexOf(replaceJoin);
      strWHERE.replace(pos, pos + replaceJoin.length(),
                       "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD)");

      // The welder and document ids are appended as numbers. Both can be set together, and then
      // both must match.
      if (rq.getFiltrarIdSoldador() != null &&
          rq.getFiltrarIdSoldador().longValue() == 1)
        strWHERE.append(" AND DOC_SOLD.ID_PERSONAL = ").append(rq.
            getIdSoldador());
      if (rq.getFiltrarIdDocumSold() != null &&
          rq.getFiltrarIdDocumSold().longValue() == 1)
        strWHERE.append(" AND DOC_SOLD.ID_DOCUM = ").append(rq.
            getIdDocumSold());

    }

    if (joinParadas)
    {
      // An inner join to PARADAS, so OTs without stops drop out even before the date bounds apply.
      strWHERE.append(" AND PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT");
      if (rq.getFiltrarFecParadaIni() != null &&
          rq.getFiltrarFecParadaIni().longValue() == 1)
        managedDate(booMtz, strWHERE, "PARADAS.FEC_PARADA_INICIO_TS",
                    rq.getFecParadaIniDesde(), rq.getFecParadaIniHasta(),
                    rq.getUser().getId());
      if (rq.getFiltrarFecParadaFin() != null &&
          rq.getFiltrarFecParadaFin().longValue() == 1)
        managedDate(booMtz, strWHERE, "PARADAS.FEC_PARADA_FIN_TS",
                    rq.getFecParadaFinDesde(), rq.getFecParadaFinHasta(),
                    rq.getUser().getId());
    }
    if (joinInventario)
    {
      if (rq.getFiltrarTecnologia() != null &&
          rq.getFiltrarTecnologia().longValue() == 1)
      {
        // Adds the inventory join only when the basic inventory filter has not already written the
        // same condition.
        if (!joinInventarioInclu)
          strWHERE.append(" AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ").
              append(" CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ");
        // Exact match on the inventory model, quoted with its quotes doubled.
        strWHERE.append(" AND CENBDE_INVENTARIO.MODELO = '").append(String.valueOf(rq.
            getTecnologia()).replace("'", "''")).append("'");
      }
    }
  }

  /**
   * Appends an inclusive range on nameFieldDate, which may be a column or a parenthesised
   * subquery. A null bound is skipped, so two null bounds add nothing. For example, field X with
   * bounds 'D1' and null, without Mtz, gives only AND X>= TO_DATE('D1', 'DD/MM/YYYY HH24:MI:SS').
   * With booMtz, each bound is wrapped in CENBDT_F_USR_TO_SRV_DATE with userId.
   */
  private static void managedDate(boolean booMtz, StringBuffer strWHERE,
                                  String nameFieldDate, String dateIni,
                                  String dateEnd, long userId)
  {
    if (booMtz)
    {
      if (dateIni != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(">= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(dateIni.replace("'", "''")).append("', 'DD/MM/YYYY HH24:MI:SS'), " + userId + ")");

      }
      if (dateEnd != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append("<= CENBDT_F_USR_TO_SRV_DATE(TO_DATE('");
        strWHERE.append(dateEnd.replace("'", "''")).append(
              "', 'DD/MM/YYYY HH24:MI:SS'), " + userId + ")");
      }
    }
    else
    {
      if (dateIni != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(
              ">= TO_DATE('").
              append(
              dateIni.replace("'", "''")).append("', 'DD/MM/YYYY HH24:MI:SS') ");
      }
      if (dateEnd != null)
      {
        strWHERE.append(" AND ");
        strWHERE.append(nameFieldDate);
        strWHERE.append(
              "<= TO_DATE('").
              append(
              dateEnd.replace("'", "''")).append(
              "', 'DD/MM/YYYY HH24:MI:SS') ");
      }
    }

  }

    // Sentencias Cabecera
    private static void managedTableCenMamEmOrdenTrabajo(StringBuffer strWHERE, ICenManEmOtDynamicQueryRequest rq, boolean booMtz) throws InvalidRequest, CenBusinessRuleException{
        // Appends the header filters on CENMAN_EM_ORDEN_TRABAJO, each guarded by its own flag
        // equal to 1. Text values are quoted with their quotes doubled; numeric ones are appended
        // as they are.
        String strListaMotivos = null; // Para concatenar los motivos en caso de varios
        if (rq.getFiltrarMotivo() != null && rq.getFiltrarMotivo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (");
            // Comma-separated codes become a quoted IN list: A,B gives 'A','B'. Quotes are doubled
            // before the split so the added quotes stay intact. Spaces are kept, so A, B gives
            // 'A',' B'. getCodMotivo must not be null when the flag is on, since replace is called
            // on it directly.
            strListaMotivos = "'" + rq.getCodMotivo().replace("'", "''").replaceAll(",", "','") + "'";
            strWHERE.append(strListaMotivos).append(")");
        }

        if (rq.getFiltrarEquipTbjo() != null && rq.getFiltrarEquipTbjo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = '");
            strWHERE.append(String.valueOf(rq.getCodEquipTbjo()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarPrioridad() != null && rq.getFiltrarPrioridad() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = '");
            strWHERE.append(String.valueOf(rq.getCodPrioridad()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarResponsable() != null && rq.getFiltrarResponsable() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ");
            // The responsible person id is appended as a number.
            strWHERE.append(rq.getIdResponsable());
        }

        if (rq.getFiltrarProyecto() != null && rq.getFiltrarProyecto() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ").append(rq.getCodProyecto());
        }
        
        if (rq.getFiltrarAgrupacion() != null && rq.getFiltrarAgrupacion() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ").append(rq.getIdAgrupacion());
        }

        if (rq.getFiltrarServSolic() != null && rq.getFiltrarServSolic() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = '");
            strWHERE.append(String.valueOf(rq.getCodServSolic()).replace("'", "''")).append("'");
        }

        if (rq.getFiltrarSolicitante() != null && rq.getFiltrarSolicitante() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ").append(rq.getCodSolicitante());
        }

        if (rq.getFiltrarFecImpresion() != null && rq.getFiltrarFecImpresion() == 1) {
            // Each date filter from here on goes through managedDate, so either bound may be left
            // null to get an open range.
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS",
                    rq.getFecImpresionDesde(), rq.getFecImpresionHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecCierre() != null && rq.getFiltrarFecCierre() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT",
                    rq.getFecCierreDesde(), rq.getFecCierreHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecPrevIni() != null && rq.getFiltrarFecPrevIni() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS",
                    rq.getFecPrevIniDesde(), rq.getFecPrevIniHasta(),rq.getUser().getId());
        }
        
        if (rq.getFiltrarFecPrevFin() != null && rq.getFiltrarFecPrevFin() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS",
                    rq.getFecPrevFinDesde(), rq.getFecPrevFinHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecIniReal() != null && rq.getFiltrarFecIniReal() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS",
                    rq.getFecIniRealDesde(), rq.getFecIniRealHasta(),rq.getUser().getId());
        }

        if (rq.getFiltrarFecFinReal() != null && rq.getFiltrarFecFinReal() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS",
                    rq.getFecFinRealDesde(), rq.getFecFinRealHasta(),rq.getUser().getId());
        }
        
        if (rq.getFiltrarIdContratista() != null && rq.getFiltrarIdContratista() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = '");
            strWHERE.append(String.valueOf(rq.getIdContratista()).replace("'", "''")).append("'");
        }
        
        if (rq.getFiltrarIdContrato() != null && rq.getFiltrarIdContrato() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ").append(rq.getIdContrato());
        }
        
        if (rq.getFiltrarEnRevision() != null && rq.getFiltrarEnRevision() == 1) {
            // The filter below tests the opposite condition, so with both flags on no OT passes.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL");
        }
        
        // AÑADIMOS FILTRO PARA EL CASO DE QUE SOLO SE QUIERAN LAS OTS QUE NO SE ENCUENTREN AGREGADAS A LA LISTA
        if (rq.getFiltrarSinRevision() != null && rq.getFiltrarSinRevision() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL");
        }

        if (rq.getFiltrarCodRevision() != null && rq.getFiltrarCodRevision() == 1) {
            // The revision id is appended as a number.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ").append(rq.getCodRevision());
        }
        
        // Adds nine stored cost columns, counting nulls as 0, and compares the total strictly.
        // Costs of 100, null and 50 give 150, which passes a threshold of 120 but not one of 150.
        if (rq.getFiltrarCosteTotal() != null && rq.getFiltrarCosteTotal() == 1) {
            // Atributo virtual
            strWHERE.append(" AND (NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 )) > ");
            strWHERE.append(rq.getCosteTotal());
        }
        
        // Adds four stored hour columns in the same way. Hours of 4, null and 2 give 6, which
        // passes a threshold of 5.
        if (rq.getFiltrarHorasTotal() != null && rq.getFiltrarHorasTotal() == 1) {
            // Atributo virtual
            strWHERE.append(" AND (NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + ");
            strWHERE.append(" NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 )) > ");
            strWHERE.append(rq.getHorasTotal());
        }
        
        if ( rq.getFiltrarCentroGestion() != null && rq.getFiltrarCentroGestion() == 1 ) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST = '");
            strWHERE.append(String.valueOf(rq.getCentroGestion()).replace("'", "''")).append("'");
        }
        
        if ( rq.getFiltrarGarantia() != null && rq.getFiltrarGarantia() == 1 ) {
            // The guarantee flag value is appended as a number.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ").append(rq.getGarantia());
        }
        
        if ( rq.getFiltrarTipoPresup() != null && rq.getFiltrarTipoPresup() == 1 ) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = '");
            strWHERE.append(String.valueOf(rq.getTipoPresup()).replace("'", "''")).append("'");
        }
        
        // Filtrar las que están en estado parada
        if (rq.getFlagOtParada() != null && rq.getFlagOtParada() == 1) {
            // Keeps OTs that appear in the stop list with a stop id.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (");
            strWHERE.append(" SELECT CENMAN_EM_OT_LISTA_PARADAS.ID_OT FROM ");
            strWHERE.append(" CENMAN_EM_OT_LISTA_PARADAS WHERE ");
            strWHERE.append(" CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA IS NOT NULL)");
        }
        
        if ( rq.getFlagSoldadura() != null && rq.getFlagSoldadura() == 1 ){
            // Filtrar solo por las OTs de tipo soldadura
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA  = 1 ");
        }
        /* Se filtra por las planificadas*/
        if ( rq.getFlgProg() != null && rq.getFlgProg() == 1 ){
            // The planned and unplanned filters test opposite conditions, so with both on no OT
            // passes.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL ");
        }
        /* Se filtra por las no planificadas*/
        if ( rq.getFlgNoProg() != null && rq.getFlgNoProg() == 1 ){
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL ");
        }
        
        // Filtrar por el indicador de fuera de plazo
        if (rq.getFiltrarFlgFueraPlazo()!= null && rq.getFiltrarFlgFueraPlazo() == 1) {
            strWHERE.append(" AND FLG_FUERA_PLAZO = ").append(rq.getFlgFueraPlazo());
        }
        
        // Filtrar por la fecha de cancelación
        StringBuffer sbNameField = new StringBuffer(1000);
        // The cancellation date is the truncated state timestamp of one cancelled-state row of the
        // OT, chosen by ROWNUM = 1. This subquery text is passed to managedDate as if it were a
        // column. TRUNC drops the time, so a bound at 00:00:00 on the cancellation day still
        // matches.
        sbNameField.append(" (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ");
        sbNameField.append("CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_ESTADO = '");
        // The cancelled-state code from CenManShared is written into the quotes as it stands.
        sbNameField.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
        sbNameField.append("' AND ROWNUM = 1)");

        // Only the three flag combinations shown add a bound. A null flag, or both flags at 0, add
        // no cancellation filter.
        if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 1 && 
            rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 1) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), rq.getFechaCancDesde(), 
                    rq.getFechaCancHasta(),rq.getUser().getId());
        } else if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 1 && 
                   rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 0) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), 
                    rq.getFechaCancDesde(), null,rq.getUser().getId());
        } else if (rq.getFiltrarFechaCancDesde() != null && rq.getFiltrarFechaCancDesde() == 0 && 
                   rq.getFiltrarFechaCancHasta() != null && rq.getFiltrarFechaCancHasta() == 1) {
            managedDate(booMtz, strWHERE, sbNameField.toString(), null, 
                    rq.getFechaCancHasta(),rq.getUser().getId());
        }
        
        // Filtro amarillo/rojo
        if (rq.getFlgAlarmas()!= null && rq.getFlgAlarmas() == 1) {
            // Amber applies while SYSDATE is at least the planned end plus DIAS_RETR_AMA and
            // before the end plus DIAS_RETR_ROJ; red applies from the end plus DIAS_RETR_ROJ on.
            // Closed and cancelled OTs are excluded from both. With an end on day 10, amber 2 and
            // red 5, day 13 is amber and day 16 is red. With both colour flags at 0, no OT passes.
            strWHERE.append(" AND ((1 = ").append(rq.getFlgAlarmaAmarilla());
            strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN('");
            strWHERE.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
            strWHERE.append("', '").append(CenManShared.getManStateCerradaWorkOrderCode());// Estado cerrada
            strWHERE.append("')  AND ");
            
            strWHERE.append("(SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND ");
            strWHERE.append(" SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ )))");
            
            strWHERE.append(" OR ((CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN('");
            strWHERE.append(CenManShared.getManStateCanceladaWorkOrderCode());// Estado cancelada
            strWHERE.append("', '").append(CenManShared.getManStateCerradaWorkOrderCode());// Estado cerrada
            strWHERE.append("')  AND ");
            strWHERE.append("(SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))");
            strWHERE.append(" AND 1 = ");
            strWHERE.append(rq.getFlgAlarmaRoja()).append("))");
        }
        
        // Filtrar atribuibilidades
        if (rq.getFiltrarCodAtribuible() != null && rq.getFiltrarCodAtribuible() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE = '");
            // Exact match on the attributable code, quoted with its quotes doubled.
            strWHERE.append(String.valueOf(rq.getCodAtribuible()).replace("'", "''")).append("'"); 
        }
        
        // Filtrar fallos
        if (rq.getFiltrarFallo() != null && rq.getFiltrarFallo() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_FALLO = '");
            // Exact match on the failure code, quoted with its quotes doubled.
            strWHERE.append(String.valueOf(rq.getFallo()).replace("'", "''")).append("'"); 
        }
        
        // Filtrar por el número de OT externo
        if (rq.getFiltrarNumOtExterno() != null && rq.getFiltrarNumOtExterno() == 1) {
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE '");
            // Matches the external OT number with LIKE, so % wildcards work.
            strWHERE.append(String.valueOf(rq.getNumOtExterno()).replace("'", "''")).append("'");
        }
        
        if(joinIncidencias){
            // Completes the INCIDENCIAS view that managedFROMFilterAdv added when this flag was
            // set.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = INCIDENCIAS.ID_OT ");
        }
        
        if(rq.existsFiltIdUsuarioMovilidad() && rq.getFiltIdUsuarioMovilidad() == 1) {
            // The mobile user id is appended as a number, and only when the request actually
            // carries the filter flag.
            strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE = " + rq.getIdUsuarioMovilidad());
        }
    }
    
    // Sentencias Averias
    private static void managedTableCenMamEmOtAverias(StringBuffer strWHERE, ICenManEmOtDynamicQueryRequest rq, boolean booMtz) throws InvalidRequest{
        // Each damage filter below appends its condition and sets joinAverias, which the end of
        // this method acts on.
        if (rq.getFiltrarFecAveria() != null && rq.getFiltrarFecAveria() == 1) {
            managedDate(booMtz, strWHERE, "CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS",
                    rq.getFecAveriaDesde(), rq.getFecAveriaHasta(),rq.getUser().getId());
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarTipoAveria() != null && rq.getFiltrarTipoAveria() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.ID_AVERIA = ");
            strWHERE.append(rq.getTipoAveria());
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarSintoma() != null && rq.getFiltrarSintoma() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_SINTOMA = '");
            strWHERE.append(String.valueOf(rq.getSintoma()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarAccion() != null && rq.getFiltrarAccion() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = '");
            strWHERE.append(String.valueOf(rq.getAccion()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarEfecto() != null && rq.getFiltrarEfecto() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_EFECTO = '");
            strWHERE.append(String.valueOf(rq.getEfecto()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        if (rq.getFiltrarCausa() != null && rq.getFiltrarCausa() == 1) {
            strWHERE.append(" AND CENMAN_EM_OT_AVERIAS.COD_CAUSA = '");
            strWHERE.append(String.valueOf(rq.getCausa()).replace("'", "''")).append("'");
            joinAverias = Boolean.TRUE;
        }

        // When filtering by damage data, the outer join with CENMAN_EM_OT_AVERIAS becomes an inner join
        if (joinAverias) {
            String replaceJoin = "AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT (+))";
            // indexOf must find the exact outer-join text written by getWHERE or getWHEREPt. A
            // position of -1 would make replace throw StringIndexOutOfBoundsException.
            int pos = strWHERE.indexOf(replaceJoin);
            strWHERE.replace(pos, pos + replaceJoin.length(),
                    "AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT");

        }

    }

	/*
	 * Builds SELECT-list fragments for the dynamic OT query. Every fragment is a correlated subquery
	 * on CENMAN_EM_ORDEN_TRABAJO.ID_OT, so the outer query must have that table in its FROM.
	 */
	/**
	 * Devuelve los documentos relacionados con una entidad externa, en este caso es
	 * la OT
	 * @param sbSelect
	 * @param rq
	 */
	private static void managedSELECFilterAdv(StringBuffer sbSelect, ICenManEmOtDynamicQueryRequest rq)
			throws InvalidRequest, CenBusinessRuleException {
		// The OT entity type code from CenManShared is written into the quoted literal as it
		// stands.
		String otEntity = CenManShared.getOtEntity();
		// The column is added only when the flag equals 1; null or any other value leaves the
		// select unchanged. The leading comma needs a column before it.
		if (rq.getIbEnableActGamaAGama() !=null && rq.getIbEnableActGamaAGama().longValue() == 1) {
			// Each code is emitted with a trailing comma and RTRIM drops the last one, e.g. codes
			// A and B give "A,B," and then "A,B".
			sbSelect.append(", (SELECT RTRIM(XMLAGG(XMLELEMENT(E,");
			sbSelect.append("(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')");
			sbSelect.append(" FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD WHERE ");
			// XMLAGG over no rows yields null, so an OT without linked documents of that entity
			// type gets a null DES_DOCUMENTO_EXT, which becomes an empty string.
			sbSelect.append("CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)  AND ");
			sbSelect.append(" CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM  = CENBDT_DOCUMENTOS.ID_DOCUM AND ");
			sbSelect.append(" CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND ");
			sbSelect.append(" CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = '");
			sbSelect.append(otEntity);
			sbSelect.append("') AS DES_DOCUMENTO_EXT");
		}

	}

	// Escapa las comillas simples de un valor que se incluye como literal de texto SQL
	private static String toSqlLiteral(String value) {
		// A quote is doubled, e.g. O'X becomes O''X. A null stays null, and appending it to a
		// StringBuffer writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// Añade la columna DES_DOCUMENTO con los documentos del tipo indicado asociados a la OT
	private static void managedDesDocument(StringBuffer strSelect, String doc, boolean booIsBigPeriodSelect)
			throws CenBusinessRuleException {

		// Big-period selects return one matching code (ROWNUM = 1) instead of the aggregated list.
		// Every fragment ends with a comma, so another column must follow it.
		if (!booIsBigPeriodSelect) {
			// boo25K was set from the node's 25K parameter in the same locked section that builds
			// this select list.
			if (boo25K) {

				// Joins the doc-type list and the 25K list with a comma. Oracle treats a null side
				// as empty, so a missing list leaves a leading or trailing comma.
				strSelect.append(
						" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')")
						.append(" FROM ").append(" CENMAN_EM_OT_DOC_INT , ").append(" CENMAN_EM_DOCUMENTO_INT ")
						.append(" WHERE ")
						.append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '").append(toSqlLiteral(doc)).append("' ) || ','").append(" ||")
						.append(" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') ")
						.append(

								" FROM CENMAN_EM_DOCUMENTO_INT where CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '")
								.append(CenManShared.getTipoDoc25k()).

										append("' AND id_documento in ")
						.append(" (SELECT DISTINCT (ID_DOCUMENTO) ").append("   FROM  CENMAN_EM_OT_DOC_INT_25K")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + )))")
						.append("  AS DES_DOCUMENTO,");

			} else {

				// Produces one comma-joined list of the OT's internal documents of type doc; for
				// example, codes D1 and D2 give D1,D2. An OT with none gets null.
				strSelect.append(
						" (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') FROM CENMAN_EM_OT_DOC_INT,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '").append(toSqlLiteral(doc))
						.append("') AS DES_DOCUMENTO,  ");

			}
		} else {

			// This branch filters on the 25K document type and ignores doc.
			if (boo25K) {

				// Takes a single 25K-linked document code of the 25K type, whichever row ROWNUM =
				// 1 returns first; no order is imposed.
				strSelect.append(
						" (SELECT COD_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT_25K,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '")
						.append(CenManShared.getTipoDoc25k())
						.append("' AND ROWNUM = 1) AS DES_DOCUMENTO,  ");

			} else {

				// Takes a single internal document code of type doc, the first row returned, with
				// no ordering, in place of the full list.
				strSelect.append(
						" (SELECT COD_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '")
						.append(toSqlLiteral(doc))
						.append("' AND ROWNUM = 1) AS DES_DOCUMENTO,  ");

			}
		}
	}



}
