/*
 * Builds the procedure-update request as a three-level structure: the CenMamUpdateProcedure root
 * holds one Global, which holds one CenMam_alarm_procedures record of five fields. Each
 * constructor registers its children and keeps the base index returned by appendComplexDefinitions
 * or appendSimpleDefinitions. Each getter reads at that base plus the child's position in the
 * definition array, so reordering an array breaks the getters that follow it. Only the public
 * constructors install a StructureArrangerNudeImpl arranger. This request has no exists methods,
 * so callers have to handle the InvalidRequest thrown by the getters themselves.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateProcedureRequest extends Request, IValidable {
	public Global getGlobal() throws InvalidRequest ;
	public static class Global extends ExchangeStructure {
		
		public Global() {
			this("Global",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}				
		protected Global(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new CenMamAlarmProcedures()
			};
			// The single child sits at offset 0 from the returned base, which
			// getCenMamAlarmProcedures reads.
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public CenMamAlarmProcedures getCenMamAlarmProcedures() throws InvalidRequest {
			// Reads instance 0, the first and only procedure record this non-repeatable definition
			// holds.
			return (CenMamAlarmProcedures) (CenMamAlarmProcedures) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0) ;
		}
		public static class CenMamAlarmProcedures extends ExchangeStructure {
			public CenMamAlarmProcedures() {
				this("CenMam_alarm_procedures",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}				
			protected CenMamAlarmProcedures(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				// Array order fixes the getter offsets, from id_procedure at +0 to optimist_lock
				// at +4; a field added anywhere but the end shifts every later getter.
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_Long("id_procedure","PROCEDURE ID",true),
					new ExchangeVariable_String("name_procedure","NAME PROCEDURE"),
					new ExchangeVariable_String("des_procedure","DESCRIPTION"),
					new ExchangeVariable_String("id_secuencial_elementos","ELEMENTO"),
					new ExchangeVariable_Int("optimist_lock","OPTIMIST_LOCK")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Long getIdProcedure() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false) ;
			}
			public String getNameProcedure() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false) ;
			}
			public String getDesProcedure() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false) ;
			}
			public String getIdSecuencialElementos() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false) ;
			}
			public int getOptimistLock() throws InvalidRequest {
				// Read with the flag true and unboxed to int, unlike the other four fields, which
				// are returned as objects.
				return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],true)).intValue() ;
			}
			private int nInitialSimpleDefinition ;
		}
		private int nInitialComplexDefinition ;
	}
	static class __CenMamUpdateProcedure__ extends ExchangeStructure {
		
		protected __CenMamUpdateProcedure__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new Global()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}	
		
		public __CenMamUpdateProcedure__() {
			this("CenMamUpdateProcedure",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}				

		public Global getGlobal() throws InvalidRequest {
			// Returns the first instance of the Global registered at offset 0 of this root.
			return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0) ;
		}
		private int nInitialComplexDefinition ;
	}
}
