/*
 * Recomputes the quality values of mix consume components from a set of basic parameter rows.
 * calculateParam takes its central, storage element and date range from the first row and finds
 * the matching components through getConsumes. It then either calls the lab interface once with
 * fixed values or, when any row is flagged to take its value from the sample, hands each component
 * to calculateParamValueSample for its own lab call. Both paths end in
 * CenCmbRecalcParametersQuality.updateQualityConsume with the component's quality rows and its
 * selected sample. recalCalidadComponente starts from a single consume: it gathers the basic rows
 * whose ranges cover that consume and feeds them to calculateParam.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceLabCmbResultAnalysis;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParametrosBasicos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbCalculateParamBasic {
	
	/**
	 * The lab request list holds the constant "2" followed by a map from lab parameter code to
	 * value. Only the first basic row supplies the central, element and dates used to select
	 * consumes, so the rows passed in are expected to share them.
	 */
	public static void calculateParam(CenRqHeaderData rqHeader, List listParamBasicos, long lonCompany, ResourceBundle errorBundle)
			throws Exception
	{
		Log log = Log.getInstance();

		log.trace("Begin calculateParam");

		List listValues = new ArrayList();
		listValues.add("2");
		// Hashtable rejects null keys and values; the boxed Long and Double built below are never
		// null. Rows repeating a lab code overwrite earlier ones, so the last value wins.
		Map mapParam = new Hashtable();
		
		long codCentral = 0;
		Date fechaInicio = null;
		Date fechaFin = null;
		long elemAlmac = 0;
		boolean valorMuestra = false;
		CencmbParametrosBasicos cmbParamBasico = null;
		
		//Se genera el mapa de parámetros básicos para el laboratorio
		for(int i = 0; i < listParamBasicos.size(); i++)
		{
			cmbParamBasico = (CencmbParametrosBasicos)listParamBasicos.get(i);
			
			if(i == 0)
			{
				codCentral = cmbParamBasico.getCodCentral();
				fechaInicio = cmbParamBasico.getFechaInicio();
				fechaFin = cmbParamBasico.getFechaFin();
				elemAlmac = cmbParamBasico.getCodElemAlmac();
			}
			
			// One flagged row is enough to send every component down the sample path, even when
			// the other rows carry fixed values.
			if(cmbParamBasico.getValorMuestra())
				valorMuestra = true;
			
			mapParam.put(new Long(cmbParamBasico.getCodParamLab()), new Double(cmbParamBasico.getValor()));
		}
		listValues.add(mapParam);
		
		List listReturn = new ArrayList();
		Map hashParameters = null;
		CenBdiInterfaceLabCmbResultAnalysis bdiResultAnalysis = null;
		
		if(!valorMuestra)
		{
			//Llamar al BDI Lab ya que los valores son exactamente igual para 
			//todas las muestras de toda la mezcla
			listReturn = CenCmbRecalcParametersQuality.callInterfaceModuleLab(listValues, rqHeader);

			// The first returned entry carries the computed parameters, so listReturn must not be
			// empty. A null map is replaced by an empty HashMap so updateQualityConsume never
			// receives null.
			bdiResultAnalysis = (CenBdiInterfaceLabCmbResultAnalysis)listReturn.get(0);
			if(bdiResultAnalysis.getmapParameters() == null)
	        	hashParameters = new HashMap();
	        else
	        	hashParameters = (HashMap)bdiResultAnalysis.getmapParameters();        	
		}
		
		// Read once before the loop because the same code is passed for every component in this
		// run.
		long codParamHumedad = CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), 1, 
												"FCH", errorBundle);
		
        List listConsumes = getConsumes(rqHeader.getConn(), codCentral, elemAlmac, fechaInicio, fechaFin, lonCompany);		
		log.trace("getConsumes().size() = " + listConsumes.size());
        
		CencmbConsumosCombMezcla cmbComponente = null;
		CencmbMuestrasConsumos cmbMuestras = null;
		List lCalidadConsumos = null;
		List listMuestras = null;
		String strWhere = "";

		for(int i = 0; i < listConsumes.size(); i++)
		{
			cmbComponente = (CencmbConsumosCombMezcla)listConsumes.get(i);

			//Se consultan los parametros por consumo
			strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponente.getNConsumosCombMezcla();
			lCalidadConsumos = CencmbCalidadConsumos.search(rqHeader.getConn(), strWhere, "");  

			//Se consultan la muestra por consumo
	        strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponente.getNConsumosCombMezcla() + " AND SELECCIONADA = '1'";
	        // Only the first selected sample is used; with none selected, updateQualityConsume
	        // receives null.
	        listMuestras = CencmbMuestrasConsumos.search(rqHeader.getConn(), strWhere, null);
	        
	        if(listMuestras.isEmpty()) 	//No hay muestra SELECCIONADA
	        	cmbMuestras = null;
	        else						//Si hay muestra SELECCIONADA
	        	cmbMuestras = (CencmbMuestrasConsumos)listMuestras.get(0);	        
			
			// In this mode each component gets its own lab call, so a component lacking a sample
			// result is skipped without stopping the others.
			if(valorMuestra)
			{
				//Los parametros han sido configurados para tomar el valor de la muestra.
				//Calcular los parameros individuales por componentes
				log.trace("calculateParamValueSample cmbComponente = " + cmbComponente.getNConsumosCombMezcla());
				calculateParamValueSample(rqHeader, cmbComponente, listParamBasicos, codParamHumedad, errorBundle);
			}
			else
			{
				log.trace("updateQualityConsume cmbComponente = " + cmbComponente.getNConsumosCombMezcla());
				CenCmbRecalcParametersQuality.updateQualityConsume(rqHeader, cmbMuestras, codParamHumedad, 
								rqHeader.getUser().getId(), errorBundle, lCalidadConsumos, hashParameters, cmbComponente);
			}
		}
		log.trace("End calculateParam");
	}

	/**
	 * Builds the lab input for one component. Sample-flagged basic rows take the first non-null
	 * result among the quality rows of the whole consume (N_CONSUMOS) whose parameter code equals
	 * the row's getCodParamCmb; other rows use their fixed value. If any flagged row finds no such
	 * result, the lab is not called and the component is left unchanged. Example: row A fixed at
	 * 5.0 and row B flagged, with quality rows B=null then B=3.2, give {labA=5.0, labB=3.2}, and
	 * the lab is called.
	 */
	public static void calculateParamValueSample(CenRqHeaderData rqHeader, CencmbConsumosCombMezcla cmbComponente, 
										List listParamBasicos, long codParamHumedad, ResourceBundle errorBundle)
			throws Exception
	{
		Log log = Log.getInstance();
		log.trace("Begin calculateParamValueSample N_CONSUMOS=" + cmbComponente.getNConsumos() 
						+ " N_CONSUMOS_COMB_MEZCLA=" + cmbComponente.getNConsumosCombMezcla());

		CencmbCalidadConsumos cmbCalidadConsumos = null;
		//Se consultan los parametros por consumo
		String strWhere = "N_CONSUMOS = " + cmbComponente.getNConsumos();
		List lCalidadConsumos = CencmbCalidadConsumos.search(rqHeader.getConn(), strWhere, ""); 
		
		boolean callLab = true; 
		// paramFind is reset for each basic row; callLab, once false, stays false for the rest of
		// the loop.
		boolean paramFind = false;		
		
		//---------------------------------------------------
		//Obtencion de los parametros necesarios para FuelClas
		//---------------------------------------------------
		List listValues = new ArrayList();
		listValues.add("2");
		Map mapParam = new Hashtable();
		
		CencmbParametrosBasicos cmbParamBasico = null;
		for(int i = 0; i < listParamBasicos.size(); i++)
		{
			cmbParamBasico = (CencmbParametrosBasicos)listParamBasicos.get(i);

			if(cmbParamBasico.getValorMuestra())
			{
				//Si el paramatro basico se tomará de la muestra
				paramFind = false;
				for(int j = 0; j < lCalidadConsumos.size(); j++)
				{
					cmbCalidadConsumos = (CencmbCalidadConsumos)lCalidadConsumos.get(j);
					// A match whose result is null is passed over, so a later quality row with the
					// same code can still supply the value.
					if(cmbParamBasico.getCodParamCmb()==cmbCalidadConsumos.getCodParametro())					
					{
						if(!cmbCalidadConsumos.isNullResultado())						
						{
							mapParam.put(new Long(cmbParamBasico.getCodParamLab()), 
									new Double(cmbCalidadConsumos.getResultado()));
							paramFind = true;
							break;
						}
					}
				}
				if(!paramFind)
				{
					//Falta algun parametro para las muestras de este consumo: no se ejecuta el calculo
					callLab = false;
				}
			}
			else
			{
				//Si el paramatro se tomará del valor prefijado.
				mapParam.put(new Long(cmbParamBasico.getCodParamLab()), new Double(cmbParamBasico.getValor()));
			}
		}
		listValues.add(mapParam);
		
		//---------------------------------------------------
		//FIN. Obtencion de los parametros necesarios para FuelClas
		//---------------------------------------------------
		
		if(callLab)
		{
			List listReturn = new ArrayList();
			Map hashParameters = null;
			CenBdiInterfaceLabCmbResultAnalysis bdiResultAnalysis = null;

			// Same result handling as in calculateParam: first returned entry, with a null map
			// replaced by an empty one.
			listReturn = CenCmbRecalcParametersQuality.callInterfaceModuleLab(listValues, rqHeader);
			
			bdiResultAnalysis = (CenBdiInterfaceLabCmbResultAnalysis)listReturn.get(0);
			if(bdiResultAnalysis.getmapParameters() == null)
	        	hashParameters = new HashMap();
	        else
	        	hashParameters = (HashMap)bdiResultAnalysis.getmapParameters();
			
			//Se consultan los parametros para CenCmbRecalcParametersQuality.updateQualityConsume()
			strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponente.getNConsumosCombMezcla();
			lCalidadConsumos = CencmbCalidadConsumos.search(rqHeader.getConn(), strWhere, "");  
			
			//Se consultan la muestra por consumo
			CencmbMuestrasConsumos cmbMuestras = null;
			strWhere = "N_CONSUMOS_COMB_MEZCLA = " + cmbComponente.getNConsumosCombMezcla() + " AND SELECCIONADA = '1'";
			List listMuestras = CencmbMuestrasConsumos.search(rqHeader.getConn(), strWhere, null);			
			if(listMuestras.isEmpty()) 	//No hay muestra SELECCIONADA
	        	cmbMuestras = null;
	        else						//Si hay muestra SELECCIONADA
	        	cmbMuestras = (CencmbMuestrasConsumos)listMuestras.get(0);
			
			log.trace("Call CenCmbRecalcParametersQuality.updateQualityConsume");
			CenCmbRecalcParametersQuality.updateQualityConsume(rqHeader, cmbMuestras, codParamHumedad, 
							rqHeader.getUser().getId(), errorBundle, lCalidadConsumos, hashParameters, cmbComponente);
		}
		log.trace("End calculateParamValueSample N_CONSUMOS=" + cmbComponente.getNConsumos() 
				+ " N_CONSUMOS_COMB_MEZCLA=" + cmbComponente.getNConsumosCombMezcla());	
	}
	
	
	
	/**
	 * Reads the central's groups from the company's BDI elements and selects consumes of type
	 * "MEZ" in those groups between the two dates. For each such consume it then selects the
	 * components on the given storage element whose CALIDAD_DEFECTO is "CLA". Results are
	 * flattened in consume order, then component order; no consumes give an empty list.
	 */
	public static List getConsumes(Connection conn, 
										long codCentral, 
										long elemAlmac,
										Date fechaInicio, 
										Date fechaFin,
										long lonCompany) 
			throws SQLException
	{
        List listConsumes = new ArrayList();

		//Obtengo los elementos BDI de la empresa del Usuario        
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonCompany);
		
        List listGroups = cmbBdiElements.getGroupsByCentral(codCentral);
        
        // Seeding with -1 keeps the IN clause from being empty and lets every group be appended
        // with a leading comma: groups 10 and 12 give "(-1,10,12)", no groups give "(-1)".
        String strGrupos = "(-1";
        CenCmbGroups cmbGroup = null;
		for(int i = 0; i < listGroups.size(); i++)
		{
			cmbGroup = (CenCmbGroups)listGroups.get(i);
			strGrupos += "," + cmbGroup.getNCodGrupo();
		}

		strGrupos += ")";
		
		//Obtenemos todos los consumos de MEZCLAS de la central a partir de un rango de fechas
		StringBuffer strWhere = new StringBuffer(1000);

		// BETWEEN includes both boundary dates.
		strWhere.append("FEC_HOR_CONSUMO BETWEEN TO_DATE('")
				.append(fechaInicio)
				.append("', 'YYYY/MM/DD') AND TO_DATE('")
				.append(fechaFin)
				.append("', 'YYYY/MM/DD') AND COD_TIPO_CONSUMO = '")
				.append("MEZ")
				.append("' AND COD_GRUPO IN ")
				.append(strGrupos);
		
		List listMezclas = CencmbConsumos.search(conn, strWhere.toString(), "");

		CencmbConsumos cmbConsumo = null;
		List listComponentes = null;
		
		for(int i = 0; i < listMezclas.size(); i++)
		{
			cmbConsumo = (CencmbConsumos)listMezclas.get(i);
			
			//Obtenemos todos los componetes por consumo del elemento de almacenamiento que se encuentran a clase por defecto
			strWhere = new StringBuffer(100);
			strWhere.append("N_CONSUMOS = ")
				.append(cmbConsumo.getNConsumos())
				.append(" AND COD_ELEM_ALMAC = ")
				.append(elemAlmac)
				.append(" AND CALIDAD_DEFECTO = '")
				.append("CLA")
				.append("'");
			
			listComponentes = CencmbConsumosCombMezcla.search(conn, strWhere.toString(), "");
			
			//Agregamos todos los consumoscombmezclas a la lista de la respuesta
			for(int j = 0; j < listComponentes.size(); j++)
			{
				listConsumes.add((CencmbConsumosCombMezcla)listComponentes.get(j));
			}
		}
		return listConsumes;
	}
    
	/**
	 * Starting from one consume, collects the basic parameter rows whose FECHA_INICIO to FECHA_FIN
	 * range covers the consume date for each "CLA" component's storage element and subelement,
	 * then recalculates with all of them. Because calculateParam takes its central, element and
	 * dates from the first collected row, the recalculation covers every matching mix consume in
	 * that row's range, not only this consume.
	 */
	public static void recalCalidadComponente(Connection conn, CencmbConsumos cmbConsumos, long lonCompany, CenRqHeaderData rqHeader, ResourceBundle errorBundle)
			throws Exception
	{
		List listBasicos = new ArrayList();
		Log log = Log.getInstance();

		log.trace("Begin recalCalidadComponente con nConsumos = " + cmbConsumos.getNConsumos());
		
		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("N_CONSUMOS = ")
				.append(cmbConsumos.getNConsumos())
				.append(" AND CALIDAD_DEFECTO = '")
				.append("CLA")
				.append("'");		
		List listComponentes = CencmbConsumosCombMezcla.search(conn, strWhere.toString(), "");

		CencmbConsumosCombMezcla cmbComponente = null;
		for(int i = 0; i < listComponentes.size(); i++)
		{
			cmbComponente = (CencmbConsumosCombMezcla)listComponentes.get(i);
			
			strWhere = new StringBuffer(1000);

			// A null subelement and a subelement of 0 are treated alike and matched against rows
			// with SUBELEMENTO IS NULL; otherwise the row must carry the same subelement.
			if(!cmbComponente.isNullSubelemento() && cmbComponente.getSubelemento() != 0)	//Existe subelemento
			{
				strWhere.append("TO_DATE('").append(cmbConsumos.getFecHorConsumo())
					.append("', 'YYYY/MM/DD') BETWEEN FECHA_INICIO AND FECHA_FIN AND COD_ELEM_ALMAC = ")
					.append(cmbComponente.getCodElemAlmac())
					.append(" AND SUBELEMENTO = ")
					.append(cmbComponente.getSubelemento())
					.append(" AND (FECHA_INICIO, FECHA_FIN, COD_ELEM_ALMAC, SUBELEMENTO) IN ")
					.append("(SELECT FECHA_INICIO, FECHA_FIN, COD_ELEM_ALMAC, SUBELEMENTO ")
					.append(" FROM CENCMB_PARAMETROS_BASICOS WHERE TO_DATE('")
					.append(cmbConsumos.getFecHorConsumo())
					.append("', 'YYYY/MM/DD') BETWEEN FECHA_INICIO AND FECHA_FIN AND COD_ELEM_ALMAC = ")
					.append(cmbComponente.getCodElemAlmac())
					.append(" AND SUBELEMENTO = ")
					.append(cmbComponente.getSubelemento())
					.append(")");
			}
			else	//No existe subelemento
			{
				strWhere.append("TO_DATE('").append(cmbConsumos.getFecHorConsumo())
					.append("', 'YYYY/MM/DD') BETWEEN FECHA_INICIO AND FECHA_FIN AND COD_ELEM_ALMAC = ")
					.append(cmbComponente.getCodElemAlmac())
					.append(" AND SUBELEMENTO IS NULL AND (FECHA_INICIO, FECHA_FIN, COD_ELEM_ALMAC) IN ")
					.append("(SELECT FECHA_INICIO, FECHA_FIN, COD_ELEM_ALMAC ")
					.append(" FROM CENCMB_PARAMETROS_BASICOS WHERE TO_DATE('")
					.append(cmbConsumos.getFecHorConsumo())
					.append("', 'YYYY/MM/DD') BETWEEN FECHA_INICIO AND FECHA_FIN AND COD_ELEM_ALMAC = ")
					.append(cmbComponente.getCodElemAlmac())
					.append(" AND SUBELEMENTO IS NULL")
					.append(")");
			}
			// Rows from all components are appended in turn, so components sharing an element can
			// add the same row more than once; repeated lab codes just overwrite each other in
			// calculateParam's map.
			listBasicos.addAll(CencmbParametrosBasicos.search(conn, strWhere.toString(), ""));
		}
		
		// No matching rows means nothing is recalculated.
		if(!listBasicos.isEmpty())
		{
			//Se lanza el recalculado por mezcla sin informar cmbConsumos, para que se relancen todos los consumos
			//del rango de fechas de los parametros basicos
			log.trace("Call calculateParam() con nConsumos = " + cmbConsumos.getNConsumos());
			calculateParam(rqHeader, listBasicos, lonCompany, errorBundle);
		}
		log.trace("End recalCalidadComponente con nConsumos = " + cmbConsumos.getNConsumos());
	}
}
