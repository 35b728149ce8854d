package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiUpdateAcqPointsRequest interface.
  *
  * @see ICenBdiUpdateAcqPointsRequest */

public class CenBdiUpdateAcqPointsRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiUpdateAcqPointsRequest
{
  /**
   * Rebuilt on each initialize call, so it always matches the document last passed in.
   */
  private __CenBdiUpdateAcqPoints__ mainObject;

  /** Constructs a new <CODE>CenBdiUpdateAcqPointsRequestDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiUpdateAcqPointsRequestDOMImpl</CODE>
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiUpdateAcqPointsRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // initialize parses getDocument(), so it must follow the superclass constructor.
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiUpdateAcqPointsRequestDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiUpdateAcqPointsRequestDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiUpdateAcqPoints__();
    // A parse failure becomes a RuntimeException carrying only the message, with no cause
    // attached.
    try
    {
      // The flags (true, false) with fillFromNode read the root element into the main object
      // immediately.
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

   /** Obtains the occurrence <CODE>MdUpdatePADet</CODE> of <CODE>CenBdiUpdateAcqPointsRequest</CODE>. */
   public MdUpdatePADet getMdUpdatePADet() throws InvalidRequest
   {
     // Passed straight through from the main object filled by initialize.
     return this.mainObject.getMdUpdatePADet();
   }}
