package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *	Interface con declaracion de getters para leer los campo de la peticion.<br>
 *	De esta forma tenemos una visibilidad de todos los miembros y subestructuras
 *	del mensaje de peticion.
 */		
public interface ICenBdiRegDocPlansQueryRequest extends Request, IValidable {
	/**
	 *	Implementación del <code>ExchangeStructure</code> para el nodo raíz.
	 */		
	public static class __CenBdiRegDocPlansQuery__ extends ExchangeStructure2 {
		private int nInitialComplexDefinition;
		
		protected __CenBdiRegDocPlansQuery__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] subComplexes = {
				new Filter(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
		}
		public __CenBdiRegDocPlansQuery__ () {
			this("CenBdiRegDocPlansQuery", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * 
		 * 	@return	El nodo del mensaje,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Filter getFilter () throws InvalidRequest {
			return (Filter)(Filter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	/**
	 * 
	 * 	@return	El campo del nodo solicitado,
	 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
	 */		
	public Filter getFilter () throws InvalidRequest;
	
	/**
	 *	Implementación del <code>ExchangeStructure</code> para el nodo 
	 * <b>Filtros</b>.
	 */		
	public static class Filter extends ExchangeStructure2 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected Filter (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] sons = {
				new ExchangeVariable_String("procedencia", "Condicion de filtro del campo procedencia."),
				new ExchangeVariable_Long("id_elemento", "Condicion de filtro del campo id_elemento."),
				new ExchangeVariable_String("nom_elemento", "Descripcion de la instalacion, no se utiliza en el filtrado."),
				new ExchangeVariable_Long("f_dep", "0/1 - Filtrado jerarquico por instalacion"),
				new ExchangeVariable_Long("id_ubicacion", "Condicion de filtro del campo id_elemento."),
				new ExchangeVariable_String("localizacion", "Condicion de filtro del campo localizacion."),
				new ExchangeVariable_Long("id_docum", "Condicion de filtro del campo id_docum."),
				new ExchangeVariable_String("cod_docum", "Codigo del documento, no se utiliza en el filtrado."),
				new ExchangeVariable_String("origen", "Condicion de filtro del campo origen."),
				new ExchangeVariable_String("cjto_parcial", "Condicion de filtro del campo cjto_parcial."),
				new ExchangeVariable_String("grupo", "Condicion de filtro del campo grupo>."),
				new ExchangeVariable_String("codigo_uf", "Condicion de filtro del campo codigo_uf."),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(sons);
			ExchangeStructure[] subComplexes = {
				new NEntrada(),
				new Descripcion(),
				new Bloque(),
				new FechaRealiza(),
				new Archivo(),
				new Observaciones(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
		}
		public Filter () {
			this("Filter", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public NEntrada getNEntrada () throws InvalidRequest {
			return (NEntrada)(NEntrada)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Descripcion getDescripcion () throws InvalidRequest {
			return (Descripcion)(Descripcion)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Bloque getBloque () throws InvalidRequest {
			return (Bloque)(Bloque)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public FechaRealiza getFechaRealiza () throws InvalidRequest {
			return (FechaRealiza)(FechaRealiza)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Archivo getArchivo () throws InvalidRequest {
			return (Archivo)(Archivo)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Observaciones getObservaciones () throws InvalidRequest {
			return (Observaciones)(Observaciones)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getProcedencia () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Long getIdElemento () throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getNomElemento () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Long getFDep () throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Long getIdUbicacion () throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getLocalizacion () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public Long getIdDocum () throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getCodDocum () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getOrigen () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getCjtoParcial () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getGrupo () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		/**
		 * 
		 * 	@return	El campo del nodo solicitado,
		 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
		 */		
		public String getCodigoUf () throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>NEntrada</b>.
		 */		
		public static class NEntrada extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected NEntrada (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("n_entrada", "Condiciones del filtro del campo n_entrada.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public NEntrada () {
				this("n_entrada", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_Long("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public Long getCond () throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>Descripcion</b>.
		 */		
		public static class Descripcion extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected Descripcion (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("descripcion", "Condiciones del filtro del campo descripcion.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public Descripcion () {
				this("descripcion", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_String("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getCond () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>Bloque</b>.
		 */		
		public static class Bloque extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected Bloque (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("bloque", "Condiciones del filtro del campo bloque.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public Bloque () {
				this("bloque", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_String("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
					ExchangeStructure[] subComplexes = {
						new Sistema(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public Sistema getSistema () throws InvalidRequest {
					return (Sistema)(Sistema)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getCond () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				/**
				 *	Implementación del <code>ExchangeStructure</code> para el nodo 
				 * <b>Sistema</b>.
				 */		
				public static class Sistema extends ExchangeStructure2 {
					private int nInitialSimpleDefinition;
					
					protected Sistema (String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						innerField = new ExchangeVariable_String("sistema", "Condiciones del filtro del campo sistema.");
						ExchangeVariable[] sons = {
							new ExchangeVariable_String("op", "Operador"),
							new ExchangeVariable_String("cond", "Valor"),
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(sons);
					}
					public Sistema () {
						this("sistema", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					/**
					 * 
					 * 	@return	El campo del nodo solicitado,
					 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
					 */		
					public String get () throws InvalidRequest {
						return (String)readFieldValue(innerField, false);
					}
					/**
					 * 
					 * 	@return	El campo del nodo solicitado,
					 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
					 */		
					public String getOp () throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}
					/**
					 * 
					 * 	@return	El campo del nodo solicitado,
					 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
					 */		
					public String getCond () throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}
				}
			}
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>FechaRealiza</b>.
		 */		
		public static class FechaRealiza extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected FechaRealiza (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("fecha_realiza", "Condiciones del filtro del campo fecha_realiza.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public FechaRealiza () {
				this("fecha_realiza", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_Date("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public Date getCond () throws InvalidRequest {
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>Archivo</b>.
		 */		
		public static class Archivo extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected Archivo (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("archivo", "Condiciones del filtro del campo archivo.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public Archivo () {
				this("archivo", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_String("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getCond () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
		/**
		 *	Implementación del <code>ExchangeStructure</code> para el nodo 
		 * <b>Observaciones</b>.
		 */		
		public static class Observaciones extends ExchangeStructure2 {
			private int nInitialComplexDefinition;
			
			protected Observaciones (String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				innerField = new ExchangeVariable_String("observaciones", "Condiciones del filtro del campo observaciones.");
				ExchangeStructure[] subComplexes = {
					new Condition(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(subComplexes);			
			}
			public Observaciones () {
				this("observaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public String get () throws InvalidRequest {
				return (String)readFieldValue(innerField, false);
			}
			/**
			 * 
			 * 	@return	El número de ocurrencia de la estructura leída,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public int getConditionCount () throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * 
			 * 	@return	El campo del nodo solicitado,
			 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
			 */		
			public Condition getCondition (int nIndex) throws InvalidRequest {
				return (Condition)(Condition)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
			/**
			 *	Implementación del <code>ExchangeStructure</code> para el nodo 
			 * <b>Condition</b>.
			 */		
			public static class Condition extends ExchangeStructure2 {
				private int nInitialSimpleDefinition;
				
				protected Condition (String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] sons = {
						new ExchangeVariable_String("op", "Operador"),
						new ExchangeVariable_String("cond", "Valor"),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(sons);
				}
				public Condition () {
					this("condition", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getOp () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				/**
				 * 
				 * 	@return	El campo del nodo solicitado,
				 * 	@exception	<code>InvalidRequest</code>	si la petición es errónea.
				 */		
				public String getCond () throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
	}

}
