/*
 * Sends a batch of multi-concept bills. The service entry checks the method name and runs the
 * batch, which reads each requested parent bill record and stamps it with the request's
 * optimistic-lock value and the caller's user id. The whole list then goes to
 * CenCmbFactMulticoncUtil.sendAllegro in a single call, after which the transaction is committed
 * through the ExecuteObject and an empty ResultDOMImpl is stored for getResult to return. Each
 * failure is rethrown as a CenBusinessRuleException with code -100 and a bundle message key chosen
 * by the exception's type.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbSendMulticonceptBillAllegroRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbSendMulticonceptBillAllegroRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CenCmbSendMulticonceptBillAllegro extends CenCmbStandardService {

	/**
	 * Resource bundle keys used to look up the error texts; the same string is also passed as the
	 * error code of the converted exception.
	 */
	private static final String CEN_ERR_INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String CEN_ERR_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_REGISTER_NOT_FOUND = "errRegisterNotFound";
	private static final String CEN_ERR_CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * INPUT and OUTPUT are the argument for the InvalidXMLFormat message, telling whether the
	 * request (0) or the result (1) failed to parse.
	 */
	private static final int INPUT = 0;
	private static final int OUTPUT = 1;

	protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
		try {
			final String methodName = object.getRequest().getMethod().getMethodName();
			// For any other method name, execute is skipped and no business object is set by this
			// class.
			if (methodName.equals("CenCmbSendMulticonceptBillAllegro")) {
				execute(object);
			}

		} catch (InvalidRequest e) {
			// Catch order matters: each specific type must come before the final Exception
			// handler, which catches everything else with the generic ErrorWhileExecutingMethod
			// key.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_XML_FORMAT, object.getBundleValue(CEN_ERR_INVALID_XML_FORMAT, new Object[] { new Integer(INPUT) }));
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_XML_FORMAT, object.getBundleValue(CEN_ERR_INVALID_XML_FORMAT, new Object[] { new Integer(OUTPUT) }));
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE_ERROR, object.getBundleValue(CEN_ERR_DATABASE_ERROR, new Object[] { e.toString() }));
		} catch (GcgcCorruptedRegisterException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_CORRUPTED_REGISTER, object.getBundleValue(CEN_ERR_CORRUPTED_REGISTER));
		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, object.getBundleValue(CEN_ERR_EXECUTING_METHOD));
		}
	}

	/**
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ResultDOMImpl) object.getBusinessObject();
	}

	/**
	 * Envia las facturas multiconcepto de la peticion y confirma la transaccion.
	 */
	private static void execute(final ExecuteObject object) throws InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException, BusinessRuleException, ParseException {

		Connection conn = null;
		ICenCmbSendMulticonceptBillAllegroRequest rq = null;
		Result rs = new ResultDOMImpl();

		Log.getInstance().trace("BEGIN CenCmbSendMulticonceptBillAllegro");

		rq = (CenCmbSendMulticonceptBillAllegroRequestDOMImpl) object.getRequest();
		conn = object.getConnection();

		// Auto-commit is turned off so that every read and the send form one transaction; if
		// anything throws before the commit, nothing is committed here.
		conn.setAutoCommit(false);
		sendMulticonceptBillAllegro(conn, rq, object);

		Log.getInstance().trace("commit");
		// The commit happens before the result is stored, so a commit failure leaves no business
		// object set.
		object.commit();

		object.setBusinessObject(rs);

		Log.getInstance().trace("END CenCmbSendMulticonceptBillAllegro");
	}

	/**
	 * Lee cada factura de la peticion, le asigna el bloqueo optimista y el
	 * usuario, y las envia todas juntas.
	 */
	private static void sendMulticonceptBillAllegro(Connection conn, ICenCmbSendMulticonceptBillAllegroRequest rq, final ExecuteObject object) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, BusinessRuleException, ParseException {
		ICenCmbSendMulticonceptBillAllegroRequest.Bill rqBill = null;
		long lNFactMulticoncPadre = 0;
		long lOptimistLock = 0;
		CencmbFactMulticoncPadre pFact = null;

		List lstFact = null;

		Log.getInstance().trace("BEGIN sendMulticonceptBillAllegro");
		// The bill count is only a capacity hint; the list holds one entry per requested bill, in
		// request order.
		lstFact = new ArrayList(rq.getBillCount());

		for (int i = 0; i < rq.getBillCount(); i++) {
			rqBill = rq.getBill(i);
			lNFactMulticoncPadre = rqBill.getNFactMulticoncPadre();
			lOptimistLock = rqBill.getOptimistLock();

			pFact = CencmbFactMulticoncPadre.read(object.getConnection(), lNFactMulticoncPadre);

			// A single missing bill aborts the whole batch before anything is sent, even if
			// earlier bills were read successfully.
			if (null == pFact) {
				throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_NOT_FOUND, object.getBundleValue(CenCmbSendMulticonceptBillAllegro.CEN_ERR_REGISTER_NOT_FOUND));
			}

			Log.getInstance().detail("Factura a enviar " + lNFactMulticoncPadre);

			// The stored lock value is overwritten with the one the client supplied, and the
			// record is tagged with the requesting user.
			pFact.setOptimistLock(lOptimistLock);
			pFact.setNUsuario(object.getRequest().getUser().getId());

			lstFact.add(pFact);
		}

		Log.getInstance().detail("Enviando " + lstFact.size() + " facturas");
		// Sending happens only once, after every bill has been read and stamped.
		CenCmbFactMulticoncUtil.sendAllegro(object.getConnection(), lstFact, object.getRequest().getUser().getId(), object.getBundle());
		Log.getInstance().detail("Facturas enviadas.");

		Log.getInstance().trace("END sendMulticonceptBillAllegro");
	}

	@Override
	public String toString() {
		// Builds the string by reflection through ObjectAnalyzer rather than listing fields by
		// hand.
		return ObjectAnalyzer.toString(this, false, true);
	}

}
