/*
 * Declares a request whose single SapPmCatAdm record holds four header strings and a four-level
 * tree: DatosTipoCatalogo entries, each with DatosGrupos, each with DatosCat. Every structure
 * appends its simple definitions first and its child definition second, and it keeps a separate
 * base index for each. Its getters read fields or child instances at fixed offsets from those
 * indexes. Callers walk the tree with a count getter followed by indexed reads at each level. This
 * request uses no session and no time-zone conversion.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibSapPmCatAdmRequest extends Request, IValidable {
	public SapPmCatAdm getSapPmCatAdm() throws InvalidRequest;



	//========================================================================
	// __CenTibSapPmCatAdm__

	public class __CenTibSapPmCatAdm__ extends ExchangeStructure {
		/**
		 * Index of the only complex definition, the SapPmCatAdm record, as returned by
		 * appendComplexDefinitions.
		 */
		private int nInitialComplexDefinition;
		protected __CenTibSapPmCatAdm__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new SapPmCatAdm()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibSapPmCatAdm__() {
			this("CenTibSapPmCatAdm",false,false);
			// Only the public constructor installs the arranger; the protected one just builds the
			// definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public SapPmCatAdm getSapPmCatAdm() throws InvalidRequest {
			// Returns instance 0, so a second record in the structure is never reached through
			// this getter.
			return (SapPmCatAdm)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}






	//========================================================================
	// SapPmCatAdm
	public class SapPmCatAdm extends ExchangeStructure {
		/**
		 * Two base indexes are needed because simple fields and child structures are indexed
		 * separately; the string getters use this one with offsets 0 to 3.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected SapPmCatAdm(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			// SapSorgente is the only entry built without the third argument that the other three
			// receive.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_String("SapSystem","",true),
				new ExchangeVariable_String("SapClient","",true),
				new ExchangeVariable_String("IdocNumber","",true),
				new ExchangeVariable_String("SapSorgente","")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			// Appended after the simple fields, so DatosTipoCatalogo sits at
			// nInitialComplexDefinition+0.
			ExchangeStructure[] complexDefinitions={
				new DatosTipoCatalogo()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		public SapPmCatAdm() {
			this("SapPmCatAdm",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Use this count as the bound for getDatosTipoCatalogo; for a count of 3, the indexes to
		 * read are 0, 1 and 2.
		 */
		public int getDatosTipoCatalogoCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
		/**
		 * Each call looks up the child definition again and returns the nth instance read from it.
		 */
		public DatosTipoCatalogo getDatosTipoCatalogo(int n) throws InvalidRequest { return (DatosTipoCatalogo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
		public String getSapSystem() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)); }
		public String getSapClient() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false)); }
		public String getIdocNumber() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false)); }
		public String getSapSorgente() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false)); }

		//========================================================================
		// DatosTipoCatalogo
		public static class DatosTipoCatalogo extends ExchangeStructure {
			/**
			 * Base indexes for the TipoCatalogo field and for the DatosGrupos child list, set in
			 * that order by the constructor.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected DatosTipoCatalogo(String strName,boolean bRepeatable,boolean bMandatory) {
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions={
					new ExchangeVariable_String("TipoCatalogo","",true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions={
					new DatosGrupos()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}
			public DatosTipoCatalogo() {
				// Passes true for both flags, as DatosGrupos and DatosCat also do, while the
				// record and the root pass false.
				this("DatosTipoCatalogo",true,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Counts the DatosGrupos inside this one DatosTipoCatalogo instance only; the groups
			 * of other instances are counted on those instances.
			 */
			public int getDatosGruposCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			public DatosGrupos getDatosGrupos(int n) throws InvalidRequest { return (DatosGrupos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			public String getTipoCatalogo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)); }

			//========================================================================
			// DatosGrupos
			public static class DatosGrupos extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;
				protected DatosGrupos(String strName,boolean bRepeatable,boolean bMandatory) {
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions={
						new ExchangeVariable_String("CodGrupo","",true),
						new ExchangeVariable_String("DesGrupo","",true),
						new ExchangeVariable_String("Activo","",true)
					};
					// CodGrupo, DesGrupo and Activo take offsets 0, 1 and 2 from this base in the
					// getters below.
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					ExchangeStructure[] complexDefinitions={
						new DatosCat()
					};
					nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}
				public DatosGrupos() {
					this("DatosGrupos",true,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Bounds getDatosCat for this group; a full walk reads
				 * getDatosTipoCatalogo(i).getDatosGrupos(j).getDatosCat(k), with each index below
				 * the matching count.
				 */
				public int getDatosCatCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
				public DatosCat getDatosCat(int n) throws InvalidRequest { return (DatosCat)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
				public String getCodGrupo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)); }
				public String getDesGrupo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false)); }
				public String getActivo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false)); }

				//========================================================================
				// DatosCat
				public static class DatosCat extends ExchangeStructure {
					private int nInitialSimpleDefinition;
					protected DatosCat(String strName,boolean bRepeatable,boolean bMandatory) {
						super(strName,bMandatory,bRepeatable);
						ExchangeVariable[] simpleDefinitions={
							new ExchangeVariable_String("CodCatalogo","",true),
							new ExchangeVariable_String("DesCatalogo","",true)
						};
						// DatosCat has no child list, so it keeps only this base index, which its
						// getters use with offsets 0 and 1.
						nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}
					public DatosCat() {
						this("DatosCat",true,true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}
					public String getCodCatalogo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false)); }
					public String getDesCatalogo() throws InvalidRequest { return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false)); }
				}

			}

		}

	}
}
