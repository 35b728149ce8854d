/*
 * Turns a loaded file of forecast energy and consumption per plant into fuel nomination requests,
 * one per supply unit or supply grouping for the nomination date. The entry method sorts the
 * plants by their default supply unit or grouping. For each group it then checks whether any plant
 * has a firm ratio, finds or creates the nomination, writes hourly quantity and forecast
 * consumption rows, moves the request to ENV and mails a report. Requested quantities are each
 * plant's forecast scaled by its distribution percentage from CencmbUnidadSuminDistrib. Reads and
 * writes go through the header's connection, while error records go through conStateProc.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbChangeStateElement;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportEmail;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbGetContUdSumDef;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminDistrib;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.w3c.dom.Document;

/**
 * Only static methods and no fields, so calls share data only through their arguments and the
 * database.
 */
public class CenCmbNominations {

	/**
	 * Genera y ajusta las Nominaciones generadas tras su carga automática.
	 * 
	 * @param dbPool
	 * @param mapDataCentral
	 * @param header
	 * @param company
	 * @throws Exception
	 */
	public static void newOrAdjustNominations(Pool dbPool, Map mapDataCentral, CenRqHeaderData header, long company, 
			long secStateProc, Connection conStateProc, long idSecCompany) throws Exception {
		Log log = Log.getInstance();
		
		log.trace("Start CenCmbNominations.newOrAdjustNomination");
		
		long supplyGroup = 0;
		long central = 0;
		Long nUnidadSuminAgrup = null;
		Long codCentral = null;
		// The session, DOM document and request are built once, and the same request is passed to
		// every nomination below; its user, language, country and profile come from the header.
		Method method = new Method();
		method.setMethodName("newOrAdjustNomination");
		Session session = new Session(header.getUser(), header.getCountry(), header.getLanguage(),
				header.getProfile(), method);
		DocumentFactoryDOMImpl documentDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentDOMImpl.createNewDocument(session);
		Request request = new ModifyDetailRequestRequestDOMImpl(document);
		List listCentralFile = new ArrayList();
		
		// Keys of mapDataCentral are plant codes as strings. Each value is a list whose index 0 is
		// the nomination date and whose index 1 maps group keys to lists of hourly energy (index
		// 0) and consumption (index 1).
		Iterator iterCentral = mapDataCentral.keySet().iterator();
		
		while(iterCentral.hasNext()) {
			codCentral = new Long((String)iterCentral.next());
			listCentralFile.add(codCentral);
		}
		
		Date dateNomination = null;
		
		// The date is read from the entry of the plant the key iterator returned last; with an
		// empty map it stays null.
		if(codCentral != null)
			dateNomination = (Date)((List)mapDataCentral.get(codCentral.toString())).get(0);
		
		List listRelation = getRelationCentralNomination(header, listCentralFile, dateNomination, company, 
													secStateProc, conStateProc, idSecCompany);
		
		// Index 0 maps a supply unit to its plants. Each unit gets one nomination keyed by that
		// unit, with supplyGroup still 0 and the first plant passed on as the plant for the
		// report.
		Map mapSupply = (Map)listRelation.get(0);
		
		Iterator iter = mapSupply.keySet().iterator();
		
		while(iter.hasNext()) {
			Long supplyUnit = (Long) iter.next();
			List listCentrals = (List) mapSupply.get(supplyUnit);
			central = (Long)listCentrals.get(0);
			newOrAdjustNomination(dbPool, header, listCentrals, dateNomination, central, supplyUnit, supplyGroup,
									mapDataCentral, request, secStateProc, conStateProc, company, idSecCompany);
		}
		
		// Index 1 maps a grouping to its plants. These nominations are keyed by grouping, with
		// supply unit and plant both 0, which sends the report down its no-supplier branch.
		Map mapAgrup = (Map)listRelation.get(1);
		Iterator iterAgrup = mapAgrup.keySet().iterator();
		central = 0;
		Long supplyUnit = new Long(0);
		
		while(iterAgrup.hasNext()) {
			nUnidadSuminAgrup = (Long) iterAgrup.next();
			supplyGroup = nUnidadSuminAgrup.longValue();
			List listCentrals = (List) mapAgrup.get(nUnidadSuminAgrup);
			newOrAdjustNomination(dbPool, header, listCentrals, dateNomination, central, supplyUnit, supplyGroup,
									mapDataCentral, request, secStateProc, conStateProc, company, idSecCompany);
		}
		
		log.trace("End CenCmbNominations.newOrAdjustNomination");
	}

	/**
	 * Genera y ajusta las Nominaciones generadas tras su carga automática. 
	 * 
	 * @param dbPool
	 * @param header
	 * @param listCentrals
	 * @param dateNomination
	 * @param central
	 * @param supplyUnit
	 * @param supplyGroup
	 * @param mapDataCentral
	 * @param request
	 * @param company
	 * @throws Exception
	 */
	public static void newOrAdjustNomination(Pool dbPool, CenRqHeaderData header, List listCentrals, 
			Date dateNomination, long central, long supplyUnit, long supplyGroup, Map mapDataCentral, 
			Request request, long secStateProc, Connection conStateProc, long company, long idSecCompany) throws Exception {
		
		//Comprobamos que las centrales no estén cerradas.
		if (isCentralsClosed(header.getConn(), listCentrals, dateNomination, header.getErrBundle())) {
			// One plant with a firm ratio for the date stops the whole group: the error is
			// recorded and nothing is written. A failure while recording is only printed, so the
			// remaining groups still run.
			try {
				CenCmbGeneralCalc.guardarErrorProc(conStateProc, header.getUser().getId(),
						"No se genera nominación, la central está cerrada: " + listCentrals.toString(), idSecCompany, "LOADEP", secStateProc);
			} catch(Exception e) {
				e.printStackTrace();
			}
			return;
		}
		
		//Comprobamos si existe la nominación para la correspondiente unidad de suministro, agrupación y fecha.
		CencmbPeticionesComb cmbPeticion = existNomination(header.getConn(), supplyUnit, supplyGroup, dateNomination);
		//Realizamos la suma de consumos previstos de las correspondientes centrales.
		double quantityTotal = getQuantityCentral(header.getConn(), mapDataCentral, listCentrals, 
												supplyUnit, supplyGroup, dateNomination);
		
		// Without an existing nomination one is created with the total. An existing one is
		// re-quantified only when its state is ACE, ENV or CER; otherwise it keeps its stored
		// quantity but still gets the new hourly rows below.
		if(cmbPeticion == null) {
			cmbPeticion = newNomination(header.getConn(), header.getUser().getId(), supplyUnit, supplyGroup, header.getErrBundle(), 
										dateNomination, quantityTotal);
		} else {
			if(cmbPeticion.getCodEstado().equals("ACE") || cmbPeticion.getCodEstado().equals("ENV") ||
					cmbPeticion.getCodEstado().equals("CER")) {
				cmbPeticion= adjustNomination(cmbPeticion, header, quantityTotal);
			}
		}
		
		// Hourly rows must be inserted first, because the map returned here is passed to
		// insertConsumePrevisto to link the consumption rows to them.
		Map keysCombPer = insertQuantityData(header.getConn(), listCentrals, mapDataCentral, header.getUser().getId(),
									cmbPeticion, dateNomination, header.getErrBundle(), supplyUnit, supplyGroup);
		
		insertConsumePrevisto(header.getConn(), listCentrals, mapDataCentral, header.getUser().getId(), dateNomination, 
								header.getErrBundle(), supplyUnit, supplyGroup, keysCombPer);
		
		// Runs after both inserts. For grouping nominations central and supplyUnit are 0 here,
		// which decides the report's supplier fields.
		changeStateNomination(dbPool, header.getConn(), cmbPeticion, request, dateNomination,
				header.getErrBundle(), central, supplyUnit);
	}
	
	/**
	 * Realiza el cambio de estado de la correspondiente petición.
	 * 
	 * @param dbPool
	 * @param conn
	 * @param cmbPeticComb
	 * @param rqRequest
	 * @param dateNomination
	 * @throws Exception
	 */
	public static void changeStateNomination(Pool dbPool, Connection conn, CencmbPeticionesComb cmbPeticComb, 
			Request rqRequest, Date dateNomination, ResourceBundle errorBundle, long codCentral, long nUnidadSumin) throws Exception {
		
		CenCmbChangeStateElement objChangeState = new CenCmbChangeStateElement();
			
		// Moves the request to ENV, passing the optimistic-lock value and start date held by
		// cmbPeticComb after creation or adjustment.
		objChangeState.changeStateReqFuel( 
		        dbPool, 
		        conn, 
		        rqRequest, 
		        "ENV", 
		        cmbPeticComb.getNPeticionesComb(), 
		        rqRequest.getUser().getId(), 
		        "Envío automático por carga de fichero de energías previstas",
		        cmbPeticComb.getOptimistLock(), 
		        cmbPeticComb.getFecInicio(),
		        "NOM",                                             
		        errorBundle);
			
		// A version with state ENV is saved right after the state change.
		objChangeState.saveVersion(conn, cmbPeticComb.getNPeticionesComb(),"ENV","Alta y envío automático de nominación.", errorBundle);
		
		// The report list is positional: request number, two empty strings, plant, a supplier
		// flag, supplier number, supplier description, a trailing 0, then language, country,
		// profile and user.
		List lstDatas = new ArrayList();
		
		lstDatas.add(new Long(cmbPeticComb.getNPeticionesComb()));
		lstDatas.add("");
		lstDatas.add("");
		lstDatas.add(new Long(codCentral));
		
		// A zero supply unit, as in grouping nominations, sets the flag to 0 with no supplier.
		// Otherwise the flag is 1 and the supplier is resolved through getNSumin.
		if(nUnidadSumin == 0) {
			lstDatas.add(new Long(0));
			lstDatas.add(new Long(0));
			lstDatas.add("");
		} else {
			lstDatas.add(new Long(1));				
			long nSumin = getNSumin(conn, nUnidadSumin, errorBundle);
			lstDatas.add(new Long(nSumin));
			lstDatas.add(CenCmbSapUtil.getSupplierDescription(conn, nSumin));
		}
		
		lstDatas.add(new Long(0));
		
		lstDatas.add(rqRequest.getLanguage());
		lstDatas.add(rqRequest.getCountry());
		lstDatas.add(rqRequest.getProfile());
		lstDatas.add(rqRequest.getUser());
		
		CenCmbNominationReportEmail.sendReportMail(conn, lstDatas);
	}
	
	/**
	 * Retorna el número de suministrador a partir del codigo de unidad de suministro.
	 * 
	 * @param conn
	 * @param nUnidadSumin
	 * @return
	 * @throws Exception
	 */
	public static long getNSumin(Connection conn, long nUnidadSumin, ResourceBundle errorBundle) throws Exception {
		long nSumin = 0;
		String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND NUM_NIVEL = " + 2
							+ " AND NUM_NODO = " + 1;
		
		// Resolves the supplier in two lookups: the first delivery frame of the supply unit, then
		// the first concept of that frame whose type equals the CMB_su_concept_fuel global
		// constant. Returns 0 when either search finds nothing.
		List listMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + nUnidadSumin, "");
		
		if (!listMarcos.isEmpty()) {
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);
			
			strWhere = "N_MARCOS_ENTREGA = " + cmbMarco.getNMarcosEntrega() 
			 		+ " AND COD_TIPO_CONCEPTO =  '"
			 		+ CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel", errorBundle) + "'";
			
			List listConceptos = CencmbConceptosMarco.search(conn, strWhere, "");
			
			if (!listConceptos.isEmpty()) {
				CencmbConceptosMarco cmbConcepto = (CencmbConceptosMarco) listConceptos.get(0);
				nSumin = cmbConcepto.getNSumin();
			}
		}
		
		return nSumin;
	}

	/**
	 * Devuelve el reparto de una unidad de suministro y agrupación.
	 * 
	 * @param conn
	 * @param nUnidadSumin
	 * @param nUnidadSuminAgrup
	 * @param codCentral
	 * @param dateNomination
	 * @return
	 * @throws Exception
	 */
	public static double getReparto(Connection conn, long nUnidadSumin, long nUnidadSuminAgrup, 
									long codCentral, Date dateNomination) throws Exception {
		StringBuffer strWhere = new StringBuffer(200);
		double reparto = 0;
		
		// Selects the distribution row by supply unit when the grouping is 0, otherwise by
		// grouping. It also filters by plant and by a validity range containing the date.
		if(nUnidadSuminAgrup == 0) {
			strWhere.append("COD_UNIDAD_SUMINISTRO = ").append(nUnidadSumin);
		} else {
			strWhere.append("COD_AGRUPACION_SUMIN = ").append(nUnidadSuminAgrup);
		}
		
		strWhere.append(" AND COD_CENTRAL = ").append(codCentral);
		// Both bounds are inclusive, so a row whose FEC_DESDE and FEC_HASTA both equal the date
		// matches.
		strWhere.append(" AND TO_DATE('").append(CenCmbDate.getDateString(dateNomination));
		strWhere.append("','YYYY/MM/DD') >= FEC_DESDE AND TO_DATE('");
		strWhere.append(CenCmbDate.getDateString(dateNomination));
		strWhere.append("','YYYY/MM/DD') <= FEC_HASTA ");
		List listUSDistrib = CencmbUnidadSuminDistrib.search(conn, strWhere.toString(), null);
		
		// The first row's value is returned, or 0 if none. Callers divide it by 100, so a missing
		// row removes the plant from every sum.
		if(!listUSDistrib.isEmpty()) {
			CencmbUnidadSuminDistrib cmbUSDistrib = (CencmbUnidadSuminDistrib) listUSDistrib.get(0);
			reparto = cmbUSDistrib.getReparto();
		}
		
		return reparto;
	}

	/**
	 * Devuelve un map con la relación de unidad de suministro o suministros por las distintas centrales 
	 * y agrupaciones por las distintas centrales.
	 * 
	 * @param rqHeader
	 * @param listCentrals
	 * @param dateNomination
	 * @param company
	 * @return
	 * @throws Exception
	 */
	public static List getRelationCentralNomination(CenRqHeaderData rqHeader, List listCentrals, 
			Date dateNomination, long company, long secStateProc, Connection conStateProc, long idSecCompany) throws Exception {
		long nUnidadSumin = 0;
		long nUnidadSuminAgrup = 0;
		long codCentral = 0;
		Log log = Log.getInstance();
		Map mapSupply = new Hashtable();
		Map mapAgrup = new Hashtable();
		
		log.trace("Start CenCmbNominations.getRelationCentralNomination");
		
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(company);
		// The CMB_Type_GN and CMB_Subtype_GN constants are read once and used to pick each plant's
		// storage elements.
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		
		for(int i = 0; i < listCentrals.size(); i++) {
			codCentral = ((Long)listCentrals.get(i)).longValue();
			
			// Reset for each plant so that a previous plant's unit or grouping never carries over.
			nUnidadSumin = 0;
			nUnidadSuminAgrup = 0;
			
			//Obtenemos los elementos de almacenamiento de la central.
			String[] stElements = cmbBdiElements.getStorageElementsByCTS(codCentral, tipoGN, subtipoGN);
			
			//Obtenemos la unidad de suministro por defecto.
			List listValues = CenCmbGetContUdSumDef.getSupplyUnitDefect(rqHeader.getConn(), 
											stElements, dateNomination, rqHeader.getUser().getId(), 
											rqHeader.getUser().getName(), 
											rqHeader.getLanguage().getLanguageCode(), 
											rqHeader.getCountry().getCountryCode());
			
			// Index 0 of the result is the default supply unit and index 1 the default grouping. A
			// missing unit is recorded, but the plant can still join a grouping.
			if(listValues.get(0) == null) {
				try {
					CenCmbGeneralCalc.guardarErrorProc(conStateProc, rqHeader.getUser().getId(),
							"No existe unidad de suministro por defecto para la central " + codCentral, idSecCompany, "LOADEP", secStateProc);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else
				nUnidadSumin = ((Long)listValues.get(0)).longValue();
			
			if(listValues.get(1) != null) {
				nUnidadSuminAgrup = ((Long)listValues.get(1)).longValue();
				CencmbUnidadSuminAgrup cmbAgrup = 
					CencmbUnidadSuminAgrup.read(rqHeader.getConn(), nUnidadSuminAgrup);
				
				//Si la agrupación no está en estado VAL ni CUR se registra el error.
				if(!cmbAgrup.getCodEstado().equals("VAL") && !cmbAgrup.getCodEstado().equals("CUR")) {
					// A grouping outside VAL or CUR is dropped and recorded, so the plant falls
					// back to its supply unit if it has one.
					nUnidadSuminAgrup = 0;
					try {
						CenCmbGeneralCalc.guardarErrorProc(conStateProc, rqHeader.getUser().getId(),
								"No existe agrupación por defecto para la central " + codCentral , idSecCompany, "LOADEP", secStateProc);
					} catch(Exception e) {
						e.printStackTrace();
					}
				} 
			}
			
			// A grouping wins over the supply unit. A plant lands in one map, or in neither when
			// both are 0, and in that case it gets no nomination.
			if(nUnidadSuminAgrup != 0) {
				List centrals = new ArrayList();
				
				// Plant lists accumulate under equal keys; Long equality by value lets each fresh
				// Long find the existing entry.
				if(mapAgrup.containsKey(new Long(nUnidadSuminAgrup))) {
					centrals = (List)mapAgrup.get(new Long(nUnidadSuminAgrup));
				}
				
				centrals.add(new Long(codCentral));
				//Map que contiene las distintas agrupaciones y las centrales pertenecientes.
				mapAgrup.put(new Long(nUnidadSuminAgrup), centrals);
			} else if(nUnidadSumin != 0) {
				List centrals = new ArrayList();
				
				if(mapSupply.containsKey(new Long(nUnidadSumin))) {
					centrals = (List)mapSupply.get(new Long(nUnidadSumin));
				}
				
				centrals.add(new Long(codCentral));
				//Map que contiene las diferentes unidades de suministro y las centrales pertenecientes.
				mapSupply.put(new Long(nUnidadSumin), centrals);
			}
		}
		
		log.trace("End CenCmbNominations.getRelationCentralNomination");
		
		// Callers read the result by position: the supply-unit map first, the grouping map second.
		List listReturn = new ArrayList(2);
		
		listReturn.add(mapSupply);
		listReturn.add(mapAgrup);
		
		return listReturn;
	}
	
	/**
	 * Inserta los datos de Consumo Previsto de la nominación.
	 *  
	 * @param conn
	 * @param listCentrals
	 * @param mapDatasCentral
	 * @param nUsuario
	 * @param dateNomination
	 * @param errorBundle
	 * @throws Exception
	 */
	public static void insertConsumePrevisto(Connection conn, List listCentrals, Map mapDatasCentral, 
											long nUsuario, Date dateNomination, ResourceBundle errorBundle, 
											long nUnidadSumin, long nUnidadSuminAgrup, Map keysCombPer) throws Exception {
		
		List listCPGroups = new ArrayList();
		long codCentral = 0;
		long codGrupo = 0;
		double reparto = 0;
		List ltConsPrevistoNom = new ArrayList();
		String keyGroup = "";
		
		//Realizamos la suma de consumo previsto de los grupos de las centrales. 
		for(int i = 0; i < listCentrals.size(); i++) {
			codCentral = (Long)listCentrals.get(i);
			
			// The distribution percentage is fetched per plant. It scales the energy and the
			// summed consumption, but not the consumption-per-energy ratio.
			reparto = getReparto(conn, nUnidadSumin, nUnidadSuminAgrup, codCentral, dateNomination);
			
			// Plants with no data in the file are skipped.
			if(mapDatasCentral.containsKey(String.valueOf(codCentral))) {
				Map listQuantity = (Map)((List)mapDatasCentral.get(String.valueOf(codCentral))).get(1);
				//Realizamos la suma de consumo previsto de los grupos.
				listCPGroups = sumConsumePrevGroup(listQuantity);
				
				Iterator iterGrupo = listQuantity.keySet().iterator();
				
				while(iterGrupo.hasNext()) {
					keyGroup = (String)iterGrupo.next();
					// Each group key must contain a dash; the token after the first dash is parsed
					// as the group code.
					StringTokenizer tokenGuion = new StringTokenizer(keyGroup, "-");
					tokenGuion.nextToken();
					codGrupo = Long.parseLong(tokenGuion.nextToken());
					
					List listValues = (List)listQuantity.get(keyGroup);
					List listEnergiaPre = (List) listValues.get(0);
					List listConsumoPre = (List) listValues.get(1);
					
					// Exactly 24 hourly values are read per group, so both the energy and the
					// consumption lists must hold at least 24 entries.
					for(int j = 0; j < 24; j++) {
						double energiaPre = ((Double)listEnergiaPre.get(j)).doubleValue();
						double consumoPre = ((Double)listConsumoPre.get(j)).doubleValue();
						List listPeriodo = new ArrayList(10);
						// Each row holds ten positional values: date, hour, group, energy share,
						// consumption per unit of energy, the plant's summed consumption share
						// twice, null, raw energy and raw summed consumption.
						listPeriodo.add(new java.util.Date(dateNomination.getTime()));
						listPeriodo.add(new Long(j));
						listPeriodo.add(new Long(codGrupo));
						listPeriodo.add(new Double(energiaPre * (reparto / 100)));
						
						// Zero energy gives a ratio of 0 instead of a division by zero. Example:
						// energy 50, consumption 100 and reparto 40 give an energy share of 20 and
						// a ratio of 2.
						if(Double.compare(energiaPre, 0) == 0) {
							listPeriodo.add(new Double(0));
						} else
							listPeriodo.add(new Double(consumoPre/energiaPre));
						
						// The consumption columns use the total over all groups of the plant for
						// that hour, so each group of one plant repeats the same value.
						double consumPrevGroups = ((Double)listCPGroups.get(j)).doubleValue();
						listPeriodo.add(new Double(consumPrevGroups * (reparto / 100)));
						listPeriodo.add(new Double(consumPrevGroups * (reparto / 100)));
						listPeriodo.add(null);
						listPeriodo.add(new Double(energiaPre));
						listPeriodo.add(new Double(consumPrevGroups));
						
						ltConsPrevistoNom.add(listPeriodo);
					}
				}
			}
		}
		
		// All rows are written in one call, linked to the period rows through keysCombPer from
		// insertQuantityData.
		CenCmbModifyDetailRequestFuel.insertConsumePrevisto(ltConsPrevistoNom, keysCombPer, errorBundle, 
				nUsuario, conn);
	}
	
	/**
	 * Generamos una acumulación de consumo previsto del grupo.
	 * 
	 * @param listQuantity
	 * @return
	 */
	public static List sumConsumePrevGroup(Map listQuantity){
		// Adds up each group's consumption list (index 1 of its value list) hour by hour; the
		// result grows to the length of the longest list. Example: groups [1,2] and [3,4,5] give
		// [4,6,5] in either order.
		Iterator iterGrupo = listQuantity.values().iterator();
		
		List listCPHorarioAcum = new ArrayList();
		
		double consumoPreHor = 0;
		double quantityTotal = 0;
		
		while(iterGrupo.hasNext()) {
		
			List listValues = (List)iterGrupo.next();
			List listConsumoPre = (List) listValues.get(1);
			
			for(int i = 0; i < listConsumoPre.size(); i++) {
				consumoPreHor = ((Double)listConsumoPre.get(i)).doubleValue();
				
				// Slots are filled in index order, so when slot i is missing the list size is
				// exactly i and add(i, …) appends at the end.
				if(listCPHorarioAcum.isEmpty() || listCPHorarioAcum.size() < i+1) {
					quantityTotal = 0;
					quantityTotal += consumoPreHor;
					listCPHorarioAcum.add(i, new Double(quantityTotal));
				} else {
					quantityTotal = ((Double)listCPHorarioAcum.get(i)).doubleValue();
					quantityTotal += consumoPreHor;
					listCPHorarioAcum.set(i, new Double(quantityTotal));
				}
			}			
		}
		
		return listCPHorarioAcum;
	}
	
	/**
	 * Método que inserta todos los datos de la correspondiente petición de combustible.
	 * 
	 * @param conn
	 * @param listCentrals
	 * @param mapDatasCentral
	 * @param nUsuario
	 * @param cmbPeticionesComb
	 * @param dateNomination
	 * @param errorBundle
	 * @param nUnidadSumin
	 * @param nUnidadSuminAgrup
	 * @return
	 * @throws Exception
	 */
	public static Map insertQuantityData(Connection conn, List listCentrals, Map mapDatasCentral, 
										long nUsuario,	CencmbPeticionesComb cmbPeticionesComb, Date dateNomination, 
										ResourceBundle errorBundle, long nUnidadSumin, long nUnidadSuminAgrup) throws Exception {
		
		long codCentral = 0;
		double quantityTotal = 0;
		double quantityHora = 0;
		// The version is read before anything is inserted, so the new rows carry the version of
		// the request's existing periods, or 0 for a new request.
		long codVersion = getCodVersion(conn, cmbPeticionesComb.getNPeticionesComb());
		double reparto = 0;
		List listQuantityHor = new ArrayList();
		
		for(int i = 0; i < listCentrals.size(); i++) {
			codCentral = (Long)listCentrals.get(i);
			
			reparto = getReparto(conn, nUnidadSumin, nUnidadSuminAgrup, codCentral, dateNomination);
			
			if(mapDatasCentral.containsKey(String.valueOf(codCentral))) {
				Map listQuantity = (Map)((List)mapDatasCentral.get(String.valueOf(codCentral))).get(1);
				Iterator iterGrupo = listQuantity.values().iterator();
				
				while(iterGrupo.hasNext()) {
					List listValues = (List)iterGrupo.next();
					List listConsumoPre = (List) listValues.get(1);
					
					// Sums consumption times reparto/100 hour by hour over all plants and groups,
					// with the same growth rule as sumConsumePrevGroup. Example: hour 0
					// consumption of 10 at reparto 50 plus 30 at reparto 100 gives 35.
					for(int j = 0; j < listConsumoPre.size(); j++) {
						quantityHora = ((Double)listConsumoPre.get(j)).doubleValue();
						
						if(listQuantityHor.isEmpty() || listQuantityHor.size() < j+1) {
							quantityTotal = 0;
							quantityTotal += quantityHora * (reparto / 100);
							listQuantityHor.add(j, new Double(quantityTotal));
						} else {
							quantityTotal = ((Double)listQuantityHor.get(j)).doubleValue();
							quantityTotal += quantityHora * (reparto / 100);
							listQuantityHor.set(j, new Double(quantityTotal));
						}
					}
				}
			}
		}
		
		List listPeticCombPer = new ArrayList();
		
		for(int i = 0; i < listQuantityHor.size(); i++) {
			// Each period row is positional: the constant 1, the date three times, the hour index,
			// the quantity and the version.
			List listPeriodo = new ArrayList(7);
			listPeriodo.add(new Long(1));
			listPeriodo.add(dateNomination);
			listPeriodo.add(dateNomination);
			listPeriodo.add(dateNomination);
			listPeriodo.add(new Long(i));
			listPeriodo.add((Double)listQuantityHor.get(i));
			listPeriodo.add(new Long(codVersion));
			
			listPeticCombPer.add(listPeriodo);
		}
		
		// Passed empty to the insert and returned, so the caller can hand it to
		// insertConsumePrevisto.
		Map keysCombPer = new Hashtable();
		
		CenCmbModifyDetailRequestFuel.insertQuantityData(listPeticCombPer,
				cmbPeticionesComb.getNPeticionesComb(), keysCombPer, errorBundle, conn, nUsuario);
		
		return keysCombPer;
	}
	
	/**
	 * Devolvemos la suma total de los consumos previstos de las centrales, aplicando su reparto.
	 * 
	 * @param conn
	 * @param mapDatasCentral
	 * @param listCentrals
	 * @param nUnidadSumin
	 * @param nUnidadSuminAgrup
	 * @return
	 * @throws Exception
	 */
	public static double getQuantityCentral(Connection conn, Map mapDatasCentral, List listCentrals, 
			long nUnidadSumin, long nUnidadSuminAgrup, Date dateNomination) throws Exception {
		double quantityTotal = 0;
		long codCentral = 0;
		double reparto = 0;
		double quantityHora = 0;
		
		// Gives one total over all hours, plants and groups; unlike the hourly methods, null hours
		// are skipped. Example: reparto 50 with hourly consumption 10 and 20 adds 15.
		for(int i = 0; i < listCentrals.size(); i++) {
			codCentral = (Long)listCentrals.get(i);
			
			reparto = getReparto(conn, nUnidadSumin, nUnidadSuminAgrup, codCentral, dateNomination);
			
			if(mapDatasCentral.containsKey(String.valueOf(codCentral))) {
				Map listQuantity = (Map)((List)mapDatasCentral.get(String.valueOf(codCentral))).get(1);
				Iterator iterGrupo = listQuantity.values().iterator();
				
				while(iterGrupo.hasNext()) {
					List listValues = (List)iterGrupo.next();
					List listConsumoPre = (List) listValues.get(1);
					
					for(int j = 0; j < listConsumoPre.size(); j++) {
						if (listConsumoPre.get(j) != null) {
							quantityHora = ((Double)listConsumoPre.get(j)).doubleValue();
							quantityTotal += quantityHora * (reparto / 100);
						}
					}
				}
			}
		}
		
		return quantityTotal;
	}
	
	/**
	 * Genera una nueva nominación.
	 * 
	 * @param conn
	 * @param nUsuario
	 * @param nUnidadSumin
	 * @param nUnidadSuminAgrup
	 * @param errorBundle
	 * @param dateNomination
	 * @return
	 * @throws Exception
	 */
	public static CencmbPeticionesComb newNomination(Connection conn, long nUsuario, long nUnidadSumin, 
				long nUnidadSuminAgrup, ResourceBundle errorBundle, Date dateNomination, double quantityTotal) throws Exception {
		// listDatas is positional for newRequestFuel: contract, contract request, the date three
		// times, supply unit, quantity, null, entry unit, entry term, type NOM, today and
		// grouping.
		List listDatas = new ArrayList(13);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		List listContract = getContract(conn, nUnidadSumin, nUnidadSuminAgrup);
		
		//nContratosComb
		listDatas.add(listContract.get(0));
		//nContSolicitudes
		listDatas.add(listContract.get(1));
		listDatas.add(dateNomination);
		listDatas.add(dateNomination);
		listDatas.add(dateNomination);
		//nUnidadSumin
		if(nUnidadSumin == 0) {
			listDatas.add(null);
		} else
			listDatas.add(new Long(nUnidadSumin));
		
		//peticion
		listDatas.add(new Double(quantityTotal));
		listDatas.add(null);
		List listFuel = getDatasFuel(conn, subtipoGN);
		//codUnidadEnt
		listDatas.add(listFuel.get(0));
		//codTermEnEnt
		listDatas.add(listFuel.get(1));
		//tipoSolicitud
		listDatas.add("NOM");
		//fecSolicitud
		listDatas.add(new Date(new java.util.Date().getTime()));
		//nUnidadSuminAgrup
		if(nUnidadSuminAgrup == 0) {
			listDatas.add(null);
		} else
			listDatas.add(new Long(nUnidadSuminAgrup));
		
		CencmbPeticionesComb cmbPeticComb = new CencmbPeticionesComb();
		
		// The same object passed to newRequestFuel is returned, and later steps read its request
		// number, lock and start date from it.
		CenCmbModifyDetailRequestFuel.newRequestFuel(cmbPeticComb, conn, nUsuario,
				errorBundle, listDatas);
		
		return cmbPeticComb;
	}
	
	/**
	 * Ajusta la correspondiente nominación.
	 *  
	 * @param cmbPeticComb
	 * @param rqHeader
	 * @param quantityTotal
	 * @return
	 * @throws Exception
	 */
	public static CencmbPeticionesComb adjustNomination(CencmbPeticionesComb cmbPeticComb, 
			CenRqHeaderData rqHeader, double quantityTotal) throws Exception {
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", 
								rqHeader.getErrBundle());
		
		// Positional list for modifyRequestFuel: request number, optimistic lock, new total, entry
		// unit, entry term, NOM, null, the constant 1, today and the current version.
		List listDatas = new ArrayList(10);
		listDatas.add(new Long(cmbPeticComb.getNPeticionesComb()));
		listDatas.add(new Long(cmbPeticComb.getOptimistLock()));
		listDatas.add(new Double(quantityTotal));
		
		List listFuel = getDatasFuel(rqHeader.getConn(), subtipoGN);
		listDatas.add(listFuel.get(0));
		listDatas.add(listFuel.get(1));
		listDatas.add("NOM");
		listDatas.add(null);
		listDatas.add(new Long(1));
		listDatas.add(new Date(new java.util.Date().getTime()));
		listDatas.add(new Long(getCodVersion(rqHeader.getConn(),
									cmbPeticComb.getNPeticionesComb())));
	
		CenCmbModifyDetailRequestFuel.modifyRequestFuel(cmbPeticComb, rqHeader.getConn(), rqHeader.getUser().getId(),
				rqHeader.getErrBundle(), listDatas, Log.getInstance(), rqHeader);
		
		return cmbPeticComb;
	}
	
	/**
	 * Devuelve la unidad de entrada y el término de energía de entrada del
	 * subtipo de combustible para una Nominación.
	 * 
	 * @param conn
	 * @param codSubtypeFuel
	 * @return
	 * @throws Exception
	 */
	public static List getDatasFuel(Connection conn, long codSubtypeFuel) throws Exception {
		List listReturn = new ArrayList(2);
		
		// Takes the first aggregation-level row for the fuel subtype. The result holds the entry
		// unit as a Long and then the entry term.
		List lstDatas = 
			CencmbDatosNivelAgr.search(conn, "COD_SUBTIPO_COMBUSTIBLE = " + codSubtypeFuel, null);
		
		CencmbDatosNivelAgr cmbDatos = (CencmbDatosNivelAgr) lstDatas.get(0);
		
		listReturn.add(new Long(cmbDatos.getCodUnidadEnt()));
		listReturn.add(cmbDatos.getCodTermEnEnt());
		
		return listReturn;
	}
	
	/**
	 * Devuelve el codigo de versión de la petición de combustible.
	 * 
	 * @param conn
	 * @param nPeticionesComb
	 * @return
	 * @throws Exception
	 */
	public static long getCodVersion(Connection conn, long nPeticionesComb) throws Exception {
		long codVersion = 0;
		// Version of the first period row found, or 0 when the request has no periods yet.
		List listCombPer = CencmbPeticCombPer.search(conn, 
				"N_PETICIONES_COMB = " + nPeticionesComb, null);
		
		if(!listCombPer.isEmpty()) {
			CencmbPeticCombPer cmbCombPer = (CencmbPeticCombPer)listCombPer.get(0);
			codVersion = cmbCombPer.getCodVersion();
		}
		
		return codVersion;
	}
	
	/**
	 * Devuelve N_CONTRATOS_COMB y N_CONT_SOLICITUDES.
	 * 
	 * @param conn
	 * @param nUnidadSumin
	 * @param nUnidadSuminAgrup
	 * @return
	 * @throws Exception
	 */
	public static List getContract(Connection conn, long nUnidadSumin, 
									long nUnidadSuminAgrup) throws Exception {
		List listReturn = new ArrayList(2);
		
		StringBuffer strWhere = new StringBuffer(200);
		
		// For a supply unit the contract comes from the unit record, and the NOM contract request
		// is searched by that contract. For a grouping the contract is null and the NOM request is
		// searched by grouping. Index 1 is null when no request is found.
		if(nUnidadSuminAgrup == 0) {
			CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
			listReturn.add(new Long(cmbUnidadSumin.getNContratosComb()));
			
			strWhere.append(" N_CONTRATOS_COMB = ").append(cmbUnidadSumin.getNContratosComb());
			strWhere.append(" AND TIPO_SOLICITUD = '");
			strWhere.append("NOM").append("'");
			List listSolicitudes = CencmbContSolicitudes.search(conn, strWhere.toString(), null);
			
			if(listSolicitudes.isEmpty())
				listReturn.add(null);
			else {
				CencmbContSolicitudes cmbCont = (CencmbContSolicitudes)listSolicitudes.get(0);
				listReturn.add(new Long(cmbCont.getNContSolicitudes()));
			}
		} else {
			listReturn.add(null);
			strWhere.append("N_UNIDAD_SUMIN_AGRUP = ").append(nUnidadSuminAgrup);
			strWhere.append(" AND TIPO_SOLICITUD = '");
			strWhere.append("NOM").append("'");
			List listSolicitudes = CencmbContSolicitudes.search(conn, strWhere.toString(), null);
			
			if(listSolicitudes.isEmpty())
				listReturn.add(null);
			else {
				CencmbContSolicitudes cmbCont = (CencmbContSolicitudes)listSolicitudes.get(0);
				listReturn.add(new Long(cmbCont.getNContSolicitudes()));
			}
		}
		
		return listReturn;
	}
	
	/**
	 * Devuelve si la central se encuentra cerrada en la fecha correspondiente.
	 * 
	 * @param conn
	 * @param listCentrals
	 * @param ratioDate
	 * @param errorBundle
	 * @return
	 * @throws Exception
	 */
	public static boolean isCentralsClosed(Connection conn, List listCentrals, Date ratioDate, 
			ResourceBundle errorBundle) throws Exception {
		StringBuffer strWhere = new StringBuffer(200);
		
		// All plants of the group go into one IN list, so a single query covers the group.
		strWhere.append("COD_CENTRAL IN (");
		
		if(!listCentrals.isEmpty()) {
			strWhere.append((Long)listCentrals.get(0));
			
			for(int i = 1; i < listCentrals.size(); i++) {
				strWhere.append("," + (Long)listCentrals.get(i));
			}
		}
		
		strWhere.append(") AND COD_TIPO_RATIO = '");
		strWhere.append(CenCmbShared.getGlobalCteString(conn, "CMB_type_ratio_firm", errorBundle));
		strWhere.append("' AND FEC_RATIO = TO_DATE('");
		strWhere.append(CenCmbDate.getDateString(ratioDate)).append("','YYYY-MM-DD')");
		// The group counts as closed when any listed plant has a ratio of the CMB_type_ratio_firm
		// type on that date; only a count of 0 leaves it open.
		boolean booClosed = true;
		
		if(CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0) {
			booClosed = false;
		}
		
		return booClosed;
	}
	
	/**
	 * Devuelve la petición si existe
	 * 
	 * @param conn
	 * @param supplyUnit
	 * @param supplyGroup
	 * @param dateNomination
	 * @return
	 * @throws Exception
	 */
	public static CencmbPeticionesComb existNomination(Connection conn, long supplyUnit, 
									long supplyGroup, Date dateNomination) throws Exception {
		
		StringBuffer strWhere = new StringBuffer(200);
		
		// The filter uses the supply unit when it is nonzero, otherwise the grouping. The entry
		// method passes exactly one of them as nonzero.
		if(supplyUnit != 0)
			strWhere.append("N_UNIDAD_SUMIN = ").append(supplyUnit);
		
		if(supplyGroup != 0)
			strWhere.append("N_UNIDAD_SUMIN_AGRUP = ").append(supplyGroup);
		
		strWhere.append(" AND FEC_INICIO = TO_DATE('");
		strWhere.append(CenCmbDate.getDateString(dateNomination));
		strWhere.append("','YYYY-MM-DD') AND TIPO_SOLICITUD = '");
		strWhere.append("NOM");
		// Cancelled (ANU) nominations are ignored, so a date with only a cancelled one gets a new
		// nomination. The first match is returned, or null if there is none.
		strWhere.append("' AND COD_ESTADO <> '").append("ANU").append("'");
		CencmbPeticionesComb cmbPeticionesComb = null;
		List listNominations = CencmbPeticionesComb.search(conn, strWhere.toString(), null);
		
		if(!listNominations.isEmpty()) {
			cmbPeticionesComb = (CencmbPeticionesComb)listNominations.get(0);
		}
		
		return cmbPeticionesComb;
	}
}
