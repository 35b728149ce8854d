/*
 * Defines a request whose payload nests three levels: an outer structure with one
 * SapPmCatPerfilAdd record, which holds six text fields and a repeated TiposCatalogos child, which
 * in turn holds one code and a repeated Grupos child with one code each. Every structure appends
 * its definitions in its protected constructor and keeps the returned offsets, and getters index
 * from those offsets by declaration position. Repeated children are read by asking for the
 * instance count and then fetching instances by index. These structures use the plain
 * ExchangeStructure base and arranger, and no getter here converts dates or offers an exists
 * check.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibSapPmCatPerfilAddRequest extends Request,IValidable
{
	public SapPmCatPerfilAdd getSapPmCatPerfilAdd() throws InvalidRequest;
	
	
	public static class __CenTibSapPmCatPerfilAdd__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected __CenTibSapPmCatPerfilAdd__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {new SapPmCatPerfilAdd()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenTibSapPmCatPerfilAdd__()
		{
			this("CenTibSapPmCatPerfilAdd",false,false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		//
		// SapPmCatPerfilAdd
		
		public SapPmCatPerfilAdd getSapPmCatPerfilAdd() throws InvalidRequest
		{
			// Only the first instance of the single child definition is returned.
			return (((com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd) (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0))));
		}
	}
	
	
	public static class SapPmCatPerfilAdd extends ExchangeStructure
	{
		/**
		 * Two independent offsets: one into the simple definitions for the six text fields, one
		 * into the complex definitions for TiposCatalogos.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected SapPmCatPerfilAdd(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			// Getters read these by position, e.g. IdMsg is position 5 and is read at
			// nInitialSimpleDefinition + 5, so reordering this list changes what each getter
			// returns. SapSorgente alone is built without the third constructor argument.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodPerfil","",true),
																							new ExchangeVariable_String("DesPerfil","",true),
																							new ExchangeVariable_String("SapSystem","",true),
																							new ExchangeVariable_String("SapClient","",true),
																							new ExchangeVariable_String("SapSorgente",""),
																							new ExchangeVariable_String("IdMsg","",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// Kept in its own complex list, so its getters use nInitialComplexDefinition + 0
			// whatever the number of text fields registered before it.
			ExchangeStructure[] complexDefinitions = {new TiposCatalogos()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public SapPmCatPerfilAdd()
		{
			this("SapPmCatPerfilAdd",false,false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		//
		// TiposCatalogos
		
		public int getTiposCatalogosCount() throws InvalidRequest
		{
			// Bounds the indexes to pass to getTiposCatalogos: with a count of 3, the calls use 0,
			// 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public TiposCatalogos getTiposCatalogos(int nIndex) throws InvalidRequest
		{
			return (((com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos) (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex))));
		}
		
		//
		// CodPerfil
		
		public String getCodPerfil() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false))));
		}
		
		//
		// DesPerfil
		
		public String getDesPerfil() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false))));
		}
		
		//
		// SapSystem
		
		public String getSapSystem() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false))));
		}
		
		//
		// SapClient
		
		public String getSapClient() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false))));
		}
		
		//
		// SapSorgente
		
		public String getSapSorgente() throws InvalidRequest
		{
			return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false))));
		}
		
		//
		// IdMsg
		
	public String getIdMsg() throws InvalidRequest
	{
		return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false))));
	}
	
	
	/**
	 * Built with both flags true by its public constructor and read through count and index, one
	 * instance per entry.
	 */
	public static class TiposCatalogos extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected TiposCatalogos(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodTipoCatalogo","",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			// Grupos counts and indexes are read from this TiposCatalogos instance, so they
			// restart at 0 for each entry.
			ExchangeStructure[] complexDefinitions = {new Grupos()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public TiposCatalogos()
		{
			this("Tipos_catalogos",true,true);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		//
		// Grupos
		
		public int getGruposCount() throws InvalidRequest
		{
			// Example: a message with two entries holding 3 and 1 groups gives 3 on the first
			// entry and 1 on the second.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Grupos getGrupos(int nIndex) throws InvalidRequest
		{
			return (((com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddRequest.SapPmCatPerfilAdd.TiposCatalogos.Grupos) (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex))));
		}
		
		//
		// CodTipoCatalogo
		
	public String getCodTipoCatalogo() throws InvalidRequest
	{
		return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false))));
	}
	
	
	/**
	 * Innermost level: a single text code per group with no children, so only a simple-definition
	 * offset is kept.
	 */
	public static class Grupos extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		
		protected Grupos(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodGrupo","",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Grupos()
		{
			this("Grupos",true,true);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		//
		// CodGrupo
		
	public String getCodGrupo() throws InvalidRequest
	{
		return (((java.lang.String) (readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false))));
	}
}
}
}
}
