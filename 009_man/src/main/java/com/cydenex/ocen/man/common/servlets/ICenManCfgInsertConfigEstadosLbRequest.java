/*
 * Declares the request layout for a list of node states: a root structure with one Global block,
 * which holds EstadoNodo entries that each carry a node id and a state code. These classes extend
 * ExchangeStructure3, use StructureArrangerNudeImpl2 and pass their flags to the superclass in the
 * order received. Each getter has an exists companion that turns InvalidRequest into false, so
 * callers can probe optional parts without handling the exception. The root class also keeps a
 * static Session that all of its instances share.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * <b>Lenguaje: </b> Java<br>
 * <br>
 * <b>Tipo:</b> Interface<br>
 * <br>
 * <b>Titulo:</b> ICenManCfgInsertConfigEstadosLbRequest.java<br>
 * <br>
 * <b>Nombre:</b> ICenManCfgInsertConfigEstadosLbRequest<br>
 * <br>
 * <b>Paquete:</b> com.cydenex.ocen.man.common.servlets<br>
 */
public interface ICenManCfgInsertConfigEstadosLbRequest extends Request, IValidable {

	/**
	 * Devuelve el objeto CenManCfgInsertConfigEstadosLb.Global de esta clase ICenManCfgInsertConfigEstadosLbRequest.
	 * @return CenManCfgInsertConfigEstadosLb.Global
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public Global getGlobal ()
		throws InvalidRequest;

	/**
	 * Comprueba la existencia del objeto CenManCfgInsertConfigEstadosLb.Global de esta clase.
	 * @return true si el objeto CenManCfgInsertConfigEstadosLb.Global esta presente, false en cualquier otro caso.
	 */
	public boolean existsGlobal ();


	public static class __CenManCfgInsertConfigEstadosLb__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		/**
		 * Static, so every instance of this class shares one Session object; the anonymous
		 * subclass overrides initialValue to return a new Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		/**
		 * These package-private accessors work on the static field, so writeSession replaces the
		 * Session for every instance at once.
		 */
		Session readSession () {
			return SESSION;
		}
		void writeSession (Session session) {
			SESSION = session;
		}

		protected  __CenManCfgInsertConfigEstadosLb__ (String strName, boolean bRepeatable,
			boolean bMandatory) {

			// The flags go to ExchangeStructure3 in the order received, unlike the swapped order
			// used by the ExchangeStructure classes in the other layouts.
			super (strName, 
				bRepeatable, 
				bMandatory);

			ExchangeStructure[] arComplex = {
				new Global ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public __CenManCfgInsertConfigEstadosLb__ () {

			this ("CenManCfgInsertConfigEstadosLb", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl2 (this));
		}


		public Global getGlobal ()
			throws InvalidRequest {

			return (Global)(Global)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (0);
		}


		/**
		 * Returns false both when getGlobal throws InvalidRequest and when it returns null.
		 */
		public boolean existsGlobal () {

			try {
				return (getGlobal () != null);
			} catch (InvalidRequest ir) {
				return false;
			}
		}
	}

	public static class Global extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected  Global (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bRepeatable, 
				bMandatory);

			ExchangeStructure[] arComplex = {
				new EstadoNodo ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public Global () {

			this ("Global", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl2 (this));
		}


		/**
		 * Number of EstadoNodo entries, which is the exclusive upper bound for getEstadoNodo.
		 */
		public int getEstadoNodoCount ()
			throws InvalidRequest {

			return readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstanceCount ();
		}


		/**
		 * i is passed to readInstance unchecked, so valid values run from 0 to
		 * getEstadoNodoCount() - 1.
		 */
		public EstadoNodo getEstadoNodo (int i)
			throws InvalidRequest {

			return (EstadoNodo)(EstadoNodo)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (i);
		}


		/**
		 * Returns true only when at least one entry exists; a count of 0 or an InvalidRequest
		 * gives false.
		 */
		public boolean existsEstadoNodo () {

			try {
				return (getEstadoNodoCount () > 0);
			} catch (InvalidRequest ir) {
				return false;
			}
		}


		public static class EstadoNodo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected  EstadoNodo (String strName, boolean bRepeatable,
				boolean bMandatory) {

				super (strName, 
					bRepeatable, 
					bMandatory);

				// id_secuencial_elementos is at offset 0 and cod_estado at offset 1, and the
				// getters read these fixed positions.
				ExchangeVariable[] arSimple = {
					new ExchangeVariable_Long (
						"id_secuencial_elementos", 
						"Nodo al que se asocia el estado", 
						true),
					new ExchangeVariable_String (
						"cod_estado", 
						"codigo del estado de la ot", 
						true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
			}


			public EstadoNodo () {

				// Passed as ("EstadoNodo", true, false), the only class in this layout with true
				// in the second position.
				this ("EstadoNodo", 
					true, 
					false);

				writeArranger (new StructureArrangerNudeImpl2 (this));
			}


			public Long getIdSecuencialElementos ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 0],
					false);
			}


			public boolean existsIdSecuencialElementos () {

				try {
					// Returns false when the id is null or when reading it throws InvalidRequest.
					return (getIdSecuencialElementos () != null);
				} catch (InvalidRequest ir) {
					return false;
				}
			}


			public String getCodEstado ()
				throws InvalidRequest {

				return (String)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 1],
					false);
			}


			public boolean existsCodEstado () {

				try {
					// An empty string still counts as present; only null or an InvalidRequest
					// gives false.
					return (getCodEstado () != null);
				} catch (InvalidRequest ir) {
					return false;
				}
			}
		}
	}
    
}
