/*
 * Describes the result of the CenMan_inv_asso_gt_equip transaction: a root structure holding one
 * CenManInvInventario child that carries only the inventory sequence id and optimist_lock. This
 * CenManInvInventario is distinct from the request's type of the same name, which has seventeen
 * variables. Callers set both values on a CenManInvInventario and pass it to the root's setter,
 * which stores it as the only instance of the complex child.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface COMPONENTE_LOGICO para escribir el resultado de la transacción
 * 
 */
public interface ICenManInvAssoGtEquipResult
		extends
			Result,
      IValidable {

	void setCenManInvInventario(CenManInvInventario cenManInvInventario) throws InvalidResult;

	/**
	 * Class para la estructura "__CenManInvAssoGtEquip__".
	 * 
	 */
	public class __CenManInvAssoGtEquip__
			extends
				ExchangeStructure {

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

		public void setCenManInvInventario(CenManInvInventario cenManInvInventario) throws InvalidResult {
			// Stores the object as the child's sole instance and then calls updateComplexStructure
			// on that same definition, the write-then-update order that every setter here follows.
			complexDefinitions[nInitialComplexDefinition +0].writeOnlyInstance(cenManInvInventario);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}

	} // class __CenManInvAssoGtEquip__.

	/**
	 * Class para la estructura "CenManInvInventario".
	 * 
	 */
	public class CenManInvInventario
			extends
				ExchangeStructure {

		private int							 nInitialSimpleDefinition;

		protected CenManInvInventario(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
	        new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", 
	          true),
	        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", 
	          true)
		    };
			// Base index for the two Long variables: offset 0 is id_secuencial_inventario and
			// offset 1 is optimist_lock, as the setters below assume.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenManInvInventario() {
			this("CenMan_inv_inventario", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdSecuencialInventario(java.lang.Long idSecuencialInventario) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], idSecuencialInventario);
			// The update must target the same definition just written; the setters pass identical
			// offsets to both calls.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}

		public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
		}

	} // class CenManInvInventario.

} // interface ICenManInvAssoGtEquipResult
