/*
 * Marks a multiconcept parent bill, and the bills, prebills, precharges and payment commitments
 * chosen with it, as associated. It creates or updates deviation groups first, then recalculates
 * payment forecasts for the supply units involved. executeBusiness runs execute and commits.
 * execute calls createDeviation, which fills a shared HashMap with deviation groups keyed by the
 * request's group ids, and the four update methods read that map to attach each record to its
 * group. After the parent is saved, updatePrevPay loads its child bills through
 * callsAuxiliaryProcess and hands them to callUpdatePrevPay and callMonthlyValuation, all on the
 * ExecuteObject connection, with the commit reached only when execute returns normally.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbFactMulticoncUtil;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbNewBillPrefacToFact;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbRegulMultiConceptBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbCalculateMonValuationNewPvPg;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbMonthlyValorationCalculationPrevPay;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbUpdatePrevPay;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IPreAssociateBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.PreAssociateBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.UpdatePrevPayRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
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
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Asocia varias facturas y prefacturas a una factura multiconcepto ya generada.
 */
public class CenCmbAvcAssociationMultiBill extends CenCmbStandardService {

	/**
	 * Bundle key for the malformed-XML message; executeBusiness also passes it as the error
	 * description of the converted exception.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat"; //$NON-NLS-1$
	/**
	 * Value 0 that executeBusiness formats into the malformed-XML bundle text.
	 */
	private final static int _INPUT = 0;
	/**
	 * Bundle key for the not-found error thrown by createDeviation and each update method when a
	 * read returns null.
	 */
	private final static String _REGISTER_NOT_FOUNT = "errRegisterNotFound";       //$NON-NLS-1$
	/**
	 * Initial capacity of the deviation map built in execute.
	 */
	private static final int _INIT_SIZE = 1000;
	
	public CenCmbAvcAssociationMultiBill() {
		super();
	}
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Runs execute and commits only if it returns normally. Each caught checked failure becomes a
	 * CenBusinessRuleException with code -100, so the commit is skipped and callers see one
	 * exception type. Malformed request and malformed result both use the InvalidXMLFormat text
	 * formatted with _INPUT, and SQL failures carry the driver message inside the
	 * ErrorWhileOperatingDatabase text.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			execute(object);
			Log.getInstance().trace("Commit");
			object.commit();
		} catch (InvalidResult ex) {
			ex.printStackTrace();
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(ex,
					-100, _INVALID_XML_FORMAT, String_helper.format(
							object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT)));
		} catch (InvalidRequest ex) {
			ex.printStackTrace();
			String MESSAGE = String_helper.format(
					object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(ex,
					-100, _INVALID_XML_FORMAT, MESSAGE);
		} catch (SQLException e) {
			e.printStackTrace();
			String MESSAGE = String_helper.format(
					object.getBundleValue("ErrorWhileOperatingDatabase"), e.getMessage());
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileOperatingDatabase", MESSAGE); //$NON-NLS-1$
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
					-100, e.getErrorDescription(), e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
					-100, "CorruptedRegister", object.getBundleValue("CorruptedRegister"));   //$NON-NLS-1$
		}
	}
	/**
	 * Returns what execute stored, which is an empty ResultDOMImpl on success.
	 */
	protected Result getResult(ExecuteObject object) 
		throws CenBusinessRuleException {
			Result result = (Result) object.getBusinessObject();
			return result;
	}
	/**
	 * When the request has a deviation list, the groups are written first so that the bill,
	 * prebill, precharge and commitment updates can look them up in hsNDesvio; without a deviation
	 * list none of those four lists is touched. The parent then gets the request's accounting
	 * month and possibly the ASO state, and an FMP history row records whatever state it ends
	 * with.
	 */
	private static void execute (ExecuteObject object) 
		throws 	InvalidRequest, CenBusinessRuleException, SQLException, 
	 			InvalidResult, BusinessRuleException, GcgcCorruptedRegisterException {
		// State written to each selected bill and, when the rule below allows it, to the parent.
		final String strEstado = "ASO"; //$NON-NLS-1$
		PreAssociateBillRequestDOMImpl rq;
		IPreAssociateBillRequest.DeviationList rDevList;
		IPreAssociateBillRequest.BillSelectedList rBillList;
		IPreAssociateBillRequest.PreBillSelectedList rPreBillList;
		IPreAssociateBillRequest.PreCargosSelectedList rPreCargosList;
		IPreAssociateBillRequest.CompromisosSelectedList rCompromisosList;
		// Shared map: createDeviation stores each group under the id the request gave it, and
		// updateBills adds each bill under a String key with a FACT: prefix, so a bill key can
		// never equal a group id key.
		HashMap hsNDesvio = new HashMap(_INIT_SIZE);
		String strMotivoDesvio = ""; //$NON-NLS-1$
		String strAsociacionIndiv;
		
		rq = (PreAssociateBillRequestDOMImpl)object.getRequest();
		rDevList = rq.getDeviationList();
		rBillList = rq.getBillSelectedList();
		rPreBillList = rq.getPreBillSelectedList();
		rPreCargosList = rq.getPreCargosSelectedList();
		rCompromisosList = rq.getCompromisosSelectedList(); 
		// Per-user switch; the value S means the parent is marked associated only once all its
		// child bills are.
		strAsociacionIndiv = CenCmbParamFuncComb.getParamStringByUser(object.getConnection(),
				object.getSession().getUser().getId(), "USE_MTCPT_BILL_AS_SINGLE_BILLS", object.getBundle());
		if (rDevList != null) {
			strMotivoDesvio = createDeviation(object, rDevList, hsNDesvio);
			if (rBillList != null) {
				updateBills(object, rBillList, hsNDesvio, strMotivoDesvio, strEstado);
			}
			if (rPreBillList != null) {
				updatePreBills(object, rPreBillList, hsNDesvio);
			}
			if (rPreCargosList != null) {
				updatePreCargos(object, rPreCargosList, hsNDesvio);
			}
			if (rCompromisosList != null) {
				updateCompromisos(object, rCompromisosList, hsNDesvio);
			}
		}
		CencmbFactMulticoncPadre factMulti = null;
		
		// The request's parent number must name an existing row, since the result is dereferenced
		// directly below.
		factMulti = CencmbFactMulticoncPadre.read(object.getConnection(), rq.getNFactMulticoncPadre());
		
		// With the switch set to S, the state is set only when isAllChildBillsAssociated reports
		// every child of this version associated; otherwise the parent keeps its stored state. Any
		// other value, including null, makes it ASO at once.
		if ("S".equals(strAsociacionIndiv)) {
			if (CenCmbFactMulticoncUtil.isAllChildBillsAssociated(
					factMulti.getNFactMulticoncVersion(), object.getConnection())) {
					
					factMulti.setCodEstado(strEstado);
			}
		} else {
			factMulti.setCodEstado(strEstado);
		}
		factMulti.setMesContab(new Date(rq.getMesContablePadre().getTime()));
		// Saved before updatePrevPay, which searches the parent again on the same connection and
		// so picks up the month just written.
		factMulti.update(object.getConnection());
		if (rDevList != null && factMulti != null) {
			// Forecast recalculation runs only when deviations were sent; the null month argument
			// lets the parent's stored month decide.
			updatePrevPay(object, rq, new Long(factMulti.getNFactMulticoncVersion()), 
					object.getConnection(), null);
		}
		// The history row takes the parent's state after the rule above, so it records the
		// unchanged state when the parent was not yet marked; the observation is the reason
		// returned by createDeviation.
		CenCmbSaveHistoric.saveHistoricWithVersion(object.getConnection(),
				"FMP", factMulti.getCodEstado(),  //$NON-NLS-1$
				new Date(System.currentTimeMillis()), strMotivoDesvio, "", 
				factMulti.getNFactMulticoncVersion(), object.getSession().getUser().getId(),
				factMulti.getCodVersion());
			
		// Empty result handed back through getResult.
		object.setBusinessObject(new ResultDOMImpl());
	}
	/**
	 * Actualiza cencmb_facturas
	 * @param object
	 * @param rBillList
	 * @return La lista de N_FACTURAS actualizadas, separadas por comas
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingResourceException
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static String updateBills(ExecuteObject object,
			IPreAssociateBillRequest.BillSelectedList rBillList,
			HashMap hsNDesvio, String strMotivoDesvio, String strEstado) 
			throws InvalidRequest, GcgcCorruptedRegisterException, 
			MissingResourceException, BusinessRuleException, SQLException {
	    // For each selected bill, reads it and sets strEstado, the request's optimistic-lock value
	    // and the current user. When the bill's group is in hsNDesvio, it also moves the bill to
	    // that group and its accounting month. It then saves the bill, registers it in hsNDesvio
	    // and writes a FAC history row. The returned list grows as the loop runs, e.g. bills 101
	    // and 102 give "101,102".
	    IPreAssociateBillRequest.BillSelectedList.BillSelected rBill = null;
    	int	RBILLLIST_SIZE = rBillList.getBillSelectedCount();
    	StringBuffer sbWhere = new StringBuffer(1000);
		String comma = ""; //$NON-NLS-1$
		boolean BOO_HISTORIC;
		
	   	CencmbFacturas cmbFactura = null;
	   	CencmbGrupoDesvios cencmbDes = null;
	   	for (int i = 0; i < RBILLLIST_SIZE; i++) {
	   	    rBill = rBillList.getBillSelected(i);
	   		cmbFactura = CencmbFacturas.read(object.getConnection(), rBill.getNFacturas());
   			sbWhere.append(comma).append(rBill.getNFacturas());
   			comma = ","; //$NON-NLS-1$
	   	   	// Looks the group up by the id the bill carried in the request, so a negative
	   	   	// placeholder resolves to the group createDeviation just created. That group's real
	   	   	// number is copied onto the bill: request id -1 mapped to new group 57 sets the bill's
	   	   	// group to 57.
	   	   	cencmbDes = (CencmbGrupoDesvios)((cmbFactura != null) ?
					hsNDesvio.get(rBill.getNGrupoDesvios()) : null);
	   		// A missing bill aborts the whole service; executeBusiness commits only after execute
	   		// returns, so earlier updates are not committed.
	   		if (cmbFactura == null) {
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,  
						object.getBundle().getString(_REGISTER_NOT_FOUNT));
	   		}
	   		cmbFactura.setCodEstado(strEstado);
	   		cmbFactura.setOptimistLock(rBill.getOptimistLock());
	   		cmbFactura.setNUsuario(object.getSession().getUser().getId());
	   		if (cencmbDes != null) {
	   			cmbFactura.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
	   			// The bill keeps its own accounting month when the group has none.
	   			if (!cencmbDes.isNullMesContab()) {
	   				cmbFactura.setMesContab(cencmbDes.getMesContab());
	   			}
	   		}
	   		cmbFactura.update(object.getConnection());
	   		// Registered so that helpers scanning the map values for CencmbFacturas can find the
	   		// updated bill.
	   		hsNDesvio.put("FACT:" + Long.toString(cmbFactura.getNFacturas()), cmbFactura);
			// Se guarda el histórico correspondiente
			BOO_HISTORIC  = CenCmbSaveHistoric.saveHistoricWithVersion(
				object.getConnection(),
				"FAC", //$NON-NLS-1$
				strEstado, 
				new Date(new java.util.Date().getTime()), 
				strMotivoDesvio, 
				"", //$NON-NLS-1$
				cmbFactura.getNFactVersion(),
				object.getSession().getUser().getId(),
				cmbFactura.getCodVersion());
	   		// A false return from the history save counts as failure and aborts the association.
	   		if (!BOO_HISTORIC) {
				throw new BusinessRuleException(
						CenCmbError.getString(object.getBundle(), "errUpdating", "histErr"), 1L); //$NON-NLS-1$ //$NON-NLS-2$
			}
	   	} // fin del for
    	return sbWhere.toString();
	}
	private static void updatePreBills(ExecuteObject object,
			IPreAssociateBillRequest.PreBillSelectedList rPreBillList,
			HashMap hsNDesvio) 
	throws GcgcCorruptedRegisterException, MissingResourceException, 
	BusinessRuleException, SQLException, InvalidRequest {

		// Same pattern as updateBills for prebills, except that the state is left unchanged and no
		// history row or map entry is written. Only the lock value, the user and, when the group
		// is found, the deviation group are updated.
		IPreAssociateBillRequest.PreBillSelectedList.PreBillSelected rPreBill = null;
    	int	RBILLLIST_SIZE = rPreBillList.getPreBillSelectedCount();

    	CencmbPrefacturas cmbPreFactura = null;
	   	CencmbGrupoDesvios cencmbDes = null;

	   	for (int i = 0; i < RBILLLIST_SIZE; i++) {
	   	    rPreBill = rPreBillList.getPreBillSelected(i);
	   		cmbPreFactura = CencmbPrefacturas.read(object.getConnection(), rPreBill.getNPrefacturas());

	   	   	cencmbDes = (CencmbGrupoDesvios)((cmbPreFactura != null) ?
					hsNDesvio.get(rPreBill.getNGrupoDesvios()) : null);
	   		if (cmbPreFactura == null) {
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,  
						object.getBundle().getString(_REGISTER_NOT_FOUNT));
	   		}
	   		cmbPreFactura.setOptimistLock(rPreBill.getOptimistLock());
	   		cmbPreFactura.setNUsuario(object.getSession().getUser().getId());

	   		if (cencmbDes != null) {
	   			cmbPreFactura.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
	   		}
	   		
	   		cmbPreFactura.update(object.getConnection());

	   	} // fin del for

	}
	private static void updatePreCargos(ExecuteObject object, 
			IPreAssociateBillRequest.PreCargosSelectedList rPreCargosList, HashMap hsNDesvio) 
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// Applies the lock value, the current user and, when found in hsNDesvio, the deviation
		// group to each selected precharge; a missing precharge throws the not-found error.
		IPreAssociateBillRequest.PreCargosSelectedList.PreCargosSelected rPreCargos = null;
    	int	rListSize = rPreCargosList.getPreCargosSelectedCount();
    	CencmbPrecargos cmbPrecargos = null;
	   	CencmbGrupoDesvios cencmbDes = null;
	   	for (int i = 0; i < rListSize; i++) {
	   	    rPreCargos = rPreCargosList.getPreCargosSelected(i);
	   		cmbPrecargos = CencmbPrecargos.read(object.getConnection(), 
	   				rPreCargos.getNPrecargos());
	   		cencmbDes = (CencmbGrupoDesvios)((cmbPrecargos == null) ?
					null : hsNDesvio.get(rPreCargos.getNGrupoDesvios()));
	   		if (cmbPrecargos == null) {
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,  
						object.getBundle().getString(_REGISTER_NOT_FOUNT));
	   		}
	   		cmbPrecargos.setOptimistLock(rPreCargos.getOptimistLock());
	   		cmbPrecargos.setNUsuario(object.getSession().getUser().getId());
	   		if (cencmbDes != null) {
	   			cmbPrecargos.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
	   		}
	   		cmbPrecargos.update(object.getConnection());
	   	} // fin del for
	}
	private static void updateCompromisos(ExecuteObject object, 
			IPreAssociateBillRequest.CompromisosSelectedList rCompromisosList, HashMap hsNDesvio) 
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// Same steps as updatePreCargos, applied to payment commitments read by their commitment
		// number.
		IPreAssociateBillRequest.CompromisosSelectedList.CompromisosSelected rCompromisos = null;
    	int	rListSize = rCompromisosList.getCompromisosSelectedCount();
    	CencmbComprPago cmbCompromiso = null;
	   	CencmbGrupoDesvios cencmbDes = null;
	   	for (int i = 0; i < rListSize; i++) {
	   	    rCompromisos = rCompromisosList.getCompromisosSelected(i);
	   		cmbCompromiso = CencmbComprPago.read(object.getConnection(), 
	   				rCompromisos.getNComprPago());
	   		cencmbDes = (CencmbGrupoDesvios)((cmbCompromiso == null) ?
					null : hsNDesvio.get(rCompromisos.getNGrupoDesvios()));
	   		if (cmbCompromiso == null) {
				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,  
						object.getBundle().getString(_REGISTER_NOT_FOUNT));
	   		}
	   		cmbCompromiso.setOptimistLock(rCompromisos.getOptimistLock());
	   		cmbCompromiso.setNUsuario(object.getSession().getUser().getId());
	   		if (cencmbDes != null) {
	   			cmbCompromiso.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
	   		}
	   		cmbCompromiso.update(object.getConnection());
	   	} // fin del for
	}
	private static String createDeviation(ExecuteObject object, 
			IPreAssociateBillRequest.DeviationList rDevList, HashMap hsNDesvio) 
			throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// Creates or updates one deviation group per request entry and returns the reason used as
		// observation in the bill and parent history. State, type and accounting month live
		// outside the loop, so an entry that leaves one of them null reuses the previous entry's
		// value, or the defaults CAL and PAS for the first entry. The amount is taken fresh from
		// every entry.
		IPreAssociateBillRequest.DeviationList.Deviation rDev = null;
    	int	RDEVLIST_SIZE = rDevList.getDeviationCount();
    	String strEstado = "CAL",  //$NON-NLS-1$
			strTipoDesv = "PAS", //$NON-NLS-1$
			strMotivo;
    	Date datMesContab = null;
    	double dou_totalDev = 0D;
    	CencmbGrupoDesvios cencmbDesvio = null;
    	strMotivo = ""; //$NON-NLS-1$
    	for (int i = 0; i < RDEVLIST_SIZE; i++) {
    		rDev = rDevList.getDeviation(i);
    		if (rDev.getEstado() != null) {
    			strEstado = rDev.getEstado();
    		}
    		if (rDev.getTipoDesvio() != null) {
    			strTipoDesv = rDev.getTipoDesvio();
    		}
    		if (rDev.getMesContable() != null) {
    			datMesContab = new Date(rDev.getMesContable().getTime());
    		}
    		dou_totalDev = rDev.getTotalDesvio();
    		// Only the first non-empty reason is kept: reasons null, "late", "other" give "late".
    		if (rDev.getMotivoDesvio() != null && "".equals(strMotivo)) { //$NON-NLS-1$
    			strMotivo = rDev.getMotivoDesvio();
    		}
    		// A negative id marks a group to create; it receives the carried-over state, type and
    		// month, but its own entry's reason.
    		if (rDev.getNGrupoDesvios() < 0) {
    			cencmbDesvio = CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(
    					object.getConnection(),
    					strEstado, 
    					dou_totalDev,  
    					strTipoDesv, 
    					datMesContab, 
    					rDev.getMotivoDesvio(), 
    					object.getBundle(), 
						object.getSession().getUser().getId());
    		} else {
    			// Existing groups only get the new amount, lock value and user; their state, type
    			// and month stay as stored.
    			cencmbDesvio = CencmbGrupoDesvios.read(object.getConnection(), rDev.getNGrupoDesvios());
    			if (cencmbDesvio == null) {
    				throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,  
    						object.getBundleValue(_REGISTER_NOT_FOUNT));
    			}
    			cencmbDesvio.setImpDesvio(dou_totalDev);
    			cencmbDesvio.setOptimistLock(rDev.getOptimistLock());
    			cencmbDesvio.setNUsuario(object.getSession().getUser().getId());
    			cencmbDesvio.update(object.getConnection());
    		}
    		// Keyed by the request id rather than the stored number, because the selected items
    		// refer to groups by those same request ids.
    		hsNDesvio.put(rDev.getNGrupoDesvios(), cencmbDesvio);
    		// Each group gets a DES history row whose observation is the reason found so far, not
    		// necessarily its own entry's.
    		setHcoDesvios(object, cencmbDesvio, strMotivo);
    	}
		return strMotivo;
	}
	
	public static void setHcoDesvios(ExecuteObject object, CencmbGrupoDesvios cencmbDes, 
			String strMotivo) throws BusinessRuleException, SQLException {
    	// Inserts one history row for a deviation group with its current state. The current time
    	// serves as change and update time, and the session user as both editing and processing
    	// user. newId assigns the row key before the insert.
    	CencmbHistoricos cmbHco = new CencmbHistoricos();
		cmbHco.newId(object.getConnection());    
		cmbHco.setNGrupoDesvios(cencmbDes.getNGrupoDesvios());
		cmbHco.setCodTipoDocumento("DES");  //$NON-NLS-1$
		cmbHco.setCodEstado(cencmbDes.getCodEstado());
		cmbHco.setFecCambio(new Date(new java.util.Date().getTime())); 
		cmbHco.setObservaciones(strMotivo); 
		cmbHco.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		cmbHco.setNUsuario(object.getSession().getUser().getId());
		cmbHco.setNUsuarioProceso(object.getSession().getUser().getId());

		cmbHco.insert(object.getConnection());
	}
	public static void updatePrevPay(ExecuteObject object, long lonCompany, 
			String strWhere, HashMap hsNDesvio) 
			throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcgcCorruptedRegisterException, SQLException, InvalidRequest, InvalidResult, BusinessRuleException {
		// Recalculates forecasts for the supply units behind a comma-separated bill list such as
		// the "101,102" updateBills returns; strWhere is spliced into the SQL text, so it must be
		// a non-empty list of numbers. Units qualify when they belong to one of those bills, have
		// more than one delivery framework and have a payment forecast. vUs1 collects them all and
		// vUs2 only those with a monthly-revision forecast. Monthly valuation runs on vUs2 before
		// the forecast update on vUs1, both limited to bills present in hsNDesvio.
		StringBuffer sbWhere =  new StringBuffer(1000);
		StringBuffer sbWhere1 =  new StringBuffer(1000);
		/* Obtener todas las unidades de suministro relacionadas con las recibidas en el array */
		sbWhere.append("N_UNIDAD_SUMIN IN ( SELECT N_UNIDAD_SUMIN FROM ") //$NON-NLS-1$
			.append("CENCMB_FACTURAS WHERE N_FACTURAS IN (")  //$NON-NLS-1$
			.append(strWhere)
		.append(")) AND (SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA ME ") //$NON-NLS-1$
		.append("WHERE ME.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.") //$NON-NLS-1$
		.append("N_UNIDAD_SUMIN) > 1 AND EXISTS (SELECT PREV.N_PREVIS_PAGO") //$NON-NLS-1$
		.append(" FROM CENCMB_PREVIS_PAGO PREV WHERE PREV.N_UNIDAD_SUMIN =") //$NON-NLS-1$
		.append(" CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"); //$NON-NLS-1$
		// Copied while the EXISTS subquery is still open, so the revision-type condition lands
		// inside it; only afterwards is sbWhere closed.
		sbWhere1.append(sbWhere).append(" AND PREV.COD_TIPO_REVISION='") //$NON-NLS-1$
		.append(CenCmbShared.getGlobalCteString(object.getConnection(), "CMB_COD_TIPO_REVISION_MONTHLY",  //$NON-NLS-1$
					object.getBundle())).append("')"); //$NON-NLS-1$
		sbWhere.append(")"); //$NON-NLS-1$
		CencmbUnidadSumin cencmbUs = null;
		List vList = CencmbUnidadSumin.search(object.getConnection(), sbWhere.toString(), ""); //$NON-NLS-1$
		Long loValue = null;
		List vUs1 = new ArrayList(1000);
		// Duplicates are dropped so each unit appears once in vUs1.
		for (Iterator iter = vList.iterator(); iter.hasNext(); ) {
			cencmbUs = (CencmbUnidadSumin)iter.next();
			loValue = new Long(cencmbUs.getNUnidadSumin());
			if (!vUs1.contains(loValue)) {
				vUs1.add(loValue);
			}
		}
		vList = CencmbUnidadSumin.search(object.getConnection(), sbWhere1.toString(), ""); //$NON-NLS-1$
		List vUs2 = new ArrayList(1000);
		for (Iterator iter = vList.iterator(); iter.hasNext(); ) {
			cencmbUs = (CencmbUnidadSumin)iter.next();
			loValue = new Long(cencmbUs.getNUnidadSumin());
			// Same de-duplication for the monthly-revision subset.
			if (!vUs2.contains(loValue)) {
				vUs2.add(loValue);
			}
		}
		callMonthlyValuation(object.getConnection(), object.getBundle(), 
				object.getSession().getUser().getId(), hsNDesvio, vUs2, object.getRequest());
		callUpdatePrevPay(object.getConnection(), object.getBundle(), 
				object.getRequest(), hsNDesvio, vUs1, lonCompany);
	}
	/**
	 * 
	 * @param conn
	 * @param hsNDesvio
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void callUpdatePrevPay(Connection conn, ResourceBundle bundle, 
			Request rq, HashMap hsNDesvio, List vUs, long lonCompany)
			throws GcgcCorruptedRegisterException, InvalidRequest, InvalidResult, 
			CenBusinessRuleException, BusinessRuleException, SQLException {
		// Builds one request document from the empty template and reuses it. For each
		// CencmbFacturas among the map values whose unit is in vUs and has a forecast, the unit
		// and framework-concept nodes are overwritten, the company staying lonCompany, and
		// CenCmbUpdatePrevPay runs on it. Deviation groups in the map are skipped, and two bills
		// of one unit cause two runs, in the map's unspecified iteration order.
		Log log = Log.getInstance();
		log.trace("Inicio callUpdatePrevPay"); //$NON-NLS-1$
		Document doc = (Document)CenCmbRegulMultiConceptBill.getEmptyXml(rq);
		Node node = DOMHelper.getNodeByKey(doc, "content");  //$NON-NLS-1$
		// Placeholders are created empty so the loop can find and overwrite them by key.
		DOMHelper.insertNewChildElement(node, "n_unidad_sumin", ""); //$NON-NLS-1$ //$NON-NLS-2$
		DOMHelper.insertNewChildElement(node, "n_conceptos_marco", ""); //$NON-NLS-1$ //$NON-NLS-2$
		DOMHelper.insertNewChildElement(node, "cod_empresa", Long.toString(lonCompany));  //$NON-NLS-1$
		CencmbFacturas cencmbFact = null;
		UpdatePrevPayRequestDOMImpl request = null;
		CenCmbUpdatePrevPay updatePrevPay = new CenCmbUpdatePrevPay();
		Object obj = null;
		for (Iterator iter = hsNDesvio.values().iterator(); iter.hasNext(); ) {
			obj = iter.next();
			if (obj instanceof CencmbFacturas) {
				cencmbFact = (CencmbFacturas)obj;
				if (cencmbFact != null && vUs.contains(new Long(cencmbFact.getNUnidadSumin())) &&
					CenCmbUpdatePrevPay.existPrevPay(conn, cencmbFact.getNUnidadSumin())) {
					node = DOMHelper.getNodeByKey(doc, "n_unidad_sumin");  //$NON-NLS-1$
					DOMHelper.setNodeValue(node, Long.toString(cencmbFact.getNUnidadSumin()));
					node = DOMHelper.getNodeByKey(doc, "n_conceptos_marco");  //$NON-NLS-1$
					DOMHelper.setNodeValue(node, Long.toString(cencmbFact.getNConceptosMarco()));
					// A fresh request wraps the same document, so it carries the values just
					// written.
					request = new UpdatePrevPayRequestDOMImpl(doc);
					updatePrevPay.updatePrevPay(request, conn, bundle);
				}
			}
		}
		log.trace("Fin callUpdatePrevPay"); //$NON-NLS-1$
	}
	/**
	  * 
	  * @param conn
	  * @param hsNDesvio
	  * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 * @throws BusinessRuleException 
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */
	public static void callMonthlyValuation(Connection conn, ResourceBundle bundle, 
			long lonUserId, HashMap hsNDesvio, List vUs, Request rq) 
			throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, CenBusinessRuleException, InvalidRequest {
		// Runs the monthly valuation at most once per supply unit, for bills in the map that have
		// an accounting month and whose unit is in vUs. The first such bill met in the HashMap's
		// unspecified order supplies the company and month. The per-user
		// generatePrebillsForMonthlyCost parameter picks the routine: S uses
		// CenCmbMonthlyValorationCalculationPrevPay, and any other value, including null, builds a
		// header from the request and uses CenCmbCalculateMonValuationNewPvPg.
		Log log = Log.getInstance();
		log.trace("Inicio callMonthlyValuation"); //$NON-NLS-1$
		CencmbFacturas cencmbBill = null;
		// Units already valued in this call.
		List lstUS = new ArrayList(1000);
		String generatePrebills;
		generatePrebills = CenCmbParamFuncComb.getParamStringByUser(
				conn, 
				lonUserId, 
				"generatePrebillsForMonthlyCost",  //$NON-NLS-1$
				bundle);
		Object obj = null;
		for (Iterator iter = hsNDesvio.values().iterator(); iter.hasNext(); ) {
			obj = iter.next();
			if (obj instanceof CencmbFacturas) {
				cencmbBill = (CencmbFacturas)obj;
				if (cencmbBill != null && !cencmbBill.isNullMesContab() &&
					vUs.contains(new Long(cencmbBill.getNUnidadSumin())) &&
					!lstUS.contains(new Long(cencmbBill.getNUnidadSumin()))) {
					lstUS.add(new Long(cencmbBill.getNUnidadSumin()));
					if ("S".equals(generatePrebills)) { //$NON-NLS-1$
						CenCmbMonthlyValorationCalculationPrevPay.valorationCalculation(cencmbBill.getCodEmpresa(), 
								cencmbBill.getNUnidadSumin(), null, conn, bundle, cencmbBill.getMesContab(), 
								lonUserId);
					} else {
						CenRqHeaderData rqHeader = new CenRqHeaderData(rq, conn);
						rqHeader.setErrBundle(bundle);
						CenCmbCalculateMonValuationNewPvPg.execute(rqHeader, cencmbBill.getNUnidadSumin(), 
								cencmbBill.getMesContab());
					}
				}
			}
		}
		lstUS = null;
		log.trace("Fin callMonthlyValuation"); //$NON-NLS-1$
	}
	
	
	public static void callsAuxiliaryProcess(Connection conn, Request rq, 
			ResourceBundle bundle, CencmbFactMulticoncPadre parentBill, Date mesContab)
			throws SQLException, CenBusinessRuleException, BusinessRuleException, 
			InvalidResult, InvalidRequest, GcgcCorruptedRegisterException {
		// Loads the child bills of a parent version and passes them to the forecast update, then
		// to the monthly valuation. With no child rows, neither is called.
		Log log = Log.getInstance();
		StringBuffer sbWere = new StringBuffer(1000);
		List list;
		CencmbFacturas fact;
		CencmbFactMulticoncHija child = null;
		HashMap hmapBills = new HashMap(1000);
		List lstUs = new ArrayList(1000);
		log.trace("Inicio callsAuxiliaryProcess");  //$NON-NLS-1$
		sbWere.append("N_FACT_MULTICONC_VERSION=").append(parentBill.getNFactMulticoncVersion())  //$NON-NLS-1$
			.append(" AND COD_VERSION=").append(parentBill.getCodVersion()); //$NON-NLS-1$
		list = CencmbFactMulticoncHija.search(conn, sbWere.toString(), null);
		sbWere = new StringBuffer(1000);
		if (list.size() > 0) {
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				child = (CencmbFactMulticoncHija)iter.next();
				// Child versions are joined with OR and then wrapped in parentheses, followed by
				// AND COD_VERSION= and the parent's code, e.g. children 5 and 6 give
				// (N_FACT_HIJA_VERSION=5 OR N_FACT_HIJA_VERSION=6).
				sbWere.append("N_FACT_HIJA_VERSION=").append(child.getNFactHijaVersion());  //$NON-NLS-1$
				if (iter.hasNext()) {
					sbWere.append(" OR "); //$NON-NLS-1$  
				}
			}
			sbWere = new StringBuffer(1000).append("(").append(sbWere.toString()).append(")")  //$NON-NLS-1$	 //$NON-NLS-2$
				.append(" AND COD_VERSION=").append(parentBill.getCodVersion()); //$NON-NLS-1$
			list = CencmbFacturas.search(conn, sbWere.toString(), null);
			fact = null;
			for (Iterator iter = list.iterator(); iter.hasNext(); ) {
				fact = (CencmbFacturas)iter.next();
				// The month is set only on the loaded objects for the calls below, and this method
				// issues no update for them. A null month clears it, which makes
				// callMonthlyValuation skip every bill.
				if (mesContab == null) {
					fact.setNullMesContab();
				} else {
					fact.setMesContab(mesContab);
				}
				// Each bill is its own key; the callees only read the map values.
				hmapBills.put(fact, fact);
				// Every child unit is passed as eligible, so unlike the four-argument
				// updatePrevPay there is no filter on delivery frameworks or monthly revision
				// type; callUpdatePrevPay still checks that a forecast exists.
				lstUs.add(new Long(fact.getNUnidadSumin()));
			}
			log.trace("Llamada callUpdatePrevPay()"); //$NON-NLS-1$
			callUpdatePrevPay(conn, bundle, rq, hmapBills, lstUs, parentBill.getCodEmpresa());
			log.trace("Llamada callMonthlyValuation()"); //$NON-NLS-1$
			callMonthlyValuation(conn, bundle, rq.getUser().getId(), hmapBills, lstUs, rq);
		}
		log.trace("Fin callsAuxiliaryProcess");  //$NON-NLS-1$
	}
	public static void updatePrevPay(ExecuteObject object, Request rq, 
			Long nBillVersion, Connection conn, Date datMesContb)
		throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, 
			InvalidRequest, InvalidResult  {
		// Finds the parent by version number and, if one is found, runs callsAuxiliaryProcess for
		// it. The month argument is used only when the parent has no accounting month of its own.
		Log log = Log.getInstance();
		CencmbFactMulticoncPadre factMulti = null;
		StringBuffer sbWhere = null;
		List vList = null;
		Date datMes = datMesContb;
		log.trace("Inicio updatePrevPay"); //$NON-NLS-1$
		sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").append(nBillVersion); //$NON-NLS-1$
		vList = CencmbFactMulticoncPadre.search(conn, sbWhere.toString(), null);
		log.trace("Search CencmbFactMulticoncPadre = " + sbWhere.toString()); //$NON-NLS-1$
		// The search is by version number only; when several rows match, the last one returned is
		// used.
		for (Iterator iter = vList.iterator(); iter.hasNext(); ) {
			factMulti = (CencmbFactMulticoncPadre)iter.next();
		}
		if (factMulti != null) {
			if (!factMulti.isNullMesContab()) {
				datMes = factMulti.getMesContab();
			}
			log.trace("Llamada a callsAuxiliaryProcess()");  //$NON-NLS-1$
			// Takes the bundle from object but uses the connection and request passed in.
			callsAuxiliaryProcess(conn, rq, object.getBundle(), factMulti, datMes);
			log.trace("Regreso de callsAuxiliaryProcess()"); //$NON-NLS-1$
		}
		log.trace("Fin updatePrevPay"); //$NON-NLS-1$
	}
}
