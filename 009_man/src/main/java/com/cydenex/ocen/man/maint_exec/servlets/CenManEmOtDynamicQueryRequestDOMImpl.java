/*
 * Wraps an incoming XML request document so a query servlet can read its parameters through typed
 * getters. On construction and on every setDocument, initialize builds a fresh
 * __CenManEmOtDynamicQuery__ holder, attaches a StructureArrangerDOMImpl to it, fills the holder
 * from the document's root element and stores a Session copied from the active session. Each get*
 * method then simply returns the holder's value, and its exists* twin reports whether that value
 * is non-null, turning InvalidRequest into false. validateMandatoryFields is not run during
 * initialization; callers invoke it separately, and it depends on the arranger that initialize
 * left inside the holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Keeps no field per request parameter: all parsed values live in mainObject, so adding a
 * parameter means adding a matching getter on __CenManEmOtDynamicQuery__ and a delegating
 * get/exists pair here, or the delegation will not compile.
 */
public class CenManEmOtDynamicQueryRequestDOMImpl extends RequestDOMImp implements ICenManEmOtDynamicQueryRequest {

    /**
     * Replaced with a new instance on every initialize call, so it always reflects the most recent
     * document passed to the constructor or to setDocument; the previous holder and its values are
     * dropped.
     */
    private __CenManEmOtDynamicQuery__ mainObject;

    /**
     * Runs the whole parse at construction time, so a malformed or incomplete document makes this
     * constructor throw a RuntimeException and no request object is produced.
     */
    public CenManEmOtDynamicQueryRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    /**
     * Declared final so subclasses cannot skip the re-initialization; without the initialize call
     * the getters would keep returning values parsed from the previous document while getDocument
     * returned the new one.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * Order matters here: holder first, then arranger registration, then filling, then the
     * session; the session is written only if filling succeeded, because any exception leaves the
     * try block before it.
     */
    private void initialize() {
        // A new holder rather than a reset one ensures nothing survives from an earlier document;
        // for example, if the first document carried a CodMotivo and the second does not,
        // getCodMotivo returns whatever the fresh holder holds for an absent field, not the old
        // value.
        mainObject = new __CenManEmOtDynamicQuery__();
        try {

            // The arranger is bound to the new holder and gets its two boolean arguments exactly
            // as written; it is the only path by which document content reaches mainObject in this
            // class.
            StructureArrangerDOMImpl structureArrangerDOMImpl = new StructureArrangerDOMImpl(
                    mainObject, true, false);
            // Storing the arranger in the holder before filling is what lets
            // validateMandatoryFields later retrieve it with readArranger; if this call were
            // removed, that method would have no arranger of the expected type to cast.
            mainObject.writeArranger(structureArrangerDOMImpl);

            // Reads from the root element of the current document, so the request content must sit
            // under that element; value format problems surface as InvalidValueFormatException and
            // are caught below.
            structureArrangerDOMImpl.fillFromNode(getDocument()
                    .getDocumentElement());

            // Reads the active session only after the document has been filled, so a parse failure
            // means the holder never receives a session at all.
            Request.ActiveSession activeSession = getActiveSession();
            // Copies eight values (user, country, language, profile, method, session id, session
            // authority id and IP address) into a new Session at this moment; later changes to the
            // active session are not seen until initialize runs again through setDocument.
            mainObject.writeSession(new Session(activeSession.getUser(),
                    activeSession.getCountry(), activeSession.getLanguage(),
                    activeSession.getProfile(), activeSession.getMethod(),
                    activeSession.getSessionId(),
                    activeSession.getSessionAuthorityId(),
                    activeSession.getIPAddress()));

        } catch (InvalidValueFormatException e) {
            // Wrapping in an unchecked exception keeps the constructor and setDocument free of
            // checked throws clauses; callers see a RuntimeException whose cause is the original
            // format error.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            // Same wrapping for InvalidRequest raised by any call in the try block, whether during
            // filling or while reading the active session; the original exception remains
            // available as the cause.
            throw new RuntimeException(e);
        }
    } 

    /**
     * Must be called explicitly after construction: initialize only fills values, so a document
     * lacking required fields still builds an object and the gap is reported only here.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        // The cast holds because initialize always stored a StructureArrangerDOMImpl in the holder
        // before any public method could be called on a successfully built instance.
        StructureArrangerDOMImpl structureArrangerDOMImpl = (StructureArrangerDOMImpl) mainObject
                .readArranger();
        // Unlike initialize, this propagates MissingMandatoryFieldException and
        // InvalidValueFormatException unchanged as checked exceptions, so the caller decides how
        // to report a missing or malformed field.
        structureArrangerDOMImpl.validateTopMostStruct();
    }

    /**
     * Returns the holder's Doc parameter, which is unrelated to getDocument from the base class;
     * getDocument yields the DOM, while this yields one parsed string value.
     */
    public String getDoc() throws InvalidRequest {
        return mainObject.getDoc();
    }
    /**
     * Every exists* method follows this shape: it calls its getter and returns true only for a
     * non-null result; an InvalidRequest from the getter is swallowed and reported as false, so a
     * caller cannot tell an absent value from one the holder refused to return.
     */
    public boolean existsDoc() {
    	try { return getDoc()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Plain delegation; the value is returned exactly as the holder stores it, with no trimming or
     * checks in this class.
     */
    public String getGroupingText() throws InvalidRequest {
        return mainObject.getGroupingText();
    }
    public boolean existsGroupingText() {
    	try { return getGroupingText()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Filtrar* getters return a Long and sit beside the value getters they precede, but nothing in
     * this class links the pair; a caller wanting both must query each one, for example
     * existsFiltrarDesTrabajo and existsDesTrabajo separately.
     */
    public Long getFiltrarDesTrabajo() throws InvalidRequest {
        return mainObject.getFiltrarDesTrabajo();
    }
    /**
     * Tests only for null, so a Filtrar value of 0L still makes this return true; the check tells
     * whether the parameter is present, not what it is set to.
     */
    public boolean existsFiltrarDesTrabajo() {
    	try { return getFiltrarDesTrabajo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getDesTrabajo() throws InvalidRequest {
        return mainObject.getDesTrabajo();
    }
    public boolean existsDesTrabajo() {
    	try { return getDesTrabajo()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * CodCondicOp1 through CodCondicOp5 are five fixed slots, each with its own getter and exists
     * test; there is no list form, so a sixth value has no accessor here and a caller must check
     * all five individually.
     */
    public String getCodCondicOp1() throws InvalidRequest {
        return mainObject.getCodCondicOp1();
    }
    public boolean existsCodCondicOp1() {
    	try { return getCodCondicOp1()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodCondicOp2() throws InvalidRequest {
        return mainObject.getCodCondicOp2();
    }
    public boolean existsCodCondicOp2() {
    	try { return getCodCondicOp2()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodCondicOp3() throws InvalidRequest {
        return mainObject.getCodCondicOp3();
    }
    /**
     * Each numbered slot is checked independently, so slots may be filled out of order; for
     * example slot 3 can exist while slots 1 and 2 do not, and nothing here compacts them.
     */
    public boolean existsCodCondicOp3() {
    	try { return getCodCondicOp3()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodCondicOp4() throws InvalidRequest {
        return mainObject.getCodCondicOp4();
    }
    public boolean existsCodCondicOp4() {
    	try { return getCodCondicOp4()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodCondicOp5() throws InvalidRequest {
        return mainObject.getCodCondicOp5();
    }
    public boolean existsCodCondicOp5() {
    	try { return getCodCondicOp5()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Follows the five CodCondicOp slots; how this Long combines with those slots is left entirely
     * to the caller, since this class only passes the values through.
     */
    public Long getFiltrarCodCondicOp() throws InvalidRequest {
        return mainObject.getFiltrarCodCondicOp();
    }
    public boolean existsFiltrarCodCondicOp() {
    	try { return getFiltrarCodCondicOp()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * CodServEjec1 through CodServEjec5 repeat the five-slot pattern used for CodCondicOp, each a
     * String returned directly from the holder.
     */
    public String getCodServEjec1() throws InvalidRequest {
        return mainObject.getCodServEjec1();
    }
    public boolean existsCodServEjec1() {
    	try { return getCodServEjec1()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodServEjec2() throws InvalidRequest {
        return mainObject.getCodServEjec2();
    }
    public boolean existsCodServEjec2() {
    	try { return getCodServEjec2()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodServEjec3() throws InvalidRequest {
        return mainObject.getCodServEjec3();
    }
    public boolean existsCodServEjec3() {
    	try { return getCodServEjec3()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodServEjec4() throws InvalidRequest {
        return mainObject.getCodServEjec4();
    }
    public boolean existsCodServEjec4() {
    	try { return getCodServEjec4()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodServEjec5() throws InvalidRequest {
        return mainObject.getCodServEjec5();
    }
    public boolean existsCodServEjec5() {
    	try { return getCodServEjec5()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Spelled FiltrarCodServEject, with a trailing t that the value getters lack, so a search for
     * the value name alone will not find this accessor.
     */
    public Long getFiltrarCodServEject() throws InvalidRequest {
        return mainObject.getFiltrarCodServEject();
    }
    public boolean existsFiltrarCodServEject() {
    	try { return getFiltrarCodServEject()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * TipoTrabajo1 through TipoTrabajo5 are five Long slots, unlike the String slots above;
     * existsTipoTrabajo1 is true for any non-null number, including 0L.
     */
    public Long getTipoTrabajo1() throws InvalidRequest {
        return mainObject.getTipoTrabajo1();
    }
    public boolean existsTipoTrabajo1() {
    	try { return getTipoTrabajo1()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getTipoTrabajo2() throws InvalidRequest {
        return mainObject.getTipoTrabajo2();
    }
    public boolean existsTipoTrabajo2() {
    	try { return getTipoTrabajo2()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getTipoTrabajo3() throws InvalidRequest {
        return mainObject.getTipoTrabajo3();
    }
    public boolean existsTipoTrabajo3() {
    	try { return getTipoTrabajo3()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getTipoTrabajo4() throws InvalidRequest {
        return mainObject.getTipoTrabajo4();
    }
    public boolean existsTipoTrabajo4() {
    	try { return getTipoTrabajo4()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getTipoTrabajo5() throws InvalidRequest {
        return mainObject.getTipoTrabajo5();
    }
    public boolean existsTipoTrabajo5() {
    	try { return getTipoTrabajo5()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Follows the five TipoTrabajo slots and, like the other Filtrar getters, is returned without
     * being compared against them.
     */
    public Long getFiltrarTipoTrabajo() throws InvalidRequest {
        return mainObject.getFiltrarTipoTrabajo();
    }
    public boolean existsFiltrarTipoTrabajo() {
    	try { return getFiltrarTipoTrabajo()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * A Filtrar getter with no value getter beside it, so the Long itself is the whole parameter.
     */
    public Long getFiltrarDependientes() throws InvalidRequest {
        return mainObject.getFiltrarDependientes();
    }
    public boolean existsFiltrarDependientes() {
    	try { return getFiltrarDependientes()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Precedes two separate String getters, CodInventario and CodInventarioElem, each with its own
     * exists test.
     */
    public Long getFiltrarCodInventario() throws InvalidRequest {
        return mainObject.getFiltrarCodInventario();
    }
    public boolean existsFiltrarCodInventario() {
    	try { return getFiltrarCodInventario()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodInventario() throws InvalidRequest {
        return mainObject.getCodInventario();
    }
    public boolean existsCodInventario() {
    	try { return getCodInventario()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodInventarioElem() throws InvalidRequest {
        return mainObject.getCodInventarioElem();
    }
    public boolean existsCodInventarioElem() {
    	try { return getCodInventarioElem()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Solicitada through Cancelada are seven String getters returned as stored; this class does
     * not interpret their content, and the Long FiltrarCodEstado follows them.
     */
    public String getSolicitada() throws InvalidRequest {
        return mainObject.getSolicitada();
    }
    public boolean existsSolicitada() {
    	try { return getSolicitada()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getPlanificada() throws InvalidRequest {
        return mainObject.getPlanificada();
    }
    public boolean existsPlanificada() {
    	try { return getPlanificada()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getEnEjecucion() throws InvalidRequest {
        return mainObject.getEnEjecucion();
    }
    /**
     * As with every exists* method, a holder value that is present but empty still counts as
     * present, because only null is tested.
     */
    public boolean existsEnEjecucion() {
    	try { return getEnEjecucion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getEnEspera() throws InvalidRequest {
        return mainObject.getEnEspera();
    }
    public boolean existsEnEspera() {
    	try { return getEnEspera()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getRealizada() throws InvalidRequest {
        return mainObject.getRealizada();
    }
    public boolean existsRealizada() {
    	try { return getRealizada()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCerrada() throws InvalidRequest {
        return mainObject.getCerrada();
    }
    public boolean existsCerrada() {
    	try { return getCerrada()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCancelada() throws InvalidRequest {
        return mainObject.getCancelada();
    }
    public boolean existsCancelada() {
    	try { return getCancelada()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Comes after the seven String values above and, like the other Filtrar getters, is read
     * independently of them.
     */
    public Long getFiltrarCodEstado() throws InvalidRequest {
        return mainObject.getFiltrarCodEstado();
    }
    public boolean existsFiltrarCodEstado() {
    	try { return getFiltrarCodEstado()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getNodoConexion() throws InvalidRequest {
        return mainObject.getNodoConexion();
    }
    public boolean existsNodoConexion() {
    	try { return getNodoConexion()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FiltrarImprimir and FiltrarNoImprimir are independent parameters; both may exist at once,
     * and no check here prevents that.
     */
    public Long getFiltrarImprimir() throws InvalidRequest {
        return mainObject.getFiltrarImprimir();
    }
    public boolean existsFiltrarImprimir() {
    	try { return getFiltrarImprimir()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarNoImprimir() throws InvalidRequest {
        return mainObject.getFiltrarNoImprimir();
    }
    public boolean existsFiltrarNoImprimir() {
    	try { return getFiltrarNoImprimir()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FecIniGen and FecFinGen are returned as String; no date parsing or ordering check happens in
     * this class, so an end earlier than the start passes through unchanged.
     */
    public String getFecIniGen() throws InvalidRequest {
        return mainObject.getFecIniGen();
    }
    public boolean existsFecIniGen() {
    	try { return getFecIniGen()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecFinGen() throws InvalidRequest {
        return mainObject.getFecFinGen();
    }
    public boolean existsFecFinGen() {
    	try { return getFecFinGen()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarAveria() throws InvalidRequest {
        return mainObject.getFiltrarAveria();
    }
    public boolean existsFiltrarAveria() {
    	try { return getFiltrarAveria()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlagAveria is a Long read straight from the holder; existsFlagAveria reports presence only,
     * so a flag of 0L still yields true.
     */
    public Long getFlagAveria() throws InvalidRequest {
        return mainObject.getFlagAveria();
    }
    public boolean existsFlagAveria() {
    	try { return getFlagAveria()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarRelevante() throws InvalidRequest {
        return mainObject.getFiltrarRelevante();
    }
    public boolean existsFiltrarRelevante() {
    	try { return getFiltrarRelevante()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFlagRelevante() throws InvalidRequest {
        return mainObject.getFlagRelevante();
    }
    public boolean existsFlagRelevante() {
    	try { return getFlagRelevante()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarRevision() throws InvalidRequest {
        return mainObject.getFiltrarRevision();
    }
    public boolean existsFiltrarRevision() {
    	try { return getFiltrarRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIdRevision() throws InvalidRequest {
        return mainObject.getIdRevision();
    }
    public boolean existsIdRevision() {
    	try { return getIdRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarItem() throws InvalidRequest {
        return mainObject.getFiltrarItem();
    }
    public boolean existsFiltrarItem() {
    	try { return getFiltrarItem()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getItem() throws InvalidRequest {
        return mainObject.getItem();
    }
    public boolean existsItem() {
    	try { return getItem()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlagYearFinanciero is a Long while the YearFinanciero value that follows is a String, so
     * callers must not assume matching types within a pair.
     */
    public Long getFlagYearFinanciero() throws InvalidRequest {
        return mainObject.getFlagYearFinanciero();
    }
    public boolean existsFlagYearFinanciero() {
    	try { return getFlagYearFinanciero()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getYearFinanciero() throws InvalidRequest {
        return mainObject.getYearFinanciero();
    }
    public boolean existsYearFinanciero() {
    	try { return getYearFinanciero()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarMotivo() throws InvalidRequest {
        return mainObject.getFiltrarMotivo();
    }
    public boolean existsFiltrarMotivo() {
    	try { return getFiltrarMotivo()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Like most Cod* getters this returns a String, whereas CodProyecto and CodSolicitante further
     * down return Long.
     */
    public String getCodMotivo() throws InvalidRequest {
        return mainObject.getCodMotivo();
    }
    public boolean existsCodMotivo() {
    	try { return getCodMotivo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarEquipTbjo() throws InvalidRequest {
        return mainObject.getFiltrarEquipTbjo();
    }
    public boolean existsFiltrarEquipTbjo() {
    	try { return getFiltrarEquipTbjo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodEquipTbjo() throws InvalidRequest {
        return mainObject.getCodEquipTbjo();
    }
    public boolean existsCodEquipTbjo() {
    	try { return getCodEquipTbjo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarPrioridad() throws InvalidRequest {
        return mainObject.getFiltrarPrioridad();
    }
    public boolean existsFiltrarPrioridad() {
    	try { return getFiltrarPrioridad()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodPrioridad() throws InvalidRequest {
        return mainObject.getCodPrioridad();
    }
    public boolean existsCodPrioridad() {
    	try { return getCodPrioridad()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarResponsable() throws InvalidRequest {
        return mainObject.getFiltrarResponsable();
    }
    public boolean existsFiltrarResponsable() {
    	try { return getFiltrarResponsable()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIdResponsable() throws InvalidRequest {
        return mainObject.getIdResponsable();
    }
    public boolean existsIdResponsable() {
    	try { return getIdResponsable()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarProyecto() throws InvalidRequest {
        return mainObject.getFiltrarProyecto();
    }
    public boolean existsFiltrarProyecto() {
    	try { return getFiltrarProyecto()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Returns a Long rather than a String, unlike most Cod* values; existsCodProyecto still only
     * tests for null.
     */
    public Long getCodProyecto() throws InvalidRequest {
        return mainObject.getCodProyecto();
    }
    public boolean existsCodProyecto() {
    	try { return getCodProyecto()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarAgrupacion() throws InvalidRequest {
        return mainObject.getFiltrarAgrupacion();
    }
    public boolean existsFiltrarAgrupacion() {
    	try { return getFiltrarAgrupacion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIdAgrupacion() throws InvalidRequest {
        return mainObject.getIdAgrupacion();
    }
    public boolean existsIdAgrupacion() {
    	try { return getIdAgrupacion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarCodAm() throws InvalidRequest {
        return mainObject.getFiltrarCodAm();
    }
    public boolean existsFiltrarCodAm() {
    	try { return getFiltrarCodAm()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodAm() throws InvalidRequest {
        return mainObject.getCodAm();
    }
    public boolean existsCodAm() {
    	try { return getCodAm()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarNumTarea() throws InvalidRequest {
        return mainObject.getFiltrarNumTarea();
    }
    public boolean existsFiltrarNumTarea() {
    	try { return getFiltrarNumTarea()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getNumTarea() throws InvalidRequest {
        return mainObject.getNumTarea();
    }
    public boolean existsNumTarea() {
    	try { return getNumTarea()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarServSolic() throws InvalidRequest {
        return mainObject.getFiltrarServSolic();
    }
    public boolean existsFiltrarServSolic() {
    	try { return getFiltrarServSolic()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodServSolic() throws InvalidRequest {
        return mainObject.getCodServSolic();
    }
    public boolean existsCodServSolic() {
    	try { return getCodServSolic()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarSolicitante() throws InvalidRequest {
        return mainObject.getFiltrarSolicitante();
    }
    public boolean existsFiltrarSolicitante() {
    	try { return getFiltrarSolicitante()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * CodSolicitante is another Long-typed code; a value of 0L makes existsCodSolicitante return
     * true.
     */
    public Long getCodSolicitante() throws InvalidRequest {
        return mainObject.getCodSolicitante();
    }
    public boolean existsCodSolicitante() {
    	try { return getCodSolicitante()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Precedes a Desde/Hasta pair of String bounds; the pair is returned as stored, so a Desde
     * later than Hasta reaches the caller without any error raised here.
     */
    public Long getFiltrarFecImpresion() throws InvalidRequest {
        return mainObject.getFiltrarFecImpresion();
    }
    public boolean existsFiltrarFecImpresion() {
    	try { return getFiltrarFecImpresion()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Each bound has its own exists test, so a one-sided range, such as Desde present and Hasta
     * absent, is visible to the caller as a true/false pair.
     */
    public String getFecImpresionDesde() throws InvalidRequest {
        return mainObject.getFecImpresionDesde();
    }
    public boolean existsFecImpresionDesde() {
    	try { return getFecImpresionDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecImpresionHasta() throws InvalidRequest {
        return mainObject.getFecImpresionHasta();
    }
    public boolean existsFecImpresionHasta() {
    	try { return getFecImpresionHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * The FecCierre, FecPrevIni, FecPrevFin and FecFinReal ranges below each follow the same
     * shape: one Filtrar Long followed by a Desde and a Hasta String.
     */
    public Long getFiltrarFecCierre() throws InvalidRequest {
        return mainObject.getFiltrarFecCierre();
    }
    public boolean existsFiltrarFecCierre() {
    	try { return getFiltrarFecCierre()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecCierreDesde() throws InvalidRequest {
        return mainObject.getFecCierreDesde();
    }
    public boolean existsFecCierreDesde() {
    	try { return getFecCierreDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecCierreHasta() throws InvalidRequest {
        return mainObject.getFecCierreHasta();
    }
    public boolean existsFecCierreHasta() {
    	try { return getFecCierreHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFecPrevIni() throws InvalidRequest {
        return mainObject.getFiltrarFecPrevIni();
    }
    public boolean existsFiltrarFecPrevIni() {
    	try { return getFiltrarFecPrevIni()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecPrevIniDesde() throws InvalidRequest {
        return mainObject.getFecPrevIniDesde();
    }
    public boolean existsFecPrevIniDesde() {
    	try { return getFecPrevIniDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecPrevIniHasta() throws InvalidRequest {
        return mainObject.getFecPrevIniHasta();
    }
    public boolean existsFecPrevIniHasta() {
    	try { return getFecPrevIniHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFecPrevFin() throws InvalidRequest {
        return mainObject.getFiltrarFecPrevFin();
    }
    public boolean existsFiltrarFecPrevFin() {
    	try { return getFiltrarFecPrevFin()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecPrevFinDesde() throws InvalidRequest {
        return mainObject.getFecPrevFinDesde();
    }
    public boolean existsFecPrevFinDesde() {
    	try { return getFecPrevFinDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecPrevFinHasta() throws InvalidRequest {
        return mainObject.getFecPrevFinHasta();
    }
    public boolean existsFecPrevFinHasta() {
    	try { return getFecPrevFinHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFecFinReal() throws InvalidRequest {
        return mainObject.getFiltrarFecFinReal();
    }
    public boolean existsFiltrarFecFinReal() {
    	try { return getFiltrarFecFinReal()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecFinRealDesde() throws InvalidRequest {
        return mainObject.getFecFinRealDesde();
    }
    public boolean existsFecFinRealDesde() {
    	try { return getFecFinRealDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecFinRealHasta() throws InvalidRequest {
        return mainObject.getFecFinRealHasta();
    }
    public boolean existsFecFinRealHasta() {
    	try { return getFecFinRealHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FiltrarTipoDocumento and FiltrarCodDocumento each precede their own String code, so the
     * document type and document code are read separately.
     */
    public Long getFiltrarTipoDocumento() throws InvalidRequest {
        return mainObject.getFiltrarTipoDocumento();
    }
    public boolean existsFiltrarTipoDocumento() {
    	try { return getFiltrarTipoDocumento()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodTipoDocumento() throws InvalidRequest {
        return mainObject.getCodTipoDocumento();
    }
    public boolean existsCodTipoDocumento() {
    	try { return getCodTipoDocumento()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarCodDocumento() throws InvalidRequest {
        return mainObject.getFiltrarCodDocumento();
    }
    public boolean existsFiltrarCodDocumento() {
    	try { return getFiltrarCodDocumento()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodDocumento() throws InvalidRequest {
        return mainObject.getCodDocumento();
    }
    public boolean existsCodDocumento() {
    	try { return getCodDocumento()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarIdContratista() throws InvalidRequest {
        return mainObject.getFiltrarIdContratista();
    }
    public boolean existsFiltrarIdContratista() {
    	try { return getFiltrarIdContratista()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * IdContratista is a String while IdContrato below is a Long, even though both are
     * identifiers.
     */
    public String getIdContratista() throws InvalidRequest {
        return mainObject.getIdContratista();
    }
    public boolean existsIdContratista() {
    	try { return getIdContratista()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarIdContrato() throws InvalidRequest {
        return mainObject.getFiltrarIdContrato();
    }
    public boolean existsFiltrarIdContrato() {
    	try { return getFiltrarIdContrato()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIdContrato() throws InvalidRequest {
        return mainObject.getIdContrato();
    }
    public boolean existsIdContrato() {
    	try { return getIdContrato()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Another date range of one Filtrar Long and two String bounds, returned without parsing.
     */
    public Long getFiltrarFecAveria() throws InvalidRequest {
        return mainObject.getFiltrarFecAveria();
    }
    public boolean existsFiltrarFecAveria() {
    	try { return getFiltrarFecAveria()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecAveriaDesde() throws InvalidRequest {
        return mainObject.getFecAveriaDesde();
    }
    public boolean existsFecAveriaDesde() {
    	try { return getFecAveriaDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecAveriaHasta() throws InvalidRequest {
        return mainObject.getFecAveriaHasta();
    }
    public boolean existsFecAveriaHasta() {
    	try { return getFecAveriaHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarTipoAveria() throws InvalidRequest {
        return mainObject.getFiltrarTipoAveria();
    }
    public boolean existsFiltrarTipoAveria() {
    	try { return getFiltrarTipoAveria()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * TipoAveria is a Long, while the Sintoma, Accion, Efecto and Causa values that follow are
     * Strings, each preceded by its own Filtrar getter.
     */
    public Long getTipoAveria() throws InvalidRequest {
        return mainObject.getTipoAveria();
    }
    public boolean existsTipoAveria() {
    	try { return getTipoAveria()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarSintoma() throws InvalidRequest {
        return mainObject.getFiltrarSintoma();
    }
    public boolean existsFiltrarSintoma() {
    	try { return getFiltrarSintoma()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getSintoma() throws InvalidRequest {
        return mainObject.getSintoma();
    }
    public boolean existsSintoma() {
    	try { return getSintoma()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarAccion() throws InvalidRequest {
        return mainObject.getFiltrarAccion();
    }
    public boolean existsFiltrarAccion() {
    	try { return getFiltrarAccion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getAccion() throws InvalidRequest {
        return mainObject.getAccion();
    }
    public boolean existsAccion() {
    	try { return getAccion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarEfecto() throws InvalidRequest {
        return mainObject.getFiltrarEfecto();
    }
    public boolean existsFiltrarEfecto() {
    	try { return getFiltrarEfecto()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getEfecto() throws InvalidRequest {
        return mainObject.getEfecto();
    }
    public boolean existsEfecto() {
    	try { return getEfecto()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarCausa() throws InvalidRequest {
        return mainObject.getFiltrarCausa();
    }
    public boolean existsFiltrarCausa() {
    	try { return getFiltrarCausa()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCausa() throws InvalidRequest {
        return mainObject.getCausa();
    }
    public boolean existsCausa() {
    	try { return getCausa()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FiltrarEnRevision and FiltrarSinRevision are independent Longs; both may be non-null
     * together, and no exclusivity is enforced here.
     */
    public Long getFiltrarEnRevision() throws InvalidRequest {
        return mainObject.getFiltrarEnRevision();
    }
    public boolean existsFiltrarEnRevision() {
    	try { return getFiltrarEnRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarSinRevision() throws InvalidRequest {
        return mainObject.getFiltrarSinRevision();
    }
    public boolean existsFiltrarSinRevision() {
    	try { return getFiltrarSinRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FiltrarCodRevision precedes the Long CodRevision; this pair is separate from FiltrarRevision
     * and IdRevision above.
     */
    public Long getFiltrarCodRevision() throws InvalidRequest {
        return mainObject.getFiltrarCodRevision();
    }
    public boolean existsFiltrarCodRevision() {
    	try { return getFiltrarCodRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getCodRevision() throws InvalidRequest {
        return mainObject.getCodRevision();
    }
    public boolean existsCodRevision() {
    	try { return getCodRevision()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarCosteTotal() throws InvalidRequest {
        return mainObject.getFiltrarCosteTotal();
    }
    public boolean existsFiltrarCosteTotal() {
    	try { return getFiltrarCosteTotal()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Returns a Double using the fully qualified java.lang.Double; existsCosteTotal is true for
     * any non-null value, including 0.0 or NaN.
     */
    public java.lang.Double getCosteTotal() throws InvalidRequest {
        return mainObject.getCosteTotal();
    }
    public boolean existsCosteTotal() {
    	try { return getCosteTotal()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarHorasTotal() throws InvalidRequest {
        return mainObject.getFiltrarHorasTotal();
    }
    public boolean existsFiltrarHorasTotal() {
    	try { return getFiltrarHorasTotal()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Same Double handling as CosteTotal: no rounding or range check, and exists tests only for
     * null.
     */
    public java.lang.Double getHorasTotal() throws InvalidRequest {
        return mainObject.getHorasTotal();
    }
    public boolean existsHorasTotal() {
    	try { return getHorasTotal()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarCentroGestion() throws InvalidRequest {
        return mainObject.getFiltrarCentroGestion();
    }
    public boolean existsFiltrarCentroGestion() {
    	try { return getFiltrarCentroGestion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCentroGestion() throws InvalidRequest {
        return mainObject.getCentroGestion();
    }
    public boolean existsCentroGestion() {
    	try { return getCentroGestion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarGarantia() throws InvalidRequest {
        return mainObject.getFiltrarGarantia();
    }
    public boolean existsFiltrarGarantia() {
    	try { return getFiltrarGarantia()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Garantia is a Long value after its own Filtrar Long, so both members of this pair are
     * numeric.
     */
    public Long getGarantia() throws InvalidRequest {
        return mainObject.getGarantia();
    }
    public boolean existsGarantia() {
    	try { return getGarantia()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarTipoPresup() throws InvalidRequest {
        return mainObject.getFiltrarTipoPresup();
    }
    public boolean existsFiltrarTipoPresup() {
    	try { return getFiltrarTipoPresup()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getTipoPresup() throws InvalidRequest {
        return mainObject.getTipoPresup();
    }
    public boolean existsTipoPresup() {
    	try { return getTipoPresup()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFecIniReal() throws InvalidRequest {
        return mainObject.getFiltrarFecIniReal();
    }
    public boolean existsFiltrarFecIniReal() {
    	try { return getFiltrarFecIniReal()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecIniRealDesde() throws InvalidRequest {
        return mainObject.getFecIniRealDesde();
    }
    public boolean existsFecIniRealDesde() {
    	try { return getFecIniRealDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecIniRealHasta() throws InvalidRequest {
        return mainObject.getFecIniRealHasta();
    }
    public boolean existsFecIniRealHasta() {
    	try { return getFecIniRealHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * NumIncidencia is a Long while NumOtExterno further down is a String, so the Num* names do
     * not share a type.
     */
    public Long getFiltrarNumIncidencia() throws InvalidRequest {
        return mainObject.getFiltrarNumIncidencia();
    }
    public boolean existsFiltrarNumIncidencia() {
    	try { return getFiltrarNumIncidencia()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getNumIncidencia() throws InvalidRequest {
        return mainObject.getNumIncidencia();
    }
    public boolean existsNumIncidencia() {
    	try { return getNumIncidencia()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarGrupoRelacion() throws InvalidRequest {
        return mainObject.getFiltrarGrupoRelacion();
    }
    public boolean existsFiltrarGrupoRelacion() {
    	try { return getFiltrarGrupoRelacion()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getGrupoRelacion() throws InvalidRequest {
        return mainObject.getGrupoRelacion();
    }
    public boolean existsGrupoRelacion() {
    	try { return getGrupoRelacion()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlagOtParada and FlagSoldadura stand alone with no Filtrar getter before them.
     */
    public Long getFlagOtParada() throws InvalidRequest {
        return mainObject.getFlagOtParada();
    }
    public boolean existsFlagOtParada() {
    	try { return getFlagOtParada()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFlagSoldadura() throws InvalidRequest {
        return mainObject.getFlagSoldadura();
    }
    public boolean existsFlagSoldadura() {
    	try { return getFlagSoldadura()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarIdSoldador() throws InvalidRequest {
        return mainObject.getFiltrarIdSoldador();
    }
    public boolean existsFiltrarIdSoldador() {
    	try { return getFiltrarIdSoldador()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * IdSoldador and IdDocumSold each follow their own Filtrar Long and are Longs themselves.
     */
    public Long getIdSoldador() throws InvalidRequest {
        return mainObject.getIdSoldador();
    }
    public boolean existsIdSoldador() {
    	try { return getIdSoldador()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarIdDocumSold() throws InvalidRequest {
        return mainObject.getFiltrarIdDocumSold();
    }
    public boolean existsFiltrarIdDocumSold() {
    	try { return getFiltrarIdDocumSold()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIdDocumSold() throws InvalidRequest {
        return mainObject.getIdDocumSold();
    }
    public boolean existsIdDocumSold() {
    	try { return getIdDocumSold()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlgProg and FlgNoProg are separate Longs with no linkage, so both may exist at once.
     */
    public Long getFlgProg() throws InvalidRequest {
        return mainObject.getFlgProg();
    }
    public boolean existsFlgProg() {
    	try { return getFlgProg()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFlgNoProg() throws InvalidRequest {
        return mainObject.getFlgNoProg();
    }
    public boolean existsFlgNoProg() {
    	try { return getFlgNoProg()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFlgFueraPlazo() throws InvalidRequest {
        return mainObject.getFiltrarFlgFueraPlazo();
    }
    public boolean existsFiltrarFlgFueraPlazo() {
    	try { return getFiltrarFlgFueraPlazo()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Despite the Flg prefix, FlgFueraPlazo returns a String; existsFlgFueraPlazo tests only for
     * null.
     */
    public String getFlgFueraPlazo() throws InvalidRequest {
        return mainObject.getFlgFueraPlazo();
    }
    public boolean existsFlgFueraPlazo() {
    	try { return getFlgFueraPlazo()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * Unlike the other date ranges, which sit under a single Filtrar getter, the cancellation
     * bounds each come with their own: FiltrarFechaCancDesde and FiltrarFechaCancHasta.
     */
    public Long getFiltrarFechaCancDesde() throws InvalidRequest {
        return mainObject.getFiltrarFechaCancDesde();
    }
    public boolean existsFiltrarFechaCancDesde() {
    	try { return getFiltrarFechaCancDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFechaCancDesde() throws InvalidRequest {
        return mainObject.getFechaCancDesde();
    }
    public boolean existsFechaCancDesde() {
    	try { return getFechaCancDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFechaCancHasta() throws InvalidRequest {
        return mainObject.getFiltrarFechaCancHasta();
    }
    public boolean existsFiltrarFechaCancHasta() {
    	try { return getFiltrarFechaCancHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFechaCancHasta() throws InvalidRequest {
        return mainObject.getFechaCancHasta();
    }
    public boolean existsFechaCancHasta() {
    	try { return getFechaCancHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlgAlarmas, FlgAlarmaAmarilla and FlgAlarmaRoja are three independent Longs; any combination
     * of them may be present.
     */
    public Long getFlgAlarmas() throws InvalidRequest {
        return mainObject.getFlgAlarmas();
    }
    public boolean existsFlgAlarmas() {
    	try { return getFlgAlarmas()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFlgAlarmaAmarilla() throws InvalidRequest {
        return mainObject.getFlgAlarmaAmarilla();
    }
    public boolean existsFlgAlarmaAmarilla() {
    	try { return getFlgAlarmaAmarilla()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFlgAlarmaRoja() throws InvalidRequest {
        return mainObject.getFlgAlarmaRoja();
    }
    public boolean existsFlgAlarmaRoja() {
    	try { return getFlgAlarmaRoja()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FecParadaIni and FecParadaFin return to the shared pattern: one Filtrar Long followed by
     * String Desde and Hasta bounds, with no parsing here.
     */
    public Long getFiltrarFecParadaIni() throws InvalidRequest {
        return mainObject.getFiltrarFecParadaIni();
    }
    public boolean existsFiltrarFecParadaIni() {
    	try { return getFiltrarFecParadaIni()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecParadaIniDesde() throws InvalidRequest {
        return mainObject.getFecParadaIniDesde();
    }
    public boolean existsFecParadaIniDesde() {
    	try { return getFecParadaIniDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecParadaIniHasta() throws InvalidRequest {
        return mainObject.getFecParadaIniHasta();
    }
    public boolean existsFecParadaIniHasta() {
    	try { return getFecParadaIniHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFecParadaFin() throws InvalidRequest {
        return mainObject.getFiltrarFecParadaFin();
    }
    public boolean existsFiltrarFecParadaFin() {
    	try { return getFiltrarFecParadaFin()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecParadaFinDesde() throws InvalidRequest {
        return mainObject.getFecParadaFinDesde();
    }
    public boolean existsFecParadaFinDesde() {
    	try { return getFecParadaFinDesde()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFecParadaFinHasta() throws InvalidRequest {
        return mainObject.getFecParadaFinHasta();
    }
    public boolean existsFecParadaFinHasta() {
    	try { return getFecParadaFinHasta()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * CodAtribuible, Fallo, NumOtExterno and Tecnologia each follow their own Filtrar Long and
     * return String values from the holder.
     */
    public Long getFiltrarCodAtribuible() throws InvalidRequest {
        return mainObject.getFiltrarCodAtribuible();
    }
    public boolean existsFiltrarCodAtribuible() {
    	try { return getFiltrarCodAtribuible()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getCodAtribuible() throws InvalidRequest {
        return mainObject.getCodAtribuible();
    }
    public boolean existsCodAtribuible() {
    	try { return getCodAtribuible()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarFallo() throws InvalidRequest {
        return mainObject.getFiltrarFallo();
    }
    public boolean existsFiltrarFallo() {
    	try { return getFiltrarFallo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getFallo() throws InvalidRequest {
        return mainObject.getFallo();
    }
    public boolean existsFallo() {
    	try { return getFallo()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarNumOtExterno() throws InvalidRequest {
        return mainObject.getFiltrarNumOtExterno();
    }
    public boolean existsFiltrarNumOtExterno() {
    	try { return getFiltrarNumOtExterno()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getNumOtExterno() throws InvalidRequest {
        return mainObject.getNumOtExterno();
    }
    public boolean existsNumOtExterno() {
    	try { return getNumOtExterno()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltrarTecnologia() throws InvalidRequest {
        return mainObject.getFiltrarTecnologia();
    }
    public boolean existsFiltrarTecnologia() {
    	try { return getFiltrarTecnologia()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getTecnologia() throws InvalidRequest {
        return mainObject.getTecnologia();
    }
    public boolean existsTecnologia() {
    	try { return getTecnologia()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * FlgMostrarAnterior, IbCargaPlantAvan, IbEnableActGamaAGama and ExecuteOffline are standalone
     * Longs with no paired value; exists reports presence, not whether the Long is nonzero.
     */
    public Long getFlgMostrarAnterior() throws InvalidRequest {
        return mainObject.getFlgMostrarAnterior();
    }
    public boolean existsFlgMostrarAnterior() {
    	try { return getFlgMostrarAnterior()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIbCargaPlantAvan() throws InvalidRequest {
        return mainObject.getIbCargaPlantAvan();
    }
    public boolean existsIbCargaPlantAvan() {
    	try { return getIbCargaPlantAvan()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getIbEnableActGamaAGama() throws InvalidRequest {
        return mainObject.getIbEnableActGamaAGama();
    }
    public boolean existsIbEnableActGamaAGama() {
    	try { return getIbEnableActGamaAGama()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getExecuteOffline() throws InvalidRequest {
        return mainObject.getExecuteOffline();
    }
    public boolean existsExecuteOffline() {
    	try { return getExecuteOffline()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * From here on the filter getters use the shorter Filt prefix instead of Filtrar, so a search
     * for one prefix misses these.
     */
    public Long getFiltNumOtMovilidad() throws InvalidRequest {
        return mainObject.getFiltNumOtMovilidad();
    }
    public boolean existsFiltNumOtMovilidad() {
    	try { return getFiltNumOtMovilidad()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getNumOtMovilidad() throws InvalidRequest {
        return mainObject.getNumOtMovilidad();
    }
    public boolean existsNumOtMovilidad() {
    	try { return getNumOtMovilidad()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * IdUsuarioMovilidad is a String value after a Long filter, following the same
     * independent-read rule as the other pairs.
     */
    public Long getFiltIdUsuarioMovilidad() throws InvalidRequest {
        return mainObject.getFiltIdUsuarioMovilidad();
    }
    public boolean existsFiltIdUsuarioMovilidad() {
    	try { return getFiltIdUsuarioMovilidad()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getIdUsuarioMovilidad() throws InvalidRequest {
        return mainObject.getIdUsuarioMovilidad();
    }
    public boolean existsIdUsuarioMovilidad() {
    	try { return getIdUsuarioMovilidad()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * CodigoPt has no filter getter before it, so only its own exists test indicates whether it
     * was supplied.
     */
    public String getCodigoPt() throws InvalidRequest {
        return mainObject.getCodigoPt();
    }
    public boolean existsCodigoPt() {
    	try { return getCodigoPt()!=null; } catch (InvalidRequest e) { return false; }
    }
    /**
     * DescPmBlockCode and PmBlockCode each have a separate Filt Long, so the description and the
     * code are read through distinct pairs.
     */
    public Long getFiltDescPmBlockCode() throws InvalidRequest {
        return mainObject.getFiltDescPmBlockCode();
    }
    public boolean existsFiltDescPmBlockCode() {
    	try { return getFiltDescPmBlockCode()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getDescPmBlockCode() throws InvalidRequest {
        return mainObject.getDescPmBlockCode();
    }
    public boolean existsDescPmBlockCode() {
    	try { return getDescPmBlockCode()!=null; } catch (InvalidRequest e) { return false; }
    }
    public Long getFiltPmBlockCode() throws InvalidRequest {
        return mainObject.getFiltPmBlockCode();
    }
    public boolean existsFiltPmBlockCode() {
    	try { return getFiltPmBlockCode()!=null; } catch (InvalidRequest e) { return false; }
    }
    public String getPmBlockCode() throws InvalidRequest {
        return mainObject.getPmBlockCode();
    }
    /**
     * Same null-only test as every other exists* method: an InvalidRequest from getPmBlockCode is
     * reported as false, not rethrown.
     */
    public boolean existsPmBlockCode() {
    	try { return getPmBlockCode()!=null; } catch (InvalidRequest e) { return false; }
    }
	
    
}
