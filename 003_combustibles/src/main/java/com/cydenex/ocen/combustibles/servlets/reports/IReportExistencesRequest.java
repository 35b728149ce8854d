/*
 * Describes the existences report request as read-only exchange structures: a root with four
 * scalar fields and a central list, where the list holds Central entries that each carry one
 * codCentral. Handlers read the scalars with typed getters, take the list with getCentralList, and
 * walk it with getCentralCount and getCentral(n). As on the result side, each getter indexes the
 * definitions by a fixed offset from a base saved in the constructor, so the array order must
 * match the getters.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

@SuppressWarnings("unused")
public interface IReportExistencesRequest extends Request, IValidable
{
	/**
	 * These interface getters have the same signatures as the ones the nested root class defines.
	 */
	public CentralList getCentralList() throws InvalidRequest;
	public java.lang.Long getCodEmpresa() throws InvalidRequest;
	public java.util.Date getFecInforme() throws InvalidRequest;
	public java.lang.String getTipoRatio() throws InvalidRequest;
	public java.lang.Long getConsumoReal() throws InvalidRequest;

//
// protected Structure's definitions
//
	public static class __ReportExistences__ extends ExchangeStructure
	{
		/**
		 * Two bases are kept because the root appends both simple and complex definitions, each
		 * addressed from its own start.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

//
// protected Structure's constructors
//
		protected __ReportExistences__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The getters read these four in order at offsets 0 to 3; only codEmpresa and
			// fecInforme pass a third true argument.
			ExchangeVariable[] simpleDefinitions = { /*simpleDefinitions*/
				new ExchangeVariable_Long("codEmpresa", "Codigo de la empresa", true),
				new ExchangeVariable_Date("fecInforme", "Fecha para la que se realiza el informe", true),
				new ExchangeVariable_String("tipoRatio", "Ratio Firme o Ratio Contable"),
				new ExchangeVariable_Long("consumoReal", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// The central list is the root's only complex definition, reached at offset 0 from the
			// second base.
			ExchangeStructure[] complexDefinitions = { /*complexDefinitions*/
				new CentralList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

//
// public's constructors
//
		public __ReportExistences__()
		{
			this("reportExistences", false, false);
			// The request structures use StructureArrangerNudeImpl, not the Impl2 variant used by
			// the result classes.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

//
// public's methods
//
		public CentralList getCentralList() throws InvalidRequest
		{ return (CentralList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }


		/**
		 * Every getter casts the Object returned by readFieldValue, so a stored value of another
		 * type fails with a ClassCastException; each one passes false as the second argument.
		 */
		public java.lang.Long getCodEmpresa() throws InvalidRequest
		{ return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }

		public java.util.Date getFecInforme() throws InvalidRequest
		{ return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }

		public java.lang.String getTipoRatio() throws InvalidRequest
		{ return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }

		/**
		 * consumoReal is read as a Long, and its definition has an empty description.
		 */
		public java.lang.Long getConsumoReal() throws InvalidRequest
		{ return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }

	}
//
// ExchangeStructure "Central List" definition...
//
	public static class CentralList extends ExchangeStructure
	{
		/**
		 * Base index for the single Central definition, used at offset 0 by both getCentralCount
		 * and getCentral.
		 */
		private int nInitialComplexDefinition;

//
// protected Structure's constructors
//
		protected CentralList(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { /*complexDefinitions*/
				new Central(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

//
// public's constructors
//
		public CentralList()
		{
			this("centralList", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

//
// public's methods
//
		public int getCentralCount() throws InvalidRequest
		{ return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }


		/**
		 * n is passed unchanged to readInstance; bound a loop with getCentralCount, which reads
		 * the same definition.
		 */
		public Central getCentral(int n) throws InvalidRequest
		{ return (Central)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n); }

//
// ExchangeStructure "Central" definition...
//
		public static class Central extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

//
// protected Structure's constructors
//
			protected Central(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// A single codCentral field, read by getCodCentral at offset 0.
				ExchangeVariable[] simpleDefinitions = { /*simpleDefinitions*/
					new ExchangeVariable_Long("codCentral", "Código de la central", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

//
// public's constructors
//
			public Central()
			{
				this("central", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

//
// public's methods
//
			public java.lang.Long getCodCentral() throws InvalidRequest
			{ return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }

		}
	}
}
