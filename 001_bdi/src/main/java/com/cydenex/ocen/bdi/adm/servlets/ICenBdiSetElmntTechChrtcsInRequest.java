/*
 * Reads a request carrying one element-type header and any number of technical characteristic
 * records, each of which may hold a filters block with repeatable filter entries. Each nested
 * structure registers its field or child definitions in its protected constructor and keeps the
 * index that the append call returns. Each getter then reads the definition at that base plus a
 * fixed offset, so the offsets follow the order of the definition arrays. The public no-argument
 * constructors supply the wire name and the repeatable and mandatory flags, then attach the
 * arranger once registration is done.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The nested root structure below exposes methods with these same signatures. Callers read the
 * header once, then loop getTechCharDataSet from 0 up to getTechCharDataSetCount() minus one.
 */
public interface ICenBdiSetElmntTechChrtcsInRequest extends Request, IValidable {

	public abstract ElmntTypeHeaderSet getElmntTypeHeaderSet() throws InvalidRequest;

	public abstract int getTechCharDataSetCount() throws InvalidRequest;

	public abstract TechCharDataSet getTechCharDataSet(int iIndex) throws InvalidRequest;

	public static class __CenBdiSetElmntTechChrtcsIn__ extends ExchangeStructure2 {
	    
		protected __CenBdiSetElmntTechChrtcsIn__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Order matters here: the header becomes complex base + 0 and the characteristic
			// records become base + 1, and the three getters below rely on those offsets.
			ExchangeStructure[] arDefinitions = {
			    new ElmntTypeHeaderSet(),
			    new TechCharDataSet()
			};
			// The returned value is kept as the base for every complex lookup in this class,
			// rather than assuming the entries start at index 0.
			nInitialComplexDefinition = appendComplexDefinitions(arDefinitions);
		}
	    
		public __CenBdiSetElmntTechChrtcsIn__() {
			this("CenBdiSetElmntTechChrtcsIn", false, false);

			// The arranger is attached only after this(...) has appended the definitions, because
			// Java requires the this call to come first in the constructor.
			super.writeArranger(
			    new StructureArrangerNudeImpl2(this)
			);
		}

		public ElmntTypeHeaderSet getElmntTypeHeaderSet() throws InvalidRequest {
			// Reads instance 0 of the header structure, which is declared non-repeatable through
			// the false flag in its public constructor.
			return ((ElmntTypeHeaderSet) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	
		public int getTechCharDataSetCount() throws InvalidRequest {
			// Use this count as the upper bound for getTechCharDataSet, whose index starts at 0.
			return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
		}
	
		public TechCharDataSet getTechCharDataSet(int iIndex) throws InvalidRequest {
			return ((TechCharDataSet) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(iIndex));
		}
	
		private int nInitialComplexDefinition;
	}

	public static class ElmntTypeHeaderSet extends ExchangeStructure2 {
	    
		protected ElmntTypeHeaderSet(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Getter offsets are Cod_Elmnt_Type 0, Elmnt_Table 1 and Optimist_Lock 2. Inserting an
			// entry here shifts every later offset, so the getters must change with it.
			ExchangeVariable[] arDefinitions = {
			    new ExchangeVariable_String("Cod_Elmnt_Type", "Contiene el código del tipo de elemento"),
			    new ExchangeVariable_String("Elmnt_Table", "Contiene la tabla asociada al tipo de elemento en caso de que sea parametrizable"),
			    new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualización")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arDefinitions);
		}
	    
		public ElmntTypeHeaderSet() {
			this("ElmntTypeHeaderSet", false, false);

			super.writeArranger(
			    new StructureArrangerNudeImpl2(this)
			);
		}

		public String getCodElmntType() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}
	
		public String getElmntTable() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}
	
		public Long getOptimistLock() throws InvalidRequest {
			    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			    }
	
		private int nInitialSimpleDefinition;
	}

	public static class TechCharDataSet extends ExchangeStructure2 {
	    
		protected TechCharDataSet(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// There are seventeen simple fields at offsets 0 to 16, in getter order. For example,
			// Action is base + 15 and b_decodif_filtro is base + 16. Adding or reordering entries
			// requires updating each matching getter.
			ExchangeVariable[] arDefinitions = {
			    new ExchangeVariable_Long("Id_Rest_Type", "Contiene el id de la característica para el tipo de elemento"),
			    new ExchangeVariable_Long("Tech_Char_Order", "Contiene el orden de la característica para el tipo de elemento"),
			    new ExchangeVariable_Long("Cod_Tech_Char", "Contiene el código de la característica"),
			    new ExchangeVariable_String("Tech_Char_Name", "Contiene el nombre o descripción corta de la característica."),
			    new ExchangeVariable_String("Tech_Char_Des", "Contiene la descripción larga de la característica."),
			    new ExchangeVariable_String("Obligatory", "Contiene 'S' si la ctca es de caracter obligatorio o 'N' en caso contrario."),
			    new ExchangeVariable_String("Decod_Against", "Contiene la tabla contra la que decodificador el valor de la ctca."),
			    new ExchangeVariable_String("Cod_Data_Type", "Contiene el código del tipo de dato que puede tomar la ctca."),
			    new ExchangeVariable_Long("Size", "Contiene el tamaño en nº de caracteres que puede alcanzar el dato."),
			    new ExchangeVariable_Long("Num_Dec", "Contiene el número de decimales que puede tomar el valor de la característica."),
			    new ExchangeVariable_Double("V_Max", "Contiene el valor máximo que puede alcanzar la característica."),
			    new ExchangeVariable_Double("V_Min", "Contiene el valor mínimo que puede tener la característica."),
			    new ExchangeVariable_Long("Id_Rest_Type_Asoc", "Contiene el id de la característica para el tipo de elemnto a la que esta asociada esta."),
			    new ExchangeVariable_String("Modulo", "Modulo propietario de la caracteristica."),
			    new ExchangeVariable_String("Flag_Multiple", "Contiene 'S' si la ctca. toma valores múltiples, 'N' o cualquier otro valor en caso contrario."),
			    new ExchangeVariable_String("Action", "Contiene 'A' si la característica es añadida, 'M' si se modifica o 'D' si hay que eliminarla."),
			    new ExchangeVariable_String("b_decodif_filtro", "si no lo es.")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arDefinitions);
			
			// Simple and complex definitions are indexed separately. The single Filters child is
			// therefore complex base + 0, even though seventeen simple fields come before it.
			ExchangeStructure[] arDefinitionsC = {
			    new Filters()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arDefinitionsC);
		}
	    
		public TechCharDataSet() {
			// The repeatable flag true is what lets the root hold several of these records, which
			// are read by count and index.
			this("TechCharDataSet", true, false);

			super.writeArranger(
			   new StructureArrangerNudeImpl2(this)
			);
		}
		
		public Filters getFilters() throws InvalidRequest {
			// Reads the only Filters instance attached to this record.
			return ((Filters) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	
		public Long getIdRestType() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}
	
		public Long getTechCharOrder() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}
	
		public Long getCodTechChar() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}
	
		public String getTechCharName() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
		}
	
		public String getTechCharDes() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
		}
	
		public String getObligatory() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
		}
	
		public String getDecodAgainst() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
		}
	
		public String getCodDataType() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
		}
	
		public Long getSize() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
		}
	
		public Long getNumDec() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
		}
	
		public Double getVMax() throws InvalidRequest {
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
		}
	
		public Double getVMin() throws InvalidRequest {
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
		}
	
		public Long getIdRestTypeAsoc() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
		}
	
		public String getModulo() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
		}
	
		public String getFlagMultiple() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
		}
	
		/**
		 * The field description gives 'A' for add, 'M' for modify and 'D' for delete. This getter
		 * returns the raw string without checking it.
		 */
		public String getAction() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
		}
	
		public String getBDecodifFiltro() throws InvalidRequest {
		    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
		}
	
		/**
		 * Base index for the seventeen simple fields, returned by appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for the complex children, tracked apart from the simple base because the two
		 * lists are appended separately.
		 */
		private int nInitialComplexDefinition;
		
		/**
		 * Registered under the lowercase name "filters" and non-repeatable, this wrapper holds the
		 * repeatable list of filter entries.
		 */
		public static class Filters extends ExchangeStructure2 {
		    
			protected Filters(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeStructure[] arDefinitions = {
				    new Filter()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arDefinitions);
			}
		    
			public Filters() {
				this("filters", false, false);

				super.writeArranger(
				    new StructureArrangerNudeImpl2(this)
				);
			}
			
			public int getFilterCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * iIndex runs from 0 to getFilterCount() minus one.
			 */
			public Filter getFilter(int iIndex) throws InvalidRequest {
				return ((Filter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(iIndex));
			}
		
			private int nInitialComplexDefinition;
			
			public static class Filter extends ExchangeStructure2 {
				    
				protected Filter(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// The first two definitions pass a third argument true and b_obligatory does
					// not. Getter offsets are 0, 1 and 2 in this order.
					ExchangeVariable[] arDefinitions = {
					    new ExchangeVariable_Long("id_tipo_resto_asoc", "Id_Tipo_Resto de la característica asociada", true),
					    new ExchangeVariable_String("nom_filtro", "Nombre de la columna de la tabla. Actuará como filtro.", true),
					    new ExchangeVariable_String("b_obligatory", "Indica si es obligatorio filtrar por este campo o no.")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arDefinitions);
				}
				    
				public Filter() {
					// Registered as "filter" with repeatable set to true, so a Filters block can
					// hold several entries.
					this("filter", true, false);

					super.writeArranger(
					    new StructureArrangerNudeImpl2(this)
					);
				}
				
				public Long getIdTipoRestoAsoc() throws InvalidRequest {
					return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
				}
			
				public String getNomFiltro() throws InvalidRequest {
					return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
				}
				
				public String getBObligatory() throws InvalidRequest {
					return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			    }

				private int nInitialSimpleDefinition;
			}
		}
	}
}
