/*
 * Holds a result with two Long fields, an id and a result value, inside a structure object that a
 * StructureArrangerDOMImpl binds to the root element of the wrapped DOM document. Every
 * constructor and setDocument call runs initialize, which builds a new structure and arranger, so
 * values set before a document change are lost. validateMandatoryFields checks the top-level
 * structure through that arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanAlmacenNodoOutResultDOMImpl extends ResultDOMImpl implements ICenmanAlmacenNodoOutResult {

    private ICenmanAlmacenNodoOutResult.__CenmanAlmacenNodoOut__ mainObject;



    public CenmanAlmacenNodoOutResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenmanAlmacenNodoOutResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
	public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Registers the arranger on the new structure before giving it the root element, so
     * validateMandatoryFields can fetch it later with readArranger.
     */
    private void initialize() {
        this.mainObject = new ICenmanAlmacenNodoOutResult.__CenmanAlmacenNodoOut__();
        StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(mainArranger);
        mainArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    @Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

  /**
   * Stores the id in the current structure object; it does not reach the DOM through the
   * superclass.
   */
  public void setIdAlmacenNodo(Long id_almacen_nodo) throws InvalidResult {
    this.mainObject.setIdAlmacenNodo(id_almacen_nodo);
  }
  /**
   * Stores the result value in the same structure object as the id.
   */
  public void setResult(Long result) throws InvalidResult {
    this.mainObject.setResult(result);
  }

}
