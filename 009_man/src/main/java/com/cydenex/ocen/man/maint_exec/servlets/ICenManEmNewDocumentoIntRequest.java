/*
 * Reads an incoming request that creates internal documents: the root holds a repeatable list of
 * documents, each document has ten typed fields and one task container, and each container holds a
 * repeatable list of tasks with eleven fields. Each constructor registers its definitions and
 * keeps the starting index that the base class returns. Getters read a slot at that index plus a
 * fixed offset and cast the value to its declared type. Every exists method wraps its getter and
 * returns false when the getter throws InvalidRequest, so callers can probe optional parts without
 * handling the exception. Lists are read by first calling the count method and then fetching each
 * index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmNewDocumentoIntRequest extends Request, IValidable {
    public abstract int  getCenManEmDocumentoIntCount() throws InvalidRequest ;
    public abstract CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest ;
    public abstract boolean existsCenManEmDocumentoInt();




    public static class 
        __CenManEmNewDocumentoInt__ extends ExchangeStructure3 {
            private int       nInitialComplexDefinition;
            /**
             * The field is static, so every instance of this class shares it. writeSession
             * replaces the session for all of them, not only for the one it is called on.
             */
            static Session SESSION = new Session() {
                protected Session initialValue() {
                    return new Session();
                }
            };

            /**
             * These ExchangeStructure3 subclasses pass the flags to super in (repeatable,
             * mandatory) order.
             */
            protected __CenManEmNewDocumentoInt__(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions =
                    {
                    new CenManEmDocumentoInt()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public __CenManEmNewDocumentoInt__() {
                this("CenManEmNewDocumentoInt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
/**
 * Package-private accessors for the shared static session; a write here is seen by every later
 * readSession call on any instance.
 */
void writeSession(Session session) {
    SESSION = session;
}

Session readSession() {
    return SESSION;
}
           
/**
 * Reads the count from the single document slot. Callers should check this value before calling
 * getCenManEmDocumentoInt with an index.
 */
public int getCenManEmDocumentoIntCount() throws InvalidRequest {
    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
}

public CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest  {
    // The instance is cast to CenManEmDocumentoInt because that is the only type registered in
    // this slot.
    return (CenManEmDocumentoInt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
}

/**
 * True only for a count of at least one; a count of zero or an InvalidRequest both give false.
 */
public boolean existsCenManEmDocumentoInt() {
    try{
        return getCenManEmDocumentoIntCount() > 0;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
        }
            

    public static class 
        CenManEmDocumentoInt extends ExchangeStructure3 {
            private int       nInitialSimpleDefinition;
            private int       nInitialComplexDefinition;
            protected CenManEmDocumentoInt(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets 0 to 9 used by the getters below follow this array's order. For example,
                // getUrl reads offset 8 and getDuracion reads offset 9, so moving an entry here
                // changes what each getter returns. Only the first two entries are given the extra
                // true argument.
                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_String("cod_documento", "COD_DOCUMENTO", true),
                    new ExchangeVariable_String("tipo_documento", "TIPO_DOCUMENTO", true),
                    new ExchangeVariable_Long("num_version", "NUM_VERSION"),
                    new ExchangeVariable_String("des_documento", "DES_DOCUMENTO"),
                    new ExchangeVariable_String("cod_estado", "COD_ESTADO"),
                    new ExchangeVariable_String("serv_ejec", "SERV_EJEC"),
                    new ExchangeVariable_String("cod_grupo_tec", "COD_GRUPO_TECNICO"),
                    new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS"),
                    new ExchangeVariable_String("url", "URL Ficha 25k"),
                    new ExchangeVariable_Double("duracion", "DURACION")
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions =
                    {
                    new CenManEmDocTareas()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenManEmDocumentoInt() {
                // Passes true for bRepeatable, which matches the root reading documents by count
                // and index.
                this("CenMan_em_documento_int", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
public CenManEmDocTareas getCenManEmDocTareas() throws InvalidRequest  {
    // The task container is not repeatable, so only instance 0 is read.
    return (CenManEmDocTareas)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
}

public boolean existsCenManEmDocTareas() {
    try{
        // Returns false when no container instance is present or when the read throws.
        return getCenManEmDocTareas() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getCodDocumento() throws InvalidRequest  {
    // The false argument is passed to every readFieldValue call in this file. The result is cast
    // to String to match the ExchangeVariable_String registered at offset 0.
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
}

public boolean existsCodDocumento() {
    try{
        return getCodDocumento() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getTipoDocumento() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
}

public boolean existsTipoDocumento() {
    try{
        return getTipoDocumento() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getNumVersion() throws InvalidRequest  {
    // Cast to Long to match the ExchangeVariable_Long at offset 2. A null return makes
    // existsNumVersion false.
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
}

public boolean existsNumVersion() {
    try{
        return getNumVersion() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getDesDocumento() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
}

public boolean existsDesDocumento() {
    try{
        return getDesDocumento() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getCodEstado() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
}

public boolean existsCodEstado() {
    try{
        return getCodEstado() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getServEjec() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
}

public boolean existsServEjec() {
    try{
        return getServEjec() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getCodGrupoTec() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
}

public boolean existsCodGrupoTec() {
    try{
        return getCodGrupoTec() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getIdSecuencialElementos() throws InvalidRequest  {
    // Offset 7 maps to the ExchangeVariable_Long registered as id_secuencial_elementos.
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
}

public boolean existsIdSecuencialElementos() {
    try{
        return getIdSecuencialElementos() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getUrl() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
}

public boolean existsUrl() {
    try{
        return getUrl() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Double getDuracion() throws InvalidRequest  {
    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
}

public boolean existsDuracion() {
    try{
        return getDuracion() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
        /**
         * Wraps the repeatable task list of one document. It has no simple fields of its own, only
         * the CenManEmDocTarea slot.
         */
        public static class 
        CenManEmDocTareas extends ExchangeStructure3 {
            private int       nInitialComplexDefinition;
            protected CenManEmDocTareas(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions =
                    {
                    new CenManEmDocTarea()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenManEmDocTareas() {
                // Passes false for bRepeatable, which is why the document reads it as instance 0.
                this("CenMan_em_doc_tareas", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
public int getCenManEmDocTareaCount() throws InvalidRequest {
    // The number of tasks in this container. It must be checked before indexing with
    // getCenManEmDocTarea.
    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
}

public CenManEmDocTarea getCenManEmDocTarea(int index) throws InvalidRequest  {
    return (CenManEmDocTarea)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
}

public boolean existsCenManEmDocTarea() {
    try{
        return getCenManEmDocTareaCount() > 0;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
        public static class 
        CenManEmDocTarea extends ExchangeStructure3 {
            private int       nInitialSimpleDefinition;
            protected CenManEmDocTarea(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // The eleven entries map to offsets 0 to 10 in array order. Only num_tarea and
                // des_tarea get the extra true argument. Both this class and the document define a
                // duracion field, but each reads it from its own definition list.
                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Long("id_tarea", "ID_TAREA"),
                    new ExchangeVariable_Long("num_tarea", "NUM_TAREA", true),
                    new ExchangeVariable_String("des_tarea", "DES_TAREA", true),
                    new ExchangeVariable_Long("id_averia", "ID_AVERIA"),
                    new ExchangeVariable_Long("cod_param", "Cod Param"),
                    new ExchangeVariable_Long("personas", "PERSONAS"),
                    new ExchangeVariable_String("categoria", "CATEGORIA"),
                    new ExchangeVariable_String("experiencia", "EXPERIENCIA"),
                    new ExchangeVariable_Double("duracion", "DURACION"),
                    new ExchangeVariable_Long("cod_medida", "Cod Medida"),
                    new ExchangeVariable_Long("flg_obligatorio", "")
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public CenManEmDocTarea() {
                // Passes true for bRepeatable, so several tasks can appear under one container.
                this("CenMan_em_doc_tarea", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
public Long getIdTarea() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
}

public boolean existsIdTarea() {
    try{
        return getIdTarea() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getNumTarea() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
}

public boolean existsNumTarea() {
    try{
        return getNumTarea() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getDesTarea() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
}

public boolean existsDesTarea() {
    try{
        return getDesTarea() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getIdAveria() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
}

public boolean existsIdAveria() {
    try{
        return getIdAveria() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getCodParam() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
}

public boolean existsCodParam() {
    try{
        return getCodParam() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getPersonas() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
}

public boolean existsPersonas() {
    try{
        return getPersonas() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getCategoria() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
}

public boolean existsCategoria() {
    try{
        return getCategoria() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public String getExperiencia() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
}

public boolean existsExperiencia() {
    try{
        return getExperiencia() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Double getDuracion() throws InvalidRequest  {
    // Offset 8 in this class's list is duracion, which is not the same offset as the document's
    // duracion.
    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
}

public boolean existsDuracion() {
    try{
        return getDuracion() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getCodMedida() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
}

public boolean existsCodMedida() {
    try{
        return getCodMedida() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
public Long getFlgObligatorio() throws InvalidRequest  {
    // Offset 10 is the last entry of the array and maps to flg_obligatorio.
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
}

public boolean existsFlgObligatorio() {
    try{
        return getFlgObligatorio() != null;
    }catch(InvalidRequest e) {
        return false;
    }
}
           
            }

        }

    }

}
