/*
 * Models the spare-parts query result as a tree of exchange structures.
 * __CenmanEmSparePartsQuery__ holds one ListSpareParts, which holds the SparePart definition, and
 * that definition carries thirty typed fields. A caller builds SparePart objects, fills them
 * through the per-field setters, and appends each with addSparePart, since SparePart is declared
 * repeatable. The caller then places the list with setListSpareParts. Every setter indexes a
 * definition array by a base offset plus a fixed position, so it depends on the order of the
 * definition arrays. The top-level structure also keeps a per-instance Session reachable through
 * readSession and writeSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanEmSparePartsQueryResult
	extends	Result, IValidable
{
	/**
	 * Takes the whole list in one call; rows are added beforehand through
	 * ListSpareParts.addSparePart.
	 */
	public void setListSpareParts(ListSpareParts listSpareParts) throws InvalidResult;

	public static class ListSpareParts
		extends	ExchangeStructure3
	{
		/**
		 * Base index from appendComplexDefinitions; the single SparePart child sits at +0.
		 */
		private int nInitialComplexDefinition;

		protected ListSpareParts(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Arguments are passed to ExchangeStructure3 in the same order as this constructor
			// receives them.
			super(strName, bRepeatable, bMandatory);

			// The SparePart instance here is the definition slot; rows themselves are added as
			// instances of it.
			ExchangeStructure [] aComplexDefinitions = {
				new SparePart()
			};

			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public ListSpareParts()
		{
			this("ListSpareParts", false, false);

			// The arranger is attached after the child definition exists, as in every no-arg
			// constructor in this file.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each call appends one more instance to the SparePart slot, so calling it n times yields
		 * n rows; updateComplexStructure then runs on the slot's definition.
		 */
		public void addSparePart(SparePart mySparePart) throws InvalidResult
		{
			ExchangeStructure _mySparePart = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			_mySparePart.addInstance(mySparePart);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * nInstance goes straight to removeInstance with no range check here, so an out-of-range
		 * position is handled, or rejected, by that call.
		 */
		public void removeSparePart(int nInstance) throws InvalidResult
		{
			ExchangeStructure _mySparePart = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			_mySparePart.removeInstance(nInstance);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class SparePart
			extends	ExchangeStructure3
		{
			/**
			 * Base index for the thirty field definitions; setters use offsets 0 to 29 from it.
			 */
			private int nInitialSimpleDefinition;

			protected SparePart(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);

				// Position in this array is each setter's offset: ID_RPTO is 0, ID_NODO is 10,
				// ALMACENABLE is 24 and STOCK_DISPONIBLE is 29. Those three plus PTO_PEDIDO at 28
				// are numeric, and the other twenty-five are strings. Inserting an entry before
				// ID_NODO would make setIDNODO write to the wrong field unless every later offset
				// is raised too.
				ExchangeVariable [] aSimpleDefinitions = {
					new ExchangeVariable_Long("ID_RPTO", "id_rpto"),
					new ExchangeVariable_String("COD_RPTO_ALT", "cod_rpto_alt"),
					new ExchangeVariable_String("DES_RPTO_ALT", "des_rpto_alt unit description"),
					new ExchangeVariable_String("COD_RPTO", "cod_rpto description"),
					new ExchangeVariable_String("SERVICIO", "serviciodescription"),
					new ExchangeVariable_String("FABRICANTE", "fabricante description"),
					new ExchangeVariable_String("ESTADO", "estado description"),
					new ExchangeVariable_String("DES_RPTO", "des_rpto description"),
					new ExchangeVariable_String("ALMACEN", "almacen description"),
					new ExchangeVariable_String("COD_ALMACEN", "almacen description"),
					new ExchangeVariable_Long("ID_NODO", "id nodo"),
					new ExchangeVariable_String("REF_FABRICANTE", "referencia fabricante"),
					new ExchangeVariable_String("DES_NODAL", "descripcion Larga"),
					new ExchangeVariable_String("COD_INDISPONIBILIDAD", "codigo de indiponibilidad"),
					new ExchangeVariable_String("PLANO_REP", "plano_rep"),
					new ExchangeVariable_String("PLANO_AF", "plano_af"),
					new ExchangeVariable_String("MATERIAL", "material"),
					new ExchangeVariable_String("INSTALADO_PLANTA", "instalado_planta"),
					new ExchangeVariable_String("INTERCAMBIABLES", "intercambiables"),
					new ExchangeVariable_String("SUPLIER_NAME", "suplier_name"),
					new ExchangeVariable_String("SUPLIER_PART_NUMBER", "suplier_part_number"),
					new ExchangeVariable_String("DES_U_MEDIDA", "descripcion de la medida"),
					new ExchangeVariable_String("GRUPO_REPUESTOS", "grupo de repuestos"),
					new ExchangeVariable_String("OBSERVACIONES", "observaciones"),
					new ExchangeVariable_Long("ALMACENABLE", "almacenable 0/1"),
					new ExchangeVariable_String("COD_BARRAS", "código de barras"),
					new ExchangeVariable_String("DES_LARGA", "descripción larga"),
					new ExchangeVariable_String("DES_UN_COMPRA", "Descripcion de la medida de compra"),
					new ExchangeVariable_Double("PTO_PEDIDO", "Pto pedido"),
					new ExchangeVariable_Double("STOCK_DISPONIBLE", "Stock disponible")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
			}

			public SparePart()
			{
				// Passes true as the repeatable argument, which lets ListSpareParts hold many
				// SparePart rows through addInstance.
				this("SparePart", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIDRPTO(java.lang.Long myIDRPTO) throws InvalidResult
			{
				// Each setter writes its value and then calls updateSimpleStructure on the same
				// definition; only the offset and the boxed type differ between setters.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIDRPTO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCODRPTOALT(java.lang.String myCODRPTOALT) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCODRPTOALT);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setDESRPTOALT(java.lang.String myDESRPTOALT) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDESRPTOALT);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCODRPTO(java.lang.String myCODRPTO) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCODRPTO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setSERVICIO(java.lang.String mySERVICIO) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], mySERVICIO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setFABRICANTE(java.lang.String myFABRICANTE) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myFABRICANTE);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setESTADO(java.lang.String myESTADO) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myESTADO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setDESRPTO(java.lang.String myDESRPTO) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myDESRPTO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			public void setALMACEN(java.lang.String myALMACEN) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myALMACEN);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setCODALMACEN(java.lang.String myCODALMACEN) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCODALMACEN);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			public void setIDNODO(java.lang.Long myIDNODO) throws InvalidResult
			{
				// Offset 10 matches the eleventh entry, the Long ID_NODO; a String passed here
				// would not compile, because the parameter type mirrors the variable type.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myIDNODO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setREFFABRICANTE(java.lang.String myREFFABRICANTE) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myREFFABRICANTE);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			public void setDESNODAL(java.lang.String myDESNODAL) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myDESNODAL);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			public void setCODINDISPONIBILIDAD(java.lang.String myCODINDISPONIBILIDAD) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myCODINDISPONIBILIDAD);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}

			public void setPLANOREP(java.lang.String myPLANOREP) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myPLANOREP);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

			public void setPLANOAF(java.lang.String myPLANOAF) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myPLANOAF);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}

			public void setMATERIAL(java.lang.String myMATERIAL) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myMATERIAL);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}

			public void setINSTALADOPLANTA(java.lang.String myINSTALADOPLANTA) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myINSTALADOPLANTA);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}

			public void setINTERCAMBIABLES(java.lang.String myINTERCAMBIABLES) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myINTERCAMBIABLES);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}

			public void setSUPLIERNAME(java.lang.String mySUPLIERNAME) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], mySUPLIERNAME);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}

			public void setSUPLIERPARTNUMBER(java.lang.String mySUPLIERPARTNUMBER) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], mySUPLIERPARTNUMBER);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
			}

			public void setDESUMEDIDA(java.lang.String myDESUMEDIDA) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myDESUMEDIDA);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
			}

			public void setGRUPOREPUESTOS(java.lang.String myGRUPOREPUESTOS) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myGRUPOREPUESTOS);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
			}

			public void setOBSERVACIONES(java.lang.String myOBSERVACIONES) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], myOBSERVACIONES);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
			}

			public void setALMACENABLE(java.lang.Long myALMACENABLE) throws InvalidResult
			{
				// Offset 24 is the Long ALMACENABLE, which sits between the string fields
				// OBSERVACIONES at 23 and COD_BARRAS at 25.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], myALMACENABLE);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
			}

			public void setCODBARRAS(java.lang.String myCODBARRAS) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], myCODBARRAS);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
			}

			public void setDESLARGA(java.lang.String myDESLARGA) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myDESLARGA);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
			}

			public void setDESUNCOMPRA(java.lang.String myDESUNCOMPRA) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], myDESUNCOMPRA);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
			}

			public void setPTOPEDIDO(java.lang.Double myPTOPEDIDO) throws InvalidResult
			{
				// Offset 28 is the first of the two Double fields at the end of the definition
				// array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], myPTOPEDIDO);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
			}

			public void setSTOCKDISPONIBLE(java.lang.Double mySTOCKDISPONIBLE) throws InvalidResult
			{
				// Offset 29 is the last definition; a field appended after STOCK_DISPONIBLE would
				// take offset 30.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], mySTOCKDISPONIBLE);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
			}
		}
	}

	static class __CenmanEmSparePartsQuery__
		extends ExchangeStructure3
	{
		/**
		 * Base index for the single ListSpareParts child, used at +0 by setListSpareParts.
		 */
		private int nInitialComplexDefinition;

		protected __CenmanEmSparePartsQuery__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure [] aComplexDefinitions = {
				new ListSpareParts()
			};

			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenmanEmSparePartsQuery__()
		{
			// This name and the false, false flags identify the top-level structure; its only
			// child is the ListSpareParts built in the protected constructor.
			this("cenman_em_spare_parts_query", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each instance holds its own SESSION, so writeSession replaces the session that only this
		 * instance's readSession returns. That includes a null passed in.
		 */
		Session SESSION = new Session()
		{
			// Overrides initialValue to return a new Session; when that is called depends on the
			// Session class, not on this file.
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * Plain field assignment with no check or locking; SESSION is package-visible, so code in
		 * this package can also assign it directly.
		 */
		void writeSession(Session session)
		{
			SESSION = session;
		}

		/**
		 * Returns whatever SESSION currently refers to, either the instance created at
		 * construction or the last one passed to writeSession.
		 */
		Session readSession()
		{
			return SESSION;
		}

		public void setListSpareParts(ListSpareParts myListSpareParts) throws InvalidResult
		{
			// Fetches the child slot at offset 0, puts the caller's list into it as its instance,
			// then calls updateComplexStructure on that definition.
			ExchangeStructure _myListSpareParts = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			_myListSpareParts.writeOnlyInstance(myListSpareParts);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
}
