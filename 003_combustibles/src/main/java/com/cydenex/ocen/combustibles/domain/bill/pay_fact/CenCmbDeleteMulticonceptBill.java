/*
 * Deletes a multiconcept bill as a standard service. executeBusiness runs execute and turns
 * request, result, SQL and corrupted-register failures into CenBusinessRuleException with code
 * -100 and a message from the bundle. execute takes the request and connection from the
 * ExecuteObject, turns auto-commit off and runs the cascade in deleteMulticonceptBill. It then
 * stores an empty result for getResult and commits through the ExecuteObject. The cascade removes,
 * in order: the parent's trading rows, the child bills with their FAC historics, the child links,
 * and finally the parent with its FMP historic.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturasTrading;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbDeleteMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbDeleteMulticonceptBillRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

public class CenCmbDeleteMulticonceptBill extends CenCmbStandardService {
public CenCmbDeleteMulticonceptBill() {
	super();
}
/**
 * @return java.lang.String
 */
@Override
public String toString ()
{
	return ObjectAnalyzer.toString (this, false, true);
}
private static final String _REGISTER_NOT_FOUNT = "errRegisterNotFound";
private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
/**
 * Argument formatted into the InvalidXMLFormat message.
 */
private static final int _INPUT = 0;

protected void executeBusiness (ExecuteObject object)
    throws CenBusinessRuleException {
	try {
		execute (object);
	} catch (InvalidResult ex) {
        String KEY = _INVALID_XML_FORMAT;
        // Request and result errors share one key and message; only the wrapped cause differs.
        String MESSAGE = String_helper.format (object.getBundleValue (KEY), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException (ex, -100, KEY, MESSAGE);
	} catch (InvalidRequest ex) {
        String KEY = _INVALID_XML_FORMAT;
        String MESSAGE = String_helper.format (object.getBundleValue (KEY), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException (ex, -100, KEY, MESSAGE);
	} catch (SQLException e) {
        // Database errors are logged, and their text is formatted into the
        // ErrorWhileOperatingDatabase message.
        Log.getInstance().error(e.getMessage());
        String KEY = "ErrorWhileOperatingDatabase";
        String MESSAGE = String_helper.format (object.getBundleValue (KEY), e.getMessage());
        throw Exception_helper.convertToCenBusinessRuleException (e, -100, KEY, MESSAGE);
	} catch (GcgcCorruptedRegisterException e) {
        Log.getInstance().error(e.getMessage());
        String KEY = "CorruptedRegister";
        String MESSAGE = object.getBundleValue (KEY);
        throw Exception_helper.convertToCenBusinessRuleException (e, -100, KEY, MESSAGE);
    }
}
/**
 * @return isf.servlets.Result
 * @param object ExecuteObject
 */
protected Result getResult (ExecuteObject object)
throws CenBusinessRuleException {
    // Returns the empty result stored by execute. The cast assumes execute has already run and set
    // a ResultDOMImpl.
    Result result = (ResultDOMImpl)object.getBusinessObject();
    return result;
}
private static void execute (ExecuteObject object) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {
	Result rs = new ResultDOMImpl();
	Log.getInstance().trace("BEGIN CenCmbDeleteMulticonceptBill");
 
	Connection conn = null;
	ICenCmbDeleteMulticonceptBillRequest rq = null;
	// The request must be a CenCmbDeleteMulticonceptBillRequestDOMImpl, or this cast fails.
	rq = (CenCmbDeleteMulticonceptBillRequestDOMImpl) object.getRequest(); 
	
	conn = object.getConnection();
	// With auto-commit off, none of the cascade's deletions is kept until object.commit runs. An
	// exception thrown before that point skips the commit.
	conn.setAutoCommit(false);
	deleteMulticonceptBill(conn,rq,object);

	object.setBusinessObject(rs);
	
	Log.getInstance().trace("commit");
	object.commit();
	
 }
	//****************************************************** 
	// Private methods and attributes
	//******************************************************

	/**
     * Delete a Multiconcept Bill
     * @param conn Connection, The connection object
	 * @param rq ICenCmbDeleteMulticonceptBillRequest
	 * @return void
	 */
	private static void deleteMulticonceptBill (Connection conn, ICenCmbDeleteMulticonceptBillRequest rq, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException  {
		Log.getInstance().trace("BEGIN deleteMulticonceptBill");
		Vector childs = null;
		Vector bills = null;
		Vector trading = null;
		StringBuffer where = new StringBuffer("");
		String str_where = "";
		long lon_idPadre = 0;
		CencmbFactMulticoncPadre parent = null;
		CencmbFactMulticoncHija child = null;
		CencmbFacturas bill = null;
		CencmbFacturasTrading trad = null;
		
		// retrieve record
		parent = CencmbFactMulticoncPadre.read(conn, rq.getNFactMulticoncPadre());
		// A missing parent throws with code -100 before any row is touched.
		if (parent==null){
			throw new CenBusinessRuleException(-100, _REGISTER_NOT_FOUNT, object.getBundleValue(_REGISTER_NOT_FOUNT));
		}else{
			// update optimist lock
			parent.setOptimistLock(rq.getOptimistLock());

			//Delete the factura_trading
			lon_idPadre =  parent.getNFactMulticoncVersion();
			// Trading rows are found by the parent's multiconcept version number, not by the id
			// sent in the request.
			str_where = "ID_FACTURA_PADRE = " + lon_idPadre;
			trading = CencmbFacturasTrading.search(conn, str_where, "");
			if (trading.size()>0) {
				for (int j=0; j<trading.size(); j++){
					trad = (CencmbFacturasTrading) trading.get (j);
					trad.delete(conn);
				}
			}
			
			// delete parent childs
			where.append(" N_FACT_MULTICONC_VERSION = ");
			where.append(parent.getNFactMulticoncVersion());
			where.append(" AND COD_VERSION=").append(parent.getCodVersion());
			// For example, a parent with version number 40 and code version 2 gives "
			// N_FACT_MULTICONC_VERSION = 40 AND COD_VERSION=2".
			childs = CencmbFactMulticoncHija.search(conn, where.toString(), "");
			// With no children there are no child bills to look up, so the whole child step is
			// skipped and only the parent is deleted.
			if (childs.size()>0){
				// delete all childs bills
				where = new StringBuffer("");
				where.append(" N_FACT_HIJA_VERSION IN (");
				where.append(getChildsIdString(childs));
				where.append(") AND COD_VERSION=").append(parent.getCodVersion());
				// For example, children 12, 15 and 20 under code version 2 give "
				// N_FACT_HIJA_VERSION IN (12, 15, 20) AND COD_VERSION=2". Only bills of the
				// parent's code version are deleted.
				bills = CencmbFacturas.search(conn, where.toString(), "");
				if (bills.size()>0){
					for (int i=0; i<bills.size(); i++){
						bill = (CencmbFacturas) bills.get (i);
						
						// Each bill is deleted, and then its FAC historic entries are removed by
						// its version number.
						bill.delete(conn);
												
						// Delete historic
						CenCmbSaveHistoric.deleteHistoric(conn, "FAC", bill.getNFactVersion());
					}
				}
				// Child link rows are deleted after their bills, using the vector already read, so
				// the bill lookup is unaffected.
				for (int i=0; i<childs.size(); i++){
					child = (CencmbFactMulticoncHija) childs.get (i);
					child.delete(conn);
				}
			}
			// The parent is deleted last, carrying the optimistic-lock value set from the request.
			parent.delete(conn);
			// Delete historic
			CenCmbSaveHistoric.deleteHistoric(conn, "FMP", parent.getNFactMulticoncVersion());
		}
		Log.getInstance().trace("END deleteMulticonceptBill");
	}

	/**
     * Get a childs id list
     * @param childs Vector
	 * @return String
	 */
	private static String getChildsIdString(Vector childs) {
		StringBuffer buffer = null;
		CencmbFactMulticoncHija child = null;
		
		Log.getInstance().trace("BEGIN getChildsIdString");
		// Callers must pass a non-empty vector; deleteMulticonceptBill checks the size before
		// calling.
		if (childs.size()>0){
			buffer = new StringBuffer ();
			for (int i=0; i<childs.size(); i++){
				child = (CencmbFactMulticoncHija)childs.get(i);
				buffer.append(child.getNFactHijaVersion());
				// A separator goes after every id except the last, so three children 12, 15 and 20
				// give "12, 15, 20".
				if (i<childs.size()-1)
					buffer.append(", ");
			}
		}		
		
		Log.getInstance().trace("END getChildsIdString");
		
		return buffer.toString();
	}
}
