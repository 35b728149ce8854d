/*
 * Describes the request read by the CenMan_inv_asso_gt_equip transaction: a root structure holding
 * a single CenManInvInventario block of seventeen values. The inventory block defines its Long,
 * String and Boolean variables in one array, appends them and records the base index. Each getter
 * reads the base plus its position, with a cast that matches the variable type. The root getter
 * reads instance 0 of its one complex child, and the no-argument constructors install a
 * StructureArrangerNudeImpl once the definitions exist.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface PUNTO_ENTRADA para obtener la request de la transacción
 * 
 */
public interface ICenManInvAssoGtEquipRequest
		extends
			Request,
      IValidable {

	/**
	 * Returns the single inventory block; the root structure's matching method reads instance 0 of
	 * its only complex child.
	 */
	CenManInvInventario getCenManInvInventario() throws InvalidRequest;

	/**
	 * Class para la estructura "__CenManInvAssoGtEquip__".
	 * 
	 */
	public class __CenManInvAssoGtEquip__
			extends
				ExchangeStructure {

		/**
		 * Base index of the one complex child, so CenManInvInventario is at offset 0.
		 */
		private int							 nInitialComplexDefinition;

		protected __CenManInvAssoGtEquip__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {										 
						new CenManInvInventario()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvAssoGtEquip__() {
			this("CenMan_inv_asso_gt_equip", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenManInvInventario getCenManInvInventario() throws InvalidRequest {
			// Only instance 0 is read; any further instances in the data are not exposed here.
			return (CenManInvInventario)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}

	} // class __CenManInvAssoGtEquip__.

	/**
	 * Class para la estructura "CenManInvInventario".
	 * 
	 */
	public class CenManInvInventario
			extends
				ExchangeStructure {

		/**
		 * Base index into the inherited simple list; offsets 0 to 16 follow the order of the array
		 * below.
		 */
		private int							 nInitialSimpleDefinition;

		protected CenManInvInventario(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bMandatory, bRepeatable);
			// Only id_secuencial_inventario passes the extra true argument; the other sixteen use
			// the two-name constructor. Getter casts must match these types: Long at offsets 0, 3
			// and 7, Boolean at offset 4, and String everywhere else.
			ExchangeVariable[] simpleDefinitions = {
	        new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", 
	          true),
	        new ExchangeVariable_String("cod_grupo_tecnico", "COD_GRUPO_TECNICO"),
	        new ExchangeVariable_String("cod_centro_gestion", "COD_CENTRO_GESTION"),
	        new ExchangeVariable_Long("inc_contador", "INC_CONTADOR"),
	        new ExchangeVariable_Boolean("calibracion", "CALIBRACION"),
	        new ExchangeVariable_String("cod_unidad_negocio", "COD_UNIDAD_NEGOCIO"),
	        new ExchangeVariable_String("cod_centro_coste", "COD_CENTRO_COSTE"),
	        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
	        new ExchangeVariable_String("imputacion1", "CONCEPTO1"),
	        new ExchangeVariable_String("imputacion2", "CONCEPTO2"),
	        new ExchangeVariable_String("imputacion3", "CONCEPTO3"),
	        new ExchangeVariable_String("imputacion4", "CONCEPTO4"),
	        new ExchangeVariable_String("imputacion5", "CONCEPTO5"),
	        new ExchangeVariable_String("imputacion6", "CONCEPTO6"),
	        new ExchangeVariable_String("imputacion7", "CONCEPTO7"),
	        new ExchangeVariable_String("imputacion8", "CONCEPTO8"),
	        new ExchangeVariable_String("imputacion9", "CONCEPTO9")
		    };
			// The offsets are fixed by array order, so adding a variable anywhere but the end
			// shifts every later getter.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenManInvInventario() {
			this("CenMan_inv_inventario", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0], false);
		}

		public java.lang.String getCodGrupoTecnico() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +1], false);
		}

		public java.lang.String getCodCentroGestion() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +2], false);
		}

		public java.lang.Long getIncContador() throws InvalidRequest {
			// Offset 3 is inc_contador, built as ExchangeVariable_Long.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +3], false);
		}

		public java.lang.Boolean getCalibracion() throws InvalidRequest {
			// Offset 4 holds the only Boolean variable, calibracion, hence the Boolean cast.
			return (java.lang.Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +4], false);
		}

		public java.lang.String getCodUnidadNegocio() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +5], false);
		}

		public java.lang.String getCodCentroCoste() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +6], false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			// Offset 7 is optimist_lock, the last Long before the nine String imputacion entries.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +7], false);
		}

		public java.lang.String getImputacion1() throws InvalidRequest {
			// Offset 8 is the first imputacion entry, whose second name is CONCEPTO1; imputacionN
			// sits at offset 7+N, so getImputacion9 reads offset 16.
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +8], false);
		}

		public java.lang.String getImputacion2() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +9], false);
		}

		public java.lang.String getImputacion3() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +10], false);
		}

		public java.lang.String getImputacion4() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +11], false);
		}

		public java.lang.String getImputacion5() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +12], false);
		}

		public java.lang.String getImputacion6() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +13], false);
		}

		public java.lang.String getImputacion7() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +14], false);
		}

		public java.lang.String getImputacion8() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +15], false);
		}

		public java.lang.String getImputacion9() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +16], false);
		}

	} // class CenManInvInventario.

} // interface ICenManInvAssoGtEquipRequest
