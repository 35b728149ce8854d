package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamCmbCloseConsume;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupFoco;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <BR>
 * Funciones auxiliares  para el cierre de la lectura actual. (consumo)
 */
public final class CenMamCloseConsumeCmbHelper
{

	/*********************************************************************************************************************
	 * Declaracion de constantes estaticas.
	 ********************************************************************************************************************/

	/**
	 * Especifica el tamaño inicial asignado al objeto.
	 */
	private static final int INITIAL_SIZE = 10;

	/**
	 * 	Constante, STRING.
	 *********************************************************************************************************/
	private static final String STRING = "";
	/*
	 *********************************************************************************************************************
	 * Metodos de la clase.
	 ********************************************************************************************************************/
	/**
	 * Obtiene los nodos virtuales luego de dado los id_secuencia_elementos.
	 *
	 * @param lFocus					--> List <code>Long</code> lista con la secuencia de los puntos a buscar la informacion.
	 * @param stHeader					--> CenRqHeaderData con informacion del usuario.
	 *
	 * @return List 					--> <code>List</code> Listado con los codigos virtuales a procesar
	 *
	 * @throws CenBusinessRuleException	--> Se genera cuando hay fallas durante la ejecucion
	 */
	public static List obtainVirtualNode(List lFocus, CenRqHeaderData stHeader) throws CenBusinessRuleException
	{
		String	node		= STRING;
		String	foco		= STRING;
		List	lResult		= new ArrayList(INITIAL_SIZE);
		List	lAux		= null;
		Iterator iterator 	=  null;
		Object[][] obQueryValue	= null;
		Object[] record 		= null;

		try
		{
			// The whole list is logged, so a long focus list gives a long trace line.
			Log.getInstance().trace("Ejecutando QS CENMAM_GET_NODES_VIRTUALS_BY_ELEMENTS_METHOD, para el id_secuencia_elementos: " + lFocus);

			String[] lId = new String[lFocus.size()];

			for(int i = 0; i < lFocus.size() ; i++)
			{
				// Each element must be a Long; any other type throws ClassCastException. The ids
				// travel to the query as their decimal text, e.g. 42L becomes "42".
				lId[i] = ((Long)lFocus.get(i)) + "";
			}

			String strMethodName = "CENMAM_GET_NODES_VIRTUALS_BY_ELEMENTS_METHOD";

			// The parameter positions are fixed by the named query: the element id array first,
			// then the node tree value.
			obQueryValue = new Object[1][2];
			obQueryValue[0][0] = lId;
			obQueryValue[0][1] = CenMamShared.getMamNodeTree();


			List <List> vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName
																   ,stHeader.getUser().getName()
																   ,stHeader.getLanguage().getLanguageCode()
																   ,stHeader.getCountry().getCountryCode()
																   ,stHeader.getUser().getId()
																   ,stHeader.getProfile().getId()
																   ,stHeader.getErrBundle()
																   ,stHeader.getConn());

			if(vecQS != null)
			{
				List queryRows = (List)vecQS.get(0);

				iterator = queryRows.iterator();

				while (iterator.hasNext())
				{
						// Each result entry is a two-item list, the node code as text at 0 and the
						// focus id as a Long at 1. obtainMeasuresUpdate reads item 0 of these
						// entries.
						lAux 				= new ArrayList(2);
						record 		= (Object[]) (Object[])iterator.next();
						node			= record[0] + "";
						lAux.add(node);
						foco			= record[1] + "";
						// The second column must hold digits, or new Long throws
						// NumberFormatException, which is not caught here.
						lAux.add(new Long(foco));
						lResult.add(lAux);
				}
			}

		}
		catch(GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}

		return lResult;
	}
	/**
	 * Obtiene las medidas luego del cierre.
	 *
	 * @param lDataElem					--> List <code>CenBdiCodListVirtualsElems</code> Nodo virtual con validación a formula.
	 * @param strPeriodicity			--> periodicidad, en pos cero, numero, pos 1 simbolo.
	 * @param close						--> true, para cierre, cuando el cierre esta activo, false para sincronizacion.
	 * @param stHeader					--> CenRqHeaderData.
	 * @param hParamAdviseMAM			--> Hashtable con las claves de la conf. de los avisos a MAM.
	 * @param actionClose					--> default false
	 *
	 * @return List 					--> <code>List</code> lista con los id's de las medidas consultadas
	 * @throws CenBusinessRuleException	--> En caso de presentare un error en la logica del negocio.
	 */
	public static List obtainMeasuresUpdate(List lDataElem, String strPeriodicity, boolean close,
										    CenRqHeaderData stHeader, Map hParamAdviseMAM, boolean actionClose)throws CenBusinessRuleException
	{
		List vMeasures		= new ArrayList(INITIAL_SIZE);
		Iterator iterator 	= null;
		Object[][] obQueryValue	= null;
		Object[] record 		= null;
		List lAux  				= null;
		// When the map is null or empty this default is sent unchanged, an array of INITIAL_SIZE
		// (10) null entries.
		String strListParam[]	= new String[INITIAL_SIZE];
		// Sized to the input, so an empty lDataElem sends an empty node array to the query.
		String lVirtualNode[]  = new String[lDataElem.size()];

		try
		{
			for (int i = 0; i < lDataElem.size(); i++)
			{
				lAux						= (List) lDataElem.get(i);
				// Each element must be a list whose first item is a String node code, the shape
				// returned by obtainVirtualNode.
				lVirtualNode[i] 			= (String)lAux.get(0);
			}

			// The nine positions must match the parameter order of the named query. Moving a value
			// shifts every later binding.
			obQueryValue = new Object[1][9];
			obQueryValue[0][0] = lVirtualNode;
			obQueryValue[0][1] = CenMamShared.getSourceFormula();
			obQueryValue[0][2] = "%" + CenBdiBdmEFShared.getEvaluatorFuelCmb() + "%";
			obQueryValue[0][3] = strPeriodicity;

			if(close)
			{
				obQueryValue[0][4] = "0";//INT_PRIOR_OR_NATURAL
			}
			else
			{
				obQueryValue[0][4] = "1";//INT_PRIOR_OR_NATURAL
			}

			// Both text values are used as LIKE patterns. This one needs the fuel evaluator and
			// then the close evaluator followed by "1" somewhere later in the text.
			obQueryValue[0][5] = "%" + CenBdiBdmEFShared.getEvaluatorFuelCmb() + "%" + CenBdiBdmEFShared.getEvaluatorCloseCmb() + "1%";
			obQueryValue[0][6] = CenMamShared.getFeatureCaracCmb();

			if(hParamAdviseMAM != null && !hParamAdviseMAM.isEmpty())
			{
				int cont = 0;
				strListParam = new String[hParamAdviseMAM.size()];
				Iterator iParam = hParamAdviseMAM.keySet().iterator();

				String strValue = STRING;

				while (iParam.hasNext())
				{
					// Keys must be Strings. Their order follows the map's own iteration order, so
					// it is not fixed.
					strValue = (String) iParam.next();
					strListParam[cont] = strValue;
					cont++;
				}
			}
			obQueryValue[0][7] = strListParam;

			if(actionClose)
			{
				obQueryValue[0][8] = "1";
			}
			else
			{
				obQueryValue[0][8] = "0";
			}

			String strMethodName = "CENMAM_MEA_UPDATE_CLOSE_CMB_METHOD";

			List <List> vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName ,stHeader.getUser().getName()
																   ,stHeader.getLanguage().getLanguageCode()
																   ,stHeader.getCountry().getCountryCode()
																   ,stHeader.getUser().getId()
																   ,stHeader.getProfile().getId()
																   ,stHeader.getErrBundle()
																   ,stHeader.getConn());

			if(vecQS != null)
			{
				List queryRows = (List)vecQS.get(0);

				iterator = queryRows.iterator();

				while (iterator.hasNext())
				{
					record 		= (Object[]) (Object[])iterator.next();
					// The first column must be numeric text; it is parsed into a Long measure id.
					vMeasures.add(new Long(record[0]+""));
				}
			}

		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e, stHeader.getErrBundle() );
		}

		return vMeasures;

	}
	/**
	 * Actualiza la fecha final a las medidas procesadas.
	 *
	 * @param vMeasures					--> List <code>CenmamMeasure</code> con los id's de
	 * 													las las medidas para actualizar fecha final.
	 * @param strPeriodicityIni			--> Periodicidad inicial.
	 * @param strPeriodicityFin			--> Periodicidad final.
	 * @param stHeader					--> CenRqHeaderData.
	 * @param closeConsume				--> CenBdiInterfaceMamCmbCloseConsume con informacion del evento.
	 *
	 * @throws SQLException 			--> Se genera cuando hay fallas durante la ejecucion
	 * @throws GcgcCorruptedRegisterException --> Se genera cuando hay fallas durante la ejecucion
	 * @throws CenBusinessRuleException	--> Se genera cuando hay fallas durante la ejecucion
	 */
	public static void updateLastDateMeasures(List vMeasures, String strPeriodicityIni, String strPeriodicityFin
											  ,CenRqHeaderData stHeader, CenBdiInterfaceMamCmbCloseConsume closeConsume) throws SQLException
																																,GcgcCorruptedRegisterException
																															    ,CenBusinessRuleException
	{
		Log log		   		    = Log.getInstance();
		Long lidMeasure			= null;
		Hashtable hashMeaRecalc = new Hashtable(INITIAL_SIZE);
		Hashtable hashMeaEndRecalc = new Hashtable(INITIAL_SIZE);
		CenMamThreadRecalMeasuresAndAlarms threadRecal = null;
		Timestamp ltsEndDate    = null;
		Timestamp ltsDate       = null;

		// Both dates are computed once from the close date and shared by every measure. The start
		// uses the initial periodicity with false as the last argument, the end uses the final
		// periodicity with true.
		ltsDate = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityIni,1L,new Date(closeConsume.getDate_close().getTime()), null, false).getTime());
		ltsEndDate = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityFin,1L,new Date(closeConsume.getDate_close().getTime()), null, true).getTime());

		// Elements must be non-null Longs, since Hashtable rejects null keys. A repeated id keeps
		// a single entry.
		for(int i = 0; i < vMeasures.size() ; i++)
		{
			lidMeasure   = (Long)vMeasures.get(i);
			Log.getInstance().trace("Actualizando la Medida: " + lidMeasure + " a: " + ltsDate);
			Log.getInstance().trace("Actualizando la Medida: " + lidMeasure + " a FF: " + ltsEndDate);

			hashMeaRecalc.put(lidMeasure,ltsDate);
			hashMeaEndRecalc.put(lidMeasure,ltsEndDate);
		}

		// An empty vMeasures schedules nothing. The null test always passes because both tables
		// are created above.
		if((hashMeaRecalc != null) && (hashMeaRecalc.size() > 0))
		{
			threadRecal = new CenMamThreadRecalMeasuresAndAlarms(hashMeaRecalc,hashMeaEndRecalc,null,true,false);
			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());

			try
			{
				// The recalculation runs on the work manager and is not awaited. This method
				// returns once the work is queued, not when it ends.
				workManager.schedule(threadRecal);
				log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenMamThreadRecalMeasuresAndAlarms lanzado");
			}
			catch (WorkException e)
			{
				if (threadRecal != null)
				{
					// The work is flagged as interrupted before the failure becomes a business
					// exception. threadRecal is always set by this point.
					threadRecal.setInterrupted(true);
				}

				String key 		= "ErrorWhileExecutingMethod";
				String message 	= e.toString();

				throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
			}
		}
	}


	/**
	 * Obtiene los focos participantes para la ejecucion del calculo.
	 * @param lGroup					--> Grupos a evaluar.
	 * @param stHeader					--> CenRqHeaderData con informacion del usuario.
	 *
	 * @return lIdFocus 				--> Lista con los id_secuencia_elementos, para su posterior uso.
	 *
	 * @throws SQLException 			--> Generada en caso de que se presente falla durante la consulta
	 *
	 */
	public static List obtainFocus (List lGroup,CenRqHeaderData stHeader ) throws SQLException
	{
		StringBuffer sWhere           = new StringBuffer(INITIAL_SIZE);
		List         lResult          = null;
		List         lIdFocus         = null;
		Long		 group            = null;
		CenmamGroupFoco objCenmamGroupFoco = null;

		// Builds an IN list from the group ids, e.g. groups 3 and 7 give "ID_SECUENCIAL_GROUP in
		// (3,7)". Each element must be a Long.
		sWhere.append("ID_SECUENCIAL_GROUP in (");

		for(int i = 0; i < lGroup.size() ; i++)
		{
			group = (Long) lGroup.get(i);

			// A comma goes before every id except the first.
			if(i > 0)
			{
				sWhere.append(',');
			}

			sWhere.append(group);
		}
		sWhere.append(')');

		lResult = CenmamGroupFoco.search(stHeader.getConn(),sWhere.toString(),"");

		// With no matching rows the method returns null, not an empty list, so callers must check
		// for null.
		if(lResult != null && !lResult.isEmpty())
		{
			lIdFocus = new ArrayList(lResult.size());

			for(int i = 0; i < lResult.size() ; i++)
			{
				objCenmamGroupFoco = (CenmamGroupFoco) lResult.get(i);
				lIdFocus.add(new Long(objCenmamGroupFoco.getIdSecuencialFoco()));
			}
		}

		return lIdFocus;
	}
}
