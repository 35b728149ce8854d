/*
 * Wraps a DOM request document so its fields can be read through the IHttpInterfaceListenerRequest
 * getters. The constructor and setDocument both rebuild a fresh holder object and have a
 * StructureArrangerDOMImpl fill it from the document's root element. The getters read only from
 * that holder, so they reflect the document as it was at the last initialization.
 * validateMandatoryFields checks the top-level structure through the arranger stored on the
 * holder.
 */
package com.cydenex.ocen.interfaces.helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of IHttpInterfaceListenerRequest
 * See interface IHttpInterfaceListenerRequest for specifications
 */
public class HttpInterfaceListenerRequestDOMImpl extends RequestDOMImp implements IHttpInterfaceListenerRequest
  {

  private IHttpInterfaceListenerRequest.__HttpInterfaceListener__ mainObject;
  
  public HttpInterfaceListenerRequestDOMImpl(Document DOM)
    {
    super(DOM);
    // Initialization follows the super call so that getDocument already returns the new document.
    initialize();
    }
  
  final public void setDocument(Document DOM)
    {
    super.setDocument(DOM);
    // Because setDocument is final, a subclass cannot replace the document without the holder
    // being rebuilt from it.
    initialize();
    }
    
  private void initialize()
    {
    mainObject
      = new IHttpInterfaceListenerRequest.__HttpInterfaceListener__();
    try
      {
      StructureArrangerDOMImpl arranger
        = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // A format error while filling is rethrown unchecked with only its message, so callers need
      // not declare it.
      arranger.fillFromNode(getDocument().getDocumentElement());
      }
    catch (InvalidValueFormatException ex)
      {
      // The Dom is assumed to be correct
      throw new RuntimeException(ex.getMessage());
      }
    }
    
  /**
   * The cast holds because initialize always stores a StructureArrangerDOMImpl through
   * writeArranger.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
  /* Interface IHttpInterfaceListenerRequest */

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public IHttpInterfaceListenerRequest.ParamList getParamList()
    throws InvalidRequest
    {
    return mainObject.getParamList();
    }

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public String getIdInterface()
    throws InvalidRequest
    {
    return mainObject.getIdInterface();
    }

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public String getCodInterface()
    throws InvalidRequest
    {
    return mainObject.getCodInterface();
    }

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public String getUserName()
    throws InvalidRequest
    {
    return mainObject.getUserName();
    }

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public String getPassword()
    throws InvalidRequest
    {
    return mainObject.getPassword();
    }

  /* See interface IHttpInterfaceListenerRequest for specifications */
  public String getXmlOut()
    throws InvalidRequest
    {
    return mainObject.getXmlOut();
    }

  }
