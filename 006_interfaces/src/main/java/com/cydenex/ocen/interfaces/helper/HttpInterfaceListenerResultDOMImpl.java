package com.cydenex.ocen.interfaces.helper;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of IHttpInterfaceListenerResult
 * See interface IHttpInterfaceListenerResult for specifications
 */
public class HttpInterfaceListenerResultDOMImpl extends ResultDOMImpl 
    implements IHttpInterfaceListenerResult
  {

  private IHttpInterfaceListenerResult.__HttpInterfaceListener__ mainObject;
 
  public HttpInterfaceListenerResultDOMImpl() throws InvalidResult
    {
    super();
    initialize();
    }

  /**
   * Initialize from a DOM document.
   * @param document DOM document to work with
   * @exception InvalidResult If the document is not valid for this class
   */  
  public HttpInterfaceListenerResultDOMImpl(Document document) throws
      InvalidResult
    {
    super(document);
    initialize();
    }
  
  final public void setDocument(Document DOM)
    {
    super.setDocument(DOM);
    initialize();
    }
    
  private void initialize()
    {
    
    mainObject
      = new IHttpInterfaceListenerResult.__HttpInterfaceListener__();
    StructureArrangerDOMImpl arranger
      = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
    }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
  /* Interface IHttpInterfaceListenerResult */

  /* See interface IHttpInterfaceListenerResult for specifications */
  public void setParamList(IHttpInterfaceListenerResult.ParamList ParamList)
    throws InvalidResult
    {
    mainObject.setParamList(ParamList);
    }
    
  /* See interface IHttpInterfaceListenerResult for specifications */
  public void setError(long Error)
    throws InvalidResult
    {
    mainObject.setError(Error);
    }

  /* See interface IHttpInterfaceListenerResult for specifications */
  public void setErrorMessage(String ErrorMessage)
    throws InvalidResult
    {
    mainObject.setErrorMessage(ErrorMessage);
    }

  /* See interface IHttpInterfaceListenerResult for specifications */
  public void setErrorMessageExtended(String ErrorMessageExtended)
    throws InvalidResult
    {
    mainObject.setErrorMessageExtended(ErrorMessageExtended);
    }

  }
