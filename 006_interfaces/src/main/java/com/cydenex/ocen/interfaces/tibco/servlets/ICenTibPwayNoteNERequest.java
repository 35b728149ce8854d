/*
 * Reads the PwayNoteNE message as a nested exchange structure. The outer structure holds one
 * PwayNoteNE block with eight simple fields, read by position through typed getters, each paired
 * with an exists check that maps InvalidRequest to false. Offsets 0 to 7 follow the order of the
 * definitions array in the PwayNoteNE constructor and are added to the base index returned by
 * appendSimpleDefinitions. Only getTimestamp reads shared state, the outer class's static
 * per-thread SESSION, which writeSession must set on the calling thread beforehand, or the
 * initialValue default Session is used.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface  ICenTibPwayNoteNERequest extends Request, IValidable {
	/**
	 * There is a single complex definition, so getPwayNoteNE always reads instance 0 at base index
	 * plus 0.
	 */
	class __CenTibPwayNoteNE__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		/**
		 * Per-thread: writeSession sets it for the later getTimestamp calls of the same thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
			// A thread that never called writeSession gets its own new Session here on first get,
			// not null.
			protected Session initialValue() {
				return new Session() ;
			}
		};

		protected __CenTibPwayNoteNE__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new PwayNoteNE(),
					};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}

		public __CenTibPwayNoteNE__() {
			this("CenTibPwayNoteNE", false, false);
			// Only this public constructor attaches the arranger, after the protected one has
			// appended the definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		 /**
		  * SESSION is static, so this sets the session for every structure read on the current
		  * thread, including PwayNoteNE.getTimestamp. It stays until it is set again on that
		  * thread.
		  */
		 void writeSession(Session session){
			SESSION.set(session);
		}
		
		 Session readSession(){
			return SESSION.get(); 
		}
		
		public PwayNoteNE getPwayNoteNE() throws InvalidRequest {
			return (PwayNoteNE)(PwayNoteNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when the block is absent and when reading it throws InvalidRequest.
		 */
		public boolean existsPwayNoteNE() {
			try {
				return getPwayNoteNE() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}
	
	
	class PwayNoteNE extends ExchangeStructure3 {
		
		private int nInitialSimpleDefinition;
		
		protected PwayNoteNE(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Position in this array is the getter offset. With base b from
			// appendSimpleDefinitions, CodMeasure is read at b+4 and Timestamp at b+7, so
			// inserting an entry shifts all later getters.
			ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_String("IdMsg", ""),
					new ExchangeVariable_String("CodInventory", ""),
					new ExchangeVariable_String("CodSuccess", ""),
					new ExchangeVariable_String("DesSuccess", ""),
					new ExchangeVariable_Long("CodMeasure", ""),
					new ExchangeVariable_String("SapSystem", ""),
					new ExchangeVariable_String("SapClient", ""),
					new ExchangeVariable_DateTime("Timestamp", "")
			};
			
			// The getters read the inherited simpleDefinitions field from this base, not the local
			// array that shares its name.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
		}
		
		public PwayNoteNE() {
			this("PwayNoteNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public String getIdMsg()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	
		}
		
		public boolean existsIdMsg(){
			try{
				return getIdMsg() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		public String getCodInventory()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	
		}
		
		public boolean existsCodInventory(){
			try{
				return getCodInventory() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		public String getCodSuccess()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	
		}
		
		public boolean existsCodSuccess(){
			try{
				return getCodSuccess() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		public String getDesSuccess()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	
		}
		
		public boolean existsDesSuccess(){
			try{
				return getDesSuccess() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		
		public Long getCodMeasure()throws InvalidRequest	{	
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	
		}
		
		public boolean existsCodMeasure(){
			try{
				return getCodMeasure() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getSapSystem()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	
		}
		
		public boolean existsSapSystem(){
			try{
				return getSapSystem() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getSapClient()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	
		}
		
		public boolean existsSapClient(){
			try{
				return getSapClient() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		
		/**
		 * Timestamp is not returned raw. It is converted to server time for the user id in this
		 * thread's SESSION. A null user makes getId() throw a NullPointerException, which escapes
		 * existsTimestamp because only InvalidRequest is caught.
		 */
		public Date getTimestamp() throws InvalidRequest {
			// The SESSION used is the static field of __CenTibPwayNoteNE__, so the conversion
			// depends on what that class's writeSession last set on this thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false), __CenTibPwayNoteNE__.SESSION.get().getUser().getId());
		}

		public boolean existsTimestamp() {
			try {
				return getTimestamp() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	
		
	}

	/**
	 * The concrete request implements this to expose the nested block; existsPwayNoteNE reports
	 * false where this would throw.
	 */
	public PwayNoteNE getPwayNoteNE() throws InvalidRequest;
	
	public boolean existsPwayNoteNE();
	
	
}
