/*
 * Describes the request structure read by the inventory alarms transaction. A root structure named
 * cenMan_inv_alarms holds one Alarms block of nine values and one Mails block of repeated Nodo
 * entries. Each structure builds its child definitions in its protected constructor, appends them
 * to the inherited lists and keeps the returned base index. Every getter then reads its child at
 * that base plus a fixed offset. The public no-argument constructors supply the structure name and
 * then install a StructureArrangerNudeImpl on the finished object. Nested classes of an interface
 * are implicitly static, so these types need no enclosing instance.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface PUNTO_ENTRADA para obtener la request de la transacción
 * 
 */
public interface ICenManInvAlarmsRequest
		extends
			Request,
      IValidable {

	/**
	 * Returns the single Alarms block of the request; the matching getter on __CenManInvAlarms__
	 * reads instance 0 of its first complex child.
	 */
	Alarms getAlarms() throws InvalidRequest;

	Mails getMails() throws InvalidRequest;

	/**
	 * Class para la estructura "__CenManInvAlarms__".
	 * 
	 */
	public class __CenManInvAlarms__
			extends
				ExchangeStructure {

		/**
		 * Base index of this structure's children in the inherited complex list; Alarms sits at
		 * offset 0 and Mails at offset 1, so these offsets must follow the order of the array
		 * below.
		 */
		private int							 nInitialComplexDefinition;

		protected __CenManInvAlarms__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {										 
						new Alarms(), 
						new Mails()
		    };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvAlarms__() {
			this("cenMan_inv_alarms", false, false);
			// The arranger is written only after this(...) has appended the children, so it is
			// built over the complete structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Alarms getAlarms() throws InvalidRequest {
			// Reads instance 0 only; any further Alarms instance in the data is not reached
			// through this getter.
			return (Alarms)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}

		public Mails getMails() throws InvalidRequest {
			// Offset 1 is the Mails entry, the second element of the array built in the protected
			// constructor.
			return (Mails)readFinalStructureForRead(nInitialComplexDefinition +1).readInstance(0);
		}

	} // class __CenManInvAlarms__.

	/**
	 * Class para la estructura "Alarms".
	 * 
	 */
	public class Alarms
			extends
				ExchangeStructure {

		/**
		 * Base index returned by appendSimpleDefinitions; each getter adds its position in the
		 * array below, so with base k getFlgSendMail reads entry k+8.
		 */
		private int							 nInitialSimpleDefinition;

		protected Alarms(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited simpleDefinitions field that the getters
			// index, and inserting or reordering entries here shifts every later offset. Each
			// entry has a lower-case and an upper-case name plus a third argument of true.
			ExchangeVariable[] simpleDefinitions = {
	        new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", 
	          true),
	        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_garantia", "FLG_ALARMA_GARANTIA", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_averia", "FLG_ALARMA_AVERIA", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_puntos_med", "FLG_ALARMA_PUNTOS_MED", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_coste_mto", "FLG_ALARMA_COSTE_MTO", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_ele_depen", "FLG_ALARMA_ELE_DEPEN", 
	          true),
	        new ExchangeVariable_Boolean("flg_alarma_ot", "FLG_ALARMA_OT", 
	          true),
	        new ExchangeVariable_Boolean("flg_send_mail", "FLG_SEND_MAIL", 
	          true)
		    };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Alarms() {
			this("alarms", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
			// The cast to Long matches the ExchangeVariable_Long built at offset 0; the cast type
			// must change with the variable type.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0], false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +1], false);
		}

		public java.lang.Boolean getFlgAlarmaGarantia() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +2], false);
		}

		public java.lang.Boolean getFlgAlarmaAveria() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +3], false);
		}

		public java.lang.Boolean getFlgAlarmaPuntosMed() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +4], false);
		}

		public java.lang.Boolean getFlgAlarmaCosteMto() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +5], false);
		}

		public java.lang.Boolean getFlgAlarmaEleDepen() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +6], false);
		}

		public java.lang.Boolean getFlgAlarmaOt() throws InvalidRequest {
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +7], false);
		}

		public java.lang.Boolean getFlgSendMail() throws InvalidRequest {
			// Offset 8 is the ninth and last entry, flg_send_mail.
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +8], false);
		}

	} // class Alarms.

	/**
	 * Class para la estructura "Mails".
	 * 
	 */
	public class Mails
			extends
				ExchangeStructure {

		private int							 nInitialComplexDefinition;

		protected Mails(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {										 
						new Nodo(),
						};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Mails() {
			this("mails", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

    /**
     * Number of Nodo instances in the single Nodo child; valid subscripts for getNodo run from 0
     * to this count minus one.
     */
    public int getNodoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
    }

		public Nodo getNodo(int nSubScript) throws InvalidRequest {
			// Reads the instance at nSubScript, unlike the root getters, which always read
			// instance 0.
			return (Nodo)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nSubScript);
		}

		public static class Nodo
				extends
					ExchangeStructure {

			private int							 nInitialSimpleDefinition;

			protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
		    super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
		        new ExchangeVariable_Long("id_correo_electronico", "ID_CORREO_ELECTRONICO", 
		          true)
			    };
				// Nodo defines one Long variable, so getIdCorreoElectronico reads the base index
				// itself at offset 0.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Nodo() {
				this("nodo", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public java.lang.Long getIdCorreoElectronico() throws InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0], false);
			}

		} // class Nodo.

	} // class Mails.

} // interface ICenManInvAlarmsRequest
