/*
 * Reads an incoming DOM document into a __CenManCfgUuoos__ object at construction and on
 * setDocument. Delegating getters then expose its Uuoos, its delete list and its
 * NodoConexionUsuario value.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.StructureArrangerDOMImpl;

public class CenManCfgUuoosRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements ICenManCfgUuoosRequest
  {

    private __CenManCfgUuoos__ mainObject;

    public CenManCfgUuoosRequestDOMImpl(org.w3c.dom.Document document)
      {
        super(document);
        initialize();
      }

    public final void setDocument(org.w3c.dom.Document document)
      {
        super.setDocument(document);
        initialize();
      }

    private void initialize()
      {
        // A new object is created per document, so the getters never return data from a previously
        // attached document.
        mainObject = new __CenManCfgUuoos__();
        try{
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
        mainObject.writeArranger(arranger);
        // A value-format error aborts initialize as a RuntimeException carrying only the message.
        arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(isf.servlets.InvalidValueFormatException ive){
            throw new RuntimeException(ive.getMessage());
        }
      }

    public void validateMandatoryFields()
      throws isf.servlets.MissingMandatoryFieldException,
        isf.servlets.InvalidValueFormatException
      {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
      }

    public Uuoos getUuoos()
      throws isf.servlets.InvalidRequest
      {
        return mainObject.getUuoos();
      }
    
    public DeleteList getDeleteList()
    throws isf.servlets.InvalidRequest
      {
	return mainObject.getDeleteList();
      }
    
    /**
     * Returns a boxed Long, so unboxing it into a primitive throws NullPointerException if
     * mainObject yields null.
     */
    public Long getNodoConexionUsuario()
	    throws isf.servlets.InvalidRequest
	      {
		return mainObject.getNodoConexionUsuario();
	   }

  }
