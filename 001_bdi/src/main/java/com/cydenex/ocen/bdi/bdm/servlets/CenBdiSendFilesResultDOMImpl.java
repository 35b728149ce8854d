package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiSendFilesResult interface.
  *
  * @see ICenBdiSendFilesResult */

public class CenBdiSendFilesResultDOMImpl extends isf.servlets.ResultDOMImpl
  implements ICenBdiSendFilesResult
{
  /**
   * Replaced on every initialize call, so Notifications set earlier are dropped by setDocument.
   */
  private __CenBdiSendFiles__ mainObject;

  /** Constructs a new empty <CODE>CenBdiSendFilesResultDOMImpl</CODE> object.
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiSendFilesResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiSendFilesResultDOMImpl() throws InvalidResult
  {
    super();
    // initialize reads getDocument(), so it must run after the superclass constructor.
    initialize();
  }

  /** Constructs a new <CODE>CenBdiSendFilesResultDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiSendFilesResultDOMImpl</CODE>
    * @exception isf.servlets.InvalidResult if the <CODE>CenBdiSendFilesResultDOMImpl</CODE> have invalid inner attributes
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiSendFilesResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiSendFilesResultDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiSendFilesResultDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     // The main object is rebuilt for the new document, and earlier values are not kept.
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiSendFiles__();
    // The flags (false, true) and setSourceNode only attach the root element, so no parse
    // exception arises here.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

   /** Validates if the mandatory fields were sets.
     * @exception isf.servlets.MissingMandatoryFieldException if miss somme mandatory field
     * @exception isf.servlets.InvalidValueFormatException If the typed value is invalid */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
    ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
   }

   /** Stablishes the reference to the one <CODE>Notifications</CODE> object that compose the <CODE>__CenBdiSendFiles__</CODE>*/
   public void setNotifications(Notifications myNotifications)  throws InvalidResult
   {
     // Stored in the current main object only; a later setDocument discards it.
     this.mainObject.setNotifications(myNotifications);
   }}
