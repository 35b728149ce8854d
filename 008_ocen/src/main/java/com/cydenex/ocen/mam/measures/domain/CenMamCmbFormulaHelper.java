package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceCmbMamConsume;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamBdiElements;
import com.cydenex.ocen.mam.common.domain.CenMamCentrals;
import com.cydenex.ocen.mam.common.domain.CenMamGroups;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.fuels.domain.CenMamFuelsCalculationsHelper;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbFuels;
import com.cydenex.ocen.mam.measures.persistence.CenmamDataSendCmb;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupAdvises;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupPropRefMea;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* La clase CenMamCmbFormulaHelper se encarga de leer los valores del combustible asociados a los grupos
*/
public class CenMamCmbFormulaHelper
{
	/** Codigo de error de reglas de negocio */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/** tratamiento de identificador de combustible */
	private static final String _ERROR_PARAM_FUEL = "ErrorParamFuel";
	/** tratamiento de Error parametro Arbol*/
	private static final String _ERROR_NODE_FUEL  = "ErrorParamNodeFuel";
	/** Tipo de valor de tipo de combustible */
	private static final int _READ_FUEL = 1;
	/** Tipo de valor de caracteristica CMB */
	private static final int _READ_PROPERTY = 2;
	/** Tipo de valor de nodo */
	private static final int _READ_NODE = 3;
	
	/** Metodo toString */
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}
	
	/**
	 * Metodo que obtiene el valor del combustible indicado en la expresion de una medida
	 * 
	 * @param strExpr		expresion de la formula
	 * @param pMeasure		medida que se esta tratando
	 * @param ldtDateIni	fecha de inicio de la medida
	 * @param object		objeto de sesion
	 * 
	 * @return Double	valor obtenido, o null si no se puede calcular
	 */
	
	public static Double obtainFuelValue( String strExpr, CenmamMeasures pMeasure, Date ldtDateIni, CenMamBatchSessionObject object ) throws CenBusinessRuleException, SQLException
	{
		Double ldReturn = null;
		
		List vecFuels = null;
		Long loIdFuel = null;
		List vecProp = null;
		Long loIdProp = null;
		List vecNode = null;
		Long loIdNode = null;
		String loIdParameter= null;
		
		String strVirtual = pMeasure.getIdSecuencialElementos();
		String strExprAux = null;
		
		//Valor del codigo para validar el cierre CMB: 1 es true
		List vecClose = null;
		Long loValidateCloseCmb = null;
		
		Date ldtEndDate = null;
			
		int nPos = -1;
		int nPosAux = -1;
		
		String strForm = null; //Expresion
		int indexIni=0;
		int indexEnd=0;
		String strAuxExpr = null;
		
		// Narrows the expression to the fuel call. It runs from the CMB marker, or failing that
		// the MAM marker, up to and including the first ')' after it. The CMB marker wins when
		// both appear. If neither marker or no ')' is found, the whole expression is parsed.
		strAuxExpr = strExpr;
		//Obtiene la cadena indicada. La que pertenece al CMB.
		strForm = CenBdiBdmEFShared.getEvaluatorFuelCmb();
	    indexIni = strExpr.indexOf(strForm);
	    
	    if(indexIni >= 0){
	    	indexEnd = strExpr.indexOf(_CLOSE_BRACE, indexIni);
	    	if (indexIni >= 0 && indexEnd >= 0){
	    		strAuxExpr = strExpr.substring(indexIni,indexEnd + 1);
	    	}
	    	
	    }else{
	    	strForm = CenBdiBdmEFShared.getEvaluatorFuelMam();
	
		    indexIni = strExpr.indexOf(strForm);
		    
		    if(indexIni >= 0){
		    	indexEnd = strExpr.indexOf(_CLOSE_BRACE, indexIni);
		    	if (indexIni >= 0 && indexEnd >= 0){
		    		strAuxExpr = strExpr.substring(indexIni,indexEnd + 1);
		    	}
		    }
	    }
		
		vecFuels = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression( strAuxExpr, CenBdiBdmEFShared.getEvaluatorFuel(), true );
				
		// Exactly one fuel parameter is required; zero or several throws with the full original
		// expression in the message.
		if( vecFuels.size() == 1 )
		{
			//Cojo el combustible
			loIdFuel = (Long)vecFuels.get( 0 );
			
			// A fuel id of 0 means the value is taken from the measure's grouping; the property
			// and node ids below follow the same rule.
			if( loIdFuel.longValue() == 0 )
			{
				loIdFuel = obtainGroupValue( pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_FUEL, object );
			}
			
			//Cojo la expresion que corresponde al CMB
			nPos = strAuxExpr.indexOf( CenBdiBdmEFShared.getEvaluatorFuelCmb() );
			
			if( nPos >= 0 )
			{
				// Posibilidad de obtener el valor de periodos anteriores
				if(pMeasure.getNPeriodsDateShow() != 0 && pMeasure != null && ldtDateIni != null){
					// Only CMB expressions shift the start date, by periodicity times
					// NPeriodsDateShow units of PeriodicityUnits. For example, a periodicity of 2
					// with 3 periods moves it by 6 units. The end date below is derived from the
					// shifted start, so the whole window moves.
					ldtDateIni = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),(pMeasure.getPeriodicity()*pMeasure.getNPeriodsDateShow()), ldtDateIni, null, false);
				}
				//Obtiene los valores hasta el siguiente ')'
				nPosAux = strAuxExpr.indexOf( _CLOSE_BRACE, nPos + 1 );
				// Unlike strAuxExpr, this sub-expression stops before the ')' and is used only to
				// find the property. A property parameter outside the CMB or MAM call is not seen.
				strExprAux = strAuxExpr.substring( nPos , nPosAux );
			}
			else // Cojo la expresion que corresponde al MAM
			{
				nPos = strAuxExpr.indexOf( CenBdiBdmEFShared.getEvaluatorFuelMam() );
				
				if( nPos >= 0 )
				{
					//Obtiene los valores hasta el siguiente ')'
					nPosAux = strAuxExpr.indexOf( _CLOSE_BRACE, nPos + 1);
					strExprAux = strAuxExpr.substring( nPos , nPosAux );
				}
			}
			
			if( strExprAux != null )
			{
				//Cojo la caracteristica
				vecProp = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression( strExprAux, CenBdiBdmEFShared.getEvaluatorProperty(), true );
			}
			
			if( vecProp != null && vecProp.size()==1 )
			{
				loIdProp = (Long)vecProp.get( 0 );
				
				if( loIdProp.longValue() == 0 )
				{
					loIdProp = obtainGroupValue( pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_PROPERTY, object );
				}
				
				// Lee el valor del codigo que valida el cierre de la factura.
				vecClose = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression( strAuxExpr, CenBdiBdmEFShared.getEvaluatorCloseCmb(), true );
				if(vecClose != null && vecClose.size() == 1){
					loValidateCloseCmb = (Long)vecClose.get( 0 );
				}
				
				//Cojo el nodo
				if( loIdProp != null && loIdFuel != null )
				{					
					//Obtengo el codigo del parametro CMB
					loIdParameter = obtainCmbParameter( pMeasure.getIdMeasure(), loIdProp, object );
					
					// Must run before the node is resolved. Both the _hashTree lookup below and
					// the _READ_NODE branch of obtainGroupValue read the static maps it fills, and
					// _hashVirtual stays null until the first call.
					loadTreeElements( object );
					
					vecNode = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression( strAuxExpr, CenBdiBdmEFShared.getEvaluatorNode(), true );
					
					if( vecNode.size() != 1 )
					{
						throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PARAM_FUEL , object.getResourceBundle().getString(_ERROR_PARAM_FUEL) + " " + strAuxExpr );
					}
					
					loIdNode = (Long)vecNode.get( 0 );
					
					//Leo el valor del arbol
					if( loIdNode.longValue() == 0 )
					{
						Log.getInstance().trace("Obteniendo el grupo para la medida: "+pMeasure.getIdMeasure()+" con IdSecuencialElementos: "+pMeasure.getIdSecuencialElementos());
						loIdNode = obtainGroupValue( pMeasure.getIdMeasure(), pMeasure.getIdSecuencialElementos(), _READ_NODE, object );
						
					}
					else
						strVirtual = (String)_hashTree.get( loIdNode );
					
					/*
					 * Calculo de fecha final del periodo
					 */
					ldtEndDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), ldtDateIni, null, true);
					
					//Si todos los datos necesarios estan definidos
					if( loIdFuel != null && loIdProp!= null && loIdNode != null )
					{
						CenMamReadFuelData oData = new CenMamReadFuelData();
						oData.setStrNode(strVirtual);
						oData.setStrExpr(strAuxExpr);
						oData.setLoIdElem(loIdNode);
						oData.setLoIdFuel(loIdFuel);
						oData.setLoIdProp(loIdProp);
						oData.setLdtDateIni(ldtDateIni);
						oData.setLdtDateEnd(ldtEndDate);
						oData.setStrPeriodicity(pMeasure.getPeriodicityUnits());
						oData.setLoIdParameter(loIdParameter);
						oData.setIdMeasure(pMeasure.getIdMeasure());
						if(loValidateCloseCmb != null)
							oData.setLoValidateCloseCmb(loValidateCloseCmb);
						oData.setStrNodeVirtualMeasure(pMeasure.getIdSecuencialElementos());
						
						
						ldReturn = readFuelValue( oData, object );
						// Written at error level although it is not a failure, and only for CMB
						// expressions.
						if(oData != null && strAuxExpr != null && strAuxExpr.indexOf( CenBdiBdmEFShared.getEvaluatorFuelCmb() ) >= 0)
							Log.getInstance().error("(NO ES UN ERROR) El valor obtenido es: " + ldReturn + " para la fecha: " + SQLLanguageHelper.simpleDateToFullString(ldtDateIni));
					}
					else
					{
						Log.getInstance().error("Error en la configuraci\u00f3n de la medida "+strAuxExpr+" loIdFuel: "+loIdFuel+" loIdProp: "+loIdProp+" loIdNode: " + loIdNode);
					}
				}
				else
				{
					Log.getInstance().trace("La medida no se puede c\u00e1lcular, no pertenece a una agrupaci\u00f3n: " + pMeasure.getIdMeasure());
					Log.getInstance().error("Error en la configuraci\u00f3n de la medida "+strAuxExpr+" loIdFuel: "+loIdFuel+" loIdProp: "+loIdProp+" loIdNode: " + loIdNode);
					ldReturn = null;
				}
			}
			else
			{
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PARAM_FUEL , object.getResourceBundle().getString(_ERROR_PARAM_FUEL) + " " + strAuxExpr );
			}
		}
		else
		{
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PARAM_FUEL , object.getResourceBundle().getString(_ERROR_PARAM_FUEL) + " " + strExpr );
		}
		
		return ldReturn;
	}
	   
	
	/**
	 * Metodo que carga en los datos de la formula las caracteristicas de medidas configuradas para la medida 
	 * 
	 * @param pData			objeto con todos los datos necesarios para trabajar con la formula
	 * @param loIdFormula	id de la formula
	 * @param object		objeto de sesion
	 */
	
	public static void readPropertyMeasures( CenBdiBdmEFFormData pData, long loIdFormula,CenMamBatchSessionObject object ) throws CenBusinessRuleException, SQLException
	{
		// Properties come from three sources in order. If pData already holds them, nothing is
		// done. Otherwise the static _hashPropData cache keyed by measure id is used, and the
		// database only when that misses. The cache is shared across calls and sessions and
		// nothing in this class refreshes or clears it.
		Hashtable hashProp = null;
		
		List vecDepend = null;
		Long loIdGrouping = null;
		Long loIdDepGroup = null;
		Long loIdMeasure = new Long( pData.getIdMeasure() );
		CenbdtFor pFormula = null;
		hashProp = pData.getMeasureProperties( loIdMeasure );
		
		if( hashProp == null )
		{
			if( _hashPropData.containsKey( loIdMeasure ) )
			{
				hashProp = (Hashtable)_hashPropData.get( loIdMeasure );
			}
			else
			{
				//Busco las agrupaciones relacionadas
				vecDepend = readDependantGrouping( pData.getIdMeasure(),object );

				// readDependantGrouping returns flattened pairs, so only the first pair is used
				// when several dependent groupings exist. An empty list leaves both ids null.
				if( vecDepend.size() > 1 )
				{
					loIdDepGroup = (Long)vecDepend.get( 0 );
					loIdGrouping = (Long)vecDepend.get( 1 );
				}
				
				pFormula = CenbdtFor.read(object.getConnection(),loIdFormula);
				
				
				//Carga de las caracteristicas de las medidas
				
				if(loIdGrouping != null && loIdDepGroup != null && loIdDepGroup > 0 
						&& pFormula != null && CenMamShared.getTypeFormulaMamGroup().equals(pFormula.getCodForMod()+""))
				{
					// The dependent-grouping source is used only when a pair was found, its first
					// id is positive and the formula's CodForMod matches the group formula type.
					// Every other case reads by subtype.
					hashProp = loadPropertiesMeasuresDep( pData.getIdMeasure(), object );
				}
				else
				{
					hashProp = loadPropertiesMeasures( pData.getIdMeasure(), object );
				}
	
				// An empty map is cached too, so a measure without properties is not queried
				// again.
				_hashPropData.put( loIdMeasure, hashProp );
			}
			
			pData.addDataProperties( pData.getIdMeasure(), hashProp );
		}
	}
	
	/**
	 * Metodo que obtiene los valores de las caracteristicas de medidas configuradas para un determinado subtipo de agrupacion 
	 * 
	 * @param loIdMeasure	id de la medida que se esta tratando
	 * @param object		objeto de sesion
	 * 
	 * @return Hashtable	caracteristica -> id de la medida
	 */
	
	@SuppressWarnings("unchecked")
	public static Hashtable loadPropertiesMeasures( long loIdMeasure, CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		// Maps the first column, as text, to the second column parsed as Long. Rows with a null
		// second column are skipped, and a repeated key keeps the last row. A null query result
		// yields an empty map, never null.
		List queryNumberOne = null;
		Hashtable hashData = new Hashtable( _INITIAL_SIZE );
		Iterator iterator = null;
		Object[][] obQueryValue = ( Object[][] ) null;
		Object[] record = null;
		
		try
		{
			obQueryValue = new Object[ 1 ][ 2 ];
			
			obQueryValue[ 0 ][ 0 ] = new Long( loIdMeasure );
			obQueryValue[ 0 ][ 1 ] = CenMamShared.getTypeGroupSourceFor();
			
			List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, 
					"CENMAM_GET_ID_MEASURES_FROM_CARD_BY_SUBTYPE_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
			
			if( vecQS != null )
			{
				queryNumberOne = (List)vecQS.get( 0 );
				
				iterator = queryNumberOne.iterator();
				while( iterator.hasNext() )
				{
					record = (Object[]) iterator.next();
					
					if( record[ 1 ] != null )
						hashData.put((record[ 0 ] + ""), (new Long(record[ 1 ]+"")));
				}
			}
							
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		
		return hashData;
	}
	   
   /**
	 * Metodo que obtiene las agrupaciones dependientes de una medida 
	 * 
	 * @param loIdMeasure	id de la medida que se esta tratando
	 * @param object		objeto de sesion
	 * 
	 * @return List	Lista con pares de valores:
	 * 		- el primero corresponde al grupo de la agrupacion dependiente
	 * 		- y el segundo identifica el grupo padre
	 */
	@SuppressWarnings("unchecked")
	public static List readDependantGrouping( long loIdMeasure, CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		List queryNumberOne = null;
		Iterator iterator = null;
		Object[][] obQueryValue = ( Object[][] ) null;
		Object[] record = null;
		// Each row adds two entries, so the list length is always even: row 1 fills indices 0 and
		// 1, row 2 fills 2 and 3. A null column becomes the text "null", and the Long parse then
		// throws NumberFormatException, which is not caught here.
		List vecReturn = new Vector( 2 );
	
		try
		{
			obQueryValue = new Object[ 1 ][ 2 ];
			
			obQueryValue[ 0 ][ 0 ] = new Long( loIdMeasure );
			obQueryValue[ 0 ][ 1 ] = CenMamShared.getTypeGroupSourceFor();
			
			List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, 
					"CENMAM_GROUPINGS_DEPENDANTS_MEASURES_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
	
			if( vecQS != null )
			{
				queryNumberOne = (List)vecQS.get( 0 );
				
				iterator = queryNumberOne.iterator();
				while( iterator.hasNext() )
				{
					record = (Object[]) iterator.next();
					
					vecReturn.add( new Long(record[ 0 ]+"") );
					vecReturn.add( new Long(record[ 1 ]+"") );
				}
			}
						
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		
		return vecReturn;
	}
	   
	/**
	 * Metodo que obtiene las caracteristicas de una medida a partir de las medidas de referencia de la agrupacion dependiente
	 * 
	 * @param loIdMeasure	id de la medida que se esta tratando
	 * @param object		objeto de sesion
	 * 
	 * @return Hashtable	caracteristica -> id de la medida
	 */
	private static Hashtable loadPropertiesMeasuresDep( long loIdMeasure, CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		// Keyed by property code, with the referenced measure IdMeasureD as value; with repeated
		// property codes the last row wins.
		Hashtable hashData = new Hashtable( _INITIAL_SIZE );
		List vecMeasures = null;
		
		String strCond =  " id_measure = " + loIdMeasure;
		
		CenmamGroupPropRefMea pGroupData = null;
								
		try
		{
			vecMeasures = CenmamGroupPropRefMea.search( object.getConnection(), strCond, null );
		
			for( int i = 0; i < vecMeasures.size(); i++ )
			{
				pGroupData = (CenmamGroupPropRefMea)vecMeasures.get( i );
				
				hashData.put(pGroupData.getCodProperty(), new Long(pGroupData.getIdMeasureD()));
			}
		}
		catch ( SQLException e )
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		
		return hashData;
	}
	
	/**
	 * Metodo que se encarga del calculo
	 */
	@SuppressWarnings("static-access")
	private static Double readFuelValue( CenMamReadFuelData oData, CenMamBatchSessionObject object ) throws CenBusinessRuleException, SQLException
	{
		// The CMB marker is checked first, so an expression holding both markers goes to the
		// interface. One holding neither returns null. Only the CMB path uses the close
		// validation; only the MAM path needs the node string.
		Double ldValue = null;
		
		String strNode = oData.getStrNode();
		String strExpr = oData.getStrExpr();
		Log.getInstance().trace("Expresi\u00f3n: " + strExpr);
		if(strExpr.indexOf( CenBdiBdmEFShared.getEvaluatorFuelCmb() ) >= 0){
			Log.getInstance().trace("La expresi\u00f3n contiene: " + CenBdiBdmEFShared.getEvaluatorFuelCmb());
			ldValue = obtainValueInterfaceCmb(oData.getLoIdElem(), oData.getLoIdFuel(), oData.getLdtDateIni(), 
					oData.getLdtDateEnd(), oData.getStrPeriodicity(), oData.getLoIdParameter(), oData.getIdMeasure(), object);
			//Sin valor, con validacion de cierre activa y con aviso de cierre en el mes, el valor es 0.
			if(ldValue == null && oData.getLoValidateCloseCmb() == 1L && existAdviseCloseCmb( oData.getStrNodeVirtualMeasure(), object.getConnection(), oData.getLdtDateIni())) 
				ldValue =  new Double(0);
		}else if(strExpr.indexOf( CenBdiBdmEFShared.getEvaluatorFuelMam() ) >= 0){
			Log.getInstance().trace("La expresi\u00f3n contiene: " + CenBdiBdmEFShared.getEvaluatorFuelMam());
			// The MAM path reads by node string, so an unknown or empty node is a configuration
			// error rather than a null result.
			if( strNode == null || strNode.equals("") )
			{
				Log.getInstance().error( object.getResourceBundle().getString( _ERROR_NODE_FUEL ) );
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PARAM_FUEL , object.getResourceBundle().getString(_ERROR_PARAM_FUEL) + " " + strExpr );
			}
			
			ldValue = CenMamFuelsCalculationsHelper.readValueCmb( strNode, oData.getLoIdFuel(), oData.getLoIdProp(), 
					oData.getLdtDateIni(), object );
		}
		
		return ldValue;
	}
	
	/**
	 * Obtiene de la agrupacion de la medida el combustible, la caracteristica o el nodo
	 */	
	@SuppressWarnings("unchecked")
	private static Long obtainGroupValue( long loIdMeasure, String strNode, int nReadValue, CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		// Always reads the first subtype of the measure. If none is found, the error is logged and
		// null is returned for every kind of value. nReadValue selects fuel, property or node; any
		// other code returns null.
		Long loValue = null;
		
		List vecSubtype = null;
		CenmamGroupMeaSubtype pSubtype = null;
		CenmamGroupMeaProperty pProp = null;
		CenmamTypeGroupMeasure pTypeGroup = null;
		CenmamGroupMeasure pGroupMea = null;
		CenmamCmbFuels oCenmamCmbFuels = null;
		List vTypeList = null;
		List vCardList = null;
		
		try
		{
			//Obtengo el subtipo
			vecSubtype = CenmamGroupMeaSubtype.search( object.getConnection() , "id_measure = " + loIdMeasure +
														"and cod_type_source = '" + 
														CenMamShared.getTypeGroupSourceFor() + "'", null );
			if(!vecSubtype.isEmpty())
				pSubtype = (CenmamGroupMeaSubtype)vecSubtype.get( 0 );
				
			if( pSubtype == null )
				Log.getInstance().error("Error agrupaci\u00f3n medida " + loIdMeasure);
			else{			
				//Recupero los datos
				pProp = CenmamGroupMeaProperty.read( object.getConnection(), pSubtype.getIdGroupMeaProp() );
				
				pGroupMea = CenmamGroupMeasure.read( object.getConnection(), pProp.getIdGroupMeasure() );
									
				switch( nReadValue )
				{
					case _READ_FUEL:
						vTypeList = CenmamValuesType.search( object.getConnection()
								, 	"id_type_group_mea = " + pGroupMea.getIdTypeGroupMea() + " and " +
									"id_value_type = '" + pSubtype.getIdValueType() + "' ", null );
						
						if(!vTypeList.isEmpty())
							loValue = new Long(((CenmamValuesType)vTypeList.get(0)).getCodType());
							
						if( loValue == null ){
							Log.getInstance().trace("No se ha encontrado idFuel para la medida: " + pSubtype.getIdMeasure());
						}else{
							pTypeGroup = CenmamTypeGroupMeasure.read( object.getConnection(), pGroupMea.getIdTypeGroupMea() );
							
							if( pTypeGroup ==  null ){
								Log.getInstance().trace("No se ha encontrado el tipo de agrupaci\u00f3n: " + pGroupMea.getIdTypeGroupMea());
							}else{
								 // With ConvFuelOfficial equal to 1, the grouping's fuel code is
								 // replaced by its official equivalent. When no equivalent exists,
								 // the unconverted code is returned.
								 if( pTypeGroup.getConvFuelOfficial() == 1l){
								 	oCenmamCmbFuels = CenmamCmbFuels.read( object.getConnection(), loValue );
									if( oCenmamCmbFuels == null){
										Log.getInstance().trace("No se ha encontrado cmb equivalente en la lista de combustibles oficiales para el: " + loValue);
									}else
										loValue = new Long( oCenmamCmbFuels.getCodOffFuel());
								 }
							}
						}
						
						break;
						
					case _READ_PROPERTY:
						vCardList = CenmamValuesProperty.search( object.getConnection()
								, 	"id_type_group_mea = " + pGroupMea.getIdTypeGroupMea() + " and " +
									"id_value_property = " + pProp.getIdValueProperty() , null );
						
						if(!vCardList.isEmpty())
							loValue = new Long(((CenmamValuesProperty)vCardList.get(0)).getCodProperty());
						
						break;
						
					case _READ_NODE:
						// Depends on loadTreeElements having run, since _hashVirtual is null until
						// then. A node string unknown to the tree gives null.
						if( _hashVirtual.containsKey( strNode ) )
							loValue = (Long)_hashVirtual.get( strNode );
						
						break;
						
					default:
						break;
				}
			}
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );			
		}
		catch (NumberFormatException e)
		{
			// A non-numeric code is logged and the method returns what it held so far, which is
			// null when the first code fails to parse.
			Log.getInstance().error("Error en configuraci\u00f3n de agrupaci\u00f3n. C\u00f3digo no num\u00e9rico. ");
			Log.getInstance().error(e.getMessage());
		}
		
		return loValue;
	}
	
	/**
	 * Metodo que carga los valores del arbol virtual
	 */	
	@SuppressWarnings("unchecked")
	private static void loadTreeElements( CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		List queryNumberOne = null;
		Iterator iterator = null;
		Object[][] obQueryValue = ( Object[][] ) null;
		Object[] record = null;
		
		try
		{
			// The two maps are inverses: _hashTree maps node id to its tree string, and
			// _hashVirtual maps the string back to the id. Both are static and filled only while
			// _hashTree is empty, so the tree is queried once and then reused. An empty result
			// leaves them empty, and the next call queries again.
			if( _hashTree == null )
				_hashTree = new Hashtable( _INITIAL_SIZE );
				
			if( _hashVirtual == null )
				_hashVirtual = new Hashtable( _INITIAL_SIZE );		
			
			if( _hashTree.size() == 0 )
			{
				// Clearing here keeps _hashVirtual in step with the reload of _hashTree.
				if( _hashVirtual != null )
					_hashVirtual.clear();
				
				obQueryValue = new Object[ 1 ][ 1 ];
				
				obQueryValue[ 0 ][ 0 ] = CenMamShared.getMamNodeTree();
				
				List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, 
						"CENMAM_GET_VIRTUAL_TREE_METHOD",
						object.getSession().getUser().getName(),
						object.getSession().getLanguage().getLanguageCode(),
						object.getSession().getCountry().getCountryCode(),
						object.getSession().getUser().getId(),
						object.getSession().getProfile().getId(),
						object.getResourceBundle(),
						object.getConnection());
				
				if( vecQS != null )
				{
					queryNumberOne = (List)vecQS.get( 0 );
					
					iterator = queryNumberOne.iterator();
					while( iterator.hasNext() )
					{
						record = (Object[]) iterator.next();
						// Column 0 gives the node id and column 3 its string. Two ids sharing one
						// string leave _hashVirtual with the last one read.
						_hashTree.put( (new Long(record[0]+"")), ( record[3] + "" ) );
						_hashVirtual.put( (record[3] + ""), (new Long(record[0]+"")) );
					}
				}
			}
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
	}
	
	
	/********************
	 * LLamada al servicio
	 *******************/
	
	/**
	 * Lleno los datos que voy a enviar, llamo al servicio y devuelvo el resultado
	 */
	
	private static Double obtainValueInterfaceCmb( long loIdElem, long loIdFuel, Date ldtDateIni, Date ldtDateFin,
							String strPeriodicity, String loIdParameter, long idMeasure, CenMamBatchSessionObject object) throws CenBusinessRuleException
	{ 
		Double ldValue = null;
		CenBdiInterfaceCmbMamConsume cenBdiConsume =  new CenBdiInterfaceCmbMamConsume();
		CenRqHeaderData request = new CenRqHeaderData();
		//Se llama a la interfaz
		boolean callInterface = true;
		
		try{
			//Se rellena el objeto con todos los datos necesarios.
			cenBdiConsume.setBeginDate(new java.util.Date(ldtDateIni.getTime()));
			//La fecha fin es el dia anterior a la fecha fin del periodo.
			Calendar fecha = new GregorianCalendar();
			// The interface receives the day before the period end. For example, a period ending
			// on day 1 of a month is sent as ending on the last day of the previous month.
			fecha.setTime(new java.util.Date(ldtDateFin.getTime()));
			fecha.add(Calendar.DAY_OF_MONTH, -1);
			
			cenBdiConsume.setEndDate(new java.util.Date(fecha.getTime().getTime()));
			
			//Convertir la periodicidad al codigo de la interfaz.
			cenBdiConsume.setPeriodicity(obtainCmbPeriodicity(strPeriodicity, object));
			
			cenBdiConsume.setGroups(obtainCmbGroup(loIdElem));
			
			//Elementos de almacenamiento de la central del primer grupo para el combustible.
			List lelemAlmc = null;
			// Storage elements are read only for the first group, although every group is sent.
			// The group code is parsed as Double, so "12" and "12.0" both give 12.
			if(( cenBdiConsume.getGroups() != null ) && ( cenBdiConsume.getGroups().size() > 0))
			{
					String sGroup = (String) cenBdiConsume.getGroups().get(0);
					if(sGroup != null)
					{
						Double ldGroup = null;
						ldGroup = new Double(sGroup);
						lelemAlmc = readStorageElements(ldGroup.longValue(),loIdFuel, object);
						cenBdiConsume.setElements(lelemAlmc);
					}
			}
			cenBdiConsume.setParameter(loIdParameter == null ? _STRING : loIdParameter);		
			// The interface is called only with a periodicity, at least one group, at least one
			// storage element and a non-empty parameter. Otherwise the result is null and
			// callInterface is false.
			if(!((cenBdiConsume.getPeriodicity() == null) || 
				 (cenBdiConsume.getGroups() == null) || (cenBdiConsume.getGroups()).size()==0 ||
				 (cenBdiConsume.getElements() == null) || (cenBdiConsume.getElements()).size()==0   ||
				 (cenBdiConsume.getParameter().equals(_STRING))
				))
			{
				Log.getInstance().trace("Llamando a la interfaz con los siguientes elementos");
				Log.getInstance().trace("DateBegin: ..." + cenBdiConsume.getBeginDate());
				Log.getInstance().trace("EndDate: ..." + cenBdiConsume.getEndDate());
				Log.getInstance().trace("Groups: ..." + cenBdiConsume.getGroups());
				Log.getInstance().trace("loIdParameter: ..." + cenBdiConsume.getParameter());
				Log.getInstance().trace("getPeriodicity: ..." + cenBdiConsume.getPeriodicity());
				Log.getInstance().trace("idMeasure: ..." + idMeasure);
				Log.getInstance().trace("getElements: ..." + cenBdiConsume.getElements());
				
				// Crear Objeto RqHeaderData
				createObjectRequest(request, object);
				ldValue = callInterfaceModuleCmb(cenBdiConsume, object.getResourceBundle(), request);
				callInterface = true;
			}
			else{
				Log.getInstance().trace("No se puede realizar la llamada a la interfaz de cmb existe alg\u00fan valor nulo: ");
				Log.getInstance().trace("Periodicity(): " + cenBdiConsume.getPeriodicity());
				Log.getInstance().trace("getGroups(): " + cenBdiConsume.getGroups());
				Log.getInstance().trace("getElements(): " + cenBdiConsume.getElements());
				Log.getInstance().trace("getParameter(): " + cenBdiConsume.getParameter());
				ldValue = null;
				callInterface = false;
			}
			
			// Si se ha definido el codigo para guardar la traza del valor recibido
			if(CenMamShared.getActiveTraceSendCmb()){
				Log.getInstance().trace("Almacenando el valor recibido de CMB: " + ldValue);
				saveValueCMB(cenBdiConsume, idMeasure, ldValue, callInterface, object);
				Log.getInstance().error("(NO ES UN ERROR) Se recupera para la medida: "+ idMeasure+" el valor: "+ ldValue);
			}
		}
		catch (SQLException e){
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (BusinessRuleException e1) {
			throw CenMamTreatExceptions.getBusinessRuleException(e1);
		}
		return ldValue;
	}
	
	/**
	 * Guarda los datos enviados a la interfaz CMB y el valor recibido
	 */	
	public static void saveValueCMB(CenBdiInterfaceCmbMamConsume cenBdiConsume, long idMeasure, Double ldValue, boolean callInterface, CenMamBatchSessionObject object) throws CenBusinessRuleException{
		// Groups and elements are each stored with a ';' after every item; for example, groups 10
		// and 20 are stored as "10;20;". A null or empty list leaves its column unset, and a null
		// value is stored explicitly as null.
		StringBuffer strValue =  new StringBuffer();
		try{
			CenmamDataSendCmb objCenmamDataSendCmb = new CenmamDataSendCmb();
			objCenmamDataSendCmb.newId(object.getConnection());
			if(cenBdiConsume.getBeginDate() != null)
				objCenmamDataSendCmb.setDateBegin(new Date(cenBdiConsume.getBeginDate().getTime()));
			
			if(cenBdiConsume.getEndDate()!= null)
				objCenmamDataSendCmb.setDateEnd(new Date(cenBdiConsume.getEndDate().getTime()));
			
			objCenmamDataSendCmb.setIdParameter(cenBdiConsume.getParameter());
			objCenmamDataSendCmb.setIdMeasure(idMeasure);
			objCenmamDataSendCmb.setPeriodicity(cenBdiConsume.getPeriodicity());
			
			if(cenBdiConsume.getGroups() != null && !cenBdiConsume.getGroups().isEmpty()){
				for(int x = 0; x < cenBdiConsume.getGroups().size(); x++){
					strValue.append(cenBdiConsume.getGroups().get(x));
					strValue.append(';');
				}
				objCenmamDataSendCmb.setListGroups(strValue.toString());
			}
			strValue = new StringBuffer();
			if(cenBdiConsume.getElements() != null && !cenBdiConsume.getElements().isEmpty()){
				for(int x = 0; x < cenBdiConsume.getElements().size(); x++){
					strValue.append(cenBdiConsume.getElements().get(x));
					strValue.append(';');
				}
				objCenmamDataSendCmb.setElements(strValue.toString());
			}
			if(ldValue == null)
				objCenmamDataSendCmb.setNullValue();
			else
				objCenmamDataSendCmb.setValue(ldValue);
			objCenmamDataSendCmb.setCallInterfaceCmb(callInterface);
			// The creation and update stamps both take the current time.
			objCenmamDataSendCmb.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			objCenmamDataSendCmb.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			objCenmamDataSendCmb.setUpdateProgram(_CLASS_NAME);
			objCenmamDataSendCmb.setUpdateUser(object.getSession().getUser().getId() +"");
			// Insertar el objeto en la tabla.
			objCenmamDataSendCmb.insert(object.getConnection());
		}catch( SQLException e ){
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
	}
	
	/**
	 * Calcula el error devuelto por el servicio de acceso a varios datos de una formula
	 * 
	 * @param sGroup		id del grupo	
	 * @param sProperty		caracteristica CMB
	 * @param sSubtype		subtipo
	 * @param object		objeto de sesion
	 * 
	 * @return 				String	mensaje de error
	 * 
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	public static String getError( String sGroup, String sProperty, String sSubtype, CenMamBatchSessionObject object ) throws SQLException, CenBusinessRuleException
	{
		// Returns ": subtype - (property)"; for example, subtype A and property B give ": A -
		// (B)". The group lookup only feeds the trace log, so an unknown group still yields the
		// message.
		String message="";
	
		List vAux=null;
		
		CenmamGroupMeasure pGroupAux=null;
		String strCond =  "id_group_measure = " + sGroup;
		vAux= CenmamGroupMeasure.search( object.getConnection(), strCond, null );
		if(!vAux.isEmpty())
			pGroupAux=(CenmamGroupMeasure)vAux.get(0);
	
		if( pGroupAux != null )
			Log.getInstance().trace("Error en la formula de la propiedad :  " + sProperty + " del subtipo(CodSubtype) " 
															+ sSubtype + " en la Agrupaci\u00f3n " + pGroupAux.getDescription());
		message = ": " + sSubtype + " - (" + sProperty + ")";
	
		return message;
	}
	
	/**********************************
	 * Obtengo el codigo del parametro 
	 * CMB
	 **********************************/
	
	@SuppressWarnings("unchecked")
	public static String obtainCmbParameter(long loIdMeasure, long loIdProp, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException
	{
		// Only the first row is used. No row or a null first column gives null.
		String strCodParam=null;
		List queryNumberOne = null;
		Iterator iterator = null;
		Object[][] obQueryValue = ( Object[][] ) null;
		Object[] record = null;
			
		try
		{
			obQueryValue = new Object[ 1 ][ 3 ];
				
			obQueryValue[ 0 ][ 0 ] = new Long( loIdMeasure );
			obQueryValue[ 0 ][ 1 ] = CenMamShared.getTypeGroupSourceFor();
			obQueryValue[ 0 ][ 2 ] = CenMamShared.getFeatureCaracCmb();
			
			List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, 
					"CENMAM_GROUPINGS_GET_FEATURE_VALUE_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
			
			if( vecQS != null )
			{
				queryNumberOne = (List)vecQS.get( 0 );
					
				iterator = queryNumberOne.iterator();
				if( iterator.hasNext() )
				{
					record = (Object[]) iterator.next();
					
					if( record[ 0 ] != null )
						strCodParam = record[ 0 ] + "";
				}
			}
		}
		catch (InvalidRequest e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (GcqsQuerySystemException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
		catch (SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
		}
			
		return strCodParam;
	}
	
	
	/***
	* Obtiene todos los elementos de almacenamiento de una central para un tipo de combustible 
	* @param loGroup 	Codigo del grupo relacionado con el elemento que se utiliza para obtener su central
	* @param loIdFuel	Tipo de Combustible que se utiliza para el almacenamiento
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	* */
	@SuppressWarnings("unchecked")
	private static List readStorageElements( long loGroup, long loIdFuel, CenMamBatchSessionObject object ) 
							throws CenBusinessRuleException
	{
		//Lista de retorno
		List vecElements = null;
		// Carga el iterator con el resultado de la vista.
		Iterator iterator = null;
		Object[] record = null;
		//Para obtener la Central de un Grupo.
		CenMamCentrals mamCentrals = null;
		
		try
		{
			// The company id comes from the general properties file. It selects the BDI element
			// set used to find the central of the group.
			String strCompany = _STRING;
			//Coje el codigo de la companyia.
			PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
			Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
			// Obtener el Id de la companyia
			propiedades=propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
			strCompany = propiedades.getProperty(_COMPANY_ID);
			CenMamBdiElements obj = CenMamBdiElements.getInstance(new Long(strCompany));
			//obtengo la central.
			mamCentrals = obj.getCentralOfGroup(loGroup);
			
			// These are positional parameters, and their order must match the query definition.
			Object[][] obQueryValue = new Object[ 1 ][ 6 ];
			obQueryValue[0][0] = CenMamShared.getPilaElementTypeBdi();
			obQueryValue[0][1] = CenMamShared.getTankElementTypeBdi();
			obQueryValue[0][2] = new Long( mamCentrals.getNCodCentral());
			obQueryValue[0][3] = CenMamShared.getIdTipoRestoCmbPila();
			obQueryValue[0][4] = CenMamShared.getIdTipoRestoCmbTank();
			obQueryValue[0][5] = (loIdFuel + "");	
			
			List vecQS = CenMamVerifications.callQuerySystem( obQueryValue, 
					_METHOD_STORAGE_NAME,
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(),
					object.getConnection());
			// A null query result returns null rather than an empty list. The caller skips the
			// interface call in either case.
			if( vecQS != null )
			{
				vecElements = new Vector( _INITIAL_SIZE );
				List queryNumberOne = (List)vecQS.get( 0 );
				
				iterator = queryNumberOne.iterator();
				while( iterator.hasNext() )
				{
					record = (Object[]) iterator.next();
					// Record: Columna 1 identificador del elementos de almacenamiento.
					vecElements.add( record[ 1 ] + "" );
				}
			}
	    }
		
        catch ( SQLException e )
        {
            throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
        }
        catch ( InvalidRequest e )
        {
        	throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
        }
        catch ( GcqsQuerySystemException e )
        {
        	throw CenMamTreatExceptions.getBusinessRuleException( e, object.getResourceBundle() );
        }
        return vecElements; 
	}
	
	
	
	/**
	 * Devuelve el tipo de periodicidad para CMB correspondiente con MAM
	 * @param strPerMam
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static String obtainCmbPeriodicity(String strPerMam, CenMamBatchSessionObject object ) throws CenBusinessRuleException
	{
		// Translates the MAM periodicity code through the view, from COD_PER_MAM to COD_PER_CMB.
		// The caller skips the interface call when the result is null.
		String strPerCmb = null;
		strPerCmb =CenMamVerifications.verifyDescriptionDinamicView("CENBDT_V_MAM_PERIODICITY_CMB" ,strPerMam, 
				"COD_PER_MAM","COD_PER_CMB", object.getConnection(), object.getResourceBundle());
		
		return strPerCmb;
	}

	private static List obtainCmbGroup(long loIdElem) throws CenBusinessRuleException{
		
		//Se obtienen los grupos de la central del elemento; si no hay, el grupo del propio elemento.
		List vList = new Vector();
		// Returns group codes as text. An element with neither central groups nor a group of its
		// own gives an empty list, which stops the interface call.
		List vecGroup = new Vector(_INITIAL_SIZE);
		String strCompany = _STRING;
		//Coje el codigo de la companyia.
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
		// Obtener el Id de la companyia
		propiedades=propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
		strCompany = propiedades.getProperty(_COMPANY_ID);
		CenMamBdiElements obj = CenMamBdiElements.getInstance(new Long(strCompany));
		vList =  obj.getGroupsByCentral(loIdElem);
		CenMamGroups cmbGroup = null;
		if(vList != null && !vList.isEmpty()){
			for(int i = 0; i < vList.size(); i++){
				cmbGroup = (CenMamGroups)vList.get(i); 
				vecGroup.add(cmbGroup.getNCodGrupo()+"");
				Log.getInstance().trace("Grupo: "+ cmbGroup.getNCodGrupo() + "");
			}
		}else{
			cmbGroup = obj.getGroup(loIdElem);
			if (cmbGroup != null){
				vecGroup.add(cmbGroup.getNCodGrupo()+"");
				Log.getInstance().trace("Grupo: "+ cmbGroup.getNCodGrupo() + "");
			}
			
		}
		return vecGroup;
	}
	
	/**
	 * The action runs with the session's connection, user, language, profile and country.
	 */
	private static void createObjectRequest(CenRqHeaderData request, CenMamBatchSessionObject object) throws SQLException{
		//Rellena la cabecera de la peticion con los datos de la sesion.
		request.setConn(object.getConnection());
		request.setUser(object.getSession().getUser());
		request.setLanguage(object.getSession().getLanguage());
		request.setProfile(object.getSession().getProfile());
		request.setCountry(object.getSession().getCountry());
		
	}
	private static Double callInterfaceModuleCmb(CenBdiInterfaceCmbMamConsume cenBdiConsume, ResourceBundle bundle, CenRqHeaderData request) throws CenBusinessRuleException, SQLException {
		// When no action carries the code, the id stays 0 and the action is still executed with
		// it.
		long llIdAction = 0;
		Double ldValue = null;
		List lArgumentValue = new ArrayList(0);
		List lArgumentName 	= new ArrayList(0); 
		List resultInterfaz = null;
		//Declaracion de variables
		String key = _STRING;
		String message = _STRING;
		//Obtengo el id de la accion
		List lActions = CenbdtAcciones.search( request.getConn(),
				new StringBuffer(25).append("COD_ACCION ='").append(_COD_ACTION_DATA_CMB).append("'")
						.toString(), null);
		if (!lActions.isEmpty()){
			CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);
			llIdAction= accionData.getIdAccion();
			Log.getInstance().trace("Acci\u00f3n recuperada:" + llIdAction);
		}
		//Anyado los datos a enviar
		lArgumentValue.add(cenBdiConsume);
		lArgumentName.add("DATA");
		//Llamada a la accion correspondiente con el nombre y lista de parametros pasados.
		try{
			resultInterfaz = CenBdiActionHelper.executeAction (
							request,
							llIdAction,
							"MAM",
							(ArrayList)lArgumentValue,(ArrayList)lArgumentName,"CMB");
			
		}
		catch (CenActionNotImplementedException e)
		{
			Log.getInstance().error("[La accion '"+_COD_ACTION_DATA_CMB+"' no esta implementada]");
			key = _CEN_ERR_CONF_ACTION;
			message = bundle.getString( key );
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (CenActionNotDefinedException e)
		{
			Log.getInstance().error("[La accion '"+_COD_ACTION_DATA_CMB+"' no esta definida]");
			key = _CEN_ERR_CONF_ACTION;
			message = bundle.getString( key );
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (CenActionNotAllowedException e)
		{
			Log.getInstance().error("[La accion '"+_COD_ACTION_DATA_CMB+"' no esta permitida]");
			key = _CEN_ERR_INTERF_NOT_ALLOW;
			message = bundle.getString( key );
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (BusinessRuleException e)
		{
			// Any other business error is rewrapped with its message as both key and text.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage() );
		}
		//Obtengo el valor recogido: primer valor de la primera fila del primer resultado.
				if(!resultInterfaz.isEmpty()){
					ArrayList aResultado = (ArrayList)resultInterfaz.get(0);
					if(!aResultado.isEmpty()){
						ArrayList aResultValues = (ArrayList)aResultado.get(0);
						if(!aResultValues.isEmpty()){
							// The cell is cast to Double, so the action must return that type in
							// the first cell of the first row.
							ldValue = (Double) aResultValues.get(0) ;
						}
						
					}
					
				}
			Log.getInstance().trace("Valor obtenido: " + ldValue);	
		return ldValue;
	}

	/**
	 * Comprueba si existe un aviso de cierre de la factura CMB para el nodo en el mes de la fecha indicada.
	 * 
	 **/
	private static boolean existAdviseCloseCmb(String strNodeVirtual, Connection conn, Date sDateAvise) throws SQLException, CenBusinessRuleException{
		
		boolean lbClose = false;
		List vResult = null;
		Calendar c = Calendar.getInstance();
		c.setTime(sDateAvise); 
		// Only the day is set to the 1st; the time of day is kept. The filter matches
		// DATE_AVISE_TS to the second, so day 17 at midnight searches day 1 at midnight.
		c.set(Calendar.DAY_OF_MONTH,1);
		Date cCloseDateFind = new Date(c.getTime().getTime()); 
		StringBuffer sWhere = new StringBuffer(25);
		sWhere.append("STR_ACTION = ");
		sWhere.append(CenBdiShared.getBdmAccionCloseCmb());
		sWhere.append(" AND  ID_ELEM_ARBOL = '");
		sWhere.append(strNodeVirtual);
		sWhere.append("' AND DATE_AVISE_TS = to_date('"+ SQLLanguageHelper.simpleDateToFullString(cCloseDateFind) +"', 'yyyy-mm-dd hh24:mi:ss')");
		
		
		
		Log.getInstance().trace("Se consulta en la tabla de avisos con el where: " + sWhere.toString() );
        	vResult = CenmamGroupAdvises.search(conn, sWhere.toString(), _STRING);
        
        	if (vResult != null && !vResult.isEmpty()){
            	//Se ha encontrado un aviso para el nodo en el mes (primer dia del mes) se puede dar valor cero en la formula.
            	Log.getInstance().trace("SI se ha encontrado aviso de cierre para el nodo: " + strNodeVirtual + " en el mes: " + sDateAvise);
            	// Any matching advice is enough to return true.
            	lbClose = true;
        	}else{
        		// No se ha encontrado el aviso del cierre de la factura
        		Log.getInstance().trace("NO se ha encontrado aviso de cierre para el nodo: " + strNodeVirtual + " en el mes: " + sDateAvise);
        	}
        	
        	return lbClose;

	}
	/** Hastable con los nodos del arbol virtual */
	private static Hashtable _hashTree = null;
	/**
	 * Initial capacity only; the maps and vectors grow beyond it.
	 */
	private static final int _INITIAL_SIZE = 25;
	/**
	 * Maps tree string to node id; it is null until loadTreeElements first runs.
	 */
	private static Hashtable _hashVirtual = null;
	/** Tratamiento del nombre del metodo de almacenamiento por combustible */
	private static final String _METHOD_STORAGE_NAME = "CENMAM_CMB_STORAGE_ELEMENTS_BY_FUEL_METHOD";
	//Tratamiento del codigo de accion
	private static final String _COD_ACTION_DATA_CMB = "CMBMAM-01";
	//Tratamiento del error de interface no permitida
	private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
	/**
	 * Bundle key used when the action is not implemented or not defined.
	 */
	private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";
	/** Constante que anyade el fichero properties correspondiente de mensajes. */
	private static final String _SZFILEPROPERTIESBUNDLE = "ocen.combustible.bundle.properties"; 
	/** Constante que anyade el fichero properties correspondiente al fichero general. */
	private static final String _SZFILEPROPERTIESGENERAL = "ocen.combustible.CenCmbInterfaceMam.properties"; 
	/** Tratamiento del codigo del elemento companyia en BDI */
	private static final String _COMPANY_ID = "company";
	/** Constante parentesis cierre*/
	private static final String _CLOSE_BRACE = ")";
	/** Hasttable con los datos de las caracteristicas */
	private static Hashtable _hashPropData = new Hashtable( _INITIAL_SIZE );
	
	
	private static final String _STRING = "";

	
	/**
	 * Recorded as the update program in the CMB trace rows.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.mam.measures.domain.CenMamCmbFormulaHelper";
}
