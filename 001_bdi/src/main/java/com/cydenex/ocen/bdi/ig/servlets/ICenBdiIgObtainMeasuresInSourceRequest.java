/*
 * Describes a request carrying one Data structure with four simple fields: two Long ids and a from
 * and a to DateTime. The root registers a fresh Data as its only complex definition, and getData
 * reads its first instance. Data's getters read each field by a base index saved at construction
 * plus an offset from 0 to 3 that follows the definition array. These classes extend
 * ExchangeStructure2, keep no session and offer no exists checks, so callers handle InvalidRequest
 * themselves.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgObtainMeasuresInSourceRequest extends Request, IValidable {
    public Data getData() throws InvalidRequest;
    
	public static class __CenBdiIgObtainMeasuresInSource__ extends ExchangeStructure2 {
		/**
		 * Base index from appendComplexDefinitions; getData reads at offset 0 from it.
		 */
		private int nInitialComplexDefinition ;
		
		protected __CenBdiIgObtainMeasuresInSource__(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeStructure [] complexDefinitions = {
				new Data()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions) ;
		}	
		
		public __CenBdiIgObtainMeasuresInSource__ () {
			this ("CenBdiIgObtainMeasuresInSource", false, false) ;
			// The arranger is installed only by this public constructor, after the definitions
			// exist.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public  Data getData ()
			throws InvalidRequest
		{
			return (Data) (Data) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		} 	
	}

	/* STRUCTURE */
	public static class Data extends ExchangeStructure2 {
		private int nInitialSimpleDefinition ;
		
		protected Data(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeVariable [] simpleDefinitions = {
				 new ExchangeVariable_Long("id_info_management","Id for table cenbdt_management_info", true),
				 new ExchangeVariable_Long("id_filter_period","Id for table cenbdt_filter_period", true),
				 new ExchangeVariable_DateTime("fecha_desde", "Date From of the report"),
				 new ExchangeVariable_DateTime("fecha_hasta", "Date To of the report")
			}; 
			// From this base, offset 0 is id_info_management, 1 is id_filter_period, 2 is
			// fecha_desde and 3 is fecha_hasta, matching the getters below.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions) ;
		}
		
		public Data () {
			this ("Data", false, false) ;
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public Long getIdInfoManagement()
			throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false) ;	
		}
		
		public Long getIdFilterPeriod ()
			throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false) ;	
		}

		public Date getFechaDesde()
			throws InvalidRequest
		{
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false) ;	
		}
		
		/**
		 * Offset 3 is the last entry of the array, so adding fields after it leaves every existing
		 * getter's offset unchanged.
		 */
		public Date getFechaHasta()
			throws InvalidRequest
		{
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false) ;	
		}

		
	}	
}
