/*
 * Describes the input of a certificate-control request as a tree of exchange structures: a root
 * structure with eighteen typed simple fields and one nested mail list, whose repeatable entries
 * carry four fields each. Each structure's protected constructor appends its definitions in a
 * fixed order and keeps the start index that the append returns. Every getter then reads at that
 * start plus a fixed offset, so the array order and the offsets must stay in step. Each exists
 * method wraps its getter and answers false for a null value and also for an InvalidRequest. The
 * public constructors attach a StructureArrangerNudeImpl2 only after all definitions are in place.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p>Objeto de intercambio entre el cliente y las clases genéricas de ISF que sirve para representar los parametros de entrada de una Request.</p>
 */
public interface ICenBdiControlCertificatesRequest extends Request, IValidable {
	/**
	 * Getters here propagate InvalidRequest, while each exists counterpart catches it, so callers
	 * that only need presence can skip the try block; __CenBdiControlCertificates__ has methods
	 * with matching signatures.
	 */
	ListaCorreos getListaCorreos() throws InvalidRequest;
	boolean existsListaCorreos();

	Long getIdCertif() throws InvalidRequest;
	boolean existsIdCertif();

	String getCodCertif() throws InvalidRequest;
	boolean existsCodCertif();

	String getDesCertif() throws InvalidRequest;
	boolean existsDesCertif();

	String getTipoCertif() throws InvalidRequest;
	boolean existsTipoCertif();

	String getAgenteCertif() throws InvalidRequest;
	boolean existsAgenteCertif();

	Date getFecIniVigencia() throws InvalidRequest;
	boolean existsFecIniVigencia();

	Date getFecFinVigencia() throws InvalidRequest;
	boolean existsFecFinVigencia();

	Long getDiasPrevios() throws InvalidRequest;
	boolean existsDiasPrevios();

	Long getAlarma() throws InvalidRequest;
	boolean existsAlarma();

	Long getAviso() throws InvalidRequest;
	boolean existsAviso();

	String getObservaciones() throws InvalidRequest;
	boolean existsObservaciones();

	String getAsunto() throws InvalidRequest;
	boolean existsAsunto();

	String getContenido() throws InvalidRequest;
	boolean existsContenido();

	String getAccion() throws InvalidRequest;
	boolean existsAccion();

	Long getOptimistLock() throws InvalidRequest;
	boolean existsOptimistLock();

	String getNameFile() throws InvalidRequest;
	boolean existsNameFile();

	String getPassword() throws InvalidRequest;
	boolean existsPassword();

	String getRuta() throws InvalidRequest;
	boolean existsRuta();

	/**
	 * Root structure named CenBdiControlCertificates, neither repeatable nor mandatory when built
	 * through the public constructor.
	 */
	class __CenBdiControlCertificates__ extends ExchangeStructure3 {
		/**
		 * Start indexes returned by the two append calls; every getter offsets from them instead
		 * of using absolute positions.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Static, so a single Session value is shared by every instance of this class; it starts
		 * as an anonymous Session whose initialValue returns a new Session.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};
	
		/**
		 * Builds the definitions only; callers that need a usable structure go through the public
		 * constructor, which also installs the arranger.
		 */
		protected __CenBdiControlCertificates__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// The position in this array is the offset used by the matching getter, from 0 for
			// id_certif to 17 for ruta; inserting or reordering entries shifts every later getter
			// onto another field, and the casts there would then fail or misread.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_certif", "Id Certificado"),
				new ExchangeVariable_String("cod_certif", "Código Certificado"),
				new ExchangeVariable_String("des_certif", "Descripción Certificado"),
				new ExchangeVariable_String("tipo_certif", "Tipo Certificado"),
				new ExchangeVariable_String("agente_certif", "Agente Certificado"),
				new ExchangeVariable_DateTime("fec_ini_vigencia", "Fecha Inicio Vigencia"),
				new ExchangeVariable_DateTime("fec_fin_vigencia", "Fecha Fin Vigencia"),
				new ExchangeVariable_Long("dias_previos", "Número Días Previos"),
				new ExchangeVariable_Long("alarma", "Alarma"),
				new ExchangeVariable_Long("aviso", "Aviso"),
				new ExchangeVariable_String("observaciones", "Observaciones"),
				new ExchangeVariable_String("asunto", "Asunto"),
				new ExchangeVariable_String("contenido", "Contenido"),
				new ExchangeVariable_String("accion", ""),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
				new ExchangeVariable_String("name_file", "Nombre del fichero"),
				new ExchangeVariable_String("password", "Password del fichero"),
				new ExchangeVariable_String("ruta", "Ruta del fichero")
			};
			// The returned value becomes the base index for all simple-field getters below.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// The only complex child is the mail list, read back by getListaCorreos at offset 0.
			ExchangeStructure[] complexDefinitions= {
				new ListaCorreos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	

		/**
		 * Chains to the three-argument constructor first, so the arranger is created after every
		 * definition has been appended.
		 */
		public __CenBdiControlCertificates__() {
			this("CenBdiControlCertificates", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
		/**
		 * Replaces the static SESSION, so the change is seen by all instances, not only this one.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}
	
		Session readSession() {
			return SESSION;
		}
	
		/**
		 * Reads instance 0 of the first complex definition, because the mail list is declared
		 * non-repeatable and holds at most one instance.
		 */
		public com.cydenex.ocen.bdi.comun.servlets.ICenBdiControlCertificatesRequest.ListaCorreos getListaCorreos() throws InvalidRequest {
			return (com.cydenex.ocen.bdi.comun.servlets.ICenBdiControlCertificatesRequest.ListaCorreos) this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		
		/**
		 * Returns false when the list is absent and also when reading it raises InvalidRequest, so
		 * a malformed list looks the same as a missing one.
		 */
		public boolean existsListaCorreos() {
			try {
				return getListaCorreos() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 0 maps to id_certif, an ExchangeVariable_Long, which is why the value is cast to
		 * Long.
		 */
		public Long getIdCertif() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		
		public boolean existsIdCertif() {
			try {
				return getIdCertif() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getCodCertif() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		
		public boolean existsCodCertif() {
			try {
				return getCodCertif() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getDesCertif() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		
		public boolean existsDesCertif() {
			try {
				return getDesCertif() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getTipoCertif() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		
		public boolean existsTipoCertif() {
			try {
				return getTipoCertif() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getAgenteCertif() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
		
		public boolean existsAgenteCertif() {
			try {
				return getAgenteCertif() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Worked mapping: offset 5 is the sixth entry, fec_ini_vigencia, declared as
		 * ExchangeVariable_DateTime, so the stored object is cast to Date.
		 */
		public Date getFecIniVigencia() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
		
		public boolean existsFecIniVigencia() {
			try {
				return getFecIniVigencia() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public Date getFecFinVigencia() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
		
		public boolean existsFecFinVigencia() {
			try {
				return getFecFinVigencia() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 7 is dias_previos, the first Long after the two DateTime fields at offsets 5 and
		 * 6.
		 */
		public Long getDiasPrevios() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		}
		
		public boolean existsDiasPrevios() {
			try {
				return getDiasPrevios() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public Long getAlarma() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
		
		public boolean existsAlarma() {
			try {
				return getAlarma() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public Long getAviso() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
		}
		
		public boolean existsAviso() {
			try {
				return getAviso() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
		}
		
		public boolean existsObservaciones() {
			try {
				return getObservaciones() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getAsunto() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
		}
		
		public boolean existsAsunto() {
			try {
				return getAsunto() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getContenido() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
		}
		
		public boolean existsContenido() {
			try {
				return getContenido() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 13 is accion, the one root field declared with an empty label.
		 */
		public String getAccion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
		}
		
		public boolean existsAccion() {
			try {
				return getAccion() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 14 is optimist_lock, a Long read with the same false flag as the other getters.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
		}
		
		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		public String getNameFile() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
		}
		
		public boolean existsNameFile() {
			try {
				return getNameFile() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 16 is password; like every root field it is returned as the raw String held by
		 * the structure.
		 */
		public String getPassword() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
		}
		
		public boolean existsPassword() {
			try {
				return getPassword() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
		/**
		 * Offset 17 is ruta, the last entry of the simple-definition array; any field appended
		 * after it would take offset 18.
		 */
		public String getRuta() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
		}
		
		public boolean existsRuta() {
			try {
				return getRuta() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
			
	}

	/**
	 * Mail-list wrapper named lista_correos; it has no simple fields of its own and exists only to
	 * hold the repeatable Correo entries.
	 */
	class ListaCorreos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaCorreos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Correo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaCorreos() {
			this("lista_correos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts Correo instances under the single complex definition; this is the upper bound for
		 * the index passed to getCorreo.
		 */
		public int getCorreoCount() throws InvalidRequest {
			return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * Valid n runs from 0 to getCorreoCount() - 1; for example, with three entries,
		 * getCorreo(2) returns the last one.
		 */
		public Correo getCorreo(int n) throws InvalidRequest {
			return (Correo) this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
		}

		/**
		 * Unlike the null checks elsewhere, presence here means at least one entry, so an empty
		 * list gives false just as an InvalidRequest does.
		 */
		public boolean existsCorreo() {
			try {
				return getCorreoCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}


		/**
		 * One mail recipient entry; it is built as repeatable through its public constructor,
		 * which is what allows many instances inside the list.
		 */
		public static class Correo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Correo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets 0 to 3 used by the getters below follow this order: id_dest_correo,
				// id_correo, id_grupo, accion.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_dest_correo", "Id Destinatario Correo Certificado"),
					new ExchangeVariable_Long("id_correo", "Id Correo"),
					new ExchangeVariable_Long("id_grupo", "Id Grupo"),
					new ExchangeVariable_String("accion", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Correo() {
				this("correo", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdDestCorreo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}

			public boolean existsIdDestCorreo() {
				try {
					return getIdDestCorreo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Long getIdCorreo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}

			public boolean existsIdCorreo() {
				try {
					return getIdCorreo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Long getIdGrupo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
			}

			public boolean existsIdGrupo() {
				try {
					return getIdGrupo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * The entry's own accion is separate from the root accion field, so each recipient can
			 * carry its own value.
			 */
			public String getAccion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
			}

			public boolean existsAccion() {
				try {
					return getAccion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}
	}

}
