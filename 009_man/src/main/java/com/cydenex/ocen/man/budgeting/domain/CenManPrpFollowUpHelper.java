package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.man.common.domain.CenManVerifications;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase que permite realizar el estudio de desviación de costes. Esto se
 * hace realizando la llamada a la consulta del Query System.
 */
public class CenManPrpFollowUpHelper 
{	
	/**
	 * Constructor del helper de follow up que cogerá todos los
	 * tipos de trabajo y todos los servicios ejecutantes.<br>
	 */
	public CenManPrpFollowUpHelper()
	{	_log = Log.getInstance();
        // Default "no filter" arrays with a single "0" entry. The same array instances are shared
        // by the concept and cost parameters.
        String[] asServEjec = new String[1];
        String[] asTipoTbjo = new String[1];
        asServEjec[0] = "0";
        asTipoTbjo[0] = "0";
		// Objeto que mantiene los param de conceptos
        _log.trace("Initialization of the query params.");
        // Every one of the 12 positions gets a value, so the query always receives a full
        // parameter list. All FILTRAR_ flags start at 0, and the values are placeholders until a
        // setter fills them.
        _conceptsParams = new Object[_PARAM_TOTAL_PARAMS_1];
        _costsParams = new Object[_PARAM_TOTAL_PARAMS_2];
		// >> ID_PRESUP
		_conceptsParams[_PARAM_1_ID_PRESUP] = new Long(0);
		// >> FILTRAR_COD_CONCEPTO
		_conceptsParams[_PARAM_1_FILTRAR_COD_CONCEPTO] = new Long(0);
		// >> FILTRAR_DEPENDIENTES
		_conceptsParams[_PARAM_1_FILTRAR_DEPENDIENTES] = new Long(0);
		// >> COD_CONCEPTO
		_conceptsParams[_PARAM_1_COD_CONCEPTO] = " ";
		// >> FILTRAR_COD_TRABAJO_AMBITO
		_conceptsParams[_PARAM_1_FILTRAR_COD_TRABAJO_AMBITO] = new Long(0);
		// > COD_TRABAJO_AMBITO
		_conceptsParams[_PARAM_1_COD_TRABAJO_AMBITO] = " ";
		// >> FILTRAR_TIPO_COSTE_PRESUP
		_conceptsParams[_PARAM_1_FILTRAR_TIPO_COSTE_PRESUP] = new Long(0);
		// >> TIPO_COSTE_PRESUP
		_conceptsParams[_PARAM_1_TIPO_COSTE_PRESUP] = " ";
		// >> FILTRAR_COD_SERV_EJEC
		_conceptsParams[_PARAM_1_FILTRAR_COD_SERV_EJEC] = new Long(0);
		// >> COD_SERV_EJEC
		_conceptsParams[_PARAM_1_COD_SERV_EJEC] = asServEjec;
		// >> FILTRAR_ID_TIPO_TBJO
		_conceptsParams[_PARAM_1_FILTRAR_ID_TIPO_TBJO] = new Long(0);
		// >> ID_TIPO_TBJO
		_conceptsParams[_PARAM_1_ID_TIPO_TBJO] = asTipoTbjo;

		// Objeto que mantiene los param de costes
		// >> ID_PRESUP
		_costsParams[_PARAM_2_ID_PRESUP] = new Long(0);
		// >> FILTRAR_COD_CONCEPTO
		_costsParams[_PARAM_2_FILTRAR_COD_CONCEPTO] = new Long(0);
		// >> FILTRAR_DEPENDIENTES
		_costsParams[_PARAM_2_FILTRAR_DEPENDIENTES] = new Long(0);
		// >> COD_CONCEPTO
		_costsParams[_PARAM_2_COD_CONCEPTO] = " ";
		// >> FILTRAR_COD_TRABAJO_AMBITO
		_costsParams[_PARAM_2_FILTRAR_COD_TRABAJO_AMBITO] = new Long(0);
		// > COD_TRABAJO_AMBITO
		_costsParams[_PARAM_2_COD_TRABAJO_AMBITO] = " ";
		// >> FILTRAR_TIPO_COSTE_PRESUP
		_costsParams[_PARAM_2_FILTRAR_TIPO_COSTE_PRESUP] = new Long(0);
		// >> TIPO_COSTE_PRESUP
		_costsParams[_PARAM_2_TIPO_COSTE_PRESUP] = " ";
		// >> FILTRAR_COD_SERV_EJEC
		_costsParams[_PARAM_2_FILTRAR_COD_SERV_EJEC] = new Long(0);
		// >> COD_SERV_EJEC
		_costsParams[_PARAM_2_COD_SERV_EJEC] = asServEjec;
		// >> FILTRAR_ID_TIPO_TBJO
		_costsParams[_PARAM_2_FILTRAR_ID_TIPO_TBJO] = new Long(0);
		// >> ID_TIPO_TBJO
		_costsParams[_PARAM_2_ID_TIPO_TBJO] = asTipoTbjo;
		_log.trace("Inicializado helper de Follow Up.");
	}
	
	/**
	 * Establece el identificador del presupuesto a consultar.<br>
	 * @param LIdPresup identificador del presupuesto.<br>
	 */
	public void setIdPresup(Long LIdPresup)
	{	_conceptsParams[_PARAM_1_ID_PRESUP] = LIdPresup;
		// Concept and cost parameters are kept in step so both queries cover the same budget. The
		// argument must not be null, because the trace below unboxes it after both assignments.
		_costsParams[_PARAM_2_ID_PRESUP] = LIdPresup;
		_log.trace("Id presup: " + LIdPresup.longValue());
	}

	/**
	 * Establece el código del concepto que se busca.<br>
	 * @param strCodConcepto
	 * @param bFiltrarDependientes true si se filtrarán también los conceptos
	 * dependientes.<br>
	 */
	public void setCodConcepto(String strCodConcepto, boolean bFiltrarDependientes)
	{	if (bFiltrarDependientes)
		{	_conceptsParams[_PARAM_1_FILTRAR_COD_CONCEPTO] = new Long(0);
			// Exactly one of the two concept flags ends up as 1. Dependants mode filters through
			// FILTRAR_DEPENDIENTES; otherwise the exact code is used.
			_conceptsParams[_PARAM_1_FILTRAR_DEPENDIENTES] = new Long(1);
			_costsParams[_PARAM_2_FILTRAR_COD_CONCEPTO] = new Long(0);
			_costsParams[_PARAM_2_FILTRAR_DEPENDIENTES] = new Long(1);
		}
		else
		{	_conceptsParams[_PARAM_1_FILTRAR_COD_CONCEPTO] = new Long(1);
			_conceptsParams[_PARAM_1_FILTRAR_DEPENDIENTES] = new Long(0);
			_costsParams[_PARAM_2_FILTRAR_COD_CONCEPTO] = new Long(1);
			_costsParams[_PARAM_2_FILTRAR_DEPENDIENTES] = new Long(0);
		}
		_conceptsParams[_PARAM_1_COD_CONCEPTO] = strCodConcepto;
		_costsParams[_PARAM_2_COD_CONCEPTO] = strCodConcepto;
		_log.trace("Cod Concepto: " + strCodConcepto);
	}

	/**
	 * Establece el código del trabajo-ámbito al que pertenece el concepto.<br>
	 * @param strCodTrabajoAmbito trabajo-ámbito.<br>
	 */
	public void setCodTrabajoAmbito(String strCodTrabajoAmbito)
	{	_conceptsParams[_PARAM_1_FILTRAR_COD_TRABAJO_AMBITO] = new Long(1);
		// Setting a value always turns its filter on, and no setter turns a filter back off. A
		// helper instance keeps every filter once it has been set.
		_conceptsParams[_PARAM_1_COD_TRABAJO_AMBITO] = strCodTrabajoAmbito;
		_costsParams[_PARAM_2_FILTRAR_COD_TRABAJO_AMBITO] = new Long(1);
		_costsParams[_PARAM_2_COD_TRABAJO_AMBITO] = strCodTrabajoAmbito;
		_log.trace("Cod trabajo Ambito: " + strCodTrabajoAmbito);
	}

	/**
	 * Establece el código del tipo de coste para el presupuesto del concepto
	 * del presupuesto.<br>
	 * @param strTipoPresupCoste tipo de coste para el presupuesto.<br>
	 */
	public void setTipoPresupCoste(String strTipoPresupCoste)
	{	_conceptsParams[_PARAM_1_FILTRAR_TIPO_COSTE_PRESUP] = new Long(1);
		_conceptsParams[_PARAM_1_TIPO_COSTE_PRESUP] = strTipoPresupCoste;
		_costsParams[_PARAM_2_FILTRAR_TIPO_COSTE_PRESUP] = new Long(1);
		_costsParams[_PARAM_2_TIPO_COSTE_PRESUP] = strTipoPresupCoste;
		_log.trace("Tipo coste presupuesto: " + strTipoPresupCoste);
	}

	/**
	 * Establece un array con los tipos de servicios ejecutantes a filtrar.<br>
	 * @param asServEjec array con los tipos de servicios ejecutantes a filtrar.<br>
	 */
	public void setCodServEjec(String[] asServEjec)
	{	_conceptsParams[_PARAM_1_FILTRAR_COD_SERV_EJEC] = new Long(1);
		// The array is stored by reference, not copied, in both parameter sets, so later changes
		// to it reach both queries.
		_conceptsParams[_PARAM_1_COD_SERV_EJEC] = asServEjec;
		_costsParams[_PARAM_2_FILTRAR_COD_SERV_EJEC] = new Long(1);
		_costsParams[_PARAM_2_COD_SERV_EJEC] = asServEjec;
		_log.trace("Cod Serv Ejec: " + asServEjec);
	}

	/**
	 * Establece un array con los identificadores de tipo de trabajo a filtrar.<br>
	 * @param asTipoTbjo array con los identificadores de tipo de trabajo a
	 * filtrar.<br>
	 */
	public void setIdTipoTbjo(String[] asTipoTbjo)
	{	_conceptsParams[_PARAM_1_FILTRAR_ID_TIPO_TBJO] = new Long(1);
		_conceptsParams[_PARAM_1_ID_TIPO_TBJO] = asTipoTbjo;
		_costsParams[_PARAM_2_FILTRAR_ID_TIPO_TBJO] = new Long(1);
		_costsParams[_PARAM_2_ID_TIPO_TBJO] = asTipoTbjo;
		_log.trace("Id Tipo Trabajo: " + asTipoTbjo);
	}
	
	/**
	 * Método que ejecuta la query del Follow Up.<br>
	 * @param bIsClosedBudget true si el presupuesto está cerrado.<br>
	 * @param request Objeto con todos los datos del request.<br>
	 * @param bundle resourceBundle que contiene los mensajes.<br>
	 * @param conn Conexión a base de datos activa de la que se obtendrán los
	 * datos.<br>
	 * @return Lista con los conceptos y sus costes.<br>
	 * @throws SQLException Error en la utilización de la base de datos.
	 * @throws InvalidRequest Error con los parámetros solicitados en el
	 * request.<br>
	 * @throws GcqsQuerySystemException Excepción lanzada por el QuerySystem.<br>
	 */
	 public List executeQuery(boolean bIsClosedBudget, Request request, 
					ResourceBundle bundle, Connection conn)
		throws SQLException, InvalidRequest, GcqsQuerySystemException
	{	if (bIsClosedBudget) // PRESUPUESTO CERRADO
		{	_queryParams = new Object[1][];
			// Closed budget: one query, whose concept list is returned as it comes, without the
			// cost merge.
			_queryParams[_QUERY_CONCEPTS] = _conceptsParams;
			_log.trace("Llamada a Query System al método: " + _CENMAN_PRP_FOLLOW_UP_CLOSED);
			_resultOfQuery = CenManVerifications.callQuerySystem(
				_queryParams, _CENMAN_PRP_FOLLOW_UP_CLOSED, 
				request, bundle, conn);
			_conceptsWithCosts = (List)_resultOfQuery.get(_QUERY_CONCEPTS);
		}
		else // PRESUPUESTO ABIERTO (NO CERRADO)
		{	_queryParams = new Object[3][];
			// Open budget: three queries, indexed by _QUERY_CONCEPTS, _QUERY_COSTS_REAL and
			// _QUERY_COSTS_PLANIF. The result list comes back in the same positions.
			_queryParams[_QUERY_CONCEPTS] = _conceptsParams;
			_queryParams[_QUERY_COSTS_REAL] = _costsParams;
			// Real and planned cost queries share one parameter array, so they always filter
			// identically.
			_queryParams[_QUERY_COSTS_PLANIF] = _costsParams;
			_log.trace("Llamada a Query System al método: " + _CENMAN_PRP_FOLLOW_UP);
			_resultOfQuery = CenManVerifications.callQuerySystem(
				_queryParams, _CENMAN_PRP_FOLLOW_UP, 
				request, bundle, conn);
			// Each call overwrites the instance fields holding the query result and the merged
			// list.
			_conceptsWithCosts = setCostsToConcepts();
		}
		return _conceptsWithCosts;
	}
	
	/**
	 * Rellena el resultado con los importes que se han incurrido (coste real)
	 * y los planificados del concepto.<br>
	 * @return Lista con toda la información, conceptos con sus costes añadidos.<br>
	 */
	 private List setCostsToConcepts()
	{	List llListOfConcepts = null;
		List llListOfCosts = null;
		Object[] conceptRecord = null;
		Object[] costRecord = null;
		long lIdPrpsCptosCost = 0;
		long lIdPrpsCptos = 0;
		BigDecimal BCost = null;
		long lCostsSize = 0;
		long lConceptsSize = 0;
		// Cost rows are matched to concept rows by ID_PRPS_CPTOS, with each BigDecimal compared as
		// a long. The scan is costs times concepts: 3 cost rows against 10 concepts make 30
		// comparisons per pass.
		llListOfConcepts = (List)_resultOfQuery.get(_QUERY_CONCEPTS);
		// COSTES INCURRIDOS
		llListOfCosts = (List)_resultOfQuery.get(_QUERY_COSTS_REAL);
		lCostsSize = llListOfCosts.size();
		lConceptsSize = llListOfConcepts.size();
		_log.trace("Costes encontrados (para incurridos): " + lCostsSize + ", Conceptos: " + lConceptsSize);
		for (int i=0; i<lCostsSize; i++)
		{	costRecord = (Object[])llListOfCosts.get(i);
			// If two cost rows carry the same id, the later row's values overwrite the earlier
			// ones.
			lIdPrpsCptosCost = ((BigDecimal)costRecord[_FIELD_COSTE_ID_PRPS_CPTOS]).longValue();
			for (int j=0; j<lConceptsSize; j++)
			{	conceptRecord = (Object[])llListOfConcepts.get(j);
				lIdPrpsCptos = ((BigDecimal)conceptRecord[_FIELD_ID_PRPS_CPTOS]).longValue();
				if (lIdPrpsCptos == lIdPrpsCptosCost)
				{	// Coges los costes reales.
					// Coste personal
					BCost = (BigDecimal)costRecord[_FIELD_COSTE_PERSONAL];
					// Concept rows must have at least 19 slots, since costs are written into
					// positions 14 to 18. A concept with no matching cost row keeps whatever the
					// query left in those slots.
					conceptRecord[_FIELD_CONCEPT_COSTE_PERSONAL] = BCost;
					// Coste material
					BCost = (BigDecimal)costRecord[_FIELD_COSTE_MATERIAL];
					conceptRecord[_FIELD_CONCEPT_COSTE_MATERIAL] = BCost;
					// Coste UO
					BCost = (BigDecimal)costRecord[_FIELD_COSTE_UO];
					conceptRecord[_FIELD_CONCEPT_COSTE_UO] = BCost;
					// Coste otros
					BCost = (BigDecimal)costRecord[_FIELD_COSTE_OTROS];
					conceptRecord[_FIELD_CONCEPT_COSTE_OTROS] = BCost;
					// The row array is modified in place, and set stores the same reference back.
					llListOfConcepts.set(j, conceptRecord);
				}
			}
		}
		// COSTES PLANIFICADOS
		llListOfCosts = (List)_resultOfQuery.get(_QUERY_COSTS_PLANIF);
		lCostsSize = llListOfCosts.size();
		lConceptsSize = llListOfConcepts.size();
		_log.trace("Costes encontrados (para planificados): " + lCostsSize + ", Conceptos: " + lConceptsSize);
		for (int i=0; i<lCostsSize; i++)
		{	costRecord = (Object[])llListOfCosts.get(i);
			lIdPrpsCptosCost = ((BigDecimal)costRecord[_FIELD_COSTE_ID_PRPS_CPTOS]).longValue();
			for (int j=0; j<lConceptsSize; j++)
			{	conceptRecord = (Object[])llListOfConcepts.get(j);
				lIdPrpsCptos = ((BigDecimal)conceptRecord[_FIELD_ID_PRPS_CPTOS]).longValue();
				if (lIdPrpsCptos == lIdPrpsCptosCost)
				{	BCost = (BigDecimal)costRecord[_FIELD_COSTE_PLANIFICADO];
					// The planned pass writes only position 14, while the real pass writes 15 to
					// 18, so the two passes never overwrite each other.
					conceptRecord[_FIELD_CONCEPT_COSTE_PLANIFICADO] = BCost;
					llListOfConcepts.set(j, conceptRecord);
				}
			}
		}
		return llListOfConcepts;
	}

	// VARIABLES
	private static Log _log = null;
	// Parámetros de todas las consultas
	private Object[][] _queryParams = null;
	// Objeto que mantiene los param de conceptos
	private Object[] _conceptsParams = null;
	// Objeto que mantiene los param de costes
	private Object[] _costsParams = null;
	// Resultado de la query
	List _resultOfQuery = null;
	// Resultado final.
	List _conceptsWithCosts = null;
	
	// CORRESPONDENCIA DE VALORES
	// > Query types
	private static final int _QUERY_CONCEPTS = 0;
	/**
	 * Twelve slots, matching positions 0 to 11 below.
	 */
	private static final int _PARAM_TOTAL_PARAMS_1 = 12;
	// > Posiciones del Objeto que mantiene los param de conceptos
	private static final int _PARAM_1_ID_PRESUP = 0;
	private static final int _PARAM_1_FILTRAR_COD_CONCEPTO = 1;
	private static final int _PARAM_1_FILTRAR_DEPENDIENTES = 2;
	private static final int _PARAM_1_COD_CONCEPTO = 3;
	private static final int _PARAM_1_FILTRAR_COD_TRABAJO_AMBITO = 4;
	private static final int _PARAM_1_COD_TRABAJO_AMBITO = 5;
	private static final int _PARAM_1_FILTRAR_TIPO_COSTE_PRESUP = 6;
	private static final int _PARAM_1_TIPO_COSTE_PRESUP = 7;
	private static final int _PARAM_1_FILTRAR_COD_SERV_EJEC = 8;
	private static final int _PARAM_1_COD_SERV_EJEC = 9;
	private static final int _PARAM_1_FILTRAR_ID_TIPO_TBJO = 10;
	private static final int _PARAM_1_ID_TIPO_TBJO = 11;
	// > Posiciones del Objeto de los datos obtenidos directamente
	public static final int _FIELD_ID_PRPS_CPTOS = 0;
	public static final int _FIELD_ID_CONCEPTO = 1;
	public static final int _FIELD_COD_CONCEPTO = 2;
	public static final int _FIELD_DES_CONCEPTO = 3;
	public static final int _FIELD_COD_CONCEPTO_PADRE = 4;
	public static final int _FIELD_DES_TIPO_TBJO = 5;
	public static final int _FIELD_DES_SERV_EJEC = 6;
	public static final int _FIELD_DES_TIPO_TRABAJO_AMBITO = 7;
	public static final int _FIELD_DES_TIPO_COSTE = 8;
	public static final int _FIELD_CANT_INI_COSTE_PERSONAL = 9;
	public static final int _FIELD_CANT_INI_COSTE_MATERIAL = 10;
	public static final int _FIELD_CANT_INI_COSTE_UO = 11;
	public static final int _FIELD_CANT_INI_COSTE_OTROS = 12;
	public static final int _FIELD_CANTIDAD_EXT = 13;
	// > Posiciones del Objeto donde se añaden los costes planificados y reales
	public static final int _FIELD_CONCEPT_COSTE_PLANIFICADO = 14;
	public static final int _FIELD_CONCEPT_COSTE_PERSONAL = 15;
	public static final int _FIELD_CONCEPT_COSTE_MATERIAL = 16;
	public static final int _FIELD_CONCEPT_COSTE_UO = 17;
	public static final int _FIELD_CONCEPT_COSTE_OTROS = 18;
	// > Query types for the Costs.
	private static final int _QUERY_COSTS_REAL = 1;
	private static final int _QUERY_COSTS_PLANIF = 2;
	private static final int _PARAM_TOTAL_PARAMS_2 = 12;
	// > Posiciones del Objeto que mantiene los param para costes
	// First positions for the query:
	private static final int _PARAM_2_ID_PRESUP = 0;
	private static final int _PARAM_2_FILTRAR_COD_CONCEPTO = 1;
	private static final int _PARAM_2_FILTRAR_DEPENDIENTES = 2;
	private static final int _PARAM_2_COD_CONCEPTO = 3;
	private static final int _PARAM_2_FILTRAR_COD_TRABAJO_AMBITO = 4;
	private static final int _PARAM_2_COD_TRABAJO_AMBITO = 5;
	private static final int _PARAM_2_FILTRAR_TIPO_COSTE_PRESUP = 6;
	private static final int _PARAM_2_TIPO_COSTE_PRESUP = 7;
	private static final int _PARAM_2_FILTRAR_COD_SERV_EJEC = 8;
	private static final int _PARAM_2_COD_SERV_EJEC = 9;
	private static final int _PARAM_2_FILTRAR_ID_TIPO_TBJO = 10;
	private static final int _PARAM_2_ID_TIPO_TBJO = 11;
	// > Posiciones de los datos obtenidos directamente
	// Output query for the Costs:
	private static final int _FIELD_COSTE_ID_PRPS_CPTOS = 0;
	private static final int _FIELD_COSTE_PERSONAL = 1;
	private static final int _FIELD_COSTE_MATERIAL = 2;
	private static final int _FIELD_COSTE_UO = 3;
	private static final int _FIELD_COSTE_OTROS = 4;
	private static final int _FIELD_COSTE_PLANIFICADO = 5;
	// Nombre de la consulta del Follow Up.
	private static final String _CENMAN_PRP_FOLLOW_UP = "CENMAN_PRP_FOLLOW_UP";
	/**
	 * executeQuery passes only the concept parameters to this query.
	 */
	private static final String _CENMAN_PRP_FOLLOW_UP_CLOSED = "CENMAN_PRP_FOLLOW_UP_CLOSED_BUDGET";
}
