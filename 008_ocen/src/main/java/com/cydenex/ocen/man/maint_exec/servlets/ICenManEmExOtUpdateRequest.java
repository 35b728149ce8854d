/*
 * Declares the read side of an update request. The root is named "CenManEmExOtUpdate" and holds
 * one OtGlobal, which holds a repeatable list of OtData entries. Each entry has two Long fields
 * (id_ot, optimist_lock) and two String fields (cod_motivo, observaciones). A handler reads
 * downward: getOtGlobal on the root, then getOtDataCount and getOtData for each position, then the
 * field getters on each entry. Every exists method turns a thrown InvalidRequest into false, so it
 * cannot tell an absent value from a failed read; call the getter directly when the cause matters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenManEmExOtUpdateRequest extends Request, IValidable {
	public class OtGlobal extends ExchangeStructure3{


		private int nInitialComplexDefinition;
		protected OtGlobal(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new OtData(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
	public OtGlobal(){
		this("Ot_Global", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));

	}
	/**
	 * Reads the instance count of the single child slot; use it to bound the positions passed to
	 * getOtData.
	 */
	public int getOtDataCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
	}
	public OtData getOtData(int nPosition) throws isf.servlets.InvalidRequest {
			return (OtData) (OtData)readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(nPosition);
	}
	/**
	 * Returns false both when the count is 0 and when reading the count throws.
	 */
	public boolean existsOtData(){
		try{
	return getOtDataCount() > 0;
	}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
	return false;
	}
	}


	public static class OtData extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		protected OtData(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			// Getters index these entries by array position from nInitialSimpleDefinition: id_ot
			// 0, optimist_lock 1, cod_motivo 2, observaciones 3. Reordering or inserting entries
			// breaks every getter after the change.
			ExchangeVariable[] exchangevariables = new ExchangeVariable[]{
					new ExchangeVariable_Long("id_ot", "Id_Ot", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true),
					new ExchangeVariable_String("cod_motivo", "Cod_Motivo"),
					new ExchangeVariable_String("observaciones", ""),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariables);
	}
		public OtData(){
			// Passing true as isRepeatable is what lets OtGlobal hold several entries, each read
			// by position.
			this("Ot_Data", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * The cast to Long matches the ExchangeVariable_Long declared at index 0. Changing that
		 * variable's type needs this cast changed too.
		 */
		public Long getIdOt() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		/**
		 * A null id and an InvalidRequest raised by the read both give false.
		 */
		public boolean existsIdOt(){
			try{
		return getIdOt() != null;
		}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
		return false;
		}
		}
		public Long getOptimistLock() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		public boolean existsOptimistLock(){
			try{
		return getOptimistLock() != null;
		}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
		return false;
		}
		}
		/**
		 * Cast to String because index 2 is declared as ExchangeVariable_String.
		 */
		public String getCodMotivo() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
		public boolean existsCodMotivo(){
			try{
		return getCodMotivo() != null;
		}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
		return false;
		}
		}
		public String getObservaciones() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false);
		}
		public boolean existsObservaciones(){
			try{
		return getObservaciones() != null;
		}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
		return false;
		}
		}
	}

	}

	/**
	 * getOtGlobal can throw InvalidRequest, while existsOtGlobal declares no checked exception and
	 * can serve as a guard.
	 */
	OtGlobal getOtGlobal() throws InvalidRequest;
	boolean existsOtGlobal();

	class __CenManEmExOtUpdate__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		protected __CenManEmExOtUpdate__(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new OtGlobal(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
		public __CenManEmExOtUpdate__(){
			this("CenManEmExOtUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Static and shared by all instances; writeSession swaps it for every one of them. The
		 * anonymous subclass's initialValue returns a new plain Session.
		 */
		static Session SESSION = new Session(){

		protected Session initialValue(){
			return new Session();

		}

		};
		void writeSession(Session mySession) {
			SESSION = mySession;

		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Reads position 0 because the constructor adds exactly one OtGlobal and marks it
		 * non-repeatable.
		 */
		public OtGlobal getOtGlobal() throws InvalidRequest{
					return (OtGlobal) (OtGlobal)readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
				}
				
				/**
				 * Returns false when getOtGlobal returns null or throws.
				 */
				public boolean existsOtGlobal(){
						try {
						return getOtGlobal() != null;
						}catch(isf.servlets.InvalidRequest invalidrequestInvalidRequest ) {
						return false;
						} 
				}
				
				

	}


}
