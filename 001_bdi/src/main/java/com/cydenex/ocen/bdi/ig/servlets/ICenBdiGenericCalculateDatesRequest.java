/*
 * Describes the request structure for date calculation. FechaInforme registers four typed simple
 * fields and reads them back by position. __CenBdiGenericCalculateDates__ registers one
 * FechaInforme as a complex child and returns its first instance.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiGenericCalculateDatesRequest extends Request,IValidable {
	public FechaInforme getFechaInforme() throws InvalidRequest; 

	public class FechaInforme extends ExchangeStructure  {
		/**
		 * Offset returned by appendSimpleDefinitions; each getter adds its field's position to it.
		 */
		private int nInitialSimpleDefinition;

		protected FechaInforme(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_report","Id for type period"),
				new ExchangeVariable_DateTime("fecha_desde","Date From of the report"),
				new ExchangeVariable_DateTime("fecha_hasta","Date To of the report"),
				new ExchangeVariable_Long("id_info_manage","id for info management")
			};
			// The local array shadows the inherited simpleDefinitions that the getters index into.
			// If the offset were 2, fecha_hasta would sit at index 4.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public FechaInforme()
		{
			this("FechaInforme",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdReport() throws InvalidRequest {
			// The Long cast matches the ExchangeVariable_Long at position 0; the DateTime fields
			// at positions 1 and 2 are cast to Date.
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition ],false);
		}

		public Date getFechaDesde() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition ],false);
		}

		public Date getFechaHasta() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition ],false);
		}

		public Long getIdInfoManage() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition ],false);
		}


	}




	public class __CenBdiGenericCalculateDates__ extends ExchangeStructure  {
		private int nInitialComplexDefinition;

		protected __CenBdiGenericCalculateDates__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesRequest.FechaInforme()
			};
			// Offset of the single FechaInforme child among the complex definitions.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiGenericCalculateDates__()
		{
			this("CenBdiGenericCalculateDates",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesRequest.FechaInforme getFechaInforme() throws InvalidRequest {
			// readInstance(0) returns only the first FechaInforme occurrence.
			return (com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesRequest.FechaInforme) readFinalStructureForRead(0 + nInitialComplexDefinition ).readInstance(0);
		}
	}
}
