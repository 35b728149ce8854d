/*
 * Runs as a timer work unit that generates or modifies stock regularizations for the storage
 * elements of each central known to the company's BDI elements. run opens two pooled connections.
 * The first is placed in the shared header, and every business read and write uses it; it is
 * committed only if the whole pass completes. The second, connProc, receives the progress, error
 * and end messages written through guardarErrorProc under process code PRO_RE.
 * regulariceExistences picks the centrals and element groups to handle, and regulStoragesElements
 * decides whether each group is skipped, created or modified. callRegulStorElements builds a DOM
 * request for CenCmbModifyRegularizationExistences, and for new regularizations callNewObservation
 * records a report observation. The finally block writes an end message, releases the PRO_RE
 * process lock, rolls back both connections and returns them to the pool.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.combustibles.domain.adm.CenCmbNewObservation;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbObsInformes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.adm.NewObservationExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ModifyRegularizationExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds no per-run state beyond the constructor arguments, so each instance describes one
 * execution of the regularization process for one company and sequence.
 */
public class CenCmbRegulExistencesThread implements IWork {

	// identificador de la secuencia de Generar Regularizacion Existencias
	private final long lIdSecuencialCompany;
	
	// Indica si el proceso se esta ejecutando desde el Batch o On Line
	// TRUE - Batch, FALSE Online
	private boolean isExeBatch;
	
	/**
	 * Only stores its arguments and opens nothing. The header's connection is set later in run,
	 * and its user, language and country are read throughout.
	 */
	public CenCmbRegulExistencesThread(CenRqHeaderData rqHeader,
			 long company, Pool pool, long lIdSecuencialComp, long lSequencePro, boolean isExecBatch) {
		
		super();
		
		this.header = rqHeader;
		this.idCompany = company;
		this.dbPool = pool;
		
		this.lIdSecuencialCompany = lIdSecuencialComp;
		this.lSequence = lSequencePro;
		
		this.isExeBatch = isExecBatch;
	}

	/**
	 * Reports this work as non-daemon.
	 */
	public boolean isDaemon() {
		return false;
	}

	/**
	 * Has nothing to release, because run frees both of its connections itself before returning.
	 */
	public void release() {
		
	}

	/**
	 * Catches every exception from the regularization pass and logs it instead of propagating it,
	 * so a caller never sees a failure directly.
	 */
	public void run() {
		
		Connection conn = null;
		Connection connProc = null;
		Log log = Log.getInstance ();
		log.trace("EJECUTANDO EL THREAD CenCmbRegulExistencesThread");
		// The locale is built before the try block so that the finally block can pass it to
		// unlockProceso even when opening a connection fails.
		Locale locale = new Locale(header.getLanguage().getLanguageCode(),
				header.getCountry().getCountryCode());

		try {
			conn = this.dbPool.getConnection("dbcencom", this.getClass()
					.getName());
			// With auto-commit off, all regularization writes made through the header stay pending
			// until the commit after regulariceExistences returns, and they are discarded by the
			// rollback in finally otherwise.
			conn.setAutoCommit(false);
			// Every helper that calls header.getConn(), in this class and in the called domain
			// classes, works inside this single transaction.
			header.setConn(conn);
			
			// A separate connection keeps the process messages apart from the business transaction
			// on conn.
			connProc = this.dbPool.getConnection("dbcencom", this.getClass()
					.getName());
			connProc.setAutoCommit(false);
			
			CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(idCompany);
			
			regulariceExistences(header, bdi, connProc);
			
			// Reached only when regulariceExistences returns normally. Exceptions raised inside
			// callRegulStorElements are caught per group in regulStoragesElements and do not stop
			// this commit, but exceptions from any other step jump to the catch below.
			conn.commit();
		}
		catch (Exception e) {
			e.printStackTrace();
			try {
				// Error general
				String strMessage = "ERROR Generar Regularizaci" + (char)243 + "n Existencias [" + e.getMessage() + "]";
				
				// The error message goes to connProc with the same company sequence, PRO_RE code
				// and process sequence as every other message. The inner catch swallows a failure
				// here so that the finally block still runs.
				CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
						strMessage, lIdSecuencialCompany, "PRO_RE" , lSequence);
			} catch (Exception ex) {
				
				ex.printStackTrace();
			}
		}
		finally {
			try{
				String strText = "FIN On-Line Generar Regularizaci" + (char)243 + "n Existencias. ";
				// The closing message differs only in whether the run came from the batch or the
				// on-line path.
				if (isExeBatch){
					
					strText = "FIN Batch Generar Regularizaci" + (char)243 + "n Existencias. ";
				}
				
				// Se marca fin de proceso
				CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
						strText, lIdSecuencialCompany, "PRO_RE" , lSequence);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// The lock is released on every exit path so that the next PRO_RE run is not blocked.
			// The rollbacks then discard whatever is still uncommitted; after a successful commit
			// on conn, nothing remains there to discard.
			try{
				// Se libera el bloqueo, para el siguiente proceso
				CenCmbBatchUtil.unlockProceso(header.getUser().getId(), locale, "PRO_RE", "CENCMB_Regularizacion_Existencias");

				if (conn != null) {
	
					conn.rollback();
				}
	
				if(connProc != null) {
	
					connProc.rollback();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Freeing is outside the inner try, so it still happens if unlocking or rolling back
			// threw.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			dbPool.freeConnection("dbcencom", this.getClass().getName(),
					connProc);

			conn = null;
			connProc = null;
		}
		log.trace("FIN THREAD CenCmbRegulExistencesThread");
	}

	/***************************************************************************
	 * @param header
	 * @throws Exception 
	 */
	private void regulariceExistences(CenRqHeaderData header, CenCmbBdiElements bdi, Connection connProc)
			throws Exception {
		
		// Walks the centrals one by one. Each central either gets a state message explaining why
		// it was skipped, or has its storage elements handled group by group.
		Log log = Log.getInstance ();
		log.trace("INICIO regulariceExistences");
		
		// Acts as a set of cod_elem_almac values already regularized in the current central; keys
		// and values are the same code.
		Map<Long, Long> mapElemAlmac = new HashMap<Long, Long>();
		
		List<CenCmbStorageElements> listSEToRegul = new ArrayList<CenCmbStorageElements>();
		List<CenCmbStorageElements> listStorElemCentral = new ArrayList<CenCmbStorageElements>();
		
		// Fuel type codes to regularize. A storage element whose type is not in this list never
		// starts a group.
		List<Long> listFuels = CenCmbRegulExistences.getTypesFuel(header.getConn(), header.getUser().getId(), header.getErrBundle());
		
		// Raw list whose entries are cast to CenCmbCentrals.
		List listCentral = bdi.getCentrals();
		// Obtenemos las fechas de las ultimas extracciones de ratios para cada central
		// y controlamos si se calcularon las regularizaciones en esa fecha
		// si hay que calcular -> dejamos repetirlo, sino, nos lo saltamos
		// fecha regul -> mes siguiente ratio
		CenCmbCentrals cmbCentral = null;
		CenCmbStorageElements cmbStorElem = null;
		CenCmbStorageElements cmbSERegul = null;
		
		// Iteramos por las centrales
		for (int i = 0; i < listCentral.size(); i++) {

			// A central is considered only when centralHaveSubtype accepts it for listFuels. Per
			// the existing comment, that means every fuel type has all of its subtypes informed;
			// otherwise the central is skipped silently, with no message.
			cmbCentral = (CenCmbCentrals)listCentral.get(i);

			// Comprobaremos si ya se ha generado regularizacion para esa central y fecha.
			// En principio no vamos a generar regularizaciones si un tipo de combustible no tiene todos los subtipos
			// informados para cada tipo/subtipo
			
			if(CenCmbSendODIMBatchUtil.centralHaveSubtype(cmbCentral.getNCodCentral(), listFuels, bdi)){

				// Obtenemos ultimo id_ratio_fir
				long nRatios = CenCmbBatchUtil.getIdLastRatioFir(header.getConn(), cmbCentral.getNCodCentral());

				// Obtenemos la fecha del ratio a partir del nRatios
				Date dateRatio = CenCmbBatchUtil.getFecRatio(header.getConn(), nRatios);

				// Stays null when no ratio date is found for the last ratio id, and that null
				// sends the central to the state message below.
				Date dateRegul = null;
				if(dateRatio != null){
					
					dateRegul = CenCmbDate.calculaFecha(dateRatio, "MEN", 1);
				}
				// The null check runs first, so datasSAPsend is never consulted without a
				// regularization date. Either condition skips the whole central and only logs its
				// state.
				if( dateRegul == null ||
					!CenCmbRegulExistences.datasSAPsend(header.getConn(), nRatios)){
					
					// Se muestra estado del proceso
					showErrorStateProcess(connProc, cmbCentral, dateRatio, dateRegul);
				}
				else{

					// A new map per central, so duplicate detection only applies within one
					// central.
					mapElemAlmac = new HashMap<Long, Long>();
					listStorElemCentral = bdi.getStorageElementsByCentral(cmbCentral.getNCodCentral());

					// Iteramos por los elementos de almacenamiento
					for (int j = 0; j < listStorElemCentral.size(); j++) {
	
						// An element starts a group only if its fuel type is in listFuels and it
						// has not already been covered by an earlier group of this central.
						cmbStorElem = (CenCmbStorageElements)listStorElemCentral.get(j);
	
						// Comprobamos si hay que hacer regularizacion de existencias
						if(listFuels.contains(cmbStorElem.getNTipoCombustible()) && 
							!mapElemAlmac.containsKey(cmbStorElem.getNCodElemAlmac())){
	
							// The returned group, rather than the single element, is what gets
							// regularized, and it is chosen from the same central's element list.
							listSEToRegul = CenCmbRegulExistences.getElemAlmacEqualTSC(header.getConn(), cmbStorElem, listStorElemCentral);
	
							regulStoragesElements(header, connProc, dateRegul, 
									listSEToRegul, cmbCentral.getSDescripcion(), cmbCentral.getNCodCentral());
	
							// almacenamos los cod_elem_almac de los elementos de almacenamientos regularizados
							for(int k = 0; k < listSEToRegul.size(); k++){
	
								cmbSERegul = (CenCmbStorageElements)listSEToRegul.get(k);
								// Marks every member of the group as handled. For example, if
								// elements A, B and C are iterated and the group for A is {A, C},
								// then C is skipped when the loop reaches it and only B can start
								// a new group.
								mapElemAlmac.put(cmbSERegul.getNCodElemAlmac(), cmbSERegul.getNCodElemAlmac());
							}
						}
					}
				}
			}
		}
		log.trace("FIN regulariceExistences");
	}
	
	/***************************************************************************
	 * @param connProc
	 * @throws Exception 
	 */
	private void showErrorStateProcess(Connection connProc, CenCmbCentrals cmbCentral, 
			Date dateRatio, Date dateRegul) throws Exception {
		
		// A missing date is shown as empty brackets in the message rather than causing an error.
		String strFechaRatio = "";
		if(dateRatio != null){
			
			strFechaRatio = CenCmbDate.getDateString(dateRatio, "dd-MM-yyyy");
		}
		String strFechaRegul = "";
		if(dateRegul != null){
			
			strFechaRegul = CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy");
		}
		
		StringBuffer strObs = new StringBuffer(500);
		strObs.append("NO se generar" + (char)225 + "n regularizaciones el [")
		.append(strFechaRegul).append("] para ").append(cmbCentral.getSDescripcion())
		.append(" por no tener los apuntes enviados a SAP para la fecha de ratio [")
		.append(strFechaRatio).append("] ");
		
		// Only logs to connProc; nothing is written on the business connection for a skipped
		// central.
		CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
				strObs.toString(), lIdSecuencialCompany, "PRO_RE" , lSequence);
	}
	

	/***************************************************************************
	 * @param connProc
	 * @throws Exception 
	 */
	private void regulStoragesElements(CenRqHeaderData header, Connection connProc,
			Date dateRegul, List<CenCmbStorageElements> listSEToRegul,
			String strDescCentral, long codCentral)
			throws Exception {
		
		Log log = Log.getInstance ();
		log.trace("INICIO regulStoragesElements ");
		
		// Returns a raw list whose position 0 is a Boolean telling whether a regularization
		// already exists for the date. Position 1 holds the StringBuffer message to log. Position
		// 2 is the existing CencmbExistRegularizaciones, which is read only when modification is
		// enabled.
		List listExistRegul = CenCmbExistencesUtil.existRegulInDate(header.getConn(), 
				dateRegul, listSEToRegul, strDescCentral);
		CencmbExistRegularizaciones cmbExistRegul = null;
		// Comprobamos si ya existe la regularizacion para esa fecha
		// el boolean de la lista indica si ya existe la regularizacion
		// Si se producira el bucle por toda la central sin generar ninguna regularizacion
		// Seria cada vez que se hiciera una consulta
		boolean existRegul = ((Boolean)listExistRegul.get(0)).booleanValue();
		
		// When a regularization exists, it is modified only if the user parameter
		// modifyRegulExistAuto is "S" and its previous total equals its final total. For example,
		// stored totals of 100 and 100 clear existRegul so the group is rebuilt in modify mode,
		// while 100 and 98 only log the message. Any other parameter value also just logs it.
		if(existRegul){
			String modifyRegul = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), 
					header.getUser().getId(), "modifyRegulExistAuto", header.getErrBundle()); 
			if("S".equals(modifyRegul)){
				
				cmbExistRegul = (CencmbExistRegularizaciones)listExistRegul.get(2);
				if(cmbExistRegul.getExistAntTot() == cmbExistRegul.getExistFinalesTot()){
					
					existRegul = false;
				}

				else{
					
					// El boletin de regularizacion se tiene que modificar y se guarda el mensaje para ser informado
					String strMessage = ((StringBuffer)listExistRegul.get(1)).toString() ;
					
					// Se guarda el error
					CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
						strMessage, lIdSecuencialCompany, "PRO_RE" , lSequence);
				}
			}
			else{
				// Si ya existe la regularizacion se guarda un error indicando la imposibilidad de calcularla
				String strMessage = ((StringBuffer)listExistRegul.get(1)).toString() ;
				
				// Se guarda el error
				CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
						strMessage, lIdSecuencialCompany, "PRO_RE" , lSequence);
			}
		}
		// si no existe regularizacion y contiene elementos de almacenamiento distintos se generan las regularizaiones
		if(!existRegul && listSEToRegul != null && !listSEToRegul.isEmpty()){

			// The first element of the group supplies the fuel type and subtype used for the
			// quality calculation and for the request codes.
			CenCmbStorageElements cmbSElem = (CenCmbStorageElements)listSEToRegul.get(0);
			
			// obtenemos el tipo y subtipo de combustible para el calculo de la calidad de existencias
			long typeFuel = cmbSElem.getNTipoCombustible();
			long subTypeFuel = cmbSElem.getNSubtipoCombustible();
			
			// This initial empty list is replaced straight away by the result of getExistences.
			List<CencmbExistencias> listExistences = new ArrayList<CencmbExistencias>();

			// Obtenemos las existencias de referencia
			listExistences = CenCmbRegulExistences.getExistences(header.getConn(), dateRegul, listSEToRegul);
			
			CencmbExistencias cmbExistences;
			
				// Without reference stock for the date, nothing is generated for the group and
				// only a message is logged.
				if (listExistences.isEmpty()) {

					StringBuffer strObs = new StringBuffer(500);
					strObs.append("NO se generar" + (char)225 + "n regularizaciones para ").append(strDescCentral)
							.append(" (").append(cmbSElem.getSDescripcion())
							.append(") por no existir datos de existencias para la fecha ")
							.append(CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy"));
	
					CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
							strObs.toString(), lIdSecuencialCompany, "PRO_RE" , lSequence);
				}
				else{
					
					// obtenemos la cantidad de combustible de existencia 
					// para calcular luego la calidad
					cmbExistences = (CencmbExistencias)listExistences.get(0);
					// Only the first stock record's quantity feeds the quality calculation, even
					// when the group has several elements.
					long nExistencias = cmbExistences.getNExistencias();
					
					List listExistQuality = new ArrayList();
					// New mode computes fresh quality data and takes position 0 of the result.
					// Modify mode bases it on the existing regularization id and takes position 1.
					// Each entry is itself a list that callRegulStorElements reads by position.
					if(cmbExistRegul == null){
						
						// obtenemos listado de parametros con los datos necesarios para la grabacion de calidad de existencias
						List listQuality = CenCmbRegulExistences.getExistQuality(header, nExistencias, idCompany,
								typeFuel, subTypeFuel, dateRegul, listSEToRegul);
						listExistQuality = (ArrayList)listQuality.get(0);
					}
					else{
						
						List listQuality = CenCmbRegulExistences.getExistRegulQuality(header, nExistencias, cmbExistRegul.getNExistRegulCal(),
								idCompany, typeFuel, subTypeFuel);
						listExistQuality = (ArrayList)listQuality.get(1);
					}
					
					// Refers to the same element as cmbSElem. Its codes are turned into strings
					// for the request, and a subtype or fuel of "0" is later treated as absent.
					CenCmbStorageElements cmbStorage = (CenCmbStorageElements)listSEToRegul.get(0);
					String codAlmacen = Long.valueOf(cmbStorage.getNCodAlmacen()).toString();
					String typeFuelStr = Long.valueOf(cmbStorage.getNTipoCombustible()).toString();
					String subTypeFuelStr = Long.valueOf(cmbStorage.getNSubtipoCombustible()).toString();
					String fuelStr = Long.valueOf(cmbStorage.getNCombustible()).toString();
					
					// Comprobamos si existe una observacion para esa fecha
					if(cmbExistRegul == null && 
							existObservation(header.getConn(), codCentral, typeFuelStr, subTypeFuelStr, fuelStr, dateRegul)){

						// In new mode, an existing observation for the same central, fuel, month
						// and year blocks generation. Modify mode skips this check, since
						// callNewObservation only runs for new regularizations and would have
						// produced such an observation.
						StringBuffer strObs = new StringBuffer(500);
						strObs.append("NO se generar" + (char)225 + "n regularizaciones para ").append(strDescCentral)
								.append(" (").append(cmbSElem.getSDescripcion())
								.append(") por existir observaciones generadas para la fecha ")
								.append(CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy"));

						CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
								strObs.toString(), lIdSecuencialCompany, "PRO_RE" , lSequence);
					}
					else{
						
						// A failure while building or applying one group's request is logged with
						// its message and does not stop the remaining groups or centrals.
						try{
							
							// Returns false when the group's previous stock total is not positive;
							// nothing was sent, so no success message is logged.
							if(callRegulStorElements(header, listSEToRegul, listExistQuality, listExistences, 
									dateRegul, codAlmacen, typeFuelStr, subTypeFuelStr, fuelStr, codCentral, cmbExistRegul)){

								StringBuffer strObs = new StringBuffer(300);
								// The message wording depends only on whether an existing
								// regularization was being modified.
								if(cmbExistRegul == null){

									strObs.append("GENERADA regularizaci" + (char)243 + "n en ").append(strDescCentral);
								}
								else{

									strObs.append("MODIFICADA regularizaci" + (char)243 + "n en ").append(strDescCentral);
								}
								strObs.append(" (").append(getDescFuel(header.getConn(), cmbStorage.getNTipoCombustible(),
										cmbStorage.getNSubtipoCombustible(), cmbStorage.getNCombustible()))
										.append(") para ").append(CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy"));
										
								CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
										strObs.toString(), lIdSecuencialCompany, "PRO_RE" , lSequence);
							}
						}
						catch(Exception e){
							
							// The fuel description is read again here on the business connection
							// to build the failure message.
							StringBuffer strObs = new StringBuffer(300);
							strObs.append("NO se generar" + (char)225 + "n regularizaciones para ").append(strDescCentral)
									.append(" (").append( getDescFuel(header.getConn(), cmbStorage.getNTipoCombustible(),
											cmbStorage.getNSubtipoCombustible(), cmbStorage.getNCombustible())).append(") para ")
									.append(CenCmbDate.getDateString(dateRegul, "dd-MM-yyyy")).append(" --> ")
									.append(e.getMessage());
							
							CenCmbGeneralCalc.guardarErrorProc(connProc, header.getUser().getId(),
									strObs.toString(), lIdSecuencialCompany, "PRO_RE", lSequence);
							e.printStackTrace();
						}
					}
				}
		}
		log.trace("FIN regulStoragesElements ");
	}

	/***************************************************************************
	 * @param header 
	 * @param dateRegul
	 * @param listExistQuality 
	 * @throws Exception 
	 */
	private boolean callRegulStorElements(CenRqHeaderData header, List<CenCmbStorageElements> listSERegul, List listExistQuality, 
			List<CencmbExistencias> listExistCant, Date dateRegul, String codAlmacen, String typeFuel, String subTypeFuel,
			String fuel, long codCentral, CencmbExistRegularizaciones cmbExistRegul) throws Exception{
		
		// Builds one request document describing the whole group. It holds header fields, one
		// elemento per storage element with previous and final stock, the stored previous values
		// when modifying, the quality parameters, and totals for quantity and value. The request
		// is applied only when the previous total is positive.
		Log log = Log.getInstance ();
		log.trace("START callRegulStorElements");

		String strCodElemAlmac = "";
		String codParametro = "";
		String resultado = "";
		String codUnidadCal = "";
		String factorHumedad = "";
		String existFinalTotalStr = "";
		String existAntTotalStr  = "";
		double existFinalTotalDou = 0;
		double existAntTotalDou = 0;
		
		double cantRegul = 0;
		long codUnitCant = 0;
		
		String existFinalStr = "";
		String existAntStr = "";
		double existAntDou = 0;
		double existFinalDou = 0;
		
		
		String codUnidadCant = "";
		String codTermEnCant = "";
		String valExistFinTotStr = "";
		String valExistAntTotStr = "";
		double valExistFinTotDou = 0;
		double valExistAntTotDou = 0;
		
		// The regularization type comes from a global constant, while the reason and auditor name
		// come from per-user parameters; all three are copied into the request unchanged.
		String withOutAudi = CenCmbShared.getGlobalCteString(header.getConn(), "CMB_with_auditor", header.getErrBundle());
		String reasonRegul = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), header.getUser().getId(), "REASON_REGUL_EXISTENCES", header.getErrBundle());
		String auditor = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), header.getUser().getId(), "AUDITOR_REGUL_EXISTENCES", header.getErrBundle());
		
		// Fraction of each element's previous stock that is regularized. For example, with 0.02,
		// an element holding 1000 contributes 20 to cantRegul and ends with 980.
		double factorApplyCant = CenCmbParamFuncComb.getParamDoubleByUser(header.getConn(), header.getUser().getId(), "FACTOR_APPLY_REGUL_EXIST", header.getErrBundle());
		
		// The session built from the header user, country, language and profile is what
		// createNewDocument uses to produce the document whose content node is filled in below.
		Method method = new Method();
		method.setMethodName("CenCmbRegulExistencesThread.callRegulStorElements");
		Session session = new Session(header.getUser(), header
				.getCountry(), header.getLanguage(), header
				.getProfile(), method);

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement("content");

		Node myNode = DOMHelper.getNodeByKey(document, "content");
		DOMHelper.insertNewAttribute((Element) myNode, "user", Long
				.toString(header.getUser().getId()));
		DOMHelper.insertNewAttribute((Element) myNode, "userName", header.getUser()
				.getName());
		DOMHelper.insertNewAttribute((Element) myNode, "language", header
				.getLanguage().getLanguageCode());
		DOMHelper.insertNewAttribute((Element) myNode, "country", header
				.getCountry().getCountryCode());
		DOMHelper.insertNewAttribute((Element) myNode, "method", method
				.getMethodName());
		// These attributes take the constant sessionID and authorityID fields.
		DOMHelper.insertNewAttribute((Element) myNode, "sessionId", sessionID);
		DOMHelper.insertNewAttribute((Element) myNode, "authorityId",
				authorityID);

		// Tipo de regularizacion
		if(cmbExistRegul == null){

			DOMHelper.insertNewChildElementEscaped((Element) myNode, "modo", "N");
		}
		else{

			DOMHelper.insertNewChildElementEscaped((Element) myNode, "modo", "M");
		}
		
		// fecha_regularizacion
		String strDate = dateRegul.toString();
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "fecha_regularizacion", strDate);
		
		if(cmbExistRegul == null){

			DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_exist_regul_cal", "0");
			// optimist_lock
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimist_lock", "0");
		}
		else{

			DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_exist_regul_cal", 
					String.valueOf(cmbExistRegul.getNExistRegulCal()));
			// optimist_lock
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "optimist_lock", 
					String.valueOf(cmbExistRegul.getOptimistLock()));
		}
		
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_almacen", codAlmacen);
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_tipo_combustible", typeFuel);

		// A subtype or fuel code of "0" is left out of the request entirely rather than sent as
		// zero.
		if(!subTypeFuel.equals("0")){

			// cod_subtipo_combustible
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_subtipo_combustible", subTypeFuel);
		}
		if(!fuel.equals("0")){
			DOMHelper.insertNewChildElementEscaped((Element) myNode, "n_combustible", fuel);
		}
		
		// cod_tipo_regul
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_tipo_regul", withOutAudi);	

		// motivo_modif
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "motivo_modif", reasonRegul);
		
		// nom_auditor
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "nom_auditor", auditor);
		
		CencmbExistencias cmbExist = null;
		
		Node elementosList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "elementosList", null);
		// One elemento per group member, with every value computed from that member alone except
		// for the running totals.
		for(int i = 0; i < listSERegul.size(); i++){
			
			CenCmbStorageElements cmbSElem  = (CenCmbStorageElements)listSERegul.get(i);
			
			Node elemento = DOMHelper.insertNewChildElementEscaped((Element) elementosList, "elemento", null);
			
			// Picks the stock record with this element's cod_elem_almac from the reference list.
			// It supplies the previous stock in new mode and the unit and term codes in both
			// modes.
			cmbExist = CenCmbRegulExistences.getCmbExistencias( listExistCant, cmbSElem.getNCodElemAlmac());
			
			// obtenemos cod_elem_almac
			strCodElemAlmac = Long.valueOf(cmbSElem.getNCodElemAlmac()).toString();
			DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_elem_almac", strCodElemAlmac);
			
			// exist_ant
			CencmbExistRegDet cmbExistRegDet = null;
			// In modify mode, the previous stock comes from the element's stored detail row for
			// the same regularization. The stock record's end-of-period quantity is used only when
			// no such row exists or when the regularization is new.
			if(cmbExistRegul != null){

				String strWhere = "N_EXIST_REGUL_CAL = " + cmbExistRegul.getNExistRegulCal() +
				" AND COD_ELEM_ALMAC = " + strCodElemAlmac;
				List listRegDet = CencmbExistRegDet.search(header.getConn(), strWhere, "");
				
				if(!listRegDet.isEmpty()){
					
					cmbExistRegDet = (CencmbExistRegDet)listRegDet.get(0);
				}
			}
			if(cmbExistRegDet == null){
				
				existAntDou = cmbExist.getCantExistFinPer();
			}
			else{
				
				existAntDou = cmbExistRegDet.getExistAnt();
			}
			
			// exist ant total
			existAntTotalDou += existAntDou;
			
			// exist_ant
			existAntStr = Double.valueOf(existAntDou).toString();
			DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_ant", existAntStr);
			
			// Como la cantidad esta bien redondeada no tiene problemas
			cantRegul += existAntDou * factorApplyCant;
			cantRegul = ComparatorDouble.round(cantRegul, 2);
			
			//Existencias finales
			existFinalDou = existAntDou - (existAntDou * factorApplyCant);
			existFinalDou = ComparatorDouble.round(existFinalDou, 2);
			
			existFinalTotalDou += existFinalDou;
			
			// existencias finales
			existFinalStr = Double.valueOf(existFinalDou).toString();
			DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_finales", existFinalStr);
			
			// cod_unidad
			codUnitCant = cmbExist.getCodUnidad();
			codUnidadCant = Long.valueOf(cmbExist.getCodUnidad()).toString();
			DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_unidad", codUnidadCant);

			// cod_term_en
			codTermEnCant = cmbExist.getCodTermEn();
			DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_term_en", codTermEnCant);
			
			// id_exist_regul_cant
			if(cmbExistRegul == null){
				
				DOMHelper.insertNewChildElementEscaped((Element) elemento, "n_exist_regul_cant", null);
				// optimist_lock
				DOMHelper.insertNewChildElementEscaped((Element) elemento, "optimist_lock", null);
				
			}
			else if(cmbExistRegDet == null){

				DOMHelper.insertNewChildElementEscaped((Element) elemento, "n_exist_regul_cant", null);
				// optimist_lock
				DOMHelper.insertNewChildElementEscaped((Element) elemento, "optimist_lock", null);
			}
			else{

				DOMHelper.insertNewChildElementEscaped((Element) elemento, "n_exist_regul_cant", 
						String.valueOf(cmbExistRegDet.getNExistRegulCant()));
				// optimist_lock
				DOMHelper.insertNewChildElementEscaped((Element) elemento, "optimist_lock", 
						String.valueOf(cmbExistRegDet.getOptimistLock()));
			}
		}
		
		// The elementosOldList node is always added but filled only in modify mode. There it
		// carries the stored detail values of each element, or empty fields for elements without a
		// detail row.
		Node elementosOldList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "elementosOldList", null);
		if(cmbExistRegul != null){

			for(int i = 0; i < listSERegul.size(); i++){
				
				CenCmbStorageElements cmbSElem  = (CenCmbStorageElements)listSERegul.get(i);
				
				Node elemento = DOMHelper.insertNewChildElementEscaped((Element) elementosOldList, "elemento", null);
				
				// obtenemos cod_elem_almac
				strCodElemAlmac = Long.valueOf(cmbSElem.getNCodElemAlmac()).toString();
				DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_elem_almac", strCodElemAlmac);
				
				// exist_ant
				CencmbExistRegDet cmbExistRegDet = null;
				if(cmbExistRegul != null){

					String strWhere = "N_EXIST_REGUL_CAL = " + cmbExistRegul.getNExistRegulCal() +
					" AND COD_ELEM_ALMAC = " + strCodElemAlmac;
					List listRegDet = CencmbExistRegDet.search(header.getConn(), strWhere, "");
					
					if(!listRegDet.isEmpty()){
						
						cmbExistRegDet = (CencmbExistRegDet)listRegDet.get(0);
					}
				}
				if(cmbExistRegDet == null){
					
					// exist_ant
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_ant", null);
					
					// existencias finales
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_finales", null);
					
					// cod_unidad
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_unidad", null);
		
					// cod_term_en
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_term_en", null);
				}
				else{
					
					// exist_ant
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_ant", 	
							String.valueOf(cmbExistRegDet.getExistAnt()));
					
					// existencias finales
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "exist_finales", 	
							String.valueOf(cmbExistRegDet.getExistFinales()));
					
					// cod_unidad
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_unidad", 
							String.valueOf(cmbExistRegDet.getCodUnidad()));
		
					// cod_term_en
					DOMHelper.insertNewChildElementEscaped((Element) elemento, "cod_term_en", 
							cmbExistRegDet.getCodTermEn());
				}
			}
		}
		
		
		
		// Each quality entry is read by position: 3 is the parameter code, 6 the unit, 4 the
		// result and 5 the moisture factor. In modify mode, result, id, lock and factor come from
		// the stored quality row with the same regularization id and parameter code. If that row
		// is missing, the parametro keeps only its code and unit.
		Node parametrosList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "parametrosList", null);
		for(int i = 0; i < listExistQuality.size(); i++){
			
			List paramData = (ArrayList)listExistQuality.get(i);
			
			Node parametro = DOMHelper.insertNewChildElementEscaped((Element) parametrosList, "parametro", null);
			
			// cod_parametro
			codParametro = ((Long)paramData.get(3)).toString();
			DOMHelper.insertNewChildElementEscaped((Element) parametro, "cod_parametro", codParametro);
				
			//cod_unidad
			codUnidadCal = ((Long)paramData.get(6)).toString();
			DOMHelper.insertNewChildElementEscaped((Element) parametro, "cod_unidad", codUnidadCal);
				
			if(cmbExistRegul == null){

				// resultado
				resultado = ((Double)paramData.get(4)).toString();
				DOMHelper.insertNewChildElementEscaped((Element) parametro, "resultado", resultado);
				
				// n_calidad_resultados
				DOMHelper.insertNewChildElementEscaped((Element) parametro, "n_calidad_resultados", null);
				
				// optimist_lock
				DOMHelper.insertNewChildElementEscaped((Element) parametro, "optimist_lock", null);
				
				// factor_humedad
				factorHumedad = ((Double)paramData.get(5)).toString();
				DOMHelper.insertNewChildElementEscaped((Element) parametro, "factor_humedad", factorHumedad);
			}
			else{
				
				String strWhere = "N_EXIST_REGUL_CAL = " + cmbExistRegul.getNExistRegulCal() +
				" AND COD_PARAMETRO = " + codParametro;
				List listCalRegul = CencmbCalidadExistencias.search(header.getConn(), strWhere, "");
				if(!listCalRegul.isEmpty()){
					
					CencmbCalidadExistencias cmbCalExist = (CencmbCalidadExistencias)listCalRegul.get(0);
					
					// resultado
					DOMHelper.insertNewChildElementEscaped((Element) parametro, "resultado", 
					String.valueOf(cmbCalExist.getResultado()));				
					
					// n_calidad_resultados
					DOMHelper.insertNewChildElementEscaped((Element) parametro, "n_calidad_resultados", 
					String.valueOf(cmbCalExist.getNCalidadExistencias()));
					
					// optimist_lock
					DOMHelper.insertNewChildElementEscaped((Element) parametro, "optimist_lock", 
					String.valueOf(cmbCalExist.getOptimistLock()));
					
					// factor_humedad
					DOMHelper.insertNewChildElementEscaped((Element) parametro, "factor_humedad", 
					String.valueOf(cmbCalExist.getFactorHumedad()));
				}
			}
		}		

		// Existencias finales total
		existFinalTotalDou = ComparatorDouble.round(existFinalTotalDou, 2);
		// The final total sent is the sum of the per-element rounded finals, rounded again to 2
		// decimals.
		existFinalTotalStr = Double.valueOf(existFinalTotalDou).toString();
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "exist_finales_tot", existFinalTotalStr);

		// Existencias  iniciales
		existAntTotalStr = Double.valueOf(existAntTotalDou).toString();
		// The previous total is sent as summed, without rounding.
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "exist_ant_tot", existAntTotalStr);
		
		// valor de existencias iniciales
		valExistAntTotDou = CenCmbRegulExistences.getValExist(listExistCant);
		// The value of the previous stock is taken from the same reference stock list used for
		// quantities.
		valExistAntTotStr = Double.valueOf(valExistAntTotDou).toString();
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "val_exist_ant_tot", valExistAntTotStr);

		// valor de existencias finales
		double importeRegul = 0;
		// The final value keeps the previous unit value for the remaining quantity. For example, a
		// previous total of 1500 valued at 3000 with cantRegul 30 gives 1470 × 2 = 2940 and an
		// importe of 60. When the previous value is 0, the final value stays 0 and importe stays
		// 0.
		valExistFinTotDou = valExistAntTotDou;
		if(valExistAntTotDou != 0){

			valExistFinTotDou = (existAntTotalDou - cantRegul) * (valExistAntTotDou / existAntTotalDou);
			importeRegul = valExistAntTotDou - valExistFinTotDou;
	
			// Redondeamos
			valExistFinTotDou = ComparatorDouble.round(valExistFinTotDou, 2);
			importeRegul = ComparatorDouble.round(importeRegul, 2);
		}

		valExistFinTotStr = Double.valueOf(valExistFinTotDou).toString();
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "val_exist_fin_tot", valExistFinTotStr);
		
		// cod_unidad
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_unidad", codUnidadCant);
	
		// cod_term_en
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "cod_term_en", codTermEnCant);
		
		boolean booRegul = false;
		// Only a positive previous total leads to the request being applied and true being
		// returned; otherwise the document is discarded.
		if(existAntTotalDou > 0){
			
			// The per-user permitirExistNegativas parameter equal to "S" is passed as the flag
			// that allows negative stock.
			String permitirExisNeg = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), 
					header.getUser().getId(), "permitirExistNegativas", header.getErrBundle()); 
			boolean perExistNeg = false;
			if("S".equals(permitirExisNeg)){

				perExistNeg = true;
			}
			ModifyRegularizationExistencesRequestDOMImpl request = null;
			// The DOM built above becomes the request handed to the modify-regularization
			// operation, together with the header's error bundle and the log.
			request = new ModifyRegularizationExistencesRequestDOMImpl(document);
			CenCmbModifyRegularizationExistences modifyRegulExist = new CenCmbModifyRegularizationExistences();
			modifyRegulExist.modifyRegularizationExistences(request, header.getErrBundle(), log, perExistNeg);
			
			// Only a new regularization records an observation; a modification leaves existing
			// observations as they are.
			if(cmbExistRegul == null){
	
				callNewObservation(header, codCentral, typeFuel, subTypeFuel, fuel, dateRegul, cantRegul, codUnitCant, importeRegul);
			}
			booRegul = true;
		}
		log.trace("END callRegulStorElements " + booRegul);
		return booRegul;
	}

	
	/***************************************************************************
	 * @param header
	 * @param codCentral
	 * @param typeFuel
	 * @param subTypeFuel
	 * @param fuel
	 * @param dateRegul
	 * @param quantityRegul
	 * @param codQuantity
	 * @param importeRegul
	 * @throws Exception 
	 */
	private void callNewObservation(CenRqHeaderData header, long codCentral,
			String typeFuel, String subTypeFuel, String fuel, Date dateRegul, double quantityRegul,
			long codQuantity, double importeRegul) throws Exception {
		
		// Builds and submits a report observation describing the regularized quantity and amount
		// for the central, fuel and month of the regularization date.
		Log log = Log.getInstance ();
		log.trace("Start callNewObservation ");
		
		Method method = new Method();
		method.setMethodName("CenCmbRegulExistencesThread.callNewObservation");
		Session session = new Session(header.getUser(), header
				.getCountry(), header.getLanguage(), header
				.getProfile(), method);

		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);
		document.createElement("content");

		Node myNode = DOMHelper.getNodeByKey(document, "content");
		DOMHelper.insertNewAttribute((Element) myNode, "user", Long
				.toString(header.getUser().getId()));
		DOMHelper.insertNewAttribute((Element) myNode, "userName", header.getUser()
				.getName());
		DOMHelper.insertNewAttribute((Element) myNode, "language", header
				.getLanguage().getLanguageCode());
		DOMHelper.insertNewAttribute((Element) myNode, "country", header
				.getCountry().getCountryCode());
		DOMHelper.insertNewAttribute((Element) myNode, "method", method
				.getMethodName());
		DOMHelper.insertNewAttribute((Element) myNode, "sessionId", sessionID);
		DOMHelper.insertNewAttribute((Element) myNode, "authorityId", authorityID);

		Node observation = DOMHelper.insertNewChildElementEscaped((Element) myNode, "observation", null);
		
		// Observaciones de informe
		String codReport = "1";
		// Report code "1" is the same one existObservation searches for, so an observation created
		// here blocks later new regularizations for the same central, fuel and month.
		DOMHelper.insertNewChildElementEscaped((Element) observation, "cod_informe", codReport);
		
		//cod_central
		String strCentral = Long.valueOf(codCentral).toString();
		DOMHelper.insertNewChildElementEscaped((Element) observation, "cod_central", strCentral);
		
		// tipo combustible
		DOMHelper.insertNewChildElementEscaped((Element) observation, "cod_tipo", typeFuel);
		
		// subtipo combustible
		DOMHelper.insertNewChildElementEscaped((Element) observation, "cod_subtipo", subTypeFuel);
		
		// combustible
		if(!fuel.equals("") && !fuel.equals("0")){

			// An empty or "0" fuel becomes an empty combustible element, matching the
			// N_COMBUSTIBLE IS NULL case in existObservation.
			DOMHelper.insertNewChildElementEscaped((Element) observation, "combustible", fuel);
		}
		else{
			DOMHelper.insertNewChildElementEscaped((Element) observation, "combustible", null);
		}
		
		// mes
		int numMonth = CenCmbDate.getMonth(dateRegul) + 1;
		String strMonth = Integer.valueOf(numMonth).toString();
		DOMHelper.insertNewChildElementEscaped((Element) observation, "mes", strMonth);
		
		// anno
		String strYear = Integer.valueOf(CenCmbDate.getYear(dateRegul)).toString();
		DOMHelper.insertNewChildElementEscaped((Element) observation, "anno", strYear);
		
		// observaciones
		quantityRegul *= -1;
		// Both values are negated before formatting; for example, a cantRegul of 30 and an importe
		// of 60 appear as -30 and -60 in the text.
		importeRegul *= -1;
		String strObservations = getObservations(header, dateRegul, quantityRegul, codQuantity, importeRegul);
		DOMHelper.insertNewChildElementEscaped((Element) observation, "observaciones", strObservations);
		
		// The observation document is wrapped as a request and passed to CenCmbNewObservation
		// along with the header's error bundle.
		NewObservationExtendedRequestDOMImpl request = new NewObservationExtendedRequestDOMImpl(document);
		CenCmbNewObservation newObservation = new CenCmbNewObservation();
		newObservation.newObservation(request, header.getErrBundle());
		log.trace("End callNewObservation ");
	}
	
	/***************************************************************************
	 * @param header
	 * @param dateRegul
	 * @param quantityRegul
	 * @param codQuantity
	 * @param importeRegul 
	 * @return
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 */
	private String getObservations(CenRqHeaderData header, Date dateRegul, double quantityRegul, long codQuantity,
			double importeRegul) throws BusinessRuleException, SQLException {
		
		// Both text fragments are per-user parameters and are inserted verbatim around the
		// computed figures.
		String observa1 = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), 
				header.getUser().getId(), "OBSERVA_REPORT_EXISTENCES_1", header.getErrBundle());
		
		String observa2 = CenCmbParamFuncComb.getParamStringByUser(header.getConn(), 
				header.getUser().getId(), "OBSERVA_REPORT_EXISTENCES_2", header.getErrBundle());
		
		Locale locale = new Locale(header.getLanguage().getLanguageCode(),
				header.getCountry().getCountryCode());
		
		// The month name is taken in the header's locale and uppercased to start the text.
		String nameMonth = CenCmbDate.getNameMonth(dateRegul, locale).toUpperCase();
		
		String strQuantity =  CenCmbRegulExistences.getFormatNumber(quantityRegul, locale);
		String strImporte =  CenCmbRegulExistences.getFormatNumber(importeRegul, locale);
		
		// The text takes the form MONTH.- observa1 dd/MM/yyyy EN quantity unit Y amount €
		// observa2, with the numbers formatted for the header's locale and the unit abbreviation
		// read by its code.
		StringBuffer observations = new StringBuffer(150);
		observations.append(nameMonth).append(".- ").append(observa1).append(" ")
		.append(CenCmbDate.getDateString(dateRegul, "dd/MM/yyyy")).append(" EN ")
		.append(strQuantity).append(" ").append(CenCmbRegulExistences.getArvUnit( 
				header.getConn(), codQuantity)).append(" Y ")
		.append(strImporte).append(" ").append('\u20ac').append(" ")
		.append(observa2);
		
		return observations.toString();
	}

	/***************************************************************************
	 * @param conn
	 * @param codCentral
	 * @param typeFuel
	 * @param subTypeFuel
	 * @param fuel 
	 * @param dateRegul
	 * @return
	 * @throws SQLException 
	 */
	private boolean existObservation(Connection conn, long codCentral, String typeFuel,
			String subTypeFuel, String fuel, Date dateRegul) throws SQLException {
		
		// Observaciones de informe
		String codReport = "1";
		// The month and year of the regularization date, computed as in callNewObservation, select
		// the observation period.
		int numMonth = CenCmbDate.getMonth(dateRegul) + 1;
		String strYear = Integer.valueOf(CenCmbDate.getYear(dateRegul)).toString();
		
		// The filter is assembled by string concatenation from numeric codes and matches report,
		// central, fuel type, subtype, month and year.
		StringBuffer strWhere = new StringBuffer(500);
		strWhere.append("COD_INFORME = ").append(codReport).append(" AND ")
		.append("COD_CENTRAL = ").append(codCentral).append(" AND ")
		.append("COD_TIPO_COMBUSTIBLE= ").append(typeFuel).append(" AND ")
		.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel).append(" AND ")
		.append("MES = ").append(numMonth).append(" AND ")
		.append("ANNO = ").append(strYear);
		
		// COMBUSTIBLE
		if(!fuel.equals("") && !fuel.equals("0")){

			// A real fuel code narrows the match to that fuel; an empty or "0" fuel matches only
			// observations with no fuel.
			strWhere.append(" AND ")
			.append("N_COMBUSTIBLE = ").append(fuel);
		}
		else{
			strWhere.append(" AND ")
			.append("N_COMBUSTIBLE IS NULL ");
		}
		
		boolean existObs = false;
		// Any matching row counts, whatever its text.
		if(CencmbObsInformes.countByCriteria(conn, strWhere.toString()) > 0){
			existObs = true;
		}
		return existObs;
	}
	/***************************************************************************
	 * @param conn
	 * @param typeFuel
	 * @param subtypeFuel
	 * @param fuel
	 * @return
	 * @throws SQLException 
	 */
	private String getDescFuel(Connection conn, long typeFuel, long subtypeFuel,
			long fuel) throws SQLException {
		
		// Builds type, type/subtype or type/subtype/fuel. Each deeper level is appended only when
		// the level above was found, and the result is empty when the fuel type is not found.
		String  descFuel = "";
		CenbdtTipoCombustible bdtTipo = CenbdtTipoCombustible.read(conn, typeFuel);
		if(bdtTipo != null){

			descFuel = bdtTipo.getDescripcion();
			CenbdtSubtipoCombustible bdtSubtipo = CenbdtSubtipoCombustible.read(conn, subtypeFuel);
			if(bdtSubtipo != null){

				descFuel += "/" + bdtSubtipo.getDescripcion();
				CenbdtCombustible bdtFuel = CenbdtCombustible.read(conn, fuel);
				if(bdtFuel != null){
					
					descFuel += "/" + bdtFuel.getDescripcion();
				}
			}
		}
		return descFuel; 
	}

	
	/**
	 * Constant value written as the sessionId attribute of every request document built here.
	 */
	private final String sessionID = "Not used";

	/**
	 * Constant value written as the authorityId attribute of every request document built here.
	 */
	private final String authorityID = "Not used";

	/**
	 * Shared by all methods. run sets its connection, and the methods read user, language,
	 * country, profile and error bundle from it.
	 */
	private final CenRqHeaderData header;

	/**
	 * Company used to obtain the BDI elements in run and passed to the quality calculations.
	 */
	private long idCompany;

	/**
	 * Source of both dbcencom connections, which run always returns to it.
	 */
	private final Pool dbPool;
	
	// Identificador del proceso
	private long lSequence;
	
}
