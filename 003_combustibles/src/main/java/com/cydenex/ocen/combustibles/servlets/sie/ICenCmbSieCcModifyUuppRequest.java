/*
 * Reads the request that changes SIE production units for one plant and one SIE company. The root
 * carries two scalar values and one list, and the list holds repeated uupp entries of nine values
 * each. Constructors append simple definitions, then complex ones, keeping a separate start index
 * for each kind. Getters index from those starts by fixed offsets that follow declaration order. A
 * caller reads the root's two values, then getList, then getUuppCount and getUupp(i).
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcModifyUuppRequest extends Request, IValidable {

	/**
	 * Inside this interface the name List refers to the nested List class below, not
	 * java.util.List.
	 */
	public List getList () throws InvalidRequest ;

	public Long getCodCentral () throws InvalidRequest ;

	public String getCodEmpresaSie () throws InvalidRequest ;

	public static class	__CenCmbSieCcModifyUupp__	extends ExchangeStructure {
		private	int nInitialSimpleDefinition;
		private		int	nInitialComplexDefinition;
		protected 	__CenCmbSieCcModifyUupp__ (String strName, boolean bRepeatable, boolean bMandatory) {
		   super (strName, bMandatory, bRepeatable);
		   // codCentral is read at start+0 and codEmpresaSie at start+1.
		   ExchangeVariable[] arraySimpleDefinitions = {
				   new ExchangeVariable_Long("codCentral", "COD_CENTRAL")
				,new ExchangeVariable_String("codEmpresaSie", "COD_EMPRESA_SIE")
		   };
		   nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);
		   ExchangeStructure[] arrayComplexDefinitions = {
				   new List()
		   };
		   // The complex index is counted separately from the simple one, so the list is read at
		   // nInitialComplexDefinition and not at a simple offset.
		   nInitialComplexDefinition = appendComplexDefinitions (arrayComplexDefinitions);
		}

		public __CenCmbSieCcModifyUupp__ () {
		   this ("CenCmbSieCcModifyUupp", false, false);
		   writeArranger (new StructureArrangerNudeImpl (this));
		}

		public List getList () throws InvalidRequest {		
			// Reads only the first instance of the list; the cast throws ClassCastException if
			// another structure is stored there.
			return (List) readFinalStructureForRead (nInitialComplexDefinition).readInstance (0);
		}

		public Long getCodCentral () throws InvalidRequest {								
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public String getCodEmpresaSie () throws InvalidRequest {								
			return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

	}	


	/**
	 * Its name shadows java.util.List throughout this file, so that type would need its full name
	 * here.
	 */
	static class List	extends ExchangeStructure {
		private		int	nInitialComplexDefinition;
		protected 	List (String strName, boolean bRepeatable, boolean bMandatory) {
		   super (strName, bMandatory, bRepeatable);
		   ExchangeStructure[] arrayComplexDefinitions = {
				   new Uupp()
		   };
		   nInitialComplexDefinition = appendComplexDefinitions (arrayComplexDefinitions);
		}

		public List () {
		   this ("list", false, false);
		   writeArranger (new StructureArrangerNudeImpl (this));
		}

		public int getUuppCount () throws InvalidRequest {			
			return readFinalStructureForRead (nInitialComplexDefinition).readInstanceCount ();
		}

		public Uupp getUupp (int nIndex) throws InvalidRequest {
			// nIndex should be below getUuppCount().
			return (Uupp) readFinalStructureForRead (nInitialComplexDefinition).readInstance (nIndex);
		}

		public static class	Uupp	extends ExchangeStructure {
			private	int nInitialSimpleDefinition;
			protected 	Uupp (String strName, boolean bRepeatable, boolean bMandatory) {
			   super (strName, bMandatory, bRepeatable);
			   ExchangeVariable[] arraySimpleDefinitions = {
					   new ExchangeVariable_Long("nSieCcUupp", "N_SIE_CC_UUPP")
						,new ExchangeVariable_Long("optimistLock", "OPTIMIST_LOCK")
						,new ExchangeVariable_String("codUupp", "COD_UUPP")
						,new ExchangeVariable_String("codTipoOperacion", "COD_TIPO_OPERACION", true)
						,new ExchangeVariable_Long("codGrupo", "COD_GRUPO")
						,new ExchangeVariable_Long("codTipo", "COD_TIPO_COMBUSTIBLE")
						,new ExchangeVariable_Long("codSubtipo", "COD_SUBTIPO_COMBUSTIBLE")
						,new ExchangeVariable_Int("envioSie", "ENVIO_SIE")
						,new ExchangeVariable_Int("desglosar_consumo", "DESGLOSAR_CONSUMO")
			   };
			   // Offsets run from 0 for nSieCcUupp to 8 for desglosar_consumo, in array order.
			   // envioSie, for example, is start+7, so inserting a variable before it shifts every
			   // later getter.
			   nInitialSimpleDefinition = appendSimpleDefinitions (arraySimpleDefinitions);
			}

			public Uupp () {
			   // Gives false for bRepeatable and true for bMandatory, which super receives as
			   // (name, true, false).
			   this ("uupp", false, true);
			   writeArranger (new StructureArrangerNudeImpl (this));
			}

			public Long getNSieCcUupp () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
			}

			public Long getOptimistLock () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
			}

			public String getCodUupp () throws InvalidRequest {								
				return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
			}

			public String getCodTipoOperacion () throws InvalidRequest {								
				return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
			}

			public Long getCodGrupo () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
			}

			public Long getCodTipo () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
			}

			public Long getCodSubtipo () throws InvalidRequest {								
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
			}

			/**
			 * The only Uupp getter that passes true and returns a primitive. A null from
			 * readFieldValue would throw NullPointerException when unboxed to int.
			 */
			public int getEnvioSie () throws InvalidRequest {								
				return (Integer) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], true);
			}

			/**
			 * Returns Integer, so callers must handle null, unlike getEnvioSie.
			 */
			public Integer getDesglosarConsumo () throws InvalidRequest {								
				return (Integer) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
			}

		}	
	}	

}
