/*
 * Wraps a request DOM document for the certificate control operation. On construction and on each
 * setDocument, initialize builds a fresh field holder, fills it from the root element through a
 * StructureArrangerDOMImpl and attaches a Session copied from the request's active session. Each
 * getX reads straight from that holder. Each existsX turns a null value, or an InvalidRequest from
 * the getter, into false.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiControlCertificatesRequestDOMImpl extends
    RequestDOMImp implements ICenBdiControlCertificatesRequest 
{
  
  /**
   * Replaced by a new instance on every initialize, so values parsed from an earlier document
   * never survive a later setDocument.
   */
  private ICenBdiControlCertificatesRequest.__CenBdiControlCertificates__ mainObject;
  
  public CenBdiControlCertificatesRequestDOMImpl(Document document)
  {
    super(document);
    // Must follow super(document), because initialize reads getDocument() and getActiveSession()
    // from the base class.
    initialize();
  }
  
    /**
     * Use this method to load an DOM Document into the object.
     *
     * @param        document Starting DOM
     * @see          Document
     */
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // The order matters: the base class stores the new document first, and initialize then
        // parses it; the reverse order would re-parse the previous document.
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
      // A new, empty holder is built before the arranger, so the arranger binds to this instance
      // and not to the one from a previous document.
      mainObject = new ICenBdiControlCertificatesRequest.__CenBdiControlCertificates__();
      try
      {
        // Request classes here build the arranger with (true,false) and fill it from a node, while
        // the result classes use (false,true) and only set a source node.
        StructureArrangerDOMImpl arranger =
           new StructureArrangerDOMImpl(mainObject,true,false);
            // The holder keeps this arranger, and validateMandatoryFields reads it back with
            // readArranger, so validation checks the structure filled just below.
            mainObject.writeArranger(arranger);
            // Copies values from the root element into the holder's fields; a value with the wrong
            // format surfaces as InvalidValueFormatException.
            arranger.fillFromNode(((Document)getDocument()).getDocumentElement());
        
          //establish the current session with the session received in the HTTPRequest
            Request.ActiveSession aSession = getActiveSession();
            // The eight session values are passed in the Session constructor's positional order,
            // so reordering them would store, for example, the country as the user.
            mainObject.writeSession(new Session(
                aSession.getUser (),
                aSession.getCountry(),
                aSession.getLanguage(),
                aSession.getProfile (),
                aSession.getMethod (),
                aSession.getSessionId(),
                aSession.getSessionAuthorityId(),
                aSession.getIPAddress()));
         
      }
      catch(InvalidValueFormatException ivfe)
      {
        // The checked exception is wrapped with its cause kept, so the constructor and setDocument
        // declare no throws, yet a malformed document still fails them.
        throw new RuntimeException(ivfe);
      }
      catch(InvalidRequest ire)
      {
        // An InvalidRequest raised while filling or reading the active session also aborts
        // construction as an unchecked exception.
        throw new RuntimeException(ire);
      }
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
      // Throws MissingMandatoryFieldException when the document loaded by the latest initialize
      // lacks a field the structure marks as mandatory.
      arranger.validateTopMostStruct();
  }
  
	//getListaCorreos
	public ListaCorreos getListaCorreos() throws InvalidRequest
	{
		// Returns the holder's list object as parsed; no copy is made here.
		return mainObject.getListaCorreos();
	}
	//existsListaCorreos
	public boolean existsListaCorreos()
	{
		try
		{
			// A missing element yields null, so the result is false; an InvalidRequest from the
			// getter is caught below and also yields false rather than propagating.
			return getListaCorreos()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getIdCertif
	public Long getIdCertif() throws InvalidRequest
	{
		return mainObject.getIdCertif();
	}
	//existsIdCertif
	public boolean existsIdCertif()
	{
		try
		{
			// Example: with no identifier element, getIdCertif returns null and this returns
			// false; callers can test presence without handling InvalidRequest.
			return getIdCertif()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getCodCertif
	public String getCodCertif() throws InvalidRequest
	{
		return mainObject.getCodCertif();
	}
	//existsCodCertif
	public boolean existsCodCertif()
	{
		try
		{
			return getCodCertif()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getDesCertif
	public String getDesCertif() throws InvalidRequest
	{
		return mainObject.getDesCertif();
	}
	//existsDesCertif
	public boolean existsDesCertif()
	{
		try
		{
			return getDesCertif()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getTipoCertif
	public String getTipoCertif() throws InvalidRequest
	{
		return mainObject.getTipoCertif();
	}
	//existsTipoCertif
	public boolean existsTipoCertif()
	{
		try
		{
			return getTipoCertif()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getAgenteCertif
	public String getAgenteCertif() throws InvalidRequest
	{
		return mainObject.getAgenteCertif();
	}
	//existsAgenteCertif
	public boolean existsAgenteCertif()
	{
		try
		{
			return getAgenteCertif()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getFecIniVigencia
	public Date getFecIniVigencia() throws InvalidRequest
	{
		// The Date comes from the arranger's parsing of the element's text; a text it cannot parse
		// fails in initialize, not here.
		return mainObject.getFecIniVigencia();
	}
	//existsFecIniVigencia
	public boolean existsFecIniVigencia()
	{
		try
		{
			return getFecIniVigencia()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getFecFinVigencia
	public Date getFecFinVigencia() throws InvalidRequest
	{
		return mainObject.getFecFinVigencia();
	}
	//existsFecFinVigencia
	public boolean existsFecFinVigencia()
	{
		try
		{
			return getFecFinVigencia()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getDiasPrevios
	public Long getDiasPrevios() throws InvalidRequest
	{
		return mainObject.getDiasPrevios();
	}
	//existsDiasPrevios
	public boolean existsDiasPrevios()
	{
		try
		{
			// A present value of zero still counts as existing, because only null is tested.
			return getDiasPrevios()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getAlarma
	public Long getAlarma() throws InvalidRequest
	{
		return mainObject.getAlarma();
	}
	//existsAlarma
	public boolean existsAlarma()
	{
		try
		{
			return getAlarma()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getAviso
	public Long getAviso() throws InvalidRequest
	{
		return mainObject.getAviso();
	}
	//existsAviso
	public boolean existsAviso()
	{
		try
		{
			return getAviso()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getObservaciones
	public String getObservaciones() throws InvalidRequest
	{
		return mainObject.getObservaciones();
	}
	//existsObservaciones
	public boolean existsObservaciones()
	{
		try
		{
			return getObservaciones()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getAsunto
	public String getAsunto() throws InvalidRequest
	{
		return mainObject.getAsunto();
	}
	//existsAsunto
	public boolean existsAsunto()
	{
		try
		{
			return getAsunto()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getContenido
	public String getContenido() throws InvalidRequest
	{
		return mainObject.getContenido();
	}
	//existsContenido
	public boolean existsContenido()
	{
		try
		{
			return getContenido()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}
	//getAccion
	public String getAccion() throws InvalidRequest
	{
		return mainObject.getAccion();
	}
	//existsAccion
	public boolean existsAccion()
	{
		try
		{
			return getAccion()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getOptimistLock
	public Long getOptimistLock() throws InvalidRequest
	{
		// Returned exactly as read from the request, so a caller comparing it with a stored value
		// sees the client's copy unchanged.
		return mainObject.getOptimistLock();
	}
	//existsOptimistLock
	public boolean existsOptimistLock()
	{
		try
		{
			return getOptimistLock()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}
	//getNameFile
	public String getNameFile() throws InvalidRequest
	{
		return mainObject.getNameFile();
	}
	//existsNameFile
	public boolean existsNameFile()
	{
		try
		{
			return getNameFile()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}
	//getPassword
	public String getPassword() throws InvalidRequest
	{
		// Read from the request document like every other field; this class does no masking or
		// checking of it.
		return mainObject.getPassword();
	}
	//existsPassword
	public boolean existsPassword()
	{
		try
		{
			return getPassword()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}

	//getRuta
	public String getRuta() throws InvalidRequest
	{
		return mainObject.getRuta();
	}
	//existsRuta
	public boolean existsRuta()
	{
		try
		{
			// As with the other existsX methods, an empty string element counts as present unless
			// the arranger maps it to null.
			return getRuta()!=null;
		}
		catch(InvalidRequest ire)
		{
			 return false;
		}
	}


}
