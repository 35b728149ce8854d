/*
 * Describes the delete-concept request as one flat structure with two Long fields, IdConcepto and
 * OptimistLock, which callers can both read and overwrite. Each setter writes through
 * writeFieldValueObj and then calls updateSimpleStructure on the same definition. The DOM
 * implementation's toResult wraps the same document the request was read from.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteConceptExtendedRequest extends Request, IValidable {

	/**
	*  Gets the IdConcepto child element.
	*/
	public Long getIdConcepto() throws InvalidRequest;

	/**
	*  Sets the IdConcepto child element.
	*/
	public void setIdConcepto(Long IdConcepto) throws InvalidResult;

	/**
	*  Gets the OptimistLock child element.
	*/
	public Long getOptimistLock() throws InvalidRequest;

	/**
	*  Sets the OptimistLock child element.
	*/
	public void setOptimistLock(Long OptimistLock) throws InvalidResult;

	/**
	*  Returns this request as a result.
	*/
	public Result toResult() throws InvalidResult;

	public static class __DeleteConcept__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __DeleteConcept__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			// IdConcepto sits at offset +0 and OptimistLock at +1; both getters and both setters
			// rely on these offsets, so the array order must stay as it is.
			simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("IdConcepto", "Id del concepto", true),
				new ExchangeVariable_Long("OptimistLock", "OL del concepto", true)
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __DeleteConcept__() {
			this("deleteConcept", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}

		public Long getIdConcepto() throws InvalidRequest {
			// Returns the Long without unboxing, so a null read reaches the caller as null instead
			// of raising an exception.
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public void setIdConcepto(Long IdConcepto) throws InvalidResult {
			// The update call must name the same definition as the write just before it; otherwise
			// it targets a different field than the one that was written.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], IdConcepto);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public void setOptimistLock(Long OptimistLock) throws InvalidResult {
			// Follows the same two-step write and update as setIdConcepto, at offset +1.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], OptimistLock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}

}
