package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCurrenciesManagementResultDOMImpl extends 
  ResultDOMImpl implements ICenBdiCurrenciesManagementResult
{
  private ICenBdiCurrenciesManagementResult.__CenBdiCurrenciesManagement__ mainObject;
  public CenBdiCurrenciesManagementResultDOMImpl() throws InvalidResult
  {
    initialize();
  }
  public CenBdiCurrenciesManagementResultDOMImpl(
     Document document) throws InvalidResult
  {
    super(document);
    initialize();
  }
	/**
     * Use this method to load a new  DOM Document into the object.
     *
     * @param   document Starting DOM
     * @see     Document
     */
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }
    /**
     * Use this method to initialize the class variables from a External
     * Document
     *
     * @see          StructureArranger
     */
    private void initialize()
    {
        mainObject = new ICenBdiCurrenciesManagementResult.__CenBdiCurrenciesManagement__();
          StructureArrangerDOMImpl arranger =
              new StructureArrangerDOMImpl(mainObject,false,true);
          mainObject.writeArranger(arranger);
          arranger.setSourceNode(((Document)getDocument()).getDocumentElement());
    }
    /**
     * Check if all mandatory fields are filled.
     * @exception MissingMandatoryFieldException exception raised
     *          when some mandatory field is not filled.
     */
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
      InvalidValueFormatException
    {
        //Validate mandatory fields
        StructureArrangerDOMImpl arranger =
            (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
	//setCurrency 
	public void setCurrency(Currency currency ) throws InvalidResult
	{
		mainObject.setCurrency(currency);
	}
}
