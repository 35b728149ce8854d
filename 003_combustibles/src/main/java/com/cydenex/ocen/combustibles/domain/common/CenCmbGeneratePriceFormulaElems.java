/*
 * Applies one request's batch of price formula element changes inside a single transaction.
 * executeBusiness stores an empty result, turns off auto-commit, builds a header holding the
 * connection, error bundle and user, runs generatePriceFormulaElems and then commits. Add/modify
 * entries that have no element id are inserted, entries with an id are read and overwritten, and
 * ids in the optional delete list are read and removed. Public static helpers keep elements in
 * step when a fuel or service price is replaced or duplicated, selecting rows by price id through
 * a where clause.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbContPriceFormElems;
import com.cydenex.ocen.combustibles.servlets.common.FormElemsImputRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IFormElemsImputRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbGeneratePriceFormulaElems extends CenCmbStandardService {

	private static Log log = Log.getInstance();
    /**
     * Keys looked up in the error bundle for the message of a CenBusinessRuleException; the same
     * key is passed as the exception's code text, always with number -100.
     */
    private final static String ERR_REGISTER_NOT_FOUND = "errRegisterNotFound";
    private final static String ERR_INSERT_REGISTER = "errInsertingRegister";
    private final static String ERR_UPDATE_REGISTER = "errUpdateRegister";
    private final static String ERR_DELETE_REGISTER = "errDeletingRegister";
   

    /**
     * Hands back the ResultDOMImpl that executeBusiness stored on the same execute object, so it
     * is meaningful only after that call.
     */
    protected Result getResult(ExecuteObject p_oObj)
            throws CenBusinessRuleException {
        return (ResultDOMImpl) p_oObj.getBusinessObject();
    }

    protected void executeBusiness(ExecuteObject p_oExObj)
            throws CenBusinessRuleException {
    	Result rs = null;
    	CenRqHeaderData rqHeader = null;
    	Connection conn = null;
        
    	try {

    		// The result is attached before any database work, so it is already in place when a
    		// later step throws.
    		rs = new ResultDOMImpl();
            p_oExObj.setBusinessObject(rs);
            conn = p_oExObj.getConnection();
            // With auto-commit off, every insert, update and delete made for the request stays in
            // one transaction; any exception skips the commit below, so none of them is committed
            // by this method.
            conn.setAutoCommit(false);
            // Create the header data
            rqHeader = new CenRqHeaderData(p_oExObj.getRequest(), conn);
            rqHeader.setErrBundle(p_oExObj.getBundle());
            rqHeader.setUser(p_oExObj.getSession().getUser());

            generatePriceFormulaElems(rqHeader, p_oExObj.getRequest());

            p_oExObj.commit();		

    	} catch(InvalidResult e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidResult", e.getMessage());
    	} catch(InvalidRequest e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequest", e.getMessage());
    	} catch(InvalidValueFormatException e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidValueFormatException", e.getMessage());
    	} catch(MissingMandatoryFieldException e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "MissingMandatoryFieldException", e.getMessage());
    	} catch(CenBusinessRuleException e) {
    		e.printStackTrace();
    		throw e;
    	} catch(BusinessRuleException e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "BusinessError", e.getMessage());
    	} catch(SQLException e) {
    		e.printStackTrace();
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorDatabase", p_oExObj.getBundleValue("ErrorDatabase"));
    	} catch (GcgcCorruptedRegisterException e) {
    		e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorDatabase", p_oExObj.getBundleValue("CorruptedRegister"));
		} 
    }
    
    /**
     * Casts the generic request to FormElemsImputRequestDOMImpl, so any other Request
     * implementation fails with ClassCastException. Mandatory fields are validated before any row
     * is touched, so a missing field aborts the request with nothing written.
     */
    protected void generatePriceFormulaElems(CenRqHeaderData rqHeader,  Request p_oRqObj) 
    		throws InvalidRequest, InvalidValueFormatException, MissingMandatoryFieldException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
    	
    	FormElemsImputRequestDOMImpl rq = null;

    	log.trace("<--  INIT generatePriceFormulaElems  -->");
    	
    	rq = (FormElemsImputRequestDOMImpl)p_oRqObj;
    	rq.validateMandatoryFields();

		managePriceFormulaElems(rqHeader,rq);
    	
        log.trace("<--  END generatePriceFormulaElems   -->");
    }
    
    /**
     * All add/modify entries are processed before any deletes. An id that appears in both lists is
     * therefore first updated and then deleted, so it ends up removed. Processing stops at the
     * first exception, and the rest of the batch is left unapplied.
     */
    private void managePriceFormulaElems(CenRqHeaderData rqHeader, FormElemsImputRequestDOMImpl rq) 
    		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

    	IFormElemsImputRequest.AddModFormElems addModFormElemsList = null;
    	IFormElemsImputRequest.DeleteFormElems deleteFormElemsList = null;
    	
    	long countModFormElemCount = 0;
    	IFormElemsImputRequest.AddModFormElems.ModFormElem modFormElem = null;

    	addModFormElemsList = rq.getAddModFormElems();
    	deleteFormElemsList = rq.getDeleteFormElems();	
    	
    	//-- Create or Modify the new formulas
    	log.trace("<-- BEGIN createModifyFormulaElem -->");
    	
    	// The count is a long but the loop index is an int, and entries are fetched by position
    	// from 0 to count-1.
    	countModFormElemCount = addModFormElemsList.getModFormElemCount();
    	for(int i=0;i<countModFormElemCount;i++) {
    		modFormElem = addModFormElemsList.getModFormElem(i);
    		
    		// A missing element id marks a new row. For example, an entry with NFormElem 57
    		// rewrites row 57, while an entry without one gets a fresh row.
    		if(modFormElem.getNFormElem() == null) {
    			log.trace("<-- Created new formula elem for concept "+modFormElem.getNConceptos().longValue()+" -->");
    			createFormulaElem(rqHeader,modFormElem);
    		}else {
    			log.trace("<-- Updated formula elem for concept "+modFormElem.getNConceptos().longValue()+" -->");
    			updateFormulaElem(rqHeader,modFormElem);
    		}    		
    	}
    	
    	log.trace("<-- END createModifyFormulaElem -->");
    	
    	//-- Delete the formula elems marked for deletion
    	log.trace("<-- BEGIN deleteFormulaElems -->");
    	if(deleteFormElemsList != null) {
    		deleteFormulaElems(rqHeader,deleteFormElemsList);
    	}
    	
    	log.trace("<-- END deleteFormulaElems -->");
    	
    }
    
    /**
     * Builds a new row with an id drawn from the connection. Each nullable input is either copied
     * or explicitly set to null. Formula code and concept are set unconditionally, so they come
     * straight from the request. The audit time and user are stamped before the insert.
     */
    private static void createFormulaElem(CenRqHeaderData rqHeader,IFormElemsImputRequest.AddModFormElems.ModFormElem modFormElem) 
    		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
    	
    	CencmbContPriceFormElems pDBPriceFormElem = null;
    	
    	pDBPriceFormElem = new CencmbContPriceFormElems();
    	// The id must be assigned before the insert, which otherwise would have no key for the new
    	// row.
    	pDBPriceFormElem.newId(rqHeader.getConn());
    	
    	if(modFormElem.getNContratosComb() == null) {
    		pDBPriceFormElem.setNullNContratosComb();
    	}else {
    		pDBPriceFormElem.setNContratosComb(modFormElem.getNContratosComb());
    	}   	
    	
    	if(modFormElem.getNContCombPrecios() == null) {
    		pDBPriceFormElem.setNullNContCombPrecios();
    	}else {
    		pDBPriceFormElem.setNContCombPrecios(modFormElem.getNContCombPrecios());
    	}
    	    	
    	if(modFormElem.getNContservPreciosDet() == null) {
    		pDBPriceFormElem.setNullNContservPreciosDet();
    	}else {
    		pDBPriceFormElem.setNContservPreciosDet(modFormElem.getNContservPreciosDet());
    	}
    	    	
    	pDBPriceFormElem.setCodFormula(modFormElem.getCodFormula());
    	pDBPriceFormElem.setNConcepto(modFormElem.getNConceptos());
    	
    	if(modFormElem.getDateFrom() == null) {
    		pDBPriceFormElem.setNullFecDesde();
    	}else {
    		// java.util dates are converted to java.sql.Date through their epoch milliseconds, as
    		// the persistence setters take the SQL type.
    		pDBPriceFormElem.setFecDesde(new java.sql.Date(modFormElem.getDateFrom().getTime()));
    	}
    	
    	if(modFormElem.getDateUntil() == null) {
    		pDBPriceFormElem.setNullFecHasta();
    	}else {
    		pDBPriceFormElem.setFecHasta(new java.sql.Date(modFormElem.getDateUntil().getTime()));
    	}
    	
    	if(modFormElem.getFactorMult() == null) {
    		pDBPriceFormElem.setNullFactorMult();
    	}else {
    		pDBPriceFormElem.setFactorMult(modFormElem.getFactorMult());
    	}
    	
    	if(modFormElem.getFactorAdd() == null) {
    		pDBPriceFormElem.setNullFactorSum();
    	}else {
    		pDBPriceFormElem.setFactorSum(modFormElem.getFactorAdd());
    	}
    	
    	if(modFormElem.getCodCurrency() == null) {
    		pDBPriceFormElem.setNullNMoneda();
    	}else {
    		pDBPriceFormElem.setNMoneda(modFormElem.getCodCurrency());
    	}
    	
    	if(modFormElem.getOrderNumber() == null) {
    		pDBPriceFormElem.setNullOrden();
    	}else {
    		pDBPriceFormElem.setOrden(modFormElem.getOrderNumber());
    	}
    	
    	pDBPriceFormElem.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
    	pDBPriceFormElem.setNUsuario(rqHeader.getUser().getId());
    	
    	// A false return from insert is turned into errInsertingRegister. Because this runs inside
    	// the transaction, the commit in executeBusiness is skipped.
    	if(!pDBPriceFormElem.insert(rqHeader.getConn())){
    		throw new CenBusinessRuleException(-100, ERR_INSERT_REGISTER, rqHeader.getErrBundle().getString(ERR_INSERT_REGISTER));	
    	}
    	
    	return;
    }
    
    /**
     * Reads the stored row by element id and fails with errRegisterNotFound if it is absent. Only
     * the dates, factors, currency and order are overwritten. Contract, price links, formula code
     * and concept keep their stored values. A null in the request clears the column rather than
     * leaving the old value.
     */
    private static void updateFormulaElem(CenRqHeaderData rqHeader,IFormElemsImputRequest.AddModFormElems.ModFormElem modFormElem) 
    		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
      	CencmbContPriceFormElems pDBPriceFormElem = null;
    	    	
    	pDBPriceFormElem = CencmbContPriceFormElems.read(rqHeader.getConn(), modFormElem.getNFormElem());
    	
    	if(pDBPriceFormElem == null) {
    		throw new CenBusinessRuleException(-100, ERR_REGISTER_NOT_FOUND, rqHeader.getErrBundle().getString(ERR_REGISTER_NOT_FOUND));
    	}
       	if(modFormElem.getDateFrom() == null) {
    		pDBPriceFormElem.setNullFecDesde();
    	}else {
    		pDBPriceFormElem.setFecDesde(new java.sql.Date(modFormElem.getDateFrom().getTime()));
    	}
		
    	if(modFormElem.getDateUntil() == null) {
    		pDBPriceFormElem.setNullFecHasta();
    	}else {
    		pDBPriceFormElem.setFecHasta(new java.sql.Date(modFormElem.getDateUntil().getTime()));
    	}
    	
    	if(modFormElem.getFactorMult() == null) {
    		pDBPriceFormElem.setNullFactorMult();
    	}else {
    		pDBPriceFormElem.setFactorMult(modFormElem.getFactorMult());
    	}
    	
    	if(modFormElem.getFactorAdd() == null) {
    		pDBPriceFormElem.setNullFactorSum();
    	}else {
    		pDBPriceFormElem.setFactorSum(modFormElem.getFactorAdd());
    	}
    	
    	if(modFormElem.getCodCurrency() == null) {
    		pDBPriceFormElem.setNullNMoneda();
    	}else {
    		pDBPriceFormElem.setNMoneda(modFormElem.getCodCurrency());
    	}
    	
    	if(modFormElem.getOrderNumber() == null) {
    		pDBPriceFormElem.setNullOrden();
    	}else {
    		pDBPriceFormElem.setOrden(modFormElem.getOrderNumber());
    	}
    	
    	
    	pDBPriceFormElem.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
    	pDBPriceFormElem.setNUsuario(rqHeader.getUser().getId());
    	
    	// A false return from update raises errUpdateRegister, aborting the rest of the batch.
    	if(!pDBPriceFormElem.update(rqHeader.getConn())){
    		throw new CenBusinessRuleException(-100, ERR_UPDATE_REGISTER, rqHeader.getErrBundle().getString(ERR_UPDATE_REGISTER));	
    	}  
    	
    	return;
    }

    /**
     * Every id is read before it is deleted, so an unknown id stops the loop with
     * errRegisterNotFound. Deletes already made for earlier ids are still uncommitted at that
     * point, because executeBusiness commits only after all steps succeed.
     */
    private void deleteFormulaElems(CenRqHeaderData rqHeader,IFormElemsImputRequest.DeleteFormElems deleteFormElemsList) 
    		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    	
    	int countFormElementsDeleted = 0;
    	IFormElemsImputRequest.DeleteFormElems.DelFormElem delFormElem = null;
    	CencmbContPriceFormElems pDBPriceFormElem = null;
    	
    	countFormElementsDeleted = deleteFormElemsList.getDelFormElemCount();
    	
    	for(int i=0;i<countFormElementsDeleted;i++){
    		delFormElem = deleteFormElemsList.getDelFormElem(i);
    		pDBPriceFormElem = CencmbContPriceFormElems.read(rqHeader.getConn(), delFormElem.getNFormElem());
    		
    		log.trace("<-- Deleting formula elem "+delFormElem.getNFormElem().longValue()+" -->");
    		
    		if(pDBPriceFormElem == null) {
    			throw new CenBusinessRuleException(-100, ERR_REGISTER_NOT_FOUND, rqHeader.getErrBundle().getString(ERR_REGISTER_NOT_FOUND));
    		}
    		
    		if(!pDBPriceFormElem.delete(rqHeader.getConn())){
        		throw new CenBusinessRuleException(-100, ERR_DELETE_REGISTER, rqHeader.getErrBundle().getString(ERR_DELETE_REGISTER));	
        	}
    	}
    	
    	return;
    }

    /**
     * Moves or drops the elements of a replaced fuel price. Elements of lPrevPriceId whose formula
     * code equals lNewCodFormula are relinked to llNewPriceId, and all others are deleted. For
     * example, with previous 10, new 11 and formula 3, an element with formula 3 moves to 11,
     * while one with formula 5 is deleted. A null lPrevPriceId skips the search and changes
     * nothing. A null lNewCodFormula deletes every element.
     */
    public static void syncFuelPriceFormulaElements(Connection conn, ResourceBundle errorBundle, Long lPrevPriceId, long llNewPriceId, Long lNewCodFormula) 
    		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    	
    	CencmbContPriceFormElems pDBPriceFormElem = null;
    	List vList = null;
    	String sWhere = null;
    	int index = 0;
    	
    	//-- Search ncessary formula elems
    	if(lPrevPriceId != null) {
    		// The filter is built by concatenating the numeric price id into the where clause; the
    		// second search argument is passed as an empty string.
    		sWhere = "N_CONT_COMB_PRECIOS = " + lPrevPriceId.longValue();

    		vList = CencmbContPriceFormElems.search(conn, sWhere,"");
 
    	}

    	
    	//-- If there are formula elems move or delete them
    	if(vList != null && !vList.isEmpty()) {
    		for(index=0;index < vList.size();index++) {
    			// -- If the formula defined is the same update reference, otherwise delete the formula elem
    			pDBPriceFormElem = (CencmbContPriceFormElems) vList.get(index);
    			// The stored formula code is compared as a primitive against longValue(), so equal
    			// codes match by value, not by Long identity.
    			if(lNewCodFormula != null && pDBPriceFormElem.getCodFormula() == lNewCodFormula.longValue()) {
    				pDBPriceFormElem.setNContCombPrecios(llNewPriceId);
    				if(!pDBPriceFormElem.update(conn)) {
    					throw new CenBusinessRuleException(-100, ERR_UPDATE_REGISTER, errorBundle.getString(ERR_UPDATE_REGISTER));
    				}

    			}else {
    				if(!pDBPriceFormElem.delete(conn)) {
    					throw new CenBusinessRuleException(-100, ERR_DELETE_REGISTER, errorBundle.getString(ERR_DELETE_REGISTER));
    				}
    			}   		
    		}
    	}

    	
    	return;
    }
    
    /**
     * Duplicates every element of fuel price lContCombPriceDup onto the new price
     * lContCombPriceNew and contract lContCombNew, stamping the given user and the current time.
     * It takes no error bundle and declares only SQLException.
     */
    public static void dupContCombPricesFormElems(Connection conn, long lUserId, long lContCombPriceDup, long lContCombPriceNew, long lContCombNew) 
   		throws SQLException{
    	CencmbContPriceFormElems pDBPriceFormElemDup = null;
    	CencmbContPriceFormElems pDBPriceFormElemNew = null;
    	List vList = null;
    	String sWhere = null;
    	int index = 0;
    	
    	//-- -- Search for the formula elems from the duplicated fuel price
    	sWhere = "N_CONT_COMB_PRECIOS = " + lContCombPriceDup;
    	vList = CencmbContPriceFormElems.search(conn, sWhere, "");
    	
    	if(!vList.isEmpty()) {
    		for(index=0;index<vList.size();index++) {
    			pDBPriceFormElemDup = (CencmbContPriceFormElems)vList.get(index);
    			
    			//-- Create a copy of the formula elem
    			pDBPriceFormElemNew = pDBPriceFormElemDup.copy();
    			pDBPriceFormElemNew.newId(conn);
    			pDBPriceFormElemNew.setNContCombPrecios(lContCombPriceNew);
    			pDBPriceFormElemNew.setNContratosComb(lContCombNew);
    			pDBPriceFormElemNew.setNUsuario(lUserId);
            	pDBPriceFormElemNew.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
    			pDBPriceFormElemNew.insert(conn);
    		}
    	}
    	
    	return;
    }
    
    /**
     * Unlike the fuel variant, nothing is relinked here: elements of llPrevPriceId whose formula
     * equals lNewCodFormula stay on the same price detail. All others are deleted, and every
     * element is deleted when lNewCodFormula is null. For example, with previous 20 and formula 4,
     * an element with formula 4 stays, while one with formula 6 is removed.
     */
    public static void syncServicePriceFormulaElements(Connection conn, ResourceBundle errorBundle, long llPrevPriceId, Long lNewCodFormula) 
    		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    	
    	CencmbContPriceFormElems pDBPriceFormElem = null;
    	List vList = null;
    	String sWhere = null;
    	int index = 0;
    	boolean lbResult = false;
    	
    	//-- Search ncessary formula elems
   		sWhere = "N_CONTSERV_PRECIOS_DET = " + llPrevPriceId;
		
		vList = CencmbContPriceFormElems.search(conn, sWhere,"");

    	//-- If there are formula elems delete them
    	if(!vList.isEmpty()) {
    		for(index=0;index < vList.size();index++) {
    			// -- If there is no formula defined or the formula defined is different delete the formula
    			pDBPriceFormElem = (CencmbContPriceFormElems) vList.get(index);
    			// A false return from delete is turned into errDeletingRegister, and no further
    			// elements are processed.
    			if(lNewCodFormula == null || pDBPriceFormElem.getCodFormula() != lNewCodFormula.longValue()) {
    				lbResult = pDBPriceFormElem.delete(conn);
    				if(!lbResult) {
    					throw new CenBusinessRuleException(-100, ERR_DELETE_REGISTER, errorBundle.getString(ERR_DELETE_REGISTER));
    				}
    			}    			
    		}
    	}

    	
    	return;
    }
    
    /**
     * Duplicates the elements of service price detail lContServPriceDup onto lContServPriceNew
     * with a fresh id, user and timestamp. The contract id is not set here, unlike the fuel
     * variant, so the copy keeps whatever copy() carried over.
     */
    public static void dupContServPricesFormElems(Connection conn, long lUserId, long lContServPriceDup, long lContServPriceNew) 
   		throws SQLException{
    	CencmbContPriceFormElems pDBPriceFormElemDup = null;
    	CencmbContPriceFormElems pDBPriceFormElemNew = null;
    	List vList = null;
    	String sWhere = null;
    	int index = 0;
    	
    	//-- -- Search for the formula elems from the duplicated service price
    	sWhere = "N_CONTSERV_PRECIOS_DET = " + lContServPriceDup;
    	vList = CencmbContPriceFormElems.search(conn, sWhere, "");
    	
    	if(!vList.isEmpty()) {
    		for(index=0;index<vList.size();index++) {
    			pDBPriceFormElemDup = (CencmbContPriceFormElems)vList.get(index);
    			
    			//-- Create a copy of the formula elem
    			pDBPriceFormElemNew = pDBPriceFormElemDup.copy();
    			pDBPriceFormElemNew.newId(conn);
    			pDBPriceFormElemNew.setNContservPreciosDet(lContServPriceNew);
    			pDBPriceFormElemNew.setNUsuario(lUserId);
            	pDBPriceFormElemNew.setFecHorActExtended(CenCmbDate.getCurrentDateTime());
    			pDBPriceFormElemNew.insert(conn);
    		}
    	}
    	
    	return;
    }
    
    /**
     * Delegates string building to ObjectAnalyzer with flags false and true.
     */
    public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
}
