/*
 * Describes the massive-modification request: a wrapper holding one ListaAcciones, which holds a
 * repeatable series of Accion records with fifteen typed fields each. A handler calls
 * getListaAcciones, loops n from 0 to getAccionCount() - 1 through getAccion(n), and reads each
 * field through its getter. Every getter finds its field by its position in the constructor's
 * definition array. Every exists method turns a null value or an InvalidRequest into false, so
 * optional parts can be tested without a try block. The wrapper also keeps a Session, which
 * writeSession and readSession replace and return.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManEmAmMassiveModificationRequest extends Request, IValidable {
  public ListaAcciones getListaAcciones() throws InvalidRequest;
  public boolean existsListaAcciones();  
	static class __CenManEmAmMassiveModification__ extends ExchangeStructure3 {
		
		private int nInitialComplexDefinition;
    /**
     * Each instance holds its own Session. writeSession on an instance replaces it for that
     * instance only.
     */
    Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
    
		protected __CenManEmAmMassiveModification__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { 
        new ListaAcciones()
      };
			// The offset returned here locates the single ListaAcciones slot read by
			// getListaAcciones.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenManEmAmMassiveModification__() {
			this("CenManEmAmMassiveModification", false, false);
			// All three structures in this file use StructureArrangerNudeImpl2 together with
			// ExchangeStructure3, while the other files pair StructureArrangerNudeImpl with
			// ExchangeStructure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    void writeSession(Session session) {
      // The replacement applies only to this instance; passing null makes readSession return null.
      SESSION = session;
    }
    Session readSession() {
      return SESSION;
    }
	
    
    
    
		public ListaAcciones getListaAcciones() throws InvalidRequest {
			// Reads instance 0 of the ListaAcciones slot; the individual actions are held inside
			// that instance, not at this level.
			return (ListaAcciones) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    public boolean existsListaAcciones() {
      try {
          // Treats an InvalidRequest the same as a missing list, so a caller cannot tell a
          // malformed list from an absent one.
          return getListaAcciones() != null;
      } catch (InvalidRequest ex) {
          return false;
      }
    }
	}
	
	static class ListaAcciones extends ExchangeStructure3 {
		
		private int nInitialComplexDefinition;
    
		protected ListaAcciones(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { 
        new Accion()
      };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListaAcciones() {
			this("ListaAcciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
	
    
    
    
		public int getAccionCount() throws InvalidRequest {
			// With three actions in the request this returns 3, and the valid indexes for
			// getAccion are 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Accion getAccion(int n) throws InvalidRequest {
			// No range check on n is made here; the index goes straight to readInstance.
			return (Accion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}
    public boolean existsAccion() {
      try {
          // An empty list gives 0 and so false, the same answer as a read failure.
          return getAccionCount() > 0;
      } catch (InvalidRequest ex) {
          return false;
      }
    }
    
    static public class Accion extends ExchangeStructure3 {
      
      private int nInitialSimpleDefinition;
      
      protected Accion(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Getter offsets follow this order: getIdAccionMto reads +0, getFechaProxGen reads +5 as
        // the sixth entry, and getIdAmDocInt reads +14 as the fifteenth, so inserting an entry
        // shifts every getter after it.
        ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("id_accion_mto", "", true),
          new ExchangeVariable_Long("optimist_lock", "", true),
          new ExchangeVariable_DateTime("fecha_referencia", ""),
          new ExchangeVariable_Long("valor_frecuencia", ""),
          new ExchangeVariable_String("tipo_frecuencia", ""),
          new ExchangeVariable_DateTime("fecha_prox_gen", ""),
          new ExchangeVariable_Double("valor_referencia", ""),
          new ExchangeVariable_Double("intervalo", ""),
          new ExchangeVariable_Double("daily_meter", ""),
          new ExchangeVariable_Double("valor_prox_gen", ""),
          new ExchangeVariable_String("des_serv_ejec", ""),
          new ExchangeVariable_Long("id_responsable", ""),
          new ExchangeVariable_String("cod_grupo_tec", ""),
          new ExchangeVariable_Long("id_job_procedure", ""),
          new ExchangeVariable_Long("id_am_doc_int", "") 
        };
        // Storing the start position keeps every offset below relative to where these fields were
        // appended.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Accion() {
        // Passes bRepeatable as true, which lets ListaAcciones count and index several Accion
        // records.
        this("Accion", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      
      public Long getIdAccionMto() throws InvalidRequest {
        // readFieldValue returns an Object, and the cast to Long matches the ExchangeVariable_Long
        // at offset 0; changing that definition's type requires changing this cast.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      
      public boolean existsIdAccionMto() {
        try {
            // Like every exists method in Accion, a null value or an InvalidRequest gives false,
            // so this method never throws.
            return getIdAccionMto() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Long getOptimistLock() throws InvalidRequest {
        // Offset 1 is optimist_lock, the second entry in the constructor's array.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      
      public boolean existsOptimistLock() {
        try {
            return getOptimistLock() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Date getFechaReferencia() throws InvalidRequest {
        // fecha_referencia is defined as ExchangeVariable_DateTime but is returned as
        // java.util.Date, which holds both date and time.
        return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      
      public boolean existsFechaReferencia() {
        try {
            return getFechaReferencia() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Long getValorFrecuencia() throws InvalidRequest {
        // Offset 3 is valor_frecuencia, a Long.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      
      public boolean existsValorFrecuencia() {
        try {
            return getValorFrecuencia() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public String getTipoFrecuencia() throws InvalidRequest {
        // Offset 4 is tipo_frecuencia, returned as a String.
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }
      
      public boolean existsTipoFrecuencia() {
        try {
            return getTipoFrecuencia() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Date getFechaProxGen() throws InvalidRequest {
        // Offset 5 is fecha_prox_gen, the second DateTime field.
        return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }
      
      public boolean existsFechaProxGen() {
        try {
            return getFechaProxGen() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Double getValorReferencia() throws InvalidRequest {
        // Offsets 6 to 9 are the four Double fields, starting here with valor_referencia.
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }
      
      public boolean existsValorReferencia() {
        try {
            return getValorReferencia() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Double getIntervalo() throws InvalidRequest {
        // Offset 7 is intervalo.
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
      }
      
      public boolean existsIntervalo() {
        try {
            return getIntervalo() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Double getDailyMeter() throws InvalidRequest {
        // Offset 8 is daily_meter.
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
      }
      
      public boolean existsDailyMeter() {
        try {
            return getDailyMeter() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Double getValorProxGen() throws InvalidRequest {
        // Offset 9 is valor_prox_gen, the last Double field.
        return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
      }
      
      public boolean existsValorProxGen() {
        try {
            return getValorProxGen() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public String getDesServEjec() throws InvalidRequest {
        // Offset 10 is des_serv_ejec, a String.
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
      }
      
      public boolean existsDesServEjec() {
        try {
            return getDesServEjec() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Long getIdResponsable() throws InvalidRequest {
        // Offset 11 is id_responsable, a Long.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }
      
      public boolean existsIdResponsable() {
        try {
            return getIdResponsable() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public String getCodGrupoTec() throws InvalidRequest {
        // Offset 12 is cod_grupo_tec, a String.
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
      }
      
      public boolean existsCodGrupoTec() {
        try {
            return getCodGrupoTec() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Long getIdJobProcedure() throws InvalidRequest {
        // Offset 13 is id_job_procedure.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }
      
      public boolean existsIdJobProcedure() {
        try {
            return getIdJobProcedure() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      public Long getIdAmDocInt() throws InvalidRequest {
        // Offset 14 is id_am_doc_int, the last of the fifteen entries; a getter for a new field
        // appended at the end of the array would use offset 15.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
      }
      
      public boolean existsIdAmDocInt() {
        try {
            return getIdAmDocInt() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
      }
      
      
      
    }
	}
	
}
