/*
 * Reads a request DOM document into a structure object through a StructureArrangerDOMImpl and also
 * copies the request's active session into that structure. The constructor and setDocument both
 * run initialize, so each document yields a new structure with its own Session copy.
 * getUpdateGlobal returns the UpdateGlobal part, existsUpdateGlobal turns a missing or unreadable
 * part into false, and validateMandatoryFields checks the top-level structure through the
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmAcMtoDocumentInternalUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAcMtoDocumentInternalUpdateRequest {

    private ICenmanEmAcMtoDocumentInternalUpdateRequest.__CenmanEmAcMtoDocumentInternalUpdate__ mainObject;



    public CenmanEmAcMtoDocumentInternalUpdateRequestDOMImpl(Document aDocument) {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Reading the document and copying the session happen in one try block, so a format error
     * stops the session from being stored at all.
     */
    private void initialize() {
        this.mainObject = new ICenmanEmAcMtoDocumentInternalUpdateRequest.__CenmanEmAcMtoDocumentInternalUpdate__();
        try {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(this.getDocument().getDocumentElement());
            // The active session is fetched only after the document has been read; its eight
            // fields are copied in the same order the Session constructor expects.
            Request.ActiveSession activeSession = this.getActiveSession();
            this.mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(),
                    activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(),
                    activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException ex) {
          // Unlike the sibling request classes, the whole exception is wrapped as the cause,
          // keeping its stack trace.
          throw new RuntimeException(ex);
        }
        catch (InvalidRequest ex) {
          // A failure to obtain the active session is wrapped the same way, so callers see only
          // unchecked exceptions from construction.
          throw new RuntimeException(ex);
        }
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  public ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal getUpdateGlobal() throws InvalidRequest {
    return this.mainObject.getUpdateGlobal();
  }

  /**
   * Returns false both when the getter throws InvalidRequest and when it returns null, so a true
   * result guarantees getUpdateGlobal produced a non-null value at that moment.
   */
  public boolean existsUpdateGlobal() {
    try {
      return this.getUpdateGlobal() != null;
    } catch (InvalidRequest ex) {
      return false;
    }
  }


}
