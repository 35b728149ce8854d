/*
 * Describes the payload of a request that deletes an evaluation. The root holds a single
 * evaluation structure with two Long fields, id_evaluacion and optimist_lock, at offsets 0 and 1
 * from a base index recorded when the definitions are appended. Callers reach the values through
 * getEvaluation and then the two getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmEvaluationDeleteRequest extends Request, IValidable {

	/**
	 * Returns the single evaluation, read as instance 0 of the root's only complex definition.
	 */
	Evaluation getEvaluation() throws InvalidRequest; 







	/**
	 * Root exchange structure of the request.
	 */
	static class __CenManEmEvaluationDelete__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		protected __CenManEmEvaluationDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Evaluation()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public __CenManEmEvaluationDelete__() {
			this("CenMan_em_evaluation_delete", false, false);
		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Evaluation getEvaluation() throws InvalidRequest {
			return (Evaluation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);								
		}
	}




	static class Evaluation extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		protected Evaluation(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_evaluacion", "id_evaluacion", true),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock", true)
			};
			// Example: with a returned base of 0, getIdEvaluacion reads slot 0 and getOptimistLock
			// reads slot 1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Default constructor for elements with serialization ONCE.
		 */
		public Evaluation() {
			this("evaluation", false, false);
		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdEvaluacion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}


		public Long getOptimistLock() throws InvalidRequest {
			// Offset 1 is optimist_lock; reordering the definition array above would swap what the
			// two getters return.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}



};
