/*
 * Defines the shape of a request that carries report records to write and record ids to delete, as
 * a tree of nested ExchangeStructure types with typed getters over the values read into that tree.
 * Each constructor registers its child structures and scalar fields through
 * appendComplexDefinitions and appendSimpleDefinitions and keeps the returned start index. Every
 * getter then reads at that index plus a fixed offset, so each getter depends on the declaration
 * order of its array. The update branch nests Report, RContent, Column, Subcolumn and Cell records
 * under list containers, with Rows beside Columns in each RContent and one DataSubcolumn in each
 * Subcolumn. The delete branch holds seven flat lists of id and optimist_lock pairs.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract that the request framework can also validate, since it extends IValidable. It
 * exposes only getGlobal, whose signature matches the getter of the root structure declared below,
 * so callers reach every nested value starting from Global.
 */
public interface ICenBdiReportConfGenericReportsUpdateRequest extends Request ,IValidable {

	//CenBdiReportConfGenericReportsUpdate
	public Global getGlobal() throws InvalidRequest;


	/**
	 * Root of the definition tree, named "CenBdiReportConfGenericReportsUpdate". Its only child is
	 * Global, which is registered in the constructor and read back as instance 0.
	 */
	public static class __CenBdiReportConfGenericReportsUpdate__ extends ExchangeStructure {

		/**
		 * Start index that appendComplexDefinitions returned for this structure's children.
		 * Getters add 0, 1 and so on to it, matching the positions in the array built in the
		 * constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The parameters come in the order name, repeatable, mandatory, but super receives name,
		 * mandatory, repeatable. Each nested class in this file repeats that swap, so anyone
		 * calling one of these protected constructors must follow this parameter order and not the
		 * superclass order.
		 */
		protected __CenBdiReportConfGenericReportsUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// A single definition at position 0. The getter below reads offset 0, so inserting
			// another child ahead of Global would make getGlobal cast the wrong structure.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Global()
			};

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Public entry point that names the root and passes false for both flags, then installs
		 * the arranger. Every child in the tree is built through its own public no-arg
		 * constructor, so each nested definition also gets its own arranger.
		 */
		public __CenBdiReportConfGenericReportsUpdate__(){
			this("CenBdiReportConfGenericReportsUpdate",  false, false);

			// Runs only after the delegated constructor has appended all definitions, so the
			// arranger is given a fully defined structure. A subclass that calls only the
			// protected constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl (this));
		}

		/**
		 * Looks up the child definition at nInitialComplexDefinition + 0 and returns its first
		 * instance cast to Global. A failure in the framework read surfaces as InvalidRequest.
		 */
		public Global getGlobal() throws InvalidRequest{
			return (Global)(Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

	}//class __CenBdiReportConfGenericReportsUpdate__


	/**
	 * Groups the two halves of the request: the records to write, under ReportsUpdate, and the ids
	 * to remove, under ReportsDelete.
	 */
	public static class Global extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// ReportsUpdate sits at offset 0 and ReportsDelete at offset 1. The two getters below
			// hard-code those offsets, so the array order and the getters must change together.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ReportsUpdate()
				,new ReportsDelete()
			};

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global(){
			this("Global",  false, false);

			writeArranger(new StructureArrangerNudeImpl (this));
		}

		public ReportsUpdate getReportsUpdate() throws InvalidRequest{
			return (ReportsUpdate)(ReportsUpdate)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Offset 1 selects the second registered child. For example, if appendComplexDefinitions
		 * returned 0, the lookup targets index 1, the ReportsDelete definition.
		 */
		public ReportsDelete getReportsDelete() throws InvalidRequest{
			return (ReportsDelete)(ReportsDelete)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}


		/**
		 * List container for Report records. It exposes a count and an indexed getter instead of a
		 * single instance.
		 */
		public static class ReportsUpdate extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected ReportsUpdate(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new Report()
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ReportsUpdate(){
				this("ReportsUpdate",  false, false);

				writeArranger(new StructureArrangerNudeImpl (this));
			}

			/**
			 * Count of Report instances read into the definition at offset 0. Callers iterate
			 * indices 0 to count minus 1 with getReport.
			 */
			public int getReportCount() throws InvalidRequest{
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Returns the instance at idx from the same definition that getReportCount measures.
			 * For example, with a count of 3, valid calls use idx 0, 1 and 2.
			 */
			public Report getReport(int idx) throws InvalidRequest{
				return (Report)(Report)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
			}


			/**
			 * One report record in the update branch: fifteen scalar fields followed by a single
			 * RContents child holding its content entries.
			 */
			public static class Report extends ExchangeStructure {

				/**
				 * Start index of this record's scalar fields inside the inherited
				 * simpleDefinitions array. Each getter adds a fixed offset from 0 to 14.
				 */
				private int nInitialSimpleDefinition;

				/**
				 * Start index of this record's child structures. Only RContents is registered, at
				 * offset 0.
				 */
				private int nInitialComplexDefinition;

				protected Report(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);


					// The position of each entry is its getter's offset: accion is 0,
					// optimist_lock is 10 and page_complex is 14. Some entries pass an extra true
					// argument, others use the two-argument form. A new field appended at the end
					// takes offset 15, while an insertion shifts every later getter.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
							new ExchangeVariable_String("accion", "")

							,new ExchangeVariable_Long("id_informe_conf", "")

							,new ExchangeVariable_String("descripcion", "", true)

							,new ExchangeVariable_String("cod_modulo", "", true)

							,new ExchangeVariable_Long("id_secuencial_elementos", "", true)

							,new ExchangeVariable_Long("vertical", "", true)

							,new ExchangeVariable_Long("logo", "", true)

							,new ExchangeVariable_Long("id_docum_logo", "")

							,new ExchangeVariable_String("cod_tipo_informe", "", true)

							,new ExchangeVariable_String("email_from", "")

							,new ExchangeVariable_Long("optimist_lock", "")

							,new ExchangeVariable_Long("activo", "", true)

							,new ExchangeVariable_String("cod_agre_fis", "")

							,new ExchangeVariable_String("cod_agre_tem", "")

							,new ExchangeVariable_Long("page_complex", "")

					};

					// The scalar fields are appended before the child structures. Each append
					// returns its own start index, so the two indices are kept in separate fields.
					this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new RContents()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public Report(){
					// Passes true in the third position, which the protected constructor forwards
					// as the superclass's second argument. The element types that are read by
					// index all pass true here, and their containers pass false.
					this("Report",  false,  true);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				/**
				 * Reads the single RContents child, instance 0, of complex offset 0.
				 */
				public RContents getRContents() throws InvalidRequest{
					return (RContents)(RContents)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
				}

				public String getAccion() throws InvalidRequest{
					// accion is the first field, at offset 0, in every update-branch record type.
					// The String cast matches the ExchangeVariable_String declared at that
					// position.
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}

				public Long getIdInformeConf() throws InvalidRequest{
					// Offset 1 holds an ExchangeVariable_Long, hence the Long cast. A mismatch
					// between the cast and the declared variable type would throw
					// ClassCastException at run time.
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
				}

				public String getDescripcion() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
				}

				public String getCodModulo() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
				}

				public Long getIdSecuencialElementos() throws InvalidRequest{
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
				}

				public Long getVertical() throws InvalidRequest{
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
				}

				public Long getLogo() throws InvalidRequest{
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
				}

				public Long getIdDocumLogo() throws InvalidRequest{
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
				}

				public String getCodTipoInforme() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
				}

				public String getEmailFrom() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
				}

				public Long getOptimistLock() throws InvalidRequest{
					// optimist_lock sits at offset 10 in Report, but at a different offset in each
					// of the other record types. The getter is the only place that ties the name
					// to the position.
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
				}

				/**
				 * activo is at offset 11 here, while the RContent getter of the same name uses
				 * offset 14. Changes must be made per class, never by copying offsets across
				 * classes.
				 */
				public Long getActivo() throws InvalidRequest{
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
				}

				public String getCodAgreFis() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
				}

				public String getCodAgreTem() throws InvalidRequest{
					return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
				}

				public Long getPageComplex() throws InvalidRequest{
					// The last entry of the fifteen-element array. Offset 14 equals the array
					// length minus 1, so an append would use 15.
					return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
				}

				/**
				 * List container for the content entries of one Report. Its only registered child
				 * is RContent, at offset 0.
				 */
				public static class RContents extends ExchangeStructure {

					private int nInitialComplexDefinition;

					protected RContents(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);

						ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
							new RContent()
						};

						this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
					}

					public RContents(){
						this("RContents",  false, false);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					/**
					 * Number of RContent instances read under this Report's RContents. getRContent
					 * accepts indices below this value.
					 */
					public int getRContentCount() throws InvalidRequest{
						return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
					}

					public RContent getRContent(int idx) throws InvalidRequest{
						return (RContent)(RContent)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
					}


					/**
					 * One content entry of a report, with nineteen scalar fields and two sibling
					 * children: Columns at offset 0 and Rows at offset 1.
					 */
					public static class RContent extends ExchangeStructure {

						private int nInitialSimpleDefinition;

						private int nInitialComplexDefinition;

						protected RContent(String strName, boolean bRepeatable, boolean bMandatory){
							super(strName, bMandatory, bRepeatable);


							// Nineteen entries, offsets 0 through 18. For example,
							// id_tipo_contenido is at 6 and read as String, total is at 9 and read
							// as Long, and optimist_lock closes the list at 18.
							ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
									new ExchangeVariable_String("accion", "")

									,new ExchangeVariable_Long("id_informe_contenido", "")

									,new ExchangeVariable_Long("id_informe_conf", "")

									,new ExchangeVariable_String("descripcion", "")

									,new ExchangeVariable_String("date_from", "")

									,new ExchangeVariable_String("date_to", "")

									,new ExchangeVariable_String("id_tipo_contenido", "", true)

									,new ExchangeVariable_String("id_tipo_entidad", "")

									,new ExchangeVariable_String("periodicidad", "")

									,new ExchangeVariable_Long("total", "", true)

									,new ExchangeVariable_Long("nueva_pagina", "", true)

									,new ExchangeVariable_Long("id_estilo", "", true)

									,new ExchangeVariable_Long("orden", "", true)

									,new ExchangeVariable_Long("porcentaje_ancho", "")

									,new ExchangeVariable_Long("activo", "", true)

									,new ExchangeVariable_String("mascara", "")

									,new ExchangeVariable_Long("apaisado", "")

									,new ExchangeVariable_Long("num_columns", "")

									,new ExchangeVariable_Long("optimist_lock", "")

							};

							this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


							// Columns is registered first and Rows second. getColumns and getRows
							// read offsets 0 and 1 accordingly.
							ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
								new Columns()
								,new Rows()
							};

							this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
						}

						public RContent(){
							this("RContent",  false,  true);

							writeArranger(new StructureArrangerNudeImpl (this));
						}

						public Columns getColumns() throws InvalidRequest{
							// Returns the single Columns child, from which the column list and,
							// further down, subcolumns and cells are reached.
							return (Columns)(Columns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
						}

						public Rows getRows() throws InvalidRequest{
							// Offset 1 reaches Rows, the sibling list declared after the Columns
							// subtree inside RContent.
							return (Rows)(Rows)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
						}

						public String getAccion() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
						}

						public Long getIdInformeContenido() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
						}

						public Long getIdInformeConf() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
						}

						public String getDescripcion() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
						}

						public String getDateFrom() throws InvalidRequest{
							// date_from and date_to are declared as String variables, so these
							// getters return the raw String and do no date parsing here.
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
						}

						public String getDateTo() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
						}

						public String getIdTipoContenido() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
						}

						public String getIdTipoEntidad() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
						}

						public String getPeriodicidad() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
						}

						public Long getTotal() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
						}

						public Long getNuevaPagina() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
						}

						public Long getIdEstilo() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
						}

						public Long getOrden() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
						}

						public Long getPorcentajeAncho() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
						}

						public Long getActivo() throws InvalidRequest{
							// Same name as Report.getActivo but offset 14, because RContent's
							// array orders its fields differently.
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
						}

						public String getMascara() throws InvalidRequest{
							return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
						}

						public Long getApaisado() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
						}

						public Long getNumColumns() throws InvalidRequest{
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
						}

						public Long getOptimistLock() throws InvalidRequest{
							// Offset 18 is the last position of the nineteen-entry array.
							return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], false);
						}

						/**
						 * List container for the Column records of one content entry.
						 */
						public static class Columns extends ExchangeStructure {

							private int nInitialComplexDefinition;

							protected Columns(String strName, boolean bRepeatable, boolean bMandatory){
								super(strName, bMandatory, bRepeatable);

								ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
									new Column()
								};

								this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
							}

							public Columns(){
								this("Columns",  false, false);

								writeArranger(new StructureArrangerNudeImpl (this));
							}

							/**
							 * Count of Column instances, to pair with getColumn(idx).
							 */
							public int getColumnCount() throws InvalidRequest{
								return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
							}

							public Column getColumn(int idx) throws InvalidRequest{
								return (Column)(Column)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
							}


							/**
							 * One column: eight scalar fields plus a Subcolumns list at complex
							 * offset 0.
							 */
							public static class Column extends ExchangeStructure {

								private int nInitialSimpleDefinition;

								private int nInitialComplexDefinition;

								protected Column(String strName, boolean bRepeatable, boolean bMandatory){
									super(strName, bMandatory, bRepeatable);


									// Eight entries, offsets 0 to 7. id_columna is at 1, texto at
									// 5 and optimist_lock at 7. The order here fixes every getter
									// offset in Column.
									ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
											new ExchangeVariable_String("accion", "")

											,new ExchangeVariable_Long("id_columna", "")

											,new ExchangeVariable_Long("id_informe_contenido", "")

											,new ExchangeVariable_Long("id_estilo", "", true)

											,new ExchangeVariable_Long("orden", "", true)

											,new ExchangeVariable_String("texto", "")

											,new ExchangeVariable_String("cod_nivel_columna", "")

											,new ExchangeVariable_Long("optimist_lock", "")

									};

									this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


									ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
										new Subcolumns()
									};

									this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
								}

								public Column(){
									this("Column",  false,  true);

									writeArranger(new StructureArrangerNudeImpl (this));
								}

								public Subcolumns getSubcolumns() throws InvalidRequest{
									// Returns instance 0 of the Subcolumns container that holds
									// this column's subcolumn records.
									return (Subcolumns)(Subcolumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
								}

								public String getAccion() throws InvalidRequest{
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
								}

								public Long getIdColumna() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
								}

								public Long getIdInformeContenido() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
								}

								public Long getIdEstilo() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
								}

								public Long getOrden() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
								}

								public String getTexto() throws InvalidRequest{
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
								}

								public String getCodNivelColumna() throws InvalidRequest{
									// Offset 6, the cod_nivel_columna String. It sits between
									// texto at 5 and optimist_lock at 7.
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
								}

								public Long getOptimistLock() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
								}

								/**
								 * List container for the Subcolumn records of one Column.
								 */
								public static class Subcolumns extends ExchangeStructure {

									private int nInitialComplexDefinition;

									protected Subcolumns(String strName, boolean bRepeatable, boolean bMandatory){
										super(strName, bMandatory, bRepeatable);

										ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
											new Subcolumn()
										};

										this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
									}

									public Subcolumns(){
										this("Subcolumns",  false, false);

										writeArranger(new StructureArrangerNudeImpl (this));
									}

									/**
									 * Count of Subcolumn instances read under this column.
									 */
									public int getSubcolumnCount() throws InvalidRequest{
										return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
									}

									public Subcolumn getSubcolumn(int idx) throws InvalidRequest{
										return (Subcolumn)(Subcolumn)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
									}


									/**
									 * One subcolumn: nine scalar fields, a single DataSubcolumn
									 * and a Cells list, which are the two deepest branches of the
									 * update tree.
									 */
									public static class Subcolumn extends ExchangeStructure {

										private int nInitialSimpleDefinition;

										private int nInitialComplexDefinition;

										protected Subcolumn(String strName, boolean bRepeatable, boolean bMandatory){
											super(strName, bMandatory, bRepeatable);


											// Nine entries, offsets 0 to 8. In this array orden
											// comes before id_estilo, at 4 and 5, the reverse of
											// their order in Column, so getters must not be copied
											// between the two classes.
											ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
													new ExchangeVariable_String("accion", "")

													,new ExchangeVariable_Long("id_subcolumna", "")

													,new ExchangeVariable_Long("id_columna", "")

													,new ExchangeVariable_Long("id_entidad", "")

													,new ExchangeVariable_Long("orden", "", true)

													,new ExchangeVariable_Long("id_estilo", "", true)

													,new ExchangeVariable_String("texto", "")

													,new ExchangeVariable_Long("porcentaje_ancho", "", true)

													,new ExchangeVariable_Long("optimist_lock", "")

											};

											this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


											// DataSubcolumn is at offset 0 and read as a single
											// instance. Cells is at offset 1 and is a list
											// container.
											ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
												new DataSubcolumn()
												,new Cells()
											};

											this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
										}

										public Subcolumn(){
											this("Subcolumn",  false,  true);

											writeArranger(new StructureArrangerNudeImpl (this));
										}

										public DataSubcolumn getDataSubcolumn() throws InvalidRequest{
											// Returns instance 0 of the DataSubcolumn definition.
											// Unlike Cells, it is not read by index.
											return (DataSubcolumn)(DataSubcolumn)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
										}

										public Cells getCells() throws InvalidRequest{
											// Returns the Cells container, whose Cell list is
											// walked with getCellCount and getCell.
											return (Cells)(Cells)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
										}

										public String getAccion() throws InvalidRequest{
											return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
										}

										public Long getIdSubcolumna() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
										}

										public Long getIdColumna() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
										}

										public Long getIdEntidad() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
										}

										public Long getOrden() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
										}

										public Long getIdEstilo() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
										}

										public String getTexto() throws InvalidRequest{
											return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
										}

										public Long getPorcentajeAncho() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
										}

										public Long getOptimistLock() throws InvalidRequest{
											return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
										}

										/**
										 * Settings attached to one subcolumn, made of scalar
										 * fields only. It registers no child structures, so it
										 * keeps no complex start index.
										 */
										public static class DataSubcolumn extends ExchangeStructure {

											private int nInitialSimpleDefinition;

											protected DataSubcolumn(String strName, boolean bRepeatable, boolean bMandatory){
												super(strName, bMandatory, bRepeatable);


												// Thirteen entries, offsets 0 to 12. limite at
												// offset 5 is the only ExchangeVariable_Double in
												// the tree.
												ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
														new ExchangeVariable_String("accion", "")

														,new ExchangeVariable_Long("id_dato", "")

														,new ExchangeVariable_Long("id_subcolumna", "")

														,new ExchangeVariable_String("funcion", "")

														,new ExchangeVariable_String("id_tipo_funcion_total", "")

														,new ExchangeVariable_Double("limite", "")

														,new ExchangeVariable_String("texto_alarma", "")

														,new ExchangeVariable_Long("activar_rango", "")

														,new ExchangeVariable_String("mascara", "")

														,new ExchangeVariable_String("texto_celda", "")

														,new ExchangeVariable_Long("id_estilo", "")

														,new ExchangeVariable_Long("valor_corregido", "")

														,new ExchangeVariable_Long("optimist_lock", "")

												};

												this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
											}

											public DataSubcolumn(){
												this("DataSubcolumn",  false, false);

												writeArranger(new StructureArrangerNudeImpl (this));
											}

											public String getAccion() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
											}

											public Long getIdDato() throws InvalidRequest{
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
											}

											public Long getIdSubcolumna() throws InvalidRequest{
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
											}

											public String getFuncion() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
											}

											public String getIdTipoFuncionTotal() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
											}

											public Double getLimite() throws InvalidRequest{
												// The Double cast matches the
												// ExchangeVariable_Double at offset 5. Every other
												// numeric getter in the tree returns Long.
												return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
											}

											public String getTextoAlarma() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
											}

											public Long getActivarRango() throws InvalidRequest{
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
											}

											public String getMascara() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
											}

											public String getTextoCelda() throws InvalidRequest{
												return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
											}

											public Long getIdEstilo() throws InvalidRequest{
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
											}

											public Long getValorCorregido() throws InvalidRequest{
												// valor_corregido is declared as a Long variable at
												// offset 11, just before optimist_lock at 12.
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
											}

											public Long getOptimistLock() throws InvalidRequest{
												return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
											}

										}
										/**
										 * List container for the Cell records of one Subcolumn,
										 * reached through Subcolumn.getCells.
										 */
										public static class Cells extends ExchangeStructure {

											private int nInitialComplexDefinition;

											protected Cells(String strName, boolean bRepeatable, boolean bMandatory){
												super(strName, bMandatory, bRepeatable);

												ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
													new Cell()
												};

												this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
											}

											public Cells(){
												this("Cells",  false, false);

												writeArranger(new StructureArrangerNudeImpl (this));
											}

											/**
											 * Count of Cell instances under this subcolumn. It
											 * bounds the idx accepted by getCell.
											 */
											public int getCellCount() throws InvalidRequest{
												return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
											}

											public Cell getCell(int idx) throws InvalidRequest{
												return (Cell)(Cell)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
											}


											/**
											 * One cell record: ten scalar fields and no children,
											 * a leaf of the update tree.
											 */
											public static class Cell extends ExchangeStructure {

												private int nInitialSimpleDefinition;

												protected Cell(String strName, boolean bRepeatable, boolean bMandatory){
													super(strName, bMandatory, bRepeatable);


													// Ten entries, offsets 0 to 9. For example, num_fila
													// is at 3 and read as Long, cod_tipo_dato is at 6
													// and dato at 7, both read as String.
													ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
															new ExchangeVariable_String("accion", "")

															,new ExchangeVariable_Long("id_celda", "")

															,new ExchangeVariable_Long("flg_columna_ref", "", true)

															,new ExchangeVariable_Long("num_fila", "", true)

															,new ExchangeVariable_Long("id_estilo", "", true)

															,new ExchangeVariable_String("cod_borde", "", true)

															,new ExchangeVariable_String("cod_tipo_dato", "", true)

															,new ExchangeVariable_String("dato", "")

															,new ExchangeVariable_String("mascara", "")

															,new ExchangeVariable_Long("optimist_lock", "")

													};

													this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
												}

												public Cell(){
													this("Cell",  false,  true);

													writeArranger(new StructureArrangerNudeImpl (this));
												}

												public String getAccion() throws InvalidRequest{
													return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
												}

												public Long getIdCelda() throws InvalidRequest{
													return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
												}

												public Long getFlgColumnaRef() throws InvalidRequest{
													return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
												}

												public Long getNumFila() throws InvalidRequest{
													return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
												}

												public Long getIdEstilo() throws InvalidRequest{
													return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
												}

												public String getCodBorde() throws InvalidRequest{
													return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
												}

												public String getCodTipoDato() throws InvalidRequest{
													return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
												}

												public String getDato() throws InvalidRequest{
													// dato is declared as a String variable, so the
													// value is returned as text whatever cod_tipo_dato
													// holds.
													return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
												}

												public String getMascara() throws InvalidRequest{
													return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
												}

												public Long getOptimistLock() throws InvalidRequest{
													return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
												}

											}
										}
									}
								}
							}
						}

						/**
						 * List container for the Row records of one content entry. It is nested
						 * inside RContent, as a sibling of Columns, not under Column.
						 */
						public static class Rows extends ExchangeStructure {

							private int nInitialComplexDefinition;

							protected Rows(String strName, boolean bRepeatable, boolean bMandatory){
								super(strName, bMandatory, bRepeatable);

								ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
									new Row()
								};

								this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
							}

							public Rows(){
								this("Rows",  false, false);

								writeArranger(new StructureArrangerNudeImpl (this));
							}

							/**
							 * Count of Row instances under this content entry.
							 */
							public int getRowCount() throws InvalidRequest{
								return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
							}

							public Row getRow(int idx) throws InvalidRequest{
								return (Row)(Row)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
							}


							/**
							 * One row record: six scalar fields and no children.
							 */
							public static class Row extends ExchangeStructure {

								private int nInitialSimpleDefinition;

								protected Row(String strName, boolean bRepeatable, boolean bMandatory){
									super(strName, bMandatory, bRepeatable);


									// Six entries, offsets 0 to 5. num_fila is at 2 here but at 3
									// in Cell, so the two records share a field name without
									// sharing a position.
									ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
											new ExchangeVariable_String("accion", "")

											,new ExchangeVariable_Long("id_fila", "")

											,new ExchangeVariable_Long("num_fila", "", true)

											,new ExchangeVariable_String("cod_tipo_for", "")

											,new ExchangeVariable_String("for_fila", "")

											,new ExchangeVariable_Long("optimist_lock", "")

									};

									this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
								}

								public Row(){
									this("Row",  false,  true);

									writeArranger(new StructureArrangerNudeImpl (this));
								}

								public String getAccion() throws InvalidRequest{
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
								}

								public Long getIdFila() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
								}

								public Long getNumFila() throws InvalidRequest{
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
								}

								public String getCodTipoFor() throws InvalidRequest{
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
								}

								public String getForFila() throws InvalidRequest{
									return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
								}

								public Long getOptimistLock() throws InvalidRequest{
									// Offset 5 is the last of the six Row fields.
									return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
								}

							}

						}

					}

				}

			}

		}


		/**
		 * Holds the removals. It has seven list containers, each listing only ids with their
		 * optimist_lock values, and none of them nests inside another as the update branch does.
		 */
		public static class ReportsDelete extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected ReportsDelete(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);

				// Positions 0 to 6 are, in order, reports, contents, columns, rows, subcolumns,
				// data subcolumns and cells. Each getter below reads the matching offset, for
				// example getDeleteCells uses 6.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new DeleteReports()
					,new DeleteContents()
					,new DeleteColumns()
					,new DeleteRows()
					,new DeleteSubcolumns()
					,new DeleteDataSubcolumns()
					,new DeleteCells()
				};

				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ReportsDelete(){
				this("ReportsDelete",  false, false);

				writeArranger(new StructureArrangerNudeImpl (this));
			}

			public DeleteReports getDeleteReports() throws InvalidRequest{
				return (DeleteReports)(DeleteReports)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			}

			public DeleteContents getDeleteContents() throws InvalidRequest{
				return (DeleteContents)(DeleteContents)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
			}

			public DeleteColumns getDeleteColumns() throws InvalidRequest{
				return (DeleteColumns)(DeleteColumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance(0);
			}

			public DeleteRows getDeleteRows() throws InvalidRequest{
				return (DeleteRows)(DeleteRows)this.readFinalStructureForRead(this.nInitialComplexDefinition + 3).readInstance(0);
			}

			public DeleteSubcolumns getDeleteSubcolumns() throws InvalidRequest{
				// Offset 4 selects DeleteSubcolumns. Its items are named "Subcolumns" and are
				// returned by an indexed getter.
				return (DeleteSubcolumns)(DeleteSubcolumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 4).readInstance(0);
			}

			public DeleteDataSubcolumns getDeleteDataSubcolumns() throws InvalidRequest{
				return (DeleteDataSubcolumns)(DeleteDataSubcolumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 5).readInstance(0);
			}

			public DeleteCells getDeleteCells() throws InvalidRequest{
				// The last of the seven children, at offset 6.
				return (DeleteCells)(DeleteCells)this.readFinalStructureForRead(this.nInitialComplexDefinition + 6).readInstance(0);
			}


			/**
			 * List of reports to remove. Its elements are the two-field Report declared inside it.
			 */
			public static class DeleteReports extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteReports(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Report()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteReports(){
					this("DeleteReports",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				public int getReportCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Report getReport(int idx) throws InvalidRequest{
					return (Report)(Report)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Shares the simple name Report with the update-branch record, but `new Report()`
				 * inside DeleteReports resolves to this nested class by Java scoping, so the two
				 * never mix.
				 */
				public static class Report extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Report(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						// Two fields only, id_informe_conf at 0 and optimist_lock at 1, both built
						// with the extra true argument.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_informe_conf", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Report(){
						this("Report",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdInformeConf() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of content entries to remove, each identified by id_informe_contenido and its
			 * lock value.
			 */
			public static class DeleteContents extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteContents(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new RContent()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteContents(){
					this("DeleteContents",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				public int getRContentCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public RContent getRContent(int idx) throws InvalidRequest{
					return (RContent)(RContent)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Two-field RContent, distinct from the nineteen-field RContent of the update
				 * branch even though both share the name.
				 */
				public static class RContent extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected RContent(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_informe_contenido", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public RContent(){
						this("RContent",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdInformeContenido() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of columns to remove, each given by id_columna and optimist_lock.
			 */
			public static class DeleteColumns extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteColumns(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Column()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteColumns(){
					this("DeleteColumns",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				public int getColumnCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Column getColumn(int idx) throws InvalidRequest{
					return (Column)(Column)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Two-field Column element. getIdColumna reads offset 0 and getOptimistLock offset
				 * 1.
				 */
				public static class Column extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Column(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_columna", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Column(){
						this("Column",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdColumna() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of rows to remove, read with getRowCount and getRow.
			 */
			public static class DeleteRows extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteRows(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Row()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteRows(){
					this("DeleteRows",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				public int getRowCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Row getRow(int idx) throws InvalidRequest{
					return (Row)(Row)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Two-field Row element: id_fila at 0 and optimist_lock at 1.
				 */
				public static class Row extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Row(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_fila", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Row(){
						this("Row",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdFila() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of subcolumns to remove. Its element type and its name string are both the
			 * plural Subcolumns.
			 */
			public static class DeleteSubcolumns extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteSubcolumns(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Subcolumns()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteSubcolumns(){
					this("DeleteSubcolumns",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				/**
				 * Counts the Subcolumns items. Despite the plural name, each item holds one
				 * id_subcolumna and one lock value.
				 */
				public int getSubcolumnsCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Subcolumns getSubcolumns(int idx) throws InvalidRequest{
					return (Subcolumns)(Subcolumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Element type holding id_subcolumna at 0 and optimist_lock at 1, built under the
				 * name "Subcolumns".
				 */
				public static class Subcolumns extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Subcolumns(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_subcolumna", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Subcolumns(){
						this("Subcolumns",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdSubcolumna() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of data subcolumn settings to remove. Its elements are named "DataSubcolumns"
			 * and identified by id_dato.
			 */
			public static class DeleteDataSubcolumns extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteDataSubcolumns(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new DataSubcolumns()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteDataSubcolumns(){
					this("DeleteDataSubcolumns",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				/**
				 * Count of DataSubcolumns items, to pair with the indexed getDataSubcolumns.
				 */
				public int getDataSubcolumnsCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public DataSubcolumns getDataSubcolumns(int idx) throws InvalidRequest{
					return (DataSubcolumns)(DataSubcolumns)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Two-field element: id_dato at 0, read as Long, and optimist_lock at 1.
				 */
				public static class DataSubcolumns extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected DataSubcolumns(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_dato", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public DataSubcolumns(){
						this("DataSubcolumns",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdDato() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

			/**
			 * List of cells to remove, the seventh and last delete container at offset 6 of
			 * ReportsDelete.
			 */
			public static class DeleteCells extends ExchangeStructure {

				private int nInitialComplexDefinition;

				protected DeleteCells(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new Cell()
					};

					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public DeleteCells(){
					this("DeleteCells",  false, false);

					writeArranger(new StructureArrangerNudeImpl (this));
				}

				public int getCellCount() throws InvalidRequest{
					return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Cell getCell(int idx) throws InvalidRequest{
					return (Cell)(Cell)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(idx);
				}


				/**
				 * Two-field Cell element, keyed by id_celda. It is unrelated to the ten-field
				 * update Cell apart from the shared name.
				 */
				public static class Cell extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected Cell(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bMandatory, bRepeatable);


						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
								new ExchangeVariable_Long("id_celda", "", true)

								,new ExchangeVariable_Long("optimist_lock", "", true)

						};

						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Cell(){
						this("Cell",  false,  true);

						writeArranger(new StructureArrangerNudeImpl (this));
					}

					public Long getIdCelda() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
					}

					/**
					 * Offset 1, the lock value that accompanies id_celda. Like every delete
					 * element here, this Cell holds exactly these two fields.
					 */
					public Long getOptimistLock() throws InvalidRequest{
						return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
					}

				}

			}

		}

	}

}
