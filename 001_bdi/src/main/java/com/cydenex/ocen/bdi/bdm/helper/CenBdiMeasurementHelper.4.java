package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionSHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

	public class CenBdiMeasurementHelper {
	/**
	 * Updates a stored S measurement with the input value and flag and stamps it with the current
	 * time and user. When the update succeeds, the measure's last/max/min data is refreshed and
	 * saved. Returns whether the update succeeded.
	 */
	private static boolean updateS (CenRqHeaderData header,
			CenbdmMedidas pCenbdmMedidas,
			CenbdmMedicionS pCenbdmMedicionS,
			CenBdiMeasureReadingsValuesData measurementData,
			boolean bIsCounterType,
			long lModificaFlag,
			long lFlagPI )
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		boolean bIns = false;
		
		double valueCounterType = 0;
		

		pCenbdmMedicionS.setFecHorActExtended(new Date(System.currentTimeMillis()));
		pCenbdmMedicionS.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		
		// Counter-type measures store a value derived by valueForCounterType instead of the raw
		// input value.
		if (bIsCounterType) {
			valueCounterType = valueForCounterType(header,
			header.getErrBundle(), measurementData, pCenbdmMedidas,
			null, pCenbdmMedicionS);
			
			pCenbdmMedicionS.setValor(valueCounterType);
		}else{
			if (measurementData.getValueIsNull())
				pCenbdmMedicionS.setNullValor();
			else
				pCenbdmMedicionS.setValor(measurementData.getValue());
		}
		
		// A null or empty flagPi keeps the flag already on the row.
		if ((measurementData.getFlagPiIsNull())|| measurementData.getFlagPi().equals("")){
			//nothing
		}else{
			// A non-empty flagPi must parse as a decimal long, otherwise NumberFormatException is
			// thrown before any update.
			pCenbdmMedicionS.setFlag(new Long(measurementData.getFlagPi()).longValue());
		}
		 
		
		// This runs after the input flag is applied, so a zero lModificaFlag always overrides any
		// flag sent in the measurement data.
		if (lModificaFlag == 0)
			pCenbdmMedicionS.setFlag(lFlagPI);
		
		
		
		try{
		   // A corrupted-register error is only logged, so bIns stays false and the max/min and
		   // measure-row update below are skipped.
		   bIns = pCenbdmMedicionS.update(header.getConn());
		}catch (GcgcCorruptedRegisterException e){
		   Log.getInstance().warning(e.toString());
		}
		
		if (bIns) {
			lastMeasureMaxMin(pCenbdmMedidas,
					new Date(measurementData.getMeasureDate().getTime()),
					pCenbdmMedicionS.getValor(),
					measurementData.getCalendarDespl(),
					header);
			
				pCenbdmMedidas.update(header.getConn());
			
		}   
			
		return bIns;
	}
	
	/**
	 * Same as insertSHis for C measurements.
	 */
	private static void insertCHis( CenRqHeaderData header,
			CenbdmMedicionC pCenbdmMedicionC,
			CenBdiMeasureReadingsValuesData measurementData,
			long lCodPartMesAgr ,
			long lModificaFlag,
			long lFlagPI ) throws  SQLException 
	{
		List lstCenbdmMedicionHis = null;
		CenbdmMedicionCHis pCenbdmMedicionCHis= null;
		CenbdmMedicionCHis pCenbdmMedicionCHisUltimo = null;
		StringBuffer sbWhere=null;
		long orden= 0;
		
		sbWhere = new StringBuffer();
		// The search uses the parameter code and the input measure code and date, while the new
		// row copies its keys from pCenbdmMedicionC. Unlike the S history, the C history is also
		// keyed by calendar offset.
		sbWhere.append("COD_PART_MES_AGR = ");
		sbWhere.append(lCodPartMesAgr);
		sbWhere.append(" AND COD_MEDIDA = ");
		sbWhere.append(measurementData.getMeasureCode());
		sbWhere.append(" AND CALEN_DESP = ");
		sbWhere.append(pCenbdmMedicionC.getCalenDesp());
		// The Oracle format mask must match the text produced by simpleDateToFullString.
		sbWhere.append(" AND FECHA = TO_DATE('");
		sbWhere.append(SQLLanguageHelper.simpleDateToFullString(measurementData.getMeasureDate()));
		sbWhere.append("','yyyy-mm-dd hh24:mi:ss' )");
		
		
		// Rows come back with the highest ORDEN_MODIF first, so element 0 is the latest history
		// entry.
		lstCenbdmMedicionHis = CenbdmMedicionCHis.search(header.getConn(),
				sbWhere.toString(), 
				"ORDEN_MODIF DESC");
		
		if (lstCenbdmMedicionHis.isEmpty()) {	
		 
			pCenbdmMedicionCHis = new CenbdmMedicionCHis();
			pCenbdmMedicionCHis.setCodPartMesAgr(pCenbdmMedicionC.getCodPartMesAgr());
			pCenbdmMedicionCHis.setCodMedida(pCenbdmMedicionC.getCodMedida());
			pCenbdmMedicionCHis.setOrdenModif(1);
			pCenbdmMedicionCHis.setFechaExtended(pCenbdmMedicionC.getFecha());
			pCenbdmMedicionCHis.setCalenDesp(pCenbdmMedicionC.getCalenDesp());
			pCenbdmMedicionCHis.setFlag(pCenbdmMedicionC.getFlag());
			pCenbdmMedicionCHis.setValor(pCenbdmMedicionC.getValor());
			pCenbdmMedicionCHis.setCodUsuarioAct(pCenbdmMedicionC.getCodUsuarioAct());
			pCenbdmMedicionCHis.setFecHorActExtended(pCenbdmMedicionC.getFecHorAct());
			// The flag is copied first and then replaced, so with a zero lModificaFlag the history
			// row gets lFlagPI rather than the row's flag.
			if ( lModificaFlag == 0) 
				pCenbdmMedicionCHis.setFlag(lFlagPI);
			
			
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionCHis.setObservaciones(measurementData.getObservaciones());
			
			try{ 
			   pCenbdmMedicionCHis.insert(header.getConn());
			}catch (SQLException e){
				// ORA-00001 is Oracle's unique-constraint violation. A concurrent insert of the
				// same order number between the search and this insert is logged and the entry
				// dropped, while any other SQL error propagates.
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
		 	}
				
		}
		else {
			
			pCenbdmMedicionCHisUltimo = (CenbdmMedicionCHis)lstCenbdmMedicionHis.get(0);
			orden = pCenbdmMedicionCHisUltimo.getOrdenModif();
			// The new entry continues the numbering, e.g. existing orders 1, 2, 3 give 4.
			orden = orden + 1;
			
			pCenbdmMedicionCHis = new CenbdmMedicionCHis();
			pCenbdmMedicionCHis.setOrdenModif(orden);
			pCenbdmMedicionCHis.setCodMedida(pCenbdmMedicionC.getCodMedida());
			pCenbdmMedicionCHis.setCodPartMesAgr(pCenbdmMedicionC.getCodPartMesAgr());
			pCenbdmMedicionCHis.setCalenDesp(pCenbdmMedicionC.getCalenDesp());
			pCenbdmMedicionCHis.setFechaExtended(pCenbdmMedicionC.getFecha());
			pCenbdmMedicionCHis.setValor(pCenbdmMedicionC.getValor());
			pCenbdmMedicionCHis.setFlag(pCenbdmMedicionC.getFlag());
			pCenbdmMedicionCHis.setCodUsuarioAct(pCenbdmMedicionC.getCodUsuarioAct());
			pCenbdmMedicionCHis.setFecHorActExtended(pCenbdmMedicionC.getFecHorAct());
			
			if ( lModificaFlag == 0) 
				pCenbdmMedicionCHis.setFlag(lFlagPI);
			
			 
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionCHis.setObservaciones(measurementData.getObservaciones());
				
			try{
			    pCenbdmMedicionCHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		
	}
	
	/**
	 * Appends an S history entry with ORDEN_MODIF 1 when none exists, otherwise one above the
	 * highest. Duplicate-key failures are logged, not thrown.
	 */
	private static void insertSHis(CenRqHeaderData header,
			CenbdmMedicionS pCenbdmMedicionS,
			CenBdiMeasureReadingsValuesData measurementData,
			long lCodPartMesAgr,
			long lModificaFlag,
			long lFlagPI ) throws SQLException
	{
		List lstCenbdmMedicionHis = null;
		CenbdmMedicionSHis pCenbdmMedicionSHis= null;
		CenbdmMedicionSHis pCenbdmMedicionSHisUltimo = null;
		StringBuffer sbWhere=null;
		long orden= 0;
		
		sbWhere = new StringBuffer();
		sbWhere.append("COD_PART_MES_AGR = ");
		sbWhere.append(lCodPartMesAgr);
		sbWhere.append(" AND COD_MEDIDA = ");
		sbWhere.append(measurementData.getMeasureCode());
		sbWhere.append(" AND FECHA = TO_DATE('");
		sbWhere.append(SQLLanguageHelper.simpleDateToFullString(measurementData.getMeasureDate()));
		sbWhere.append("','yyyy-mm-dd hh24:mi:ss' )");
		
		lstCenbdmMedicionHis = CenbdmMedicionSHis.search(header.getConn(),
				sbWhere.toString(), 
				"ORDEN_MODIF DESC");
		
		if (lstCenbdmMedicionHis.isEmpty()) {

			pCenbdmMedicionSHis = new CenbdmMedicionSHis();
			pCenbdmMedicionSHis.setCodMedida(pCenbdmMedicionS.getCodMedida());
			pCenbdmMedicionSHis.setCodPartMesAgr(pCenbdmMedicionS.getCodPartMesAgr());
			pCenbdmMedicionSHis.setFechaExtended(pCenbdmMedicionS.getFecha());
			pCenbdmMedicionSHis.setFlag(pCenbdmMedicionS.getFlag());
			pCenbdmMedicionSHis.setValor(pCenbdmMedicionS.getValor());
			pCenbdmMedicionSHis.setCodUsuarioAct(pCenbdmMedicionS.getCodUsuarioAct());
			pCenbdmMedicionSHis.setFecHorActExtended(pCenbdmMedicionS.getFecHorAct());
			pCenbdmMedicionSHis.setOrdenModif(1);
			if ( lModificaFlag == 0) 
				pCenbdmMedicionSHis.setFlag(lFlagPI);
			
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionSHis.setObservaciones(measurementData.getObservaciones());
				
			try{ 
			    pCenbdmMedicionSHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		else {

			pCenbdmMedicionSHisUltimo = (CenbdmMedicionSHis)lstCenbdmMedicionHis.get(0);
			orden = pCenbdmMedicionSHisUltimo.getOrdenModif();
			orden = orden + 1;
			
			pCenbdmMedicionSHis = new CenbdmMedicionSHis();

			pCenbdmMedicionSHis.setOrdenModif(orden);
			pCenbdmMedicionSHis.setCodMedida(pCenbdmMedicionS.getCodMedida());
			pCenbdmMedicionSHis.setFlag(pCenbdmMedicionS.getFlag());
			pCenbdmMedicionSHis.setFechaExtended(pCenbdmMedicionS.getFecha());
			pCenbdmMedicionSHis.setCodPartMesAgr(pCenbdmMedicionS.getCodPartMesAgr());
			pCenbdmMedicionSHis.setValor(pCenbdmMedicionS.getValor());
			pCenbdmMedicionSHis.setCodUsuarioAct(pCenbdmMedicionS.getCodUsuarioAct());
			pCenbdmMedicionSHis.setFecHorActExtended(pCenbdmMedicionS.getFecHorAct());
			
			if ( lModificaFlag == 0) 
				pCenbdmMedicionSHis.setFlag(lFlagPI);
				
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionSHis.setObservaciones(measurementData.getObservaciones());
			
			try{
			   pCenbdmMedicionSHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		
	}
	
	/**
	 * Marks the measurement as pending calculation under a sequence, either as part of a wider
	 * calculation interval or as a single date. When calculation is neither deferred nor offline,
	 * it is run right away.
	 */
	private static void setPendingCalculate(CenRqHeaderData header,
	CenbdmMedidas   pCenbdmMedidas,
	CenBdiMeasureReadingsValuesData measurementData,
	CenBdiInsertMeasurementData insertMeasurementData,
	Hashtable htCalcInterval,
	String szSequencePteCalcAtEnd,
	long lMinNumRegsToAgrupateCalc,
	Map  mapDesv)
	throws BusinessRuleException, SQLException {
	CenBdiAssignForToMeasurementData forToMeasureDataPte = new CenBdiAssignForToMeasurementData();
	List lstPteData = new ArrayList();
	CenBdmDoneCalculatedData  doneCalculatedData = new CenBdmDoneCalculatedData();
	
	CenBdmCalculationIntervalsData calcIntervalsData = null;
	Iterator iterCalculationIntervalsData = null;
	String  szSequencePte =  null;
	boolean  bOnLine = insertMeasurementData.getOnLine();
	boolean bCalcAtEnd = insertMeasurementData.getCalcAtEnd();
	int iTypePending = insertMeasurementData.getTypePending();
	boolean bDoCommitsPte = insertMeasurementData.getDoCommitsPte();
	boolean bGrouped = true;
	boolean bContinue = true;
	
	boolean bIsAllPeriod = CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending);
	
	// Adaptado a multizona horaria.
	CenBdiTimeZoneHelper tz = CenBdiTimeZoneHelper.getInstance();
	long lIdTZ = pCenbdmMedidas.getIdZonaHoraria();
	Timestamp tsDateFrom = null;
	Timestamp tsDateTo = null;
	boolean bMTZActive = false;
	// Local-time conversion applies only when the shared switch equals 1 and the MTZ module is
	// enabled; otherwise stored dates are used as they are.
	bMTZActive = (CenBdiShared.getBdiActivarMtz() == 1) && CenBdmMTZ.isEnabled();
	
	// Overlap type 0 is set only for offline runs; online runs keep the default of
	// CenBdmDoneCalculatedData.
	if( !bOnLine ) {
		doneCalculatedData.setOverlapType(0);
	}
	
	doneCalculatedData.setDoCommits(bDoCommitsPte);
	
	// Online calculation without deferral gets a fresh sequence so that only this measure is
	// picked up; otherwise the caller's sequence gathers it with others for a later calculation.
	if( !bCalcAtEnd &&
	bOnLine ) {
		/*
		* If calculation must be done online and it is not done at end, it is necessary
		* create a new sequence to set pending measurements (in this way, it is possible
		* to do calculations immediately).
		*/
		szSequencePte =   CenBdiBeDoneCalculationData.generateSequencePte(header);
	}
	else {
		/*
		* If it is not necessary to do calculation online, pending measurements
		* are set using last sequence (this way, when calculation be  done,
		* it will be possible to find this measurements and do calculation).
		*/
		szSequencePte = szSequencePteCalcAtEnd;
	}
	
	CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
	markAllMeasuresData.setTypePending(iTypePending);
	markAllMeasuresData.setFlagAutomatic(true);
	markAllMeasuresData.setDoneCalculatedData(doneCalculatedData);
	markAllMeasuresData.setMapDesv(mapDesv);
	
	markAllMeasuresData.setIgnorePendingCalc(insertMeasurementData.getIgnorePendingCalc());
	markAllMeasuresData.setIgnorePendingCalcMeasures(insertMeasurementData.getIgnorePendingCalcMeasures());
	
	if( bCalcAtEnd ) {
		/*
		* If it is necessary to calculation be done at end, it is necessary
		* do several consideration in order to group affected period of time.
		* Inserted or modified measure is included in group of affected registers
		* (grouping it with others measures less than 'lMinNumRegsToAgrupateCalc'),
		* and if it is necessary, in others groups. Additionally, is number of measures
		* of a group is higher than  'lMinNumRegsToAgrupateCalc', this group is
		* processed for marking and separately from others.
		*/
		if( htCalcInterval == null ) {
			bGrouped = false;
		}
		else {
			// When htCalcInterval is not null it must hold a List for this measure code; a missing
			// key makes get return null and the iterator call throws NullPointerException.
			iterCalculationIntervalsData = ((List)htCalcInterval.get(new Long(measurementData.getMeasureCode()))).iterator();
			bContinue = true;

			while( iterCalculationIntervalsData.hasNext() &&
			bContinue ) {
				calcIntervalsData = (CenBdmCalculationIntervalsData) iterCalculationIntervalsData.next();

				// An interval can take the measure as a group only for an all-periods pending
				// type, or when a nonzero minimum is at most the interval's count. Any interval
				// failing this that is met before the loop stops clears bGrouped, so the
				// single-date marking below also runs.
				if( bIsAllPeriod ||
				(lMinNumRegsToAgrupateCalc != 0 &&
				lMinNumRegsToAgrupateCalc <= calcIntervalsData.getNumMeasurements()) ) {
					// Each interval is marked at most once: the flag set below stops later
					// measurements in the same interval from marking it again. A measure whose
					// interval was already marked is left unmarked, since bGrouped stays true.
					if( !calcIntervalsData.getIntervalInserted() && calcIntervalsData.isIncluded(measurementData.getMeasureDate()) ) {
			
						// Adaptado a multizona horaria.
						if (bMTZActive) {
							tsDateFrom = new Timestamp( tz.convertToClientDateByIdTimeZone(calcIntervalsData.getIniDate(), lIdTZ).getTime());
							tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(calcIntervalsData.getEndDate(), lIdTZ).getTime());
						}
						else {
							tsDateFrom = calcIntervalsData.getIniDate();
							tsDateTo = calcIntervalsData.getEndDate();
						}
						
						forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
						forToMeasureDataPte.setFechaDesde(tsDateFrom);
						// The end of the group is pushed forward one period of the measure's own
						// period code, so the last instant of the interval is covered.
						forToMeasureDataPte.setFechaHasta(CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(), tsDateTo, pCenbdmMedidas.getCodPeriodo()));
						lstPteData.add(forToMeasureDataPte);

						CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);

						calcIntervalsData.setIntervalInserted(true);
						bContinue = false;
					}
				}
				else {
					bGrouped = false;
				}
			}
		}

		if( !bGrouped ) {
			/*
			* If there is not any group which can be used for grouping
			* measure, it is necessary mark it as an result group.
			*/
			// Adaptado a multizona horaria.
			if (bMTZActive) {
				tsDateFrom = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
				tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
			}	
			else {
				tsDateFrom = measurementData.getMeasureDate();
				tsDateTo = measurementData.getMeasureDate();
			}
			forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
			forToMeasureDataPte.setFechaDesde(tsDateFrom);
			forToMeasureDataPte.setFechaHasta(tsDateTo);
			lstPteData.add(forToMeasureDataPte);

			CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);
		}
	}
	else {
		/*
		* It is necessary only mark as result measure, and if it is necessary,
		* then do calculation.
		*/
		// Adaptado a multizona horaria.
		if (bMTZActive) {
				tsDateFrom = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
				tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
		}	
		else {
			tsDateFrom = measurementData.getMeasureDate();
			tsDateTo = measurementData.getMeasureDate();
		}
		forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
		forToMeasureDataPte.setFechaDesde(tsDateFrom);
		forToMeasureDataPte.setFechaHasta(tsDateTo);
		lstPteData.add(forToMeasureDataPte);

		CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);

		// Calculation runs here only when it is online and not deferred to the end.
		if( bOnLine ) {
			// Se realiza el calculo con todas las medidas correspondientes a szSequencePte
			calculate(header, szSequencePte, insertMeasurementData);
		}
	}
}

private static void calculate(CenRqHeaderData header, String szSequencePte,
CenBdiInsertMeasurementData insertMeasurementData) {

CenBdiAssignForToMeasurementData forToMeasureData = new CenBdiAssignForToMeasurementData();
List lstData = new ArrayList();
// Measure code 0 is passed with only the pending sequence set, so the measures to calculate come
// from that sequence.
forToMeasureData.setMeasureCode(0);
forToMeasureData.setSequencePte(szSequencePte);
lstData.add(forToMeasureData);

CenBdiCalculateMeasureData calculateMeasureData = new CenBdiCalculateMeasureData();
calculateMeasureData.setDoCommits(insertMeasurementData.getDoCommits());
calculateMeasureData.setOnline(false);

CenBdmDoneCalculatedData doneCalculatedData = new CenBdmDoneCalculatedData();
doneCalculatedData.setDoCommits(insertMeasurementData.getDoCommitsPte());
calculateMeasureData.setDoneCalculatedData(doneCalculatedData);

// A calculation failure is logged and swallowed, so the insertion that triggered it is not
// aborted.
try {
CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstData, calculateMeasureData);
}
catch (Exception e) {
// Se registra el error en el calculo y se sigue...
CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el cálculo tras la inserción", e));
}
}

/**
 * Fills in the measure row for each measurement that has none, reading each measure code from the
 * database once per call. Any exception is logged as critical and ends the loop, so later items
 * keep no measure row.
 */
private static void setMeasurePersistenceObjects(CenRqHeaderData header, List lstData) {
	 
	CenBdiMeasureReadingsValuesData data = null;
	CenbdmMedidas pCenbdmMedidas = null;

	Hashtable hashData= new Hashtable();

	try {
		//--- Each measurement gets its pCenbdmMedidas, read once per measure code
		for (int i = 0; i < lstData.size(); i++) {
			data = (CenBdiMeasureReadingsValuesData) lstData.get(i);

			if (data.getMeasurePersistenceObjectIsNull()) {
				pCenbdmMedidas = (CenbdmMedidas)hashData.get(new Long(data.getMeasureCode()));

				if (pCenbdmMedidas != null){
					data.setMeasurePersistenceObject(pCenbdmMedidas);

				}else {
					pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), data.getMeasureCode() );
					
					hashData.put(new Long(data.getMeasureCode()), pCenbdmMedidas);
					 
					data.setMeasurePersistenceObject(pCenbdmMedidas);

				}

			}

		}

	}catch(Exception e){
		 
		CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
	}
}

public static String getMeasurementHashCode(CenBdiMeasureReadingsValuesData measureData) {
	return getMeasurementHashCode(measureData.getMeasureCode(), measureData.getMeasureDate(), measureData.getCalendarDespl());
}

/**
 * Equals the three-argument key with calendar offset 0.
 */
public static String getMeasurementHashCode(long lMeasureCode, Timestamp tsMeasurementDate) {
	return getMeasurementHashCode(lMeasureCode, tsMeasurementDate, 0);
}

/**
 * The key is the code, then Timestamp.toString(), then the offset, with no separator. For example,
 * code 7 with offset 0 gives "7", the timestamp text, then "0". A null timestamp contributes
 * "null".
 */
public static String getMeasurementHashCode(long lMeasureCode, Timestamp tsMeasurementDate, long iCalDespl) {
	String szResult= String.valueOf(lMeasureCode) + String.valueOf(tsMeasurementDate) + iCalDespl;
	
	return szResult;
}


}
