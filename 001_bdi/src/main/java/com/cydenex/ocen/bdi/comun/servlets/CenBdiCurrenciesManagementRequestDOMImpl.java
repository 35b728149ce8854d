package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCurrenciesManagementRequestDOMImpl extends RequestDOMImp implements
  ICenBdiCurrenciesManagementRequest 
{
  private ICenBdiCurrenciesManagementRequest.__CenBdiCurrenciesManagement__ mainObject;
  
  public CenBdiCurrenciesManagementRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }
	/**
     * Use this method to load an DOM Document into the object.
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
      mainObject = new ICenBdiCurrenciesManagementRequest.__CenBdiCurrenciesManagement__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ivfe)
        {
            throw new RuntimeException(ivfe.getMessage());
        }
    }
    
  
    /**
     * Check if all mandatory fields are filled.
     * @exception MissingMandatoryFieldException exception raised
     *          when some mandatory field is not filled.
     * @exception InvalidValueFormatException exception raised
     *          when some value doesn't have the correct format.
     */
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, 
      InvalidValueFormatException
    {
        //Validate mandatory fields
        StructureArrangerDOMImpl arranger =
            (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
	//getCurrency
	public Currency getCurrency() throws InvalidRequest
	{
		return mainObject.getCurrency();
	}
	//getConversionCount
	public int getConversionCount() throws InvalidRequest
	{
		return mainObject.getConversionCount();
	}
	//getConversion
	public Conversion getConversion(int index) throws InvalidRequest
	{
		return mainObject.getConversion(index);
	}
}
