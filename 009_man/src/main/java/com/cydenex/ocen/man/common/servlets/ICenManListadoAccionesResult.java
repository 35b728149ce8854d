/*
 * Defines the result of an actions listing. The result has a root structure holding one integer
 * count and a repeatable list of action records, and each record has sixteen string fields. Both
 * nested classes register their field definitions in the constructor and keep the offset that the
 * append call returns. They then address each field as that offset plus its position in the array.
 * A caller fills Accion objects with the setters, attaches them to the root with addAccion, and
 * sets the count. The root keeps its Session in a static field, so every root instance shares it.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The three abstract methods have the same signatures as the public mutators of the nested root
 * class.
 */
public interface ICenManListadoAccionesResult extends Result, IValidable {

	/**
	 * Root element named CenManListadoAcciones, passed as neither repeatable nor mandatory. It
	 * owns the count field and the list of Accion children.
	 */
	public class __CenManListadoAcciones__ extends ExchangeStructure3 {

		/**
		 * Offset returned by appendSimpleDefinitions. The count field sits at this offset plus 0.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Offset of the Accion child definition, used by both addAccion and removeAccion to reach
		 * the child list.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Because this field is static, one Session serves all instances of this class, and a call
		 * to writeSession on any instance replaces it for all of them.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManListadoAcciones__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This local array exists only inside the constructor. The setters read the class
			// member named simpleDefinitions, where these entries land after the offset.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int("contador_acc","Contador de solicitudes")
			};
			// Position 0 of the array is the count, so setContadorAcc reads offset plus 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// A single child definition, an Accion template. Actions added later are appended
			// under it.
			ExchangeStructure[] complexDefinitions = {
				new Accion()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * The delegated constructor registers every definition first, so writeArranger runs on a
		 * fully defined structure.
		 */
		public __CenManListadoAcciones__() {
			this("CenManListadoAcciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writing through this reaches the static field, so the new session becomes visible to
		 * every instance, not just this one.
		 */
		void writeSession(Session session) {
			this.SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Adds the action to the child list found at the complex offset, then calls
		 * updateComplexStructure on that same definition. This method does not check whether the
		 * same object was already added.
		 */
		public void addAccion(Accion myAccion) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(myAccion);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

		/**
		 * Removes the child at the given index from the same list. How an out-of-range index is
		 * handled depends on removeInstance.
		 */
		public void removeAccion(int index) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(index);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

						/**
						 * The int is boxed into an Integer because writeFieldValueObj takes an
						 * object. The update then targets the same definition.
						 */
						public void setContadorAcc(int myContadorAcc) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition],new Integer(myContadorAcc));
					updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
				}

	}// end of class

/**
 * A single action record named accion. Its repeatable flag is true, so the root can hold many of
 * these records.
 */
public static class Accion extends ExchangeStructure3 {

			/**
			 * Offset of this record's first field. Every setter below adds its position to it.
			 */
			private int nInitialSimpleDefinition;

			protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The setter indices follow the order of this array. For example, contratista is
				// the sixteenth entry, so setContratista uses offset plus 15. Inserting an entry
				// in the middle would shift every later index.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("tip_registro","Tipo de registro",true),
					new ExchangeVariable_String("id_entity","Número de AVISO",true),
					new ExchangeVariable_String("state","Estado de la solicitud",true),
					new ExchangeVariable_String("emplz_padre","Código Funcional del nodo de Tipo entidad",true),
					new ExchangeVariable_String("tip_entity","Tipo Entidad del elemento al que aplica el Aviso",true),
					new ExchangeVariable_String("cod_funcional","Cod_funcional del equipo de la solicitud",true),
					new ExchangeVariable_String("descripcion","Descripcion de la solicitud",true),
					new ExchangeVariable_String("criticidad","Prioridad definida en la Solicitud",true),
					new ExchangeVariable_String("serv_ejec","Si tiene asignado un Servicio ejecutor definido en la Solicitud",true),
					new ExchangeVariable_String("equip_trabajo","Si tiene asignado un equipo definido en la Solicitud",true),
					new ExchangeVariable_String("tip_trabajo","Correctivo / Predictivo / Preventivo",true),
					new ExchangeVariable_String("fec_proxgen","Fecha de la próxima generación de OT definido en la AM",true),
					new ExchangeVariable_String("tip_gen","Fija / Con repetición / Variable definido en la AM",true),
					new ExchangeVariable_String("frecuencia","Diaria, Semanal, Mensual, Anual definido en la AM",true),
					new ExchangeVariable_String("horas_dur","Previsión de horas de duración de la tarea definido en la AM",true),
					new ExchangeVariable_String("contratista","Proveedor del mantenimiento definido en la AM",true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			/**
			 * Fixes the element name as accion and installs the arranger after all sixteen
			 * definitions exist.
			 */
			public Accion() {
				this("accion", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

									/**
									 * Each setter writes the value at offset plus its position,
									 * then calls updateSimpleStructure on the same definition, so
									 * the two indices must always match.
									 */
									public void setTipRegistro(String myTipRegistro) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition],myTipRegistro);
							updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
						}

									public void setIdEntity(String myIdEntity) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition],myIdEntity);
							updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
						}

									public void setState(String myState) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition],myState);
							updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
						}

									public void setEmplzPadre(String myEmplzPadre) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[3 + nInitialSimpleDefinition],myEmplzPadre);
							updateSimpleStructure(simpleDefinitions[3 + nInitialSimpleDefinition]);
						}

									public void setTipEntity(String myTipEntity) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[4 + nInitialSimpleDefinition],myTipEntity);
							updateSimpleStructure(simpleDefinitions[4 + nInitialSimpleDefinition]);
						}

									public void setCodFuncional(String myCodFuncional) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[5 + nInitialSimpleDefinition],myCodFuncional);
							updateSimpleStructure(simpleDefinitions[5 + nInitialSimpleDefinition]);
						}

									public void setDescripcion(String myDescripcion) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[6 + nInitialSimpleDefinition],myDescripcion);
							updateSimpleStructure(simpleDefinitions[6 + nInitialSimpleDefinition]);
						}

									public void setCriticidad(String myCriticidad) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[7 + nInitialSimpleDefinition],myCriticidad);
							updateSimpleStructure(simpleDefinitions[7 + nInitialSimpleDefinition]);
						}

									public void setServEjec(String myServEjec) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[8 + nInitialSimpleDefinition],myServEjec);
							updateSimpleStructure(simpleDefinitions[8 + nInitialSimpleDefinition]);
						}

									public void setEquipTrabajo(String myEquipTrabajo) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[9 + nInitialSimpleDefinition],myEquipTrabajo);
							updateSimpleStructure(simpleDefinitions[9 + nInitialSimpleDefinition]);
						}

									public void setTipTrabajo(String myTipTrabajo) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[10 + nInitialSimpleDefinition],myTipTrabajo);
							updateSimpleStructure(simpleDefinitions[10 + nInitialSimpleDefinition]);
						}

									/**
									 * The next-generation date is defined as a String, so this
									 * setter passes it through without any date parsing.
									 */
									public void setFecProxgen(String myFecProxgen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[11 + nInitialSimpleDefinition],myFecProxgen);
							updateSimpleStructure(simpleDefinitions[11 + nInitialSimpleDefinition]);
						}

									public void setTipGen(String myTipGen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[12 + nInitialSimpleDefinition],myTipGen);
							updateSimpleStructure(simpleDefinitions[12 + nInitialSimpleDefinition]);
						}

									public void setFrecuencia(String myFrecuencia) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[13 + nInitialSimpleDefinition],myFrecuencia);
							updateSimpleStructure(simpleDefinitions[13 + nInitialSimpleDefinition]);
						}

									public void setHorasDur(String myHorasDur) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[14 + nInitialSimpleDefinition],myHorasDur);
							updateSimpleStructure(simpleDefinitions[14 + nInitialSimpleDefinition]);
						}

									public void setContratista(String myContratista) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[15 + nInitialSimpleDefinition],myContratista);
							updateSimpleStructure(simpleDefinitions[15 + nInitialSimpleDefinition]);
						}

}// end of class
/**
 * Signature matches the addAccion method of the root class.
 */
void addAccion(Accion myAccion) throws InvalidResult;
void removeAccion(int index) throws InvalidResult;
void setContadorAcc(int myContadorAcc) throws InvalidResult;
}
