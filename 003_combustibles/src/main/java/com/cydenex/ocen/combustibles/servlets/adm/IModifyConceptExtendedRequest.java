/*
 * Defines modifyConcept, a flat structure of eight simple values with a typed getter and setter
 * for each. The values are two id-like Longs, a name, two Long flags, a tag string, a definition
 * type and a formula code. The interface lists these accessors plus toResult. The nested class
 * supplies matching accessors over variables registered in its constructor. Each accessor reaches
 * its variable at nInitialSimpleDefinition plus a fixed offset, so the array order in the
 * constructor is what ties accessors to variables. Each setter writes the value first, then calls
 * updateSimpleStructure for the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyConceptExtendedRequest extends Request, IValidable
{

	Long getIdConcepto() throws InvalidRequest;

	void setIdConcepto(Long idConcepto)throws InvalidResult;

	Long getOptimistLock() throws InvalidRequest;

	void setOptimistLock(Long optimistLock)throws InvalidResult;

	String getConcepto() throws InvalidRequest;

	void setConcepto(String concepto) throws InvalidResult;

	Long getTipoCambioUtilizar() throws InvalidRequest;

	void setTipoCambioUtilizar(Long tipoCambioUtilizar)throws InvalidResult;
   
        String getTagCencor() throws InvalidRequest;

	void setTagCencor(String tagCencor) throws InvalidResult;

	Long getSendCencor() throws InvalidRequest;

	void setSendCencor(Long sendCencor)throws InvalidResult;
 
        String getTipoDefinicion() throws InvalidRequest;

	void setTipoDefinicion(String tipoDefinicion) throws InvalidResult;

	Long getCodFormulaDefinicion() throws InvalidRequest;

	void setCodFormulaDefinicion(Long codFormulaDefinicion)throws InvalidResult;


        /**
         * Declared alongside the accessors so callers can turn the populated request into a
         * Result. Failures surface as InvalidResult.
         */
        public Result toResult() throws InvalidResult;
 

	class __ModifyConcept__ extends ExchangeStructure
	{
		/**
		 * Start index returned by appendSimpleDefinitions. Every accessor adds its fixed offset,
		 * from 0 through 7, to it.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyConcept__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Offsets follow this order: IdConcepto 0, OptimistLock 1, Concepto 2,
			// TipoCambioUtilizar 3, tag_cencor 4, send_cencor 5, tipo_definicion 6,
			// cod_formula_definicion 7. Only the first three pass a trailing true argument. Add
			// new variables at the end so existing offsets stay put.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("IdConcepto",        "Id del concepto", true),
                                                                new ExchangeVariable_Long("OptimistLock",      "OL del concepto", true), 
                                                                new ExchangeVariable_String("Concepto",      "Nombre de la unidad de suministro", true),
                                                                new ExchangeVariable_Long("TipoCambioUtilizar",      "Check indicador del tipo de cambio a utilizar" ),
                                                                new ExchangeVariable_String("tag_cencor", "Nombre del tag"),
                                                                new ExchangeVariable_Long("send_cencor", "Check indicador de si se usará tag o no"),
                                                                new ExchangeVariable_String("tipo_definicion",""),                     
                                                                new ExchangeVariable_Long("cod_formula_definicion","Fórmula del concepto en caso de que su tipo de definición sea 'variable'")};
 

                        // Keeping the returned index means accessors do not depend on how many
                        // definitions the base already held before this call.
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ModifyConcept__() 
		{	
		    this("modifyConcept", false, false);
		    // Only the no-arg constructor installs the arranger. It registers the structure under
		    // the name modifyConcept.
		    writeArranger(new StructureArrangerNudeImpl(this));		    
		}

                public Long getIdConcepto() throws InvalidRequest
                {
			// Accessors locate variables by offset, not by name. The mixed naming, IdConcepto next
			// to tag_cencor, has no effect on lookup.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public void setIdConcepto(Long IdConcepto)throws InvalidResult
		{
			// Both calls must use the same offset. Changing one without the other would write one
			// variable but update another.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], IdConcepto);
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
                
		public String getConcepto() throws InvalidRequest
                {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public void setConcepto(String Concepto)throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Concepto);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

                public Long getTipoCambioUtilizar() throws InvalidRequest
                {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Offset 3. The flag travels as a Long, not a boolean.
		 */
		public void setTipoCambioUtilizar(Long TipoCambioUtilizar)throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], TipoCambioUtilizar);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

                 /**
                  * Offset 4, registered on the wire as tag_cencor, while the Java accessor uses
                  * camel case.
                  */
                 public String getTagCencor() throws InvalidRequest
                {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public void setTagCencor(String tag_cencor)throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], tag_cencor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

                public Long getSendCencor() throws InvalidRequest
                {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		/**
		 * Offset 5, send_cencor, also a Long flag, written and then updated like the others.
		 */
		public void setSendCencor(Long send_cencor)throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], send_cencor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

                 public String getTipoDefinicion() throws InvalidRequest
                {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		/**
		 * Offset 6, tipo_definicion, which has an empty description in the constructor.
		 */
		public void setTipoDefinicion(String tipo_definicion) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], tipo_definicion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
                
		/**
		 * Offset 7, the last registered variable, cod_formula_definicion.
		 */
		public Long getCodFormulaDefinicion() throws InvalidRequest
                {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public void setCodFormulaDefinicion(Long cod_formula_definicion)throws InvalidResult
		{
			// Writes at offset 7, then updates the same definition. Keep this pair in step with
			// the getter above if the order changes.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], cod_formula_definicion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}

	}
}
