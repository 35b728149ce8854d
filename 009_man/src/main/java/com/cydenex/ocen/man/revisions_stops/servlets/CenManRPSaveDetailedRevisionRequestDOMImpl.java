package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * DOM based implementation of the Request interface
 */
public class CenManRPSaveDetailedRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPSaveDetailedRevisionRequest {
	
	/**
	 * Filled from the request document in initialize and replaced each time setDocument is called.
	 */
	private ICenManRPSaveDetailedRevisionRequest.__CenManRPSaveDetailedRevision__ mainObject;
	
	/**
	 * The document must have a root element, since initialize parses it straight away.
	 */
	public CenManRPSaveDetailedRevisionRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	/**
	 * Parses the new document again into a fresh mainObject, so values read from the previous
	 * document are not kept.
	 */
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveDetailedRevisionRequest.__CenManRPSaveDetailedRevision__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false); // Create a read arranger
			// The arranger must be registered before fillFromNode, or the parsed values would have
			// no object to land in.
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Runs only after parsing succeeds. It copies the eight active session values in the
			// order the Session constructor takes them.
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(
				activeSession.getUser(),
				activeSession.getCountry(),
				activeSession.getLanguage(),
				activeSession.getProfile(),
				activeSession.getMethod(),
				activeSession.getSessionId(),
				activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()
			));
		} catch (InvalidValueFormatException ex) {
			// Checked parse errors are rethrown unchecked with the cause attached. A malformed
			// document therefore makes the constructor or setDocument throw, with no checked
			// exception declared.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize always registers a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
	///////// implementation of ICenManRPSaveDetailedRevisionRequest ///////////
	
	public ICenManRPSaveDetailedRevisionRequest.LevelList/*structure*/ getLevelList() throws InvalidRequest{
		// Returns the nested structure as parsed, or null when the request has none.
		return mainObject.getLevelList();
	}
	/**
	 * Reports false both when the getter returns null and when it throws InvalidRequest, so this
	 * method never throws and callers cannot tell the two cases apart.
	 */
	public boolean existsLevelList(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getLevelList() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Boxed return: if the value is absent, unboxing it to a long throws NullPointerException, so
	 * check existsIdRevision first.
	 */
	public Long getIdRevision() throws InvalidRequest{
		return mainObject.getIdRevision();
	}
	public boolean existsIdRevision(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getIdRevision() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getMode() throws InvalidRequest{
		return mainObject.getMode();
	}
	public boolean existsMode(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getMode() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getCodRevision() throws InvalidRequest{
		return mainObject.getCodRevision();
	}
	public boolean existsCodRevision(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCodRevision() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getCodType() throws InvalidRequest{
		return mainObject.getCodType();
	}
	public boolean existsCodType(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCodType() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getDesC() throws InvalidRequest{
		return mainObject.getDesC();
	}
	public boolean existsDesC(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getDesC() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getDesX() throws InvalidRequest{
		return mainObject.getDesX();
	}
	public boolean existsDesX(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getDesX() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getCodState() throws InvalidRequest{
		return mainObject.getCodState();
	}
	public boolean existsCodState(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCodState() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getIdPersonCharge() throws InvalidRequest{
		return mainObject.getIdPersonCharge();
	}
	public boolean existsIdPersonCharge(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getIdPersonCharge() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getIdSecElem() throws InvalidRequest{
		return mainObject.getIdSecElem();
	}
	public boolean existsIdSecElem(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getIdSecElem() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	/**
	 * The four date fields are each checked separately. A start date may be present while its end
	 * date is absent.
	 */
	public Date getFecIniAnt() throws InvalidRequest{
		return mainObject.getFecIniAnt();
	}
	public boolean existsFecIniAnt(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getFecIniAnt() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Date getFecEndAnt() throws InvalidRequest{
		return mainObject.getFecEndAnt();
	}
	public boolean existsFecEndAnt(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getFecEndAnt() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Date getFecIniReal() throws InvalidRequest{
		return mainObject.getFecIniReal();
	}
	public boolean existsFecIniReal(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getFecIniReal() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Date getFecEndReal() throws InvalidRequest{
		return mainObject.getFecEndReal();
	}
	public boolean existsFecEndReal(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getFecEndReal() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Boxed Double: check existsHoursAnt or existsCostAnt before doing arithmetic on it.
	 */
	public Double getHoursAnt() throws InvalidRequest{
		return mainObject.getHoursAnt();
	}
	public boolean existsHoursAnt(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getHoursAnt() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Double getCostAnt() throws InvalidRequest{
		return mainObject.getCostAnt();
	}
	public boolean existsCostAnt(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCostAnt() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getNumLevels() throws InvalidRequest{
		return mainObject.getNumLevels();
	}
	public boolean existsNumLevels(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getNumLevels() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getLevelOt() throws InvalidRequest{
		return mainObject.getLevelOt();
	}
	public boolean existsLevelOt(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getLevelOt() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getCodServExe() throws InvalidRequest{
		return mainObject.getCodServExe();
	}
	public boolean existsCodServExe(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCodServExe() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public String getTypeBudget() throws InvalidRequest{
		return mainObject.getTypeBudget();
	}
	public boolean existsTypeBudget(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getTypeBudget() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getLevelBudget() throws InvalidRequest{
		return mainObject.getLevelBudget();
	}
	public boolean existsLevelBudget(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getLevelBudget() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getDayAdvance() throws InvalidRequest{
		return mainObject.getDayAdvance();
	}
	public boolean existsDayAdvance(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getDayAdvance() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	public Long getCopyOts() throws InvalidRequest{
		return mainObject.getCopyOts();
	}
	public boolean existsCopyOts(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getCopyOts() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Boxed Boolean: using a null flag directly in a condition throws NullPointerException.
	 */
	public Boolean getFlgActAuto() throws InvalidRequest{
		return mainObject.getFlgActAuto();
	}
	public boolean existsFlgActAuto(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getFlgActAuto() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
		
	
}
