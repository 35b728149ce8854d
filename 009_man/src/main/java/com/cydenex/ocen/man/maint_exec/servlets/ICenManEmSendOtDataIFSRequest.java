/*
 * Describes the request read when OT data is sent, as read-only accessors over an
 * ExchangeStructure layout. The root __CenManEmSendOtDataIFS__ registers a single Global
 * definition, and getGlobal returns its first instance. Global exposes four fields: id_ot and
 * accion are built with a third true argument, while cod_estado and motivo_espera are built
 * without one. Each getter casts the stored object to the Java type its definition was created
 * with, so a change to an ExchangeVariable type must be matched by the getter's cast.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmSendOtDataIFSRequest extends Request, IValidable {

	/**
	 * 
	 * Retorna los datos de la OT
	 *
	 */

	 Global getGlobal() throws InvalidRequest ;
	class /*INNER*/Global extends ExchangeStructure {
		
		 /**
		  * Start index of this structure's fields in simpleDefinitions; the getters add 0 to 3 to
		  * it in the array's order, so getMotivoEspera reads offset + 3.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Global(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bMandatory, bRepeat);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_Long( "id_ot", "Id de la ot", true),
				 new ExchangeVariable_String( "accion", "Acción, R internal order request, S statement", true),
				 new ExchangeVariable_String( "cod_estado", "Estado ot"),
				 new ExchangeVariable_String( "motivo_espera", "Motivo espera")
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Global() {
			 // Unlike the Global in the work-order save result, both flags are false here.
			 this("Global", false, false);
			 writeArranger(new StructureArrangerNudeImpl(this));
		 }
		 
		 // Getters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @return Id de la ot
		 *
		 */
		
		 public Long getIdOt() throws InvalidRequest {
			 return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		

		/**
		 * 
		 * @return R para internal order request, S para statement
		 *
		 */
		
		 public String getAccion() throws InvalidRequest {
			 return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		

		/**
		 * 
		 * @return Codigo estado de la OT
		 *
		 */
		
		 public String getCodEstado() throws InvalidRequest {
			 return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		

		/**
		 * 
		 * @return Motivo de espera
		 *
		 */
		
		 public String getMotivoEspera() throws InvalidRequest {
			 return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
	}
	
	/*INNER*/ class /*INNER*/__CenManEmSendOtDataIFS__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;

		protected __CenManEmSendOtDataIFS__(String strName, boolean bRepeat, boolean bMandatory) {
			super(strName, bMandatory, bRepeat);
			ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				new /*INNER*/Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public __CenManEmSendOtDataIFS__() {
			this("CenManEmSendOtDataIFS", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 /**
		 * 
		 * Retorna los datos de la OT
		 *
		 */
		
		 public Global getGlobal() throws InvalidRequest {
			 // Reads only instance 0 of the Global definition; no count check is made before the
			 // read.
			 return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}

}
