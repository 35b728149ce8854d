/*
 * Handles one request that modifies a work order and may also insert or update one work order
 * part, all in a single database transaction. executeBusiness turns autocommit off and cuts two
 * smaller request documents out of the serialized XML of the combined request by string search. It
 * runs the work order modification first, then the part insert or update chosen by
 * insertOrModifyPart. It commits only after buildResult has merged both results into one business
 * object, which getResult hands back. Each exception is rethrown as a CenBusinessRuleException
 * with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWOAndPartResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartInsertRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderPartUpdateRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWOAndPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmWOAndPartModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CenManEmRoundAndPartUpdateService  extends CenManStandardService
{
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Runs the work order step, then the optional part step, on the connection held by eobj, and
   * stores the merged result on eobj for getResult; the part step never starts if the work order
   * step throws.
   */
  protected void executeBusiness(ExecuteObject eobj) throws CenBusinessRuleException
  {
    Document originalDocument = null;
    Document wODocument = null;
    Document partDocument = null;
    ICenmanEmOrdenTrabajoModifyRequest wORequest = null;
    ICenManEmWorkOrderPartInsertRequest partInsertRequest = null;
    ICenManEmWorkOrderPartUpdateRequest partUpdateRequest = null;
    ICenmanEmWOAndPartModifyRequest originalRequest = null;
    ICenManEmWOAndPartResult result = null;
    ICenmanEmOrdenTrabajoModifyResult resultWO = null;
    ICenManEmWorkOrderPartResult resultPart = null;
    boolean booInsert = false;

    CenManEmModifyRoundService wOService = new CenManEmModifyRoundService();
    CenManEmRoundPartInsertService partInsertService = new CenManEmRoundPartInsertService();
    CenManEmRoundPartUpdateService partUpdateService = new CenManEmRoundPartUpdateService();
    try
    {
      // Autocommit is off so the work order change and the part change are committed together
      // below; an exception anywhere before the commit skips it.
      eobj.getConnection().setAutoCommit(false);

      originalRequest = (ICenmanEmWOAndPartModifyRequest)eobj.getRequest();

      originalDocument = originalRequest.getDocument();
      // The work order slice is always built and executed; unlike the part slice, a request
      // without the expected markers makes this throw instead of being skipped.
      wODocument = obtainRequestWOFromRequest(originalDocument);
      wORequest = new CenmanEmOrdenTrabajoModifyRequestDOMImpl(wODocument);
      resultWO = wOService.exeMainBusiness(
        eobj.getConnection(), 
        eobj.getBundle(), 
        eobj, 
        wORequest);
      originalDocument = originalRequest.getDocument();
      // Null here means the request has no complete work_order_part element, so only the work
      // order is changed and the result holds no part data.
      partDocument = obtainRequestPartFromRequest(originalDocument);  
      if(partDocument != null)
      {
        booInsert = insertOrModifyPart(partDocument);
        if(booInsert)
        {
          partInsertRequest = new CenManEmWorkOrderPartInsertRequestDOMImpl (partDocument);
          // The insert service takes only the request and the connection, while the update service
          // below also receives the bundle and eobj.
          resultPart = partInsertService.exeMainBusiness((partInsertRequest),
            eobj.getConnection()); 
        }
        else
        {
          partUpdateRequest = new CenManEmWorkOrderPartUpdateRequestDOMImpl (partDocument);
          resultPart = partUpdateService.exeMainBusiness(
            eobj.getConnection(),
            eobj.getBundle(),
            eobj,
            partUpdateRequest); 
        }
      }
      // resultPart stays null when no part was sent, and buildResult then fills only the work
      // order data.
      result = buildResult(
        resultWO, 
        resultPart);
      eobj.setBusinessObject(result);

      // The commit follows result building, so a failure while parsing the returned numbers also
      // leaves the transaction uncommitted.
      eobj.getConnection().commit();
    }
    catch(SQLException sqle)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("ErrorWhileExecutingMethod"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        sqle, 
        -100, 
        "ErrorWhileExecutingMethod", 
        errorMessage);
    }
    catch(BusinessRuleException bre)
    {
      Log.getInstance().trace(bre.toString());
      // The caught rule's own description is used as both message and description, so the inner
      // service's text reaches the caller unchanged, only with code -100.
      throw new CenBusinessRuleException(
        -100, 
        bre.getErrorDescription(), 
        bre.getErrorDescription());
    }
    catch(InvalidResult ir)
    {
      String errorMessage = null;

      // Same bundle key as the InvalidRequest case below, but formatted with argument 1 instead of
      // 0.
      errorMessage = String_helper.format(
        eobj.getBundleValue("InvalidXMLFormat"), 
        new Integer(1));
      throw Exception_helper.convertToCenBusinessRuleException(
        ir, 
        -100, 
        "InvalidXMLFormat", 
        errorMessage);
    }
    catch(InvalidRequest ir)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("InvalidXMLFormat"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        ir, 
        -100, 
        "InvalidXMLFormat", 
        errorMessage);
    }
    catch(GcgcCorruptedRegisterException cre)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("CorruptedRegister"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        cre, 
        -100, 
        "CorruptedRegister", 
        errorMessage);
    }
    catch(MissingMandatoryFieldException mmfe)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("InvalidXMLFormat"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        mmfe, 
        -100, 
        "InvalidXMLFormat", 
        errorMessage);
    }  
    catch(DeviceException mmfe)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("ErrorWhileExecutingMethod"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        mmfe, 
        -100, 
        "ErrorWhileExecutingMethod", 
        errorMessage);
    }
    catch(GcqsQuerySystemException qse)
    {
      String errorMessage = null;

      errorMessage = String_helper.format(
        eobj.getBundleValue("ErrorCallingQuerySystem"), 
        new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(
        qse, 
        -100, 
        "ErrorCallingQuerySystem", 
        errorMessage);
    }
    catch(Exception ex){
      // Other exceptions are printed and reported as an error while executing the method, with no
      // commit and no business object set.
      ex.printStackTrace();
      String errorMessage = String_helper.format(
        eobj.getBundleValue("ErrorWhileExecutingMethod"), 
        new Integer(0));
      throw new CenBusinessRuleException(
        -100, 
        errorMessage, 
        errorMessage);
    }

  } 

  /**
   * Builds the work order request by plain string slicing of the serialized document, not by DOM
   * navigation, so only the first occurrence of each marker counts.
   */
  private static Document obtainRequestWOFromRequest(Document doc)
  {
    String docXml = null;
    String strTemplate = null;
    int nodeIndex = 0;
    String requestXml = null;
    Document wODoc = null;

    docXml = DOMHelper.getDocumentXML(doc);
    nodeIndex = docXml.indexOf("NodeGlobal");
    // Keeps everything before the character preceding the first "NodeGlobal", normally the '<' of
    // that tag; for "<content><NodeGlobal><ModifyGlobal>x</ModifyGlobal></NodeGlobal></content>"
    // nodeIndex is 10 and the template is "<content>", giving
    // "<content><ModifyGlobal>x</ModifyGlobal></content>".
    strTemplate = docXml.substring(0, nodeIndex - 1);
    String xml = DOMHelper.getDocumentXML(doc);
    int startIndex = xml.indexOf("<ModifyGlobal>");
    int endIndex = xml.indexOf("</NodeGlobal>");

    // Requires "<ModifyGlobal>" before "</NodeGlobal>"; if either is missing or they are out of
    // order, substring throws a runtime exception, which ends in the generic handler of
    // executeBusiness.
    requestXml = xml.substring(startIndex, endIndex);
    requestXml = strTemplate + requestXml + "</content>";

    wODoc = DOMHelper.stringToDOM(requestXml);
    return(wODoc);
  }


  /**
   * Returns null for a null document or when either part tag is missing; otherwise wraps the first
   * work_order_part element in the same template as the work order request.
   */
  private static Document obtainRequestPartFromRequest(Document doc)
  {
    String docXml = null;
    String strTemplate = null;
    int nodeIndex = 0;
    String requestXml = null;
    Document partDoc = null;
    if(doc != null)
    {  
      docXml = DOMHelper.getDocumentXML(doc);
      nodeIndex = docXml.indexOf("NodeGlobal");
      // "NodeGlobal" must still be present even when no part is sent, since otherwise substring(0,
      // -2) throws.
      strTemplate = docXml.substring(0, nodeIndex - 1);
      String xml = DOMHelper.getDocumentXML(doc);
      int startIndex = xml.indexOf("<work_order_part>");
      int endIndex = xml.indexOf("</work_order_part>");
      if(startIndex != -1 && endIndex != -1)
      {
        // Adding the 18 characters of the closing tag keeps it inside the slice, unlike the work
        // order slice, which stops before "</NodeGlobal>".
        endIndex += "</work_order_part>".length();
        requestXml = xml.substring(startIndex, endIndex);
        requestXml = strTemplate + requestXml + "</content>";
        partDoc = DOMHelper.stringToDOM(requestXml);
      }
    }  
    return(partDoc);  

  } 
  /**
   * Reads the ids and locks back out of the DOM documents of both service results; each result
   * must be a ResultDOMImpl or the cast throws. With no work order result an empty result object
   * is returned.
   */
  private static ICenManEmWOAndPartResult buildResult(
    ICenmanEmOrdenTrabajoModifyResult resultWO,
    ICenManEmWorkOrderPartResult resultPart) throws InvalidResult
  {
    ICenManEmWOAndPartResult result = null;
    Document document = null;
    Node parentNode = null;
    Node parent = null;

    String idValue = null;
    String partOptimistLock = null;
    String otOptimistLock = null;
    String numOtValue = null;  

    result = new CenManEmWOAndPartResultDOMImpl();
    String messageValue = null;
    if(resultWO != null)
    {  
      document = ((ResultDOMImpl)resultWO).getDocument();
      parentNode = DOMHelper.getNodeByKey(document, "content");
      parent = DOMHelper.getNodeByKeyFromNode("cenman_EmOrdenTrabajo", parentNode);
      idValue = DOMHelper.getValueFromNode(parent, "id_ot");
      // This lock is the one reported only when there is no part result; otherwise it is replaced
      // below.
      otOptimistLock = DOMHelper.getValueFromNode(parent, "optimist_lock");
      numOtValue = DOMHelper.getValueFromNode(parent, "num_ot");
      messageValue = DOMHelper.getValueFromNode(parent, "mensaje");

      ICenManEmWOAndPartResult.CenManDataOt rCenmanDataOt = null;
      rCenmanDataOt = new ICenManEmWOAndPartResult.CenManDataOt();
      // new Long throws NumberFormatException for a missing or non-numeric value, which
      // executeBusiness reports as an error while executing the method.
      rCenmanDataOt.setIdOt(new Long(idValue));
      rCenmanDataOt.setNumOt(new Long(numOtValue));
      rCenmanDataOt.setMensaje(messageValue);
      if(resultPart != null)
      {  
        document = ((ResultDOMImpl)resultPart).getDocument();
        parentNode = DOMHelper.getNodeByKey(document, "content");
        parent = DOMHelper.getNodeByKeyFromNode("CenMan_em_work_order_part", parentNode);
        idValue = DOMHelper.getValueFromNode(parent, "id_parte");
        partOptimistLock = DOMHelper.getValueFromNode(parent, "optimist_lock");
        // With a part, the work order lock is taken from the CenMan_data_ot node of the part
        // result, so the lock reported is the one returned after the part step.
        parent = DOMHelper.getNodeByKeyFromNode("CenMan_data_ot", parentNode);
        otOptimistLock = DOMHelper.getValueFromNode(parent, "optimist_lock");  

        ICenManEmWOAndPartResult.CenManEmWorkOrderPart rCenmanDataPart = null;
        rCenmanDataPart = new ICenManEmWOAndPartResult.CenManEmWorkOrderPart();
        rCenmanDataPart.setOptimistLock(new Long(partOptimistLock)); 
        rCenmanDataPart.setIdParte(new Long(idValue)); 
        result.setCenManEmWorkOrderPart(rCenmanDataPart);
      }
      rCenmanDataOt.setOptimistLock(new Long(otOptimistLock)); 
      result.setCenManDataOt(rCenmanDataOt);
    }  
    return(result);
  }  

  // A part without "id_parte" is new and has to be inserted; otherwise it is updated
  private static boolean insertOrModifyPart(Document doc) 
  {
    Node parentNode = null;
    Node parentWOP = null;
    String idValue = null;
    // Defaults to insert: a document without "content" or without "work_order_part" also yields
    // true.
    boolean booReturn = true;

    parentNode = DOMHelper.getNodeByKey(doc, "content");
    if(parentNode != null) 
    {
      parentWOP = DOMHelper.getNodeByKeyFromNode("work_order_part", parentNode);
      if(parentWOP != null) 
      {
        idValue = DOMHelper.getValueFromNode(parentWOP, "id_parte"); 
        if(idValue  == null)
          booReturn = true;
        else
          booReturn = false;
      }  
    }  
    return (booReturn);
  }

  /**
   * Returns the object stored by executeBusiness; it is only reached after a successful run,
   * because every failure there throws.
   */
  protected Result getResult(
    ExecuteObject eobj) throws CenBusinessRuleException
  {
    ICenManEmWOAndPartResult result = (ICenManEmWOAndPartResult)eobj.getBusinessObject();
    return(result);
  }
}
