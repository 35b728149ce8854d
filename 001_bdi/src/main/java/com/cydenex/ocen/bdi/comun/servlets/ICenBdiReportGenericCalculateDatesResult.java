/*
 * Builds the result of the date calculation: a top-level structure holds one list, and the list
 * takes any number of entries. Each entry carries two Long ids and three DateTime values
 * (generation, from and to). The caller fills an entry through its setters, adds it to the list,
 * and passes the list to setFechaInformeList. As on the request side, every setter and list
 * operation addresses its definition by the index kept from registration plus a fixed offset.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Write-only contract: an implementation accepts the finished list, and the nested top-level
 * structure provides the matching setter.
 */
public interface ICenBdiReportGenericCalculateDatesResult extends Result,IValidable {
	public void setFechaInformeList(FechaInformeList fechainformelist ) throws InvalidResult;


	public static class __CenBdiReportGenericCalculateDates__ extends ExchangeStructure  {
		private  int nInitialComplexDefinition;

		protected __CenBdiReportGenericCalculateDates__ (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexdefs = {		new FechaInformeList()
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
		} 

		public __CenBdiReportGenericCalculateDates__ (){
			this( "CenBdiReportGenericCalculateDates", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		/**
		 * Stores the list as the single instance of child block 0 and then calls
		 * updateComplexStructure on that same definition; both steps must use the same offset.
		 */
		public void setFechaInformeList( FechaInformeList fechainformelist ) throws InvalidResult{ 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(fechainformelist);
			this.updateComplexStructure(complexDefinitions[0+nInitialComplexDefinition]);
		}

	}




	public static class FechaInformeList extends ExchangeStructure  {
		private  int nInitialComplexDefinition;

		protected FechaInformeList (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexdefs = {		new FechaInforme()
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
		} 

		public FechaInformeList (){
			this( "FechaInformeList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		/**
		 * Each call adds one entry to the repeated child block at offset 0 and then refreshes that
		 * definition, the same pair of steps used by the top-level setter.
		 */
		public void addFechaInforme( FechaInforme fechainforme ) throws InvalidResult{ 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(fechainforme);
			this.updateComplexStructure(complexDefinitions[0+nInitialComplexDefinition]);
		}

		/**
		 * Removes by position rather than by object; the index goes straight to removeInstance.
		 */
		public void removeFechaInforme( int idx ) throws InvalidResult{ 
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
			this.updateComplexStructure(complexDefinitions[0+nInitialComplexDefinition]);
		}

		public static class FechaInforme extends ExchangeStructure  {
			private  int nInitialSimpleDefinition;

			protected FechaInforme (String strName, boolean bRepeatable, boolean bMandatory ) {
				super(strName, bMandatory, bRepeatable);
				// Array order fixes the setter offsets: id_envio 0, id_informe_conf 1,
				// fecha_generacion 2, fecha_desde 3, fecha_hasta 4. The three DateTime fields are
				// set from java.util.Date.
				ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_Long( "id_envio", "", true ),
						new ExchangeVariable_Long( "id_informe_conf", "", true ),
						new ExchangeVariable_DateTime( "fecha_generacion", "Date of the next generation", true ),
						new ExchangeVariable_DateTime( "fecha_desde", "Date From of the report", true ),
						new ExchangeVariable_DateTime( "fecha_hasta", "Date To of the report", true ),
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
			} 

			public FechaInforme (){
				// The third argument is true, as for InformeEnvio in the request, and this is the
				// entry the list adds and removes by position.
				this( "FechaInforme", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	
			
			/**
			 * Each setter writes the value and then calls updateSimpleStructure on the same
			 * definition; keep both steps and their offsets identical when adding a field.
			 */
			public void setIdEnvio( Long id_envio  ) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[0+nInitialSimpleDefinition],id_envio );
				this.updateSimpleStructure(simpleDefinitions[0+nInitialSimpleDefinition]);
			}

			public void setIdInformeConf( Long id_informe_conf  ) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[1+nInitialSimpleDefinition],id_informe_conf );
				this.updateSimpleStructure(simpleDefinitions[1+nInitialSimpleDefinition]);
			}

			public void setFechaGeneracion( Date fecha_generacion  ) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[2+nInitialSimpleDefinition],fecha_generacion );
				this.updateSimpleStructure(simpleDefinitions[2+nInitialSimpleDefinition]);
			}

			public void setFechaDesde( Date fecha_desde  ) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[3+nInitialSimpleDefinition],fecha_desde );
				this.updateSimpleStructure(simpleDefinitions[3+nInitialSimpleDefinition]);
			}

			public void setFechaHasta( Date fecha_hasta  ) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[4+nInitialSimpleDefinition],fecha_hasta );
				this.updateSimpleStructure(simpleDefinitions[4+nInitialSimpleDefinition]);
			}

		}

	}



}
