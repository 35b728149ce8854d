/*
 * Reads a new-load-format request from an XML DOM document into a __NewLoadFormat__ holder, and
 * exposes the holder's LoadFormat and LoadFormatList. The constructor and each setDocument call
 * run initialize, which builds a new holder and fills it from the content node.
 * validateMandatoryFields then checks the top-level structure through the arranger stored on that
 * holder.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewLoadFormatRequestDOMImpl extends RequestDOMImp implements INewLoadFormatRequest {
	public NewLoadFormatRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	public void initialize() {
		mainObject = new __NewLoadFormat__();
		StructureArrangerDOMImpl sa;
		try {
			sa = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(sa);
			// Fills from the content node, not the document element that the sibling request
			// classes use. A missing node or a bad value becomes an unchecked RuntimeException
			// that carries the same message.
			sa.fillFromNode(getContentNode());
		} catch (NodeNotFoundException e) {
			throw new RuntimeException(e.getMessage());
		}
		catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public LoadFormat getLoadFormat() throws InvalidRequest {
		return mainObject.getLoadFormat();
	}
	
	public LoadFormatList getLoadFormatList() throws InvalidRequest {	
		return mainObject.getLoadFormatList();
	}

	private __NewLoadFormat__ mainObject;
}
