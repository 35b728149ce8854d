/*
 * Wraps a result document whose __CenbdiVirtualTreeService__ structure is rebuilt on construction
 * and on setDocument. The arranger stored on that structure is bound to the root element and later
 * drives validateMandatoryFields. setArbol writes its value into the same structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdiVirtualTreeServiceResultDOMImpl extends ResultDOMImpl
		implements ICenbdiVirtualTreeServiceResult {
	private ICenbdiVirtualTreeServiceResult.__CenbdiVirtualTreeService__ mainObject;


	public CenbdiVirtualTreeServiceResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenbdiVirtualTreeServiceResultDOMImpl(Document document)
			throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Final, so replacing the document always rebuilds mainObject; values set with setArbol before
	 * the call are discarded.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject =
				new ICenbdiVirtualTreeServiceResult.__CenbdiVirtualTreeService__();
		StructureArrangerDOMImpl arranger =
			new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Needs the document already set by the superclass, because getDocument supplies the root
		// element.
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}

    public void validateMandatoryFields()
    		throws MissingMandatoryFieldException, InvalidValueFormatException
    {
      StructureArrangerDOMImpl mainObjectArranger;
      mainObjectArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
      // The cast holds because initialize only ever stores a StructureArrangerDOMImpl on
      // mainObject.
      mainObjectArranger.validateTopMostStruct();
    }



    @Override
	public void setArbol(String arbol) throws InvalidResult {
		// Writes only to mainObject; no superclass method is called here.
		mainObject.setArbol(arbol);

	}

}
