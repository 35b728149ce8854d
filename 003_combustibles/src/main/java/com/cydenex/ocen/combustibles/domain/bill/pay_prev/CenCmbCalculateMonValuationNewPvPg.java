/*
 * Computes the monthly valuation of a supply unit's payment forecast, frame by frame and store by
 * store. executeBusiness wraps execute in one transaction and maps every checked failure to a
 * business error. execute reads the forecast and company parameters and only goes on when the
 * forecast's revision type is the monthly one and prebills are off. In that case getFrameList
 * loads frame rows and stores concept consumption, calculateAllPrice chains prices along
 * predecessor links, updatePrevpagoReparto writes each monthly row and refreshes its global row,
 * and calculateTotalValoration updates the forecast. The static PCI fields are set while rows are
 * parsed and read by the later steps.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConcMonth;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IMonthlyValuationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Calcula la valoracion mensual por repartos (tabla PrevPago_Reparto)
 *
 */
public class CenCmbCalculateMonValuationNewPvPg extends CenCmbStandardService {

	/**
	 * Initial capacity for the working map, the lists and the WHERE buffer; they grow past it when
	 * needed.
	 */
	private static final int _SIZE = 10;
	/**
	 * Query-system method read by getDataFromQuerySystem; its result holds the frame rows at index
	 * 0 and the concept-consumption rows at index 1.
	 */
	private static final String _MONTHLY_VALUATION_DATA_METHOD = 
		"CENCMB_GET_MONTHLY_VALUATION_NEW_PVPG_METHOD";

	/**
	 * Builds the text by reflection through ObjectAnalyzer rather than listing fields by hand.
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object)

		throws CenBusinessRuleException {

		// The cast only holds after executeBusiness has stored a ResultDOMImpl as the business
		// object.
		Result result = (ResultDOMImpl) object.getBusinessObject();

		return result;
	}

	/**
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// The result is registered before any work; execute puts nothing into it, so the service
		// answers with an empty result on success.
		Result rs = null ;
		IMonthlyValuationRequest rq = (IMonthlyValuationRequest)object.getRequest();
		IMonthlyValuationRequest.Global global = null ;
		
		try {
			rs = new ResultDOMImpl();
			object.setBusinessObject(rs);
			global = rq.getGlobal();
			CenRqHeaderData rqHeader = new CenRqHeaderData(object.getRequest(), object.getConnection());
			rqHeader.setErrBundle(object.getBundle());
			// The request month is turned into a java.sql.Date; execute then moves it to the first
			// day of its month.
			execute(rqHeader, global.getNUnidadSumin(), new Date(global.getDateMonth().getTime()));
			// Commits only after every insert and update in execute has finished; any exception
			// skips the commit.
			object.commit();
		} catch (InvalidResult e) {
			// Each checked failure becomes a CenBusinessRuleException with code 100 and a category
			// key; an existing CenBusinessRuleException is rethrown unchanged.
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				100,
				"InvalidResult",
				e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				100,
				"InvalidRequest",
				e.getMessage());
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();						
			throw e;
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				100,
				"BusinessError",
				e.getMessage());
		} catch (SQLException e) {
			// Database failures show the bundle message instead of the driver's text.
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				100,
				"DatabaseError",
				object.getBundleValue("ErrorDatabase"));
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				100,
				"DatabaseError",
				object.getBundleValue("CorruptedRegister"));
		}
	}

	/**
	 * EL mes es el primero dia del mes
	 */
	public static synchronized void execute(CenRqHeaderData object, long nUnidadSumin,
							   java.sql.Date date) 
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		
		// Static and synchronized because the PCI fields are shared by all calls; one valuation at
		// a time keeps one run from reading another's PCI.
		Log.getInstance().trace(
			"IN CenCmbCalculateMonValuationNewPvPg: "+
			CenCmbDate.getDateString(date, "dd-MM-yyyy"));
		
		// Resets the PCI values so that a month with no PCI in its rows does not reuse the last
		// run's value.
		douPCI_ESTIM = 0;
		douPCI_REAL = 0;
		CencmbPrevisPago pCencmbPrevisPago = null ;
		// Defaults to "S", so nothing is calculated unless the supply unit exists and its company
		// parameter returns "N".
		String generatePrebills = "S";
		// Every later date comparison and query uses the first day of the month.
		date = CenCmbDate.firstDay(date);
		String strStateUS  = "";
		String useRealDelInEstCostWhenCFI = "N";
		String sDtApplyRealDelInEstCstWhenCFI = null;
		java.util.Date dtApplyRealDelWhenCFI = null;
		boolean lbUseRealDelInEstCost = false;
		// SHORT style in the default locale, used to parse the company date parameter.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		// Only the first forecast found for the unit is used; with none, the condition further
		// down fails and nothing is written.
		List vPrevPago = CencmbPrevisPago.search(object.getConn(), "N_UNIDAD_SUMIN ="+
												 Long.toString(nUnidadSumin), null);
	
		if (vPrevPago.size() != 0){
			pCencmbPrevisPago = (CencmbPrevisPago)vPrevPago.get(0);
		}
		
		// Global constant holding the monthly revision type; it is compared with the forecast's
		// revision type.
		String monthlyREVISION =
			CenCmbShared.getGlobalCteString(
				object.getConn(),
				"CMB_COD_TIPO_REVISION_MONTHLY",
				object.getErrBundle());
		
		CencmbUnidadSumin cmbUs = CencmbUnidadSumin.read(object.getConn(), nUnidadSumin);
		
		// If the unit is missing, the state stays empty, prebills stay "S" and the real-delivery
		// flag stays false.
		if (cmbUs!=null) {
			generatePrebills = 
				CenCmbParamFuncComb.getParamStringByCompany(object.getConn(),cmbUs .getCodEmpresa(), 
					"generatePrebillsForMonthlyCost", object.getErrBundle());
			strStateUS = cmbUs.getCodEstado();	
			useRealDelInEstCostWhenCFI = 
				CenCmbParamFuncComb.getParamStringByCompany(object.getConn(),cmbUs .getCodEmpresa(), 
					"useRealDelInEstimatedCostWhenCFI", object.getErrBundle());
			sDtApplyRealDelInEstCstWhenCFI = 
				CenCmbParamFuncComb.getParamStringByCompany(object.getConn(),cmbUs.getCodEmpresa(), 
					"dateToUsePreLoadsInUSWhenCFI", object.getErrBundle());
			// A date parameter that cannot be parsed stops the valuation with a business error.
			try {
				dtApplyRealDelWhenCFI = df.parse(sDtApplyRealDelInEstCstWhenCFI);
			} catch (ParseException e) {
				e.printStackTrace();
				throw Exception_helper.convertToCenBusinessRuleException(
						e,
						100,
						"BusinessError",
						e.getMessage());
			}
			// The flag needs all four: parameter "S", state CFI or CER, a valued month on or after
			// the month of physical closure, and a closure date not before the parameter date.
			// With closure mid-month, valuing that month compares its first day with the closure
			// month's first day and qualifies; the previous month does not.
			lbUseRealDelInEstCost = (("S").equals(useRealDelInEstCostWhenCFI) &&
									(strStateUS.equals("CFI") || strStateUS.equals("CER")) && 
									(CenCmbDate.compareDate(date, CenCmbDate.firstDay(cmbUs.getFecCierreFisico())) >= 0) &&
									(!cmbUs.getFecCierreFisico().before(new java.sql.Date(dtApplyRealDelWhenCFI.getTime()))));
		}
		

		// The whole calculation runs only for monthly-revision forecasts whose company does not
		// generate prebills.
		if (monthlyREVISION != null && pCencmbPrevisPago != null &&
		    monthlyREVISION.equals(pCencmbPrevisPago.getCodTipoRevision()) &&
		    "N".equals(generatePrebills)) {
			// (0) Obtiene los marcos de entrega y los datos de valoracion y consumo (CENCMB_GET_MONTHLY_VALUATION_NEW_PVPG_METHOD)
			ArrayList list = getFrameList(object, pCencmbPrevisPago.getNPrevisPago(), date, strStateUS, 
										  lbUseRealDelInEstCost, nUnidadSumin); 

			// (1) calcula el precio de cada uno de ellos (estimado y real)
			if (list != null && list.size() > 0) {
				// Order matters: prices must exist before the reparto rows are written, and the
				// PCI fields are already set by getFrameList.
				calculateAllPrice(list, lbUseRealDelInEstCost);			    
				// (2) Actualiza en PrevPago_Reparto mes, coste
				updatePrevpagoReparto(pCencmbPrevisPago, date, list, object);			    
				// (3) Calcula la valoracion total del mes
				calculateTotalValoration(list, object, pCencmbPrevisPago);
			}
		}
		
		// Traced on every path, including when the gate above skipped the calculation.
		Log.getInstance().trace("OUT CenCmbCalculateMonValuationNewPvPg");
	}

	/**
	 * Calcula el precio con todos los costes incluidos
	 */
	private static void calculateTotalValoration(List vFrameList, CenRqHeaderData object, 
												 CencmbPrevisPago cmbPevisPago)
		throws SQLException, GcgcCorruptedRegisterException{

		// comp.equal against 0 is the zero test used before each division below.
		ComparatorDouble comp = new ComparatorDouble(3);
		double douQuantityEstim = 0;
		double douQuantityReal = 0;
		double douCostEstim = 0;
		double douCostReal = 0;
		Iterator iter = vFrameList.iterator();
		CenCmbDeliveryFrame frame = null ;
        
		// Only EC frames count toward the totals: the estimated total uses the month purchases and
		// the real total uses the real delivered quantity.
		while (iter.hasNext()) {
			frame = (CenCmbDeliveryFrame)iter.next();
			if ("EC".equals(frame.getCodTypeFrame())){
				douQuantityEstim += frame.getQuantDeliveryMonth();
				douQuantityReal += frame.getQuantDeliveryBefore();
			}
		}
		
		// Unit value is the forecast cost over the EC quantity; for example, a cost of 1000 over
		// EC quantities of 300 and 200 gives 2.0. When the quantity is zero the value stays 0.
		if (!comp.equal(douQuantityEstim, 0)) {
			douCostEstim = cmbPevisPago.getCosteEstimPrev();
			douCostEstim = douCostEstim/douQuantityEstim;
		}
		
		if (!comp.equal(douQuantityReal, 0)) {
			douCostReal = cmbPevisPago.getCosteRealPrev();
			douCostReal = douCostReal/douQuantityReal;
		}
		
		douCostEstim = ComparatorDouble.round(douCostEstim, 12);
		douCostReal = ComparatorDouble.round(douCostReal, 12);		
		
		// The estimated value is always written, even when 0. The real value is written only when
		// non-zero, so a stored real value survives a month without real data.
		cmbPevisPago.setValorEstimPrev(douCostEstim);
		if (!comp.equal(douCostReal, 0)) {
			cmbPevisPago.setValorRealPrev(douCostReal);
		}
		
		// Energy value is the unit value divided by PCI, rounded to 6 places; for example, 2.0 /
		// 10 gives 0.2. It is skipped when PCI is zero.
		if (!comp.equal(douPCI_ESTIM, 0)) {
			douCostEstim = douCostEstim / douPCI_ESTIM;
			douCostEstim = ComparatorDouble.round(douCostEstim, 6);
			cmbPevisPago.setValorEstimPrevEnerg(douCostEstim);
		}
		
		if (!comp.equal(douPCI_REAL, 0)) {
			douCostReal = douCostReal / douPCI_REAL;
			douCostReal = ComparatorDouble.round(douCostReal, 6);			
			cmbPevisPago.setValorRealPrevEnerg(douCostReal);
		}					
		
		// The forecast is saved once, after all four values are set.
		cmbPevisPago.update(object.getConn());
	}

	/**
	 * Calcula el precio de cada marco y su padre
	 */
	private static void calculateAllPrice(ArrayList frameList, 
										  boolean lbUseRealDelInEstCost) {
			
		// Each frame's price is its own cost per unit plus its predecessor's price. This relies on
		// predecessors appearing earlier in the list, which createDeliveryFrameObject ensures
		// because it only links frames already in the map.
		Log.getInstance().trace("IN calculateAllPrice");
		CenCmbDeliveryFrame frame = null;
		CenCmbDeliveryFrame frameBefore = null;
        double price = 0;
		double quantity  = 0;
		double costs = 0;
		ComparatorDouble comp = new ComparatorDouble(3);
		Iterator iter = frameList.iterator();

		while (iter.hasNext()){
			frame = (CenCmbDeliveryFrame) iter.next();
			// estimado
			price = 0 ;
			// When real deliveries are used in the estimated cost, the estimated price is divided
			// by the real quantity instead of the month purchases.
			if (lbUseRealDelInEstCost) {
				quantity = frame.getQuantDeliveryBefore();				
			} else {
				quantity = frame.getQuantDeliveryMonth();
			}
			costs = frame.getCostsMonth();
			if (!comp.equal(quantity, 0)){
				// For example, costs of 500 over 250 give 2.0; with a predecessor priced 1.5, the
				// frame is priced 3.5.
				price = (costs / quantity);
			} 
			if (frame.getFrameBefore() == null){
				frame.setPriceFrame(price);
			} else {
				// precio del anterior + el actual 
				frameBefore = frame.getFrameBefore();
				price = price + frameBefore.getPriceFrame();
				frame.setPriceFrame(price);
			}

			// real 
			price = 0 ;
			// The real price always uses the real quantity and real costs, whatever the flag says.
			quantity = frame.getQuantDeliveryBefore();
			costs = frame.getCostsBefore();
			if (!comp.equal(quantity, 0)){
				price = costs / quantity;
			} 
			if (frame.getFrameBefore() == null){
				frame.setPriceFrameBefore(price);
			} else {
				// precio del anterior + el actual 
				frameBefore = frame.getFrameBefore();
				price = price + frameBefore.getPriceFrameBefore();
				frame.setPriceFrameBefore(price);
			}			
			
			Log.getInstance().trace("Precio Del Marco "+frame.getIdFrame()+
									"> Estimado: "+frame.getPriceFrame()+
									" Real: "+frame.getPriceFrameBefore());
		}
		Log.getInstance().trace("OUT calculateAllPrice");
	}

	/**
	 * Obtiene la lista de marcos con sus cantidades y costes del mes
	 */
	private static ArrayList getFrameList(CenRqHeaderData object, 
										  long nPrevisPago, 
										  java.sql.Date date,
										  String strStateUS,
										  boolean lbUseRealDelInEstCost,
										  long nUnidadSumin)
			throws BusinessRuleException, SQLException {
		// Maps frame id to frame so that each new row can find its predecessor among earlier rows.
		HashMap hash = new HashMap(_SIZE);
		ArrayList list = new ArrayList(_SIZE);
		CenCmbDeliveryFrame frame = null;
		CencmbUnidadSumin cmbUSumin = null;
		List lstFramesEA = null;
		List lstIdFramesEA = new ArrayList(_SIZE);
		double quantityTotalTransf = 0;
		// Holds two result sets: frames at index 0 and concept rows at index 1.
		List result = getDataFromQuerySystem(object, nPrevisPago, date);

		if (result != null && result.size() > 0) {
			// Concept consumption is inserted before the frames are built, as part of the same
			// transaction.
			if (result.size()>=1) {//Guarda consumo por concepto de precio
				updatePrvPgConcMonth(object, 
									 (Vector)result.get(1), 
									  nPrevisPago, 
									  date);
			}
			Object[] row = null ;
			// The result variable is reused for the frame rows from here on.
			result = (Vector)result.get(0);
			//calcula los marcos con precios
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				row = (Object[]) iter.next();
				// Rows shorter than 6 columns are skipped.
				if (row != null && row.length >= 6) {
					frame = createDeliveryFrameObject(hash, row); 
					// Registered after creation, so a frame can never be its own predecessor and
					// later rows can link to it.
					hash.put(new Long(frame.getIdFrame()), frame);
					list.add(frame);
				}
			}
			//calcula los marcos finales para poner sus cantidades reales
			boolean frameORtoEA = false;
			// Real quantities are rebuilt only for a closed unit (CER) or when real deliveries
			// feed the estimated cost.
			if (strStateUS.equals("CER") || lbUseRealDelInEstCost) {
				//lista de marcos de tipo destino EA
				cmbUSumin = CencmbUnidadSumin.read(object.getConn(), nUnidadSumin);
				if (cmbUSumin!=null){
					// Collects the ids of the unit's EA destination frames; if there are none,
					// nothing is transferred and frameORtoEA stays false.
					lstFramesEA = CenCmbSapUtil.getFramesDestinationEA(object.getConn(), nUnidadSumin);
					for (int i=0; i<lstFramesEA.size(); i++){
						lstIdFramesEA.add(new Long(((CencmbMarcosEntrega)lstFramesEA.get(i)).getNMarcosEntrega()));
					}
					if (lstIdFramesEA.size()>0) {
						//obtiene las cantidades transferidas dentro de las compras del mes a retirar por la oficina central
						quantityTotalTransf =
							CenCmbSapUtil.getCentralPurchasesWithLoss(
								cmbUSumin, object.getConn(), date, lstIdFramesEA);
					
						//verifica si es compra de la oi
						long nMarcoEA = (long)((Long)lstIdFramesEA.get(0)).longValue();
						CencmbMarcosEntrega cmbMarcoEA = CencmbMarcosEntrega.read(object.getConn(), nMarcoEA);
						if (cmbMarcoEA != null && !cmbMarcoEA.isNullNMarcoAnt()) {
							CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(object.getConn(),cmbMarcoEA.getNMarcoAnt());
							if (cmbMarco.getCodTipoMarco().equals("EO")){//el origen del marco previo al EA es EO, EO sin EC posteriores
								frameORtoEA = true;
							}
						}
					}
				}
			}
			
			/**
			 * Un marco EA dejara de ser compra si entre el y el EC final 
			 * existe un EO, es necesario revisar realmente si un EA es de compra o debe ser transferencia
			 */
			double quantityTotal = 0;
			if (strStateUS.equals("CER") || lbUseRealDelInEstCost) {
				// Each non-EC frame's real quantity becomes the sum of the real quantities of EC
				// frames directly after it; an EO frame sums every EC frame. For example, EC
				// frames of 100 and 50 with a transfer of 20 give an EO frame 170. An IN frame
				// with one EC child of 100 gets 120, or 100 when frameORtoEA is set.
				for (int i=0; i<list.size(); i++){
					CenCmbDeliveryFrame deliveryFrame = (CenCmbDeliveryFrame)list.get(i);
					if (!deliveryFrame.getCodTypeFrame().equals("EC")) {
						quantityTotal = 0;
						for (int j=0; j<list.size(); j++) {
							CenCmbDeliveryFrame delFrame = (CenCmbDeliveryFrame)list.get(j);
							if (((delFrame.getCodTypeFrame()).equals("EC")) && 
								(delFrame.getFrameBefore().getIdFrame() == deliveryFrame.getIdFrame() || 
								 (deliveryFrame.getCodTypeFrame()).equals("EO"))) {
								quantityTotal += (double)delFrame.getQuantDeliveryBefore();
							}
						}
						//si es de transferencia se pondra su cantidad
						deliveryFrame.setQuantDeliveryBefore((double) quantityTotal);
						if (deliveryFrame.getCodTypeFrame().equals("EO")){
							//suma la cantidad transferida de oficina central
							deliveryFrame.setQuantDeliveryBefore((double) (quantityTotal+quantityTotalTransf));
						}
						if (deliveryFrame.getCodTypeFrame().equals("IN") && !frameORtoEA) {
							//suma la cantidad transferida de oficina central
							deliveryFrame.setQuantDeliveryBefore((double) (quantityTotal+quantityTotalTransf));
						}
					}
				}
			}
		}
		// Empty when the query returned nothing, and the caller then skips all calculation.
		return list;
	}

	/**
	 * Inserta el consumo por concepto del mes
	 */
	public static void updatePrvPgConcMonth(CenRqHeaderData object, List result, 
										    long nPrevisPago, java.sql.Date date) 
		throws SQLException, CenBusinessRuleException {
		Object[] row = null ;
		CencmbPrevpagoConcMonth month = null ;
		BigDecimal value = null;
		
		// With a null list the method runs the query itself for the month and takes the concept
		// rows at index 1, so it can also be called on its own.
		if (result == null) {
			date = CenCmbDate.firstDay(date);
			result = getDataFromQuerySystem(object, nPrevisPago, date);
			if (result != null && result.size()>1) {
				result = (Vector)result.get(1);
			}
		}	
		if (result != null && result.size()>0) {
			Iterator iter = result.iterator();
			while (iter.hasNext()) {
				row = (Object[]) iter.next();
				// Concept row layout: 0 concept id, 1 month, 2 initial estimated cost, 3 estimated
				// VAT percent, 4 estimated VAT amount, 5 real cost, 6 real VAT amount. Each row
				// inserts a new record.
				if (row != null && row.length >= 6) {
					month = new CencmbPrevpagoConcMonth();
					// The key is taken from the connection before the fields are filled.
					month.newId(object.getConn());
					month.setNUsuario(object.getUser().getId());
					// Values pass through BigDecimal of their text, so any numeric type the query
					// returns is accepted.
					value = new BigDecimal(row[0].toString());
					month.setNPrevpagoConc(value.longValue());
					// The month comes from column 1 as a Timestamp or a Date; if it is null, the
					// previous row's or the argument's month is kept. It is then moved to the
					// first day.
					if (row[1] != null) {
						if (row[1] instanceof java.sql.Timestamp) {
							date = new java.sql.Date(((java.sql.Timestamp)row[1]).getTime());
						} 
						if (row[1] instanceof java.sql.Date) {
							date = (java.sql.Date) row[1];
						}
					}
					date = CenCmbDate.firstDay(date);
					month.setMes(date);
					// A null column leaves its field unset on the new record.
					if (row[2] != null) {
						value = new BigDecimal(row[2].toString());
						month.setCosteEstIni(value.doubleValue());
					}
					if (row[3] != null) {
						value = new BigDecimal(row[3].toString());
						month.setPorcIvaEstim(value.doubleValue());
					}
					if (row[4] != null) {
						value = new BigDecimal(row[4].toString());
						month.setImporteIvaEstimado(value.doubleValue());
					}
					if (row[5] != null) {
						value = new BigDecimal(row[5].toString());
						month.setCosteReal(value.doubleValue());
					}
					if (row[6] != null) {
						value = new BigDecimal(row[6].toString());
						month.setImporteIvaReal(value.doubleValue());
					}
					
					month.insert(object.getConn());
				}
			}
		}
	}

	/**
	 * Crea el marco de entrega a partir de una fila de la consulta
	 */
	private static CenCmbDeliveryFrame createDeliveryFrameObject(HashMap hash, 
																 Object[] row) {
		CenCmbDeliveryFrame frame = null;
		// Holds the predecessor's id read from column 2.
		long idFrame = 0; // marco anterior

		frame = new CenCmbDeliveryFrame();
		// codigo del marco
		frame.setIdFrame(new BigDecimal(row[1].toString()).longValue());

		// puede no tener marco anterior por eso es la verificación de nulo
		frame.setFrameBefore(null);
		// codigo del marco anterior
		if (row[2] != null) {
			idFrame = new BigDecimal(row[2].toString()).longValue();
			// A predecessor not yet in the map yields null, and the frame is then priced as a
			// chain start.
			frame.setFrameBefore((CenCmbDeliveryFrame) hash.get(new Long(idFrame)));
		}

		// compras o cantidad para el mes
		if (row[6] != null) {
			// Frame row layout: 1 frame id, 2 predecessor id, 3 store, 4 and 5 estimated and real
			// PCI, 6 month quantity, 7 real quantity, 8 month costs, 9 real costs, 10 frame type,
			// 11 and 12 flags for real data.
			frame.setQuantDeliveryMonth(new BigDecimal(row[6].toString()).doubleValue());
		}
		
		// costes
		if (row[8] != null) {
			frame.setCostsMonth(new BigDecimal(row[8].toString()).doubleValue());
		}
		
		//almacen
		if (row[3] != null) {
			// A null store is kept as null so that the reparto lookup and the global search match
			// a row with no store.
			frame.setStore(new Long(new BigDecimal(row[3].toString()).longValue()));
		} else {
			frame.setStore(null);
		}

		//pci estimado
		if (row[4] != null) {
			// Overwrites the shared estimated PCI, so the last row with a value wins.
			douPCI_ESTIM = new BigDecimal(row[4].toString()).doubleValue();
		} 

		//tipo marco
		if (row[10] != null){
			frame.setCodTypeFrame(row[10].toString());
		}
		
		//datos para valoracion real (costes, pci, kg)
		if (row[11] != null) {
			
			//costes
			if (row[9] != null){
				// Real costs and real PCI are read only when column 11 is not null; otherwise the
				// real price stays 0.
				frame.setCostsBefore(new BigDecimal(row[9].toString()).doubleValue());
			}
			//pci real
			if (row[5] != null){
				douPCI_REAL = new BigDecimal(row[5].toString()).doubleValue();
			}
		}
	
		//cantidades para valoracion real (solo kg o los EC si no se valora estimado con estas cantidades)
		if (row[12] != null && 
			(row[7] != null && 
			 ((row[11] != null) ||
			  (row[11] == null && ("EC").equals(frame.getCodTypeFrame()))))){
			// The real quantity needs columns 12 and 7, and either column 11 or an EC frame. For
			// example, an EC frame with a null column 11 still gets it, while an IN frame does
			// not.
			frame.setQuantDeliveryBefore(new BigDecimal(row[7].toString()).doubleValue());
		}
		
		return frame;
	}

	/**
	 * Obtiene los marcos de entrega (solo los validos) y sus costes
	 */
	private static List getDataFromQuerySystem(CenRqHeaderData object, 
											   long nPrevisPago, java.sql.Date date)
		throws CenBusinessRuleException {
		// Two parameter rows, one for each query of the method; each ends with the forecast id and
		// the month as text.
		Object[][] param = {
			{ "", "", "", "", "" },
			{ "", "", "", "", "" },
		};

        // Delivery states accepted by the first query, passed as one array parameter.
        String[] strValidStateDel = {"CON", "LEV", "NOR","TRA" };  
        param[0][0] = strValidStateDel; 
		param[0][1] = "CER"; 
		param[0][2] = "CFI"; 
		param[0][3] = Long.toString(nPrevisPago);
		param[0][4] = CenCmbDate.getDateString(date);
		param[1][0] = "VIS"; 
		param[1][1] = "ASO";
		param[1][2] = "CON"; 
		param[1][3] = Long.toString(nPrevisPago);
		param[1][4] = CenCmbDate.getDateString(date);
		
		// All three query failures become the same business error, built from the bundle text
		// formatted with the exception message.
		try {
			List result = 
				CenCmbVerifications.callQuerySystem(
					param,
					_MONTHLY_VALUATION_DATA_METHOD,
					object.getUser().getName(),
					object.getLanguage().getLanguageCode(),
					object.getCountry().getCountryCode(),
					object.getUser().getId(),
					object.getProfile().getId(),
					object.getErrBundle(),
					object.getConn());
			return result;
		} catch (SQLException ex) {
			ex.printStackTrace();
			String message =
				String_helper.format(
					object.getErrBundle().getString("ErrorWhileOperatingQuerySystem"),
					ex.getMessage());
			throw new CenBusinessRuleException(
				100,
				"ErrorWhileOperatingQuerySystem",
				message);
		} catch (InvalidRequest ex) {
			ex.printStackTrace();
			String message =
				String_helper.format(
					object.getErrBundle().getString("ErrorWhileOperatingQuerySystem"),
					ex.getMessage());
			throw new CenBusinessRuleException(
				100,
				"ErrorWhileOperatingQuerySystem",
				message);
		} catch (GcqsQuerySystemException ex) {
			ex.printStackTrace();
			String message =
				String_helper.format(
					object.getErrBundle().getString("ErrorWhileOperatingQuerySystem"),
					ex.getMessage());
			throw new CenBusinessRuleException(
				100,
				"ErrorWhileOperatingQuerySystem",
				message);
		}
	}
	
	/**
	 * Asigna al reparto los valores estimados y reales del marco
	 */
	private static void setCostPrevPagoRep(CenRqHeaderData object, 
										   CencmbPrevpagoReparto pPrevpagoReparto, 
										   CenCmbDeliveryFrame frame) 
			throws CenBusinessRuleException, SQLException {
		ComparatorDouble comp = new ComparatorDouble(3);
		// The estimated price, rounded to 12 places, is written to both the estimated and the
		// estimated-transfer value.
		double value = ComparatorDouble.round(frame.getPriceFrame(), 12);
		pPrevpagoReparto.setValorEstim(value);
		pPrevpagoReparto.setValorEstimTran(value);

		// Energy value only for a positive PCI; for example, 3.5 / 10 gives 0.35.
		if (douPCI_ESTIM > 0) {
			value = pPrevpagoReparto.getValorEstim() / douPCI_ESTIM;
			value = ComparatorDouble.round(value, 6);
			pPrevpagoReparto.setValorEstimEnerg(value);
		}

		value = ComparatorDouble.round(frame.getPriceFrameBefore(), 12);
		// A zero real price leaves the row's real value as it was.
		if (!comp.equal(value, 0)) {
			pPrevpagoReparto.setValorReal(value);
		}

		if (douPCI_REAL > 0) {
			// Divides the value now on the record, which may be an earlier stored real value when
			// this frame's real price was zero.
			value = pPrevpagoReparto.getValorReal()/ douPCI_REAL;
			value = ComparatorDouble.round(value, 6);
			pPrevpagoReparto.setValorRealEnerg(value);
		}
	}

	/**
	 * Inserta o actualiza el reparto mensual de cada marco
	 */
	private static void updatePrevpagoReparto(CencmbPrevisPago pCencmbPrevisPago, java.sql.Date date, 
		List farmeList, CenRqHeaderData object)
		throws BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		ComparatorDouble comp = new ComparatorDouble(3);
		Connection conn = object.getConn();
		// One timestamp is shared by every row written in this run.
		java.sql.Date day = new java.sql.Date(System.currentTimeMillis());
		CencmbPrevpagoReparto pPrevpagoReparto = null;
		CenCmbDeliveryFrame frame = null;
		boolean lb_insert = false;
		Iterator iter = farmeList.iterator();
		while (iter.hasNext()) {
			frame = (CenCmbDeliveryFrame) iter.next();

			// Finds the existing monthly row by forecast, store and month; when there is none, a
			// new one is built and inserted.
			pPrevpagoReparto =
				CenCmbMonthlyValorationHelper.getPrevpagoReparto(
					pCencmbPrevisPago.getNPrevisPago(),
					frame.getStore(),
					date,
					conn);
			if (pPrevpagoReparto == null) {
				lb_insert = true;
				pPrevpagoReparto = new CencmbPrevpagoReparto();
				pPrevpagoReparto.newId(conn);
				pPrevpagoReparto.setNPrevisPago(pCencmbPrevisPago.getNPrevisPago());
				date = CenCmbDate.firstDay(date);
				pPrevpagoReparto.setMes(date);
				if (frame.getStore() != null) {
					pPrevpagoReparto.setCodAlmacen(frame.getStore());
				}
			} else {
				lb_insert = false;
			}

			// The estimated quantity is always overwritten; the real quantity only when non-zero,
			// the same rule as the real value.
			pPrevpagoReparto.setCantidadEstim(frame.getQuantDeliveryMonth());
			
			if (!comp.equal(frame.getQuantDeliveryBefore(), 0)) {
				pPrevpagoReparto.setCantidadReal(frame.getQuantDeliveryBefore());
			}		
			setCostPrevPagoRep(object, pPrevpagoReparto, frame);
			pPrevpagoReparto.setFecHorActExtended(day);
			pPrevpagoReparto.setNUsuario(object.getUser().getId());

			if (lb_insert) {
				pPrevpagoReparto.insert(conn);
			} else {
				pPrevpagoReparto.update(conn);
			}

			// After each monthly row is saved, its global row (MES null) is replaced with the same
			// values.
			updateGlobalPPReparto(object, pPrevpagoReparto); 
		}
	}

	/**
	 * Actualiza la tabla global
	 */
	private static void updateGlobalPPReparto(CenRqHeaderData object, 
											  CencmbPrevpagoReparto pPrevpagoReparto)
		throws SQLException,
		GcgcCorruptedRegisterException, CenBusinessRuleException {

		StringBuffer sbWhere = new StringBuffer(_SIZE);
		CencmbPrevpagoReparto copy = null;
		// The parameter is reassigned to the copy() result, and every later change applies to that
		// object.
		pPrevpagoReparto = pPrevpagoReparto.copy();
		// The global row is the one with MES null for the same forecast and store, with a null
		// store matched by IS NULL.
		sbWhere.append("N_PREVIS_PAGO =") .append(pPrevpagoReparto.getNPrevisPago());

		if (pPrevpagoReparto.isNullCodAlmacen()) {
			sbWhere.append(" AND COD_ALMACEN IS NULL ");
		} else {
			sbWhere.append(" AND COD_ALMACEN = ") .append(pPrevpagoReparto.getCodAlmacen());
		}

		sbWhere.append(" AND MES IS NULL");
		List vList = 
				CencmbPrevpagoReparto.search(
					object.getConn(), 
					sbWhere.toString(), 
					null);

		boolean booInsert = vList.size() == 0;

		// The global row must already exist; without it the valuation stops with
		// errRegisterNotFound.
		if (booInsert) {
			throw new CenBusinessRuleException(
					100,
					"errRegisterNotFound",
					object.getErrBundle().getString("errRegisterNotFound"));
		} else {
			//obtiene el registro correspondiente si tiene NPrevPagoReparto
			copy = (CencmbPrevpagoReparto) vList.get(0);
			// A percentage held only by the global row is carried over and saved on the monthly
			// row first, while the object still has the monthly id.
			if (!copy.isNullPorcEstim() && pPrevpagoReparto.isNullPorcEstim()){
				pPrevpagoReparto.setPorcEstim(copy.getPorcEstim());
				pPrevpagoReparto.update(object.getConn());
			}
			// Takes the global row's id and lock, then clears MES, so the object now stands for
			// the global row.
			pPrevpagoReparto.setNPrevpagoReparto(copy.getNPrevpagoReparto());
			pPrevpagoReparto.setOptimistLock(copy.getOptimistLock());
		}
		pPrevpagoReparto.setNullMes();

		// actualiza o inserta el de la tabla global
		if (!booInsert && copy.delete(object.getConn())) {
			pPrevpagoReparto.insertAll(object.getConn());
		}
	}

	/**
	 * Shared by every call. It is set from the last frame row whose column 4 is not null, and it
	 * is read when valuing each reparto and the monthly total. It is reset to 0 at the start of
	 * each valuation, and valuations run one at a time.
	 */
	private static double douPCI_ESTIM = 0; 
	/**
	 * The real-PCI counterpart: set from the last row where both column 11 and column 5 are not
	 * null, and read the same way as the estimated one.
	 */
	private static double douPCI_REAL = 0; 
}
