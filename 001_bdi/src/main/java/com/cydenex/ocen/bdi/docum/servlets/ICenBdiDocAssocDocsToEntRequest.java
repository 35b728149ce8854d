/*
 * Describes the request for associating documents with an entity: a root holding id_entidad,
 * id_tipo_entidad and an optimist_lock value, plus two child lists, documentos and
 * documentos_eliminados, whose entries each carry an id_docum and their own optimist_lock. These
 * classes extend ExchangeStructure and use StructureArrangerNudeImpl. A caller reads the root,
 * takes each list with readInstance(0), then reads the entry count and fetches entries by index.
 * Every accessor resolves its slot as the offset stored by the constructor plus the position in
 * the registration array.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDocAssocDocsToEntRequest extends Request, IValidable
{
	abstract public ICenBdiDocAssocDocsToEntRequest.Documentos getDocumentos() throws InvalidRequest;
	
	abstract public ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados getDocumentosEliminados() throws InvalidRequest;
	/**
	* Id de la entidad
	*/		
	abstract public Long getIdEntidad() throws InvalidRequest;	
	/**
	* Id del tipo de entidad
	*/		
	abstract public Long getIdTipoEntidad() throws InvalidRequest;	
	/**
	* Optimist Lock de la tabla CENBDT_DOCUMENTOS
	*/		
	abstract public Long getOptimistLock() throws InvalidRequest;	

	public static class __CenBdiDocAssocDocsToEnt__ extends isf.servlets.ExchangeStructure
	{		
		/**
		 * Simple and complex definitions are registered separately, so each kind keeps its own
		 * offset.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		protected __CenBdiDocAssocDocsToEnt__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags go to super in mandatory, repeatable order; the public constructor passes
			// false for both, so the order does not change the values here.
			super(strName, bMandatory, bRepeatable);
	
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
				new isf.servlets.ExchangeVariable_Long("id_entidad", "Id de la entidad", true)
				, 
				new isf.servlets.ExchangeVariable_Long("id_tipo_entidad", "Id del tipo de entidad", true)
				, 
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_DOCUMENTOS")
			};
	
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Complex definitions are registered after the simple ones: Documentos at +0 and
			// DocumentosEliminados at +1, matching the two getters.
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
				new ICenBdiDocAssocDocsToEntRequest.Documentos()
				,
				new ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados()
			};
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBdiDocAssocDocsToEnt__()
		{
			this("CenBdiDocAssocDocsToEnt", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ICenBdiDocAssocDocsToEntRequest.Documentos getDocumentos() throws InvalidRequest
		{			
			// Reads instance 0 of the documentos slot; the cast relies on the definition at that
			// position being a Documentos.
			return (ICenBdiDocAssocDocsToEntRequest.Documentos)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados getDocumentosEliminados() throws InvalidRequest
		{			
			// Reads instance 0 of the second complex slot, the documentos_eliminados list.
			return (ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
		}
		
		public Long getIdEntidad() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		
		public Long getIdTipoEntidad() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		
		public Long getOptimistLock() throws InvalidRequest
		{			
			return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
	}

	public static class Documentos extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected Documentos( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
	
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
				new ICenBdiDocAssocDocsToEntRequest.Documentos.Documento()
			};
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Documentos()
		{
			this("documentos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getDocumentoCount() throws InvalidRequest
		{
			// Instance count of the documento slot; use it with getDocumento to walk the list.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public ICenBdiDocAssocDocsToEntRequest.Documentos.Documento getDocumento(int instanceIndex) throws InvalidRequest
		{			
			// Casts to Documento, the only definition registered in this list.
			return (ICenBdiDocAssocDocsToEntRequest.Documentos.Documento)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(instanceIndex);
		}
		
		public static class Documento extends isf.servlets.ExchangeStructure
		{		
			private int nInitialSimpleDefinition;
			
			protected Documento( String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The public constructor passes bRepeatable false and bMandatory true, and because
				// super takes them as mandatory then repeatable, it receives true followed by
				// false.
				super(strName, bMandatory, bRepeatable);
		
				// Documento and DocumentoEliminado register the same two definitions but are
				// separate classes, so each list casts to its own type.
				isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					new isf.servlets.ExchangeVariable_Long("id_docum", "Id del documento")
					, 
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_DOC_ENTIDADES_DOCUM")
				};
		
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Documento()
			{
				this("documento", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getIdDocum() throws InvalidRequest
			{			
				return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			
			public Long getOptimistLock() throws InvalidRequest
			{			
				// This optimist_lock belongs to the entry; its description names
				// CENBDT_DOC_ENTIDADES_DOCUM, while the root's value names CENBDT_DOCUMENTOS.
				return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
		}
	}


	public static class DocumentosEliminados extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected DocumentosEliminados( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
	
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
				new ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados.DocumentoEliminado()
			};
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public DocumentosEliminados()
		{
			this("documentos_eliminados", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getDocumentoEliminadoCount() throws InvalidRequest
		{
			// Instance count of the documento_eliminado slot, paired with getDocumentoEliminado.
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados.DocumentoEliminado getDocumentoEliminado(int instanceIndex) throws InvalidRequest
		{			
			return (ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados.DocumentoEliminado)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(instanceIndex);
		}
		
		public static class DocumentoEliminado extends isf.servlets.ExchangeStructure
		{		
			private int nInitialSimpleDefinition;
			
			protected DocumentoEliminado( String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The flags are forwarded as in Documento, so the public constructor's false, true
				// reaches super as true followed by false.
				super(strName, bMandatory, bRepeatable);
		
				isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					new isf.servlets.ExchangeVariable_Long("id_docum", "Id del documento")
					, 
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_DOC_ENTIDADES_DOCUM")
				};
		
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public DocumentoEliminado()
			{
				this("documento_eliminado", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getIdDocum() throws InvalidRequest
			{			
				return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			
			public Long getOptimistLock() throws InvalidRequest
			{			
				// Per-entry lock value, separate from the root's optimist_lock.
				return (Long )this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
		}
	}
}
