/*
 * Builds a result over a DOM document by keeping every value in a private
 * __CenBdiRelaCalendarTurnos__ object, whose StructureArrangerDOMImpl is bound to the document's
 * root element. Both constructors and setDocument run initialize, which replaces that object, so
 * anything added before a document change is dropped. Each session setter first hands the value to
 * the base class and then rebuilds the main object's Session with that one field swapped, so both
 * receive it. The data setters and validateMandatoryFields delegate directly to the main object
 * and its arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

/**
 * <p>This class is the implementation of the {@link ICenBdiRelaCalendarTurnosResult} interface.<br>
 * It doesn't offer access to the inner object.</p>
 */
public class CenBdiRelaCalendarTurnosResultDOMImpl extends ResultDOMImpl
    implements ICenBdiRelaCalendarTurnosResult
{
  // Attributes.........................................................................................................

  private __CenBdiRelaCalendarTurnos__ mainObject;
    
  
  // Methods............................................................................................................

  public CenBdiRelaCalendarTurnosResultDOMImpl()
      throws InvalidResult
  {
    // initialize reads getDocument().getDocumentElement(), so it can only run after the base
    // constructor has set up the document; a null document or root element would throw
    // NullPointerException there.
    super();
    initialize();
  }

  /**
   * Same as the no-argument form, except that initialize binds the arranger to the root element of
   * the document passed in.
   */
  public CenBdiRelaCalendarTurnosResultDOMImpl(Document doc)
      throws InvalidResult
  {
    super( doc );
    initialize();
  }
  
  /**
   * Declared final so a subclass cannot skip the re-initialisation. The base class must get the
   * new document before initialize reads getDocument(). Because a new main object is created,
   * earlier addTipoTurno, setDesglose, setDescripcionTurnos and session values are discarded and
   * must be set again.
   */
  public final void setDocument(Document doc)
  {
    super.setDocument( doc );
    initialize();
  }
  
  /**
   * The arranger is stored in the main object through writeArranger, and validateMandatoryFields
   * later reads it back with readArranger. Validation therefore always works on the arranger
   * created by the most recent initialize.
   */
  private void initialize()
  {
    mainObject = new __CenBdiRelaCalendarTurnos__();
    
    // The flags are the reverse of the request classes, which pass true, false and call
    // fillFromNode instead of setSourceNode.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true);
    mainObject.writeArranger( arranger );
    
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newLanguage
   * @see #getLanguage
   */
    // Internal session management ..................................................................................
  @Override
  public void setLanguage( Language newLanguage )
      throws InvalidResult
  {
    // The base class is updated first, so if it throws InvalidResult the main object's session is
    // left as it was.
    super.setLanguage( newLanguage );

    // The new Session copies every field of the current one except the language, including the IP
    // address, which has no setter here. readSession() is called once per field, so it must return
    // a non-null Session, or a NullPointerException is thrown.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        mainObject.readSession().getCountry(),
        newLanguage, 
        mainObject.readSession().getProfile(), 
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
    
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newCountry
   * @see #getCountry
   */
  @Override
  public void setCountry( Country newCountry )
      throws InvalidResult
  {
    super.setCountry( newCountry );

    // Same rebuild as setLanguage, with only the country replaced.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        newCountry,
        mainObject.readSession().getLanguage(), 
        mainObject.readSession().getProfile(), 
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newMethod
   * @see #getMethod
   */
  @Override
  public void setMethod( Method newMethod )
      throws InvalidResult
  {
    super.setMethod( newMethod );

    // Same rebuild, with only the method replaced.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), 
        mainObject.readSession().getProfile(), 
        newMethod,
        mainObject.readSession().getSessionId(), 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newUser
   * @see #getUser
   */
  @Override
  public void setUser( User newUser )
      throws InvalidResult
  {
    super.setUser( newUser );

    // Same rebuild, with only the user replaced.
    mainObject.writeSession( new Session(
        newUser, 
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), 
        mainObject.readSession().getProfile(), 
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newProfile
   * @see #getProfile
   */
  @Override
  public void setProfile( Profile newProfile )
      throws InvalidResult
  {
    super.setProfile( newProfile );

    // Same rebuild, with only the profile replaced.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), 
        newProfile, 
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newSessionId
   * @see #getSessionId
   */
  @Override
  public void setSessionId( String newSessionId )
      throws InvalidResult
  {
    super.setSessionId( newSessionId );

    // Same rebuild, with only the session id replaced; a null id is passed through unchanged.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), 
        mainObject.readSession().getProfile(), 
        mainObject.readSession().getMethod(),
        newSessionId, 
        mainObject.readSession().getSessionAuthorityId(),
        mainObject.readSession().getIPAddress() ) );
  }
  
  /**
   * Common Session header part - never mandatory. 
   * 
   * @param newSessionAuthorityId
   * @see #getSessionAuthorityId
   */
  @Override
    public void setSessionAuthorityId( String newSessionAuthorityId )
      throws InvalidResult
  {
    super.setSessionAuthorityId( newSessionAuthorityId );

    // Same rebuild, with only the session authority id replaced.
    mainObject.writeSession( new Session(
        mainObject.readSession().getUser(), 
        mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), 
        mainObject.readSession().getProfile(), 
        mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), 
        newSessionAuthorityId,
        mainObject.readSession().getIPAddress() ) );
  }
  
  // Required methods ..................................................................................................

  @Override
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // The cast relies on initialize having stored a StructureArrangerDOMImpl. All checking is left
    // to validateTopMostStruct, which raises the declared exceptions.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger(); 

    arranger.validateTopMostStruct();
  }
  
  @Override
  public void addTipoTurno(ICenBdiRelaCalendarTurnosResult.TipoTurno myTipoTurno)
      throws InvalidResult
  {
    // Each call adds to the current main object only; after setDocument the earlier entries are
    // gone.
    mainObject.addTipoTurno( myTipoTurno );
  }
  
  @Override
  public void removeTipoTurno(int index)
      throws InvalidResult
  {
    // Removal is by position in the main object; what an out-of-range index does is decided there.
    mainObject.removeTipoTurno( index);
  }
  
  @Override   
  public void setDesglose(ICenBdiRelaCalendarTurnosResult.Desglose myDesglose)
      throws InvalidResult
  {
    // Stored in the current main object; a later setDocument discards it.
    mainObject.setDesglose( myDesglose );
  }
  
  @Override  
  public void setDescripcionTurnos(ICenBdiRelaCalendarTurnosResult.DescripcionTurnos myDescripcionTurnos)
      throws InvalidResult
  {
    // Stored in the current main object like setDesglose, and lost in the same way on setDocument.
    mainObject.setDescripcionTurnos( myDescripcionTurnos );
  }

}
