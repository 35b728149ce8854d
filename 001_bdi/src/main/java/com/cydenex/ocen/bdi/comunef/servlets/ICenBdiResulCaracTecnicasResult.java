/*
 * Declares the setters of a result for technical characteristics, with nested exchange structures
 * for a request key, a list of characteristic entries and a list of error entries. Every leaf
 * value is a string held as a simple definition. Its setter passes the stored start offset plus a
 * fixed position to writeFieldValueObj, then calls updateSimpleStructure on that same definition.
 * List holders add or remove children through readFinalStructureForWrite, and the root takes each
 * holder through writeOnlyInstance. A caller fills entries, adds them to their holder, then sets
 * both holders and the key on the root.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The __CenBdiResulCaracTecnicas__ class below has setters with the same signatures, but it
 * extends ExchangeStructure and does not declare this interface.
 */
public interface ICenBdiResulCaracTecnicasResult extends Result,IValidable 
{

	public void setResulCaracTecnicas(ResulCaracTecnicas ResulCaracTecnicas) throws InvalidResult;
	public void setErrores(Errores Errores) throws InvalidResult;
	public void setRequestKey(String RequestKey) throws InvalidResult;

	/**
	 * List holder for ResulCaracTecnica entries; its single complex definition sits at
	 * nInitialComplexDefinition plus 0.
	 */
	public static class ResulCaracTecnicas extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected ResulCaracTecnicas(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new ResulCaracTecnica(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ResulCaracTecnicas()
		{
			this("ResulCaracTecnicas", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds one entry and then updates the same slot; both calls must use the same offset.
		 */
		public void addResulCaracTecnica(ResulCaracTecnica ResulCaracTecnica) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(ResulCaracTecnica);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeResulCaracTecnica(int nIndex) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Characteristic entry built from simple definitions rather than plain fields, so its
		 * setters use simpleDefinitions and updateSimpleStructure.
		 */
		public static class ResulCaracTecnica extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			protected ResulCaracTecnica(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Offsets are name 0, value 1, type 2; the type entry omits the trailing true flag
				// that the first two pass.
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_String("NomCaracteristica", "Nombre de la característica solicitada", true),
					new ExchangeVariable_String("ValorCaracteristica", "", true),
					new ExchangeVariable_String("TipoCaracteristica", "Parámetro opcional, código del tipo de la característica: BOO,DAT,ENU,NUD,NUM,STR"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
	
			public ResulCaracTecnica()
			{
				this("ResulCaracTecnica", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			public void setNomCaracteristica(String NomCaracteristica) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], NomCaracteristica);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setValorCaracteristica(String ValorCaracteristica) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], ValorCaracteristica);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/**
			 * Writes offset 2; reordering the definitions above would send this value to a
			 * different entry.
			 */
			public void setTipoCaracteristica(String TipoCaracteristica) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], TipoCaracteristica);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
	/**
	 * List holder for Error entries, with the same add and remove pattern as ResulCaracTecnicas.
	 */
	public static class Errores extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected Errores(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new Error(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Errores()
		{
			this("Errores", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addError(Error Error) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Error);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeError(int nIndex) throws InvalidResult
		{
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Inside this interface this nested Error shadows java.lang.Error, so Error in Errores and
		 * addError means this structure; write java.lang.Error in full if the built-in type is
		 * needed here.
		 */
		public static class Error extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			protected Error(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Offsets are CodError 0, DesError 1, DesErrorExtendido 2; none of the three
				// passes the extra true flag.
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_String("CodError", "Código del Error"),
					new ExchangeVariable_String("DesError", "Descripción del Error"),
					new ExchangeVariable_String("DesErrorExtendido", "Descripción del Error Extendida"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
	
			public Error()
			{
				this("Error", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			public void setCodError(String CodError) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CodError);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setDesError(String DesError) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], DesError);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setDesErrorExtendido(String DesErrorExtendido) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], DesErrorExtendido);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
	/**
	 * Root structure named CenBdiResulCaracTecnicas: one simple definition, then two complex ones.
	 */
	public static class __CenBdiResulCaracTecnicas__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __CenBdiResulCaracTecnicas__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_String("RequestKey", "", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// ResulCaracTecnicas is complex offset 0 and Errores is 1, the positions the two
			// setters below use.
			ExchangeStructure[] complexDefinitions = 
			{
				new ResulCaracTecnicas(),
				new Errores(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiResulCaracTecnicas__()
		{
			this("CenBdiResulCaracTecnicas", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResulCaracTecnicas(ResulCaracTecnicas ResulCaracTecnicas) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(ResulCaracTecnicas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void setErrores(Errores Errores) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(Errores);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
		/**
		 * RequestKey is the only simple definition, so its offset adds 0.
		 */
		public void setRequestKey(String RequestKey) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], RequestKey);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
