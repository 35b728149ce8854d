/*
 * Defines the filterConsumptions_Request message as nested exchange structures. The root holds one
 * Detail, which carries ten simple filter fields and two lists. ListGrupos holds repeated
 * DataGrupo entries with cod_grupo, and ListElemntsAlm holds repeated DataElemnt entries with
 * cod_elemnt. Every class registers its definitions in its protected constructor and keeps the
 * start indices that the append calls return; its public constructor chains there before
 * installing a StructureArrangerNudeImpl. A reader calls getDetail, reads the scalar filters, then
 * walks each list by count and index.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IFilterConsumptionsRequestRequest extends Request, IValidable {
	
	public Detail getDetail() throws InvalidRequest;
	
	static class __FilterConsumptionsRequest__ extends ExchangeStructure {
		/**
		 * Index where Detail's definition begins among this root's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected __FilterConsumptionsRequest__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			ExchangeStructure[] arrComplexDefinitions = {
				new Detail()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public __FilterConsumptionsRequest__() {
			this("filterConsumptions_Request", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public Detail getDetail() throws InvalidRequest {
			// Always returns instance 0, the first Detail.
			return (Detail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class Detail extends ExchangeStructure {
		/**
		 * Detail keeps two offsets because it appends to two arrays, so simple fields and child
		 * structures are indexed separately.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			// Position here is the getter offset, from tipo_consumo at 0 through cod_empresa at 9.
			// tipo_comb, subtipo_comb, combustible, init_date and end_date are built without the
			// third argument. periodo, init_date and end_date are carried as String, and their
			// getters return them as read, with no date parsing.
			ExchangeVariable[] arrSimpleDefinitions = {
					new ExchangeVariable_String("tipo_consumo", "", true),
					new ExchangeVariable_Long("central", "", true),
					new ExchangeVariable_Long("regularizado", "", true),
					new ExchangeVariable_Long("tipo_comb", ""),
					new ExchangeVariable_Long("subtipo_comb", ""),
					new ExchangeVariable_Long("combustible", ""),
					new ExchangeVariable_String("periodo", "", true),
					new ExchangeVariable_String("init_date", ""),
					new ExchangeVariable_String("end_date", ""),
					new ExchangeVariable_Long("cod_empresa", "", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			
			// Appended after the simple fields, so ListGrupos lands at complex offset 0 and
			// ListElemntsAlm at offset 1, matching the two list getters.
			ExchangeStructure[] arrComplexDefinitions = {
					new ListGrupos(),
					new ListElemntsAlm()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			
			
		}
		public Detail() {
			this("Detail", false, false);
			// Installed only after the chained constructor has appended both the simple and the
			// complex definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public ListGrupos getListGrupos() throws InvalidRequest {
			// Each list getter reads the first instance of its list structure; the repeated items
			// live inside it.
			return (ListGrupos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public ListElemntsAlm getListElemntsAlm() throws InvalidRequest {
			return (ListElemntsAlm)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		
		/**
		 * The scalar getters cast to boxed types and never unbox, so callers receive the object as
		 * it was read from the request.
		 */
		public String getTipoConsumo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getCentral() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);				
		}	
		
		public Long getRegularizado() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);				
		}	
		
		public Long getTipoComb() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);				
		}
		
		public Long getSubtipoComb() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);				
		}	
		
		public Long getCombustible() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);				
		}	

		public String getPeriodo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		public String getInitDate() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		public String getEndDate() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		/**
		 * Last simple field, at offset 9; adding a filter after it does not shift any earlier
		 * getter.
		 */
		public Long getCodEmpresa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);				
		}	

		
		public static class ListGrupos extends ExchangeStructure {
			/**
			 * Start index of the single DataGrupo definition inside this list.
			 */
			private int nInitialComplexDefinition;

			protected ListGrupos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				
				ExchangeStructure[] arrComplexDefinitions = {
					new DataGrupo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public ListGrupos() {
				this("list_grupos", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			
			/**
			 * Number of data_grupo instances received; use it with getDataGrupo to loop, passing
			 * each n below this count.
			 */
			public int getDataGrupoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public DataGrupo getDataGrupo(int n) throws InvalidRequest {
				return (DataGrupo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}
			
			
			public static class DataGrupo extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected DataGrupo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					
					// One field, cod_grupo, at offset 0.
					ExchangeVariable[] arrSimpleDefinitions = {
							new ExchangeVariable_Long("cod_grupo", "", true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public DataGrupo() {
					// The third argument is true here, while the enclosing list passes false;
					// DataElemnt follows the same pattern.
					this("data_grupo", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				
				
				public Long getCodGrupo() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);				
				}
				
			}
		}
		
		
		
		/**
		 * Same shape as ListGrupos, but its repeated child is DataElemnt.
		 */
		public static class ListElemntsAlm extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected ListElemntsAlm(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				
				ExchangeStructure[] arrComplexDefinitions = {
					new DataElemnt()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
			}
			public ListElemntsAlm() {
				this("list_elemnts_alm", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			
			/**
			 * Number of data_elemnt instances; pair it with getDataElemnt for each n below it.
			 */
			public int getDataElemntCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public DataElemnt getDataElemnt(int n) throws InvalidRequest {
				return (DataElemnt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}
			
			
			public static class DataElemnt extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected DataElemnt(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					
					
					// Single field cod_elemnt at offset 0, read by getCodElemnt.
					ExchangeVariable[] arrSimpleDefinitions = {
							new ExchangeVariable_Long("cod_elemnt", "", true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
				}
				public DataElemnt() {
					this("data_elemnt", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				
				public Long getCodElemnt() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);				
				}
			}
		}
		
	}

}
