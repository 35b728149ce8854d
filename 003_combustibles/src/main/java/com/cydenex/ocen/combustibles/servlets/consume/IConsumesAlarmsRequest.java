/*
 * Reads a consumes-alarms request. The top structure holds one consumesList, which holds consume
 * entries with cod_central, cod_grupo, a proposed and an authorized consumption, cod_unidad, fecha
 * and cod_empresa. A reader calls getConsumesList, loops getConsume(i) for i below
 * getConsumeCount, and pulls typed values from each entry: Long codes, Double amounts and a
 * java.util.Date.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IConsumesAlarmsRequest extends Request, IValidable {

	public ConsumesList getConsumesList() throws InvalidRequest;
	
	
	static class __ConsumesAlarms__ extends ExchangeStructure {
	
		protected __ConsumesAlarms__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// Flags go to super as (name, mandatory, repeatable), so each no-argument
			// constructor's first boolean is repeatable and its second is mandatory.
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new ConsumesList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
	
		public __ConsumesAlarms__() {
			this("consumesAlarms", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public ConsumesList getConsumesList() throws InvalidRequest {
			// Index 0 is the only complex definition, and readInstance(0) takes its first
			// instance.
			return (ConsumesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	
		private int nInitialComplexDefinition;
	}


	static class ConsumesList extends ExchangeStructure {

		protected ConsumesList (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new Consume()
			};
			// Consume's definitions start at the returned offset; getConsumeCount and getConsume
			// both read position 0 from it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ConsumesList() {
			this("consumesList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getConsumeCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		
		}
		/**
		 * indexConsume should run from 0 to getConsumeCount() minus 1.
		 */
		public Consume getConsume( int indexConsume ) throws InvalidRequest {
			return (Consume) readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(indexConsume);
		}

		static public class Consume extends ExchangeStructure {

			protected Consume (String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bMandatory, bRepeatable);
				// Array order fixes each getter's position: cod_central 0, cod_grupo 1,
				// consumo_propuesto 2, consumo_autorizado 3, cod_unidad 4, fecha 5, cod_empresa 6;
				// inserting a field shifts every later getter.
				ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("cod_central", "Id central"),
					new ExchangeVariable_Long("cod_grupo", "Id central"),
					new ExchangeVariable_Double("consumo_propuesto", "consumo propuesto"),
					new ExchangeVariable_Double("consumo_autorizado", "consumo autorizado"),
					new ExchangeVariable_Long("cod_unidad", "unidad consumo"),
					new ExchangeVariable_Date("fecha", "fecha del consumo"),
					new ExchangeVariable_Long("cod_empresa", "id empresa")	
				};
				// Worked example: had this returned 3, getFecha would read slot 8 of the inherited
				// simpleDefinitions array.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public Consume() {
				// Traced: repeatable false and mandatory true reach super as mandatory true and
				// repeatable false.
				this("consume", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public Long getCodCentral() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
		
			public Long getCodGrupo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		
			public Double getConsumoPropuesto() throws InvalidRequest {
				// Each getter casts to the type declared for its position, so a changed definition
				// type must be matched in its getter.
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
		
			public Double getConsumoAutorizado() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public Long getCodUnidad() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public java.util.Date getFecha() throws InvalidRequest {
				return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public Long getCodEmpresa() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

		
			private int nInitialSimpleDefinition;
		}

		private int nInitialComplexDefinition;
	}
}
