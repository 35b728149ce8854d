package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiModifyPAgrEstimateRequest interface.
  *
  * @see ICenBdiModifyPAgrEstimateRequest */

public class CenBdiModifyPAgrEstimateRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiModifyPAgrEstimateRequest
{
  /**
   * Rebuilt on each initialize call, so it always reflects the document last passed in.
   */
  private __CenBdiModifyPAgrEstimate__ mainObject;

  /** Constructs a new <CODE>CenBdiModifyPAgrEstimateRequestDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiModifyPAgrEstimateRequestDOMImpl</CODE>
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiModifyPAgrEstimateRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // initialize parses getDocument(), so it must follow the superclass constructor.
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiModifyPAgrEstimateRequestDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiModifyPAgrEstimateRequestDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiModifyPAgrEstimate__();
    // A parse failure becomes a RuntimeException that carries only the message. The original
    // exception is not attached as its cause.
    try
    {
      // The flags (true, false) go with fillFromNode, so the root element is read into the main
      // object right away.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
      catch(InvalidValueFormatException exception){throw new RuntimeException(exception.getMessage());}
  }

   /** Validates if the mandatory fields were sets.
     * @exception isf.servlets.MissingMandatoryFieldException if miss somme mandatory field
     * @exception isf.servlets.InvalidValueFormatException If the typed value is invalid */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
    ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
   }

   /** Obtains the number of <CODE>ModifyPAgrEstimate</CODE> objects stored in the <CODE>CenBdiModifyPAgrEstimateRequest</CODE> object. */
   public int getModifyPAgrEstimateCount() throws InvalidRequest
   {
     return this.mainObject.getModifyPAgrEstimateCount();
   }

   /** Obtains the <CODE>ModifyPAgrEstimate</CODE> object at the given zero-based index. First
    * count the occurrences with <CODE>getModifyPAgrEstimateCount</CODE> method.
   * @param index the zero-based index of the occurrence
    *
   * @exception isf.servlets.InvalidRequest if request attributes a invalid values. */
   public ModifyPAgrEstimate getModifyPAgrEstimate(int index) throws InvalidRequest
   {
     // The index is zero-based and is passed on unchecked. Take bounds from
     // getModifyPAgrEstimateCount.
     return this.mainObject.getModifyPAgrEstimate(index);
   }}
