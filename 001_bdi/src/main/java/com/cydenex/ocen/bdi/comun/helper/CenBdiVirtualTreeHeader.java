package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenbdiVirtualTreeMeasureServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdiVirtualTreeServiceRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;

/**
 * Filter parameters of a virtual tree request, copied once from the request and kept with its
 * header data.
 */
public class CenBdiVirtualTreeHeader {
	private	CenRqHeaderData rqData = null;	
	
	private Boolean showActive = null;
	private Boolean showAvailable = null;
	private Long iniNode = null;
	private Long iniFlag = null;
	private Long endNode = null;
	private Long endFlag = null;
  private Long codCompany = null;
	private Long idVirtualTree = null;
	
	/**
	 * Fields are filled only when the request is one of the two virtual tree request types; for
	 * any other request they all stay null and no error is raised.
	 */
	public CenBdiVirtualTreeHeader(ExecuteObject obj) throws CenBusinessRuleException,InvalidRequest
	{ 
      super();
      // Built before the type check, so the header data is created for every request and its
      // exceptions propagate from here.
      rqData = new CenRqHeaderData(obj);
      // This type is tested first, so a request implementing both interfaces is read through this
      // branch.
      if (obj.getRequest() instanceof ICenbdiVirtualTreeServiceRequest) {
        ICenbdiVirtualTreeServiceRequest rq = null;
        rq = (ICenbdiVirtualTreeServiceRequest)obj.getRequest();
        this.showActive = rq.getShowActive();
        this.showAvailable = rq.getShowAvailable();
        this.iniNode = rq.getIniNode();
        this.iniFlag = rq.getIniFlag();
        this.endNode = rq.getEndNode();
        this.endFlag = rq.getEndFlag();
        this.codCompany = rq.getCodCompany();
        this.idVirtualTree = rq.getIdVirtualTree();
      } else if (obj.getRequest() instanceof ICenbdiVirtualTreeMeasureServiceRequest) {
        ICenbdiVirtualTreeMeasureServiceRequest rq = null;
        rq = (ICenbdiVirtualTreeMeasureServiceRequest)obj.getRequest();
        this.showActive = rq.getShowActive();
        this.showAvailable = rq.getShowAvailable();
        this.iniNode = rq.getIniNode();
        this.iniFlag = rq.getIniFlag();
        this.endNode = rq.getEndNode();
        this.endFlag = rq.getEndFlag();
        this.codCompany = rq.getCodCompany();
        this.idVirtualTree = rq.getIdVirtualTree();
      }
    }
    /**
	 * @return Returns the rqData.
	 */
	public CenRqHeaderData getRqData() {
		return rqData;
	}
	/**
	 * @param rqData The rqData to set.
	 */
	public void setRqData(CenRqHeaderData rqData) {
		this.rqData = rqData;
	}

  /**
   * @return el showActive
   */
  public Boolean getShowActive() {
    return showActive;
  }
  /**
   * @param showActive el showActive establecido.
   */
  public void setShowActive(Boolean showActive) {
    this.showActive = showActive;
  }
  /**
   * @return el showAvailable
   */
  public Boolean getShowAvailable() {
    return showAvailable;
  }
  /**
   * @param showAvailable el showAvailable establecido.
   */
  public void setShowAvailable(Boolean showAvailable) {
    this.showAvailable = showAvailable;
  }
  /**
   * @return Returns the iniNode.
   */
  public Long getIniNode() {
    return iniNode;
  }
  /**
   * @param iniNode The iniNode to set.
   */
  public void setIniNode(Long iniNode) {
    this.iniNode = iniNode;
  }
  /**
   * @return Returns the iniFlag.
   */
  public Long getIniFlag() {
    return iniFlag;
  }
  /**
   * @param iniFlag The iniFlag to set.
   */
  public void setIniFlag(Long iniFlag) {
    this.iniFlag = iniFlag;
  }
  /**
   * @return Returns the endNode.
   */
  public Long getEndNode() {
    return endNode;
  }
  /**
   * @param endNode The endNode to set.
   */
  public void setEndNode(Long endNode) {
    this.endNode = endNode;
  }
  /**
   * @return Returns the endFlag.
   */
  public Long getEndFlag() {
    return endFlag;
  }
  /**
   * @param endFlag The endFlag to set.
   */
  public void setEndFlag(Long endFlag) {
    this.endFlag = endFlag;
  }
  /**
   * @return Returns the codCompany.
   */
  public Long getCodCompany() {
    return codCompany;
  }
  /**
   * @param codCompany The codCompany to set.
   */
  public void setCodCompany(Long codCompany) {
    this.codCompany = codCompany; 
  }
  
	public Long getIdVirtualTree() {
		return idVirtualTree;
	}
	
	public void setIdVirtualTree(Long idVirtualTree) {
		this.idVirtualTree = idVirtualTree;
	}	
}
