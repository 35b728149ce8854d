/*
 * Describes the request read by a workflow action manager call: a root structure holding one
 * nested WfAction block. That block's eight fields are entity, module, step, action, comment,
 * office, graph and optimistic lock, each read through a typed getter. WfAction registers its
 * fields in its constructor, and each getter reads by position from the inherited definition
 * array, casting to Long or String. Every exists method calls its getter and turns either a null
 * value or an InvalidRequest into false. The root structure registers WfAction as its only complex
 * definition, exposes its first instance and keeps a class-wide Session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionManagerRequest
 */
public interface ICenBdiWfActionManagerRequest extends Request, IValidable 
{
	WfAction getWfAction() throws InvalidRequest ;
	boolean existsWfAction();
	
	/**
	 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionManagerRequest.WfAction
	 */
	class WfAction extends ExchangeStructure3
	{
		/**
		 * Base index for this block's fields; getter k reads simpleDefinitions at this index plus
		 * k.
		 */
		private int nInitialSimpleDefinition;
		
		protected WfAction(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// Entry order defines the getter offsets. For example, CodAction is the fourth entry
			// and is read at offset +3, and OptimistLock is the eighth and is read at +7.
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfActionManagerRequest.InnerSE)
				new ExchangeVariable_Long	("IdEntity"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("CodModule"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("CodStep"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("CodAction"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("Comment"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("IdOffice"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("IdGraph"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("OptimistLock"	, "" ), //$NON-NLS-1$
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public WfAction() {
			this("WfAction", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		// CODE BEGIN (ICenBdiWfActionManagerRequest.InnerCE)
		
		public Long	getIdEntity() throws InvalidRequest {
			// Reads with the flag false and casts to Long; the result may be null, which
			// existsIdEntity reports as absent.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsIdEntity(){
			// An InvalidRequest is swallowed here, so callers of any exists method cannot tell an
			// invalid value from a missing one.
			try {
				return getIdEntity() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public Long	getCodModule() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsCodModule(){
			try {
				return getCodModule() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public String	getCodStep() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCodStep(){
			try {
				return getCodStep() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public String	getCodAction() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsCodAction(){
			try {
				return getCodAction() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public String	getComment() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsComment(){
			try {
				return getComment() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public Long	getIdOffice() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsIdOffice(){
			try {
				return getIdOffice() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public Long	getIdGraph() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsIdGraph(){
			try {
				return getIdGraph() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public Long	getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsOptimistLock(){
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfActionManagerRequest.OuterCE)
	// CODE END
	
	/**
	 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionManagerRequest.__CenBdiWfActionManager__
	 */
	class __CenBdiWfActionManager__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions; getWfAction reads the structure at this
		 * index plus zero.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiWfActionManager__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				// CODE BEGIN (ICenBdiWfActionManagerRequest.InnerCC)
				new WfAction	(),
				// CODE END
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiWfActionManager__() {
			this("CenBdiWfActionManager", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static and non-final, so this field is shared by all instances and writeSession swaps it
		 * for all of them at once.
		 */
		static Session SESSION = new Session() {
	   		protected Session initialValue() {
	          return new Session(); 
	     	}
	 	};
	 	void writeSession(Session session)
		{
			SESSION = session;
		}
		Session readSession()
		{
			return SESSION;
		}
		
		// CODE BEGIN (ICenBdiWfActionManagerRequest.InnerCE)
		
		public WfAction	getWfAction() throws InvalidRequest {
			// Looks up the WfAction definition and returns instance 0 of it; the nested WfAction
			// is built non-repeatable by its no-argument constructor.
			return (WfAction)((WfAction)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
		public boolean existsWfAction() {
			// Returns false both when the getter yields null and when it throws InvalidRequest.
			try {
				return getWfAction() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}
		
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfActionManagerRequest.OuterCE)
	// CODE END
}
