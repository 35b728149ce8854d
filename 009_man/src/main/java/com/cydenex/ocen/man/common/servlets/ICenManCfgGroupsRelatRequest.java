/*
 * Declares the request side of a groups-relation exchange: an interface with two getters, plus
 * nested ExchangeStructure classes that describe the expected layout and read values back from it.
 * The root structure registers a Groups block and a DeleteList block. Groups holds Group entries
 * with five fields, and DeleteList holds Delete entries with two. Each class stores the base index
 * returned by its append...Definitions call and reads children or fields at that base plus a fixed
 * offset, so every offset depends on the order of the array in that constructor.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <b>Lenguaje: </b> Java<br>
 * <br>
 * <b>Tipo:</b> Interface<br>
 * <br>
 * <b>Titulo:</b> ICenManCfgGroupsRelatRequest.java<br>
 * <br>
 * <b>Nombre:</b> ICenManCfgGroupsRelatRequest<br>
 * <br>
 * <b>Paquete:</b> com.cydenex.ocen.man.common.servlets<br>
 */
public interface ICenManCfgGroupsRelatRequest extends Request, IValidable {

	/**
	 * Devuelve el objeto CenManCfgGroupsRelat.Groups de esta clase ICenManCfgGroupsRelatRequest.
	 * @return CenManCfgGroupsRelat.Groups
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public Groups getGroups ()
		throws InvalidRequest;

	/**
	 * Devuelve el objeto CenManCfgGroupsRelat.DeleteList de esta clase ICenManCfgGroupsRelatRequest.
	 * @return CenManCfgGroupsRelat.DeleteList
	 * @throws InvalidRequest si la solicitud no es valida.
	 */
	public DeleteList getDeleteList ()
		throws InvalidRequest;


	public static class __CenManCfgGroupsRelat__ extends ExchangeStructure {

		/**
		 * Base index of this structure's complex definitions; getGroups reads base + 0 and
		 * getDeleteList reads base + 1.
		 */
		private int nInitialComplexDefinition;

		protected  __CenManCfgGroupsRelat__ (String strName, boolean bRepeatable,
			boolean bMandatory) {

			// The second and third parameters reach the superclass in swapped order, bMandatory
			// first and then bRepeatable.
			super (strName, 
				bMandatory, 
				bRepeatable);

			// Array order fixes the offsets, with Groups at 0 and DeleteList at 1; reordering or
			// inserting here changes what each getter returns.
			ExchangeStructure[] arComplex = {
				new Groups (),
				new DeleteList ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public __CenManCfgGroupsRelat__ () {

			this ("cenMan_cfg_groupsRelat", 
				false, 
				false);

			// Only the public constructor installs the arranger, and it does so after the
			// protected constructor has registered the children.
			writeArranger (new StructureArrangerNudeImpl (this));
		}


		public Groups getGroups ()
			throws InvalidRequest {

			// Only instance 0 of the first child definition is returned.
			return (Groups)(Groups)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (0);
		}


		public DeleteList getDeleteList ()
			throws InvalidRequest {

			return (DeleteList)(DeleteList)readFinalStructureForRead (
				nInitialComplexDefinition + 1).readInstance (0);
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
		 * Number of Group instances received, which is the exclusive upper bound for the index
		 * passed to getGroup.
		 */
		public int getGroupCount ()
			throws InvalidRequest {

			return readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstanceCount ();
		}


		/**
		 * i goes straight to readInstance with no range check here, so valid values run from 0 to
		 * getGroupCount() - 1.
		 */
		public Group getGroup (int i)
			throws InvalidRequest {

			return (Group)(Group)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (i);
		}


		/**
		 * Because the protected constructor swaps its flags, the public constructor's ("group",
		 * false, true) reaches ExchangeStructure as ("group", true, false).
		 */
		public static class Group extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected  Group (String strName, boolean bRepeatable,
				boolean bMandatory) {

				super (strName, 
					bMandatory, 
					bRepeatable);

				// Offsets 0 to 4 are id_grupo_relac, cod_grupo_relac, des_grupo_relac,
				// id_nodo_gestion and optimist_lock, and the getters below hard-code them;
				// des_grupo_relac and optimist_lock are built without the third true argument.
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
			 * The cast to Long matches the ExchangeVariable_Long at offset 0, so changing a
			 * variable's type in the array also needs the getter's cast changed.
			 */
			public Long getIdGrupoRelac ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 0], 
					false);
			}


			public String getCodGrupoRelac ()
				throws InvalidRequest {

				return (String)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 1], 
					false);
			}


			public String getDesGrupoRelac ()
				throws InvalidRequest {

				return (String)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 2], 
					false);
			}


			public Long getIdNodoGestion ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 3], 
					false);
			}


			/**
			 * Offset 4, the last of the five fields.
			 */
			public Long getOptimistLock ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 4], 
					false);
			}
		}
	}

	public static class DeleteList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected  DeleteList (String strName, boolean bRepeatable,
			boolean bMandatory) {

			super (strName, 
				bMandatory, 
				bRepeatable);

			// With Delete as the only child, getDeleteCount and getDelete both use offset 0.
			ExchangeStructure[] arComplex = {
				new Delete ()
			};
			nInitialComplexDefinition = appendComplexDefinitions (arComplex);
		}


		public DeleteList () {

			this ("deleteList", 
				false, 
				false);

			writeArranger (new StructureArrangerNudeImpl (this));
		}


		public int getDeleteCount ()
			throws InvalidRequest {

			return readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstanceCount ();
		}


		/**
		 * Valid indexes run from 0 to getDeleteCount() - 1; i is not checked here.
		 */
		public Delete getDelete (int i)
			throws InvalidRequest {

			return (Delete)(Delete)readFinalStructureForRead (
				nInitialComplexDefinition + 0).readInstance (i);
		}


		public static class Delete extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected  Delete (String strName, boolean bRepeatable,
				boolean bMandatory) {

				super (strName, 
					bMandatory, 
					bRepeatable);

				// Both fields are built with true: the id is at offset 0 and the lock at offset 1.
				ExchangeVariable[] arSimple = {
					new ExchangeVariable_Long (
						"id_grupo_relac", 
						"ID_GRUPO_RELAC", 
						true),
					new ExchangeVariable_Long (
						"optimist_lock", 
						"OPTIMIST_LOCK", 
						true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions (arSimple);
			}


			public Delete () {

				this ("delete", 
					false, 
					true);

				writeArranger (new StructureArrangerNudeImpl (this));
			}


			public Long getIdGrupoRelac ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 0], 
					false);
			}


			/**
			 * Offset 1, the second and last field of a Delete entry.
			 */
			public Long getOptimistLock ()
				throws InvalidRequest {

				return (Long)readFieldValue (
					simpleDefinitions[nInitialSimpleDefinition + 1], 
					false);
			}
		}
	}
    
}
