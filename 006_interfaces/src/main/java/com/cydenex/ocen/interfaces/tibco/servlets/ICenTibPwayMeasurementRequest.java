/*
 * Reads a measurement message as a nested exchange structure. The outer structure holds one
 * PwayMeasurement block, and that block has seven simple fields read by position through typed
 * getters. Each getter has an exists check that turns InvalidRequest into false. Getter offsets
 * follow the order of the definitions array in the PwayMeasurement constructor and are added to
 * the base index that appendSimpleDefinitions returns. Only getDateMeasurement depends on shared
 * state: it reads the outer class's static per-thread SESSION, so writeSession must run on the
 * calling thread first, or the default Session from initialValue is used.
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

public interface ICenTibPwayMeasurementRequest extends Request, IValidable {
	/**
	 * Has one complex definition, so getPwayMeasurement reads instance 0 of that single
	 * PwayMeasurement entry.
	 */
	class __CenTibPwayMeasurement__ extends ExchangeStructure3 {

		/**
		 * Base index returned by appendComplexDefinitions; getPwayMeasurement adds 0 to it because
		 * PwayMeasurement is the only entry in the array.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread: writeSession sets the session that getDateMeasurement reads on the same
		 * thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
			// Runs on a thread's first get when nothing was set, so that thread gets a fresh
			// Session instead of null.
			protected Session initialValue() {
				return new Session() ;
			}
		};

		protected __CenTibPwayMeasurement__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new PwayMeasurement()
					};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		
		}

		public __CenTibPwayMeasurement__() {
			this("CenTibPwayMeasurement", false, false);
			// Only the public constructor installs the arranger; the protected one just builds the
			// definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		 /**
		  * SESSION is static, so this value is shared by every structure read on the current
		  * thread, including PwayMeasurement.getDateMeasurement, and it stays until the next set
		  * on that thread.
		  */
		 void writeSession(Session session){
			SESSION.set(session);
		}
		
		 Session readSession(){
			return SESSION.get(); 
		}
		
		public PwayMeasurement getPwayMeasurement() throws InvalidRequest {
			return (PwayMeasurement)(PwayMeasurement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * An absent block and a block whose read throws InvalidRequest both report false.
		 */
		public boolean existsPwayMeasurement() {
			try {
				return getPwayMeasurement() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}
	
	
	
	
	class PwayMeasurement extends ExchangeStructure3 {
		
		private int nInitialSimpleDefinition;
		
		protected PwayMeasurement(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_String("IdMsg", ""),
					new ExchangeVariable_Long("CodMeasure", ""),
					new ExchangeVariable_Long("CodMeasurePway", ""),
					new ExchangeVariable_String("TypeMeasure", ""),
					new ExchangeVariable_String("Periodicity", ""),
					new ExchangeVariable_DateTime("DateMeasurement", ""),
					new ExchangeVariable_String("ValueMeasurement", ""),
			};
			
			// Getters index the inherited simpleDefinitions field from this base, not the local
			// array of the same name. Offset 0 is IdMsg and offset 6 is ValueMeasurement, so
			// inserting or reordering an entry above shifts every later getter.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
		}
		
		public PwayMeasurement() {
			this("PwayMeasurement", false, false);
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
		
		public Long getCodMeasure()throws InvalidRequest	{	
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	
		}
		
		public boolean existsCodMeasure(){
			try{
				return getCodMeasure() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
	
		public Long getCodMeasurePway()throws InvalidRequest	{	
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	
		}
		
		public boolean existsCodMeasurePway(){
			try{
				return getCodMeasurePway() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		public String getTypeMeasure()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	
		}
		
		public boolean existsTypeMeasure(){
			try{
				return getTypeMeasure() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
	
		public String getPeriodicity()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	
		}
		
		public boolean existsPeriodicity(){
			try{
				return getPeriodicity() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
		
		/**
		 * The raw value is converted to server time using the user id from this thread's SESSION.
		 * If getUser() returns null, getId()
		 * throws a NullPointerException, and existsDateMeasurement does not catch it.
		 */
		public Date getDateMeasurement() throws InvalidRequest {
			// SESSION here is the static field of __CenTibPwayMeasurement__, so the converted date
			// depends on what that class's writeSession last set on this thread.
			return  CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenTibPwayMeasurement__.SESSION.get().getUser().getId());
		}

		public boolean existsDateMeasurement() {
			try {
				return getDateMeasurement() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	
		public String getValueMeasurement()throws InvalidRequest	{	
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	
		}
		
		public boolean existsValueMeasurement(){
			try{
				return getValueMeasurement() != null;
			} catch (InvalidRequest ex){
				return false;
			}
		}
		
	}


	/**
	 * The concrete request implements this to expose the nested block; existsPwayMeasurement
	 * reports false where this would throw.
	 */
	public PwayMeasurement getPwayMeasurement() throws InvalidRequest;
								
	public boolean existsPwayMeasurement();
	

}
