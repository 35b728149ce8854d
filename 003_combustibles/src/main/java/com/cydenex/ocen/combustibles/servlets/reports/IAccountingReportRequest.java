package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Structure interface for Request origins of type "accountingReport" according to access expressions.
 * 
 *
 */
public interface IAccountingReportRequest
extends  Request, IValidable {

	/**
	 * Structure class for Request nodes (those which do not hold real values) of type "accountingReport" according to access expressions.
	 * 
	 *
	 */
	public static class __AccountingReport__ extends ExchangeStructure2 {
		
		/**
		 * Sole constructor, which is protected to allow creation from inherited classes.
		 * @param strName Node name.
		 * @param bRepeatable Indicates if the structure may appear repeated inside the enclosing structure.
		 * @param bMandatory Indicates if the structure is mandatory.
		 */
		protected __AccountingReport__(String strName, boolean bRepeatable, boolean bMandatory){
			// appendComplexDefinitions returns the start offset of these definitions, and getData
			// adds its position to that offset.
			super(strName,  bRepeatable, bMandatory);
			
			// The only nested structure is Data, at offset 0.
			final ExchangeStructure[] complexDefinitions =
				{
					new Data()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Default constructor.
		 */
		public __AccountingReport__(){
			// Creates node "accountingReport", neither repeatable nor mandatory. Only this
			// constructor installs an arranger, and the protected one leaves that to subclasses.
			this("accountingReport", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		
		public Data getData()
		throws InvalidRequest {
			// Only instance 0 is read, matching Data's non-repeatable definition.
			return (Data) (Data) readFinalStructureForRead(nInitialComplexDefinition + 0)
				.readInstance(0);
		
		}

	}
	
	/**
	 * Structure class for Request leaves (those which hold real values) of type "Data" according to access expressions.
	 * 
	 *
	 */
	public static class Data extends ExchangeStructure2 {
		
		
		/**
		 * Sole constructor, which is protected to allow creation from inherited classes.
		 * @param strName Node name.
		 * @param bRepeatable Indicates if the structure may appear repeated inside the enclosing structure.
		 * @param bMandatory Indicates if the structure is mandatory.
		 */
		protected Data(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,  bRepeatable, bMandatory);
			
			// Order matters here: getAnno reads offset 0 and getCodEmpresa offset 1, so inserting
			// a field ahead of them shifts both getters.
			final ExchangeVariable[] simpleDefinitions =
					{ 
						
							new ExchangeVariable_Date("anno", "", true),	
							new ExchangeVariable_Long("cod_empresa", "c\u00f3digo de la empresa", true)
					
					};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Default constructor.
		 */
		public Data(){
			// Creates node "Data", neither repeatable nor mandatory, with its own arranger.
			this("Data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Start offset returned by appendSimpleDefinitions, to which the getters add 0 or 1.
		 */
		private int nInitialSimpleDefinition;

		
		public Date getAnno()
		throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getCodEmpresa()
		throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}
	
	public Data getData() throws InvalidRequest;



}
