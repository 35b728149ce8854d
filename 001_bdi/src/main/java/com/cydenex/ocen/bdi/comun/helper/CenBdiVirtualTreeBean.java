package com.cydenex.ocen.bdi.comun.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a virtual tree joining a functional element and an inventory element, with its parent
 * link and child ids. Only getters and setters apart from the child list.
 */
public class CenBdiVirtualTreeBean
{
    /**
     * String fields start as "" rather than null, so callers can concatenate or compare them
     * without a null check unless a setter stores null.
     */
    private String idElemArbol       = "";
	  private String idElemArbolPadre  = "";
	  /**
	   * Long fields start as null, meaning not set, and setters store null as given.
	   */
	  private Long fEmpresa            = null;
    private Long idFunctional        = null;
    private Long idFunctionalParent  = null;
    private Long idInventory         = null;
    private String codeFunctional    = "";
    private String codeParent        = "";
    private String codInventory      = "";
    private String nameFunctional    = "";
    private String nameInventory     = "";
    private String codeType          = "";
    private String nameType          = "";
    private Long idCompany           = null;
    private String classElement      = "";
    /**
     * Unlike the other String fields, itemF and item start as null.
     */
    private String itemF             = null;
    private String item              = null;
	private Long optimistFuntional   = null;
	private Long optimistInventory   = null;
	private Long stateActiveInventory = null;
	private Long stateRaisedInventory = null;
	private Long stateDeleteIventory = null;
	private Long stateActiveFuntional = null;
	private Long stateAvailableFuntional = null;
	private Long stateDeleteFuntional = null;    
  private String icon              = "";
  private Long orden               = null;
  private Long ordenado            = null;

  /**
   * Final, so the list is never replaced, only added to.
   */
  private final List hijos         = new ArrayList();
  

  
  public String getIdElemArbol() {
    return idElemArbol;
  }
  public void setIdElemArbol(String idElemArbol) {
    this.idElemArbol = idElemArbol;
  }
  /**
   * @return el dato idElemArbolPadre.
   */
  public String getIdElemArbolPadre() {
    return idElemArbolPadre;
  }
  
	
	/**
	 * @return el campo classElement
	 */
	public String getClassElement() {
		return classElement;
	}
	/**
	 * @param classElement el classElement establecido.
	 */
	public void setClassElement(String classElement) {
		this.classElement = classElement;
	}
	/**
	 * @return el campo codInventory
	 */
	public String getCodInventory() {
		return codInventory;
	}
	/**
	 * @param codInventory el codInventory establecido.
	 */
	public void setCodInventory(String codInventory) {
		this.codInventory = codInventory;
	}
	/**
	 * @return el campo codeFunctional
	 */
	public String getCodeFunctional() {
		return codeFunctional;
	}
	/**
	 * @param codeFunctional el codeFunctional establecido.
	 */
	public void setCodeFunctional(String codeFunctional) {
		this.codeFunctional = codeFunctional;
	}
	/**
	 * @return el campo codeParent
	 */
	public String getCodeParent() {
		return codeParent;
	}
	/**
	 * @param codeParent el codeParent establecido.
	 */
	public void setCodeParent(String codeParent) {
		this.codeParent = codeParent;
	}
	/**
	 * @return el campo fEmpresa
	 */
	public Long getFEmpresa() {
		return fEmpresa;
	}
	/**
	 * @param empresa el fEmpresa establecido.
	 */
	public void setFEmpresa(Long empresa) {
		fEmpresa = empresa;
	}
	
	/**
	 * @return el campo Icon.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon el campo Icon establecido.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	/**
	 * @return el idFunctional
	 */
	public Long getIdFunctional() {
		return idFunctional;
	}
	/**
	 * @param idFunctional el idFunctional establecido.
	 */
	public void setIdFunctional(Long idFunctional) {
		this.idFunctional = idFunctional;
	}
	/**
	 * @return el idFunctionalParent
	 */
	public Long getIdFunctionalParent() {
		return idFunctionalParent;
	}
	/**
	 * @param idFunctionalParent el idFunctionalParent establecido.
	 */
	public void setIdFunctionalParent(Long idFunctionalParent) {
		this.idFunctionalParent = idFunctionalParent;
	}
	/**
	 * @return el idInventory
	 */
	public Long getIdInventory() {
		return idInventory;
	}
	/**
	 * @param idInventory el idInventory establecido.
	 */
	public void setIdInventory(Long idInventory) {
		this.idInventory = idInventory;
	}
	/**
	 * @param idElemArbolPadre el dato idElemArbolPadre establecido.
	 */
	public void setIdElemArbolPadre(String idElemArbolPadre) {
		this.idElemArbolPadre = idElemArbolPadre;
	}
	/**
	 * @return el idCompany
	 */
	public Long getIdCompany() {
		return idCompany;
	}
	/**
	 * @param idCompany el idCompany establecido.
	 */
	public void setIdCompany(Long idCompany) {
		this.idCompany = idCompany;
	}
	/**
	 * @return el campo nameFunctional
	 */
	public String getNameFunctional() {
		return nameFunctional;
	}
	/**
	 * @param nameFunctional el nameFunctional establecido.
	 */
	public void setNameFunctional(String nameFunctional) {
		this.nameFunctional = nameFunctional;
	}
	/**
	 * @return el campo nameInventory
	 */
	public String getNameInventory() {
		return nameInventory;
	}
	/**
	 * @param nameInventory el nameInventory establecido.
	 */
	public void setNameInventory(String nameInventory) {
		this.nameInventory = nameInventory;
	}
	/**
	 * @return el campo orden
	 */
	public Long getOrden() {
		return orden;
	}
	/**
	 * @param orden el orden establecido.
	 */
	public void setOrden(Long orden) {
		this.orden = orden;
	}

	
	/**
	 * @return el campo ordenado
	 */
	public Long getOrdenado() {
		return ordenado;
	}
	/**
	 * @param ordenado el ordenado establecido.
	 */
	public void setOrdenado(Long ordenado) {
		this.ordenado = ordenado;
	}
	

	/**
	 * Returns the live list, not a copy; changes made through it change this bean. Being a raw
	 * List, it does not check element types.
	 */
	public List getHijos() {
		return hijos;
	}

	/**
	 * Appends with no duplicate check, so adding the same id twice lists it twice.
	 */
	public void addHijos(String stIdHijo) {
        this.hijos.add(stIdHijo);
    }	
	
	/**
	 * Appends all given ids in order; a null list makes ArrayList.addAll throw
	 * NullPointerException.
	 */
	public void addAllHijos(List lstHijos) {
        this.hijos.addAll(lstHijos);
    }	
	
	public String getItemF() {
		return itemF;
	}
	public void setItemF(String itemF) {
		this.itemF = itemF;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	public Long getOptimistFuntional() {
		return optimistFuntional;
	}
	public void setOptimistFuntional(Long optimistFuntional) {
		this.optimistFuntional = optimistFuntional;
	}
	public Long getOptimistInventory() {
		return optimistInventory;
	}
	public void setOptimistInventory(Long optimistInventory) {
		this.optimistInventory = optimistInventory;
	}
	public Long getStateActiveInventory() {
		return stateActiveInventory;
	}
	public void setStateActiveInventory(Long stateActiveInventory) {
		this.stateActiveInventory = stateActiveInventory;
	}
	public Long getStateRaisedInventory() {
		return stateRaisedInventory;
	}
	public void setStateRaisedInventory(Long stateRaisedInventory) {
		this.stateRaisedInventory = stateRaisedInventory;
	}
	public Long getStateDeleteIventory() {
		return stateDeleteIventory;
	}
	public void setStateDeleteIventory(Long stateDeleteIventory) {
		this.stateDeleteIventory = stateDeleteIventory;
	}
	public Long getStateActiveFuntional() {
		return stateActiveFuntional;
	}
	public void setStateActiveFuntional(Long stateActiveFuntional) {
		this.stateActiveFuntional = stateActiveFuntional;
	}
	public Long getStateAvailableFuntional() {
		return stateAvailableFuntional;
	}
	public void setStateAvailableFuntional(Long stateAvailableFuntional) {
		this.stateAvailableFuntional = stateAvailableFuntional;
	}
	public Long getStateDeleteFuntional() {
		return stateDeleteFuntional;
	}
	public void setStateDeleteFuntional(Long stateDeleteFuntional) {
		this.stateDeleteFuntional = stateDeleteFuntional;
	}
	/**
	 * @return el campo codeType.
	 */
	public String getCodeType() {
		return codeType;
	}
	/**
	 * @param codeType el codeType establecido.
	 */
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	/**
	 * @return el campo nameType.
	 */
	public String getNameType() {
		return nameType;
	}
	/**
	 * @param nameType el nameType establecido.
	 */
	public void setNameType(String nameType) {
		this.nameType = nameType;
	}	
}
