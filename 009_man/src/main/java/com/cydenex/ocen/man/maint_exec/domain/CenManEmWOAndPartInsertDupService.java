/*
 * Inserts a duplicated work order and, when the request contains a part, a work order part linked
 * to it, all in one transaction, from one combined XML request. executeBusiness cuts the request
 * text into a work-order request with obtainRequestWOFromRequest and runs the duplicate-insert
 * service on it. It reads the new id_ot from that result and, with obtainRequestPartFromRequest,
 * builds a part request that carries this id. buildResult merges both results, and getResult
 * returns the object executeBusiness stored, so getResult depends on executeBusiness running
 * first. Checked failures become CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWOAndPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoDuplicadaInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWOAndPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDuplicadaInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoDuplicadaInsertResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmWOAndPartInsertDupRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CenManEmWOAndPartInsertDupService extends CenManStandardService {
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Document document = null;
		Document doc1 = null;
		Document doc2 = null;
		String strValue = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertRequest req1 = null;
		ICenManEmWorkOrderPartInsertRequest req2 = null;
		Node parentNode = null;
		Node parent = null;

		ICenManEmWOAndPartResult result = null;
		ICenmanEmOrdenTrabajoDuplicadaInsertResult resultWO = null;
		ICenManEmWorkOrderPartResult resultPart = null;
		ICenmanEmWOAndPartInsertDupRequest request = null;

		CenManEmInsertWorkOrderDupService dominioWO = new CenManEmInsertWorkOrderDupService();
		CenManEmWorkOrderPartInsertService dominioPart = new CenManEmWorkOrderPartInsertService();

		try {
			// Auto-commit is off so the order and part inserts share one transaction, which is
			// committed only after both succeed and the result is built.
			object.getConnection().setAutoCommit(false);
			request = (ICenmanEmWOAndPartInsertDupRequest) object.getRequest();

			document = request.getDocument();
			doc1 =  obtainRequestWOFromRequest(document);
			req1 = new CenmanEmOrdenTrabajoDuplicadaInsertRequestDOMImpl(doc1);
			resultWO = dominioWO.exeMainBusiness(req1, object.getConnection(),
					object.getBundle());

			// The cast requires the order service to return a DOM-backed result; its
			// content/cenman_EmOrdenTrabajo node holds the new id_ot.
			ResultDOMImpl resultDOM = (ResultDOMImpl) resultWO;
			document = resultDOM.getDocument();
			parentNode = DOMHelper.getNodeByKey(document, "content");
			parent = DOMHelper.getNodeByKeyFromNode("cenman_EmOrdenTrabajo",
					parentNode);
			strValue = DOMHelper.getValueFromNode(parent, "id_ot");
			// Without an id_ot the part step is skipped, and buildResult receives a null part
			// result.
			if (strValue != null) {
				// The document variable now holds the order result, so the original request is
				// fetched again for the part section.
				document = request.getDocument();
				doc2 = obtainRequestPartFromRequest(document, strValue);
				if (doc2 != null) {
					req2 = new CenManEmWorkOrderPartInsertRequestDOMImpl(doc2);
					resultPart = dominioPart.exeMainBusiness(req2, object.getConnection());
				}
			}
			
			result = buildResult(resultWO, resultPart);
			result.setUser(request.getUser());
			object.setBusinessObject(result);
			object.getConnection().commit();
		} catch (SQLException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("ErrorWhileExecutingMethod"),
					new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", strMessage);
		} catch (BusinessRuleException e) {
			// Business-rule errors keep their own description as both the key and the message.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(), e
					.getErrorDescription());
		} catch (InvalidResult e) {
			// InvalidResult formats the InvalidXMLFormat message with 1, while the request-side
			// format errors below use 0.
			String strMessage = String_helper.format(object
					.getBundleValue("InvalidXMLFormat"), new Integer(1));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"InvalidXMLFormat", strMessage);
		} catch (InvalidRequest e) {
			String strMessage = String_helper.format(object
					.getBundleValue("InvalidXMLFormat"), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"InvalidXMLFormat", strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("CorruptedRegister"), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"CorruptedRegister", strMessage);
		} catch (MissingMandatoryFieldException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("InvalidXMLFormat"), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"InvalidXMLFormat", strMessage);
		} catch (InvalidValueFormatException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("InvalidXMLFormat"), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"InvalidXMLFormat", strMessage);
		} catch (DeviceException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("ErrorWhileExecutingMethod"),
					new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", strMessage);
		} catch (GcqsQuerySystemException e) {
			String strMessage = String_helper.format(object
					.getBundleValue("ErrorCallingQuerySystem"), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorCallingQuerySystem", strMessage);
		}
	}
	
	/**
	 * Builds the work-order request as text. It keeps everything before the NodeGlobal tag and
	 * adds the InsertGlobal section up to, but not including, the closing NodeGlobal tag. It then
	 * closes with </content>. Example:
	 * "<content><h/><NodeGlobal><InsertGlobal>x</InsertGlobal></NodeGlobal></content>" becomes
	 * "<content><h/><InsertGlobal>x</InsertGlobal></content>".
	 */
	private static Document obtainRequestWOFromRequest(Document document) {
		String strXML = null;
		String strValue2 = null;
		int pos = 0;
		int lIniXML = 0;
		int lFinXML = 0;
		String strRequest = null;

		Document doc1 = null;

		/* Process request OT */
		strXML = DOMHelper.getDocumentXML(document);

		pos =  strXML.indexOf("NodeGlobal");
		// pos - 1 drops the "<" that comes before NodeGlobal; if "NodeGlobal" is absent, pos is -1
		// and substring throws StringIndexOutOfBoundsException.
		strValue2 = strXML.substring(0, pos-1);

 		lIniXML = strXML.indexOf("<InsertGlobal>");
		lFinXML = strXML.indexOf("</NodeGlobal>");
		
		strRequest = strXML.substring(lIniXML, lFinXML);

 		Log.getInstance().info("str_request:" + strRequest);
		strRequest = strValue2 + strRequest + "</content>";
 		Log.getInstance().info("str_request:" + strRequest);
		doc1 = DOMHelper.stringToDOM(strRequest);
		return doc1;
	}

	/**
	 * Returns null when the document is null or either work_order_part tag is missing; otherwise
	 * it wraps the part section in the same header and a closing </content>.
	 */
	private static Document obtainRequestPartFromRequest(Document document, String strIdOt) {
		String strValue1 = null;
		String strValue2 = null;
		int pos = 0;
		int lIniXML = 0;
		int lFinXML = 0;
		String strRequest = null;
		String strXML = null;
		Document doc1 = null;

		/* Process request part */
		if (document != null) {
			strValue1 = DOMHelper.getDocumentXML(document);
			pos =  strValue1.indexOf("NodeGlobal");
			strValue2 = strValue1.substring(0, pos-1);
			
			strXML = DOMHelper.getDocumentXML(document);
			lIniXML = strXML.indexOf("<work_order_part>");
			lFinXML = strXML.indexOf("</work_order_part>");

			if ((lIniXML != -1) && (lFinXML != -1)) {
				// Moves the end past the closing tag so the part element stays complete.
				lFinXML += "</work_order_part>".length();
				strRequest = strXML.substring(lIniXML, lFinXML);
				strRequest = strValue2 + strRequest + "</content>";
				// Only the exact text "<id_ot>0</id_ot>" is replaced. With a new order id of 1234,
				// it becomes "<id_ot>1234</id_ot>".
				strRequest = strRequest.replace("<id_ot>0</id_ot>", "<id_ot>" + strIdOt + "</id_ot>");
				doc1 = DOMHelper.stringToDOM(strRequest);
			}
		}
		return doc1;
	}
	
	/**
	 * Copies id_ot, num_ot, mensaje and optimist_lock from the order result into a CenManDataOt.
	 * If resultWO is null, the result is returned with no data set.
	 */
	private static ICenManEmWOAndPartResult buildResult(ICenmanEmOrdenTrabajoDuplicadaInsertResult resultWO, ICenManEmWorkOrderPartResult resultPart) throws InvalidResult{
		ICenManEmWOAndPartResult result = null;
		Document document = null;
		Node parentNode = null;
		Node parent = null;
		String strValue = null;
		String strValueol = null;
		String strValueol2 = null;
		String strValueNumOt = null;
		
		result = new CenManEmWOAndPartResultDOMImpl();

		String strValuemensaje = null;
		
		if (resultWO != null) {
			document = ((ResultDOMImpl) resultWO).getDocument();
			parentNode = DOMHelper.getNodeByKey(document, "content");
			parent = DOMHelper.getNodeByKeyFromNode("cenman_EmOrdenTrabajo",
					parentNode);
			strValue = DOMHelper.getValueFromNode(parent, "id_ot");
			strValueol2 = DOMHelper.getValueFromNode(parent, "optimist_lock");
			strValueNumOt = DOMHelper.getValueFromNode(parent, "num_ot");
				
		
			//Se inicia la gestion de los mensajes de error en InsertWorkOrderDup
			strValuemensaje = DOMHelper.getValueFromNode(parent, "mensaje");
			
			ICenManEmWOAndPartResult.CenManDataOt rCenmanDataOt = null;
			rCenmanDataOt = new ICenManEmWOAndPartResult.CenManDataOt();
			// new Long requires id_ot and num_ot to hold numeric text.
			rCenmanDataOt.setIdOt(new Long(strValue));
			rCenmanDataOt.setNumOt(new Long(strValueNumOt));
			rCenmanDataOt.setMensaje(strValuemensaje);
			//Se termina la gestion de mensajes de error
			
			
			/* get WorkOrderPart*/
			if (resultPart != null) {
				document = ((ResultDOMImpl) resultPart).getDocument();
				parentNode = DOMHelper.getNodeByKey(document, "content");
				parent = DOMHelper.getNodeByKeyFromNode(
						"CenMan_em_work_order_part", parentNode);
				strValue = DOMHelper.getValueFromNode(parent, "id_parte");
				strValueol = DOMHelper.getValueFromNode(parent, "optimist_lock");
				parent = DOMHelper.getNodeByKeyFromNode("CenMan_data_ot",
						parentNode);
				strValueol2 = DOMHelper.getValueFromNode(parent, "optimist_lock");

				ICenManEmWOAndPartResult.CenManEmWorkOrderPart rCenmanDataPart = null;
				rCenmanDataPart = new ICenManEmWOAndPartResult.CenManEmWorkOrderPart();
				rCenmanDataPart.setOptimistLock(new Long(strValueol));
				rCenmanDataPart.setIdParte(new Long(strValue));
				
				result.setCenManEmWorkOrderPart(rCenmanDataPart);
			}
			
			// Set after the part branch so that it uses the lock from the part result whenever one
			// exists.
			rCenmanDataOt.setOptimistLock(new Long(strValueol2));
			result.setCenManDataOt(rCenmanDataOt);
		}
		
		
		return result;
	}
	
	/**
	 * Returns the result stored by executeBusiness; the cast fails if another type was stored.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {

		return (ICenManEmWOAndPartResult) object.getBusinessObject();
	}
}
