/*
 * Declares the typed contract of a new-concept request and a nested __NewConcept__ structure that
 * stores its fifteen simple values: seven String and eight Long. The constructor registers all
 * definitions in one array and keeps the returned base index. Each getter reads, and each setter
 * writes and then refreshes, the entry at that base plus a fixed offset from 0 to 14. Unlike the
 * Observation structure of the modify request, this structure offers no exists checks, so callers
 * must handle InvalidRequest from the getters themselves.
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

/**
 * Each getter here can throw InvalidRequest and each setter InvalidResult. __NewConcept__ defines
 * public methods with the same names and signatures, although it does not itself declare this
 * interface.
 */
public interface INewConceptExtendedRequest extends Request, IValidable
{
//------------------------------------------------------------------------------------------------------
	public java.lang.Long getTipo() throws InvalidRequest;
	public void setTipo(java.lang.Long par_Tipo) throws InvalidResult;
	public String getConcepto() throws InvalidRequest;
	public void setConcepto(String par_Concepto) throws InvalidResult;
	public String getTipoConcepto() throws InvalidRequest;
	public void setTipoConcepto(String par_TipoConcepto) throws InvalidResult;
	public String getTipoInformacion() throws InvalidRequest;
	public void setTipoInformacion(String par_TipoInformacion) throws InvalidResult;
	public String getPeriodicidad() throws InvalidRequest;
	public void setPeriodicidad(String par_Periodicidad) throws InvalidResult;
	public String getAmbito() throws InvalidRequest;
	public void setAmbito(String par_Ambito) throws InvalidResult;
	public java.lang.Long getUnidad() throws InvalidRequest;
	public void setUnidad(java.lang.Long par_Unidad) throws InvalidResult;
	public java.lang.Long getMoneda1() throws InvalidRequest;
	public void setMoneda1(java.lang.Long par_Moneda1) throws InvalidResult;
	public java.lang.Long getMoneda2() throws InvalidRequest;
	public void setMoneda2(java.lang.Long par_Moneda2) throws InvalidResult;
	public java.lang.Long getEmpresa() throws InvalidRequest;
	public void setEmpresa(java.lang.Long par_Empresa) throws InvalidResult;
	public java.lang.Long getTipoCambioUtilizar() throws InvalidRequest;
	public void setTipoCambioUtilizar(java.lang.Long par_TipoCambioUtilizar) throws InvalidResult;
	public String getTagCencor() throws InvalidRequest;
	public void setTagCencor(String par_tag_cencor) throws InvalidResult;
	public java.lang.Long getSendCencor() throws InvalidRequest;
	public void setSendCencor(java.lang.Long par_send_cencor) throws InvalidResult;
	public String getTipoDefinicion() throws InvalidRequest;
	public void setTipoDefinicion(String par_tipo_definicion) throws InvalidResult;
	public java.lang.Long getCodFormulaDefinicion() throws InvalidRequest;
	public void setCodFormulaDefinicion(java.lang.Long par_cod_formula_definicion) throws InvalidResult;
	/**
	 * toResult is the only member here without a counterpart in __NewConcept__. It yields a Result
	 * or throws InvalidResult.
	 */
	public Result toResult() throws InvalidResult;

//------------------------------------------------------------------------------------------------------
	public static class __NewConcept__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendSimpleDefinitions. Offset k in the accessors means the k-th
		 * entry of the array below, counting from 0, so Tipo is base+0 and cod_formula_definicion
		 * is base+14.
		 */
		private int nInitialSimpleDefinition;

		protected __NewConcept__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Five entries, Tipo, Concepto, TipoConcepto, Periodicidad and Ambito, pass a third
			// true argument, and the rest use the two-argument form. Inserting or removing an
			// entry shifts the offset of every later accessor, so this array and the accessors
			// must change together.
			ExchangeVariable[] simpleDefinitions =
			{ new ExchangeVariable_Long("Tipo", "", true),
			new ExchangeVariable_String("Concepto", "Nombre de la unidad de suministro", true),
			new ExchangeVariable_String("TipoConcepto", "Codigo del tipo de la Unidad", true),
			new ExchangeVariable_String("TipoInformacion", "Codigo del Estado"),
			new ExchangeVariable_String("Periodicidad", "Codigo del tipo de combustible", true),
			new ExchangeVariable_String("Ambito", "Codigo del subtipo de combustible", true),
			new ExchangeVariable_Long("Unidad", "Codigo de la Unidad"),
			new ExchangeVariable_Long("Moneda1", "Codigo de la moneda"),
			new ExchangeVariable_Long("Moneda2", "Codigo de la moneda"),
			new ExchangeVariable_Long("Empresa", "Codigo de la empresa"),
			new ExchangeVariable_Long("TipoCambioUtilizar", "Check indicador del tipo de cambio a utilizar"),
			new ExchangeVariable_String("tag_cencor", "Tag que asocia un concepto de información de mercados con un concepto correspondiente en Cencor"),
			new ExchangeVariable_Long("send_cencor", "Para saber si hay o no hay tag"),
			new ExchangeVariable_String("tipo_definicion", ""),
			new ExchangeVariable_Long("cod_formula_definicion", "Fórmula del concepto en caso de que su tipo de definición sea 'variable'")
			};

			// The accessors index the inherited simpleDefinitions field, not this local array of
			// the same name. They therefore depend on this stored base to locate the entries just
			// appended.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __NewConcept__()
		{
			this("newConcept", false , false);
			// The public constructor fixes the name to newConcept with both flags false. It
			// installs StructureArrangerNudeImpl, rather than the Impl2 variant used by the
			// modify-observation structures.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

//------------------------------------------------------------------------------------------------------
		public java.lang.Long getTipo() throws InvalidRequest
		{
			// Reads the Tipo entry with the flag false and casts it to Long. A value of another
			// type stored there would raise ClassCastException, which is not wrapped in
			// InvalidRequest.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipo(java.lang.Long par_Tipo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], par_Tipo);
			// Refresh after write: updateSimpleStructure receives the same definition that the
			// value was just written to. Every setter in this class repeats this pair with its own
			// offset.
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
//------------------------------------------------------------------------------------------------------
		public String getConcepto() throws InvalidRequest
		{
			// Offset 1 is Concepto, the second array entry, and its value is cast to String.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setConcepto(String par_Concepto) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], par_Concepto);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
//------------------------------------------------------------------------------------------------------
		public String getTipoConcepto() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipoConcepto(String par_TipoConcepto) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], par_TipoConcepto);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
//------------------------------------------------------------------------------------------------------
		public String getTipoInformacion() throws InvalidRequest
		{
			// TipoInformacion sits at offset 3 and is the first String entry built without the
			// true argument.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipoInformacion(String par_TipoInformacion) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], par_TipoInformacion);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
//------------------------------------------------------------------------------------------------------
		public String getPeriodicidad() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setPeriodicidad(String par_Periodicidad) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], par_Periodicidad);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
//------------------------------------------------------------------------------------------------------
		public String getAmbito() throws InvalidRequest
		{
			// Ambito at offset 5 closes the run of String entries at offsets 1 to 5. The entries
			// at offsets 6 to 10 that follow are all Long.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setAmbito(String par_Ambito) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], par_Ambito);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getUnidad() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setUnidad(java.lang.Long par_Unidad) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], par_Unidad);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getMoneda1() throws InvalidRequest
		{
			// Moneda1 and Moneda2 are separate entries at offsets 7 and 8 with identical
			// description text. Swapping the offsets in these accessors would silently exchange
			// the two values with no error.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setMoneda1(java.lang.Long par_Moneda1) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], par_Moneda1);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getMoneda2() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setMoneda2(java.lang.Long par_Moneda2) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], par_Moneda2);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getEmpresa() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setEmpresa(java.lang.Long par_Empresa) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], par_Empresa);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getTipoCambioUtilizar() throws InvalidRequest
		{
			// Offset 10 is TipoCambioUtilizar, the last of five consecutive Long entries that
			// begin at Unidad.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipoCambioUtilizar(java.lang.Long par_TipoCambioUtilizar) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], par_TipoCambioUtilizar);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
		}
//------------------------------------------------------------------------------------------------------
		public String getTagCencor() throws InvalidRequest
		{
			// Offset 11 returns tag_cencor as a String. send_cencor at offset 12 is a separate
			// Long entry, and no code here derives one value from the other.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTagCencor(String par_tag_cencor) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], par_tag_cencor);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getSendCencor() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setSendCencor(java.lang.Long par_send_cencor) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], par_send_cencor);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
		}
//------------------------------------------------------------------------------------------------------
		public String getTipoDefinicion() throws InvalidRequest
		{
			// tipo_definicion at offset 13 is read as a String and is built without the true
			// argument.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipoDefinicion(String par_tipo_definicion) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], par_tipo_definicion);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getCodFormulaDefinicion() throws InvalidRequest
		{
			// Offset 14 is the last entry. With a base of 0 the structure spans slots 0 to 14, and
			// a variable appended to the end of the array would take offset 15.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setCodFormulaDefinicion(java.lang.Long par_cod_formula_definicion) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], par_cod_formula_definicion);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
		}
//------------------------------------------------------------------------------------------------------
	};
}
