/*
 * Reads a note message as a nested exchange structure. The outer structure holds one PwayNote
 * block with ten simple fields, read by position through typed getters. Each getter is paired with
 * an exists check that catches InvalidRequest and returns false. Offsets 0 to 9 follow the order
 * of the definitions array in the PwayNote constructor and are added to the base index returned by
 * appendSimpleDefinitions. Only getDateNote reads shared state: the outer class's static
 * per-thread SESSION, which writeSession must set on the calling thread first, or the default
 * Session from initialValue is used.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenTibPwayNoteRequest extends Request, IValidable {
	/**
	 * getPwayNote reads instance 0 of the single PwayNote complex definition, found at base index
	 * plus 0.
	 */
	class __CenTibPwayNote__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Per-thread. Calling writeSession sets the session used by getDateNote on the same
		 * thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
			// A thread that has not called writeSession receives a new Session on its first get,
			// so SESSION.get() does not return null.
			protected Session initialValue() {
				return new Session() ;
			}
		};

		
		/**
		 * Builds the definitions only; the arranger is attached by the public constructor, so an
		 * instance built through this constructor alone gets no arranger from it.
		 */
		protected __CenTibPwayNote__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new PwayNote(), };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibPwayNote__() {
			this("CenTibPwayNote", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		 /**
		  * SESSION is static, so the session set here is seen by every structure on the current
		  * thread, including PwayNote.getDateNote, until the next set on that thread.
		  */
		 void writeSession(Session session){
			SESSION.set(session);
		}
		
		 Session readSession(){
			return SESSION.get(); 
		}

		public PwayNote getPwayNote() throws InvalidRequest {
			return (PwayNote) (PwayNote) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * An absent block and an InvalidRequest while reading it both give false.
		 */
		public boolean existsPwayNote() {
			try {
				return getPwayNote() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}
	
	
	class PwayNote extends ExchangeStructure3 {
		
		private int nInitialSimpleDefinition;
		
		protected PwayNote(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Array order fixes the getter offsets. With base b, DateNote is at b+2, FlgBollettino
			// at b+6 and SapClient at b+9, and an insertion shifts every later offset.
			ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_String("IdMsg", ""),
					new ExchangeVariable_String("CodInventory", ""),
					new ExchangeVariable_DateTime("DateNote", ""),
					new ExchangeVariable_String("LoginUser", ""),
					new ExchangeVariable_String("NameUser", ""),
					new ExchangeVariable_Long("CodMeasure", ""),
					new ExchangeVariable_Boolean("FlgBollettino", ""),
					new ExchangeVariable_String("Note", ""),
					new ExchangeVariable_String("SapSystem", ""),
					new ExchangeVariable_String("SapClient", "")
					
			};
			
			// The getters index the inherited simpleDefinitions field from this base; the local
			// array above only supplies the entries being appended.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
		}
		
		public PwayNote() {
			this("PwayNote", false, false);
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
		
		/**
		 * Unlike the other getters, this result depends on thread state: the __CenTibPwayNote__
		 * session last set by writeSession on the calling thread.
		 */
		public Date getDateNote()throws InvalidRequest	{	
			// DateNote is converted to server time with the id of the user in this thread's
			// SESSION. If getUser() returns null, getId()
			// throws a NullPointerException, which existsDateNote does not catch.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibPwayNote__.SESSION.get().getUser().getId());
		}
		
		public boolean existsDateNote(){
			try{
				return getDateNote() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getLoginUser()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	
		}
		
		public boolean existsLoginUser(){
			try{
				return getLoginUser() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getNameUser()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	
		}
		
		public boolean existsNameUser(){
			try{
				return getNameUser() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public Long getCodMeasure()throws InvalidRequest	{	
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	
		}
		
		public boolean existsCodMeasure(){
			try{
				return getCodMeasure() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public Boolean getFlgBollettino()throws InvalidRequest	{	
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	
		}
		
		/**
		 * The check is against null only, so a present false flag still reports true.
		 */
		public boolean existsFlgBollettino(){
			try{
				return getFlgBollettino() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getNote()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);	
		}
		
		public boolean existsNote(){
			try{
				return getNote() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}

		public String getSapSystem()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);	
		}
		
		public boolean existsSapSystem(){
			try{
				return getSapSystem() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		
		public String getSapClient()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);	
		}
		
		public boolean existsSapClient(){
			try{
				return getSapClient() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
	}

	/**
	 * The concrete request implements this to expose the nested block; existsPwayNote reports
	 * false where this would throw.
	 */
	public PwayNote getPwayNote() throws InvalidRequest;
	
	public boolean existsPwayNote();
}
