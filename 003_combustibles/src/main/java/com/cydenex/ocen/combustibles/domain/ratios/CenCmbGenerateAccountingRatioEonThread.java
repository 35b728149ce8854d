/*
 * Calculates the monthly accounting ratio for one central as a background job. It gathers the
 * central's purchases, prices its consumptions, writes fuel balances to CENCMB_SALDOS, adds
 * transit and shrinkage balances, revalues consumptions at average price and fills the ratio group
 * and detail tables, sending notes to the economic system along the way. run opens two pooled
 * connections. conn is placed on the header, and the helpers reach it through rqHeader.getConn()
 * or a conn parameter; it holds all the work and is committed once at the end. connProc carries
 * the INICIO, ERROR and FIN traces and the negative-balance traces. generateAccountingRatio fixes
 * the order of the steps, because later steps read and change the balance rows that earlier steps
 * insert. Notes travel between helpers as HashMaps keyed by column name, and shrinkage, PCI and
 * regulation data as maps keyed "type/subtype/fuel[/store]".
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCalculateContableConsumeData;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSearchSentInfoEcoSystem;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Genera el reparto contable de una central a través de los Ratios Contables, a partir de la facturación
 * de las compras de combustibles, sin afectar a los consumos contables ya fijados.
 */
public class CenCmbGenerateAccountingRatioEonThread implements IWork
{
    /**
     * Shared logger; the static insertMerma fetches its own instance with Log.getInstance() for
     * its first trace but also uses this field.
     */
    private static Log    log = Log.getInstance();
    /**
     * Request context. run stores the working connection in it, so every helper that calls
     * rqHeader.getConn() joins the same uncommitted transaction as run's conn.
     */
    private final CenRqHeaderData         header; 
    /**
     * Company id used for the BDI element cache, the company parameter lookups and as a query
     * argument in the purchase, transit and shrinkage queries.
     */
    private long idCompany;
    private final Pool    dbPool; 
    /**
     * Execution number from sequence CENCMB_SEQ_ID_EJEC, shared by every trace row written in one
     * run; if reading the sequence throws, it keeps its previous value (0 on a fresh instance) and
     * the run goes on.
     */
    private long lSequence;
    /**
     * Second connection used only for process traces and the finish-mail parameter, so writes made
     * through it are not part of conn's commit or rollback; it is itself rolled back in the
     * finally block before being freed.
     */
    private Connection connProc;
    /**
     * Filters CencmbInfCombustibles lookups through ID_SECUENCIAL_ELEMENTOS when the SAP material
     * and concept codes are resolved, and is passed with every trace row.
     */
    private final long lIdSecuencialCompany;
    /**
     * Central being processed; insertConsumesNotes, acummulatedConsumes and getRealConsumes read
     * this field directly rather than a parameter.
     */
    private long idCentral;
    /**
     * Cut-off date as given by the caller; generateAccountingRatio works on an adjusted copy and
     * never writes back to this field.
     */
    private Date dateCorte;
    /**
     * Ratio date. Several helpers (updatePriceUnitConsume, acummulatedConsumes,
     * insertConsumesNotes, generateNotesSaldosTransitos) read this field directly, so it must
     * match the date passed down through the parameters.
     */
    private Date dateRatio;
    
    /**
     * Lanzamiento de cálculo de Ratio Contable
     */
    public CenCmbGenerateAccountingRatioEonThread(CenRqHeaderData rqHeader, long company, Pool pool, long lIdSecuencialComp, long codCentral, Date fechaCorte, Date fechaRatio)
    {
        // Only stores the arguments; no connection or query is touched until run is invoked.
        header = rqHeader;
        idCompany = company;
        dbPool = pool;
        lIdSecuencialCompany = lIdSecuencialComp;
        idCentral = codCentral;
        dateCorte = fechaCorte;
        dateRatio = fechaRatio;
    }
    
	public boolean isDaemon()
	{
	    // Tells the IWork runner this job is not a daemon.
	    return false;
	}
	
	/**
	 * Nothing to release here: both connections are returned to the pool at the end of run.
	 */
	public void release()
	{
	}
    
    /**
     * Entry point of the job. It writes an INICIO trace, loads already-sent economic info,
     * generates the ratio and commits. On any exception it rolls back conn and writes an ERROR
     * trace. In every case it then writes the FIN trace, may send a mail, unlocks the central's
     * "CON" ratio and frees both connections.
     */
    public void run() {
		// Declared outside the try so the catch and finally blocks can roll back and free it.
		Connection conn = null;
		log.trace("EJECUTANDO EL THREAD de Generación de Ratios Contables -------------------");
		// Stays empty if the central is not found; it is used only in trace texts and the finish
		// mail, so an empty description does not stop the run.
		String descCentral = "";
		try{
            // Autocommit is turned off and the connection is put on the header so the whole
            // calculation is one transaction, committed only after generateAccountingRatio returns
            // without error.
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);
            header.setConn(conn);
			// Opened separately from conn so the trace rows are not part of conn's commit or
			// rollback.
			connProc = dbPool.getConnection("dbcencom",this.getClass().getName());
			connProc.setAutoCommit(false);
			try {
				//Calculamos el número de secuencia para el proceso
				lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
			}catch(SQLException e) {
				// A failure to read the sequence is only printed; the traces of this run then
				// reuse whatever lSequence already held.
				e.printStackTrace();
			}
			//Obtenemos la descripción de la central
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
			CenCmbCentrals cmbCentrals = cmbBdiElements.getCentral(idCentral);
			if (cmbCentrals != null) {
				descCentral = cmbCentrals.getSDescripcion(); 
			}

			// Builds the start trace as "INICIO <central> Contable <ratio date in dd/MM/yyyy>";
			// the ERROR and FIN traces below use the same layout with their own prefix.
			StringBuilder bStringinicio = new StringBuilder();
			bStringinicio.append("INICIO ");
			bStringinicio.append(descCentral).append(" ").append("Contable").append(" ");
			bStringinicio.append(CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy"));			
			//Guardo traza de que el proceso ha comenzado
			CenCmbGeneralCalc.guardarErrorProc(connProc,header.getUser().getId(),bStringinicio.toString(),lIdSecuencialCompany,"RAT",lSequence);
	
			//Obtengo los datos economicos enviados para la central y fecha en cuestion
			CenCmbSearchSentInfoEcoSystem.find("EC", new Long(idCentral), null, dateRatio, header.getUser().getId(), conn);			
			// Three lookups of already-sent economic info on conn: "EC" for this central, "IN"
			// with -1, and "EC" with -1 in both id positions. They run before the ratio is
			// generated, so an exception from any of them goes straight to the rollback path.
			CenCmbSearchSentInfoEcoSystem.find("IN", new Long(-1), null, dateRatio, header.getUser().getId(), conn);
			CenCmbSearchSentInfoEcoSystem.find("EC", new Long(-1), new Long(-1), dateRatio, header.getUser().getId(), conn);

			//Genero Ratio Contable para el día en cuestion
			generateAccountingRatio(idCentral, dateRatio, dateCorte, idCompany, header, cmbBdiElements);

			//Realizo commit
			conn.commit();
		}catch(Exception e){
            // The error is printed and logged; the message of the caught exception is also copied
            // into the ERROR trace written on connProc.
            e.printStackTrace();
        	log.error(e.getMessage());
            try{
                //Rollback
                log.trace("Rollback");
                // Discards everything generateAccountingRatio wrote on conn. If the rollback
                // itself throws, the inner catch only prints it, and the ERROR trace is not
                // written.
                conn.rollback();
                //Escribo la traza de error
    			CenCmbGeneralCalc.guardarErrorProc(connProc,header.getUser().getId(),"ERROR " +
						  descCentral + " " + "Contable" + " " + CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy")+
						  ": " + e.getMessage(),lIdSecuencialCompany,"RAT",lSequence);        
			}catch(Exception e1){
            	e1.printStackTrace();
            	log.error(e1.getMessage());
            }
        }finally{
			// Runs after both success and failure, so every INICIO trace is followed by a FIN
			// trace for the same sequence.
			try
			{
				//Escribo la traza de fin
				CenCmbGeneralCalc.guardarErrorProc(connProc,header.getUser().getId(),"FIN " +
											  descCentral + " " + "Contable" + " " + CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy"),lIdSecuencialCompany,"RAT",lSequence);
				// The finish mail is sent only when the company parameter
				// CMB_V2015_RQ08_SEND_MAIL_FINISH_RATIO equals "S"; any other value, including a
				// missing one, skips it.
				String sendMailFinishRatio = CenCmbParamFuncComb.getParamStringByCompany(connProc, idCompany, "CMB_V2015_RQ08_SEND_MAIL_FINISH_RATIO",header.getErrBundle());	 							

				if(("S").equals(sendMailFinishRatio)){
					CenCmbGeneralCalc.sendMailFinishRatio(header, descCentral, "Contable", CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy"), lIdSecuencialCompany,
							  lSequence);
				}
			}catch (Exception e)
			{
				// A failure writing the FIN trace or sending the mail is only printed, so the
				// unlock and the connection release below still happen.
				e.printStackTrace();
			}
			try
			{
				//Desbloqueo el registro que se bloqueó para evitar la ejecución en paralelo de varios procesos por centrales
				CenCmbEconomicValueBuyRatios.unlockRatio(idCentral, "CON",header.getUser().getId(),ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode())));
				// After a successful commit there is nothing pending, so these rollbacks only have
				// an effect on the failure path or for work left uncommitted on connProc.
				if (conn!=null)
					conn.rollback();					
				if (connProc!=null)
					connProc.rollback();	
			}catch (Exception e)
			{
				e.printStackTrace();
			}				
			// Both connections go back to the pool even when the work failed; the fields are
			// cleared so this instance keeps no pooled connection after run.
			dbPool.freeConnection("dbcencom", "CenCmbGenerateAccountingRatioEonThread.class", conn);
			dbPool.freeConnection("dbcencom", "CenCmbGenerateAccountingRatioEonThread.class", connProc);
			conn = null;
            connProc = null;
		}
		// Logged after the finally block, so it appears on both the success and the failure path.
		log.trace("FIN THREAD de Generación de Ratio Contable -------------------");
	}
	
    /**
     * Runs the steps in a fixed order. Purchases and last month's closing existences are read
     * first, because consumption prices depend on them. The central's balances are inserted next,
     * and the shrinkage, supply-unit, PCI and revaluation steps then update those rows. The ratio
     * tables are filled only at the end, from the revalued consumptions. Every step uses
     * rqHeader.getConn(), so the whole method is one transaction.
     */
    private void generateAccountingRatio(long codCentral, Date fechaRatio, Date fechaCorte, long idCompany,
            CenRqHeaderData rqHeader, CenCmbBdiElements cmbBdiElements) throws Exception {
		log.trace("Inicio generateAccountingRatioEon");
		
		// Stays empty unless the transit block below runs; the other steps do not read it.
		List purchasesTransit = new ArrayList();
		//Insertar la cabecera de los ratios para esta central (si no estaba ya creado)
		long nRatiosConsumo = CenCmbEconomicValueBuyRatios.insertNewRatios(codCentral, fechaRatio, "CON", "", "", "", idCompany, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser().getId());
		CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(rqHeader.getConn(), nRatiosConsumo);
		// Replaces the local cut-off date with the one derived from the accounting close;
		// insertConsumesNotes receives this adjusted value, while the dateCorte field keeps the
		// caller's date.
		fechaCorte = CenCmbCommonProcessRatiosContables.getFechaCorteCierreContable(rqHeader.getConn(), fechaRatio, true, cmbRatio, fechaCorte);  		
		
		//Obtenemos el tipo de moneda y el centro de origen para las notas de compras y notas de consumos
		String systemCoin = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), idCompany, "MON", rqHeader.getErrBundle()); 
	    String codeCenOrigen = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_Codigo_centro_origen", rqHeader.getErrBundle()); 
	    String refCodeSend = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_parque_cod_envio", rqHeader.getErrBundle());
		String esqConsume = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CO" , rqHeader.getErrBundle());
		
		//Obtener compras en Central 
	    List listDatas = getPurchasesInCentral(systemCoin, codeCenOrigen, refCodeSend, 
	    		fechaRatio, codCentral, rqHeader, nRatiosConsumo);
	    ArrayList listPurchases = (ArrayList) listDatas.get(0);
	    ArrayList listAllPurchases = (ArrayList) listDatas.get(1);
		//Se añaden las compras obtenidas al envío al sistema económico
	    if (!listPurchases.isEmpty()){
	        CenCmbInsertDataSAP.insertDetailedEconomicInfo(listPurchases, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser());
	    }
	    
		//Obtener inventariables iniciales (cierres mensuales del mes anterior)
	    List listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(codCentral, rqHeader, idCompany);
	    List listLastExistences = (List) listLastRatio.get(0);
	    // Builds and prices the consumption notes. The unit price comes from all purchases plus
	    // the initial existences, and the price is also written to the mix consumption rows.
	    ArrayList listConsumes = insertConsumesNotes(rqHeader, cmbBdiElements, Long.parseLong(systemCoin), fechaCorte, listAllPurchases, listLastExistences, nRatiosConsumo);
		//Se envían al sistema económico las notas de consumos
	    if (!listConsumes.isEmpty()){
			CenCmbInsertDataSAP.insertDetailedEconomicInfo(listConsumes, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser());
	    }
	    //Obtener mermas de Unidades de suministros
		Map hmMermas = getMermas(fechaRatio,rqHeader);
		//Rellenar tabla de saldos de la central
		Map hVinculantePCI = generateNotesSaldosCentral(listLastExistences, listAllPurchases, listConsumes, cmbBdiElements, codCentral, dateRatio, rqHeader, hmMermas);
		// Transit balances are shared by all centrals, so they are built only once per date: once
		// every thermal central is closed, and only if no transit balance row exists yet for the
		// date.
		boolean allCentralsClosed = 
			CenCmbSieUtil.allCentralsThermicAreClosed(rqHeader.getConn(), cmbBdiElements, fechaRatio, log, "CON");
		//Obtener las compras en tránsito si todas las centrales térmicas están cerradas y aún no hay saldos de tránsito
		if ((allCentralsClosed)  && (!existNotesTransitos(rqHeader.getConn(),dateRatio))) {
			purchasesTransit = generateNotesTransitos(rqHeader, cmbBdiElements, fechaRatio, log, codeCenOrigen, refCodeSend, nRatiosConsumo);
			//Insertar los saldos en tránsito para todos los combustibles teniendo en cuenta mermas y PCI
			generateNotesSaldosTransitos(rqHeader, dateRatio, cmbBdiElements, purchasesTransit, hmMermas, hVinculantePCI);
		}
		//Los saldos de mermas siempre se actualizan
		updateMermasInPort(rqHeader.getConn(), hmMermas, cmbBdiElements, codCentral, dateRatio);
		//Obtener expediciones de Unidades de suministros para saldos de Centrales
		getOutputsSupplyUnitEA(rqHeader.getConn(), codCentral, dateRatio, cmbBdiElements, listAllPurchases);
		//Igual para compras
		getPurchasesSupplyUnitEA (rqHeader.getConn(), codCentral, Long.parseLong(systemCoin), dateRatio, cmbBdiElements, rqHeader.getErrBundle(), nRatiosConsumo);
		//Recalcular PCI final y valoraciones finales
		CenCmbCommonProcessRatiosContables.calculatePCIFinal(rqHeader.getConn(),dateRatio);
		updateEconomicValueConsumes(rqHeader.getConn(), dateRatio, esqConsume);
		//Obtener los saldos de la central
		ArrayList listSaldos = generateNotesSaldos(rqHeader.getConn(),  cmbBdiElements, new Long(systemCoin), dateRatio, nRatiosConsumo, rqHeader.getErrBundle());
		if (!listSaldos.isEmpty()){
			CenCmbInsertDataSAP.insertDetailedEconomicInfo(listSaldos, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser());
		}
		//Rellenar las otras tablas
		completedRatiosTables(rqHeader, nRatiosConsumo, log, codCentral, cmbBdiElements, systemCoin, dateRatio);
		//Actualizar el valor final de los consumos en las tablas de ratios
		updateTablesRatios(rqHeader.getConn(), dateRatio);
		log.trace("Fin generateAccountingRatioEon");
	}
	
	/**
	 * Looks for shrinkage under each EC store of the company, not only the central's, combined
	 * with each fuel combination of the central. When shrinkage with positive quantity exists, it
	 * is subtracted from the balance row of the intermediate store linked to the supply unit.
	 * Example: key "1/2/3/10" holding amount 400 and quantity 20 lowers that store's balance by 20
	 * units and 400 in value.
	 */
	private void updateMermasInPort(Connection conn, Map hmMermas, CenCmbBdiElements cmbBdiElements, long codCentral, Date dateRatio) throws SQLException, GcgcCorruptedRegisterException{
		String strKey = "";
		double impMermas = 0, cantMermas = 0;
		// Codes of every store of type "EC" in the company, collected once before the fuel loop.
		List lstStores = new ArrayList();
   		List listStores = cmbBdiElements.getStores();
   		for (int i=0; i<listStores.size(); i++){
   			CenCmbStores cmbStore = (CenCmbStores) listStores.get(i);
   			if (cmbStore.getSTipoAlmacen().equals("EC")){
   	   			lstStores.add(new Long(cmbStore.getNCodAlmacen()));   				
   			}
   		}		
		List listFuels = cmbBdiElements.getFuelCombinationsByCentral(codCentral);
		for (int i=0; i<listFuels.size(); i++){
			CenCmbFuelCombination fuelCombination = (CenCmbFuelCombination) listFuels.get(i);
			long typeFuel = fuelCombination.getNTipoCombustible();
			long subType = fuelCombination.getNSubtipoCombustible();
			long fuel = fuelCombination.getNCombustible();
			for (int j=0; j<lstStores.size(); j++){
				long storeId = ((Long) lstStores.get(j)).longValue();
				// Same key layout that insertMerma uses when it fills the shrinkage map.
				strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
				if (hmMermas.containsKey(strKey)){
					List lstValues = (List) hmMermas.get(strKey);
					 // List slots read: 0 amount and 1 quantity, both BigDecimal, and 3 the supply
					 // unit as a Long; the quantity sign decides below whether an update happens.
					 if ((BigDecimal) lstValues.get(0)!=null)
						impMermas = ((BigDecimal) lstValues.get(0)).doubleValue();
					 if ((BigDecimal) lstValues.get(1)!=null)
						cantMermas = ((BigDecimal) lstValues.get(1)).doubleValue();
					//Obtenemos la unidad de suministro para conocer qué hay que restar en el Almacén Vinculante
					long nUnidadSumin = ((Long) lstValues.get(3)).longValue();
					// Resolves the supply unit to its intermediate store; 0 comes back when no
					// matching frame exists, and the balance search then targets store 0.
					long storeIN = getStoreVinculante(conn, nUnidadSumin);
					// Only positive shrinkage quantities are applied; zero or negative quantities
					// leave the balance untouched.
					if (cantMermas > 0)
						updateSaldoMermas(conn, storeIN, typeFuel, subType, fuel, dateRatio, cantMermas, impMermas);
				}				
			}
		}		
	}
	
	/**
	 * Returns the delivery store of the first frame of the supply unit at node 1, level 2 with
	 * frame type "IN", or 0 when there is none.
	 */
	private long getStoreVinculante(Connection conn, long nUnidadSumin) throws SQLException{
		long storeIN = 0; 
		String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin+" AND NUM_NODO = 1 AND NUM_NIVEL = 2 AND COD_TIPO_MARCO = '"+"IN"+"'";
		List listFrames = CencmbMarcosEntrega.search(conn, strWhere, null);
		if (!listFrames.isEmpty()){
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listFrames.get(0);
			storeIN = cmbMarco.getCodAlmacenEntregas();
		}
		return storeIN;
	}
	
	/**
	 * Obtiene el registro de saldo correspondiente y actualiza los importes de merma
	 */
	private void updateSaldoMermas(Connection conn, long idStoreIN, long typeFuel, long subTypeFuel, long fuel, Date dateRatio, double cantidad, double importe) throws SQLException, GcgcCorruptedRegisterException{
		CencmbSaldos cmbSaldo = null;
		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("COD_ALMACEN = ").append(idStoreIN);
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
		sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
		sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
		// Dates are sent as text and converted with TO_DATE in YYYY/MM/DD, so
		// CenCmbDate.getDateString must produce that layout.
		sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		//Obtener la nota de saldo correspondiente
		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
		if (!listSaldo.isEmpty()){
			cmbSaldo = (CencmbSaldos) listSaldo.get(0);							
			cmbSaldo.setCantidad(cmbSaldo.getCantidad() + (cantidad*-1));
			cmbSaldo.setImporte(cmbSaldo.getImporte() + (importe*-1));
			cmbSaldo.setCantMermas(cmbSaldo.getCantMermas() + (cantidad*-1));
			cmbSaldo.setValMermas(cmbSaldo.getValMermas() + (importe*-1));
			cmbSaldo.update(conn);
		}
	}	
	
	/**
	 * Obtiene las notas de saldos por combustible cuando todas las centrales están cerradas.
	 * @param conn
	 * @param cmbBdiElements
	 * @return
	 */
	private ArrayList generateNotesSaldos(Connection conn, CenCmbBdiElements cmbBdiElements, long systemCoin, Date dateRatio, long nRatiosConsumo, ResourceBundle errorBundle) throws Exception {
        // Builds one balance note per fuel in the whole fuel catalogue, not only the central's
        // fuels. Each note sums amount and quantity over every "CON" balance row of the date
        // across all centrals and stores. The result stays empty unless every central is closed.
        // Fuels with no balance rows still get a note with zero amount and quantity.
        List listSaldo = null, listFuels = null, listInf = null, listConfig = null;
		CenbdtCombustible bdtFuel = null;
		CenbdtSubtipoCombustible bdtSubtype = null;
		CencmbInfCombustibles cmbInf = null;
		long fuel = 0, subType = 0, typeFuel = 0, nEnvioSIE=0;
		double sumImporte = 0, sumCantidad = 0;
		boolean allCentralsClosed = false;
		StringBuffer sbWhere = null;
		ArrayList listSaldos = new ArrayList();
		HashMap hpNote = null;
		String strWhere = "";				
		String desCoin = null;
		String centroOrigen = CenCmbShared.getGlobalCteString(conn, "CMB_Codigo_centro_origen", errorBundle);
		desCoin = CenCmbCommonProcessRatiosContables.getDescCoin(conn, systemCoin);
		String esqSaldo = CenCmbShared.getGlobalCteString(conn,"CMB_CC_ESQUEMA_SA", errorBundle); 
		// Send configuration for central 0; getNEnvioSIE below is also asked with key 0, so every
		// balance note gets the same send number.
		listConfig = CenCmbCommonProcessRatiosContables.getConfigurationSendSIE(conn, 0, dateRatio);
		//Chequear previamente que todas las centrales están cerradas,
		//para poder mandar las notas al Sistema Económico
		allCentralsClosed = CenCmbCommonProcessRatiosContables.allCentralsClosed(conn, cmbBdiElements, dateRatio);		
		if (allCentralsClosed){		
			sbWhere = new StringBuffer(1000);
			sbWhere.append("FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
			sbWhere.append(" AND TIPO_RATIO = '").append("CON").append("'");		
			//Todas las notas correspondientes a los saldos del día
			listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
			// "1=1" loads every fuel; the subtype is then read per fuel because the fuel row
			// carries only its subtype.
			listFuels = CenbdtCombustible.search(conn, "1=1", "");
			for (int i=0; i<listFuels.size(); i++){
				sumImporte = 0;
				sumCantidad = 0;
				bdtFuel = (CenbdtCombustible) listFuels.get(i);
				bdtSubtype = CenbdtSubtipoCombustible.read(conn, bdtFuel.getNSubtipoCombustible());
				fuel = bdtFuel.getNCombustible();
				subType = bdtSubtype.getNSubtipoCombustible();
				typeFuel = bdtSubtype.getNTipoCombustible();
				//Obtener el Importe y la Cantidad para cada combustible sumando todas las notas existentes para el saldo
				for (int j=0; j<listSaldo.size(); j++){
					CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(j);
					if ((typeFuel == cmbSaldo.getCodTipoCombustible()) && (subType == cmbSaldo.getCodSubtipoCombustible()) 
							&& (fuel == cmbSaldo.getNCombustible()) ) {
						sumImporte+=cmbSaldo.getImporte();
						sumCantidad+=cmbSaldo.getCantidad();
					}
				}		
				//Creo una nota por tipo de combustible
				hpNote = new HashMap();
				hpNote.put("COD_TIPO_COMBUSTIBLE", new Double(typeFuel));
				hpNote.put("COD_SUBTIPO_COMBUSTIBLE", new Double(subType));
				hpNote.put("N_COMBUSTIBLE", new Double(fuel));
				hpNote.put("DS_MONEDA", desCoin);
				hpNote.put("COD_TIPO_DOCUMENTO", esqSaldo);
				hpNote.put("CIERRE_MENSUAL", new Double(1));  
				// Notes are always dated on the last day of the ratio month.
				hpNote.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));
				hpNote.put("IMPORTE", new Double(sumImporte));
				//uso signo
				if (sumImporte>=0){
					hpNote.put("SIGNO", "");
				} else {
					hpNote.put("SIGNO", "-");
				}
				hpNote.put("CANTIDAD", new Double(sumCantidad));
				nEnvioSIE = CenCmbCommonProcessRatiosContables.getNEnvioSIE(listConfig, 0);
				hpNote.put("N_ENVIO_SISTEMA_ECONOMICO", new Double(nEnvioSIE));
				hpNote.put("COD_CENTRO", centroOrigen);
				//Se obtiene el código de material y de concepto a partir del combustible
				strWhere = "N_COMBUSTIBLE = "+fuel+ " AND ID_SECUENCIAL_ELEMENTOS = "+lIdSecuencialCompany;
				listInf = CencmbInfCombustibles.search(conn, strWhere, "");
				if (listInf.isEmpty()){
					hpNote.put("COD_MATERIAL", "");
					hpNote.put("COD_CONCEPTO", "");	    					  				  	  		  
				} else {
					cmbInf = (CencmbInfCombustibles) listInf.get(0);
					hpNote.put("COD_MATERIAL", cmbInf.getCodMaterialSap());
					hpNote.put("COD_CONCEPTO", cmbInf.getCodConceptoSap());	    					  				  	  		  
				}
				hpNote.put("RATIO_CONSUMO", new Double(1));
				hpNote.put("N_RATIOS_CONSUMO", new Double(nRatiosConsumo));
				listSaldos.add(hpNote);	    			  						
			}
		}	
		return listSaldos;
	}

	/**
	 * Obtenemos las compras de las Unidades de suministros de la central a partir de los marcos de entrega de sus almacenes
	 */
	private ArrayList getPurchasesSupplyUnitEA(Connection conn, long codCentral, long systemCoin, Date dateRatio, CenCmbBdiElements cmbBdiElements, ResourceBundle errorBundle, long nRatiosConsumo) throws Exception {
		CencmbMarcosEntrega cmbMarco = null;
		ArrayList listPurchases = new ArrayList();
		String strWhere = "", centroOrigen= null, desCoin = null, esqPrefact = null;
		CencmbInfCombustibles cmbInf = null;
		double importe = 0, cantidad = 0;
		long typeFuel = 0, subTypeFuel = 0, fuel = 0, nEnvioSIE = 0, codEnvioAlmacen = 0;
		List listConfig = null;
		List listMarcos = null;
		centroOrigen = CenCmbShared.getGlobalCteString(conn, "CMB_Codigo_centro_origen", errorBundle);
		codEnvioAlmacen = CenCmbShared.getGlobalCteLong(conn, "CMB_parque_cod_envio", errorBundle);
		desCoin = CenCmbCommonProcessRatiosContables.getDescCoin(conn, systemCoin);
		esqPrefact = CenCmbShared.getGlobalCteString(conn, "CMB_CC_ESQUEMA_PF", errorBundle); 
		CenCmbShared.getGlobalCteString(conn, "CMB_CC_ESQUEMA_ANPF", errorBundle); 
		//Para llevar un control a la hora de enviar las notas
		listConfig = CenCmbCommonProcessRatiosContables.getConfigurationSendSIE(conn, codCentral, dateRatio);			
		//Posición 0: MarcosEntrega; 1: Importe; 2: Cantidad; 3: codTipoComb; 4: codSubTipoComb; 5: nComb
		listMarcos = CenCmbCommonProcessRatiosContables.getDatasFromStores(conn, codCentral, dateRatio, cmbBdiElements);
		for (int i=0; i<listMarcos.size(); i++){
			List listMarco = (List) listMarcos.get(i);
			cmbMarco = (CencmbMarcosEntrega) listMarco.get(0); 
			importe = ((Double) listMarco.get(1)).doubleValue();
			cantidad = ((Double) listMarco.get(2)).doubleValue();
			typeFuel = ((Long) listMarco.get(3)).longValue();
			subTypeFuel = ((Long) listMarco.get(4)).longValue();
			fuel = ((Long) listMarco.get(5)).longValue();
			HashMap hpNote = new HashMap();
			//Obtener compras
			hpNote.put("COD_TIPO_COMBUSTIBLE", new Double(typeFuel));
			hpNote.put("COD_SUBTIPO_COMBUSTIBLE", new Double(subTypeFuel));
			hpNote.put("N_COMBUSTIBLE", new Double(fuel));
		    hpNote.put("N_UNIDAD_SUMIN", new Double(cmbMarco.getNUnidadSumin()));
				hpNote.put("DS_MONEDA", desCoin);
				hpNote.put("COD_TIPO_DOCUMENTO", esqPrefact);
				hpNote.put("CIERRE_MENSUAL", new Double(1));  
			    //La fecha de las Notas es el último día del mes
				hpNote.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));
				hpNote.put("IMPORTE", new Double(importe));
				//uso signo
				if (importe>=0){
					hpNote.put("SIGNO", "");
				} else {
					hpNote.put("SIGNO", "-");	
				}
				hpNote.put("CANTIDAD", new Double(cantidad));
				// The send number depends on the frame's delivery store. 0 means no specific send
				// entry and uses the default origin centre; otherwise the centre code is resolved
				// from the store and the park send code.
				nEnvioSIE = CenCmbCommonProcessRatiosContables.getNEnvioSIE(listConfig, cmbMarco.getCodAlmacenEntregas());
				hpNote.put("N_ENVIO_SISTEMA_ECONOMICO", new Double(nEnvioSIE));
				if (nEnvioSIE==0){
					hpNote.put("COD_CENTRO", centroOrigen);					
				} else {
					hpNote.put("COD_CENTRO", CenCmbCommonProcessRatiosContables.getCodCentro(conn, cmbMarco.getCodAlmacenEntregas(), codEnvioAlmacen));
				}
				strWhere = "N_COMBUSTIBLE = "+fuel+ " AND ID_SECUENCIAL_ELEMENTOS = "+lIdSecuencialCompany;
				List listInf = CencmbInfCombustibles.search(conn, strWhere, "");
				if (listInf.isEmpty()){
					hpNote.put("COD_MATERIAL", "");
					hpNote.put("COD_CONCEPTO", "");	    					  				  	  		  
				} else {
					cmbInf = (CencmbInfCombustibles) listInf.get(0);
					hpNote.put("COD_MATERIAL", cmbInf.getCodMaterialSap());
					hpNote.put("COD_CONCEPTO", cmbInf.getCodConceptoSap());	    					  				  	  		  
				}
				hpNote.put("RATIO_CONSUMO", new Double(1));
				hpNote.put("N_RATIOS_CONSUMO", new Double(nRatiosConsumo));
		    	listPurchases.add(hpNote);
		}
		//Actualizar saldo destino de la US
		CenCmbCommonProcessRatiosContables.updateSaldoDestino(conn, listMarcos, dateRatio);
	    return listPurchases;
	}	
	
	/**
	 * Actualiza los saldos con las expediciones de las Unidades de suministros de salida de los almacenes de la central
	 * y con las compras EA recibidas desde otras centrales
	 */
	private void getOutputsSupplyUnitEA(Connection conn, long codCentral, Date dateRatio, CenCmbBdiElements cmbBdiElements, List listPurchases) throws Exception {
		long typeFuel = 0, subtypeFuel = 0, fuel = 0;
		StringBuffer sbWhere = null;
		long codCentralExp = 0, codAlmacenExp = 0;
		double quantityExp = 0, precioMedio = 0;
		StringBuffer strStores = new StringBuffer(500);						 			
		// Builds a SQL list such as "(10,11,12)" from the central's store codes for the IN clause
		// below.
		strStores.append('(');
		List listStores = cmbBdiElements.getStoresByCentral(codCentral);
		for (int i=0; i<listStores.size(); i++){
			CenCmbStores cmbStore = (CenCmbStores) listStores.get(i);
			if (i > 0)
				strStores.append(',');	              		
			strStores.append(cmbStore.getNCodAlmacen());
		}
		strStores.append(')');
		sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_ALMACEN_EXPED").append(" IN ").append(strStores);
		// Supply units of type "EA" in state "CUR", or in state "CFI" whose physical close falls
		// between the ratio date and the last day of its month.
		sbWhere.append(" AND N_UNIDAD_SUMIN").append(" IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE COD_TIPO_UD_SUMIN = '").append("EA").append("'");
		sbWhere.append(" AND (COD_ESTADO = '").append("CUR").append("'");
		sbWhere.append(" OR (COD_ESTADO = '").append("CFI").append("'");
		sbWhere.append(" AND FEC_CIERRE_FISICO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(dateRatio))).append("', 'YYYY/MM/DD')))");
		sbWhere.append(")");
		List listMarcos = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
		for (int i=0; i<listMarcos.size(); i++){
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(i);
			//La central de origen es la misma a la introducida
			codCentralExp = codCentral;
			if ((codCentralExp != 0) || (codAlmacenExp != 0)){
				CencmbUnidadSumin cmbUnidad = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSumin());
				typeFuel = cmbUnidad.getCodTipoCombustible();
				subtypeFuel = cmbUnidad.getCodSubtipoCombustible();
				fuel = cmbUnidad.getNCombustible();
				//Actualizar el saldo inventariable final a partir de la cantidad a expedir	            	
				quantityExp = CenCmbCommonProcessRatiosContables.getQuantityExp(conn, cmbMarco.getNMarcosEntrega(), dateRatio);
				sbWhere = new StringBuffer(500);
				sbWhere.append("COD_CENTRAL = ").append(codCentralExp);
				sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
				sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel);
				sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
				sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
				List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
				if (!listSaldo.isEmpty()){
					//Obtener la nota de saldo correspondiente
					CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
					//Importe constante
					cmbSaldo.setCantidad(cmbSaldo.getCantidad() - quantityExp);
					cmbSaldo.setCantMovimientoExistSal(cmbSaldo.getCantMovimientoExistSal() + quantityExp);
					cmbSaldo.setPciMovimientoExistSal(cmbSaldo.getPciExistIniciales());
					cmbSaldo.update(conn);
				}
			}
		}		
		// hmSupplyUnit records each supply unit already handled, so a unit spread over several
		// purchase note lines is moved only once.
		Map hmData = new HashMap();
		Map hmSupplyUnit = new HashMap();
		long nUnidadSumin = 0;
		//Por cada Unidad de suministro EA (sin retrocesión) se traslada la cantidad del saldo de la central de expedición al de la central
		for (int i=0; i<listPurchases.size(); i++){
			hmData = (HashMap) listPurchases.get(i);
			// Only "EA" purchases without RETROCESION take part; N_UNIDAD_SUMIN and CANTIDAD are
			// read as Doubles, as prepareResults supplies them.
			if ((("EA").equals((String) hmData.get("DES_UD_SUMIN"))) && (hmData.get("RETROCESION")==null)){
				nUnidadSumin = ((Double) hmData.get("N_UNIDAD_SUMIN")).longValue();
				if (!hmSupplyUnit.containsKey(new Long(nUnidadSumin))){
					hmSupplyUnit.put(new Long(nUnidadSumin), new Long(nUnidadSumin));
					// The first frame of the supply unit decides the shipping store and therefore
					// the origin central.
					listMarcos = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = "+nUnidadSumin, "");
					if (!listMarcos.isEmpty()){
						CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);							
					    CencmbUnidadSumin cmbUnidad = CencmbUnidadSumin.read(conn, nUnidadSumin);
					    typeFuel = cmbUnidad.getCodTipoCombustible();
					    subtypeFuel = cmbUnidad.getCodSubtipoCombustible();
					    fuel = cmbUnidad.getNCombustible();
					    quantityExp = ((Double) hmData.get("CANTIDAD")).doubleValue();
					    CencmbSaldos cmbSaldoCentral = null;
					    sbWhere = new StringBuffer(500);
						sbWhere.append("COD_CENTRAL = ").append(codCentral);
						sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
						sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel);
						sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
						sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
						List listSaldoCentral = CencmbSaldos.search(conn, sbWhere.toString(), "");
						if (!listSaldoCentral.isEmpty()){
							cmbSaldoCentral = (CencmbSaldos) listSaldoCentral.get(0);
							// The incoming quantity is added to this central's balance in memory;
							// it is written only in the update further down, inside the non-zero
							// quantity branch.
							cmbSaldoCentral.setCantMovimientoExistEnt(cmbSaldoCentral.getCantMovimientoExistEnt() + quantityExp);
							cmbSaldoCentral.setCantidad(cmbSaldoCentral.getCantidad() + quantityExp);
						}
						if (quantityExp != 0){
							// The origin central is the one that owns the frame's shipping store.
							CenCmbStores cmbStore = cmbBdiElements.getStore(cmbMarco.getCodAlmacenExped());
							codCentralExp = cmbStore.getNCodCentral();
							sbWhere = new StringBuffer(500);
							sbWhere.append("COD_CENTRAL = ").append(codCentralExp);
							sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
							sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel);
							sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
							sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
							List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
							if (!listSaldo.isEmpty()){
								//Obtener la nota de saldo correspondiente
								CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(0);
								// Average price is taken before the origin quantity is reduced.
								// Example: origin 1000 units worth 50000 gives 50 per unit;
								// shipping 200 leaves 800 and 40000, and 10000 is recorded as the
								// origin's exit value and as this central's entry value.
								precioMedio = cmbSaldo.getImporte() / cmbSaldo.getCantidad();
								cmbSaldo.setCantidad(cmbSaldo.getCantidad() - quantityExp);
								// Null movement columns are started from the moved values instead
								// of being added to, since adding to a null column is not possible
								// here.
								if (cmbSaldo.isNullCantMovimientoExistSal()){
								    cmbSaldo.setCantMovimientoExistSal(quantityExp);
								}else {
								    cmbSaldo.setCantMovimientoExistSal(cmbSaldo.getCantMovimientoExistSal() + quantityExp);
								}
								cmbSaldo.setPciMovimientoExistSal(cmbSaldo.getPciExistIniciales());
								if (cmbSaldo.isNullValMovimientoExistSal()){
								    cmbSaldo.setValMovimientoExistSal(quantityExp*precioMedio);
								}else {
								    cmbSaldo.setValMovimientoExistSal(cmbSaldo.getValMovimientoExistSal() + quantityExp*precioMedio);
								}
								cmbSaldo.setImporte(cmbSaldo.getImporte() - quantityExp*precioMedio);
								cmbSaldo.update(conn);
								// The value is added to this central only when the origin balance
								// exists; otherwise this central receives the quantity without a
								// value.
								if (cmbSaldoCentral != null){
									if (cmbSaldoCentral.isNullValMovimientoExistEnt()) {
									    cmbSaldoCentral.setValMovimientoExistEnt(quantityExp*precioMedio);
									}else {
									    cmbSaldoCentral.setValMovimientoExistEnt(cmbSaldoCentral.getValMovimientoExistEnt() + quantityExp*precioMedio);
									}
									cmbSaldoCentral.setImporte(cmbSaldoCentral.getImporte() + quantityExp*precioMedio);
								}
							}
							// With a zero quantity this central's row is not written, and only
							// zero amounts would have been added to it.
							if (cmbSaldoCentral != null){
								cmbSaldoCentral.update(conn);							    
							}
						}
					}
	    		}	    	
	    	}	    	
	    }
	}		
	
	/**
	 * Obtiene notas correspondientes a las compras en Central ya calculadas
	 * @param codeCenOrigen 
	 * @param refCodeSend 
	 * @param fechaRatio 
	 * @param rqHeader 
	 * @return
	 */
	private List getPurchasesInCentral(String systemCoin, String codeCenOrigen, String refCodeSend, Date fechaRatio, long codCentral, CenRqHeaderData rqHeader, long lonNRatiosConsumo) throws BusinessRuleException, SQLException {
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		List listNotes = new ArrayList();
		ArrayList listPurchases = new ArrayList();
		ArrayList listAllPurchases = new ArrayList();
		Map htNotes = new HashMap();
		log.trace("Inicio getPurchasesInCentral");
		try{
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_PF", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANPF", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CP", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANCP", rqHeader.getErrBundle());
			// The two argument sets share their first six values but swap the last two (date then
			// central here, central then date below); the order must match the placeholders of
			// each query in the named method.
			queryArgs1.add(systemCoin);//Moneda
			queryArgs1.add(codeCenOrigen);//Centro origen
			queryArgs1.add(refCodeSend);
			queryArgs1.add(String.valueOf(idCompany));//Codigo soc
			queryArgs1.add("1");
			queryArgs1.add("EC");
			queryArgs1.add(CenCmbDate.getDateString(fechaRatio));
			queryArgs1.add(String.valueOf(codCentral));
			args.add(queryArgs1);
			queryArgs2.add(systemCoin);//Moneda
			queryArgs2.add(codeCenOrigen);//Centro origen
			queryArgs2.add(refCodeSend);
			queryArgs2.add(String.valueOf(idCompany));//Codigo soc
			queryArgs2.add("1");
			queryArgs2.add("EC");
			queryArgs2.add(String.valueOf(codCentral));
			queryArgs2.add(CenCmbDate.getDateString(fechaRatio));
			args.add(queryArgs2);
			qs = new GcqsQuerySystem("CENCMB_GET_CC_INFO_EON_METHOD", args, rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);							
			// isBeforeFirst is false for an empty result, so the loop is skipped. The loop relies
			// on prepareResults moving the cursor forward on every call, otherwise isAfterLast
			// would never become true.
			if(rs.isBeforeFirst()) {
				while (!rs.isAfterLast()) {
					//Preparo el resultado obtenido para la query
					htNotes = CenCmbInsertDataSAP.prepareResults(vQuery, rqHeader.getErrBundle());
					if (!htNotes.isEmpty()){	    				
						//La fecha de las Notas es el último día del mes
						htNotes.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));
						htNotes.put("RATIO_CONSUMO", new Double(1));
						htNotes.put("N_RATIOS_CONSUMO", new Double(lonNRatiosConsumo));
						// Si la cantidad de una compra EA es mayor que la cantidad de existencia final en origen no se generará el ratio
						if (("EA").equals((String) htNotes.get("DES_UD_SUMIN")) && (((Double) htNotes.get("CANTIDAD")) != null) && (((Double) htNotes.get("CANT_EXIST_FINAL_ORIGEN")) != null)){
		            		double dTotalQuantity = ((Double) htNotes.get("CANTIDAD")).doubleValue();
		            		double dQuantiExistFinalOrig = ((Double) htNotes.get("CANT_EXIST_FINAL_ORIGEN")).doubleValue();
		            		if (dTotalQuantity > dQuantiExistFinalOrig) {
								String strFuel = CenbdtCombustible.read(rqHeader.getConn(), ((Double) htNotes.get("N_COMBUSTIBLE")).longValue()).getDescripcion();
		            			throw new BusinessRuleException("La cantidad de existencias finales para el combustible " + strFuel + " en el almacén de expedición"+
		            			" es menor que la cantidad de expedición y no es posible generar el ratio.", 1);
		            		}
		            	}	    				
						//Añado todas las compras
						listAllPurchases.add(htNotes);
						//Para las notas de compras, considero sólo las de importe distinto de cero
						if ((htNotes.get("IMPORTE") != null) && ((((Double) htNotes.get("IMPORTE")).doubleValue()) != 0)){
							listPurchases.add(htNotes);
						}
					}
				}
			}
	        //Cantidades en central por cinta sin coste
			String cantCinta = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), idCompany, "CANTIDADES_EN_CENTRAL_POR_CINTA_SIN_COSTE", rqHeader.getErrBundle());
	        // Belt quantities without cost go only into the full list, never into the list of
	        // notes to send.
	        if ("S".equals(cantCinta)){
	    		vQuery = (Vector) results.get(1);							
	    		rs = (ResultSet) vQuery.get(1);							
	    		if(rs.isBeforeFirst()) {
	    			while (!rs.isAfterLast()) {
	    				//Preparo el resultado obtenido para la query
	    				htNotes = CenCmbInsertDataSAP.prepareResults(vQuery, rqHeader.getErrBundle());
	    				if (!htNotes.isEmpty()){	    				
							//La fecha de las Notas es el último día del mes
							htNotes.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));
							htNotes.put("RATIO_CONSUMO", new Double(1));
							htNotes.put("N_RATIOS_CONSUMO", new Double(lonNRatiosConsumo));
							listAllPurchases.add(htNotes);
	    				}
	    			}
	    		}	        	
	        }
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			// Statements are closed whether the query succeeded or failed; the rethrown error does
			// not skip this.
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}	
		//En la posición 0 las compras con importe, en la posición 1 todas las compras
		listNotes.add(listPurchases);
		listNotes.add(listAllPurchases);
		log.trace("Fin getPurchasesInCentral");
		return listNotes;
	}	

	/**
	 * Obtiene notas correspondientes a las compras en tránsito y las envía al Sistema Económico
	 * @return
	 * @throws Exception 
	 */
	private ArrayList generateNotesTransitos(CenRqHeaderData rqHeader, CenCmbBdiElements cmbBdiElements, Date fechaRatio, Log log, String codeCenOrigen, String refCodeSend, long lonNRatiosConsumo) throws Exception {
		log.trace("START generateNotesTransitos");
		String esquemaPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_PF", rqHeader.getErrBundle());
		String esquemaCP = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CP", rqHeader.getErrBundle());
		//Obtener notas de compras en tránsito 
		ArrayList listNotes = getPurchasesTransitos(codeCenOrigen, refCodeSend, fechaRatio, rqHeader, lonNRatiosConsumo, esquemaPF, esquemaCP);
		//Si hay notas se enviarán a Sistema Económico
		if (!listNotes.isEmpty()){
		    CenCmbInsertDataSAP.insertDetailedEconomicInfo(listNotes, rqHeader.getConn(), rqHeader.getErrBundle(), rqHeader.getUser());
		}
		log.trace("END generateNotesTransitos");
		return listNotes;
	}

	/**
	 * Obtiene notas correspondientes a las compras en tránsito.
	 * @param rqHeader 
	 * @param fechaRatio 
	 * @return
	 */
	private ArrayList getPurchasesTransitos(String codeCenOrigen, String refCodeSend, Date fechaRatio, CenRqHeaderData rqHeader, long lonNRatiosConsumo, String esquemaPF, String esquemaCP) throws BusinessRuleException, SQLException {
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		Vector queryArgs3 = new Vector();
		ResultSet rs = null;
		ArrayList listNotes = new ArrayList();
		Map htNotes = new HashMap();
		log.trace("Inicio getPurchasesTransitos");
		try{
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_PF", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANPF", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CP", rqHeader.getErrBundle()); 
			CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_ANCP", rqHeader.getErrBundle());
			queryArgs1.add(esquemaPF);//Esquema
			queryArgs1.add(codeCenOrigen);//Centro origen
			queryArgs1.add(refCodeSend);
			queryArgs1.add(String.valueOf(idCompany));//Codigo soc
			queryArgs1.add(CenCmbDate.getDateString(fechaRatio));
			queryArgs1.add("CAL");
			args.add(queryArgs1);
			queryArgs2.add(esquemaCP);//Esquema
			queryArgs2.add(codeCenOrigen);//Centro origen
			queryArgs2.add(refCodeSend);
			queryArgs2.add(String.valueOf(idCompany));//Codigo soc
			queryArgs2.add(CenCmbDate.getDateString(fechaRatio));
			queryArgs2.add("GEN");
			args.add(queryArgs2);
			queryArgs3.add(esquemaPF);//Esquema
			queryArgs3.add(codeCenOrigen);//Centro origen
			queryArgs3.add(refCodeSend);
			queryArgs3.add(String.valueOf(idCompany));//Codigo soc
			queryArgs3.add(CenCmbDate.getDateString(fechaRatio));
			args.add(queryArgs3);
			qs = new GcqsQuerySystem("CENCMB_GET_CC_PURCHASES_TRAN_METHOD", args, rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			// Exactly three results are read; if the named method returns fewer, results.get
			// throws and the catch turns it into the generic read error.
			for(int i=0; i<3; i++){
		    	Vector vQuery = (Vector) results.get(i);	
				rs = (ResultSet) vQuery.get(1);							
				if(rs.isBeforeFirst()) {
					while (!rs.isAfterLast()) {
						//Preparo el resultado obtenido para la query
						htNotes = CenCmbInsertDataSAP.prepareResults(vQuery, rqHeader.getErrBundle());
						if (!htNotes.isEmpty()){	
						//La fecha de las Notas es el último día del mes
						htNotes.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(dateRatio));  
						htNotes.put("RATIO_CONSUMO", new Double(1));
						htNotes.put("N_RATIOS_CONSUMO", new Double(lonNRatiosConsumo));
							listNotes.add(htNotes);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}		
		log.trace("Fin getPurchasesTransitos");			
		return listNotes;		
	}

	/**
	 * Obtiene las notas correspondientes a los consumos del mes
	 * @param cmbBdiElements 
	 * @param rqHeader 
	 * @return
	 * @throws Exception 
	 */
	private ArrayList insertConsumesNotes(CenRqHeaderData rqHeader, CenCmbBdiElements cmbBdiElements, long coin, Date fechaCorte, List listPurchases, List listExistences, long nRatiosConsumo) throws Exception {
		CenCmbStorageElements stElements = null;		
		String strWhere = "", codCentroOrigen = "", esquemaConsume = "";
		HashMap hpConsume = null;
		double priceUnit = 0, quantity = 0;
		long typeFuel = 0, subTypeFuel = 0, fuel = 0, codEnvioAlmacen = 0, nEnvioSIE = 0;
		List listConfig = null;
		List lstRealConsumes = new ArrayList();
		ArrayList listConsumesSap = new ArrayList();
	    Calendar datCalendar = Calendar.getInstance();
	    datCalendar.setTime(fechaCorte);
	    //Los consumos reales solo se obtienen si la fecha de corte no es el día 1
	    if (datCalendar.get(Calendar.DAY_OF_MONTH) > 1){
	    	lstRealConsumes = getRealConsumes(rqHeader, fechaCorte, cmbBdiElements);
	    }
	    List listConsumes = acummulatedConsumes(lstRealConsumes, rqHeader, cmbBdiElements);
		//Obtenemos el esquema, el centro de origen y el código de envío para las notas de consumo 
		esquemaConsume = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_CC_ESQUEMA_CO" , rqHeader.getErrBundle());
		codCentroOrigen = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_Codigo_centro_origen", rqHeader.getErrBundle()); 
		codEnvioAlmacen = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_parque_cod_envio", rqHeader.getErrBundle());
		//Para llevar un control a la hora de enviar las notas
		listConfig = CenCmbCommonProcessRatiosContables.getConfigurationSendSIE(rqHeader.getConn(), idCentral, dateRatio);
		for (int i=0; i<listConsumes.size(); i++){
			hpConsume = (HashMap) listConsumes.get(i);
			hpConsume.put("DS_MONEDA", CenCmbCommonProcessRatiosContables.getDescCoin(rqHeader.getConn(), coin));
			hpConsume.put("COD_TIPO_DOCUMENTO", esquemaConsume);
			hpConsume.put("CIERRE_MENSUAL", new Double(1));
			hpConsume.put("FECHA_CONTAB_OCEN", CenCmbDate.lastDay(fechaCorte));
			//obtenemos el combustible bien a través de los atributos del consumo o por el elemento de almacén
			if (hpConsume.get("COD_ELEM_ALMAC_SIMPLE") == null){
				stElements = null;
				typeFuel = ((Double) hpConsume.get("COD_TIPO_COMBUSTIBLE")).longValue();
				subTypeFuel = ((Double) hpConsume.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
				fuel = ((Double) hpConsume.get("N_COMBUSTIBLE")).longValue();
			} else {
			    stElements = cmbBdiElements.getStorageElement((Long) hpConsume.get("COD_ELEM_ALMAC_SIMPLE")); 	    
			    typeFuel = stElements.getNTipoCombustible();
			    subTypeFuel = stElements.getNSubtipoCombustible();
			    fuel = stElements.getNCombustible();
				hpConsume.put("COD_TIPO_COMBUSTIBLE", new Double(typeFuel));
				hpConsume.put("COD_SUBTIPO_COMBUSTIBLE", new Double(subTypeFuel));
				hpConsume.put("N_COMBUSTIBLE", new Double(fuel));				
			}
		    //Obtenemos el precio unitario para la nota de consumo
		    priceUnit = getPriceUnitConsume(listPurchases, listExistences, typeFuel, subTypeFuel, fuel);
		    updatePriceUnitConsume(rqHeader.getConn(), typeFuel, subTypeFuel, fuel, priceUnit, idCentral);
		    quantity = 0;
		    if ((Double) hpConsume.get("CANTIDAD") != null)
		    	quantity = ((Double) hpConsume.get("CANTIDAD")).doubleValue();
		    // Example: unit price 50 and quantity 120 give IMPORTE 6000; a null CANTIDAD counts as
		    // 0 and gives IMPORTE 0.
		    hpConsume.put("IMPORTE", new Double(priceUnit*quantity));
			//uso signo
			if (priceUnit*quantity >=0){
				hpConsume.put("SIGNO", "");
			} else {
				hpConsume.put("SIGNO", "-");
			}
			// Notes without a storage element always get send number 0, and therefore the default
			// origin centre.
			nEnvioSIE = (stElements == null) ? 0 : CenCmbCommonProcessRatiosContables.getNEnvioSIE(listConfig, stElements.getNCodAlmacen());
			hpConsume.put("N_ENVIO_SISTEMA_ECONOMICO", new Double(nEnvioSIE));
			if (nEnvioSIE==0){
				hpConsume.put("COD_CENTRO", codCentroOrigen);					
			} else {
				hpConsume.put("COD_CENTRO", CenCmbCommonProcessRatiosContables.getCodCentro(rqHeader.getConn(), stElements.getNCodAlmacen(), codEnvioAlmacen));
			}
			//Se obtiene el código de material y de concepto a partir del combustible
			strWhere = "N_COMBUSTIBLE = "+fuel+ " AND ID_SECUENCIAL_ELEMENTOS = "+lIdSecuencialCompany;
			List listInf = CencmbInfCombustibles.search(rqHeader.getConn(), strWhere, "");
			if (listInf.isEmpty()){
				hpConsume.put("COD_MATERIAL", "");
				hpConsume.put("COD_CONCEPTO", "");	    					  				  	  		  
			} else {
				CencmbInfCombustibles cmbInf = (CencmbInfCombustibles) listInf.get(0);
				hpConsume.put("COD_MATERIAL", cmbInf.getCodMaterialSap());
				hpConsume.put("COD_CONCEPTO", cmbInf.getCodConceptoSap());	    					  				  	  		  
			}
			hpConsume.put("RATIO_CONSUMO", new Double(1));
			hpConsume.put("N_RATIOS_CONSUMO", new Double(nRatiosConsumo));
			listConsumesSap.add(hpConsume);
		}
	    return listConsumesSap;
	}
	
	/**
	 * Obtenemos el precio unitario de un combustible a partir de las compras y las existencias iniciales
	 * @return
	 */
	private double getPriceUnitConsume(List listPurchases, List listExistences, long typeFuel, long sybtypeFuel, long fuel) {
	    double priceUnit = 0, sumPrecioQuanty = 0, sumQuantity = 0;
	    Double importe, quantity, dSupplyUnitId;
	    long lTypeFuel, lSubtypeFuel, lFuel;
		List lstSupplyUnits = new ArrayList();
		Map hmPurchase = null;
		Map hmExistence = null;
	    //Sumamos por cada nota de compra el importe y la cantidad
	    for (int i=0; i<listPurchases.size(); i++){
	    	hmPurchase = (Map) listPurchases.get(i);
	        //Se excluyen las retrocesiones
	        if (hmPurchase.get("RETROCESION") == null){   
				// Purchase maps carry Double codes while existence maps below carry Long codes
				// under different key names; each map type must keep its own layout or the casts
				// fail.
				lTypeFuel = ((Double) hmPurchase.get("COD_TIPO_COMBUSTIBLE")).longValue();
				lSubtypeFuel = ((Double) hmPurchase.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
				lFuel = ((Double) hmPurchase.get("N_COMBUSTIBLE")).longValue();
				dSupplyUnitId = (Double) hmPurchase.get("N_UNIDAD_SUMIN");
				if ((lTypeFuel == typeFuel) && (lSubtypeFuel == sybtypeFuel) && (lFuel == fuel)){     
					importe = (Double) hmPurchase.get("IMPORTE");
					quantity = (Double) hmPurchase.get("CANTIDAD");
					if (importe!=null)
						sumPrecioQuanty +=importe.doubleValue();									
					// The membership test runs on the Double unit id, so lines with a null
					// N_UNIDAD_SUMIN all share one entry and only the first of them adds its
					// quantity.
					if (!lstSupplyUnits.contains(dSupplyUnitId)) {			                		
						if (quantity!=null)
							sumQuantity+=quantity.doubleValue();								
						//Mantengo una lista de Unidades de Suministro para que no se repita la cantidad repartida entre varias líneas de nota
						lstSupplyUnits.add(dSupplyUnitId);                			
					}
				}
	        }
	    }      
	    //Por cada nota de saldo inicial (de último mes cerrado)
	    for (int i=0; i<listExistences.size(); i++){
	    	hmExistence = (Map) listExistences.get(i);
	        //Se excluyen las retrocesiones
	        if (hmExistence.get("RETROCESION") == null){   
				lTypeFuel = ((Long) hmExistence.get("N_TIPO_COMBUSTIBLE")).longValue();
				lSubtypeFuel = ((Long) hmExistence.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
				lFuel = ((Long) hmExistence.get("N_COMBUSTIBLE")).longValue();
				if ((lTypeFuel == typeFuel) && (lSubtypeFuel == sybtypeFuel) && (lFuel == fuel)){
					importe = (Double) hmExistence.get("UNIDADES_ECONOMICAS");
					quantity = (Double) hmExistence.get("UNIDADES_FISICAS");
					if ((importe!=null) && (quantity!=null) && (importe.doubleValue()!=0) && (quantity.doubleValue()!=0)){
						sumPrecioQuanty +=importe.doubleValue();									
						sumQuantity+=quantity.doubleValue();	
					}
				}
	        }
	    }      
	    if ((sumPrecioQuanty != 0) && (sumQuantity != 0))
	    	priceUnit =  sumPrecioQuanty / sumQuantity;
	    return priceUnit;  
	}

	/**
	 * Actualiza el precio unitario de todos los registros correspondientes a cada combustible en la tabla de los consumos contables
	 */
	private void updatePriceUnitConsume(Connection conn, long typeFuel, long subTypeFuel, long fuel, double priceUnit, long codCentral) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_CENTRAL = ").append(codCentral);
		// The date is taken from the dateRatio field, not passed in, so this method always targets
		// the ratio being generated.
		sbWhere.append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
		sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
		sbWhere.append(" AND NVL(N_COMBUSTIBLE,0) = ").append(fuel);
		List lstMixConsum = CencmbMixConsumosContable.search(conn, sbWhere.toString(), null);
		for (int i=0; i<lstMixConsum.size(); i++){
			CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable) lstMixConsum.get(i);
			cmbMix.setValorUnitConsumo(priceUnit);
			cmbMix.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			cmbMix.update(conn);
		}
	}
	
	/**
	 * Acumula los consumos reales y estimados
	 * @param lstRealConsumes
	 * @param rqHeader
	 * @param cmbBdiElements
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private List acummulatedConsumes(List lstRealConsumes, CenRqHeaderData rqHeader, CenCmbBdiElements cmbBdiElements) throws SQLException, GcgcCorruptedRegisterException{
		CenCmbStorageElements storElements = null;
		long elemAlmac = 0, codGrupo = 0;
		double quantity = 0, quantityReal = 0;
		String kQuantity = "CANTIDAD";
		boolean existReal = false, sumarUnaVezConsumoEstimado = false; 
		List consumesAcum = new ArrayList(); 
		CencmbMixConsumosContable cmbMix = null;
		StringBuffer sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_CENTRAL = ").append(idCentral).append(" AND FEC_CONSUMO_MIX = TO_DATE('")
				.append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		//Obtener los consumos por grupo
		List lstMixConsum = CencmbMixConsumosContable.search(rqHeader.getConn(), sbWhere.toString(), null);
		// The zero-quantity entries still carry a unit and the first storage element of the group,
		// so insertConsumesNotes can resolve a store for them.
		if (lstMixConsum.isEmpty()){
			//Sin consumos: se genera un consumo a cero por cada combustible de cada grupo
			List listGroups = cmbBdiElements.getGroupsByCentral(idCentral);
			for (int i=0; i<listGroups.size(); i++){
				CenCmbGroups cmbGroup = (CenCmbGroups) listGroups.get(i);
				List listFuels = cmbBdiElements.getFuelCombinationsByGroup(rqHeader.getConn(), cmbGroup.getNCodGrupo());
				for (int j=0; j<listFuels.size(); j++){
					CenCmbFuelCombination fuelComb = (CenCmbFuelCombination) listFuels.get(j);
					HashMap hmConsume = new HashMap();
					hmConsume.put("COD_GRUPO", new Long(cmbGroup.getNCodGrupo()));
					hmConsume.put("COD_TIPO_COMBUSTIBLE", new Double(fuelComb.getNTipoCombustible()));
					hmConsume.put("COD_SUBTIPO_COMBUSTIBLE", new Double(fuelComb.getNSubtipoCombustible()));
					hmConsume.put("N_COMBUSTIBLE", new Double(fuelComb.getNCombustible()));
					hmConsume.put("CANTIDAD", new Double(0));
					hmConsume.put("FEC_HOR_CONSUMO", dateRatio);
					hmConsume.put("COD_UNIDAD", new Double(getCodUnidad(rqHeader.getConn(), fuelComb.getNTipoCombustible(), fuelComb.getNSubtipoCombustible())));
					//Obtener los elementos de almacén por grupo y TSC
					List lstStorageElem = cmbBdiElements.getStorageElementsByGroupTSC(rqHeader.getConn(), cmbGroup.getNCodGrupo(), fuelComb.getNTipoCombustible(), fuelComb.getNSubtipoCombustible(), fuelComb.getNCombustible());
					if (!lstStorageElem.isEmpty()){
						CenCmbStorageElements stoElem = (CenCmbStorageElements) lstStorageElem.get(0);
						hmConsume.put("COD_ELEM_ALMAC_SIMPLE", new Long(stoElem.getNCodElemAlmac()));
					}
					consumesAcum = agroupByTSC(consumesAcum, hmConsume);
				}
			}
		} else {
			for (int i=0; i<lstMixConsum.size(); i++){
				cmbMix = (CencmbMixConsumosContable) lstMixConsum.get(i);
				existReal = false;
				quantity = 0;
				sumarUnaVezConsumoEstimado = false;
				//Inicializo en 0 así si hay más de un consumo real no se acumulará incorrectamente
				cmbMix.setConsumoRealAutorizado(0);
    			// Real consumptions match a mix row by group and by the fuel of their storage
    			// element; the real map is rewritten in place with the summed quantity and the mix
    			// fuel codes.
    			for (int j=0; j<lstRealConsumes.size(); j++){
    				HashMap hmConsume = (HashMap) lstRealConsumes.get(j);
    				elemAlmac = ((Long) hmConsume.get("COD_ELEM_ALMAC_SIMPLE")).longValue();
    				codGrupo = ((Long) hmConsume.get("COD_GRUPO")).longValue();
    				storElements = cmbBdiElements.getStorageElement(elemAlmac);
    				//Compruebo para el mismo grupo si existe el mismo combustible
    				if ((codGrupo == cmbMix.getCodGrupo()) && (storElements.getNTipoCombustible() == cmbMix.getCodTipoCombustible()) 
    						&& (storElements.getNSubtipoCombustible() == cmbMix.getCodSubtipoCombustible())
    						&& (storElements.getNCombustible() == cmbMix.getNCombustible())) {
    					quantityReal = ((Double) hmConsume.get(kQuantity)).doubleValue();
    					if (sumarUnaVezConsumoEstimado){
    						quantity = quantityReal;
    					} else {
    						//El consumo estimado solo se suma una vez
    						quantity = new Double(cmbMix.getConsumoEstimado()).doubleValue() + quantityReal;
    						sumarUnaVezConsumoEstimado = true;
    					}
    					hmConsume.put(kQuantity, new Double(quantity));
    					hmConsume.put("COD_TIPO_COMBUSTIBLE", new Double(cmbMix.getCodTipoCombustible()));
    					hmConsume.put("COD_SUBTIPO_COMBUSTIBLE", new Double(cmbMix.getCodSubtipoCombustible()));
    					hmConsume.put("N_COMBUSTIBLE", new Double(cmbMix.getNCombustible()));
    					consumesAcum = agroupByTSC(consumesAcum, hmConsume);
    					existReal = true;
    					//Acumulo los consumos reales para cada combustible
    					cmbMix.setConsumoRealAutorizado(quantityReal + cmbMix.getConsumoRealAutorizado());
    					cmbMix.setFecHorActExtended(new Date(new java.util.Date().getTime()));
    					cmbMix.update(rqHeader.getConn());
    				}
    			}
    			//Si no existe consumo real, se añade directamente el consumo estimado por combustible
    			if (!existReal){
    				HashMap hmConsume = new HashMap();
    				hmConsume.put("COD_GRUPO", new Long(cmbMix.getCodGrupo()));
					hmConsume.put("COD_TIPO_COMBUSTIBLE", new Double(cmbMix.getCodTipoCombustible()));
					hmConsume.put("COD_SUBTIPO_COMBUSTIBLE", new Double(cmbMix.getCodSubtipoCombustible()));
					hmConsume.put("N_COMBUSTIBLE", new Double(cmbMix.getNCombustible()));
    				hmConsume.put(kQuantity, new Double(cmbMix.getConsumoEstimado()));
    				hmConsume.put("COD_UNIDAD", new Double(getCodUnidad(rqHeader.getConn(), cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible())));
    				hmConsume.put("FEC_HOR_CONSUMO", ((CencmbMixConsumosContable) lstMixConsum.get(i)).getFecConsumoMix());
					//Obtener los elementos de almacén por grupo y TSC
					List lstStorageElem = cmbBdiElements.getStorageElementsByGroupTSC(rqHeader.getConn(), cmbMix.getCodGrupo(), cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible());
					if (!lstStorageElem.isEmpty()){
						CenCmbStorageElements stoElem = (CenCmbStorageElements) lstStorageElem.get(0);
						hmConsume.put("COD_ELEM_ALMAC_SIMPLE", new Long(stoElem.getNCodElemAlmac()));
					}    				
    				consumesAcum = agroupByTSC(consumesAcum, hmConsume);					
					cmbMix.update(rqHeader.getConn());				
    			}
			}
		}			
		return consumesAcum;
	}
	
	/**
	 * Agrupa por combustibles la lista final de consumos
	 * @param consumesAcum
	 * @param hmConsume
	 * @return
	 */
	private List agroupByTSC(List consumesAcum, HashMap hmConsume){
		HashMap hmConsumo = new HashMap();
		boolean find = false;
		double tipo = 0, subtipo = 0, combustible = 0, cantidad = 0;
		double type = 0, subtype  = 0, fuel = 0, quantity = 0;
		for (int i=0; i<consumesAcum.size(); i++){
			hmConsumo = (HashMap) consumesAcum.get(i);
			tipo = ((Double) hmConsumo.get("COD_TIPO_COMBUSTIBLE")).doubleValue();
			subtipo = ((Double) hmConsumo.get("COD_SUBTIPO_COMBUSTIBLE")).doubleValue();
			combustible = ((Double) hmConsumo.get("N_COMBUSTIBLE")).doubleValue();
			cantidad = ((Double) hmConsumo.get("CANTIDAD")).doubleValue();
			type = ((Double) hmConsume.get("COD_TIPO_COMBUSTIBLE")).doubleValue();
			subtype = ((Double) hmConsume.get("COD_SUBTIPO_COMBUSTIBLE")).doubleValue();
			fuel = ((Double) hmConsume.get("N_COMBUSTIBLE")).doubleValue();
			quantity = ((Double) hmConsume.get("CANTIDAD")).doubleValue();			
			if ((tipo == type) && (subtipo == subtype) && (combustible == fuel)) {
				find = true; 
				hmConsumo.put("CANTIDAD", new Double(cantidad + quantity));
				consumesAcum.set(i, hmConsumo);
				break;
			}
		}	
		if (!find)
			consumesAcum.add(hmConsume);
		return consumesAcum;
	}
	
	/**
	 * Reads real consumptions through CENCMB_BATCH_DAILY_ACCOUNTING_METHOD and keeps only result
	 * 1, one map per row with group, storage element, quantity, unit and date. The first argument
	 * set passes its "0" and "1" values and its store array as given. The second limits the range
	 * to the days before the cut-off and to the central's groups.
	 */
	private List getRealConsumes(CenRqHeaderData rqHeader, Date fechaCorte, CenCmbBdiElements cmbBdiElements) throws BusinessRuleException, SQLException {
		List lstConsumes = new ArrayList();
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		log.trace("Inicio getRealConsumes");
		try{
			//Obtener consumos reales desde el primer día del mes hasta el día anterior a la fecha de corte
			Date datHasta = CenCmbDate.calculaFecha(fechaCorte, "DIA", -1);
			Date datDesde = CenCmbDate.firstDay(datHasta);
			queryArgs1.add("0");
			queryArgs1.add(rqHeader.getLanguage().getLanguageCode().toUpperCase());
			queryArgs1.add(CenCmbDate.getDateString(datDesde));
			queryArgs1.add(CenCmbDate.getDateString(datDesde));
			String[] lstCodStores = new String[1];
			lstCodStores[0] = "0";
			queryArgs1.add(lstCodStores);
			queryArgs1.add("1");
			queryArgs2.add(CenCmbDate.getDateString(datDesde));
			queryArgs2.add(CenCmbDate.getDateString(datHasta));
			List lstGroups = cmbBdiElements.getGroupsByCentral(idCentral);
			String[] lstCodGroups = new String[lstGroups.size()];
			for (int i=0; i<lstGroups.size(); i++){
				CenCmbGroups cmbGroup = (CenCmbGroups) lstGroups.get(i);
				lstCodGroups[i] = Long.toString(cmbGroup.getNCodGrupo());
			}
			// With no groups, the array is replaced by a single "0" so the query still receives a
			// non-empty list.
			if (lstGroups.isEmpty()){
				lstCodGroups = new String[1];
				lstCodGroups[0] = "0";
				queryArgs2.add(lstCodGroups);
			} else {
				queryArgs2.add(lstCodGroups);
			}
			args.add(queryArgs1);
			args.add(queryArgs2);
			qs = new GcqsQuerySystem("CENCMB_BATCH_DAILY_ACCOUNTING_METHOD", args,
			    rqHeader.getUser().getId(), 
			    rqHeader.getUser().getName(), 
			    rqHeader.getProfile().getId(),
			    rqHeader.getLanguage().getLanguageCode(), 
			    rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			//Query sobre los consumos reales
			rs = (ResultSet) ((Vector) results.get(1)).get(1);
			// Unlike the other readers here, this one walks the cursor with rs.next(), so every
			// row is read once.
			while (rs.next()){
				HashMap hpConsume = new HashMap();
				hpConsume.put("COD_GRUPO", new Long(rs.getLong("COD_GRUPO")));
				hpConsume.put("COD_ELEM_ALMAC_SIMPLE", new Long(rs.getLong("COD_ELEM_ALMAC_SIMPLE")));
				hpConsume.put("CANTIDAD", new Double(rs.getDouble("CANTIDAD")));
				hpConsume.put("COD_UNIDAD", new Double(rs.getLong("COD_UNIDAD")));
				hpConsume.put("FEC_HOR_CONSUMO", rs.getDate("FEC_HOR_CONSUMO"));
				lstConsumes.add(hpConsume);
			}
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}
		log.trace("Fin getRealConsumes");
		return lstConsumes;
	}	
	
	/**
	 * For each group of the central, inserts a group ratio row with zero cost, then one detail row
	 * per mix consumption of that group. Each detail gets its total quantity, cost and PCS/PCI
	 * energy, and the summed cost and production are written back to the group row. The group is
	 * inserted first because the details need its id.
	 */
	private void completedRatiosTables(CenRqHeaderData rqHeader, long nRatiosConsumo, Log log, long codCentral, CenCmbBdiElements cmbBdiElements, String systemCoin, Date dateRatio) throws Exception {
		log.trace("Start completedRatiosTables "+nRatiosConsumo);	
		CencmbRatiosConsumoGrupo cmbConsumoGrupo = null;
		CencmbDetRatiosConsumo cmbDetRatios = null;
    	CencmbDatosNivelAgr cmbDatosNivelAgr = null;
		double costeTotal = 0, pciConsumo = 0, quantityEsti = 0, quantityReal = 0;
		long codUnidad = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		List lstMixConsum = null;
		List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);
		// Conversion constants: kWh to PCI therms for the natural gas subtype, and PCI to PCS
		// therms for the other fuels.
		double kWhTOtePCI = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_Kwh_Pcs_a_Termias_Pci", rqHeader.getErrBundle());
		double tePCIatePCS = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_TERMIAS_PCI_PCS", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		for (int i=0; i<lstGroups.size(); i++){
		    CenCmbGroups cmbGrupo = (CenCmbGroups) lstGroups.get(i);
			costeTotal = 0;
			//Agrupa todos los registros para los combustibles del mismo grupo. 
			cmbConsumoGrupo = new CencmbRatiosConsumoGrupo();
			cmbConsumoGrupo.newId(rqHeader.getConn());
			cmbConsumoGrupo.setNUsuario(rqHeader.getUser().getId());
			cmbConsumoGrupo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
			cmbConsumoGrupo.setNRatiosConsumo(nRatiosConsumo);			
			cmbConsumoGrupo.setCodGrupo(cmbGrupo.getNCodGrupo());
			cmbConsumoGrupo.setCosteTotal(0);
			cmbConsumoGrupo.setProduccion(0);
			cmbConsumoGrupo.setCodUnidad(0);
			cmbConsumoGrupo.setNMoneda(Long.parseLong(systemCoin));
			cmbConsumoGrupo.insert(rqHeader.getConn());	
			//Producción del grupo
			cmbConsumoGrupo.setProduccion(CenCmbCommonProcessRatiosContables.getProduccionCC(rqHeader.getConn(), codCentral, cmbGrupo.getNCodGrupo(), dateRatio));
			sbWhere = new StringBuffer(500);
			sbWhere.append("COD_CENTRAL = ").append(codCentral);
			sbWhere.append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
			sbWhere.append(" AND COD_GRUPO = ").append(cmbGrupo.getNCodGrupo());
			lstMixConsum = CencmbMixConsumosContable.search(rqHeader.getConn(), sbWhere.toString(), "");
			for (int j=0; j<lstMixConsum.size(); j++){
				CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable) lstMixConsum.get(j);							
				cmbDatosNivelAgr = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(rqHeader.getConn(), cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), codCentral);
				cmbDetRatios = new CencmbDetRatiosConsumo();
				cmbDetRatios.newId(rqHeader.getConn());
				cmbDetRatios.setNUsuario(rqHeader.getUser().getId());
				cmbDetRatios.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				cmbDetRatios.setNRatiosConsumoGrupo(cmbConsumoGrupo.getNRatiosConsumoGrupo());
				cmbDetRatios.setCodTipoCombustible(cmbMix.getCodTipoCombustible());
				cmbDetRatios.setCodSubtipoCombustible(cmbMix.getCodSubtipoCombustible());
				if (!cmbMix.isNullNCombustible()){
					cmbDetRatios.setNCombustible(cmbMix.getNCombustible());
				}
				// Null estimate or real quantity counts as 0; the detail quantity is their sum,
				// such as 100 + 50 = 150.
				quantityEsti = 0;
				if (!cmbMix.isNullConsumoEstimado())
					quantityEsti = cmbMix.getConsumoEstimado();
				quantityReal = 0;
				if (!cmbMix.isNullConsumoRealAutorizado())
					quantityReal = cmbMix.getConsumoRealAutorizado();
				//Real y Estimado
				quantityEsti = quantityEsti + quantityReal;
				cmbDetRatios.setCantidadTotalConsumo(quantityEsti);
				// Cost is 0 when the mix value is null, otherwise unit price times estimate plus
				// real; updateTablesRatios later recomputes it the same way after prices are
				// revalued.
				if (cmbMix.isNullValorConsumoMix())
					cmbDetRatios.setCosteTotalConsumo(0);
				else
					cmbDetRatios.setCosteTotalConsumo(cmbMix.getValorUnitConsumo() * (cmbMix.getConsumoEstimado() + cmbMix.getConsumoRealAutorizado()));
				costeTotal+=cmbDetRatios.getCosteTotalConsumo();
				pciConsumo = CenCmbCommonProcessRatiosContables.getPCIConsumes(rqHeader.getConn(), codCentral, cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible(), dateRatio);
				// With a consumption PCI of 0 the energy fields are left unset. Otherwise PCS
				// starts as the quantity and PCI as PCI times quantity, and the branches below
				// override them by magnitude and term.
				if (pciConsumo != 0){
					if (cmbDatosNivelAgr.getCodMagnitudCon() == 3){
						codUnidad = cmbDatosNivelAgr.getCodUnidadCon();
					} else {
						codUnidad = cmbDatosNivelAgr.getCodUnidadEnConPci();
					}
					cmbDetRatios.setEnergiaConsumoPcs(cmbDetRatios.getCantidadTotalConsumo());
					cmbDetRatios.setCodUnidadPcs(codUnidad);
					cmbDetRatios.setEnergiaConsumoPci(pciConsumo*cmbDetRatios.getCantidadTotalConsumo());
					cmbDetRatios.setCodUnidadPci(codUnidad);
					// With magnitude code 3, the quantity is already energy: it goes to PCS or PCI
					// according to the term "PCS" or "PCI". Other magnitudes convert it. Example:
					// quantity 100, PCI 2.5 and factor 1.1 give PCS 275 and PCI 250.
					if (cmbDatosNivelAgr.getCodMagnitudCon() == 3){
						if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCS")){
							cmbDetRatios.setEnergiaConsumoPcs(cmbDetRatios.getCantidadTotalConsumo());										 
							cmbDetRatios.setCodUnidadPcs(cmbDatosNivelAgr.getCodUnidadCon());									
						} else if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCI")){
							cmbDetRatios.setEnergiaConsumoPci(cmbDetRatios.getCantidadTotalConsumo());										 
							cmbDetRatios.setCodUnidadPci(cmbDatosNivelAgr.getCodUnidadCon());									
						}
					} else {
						cmbDetRatios.setEnergiaConsumoPcs(tePCIatePCS*pciConsumo*cmbDetRatios.getCantidadTotalConsumo());
						cmbDetRatios.setCodUnidadPcs(cmbDatosNivelAgr.getCodUnidadEnConPcs());
						cmbDetRatios.setEnergiaConsumoPci(pciConsumo*cmbDetRatios.getCantidadTotalConsumo());
						cmbDetRatios.setCodUnidadPci(cmbDatosNivelAgr.getCodUnidadEnConPci());
						//Para el gas natural la energía PCI se obtiene con la constante de conversión de kWh a termias PCI
						if (cmbDetRatios.getCodSubtipoCombustible() == subtipoGN){
							cmbDetRatios.setEnergiaConsumoPcs(cmbDetRatios.getCantidadTotalConsumo());
							cmbDetRatios.setCodUnidadPcs(cmbDatosNivelAgr.getCodUnidadEnConPcs());
							cmbDetRatios.setEnergiaConsumoPci(cmbDetRatios.getCantidadTotalConsumo()*kWhTOtePCI);									
							cmbDetRatios.setCodUnidadPci(cmbDatosNivelAgr.getCodUnidadEnConPci());	
						}
					}
				}		
				cmbDetRatios.insert(rqHeader.getConn());							
			}
			cmbConsumoGrupo.setCosteTotal(costeTotal);
			cmbConsumoGrupo.update(rqHeader.getConn());	
		}
		log.trace("End completedRatiosTables "+nRatiosConsumo);	
	}

	/**
	 * Rellena la tabla CENCMB_SALDOS de la central a partir del saldo inicial, compras, consumos, regulación de existencias y mermas
	 * @return mapa de PCI vinculantes
	 */
	private Map generateNotesSaldosCentral(List lLastExistences, ArrayList listPurchases, ArrayList listConsumes, CenCmbBdiElements cmbBdiElements, long codCentral, Date dateRatio, CenRqHeaderData rqHeader, Map hmMermas) throws Exception {
		CenCmbFuelCombination fuelCombination = null;
		long typeFuel = 0, subType = 0, fuel = 0, codAlmacen = 0, codParametroPCI = 0, codUnidadPCI = 0;
		double importe = 0, cantidad = 0, cantRegul = 0, impRegul = 0, cantMermas = 0, impMermas = 0, cantCompras = 0, valCompras = 0;
		double cantConsumos = 0, valConsumos = 0, cantSalEnt = 0, valSalEnt = 0, valInicialExist = 0, cantInicialExist = 0;  
		double pciCompras = 0, pciConsumos = 0, pciExisIni = 0, pciRegulExis = 0, pciMermas = 0, valMovExistEnt = 0, cantMovExistEnt = 0;  
		List lstStores = new ArrayList();
		long subtypeCoalImport = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_SUBTYPE_COAL_IMPORT", rqHeader.getErrBundle());
		long lCaliza = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_comb_caliza", rqHeader.getErrBundle());	
   		List listStores = cmbBdiElements.getStoresByCentral(codCentral);
   		for (int i=0; i<listStores.size(); i++){
   			CenCmbStores cmbStore = (CenCmbStores) listStores.get(i);
   			lstStores.add(new Long(cmbStore.getNCodAlmacen()));
   		}
		// Regulation map keyed "type/subtype/fuel" without a store, holding value, quantity and
		// PCI energy.
		List listRegulExist = getRegulExis(dateRatio, lstStores, rqHeader, codCentral);
		Map hpRegulExist = (HashMap) listRegulExist.get(0);	
		//Obtener el PCI de las compras, hallar el parámetro y la unidad vinculante
		Map hComprasPCI = new Hashtable();	
		Map hConsumosPCI = new Hashtable();
		Map hmVinculantePCI = new Hashtable();
		List listPCI = new ArrayList();
		//Se toma el primer almacén de la central para obtener el PCI
		if (!lstStores.isEmpty()){
			codAlmacen = ((Long) lstStores.get(0)).longValue();
			listPCI = CenCmbCommonProcessRatiosContables.calculatePCI(rqHeader, codAlmacen, cmbBdiElements.getCompany(), dateRatio, codCentral, cmbBdiElements);
			hComprasPCI = (Map) listPCI.get(0);
			hConsumosPCI = (Map) listPCI.get(1);
			hmVinculantePCI = (Map) listPCI.get(2);
		}
		List listFuels = cmbBdiElements.getFuelCombinationsByCentral(codCentral);
		//Por cada tipo de combustible				
		for (int i=0; i<listFuels.size(); i++){
			importe = 0;
			cantidad = 0;
			cantRegul = 0;
			impRegul = 0;
			cantMermas = 0;
			impMermas = 0;
			cantCompras = 0;
			valCompras = 0;
			cantConsumos = 0;
			valConsumos = 0;
			cantSalEnt = 0;
			valSalEnt = 0;
			valInicialExist = 0;
			cantInicialExist = 0;
			pciCompras = 0;
			pciConsumos = 0;
			pciExisIni = 0;
			pciRegulExis = 0;
			pciMermas = 0;
			valMovExistEnt = 0;
			cantMovExistEnt = 0;
			fuelCombination = (CenCmbFuelCombination) listFuels.get(i);
			typeFuel = fuelCombination.getNTipoCombustible();
			subType = fuelCombination.getNSubtipoCombustible();
			fuel = fuelCombination.getNCombustible();
			//Obtener existencias iniciales			
			List listExistences = getDatasLastMonth(lLastExistences, typeFuel, subType, fuel);
			if ((Double) listExistences.get(0) != null){
				importe = ((Double) listExistences.get(0)).doubleValue();
				valInicialExist = ((Double) listExistences.get(0)).doubleValue();
			}
			if ((Double) listExistences.get(1) != null){
				cantidad = ((Double) listExistences.get(1)).doubleValue();
				cantInicialExist = ((Double) listExistences.get(1)).doubleValue();
				if ((Double) listExistences.get(2) != null){						
					if (cantInicialExist != 0)
						pciExisIni = ((Double) listExistences.get(2)).doubleValue()/cantInicialExist;
					else 
						pciExisIni = 0;
				}
			}									
			//Obtener compras en Central
			List listPurchaseTSC = CenCmbCommonProcessRatiosContables.getDatasByTSC(rqHeader.getConn(), listPurchases, typeFuel, subType, fuel, cmbBdiElements, 0);
			if ((Double) listPurchaseTSC.get(0) != null){
				importe+=((Double) listPurchaseTSC.get(0)).doubleValue();
				valCompras+=((Double) listPurchaseTSC.get(0)).doubleValue();
			}
			if ((Double) listPurchaseTSC.get(1) != null){
				cantidad+=((Double) listPurchaseTSC.get(1)).doubleValue();
				cantCompras+=((Double) listPurchaseTSC.get(1)).doubleValue();
			}
			if ((Double) listPurchaseTSC.get(2) != null){
				importe+=((Double) listPurchaseTSC.get(2)).doubleValue();
				valSalEnt+=((Double) listPurchaseTSC.get(2)).doubleValue();
			}
			if ((Double) listPurchaseTSC.get(3) != null){
				cantidad+=((Double) listPurchaseTSC.get(3)).doubleValue();
				cantSalEnt+=((Double) listPurchaseTSC.get(3)).doubleValue();
			}						
			//Obtener consumos
			List listConsumeTSC = CenCmbCommonProcessRatiosContables.getDatasByTSC(rqHeader.getConn(), listConsumes, typeFuel, subType, fuel, cmbBdiElements, 0);
			if ((Double) listConsumeTSC.get(0) != null){
				importe-=((Double) listConsumeTSC.get(0)).doubleValue();
				valConsumos+=((Double) listConsumeTSC.get(0)).doubleValue();
			}
			if ((Double) listConsumeTSC.get(1) != null){
				cantidad-=((Double) listConsumeTSC.get(1)).doubleValue();
				cantConsumos+=((Double) listConsumeTSC.get(1)).doubleValue();
			}			
			// Store 0 keeps the key without a store, matching how getRegulExis filled the map; a
			// missing key gives three zeros.
			List lstRegulExis = (ArrayList) getDatasRegulExis(hpRegulExist, typeFuel, subType, fuel, 0);								
			if ((Double) lstRegulExis.get(0) != null){
				importe+=((Double) lstRegulExis.get(0)).doubleValue();
				impRegul+=((Double) lstRegulExis.get(0)).doubleValue();
			}
			if ((Double) lstRegulExis.get(1) != null){
				cantidad+=((Double) lstRegulExis.get(1)).doubleValue();
				cantRegul+=((Double) lstRegulExis.get(1)).doubleValue();
				if ((Double) lstRegulExis.get(2) != null){
					if (cantRegul != 0)
						pciRegulExis = ((Double) lstRegulExis.get(2)).doubleValue()/cantRegul;
					else 
						pciRegulExis = 0;
				}
			}								
			//Añadir mermas de los almacenes de la central
			for (int j=0; j<lstStores.size(); j++){
				long storeId = ((Long) lstStores.get(j)).longValue();
				String strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
				if (hmMermas.containsKey(strKey)){
					List lstValues = (List) hmMermas.get(strKey);
					 if ((BigDecimal) lstValues.get(0)!=null){
						importe+=((BigDecimal) lstValues.get(0)).doubleValue();	
						impMermas+=((BigDecimal) lstValues.get(0)).doubleValue();
					 }
					 if ((BigDecimal) lstValues.get(1)!=null){
						cantidad+=((BigDecimal) lstValues.get(1)).doubleValue();	
						cantMermas+=((BigDecimal) lstValues.get(1)).doubleValue();
						//Obtenemos el parámetro PCI vinculante
						if (!hmVinculantePCI.isEmpty() && hmVinculantePCI.containsKey(strKey)){
							List listValues = (ArrayList) hmVinculantePCI.get(strKey);
							codParametroPCI = ((Long) listValues.get(0)).longValue();
							codUnidadPCI = ((Long) listValues.get(1)).longValue();
							pciMermas = ((Double) listValues.get(3)).doubleValue();
						}
					 }
				}				
			}						
			//Obtenemos el parámetro PCI: para el carbón de importación el vinculante del primer almacén, para el resto el de las compras
			if (subType == subtypeCoalImport) {
				if (!lstStores.isEmpty()){
					long storeId = ((Long) lstStores.get(0)).longValue();
					String strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
					if (!hmVinculantePCI.isEmpty() && hmVinculantePCI.containsKey(strKey)){
						List listValues = (ArrayList) hmVinculantePCI.get(strKey);
						codParametroPCI = ((Long) listValues.get(0)).longValue();
						codUnidadPCI = ((Long) listValues.get(1)).longValue();
						pciCompras = ((Double) listValues.get(3)).doubleValue();
					}
				}
			} else {
				String strKey = typeFuel+"/"+subType+"/"+fuel;
				if (!hComprasPCI.isEmpty() && hComprasPCI.containsKey(strKey)){
					List listValues = (ArrayList) hComprasPCI.get(strKey);
					codParametroPCI = ((Long) listValues.get(0)).longValue();
					codUnidadPCI = ((Long) listValues.get(1)).longValue();
					pciCompras = ((Double) listValues.get(3)).doubleValue();
				}
			}
			//PCI de los consumos
			String strKey = typeFuel+"/"+subType+"/"+fuel;
			if (!hConsumosPCI.isEmpty() && hConsumosPCI.containsKey(strKey)){
				List listValues = (ArrayList) hConsumosPCI.get(strKey);
				//El caso de la caliza es la excepción a la regla
				if (fuel == lCaliza){
					codParametroPCI = ((Long) listValues.get(0)).longValue();
					codUnidadPCI = ((Long) listValues.get(1)).longValue();
				}
				pciConsumos = ((Double) listValues.get(3)).doubleValue();
			}
			//Comprobar si saldo negativo
			if (cantidad < 0){
				String strFuel = CenbdtCombustible.read(rqHeader.getConn(), fuel).getDescripcion();
				CenCmbGeneralCalc.guardarErrorProc(connProc,rqHeader.getUser().getId(),"La cantidad de Saldo (existencias finales) para el combustible "+strFuel+
				  " es negativa y no es posible generar el ratio.",lIdSecuencialCompany,"RAT",lSequence);
				CenCmbGeneralCalc.guardarErrorProc(connProc,rqHeader.getUser().getId(),
				  "cantidad="+cantidad+" = cantInicialExist="+cantInicialExist+"+cantCompras="+cantCompras+"-cantSalEnt="+cantSalEnt+"+cantRegul="+cantRegul+"+cantMermas="+cantMermas+"-cantConsumos="+cantConsumos,lIdSecuencialCompany,"RAT",lSequence);
	        	throw new BusinessRuleException("La cantidad de Saldo (existencias finales) para el combustible "+strFuel+" es negativa y no es posible generar el ratio.", 1);
	        }
			//Las salidas y entradas se anulan
			cantidad -= cantSalEnt;
			cantSalEnt = 0;
			importe -= valSalEnt;
			valSalEnt = 0;
			CenCmbCommonProcessRatiosContables.insertSaldo(rqHeader.getConn(), codCentral, 0, typeFuel, subType, fuel, dateRatio, rqHeader.getUser().getId(), 
					cantidad, importe, cantMermas, impMermas, cantRegul, impRegul, valInicialExist, 
					cantInicialExist, valCompras, cantCompras, valSalEnt, cantSalEnt, valConsumos,
					cantConsumos, codParametroPCI, codUnidadPCI, pciCompras, pciConsumos,
					pciExisIni, pciRegulExis, pciMermas, cantMovExistEnt, valMovExistEnt);
		}
		return hmVinculantePCI;
	}

	/**
	 * Obtiene datos por tipo de combustible y subtipo de las existencias iniciales a partir de las notas de cierre mensual del último mes
	 * @param lLastExistences
	 * @param pType
	 * @param pSubType
	 * @param pFuel
	 * @return
	 */
	private List getDatasLastMonth(List lLastExistences, long pType, long pSubType, long pFuel){
		List listReturn = new ArrayList();
		Map hmExistence = null;
		double sumImporte = 0, sumQuantity = 0, sumEnergeticas = 0;
		long lTypeFuel = 0, lSubtypeFuel = 0, lFuel = 0;
	    Double importe, quantity, energeticas;
	    for (int i=0; i<lLastExistences.size(); i++){
	    	hmExistence = (Map) lLastExistences.get(i);
			lTypeFuel = ((Long) hmExistence.get("N_TIPO_COMBUSTIBLE")).longValue();
			lSubtypeFuel = ((Long) hmExistence.get("N_SUBTIPO_COMBUSTIBLE")).longValue();
			lFuel = ((Long) hmExistence.get("N_COMBUSTIBLE")).longValue();
			//Un subtipo o combustible a 0 coincide con cualquiera
			if ((lTypeFuel == pType) && ((lSubtypeFuel == pSubType) || (lSubtypeFuel == 0)) && ((lFuel == pFuel) || (lFuel == 0))){     
				importe = (Double) hmExistence.get("UNIDADES_ECONOMICAS");
				quantity = (Double) hmExistence.get("UNIDADES_FISICAS");
				energeticas = (Double) hmExistence.get("UNIDADES_ENERGETICAS");
				if (importe!=null)
					sumImporte+=importe.doubleValue();									
				if (quantity!=null)
					sumQuantity+=quantity.doubleValue();								
				if (energeticas!=null)
					sumEnergeticas+=energeticas.doubleValue();								
			}
		}
		listReturn.add(new Double(sumImporte));
		listReturn.add(new Double(sumQuantity));
		listReturn.add(new Double(sumEnergeticas));
		return listReturn;
	}	
    
	/**
	 * Inserta los saldos en tránsito de los almacenes intermedios para todos los combustibles
	 */
	private void generateNotesSaldosTransitos(CenRqHeaderData rqHeader, Date fechaRatio, CenCmbBdiElements cmbBdiElements, List lstComInTransit, Map hmMermas, Map hVinculantePCI) throws Exception {
		CenbdtSubtipoCombustible bdtSubtype = null;
		CenbdtCombustible bdtFuel = null;
		long storeId = 0;
		double importe = 0, cantidad = 0; 
        List lstSalidas = null, listFuels = null, lstExistences = null, lOutputs = null, lstEntradas = null;
    	Map hmRegulExis = null;
    	List listStores = null, lstStoresIntermediate = new ArrayList();
		double cantRegul = 0, impRegul = 0, cantMermas = 0, impMermas = 0, cantCompras = 0, valCompras = 0;
		double cantConsumos = 0, valConsumos = 0, cantSalEnt = 0, valSalEnt = 0, valInicialExist = 0, cantInicialExist = 0;
		long codParametroPCI = 0, codUnidadPCI = 0; 
		double pciCompras = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		// The comparator decides whether the quantity is below zero with the tolerance configured
		// by its argument, rather than with a plain comparison.
		ComparatorDouble comparator = new ComparatorDouble(10);
		log.trace("Inicio generateNotesSaldosTransitos");
		listFuels = CenbdtCombustible.search(rqHeader.getConn(), "1=1", "");
		// The returned wrapper holds existences at position 0 and the regulation map at position
		// 1; the map is taken out before the variable is reused for the existence list.
		lstExistences = getExistRegulAndSaliInTransit(listFuels, fechaRatio, rqHeader);	
		hmRegulExis = (Map) lstExistences.get(1);	
		lstExistences = (List) lstExistences.get(0);	
		//Salidas y entradas de almacenes en tránsito
		lOutputs = CenCmbCommonProcessRatiosContables.getOutputStores(rqHeader.getConn(), fechaRatio);
		lstSalidas = (ArrayList) lOutputs.get(0);
		lstEntradas = (ArrayList) lOutputs.get(1);
		// Entries into EC stores update their balances before the transit balances are built from
		// the same output data.
		CenCmbCommonProcessRatiosContables.updateSaldosStoresEC(rqHeader.getConn(), lstEntradas, fechaRatio, cmbBdiElements);
		//Obtener todos los almacenes intermedios
   		listStores = cmbBdiElements.getStores();
   		for (int i=0; i<listStores.size(); i++){
   			CenCmbStores store = (CenCmbStores) listStores.get(i);
   			if (store.getSTipoAlmacen().equals("IN"))
   				lstStoresIntermediate.add(new Long(store.getNCodAlmacen()));
   		}
   		//Por cada almacén intermedio
		for (int j=0; j<lstStoresIntermediate.size(); j++){
			storeId = ((Long) lstStoresIntermediate.get(j)).longValue();
			//Por cada tipo de combustible
			for (int i=0; i<listFuels.size(); i++){
				importe = 0;
				cantidad = 0;
				cantRegul = 0;
				impRegul = 0;
				cantMermas = 0;
				impMermas = 0;
				cantCompras = 0;
				valCompras = 0;
				cantConsumos = 0;
				valConsumos = 0;
				cantSalEnt = 0;
				valSalEnt = 0;
				valInicialExist = 0;
				cantInicialExist = 0;
				codParametroPCI = 0;
				codUnidadPCI = 0; 
				pciCompras = 0;
				bdtFuel = (CenbdtCombustible) listFuels.get(i);
				bdtSubtype = CenbdtSubtipoCombustible.read(rqHeader.getConn(), bdtFuel.getNSubtipoCombustible());
				long typeFuel = bdtSubtype.getNTipoCombustible();
				long subType = bdtSubtype.getNSubtipoCombustible();
				long fuel = bdtFuel.getNCombustible();
				//Obtener existencias iniciales
				List listExistencesTSC = CenCmbCommonProcessRatiosContables.getDatasByTSC(rqHeader.getConn(), (ArrayList) lstExistences, typeFuel, subType, fuel, cmbBdiElements, storeId);
				if ((Double) listExistencesTSC.get(0) != null){
					importe+= ((Double) listExistencesTSC.get(0)).doubleValue();
					valInicialExist+=((Double) listExistencesTSC.get(0)).doubleValue();
				}
				if ((Double) listExistencesTSC.get(1) != null){
					cantidad+= ((Double) listExistencesTSC.get(1)).doubleValue();
					cantInicialExist+=((Double) listExistencesTSC.get(1)).doubleValue();
				}
				//Compras en tránsito
				List lstPurchasesTransitTSC = CenCmbCommonProcessRatiosContables.getDatasByTSC(rqHeader.getConn(), (ArrayList) lstComInTransit, typeFuel, subType, fuel, cmbBdiElements, storeId);
				if ((Double) lstPurchasesTransitTSC.get(0) != null){
					importe+= ((Double) lstPurchasesTransitTSC.get(0)).doubleValue();
					valCompras += ((Double) lstPurchasesTransitTSC.get(0)).doubleValue();
				}
				if ((Double) lstPurchasesTransitTSC.get(1) != null){
					cantidad+= ((Double) lstPurchasesTransitTSC.get(1)).doubleValue();
					cantCompras += ((Double) lstPurchasesTransitTSC.get(1)).doubleValue();
					//Obtenemos el PCI vinculante para las compras
					String strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
					if (!hVinculantePCI.isEmpty() && hVinculantePCI.containsKey(strKey)){
						List listValues = (List) hVinculantePCI.get(strKey);
						codParametroPCI = ((Long) listValues.get(0)).longValue();
						codUnidadPCI = ((Long) listValues.get(1)).longValue();
						pciCompras = ((Double) listValues.get(3)).doubleValue();
					}					
				}
				//Salidas a expedir
				List listPurchaseTSC = CenCmbCommonProcessRatiosContables.getDatasByTSC(rqHeader.getConn(), (ArrayList) lstSalidas, typeFuel, subType, fuel, cmbBdiElements, storeId);
				if ((Double) listPurchaseTSC.get(0) != null){
					importe-= ((Double) listPurchaseTSC.get(0)).doubleValue();
					valSalEnt+=((Double) listPurchaseTSC.get(0)).doubleValue();
				}
				if ((Double) listPurchaseTSC.get(1) != null){
					cantidad-= ((Double) listPurchaseTSC.get(1)).doubleValue();
					cantSalEnt+=((Double) listPurchaseTSC.get(1)).doubleValue();
				}
				//Regulación de existencias					
				List lstRegulExis = (ArrayList) getDatasRegulExis(hmRegulExis, typeFuel, subType, fuel, storeId);								
				if ((Double) lstRegulExis.get(0) != null){
					importe+=((Double) lstRegulExis.get(0)).doubleValue();
					impRegul+=((Double) lstRegulExis.get(0)).doubleValue();
				}
				if ((Double) lstRegulExis.get(1) != null){
					cantidad+=((Double) lstRegulExis.get(1)).doubleValue();
					cantRegul+=((Double) lstRegulExis.get(1)).doubleValue();
				}
				//Mermas
				String strKey = typeFuel+"/"+subType+"/"+fuel+"/"+storeId;
				if (hmMermas.containsKey(strKey)){
					List lstValues = (List) hmMermas.get(strKey);
					 if ((BigDecimal) lstValues.get(0)!=null){
						importe+=((BigDecimal) lstValues.get(0)).doubleValue();	
						impMermas+=((BigDecimal) lstValues.get(0)).doubleValue();
					 }
					 if ((BigDecimal) lstValues.get(1)!=null){
						cantidad+=((BigDecimal) lstValues.get(1)).doubleValue();	
						cantMermas+=((BigDecimal) lstValues.get(1)).doubleValue();
					 }
				}
				//Comprobar si saldo negativo
				if (comparator.less(cantidad,0)){
					String strFuel = CenbdtCombustible.read(rqHeader.getConn(), fuel).getDescripcion();
					CenCmbGeneralCalc.guardarErrorProc(connProc,rqHeader.getUser().getId(),"La cantidad de Saldo (existencias finales) para el combustible "+strFuel+
					  " es negativa y no se generará el ratio.",lIdSecuencialCompany,"RAT",lSequence);
					CenCmbGeneralCalc.guardarErrorProc(connProc,rqHeader.getUser().getId(),
					  "cantidad="+cantidad+" = cantInicialExist="+cantInicialExist+"+cantCompras="+cantCompras+"-cantSalEnt="+cantSalEnt+"+cantRegul="+cantRegul+"+cantMermas="+cantMermas+"-cantConsumos="+cantConsumos,lIdSecuencialCompany,"RAT",lSequence);
					throw new BusinessRuleException("La cantidad de Saldo (existencias finales) para el combustible "+strFuel+" es negativa y no es posible generar el ratio.", 1);
				} 
				//Si no existe saldo para un combustible de un almacén, se añade
				sbWhere = new StringBuffer(500);
				sbWhere.append("COD_CENTRAL IS NULL");
				sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
				sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel);
				sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subType);
				sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
				sbWhere.append(" AND COD_ALMACEN = ").append(storeId);
				// Existing rows are left untouched, so repeated runs for the same date do not
				// duplicate or overwrite transit balances.
				if (CencmbSaldos.countByCriteria(rqHeader.getConn(), sbWhere.toString()) <= 0){
					CenCmbCommonProcessRatiosContables.insertSaldo(rqHeader.getConn(), 0, storeId, typeFuel, subType, fuel, dateRatio, rqHeader.getUser().getId(), 
							cantidad, importe, cantMermas, impMermas, cantRegul, impRegul, valInicialExist, 
							cantInicialExist, valCompras, cantCompras, valSalEnt, cantSalEnt, valConsumos,
							cantConsumos, codParametroPCI, codUnidadPCI, pciCompras, 0, 0, 
							0, 0, 0, 0);
				}
			}
		}   		
		log.trace("Fin generateNotesSaldosTransitos");			
	}

	/**
	 * Obtiene las existencias iniciales y la regulación de existencias en tránsito
	 * @return posición 0: existencias; posición 1: mapa de regulación de existencias
	 */
	private List getExistRegulAndSaliInTransit(List listFuels, Date fechaRatio, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		Vector queryArgs1 = null;
		Vector queryArgs2 = null;
		List lstResult = new ArrayList();
		List listExistences = new ArrayList();
		Map hmRegulExis = new HashMap();
		String strKey = "";
		Vector vArg = new Vector();
		CenbdtSubtipoCombustible bdtSubtype = null;
		Map htNotes = new HashMap();
		String[] strEOIN = {"EO", "IN"};
		GcqsQuerySystem qs =null;
		ResultSet rs = null;
		int t_i = 0;
		// The arrays hold one slot more than the fuel count: slot 0 carries "-1" and slot i+1 the
		// codes of fuel i, so the three arrays stay aligned by index.
		int t_d = listFuels.size()+1;				
		String[] t = new String[t_d];
		String[] s = new String[t_d];
		String[] c = new String[t_d];
		log.trace("Inicio getExistRegulAndSaliInTransit");
		try{
			t[t_i] = "-1";
			s[t_i] = "-1";
			c[t_i] = "-1";
			for (int i=0; i<listFuels.size(); i++){
				CenbdtCombustible bdtFuel = (CenbdtCombustible) listFuels.get(i);
				bdtSubtype = CenbdtSubtipoCombustible.read(rqHeader.getConn(), bdtFuel.getNSubtipoCombustible());
				long fuel = bdtFuel.getNCombustible();
				long subType = bdtSubtype.getNSubtipoCombustible();
				long typeFuel = bdtSubtype.getNTipoCombustible();
				t[i+1] = Long.toString(typeFuel);
				s[i+1] = Long.toString(subType);
				c[i+1] = Long.toString(fuel);
			}						
			queryArgs1 = new Vector();
			queryArgs1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_ratio_value_transit_deliveries_by_total", rqHeader.getErrBundle()));
			queryArgs1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", rqHeader.getErrBundle()));
			queryArgs1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_REVISION_MONTHLY", rqHeader.getErrBundle()));
			queryArgs1.add(strEOIN);
			queryArgs1.add(t);
			queryArgs1.add(s);
			queryArgs1.add(c);
			queryArgs1.add(CenCmbDate.getDateString(CenCmbDate.calculaFecha(fechaRatio, "MEN", -1)));
			vArg.add(queryArgs1);
			queryArgs2 = new Vector();
			queryArgs2.addElement(CenCmbDate.getDateString(fechaRatio));
			vArg.addElement(queryArgs2);
			qs = new GcqsQuerySystem("CENCMB_GET_CC_SALDOS_TRANSIT_INFORMATION_METHOD",vArg,
				rqHeader.getUser().getId(),
				rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(),
			    rqHeader.getLanguage().getLanguageCode(),
			    rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			//Query existencias iniciales
	    	Vector vQuery = (Vector) results.get(0);	
			rs = (ResultSet) vQuery.get(1);							
			if(rs.isBeforeFirst()) {
				while (!rs.isAfterLast()) {
					//Preparo el resultado obtenido para la query
					htNotes = CenCmbInsertDataSAP.prepareResults(vQuery, rqHeader.getErrBundle());
					if (!htNotes.isEmpty()){	    				  				  				  				  		
						listExistences.add(htNotes);
					}
				}
			}
			//Query regulación existencias
	    	vQuery = (Vector) results.get(1);
	    	rs = (ResultSet) vQuery.get(1);
	    	// A null result set leaves the regulation map empty; each row replaces any earlier row
	    	// with the same key.
	    	if (rs != null)
	    	while (rs.next()){
	    		long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
	    		long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
	    		long fuel = rs.getLong("N_COMBUSTIBLE");
	    		long store = rs.getLong("COD_ALMACEN");
				strKey = String.valueOf(typeFuel)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel)+"/"+store;
				List lstValues = new ArrayList();
				lstValues.add(new Double(rs.getDouble("VAL_REGUL_EXISTENCIAS")));	
				lstValues.add(new Double(rs.getDouble("REGUL_EXISTENCIAS")));	
				hmRegulExis.put(strKey, lstValues);		    		
	    	}	
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}	
		lstResult.add(listExistences);
		lstResult.add(hmRegulExis);
		log.trace("Fin getExistRegulAndSaliInTransit");			
		return lstResult;		
	}
	
	/**
	 * Runs CENCMB_GET_REGUL_EXIST_CC_METHOD for the ratio date, the central's stores and the
	 * central. It returns a one-element list whose map is keyed "type/subtype/fuel" without a
	 * store. Each entry holds regulation value, quantity and PCI energy, and rows with the same
	 * fuel in different stores replace each other.
	 */
	private List getRegulExis(Date fechaRatio, List lstStores, CenRqHeaderData rqHeader, long codCentral) throws BusinessRuleException, SQLException {
		Vector queryArgs1 = null;
		List lstResult = new ArrayList();
		Map hmRegulExis = new HashMap();
		String strKey = "";
		GcqsQuerySystem qs =null;
		Vector vArg = new Vector();
		ResultSet rs = null;
		String[] stores = new String[lstStores.size()];
		log.trace("Inicio getRegulExis");
		try{			
			queryArgs1 = new Vector();
			queryArgs1.addElement(CenCmbDate.getDateString(fechaRatio));			
			for (int i=0; i<lstStores.size(); i++){
				stores[i] = String.valueOf(((Long) lstStores.get(i)).longValue());	
			}
			queryArgs1.addElement(stores);
			queryArgs1.add(String.valueOf(codCentral));
			vArg.addElement(queryArgs1);
			qs = new GcqsQuerySystem("CENCMB_GET_REGUL_EXIST_CC_METHOD",vArg,
			    rqHeader.getUser().getId(), 
			    rqHeader.getUser().getName(), 
			    rqHeader.getProfile().getId(),
			    rqHeader.getLanguage().getLanguageCode(),
			    rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);
			if (rs != null)
			while (rs.next()){
				long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
				long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
				long fuel = rs.getLong("N_COMBUSTIBLE");
				strKey = String.valueOf(typeFuel)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel);
				List lstValues = new ArrayList();
				lstValues.add(new Double(rs.getDouble("VAL_REGUL_EXISTENCIAS")));	
				lstValues.add(new Double(rs.getDouble("REGUL_EXISTENCIAS")));	
				lstValues.add(new Double(rs.getDouble("TE_PCI_REGUL_EXIST")));
				hmRegulExis.put(strKey, lstValues);		    		
			}	
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}				
		lstResult.add(hmRegulExis);
		log.trace("Fin getRegulExis");			
		return lstResult;		
	}
	
	/**
	 * Looks up regulation by fuel, adding "/store" only when the store is above 0. Example: store
	 * 0 gives "1/2/3" and store 12 gives "1/2/3/12". A missing key returns three zero Doubles; a
	 * hit returns the map's own list, which has two or three values depending on the source map.
	 */
	private List getDatasRegulExis(Map hmRegulExis, long type, long subtype, long fuel, long store){
		List lstResult = new ArrayList();
		String strKey = type+"/"+subtype+"/"+fuel; 
		if (store > 0)
			strKey+="/"+store;
		if (hmRegulExis.containsKey(strKey)){
			lstResult = (ArrayList) hmRegulExis.get(strKey);
		} else {
			lstResult.add(new Double(0));
			lstResult.add(new Double(0));
			lstResult.add(new Double(0));
		}		
		return lstResult;
	}
	
	/**
	 * Runs CENCMB_ACCOUNT_REPORT_CC_MERMAS_METHOD with the delivery states "NOR", "LEV", "CON",
	 * the ratio date, the company and fixed codes. Only rows whose FECHA equals the ratio date are
	 * merged into the shrinkage map. The EC store map is reset whenever the supply unit changes,
	 * so the query must return rows grouped by N_UNIDAD_SUMIN.
	 */
	private Map getMermas(Date fechaRatio, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		Vector queryArgs1 = null;
		Map hmMermas = new HashMap();
		GcqsQuerySystem qs =null;
		Vector vArg = new Vector();
		ResultSet rs = null;
		Map hmStoresEc = new HashMap();
		long lUs = 0; 
		long lStore = 0;
		log.trace("Inicio getMermas");
		try {			
			queryArgs1 = new Vector();
			String[] arrStatesDel = { "NOR", "LEV", "CON" };
			queryArgs1.addElement(arrStatesDel);
			queryArgs1.addElement(CenCmbDate.getDateString(fechaRatio));
			queryArgs1.addElement(String.valueOf(idCompany));
			queryArgs1.addElement("CFI");
			queryArgs1.addElement("CER");
			queryArgs1.addElement("EC");
			queryArgs1.addElement("MERMA");
			vArg.addElement(queryArgs1);
			qs = new GcqsQuerySystem("CENCMB_ACCOUNT_REPORT_CC_MERMAS_METHOD",vArg,
			    rqHeader.getUser().getId(), 
			    rqHeader.getUser().getName(), 
			    rqHeader.getProfile().getId(),
			    rqHeader.getLanguage().getLanguageCode(),
			    rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();
			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);
			if (rs != null)
				while (rs.next()){
					//Al cambiar de Unidad de suministro se reinician los almacenes EC
				    if (lUs != rs.getLong("N_UNIDAD_SUMIN")){
				        hmStoresEc = new HashMap();
				        lUs = rs.getLong("N_UNIDAD_SUMIN");
				    }
					lStore = rs.getLong("COD_ALMACEN");
					long typeFuel = rs.getLong("COD_TIPO_COMBUSTIBLE");
					long subType = rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
					long fuel = rs.getLong("N_COMBUSTIBLE");	
					if (CenCmbDate.compareDate(fechaRatio, rs.getDate("FECHA"))==0){
					    hmMermas = insertMerma(hmMermas, hmStoresEc, rs, typeFuel, subType, fuel, lStore);
					}
				} 
		}catch(Exception e){
			e.printStackTrace();
			//Escribir el Error en el log
			log.error("Error: "+e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "errReadingRegister"), 1);
		}finally{
			if (qs != null)
		    {
		        qs.closeStatements();
		        qs = null;
		    } 
		}
		log.trace("Fin getMermas");			
		return hmMermas;		
	}

	/**
	 * Adds one row to the shrinkage map under "type/subtype/fuel/store" as [value, quantity,
	 * entered quantity, supply unit]. The value is rounded to 2 decimals half-up before being
	 * added. Rows on "EC" frames are recorded per store for their fuel. Rows on other frames take
	 * a share of their value off each recorded EC store, so the order of the rows matters. The
	 * same map object is returned.
	 */
	private static Map insertMerma(Map hmMermas, Map hmStoresEC, ResultSet rs, long type, long subType, long fuel, long lStore)throws SQLException{
		BigDecimal valMermas = null;
		BigDecimal cantMermas = null;
		BigDecimal cantEnt = null;
		List lstValues = null;
		Log.getInstance().trace("INIT insertMerma");
		Map hmResult = hmMermas;
		Map hmMermAlmac = new HashMap();
		String strKey = String.valueOf(type)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel)+"/"+lStore;
		valMermas = new BigDecimal(rs.getDouble("VAL_MERMAS"));						
		cantMermas = new BigDecimal(rs.getDouble("CANT_MERMAS"));
		cantEnt = new BigDecimal(rs.getDouble("SUM_CANTIDAD_ENT"));		
		valMermas =  valMermas.setScale(2, BigDecimal.ROUND_HALF_UP);
		// For a repeated key, value and quantity are added to the earlier totals; slot 2 is always
		// replaced by this row's SUM_CANTIDAD_ENT.
		if (hmResult.containsKey(strKey)){				
			lstValues = (List) hmResult.get(strKey);
			//Se acumula un registro por cada línea de nota
			valMermas = valMermas.add((BigDecimal) lstValues.get(0));
			lstValues.set(0, valMermas);
			cantMermas = cantMermas.add((BigDecimal) lstValues.get(1));
			lstValues.set(1, cantMermas);
		} else {
			lstValues = new ArrayList(3);	
			lstValues.add(valMermas);
			lstValues.add(cantMermas);
			lstValues.add(new BigDecimal(0));			
		}
		// A supply unit is appended on every call, so slot 3 keeps the unit added when the key was
		// first created.
		lstValues.add(new Long(rs.getLong("N_UNIDAD_SUMIN")));
		lstValues.set(2, cantEnt);
		hmResult.put(strKey, lstValues);
		// EC stores of the current supply unit are remembered per fuel; they share the same list
		// object as the result map, so later changes show up in both.
		if ("EC".equals(rs.getString("COD_TIPO_MARCO"))) {
		    //Si el destino es EC
	        strKey = String.valueOf(type)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel);
	        if (hmStoresEC.containsKey(strKey)){
	            hmMermAlmac = (Map) hmStoresEC.get(strKey);
	            hmMermAlmac.put(String.valueOf(lStore), lstValues);
	            hmStoresEC.put(strKey, hmMermAlmac);
	        } else {
	            hmMermAlmac = new HashMap();
	            hmMermAlmac.put(String.valueOf(lStore), lstValues);
	            hmStoresEC.put(strKey, hmMermAlmac);
	        }	        
		} else {
		    //Añado la proporción para cada almacén EC
			strKey = String.valueOf(type)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel);
			if (!hmStoresEC.isEmpty() && hmStoresEC.containsKey(strKey)){
				hmMermAlmac = (Map) hmStoresEC.get(strKey);
				Iterator iter = hmMermAlmac.keySet().iterator();
				while (iter.hasNext()){
					String strKeyStore = (String) iter.next();
					lstValues = (ArrayList) hmMermAlmac.get(strKeyStore);	
					valMermas = new BigDecimal(rs.getDouble("VAL_MERMAS"));
					cantEnt = new BigDecimal(rs.getDouble("SUM_CANTIDAD_ENT"));
					cantMermas = (BigDecimal) lstValues.get(2);
					// Share taken off each EC store: this row's VAL_MERMAS times the store's
					// entered quantity over this row's entered quantity. Example: 1000 × 200 / 500
					// = 400 lowers that store's value by 400. Dividing by zero entered quantity
					// throws ArithmeticException, caught to give 0, so nothing is taken off.
					valMermas =  valMermas.multiply(cantMermas);
					try{
					    valMermas = valMermas.divide(cantEnt,BigDecimal.ROUND_HALF_UP);
					}catch (ArithmeticException ex){
					    valMermas = new BigDecimal(0);
					}					
					valMermas = valMermas.negate();
					valMermas = valMermas.add((BigDecimal) lstValues.get(0));
					lstValues.set(0, valMermas);
					strKey = String.valueOf(type)+"/"+String.valueOf(subType)+"/"+String.valueOf(fuel)+"/"+strKeyStore;
					hmResult.put(strKey, lstValues);						
				}
			}		
	    }
		log.trace("FIN insertMerma");
		return hmResult;
	}
	
	/**
	 * Returns true when any balance row for the date has a store and no central, which is how
	 * transit balances are stored; it is checked so they are generated only once per date.
	 */
	private static boolean existNotesTransitos(Connection conn, Date dateRatio) throws SQLException{
		boolean existTransito = true;

		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("COD_ALMACEN IS NOT NULL AND COD_CENTRAL IS NULL ");
		sbWhere.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
		if (listSaldo.isEmpty()){
			existTransito = false;
		}
		return existTransito;
	}
	
	/**
	 * Recalcula el valor de los consumos de cada saldo con el precio medio y actualiza el importe del saldo,
	 * los precios unitarios de los consumos y las notas de consumo
	 * @param conn
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 */
	private void updateEconomicValueConsumes(Connection conn, Date dateRatio, String esqConsume) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		double precioMedioCon = 0;
		double importeSaldo = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
		if (!listSaldo.isEmpty()){
		    for (int i=0; i<listSaldo.size(); i++){
		        CencmbSaldos cmbSaldo = (CencmbSaldos) listSaldo.get(i);
		        importeSaldo = cmbSaldo.getImporte() + cmbSaldo.getValConsumos();
				// When the inflow quantities add up to exactly 0 the price is 0 and the
				// consumption value becomes 0.
				if ((cmbSaldo.getCantExistIniciales() + cmbSaldo.getCantCompras() + cmbSaldo.getCantMermas() 
						+ cmbSaldo.getCantMovimientoExistEnt() + cmbSaldo.getCantMovimientoExistSal() 
						+ cmbSaldo.getCantRegulExist() + cmbSaldo.getCantSalidasEntradas()) == 0){
					precioMedioCon = 0;
				} else {
					precioMedioCon = (cmbSaldo.getValExistIniciales() + cmbSaldo.getValCompras() + cmbSaldo.getValMermas() 
							+ cmbSaldo.getValMovimientoExistEnt() + cmbSaldo.getValMovimientoExistSal() 
							+ cmbSaldo.getValRegulExist() + cmbSaldo.getValSalidasEntradas())
							/ (cmbSaldo.getCantExistIniciales() + cmbSaldo.getCantCompras() + cmbSaldo.getCantMermas() 
									+ cmbSaldo.getCantMovimientoExistEnt() + cmbSaldo.getCantMovimientoExistSal() 
									+ cmbSaldo.getCantRegulExist() + cmbSaldo.getCantSalidasEntradas());
				}
				cmbSaldo.setValConsumos(precioMedioCon*cmbSaldo.getCantConsumos());
				cmbSaldo.setImporte(importeSaldo - cmbSaldo.getValConsumos());
				cmbSaldo.update(conn);
				//Actualizar el precio unitario de los consumos y las notas de consumo de la central
				if (!cmbSaldo.isNullCodCentral() && (cmbSaldo.getCodCentral() != 0)){
				    updatePriceUnitConsume(conn, cmbSaldo.getCodTipoCombustible(), cmbSaldo.getCodSubtipoCombustible(), cmbSaldo.getNCombustible(), precioMedioCon, cmbSaldo.getCodCentral());
				    updateNotesConsumes(conn, cmbSaldo.getCodCentral(), cmbSaldo.getCodTipoCombustible(), cmbSaldo.getCodSubtipoCombustible(), 
				    		cmbSaldo.getNCombustible(), dateRatio, cmbSaldo.getValConsumos(), esqConsume);
				}
			}
		}	
	}	
    
	/**
	 * Actualiza el importe de las notas de consumo correspondientes a cada combustible de la central
	 */
	private void updateNotesConsumes(Connection conn, long codCentral, long type, long subType, long fuel, Date dateRatio, double valoracion, String esqConsume) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException{
		long nRatiosConsumo = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND COD_TIPO_RATIO = '").append("CON").append("'");
		sbWhere.append(" AND COD_CENTRAL = ").append(codCentral);
		List listRatios = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");
		if (!listRatios.isEmpty()){
			CencmbRatiosConsumo cmbRatio = (CencmbRatiosConsumo) listRatios.get(0);
			nRatiosConsumo = cmbRatio.getNRatiosConsumo();
		}
		sbWhere = new StringBuffer(500);
		sbWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		sbWhere.append(" AND COD_TIPO_DOCUMENTO = '").append(esqConsume).append("'");
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
		sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subType);
		sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
		List listNotes = CencmbEnviosSistemaEconDet.search(conn, sbWhere.toString(), "");
		for (int i=0; i<listNotes.size(); i++){
			CencmbEnviosSistemaEconDet cmbNote = (CencmbEnviosSistemaEconDet) listNotes.get(i);			
			cmbNote.setImporte(valoracion);
			cmbNote.update(conn);
		}
	}
	
    //Actualizar el coste total de los grupos y de los detalles de ratios con el valor final de los consumos
    private void updateTablesRatios(Connection conn, Date dateRatio) throws SQLException, GcgcCorruptedRegisterException {
    	long nRatiosConsumo = 0;
    	double costeTotal = 0;
    	double valConsumo = 0;
    	StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND COD_TIPO_RATIO = '").append("CON").append("'");
		List listRatios = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");
		for (int k=0; k<listRatios.size(); k++){
			CencmbRatiosConsumo cmbRatios = (CencmbRatiosConsumo) listRatios.get(k);	    	
			nRatiosConsumo = cmbRatios.getNRatiosConsumo();
			List listRatiosGrupos = CencmbRatiosConsumoGrupo.search(conn, "N_RATIOS_CONSUMO = "+nRatiosConsumo, "");
			//Actualizar el valor final de los consumos en CencmbRatiosConsumoGrupo y CencmbDetRatiosConsumo
			for (int i=0; i<listRatiosGrupos.size(); i++){
				CencmbRatiosConsumoGrupo cmbConsumoGrupo = (CencmbRatiosConsumoGrupo) listRatiosGrupos.get(i);	    	
				costeTotal = 0;	
                cmbConsumoGrupo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				List listDetRatios = CencmbDetRatiosConsumo.search(conn, "N_RATIOS_CONSUMO_GRUPO = "+cmbConsumoGrupo.getNRatiosConsumoGrupo(), "");
		    	for (int m=0; m<listDetRatios.size(); m++){
		    		CencmbDetRatiosConsumo cmbDetRatios = (CencmbDetRatiosConsumo) listDetRatios.get(m);	    	
		    		valConsumo = getValConsumosGrupo(conn, dateRatio, cmbDetRatios.getCodTipoCombustible(), cmbDetRatios.getCodSubtipoCombustible(), 
		    				cmbDetRatios.getNCombustible(), Long.parseLong(cmbRatios.getCodCentral()), cmbConsumoGrupo.getCodGrupo());
			    	cmbDetRatios.setCosteTotalConsumo(valConsumo);
			    	costeTotal+=valConsumo;
			    	cmbDetRatios.update(conn);
		    	}
				cmbConsumoGrupo.setCosteTotal(costeTotal);
				cmbConsumoGrupo.update(conn);
			}
		}
    }    
    
    /**
     * Obtiene el importe correspondiente para un combustible para un grupo dado
     * @param conn
     * @param dateRatio
     * @param type
     * @param subType
     * @param fuel
     * @param codCentral
     * @param codGrupo
     * @return
     * @throws SQLException
     */
    private double getValConsumosGrupo(Connection conn, Date dateRatio, long type, long subType, long fuel, long codCentral, long codGrupo) throws SQLException{
    	double valConsumo = 0;
		StringBuffer sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_CENTRAL = ").append(codCentral);
		sbWhere.append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND COD_GRUPO = ").append(codGrupo);
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);
		sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subType);
		sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
		List lstMixConsum = CencmbMixConsumosContable.search(conn, sbWhere.toString(), "");
		if (!lstMixConsum.isEmpty()){
			CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable) lstMixConsum.get(0);
			if (!cmbMix.isNullValorConsumoMix())
				valConsumo = cmbMix.getValorUnitConsumo() * (cmbMix.getConsumoEstimado() + cmbMix.getConsumoRealAutorizado());
		}
    	return valConsumo;
    }

    /**
     * Returns the consumption unit recorded for the aggregation-level data of the fuel type and
     * subtype; used as COD_UNIDAD on estimated and zero consumption entries.
     */
    private long getCodUnidad(Connection conn, long type, long subType) throws SQLException{
    	long nDatosNivelAgr = CenCmbSieUtil.getDatosNivelAgr(conn, type, subType);
    	CencmbDatosNivelAgr cmbDatos = CencmbDatosNivelAgr.read(conn, nDatosNivelAgr);
    	return cmbDatos.getCodUnidadCon();
    }
}
