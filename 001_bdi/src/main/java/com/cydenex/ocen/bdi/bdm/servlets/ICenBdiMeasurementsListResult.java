/*
 * Declares the output shape of a measurements-list reply as nested exchange structures. A root
 * __CenBdiMeasurementsList__ holds one Global, Global holds repeatable Medida entries, and each
 * Medida holds repeatable Medicion records of nine typed fields. Each protected constructor
 * registers its child definitions and keeps the base index it gets back, and the public
 * no-argument constructor then attaches a StructureArrangerNudeImpl2. Callers build the tree
 * bottom-up: fill a Medicion through its setters, add it to a Medida, add Medidas to Global, and
 * pass Global to setGlobal.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/*
 * Parametros de salida
 */

public interface ICenBdiMeasurementsListResult extends Result, IValidable {

	/**
	 * The root structure implements this by storing the Global with writeOnlyInstance, not with
	 * addInstance as the child structures do.
	 */
	public void setGlobal(Global myGlobal) throws InvalidResult;


	/**
	 * Non-repeatable, non-mandatory container whose only complex child definition is the Medida
	 * list.
	 */
	public static class Global extends ExchangeStructure3 {

		/**
		 * Offset returned by appendComplexDefinitions. The Medida definition sits at this offset
		 * plus 0, and addMedida and removeMedida use that position to reach it.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field. The add and remove
			// methods read the inherited field at the stored offset, not this array.
			ExchangeStructure[] complexDefinitions = {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/*
		 * Constructor de la clase Global. Indica el arreglador de la estructura.
		 */
		public Global() {
			this("Global", false, false);
			// Only the public constructor sets the arranger, so code that calls the protected
			// constructor directly gets no arranger from it.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addMedida(Medida myMedida) throws InvalidResult {
			// Every mutator in this file writes through readFinalStructureForWrite and then calls
			// updateComplexStructure on the same definition. Keep the two indices equal when
			// editing.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeMedida(int index) throws InvalidResult {
			// index goes straight to removeInstance, and this method checks no range.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Built as repeatable and mandatory, so Global can carry several Medida entries.
		 */
		public static class Medida extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {new Medicion()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/*
			 * Constructor de la clase Medida. Indica el arreglador de la
			 * estructura.
			 */
			public Medida() {
				this("Medida", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addMedicion(Medicion myMedicion) throws InvalidResult {
				// Medicion is the only complex child here, hence offset plus 0.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMedicion);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeMedicion(int index) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/*
			 * Definicion de la clase Medicion. Se mapean los datos de una
			 * medicion explicando en que tipo de datos se representan.
			 */
			public static class Medicion extends ExchangeStructure3 {

				/**
				 * Base offset of the nine Medicion fields. The setters address them as offset plus
				 * 0 through offset plus 8, in array order.
				 */
				private int nInitialSimpleDefinition;

				protected Medicion(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The order of this array fixes each setter's index: cod_medida 0,
					// fecha_medida 1, valor 2, valor_cadena 3, calen_despl 4, result 5, flag_pi 6,
					// protegida 7, modificable 8. Inserting a field anywhere but the end shifts
					// every later setter. Only cod_medida, fecha_medida and result pass the extra
					// true argument.
					ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("cod_medida", "Codigo de la medición", true),
															new ExchangeVariable_String("fecha_medida", "Fecha de la medición", true),
															new ExchangeVariable_Double("valor", "Valor de la medición"),
															new ExchangeVariable_String("valor_cadena", "Valor de la medición, si la medida es de tipo cadena"),
															new ExchangeVariable_Long("calen_despl", "Desplazamiento del calendario."),
															new ExchangeVariable_Long("result", "Resultado de la inserción 1:correcta, 2:Error bloqueo, 3:Error validación, 4: Error bd",true),
															new ExchangeVariable_String("flag_pi","Flag PI: Resultado de la validación"),
										                    new ExchangeVariable_String("protegida", "Nuevo campo"),
										                    new ExchangeVariable_String("modificable", "Nuevo campo")};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/*
				 * Constructor de la clase Medicion. Indica el arreglador de la
				 * estructura.
				 */
				public Medicion() {
					this("Medicion", true, true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * The setters take boxed types, so a caller may hand null through to
				 * writeFieldValueObj.
				 */
				public void setCodMedida(Long myCodMedida) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodMedida);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setFechaMedida(String myFechaMedida) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myFechaMedida);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setValor(Double myValor) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myValor);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setValorCadena(String myValorCadena) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValorCadena);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setCalenDespl(Long myCalenDespl) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCalenDespl);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				/**
				 * The field description lists the codes 1 correct insert, 2 lock error, 3
				 * validation error and 4 database error.
				 */
				public void setResult(Long myResult) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myResult);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				public void setFlagPi(String myFlagPi) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFlagPi);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

				public void setProtegida(String myProtegida) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myProtegida);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

				public void setModificable(String myModificable) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myModificable);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}

			}

		}

	}


	/**
	 * Root of the reply, named CenBdiMeasurementsList, holding Global as its single complex child.
	 */
	static class __CenBdiMeasurementsList__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Sesion estatica compartida por todas las instancias.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiMeasurementsList__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {new Global()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/*
		 * Constructor de la clase __CenBdiMeasurementsList__. Indica el
		 * arreglador de la estructura.
		 */
		public __CenBdiMeasurementsList__() {
			this("CenBdiMeasurementsList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Esta funcion almacena un objeto {@link Session} en la variable
		 * estatica.
		 * 
		 * @param session
		 *            Sesion a almacenar.
		 */
		void writeSession(Session session) {
			// SESSION is static and not final, so this swaps the session that every instance and
			// every thread sees. readSession then returns whatever was written last.
			SESSION = session;
		}

		/**
		 * Esta funcion proporciona el objeto {@link Session} almacenado.
		 * 
		 * @return El objeto {@link Session} almacenado.
		 */
		Session readSession() {
			return SESSION;
		}

		public void setGlobal(Global myGlobal) throws InvalidResult {
			// Writes myGlobal as the single Global instance and then refreshes that definition,
			// using the same write-then-update pair as the add methods.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

}
