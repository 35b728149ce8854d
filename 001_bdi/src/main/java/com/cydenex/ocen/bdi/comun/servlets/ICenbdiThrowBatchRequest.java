/*
 * Defines the data of a batch-launch request as a nested exchange structure. The outer
 * __CenbdiThrowBatch__ holds one DatosBatch complex definition, and DatosBatch declares thirteen
 * typed variables, from id_batch_list to prog_meses. Each DatosBatch getter reads its variable at
 * the start index returned when the definitions were appended, plus a fixed offset, so every
 * getter depends on the array order in the constructor. Each exists* method wraps its getter and
 * returns false both for a null value and for an InvalidRequest. The outer class keeps its session
 * in a static ThreadLocal, so the session belongs to the calling thread and is shared by all
 * instances on that thread.
 */
package com.cydenex.ocen.bdi.comun.servlets;

/**
 * The interface exposes only the DatosBatch block; the field-level getters are reached through the
 * returned DatosBatch.
 */
public interface ICenbdiThrowBatchRequest extends isf.servlets.Request, isf.servlets.IValidable {
	DatosBatch getDatosBatch() throws isf.servlets.InvalidRequest;
	boolean existsDatosBatch();
  static class __CenbdiThrowBatch__ extends isf.servlets.ExchangeStructure3 {
    /**
     * Start index returned by appendComplexDefinitions; getDatosBatch adds offset 0 to it because
     * DatosBatch is the only complex definition.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so all instances share it. A thread's first readSession without an earlier
     * writeSession gets a new Session from initialValue.
     */
    private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() {
      protected isf.servlets.Session initialValue() {
        return new isf.servlets.Session();
      }
    };
    protected __CenbdiThrowBatch__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
        new DatosBatch()
        
      };
      // The returned index must be stored before any getter runs, since every read is relative to
      // it.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public __CenbdiThrowBatch__() {
      // Fixes the structure name and passes false for both flags. The delegated constructor has
      // already appended the definitions when writeArranger runs.
      this("CenbdiThrowBatch", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    /**
     * Assigning through this stores the session for the current thread only.
     */
    void writeSession(isf.servlets.Session session) {
      THREAD_SESSION.set(session);
    }
    /**
     * Returns the calling thread's session, so a session written on one thread is not seen by
     * reads on another.
     */
    isf.servlets.Session readSession() {
      return THREAD_SESSION.get();
    }

    
    
    
    public DatosBatch getDatosBatch() throws isf.servlets.InvalidRequest {
      // Takes the complex definition at offset 0 and returns its instance 0; both casts are the
      // same conversion to DatosBatch.
      return (DatosBatch)((DatosBatch)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
    }
    /**
     * A null block and an InvalidRequest both give false, so callers cannot tell an absent block
     * from an invalid one.
     */
    public boolean existsDatosBatch() {
    	try {
    		return getDatosBatch() != null;
    	} catch(isf.servlets.InvalidRequest ex){
    		return false;
    	}
    }
  }
  public static class DatosBatch extends isf.servlets.ExchangeStructure3 {
    /**
     * Start index from appendSimpleDefinitions; each getter adds its variable's position in the
     * array, e.g. getHora adds 5 because hora is the sixth entry.
     */
    private int nInitialSimpleDefinition;
    protected DatosBatch(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Array order is the getters' contract: inserting an entry before param would shift the
      // entries after it, so getParam would read the new entry instead.
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Long("id_batch_list", "Identificador del proceso" ),
        new isf.servlets.ExchangeVariable_String("param", "Parámetros para el batch" ),
        new isf.servlets.ExchangeVariable_String("nodo", "Nodo seleccionado" ),
        new isf.servlets.ExchangeVariable_String("correo", "Correo introducido" ),
        new isf.servlets.ExchangeVariable_String("user", "Usuario" ),
        new isf.servlets.ExchangeVariable_String("hora", "Hora seleccionada" ),
        new isf.servlets.ExchangeVariable_String("prog_tipo", "Tipo de programacion: PUNTUAL, FECHA, PERIODICO" ),
        new isf.servlets.ExchangeVariable_DateTime("prog_fecha", "" ),
        new isf.servlets.ExchangeVariable_String("prog_mins", "Minutos en los que debe ejecutarse un proceso periódico." ),
        new isf.servlets.ExchangeVariable_String("prog_horas", "Horas en las que debe ejecutarse un proceso periódico." ),
        new isf.servlets.ExchangeVariable_String("prog_dias_mes", "Dias del mes en los que debe ejecutarse un proceso periódico." ),
        new isf.servlets.ExchangeVariable_String("prog_dias_sem", "Dias de la semana en los que debe ejecutarse un proceso periódico." ),
        new isf.servlets.ExchangeVariable_String("prog_meses", "Meses en los que debe ejecutarse un proceso periódico." )
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public DatosBatch() {
      this("DatosBatch", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    
    public Long getIdBatchList() throws isf.servlets.InvalidRequest {
      // Like every getter here, it passes false as the second argument and casts the stored value
      // to the declared type.
      return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }    
    /**
     * Every exists* method in this class follows this pattern: true only when the getter returns
     * non-null without throwing.
     */
    public boolean existsIdBatchList() {
    	try {
    		return getIdBatchList() != null;
    	} catch(isf.servlets.InvalidRequest ex){
    		return false;
    	}
    }

    public String getParam() throws isf.servlets.InvalidRequest {
      return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
    public boolean existsParam() {
    	try {
    		return getParam() != null;
    	} catch(isf.servlets.InvalidRequest ex){
    		return false;
    	}
    }

    public String getNodo() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }
    public boolean existsNodo() {
      	try {
      		return getNodo() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getCorreo() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }
    public boolean existsCorreo() {
      	try {
      		return getCorreo() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getUser() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }
    public boolean existsUser() {
      	try {
      		return getUser() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getHora() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }
    public boolean existsHora() {
      	try {
      		return getHora() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    /**
     * The prog_tipo description lists PUNTUAL, FECHA and PERIODICO, but this returns the raw
     * string without checking it against them.
     */
    public String getProgTipo() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }
    public boolean existsProgTipo() {
      	try {
      		return getProgTipo() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    /**
     * prog_fecha is declared as a DateTime variable and is read back as java.util.Date.
     */
    public java.util.Date getProgFecha() throws isf.servlets.InvalidRequest {
        return (java.util.Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }
    public boolean existsProgFecha() {
      	try {
      		return getProgFecha() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    /**
     * Offsets 8 to 12, prog_mins through prog_meses, are all declared as strings, so their
     * schedule values come back as unparsed text.
     */
    public String getProgMins() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
    }
    public boolean existsProgMins() {
      	try {
      		return getProgMins() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getProgHoras() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
    }
    public boolean existsProgHoras() {
      	try {
      		return getProgHoras() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getProgDiasMes() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
    }
    public boolean existsProgDiasMes() {
      	try {
      		return getProgDiasMes() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getProgDiasSem() throws isf.servlets.InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
    }
    public boolean existsProgDiasSem() {
      	try {
      		return getProgDiasSem() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
    
    public String getProgMeses() throws isf.servlets.InvalidRequest {
        // Offset 12 is the last of the thirteen entries; a field appended after prog_meses would
        // take offset 13.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
    }
    public boolean existsProgMeses() {
      	try {
      		return getProgMeses() != null;
      	} catch(isf.servlets.InvalidRequest ex){
      		return false;
      	}
    }
  }
}
