/*
 * Turns incoming analysis-request rows into laboratory task analyses. When a row carries a
 * humidity value, it also records that value as an analysis result and drives the analysis through
 * process, validation and consolidation. addTaskAnalysis turns the rows into per-field columns
 * through setTaskAnalysisDatas and getListTaskAnalysisDatas, then handles each row index in turn:
 * verification, then optionally reviewSamplesTask, callResultAnalyzerUpdateService and
 * procesarConsolidarResultAnalysisHumedad, which calls consolidarResultAnalysisHumedad. Every step
 * uses the connection held by one request header, and that work is committed or rolled back once
 * per row.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.analysis.servlets.CenLabUpdateResultRequestDOMImpl;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <P>Establece los argumentos necesarios para generar una nueva solicitud para un análisis</P>
 * */
public class CenLabInterfazAddTaskAnalysis
{
	/**
	 * Passed to the request and batch-session initializers as the caller's identity.
	 */
	private static final String CLASS_NAME = "CenLabInterfazAddTaskAnalysis";
	/**
	 * Property node read in addTaskAnalysis to find the database profile whose pool the connection
	 * is returned to.
	 */
	private static final String GENERIC ="ocen.lab.CenLabInterfaceCmb";
	/**
	 * Key under the GENERIC node that holds the database profile name.
	 */
	private static final String PROFILE = "dbProfile";
	/**
	 * Width of every incoming row: column positions 0 to 17, read one column at a time by
	 * setTaskAnalysisDatas.
	 */
	private static final int NUMBER_OF_DATAS = 18;
	
	/**
	 * One shared logger instance, used by the instance and static methods alike.
	 */
	private static final Log LOG = Log.getInstance();
	
	/**
	 * Map keys for each entry of the parameter-limits column (position 9), as built in main; a map
	 * may omit the upper limit.
	 */
	private static final String LAB_PARAMETER = "IdParameter";
	private static final String LAB_LOWER_LIMIT = "LowerLimit";
	private static final String LAB_UPPER_LIMIT = "UpperLimit";
	
	/**
	 * Starting capacity of the sample search filter buffer; StringBuffer grows past it as the
	 * filter is appended.
	 */
	private final static int INITIAL_SIZE = 15;
	
    /**	Método principal
     * Gestiona todos los argumentos recibidos
     * Crea las tareas de análisis, tareas de muestra, análisis, etc...
     * Actualización análisis humedad
     * 
     * @param alArgs Lista con los datos para la creación de las TaskAnalysis
     * @return List Lista de errores devueltos
     * @throws Exception
     */
	public static List addTaskAnalysis(List alArgs) throws Exception
	{
		// Inicializaciones	
		boolean lbResult = true;
		// The error list is local to this call. For an empty alArgs the method returns an empty
		// list.
		List listOfErrors = new ArrayList();
		CenRqHeaderData rqHeader = null;
		// Runs before the try block, so the finally block can always reach rqHeader's connection
		// to roll it back and release it.
		rqHeader = CenLabResultHelper.initializeRq(CLASS_NAME);
		// The profile name must match the pool the connection came from, or freeConnection in the
		// finally block would target the wrong pool.
		String profileDB = Properties_helper.getPropertyFromNode(GENERIC,PROFILE);
		CenLabInterfazAddTaskAnalysis labInterfaz = new CenLabInterfazAddTaskAnalysis(); 
		CenLabInterfazTaskAnalysisHelper objCenLabInterfazHelper = new CenLabInterfazTaskAnalysisHelper();
		
		LOG.trace("Begin addTaskAnalysis");
		
		Long idTypeSample;
		idTypeSample= null;
		try
		{
			if (!alArgs.isEmpty())
			{
				LOG.trace("Se han recibido "+alArgs.size()+" solicitudes.");
				/*procesar los datos recibidos*/
				CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis = new CenLabInterfazTaskAnalysis();
				// After this call, each field is a column list whose index k is row k. The loop
				// below counts rows by the length of the type-sample column.
				cenLabInterfazTaskAnalysis = labInterfaz.setTaskAnalysisDatas(rqHeader, alArgs);

				/*Comprobar solicitudes*/
				for (int k=0;k<cenLabInterfazTaskAnalysis.getIdTypeSample().size();k++)
				{
					LOG.trace("Procesando solicitud: "+k);
					String typesample = "";
					typesample = cenLabInterfazTaskAnalysis.getIdTypeSample().get(k).toString();
					// The lab type is resolved from both this row's incoming type sample and its
					// element id. The same value is reused for verification and the humidity
					// request.
					idTypeSample = CenLabInterfazTaskAnalysisHelper.getTypeSampleLab(rqHeader.getConn(),typesample,cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k).toString());
					LOG.trace("El tipo de muestra equivalente en lab: "+idTypeSample);
	
					// Errors for every row accumulate in the one listOfErrors that this method
					// returns. Position 0 of the result is the Boolean success flag, and position
					// 1 is read below as the task analysis id.
					List lstResult	= objCenLabInterfazHelper.verifyTaskAnalysis(rqHeader, 
															idTypeSample, 
															cenLabInterfazTaskAnalysis, k,listOfErrors);
					lbResult = ((Boolean)lstResult.get(0)).booleanValue();
					// The humidity update needs four things: the constant set to "S"; the humidity
					// column loaded, which setTaskAnalysisDatas does only under the same constant;
					// a non-null humidity entry for this row; and a task id returned in position 1 of the
					// verification result.
					if( "S".equals(CenLabShared.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS"))&&
						cenLabInterfazTaskAnalysis.getParamValorHumedad() != null && 
						cenLabInterfazTaskAnalysis.getParamValorHumedad().get(k) != null &&
						lstResult.get(1) != null)
					{
						long lIdTaskAnalisis = ((Long)lstResult.get(1)).longValue();
						//Si el parámetro humedad está rellenado, se actualiza el análisis
						//con el valor de humedad que se ha pasado
						long lIdSample = reviewSamplesTask(lIdTaskAnalisis, rqHeader);
						// Returns a two-entry list: the analyzer id as text, or "" if no analyzer
						// was found, then the humidity parameter id. The next call needs both to
						// be non-empty to find the analysis to consolidate.
						List lstData = callResultAnalyzerUpdateService(rqHeader,idTypeSample,cenLabInterfazTaskAnalysis,k,lIdTaskAnalisis,lIdSample);
						// Consolidation records the element id on each recalculation row, so it is
						// skipped when this row has none.
						if (cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k) != null)
						{
							long lIdSecuencialEl = ((Long)cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k)).longValue();
							procesarConsolidarResultAnalysisHumedad(rqHeader, lstData, lIdSecuencialEl, lIdTaskAnalisis);
						}  			  		
					}				
					// The commit or rollback covers the task created by verification and any
					// humidity result and consolidation just written. A failed verification
					// therefore also discards the humidity work for that row.
					if (lbResult)
					{
						rqHeader.getConn().commit();
					}
					else
					{
						rqHeader.getConn().rollback();
					}
				}
			}			
		}
		catch (SQLException e)
		{
			// On failure the accumulated error list is lost, and the caller receives a business
			// rule exception built from the request's error bundle instead.
			LOG.error("ERROR addTaskAnalysis: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}
		catch (Exception e)
		{
			LOG.error("ERROR addTaskAnalysis: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e,
					rqHeader.getErrBundle());
		}
		finally
		{
			// Every successful row is already committed, so this only discards work left
			// uncommitted by an exception before the connection goes back to the pool.
			rqHeader.getConn().rollback();
			// The pool is told the owner by class name together with the profile read at the
			// start.
			Pool.getInstance().freeConnection(profileDB, new CenLabInterfazAddTaskAnalysis().getClass().getName(),rqHeader.getConn());
			LOG.trace("End addTaskAnalysis");
		}
		return listOfErrors;
	}
	
   /**
     * Revisa las muestras relacionadas con la tarea de análisis. 
    * Devuelve el identificador de la muestra cuyas propiedades coinciden
    * con las de la tarea, o -1 si no hay ninguna. 
    *  
    * @param idTaskAnalysis long
    * @param rq
    * @throws CenBusinessRuleException
    */
	public static long reviewSamplesTask(long idTaskAnalysis, CenRqHeaderData rq) throws CenBusinessRuleException {

		// Shared across all candidate samples in the property comparison below.
		Map hProAux = new HashMap();
		StringBuffer sWhere = new StringBuffer(INITIAL_SIZE);
		List vResult = null;
		List vPropertySample = null;
		List vPropertyTask = null;
		boolean lbOk = false;
		// Filled only for a sample whose properties matched.
		long idTaskRel = -1;
		CenlabSamples objSample = null;
		String strDate = "";
		
		// Stays -1 when no sample is found or none matches; that value then flows into the update
		// request as id_sample.
		long lIdSample = -1;
				
		try {
			CenlabTasksAnalysis objTaskAnalysis = CenlabTasksAnalysis.read(rq.getConn(), idTaskAnalysis);
			// Candidates are matched on the calendar day of the sample date. For a task sampled on
			// 27/04/2009, the filter starts with Trunc(DATE_SAMPLE_TS, 'DD') =
			// to_date('27/04/2009','dd/MM/yyyy'), and the type, element and action columns of the
			// task are then appended as equality conditions.
			strDate = " Trunc(DATE_SAMPLE_TS, 'DD') = to_date('"+CenLabDateHelper.convertDateToString(objTaskAnalysis.getDateSample(), "dd/MM/yyyy") + "','dd/MM/yyyy')";
			sWhere.append(strDate);
			sWhere.append(" AND ID_TYPE_SAMPLE = ");
			sWhere.append(objTaskAnalysis.getIdTypeSample());
			sWhere.append(" AND ID_SECUENCIAL_ELEMENTS = ");
			sWhere.append(objTaskAnalysis.getIdSecuencialElements());
			sWhere.append(" AND COD_TYPE_ACCION = ");
			sWhere.append(objTaskAnalysis.getCodTypeAccion());
 
			// Candidates come back ordered by ID_SAMPLE, so when several match, the lowest id
			// wins.
			vResult = CenlabSamples.search(rq.getConn(), sWhere.toString(),"ID_SAMPLE");  
			
			if (vResult != null && !vResult.isEmpty())
			{   			
				// The task's properties are loaded once and compared against each candidate's own
				// properties.
				vPropertyTask = CenlabTaskProperties.search(rq.getConn(),"ID_TASK_ANALYSIS = " + idTaskAnalysis,"");
				// The !lbOk guard stops the loop at the first matching sample, so lIdSample keeps
				// that sample's id.
				for(int i = 0; i < vResult.size() && !lbOk;i++)
				{
					objSample = (CenlabSamples) vResult.get(i); 
					vPropertySample = CenlabSampleProperties.search(rq.getConn(),"ID_SAMPLE = " + objSample.getIdSample(),"");
	 
					// Comprobación propiedades  
					lbOk = CenLabTaskAnalysisHelper.compareProperty(vPropertySample,
																	vPropertyTask,
																	objSample.getReference(),
																	objSample.getSecuencial(),
																	hProAux,
																	rq.getConn(),
																	rq.getErrBundle());
	 
					// A mismatch resets the id to -1, so a non-matching candidate never leaks an
					// earlier value.
					if (lbOk)
					{  
						lIdSample = objSample.getIdSample();
					}
					else
					{
						lIdSample = -1;
					}
					
					if (lbOk)
					{
						// Looks up the task already related to the matched sample; a result of -1
						// means there is none.
						idTaskRel = CenLabTaskAnalysisHelper.obtainTaskRelSample(objSample.getIdSample(), rq.getConn());  
	 
						if (idTaskRel == -1)
							lIdSample = objSample.getIdSample();
					} 
				}
				//clear
				CenLabClearObject.clear(vPropertySample);
				// Only the property list of the last sample examined is still referenced, so that
				// is the one cleared together with the candidates and task properties.
				CenLabClearObject.clear(vResult);
				CenLabClearObject.clear(vPropertyTask);
			}   
			else
			{
				Log.getInstance().trace("No se ha encontrado ning\u00fan muestra para relacionar con la soliditud..." + idTaskAnalysis);
			}
			// Example: candidates 10 and 12 where only 12 matches gives 12; no candidates gives -1
			// after the trace message.
			return lIdSample;
		} catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		} catch (Exception e){ 
			throw CenLabTreatExceptions.getBusinessRuleException(e,rq.getErrBundle());
		}
	}
	 /** 
	 * <P>Busca el análisis de humedad de la muestra asociada a la tarea y lo consolida</P>
	 *  
	 * @throws SQLException 
	 */
		public static void procesarConsolidarResultAnalysisHumedad(CenRqHeaderData rqHeader, List lstData, 
				long lIdSecuencialEl, long lIdTaskAnalisis) throws SQLException, CenBusinessRuleException {
			
			String strWhere = "";
			CenlabSampleTask taskSample = null; 
			CenlabAnalysis objAnalysis = null;
			// Position 0 is the analyzer id and position 1 the humidity parameter id, both as text
			// from callResultAnalyzerUpdateService. If either is empty, nothing is consolidated.
			if (!lstData.get(0).equals("") && !lstData.get(1).equals(""))
			{
				String strIdAnalizer = (String)lstData.get(0);
				String strIdParameter = (String)lstData.get(1);
				strWhere = "id_task_analysis = " + lIdTaskAnalisis;
				// Finds the sample linked to the task analysis; only the first link returned is
				// used.
				List lstSampleTask = CenlabSampleTask.search(rqHeader.getConn(), strWhere, null);
				if (!lstSampleTask.isEmpty()) {
					taskSample = (CenlabSampleTask) lstSampleTask.get(0);
					long lIdSample = taskSample.getIdSample();
					// Selects analyses of that sample and analyzer that have an analyzer-sourced
					// parameter row (PARAM_ANALYZER = 1) for the humidity parameter. Example:
					// sample 55, analyzer 7 and parameter 30 give ID_SAMPLE = 55, ID_ANALYZER = 7
					// and ID_PARAMETER = 30 in the subquery.
					strWhere = "cenlab_analysis.ID_SAMPLE = " + lIdSample + " and cenlab_analysis.ID_ANALYZER = " 
					+ strIdAnalizer + " and exists (select * from cenlab_analysis_parameter param " +
							 "where cenlab_analysis.ID_ANALYSIS =  param.ID_ANALYSIS and " +
							 "param.PARAM_ANALYZER =1 and param.ID_PARAMETER = "+ strIdParameter + " )";
					List lstAnalysis = CenlabAnalysis.search(rqHeader.getConn(), strWhere, null);
					if (!lstAnalysis.isEmpty())
					{
						// If several analyses qualify, only the first one returned is
						// consolidated; if none do, the method ends without changes.
						objAnalysis = (CenlabAnalysis) lstAnalysis.get(0);
						long lIdAnalysis = objAnalysis.getIdAnalysis();
						
						/*** PROCESO CONSOLIDACIÓN ***/
						consolidarResultAnalysisHumedad(rqHeader, lIdSample, lIdAnalysis, lIdSecuencialEl);
					}
				} 
			}
		}
	
    /**
     * Sirve para actualizar el análisis con un valor de humedad
     * 
     * @param rqHeader
     * @param lIdTypeSample
     * @param cenLabInterfazTaskAnalysis
     * @param k
     * @param lIdTaskAnalisis
     * @param lIdSample
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static List callResultAnalyzerUpdateService(CenRqHeaderData rqHeader, Long lIdTypeSample, 
    		CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis, int k, 
    		long lIdTaskAnalisis, long lIdSample) throws BusinessRuleException, SQLException
    {
    	CenlabTaskProperties taskAnalysisProperties = null;
    	CenlabAnalyzer analyzer = null;
    	String strParamHumedadTotal = "";
    	Log log = Log.getInstance();
    	log.trace("START callResultAnalyzerUpdateService");
    	// The method name set here is echoed into the request's method attribute and belongs to
    	// the session used to create the document.
    	Method method = new Method();
		method.setMethodName("CENLAB.updateResultAnalyzer");
		Session session = new Session(rqHeader.getUser(), rqHeader.getCountry(), rqHeader.getLanguage(), rqHeader.getProfile(), method);
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement("content");
		// The request is built under the node that DOMHelper finds by the key "content" in the
		// newly created document.
		Node myNode = DOMHelper.getNodeByKey(document, "content");
    	// Constant naming the humidity-total parameter. It is sent as the parameter id and
    	// returned to the caller at position 1.
    	strParamHumedadTotal = CenLabShared.getCteValue("LAB_parameter_humedad_total");
	    DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(rqHeader.getUser().getId()));
		DOMHelper.insertNewAttribute((Element) myNode, "userName", rqHeader.getUser().getName());
		DOMHelper.insertNewAttribute((Element) myNode, "language", rqHeader.getLanguage().getLanguageCode());
		DOMHelper.insertNewAttribute((Element) myNode, "country", rqHeader.getCountry().getCountryCode());
		DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
		// Fixed session and authority values are written into the request.
		DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "1");
		DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");
		Node global = DOMHelper.insertNewChildElementEscaped((Element) myNode, "Global", null);
		Node listAnalysis = DOMHelper.insertNewChildElementEscaped((Element) global, "listAnalysis", null);
		Node dataAnalysis = DOMHelper.insertNewChildElementEscaped((Element) listAnalysis, "DataAnalysis", null);
		// The analysis, the property rows and the parameter row are each sent with id -1.
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_analysis", "-1");
		long lIdSecuencialElements = Long.parseLong(cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k).toString());
		// First choice is an active analyzer of this element with parameter 1 and a non-null
		// interface. If none exists, the second query drops the interface condition.
		String strWhere = "active = 1 and id_secuencial_elements = '" + lIdSecuencialElements + "'" +
				" and exists (select * from cenlab_analyzer_param ap where +" +
				" cenlab_analyzer.id_analyzer = ap.id_analyzer " +
				"and id_parameter = 1 and cenlab_analyzer.id_interfase is not null)";
		List lstAnalyzer = CenlabAnalyzer.search(rqHeader.getConn(), strWhere, null);		
		// If both lookups come back empty, analyzer stays null, id_analyzer is sent empty and the
		// returned list starts with "", which later skips consolidation.
		if (lstAnalyzer.isEmpty())
		{
			strWhere = "active = 1 and id_secuencial_elements = '" + lIdSecuencialElements + "'" +
					" and exists (select * from cenlab_analyzer_param ap where +" +
					" cenlab_analyzer.id_analyzer = ap.id_analyzer " +
					"and id_parameter = 1)";
			lstAnalyzer = CenlabAnalyzer.search(rqHeader.getConn(), strWhere, null);		
			if (lstAnalyzer.isEmpty())
			{
				DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_analyzer", null);
			}
			else
			{
				analyzer = (CenlabAnalyzer) lstAnalyzer.get(0);		
				DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_analyzer", String.valueOf(analyzer.getIdAnalyzer()));
			}
		}
		else
		{
			analyzer = (CenlabAnalyzer) lstAnalyzer.get(0);		
			DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_analyzer", String.valueOf(analyzer.getIdAnalyzer()));
		}
		// The element id is read again from the same row's column, so it matches the one used in
		// the analyzer lookup.
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_secuencial_elements", cenLabInterfazTaskAnalysis.getIdSecuencialElementos().get(k).toString());
		if (cenLabInterfazTaskAnalysis.getDateSample().get(k) != null)
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "date_sample", cenLabInterfazTaskAnalysis.getDateSample().get(k).toString());
		}
		else
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "date_sample", null);
		}
		// The lab type sample resolved by addTaskAnalysis is sent both as the current and the
		// previous type.
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "cod_type_sample", lIdTypeSample.toString());
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "cod_type_sample_prev", lIdTypeSample.toString());
		// Comes from reviewSamplesTask and may be -1 when no matching sample was found.
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_sample", String.valueOf(lIdSample));
		if (cenLabInterfazTaskAnalysis.getCodAccion().get(k) != null)
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_accion", cenLabInterfazTaskAnalysis.getCodAccion().get(k).toString());
		}
		else
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "id_accion", null);
		}
		// Each new node in the request carries optimist_lock 0.
		DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "optimist_lock", "0");
		strWhere = "id_task_analysis =" + lIdTaskAnalisis;
		// One DataPro element is added under listPro for each property stored on the task
		// analysis, in the order returned.
		List lstPropertiesAnalysis = CenlabTaskProperties.search(rqHeader.getConn(), strWhere, null);
		Node listPro = DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "listPro", null);
		for (int i = 0; i < lstPropertiesAnalysis.size(); i++)
		{
			taskAnalysisProperties = (CenlabTaskProperties) lstPropertiesAnalysis.get(i);		
			Node dataPro = DOMHelper.insertNewChildElementEscaped((Element) listPro, "DataPro", null);
			DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_sample_pro", "-1");
			// A property row without a property id is still sent, with an empty id_property.
			if (!taskAnalysisProperties.isNullIdProperty())
			{
				DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_property", Long.toString(taskAnalysisProperties.getIdProperty()));
			}
			else
			{
				DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_property", null);
			}
			// A property holds either a value id or a free value. With no free value, only
			// id_value_pro is sent; otherwise only the text value is sent.
			if (taskAnalysisProperties.isNullValue())
			{
				if (!taskAnalysisProperties.isNullIdValueProperty())
				{
					DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_value_pro", Long.toString(taskAnalysisProperties.getIdValueProperty()));
				}
				else
				{
					DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_value_pro", null);
				}
				DOMHelper.insertNewChildElementEscaped((Element) dataPro, "value", null);
			}
			else
			{
				DOMHelper.insertNewChildElementEscaped((Element) dataPro, "id_value_pro", null);
				DOMHelper.insertNewChildElementEscaped((Element) dataPro, "value", taskAnalysisProperties.getValue());
			}
			DOMHelper.insertNewChildElementEscaped((Element) dataPro, "optimist_lock", "0");
		}		
		// Exactly one parameter is sent: the humidity-total parameter with this row's humidity
		// value.
		Node listParam = DOMHelper.insertNewChildElementEscaped((Element) dataAnalysis, "listParam", null);
		Node dataParam = DOMHelper.insertNewChildElementEscaped((Element) listParam, "DataParam", null);
		DOMHelper.insertNewChildElementEscaped((Element) dataParam, "id_analysis_param", "-1");
		// The parameter id comes from the LAB_parameter_humedad_total constant read earlier.
		DOMHelper.insertNewChildElementEscaped((Element) dataParam, "id_parameter", strParamHumedadTotal);
		// The humidity column holds Double values, which are written through their toString form.
		if ((Double)cenLabInterfazTaskAnalysis.getParamValorHumedad().get(k) != null)
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataParam, "value", ((Double)cenLabInterfazTaskAnalysis.getParamValorHumedad().get(k)).toString());
		}
		else
		{
			DOMHelper.insertNewChildElementEscaped((Element) dataParam, "value", null);
		}
		DOMHelper.insertNewChildElementEscaped((Element) dataParam, "optimist_lock", "0");
		// The resulting tree is content > Global > listAnalysis > DataAnalysis, holding listPro
		// with its DataPro entries and listParam with one DataParam. The service runs on rqHeader,
		// so its work shares the row's transaction.
		CenLabUpdateResultRequestDOMImpl request = new CenLabUpdateResultRequestDOMImpl(document);
		CenLabResultAnalyzerUpdateService resultAnalyzerUpdateService = new CenLabResultAnalyzerUpdateService();
		resultAnalyzerUpdateService.executeBusinessImpl(rqHeader, request);
    	// Example return: analyzer 7 and parameter 30 give ["7", "30"]; with no analyzer, ["",
    	// "30"].
    	List lstResul = new ArrayList();
    	if (analyzer!=null)
    	{
    		lstResul.add(String.valueOf(analyzer.getIdAnalyzer()));
    	}
    	else
    	{
    		lstResul.add("");
    	}
    	lstResul.add(strParamHumedadTotal);
    	log.trace("END callResultAnalyzerUpdateService");
    	return lstResul;
    }	  
    
	 /** 
	 * <P>Genera recálculo y consolida análisis de humedad</P>
	 *  
	 * @param rqHeader
	 * @param lIdSample 
	 * @param lIdAnalysis
	 * @param lIdSecuencialEl
	 * @throws SQLException 
	 */
		public static void consolidarResultAnalysisHumedad(CenRqHeaderData rqHeader, 
				long lIdSample, long lIdAnalysis, long lIdSecuencialEl) throws SQLException, CenBusinessRuleException
		{
			Log log = Log.getInstance();
			log.trace("START consolidarResultAnalysisHumedad");
			CenLabBatchSessionObject object = null;
			// One timestamp is shared by all three recalculation rows as both their creation and
			// update date.
			Date datToday = new Date((new java.util.Date()).getTime());
			// Batch session object used by the sample recalculation; it is bound to the caller's
			// connection so every step joins the same transaction.
			object = CenLabResultHelper.initialize(CLASS_NAME);
			object.setConnection(rqHeader.getConn());
			Method method = new Method();
			method.setMethodName("consolidarResultAnalysisHumedad");
			Session session = new Session(rqHeader.getUser(), rqHeader.getCountry(), rqHeader.getLanguage(), rqHeader.getProfile(), method);
			object.setSession(session);
			List vAnalysis = new ArrayList(); 
			CenlabAnalysisRecalc objAnalysisRecalc = new CenlabAnalysisRecalc();
			/* Actualización estado principal del análisis  */
			CenlabAnalysis objAnaly = CenlabAnalysis.read(object.getConnection(),lIdAnalysis);
			// Moves the analysis into the analyzer-process state and result-advance state, passing
			// the optimistic lock value just read.
			CenLabAnalysisHelper.updateStateAnalysis(lIdAnalysis,objAnaly.getOptimistLock(),rqHeader, CenLabShared.getStateAnalyzerProcess(), null, CenLabShared.getStateAvanceResultAnalysis());		  
			/* Recálculo  */
			objAnalysisRecalc.newId(object.getConnection()); 
			// The first recalculation row records the process action for this analysis, sample and
			// element.
			objAnalysisRecalc.setIdAnalysis(lIdAnalysis);
			objAnalysisRecalc.setCodAccion(CenLabShared.getAccProcess());  
			objAnalysisRecalc.setIdSample(lIdSample);
			objAnalysisRecalc.setIdSecuencialElements(lIdSecuencialEl);
			objAnalysisRecalc.setCreateDateExtended(datToday);
			objAnalysisRecalc.setUpdateDateExtended(datToday);
			objAnalysisRecalc.setUpdateProgram("com.cydenex.ocen.lab.analysis.domain.CenLabRecalcParametersQuality");
			objAnalysisRecalc.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));		  
			objAnalysisRecalc.insert(object.getConnection());		  
			// Each recalculateSample call gets a one-element list holding only the newest
			// recalculation row.
			vAnalysis.add(objAnalysisRecalc);
			
		  /* Recalculo Muestra */ 
			CenLabManagementResultAnalysisHelper.recalculateSample(vAnalysis,new CenLabRecalcSampleData(),object);
		  		  
		  /* Validado*/
			objAnalysisRecalc = new CenlabAnalysisRecalc(); 
			// Second row: the validate action, inserted only after the process recalculation has
			// run.
			objAnalysisRecalc.newId(object.getConnection());		  
			objAnalysisRecalc.setIdAnalysis(lIdAnalysis);
			objAnalysisRecalc.setCodAccion(CenLabShared.getAccValidate());
			objAnalysisRecalc.setIdSample(lIdSample);
			objAnalysisRecalc.setIdSecuencialElements(lIdSecuencialEl);
			objAnalysisRecalc.setCreateDateExtended(datToday);
			objAnalysisRecalc.setUpdateDateExtended(datToday);
			objAnalysisRecalc.setUpdateProgram("com.cydenex.ocen.lab.analysis.domain.CenLabRecalcParametersQuality");
			objAnalysisRecalc.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));		  
			objAnalysisRecalc.insert(object.getConnection());		  
			// A fresh list keeps the earlier process row out of the next recalculation.
			vAnalysis = new ArrayList();
			vAnalysis.add(objAnalysisRecalc);
		  			
		  /* Recalculo Muestra */     
			CenLabManagementResultAnalysisHelper.recalculateSample(vAnalysis,new CenLabRecalcSampleData(),object);
		  
		  /* Consolidado*/
			objAnalysisRecalc = new CenlabAnalysisRecalc(); 
			// Third row: the consolidate action, so process, validate and consolidate are recorded
			// and recalculated strictly in that order.
			objAnalysisRecalc.newId(object.getConnection());
			objAnalysisRecalc.setIdAnalysis(lIdAnalysis);
			objAnalysisRecalc.setCodAccion(CenLabShared.getAccConsolidate()); 
			objAnalysisRecalc.setIdSample(lIdSample);
			objAnalysisRecalc.setIdSecuencialElements(lIdSecuencialEl);
			objAnalysisRecalc.setCreateDateExtended(datToday); 
			objAnalysisRecalc.setUpdateDateExtended(datToday);
			objAnalysisRecalc.setUpdateProgram("com.cydenex.ocen.lab.analysis.domain.CenLabRecalcParametersQuality");
			objAnalysisRecalc.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));		    
			objAnalysisRecalc.insert(object.getConnection());
			// Again a fresh list, so only the consolidate row is recalculated.
			vAnalysis = new ArrayList();
			vAnalysis.add(objAnalysisRecalc);

			/* Recalculo Muestra */    
			CenLabManagementResultAnalysisHelper.recalculateSample(vAnalysis,new CenLabRecalcSampleData(),object);
			// Nothing is committed here; addTaskAnalysis commits or rolls back the whole row
			// afterwards.
			log.trace("END consolidarResultAnalysisHumedad");
		}

		/**
		 * Establece los argumentos necesarios para lanzar el addTaskAnalysis
		 * @param rqHeader data of request
		 * @param 
		 * 		alArgTask - datas of the sample to analyze
		 * @exception CenBusinessRuleException
		 */
	    private CenLabInterfazTaskAnalysis setTaskAnalysisDatas( CenRqHeaderData rqHeader, List alArgTask) throws CenBusinessRuleException
	    {	    	
	    	// Converts the row-major input into column lists: one list per field position, where
	    	// entry k belongs to row k.
	    	LOG.trace("Begin setTaskAnalysisDatas");
	    	try
	    	{
	    		CenLabInterfazTaskAnalysis cenLabInterfazTaskAnalysis = new CenLabInterfazTaskAnalysis();
		    	List alArgsSet = new ArrayList();
		    	// An empty input is rejected with an exception that the catch block below converts
		    	// into a business rule exception.
		    	if (alArgTask.isEmpty())
				{
		    		throw new Exception("Lista no correcta");  
				}
		    	// Rows from index 1 onward must have exactly NUMBER_OF_DATAS entries, or the whole
		    	// request is rejected.
		    	for (int k=1; k<alArgTask.size(); k++)
		    	{
			    	// Each row is expected to be a List; a different type raises a
			    	// ClassCastException, which is converted like any other failure.
			    	if (((List)alArgTask.get(k)).size()!=NUMBER_OF_DATAS)
			    	{
			    		throw new Exception("Lista no correcta");
			    	}
				}
		    	alArgsSet=null;
		    	LOG.trace("Begin - Recogiendo informaci\u00f3n");
		    	//Obtenemos identificador secuencial de los elementos
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 0);
		    	cenLabInterfazTaskAnalysis.setIdSecuencialElementos(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos fecha solicitud análisis
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 1);
		    	cenLabInterfazTaskAnalysis.setDateRequest(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos id tipo muestra
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 2);
		    	cenLabInterfazTaskAnalysis.setIdTypeSample(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos referencia cliente
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 3);
		    	cenLabInterfazTaskAnalysis.setReference(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos fecha de toma de muestra
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 4);
		    	cenLabInterfazTaskAnalysis.setDateSample(alArgsSet);
		    	alArgsSet=null;
		    	// Obtenemos el consumo
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 5);
		    	cenLabInterfazTaskAnalysis.setTmConsum(alArgsSet);
		    	alArgsSet=null;
		    	// Obtenemos la unidad de consumo
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 6);
		    	cenLabInterfazTaskAnalysis.setCodUnit(alArgsSet);
		    	alArgsSet=null;
		    	// Obtenemos el grupo
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 7);
		    	cenLabInterfazTaskAnalysis.setGroup(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos el combustible
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 8);
		    	cenLabInterfazTaskAnalysis.setTypeFuel(alArgsSet);
		    	alArgsSet=null;
		    	//Obtenemos los parametros-limites superior e inferior
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 9);
		    	// This column holds, per row, a list of maps keyed by the LAB_PARAMETER,
		    	// LAB_LOWER_LIMIT and LAB_UPPER_LIMIT names.
		    	cenLabInterfazTaskAnalysis.setParamLimits(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos las observaciones de laboratorio
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 10);
		    	cenLabInterfazTaskAnalysis.setObservationsCmb(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos el tipo de acción
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 11);
		    	cenLabInterfazTaskAnalysis.setCodAccion(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos el usuario que solicita el análisis
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 12);
		    	cenLabInterfazTaskAnalysis.setTaskUserId(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos las constantes de calibración 
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 13);
		    	cenLabInterfazTaskAnalysis.setCtesCalibration(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos el id de la calidad de combustible de CMB
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 14);
		    	cenLabInterfazTaskAnalysis.setIdCalidadCMB(alArgsSet);
		    	alArgsSet = null;
		    	//Obtenemos el segundo tipo de acción
		    	alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 15);
		    	cenLabInterfazTaskAnalysis.setCodSegundaAccion(alArgsSet);	    
				// Columns 16 and 17 are read only when this constant is "S". Otherwise the mine
				// code and humidity columns are not set, and addTaskAnalysis tests the same
				// constant before using humidity.
				if( "S".equals(CenLabShared.getCteValue("MEJ_LAB_NUEVOS_REQUERIMIENTOS")))
				{
					//Obtenemos el codigo de mina
					alArgsSet = null;
					alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 16);
					cenLabInterfazTaskAnalysis.setCodMina(alArgsSet);
			    	//Recogemos los datos del parametro humedad.
					alArgsSet = null;
					// Entries of this column are read back as Double by addTaskAnalysis and
					// callResultAnalyzerUpdateService.
					alArgsSet = getListTaskAnalysisDatas(rqHeader, alArgTask, 17);
					cenLabInterfazTaskAnalysis.setParamValorHumedad(alArgsSet);		    	
				}
		    	LOG.trace("End - Informaci\u00f3n recogida");
		    	return cenLabInterfazTaskAnalysis;
	    	}
	    	catch (Exception e)
	    	{
	    		LOG.error("ERROR setTaskAnalysisDatas: " + e.getMessage());
	    		// Any failure, including a too-short row or a wrong element type, surfaces as a
	    		// business rule exception built from the request's error bundle.
	    		throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
	    	}
	    	finally
	    	{
				LOG.trace("End setTaskAnalysisDatas");
			}
	    }
	    /**
	     * Devuelve los datos contenidos en la lista pasada
	     * @param 
	     * 		rqHeader - Header of the request
	     * 		alArgsGet - List of datas of the sample to analyze
	     * 		liRow - Positions of the List
	     * @throws CenBusinessRuleException
		 */
	    private List getListTaskAnalysisDatas(CenRqHeaderData rqHeader, List alArgsGet, int liRow)
	    throws CenBusinessRuleException
	    {
	    	try
	    	{
	    		List alArgsSet = new ArrayList();
	    		List alArgs = new ArrayList();
	    		boolean showLogMessage = false;
	    		// An empty outer list only logs an error and yields an empty column.
	    		if (!alArgsGet.isEmpty())
		    	{
			    	for (int k=0; k<alArgsGet.size(); k++)
			    	{
			    		// Each row must be an ArrayList, since it is cast to that class rather
			    		// than to List.
			    		alArgs=(ArrayList)alArgsGet.get(k);
			    		// Collection stops at the first empty row and keeps the values gathered so
			    		// far. Example: rows of sizes 18, 0 and 18 give a column of one entry.
			    		if (alArgs.isEmpty())
			    		{
			    			showLogMessage = true;
			    			break;
			    		}
			    		else
			    		{
			    			// A position beyond a row's size raises an index exception, which the
			    			// catch block converts.
			    			alArgsSet.add(alArgs.get(liRow));
			    		}
			    	}
		    	}
	    		else
	    		{
	    			showLogMessage = true;
	    		}
	    		// The log line is written once, even though the method still returns the partial
	    		// column.
	    		if (showLogMessage)
	    		{
	    			LOG.error("ERROR getListTaskAnalysisDatas: Lista vac\u00eda");
	    		}
	    		// The column's length defines how many rows addTaskAnalysis loops over when it is
	    		// the type-sample column.
	    		return alArgsSet;
	    	}
	    	catch (Exception e)
	    	{
	    		LOG.error("ERROR getListTaskAnalysisDatas: " + e.getMessage());
	    		// Wrapped with the request's error bundle so callers see the same exception type
	    		// as the other steps.
	    		throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
	    	}
	    }

	
	    
	    /**
	     * Builds one request row by hand, in the column order read by setTaskAnalysisDatas, and
	     * runs addTaskAnalysis on it, printing any exception.
	     */
	    public static void main(String[] args) throws Exception    
	    {
		   // Entries are added in the column order that setTaskAnalysisDatas reads: element,
		   // request date, type sample, reference, sample date, consumption, unit, group, fuel,
		   // limits, observations, action, user, calibration constants, fuel quality id, then a
		   // second action.
		   List alArgs = new ArrayList();
		   // Identificador secuencial de los elementos
		   Long central = new Long(2495);
		   alArgs.add(central);
		   // Fecha solicitud
		   Date fechahora = new java.sql.Date((new java.util.Date()).getTime());
		   alArgs.add(fechahora);
		   //Tipo de muestra
		   Long tipodemuestra = new Long(1);
		   alArgs.add(tipodemuestra);
		   //Referencia cliente
		   String referencia ="10";
		   alArgs.add(referencia);
		   //Fecha toma muestra
		   Timestamp dt = null;
		   dt = CenLabDateHelper.convertStringToDate("27/04/2009", "dd/MM/yyyy");
		   Date fechatomamuestra = new java.sql.Date(dt.getTime());
		   alArgs.add(fechatomamuestra);
		   //Consumo
		   Double tm = new Double(1000);
		   alArgs.add(tm);
		   //Unidades de consumo
		   Long unit = new Long(10);
		   alArgs.add(unit);
		   //Grupo
		   Long grupo = new Long(2284);
		   alArgs.add(grupo);
		   //Combustible
		   String combustible = "138355";
		   alArgs.add(combustible);
		   //Parametros superior e inferior
		   List paramliminfsup = new ArrayList();
		   // Two parameter limits: parameter 101 with lower limit 0.5 and upper limit 1.5, and
		   // parameter 102 with only a lower limit of 0.3.
		   HashMap param = new HashMap();		   
		   param.put(LAB_PARAMETER, new Long(101));
		   param.put(LAB_LOWER_LIMIT, new Double(0.5));
		   param.put(LAB_UPPER_LIMIT, new Double(1.5));
		   paramliminfsup.add(param);
		   param = new HashMap();
		   param.put(LAB_PARAMETER, new Long(102));  
		   param.put(LAB_LOWER_LIMIT, new Double(0.3));
		   paramliminfsup.add(param);
		   alArgs.add(paramliminfsup);
		   //Observaciones
		   String observaciones = "observaciones RAP---------";
		   alArgs.add(observaciones);
		   //Tipo de acción (accion del cliente)
		   String action="1";
		   alArgs.add(action);
		   //id usuario peticionario
		   String usuariosolicitante="653";
		   alArgs.add(usuariosolicitante);
		   //Constantes de Calibración
		   List ctesCalibracion = new ArrayList();
		   // The calibration list carries five entries, with a null first value followed by 0.2,
		   // 1.2, 0.36 and 0.636.
		   Double douNull = null;
		   Double k1 = douNull;
		   Double k2 = new Double(0.2);
		   Double k3 = new Double(1.2);
		   Double k4 = new Double(0.36);
		   Double h = new Double(0.636); 
		   ctesCalibracion.add(k1);
		   ctesCalibracion.add(k2);
		   ctesCalibracion.add(k3);
		   ctesCalibracion.add(k4);
		   ctesCalibracion.add(h);
		   alArgs.add(ctesCalibracion);
		   //Id calidad del combustible seleccionado en CMB
		   Long identifierCalidadCMB = new Long(1245); 
		   alArgs.add(identifierCalidadCMB);
		   // The outer list holds rows; here it holds exactly one.
		   List alListArgs = new ArrayList();  
		   alListArgs.add(alArgs);		
		   // Added after the row was placed in the outer list; since the same list object is
		   // shared, the value still becomes the row's last column.
		   alArgs.add("C");
		   try
		   {
			   // Runs the whole flow against the configured database profile; any exception is
			   // only printed.
			   addTaskAnalysis(alListArgs);
		   }
		   catch(Exception e)
		   {
			   e.printStackTrace();
		   } 
		}   
}
