/*
 * Defines the request read by a load operation: one flat structure of seventeen simple values
 * covering the dmt type and search field, the target folder, how and where the source file is
 * reached and what to do with it afterwards, the document's node, codes and state, and a
 * notification email list. The protected constructor registers the definitions once and stores the
 * base offset. Each getter reads the definition at that offset plus its array position through
 * readFieldValue and casts the value to Long or String. The shown classes define only getters and
 * no nested structures.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiDmtLoadRequest extends Request, IValidable
{
	/**
	* Requiere registro documental
	*/		
	abstract public Long getReqRegDoc() throws InvalidRequest;	
	
	/**
	 * Backed by id_tipo_dmt, one of the definitions built with the extra true argument.
	 */
	abstract public Long getIdTipoDmt() throws InvalidRequest;	
	
	abstract public Long getIdCampoBusq() throws InvalidRequest;	
	/*
	Carpeta en documentum
	*/		
	abstract public String getCarpeta() throws InvalidRequest;	
	
	/**
	 * Backed by f_tipo_acceso, read as a String.
	 */
	abstract public String getFTipoAcceso() throws InvalidRequest;	
	
	/**
	 * Backed by f_conexion_ftp, read as a Long.
	 */
	abstract public Long getFConexionFtp() throws InvalidRequest;	
	/**
	* Ruta local o ftp
	*/		
	abstract public String getFRuta() throws InvalidRequest;	
	/**
	* Flag borrar fichero
	*/		
	abstract public Long getFBorrar() throws InvalidRequest;	
	/**
	* Flag renombrar fichero
	*/		
	abstract public Long getFRenombrar() throws InvalidRequest;	
	/**
	* Prefijo renombrar fichero
	*/		
	abstract public String getFPrefijo() throws InvalidRequest;	
	/**
	* Nodo de asociadion de documento
	*/		
	abstract public Long getDocIdNodo() throws InvalidRequest;	
	
	/**
	 * Backed by doc_cod_realiz, read as a String.
	 */
	abstract public String getDocCodRealiz() throws InvalidRequest;	
	/**
	* Codigo responsable
	*/		
	abstract public String getDocCodResponsable() throws InvalidRequest;	
	/**
	* Codigo fabricante
	*/		
	abstract public String getDocCodFabricante() throws InvalidRequest;	
	
	/**
	 * Backed by doc_estado, one of the definitions built with the extra true argument.
	 */
	abstract public String getDocEstado() throws InvalidRequest;	
	/**
	* Observaciones
	*/		
	abstract public String getDocObservaciones() throws InvalidRequest;	
	/**
	* Lista emails notificacion
	*/		
	abstract public String getEmailList() throws InvalidRequest;	

	public static class __CenBdiDmtLoad__ extends isf.servlets.ExchangeStructure2
	{		
		/**
		 * Offset of the first of the seventeen simple definitions; the getters add 0 through 16 to
		 * it.
		 */
		private int nInitialSimpleDefinition;
	
		protected __CenBdiDmtLoad__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
	
			// The third argument true appears only on req_reg_doc, id_tipo_dmt, f_tipo_acceso,
			// f_ruta, doc_id_nodo and doc_estado; the rest use the two-argument form. The second
			// argument carries the same text as the interface Javadoc and is empty where there is
			// none.
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
				new isf.servlets.ExchangeVariable_Long("req_reg_doc", "Requiere registro documental", true)
				, 
				new isf.servlets.ExchangeVariable_Long("id_tipo_dmt", "", true)
				, 
				new isf.servlets.ExchangeVariable_Long("id_campo_busq", "")
				, 
				new isf.servlets.ExchangeVariable_String("carpeta", "Carpeta en documentum")
				, 
				new isf.servlets.ExchangeVariable_String("f_tipo_acceso", "", true)
				, 
				new isf.servlets.ExchangeVariable_Long("f_conexion_ftp", "")
				, 
				new isf.servlets.ExchangeVariable_String("f_ruta", "Ruta local o ftp", true)
				, 
				new isf.servlets.ExchangeVariable_Long("f_borrar", "Flag borrar fichero")
				, 
				new isf.servlets.ExchangeVariable_Long("f_renombrar", "Flag renombrar fichero")
				, 
				new isf.servlets.ExchangeVariable_String("f_prefijo", "Prefijo renombrar fichero")
				, 
				new isf.servlets.ExchangeVariable_Long("doc_id_nodo", "Nodo de asociadion de documento", true)
				, 
				new isf.servlets.ExchangeVariable_String("doc_cod_realiz", "")
				, 
				new isf.servlets.ExchangeVariable_String("doc_cod_responsable", "Codigo responsable")
				, 
				new isf.servlets.ExchangeVariable_String("doc_cod_fabricante", "Codigo fabricante")
				, 
				new isf.servlets.ExchangeVariable_String("doc_estado", "", true)
				, 
				new isf.servlets.ExchangeVariable_String("doc_observaciones", "Observaciones")
				, 
				new isf.servlets.ExchangeVariable_String("email_list", "Lista emails notificacion")
			};
	
			// Array order fixes every getter index, so moving one entry means renumbering each
			// getter after it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiDmtLoad__()
		{
			this("CenBdiDmtLoad", false, false);
			// The arranger is set only here, after the protected constructor has registered the
			// definitions.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public Long getReqRegDoc() throws InvalidRequest
		{			
			// Each cast must match the variable class: req_reg_doc is an ExchangeVariable_Long, so
			// its value is cast to Long.
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		
		public Long getIdTipoDmt() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		
		public Long getIdCampoBusq() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		
		public String getCarpeta() throws InvalidRequest
		{			
			// carpeta is the fourth entry, hence +3.
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		
		public String getFTipoAcceso() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		
		public Long getFConexionFtp() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}
		
		public String getFRuta() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}
		
		public Long getFBorrar() throws InvalidRequest
		{			
			// f_borrar and f_renombrar are stored as Long values rather than booleans.
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}
		
		public Long getFRenombrar() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
		}
		
		public String getFPrefijo() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
		}
		
		public Long getDocIdNodo() throws InvalidRequest
		{			
			// doc_id_nodo is the eleventh entry, so its index is the offset plus 10.
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
		}
		
		public String getDocCodRealiz() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
		}
		
		public String getDocCodResponsable() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
		}
		
		public String getDocCodFabricante() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
		}
		
		public String getDocEstado() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
		}
		
		public String getDocObservaciones() throws InvalidRequest
		{			
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
		}
		
		public String getEmailList() throws InvalidRequest
		{			
			// email_list is the last entry at +16; a definition appended after it would take +17.
			return (String )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
		}
	}	
}
