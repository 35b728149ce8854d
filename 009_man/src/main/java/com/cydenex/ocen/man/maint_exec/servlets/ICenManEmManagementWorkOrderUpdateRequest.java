/*
 * Describes the input of a request as a nested structure of exchange fields: an outer structure
 * holds a list of ManagementWorkOrderUpdate entries, and each entry holds 22 scalar fields. Each
 * constructor registers its nested structures or fields with the ExchangeStructure base and keeps
 * the starting index that the base returns. Every accessor reads its item at that saved index plus
 * a fixed offset. The offsets are tied to the order of the definition arrays, so the arrays and
 * the getters must be changed together.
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

public interface ICenManEmManagementWorkOrderUpdateRequest extends Request, IValidable
{

	/**
	 * The count bounds the indexes that are valid for getManagementWorkOrderUpdate, so callers are
	 * expected to loop from 0 to count minus one.
	 */
	int getManagementWorkOrderUpdateCount () throws InvalidRequest;
	ManagementWorkOrderUpdate getManagementWorkOrderUpdate (int iIndex) throws InvalidRequest;

	/**
	 * The outer structure wraps one nested definition, a ManagementWorkOrderUpdate, and provides
	 * methods with the same signatures as this interface.
	 */
	static class __CenManEmManagementWorkOrderUpdate__ extends ExchangeStructure
	{


		/**
		 * Holds the position where this class's nested definitions begin in the base's complex
		 * definition list; the accessors add offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The parameters are taken as (name, repeatable, mandatory) but passed to super as (name,
		 * mandatory, repeatable). Callers must follow this constructor's order, not the base's
		 * order.
		 */
		protected __CenManEmManagementWorkOrderUpdate__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bMandatory, bRepeatable);

			ExchangeStructure [] aesComplexDefinitions =
			    {
			        new ManagementWorkOrderUpdate()
			    };

			// appendComplexDefinitions returns the index of the first appended entry. Keeping that
			// index lets the accessors work even if the base already held other definitions.
			nInitialComplexDefinition = appendComplexDefinitions (aesComplexDefinitions);

		}

		/**
		 * In Java, this(...) must be the first statement, so the arranger can only be installed
		 * after the protected constructor has appended the definitions.
		 */
		public __CenManEmManagementWorkOrderUpdate__ ()
		{
			this ("CenManEmManagementWorkOrderUpdate", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		public int getManagementWorkOrderUpdateCount () throws InvalidRequest
		{
			// Reads the instance count of the single nested definition (offset 0) from the base,
			// which can throw InvalidRequest.
			return readFinalStructureForRead ((nInitialComplexDefinition + 0)).readInstanceCount ();
		}

		public ManagementWorkOrderUpdate getManagementWorkOrderUpdate (int iIndex) throws InvalidRequest
		{
			// Returns the instance at iIndex cast to ManagementWorkOrderUpdate. The cast holds
			// because the only definition appended at offset 0 is of that type.
			return (ManagementWorkOrderUpdate) (ManagementWorkOrderUpdate) readFinalStructureForRead ((nInitialComplexDefinition + 0)).readInstance (iIndex);
		}
	}

	/**
	 * Stands for one update entry, and every field is read back as a Long or a String through a
	 * getter.
	 */
	static class ManagementWorkOrderUpdate extends ExchangeStructure
	{


		/**
		 * Holds the base index of this entry's first field, and each getter adds its own offset,
		 * from 0 to 21.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * The same parameter reordering applies here. The public constructor's arguments (false,
		 * true) therefore mean not repeatable and mandatory.
		 */
		protected ManagementWorkOrderUpdate (String strName, boolean bRepeatable, boolean bMandatory)
		{

			super (strName, bMandatory, bRepeatable);

			// The position of each entry is its getter offset. For example, cod_centro_gest is
			// third, so getCodCentroGest reads at offset 2. Inserting or reordering an entry
			// shifts every getter after it. Only the first two entries pass an extra true
			// argument.
			ExchangeVariable [] aevSimpleDefinitions =
			    {
			        new ExchangeVariable_Long ("id_ot", "id_ot", true)
			        ,
			        new ExchangeVariable_Long ("optimist_lock", "optimist_lock", true)
			        ,
			        new ExchangeVariable_String ("cod_centro_gest", "cod_centro_gest")
			        ,
			        new ExchangeVariable_Long ("id_proyecto", "id_proyecto")
			        ,
			        new ExchangeVariable_String ("cuenta_cble", "cuenta_cble")
			        ,
			        new ExchangeVariable_Long ("id_ot_control_gest", "id_ot_control_gest")
			        ,
			        new ExchangeVariable_String ("cod_unidad_negocio", "cod_unidad_negocio")
			        ,
			        new ExchangeVariable_String ("cod_centro_coste", "cod_centro_coste")
			        ,
			        new ExchangeVariable_String ("cod_cuenta_personal", "cod_cuenta_personal")
			        ,
			        new ExchangeVariable_String ("cod_cuenta_otros", "cod_cuenta_otros")
			        ,
			        new ExchangeVariable_String ("cod_cuenta_transporte", "cod_cuenta_transporte")
			        ,
			        new ExchangeVariable_String ("cod_cuenta_gasto", "cod_cuenta_gasto")
			        ,
			        new ExchangeVariable_Long ("optimist_lock_control_gest", "optimist_lock_control_gest")
			        ,
			        new ExchangeVariable_String ("imputacion1", "CONCEPTO1")
			        ,
			        new ExchangeVariable_String ("imputacion2", "CONCEPTO2")
			        ,
			        new ExchangeVariable_String ("imputacion3", "CONCEPTO3")
			        ,
			        new ExchangeVariable_String ("imputacion4", "CONCEPTO4")
			        ,
			        new ExchangeVariable_String ("imputacion5", "CONCEPTO5")
			        ,
			        new ExchangeVariable_String ("imputacion6", "CONCEPTO6")
			        ,
			        new ExchangeVariable_String ("imputacion7", "CONCEPTO7")
			        ,
			        new ExchangeVariable_String ("imputacion8", "CONCEPTO8")
			        ,
			        new ExchangeVariable_String ("imputacion9", "CONCEPTO9")
			    };

			// appendSimpleDefinitions returns where these 22 fields start in simpleDefinitions.
			nInitialSimpleDefinition = appendSimpleDefinitions (aevSimpleDefinitions);

		}


		public ManagementWorkOrderUpdate ()
		{
			this ("ManagementWorkOrderUpdate", false, true);
			writeArranger (new StructureArrangerNudeImpl (this));
		}


		public Long getIdOt () throws InvalidRequest
		{
			// Reads field 0 and casts it to Long, which matches the ExchangeVariable_Long declared
			// first. Every getter passes false as the second argument.
			return (Long) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 0)], false);
		}

		public Long getOptimistLock () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 1)], false);
		}

		public String getCodCentroGest () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 2)], false);
		}

		public Long getIdProyecto () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 3)], false);
		}

		public String getCuentaCble () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 4)], false);
		}

		public Long getIdOtControlGest () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 5)], false);
		}

		public String getCodUnidadNegocio () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 6)], false);
		}

		public String getCodCentroCoste () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 7)], false);
		}

		public String getCodCuentaPersonal () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 8)], false);
		}

		public String getCodCuentaOtros () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 9)], false);
		}

		public String getCodCuentaTransporte () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 10)], false);
		}

		public String getCodCuentaGasto () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 11)], false);
		}

		public Long getOptimistLockControlGest () throws InvalidRequest
		{
			// Offset 12 is the last Long field. The nine fields that follow are Strings at offsets
			// 13 to 21.
			return (Long) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 12)], false);
		}

		/**
		 * The imputacion fields are declared with a second name that differs from the first,
		 * CONCEPTO followed by the same digit, and each getter reads its field by array position.
		 */
		public String getImputacion1 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 13)], false);
		}

		public String getImputacion2 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 14)], false);
		}

		public String getImputacion3 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 15)], false);
		}

		public String getImputacion4 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 16)], false);
		}

		public String getImputacion5 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 17)], false);
		}

		public String getImputacion6 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 18)], false);
		}

		public String getImputacion7 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 19)], false);
		}

		public String getImputacion8 () throws InvalidRequest
		{
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 20)], false);
		}

		public String getImputacion9 () throws InvalidRequest
		{
			// Offset 21 is the final entry, so adding a field to the array needs a new getter at
			// offset 22.
			return (String) readFieldValue (simpleDefinitions [(nInitialSimpleDefinition + 21)], false);
		}
	}

}
