/*
 * Builds a PAI alarm report result over a DOM document. initialize creates a new
 * __CenMamReportPAIAlarm__ holder and a StructureArrangerDOMImpl whose source node is the
 * document's root element, and setCenMamData writes the report payload into that holder. The seven
 * session setters keep the base class and the holder in step. Each calls its super method, then
 * writes a new Session that differs from the held one in that single value. Replacing the document
 * through setDocument rebuilds the holder from scratch.
 */
package com.cydenex.ocen.mam.reports.servlets;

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

public class CenMamReportPAIAlarmResultDOMImpl extends ResultDOMImpl implements ICenMamReportPAIAlarmResult{
  /**
   * Carries the result payload, the arranger and the session copy, and is replaced on every
   * initialize.
   */
  private ICenMamReportPAIAlarmResult.__CenMamReportPAIAlarm__ mainObject;

  public CenMamReportPAIAlarmResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenMamReportPAIAlarmResultDOMImpl(Document myDocument) throws InvalidResult {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    // Qualified with the result interface, since ICenMamReportPAIAlarmRequest declares a holder
    // type with the same simple name.
    mainObject = new ICenMamReportPAIAlarmResult.__CenMamReportPAIAlarm__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(this.getDocument().getDocumentElement() );
  }

@Override
public void setLanguage(Language language) throws InvalidResult {
    super.setLanguage(language);
    // Every field but language is read back from the holder's current Session. The holder must
    // already have one, or readSession().getUser() throws NullPointerException.
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),language, mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setCountry(Country country) throws InvalidResult {
    super.setCountry(country);
    Session session = new Session(mainObject.readSession().getUser(),country, mainObject.readSession().getLanguage(),  mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(),  mainObject.readSession().getSessionId( ),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setMethod(Method methodP) throws InvalidResult {
    super.setMethod(methodP);
    // For example, a held (u, c, l, p, m1, s, a, ip) plus setMethod(m2) gives (u, c, l, p, m2, s,
    // a, ip).
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),
                                  methodP, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setUser(User userP) throws InvalidResult {
    // If super.setUser throws InvalidResult, the holder keeps its old Session, because the rebuild
    // below is never reached.
    super.setUser(userP);
    Session session = new Session(userP, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setProfile(Profile profileP) throws InvalidResult {
    super.setProfile(profileP);
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
                                  profileP, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setSessionId(String sessionId) throws InvalidResult {
    super.setSessionId(sessionId);
    // The new sessionId replaces only the sixth argument, and the authority id and IP address are
    // copied unchanged.
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), sessionId,mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
    super.setSessionAuthorityId(sessionAuthorityId);
    // The IP address is copied in every setter here, and none of them changes it.
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),sessionAuthorityId,mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }
/**
 * Validates through the arranger stored in initialize. The cast succeeds because that arranger is
 * always a StructureArrangerDOMImpl.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
public void setCenMamData(CenMamData myCenMamData) throws InvalidResult {
    // Writes to the current holder only, so a later setDocument replaces the holder that received
    // it.
    mainObject.setCenMamData( myCenMamData );
  }

}
