/*
 * Builds the result of a warehouse listing. The result has a root structure with one integer
 * count, contador_sol, and a repeatable list of almacen records with fifteen fields each. The
 * constructors append definitions and keep the returned offset. The setters write to offset plus
 * position and then refresh that definition, and addAlmacen attaches filled Almacen objects to the
 * root. The creation date is typed as a date-time and set from a java.util.Date, while every other
 * record field is a String.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManListadoAlmacenesResult extends Result, IValidable {

	/**
	 * A distinct type from the request class that shares its simple name, because each is nested
	 * in a different interface. Each therefore has its own static SESSION.
	 */
	public class __CenManListadoAlmacenes__ extends ExchangeStructure3 {

		/**
		 * Offset of the count field. setContadorSol reads offset plus 0.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Offset of the Almacen child definition, shared by addAlmacen and removeAlmacen.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session is shared by all instances of this class, and writeSession
		 * replaces it for all of them.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManListadoAlmacenes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The class member of the same name is a different array; this local array lives only
			// inside the constructor.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int("contador_sol","Contador de solicitudes")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {
				new Almacen()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * The arranger is installed after the delegated constructor has appended both the count
		 * and the child definition.
		 */
		public __CenManListadoAlmacenes__() {
			this("CenManListadoAlmacenes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			this.SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Appends the record to the child list at the complex offset, then updates that same
		 * definition.
		 */
		public void addAlmacen(Almacen myAlmacen) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(myAlmacen);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

		/**
		 * Removes the child at the given index. Whether an index is valid is decided by
		 * removeInstance.
		 */
		public void removeAlmacen(int index) throws InvalidResult {
			readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(index);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

						/**
						 * The int is boxed because writeFieldValueObj accepts an object.
						 */
						public void setContadorSol(int myContadorSol) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition],new Integer(myContadorSol));
					updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
				}

	}// end of class

/**
 * Repeatable record named almacen. Its setter indices follow the array order; for example,
 * nom_func_nodo is the fifteenth entry, so setNomFuncNodo uses offset plus 14.
 */
public static class Almacen extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Almacen(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Some entries pass a third argument of true and others omit it. When editing,
				// keep each entry's arguments unchanged, because moving an entry shifts the index
				// of every later setter.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("cod_almacen","Código del almacén",true),
					new ExchangeVariable_String("desc_almacen","Descripcion del almacen",true),
					new ExchangeVariable_DateTime("fec_creacion","Fecha creacion del almacen",true),
					new ExchangeVariable_String("id_almacen","ID del almacen"),
					new ExchangeVariable_String("cod_area","Código de Área"),
					new ExchangeVariable_String("des_area","Descripción del Área"),
					new ExchangeVariable_String("cod_divisa","Código de Divisa"),
					new ExchangeVariable_String("desc_divisa","Descripción de la divisa",true),
					new ExchangeVariable_String("latitud","Latitud"),
					new ExchangeVariable_String("longitud","Longitud"),
					new ExchangeVariable_String("tip_coor","Tipo de coordenadas"),
					new ExchangeVariable_String("cod_tip_almacen","Código tipo de almacén"),
					new ExchangeVariable_String("des_tip_almacen","Descripción tipo de almacén"),
					new ExchangeVariable_String("id_nodo","ID Nodo",true),
					new ExchangeVariable_String("nom_func_nodo","Nombre funcional nodo",true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			public Almacen() {
				this("almacen", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

									public void setCodAlmacen(String myCodAlmacen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition],myCodAlmacen);
							updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
						}

									public void setDescAlmacen(String myDescAlmacen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition],myDescAlmacen);
							updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
						}

									/**
									 * The Date is handed to writeFieldValueObj as is, matching the
									 * date-time definition at offset plus 2.
									 */
									public void setFecCreacion(Date myFecCreacion) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition],myFecCreacion);
							updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
						}

									public void setIdAlmacen(String myIdAlmacen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[3 + nInitialSimpleDefinition],myIdAlmacen);
							updateSimpleStructure(simpleDefinitions[3 + nInitialSimpleDefinition]);
						}

									public void setCodArea(String myCodArea) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[4 + nInitialSimpleDefinition],myCodArea);
							updateSimpleStructure(simpleDefinitions[4 + nInitialSimpleDefinition]);
						}

									public void setDesArea(String myDesArea) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[5 + nInitialSimpleDefinition],myDesArea);
							updateSimpleStructure(simpleDefinitions[5 + nInitialSimpleDefinition]);
						}

									public void setCodDivisa(String myCodDivisa) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[6 + nInitialSimpleDefinition],myCodDivisa);
							updateSimpleStructure(simpleDefinitions[6 + nInitialSimpleDefinition]);
						}

									public void setDescDivisa(String myDescDivisa) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[7 + nInitialSimpleDefinition],myDescDivisa);
							updateSimpleStructure(simpleDefinitions[7 + nInitialSimpleDefinition]);
						}

									/**
									 * Latitude and longitude are stored as Strings, so these
									 * setters apply no numeric range check.
									 */
									public void setLatitud(String myLatitud) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[8 + nInitialSimpleDefinition],myLatitud);
							updateSimpleStructure(simpleDefinitions[8 + nInitialSimpleDefinition]);
						}

									public void setLongitud(String myLongitud) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[9 + nInitialSimpleDefinition],myLongitud);
							updateSimpleStructure(simpleDefinitions[9 + nInitialSimpleDefinition]);
						}

									public void setTipCoor(String myTipCoor) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[10 + nInitialSimpleDefinition],myTipCoor);
							updateSimpleStructure(simpleDefinitions[10 + nInitialSimpleDefinition]);
						}

									public void setCodTipAlmacen(String myCodTipAlmacen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[11 + nInitialSimpleDefinition],myCodTipAlmacen);
							updateSimpleStructure(simpleDefinitions[11 + nInitialSimpleDefinition]);
						}

									public void setDesTipAlmacen(String myDesTipAlmacen) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[12 + nInitialSimpleDefinition],myDesTipAlmacen);
							updateSimpleStructure(simpleDefinitions[12 + nInitialSimpleDefinition]);
						}

									/**
									 * ID Nodo is the fourteenth entry, at offset plus 13.
									 */
									public void setIdNodo(String myIdNodo) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[13 + nInitialSimpleDefinition],myIdNodo);
							updateSimpleStructure(simpleDefinitions[13 + nInitialSimpleDefinition]);
						}

									public void setNomFuncNodo(String myNomFuncNodo) throws InvalidResult {
							writeFieldValueObj(simpleDefinitions[14 + nInitialSimpleDefinition],myNomFuncNodo);
							updateSimpleStructure(simpleDefinitions[14 + nInitialSimpleDefinition]);
						}

}// end of class
/**
 * Signature matches the addAlmacen method of the root class.
 */
void addAlmacen(Almacen myAlmacen) throws InvalidResult;
void removeAlmacen(int index) throws InvalidResult;
void setContadorSol(int myContadorSol) throws InvalidResult;
}
