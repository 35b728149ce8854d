/*
 * Plain holder for an entity's id, code, comments and CenbdtWfModule reference, with no logic
 * beyond getters and setters.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfModule;

public class CenBdiWfEntityVO {
	
	private Long idObject;
	private String comments;
	private String codObject;
	private CenbdtWfModule module; 
	 
	public CenBdiWfEntityVO () {
	}
	
	public Long getIdObject() {
	    return idObject;
	  }
	
	  public void setIdObject(Long idObject) {
	    this.idObject = idObject;
	  }

	  public String getComments() {
	    return comments;
	  }
	
	  public void setComments(String sComments) {
	    this.comments = sComments;
	  }
	  
	  public String getCodObject() {
	    return codObject;
	  }
	  
	  /**
	   * The parameter named sNif is stored as codObject.
	   */
	  public void setCodObject(String sNif) {
	    this.codObject = sNif;
	  }
	  
	  public CenbdtWfModule getModule() {
	    return module;
	  }
	
	  public void setModule(CenbdtWfModule module) {
	    this.module = module;
	  }

}
