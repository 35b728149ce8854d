package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface represents a 'Request' object.
 * La solicitud para desaprobar descargos consiste en un XML con los ID de descargo que se quiere desaprobar. 
 * The XMLs managed and parsed by this interface have the following schema: 

&lt;CenManDesaDescargos &lt;br&gt;
	id_ot = "ID de la OT" &lt;br&gt;
	&gt;<br>

 	&lt;list_descargos &gt;<br>

 		&lt;descargo [*] <br>
 			id_descargo = "ID del descargo" <br>
 		/&gt;<br>

 	&lt;/list_descargos&gt;<br>

&lt;/CenManDesaDescargos&gt;<br>

 */
public interface ICenManDesaDescargosRequest extends Request, IValidable {
	
	/* Getters */

	/**
	 * Obtiene el objeto 'list_descargos'
	 * @return El objeto 'list_descargos'.
	 * @throws InvalidRequest.
	 */
	public ListDescargos getListDescargos() throws InvalidRequest;

	/**
	 * Determina si el objeto 'list_descargos' ha sido especificado.
	 * @return true si el objeto 'list_descargos' ha sido especificado, false en otro caso.
	 */
	public boolean existsListDescargos();

	/**
	 * Obtiene el id de la Ot que contiene
	 * los descargos a desaprobar
	 * @return El id_ot.
	 * @throws InvalidRequest.
	 */
	public Long getIdOt() throws InvalidRequest;

	/**
	 * Determina si la variable 'id_ot' ha sido especificada.
	 * @return true si el objeto 'id_ot' ha sido especificado, false en otro caso.
	 */
	public boolean existsIdOt();


	
	/* Nested classes */

	
	/**
	 * Root structure
	 */
	static class __CenManDesaDescargos__ extends ExchangeStructure3 {
		/**
		 * Offsets where this structure's own definitions start. Getters add 0, 1 and so on to
		 * these offsets, so the order of the arrays below fixes the index each getter uses.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition; 
	
		private Session session = new Session();

		protected __CenManDesaDescargos__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// id_ot is the only simple variable, so it sits at offset +0.
			ExchangeVariable[] variables = {
				new ExchangeVariable_Long("id_ot","ID de la OT",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(variables);

			// list_descargos is the only complex child, so it sits at offset +0.
			ExchangeStructure[] complexStructures = {
				new ListDescargos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}
		
		public __CenManDesaDescargos__() {
			// The name matches the root element CenManDesaDescargos. The root is neither
			// repeatable nor mandatory.
			this("CenManDesaDescargos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			this.session = session;
		}

		Session readSession() {
			return session;
		}
		
		/* Getters */
		
		public ListDescargos getListDescargos() throws InvalidRequest {
			// list_descargos is not repeatable, so only instance 0 is read.
			return (ListDescargos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsListDescargos() {
			try {
				return getListDescargos() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public Long getIdOt() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public boolean existsIdOt() {
			try {
				return getIdOt() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
		
	}

	/**
	 * Wrapper around the descargo elements to be disapproved.
	 */
	class ListDescargos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListDescargos(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexStructures = {
					new Descargo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexStructures);
		}

		public ListDescargos() {
			this("list_descargos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/* Getters */

		/**
		 * Obtiene el número de veces que aparece el objeto "descargo".
		 * @return Número de veces que aparece el objeto "descargo".
		 * @throws InvalidRequest.
		 */
		public int getDescargoCount() throws InvalidRequest {
			// Number of descargo elements read. It is 0 when list_descargos has no children.
			return readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Obtiene el objeto "descargo" situada en la posición especificada.
		 * @param nIndex La posicion del objeto "descargo" que se desea obtener.
		 * @return El objeto "descargo".
		 * @throws InvalidRequest.
		 */
		public Descargo getDescargo(int nIndex) throws InvalidRequest {
			// nIndex is a position among the descargo elements counted by getDescargoCount.
			return (Descargo) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * Determina si el objeto "descargo" ha sido especificado.
		 * @return true si el objeto "descargo" ha sido especificado.
		 */
		public boolean existsDescargo() {
			try {
				// An empty list_descargos counts as not specified.
				return getDescargoCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public static class Descargo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] variables = { 
					new ExchangeVariable_Long("id_descargo","ID del descargo",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(variables);
			}

			public Descargo() {
				// Repeatable, so this single definition covers every descargo element in the list.
				this("descargo", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/* Getters */

			/**
			 * Obtener la 'Variable_Long' id descargo
			 * @return Variable_Long id de descargo.
			 * @throws InvalidRequest.
			 */
			public Long getIdDescargo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * Determina si el objeto 'Variable_Long' id descargo ha sido especificado.
			 * @return true si el objeto 'Variable_Long' id descargo ha sido especificado.
			 */
			public boolean existsIdDescargo() {
				try {
					return getIdDescargo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}
	}
}
