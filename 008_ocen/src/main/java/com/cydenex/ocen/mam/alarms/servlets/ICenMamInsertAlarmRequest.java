/*
 * Builds the alarm-insert request as a tree of exchange structures and gives typed read access to
 * it. The root __CenMamInsertAlarm__ holds one GlobalAlarm. That GlobalAlarm holds a CenMamAlarms
 * record of scalar alarm fields, a CenMamAlarmsDependences pair of alarm ids, and a MeasuresList
 * of repeatable CenMamAlaMeasureDep entries. Each constructor registers its child definitions with
 * appendComplexDefinitions or appendSimpleDefinitions and keeps the returned base index; each
 * getter then reads its child or field at that base plus a fixed offset. Each exists method turns
 * an InvalidRequest from its getter into false, and the date getter converts through a session
 * that writeSession pushes down to the CenMamAlarms record.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamInsertAlarmRequest extends Request, IValidable {
	public GlobalAlarm getGlobalAlarm() throws InvalidRequest ;
	public boolean existsGlobalAlarm() ;
	/**
	 * Alarm block of the request, declared with both flags false, so it is neither repeatable nor
	 * mandatory and a request may leave it out.
	 */
	public static class GlobalAlarm extends ExchangeStructure3 {
		
		public GlobalAlarm() {
			this("GlobalAlarm",false,false);
			// Only the public constructor installs the arranger, so a subclass that chains to the
			// protected constructor gets none unless it writes its own.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}				
		protected GlobalAlarm(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// The order of this array fixes the offsets the getters below use: CenMamAlarms at +0,
			// CenMamAlarmsDependences at +1 and MeasuresList at +2, so reordering it makes a
			// getter cast the wrong structure.
			ExchangeStructure[] complexDefinitions={
				new GlobalAlarm.CenMamAlarms(),
				new GlobalAlarm.CenMamAlarmsDependences(),
				new GlobalAlarm.MeasuresList()
			};
			// The stored value is the base that every child getter adds its offset to.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public CenMamAlarms getCenMamAlarms() throws InvalidRequest {
			// readInstance(0) takes the first instance; the child is declared non-repeatable, so
			// index 0 is the only one read.
			return (CenMamAlarms) (CenMamAlarms) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0) ;
		}
		public boolean existsCenMamAlarms() {
			// InvalidRequest is swallowed, so false covers both a missing record and one that
			// failed to read.
			try { return getCenMamAlarms()!=null ; } catch(InvalidRequest ex) {}
			return false ;
		}
		public CenMamAlarmsDependences getCenMamAlarmsDependences() throws InvalidRequest {
			return (CenMamAlarmsDependences) (CenMamAlarmsDependences) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0) ;
		}
		public boolean existsCenMamAlarmsDependences() {
			try { return getCenMamAlarmsDependences()!=null ; } catch(InvalidRequest ex) {}
			return false ;
		}
		public MeasuresList getMeasuresList() throws InvalidRequest {
			return (MeasuresList) (MeasuresList) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0) ;
		}
		public boolean existsMeasuresList() {
			try { return getMeasuresList()!=null ; } catch(InvalidRequest ex) {}
			return false ;
		}
		public static class CenMamAlarms extends ExchangeStructure3 {
			public CenMamAlarms() {
				this("CenMamAlarms",false,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}				
			protected CenMamAlarms(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Array order fixes each getter's offset. For example, date_calc is the thirteenth
				// entry, so getDateCalc reads base+12, and value_dep, the fifteenth, is read at
				// base+14. Inserting a field anywhere but the end shifts every later getter.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_String("description","DESCRIPTION",true),
					new ExchangeVariable_String("id_secuencial_elementos","ELEMENTO",true),
					new ExchangeVariable_Long("id_alarm_type","ALARM ID",true),
					new ExchangeVariable_Long("id_procedure","PROCEDURE ID"),
					new ExchangeVariable_Long("periodicity","PERIODICITY"),
					new ExchangeVariable_String("periodicity_unit","PERIODICITY UNIT"),
					new ExchangeVariable_Int("active","ACTIVE",true),
					new ExchangeVariable_Int("supervision_flag","SUPERVISION FLAG",true),
					new ExchangeVariable_Int("instant_calc","INSTANT_CALC",true),
					new ExchangeVariable_Int("instant_superv","INSTANT_SUPERV",true),
					new ExchangeVariable_Long("num_periods","NUM_PERIODS"),
					new ExchangeVariable_String("id_unit","ID_UNIT"),
					new ExchangeVariable_DateTime("date_calc","DATE OF CALC"),
					new ExchangeVariable_Int("is_corrected_value","id_corrected_value",true),
					new ExchangeVariable_Long("value_dep","Mostrar valor dependiente")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public String getDescription() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
			}
			public boolean existsDescription() {
				try { return getDescription()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public String getIdSecuencialElementos() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
			}
			public boolean existsIdSecuencialElementos() {
				try { return getIdSecuencialElementos()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getIdAlarmType() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false) ;
			}
			public boolean existsIdAlarmType() {
				try { return getIdAlarmType()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getIdProcedure() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false) ;
			}
			public boolean existsIdProcedure() {
				try { return getIdProcedure()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getPeriodicity() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false) ;
			}
			public boolean existsPeriodicity() {
				try { return getPeriodicity()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public String getPeriodicityUnit() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false) ;
			}
			public boolean existsPeriodicityUnit() {
				try { return getPeriodicityUnit()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public int getActive() throws InvalidRequest {
				// Int fields are read with the flag true and unboxed to a primitive, unlike the
				// Long and String fields, which are read with false and returned as objects that
				// may be null.
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],true)).intValue() ;
			}
			public boolean existsActive() {
				// With a primitive result there is no null to test, so presence here means only
				// that the getter did not throw InvalidRequest.
				try { getActive() ; return true ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public int getSupervisionFlag() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],true)).intValue() ;
			}
			public boolean existsSupervisionFlag() {
				try { getSupervisionFlag() ; return true ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public int getInstantCalc() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],true)).intValue() ;
			}
			public boolean existsInstantCalc() {
				try { getInstantCalc() ; return true ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public int getInstantSuperv() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],true)).intValue() ;
			}
			public boolean existsInstantSuperv() {
				try { getInstantSuperv() ; return true ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getNumPeriods() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false) ;
			}
			public boolean existsNumPeriods() {
				try { return getNumPeriods()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public String getIdUnit() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false) ;
			}
			public boolean existsIdUnit() {
				try { return getIdUnit()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			/**
			 * The received date is converted to server time for the user of the session its
			 * request was given by __CenMamInsertAlarm__.writeSession.
			 */
			public Date getDateCalc() throws InvalidRequest {
				// The raw date is read first and then passed, with the id of the session's user,
				// to the shared CenBdiTimeZoneHelper instance; session is the shared default until
				// writeSession replaces it, so the converted value depends on that call having
				// run.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false),session.getUser().getId()) ;
			}
			public boolean existsDateCalc() {
				// Because this goes through getDateCalc, the check also runs the time-zone
				// conversion and so depends on the session too.
				try { return getDateCalc()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public int getIsCorrectedValue() throws InvalidRequest {
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],true)).intValue() ;
			}
			public boolean existsIsCorrectedValue() {
				try { getIsCorrectedValue() ; return true ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getValueDep() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false) ;
			}
			public boolean existsValueDep() {
				try { return getValueDep()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			private int nInitialSimpleDefinition ;
			/**
			 * Although private, writeSession can assign this because both classes are nested in
			 * the same interface; starting from the shared default gives getDateCalc a session
			 * before writeSession runs.
			 */
			private Session session = __CenMamInsertAlarm__.SESSION ;
		}
		/**
		 * A single pair of alarm ids, read from the first and second simple definitions at offsets
		 * 0 and 1.
		 */
		public static class CenMamAlarmsDependences extends ExchangeStructure3 {
			public CenMamAlarmsDependences() {
				this("CenMamAlarmsDependences",false,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}				
			protected CenMamAlarmsDependences(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Long("id_alarm","ALARM ID"),
					new ExchangeVariable_Long("id_alarm_dep","ALARM ID")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Long getIdAlarm() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
			}
			public boolean existsIdAlarm() {
				try { return getIdAlarm()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public Long getIdAlarmDep() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
			}
			public boolean existsIdAlarmDep() {
				try { return getIdAlarmDep()!=null ; } catch(InvalidRequest ex) {}
				return false ;
			}
			private int nInitialSimpleDefinition ;
		}
		/**
		 * Registers under the name Measures_list rather than the class name, and unlike its
		 * siblings it reads its child by count and index instead of only instance 0.
		 */
		public static class MeasuresList extends ExchangeStructure3 {
			private int nInitialComplexDefinition ;
			public MeasuresList() {
				this("Measures_list",false,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}				
			protected MeasuresList(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				ExchangeStructure[] complexDefinitions={
					new CenMamAlaMeasureDep()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}
			public int getCenMamAlaMeasureDepCount() throws InvalidRequest {
				// Valid indexes for getCenMamAlaMeasureDep run from 0 to this count minus 1; with
				// three entries received, indexes 0, 1 and 2 can be read.
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount() ;
			}
			public CenMamAlaMeasureDep getCenMamAlaMeasureDep(int n) throws InvalidRequest {
				return (CenMamAlaMeasureDep) (CenMamAlaMeasureDep) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n) ;
			}
			public boolean existsCenMamAlaMeasureDep() {
				// True only when at least one entry was received; a read failure also yields
				// false.
				try { return getCenMamAlaMeasureDepCount()>0 ; } catch(InvalidRequest ex) {}
				return false ;
			}
			public static class CenMamAlaMeasureDep extends ExchangeStructure3 {
				public CenMamAlaMeasureDep() {
					// The true second argument marks the entry as repeatable, which is why
					// MeasuresList offers count and indexed access to it.
					this("CenMamAlaMeasureDep",true,false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}				
				protected CenMamAlaMeasureDep(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
					ExchangeVariable[] simpleDefinitions={
						new ExchangeVariable_Long("id_alarm","ALARM ID"),
						new ExchangeVariable_Long("id_measure","MEASURE ID"),
						new ExchangeVariable_String("cod_type_mea","TYPE MEASURE")
					};
					// The three fields sit at offsets 0, 1 and 2 in this order, matching the
					// getters below.
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}
				public Long getIdAlarm() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
				}
				public boolean existsIdAlarm() {
					try { return getIdAlarm()!=null ; } catch(InvalidRequest ex) {}
					return false ;
				}
				public Long getIdMeasure() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
				}
				public boolean existsIdMeasure() {
					try { return getIdMeasure()!=null ; } catch(InvalidRequest ex) {}
					return false ;
				}
				public String getCodTypeMea() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false) ;
				}
				public boolean existsCodTypeMea() {
					try { return getCodTypeMea()!=null ; } catch(InvalidRequest ex) {}
					return false ;
				}
				private int nInitialSimpleDefinition ;
			}
		}
		private int nInitialComplexDefinition ;
	}
	/**
	 * Root structure named CenMamInsertAlarm that holds one GlobalAlarm and carries the session
	 * that writeSession hands down to the alarm record.
	 */
	static class __CenMamInsertAlarm__ extends ExchangeStructure3 {
		
		protected __CenMamInsertAlarm__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions={
				new GlobalAlarm()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenMamInsertAlarm__() {
			this("CenMamInsertAlarm",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}				

		public GlobalAlarm getGlobalAlarm() throws InvalidRequest {
			return (GlobalAlarm) (GlobalAlarm) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0) ;
		}
		public boolean existsGlobalAlarm() {
			try { return getGlobalAlarm()!=null ; } catch(InvalidRequest ex) {}
			return false ;
		}
		
	    /**
	     * Default session of a request that has not been given its own by writeSession.
	     */
	    static Session SESSION = new Session(){ 
	    	// Supplies a new, empty Session; until writeSession is applied, both this root and
	    	// each CenMamAlarms record point at this one shared SESSION object.
	    	@Override protected Session initialValue() {
	    		return new Session() ;
	    	}
	    } ;
		private Session session = SESSION ;
		/**
		 * Sets the session of this request and hands it to its alarm (read after the fill), whose
		 * getDateCalc uses its user.
		 */
		void writeSession(Session session) {
			this.session = session ;
			try {
				// The record is reached through the filled structure, so a call made before the
				// request is read leaves the record on the default session; an InvalidRequest here
				// is ignored, and then only the root's own session changes.
				GlobalAlarm global = getGlobalAlarm() ;
				// The null checks skip a missing alarm block or record; getCenMamAlarms is read a
				// second time to assign its session field.
				if (global!=null && global.getCenMamAlarms()!=null) global.getCenMamAlarms().session = session ;
			} catch(InvalidRequest ex) {}
		}
		/**
		 * Returns the session last set by writeSession, or the shared default if it was never
		 * called.
		 */
		Session readSession() { return session ; }

		private int nInitialComplexDefinition ;
	}
}
