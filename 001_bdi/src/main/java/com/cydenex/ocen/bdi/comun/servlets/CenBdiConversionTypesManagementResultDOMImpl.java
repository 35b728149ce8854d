package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiConversionTypesManagementResultDOMImpl extends 
  ResultDOMImpl implements ICenBdiConversionTypesManagementResult 
{
  private ICenBdiConversionTypesManagementResult.__CenBdiConversionTypesManagement__ mainObject;
  public CenBdiConversionTypesManagementResultDOMImpl() throws InvalidResult
  {
    initialize();
  }
  public CenBdiConversionTypesManagementResultDOMImpl(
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
        mainObject = new ICenBdiConversionTypesManagementResult.__CenBdiConversionTypesManagement__();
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
	//addConversionType
	public void addConversionType(ConversionType conversionType) throws InvalidResult
	{
		mainObject.addConversionType(conversionType);
	}
	//removeConversionType
	public void removeConversionType(int index) throws InvalidResult
	{
		mainObject.removeConversionType(index);
	}
}
