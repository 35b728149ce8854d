/*
 * Describes a read-only request: one list of entries, each holding two Long ids, a reference
 * DateTime, three periodicity Strings and one Int count, plus three groups of four Int offsets.
 * Each structure registers its field and child definitions in its protected constructor and keeps
 * the starting index that registration returns. The getters add fixed offsets to that index, so
 * each offset must match the position of its field or child in the declaration arrays. The public
 * no-argument constructors supply the wire name and then attach a StructureArrangerNudeImpl, so a
 * fully set-up instance comes from them rather than from the protected ones.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Contract for the request: an implementation hands out its single entry list, and the nested
 * top-level structure offers a getter with the same signature.
 */
public interface ICenBdiReportGenericCalculateDatesRequest extends Request,IValidable {
	public InformeEnvioList getInformeEnvioList() throws InvalidRequest;


	public static class __CenBdiReportGenericCalculateDates__ extends ExchangeStructure  {
		/**
		 * Start of this structure's child block; the only child, InformeEnvioList, sits at this
		 * index plus 0.
		 */
		private  int nInitialComplexDefinition;

		protected __CenBdiReportGenericCalculateDates__ (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexdefs = {		new InformeEnvioList()
			};
			// Kept rather than assuming position 0, because the getter adds its offset to whatever
			// starting index the registration returned.
			nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
		} 

		public __CenBdiReportGenericCalculateDates__ (){
			this( "CenBdiReportGenericCalculateDates", false, false);
			// The arranger is attached only after the delegated constructor has registered every
			// definition, so it is created over the complete layout.
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		public InformeEnvioList getInformeEnvioList() throws InvalidRequest {
			// Reads instance 0 of the child block, so the list is taken as a single occurrence and
			// never indexed.
			return (InformeEnvioList) ((InformeEnvioList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

	}




	public static class InformeEnvioList extends ExchangeStructure  {
		private  int nInitialComplexDefinition;

		protected InformeEnvioList (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexdefs = {		new InformeEnvio()
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
		} 

		public InformeEnvioList (){
			this( "InformeEnvioList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		/**
		 * Bounds for getInformeEnvio: a count of 3 allows indexes 0, 1 and 2, and a count of 0
		 * leaves no valid index.
		 */
		public int getInformeEnvioCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); 
		}

		public InformeEnvio getInformeEnvio(int index) throws InvalidRequest {
			// Reads the child block at offset 0, which is the only child registered in this
			// structure's constructor.
			return (InformeEnvio) ((InformeEnvio)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
		}

		public static class InformeEnvio extends ExchangeStructure  {
			/**
			 * Simple fields and child structures are registered in separate arrays, so each needs
			 * its own starting index.
			 */
			private  int nInitialSimpleDefinition;
			private  int nInitialComplexDefinition;

			protected InformeEnvio (String strName, boolean bRepeatable, boolean bMandatory ) {
				super(strName, bMandatory, bRepeatable);
				// Array order fixes the getter offsets: id_envio 0, id_informe_conf 1,
				// fec_referencia 2, periodicidad 3, n_periodicidad 4, periodicidad_desde 5,
				// periodicidad_hasta 6. Inserting a field in the middle shifts every later getter.
				ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_Long( "id_envio", "", true ),
						new ExchangeVariable_Long( "id_informe_conf", "", true ),
						new ExchangeVariable_DateTime( "fec_referencia", "", true ),
						new ExchangeVariable_String( "periodicidad", "", true ),
						new ExchangeVariable_Int( "n_periodicidad", "", true ),
						new ExchangeVariable_String( "periodicidad_desde", "", true ),
						new ExchangeVariable_String( "periodicidad_hasta", "", true ),
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
				// Child order fixes the offsets used below: DesfaseInicial 0, DesfaseDesde 1,
				// DesfaseHasta 2.
				ExchangeStructure[] complexdefs = {		new DesfaseInicial(),
						new DesfaseDesde(),
						new DesfaseHasta()
				};
				nInitialComplexDefinition = this.appendComplexDefinitions(complexdefs);
			} 

			public InformeEnvio (){
				// The third argument is true here, while every other structure in this file passes
				// false; this is the element that the list reads by index.
				this( "InformeEnvio", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}	

			/**
			 * Four Int fields at offsets 0 to 3: n_ano, n_mes, n_dia, n_hora. DesfaseDesde and
			 * DesfaseHasta repeat this layout and differ only in their wire name.
			 */
			public static class DesfaseInicial extends ExchangeStructure  {
				private  int nInitialSimpleDefinition;

				protected DesfaseInicial (String strName, boolean bRepeatable, boolean bMandatory ) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_Int( "n_ano", "", true ),
							new ExchangeVariable_Int( "n_mes", "", true ),
							new ExchangeVariable_Int( "n_dia", "", true ),
							new ExchangeVariable_Int( "n_hora", "", true ),
					};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
				} 

				public DesfaseInicial (){
					this( "DesfaseInicial", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	

				public Integer getNAno() throws InvalidRequest {
					// Each getter's offset is its field's position in simpledefs, and the cast to
					// Integer matches the ExchangeVariable_Int declared there.
					return (Integer) readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
				}

			}

			/**
			 * Same four Int fields and offsets as DesfaseInicial, published under the name
			 * DesfaseDesde.
			 */
			public static class DesfaseDesde extends ExchangeStructure  {
				private  int nInitialSimpleDefinition;

				protected DesfaseDesde (String strName, boolean bRepeatable, boolean bMandatory ) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_Int( "n_ano", "", true ),
							new ExchangeVariable_Int( "n_mes", "", true ),
							new ExchangeVariable_Int( "n_dia", "", true ),
							new ExchangeVariable_Int( "n_hora", "", true ),
					};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
				} 

				public DesfaseDesde (){
					this( "DesfaseDesde", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	

				public Integer getNAno() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
				}

			}

			/**
			 * Same four Int fields and offsets as DesfaseInicial, published under the name
			 * DesfaseHasta.
			 */
			public static class DesfaseHasta extends ExchangeStructure  {
				private  int nInitialSimpleDefinition;

				protected DesfaseHasta (String strName, boolean bRepeatable, boolean bMandatory ) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpledefs =  { 			new ExchangeVariable_Int( "n_ano", "", true ),
							new ExchangeVariable_Int( "n_mes", "", true ),
							new ExchangeVariable_Int( "n_dia", "", true ),
							new ExchangeVariable_Int( "n_hora", "", true ),
					};
					nInitialSimpleDefinition = this.appendSimpleDefinitions(simpledefs);
				} 

				public DesfaseHasta (){
					this( "DesfaseHasta", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}	

				public Integer getNAno() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
				}

				public Integer getNMes() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
				}

				public Integer getNDia() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
				}

				public Integer getNHora() throws InvalidRequest {
					return (Integer) readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
				}

			}

			/**
			 * Each of these three getters reads instance 0 at its own offset, 0, 1 or 2, matching
			 * the complexdefs order in the constructor.
			 */
			public InformeEnvio.DesfaseInicial getDesfaseInicial() throws InvalidRequest {
				return (DesfaseInicial) ((DesfaseInicial)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			}

			public InformeEnvio.DesfaseDesde getDesfaseDesde() throws InvalidRequest {
				return (DesfaseDesde) ((DesfaseDesde)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
			}

			public InformeEnvio.DesfaseHasta getDesfaseHasta() throws InvalidRequest {
				return (DesfaseHasta) ((DesfaseHasta)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
			}


			/**
			 * Each cast must match the variable type declared at that offset: Long, Long, Date for
			 * the DateTime field, String, Integer for the Int field, String, String.
			 */
			public Long getIdEnvio() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[0+nInitialSimpleDefinition],false);
			}

			public Long getIdInformeConf() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[1+nInitialSimpleDefinition],false);
			}

			public Date getFecReferencia() throws InvalidRequest {
				// The field is declared as ExchangeVariable_DateTime, and its value is read back
				// as java.util.Date.
				return (Date) readFieldValue(simpleDefinitions[2+nInitialSimpleDefinition],false);
			}

			public String getPeriodicidad() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[3+nInitialSimpleDefinition],false);
			}

			public Integer getNPeriodicidad() throws InvalidRequest {
				return (Integer) readFieldValue(simpleDefinitions[4+nInitialSimpleDefinition],false);
			}

			public String getPeriodicidadDesde() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[5+nInitialSimpleDefinition],false);
			}

			public String getPeriodicidadHasta() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[6+nInitialSimpleDefinition],false);
			}

		}

	}



}
