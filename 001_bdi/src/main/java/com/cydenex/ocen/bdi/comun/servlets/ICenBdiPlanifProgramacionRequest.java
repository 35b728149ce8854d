package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**Contiene la información referente a la planifiación de carga online*/
public interface ICenBdiPlanifProgramacionRequest extends Request, IValidable{

	/**Getting the data 'dias'
	 * @return A 'Dias' instance
	 */
	public Dias getDias()  throws InvalidRequest;

	/**Checking if data 'dias' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsDias();

	/**Getting the data 'fechaInicio'
	 * @return A 'Date' instance
	 */
	public Date getFechaInicio()  throws InvalidRequest;

	/**Checking if data 'fechaInicio' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsFechaInicio();

	/**Getting the data 'fechaFin'
	 * @return A 'Date' instance
	 */
	public Date getFechaFin()  throws InvalidRequest;

	/**Checking if data 'fechaFin' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsFechaFin();

	/**Getting the data 'repetirCada'
	 * @return A 'Long' instance
	 */
	public Long getRepetirCada()  throws InvalidRequest;

	/**Checking if data 'repetirCada' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsRepetirCada();

	/**Getting the data 'periodicidad'
	 * @return A 'Long' instance
	 */
	public Long getPeriodicidad()  throws InvalidRequest;

	/**Checking if data 'periodicidad' exists (data is not null)
	 * @return <code>true</code> if data exists, <code>false</code> if not
	 */
	public boolean existsPeriodicidad();

	/**
	 * Seven weekday flags, L through D, grouped in a nested structure named "dias". The no-arg
	 * constructor makes it neither repeatable nor mandatory.
	 */
	static class Dias extends ExchangeStructure3{
		/**
		 * Start index that appendSimpleDefinitions returns for these flags. Every getter below
		 * adds a fixed offset to it.
		 */
		private int nInitialSimpleDefinition;

		protected Dias(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			// The array order is the read contract: getL reads offset 0 and getD reads offset 6.
			// Inserting or reordering entries shifts every getter. Per the descriptions, each flag
			// is 1 or 0.
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_Long("L", "1 o 0 para repetir los Lunes"),
			new ExchangeVariable_Long("M", "1 o 0 para repetir los Martes"),
			new ExchangeVariable_Long("X", "1 o 0 para repetir los Mi\u00c3\u00a9rcoles"),
			new ExchangeVariable_Long("J", "1 o 0 para repetir los Jueves"),
			new ExchangeVariable_Long("V", "1 o 0 para repetir los Viernes"),
			new ExchangeVariable_Long("S", "1 o 0 para repetir los S\u00c3\u00a1bados"),
			new ExchangeVariable_Long("D", "1 o 0 para repetir los Domingos")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		/**
		 * The arranger is installed only here, so an instance built through the protected
		 * constructor gets none from this class.
		 */
		public Dias(){
			this("dias", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**Getting the data 'L'
		 * @return A 'Long' instance
		 */
		public Long getL()  throws InvalidRequest{
			// simpleDefinitions here is the inherited field, not the constructor's local array of
			// the same name. The cast assumes the slot holds a Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**Checking if data 'L' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsL(){
			try{
				// A read that throws InvalidRequest is reported as absent, so callers cannot tell
				// a malformed flag from a missing one. The other exists methods follow the same
				// rule.
				return getL() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'M'
		 * @return A 'Long' instance
		 */
		public Long getM()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		/**Checking if data 'M' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsM(){
			try{
				return getM() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'X'
		 * @return A 'Long' instance
		 */
		public Long getX()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		/**Checking if data 'X' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsX(){
			try{
				return getX() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'J'
		 * @return A 'Long' instance
		 */
		public Long getJ()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		/**Checking if data 'J' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsJ(){
			try{
				return getJ() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'V'
		 * @return A 'Long' instance
		 */
		public Long getV()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		/**Checking if data 'V' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsV(){
			try{
				return getV() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'S'
		 * @return A 'Long' instance
		 */
		public Long getS()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}

		/**Checking if data 'S' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsS(){
			try{
				return getS() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'D'
		 * @return A 'Long' instance
		 */
		public Long getD()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}

		/**Checking if data 'D' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsD(){
			try{
				return getD() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}


	}

	/**
	 * Scheduling request body with four simple fields and one nested Dias block. Getters read by
	 * fixed offsets from the start indexes recorded in the constructor.
	 */
	public class __CenBdiPlanifProgramacion__  extends ExchangeStructure3{
		//Definitions
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every instance of this class. writeSession replaces
		 * it for all of them at once.
		 */
		static Session SESSION= new Session(){
			protected Session initialValue() {
				return new Session();
			}
		};
		void writeSession(Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}

		protected __CenBdiPlanifProgramacion__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 3, in this order, are fechaInicio, fechaFin, repetirCada and
			// periodicidad. Keep the getters in step with any change here.
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_Date("fecha_inicio", "Fecha de inicio de repetici\u00c3\u00b3n", true),
			new ExchangeVariable_Date("fecha_fin", "Fecha de fin de repetici\u00c3\u00b3n", true),
			new ExchangeVariable_Long("repetir_cada", "N\u00c3\u00bamero de repetici\u00c3\u00b3n de periodicidad", true),
			new ExchangeVariable_Long("periodicidad", "1 D\u00c3\u00ada, 2 Semana, 3 Mes", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			// The only complex slot holds Dias, which getDias reads at offset 0.
			ExchangeStructure[] complexDefinitions={new Dias()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiPlanifProgramacion__(){
			this("CenBdiPlanifProgramacion", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Getters
		/**Getting the data 'dias'
		 * @return A 'Dias' instance
		 */
		public Dias getDias()  throws InvalidRequest{
			// Only instance 0 is read, matching Dias being built non-repeatable.
			return (Dias)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		/**Checking if data 'dias' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsDias(){
			try{
				return getDias() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'fechaInicio'
		 * @return A 'Date' instance
		 */
		public Date getFechaInicio()  throws InvalidRequest{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		/**Checking if data 'fechaInicio' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsFechaInicio(){
			try{
				return getFechaInicio() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'fechaFin'
		 * @return A 'Date' instance
		 */
		public Date getFechaFin()  throws InvalidRequest{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		/**Checking if data 'fechaFin' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsFechaFin(){
			try{
				return getFechaFin() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'repetirCada'
		 * @return A 'Long' instance
		 */
		public Long getRepetirCada()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		/**Checking if data 'repetirCada' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsRepetirCada(){
			try{
				return getRepetirCada() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

		/**Getting the data 'periodicidad'
		 * @return A 'Long' instance
		 */
		public Long getPeriodicidad()  throws InvalidRequest{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		/**Checking if data 'periodicidad' exists (data is not null)
		 * @return <code>true</code> if data exists, <code>false</code> if not
		 */
		public boolean existsPeriodicidad(){
			try{
				return getPeriodicidad() != null;
			}catch(InvalidRequest ex){
				return false;
			}
		}

	}
}
