/*
 * Turns measurement readings, each identified by a fixed-layout tag code, into dated
 * fuel-consumption measures, and gathers daily consumptions for a set of groups. getFuelsMeasures
 * slices each tag into group, fuel type, subtype, fuel, period and parameter codes. It resolves
 * the group's central and the matching storage elements, builds one consumption filter and hands
 * it to CencmbFilterConsumptionsHelper.filterConsumes. It then maps each returned consumption to a
 * return record. The two static consume-type fields are shared state, reloaded from global
 * constants at the start of each public query method before any filtering. calculateAcumMens sums
 * a month-to-date quantity from an already fetched consumption list, and Day and Month zero-pad
 * numbers to two digits.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CencmbParameter;
import com.cydenex.ocen.combustibles.domain.consume.CencmbFilterConsumptionsHelper;
import com.cydenex.ocen.combustibles.domain.consume.FilterInConsumptions;
import com.cydenex.ocen.combustibles.domain.consume.FilterOutConsumptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbFuelsInterfaceHelper {


	//MODULE CONSTANTS
	private static final String _CMB_MODULE = "CMB";
		
	/**
	 * Static and overwritten on every call from database global constants; getFuelsMeasures sets
	 * both, while getDailyConsumes refreshes only the simple one.
	 */
	private static String str_consume_simple = "";
	private static String str_consume_blend = "";
	private static final String NAME_CLASS = "com.cydenex.ocen.combustibles.domain.CenCmbFuelsInterfaceHelper";
	/**
	 * Period code that getDailyConsumes puts on its filter; tags carry the same kind of code in
	 * their period slice, such as "DIA".
	 */
	private static String period_daily = "DIA";

	/**
	 * Returns one record per consumption found for each tagged reading, or null as soon as a
	 * reading resolves to no storage element list; it opens and releases its own pooled
	 * connection.
	 */
	public static ArrayList getFuelsMeasures(List lstReadingsList,
			CenRqHeaderData stHeader) throws InvalidRequest,
			GcgcCorruptedRegisterException, InvalidResult, ParseException,
			CenBusinessRuleException, SQLException {

		String szTagCode = null;
		Date fecStart = null;
		Date fecEnd = null;
		Long cod_grupo = null;
		Long tipo_comb = null;
		Long subtipo_comb = null;
		Long combustible = null;
		String periodo = "";
		Long cod_empresa = null;
		List elements_almac = new Vector();
		List cod_elem_almac = new Vector();
		long cod_central = 0;
		List result = new Vector();
		ArrayList output = new ArrayList();
		Long cod_parametro = null;
		java.lang.Double resultado = null;
		boolean encontrado = false;
		Vector list_grupos = new Vector();
		Vector elementos = new Vector();
		Log logInstance = null;
		
		ResourceBundle errorBundle = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		CenRqHeaderData rqHeaderDataComb = null;
		List parameters = new Vector();

		try {
			
			// Resolved once before the loop, so every reading uses the same company id whatever
			// its tag says.
			CenBdiSearchUserInfoData userInfo = CenBdiSearchUserInfoHelper
					.getUserInfoByModule(stHeader.getUser().getId(), _CMB_MODULE);
			
			
			
			CenBdiMeasureInterfRequestData requestData = null;
			CenBdiMeasureInterfReturnData returnData = null;
			CenCmbGroups grupo = new CenCmbGroups();
			FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
			SimpleDateFormat end = new SimpleDateFormat("dd/MM/yyyy");
			
			final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenComResourceBundle";
						
			logInstance = Log.getInstance();
			// The bundle follows the caller's language and country; it localizes converted
			// exception messages and is passed to the global-constant lookups.
			errorBundle= ResourceBundle.getBundle(_szBundleClassName,new Locale(stHeader.getLanguage().getLanguageCode(),stHeader.getCountry().getCountryCode()));
			db = "dbcencom";
			dbPool = Pool.getInstance();
			// This connection belongs to this call and is returned to the pool in the finally
			// block.
			conn = dbPool.getConnection(db, NAME_CLASS);
			
			// Header copy that carries the pooled connection, so filterConsumes runs its queries
			// on the same connection.
			rqHeaderDataComb = new CenRqHeaderData();
			rqHeaderDataComb.setAuthorityId(stHeader.getAuthorityId());
			rqHeaderDataComb.setConn(conn);
			rqHeaderDataComb.setCountry(stHeader.getCountry());
			rqHeaderDataComb.setErrBundle(errorBundle);
			rqHeaderDataComb.setLanguage(stHeader.getLanguage());
			rqHeaderDataComb.setLog(stHeader.getLog());
			rqHeaderDataComb.setProfile(stHeader.getProfile());
			rqHeaderDataComb.setSessionId(stHeader.getSessionId());
			rqHeaderDataComb.setUser(stHeader.getUser());
			
//			Recogemos el valor de la global para saber los tipos de consumo 
			str_consume_simple = CenCmbShared.getGlobalCteString(conn, "CMB_con_type_consume_simple", errorBundle);
			str_consume_blend = CenCmbShared.getGlobalCteString(conn, "CMB_con_type_consume_blend", errorBundle);

			for (int i = 0; i < lstReadingsList.size(); i++) {
				FilterInConsumptions consume = new FilterInConsumptions();
				// These collections are reused across readings and must be emptied here, or groups
				// and elements of an earlier reading would carry into this filter; the filter
				// object itself is new each pass.
				elementos.clear();
				cod_elem_almac.clear();
				list_grupos.clear();
				requestData = (CenBdiMeasureInterfRequestData) lstReadingsList
						.get(i);
				// Readings with no tag code add nothing to the output.
				if (!requestData.getTagCodeIsNull()) {
					szTagCode = requestData.getTagCode();
					// If a reading has no start or end date, the variable keeps the previous
					// reading's value; on the first reading it stays null. A reading left without a
					// start date is skipped.
					if (!requestData.getIniDateIsNull()) {
						fecStart = new Date(requestData.getIniDate().getTime());
					}
					if (fecStart == null) {
						continue;
					}
					// The slices assume a year-first string with the year at 0–3, month at 5–6 and
					// day at 8–9, so 2009-02-01 becomes 01/02/2009.
					String dtStartaux = DateConverse.dateToString(fecStart);
					String dtStart = dtStartaux.substring(8, 10) + "/"
							+ dtStartaux.substring(5, 7) + "/"
							+ dtStartaux.substring(0, 4);
					if (!requestData.getEndDateIsNull()) {
						fecEnd = new Date(requestData.getEndDate().getTime());
					}
					// Same reordering for the end date; a reading without an end date reuses the
					// previous reading's value.
					String dtEndaux = DateConverse.dateToString(fecEnd);
					String dtEnd = dtEndaux.substring(8, 10) + "/"
							+ dtEndaux.substring(5, 7) + "/"
							+ dtEndaux.substring(0, 4);
					
					logInstance.trace("Tag: " + szTagCode + " FecIni: "
							+ dtStart + " FecFin: " + dtEnd);

					// Fixed offsets into the tag: for CMB_01_0002955_02_05_13_DIA_0000000 this
					// gives group 2955, type 2, subtype 5, fuel 13, period DIA and parameter 0.
					cod_grupo = new Long(szTagCode.substring(7, 14).trim());
					list_grupos.add(cod_grupo.toString());

					tipo_comb = new Long(szTagCode.substring(15, 17).trim());
					subtipo_comb = new Long(szTagCode.substring(18, 20).trim());
					combustible = new Long(szTagCode.substring(21, 23).trim());
					periodo = szTagCode.substring(24, 27).trim();
					cod_parametro = new Long(szTagCode.substring(28, 35).trim());
					cod_empresa = new Long(userInfo.getIdSecuencialEmpresa());
					
					CenCmbBdiElements bdiElements = CenCmbBdiElements
							.getInstance(cod_empresa);
					// The group gives its central, and every storage element of that central is a
					// candidate for the filter.
					grupo = (CenCmbGroups) bdiElements.getGroup(cod_grupo);			
					cod_central = grupo.getNCodCentral();
					elements_almac = bdiElements
							.getStorageElementsByCentral(cod_central);					

//					Si no hay parametro se filtra por consumes simple
					CenCmbStorageElements cmb_storageelement = new CenCmbStorageElements();
					// A zero parameter returns consumed quantities, first simple then blend; any
					// other parameter returns that parameter's result for each simple consumption.
					if (cod_parametro.equals(new Long(0))) {

						consume.setTipo_consumo(str_consume_simple);																								
						consume.setCentral(new Long(cod_central));
						consume.setList_grupos(list_grupos);
						consume.setTipo_comb(tipo_comb);
						consume.setSubtipo_comb(subtipo_comb);
						consume.setCombistible(combustible);
						consume.setRegularizado(new Long(0));
						
						for (int x = 0; x < elements_almac.size(); x++) {
							cmb_storageelement = (CenCmbStorageElements) elements_almac
									.get(x);
							// Fuel type must match exactly, while a subtype or fuel of 0 in the
							// tag matches any element; tag subtype 05 and fuel 13 require both to
							// match.
							if (tipo_comb.equals(new Long(cmb_storageelement
									.getNTipoCombustible()))
									&& (subtipo_comb.equals(new Long(
											cmb_storageelement
													.getNSubtipoCombustible())) || subtipo_comb
											.equals(new Long(0)))
									&& (combustible.equals(new Long(
											cmb_storageelement
													.getNCombustible())) || combustible
											.equals(new Long(0)))) {
								cod_elem_almac.add(new Long(cmb_storageelement
										.getNCodElemAlmac()).toString());
							}
						}
						if (cod_elem_almac.size() > 0) {
							for (int j = 0; j < cod_elem_almac.size(); j++) {
								elementos
										.add(cod_elem_almac.get(j).toString());
							}
							consume.setList_elemnts_alm(elementos);
						}
						consume.setPeriodo(periodo);
						consume.setInit_date(dtStart);
						consume.setEnd_date(dtEnd);
						consume.setCod_empresa(cod_empresa);

						// With no element list the method returns null for the whole call, so
						// measures already collected from earlier readings are not returned.
						if (consume.getList_elemnts_alm().size() > 0) {
							result = CencmbFilterConsumptionsHelper
									.filterConsumes(consume, rqHeaderDataComb);						
						} else {
							return null;
						}

						for (int m = 0; m < result.size(); m++) {
							filterOutConsumptions = (FilterOutConsumptions) result
									.get(m);

							returnData = new CenBdiMeasureInterfReturnData();

							returnData.setTagCode(szTagCode);
	
							// Simple consumption dates are parsed directly as dd/MM/yyyy.
							java.util.Date end_date = (java.util.Date) end
									.parse(filterOutConsumptions
											.getFecha_consumo());
							returnData.setMeasureDate(new Timestamp(end_date
									.getTime()));							
							
							returnData.setEnumValueDesc(filterOutConsumptions
									.getCod_consumo());

							returnData.setMeasureValue(filterOutConsumptions
									.getCantidad());
							output.add(returnData);
						}
						
//						Si no hay parametro se filtra por consumes blend						

						consume.setTipo_consumo(str_consume_blend);						
					
						if (consume.getList_elemnts_alm().size() > 0) {
							result = CencmbFilterConsumptionsHelper
									.filterConsumes(consume, rqHeaderDataComb);
						} else {
							return null;
						}
						for (int n = 0; n < result.size(); n++) {
							filterOutConsumptions = (FilterOutConsumptions) result
									.get(n);
							returnData = new CenBdiMeasureInterfReturnData();
							returnData.setTagCode(szTagCode);
							String fec_mez_out = filterOutConsumptions
									.getFecha_consumo();
							
							// Blend dates arrive year-first and are reordered to dd/MM/yyyy before
							// parsing, e.g. 2009-02-01 becomes 01/02/2009.
							String fec_mez = fec_mez_out.substring(8, 10) + "/"
									+ fec_mez_out.substring(5, 7) + "/"
									+ fec_mez_out.substring(0, 4);
							
							java.util.Date end_date = (java.util.Date) end
									.parse(fec_mez);
							returnData.setMeasureDate(new Timestamp(end_date
									.getTime()));
							returnData.setEnumValueDesc(filterOutConsumptions
									.getCod_consumo());
							returnData.setMeasureValue(filterOutConsumptions
									.getCantidad());
							output.add(returnData);
						}

					} else {
						
//						Parámetro!=0: se devuelve el resultado del parámetro de cada consumo simple
						consume.setTipo_consumo(str_consume_simple);
						consume.setCentral(new Long(cod_central));
						consume.setList_grupos(list_grupos);
						consume.setTipo_comb(tipo_comb);
						consume.setSubtipo_comb(subtipo_comb);
						consume.setCombistible(combustible);
						consume.setRegularizado(new Long(0));
						
						for (int x = 0; x < elements_almac.size(); x++) {
							cmb_storageelement = (CenCmbStorageElements) elements_almac
									.get(x);
							if (tipo_comb.equals(new Long(cmb_storageelement
									.getNTipoCombustible()))
									&& (subtipo_comb.equals(new Long(
											cmb_storageelement
													.getNSubtipoCombustible())) || subtipo_comb
											.equals(new Long(0)))
									&& (combustible.equals(new Long(
											cmb_storageelement
													.getNCombustible())) || combustible
											.equals(new Long(0)))) {
								cod_elem_almac.add(new Long(cmb_storageelement
										.getNCodElemAlmac()).toString());
							}
						}

						if (cod_elem_almac.size() > 0) {
							for (int j = 0; j < cod_elem_almac.size(); j++) {
								elementos
										.add(cod_elem_almac.get(j).toString());
							}

							consume.setList_elemnts_alm(elementos);
						}

						consume.setPeriodo(periodo);
						consume.setInit_date(dtStart);
						consume.setEnd_date(dtEnd);
						consume.setCod_empresa(cod_empresa);

						if (consume.getList_elemnts_alm().size() > 0) {
							result = CencmbFilterConsumptionsHelper
									.filterConsumes(consume, rqHeaderDataComb);
						} else {
							return null;
						}

						for (int m = 0; m < result.size(); m++) {
							filterOutConsumptions = (FilterOutConsumptions) result
									.get(m);

							returnData = new CenBdiMeasureInterfReturnData();

							CencmbParameter cmbParameter = new CencmbParameter();

							parameters = filterOutConsumptions
									.getParameter_list();

							// Consumptions whose parameter list is empty produce no output record.
							if (parameters.size() > 0) {
								resultado = null;
								// Linear search that stops at the first parameter whose code
								// equals the tag's parameter; the flag is cleared after each
								// consumption so the next search starts fresh.
								for (int l = 0; l < parameters.size()
										&& encontrado == false; l++) {
									cmbParameter = (CencmbParameter) parameters
											.get(l);
									if (cod_parametro.equals(cmbParameter
											.getParametro())) {
										resultado = cmbParameter.getResultado();
										encontrado = true;
									}
								}
								returnData.setTagCode(szTagCode);
								java.util.Date end_date = (java.util.Date) end
										.parse(filterOutConsumptions
												.getFecha_consumo());
								returnData.setMeasureDate(new Timestamp(
										end_date.getTime()));
								
								returnData
										.setEnumValueDesc(filterOutConsumptions
												.getCod_consumo());

								// When no parameter matched, resultado stays null and the record
								// is added with a null measure value.
								returnData.setMeasureValue(resultado);
								encontrado = false;
								output.add(returnData);
							}
						}

					}

				}

			}		
			
			logInstance.trace("Obtenido: " + output.toString());

		

		} catch (CenBusinessRuleException e) {
			throw e;
			} catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"));
			
		}catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"));
		}finally {
			// Returns the connection on every exit path, including early null returns and
			// exceptions.
			if (dbPool!=null && conn !=null)
				dbPool.freeConnection(db, "CenCombInterfacesHelper", conn);
			conn = null;
		}

		return output;

	}

	/**
	 * Collects simple daily consumptions for the given groups and subtype between two date
	 * strings, returning the raw consumption objects.
	 */
	public static ArrayList getDailyConsumes(Vector list_grupos, long subtipo_comb, String dtStart, String dtEnd, CenRqHeaderData stHeader) throws CenBusinessRuleException, ParseException {
		Pool dbPool= null;
		Connection conn= null;
		String db=null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;
		List result = new Vector();
		Long tipo_comb = new Long(0);
		long subtipo_comb_aux = 0;
		Long cod_empresa = null;
		GcqsQuerySystem querySystem = null;
		Vector vArgQuery1=new Vector(); 
		Vector vArgQuery2=new Vector();
		Vector vArgQuery3=new Vector();
		Vector vArguments=new Vector();
		Vector vResults=null;
		ResultSet rs=null;
		
		boolean encontrado = false;
		long cod_grupo = 0;
		Vector grupos = new Vector();
		Vector elements_almac = new Vector();
		Vector cod_elem_almac = new Vector();
		long cod_central = 0;
		ArrayList output = new  ArrayList();
		
		
		  try {
			  								
			  // Works on the caller's connection, log and bundle; dbPool is never assigned, so the
			  // finally block releases nothing and the connection stays with the caller.
			  conn= stHeader.getConn();
			  logInstance=stHeader.getLog();
			  errorBundle = stHeader.getErrBundle();
			  FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();					
			  CenBdiMeasureInterfReturnData returnData = null;								
//			  Recogemos el valor de la global para saber los tipos de consumo 
				str_consume_simple = CenCmbShared.getGlobalCteString(conn, "CMB_con_type_consume_simple", errorBundle);
				SimpleDateFormat end = new SimpleDateFormat("dd/MM/yyyy");
			     
				CenBdiSearchUserInfoData userInfo = CenBdiSearchUserInfoHelper
				.getUserInfoByModule(stHeader.getUser().getId(), _CMB_MODULE);
				
				cod_empresa = new Long(userInfo.getIdSecuencialEmpresa());
				
				CenCmbBdiElements bdiElements = CenCmbBdiElements
				.getInstance(cod_empresa);
				
				FilterInConsumptions consume = new FilterInConsumptions();
			  
			
//			Query para obtener el tipo_combustible del subtipo
			  vArgQuery1.add(stHeader.getLanguage().getLanguageCode().toUpperCase());
			  vArgQuery2.add(stHeader.getLanguage().getLanguageCode().toUpperCase());
			  vArgQuery3.add(stHeader.getLanguage().getLanguageCode().toUpperCase());
			  vArguments.addElement(vArgQuery1);
			  vArguments.addElement(vArgQuery2);
			  vArguments.addElement(vArgQuery3);
			  			
			  querySystem = new GcqsQuerySystem("CENCMB_MET_INIT_LIST_AGRUP_US", vArguments, stHeader.getUser().getId(), stHeader.getUser().getName(), 0, stHeader.getLanguage().getLanguageCode(),stHeader.getCountry().getCountryCode());
			  querySystem.setConnection(conn);
			  querySystem.execute();
			  vResults = querySystem.getResults();
			  // The rows are read from the second entry of the second result vector returned by
			  // the query system.
			  rs=(ResultSet)((Vector)vResults.get(1)).get(1);

			  // Scans until the first row whose subtype equals the requested one and takes its
			  // fuel type; if none matches, tipo_comb stays 0 and only elements of type 0 can
			  // match below.
			  while (rs.next() && encontrado == false) {
				subtipo_comb_aux = rs.getLong("N_SUBTIPO_COMBUSTIBLE");
				if (subtipo_comb_aux == subtipo_comb) {
					tipo_comb = new Long (rs.getLong("N_TIPO_COMBUSTIBLE"));
				    encontrado = true;
				}
				
			  }	
			  
//			fin_query			   
			  for (int i=0;i<list_grupos.size();i++)
			  {
				  grupos.add(list_grupos.get(i).toString());
				  cod_grupo = new Long(list_grupos.get(i).toString()).longValue();
			      CenCmbGroups grupo = new CenCmbGroups();					  
			      grupo = (CenCmbGroups) bdiElements.getGroup(new Long(cod_grupo));			
				  cod_central = grupo.getNCodCentral();
				  elements_almac = bdiElements.getStorageElementsByCentral(cod_central);					
				  CenCmbStorageElements cmb_storageelement = new CenCmbStorageElements();
				  for (int x = 0; x<elements_almac.size();x++)
				  {
					cmb_storageelement = (CenCmbStorageElements) elements_almac.get(x);	
					// Unlike getFuelsMeasures, the subtype must match exactly and the fuel code is
					// not checked at all.
					if (tipo_comb.equals(new Long(cmb_storageelement.getNTipoCombustible())) && 
					new Long(subtipo_comb).equals(new Long(cmb_storageelement.getNSubtipoCombustible())))
					{
					 // Several groups can share a central, so the contains check keeps each
					 // storage element code once.
					 if (!cod_elem_almac.contains(new Long(cmb_storageelement.getNCodElemAlmac()).toString()))
					 {							 	
						cod_elem_almac.add(new Long(cmb_storageelement.getNCodElemAlmac()).toString());
					 }					 
					}
				  }
			  }	
				
			  consume.setTipo_consumo(str_consume_simple);
			  consume.setList_grupos(grupos);
			  consume.setList_elemnts_alm(cod_elem_almac);
			  consume.setTipo_comb(tipo_comb);
			  consume.setSubtipo_comb(new Long(subtipo_comb));				  						  
			  consume.setRegularizado(new Long(0));
			  // Always the daily period here; no fuel code is set on this filter.
			  consume.setPeriodo(period_daily);
			  consume.setInit_date(dtStart);
			  consume.setEnd_date(dtEnd);
			  consume.setCod_empresa(cod_empresa);
			  
//			  We call to filterconsumes method which retrieve consumptions 
				result = CencmbFilterConsumptionsHelper.filterConsumes(consume, stHeader);
				
				// A null result is only logged, and the method then returns an empty list.
				if (result == null)
				{
				   Log.getInstance().info("Don´t exists consumptions");
				}else{
				  for (int m = 0; m < result.size(); m++) {
					 filterOutConsumptions = (FilterOutConsumptions) result
						.get(m);
					 returnData = new CenBdiMeasureInterfReturnData();

					 // The list holds the FilterOutConsumptions objects themselves, which is the
					 // form calculateAcumMens reads.
					 output.add(filterOutConsumptions);
			        } 
			    }
		  }catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"));
		  }catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"));
		  }catch (InvalidRequest e) {
			e.printStackTrace();
		  }catch (GcgcCorruptedRegisterException e) {
			 e.printStackTrace(); 
		  }catch (InvalidResult e) {
			e.printStackTrace();
		  }catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		  }finally {
			if (dbPool!=null && conn !=null)
				dbPool.freeConnection(db, "CenCombInterfacesHelper", conn);
			conn = null;
		}
		return output;
	}
	
	/**
	 * Sums the quantities of one group and fuel type from the first day of the month up to the day
	 * in dtConsume, which must be in dd/MM/yyyy form.
	 */
	public static double calculateAcumMens(ArrayList consumes, String dtConsume, long cod_grupo, long tipo_comb)
	{
		long dia = 0;
		double cant_total = 0;
		FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();	
		// The day of month comes from the first two characters, so "03/02/2009" gives 3.
		String str_dia = dtConsume.substring(0,2);
		dia = new Long (str_dia).longValue();
		String str_dia_ant = "";
		
		// Counts down from the given day to 1; for "03/02/2009" it checks 03/02/2009, 02/02/2009
		// and 01/02/2009, pairing each with the month and year slice of dtConsume.
		for (int i = 0; i<(int)dia; i++)
		{
			int aux = (int)dia - i;
			str_dia_ant=Day(aux);
			String fecha_consum = str_dia_ant + "/" + dtConsume.substring(3, 10);
			
			for (int y = 0; y<consumes.size(); y++)
			{
				filterOutConsumptions = (FilterOutConsumptions) consumes.get(y);
				if (cod_grupo == filterOutConsumptions.getGrupo().longValue() 
					&& tipo_comb == filterOutConsumptions.getTipo_comb().longValue())
				{
				 // Exact string comparison, so consumption dates must use the same zero-padded
				 // dd/MM/yyyy text to be counted.
				 if (filterOutConsumptions.getFecha_consumo().equals(fecha_consum))  
				 {
					 cant_total = cant_total + filterOutConsumptions.getCantidad();
				 }
				}
			}
		}
		return cant_total;
	}
	
	/**
	 * Pads values below 10 with a leading zero: 7 gives "07", 12 gives "12".
	 */
	public static String Day(int dia)
	{
		String str_day = "";
		if (dia<10)
		{
		 str_day="0" + dia;
		}else{
		 str_day=""+dia;	
		}
		return str_day;
	}
	
	/**
	 * Same padding rule for months: 2 gives "02", 11 gives "11".
	 */
	public static String Month(int mes)
	{
		String str_mes = "";
		if (mes<10)
		{
		  str_mes="0" + mes;	
		}else{
		  str_mes=""+mes;	
		}
		return str_mes;
	}
	
	/**
	 * Builds a header with fixed sample values and a single reading, then runs getFuelsMeasures on
	 * it.
	 */
	public static void main(String[] args) {
		List lstReadingsList = new ArrayList();
		CenRqHeaderData stHeader = new CenRqHeaderData();
		CenBdiMeasureInfoInterChangeData objMeasureInterfRequestData = new CenBdiMeasureInfoInterChangeData();

		try {
			Log lLog = Log.getInstance();
			stHeader.setAuthorityId("1");
			stHeader.setCountry(new Country("ES"));
			stHeader.setLanguage(new Language("es"));
			stHeader.setLog(lLog);
			stHeader.setProfile(new Profile(1));
			stHeader.setSessionId("45678");
			stHeader.setUser(new User(1638, "usuario_prueba"));
			
			// A zero parameter slice, so this reading takes the simple-then-blend quantity path.
			objMeasureInterfRequestData.setTagCode("CMB_01_0002955_02_05_13_DIA_0000000");
			// The deprecated Date constructor counts years from 1900 and months from 0, so this is
			// 1 February 2009.
			objMeasureInterfRequestData.setIniDate(new Timestamp(new Date(109,1,1).getTime()));
			objMeasureInterfRequestData.setEndDate(new Timestamp(new java.util.Date().getTime()));
			lstReadingsList.add(objMeasureInterfRequestData);
			// The returned list is discarded; only exceptions are reported, by printing their
			// stack traces.
			getFuelsMeasures(lstReadingsList, stHeader);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
