package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiConversionTypesManagementRequestDOMImpl extends RequestDOMImp implements
  ICenBdiConversionTypesManagementRequest 
{
  private ICenBdiConversionTypesManagementRequest.__CenBdiConversionTypesManagement__ mainObject;
  
  public CenBdiConversionTypesManagementRequestDOMImpl(Document document)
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
      mainObject = new ICenBdiConversionTypesManagementRequest.__CenBdiConversionTypesManagement__();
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
	//getConversionTypeCount
	public int getConversionTypeCount() throws InvalidRequest
	{
		return mainObject.getConversionTypeCount();
	}
	//getConversionType
	public ConversionType getConversionType(int index) throws InvalidRequest
	{
		return mainObject.getConversionType(index);
	}
}
