/*
 * Holds an ordered list of untyped objects and the session they belong to; CenBdiWfNewModelAsoc
 * fills it from the request and reads it back by index, using the session for audit fields.
 */
package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.Session;

import java.util.Vector;

public class CenBdiWfObjectList {


	
	private Session session;
	
	private Vector objectVector;
	
	public CenBdiWfObjectList(){
		
		objectVector = new Vector();
	}

	public void setSession(Session ses){
		this.session = ses;
	}
	
	public Session getSession(){
		return this.session;
	}
	
	public void addObject(Object objeto){
		this.objectVector.addElement(objeto);
	}
	
	public Object getObject(int i){
		return (Object)this.objectVector.elementAt(i);
	}
	
	public int getSize(){
		return this.objectVector.size();
	}
	
	/**
	 * Returns the internal vector itself, so changes made through it alter this list.
	 */
	public Vector getVector(){
		return this.objectVector;
	}
	
	public void setVector(Vector vector){
		this.objectVector = vector;
	}

}
