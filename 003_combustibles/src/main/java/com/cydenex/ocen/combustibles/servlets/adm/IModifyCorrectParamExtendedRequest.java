/*
 * Defines modifyCorrectParam, a flat structure of three simple values: IdCorrectParam and
 * OptimistLock as Longs, and Hidrogeno as a Double. The constructor registers the variables and
 * keeps the start index. Each accessor reads or writes at that index plus a fixed offset. Each
 * setter writes the value first, then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyCorrectParamExtendedRequest extends Request, IValidable
{

	Long getIdCorrectParam() throws InvalidRequest;

	void setIdCorrectParam(Long idCorrectParam)throws InvalidResult;

	Long getOptimistLock() throws InvalidRequest;

	void setOptimistLock(Long optimistLock)throws InvalidResult;

	Double getHidrogeno() throws InvalidRequest;

	void setHidrogeno(Double hidrogeno)throws InvalidResult;

        public Result toResult() throws InvalidResult;
 

	class __ModifyCorrectParam__ extends ExchangeStructure
	{
		/**
		 * Start index from appendSimpleDefinitions. Offsets 0 to 2 are added to it.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyCorrectParam__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Order sets the offsets: IdCorrectParam 0, OptimistLock 1, Hidrogeno 2. Only the two
			// Longs pass a trailing true argument.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("IdCorrectParam",        "Id del parametro de calidad de consumos", true),
                                                                new ExchangeVariable_Long("OptimistLock",      "OL del parametro de calidad de consumos", true), 
                                                                new ExchangeVariable_Double("Hidrogeno",      "Hidrogeno")};
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ModifyCorrectParam__() 
		{	
		    this("modifyCorrectParam", false, false);
		    // Registers the structure as modifyCorrectParam. Only this constructor installs the
		    // arranger.
		    writeArranger(new StructureArrangerNudeImpl(this));		    
		}

                public Long getIdCorrectParam() throws InvalidRequest
                {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public void setIdCorrectParam(Long IdCorrectParam)throws InvalidResult
		{
			// Write and update share offset 0. Changing only one would desynchronize them.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], IdCorrectParam);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

                 public Long getOptimistLock() throws InvalidRequest
                {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public void setOptimistLock(Long OptimistLock)throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], OptimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
                
		public Double getHidrogeno() throws InvalidRequest
                {
			// Offset 2, registered as ExchangeVariable_Double, so the cast is to Double rather
			// than Long.
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public void setHidrogeno(Double Hidrogeno)throws InvalidResult
		{
			// Writes the Double at offset 2, then updates that same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Hidrogeno);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

	}
}
