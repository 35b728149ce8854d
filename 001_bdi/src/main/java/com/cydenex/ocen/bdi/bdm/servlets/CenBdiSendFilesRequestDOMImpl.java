package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiSendFilesRequest interface.
  *
  * @see ICenBdiSendFilesRequest */

public class CenBdiSendFilesRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiSendFilesRequest
{
  /**
   * Rebuilt on each initialize call, so it always matches the current document.
   */
  private __CenBdiSendFiles__ mainObject;

  /** Constructs a new <CODE>CenBdiSendFilesRequestDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiSendFilesRequestDOMImpl</CODE>
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiSendFilesRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // initialize parses getDocument(), so it must follow the superclass constructor.
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiSendFilesRequestDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiSendFilesRequestDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiSendFiles__();
    // A parse failure becomes a RuntimeException carrying only the message, with no cause
    // attached. Unlike some sibling requests, no session is copied into the main object here.
    try
    {
      // The flags (true, false) with fillFromNode read the root element in right away.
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

   /** Obtains the number of <CODE>File</CODE> objects stored in the <CODE>CenBdiSendFilesRequest</CODE> object. */
   public int getFileCount() throws InvalidRequest
   {
     return this.mainObject.getFileCount();
   }

   /** Obtains the <CODE>File</CODE> object at the given zero-based index. First
    * count the occurrences with <CODE>getFileCount</CODE> method.
   * @param index the zero-based index of the occurrence
    *
   * @exception isf.servlets.InvalidRequest if request attributes a invalid values. */
   public File getFile(int index) throws InvalidRequest
   {
     // The index is zero-based. Take bounds from getFileCount.
     return this.mainObject.getFile(index);
   }}
