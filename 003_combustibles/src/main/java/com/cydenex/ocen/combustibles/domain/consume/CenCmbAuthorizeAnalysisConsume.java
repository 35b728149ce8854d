/*
 * Authorizes the quality analyses (samples) of fuel consumptions listed in a request and
 * recomputes the calculated quality of each affected consumption from its selected samples; when
 * called through execute, all of it runs in one transaction that the instance
 * authorizeAnalysisConsume commits or rolls back. The static authorizeAnalysisConsume counts
 * samples per consumption and checks point 1: a single unregularized version-1 consumption in an
 * open month. It then passes each sample to processPoint2, which sets the sample's state and calls
 * recalculateQualityConsume; for blends, that calls calculateQualityFuelBlendConsume. Samples held
 * by a closed month can be regularized by createRegularizeConsume and processed again. The map
 * hParamAdviseMAM carries quality changes between these calls for CenCmbWarningMamData.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.common.CenCmbWarningMamData;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbRegularizeDelivery;
import com.cydenex.ocen.combustibles.persistence.common.CencmbAlarmasCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAnalysisConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeAnalysisConsumeResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CreateConsRegulRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeAnalysisConsumeRequest;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeAnalysisConsumeResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The service keeps only two query fragments as constants. Every static method works on a
 * Connection and a ResourceBundle that its caller passes in, so the static entry point never
 * commits and can run inside another caller's transaction.
 */
public class CenCmbAuthorizeAnalysisConsume implements Service {
	
	/* Segmentos de las consultas para la búsqueda de muestras */
	private final static String AND_SELECCIONADA_1="' AND SELECCIONADA='1'";
	/**
	 * AND_COD_ESTADO leaves a quote open, and a state code followed by AND_SELECCIONADA_1 closes
	 * it. For example, AND_COD_ESTADO + "PEN" + AND_SELECCIONADA_1 gives " AND COD_ESTADO<>'PEN'
	 * AND SELECCIONADA='1'", which is the filter for selected samples whose state is not PEN used
	 * by processPoint2 and recalculateQualityConsume.
	 */
	private final static String AND_COD_ESTADO=" AND COD_ESTADO<>'";

    /**
     * Service entry point: it builds the message bundle for the request's language and country,
     * runs the authorization in its own transaction through the private overload, and tags the
     * returned result with the request's method.
     */
    public Result execute(Request request) throws Exception {
    	Result rs = new ResultDOMImpl();
    	Log log = Log.getInstance();
    	log.trace("INIT authorizeAnalysisConsume");
		Method method = request.getMethod();
		String methodName = null;
		// Messages for the business errors thrown below come from this bundle, chosen by the
		// request's language and country codes.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));		
		methodName=method.getMethodName();
		rs = authorizeAnalysisConsume(request, errorBundle, log);
		rs.setMethod(method);
		log.trace("END authorizeAnalysisConsume");
		return rs;
	}
    
	/**
	 * Owns the transaction. After validating the request it takes a connection from the dbcencom
	 * pool and turns auto-commit off, so every read and write of the batch, including a massive
	 * regularization, shares one transaction. It commits once at the end, and on any exception it
	 * rolls back and rethrows. The connection goes back to the pool in the finally block whether
	 * the batch succeeded or not.
	 */
	private ResultDOMImpl authorizeAnalysisConsume(Request request, ResourceBundle errorBundle, Log log) throws Exception{
		Pool dbPool = null;
		Connection conn = null;
		
		// The request must be an AuthorizeAnalysisConsumeRequestDOMImpl; any other Request
		// implementation fails here with a ClassCastException before anything is read.
		AuthorizeAnalysisConsumeRequestDOMImpl rq=(AuthorizeAnalysisConsumeRequestDOMImpl)request;
		AuthorizeAnalysisConsumeResultDOMImpl rs=new AuthorizeAnalysisConsumeResultDOMImpl();
		
		try {
			// A missing mandatory field or a badly formatted value is logged and rethrown as a
			// BusinessRuleException with code 1 and a localized message. The static overload
			// repeats this check, so it also holds when that method is called directly.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
		}
		
		try {
			/* Obtiene instancia del pool */
			dbPool = Pool.getInstance();
			/* Obtiene una conexión */
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			/* Establece commit a false */
			conn.setAutoCommit(false);
			// Every sample of the request is processed on this one connection, and nothing is
			// committed between samples.
			rs = authorizeAnalysisConsume(conn, request, errorBundle, log);
			// The single commit comes only after every sample and the optional regularization have
			// finished, so one failing sample leaves none of the batch persisted.
			conn.commit();
			log.trace("Commit");
		} catch (Exception e) {
			e.printStackTrace();
			try {
 				// If the pool never handed out a connection, conn is still null and this rollback
 				// attempt fails. That failure, like any rollback error, is only traced, and the
 				// original exception is rethrown to the caller.
 				conn.rollback();
 				log.trace("Rollback");
 			} catch (Exception e2) {
 				log.trace("Error Rollback");
 			}
			throw e;
		} finally {
			/* Libera conexión */
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		return rs;				
	}

    /**
     * Authorizes each listed sample on the caller's connection without committing. For each sample
     * it resolves the consumption, finds or adds that consumption's row of counters, runs the
     * point 1 checks and calls processPoint2. Afterwards, if the user parameter read after the
     * loop is "S", it regularizes consumptions held by a closed month and processes one sample of
     * each again. The result lists every distinct consumption in order of first appearance, with
     * its code and its counts of analyses pending regularization, pending for a closed month, and
     * authorized.
     */
    public static AuthorizeAnalysisConsumeResultDOMImpl authorizeAnalysisConsume(Connection conn, Request request, ResourceBundle errorBundle, Log log) throws Exception {
		/*Variables de entrada*/
		Map hParamAdviseMAM = new HashMap();
		Long lonNCalidadMuestras = null;
		Long lonOptimistLock = null;
		
		/*Variables*/
		long lonNConsumos = 0;
		long lonNConsumosCombMezcla = 0;
		
		/*Entidades*/
		CencmbMuestrasConsumos ccsCalMuestras=null;
		CencmbConsumos ccsConsumos=null;
		CencmbConsumosCombMezcla ccsConsumosCombMezcla = null;
		
		/*Consultas de entidad*/
		String strWhere = "";
		Vector vecConsumos = null;
		String strTipoConsumo = "";
		// True only for a sample whose consumption passed point 1. processPoint2 changes the
		// sample's state, recalculates quality and warns MAM only when it is true.
		boolean booValidacionPunto1 = false;
		
		/*Variables auxiliares*/
		int intAux = 0;
		/* Resultado de la autorización por consumo: [0] n consumos, [1] análisis pendientes de regularización,
		 * [2] análisis pendientes por mes cerrado, [3] análisis autorizados, [4] n muestras consumos. */
		long[][] lonResultadoInformacion = null;
		// Number of filled rows in lonResultadoInformacion and strTiposConsumo; the row search and
		// the final result list stop at this count.
		int intContadorArrayInformacion = 0;
		String strCodConsumo = "";
		CencmbConsumos ccsCons = null;
		Long lonCodParametroHumedad = null;
		// Parameter codes, taken from the request, whose calculated quality is weighted by the
		// humidity factor; the same array is passed unchanged to every quality recalculation of
		// the batch.
		long[] lonParametrosAplican = null;
		int intContadorParametrosAplica = 0;
		IAuthorizeAnalysisConsumeRequest.QualitySamplesList qualityList = null;
		IAuthorizeAnalysisConsumeRequest.QualitySamplesList.QualitySample qualitySample = null;		
		String strActiveUniqueSelect = "";
		
		AuthorizeAnalysisConsumeRequestDOMImpl rq=(AuthorizeAnalysisConsumeRequestDOMImpl)request;
		AuthorizeAnalysisConsumeResultDOMImpl rs=new AuthorizeAnalysisConsumeResultDOMImpl();

		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
		}
		
		// Code of the humidity parameter. The recalculation computes this parameter first and
		// derives from its value the factor (100 - humidity) / 100 used for the other listed
		// parameters.
		lonCodParametroHumedad = rq.getCodParametroHumedad();

		long lonNRecords=0;
		
		IAuthorizeAnalysisConsumeRequest.ParameterList parametrosAplican = rq.getParameterList();
		lonNRecords = parametrosAplican.getParameterCount();
		 // The array is sized to the request's parameter count and intContadorParametrosAplica
		 // advances with i, so every slot holds a requested code.
		 lonParametrosAplican = new long[(int)lonNRecords];
		for (int i = 0; i < lonNRecords; i++) {
			IAuthorizeAnalysisConsumeRequest.ParameterList.Parameter qParametroAplican = parametrosAplican.getParameter(i);
			lonParametrosAplican[intContadorParametrosAplica] = qParametroAplican.getCodParametro();
			intContadorParametrosAplica ++;
		}		
		
		qualityList = rq.getQualitySamplesList();
		lonNRecords = qualityList.getQualitySampleCount();
		// At most one counter row per sample is needed. Samples of the same consumption share a
		// row, so rows past intContadorArrayInformacion stay all zero; with a zero in column 2,
		// both the closed-month reprocessing below and createRegularizeConsume skip them.
		lonResultadoInformacion = new long[(int)lonNRecords][5];
		// Type of the sample kept in column 4 of each row, used when that sample is authorized below.
		String[] strTiposConsumo = new String[(int)lonNRecords];
		// Read once for the whole request; only the value "S" makes
		// setUniqueSelectAnalysisAutorized change any selection.
		strActiveUniqueSelect = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(),"UNIQUE_SELECT_ANALYSIS_AUTORIZED", errorBundle);
		for (int i = 0; i < lonNRecords; i++) {
			qualitySample = qualityList.getQualitySample(i);
			lonNCalidadMuestras = qualitySample.getNCalidadMuestras();
			lonOptimistLock = qualitySample.getOptimistLock();
			strTipoConsumo = qualitySample.getTipoConsumo();
			// The sample is read by the id sent in the request. When the request carries an
			// optimistic-lock value, it replaces the stored one on this object, and processPoint2
			// later updates the sample with it.
			ccsCalMuestras = CencmbMuestrasConsumos.read(conn,lonNCalidadMuestras);
			if(lonOptimistLock!=null){
				ccsCalMuestras.setOptimistLock(lonOptimistLock.longValue());
			}
			// SIM and MEZ samples point straight at their consumption; any other type is a
			// component sample, whose consumption is reached through its CencmbConsumosCombMezcla
			// row. The type sent in the request, not the stored one, picks the path, and it must
			// not be null.
			if(strTipoConsumo.equals("SIM")||strTipoConsumo.equals("MEZ")) {
				lonNConsumos = ccsCalMuestras.getNConsumos();
			}
			else {
				lonNConsumosCombMezcla = ccsCalMuestras.getNConsumosCombMezcla();
				ccsConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn, lonNConsumosCombMezcla);
				lonNConsumos=ccsConsumosCombMezcla.getNConsumos();
			}
			// Groups samples by consumption. Example: samples 7 and 8 of consumption 500 and
			// sample 9 of consumption 501 give two rows, [500,0,0,0,7] and [501,0,0,0,9]; sample 8
			// finds row 0 and only adds to its counters. Column 4 and strTiposConsumo keep the
			// first sample's id and type, which the closed-month reprocessing uses.
			intAux = estaElementoEnArray(lonNConsumos, lonResultadoInformacion, intContadorArrayInformacion);
			if (intAux == -1) {
				intAux = intContadorArrayInformacion;
				lonResultadoInformacion[intContadorArrayInformacion][0] = lonNConsumos;
				lonResultadoInformacion[intContadorArrayInformacion][1] = 0;
				lonResultadoInformacion[intContadorArrayInformacion][2] = 0;
				lonResultadoInformacion[intContadorArrayInformacion][3] = 0;
				lonResultadoInformacion[intContadorArrayInformacion][4] = lonNCalidadMuestras.longValue();				
				strTiposConsumo[intContadorArrayInformacion] = strTipoConsumo;
				intContadorArrayInformacion ++;				
			}	
			/*Punto 1*/
			strWhere = "N_CONSUMOS=" + lonNConsumos + " AND COD_VERSION=1 AND FEC_REGUL IS NULL";
			// Point 1 needs exactly one version-1 consumption with no regularization date; zero or
			// several matches count the sample as pending regularization. processPoint2 reads
			// ccsConsumos only when the flag is true, so for such a sample the value left over
			// from an earlier sample, or null, is never used.
			vecConsumos = CencmbConsumos.search(conn, strWhere, null); 
				if(vecConsumos.size()!=1) {
					booValidacionPunto1 = false;
					lonResultadoInformacion[intAux][1]++;
				}
				else {
					// The unique selection runs before the month check, so a sample whose month
					// turns out to be closed still becomes the only selected sample of its
					// consumption.
					ccsConsumos=(CencmbConsumos)vecConsumos.elementAt(0);
						
					/* Con selección única activa, la muestra queda como la única seleccionada del consumo */
					setUniqueSelectAnalysisAutorized(conn, strActiveUniqueSelect, ccsConsumos, ccsCalMuestras, rq.getUser().getId(), errorBundle);
					
					/*Comprobamos el mes abierto*/
					String languageCode = rq.getLanguage().getLanguageCode();
					String countryCode = rq.getCountry().getCountryCode();
					// The open-month check uses the consumption's group, company and date,
					// together with the requesting user's id, name, profile and locale.
					long code = ccsConsumos.getCodGrupo();
					int entity = 4;									
					long idProfile = rq.getProfile().getId();
					String userName = rq.getUser().getName();
					long idEnterprise = ccsConsumos.getCodEmpresa();
					long userId = rq.getUser().getId();
	
					// A closed month counts the sample in column 2 and leaves it unvalidated, so
					// processPoint2 only stamps it. An open month counts it in column 3 and
					// validates it.
					if (!CenCmbOpenMonth.isOpenMonth(conn, ccsConsumos.getFecHorConsumo(),
							code, entity, userId, userName, idProfile, languageCode, countryCode, idEnterprise, errorBundle)) {
						booValidacionPunto1 = false;
						/* Mes de consumo cerrado: el análisis queda pendiente */						
						lonResultadoInformacion[intAux][2]++;
					} 
					else {
						/* Análisis autorizados*/
						lonResultadoInformacion[intAux][3]++;
						booValidacionPunto1 = true;
					}						
				}
			
			/*Puntos 2,3,4,5*/
			processPoint2(conn, errorBundle, ccsCalMuestras, ccsConsumos, booValidacionPunto1, lonCodParametroHumedad, rq.getUser().getId(), lonParametrosAplican, strTipoConsumo, hParamAdviseMAM);
		}
		// Read once, after all samples are processed; only "S" turns on the regularization and
		// reprocessing of closed-month samples.
		String strValueConst = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errorBundle);
		if("S".equals(strValueConst)) {
			try {		
				// Any failure while building or running the massive regularization becomes a
				// BusinessRuleException with the consumeRegulMassive message. It propagates, so
				// the caller rolls back the whole batch.
				createRegularizeConsume(lonResultadoInformacion, conn, rq, errorBundle);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new BusinessRuleException(errorBundle.getString("consumeRegulMassive"), 1);			
			}
			
			// For each row with closed-month analyses, it looks for a consumption of the same
			// storage element, day and group whose FEC_RECALCULO is set. It relinks the row's
			// first sample to that consumption and runs processPoint2 as validated. Only one
			// sample moves per row, so a row with 3 pending and 0 authorized ends with 2 and 1.
			for (int i=0;i < lonResultadoInformacion.length; i++) {
				ccsConsumos = CencmbConsumos.read(conn, lonResultadoInformacion[i][0]);
				if (ccsConsumos != null && lonResultadoInformacion[i][2] > 0) {
					StringBuffer sbWhere = new StringBuffer(300);
					sbWhere.append("COD_ELEM_ALMAC_SIMPLE = ").append(ccsConsumos.getCodElemAlmacSimple()).append(" AND FEC_HOR_CONSUMO = TO_DATE('")
					.append(CenCmbDate.getDateString(ccsConsumos.getFecHorConsumo())).append("','YYYY-MM-DD') AND COD_GRUPO = ").append(ccsConsumos.getCodGrupo()).append(" AND FEC_RECALCULO IS NOT NULL");
					List vList = CencmbConsumos.search(conn, sbWhere.toString(), "");
					if(!vList.isEmpty()) {
						ccsConsumos=(CencmbConsumos)vList.get(0);
						ccsCalMuestras = CencmbMuestrasConsumos.read(conn, lonResultadoInformacion[i][4]);						
						// SIM and MEZ samples are linked to the found consumption directly. For
						// component types, the sample is linked to the found consumption's
						// component row with the same IND_PRINCIPAL as its current component; if
						// there is none, the sample keeps its old component link.
						if("SIM".equals(ccsConsumos.getCodTipoConsumo())||"MEZ".equals(ccsConsumos.getCodTipoConsumo())){
							ccsCalMuestras.setNConsumos(ccsConsumos.getNConsumos());
						}
						else {
							sbWhere = new StringBuffer(300);
							lonNConsumosCombMezcla = ccsCalMuestras.getNConsumosCombMezcla();
							ccsConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn, lonNConsumosCombMezcla);
							sbWhere.append("N_CONSUMOS = ").append(ccsConsumos.getNConsumos())
							.append(" AND IND_PRINCIPAL = ").append(ccsConsumosCombMezcla.getIndPrincipal()?1:0);
							vList = CencmbConsumosCombMezcla.search(conn, sbWhere.toString(), "");
							if(!vList.isEmpty()) {
								ccsConsumosCombMezcla = (CencmbConsumosCombMezcla)vList.get(0);
								ccsCalMuestras.setNConsumosCombMezcla(ccsConsumosCombMezcla.getNConsumosCombMezcla());
							}
						}
						// The type comes from strTiposConsumo because strTipoConsumo now holds the
						// type of the last sample in the request, not the type of this row's
						// sample.
						processPoint2(conn, errorBundle, ccsCalMuestras, ccsConsumos, true, lonCodParametroHumedad, rq.getUser().getId(), lonParametrosAplican, strTiposConsumo[i], hParamAdviseMAM);
						lonResultadoInformacion[i][2]--;
						lonResultadoInformacion[i][3]++;
					}
				}
			}
		}

		// Builds one result entry per filled row. Each consumption is read again only to report
		// its code next to the four counters.
		IAuthorizeAnalysisConsumeResult.ConsumesContabilizedList consumosContabilizados = new IAuthorizeAnalysisConsumeResult.ConsumesContabilizedList();
		for (int x = 0; x < intContadorArrayInformacion; x++) {
			IAuthorizeAnalysisConsumeResult.ConsumesContabilizedList.ConsumeContabilized entrada = new IAuthorizeAnalysisConsumeResult.ConsumesContabilizedList.ConsumeContabilized();
			entrada.setNConsumos(lonResultadoInformacion[x][0]);
			ccsCons = CencmbConsumos.read(conn, lonResultadoInformacion[x][0]);
			strCodConsumo = ccsCons.getCodConsumo();	
			entrada.setCodConsumo(strCodConsumo);
			entrada.setNumAnalisisPendientesRegularizaciones(lonResultadoInformacion[x][1]);		
			entrada.setNumAnalisisPendientesMesCerrado(lonResultadoInformacion[x][2]);							
			entrada.setNumAnalisisAutorizados(lonResultadoInformacion[x][3]);
			consumosContabilizados.addConsumeContabilized(entrada);			
		}	
		rs.setConsumesContabilizedList(consumosContabilizados);
		return rs;		
	}

	/** Procedimiento para comprobar las alarmas de calidad del componente de combustible mezcla
	 * @param nConsumosCombMezcla, long N Consumos Combustible Mezcla 
	 */
	public static void checkAlarma (Connection conn, long nConsumosCombMezcla, ResourceBundle errorBundle ) throws Exception {
		CencmbConsumosCombMezcla cmbComponente = null;
		CencmbCalidadConsumos cmbCalidad = null;
		List listCalidad = new ArrayList();
		String strWhere = "";
		List listAlarmas = new ArrayList();
		
		// A component id of zero means there is no component, and nothing is read or changed.
		// Otherwise the alarms of the component's central are loaded once, and every calculated
		// quality row of the component is evaluated against them and updated, whether or not its
		// alarm flag changed.
		if (nConsumosCombMezcla != 0) {
			cmbComponente = CencmbConsumosCombMezcla.read(conn, nConsumosCombMezcla);
			listAlarmas = getAlarmas(conn, cmbComponente);
			strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponente.getNConsumosCombMezcla();
			listCalidad = CencmbCalidadConsumos.search(conn, strWhere, "");
			for (int j = 0; j < listCalidad.size(); j++) {
				cmbCalidad = (CencmbCalidadConsumos)listCalidad.get(j);
				checkAlarm(conn, cmbCalidad, listAlarmas, errorBundle);
				cmbCalidad.update(conn);
			}
		}
	}
	
	/**
	 * Walks from the component to its consumption, then to the company's BDI elements and the
	 * central of the consumption's group, and returns the quality alarms configured for that
	 * central. If the consumption is not found, it returns the empty list.
	 */
	public static List getAlarmas (Connection conn, CencmbConsumosCombMezcla cmbComponente) throws SQLException {
		List listAlarmas = new ArrayList();		
		CencmbConsumos cmbConsumos = CencmbConsumos.read(conn, cmbComponente.getNConsumos());
		if (cmbConsumos != null) {
			CenCmbBdiElements elementsBdi = CenCmbBdiElements.getInstance(cmbConsumos.getCodEmpresa());
			long codCentral = elementsBdi.getCodCentralByGroup(cmbConsumos.getCodGrupo());			
			listAlarmas = CencmbAlarmasCalidad.search(conn, "COD_CENTRAL = " + codCentral, "");
		}
		return listAlarmas;
	}
	

	/**
	 * Points 2 to 5 for one sample. With booValidacionPunto1 false, it only stamps the user and
	 * time and updates the sample. With true, it may first clear the weighting of other selected
	 * samples (point 2) and sets state ALA (point 3). It then updates the sample, recalculates
	 * consumption quality when the sample is selected (point 5), and sends the MAM warning with
	 * the changes gathered in hParamAdviseMAM.
	 */
	public static void processPoint2(Connection conn, ResourceBundle errorBundle, CencmbMuestrasConsumos ccsCalMuestras, CencmbConsumos ccsConsumos, boolean booValidacionPunto1, Long lonCodParametroHumedad, long userId, long[] lonParametrosAplican, String strTypeConsume, Map hParamAdviseMAM) throws Exception {
		StringBuffer sbWhere = new StringBuffer(100);
		if(booValidacionPunto1) {
			/*Punto 2*/
			String strSeleccionada;
			String strTipoCalidad=ccsConsumos.getCodTipoCalidad();
			strSeleccionada=ccsCalMuestras.getSeleccionada();
			// Point 2 applies only to a selected sample of a consumption with quality type SGC.
			// When setUniqueSelectAnalysisAutorized has run with "S", it has already set this same
			// consumption object to SLM, so this branch is skipped.
			if((strSeleccionada.equals("1")) && (strTipoCalidad.equals("SGC"))){
				sbWhere.append("N_CONSUMOS").append("=").append(ccsCalMuestras.getNConsumos())
				.append(AND_COD_ESTADO).append("PEN").append(AND_SELECCIONADA_1);				
				
				Vector vecMuestras = CencmbMuestrasConsumos.search(conn, sbWhere.toString(),null);
				for(int j=0; j<vecMuestras.size(); j++) {
					CencmbMuestrasConsumos ccsCalMuestrasAux = (CencmbMuestrasConsumos)vecMuestras.elementAt(j);
					// The selected samples of the consumption whose state is not PEN lose their
					// weighting quantity and are stamped with the user and time.
					ccsCalMuestrasAux.setNullCantPonder();
					ccsCalMuestrasAux.setNUsuario(userId);
					ccsCalMuestrasAux.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					ccsCalMuestrasAux.update(conn);
				}
				// For MEZ and COM1 consumptions, the same clearing applies to the selected non-PEN
				// samples of the sample's blend component.
				if ("MEZ".equals(ccsConsumos.getCodTipoConsumo())||"COM1".equals(ccsConsumos.getCodTipoConsumo())) {
					sbWhere = new StringBuffer(100);
					sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append("=").append(ccsCalMuestras.getNConsumosCombMezcla())
					.append(AND_COD_ESTADO).append("PEN").append(AND_SELECCIONADA_1);
					
					vecMuestras = CencmbMuestrasConsumos.search(conn, sbWhere.toString(),null);
					for(int j=0; j<vecMuestras.size(); j++) {
						CencmbMuestrasConsumos ccsCalMuestrasAux = (CencmbMuestrasConsumos)vecMuestras.elementAt(j);
						ccsCalMuestrasAux.setNullCantPonder();
						ccsCalMuestrasAux.setNUsuario(userId);
						ccsCalMuestrasAux.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
						ccsCalMuestrasAux.update(conn);	
					}
				}
			}
		}
		
		/*Punto 3*/
		if(booValidacionPunto1) {
			// Only validated samples move to state ALA; rejected ones keep the state they had.
			ccsCalMuestras.setCodEstado("ALA");
		}
		
		/*Puntos 4 y 5*/
		ccsCalMuestras.setNUsuario(userId);
		ccsCalMuestras.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		// This update runs for every sample, validated or not, so even a rejected sample records
		// who touched it and when.
		ccsCalMuestras.update(conn);
		
		if(booValidacionPunto1) {
			/*Punto 5*/
			String strSeleccionada=ccsCalMuestras.getSeleccionada();
			// Recalculation runs only for a selected sample. A sample with no component passes 0,
			// which makes recalculateQualityConsume use the principal component for COM1 and skip
			// the alarm check.
			if(strSeleccionada.equals("1")){
				long lon_n_consumosCombMezcla = 0;
				if(!ccsCalMuestras.isNullNConsumosCombMezcla()){
					lon_n_consumosCombMezcla = ccsCalMuestras.getNConsumosCombMezcla();
				}
				// The type passed is the one the request gave for the sample; it decides whether
				// quality is recalculated on the consumption or on a blend component.
				recalculateQualityConsume(lonParametrosAplican, strTypeConsume, ccsConsumos.getNConsumos(), lonCodParametroHumedad, userId, conn, errorBundle, lon_n_consumosCombMezcla, hParamAdviseMAM);	
			}

			try {
				// Warns MAM with the quality changes collected during the recalculation, then
				// clears the map so the next sample starts empty. A failure here is only logged
				// and does not undo the authorization.
				CenCmbWarningMamData.warnigMAM(ccsConsumos, conn, errorBundle, CenBdiShared.getBdmAccionConsumCmb(), hParamAdviseMAM);
				CenCmbWarningMamData.clear (hParamAdviseMAM);
			} catch (Exception e) {
				Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con MAM");
				Log.getInstance().error(e.toString());
			}
		}
	}

    /**
     * Linear search over the filled rows only, so a count of 0 returns -1 at once; a batch of n
     * samples costs at most n*(n-1)/2 comparisons.
     */
    private static int estaElementoEnArray(long nConsumos, long[][] resultadoInformacion, int contadorArrayInf) {
		int intResultado = -1;
		/* Devuelve la posición entre [0;contadorArrayInf[ en la que se encuentra el valor que se le está pasando.
		  Si no está en el array entonces devuelve -1.  */
		for (int m = 0; m < contadorArrayInf; m++){					
			if (resultadoInformacion[m][0] == nConsumos) {
				intResultado = m;
				break;
			}
		}						
		return intResultado;   	
    } 
	
	/**
	 * Returns the row of the list with the given parameter code, the last one when several have
	 * it, or cmbDefault when none has it.
	 */
	private static CencmbCalidadConsumos findByCodParametro(Vector listCalidad, long lonCodParametro, CencmbCalidadConsumos cmbDefault) {
		// The default may carry a different parameter code, so callers compare codes afterwards to
		// tell whether a stored row was found. Example: for rows with codes 3, 5 and 9, code 7
		// returns the default unchanged.
		CencmbCalidadConsumos cmbResult = cmbDefault;
		for (int intPos = 0; intPos < listCalidad.size(); intPos++) {
			if (((CencmbCalidadConsumos)listCalidad.elementAt(intPos)).getCodParametro() == lonCodParametro) {
				cmbResult = (CencmbCalidadConsumos)listCalidad.elementAt(intPos);
			}
		}
		return cmbResult;
	}

	/**
	 * One-dimensional twin of estaElementoEnArray. Callers pass either the number of filled slots,
	 * to avoid adding a code twice, or the whole array length, to test whether a code is in a
	 * list.
	 */
	private static int esta_elemento_en_array(long nConsumos, long[] resultadoInformacion, int contadorArrayInf) {
		int intResultado = -1;
		/* Devuelve la posición entre [0;contadorArrayInf[ en la que se encuentra el valor que se le está pasando.
		  Si no está en el array entonces devuelve -1.  */
		for (int m = 0; m < contadorArrayInf; m++){					
			if (resultadoInformacion[m] == nConsumos) {
				intResultado = m;
				break;
			}
		}						
		return intResultado;   	
	} 
		
	/** Procedimiento para calcular la calidad de un consumo en función de sus muestras.
	 * Obtiene los parámetros a los que se aplica el factor de humedad y el parámetro de humedad.
	 * @param vConsumosQualities, Vector Consumes Qualities Parameters
	 */
	public static void recalculateQualityConsume(Vector vConsumosQualities, String strUserName, String strLanguage,String strCountry, long lonProfileId,Method method, String strTipoConsumo, long lonNConsumos, long lonUserId, Connection conn, ResourceBundle errorBundle, long lonNConsumosCombMezcla, Map hParamAdviseMAM) throws Exception {
		// Builds the list of humidity-factor parameters from the quality rows given and reads the
		// humidity parameter code from the FCH functional parameter. It then delegates to the
		// array overload with those values.
		Vector results = null;
		Vector vArgumentsValues = null;
		int iContadorParametrosAplica = 0;
		
		// The user, country, language and profile are wrapped in a Session and read back only to
		// give the query system its user, profile and locale.
		User user = new User();
		Country country = new Country();
		Language language = new Language();
		Profile profile = new Profile();
		user.setName(strUserName);
		user.setId(lonUserId);
		country.setCountryCode(strCountry);
		language.setLanguageCode(strLanguage);
		profile.setId(lonProfileId);
		Session stSession = new Session(user, country, language, profile, method );

		String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
		String userName = stSession.getUser().getName();
		String _language = stSession.getLanguage().getLanguageCode();
		String _country = stSession.getCountry().getCountryCode();
		long userId = stSession.getUser().getId();
		long profileId = stSession.getProfile().getId();
		GcqsQuerySystem querySystem=null;
	
		vArgumentsValues = new Vector(1);
		Vector argumentsForQuery1 = new Vector(0);
		vArgumentsValues.addElement(argumentsForQuery1); 
	
		// Runs the query named CENCMB_BDI_PARAMETERS_QUALITY with one empty argument list; element
		// 1 of its first result is a result set pairing each parameter code with its measure type.
		querySystem=new GcqsQuerySystem(methodName, vArgumentsValues, userId, userName, profileId, _language, _country);
		querySystem.setConnection(conn);
		querySystem.execute();
		results = querySystem.getResults(); 
		Vector aux = (Vector)results.elementAt(0); 
		ResultSet rs = (ResultSet)aux.elementAt(1); 
		Hashtable hsh_parametros = new Hashtable();
		// The first row is read before the loop. When the query returns no row at all, getLong on
		// the unpositioned cursor throws an SQLException.
		rs.next();
		hsh_parametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
		while(rs.next()) {
			hsh_parametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
		}
		// A parameter takes the humidity factor when its measure type, as text, equals the value
		// of the first TMS functional parameter. Example: with TMS value "2" and rows for codes 10
		// (type 2), 11 (type 3) and 10 again, the array becomes [10, 0, 0] with a count of 1,
		// because the duplicate check keeps 10 once. A code absent from the query result throws a
		// NullPointerException.
		List lstParamFuncComb = CencmbParamFuncComb.search(conn, "cod_param_func='TMS'", null); 
		CencmbParamFuncComb cmbParamFuncComb = (CencmbParamFuncComb)lstParamFuncComb.get(0);
		
		long[] lonParametrosAplican = new long[vConsumosQualities.size()];
		for(int i = 0; i < vConsumosQualities.size(); i++) {
			CencmbCalidadConsumos cmbCalConsumos =(CencmbCalidadConsumos)vConsumosQualities.elementAt(i);
			String strAux = ((Long)hsh_parametros.get(new Long(cmbCalConsumos.getCodParametro()))).toString();
			if(cmbParamFuncComb.getCodValorParam().equals(strAux)&&esta_elemento_en_array(cmbCalConsumos.getCodParametro(),lonParametrosAplican,iContadorParametrosAplica) == -1) {
				lonParametrosAplican[iContadorParametrosAplica] = cmbCalConsumos.getCodParametro();	
				iContadorParametrosAplica ++;				
			}
		}
		// The FCH value must parse as a number, otherwise NumberFormatException; it becomes the
		// humidity parameter code.
		lstParamFuncComb = CencmbParamFuncComb.search(conn, "cod_param_func='FCH'", null);
		cmbParamFuncComb = (CencmbParamFuncComb)lstParamFuncComb.get(0);
		Long lonAux = new Long(cmbParamFuncComb.getCodValorParam());
		recalculateQualityConsume(lonParametrosAplican, strTipoConsumo, lonNConsumos, lonAux, lonUserId, conn, errorBundle, lonNConsumosCombMezcla, hParamAdviseMAM);
	
	// The query system's statements are closed only after the recalculation has returned.
	if(querySystem!= null){
				querySystem.closeStatements();
				querySystem = null;
	}
	} 
	
		/**
		 * Procedimiento para calcular la calidad de un consumo en función de sus muestras.
		 * Si este consumo es combustible mezcla calcula la calidad de su combustible principal.
		 *
		 * @param lon_parametrosAplican  parámetros a los que se aplica el factor de humedad
		 * @param strTipoConsumo         tipo de consumo
		 * @throws Exception             cualquier error
		 */
		public static void recalculateQualityConsume(long[] lon_parametrosAplican, String strTipoConsumo, long lon_n_consumos, Long Lon_cod_parametro_humedad, long lon_userId, Connection conn, ResourceBundle errorBundle, long lon_n_consumosCombMezcla, Map hParamAdviseMAM) throws Exception {
		// Recomputes the calculated quality rows of a consumption, or of one blend component for
		// COM1, from the selected samples whose state is not PEN. The humidity parameter comes
		// first, then every other parameter with the humidity factor. Stored rows are matched by
		// parameter code and then updated or inserted, and each change is passed to
		// CenCmbWarningMamData, which gathers it in hParamAdviseMAM. MEZ and COM1 then get the
		// non-principal component derived, an optional alarm check follows, and a SIM consumption
		// with no selected sample has its results nulled.
		String Str_where = "";
		String Str_where_aux = "";
		String Str_where_caliCons = "";
		String Str_sort = "";
		List listConsComMezcla = null;
		CencmbConsumosCombMezcla cmbConsumosCombMezcla = null;
		long nConsumosCombMezcla = 0;
		Vector vecCalidadMuestras = null;
		CencmbMuestrasConsumos cmbCalMuestrasAux = null;
		Vector listCaliResulAux = null;
		Vector listCaliResulCalcComb = null;
		long[][] lonParametrosAnalisis = null;
		CencmbCalidadConsumos cmbCalConsumos = null;
		CencmbCalidadConsumos cmbCalResulCalcComb = null;
		CencmbCalidadConsumos objCalidadConsumosBD = null;
		
		double resultParamRecalc = 0;
		double pondeAcumulada = 0;
		double ponderacion = 0;
		boolean esNuloCantPonder = false;
		
		boolean tieneCalidadCalculadaYa = false;
		double factorConsumo = 0;
		double valorHumedad = 0;
		int inEsta = -1;
		boolean bCodParamEquals = false;
		
		int intAnaly = 0;
		int intResul = 0;
		
		Log log = Log.getInstance();
		log.trace("INIT recalculateQualityConsume");
		
		// COM1 works on a component: the first principal component of the consumption, unless a
		// specific component id is given. At least one principal component must exist, since the
		// first element is taken without a size check.
		if(strTipoConsumo.equals("COM1")) {
			Str_where = "N_CONSUMOS=" + lon_n_consumos + " AND IND_PRINCIPAL=1";
			listConsComMezcla = CencmbConsumosCombMezcla.search(conn, Str_where, null); 
			cmbConsumosCombMezcla = (CencmbConsumosCombMezcla)listConsComMezcla.get(0);
			nConsumosCombMezcla = cmbConsumosCombMezcla.getNConsumosCombMezcla();
			
			// Si se indica un componente de combustible mezcla concreto, se calcula sobre él
			if (lon_n_consumosCombMezcla != 0) {
				cmbConsumosCombMezcla = CencmbConsumosCombMezcla.read(conn, lon_n_consumosCombMezcla);
				nConsumosCombMezcla = lon_n_consumosCombMezcla;
			}			
			
			Str_where_caliCons = "N_CONSUMOS_COMB_MEZCLA=" + nConsumosCombMezcla;
			Str_sort = "COD_PARAMETRO";
			// Stored calculated rows, sorted by parameter code, so that position i normally
			// matches the i-th parameter of the first sample.
			listCaliResulCalcComb = CencmbCalidadConsumos.search(conn, Str_where_caliCons, Str_sort); 
			if(listCaliResulCalcComb.size() == 0) {
				tieneCalidadCalculadaYa = false;
			} else {
				tieneCalidadCalculadaYa = true; 
			}
			Str_where =  "N_CONSUMOS_COMB_MEZCLA=" + nConsumosCombMezcla + AND_COD_ESTADO + "PEN" + AND_SELECCIONADA_1;
		} else {
			// Every other type works on the rows of the consumption itself.
			Str_where_caliCons = "N_CONSUMOS=" + lon_n_consumos;
			Str_sort = "COD_PARAMETRO";
			listCaliResulCalcComb = CencmbCalidadConsumos.search(conn, Str_where_caliCons, Str_sort); 
			if(listCaliResulCalcComb.size() == 0) {
				tieneCalidadCalculadaYa = false;
			} else {
				tieneCalidadCalculadaYa = true; 
			}
			Str_where = "N_CONSUMOS=" + lon_n_consumos + AND_COD_ESTADO + "PEN" + AND_SELECCIONADA_1;
		}
		
		vecCalidadMuestras = CencmbMuestrasConsumos.search(conn, Str_where, null);
		log.trace("vecCalidadMuestras.size() = " + vecCalidadMuestras.size());
		// With no selected sample nothing is recalculated, and the blend derivation is skipped as
		// well.
		if (vecCalidadMuestras.size() != 0) {			
			cmbCalMuestrasAux = (CencmbMuestrasConsumos)vecCalidadMuestras.elementAt(0);
			// The weighting mode comes from the first sample only and is used for all of them. A
			// zero weighting quantity there means plain averages; otherwise results are weighted
			// by each sample's quantity.
			if(cmbCalMuestrasAux.getCantPonder() == 0) {
				esNuloCantPonder = true; 
			} else {
				esNuloCantPonder = false; 
			}
			// The parameters recalculated are those in the first sample's quality rows; a
			// parameter measured only in another sample is not recalculated.
			Str_where = "N_MUESTRAS_CONSUMOS=" + cmbCalMuestrasAux.getNMuestrasConsumos();
			Str_sort = "COD_PARAMETRO";
			listCaliResulAux = CencmbCalidadConsumos.search(conn, Str_where, Str_sort);
		
			lonParametrosAnalisis = new long[listCaliResulAux.size()][2];
			for(int i = 0; i < listCaliResulAux.size(); i++) {
				cmbCalConsumos = (CencmbCalidadConsumos)listCaliResulAux.elementAt(i);
				lonParametrosAnalisis[i][0] = cmbCalConsumos.getCodParametro();
				lonParametrosAnalisis[i][1] = cmbCalConsumos.getCodUnidad();
			} 
		
			// Primero se calcula el parámetro de humedad
			for(int intParameter = 0; intParameter < lonParametrosAnalisis.length; intParameter++) {
				// Humidity pass. Its result sets valorHumedad for the second pass; if the first
				// sample has no humidity row, valorHumedad stays 0 and every factor below is (100
				// - 0) / 100 = 1.
				if(lonParametrosAnalisis[intParameter][0] == Lon_cod_parametro_humedad.longValue()) {
					bCodParamEquals = true;

					// Calculated rows and sample parameters are both sorted by COD_PARAMETRO. When
					// the codes at this position differ, the stored row of the code is used, or a
					// new row is inserted here so later indexes line up again. Setting
					// bCodParamEquals to false then makes that row an insert rather than an update.
					if (tieneCalidadCalculadaYa && (intParameter < listCaliResulCalcComb.size())) {
						// The stored row of this parameter is looked up by code; if there is none, a new row is inserted.
						cmbCalResulCalcComb = findByCodParametro(listCaliResulCalcComb, lonParametrosAnalisis[intParameter][0],
								(CencmbCalidadConsumos)listCaliResulCalcComb.elementAt(intParameter));
						// The copy keeps the stored values so that reviewDataModifiedQuality can
						// compare old against new.
						objCalidadConsumosBD = cmbCalResulCalcComb.copy();
						
						if (cmbCalResulCalcComb.getCodParametro() != lonParametrosAnalisis[intParameter][0]) {
							cmbCalResulCalcComb = new CencmbCalidadConsumos();
							cmbCalResulCalcComb.newId(conn);
							cmbCalResulCalcComb.setCodParametro(lonParametrosAnalisis[intParameter][0]);
							cmbCalResulCalcComb.setCodUnidad(lonParametrosAnalisis[intParameter][1]);
							if (strTipoConsumo.equals("COM1")) {
								cmbCalResulCalcComb.setNConsumosCombMezcla(nConsumosCombMezcla);
							} else {
								cmbCalResulCalcComb.setNConsumos(lon_n_consumos);
							}
							listCaliResulCalcComb.insertElementAt(cmbCalResulCalcComb, intParameter);
							bCodParamEquals = false;
						}	
					} else {
						// With no stored rows, or with more sample parameters than stored rows, a
						// fresh row is prepared for insertion.
						cmbCalResulCalcComb = new CencmbCalidadConsumos();
						cmbCalResulCalcComb.newId(conn);
						cmbCalResulCalcComb.setCodParametro(lonParametrosAnalisis[intParameter][0]);
						cmbCalResulCalcComb.setCodUnidad(lonParametrosAnalisis[intParameter][1]);				
						if (strTipoConsumo.equals("COM1")) {
							cmbCalResulCalcComb.setNConsumosCombMezcla(nConsumosCombMezcla);
						} else {
							cmbCalResulCalcComb.setNConsumos(lon_n_consumos);
						}
					}
					
					// Collects this parameter's non-null results across all selected samples, for
					// example "COD_PARAMETRO=4 AND NOT (RESULTADO IS NULL) AND (
					// N_MUESTRAS_CONSUMOS=7 OR N_MUESTRAS_CONSUMOS=9)".
					Str_where = "COD_PARAMETRO=" + lonParametrosAnalisis[intParameter][0] + " AND NOT (RESULTADO IS NULL) AND (";
					Str_where_aux = "";
					for(intAnaly = 0; intAnaly < vecCalidadMuestras.size(); intAnaly++) {
						cmbCalMuestrasAux = (CencmbMuestrasConsumos)vecCalidadMuestras.elementAt(intAnaly);
						if (Str_where_aux.equals("")) {
							Str_where_aux = Str_where_aux + " N_MUESTRAS_CONSUMOS=" + cmbCalMuestrasAux.getNMuestrasConsumos();
						}
						else {
							Str_where_aux = Str_where_aux + " OR N_MUESTRAS_CONSUMOS=" + cmbCalMuestrasAux.getNMuestrasConsumos();
						}
					}
					Str_where += Str_where_aux + ")";
					listCaliResulAux = CencmbCalidadConsumos.search(conn, Str_where, null);

					if(listCaliResulAux.size() != 0) {
							resultParamRecalc = 0;
							factorConsumo = 0;
							
							// Weighted mean, for which each sample is read again to get its
							// weighting quantity. Example: results 10 and 13 with weights 2 and 1
							// give (20 + 13) / 3 = 11. If the weights add up to 0, the division is
							// skipped.
							if(!esNuloCantPonder) {
								pondeAcumulada = 0;
								for(intResul = 0; intResul < listCaliResulAux.size(); intResul++) {
									cmbCalConsumos = (CencmbCalidadConsumos)listCaliResulAux.elementAt(intResul);
									if(!cmbCalConsumos.isNullResultado()) {
										cmbCalMuestrasAux = CencmbMuestrasConsumos.read(conn, cmbCalConsumos.getNMuestrasConsumos());
										ponderacion = cmbCalMuestrasAux.getCantPonder();
										resultParamRecalc += (cmbCalConsumos.getResultado() * ponderacion);
										pondeAcumulada += ponderacion; 
									}
								}
								if(pondeAcumulada != 0 ) {
									resultParamRecalc = resultParamRecalc / pondeAcumulada;
								}
							} else {
								// Plain mean over the rows found. The query already excludes null
								// results, so the count covers only real values: 10 and 13 give
								// 11.5.
								for(intResul = 0; intResul < listCaliResulAux.size(); intResul++) {
									cmbCalConsumos = (CencmbCalidadConsumos)listCaliResulAux.elementAt(intResul);
									if(!cmbCalConsumos.isNullResultado()) {
										resultParamRecalc += cmbCalConsumos.getResultado();
									}
								}
								if(listCaliResulAux.size() != 0) {
									resultParamRecalc = resultParamRecalc / listCaliResulAux.size();
								}
							}
							
						// A mean of exactly 0 is stored as null, the same as when no results
						// exist.
						if(resultParamRecalc != 0 && listCaliResulAux.size() != 0) {
							cmbCalResulCalcComb.setResultado(resultParamRecalc);
							valorHumedad = resultParamRecalc;
						} else {
							cmbCalResulCalcComb.setNullResultado();
						}
					} else {
						cmbCalResulCalcComb.setNullResultado();
					}
					// The humidity row is stored as not estimated, with factor 1.
					cmbCalResulCalcComb.setCalidadEstimada(false);
					cmbCalResulCalcComb.setFactorHumedad(1.0);
					cmbCalResulCalcComb.setNUsuario(lon_userId);
					cmbCalResulCalcComb.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

					// The row is updated only when a stored row with the same code was matched at
					// this position; otherwise it is inserted. Both paths first record the change
					// for MAM.
					if(tieneCalidadCalculadaYa && bCodParamEquals && (intParameter < listCaliResulCalcComb.size())) {
						log.trace("Call CenCmbWarningMamData.reviewDataModifiedQuality");
						CenCmbWarningMamData.reviewDataModifiedQuality(objCalidadConsumosBD, cmbCalResulCalcComb, hParamAdviseMAM, conn, errorBundle);
						cmbCalResulCalcComb.update(conn);
					} else {
						log.trace("Call CenCmbWarningMamData.reviewDataNewQuality");
						CenCmbWarningMamData.reviewDataNewQuality(cmbCalResulCalcComb, hParamAdviseMAM, conn, errorBundle);
						cmbCalResulCalcComb.insert(conn);
					}
				}
			}
			
			// Después el resto de parámetros, aplicando el factor de humedad
			for(int intParameter = 0; intParameter < lonParametrosAnalisis.length; intParameter++) {
				// Second pass: every parameter except humidity, with the same row matching as the
				// first pass.
				if(lonParametrosAnalisis[intParameter][0] != Lon_cod_parametro_humedad.longValue()) {
					bCodParamEquals = true;		
					if(tieneCalidadCalculadaYa && (intParameter < listCaliResulCalcComb.size())){
						// The stored row of this parameter is looked up by code; if there is none, a new row is inserted.
						cmbCalResulCalcComb = findByCodParametro(listCaliResulCalcComb, lonParametrosAnalisis[intParameter][0],
								(CencmbCalidadConsumos)listCaliResulCalcComb.elementAt(intParameter));
						objCalidadConsumosBD = cmbCalResulCalcComb.copy();
						
						if (cmbCalResulCalcComb.getCodParametro() != lonParametrosAnalisis[intParameter][0]) {
							
							cmbCalResulCalcComb = new CencmbCalidadConsumos();
							cmbCalResulCalcComb.newId(conn);
							cmbCalResulCalcComb.setCodParametro(lonParametrosAnalisis[intParameter][0]);
							cmbCalResulCalcComb.setCodUnidad(lonParametrosAnalisis[intParameter][1]);
							if (strTipoConsumo.equals("COM1")) {
								cmbCalResulCalcComb.setNConsumosCombMezcla(nConsumosCombMezcla);
							} else {
								cmbCalResulCalcComb.setNConsumos(lon_n_consumos);
							}
							listCaliResulCalcComb.insertElementAt(cmbCalResulCalcComb, intParameter);
							bCodParamEquals = false;
						}	
					} else {
						cmbCalResulCalcComb = new CencmbCalidadConsumos();
						cmbCalResulCalcComb.newId(conn);
						cmbCalResulCalcComb.setCodParametro(lonParametrosAnalisis[intParameter][0]);
						cmbCalResulCalcComb.setCodUnidad(lonParametrosAnalisis[intParameter][1]);				
						if (strTipoConsumo.equals("COM1")) {
							cmbCalResulCalcComb.setNConsumosCombMezcla(nConsumosCombMezcla);
						} else {
							cmbCalResulCalcComb.setNConsumos(lon_n_consumos);
						}
					}
					
					// Parameters listed in lon_parametrosAplican get (100 - humidity) / 100, for
					// example 0.89 for a humidity of 11; the rest get 1. This factor is stored on
					// the calculated row, while the averages below weight by each sample row's own
					// factor.
					inEsta = esta_elemento_en_array(cmbCalResulCalcComb.getCodParametro(), lon_parametrosAplican, lon_parametrosAplican.length);
					if(inEsta == -1) {
						cmbCalResulCalcComb.setFactorHumedad(1.0);
					} else {
						cmbCalResulCalcComb.setFactorHumedad((100 -valorHumedad) / 100.0);
					}
					Str_where = "COD_PARAMETRO=" + lonParametrosAnalisis[intParameter][0] + " AND NOT (RESULTADO IS NULL) AND (";
					Str_where_aux = "";
					for(int i = 0; i < vecCalidadMuestras.size(); i++) {
						cmbCalMuestrasAux = (CencmbMuestrasConsumos)vecCalidadMuestras.elementAt(i);
						if (Str_where_aux.equals("")) {
							Str_where_aux = Str_where_aux + " N_MUESTRAS_CONSUMOS=" + cmbCalMuestrasAux.getNMuestrasConsumos();
						}
						else {
							Str_where_aux = Str_where_aux + " OR N_MUESTRAS_CONSUMOS=" + cmbCalMuestrasAux.getNMuestrasConsumos();
						}
					}
					Str_where += Str_where_aux + ")";
					listCaliResulAux = CencmbCalidadConsumos.search(conn, Str_where, null);
					if(listCaliResulAux.size() != 0) {

							resultParamRecalc = 0;
							factorConsumo = 0;
							
							// Each weight is the sample quantity times the sample row's factor.
							// Example: results 40 and 50, quantities 2 and 1 and factors 0.9 and
							// 0.8 give (72 + 40) / (1.8 + 0.8) = 43.08.
							if(!esNuloCantPonder) {
								pondeAcumulada = 0;
								for(int i = 0; i < listCaliResulAux.size(); i++) {
									cmbCalConsumos = (CencmbCalidadConsumos)listCaliResulAux.elementAt(i);
									if(!cmbCalConsumos.isNullResultado()) {
										cmbCalMuestrasAux = CencmbMuestrasConsumos.read(conn, cmbCalConsumos.getNMuestrasConsumos());
										ponderacion = cmbCalMuestrasAux.getCantPonder();
										resultParamRecalc += (cmbCalConsumos.getResultado() * ponderacion * cmbCalConsumos.getFactorHumedad());
										pondeAcumulada += ponderacion * cmbCalConsumos.getFactorHumedad();
										factorConsumo += cmbCalConsumos.getFactorHumedad();
									}
								}
								if(pondeAcumulada != 0 ) {
									resultParamRecalc = resultParamRecalc / pondeAcumulada;
								}
							} else {
								// Without quantities, the sample row factors alone are the
								// weights: 40 and 50 with factors 0.9 and 0.8 give (36 + 40) / 1.7
								// = 44.71.
								pondeAcumulada = 0;
								for(int i = 0; i < listCaliResulAux.size(); i++) {
									cmbCalConsumos = (CencmbCalidadConsumos)listCaliResulAux.elementAt(i);
									if(!cmbCalConsumos.isNullResultado()) {
										cmbCalMuestrasAux = CencmbMuestrasConsumos.read(conn, cmbCalConsumos.getNMuestrasConsumos());

										resultParamRecalc += cmbCalConsumos.getResultado() * cmbCalConsumos.getFactorHumedad();
										pondeAcumulada += cmbCalConsumos.getFactorHumedad();
										factorConsumo += cmbCalConsumos.getFactorHumedad();										
									}
								}
								if(pondeAcumulada != 0 ) {
									resultParamRecalc = resultParamRecalc / pondeAcumulada;
								}
							}
							
						if(resultParamRecalc != 0 && listCaliResulAux.size() != 0) {
							cmbCalResulCalcComb.setResultado(resultParamRecalc);
						} else {
							cmbCalResulCalcComb.setNullResultado();
						}
					} else {
						cmbCalResulCalcComb.setNullResultado();
					}
					cmbCalResulCalcComb.setNUsuario(lon_userId);
					cmbCalResulCalcComb.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					// Same update-or-insert rule as in the humidity pass.
					if(tieneCalidadCalculadaYa && bCodParamEquals && (intParameter < listCaliResulCalcComb.size())) {
						log.trace("Call CenCmbWarningMamData.reviewDataModifiedQuality");
						CenCmbWarningMamData.reviewDataModifiedQuality(objCalidadConsumosBD, cmbCalResulCalcComb, hParamAdviseMAM, conn, errorBundle);
						cmbCalResulCalcComb.update(conn);
					} else {
						log.trace("Call CenCmbWarningMamData.reviewDataNewQuality");
						CenCmbWarningMamData.reviewDataNewQuality(cmbCalResulCalcComb, hParamAdviseMAM, conn, errorBundle);
						cmbCalResulCalcComb.insert(conn);
					}
				}
			}
		
		String strCodTipoConsumo = strTipoConsumo;
		// Mixtures and principal components also get the non-principal component derived from the
		// values just stored; the original parameter list and consumption id are passed on.
		if(strCodTipoConsumo.equals("COM1")||strCodTipoConsumo.equals("MEZ")) {
			log.trace("Call calculateQualityFuelBlendConsume");
		  calculateQualityFuelBlendConsume(lon_parametrosAplican, lon_n_consumos, Lon_cod_parametro_humedad, lon_userId, conn, errorBundle);
		}
		} //Fin IF
		
		// The alarm check runs only when a specific component id was given and
		// ALARMA_CALIDAD_CONSUMOS is "S".
		String strActiveCheckAlarm = CenCmbParamFuncComb.getParamStringByUser(conn, lon_userId, "ALARMA_CALIDAD_CONSUMOS", errorBundle);
		if ("S".equals(strActiveCheckAlarm)) {
			if (lon_n_consumosCombMezcla != 0) {
				log.trace("Call checkAlarma");
				checkAlarma(conn, lon_n_consumosCombMezcla, errorBundle);
			}
		}
		
		// Sin muestras seleccionadas en un consumo simple se anulan los resultados de calidad calculados
		if (vecCalidadMuestras.size() == 0 && strTipoConsumo.equals("SIM")) {
			// A SIM consumption left with no selected sample keeps its calculated rows, but each
			// gets a null result, is reported for MAM and is then updated.
			for (int intPos = 0; intPos < listCaliResulCalcComb.size(); intPos++) {
				cmbCalResulCalcComb = (CencmbCalidadConsumos)listCaliResulCalcComb.elementAt(intPos);

				objCalidadConsumosBD = cmbCalResulCalcComb.copy();
				cmbCalResulCalcComb.setNullResultado();
				cmbCalResulCalcComb.setNUsuario(lon_userId);
				cmbCalResulCalcComb.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				
				log.trace("Call reviewDataModifiedQuality");
				CenCmbWarningMamData.reviewDataModifiedQuality(objCalidadConsumosBD, cmbCalResulCalcComb, hParamAdviseMAM, conn, errorBundle);
				
				cmbCalResulCalcComb.update(conn);
			}
		}
		log.trace("END recalculateQualityConsume");
	}
			
	/**
	 * Calcula la calidad del componente 2 de un combustible mezcla a partir de la calidad
	 * de la mezcla y del componente principal.
	 */
	public static void calculateQualityFuel2BlendConsume(long[] lon_parametrosAplican, long lon_n_consumos, Long Lon_cod_parametro_humedad, long lon_userId, Connection conn, ResourceBundle errorBundle) throws Exception {		
		// Two-component version of the blend derivation. The quality rows of the mixture, the
		// principal component and the non-principal component are each sorted by code and matched
		// by position, so the three lists must hold the same parameters. Only the first principal
		// and the first non-principal component are used, and each must exist.
		String Str_where = "";
		String Str_sort = "";
		CencmbConsumos ccs_consumosCombMezcla = null;
		CencmbConsumosCombMezcla ccs_consumosCombMezclaComp1 = null;
		CencmbConsumosCombMezcla ccs_consumosCombMezclaComp2 = null;
		CencmbCalidadConsumos ccs_calResultadosMezcla = null;
		CencmbCalidadConsumos ccs_calResultadosComp1 = null;
		CencmbCalidadConsumos ccs_calResultadosComp2 = null;
		Vector Vec_consumosComMezcla = null;
		Vector Vec_calidadResultadosMezcla = null;
		Vector Vec_calidadResultadosCom1 = null;
		Vector Vec_calidadResultadosCom2 = null;
		boolean boo_tieneCalidadCalculadaYa = false;
		double dou_resultadoCalculado = 0;
		double dou_valor_humedad = 0;
		int in_esta = -1;

		//Consulta del combustible mezcla.
		ccs_consumosCombMezcla = CencmbConsumos.read(conn, lon_n_consumos);

		/* Calidad mezcla */
		Str_where = "N_CONSUMOS=" + ccs_consumosCombMezcla.getNConsumos();
		Str_sort = "COD_PARAMETRO";
		Vec_calidadResultadosMezcla = CencmbCalidadConsumos.search(conn, Str_where, Str_sort);	
		
		Str_where = "N_CONSUMOS=" + lon_n_consumos + " AND IND_PRINCIPAL=1";
		Vec_consumosComMezcla = CencmbConsumosCombMezcla.search(conn, Str_where, null); 
		ccs_consumosCombMezclaComp1 = (CencmbConsumosCombMezcla)Vec_consumosComMezcla.elementAt(0);

		/* Calidad primer componente. */
		Str_where = "N_CONSUMOS_COMB_MEZCLA=" + ccs_consumosCombMezclaComp1.getNConsumosCombMezcla();
		Str_sort = "COD_PARAMETRO";
		Vec_calidadResultadosCom1 = CencmbCalidadConsumos.search(conn, Str_where, Str_sort);	

		Str_where = "N_CONSUMOS=" + lon_n_consumos + " AND IND_PRINCIPAL=0";
		Vec_consumosComMezcla = CencmbConsumosCombMezcla.search(conn, Str_where, null); 
		ccs_consumosCombMezclaComp2 = (CencmbConsumosCombMezcla)Vec_consumosComMezcla.elementAt(0);

		/* Calidad segundo componente. */
		Str_where = "N_CONSUMOS_COMB_MEZCLA=" + ccs_consumosCombMezclaComp2.getNConsumosCombMezcla();
		Str_sort = "COD_PARAMETRO";
		Vec_calidadResultadosCom2 = CencmbCalidadConsumos.search(conn, Str_where, Str_sort);	

		/* Si hay resultados, el segundo componente ya tiene calidad calculada. */
		if(Vec_calidadResultadosCom2.size() == 0) {
			boo_tieneCalidadCalculadaYa = false;
		} else {
			boo_tieneCalidadCalculadaYa = true; 
		} 
		
		// Humidity comes first, then the loop stops. Component 2 = (mixture quantity × mixture
		// result − component 1 quantity × component 1 result) / component 2 quantity. Example: 100
		// × 10 − 60 × 8 = 520, divided by 40, gives 13.
		for (int intParameter = 0; intParameter < Vec_calidadResultadosMezcla.size(); intParameter ++){
			/* Selección de los parámetros de calidad para la mezcla y el componente 1 */
			ccs_calResultadosMezcla = (CencmbCalidadConsumos)Vec_calidadResultadosMezcla.elementAt(intParameter);
			ccs_calResultadosComp1 = (CencmbCalidadConsumos)Vec_calidadResultadosCom1.elementAt(intParameter);
			if(ccs_calResultadosMezcla.getCodParametro() != Lon_cod_parametro_humedad.longValue()) {
				continue;
			} else {
				if(boo_tieneCalidadCalculadaYa) {
					ccs_calResultadosComp2 = (CencmbCalidadConsumos)Vec_calidadResultadosCom2.elementAt(intParameter);
				} else {
					// Crear entidad CencmbCalidadConsumos
					ccs_calResultadosComp2 = new CencmbCalidadConsumos();
					ccs_calResultadosComp2.newId(conn);
					ccs_calResultadosComp2.setCodParametro(ccs_calResultadosMezcla.getCodParametro());
					ccs_calResultadosComp2.setCodUnidad(ccs_calResultadosMezcla.getCodUnidad());
					ccs_calResultadosComp2.setNConsumosCombMezcla(ccs_consumosCombMezclaComp2.getNConsumosCombMezcla());
				}
				// Both the mixture result and the component 1 result must be present; otherwise
				// component 2 gets null and dou_valor_humedad stays 0.
				if (!ccs_calResultadosMezcla.isNullResultado() && !ccs_calResultadosComp1.isNullResultado()) { 
					/* Calidad componente 2 (calculado) = (cantidad mezcla * 
					 * resultado mezcla - cantidad componente 1 * resultado componente 1) /
					 * cantidad componente 2. */
					dou_resultadoCalculado = 	(ccs_consumosCombMezcla.getCantidad() *
																	  ccs_calResultadosMezcla.getResultado() - 
														 ccs_consumosCombMezclaComp1.getCantidad() * 
														 ccs_calResultadosComp1.getResultado()) / 
														 ccs_consumosCombMezclaComp2.getCantidad();
					ccs_calResultadosComp2.setResultado(dou_resultadoCalculado);
					dou_valor_humedad = dou_resultadoCalculado;
				} else {
					ccs_calResultadosComp2.setNullResultado();
				}
				ccs_calResultadosComp2.setFactorHumedad(1.0);
				ccs_calResultadosComp2.setNUsuario(lon_userId);
				ccs_calResultadosComp2.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				if(boo_tieneCalidadCalculadaYa) {
					ccs_calResultadosComp2.update(conn);
				}
				else {
					ccs_calResultadosComp2.insert(conn);
				}
				break;
			}
		}
		
		// The other parameters use the humidity factors. Example with a component 2 humidity of 13
		// (factor 0.87): (100 × 40 × 0.9 − 60 × 42 × 0.92) / (40 × 0.87) = (3600 − 2318.4) / 34.8
		// = 36.83.
		for (int intParameter = 0; intParameter < Vec_calidadResultadosMezcla.size(); intParameter ++){		
			/* Selección de los parámetros de calidad para la mezcla y el componente 1 */
			ccs_calResultadosMezcla = (CencmbCalidadConsumos)Vec_calidadResultadosMezcla.elementAt(intParameter);
			ccs_calResultadosComp1 = (CencmbCalidadConsumos)Vec_calidadResultadosCom1.elementAt(intParameter);
			if(ccs_calResultadosMezcla.getCodParametro() != Lon_cod_parametro_humedad.longValue()) {
				if(boo_tieneCalidadCalculadaYa) {
					ccs_calResultadosComp2 = (CencmbCalidadConsumos)Vec_calidadResultadosCom2.elementAt(intParameter);
				} else {
					// Crear entidad CencmbCalidadConsumos
					ccs_calResultadosComp2 = new CencmbCalidadConsumos();
					ccs_calResultadosComp2.newId(conn);
					ccs_calResultadosComp2.setCodParametro(ccs_calResultadosMezcla.getCodParametro());
					ccs_calResultadosComp2.setCodUnidad(ccs_calResultadosMezcla.getCodUnidad());
					ccs_calResultadosComp2.setNConsumosCombMezcla(ccs_consumosCombMezclaComp2.getNConsumosCombMezcla());
				}
				in_esta = esta_elemento_en_array(ccs_calResultadosComp2.getCodParametro(), lon_parametrosAplican, lon_parametrosAplican.length);
				if(in_esta == -1) {
					ccs_calResultadosComp2.setFactorHumedad(1.0);
				} else {
					ccs_calResultadosComp2.setFactorHumedad((100 - dou_valor_humedad) / 100.0);
				}
				if (!ccs_calResultadosMezcla.isNullResultado() && !ccs_calResultadosComp1.isNullResultado()) {
					/* Componente 2 (calculado) = 
					 * ((cantidad mezcla * resultado mezcla * factor humedad mezcla) - 
					 * (cantidad componente 1 * resultado componente 1 * factor humedad componente 1)) / 
					 * (cantidad componente 2 * factor humedad componente 2).  */
					double dou_calculoMezcla = ccs_consumosCombMezcla.getCantidad() * ccs_calResultadosMezcla.getResultado() * ccs_calResultadosMezcla.getFactorHumedad();	
					double dou_calculoCombustible1 = ccs_consumosCombMezclaComp1.getCantidad() * ccs_calResultadosComp1.getResultado() * ccs_calResultadosComp1.getFactorHumedad();
					double dou_calculoCombustible2 = ccs_consumosCombMezclaComp2.getCantidad() * ccs_calResultadosComp2.getFactorHumedad();
					double dou_calculoNumerador = dou_calculoMezcla - dou_calculoCombustible1;
					double dou_calculoTotal = dou_calculoNumerador / dou_calculoCombustible2;
					ccs_calResultadosComp2.setResultado(dou_calculoTotal);
				} else {
					ccs_calResultadosComp2.setNullResultado();
				}
				ccs_calResultadosComp2.setNUsuario(lon_userId);
				ccs_calResultadosComp2.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				// If component 2 already had rows, the row taken at this position is updated;
				// otherwise a new row is inserted.
				if(boo_tieneCalidadCalculadaYa) {
					ccs_calResultadosComp2.update(conn);
				} else {
					ccs_calResultadosComp2.insert(conn);
				}
			}		
		}
	}

	/** Calcula la calidad del componente no principal de un combustible mezcla descontando
	 * de la calidad de la mezcla la de los componentes principales.
	 * @param lonParametrosAplican, parámetros a los que se aplica el factor de humedad 
	 * @param lonNConsumos, long N Consumos	  
	 */
	public static void calculateQualityFuelBlendConsume(long[] lonParametrosAplican, long lonNConsumos, Long lonCodParameterHumidity,      
		long lonUserId, Connection conn, ResourceBundle errorBundle) throws Exception { 
		// Generalization to any number of principal components. It proceeds only when the mixture
		// and every principal component have quality rows. The first non-principal component then
		// receives, per parameter, the mixture's quantity × result minus each principal
		// component's quantity × result, divided by its own quantity. The central's quality alarms
		// are loaded once and, when ALARMA_CALIDAD_CONSUMOS is "S", applied to each derived row
		// before it is written.
		String strWhere = "";
		String strSort = "";
		CencmbConsumos cmbConsumos = null;      				
		List lstConsumesComponents = new ArrayList();	
		List lstCalidadConsumosComponents = new ArrayList();
		List lstCalidadConsumosComponent = new ArrayList ();
		List lstCalidadConsumosBlend = new ArrayList();
		List lstConsumeComponentDes = new ArrayList();
		List lstCalidadConsumosDes = new ArrayList();
		CencmbConsumosCombMezcla cmbConsumosCombMezclaDes = new CencmbConsumosCombMezcla();
		CencmbCalidadConsumos cmbCalidadConsumosBlend = null;
		CencmbCalidadConsumos cmbCalidadConsumosDes = null;        				
		boolean booHasAlreadyCalculateQuality = false;
		boolean booCalculateDes = true;
		double douResultado = 0;
		double douValueHumidity = 0;
		int inFH = -1;
		boolean booAllHasQuality = true;
		boolean bCodParamEquals = false;
		
		//Consulta del combustible mezcla.
		cmbConsumos = CencmbConsumos.read(conn, lonNConsumos);

		/* Calidad combustible mezcla */
		strWhere = "N_CONSUMOS=" + cmbConsumos.getNConsumos();
 		strSort = "COD_PARAMETRO";
		lstCalidadConsumosBlend = CencmbCalidadConsumos.search(conn, strWhere, strSort);
		// A mixture without quality rows stops the derivation; newCalculateParam is then skipped
		// too, because the non-principal list stays empty.
		if (lstCalidadConsumosBlend.size() < 1) {
			booAllHasQuality = false;
		}
		CenCmbBdiElements elementsBdi = CenCmbBdiElements.getInstance(cmbConsumos.getCodEmpresa());
		long codCentral = elementsBdi.getCodCentralByGroup(cmbConsumos.getCodGrupo());
		
		List listAlarmas = CencmbAlarmasCalidad.search(conn, "COD_CENTRAL = " + codCentral, "");
		String strActiveCheckAlarm = CenCmbParamFuncComb.getParamStringByUser(conn, lonUserId, "ALARMA_CALIDAD_CONSUMOS", errorBundle);
		
		strWhere = "N_CONSUMOS=" + lonNConsumos + " AND IND_PRINCIPAL=1";
		// Each principal component's rows are kept as a list sorted by code. Rows are later taken
		// by position, so each list must hold the same parameters in the same order as the mixture
		// list.
		lstConsumesComponents = CencmbConsumosCombMezcla.search(conn, strWhere, null);
		/* Calidad de los componentes principales de la mezcla */
		for (int i = 0; i < lstConsumesComponents.size(); i++) {
			CencmbConsumosCombMezcla cmbCombMezcla = (CencmbConsumosCombMezcla)lstConsumesComponents.get(i);
			strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbCombMezcla.getNConsumosCombMezcla();
			lstCalidadConsumosComponent = CencmbCalidadConsumos.search(conn, strWhere, strSort);
			if (lstCalidadConsumosComponent.size() < 1) {
				booAllHasQuality = false;
			}
			lstCalidadConsumosComponents.add(lstCalidadConsumosComponent);
		}
		
		if (booAllHasQuality) {
			strWhere = "N_CONSUMOS=" + lonNConsumos + " AND IND_PRINCIPAL=0";
			lstConsumeComponentDes = CencmbConsumosCombMezcla.search(conn, strWhere, null);
			if(lstConsumeComponentDes.size() > 0) {
				 cmbConsumosCombMezclaDes = (CencmbConsumosCombMezcla)lstConsumeComponentDes.get(0);
			}
	
			/* Calidad segundo componente. */
			strWhere = "N_CONSUMOS_COMB_MEZCLA=" + cmbConsumosCombMezclaDes.getNConsumosCombMezcla();
			strSort = "COD_PARAMETRO";
			lstCalidadConsumosDes = CencmbCalidadConsumos.search(conn, strWhere, strSort);	
	
			/* Si hay resultados, el segundo componente ya tiene calidad calculada. */
			if (lstCalidadConsumosDes.size() == 0) {
				booHasAlreadyCalculateQuality = false;
			} else {
				booHasAlreadyCalculateQuality = true; 
			} 
		
			// Primero se calcula la humedad del segundo componente
			int intParameter = 0;
			// Finds the mixture's humidity row, derives only that parameter and leaves the loop.
			while (intParameter < lstCalidadConsumosBlend.size()) {
				cmbCalidadConsumosBlend = (CencmbCalidadConsumos)lstCalidadConsumosBlend.get(intParameter);
				if (cmbCalidadConsumosBlend.getCodParametro() != lonCodParameterHumidity.longValue()) {					
					intParameter++;
					continue;
				} 
		
				bCodParamEquals = true;			
				if (booHasAlreadyCalculateQuality && (intParameter < lstCalidadConsumosDes.size())) { 				
					cmbCalidadConsumosDes = (CencmbCalidadConsumos)lstCalidadConsumosDes.get(intParameter);
					// When the stored row at this position has another code and the stored list is
					// shorter than the mixture list, a new row is spliced in at this position so
					// that later positions line up. That row is inserted rather than updated.
					if (cmbCalidadConsumosDes.getCodParametro() != cmbCalidadConsumosBlend.getCodParametro()) {
						if (lstCalidadConsumosDes.size() < lstCalidadConsumosBlend.size()) {
							 cmbCalidadConsumosDes = new CencmbCalidadConsumos();
							 cmbCalidadConsumosDes.newId(conn);
							 cmbCalidadConsumosDes.setCodParametro(cmbCalidadConsumosBlend.getCodParametro());
							 cmbCalidadConsumosDes.setCodUnidad(cmbCalidadConsumosBlend.getCodUnidad());
							 cmbCalidadConsumosDes.setNConsumosCombMezcla(cmbConsumosCombMezclaDes.getNConsumosCombMezcla());
							 lstCalidadConsumosDes.add(intParameter, cmbCalidadConsumosDes);
							 bCodParamEquals = false;
						}					
					}
				} else {
					/* Si no está incluido dentro de la calidad calculada del componente 2 se crea uno nuevo. */
					 cmbCalidadConsumosDes = new CencmbCalidadConsumos();
					 cmbCalidadConsumosDes.newId(conn);
					 cmbCalidadConsumosDes.setCodParametro(cmbCalidadConsumosBlend.getCodParametro());
					 cmbCalidadConsumosDes.setCodUnidad(cmbCalidadConsumosBlend.getCodUnidad());
					 cmbCalidadConsumosDes.setNConsumosCombMezcla(cmbConsumosCombMezclaDes.getNConsumosCombMezcla());
				}							
				
				// Example: the mixture gives 100 × 10 = 1000, principal components 50 × 8 and 20 ×
				// 12 subtract 400 and 240, and 360 / 30 for a non-principal quantity of 30 gives
				// 12. A null component result is left out of the sum, and a non-principal quantity
				// of 0 or less keeps the undivided difference.
				if (!cmbCalidadConsumosBlend.isNullResultado()) { 
					/* Calidad componente 2 (calculado) = 
					 * (cantidad mezcla * resultado mezcla) - suma[(cantidad * resultado) de los componentes principales]. */
					douResultado = cmbConsumos.getCantidad() * cmbCalidadConsumosBlend.getResultado();
				}
	
				for (int i = 0; i < lstCalidadConsumosComponents.size(); i++) {
					lstCalidadConsumosComponent = (List)lstCalidadConsumosComponents.get(i);
					// Coger componente 
					CencmbCalidadConsumos cmbCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumosComponent.get(intParameter);
					if (!cmbCalidadConsumos.isNullResultado()) {
						CencmbConsumosCombMezcla cmbComponente = CencmbConsumosCombMezcla.read(conn, cmbCalidadConsumos.getNConsumosCombMezcla());				
						douResultado = douResultado - (cmbComponente.getCantidad() * cmbCalidadConsumos.getResultado());
					} 
				} 
				
				if (!cmbCalidadConsumosBlend.isNullResultado()) { 
					if(cmbConsumosCombMezclaDes.getCantidad() > 0) {					
						douResultado = douResultado / cmbConsumosCombMezclaDes.getCantidad();
					}
					cmbCalidadConsumosDes.setResultado(douResultado);
					douValueHumidity = douResultado;
				} else {
					cmbCalidadConsumosDes.setNullResultado();
				}
				cmbCalidadConsumosDes.setFactorHumedad(1.0);
				cmbCalidadConsumosDes.setNUsuario(lonUserId);
				cmbCalidadConsumosDes.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				
				// The alarm flag is set before the row is written, so it is stored with the row.
				if ("S".equals(strActiveCheckAlarm)){ 
					checkAlarm(conn, cmbCalidadConsumosDes, listAlarmas, errorBundle);
				}			
					
				if (booHasAlreadyCalculateQuality && bCodParamEquals && (intParameter < lstCalidadConsumosDes.size())) {
					cmbCalidadConsumosDes.update(conn);
				} else {
					cmbCalidadConsumosDes.insert(conn);
				}
				// Only the first humidity row of the mixture is processed.
				break;
			}
		
			// Calculando el resto de calidades 
			for (int intParameter1 = 0; intParameter1 < lstCalidadConsumosBlend.size(); intParameter1 ++) {							
				cmbCalidadConsumosBlend = (CencmbCalidadConsumos)lstCalidadConsumosBlend.get(intParameter1);
				if (cmbCalidadConsumosBlend.getCodParametro() != lonCodParameterHumidity.longValue()) {							
					bCodParamEquals = true;
					if (booHasAlreadyCalculateQuality && (intParameter1 < lstCalidadConsumosDes.size())) {
						cmbCalidadConsumosDes = (CencmbCalidadConsumos)lstCalidadConsumosDes.get(intParameter1);
						if (cmbCalidadConsumosDes.getCodParametro() != cmbCalidadConsumosBlend.getCodParametro()) {
							if (lstCalidadConsumosDes.size() < lstCalidadConsumosBlend.size()) { 
								cmbCalidadConsumosDes = new CencmbCalidadConsumos();
							 	cmbCalidadConsumosDes.newId(conn);
								cmbCalidadConsumosDes.setCodParametro(cmbCalidadConsumosBlend.getCodParametro());
								cmbCalidadConsumosDes.setCodUnidad(cmbCalidadConsumosBlend.getCodUnidad());
								cmbCalidadConsumosDes.setNConsumosCombMezcla(cmbConsumosCombMezclaDes.getNConsumosCombMezcla());
								lstCalidadConsumosDes.add(intParameter1, cmbCalidadConsumosDes);
								bCodParamEquals = false;
							}						
						}
					} else {
						/* Si no está incluido dentro de la calidad calculada del componente 2 se crea uno nuevo. */
						cmbCalidadConsumosDes = new CencmbCalidadConsumos();
						cmbCalidadConsumosDes.newId(conn);
						cmbCalidadConsumosDes.setCodParametro(cmbCalidadConsumosBlend.getCodParametro());
						cmbCalidadConsumosDes.setCodUnidad(cmbCalidadConsumosBlend.getCodUnidad());
						cmbCalidadConsumosDes.setNConsumosCombMezcla(cmbConsumosCombMezclaDes.getNConsumosCombMezcla());
					}				
					// douValueHumidity stays 0 if no humidity row was derived, which makes the
					// factor 1 for every parameter.
					inFH = esta_elemento_en_array(cmbCalidadConsumosDes.getCodParametro(), lonParametrosAplican, lonParametrosAplican.length);
					if (inFH == -1) {
						cmbCalidadConsumosDes.setFactorHumedad(1.0);
					} else {
						cmbCalidadConsumosDes.setFactorHumedad((100 - douValueHumidity) / 100.0);
					}
					booCalculateDes = true;
					// booCalculateDes turns false when the mixture result or any principal
					// component result is null; such a row is neither alarm-checked nor written.
					if (!cmbCalidadConsumosBlend.isNullResultado()) {
						douResultado = cmbConsumos.getCantidad() * cmbCalidadConsumosBlend.getResultado() * cmbCalidadConsumosBlend.getFactorHumedad();
					} else  {
						booCalculateDes = false;
					}
					for (int i = 0; i < lstCalidadConsumosComponents.size(); i++) {
						lstCalidadConsumosComponent = (List)lstCalidadConsumosComponents.get(i);
						// Coger componente 
						CencmbCalidadConsumos cmbCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumosComponent.get(intParameter1);
						if (!cmbCalidadConsumos.isNullResultado()) {
							CencmbConsumosCombMezcla cmbComponente = CencmbConsumosCombMezcla.read(conn, cmbCalidadConsumos.getNConsumosCombMezcla());
							douResultado = douResultado - (cmbComponente.getCantidad() * cmbCalidadConsumos.getResultado() * cmbCalidadConsumos.getFactorHumedad());						
						} else {
							booCalculateDes = false;
						}
					}
					if (!cmbCalidadConsumosBlend.isNullResultado()) {
						// Divides by the quantity times the row's new humidity factor, which
						// mirrors the factor weighting of the subtracted terms.
						if (cmbConsumosCombMezclaDes.getCantidad() > 0) {			
							douResultado = douResultado / (cmbConsumosCombMezclaDes.getCantidad() * cmbCalidadConsumosDes.getFactorHumedad());
						}
						cmbCalidadConsumosDes.setResultado(douResultado);
					} else {
						cmbCalidadConsumosDes.setNullResultado();
					} 
					cmbCalidadConsumosDes.setNUsuario(lonUserId);
					cmbCalidadConsumosDes.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					if (booCalculateDes) {									
						if ("S".equals(strActiveCheckAlarm)){ 
							checkAlarm(conn, cmbCalidadConsumosDes, listAlarmas, errorBundle);
						}
						if (booHasAlreadyCalculateQuality && bCodParamEquals && (intParameter1 < lstCalidadConsumosDes.size())) {
							cmbCalidadConsumosDes.update(conn);
						} else {
							cmbCalidadConsumosDes.insert(conn);
						}
					}				
				}
			}
		}		
		// With alarms active, the derived component rows are post-processed by newCalculateParam.
		if ("S".equals(strActiveCheckAlarm) && !lstCalidadConsumosDes.isEmpty()) {
			newCalculateParam (conn, lstCalidadConsumosDes, lonUserId, errorBundle);
		}
	}
	
	/**
	 * newValueCalc starts at 100 and loses the result of every row whose code is in the semicolon
	 * list PARAMETROS_PARA_CALC_ELEM_PONDERADO; the remainder is written to every row whose code
	 * is in PARAMETROS_CALC_ELEM_PONDERADO. Example: "5;6" with results 20 and 30 leaves 50, so
	 * with "7" the row of code 7 gets 50 and is updated. A code listed twice is subtracted twice,
	 * and a token that is not a number throws NumberFormatException.
	 */
	public static void newCalculateParam (Connection conn, List lstCalidadConsumosDes, long lonUserId, ResourceBundle errorBundle) throws Exception {
		CencmbCalidadConsumos cmbCalidadConsumos = null;
		String strParamForCalc = CenCmbParamFuncComb.getParamStringByUser(conn, lonUserId, "PARAMETROS_CALC_ELEM_PONDERADO", errorBundle);
		String strParamUsedCal = CenCmbParamFuncComb.getParamStringByUser(conn, lonUserId, "PARAMETROS_PARA_CALC_ELEM_PONDERADO", errorBundle);
		double newValueCalc = 100;
		
		String sParam = "";
		StringTokenizer sbufParams = new StringTokenizer(strParamUsedCal, ";");		
		while (sbufParams.hasMoreTokens()) {
			sParam = sbufParams.nextToken();
			for (int i = 0; i < lstCalidadConsumosDes.size(); i++) {
				cmbCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumosDes.get(i);
				if(cmbCalidadConsumos.getCodParametro() == Long.parseLong(sParam)) {
					newValueCalc-= cmbCalidadConsumos.getResultado();					
				}
			}
		}
		
		sbufParams = new StringTokenizer(strParamForCalc, ";");
		while (sbufParams.hasMoreTokens()) {
			sParam = sbufParams.nextToken();
			for (int i = 0; i < lstCalidadConsumosDes.size(); i++) {
				cmbCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumosDes.get(i);
				if(cmbCalidadConsumos.getCodParametro() == Long.parseLong(sParam)) {
					 cmbCalidadConsumos.setResultado(newValueCalc);
					 cmbCalidadConsumos.update(conn);					
				}
			}
		}		
	}
	
	/**
	 * Uses the first alarm of the row's parameter that has a formula, evaluating it with
	 * valor_parametro set to the result as text. A first value whose integer part is 1 (1.0 or
	 * 1.7) sets the alarm flag, any other value clears it, and a null result list leaves it
	 * unchanged. Alarms of the parameter without a formula are passed over. Only the object
	 * changes; callers write it.
	 */
	public static void checkAlarm (Connection conn, CencmbCalidadConsumos cmbCalidadDes, List listAlarmas, ResourceBundle errorBundle) throws Exception {
		CencmbAlarmasCalidad cmbAlarma = null;
				
		for (int i = 0; i < listAlarmas.size(); i++) {
			cmbAlarma = (CencmbAlarmasCalidad)listAlarmas.get(i);
			if (cmbCalidadDes.getCodParametro() == cmbAlarma.getCodParametro()) {
				if (!cmbAlarma.isNullCodFormula()){
					Hashtable hasArg = new Hashtable ();
					hasArg.put("valor_parametro", Double.toString(cmbCalidadDes.getResultado()));
					
					CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
					List lstResult = cmbFormulate.evalue(cmbAlarma.getCodFormula(), hasArg, conn, errorBundle);	
						
					if (lstResult != null) {
						Double ldReturn = (Double)lstResult.get(0);
						if (ldReturn.longValue() == 1) {
							cmbCalidadDes.setAlarmaCalidad(true);
						} else {
							cmbCalidadDes.setAlarmaCalidad(false);
						}
					}
					break;
				}
			}
		}
	}

	/** Obtiene los parámetros a los que se aplica el factor de humedad y calcula la calidad
	 * del componente no principal de un combustible mezcla.
	 * @param vecConsumosQualitys, Vector de CencmbCalidadConsumos
	 */
	public static void calculateQualityFuel2BlendConsume(Vector vecConsumosQualitys, long nConsumos, long lonUserId, String strUserName, String strlanguage, String strcountry, long lonProfileId, Method method, Connection conn, ResourceBundle errorBundle) throws Exception {	
		// Works like the Vector overload of recalculateQualityConsume, but without the duplicate
		// check, so a code that appears in two quality rows of the matching type is listed twice.
		// It then runs calculateQualityFuelBlendConsume, not the two-component method, with the
		// humidity code read from FCH.
		Vector results = null;
		Vector argumentsValues = null;
		int intContadorParametrosAplica = 0;

		User user = new User();
		Country country = new Country();
		Language language = new Language();
		Profile profile = new Profile();
		user.setName(strUserName);
		user.setId(lonUserId);
		country.setCountryCode(strcountry);
		language.setLanguageCode(strlanguage);
		profile.setId(lonProfileId);
		Session stSession = new Session(user, country, language, profile, method );
			String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
			String userName = stSession.getUser().getName();
			String strLanguage = stSession.getLanguage().getLanguageCode();
			String strCountry = stSession.getCountry().getCountryCode();
			long userId = stSession.getUser().getId();
			long profileId = stSession.getProfile().getId();
		GcqsQuerySystem querySystem=null;
		
		argumentsValues = new Vector(1);
		Vector argumentsForQuery1 = new Vector(0);
		argumentsValues.addElement(argumentsForQuery1); 
		
		querySystem=new GcqsQuerySystem(methodName, argumentsValues, userId, userName, profileId, strLanguage, strCountry);
		querySystem.setConnection(conn);
		querySystem.execute();
		results = querySystem.getResults(); 
		Vector aux = (Vector)results.elementAt(0); 
		ResultSet rs = (ResultSet)aux.elementAt(1); 
		Hashtable hshParametros = new Hashtable();
		rs.next();
		hshParametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
		while(rs.next()) {
			hshParametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
		}
		Vector vecParamFuncComb = CencmbParamFuncComb.search(conn, "cod_param_func='TMS'", null); 
		CencmbParamFuncComb cParamFuncComb = (CencmbParamFuncComb)vecParamFuncComb.elementAt(0);
		
		long[] lonParametrosAplican = new long[vecConsumosQualitys.size()];
		for(int i = 0; i < vecConsumosQualitys.size(); i++) {
			CencmbCalidadConsumos cCalConsumos =(CencmbCalidadConsumos)vecConsumosQualitys.elementAt(i);
			String strAux = ((Long)hshParametros.get(new Long(cCalConsumos.getCodParametro()))).toString();
			if(cParamFuncComb.getCodValorParam().equals(strAux)) {
				lonParametrosAplican[intContadorParametrosAplica] = cCalConsumos.getCodParametro();
				intContadorParametrosAplica ++;
			}
		}
		vecParamFuncComb = CencmbParamFuncComb.search(conn, "cod_param_func='FCH'", null);
		cParamFuncComb = (CencmbParamFuncComb)vecParamFuncComb.elementAt(0);
		Long lonAux = new Long(cParamFuncComb.getCodValorParam());
		calculateQualityFuelBlendConsume(lonParametrosAplican, nConsumos, lonAux, lonUserId, conn, errorBundle);
		if(querySystem!= null){
					querySystem.closeStatements();
					querySystem = null;
		}
	}

   /** Con selección única activa, marca la muestra como seleccionada y desmarca las demás
    * muestras no pendientes seleccionadas del consumo (y del componente si es mezcla o componente 1). */
	private static void setUniqueSelectAnalysisAutorized(Connection conn, String strActiveUniqueSelect, CencmbConsumos ccsConsumos, CencmbMuestrasConsumos ccsMuestrasConsumos, long lUserID, ResourceBundle errorBundle) throws Exception {
		// Runs only with "S". The consumption's quality type is set to SLM and saved. The sample
		// is marked selected in memory only and is saved later by processPoint2. The selected
		// non-PEN samples stored for the consumption are deselected and saved with the user and
		// time.
		String strWhere = "";
		List vecMuestras = null;
		CencmbMuestrasConsumos ccsMuestrasConsumosAux = null;
		
		if ("S".equals(strActiveUniqueSelect)) {
			ccsConsumos.setCodTipoCalidad("SLM");
			ccsConsumos.update(conn);
			ccsMuestrasConsumos.setSeleccionada("1");
			strWhere = "N_CONSUMOS=" + ccsMuestrasConsumos.getNConsumos() + " AND COD_ESTADO<>'" + "PEN" + "' AND SELECCIONADA='1'";
			vecMuestras = CencmbMuestrasConsumos.search(conn, strWhere,null);
			for(int j = 0; j < vecMuestras.size(); j++) {
				ccsMuestrasConsumosAux = (CencmbMuestrasConsumos)vecMuestras.get(j);
				ccsMuestrasConsumosAux.setSeleccionada("0");
				ccsMuestrasConsumosAux.setNUsuario(lUserID);
				ccsMuestrasConsumosAux.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				ccsMuestrasConsumosAux.update(conn);
			} 
			
			// Resultados vacíos de la muestra se completan con los de la calidad del consumo
			String activateAuthorizeMonthClosed = CenCmbParamFuncComb.getParamStringByUser(conn, lUserID, "CMB_AUTORIZAR_CONSUMOS_MES_CERRADO", errorBundle);
			// With CMB_AUTORIZAR_CONSUMOS_MES_CERRADO at "S", each quality row of the sample whose
			// result is null or 0 takes the result of the consumption's calculated row with the
			// same code and is written at once; rows with no match keep their value.
			if ("S".equals(activateAuthorizeMonthClosed)) {
				List lstCalidad = CencmbCalidadConsumos.search(conn,"N_MUESTRAS_CONSUMOS = " + ccsMuestrasConsumos.getNMuestrasConsumos(),null);
				List lstCalidadConsumo = CencmbCalidadConsumos.search(conn,"N_CONSUMOS = " + ccsMuestrasConsumos.getNConsumos(),null);
				for (int i = 0; i < lstCalidad.size(); i++) {
					CencmbCalidadConsumos objCalidad = (CencmbCalidadConsumos)lstCalidad.get(i);
					if (objCalidad.isNullResultado() || objCalidad.getResultado() == 0) {
						for (int k = 0; k < lstCalidadConsumo.size(); k ++) {
							CencmbCalidadConsumos objCalidadConsumo = (CencmbCalidadConsumos)lstCalidadConsumo.get(k);						
							if (objCalidad.getCodParametro() == objCalidadConsumo.getCodParametro()) {
								objCalidad.setResultado(objCalidadConsumo.getResultado());
								objCalidad.update(conn);
								break;
							}
						}
					}
				}
			}
			
			// Si el combustible es mezcla ó componente 1 se desmarcan también las muestras del componente.
			if(ccsConsumos.getCodTipoConsumo().equals("MEZ") || ccsConsumos.getCodTipoConsumo().equals("COM1")) {
				// Uses the sample's own component link to find that component's selected non-PEN
				// samples.
				strWhere = "N_CONSUMOS_COMB_MEZCLA=" + ccsMuestrasConsumos.getNConsumosCombMezcla() + " AND COD_ESTADO<>'" + "PEN" + "' AND SELECCIONADA='1'";
				vecMuestras = CencmbMuestrasConsumos.search(conn, strWhere, null);
				for(int j = 0; j < vecMuestras.size(); j++) {
					ccsMuestrasConsumosAux = (CencmbMuestrasConsumos)vecMuestras.get(j);
					ccsMuestrasConsumosAux.setSeleccionada("0");
					ccsMuestrasConsumosAux.setNUsuario(lUserID);
					ccsMuestrasConsumosAux.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
					ccsMuestrasConsumosAux.update(conn);
				} 			
			}				
		}	
	}
	
	/**
	 * Builds a massive regularization request as XML. It starts from a result document from
	 * ResultSetHelper for the request's country, language, method, user and session, and adds
	 * regularizacionMasiva "S" plus one consumo node per row with closed-month analyses, carrying
	 * quantity, application date, quality, components and deliveries. It then locks the central of
	 * the first store found, runs CenCmbCreateConsRegul.createConsRegul on the same connection so
	 * the regularization joins the caller's transaction, and unlocks in a finally block.
	 */
	private static void createRegularizeConsume(long[][] arrObj, Connection conn, Request rq, ResourceBundle bundle) throws Exception {
		Log.getInstance().trace("Inicio: createRegularizeConsume");
		String strAux = "";
		CencmbConsumos cmbConsume = null;
		List vParam = null;
		CenCmbBdiElements	 elements = null;
		CenCmbStorageElements storage = null;
		CenCmbStores store = null;
		Date datAplication = null;
		ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", bundle.getLocale());
		StringBuffer sbWhere = null;
		
		try {
			// A failure to build the document template becomes a BusinessRuleException with code
			// 100 and the original message.
			strAux = ResultSetHelper.getResultDocument(rq.getCountry(), rq.getLanguage(), rq.getMethod().getMethodName(), rq.getUser(), rq.getSessionId(), rq.getSessionAuthorityId(), new Vector(1));
		} catch (InvalidResult e) {
			throw new BusinessRuleException(e.getMessage(),100);
		}	
		// If the template has no content node, nothing is added; with store still null, no
		// regularization runs.
		Document document = XMLHelper.stringToDOM(strAux);
		Node myNode = DOMHelper.getNodeByKey(document, "content");
		if (myNode != null) {
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "regularizacionMasiva", "S");
			Node nodeConsumosList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "consumosList", null);
			for (int i = 0; i < arrObj.length; i++) {
				cmbConsume = CencmbConsumos.read(conn, arrObj[i][0]);	
				if (arrObj[i][2] > 0) {
					elements = CenCmbBdiElements.getInstance(cmbConsume.getCodEmpresa());
					storage = elements.getStorageElement(Long.parseLong(cmbConsume.getCodElemAlmacSimple()));
					// The store comes from the first consumption whose storage element resolves,
					// and only that store's central is locked for the whole batch.
					if (storage != null && store == null) {
						store = elements.getStore(storage.getNCodAlmacen());
					} 
					if (cmbConsume == null) {
						throw new BusinessRuleException(CenCmbError.getString(bundle,"ErrorRegisterNotFoundInDatabase"), 1);
					}			
					Node nodeConsumo = DOMHelper.insertNewChildElementEscaped((Element) nodeConsumosList, "consumo", null);
					// The application date starts from CenCmbOpenMonth.getMaxRateDate for the
					// storage element's store and is then moved by calculaFecha with unit MEN and
					// amount 1.
					datAplication = CenCmbOpenMonth.getMaxRateDate (conn, storage.getNCodAlmacen(), 3, rq.getUser().getId(), rq.getUser().getName(), rq.getProfile().getId(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), cmbConsume.getCodEmpresa(), bundle);
					datAplication = CenCmbDate.calculaFecha(datAplication, "MEN", 1);					
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "codTipoConsumo", cmbConsume.getCodTipoConsumo());					
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "nConsumos", Long.toString(cmbConsume.getNConsumos()));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "cantidad", Double.toString(cmbConsume.getCantidad()));
					// cantidadRestada is sent as 0 for the consumption, as is
					// cantidadRestadaMezcla for each component, and qualityModified is sent as
					// "1".
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "cantidadRestada", Double.toString(0));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "fechaAplicacion", CenCmbDate.getDateString(datAplication));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "usuario", Long.toString(rq.getUser().getId()));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "optimistLock", Long.toString(cmbConsume.getOptimistLock()));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "observaciones", bundle.getString("consumeObsRegulCalibration"));					
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "codElemAlmacSimple", cmbConsume.getCodElemAlmacSimple());
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "codUnidad", Long.toString(cmbConsume.getCodUnidad()));
					/* Comprobación por si fuera null el código término en. */
					if (!cmbConsume.isNullCodTermEn()) {
						DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "codTermEn", cmbConsume.getCodTermEn());
					}
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "codAlmacenSimple", String.valueOf(storage.getNCodAlmacen()));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "fecHorConsumo", CenCmbDate.getDateString(cmbConsume.getFecHorConsumo()));
					DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "qualityModified", "1");
					Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "qualitySimpleMixtureList", null);			
					Node nodeComponent = DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "consumosCombMezclaList", null);
					Node nodeParamCompList = DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "qualityComponentList", null);
					
					// Param consume
					sbWhere = new StringBuffer(100);
					
					String activateAuthorizeMonthClosed = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "CMB_AUTORIZAR_CONSUMOS_MES_CERRADO", bundle);
					// With CMB_AUTORIZAR_CONSUMOS_MES_CERRADO at "S", only the quality rows of the
					// row's first sample, from column 4, are sent; otherwise the consumption's
					// calculated rows are sent.
					if ("S".equals(activateAuthorizeMonthClosed)) {
						/* Solo la calidad de la muestra autorizada (arrObj[i][4]) */
						sbWhere.append("N_MUESTRAS_CONSUMOS = ").append(arrObj[i][4]);
					} else {
						/* Calidad del consumo */
						sbWhere.append("N_CONSUMOS=").append(cmbConsume.getNConsumos());
					}
					vParam = CencmbCalidadConsumos.search(conn, sbWhere.toString(), "");
					CencmbCalidadConsumos cmbCalConsumos = null;
					Node nodeParam = null;					
					for (Iterator iterator = vParam.iterator(); iterator.hasNext();) {
						cmbCalConsumos = (CencmbCalidadConsumos) iterator.next();
						nodeParam =	DOMHelper.insertNewChildElementEscaped((Element) nodeParamList, "quality", null);
						DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codParametro", Long.toString(cmbCalConsumos.getCodParametro()));
						DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "resultado", Double.toString(cmbCalConsumos.getResultado()));
						DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codUnidad", Long.toString(cmbCalConsumos.getCodUnidad()));
						DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "factor", Double.toString(cmbCalConsumos.getFactorHumedad()));						
					}
					// MEZ and COM1 consumptions also send each component with its quantity,
					// storage element, store and quality rows. All component quality nodes go into
					// one shared qualityComponentList, each tagged with its component id.
					if ("MEZ".equals(cmbConsume.getCodTipoConsumo()) || "COM1".equals(cmbConsume.getCodTipoConsumo())) { 
						sbWhere = new StringBuffer(100);
						sbWhere.append("N_CONSUMOS").append("=").append(cmbConsume.getNConsumos());
						List vMix = CencmbConsumosCombMezcla.search(conn, sbWhere.toString(), "");
						CencmbConsumosCombMezcla cmbMix = null;
						for (Iterator iterator = vMix.iterator(); iterator.hasNext();) {
							cmbMix = (CencmbConsumosCombMezcla) iterator.next();
							// Param mixture
							sbWhere = new StringBuffer(100);
							sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append("=").append(cmbMix.getNConsumosCombMezcla());
							vParam = CencmbCalidadConsumos.search(conn, sbWhere.toString(), "");
							nodeParam = DOMHelper.insertNewChildElementEscaped((Element) nodeComponent, "consumosCombMezcla", null);
							DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "nConsumosCombMezcla", Long.toString(cmbMix.getNConsumosCombMezcla()));
							DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cantidadMezcla", Double.toString(cmbMix.getCantidad()));
							DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cantidadRestadaMezcla", Double.toString(0));							
							DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codElemAlmac", cmbMix.getCodElemAlmac());
							// storage is reassigned here; the consumption's own store was already
							// written, and the next row resolves its own storage element again.
							storage = elements.getStorageElement(Long.parseLong(cmbMix.getCodElemAlmac()));
							DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codAlmacen", Long.toString(storage.getNCodAlmacen()));
							for (Iterator iterator2 = vParam.iterator(); iterator2.hasNext();) {
								cmbCalConsumos = (CencmbCalidadConsumos) iterator2.next();
								nodeParam =	DOMHelper.insertNewChildElementEscaped((Element) nodeParamCompList, "quality", null);
								DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codParametro", Long.toString(cmbCalConsumos.getCodParametro()));
								DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "resultado", Double.toString(cmbCalConsumos.getResultado()));
								DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "codUnidad", Long.toString(cmbCalConsumos.getCodUnidad()));
								DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "factor", Double.toString(cmbCalConsumos.getFactorHumedad()));
								DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "nConsumosCombMezcla", Long.toString(cmbCalConsumos.getNConsumosCombMezcla()));
							}
						}
					}
					/* Inicio - Entregas del Consumo */
					Node nodeEntregasList =	DOMHelper.insertNewChildElementEscaped((Element) nodeConsumo, "entregasList", null);
					sbWhere = new StringBuffer(100);
					sbWhere.append("N_CONSUMOS").append(" = ").append(cmbConsume.getNConsumos());
					// Every delivery linked to the consumption is listed with its id and with
					// getCantidadEntPago as cantidad_reg; an empty search leaves entregasList
					// empty.
					vParam = CencmbEntregas.search(conn, sbWhere.toString(), "");
					if(!vParam.isEmpty()) {
						CencmbEntregas cmbEntrega = null;
						for (Iterator iterator = vParam.iterator(); iterator.hasNext();) {
							cmbEntrega = (CencmbEntregas) iterator.next();
							Node nodeEntrega = DOMHelper.insertNewChildElementEscaped((Element) nodeEntregasList, "entrega", null);						
							DOMHelper.insertNewChildElementEscaped((Element) nodeEntrega, "nEntregas", Long.toString(cmbEntrega.getNEntregas()));
							DOMHelper.insertNewChildElementEscaped((Element) nodeEntrega, "cantidad_reg", Double.toString(cmbEntrega.getCantidadEntPago()));
						}						
					}					
					/* Fin - Entregas del Consumo */
				}				
			}			
		}
		
		// With no store found, nothing is created. If lockCentral returns false, the
		// regularization is skipped but unlockCentral still runs, and an unlock failure is only
		// printed.
		if (store != null) {
			try {
				if (CenCmbRegularizeDelivery.lockCentral(String.valueOf(store.getNCodCentral()), rq.getUser().getId(), rq.getUser().getName(), rq.getMethod().getMethodName(), resourcebundleLock.getLocale(), resourcebundleLock)) {
					CreateConsRegulRequestDOMImpl reqCreateConsRegul = new CreateConsRegulRequestDOMImpl(document);
					CenCmbCreateConsRegul cmbCreateConsRegul = new CenCmbCreateConsRegul();				
					cmbCreateConsRegul.createConsRegul(Pool.getInstance(), conn, reqCreateConsRegul, bundle, Log.getInstance(), null, null);			
				}				
			} finally {
				try {
					CenCmbRegularizeDelivery.unlockCentral(String.valueOf(store.getNCodCentral()), rq.getUser().getId(), resourcebundleLock);				
				} catch (Exception exep) {
					exep.printStackTrace();					
				}
			}
		}			
		Log.getInstance().trace("Fin: createRegularizeConsume");
	}
	
	/** Comprueba si el consumo tiene alguna calidad estimada. */
	private static boolean haveEstimatedQuality(CencmbConsumos cmbConsume, Connection conn) throws SQLException {
		// True when the consumption has at least one calculated quality row with CALIDAD_ESTIMADA
		// = 1; the humidity pass of recalculateQualityConsume writes that flag as false on the
		// rows it stores.
		Log.getInstance().trace("Inicio: haveEstimatedQuality");
		boolean result = false;
		StringBuffer sbWhere = new StringBuffer(100);
		sbWhere.append("N_CONSUMOS").append("=").append(cmbConsume.getNConsumos()).append(" AND ")
		.append("CALIDAD_ESTIMADA").append(" = 1");
		List vQuality = CencmbCalidadConsumos.search(conn, sbWhere.toString(), "");
		result = !vQuality.isEmpty();
		
		Log.getInstance().trace("Fin: haveEstimatedQuality");
		return result;
	}
}
