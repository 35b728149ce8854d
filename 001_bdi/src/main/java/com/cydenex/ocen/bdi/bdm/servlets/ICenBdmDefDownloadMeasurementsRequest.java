/*
 * Describes a request carrying one download format definition as a tree of exchange structures,
 * and gives typed read access to its values. Each nested class builds its layout in its
 * constructor by appending simple variables (a name plus a description) and child structures, and
 * keeps the start positions those append calls return. Its getters read a value by adding a fixed
 * offset to a start position, so the order of each definition array is what ties a getter to its
 * field. A Descarga holds field, measurement, chart option and interface sections. The list
 * sections expose a count and an indexed getter over repeated child entries. Building the root
 * structure builds the whole tree of definitions at once.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request type for the download definition; it adds only getDescarga to what Request and
 * IValidable declare.
 */
public interface ICenBdmDefDownloadMeasurementsRequest extends Request,IValidable
{
	/**
	 * Declared to throw InvalidRequest, the same checked exception the structure readers below
	 * declare.
	 */
	Descarga getDescarga()throws InvalidRequest;
	
	/**
	 * Root structure named CenBdmDefDownloadMeasurements. It has no simple variables of its own
	 * and exactly one child definition, a Descarga.
	 */
	static class __CenBdmDefDownloadMeasurements__ extends ExchangeStructure
	{
		/**
		 * Start position returned by appendComplexDefinitions; child structure k of this class is
		 * found at this value plus k.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Builds the layout only. Unlike the public constructor, it installs no arranger.
		 */
		protected __CenBdmDefDownloadMeasurements__(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
		{
			// The flags reach the superclass in the opposite order from this constructor's
			// parameters: bMandatory goes second and bRepeatable third. Every class below repeats
			// this pattern.
			super(strName,bMandatory,bRepeatable);
			// Creating the Descarga here builds its entire subtree, because each nested
			// constructor in turn creates its own children.
			ExchangeStructure[] complexDefinitions=
			{
				new Descarga()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmDefDownloadMeasurements__()
		{
			// Both flags are false, so the superclass receives ("CenBdmDefDownloadMeasurements",
			// false, false).
			this("CenBdmDefDownloadMeasurements",false,false);
			// Runs after this(...) has appended every definition, so the arranger is handed a
			// structure whose layout is complete.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Same lookup as the interface method: the child definition at offset 0, instance 0.
		 */
		public Descarga getDescarga()throws InvalidRequest
		{
			return (Descarga)(Descarga)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}
		
	/**
	 * Download format definition with ten simple variables followed by four child sections
	 * (Campos, Medidas, GraphOptions, Interfaz). Each section is read as a single instance.
	 */
	static class Descarga extends ExchangeStructure
	{
		/**
		 * Base position of this class's ten simple variables: getIdDescarga reads base+0 and
		 * getOptimistLock reads base+9.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base position of the four child sections, in the order Campos, Medidas, GraphOptions,
		 * Interfaz.
		 */
		private int nInitialComplexDefinition;

		protected Descarga(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// Array order is the contract with the getters below, since inserting or moving an
			// entry shifts every later offset. Add new variables at the end, with a getter that
			// uses the next offset. Each variable kind (Long, String, Int, Double) sets the
			// wrapper type its getter casts to.
			ExchangeVariable[] simpleDefinitions=
			{
				new ExchangeVariable_Long("Id_Descarga","Id del formato de descarga"),
				new ExchangeVariable_String("Des_Descarga","Descripción del formato de descarga"),
				new ExchangeVariable_String("Tipo_Descarga","Tipo de descarga"),
				new ExchangeVariable_String("Tipo_Formato","Tipo del formato de descarga"),
				new ExchangeVariable_String("Formato_Pre","Formato predefinido de descarga"),
				new ExchangeVariable_String("F_Guarda_Valor","Indica si todas las medidas tienen mediciones en BD"),
				new ExchangeVariable_String("F_Bloqueado",""),
				new ExchangeVariable_Long("Id_Arbol","Arbol al que esta asociada la descarga. 0:BDI ; Otro valor:Id Arbol Virtual"),
				new ExchangeVariable_Long("Id_Elemento","Elemento del arbol al que esta asociada la descarga"),
				new ExchangeVariable_Long("Optimist_Lock","Optimist lock")
			};
			// Getters add their offset to this returned start position, not to zero.
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			// Child order fixes the offsets used by getCampos (0) through getInterfaz (3).
			ExchangeStructure[] complexDefinitions=
			{
				new Campos(),
				new Medidas(),
				new GraphOptions(),
				new Interfaz()
			};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Used by __CenBdmDefDownloadMeasurements__: named Descarga, both flags false, then an
		 * arranger is installed.
		 */
		public Descarga()
		{
			this("Descarga",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each section getter reads instance 0 of the child structure at its offset, treating the
		 * section as a single occurrence.
		 */
		public Campos getCampos()throws InvalidRequest
		{
			return (Campos)(Campos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public Medidas getMedidas()throws InvalidRequest
		{
			return (Medidas)(Medidas)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}

		public GraphOptions getGraphOptions()throws InvalidRequest
		{
			return (GraphOptions)(GraphOptions)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		}

		public Interfaz getInterfaz()throws InvalidRequest
		{
			return (Interfaz)(Interfaz)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
		}

		/**
		 * simpleDefinitions here is a member in scope, not the constructor's local array of the
		 * same name. Every getter in the file passes false as the second argument to
		 * readFieldValue.
		 */
		public java.lang.Long getIdDescarga()throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		public java.lang.String getDesDescarga()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		public java.lang.String getTipoDescarga()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}

		public java.lang.String getTipoFormato()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}

		public java.lang.String getFormatoPre()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
		}

		public java.lang.String getFGuardaValor()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
		}

		public java.lang.String getFBloqueado()throws InvalidRequest
		{
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
		}

		/**
		 * The description attached to Id_Arbol says 0 means BDI and any other value is a virtual
		 * tree id. This getter returns the raw Long without interpreting it.
		 */
		public java.lang.Long getIdArbol()throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
		}

		public java.lang.Long getIdElemento()throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
		}

		/**
		 * Optimist_Lock is the last simple variable, offset 9 of ten.
		 */
		public java.lang.Long getOptimistLock()throws InvalidRequest
		{
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
		}
		
		/**
		 * Chart settings: six simple variables, then five child sections in the order Titulo,
		 * Subtitulos, EscalaDominio, EscalasValores, Series.
		 */
		static public class GraphOptions  extends ExchangeStructure
		{
			/**
			 * Start of the six simple variables; getTipoGrafico reads offset 0 and getFormato
			 * reads offset 5.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Start of the five chart sections; getTitulo reads offset 0 and getSeries reads
			 * offset 4.
			 */
			private int nInitialComplexDefinition;

			protected GraphOptions(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// The getter offsets 0 to 5 follow this order. antialising and cuadricula are
				// declared as Long, so they are read back as java.lang.Long.
				ExchangeVariable[] simpleDefinitions=
				{
					new ExchangeVariable_String("tipo_grafico",""),
					new ExchangeVariable_String("color_fondo_grafico","Codigo del color de fondo del grafico"),
					new ExchangeVariable_String("color_fondo_plot","Codigo del color de fondo del plot"),
					new ExchangeVariable_Long("antialising","Si se usa antialiasing o no"),
					new ExchangeVariable_Long("cuadricula","Si se muestra cuadricula o no"),
					new ExchangeVariable_String("formato","")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions=
				{
					new Titulo(),
					new Subtitulos(),
					new EscalaDominio(),
					new EscalasValores(),
					new Series()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}
			public GraphOptions()
			{
				// The name string passed here is Graph_Options, with an underscore, which differs
				// from the class name.
				this("Graph_Options",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Titulo and EscalaDominio are single sections read as instance 0. Subtitulos,
			 * EscalasValores and Series are read the same way but are wrappers around repeated
			 * entries.
			 */
			public Titulo getTitulo()throws InvalidRequest
			{
				return (Titulo)(Titulo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			}

			public Subtitulos getSubtitulos()throws InvalidRequest
			{
				return (Subtitulos)(Subtitulos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
			}

			public EscalaDominio getEscalaDominio()throws InvalidRequest
			{
				return (EscalaDominio)(EscalaDominio)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
			}

			public EscalasValores getEscalasValores()throws InvalidRequest
			{
				return (EscalasValores)(EscalasValores)readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
			}

			public Series getSeries()throws InvalidRequest
			{
				return (Series)(Series)readFinalStructureForRead(nInitialComplexDefinition+4).readInstance(0);
			}

			public java.lang.String getTipoGrafico()throws InvalidRequest
			{
				return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			public java.lang.String getColorFondoGrafico()throws InvalidRequest
			{
				return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}

			public java.lang.String getColorFondoPlot()throws InvalidRequest
			{
				return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}

			/**
			 * Returned as a Long, although the description presents it as a yes/no choice; nothing
			 * here converts it to a boolean.
			 */
			public java.lang.Long getAntialising()throws InvalidRequest
			{
				return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}

			public java.lang.Long getCuadricula()throws InvalidRequest
			{
				return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}

			public java.lang.String getFormato()throws InvalidRequest
			{
				return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}

			/**
			 * Chart title: text and orientation strings at offsets 0 and 1, with no child
			 * sections.
			 */
			static public class Titulo  extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected Titulo(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions=
					{
						new ExchangeVariable_String("texto","Texto del titulo"),
						new ExchangeVariable_String("orientacion","")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}
				public Titulo()
				{
					this("Titulo",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public java.lang.String getTexto()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				public java.lang.String getOrientacion()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
			}

			/**
			 * List wrapper with no simple variables; its one complex definition, Subtitulo, is the
			 * repeated entry.
			 */
			static public class Subtitulos  extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				protected Subtitulos(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeStructure[] complexDefinitions=
					{
						new Subtitulo()
					};
					nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}
				public Subtitulos()
				{
					this("Subtitulos",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of Subtitulo instances present; pair it with getSubtitulo to walk them.
				 */
				public int getSubtituloCount()throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				}
				/**
				 * Walk with index from 0 up to getSubtituloCount() minus 1. This method does no
				 * range check of its own before calling readInstance.
				 */
				public Subtitulo getSubtitulo(int index)throws InvalidRequest
				{
					return (Subtitulo)(Subtitulo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
				}
				
				/**
				 * One subtitle entry: text, orientation and an Int order, the only
				 * java.lang.Integer field in the file.
				 */
				static public class Subtitulo  extends ExchangeStructure
				{
					private int nInitialSimpleDefinition;

					protected Subtitulo(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
					{
						super(strName,bMandatory,bRepeatable);
						ExchangeVariable[] simpleDefinitions=
						{
							new ExchangeVariable_String("texto","Texto del subtitulo"),
							new ExchangeVariable_String("orientacion",""),
							new ExchangeVariable_Int("orden","Orden del subtitulo dentro de la misma orientacion")
						};
						nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}
					public Subtitulo()
					{
						// Passes bMandatory true, which reaches the superclass as its second
						// argument. The other repeated entries (Campo, Medida, EscalaValores,
						// Serie) pass the same flags.
						this("Subtitulo",false,true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.String getTexto()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
					}

					public java.lang.String getOrientacion()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
					}

					/**
					 * Returns Integer rather than Long because orden is declared with
					 * ExchangeVariable_Int at offset 2.
					 */
					public java.lang.Integer getOrden()throws InvalidRequest
					{
						return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
					}
				}
			}

			/**
			 * Domain axis scale: four strings at offsets 0 to 3, read as a single occurrence, with
			 * no child sections.
			 */
			static public class EscalaDominio  extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected EscalaDominio(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions=
					{
						new ExchangeVariable_String("etiqueta","Etiqueta de la escala"),
						new ExchangeVariable_String("color","Codigo del color de la escala"),
						new ExchangeVariable_String("unidad_cuadricula","Unidad utilizada para mostrar las lineas de la cuadricula para esta escala"),
						new ExchangeVariable_String("unidades_intervalo","Numero de unidades tras las que se dibuja una nueva linea de la cuadricula")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}
				public EscalaDominio()
				{
					this("EscalaDominio",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public java.lang.String getEtiqueta()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}

				public java.lang.String getColor()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}

				public java.lang.String getUnidadCuadricula()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				
				/**
				 * unidades_intervalo is declared with ExchangeVariable_String, so the number of
				 * units it describes arrives as text.
				 */
				public java.lang.String getUnidadesIntervalo()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
			}

			/**
			 * List wrapper holding repeated EscalaValores entries at child offset 0.
			 */
			static public class EscalasValores  extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				protected EscalasValores(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeStructure[] complexDefinitions=
					{
						new EscalaValores()
					};
					nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}
				public EscalasValores()
				{
					this("EscalasValores",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Count and indexed read both use the same definition at offset 0, so
				 * getEscalaValores takes indexes from 0 to this count minus 1.
				 */
				public int getEscalaValoresCount()throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				}
				public EscalaValores getEscalaValores(int index)throws InvalidRequest
				{
					return (EscalaValores)(EscalaValores)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
				}
				
				/**
				 * Value axis scale entry with nine variables at offsets 0 to 8. Going by the
				 * description of id_escala_asociada, a Serie refers to this entry's Long id.
				 */
				static public class EscalaValores  extends ExchangeStructure
				{
					private int nInitialSimpleDefinition;

					protected EscalaValores(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
					{
						super(strName,bMandatory,bRepeatable);
						ExchangeVariable[] simpleDefinitions=
						{
							new ExchangeVariable_Long("id",""),
							new ExchangeVariable_String("etiqueta","Etiqueta de la escala"),
							new ExchangeVariable_String("tipo_escala",""),
							new ExchangeVariable_String("color","Codigo del color de la escala"),
							new ExchangeVariable_String("orientacion",""),
							new ExchangeVariable_String("unidad_cuadricula","Unidad utilizada para mostrar las lineas de la cuadricula para esta escala"),
							new ExchangeVariable_String("tipo_limite",""),
							new ExchangeVariable_Double("limite_inferior","Valor del limite inferior"),
							new ExchangeVariable_Double("limite_superior","Valor del limite superior")
						};
						nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}
					public EscalaValores()
					{
						this("EscalaValores",false,true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.Long getId()throws InvalidRequest
					{
						return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
					}

					public java.lang.String getEtiqueta()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
					}

					public java.lang.String getTipoEscala()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
					}

					public java.lang.String getColor()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
					}

					public java.lang.String getOrientacion()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
					}

					public java.lang.String getUnidadCuadricula()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
					}

					public java.lang.String getTipoLimite()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
					}

					/**
					 * The two limits are the only Double fields, at offsets 7 and 8. Nothing here
					 * checks that limite_inferior is below limite_superior.
					 */
					public java.lang.Double getLimiteInferior()throws InvalidRequest
					{
						return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
					}

					public java.lang.Double getLimiteSuperior()throws InvalidRequest
					{
						return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
					}
				}
			}

			/**
			 * List wrapper holding repeated Serie entries at child offset 0.
			 */
			static public class Series  extends ExchangeStructure
			{
				private int nInitialComplexDefinition;

				protected Series(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeStructure[] complexDefinitions=
					{
						new Serie()
					};
					nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
				}
				public Series()
				{
					this("Series",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Pair with getSerie, walking indexes 0 to this count minus 1.
				 */
				public int getSerieCount()throws InvalidRequest
				{
					return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
				}

				public Serie getSerie(int index)throws InvalidRequest
				{
					return (Serie)(Serie)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
				}
				
				/**
				 * One chart series: id, label, colour, the id of its associated value scale, and a
				 * Long order whose description ties it to the legend order.
				 */
				static public class Serie  extends ExchangeStructure
				{
					private int nInitialSimpleDefinition;

					protected Serie(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
					{
						super(strName,bMandatory,bRepeatable);
						ExchangeVariable[] simpleDefinitions=
						{
							new ExchangeVariable_Long("id","id de la serie. Corresponde con el codigo de la medida."),
							new ExchangeVariable_String("etiqueta","Etiqueta de la serie"),
							new ExchangeVariable_String("color","Codigo del color de la serie"),
							new ExchangeVariable_Long("id_escala_asociada","id de la escala de valores a la que se asocia la serie"),
							new ExchangeVariable_Long("orden","Orden de la serie. Segun este orden, se formara la leyenda del grafico.")
						};
						nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
					}
					public Serie()
					{
						this("Serie",false,true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.Long getId()throws InvalidRequest
					{
						return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
					}

					public java.lang.String getEtiqueta()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
					}

					public java.lang.String getColor()throws InvalidRequest
					{
						return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
					}

					public java.lang.Long getIdEscalaAsociada()throws InvalidRequest
					{
						return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
					}

					public java.lang.Long getOrden()throws InvalidRequest
					{
						return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
					}
				}
			}
		}

		/**
		 * Field list of the download format, made of repeated Campo entries read by index.
		 */
		static public class Campos  extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			protected Campos(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeStructure[] complexDefinitions=
				{
					new Campo()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}
			public Campos()
			{
				this("Campos",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getCampoCount()throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			public Campo getCampo(int index)throws InvalidRequest
			{
				return (Campo)(Campo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
			}
			
			/**
			 * One field entry: a String code at offset 0 and Long position and order at offsets 1
			 * and 2.
			 */
			static public class Campo  extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected Campo(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions=
					{
						new ExchangeVariable_String("Cod_Campo","Nombre del campo del formato de descarga"),
						new ExchangeVariable_Long("Posicion","Posición del campo del formato de descarga"),
						new ExchangeVariable_Long("Orden","Orden del campo del formato de descarga")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}
				public Campo()
				{
					this("Campo",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public java.lang.String getCodCampo()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}

				/**
				 * Posicion and Orden are separate Long values; this class does not relate one to
				 * the other.
				 */
				public java.lang.Long getPosicion()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}

				public java.lang.Long getOrden()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
			}
		}
		
		/**
		 * Measurement list, made of repeated Medida entries read by index through getMedidaCount
		 * and getMedida.
		 */
		static public class Medidas  extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			protected Medidas(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeStructure[] complexDefinitions=
				{
					new Medida()
				};
				nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
			}
			public Medidas()
			{
				this("Medidas",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getMedidaCount()throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}

			public Medida getMedida(int index)throws InvalidRequest
			{
				return (Medida)(Medida)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index);
			}
			
			/**
			 * One measurement: a Long code, a tag code, a Double conversion factor, four Long time
			 * offsets (years, months, days, hours) and an order, at offsets 0 to 7.
			 */
			static public class Medida  extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected Medida(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions=
					{
						new ExchangeVariable_Long("Cod_Medida","Código de las medida del formato de descarga"),
						new ExchangeVariable_String("Cod_Tag_Medida","Código del Tag de la medida"),
						new ExchangeVariable_Double("Factor_Conv","Factor de conversión de la medida"),
						new ExchangeVariable_Long("Offset_Anios","Desplazamiento en años de la medida"),
						new ExchangeVariable_Long("Offset_Meses","Desplazamiento en meses de la medida"),
						new ExchangeVariable_Long("Offset_Dias","Desplazamiento en dias de la medida"),
						new ExchangeVariable_Long("Offset_Horas","Desplazamiento en horas de la medida"),
						new ExchangeVariable_Long("Orden","Orden de la medida para el formato de descarga de datos predefinido")
					};
					nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
				}
				public Medida()
				{
					this("Medida",false,true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public java.lang.Long getCodMedida()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
				public java.lang.String getCodTagMedida()throws InvalidRequest
				{
					return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				/**
				 * Factor_Conv is the only Double in Medida. It is returned as stored, with no
				 * conversion applied here.
				 */
				public java.lang.Double getFactorConv()throws InvalidRequest
				{
					return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
				}
				/**
				 * The four offsets are separate Long fields read independently; this class does
				 * not combine them into one shift.
				 */
				public java.lang.Long getOffsetAnios()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
				}
				public java.lang.Long getOffsetMeses()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
				}
				public java.lang.Long getOffsetDias()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
				}
				public java.lang.Long getOffsetHoras()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
				}
				public java.lang.Long getOrden()throws InvalidRequest
				{
					return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
				}
			}
		}
		
		/**
		 * Interface link: a single Long Id_Interfaz at offset 0 and no child sections.
		 */
		static public class Interfaz  extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Interfaz(java.lang.String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions=
				{
					new ExchangeVariable_Long("Id_Interfaz","Id del interfaz asociado a la descarga")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			}
			public Interfaz()
			{
				// Named Interfaz with both flags false, like the other single sections.
				this("Interfaz",false,false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public java.lang.Long getIdInterfaz()throws InvalidRequest
			{
				return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}
		}
		
	}
}
