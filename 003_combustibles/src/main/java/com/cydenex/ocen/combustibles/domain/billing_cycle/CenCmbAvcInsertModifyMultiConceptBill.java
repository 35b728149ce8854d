/*
 * Saves a multi-concept bill request in one pass: a parent bill, its child concept rows, the
 * individual bills attached to those children, and each bill's e-mail send list. execute first
 * deletes the bills and children listed for removal, then inserts or updates the parent and
 * removes the SIE bill it names. It then writes the children, recording each request-side child id
 * against its stored child version in a map, and writes the bills, which resolve their child
 * through that map. Afterwards it builds the result, propagates the complemented-bill code to
 * daughter bills depending on the company parameter actFactComplementaria, derives the parent's
 * central from the first daughter's delivery store, and commits. All steps share the
 * ExecuteObject's connection, and the commit at the end of execute is the only one this class
 * performs.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbFactMulticoncUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbEnvioFactura;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IModBillMultiCptResult;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ModBillMultiCptResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.AvcNewBillMultiCptRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.IAvcNewBillMultiCptRequest;
import com.cydenex.ocen.combustibles.util.CenCmbBillSequencesCodes;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every helper is static and receives the ExecuteObject or its connection, so the class keeps no
 * per-request state of its own. Failures reach the caller as CenBusinessRuleException with code
 * -100 and a message taken from the request's resource bundle.
 */
public class CenCmbAvcInsertModifyMultiConceptBill extends CenCmbStandardService
{
    /**
     * Bundle key for the message used when the request or result XML cannot be read; its text is
     * formatted with _INPUT as the argument.
     */
    private static final String _INVALID_XML_FORMAT		= "InvalidXMLFormat";        						 
    /**
     * Argument substituted into the _INVALID_XML_FORMAT message by String_helper.format.
     */
    private static final int    _INPUT                  = 0;
    /**
     * Bundle key for the not-found error raised when a bill, child or parent id from the request
     * has no stored row.
     */
    private static final String _REGISTER_NOT_FOUNT		= "errRegisterNotFound";
    /**
     * Initial capacity shared by the child-id map in execute and the WHERE buffer in deleteVisa.
     */
    private static final int	_INIT_SIZE 				= 1000;
    /**
     * Bundle key for the error raised by checkParentCode when the parent code is already in use.
     */
    private static final String _DUPLICATE_REGISTER     = "errExistsBillCode";
    
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns the business object that execute stores. execute sets it only when the request
     * carries a parent bill, so for a request without one this returns whatever the ExecuteObject
     * already held.
     */
    protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
    {
        Result result = (Result) object.getBusinessObject();
        return result;
    }
    
    /**
     * Runs execute and converts its four checked failure types into CenBusinessRuleException with
     * code -100. A CenBusinessRuleException thrown inside is not caught here, so it reaches the
     * caller unchanged with its own code and message.
     */
    protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
    {
        try
        {
            execute(object);
            return;
        }
        catch (InvalidResult ex)
        {
            ex.printStackTrace();
            // Request and result parse failures produce the same XML-format message; only the
            // attached cause differs.
            String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT) ,new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT,message);
        }
        catch (InvalidRequest ex)
        {
            ex.printStackTrace();
            String message = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT) ,new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT,message);
        }
        catch(SQLException e)
        {
            e.printStackTrace();
            String key	= "ErrorWhileOperatingDatabase";
            // The driver's message is substituted into the bundle text, so the database error
            // reaches the user.
            String message = String_helper.format(object.getBundleValue(key) ,e.getMessage());
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,key,message);
        }
        catch( GcgcCorruptedRegisterException e )
        {
            e.printStackTrace();
            String key	= "CorruptedRegister";
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, key,message);
        }
    }
    

    /**
     * The order of the steps matters. Deletions run first, then the parent, then the children,
     * then the bills. Children are linked to the parent's version, and bills look up child
     * versions that managementChildrenBills records in hasChild. When the request has no parent
     * bill, nothing is written, no result is set, and only the commit runs.
     */
    private static void execute( ExecuteObject object ) throws InvalidRequest, 
     															CenBusinessRuleException, 
    															GcgcCorruptedRegisterException, 
    															SQLException, 
    															InvalidResult
	{
	    AvcNewBillMultiCptRequestDOMImpl rq 		= (AvcNewBillMultiCptRequestDOMImpl) object.getRequest();
	    IAvcNewBillMultiCptRequest.ParentBill parent			= rq.getParentBill();
	    CencmbFactMulticoncPadre factPadre		= null;
	    // listBills starts empty, so the result carries an empty list when the request has no
	    // children or no bills.
	    IModBillMultiCptResult.BillInsMod listBills		= new IModBillMultiCptResult.BillInsMod();
	    // vCount is a one-element holder. managementBills reads the starting value from index 0
	    // and writes the new total back to it, which is how the count leaves that method alongside
	    // the returned list.
	    List vCount			= new Vector();
	    
	        
	    if( parent != null )
	    {
			deleteBills(object, rq);
	
	
			deleteChildrensBills(object, rq);
			
			// managementParentBill validates the parent code, saves the parent and returns the
			// stored record whose id and version are used below.
			factPadre=managementParentBill(object, parent);
			
			// The SIE bill is deleted after managementParentBill, which has already copied the
			// same NFacturasSie onto the parent record.
			if( parent.getNFacturasSie() != null )
				deleteSIEBill(object, parent);
		  
			
			// N_PARENT_BILL is the parent's id and is returned to the caller; N_PARENT_BILL_VER is
			// its version, which every child row is linked to.
			long N_PARENT_BILL	= factPadre.getNFactMulticoncPadre();
			long N_PARENT_BILL_VER	= factPadre.getNFactMulticoncVersion();
			
			vCount.add(new Long(0));
			if(rq.getChildrenBills()!=null)
			{
			    HashMap hasChild = new HashMap(_INIT_SIZE);          
		    	// hasChild receives one entry per child in the insert/modify list. The key is the
		    	// id sent in the request (negative for new children) and the value is the stored
		    	// child version.
		    	managementChildrenBills(object, rq, N_PARENT_BILL_VER, hasChild);
				// Bills are processed only inside the children branch. A request with bills but no
				// ChildrenBills section therefore writes no bills and reports a count of 0.
				if(rq.getBills()!=null)
				{
					// Any exception from bill handling aborts the request before the commit at the
					// end of execute.
					try
					{
				    	listBills = managementBills(object, rq, parent,	hasChild, N_PARENT_BILL_VER, vCount);
					}
					catch (CenBusinessRuleException e)
					{
						throw e;
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase", String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"), e.getMessage()));
					}
				}
			}
			
		    ModBillMultiCptResultDOMImpl rs = new ModBillMultiCptResultDOMImpl(); 
			    
		    IModBillMultiCptResult.ParentBill rsParent = new IModBillMultiCptResult.ParentBill();
		    rsParent.setNBillMC(new Long(N_PARENT_BILL));
		    rs.setParentBill(rsParent);
			    
			// vCount always holds exactly one element at this point, so the count is always set;
			// it is 0 when no bills were processed.
			if( !vCount.isEmpty() )
				rs.setBillsCount((Long)vCount.get(0));
			rs.setBillInsMod(listBills);
			object.setBusinessObject(rs);
		    
			// The value starts as an empty string. If the parameter lookup fails (caught below),
			// the value matches neither "N" here nor "S" in managementParentBill, so no
			// complemented code is pushed to the daughters.
			String mejFactComplementada="";
			try { 
				mejFactComplementada=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),factPadre.getCodEmpresa(), "actFactComplementaria", object.getBundle()); 
			} catch (BusinessRuleException e) {
				e.printStackTrace();
			}
			
			// With the parameter at "N", managementParentBill leaves FactComplementada untouched.
			// The value pushed to the daughter bills is therefore the one the parent record
			// already held.
			if (mejFactComplementada.equals("N"))
			{
				String strCodFactComplementadaNew=factPadre.getFactComplementada();
				List listFHijas = CenCmbFactMulticoncUtil.getDaughtersBillsList(object.getConnection(),factPadre);
				if(!listFHijas.isEmpty())
					CenCmbFactMulticoncUtil.setFactComplementedDaughtersBillsList(object.getConnection(), listFHijas, factPadre.getFactComplementada());
			}
			
			
			
			// Daughters are first looked up through getDaughtersBillsListCC, with the plain
			// daughter list as the fallback. The central is derived from the first daughter of
			// whichever list is non-empty.
			List listFHijas = CenCmbFactMulticoncUtil.getDaughtersBillsListCC(object.getConnection(),factPadre);
			// Si no encuentra ninguna con Concepto estandar Conceptos Marcos de Comprobacion
			if (listFHijas.isEmpty())
			{	
				listFHijas = CenCmbFactMulticoncUtil.getDaughtersBillsList(object.getConnection(),factPadre); // Se informa la Factura Padre y se obtienen cada una de las hijas.
			}		
			
			//there are some cases when there aren't childrens
			if(!listFHijas.isEmpty())
			{
				// listFHijas is non-empty here, which setCodCentralByDaughtersBillsList relies on
				// when it reads index 0.
				setCodCentralByDaughtersBillsList(object, factPadre, listFHijas);
			}
			else
			{
				// With no daughter bills, the parent's central is cleared and saved, so the parent
				// keeps no central once it has no daughters.
				factPadre.setNullCodCentral();
				factPadre.update(object.getConnection());
			}	
	    }
		// The commit runs even when the request had no parent. An exception anywhere above skips
		// it, so none of the request's writes are committed by this class.
		object.commit();
	}


	/**
	 * Derives the parent's central from the first daughter: its N_CONCEPTOS_MARCO row leads to an
	 * N_MARCOS_ENTREGA row, that row gives the delivery store, and the company's CenCmbBdiElements
	 * maps the store to a central. If either search returns nothing, the parent is left unchanged.
	 * The caller must pass a non-empty list.
	 */
	private static void setCodCentralByDaughtersBillsList(ExecuteObject object,
			CencmbFactMulticoncPadre factPadre, List listFHijas)
			throws SQLException, CenBusinessRuleException,
			GcgcCorruptedRegisterException {
		//we take the "N_CONCEPTOS_MARCO" of the first daughter
		long nConceptosMarco= ((CencmbFacturas)listFHijas.get(0)).getNConceptosMarco();
		
		
		long codAlmacenEntregas=0;
		
		// The id is a long concatenated into the WHERE text, so it needs no quoting.
		List<CencmbConceptosMarco> listConMarco = CencmbConceptosMarco.search(object.getConnection(),"N_CONCEPTOS_MARCO = " + nConceptosMarco,null);
		if(!listConMarco.isEmpty())
		{
			List<CencmbMarcosEntrega> listMarEntrega= CencmbMarcosEntrega.search(object.getConnection(),"N_MARCOS_ENTREGA = " + listConMarco.get(0).getNMarcosEntrega(),null);
			if(!listMarEntrega.isEmpty())
			{
				codAlmacenEntregas=listMarEntrega.get(0).getCodAlmacenEntregas();
				//we locate the bdiElements
				
				//we obtain the codCentral	
				
				CenCmbBdiElements cmbBdiElements=CenCmbBdiElements.getInstance(factPadre.getCodEmpresa());
				
				
				
				long idCentral=0;
				//we save the codCentral only if exists
				idCentral=cmbBdiElements.getCodCentralByStore(codAlmacenEntregas);
				// The parent is written only when the store maps to a non-zero central that
				// differs from the stored one. With a stored 12, a result of 12 writes nothing,
				// and a result of 0 writes nothing either, so a store without a central never
				// clears an existing value.
				boolean boo_CodCentralDif=(idCentral!=0 & idCentral!=factPadre.getCodCentral());
				if (boo_CodCentralDif)
				{
					factPadre.setCodCentral(idCentral);
					factPadre.update(object.getConnection());
				}
			}
		}
	}
	
	
    /**
     * For each bill in the insert/modify list, resolves its concept, loads or creates the row, and
     * copies fields from the bill and the parent. A new bill is inserted with a fresh code, id,
     * history entry and send list; an existing one is updated, with its visas reset when needed,
     * and its send list is synchronised. Returns the ids of every bill written and adds their
     * number to index 0 of count. Requires hasChild already filled by managementChildrenBills.
     */
    private static IModBillMultiCptResult.BillInsMod managementBills( 	ExecuteObject object , 
    																	AvcNewBillMultiCptRequestDOMImpl rq, 
    																	IAvcNewBillMultiCptRequest.ParentBill parent,
    																	HashMap hasChild, 
    																	long n_fact_multi_father,
    																	List count) throws BusinessRuleException, Exception
	{
	    boolean boo_change_state	= false;
	    IAvcNewBillMultiCptRequest.Bills.BillsInsModList billList = rq.getBills().getBillsInsModList();
	    IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill		= null;
	    IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList childrenList = rq.getChildrenBills().getChildrenInsModList();
	    String s_concept				= "";
	    long idChild				= 0L;
	    Vector notificacion			= new Vector();
	    IModBillMultiCptResult.BillInsMod listBills		= new IModBillMultiCptResult.BillInsMod();
	    CencmbFacturas cmbBill			= null;
	    long contAux 				= ((Long)count.get(0)).longValue();
	    
	    
	    if(billList!=null)
	    {
	        int LIST_SIZE	= billList.getBillInsModCount();
	        // The highest existing code suffix is read once, before the loop, and incremented
	        // locally for each new bill. New bills in one request therefore get consecutive
	        // suffixes: with "P/03" the highest, two new bills become "P/04" and "P/05".
	        int n_cod_fact	= getMaxCodBill(object, n_fact_multi_father);
	        for(int i = 0; i < LIST_SIZE; i++)
	        {
	            bill 	= billList.getBillInsMod(i);
	            // A bill without a child gets id 0 and an empty concept, so only send-list users
	            // whose concept type is empty are considered for it.
	            idChild	= bill.getNBillChild() == null ? 0L : bill.getNBillChild();
	            
	            // searchConcept looks for the concept first among the request's children and then
	            // in the stored child row.
	            s_concept	= bill.getNBillChild() == null ? "" : searchConcept(childrenList, idChild, object.getConnection());
	            cmbBill		= getBill(object, hasChild, bill);
	            // boo_change_state is true only for an existing bill stored as VIS whose requested
	            // state differs. New bills never trigger it, because getBill has already given
	            // them the requested state.
	            boo_change_state = setBillFields(rq, parent, bill, cmbBill);
			    
	            if(cmbBill.isNullNFacturas())
	            {
	                // The counter is incremented before setCodBill, so the first new bill takes
	                // max+1 and never reuses the stored highest suffix.
	                n_cod_fact++;
	                setCodBill(parent, cmbBill, n_cod_fact);
	                // newId runs before insert, so the history entry and send rows below can use
	                // getNFacturas.
	                cmbBill.newId(object.getConnection());
	                
	                cmbBill.insert(object.getConnection()); 
	                
	                // New bills get a FAC history entry stamped with the current time, the bill's
	                // fact version and code version, and the session user.
	                String str_observaciones = String_helper.format(object.getBundleValue("histNewState"), 
	                												object.getBundleValue("billErrBills"));
	                CenCmbSaveHistoric.saveHistoricWithVersion(	object.getConnection(), 
	                											"FAC", 
	                                                         	cmbBill.getCodEstado(), 
	                                                         	new Date(System.currentTimeMillis()), 
	                                                         	str_observaciones,
	                                                         	"",
	                											cmbBill.getNFactVersion(), 
	                                                         	object.getSession().getUser().getId(),
	                                                         	cmbBill.getCodVersion());
	                
	                listBills.addNFacturas(new Long(cmbBill.getNFacturas()));
	                contAux++;
	                
	                IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers listUsers = bill.getListUsers();
	                // A new bill has no stored send rows yet, so its send list is inserted without
	                // any comparison.
	                newUsersSendBill(object.getConnection(), object.getBundle(), listUsers, cmbBill.getNFacturas(), s_concept, object.getSession().getUser().getId());
	            }
	            else
	            {
	                // deleteVisa sets the state to REG before the update, so the stored state
	                // becomes REG rather than the requested one. Without this flag an existing
	                // bill's state does not change here, because setBillFields does not copy it.
	                if(boo_change_state)
	                    deleteVisa(object, cmbBill);
	                
	                cmbBill.update(object.getConnection());
	                
	                listBills.addNFacturas(new Long(cmbBill.getNFacturas()));
	                contAux++;
	                
	                IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers listUsers = bill.getListUsers();
	                // Existing bills compare the request's users against their stored send rows
	                // instead of inserting blindly.
	                updateUsersSendBill(object.getConnection(), object.getBundle(), listUsers, cmbBill.getNFacturas(), s_concept, object.getSession().getUser().getId());

	            }
	        }
	    }
	    // Writes the running total back so that execute can read it from the same list.
	    count.set(0,new Long(contAux));
	    return listBills;
	}
    
    /**
     * Removes every visa row with the bill's fact version, resets the in-memory bill to REG and
     * logs the change in FAC history. Only the caller's later update persists the new state, so
     * this must run before cmbBill.update.
     */
    private static void deleteVisa(ExecuteObject object, CencmbFacturas cmbBill) throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException
    {
        StringBuffer sbWhere		= new StringBuffer(_INIT_SIZE);
        sbWhere.append("N_FACT_VERSION=").append(cmbBill.getNFactVersion());
                
        List vVisas	= CencmbFactVisados.search(object.getConnection(), sbWhere.toString(), "");
        CencmbFactVisados item = null;
       
        Iterator iter = vVisas.iterator();

        while(iter.hasNext())
        {
            item = (CencmbFactVisados)iter.next();
            item.delete(object.getConnection());
        }
        
        cmbBill.setCodEstado("REG");
        
        CenCmbSaveHistoric.saveHistoricWithVersion(	object.getConnection(), 
        											"FAC", 
                                                 	cmbBill.getCodEstado(), 
                                                 	new Date(System.currentTimeMillis()), 
                                                 	object.getBundleValue("changeStateAutomatic"),
                                                 	"",
        											cmbBill.getNFactVersion(), 
                                                 	object.getSession().getUser().getId(),
                                                 	cmbBill.getCodVersion()) ;
    }


	/**
	 * Builds the bill code from the parent code, "/", and the counter padded to at least two
	 * digits. Parent "F-10" with 7 gives "F-10/07"; with 123 it gives "F-10/123".
	 */
	private static void setCodBill(	IAvcNewBillMultiCptRequest.ParentBill parent,
	                               	CencmbFacturas cmbBill,
	                               	int n_cod_fact) throws InvalidRequest
	{
	    String strCodfact	= "";
	    DecimalFormat format	= new DecimalFormat("00");
	    strCodfact	= format.format(n_cod_fact);
	    
	    StringBuffer sbCod = new StringBuffer(1000);
	    sbCod.append(parent.getCodBillMC())
	    .append("/")
	    .append(strCodfact);
	    
	    cmbBill.setCodFactura(sbCod.toString());
	}


	/**
	 * Finds the highest numeric suffix among the parent's current bills. Only bills with FEC_REGUL
	 * null under children with FEC_REGUL null of the given parent version count. Rows come back in
	 * descending text order of COD_FACTURA, and the first whose last two characters parse as an
	 * int wins: for "P/0A" then "P/07", the result is 7. Returns 0 when no row qualifies, so the
	 * first new bill becomes "/01".
	 */
	private static int getMaxCodBill(ExecuteObject object, long n_fact_multi_father) throws NumberFormatException,
																				 		CenBusinessRuleException,
																				 		SQLException
	{
	    int cod_fact	= 0;
	    StringBuffer sbWhere = new StringBuffer(1000);
	    sbWhere.append("FEC_REGUL IS NULL AND ")
				.append("N_FACT_HIJA_VERSION IN (")
					.append("SELECT HIJA.N_FACT_HIJA_VERSION FROM ")
						.append("CENCMB_FACT_MULTICONC_HIJA HIJA WHERE ")
							.append("HIJA.N_FACT_MULTICONC_VERSION =")
							.append(n_fact_multi_father)				
							.append(" AND HIJA.FEC_REGUL IS NULL")	
				.append(")"	);	
	    
	    List vCodFact	= CencmbFacturas.search(object.getConnection(), sbWhere.toString(), "COD_FACTURA DESC");
	    CencmbFacturas item = null;
	    Iterator iter = vCodFact.iterator();
	    while(iter.hasNext())
	    {
	        item = (CencmbFacturas)iter.next();
	        
	        String scod = item.getCodFactura();
	        // Only the last two characters are inspected, which matches the two-digit padding
	        // applied in setCodBill.
	        scod = scod.substring(scod.length() - 2);
	        if(isNumber(scod))
	        {
	            cod_fact	= Integer.parseInt(scod);
	            break;
	        }
	    }
	    
	    return cod_fact;
	}


	/**
	 * Copies the user, dates, amounts, VAT, exchange rate, concept, optional fields and flags onto
	 * the bill. Returns whether the caller must reset the bill's visas.
	 */
	private static boolean setBillFields(	AvcNewBillMultiCptRequestDOMImpl rq, 
	                              			IAvcNewBillMultiCptRequest.ParentBill parent, 
	                              			IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill, 
	                              			CencmbFacturas cmbBill) throws InvalidRequest
	{
	    cmbBill.setNUsuario(rq.getUser().getId());
	    cmbBill.setFecFactura(new Date(parent.getDtBill().getTime()));

	    boolean boo_change_state	= false;
	    double imp2	= bill.getBillAmount();
		
	    double IMP_IVA = 0.0;
		if( bill.getValIva() != null )
		    IMP_IVA = bill.getValIva().doubleValue();
		// A missing or zero exchange rate is stored as 1.0.
		double TCHANGE = 1.0;
	    if( parent.getCodTypeChange() != null && parent.getCodTypeChange().doubleValue() != 0.0 )
		    TCHANGE	= parent.getCodTypeChange().doubleValue();
	    
	    cmbBill.setImpFact2(imp2);
	    cmbBill.setNMonedaFact(parent.getBillCurrency());
		
        // A missing or zero parent amount 2 is replaced by 1.0, so the division below never
        // divides by zero.
        double PARENT_IMP_FACT2 = 1.0;
        if(parent.getBillAmount2() != null && parent.getBillAmount2().doubleValue() != 0.0)
        	PARENT_IMP_FACT2 = parent.getBillAmount2().doubleValue();
        
        // The bill's ImpFact is its share of parent amount 2 applied to the parent amount. For
        // example, imp2 50, parent amount 2 of 200 and parent amount 300 give 50/200*300 = 75.
        // With parent amount 2 missing, the result is simply imp2 times the parent amount.
        cmbBill.setImpFact((imp2 / PARENT_IMP_FACT2) * parent.getBillAmount());
	    // The system amount adds VAT, using 0 when VAT is absent: 50 plus 10.5 gives 60.5.
	    cmbBill.setImpFactSist(imp2 + IMP_IVA);
		
	    // The VAT column is left null when the request gave none, even though 0 was used in the
	    // sum above.
	    if(bill.getValIva() == null)
	    	cmbBill.setNullImpIva();
	    else
		    cmbBill.setImpIva(IMP_IVA);
		
        cmbBill.setCodTipoCambio(TCHANGE);
	    cmbBill.setNConceptosMarco(bill.getNConceptosMarco());
	    
	    setNullBillFields(parent, bill, cmbBill);
	    
	   
	    cmbBill.setCodEmpresa(parent.getCodEnterprise());
	    cmbBill.setNullFecDesde();
	    cmbBill.setNullFecHasta();
	    
	    // The rectificativa and refacturacion flags are true only for a non-null, non-zero value;
	    // null or 0 give false.
	    if(parent.getRectificativa() != null && parent.getRectificativa().longValue() != 0)
	        cmbBill.setRectificativa(true);
	    else
	        cmbBill.setRectificativa(false);
	    
	    if(parent.getRefacturacion() != null && parent.getRefacturacion().longValue() != 0)
	        cmbBill.setRefacturacion(true);
	    else
	        cmbBill.setRefacturacion(false);
	    
	    if(parent.getMesAplica() == null)
	        cmbBill.setNullMesAplica();
	    else
	        cmbBill.setMesAplica(new Date(parent.getMesAplica().getTime()));
	    
	    if(parent.getFactComplementada() == null)
	        cmbBill.setNullFactComplementada();
	    else
	        cmbBill.setFactComplementada(parent.getFactComplementada());
	    
	    // The comparison uses the bill's current state, so getCodEstado must not be null for
	    // existing rows. For new bills, getBill has already set the state to the requested one,
	    // which makes the result false.
	    boo_change_state = (bill.getCodState() != null && !cmbBill.getCodEstado().equals(bill.getCodState()) && "VIS".equals(cmbBill.getCodEstado()));
	    
	    return boo_change_state;
	}


	/**
	 * Copies the optional bill fields. A null in the request becomes an explicit database null, so
	 * an update clears any earlier value. ENVIO_CONFORMIDAD is always cleared for bills, and
	 * FEC_VENCIMIENTO takes the parent's payment date.
	 */
	private static void setNullBillFields(	IAvcNewBillMultiCptRequest.ParentBill parent, 
	                                    	IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill, 
	                                    	CencmbFacturas cmbBill) throws InvalidRequest
	{
	    //N_SUMIN
	    if(bill.getNSumin() == null)
	        cmbBill.setNullNSumin();
	    else
	        cmbBill.setNSumin(bill.getNSumin());
	    
	    //COD_CONDICION_PAGO
	    if(parent.getCodCondPayment() == null)
	        cmbBill.setNullCodCondicionPago();
	    else
	        cmbBill.setCodCondicionPago(parent.getCodCondPayment());
	    
	    //COD_IVA
	    if(bill.getCodIva() == null)
	        cmbBill.setNullCodigoIva();
	    else
	        cmbBill.setCodigoIva(bill.getCodIva());
	    
	    //FEC_TIPO_CAMBIO
	    if(parent.getDtTypeChange() == null)
	        cmbBill.setNullFecTipCambio();
	    else
	        cmbBill.setFecTipCambio(new Date(parent.getDtTypeChange().getTime()));
	    
	    //TIP_DOC
	    if(parent.getTypeBillMC() == null)
	        cmbBill.setNullTipDoc();
	    else
	        cmbBill.setTipDoc(parent.getTypeBillMC());
	    
	    //COD_EMPRESA_SIE
	    if(parent.getCodEmpresaSie() == null)
	        cmbBill.setNullCodEmpresaSie();
	    else
	        cmbBill.setCodEmpresaSie(parent.getCodEmpresaSie());

	    //DOC_SUM
	    if(parent.getDocSum() == null)
	        cmbBill.setNullDocSum();
	    else
	        cmbBill.setDocSum(parent.getDocSum());
	    
	    //ENVIO_CONFORMIDAD
	    cmbBill.setNullEnvioConformidad();
	    
	    //PEDIDO
	    if(parent.getPedido() == null)
	        cmbBill.setNullPedido();
	    else
	        cmbBill.setPedido(parent.getPedido());
	    
	    //OBSERVACIONES
	    if(parent.getObservaciones() == null)
	        cmbBill.setNullObservaciones();
	    else
	        cmbBill.setObservaciones(parent.getObservaciones());
	    
	    //FEC_VENCIMIENTO
	    if(parent.getDtPayment() == null)
	        cmbBill.setNullFecVencimiento();
	    else
	        cmbBill.setFecVencimiento(new Date(parent.getDtPayment().getTime()));
	}


	/**
	 * When getNBill is null, a new bill is built: code version 1, a new fact version from the
	 * sequence, the child version resolved through hasChild, state REG unless the request gives
	 * one, and FecAlta set to now. Otherwise the stored row is read, a missing row raises
	 * not-found, and the request's OptimistLock2 is carried into the later update.
	 */
	private static CencmbFacturas getBill(ExecuteObject object, HashMap hasChild, IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill) throws CenBusinessRuleException, MissingResourceException, SQLException, InvalidRequest
	{
	    CencmbFacturas cmbBill	= null;

	    if(bill.getNBill() == null)
	    {
	        cmbBill	= new CencmbFacturas();
	        cmbBill.setCodVersion(1);
	        // Each new bill takes its own value from the sequence, which is also the key for its
	        // history and visa rows.
	        long NEW_SEQ	= CenCmbBillSequencesCodes.getNewFactVersion();
	        cmbBill.setNFactVersion(NEW_SEQ);
	        setNChildBillVersion(object, hasChild, bill, cmbBill);

	        if(bill.getCodState() == null)
	            cmbBill.setCodEstado("REG");
	        else
	            cmbBill.setCodEstado(bill.getCodState());
	        
	        cmbBill.setNUnidadSumin(bill.getNUnidadSuministro());
	        cmbBill.setFecAlta(new Date(System.currentTimeMillis()));
	    }
	    else
	    {
	        cmbBill	= CencmbFacturas.read(object.getConnection(), bill.getNBill());
	        if(cmbBill == null)
	            throw new CenBusinessRuleException(-100,_REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
	        else
	            cmbBill.setOptimistLock(bill.getOptimistLock2());
	    }
	    
	    return cmbBill;
	}

	/**
	 * A negative child id marks a child created earlier in this same request. It is swapped for
	 * the version that managementChildrenBills stored in hasChild, and a missing entry raises
	 * not-found. Non-negative ids are used directly as the child version, and no child id leaves
	 * the column null.
	 */
	private static void setNChildBillVersion(	ExecuteObject object, 
	                                         	HashMap hasChild, 
	                                         	IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod bill,
	                                         	CencmbFacturas cmbBill) throws MissingResourceException, CenBusinessRuleException, InvalidRequest
	{
	    if(bill.getNBillChild() == null)
	        cmbBill.setNullNFactHijaVersion();
	    else
	    {
	        if(bill.getNBillChild() < 0)
	        {
	            // hasChild keys are Long objects and getNBillChild yields a Long here, so the
	            // lookup matches by value: -1 finds the version stored for request child -1.
	            Long nBillChild = (Long )hasChild.get(bill.getNBillChild());
	            if(nBillChild == null)
	                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString("errRegisterNotFound"));
	            else
	                cmbBill.setNFactHijaVersion(nBillChild.longValue());
	        }
	        else
	            cmbBill.setNFactHijaVersion(bill.getNBillChild());
	    }
	}


	/**
	 * Inserts or updates each child in the insert/modify list under parent version n_parent_bill
	 * and records request id to stored version in hasChild. Negative ids create new child rows
	 * with a fresh version and code version 1. Other ids are read from storage, raise not-found
	 * when missing, and carry the request's lock. A missing list leaves hasChild empty.
	 */
	private static void managementChildrenBills(	ExecuteObject object, 
	                                           		AvcNewBillMultiCptRequestDOMImpl rq, 
	                                           		long n_parent_bill, 
	                                           		HashMap hasChild
	                                           	) throws GcgcCorruptedRegisterException, 
	                                           				MissingResourceException, 
	                                           				CenBusinessRuleException, 
	                                           				SQLException, 
	                                           				InvalidRequest
	{
	    IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList childList = rq.getChildrenBills().getChildrenInsModList();
	    IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList.ChildInsMod childBill = null;
	    CencmbFactMulticoncHija cmbChildBill = null;
	    
	    if(childList!=null)
		    {
		    
		        int LIST_SIZE = childList.getChildInsModCount();
		        for(int i=0; i<LIST_SIZE; i++)
		        {
		            childBill = childList.getChildInsMod(i);
		            if(childBill.getNBillChild() < 0)
		            {
		                cmbChildBill = new CencmbFactMulticoncHija();
		                cmbChildBill.setNFactHijaVersion(CenCmbBillSequencesCodes.getNewNFactHijaVersion());
		                cmbChildBill.setCodVersion(1);
		            }
		            else
		            {
		                cmbChildBill = CencmbFactMulticoncHija.read(object.getConnection(), childBill.getNBillChild());
		                if(cmbChildBill == null)
		                    throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString("errRegisterNotFound")); 
		                else
		                    cmbChildBill.setOptimistLock(childBill.getOptimistLock());
		            }
		            
		            setChildFields(object, n_parent_bill, childBill, cmbChildBill);
		            
		            
		            // Existing children map to their own stored version and new ones to the
		            // sequence value, so bills can use the request id in either case. A repeated
		            // request id overwrites the earlier entry.
		            hasChild.put(new Long(childBill.getNBillChild()),new Long(cmbChildBill.getNFactHijaVersion()));
		           
		        }
		}
	    
	}


	/**
	 * Writes the parent link, user, contract and the optional amount and VAT fields, with null
	 * meaning database null. The row is inserted when it has no id yet, which is the case for new
	 * children from managementChildrenBills, and updated otherwise. newId must precede insert.
	 */
	private static void setChildFields(	ExecuteObject object, 
	                                  	long n_parent_bill, 
	                                  	IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList.ChildInsMod childBill, 
	                                  	CencmbFactMulticoncHija cmbChildBill) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException
	{
	    cmbChildBill.setNFactMulticoncVersion(n_parent_bill);
	    cmbChildBill.setNUsuario(object.getSession().getUser().getId());
	    cmbChildBill.setNContrato(childBill.getNContract());
	    cmbChildBill.setTipoContrato(childBill.getTypeContract());
	    if(childBill.getConceptAmount() == null)
	        cmbChildBill.setNullImporteConcepto();
	    else
	        cmbChildBill.setImporteConcepto(childBill.getConceptAmount());
	    if(childBill.getCodIva() == null)
	        cmbChildBill.setNullCodigoIva();
	    else
	        cmbChildBill.setCodigoIva(childBill.getCodIva());
	    if(childBill.getValIva() == null)
	        cmbChildBill.setNullValorIva();
	    else
	        cmbChildBill.setValorIva(childBill.getValIva());
	    if(cmbChildBill.isNullNFactMulticoncHija())
	    {
	        cmbChildBill.newId(object.getConnection());
	        cmbChildBill.insert(object.getConnection());
	    }
	    else
	    {
	        cmbChildBill.update(object.getConnection());
	        // Updating an existing child is committed together with the rest of the request at
	        // the end of execute.
	    }
	}


	/**
	 * Deletes the bill named by the parent's NFacturasSie together with its FAC history. The lock
	 * is applied only when the request supplies one, and a missing row raises not-found.
	 */
	private static void deleteSIEBill(ExecuteObject object, IAvcNewBillMultiCptRequest.ParentBill parent) throws InvalidRequest,
																												CenBusinessRuleException,
																												SQLException,
																												GcgcCorruptedRegisterException
	{
	    Long n_bill	= parent.getNFacturasSie();
	    if(n_bill != null)
	    {
	        CencmbFacturas fact	= CencmbFacturas.read(object.getConnection(), n_bill);
	        if(fact == null)
	            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
	        else
	        {
	            if(parent.getOptimistLockSie() != null)
	                fact.setOptimistLock(parent.getOptimistLockSie());
	            
	            fact.delete(object.getConnection());
	            
	            // The history is removed after the bill itself, using the same bill id.
	            CenCmbSaveHistoric.deleteHistoric(object.getConnection(), "FAC", n_bill.longValue());
	        }
	    }
	}


	/**
	 * Creates or loads the parent, checks that its code is unique, copies all fields, optionally
	 * handles the complemented-bill code, then inserts it with an FMP history entry or updates it.
	 * New parents get a fresh version and are marked not blocked; existing ones carry the
	 * request's lock. The returned record supplies the id and version used by execute.
	 */
	private static CencmbFactMulticoncPadre managementParentBill(	ExecuteObject object, 
	                                                            	IAvcNewBillMultiCptRequest.ParentBill parent)	throws GcgcCorruptedRegisterException,
																	                                                    MissingResourceException,
																	                                                    CenBusinessRuleException,
																	                                                    SQLException,
																	                                                    InvalidRequest,
																	                                                    InvalidResult
	{
	    CencmbFactMulticoncPadre factPadre	= null;
	    
	    
	    
	    // The observation text is formatted up front but used only when a new parent is inserted.
	    String str_observaciones = String_helper.format(object.getBundleValue("histNewState"), 
														object.getBundleValue("billErrBills"));
	    
	    if(parent.getNBillMC() == null)
	    {
	        factPadre	= new CencmbFactMulticoncPadre();
	        checkParentCode(object, parent, true);
	        factPadre.setNFactMulticoncVersion(CenCmbBillSequencesCodes.getNewNFactMuilticoncVersion());
	        factPadre.setBloqueado(false);
	    }
	    else
	    {
	        checkParentCode(object, parent, false);
	        factPadre	= CencmbFactMulticoncPadre.read(object.getConnection(), parent.getNBillMC());
	        if(factPadre == null)
	            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString(_REGISTER_NOT_FOUNT));
	        else
	            factPadre.setOptimistLock(parent.getOptimistLock());
	    }
	    
	    setParentMandatoryField(parent, factPadre, object);
	    setParentNullField1(parent, factPadre);
	    setParentNullField2(parent, factPadre);
	    
		// A failed parameter lookup leaves the value empty, so the complemented-code block below
		// is skipped and FactComplementada keeps its current value.
		String mejFactComplementada="";
		try { 
			mejFactComplementada=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),factPadre.getCodEmpresa(), "actFactComplementaria", object.getBundle()); 
		} catch (BusinessRuleException e) {
			e.printStackTrace();
		}
	    
		// Only with the company parameter at "S" is the complemented code taken from the request
		// and validated.
		if (mejFactComplementada.equals("S"))
		{	
		    if(parent.getFactComplementada() == null)
		    {
		        factPadre.setNullFactComplementada();
		    }
		    else
		    {
		            factPadre.setFactComplementada(parent.getFactComplementada());
		    }
		        
		    if(parent.getFactComplementada() != null)
		    {
		            // The complemented code must belong to another stored parent. A parent naming
		            // its own code is treated as not found, even though its own row matches.
		            StringBuffer sbWhere = new StringBuffer(1000);
		            sbWhere.append("COD_FACTURA='").append(escapeSqlLiteral(parent.getFactComplementada())).append("'");
		            List vCheck	= CencmbFactMulticoncPadre.search(object.getConnection(), sbWhere.toString(), null);
		    
		            if (parent.getFactComplementada().equals(parent.getCodBillMC()))
		            	vCheck.clear();
		            
		            if(vCheck.isEmpty())
		            {
		            	// The error text comes from a company parameter; if that lookup fails, the
		            	// exception carries an empty message.
		            	String err = "";
		            	try 
		        		{ 
		            		err=CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(),factPadre.getCodEmpresa(), "MESSAGE_ERR_COMPLEMENTED_BILL", object.getBundle()); 
		        		} 
		    	        catch (BusinessRuleException e) 
		    	        {
		    			e.printStackTrace();
		    	        }  
		            	
		                throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT,err.toString());
		            }
		            
					// The daughters receive the validated code at once, before this parent is
					// inserted or updated below.
					List<CencmbFacturas> listFHijas = CenCmbFactMulticoncUtil.getDaughtersBillsList(object.getConnection(),factPadre);
					if(!listFHijas.isEmpty())
						CenCmbFactMulticoncUtil.setFactComplementedDaughtersBillsList(object.getConnection(), listFHijas, factPadre.getFactComplementada());
		    }
		}

	    
	    //MES_CONTABLE
	    if(parent.getMesContablePadre() != null)
	        factPadre.setMesContab(new Date(parent.getMesContablePadre().getTime()));
	    
	    // The session user is recorded on every save, for both new and existing parents.
	    factPadre.setNUsuario(object.getSession().getUser().getId());
	    
	    // A new parent has no id until newId runs, and that test decides between insert and
	    // update.
	    if(factPadre.isNullNFactMulticoncPadre())
	    {
	        factPadre.newId(object.getConnection());
	        
	        factPadre.insert(object.getConnection());
	        CenCmbSaveHistoric.saveHistoricWithVersion(	object.getConnection(), 
	                                                    "FMP", 
	                                                    factPadre.getCodEstado(), 
	                                                    new Date(System.currentTimeMillis()), 
	                                                    str_observaciones,
	                                                    "",
	                                                    factPadre.getNFactMulticoncVersion(), 
	                                                    object.getSession().getUser().getId(),
	                                                    factPadre.getCodVersion());
	    }
	    else
	        factPadre.update(object.getConnection());
	    

	    
	    return factPadre;
	}


	/**
	 * Rejects a parent code already used by another parent, excluding this parent itself when
	 * newFact is false. If no parent uses it, bills that belong to a child (N_FACT_HIJA_VERSION
	 * not null) are checked instead. Any match throws the duplicate error. The code is
	 * quote-escaped; a null code is appended by StringBuffer as the text null.
	 */
	private static void checkParentCode(	ExecuteObject object, 
	                                     	IAvcNewBillMultiCptRequest.ParentBill parent,
	                                     	boolean newFact) throws MissingResourceException, 
																	CenBusinessRuleException,
																	SQLException, 
																	InvalidRequest
	{
	    StringBuffer sbWhere = new StringBuffer(1000);
	    sbWhere.append("COD_FACTURA='").append(escapeSqlLiteral(parent.getCodBillMC())).append("'");
	    // Excluding the parent's own id lets an existing parent keep its own code.
	    if(!newFact)
	        sbWhere.append(" AND N_FACT_MULTICONC_PADRE <> ").append(parent.getNBillMC());
	    
	    List vCheck = CencmbFactMulticoncPadre.search(object.getConnection(), sbWhere.toString(), null);
	    if (vCheck.size()==0)
	    {
	    	 sbWhere = new StringBuffer(1000);
			 sbWhere.append("COD_FACTURA = '")
				  .append(escapeSqlLiteral(parent.getCodBillMC()))
				  .append("'")
			      .append(" AND N_FACT_HIJA_VERSION IS NOT NULL");
			 
			 
	    	vCheck = CencmbFacturas.search(object.getConnection(), sbWhere.toString(), null);
	    }
	    if(vCheck.size()>0)
		    throw new CenBusinessRuleException(-100, _DUPLICATE_REGISTER, object.getBundle().getString(_DUPLICATE_REGISTER)  );
	}


	/**
	 * Copies the second group of optional parent fields, with null meaning database null.
	 * FLAG_ENVIO_SIST_ECON is cleared on every save, and the rectificativa and refacturacion flags
	 * are true only for non-zero values.
	 */
	private static void setParentNullField2(	IAvcNewBillMultiCptRequest.ParentBill parent,
	                                        	CencmbFactMulticoncPadre factPadre) throws InvalidRequest
	{
	    //TIPO_CAMBIO
	    if(parent.getCodTypeChange() == null)
	        factPadre.setNullTipoCambio();
	    else
	        factPadre.setTipoCambio(parent.getCodTypeChange());
	    
	    //FEC_TIPO_CAMBIO
	    if(parent.getDtTypeChange() == null)
	        factPadre.setNullFecTipoCambio();
	    else
	        factPadre.setFecTipoCambio(new Date(parent.getDtTypeChange().getTime()));
	    
	    //PORCENTAJE_IVA
	    if(parent.getPercentageIva() == null)
	        factPadre.setNullPorcentajeIva();
	    else
	        factPadre.setPorcentajeIva(parent.getPercentageIva());
	    
	    //VALOR_IVA
	    if(parent.getValueIva() == null)
	        factPadre.setNullValorIva();
	    else
	        factPadre.setValorIva(parent.getValueIva());
	    
	    //FLAG_ENVIO_SIST_ECON
	    factPadre.setNullFlagEnvioSistEcon();
	    
	    //COD_EMPRESA_SIE
	    if(parent.getCodEmpresaSie() == null)
	        factPadre.setNullCodEmpresaSie();
	    else
	        factPadre.setCodEmpresaSie(parent.getCodEmpresaSie());
	    
	    //DOC_SUM
	    if(parent.getDocSum() == null)
	        factPadre.setNullDocSum();
	    else
	        factPadre.setDocSum(parent.getDocSum());
	    
	    //ENVIO_CONFORMIDAD
	    if(parent.getEnvioConformidad() == null)
	        factPadre.setNullEnvioConformidad();
	    else
	        factPadre.setEnvioConformidad(parent.getEnvioConformidad());
	    
	    //PEDIDO
	    if(parent.getPedido() == null)
	        factPadre.setNullPedido();
	    else
	        factPadre.setPedido(parent.getPedido());
	    
	    //OBSERVACIONES 
	    if(parent.getObservaciones() == null)
	        factPadre.setNullObservaciones();
	    else
	        factPadre.setObservaciones(parent.getObservaciones());
	    
	    //N_FACTURAS_SIE
	    if(parent.getNFacturasSie() == null)
	        factPadre.setNullNFacturasSie();
	    else
	        factPadre.setNFacturasSie(parent.getNFacturasSie());
	    
	    //FEC_CONTABLE_SIE
	    if(parent.getFecContableSie() == null)
	        factPadre.setNullFecContableSie();
	    else
	        factPadre.setFecContableSie(new Date(parent.getFecContableSie().getTime()));
	    
	    //SEC_HECHO_SIE
	    if(parent.getSecHechoSie() == null)
	        factPadre.setNullSecHechoSie();
	    else
	        factPadre.setSecHechoSie(parent.getSecHechoSie());
	    
	    //rectificativa
	    if(parent.getRectificativa() != null && parent.getRectificativa().longValue() != 0)
	        factPadre.setRectificativa(true);
	    else
	        factPadre.setRectificativa(false);
	    
	    //refacturacion
        if(parent.getRefacturacion() != null && parent.getRefacturacion().longValue() != 0)
            factPadre.setRefacturacion(true);
        else
            factPadre.setRefacturacion(false);
        
        //MES_APLICA
	    if(parent.getMesAplica() == null)
	        factPadre.setNullMesAplica();
	    else
	        factPadre.setMesAplica(new Date(parent.getMesAplica().getTime()));
	}


	/**
	 * Copies the first group of optional parent fields: document type, payment condition, payment
	 * date and amount 2. A null in the request clears the stored value.
	 */
	private static void setParentNullField1(	IAvcNewBillMultiCptRequest.ParentBill parent,
	                                        	CencmbFactMulticoncPadre factPadre) throws InvalidRequest
	{
	    //TIPO_DOCUMENTO
	    if(parent.getTypeBillMC() == null)
	        factPadre.setNullTipoDocumento();
	    else
	        factPadre.setTipoDocumento(parent.getTypeBillMC());
	    
	    //COD_CONDICION_PAGO
	    if(parent.getCodCondPayment() == null)
	        factPadre.setNullCodCondicionPago();
	    else
	        factPadre.setCodCondicionPago(parent.getCodCondPayment());
	    
	    //FEC_PAGO
	    if(parent.getDtPayment() == null)
	        factPadre.setNullFecPago();
	    else
	        factPadre.setFecPago(new Date(parent.getDtPayment().getTime()));
	    
	    //IMPORTE_FACT_2
	    if(parent.getBillAmount2() == null)
	        factPadre.setNullImpFact2();
	    else
	        factPadre.setImpFact2(parent.getBillAmount2());
	}


	/**
	 * Sets the required parent fields. getDtBill and getDtRegister are dereferenced without
	 * checks, so both must be present. For an existing parent, a state change is logged to FMP
	 * history before the new state overwrites the stored one, so the comparison still sees the old
	 * state.
	 */
	private static void setParentMandatoryField(	IAvcNewBillMultiCptRequest.ParentBill parent,
	                                            	CencmbFactMulticoncPadre factPadre,
	                                            	ExecuteObject object) throws InvalidRequest, 
																				InvalidRequest,
																				CenBusinessRuleException,
																				SQLException
	{
	    //COD_FACTURA 
	    factPadre.setCodFactura(parent.getCodBillMC());
	    // The code version comes straight from the request; a new parent receives no default here.
	    factPadre.setCodVersion(parent.getCodVersion());
	    
		//Historico
		if ( (!factPadre.isNullNFactMulticoncPadre() && !factPadre.getCodEstado().equals(parent.getCodState())) )
		{
		    CenCmbSaveHistoric.saveHistoricWithVersion	(	object.getConnection(),
		                                                	"FMP", 
		                                                	parent.getCodState(),
                                                 			new Date(System.currentTimeMillis()), 
		                                                 	object.getBundleValue("changeStateAutomatic"),
		                                                 	"",
		                                                 	factPadre.getNFactMulticoncVersion(), 
		                                                 	object.getSession().getUser().getId(),
				                                           	factPadre.getCodVersion()
		                                            );
		}    	
	    //COD_ESTADO
	    factPadre.setCodEstado(parent.getCodState());
	    //FEC_FACTURA
	    factPadre.setFecFactura(new Date(parent.getDtBill().getTime()));
	    //N_SUMIN
	    factPadre.setNSumin(parent.getNSuminFather());
	    //IMPORTE_FACT
	    factPadre.setImporteFact(parent.getBillAmount());
	    //COD_EMPRESA
	    factPadre.setCodEmpresa(parent.getCodEnterprise());
	    //N_MONEDA_FACT
	    factPadre.setNMonedaFact(parent.getBillCurrency());
	    //FEC_ALTA
	    factPadre.setFecAlta(new Date(parent.getDtRegister().getTime()));
	}


	/**
	 * Deletes each child in the delete list after reading it and applying the request's lock. Any
	 * missing child aborts the request with not-found. This method does not touch bills that
	 * reference the child.
	 */
	private static void deleteChildrensBills(	ExecuteObject object, 
	                                         	AvcNewBillMultiCptRequestDOMImpl rq ) throws GcgcCorruptedRegisterException,
	                                         													MissingResourceException,
	                                         													CenBusinessRuleException,
	                                         													SQLException,
																								InvalidRequest
	{
	    CencmbFactMulticoncHija factHija = null;
	    
	    IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenDeleteList listDel = null;
	    IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenDeleteList.ChildDelete itemDel = null;
	    
	    if(rq.getChildrenBills()!=null)
	    {
		    listDel = rq.getChildrenBills().getChildrenDeleteList();
		    if(listDel!=null)
		    {
			    int LIST_SIZE = listDel.getChildDeleteCount();
			    for(int i=0; i<LIST_SIZE ; i++)
			    {
			        itemDel = listDel.getChildDelete(i);
			        factHija= CencmbFactMulticoncHija.read(object.getConnection(),itemDel.getNBillChild());
			        if(factHija==null)
			            throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString("errRegisterNotFound")); 
			        
			        factHija.setOptimistLock(itemDel.getOptimistLock());
			        factHija.delete(object.getConnection());
			    }
			}  
	    }
	}
	
	
	/**
	 * Deletes each bill in the delete list after reading it and applying its OptimistLock2. A
	 * missing bill aborts with not-found. This method does not touch the bill's send rows or
	 * history.
	 */
	private static void deleteBills(ExecuteObject object, AvcNewBillMultiCptRequestDOMImpl rq) throws GcgcCorruptedRegisterException,
																										MissingResourceException,
																										CenBusinessRuleException,
																										SQLException,
																										InvalidRequest
	{
	    CencmbFacturas factura = null;
	    
	    IAvcNewBillMultiCptRequest.Bills.BillsDelList listDelBills = null;
	    IAvcNewBillMultiCptRequest.Bills.BillsDelList.BillDelete item = null;
	    if(rq.getBills()!=null)
	    {
		    listDelBills = rq.getBills().getBillsDelList();
		    if(listDelBills!=null)
		    {
				int LIST_SIZE = listDelBills.getBillDeleteCount();
				for(int i=0; i<LIST_SIZE; i++)
				{
				    item = listDelBills.getBillDelete(i);
				    factura= CencmbFacturas.read(object.getConnection(),item.getNBill());
				    if(factura == null)
				        throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundle().getString("errRegisterNotFound")); 
				    else
				    	factura.setOptimistLock(item.getOptimistLock2());
				    
				    factura.delete(object.getConnection());
				}
	        }
	    }
	}
	
	
    /**
     * Returns true when the whole string parses as an int: "07" gives true and "0A" gives false.
     * Integer.valueOf never returns null, so the null check is reached only on success. A failed
     * parse prints a stack trace and returns false.
     */
    private static boolean isNumber(String n)
    {
        boolean result					= false;
        
        try
        {
            Integer IVALUE				=	Integer.valueOf(n);
            result						= (IVALUE != null);
        }
        catch(NumberFormatException e)
        {
            e.printStackTrace();
        }
        
        return result;
    }

    //Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeSqlLiteral(String value)
    {
        // null is passed through unchanged.
        if(value == null)
            return null;
        return value.replace("'", "''");
    }
    
    /**
     * Inserts one send row for each user whose concept type equals s_concept and who is flagged to
     * send; all rows share one timestamp. A single entity instance is reused, and newId gives each
     * insert its own id. An insert returning false aborts with the errInsertRegister message.
     */
    private static void newUsersSendBill(	Connection conn, 
    									 	ResourceBundle resourceBundle,
                                        	IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers list_users,
                                        	long n_facturas,
                                        	String s_concept,
                                        	long id_usuario) throws SQLException,
                                        							BusinessRuleException,
                                        							Exception
    {
        CencmbEnvioFactura envioFactura				= new CencmbEnvioFactura();
        Date dat_actualTime 						= new Date(new java.util.Date().getTime());
        for(int i= 0; i<list_users.getUsersCount(); i++)
        {
    		IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers.Users user = list_users.getUsers(i);
            //Si coincide el tipo de concepto con el concepto principal se da de alta el registro
    		if(user.getTipoConcepto().equals(s_concept) && user.getEnviar())
    		{
    		    envioFactura.newId(conn);
    		    envioFactura.setNUsuario(id_usuario);
    		    envioFactura.setFecHorAct(dat_actualTime);
    		    envioFactura.setNFactura(n_facturas);
    		    envioFactura.setDirCorreo(user.getDirCorreo());
    		    envioFactura.setNombreUsuario(user.getNombreUsuario());
    		    envioFactura.setPendiente(user.getEnviar());
    		    
    		    if(!envioFactura.insert(conn))
    		        throw new Exception(resourceBundle.getString("errInsertRegister")); 
    		}
        }
    }

    /**
     * Synchronises the stored send rows of bill n_facturas with the request's users. For each user
     * of concept type s_concept, a stored row with the same address and name is looked for. A
     * match for an unflagged user is deleted, no match for a flagged user is inserted, and a match
     * for a flagged user is kept. Users of other concept types change nothing, and stored rows
     * matching no user remain.
     */
    private static void updateUsersSendBill(	Connection conn, 
    	 	ResourceBundle resourceBundle,
    	
                                        	IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers list_users,
                                        	long n_facturas,
                                        	String s_concept,
                                        	long id_usuario) throws SQLException,BusinessRuleException,Exception
    {
        CencmbEnvioFactura envioFactura				= null;
        CencmbEnvioFactura envioFactAux				= null;
        Date dat_actualTime 						= new Date(new java.util.Date().getTime());
        List vEnvioFacturas 						= new Vector();
        boolean bEnviar 							= false;
        String strwhere 							= "";
        boolean enc 								= false;
        String typeConcept 							= "";
        String strDirCorreo 						= "";
        String strNombreUsuario 					= "";

        //Se obtienen todos los e-mails dados de alta para cada factura.
		strwhere = "N_FACTURA = "+n_facturas;
		// The stored rows are loaded once and not reloaded, so a row inserted for one user is not
		// seen when later users are checked.
		vEnvioFacturas 	= CencmbEnvioFactura.search(conn, strwhere, "");
		
        for(int i= 0; i<list_users.getUsersCount(); i++)
        {
            IAvcNewBillMultiCptRequest.Bills.BillsInsModList.BillInsMod.ListUsers.Users user = list_users.getUsers(i);
            strDirCorreo 		= user.getDirCorreo();
			strNombreUsuario 	= user.getNombreUsuario();
			bEnviar 			= user.getEnviar();
			typeConcept 		= user.getTipoConcepto();
			
	        //Comprobar si estan todos los e-mails obtenidos y si no se da de alta				
			for(int j=0;j<vEnvioFacturas.size()&&!enc;j++)
			{
				if(vEnvioFacturas.size()>0)
				{
					envioFactAux = (CencmbEnvioFactura)vEnvioFacturas.get(j);
					if(typeConcept.equals(s_concept))
						if(strDirCorreo.equals(envioFactAux.getDirCorreo()))
							if(strNombreUsuario.equals(envioFactAux.getNombreUsuario()))
							{
								enc=true;
								//Si el e-mail ya existe en la bbdd y "bEnviar==false" se borra el registro
								if(!bEnviar)
									envioFactAux.delete(conn);
							}	
				}
				else
					enc = false;
			}

        //Comprobar si estan todos los e-mails obtenidos y si no se da de alta
		if(bEnviar&&typeConcept.equals(s_concept))
			if(!enc)
			{
			    envioFactura = new CencmbEnvioFactura();
			        
			    envioFactura.newId(conn);
			    envioFactura.setNUsuario(id_usuario);
			    envioFactura.setFecHorAct(dat_actualTime);
			    envioFactura.setNFactura(n_facturas);
			    envioFactura.setDirCorreo(user.getDirCorreo());
			    envioFactura.setNombreUsuario(user.getNombreUsuario());
			    envioFactura.setPendiente(user.getEnviar());
			        
			    if(!envioFactura.insert(conn))
			        throw new Exception(resourceBundle.getString("errInsertRegister")); 
			}
			// enc is reset for each user, so a match for one user does not suppress an insert for
			// the next.
			enc = false;
        }
    }
    
    /**
     * Returns the concept for a bill's child. It takes the TypeContract of the first request child
     * with that id; if there is no match or the value is empty, it falls back to the TipoContrato
     * of the first stored child row with n_fact_hija_version equal to idChild. Otherwise it
     * returns "", which matches only send-list users with an empty concept type.
     */
    private static String searchConcept(IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList childrenList, long idChild, Connection conn) throws BusinessRuleException, Exception
	{
		int j 						= childrenList.getChildInsModCount();
		String s_return 			= "";
		boolean enc					= false;
		IAvcNewBillMultiCptRequest.ChildrenBills.ChildrenInsModList.ChildInsMod child = null;
		
		for(int i=0; i<j&&!enc;i++)
		{
			child 				= childrenList.getChildInsMod(i);
			long idChildAux		= child.getNBillChild();
			if (idChild==idChildAux)
			{
				s_return 	= child.getTypeContract();
				enc 		= true;
			}
		}
		
		//si no se ha informado el concepto se coge de la factura hija 
		if (s_return.equals(""))
		{
			List listCencmbFactMulticoncHija 
						= CencmbFactMulticoncHija.search(conn, 
				      					   				"n_fact_hija_version = " + new Long(idChild).toString(), 
				      					   				"");   

			if (!listCencmbFactMulticoncHija.isEmpty())
			{
				CencmbFactMulticoncHija cencmbFactMulticoncHija = (CencmbFactMulticoncHija)listCencmbFactMulticoncHija.get(0);
				s_return 			= cencmbFactMulticoncHija.getTipoContrato();
			}	  
		}
		   
		return s_return;
	}
}
