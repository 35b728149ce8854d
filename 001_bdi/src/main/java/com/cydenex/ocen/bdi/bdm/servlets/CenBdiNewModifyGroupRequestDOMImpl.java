package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/** This class implements the ICenBdiNewModifyGroupRequest interface.
  *
  * @see ICenBdiNewModifyGroupRequest */

public class CenBdiNewModifyGroupRequestDOMImpl extends isf.servlets.RequestDOMImp implements ICenBdiNewModifyGroupRequest
{
  private __CenBdiNewModifyGroup__ mainObject;

  /** Constructs a new <CODE>CenBdiNewModifyGroupRequestDOMImpl</CODE> object based on a dom document.
    * @param document is dom document that is the base of the <CODE>CenBdiNewModifyGroupRequestDOMImpl</CODE>
    * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public CenBdiNewModifyGroupRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // initialize parses getDocument(), so it must follow the superclass constructor.
    initialize();
  }

    /** Method called to set new dom document for the <CODE>CenBdiNewModifyGroupRequestDOMImpl</CODE>
      * @param document is dom document that is the base of the <CODE>CenBdiNewModifyGroupRequestDOMImpl</CODE>
      * @exception java.lang.RuntimeException if there are problems in the parsing process */
  public final void setDocument(org.w3c.dom.Document document) 
  {
     super.setDocument(document);
     initialize();
  }

  private void initialize()
  {
    this.mainObject = new __CenBdiNewModifyGroup__();
    // Both checked exceptions are rethrown as RuntimeException with the original as cause, which
    // is why the constructor and setDocument declare none.
    try
    {
      // The flags (true, false) with fillFromNode read the root element straight into the main
      // object.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // The active session is read only after the document has been filled. Its eight fields are
      // copied one by one into a new Session for the main object.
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

   /** Obtains the occurrence <CODE>Data</CODE> of <CODE>CenBdiNewModifyGroupRequest</CODE>. */
   public Data getData() throws InvalidRequest
   {
     return this.mainObject.getData();
   }

   /** Check if exist occurrence <CODE>Data</CODE> in <CODE>CenBdiNewModifyGroupRequest</CODE>. Returns <B>true</B> if exists, if not, returns <B>false</B>. */
   public boolean existsData()
   {
     // A Data that is absent and one whose read throws InvalidRequest both give false, so the
     // caller cannot tell a missing part from an invalid one.
     try
     {
       return (getData() != null);
     }
     catch(InvalidRequest exception){return false;}
   }

   /** Obtains the occurrence <CODE>MeasuresList</CODE> of <CODE>CenBdiNewModifyGroupRequest</CODE>. */
   public MeasuresList getMeasuresList() throws InvalidRequest
   {
     return this.mainObject.getMeasuresList();
   }

   /** Check if exist occurrence <CODE>MeasuresList</CODE> in <CODE>CenBdiNewModifyGroupRequest</CODE>. Returns <B>true</B> if exists, if not, returns <B>false</B>. */
   public boolean existsMeasuresList()
   {
     // Same rule as existsData: a null result and an InvalidRequest both report false.
     try
     {
       return (getMeasuresList() != null);
     }
     catch(InvalidRequest exception){return false;}
   }}
