/*
 * Reads a warehouse listing request with three fields: an integer contador and two strings,
 * usuario and lang. The nested class registers the fields in its constructor, and each getter
 * reads the field at its position plus the stored offset. Each exists method turns a failed read
 * into false instead of throwing.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The getter and exists signatures match the public methods of the nested class.
 */
public interface ICenManListadoAlmacenesRequest extends Request, IValidable {

	public class __CenManListadoAlmacenes__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		/**
		 * Static, so all instances of this class share one Session. This nested class has its own
		 * static field, separate from that of the result class with the same name.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManListadoAlmacenes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The array order fixes the getter indices: contador is 0, usuario is 1, and lang is
			// 2.
			ExchangeVariable[] simpleDefinitions = {

				 new ExchangeVariable_Int("contador","Indica si se devuelve el contador 0 o el listado 1", true)
				,new ExchangeVariable_String("usuario","Usuario que solicita los datos", true)
				,new ExchangeVariable_String("lang","Idioma en el que se solicitan los datos", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);



		}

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
		 * Reads with the second argument set to true, then unboxes the Integer. The string getters
		 * pass false.
		 */
		public int getContador() throws InvalidRequest {
			return ((Integer)readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], true)).intValue();
		}
		/**
		 * Only a thrown InvalidRequest counts as absent here. Unlike the string checks, this one
		 * has no null test.
		 */
		public boolean existsContador() {
			try {
				getContador();
			}catch (InvalidRequest ex) {
				return false;
			}
			return true;
		}

		public String getUsuario() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
		/**
		 * Returns false when the read throws or when it returns null.
		 */
		public boolean existsUsuario() {
			try {
				return getUsuario() != null;
			}catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getLang() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
		}
		public boolean existsLang() {
			try {
				return getLang() != null;
			}catch (InvalidRequest ex) {
				return false;
			}
		}


	}// end of class

/**
 * Signature matches the getUsuario method of the nested class.
 */
String getUsuario() throws InvalidRequest;
boolean existsUsuario();
String getLang() throws InvalidRequest;
boolean existsLang();
int getContador() throws InvalidRequest;
boolean existsContador();
}
