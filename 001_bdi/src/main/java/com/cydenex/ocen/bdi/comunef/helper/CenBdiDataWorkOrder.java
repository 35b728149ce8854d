/*
 * Mutable record of one work order: its ids and number, work and state descriptions, element,
 * document, functional, group and system data, executing service, reason, mobile engineering user,
 * a list of grouped elements, a central count and an external order number kept as text. The long
 * constructor fills only part of the fields; item, group, system, functional code, grouping
 * indicator and executing-service description keep their defaults and must be set through their
 * setters. The class does no validation or derivation.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import java.util.List;

public class CenBdiDataWorkOrder {

	 /**
	  * Numeric fields start at 0 and strings at null; idUsuarioIngenMobile and lNumCentrales have
	  * no initializer but also default to 0 as fields.
	  */
	 private long idOt = 0;
     private long numOt = 0;
     private String desWork = null;
     private String codState = null;
     private String desState = null;
     private long codElement = 0;
     private String desElement = null;
     private long idDocument = 0;
     private String codDocument = null;
     private String typeDocument = null;
     private String elementOpe = null;
     private String nomFuncional = null;
     private String item = null;
     private long codGrupo = 0;
     private String desGrupo = null;
     private long codSistema = 0;
     private String desSistema = null;
     private String codFuncional = null;
     private long indAgrup = 0;
     private String codServEjec = null;
     private String desServEjec = null;
     private String motivo = null;
     private String usuarioIngenMobile = null;
     private long idUsuarioIngenMobile;
	 /**
	  * Raw List with package access, so classes in the same package can reach it without the
	  * accessors; its element type is not fixed here.
	  */
	 List listaElementAgrup;
	 private long lNumCentrales;
	 /**
	  * The external order number is a String while numOt is a long, so the two are not
	  * interchangeable.
	  */
	 private String numOtExt;
     

    /**
     * Arguments are stored in the order they are received, and the list is kept by reference, so
     * later changes the caller makes to that list show through getListaElementAgrup.
     */
    public CenBdiDataWorkOrder(long iOt, long nOt, String dWork, String cState, 
    							String dState, long cElement, String dElement, long iDocument,
                                String cDocument, String tDocument, String sElemOpe, 
                                String sNomFuncional, String sCodServEjec, String otMotivo, String usuarioIngen, List listaElementAgrup
                                , long idUsuarioIngenMobile, long lNumCentrales, String sNumOtExt){
    	this.idOt = iOt;
    	this.numOt = nOt;
    	this.desWork = dWork;
    	this.codState = cState;
    	this.desState = dState;
    	this.codElement = cElement;
    	this.desElement = dElement;
    	this.idDocument = iDocument;
    	this.codDocument = cDocument;
    	this.typeDocument = tDocument;
        this.elementOpe = sElemOpe;
        this.nomFuncional = sNomFuncional;
        this.codServEjec = sCodServEjec;
        this.motivo =  otMotivo;
        this.usuarioIngenMobile = usuarioIngen;
        this.listaElementAgrup = listaElementAgrup;
        this.idUsuarioIngenMobile= idUsuarioIngenMobile;
        // The central count is stored through its setter rather than by direct assignment, so a
        // subclass that overrides setlNumCentrales would see this call during construction.
        setlNumCentrales(lNumCentrales);
        this.numOtExt = sNumOtExt;
    }

//constructor
    public CenBdiDataWorkOrder(){
    }  

//gets y sets
    public long getIdOt(){
    	return this.idOt;
    }
    
    public void setIdOt(long iOt){
    	this.idOt = iOt;
    }
    
    public long getNumOt(){
    	return this.numOt;
    }
    
    public void setNumOt(long nOt){
    	this.numOt = nOt;
    }
    
    public String getDesWork(){
    	return this.desWork;
    }
    
    public void setDesWork(String dWork){
    	this.desWork = dWork;
    }
    
    public String getCodState(){
    	return this.codState;
    }
    
    public void setCodState(String cState){
    	this.codState = cState;
    }    
    
    public String getDesState(){
    	return this.desState;
    }
    
    public void setDesState(String dState){
    	this.desState = dState;
    }

    public long getCodElement(){
    	return this.codElement;
    }
    
    public void setCodElement(long cElement){
    	this.codElement = cElement;
    } 

    public String getDesElement(){
    	return this.desElement;
    }
    
    public void setDesElement(String dElement){
    	this.desElement = dElement;
    }

    public long getIdDocument(){
    	return this.idDocument;
    }
    
    public void setIdDocument(long idDocument){
    	this.idDocument = idDocument;
    } 

    public String getCodDocument(){
    	return this.codDocument;
    }
    
    public void setCodDocument(String codDocument){
    	this.codDocument = codDocument;
    }
    
    public String getTypeDocument(){
    	return this.typeDocument;
    }
    
    public void setTypeDocument(String typeDocument){
    	this.typeDocument = typeDocument;
    }

    /**
     * Accessors named ElemOpe read and write the elementOpe field, which the constructor fills
     * from sElemOpe.
     */
    public String getElemOpe(){
    	return this.elementOpe;
    }
    
    public void setElemOpe(String elemOpe){
    	this.elementOpe = elemOpe;
    } 

    public String getNomFuncional(){
    	return this.nomFuncional;
    }
    
    public void setNomFuncional(String nomFuncional){
    	this.nomFuncional = nomFuncional;
    }
    
    public String getCodServEjec(){
    	return this.codServEjec;
    }
    
    public void setCodServEjec(String sCodServEjec){
    	this.codServEjec = sCodServEjec;
    } 
    
    public String getItem(){
    	return this.item;
    }
    
    public void setItem(String _item){
    	this.item = _item;
    }
    
    public long getCodGrupo(){
    	return this.codGrupo;
    }
    
    public void setCodGrupo(long _codGrupo){
    	this.codGrupo = _codGrupo;
    }
    
    public String getDesGrupo(){
    	return this.desGrupo;
    }
    
    public void setDesGrupo(String _desGrupo){
    	this.desGrupo = _desGrupo;
    }
    
    public long getCodSistema(){
    	return this.codSistema;
    }
    
    public void setCodSistema(long _codSistema){
    	this.codSistema = _codSistema;
    }
    
    public String getDesSistema(){
    	return this.desSistema;
    }
    
    public void setDesSistema(String _desSistema){
    	this.desSistema = _desSistema;
    }  
    
    public String getCodFuncional(){
    	return this.codFuncional;
    }
    
    public void setCodFuncional(String _codFuncional){
    	this.codFuncional = _codFuncional;
    } 
    
    public long getIndAgrup(){
    	return this.indAgrup;
    }
    
    /**
     * indAgrup is not set by the long constructor and stays 0 until this setter is called.
     */
    public void setIndAgrup(long _indAgrup){
    	this.indAgrup = _indAgrup;
    }

	public String getDesServEjec(){
		return this.desServEjec;
	}

	public void setDesServEjec(String desServEjec){
		this.desServEjec = desServEjec;
	}

	public String getMotivo(){
		return this.motivo;
	}

	public void setMotivo(String motivo){
		this.motivo = motivo;
	}

	public String getUsuarioIngenMobile(){
		return this.usuarioIngenMobile;
	}

	public void setUsuarioIngenMobile(String usuarioIngenMobile){
		this.usuarioIngenMobile = usuarioIngenMobile;
	}

	public List getListaElementAgrup() {
		return listaElementAgrup;
	}

	/**
	 * Stores the caller's list reference as given; null is accepted and later returned by the
	 * getter.
	 */
	public void setListaElementAgrup(List listaElementAgrup) {
		this.listaElementAgrup = listaElementAgrup;
	}
	
	public long getIdUsuarioIngenMobile() {
		return idUsuarioIngenMobile;
	}

	public void setIdUsuarioIngenMobile(long idUsuarioIngenMobile) {
		this.idUsuarioIngenMobile = idUsuarioIngenMobile;
	}

	// The work leader of the OT is its mobile engineering user.
	public void setIdJefeTrabajo(long idJefeTrabajo) {
		this.idUsuarioIngenMobile = idJefeTrabajo;
	}

    /**
     * The accessors use a lower-case l after get and set, so callers must spell them
     * getlNumCentrales and setlNumCentrales.
     */
    public long getlNumCentrales() {
        return lNumCentrales;
    }

    public void setlNumCentrales(long lNumCentrales) {
        this.lNumCentrales = lNumCentrales;
    }

    public String getNumOtExt() {
        return numOtExt;
    }

    public void setNumOtExt(String numOtExt) {
        this.numOtExt = numOtExt;
    }
}//CenBdiDataWorkOrder
