/*
 * Runs a batch job that pairs checked ("VIS") fuel bills with estimated pre-bills of the same
 * framework concept and records each pairing as a deviation through CenCmbNewBillPrefacToFact.
 * start opens one connection, wraps it in a CenRqHeaderData, and makes two passes. The first pass
 * handles ordinary bills. The second handles corrective or rebilling bills, which are also grouped
 * by their applicable month. Each pass fetches bills with getBillsVisadas and groups and
 * associates them in associateBillsVis, which calls getEstimated, getImporteBillAssociated and
 * callAssociate for each group. The mail text from both passes is concatenated and sent once at
 * the end, and only if it is non-empty.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.bill.CenCmbEstimated;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbNewBillPrefacToFact;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.BillPrefactToFactDeviationRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.Method;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbAssociateBatch extends CenCmbBatchProcessInterface {

	/**
	 * Running count of associations written to the mail. It is static and never reset, so
	 * numbering continues from the normal pass into the corrective pass, and across any further
	 * start calls in the same JVM.
	 */
	private static int numAssociate = 0;

	/**
	 * The parameter array is ignored; this just delegates to start().
	 */
	public void start(String paramType[]) {
        start();
    }

    public static void main(String[] args) {
        CenCmbAssociateBatch batch = new CenCmbAssociateBatch();
        batch.start();
    }

    /**
     * The whole job shares one connection obtained here, with auto-commit off. All later helpers
     * reach that connection through cenRqData.getConn(), so they must run before the finally block
     * frees it.
     */
    public void start() {
        Log log = Log.getInstance();
        Pool dbPool = null;
        Connection conn = null;

        log.trace("INICIO CenCmbAssociateBatch");

        try {        	
            // When the monitor refuses a new execution, the run is still closed as OK and nothing
            // else is done.
            if (!CenBdiLogMonitor.initExecution("OCENCBAA")) {
            	CenBdiLogMonitor.endExecutionOK();
            	return;
            }
    	 	
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);
            CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn ,this.getClass().getName());
        	long idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());

        	// AUTOMATIC_ASSOCIATE_MONTH is negated so that calculaFecha with unit "MEN" shifts
        	// today backwards. The result is then passed through firstDay to get the lower bound
        	// for the bills' FEC_ALTA.
        	int numMonth = CenCmbParamFuncComb.getParamIntegerByUser(conn, cenRqData.getUser().getId(), "AUTOMATIC_ASSOCIATE_MONTH", cenRqData.getErrBundle());
        	numMonth = numMonth * -1;
        	Date datToday = new java.sql.Date(new java.util.Date().getTime());
        	Date datDesde = CenCmbDate.calculaFecha(datToday, "MEN", numMonth);
        	datDesde = CenCmbDate.firstDay(datDesde);
        	log.trace("Se buscarán facturas visadas dadas de alta desde " + datDesde);
        	
        	boolean asocNormal = true;        	
        	// Pass one (asocNormal true) selects bills flagged neither as corrective nor as
        	// rebilling. Its mail buffer becomes the accumulator for pass two.
        	List<CencmbFacturas> listBillsVisNormal = getBillsVisadas(cenRqData, datDesde, asocNormal);        	
        	StringBuffer strContentMail = associateBillsVis(cenRqData, listBillsVisNormal, idCompany, asocNormal);
        	
        	// Pass two reuses the same date bound but selects bills with either flag set.
        	// associateBillsVis then also groups them by the month they apply to.
        	asocNormal = false;
        	List<CencmbFacturas> listBillsVisRecRefac = getBillsVisadas(cenRqData, datDesde, asocNormal);
        	strContentMail.append(associateBillsVis(cenRqData, listBillsVisRecRefac, idCompany, asocNormal));
        	

        	if (strContentMail.length() > 0) {
        		sendMail(cenRqData, strContentMail);
        	}

            CenBdiLogMonitor.endExecutionOK();
        } catch (Exception e) {
        	e.printStackTrace();
            CenBdiLogMonitor.endExecutionNOK("Error: " + CenBdiLogMonitor.standardMessage(e.toString(), e));

            return;

        } finally {
        	if (dbPool != null)
        		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);

            conn = null;

            log.trace("FIN CenCmbAssociateBatch");

            log.dump();

        }
    }

    /**
     * Reads the mail-group name from AUTOMATIC_ASSOCIATE_MAIL_GROUP, resolves it to a list of
     * addressees, and sends the accumulated text with a fixed subject. Both list arguments are
     * empty.
     */
    private static void sendMail(CenRqHeaderData cenRqData, StringBuffer strContentMail) throws SQLException, BusinessRuleException, UnsupportedEncodingException {
    	Log log = Log.getInstance();
    	log.trace("Inicio sendMail");
		String nameGroup = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "AUTOMATIC_ASSOCIATE_MAIL_GROUP", cenRqData.getErrBundle());
		List<String> lstDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(cenRqData, cenRqData.getErrBundle(), nameGroup);
		
		log.trace("Destinatarios: " + lstDestinatarios);
		CenCmbGeneralCalc.sendMessageMail(strContentMail.toString(), cenRqData.getConn(), cenRqData.getErrBundle(), lstDestinatarios, "Proceso de Asociación automática", new ArrayList<String>(), new ArrayList<String>());
		log.trace("Fin sendMail");
    }
    
    /**
     * Builds an XML request document shaped like the deviation request that
     * BillPrefactToFactDeviationRequestDOMImpl parses. It then hands the request to
     * newBillPrefacToFact, which performs the association for one group of bills and estimates.
     */
    private static void callAssociate(CenRqHeaderData cenRqData, String typeFactReal, double importeDesvio, double porDesvio, Date monthContab, String motivoDesvio, List<CencmbFacturas> listCmbFact, List<CenCmbEstimated> listEstimated) throws Exception {

    	Log log = Log.getInstance();
    	log.trace("Inicio callAssociate ");


		Method method = new Method();

		method.setMethodName("CenCmbAssociateBatch");
		// The session is built from the batch user, country, language and profile, with a method
		// named after this class.
		Session session = new Session(cenRqData.getUser(), cenRqData.getCountry(), cenRqData.getLanguage(), cenRqData.getProfile(), method);

        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);

        document.createElement("content");
        Node myNode = DOMHelper.getNodeByKey(document,"content");

        DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(cenRqData.getUser().getId()));
        DOMHelper.insertNewAttribute((Element) myNode, "userName", cenRqData.getUser().getName());
        DOMHelper.insertNewAttribute((Element) myNode, "language", cenRqData.getLanguage().getLanguageCode());
        DOMHelper.insertNewAttribute((Element) myNode, "country", cenRqData.getCountry().getCountryCode());
        DOMHelper.insertNewAttribute((Element) myNode, "method", method.getMethodName());
        // sessionId and authorityId are fixed literal values, not taken from cenRqData.
        DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "sessionId");
        DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "1");

        DOMHelper.insertNewChildElementEscaped((Element) myNode, "factur_real", typeFactReal);
        // The deviation type "PAS", state "CAL" and generatePrebill "0" are fixed for every
        // automatic association. Only the bill type, amounts, accounting month and reason vary
        // between calls.
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "tipo_desvio", "PAS");
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "estado", "CAL");
        DOMHelper.insertNewChildElementEscaped((Element) myNode, "total_desvio", String.valueOf(importeDesvio));
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "porc_desvio", String.valueOf(porDesvio));
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "mes_contable", CenCmbDate.getDateString(monthContab, "yyyy-MM-dd"));
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "motivo_desvio", motivoDesvio);
		DOMHelper.insertNewChildElementEscaped((Element) myNode, "generatePrebill", "0");

        // Each bill is sent with its id and its optimistic-lock counter. An estimate additionally
        // carries its tipo, so the receiver can tell the two kinds apart.
        Node billList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "billSelectedList", null);
        for(CencmbFacturas cmbFactura: listCmbFact) {
        	Node bill = DOMHelper.insertNewChildElementEscaped((Element) billList, "billSelected", null);

            DOMHelper.insertNewChildElementEscaped((Element) bill, "n_facturas", Long.toString(cmbFactura.getNFacturas()));
            DOMHelper.insertNewChildElementEscaped((Element) bill, "optimistLock", Long.toString(cmbFactura.getOptimistLock()));
        }

        Node billEsti = DOMHelper.insertNewChildElementEscaped((Element) myNode, "preBillSelectedList", null);
        for(CenCmbEstimated cmbEstimated: listEstimated) {
        	Node estimado = DOMHelper.insertNewChildElementEscaped((Element) billEsti, "preBillSelected", null);

        	DOMHelper.insertNewChildElementEscaped((Element) estimado, "n_Prefacturas", Long.toString(cmbEstimated.getnID()));

        	DOMHelper.insertNewChildElementEscaped((Element) estimado, "optimistLock", Long.toString(cmbEstimated.getOptimistLock()));

        	DOMHelper.insertNewChildElementEscaped((Element) estimado, "tipo", Long.toString(cmbEstimated.getTipo()));
        }

        BillPrefactToFactDeviationRequestDOMImpl reqDesv = new BillPrefactToFactDeviationRequestDOMImpl(document);
		CenCmbNewBillPrefacToFact newAsso = new CenCmbNewBillPrefacToFact();

		log.trace("Inicio Generación Desvío");
		newAsso.newBillPrefacToFact(reqDesv, cenRqData.getErrBundle());
		log.trace("Fin Generación Desvío");

    	log.trace("Fin callAssociate ");
    }

    /**
     * Groups the bills by concept key and finds matching estimates for each group. It computes the
     * deviation, appends a report block to a new mail buffer and triggers the association. The
     * buffer is returned so that start can concatenate both passes.
     */
    private static StringBuffer associateBillsVis(CenRqHeaderData cenRqData, List<CencmbFacturas> listBillsVis, long idCompany, boolean asociacionNormal) throws Exception {
    	Log log = Log.getInstance();
        log.trace("Inicio associateBillsVis ");

    	StringBuffer strContentMail = new StringBuffer(10000);
    	// The deviation reason comes from AUTOMATIC_ASSOCIATE_MOTIVO and is the same for every
    	// association in this pass.
    	String strMotivoDesv = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "AUTOMATIC_ASSOCIATE_MOTIVO", cenRqData.getErrBundle());
    	
    	List<String> listConcepts = new ArrayList<String>();
    	
    	for(CencmbFacturas cmbFactura: listBillsVis) {
    		
    		// The grouping key is the framework concept id. In the corrective pass, bills with a
    		// non-null applicable month also get "-" plus the first day of that month appended, so
    		// concept 42 with two different months yields two separate groups. A key seen before
    		// is skipped, which is why each group is processed only once.
    		String concepto = String.valueOf(cmbFactura.getNConceptosMarco());
    		if (!asociacionNormal && !cmbFactura.isNullMesAplica())
    			concepto = concepto + "-" + CenCmbDate.firstDay(cmbFactura.getMesAplica());
    		
    		if (!listConcepts.contains(concepto)) {
    			log.trace("Se va a tratar el concepto: " + cmbFactura.getNConceptosMarco());
    			listConcepts.add(concepto);
    		} else {
    			continue;
    		}
    		
    		double importeBillAso = 0.0;
			// Collects every bill in the pass with this concept, and in the corrective pass only
			// those whose applicable month matches the current bill's month.
			List<CencmbFacturas> listFacturas = getBillsSameConcept(listBillsVis, cmbFactura.getNConceptosMarco(), asociacionNormal, cmbFactura.getMesAplica());
				
			String typeFactReal = "";
			
			double importeEstimado = 0.0;
			
			// Starts as the bill's supply unit but is overwritten by each estimate in the loop
			// below. The accounting month is therefore looked up for the supply unit of the last
			// estimate.
			long nUnidadSumin = cmbFactura.getNUnidadSumin();
			
			List<CenCmbEstimated> listEstimated = getEstimated(cenRqData, cmbFactura.getNConceptosMarco(), listFacturas, asociacionNormal);
			
			if (!asociacionNormal) {
				// In the corrective pass this may drop flagged bills from listFacturas in place,
				// so the emptiness test and the bill totals below see the filtered list.
				checkFacturasRectificativasRefacturacion(cenRqData, listFacturas, listEstimated);
				
			}
			// A group is associated only when at least one bill and at least one estimate remain;
			// otherwise nothing is written to the mail.
			if (!listFacturas.isEmpty() && !listEstimated.isEmpty()) {
				numAssociate++;
				strContentMail.append("** ASOCIACIÓN ").append(numAssociate);
				strContentMail.append("\n - Facturas: ");
				for(CencmbFacturas cmbFactVis: listFacturas) {
					// Sums the bills' IMP_FACT2 amounts and lists each bill code with its amount
					// in the mail.
					importeBillAso += cmbFactVis.getImpFact2();
					strContentMail.append(cmbFactVis.getCodFactura()).append("(").append(cmbFactVis.getImpFact2()).append("); ");
				}
				
				String[] strEstimated = new String[listEstimated.size()];
				String[] strUS = new String[listEstimated.size()];
				
				strContentMail.append("\n - Estimados: ");
				for (int i=0; i<listEstimated.size(); i++) {
					CenCmbEstimated cmbEstimated = listEstimated.get(i);
					log.trace("ESTIMADO " + cmbEstimated.getCodigo());
					strContentMail.append(cmbEstimated.getCodigo()).append("(").append(cmbEstimated.getImporte()).append("); ");
					
					nUnidadSumin = cmbEstimated.getnUnidadSumin();
					
					strEstimated[i] = String.valueOf(cmbEstimated.getnID());
					strUS[i] = String.valueOf(cmbEstimated.getnUnidadSumin());
					
					// typeFactReal is reassigned on every iteration, so the value sent is decided
					// by the last estimate in the list: tipo 2 gives "CP" and any other tipo gives
					// "FA".
					if (cmbEstimated.getTipo() == 2)
						typeFactReal = "CP";
					else
						typeFactReal = "FA";
					
					importeEstimado += cmbEstimated.getImporte();
				}
				
				double importeBillYaAso = 0.0;
				// The two arrays have the same length as listEstimated, which is non-empty here,
				// so this lookup runs for every associated group.
				if (strEstimated.length > 0 && strUS.length > 0) {
					importeBillYaAso = getImporteBillAssociated(cenRqData, strEstimated, strUS, strContentMail);
				}
				// Bills already tied to these estimates count toward the billed total before the
				// deviation is taken.
				importeBillAso += importeBillYaAso;
				
				// Deviation is billed minus estimated, as a percentage of billed, rounded to two
				// decimals. For example, bills of 1000 against estimates of 900 give a deviation
				// of 100 and 10.0 percent. A billed total of 0 leaves the percentage at 0 instead
				// of dividing by zero.
				double importeDesvio = importeBillAso - importeEstimado;
				double porceDesvio = 0;
				if (importeBillAso != 0) {
					porceDesvio = ComparatorDouble.round((importeDesvio*100)/importeBillAso, 2);
				}
				
				// The accounting month is the supply unit's maximum rate date, shifted forward by
				// one via calculaFecha with "MEN" and 1.
				Date monthContab = CenCmbOpenMonth.getMaxRateDate(cenRqData.getConn(), nUnidadSumin, 2, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode(), idCompany, cenRqData.getErrBundle());
				monthContab = CenCmbDate.calculaFecha(monthContab, "MEN", 1);
				log.trace("Mes contable de la US " + nUnidadSumin + " " + monthContab);
				
				strContentMail.append("\n - Desvío: ").append(importeDesvio).append(" €").append("\n - Importe Facturas asociadas anteriormente: ").append(importeBillYaAso).append(" €").append(" \n - Importe Facturas: ").append(importeBillAso).append(" €").append(" \n - Importe Estimados: ").append(importeEstimado).append(" €").append("\n\n\n");

				callAssociate(cenRqData, typeFactReal, importeDesvio, porceDesvio, monthContab, strMotivoDesv, listFacturas, listEstimated);
				
			}
    	}
    	
    	log.trace("Fin associateBillsVis");

   		return strContentMail;
    }

    /**
     * Drops corrective or rebilling bills whose applicable month (via firstDay) equals the
     * FEC_DESDE month of none of the estimates. Bills with neither flag are always kept. The
     * caller's list is modified directly; removal happens after the loop, so iteration is not
     * disturbed.
     */
    private static void checkFacturasRectificativasRefacturacion(CenRqHeaderData cenRqData, List<CencmbFacturas> listFacturas, List<CenCmbEstimated> listEstimated) {
		boolean bAplica = false;
		List<CencmbFacturas> listFacturasNoAplican = new ArrayList<CencmbFacturas>();
		for (CencmbFacturas cmbFactura: listFacturas) {
			bAplica = false;
			if (!cmbFactura.getRectificativa() && ! cmbFactura.getRefacturacion())
				continue;
			
			for (CenCmbEstimated cmbEstimated: listEstimated) {
				if (CenCmbDate.firstDay(cmbFactura.getMesAplica()).equals(CenCmbDate.firstDay(cmbEstimated.getFecDesde()))) {
					bAplica = true;
					break;
				}
			}
			
			if (!bAplica)
				listFacturasNoAplican.add(cmbFactura);
		}
		
		if (!listFacturasNoAplican.isEmpty())
			listFacturas.removeAll(listFacturasNoAplican);
    }
    
	/**
	 * Builds a SQL WHERE clause by string concatenation and runs it through CencmbFacturas.search.
	 * The clause requires FEC_ALTA on or after datDesde, state VIS, no FEC_REGUL, version 1, no
	 * deviation group, and a supply unit whose fuel is in the configured list.
	 */
	private static List<CencmbFacturas> getBillsVisadas(CenRqHeaderData cenRqData, Date datDesde, boolean asociacionNormal) throws SQLException, BusinessRuleException {
    	Log log = Log.getInstance();
		log.trace("Inicio getBillsVisadas " + datDesde);
		
		String strFuels = getFuelToAssociate(cenRqData);
		StringBuffer strWhere = new StringBuffer(1000);

		strWhere.append("FEC_ALTA >= TO_DATE('").append(CenCmbDate.getDateString(datDesde)).append("', 'YYYY-MM-DD') ");
		strWhere.append(" AND COD_ESTADO = '").append("VIS").append("'");
		strWhere.append(" AND FEC_REGUL IS NULL AND COD_VERSION = ").append(1).append(" AND N_GRUPO_DESVIOS IS NULL ");


		strWhere.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ");
		strWhere.append(" N_COMBUSTIBLE IN ").append(strFuels).append(") ");
		
		// NVL treats a null flag as 0. The normal pass needs both flags to be 0, and the other
		// pass needs either flag to be 1, so the two passes never share a bill.
		if (asociacionNormal)
			strWhere.append(" AND NVL(RECTIFICATIVA,0) = 0 AND NVL(REFACTURACION,0) = 0");
		else
			strWhere.append(" AND (NVL(RECTIFICATIVA,0) = 1 OR NVL(REFACTURACION,0) = 1)");
		

		// search returns a raw List; its elements are cast and copied into a typed list for the
		// callers.
		List listBillsVis = CencmbFacturas.search(cenRqData.getConn(), strWhere.toString(), "");
		
		List<CencmbFacturas> listBills = new ArrayList<CencmbFacturas>();
		for (int i=0; i<listBillsVis.size(); i++) {
			CencmbFacturas cmbFact = (CencmbFacturas) listBillsVis.get(i);
			listBills.add(cmbFact);
		}
		
			
		if (asociacionNormal)
			log.trace("-- Facturas Visadas para asociación normal --");
		else
			log.trace("-- Facturas Visadas para asociación rectificativa/complementaria o de refacturación --");
		log.trace("[" + strWhere.toString() + "] SIZE = " + listBillsVis.size());
		
		log.trace("Fin getBillsVisadas");

		return listBills;
	}
	
	/**
	 * Turns the comma-separated AUTOMATIC_ASSOCIATE_FUELS parameter into a SQL IN list with a
	 * leading 0, so the list is never empty. For example, "3,7" becomes "(0, 3, 7) " and an empty
	 * parameter becomes "(0) ". Tokens are inserted unchanged.
	 */
	private static String getFuelToAssociate(CenRqHeaderData cenRqData) throws BusinessRuleException, SQLException {
		StringBuffer strFuels = new StringBuffer(200);
		strFuels.append("(0");
		String subParamFuels = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "AUTOMATIC_ASSOCIATE_FUELS", cenRqData.getErrBundle());
		StringTokenizer stFuels = new StringTokenizer(subParamFuels, ",");
		while (stFuels.hasMoreTokens())
			strFuels.append(", ").append(stFuels.nextToken());

		strFuels.append(") ");
		Log.getInstance().trace("Combustibles a tener en cuenta: " + strFuels);
		
		return strFuels.toString();
	}
	
	/**
	 * Filters the pass's bills to one concept. In the corrective pass the filter also requires the
	 * applicable month, via firstDay, to equal that of mesAplica; in the normal pass mesAplica is
	 * ignored.
	 */
	private static List<CencmbFacturas> getBillsSameConcept(List<CencmbFacturas> listBillsVis, long nConceptosMarco, boolean asociacionNormal, Date mesAplica) {
    	Log log = Log.getInstance();
		log.trace("Inicio getBillsSameConcept");
		
		List<CencmbFacturas> listBills = new ArrayList<CencmbFacturas>();
		for (CencmbFacturas cmbFactura: listBillsVis) {
			if (cmbFactura.getNConceptosMarco() == nConceptosMarco) {
				if (asociacionNormal)
					listBills.add(cmbFactura);
				else {
					if (CenCmbDate.firstDay(cmbFactura.getMesAplica()).equals(CenCmbDate.firstDay(mesAplica)))
						listBills.add(cmbFactura);
				}
			}
		}
		
		log.trace("Para el concepto " + nConceptosMarco + " hay estas facturas " + listBills.toString());
		log.trace("Fin getBillsSameConcept");
		
		return listBills;
	}
   
	@SuppressWarnings("unchecked")
	private static List<CenCmbEstimated> getEstimated(CenRqHeaderData cenRqData, long nConceptosMarco, List<CencmbFacturas> listBills, boolean asociacionNormal) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {
		ResultSet rs = null;
		List<Vector<ResultSet>> vResuls = new ArrayList<Vector<ResultSet>>();
		Vector<List<String>> vArguments = new Vector<List<String>>();
		String sMethodName = "CENCMB_ESTIMATED_FOR_ASSOCIATE";
		
    	Log log = Log.getInstance();
		log.trace("Inicio getEstimated");
		
		List<CenCmbEstimated> listEstimated = new ArrayList<CenCmbEstimated>();
		GcqsQuerySystem querySystem = null;
		try {
        	// Recomputes the start date the same way start does, but without firstDay. The
        	// creation-date test below can therefore use a bound that differs from the bill
        	// query's bound.
        	int numMonth = CenCmbParamFuncComb.getParamIntegerByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "AUTOMATIC_ASSOCIATE_MONTH", cenRqData.getErrBundle());
        	numMonth = numMonth * -1;
        	Date datToday = new java.sql.Date(new java.util.Date().getTime());
        	Date datDesde = CenCmbDate.calculaFecha(datToday, "MEN", numMonth);
        	
			List<String> vArgumentosQuery1 = new Vector<String>(3);
			vArgumentosQuery1.add("CP");
			vArgumentosQuery1.add("FA");
			vArgumentosQuery1.add(String.valueOf(nConceptosMarco));
			vArguments.add(vArgumentosQuery1);

			querySystem = new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());

			querySystem.execute();
			vResuls = querySystem.getResults();
			if (!vResuls.isEmpty()) {
				Vector<ResultSet> myVector = vResuls.get(0);
				// The result set is read from index 1 of the first result vector returned by the
				// query system.
				rs = (ResultSet) myVector.get(1);
				if (rs != null) {
					while (rs.next()) {
						CenCmbEstimated cmbEstimated = new CenCmbEstimated();
						cmbEstimated.setTipo(rs.getInt("TIPO"));
						cmbEstimated.setnID(rs.getLong("N_PREFACTURAS"));
						cmbEstimated.setCodVersion(rs.getLong("COD_VERSION"));
						cmbEstimated.setOptimistLock(rs.getLong("OPTIMIST_LOCK"));
						cmbEstimated.setCodigo(rs.getString("COD_PREFAC"));
						cmbEstimated.setCodTipo(rs.getString("COD_TIPO_PREF"));
						cmbEstimated.setFecDesde(CenCmbDate.getDate(rs.getString("FEC_DESDE"),"yyyy-MM-dd"));
						cmbEstimated.setFecHasta(CenCmbDate.getDate(rs.getString("FEC_HASTA"),"yyyy-MM-dd"));
						cmbEstimated.setImporte(rs.getDouble("IMP_PREFACT2"));
						cmbEstimated.setCantidad(rs.getDouble("CANTIDAD"));
						cmbEstimated.setnUnidadSumin(rs.getLong("N_UNIDAD_SUMIN"));
						
						boolean useEstimated = false;
						
						// Each candidate row triggers a separate CencmbPrefacturas.read. When it
						// returns null, the estimate is neither used nor logged.
						CencmbPrefacturas cmbPF = CencmbPrefacturas.read(cenRqData.getConn(), cmbEstimated.getnID());
						
						// Only estimates of tipo 1 can set useEstimated, so rows of any other tipo
						// are never added to the list.
						if (cmbEstimated.getTipo() == 1) {

							for (int i=0; i<listBills.size(); i++) {
								CencmbFacturas cmbFactura = listBills.get(i);
								
								if (cmbPF != null) {
									if (asociacionNormal) {
										// Normal pass: the pre-bill must be version 1 and created
										// on or after datDesde. It must also have been created no
										// later than the FEC_ALTA of at least one bill in the
										// group.
										if (cmbPF.getCodVersion() == 1 && CenCmbDate.compareDate(datDesde, cmbPF.getFecAlta()) <= 0) {
											if (CenCmbDate.compareDate(cmbPF.getFecAlta(), cmbFactura.getFecAlta()) <= 0) {
												useEstimated = true;
												break;
											}
										}
									} else {
										// Corrective pass: the pre-bill must be a later version
										// (above 1), and the bill must be corrective or rebilling
										// with the same applicable month as the pre-bill's
										// FEC_DESDE month.
										if (cmbPF.getCodVersion() > 1 && (cmbFactura.getRectificativa() || cmbFactura.getRefacturacion())) {

											if (CenCmbDate.firstDay(cmbFactura.getMesAplica()).equals(CenCmbDate.firstDay(cmbPF.getFecDesde()))) {
												useEstimated = true;
												break;
											}
										}
									}
								}

							}
						}

						if (useEstimated)
							listEstimated.add(cmbEstimated);
						else
							if (cmbPF != null)
								log.trace("No usamos el estimado " + cmbEstimated.getCodigo() + " FEC_ALTA_ESTIMADO = " + cmbPF.getFecAlta());

						
						
					}
				}
			}
		} catch (GcqsQuerySystemException e) {
			log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
			e.printStackTrace();
		} finally {
            // Statements are closed in finally, so they are released even when an exception
            // propagates.
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
    		}
		}
		log.trace("Nº Estimados para N_CONCEPTOS_MARCO = " + nConceptosMarco + " = " + listEstimated.size());
		log.trace("Fin getEstimated");
		
		return listEstimated;
	}
	
	@SuppressWarnings("unchecked")
	private static double getImporteBillAssociated(CenRqHeaderData cenRqData, String[] strEstimated, String[] strUS, StringBuffer strContentMail) throws SQLException {
		double importe = 0.0;
		
		ResultSet rs = null;
		List<Vector<ResultSet>> vResuls = new ArrayList<Vector<ResultSet>>();
		Vector<List<String>> vArguments = new Vector<List<String>>();
		String sMethodName = "CENCMB_BUS_FACT_ALREADY_ASSOCIATED";
		
    	Log log = Log.getInstance();
		log.trace("Inicio getImporteBillAssociated");
		// The heading is written before the query runs, so it appears in the mail even when the
		// query returns no rows or fails.
		strContentMail.append(" \n - Facturas asociadas anteriormente: ");
		GcqsQuerySystem querySystem = null;
		try {
			List vArgumentosQuery1 = new Vector(2);
			vArgumentosQuery1.add(strEstimated);
			vArgumentosQuery1.add(strUS);
			vArguments.add(vArgumentosQuery1);

			querySystem = new GcqsQuerySystem(sMethodName, vArguments, cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(), cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
			querySystem.setConnection(cenRqData.getConn());

			querySystem.execute();
			vResuls = querySystem.getResults();

			if (!vResuls.isEmpty()) {
				Vector<ResultSet> myVector = vResuls.get(0);
				rs = (ResultSet) myVector.get(1);
				if (rs != null) {
					while (rs.next()) {
						log.trace("FACTURA = " + rs.getString("N_FACTURAS") + " " + rs.getString("COD_FACTURA"));
						strContentMail.append(rs.getString("COD_FACTURA")).append("(").append(rs.getDouble("IMP_FACT")).append("); ");
						importe += rs.getDouble("IMP_FACT");
					}
				}
			}
		} catch (GcqsQuerySystemException e) {
			log.error("Error: " + e.getErrorCode() + " " + e.getDescription());
			e.printStackTrace();
		} finally {
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
    		}
		}
		
		log.trace("Fin getImporteBillAssociated");


		return importe;
	}

}
