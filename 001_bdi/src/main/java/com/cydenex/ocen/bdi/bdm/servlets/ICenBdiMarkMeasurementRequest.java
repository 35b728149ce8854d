/*
 * Describes a request carrying a list of mark-measurement entries, each with a measure code and a
 * from/to date pair. The root registers one repeatable MarkMeasurement definition and exposes it
 * through a count, an indexed getter and an existence check, which the interface methods mirror.
 * The session is held in one static field, so writeSession replaces the value seen by every
 * instance of the root class. Dates are returned as stored, with no time zone conversion.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiMarkMeasurementRequest extends Request, IValidable {
	
	public int	getMarkMeasurementCount() throws InvalidRequest;
	public MarkMeasurement getMarkMeasurement(int nIndex) throws InvalidRequest;
	public boolean existsMarkMeasurement();
	
	public static class __CenBdiMarkMeasurement__ extends ExchangeStructure3{
		private int nInitialComplexDefinition;

		static Session SESSION = new Session(){
			protected Session initialValue(){
				return new Session();
			}
		};

		protected __CenBdiMarkMeasurement__(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			ExchangeStructure[] complexDefinitions = {new MarkMeasurement()};
			 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}	
		
		public __CenBdiMarkMeasurement__() {
			this("CenBdiMarkMeasurement",false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}	
	
		/**
		 * Assigns the static field, so readSession returns the last session written, whichever
		 * instance wrote it.
		 */
		void writeSession(Session session){
			__CenBdiMarkMeasurement__.SESSION = session;
		}
	
		Session readSession(){
			return __CenBdiMarkMeasurement__.SESSION;
		}
	
		/**
		 * Visiting every entry means looping n from 0 up to, but not including, this count with
		 * getMarkMeasurement(n); existsMarkMeasurement gives false for an empty list or a read
		 * error.
		 */
		public int	getMarkMeasurementCount() throws InvalidRequest {
			return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public MarkMeasurement getMarkMeasurement(int nChildnum) throws InvalidRequest {
			return (MarkMeasurement) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nChildnum);
		}
		
		public boolean existsMarkMeasurement(){
			try{
				return (getMarkMeasurementCount() > 0);
			}
			catch(InvalidRequest inel){
				return false;
			}
		}	
	}


	public static class MarkMeasurement extends ExchangeStructure3{
		private int nInitialSimpleDefinition;

		protected MarkMeasurement(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			ExchangeVariable[] simpleDefinitions = {
					new  ExchangeVariable_Long("Cod_Measure","Código de la medida a la que se va ha asignar una fórmula",true),
					new  ExchangeVariable_DateTime("Fecha_Desde","Fecha desde la que es válida la asignacion",true),
					new  ExchangeVariable_DateTime("Fecha_Hasta","Fecha hasta la que es válida la asignacion",true)
			};
			 this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}	
		
		public MarkMeasurement() {
			// Passes true for both flags, isRepeatable and isMandatory, unlike the root, which
			// passes false for both.
			this("Mark_Measurement",true,true);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}	

		/**
		 * Passes true to readFieldValue, unlike the date getters, and unboxes the result to a
		 * primitive long, so no null is returned for callers to test.
		 */
		public long getCodMeasure() throws InvalidRequest {
			return ( (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],true)).longValue();
		}

		/**
		 * Reports true whenever the read raises no InvalidRequest, instead of testing for null as
		 * the date checks do.
		 */
		public boolean existsCodMeasure(){
			try{
				 getCodMeasure();
				 return true;
			}
			catch(InvalidRequest inel){
				return false;
			}
		}
		
		
		/**
		 * Returns the date exactly as read; Fecha_Desde and Fecha_Hasta are not compared with each
		 * other here.
		 */
		public java.util.Date getFechaDesde() throws InvalidRequest {
			return ( java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
		}

		public boolean existsFechaDesde(){
			try{
				return (getFechaDesde() != null);
			}
			catch(InvalidRequest inel){
				return false;
			}
		}
		
		
		public java.util.Date getFechaHasta() throws InvalidRequest {
			return ( java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
		}

		public boolean existsFechaHasta(){
			try{
				return (getFechaHasta() != null);
			}
			catch(InvalidRequest inel){
				return false;
			}
		}
	}
}
