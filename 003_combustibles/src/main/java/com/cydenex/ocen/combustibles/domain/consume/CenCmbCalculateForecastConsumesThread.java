package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementResultData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbNominations;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class CenCmbCalculateForecastConsumesThread implements IWork {
	/**
	 * Constructor
	 */
	public CenCmbCalculateForecastConsumesThread(CenRqHeaderData header, List lstResultEp,List lstResultForNomination,Map hmMeasuresCodes, long idCompany, Pool pool, long lIdSecuencialComp) {
		// The lists and maps are kept by reference, and the calculation writes cp values back into
		// the maps they contain. Each file entry is [name, central -> data, Long sequence, file
		// sequence]; the nomination list adds the file format at index 4.
		this.lstResultEpCp = lstResultEp;
		this.lstResultEpCpForNomination = lstResultForNomination;
		this.hmMeasuresCpCodes = hmMeasuresCodes;
		this.header = header;
		this.idCompany = idCompany;
		this.dbPool = pool;
		this.lIdSecuencialCompany = lIdSecuencialComp;

	}

	/**
	 * Reads the characteristic codes and conversion constants through the header connection, so
	 * run must set it first. Every global constant whose name contains CMB_CENTRAL_NOT_DEFAULT
	 * adds its value to the list. Those values are compared as strings with the central code.
	 */
	private void getConst() throws SQLException, BusinessRuleException{
		this.sPOTMAXBANDA = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_POT_MAX_BANDA", header.getErrBundle());

		this.sGrpCharactA1 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_A1", header.getErrBundle());
		this.sGrpCharactB1 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_B1", header.getErrBundle());
		this.sGrpCharactC1 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_C1", header.getErrBundle());
		this.sGrpCharactD1 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_D1", header.getErrBundle());
		this.sGrpCharactE1 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_E1", header.getErrBundle());

		this.sGrpCharactA2 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_A2", header.getErrBundle());
		this.sGrpCharactB2 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_B2", header.getErrBundle());
		this.sGrpCharactC2 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_C2", header.getErrBundle());
		this.sGrpCharactD2 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_D2", header.getErrBundle());
		this.sGrpCharactE2 = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_E2", header.getErrBundle());

		this.sGrpCharactPf = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_GROUP_CHAR_PF", header.getErrBundle());
		this.sGrpCharactVAPOR = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_VAPOR_EXPORTADO_EQ_ELECTRICO", header.getErrBundle());

		this.cmbTermiasPciPcs = CenCmbShared.getGlobalCteDouble(header.getConn(),"CMB_TERMIAS_PCI_PCS", header.getErrBundle());
		this.cmbKWhKcal = CenCmbShared.getGlobalCteDouble(header.getConn(),"CMB_KWh_Kcal", header.getErrBundle());

		this.formatSendFileSixHours = CenCmbParamFuncComb.getParamStringByUser(header.getConn(),header.getUser().getId(),"formatSendFileSixHours",  header.getErrBundle());
		this.formatSendFileZeroHours= CenCmbParamFuncComb.getParamStringByUser(header.getConn(),header.getUser().getId(),"formatSendFileZeroHours",  header.getErrBundle());
		this.fileNameSalaOfertas= CenCmbShared.getGlobalCteString(header.getConn(),"CMB_NOMBRE_FICHERO_PREVISION_HISTORICO",  header.getErrBundle());

		// obtener el listado de Centrales que van a ser tratadas de manera diferente
		List lstGlobalCte  = CenbdtGlobalCte.search(header.getConn(), "GLOBAL_CTE LIKE '%CMB_CENTRAL_NOT_DEFAULT%'", null);
		if(!lstGlobalCte.isEmpty()){
			for (int i = 0; i < lstGlobalCte.size(); i++) {
				this.lstCentralsNotDefault.add(((CenbdtGlobalCte)lstGlobalCte.get(i)).getValor());
			}
		}
		this.codTipoGrupoCC = CenCmbShared.getGlobalCteString(header.getConn(),"CMB_COD_TIPO_GRUPO_CC", header.getErrBundle());

	}

	/**
	 * Characteristics are looked up by "group:code", e.g. "12:" followed by the characteristic
	 * code. A missing POT_MAX_BANDA becomes 90000000, so such a group always uses set 1. Any other
	 * missing characteristic counts as 0.
	 */
	private double getValor(Map htCharact, String sCodCharact, long nCodGrupo){
		String sClave = getClave(nCodGrupo, sCodCharact);
		Double dValor = (Double) htCharact.get(sClave);
		if(dValor==null){
			if(sPOTMAXBANDA.equals(sCodCharact)){
				dValor = new Double(90000000); //grupo en banda, lo ponemos de cte un valor muy elevado
			} else { //grupo corriendo base
				dValor = new Double(0);
			}
		}
		return dValor.doubleValue();
	}
	private String getClave(long nCodGrupo, String sCodCharact) {
		return Long.toString(nCodGrupo) + ":" + sCodCharact;
	}

	public boolean isDaemon() {
		return false;
	}

	public void release() {
	}

	/**
	 * metodo run, el proceso principal
	 */
	public void run() {
		// obtenemos conexion 
		Connection conn = null;
		// conn does the calculation and becomes the header's connection, replacing the one the
		// caller set. connProcess is used only for the process-log entries.
		log.trace("EJECUTANDO EL THREAD de cálculo de consumos específicos -------------------");
		try {
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			header.setConn(conn);

			connProcess = dbPool.getConnection("dbcencom", this.getClass().getName());
			connProcess.setAutoCommit(false);
			try {
				// If the sequence cannot be read, lSequence keeps its previous value. Each file
				// then overwrites it with its own sequence.
				lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Constants and group characteristics must be loaded before any calculation. Until
			// then the characteristic codes are empty strings.
			getConst();

			hmCharactTec = CenCmbGeneralCalc.getCharactForGroups(idCompany,header);
			// Calculamos el consumo previsto para los programas 
			// sin necesidad de calcular las nominaciones
			calculateForeConsumesWithoutNomin();

			//Hacer el cálculo de los consumos previstos para los programas que incluyen las nominaciones
			calculateForeConsumesWithNomin();

			// Work is committed only if both passes finish. Exceptions other than the three caught
			// types propagate after the finally block.
			conn.commit();
		} catch (SQLException e) {
			log.trace("Error ejecutando método run");
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al recuperar las Características Técnicas o las constantes de la base de datos.",lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} catch (GcqsQuerySystemException e) {
			log.trace("Error ejecutando método run");
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al recuperar las Características Técnicas  de la base de datos.",lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} catch (BusinessRuleException e) {
			log.trace("Error ejecutando método run");
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al recuperar las Características Técnicas o las constantes de la base de datos.",lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} finally {
			try {
				// hacemos rollback para liberar datos bloqueados si tenemos conexion
				if (conn != null){
					// Rollback after a commit only releases locks; work already committed on conn
					// stays.
					conn.rollback();
				}
				if (connProcess != null){
					connProcess.rollback();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", "CenCmbReadFileForecastEnergy.class", conn);
			dbPool.freeConnection("dbcencom", "CenCmbReadFileForecastEnergy.class", connProcess);
			conn=null;
			connProcess=null;
		}
		log.trace("FIN THREAD de cálculo de consumos específicos -------------------");
	}
	/**********************************************************************
	 * Se realiza el calculo sin las nominaciones
	 **********************************************************************/
	private void calculateForeConsumesWithoutNomin() {

		// A central with no cp measure code is only logged and gets no calculation.
		String strFileName = "";
		String strCodCentral = "";
		Map hmData = null;
		List lstValues = null;
		List lstValuesData = null;
		Map hmEpCp = null;
		// The TreeMap keeps yyyyMMdd keys in chronological order. The mail uses the first and last
		// keys as the covered period.
		Map hmConsumeForCentral = new TreeMap();
		List lstCalculos = null;
		Timestamp timeIni = null;
		Timestamp timeEnd = null;
		Timestamp timeTotal = null;
		long codMeasure = 0;
		//obtenemos el resourceBundle
		ResourceBundle errBundle = header.getErrBundle();
		String szFileSequence = "";
		for (int i=0; i < this.lstResultEpCp.size(); i++){
			lstValues = (ArrayList) this.lstResultEpCp.get(i);
			// lSequence is switched per file, so every log entry written while processing the file
			// refers to it.
			lSequence = (Long)lstValues.get(2);
			szFileSequence = (String)lstValues.get(3);
			strFileName = (String)lstValues.get(0);
			log.trace("Procesando fichero --> '" + strFileName + "'");
			timeIni = new Timestamp(new Date().getTime());

			hmData = (HashMap) lstValues.get(1);
			Iterator iter = hmData.keySet().iterator();
			while (iter.hasNext()){
				strCodCentral = (String) iter.next();
				if (this.hmMeasuresCpCodes.containsKey(strCodCentral)){
					codMeasure = ((Long) this.hmMeasuresCpCodes.get(strCodCentral)).longValue();	
					log.trace("Calculando Consumo Previsto para la Central --> '" + strCodCentral + "'");
					// Calculamos el consumo específico para dicha central
					lstValuesData = (ArrayList) hmData.get(strCodCentral);

					// hashMap con los consumos previstos
					hmEpCp = (HashMap) lstValuesData.get(1);
					lstCalculos = (ArrayList) calculateConsumes(hmEpCp,strCodCentral);
					hmConsumeForCentral = (TreeMap)lstCalculos.get(0);
					hmEpCp = (HashMap)lstCalculos.get(1);
					lstValuesData.set(1, hmEpCp);
					hmData.put(strCodCentral, lstValuesData);

					//Insertamos las medidas en la sbm.
					List lstResult=insertMeasurementCp(hmConsumeForCentral, codMeasure, Long.parseLong(strCodCentral), szFileSequence);
					//Hay que volver a poner el ResourceBundle ya que lo cambia algún método en su ejecución
					header.setErrBundle(errBundle);

					//Mandar E-Mail si ha existido un error
					if(! ((Boolean)lstResult.get(0)).booleanValue()){
						//obtenemos fechas de inicio y fecha de fin
						Set set = hmConsumeForCentral.keySet();
						List lstDates = new ArrayList(set);
						sendMail(Long.parseLong(strCodCentral), (String)lstDates.get(0), (String)lstDates.get(lstDates.size()-1), ((Boolean)lstResult.get(1)).booleanValue());
					}

				} else { // si no existe consumo previsto para dicho código, lanzamos un log.
					try {
						CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: No existe código de medida de consumos previstos para la central " + strCodCentral,lIdSecuencialCompany, "LOADEP", lSequence);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
				}
			}
			timeEnd = new Timestamp(new Date().getTime());
			timeTotal = new Timestamp(timeEnd.getTime() - timeIni.getTime());
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Tiempo real para el fichero '" + strFileName + "' : " + timeTotal.getMinutes() + " min.",lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	/***************************************************
	 * calculateConsumes
	 * 
	 * @param Map
	 * @param String
	 * @return List con los consumos por fecha y el Map de ep/cp actualizado
	 ***************************************************/
	private List calculateConsumes(Map hmEpCpByCentral, String strCodCentral) {
		// Keys of hmEpCpByCentral are "date-group", where the date has no '-' and is later parsed
		// as yyyyMMdd. Each value is [ep list, cp list]. cp values are appended to the existing cp
		// list. Returns [TreeMap date -> 24 hourly sums over all groups, the same map updated].
		String strKey = "";
		String date = "";
		long codGrupo = 0;

		Double dConsumeHour = null;
		List lstConsumeForCentral = null;
		Map hmConsumeForCentral = new TreeMap();
		List listEPGroups = new ArrayList();
		List listGroups = null;
		CenCmbGroups cmbGroup = null;
		StringTokenizer tk = null;
		List lstAuxValues = null;
		List lstValues = null;
		List lstValuesEp = null;
		List lstValuesCp = null;
		int numGroups = 0;
		List lstResult = new ArrayList();
		CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
		// obtenemos un listado de los grupos de dicha central para el tipo de grupo indicado
		listGroups = bdiElements.getGroupsByCentralTechnology(new Long(strCodCentral), this.codTipoGrupoCC);

		numGroups = listGroups.size();
		Iterator iter = hmEpCpByCentral.keySet().iterator();
		while (iter.hasNext()){
			strKey = (String) iter.next();
			lstValues = (ArrayList)hmEpCpByCentral.get(strKey);
			lstValuesEp = (ArrayList) lstValues.get(0);
			lstValuesCp = (ArrayList) lstValues.get(1);
			tk = new StringTokenizer(strKey,"-");
			date = (String) tk.nextToken();
			// fecha-idgrupo
			codGrupo = Long.parseLong(tk.nextToken());

			/* 
			 * Creamos la lista que tendrá los diferentes valores de ep para los grupos.
			 * Nos asegureamos que solo contendrá los ep de los grupos asociados a la central y de los que no 
			 * se esta calculando consumos
			 */ 
			listEPGroups.clear();
			// listEPGroups holds the ep lists of the central's other groups, with an empty list
			// where a group has no data for that date. It is only used by the steam-sharing
			// formula.
			for (int i = 0; i < listGroups.size(); i++) {
				cmbGroup = (CenCmbGroups) listGroups.get(i);
				//obtengo el listado de ep para los diferentes grupos y lo guardamos en una lista.
				if (cmbGroup.getNCodGrupo() != codGrupo){
					lstAuxValues = (ArrayList) hmEpCpByCentral.get(date + "-" + cmbGroup.getNCodGrupo());
					if ((lstAuxValues != null) && (!lstAuxValues.isEmpty())){
						listEPGroups.add((ArrayList)lstAuxValues.get(0));
					} else {
						// sino hay valores para ese grupo, ponemos una lista vacía.
						listEPGroups.add(new ArrayList());
					}
				}
			}
			// The hour index must stay below 24. The per-date sum list has exactly 24 slots, and
			// any higher index throws.
			for (int i = 0; i < lstValuesEp.size(); i++) {
				// las centrales de lstCentralsNotDefault suman al ep el vapor exportado repartido entre los grupos que producen
				if (this.lstCentralsNotDefault.contains(strCodCentral)){	
					dConsumeHour = executeFormulaCpDefault1((Double)lstValuesEp.get(i), codGrupo, listEPGroups, numGroups, i);
				} else {
					dConsumeHour = executeFormulaCp((Double)lstValuesEp.get(i), codGrupo);
				}

				// A null cp (null ep) is stored as 0 in the group's cp list but is left out of the
				// central's hourly sum.
				if (dConsumeHour != null){
					lstValuesCp.add(dConsumeHour);

					// guardamos los consumos para posteriormente enviarlo a la BDM
					if (hmConsumeForCentral.containsKey(date)){
						lstConsumeForCentral = (ArrayList) hmConsumeForCentral.get(date);
						lstConsumeForCentral.set(i, new Double(((Double)lstConsumeForCentral.get(i)).doubleValue() + dConsumeHour.doubleValue()));
						hmConsumeForCentral.put(date, lstConsumeForCentral);
					} else {
						lstConsumeForCentral = new ArrayList();
						// creamos una lista con 24 Double a 0.
						// esto es necesario para no producir un error de OutOfBounds cuando asignamos los valores.
						for (int k = 0; k < 24; k++) {
							lstConsumeForCentral.add(new Double(0)); 
						}
						lstConsumeForCentral.set(i, new Double(dConsumeHour.doubleValue()));
						hmConsumeForCentral.put(date, lstConsumeForCentral);
					}
				} else {
					// si no hay ep para esa hora, el valor de cp=0.
					lstValuesCp.add(new Double(0));
				}
			}
			lstValues.set(1, lstValuesCp);
			hmEpCpByCentral.put(strKey, lstValues);
		}


		lstResult.add(hmConsumeForCentral);
		lstResult.add(hmEpCpByCentral);
		return lstResult;
	}

	//aplicamos la formula con las características técnicas del grupo
	private Double executeFormulaCp(Double eP, long codGrupo){
		// cp = (ep + Pf) * E * (A*(Pf+ep)^2 + B*(Pf+ep) + C + D/(ep+Pf)). Set 1 (A1..E1) applies
		// while ep <= POT_MAX_BANDA, set 2 above it. Example with Pf=0, ep=100, A=0.001, B=2,
		// C=10, D=500, E=1: inner = 10 + 200 + 10 + 5 = 225, so cp = 100 * 225 = 22500. A null ep
		// gives null, and an ep the comparator treats as zero gives 0.
		Double dResult = null;
		Double dCcee = null;
		ComparatorDouble comparator = new ComparatorDouble(3);
		if(eP!=null){
			if(comparator.equal(eP.doubleValue(),0)){ //si ep=0, ocurre con grupos parados
				dCcee = new Double(0);
			} else {
				if(comparator.lessEqual(eP.doubleValue(),getValor(hmCharactTec, sPOTMAXBANDA, codGrupo))){
					//Desviación menor o igual que la Pot_max_banda
					dCcee = new Double(getValor(hmCharactTec, sGrpCharactE1, codGrupo) *
							(getValor(hmCharactTec, sGrpCharactA1, codGrupo)* Math.pow(getValor(hmCharactTec, sGrpCharactPf, codGrupo) + eP.doubleValue(), 2) +
									getValor(hmCharactTec, sGrpCharactB1, codGrupo) * (getValor(hmCharactTec, sGrpCharactPf, codGrupo) + eP.doubleValue()) + 
									(getValor(hmCharactTec, sGrpCharactC1, codGrupo) + getValor(hmCharactTec, sGrpCharactD1, codGrupo)/(eP.doubleValue()+ getValor(hmCharactTec, sGrpCharactPf, codGrupo)))));
				} else {
					//Desviación positiva mayor que la Pot_max_banda
					dCcee = new Double(getValor(hmCharactTec, sGrpCharactE2, codGrupo) *
							(getValor(hmCharactTec, sGrpCharactA2, codGrupo)* Math.pow(getValor(hmCharactTec, sGrpCharactPf, codGrupo) + eP.doubleValue(), 2) +
									getValor(hmCharactTec, sGrpCharactB2, codGrupo) * (getValor(hmCharactTec, sGrpCharactPf, codGrupo) + eP.doubleValue()) + 
									(getValor(hmCharactTec, sGrpCharactC2, codGrupo) + getValor(hmCharactTec, sGrpCharactD2, codGrupo)/(eP.doubleValue()+ getValor(hmCharactTec, sGrpCharactPf, codGrupo)))));
				}
			}

			if(dCcee!=null){
				dResult = new Double((eP.doubleValue() + getValor(hmCharactTec, sGrpCharactPf, codGrupo)) * dCcee.doubleValue());
			}
		}

		return dResult;
	}

	/**
	 * The group's ep is increased by its share of the exported steam (VAPOR) before the normal
	 * formula is applied. The divisor starts at numGroups, which includes this group. It drops by
	 * one for every other group whose ep for this hour is null or zero. Other groups with no value
	 * at that index are still counted. Example: 3 groups, one other at 0 and VAPOR 40 gives 40/2 =
	 * 20 added to ep. When ep is zero no steam is added, and the result is 0.
	 */
	private Double executeFormulaCpDefault1(Double eP, long codGrupo, List listEPGroups, int numGroups, int numHour) {
		Double dResult = null;
		Double dCH = null;
		ComparatorDouble comparator = new ComparatorDouble(3);
		// comprobamos si tenemos o no el valor calculado para dicha hora.
		if (eP != null){
			// Calculamos el consumo previsto.
			if (comparator.equal(eP.doubleValue(), 0)){ //si ep=0, ocurre con grupos parados
				dCH = new Double(0);
				dResult = executeFormulaCp(dCH,codGrupo);
			}  else {
				int repartir = numGroups;
				List listEP = null;
				Double douEP = null;
				for (int j = 0; j < listEPGroups.size(); j++) {
					listEP = (ArrayList) listEPGroups.get(j);
					if (listEP.size() > numHour){
						douEP = (Double)listEP.get(numHour);
						// Si no tenemos valor para dicha hora, no lo contamos.
						if (douEP == null){
							repartir--;
						} else {
							// se comprueba que el ep sea 0
							if (comparator.equal(douEP.doubleValue(), 0)){	
								repartir--;
							}
						}
					}
				}
				// If every other group has stopped, this group takes the whole steam amount. This
				// also guards the division.
				if (repartir < 1){
					repartir = 1; // ningún grupo más produce, lo repartimos entre este grupo.
				}
				double vaporProduccion = getValor(hmCharactTec, sGrpCharactVAPOR, codGrupo)/repartir;
				dCH = new Double(vaporProduccion + eP.doubleValue()); 
				dResult = executeFormulaCp(dCH,codGrupo);
			}
		}
		return dResult;
	}

	/**********************************************************************
	 * Se realiza el calculo con las nominaciones
	 **********************************************************************/
	private void calculateForeConsumesWithNomin() {
		// Same flow as the pass without nominations, except for the optional 6-hour shift and the
		// nomination step after all centrals of a file.
		String strFileName = "";
		String strCodCentral = "";
		List lstValues = null;

		Map hmData = null;
		List lstValuesData = null;
		Map hmEpCp = null;

		Map hmConsumeForCentral = new TreeMap();
		List lstCalculos = null;
		long codMeasure = 0;
		Timestamp timeIni  = null;
		Timestamp  timeEnd= null;
		Timestamp timeTotal  = null;

		String sFormatFile = "";
		String szFileSequence = "";

		//obtenemos el resourceBundle
		ResourceBundle errBundle = header.getErrBundle();

		for (int i=0; i < this.lstResultEpCpForNomination.size(); i++){
			lstValues = (ArrayList) this.lstResultEpCpForNomination.get(i);
			strFileName = (String)lstValues.get(0);
			lSequence = (Long)lstValues.get(2);
			szFileSequence = (String)lstValues.get(3);

			log.trace("Procesando fichero --> '" + strFileName + "'");
			timeIni = new Timestamp(new Date().getTime());

			hmData = (HashMap) lstValues.get(1);
			sFormatFile = (String)lstValues.get(4);
			Iterator iter = hmData.keySet().iterator();
			while (iter.hasNext()){
				strCodCentral = (String) iter.next();
				if (this.hmMeasuresCpCodes.containsKey(strCodCentral)){
					codMeasure = ((Long) this.hmMeasuresCpCodes.get(strCodCentral)).longValue();	
					log.trace("Calculando Consumo Previsto para la Central --> '" + strCodCentral + "'");
					// Calculamos el consumo específico para dicha central
					lstValuesData = (ArrayList) hmData.get(strCodCentral);

					// hashMap con los consumos previstos
					hmEpCp = (HashMap) lstValuesData.get(1);
					lstCalculos = (ArrayList) calculateConsumes(hmEpCp,strCodCentral);
					hmConsumeForCentral = (TreeMap)lstCalculos.get(0);
					hmEpCp = (HashMap)lstCalculos.get(1);
					lstValuesData.set(1, hmEpCp);
					hmData.put(strCodCentral, lstValuesData);

					List lstResult = new ArrayList();
					//Insertamos las medidas en la bdiMed.
					if(sFormatFile.equals(this.formatSendFileSixHours) && strFileName.toLowerCase().startsWith(this.fileNameSalaOfertas.toLowerCase())){
						//Desplazamos 6 horas
						lstResult=insertMeasureCpDisplacedHours(hmConsumeForCentral, codMeasure, Long.parseLong(strCodCentral), szFileSequence, this.sixHoursDisplaced);
					} else {
						//Enviamos los consumos tal cuál se ha obtenido.
						lstResult=insertMeasurementCp(hmConsumeForCentral, codMeasure, Long.parseLong(strCodCentral), szFileSequence);
					}
					header.setErrBundle(errBundle);
					// Mandar E-Mail si ha existido un error
					if(! ((Boolean)lstResult.get(0)).booleanValue()){
						//obtenemos fechas de inicio y fecha de fin
						Set set = hmConsumeForCentral.keySet();
						List lstDates = new ArrayList(set);
						sendMail(Long.parseLong(strCodCentral), (String)lstDates.get(0), (String)lstDates.get(lstDates.size()-1), ((Boolean)lstResult.get(1)).booleanValue());
					}
				} else { // si no existe consumo previsto para dicho código, lanzamos un log.
					try {
						CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: No existe código de medida de consumos previstos para la central " + strCodCentral,lIdSecuencialCompany, "LOADEP", lSequence);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
				}
			}
			//Solo se calculan las nominaciones si está habilitado el parámetro MEJ_NEW_NOMINATION
		    //para la empresa.
			try {
				
				// Nominations are computed from hmData after all its centrals have their cp
				// values. Any failure here is swallowed so that the file time is still logged.
				String newNomination=CenCmbParamFuncComb.getParamStringByCompany(header.getConn(), idCompany,"MEJ_NEW_NOMINATION",header.getErrBundle());

				if("S".equals(newNomination)){
					//Ajustar las Nominaciones
					CenCmbNominations.newOrAdjustNominations(this.dbPool, hmData, this.header,this.idCompany,lSequence, this.connProcess, lIdSecuencialCompany);
				}


			} catch (Exception e) {
				e.printStackTrace();

			}


			
			timeEnd = new Timestamp(new Date().getTime());
			timeTotal = new Timestamp(timeEnd.getTime() - timeIni.getTime());
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Tiempo real para el fichero '" + strFileName + "' : " + timeTotal.getMinutes() + " min.",lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}
	/***********************************************************
	 * insertMeasurementCp
	 * 
	 * @param Map hmMeasurements
	 * @param long measureCode
	 * @param long codCentral
	 * @param String szFileSequence
	 * @return List
	 **********************************************************/
	private List insertMeasurementCp(Map hmMeasurements, long measureCode, long codCentral, String szFileSequence){

		// Sends one measure per date and hour, rounded to 3 decimals, without a shift. Result: [0]
		// TRUE if an exception stopped the insert, [1] TRUE if any measure was rejected, blocked
		// or not inserted.
		List lstResultado = null;
		List lData = new ArrayList();
		List lbResult = new ArrayList(2); //algo ha ido mal
		lbResult.add(Boolean.FALSE); //si ha habido problemas insertando o en tiempo de ejecución.
		lbResult.add(Boolean.FALSE); //si hay un medida rechazada

		CenBdiInsertMeasurementData insertMeasurementData = null;
		CenBdiInsertMeasurementResultData insertMeasurementReturnData = null; 
		CenBdiMeasureReadingsValuesData measureData = null;


		java.sql.Date datFecha = null;
		SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMdd",new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));    //para validar fechas
		Timestamp ts = null;
		try {
			Iterator iter = hmMeasurements.keySet().iterator();
			while (iter.hasNext()) {
				String date = (String) iter.next();
				datFecha = new java.sql.Date(formateador.parse(date).getTime());
				ts = new Timestamp(datFecha.getTime());
				List lstValuesData = (ArrayList) hmMeasurements.get(date);
				for (int i = 0; i < lstValuesData.size(); i++) {
					measureData = new CenBdiMeasureReadingsValuesData();
					measureData.setMeasureCode(measureCode);
					// Each measure needs its own Timestamp object. Without the clone every measure
					// would share, and end up with, the last hour.
					ts = (Timestamp) ts.clone();
					ts.setHours(i);
					measureData.setMeasureDate(ts);
					double dValor = ((Double)lstValuesData.get(i)).doubleValue();
					measureData.setValue(ComparatorDouble.round(dValor, 3));
					lData.add(measureData);
				}
			}
			insertMeasurementData = new CenBdiInsertMeasurementData();
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setSequencePte(szFileSequence);
			lstResultado = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) lData, insertMeasurementData);
			//Comprobar resultados
			for(int i = 0; i < lstResultado.size(); i++) {
				insertMeasurementReturnData = (CenBdiInsertMeasurementResultData) lstResultado.get(i);
				if (insertMeasurementReturnData.getRechazada()) {
					try {
						ts.setHours(i);
						CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Medida rechazada --> Código Medida =  "+ measureCode + " Central =  " + codCentral+ " Fecha =  " + ts.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					} catch (Exception e) {
						e.printStackTrace();
					}
					lbResult.set(1, Boolean.TRUE);
				} else if (insertMeasurementReturnData.getBloqueada()) {
					try {
						ts.setHours(i);
						CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Medida rechazada --> Código Medida =  "+ measureCode + " Central =  " + codCentral+ " Fecha =  " + ts.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					} catch (Exception e) {
						e.printStackTrace();
					}
					lbResult.set(1, Boolean.TRUE);
				} else if (!insertMeasurementReturnData.getInsertada()) {
					log.error("Error en los datos");
					try {
						ts.setHours(i);
						CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Error en los datos --> Código Medida =  "+ measureCode + " Central =  " + codCentral+ " Fecha =  " + ts.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					} catch (Exception e) {
						e.printStackTrace();
					}
					lbResult.set(1, Boolean.TRUE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al insertar las medidas de consumos previstos para la central " + codCentral,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			lbResult.set(0, Boolean.TRUE);
		}
		return lbResult;
	}
	/**
	 * Insert Measure Cp Displaced Hours
	 * Insertamos datos con las horas desplazadas.
	 * 
	 * @param hmMeasurements
	 * @param measureCode
	 * @param codCentral
	 * @param szFileSequence
	 * @param displacedHours: Horas a sumar a la fecha insertada
	 * @return
	 */
	private List insertMeasureCpDisplacedHours(Map hmMeasurements, long measureCode, long codCentral, String szFileSequence, int displacedHours){
		// Same result flags as insertMeasurementCp, but each value is stamped displacedHours
		// later, with compensation for repeated or skipped local hours.
		List lstResultado = null;
		List lData = new ArrayList();
		List lbResult = new ArrayList(2); //algo ha ido mal
		lbResult.add(Boolean.FALSE); //si ha habido problemas insertando o en tiempo de ejecución.
		lbResult.add(Boolean.FALSE); //si hay un medida rechazada

		CenBdiInsertMeasurementData insertMeasurementData = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		Log  log = Log.getInstance();
		log.trace("INICIO salvar en BDM con desplazamiento " + displacedHours);
		Locale locale = new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
		// Para validar fechas
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd", locale); 

		java.sql.Date datFecha = null;
		Timestamp ts = null;
		// hourAnt is not reset between dates. Consecutive dates still join without a false repeat,
		// because the previous date's last slot (23+6) is 05:00 of this date and this date starts
		// at 06:00.
		int hourAnt = -1;
		boolean changeHour25 = false;
		try {
			Iterator iter = hmMeasurements.keySet().iterator();
			while (iter.hasNext()) {
				String date = (String) iter.next();
				datFecha = new java.sql.Date(formatDate.parse(date).getTime());
				List lstValuesData = (ArrayList) hmMeasurements.get(date);
				changeHour25 = false;
				// countHour is the local hour each slot should land on. It starts at the shift (6)
				// and wraps at 24, so a day with no clock change runs 6, 7, …, 23, 0, …, 5.
				int countHour = 0 + displacedHours;
				for (int hour = 0; hour < lstValuesData.size(); hour++) {
					measureData = new CenBdiMeasureReadingsValuesData();
					measureData.setMeasureCode(measureCode);
					// dejamos la fecha con la hora desplazada
					ts = dateWithHour(datFecha, hour, displacedHours);
					measureData.setMeasureDate(ts);
					int hourTs = Integer.parseInt(CenCmbDate.getHour(ts));
					//Comprobar si hay horas diferentes a compensar, Cambio de horario 25 vs 00
					if(hourAnt == hourTs){
						changeHour25 = true; //si tenemos la misma hora en 2 es por que es el cambio de hora
					} else if (hourTs == countHour) {
						// si la hora coincide con nuestro conteo valor correcto
						double dValor = ((Double)lstValuesData.get(hour)).doubleValue();
						measureData.setValue(ComparatorDouble.round(dValor, 3));
						lData.add(measureData);
					} else if (changeHour25) {
						//Metemos la ultima medida puesto que es el cambio
						double dValor = ((Double)lstValuesData.get(hour-1)).doubleValue();
						measureData.setValue(ComparatorDouble.round(dValor, 3));
						lData.add(measureData);
					} else {
						//Metemos el valor de la hora siguiente
						if (hour+1 < lstValuesData.size()) {
							double dValor = ((Double)lstValuesData.get(hour+1)).doubleValue();
							measureData.setValue(ComparatorDouble.round(dValor, 3));
							lData.add(measureData);
						}
					}
					++countHour;
					if(countHour==24){
						countHour = 0;
					}
					hourAnt = hourTs;
				}
				// After a repeated hour one stamp is still missing at the end. It is added at slot
				// 24 with the value of index 23, but only when the day has at least 24 values.
				if (changeHour25) {
					// Metemos el valor de la hora 23
					measureData = new CenBdiMeasureReadingsValuesData();
					measureData.setMeasureCode(measureCode);
					// dejamos la fecha con la hora desplazada
					ts = dateWithHour(datFecha, 24, displacedHours);
					measureData.setMeasureDate(ts);
					if (lstValuesData.size() >= 24) {
						double dValor = ((Double)lstValuesData.get(23)).doubleValue();
						measureData.setValue(ComparatorDouble.round(dValor, 3));
						lData.add(measureData);
					}
				}
			}
			insertMeasurementData = new CenBdiInsertMeasurementData();
			insertMeasurementData.setOnLine(false);
			insertMeasurementData.setSequencePte(szFileSequence);
			lstResultado = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) lData, insertMeasurementData);
			//Comprobar resultados
			if(checkResultInsertMeasuremens(codCentral, lstResultado, measureCode, ts)){
				lbResult.set(1, Boolean.TRUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al insertar las medidas de consumos previstos para la central " + codCentral,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			lbResult.set(0, Boolean.TRUE);
		}
		log.trace("END salvar en BDM con desplazamiento "  + displacedHours);
		return lbResult;
	}
	/**
	 * dateWithHour
	 * Date con Hora y minutos correctos
	 * 
	 * @param date: Fecha base
	 * @param hour: Hora a sumar a la fecha base
	 * @param displacedHours: incremento de horas en el desplazamiento
	 * @return
	 */
	private static Timestamp dateWithHour(java.sql.Date date, int hour, int displacedHours ){
		// Works in the JVM default time zone. Minutes, seconds and milliseconds are forced to
		// zero. Example: a date at 00:00 with hour 20 and displacedHours 6 gives 02:00 of the next
		// day.
		Timestamp dtDate = null;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date.getTime());
		cal.add(Calendar.HOUR_OF_DAY, hour+displacedHours);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		dtDate =  new Timestamp(cal.getTimeInMillis());
		return dtDate;
	}
	/**
	 * checkResultInsertMeasuremens
	 * 
	 * @param codCentral
	 * @param lstResultado
	 * @param measureCode
	 * @param timeMeasure
	 * @return TRUE:si algo se inserto mal, FALSE todo bien.
	 */
	private boolean checkResultInsertMeasuremens(long codCentral, List lstResultado, long measureCode, Timestamp timeMeasure) {	
		// Returns true if any result was rejected, blocked or not inserted. An exception,
		// including one raised while logging, ends the scan and returns what was found so far.
		Log  log = Log.getInstance();
		log.trace("INICIO checkResultInsertMeasuremens");
		CenBdiInsertMeasurementResultData  insertMeaReturnData = null;
		boolean error = false;
		try {
			//Comprobar resultados
			for(int i = 0; i < lstResultado.size(); i++) {
				insertMeaReturnData = (CenBdiInsertMeasurementResultData) lstResultado.get(i);
				if (insertMeaReturnData.getRechazada()) {
					CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Medida rechazada --> Código Medida =  "+ measureCode + " Central = " + codCentral + " Fecha aproximada =  " + timeMeasure.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					error = true;
				} else if (insertMeaReturnData.getBloqueada()) {
					CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Medida rechazada --> Código Medida =  "+ measureCode + " Central = " + codCentral + " Fecha aproximada =  " + timeMeasure.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					error = true;
				} else if (!insertMeaReturnData.getInsertada()) {
					log.error("Error en los datos");
					CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Error en los datos --> Código Medida =  "+ measureCode + " Central = " + codCentral + " Fecha aproximada =  " + timeMeasure.toString(),lIdSecuencialCompany, "LOADEP", lSequence);
					error = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		log.trace("FIN checkResultInsertMeasuremens");
		return error;

	}


	/**********************************************
	 * sendMail 
	 * envía un e-mail a la dirección configurada
	 * en la tabla de Mail
	 *********************************************/
	private void sendMail (long codCentral, String dateIni, String dateEnd, boolean anyMeasureNotInserted){
		// Dates come in as yyyyMMdd and are shown as dd/MM/yyyy. If the central is not found, its
		// name is left empty. No mail is sent when no row has CALCULADO_CP_CENTRAL = 1. Failures
		// are only logged.
		String strMessage = "";
		List lstDestinations = new ArrayList();
		List lstbdeElementos = null;
		CenbdeElementos object = null;
		String strCentral = "";
		SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMdd",new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));    //para validar fechas
		int i = 0;
		try {
			// formateamos las fechas de inicio y de fin, filtrando el tiempo.
			String strDateIni = CenCmbDate.getDateString(new java.sql.Date(formateador.parse(dateIni).getTime()),"dd/MM/yyyy");
			String strDateEnd = CenCmbDate.getDateString(new java.sql.Date(formateador.parse(dateEnd).getTime()),"dd/MM/yyyy");
			lstbdeElementos = CenbdeElementos.search(header.getConn(), "ID_SECUENCIAL_ELEMENTOS = " + codCentral, null);
			// obtenemos el nombre de la central a partir del identificador.
			if (!lstbdeElementos.isEmpty()){
				object = (CenbdeElementos)lstbdeElementos.get(0);
				strCentral = object.getNomFuncional();	
			}
			List lstSuminMail = CencmbSuminMail.search(header.getConn(), "CALCULADO_CP_CENTRAL = 1", null);
			// añadimos todas las direcciones a la lista de destinatarios.
			for (i = 0; i < lstSuminMail.size() ;i++){
				lstDestinations.add(((CencmbSuminMail)lstSuminMail.get(i)).getDirEmail());
			}

			if (!lstDestinations.isEmpty()){
				// mensaje para el envio por email
				if (anyMeasureNotInserted){
					strMessage = "El Consumo Previsto de " + strCentral + " desde " + strDateIni + " hasta " + 	strDateEnd + " ha sido calculado. Existen mediciones" +
					" que no se han podido insertar.";
				} else {
					strMessage = "El Consumo Previsto de " + strCentral + " desde " + strDateIni + " hasta " + strDateEnd + " ha sido calculado.";
				}
				CenCmbGeneralCalc.sendMessageMail(strMessage, header.getConn(), header.getErrBundle(), lstDestinations, "Consumo Previsto de " + strCentral + " desde " + strDateIni + " hasta " + strDateEnd, null, null);
			}
		} catch (ParseException e){
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al enviar correo para la central " + strCentral ,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al enviar correo para la central " + strCentral ,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al enviar correo para la central " + strCentral ,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, header.getUser().getId(), "Thread: Se ha producido un error al enviar correo para la central " + strCentral ,lIdSecuencialCompany, "LOADEP", lSequence);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}
	private static Log log = Log.getInstance();
	private String sPOTMAXBANDA = "";
	private String sGrpCharactA1 = "";
	private String sGrpCharactB1 = "";
	private String sGrpCharactC1 = "";
	private String sGrpCharactD1 = "";
	private String sGrpCharactE1 = "";
	private String sGrpCharactA2 = "";
	private String sGrpCharactB2 = "";
	private String sGrpCharactC2 = "";
	private String sGrpCharactD2 = "";
	private String sGrpCharactE2 = "";
	private String sGrpCharactPf = "";
	private String sGrpCharactVAPOR = "";
	private double cmbTermiasPciPcs;
	private double cmbKWhKcal;

	private final List lstResultEpCp;
	private final List lstResultEpCpForNomination;
	private final Map hmMeasuresCpCodes;
	private final CenRqHeaderData header;
	private final long idCompany;
	private Map hmCharactTec = null;

	private final Pool dbPool;
	private long  lSequence;
	private Connection connProcess;
	private final long lIdSecuencialCompany;
	// lista con las centrales que NO van a ser tratadas por defecto para el cálculo de cp
	private List lstCentralsNotDefault = new ArrayList();
	// número de horas para desplazamiento.
	private final int sixHoursDisplaced = 6;
	// Formato fichero enviado a Ofertas cada seis horas
	private String formatSendFileSixHours = "";
	private String formatSendFileZeroHours = "";
	private String fileNameSalaOfertas = "";
	private String codTipoGrupoCC = "";



}
