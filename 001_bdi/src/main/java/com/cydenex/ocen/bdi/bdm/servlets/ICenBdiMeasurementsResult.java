package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiMeasurementsResult extends Result, IValidable {

	public void setMedida(Medida myMedida) throws InvalidResult;


	public static class Medida extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The setter offsets 0 to 7 below follow this array order. The first four entries
			// carry the extra true flag.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("cod_medida", "Codigo de la medición que se ha grabado", true),
													new ExchangeVariable_String("fecha_medida", "Fecha de la medición que se ha grabado", true),
													new ExchangeVariable_Long("calen_despl", "Desplazamiento de la Fecha de la medición que se ha grabado", true),
													new ExchangeVariable_Long("optimist_lock", "OptimistLock de la medición que se ha grabado", true),
													new ExchangeVariable_Double("valor", "Valor de la medición que se ha grabado"),
													new ExchangeVariable_String("valor_cadena", "Valor de la medición, si es de tipo cadena, que se ha gabado"),
													new ExchangeVariable_DateTime("fec_Hor_Act", "Nuevo campo"),
													new ExchangeVariable_String("cod_user_act", "Nuevo campo")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/*
		 * Constructor de la clase Medida. Indica el arreglador de la estructura.
		 */
		public Medida() {
			this("medida", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		 
		/**
		 * Takes a primitive and boxes it, so cod_medida cannot be set to null through this setter.
		 * The same holds for calen_despl, optimist_lock and valor.
		 */
		public void setCodMedida(long myCodMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myCodMedida));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setFechaMedida(String myFechaMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myFechaMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setCalenDespl(long myCalenDespl) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(myCalenDespl));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setOptimistLock(long myOptimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(myOptimistLock));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public void setValor(double myValor) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Double(myValor));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public void setValorCadena(String myValorCadena) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myValorCadena);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		/**
		 * __CenBdiMeasurements__ here resolves to the nested class of this interface. The session
		 * used is the one set through this file's writeSession on the current thread. myFecHorAct is
		 * reassigned before the write, so the converted date is what gets stored.
		 */
		public void setFecHorAct(Date myFecHorAct) throws InvalidResult {
			// Convierte la fecha a la zona horaria del usuario de la sesion
			myFecHorAct = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecHorAct, __CenBdiMeasurements__.CURRENT_SESSION.get().getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myFecHorAct);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}

		public void setCodUserAct(String myCodUserAct) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCodUserAct);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}


	}

	static class __CenBdiMeasurements__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Sesion del hilo actual.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiMeasurements__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {new Medida()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/*
		 * Constructor de la clase __CenBdiMeasurements__. Indica el arreglador de la estructura.
		 */
		public __CenBdiMeasurements__() {
			this("CenBdiMeasurements", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Esta funcion almacena un objeto {@link Session} como sesion del hilo actual.
		 * 
		 * @param session Sesion a almacenar.
		 */
		void writeSession(Session session) {
			// setFecHorAct reads this thread's session when converting dates.
			CURRENT_SESSION.set(session);
		}

		/**
		 * Esta funcion proporciona el objeto {@link Session} almacenado.
		 * 
		 * @return El objeto {@link Session} almacenado.
		 */
		Session readSession() {
			return CURRENT_SESSION.get();
		}

		public void setMedida(Medida myMedida) throws InvalidResult {
			// Medida is declared non-repeatable, so it is stored with writeOnlyInstance and the
			// complex definition is updated afterwards.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myMedida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

}
