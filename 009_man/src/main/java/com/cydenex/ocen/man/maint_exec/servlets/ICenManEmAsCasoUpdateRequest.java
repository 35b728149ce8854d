/*
 * Describes the case-update request as nested structures: a wrapper holding one CasoGlobal, which
 * carries an element sequence id and one Casos container, which in turn holds Caso records with
 * six typed fields. A handler calls getCasoGlobal, reads getIdSecuencialElemento and getCasos, and
 * then loops getCaso(i) for i from 0 to getCasoCount() - 1. Each level finds its children by the
 * offset returned when its constructor appended them, so the getter offsets depend on the order of
 * the definition arrays.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmAsCasoUpdateRequest extends Request, IValidable {
  public CasoGlobal getCasoGlobal() throws InvalidRequest;  
	static class __CenManEmAsCasoUpdate__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
    
		protected __CenManEmAsCasoUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { 
        new CasoGlobal()
      };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManEmAsCasoUpdate__() {
			this("cenMan_Em_AsCasoUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
    
		public CasoGlobal getCasoGlobal() throws InvalidRequest {
			// Reads instance 0 of the single CasoGlobal slot; a failed read reaches the caller as
			// InvalidRequest.
			return (CasoGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	static class CasoGlobal extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		/**
		 * CasoGlobal keeps two offsets because it appends both a simple field and a complex child;
		 * the getters index simpleDefinitions with one and readFinalStructureForRead with the
		 * other.
		 */
		private int nInitialComplexDefinition;
    
		protected CasoGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_secuencial_elemento", "ID_SECUENCIAL_ELEMENTO", true) 
			};
			// The simple field is appended before the complex child, and each append returns its
			// own start position.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = { 
        new Casos()
      };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public CasoGlobal() {
			this("caso_global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
		public Casos getCasos() throws InvalidRequest {
			// Reads instance 0, so Casos is treated as one container; the individual cases are
			// held inside it.
			return (Casos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    
		public Long getIdSecuencialElemento() throws InvalidRequest {
	    		// Offset 0 is id_secuencial_elemento, the only simple field of CasoGlobal.
	    		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
    
	
    
    static public class Casos extends ExchangeStructure {
      
      private int nInitialComplexDefinition;
      
      protected Casos(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeStructure[] complexDefinitions = { 
          new Caso()
        };
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public Casos() {
        this("casos", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
    
      public int getCasoCount() throws InvalidRequest {
        // For example, with two cases in the request this returns 2, and getCaso accepts 0 and 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      public Caso getCaso(int i) throws InvalidRequest {
        // The index is passed to readInstance with no range check in this method.
        return (Caso) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }
      
      
      static public class Caso extends ExchangeStructure {
        
        private int nInitialSimpleDefinition;
        
        protected Caso(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bMandatory, bRepeatable);
          // Getter offsets follow this order, from getIdCaso at +0 to getDesEstado at +5;
          // inserting an entry shifts every getter after it.
          ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("id_caso", "ID_CASO", true),
            new ExchangeVariable_String("cod_caso", "COD_CASO", true),
            new ExchangeVariable_Double("can_ocurrencias", "CONCEPTO", true),
            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
            new ExchangeVariable_String("cod_estado", "COD_ESTADO", true),
            new ExchangeVariable_String("des_estado", "DES_ESTADO", true) 
          };
          this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public Caso() {
          this("caso", false, true);
          writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        
        
        public Long getIdCaso() throws InvalidRequest {
                // readFieldValue returns an Object, and this cast must match the
                // ExchangeVariable_Long at offset 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        
        public String getCodCaso() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        
        
        public Double getCanOcurrencias() throws InvalidRequest {
                // can_ocurrencias is defined as a Double, so a count of 3 comes back as 3.0.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        
        
        public Long getOptimistLock() throws InvalidRequest {
                // Offset 3 is this case's own optimist_lock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }
        
        
        public String getCodEstado() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }
        
        
        public String getDesEstado() throws InvalidRequest {
                // Offset 5 is des_estado, the last of the six entries.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
        
        
      }
      
      
    }
    
	}
	
}
