/*
 * Describes the incoming request that asks for characteristics of elements and reads its values. A
 * single root structure registers five simple variables. Two integers, type and id_company, are
 * read as one value each. Three strings, id, generalCharact and technicalCharact, are each read as
 * a list through a count accessor and an index accessor. There are no nested structures, so every
 * accessor goes straight to the root's simple definitions at the stored offset plus a fixed
 * position.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICharactOfElementInRequest extends Request, IValidable
{
	public Integer getType() throws InvalidRequest;

	public Integer getIdCompany() throws InvalidRequest;

	public int getIdCount() throws InvalidRequest;

	public String getId(int nIndex) throws InvalidRequest;

	public int getGeneralCharactCount() throws InvalidRequest;

	public String getGeneralCharact(int nIndex) throws InvalidRequest;

	public int getTechnicalCharactCount() throws InvalidRequest;

	public String getTechnicalCharact(int nIndex) throws InvalidRequest;

	public static class __CharactOfElementIn__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
	
		protected __CharactOfElementIn__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Positions 0 to 4 here are the ones the getters add to nInitialSimpleDefinition, from
			// type through technicalCharact.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_Int("type", ""),
				new ExchangeVariable_Int("id_company", ""),
				new ExchangeVariable_String("id", ""),
				new ExchangeVariable_String("generalCharact", ""),
				new ExchangeVariable_String("technicalCharact", "")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CharactOfElementIn__()
		{
			this("charactOfElementIn", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public Integer getType() throws InvalidRequest
		{
			return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Integer getIdCompany() throws InvalidRequest
		{
			return (Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
	
		/**
		 * Unlike getType and getIdCompany, which go through readFieldValue, the list accessors ask
		 * the variable itself for its value count and for the value at nIndex; callers pass an
		 * index below the matching count.
		 */
		public int getIdCount() throws InvalidRequest
		{
			return simpleDefinitions[nInitialSimpleDefinition+2].getValueCount();
		}
	
		public String getId(int nIndex) throws InvalidRequest
		{
			return (String)simpleDefinitions[nInitialSimpleDefinition+2].getValueObj(nIndex);
		}
		public int getGeneralCharactCount() throws InvalidRequest
		{
			return simpleDefinitions[nInitialSimpleDefinition+3].getValueCount();
		}
	
		public String getGeneralCharact(int nIndex) throws InvalidRequest
		{
			return (String)simpleDefinitions[nInitialSimpleDefinition+3].getValueObj(nIndex);
		}
		public int getTechnicalCharactCount() throws InvalidRequest
		{
			return simpleDefinitions[nInitialSimpleDefinition+4].getValueCount();
		}
	
		public String getTechnicalCharact(int nIndex) throws InvalidRequest
		{
			return (String)simpleDefinitions[nInitialSimpleDefinition+4].getValueObj(nIndex);
		}
	}
}
