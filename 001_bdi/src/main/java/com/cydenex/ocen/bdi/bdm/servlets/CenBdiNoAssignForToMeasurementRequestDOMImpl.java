package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiNoAssignForToMeasurementRequest interface.
  *
  * @see ICenBdiNoAssignForToMeasurementRequest */

public class CenBdiNoAssignForToMeasurementRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiNoAssignForToMeasurementRequest
{
  /**
   * Rebuilt on each initialize call along with its arranger and session copy.
   */
  private __CenBdiNoAssignForToMeasurement__ mainObject;

  /** Constructs a new <CODE>CenBdiNoAssignForToMeasurementRequestDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiNoAssignForToMeasurementRequestDOMImpl</CODE>
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiNoAssignForToMeasurementRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // initialize parses getDocument(), so it must follow the superclass constructor.
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiNoAssignForToMeasurementRequestDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiNoAssignForToMeasurementRequestDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiNoAssignForToMeasurement__();
    // Parse and session failures are both rethrown as RuntimeException with the original as cause.
    try
    {
      // The flags (true, false) with fillFromNode read the root element into the main object
      // immediately.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // The session is copied only after the document has been filled. All eight fields go into a
      // new Session for the main object.
      Request.ActiveSession session = getActiveSession();
      mainObject.writeSession
      (
        new Session
        (
          session.getUser(),session.getCountry(),session.getLanguage(),session.getProfile(),
          session.getMethod(),session.getSessionId(),session.getSessionAuthorityId(),session.getIPAddress()
        )
      );
    }
      catch(InvalidValueFormatException exception){throw new RuntimeException(exception);}
      catch(InvalidRequest exception){throw new RuntimeException(exception);}
  }

   /** Validates if the mandatory fields were sets.
     * @exception isf.servlets.MissingMandatoryFieldException if miss somme mandatory field
     * @exception isf.servlets.InvalidValueFormatException If the typed value is invalid */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
    ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
   }

   /** Obtains the number of <CODE>NoAssignForMeasurement</CODE> objects stored in the <CODE>CenBdiNoAssignForToMeasurementRequest</CODE> object. */
   public int getNoAssignForMeasurementCount() throws InvalidRequest
   {
     return this.mainObject.getNoAssignForMeasurementCount();
   }

   /** Obtains the <CODE>NoAssignForMeasurement</CODE> object at the given zero-based index. First
    * count the occurrences with <CODE>getNoAssignForMeasurementCount</CODE> method.
   * @param index the zero-based index of the occurrence
    *
   * @exception isf.servlets.InvalidRequest if request attributes a invalid values. */
   public NoAssignForMeasurement getNoAssignForMeasurement(int index) throws InvalidRequest
   {
     // The index is zero-based. Take bounds from getNoAssignForMeasurementCount.
     return this.mainObject.getNoAssignForMeasurement(index);
   }

  /** Check if exist <CODE>NoAssignForMeasurement</CODE> objects stored in the <CODE>CenBdiNoAssignForToMeasurementRequest</CODE> object. */
  public boolean existsNoAssignForMeasurement()
  {
    // Unlike the count and index getters, this declares no InvalidRequest and passes the main
    // object's answer straight through.
    return this.mainObject.existsNoAssignForMeasurement();
  }}
