/*
 * Declares the result side of the groups-relation exchange, where the structures are filled by
 * writing instead of read. The root structure holds one Groups block set through setGroups. Groups
 * collects Group entries through addGroup and removeGroup, and each Group has setters for the same
 * five fields, in the same order and with the same flags, as the request-side Group. Every write
 * is followed by an update call on the same definition, and offsets follow the array order in each
 * constructor.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>Lenguaje: </b> Java<br>
 * <br>
 * <b>Tipo:</b> Interface<br>
 * <br>
 * <b>Titulo:</b> ICenManCfgGroupsRelatResult.java<br>
 * <br>
 * <b>Nombre:</b> ICenManCfgGroupsRelatResult<br>
 * <br>
 * <b>Paquete:</b> com.cydenex.ocen.man.common.servlets<br>
 */
public interface ICenManCfgGroupsRelatResult extends Result, IValidable {

	/**
	 * Actualiza el objeto CenManCfgGroupsRelat.Groups de esta clase ICenManCfgGroupsRelatResult.
	 * @param groups CenManCfgGroupsRelat.Groups
	 * @throws InvalidResult si el resultado no es valido.
	 */
	public void setGroups (Groups groups)
		throws InvalidResult;


	public static class __CenManCfgGroupsRelat__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected  __CenManCfgGroupsRelat__ (String strName, boolean bRepeatable,
			boolean bMandatory) {

			// As in the request file, the flags are forwarded to the superclass in swapped order.
			super (strName, 
				bMandatory, 
				bRepeatable);

			ExchangeStructure[] arComplex = {
				new Groups ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public __CenManCfgGroupsRelat__ () {

			this ("cenMan_cfg_groupsRelat", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		/**
		 * writeOnlyInstance sets the single Groups instance, and updateComplexStructure is then
		 * called on the same definition, so both calls must use base + 0.
		 */
		public void setGroups (Groups groups)
			throws InvalidResult {

			readFinalStructureForWrite (
				nInitialComplexDefinition + 0).writeOnlyInstance (groups);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Groups extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected  Groups (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			ExchangeStructure[] arComplex = {
				new Group ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public Groups () {

			this ("groups", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		/**
		 * Adds one Group per call through addInstance, followed by the same update call that
		 * removeGroup makes.
		 */
		public void addGroup (Group group)
			throws InvalidResult {

			readFinalStructureForWrite (
				nInitialComplexDefinition + 0).addInstance (group);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * i goes to removeInstance unchecked, so its valid range depends on how many groups have
		 * been added.
		 */
		public void removeGroup (int i)
			throws InvalidResult {

			readFinalStructureForWrite (
				nInitialComplexDefinition + 0).removeInstance (i);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class Group extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected  Group (String strName, boolean bRepeatable,
				boolean bMandatory) {

				super (strName, 
					bMandatory, 
					bRepeatable);

				// Same five fields, offsets and flags as the request-side Group, so a record maps
				// across field by field.
				ExchangeVariable[] arSimple = {
					new ExchangeVariable_Long (
						"id_grupo_relac", 
						"ID_GRUPO_RELAC", 
						true),
					new ExchangeVariable_String (
						"cod_grupo_relac", 
						"COD_GRUPO_RELAC", 
						true),
					new ExchangeVariable_String (
						"des_grupo_relac", 
						"DES_GRUPO_RELAC"),
					new ExchangeVariable_Long (
						"id_nodo_gestion", 
						"ID_NODO_GESTION", 
						true),
					new ExchangeVariable_Long (
						"optimist_lock", 
						"OPTIMIST_LOCK")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
			}


			public Group () {

				this ("group", 
					false, 
					true);

				writeArranger (new StructureArrangerNudeImpl (this));
			}


			/**
			 * Each setter writes the value with writeFieldValueObj and then calls
			 * updateSimpleStructure on the same definition, so both calls must carry the same
			 * offset.
			 */
			public void setIdGrupoRelac (Long id_grupo_relac)
				throws InvalidResult {

				writeFieldValueObj (
					simpleDefinitions[nInitialSimpleDefinition + 0], 
					id_grupo_relac);
				updateSimpleStructure (
					simpleDefinitions[nInitialSimpleDefinition + 0]);
			}


			public void setCodGrupoRelac (String cod_grupo_relac)
				throws InvalidResult {

				writeFieldValueObj (
					simpleDefinitions[nInitialSimpleDefinition + 1], 
					cod_grupo_relac);
				updateSimpleStructure (
					simpleDefinitions[nInitialSimpleDefinition + 1]);
			}


			/**
			 * des_grupo_relac is the only String field here declared without the third true
			 * argument.
			 */
			public void setDesGrupoRelac (String des_grupo_relac)
				throws InvalidResult {

				writeFieldValueObj (
					simpleDefinitions[nInitialSimpleDefinition + 2], 
					des_grupo_relac);
				updateSimpleStructure (
					simpleDefinitions[nInitialSimpleDefinition + 2]);
			}


			public void setIdNodoGestion (Long id_nodo_gestion)
				throws InvalidResult {

				writeFieldValueObj (
					simpleDefinitions[nInitialSimpleDefinition + 3], 
					id_nodo_gestion);
				updateSimpleStructure (
					simpleDefinitions[nInitialSimpleDefinition + 3]);
			}


			/**
			 * Offset 4, the last field.
			 */
			public void setOptimistLock (Long optimist_lock)
				throws InvalidResult {

				writeFieldValueObj (
					simpleDefinitions[nInitialSimpleDefinition + 4], 
					optimist_lock);
				updateSimpleStructure (
					simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}
    
}
