package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface represents a 'Request' object with the query name and its parameters.<br>
 * <p>The XMLs managed and parsed by this interface have the following schema: 
 * </p>

 &lt;CenManEjecConsultaMediciones&gt;<br>
  &lt;Global &gt;<br>
    &lt;nom_consulta = "Nombre de la consulta"&gt;<br>
      &lt;Parametros &gt;<br>
		&lt;parametro &gt;<br>
			&lt;campo = "Nombre del campo que corresponde al parametro"&gt;<br>
			&lt;valor = "valor del campo que corresponde al parametro"&gt;<br>
		&lt;/parametro&gt;<br>
	  &lt;/Parametros &gt;<br>
  &lt;/Global&gt;<br>
&lt;/CenManEjecConsultaMediciones&gt;<br>

 */
public interface ICenManEjecConsultaMedicionesRequest extends Request, IValidable {
	
	/* Getters */

	/**
	 * Obtiene el objeto 'Global'
	 * @return El objeto 'Global'.
	 * @throws InvalidRequest.
	 */
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Determina si el objeto 'Global' ha sido especificado.
	 * @return true si el objeto 'Global' ha sido especificado, false en otro caso.
	 */
	public boolean existsGlobal();
	
	/* Nested classes */

	/**
	 * Root structure
	 */
	static class __CenManEjecConsultaMediciones__ extends ExchangeStructure3 {
		/**
		 * Offset of the first complex definition. Global is at +0.
		 */
		private int nInitialComplexDefinition; 
	
		/**
		 * Static field, so every instance shares one value. writeSession replaces it for all of
		 * them.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEjecConsultaMediciones__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexStructures = {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}
		
		public __CenManEjecConsultaMediciones__() {
			this("CenManEjecConsultaMediciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/* Getters */
		
		public Global getGlobal() throws InvalidRequest {
			// Global is not repeatable, so only instance 0 is read.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsGlobal() {
			try {
				return getGlobal() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
	}

	class Global extends ExchangeStructure3 {
		/**
		 * Simple and complex offsets are counted separately. nom_consulta is at simple +0 and
		 * Parametros at complex +0.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable[] variables = {
				new ExchangeVariable_String("nom_consulta", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			
			ExchangeStructure[] complexStructures = {
					new Parametros()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/* Getters */
		
		public Parametros getParametros() throws InvalidRequest {
			// Parametros is not repeatable, so only instance 0 is read.
			return (Parametros) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsParametros() {
			try {
				return getParametros() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public String getNomConsulta() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public boolean existsNomConsulta() {
			try {
				return getNomConsulta() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Wrapper around the parametro elements of the query. Each element gives one campo/valor
		 * pair.
		 */
		public static class Parametros extends ExchangeStructure3 {
			private int nInitialComplexDefinition;

			protected Parametros(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexStructures = {
						new Parametro()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
			}

			public Parametros() {
				this("Parametros", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/* Getters */

			public int getParametroCount() throws InvalidRequest {
				// Number of parametro elements read. It is 0 when Parametros has no children.
				return readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Parametro getParametro(int nIndex) throws InvalidRequest {
				return (Parametro) readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(nIndex);
			}

			/**
			 * Determina si el parametro ha sido especificado.
			 * 
			 * @return true si el parametro ha sido especificado; false en otro
			 *         caso.
			 */
			public boolean existsParametro() {
				try {
					// A Parametros element with no parametro children counts as not specified.
					return getParametroCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public static class Parametro extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Parametro(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// campo is at offset +0 and valor at +1. getCampo and getValor rely on this
					// order.
					ExchangeVariable[] variables = {
						new ExchangeVariable_String("campo","Campo",true),
						new ExchangeVariable_String("valor","Valor",true)
					};

					nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				}
				public Parametro() {
					// Repeatable, so this single definition covers every parametro element.
					this("parametro", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/* Getters */
				
				/**
				 * Obtener la 'Variable_String' campo
				 * 
				 * @return La Variable campo.
				 * 
				 * @throws InvalidRequest
				 */
				public String getCampo() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
				}

				/**
				 * Determina si el objeto 'Variable_String' campo ha sido especificado.
				 * 
				 * @return true si el objeto 'Variable_String' campo ha sido especificado.
				 */
				public boolean existsCampo() {
					try {
						return getCampo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}
				
				/**
				 * Obtener la 'Variable_String' valor
				 * 
				 * @return La Variable valor.
				 * 
				 * @throws InvalidRequest
				 */
				public String getValor() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
				}

				/**
				 * Determina si el objeto 'Variable_String' valor ha sido especificado.
				 * 
				 * @return true si el objeto 'Variable_String' valor ha sido especificado.
				 */
				public boolean existsValor() {
					try {
						return getValor() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}
		}
	}
}
