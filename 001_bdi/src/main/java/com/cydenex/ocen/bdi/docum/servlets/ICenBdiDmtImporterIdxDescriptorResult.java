/*
 * Describes the result of an importer index descriptor as a tree of exchange structures: a root
 * holding one documento, whose five string fields sit beside an atributos block that gathers
 * atributo entries of nombre and valor. Each level registers its field and child definitions in
 * its protected constructor and keeps the offset the base class returns. Every setter addresses
 * its slot as that offset plus the position in the registration array, and follows the write with
 * an update on the same definition. Values are filled by building children first and attaching
 * them through setDocumento, setAtributos and addAtributo.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiDmtImporterIdxDescriptorResult extends Result, IValidable
{
	/**
	 * Has the same signature as the setter on the nested root class below, which attaches the
	 * documento child there.
	 */
	abstract public void setDocumento(ICenBdiDmtImporterIdxDescriptorResult.Documento documento) throws InvalidResult;

	public static class __CenBdiDmtImporterIdxDescriptor__ extends isf.servlets.ExchangeStructure2
	{		
		/**
		 * Offset returned by appendComplexDefinitions; the single Documento child sits at this
		 * offset plus zero.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenBdiDmtImporterIdxDescriptor__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
	
			// Registration order fixes the indexes the setters use, so a child inserted before
			// Documento would shift the slot setDocumento reaches.
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
				new ICenBdiDmtImporterIdxDescriptorResult.Documento()
			};
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBdiDmtImporterIdxDescriptor__()
		{
			this("CenBdiDmtImporterIdxDescriptor", false, false);
			// The arranger is set only in the public constructor, after the protected one has
			// registered every definition.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void setDocumento(ICenBdiDmtImporterIdxDescriptorResult.Documento documento) throws InvalidResult
		{			
			// Fetches the child slot for writing and hands the instance to writeOnlyInstance,
			// unlike addAtributo, which appends with addInstance.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(documento);
			// Each write in these classes is paired with an update call on the same definition,
			// the write always first.
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}
	
	public static class Documento extends isf.servlets.ExchangeStructure2
	{
		/**
		 * Offset of the first string field: folder is at +0 and nombretipo at +4, in array order.
		 */
		private int nInitialField;
		private int nInitialComplexDefinition;
	
		protected Documento( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
	
			isf.servlets.ExchangeVariable[] fields = new isf.servlets.ExchangeVariable[]{
				new isf.servlets.ExchangeVariable_String("folder", "")
				, 
				new isf.servlets.ExchangeVariable_String("formatofecha", "")
				, 
				new isf.servlets.ExchangeVariable_String("nombreacl", "")
				, 
				new isf.servlets.ExchangeVariable_String("nombrefichero", "")
				, 
				new isf.servlets.ExchangeVariable_String("nombretipo", "")
			};
			
					// Fields are registered before complex definitions, and each kind keeps its
					// own offset.
					nInitialField = this.appendFields(fields);
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
				new ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos()
			};
	
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public Documento()
		{
			this("documento", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void setFolder(String folder) throws InvalidResult
		{			
			this.writeFieldValueObj(this.fields[nInitialField + 0], folder);
			this.updateField(this.fields[nInitialField + 0]);
		}
		
		public void setFormatofecha(String formatofecha) throws InvalidResult
		{			
			// formatofecha is the second array entry, hence +1.
			this.writeFieldValueObj(this.fields[nInitialField + 1], formatofecha);
			this.updateField(this.fields[nInitialField + 1]);
		}
		
		public void setNombreacl(String nombreacl) throws InvalidResult
		{			
			this.writeFieldValueObj(this.fields[nInitialField + 2], nombreacl);
			this.updateField(this.fields[nInitialField + 2]);
		}
		
		public void setNombrefichero(String nombrefichero) throws InvalidResult
		{			
			this.writeFieldValueObj(this.fields[nInitialField + 3], nombrefichero);
			this.updateField(this.fields[nInitialField + 3]);
		}
		
		public void setNombretipo(String nombretipo) throws InvalidResult
		{			
			this.writeFieldValueObj(this.fields[nInitialField + 4], nombretipo);
			this.updateField(this.fields[nInitialField + 4]);
		}
		
		public void setAtributos(ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos atributos) throws InvalidResult
		{			
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(atributos);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
		
		public static class Atributos extends isf.servlets.ExchangeStructure2
		{
			private int nInitialComplexDefinition;
		
			protected Atributos( String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
		
				isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
					new ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos.Atributo()
				};
		
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			public Atributos()
			{
				this("atributos", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public void addAtributo(ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos.Atributo atributo) throws InvalidResult
			{				
				// Appends rather than replaces, so each call adds another atributo to the block.
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(atributo);
				this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
			}
			
			/**
			 * instanceIndex counts the instances added through addAtributo; any range check is
			 * left to removeInstance.
			 */
			public void removeAtributo(int instanceIndex) throws InvalidResult
			{				
				this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(instanceIndex);
				this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
			}
			
			public static class Atributo extends isf.servlets.ExchangeStructure2
			{
				private int nInitialField;
			
				protected Atributo( String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
			
					isf.servlets.ExchangeVariable[] fields = new isf.servlets.ExchangeVariable[]{
						new isf.servlets.ExchangeVariable_String("nombre", "")
						, 
						new isf.servlets.ExchangeVariable_String("valor", "")
					};
					
							nInitialField = this.appendFields(fields);
				}
				
				public Atributo()
				{
					// Only atributo is built with bRepeatable true; every other structure in this
					// file passes false for both flags.
					this("atributo", true, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setNombre(String nombre) throws InvalidResult
				{			
					// nombre is at +0 and valor at +1, following the order of the fields array.
					this.writeFieldValueObj(this.fields[nInitialField + 0], nombre);
					this.updateField(this.fields[nInitialField + 0]);
				}
				
				public void setValor(String valor) throws InvalidResult
				{			
					this.writeFieldValueObj(this.fields[nInitialField + 1], valor);
					this.updateField(this.fields[nInitialField + 1]);
				}		
			}
		}
	}	
}
