/*
 * Declares the typed contract of a new-correction-parameter request and the __NewCorrectParam__
 * structure that stores its seven simple values: five Long, one Date and one Double. Getters cast
 * the value read at base plus offset to the declared type, and setters write a value and then
 * refresh the same definition. The offsets 0 to 6 follow the order of the definition array in the
 * constructor, so that array and the accessors must change together.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Every get and set pair here matches a public method of __NewCorrectParam__ by name and
 * signature, while toResult has no counterpart there.
 */
public interface INewCorrectParamExtendedRequest extends Request, IValidable
{
//------------------------------------------------------------------------------------------------------
	public java.lang.Long getTipo() throws InvalidRequest;
	public void setTipo(java.lang.Long par_Tipo) throws InvalidResult;
	public java.lang.Long getSubtipo() throws InvalidRequest;
	public void setSubtipo(java.lang.Long par_Subtipo) throws InvalidResult;
	public java.lang.Long getCombustible() throws InvalidRequest;
	public void setCombustible(java.lang.Long par_Combustible) throws InvalidResult;
	public java.util.Date getMesanno() throws InvalidRequest;
	public void setMesanno(java.util.Date par_Mesanno) throws InvalidResult;
	public java.lang.Long getCentral() throws InvalidRequest;
	public void setCentral(java.lang.Long par_Central) throws InvalidResult;
	public java.lang.Long getGrupo() throws InvalidRequest;
	public void setGrupo(java.lang.Long par_Grupo) throws InvalidResult;
	public java.lang.Double getHidrogeno() throws InvalidRequest;
	public void setHidrogeno(java.lang.Double par_Hidrogeno) throws InvalidResult;
	public Result toResult() throws InvalidResult;

//------------------------------------------------------------------------------------------------------
	public static class __NewCorrectParam__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendSimpleDefinitions. For example, with a base of 4, getGrupo
		 * at offset 5 reads slot 9 and getHidrogeno at offset 6 reads slot 10.
		 */
		private int nInitialSimpleDefinition;

		protected __NewCorrectParam__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Tipo, Mesanno, Central and Grupo are built with a third true argument, and Subtipo,
			// Combustible and Hidrogeno are not. Mesanno is the only Date entry and Hidrogeno the
			// only Double entry in this structure.
			ExchangeVariable[] simpleDefinitions =
			{ new ExchangeVariable_Long("Tipo", "Tipo de combustible", true),
			new ExchangeVariable_Long("Subtipo", "Subtipo de combustible"),
			new ExchangeVariable_Long("Combustible", "Combustible"),
			new ExchangeVariable_Date("Mesanno", "Fecha", true),
			new ExchangeVariable_Long("Central", "Codigo de la central", true),
			new ExchangeVariable_Long("Grupo", "Codigo del grupo", true),
			new ExchangeVariable_Double("Hidrogeno", "Hidrogeno")
			};

			// The accessors read the inherited simpleDefinitions field rather than this local
			// array. This stored base is what ties them to the entries just appended.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __NewCorrectParam__()
		{
			this("newCorrectParam", false , false);
			// Only this public constructor installs an arranger. The protected constructor, which
			// takes the name and flags as arguments, calls no writeArranger itself.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

//------------------------------------------------------------------------------------------------------
		public java.lang.Long getTipo() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setTipo(java.lang.Long par_Tipo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], par_Tipo);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getSubtipo() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setSubtipo(java.lang.Long par_Subtipo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], par_Subtipo);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getCombustible() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setCombustible(java.lang.Long par_Combustible) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], par_Combustible);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
//------------------------------------------------------------------------------------------------------
		public java.util.Date getMesanno() throws InvalidRequest
		{
			// Mesanno, at offset 3, is cast to java.util.Date, with no further conversion in this
			// method.
			return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setMesanno(java.util.Date par_Mesanno) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], par_Mesanno);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getCentral() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setCentral(java.lang.Long par_Central) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], par_Central);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getGrupo() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setGrupo(java.lang.Long par_Grupo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], par_Grupo);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Double getHidrogeno() throws InvalidRequest
		{
			// Hidrogeno, at offset 6, is returned as a Double object. If readFieldValue yields
			// null, unboxing the result to double would throw NullPointerException.
			return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
//------------------------------------------------------------------------------------------------------
		public void setHidrogeno(java.lang.Double par_Hidrogeno) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], par_Hidrogeno);
			// Setting Hidrogeno writes offset 6 and then refreshes the same definition, the same
			// two-step order the other six setters use.
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}
//------------------------------------------------------------------------------------------------------
	};
}
