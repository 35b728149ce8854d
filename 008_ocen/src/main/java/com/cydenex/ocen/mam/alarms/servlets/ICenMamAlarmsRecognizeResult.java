/*
 * Describes the reply to an alarm-recognition call as nested exchange structures. A root
 * CenMamAlarmsRecognize holds one Global, which holds one CenMam_alarm_values structure with a
 * single Long field, id_alarm_hco. Each level's constructor registers its child definition and
 * keeps the offset it gets back, and each setter uses that offset to reach the child's slot. A
 * caller sets the id on a CenMamAlarmValues first, then passes each filled structure to its
 * parent's setter.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamAlarmsRecognizeResult extends Result,IValidable{


	public void setGlobal(Global value) throws InvalidResult;
	
	public static class __CenMamAlarmsRecognize__ extends ExchangeStructure{

		private int nInitialComplexDefinition;
	
		/**
		 * Parameters arrive as name, repeatable, mandatory, but they are passed to the superclass
		 * with mandatory before repeatable; the public constructor passes false for both.
		 */
		protected __CenMamAlarmsRecognize__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new Global()
			};
			// appendComplexDefinitions returns the position where Global was registered; setGlobal
			// adds 0 to it to reach that single child.
			nInitialComplexDefinition  = this.appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenMamAlarmsRecognize__(){
			this("CenMamAlarmsRecognize", false, false);
			// Only the public constructor installs the arranger, so a subclass that calls the
			// protected constructor does not get one from it.
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setGlobal(Global value) throws InvalidResult{
			ExchangeStructure esGlobal = super.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esGlobal.writeOnlyInstance(value);
		    // complexDefinitions here is the class-level array, not the constructor's local one,
		    // and it is indexed with the same offset as the slot just written.
		    this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}			

	}

	public static class Global extends ExchangeStructure {

		private int nInitialComplexDefinition;
	
		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new CenMamAlarmValues()
			};
			nInitialComplexDefinition  = this.appendComplexDefinitions(complexDefinitions);
		}
		
		public Global(){
			this("Global", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * This follows the same steps as setGlobal one level down: find the write slot by offset,
		 * store the instance, then call updateComplexStructure for that definition.
		 */
		public void setCenMamAlarmValues(CenMamAlarmValues value) throws InvalidResult{
			ExchangeStructure esCenMamAlarmValues = super.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			esCenMamAlarmValues.writeOnlyInstance(value);
		    this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public static class CenMamAlarmValues extends ExchangeStructure{
			
			private int nInitialSimpleDefinition;

			protected CenMamAlarmValues(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("id_alarm_hco","ID HISTORICAL ALARM", true),
				};
				// Records where id_alarm_hco was placed among the simple definitions;
				// setIdAlarmHco reads it back as offset + 0.
				nInitialSimpleDefinition  = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public CenMamAlarmValues(){
				this("CenMam_alarm_values", false, false);
				super.writeArranger(new StructureArrangerNudeImpl(this));
			}
			public void setIdAlarmHco(Long value) throws InvalidResult {
				// The value is a Long object, so a null is passed on to writeFieldValueObj as it
				// is.
				super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}	
		}
	}
	


	}
