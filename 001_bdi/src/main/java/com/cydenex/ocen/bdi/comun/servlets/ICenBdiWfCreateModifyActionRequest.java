/*
 * Describes the request for creating or modifying a workflow action: a root structure holding an
 * int Process selector plus one nested WfAction block. That block's twelve fields describe the
 * action, its module, target, naming and process, and the user id. Each block registers its fields
 * in its constructor and reads them by position from inherited definition arrays, so entry order
 * and getter offsets must stay in step. Object fields can return null, while the int fields are
 * read with the flag true and unboxed, and their exists methods check only for InvalidRequest. The
 * root keeps a class-wide static Session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyActionRequest
 */
public interface ICenBdiWfCreateModifyActionRequest extends Request, IValidable 
{
	WfAction getWfAction() throws InvalidRequest ;
	boolean existsWfAction();
	int getProcess() throws InvalidRequest ;
	boolean existsProcess();
	
	/**
	 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyActionRequest.WfAction
	 */
	class WfAction extends ExchangeStructure3
	{
		/**
		 * Base index for WfAction's twelve fields; the getters add 0 through 11 to it.
		 */
		private int nInitialSimpleDefinition;
		
		protected WfAction(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The entry order sets the offsets: IdAction +0, OptimistLock +1, ActionType +2,
			// CodDevelop +3, CodItf +4, CodModule +5, CodTarget +6, NameType +7, NameTypeXi18n +8,
			// ProcessName +9, ProcessType +10 and UserId +11.
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.InnerSE)
				new ExchangeVariable_Long	("IdAction"	, "" ),
				new ExchangeVariable_Long   ("OptimistLock"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String ("ActionType"	, "" ),
				new ExchangeVariable_String ("CodDevelop"	, "" ),
				new ExchangeVariable_String	("CodItf"		, "" ),
				new ExchangeVariable_Long	("CodModule"	, "" ),
				new ExchangeVariable_String	("CodTarget"	, "" ),
				new ExchangeVariable_String ("NameType"		, "" ),
				new ExchangeVariable_Int ("NameTypeXi18n", "" ),
				new ExchangeVariable_String ("ProcessName"		, "" ),
				new ExchangeVariable_String ("ProcessType"		, "" ),
				new ExchangeVariable_Int 	("UserId"	, "" ),
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public WfAction() {
			this("WfAction", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.InnerCE)
		
		public Long getIdAction() throws InvalidRequest {
			// Object getters pass false and may return null, and existsIdAction maps that null to
			// false.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsIdAction(){
			try {
				return getIdAction() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsOptimistLock(){
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public String getActionType() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsActionType(){
			try {
				return getActionType() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
				
		public String getCodDevelop() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsCodDevelop(){
			try {
				return getCodDevelop() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public String getCodItf() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsCodItf(){
			try {
				return getCodItf() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public Long getCodModule() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsCodModule(){
			try {
				return getCodModule() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	
		public String getCodTarget() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsCodTarget(){
			try {
				return getCodTarget() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public String getNameType() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsNameType(){
			try {
				return getNameType() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public int getNameTypeXi18n() throws InvalidRequest {
			// Unlike the object getters, this passes true and unboxes the Integer to an int, so
			// there is no null result for callers to test.
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).intValue();
		}
		public boolean existsNameTypeXi18n(){
			// Existence is decided by whether the read throws InvalidRequest rather than by a null
			// check, since an int result cannot be null.
			try {
				getNameTypeXi18n();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public String getProcessName() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		public boolean existsProcessName(){
			try {
				return getProcessName() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		public String getProcessType() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		public boolean existsProcessType(){
			try {
				return getProcessType() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public int getUserId() throws InvalidRequest {
			// UserId is the last entry, at offset +11, and is read like getNameTypeXi18n, with the
			// flag true and unboxing.
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], true)).intValue();
		}
		public boolean existsUserId(){
			try {
				getUserId();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.OuterCE)
	// CODE END
	
	/**
	 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyActionRequest.__CenBdiWfCreateModifyAction__
	 */
	class __CenBdiWfCreateModifyAction__ extends ExchangeStructure3
	{
		/**
		 * Base index for the single Process field among this root structure's simple definitions.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for the complex definitions, kept separate from the simple index because the
		 * two blocks are appended separately.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiWfCreateModifyAction__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The simple fields are appended first and the complex WfAction block second, and each
			// append returns its own base index.
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.InnerSE)
				new ExchangeVariable_Int ("Process", "Proceso a realizar" ),
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.InnerCC)
				new WfAction	(),
				// CODE END
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiWfCreateModifyAction__() {
			this("CenBdiWfCreateModifyAction", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static and non-final, so writeSession changes the Session seen by every instance.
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
		
		// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.InnerCE)
		
		public WfAction	getWfAction() throws InvalidRequest {
			// Returns instance 0 of the WfAction structure registered at the complex base index.
			return (WfAction)((WfAction)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
		public boolean existsWfAction() {
			try {
				return getWfAction() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}
		
		public int getProcess() throws InvalidRequest {
			// Process is read with the flag true and unboxed, and existsProcess is true whenever
			// this returns without an InvalidRequest.
			return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
		}
		public boolean existsProcess(){
			try {
				getProcess();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfCreateModifyActionRequest.OuterCE)
	// CODE END
}
