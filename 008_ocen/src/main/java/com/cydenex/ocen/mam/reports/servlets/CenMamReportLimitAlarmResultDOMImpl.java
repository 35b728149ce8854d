/*
 * Builds a limit-alarm report result on top of a DOM document. initialize makes a fresh
 * __CenMamReportLimitAlarm__ holder and attaches a StructureArrangerDOMImpl whose source node is
 * the document's root element, and setGlobalReport stores data in that holder. Each session setter
 * first updates the base class. It then rebuilds the holder's Session with that one value replaced
 * and the rest copied from the current Session, keeping both copies of the session in step.
 * setDocument reruns initialize, replacing the holder.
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

public class CenMamReportLimitAlarmResultDOMImpl extends ResultDOMImpl implements ICenMamReportLimitAlarmResult{
  private ICenMamReportLimitAlarmResult.__CenMamReportLimitAlarm__ mainObject;

  public CenMamReportLimitAlarmResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenMamReportLimitAlarmResultDOMImpl(Document myDocument) throws InvalidResult {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new ICenMamReportLimitAlarmResult.__CenMamReportLimitAlarm__();
    // Built with the flags reversed from the request classes, and given the root element through
    // setSourceNode instead of fillFromNode.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(this.getDocument().getDocumentElement() );
  }

@Override
public void setLanguage(Language language) throws InvalidResult {
    super.setLanguage(language);
    // Expects readSession() to return a Session. If the holder has none, this line throws
    // NullPointerException after super.setLanguage has already run.
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(),language, mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setCountry(Country country) throws InvalidResult {
    super.setCountry(country);
    // For a held session (u, c0, l, p, m, s, a, ip), setCountry(c1) stores (u, c1, l, p, m, s, a,
    // ip); only the country slot changes.
    Session session = new Session(mainObject.readSession().getUser(),country, mainObject.readSession().getLanguage(),  mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(),  mainObject.readSession().getSessionId( ),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setMethod(Method methodP) throws InvalidResult {
    // The base class is updated first, so an InvalidResult thrown there leaves the holder's
    // Session untouched.
    super.setMethod(methodP);
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),mainObject.readSession().getProfile(),
                                  methodP, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setUser(User userP) throws InvalidResult {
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
    // The IP address is always carried over from the held Session, and none of these setters
    // replaces it.
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), sessionId,mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }

  @Override
  public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
    super.setSessionAuthorityId(sessionAuthorityId);
    Session session = new Session(mainObject.readSession().getUser(),mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
                                  mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),sessionAuthorityId,mainObject.readSession().getIPAddress());
    mainObject.writeSession(session);
  }
/**
 * Checks the structure through the arranger made in initialize. The cast relies on initialize
 * always storing a StructureArrangerDOMImpl.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
public void setGlobalReport(GlobalReport myGlobalReport) throws InvalidResult {
    // Writes into the current holder, so a later setDocument replaces the holder that received
    // this value.
    mainObject.setGlobalReport( myGlobalReport );
  }

}
