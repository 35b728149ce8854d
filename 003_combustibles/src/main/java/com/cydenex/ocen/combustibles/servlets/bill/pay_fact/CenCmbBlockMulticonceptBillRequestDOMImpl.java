/*
 * Reads a request to block multiconcept bills: a list of bill entries plus an optional action
 * code, taken from the document's root element into a generated structure. initialize fills the
 * structure and then attaches a Session copied from the active request session. It runs on
 * construction and on every setDocument. The getters and exists methods read from the structure,
 * and validateMandatoryFields checks it after parsing.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class CenCmbBlockMulticonceptBillRequestDOMImpl  extends RequestDOMImp implements ICenCmbBlockMulticonceptBillRequest {

    private ICenCmbBlockMulticonceptBillRequest.__CenCmbBlockMulticonceptBill__ mainObject;

    public CenCmbBlockMulticonceptBillRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenCmbBlockMulticonceptBillRequest.__CenCmbBlockMulticonceptBill__();
        StructureArrangerDOMImpl ar = null;

        try {
            ar = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(ar);

            ar.fillFromNode(getDocument().getDocumentElement());

            // Runs only after fillFromNode succeeds; an InvalidRequest here is caught below and
            // aborts construction.
            Request.ActiveSession a_session = getActiveSession();

            // Copies the eight attributes of the active session into a new Session stored with the
            // parsed bills, so later processing sees the caller's user, profile and session ids.
            mainObject.writeSession(new isf.servlets.Session(
                a_session.getUser(),
                a_session.getCountry(),
                a_session.getLanguage(),
                a_session.getProfile(),
                a_session.getMethod(),
                a_session.getSessionId(),
                a_session.getSessionAuthorityId(),
                a_session.getIPAddress()));
        }
        catch(InvalidValueFormatException ex) {
            // Wrapping keeps the original exception as the cause, for both parse and session
            // failures.
            throw new RuntimeException(ex);
        }
        catch(InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

/**
 * The cast holds because initialize always installs a StructureArrangerDOMImpl on the structure.
 */
@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
    * Getter method for the <code>BillCount</code> value.
    * @return The <code>BillCount</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public int getBillCount() throws InvalidRequest {
        // Count and element access both read the same parsed structure, so they stay consistent
        // until setDocument replaces it.
        return mainObject.getBillCount();
    }

    /**
     * Get the element at index <code>pos</code>.
     */
    public Bill getBill(int pos) throws InvalidRequest {
        // Indexing is handled by the generated structure; pos is passed to it unchanged.
        return mainObject.getBill(pos);
    }

    /**
     * Check whether array element set contains any element.
     */
    public boolean existsBill() {
        // Delegates directly to the structure, unlike existsAction, which relies on a null check
        // of the getter.
        return mainObject.existsBill();
    }

    /**
    * Getter method for the <code>Action</code> value.
    * @return The <code>Action</code> value.
    * @throws isf.servlets.InvalidRequest
     */
    public Long getAction() throws InvalidRequest {
        return mainObject.getAction();
    }

    /**
     * True only when getAction returns a non-null value; an action code of 0 still counts as
     * present, and an InvalidRequest is turned into false.
     */
    public boolean existsAction() {
        boolean ret = false;
        try {
            ret = (getAction() != null);
        } catch (InvalidRequest ex) {
            ret = false;
        }
        return ret;
    }
}
