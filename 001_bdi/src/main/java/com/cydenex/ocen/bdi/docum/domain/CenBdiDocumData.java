/*
 * Holds the header fields of one document as a mutable bean, where each field is a nullable
 * wrapper or String read and written through a getter and setter pair. The header constructor
 * fills the bean from an external document request header in one pass. toString gives a short
 * bracketed summary of four of the fields. Fields and accessors are interleaved, and two flags are
 * declared after the methods that use them, which Java allows.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.servlets.ICenBdiExternalDocumentRequest;

import isf.servlets.InvalidRequest;

public class CenBdiDocumData {

    /**
     * Document key; on a bean built with the no-argument constructor it stays null until
     * setIdDocum is called.
     */
    private Long lIdDocum;

    public Long getIdDocum() {
        return lIdDocum;
    }
    
    public void setIdDocum(Long idDocum) {
        lIdDocum = idDocum;
    }
    /**
     * Optimistic-lock value carried with the document; the header constructor copies it, otherwise
     * the caller sets it.
     */
    private Long lOptimistLock;

    public Long getOptimistLock() {
        return lOptimistLock;
    }
    
    public void setOptimistLock(Long optimistLock) {
        lOptimistLock = optimistLock;
    }
    private String szCodDocum;
    private String szCodTipoDocum;
    private String szTituloDocum;
    private Long lVersionDocum;
    private Long lNodo;
    private String szCodEstadoDocum;
    private String szCodExterno;
    private String szFabrDocum;
    private String szRespDocum;
    private String szCodRealizDocum;
    private String szObservaciones;
    private Boolean bDocFlag;

    public Boolean getDocFlag() {
        return bDocFlag;
    }
    
    public void setDocFlag(Boolean docFlag) {
        bDocFlag = docFlag;
    }
    private String szUbicaDocum;
    private String szPathDocum;
    private String szTipoAlmacenamiento;
    /**
     * The header constructor does not copy the file name, so it stays null unless setNombreFichero
     * is called.
     */
    private String szNombreFichero;
    private Long lIdDocumOriginal;

    public Long getIdDocumOriginal() {
        return lIdDocumOriginal;
    }
    
    public void setIdDocumOriginal(Long idDocumOriginal) {
        lIdDocumOriginal = idDocumOriginal;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public CenBdiDocumData() {
        super();
    }
    
    /**
     * Copies each header value into the matching field with no checks or defaults, so a null in
     * the header stays null here. The file name and the protected flag are not taken from the
     * header. An InvalidRequest raised by any header getter propagates out of the constructor.
     */
    public CenBdiDocumData(ICenBdiExternalDocumentRequest.Documentos.Header header) throws InvalidRequest {
        
        lIdDocum = header.getIdDocum();
        
        szCodDocum = header.getCodDocum();
        
        szCodTipoDocum = header.getCodTipoDocum();
        
        szTituloDocum = header.getTituloDocum();
        
        lVersionDocum = header.getVersionDocum();
        
        lNodo = header.getNodo();
        
        szCodEstadoDocum = header.getCodEstadoDocum();
        
        szCodExterno = header.getCodExterno();
        
        szFabrDocum = header.getFabrDocum();
        
        szRespDocum = header.getRespDocum();
        
        szCodRealizDocum = header.getCodRealizDocum();
        
        szObservaciones = header.getObservaciones();
        
        bDocFlag = header.getDocFlag();
        
        szUbicaDocum = header.getUbicaDocum();
        
        szPathDocum = header.getPathDocum();
        
        szTipoAlmacenamiento = header.getTipoAlmacenamiento();
        
        lIdDocumOriginal = header.getIdDocumOriginal();

        lOptimistLock = header.getOptimistLock();

        // bFlagConsolidado is declared near the end of the class; a field's position does not
        // matter for an assignment inside a constructor.
        bFlagConsolidado = header.getFlagConsolidado();

        return;
    }
    
    public String getCodDocum() {
        return szCodDocum;
    }

    public void setCodDocum(String szCodDocum) {
        this.szCodDocum = szCodDocum;
    }

    public String getCodEstadoDocum() {
        return szCodEstadoDocum;
    }

    public void setCodEstadoDocum(String szCodEstadoDocum) {
        this.szCodEstadoDocum = szCodEstadoDocum;
    }

    public String getCodExterno() {
        return szCodExterno;
    }

    public void setCodExterno(String szCodExterno) {
        this.szCodExterno = szCodExterno;
    }

    public String getCodRealizDocum() {
        return szCodRealizDocum;
    }

    public void setCodRealizDocum(String szCodRealizDocum) {
        this.szCodRealizDocum = szCodRealizDocum;
    }

    public String getCodTipoDocum() {
        return szCodTipoDocum;
    }

    public void setCodTipoDocum(String szCodTipoDocum) {
        this.szCodTipoDocum = szCodTipoDocum;
    }

    public String getFabrDocum() {
        return szFabrDocum;
    }

    public void setFabrDocum(String szFabrDocum) {
        this.szFabrDocum = szFabrDocum;
    }

    public String getObservaciones() {
        return szObservaciones;
    }

    public void setObservaciones(String szObservaciones) {
        this.szObservaciones = szObservaciones;
    }

    public String getPathDocum() {
        return szPathDocum;
    }

    public void setPathDocum(String szPathDocum) {
        this.szPathDocum = szPathDocum;
    }

    public String getRespDocum() {
        return szRespDocum;
    }

    public void setRespDocum(String szRespDocum) {
        this.szRespDocum = szRespDocum;
    }

    public String getTipoAlmacenamiento() {
        return szTipoAlmacenamiento;
    }

    public void setTipoAlmacenamiento(String szTipoAlmacenamiento) {
        this.szTipoAlmacenamiento = szTipoAlmacenamiento;
    }

    public String getTituloDocum() {
        return szTituloDocum;
    }

    public void setTituloDocum(String szTituloDocum) {
        this.szTituloDocum = szTituloDocum;
    }

    public Long getVersionDocum() {
        return lVersionDocum;
    }

    public void setVersionDocum(Long lVersionDocum) {
        this.lVersionDocum = lVersionDocum;
    }

    public Long getNodo() {
        return lNodo;
    }

    public void setNodo(Long lNodo) {
        this.lNodo = lNodo;
    }

    public String getUbicaDocum() {
        return szUbicaDocum;
    }

    public void setUbicaDocum(String szUbicaDocum) {
        this.szUbicaDocum = szUbicaDocum;
    }

    public String getNombreFichero() {
        return szNombreFichero;
    }

    public void setNombreFichero(String szNombreFichero) {
        this.szNombreFichero = szNombreFichero;
    }

    /**
     * Joins code, type, title and storage type, each in brackets. For example, code D1, type T,
     * title Plan and storage S give [D1][T][Plan][S]. A null field shows as the text null, because
     * StringBuffer.append writes a null String that way.
     */
    public String toString() {
        StringBuffer sb =
            new StringBuffer();
        sb.append('[');
        sb.append(szCodDocum);
        sb.append("][");
        sb.append(szCodTipoDocum);
        sb.append("][");
        sb.append(szTituloDocum);
        sb.append("][");
        sb.append(szTipoAlmacenamiento);
        sb.append(']');
        return sb.toString();
    }    
    
    /**
     * Filled by the header constructor. These accessor names keep the b prefix, unlike getDocFlag,
     * and callers must use them exactly as written.
     */
    public Boolean getBFlagConsolidado() {
        return bFlagConsolidado;
    }
    
    public void setBFlagConsolidado(Boolean flagConsolidado) {
        bFlagConsolidado = flagConsolidado;
    }

    private Boolean bFlagConsolidado;

    /**
     * The protected flag has no header source and is set only through setbFlagProtegido.
     */
    public Boolean getbFlagProtegido() {
        return bFlagProtegido;
    }
    
    public void setbFlagProtegido(Boolean bFlagProtegido) {
        this.bFlagProtegido = bFlagProtegido;
    }

    private Boolean bFlagProtegido;
}
