/*
 * Describes the input of a measurement save request: a root __CenBdiMeasurements__ carrying an
 * optional modeMTZ number and a Medida structure of ten typed fields. The constructors register
 * field and child definitions and keep base offsets, and every getter adds its fixed index to
 * them. Each getter reads through readFieldValue and casts to the declared type. Each exists
 * method wraps its getter and returns false when the getter throws InvalidRequest; for all fields
 * but cod_medida it also returns false on null. The root keeps a static session that writeSession
 * overwrites and readSession returns.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/*
 * Parametros de entrada
 */
public interface ICenBdiMeasurementsRequest extends Request, IValidable {

	/**
	 * Implemented by __CenBdiMeasurements__, which reads instance 0 of its Medida child.
	 */
	public Medida getMedida() throws InvalidRequest;

	public boolean existsMedida();

	/**
	 * Read with false as the second argument, like the optional Medida fields. existsModeMTZ
	 * reports a null result as absent.
	 */
	public Long getModeMTZ() throws InvalidRequest;

	public boolean existsModeMTZ();

	/*
	 * Definicion de la clase Medida. Se mapean los datos de la medida a grabar
	 * explicando en que tipo de datos se representan.
	 */
	public static class Medida extends ExchangeStructure3 {

		/**
		 * Offset of the ten Medida fields. The getters read offset plus 0 through offset plus 9,
		 * in array order.
		 */
		private int nInitialSimpleDefinition;

		protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The order of this array fixes each getter's index: cod_medida 0, fecha_medida 1,
			// valor_medida 2, valor_cadena_medida 3, desplazamiento_cal 4, optimist_lock 5,
			// flag_calidad 6, lectura 7, num_vueltas 8, observaciones 9. Adding a field anywhere
			// but the end shifts later getters.
			ExchangeVariable[] simpleDefinitions = { 
					                                 new ExchangeVariable_Long("cod_medida", "Codigo de la medida que hay que grabar", true), 
					                                 new ExchangeVariable_String("fecha_medida", "Fecha de la medida que hay que grabar",true), 
					                                 new ExchangeVariable_Double("valor_medida", "Valor de la medida que hay que grabar"), 
					                                 new ExchangeVariable_String("valor_cadena_medida", "Valor de la medida, si es de tipo cadena, que hay que grabar"), 
					                                 new ExchangeVariable_Long("desplazamiento_cal","Desplazamiento del calendario"), 
					                                 new ExchangeVariable_Long("optimist_lock", "OptimistLock de la medida"), 
					                                 new ExchangeVariable_Long("flag_calidad", "Flag PI"),
					                                 new ExchangeVariable_Long("lectura", "valor de la lectura"), 
					                                 new ExchangeVariable_Long("num_vueltas", "numero de vueltas"),
					                                 new ExchangeVariable_String("observaciones", "Observaciones para poner en el historico de mediciones") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/*
		 * Constructor de la clase Medida. Indica el arreglador de la estructura.
		 */
		public Medida() {
			// Registered as lower-case medida, non-repeatable and not mandatory. A request may
			// therefore omit it, and existsMedida reports that.
			this("medida", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public long getCodMedida() throws InvalidRequest {
			// Only cod_medida passes true to readFieldValue and is unboxed to a primitive long.
			// Every other getter passes false and returns the boxed value.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		public boolean existsCodMedida() {
			try {
				// Here presence means only that the read did not throw InvalidRequest. The value
				// is not compared with null, unlike every other exists method in this file.
				getCodMedida();
			} catch (InvalidRequest ex) {
				return false;
			}
			return true;
		}

		public String getFechaMedida() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsFechaMedida() {
			try {
				// A null value and a thrown InvalidRequest both count as absent.
				return null != getFechaMedida();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Double getValorMedida() throws InvalidRequest {
			return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsValorMedida() {
			try {
				return null != getValorMedida();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getValorCadenaMedida() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsValorCadenaMedida() {
			try {
				return null != getValorCadenaMedida();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getDesplazamientoCal() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsDesplazamientoCal() {
			try {
				return null != getDesplazamientoCal();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsOptimistLock() {
			try {
				return null != getOptimistLock();
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	
		public Long getFlagCalidad() throws InvalidRequest {
			// flag_calidad is read as a Long here, while the list reply reports flag_pi as a
			// String.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsFlagCalidad() {
			try {
				return null != getFlagCalidad();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getLectura() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsLectura() {
			try {
				return null != getLectura();
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public Long getNumVueltas() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsNumVueltas() {
			try {
				return null != getNumVueltas();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsObservaciones() {
			try {
				return null != getObservaciones();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Root named CenBdiMeasurements, with modeMTZ as its only simple field and the request Medida
	 * as its only complex child.
	 */
	static class __CenBdiMeasurements__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		/**
		 * Sesion estatica compartida por todas las instancias.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiMeasurements__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The description lists the accepted modes 0 to 3: disabled, bioxo conversions,
			// conversion per user and conversion per measure.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("modeMTZ", "Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida.") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Simple and complex definitions keep separate offsets, so each getter must pair its
			// offset with the matching array.
			ExchangeStructure[] complexDefinitions = { new Medida() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/*
		 * Constructor de la clase __CenBdiMeasurements__. Indica el arreglador
		 * de la estructura.
		 */
		public __CenBdiMeasurements__() {
			this("CenBdiMeasurements", false, false);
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
			// SESSION is static, so this replaces the session for every instance of this class.
			// This class is distinct from the nested class of the same name in
			// ICenBdiMeasurementsResult, which keeps its own session.
			SESSION = session;
		}

		/**
		 * Esta funcion proporciona el objeto {@link Session} almacenado.
		 * 
		 * @return El objeto {@link Session} almacenado.
		 */
		Session readSession() {
			// Returns the last session written through any instance, or the initial anonymous
			// Session if none was written yet.
			return SESSION;
		}

		public Medida getMedida() throws InvalidRequest {
			// Reads instance 0, the only one a non-repeatable Medida holds, and casts it to the
			// request Medida type.
			return (Medida) (Medida) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsMedida() {
			try {
				// A missing structure and an InvalidRequest both yield false.
				return null != getMedida();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getModeMTZ() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsModeMTZ() {
			try {
				return null != getModeMTZ();
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

}
