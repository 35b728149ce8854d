/*
 * Holds the state of one workflow activity: its keys (activity, object, module, graph), the step
 * and action codes with their statuses, and a set of flags, comments and references. Every field
 * is read and written only through a plain getter and setter pair with no validation. Any value is
 * stored as given, including null for the object-typed fields.
 */
package com.cydenex.ocen.bdi.comun.domain;

import java.util.Date;

/**
 * Proposito: Contener la informacion de la actividad bajo manejo
 */

public class CenBdiWfActivityStruct {

	/* Identificador */
	private long optimistLock = 0;
	/**
	 * Numeric identifiers default to 0, so an id that was never set cannot be told apart from a
	 * stored 0.
	 */
	private long idActivity = 0 ;
	private long idObject = 0 ;
	/**
	 * The module code is the only boxed number here, so it can stay null until it is set; the
	 * other numeric fields are primitives that default to 0.
	 */
	private Long codModule = null ;
	private long idGraph = 0 ;
	/**
	 * The string fields and actionDate start as null.
	 */
	private String codStep = null ;
	private String stepStatus = null ;
	private String codAction = null ;
	private String actionStatus = null ;
	private String actionType = null ;
	
	/* Datos Varios */	
	private Date actionDate = null ;
	private long indOrder = 0;
	/**
	 * The boolean flags have no initializer and so start as false by Java default; their getters
	 * use the get prefix rather than is.
	 */
	private boolean indMandatory;
	private boolean indAutomatic;
	private boolean indEnable;
	private boolean indVisible;
	private boolean indShow;
	private long idRef = 0;
	/**
	 * Exposed through getComments and setComments, not through accessors named after the field.
	 */
	private String strComments = null;
	private long idChange = 0;
	private boolean indCurrent;
		
	
		public long getOptimistLock() {
			return this.optimistLock;
		}

		public void setOptimistLock( long val ) {
			this.optimistLock = val;
		}

		public long getIdActivity() {
			return this.idActivity;
		}

		public void setIdActivity( long val ) {
			this.idActivity = val;
		}
		
		public long getIdObject() {
			return this.idObject;
		}

		public void setIdObject( long val ) {
			this.idObject = val;
		}

		/**
		 * Returns the boxed value, so a caller that unboxes it must handle null.
		 */
		public Long getCodModule() {
			return this.codModule;
		}

		public void setCodModule( Long val ) {
			this.codModule = val;
		}		

		public long getIdGraph() {
			return this.idGraph;
		}

		public void setIdGraph( long val ) {
			this.idGraph = val;
		}		

		public String getCodStep() {
			return this.codStep;
		}

		public void setCodStep( String val ) {
			this.codStep = val;
		}		

		public String getStepStatus() {
			return this.stepStatus;
		}

		public void setStepStatus( String val ) {
			this.stepStatus = val;
		}		

		public String getCodAction() {
			return this.codAction;
		}

		public void setCodAction( String val ) {
			this.codAction = val;
		}	
		
		public String getActionStatus() {
			return this.actionStatus;
		}

		public void setActionStatus( String val ) {
			this.actionStatus = val;
		}	

		public String getActionType() {
			return this.actionType;
		}

		public void setActionType( String val  ) {
			this.actionType = val;
		}			
		
		public Date getActionDate() {
			return this.actionDate;
		}

		public void setActionDate( Date val ) {
			this.actionDate = val;
		}	
		
		public long getIndOrder()
		{
			return this.indOrder;
		}

		public void setIndOrder(long val)
		{
			this.indOrder = val;
		}

		public long getIdRef() {
			return this.idRef;
		}

		public void setIdRef( long val ) {
			this.idRef = val;
		}	

		public boolean getIndMandatory() {
			return indMandatory;
		}

		public void setIndMandatory( boolean val ) {
			this.indMandatory = val;
		}		
		
		public boolean getIndAutomatic() {
			return this.indAutomatic;
		}

		public void setIndAutomatic(boolean val) {
			this.indAutomatic = val;
		}
		
		public boolean getIndEnable() {
			return indEnable;
		}

		public void setIndEnable( boolean val ) {
			this.indEnable = val;
		}			

		public boolean getIndVisible() {
			return indVisible;
		}

		public void setIndVisible( boolean val ) {
			this.indVisible = val;
		}				
		
		public boolean getIndShow()
		{
			return indShow;
		}

		public void setIndShow(boolean val)
		{
			this.indShow = val;
		}				
		
		public String getComments() {
			return strComments;
		}

		public void setComments( String val ) {
			this.strComments = val;
		}		

		public long getIdChange() {
			return idChange;
		}

		public void setIdChange(long val) {
			this.idChange = val;
		}

		public boolean getIndCurrent()
		{
			return indCurrent;
		}

		public void setIndCurrent(boolean val)
		{
			this.indCurrent = val;
		}		
}
