package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface represents a 'Result' object with the global result.<br>
 * The XMLs managed and parsed by this interface have the following schema: 
 <br>
&lt;CenManEjecConsultaMediciones&gt;<br>
&lt;Resultado&gt;<br>
&lt;FilaDatos [0..N] campo="Nombre Columna de datos" valor="Valor de la columna"&gt;<br>
&lt;/Resultado&gt;<br>
&lt;/CenManEjecConsultaMediciones&gt;<br>
 */

public interface ICenManEjecConsultaMedicionesResult extends Result, IValidable{

	/* Setters */

	void setResultado(Resultado a_resultado) throws InvalidResult;
	 	
	/* Nested classes */

	/**
	 * Root structure
	 */
	static class __CenManEjecConsultaMediciones__ extends ExchangeStructure3 {
		/**
		 * Offset of the first complex definition. Resultado is at +0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static field, so every instance shares one value. writeSession replaces it for all of
		 * them.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEjecConsultaMediciones__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexStructures = { new Resultado() };

			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}

		public __CenManEjecConsultaMediciones__() {
			this("CenManEjecConsultaMediciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/* Setters */
		
		public void setResultado(Resultado resultado) throws InvalidResult {
			// Resultado is not repeatable, so it is written as the only instance rather than
			// added.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(resultado);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}
	
	/**
	 * Holds the result rows. Each FilaDatos carries one column name and its value.
	 */
	class Resultado extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected Resultado(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexStructures = {
					new FilaDatos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}

		public Resultado() {
			this("Resultado", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each call appends one row. The 0..N FilaDatos elements of the schema come from repeated
		 * calls.
		 */
		public void addFilaDatos(FilaDatos filaDatos) throws InvalidResult {
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(filaDatos);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * nIndex is the position of a row among those already added.
		 */
		public void removeFilaDatos(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public static class FilaDatos extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected FilaDatos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// campo is at offset +0 and valor at +1. setCampo and setValor use these indexes.
				ExchangeVariable[] variables = { 
					new ExchangeVariable_String("campo","Campo",true),
					new ExchangeVariable_String("valor","Valor",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			}
			public FilaDatos() {
				// Repeatable, so this single definition covers every row added to Resultado.
				this("FilaDatos", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/* Setters */
			
			/** 
			 * Establece el valor del objeto 'Variable_String' "campo" de la Fila de Datos.
			 * @param a_Campo el nombre de la columna.
			 * @throws InvalidResult.
			 */
			public void setCampo(String a_Campo) throws InvalidResult {
				// The value is written first and then updated on the same definition. Both calls
				// must keep the same index.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], a_Campo);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
			
			
			/** 
			 * Establece el valor del objeto 'Variable_String' "valor" de la Fila de Datos.
			 * @param a_Valor el valor de la columna.
			 * @throws InvalidResult.
			 */
			
			public void setValor(String a_Valor) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], a_Valor);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

		}
	}
}
