package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

// Request interface for service logicalName: CenManEmDocumentoIntUpdate
/**
 * Interface that presents a Request for service logicalName CenManEmDocumentoIntUpdate.
 */
public interface ICenManEmDocumentoIntUpdateRequest extends Request,IValidable {

    /**Retrieves the number of 'CenMan_em_documento_int' fields received in the request.
     *@return The number of received fields in the request.
     *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
     */
    int getCenManEmDocumentoIntCount() throws InvalidRequest;
    
    /**Retrieves the 'CenMan_em_documento_int' field at a given position.
     *@param idx Zero based index for the field to be retrieved. 
     *Must be '0 &lt;= idx &lt; getCenManEmDocumentoIntCount()'.
     *@return The expected 'CenManEmDocumentoInt' at the given index 'idx'.
     *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
     */
    CenManEmDocumentoInt getCenManEmDocumentoInt(int idx) throws InvalidRequest;
    
    /**Answers if there is any 'CenMan_em_documento_int' present.
     *@return <tt>true</tt> if there is at least one 'CenMan_em_documento_int' field present. <tt>false</tt> otherwise.
     */
    boolean existsCenManEmDocumentoInt();

    /**'CenManEmDocumentoIntUpdate': 
     *Fields:'CenMan_em_documento_int'.
     */
    static class __CenManEmDocumentoIntUpdate__ extends ExchangeStructure3 {
        
        /**
         * Offset at which this structure's complex definitions start, as returned by
         * appendComplexDefinitions. Each getter adds the element's position in the constructor's
         * array to it.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Each instance of this class holds its own Session. Replacing it through writeSession
         * affects only that instance.
         */
        Session SESSION = new Session(){protected Session initialValue() {return new Session();}};
        
        /**Constructs a __CenManEmDocumentoIntUpdate__.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected __CenManEmDocumentoIntUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName,bRepeatable,bMandatory);
            // This array's order fixes the offsets. CenManEmDocumentoInt sits at position 0 and is
            // read back as nInitialComplexDefinition+0.
            ExchangeStructure[] adefComplexDefinitions={
                //Complex content follows...
                new CenManEmDocumentoInt()
            };
            nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);
        }

        /**Constructs a __CenManEmDocumentoIntUpdate__ named 'CenManEmDocumentoIntUpdate'.
         */
        public __CenManEmDocumentoIntUpdate__(){
            // The request root is built as neither repeatable nor mandatory.
            this("CenManEmDocumentoIntUpdate",false,false);
            // This runs after the delegated constructor, so the arranger receives a structure
            // whose definitions are already appended.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        /**Writes this instance's Session.
         */
        void writeSession(Session session){
            // This assigns the instance field, so the new Session is what this instance's
            // readSession returns from now on.
            SESSION=session;
        }
        
        /**Reads this instance's Session.
         */
        Session readSession(){
            return SESSION;
        }

        /**Retrieves the number of 'CenMan_em_documento_int' fields received.
         *@return The number of received fields.
         *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public int getCenManEmDocumentoIntCount()
          throws InvalidRequest
        {
          // Counts instances of the repeatable CenMan_em_documento_int element. A failure here
          // reaches the caller as InvalidRequest.
          return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        /**Retrieves the 'CenMan_em_documento_int' field at a given position.
         *@param idx Zero based index for the field to be retrieved. 
         *Must be '0 &lt;= idx &lt; getCenManEmDocumentoIntCount()'.
         *@return The expected 'CenManEmDocumentoInt' at the given index 'idx'.
         *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public CenManEmDocumentoInt getCenManEmDocumentoInt(int idx)
          throws InvalidRequest
        {
          // idx is passed through unchecked. The cast holds because position 0 of the complex
          // definitions is a CenManEmDocumentoInt.
          return
            (CenManEmDocumentoInt)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(idx);
        }

        /* (non-Javadoc)
        *@see com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntUpdateRequest#existsCenManEmDocumentoInt()
        */
        public boolean existsCenManEmDocumentoInt(){
           boolean result;
           try{
              // A count of 0 and an InvalidRequest both give false, so callers cannot tell an
              // empty request from an unreadable one.
              result=(getCenManEmDocumentoIntCount()>0);
           }
           catch(isf.servlets.InvalidRequest ex){
              result=false;
           }
           return result;
        }

    }// __CenManEmDocumentoIntUpdate__
    
    /**'CenManEmDocumentoInt': 
     *Fields:'CenMan_em_doc_tareas'.
     */
    static class CenManEmDocumentoInt extends ExchangeStructure3 {
       
      /**
       * Offset of the first simple definition, kept so each field getter can add its own position.
       */
      private int nInitialSimpleDefinition;
      /**
       * Offset of the first complex definition, kept apart from the simple offset so neither
       * depends on the other list's length.
       */
      private int nInitialComplexDefinition;

      /**Constructs a CenManEmDocumentoInt.
       *@param strName Logical name this complex definition will have.
       *@param bRepeatable Tells if this definition can be repeated within its containing structure.
       *@param bMandatory Tells if this definition is mandatory or optional.
       */
      protected CenManEmDocumentoInt(
          String strName,
          boolean bRepeatable,
          boolean bMandatory)
      {
          super(strName,bRepeatable,bMandatory);
          // Each entry's position in this array is the index its getter uses: id_documento is
          // nInitialSimpleDefinition+0 and duracion is +11. Inserting, removing or reordering an
          // entry moves every later getter onto the wrong field and can break its cast.
          ExchangeVariable[] avarSimpleDefinitions={
            //Simple content follows...
            new ExchangeVariable_Long("id_documento", "ID_DOCUMENTO", true),
            new ExchangeVariable_String("tipo_documento", "TIPO_DOCUMENTO"),
            new ExchangeVariable_Long("num_version", "NUM_VERSION"),
            new ExchangeVariable_String("des_documento", "DES_DOCUMENTO"),
            new ExchangeVariable_String("cod_estado", "OD_ESTADO"),
            new ExchangeVariable_String("cod_grupo_tec", "COD_GRUPO_TECNICO"),
            new ExchangeVariable_String("serv_ejec", "SERV_EJEC"),
            new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS"),
            new ExchangeVariable_Boolean("cambio_version", "CAMBIO_VERSION", true),
            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
            new ExchangeVariable_String("url", "URL Ficha 25k"),
            new ExchangeVariable_Double("duracion", "DURACION")
          };
          // Simple definitions are appended before the complex ones, and each call's returned
          // offset is stored separately.
          nInitialSimpleDefinition=appendSimpleDefinitions(avarSimpleDefinitions);

          // CenManEmDocTareas is the only complex entry, so it is read at
          // nInitialComplexDefinition+0.
          ExchangeStructure[] adefComplexDefinitions={
              //Complex content follows...
              new CenManEmDocTareas()
          };
           nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);

      }
      /**Constructs a CenMan_em_documento_int.
       */
      public CenManEmDocumentoInt(){
        // Repeatable and optional, so a request may carry zero or more of these elements, read by
        // index through the parent.
        this("CenMan_em_documento_int",true,false);
        // The arranger is attached after all simple and complex definitions exist.
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**Retrieves the 'CenMan_em_doc_tareas' complex element.
       *@return The expected 'CenManEmDocTareas'.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public CenManEmDocTareas getCenManEmDocTareas()
        throws InvalidRequest
      {
        // CenMan_em_doc_tareas is built non-repeatable, so only instance 0 is ever read.
        return
          (CenManEmDocTareas)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
      }
      
      /**Answers if there is any 'CenMan_em_doc_tareas' present.
       *@return <tt>true</tt> if there is a single 'CenMan_em_doc_tareas' present. <tt>false</tt> otherwise.
       */
      public boolean existsCenManEmDocTareas(){
        boolean result;
        try{
           // Checks only instance 0. A null result and a read failure both report false.
           result=(null!=getCenManEmDocTareas());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }

      /**Retrieves the 'ID_DOCUMENTO' field of type Long.
       *@return The expected 'ID_DOCUMENTO' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Long getIdDocumento()
        throws InvalidRequest
      {
        // The Long cast matches the ExchangeVariable_Long at position 0. Changing that entry's
        // type without this cast gives a ClassCastException.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
      }

      /**Answers if there is any 'ID_DOCUMENTO' field of type Long present.
       *@return <tt>true</tt> if there is an 'ID_DOCUMENTO' field of type Long present. <tt>false</tt> other case.
       */
      public boolean existsIdDocumento(){
        boolean result;
        try{
           // Only null or an InvalidRequest gives false. A received 0 still counts as present.
           result=(null!=getIdDocumento());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'TIPO_DOCUMENTO' field of type String.
       *@return The expected 'TIPO_DOCUMENTO' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getTipoDocumento()
        throws InvalidRequest
      {
        // Position 1 is an ExchangeVariable_String, hence the String cast.
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
      }

      /**Answers if there is any 'TIPO_DOCUMENTO' field of type String present.
       *@return <tt>true</tt> if there is an 'TIPO_DOCUMENTO' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsTipoDocumento(){
        boolean result;
        try{
           result=(null!=getTipoDocumento());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'NUM_VERSION' field of type Long.
       *@return The expected 'NUM_VERSION' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Long getNumVersion()
        throws InvalidRequest
      {
        // Position 2, num_version, is a Long definition.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
      }

      /**Answers if there is any 'NUM_VERSION' field of type Long present.
       *@return <tt>true</tt> if there is an 'NUM_VERSION' field of type Long present. <tt>false</tt> other case.
       */
      public boolean existsNumVersion(){
        boolean result;
        try{
           result=(null!=getNumVersion());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'DES_DOCUMENTO' field of type String.
       *@return The expected 'DES_DOCUMENTO' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getDesDocumento()
        throws InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
      }

      /**Answers if there is any 'DES_DOCUMENTO' field of type String present.
       *@return <tt>true</tt> if there is an 'DES_DOCUMENTO' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsDesDocumento(){
        boolean result;
        try{
           result=(null!=getDesDocumento());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'OD_ESTADO' field of type String.
       *@return The expected 'OD_ESTADO' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getCodEstado()
        throws InvalidRequest
      {
        // Reads position 4, whose label is "OD_ESTADO". The Javadoc here quotes that label.
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
      }

      /**Answers if there is any 'OD_ESTADO' field of type String present.
       *@return <tt>true</tt> if there is an 'OD_ESTADO' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsCodEstado(){
        boolean result;
        try{
           result=(null!=getCodEstado());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'COD_GRUPO_TECNICO' field of type String.
       *@return The expected 'COD_GRUPO_TECNICO' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getCodGrupoTec()
        throws InvalidRequest
      {
        // Position 5. The accessor follows the first constructor argument, cod_grupo_tec, while
        // the Javadoc quotes the label.
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
      }

      /**Answers if there is any 'COD_GRUPO_TECNICO' field of type String present.
       *@return <tt>true</tt> if there is an 'COD_GRUPO_TECNICO' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsCodGrupoTec(){
        boolean result;
        try{
           result=(null!=getCodGrupoTec());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'SERV_EJEC' field of type String.
       *@return The expected 'SERV_EJEC' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getServEjec()
        throws InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
      }

      /**Answers if there is any 'SERV_EJEC' field of type String present.
       *@return <tt>true</tt> if there is an 'SERV_EJEC' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsServEjec(){
        boolean result;
        try{
           result=(null!=getServEjec());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'ID_SECUENCIAL_ELEMENTOS' field of type Long.
       *@return The expected 'ID_SECUENCIAL_ELEMENTOS' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Long getIdSecuencialElementos()
        throws InvalidRequest
      {
        // Position 7, the last Long before the Boolean at 8.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
      }

      /**Answers if there is any 'ID_SECUENCIAL_ELEMENTOS' field of type Long present.
       *@return <tt>true</tt> if there is an 'ID_SECUENCIAL_ELEMENTOS' field of type Long present. <tt>false</tt> other case.
       */
      public boolean existsIdSecuencialElementos(){
        boolean result;
        try{
           result=(null!=getIdSecuencialElementos());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'CAMBIO_VERSION' field of type Boolean.
       *@return The expected 'CAMBIO_VERSION' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Boolean getCambioVersion()
        throws InvalidRequest
      {
        // The Boolean cast matches the ExchangeVariable_Boolean at position 8.
        return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
      }

      /**Answers if there is any 'CAMBIO_VERSION' field of type Boolean present.
       *@return <tt>true</tt> if there is an 'CAMBIO_VERSION' field of type Boolean present. <tt>false</tt> other case.
       */
      public boolean existsCambioVersion(){
        boolean result;
        try{
           // Boolean.FALSE is non-null, so a received false still counts as present.
           result=(null!=getCambioVersion());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'OPTIMIST_LOCK' field of type Long.
       *@return The expected 'OPTIMIST_LOCK' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Long getOptimistLock()
        throws InvalidRequest
      {
        // Position 9. This Long is separate from the OPTIMIST_LOCK of each CenManEmDocTarea.
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
      }

      /**Answers if there is any 'OPTIMIST_LOCK' field of type Long present.
       *@return <tt>true</tt> if there is an 'OPTIMIST_LOCK' field of type Long present. <tt>false</tt> other case.
       */
      public boolean existsOptimistLock(){
        boolean result;
        try{
           result=(null!=getOptimistLock());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'URL Ficha 25k' field of type String.
       *@return The expected 'URL Ficha 25k' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public String getUrl()
        throws InvalidRequest
      {
        // Position 10. The Javadoc quotes the entry's label rather than the accessor name.
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
      }

      /**Answers if there is any 'URL Ficha 25k' field of type String present.
       *@return <tt>true</tt> if there is an 'URL Ficha 25k' field of type String present. <tt>false</tt> other case.
       */
      public boolean existsUrl(){
        boolean result;
        try{
           result=(null!=getUrl());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }


      /**Retrieves the 'DURACION' field of type Double.
       *@return The expected 'DURACION' field.
       *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
       */
      public Double getDuracion()
        throws InvalidRequest
      {
        // Position 11 is the last simple definition. The Double cast matches its
        // ExchangeVariable_Double.
        return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
      }

      /**Answers if there is any 'DURACION' field of type Double present.
       *@return <tt>true</tt> if there is an 'DURACION' field of type Double present. <tt>false</tt> other case.
       */
      public boolean existsDuracion(){
        boolean result;
        try{
           // A received 0.0 still counts as present. Only null or a failed read gives false.
           result=(null!=getDuracion());
        }
        catch(isf.servlets.InvalidRequest ex){
           result=false;
        }
        return result;
      }



      /**'CenMan_em_doc_tareas': 
       *Fields:'CenMan_em_doc_tarea'.
       */
      public static class CenManEmDocTareas extends ExchangeStructure3 {
       
        /**
         * Offset of this structure's single complex definition, CenManEmDocTarea.
         */
        private int nInitialComplexDefinition;

        /**Constructs a CenManEmDocTareas.
         *@param strName Logical name this complex definition will have.
         *@param bRepeatable Tells if this definition can be repeated within its containing structure.
         *@param bMandatory Tells if this definition is mandatory or optional.
         */
        protected CenManEmDocTareas(
            String strName,
            boolean bRepeatable,
            boolean bMandatory)
        {
            super(strName,bRepeatable,bMandatory);
            // CenManEmDocTarea is the only complex entry, read at nInitialComplexDefinition+0.
            ExchangeStructure[] adefComplexDefinitions={
                //Complex content follows...
                new CenManEmDocTarea()
            };
            nInitialComplexDefinition=appendComplexDefinitions(adefComplexDefinitions);
        }
        /**Constructs a CenMan_em_doc_tareas.
         */
        public CenManEmDocTareas(){
          // Non-repeatable and optional, so each CenMan_em_documento_int holds at most one of
          // these.
          this("CenMan_em_doc_tareas",false,false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**Retrieves the number of 'CenMan_em_doc_tarea' fields received.
         *@return The number of received fields.
         *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public int getCenManEmDocTareaCount()
          throws InvalidRequest
        {
          // Counts the repeatable CenMan_em_doc_tarea entries. A failure reaches the caller as
          // InvalidRequest.
          return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        /**Retrieves the 'CenMan_em_doc_tarea' field at a given position.
         *@param idx Zero based index for the field to be retrieved. 
         *Must be '0 &lt;= idx &lt; getCenManEmDocTareaCount()'.
         *@return The expected 'CenManEmDocTarea' at the given index 'idx'.
         *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
        */
        public CenManEmDocTarea getCenManEmDocTarea(int idx)
          throws InvalidRequest
        {
          // idx is passed through unchecked. The cast holds because position 0 is a
          // CenManEmDocTarea.
          return
            (CenManEmDocTarea)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(idx);
        }

        /**Answers if there is any 'CenMan_em_doc_tarea' present.
         *@return <tt>true</tt> if there is at least one 'CenMan_em_doc_tarea' present. <tt>false</tt> otherwise.
         */
        public boolean existsCenManEmDocTarea(){
           boolean result;
           try{
              // A count of 0 and an InvalidRequest both give false.
              result=(getCenManEmDocTareaCount()>0);
           }
           catch(isf.servlets.InvalidRequest ex){
              result=false;
           }
           return result;
        }

        /**'CenMan_em_doc_tarea': 
         *Repeatable field.
         */
        public static class CenManEmDocTarea extends ExchangeStructure3 {
          /**
           * Offset of this structure's simple definitions. Getters add positions 0 to 11 to it.
           */
          private int nInitialSimpleDefinition;
          
          /**Constructs a CenManEmDocTarea.
           *@param strName Logical name this complex definition will have.
           *@param bRepeatable Tells if this definition can be repeated within its containing structure.
           *@param bMandatory Tells if this definition is mandatory or optional.
           */
          protected CenManEmDocTarea(
              String strName,
              boolean bRepeatable,
              boolean bMandatory)
          {
              super(strName,bRepeatable,bMandatory);
              // Positions run from id_tarea at +0 to flg_obligatorio at +11. Each getter relies on
              // this order, so an entry cannot be moved without updating every later index.
              ExchangeVariable[] avarSimpleDefinitions={
                //Simple content follows...
                new ExchangeVariable_Long("id_tarea", "ID_TAREA"),
                new ExchangeVariable_Long("num_tarea", "NUM_TAREA", true),
                new ExchangeVariable_String("des_tarea", "DES_TAREA", true),
                new ExchangeVariable_Long("id_averia", "COD_AVERIA_PREV"),
                new ExchangeVariable_Long("cod_param", "COD PARAM"),
                new ExchangeVariable_Long("personas", "PERSONAS"),
                new ExchangeVariable_String("categoria", "CATEGORIA"),
                new ExchangeVariable_String("experiencia", "EXPERIENCIA"),
                new ExchangeVariable_Double("duracion", "DURACION"),
                new ExchangeVariable_Long("cod_medida", "Cod Medida"),
                new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                new ExchangeVariable_Long("flg_obligatorio", "")
              };
            // There is no complex content here, so only the simple offset is kept.
            nInitialSimpleDefinition=appendSimpleDefinitions(avarSimpleDefinitions);
          }
          
          /**Constructs a CenMan_em_doc_tarea.
           */
          public CenManEmDocTarea(){
            // Repeatable and optional, so a CenMan_em_doc_tareas may hold any number of these.
            this("CenMan_em_doc_tarea",true,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
          }
          
          /**Retrieves the 'ID_TAREA' field of type Long.
           *@return The expected 'ID_TAREA' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getIdTarea()
            throws InvalidRequest
          {
            // The Long cast matches the ExchangeVariable_Long at position 0.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
          }

          /**Answers if there is any 'ID_TAREA' field of type Long present.
           *@return <tt>true</tt> if there is an 'ID_TAREA' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsIdTarea(){
            boolean result;
            try{
               result=(null!=getIdTarea());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'NUM_TAREA' field of type Long.
           *@return The expected 'NUM_TAREA' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getNumTarea()
            throws InvalidRequest
          {
            // Position 1, num_tarea.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
          }

          /**Answers if there is any 'NUM_TAREA' field of type Long present.
           *@return <tt>true</tt> if there is an 'NUM_TAREA' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsNumTarea(){
            boolean result;
            try{
               result=(null!=getNumTarea());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'DES_TAREA' field of type String.
           *@return The expected 'DES_TAREA' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public String getDesTarea()
            throws InvalidRequest
          {
            // Position 2 is the only String among the first six entries.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
          }

          /**Answers if there is any 'DES_TAREA' field of type String present.
           *@return <tt>true</tt> if there is an 'DES_TAREA' field of type String present. <tt>false</tt> other case.
           */
          public boolean existsDesTarea(){
            boolean result;
            try{
               result=(null!=getDesTarea());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'COD_AVERIA_PREV' field of type Long.
           *@return The expected 'COD_AVERIA_PREV' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getIdAveria()
            throws InvalidRequest
          {
            // Reads position 3, whose label is COD_AVERIA_PREV. The accessor name follows the
            // first constructor argument, id_averia.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
          }

          /**Answers if there is any 'COD_AVERIA_PREV' field of type Long present.
           *@return <tt>true</tt> if there is an 'COD_AVERIA_PREV' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsIdAveria(){
            boolean result;
            try{
               result=(null!=getIdAveria());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'COD PARAM' field of type Long.
           *@return The expected 'COD PARAM' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getCodParam()
            throws InvalidRequest
          {
            // Position 4, labelled "COD PARAM" with a space. The Javadoc quotes that label.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
          }

          /**Answers if there is any 'COD PARAM' field of type Long present.
           *@return <tt>true</tt> if there is an 'COD PARAM' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsCodParam(){
            boolean result;
            try{
               result=(null!=getCodParam());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'PERSONAS' field of type Long.
           *@return The expected 'PERSONAS' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getPersonas()
            throws InvalidRequest
          {
            // Position 5, a Long definition.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
          }

          /**Answers if there is any 'PERSONAS' field of type Long present.
           *@return <tt>true</tt> if there is an 'PERSONAS' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsPersonas(){
            boolean result;
            try{
               result=(null!=getPersonas());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'CATEGORIA' field of type String.
           *@return The expected 'CATEGORIA' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public String getCategoria()
            throws InvalidRequest
          {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
          }

          /**Answers if there is any 'CATEGORIA' field of type String present.
           *@return <tt>true</tt> if there is an 'CATEGORIA' field of type String present. <tt>false</tt> other case.
           */
          public boolean existsCategoria(){
            boolean result;
            try{
               result=(null!=getCategoria());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'EXPERIENCIA' field of type String.
           *@return The expected 'EXPERIENCIA' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public String getExperiencia()
            throws InvalidRequest
          {
            // Position 7, the second of two consecutive String entries.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
          }

          /**Answers if there is any 'EXPERIENCIA' field of type String present.
           *@return <tt>true</tt> if there is an 'EXPERIENCIA' field of type String present. <tt>false</tt> other case.
           */
          public boolean existsExperiencia(){
            boolean result;
            try{
               result=(null!=getExperiencia());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'DURACION' field of type Double.
           *@return The expected 'DURACION' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Double getDuracion()
            throws InvalidRequest
          {
            // This is position 8 here, unlike the parent's getDuracion at +11. Each class indexes
            // its own simpleDefinitions.
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
          }

          /**Answers if there is any 'DURACION' field of type Double present.
           *@return <tt>true</tt> if there is an 'DURACION' field of type Double present. <tt>false</tt> other case.
           */
          public boolean existsDuracion(){
            boolean result;
            try{
               result=(null!=getDuracion());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'Cod Medida' field of type Long.
           *@return The expected 'Cod Medida' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getCodMedida()
            throws InvalidRequest
          {
            // Position 9, a Long definition.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
          }

          /**Answers if there is any 'Cod Medida' field of type Long present.
           *@return <tt>true</tt> if there is an 'Cod Medida' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsCodMedida(){
            boolean result;
            try{
               result=(null!=getCodMedida());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'OPTIMIST_LOCK' field of type Long.
           *@return The expected 'OPTIMIST_LOCK' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getOptimistLock()
            throws InvalidRequest
          {
            // Position 10. This lock belongs to one task entry, separate from the document's own
            // OPTIMIST_LOCK.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
          }

          /**Answers if there is any 'OPTIMIST_LOCK' field of type Long present.
           *@return <tt>true</tt> if there is an 'OPTIMIST_LOCK' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsOptimistLock(){
            boolean result;
            try{
               result=(null!=getOptimistLock());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }


          /**Retrieves the 'flg_obligatorio' field of type Long.
           *@return The expected 'flg_obligatorio' field.
           *@throws InvalidRequest If for some reason the request is invalid and cannot be retrieved.
           */
          public Long getFlgObligatorio()
            throws InvalidRequest
          {
            // Position 11 is the last entry in the array.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
          }

          /**Answers if there is any 'flg_obligatorio' field of type Long present.
           *@return <tt>true</tt> if there is an 'flg_obligatorio' field of type Long present. <tt>false</tt> other case.
           */
          public boolean existsFlgObligatorio(){
            boolean result;
            try{
               // A received 0 still counts as present. Only null or a failed read gives false.
               result=(null!=getFlgObligatorio());
            }
            catch(isf.servlets.InvalidRequest ex){
               result=false;
            }
            return result;
          }

      }   // CenManEmDocTarea
    }// CenManEmDocTareas   
  }// CenManEmDocumentoInt   
}// ICenManEmDocumentoIntUpdateRequest
