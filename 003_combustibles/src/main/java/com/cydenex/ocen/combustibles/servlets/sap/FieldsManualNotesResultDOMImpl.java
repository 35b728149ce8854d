/*
 * Builds a result document through a private __FieldsManualNotes__ whose StructureArrangerDOMImpl
 * is bound to the document's root element. Field setters write into that structure. The session
 * setters update the base result first, then rebuild the structure's Session with one attribute
 * replaced. Both constructors and setDocument go through initialize, which discards any previous
 * structure. validateMandatoryFields checks the top-level structure through the arranger
 * registered in initialize.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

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

public class FieldsManualNotesResultDOMImpl extends ResultDOMImpl implements IFieldsManualNotesResult {

    // private instance to be manipulated internally
    private __FieldsManualNotes__ mainObject;

    /**
     * Even with no document argument, initialize calls getDocument().getDocumentElement(), so the
     * superclass must already provide a document here.
     */
    public FieldsManualNotesResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public FieldsManualNotesResultDOMImpl(Document obDoc) throws InvalidResult {
        super(obDoc);
        initialize();
    }

    // replaces the document and rebuilds the private instance on it
    public final void setDocument(Document obDoc) {
        super.setDocument(obDoc);
        // The rebuild rebinds the arranger to the new document's root, so later setters write into
        // the new document, not the old one.
        initialize();
    }

    // Creates the private instance and binds it to the document's root element
    private void initialize() {
        // Nothing is parsed and no session is written here. The session setters therefore need
        // readSession to return a non-null Session before their first call, since they call its
        // getters.
        mainObject = new __FieldsManualNotes__();
        // The two flags are the reverse of the request side's (true, false), and no fill step
        // follows; the arranger is only pointed at the root.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger (arranger);        // Write the Arranger, to have an object that the
                // rest of the API's objects can go through
                // and apply the XML document values / insert values
        arranger.setSourceNode (getDocument().getDocumentElement());
    }

  // Session attributes Setters ------  //       

    public void setLanguage(Language language) throws InvalidResult {
        super.setLanguage(language);

        // Builds a new Session that keeps the other seven attributes and replaces only the
        // language. Because super.setLanguage runs first, an InvalidResult thrown there leaves the
        // structure's session untouched.
        Session session = mainObject.readSession();
        mainObject.writeSession(new Session ( session.getUser(), session.getCountry(),
                                 language, session.getProfile(), session.getMethod(),
                                 session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress() ));
    }

     public void setCountry(Country country) throws InvalidResult {
         super.setCountry(country);

         // Same copy-and-replace pattern, with the country as the replaced attribute.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( session.getUser(), country,
                                 session.getLanguage(), session.getProfile(), session.getMethod(),
                                 session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress() ));
     }

     public void setMethod(Method method) throws InvalidResult {
         super.setMethod(method);

         // Same pattern, with the method replaced.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( session.getUser(), session.getCountry(),
                                 session.getLanguage(), session.getProfile(), method,
                                 session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress() ));
     }

     public void setUser(User user) throws InvalidResult {
         super.setUser(user);

         // Same pattern, with the user replaced; the user is the first constructor argument.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( user, session.getCountry(),
                                 session.getLanguage(), session.getProfile(), session.getMethod(),
                                 session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress() ));
     }

     public void setProfile(Profile profile) throws InvalidResult {
         super.setProfile(profile);

         // Same pattern, with the profile replaced.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( session.getUser(), session.getCountry(),
                                 session.getLanguage(), profile, session.getMethod(),
                                 session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress() ));
     }

     public void setSessionId(String sessionId) throws InvalidResult {
         super.setSessionId(sessionId);

         // Same pattern, with the session id replaced.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( session.getUser(), session.getCountry(),
                                 session.getLanguage(), session.getProfile(), session.getMethod(),
                                 sessionId, session.getSessionAuthorityId(), session.getIPAddress() ));
     }

     public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
         super.setSessionAuthorityId(sessionAuthorityId);

         // Same pattern, with the session authority id replaced; the IP address is carried over
         // unchanged.
         Session session = mainObject.readSession();
         mainObject.writeSession(new Session ( session.getUser(), session.getCountry(),
                                 session.getLanguage(), session.getProfile(), session.getMethod(),
                                 session.getSessionId(), sessionAuthorityId, session.getIPAddress() ));
     }


          /**
           * Mandatory fields are checked through the arranger stored in initialize, so only the
           * top-level structure's mandatory fields are validated.
           */
          public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

  // Field setters ---------- //     

        public void setListaUnidadSumin(ListaUnidadSumin listaUnidadSumin) throws InvalidResult {
            // The field setters delegate straight to the structure, whose arranger is bound to the
            // root element, so values go into the result document. InvalidResult from the
            // structure reaches the caller.
            mainObject.setListaUnidadSumin(listaUnidadSumin);
    }

    public void setConceptoAgregadoDebe(String conceptoAgregadoDebe) throws InvalidResult {
            mainObject.setConceptoAgregadoDebe(conceptoAgregadoDebe);
    }

    public void setConceptoAgregadoHaber(String conceptoAgregadoHaber) throws InvalidResult {
            mainObject.setConceptoAgregadoHaber(conceptoAgregadoHaber);
    }

    public void setOrdenTrabajo(String ordenTrabajo) throws InvalidResult {
            mainObject.setOrdenTrabajo(ordenTrabajo);
    }

    public void setTextoApunte(String textoApunte) throws InvalidResult {
            mainObject.setTextoApunte(textoApunte);
    }
}
