/*
 * Fills a caller-owned Hashtable (hashValueGroup) with grouped measurement series and totals for
 * report cells described by CenBdiGroupData items. loadAllMeasurementsGroup is the entry point.
 * For non-table cells it indexes the measurement-evaluator items by group_begin_end and passes
 * that index to obtainValuesMeasurements, which loads date-keyed series per measure and column.
 * For table cells, each item's form text decides which of three total readers run. Each total
 * reader first looks for an already computed value under a composite key with spaces stripped,
 * copies it to a shorter alias key on a hit, and otherwise computes totals through
 * obtainValuesTotalPeriodicity or obtainValuesTotals; readMeasurementGroupMea later picks single
 * dated values out of hashValueGroup into hashData.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiGroupData;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.reports.domain.CenMamCalculateDataGenericReportHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * All members are static and the only fields are constants, so no state survives between calls;
 * every call works only on the tables and list passed in.
 */
public class CenMamReportGroupHelper {

	/**
	 * Starting capacity for most Hashtables and Vectors created here; they grow past it as needed.
	 */
	public static final int _INITIAL_SIZE = 10;      //tama?o inicial
	private static final String _SPACE_STRING = " ";
	/**
	 * Resource bundle key used both to look up the message and as the key of the
	 * CenBusinessRuleException raised when a begin or end string fails to parse.
	 */
	private static final String _ERROR_PARSE = "ErrorParseDate";	
	/**
	 * Error code attached to every date-parse failure converted into a CenBusinessRuleException.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Joins the parts of every composite key and is also the delimiter obtainValuesMeasurements
	 * splits group_begin_end keys on, so the group id and both date strings must themselves
	 * contain no underscore.
	 */
	private static final String _SEPARADOR = "_";
	/**
	 * Empty string used as an initial value and to turn numbers into strings by concatenation.
	 */
	private static final String _STRING = "";
	
	/**
	 * Chooses between the measurement path and the total paths; exactly one of the two runs per
	 * call, selected by isTableCell. The measurement path stores date-keyed series under
	 * idMeasure_column keys, while the table-cell path stores single totals under alias keys.
	 */
	public static void loadAllMeasurementsGroup( Hashtable hashValueGroup, 
										         List vObjectGroup,
											     Hashtable hInforMeasure,
										         CenMamDataPropertyType oCenMamDataPropertyType,
										         Connection conn,
										         Session oSession,	
										         ResourceBundle oResourceBundle, 
										         boolean isTableCell)
										         throws  CenBusinessRuleException, GcqsQuerySystemException,
										                 SQLException{
		
		CenBdiGroupData oCenBdiGroupData = null;
		
		// Non-table cells: the whole list is handled in one pass, so items sharing a group and
		// date range are merged and queried together rather than one by one.
		if (!isTableCell){
		
			//recupero las mediciones
		    readMeasurementForGroupMea( vObjectGroup,
						                oCenMamDataPropertyType, 
						                oResourceBundle, 
						                hashValueGroup, 
						                hInforMeasure,
						                conn, 
						                oSession);
		}
		else{																						          
			int nSize = vObjectGroup.size();
			for(int i = 0; i < nSize; i++){
				oCenBdiGroupData = (CenBdiGroupData)vObjectGroup.get(i);
				// Null entries are skipped on this path before their form text is read.
				if (oCenBdiGroupData != null){
					// Case-insensitive substring test on the form text; the three markers are
					// tested independently, so a form containing several markers triggers each
					// matching reader, in the order per-periodicity total, total, property total.
					if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >=0){
						readMeasurementForGroupTotalPer(oCenBdiGroupData,
						                                hashValueGroup, 
						                                oCenMamDataPropertyType, 
						                                conn,
						                                oSession,
						                                oResourceBundle);
					}
					if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal().toLowerCase()) >= 0){
						readMeasurementForGroupTotal( oCenBdiGroupData, 
						                              hashValueGroup, 
						                              oCenMamDataPropertyType, 
						                              conn,
						                              oSession,
						                              oResourceBundle);
					}

					if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >= 0){
						readMeasurementForGroupTotalProp( oCenBdiGroupData,
						                                  hashValueGroup, 
						                                  oCenMamDataPropertyType, 
						                                  conn,
						                                  oSession,
						                                  oResourceBundle);
					}
				}
			}
		}														   
	}
											        
	
	/**
	 * Expects hGroups keys of the form group_begin_end, each mapping to a table whose "p" and "s"
	 * sub-tables hold property and subtype names, as built by readMeasurementForGroupMea. For each
	 * key it resolves the group's measures, loads their series for the date range, and copies the
	 * series of every matching column item into hashValueGroup.
	 */
	public static void obtainValuesMeasurements( Hashtable hGroups,
												 CenMamDataPropertyType oCenMamDataPropertyType,
												 Connection conn,
												 Session oSession,	
												 ResourceBundle oBundle, 
												 Hashtable hashValueGroup,
												 Hashtable hInforMeasure,
												 List vObjectGroup)
												 throws CenBusinessRuleException, SQLException{
												

		StringTokenizer tokens = null;
		Enumeration eKey = null;
		String key = null;
		
		Hashtable hAux = null;
		Hashtable hPAux = null;	
		Hashtable hSAux = null;	
		
		String sProperty[] = null;
		String sValueProperty[] = null;
		String sSubtype[] = null;
		String sValueSubtype[] = null;
		// One-element array because the measurement helpers take an array of group ids; only the
		// first slot is used here.
		String[] sGroup = new String[1];
		Enumeration eAux = null;
		
		// Reused across keys and cleared before each load, so series loaded for one group and date
		// range are not found when the next key's columns are assigned.
		Hashtable hMeasurementsGroup = new Hashtable(_INITIAL_SIZE);
		Date dateFrom = null;
		Date dateEven = null;
		
		java.util.Date dateFromAux = null;
		java.util.Date dateEvenAux = null;
		
		// hMeasuresId and lMeasures are created once and not cleared between keys, so each key's
		// helper calls receive the entries added while handling earlier keys.
		Hashtable hMeasuresId = new Hashtable(_INITIAL_SIZE);
		List vecMeasures = new Vector(_INITIAL_SIZE);
		List lMeasures = new Vector(_INITIAL_SIZE);
		
		CenmamGroupMeasure oCenmamGroupMeasure = null;
		CenMamGroupMeasures pGroupMeasures = null;

		SortedMap hMeasurementsAux = null;
		String idMeasureAux = null;
		String strBegin = _STRING;
		String strEnd = _STRING;
		
		try{
			// Begin and end strings are parsed with this pattern; a ParseException ends the whole
			// method and is rethrown as a business-rule error.
			SimpleDateFormat patron = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
			if(hGroups!=null && hGroups.size()>0){
				eKey = hGroups.keys();
				while(eKey.hasMoreElements()){
					key = (String)eKey.nextElement();				
					tokens = new StringTokenizer(key, _SEPARADOR);
					
					//recupero la agrupaci?n y las fechas de inicio y fin
					if(tokens.countTokens() == 3){
						// Example: key "12_B_E" splits into group "12" and the two timestamp
						// strings B and E; the space and colons inside a timestamp are not
						// delimiters, so each stays one token. Any other token count is only
						// logged.
						sGroup[0] = tokens.nextToken();
						strBegin = tokens.nextToken();
						strEnd = tokens.nextToken();
					
						dateFromAux = patron.parse(strBegin);
						dateEvenAux = patron.parse(strEnd);
					
						//convertimos a date ..
						if (dateFromAux!=null){
							 // Converts to java.sql.Date, the type the group helpers take; the
							 // millisecond value, including the time part, is kept.
							 dateFrom = new Date(dateFromAux.getTime());
						}
						if (dateEvenAux!=null){
							 dateEven = new Date(dateEvenAux.getTime());
						}
						
					}	
					else
						Log.getInstance().trace("Error al recuperar la clave agrupaci\u00f3n_fechaInicio_fechaFin...");
                    
					// recupero las propiedades y tipos
					hAux = (Hashtable)hGroups.get(key);
					// Property and subtype names are stored as values of their sub-tables, so
					// enumerating elements collects them in Hashtable order, not in list order.
					if (hAux != null){
						hPAux = (Hashtable)hAux.get("p");
						hSAux = (Hashtable)hAux.get("s");
					}
											
					int cont = 0;
					if (hPAux != null){
						sProperty = new String[hPAux.size()];
						sValueProperty = new String[hPAux.size()];

						eAux = hPAux.elements();
						while(eAux.hasMoreElements()){
							sProperty[cont] = (String)eAux.nextElement();
							// Translates each property name to its code through the data property
							// type's map; a name missing from the map leaves a null in the array.
							sValueProperty[cont] = (String)oCenMamDataPropertyType.getHChangePropertyToValue().get(sProperty[cont]);
							cont++;
						}
					}
											
					cont = 0;
					if (hSAux!=null){
						sSubtype = new String[hSAux.size()];
						sValueSubtype = new String[hSAux.size()];

						eAux = hSAux.elements();
						while(eAux.hasMoreElements()){
							sSubtype[cont] = (String)eAux.nextElement();
							// Same translation for subtype names, through the type-to-value map.
							sValueSubtype[cont] = (String)oCenMamDataPropertyType.getHChangeTypeToValue().get(sSubtype[cont]);
							cont++;
						}
					}

                    long idGroup = 0;
					// The group token must be a decimal number; otherwise Long throws
					// NumberFormatException, which this method does not catch.
					idGroup = new Long(sGroup[0]).longValue();

					//creo un objeto CenmamGroupMeasure
					oCenmamGroupMeasure = (CenmamGroupMeasure.read(conn, idGroup));
										   							
					//Obtiene las mediciones de las cuales depende la medicion
					vecMeasures = CenMamGroupMeasurementsHelper.obtainListMeasures(conn,
																				   oSession,
																				   oBundle, 
																				   lMeasures, 
																				   hInforMeasure, 
																				   hMeasuresId, 
																				   sGroup, 
																				   sValueProperty, 
																				   sValueSubtype);
					// An empty or null measure list skips loading and column assignment for this
					// key, leaving hashValueGroup unchanged for it.
					if (vecMeasures!=null && !vecMeasures.isEmpty()){
						Log.getInstance().trace("Obtiendo la lista de mediciones ....");
						
						//obtiene los valores de las mediciones
						hMeasurementsGroup.clear();
						
						// Fills hMeasurementsGroup, which is then read below by measure id as a
						// string and cast to SortedMap; loadMeasurementsGroupCte runs next on the
						// same table, periodicity and range.
						CenMamCommonGroupHelper.obtainMeasurementsGroup(oCenmamGroupMeasure.getPeriodicityUnits(), 
																		dateFrom, 
																		dateEven, 
																		conn, 
																		oSession, 
																		oBundle, 
																		lMeasures, 
																		hMeasurementsGroup, 
																		hMeasuresId);
						
						
						// The group form (date -> value) is what is read below, as for the other
						// report paths.
						CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurementsGroup, 
																	oCenmamGroupMeasure.getPeriodicityUnits(), 
																	dateFrom, 
																	dateEven, 
																	hMeasuresId, 
																	conn, 
																	oBundle);
						
						//busco en que columna va la medicion
						CenBdiGroupData oCenMamGroupData = null;
						// Each list item whose begin, end and first group id match this key
						// receives the series of its own property and subtype measure, so several
						// columns can share one query.
						for (int k = 0; k < vObjectGroup.size(); k++){
							oCenMamGroupData = (CenBdiGroupData)vObjectGroup.get(k);
							// Plain string comparison: dates must be spelled exactly as in the
							// key, and the group id is compared with the text of the parsed long,
							// so a zero-padded id such as "012" does not match "12".
							if (oCenMamGroupData.getDateBegin().equals(strBegin)&&
							    oCenMamGroupData.getDateEnd().equals(strEnd)&&
							    ((oCenMamGroupData.getStrGroup()).get(0)).equals(idGroup + "")){
						       // Example: property 3, subtype 7, group 12 give "p3s7_12", the same
						       // form readMeasurementGroupMea uses to find the measure.
						       key = "p"+ oCenMamGroupData.getStrProperty() + "s" + oCenMamGroupData.getStrSubtype() + _SEPARADOR + ((oCenMamGroupData.getStrGroup()).get(0));
						       if (hInforMeasure!=null&&hInforMeasure.containsKey(key)){
						       	    pGroupMeasures = (CenMamGroupMeasures)hInforMeasure.get(key);
						            //relleno el hashtable
								    if (hMeasurementsGroup != null && pGroupMeasures != null){
								    	hMeasurementsAux = (SortedMap)hMeasurementsGroup.get(pGroupMeasures.get_id_measure() + "");
										// Stored as idMeasure_column, e.g. "45_C" for measure 45
										// in column C, so the same measure shown in two columns
										// gets two entries pointing at one SortedMap.
										idMeasureAux = pGroupMeasures.get_id_measure() + _SEPARADOR + oCenMamGroupData.getColumn();
										if (hMeasurementsAux != null)
						                	hashValueGroup.put(idMeasureAux, hMeasurementsAux);
						                else
						                    Log.getInstance().trace("No se han econtrado mediciones pra la medida: "+ pGroupMeasures.get_id_measure()+ " en la columna: " + oCenMamGroupData.getColumn());
						            }
					           }
					           else
							        Log.getInstance().trace("hMeasuresId es nulo o no contiene la clave: "+ key);
											   
					        }
					    }
					}
				}
			}
		}catch(ParseException e){
		   	// Only parse failures are converted here; the message comes from the bundle under the
		   	// same key that is passed with the exception.
		   	key = _ERROR_PARSE;
	       	String message = oBundle.getString(key);
		   	throw  Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message); 
		}
	}
	
	/**
	 * Computes the per-periodicity totals for one item using its first group id, its single
	 * property and subtype, and its date range. The group's property order, active property types,
	 * subtype codes, measures and series are gathered in that order, then
	 * calculateValueMeasurements writes the results into hashValueGroup with keyDate built as
	 * begin_end.
	 */
	public static void obtainValuesTotalPeriodicity(CenBdiGroupData oCenBdiGroupData, 
													CenMamDataPropertyType oCenMamDataPropertyType,
												    Connection conn,
												    Session oSession,	
												    ResourceBundle oBundle, 
												    Hashtable hashValueGroup)
												    throws CenBusinessRuleException, SQLException{
												 		
		CenmamGroupMeasure oCenMamGroupMeasure = null;
		List lMeasures = new Vector(_INITIAL_SIZE);
		
		String[] sGroup = null;
		String[] sProperty = null;
		String[] sSubtype = null;
		Date dateFrom = null;
		Date dateEven = null;
		java.util.Date dateFromAux = null;
		java.util.Date dateEvenAux = null;
		String keyDate = _STRING;
		
		// One-element arrays because the helpers take arrays and this path handles exactly one
		// group, property and subtype.
		sGroup = new String[1];
		sProperty = new String[1];
		sSubtype = new String[1];
		
		try{
			sGroup[0] = (String)oCenBdiGroupData.getStrGroup().get(0);
			sProperty[0] = oCenBdiGroupData.getStrProperty();
			sSubtype[0] = oCenBdiGroupData.getStrSubtype();
			
			SimpleDateFormat patron = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			dateFromAux = patron.parse(oCenBdiGroupData.getDateBegin());
			dateEvenAux = patron.parse(oCenBdiGroupData.getDateEnd());
			// Example: begin B and end E give keyDate "B_E"; unlike the lookup keys, spaces inside
			// the timestamps are kept here.
			keyDate = oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd();
			
			if (dateFromAux!=null)
				dateFrom = new Date(dateFromAux.getTime());
			
			
			if (dateEvenAux!=null)
				dateEven = new Date(dateEvenAux.getTime());
			
			Hashtable hMeasures = new Hashtable(_INITIAL_SIZE);
			Hashtable hMeasuresId = new Hashtable(_INITIAL_SIZE);
			Hashtable hMeasurements = new Hashtable(_INITIAL_SIZE);
			Hashtable hNameGroup = new Hashtable(_INITIAL_SIZE);
			
			long idGroup = 0;
			
			if( sProperty != null && sSubtype != null){
				//recupero las mediciones
									
				//recupero el id del grupo
				idGroup = new Long((String)oCenBdiGroupData.getStrGroup().get(0)).longValue();
				
				//obtiene el objeto CenmamGroupMeasure de la agrupaci?n
				oCenMamGroupMeasure = (CenmamGroupMeasure.read(conn, idGroup));

				// TreeMap, so the property order filled by getPropertyGroups is iterated sorted by
				// key.
				SortedMap hPropertyOrderCal = new TreeMap();
				CenMamGroupMeasurementsHelper.getPropertyGroups(conn, oSession, oBundle, sGroup, hPropertyOrderCal );

				//carga todas las propiedades a visibles y activas
				Hashtable hPropertyTypeActive = new Hashtable(_INITIAL_SIZE);
				Hashtable hPropertyTypeVisible = new Hashtable(_INITIAL_SIZE);

				CenMamGroupMeasurementsHelper.getPropertyTypeActiveVisible(hPropertyTypeActive, hPropertyTypeVisible , sGroup, oCenMamDataPropertyType, conn);	
				
				//cogemos los values de los subtipos
				String[] sValueSubtype = new String[sSubtype.length]; 
				// Subtype names are translated to codes before querying; the names themselves, not
				// the codes, are passed to calculateValueMeasurements.
				for (int i=0; i <sSubtype.length ;i++)
					sValueSubtype[i] = (String)oCenMamDataPropertyType.getHChangeTypeToValue().get(sSubtype[i]);
					
				//Obtienen las mediciones de las cuales depender igual que el grupo
				CenMamGroupMeasurementsHelper.obtainListMeasuresGroup(conn, oSession, oBundle, lMeasures, sGroup, sValueSubtype, hMeasures, hMeasuresId);
								
				// No measures for this group and subtype means nothing is computed and this call
				// leaves hashValueGroup unchanged.
				if (hMeasures!=null&&hMeasures.size()>0)
				{
					//obtiene los valores de las mediciones
					CenMamCommonGroupHelper.obtainMeasurementsGroup(oCenMamGroupMeasure.getPeriodicityUnits(), dateFrom, dateEven, conn, oSession, oBundle, lMeasures, hMeasurements, hMeasuresId);														
																	  
					CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurements, 
																	 oCenMamGroupMeasure.getPeriodicityUnits(), 
																	 dateFrom, 
																	 dateEven, 
																	 hMeasuresId, 
																	 conn, 
																	 oBundle);
					
					// Totals are calculated only when at least one series was loaded for the
					// range.
					if (hMeasurements!=null&&hMeasurements.size()>0){
						//calculo el total por periodicidad
						Log.getInstance().trace("Calculando el total de periodicidad...");
						CenMamGroupPropertySubtypeHelper.calculateValueMeasurements(hMeasures, 
																   				    hMeasurements, 
																  				    hashValueGroup, 
																  				    hNameGroup, 
																 				    sGroup, 
																  				    hPropertyOrderCal, 
																  				    keyDate, 
																  				    sSubtype, 
																  				    hPropertyTypeActive, 
																  				    oBundle, 
																 					conn);
					}																						   					
				}
				hMeasures = null;
				hMeasuresId = null;
				hMeasurements = null;
				
			}
		}catch(ParseException e){
		   	// Same conversion as in obtainValuesMeasurements: bundle message under ErrorParseDate,
		   	// code -100.
		   	String key = _ERROR_PARSE;
	       	String message = oBundle.getString(key);
		   	throw  Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message); 
		}
	}
	
	
	/**
	 * Unlike obtainValuesTotalPeriodicity, it takes every group id of the item, asks
	 * getSubtypeActive for the active subtypes of its property, and drops subtypes flagged as
	 * totals before querying. After the per-value totals, the item's form text decides whether
	 * subtype totals, the total of totals (only with more than one group) and the property total
	 * are added to hashValueGroup.
	 */
	public static void obtainValuesTotals(CenBdiGroupData oCenBdiGroupData, 
	                                      Connection conn,
	                                      Session oSession,	
	                                      ResourceBundle oBundle, 
	                                      Hashtable hashValueGroup,
	                                      CenMamDataPropertyType oCenMamDataPropertyType)
	                                      throws CenBusinessRuleException, GcqsQuerySystemException, SQLException{
		try{
			CenmamGroupMeasure oCenMamGroupMeasure = null;
			List lMeasures = new Vector(_INITIAL_SIZE);

    		String[] sGroup = null;
			String[] sProperty = null;
			String[] sSubtype = null;
			Date dateFrom = null;
			Date dateEven = null;
			java.util.Date dateFromAux = null;
			java.util.Date dateEvenAux = null;
			String keyDate = _STRING;		
			
			// Copies all group ids in list order; only the first id selects the CenmamGroupMeasure
			// whose periodicity drives the series load.
			sGroup = new String[oCenBdiGroupData.getStrGroup().size()];
			sProperty = new String[1];

            for (int x = 0; x < oCenBdiGroupData.getStrGroup().size(); x++){
	 	        sGroup[x] = (String)oCenBdiGroupData.getStrGroup().get(x);
			}

			sProperty[0] = oCenBdiGroupData.getStrProperty();
				
			SimpleDateFormat patron = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			dateFromAux = patron.parse(oCenBdiGroupData.getDateBegin());
			dateEvenAux = patron.parse(oCenBdiGroupData.getDateEnd());
			keyDate = oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd();
			
			if (dateFromAux!=null)
				dateFrom = new Date(dateFromAux.getTime());		
			if (dateEvenAux!=null)
				dateEven = new Date(dateEvenAux.getTime());
					
			Hashtable hMeasures = new Hashtable(_INITIAL_SIZE);
			Hashtable hMeasuresId = new Hashtable(_INITIAL_SIZE);
			Hashtable hMeasurements = new Hashtable(_INITIAL_SIZE);
			Hashtable hNameGroup = new Hashtable(_INITIAL_SIZE);
			
			Hashtable hPropertyTypeActive = new Hashtable(_INITIAL_SIZE);
			Hashtable hPropertyTypeVisible = new Hashtable(_INITIAL_SIZE);
 								
			CenMamGroupMeasurementsHelper.getPropertyTypeActiveVisible(hPropertyTypeActive, 
	                                                                   hPropertyTypeVisible , 
	                                                                   sGroup, 
	                                                                   oCenMamDataPropertyType, 
	                                                                   conn);		
										
			// A null result here skips all computation, since the block below requires sSubtype.
			sSubtype = CenMamGroupMeasurementsHelper.getSubtypeActive(sProperty, sGroup, conn, oBundle, oSession);
			
			long idGroup = 0;
			
			if( sProperty != null && sSubtype != null){
			 //recupero las mediciones
												
				 //recupero el id del grupo
				 idGroup = (new Long((String)oCenBdiGroupData.getStrGroup().get(0))).longValue();														
				 //obtiene el objeto CenmamGroupMeasure de la agrupaci?n
				 oCenMamGroupMeasure = (CenmamGroupMeasure.read(conn, idGroup));
													
				SortedMap hPropertyOrderCal = new TreeMap();
				CenMamGroupMeasurementsHelper.getPropertyGroups(conn, oSession, oBundle, sGroup, hPropertyOrderCal );
				
				// Subtypes are filtered by the IsTotal map; from here on the filtered array, not
				// sSubtype, is passed to every calculation.
				String [] sSubtypeNotPeriods = null;
				
				//sometere los subtipos a un filtrado para que me de IsTotal = false;
			    sSubtypeNotPeriods = CenMamGroupMeasurementsHelper.obtainTypeNotTotalPeriods(sSubtype,
			                   																 oCenMamDataPropertyType.getHTypeIsTotal());
				//cogemos los values de los subtipos
				String[] sValueSubtype = new String[sSubtypeNotPeriods.length]; 

				for (int i=0; i < sSubtypeNotPeriods.length; i++)
					sValueSubtype[i] = (String)oCenMamDataPropertyType.getHChangeTypeToValue().get(sSubtypeNotPeriods[i]);

				//Obtienen las mediciones de las cuales depender igual que el grupo
				CenMamGroupMeasurementsHelper.obtainListMeasuresGroup(conn, oSession, oBundle, lMeasures, sGroup, sValueSubtype, hMeasures, hMeasuresId);
												
				if (hMeasures!=null&&hMeasures.size()>0)
				{
					//obtiene los valores de las mediciones
					CenMamCommonGroupHelper.obtainMeasurementsGroup(oCenMamGroupMeasure.getPeriodicityUnits(), dateFrom, dateEven, conn, oSession, oBundle, lMeasures, hMeasurements, hMeasuresId);
					CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurements, oCenMamGroupMeasure.getPeriodicityUnits(), dateFrom, dateEven, hMeasuresId, conn, oBundle);
					if (hMeasurements!=null&&hMeasurements.size()>0)
					  {																			  						
                        //calculo el total por periodicidad
						Log.getInstance().trace("Calculando el total de periodicidad...");
						CenMamGroupPropertySubtypeHelper.calculateValueMeasurements(hMeasures, 
																  					hMeasurements, 
																  					hashValueGroup, 
																  					hNameGroup, 
																  					sGroup, 
																  					hPropertyOrderCal, 
																  					keyDate, 
																  					sSubtypeNotPeriods, 
																  					hPropertyTypeActive, 
																  					oBundle, 
																  					conn);
						// Same case-insensitive marker test as in loadAllMeasurementsGroup; it
						// runs only after calculateValueMeasurements has written into
						// hashValueGroup in this call.
						if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal().toLowerCase()) >= 0){
							 //calculo los totales por tipo con periodicidad
				 			 Log.getInstance().trace("Calculando el total de subtipos...");
				 			 // Subtype totals per group use the same property order, active types
				 			 // and keyDate as the per-value totals above.
				 			 CenMamGroupPropertySubtypeHelper.calculateTotalMeasurements(sGroup, 
							    								                         hPropertyOrderCal, 
							    								                         sSubtypeNotPeriods, 
							    								                         hashValueGroup, 
							    								                         hMeasures, 
							                                                             keyDate, 
							                                                             hPropertyTypeActive, 
							                                                             oCenMamDataPropertyType.getHTypeIsTotal(), 
							    								                         conn);
							   
					    	 //si tiene mas de un gid,calculo los totales y lo pongo en el hashValueGroup
				 			 if (sGroup.length > 1){
				 			 	// Example: groups 4 and 9 give sGroup length 2, so the total
				 			 	// across groups is also computed; with a single group this step is
				 			 	// skipped.
				 			 	Log.getInstance().trace("Generando el total de totales....");
				 			 	CenMamGroupNodePropertyHelper.calculateTotal( sGroup, 
				 			                                                  hPropertyOrderCal, 
																  			  oCenMamDataPropertyType.getHFormTotal(), 
				 			                                                  hashValueGroup, 
				 			                                                  hPropertyTypeActive, 
				 			                                                  keyDate, 
				 			                                                  conn);
				 			 }
						}
						// Checked independently of the total marker, so a form containing both
						// markers receives both sets of totals.
						if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >= 0){
                            //el calculo es generico para todos los grupos
							//tengo una propiedad y todos los grupos
							Log.getInstance().trace("Calculando el total de propiedad...");
							CenMamGroupPropertySubtypeHelper.calculateTotalPropertyMeasurements(sGroup,
																  								sProperty,
																  								sSubtypeNotPeriods,
																  								hMeasures,
																  								oCenMamDataPropertyType.getHFormTotal(),
																  								hPropertyTypeActive,
													  								 		    hashValueGroup,
													  								 		    0,
													  								 		    keyDate,
													  								 		    conn);
						}
				    }
				}
				hMeasures = null;
				hMeasuresId = null;
				hMeasurements = null;
			}
		}catch(ParseException e){
		   	String key = _ERROR_PARSE;
	       	String message = oBundle.getString(key);
		   	throw  Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message); 
		}
	}
	
	/**
	 * Looks up one dated value for an item and stores it in hashData. If hDespl holds a shift for
	 * the item's column under column_F, the shifted date is used for the lookup, while the
	 * unshifted ldtDate still forms the hashData key.
	 */
	public static void readMeasurementGroupMea(CenBdiGroupData oCenBdiGroupData,
											   Hashtable hDespl,
											   Hashtable hInforMeasure, 
											   Hashtable hashValueGroup,
											   Hashtable hashData,
											   Date ldtDate) 
											   throws CenBusinessRuleException{
			
		String strKey = null;
		String strKeyF = "";
		Timestamp ldtDateAux = null;
	
		Calendar c = Calendar.getInstance();
		String key = "";
		Long loIdMeasure = null;
		String strIdMeasure = "";			
		
		CenBdiBdmEFFormDataMeasurements pDataMea = null;	
		
		List strGroup = null;
		strGroup = oCenBdiGroupData.getStrGroup();
		
		// Example: column C gives "C_F".
		strKeyF = oCenBdiGroupData.getColumn() + "_F";
					
		//en hDespl esta las columnas de despl ...
		if (hDespl.containsKey(strKeyF)){
			//movemos la columna	
			c.setTime(new java.util.Date(ldtDate.getTime()));
			// The shift text from hDespl is applied to a calendar set to ldtDate.
			ldtDateAux = CenBdiBdmEFFormulExprHelper.getMoveDate(c, (String)hDespl.get(strKeyF));
		}
		else
			ldtDateAux = new Timestamp(ldtDate.getTime());
		
		// Same p<property>s<subtype>_<group> form that obtainValuesMeasurements used, so the same
		// measure is found.
		key = "p"+ oCenBdiGroupData.getStrProperty() + "s" + oCenBdiGroupData.getStrSubtype() + _SEPARADOR + (String)strGroup.get(0);
		if (hInforMeasure!=null&&hInforMeasure.containsKey(key)){
			CenMamGroupMeasures pGroupMeasures = (CenMamGroupMeasures)hInforMeasure.get(key);
			// If no measure is registered for the key, loIdMeasure stays null and strIdMeasure
			// ends up as "_" plus the column.
			strIdMeasure = pGroupMeasures.get_id_measure() + _STRING;
			loIdMeasure = new Long(strIdMeasure);			
		}
		
		// Rebuilds the idMeasure_column key under which obtainValuesMeasurements stored the
		// series, e.g. "45_C".
		strIdMeasure += _SEPARADOR + oCenBdiGroupData.getColumn();					
					
		pDataMea = CenMamCalculateDataGenericReportHelper.buildDataValueGroup(hashValueGroup, 
		                                                                      loIdMeasure, 
		                                                                      strIdMeasure, 
		                                                                      new Date(ldtDateAux.getTime()));
		
		//Podr?a haber null en las medidas si la linea no est? activa o no se encuentran resultados para el paciente
		if (pDataMea != null){
			// Key is group_column, a space, then the full string of the unshifted date, so values
			// for one column on different dates stay apart.
			strKey = (String)strGroup.get(0) + _SEPARADOR + oCenBdiGroupData.getColumn() + _SPACE_STRING + SQLLanguageHelper.simpleDateToFullString(ldtDate);
			hashData.put(strKey,pDataMea);
		}
	}
	
	/**
	 * Removes every plain space character; tabs and other whitespace are kept. Example: "a b c"
	 * becomes "abc". Applied to lookup keys, where it also drops the space between date and time
	 * inside the begin and end strings.
	 */
	private static String eraseWhiteSpaces(String strExpr){
		String compareTo = _SPACE_STRING;
		int index = 0;
	    String strReturn = strExpr;
	    
		index = strReturn.indexOf(compareTo);
		// Each pass removes the first remaining space and searches again from the start, so the
		// loop ends once no space is left; a string without spaces is returned unchanged.
		while (index >= 0){
			strReturn = strReturn.substring(0,index) + strReturn.substring(index+1,strReturn.length());
			index = strReturn.indexOf(compareTo);
		}//fin while 
    	return strReturn;
	}
	
	/**
	 * Indexes measurement-evaluator items by group_begin_end; under each key, "p" and "s" hold the
	 * distinct property and subtype names seen, each stored as both key and value so duplicates
	 * collapse. Properties and subtypes are collected separately, and obtainValuesMeasurements
	 * restores the pairing per column through hInforMeasure.
	 */
	private static void readMeasurementForGroupMea(List vObjectGroup, 
	                                               CenMamDataPropertyType oCenMamDataPropertyType, 
	                                               ResourceBundle oResourceBundle, 
	                                               Hashtable hashValueGroup, 
	                                               Hashtable hInforMeasure, 
	                                               Connection conn, 
	                                               Session oSession) 
	                                               throws  CenBusinessRuleException, SQLException{
	
		Hashtable hGroup = null;
		Hashtable hAux = null;
		Hashtable hPropertyAux = null;
		Hashtable hSubtypeAux = null;
		
		int nSize = vObjectGroup.size();
		CenBdiGroupData oCenBdiGroupData = null;
		String key = "";
		
		hGroup = new Hashtable(_INITIAL_SIZE);
				
		//obtengo las propiedades y los tipos...
		for(int j = 0; j < nSize; j++){
			oCenBdiGroupData = (CenBdiGroupData)vObjectGroup.get(j);
			// Items without the measurement marker are ignored here; only the first group id of
			// each item goes into the key.
			if (oCenBdiGroupData.getStrForm().toLowerCase().indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >=0){
				//tenemos el evaluador de mediciones...
				key = oCenBdiGroupData.getStrGroup().get(0) + _SEPARADOR + oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd();
				// Example: group 12 with begin B and end E gives "12_B_E"; items with the same key
				// add to one shared entry.
				if ( hGroup.containsKey(key))
				  hAux = (Hashtable)hGroup.get(key);				
				else
				  hAux = new Hashtable(_INITIAL_SIZE);
				
				//compruebo las propiedades y los tipos
				if ( hAux.containsKey("p"))
				    hPropertyAux = (Hashtable)hAux.get("p");
				else
				    hPropertyAux = new Hashtable();
				
				hPropertyAux.put(oCenBdiGroupData.getStrProperty(),oCenBdiGroupData.getStrProperty());
                hAux.put("p",hPropertyAux);
				
				if ( hAux.containsKey("s"))
				   hSubtypeAux = (Hashtable)hAux.get("s");
				else
				   hSubtypeAux = new Hashtable();
				
				hSubtypeAux.put(oCenBdiGroupData.getStrSubtype(),oCenBdiGroupData.getStrSubtype());
				hAux.put("s",hSubtypeAux);
				
				// Putting an existing entry again replaces it with the same table.
				hGroup.put(key,hAux);
			}			
		}
										 
		//cargamos las mediciones necesarias y sus valores
		obtainValuesMeasurements(hGroup, 
		                         oCenMamDataPropertyType, 
		                         conn, oSession,	
		                         oResourceBundle, 
		                         hashValueGroup, 
		                         hInforMeasure, 
		                         vObjectGroup);													  					              													
		
		hGroup = null;
		hAux = null;
		hSubtypeAux = null;
		hPropertyAux = null;
	}
	
	/**
	 * Serves the per-periodicity subtype total for one item from hashValueGroup when it is already
	 * there, otherwise computes it.
	 */
	private static void readMeasurementForGroupTotalPer(CenBdiGroupData oCenBdiGroupData,
	                                                    Hashtable hashValueGroup, 
	                                                    CenMamDataPropertyType oCenMamDataPropertyType,
												        Connection conn,
												        Session oSession,	
												        ResourceBundle oResourceBundle)
												        throws SQLException, CenBusinessRuleException{							
		String key = "";
		String strValue = "";
		// Example: property 3, subtype 7, group 12 give "p3s7_12_B_E"; spaces are then removed,
		// including those inside the begin and end strings.
		key = "p"+ oCenBdiGroupData.getStrProperty() + "s" + oCenBdiGroupData.getStrSubtype() + _SEPARADOR + oCenBdiGroupData.getStrGroup().get(0) + _SEPARADOR + 
			  oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd(); 										
		
		key = eraseWhiteSpaces(key);
		
		// On a miss the totals are computed into hashValueGroup by obtainValuesTotalPeriodicity;
		// no alias is written on that branch.
		if (hashValueGroup!=null&&hashValueGroup.containsKey(key)){
			strValue = (String)hashValueGroup.get(key);						
			// The alias "p3s7_12" carries no dates, so a later item with the same property,
			// subtype and group but other dates overwrites it.
			hashValueGroup.put("p"+ oCenBdiGroupData.getStrProperty() + "s" + oCenBdiGroupData.getStrSubtype() +
			                   _SEPARADOR + oCenBdiGroupData.getStrGroup().get(0),strValue);	
		}
		else{
			//genera la key con el total de subtipo por grupo y periodicidad (sin periodicidad por dias, meses)
			obtainValuesTotalPeriodicity(oCenBdiGroupData, 
										 oCenMamDataPropertyType, 
										 conn, 
										 oSession, 
										 oResourceBundle, 
										 hashValueGroup);
		}
	}
	
	/**
	 * Serves the property total for one item, using one of two key forms depending on how many
	 * groups the item has, and falls back to obtainValuesTotals on a miss.
	 */
	private static void readMeasurementForGroupTotal(CenBdiGroupData oCenBdiGroupData,
	                                                 Hashtable hashValueGroup, 
	                                                 CenMamDataPropertyType oCenMamDataPropertyType,
												     Connection conn,
												     Session oSession,	
												     ResourceBundle oResourceBundle)
												     throws CenBusinessRuleException, SQLException, GcqsQuerySystemException{							
		String key = "";
		String strValue = "";
		String[] sGroup = null; 
		
		if (oCenBdiGroupData.getStrGroup().size() > 1){
			sGroup = new String[oCenBdiGroupData.getStrGroup().size()];
			for (int x = 0; x < sGroup.length; x++)
				sGroup[x] = (String)oCenBdiGroupData.getStrGroup().get(x);

			//tenemos mas de un grupo
			key = "[" + sGroup[0];			
	        // Appends the remaining ids comma-separated after the first, keeping list order.
	        for (int i = 1; i < sGroup.length; i++){
	    	    key += "," + sGroup[i];
	        }
	        // Example with groups 4 and 9 and property 2: "[4,9]_TOTFp2_B_E"; with only group 4
	        // the key is "TOTp2_4_B_E".
	        key += "]" + "_" + "TOTF" + "p"+ oCenBdiGroupData.getStrProperty() + _SEPARADOR + oCenBdiGroupData.getDateBegin() + 
	               _SEPARADOR + oCenBdiGroupData.getDateEnd(); 								
		}
		else
			key = "TOTp"+ oCenBdiGroupData.getStrProperty() + _SEPARADOR + oCenBdiGroupData.getStrGroup().get(0) + _SEPARADOR + 
			   	  oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd(); 										
		
		key = eraseWhiteSpaces(key);
				
		// On a hit the alias is TOTFp<property> for several groups or TOTp<property>_<group> for
		// one; both drop the dates, so the last item read for that property wins.
		if (hashValueGroup!=null&&hashValueGroup.containsKey(key)){
			strValue = (String)hashValueGroup.get(key);						
		    //segun si hay mas de una agrupacion...
			if (oCenBdiGroupData.getStrGroup().size() > 1)	  
				hashValueGroup.put("TOTF" + "p"+ oCenBdiGroupData.getStrProperty(),strValue);	
			else
				hashValueGroup.put("TOTp" + oCenBdiGroupData.getStrProperty() +
				                   _SEPARADOR + oCenBdiGroupData.getStrGroup().get(0),strValue);	
		}
		else
			obtainValuesTotals(oCenBdiGroupData, 
						   	   conn, 
						   	   oSession, 
						   	   oResourceBundle, 
						   	   hashValueGroup, 
						   	   oCenMamDataPropertyType);												   				
	}
	
	/**
	 * Serves the property total across all the item's groups, falling back to obtainValuesTotals
	 * when it is not yet in hashValueGroup.
	 */
	private static void readMeasurementForGroupTotalProp(CenBdiGroupData oCenBdiGroupData,
	                                                     Hashtable hashValueGroup, 
	                                                     CenMamDataPropertyType oCenMamDataPropertyType,
												         Connection conn,
												         Session oSession,	
												         ResourceBundle oResourceBundle)
												         throws CenBusinessRuleException, SQLException, GcqsQuerySystemException{
		
		String key = "";
		String strValue = "";
		String[] sGroup = null;
		
		sGroup = new String[oCenBdiGroupData.getStrGroup().size()];
		for (int x = 0; x < sGroup.length; x++)
			sGroup[x] = (String)oCenBdiGroupData.getStrGroup().get(x);
		// Always uses the bracketed group list, even for a single group, e.g. "[4]_p2s7_0_B_E"
		// before spaces are removed.
		key = "[" + sGroup[0];
        for (int i = 1; i < sGroup.length; i++)
    	  key += "," + sGroup[i];
         
        key += "]" + "_" + "p"+ oCenBdiGroupData.getStrProperty() + "s" + oCenBdiGroupData.getStrSubtype() + _SEPARADOR + "0" + _SEPARADOR + 
			   oCenBdiGroupData.getDateBegin() + _SEPARADOR + oCenBdiGroupData.getDateEnd(); 								
				
		key = eraseWhiteSpaces(key);
		
		if (hashValueGroup!=null&&hashValueGroup.containsKey(key)){
			strValue = (String)hashValueGroup.get(key);						
			// Alias is "p2s7_0" for the example above, independent of groups and dates.
			hashValueGroup.put("p"+ oCenBdiGroupData.getStrProperty() + "s" + oCenBdiGroupData.getStrSubtype() + _SEPARADOR + "0",strValue);	
		}
		else
			obtainValuesTotals(oCenBdiGroupData, 
						   	   conn, 
						   	   oSession, 
						   	   oResourceBundle, 
						   	   hashValueGroup, 
						   	   oCenMamDataPropertyType);												   				
	} 
	
	
}
