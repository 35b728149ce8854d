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

public class CenManEmOtDynamicQueryService extends CenManStandardService {

	private static boolean boo25K = false;
	private static boolean joinInventarioInclu=Boolean.FALSE;
	private static Long resultOk = 0L;
	private static Long resultNoOk = 1L;
	private static boolean okExecutionProcess = Boolean.FALSE;

	/**
	 *
	 * @return String
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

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
		ICenManEmOtDynamicQueryRequest request = (ICenManEmOtDynamicQueryRequest) ( ICenManEmOtDynamicQueryRequest) object.getRequest();
		try {

			boolean booMtzActivo = isMtzActive(object);
			boo25K = checkParamInstalc25k(request.getNodoConexion(), object);

			StringBuffer strSQL = null;
			log = Log.getInstance();
			joinInventarioInclu = Boolean.FALSE;
			okExecutionProcess = Boolean.FALSE;
			if(booMtzActivo){
				strSQL = getSQLMtz(request);
			} else {
				strSQL = getSQL(request);
			}


			String sQueryTrad=null;

			sQueryTrad=replaceLanguage(strSQL.toString(), "LAN_i18N",request.getLanguage().getLanguageCode().toUpperCase());
			log.trace("[INICIO] " + sQueryTrad);

			//si se ejecuta en diferido, se guarda la peticion de la consulta
			if(request.getExecuteOffline()!=null && request.getExecuteOffline().longValue()==1L)
			{
				CenManEmOtDynamicQueryHelper objHelper=new CenManEmOtDynamicQueryHelper();
				objHelper.saveRequestQueryDynamicOT(object.getConnection(),
						strSQL,request.getFecIniGen(),request.getFecFinGen(),String.valueOf(request.getUser().getId()));
				object.setBusinessObject(new CenManEmOtDynamicQueryResultDOMImpl());

			} else {
				//si se esta ejecutando una consulta normal
				PreparedStatement ps = object.getConnection().prepareStatement(sQueryTrad);

				java.sql.ResultSet result = ps.executeQuery();
				log.trace("[FIN] Consulta dinámica de Ots ejecutada");
				ICenManEmOtDynamicQueryResult resultQuery = prepareResult(result,
						object.getConnection());
				result.close();
				if(ps != null) {ps.close();}

				object.setBusinessObject(resultQuery);
			}
			okExecutionProcess = Boolean.TRUE;

		} catch (InvalidRequest e) {
			treatXmlFormatException(e);
		} catch (InvalidResult e) {
			treatXmlFormatException(e);
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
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


		ICenManEmOtDynamicQueryResult resultQuery = new CenManEmOtDynamicQueryResultDOMImpl();
		ICenManEmOtDynamicQueryResult.OtList.Ot ot = null;
		ICenManEmOtDynamicQueryResult.OtList otList = new ICenManEmOtDynamicQueryResult.OtList();

		while(result.next()){
			ot = new ICenManEmOtDynamicQueryResult.OtList.Ot();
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
			ot.setFecCancelacion(formatNullValue(result.getString("FEC_CANCELACION_OT")));
			ot.setNumOtExterno(formatNullValue(result.getString("NUM_OT_EXTERNO")));
			ot.setIdUsuarioIngenMobile(formatNullValue(result.getString("ID_USUARIO_INGEN_MOBILE")));
			ot.setNomUsuarioMovilidad(formatNullValue(result.getString("NOM_USUARIO_MOVILIDAD")));
			ot.setNumPartes(formatNullValue(result.getString("NUM_PARTES")));
			ot.setNumDocInt(formatNullValue(result.getString("NUM_DOC_INT")));
			ot.setNumDocExt(formatNullValue(result.getString("NUM_DOC_EXT")));
			ot.setPmBlockCode(formatNullValue(result.getString("PM_BLOCK_CODE")));
			ot.setDescPmBlockCode(formatNullValue(result.getString("DESC_PM_BLOCK_CODE")));
			ot.setNumPts(formatNullValue(result.getString("NUM_PTS")));

			otList.addOt(ot);
		}

		resultQuery.setOtList(otList);
		if(okExecutionProcess)
			resultQuery.setResult(resultOk);
		else resultQuery.setResult(resultNoOk);
		return resultQuery;

	}
	private static StringBuffer getSQL(ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {

		StringBuffer strSQL = new StringBuffer();
		boolean booIsBigPeriod = isBigPeriodDates(rq.getFecIniGen(),rq.getFecFinGen());
		boolean booIsBigPeriodSelect = isBigPeriodDatesSelect(rq.getFecIniGen(),rq.getFecFinGen());


		if (!CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryNumDaysWoLong()==0) {
			booIsBigPeriod=false;
		}

		if(rq.existsCodigoPt())  {
			strSQL.
					append(getSELECT(rq.getDoc(), rq.getGroupingText(),
							 booIsBigPeriod, booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHEREPt(rq, booIsBigPeriod).toString());

		} else {
			strSQL.
					append(getSELECT(rq.getDoc(), rq.getGroupingText(),
							  booIsBigPeriod, booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHERE(rq,booIsBigPeriod ,false).toString());
		}

		return strSQL;
	}
	
	
	private static StringBuffer getSQLMtz(ICenManEmOtDynamicQueryRequest rq) throws InvalidRequest, CenBusinessRuleException {

		StringBuffer strSQL = new StringBuffer();
		boolean booIsBigPeriod = isBigPeriodDates(rq.getFecIniGen(),rq.getFecFinGen());
		boolean booIsBigPeriodSelect = isBigPeriodDatesSelect(rq.getFecIniGen(),rq.getFecFinGen());


		if (!CenManShared.getManQueryExecuteWithHints() ||
			CenManShared.getManQueryNumDaysWoLong()==0) {
			booIsBigPeriod=false;
		}

		if(rq.existsCodigoPt())  {
			strSQL.
				append(getSELECTMtz(rq.getDoc(), rq.getGroupingText(), booIsBigPeriod, rq.getUser().getId(),booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHEREPt(rq, booIsBigPeriod).toString());

		} else {
			strSQL.
					append(getSELECTMtz(rq.getDoc(), rq.getGroupingText(), booIsBigPeriod, rq.getUser().getId(), booIsBigPeriodSelect, rq).toString()).
					append(getFROM(rq.getNodoConexion(),booIsBigPeriod, rq).toString()).
					append(getWHERE(rq,booIsBigPeriod ,true).toString());
		}

		return strSQL;
	}



}
