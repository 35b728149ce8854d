/*
 * Describes the input of the modify exchange, read through getters like the insert request. The
 * root structure is named CenManEmStoreGroupListModify and holds one header and one AlmacenGlobal.
 * The header carries id_grupo_almacen, id_nodo, cod_grupo, des_grupo_almacen and optimist_lock.
 * Each Almacen entry under AlmacenGlobal carries id_grupo_almacen_lista, id_grupo_almacen,
 * id_almacen and optimist_lock. Each constructor appends its definitions and keeps the returned
 * start index, and each getter reads at that index plus the field's position in its array. This
 * ties array order to getter offsets throughout.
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

/** CenManEmStoreGroupListModify servlet. */
public interface ICenManEmStoreGroupModifyRequest extends Request, IValidable {

	/** Get header */
	public Header getHeader() throws InvalidRequest;

	/** Get almacenGlobal */
	public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest;

	/** Final structure class. */
	class __CenManEmStoreGroupListModify__ extends ExchangeStructure
	{
		/**
		 * getHeader reads at +0 and getAlmacenGlobal at +1, following the order Header,
		 * AlmacenGlobal in the array below.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmStoreGroupListModify__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags are handed to the base constructor as mandatory then repeatable, the
			// reverse of this constructor's parameters.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new Header(),
				new AlmacenGlobal()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmStoreGroupListModify__()
		{
			// The element name passed here is CenManEmStoreGroupListModify; both flags are false.
			this("CenManEmStoreGroupListModify", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Get header */
		public Header getHeader() throws InvalidRequest
		{
			// Always reads instance 0. The cast throws ClassCastException if the slot holds
			// anything other than this interface's Header.
			return (ICenManEmStoreGroupModifyRequest.Header) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/** Get almacenGlobal */
		public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest
		{
			// Reads the single AlmacenGlobal from slot 1. Its entries are then reached through
			// getAlmacenCount and getAlmacen.
			return (ICenManEmStoreGroupModifyRequest.AlmacenGlobal) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

	}


	/** header class. */
	class Header extends ExchangeStructure
	{
		/**
		 * Base index for five variables, at offsets 0 to 4: id_grupo_almacen, id_nodo, cod_grupo,
		 * des_grupo_almacen, optimist_lock.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable [] simpleDefinitions = {
				new ExchangeVariable_Long("id_grupo_almacen", "Identificador del grupo de almacenes", true),
				new ExchangeVariable_Long("id_nodo", "Nodo al que est\u00e1 asociado el grupo de almacenes", true),
				new ExchangeVariable_String("cod_grupo", "C\u00f3digo del grupo del almacen", true),
				new ExchangeVariable_String("des_grupo_almacen", "Descripci\u00f3n del grupo de almacen", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};

			// Appending a variable anywhere but the end of the array would shift the offsets used
			// by every getter after it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header()
		{
			this("header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Get id grupo almacen */
		public Long getIdGrupoAlmacen() throws InvalidRequest
		{
			// Offset 0 is id_grupo_almacen here, unlike the insert header, where offset 0 is
			// id_nodo.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/** Get id nodo */
		public Long getIdNodo() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/** Get cod grupo */
		public String getCodGrupo() throws InvalidRequest
		{
			// Offset 2 is the variable named cod_grupo, not cod_grupo_almacen as in the insert
			// header.
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/** Get desc grupo almacen */
		public String getDesGrupoAlmacen() throws InvalidRequest
		{
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/** Get optimistLock */
		public Long getOptimistLock() throws InvalidRequest
		{
			// Offset 4 is the last slot, matching optimist_lock's position as the fifth array
			// entry.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}




	/** almacenGlobal class. */
	class AlmacenGlobal extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected AlmacenGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new Almacen()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public AlmacenGlobal()
		{
			this("AlmacenGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Get almacen count */
		public int getAlmacenCount() throws InvalidRequest
		{
			// Counts the instances in slot 0, the same slot getAlmacen reads by index.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/** Get almacen */
		public Almacen getAlmacen(int nInstance) throws InvalidRequest
		{
			// Takes the caller's index, unlike the root getters, which always read instance 0.
			return (ICenManEmStoreGroupModifyRequest.AlmacenGlobal.Almacen) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}


		/** almacen class. */
		public static class Almacen extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Four Long variables, read at offsets 0 to 3 in this order by the getters below.
				ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_Long("id_grupo_almacen_lista", "Identificador de la tabla que relaciona almacenes con grupos de almacenes", true),
					new ExchangeVariable_Long("id_grupo_almacen", "Identificador del grupo de almacenes", true),
					new ExchangeVariable_Long("id_almacen", "Id del almacen", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Almacen()
			{
				// The third argument true lands in bMandatory of the protected constructor.
				this("Almacen", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/** Get id grupo almacen lista */
			public Long getIdGrupoAlmacenLista() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/** Get id grupo almacen */
			public Long getIdGrupoAlmacen() throws InvalidRequest
			{
				// The entry's own id_grupo_almacen at offset 1 is read separately from the
				// header's id_grupo_almacen at offset 0 there.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			/** Get id almacen */
			public Long getIdAlmacen() throws InvalidRequest
			{
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/** Get optimistLock */
			public Long getOptimistLock() throws InvalidRequest
			{
				// Offset 3 matches optimist_lock's fourth position in the array.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
		}
	}



}
