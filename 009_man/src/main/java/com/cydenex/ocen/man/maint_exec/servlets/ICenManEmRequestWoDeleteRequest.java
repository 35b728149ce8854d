/*
 * Describes the request read when deleting a record. A top-level structure holds one Global block
 * with two Long fields, id_solicitud and optimist_lock. The outer constructor registers Global,
 * getGlobal reads its instance 0, and the Global getters read each field at the saved base index
 * plus its position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmRequestWoDeleteRequest extends Request,IValidable{
        public 	Global		getGlobal()	throws InvalidRequest;

	public static class __CenManEmRequestWoDelete__ extends ExchangeStructure{

		private int nInitialComplexDefinition;
		protected __CenManEmRequestWoDelete__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new Global()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
    		/** constructor sin argumentos. */
		public __CenManEmRequestWoDelete__() {
        		this("cenMan_em_request_wo_delete",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

        public Global getGlobal() throws InvalidRequest {
	// Reads instance 0 of the child at base+0 and casts it to Global. The cast matches because
	// Global is the only entry appended in the constructor.
	return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }


	}

public static class Global extends ExchangeStructure{

		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("id_solicitud","ID_SOLICITUD", true),
				new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
   		}

    		/** constructor sin parametros que genera un nombre default. */
    		public Global() {
        		this("Global",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
    		}


	public Long getIdSolicitud() throws InvalidRequest {
		// The boxed Long is returned without unboxing, unlike getters elsewhere that call
		// longValue() on the result. Passing false here is what separates this call from reads
		// that pass true.
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	}
	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	}

	} //del class Global
}
