/*
 * Describes the input of the insert exchange as a tree of ExchangeStructure definitions. A root
 * structure holds one header, with id_nodo, cod_grupo_almacen and des_grupo_almacen, and one
 * AlmacenGlobal whose Almacen entries each carry an id_almacen. Each protected constructor appends
 * its child definitions to the base class and keeps the starting index returned. Every getter then
 * reads at that index plus a fixed offset equal to the child's position in the definition array.
 * The public constructors set each element's name and flags through this() and only then install a
 * StructureArrangerNudeImpl, so the arranger always sees a fully defined structure.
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

/** CenManEmStoreGroupInsert servlet. */
public interface ICenManEmStoreGroupInsertRequest extends Request, IValidable {

	/** Get header */
	public Header getHeader() throws InvalidRequest;

	/** Get almacenGlobal */
	public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest;

	/** Final structure class. */
	class __CenManEmStoreGroupInsert__ extends ExchangeStructure
	{
		/**
		 * Start index returned by appendComplexDefinitions. getHeader reads at +0 and
		 * getAlmacenGlobal at +1, matching the array order below, so reordering that array means
		 * changing both offsets.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmStoreGroupInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach the base constructor as mandatory then repeatable, the reverse of
			// this constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new Header(),
				new AlmacenGlobal()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmStoreGroupInsert__()
		{
			this("CenManEmStoreGroupInsert", false, false);
			// Java runs this() first, so the children are already appended when the arranger is
			// created.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Get header */
		public Header getHeader() throws InvalidRequest
		{
			// Always reads instance 0 of the first child slot. The cast throws ClassCastException
			// if that slot holds anything other than this interface's Header.
			return (ICenManEmStoreGroupInsertRequest.Header) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/** Get almacenGlobal */
		public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest
		{
			return (ICenManEmStoreGroupInsertRequest.AlmacenGlobal) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

	}


	/** header class. */
	class Header extends ExchangeStructure
	{
		/**
		 * Base index for the three simple variables; the getters use offsets 0, 1 and 2 in the
		 * order id_nodo, cod_grupo_almacen, des_grupo_almacen.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable [] simpleDefinitions = {
				new ExchangeVariable_Long("id_nodo", "Nodo al que est\u00e1 asociado el grupo de almacenes", true),
				new ExchangeVariable_String("cod_grupo_almacen", "Codigo del grupo de almacenes", true),
				new ExchangeVariable_String("des_grupo_almacen", "Descripci\u00f3n del grupo de almacenes", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Header()
		{
			this("header", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Get id nodo */
		public Long getIdNodo() throws InvalidRequest
		{
			// The casts in these three getters assume the variable types declared above (Long,
			// String, String); changing a declared type means changing the matching cast.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/** Get cod grupo almacen */
		public String getCodGrupoAlmacen() throws InvalidRequest
		{
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/** Get des grupo almacen */
		public String getDesGrupoAlmacen() throws InvalidRequest
		{
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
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

			// Only one child, Almacen, is appended, so offset 0 is the only slot the two methods
			// below use.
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
			// Reads the instance count of the same slot that getAlmacen reads by index.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/** Get almacen */
		public Almacen getAlmacen(int nInstance) throws InvalidRequest
		{
			// Unlike the root getters, which always take instance 0, this takes the caller's index
			// into the Almacen entries.
			return (ICenManEmStoreGroupInsertRequest.AlmacenGlobal.Almacen) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}


		/** almacen class. */
		public static class Almacen extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_Long("id_almacen", "Id del almacen", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Almacen()
			{
				// Unlike the other structures in this interface, passes true as the third
				// argument, which lands in bMandatory of the protected constructor.
				this("Almacen", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/** Get id almacen */
			public Long getIdAlmacen() throws InvalidRequest
			{
				// id_almacen is the only variable defined, so offset 0 is the only valid slot.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
		}
	}



}
