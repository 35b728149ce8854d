/*
 * Builds a monthly draft segregation for one supply unit as a background job. It opens two pooled
 * connections, one for the data and one for progress and error messages, and takes a process lock.
 * It may delete a previous draft, then validates consumptions and market data. run drives
 * checkCalcSegregation and then calcSegregation, which has calcSegregationDia and
 * calcSegregationHor write one detail row per configuration row and period through
 * newCmbSegregationDatos before it inserts the header and a historic entry. All data writes go
 * through the header's connection, which run replaces with its own transactional connection, so
 * they are committed together or not at all.
 */
package com.cydenex.ocen.combustibles.domain.segregation;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregaciones;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesConfig;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesDatos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.segregation.SegregationGetRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbMeasurementsUtil;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CenCmbSegregationCalcThread implements IWork {
	
	/**
	 * Request header shared with every helper; run overwrites its connection, so each
	 * header.getConn() call below uses the job's transaction.
	 */
	private final CenRqHeaderData header;
	private final Pool dbPool;
	
	/**
	 * Sent, together with lIdSecCompany and "SEG", to every guardarErrorProc call, so all messages
	 * of one run are grouped under the same sequence.
	 */
	private long lSequence;
	
	private final long lIdSecCompany;
	/**
	 * Request carrying the date, power plant code, supply unit, framework concept and optional
	 * previous draft id and lock value.
	 */
	private SegregationGetRequestDOMImpl rqSegre;
	
	/**
	 * Only stores its arguments; no database work happens until run is invoked.
	 */
	public CenCmbSegregationCalcThread(final CenRqHeaderData rqHeader, final Pool pool, final long lIdSecComp, final long lSequenceo, final SegregationGetRequestDOMImpl rq) {
		this.header = rqHeader;
		this.dbPool = pool;
		this.lIdSecCompany = lIdSecComp;
		this.lSequence = lSequenceo;
		this.rqSegre   = rq;
	}
	
	/**
	 * Reports this work as non-daemon.
	 */
	public boolean isDaemon() {
		return false;
	}
	
	/**
	 * Nothing to release here, because run frees both connections in its own finally block.
	 */
	public void release() {
	}
	
	/**
	 * Runs the whole calculation: start message, lock, optional draft deletion, validation,
	 * calculation, commit, and then in every case an end message, unlock, rollback and connection
	 * release.
	 */
	public void run() {
        Connection conn = null;
        Connection connProc = null;
        boolean bLocked = false;
        
        Log log = Log.getInstance();
		log.trace("EJECUTANDO EL THREAD CenCmbSegregationCalcThread");

		// Locale built from the header's language and country; it is passed to both lockProceso
		// and unlockProceso.
		Locale locale = new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
		
		try {
            conn = this.dbPool.getConnection("dbcencom", this.getClass().getName());          
            // Auto-commit is off so that every header and detail insert forms one transaction,
            // committed only at the end of the try block.
            conn.setAutoCommit(false);

            // From here on, helpers that read header.getConn() write into this transaction rather
            // than into the caller's connection.
            header.setConn(conn); //sobreseemos el conn

            // A second connection keeps the progress and error messages apart from the data
            // transaction.
            connProc = this.dbPool.getConnection("dbcencom", this.getClass().getName());
            connProc.setAutoCommit(false);
            
    		final long idCompany = CenCmbBatchUtil.getIdCompany( this.header.getUser().getId() );
    		final CenCmbBdiElements bdiElem = CenCmbBdiElements.getInstance(idCompany);

    		final Date datSegregation= new Date(rqSegre.getFecha().getTime());
    		// The start message names the unit as "code name" via getNameUS (empty if the unit is
    		// not found) and the date as dd/MM/yyyy.
    		String strText = "INICIO Generación Segregación " + getNameUS(header.getConn(), rqSegre.getNUnidadSumin().longValue())
    					   + " " + CenCmbDate.getDateString(datSegregation, "dd/MM/yyyy");
    		CenCmbGeneralCalc.guardarErrorProc(connProc, rqSegre.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence);

    		// When the lock is not obtained, only a "blocked" message is written and nothing is
    		// calculated; conn is still committed, but it holds no changes.
    		bLocked = CenCmbBatchUtil.lockProceso(header.getUser().getId(), this.header.getUser().getName(), "segregationGet", locale, "SEG", "CENCMB_Generar_Segregación");
    		if (bLocked) {
    			//borrado de antiguas calculadas (borrador, no mantener)
    			if (rqSegre.getNSegregacion() != null && rqSegre.getOptimistLock() != null) {
        			// A previous draft is removed only when the request supplies both its id and
        			// its optimistic-lock value; checkDeleteSegregation also requires it to be in
        			// state BOR.
        			checkDeleteSegregation(header.getConn(), rqSegre.getNSegregacion(), rqSegre.getOptimistLock());
    			}			
    			
    			//cálculo de la nueva segregación
    			if (checkCalcSegregation(header, bdiElem, rqSegre, connProc)) {
    				calcSegregation(header, rqSegre, connProc);
    			}
	    		
	    	} else {
	    		CenCmbGeneralCalc.guardarErrorProc(connProc, rqSegre.getUser().getId(), "PROCESO Bloqueado - Generación Segregación . ", this.lIdSecCompany, "SEG", this.lSequence);
	    	}
			
			// Reached only when no exception was thrown; commits the deletion and all inserts at
			// once.
			conn.commit();
        } catch(Exception e) {
        	e.printStackTrace();
        	try {
        		String strMessage = "ERROR Generar Segregación [" + e.getMessage() + "]";
        		CenCmbGeneralCalc.guardarErrorProc(connProc, this.header.getUser().getId(), strMessage, this.lIdSecCompany, "SEG", this.lSequence);
        	} catch(Exception ex) {
        		ex.printStackTrace();
        	}
        } finally {
        	try {
        		// The end message is attempted even after an error; its own failure is only
        		// printed, so unlocking and releasing still happen.
        		String strText = "FIN Generación Segregación " + getNameUS(header.getConn(), rqSegre.getNUnidadSumin().longValue());

        		CenCmbGeneralCalc.guardarErrorProc(connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence);
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        	try {
        		// Unlocks only a lock this run actually acquired, so a run that found the process
        		// blocked leaves another holder's lock in place.
        		if (bLocked) {
                    CenCmbBatchUtil.unlockProceso(this.header.getUser().getId(), locale, "SEG", "CENCMB_Generar_Segregación");	
        		}
                
                // After a successful commit this rollback has no pending work on conn; after a
                // failure it discards everything.
                if( conn!=null ){
                	conn.rollback();            
				}
                
                if( connProc!=null ){
                	connProc.rollback();            
                } 
            } catch(Exception e) {
            	e.printStackTrace();
            }

            // Both connections go back to the pool under the same name and owner they were taken
            // with.
            this.dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            this.dbPool.freeConnection("dbcencom", this.getClass().getName(), connProc);
            
            conn = null;
            connProc = null;
        }
		log.trace("FIN THREAD CenCmbSegregationCalcThread");
	}

	/**
	 * Validation runs only when the user parameter checkCalcSegregation is "S"; any other value
	 * returns true without checks. With validation on, the result depends only on whether
	 * consumptions exist for the month. Missing market data is logged, but the calculation still
	 * proceeds.
	 */
	private boolean checkCalcSegregation(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElem, SegregationGetRequestDOMImpl rq, Connection connProc) throws SQLException, BusinessRuleException, InvalidRequest {
		Log log = Log.getInstance();
		log.trace ("Init checkCalcSegregation");

		boolean calcSegregation = false;

		String checkActive = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "checkCalcSegregation", rqHeader.getErrBundle());

		if ("S".equals(checkActive)) {
			final Date datSegregation= new Date(rq.getFecha().getTime());
			// The period checked is the whole calendar month containing the request date.
			Date firstDate = CenCmbDate.firstDay(datSegregation);
			Date lastDate  = CenCmbDate.lastDay(datSegregation);

			//Verificar si hay consumos(calculados) en el periodo con nUnidad de Suministro 
			calcSegregation = CenCmbSegregationUtil.existConsumes(rqHeader, rq.getCodCentral(), bdiElem, firstDate, lastDate);
			if (!calcSegregation) {
				String strText = "No existen consumos que cumplan los criterios de selección";
				CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence);
			} else {
				//Verificar que exista la base de datos información de Mercado
				List<CencmbSegregacionesConfig> listConfigDia = CenCmbSegregationUtil.getSegregationConfigCurrent(rqHeader.getConn(), rq.getCodCentral(), "DIA");
				// existInfMarket returns an empty string when every daily concept has market data;
				// any other text lists what is missing and is appended to the logged message.
				String strText = CenCmbSegregationUtil.existInfMarket(rqHeader, listConfigDia, firstDate, lastDate);
				if (! strText.equals("")){
					String strTextPro = "No existen datos de Conceptos de Mercado: " + strText;
					CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strTextPro, this.lIdSecCompany, "SEG", this.lSequence);				
				}
			}
		} else {
			log.trace ("No se ha producido la validación, contante checkCalcSegregation DESACTIVADA.");
		    //No verificar si hay consumos(calculados) en el periodo con nUnidad de Suministro 
			calcSegregation = true;
		}

		log.trace ("Fin checkCalcSegregation");
		return calcSegregation;
	}
	
	/**
	 * A calculation is refused when getCmbSegregation finds a "CAL" segregation for the same
	 * plant, unit, concept and first day of the month. Otherwise the header is built in memory,
	 * detail rows are inserted under its id, the header receives the CFE/FEND totals from the
	 * daily pass and is inserted last, and a historic entry is saved.
	 */
	private void calcSegregation(CenRqHeaderData cenRqData, SegregationGetRequestDOMImpl rq, Connection connProc) throws InvalidRequest, SQLException, BusinessRuleException, InvalidResult {
		Log log = Log.getInstance();
		log.trace ("Inicio calcSegregation = " + rq.getCodCentral());
		// verificar si existe un borrador en firme para ese mes y en caso afirmativo no calcular segregacion
		CencmbSegregaciones cmbSegregation = CenCmbSegregationUtil.getCmbSegregation(cenRqData.getConn(), rq.getCodCentral(), rq.getNUnidadSumin(), rq.getNConceptosMarco(),  "CAL", CenCmbDate.firstDay(new Date(rq.getFecha().getTime())));
		if (cmbSegregation == null) {
			//Crear entrada en CencmbSegregaciones
			cmbSegregation = newCmbSegregation(cenRqData.getConn(), rq);

			final Date datSegregation= new Date(rq.getFecha().getTime());

			// Only MEDIDA rows contribute codes, so that each pass can load all readings for the
			// month in a single query.
			List<Long>listCodMedidaDia  = new ArrayList<Long>();
			List<Long>listCodMedidaDor  = new ArrayList<Long>();

            //Calculo segregacion DIARIA
			List<CencmbSegregacionesConfig>listConfigDia = CenCmbSegregationUtil.getSegregationConfigCurrent(cenRqData.getConn(), rq.getCodCentral(), "DIA");
			for (int i=0; i< listConfigDia.size(); i++) {
				CencmbSegregacionesConfig cmbConfig = (CencmbSegregacionesConfig)listConfigDia.get(i);
				if (cmbConfig.getTipo().equals("MEDIDA")) {
					listCodMedidaDia.add(Long.valueOf(cmbConfig.getCodValor()));				
				}
			}
			
			List<List<Object>> listConsContract = calcSegregationDia(cenRqData, datSegregation, listCodMedidaDia, listConfigDia, cmbSegregation.getNSegregacion(), connProc);
   			// calcSegregationDia returns index 0 for CFE and index 1 for FEND, each holding [sum
   			// as Double, unit code as Long, unit description as String]; these casts rely on that
   			// exact order.
   			List<Object> listCFEdatas = listConsContract.get(0);
   			double   sumContractCFE   = (Double)listCFEdatas.get(0);
   			long     codUnidadCFE     = (Long)listCFEdatas.get(1);
   			String   desUnidadCFE     = (String)listCFEdatas.get(2);

   			List<Object> listFENDdatas = listConsContract.get(1);
   			double   sumContractFEND   = (Double)listFENDdatas.get(0);
   			long     codUnidadFEND     = (Long)listFENDdatas.get(1);
   			String   desUnidadFEND     = (String)listFENDdatas.get(2);

            //Calculo segregacion HORARIA
			List<CencmbSegregacionesConfig>listConfigHor = CenCmbSegregationUtil.getSegregationConfigCurrent(cenRqData.getConn(), rq.getCodCentral(), "HOR");
			for (int i=0; i< listConfigHor.size(); i++) {
				CencmbSegregacionesConfig cmbConfig = (CencmbSegregacionesConfig)listConfigHor.get(i);
				if (cmbConfig.getTipo().equals("MEDIDA")) {
					listCodMedidaDor.add(Long.valueOf(cmbConfig.getCodValor()));				
				}
			}
			// The hourly pass returns nothing; its rows do not feed the header totals.
			calcSegregationHor(cenRqData, datSegregation, listCodMedidaDor, listConfigHor, cmbSegregation.getNSegregacion(), connProc);

			//Actualizacion del contrato/datos diarios - Cabecera
			cmbSegregation.setGasContratoCfe(sumContractCFE);
			cmbSegregation.setCodUnidadCfe(codUnidadCFE);
			cmbSegregation.setDesUnidadCfe(desUnidadCFE);

			cmbSegregation.setGasContratoFend(sumContractFEND);
			cmbSegregation.setCodUnidadFend(codUnidadFEND);
			cmbSegregation.setDesUnidadFend(desUnidadFEND);
			
			//Se graba la cabecera definitivamente
			cmbSegregation.insert(cenRqData.getConn());
			
			//Almacenar el dato en Historico la generación de Segregación
			CenCmbSaveHistoric.saveHistoric(cenRqData.getConn(), "SEG",
		   			"BOR", new Date(new java.util.Date().getTime()),
		   			"Generación segregación Borrador",
		   			cmbSegregation.getNSegregacion(), cenRqData.getUser().getId());	
		} else {
			String strText = "Ya existe una segregación para la fecha seleccionada";
			CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence );
		}
		log.trace ("Fin calcSegregation = " + rq.getCodCentral());
	}
	
	/**
	 * Walks every day of the month and each of the 24 hours, inserting one row per hourly
	 * configuration row. A 30-day month with 3 rows yields 30 × 24 × 3 = 2160 rows. Rows whose
	 * type is neither MEDIDA nor FORMULA, or whose value code is null, are stored as 0.
	 */
	private void calcSegregationHor(CenRqHeaderData cenRqData,
								    Date monthSegregation,
								    List<Long>listCodMedidaHor,
								    List<CencmbSegregacionesConfig>listConfigHor,
								    long nSegregacion,
								    Connection connProc
						)throws BusinessRuleException, InvalidResult, SQLException {
		Log log = Log.getInstance();
		log.trace ("Inicio calcSegregationHor");
		
		double valueSegregation = 0;
		String strText = "Inicio cáculo segregación HORARIA";
		// Start and end messages are written only when hourly configuration exists; the daily pass
		// writes its messages unconditionally.
		if (!listConfigHor.isEmpty())
			CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence );			

		Date firstDate = CenCmbDate.firstDay(monthSegregation);
		Date lastDate  = CenCmbDate.lastDay(monthSegregation);

		//Lectura de Valores de medidas una sola vez para una optimización de rendimiento
		List<CenBdiMeasureReadingsValuesData>listMedValues = CenCmbMeasurementsUtil.getMeasuresValues(cenRqData, listCodMedidaHor, firstDate, lastDate);
		// Readings are keyed by the formatoDH pattern, so lookups resolve to a day-and-hour
		// bucket; getValueMedida must receive the same pattern.
		Map<String, Double> mpMedValues = CenCmbMeasurementsUtil.getMeasuresValues(listMedValues, CenCmbSegregationCalcThread.formatoDH);
		
		while (CenCmbDate.compareDate(firstDate, lastDate) <= 0) {
			//Obtención del valor de las fechas horarias para las medidas.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(firstDate.getTime());
			cal.set(Calendar.HOUR_OF_DAY,0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			for (int j=0; j<24;j++) {
				cal.set(Calendar.HOUR_OF_DAY, j);
				Timestamp dtDateTime = new Timestamp(cal.getTimeInMillis()); 
				for (int i=0; i< listConfigHor.size(); i++) {
					CencmbSegregacionesConfig cmbConfig = (CencmbSegregacionesConfig)listConfigHor.get(i);
					// Reset for every configuration row so that a row without a value stores 0
					// instead of the previous row's result.
					valueSegregation = 0;
					if (cmbConfig.getTipo().equals("MEDIDA") && !cmbConfig.isNullCodValor()) {
						valueSegregation = CenCmbSegregationUtil.getValueMedida(cmbConfig.getCodValor(), dtDateTime, mpMedValues, CenCmbSegregationCalcThread.formatoDH);
					}
					if (cmbConfig.getTipo().equals("FORMULA") && !cmbConfig.isNullCodValor())					
						valueSegregation = CenCmbSegregationUtil.evalFormula(cenRqData, cmbConfig.getCodValor(), firstDate.toString(), firstDate.toString(), CenCmbDate.getTimestampString(dtDateTime, "yyyy-MM-dd HH:mm:ss"));
					newCmbSegregationDatos(cenRqData.getConn(), cenRqData.getUser().getId(), nSegregacion,
								   		   cmbConfig.getNSegregacionConfig(), new Date(dtDateTime.getTime()),
								   		   valueSegregation);
				}
			}
			//Incrementar el dia y evaluar
			firstDate = CenCmbDate.calculaFecha(firstDate, "DIA", 1);
		}
		strText = "Fin cáculo segregación HORARIA";
		if (!listConfigHor.isEmpty())
			CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence );
		
		log.trace ("Fin calcSegregationHor");
	}

	/**
	 * Builds an unsaved header with a new id, the user, the request date normalized to the first
	 * of the month, today's creation date, plant, unit, concept, a sequence code and state BOR.
	 */
	private CencmbSegregaciones newCmbSegregation(Connection conn, SegregationGetRequestDOMImpl rq) throws SQLException, InvalidRequest {
		Log log = Log.getInstance();
		log.trace ("Inicio newCmbSegregation");

		final CencmbSegregaciones cmbSegregation = new CencmbSegregaciones();
		cmbSegregation.newId(conn);
		cmbSegregation.setNUsuario(rq.getUser().getId());
		cmbSegregation.setFecha(CenCmbDate.firstDay(new Date(rq.getFecha().getTime())));
		cmbSegregation.setFechaAltaExtended(new Date(new java.util.Date().getTime()));
		cmbSegregation.setCodCentral(rq.getCodCentral());
		cmbSegregation.setNUnidadSumin(rq.getNUnidadSumin());
		cmbSegregation.setNConceptosMarco(rq.getNConceptosMarco());
		cmbSegregation.setCodigo(CenCmbSegregationUtil.getSequenceCode());
		cmbSegregation.setCodEstado("BOR");

		log.trace ("End newCmbSegregation");
		return cmbSegregation;
	}

	/**
	 * Inserts one row per day and per daily configuration row. Values of rows whose description
	 * equals the CFE or FEND contract name parameter are summed into that contract's total. The
	 * unit code and description come from the last matching row. If CFE rows yield 10, 12 and 8
	 * over three days, the CFE total is 30. When no row matches, the total is 0, with unit 0 and
	 * an empty description.
	 */
	private List<List<Object>> calcSegregationDia(CenRqHeaderData cenRqData,
										   Date monthSegregation,
										   List<Long>listCodMedidaDia,
										   List<CencmbSegregacionesConfig>listConfigDia,
			  		           			   long nSegregacion,
			  		           	           Connection connProc
						)throws BusinessRuleException, InvalidResult, SQLException {
		Log log = Log.getInstance();
		log.trace ("Inicio calcSegregationDia");
		
		double valueSegregation = 0;
		double sumContractCFE   = 0;
		double sumContractFEND  = 0;
		List<Object> listCFEdatas = new ArrayList<Object>();
		List<Object> listFENDdatas = new ArrayList<Object>();
		long   codUnidadCFE     = 0;
		long   codUnidadFEND    = 0;
		String desUnidadCFE     = "";
		String desUnidadFEND    = "";
		
		String strText = "Inicio cáculo segregación DIARIA";
		CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence );

		Date firstDate = CenCmbDate.firstDay(monthSegregation);
		Date lastDate  = CenCmbDate.lastDay(monthSegregation);		

		//Obtener nombres de contratos para Sumatórias
		String nameCFE  = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "nameContractPTI_CFE",  cenRqData.getErrBundle());  	  	
		// Contract names are user parameters; if both parameters hold the same name, each matching
		// value is added to both totals.
		String nameFEND = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "nameContractPTI_FEND", cenRqData.getErrBundle());
		
		//Lectura de Valores de medidas una sola vez para una optimización de rendimiento
		List<CenBdiMeasureReadingsValuesData>listMedValues = CenCmbMeasurementsUtil.getMeasuresValues(cenRqData, listCodMedidaDia, firstDate, lastDate);
		// Readings are keyed by the formatoD pattern, that is, by day only.
		Map<String, Double> mpMedValues = CenCmbMeasurementsUtil.getMeasuresValues(listMedValues, CenCmbSegregationCalcThread.formatoD);
		
		while (CenCmbDate.compareDate(firstDate, lastDate) <= 0) {
			for (int i=0; i< listConfigDia.size(); i++) {
				CencmbSegregacionesConfig cmbConfig = (CencmbSegregacionesConfig)listConfigDia.get(i);
				valueSegregation = 0;
				if (cmbConfig.getTipo().equals("MEDIDA") && !cmbConfig.isNullCodValor()) {
					valueSegregation = CenCmbSegregationUtil.getValueMedida(cmbConfig.getCodValor(), new Timestamp(firstDate.getTime()), mpMedValues, CenCmbSegregationCalcThread.formatoD);

				}
				if (cmbConfig.getTipo().equals("FORMULA")  && !cmbConfig.isNullCodValor()) {
					// For daily formulas, the day is passed twice as a string, followed by the
					// same day formatted as yyyy-MM-dd.
					valueSegregation = CenCmbSegregationUtil.evalFormula(cenRqData, cmbConfig.getCodValor(), firstDate.toString(), firstDate.toString(),  CenCmbDate.getDateString(firstDate, "yyyy-MM-dd"));						
				}
				// The row is stored before the contract check, so matched rows are both persisted
				// and summed.
				newCmbSegregationDatos(cenRqData.getConn(), cenRqData.getUser().getId(), nSegregacion,
									   cmbConfig.getNSegregacionConfig(), firstDate, valueSegregation);
				//Si se trata de un contrato CFE / FEND Sumar al campo cabecera
				if (cmbConfig.getDesValor().equals(nameCFE)){
					sumContractCFE += valueSegregation;
					codUnidadCFE   = cmbConfig.getCodUnidad();
		  		    desUnidadCFE   = cmbConfig.getDesUnidad();
				}
				if (cmbConfig.getDesValor().equals(nameFEND)){
					sumContractFEND += valueSegregation;
					codUnidadFEND   = cmbConfig.getCodUnidad();
		  		    desUnidadFEND   = cmbConfig.getDesUnidad();
				}
			}
			//Incrementar el dia y evaluar
			firstDate = CenCmbDate.calculaFecha(firstDate, "DIA", 1);
		}
		listCFEdatas.add(sumContractCFE);
		listCFEdatas.add(codUnidadCFE);
		listCFEdatas.add(desUnidadCFE);

		listFENDdatas.add(sumContractFEND);
		listFENDdatas.add(codUnidadFEND);
		listFENDdatas.add(desUnidadFEND);

		// The order of these two entries is the contract that calcSegregation's positional reads
		// depend on.
		List<List<Object>> listReturn = new ArrayList<List<Object>>(2);
		
		listReturn.add(listCFEdatas);
		listReturn.add(listFENDdatas);
		
		strText = "Fin cáculo segregación DIARIA";
		CenCmbGeneralCalc.guardarErrorProc( connProc, this.header.getUser().getId(), strText, this.lIdSecCompany, "SEG", this.lSequence );

		log.trace ("Fin calcSegregationDia");

		return listReturn;
	}

	/**
	 * Inserts one detail row with a new id; the date is stored as a timestamp, keeping the hour
	 * for hourly rows and midnight for daily rows.
	 */
	private void newCmbSegregationDatos(Connection conn,
			                            long userId,
			                            long nSegregacion,
			                            long nSegreConfig,
			                            Date   dateValue,
			                            double value ) throws SQLException {
		CencmbSegregacionesDatos cmbSegDato = new CencmbSegregacionesDatos();
		cmbSegDato.newId(conn);
		cmbSegDato.setNUsuario(userId);
		cmbSegDato.setNSegregacion(nSegregacion);
		cmbSegDato.setNSegregacionConfig(nSegreConfig);
		cmbSegDato.setFechaTs(new Timestamp(dateValue.getTime()));
		cmbSegDato.setValor(value);	
		cmbSegDato.insert(conn);
	}
	
	/**
	 * Deletes the given segregation only if it exists and is in state BOR; a missing record or any
	 * other state leaves things unchanged. The optimistic-lock value is passed through to
	 * deleteSegregation.
	 */
	private void checkDeleteSegregation(Connection conn, long nSegregation, long optimistLock) throws SQLException, GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		log.trace ("Init checkDeleteSegregation");
		CencmbSegregaciones cmbSegreDelete = CencmbSegregaciones.read(conn, nSegregation);
		if (cmbSegreDelete != null) {
			if (cmbSegreDelete.getCodEstado().equals("BOR")) {
				CenCmbSegregationUtil.deleteSegregation(conn, nSegregation, optimistLock);
			}
		}
		log.trace ("End checkDeleteSegregation");
	}	

	/**
	 * Returns "code name" for the supply unit, or an empty string when no record exists, so that
	 * the log messages can still be built.
	 */
	private String getNameUS(Connection conn, long nUnidadSumin) throws SQLException {
		String strNameUS = "";
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
		if (cmbUS != null) {
			strNameUS = cmbUS.getCodUdSumin()+" "+ cmbUS.getNomUdSumin();
		}
		return strNameUS;
	}	
	
    /**
     * Key patterns shared between building each measure map and looking values up in it; hourly
     * lookups use the day-and-hour pattern, daily lookups the day pattern.
     */
    private static String formatoDH = "dd-MM-yyyy HH";
    private static String formatoD = "dd/MM/yyyy";
    
}
