/*
 * Builds a CenCmbFuelVigDelete result by setting a Global section on a __CenCmbFuelVigDelete__
 * structure bound to a DOM document. initialize does not read the document. It binds the root
 * element as the arranger's source node, using the flag pair reversed from the request class. Both
 * constructors and setDocument rerun initialize.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbFuelVigDeleteResultDOMImpl extends ResultDOMImpl implements ICenCmbFuelVigDeleteResult
{
  private ICenCmbFuelVigDeleteResult.__CenCmbFuelVigDelete__ mainObject;

  public CenCmbFuelVigDeleteResultDOMImpl() throws InvalidResult
  {
    initialize();
  }

  public CenCmbFuelVigDeleteResultDOMImpl( Document aDocument ) throws InvalidResult
  {
    super(aDocument);
    initialize();
  }

  /**
   * A new document replaces mainObject, so a Global set before rebinding is lost.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenCmbFuelVigDeleteResult.__CenCmbFuelVigDelete__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Validation fails with ClassCastException if readArranger does not return the
   * StructureArrangerDOMImpl registered in initialize.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public void setGlobal(ICenCmbFuelVigDeleteResult.Global aGlobal) throws InvalidResult
  {
    mainObject.setGlobal(aGlobal);
  }

 }
