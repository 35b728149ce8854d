package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Servlet result which will be used to serialize the servlet response.
 */
public class CenmamManAlarmResultDOMImpl extends ResultDOMImpl implements ICenmamManAlarmResult
{

	private __CenmamManAlarm__ mainObject;

	/**
	 * Constructor of the class.
	 * 
	 * @throws InvalidResult if the result can't be created.
	 */
	public CenmamManAlarmResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Constructor of the class.
	 * 
	 * @param refResult the document to initialize.
	 * @throws InvalidResult if the document is not a valid result.
	 */
	public CenmamManAlarmResultDOMImpl(Document refResult) throws InvalidResult
	{
		super(refResult);
		initialize();
	}

	public final void setDocument(Document refResult)
	{
		super.setDocument(refResult);
		// Replaces mainObject, so any GlobalAlarm or GlobalAlarmNoDel added before this call is
		// lost.
		initialize();
	}

	private void initialize()
	{

		mainObject = new __CenmamManAlarm__();

		// The result uses the flag pair (false, true), the reverse of the request classes. It
		// binds to the root with setSourceNode instead of fillFromNode, so no
		// InvalidValueFormatException has to be caught here.
		StructureArrangerDOMImpl objArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(objArranger);
		objArranger.setSourceNode(this.getDocument().getDocumentElement());

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void addGlobalAlarm(GlobalAlarm val) throws InvalidResult
	{
		mainObject.addGlobalAlarm(val);
	}

	public void removeGlobalAlarm(int lPosition) throws InvalidResult
	{
		mainObject.removeGlobalAlarm(lPosition);
	}

	public void addGlobalAlarmNoDel(GlobalAlarmNoDel val) throws InvalidResult
	{
		mainObject.addGlobalAlarmNoDel(val);
	}

	public void removeGlobalAlarmNoDel(int lPosition) throws InvalidResult
	{
		mainObject.removeGlobalAlarmNoDel(lPosition);
	}

}
